/*
 * Lists the relatives bound to the logged-in account and lets the user unbind one. On creation it
 * reads the login record from the local database, takes its token to ask UnBindRelativeModel for
 * the bound relatives, and shows either a vertical list or a no-relatives message. Tapping an item
 * opens a confirm dialog; confirming sends an unbind request for that item's bind id, and on
 * success the row is removed from the adapter. The list field is shared by the load callback and
 * the item click handler, so clicks only index into what the last load returned.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyItemClickListener;
import com.pellator.tygj.adapter.UnBindAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.responseBean.GetBindRelativeResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.model.UnBindRelativeModel;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.CustomDialogNew;

import java.sql.SQLException;
import java.util.List;

public class UnbindActivity extends AutoLayoutActivity implements MyItemClickListener {
    private UnBindRelativeModel bindViewModel;
    private List<GetBindRelativeResponseBean.BindInfosBean> list;
    private TextView tv_bind_title;
    private TextView tv_noBinddata_text;
    private LinearLayout ll_bind_view;
    private RecyclerView rv_bind_list;
    private UnBindAdapter unBindAdapter;
    /**
     * Login record used for its token in the load and unbind calls; it stays null if the database
     * query throws.
     */
    private CustArchive loginData;


    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind);
        // The login record must be read before initData, since both network calls take its token.
        CustArchiveDao dao = DaoManager.getDao(CustArchiveDao.class, this);
        try {
            loginData = dao.getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The model is created before initData and released in onDestroy.
        bindViewModel = new UnBindRelativeModel();
        initViews();
        initData();
    }

    private void initData() {
        // The loading dialog is hidden on both callback paths, success and failure.
        showLoadingDialog("正在加载，请稍后......");
        bindViewModel.getBindRelative(loginData.getLogonToken(), new ICommonCallback() {
            @Override
            public void onResultSuccess(Object T) {
                hideLoadingDialog();
                // The model's result is cast to the list of bind entries; a null or empty list
                // goes to the empty-state branch.
                list = (List<GetBindRelativeResponseBean.BindInfosBean>) T;
                if (list != null && list.size()>0){
                    tv_noBinddata_text.setVisibility(View.GONE);
                    ll_bind_view.setVisibility(View.VISIBLE);
                    // Adapter, click listener and layout manager are set only when data exists;
                    // with no data the list view stays hidden.
                    unBindAdapter = new UnBindAdapter(list);
                    unBindAdapter.setOnItemClickListener(UnbindActivity.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UnbindActivity.this);//rv_bind_list的显示格式
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//竖直排列
                    rv_bind_list.setLayoutManager(layoutManager);
                    rv_bind_list.setAdapter(unBindAdapter);

                }else{
                    ll_bind_view.setVisibility(View.GONE);
                    tv_noBinddata_text.setVisibility(View.VISIBLE);
                    tv_noBinddata_text.setText("您还未绑定亲属！");
                }

            }

            @Override
            public void onFail(String message) {
                hideLoadingDialog();
                ToastUtil.showToastShort(message);

            }
        })
        ;

    }

    private void initViews() {
        ll_bind_view =  (LinearLayout)findViewById(R.id.ll_bind_view);
        tv_noBinddata_text = (TextView)findViewById(R.id.tv_noBinddata_text);
        tv_bind_title = (TextView) findViewById(R.id.tv_bind_title);
        rv_bind_list = (RecyclerView) findViewById(R.id.rv_bind_list);
    }

    @Override
    public void onItemClick(View view, final int postion) {
        final GetBindRelativeResponseBean.BindInfosBean itemUnBind = list.get(postion);
        final CustomDialogNew customDialogNew = new CustomDialogNew(this);
        customDialogNew.setLogoImg(R.drawable.img_logo_dialog1)
                .setContentText("您确定和您的【"+itemUnBind.getRole()+"】"+itemUnBind.getPhone()+"解除亲属绑定吗？")
                .setPositive(true,"确定").setNegative(true,"返回")
                .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
            @Override
            public void onPositiveClick() {
                // The unbind call sends the tapped entry's bind id; only success removes the row,
                // and a failure just shows the server message.
                bindViewModel.UnBinDelative(loginData.getLogonToken(), itemUnBind.getBindId(), new ICommonCallback() {

                    @Override
                    public void onResultSuccess(Object T) {
                        unBindAdapter.removeData(postion);
                        ToastUtil.showToastShort("解绑成功！");
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.showToastShort(message);
                    }
                });
            }

            @Override
            public void onNegativeClick() {
                customDialogNew.dismiss();
            }
        }).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the model release what it holds when the screen goes away.
        bindViewModel.onDestroy();
    }
}
