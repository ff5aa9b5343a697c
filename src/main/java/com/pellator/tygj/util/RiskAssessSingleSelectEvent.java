/*
 * Builds the tappable options of a single-choice risk-assessment question in a FlowLayout2 and
 * shows at most one option per question as selected. addOptions sorts the options, creates a
 * TextView for each one through setSingleOptionTextView, stores the view on its option bean and
 * attaches a click handler. Tapping an unselected option looks up its question in qMap and resets
 * every option view found through that question bean's getMap(), then selects the tapped view.
 * This works only if those beans are the ones whose setView was called here. Tapping a selected
 * option just unselects it.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.view.FlowLayout;
import com.pellator.tygj.view.FlowLayout2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 风险评估单选项事件处理类
 */

public class RiskAssessSingleSelectEvent {
    private Context context;
    /**
     * Question id mapped to question bean. Only the click handler reads it, to find the sibling
     * options that must be reset.
     */
    private Map<String, RiskAssessQuestionBean> qMap;
    public RiskAssessSingleSelectEvent(Context context, Map<String, RiskAssessQuestionBean> qMap) {
        this.context=context;
        this.qMap=qMap;
    }

    /**
     * 添加选项
     *
     * @param view
     * @param optionBeanMap
     */
    public void addOptions(View view,Map<String, RiskAssessQuestionOptionBean> optionBeanMap,String questionId) {
        FlowLayout2 flowLayout = (FlowLayout2) view.findViewById(R.id.flowLayout_riskQuestion);
        flowLayout.setStartTop(30);
        flowLayout.setStartLeft(50);
        List<RiskAssessQuestionOptionBean> list_option=new ArrayList<>(optionBeanMap.values());
        list_option=SortUtil.sortRiskAssessOptionBySort(list_option);//按sort_id排序
        for (RiskAssessQuestionOptionBean optionBean : list_option) {
            // A null entry ends the method, so any options sorted after it are not added.
            if (optionBean==null){
                return;
            }
            TextView tv = new TextView(context);
            setSingleOptionTextView(tv,optionBean,questionId);
            flowLayout.addView(tv);
            // The click handler reaches sibling views only through bean.getView(), so this link is
            // what makes the reset possible.
            optionBean.setView(tv);
            tv.setOnClickListener(new View.OnClickListener() {//单选项
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.optionChecked)!=null&&v.getTag(R.id.optionChecked).equals("yes")) {//如果选中。
                        setOptionTVStyle((TextView) v,0);
                    } else {//如果当前未被勾选，则重置 该问题所有选项的样式
                        String questionId ="";
                        if (v.getTag(R.id.questionId)!=null){
                            questionId =(String)v.getTag(R.id.questionId);
                        }
                        RiskAssessQuestionBean questionBean = qMap.get(questionId);
                        // For an unknown question the click does nothing, and the tapped option
                        // stays unselected.
                        if (questionBean==null){
                            return;
                        }
                        Map<String, RiskAssessQuestionOptionBean> mOptionMap = questionBean.getMap();
                        // The select call sits inside this check, so a question without an option
                        // map can never show a selection.
                        if (mOptionMap!=null){
                            for (RiskAssessQuestionOptionBean bean : mOptionMap.values()) {
                                if (bean!=null&&bean.getView()!=null){
                                    // The reset includes the tapped view itself. Selecting it must
                                    // therefore come after the loop, or it would be cleared again.
                                    setOptionTVStyle((TextView) bean.getView(),0);
                                }
                            }
                            setOptionTVStyle((TextView) v,1);
                        }
                    }
                }
            });
        }
    }
    /**
     * 设置选项TextView的样式
     *
     * @param tv
     * @param type 0：未选中   1：选中
     */
    private void setOptionTVStyle(TextView tv,int type) {
        // Same styling as the multi-choice handler: 0 gives the normal look and the tag "no", and
        // 1 gives the selected look and the tag "yes".
        int backgroundResourceId=0;
        int textColor=0;
        String checked="";
        if (type==0){
            backgroundResourceId=R.drawable.shape_single_choice_question_normal;
            textColor=context.getResources().getColor(R.color.textColor_gray1);
            checked="no";
        }else if (type==1){
            backgroundResourceId=R.drawable.shape_single_choice_question_select;
            textColor=context.getResources().getColor(R.color.white);
            checked="yes";
        }
        ViewParent parent = tv.getParent();
        if (parent instanceof LinearLayout){
            ((LinearLayout)parent).setBackgroundResource(backgroundResourceId);
            GradientDrawable gradientDrawable= (GradientDrawable) (((LinearLayout)parent).getBackground());
            gradientDrawable.setCornerRadius(FitScreenUtil.getAutoSize(50, "height"));
        }else {
            tv.setBackgroundResource(backgroundResourceId);
            GradientDrawable gradientDrawable= (GradientDrawable) (tv.getBackground());
            gradientDrawable.setCornerRadius(FitScreenUtil.getAutoSize(50, "height"));
        }
        tv.setTextColor(textColor);
        tv.setTag(R.id.optionChecked,checked);
    }
    /**
     * Gives the first unselected look directly and never sets the optionChecked tag. The click
     * handler treats the null tag as unselected.
     */
    private void setSingleOptionTextView(TextView tv,RiskAssessQuestionOptionBean optionBean,String questionId) {
        int textSize = (int) FitScreenUtil.getAutoSize(48, "height");
        int tvHeight = (int) FitScreenUtil.getAutoSize(100, "height");
        int topMargin = (int) FitScreenUtil.getAutoSize(30, "height");
        int leftMargin = (int) FitScreenUtil.getAutoSize(0, "height");
        int rightMargin = (int) FitScreenUtil.getAutoSize(20, "width");
        int bottomMargin = (int) FitScreenUtil.getAutoSize(30, "height");
        int leftPadding = (int) FitScreenUtil.getAutoSize(40, "width");
        int topPadding = (int) FitScreenUtil.getAutoSize(0, "width");
        int rightPadding = (int) FitScreenUtil.getAutoSize(40, "width");
        int bottomPadding = (int)FitScreenUtil.getAutoSize(0, "width");
        String optionName=optionBean.getOptionName();
        tv.setBackgroundResource(R.drawable.shape_single_choice_question_normal);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(leftPadding, topPadding, rightPadding,
                bottomPadding);
        tv.setClickable(true);
        tv.setText(optionName);
        tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        tv.setTag(R.id.optionId,R.id.optionId);
        tv.setTag(R.id.questionId,questionId);
        // Wrapping width with fixed scaled height. The margins set the spacing between options in
        // the flow.
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tvHeight);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        lp.rightMargin = rightMargin;
        lp.bottomMargin = bottomMargin;
        tv.setLayoutParams(lp);
    }
}
