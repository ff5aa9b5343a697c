/*
 * Shows a layout with a SlidingMenu attached to the activity, using R.layout.layout_sliding_above
 * as the menu content. onCreate sets the content view before initSlidingMenu configures the menu
 * and attaches it. onClick shows a toast and opens the menu.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.slidingmenuview.SlidingMenu;

public class SlidingMenuActivity extends AutoLayoutActivity {
	private  SlidingMenu mySlidingMenu;

	private DrawerLayout drawerLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sliding_menu);
		initView();
		initSlidingMenu();
	}

	private void initSlidingMenu() {
		// The settings below are applied before attachToActivity and setMenu attach the menu and
		// its content to this activity.
		mySlidingMenu=new SlidingMenu(this);
		mySlidingMenu.setMode(1);

		mySlidingMenu.setTouchModeAbove(1);
		mySlidingMenu.setTouchModeBehind(1);
		mySlidingMenu.setBehindOffset(200);

		// A color resource is passed where the shadow drawable is expected.
		mySlidingMenu.setShadowDrawable(R.color.pink);
		mySlidingMenu.setShadowWidth(10);
		mySlidingMenu.setFadeEnabled(false);
		mySlidingMenu.attachToActivity(this,1);
		   mySlidingMenu.setMenu(R.layout.layout_sliding_above);
		mySlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
			@Override
			public void onClosed() {
				// Only logs when the menu closes.
				Log.i("TAG","FFF");
			}
		});



	}

	private void initView() {

	}
	public void onClick(View view){
		ToastUtil.showToastShort("点击事件");
		// mySlidingMenu is set in onCreate, so this must not run before onCreate has finished.
		mySlidingMenu.showMenu();

	}
}
