/*
 * Builds the oil-and-salt panel. It reads today's newest counts for six cooking-method codes and,
 * for each method with a positive count, draws one legend row and one colour bar sized by its
 * share. It then asks FatImpl and SaltImpl for judgement texts, which become the notice.
 * Construction runs initView, which binds the header and notice views, before setDietAssessInfo
 * fills them. Results go into acOilSalt for getAcOilSalt: fat at index 0 and salt at index 1,
 * where 1 marks the exact text "油超标" or "盐超标". When today's query yields nothing, only the no-data
 * message is set and acOilSalt keeps its zeros.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.fat.FatImpl;
import com.pellator.tygj.utilLogic.salt.SaltImpl;
import com.pellator.tygj.view.MyCircleTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** 油盐(每日饮食情况评估) */
public class OilSaltAssessUtil {
	private Activity context;
	private View parentView;
	private final CustArchiveValueOldDao valueOldDao;
	private LinearLayout ll_addFoodInfo;
	private TextView tv_LevelNotice;
	private TextView tv_Notice;
	/**
	 * May be null; setCookViewAndBar replaces null with an empty string before the substring
	 * checks.
	 */
	private String tabooNames;

	/**
	 * Stays null if the query throws, which sends setDietAssessInfo to the no-data branch.
	 */
	private HashMap<String, String> myValueMap;
	/**
	 * This order sets the top-to-bottom order of the legend rows and bars.
	 */
	private String[] cookItemCodes = { "AI-00001417", "AI-00001416",
			"AI-00001424", "AI-00001419", "AI-00001418", "AI-00001420" };

	/**
	 * Written only by setDietAssessInfo, and only when today's data exists.
	 */
	private int[] acOilSalt = new int[2];

	public int[] getAcOilSalt() {
		return acOilSalt;
	}

	/**
	 * @param context
	 * @param parentView
	 * @param tabooNames 忌口信息
	 */
	public OilSaltAssessUtil(Activity context, View parentView, String tabooNames) {
		this.context = context;
		this.parentView = parentView;
		this.tabooNames = tabooNames;
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		// initView must run first because setDietAssessInfo fills the views it binds.
		initView();
		setDietAssessInfo();
	}

	private void initView() {
		ll_addFoodInfo = (LinearLayout) parentView
				.findViewById(R.id.ll_addFoodInfoAssess);
		final TextView tv_foodNumSymbol = (TextView) parentView.findViewById(R.id.tv_foodNumSymbol);
		final TextView tv_dietProjectName = (TextView) parentView.findViewById(R.id.tv_dietProjectName);
		tv_LevelNotice = (TextView) parentView.findViewById(R.id.tv_dietProjectLevelNotice);
		tv_Notice = (TextView) parentView.findViewById(R.id.tv_foodAssessNotice);

		// TODO 这样写队列以后有变动,需要手动把队列数字改一遍
		tv_foodNumSymbol.setText("6");
		tv_dietProjectName.setText("6.油盐");

	}

