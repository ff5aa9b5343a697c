/*
 * Record screen with two tabs, data and pictures, each backed by its own fragment in one shared
 * container. Both fragments are added once under the tags "data" and "picture" and afterwards are
 * only shown or hidden, so each keeps its state while the user switches tabs. Tapping a tab title
 * moves the indicator line, recolours both titles and calls showFragment.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.inspect_project.recordFragment.FootDataRecordFragment;
import com.pellator.tygj.inspect_project.recordFragment.FootPictureRecordFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class FootInspectRecordActivity extends AutoLayoutActivity implements View.OnClickListener{

	/*标题部分*/
	private TextView tv_data,tv_picture;//数据，图片
	private View line_data,line_picture;//数据，图片对应的底部指示线
	
	/**
	 * Both fragment fields must be set before showFragment runs, since it hides and shows them
	 * directly.
	 */
	private FootDataRecordFragment fragmentData;
	private FootPictureRecordFragment fragmentPicture;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foot_inspect_record);
		initView();
		initFragment();
	}

	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}
	
	private void initView() {
		/*初始化标题顶部控件*/
		tv_data = findViewById(R.id.tv_title_data);
		tv_picture = findViewById(R.id.tv_title_picture);
		line_data = findViewById(R.id.title_line_data);
		line_picture = findViewById(R.id.title_line_picture);
		tv_data.setOnClickListener(this);
		tv_picture.setOnClickListener(this);
	}
	
	private void initFragment() {
		FragmentManager manager = getSupportFragmentManager();
		// After the activity is recreated the fragment manager still holds the tagged fragments,
		// so they are reused instead of being added a second time, and the data tab is shown.
		fragmentData = (FootDataRecordFragment) manager.findFragmentByTag("data");
		fragmentPicture = (FootPictureRecordFragment) manager.findFragmentByTag("picture");
		if (fragmentData != null && fragmentPicture != null) {
			showFragment(0);
			return;
		}
		FragmentTransaction transaction = manager.beginTransaction();
		fragmentData = new FootDataRecordFragment();
		fragmentPicture = new FootPictureRecordFragment();
		transaction.add(R.id.frameLayout_foot, fragmentData, "data");
		transaction.add(R.id.frameLayout_foot, fragmentPicture, "picture");
		// On a fresh start the data fragment stays visible and the picture one is hidden, matching
		// the data tab coming first.
		transaction.hide(fragmentPicture);
		transaction.commit();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.tv_title_data://点击了“数据”
			line_data.setVisibility(View.VISIBLE);
			line_picture.setVisibility(View.GONE);
			tv_data.setTextColor(getResources().getColor(R.color.textColor_blue3));
			tv_picture.setTextColor(getResources().getColor(R.color.textColor_gray1));
			showFragment(0);//显示数据
			break;
		case R.id.tv_title_picture://点击了“图片”
			line_data.setVisibility(View.GONE);
			line_picture.setVisibility(View.VISIBLE);
			tv_data.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_picture.setTextColor(getResources().getColor(R.color.textColor_blue3));
			showFragment(1);//显示图片
			break;
		}
	}
	
	/**
	 * 切换数据、图片的页面
	 * @param type 0为数据，其他为图片
	 */
	private void showFragment(int type) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Any type other than 0 selects the picture tab.
		if(type==0) {//切换到数据
			transaction.hide(fragmentPicture);
			transaction.show(fragmentData);
		} else {//切换到图片
			transaction.hide(fragmentData);
			transaction.show(fragmentPicture);
		}
		transaction.commit();
	}
}
