/*
 * Builds the tappable options of a multi-choice risk-assessment question inside a FlowLayout2 and
 * switches their selected look on tap. addOptions sorts the options and passes each one to
 * setMultipleOptionTextView. That method creates the option view, records it in multipleOptionMap
 * by option id and attaches a click listener. Selecting an option first runs handleMultipleOption,
 * which uses rejectMap to unselect options in other lists of every exclusion group that contains
 * the tapped option. Each view's selection state is kept in its optionChecked tag, "yes" or "no",
 * which only setOptionTVStyle writes.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 风险评估多选项事件处理类
 */

public class RiskAssessMultipleSelectEvent {
    private Context context;
    /**
     * Shape: question id, then group id, then a list of strings. Each string holds comma-separated
     * option ids, and the lists inside one group exclude each other.
     */
    private Map<String, Map<String, List<String>>> rejectMap;//问题  与 互斥答案的对应关系Map
    /**
     * Filled by setMultipleOptionTextView and read by handleMultipleOption. It is shared by every
     * question added through this instance and keyed only by option id, so a repeated option id
     * replaces the earlier view.
     */
    private Map<String, TextView> multipleOptionMap;//用于存储多选项控件的map
    private Map<String, RiskAssessQuestionBean> qMap;
    /**
     * @param context
     * @param rejectMap 问题 与 互斥答案的对应关系Map
     */
    public RiskAssessMultipleSelectEvent(Context context, Map<String, RiskAssessQuestionBean> qMap, Map<String, Map<String, List<String>>> rejectMap) {
        this.context=context;
        this.qMap=qMap;
        multipleOptionMap=new HashMap<>();
        this.rejectMap=rejectMap;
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
        // The list is built from the map's values, so map keys play no part in the order. SortUtil
        // alone decides the display order.
        List<RiskAssessQuestionOptionBean> list_optionId=new ArrayList<>(optionBeanMap.values());
        //按sort_id排序
        list_optionId= SortUtil.sortRiskAssessOptionBySort(list_optionId);
        for (RiskAssessQuestionOptionBean optionBean : list_optionId) {
            // A null entry ends the whole method, so any options sorted after it get no view.
            if (optionBean==null){
                return;
            }
            setMultipleOptionTextView(optionBean,questionId,flowLayout);
        }
    }
    /**
     * 设置多项选择选项的TextView
     * @param optionBean
     * @param questionId
     * @param flowLayout
     */
    private void setMultipleOptionTextView(RiskAssessQuestionOptionBean optionBean,String questionId,FlowLayout2 flowLayout) {
        // Each size is a design value passed through FitScreenUtil.getAutoSize against the named
        // axis. The text size is later applied as pixels.
        int textSize = (int) FitScreenUtil.getAutoSize(48, "height");
        int tvHeight = (int) FitScreenUtil.getAutoSize(100, "height");
        int tvWidth = (int) FitScreenUtil.getAutoSize(1010, "width");
        int topMargin = (int) FitScreenUtil.getAutoSize(0, "height");
        int leftMargin = (int) FitScreenUtil.getAutoSize(0, "height");
        int rightMargin = (int) FitScreenUtil.getAutoSize(20, "width");
        int bottomMargin = (int) FitScreenUtil.getAutoSize(50, "height");
        int leftPadding = (int) FitScreenUtil.getAutoSize(40, "width");
        int topPadding = (int) FitScreenUtil.getAutoSize(0, "width");
        int rightPadding = (int) FitScreenUtil.getAutoSize(40, "width");
        int bottomPadding = (int)FitScreenUtil.getAutoSize(0, "width");
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, tvHeight);
        TextView tv=new TextView(context);
        String optionName=optionBean.getOptionName();
        // Names of 20 or more characters use an inflated layout with fixed width tvWidth and
        // wrapping height. Shorter names get a plain TextView with wrapping width and fixed height
        // tvHeight.
        if (optionName.length()>=20){//文字长度大于等于20 的时候 使用多行的 JustifyTextView
            View view = LayoutInflater.from(context).inflate(R.layout.layout_option_multiple_line, null);
            // From here tv is the JustifyTextView inside the inflated layout. Layout params,
            // padding and addView go to the container, not to tv, and setOptionTVStyle styles that
            // container when it is a LinearLayout.
            tv= (JustifyTextView) view.findViewById(R.id.justifyTextView_option);
            lp = new FlowLayout.LayoutParams(
                    tvWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin =(int)FitScreenUtil.getAutoSize(50, "width");
            lp.rightMargin = (int) FitScreenUtil.getAutoSize(20, "width");
            lp.bottomMargin = bottomMargin;
            view.setLayoutParams(lp);
            // Only multi-line options get vertical padding, so wrapped text does not touch the
            // rounded edges.
            topPadding = (int)FitScreenUtil.getAutoSize(20, "width");
            bottomPadding = (int)FitScreenUtil.getAutoSize(20, "width");
            view.setPadding(leftPadding, topPadding, rightPadding,
                    bottomPadding);
            flowLayout.addView(view);
        }else {
            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            lp.rightMargin = rightMargin;
            lp.bottomMargin = bottomMargin;
            tv.setLayoutParams(lp);
            tv.setPadding(leftPadding, topPadding, rightPadding,
                    bottomPadding);
            flowLayout.addView(tv);
        }
        // This gives the first style and sets the optionChecked tag to "no". The click listener
        // reads that tag to decide between selecting and unselecting.
        setOptionTVStyle(tv,0);
        tv.setText(optionName);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setClickable(true);
        // Both ids are stored on the view so that handleMultipleOption can recover them from the
        // clicked view alone.
        tv.setTag(R.id.optionId,optionBean.getOptionId());
        tv.setTag(R.id.questionId,questionId);
        optionBean.setView(tv);
        multipleOptionMap.put( optionBean.getOptionId(),tv);
        tv.setOnClickListener(new View.OnClickListener() {//多选选项
            @Override
            public void onClick(View v) {
                // Tapping a selected option only unselects that option. Tapping an unselected one
                // first clears the options that conflict with it, then marks it selected.
                if (v.getTag(R.id.optionChecked)!=null&&v.getTag(R.id.optionChecked).equals("yes")) {//如果选中
                    setOptionTVStyle((TextView) v,0);
                } else {
                    //处理与该选项互斥的选项
                    handleMultipleOption(v);
                    setOptionTVStyle((TextView) v,1);
                }
            }
        });
    }