	private void setDietAssessInfo() {
		try {
			String startDate = DateUtil.format(new Date());
			String endDate = startDate + " 23:59:59.999";
			// The range runs from the day string to the same day at 23:59:59.999, so it covers
			// only today.
			myValueMap = valueOldDao.getNewestValueBetweenDate(startDate, endDate,cookItemCodes);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (myValueMap != null && myValueMap.size() != 0) {
			ll_addFoodInfo.removeAllViews();
			final View view = context.getLayoutInflater()
					.inflate(R.layout.layout_everyday_diet_assess_oilsalt,
							ll_addFoodInfo, false);
			ll_addFoodInfo.addView(view);

			TextView tv_allCooking = (TextView) view.findViewById(R.id.tv_allCooking);
			LinearLayout ll_add_colorBar = (LinearLayout) view.findViewById(R.id.ll_add_cooking_colorBar);
			LinearLayout ll_add_cook = (LinearLayout) view.findViewById(R.id.ll_add_cooking);

			// Clears both containers so the rows and bars come only from this pass.
			ll_add_cook.removeAllViews();
			ll_add_colorBar.removeAllViews();
			int allCookNum = 0;
			/** 计算全部烹饪方式总数 */
			for (String cookItemCode : cookItemCodes) {
				if (!TextUtils.isEmpty(myValueMap.get(cookItemCode))) {
					int cookNum = Integer.parseInt(myValueMap.get(cookItemCode));
					if (cookNum > 0) {
						allCookNum += cookNum;
					}
				}
			}

			for (String cookItemCode : cookItemCodes) {
				String cookNumStr = myValueMap.get(cookItemCode);

				if (!TextUtils.isEmpty(cookNumStr)) {
					int cookNum = Integer.parseInt(cookNumStr);

					// Zero or negative counts add neither a row nor a bar, just as they are left
					// out of the total.
					if (cookNum > 0) {
						final View cookView = context
								.getLayoutInflater()
								.inflate(
										R.layout.layout_oil_salt_assess_cooking,
										ll_add_cook, false);
						TextView tv_bar = new TextView(context);
						setCookViewAndBar(cookItemCode, cookView, tv_bar, allCookNum,cookNum);
						ll_add_cook.addView(cookView);
						// The tag carries the code so the corner pass below can look up the bar's
						// colour again.
						tv_bar.setTag(cookItemCode);
						ll_add_colorBar.addView(tv_bar);
					}
				}
			}
			// Bars first get a flat colour in setCookViewAndBar. Here the end bars are given
			// rounded drawables tinted the same colour: a lone bar gets both ends rounded, while
			// with two or more bars the first gets the top and the last gets the bottom.
			final int childCount = ll_add_colorBar.getChildCount();
			if (childCount > 0) {
				if (childCount == 1) {
					final View childAt = ll_add_colorBar.getChildAt(0);
					final Object tag = childAt.getTag();
					if (tag != null) {
						final String tagCookItemCode = (String) tag;
						int cookLevelColor = getCookBarColor(tagCookItemCode);
						final GradientDrawable drawable_first = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_tv_oilsalt_bar_connertop_bottom);
						drawable_first.setColor(context.getResources().getColor(cookLevelColor));
						childAt.setBackground(drawable_first);
					}
				} else {
					final View childAt_first = ll_add_colorBar.getChildAt(0);
					final Object tag_first = childAt_first.getTag();
					if (tag_first != null) {
						final String tagCookItemCode = (String) tag_first;
						int cookLevelColor = getCookBarColor(tagCookItemCode);
						final GradientDrawable drawable_first = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_tv_oilsalt_bar_connertop);
						drawable_first.setColor(context.getResources().getColor(cookLevelColor));
						childAt_first.setBackground(drawable_first);
					}

					final View childAt_last = ll_add_colorBar.getChildAt(childCount - 1);
					final Object tag_last = childAt_last.getTag();
					if (tag_last != null) {
						final String tagCookItemCode = (String) tag_last;
						int cookLevelColor = getCookBarColor(tagCookItemCode);
						final GradientDrawable drawable_last = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_tv_oilsalt_bar_connerbottom);
						drawable_last.setColor(context.getResources().getColor(cookLevelColor));
						childAt_last.setBackground(drawable_last);
					}
				}
			}
			
			String fatStr = "";
			String saltStr = "";
			/**计算油标准*/
			final FatImpl fatImpl  = new FatImpl();
			// FatImpl starts from the DAO's cached latest values. History for its own date range
			// is fetched only when it reports history parameters, and a failed history query
			// leaves it judging without history.
			fatImpl.setItemValuesLatest(valueOldDao.getStrValuesAllCache());
			if (fatImpl.getHistoryParams() != null) {
				final String startDateHistory = fatImpl.getStartDateHistory();
				final String endDateHistory = fatImpl.getEndDateHistory();
				HashMap<String, List<CustArchiveValueOld>> beansHistoryBeanBetweenTime = null;
				try {
					beansHistoryBeanBetweenTime = valueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, fatImpl.getHistoryParams());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (beansHistoryBeanBetweenTime != null) {
					fatImpl.setItemValueHistory(beansHistoryBeanBetweenTime);
				}
			}
			final String fatOverLoad = fatImpl.getJudgeResult();
			
			/**计算盐标准*/
			final SaltImpl saltImpl = new SaltImpl();
			// Same steps for salt, with its own parameters and date range.
			saltImpl.setItemValuesLatest(valueOldDao.getStrValuesAllCache());
			if (saltImpl.getHistoryParams() != null) {
				final String startDateHistory = saltImpl.getStartDateHistory();
				final String endDateHistory = saltImpl.getEndDateHistory();
				HashMap<String, List<CustArchiveValueOld>> beansHistoryBeanBetweenTime = null;
				try {
					beansHistoryBeanBetweenTime = valueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, saltImpl.getHistoryParams());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (beansHistoryBeanBetweenTime != null) {
					saltImpl.setItemValueHistory(beansHistoryBeanBetweenTime);
				}
			}
			final String saltOverLoad = saltImpl.getJudgeResult();
			
			if (!TextUtils.isEmpty(fatOverLoad)) {
				// A non-empty fat text is followed by "、" before the salt text; for example "油超标"
				// and "盐超标" give "油超标、盐超标".
				fatStr += fatOverLoad + "、";
			}
			if (!TextUtils.isEmpty(saltOverLoad)) {
				saltStr += saltOverLoad;
			}
			String showStr = fatStr + saltStr;
			
			// Any result containing "超标" shows the level badge.
			if (showStr.contains("超标")) {
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("超标");
			} else {
				tv_LevelNotice.setVisibility(View.INVISIBLE);
			}
			
			tv_Notice.setText(showStr);
			
