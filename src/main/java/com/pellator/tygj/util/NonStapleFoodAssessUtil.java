/*
 * Reads today's newest values for a fixed set of item codes from the archive DAO and shows eaten
 * or not-eaten badges for four food groups in the assessment panel. It also builds a notice about
 * missing nutrients. The constructor binds the views in initView first; setDietAssessInfo then
 * runs one query and fills both the inflated layout and the shared notice views. Each group's flag
 * is kept in acOthers, which getAcOthers returns; with no data the flags keep their initial zeros.
 * Whether the day counts as after dinner decides between a pass/fail notice and a list of missing
 * nutrients.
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

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** 副食(每日饮食情况评估) */
public class NonStapleFoodAssessUtil {
	private Activity context;
	private View parentView;
	private final CustArchiveValueOldDao valueOldDao;
	private LinearLayout ll_addFoodInfo;
	/**
	 * Only ever set to true, inside setDietAssessInfo; it decides whether the lack labels are
	 * updated and which branch builds the notice.
	 */
	private boolean isAfterDinner; // 是否晚餐后
	private TextView tv_LevelNotice;
	private TextView tv_Notice;
	/**
	 * The index order is eggs, beans, nuts, milk, as getAcOthers documents, which differs from the
	 * order the groups are checked below.
	 */
	private int[] acOthers = new int[4];
	/**
	 * After dinner, the values of these codes are parsed as numbers and summed into the meat
	 * protein total.
	 */
	private String[] meatItemCode = { "AI-00001412", "AI-00001413",
			"AI-00001414", "AI-00001411", "AI-00001410", "AI-00001425",
			"AI-00001406", "AI-00001407", "AI-00001408", "AI-00001409",
			"AI-00001403", "AI-00001405", "AI-00001404" };
	/**
	 * Y/N flags, read below as eggs, beans, milk and nuts, in this array order.
	 */
	private String[] nonStapleCode = { "AI-00001399", "AI-00001400",
			"AI-00001402", "AI-00001401" };

	/** 返回 acOthers[0]: 蛋类, acOthers[1]: 豆类, acOthers[2]: 坚果,
	 *  acOthers[3]: 奶类; 1 表示未摄入, 0 表示已摄入 */
	public int[] getAcOthers() {
		return acOthers;
	}

	/**
	 * initView must run first because setDietAssessInfo writes to the views it looks up.
	 */
	public NonStapleFoodAssessUtil(Activity context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		initView();
		setDietAssessInfo();
	}

	private void initView() {
		ll_addFoodInfo = (LinearLayout) parentView
				.findViewById(R.id.ll_addFoodInfoAssess);
		final TextView tv_foodNumSymbol = (TextView) parentView
				.findViewById(R.id.tv_foodNumSymbol);
		final TextView tv_dietProjectName = (TextView) parentView
				.findViewById(R.id.tv_dietProjectName);
		tv_LevelNotice = (TextView) parentView
				.findViewById(R.id.tv_dietProjectLevelNotice);
		tv_Notice = (TextView) parentView.findViewById(R.id.tv_foodAssessNotice);

		// TODO 这样写队列以后有变动,需要手动把队列数字改一遍
		tv_foodNumSymbol.setText("5");
		tv_dietProjectName.setText("5.其他副食");
		// This default notice stays only if setDietAssessInfo never overwrites it.
		tv_Notice.setText("营养缺乏，建议明日补充！");
	}

