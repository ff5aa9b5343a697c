/*
 * Shows a timing tip over a blood-sugar task view when the task is opened before its scheduled
 * time. The constructor loads today's meal-guard records through the archive DAO. addView then
 * works out a show time for the task name from today's diet times and compares it with the current
 * hour and minute. If now is earlier, it inflates a tip layout that blurs the given view, adds it
 * to the parent and returns true; otherwise it returns false.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.todaytask.TaskTimePointUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;

public class MaskUtil {
	/**
	 * Codes for the morning, lunch and dinner guard records, read by index in this order in the
	 * constructor.
	 */
	private String[] eatSaveTimes = {"AI-00001236","AI-00001237","AI-00001238"};
	private Activity context;
	private CustArchiveValueOldDao custArchiveValueOldDao;
	/**
	 * showTime is a field, so a model name that matches no case keeps the value from this
	 * instance's previous call, or "" on the first call.
	 */
	String showTime="";

	String eatSaveMorningTime = null;
	String eatSaveLunchTime = null;
	String eatSaveDinnerTime = null;
	
	/**
	 * Computed once per instance. Indices 0, 1 and 2 serve as the base times for the breakfast,
	 * lunch and dinner cases in addView.
	 */
	String[] todayDietTimes = new TaskTimePointUtil().getTodayDietTimes();

	public MaskUtil(Activity context) {
		this.context = context;
		custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
		
		// A SQLException stops the remaining queries, and any times already read are kept.
		try {
			CustArchiveValueOld queryToadyByCode = custArchiveValueOldDao.queryToadyByCode(eatSaveTimes[0]);
			if (queryToadyByCode != null) {
				// format4 keeps only the clock time of the record's measure date, which getString
				// puts into the after-meal messages.
				eatSaveMorningTime = DateUtil.format4(queryToadyByCode.getMeasureDate()) ;
			}
			
			CustArchiveValueOld queryToadyByCode2 = custArchiveValueOldDao.queryToadyByCode(eatSaveTimes[1]);
			if (queryToadyByCode2 != null) {
				eatSaveLunchTime = DateUtil.format4(queryToadyByCode2.getMeasureDate()) ;
			}
			CustArchiveValueOld queryToadyByCode3 = custArchiveValueOldDao.queryToadyByCode(eatSaveTimes[2]);
			if (queryToadyByCode3 != null) {
				eatSaveDinnerTime = DateUtil.format4(queryToadyByCode3.getMeasureDate()) ;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

	public boolean addView(View parentview,String modelName,View parallel) {
		switch (modelName) {
		case "空腹":
			// Times are shifted from the diet times. For example, with breakfast at 07:30, fasting
			// becomes 3 hours earlier at 04:30 and after-breakfast becomes 90 minutes later at
			// 09:00. Bedtime is dinner plus 150 minutes, so 18:00 gives 20:30.
			showTime=DateUtil.format4(DateUtil.getTimeByHour(
							DateUtil.parse4(todayDietTimes[0]), -3));
			break;
		case "早餐把关":
			showTime="07:00";
			break;
		case "早餐后":
			showTime=DateUtil.format4(DateUtil.getTimeByMinute(
							DateUtil.parse4(todayDietTimes[0]), 90));
			break;
		case "午餐前":
			showTime=DateUtil.format4(DateUtil.getTimeByHour(
							DateUtil.parse4(todayDietTimes[1]), -2));
			break;
		case "午餐把关":
			showTime=DateUtil.format4(DateUtil.getTimeByHour(
							DateUtil.parse4(todayDietTimes[1]), -1));
			break;
		case "午餐后":
			showTime=DateUtil.format4(DateUtil.getTimeByMinute(
							DateUtil.parse4(todayDietTimes[1]), 90));
			break;
		case "晚餐前":
			showTime=DateUtil.format4(DateUtil.getTimeByHour(
							DateUtil.parse4(todayDietTimes[2]), -1));
			break;
		case "晚餐把关":
			showTime=DateUtil.format4(DateUtil.getTimeByHour(
							DateUtil.parse4(todayDietTimes[2]), -1));
			break;
		case "晚餐后":
			showTime=DateUtil.format4(DateUtil.getTimeByMinute(
							DateUtil.parse4(todayDietTimes[2]), 90));
			break;
		case "副食指导":
			showTime=DateUtil.format4(DateUtil.parse4(todayDietTimes[2])) ;
			break;
		case "睡前":
			showTime=DateUtil.format4(DateUtil.getTimeByMinute(
							DateUtil.parse4(todayDietTimes[2]), 150));
			break;
		case "夜间":
			showTime="23:00";
			break;
		default:

			break;
		}

		if (!TextUtils.isEmpty(showTime)) {
			Date time = DateUtil.parse4(showTime);
			// Now is formatted and reparsed so that only hour and minute are compared against
			// time. If they are equal, no overlay is added.
			Date date = DateUtil.parse4(DateUtil.format4(new Date()));

			if (date.before(time)) {// 不需要测血糖
				// parentview must be a RelativeLayout or the cast fails.
				final RelativeLayout rl = (RelativeLayout) parentview;
				final View viewMasking = context.getLayoutInflater().inflate(
						R.layout.include_time_tip_bloodsuger, null);
				Button btn_time_bpknow = (Button) viewMasking
						.findViewById(R.id.btn_time_bpknow);
				Button btn_todo_now = (Button) viewMasking
						.findViewById(R.id.btn_todo_now);
				// This button simply removes the overlay from the parent.
				btn_todo_now.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						rl.removeView(viewMasking);
					}
				});
				// This button casts context to NewTaskTreeActivity, so MaskUtil must be built with
				// that activity, or clicking throws a ClassCastException.
				btn_time_bpknow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((NewTaskTreeActivity) context).getdL_toadyTask().closeDrawer(5);
					}
				});

				JustifyTextView jtv_content_text = (JustifyTextView) viewMasking
						.findViewById(R.id.jtv_content_text);
				BlurringView bv_time_bpblur = (BlurringView) viewMasking
						.findViewById(R.id.bv_time_bpblur);
				jtv_content_text.setText(getString(modelName));
				// The blur is drawn from the parallel view that was passed in, not from the
				// parent.
				bv_time_bpblur.setBlurredView(parallel);
				rl.addView(viewMasking);

				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds the tip text: a base request to measure at the task's start time from
	 * TaskTimePointUtil. After-meal models get a prefix naming today's guard-tool time when one
	 * was recorded, and 副食指导 gets a fixed message instead. Names with no case, or with an empty
	 * case, keep the base text.
	 */
	private String getString(String model){
		TaskTimePointUtil taskTimePointUtil = new TaskTimePointUtil();
		String taskStartTime = taskTimePointUtil.getTaskStartTime(model);
		String s;
		
		s = "请您【"+taskStartTime+"】测量"+model+"血糖";
		
		switch (model) {
		case "早餐后":
			if (!TextUtils.isEmpty(eatSaveMorningTime)) {
				s = "您【"+eatSaveMorningTime+"】使用的早餐把关工具,"+s;
			}
			break;
		case "午餐后":
			if (!TextUtils.isEmpty(eatSaveLunchTime)) {
				s = "您【"+eatSaveLunchTime+"】使用的午餐把关工具,"+s;
			}
			break;
		case "晚餐后":
			if (!TextUtils.isEmpty(eatSaveDinnerTime)) {
				s = "您【"+eatSaveDinnerTime+"】使用的晚餐把关工具,"+s;
			}
			break;
		case "副食指导":
			s = "您还没到\n使用副食指导的时间";
			break;
		case "空腹":
		case "睡前":
		case "夜间":
		case "早餐把关":
		case "午餐把关":
		case "晚餐把关":
		case "早餐前":
		case "午餐前":
		case "晚餐前":
			break;
		}
		return s;
	}
}
