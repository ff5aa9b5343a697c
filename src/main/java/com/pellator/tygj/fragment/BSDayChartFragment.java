/*
 * Shows one day of blood sugar readings on a DayChartView and explains each icon in a popup. When
 * the view is created, and again whenever a date is picked in the calendar picker, getOneDayData
 * reads that day's sugar, staple food and forecast records from the archive DAO. It also reads the
 * previous day's dinner staple and the planned and real step counts for both days, and
 * getDayValueMap folds all of it into one MyImgInfoBean per reading code. Each bean carries a
 * level and an icon type. When the chart calls back showMyDialog for a tapped icon, a full-screen
 * dialog is filled from that bean's icon type and placed at the icon's coordinates. The two
 * standard fields must be loaded in initData before any level is computed.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.RecommendStepUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.todaytask.TaskTimePointUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GLUBaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import com.pellator.tygj.view.sugarview.DayChartView;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the chart's dialog callback and as the click listener for the calendar row.
 */
public class BSDayChartFragment extends Fragment implements View.OnClickListener, DayChartView.ShowDialogInterFace {

	/**
	 * Rebuilt on every calendar open; the finish button inside the custom layout reads this field,
	 * so it must be assigned by build() before that button can be tapped.
	 */
	private TimePickerView pvTime;
	private RelativeLayout rl_calendar;
	/**
	 * Judges fasting and pre-meal readings in getBSLevel; standard2 judges the three post-meal
	 * readings.
	 */
	private FBGIndicatorStandard standard1;
	private PBGIndicatorStandard standard2;
	private DayChartView dayChartView;
	private TextView tv_dayDateTxt;
	/**
	 * Host activity captured in onCreateView; used for the picker, the dialog, display metrics and
	 * the window's visible frame.
	 */
	private Activity context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bsday_chart, container, false);
		context = getActivity();
		// initView must run first because initData writes into dayChartView, which is only found
		// here.
		initView(view);
		initData();
		return view;
	}

	private void initData() {
		// 获取血糖标准
		standard1 = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
		standard2 = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
		dayChartView.setStandard(standard1, standard2);
		//添加监听器
		dayChartView.setInterFace(this);
		//初始化年月日时间
		String dateTxt = DateUtil.format13(new Date());
		// Parses the last two characters as an int to drop a leading zero, so a date text ending
		// in "05" gives the label 5 followed by 号.
		String txt = Integer.parseInt(dateTxt.substring(dateTxt.length()-2, dateTxt.length())) + "号";
		// Dots in the formatted date are turned into dashes before the query, the same conversion
		// the picker callback applies.
		Map<String, MyImgInfoBean> dayDataMap = getOneDayData(dateTxt.replace(".", "-"));
		dayChartView.setDayBeanMap(txt,dayDataMap);
	}

	private void initView(View view) {
		tv_dayDateTxt = (TextView)view.findViewById(R.id.tv_dayDateTxt);
		rl_calendar = (RelativeLayout)view.findViewById(R.id.rl_calendar);
		dayChartView = (DayChartView)view.findViewById(R.id.dayChartView);
		
		// Starts on today, matching the data initData loads, so the label and the chart agree
		// before any date is picked.
		tv_dayDateTxt.setText(DateUtil.format13(new Date()));
		rl_calendar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_calendar:
				showCalendarPopuwimdow();
				break;
		}
	}

	/**
	 * 功能：弹出日历框，可选择日期
	 */
	private void showCalendarPopuwimdow() {
		Calendar startDate = Calendar.getInstance();
		// The selectable range runs from one year before the user's creation date, as returned by
		// App, up to today.
		Date dateAfterYears = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
		startDate.setTime(dateAfterYears);
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(new Date());
		// Selection repeats initData's path for the chosen date: it updates the label, builds the
		// same day-of-month text and replaces the chart's bean map.
		pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String dateTxt = DateUtil.format13(date);
				tv_dayDateTxt.setText(dateTxt);
				String txt = Integer.parseInt(dateTxt.substring(dateTxt.length()-2, dateTxt.length())) + "号";
				//获取一天的数据，然后设置给集合
				Map<String, MyImgInfoBean> dayDataMap = getOneDayData(dateTxt.replace(".", "-"));
				dayChartView.setDayBeanMap(txt,dayDataMap);
			}
		}).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

			@Override
			public void customLayout(View v) {
				// The custom layout supplies its own finish button, which pushes the wheel
				// selection to onTimeSelect and then closes the picker.
				final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
				tvSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pvTime.returnData();
						pvTime.dismiss();
					}
				});
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("年", "月", "日", "", "", "")
				.isCenterLabel(false)
				.setDividerColor(Color.DKGRAY)
				.setContentSize(48)
				.setBackgroundId(0x55333333)
				.setDecorView(null)
				.setBgColor(0xffEEEEEE)
				.setRangDate(startDate,endDate)
				.setDate(endDate)
				.build();
		// Only the year, month and day wheels are enabled by setType, so the delivered Date
		// carries no chosen time of day.
		pvTime.show();
	}
	
	
	
	/**
	 * 获取一天的指定的数据，菜谱、主食、运动、血糖
	 * @param ondDayDate 要获取的时间
	 * @return 数据map
	 */
	private Map<String, MyImgInfoBean> getOneDayData(String ondDayDate) {
		//今天所有的血糖code值
		String[] allSugarCode = new String[]{"AI-00000079", "AI-00000083", "AI-00000084", "AI-00000080", "AI-00000081", "AI-00000082","AI-00001421", "AI-00001422", "AI-00001423","AI-00001236", "AI-00001237", "AI-00001238","AI-00001334"};
		// Holds the six reading codes, the three forecast and three staple codes that
		// getDayValueMap looks up, and one more code. A single query then fetches all of them for
		// the day.
		Set<String> setCode = new HashSet<>();
		Collections.addAll(setCode, allSugarCode);
		//根据时间和条目code获取今天的数据
		HashMap<String, List<CustArchiveValueOld>> todayBeanMap = getValueDataByTime(ondDayDate,setCode);
		//昨天的日期
		Calendar cl = Calendar.getInstance();
		cl.setTime(DateUtil.parse(ondDayDate));
		// Calendar.add carries across month and year ends, so a date of January 1 gives December
		// 31 of the year before.
		cl.add(Calendar.DAY_OF_YEAR, -1);
		String yesterdayDate = DateUtil.format(cl.getTime());
		//根据时间和条目code获取昨天的数据
		Set<String> yesCode = new HashSet<>();
		// The fasting reading is tied to the previous evening, so only yesterday's dinner staple
		// is needed, along with one extra code.
		yesCode.add("AI-00001238");//晚主食
		yesCode.add("AI-00001334");
		HashMap<String, List<CustArchiveValueOld>> yesterdayBeanMap = getValueDataByTime(yesterdayDate,yesCode);
		//根据时间获取计划运动步数
		int[] todayPlanStep = PlanStep.getDateEveryMeal(DateUtil.parse(ondDayDate), true);
		//获取今天实际步数
		int[] todayRealStep = getRealStep(DateUtil.parse(ondDayDate));
		//昨天计划步数
		int[] yesterdayPlanStep = PlanStep.getDateEveryMeal(DateUtil.parse(yesterdayDate), true);
		//获取昨天实际步数
		int[] yesterdayRealStep = getRealStep(DateUtil.parse(yesterdayDate));
		// Yields null when today's query gave no map, which the chart then receives as its bean
		// map.
		return getDayValueMap(todayBeanMap,yesterdayBeanMap,todayPlanStep,todayRealStep,yesterdayPlanStep,yesterdayRealStep);
	}
	
	/**
	 * 根据指定日期、血糖code获取数据
	 * @param startDate 要查询的日期
	 * @param setCode 要查询的条目code
	 * @return 条目code对应的数据
	 */
	private HashMap<String, List<CustArchiveValueOld>> getValueDataByTime(String startDate,Set<String> setCode) {
		// 获取自我血糖数据
		CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		// Stays null when the DAO is unavailable or the query throws SQLException, so callers must
		// treat null as no data.
		HashMap<String, List<CustArchiveValueOld>> dayBeanMap = null; //一天的数据
		// Inclusive bounds that cover the whole day, down to the last millisecond, in the string
		// form the DAO compares against.
		String startStr = startDate + " 00:00:00.000";
		String endStr = startDate + " 23:59:59.999";
		if (valueOldDao != null) {
			try {
				dayBeanMap = valueOldDao.getHistoryBeanBetweenTime(startStr, endStr,setCode);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return dayBeanMap;
	}
	
	/**
	 * 获取实际步数
	 * @param myDate 指定的某一天
	 * @return [早中晚]实际步数
	 */
	private int[] getRealStep(Date myDate){
		//存储三餐实际步数，实际步数为两次累加
		int[] myRealStepArr = new int[]{0,0,0};
		//获取指定日期早午晚的运动时间段
		String[] sportTimePeriod = getSportTimePeriod(myDate);
		RecommendStepUtil recommendStepUtil = new RecommendStepUtil();
		//获取时间段内的实际步数
		int[] realStep = recommendStepUtil.getTimeQuantumRealStep(myDate, sportTimePeriod);
		//获取其他步数
		int[] otherStepByDate = recommendStepUtil.getOtherStepByDate(myDate);
		for(int i =0;i<myRealStepArr.length;i++){
			myRealStepArr[i] = realStep[i] + otherStepByDate[i];
		}
		return myRealStepArr;
	}
	
	/**
	 * 根据指定日期获取运动的早午晚时间段
	 * @return 运动的早午晚时间段
	 */
	private String[] getSportTimePeriod(Date myDate){
		// Entry order is breakfast, lunch, dinner, following the order of getOneDayDietTimes.
		String[] sportTimePeriod = new String[3];
		//以三餐时间偏移60分钟和120分钟作为运动时间段
		TaskTimePointUtil taskTimePointUtil = new TaskTimePointUtil();
		String[] oneDayDietTimes = taskTimePointUtil.getOneDayDietTimes(myDate);
		Date x = null,y = null,z = null;
		if(!TextUtils.isEmpty(oneDayDietTimes[0])){
			x = DateUtil.parse4(oneDayDietTimes[0]);
		}
		if(!TextUtils.isEmpty(oneDayDietTimes[1])){
			y =  DateUtil.parse4(oneDayDietTimes[1]);
		}
		if(!TextUtils.isEmpty(oneDayDietTimes[2])){
			z =  DateUtil.parse4(oneDayDietTimes[2]);
		}
		// A meal parsed as 07:30 gives a window from 08:30 to 09:30, formatted by format4. A
		// missing meal time leaves both ends null, and concatenation then produces the text
		// null~null.
		sportTimePeriod[0] = switchTime(x,60) + "~" +switchTime(x,120);
		sportTimePeriod[1] = switchTime(y,60)+ "~" +switchTime(y,120);
		sportTimePeriod[2] = switchTime(z,60)+ "~" +switchTime(z,120);
		return sportTimePeriod;
	}
	
	/**
	 * 指定日期偏移几分钟
	 */
	private String switchTime(Date myDate,int i){
		String myData = null;
		// A null date short-circuits to null instead of being shifted.
		if(myDate == null){
			return null;
		}else{
			Date timeByMinute = DateUtil.getTimeByMinute(myDate, i);
			myData = DateUtil.format4(timeByMinute);
		}
		return myData;
	}
	

	/**
	 * 获取一天的血糖集合
	 * @param todayBeanMap 今天条目的数据
	 * @param yesterdayBeanMap 昨天的主食数据
	 * @param todayPlanStep 计划运动步数
	 * @param todayRealStep 今天实际步数
	 * @return 一天的血糖集合MyInfoBeanMap
	 */
	private Map<String, MyImgInfoBean> getDayValueMap(HashMap<String, List<CustArchiveValueOld>> todayBeanMap, HashMap<String, List<CustArchiveValueOld>> yesterdayBeanMap, int[] todayPlanStep, int[] todayRealStep, int[] yesterdayPlanStep, int[] yesterdayRealStep) {
		// Null today data gives null rather than an empty map, so the chart receives null on a
		// query failure.
		Map<String, MyImgInfoBean> myInfoBeanMap = null;
		if(todayBeanMap == null){
			return null;
		}else{
			myInfoBeanMap = new HashMap<>();
			// Only the six reading codes become beans; staple and forecast codes are only looked
			// up by key inside the switch. The result therefore holds at most six entries, keyed
			// by reading code.
			String[] itemAfDietCode = new String[]{"AI-00000079", "AI-00000083", "AI-00000084", "AI-00000080", "AI-00000081", "AI-00000082"}; //条目code
			for(String key:itemAfDietCode){
					// Only the first record of each code is used; a missing list, a null record or
					// an empty value skips that reading entirely.
					List<CustArchiveValueOld> list = todayBeanMap.get(key);
					if(list == null || list.size() == 0){
						continue;
					}
					CustArchiveValueOld valueOld = list.get(0);
					if(valueOld == null){
						continue;
					}
					String value = valueOld.getValue();
					//判断血糖值是否为空
					if(TextUtils.isEmpty(value)){
						continue;
					}
					MyImgInfoBean myInfo = new MyImgInfoBean();
					myInfo.setValue(value);
					myInfo.setCode(key);
					// Stored for the chart; getImgType computes levels again on its own rather
					// than reading this field.
					String bsLevel = getBSLevel(key, value); //设置这条数据的高状态
					myInfo.setBsLevel(bsLevel);
					String stapleFoods = "";
					String listForecastValue = "";
					//设置主食和预测值，预测值只有早餐后，午餐后，晚餐后有
					int planSport = 0;//计划步数
					int realSport = 0;//实际步数
					// Pairs each reading with the meal before it. Fasting uses yesterday's dinner
					// staple and yesterday's index 2 steps. Post-breakfast and pre-lunch use the
					// breakfast staple and index 0, post-lunch and pre-dinner use lunch and index
					// 1, and post-dinner uses dinner and index 2. Only the three post-meal
					// readings get a forecast; the others keep "".
					switch(key){
					case "AI-00000079": //空腹
						stapleFoods = getStapleFoodValue(yesterdayBeanMap.get("AI-00001238"));
						planSport = (yesterdayPlanStep == null)?0:yesterdayPlanStep[2];
						realSport = (yesterdayRealStep == null)?0:yesterdayRealStep[2];
						myInfo.setPlanSport(planSport);
						myInfo.setRealSport(realSport);
						break;
					case "AI-00000080": //早餐后
						stapleFoods = getStapleFoodValue(todayBeanMap.get("AI-00001236"));
						listForecastValue = getForecastSugarValue(todayBeanMap.get("AI-00001421"));
						planSport = (todayPlanStep == null)?0:todayPlanStep[0];
						realSport = (todayRealStep == null)?0:todayRealStep[0];
						myInfo.setPlanSport(planSport);
						myInfo.setRealSport(realSport);
						break;
					case "AI-00000081": //午餐后
						stapleFoods = getStapleFoodValue(todayBeanMap.get("AI-00001237"));
						listForecastValue = getForecastSugarValue(todayBeanMap.get("AI-00001422"));
						planSport = (todayPlanStep == null)?0:todayPlanStep[1];
						realSport = (todayRealStep == null)?0:todayRealStep[1];
						myInfo.setPlanSport(planSport);
						myInfo.setRealSport(realSport);
						break;
					case "AI-00000082": //晚餐后
						stapleFoods = getStapleFoodValue(todayBeanMap.get("AI-00001238"));
						listForecastValue = getForecastSugarValue(todayBeanMap.get("AI-00001423"));
						planSport = (todayPlanStep == null)?0:todayPlanStep[2];
						realSport = (todayRealStep == null)?0:todayRealStep[2];
						myInfo.setPlanSport(planSport);
						myInfo.setRealSport(realSport);
						break;
					case "AI-00000083": //午餐前
						stapleFoods = getStapleFoodValue(todayBeanMap.get("AI-00001236"));
						planSport = (todayPlanStep == null)?0:todayPlanStep[0];
						realSport = (todayRealStep == null)?0:todayRealStep[0];
						myInfo.setPlanSport(planSport);
						myInfo.setRealSport(realSport);
						break;
					case "AI-00000084": //晚餐前
						stapleFoods = getStapleFoodValue(todayBeanMap.get("AI-00001237"));
						planSport = (todayPlanStep == null)?0:todayPlanStep[1];
						realSport = (todayRealStep == null)?0:todayRealStep[1];
						myInfo.setPlanSport(planSport);
						myInfo.setRealSport(realSport);
						break;
					}
					// May be null when no staple was recorded; getImgType treats null and "" alike
					// through TextUtils.isEmpty.
					myInfo.setStapleFood(stapleFoods);
					myInfo.setForecastValue(listForecastValue);
					// Must come after every setter above, because the icon type depends on value,
					// staple, forecast and both step counts.
					int imgType = getImgType(myInfo);
					myInfo.setImgType(imgType);
					myInfoBeanMap.put(key, myInfo);
			}
		}
		return myInfoBeanMap;
	}
	
	/**
	 * 获取主食
	 * @param date 主食数据列表
	 * @return 主食
	 * 主食各项由逗号隔开,多个主食用分号分隔
	 * 0:菜谱复合主食id
	 * 2:菜谱复合主食实际量
	 */
	private String getStapleFoodValue(List<CustArchiveValueOld> date) {
		// Returns the raw staple string only when the first record has a non-empty value;
		// otherwise null.
		if(date != null && date.size() > 0 ){
			CustArchiveValueOld stapleValue = date.get(0);
			if(stapleValue != null){
				String value = stapleValue.getValue();
				if(!TextUtils.isEmpty(value)){
					return value;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取预测血糖值
	 */
	private String getForecastSugarValue(List<CustArchiveValueOld> date){
		// Unlike the staple lookup, a missing list gives "" here, while a present record passes
		// its value through unchanged.
		String value = "";
		if(date != null && date.size() > 0 ){
			CustArchiveValueOld stapleValue = date.get(0);
			if(stapleValue != null){
				value = stapleValue.getValue();
			}
		}
		return value;
	}

	/**
	 * 根据code和血糖值获取是否异常
	 * @param code 条目code
	 * @param value 血糖值
	 * @return 达标、高、低，无法判断时为空
	 */
	private String getBSLevel(String code,String value) {
		String bsLevel = "";
		// Empty input gives "", which callers treat as not judgeable and which never matches 高 or
		// 达标.
		if(TextUtils.isEmpty(value) || TextUtils.isEmpty(code)){
			return bsLevel;
		}
		String codeClassify = getCodeClassify(code);
		GLUBaseIndicatorStandard myStandard = null;
		// Fasting counts as 餐前 in getCodeClassify, so it is judged by standard1; a code with no
		// class leaves myStandard null and returns "".
		if("餐前".equals(codeClassify)){
			myStandard = standard1;
		}else if("餐后".equals(codeClassify)){
			if(standard2 == null) return bsLevel;
			myStandard = standard2;
		}
		if(myStandard != null){
			String result = myStandard.getRelust(value);
			// Any result other than 达标, 低 or 正常偏低 counts as 高, so any further result strings the
			// standard returns are shown as high.
			if("达标".equals(result)){
				bsLevel = "达标";
			}else if("低".equals(result) || "正常偏低".equals(result)){
				bsLevel = "低";
			}else{
				bsLevel = "高";
			}
		}
		return bsLevel;
	}
	
	/**
	 *  根据条目code和血糖值获取图标类型
	 * 0.默认，不显示提示
	 * 1.表示血糖值高，主食超量
	 * 2.表示血糖值高，运动不足
	 * 3.表示血糖值达标，主食适量
	 * 4.表示预测血糖值高，主食超量，运动超量
	 * 5.表示血糖值高，主食未记录
	 * @param imgInfoBean 图标数据
	 */
	private int getImgType(MyImgInfoBean imgInfoBean){
		// Worked trace: suppose the first staple entry has five comma fields and the fifth is "0".
		// A 达标 reading then gives 3. A high reading with 3000 real and 5000 plan steps gives 3000
		// - 5000 < 0, hence 2. With equal steps it stays 0.
		int imgType = 0;
		if(imgInfoBean == null){
			return imgType;
		}
		String bsCode = imgInfoBean.getCode();
		String sugarValue  = imgInfoBean.getValue();
		if(TextUtils.isEmpty(sugarValue)){
			return imgType;
		}
		String stapleFood = imgInfoBean.getStapleFood();
		// With no staple recorded, only a high reading raises an icon, type 5; every other level
		// shows nothing.
		if(TextUtils.isEmpty(stapleFood)){
			//主食未填
			String bsLevel = getBSLevel(bsCode,sugarValue);
			if("高".equals(bsLevel)){
				imgType = 5;
			}else{
				imgType = 0;
			}
		}else{
			String[] stapleFoods = stapleFood.split(";");
			// A staple string made only of semicolons splits to zero entries, so there is nothing
			// to judge and 0 is returned.
			if(stapleFoods.length == 0){
				return imgType;
			}else{
				String[] foods = stapleFoods[0].split(",");
				// Only the first staple entry decides the type, and only when it has at least five
				// fields; field 4 is the action flag read below.
				if(foods.length > 4){
					String action = foods[4];
					if("1".equals(action) || "2".equals(action)){ //判断是否主食超量
						String bsLevel = getBSLevel(bsCode,sugarValue);
						if("高".equals(bsLevel)){
							// A high measured value wins before the forecast is looked at.
							imgType = 1;
							return imgType;
						}
						//产生的预测值异常，主食超量
						bsLevel = getBSLevel(bsCode, imgInfoBean.getForecastValue());
						if("高".equals(bsLevel)){
							//判断当前运动记录是否大于计划运动量
							int realSport = imgInfoBean.getRealSport();
							int planSport = imgInfoBean.getPlanSport();
							// Type 4 needs real steps strictly above plan; an equal count leaves
							// the type at 0.
							if((realSport - planSport) > 0){
								imgType = 4;
							}
						}
					}else if("0".equals(action)){
						//判断指标达标和运动不足
						//判断血糖值
						String bsLevel = getBSLevel(bsCode,sugarValue);
						if("达标".equals(bsLevel)){
							imgType = 3;
						}else{
							if("高".equals(bsLevel)){
								//实际运动量小于计划运动量
								int realSport = imgInfoBean.getRealSport();
								int planSport = imgInfoBean.getPlanSport();
								// Type 2 needs real steps strictly below plan, so a high reading
								// with steps on or above plan shows no icon.
								if((realSport - planSport) < 0){
									imgType = 2;
								}
							}
						}
					}
				}
			}
		}
		return imgType;
	}
	
	
	/**
	 * 根据Code获取分类
	 */
	private  String getCodeClassify(String code) {
		// Groups the six reading codes into 餐前 or 餐后 for choosing a standard; any other code, or
		// null, gives "".
		String name = "";
		if (code == null) {
			return name;
		}
		switch (code) {
		case "AI-00000080": // 早餐后
		case "AI-00000081": // 午餐后
		case "AI-00000082": // 晚餐后
			name = "餐后";
			break;
		case "AI-00000079": // 空腹
		case "AI-00000083": // 午餐前
		case "AI-00000084": // 晚餐前
			name = "餐前";
			break;
		}
		return name;
	}

	/**
	 * 根据code获取餐次名称
	 */
	private String getDietName(String code){
		// Supplies the meal label used in the dialog texts; setStapleInfoToView also derives the
		// meal name from it by dropping the last character.
		String name = "";
		if(!TextUtils.isEmpty(code)){
			switch(code){
				case "AI-00000079":
					name = "空腹";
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
				case "AI-00000083":
					name = "午餐前";
					break;
				case "AI-00000084":
					name = "晚餐前";
					break;
			}
		}
		return name;
	}

	@Override
	public void showMyDialog(MyImgInfoBean imgInfoBean) {
		// Null beans are ignored. The staple and sport sections are filled first, then
		// setDialogPosition places the bubble and arrow inside the same inflated view before it
		// becomes the dialog content.
		if(imgInfoBean != null){
			//1.弹出弹框
			Dialog dialog = new Dialog(context,R.style.dialogStyle);
			dialog.setCanceledOnTouchOutside(true);
			View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bsdaychart, null);
			View my_dialog_day = view.findViewById(R.id.my_dialog_day);
			LinearLayout ll_dialog_info = (LinearLayout)view.findViewById(R.id.ll_dialog_info);
			setStapleInfoToView(view,imgInfoBean);
			setSportInfoToView(view,imgInfoBean);
			setDialogPosition(view,imgInfoBean);
			// Assumes the info panel's background drawable is a GradientDrawable; its corner
			// radius uses the same scaled size of 40 as the arrow width.
			GradientDrawable gradientDrawable = (GradientDrawable) ll_dialog_info.getBackground();
			gradientDrawable.setCornerRadius((int)FitScreenUtil.getAutoSize(40f, "height"));
			dialog.setContentView(view);
			WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();  
			DisplayMetrics dm = context.getResources().getDisplayMetrics();  
			int screenWidth = dm.widthPixels;  
			int screenHeight = dm.heightPixels;  
			// The window is sized to the full screen, so margins computed from screen coordinates
			// in setDialogPosition land over the tapped icon.
			lay.width = screenWidth;  
			lay.height = screenHeight;  
			dialog.getWindow().setAttributes(lay);
			// Tapping the root area closes the dialog, in addition to touches outside it.
			my_dialog_day.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialog.isShowing()){
						dialog.dismiss();
					}
				}
			});
				dialog.show();
			}
	}

	/**
	 * 设置运动信息
	 */
	private void setSportInfoToView(View view, MyImgInfoBean imgInfoBean) {
		LinearLayout ll_sportInfo = (LinearLayout)view.findViewById(R.id.ll_sportInfo);
		TextView tv_sportTitle = (TextView)view.findViewById(R.id.tv_sportTitle);
		TextView tv_stepNum = (TextView)view.findViewById(R.id.tv_stepNum);
		TextView tv_stepBsValue = (TextView)view.findViewById(R.id.tv_stepBsValue);
		if(imgInfoBean == null){
			ll_sportInfo.setVisibility(View.VISIBLE);
		}else{
			// Only type 4 shows the sport section, with the measured value and the real step
			// count; all other types hide it.
			int imgType = imgInfoBean.getImgType();
			if(imgType == 4){
				//显示运动
				ll_sportInfo.setVisibility(View.VISIBLE);
				String sportTitle = String.format("<font color=\"#ffffff\">%s","运动");
				String dabiao = String.format("<font color=\"#73b82a\">%s","  达标");
				tv_sportTitle.setText(Html.fromHtml(sportTitle+dabiao));
				//餐名称
				String dietName = getDietName(imgInfoBean.getCode());
				String value = imgInfoBean.getValue();
				// An empty value is shown as 0 rather than left blank.
				value = TextUtils.isEmpty(value)?"0":value;
				String bsSpecial = String.format("<font color=\"#ffffff\">%s","实测" +dietName+"血糖");
				String dabiaoValue = String.format("<font color=\"#73b82a\">%s",value);
				tv_stepBsValue.setText(Html.fromHtml(bsSpecial+dabiaoValue));
				int realSport = imgInfoBean.getRealSport();
				tv_stepNum.setText("运动"+realSport);
				
			}else{
				ll_sportInfo.setVisibility(View.GONE);
			}
		}
	}

	private void setStapleInfoToView(View view, MyImgInfoBean imgInfoBean) {
		LinearLayout ll_stapleInfo = (LinearLayout)view.findViewById(R.id.ll_stapleInfo);
		TextView tv_stapleTitle = (TextView)view.findViewById(R.id.tv_stapleName);
		TextView tv_stapleFood1 = (TextView)view.findViewById(R.id.tv_stapleFood1);
		TextView tv_stapleFood2 = (TextView)view.findViewById(R.id.tv_stapleFood2);
		TextView tv_stapleFood3 = (TextView)view.findViewById(R.id.tv_stapleFood3);
		TextView tv_stapleBsValue1 = (TextView)view.findViewById(R.id.tv_stapleBsValue1);
		if(imgInfoBean == null){
			//隐藏主信息
			ll_stapleInfo.setVisibility(View.GONE);
		}else{
			//设置标题和对应信息
			int imgType = imgInfoBean.getImgType(); //imgType:0.默认 1.血糖值高，主食超量 2.血糖值高，运动不足 3.血糖值达标，主食适量 4.预测血糖值高，主食超量，运动超量 5.血糖值高，主食未记录
			String sugarValue =  imgInfoBean.getValue();//该餐血糖值
			String code =  imgInfoBean.getCode();//对应的条目code
			String forecastValue =  imgInfoBean.getForecastValue();//预测值，只有早餐、午餐、晚餐后才会有值
			String stapleFood =  imgInfoBean.getStapleFood();//获取主食值
			if(imgType == 0){
				//无提示
				ll_stapleInfo.setVisibility(View.GONE);
			}else{
				// Sugar and forecast values fall back to "0" so the HTML texts never show empty
				// numbers.
				sugarValue = TextUtils.isEmpty(sugarValue)?"0":sugarValue;
				//餐次分类
				String dietName = getDietName(code);
				String classify = "";
				String dietNameTitle = "";
				if(!TextUtils.isEmpty(dietName)){
					// classify drops the trailing 前 or 后, so 早餐后 becomes 早餐 and 午餐前 becomes 午餐;
					// fasting maps to 早餐.
					if("空腹".equals(dietName)){
						classify = "早餐";
					}else{
						classify = dietName.substring(0, dietName.length()-1);
					}
				}
				forecastValue = TextUtils.isEmpty(forecastValue)?"0":forecastValue;
				// dietNameTitle names the meal whose staple explains the reading, the same pairing
				// getDayValueMap used. Fasting uses yesterday's dinner, pre-lunch uses breakfast,
				// pre-dinner uses lunch, and post-meal readings use their own meal.
				if("AI-00000079".equals(code)){
					dietNameTitle = "昨天晚餐";
				}else if("AI-00000083".equals(code)){
					dietNameTitle = "早餐";
				}else if("AI-00000084".equals(code)){
					dietNameTitle = "午餐";
				}else{
					dietNameTitle = classify;
				}
				String title = "";
				String stapleFoodName1 = "";
				String stapleFoodName2 = "";
				String stapleFoodName3 = "";
				String stapleFoodNum1 = "";
				String stapleFoodNum2 = "";
				String stapleFoodNum3 = "";
				if(!TextUtils.isEmpty(stapleFood)){
					//有主食或者主食超量
					String[] stapleFoods = stapleFood.split(";");
					if(stapleFoods.length > 0 ){
						//第一个主食
						String[] foods1 = stapleFoods[0].split(",");
						if(foods1.length > 0){
							stapleFoodNum1 =foods1[2];//复合主食实际量
							stapleFoodName1 = getMyCookName(foods1[0]); //返回对应的复合主食名称
						}
					}
					if(stapleFoods.length > 1 ){
						//第二个主食
						String[] foods2 = stapleFoods[1].split(",");
						if(foods2.length > 0){
							stapleFoodNum2 =foods2[2];//复合主食实际量
							stapleFoodName2 = getMyCookName(foods2[0]); //返回对应的复合主食名称
						}
					}
					if(stapleFoods.length > 2 ){
						//第三个主食
						String[] foods3 = stapleFoods[2].split(",");
						if(foods3.length > 0){
							stapleFoodName3 = getMyCookName(foods3[0]); //返回对应的复合主食名称
							stapleFoodNum3 =foods3[2];//复合主食实际量
						}
					}
				}
				String stapleFoodName = "";
				String stapleFoodNum = "";
				// Types 1 and 4 get a red overdose title and type 3 gets a green on-target title.
				// The value line shows the measured value with an up arrow for type 1, the plain
				// value for type 3, and the forecast value for type 4.
				if(imgType == 1 || imgType == 3 || imgType == 4){
					//血糖值高，主食超量 或 血糖值达标，主食适量 或者预测血糖值高，主食超量，运动超量
					ll_stapleInfo.setVisibility(View.VISIBLE);
					title += String.format("<font color=\"#ffffff\">%s",dietNameTitle);
					if(imgType == 1 || imgType == 4){
						title += String.format("<font color=\"#e63310\">%s", "  主食超量");
					}else{
						title += String.format("<font color=\"#73b82a\">%s", "  达标");
					}
					tv_stapleTitle.setText(Html.fromHtml(title));
					// Each food row is hidden when its name lookup came back empty, including an
					// id with no cookbook record.
					if(TextUtils.isEmpty(stapleFoodName1)){
						tv_stapleFood1.setVisibility(View.GONE);
					}else{
						tv_stapleFood1.setVisibility(View.VISIBLE);
						stapleFoodName = stapleFoodName1;
						stapleFoodNum = stapleFoodNum1;
						tv_stapleFood1.setText(stapleFoodName + stapleFoodNum+"克");
					}
					if(TextUtils.isEmpty(stapleFoodName2)){
						tv_stapleFood2.setVisibility(View.GONE);
					}else{
						tv_stapleFood2.setVisibility(View.VISIBLE);
						stapleFoodName = stapleFoodName2;
						stapleFoodNum = stapleFoodNum2;
						tv_stapleFood2.setText(stapleFoodName + stapleFoodNum+"克");
					}
					if(TextUtils.isEmpty(stapleFoodName3)){
						tv_stapleFood3.setVisibility(View.GONE);
					}else{
						tv_stapleFood3.setVisibility(View.VISIBLE);
						stapleFoodName = stapleFoodName3;
						stapleFoodNum = stapleFoodNum3;
						tv_stapleFood3.setText(stapleFoodName + stapleFoodNum+"克");
					}
					//处理血糖值
					if(imgType == 1){
						String stapleValue = String.format("<font color=\"#ffffff\">%s",dietName+"血糖");
						String stappleNum = String.format("<font color=\"#e63310\">%s",sugarValue+"↑");
						tv_stapleBsValue1.setText(Html.fromHtml(stapleValue+stappleNum));
					}else if(imgType == 3){
						String stapleValue = String.format("<font color=\"#ffffff\">%s",dietName+"血糖");
						String stappleNum = String.format("<font color=\"#73b82a\">%s",sugarValue);
						tv_stapleBsValue1.setText(Html.fromHtml(stapleValue+stappleNum));
					}else{
						String stapleValue = String.format("<font color=\"#ffffff\">%s","预测"+dietName+"血糖");
						String stappleNum = String.format("<font color=\"#e63310\">%s",forecastValue+"↑");
						tv_stapleBsValue1.setText(Html.fromHtml(stapleValue+stappleNum));
					}
				}else if(imgType == 5 || imgType == 2){
					//血糖值高，主食未填 或者 血糖值高，运动不足
					ll_stapleInfo.setVisibility(View.VISIBLE);
					tv_stapleFood2.setVisibility(View.GONE); //隐藏
					tv_stapleFood3.setVisibility(View.GONE); //隐藏
					if(imgType == 2){
						//运动不足
						String stapleTitle = String.format("<font color=\"#ffffff\">%s","运动");
						String dabiao = String.format("<font color=\"#e63310\">%s","  不足");
						tv_stapleTitle.setText(Html.fromHtml(stapleTitle+dabiao));
						tv_stapleFood1.setText("运动不达标");
					}else{
						//主食未填
						String stapleTitle = String.format("<font color=\"#ffffff\">%s",dietNameTitle);
						String dabiao = String.format("<font color=\"#e63310\">%s","  未记录");
						tv_stapleTitle.setText(Html.fromHtml(stapleTitle+dabiao));
						stapleFoodName1 = dietNameTitle + "未用主食把关";
						tv_stapleFood1.setText(stapleFoodName1);
					}
					String stapleValue1 = String.format("<font color=\"#ffffff\">%s",dietName+"血糖");
					String stappleNum1 = String.format("<font color=\"#e63310\">%s",sugarValue+"↑");
					tv_stapleBsValue1.setText(Html.fromHtml(stapleValue1+stappleNum1));
				}else{
					//其他类型隐藏
					ll_stapleInfo.setVisibility(View.GONE);
				}
			}
		}
	}


	/**
	 * 根据复合主食id查询复合主食的名称
	 * @param myCookId 复合主食id
	 */
	private String getMyCookName(String myCookId) {
		String cookName = "";
		if(!TextUtils.isEmpty(myCookId)){
			// The id must be a decimal long; parseLong throws on any other text.
			long cookId = Long.parseLong(myCookId);
			CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.mApp.getApplicationContext());
			if(cookBookDao != null){
				try {
					Cookbook cookBook = cookBookDao.getCookBookById(cookId);
					if(cookBook != null){
						cookName = cookBook.getName();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			//替换中文括号
			cookName = cookName.replace("（", "(").replace("）", ")");
		}
		return cookName;
	}

	/**
	 * 设置弹出框的位置，根据上下，与图标Right居中显示
	 * @param view 弹框布局
	 * @param imgInfoBean 图标数据
	 */
	private void setDialogPosition(View view,MyImgInfoBean imgInfoBean) {
		LinearLayout ll_dialog_info = (LinearLayout)view.findViewById(R.id.ll_dialog_info);
		View view_arrowUp = view.findViewById(R.id.view_arrowUp);
		View view_arrowDown = view.findViewById(R.id.view_arrowDown);
		// The arrow box takes h as its width and w as its height, since the LayoutParams
		// constructor takes width before height.
		int h = (int) FitScreenUtil.getAutoSize(40f, "height");
		int w = (int) FitScreenUtil.getAutoSize(30f,"height");
		// Both sizes come from FitScreenUtil, scaled from 40 and 30 against the screen height.
		RelativeLayout.LayoutParams layoutParamsR = new RelativeLayout.LayoutParams(h, w);
		int[] location = new int[2];
		dayChartView.getLocationOnScreen(location);
		Rect rect = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight1 = rect.top;
		//状态栏高度取负，用于减去
		int statusHeight = -statusBarHeight1;
		// Chart top in screen coordinates; subtracting the status bar top converts it to the
		// dialog's full-screen layout.
		int dayChartViewTop = location[1]; //获取dayChartView距离透明布局顶部高度
		// Example: a chart top of 400, a status bar of 60 and an icon y of 250 give a topMargin of
		// 590. An icon x of 300 with h of 40 gives a leftMargin of 280, which centres the arrow on
		// the icon. xPoint, yPoint and value must all hold parseable floats.
		int topMargin = dayChartViewTop + statusHeight + (int)Float.parseFloat(imgInfoBean.getyPoint());
		int leftMargin = (int)Float.parseFloat(imgInfoBean.getxPoint()) - h/2;
		//设置箭头位置
		float value = Float.parseFloat(imgInfoBean.getValue());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ll_dialog_info.setPadding(0,0,0, (int) FitScreenUtil.getAutoSize(90f, "height"));
		// Values above 10 put an up arrow just below the icon, offset by w, with the bubble under
		// it. Otherwise a down arrow sits 2w above the icon, with the bubble bottom-aligned to it
		// and lifted by w.
		if(value > 10){
			//显示箭头在上，设置上箭头布局
			layoutParamsR.setMargins(leftMargin, topMargin+w, 0, 0);
			view_arrowUp.setLayoutParams(layoutParamsR);
			view_arrowUp.setVisibility(View.VISIBLE);
			view_arrowDown.setVisibility(View.GONE);
			//设置bubbleView的位置，bubbleView在arrowUp下面
			layoutParams.setMargins((int)FitScreenUtil.getAutoSize(30f, null), 0, (int)FitScreenUtil.getAutoSize(30f, null), 0);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.view_arrowUp);
		}else{
			//显示箭头在下，设置下箭头布局
			layoutParamsR.setMargins(leftMargin, topMargin-w*2, 0, 0);
			view_arrowDown.setLayoutParams(layoutParamsR);
			view_arrowDown.setVisibility(View.VISIBLE);
			view_arrowUp.setVisibility(View.GONE);
			//设置bubbleView的位置在arrowDown上面
			layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.view_arrowDown);
			layoutParams.setMargins((int)FitScreenUtil.getAutoSize(30f, null), 0, (int)FitScreenUtil.getAutoSize(30f, null), w);
		}
		// The rebuilt params replace the panel's layout, and both requestLayout calls make the new
		// margins take effect when the dialog is shown.
		ll_dialog_info.setLayoutParams(layoutParams);
		ll_dialog_info.requestLayout();
		view.requestLayout();
	}
	
	
	/**
	 * 一个图标需要的数据实体类
	 *imgType  0.默认，不显示提示
			 * 1.表示血糖值高，主食超量
			 * 2.表示血糖值高，运动不足
			 * 3.表示血糖值达标，主食适量
			 * 4.表示预测血糖值高，主食超量，运动超量
			 * 5.表示血糖值高，主食未记录
	 *标题数据血糖值code、值、预测值、运动量、主食、图标类型
	 */
	public class MyImgInfoBean{
		/**
		 * Per-icon data passed between getDayValueMap, the chart and the dialog. As a non-static
		 * inner class, instances can only be created through a fragment instance.
		 */
		private String code; //addItem编码
		/**
		 * Raw reading text; it must parse as a float once the dialog is positioned.
		 */
		private String value; //addItem值
		/**
		 * Screen position of the icon inside the chart, kept as float text and parsed in
		 * setDialogPosition; nothing in this fragment sets it.
		 */
		private String xPoint; //x坐标
		private String yPoint; //y坐标
		/**
		 * Holds 0 to 5 as computed by getImgType; 0 hides both dialog sections.
		 */
		private int imgType;//图标类型
		/**
		 * Forecast text, present only for post-meal readings and "" otherwise.
		 */
		private String forecastValue;//预测值
		/**
		 * Raw staple string, semicolon-separated entries of comma fields; field 0 is the cookbook
		 * id, field 2 the amount and field 4 the action flag.
		 */
		private String stapleFood;//主食值
		private int planSport;//计划步数
		private int realSport;//实际步数
		/**
		 * One of 达标, 低, 高, or "" when the reading could not be judged.
		 */
		private String bsLevel; //血糖的等级
		public String getBsLevel() {
			return bsLevel;
		}
		public void setBsLevel(String bsLevel) {
			this.bsLevel = bsLevel;
		}
		public int getRealSport() {
			return realSport;
		}
		public void setRealSport(int realSport) {
			this.realSport = realSport;
		}
		public int getPlanSport() {
			return planSport;
		}
		public void setPlanSport(int planSport) {
			this.planSport = planSport;
		}
		public String getStapleFood() {
			return stapleFood;
		}
		public void setStapleFood(String stapleFood) {
			this.stapleFood = stapleFood;
		}
		public String getForecastValue() {
			return forecastValue;
		}
		public void setForecastValue(String forecastValue) {
			this.forecastValue = forecastValue;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
		public String getxPoint() {
			return xPoint;
		}
		public void setxPoint(String xPoint) {
			this.xPoint = xPoint;
		}
		public String getyPoint() {
			return yPoint;
		}
		public void setyPoint(String yPoint) {
			this.yPoint = yPoint;
		}
		public int getImgType() {
			return imgType;
		}
		public void setImgType(int imgType) {
			this.imgType = imgType;
		}
	}
	
}
