/*
 * Builds the clickable option tiles for a multiple-choice question inside a FlowLayout2 and keeps
 * their checked state. addOptions sorts the option beans and passes each one to
 * setMultipleOptionTextView. That method inflates one of two layouts, chosen by name length, tags
 * the TextView with its option and question ids, and registers it in multipleOptionMap. Clicking
 * an unchecked tile first runs handleMultipleOption, which uses rejectMap to uncheck conflicting
 * tiles, and then marks the tile checked. Checked state lives in the R.id.optionChecked tag as
 * "yes" or "no" and shows as the parent's background colour.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.view.FlowLayout2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多选
 */
public class TTMultipleSelectEvent {

    private Context context;
    private Map<String, RiskAssessQuestionBean> qMap;
    /**
     * Maps option id to its tile, filled in setMultipleOptionTextView and read by
     * handleMultipleOption to uncheck tiles by id; keys are option ids alone, so an id repeated
     * across questions handled by one instance replaces the earlier tile.
     */
    private Map<String, TextView> multipleOptionMap;

    //互斥规则选项
    private Map<String, Map<String, List<String>>> rejectMap;

    /**
     * rejectMap is keyed by question id, then by group id, and each group holds a list of
     * comma-separated option-id strings; if it is null, handleMultipleOption returns at once and
     * no option is ever cleared.
     */
    public TTMultipleSelectEvent(Context context, Map<String, RiskAssessQuestionBean> qMap, Map<String, Map<String, List<String>>> rejectMap) {
        this.context = context;
        this.qMap = qMap;
        this.multipleOptionMap = new HashMap<>();
        this.rejectMap = rejectMap;
    }

    /**
     * 添加多选选项
     */
    public void addOptions(View view,
                           final Map<String, RiskAssessQuestionOptionBean> optionBeanMap,
                           final String questionId) {
        // The passed view must contain flowLayout_ttOption; tiles are appended to it in sorted
        // order.
        FlowLayout2 flowLayout = view.findViewById(R.id.flowLayout_ttOption);
        flowLayout.setStartTop(0);
        flowLayout.setStartLeft(0);
        // Map values have no dependable order, so they are copied into a list and ordered by
        // SortUtil before the tiles are built.
        List<RiskAssessQuestionOptionBean> list_optionId = new ArrayList<>(optionBeanMap.values());
        List<RiskAssessQuestionOptionBean> list_option = SortUtil.sortRiskAssessOptionBySort(list_optionId);
        for (RiskAssessQuestionOptionBean optionBean : list_option) {
            // A null entry ends the loop, so no option after it in the sorted list gets a tile.
            if (null == optionBean) {
                break;
            }
            setMultipleOptionTextView(optionBean, questionId, flowLayout);
        }
    }


