/*
 * Wires a yes/no question with two checkboxes: the first two options after sorting are bound to
 * cb0 and cb1, and tapping layout0 or layout1 toggles its own box while clearing the other. At
 * most one box is ever checked, and the R.id.optionChecked tags mirror the boxes as "yes" or "no".
 */
package com.pellator.tygj.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 是否
 */
public class TTYesNoSelectEvent {

    public void setYesNoSelectEvent(View view, Map<String, RiskAssessQuestionOptionBean> optionBeanMap, String questionId) {

        final AutoLinearLayout layout0 = view.findViewById(R.id.layout0);
        final AutoLinearLayout layout1 = view.findViewById(R.id.layout1);

        final CheckBox cb0 = view.findViewById(R.id.cb0);
        final CheckBox cb1 = view.findViewById(R.id.cb1);

        TextView tv0 = view.findViewById(R.id.tv0);
        TextView tv1 = view.findViewById(R.id.tv_normal_dialog);

        // At least two options are required; with fewer, get(1) throws IndexOutOfBoundsException.
        List<RiskAssessQuestionOptionBean> optionList = new ArrayList<>(optionBeanMap.values());
        optionList = SortUtil.sortRiskAssessOptionBySort(optionList);

        RiskAssessQuestionOptionBean option0 = optionList.get(0);
        RiskAssessQuestionOptionBean option1 = optionList.get(1);

        if (null == option0 || null == option1) { return; }

        // The local names are swapped, but the effect lines up: tv1 shows option1's name and tv0
        // shows option0's.
        String optionName0 = option1.getOptionName();
        String optionName1 = option0.getOptionName();

        // An empty name returns before any tag or listener is set, so both rows stay inert.
        if (TextUtils.isEmpty(optionName0) || TextUtils.isEmpty(optionName1)) { return; }
        tv1.setText(optionName0);

        tv0.setText(optionName1);
        cb0.setTag(R.id.optionId, option0.getOptionId());
        cb0.setTag(R.id.questionId, questionId);
        cb1.setTag(R.id.optionId, option1.getOptionId());
        cb1.setTag(R.id.questionId, questionId);

        option0.setView(cb0);
        option1.setView(cb1);

        layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A checked box is simply unchecked; otherwise this box is checked and the other
                // cleared, so the two are never checked together.
                if (cb0.isChecked()) {
                    cb0.setChecked(false);
                    cb0.setTag(R.id.optionChecked, "no");
                } else {
                    cb0.setChecked(true);
                    cb1.setChecked(false);

                    cb0.setTag(R.id.optionChecked, "yes");
                    cb1.setTag(R.id.optionChecked, "no");
                }
            }
        });


        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the layout0 handler with the roles of cb0 and cb1 swapped.
                if (cb1.isChecked()) {
                    cb1.setChecked(false);
                    cb1.setTag(R.id.optionChecked, "no");
                } else {
                    cb1.setChecked(true);
                    cb0.setChecked(false);

                    cb1.setTag(R.id.optionChecked, "yes");
                    cb0.setTag(R.id.optionChecked, "no");
                }
            }
        });

    }

}
