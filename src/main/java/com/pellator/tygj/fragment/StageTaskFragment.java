/*
 * Fills the stage-task screen with twenty identical clickable text labels inside a flow container.
 * Each label gets its size, margins, padding and colours from a single helper, with every
 * measurement scaled through FitScreenUtil against either the "height" or the "width" axis.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.view.FlowLayout;
import com.pellator.tygj.view.FlowLayout2;

/**
 * 阶段任务
 */
public class StageTaskFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stage_task, container, false);
        FlowLayout2 flowLayout = (FlowLayout2) view.findViewById(R.id.flowLayout_Stage);

        // The loop count is fixed, so the screen always shows twenty labels with the same text,
        // whatever the data.
        for (int i = 0; i < 20; i++){
            TextView textView = new TextView(getActivity());
            setSingleOptionTextView(textView);
            flowLayout.addView(textView);
        }
        return view;
    }

    /**
     * Scales every dimension from fixed design values before applying them, so labels keep their
     * proportions across screens; top and left margins are scaled from 0.
     */
    private void setSingleOptionTextView(TextView tv) {
        int textSize = (int) FitScreenUtil.getAutoSize(48,"height");
        int tvHeight = (int) FitScreenUtil.getAutoSize(500,"height");
        int topMargin = (int) FitScreenUtil.getAutoSize(0,"height");
        int leftMargin = (int) FitScreenUtil.getAutoSize(0,"height");
        int rightMargin = (int) FitScreenUtil.getAutoSize(20,"width");
        int bottomMargin = (int) FitScreenUtil.getAutoSize(50,"height");
        // -2 is the platform WRAP_CONTENT value, so each label is as wide as its text plus
        // padding, while its height is fixed at the scaled value.
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(-2, tvHeight);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        lp.rightMargin = rightMargin;
        lp.bottomMargin = bottomMargin;
        int lp1 = (int) FitScreenUtil.getAutoSize(20,"width");
        int rp = (int) FitScreenUtil.getAutoSize(20,"width");
        tv.setPadding(lp1,0,rp,0);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        tv.setText("阶段任务");
        tv.setTextColor(getActivity().getResources().getColor(R.color.textColor_gray1));
        // The size is given in raw pixels because textSize has already been scaled; using sp here
        // would scale it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        tv.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_yellow1));
    }
}