	private void setDietAssessInfo() {
		// One query fetches both lists: the meat codes first, then the four non-staple flags, then the dinner item.
		final String[] allItemCode = new String[meatItemCode.length + nonStapleCode.length + 1];
		System.arraycopy(meatItemCode, 0, allItemCode, 0, meatItemCode.length);
		System.arraycopy(nonStapleCode, 0, allItemCode, meatItemCode.length, nonStapleCode.length);
		allItemCode[allItemCode.length - 1] = "AI-00001238";
		HashMap<String, String> myTodayValueMap = null;
		try {
			final String startDate = DateUtil.format(new Date());
			// Appends an end-of-day time to the same day string, so the range covers the whole
			// current day.
			final String endDate = startDate + " 23:59:59.999";
			myTodayValueMap = valueOldDao.getNewestValueBetweenDate(
					startDate, endDate, allItemCode);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (myTodayValueMap != null && myTodayValueMap.size() != 0) {
			// Clears earlier content so the inflated layout is the only child.
			ll_addFoodInfo.removeAllViews();
			final View view = context.getLayoutInflater().inflate(
					R.layout.layout_everyday_diet_assess_nonstaple, ll_addFoodInfo, false);
			ll_addFoodInfo.addView(view);

			final TextView tv_eggsIntake = (TextView) view.findViewById(R.id.tv_eggsIntake);
			final TextView tv_beansIntake = (TextView) view.findViewById(R.id.tv_beansIntake);
			final TextView tv_milkIntake = (TextView) view.findViewById(R.id.tv_milkIntake);
			final TextView tv_nutIntake = (TextView) view.findViewById(R.id.tv_nutIntake);
			final TextView tv_caLack = (TextView) view.findViewById(R.id.tv_caLack);
			final TextView tv_w3Lack = (TextView) view.findViewById(R.id.tv_w3Lack);
			final TextView tv_albumenLack = (TextView) view.findViewById(R.id.tv_albumenLack);

			final Date eightClock = DateUtil.parse4("20:00");
			// Formatting and re-parsing with the same pattern keeps only the time of day, so the
			// comparison with 20:00 ignores the date.
			final Date nowClock = DateUtil.parse4(DateUtil.format4(new Date()));
			// The day counts as after dinner when the dinner item has any value today or the clock
			// is past 20:00.
			if (!TextUtils.isEmpty(myTodayValueMap.get("AI-00001238"))|| nowClock.after(eightClock)) {
				// 晚餐后
				isAfterDinner = true;
			}

			// Collects the eaten groups in check order; for example eggs and milk give "蛋类奶类".
			// Later tests rely on both exact and substring matches of this text.
			String eatOtherFood = "";
			String tempStatus = "";
			// 蛋类
			if ("Y".equals(myTodayValueMap.get("AI-00001399"))) {
				tempStatus = "已摄入";
				eatOtherFood += "蛋类";
				acOthers[0] = 0;
			} else {
				tempStatus = "未摄入";
				acOthers[0] = 1;
			}
			intakeStatus(tv_eggsIntake, tempStatus);
			// 豆
			if ("Y".equals(myTodayValueMap.get("AI-00001400"))) {
				tempStatus = "已摄入";
				eatOtherFood += "豆类";
				acOthers[1] = 0;
			} else {
				tempStatus = "未摄入";
				acOthers[1] = 1;
			}
			intakeStatus(tv_beansIntake, tempStatus);
			// 奶类
			if ("Y".equals(myTodayValueMap.get("AI-00001402"))) {
				tempStatus = "已摄入";
				eatOtherFood += "奶类";
				acOthers[3] = 0;
			} else {
				tempStatus = "未摄入";
				acOthers[3] = 1;
			}
			intakeStatus(tv_milkIntake, tempStatus);
			// 坚果
			if ("Y".equals(myTodayValueMap.get("AI-00001401"))) {
				tempStatus = "已摄入";
				eatOtherFood += "坚果";
				acOthers[2] = 0;
			} else {
				tempStatus = "未摄入";
				acOthers[2] = 1;
			}
			intakeStatus(tv_nutIntake, tempStatus);

			// 判断是否不足
			boolean isLess = false;
			// A single uneaten group is enough to mark the item as insufficient.
			for (int i = 0; i < acOthers.length; i++) {
				if (acOthers[i] == 1) {
					isLess = true;
					break;
				}
			}
			if (isLess) {
				tv_LevelNotice.setVisibility(View.VISIBLE);
				tv_LevelNotice.setText("不足");
			} else {
				tv_LevelNotice.setVisibility(View.INVISIBLE);
			}
			
			// 晚餐后
			if (isAfterDinner) {
				// The calcium lack label is hidden only when both beans and milk are flagged Y.
				if ("Y".equals(myTodayValueMap.get("AI-00001400")) && "Y".equals(myTodayValueMap.get("AI-00001402"))) {
					//豆类,奶类都摄入
					tv_caLack.setVisibility(View.GONE);
				} else {
					tv_caLack.setVisibility(View.VISIBLE);
				}
				
				if ("Y".equals(myTodayValueMap.get("AI-00001401"))) {
					tv_w3Lack.setVisibility(View.GONE);
				} else {
					tv_w3Lack.setVisibility(View.VISIBLE);
				}
				
				double meatValues = 0;
				// Empty values are skipped; any other value must parse as a double.
				for (String code : meatItemCode) {
					final String value = myTodayValueMap.get(code);
					if (!TextUtils.isEmpty(value)) {
						//肉食蛋白摄入量
						meatValues += Double.parseDouble(value);
					}
				}
				// Traced cases: beans alone with no meat shows the protein lack. Nothing eaten
				// with meat of 50 shows it, but with meat of 80 it falls through to the next test
				// and is hidden. Otherwise, any group besides beans alone, or meat above 0, hides
				// it.
				if ("豆类".equals(eatOtherFood) && meatValues <= 0) {
					tv_albumenLack.setVisibility(View.VISIBLE);
				} else if (TextUtils.isEmpty(eatOtherFood) && meatValues <= 50) {
					tv_albumenLack.setVisibility(View.VISIBLE);
				} else if (!TextUtils.isEmpty(eatOtherFood) && !"豆类".equals(eatOtherFood) || !(meatValues <= 0)) {
					tv_albumenLack.setVisibility(View.GONE);
				} else {
					tv_albumenLack.setVisibility(View.VISIBLE);
				}
			}
			
			// 判定营养不足
			if (isAfterDinner) {
				// After dinner the notice passes as soon as any one group was eaten.
				if (TextUtils.isEmpty(eatOtherFood)) {
					tv_Notice.setText("营养缺乏，建议明日补充！");
				} else {
					tv_Notice.setText("营养达标");
				}
			} else {
				String showStr = "";
				// A set merges repeats; missing both beans and milk still lists "钙不足" and "优质蛋白不足"
				// only once each. HashSet order means the listed order is not fixed.
				Set<String> queue = new HashSet<String>();
				if (!eatOtherFood.contains("蛋类")) {
					queue.add("优质蛋白不足");
				}
				if (!eatOtherFood.contains("豆类")) {
					queue.add("优质蛋白不足");
					queue.add("膳食纤维不足");
					queue.add("钙不足");
				}
				if (!eatOtherFood.contains("坚果")) {
					queue.add("W3脂肪酸不足");
				}
				if (!eatOtherFood.contains("奶类")) {
					queue.add("钙不足");
					queue.add("优质蛋白不足");
				}
				if (queue != null && queue.size() != 0) {
					for (String str : queue) {
						showStr += str + "、";
					}
				}
				
				if (!TextUtils.isEmpty(showStr)) {
					// Drops the "、" left after the last item.
					showStr = showStr.substring(0, showStr.length() - 1);
					tv_Notice.setText(showStr);
				} else {
					tv_Notice.setText("营养达标");
				}
			}
		} else {
			// Also reached when the query failed, since the map is then null.
			tv_Notice.setText("无数据,无法评估！");
		}
	}

	/**
	 * Any status other than "未摄入" gets the eaten background and text.
	 */
	private void intakeStatus(TextView textView, String status) {
		int backId = R.drawable.shape_tv_conner_bar_intake;
		String intakeCondition = "已摄入";
		if ("未摄入".equals(status)) {
			backId = R.drawable.shape_tv_conner_bar_nointake;
			intakeCondition = "未摄入";
		} else if ("已摄入".equals(status)) {
			backId = R.drawable.shape_tv_conner_bar_intake;
			intakeCondition = "已摄入";
		}
		textView.setBackgroundResource(backId);
		textView.setText(intakeCondition);
	}
}
