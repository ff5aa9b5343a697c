/*
 * Displays one medicine's details, passed in as the Serializable extra "medicationDetails" and
 * filled in once at creation. Empty text fields fall back to the prompt "请遵医嘱！". The product's
 * type decides whether the four dosage rows and their titles are shown at all. Name, model and
 * instructions are set for every type.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class MedicationInformationActivity extends AutoLayoutActivity {

    private ProductProperty medicationDetailsBean;
    private TextView tv_medicationName,tv_medicationStandard,tv_medicationDosage,tv_medicationTimes,tv_medicationTime;
    private TextView tv_medicationDosageForMost, tv_medicationDosage_title, tv_medicationTimes_title, tv_medicationTime_title, tv_medicationDosageForMost_title;
    private TextView tv_medicationInstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_information);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initData() {
        // Fallback for any empty or null text field below, and for a missing maximum dosage.
        String string="请遵医嘱！";
        medicationDetailsBean = (ProductProperty) getIntent().getSerializableExtra("medicationDetails");
        // Without the extra nothing is filled in, and the views keep whatever the layout gives
        // them.
        if(medicationDetailsBean!=null){
            tv_medicationName.setText(medicationDetailsBean.getName());
            tv_medicationStandard.setText(TextUtils.isEmpty(medicationDetailsBean.getModel()) ? string : medicationDetailsBean.getModel());

            Integer isShow = medicationDetailsBean.getType();
            // Types 0 and 1 show the dosage rows and their titles. Every other type hides all
            // eight of these views in the else branch.
            if (1 == isShow || isShow == 0) {
                tv_medicationDosage_title.setVisibility(View.VISIBLE);
                tv_medicationTimes_title.setVisibility(View.VISIBLE);
                tv_medicationTime_title.setVisibility(View.VISIBLE);
                tv_medicationDosageForMost_title.setVisibility(View.VISIBLE);

                tv_medicationDosage.setVisibility(View.VISIBLE);
                tv_medicationTimes.setVisibility(View.VISIBLE);
                tv_medicationTime.setVisibility(View.VISIBLE);
                tv_medicationDosageForMost.setVisibility(View.VISIBLE);

                tv_medicationDosage.setText(TextUtils.isEmpty(medicationDetailsBean.getCurrentDosage()) ? string : medicationDetailsBean.getCurrentDosage());
                tv_medicationTimes.setText(TextUtils.isEmpty(medicationDetailsBean.getMedicationTimes()) ? string : medicationDetailsBean.getMedicationTimes());
                tv_medicationTime.setText(TextUtils.isEmpty(medicationDetailsBean.getCorrectOption()) ? string : medicationDetailsBean.getCorrectOption());

                Double mostDosage = medicationDetailsBean.getMostDosage();
                if (mostDosage != null) {
                    // The number and the unit are joined with no space, so 2.5 and "mg" display as
                    // "2.5mg". Double's toString keeps ".0" on whole numbers, so 2 shows as
                    // "2.0mg".
                    tv_medicationDosageForMost.setText(mostDosage+medicationDetailsBean.getUnitCapacity());
                } else {
                    tv_medicationDosageForMost.setText(string);
                }
            }else{
                //Type不为0或1时，界面无需显示服药相关字段
                tv_medicationDosage.setVisibility(View.GONE);
                tv_medicationTimes.setVisibility(View.GONE);
                tv_medicationTime.setVisibility(View.GONE);
                tv_medicationDosageForMost.setVisibility(View.GONE);

                tv_medicationDosage_title.setVisibility(View.GONE);
                tv_medicationTimes_title.setVisibility(View.GONE);
                tv_medicationTime_title.setVisibility(View.GONE);
                tv_medicationDosageForMost_title.setVisibility(View.GONE);
            }

            // Set for every type and, unlike the fields above, with no fallback prompt.
            tv_medicationInstruction.setText(medicationDetailsBean.getMedicationInstruction());
        }

    }

    /**
     * Looks up every view that initData writes to, so it has to run before initData in onCreate.
     */
    private void initView() {
        tv_medicationName = (TextView) findViewById(R.id.tv_medicationName);
        tv_medicationStandard = (TextView) findViewById(R.id.tv_medicationStandard);
        tv_medicationDosage = (TextView) findViewById(R.id.tv_medicationDosage);
        tv_medicationTimes = (TextView) findViewById(R.id.tv_medicationTimes);
        tv_medicationTime = (TextView) findViewById(R.id.tv_medicationTime);

        tv_medicationDosageForMost = (TextView) findViewById(R.id.tv_medicationDosageForMost);
        tv_medicationDosage_title= (TextView) findViewById(R.id.tv_medicationDosage_title);
        tv_medicationTimes_title= (TextView) findViewById(R.id.tv_medicationTimes_title);
        tv_medicationTime_title= (TextView) findViewById(R.id.tv_medicationTime_title);
        tv_medicationDosageForMost_title= (TextView) findViewById(R.id.tv_medicationDosageForMost_title);
        tv_medicationInstruction = (TextView) findViewById(R.id.tv_medicationInstruction);
    }
}
