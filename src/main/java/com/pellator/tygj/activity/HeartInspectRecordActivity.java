/*
 * Record screen for heart checks, with two tabs, data and pictures, each backed by a fragment in
 * one shared container. Both fragments are added up front and afterwards only shown or hidden, so
 * switching tabs keeps each fragment's state. A tab tap updates the underline and text colours,
 * then calls showFragment.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.inspect_project.recordFragment.HeartDataRecordFragment;
import com.pellator.tygj.inspect_project.recordFragment.HeartPictureRecordFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

/**
 * 心脏检查记录Activity
 *
 */
public class HeartInspectRecordActivity extends AutoLayoutActivity implements
		View.OnClickListener {

	private TextView tv_data;
	private TextView tv_picture;
	private View line_data;
	private View line_picture;
	/**
	 * Both fields are set in initFragment, either found by tag or newly created, and showFragment
	 * needs both to be non-null.
	 */
	private HeartDataRecordFragment fragmentData;
	private HeartPictureRecordFragment fragmentPicture;

	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(HeartInspectRecordActivity.this);
		StatusBarUtil.setColor(HeartInspectRecordActivity.this, -1, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heart_record);
		initView();
		initFragment();
	}

	private void initFragment() {
		FragmentManager manager = getSupportFragmentManager();
		// After recreation the fragment manager already holds the tagged fragments; reusing them
		// instead of adding new ones avoids two copies of each in the container.
		fragmentData = (HeartDataRecordFragment) manager.findFragmentByTag("data");
		fragmentPicture = (HeartPictureRecordFragment) manager.findFragmentByTag("picture");
		if (fragmentData != null && fragmentPicture != null) {
			// When the fragments are restored, the screen starts again on the data tab.
			showFragment(0);
			return;
		}
		FragmentTransaction transaction = manager.beginTransaction();
		fragmentData = new HeartDataRecordFragment();
		fragmentPicture = new HeartPictureRecordFragment();
		// The tags "data" and "picture" are how the lookups at the top of this method find these
		// fragments after recreation.
		transaction.add(R.id.frameLayout_heart, fragmentData, "data");
		transaction.add(R.id.frameLayout_heart, fragmentPicture, "picture");
		// Hidden in the same transaction that adds it, so only the data tab is visible at first.
		transaction.hide(fragmentPicture);
		transaction.commit();
	}

	private void initView() {
		tv_data = (TextView) findViewById(R.id.tv_title_data);
		tv_picture = (TextView) findViewById(R.id.tv_title_picture);
		line_data = findViewById(R.id.title_line_data);
		line_picture = findViewById(R.id.title_line_picture);

		tv_data.setOnClickListener(this);
		tv_picture.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_data:
			line_data.setVisibility(View.VISIBLE);
			line_picture.setVisibility(View.GONE);
			tv_data.setTextColor(getResources().getColor(R.color.textColor_blue3));
			tv_picture.setTextColor(getResources().getColor(R.color.textColor_gray1));
			showFragment(0);
			break;
		case R.id.tv_title_picture:
			line_data.setVisibility(View.GONE);
			line_picture.setVisibility(View.VISIBLE);
			tv_data.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_picture.setTextColor(getResources().getColor(R.color.textColor_blue3));
			showFragment(1);
			break;
		default:
			break;
		}
	}

	/**
	 * A type of 0 shows data, and any other value shows pictures. Hiding and showing in one
	 * transaction means the two fragments are never visible together.
	 */
	private void showFragment(int type) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		if(type==0){
			transaction.hide(fragmentPicture);
			transaction.show(fragmentData);
		}else{
			transaction.hide(fragmentData);
			transaction.show(fragmentPicture);
		}
		transaction.commit();
	}

}
