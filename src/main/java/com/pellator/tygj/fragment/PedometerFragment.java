/*
 * Builds the pedometer screen: initViews looks up the step circle, date, suggestion, history icon,
 * histogram and effective-step label. initListener then makes the history icon open
 * StepHistoryActivity and the effective-step label open an explanatory dialog.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.StepHistoryActivity;
import com.pellator.tygj.view.HealthWarningDialog;
import com.pellator.tygj.view.PedometerHistogramView;
import com.pellator.tygj.view.StepCircleView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计步器类
 */
public class PedometerFragment extends Fragment {

	private StepCircleView myCircleView;// 完成效果控件
	private TextView tv_current_date;// 当前日期
	private TextView tv_suggest;// 建议
	private ImageView iv_step_history;// 步行历史
	private PedometerHistogramView phv_exercise;// 运动直方图
	private TextView tv_effective_step;// 有效运动目标

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// With a null parent, the root layout attributes of fragment_pedometer are not resolved
		// against a container.
		View view = inflater.inflate(R.layout.fragment_pedometer, null);
		initViews(view);
		// Must follow initViews, because the listeners are attached to fields it assigns.
		initListener();
		return view;
	}
	private void initListener() {
		iv_step_history.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳到步数历史界面
				Intent intent=new Intent(getActivity(),StepHistoryActivity.class);
				startActivity(intent);
			}
		});
		tv_effective_step.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//弹出有效运动目标弹出窗
				HealthWarningDialog dialog = new HealthWarningDialog(getActivity(), "有效运动目标", "研究显示，持续6分钟" +
						"以上的中等到高强度的有氧运动，才具有降糖效果。" +
						"本软件只针对有效步数进行统计，" +
						"即统计至少持续6分钟的步数，并且步行期间停顿不超过2分钟。");
				// The dialog says only steps from walks of at least 6 minutes, with pauses no
				// longer than 2 minutes, are counted.
				dialog.show();
			}
		});
	}
	private void initViews(View view) {
		tv_effective_step = (TextView) view.findViewById(R.id.tv_effective_step);
		myCircleView = (StepCircleView) view.findViewById(R.id.myCircleView);
		tv_current_date = (TextView) view.findViewById(R.id.tv_current_date);
		tv_suggest = (TextView) view.findViewById(R.id.tv_suggest);
		iv_step_history = (ImageView) view.findViewById(R.id.iv_step_history);
		phv_exercise = (PedometerHistogramView) view.findViewById(R.id.phv_exercise);

	}
	/** 获取当前日期 */
	private String getTodayDate() {
		// Formats the current time as yyyy-MM-dd in the default time zone; a new SimpleDateFormat
		// per call avoids sharing that non-thread-safe class.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}


}
