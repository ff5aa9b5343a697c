/*
 * Shows a week of blood-sugar readings as a curve chart and a trend chart, with text panels that
 * summarise target-reach rates, large swings and warnings. Readings for a seven-day window are
 * loaded from the DAO into weekBeanMap, keyed by indicator code. The curve-side analysis and the
 * trend-side analysis both read that map, and then both chart views receive it. On creation,
 * initView forces the curve tab, initData writes the default window label, and initSpinner
 * attaches the filter; the spinner's first selection parses that label back to load data. Picking
 * a date replaces the window and reruns both analyses. Shared fields such as curveType,
 * influenceName and pointWaveName must be filled before the chart views are fed.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyTrendDataBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.BSWeekCurveDataUtil;
import com.pellator.tygj.util.BSWeekTrendDataUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import com.pellator.tygj.view.sugarview.WeekCurveChartView;
import com.pellator.tygj.view.sugarview.WeekTrendChartView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一周血糖
 */

public class BSWeekFragment extends Fragment implements View.OnClickListener {

	/**
	 * Host Activity captured in onCreateView; used to build the spinner adapter, to inflate swing
	 * rows and to create warning TextViews.
	 */
	private Activity context;
	private TextView tv_ChartLeft;
	private TextView tv_ChartRight;
	private TextView tv_weekDateTxt;
	private RelativeLayout rl_calendar;
	private WeekTrendChartView myTrendView; // 趋势
	private WeekCurveChartView myCurveView; // 7条
	private Spinner curveSpinner;
	private LinearLayout ll_ratioReach;
	private LinearLayout ll_bigWave;
	private LinearLayout ll_bsWarning;
	private LinearLayout ll_bsWarningAdd;
	private TextView tv_ratioReach;
	private TextView tv_Ratio1;
	private TextView tv_Ratio2;
	private TextView tv_bigWave_bf;
	private TextView tv_bigWave_lunch;
	private TextView tv_bigWave_dinner;
	private LinearLayout ll_trendViewData;
	private LinearLayout ll_mostInfluence;
	private LinearLayout ll_addOneBigWave;
	private TextView tv_influenceName;
	private TextView tv_influenceName1;
	private TextView tv_influenceAverage;
	private TextView tv_influenceTimes;
	private TextView tv_none;
	private LinearLayout root_curve_chart;
	private LinearLayout root_trend_chart;
	private FBGIndicatorStandard standard1;
	private PBGIndicatorStandard standard2;
	/**
	 * Readings per indicator code for the current window; null until the first load, and still
	 * null when the query finds nothing or fails.
	 */
	private HashMap<String, List<CustArchiveValueOld>> weekBeanMap;
	private TimePickerView pvTime;
	/**
	 * First day of the window; the curve chart receives it together with the map.
	 */
	private Date myStartDate;
	/**
	 * Set from the spinner position before analyzeCurveViewData runs, because the reach, swing and
	 * warning panels all branch on it.
	 */
	private int curveType; // 血糖折线图全部 0 餐前 1 餐后 2
	/**
	 * Rebuilt by each trend analysis and passed to the trend chart; an empty string when no point
	 * qualifies.
	 */
	private String influenceName; // 对血糖达标影响最大的
	/**
	 * Comma-joined point names, each followed by a comma, collected by setOnBigWave for the trend
	 * chart.
	 */
	private String pointWaveName; // 忽高忽低的测量点

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bsweek, container, false);
		context = getActivity();
		// initView must run first because initData writes into tv_weekDateTxt and the chart views.
		// initSpinner comes last because its selection callback reads that label.
		initView(view);
		initData();
		initSpinner();
		return view;
	}

	private void initView(View view) {
		tv_ChartLeft = (TextView) view.findViewById(R.id.tv_curveChart);
		tv_ChartRight = (TextView) view.findViewById(R.id.tv_trendChart);
		tv_weekDateTxt = (TextView) view.findViewById(R.id.tv_weekDateTxt);

		rl_calendar = (RelativeLayout) view.findViewById(R.id.rl_calendar);
		myTrendView = (WeekTrendChartView) view.findViewById(R.id.trendView);
		myCurveView = (WeekCurveChartView) view.findViewById(R.id.curveView);
		curveSpinner = (Spinner) view.findViewById(R.id.curveSpinner);

		ll_ratioReach = (LinearLayout) view.findViewById(R.id.ll_ratioReach);
		ll_bigWave = (LinearLayout) view.findViewById(R.id.ll_bigWave);
		ll_bsWarning = (LinearLayout) view.findViewById(R.id.ll_bsWarning);
		ll_bsWarningAdd = (LinearLayout) view.findViewById(R.id.ll_bsWarningAdd);
		tv_ratioReach = (TextView) view.findViewById(R.id.tv_ratioReach);
		tv_Ratio1 = (TextView) view.findViewById(R.id.tv_Ratio1);
		tv_Ratio2 = (TextView) view.findViewById(R.id.tv_Ratio2);
		tv_bigWave_bf = (TextView) view.findViewById(R.id.tv_bigWave_bf);
		tv_bigWave_lunch = (TextView) view.findViewById(R.id.tv_bigWave_lunch);
		tv_bigWave_dinner = (TextView) view.findViewById(R.id.tv_bigWave_dinner);

		ll_trendViewData = (LinearLayout) view.findViewById(R.id.ll_trendViewData);
		ll_mostInfluence = (LinearLayout) view.findViewById(R.id.ll_mostInfluence);

		ll_addOneBigWave = (LinearLayout) view.findViewById(R.id.ll_addOneBigWave);
		tv_influenceName = (TextView) view.findViewById(R.id.tv_influenceName);
		tv_influenceName1 = (TextView) view.findViewById(R.id.tv_influenceName1);
		tv_influenceAverage = (TextView) view.findViewById(R.id.tv_influenceAverage);
		tv_influenceTimes = (TextView) view.findViewById(R.id.tv_influenceTimes);
		tv_none = (TextView) view.findViewById(R.id.tv_noneBSProblem);

		root_curve_chart = (LinearLayout) view.findViewById(R.id.root_sugar_curve_chart);
		root_trend_chart = (LinearLayout) view.findViewById(R.id.root_sugar_trend_chart);

		rl_calendar.setOnClickListener(this);
		tv_ChartRight.setOnClickListener(this);
		tv_ChartLeft.setOnClickListener(this);
        
        // Runs the curve-tab branch of onClick, so the curve chart and the spinner start visible
        // and the tab styling is set.
        tv_ChartLeft.performClick();
	}

	private void initData() {
		// Both standards are fetched once and shared by the two charts, so the charts judge values
		// against the same limits.
		standard1 = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
		standard2 = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
		myTrendView.setStandard(standard1, standard2);
		myCurveView.setStandard(standard1, standard2);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Going back six days gives an inclusive span of seven calendar days: if today is day 10,
		// the label reads day 4 to day 10.
		calendar.add(Calendar.DAY_OF_YEAR, -6);

		String startDate = DateUtil.format13(calendar.getTime());
		String endDate = DateUtil.format13(new Date());
		tv_weekDateTxt.setText(startDate + "~" + endDate);
	}

	private void initSpinner() {
		String[] items = { "全部血糖", "餐前血糖", "餐后血糖" };
		SpinnerAdapter adapter = new SpinnerAdapter(context, items);
		curveSpinner.setAdapter(adapter);
		curveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// If no date has been picked yet, the window start is parsed back from the label
				// that initData wrote, using the text before the "~".
				if (myStartDate == null) {
					String dateTxt = tv_weekDateTxt.getText().toString().trim();
					myStartDate = DateUtil.parse13(dateTxt.split("~")[0]);
				}
				// Data is loaded only once here. Later spinner changes reuse the map, and only the
				// date picker reloads it.
				if (weekBeanMap == null) {
					String dateTxt = tv_weekDateTxt.getText().toString().trim();
					String[] split = dateTxt.split("~");
					weekBeanMap = getHistoryData(split[0], split[1]);
				}
				// curveType must be set before analyzeCurveViewData. analyzeTrendViewData must
				// finish before myTrendView.setWeekBeanMap, since it fills influenceName and
				// pointWaveName.
				curveType = position; // 0 全部 1 餐前 2 餐后
				analyzeCurveViewData();
				analyzeTrendViewData();
				myCurveView.setWeekBeanMap(position, weekBeanMap, myStartDate);
				myTrendView.setWeekBeanMap(weekBeanMap, influenceName, pointWaveName);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void analyzeTrendViewData() {
		BSWeekTrendDataUtil dataUtil = new BSWeekTrendDataUtil();
        // Produces one summary bean per measurement point; this map feeds both trend panels.
        Map<String, MyTrendDataBean> map = dataUtil.getTrendViewData(weekBeanMap);
		//对血糖达标影响最大的
		setMostInfluence(dataUtil, map);
		//不达标血糖波动大
		setOnBigWave(map);
		// The "no problem" text appears only when both problem panels are hidden. This check must
		// come after both setters, since it reads the visibility they set.
		if (ll_addOneBigWave.getVisibility() != View.VISIBLE && ll_mostInfluence.getVisibility() != View.VISIBLE) {
			tv_none.setVisibility(View.VISIBLE);
		} else {
			tv_none.setVisibility(View.GONE);
		}
	}

	private void setOnBigWave(Map<String, MyTrendDataBean> map) {
		if (map == null || map.size() == 0) {
			ll_addOneBigWave.setVisibility(View.GONE);
		} else {
			List<MyTrendDataBean> list = new ArrayList<>(map.values());
			// Reset before collecting, so names from a previous window do not pile up.
			pointWaveName="";
			ll_addOneBigWave.setVisibility(View.VISIBLE);
			// Clears rows from the previous run before new ones are added.
			ll_addOneBigWave.removeAllViews();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				MyTrendDataBean bean = list.get(i);
				if (bean == null) {
					continue;
				}
				double maxValue = NumberFormatUtil.formatDecimal(bean.getMaxValue(), 1, 4);
				double minValue = NumberFormatUtil.formatDecimal(bean.getMinValue(), 1, 4);
				// A zero maximum or minimum is treated as having no usable reading, so the point
				// is skipped.
				if (maxValue == 0 || minValue == 0) {
					continue;
				}
				boolean isHasBigWave = false;
				String codeName = getCodeName(bean.getCode());
				// A pre-meal point counts as a swing when max > 7 and min < 4.4; a post-meal point
				// needs max > 10 and min < 5.5. For example, pre-meal values 7.2 and 4.1 are
				// flagged, while 7.2 and 4.5 are not. Codes outside both groups get an empty name
				// and are never flagged.
				if ("餐前".equals(codeName)) {
					if (maxValue > 7 && minValue < 4.4) {
						isHasBigWave = true;
					}
				} else if ("餐后".equals(codeName)) {
					if (maxValue > 10 && minValue < 5.5) {
						isHasBigWave = true;
					}
				}
				if (isHasBigWave) {
					View view = context.getLayoutInflater().inflate(R.layout.layout_onepoint_bigwave, ll_addOneBigWave, false);
					TextView tv_oneWaveName = (TextView) view.findViewById(R.id.tv_oneWaveName);
					TextView tv_oneWaveName1 = (TextView) view.findViewById(R.id.tv_oneWaveName1);
					TextView tv_oneWaveMin = (TextView) view.findViewById(R.id.tv_oneWaveMin);
					TextView tv_oneWaveMax = (TextView) view.findViewById(R.id.tv_oneWaveMax);
					String pointName = getCodeName1(bean.getCode());
					// Builds a list such as "早餐前,午餐后,", with a trailing comma.
					pointWaveName += pointName+",";
					tv_oneWaveName.setText(pointName);
					tv_oneWaveName1.setText("忽高忽低：" + pointName + "血糖");
					tv_oneWaveMin.setText("√ 最低值：" + minValue);
					tv_oneWaveMax.setText("√ 最高值：" + maxValue);
					ll_addOneBigWave.addView(view);
				}
			}
			// If every bean passed the checks without a swing, the panel is hidden, so
			// analyzeTrendViewData can show the "no problem" text.
			if (ll_addOneBigWave.getChildCount() == 0) {
				ll_addOneBigWave.setVisibility(View.GONE);
			}
		}
	}

	private void setMostInfluence(BSWeekTrendDataUtil dataUtil,Map<String, MyTrendDataBean> map) {
		// Cleared first, so a stale name is not passed to the trend chart when no bean is found.
		influenceName="";
		MyTrendDataBean bean = dataUtil.getInfluenceBean(map, 2);
		if (bean == null) {
			ll_mostInfluence.setVisibility(View.GONE);
		} else {
			ll_mostInfluence.setVisibility(View.VISIBLE);
			String name = getCodeName1(bean.getCode());
			String level = bean.getStandardLevel();
			String myLevel;
			int levelTimes;
			// A level text containing "低" counts as low and uses the low count; any other level
			// counts as high and uses the high count.
			if (level.contains("低")) {
				myLevel = "低";
				levelTimes = bean.getLowTimes();
			} else {
				myLevel = "高";
				levelTimes = bean.getHighTimes();
			}
			tv_influenceName.setText(name);
			influenceName=name;
			tv_influenceName1.setText("对不达标率影响最大：" + name + "血糖" + myLevel);

			double myAvg = NumberFormatUtil.formatDecimal(bean.getAvgValue(), 1, 4);
			// Two coloured spans are joined: a grey label with the average, then the level in red.
			String format1 = String.format("<font color=\"#666666\">%s", "√ 均值：" + myAvg + "mmol/L");
			String format2 = String.format("<font color=\"#e63310\">%s", "   " + level);
			tv_influenceAverage.setText(Html.fromHtml(format1 + format2));
            
			format1 = String.format("<font color=\"#666666\">%s", "√ 共测" + bean.getAllTimes() + "次，" + levelTimes + "次" + myLevel);
            // The percentage is truncated by integer division: 3 of 7 gives 300/7 = 42%.
            format2 = String.format("<font color=\"#e63310\">%s", "   " + levelTimes * 100 / bean.getAllTimes()+"%" +myLevel);
            tv_influenceTimes.setText(Html.fromHtml(format1 + format2));
		}
	}

	/**
	 * The reach ratio and the warnings are always recomputed. The big-swing panel appears only for
	 * the "all readings" filter (curveType 0).
	 */
	private void analyzeCurveViewData() {
		//餐前餐后达标率
		setReachRation();
		//血糖大波动
		if(curveType==0){
            setBSBigWave();
		}else {
			ll_bigWave.setVisibility(View.GONE);
		}
        //重度高血糖、低血糖
		setBSWarning();
	}

	private void setBSWarning() {
		BSWeekCurveDataUtil dataUtil = new BSWeekCurveDataUtil();
		// Keyed by indicator code. Judging by the row texts, index 0 holds the severe-high count
		// and index 1 holds the low count.
		Map<String, int[]> waringMap = dataUtil.getWaring(weekBeanMap);
		if (waringMap == null || waringMap.size() == 0) {
			ll_bsWarning.setVisibility(View.GONE);
		} else {
			ll_bsWarning.setVisibility(View.VISIBLE);
			String[] codeArray;
			// The filter chooses which codes are listed: 1 gives the three pre-meal codes, 2 gives
			// the three post-meal codes, and anything else gives all six.
			if (curveType == 1) { // 餐前
				codeArray = new String[] { "AI-00000079", "AI-00000083", "AI-00000084" };
			} else if (curveType == 2) {
				codeArray = new String[] { "AI-00000080", "AI-00000081", "AI-00000082" };
			} else {
				codeArray = new String[] { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000080", "AI-00000081", "AI-00000082" };
			}
			// Cleared each time, so re-analysis does not duplicate rows.
			ll_bsWarningAdd.removeAllViews();
			for (int i = 0; i < codeArray.length; i++) {
				int[] numArray = waringMap.get(codeArray[i]);
				if (numArray == null) {
					continue;
				}
				String name = getCodeName1(codeArray[i]);
				// Each nonzero count adds its own row, so a code with both counts produces two
				// rows.
				if (numArray[0] != 0) {
					TextView textView = getTextView();
					textView.setText("√ " + name +"重度升高  " + numArray[0] +"次");
					ll_bsWarningAdd.addView(textView);
				}
				if (numArray[1] != 0) {
					TextView textView = getTextView();
					textView.setText("√ " + name +"低血糖  " + numArray[1] +"次");
					ll_bsWarningAdd.addView(textView);
				}
			}
		}
	}

	private void setBSBigWave() {
		BSWeekCurveDataUtil dataUtil = new BSWeekCurveDataUtil();
		// Keyed by meal name. Index 0 is the number of pairs with a large swing and index 1 is the
		// total number of pairs measured.
		Map<String, int[]> bigWaveMap = dataUtil.getBigWave(weekBeanMap);
		if (bigWaveMap == null || bigWaveMap.size() == 0) {
			ll_bigWave.setVisibility(View.GONE);
		} else {
			ll_bigWave.setVisibility(View.VISIBLE);
			int[] bfArray = bigWaveMap.get("早餐");
			// A missing entry or a zero swing count hides that meal's line.
			if (bfArray == null || bfArray[0] == 0) {
				tv_bigWave_bf.setVisibility(View.GONE);
			} else {
				tv_bigWave_bf.setVisibility(View.VISIBLE);
				tv_bigWave_bf.setText("早餐前后血糖波动大  " + bfArray[0] +"对  " +"共测"+bfArray[1]+"对");
			}
			int[] luArray = bigWaveMap.get("午餐");
			if (luArray == null || luArray[0] == 0) {
				tv_bigWave_lunch.setVisibility(View.GONE);
			} else {
				tv_bigWave_lunch.setVisibility(View.VISIBLE);
				tv_bigWave_lunch.setText("午餐前后血糖波动大  " + luArray[0] +"对  "+"共测"+luArray[1]+"对");
			}
			int[] dArray = bigWaveMap.get("晚餐");
			if (dArray == null || dArray[0] == 0) {
				tv_bigWave_dinner.setVisibility(View.GONE);
			} else {
				tv_bigWave_dinner.setVisibility(View.VISIBLE);
				tv_bigWave_dinner.setText("晚餐前后血糖波动大  " + dArray[0] +"对  "+"共测"+dArray[1]+"对");
			}
		}
	}

	private void setReachRation() {
		BSWeekCurveDataUtil dataUtil = new BSWeekCurveDataUtil();
		// One int array per group: index 0 is high, index 1 is low, index 2 is total readings.
		Map<String, int[]> reachMap = dataUtil.getReachRatio(weekBeanMap);
		if (reachMap == null || reachMap.size() == 0) {
			ll_ratioReach.setVisibility(View.GONE);
		} else {
			// Example: pre-meal [2,1,10] and post-meal [1,0,5] give 7 reached (70%) and 4 reached
			// (80%), and an overall (7+4)*100/15 = 73%.
			if (curveType == 0) { // 餐前餐后都有  餐前 餐后：达标率
				int[] cqArray = reachMap.get("餐前");
				int[] chArray = reachMap.get("餐后");
				if (cqArray == null && chArray == null) {
					ll_ratioReach.setVisibility(View.GONE);
				} else {
					ll_ratioReach.setVisibility(View.VISIBLE);
					// 餐前达标率
					int cqReach = 0;
					int cqAllNum = 0;
					// A missing group adds 0 reached and 0 total, so the overall rate comes from
					// the other group alone.
					if (cqArray == null) {
						tv_Ratio1.setVisibility(View.GONE);
					} else {
						tv_Ratio1.setVisibility(View.VISIBLE);
						cqAllNum = cqArray[2];
						cqReach = cqAllNum - cqArray[0] - cqArray[1];
						tv_Ratio1.setText("餐前异常  " + (cqArray[0] + cqArray[1]) + "次  达标率 " + cqReach * 100 / cqAllNum + "%");
					}
					// 餐后达标率
					int chReach = 0;
					int chAllNum = 0;
					if (chArray == null) {
						tv_Ratio2.setVisibility(View.GONE);
					} else {
						tv_Ratio2.setVisibility(View.VISIBLE);
						chAllNum = chArray[2];
						chReach = chAllNum - chArray[0] - chArray[1];
						tv_Ratio2.setText("餐后异常  " + (chArray[0] + chArray[1]) + "次  达标率 " + chReach * 100 / chAllNum + "%");
					}
					// 达标率
					tv_ratioReach.setText("达标率: " + (cqReach + chReach) * 100 / (cqAllNum + chAllNum) + "%");
				}
			} else if (curveType == 1) { // 餐前 高：？次 低：？次 达标率：？
				int[] array = reachMap.get("餐前");
				// A missing entry or a zero total hides the panel before any division happens.
				if (array == null || array[2] == 0) {
					ll_ratioReach.setVisibility(View.GONE);
				} else {
					ll_ratioReach.setVisibility(View.VISIBLE);
					if (array[0] == 0) {
						tv_Ratio1.setVisibility(View.GONE);
					} else {
						tv_Ratio1.setVisibility(View.VISIBLE);
						tv_Ratio1.setText("高：" + array[0] + "次");
					}
					if (array[1] == 0) {
						tv_Ratio2.setVisibility(View.GONE);
					} else {
						tv_Ratio2.setVisibility(View.VISIBLE);
						tv_Ratio2.setText("低：" + array[1] + "次");
					}
					// Example: [1,2,8] gives (8-1-2)*100/8 = 62%.
					tv_ratioReach.setText("餐前达标率：" + (array[2] - array[0] - array[1]) * 100 / array[2] + "%");

				}
			} else if (curveType == 2) {
				int[] array = reachMap.get("餐后");
				if (array == null || array[2] == 0) {
					ll_ratioReach.setVisibility(View.GONE);
				} else {
					ll_ratioReach.setVisibility(View.VISIBLE);
					if (array[0] == 0) {
						tv_Ratio1.setVisibility(View.GONE);
					} else {
						tv_Ratio1.setVisibility(View.VISIBLE);
						tv_Ratio1.setText("高：" + array[0] + "次");
					}
					if (array[1] == 0) {
						tv_Ratio2.setVisibility(View.GONE);
					} else {
						tv_Ratio2.setVisibility(View.VISIBLE);
						tv_Ratio2.setText("低：" + array[1] + "次");
					}
					tv_ratioReach.setText("餐后达标率：" + (array[2] - array[0] - array[1]) * 100 / array[2] + "%");
				}
			}

		}
	}

	/**
	 * Builds one warning row. The text size and a 20-unit top margin are scaled through
	 * FitScreenUtil on its "height" basis.
	 */
	private TextView getTextView() {
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		float textSize = getResources().getDimension(R.dimen.text_size_normal);
		textSize = FitScreenUtil.getAutoSize(textSize, "height");
		float mtop = FitScreenUtil.getAutoSize(20f, "height");
		params.setMargins(0, (int) mtop, 0, 0);
		textView.setTextColor(getResources().getColor(R.color.textColor_gray));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setLayoutParams(params);
		return textView;
	}

	/**
	 * Sorts the six meal codes into a pre-meal group and a post-meal group; any other code gives
	 * an empty string.
	 */
	private String getCodeName(String code) {
		String name = "";
		if ("AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code)) {
			name = "餐前";
		} else if ("AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code)) {
			name = "餐后";
		}
		return name;
	}

	/**
	 * Maps each of the six codes to a meal-point name, and unknown codes to an empty string. The
	 * code must not be null, because a switch on a null String throws NullPointerException.
	 */
	private String getCodeName1(String code) {
		String name = "";
		switch (code) {
		case "AI-00000079":
			name = "早餐前";
			break;
		case "AI-00000083":
			name = "午餐前";
			break;
		case "AI-00000084":
			name = "晚餐前";
			break;
		case "AI-00000080":
			name = "早餐后";
			break;
		case "AI-00000081":
			name = "午餐后";
			break;
		case "AI-00000082":
			name = "晚餐后";
			break;
		}
		return name;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_calendar: // 时间选择器
			showCalendarPopuwimdow();
			break;
		// The spinner is hidden on the trend tab because it only filters the curve chart.
		case R.id.tv_trendChart:
			new SharedPreferencesUtils(context);
			root_trend_chart.setVisibility(View.VISIBLE);
			root_curve_chart.setVisibility(View.GONE);
			curveSpinner.setVisibility(View.GONE);
			tv_ChartRight.setBackgroundResource(R.drawable.shape_sugar_chart_select_right);
			tv_ChartLeft.setBackgroundResource(R.drawable.shape_sugar_chart_normal_left);
			tv_ChartRight.setTextColor(Color.WHITE);
			tv_ChartLeft.setTextColor(context.getResources().getColor(R.color.textColor_blue));
			break;
		case R.id.tv_curveChart:
			root_curve_chart.setVisibility(View.VISIBLE);
			curveSpinner.setVisibility(View.VISIBLE);
			root_trend_chart.setVisibility(View.GONE);

			tv_ChartLeft.setBackgroundResource(R.drawable.shape_sugar_chart_select_left);
			tv_ChartRight.setBackgroundResource(R.drawable.shape_sugar_chart_normal_right);
			tv_ChartLeft.setTextColor(Color.WHITE);
			tv_ChartRight.setTextColor(context.getResources().getColor(R.color.textColor_blue));
			break;
		default:
			break;
		}
	}

	private void showCalendarPopuwimdow() {
		// 控制时间范围
		Calendar startDate = Calendar.getInstance();
        // The picker range runs from one year before the user's archive date up to today, and
        // opens on today.
        Date dateAfterYears = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);//建档日期一年前
		startDate.setTime(dateAfterYears);

		Calendar endDate = Calendar.getInstance();
		endDate.setTime(new Date());

		pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The picked date becomes the window start and the end is six days later, so the
				// window can reach past today.
				myStartDate = date;
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.DAY_OF_YEAR, 6);
				String startDate = DateUtil.format13(date);
				String endDate = DateUtil.format13(calendar.getTime());
				tv_weekDateTxt.setText(startDate + "~" + endDate);
				// Reloads the data, then runs both analyses before feeding the views. The curve
				// chart uses the spinner's current position, which matches the curveType set by
				// its last selection.
				weekBeanMap = getHistoryData(startDate, endDate);
				analyzeTrendViewData();
				analyzeCurveViewData();
				myTrendView.setWeekBeanMap(weekBeanMap, influenceName, pointWaveName);
				myCurveView.setWeekBeanMap(curveSpinner.getSelectedItemPosition(), weekBeanMap, myStartDate);
			}
		}).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

			@Override
			public void customLayout(View v) {
				// The custom layout's finish button commits the choice: it calls returnData and
				// then dismisses the picker.
				TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
				tvSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pvTime.returnData();
						pvTime.dismiss();
					}
				});
			}
		}).setType(new boolean[] { true, true, true, false, false, false }).setLabel("年", "月", "日", "", "", "").isCenterLabel(false).setDividerColor(Color.DKGRAY).setContentSize(48).setBackgroundId(0x55333333).setDecorView(null).setBgColor(0xFFEEEEEE)
				.setRangDate(startDate, endDate).setDate(endDate).build();
		pvTime.show();
	}

	private HashMap<String, List<CustArchiveValueOld>> getHistoryData(String startDate, String endDate) {
		// Nine codes are queried: the six meal codes and three more, which are pruned or filtered
		// below.
		String[] codeArray = new String[] { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000080", "AI-00000081", "AI-00000082", "AI-00001421", "AI-00001422", "AI-00001423" };
		Set<String> allCodeSet = new HashSet<>();
		Collections.addAll(allCodeSet, codeArray);

		CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());

		HashMap<String, List<CustArchiveValueOld>> valueOldmap = null;
		try {
			// Turns the label's dots into dashes and adds start-of-day and end-of-day times, so
			// the query covers the first and last days in full.
			startDate = startDate.replace(".", "-");
			endDate = endDate.replace(".", "-");
			startDate += " 00:00:00.000";
			endDate += " 23:59:59.999";
			// A null DAO leaves the map null, and a SQLException is only logged, also leaving it
			// null.
			if (dao != null) {
				valueOldmap = dao.getHistoryBeanBetweenTime(startDate, endDate, allCodeSet);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (valueOldmap != null && valueOldmap.size() > 0) {
			String[] beforeCode = { "AI-00000080", "AI-00000081", "AI-00000082" };
			String[] infraredCode = { "AI-00001421", "AI-00001422", "AI-00001423" };
			// 删除无效的红外
			for (int i = 0; i < beforeCode.length; i++) {
				List<CustArchiveValueOld> beforeList = valueOldmap.get(beforeCode[i]);
				if (beforeList == null || beforeList.size() <= 0) {
					List<CustArchiveValueOld> infraredList = valueOldmap.get(infraredCode[i]);
					removeValue0(infraredList);
				} else {
					valueOldmap.remove(infraredCode[i]);
				}
			}
		}
		return valueOldmap;
	}

	/**
	 * Removes, in place, entries whose value string is exactly "0.0"; other spellings such as "0"
	 * are kept. Matches are collected first and removed afterwards, because removing during the
	 * for-each would throw ConcurrentModificationException.
	 */
	private void removeValue0(List<CustArchiveValueOld> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		List<CustArchiveValueOld> removeList = new ArrayList<>();
		for (CustArchiveValueOld bean : list) {
			String bloodSugar = bean.getValue();
			if ("0.0".equals(bloodSugar)) {
				removeList.add(bean);
			}
		}
		if (removeList.size() > 0) {
			list.removeAll(removeList);
		}
	}
}