			// The flags are set only on exact matches, so other wording that merely contains "超标"
			// still leaves 0.
			if ("油超标".equals(fatOverLoad)) {
				acOilSalt[0] = 1;
			} else {
				acOilSalt[0] = 0;
			}
			if ("盐超标".equals(saltOverLoad)) {
				acOilSalt[1] = 1;
			} else {
				acOilSalt[1] = 0;
			}
		} else {
			tv_Notice.setText("无数据,无法评估！");
		}

	}

	/**
	 * Fills one legend row and sizes its bar; allTimeOfCook must be positive. Percentage and
	 * height use integer division, so 3 of 7 gives 300/7 = 42% and 3*380/7 = 162 before
	 * FitScreenUtil scales it. Shown percentages can therefore sum to less than 100.
	 */
	private void setCookViewAndBar(String cookItemCode, final View cookView, TextView tv_bar,
			int allTimeOfCook, int myTimeOfCook) {
		final MyCircleTextView tv_cookLevelColor = (MyCircleTextView)cookView.findViewById(R.id.tv_cookLevelColor);
		final TextView tv_cookName = (TextView)cookView.findViewById(R.id.tv_cookName);
		final TextView tv_cookNum = (TextView)cookView.findViewById(R.id.tv_cookNum);
		final TextView tv_cook_taboo = (TextView)cookView.findViewById(R.id.tv_cook_taboo);
		if (tabooNames == null) {
			tabooNames = "";
		}

		String cookName = "";
		int cookLevelColor = 0;
		boolean isTaboo = false;
		// Each code maps to a label, a colour and a taboo keyword. An unknown code leaves the name
		// empty and the colour 0, which skips the colouring below.
		if ("AI-00001417".equals(cookItemCode)) {
			cookName = "炸/煎:";
			cookLevelColor = R.color.lineBroken_red;
			if (tabooNames.contains("炸/煎")) { 
				isTaboo = true;
			}
		} else if ("AI-00001416".equals(cookItemCode)) {
			cookName = "炒/烧:";
			cookLevelColor = R.color.line_orange;
			if (tabooNames.contains("炒/烧")) {
				isTaboo = true;
			}
		} else if ("AI-00001424".equals(cookItemCode)) {
			cookName = "卤/酱:";
			cookLevelColor = R.color.lineBroken_yellow;
			if (tabooNames.contains("卤/酱")) {
				isTaboo = true;
			}
		} else if ("AI-00001419".equals(cookItemCode)) {
			cookName = "炖:";
			cookLevelColor = R.color.line_yellow;
			// Matched as a substring, so any taboo text containing this character marks the row.
			if (tabooNames.contains("炖")) {
				isTaboo = true;
			}
		} else if ("AI-00001418".equals(cookItemCode)) {
			cookName = "凉拌:";
			cookLevelColor = R.color.report_details_disease_age;
			if (tabooNames.contains("凉拌")) {
				isTaboo = true;
			}
		} else if ("AI-00001420".equals(cookItemCode)) {
			cookName = "蒸/煮:";
			cookLevelColor = R.color.report_details_disease;
			if (tabooNames.contains("蒸/煮")) {
				isTaboo = true;
			}
		}
		
		if (cookLevelColor != 0) {
			tv_bar.setBackgroundResource(cookLevelColor);
			tv_cookLevelColor.setCircleColor(context.getResources().getColor(cookLevelColor));
		}

		tv_cookName.setText(cookName);
		tv_cookNum.setText(myTimeOfCook * 100 / allTimeOfCook + "%");
		// The taboo label is only ever made visible here; otherwise the layout's own visibility
		// stays.
		if (isTaboo) {
			tv_cook_taboo.setVisibility(View.VISIBLE);
		}
		
		// Because of the integer division, the bars' unscaled heights sum to at most 380.
		int calHeight = myTimeOfCook * 380 / allTimeOfCook;
		final int autoSizeHeight = (int) FitScreenUtil.getAutoSize(
				calHeight, "height");
		final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, autoSizeHeight);
		tv_bar.setLayoutParams(linearParams);
	}
	
	/** 烹饪方式对应的颜色条颜色资源 */
	private int getCookBarColor(String cookItemCode) {
		int cookLevelColor = R.color.report_details_disease;
		if ("AI-00001417".equals(cookItemCode)) {
			cookLevelColor = R.color.lineBroken_red;
		} else if ("AI-00001416".equals(cookItemCode)) {
			cookLevelColor = R.color.line_orange;
		} else if ("AI-00001424".equals(cookItemCode)) {
			cookLevelColor = R.color.lineBroken_yellow;
		} else if ("AI-00001419".equals(cookItemCode)) {
			cookLevelColor = R.color.line_yellow;
		} else if ("AI-00001418".equals(cookItemCode)) {
			cookLevelColor = R.color.report_details_disease_age;
		} else if ("AI-00001420".equals(cookItemCode)) {
			cookLevelColor = R.color.report_details_disease;
		}
		return cookLevelColor;
	}

}
