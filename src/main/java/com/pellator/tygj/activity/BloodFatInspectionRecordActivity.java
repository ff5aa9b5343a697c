/*
 * Lets the user pick one month of the current year from a spinner. getValue fills the calendar and
 * the twelve labels that initView needs, so it runs first; initClick then lets the label and its
 * row open the spinner. Each selection shows that month's label and moves the shared calendar to
 * the last day of the chosen month.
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

import java.util.Calendar;

/**
 * 血脂检查记录
 */
public class BloodFatInspectionRecordActivity extends AutoLayoutActivity
		implements View.OnClickListener {
	private Spinner bloodpresure_spinner_time;
	private TextView tv_showbloodpresureSpinner;
	private RelativeLayout rl_bloodpresuretime_choose;
	private String[] itemsValue;
	private Calendar calendar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bloodfat_record);
		getValue();
		initView();
		initClick();
	}
	private void initView() {
		rl_bloodpresuretime_choose=(RelativeLayout)findViewById(R.id.rl_bloodpresuretime_choose);
		rl_bloodpresuretime_choose.setOnClickListener(this);
		bloodpresure_spinner_time 
		= (Spinner) findViewById(R.id.bloodpresure_spinner_time);
		tv_showbloodpresureSpinner=(TextView)this.findViewById(R.id.tv_showbloodpresureSpinner);
		SpinnerAdapter adapter = new SpinnerAdapter(this,itemsValue);
		bloodpresure_spinner_time.setAdapter(adapter);
		// The selection ends at index 0, so the screen opens showing the first month's label.
		bloodpresure_spinner_time.setSelection(calendar.get(Calendar.MONTH));
		bloodpresure_spinner_time.setSelection(0);
		tv_showbloodpresureSpinner.setText(itemsValue[0]);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_showbloodpresureSpinner:
		case R.id.rl_bloodpresuretime_choose:
			// Both the label and its surrounding row open the spinner's dropdown.
			bloodpresure_spinner_time.performClick();
			break;
		default:
			break;
		}
		
	}
	public void getValue(){
		calendar=Calendar.getInstance();
		int currentYear=calendar.get(Calendar.YEAR);
		int currentMonth=calendar.get(Calendar.MONTH);
		itemsValue=new String[12];
		for(int i=0;i<12;i++){
			// Each label holds the current year and a 1-based month, so index 0 reads as month 1.
			itemsValue[i]=currentYear+"年"+(i+1)+"月";
		}

	}	
	private void initClick() {
		tv_showbloodpresureSpinner.setOnClickListener(this);
		bloodpresure_spinner_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				tv_showbloodpresureSpinner.setText(itemsValue[position]);
				calendar.set(Calendar.MONTH, position);
				// Day 1 is set before a month is added so the step cannot roll past the target
				// month. Moving one day back then gives the month's last day: February in a
				// non-leap year goes from Feb 1 to Mar 1 to Feb 28, so maxDay is 28.
				calendar.set(Calendar.DAY_OF_MONTH,1);
				calendar.add(Calendar.MONTH, 1);
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				int maxDay=calendar.get(Calendar.DAY_OF_MONTH);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}	
}
