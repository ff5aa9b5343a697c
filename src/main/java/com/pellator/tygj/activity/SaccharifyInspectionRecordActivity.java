/*
 * Builds twelve month labels for the current year, shows them in a dropdown, and mirrors the
 * chosen label in a text view. Tapping either that text view or the surrounding layout opens the
 * dropdown. getValue must run before initView, because the adapter and the first label read
 * itemsValue and calendar. Each selection moves the shared calendar to the last day of the chosen
 * month.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.TitleBar;

import java.util.Calendar;

/**
 * @Description: 血糖检查记录
 */
public class SaccharifyInspectionRecordActivity extends AutoLayoutActivity implements View.OnClickListener {
    private TitleBar titleBar;

    private RelativeLayout rl_bloodpresuretime_choose; // 布局
    private TextView tv_showbloodpresureSpinner; // 显示用

    /**
     * Created in getValue, read in initView and changed by every selection, so its date carries
     * over from one selection to the next.
     */
    private Calendar calendar;
    private Spinner bloodpresure_spinner_time; // spinner
    /**
     * Entry i is month i+1, which matches the zero-based Calendar.MONTH value i used in the
     * selection listener.
     */
    private String[] itemsValue; // spinner数组
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saccharify_record);

        getValue(); // 获取spinner数组值
        initView(); // 初始化界面
        initClick(); // 初始化点击事件

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 布局，用于点击出现spinner
        rl_bloodpresuretime_choose =(RelativeLayout) findViewById(R.id.rl_bloodpresuretime_choose);
        rl_bloodpresuretime_choose.setOnClickListener(this);

        // spinner本身
        bloodpresure_spinner_time =(Spinner) findViewById(R.id.bloodpresure_spinner_time);

        // 用一个textview来显示选择的日期
        tv_showbloodpresureSpinner =(TextView) findViewById(R.id.tv_showbloodpresureSpinner);

        //加入数组适配器，设定初始项
        SpinnerAdapter adapter=new SpinnerAdapter(SaccharifyInspectionRecordActivity.this,itemsValue); // itemsValue是spinner的数组
        bloodpresure_spinner_time.setAdapter(adapter);
        // Calendar.MONTH is zero-based, so March gives 2, which is the third entry.
        bloodpresure_spinner_time.setSelection(calendar.get(Calendar.MONTH));// 初始位置为当前月

        // 初始化spinner位置
        bloodpresure_spinner_time.setSelection(0);
        // Sets the label directly so it shows the first entry before any selection callback
        // arrives.
        tv_showbloodpresureSpinner.setText(itemsValue[0]);
    }

    /**
     * 主要是判断点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_showbloodpresureSpinner:
            case R.id.rl_bloodpresuretime_choose: // 点击布局触发spinner
                // performClick on a Spinner opens its popup, so both clickable areas act as the
                // dropdown's trigger.
                bloodpresure_spinner_time.performClick();
                break;
        }

    }

    /**
     * 生成当年1月到12月的spinner数组
     */
    public void getValue(){

        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        itemsValue=new String[12]; // 从一月到十二月
        for(int i=0;i<12;i++){
            // A year value Y gives labels running from Y年1月 to Y年12月.
            itemsValue[i] = year +"年"+(i+1)+"月"; // 英文月从0到11，所以换成中文1到12
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        tv_showbloodpresureSpinner.setOnClickListener(this);

        bloodpresure_spinner_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The position indexes itemsValue directly because the adapter was built from the
                // same array.
                tv_showbloodpresureSpinner.setText(itemsValue[position]); // 显示选择文字

                // Example for position 1: the month is set to February and the day to 1, then one
                // month is added to reach March 1, then one day is taken off to reach February 28
                // or 29. Starting from day 1 makes the month step land exactly on the first of the
                // next month. For December, January 1 of the next year steps back to December 31
                // of the same year.
                calendar.set(Calendar.MONTH, (position)); // 月为当前选择月
                calendar.set(Calendar.DAY_OF_MONTH, 1); // 日为1

                calendar.add(Calendar.MONTH, 1); // 进入下一个月
                calendar.add(Calendar.DAY_OF_MONTH, -1); // 即为选择最大日期

                // Holds the number of days in the selected month.
                int endtime = calendar.get(Calendar.DAY_OF_MONTH); // 拿出天（此处为月中最后一天）
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
