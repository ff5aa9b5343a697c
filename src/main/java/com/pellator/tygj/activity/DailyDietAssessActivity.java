/*
 * Builds a daily diet assessment page made of six collapsible sections, one for each label in
 * setAllAssessInfo. Each section is inflated from the same child layout. An assessment util chosen
 * by the label fills it, and the section is added in array order. The meat, vegetable and oil-salt
 * utils also receive a taboo food string, which is loaded once from PlateEducationDao and cached
 * in the activity. Every section starts collapsed, and its arrow row toggles the detail area and
 * swaps the arrow image.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.PlateEducationDao;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.util.CerealsPercentageUtil;
import com.pellator.tygj.util.MeatAssessUtil;
import com.pellator.tygj.util.NonStapleFoodAssessUtil;
import com.pellator.tygj.util.OilSaltAssessUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StapleFoodAssessEverydayUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.VegetablesAssessUtil;
import com.pellator.tygj.utilLogic.plate.PlateEducationImpl;

import java.sql.SQLException;
import java.util.List;

public class DailyDietAssessActivity extends AutoLayoutActivity {

	private LinearLayout ll_addTotalDietAssess;
	private String taboo;
	/**
	 * Makes getTabooFoodNames run only for the first section built by this activity instance;
	 * later sections reuse the cached taboo string.
	 */
	private boolean isFirstGetTaboo=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_diet_assess);
		initView();
		initData();
	}
	
	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE,
				0);
	}

	private void initData(){
		setAllAssessInfo();
	}
	
	private void setAllAssessInfo(){
		// The array order sets the section order on screen, and each label must equal one branch
		// in setEveryDietAssess, or its section is added without any util filling it.
		final String str[] ={"主食量","粗细粮比例","肉类","蔬菜","其它副食","油盐"};
		// Clearing first keeps a repeated call from stacking a second set of sections.
		ll_addTotalDietAssess.removeAllViews();
		for (int i = 0; i < str.length; i++) {
			
			View projectView = setEveryDietAssess(str[i]);
			ll_addTotalDietAssess.addView(projectView);
		}
	}
	
	private void initView(){
		ll_addTotalDietAssess=(LinearLayout)findViewById(R.id.ll_addTotalDietAssess);
	}
	
	private View setEveryDietAssess(String name){
		
		// Inflating with the parent but without attaching gives the child the parent's layout
		// params; setAllAssessInfo adds it afterwards.
		View parentView =getLayoutInflater().inflate(R.layout.layout_everyday_diet_assess_childproject,ll_addTotalDietAssess,false);
		if(isFirstGetTaboo){
			taboo = getTabooFoodNames();
			isFirstGetTaboo=false;
		}
		if("主食量".equals(name)){
			new StapleFoodAssessEverydayUtil(this, parentView);
		}else if ("粗细粮比例".equals(name)) {
			new CerealsPercentageUtil(this, parentView);
		}else if ("肉类".equals(name)) {
			new MeatAssessUtil(this, parentView,taboo);
		}else if ("蔬菜".equals(name)) {
			new VegetablesAssessUtil(this, parentView,taboo);
		}else if ("其它副食".equals(name)) {
			new NonStapleFoodAssessUtil(this, parentView);
		}else if ("油盐".equals(name)) {
			new OilSaltAssessUtil(this, parentView,taboo);
		}
		LinearLayout ll_arrow=(LinearLayout)parentView.findViewById(R.id.ll_arrow_dietAssess);
		final LinearLayout rL_addAssessInfo =(LinearLayout)parentView.findViewById(R.id.ll_addFoodInfoAssess);
		final TextView tv_arrow=(TextView)parentView.findViewById(R.id.tv_arrow_dietAssess);
		// Every section starts collapsed, with the detail area hidden until the arrow is tapped.
		rL_addAssessInfo.setVisibility(View.GONE);
		ll_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 0 is View.VISIBLE, so an INVISIBLE area counts as collapsed and is shown on the
				// next tap.
				if(rL_addAssessInfo.getVisibility() == 0){
					rL_addAssessInfo.setVisibility(View.GONE);
					tv_arrow.setBackgroundResource(R.drawable.img_health_status_open);
				}else{
					rL_addAssessInfo.setVisibility(View.VISIBLE);
					tv_arrow.setBackgroundResource(R.drawable.img_health_status_close);
				}
			}
		});
		return parentView;
	}
	
	private String getTabooFoodNames(){
		PlateEducationDao plateEducationDao= DaoManager.getDao(PlateEducationDao.class, App.mApp.getApplicationContext());
		List<PlateEducation> myList = null;
		if (plateEducationDao != null) {
			try {
				// Reads the plate education rows for age type 0 only.
				myList = plateEducationDao.getAllPlateEducationsByAgeType(0);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// An empty string is returned when the DAO is null, the query throws, or no taboo names
		// are found.
		String tabooFoodNames = "";
		if (myList != null && myList.size() > 0) {
			PlateEducationImpl plateEducation = new PlateEducationImpl();
			List<PlateEducation> tabooList = plateEducation.forbiddenMeatWay(myList);
			if (tabooList != null && tabooList.size() > 0) {
				for (PlateEducation bean : tabooList) {
					if(bean != null && !TextUtils.isEmpty(bean.getTabooNameList())){
						// Names are joined with no separator: two entries "A" and "B" yield "AB".
						tabooFoodNames += bean.getTabooNameList();
					}
				}
			}
		}
		return tabooFoodNames;
	}
	
}
