/*
 * Builds the target-entry screen. It inflates a grid layout into the rL_myOtherAddView container
 * of the given parent view, replacing whatever that container held, and fills the grid from two
 * parallel arrays of labels and drawable ids. Tapping a cell reads the label shown in that cell
 * and maps it through a string switch to the Activity that records that indicator, then starts it
 * with a slide transition. All the work happens in the constructor, so the parent view must
 * already contain the container when the object is created.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BFInspectActivity;
import com.pellator.tygj.activity.BMDInspectActivity;
import com.pellator.tygj.activity.BloodPressureActivity;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.BodyTypeActivity;
import com.pellator.tygj.activity.BrainInspectActivity;
import com.pellator.tygj.activity.CBCInspectActivity;
import com.pellator.tygj.activity.EyeInspectActivity;
import com.pellator.tygj.activity.FootInspectActivity;
import com.pellator.tygj.activity.GgnInspectActivity;
import com.pellator.tygj.activity.GutInspectActivity;
import com.pellator.tygj.activity.HBA1CInspectActivity;
import com.pellator.tygj.activity.HCYActivity;
import com.pellator.tygj.activity.HeartInspectActivity;
import com.pellator.tygj.activity.KidneyInspectActivity;
import com.pellator.tygj.activity.NerveInspectActivity;
import com.pellator.tygj.activity.SCrInspectActivity;
import com.pellator.tygj.activity.StomachInspectActivity;
import com.pellator.tygj.activity.UAInspectActivity;
import com.pellator.tygj.adapter.AdapterGridViewInspectionPlan;

import java.util.HashMap;
import java.util.Map;

/**
 * 目标-指标录入工具类
 */
public class TargetInputUtil {
    /**
     * Host activity: it inflates the layout, serves as the Intent context, starts the chosen
     * screen and sets its transition.
     */
    private Activity context;
    private View parentView;
    private GridView myGridView;
    /**
     * Clicks are routed by the text shown in a cell, not by position, so each label here must
     * equal one case in startToActivity character for character. A label with no matching case
     * opens nothing.
     */
    private String[] targetNames = {"血糖", "血压", "体型", "糖化", "血脂","骨密度", "尿酸", "肾", "眼", "足", "心", "脑","血常规", "胃", "神经", "超敏C反应蛋白", "同型半胱氨酸", "肝功能", "肠道"};
    /**
     * Parallel to targetNames by index: entry i is the icon for label i. Both arrays must keep the
     * same order and length, or initGridView pairs the wrong icon or runs past the end of this
     * array.
     */
    private int[] targetImgId = {R.drawable.target_input_bs, R.drawable.target_input_bp, R.drawable.target_input_body,
            R.drawable.target_input_th, R.drawable.target_input_bf,R.drawable.target_input_bmd, R.drawable.target_input_ua, R.drawable.target_input_kidney,
            R.drawable.target_input_eye, R.drawable.target_input_foot, R.drawable.target_input_heart,R.drawable.target_input_brain,
            R.drawable.target_input_cbc, R.drawable.target_input_stomach, R.drawable.target_input_nerve, R.drawable.target_input_c,R.drawable.target_input_hcy,
            R.drawable.target_input_ggn, R.drawable.target_input_cd};

    public TargetInputUtil(Activity context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    private void initView() {
        // The container is looked up in the caller's view, so the parent must be the view that
        // holds rL_myOtherAddView.
        RelativeLayout addProjectView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
        //指标录入布局
        View projectLayout = context.getLayoutInflater().inflate(R.layout.layout_myother_target_input, addProjectView, false);
        // The grid is kept in a field so that initGridView, which runs next, can attach the
        // adapter and click listener to it.
        myGridView = (GridView) projectLayout.findViewById(R.id.gv_target_input);

        initGridView();
        // Clearing before adding leaves this layout as the container's only child, so building the
        // object again swaps the content instead of stacking a second copy. Inflating with
        // attachToRoot false lets the layout take the container's layout params while the attach
        // waits until this point.
        addProjectView.removeAllViews();
        addProjectView.addView(projectLayout);
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // Maps each label to its icon for the adapter. With duplicate labels the later icon would
        // win, since put overwrites; for example, i = 2 pairs the third label with
        // target_input_body.
        Map<String, Integer> imgMap = new HashMap<String, Integer>();
        for (int i = 0; i < targetNames.length; i++) {
            imgMap.put(targetNames[i], targetImgId[i]);
        }
        AdapterGridViewInspectionPlan adapter = new AdapterGridViewInspectionPlan(
                imgMap, targetNames, context);
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the cell's name_text view instead of indexing targetNames
                // by position, so routing depends on the adapter writing each label into that
                // TextView. trim drops surrounding spaces before matching.
                TextView tvName = (TextView) view.findViewById(R.id.name_text);
                String imageName = tvName.getText().toString().trim();
                startToActivity(imageName);
            }
        });
    }

    /**
     * 跳转到指定界面
     * @param imageName
     */
    private void startToActivity(String imageName) {
        // Null or empty text from a cell starts nothing.
        if (!TextUtils.isEmpty(imageName)) {
            Intent intent = null;
            // A String switch compares with equals, so only exact label matches select a screen;
            // for example, the fifth label in targetNames routes to BFInspectActivity.
            switch (imageName) {
                case "血糖":
                    intent = new Intent(context, BloodSugarInputActivity.class);
                    break;
                case "血压":
                    intent = new Intent(context, BloodPressureActivity.class);
                    break;
                case "体型":
                    intent = new Intent(context, BodyTypeActivity.class);
                    break;
                case "糖化":
                    intent = new Intent(context, HBA1CInspectActivity.class);
                    break;
                case "血脂":
                    intent = new Intent(context, BFInspectActivity.class);
                    break;
                case "骨密度":
                    intent = new Intent(context, BMDInspectActivity.class);
                    break;
                case "尿酸":
                    intent = new Intent(context, UAInspectActivity.class);
                    break;
                case "肾":
                    intent = new Intent(context, KidneyInspectActivity.class);
                    break;
                case "眼":
                    intent = new Intent(context, EyeInspectActivity.class);
                    break;
                case "足":
                    intent = new Intent(context, FootInspectActivity.class);
                    break;
                case "心":
                    intent = new Intent(context, HeartInspectActivity.class);
                    break;
                case "脑":
                    intent = new Intent(context, BrainInspectActivity.class);
                    break;
                case "血常规":
                    intent = new Intent(context, CBCInspectActivity.class);
                    break;
                case "胃":
                    intent = new Intent(context, StomachInspectActivity.class);
                    break;
                case "神经":
                    intent = new Intent(context, NerveInspectActivity.class);
                    break;
                case "超敏C反应蛋白":
                    intent = new Intent(context, SCrInspectActivity.class);
                    break;
                case "同型半胱氨酸":
                    intent = new Intent(context, HCYActivity.class);
                    break;
                case "肝功能":
                    intent = new Intent(context, GgnInspectActivity.class);
                    break;
                case "肠道":
                    intent = new Intent(context, GutInspectActivity.class);
                    break;
            }
            // intent stays null when no case matched, so an unknown label is ignored quietly
            // instead of starting an activity.
            if (intent != null) {
                context.startActivity(intent);
                // overridePendingTransition is called right after startActivity so that it applies
                // to the transition just started.
                context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        }
    }
}
