/*
 * Inflates the assessment layout and puts it into the rL_myOtherAddView container of the given
 * parent view, replacing whatever that container held.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;

class MyNutritionAssessmentUtil {

	private Activity context;
	private View parentView;

	private MyListView mlv_assessment;

	public MyNutritionAssessmentUtil(Activity context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		initView();
	}

	private void initView() {
		RelativeLayout rL_addView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
		View view = context.getLayoutInflater().inflate(R.layout.layout_my_nutritionassessment, rL_addView, false);
		mlv_assessment = (MyListView) view.findViewById(R.id.mlv_assessment);
		initData();
		// The view is filled before the container is cleared, so the old content stays until the
		// new view is ready.
		rL_addView.removeAllViews();
		rL_addView.addView(view);
	}

	private void initData() {
	}

}
