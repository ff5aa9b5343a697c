/*
 * Shows a list of illnesses, pairing each name with one of eight images, and routes taps from it.
 * Tapping an item opens QuestionnaireActivity with that illness name, and the title bar's right
 * action opens RiskReportActivity. onCreate loads the names from a string array resource and
 * styles the status bar. initView then builds the name-to-image map and the adapter before it
 * wires the click handlers.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.AdapterRiskAssessList;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class RiskAssessActivity extends AutoLayoutActivity {

    private TitleBar mTitleBar;
    private ListView mListView;
    private Map<String, Integer> mMap;
    // 疾病名称资源文件
    private String[] illNames;
    // 疾病图片资源文件
    private final int[] illImages = {
            R.drawable.eye_image,
            R.drawable.brainbloodimage,
            R.drawable.high_ua,
            R.drawable.heart_image_ill,
            R.drawable.kidney_image,
            R.drawable.bone_image,
            R.drawable.tangniaobing_image,
            R.drawable.foot_image};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_assess);
        illNames = getResources().getStringArray(R.array.riskIllName);
        // 沉浸式状态栏，设置状态栏颜色及文字样式
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
    }

    private void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.titleBar);
        mListView = (ListView) findViewById(R.id.lv_riskAssess);
        // 将疾病名称和图片装入map中
        mMap = new HashMap<String, Integer>();
        // The loop runs over the image count, so the names array must hold at least eight entries
        // or this throws. If two names are the same, the map keeps only the last image for that
        // name.
        for (int i = 0; i < illImages.length; i++) {
            mMap.put(illNames[i], illImages[i]);
        }
        AdapterRiskAssessList adapter = new AdapterRiskAssessList(illNames, mMap, this);
        mListView.setAdapter(adapter);
        initClick();
    }

    private void initClick() {
        mTitleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(RiskAssessActivity.this, RiskReportActivity.class);
                startActivity(intent);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 将点击的疾病名称传送到问卷页（QuestionnaireActivity）
                Intent intent = new Intent(RiskAssessActivity.this, QuestionnaireActivity.class);
                // The list position is used as the index into illNames, the same array handed to
                // the adapter.
                intent.putExtra("illName", illNames[position]);
                startActivity(intent);
            }
        });
    }

}
