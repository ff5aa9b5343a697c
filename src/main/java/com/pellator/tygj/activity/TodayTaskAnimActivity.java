/*
 * Builds a column of task rows from a fixed list of names, hides every part of each row, then
 * reveals the rows one after another with chained scale and fade animations once the window first
 * gains focus. addAnimToSet animates one row. For every row except the last, the end of its
 * connecting-line animation calls addAnimToSet for the next row, so only one row animates at a
 * time. After the last row's tip fades in, the confirm area appears, and its button opens
 * NewTaskTreeActivity and closes this screen. getTip and getTaskImgId map each name to its tip
 * text and icon.
 */
package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.AnimatorUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class TodayTaskAnimActivity extends AutoLayoutActivity implements View.OnClickListener {
    private LinearLayout ll_addView, ll_iKnow;
    private ScrollView scrollView;
    private TextView tv_iKnow;
    /**
     * Makes sure the animation chain starts only once, even though window focus can change many
     * times.
     */
    private boolean isFirst;
    /**
     * Each name needs a matching case in getTip and getTaskImgId. An unmatched name gets an empty
     * tip and the launcher icon.
     */
    private String[] taskArray = {"主食把关", "副食指导", "血糖", "血压", "体重", "运动", "用药", "教育", "待办事项", "喝水", "加餐",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_task_anim);
        isFirst = true;
        initView();


    }

    @Override
    protected void setStatusBarColor() {
        //状态栏字体颜色 设置为 dark color
        SetStatusBarTextDarkUtil.statusBarLightMode(TodayTaskAnimActivity.this);
        //状态栏 背景颜色 设置为 白色
        StatusBarUtil.setColor(TodayTaskAnimActivity.this, Color.WHITE, 0);
    }

    private void initView() {
        ll_addView = (LinearLayout) findViewById(R.id.ll_addView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_iKnow = (TextView) findViewById(R.id.tv_iKnow);
        ll_iKnow = (LinearLayout) findViewById(R.id.ll_iKnow);
        tv_iKnow.setOnClickListener(this);
        // Clears the container first so that child index i always matches taskArray[i], which
        // addAnimToSet relies on.
        ll_addView.removeAllViews();
        for (int i = 0; i < taskArray.length; i++) {
            View childView = getLayoutInflater().inflate(R.layout.today_task_anim_item, ll_addView, false);
            View view_taskImg = childView.findViewById(R.id.view_taskImg);
            TextView tv_name = (TextView) childView.findViewById(R.id.tv_name);
            TextView jtv_tip = (TextView) childView.findViewById(R.id.jtv_tip);
            LinearLayout ll_myTip = (LinearLayout) childView.findViewById(R.id.ll_myTip);
            View view_line = childView.findViewById(R.id.view_line);
            // INVISIBLE rather than GONE keeps each row's space in the layout, so rows have a real
            // height when addAnimToSet reads childView.getHeight() for scrolling.
            view_taskImg.setVisibility(View.INVISIBLE);
            tv_name.setVisibility(View.INVISIBLE);
            ll_myTip.setVisibility(View.INVISIBLE);
            view_line.setVisibility(View.INVISIBLE);
            int taskImgId = getTaskImgId(taskArray[i]);
            view_taskImg.setBackgroundResource(taskImgId);
            tv_name.setText(taskArray[i]);
            jtv_tip.setText(getTip(taskArray[i]));
            // The last row has no connector below it, and addAnimToSet never animates its line.
            if (i == taskArray.length - 1) {
                view_line.setVisibility(View.GONE);
            }
            ll_addView.addView(childView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus callback whether hasFocus is true or false. By then the rows
        // have been laid out, so their heights are known.
        if (isFirst) {
            isFirst = false;
            addAnimToSet(0);
        }

    }

    /**
     * Animates row index in sequence: icon, then name, then tip, 200 ms each, then for non-last
     * rows the 400 ms connector, about 1000 ms per row. The caller must pass an index below the
     * child count. The chain keeps this because it only requests index + 1 when index is not the
     * last row.
     */
    private void addAnimToSet(final int index) {
        AnimatorSet animatorSet = new AnimatorSet();
        final View childView = ll_addView.getChildAt(index);
        final View view_taskImg = childView.findViewById(R.id.view_taskImg);
        final TextView tv_name = (TextView) childView.findViewById(R.id.tv_name);
        final LinearLayout ll_myTip = (LinearLayout) childView.findViewById(R.id.ll_myTip);
        final View view_line = childView.findViewById(R.id.view_line);

        int duration = 200;
        ObjectAnimator animation0 = AnimatorUtil.createAnimation(view_taskImg, "scaleX", "scaleY", duration, 0, 1);
        ObjectAnimator animation1 = AnimatorUtil.createAnimation(tv_name, "scaleX", "", duration, 0, 1);
        ObjectAnimator animation1A = AnimatorUtil.createAnimation(tv_name, "alpha", "", duration, 0, 1);
        // A pivot of 0 makes the horizontal scale grow from the left edge, so the text appears to
        // unroll rightward.
        tv_name.setPivotX(0);
        ObjectAnimator animation2 = AnimatorUtil.createAnimation(ll_myTip, "scaleX", "", duration, 0, 1);
        ObjectAnimator animation2A = AnimatorUtil.createAnimation(ll_myTip, "alpha", "", duration, 0, 1);
        ll_myTip.setPivotX(0);

        // These listeners switch each hidden part to VISIBLE when its own animation starts, so
        // nothing shows before its turn in the sequence.
        setAnimListener(animation0, view_taskImg);
        setAnimListener(animation1, tv_name);
        setAnimListener(animation2, ll_myTip);

        AnimatorSet animatorSet1A = new AnimatorSet();
        AnimatorSet animatorSet2A = new AnimatorSet();
        // Scale and alpha run together for the name and for the tip, and each pair counts as one
        // step in the sequential set.
        animatorSet1A.playTogether(animation1, animation1A);
        animatorSet2A.playTogether(animation2, animation2A);
        // Every row except the last carries the connector animation that drives the chain forward.
        if (index < ll_addView.getChildCount() - 1) {
            ObjectAnimator animation3 = AnimatorUtil.createAnimation(view_line, "scaleY", "", 400, 0, 1, 1);
            view_line.setPivotX(0);
            animation3.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view_line.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Starts the next row only after this connector finishes, which gives the
                    // one-row-at-a-time cascade.
                    addAnimToSet(index + 1);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.playSequentially(animation0, animatorSet1A, animatorSet2A, animation3);
        } else {
            animatorSet.playSequentially(animation0, animatorSet1A, animatorSet2A);
            // The last row has no connector, so the end of the tip's fade is the signal that the
            // whole cascade has finished.
            animation2A.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The confirm area appears only at this point, so the user cannot leave before
                    // the last row is shown.
                    ll_iKnow.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animatorSet.start();
        // Scrolling starts from the fifth row (index 4), so later rows move into view as they
        // animate.
        if (index > 3) {
            // Scrolls 1.2 row heights per row. For example, a row 100 px tall gives 120 px, spread
            // over 300 ms (200 × 1.5).
            final int scrollHeight = (int) (childView.getHeight() * 1.2);
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, scrollHeight);
            valueAnimator.setDuration((long) (duration * 1.5));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Holds the fraction from the previous frame so each update scrolls only the
                // change. For example, going from 0.25 to 0.5 with a height of 120 scrolls 30 px.
                private float   myFraction = 0;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    scrollView.scrollBy(0, (int) (scrollHeight *(fraction - myFraction)));
                    myFraction =fraction;
                }
            });
            valueAnimator.start();
        }

    }

    /**
     * Only onAnimationStart does anything here, because visibility only needs to change at the
     * moment the part begins to appear.
     */
    private void setAnimListener(ObjectAnimator animation, final View view) {
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /** 获取健康任务提示信息 */
    private String getTip(String name) {
        // Any name not listed below returns this empty string.
        String tip = "";
        switch (name) {
            case "主食把关":
                tip = "是您控制血糖最根本的管理工具";
                break;
            case "副食指导":
                tip = "持续记录，降低血脂血压尿酸等指标";
                break;
            case "血糖":
                tip = "监控血糖，形成主食与血糖认知";
                break;
            case "血压":
                tip = "监控血压，降低心脑肾等发病风险";
                break;
            case "体重":
                tip = "监控体重，清除疾病隐患";
                break;
            case "运动":
                tip = "量化并督促您及时合理运动";
                break;
            case "用药":
                tip = "帮您合理用药，及时发现误区";
                break;
            case "教育":
                tip = "提供与您健康情况密切相关的知识";
                break;
            case "待办事项":
                tip = "罗列管理过程中您务必完成的内容";
                break;
            case "喝水":
                tip = "定时定量饮水，降低尿酸等指标";
                break;
            case "加餐":
                tip = "合理加餐，使您不再低血糖";
                break;
            default:
                break;
        }
        return tip;
    }

    /** 根据任务名称获取对应的健康管理任务图标 */
    public int getTaskImgId(String iconName) {
        // This is the fallback when the name matches none of the branches below.
        int taskImgId = R.mipmap.ic_launcher;
        if ("主食把关".equals(iconName)) {
            taskImgId = R.drawable.task_img1_zsbg;
        } else if ("副食指导".equals(iconName)) {
            taskImgId = R.drawable.task_img1_zncp;
        } else if ("血糖".equals(iconName)) {
            taskImgId = R.drawable.task_img1_xt;
        } else if ("血压".equals(iconName)) {
            taskImgId = R.drawable.task_img1_xy;
        } else if ("体重".equals(iconName)) {
            taskImgId = R.drawable.task_img1_weight;
        } else if ("运动".equals(iconName)) {
            taskImgId = R.drawable.task_img1_sport;
        } else if ("用药".equals(iconName)) {
            taskImgId = R.drawable.task_img1_yy;
        } else if ("教育".equals(iconName)) {
            taskImgId = R.drawable.task_img1_jy;
        } else if ("待办事项".equals(iconName)) {
            taskImgId = R.drawable.task_img1_dbsx;
        } else if ("喝水".equals(iconName)) {
            taskImgId = R.drawable.task_img1_drink;
        } else if ("加餐".equals(iconName)) {
            taskImgId = R.drawable.task_img1_jc;
        }
        return taskImgId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_iKnow:
                // Only tv_iKnow is registered with this listener, so it is the only case handled.
                Intent intent = new Intent(this, NewTaskTreeActivity.class);
                startActivity(intent);
                // Must be called right after startActivity for the custom slide transition to
                // replace the default one.
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                // Closing this screen means going back from the next screen does not replay the
                // animation.
                finish();
                break;
            default:
                break;
        }
    }
}
