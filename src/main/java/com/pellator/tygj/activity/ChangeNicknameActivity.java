/*
 * Edits the nickname of the stored customer archive. The current name arrives as the "myName"
 * extra and is shown in the edit box. The title bar's right button trims the input, rejects an
 * empty or unchanged name, writes the new name through CustArchiveDao, requests a sync and closes.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;

public class ChangeNicknameActivity extends AutoLayoutActivity {

    private EditText et_nickname;

    /**
     * Must be non-null: initView calls length() on it and the save handler calls equals() on it.
     */
    private String name;

    // 数据库对象
    private CustArchiveDao custArchiveDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        // Read before initView, which puts this value into the edit box.
        name = getIntent().getStringExtra("myName");//获取上一页传过来的名字
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        initView();
    }

    // 状态栏设为白底黑字
    @Override
    protected void setStatusBarColor() {
        // Runs the base setup first, then switches the status bar to dark text on a white
        // background.
        super.setStatusBarColor();
        SetStatusBarTextDarkUtil.statusBarLightMode(this); // 状态栏View黑字的方法
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setRightClickListener(new ThisRightClickListener());

        et_nickname = (EditText) findViewById(R.id.et_nickname);//获取EditText控件

        et_nickname.setText(name);
        et_nickname.setSelection(name.length());// 设置点进去的时候游标到最后，注意必须放在setText方法下边
    }

    //保存修改至数据库 并且返回上一页
    class ThisRightClickListener implements TitleBar.RightClickListener {
        @Override
        public void onClickRight() {
            // Trimmed before both checks, so "  abc " is saved as "abc", and entering only spaces
            // counts as empty.
            String s = et_nickname.getText().toString();
            //去掉空格
            s = s.trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtil.showToastLong("请输入非空昵称");
            } else if (name.equals(s)) {
                ToastUtil.showToastLong("请输入一个不一样的昵称");
            } else {
                try {
                    // If no archive record exists, nothing is written and no sync is requested.
                    CustArchive cr = custArchiveDao.getCustArchive();
                    if (cr != null) {//防止空指针异常
                        cr.setName(s);
                        custArchiveDao.upDateCustArchive(cr);
                        SyncBaseDataUtil.sendSynMsg(7);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Shown, and the activity closed, whether or not a record was found or the update
                // threw.
                ToastUtil.showToastLong("修改成功");
                finish();

            }
        }
    }
}
