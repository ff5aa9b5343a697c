/*
 * Opens the history chart that matches a module label, with a right-in/left-out slide. Blood
 * sugar, weight and waist charts also get an "index" extra, and an empty or unknown label starts
 * nothing.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodPressureLineActivity;
import com.pellator.tygj.activity.BloodSugarChartVerticalActivity;
import com.pellator.tygj.activity.BodyTypeChartActivityNew;
import com.pellator.tygj.app.App;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;

//从模块内部跳转到历史图表
public class JumpToChartUtil {

	public void jumpTo(Activity context, String name) {

		if (!TextUtils.isEmpty(name)) {
			Intent intent = null;
			switch (name) {
			case "血糖":
				intent = new Intent(context, BloodSugarChartVerticalActivity.class);

				// 进行历史血糖图表的切换
				int index = 0;
				// The chart index comes from the days between App.getUserCreateItemDate() and now.
				// For example, 3 days gives 0, 10 days gives 1 and 30 days gives 2.
				int days = DateUtil.getBetweenDay(App.getUserCreateItemDate(), new Date());
				if (days < 7) {
					index = 0;
				} else if (days >= 7 && days < 28) {
					index = 1;
				} else {
					index = 2;
				}

				intent.putExtra("index", index);

				break;
			case "血压":
				intent = new Intent(context, BloodPressureLineActivity.class);				
				break;
			case "体重":
				intent = new Intent(context,
						BodyTypeChartActivityNew.class);
				// Weight and waist open the same body chart activity, and the index selects which
				// one it shows: 0 for weight, 1 for waist.
				intent.putExtra("index", 0);
				break;
			case "腰围":
				intent = new Intent(context,
						BodyTypeChartActivityNew.class);
				intent.putExtra("index", 1);
				break;
			}

			// Labels that match no case leave intent null, so no activity is started.
			if (null != intent) {
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
			}	
		}
	}

}
