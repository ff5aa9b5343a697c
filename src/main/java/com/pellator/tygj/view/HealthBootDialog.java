/*
 * Shows a dialog built from the dialog_health_boot layout and fills three of its lists: two
 * living-habit grids backed by empty lists, and a system-lesion list with two fixed entries.
 * onCreate sets the content view, then looks up the views, then attaches adapters. findViewById
 * only finds the views after setContentView, and initData needs the views found by initView.
 * issueTitle and issueDesc are only stored.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.HaveDiseaseAdapter;
import com.pellator.tygj.adapter.LivingHabitAdapter;
import com.pellator.tygj.adapter.MyIssue;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.SystemLesionAdapter;
import com.pellator.tygj.util.MistakesEntity;

import java.util.ArrayList;
import java.util.List;

public class HealthBootDialog extends Dialog {

    private HaveDiseaseAdapter potentialDiseaseAdapter,haveDiseaseAdapter;
    private MyListView mhlv_potential_disease,mhlv_current_disease;
    private MyListView mhlv_system_lesion;
    private SystemLesionAdapter systemLesionAdapter;

    private Context context;
    private MostHeightGridView mhgv_living_habit , mhgv_indicator_abnormal;
    private LivingHabitAdapter livingHabitAdapter,indicatorAbnormalAdapter;
    private String issueTitle,issueDesc;


    public HealthBootDialog(
            Context context,
            String issueTitle,//话题
            String issueDesc//左侧描述
    ){
        // Only this constructor applies R.style.FullScreenDialog and sets the context field. The
        // other constructors leave context null, and initData hands that field to every adapter it
        // creates.
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.issueTitle = issueTitle;
        this.issueDesc = issueDesc;
    }


    public HealthBootDialog(Context context) {
        super(context);
    }

    public HealthBootDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HealthBootDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_health_boot);
        initView();
        initData();
    }

    private void initData() {
        // 生活习惯标签数据
        List<MistakesEntity> mList = new ArrayList<>();
        // The lists start empty, so the grids show no items until data is added to them.
        livingHabitAdapter = new LivingHabitAdapter(context,mList,3);
        mhgv_living_habit.setAdapter(livingHabitAdapter);

        List<MistakesEntity> indicatorAbnormalData = new ArrayList<>();
        indicatorAbnormalAdapter = new LivingHabitAdapter(context,indicatorAbnormalData,3);
        mhgv_indicator_abnormal.setAdapter(indicatorAbnormalAdapter);


        // 系统病变
        List<MyIssue> emergencyList = new ArrayList<>();
        // Each fixed entry holds display text with <br> breaks, the number 4 and a label.
        emergencyList.add(new MyIssue("大血管堵塞50-70%<br>涉及：心、脑",4,"脑部"));
        emergencyList.add(new MyIssue("微血管病变4/6期<br>涉及：眼、肾",4,"脑部"));
        systemLesionAdapter = new SystemLesionAdapter(context,emergencyList);
        mhlv_system_lesion.setAdapter(systemLesionAdapter);

    }

    private void initView() {
        mhgv_living_habit = (MostHeightGridView) findViewById(R.id.mhgv_living_habit_c);
        mhgv_indicator_abnormal = (MostHeightGridView) findViewById(R.id.mhgv_indicator_abnormal);

        mhlv_system_lesion = (MyListView) findViewById(R.id.mhlv_system_lesion);

        mhlv_current_disease = (MyListView) findViewById(R.id.mhlv_current_disease);
        mhlv_potential_disease = (MyListView) findViewById(R.id.mhlv_potential_disease);

    }
}
