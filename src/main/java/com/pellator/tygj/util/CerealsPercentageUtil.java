/*
 * Builds the coarse-versus-refined grain panel of a daily diet assessment: it compares today's
 * recorded coarse-grain percentage with a recommended percentage chosen from the user's
 * conditions, then fills bars and a notice text. The constructor does all the work, binding views
 * from parentView and then reading today's values through CustArchiveValueOldDao. After
 * construction getAcCoarse and getReCoarse expose the actual and recommended percentages; both
 * stay 0 when nothing was recorded today.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

public class CerealsPercentageUtil{
	private Activity context;
	private View parentView;
	private final CustArchiveValueOldDao valueOldDao;
	private LinearLayout ll_addFoodInfo;
	private TextView tv_LevelNotice,tv_Notice;
	/**
	 * Archive item whose value for today is parsed as an integer coarse-grain percentage.
	 */
	private final String thickGrainCode = "AI-00001397";
	/**
	 * Archive item used only as a presence check: any value today moves the advice to tomorrow.
	 */
	private final String dinnerItemCode = "AI-00001238";
	/**
	 * Recommended and actual coarse percentages, written only by setDietAssessInfo.
	 */
	private int reCoarse=0,acCoarse=0;

	public int getReCoarse() {
		return reCoarse;
	}

	public int getAcCoarse() {
		return acCoarse;
	}
	public CerealsPercentageUtil(Activity context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		// The DAO must be obtained before setDietAssessInfo runs, because that method queries it
		// immediately.
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());
		initView();
		setDietAssessInfo();
	}

	private void initView() {
		ll_addFoodInfo = (LinearLayout) parentView.findViewById(R.id.ll_addFoodInfoAssess);
		TextView tv_foodNumSymbol = (TextView) parentView.findViewById(R.id.tv_foodNumSymbol);
		TextView tv_dietProjectName = (TextView) parentView.findViewById(R.id.tv_dietProjectName);
		tv_LevelNotice = (TextView) parentView.findViewById(R.id.tv_dietProjectLevelNotice);
		tv_Notice = (TextView) parentView.findViewById(R.id.tv_foodAssessNotice);

		// Fixed section number and title for this panel.
		tv_foodNumSymbol.setText("2");
		tv_dietProjectName.setText("2.粗细粮比例");
	}
	private void setDietAssessInfo(){
		HashMap<String, String> myTodayValueMap = null;
		try {
			// The query window runs from the formatted current date to the last millisecond of the
			// same day.
			String startDate = DateUtil.format(new Date());
			String endDate = startDate+" 23:59:59.999";
			// If the query throws, the map stays null and the no-data branch below handles it.
			myTodayValueMap = valueOldDao.getNewestValueBetweenDate(startDate, endDate, thickGrainCode,dinnerItemCode);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// With no data only the notice is set; the bar row is not inflated and both percentages
		// keep 0.
		if(myTodayValueMap == null || myTodayValueMap.size() == 0){
			tv_Notice.setText("无数据,无法评估！");
			return;
		}

		// Clears earlier content so only one bar row is shown.
		ll_addFoodInfo.removeAllViews();
		View view = context.getLayoutInflater().inflate(R.layout.layout_everyday_diet_assess_thick_cereals, ll_addFoodInfo, false);
		ll_addFoodInfo.addView(view);
		TextView tv_real_thickGrain = (TextView) view.findViewById(R.id.tv_thickCereals_real);
		TextView tv_real_thickBar = (TextView) view.findViewById(R.id.tv_thickCerealsBar_real);
		TextView tv_real_refined = (TextView) view.findViewById(R.id.tv_refinedCereals_real);
		TextView tv_real_refinedBar = (TextView) view.findViewById(R.id.tv_refinedCerealsBar_real);

		TextView tv_recommend_thickGrain = (TextView) view.findViewById(R.id.tv_thickCereals_recommend);
		TextView tv_recommend_thickBar = (TextView) view.findViewById(R.id.tv_thickCerealsBar_recommend);
		TextView tv_recommend_refined = (TextView) view.findViewById(R.id.tv_refinedCereals_recommend);
		TextView tv_recommend_refinedBar = (TextView) view.findViewById(R.id.tv_refinedCerealsBar_recommend);

		int recommendRatio;
		String thickGrainLevel;
		String nextMealNotice;
		int thickValue = 0;
		// A missing value leaves thickValue at 0 and the actual bars unset, yet it is still graded
		// below and lands in the insufficient band for every type. The stored value must be an
		// integer string, since parseInt throws NumberFormatException otherwise.
		if(!TextUtils.isEmpty(myTodayValueMap.get(thickGrainCode))){
			thickValue = Integer.parseInt(myTodayValueMap.get(thickGrainCode));
			tv_real_thickGrain.setText(thickValue+"%粗");
			tv_real_refined.setText("细"+(100-thickValue) + "%");
			setBarParams(tv_real_thickBar,thickValue);
			setBarParams(tv_real_refinedBar,100-thickValue);
			acCoarse = thickValue;
		}
		// Each type pairs a recommended percentage with cut-offs: 1 gives 50 with insufficient
		// under 25 and excess at 70 or more; 2 gives 60 with under 45 and 70 or more; 3 gives 25
		// with under 20 and 40 or more. E.g. type 2 with 50% coarse is in range, so the level
		// label is hidden.
		int recommendType = getRecommendRatio();//1，2，3
		if(recommendType == 1){
			recommendRatio = 50;
			if(thickValue < 25){
				thickGrainLevel = "不足";
				nextMealNotice = "增加粗粮";
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("不足");
			}else if(thickValue < 70){
				thickGrainLevel = "达标";
				nextMealNotice = "继续保持";
				// INVISIBLE rather than GONE keeps the label's space in the layout.
				tv_LevelNotice.setVisibility(View.INVISIBLE);
			}else{
				thickGrainLevel = "过量";
				nextMealNotice = "减少粗粮";
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("超量");
			}
		}else if(recommendType == 2){
			recommendRatio = 60;
			if(thickValue < 45){
				thickGrainLevel = "不足";
				nextMealNotice = "增加粗粮";
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("不足");
			}else if(thickValue < 70){
				thickGrainLevel = "达标";
				nextMealNotice = "继续保持";
				tv_LevelNotice.setVisibility(View.INVISIBLE);
			}else{
				thickGrainLevel = "过量";
				nextMealNotice = "减少粗粮";
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("超量");
			}
		}else{
			recommendRatio = 25;
			if(thickValue < 20){
				thickGrainLevel = "不足";
				nextMealNotice = "增加粗粮";
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("不足");
			}else if(thickValue < 40){
				thickGrainLevel = "达标";
				nextMealNotice = "继续保持";
				tv_LevelNotice.setVisibility(View.INVISIBLE);
			}else{
				thickGrainLevel = "过量";
				nextMealNotice = "减少粗粮";
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("超量");
			}
		}
		reCoarse = recommendRatio;
		tv_recommend_thickGrain.setText(recommendRatio+"%粗");
		tv_recommend_refined.setText("细"+(100-recommendRatio) + "%");
		setBarParams(tv_recommend_thickBar,recommendRatio);
		setBarParams(tv_recommend_refinedBar,100-recommendRatio);

		// The current time goes through format4 and parse4 so it compares with the parsed 20:00
		// cutoff on the same basis; exactly 20:00 is not after it.
		Date nowHour = DateUtil.parse4(DateUtil.format4(new Date()));
		String myNext = "下餐";
		// Advice targets tomorrow once it is past 20:00 or dinner is recorded today; otherwise it
		// targets the next meal.
		if(nowHour.after(DateUtil.parse4("20:00")) || !TextUtils.isEmpty(myTodayValueMap.get(dinnerItemCode))){
			myNext = "明日";
		}
		tv_Notice.setText("粗粮摄入"+thickGrainLevel+"，建议"+myNext+nextMealNotice+"！");
	}

	/**
	 * 获取推荐粗粮
	 * @return 1，2 ，3
	 */
	private int getRecommendRatio(){
		// Checks run in priority order and the first hit wins: the Xhxky label gives 3; then the
		// Bm label, a non-empty Xz list, an obese BMI result, a non-empty Nxgb list or a non-empty
		// Gxb list give 2; otherwise 1. A helper that is null is skipped.
		Xhxky xhxkyUtil = DiseaseManagerUtil.getDiseaseUtil(Xhxky.class);
		if(xhxkyUtil != null){
			boolean isXhxky = xhxkyUtil.isDisease("消化性溃疡");
			if(isXhxky){
				return 3;
			}
		}
		Bm bmUtil = DiseaseManagerUtil.getDiseaseUtil(Bm.class);
		if(bmUtil != null){
			boolean isDisease =  bmUtil.isDisease("便秘");
			if(isDisease){
				return 2;
			}
		}
		Xz xzUtil = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
		if(xzUtil != null){
			String[] xzUtilDiseases =  xzUtil.getDiseases();
			if(xzUtilDiseases != null && xzUtilDiseases.length > 0){
				return 2;
			}
		}
		BMIIndicatorStandard bmiUtil = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
		if (bmiUtil != null) {
			String relust = bmiUtil.getRelust();
			// Only these three obesity grades of the BMI result count; any other result falls
			// through to the next check.
			if ("轻中度肥胖".equals(relust)||"重度肥胖".equals(relust)||"极重度肥胖".equals(relust)) {
				return 2;
			}
		}
		Nxgb nxgbUtil = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
		if(nxgbUtil != null){
			String[] diseases = nxgbUtil.getDiseases();
			if(diseases != null && diseases.length > 0){
				return 2;
			}
		}
		Gxb gxbUtil = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);
		if(gxbUtil != null){
			String[] diseases = gxbUtil.getDiseases();
			if(diseases != null && diseases.length > 0){
				return 2;
			}
		}
		return 1;
	}

	/**
	 * @param ratio 占比 0-100之间
	 */
	private void setBarParams(TextView tvBar, double ratio){
		// Both base sizes are scaled in the "height" mode. The bar width is the scaled full width
		// times ratio/100, truncated; with a scaled width of 280, ratio 30 gives 84.
		int width = (int) FitScreenUtil.getAutoSize(280f,"height");
		int height = (int) FitScreenUtil.getAutoSize(40f,"height");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ((width * ratio)/100),height);
		// New LayoutParams replace any margins or weight the bar had in its layout XML.
		tvBar.setLayoutParams(params);
	}

}
