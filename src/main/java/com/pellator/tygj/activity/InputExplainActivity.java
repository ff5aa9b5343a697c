/*
 * A static page that only inflates the input explanation layout; it holds no state and sets no
 * listeners.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

/**
 * 输入说明页面
 *
 */
public class InputExplainActivity extends AutoLayoutActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_explain);
	}

}
