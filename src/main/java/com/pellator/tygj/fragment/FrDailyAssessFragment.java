/*
 * Builds the daily diet assessment screen. onCreateView inflates the layout once, initView wires
 * the back button, and initData fills a vertical list with six category cards. Each card is
 * inflated and handed to a helper object that fills it in. The taboo food names are read from the
 * database once and passed to the meat, vegetable and oil-salt helpers. loadComparison then reads
 * recommended and actual values back from those helpers into a two-row grid, so every helper it
 * calls must be built before it runs.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.FrComparisonGVAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.PlateEducationDao;
import com.pellator.tygj.db.entity.FoodRecordComparisonEntity;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.util.CerealsPercentageUtil;
import com.pellator.tygj.util.MeatAssessUtil;
import com.pellator.tygj.util.NonStapleFoodAssessUtil;
import com.pellator.tygj.util.OilSaltAssessUtil;
import com.pellator.tygj.util.StapleFoodAssessEverydayUtil;
import com.pellator.tygj.util.VegetablesAssessUtil;
import com.pellator.tygj.utilLogic.plate.PlateEducationImpl;
import com.pellator.tygj.view.MostHeightGridView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 膳食评估详情
 */

public class FrDailyAssessFragment extends Fragment {
	private View view;
	
	private CerealsPercentageUtil cerealsPercentageUtil;
	private MeatAssessUtil meatAssessUtil;
	private NonStapleFoodAssessUtil nonStapleFoodAssessUtil;
	private OilSaltAssessUtil oilSaltAssessUtil;
	private VegetablesAssessUtil vegetablesAssessUtil;
	private Context context;
	private LinearLayout ll_addTotalDietAssess;
	private MostHeightGridView mgvFrDailyAssess;
	private FrComparisonGVAdapter comparisonGVAdapter;
	/**
	 * Makes the taboo database query run only for the first card this instance builds; later cards
	 * and later view recreations reuse the cached string.
	 */
	private boolean isFirstGetTaboo = true;
	private String taboo;
	private List<FoodRecordComparisonEntity> objects = new ArrayList<FoodRecordComparisonEntity>();