    /**
     * 处理多选中某个选项时对互斥选项的影响
     *
     * @param v
     */
    private void handleMultipleOption(View v) {
        // With no rejectMap, options never exclude each other, and selecting an option affects
        // only that option.
        if (rejectMap==null){
            return;
        }
        if (v.getTag(R.id.optionId)!=null&&v.getTag(R.id.questionId)!=null){
            String optionId=(String) v.getTag(R.id.optionId);
            String questionId=(String) v.getTag(R.id.questionId);
            //当被操作的选项所属的问题，所包含的 互斥组集合 groupIdMap
            Map<String, List<String>> groupIdMap = rejectMap.get(questionId);
            if (groupIdMap != null) {
                String groupIds="";
                Iterator iterator = groupIdMap.keySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String groId = (String) iterator.next();
                    List<String> rejectIds = groupIdMap.get(groId);
                    if (rejectIds != null) {
                        for (int i = 0; i < rejectIds.size(); i++) {//遍历一个组
                            // Wrapping both sides in commas matches whole ids only. Option "1"
                            // matches ",1,12," but not ",11,12,".
                            if ((","+rejectIds.get(i)+",").contains(","+optionId+",")){//如果当前列表存在该选项Id，则记录该互斥组
                                // A group is appended once for each of its lists that contains the
                                // option, so the same group may be processed twice below.
                                // Unselecting twice has the same result as once.
                                groupIds+=groId+",";
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(groupIds)){
                    // This drops the trailing comma before splitting, for example "g1,g2," becomes
                    // ["g1","g2"].
                    groupIds=groupIds.substring(0, groupIds.length()-1);
                    String[] split_groupId=groupIds.split(",");
                    if (split_groupId.length>0){
                        for (String groupId : split_groupId) {//将互斥组中与该选项互斥的选项都设置为"不勾选"
                            List<String> rejectOptionIds = groupIdMap.get(groupId);
                            if (rejectOptionIds!=null){
                                for (int i = 0; i < rejectOptionIds.size(); i++) {
                                    String ids = rejectOptionIds.get(i);
                                    // In each matched group, every list that lacks the tapped
                                    // option is cleared, and lists that contain it are left alone.
                                    // With group lists ["A,B","C"], tapping A unselects C and
                                    // keeps B.
                                    if (!TextUtils.isEmpty(ids)&&!(","+ids+",").contains(","+optionId+",")) {//如果该组合中的列表不包含 待勾选的选项，则将该列表内的所有选项都改为不勾选
                                        String[] split = ids.split(",");
                                        for (String aSplit : split) {
                                            // Ids with no registered view, such as options of
                                            // questions not yet added, are skipped.
                                            TextView textView = multipleOptionMap.get(aSplit);
                                            if (textView!=null){
                                                setOptionTVStyle(textView,0);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置选项TextView的样式
     *
     * @param tv
     * @param type 0：未选中   1：选中
     */
    private void setOptionTVStyle(TextView tv,int type) {
        // Shown callers pass only 0 (unselected) or 1 (selected).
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
        // When the text sits in a LinearLayout, as a multi-line option can, the background goes on
        // that container so the whole block highlights. The text colour and tag still go on tv.
        if (parent instanceof LinearLayout){
            ((LinearLayout)parent).setBackgroundResource(backgroundResourceId);
            // The cast requires the background drawable to be a GradientDrawable. The corner
            // radius is set each time the background resource is applied.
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

}
