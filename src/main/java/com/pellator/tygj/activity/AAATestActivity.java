/*
 * Shows a fixed warning-notice layout, loads the logged-in customer record and, when one exists,
 * sends a warning-notice request with that customer's token through the app's shared Volley queue.
 * The success listener only reacts to failures. It asks the user to log in again when the code is
 * 2, and otherwise shows the server message or a network toast. After the request is queued, it
 * looks up the banner view and builds two sample notice entries in memory.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.WarningNoticeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetWarningNotice;
import com.pellator.tygj.request.GetWarningNoticeRequest;
import com.pellator.tygj.request.GetWarningNoticeResponse;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.Banner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AAATestActivity extends AutoLayoutActivity {
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fixed_warning_notice);

        CustArchive custArchive = null;
        //查询登陆用户信息
        try {
            // A failed query is only logged, so custArchive stays null and the request below is
            // built but never queued.
            custArchive = DaoManager.getDao(CustArchiveDao.class, this).getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        //获取提醒通知
        GetWarningNoticeRequest request = new GetWarningNoticeRequest();
        if (custArchive != null) {
            request.setToken(custArchive.getLogonToken());
        }
        GetWarningNotice notice = new GetWarningNotice(request, new Response.Listener<GetWarningNoticeResponse>() {
            @Override
            public void onResponse(GetWarningNoticeResponse response) {
                // A null response gets the same network-error toast as a Volley error.
                if (response == null) {
                    ToastUtil.showToastShort("网络异常，请检查网络后重试！");
                    return;
                }

                // Code 1 needs no action here; 2 triggers a fresh login, and any other code shows
                // the server's own message.
                if (response.getCode() != 1) {
                    if (response.getCode() == 2) {
                        SyncBaseDataUtil.reLogin();
                    } else {
                        ToastUtil.showToastShort(response.getMsg());
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToastShort("网络异常，请检查网络后重试！");
            }
        });

        // With no logged-in record the request is never added, so neither listener runs.
        if (custArchive != null) {
            App.getRequestQueue().add(notice);
        }

        banner = findViewById(R.id.banner);
        //测试数据
        List<WarningNoticeBean> dataList = new ArrayList<>();
        // Each bean has a title and a multi-line detail text; the list holds them in display
        // order.
        WarningNoticeBean bean1 = new WarningNoticeBean();
        bean1.setNotice_title("务必使用【三餐主食把关】，记录主食并测餐后血糖！");
        bean1.setNotice_detail("这么做的原因是：\n" +
                "1、\t软件要摸清您每种主食吃多少量，血糖到底是多少，这是血糖管理的基础；\n" +
                "2、\t在此基础上，软件会智能调整主食量，让您知道每种主食吃多少，血糖就不会高；\n" +
                "3、软件一旦掌握这种规律后，您就无需频繁测血糖，只要告诉软件吃什么，吃了多少量，就会为您自动估算血糖值，并绘制血糖曲线！\n" +
                "");
        WarningNoticeBean bean2 = new WarningNoticeBean();
        bean2.setNotice_title("尽快到【我的健康】中，了解您的病症详情！");
        bean2.setNotice_detail("档案详情中，您会了解到病症的发展及根源，治疗预期、治疗原则、以及最怕哪些行为，这对于您的健康管理至关重要！");
        dataList.add(bean1);
        dataList.add(bean2);


    }


    @Override
    protected void setStatusBarColor() {
        //沉浸式
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }
}
