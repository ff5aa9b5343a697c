/*
 * Builds a daily reminder screen about a relative's health. On creation it marks the stored
 * reminder string as read and puts today's date in the title bar. It then starts one worker thread
 * that asks MessageRemindUtil, in turn, for yesterday's summary flag, today's meal results, the
 * names of pending checks, the blood sugar tips and today's bad check values. Each step stores its
 * result in a field and posts a UI-thread runnable that reads that field and inflates
 * item_message_remind rows into ll_role_addView. Because the runnables are posted in that order,
 * diet rows come before pending-check, sugar and check-value rows.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.DietBean;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.MessageRemindUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 消息提醒页面
 */

public class MessageRemindActivity extends AutoLayoutActivity {

    /**
     * Container for every reminder row; rows are only added from runnables posted to the UI
     * thread.
     */
    public LinearLayout ll_role_addView;
    /**
     * Written on the worker thread before the runnable that reads it is posted, so the UI side
     * sees the finished query result.
     */
    public Map<String, String> inspectTipMap;
    public HashMap<String, String> valueMap;
    /**
     * Meal results keyed by meal code; setDietView only looks up the three codes it knows.
     */
    public Map<String, DietBean> dietMap;
    /**
     * Comma-free text inserted between brackets in the pending-check reminder; null or empty means
     * no row.
     */
    public String dbInspectName;

    /**
     * Both sugar maps are filled on the worker thread; a null or empty map simply adds no rows.
     */
    private Map<String, String> todaySugarBigWaveTipMap;
    private Map<String, String> todaySugarTipMap;

