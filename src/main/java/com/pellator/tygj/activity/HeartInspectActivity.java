/*
 * Shows the heart checks (heart rate, ECG, echocardiogram) in a swipeable Gallery. Choosing an
 * item swaps the matching fragment into the heart container and refreshes the check-cycle advice
 * below it. The project name from the intent picks the starting item. The intent's scoreCode is
 * spent once: on the first finished check a fragment reports through onAdviseChange, a score popup
 * appears and the code is cleared. The title bar's right button opens the record screen, and
 * activity results go to whichever fragment currently fills the container.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectGalleryAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.inspect_project.fragment.HeartECGFragment;
import com.pellator.tygj.inspect_project.fragment.HeartRateFragment;
import com.pellator.tygj.inspect_project.fragment.HeartUCGFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HeartInspectActivity extends AutoLayoutActivity implements
		TitleBar.RightClickListener, OnAdviseChangeListener {
	private TextView tv_advise1;
	private TextView tv_cycle1;
	private LinearLayout layout_advise1;
	/**
	 * Kept as a field so onDestroy can dismiss a popup still showing when the activity goes away.
	 */
	private PopupWindow popupWindow;
	private InspectGalleryAdapter adapter;
	private List<String> nameList;
	/**
	 * Score code from the intent. It is non-empty only until the first finished check, after which
	 * onAdviseChange sets it to null, so later reports show no popup.
	 */
	public String scoreCode;
	private String intentProjectName;// 传递过来的项目名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heart_inspect);
		Intent intent = getIntent();
		scoreCode = intent.getStringExtra("scoreCode");
		intentProjectName=intent.getStringExtra("projectName");
		initView();
	}

	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, -1, 0);
	}

	private void initView() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
		tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
		layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
		titleBar.setRightClickListener(this);
		initGallery();
	}

	/**
	 * 检查项目滑动切换
	 */
	private void initGallery() {
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		// The order of these names must match the indices used in setSelection below; the same
		// strings are also matched in switchFragment and onAdviseChange.
		String[] names = { "心率","心电图", "超声心动图" };
		nameList = Arrays.asList(names);
		adapter = new InspectGalleryAdapter(this, nameList);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setPosition(position);
				// The list entry at the selected position, not the view's text, drives both the
				// fragment swap and the advice lookup.
				switchFragment(nameList.get(position));
				setAdvise(nameList.get(position));

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		//如果传递过来了项目的名字，就显示相应的项
		if("心率".equals(intentProjectName)){
			gallery.setSelection(0);
		}else if("心电图".equals(intentProjectName)){
			gallery.setSelection(1);
		}else if("超声心动图".equals(intentProjectName)){
			gallery.setSelection(2);
		}else {
			// A missing or unknown project name falls back to the first item, heart rate. The
			// selection listener above loads the fragment and advice for whichever item is chosen.
			gallery.setSelection(0);
		}
	}

	/**
	 * 切换添加“检测项目”Fragment
	 * 
	 * @param inspectName
	 */
	private void switchFragment(String inspectName) {
		// Stays null for a name outside the three cases, and then the container is left unchanged.
		BaseInspectFragment fragment = null;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (inspectName) {
		case "心率":
			fragment = new HeartRateFragment();
			break;
		case "心电图":
			// The ECG and echocardiogram fragments receive the item name; the heart-rate fragment
			// is built without it.
			fragment = new HeartECGFragment(inspectName);
			break;
		case "超声心动图":
			fragment = new HeartUCGFragment(inspectName);
			break;

		default:
			break;
		}
		if (fragment != null) {
			// Registered before the commit so the fragment can report a finished check back
			// through onAdviseChange.
			fragment.setOnAdviseChangeListener(this);
			// Replace drops the previous check's fragment, so every switch creates a fresh
			// instance.
			transaction.replace(R.id.fragmentLayout_heart, fragment);
			transaction.commit();
		}
	}

	@Override
	public void onClickRight() {
		Intent intent = new Intent(this, HeartInspectRecordActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragmentLayout_heart);
		// Results go to the fragment now in the heart container, i.e. the one most recently
		// swapped in.
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAdviseChange(String name) {
		String title = "";
		// The title becomes non-empty only while a score code is pending and the name is one of
		// the three checks; otherwise no popup is made.
		if (!TextUtils.isEmpty(scoreCode) && "心率".equals(name)) {
			title = "完成心率的检测";
		} else if (!TextUtils.isEmpty(scoreCode) && "心电图".equals(name)) {
			title = "完成心电图的检测";
		} else if (!TextUtils.isEmpty(scoreCode) && "超声心动图".equals(name)) {
			title = "完成超声心动图的检测";
		}
		if (!TextUtils.isEmpty(title)) {
			popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1, title);
			scoreCode = null;
		}
		// Advice is refreshed after every report, with or without a popup.
		setAdvise(name);
		SyncBaseDataUtil.sendSynMsg(7);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 设置检测周期和建议说明
	 */
	private void setAdvise(String name) {
		InspectInfoUtil inspectUtil = InspectManager.getInspectUtil();
		// 获取各种检查的时间周期
		Map<String, InspectInfoBean> inspectMap1 = inspectUtil
				.getOneInspectMap(name);
		// The advice row is shown only if the map for this name is non-empty and also holds a bean
		// under that same name key.
		if (inspectMap1 == null || inspectMap1.size() == 0) {
			layout_advise1.setVisibility(View.GONE);
		} else {
			layout_advise1.setVisibility(View.VISIBLE);
			InspectInfoBean bean = inspectMap1.get(name);
			setAdviseTxt(layout_advise1, tv_advise1, tv_cycle1, bean, name);
		}
	}

	private void setAdviseTxt(LinearLayout layout_advise, TextView tv_advise1,
			TextView tv_cycle1, InspectInfoBean bean, String inspectName) {
		if (bean == null) {
			layout_advise.setVisibility(View.GONE);
			return;
		}
		layout_advise.setVisibility(View.VISIBLE);
		String cycle = bean.getCycle();
		String condition = bean.getCondition();
		if (!TextUtils.isEmpty(cycle) && !TextUtils.isEmpty(condition)) {
			tv_cycle1.setText(cycle);
			// The cycle's second part is the interval and its first part the count. For example,
			// "1次/3天" gives "由于您<condition>，建议您每3天检测1次<name>".
			String[] split = cycle.split("/");
			tv_advise1.setText("由于您" + condition + "，建议您每" + split[1]
					+ "检测" + split[0] + inspectName);
		} else {
			// An empty cycle or condition hides the whole advice row rather than showing partial
			// text.
			layout_advise.setVisibility(View.GONE);
		}
	}
}