    /**
     * 设置Just或非just布局
     */
    private void setMultipleOptionTextView(RiskAssessQuestionOptionBean optionBean, String questionId, FlowLayout2 flowLayout) {

        String optionName = optionBean.getOptionName();
        // The pattern removes every whitespace character, including inner spaces, so "A B" becomes
        // "AB" and the length test below counts only non-space characters.
        optionName = optionName.replaceAll("\\s*", "");

        //textView文字大小
        int textSize = (int) FitScreenUtil.getAutoSize(48.0f, "height");
        // Each size is a design value scaled by FitScreenUtil against screen height or width and
        // truncated to whole pixels.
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


        TextView tv;
        View view;

        // Names of 16 or more characters get the justify layout at full width with wrapped height;
        // shorter ones get the normal layout with wrapped width and a fixed tvHeight, so a
        // 15-character name still sits in a one-line tile.
        if (optionName.length() >= 16) {

            // Inflating with a null parent drops the root's XML layout params, which is why
            // params, margins and padding are all set by hand here.
            view = LayoutInflater.from(context).inflate(R.layout.layout_option_multiple_tt_just, null);
            tv = view.findViewById(R.id.justifyTextView_option);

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

        } else {

            view = LayoutInflater.from(context).inflate(R.layout.layout_option_multiple_tt_normal, null);
            tv = view.findViewById(R.id.textView_option);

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
        }

        // From here on the TextView from either branch is styled and wired the same way.
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        tv.setText(optionName);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
        // These two tags are what handleMultipleOption reads back to find the option's reject
        // groups.
        tv.setTag(R.id.optionId, optionBean.getOptionId());
        tv.setTag(R.id.questionId, questionId);

        optionBean.setView(tv);
        multipleOptionMap.put(optionBean.getOptionId(), tv);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tile toggles: "yes" unchecks it, while a null tag (never clicked) or "no"
                // counts as unchecked and checks it.
                if (v.getTag(R.id.optionChecked) != null && v.getTag(R.id.optionChecked).equals("yes")) {
                    setOptionTVStyle((TextView) v, 0);
                } else {
                    //处理互斥问题---取消已被勾选的互斥选项的关联选项
                    handleMultipleOption(v);

                    // Conflicting tiles are cleared first and this tile is marked afterwards, so
                    // the click ends with it checked.
                    setOptionTVStyle((TextView) v, 1);
                }
            }
        });
    }


    /**
     * 处理多选的互斥问题
     */
    private void handleMultipleOption(View v) {
        // Missing rules or tags only skip the conflict step; the caller still checks the tile.
        if (null == rejectMap || v.getTag(R.id.optionId) == null || v.getTag(R.id.questionId) == null) {
            return;
        }

        String optionId = (String) v.getTag(R.id.optionId);
        String questionId = (String) v.getTag(R.id.questionId);

        Map<String, List<String>> groupIdMap = rejectMap.get(questionId);
        if (null != groupIdMap) {
            Set<String> groupIdSet = groupIdMap.keySet();//groupId集合

            //定位该optionId在哪个Group中
            String groupIds = "";//该optionId所在的groupId,可能在多个Group中

            // Every group with an entry that contains the clicked id is gathered; a group with two
            // such entries is added twice, which only repeats the same unchecking.
            for (String groId : groupIdSet) {
                List<String> rejectIds = groupIdMap.get(groId);
                if (null != rejectIds) {
                    for (int i = 0; i < rejectIds.size(); i++) {
                        // The comma-separated entry is split and compared id by id, so option id
                        // "1" does not match an entry "12,13".
                        if (containsId(rejectIds.get(i), optionId)) {
                            groupIds = groupIds + groId + ",";//eg: groupIds = "3,5,4,"
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(groupIds)) {
                // Drops the trailing comma, e.g. "3,5,4," becomes "3,5,4".
                groupIds = groupIds.substring(0, groupIds.length() - 1);

                String[] split_groupId = groupIds.split(",");
                if (split_groupId.length > 0) {

                    for (String groupId : split_groupId) {
                        // Example: group g holds ["1,2", "3", "4,5"] and option 1 is clicked;
                        // "1,2" matched, so tiles 3, 4 and 5 are unchecked while tile 2, in the
                        // same entry as 1, keeps its state.
                        List<String> rejectOptionIds = groupIdMap.get(groupId);
                        if (rejectOptionIds != null) {

                            //取消不含该选项的互斥选项的勾选
                            for (int i = 0; i < rejectOptionIds.size(); i++) {
                                String ids = rejectOptionIds.get(i);

                                // Empty entries carry no ids and are skipped.
                                if (!TextUtils.isEmpty(ids)) {

                                    if (!containsId(ids, optionId)) {
                                        String[] split = ids.split(",");
                                        for (String aSplit : split) {
                                            // Ids that have no registered tile are passed over.
                                            TextView textView = multipleOptionMap.get(aSplit);
                                            if (null != textView) {
                                                setOptionTVStyle(textView, 0);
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
     * 设置textView选中、未选中样式---取到父布局，并设置背景
     *
     * @param tv
     * @param type--0:未选中，1:已选中
     */
    private void setOptionTVStyle(TextView tv, int type) {

        // Any type other than 0 or 1 leaves the colour at 0 and the tag at "", which the click
        // handler treats as unchecked.
        int backColor = 0;
        String checked = "";//是否被勾选
        if (type == 0) {
            backColor = context.getResources().getColor(R.color.bg_lucency);
            checked = "no";
        } else if (type == 1) {
            backColor = context.getResources().getColor(R.color.bg_yellow1);
            checked = "yes";
        }

        // The highlight is painted on the TextView's parent container; with no parent, only the
        // tag changes.
        ViewParent parent = tv.getParent();
        if (null != parent) {
            ((View) parent).setBackgroundColor(backColor);
        }

        // This tag is the only checked state the click handler reads.
        tv.setTag(R.id.optionChecked, checked);
    }

    /**
     * 判断逗号分隔的选项id串中是否包含该optionId
     */
    private static boolean containsId(String ids, String optionId) {
        // Pieces are compared exactly and are not trimmed, so the entry "1, 2" yields " 2", which
        // does not match "2".
        for (String id : ids.split(",")) {
            if (id.equals(optionId)) {
                return true;
            }
        }
        return false;
    }

}
