/*
 * Shows the consultation screen and sends taps on its rows to other screens. The new-consult row
 * has its own anonymous listener that opens NewConsultActivity. The two chart rows and two doctor
 * rows share this activity's onClick, which picks the target screen by view id. Listeners can only
 * be attached once setContentView has inflated the layout, which is why onCreate calls initView
 * after it.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.StatusBarUtil;

/**
 * des:我的咨询
 */
public class MyConsultActivity extends AutoLayoutActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consult);
        // Must follow setContentView, since findViewById looks up views in the inflated layout and
        // would return null before it.
        initView();
    }

    private void initView() {
        RelativeLayout rl_new_consult = (RelativeLayout) findViewById(R.id.rl_new_consult);
        rl_new_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyConsultActivity.this, NewConsultActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout rl_doctor1 = (RelativeLayout) findViewById(R.id.rl_doctor1);
        RelativeLayout rl_chart1 = (RelativeLayout) findViewById(R.id.rl_chart1);
        RelativeLayout rl_chart2 = (RelativeLayout) findViewById(R.id.rl_chart2);
        RelativeLayout rl_doctor2 = (RelativeLayout) findViewById(R.id.rl_doctor2);

        // All four rows share this activity as their listener, so onClick must tell them apart by
        // view id.
        rl_chart1.setOnClickListener(this);
        rl_chart2.setOnClickListener(this);
        rl_doctor1.setOnClickListener(this);
        rl_doctor2.setOnClickListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        // Paints the status bar white and overrides the base hook without calling super.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        // Starts as null so a view id matching no case falls to default and nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            // Both chart rows open ChartActivity and both doctor rows open
            // DoctorIntroduceActivity, with no extras, so the two rows of each kind lead to the
            // same screen.
            case R.id.rl_chart1:
                intent = new Intent(this, ChartActivity.class);
                break;
            case R.id.rl_doctor1:
                intent = new Intent(this, DoctorIntroduceActivity.class);
                break;
            case R.id.rl_chart2:
                intent = new Intent(this, ChartActivity.class);
                break;
            case R.id.rl_doctor2:
                intent = new Intent(this, DoctorIntroduceActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }
}