	public FrDailyAssessFragment() {
		super();
	}
	/**
	 * When true, initData hides the edit text view; nothing shown here sets it.
	 */
	private boolean isRelatives = false;
	private TextView tvFrDailyAssessEdit;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once per instance and reused, but initView and initData still run
		// on every call, so listeners and cards are rebuilt each time.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_fr_daily_assess, container, false);
		}
		context = getActivity();
		initView(view);
		initData();
		return view;
	}

	private void initView(View v){
		tvFrDailyAssessEdit = (TextView) v.findViewById(R.id.tv_fr_daily_assess_edit);
		mgvFrDailyAssess = (MostHeightGridView) v.findViewById(R.id.mgv_fr_daily_assess);
		ll_addTotalDietAssess = (LinearLayout) v.findViewById(R.id.ll_addTotalDietAssess);
		tvFrDailyAssessEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
				// Tapping the edit text returns to the previous back-stack entry instead of
				// opening an editor.
				fragmentManager.popBackStack();
			}
		});
	}
	private void initData(){
		if(isRelatives){
			tvFrDailyAssessEdit.setVisibility(View.INVISIBLE);
		}
		setAllAssessInfo();
	}
	private void setAllAssessInfo() {
		// These names are matched by exact string in setEveryDietAssess. loadComparison
		// dereferences the helpers built for all but the first name, so none of those may be
		// dropped.
		String[] projectDietName = new String[]{"主食量", "粗细粮比例", "肉类", "蔬菜", "其它副食", "油盐"};
		// Clearing first keeps a repeated call from stacking a second set of cards.
		ll_addTotalDietAssess.removeAllViews();
		for (String j : projectDietName) {
			View projectView = setEveryDietAssess(j);
			ll_addTotalDietAssess.addView(projectView);
		}
		loadComparison();
	}
	/**
	 * 开始设置每各项目的assess
	 */
	private View setEveryDietAssess(String projectDietCardName) {
		// attachToRoot is false so the parent's layout params apply while the caller does the
		// adding.
		View parentView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_everyday_diet_assess_childproject, ll_addTotalDietAssess, false);
        if (isFirstGetTaboo) {
            taboo = getTabooFoodNames();
            isFirstGetTaboo = false;
        }

        if ("主食量".equals(projectDietCardName)) {
			// The staple helper is not kept because loadComparison reads no staple figures.
			new StapleFoodAssessEverydayUtil((Activity) context, parentView);
		}
        else if ("粗细粮比例".equals(projectDietCardName)) {
			cerealsPercentageUtil = new CerealsPercentageUtil((Activity) context, parentView);
		} else if ("肉类".equals(projectDietCardName)) {
			meatAssessUtil = new MeatAssessUtil((Activity) context, parentView, taboo);
		} else if ("蔬菜".equals(projectDietCardName)) {
			vegetablesAssessUtil = new VegetablesAssessUtil((Activity) context, parentView, taboo);
		} else if ("其它副食".equals(projectDietCardName)) {
			nonStapleFoodAssessUtil = new NonStapleFoodAssessUtil((Activity) context, parentView);
		} else if ("油盐".equals(projectDietCardName)) {
			oilSaltAssessUtil = new OilSaltAssessUtil((Activity) context, parentView, taboo);
		}
		return parentView;
	}

	private void loadComparison(){
		FoodRecordComparisonEntity entity0 = new FoodRecordComparisonEntity();
		FoodRecordComparisonEntity entity1 = new FoodRecordComparisonEntity();
		entity0.setCoarseRatio(cerealsPercentageUtil.getReCoarse());
		entity1.setCoarseRatio(cerealsPercentageUtil.getAcCoarse());
		entity0.setMeatWeight(meatAssessUtil.getReMeat());
		entity1.setMeatWeight(meatAssessUtil.getAcMeat());
		int reVeg = vegetablesAssessUtil.getReVegetables();
		int acVeg = vegetablesAssessUtil.getAcVegetables();
		// Row 0 holds recommended values, row 1 actual. Vegetables become a percent of the
		// recommendation: recommended 300 and actual 240 give 240*100f/300 = 80 against a fixed
		// 100. A recommendation of 0 yields float infinity, which the int cast turns into
		// Integer.MAX_VALUE.
		entity0.setVegetablesRatio(100);
		entity1.setVegetablesRatio((int)(acVeg*100f/reVeg));
		int[] others = nonStapleFoodAssessUtil.getAcOthers();
		entity0.setEgg(0);
		entity0.setBean(0);
		entity0.setNut(0);
		entity0.setMilk(0);
		// The helper's array is read in the order egg, bean, nut, milk, then oil and salt. Oil and
		// salt are set only on the actual row.
		entity1.setEgg(others[0]);
		entity1.setBean(others[1]);
		entity1.setNut(others[2]);
		entity1.setMilk(others[3]);
		int[] oilSalt = oilSaltAssessUtil.getAcOilSalt();
		entity1.setOil(oilSalt[0]);
		entity1.setSalt(oilSalt[1]);
		
		objects.clear();
		objects.add(entity0);
		objects.add(entity1);
		
		if (objects==null||objects.size() == 0) {  // 如果没数据, 直接返回，不爆错
        } else {
        	// A new adapter is built over the shared list on every load.
        	comparisonGVAdapter = new FrComparisonGVAdapter(context, objects);
			mgvFrDailyAssess.setAdapter(comparisonGVAdapter);
        }
	}

	/**
	 * 获取饮食禁忌品名数据
	 */
	private String getTabooFoodNames() {
		// The query asks for age type 0. A null DAO, an SQLException or no rows all leave the
		// result as the empty string.
		PlateEducationDao plateEducationDao = DaoManager.getDao(PlateEducationDao.class, App.mApp.getApplicationContext());
		List<PlateEducation> myList = null;
		try {
			if (plateEducationDao != null) {
				myList = plateEducationDao.getAllPlateEducationsByAgeType(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		List<PlateEducation> tabooList;
		String tabooFoodNames = "";
		if (myList != null && myList.size() > 0) {
			PlateEducationImpl plateEducation = new PlateEducationImpl();

			tabooList = plateEducation.forbiddenMeatWay(myList);
			if (tabooList != null && tabooList.size() > 0) {
				for (PlateEducation bean : tabooList) {
					if (bean != null && !TextUtils.isEmpty(bean.getTabooNameList())) {
						// Each entry's names are appended with no separator between entries.
						tabooFoodNames += bean.getTabooNameList();
					}
				}
			}
		}

		return tabooFoodNames;
	}




}
