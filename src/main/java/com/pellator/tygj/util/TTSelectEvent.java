/*
 * Builds single-choice option tiles in a FlowLayout2 for one question and keeps at most one of
 * them checked. addOptions sorts the beans and passes each to setSingleOptionTextView, which
 * inflates a justify or normal layout by name length, tags the TextView, stores it on the bean and
 * attaches the click listener. Clicking an unchecked tile looks up its question in qMap, clears
 * every view held by that question's option beans, then checks the clicked tile. Clearing
 * therefore only reaches views that setView placed on the very beans qMap holds. Checked state is
 * the R.id.optionChecked tag plus the parent's background colour.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
 * 单选
 */
public class TTSelectEvent {

    private Context context;

    private Map<String, RiskAssessQuestionBean> qMap;

    /**
     * Holds the sorted options of the most recent addOptions call; each call replaces it.
     */
    private List<RiskAssessQuestionOptionBean> list_option;

    /**
     * qMap must hold a question under the same id passed to addOptions, or clicks on unchecked
     * tiles change nothing.
     */
    public TTSelectEvent(Context context, Map<String, RiskAssessQuestionBean> qMap) {

        this.context = context;
        this.qMap = qMap;
    }

    public void addOptions(View view, final Map<String, RiskAssessQuestionOptionBean> optionBeanMap, final String questionId) {

        FlowLayout2 flowLayout = view.findViewById(R.id.flowLayout_ttOption);
        flowLayout.setStartTop(0);
        flowLayout.setStartLeft(0);

        // Copied from the map and then sorted, because the map gives no fixed order.
        list_option = new ArrayList<>(optionBeanMap.values());
        list_option = SortUtil.sortRiskAssessOptionBySort(list_option);

        for (RiskAssessQuestionOptionBean optionBean : list_option) {
            // The first null option stops the loop, so later options get no tile.
            if (null == optionBean) {
                break;
            }
            setSingleOptionTextView(optionBean, questionId, flowLayout);
        }
    }


