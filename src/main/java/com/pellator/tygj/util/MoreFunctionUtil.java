/*
 * Drives a screen of the given Activity with two tabs, health status and "my other", switching
 * between a layout and a scroll view. Titles inside the scroll view are handled by onClickTitle:
 * two tags open another activity, and the others scroll the view to the title's row. As
 * MyOtherFoldInterface, it opens a fold panel and gives a view the job of closing it again, which
 * scrolls back to the title. showFoldListener relies on onClickTitle having already stored the
 * clicked title in myProjectClickView.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.InspectionPlanActivity;
import com.pellator.tygj.activity.MyCenterActivity;
import com.pellator.tygj.myInterface.MyOtherFoldInterface;

public class MoreFunctionUtil implements View.OnClickListener,MyOtherFoldInterface{
    private Activity context;

    private TextView tv_myOther, tv_healthStatus;//我的其他和健康状态
    private TextView tv_lineSelected_MO, tv_lineSelected_HS;
    private LinearLayout ll_healthStatus;
    private ScrollView scrollView_myOther;

    private View myProjectClickView;//"我的项目"下被点击的标题
    private View previousRootView;

    /**
     * Must be built after the activity's content view holds all six ids, because initView looks
     * them up at once and sets listeners on two of them.
     */
    public MoreFunctionUtil(Activity activity) {
        this.context = activity;
        initView();
    }
    private void initView() {
        tv_healthStatus = (TextView) context.findViewById(R.id.tv_healthStatus);
        tv_lineSelected_HS = (TextView) context.findViewById(R.id.tv_mine_HSLSelected);

        tv_myOther = (TextView) context.findViewById(R.id.tv_myOther);
        tv_lineSelected_MO = (TextView) context.findViewById(R.id.tv_mine_OtherSelected);


        ll_healthStatus = (LinearLayout) context.findViewById(R.id.ll_healthStatus);
        scrollView_myOther = (ScrollView) context.findViewById(R.id.scrollView_myOther);

        tv_healthStatus.setOnClickListener(this);
        tv_myOther.setOnClickListener(this);
    }
    public void onClickTitle(View v) {
        // Stored before the tag check, so a title without a tag still becomes the view that
        // showFoldListener later disables.
        myProjectClickView = v;
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        Intent intent;
        // A tag in none of these lists also reaches the scroll step below, because that step
        // excludes only 个人中心 and 指标录入.
        if ("基础信息".equals(tag) || "主食标准".equals(tag) || "营养比例".equals(tag) || "我的水果".equals(tag)
                || "我的饮水".equals(tag) || "我的加餐".equals(tag) || "营养评估".equals(tag) || "饮食禁忌".equals(tag)
                || "运动目标".equals(tag) || "指标标准".equals(tag) || "检测计划".equals(tag)) {
            //这些标题不跳转，只滚动
        } else if ("指标录入".equals(tag)) {
            intent = new Intent(context, InspectionPlanActivity.class);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if ("我的用药".equals(tag) || "健康知识".equals(tag) || "注意事项".equals(tag)
                || "我的产品".equals(tag) || "我的报告".equals(tag)) {
            //这些标题不跳转，只滚动
        } else if ("个人中心".equals(tag)) {
            intent = new Intent(context, MyCenterActivity.class);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        //"进入个人中心"和"指标录入"不进行下列操作
        if (!"个人中心".equals(tag) && !"指标录入".equals(tag)) {
            ViewGroup itemView = (ViewGroup) v.getParent();
            // The target is the parent row's Y minus the screen-adjusted 30-unit offset. For
            // example, a row at Y 500 with an offset of 30 scrolls to 470. The parent must be a
            // ViewGroup for the cast.
            int currentTop = (int) (itemView.getY() - FitScreenUtil.getAutoSize(30f, "height"));
            scrollView_myOther.scrollTo(0, currentTop);
        }
    }
    @Override
    public void showFoldListener(final View rootView, View view, final View upArrowView) {
        // While the panel is open, the title that opened it is made unclickable so it cannot be
        // triggered again, and the up arrow is hidden.
        myProjectClickView.setClickable(false);
        rootView.setVisibility(View.VISIBLE);
        upArrowView.setVisibility(View.INVISIBLE);
        previousRootView = rootView;
        // This replaces any earlier click listener on view. A click undoes the three changes
        // above: it hides the panel, shows the arrow and makes the title clickable again.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.setVisibility(View.GONE);
                upArrowView.setVisibility(View.VISIBLE);
                myProjectClickView.setClickable(true);
                //获取这次点击的View的位置
                ViewGroup myProjectspotView = (ViewGroup) myProjectClickView.getParent();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myProjectspotView.getLayoutParams();
                // Unlike onClickTitle, this subtracts the row's own top margin, so the row's
                // parent must use LinearLayout.LayoutParams. For example, Y 800 with a margin of
                // 20 scrolls to 780.
                float currentTop = myProjectspotView.getY() - layoutParams.topMargin;
                scrollView_myOther.scrollTo(0, (int) currentTop);

            }
        });
    }
    @Override
    public void onClick(View v) {
        // The two cases mirror each other. The chosen tab turns blue and the other gray, and its
        // content is shown while the other is GONE. Its underline is shown while the other's
        // becomes INVISIBLE, which keeps that underline's space so the tab row does not shift.
        switch (v.getId()) {
            case R.id.tv_healthStatus://健康状态
                tv_healthStatus.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
                tv_myOther.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                ll_healthStatus.setVisibility(View.VISIBLE);
                scrollView_myOther.setVisibility(View.GONE);
                tv_lineSelected_HS.setVisibility(View.VISIBLE);
                tv_lineSelected_MO.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_myOther://我的其他
                tv_healthStatus.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                tv_myOther.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
                ll_healthStatus.setVisibility(View.GONE);
                scrollView_myOther.setVisibility(View.VISIBLE);
                tv_lineSelected_HS.setVisibility(View.INVISIBLE);
                tv_lineSelected_MO.setVisibility(View.VISIBLE);
                break;

        }
    }
}
