/*
 * Shows one of four foot examination pages, picked from a horizontal gallery, with a monitoring
 * advice block under it built from stored inspection info. The incoming intent may name the page
 * to open first and may carry a score code. Selecting a gallery item swaps in a new page fragment
 * and refreshes the advice. Each page fragment reports back through onAdviseChange, which opens a
 * scoring popup once while a score code is held and then clears the code. The title bar's right
 * button opens the record screen, and activity results are passed on to the page fragment held in
 * the container.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.pellator.tygj.inspect_project.fragment.FootCCFragment;
import com.pellator.tygj.inspect_project.fragment.FootCTFragment;
import com.pellator.tygj.inspect_project.fragment.FootHgzsFragment;
import com.pellator.tygj.inspect_project.fragment.FootZbjcFragment;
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
 * 足部检测
 */
public class FootInspectActivity extends AutoLayoutActivity implements OnAdviseChangeListener, TitleBar.RightClickListener {
	/**
	 * Gallery labels in display order; their positions 0 to 3 are the indexes chosen in
	 * initGally's selection chain, and the same strings are matched in switchFragment and
	 * onAdviseChange.
	 */
	private List<String> nameList;
	private InspectGalleryAdapter adapter;
	private LinearLayout layout_advise1;
	private String intentProjectName;
	private TextView tv_advise1;
	private TextView tv_cycle1;
	/**
	 * Last scoring popup opened by onAdviseChange, kept so onDestroy can dismiss it.
	 */
	private PopupWindow popupWindow;
	/**
	 * 由其他页面传入的评分编码，完成检测后用于评分
	 */
	public  String scoreCode ;


	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foot_inspect);
		Intent intent = getIntent();
		// Both extras may be absent: a missing projectName falls back to the first page, and a
		// missing scoreCode turns scoring off in onAdviseChange.
		scoreCode = intent.getStringExtra("scoreCode");
		intentProjectName = intent.getStringExtra("projectName");
		initView();
	}
	
	private void initView() {
		TitleBar titleBar = findViewById(R.id.titleBar);
		tv_advise1 = findViewById(R.id.tv_advise1);
		tv_cycle1 = findViewById(R.id.tv_cycle1);
		layout_advise1 = findViewById(R.id.layout_advise1);
		initGally();
		titleBar.setRightClickListener(this);
	}
	
	/*gallery初始化*/
	private void initGally() {
		Gallery gallery = (Gallery)findViewById(R.id.gallery);
		String[] names = {"足部检查","踝肱指数","下肢血管彩超","足X线检查/CT/MRI"};
		nameList = Arrays.asList(names);
		adapter = new InspectGalleryAdapter(this, nameList);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Each selection marks the item in the adapter, builds a new page for that name
				// and reloads the advice block, so the previous page's state is not kept.
				adapter.setPosition(position);
				switchFragment(nameList.get(position));
				setAdvise(nameList.get(position));//显示该项目的监测建议
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
				
			}
			
		});
		
		//根据传入的项目名称选中对应页面，默认展示足部检查的监测页面
		if ("足部检查".equals(intentProjectName)) {
			gallery.setSelection(0);
		} else if ("踝肱指数".equals(intentProjectName)) {
			gallery.setSelection(1);
		} else if ("下肢血管彩超".equals(intentProjectName)) {
			gallery.setSelection(2);
		} else if ("足X线检查/CT/MRI".equals(intentProjectName)) {
			gallery.setSelection(3);
		} else {
			gallery.setSelection(0);
		}
	}
	
	/**
	 * 切换监测项目
	 * @param inspectName  项目名称
	 */
	private void switchFragment(String inspectName){
		BaseInspectFragment fragment = null;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Names must match the gallery labels exactly; any other name leaves fragment null, and
		// the begun transaction is never committed.
		switch(inspectName){
	        case "足部检查":
	        	fragment = new FootZbjcFragment(inspectName);
	        	break;
        	case "踝肱指数":
        		fragment = new FootHgzsFragment(inspectName);
        		break;
        	case "下肢血管彩超":
        		fragment = new FootCCFragment(inspectName);
        		break;
        	case "足X线检查/CT/MRI":
        		fragment = new FootCTFragment(inspectName);
        		break;
	        default:
	            break;
		}
		if(fragment!=null){
			// The listener is attached before the page is shown so the page can report results
			// back to onAdviseChange.
			fragment.setOnAdviseChangeListener(this);
			// replace removes whatever page is in the container, so only one page is held there at
			// a time.
			transaction.replace(R.id.fragmentLayout_foot, fragment);
			transaction.commit();
		}
	}
	
	
	
	/**
	 * 设置建议
	 */
	private void setAdvise(String inspectName) {
		InspectInfoUtil inspectUtil = InspectManager.getInspectUtil();
		Map<String, InspectInfoBean> inspectMap = inspectUtil.getOneInspectMap(inspectName);
		// The advice block is hidden when there is no info for this name, no bean under the name,
		// or an empty cycle or condition.
		if (inspectMap!=null&&inspectMap.size()!=0) {
			InspectInfoBean bean = inspectMap.get(inspectName);
			if(bean == null){
				layout_advise1.setVisibility(View.GONE);
				return;
			}
			String cycle = bean.getCycle();
			String condition = bean.getCondition();
			if (TextUtils.isEmpty(cycle)||TextUtils.isEmpty(condition)) {
				layout_advise1.setVisibility(View.GONE);
			} else {
				layout_advise1.setVisibility(View.VISIBLE);
				tv_cycle1.setText(cycle);
				// cycle is read as count/period: for a cycle of "1次/年", split[0] is "1次" and
				// split[1] is "年", so the text reads "...建议您每年检测1次" followed by the project name.
				String[] split = cycle.split("/");
				String sb = "由于您" + condition + "，建议您每"
						+split[1] + "检测"
						+ split[0]  + inspectName ;
				tv_advise1.setText(sb);
			}

		} else {
			layout_advise1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 跳转到记录页面
	 */
	@Override
	public void onClickRight() {
		Intent intent = new Intent(this, FootInspectRecordActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	@Override
	public void onAdviseChange(String name) {
		String title = "";
		// A title is built only when a score code was passed in and the name is one of the four
		// labels; otherwise title stays empty and no popup is shown.
		if (!TextUtils.isEmpty(scoreCode)
				&& "足部检查".equals(name)) {
			title = "完成足部的检测" ;
		}else if(!TextUtils.isEmpty(scoreCode)
				&& "踝肱指数".equals(name)){
			title = "完成踝肱指数的检测" ;
		}
		else if(!TextUtils.isEmpty(scoreCode)
				&& "下肢血管彩超".equals(name)){
			title = "完成下肢血管彩超的检测" ;
		}
		else if(!TextUtils.isEmpty(scoreCode)
				&& "足X线检查/CT/MRI".equals(name)){
			title = "完成足X线检查/CT/MRI的检测" ;
		}
		if (!TextUtils.isEmpty(title)) {
			CustomScoreUtil handlerScore = new CustomScoreUtil();
			popupWindow = handlerScore.handlerScore(this, scoreCode,1, title);
			// Clearing the code means the popup appears at most once per score code, even if pages
			// report again later.
			scoreCode = null ;
		}
		setAdvise(name);
		// Advice is refreshed for the reporting page and a sync message is sent on every report,
		// whether or not a popup was shown.
		SyncBaseDataUtil.sendSynMsg(7);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the score popup if one was opened, so it does not outlive the activity's
		// window.
		if (popupWindow!=null) {
			popupWindow.dismiss();


		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the page currently held in the container so that page can
		// handle them.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentLayout_foot);
		fragment.onActivityResult(requestCode,resultCode,data);
	}
}
