/*
 * Sets up three side-by-side wheel lists for the waist picker: whole numbers 50 to 250, a single
 * separator entry, and digits 0 to 9. All three share one LineConfig whose ratio is 0.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.pickerview.WheelListView;
import com.pellator.tygj.view.pickerview.common.LineConfig;

import java.util.ArrayList;

/**
 * 健康建档  腰围滚轮选择页面
 */
public class BasisFileSelectableActivity extends AutoLayoutActivity {

    private WheelListView wlvWaistLineLeft;
    private WheelListView wlvWaistLineMiddle;
    private WheelListView wlvWaistLineRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_file_selectable);
        wlvWaistLineLeft = findViewById(R.id.wlv_waist_line_left);
        wlvWaistLineMiddle = findViewById(R.id.wlv_waist_line_middle);
        wlvWaistLineRight = findViewById(R.id.wlv_waist_line_right);
        initWaistLineView();
    }

    private void initWaistLineView() {
        ArrayList<String> list1 = new ArrayList<>();
        // The middle wheel holds only this one entry, so it cannot turn to any other value.
        String value1[] = {"\\."};
        String value2[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        // Inclusive bounds give 201 entries, "50" through "250".
        for (int i = 50; i <= 250; i++) {
            list1.add(String.valueOf(i));
        }
        // One LineConfig instance is passed to all three wheels, so a change to it affects each of
        // them.
        LineConfig lineConfig = new LineConfig();
        lineConfig.setRatio(0.0f);
        wlvWaistLineLeft.setItems(list1, 40);
        wlvWaistLineLeft.setLineConfig(lineConfig);
        wlvWaistLineMiddle.setItems(value1, 0);
        wlvWaistLineMiddle.setLineConfig(lineConfig);
        wlvWaistLineRight.setItems(value2, 0);
        wlvWaistLineRight.setLineConfig(lineConfig);
    }



}
