/*
 * Shows a diet-assessment screen whose save button opens DailyDietAssessActivity, and holds the
 * logic that fills one container with collapsible assessment rows, one per fixed diet category.
 * setAllAssessInfo clears that container and asks setEveryDietAssess for a row per category name.
 * setEveryDietAssess hands each row to a category-specific util class. The meat, vegetable and
 * oil/salt rows also get a taboo-food string, which getTabooFoodNames reads from the database once
 * and caches in a field. Row building reads ll_addTotalDietAssess, so it needs initView to have
 * run first.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DailyDietAssessActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.PlateEducationDao;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.util.CerealsPercentageUtil;
import com.pellator.tygj.util.MeatAssessUtil;
import com.pellator.tygj.util.NonStapleFoodAssessUtil;
import com.pellator.tygj.util.OilSaltAssessUtil;
import com.pellator.tygj.util.StapleFoodAssessEverydayUtil;
import com.pellator.tygj.util.VegetablesAssessUtil;
import com.pellator.tygj.utilLogic.plate.PlateEducationImpl;

import java.sql.SQLException;
import java.util.List;

public class AAAMyTestFragment extends Fragment {
	private Activity context;

	private LinearLayout ll_addTotalDietAssess;

	private RelativeLayout rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_aaamy_test, container, false);
		context = getActivity();
		initData();
		initView(view);
		return view;
	}

	/**
	 * Rebuilds the container from scratch, so calling it again replaces the rows instead of adding
	 * duplicates. Rows appear in the order of the name array.
	 */
	private void setAllAssessInfo() {
		String [] projectDietName= {"主食量","粗细粮比例","肉类","蔬菜","其它副食","油盐"};
		ll_addTotalDietAssess.removeAllViews();
		for(String aProjectDietName: projectDietName){
			View projectView = setEveryDietAssess(aProjectDietName);
			ll_addTotalDietAssess.addView(projectView);
		}
		
	}

	/**
	 * Caches getTabooFoodNames' result. It holds a real value only after the first row is built,
	 * when isFirstGetTaboo flips to false.
	 */
	private String taboo;
	private boolean isFirstGetTaboo = true;
	//添加一个饮食项目的评估项
	private View setEveryDietAssess(final String name) {
		// The container is passed only so the row's layout params are resolved. Because
		// attachToRoot is false, the caller must add the returned view itself.
		final View parentView =context.getLayoutInflater().inflate(R.layout.layout_everyday_diet_assess_childproject, ll_addTotalDietAssess,false);
		
		// The database query runs once per fragment instance, however many rows are built or
		// rebuilt.
		if(isFirstGetTaboo) {
			taboo = getTabooFoodNames();
			isFirstGetTaboo = false;
		}
		// Each util is constructed with the row view and fills it as it sees fit. A name outside
		// these six gets no util, and its row keeps only the inflated layout.
		if("主食量".equals(name)) {
			new StapleFoodAssessEverydayUtil(context, parentView);
		} else if("粗细粮比例".equals(name)) {
			new CerealsPercentageUtil(context, parentView);
		}else if("肉类".equals(name)) {
			new MeatAssessUtil(context, parentView,taboo);
		}else if("蔬菜".equals(name)) {
			new VegetablesAssessUtil(context, parentView,taboo);
		}else if("其它副食".equals(name)) {
			new NonStapleFoodAssessUtil(context, parentView);
		}else if("油盐".equals(name)) {
			new OilSaltAssessUtil(context, parentView,taboo);
		}
		
		final LinearLayout ll_arrow = (LinearLayout) parentView.findViewById(R.id.ll_arrow_dietAssess);
		final LinearLayout rL_addAssessInfo = (LinearLayout) parentView.findViewById(R.id.ll_addFoodInfoAssess);

		final TextView tv_arrow = (TextView) parentView.findViewById(R.id.tv_arrow_dietAssess);

		// Rows start collapsed, so the arrow drawable in the layout should match the collapsed
		// state.
		rL_addAssessInfo.setVisibility(View.GONE);

		ll_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the detail area and swaps the arrow to match: visible becomes GONE with
				// the down arrow, anything else becomes VISIBLE with the up arrow.
				if (rL_addAssessInfo.getVisibility() == View.VISIBLE) {
					 rL_addAssessInfo.setVisibility(View.GONE);
					 tv_arrow.setBackgroundResource(R.drawable.diet_assess_arrow_down);
				} else {
					rL_addAssessInfo.setVisibility(View.VISIBLE);
					tv_arrow.setBackgroundResource(R.drawable.diet_assess_arrow_up);
				}
			}
		});
		
		return parentView;
	}
	

	
	/**获取饮食禁忌的名称字段**/
	private String getTabooFoodNames() {

		// Reads PlateEducation rows for age type 0. If the query throws, myList stays null and the
		// method returns an empty string.
		PlateEducationDao dao = null;
		List<PlateEducation> myList = null;
		dao = DaoManager.getDao(PlateEducationDao.class, App.mApp.getApplicationContext());
		try {
			myList = dao.getAllPlateEducationsByAgeType(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		String tabooFoodNames = "";
		if(myList != null  && myList.size()>0){

			//获取"是否有肉类禁忌"
			PlateEducationImpl plateEducation = new PlateEducationImpl();
			// forbiddenMeatWay narrows the rows to the taboo entries. Only those entries
			// contribute names.
			List<PlateEducation> tabooList = plateEducation.forbiddenMeatWay(myList);

			if(tabooList != null && tabooList.size() > 0) {//有禁忌
				for (PlateEducation bean : tabooList) {
					if(bean != null && ! TextUtils.isEmpty(bean.getTabooNameList())) {
						// Names are appended with no separator. For example, entries "A" and "B"
						// yield "AB", and null or empty entries are skipped.
						tabooFoodNames = tabooFoodNames + bean.getTabooNameList();
					}
				}
			}
		}

		return tabooFoodNames;

	}
	
	/**
	 * Has no body, so onCreateView's call before initView does nothing.
	 */
	private void initData() {

	}

	private void initView(View view) {
		Button btn = (Button) view.findViewById(R.id.btn_save_foodRecord);
		// rootView is stored but is not read anywhere in this class.
		rootView = (RelativeLayout) view.findViewById(R.id.rl_diet_assess_rootView);
		
		ll_addTotalDietAssess = (LinearLayout) view.findViewById(R.id.ll_addTotalDietAssess);
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the activity cached in onCreateView as the launch context.
				Intent intent = new Intent(AAAMyTestFragment.this.context, DailyDietAssessActivity.class);

				context.startActivity(intent);
			}
		});
	}

}
