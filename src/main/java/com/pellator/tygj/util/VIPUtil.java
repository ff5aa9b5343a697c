/*
 * Drives a two-tab VIP panel inside NewTaskTreeActivity: choosing the common or super tab shows
 * that tab's selected icon, arrow and info block and hides the other tab's. It can also post a
 * notification that reopens NewTaskTreeActivity with fixed extras. It reads the user's meal check
 * times from SharedPreferences, keeping only those recorded today.
 */
package com.pellator.tygj.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;

/**
 * @Package: com.pellator.tygj.util
 * @ClassName: VIPUtil
 * @Description: VIP问题 调用
 */
public class VIPUtil implements View.OnClickListener {
    private LinearLayout vip_rootView;
    private LinearLayout ll_vip_common_info;
    private LinearLayout ll_vip_super_info;
    private View view_arrow_common;
    private View view_arrow_super;
    private View vip_common_normalImg;
    private View vip_common_selectImg;
    private View vip_super_normalImg;
    private View vip_super_selectImg;
    /**
     * Used both to find the panel views and as the context for the notification.
     */
    private NewTaskTreeActivity context;

    /**
     * The activity's layout must already be set, since initView looks up ll_vip_rootView and its
     * children immediately; if the root is missing, the child lookups throw.
     */
    public VIPUtil(NewTaskTreeActivity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        vip_rootView = (LinearLayout) context.findViewById(R.id.ll_vip_rootView);
        LinearLayout ll_vip_common = (LinearLayout) vip_rootView.findViewById(R.id.ll_vip_common);
        LinearLayout ll_vip_super = (LinearLayout) vip_rootView.findViewById(R.id.ll_vip_super);

        ll_vip_common_info = (LinearLayout) vip_rootView.findViewById(R.id.ll_vip_common_info);
        ll_vip_super_info = (LinearLayout) vip_rootView.findViewById(R.id.ll_vip_super_info);

        view_arrow_common = (View) vip_rootView.findViewById(R.id.view_arrow_common);
        view_arrow_super = (View) vip_rootView.findViewById(R.id.view_arrow_super);

        vip_common_normalImg = (View) vip_rootView.findViewById(R.id.view_vip_common_normalImg);
        vip_common_selectImg = (View) vip_rootView.findViewById(R.id.view_vip_common_selectImg);

        vip_super_normalImg = (View) vip_rootView.findViewById(R.id.view_vip_super_normalImg);
        vip_super_selectImg = (View) vip_rootView.findViewById(R.id.view_vip_super_selectImg);


        // Only the two tab rows are clickable, and this object handles both clicks in onClick.
        ll_vip_common.setOnClickListener(this);
        ll_vip_super.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The two cases mirror each other, so together they keep exactly one tab's select image,
        // arrow and info block visible.
        switch (v.getId()) {
            case R.id.ll_vip_common:
                vip_common_normalImg.setVisibility(View.GONE);
                vip_common_selectImg.setVisibility(View.VISIBLE);

                vip_super_normalImg.setVisibility(View.VISIBLE);
                vip_super_selectImg.setVisibility(View.GONE);

                view_arrow_common.setVisibility(View.VISIBLE);
                ll_vip_common_info.setVisibility(View.VISIBLE);

                ll_vip_super_info.setVisibility(View.GONE);
                view_arrow_super.setVisibility(View.GONE);
                break;
            case R.id.ll_vip_super:
                vip_super_normalImg.setVisibility(View.GONE);
                vip_super_selectImg.setVisibility(View.VISIBLE);

                vip_common_normalImg.setVisibility(View.VISIBLE);
                vip_common_selectImg.setVisibility(View.GONE);

                ll_vip_super_info.setVisibility(View.VISIBLE);
                view_arrow_super.setVisibility(View.VISIBLE);

                view_arrow_common.setVisibility(View.GONE);
                ll_vip_common_info.setVisibility(View.GONE);
                // Selecting the super tab also reads the meal times, but myTest discards the
                // array.
                myTest();
                break;
        }
    }

    /**
     * Title, text and extras are fixed literals, so every call posts the same notice.
     */
    public void createNotification() {
        //创建构造器
        Notification.Builder builder = new Notification.Builder(context)
                //小图标
                .setSmallIcon(R.mipmap.logo)
                //通知栏标题
                .setContentTitle("标题")
                //通知栏内容
                .setContentText("内容")
                //点击通知之后通知消失
                .setAutoCancel(true);
        //builder构建通知对象
        Notification baseNotice = builder.build();
        //创建意图
        Intent intent = new Intent(context, NewTaskTreeActivity.class);
        //传递参数
        intent.putExtra("xg", true);
        // measuredate is today's date in DateUtil.format form; the other extras never change.
        intent.putExtra("measuredate", DateUtil.format(new Date()));
        intent.putExtra("taskName", "早餐后");
        intent.putExtra("sugarInfo", "1,2,3,4,5,6,7,8;2018-03-14;测血糖1,测血糖2,测血糖3,测血糖4,测血糖5,测血糖6,测血糖7,测血糖8");

        //上下文  请求码  意图  标识位
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The PendingIntent uses request code 0 and FLAG_UPDATE_CURRENT, so a repeat call reuses
        // it and replaces its extras; notify id 0 likewise replaces the earlier notice.
        baseNotice.contentIntent = contentIntent;
        //通知栏管理器
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //第一个参数表示通知的id，同一个id的通知最后一条会覆盖之前的
        manager.notify(0, baseNotice);
    }

    /**
     * Returns three entries, for breakfast, lunch and dinner in that order; an entry stays null
     * when nothing is stored or the stored time is not from today.
     */
    public String[] getChangedDietTimes() {
        String[] dietTitles = {"早餐把关时间", "午餐把关时间", "晚餐把关时间"};
        String[] dietTimes = new String[dietTitles.length];
        SharedPreferencesUtils util = new SharedPreferencesUtils(App.mApp.getApplicationContext());
        for (int i = 0; i < dietTitles.length; i++) {
            // Each key is the user id followed by the meal title, so each user has separate
            // values; a missing key yields the empty default and is skipped.
            String value = (String) util.getParam(App.getUserId_2() + dietTitles[i], "");
            if (!TextUtils.isEmpty(value)) {
                // The stored value is parsed with parse5 and compared with today through
                // DateUtil.format; a value saved on an earlier day fails the check and its slot
                // stays null.
                String resultTitle = DateUtil.format(DateUtil.parse5(value));
                //比较日期
                if (resultTitle.equals(DateUtil.format(new Date()))) {
                    //是今天的时间才保存
                    String valueAll = DateUtil.format4(DateUtil.parse5(value));
                    // Stores the same parsed time reformatted with format4.
                    dietTimes[i] = valueAll;
                }
            }
        }
        return dietTimes;
    }

    private void myTest() {
        getChangedDietTimes();
    }
}
