/*
 * Serves as the inspection-plan hub, with a grid of twelve check categories and tiles for blood
 * pressure, blood glucose, body measures and the full plan list. Each of these opens its own
 * activity with the slide_right_in/slide_left_out transition. initView routes the tiles to this
 * activity's onClick and builds the grid, whose clicks are dispatched by the label text shown in
 * the cell. The title bar's right button opens InputExplainActivity. The status bar gets dark text
 * in onCreate and a white colour in setStatusBarColor.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.AdapterGridViewInspectionPlan;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 进查计划
 *
 */

public class InspectionPlanActivity extends AutoLayoutActivity implements View.OnClickListener {
    private TitleBar titleBar;
    //查看所有计划
    private RelativeLayout rl_allPlan;
    //各项检查gridview
    private GridView gv_inspection_plan;
    //血压录入
    private LinearLayout ll_blood_pressure;
    //血糖录入
    private RelativeLayout layout_BloodGlucose;
    //身体质量录入
    private LinearLayout ll_body;
    //各项检查名称
    private String[] name = new String[]{"糖化", "血脂", "骨密度", "尿酸", "肾", "眼", "足", "心", "脑", "血常规","胃镜", "神经"};
    private int[] resId = new int[]{R.drawable.icon_saccharify, R.drawable.icon_blood_fat, R.drawable.icon_bone_density
            , R.drawable.icon_ua, R.drawable.icon_kidney, R.drawable.icon_eye, R.drawable.icon_foot, R.drawable.icon_heart
            , R.drawable.icon_brain, R.drawable.icon_blood_routine, R.drawable.icon_gastroscope, R.drawable.icon_nerve};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_plan);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        //进查说明
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(InspectionPlanActivity.this, InputExplainActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        gv_inspection_plan = (GridView) findViewById(R.id.gv_inspection_plan);
        ll_blood_pressure = (LinearLayout) findViewById(R.id.ll_blood_pressure);
        layout_BloodGlucose = (RelativeLayout) findViewById(R.id.layout_BloodGlucose);
        rl_allPlan = (RelativeLayout) findViewById(R.id.rl_inspection_plan);
        //血压
        ll_blood_pressure.setOnClickListener(this);
        //身体质量录入
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        ll_body.setOnClickListener(this);
        //血糖录入
        layout_BloodGlucose.setOnClickListener(this);
        //查看所有计划
        rl_allPlan.setOnClickListener(this);
        initGridView();
    }

    /**
     * 初始化各项检查gridview
     */
    private void initGridView() {
        Map<String, Integer> gvMap = new HashMap<String, Integer>();
        for (int i = 0; i < name.length; i++) {
            // Pairs are copied index by index, so a resId array shorter than name throws
            // ArrayIndexOutOfBoundsException here. A repeated label would keep only its last icon
            // in the map.
            gvMap.put(name[i], resId[i]);
        }
        AdapterGridViewInspectionPlan adapter = new AdapterGridViewInspectionPlan(gvMap, name, this);
        gv_inspection_plan.setAdapter(adapter);

        gv_inspection_plan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target is chosen by the text in the clicked cell's name_text view, not by
                // position, so that text must equal one of the labels compared below.
                TextView tvName = (TextView) view.findViewById(R.id.name_text);
                String imageName = tvName.getText().toString().trim();
                Intent intent = null;
                // An empty label, or one with no matching branch, leaves intent null and the click
                // does nothing.
                if (!TextUtils.isEmpty(imageName)) {
                    if (imageName.equals("糖化")) {
                        intent = new Intent(InspectionPlanActivity.this, HBA1CInspectActivity.class);
                    } else if (imageName.equals("血脂")) {
                        intent = new Intent(InspectionPlanActivity.this, BFInspectActivity.class);
                    } else if (imageName.equals("骨密度")) {
                        intent = new Intent(InspectionPlanActivity.this, BMDInspectActivity.class);
                    } else if (imageName.equals("尿酸")) {
                        intent = new Intent(InspectionPlanActivity.this, UAInspectActivity.class);
                    } else if (imageName.equals("肾")) {
                        intent = new Intent(InspectionPlanActivity.this, KidneyInspectActivity.class);
                    } else if (imageName.equals("眼")) {
                        intent = new Intent(InspectionPlanActivity.this, EyeInspectActivity.class);
                    } else if (imageName.equals("足")) {
                        intent = new Intent(InspectionPlanActivity.this, FootInspectActivity.class);
                    } else if (imageName.equals("心")) {
                        intent = new Intent(InspectionPlanActivity.this, HeartInspectActivity.class);
                    } else if (imageName.equals("脑")) {
                        intent = new Intent(InspectionPlanActivity.this, BrainInspectActivity.class);
                    }else if (imageName.equals("血常规")) {
                        intent = new Intent(InspectionPlanActivity.this, CBCInspectActivity.class);
                    } else if (imageName.equals("胃镜")) {
                    	 // Both '胃镜' and '神经' open NerveInspectActivity, and the titleName extra
                    	 // is the only difference between the two intents.
                    	 intent = new Intent(InspectionPlanActivity.this, NerveInspectActivity.class);
                    	 intent.putExtra("titleName", "胃镜");
                    } else if (imageName.equals("神经")) {
                    	 intent = new Intent(InspectionPlanActivity.this, NerveInspectActivity.class);
                    	 intent.putExtra("titleName", "神经");
                    }  
                    
                    if (intent != null) {
                        startActivity(intent);
                        // overridePendingTransition takes effect only when called right after
                        // startActivity, so the order of these two calls matters.
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }
                }
            }
        });
    }

    @Override
    protected void setStatusBarColor() {
        // Sets the white bar colour that pairs with the dark status-bar text requested in
        // onCreate.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Dispatches on the clicked tile's id, and the four cases match the listeners registered
        // in initView. Any other id leaves intent null, so nothing starts.
        switch (v.getId()) {
            case R.id.ll_blood_pressure:
                intent = new Intent(this, BloodPressureActivity.class);
                break;
            case R.id.layout_BloodGlucose:
                intent = new Intent(this, BloodSugarInputActivity.class);
                break;
            case R.id.ll_body:
                intent = new Intent(this, BodyTypeActivity.class);
                break;
            case R.id.rl_inspection_plan:
                intent = new Intent(this, InspectNearThreeMonthPlanActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

}
