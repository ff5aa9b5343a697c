/*
 * Shows whether the stored customer archive has a phone number and opens the phone-change screen
 * from the title bar. onCreate looks up the archive DAO and the views once. onResume reloads the
 * archive each time the screen comes to the front, so a number changed on the next screen shows on
 * return. The title bar's right-hand text doubles as state: initData sets it to one of two labels,
 * and the click handler compares against those same literals to decide whether to navigate.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

public class PhoneBindingActivity extends AutoLayoutActivity {
    private CustArchive custArchive;
    private CustArchiveDao custArchiveDao;
    private ImageView iv_phone_icon;
    private TextView tv_phone_bind1;
    private TextView tv_phone_bind2;
    private TitleBar titleBar;
    public RequestQueue mRequestQueue;
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(PhoneBindingActivity.this, getResources().getColor(R.color.white), 0);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        // The DAO must be assigned here, because onResume calls initData, which relies on it, and
        // onCreate always runs before onResume.
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class,this);
        mRequestQueue = App.getRequestQueue();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rather than once in onCreate lets the display pick up a number
        // changed on ChangePhonenumberActivity.
        initData();
    }

    private void initData() {
        custArchive = custArchiveDao.getCustArchive();
        // When no archive is stored, the views keep their layout defaults and the right text is
        // never set, so neither branch of the click handler matches.
        if(custArchive != null){
           String phone1 = custArchive.getPhone1();
            // TextUtils.isEmpty treats both null and "" as unbound.
            if(!TextUtils.isEmpty(phone1)){
                iv_phone_icon.setBackgroundResource(R.drawable.icon_phone_bind);
                tv_phone_bind1.setText("已绑定手机");
                tv_phone_bind1.setTextColor(getResources().getColor(R.color.textColor_blue1));
                tv_phone_bind2.setText("当前绑定手机号:"+phone1);
                titleBar.setRightText("更改手机");
            }else {
                iv_phone_icon.setBackgroundResource(R.drawable.icon_phone_nobind);
                tv_phone_bind1.setText("未绑定手机");
                tv_phone_bind1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_phone_bind2.setText("绑定手机号码，信息更安全");
                titleBar.setRightText("绑定手机");
            }
        }
    }

    private void initView() {
        tv_phone_bind2 = findViewById(R.id.tv_phone_bind2);
        tv_phone_bind1 = findViewById(R.id.tv_phone_bind1);
        iv_phone_icon = findViewById(R.id.iv_phone_icon);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                // Both labels open the same screen, and any other right text does nothing. These
                // literals must stay identical to the ones set in initData, or clicks stop
                // navigating.
                if(("更改手机").equals(titleBar.getRightText())){
                    Intent intent = new Intent(PhoneBindingActivity.this, ChangePhonenumberActivity.class);
                    startActivity(intent);
                }else if(("绑定手机").equals(titleBar.getRightText())){
                    Intent intent = new Intent(PhoneBindingActivity.this, ChangePhonenumberActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