    /**
     * Set off the UI thread and read by the posted runnable that shows or hides the summary card.
     */
    private boolean haveYesterdaySummary;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_remind);

        // Runs before loading, so opening this screen counts every stored reminder as seen.
        setMessageReadState();//将未看的记录标记为已看

        initView();//加载数据之前的页面设置

        initData();//加载数据
    }

    /**
     * 将未看消息设置为已经查看过
     */
    private void setMessageReadState() {
        SharedPreferencesUtils sp = new SharedPreferencesUtils(App.mApp);
        // The per-user key is the user id followed by 消息提醒; the default "" passes through the
        // replace unchanged, and a null value is skipped.
        String param = (String) sp.getParam(App.getUserId_2() + "消息提醒", "");
        if (param != null) {
            // Every occurrence of 未看 in the stored string becomes 已看, so entries already marked 已看
            // are left as they are.
            param = param.replace("未看", "已看");
            sp.setParam(App.getUserId_2() + "消息提醒", param);
        }
    }


    @Override
    protected void setStatusBarColor() {
        //-------沉浸式状态栏 start--------
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        //-------沉浸式状态栏 end--------
    }

    private void initView() {
        TitleBar titleBar = ((TitleBar) findViewById(R.id.titleBar));

        ll_role_addView = (LinearLayout) findViewById(R.id.ll_role_addView);

        // Each "-" in the formatted date is replaced by ".", so a dash-separated date appears
        // dot-separated in the title.
        String s = DateUtil.format(new Date());
        s = s.replace("-", ".");
        titleBar.setTitText(s);
    }

    /**
     * All five steps share one thread and run in sequence; each does its query first and then
     * posts its UI work, so the row order follows this call order.
     */
    private void initData() {
        //加载数据(新开线程）
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置昨日总结
                handlerYesterdaySummary();

                //查询当日的主食结果并进行处理
                handlerDiet();

                //获取未检测的项目名称
                handlerDBInspect();

                //获取血糖数据并处理
                handlerSugarData();

                //处理当日的检测值
                handlerTodayInspect();
            }
        }).start();
    }

    private void handlerYesterdaySummary() {

        // The lookup runs on the worker thread; only the view changes are pushed to the UI thread.
        haveYesterdaySummary = new MessageRemindUtil().isHaveYesterdaySummary();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll_seeMore = (LinearLayout) findViewById(R.id.ll_seeMore);
                RelativeLayout rl_yesterday_summary = (RelativeLayout) findViewById(R.id.rl_yesterday_summary);
                JustifyTextView jtv_summaryTip = (JustifyTextView) findViewById(R.id.jtv_summaryTip);
                // When there is no summary, the whole card is hidden and no click listener is
                // attached.
                if (haveYesterdaySummary) {
                    rl_yesterday_summary.setVisibility(View.VISIBLE);
                    String tip = "请了解您的亲属昨天任务的完成情况，查看管家对饮食、运动、血糖情况的分析及建议，有助于平稳血糖、培养健康生活方式。";
                    jtv_summaryTip.setText(tip);

                    ll_seeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MessageRemindActivity.this, YesterdaySummaryActivity.class);
                            startActivity(intent);

                            // Called right after startActivity so the new screen slides in from
                            // the right.
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        }
                    });
                } else {
                    rl_yesterday_summary.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置血糖数据并显示到view中去
     */
    private void handlerSugarData() {
        // Two separate util instances are used; the plain tips are shown first, then the
        // large-swing tips, both with the sugar icon.
        todaySugarTipMap = new MessageRemindUtil().getTodaySugarTip();
        todaySugarBigWaveTipMap = new MessageRemindUtil().getTodaySugarBigWave();

        //显示到view中
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSugarDataToView();
            }
        });
    }

    private void setSugarDataToView() {
        // Rows follow the map's key iteration order, and entries whose text is null or empty are
        // skipped.
        if (todaySugarTipMap != null && todaySugarTipMap.size() > 0) {
            Set<String> set = todaySugarTipMap.keySet();
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String mapKey = it.next();
                String sugarTip = todaySugarTipMap.get(mapKey);

                if (!TextUtils.isEmpty(sugarTip)) {
                    View view = getLayoutInflater().inflate(R.layout.item_message_remind, null);
                    JustifyTextView jtv_dietTip = (JustifyTextView) view.findViewById(R.id.jtv_messageTip);
                    View img_messageTip = view.findViewById(R.id.img_messageTip);

                    jtv_dietTip.setText(sugarTip);
                    img_messageTip.setBackgroundResource(R.drawable.img_role_sugar);

                    ll_role_addView.addView(view);
                }
            }
        }

        if (todaySugarBigWaveTipMap != null && todaySugarBigWaveTipMap.size() > 0) {
            Set<String> set = todaySugarBigWaveTipMap.keySet();
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String mapKey = it.next();
                String sugarWaveTip = todaySugarBigWaveTipMap.get(mapKey);

                if (!TextUtils.isEmpty(sugarWaveTip)) {
                    View view = getLayoutInflater().inflate(R.layout.item_message_remind, null);
                    JustifyTextView jtv_dietTip = (JustifyTextView) view.findViewById(R.id.jtv_messageTip);
                    View img_messageTip = view.findViewById(R.id.img_messageTip);

                    jtv_dietTip.setText(sugarWaveTip);
                    img_messageTip.setBackgroundResource(R.drawable.img_role_sugar);

                    ll_role_addView.addView(view);
                }
            }
        }
    }

    /**
     * 将处理后的结果显示到view中
     */
    private void handlerTodayInspect() {
        // Each entry of this map becomes one row with the inspection icon.
        inspectTipMap = new MessageRemindUtil().getTodayBadInspect();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //调用到显示方法
                setInspectTipToView();
            }
        });
    }

    /**
     * 设置检测数据到view中
     */
    private void setInspectTipToView() {
        // Unlike the sugar rows, the tip text is not checked here, so every entry, even one with
        // empty text, adds a row.
        if (inspectTipMap == null || inspectTipMap.size() == 0) {
            return;
        }

        Set<String> set = inspectTipMap.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String mapKey = it.next();
            String tip = inspectTipMap.get(mapKey);

            View view = getLayoutInflater().inflate(R.layout.item_message_remind, null);
            JustifyTextView jtv_dietTip = (JustifyTextView) view.findViewById(R.id.jtv_messageTip);
            View img_messageTip = view.findViewById(R.id.img_messageTip);

            jtv_dietTip.setText(tip);
            img_messageTip.setBackgroundResource(R.drawable.img_role_inspect);

            ll_role_addView.addView(view);
        }

    }


    /**
     * 处理当日主食数据
     */
    private void handlerDiet() {
        dietMap = new MessageRemindUtil().getTodayDietMap();

        //将消息显示到view中去
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDietView();
            }
        });
    }

    /**
     * 将主食结果显示到view中
     */
    private void setDietView() {
        // A null map adds nothing; codes present in the map other than these three are ignored.
        if (dietMap != null) {
            // Fixed order of breakfast, lunch and dinner codes (mapped to names by getDietName),
            // which sets the order of the diet rows.
            final String[] dietType = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};//包含的主食类型编号

            for (String s : dietType) {
                DietBean dietBean = dietMap.get(s);
                if (dietBean != null) {

                    //获取到tip对应的数据
                    String state = dietBean.getState();
                    String tabooFood = dietBean.getTabooFood();
                    String dietName = getDietName(s);

                    String tip = "";
                    // Cases: a forbidden food together with 超量 gives the overuse-and-forbidden
                    // text; a forbidden food with any other state gives the harmful-to-sugar text;
                    // no forbidden food but 超量 gives the overuse text; anything else leaves tip
                    // empty and adds no row.
                    if (!TextUtils.isEmpty(tabooFood)) {//如果有禁忌主食
                        //去除禁忌主食末尾的分隔符
                        tabooFood = tabooFood.substring(0, tabooFood.length() - 1);
                        if ("超量".equals(state)) {
                            tip = "您的亲属今天【" + dietName + "】食用了禁忌主食【" + tabooFood
                                    + "】，并且超量，请提醒您的亲属按主食把关推荐的品种及量吃！";
                        } else {
                            tip = "您的亲属今天【" + dietName + "】食用了禁忌主食【" + tabooFood
                                    + "】，这对血糖极其不利，请提醒您的亲属按主食把关推荐的品种及量吃！";
                        }
                    } else if ("超量".equals(state)) {
                        tip = "您的亲属今天【" + dietName + "】主食超量，请提醒您的亲属按主食把关推荐的品种及量吃！";
                    }

                    if (!TextUtils.isEmpty(tip)) {
                        View view = getLayoutInflater().inflate(R.layout.item_message_remind, null);
                        JustifyTextView jtv_dietTip = (JustifyTextView) view.findViewById(R.id.jtv_messageTip);
                        View img_messageTip = view.findViewById(R.id.img_messageTip);

                        jtv_dietTip.setText(tip);
                        img_messageTip.setBackgroundResource(R.drawable.img_role_diet);

                        ll_role_addView.addView(view);
                    }
                }
            }
        }
    }

    /**
     * 通过主食编号获取主食名称
     *
     * @param s 主食编号
     * @return 主食名称，未知编号返回空字符串
     */
    private String getDietName(String s) {
        // An unknown code returns "", which would leave the brackets in the tip empty.
        String dietName = "";
        switch (s) {
            case "AI-00001236":
                dietName = "早餐";
                break;
            case "AI-00001237":
                dietName = "午餐";
                break;
            case "AI-00001238":
                dietName = "晚餐";
                break;
        }
        return dietName;
    }

    /**
     * 获取未检测的项目名称，并将提醒显示到view中去
     */
    private void handlerDBInspect() {
        // A null or empty result adds no row; otherwise one reminder naming the checks is added
        // with the inspection icon.
        dbInspectName = new MessageRemindUtil().getNoInspectName();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(dbInspectName)) {
                    View view = getLayoutInflater().inflate(R.layout.item_message_remind, null);
                    JustifyTextView jtv_dietTip = (JustifyTextView) view.findViewById(R.id.jtv_messageTip);
                    View img_messageTip = view.findViewById(R.id.img_messageTip);

                    String tip = "管家提醒您近期陪同您的亲属进行【" + dbInspectName + "】检测，并及时录入数值！";
                    jtv_dietTip.setText(tip);
                    img_messageTip.setBackgroundResource(R.drawable.img_role_inspect);

                    ll_role_addView.addView(view);
                }
            }
        });
    }
}
