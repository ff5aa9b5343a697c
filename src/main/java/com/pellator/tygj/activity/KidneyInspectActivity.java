/*
 * Shows the kidney checks as a horizontal gallery of five item names. Selecting an item marks it
 * in the adapter, replaces the fragment container with that item's fragment and refreshes the
 * advice banner from InspectManager's data. The incoming projectName chooses the first selection.
 * Fragments report changes back through onAdviseChange, which may show a score popup once and then
 * refreshes the advice. The title bar's right button opens the record list, and activity results
 * are forwarded to the fragment shown.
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
import com.pellator.tygj.inspect_project.fragment.KidneyDJZFragment;
import com.pellator.tygj.inspect_project.fragment.KidneyKFFragment;
import com.pellator.tygj.inspect_project.fragment.KidneySCCFragment;
import com.pellator.tygj.inspect_project.fragment.KidneyUMAFragment;
import com.pellator.tygj.inspect_project.fragment.KidneyURTFragment;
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

/**
 * 肾脏检查
 */
public class KidneyInspectActivity extends AutoLayoutActivity implements
		OnAdviseChangeListener, View.OnClickListener ,TitleBar.RightClickListener{

	/**
	 * Its order must match the indexes passed to setSelection in initGally.
	 */
	private List<String> nameList;
	private TextView tv_advise1,tv_cycle1;
	private LinearLayout layout_advise1;
	private InspectGalleryAdapter adapter;
	/**
	 * Kept so onDestroy can dismiss the popup and not leak its window.
	 */
	private PopupWindow popupWindow;
	private String intentProjectName;
	public String scoreCode; //分数报告编码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kidney_inspect);
		Intent intent = this.getIntent();
		scoreCode= intent.getStringExtra("scoreCode");
		intentProjectName = intent.getStringExtra("projectName");
		initView();
	}

	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, 0xffffffff, 0);
	}

	//设置医嘱
	private void setAdvise(String inspectName){
		InspectInfoUtil inspectUtil = InspectManager.getInspectUtil();
		Map<String, InspectInfoBean> inspectMap = inspectUtil.getOneInspectMap(inspectName);
		// Hides the banner when there is no entry for the item or when its cycle or condition is
		// empty.
		if (inspectMap == null || inspectMap.size() == 0) {
			layout_advise1.setVisibility(View.GONE);
		}else{
			InspectInfoBean inspectInfoBean = inspectMap.get(inspectName);
			if (inspectInfoBean == null) {
				layout_advise1.setVisibility(View.GONE);
				return ;
			}
			String cycle = inspectInfoBean.getCycle();
			String condition = inspectInfoBean.getCondition();
			if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
				layout_advise1.setVisibility(View.GONE);
			}else{
				layout_advise1.setVisibility(View.VISIBLE);
				tv_cycle1.setText(cycle);
				// The cycle must contain a slash, or div[1] throws; e.g. "2/6个月" gives count "2"
				// and period "6个月", so the advice says to test 2 times every 6个月.
				String[] div = cycle.split("/");
				tv_advise1.setText("由于您"+condition+"，建议您每"+div[1]+"检测"+div[0]+inspectName);
			}
		}
	}
	
	private void initView() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
		tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
		layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
		titleBar.setRightClickListener(this);
		initGally();
	}

	private void initGally() {
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		String[] names = new String[] { "尿微量白蛋白", "尿蛋白", "肾功能", "肾脏超声", "电解质" };
		nameList = Arrays.asList(names);
		adapter = new InspectGalleryAdapter(this, nameList);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setPosition(position);
				switchFragment(nameList.get(position));
				setAdvise(nameList.get(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Names match the array order, so the selected index equals the name's position; an
		// unknown or missing name falls back to 0. The selection fires the listener above, which
		// loads the first fragment.
		if ("尿微量白蛋白".equals(intentProjectName)) {
			gallery.setSelection(0);
		}else if ("尿蛋白".equals(intentProjectName)) {
			gallery.setSelection(1);
		}else if ("肾功能".equals(intentProjectName)) {
			gallery.setSelection(2);
		}else if ("肾脏超声".equals(intentProjectName)) {
			gallery.setSelection(3);
		}else if ("电解质".equals(intentProjectName)) {
			gallery.setSelection(4);
		}else{
			gallery.setSelection(0);
		}
		
	}

	private void switchFragment(String inspectName) {
		BaseInspectFragment fragment = null;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (inspectName) {
		case "尿微量白蛋白":
			fragment = new KidneyUMAFragment();
			break;
		case "尿蛋白":
			fragment = new KidneyURTFragment();
			break;
		case "肾功能":
			fragment = new KidneyKFFragment();
			break;
		case "肾脏超声":
			// Only the ultrasound and electrolyte fragments receive the item name in their
			// constructor.
			fragment = new KidneySCCFragment(inspectName);
			break;
		case "电解质":
			fragment = new KidneyDJZFragment(inspectName);
			break;
		default:
			break;
		}
		// A name with no case leaves the current fragment in place.
		if (fragment != null) {
			// The listener is attached before the replace, so the new fragment can report back as
			// soon as it is live.
			fragment.setOnAdviseChangeListener(this);
			transaction.replace(R.id.fragmentLayout_kidney, fragment);
			transaction.commit();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onClickRight() {
		Intent intent = new Intent(KidneyInspectActivity.this,
				KidneyInspectRecordActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_left_out);
	}

	@Override
	public void onAdviseChange(String name) {
		String title="";
		// Each title is built only while scoreCode is set, so without a code no popup is shown.
		if ("尿微量白蛋白".equals(name)&&!TextUtils.isEmpty(scoreCode)) {
			title = "完成尿微量白蛋白的检测";
		}else if ("尿蛋白".equals(name)&&!TextUtils.isEmpty(scoreCode)) {
			title = "完成尿蛋白的检测";
		}else if ("肾功能".equals(name)&&!TextUtils.isEmpty(scoreCode)) {
			title = "完成肾功能的检测";
		}else if ("肾脏超声".equals(name)&&!TextUtils.isEmpty(scoreCode)) {
			title = "完成肾脏超声的检测";
		}else if ("电解质".equals(name)&&!TextUtils.isEmpty(scoreCode)) {
			title = "完成电解质的检测";
		}
		if (!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(scoreCode)) {
			CustomScoreUtil customScoreUtil = new CustomScoreUtil();
			popupWindow = customScoreUtil.handlerScore(this, scoreCode, 1, title);
			// Clearing the code makes the score popup appear at most once per activity instance.
			scoreCode=null;
		}
		setAdvise(name);
		// Sends a sync message with code 7 on every advice change, whether or not a popup was
		// shown.
		SyncBaseDataUtil.sendSynMsg(7);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.fragmentLayout_kidney);
		// Passes results on to whatever fragment currently fills the kidney container, since it
		// started the request.
		findFragmentById.onActivityResult(requestCode, resultCode, data);
	}
}
