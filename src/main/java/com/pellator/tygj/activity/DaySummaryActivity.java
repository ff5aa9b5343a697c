/*
 * Three tab headers sit above a ViewPager whose pages come from SummaryAdapter. Clicking a header
 * container moves the pager to page 0, 1 or 2. The page change listener then calls
 * setCurrentBackground with the matching header text, which recolors all headers and shows only
 * that header's underline. The header highlight follows only page selections, so a swipe and a
 * click update it the same way.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SummaryAdapter;

import java.util.ArrayList;
import java.util.List;

public class DaySummaryActivity extends FragmentActivity implements View.OnClickListener{
	private ViewPager vp_viewpager;
	private RelativeLayout rl_daysummary;
	private RelativeLayout rl_interactive_answers;
	private RelativeLayout rl_myhabit;
	private TextView tv_daysummary;
	private TextView tv_interactive_answers;
	private TextView tv_myhabit;
	private View v_daysummary_line;
	private View v_interactive_answers_line;
	private View v_myhabit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_summary);
		vp_viewpager=(ViewPager) findViewById(R.id.vp_viewpager);
		rl_daysummary=(RelativeLayout) findViewById(R.id.rl_daysummary);
		rl_interactive_answers=(RelativeLayout) findViewById(R.id.rl_interactive_answers);
		rl_myhabit=(RelativeLayout) findViewById(R.id.rl_myhabit);
		tv_daysummary=(TextView) findViewById(R.id.tv_daysummary);
		tv_interactive_answers=(TextView) findViewById(R.id.tv_interactive_answers);
		tv_myhabit=(TextView) findViewById(R.id.tv_myhabit);
		v_daysummary_line=findViewById(R.id.v_daysummary_line);
		v_interactive_answers_line=findViewById(R.id.v_interactive_answers_line);
		v_myhabit=findViewById(R.id.v_myhabit);
		rl_daysummary.setOnClickListener(this);
		rl_interactive_answers.setOnClickListener(this);
		rl_myhabit.setOnClickListener(this);
		List list=new ArrayList();
		list.add(View.inflate(this, R.layout.tab_daysummary, null));
		list.add(View.inflate(this, R.layout.activity_register, null));
		list.add(View.inflate(this, R.layout.activity_my_center, null));
		SummaryAdapter adapter=new SummaryAdapter(getSupportFragmentManager(),this);
		vp_viewpager.setAdapter(adapter);
		// onPageSelected is not fired for the page shown when the adapter is first set, so the
		// starting header look comes from the layout.
		vp_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Positions 0 to 2 map to the three headers; any other position leaves the
				// highlight unchanged.
				switch(position)
				{
				case 0:
					setCurrentBackground(tv_daysummary);
					break;
				case 1:
					setCurrentBackground(tv_interactive_answers);
					break;
				case 2:
					setCurrentBackground(tv_myhabit);
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	/**
	 * Resets all three headers to the unselected color and hides all underlines. It then shows
	 * only the underline matching v's id and gives v the selected color. v must be a TextView
	 * because of the final cast.
	 */
	private void setCurrentBackground(View v){
		tv_daysummary.setTextColor(Color.parseColor("#a3c0bf"));
		tv_interactive_answers.setTextColor(Color.parseColor("#a3c0bf"));
		tv_myhabit.setTextColor(Color.parseColor("#a3c0bf"));
		// GONE and VISIBLE are static View constants reached through the instance v.
		v_daysummary_line.setVisibility(v.GONE);
		v_interactive_answers_line.setVisibility(v.GONE);
		v_myhabit.setVisibility(v.GONE);
		switch(v.getId()){
		case R.id.tv_daysummary:
			v_daysummary_line.setVisibility(v.VISIBLE);
			break;
		case R.id.tv_interactive_answers:
			v_interactive_answers_line.setVisibility(v.VISIBLE);
			break;
		case R.id.tv_myhabit:
			v_myhabit.setVisibility(v.VISIBLE);
			break;
		
			
		}
		
		((TextView)v).setTextColor(Color.parseColor("#6c9190"));
	}
	@Override
	public void onClick(View v) {
		// Clicking the header already shown does not fire onPageSelected, so the highlight stays
		// as it was.
		switch(v.getId()){
		case R.id.rl_daysummary:
			vp_viewpager.setCurrentItem(0);
			break;
		case R.id.rl_interactive_answers:
			vp_viewpager.setCurrentItem(1);
			break;
		case R.id.rl_myhabit:
			vp_viewpager.setCurrentItem(2);
			break;
		
		}
		
	}
}