    /**
     * 设置Just或非just布局
     */
    private void setSingleOptionTextView(RiskAssessQuestionOptionBean optionBean, String questionId, FlowLayout2 flowLayout) {

        String optionName = optionBean.getOptionName();
        // All whitespace is stripped before the length test, so only visible characters count
        // toward the 16-character threshold.
        optionName = optionName.replaceAll("\\s*", "");

        //textView文字大小
        int textSize = (int) FitScreenUtil.getAutoSize(48.0f, "height");
        // Design values scaled by FitScreenUtil against height or width, truncated to pixels.
        int tvHeight = (int) FitScreenUtil.getAutoSize(90.0f, "height");

        //lp
        int topMargin = (int) FitScreenUtil.getAutoSize(0.0f, "height");
        int leftMargin = (int) FitScreenUtil.getAutoSize(0.0f, "height");
        int rightMargin = (int) FitScreenUtil.getAutoSize(50.0f, "width");
        int bottomMargin = (int) FitScreenUtil.getAutoSize(40.0f, "height");

        //padding
        int leftPadding = (int) FitScreenUtil.getAutoSize(20.0f, "width");
        int topPadding = (int) FitScreenUtil.getAutoSize(0.0f, "width");
        int rightPadding = (int) FitScreenUtil.getAutoSize(20.0f, "width");
        int bottomPadding = (int) FitScreenUtil.getAutoSize(0.0f, "width");


        //just
        if (optionName.length() >= 16) {

            // At 16 or more characters the tile uses the justify layout at full width; shorter
            // names use the normal layout with wrapped width and fixed tvHeight.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_option_multiple_tt_just, null);
            TextView tv = view.findViewById(R.id.justifyTextView_option);

            FlowLayout2.LayoutParams lp = new FlowLayout2.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            lp.rightMargin = rightMargin;
            lp.bottomMargin = bottomMargin;
            view.setLayoutParams(lp);
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            flowLayout.addView(view);

            tv.setGravity(Gravity.CENTER);
            // The container is made clickable, but the listener sits on the TextView, and setting
            // a click listener makes the TextView clickable too.
            view.setClickable(true);
            tv.setText(optionName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
            tv.setTag(R.id.optionId, optionBean.getOptionId());
            tv.setTag(R.id.questionId, questionId);

            // The bean keeps this view so the click handler can reach every tile of the question
            // through qMap.
            optionBean.setView(tv);

            setTextViewClick(tv);

        } else {

            View view = LayoutInflater.from(context).inflate(R.layout.layout_option_multiple_tt_normal, null);
            TextView tv = view.findViewById(R.id.textView_option);

            FlowLayout2.LayoutParams lp = new FlowLayout2.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    tvHeight);

            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            lp.rightMargin = rightMargin;
            lp.bottomMargin = bottomMargin;
            view.setLayoutParams(lp);
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            flowLayout.addView(view);

            tv.setGravity(Gravity.CENTER);
            view.setClickable(true);
            tv.setText(optionName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
            tv.setTag(R.id.optionId, optionBean.getOptionId());
            tv.setTag(R.id.questionId, questionId);

            optionBean.setView(tv);

            setTextViewClick(tv);
        }

    }


    /**
     * Shared listener for both layouts; it relies on the optionChecked and questionId tags on the
     * clicked view.
     */
    private void setTextViewClick(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A "yes" tag unchecks the tile; a null or "no" tag makes this click select it.
                if (v.getTag(R.id.optionChecked) != null && v.getTag(R.id.optionChecked).equals("yes")) {
                    setOptionTVStyle(v, 0);
                } else {

                    // Without a question tag the lookup uses the empty id, and unless qMap has an
                    // entry under that key the click does nothing.
                    String questionId = "";
                    if (v.getTag(R.id.questionId) != null) {
                        questionId = (String) v.getTag(R.id.questionId);
                    }

                    //根据题目id，从数据源中取到该题的选项集合
                    RiskAssessQuestionBean questionBean = qMap.get(questionId);
                    if (null != questionBean) {

                        Map<String, RiskAssessQuestionOptionBean> mOptionMap = questionBean.getMap();
                        if (null != mOptionMap) {

                            // Every option of the question is cleared, including the clicked one,
                            // before the clicked tile is checked again below; beans without a view
                            // are skipped.
                            for (RiskAssessQuestionOptionBean bean : mOptionMap.values()) {
                                if (null != bean && null != bean.getView()) {
                                    setOptionTVStyle(bean.getView(), 0);
                                }
                            }
                            // Reached only when the question and its option map exist; otherwise
                            // the tile stays unchecked.
                            setOptionTVStyle(v, 1);
                        }
                    }
                }
            }
        });
    }


    /**
     * 设置textView选中、未选中样式---对于单选，取到父布局，并设置背景
     *
     * @param view
     * @param type，0:未选中，1:已选中
     */
    private void setOptionTVStyle(View view, int type) {

        // Type 0 means unchecked and type 1 means checked; any other value leaves colour 0 and tag
        // "", which the listener reads as unchecked.
        int backColor = 0;
        String checked = "";//是否被勾选
        if (type == 0) {
            backColor = context.getResources().getColor(R.color.bg_lucency);
            checked = "no";
        } else if (type == 1) {
            backColor = context.getResources().getColor(R.color.bg_yellow1);
            checked = "yes";
        }

        // The background is painted on the inflated container around the TextView, not on the text
        // itself.
        View parent = (View) view.getParent();
        if (null != parent) {
            parent.setBackgroundColor(backColor);
        }

        view.setTag(R.id.optionChecked, checked);
    }


    /**
     * Styles an existing TextView in place instead of inflating one: it uses FlowLayout params,
     * keeps whitespace in the name and attaches no click listener.
     */
    private void setSingleOptionTextView(TextView tv, RiskAssessQuestionOptionBean optionBean, String questionId) {

        String optionName = optionBean.getOptionName();

        //textView文字大小
        int textSize = (int) FitScreenUtil.getAutoSize(48.0f, "height");
        int tvHeight = (int) FitScreenUtil.getAutoSize(90.0f, "height");

        //lp
        int topMargin = (int) FitScreenUtil.getAutoSize(0.0f, "height");
        int leftMargin = (int) FitScreenUtil.getAutoSize(0.0f, "height");
        int rightMargin = (int) FitScreenUtil.getAutoSize(50.0f, "width");
        int bottomMargin = (int) FitScreenUtil.getAutoSize(40.0f, "height");

        //padding
        int leftPadding = (int) FitScreenUtil.getAutoSize(20.0f, "width");
        int topPadding = (int) FitScreenUtil.getAutoSize(0.0f, "width");
        int rightPadding = (int) FitScreenUtil.getAutoSize(20.0f, "width");
        int bottomPadding = (int) FitScreenUtil.getAutoSize(0.0f, "width");


        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                tvHeight);

        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;
        params.bottomMargin = bottomMargin;

        tv.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        tv.setText(optionName);
        tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTag(R.id.optionId, R.id.optionId);
        tv.setTag(R.id.questionId, questionId);
    }


}
