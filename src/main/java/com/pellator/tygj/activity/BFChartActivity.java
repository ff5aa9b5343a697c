/*
 * Shows charts for four indicators (TC, TG, LDL, HDL) for one selected year. The year is held as
 * the text of tv_DateTxt: initView fills in the current year, and the year picker rewrites it.
 * getBFData then reads each indicator's normal range from StandardManagerUtil and gets the year's
 * records through getBFValue. getBFValue queries CustArchiveValueOldDao for four codes and reduces
 * each code's records to one value per group with getMonthsLastValue. Each chart, its Y-axis view
 * and its range label then receive that data, while the title bar's right action opens
 * BFInspectRecordActivity.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.view.BFChartView;
import com.pellator.tygj.view.BFHDLChartView;
import com.pellator.tygj.view.BFYView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BFChartActivity extends AutoLayoutActivity implements TitleBar.RightClickListener,View.OnClickListener{

	public TitleBar titleBar;
	
	/**
	 * Each indicator has a chart, a Y-axis view and a range label, looked up by id in initView;
	 * HDL uses its own chart class.
	 */
	public BFChartView bfChartView_TC,bfChartView_TG,bfChartView_LDL;
	public BFHDLChartView bfChartView_HDL;
	
	public BFYView bfYView_TC,bfYView_TG,bfYView_HDL,bfYView_LDL;
	
	public TextView tvStand_TC,tvStand_TG,tvStand_LDL,tvStand_HDL;
	public TextView tv_DateTxt;
	public RelativeLayout rl_calendar;
	/**
	 * Rebuilt on every calendar click; the finish button in the custom layout reaches it through
	 * this field.
	 */
	public TimePickerView pvTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfchart);
		// initView must run first, because getBFValue reads the query year from tv_DateTxt, which
		// initView sets.
		initView();
		getBFData();
	}
	
	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}
	
	private void initView(){
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setRightClickListener(this);
		
		bfChartView_TC = (BFChartView) findViewById(R.id.bfChartView_TC);
		bfYView_TC = (BFYView) findViewById(R.id.bfYView_TC);
		tvStand_TC = (TextView) findViewById(R.id.tvStand_TC);
		
		bfChartView_TG = (BFChartView) findViewById(R.id.bfChartView_TG);
		bfYView_TG = (BFYView) findViewById(R.id.bfYView_TG);
		tvStand_TG = (TextView) findViewById(R.id.tvStand_TG);
		
		bfChartView_LDL = (BFChartView) findViewById(R.id.bfChartView_LDL);
		bfYView_LDL = (BFYView) findViewById(R.id.bfYView_LDL);
		tvStand_LDL = (TextView) findViewById(R.id.tvStand_LDL);
		
		bfChartView_HDL = (BFHDLChartView) findViewById(R.id.bfChartView_HDL);
		bfYView_HDL = (BFYView) findViewById(R.id.bfYView_HDL);
		tvStand_HDL = (TextView) findViewById(R.id.tvStand_HDL);
		
		rl_calendar = (RelativeLayout) findViewById(R.id.rl_calendar);
		tv_DateTxt = (TextView) findViewById(R.id.tv_DateTxt);
		// The text before "年" is what getBFValue splits out as the query year, so this suffix must
		// match that split.
		tv_DateTxt.setText(DateUtil.format17(new Date()) + "年");
		rl_calendar.setOnClickListener(this);
	}
	
	
	@Override
	public void onClickRight() {//跳转至检测记录
		Intent intent = new Intent(this,BFInspectRecordActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_calendar:
			showCalendarPopupWindow();
			break;
		}
	}
	
	private void showCalendarPopupWindow(){
		Calendar startDate = Calendar.getInstance();
		// The earliest selectable year is one year before the user's creation date. For example, a
		// creation date in 2021 allows 2020 through the current year, and the picker opens on the
		// current year.
		Date min = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
		startDate.setTime(min);

		Calendar endDate = Calendar.getInstance();
		Date max = new Date();
		endDate.setTime(max);

		// Only the first setType flag is true, so the picker shows a year column only, labelled 年.
		pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {// 选中事件回调
				// The text is updated before reloading, since getBFData takes its query year from
				// it.
				tv_DateTxt.setText(DateUtil.format17(date)+"年");
				getBFData();
			}
		}).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

			@Override
			public void customLayout(final View v) {
				final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
				tvSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// pvTime is assigned by build() before show(), so it is already set by the
						// time this button can be clicked.
						pvTime.returnData();
						pvTime.dismiss();
					}
				});
			}
		}).setType(new boolean[]{true, false, false, false, false, false}).setLabel("年","", "","", "","").isCenterLabel(false).setDividerColor(0xFF444444).setContentSize(48).setBackgroundId(0x55333333).setDecorView(null).setBgColor(0xffeeeeee).setRangDate(startDate, endDate).setDate(endDate).build();
		pvTime.show();
	}
	
	private void getBFData(){
		
		// Each range array holds [low, high]; when a standard is missing, it stays [0, 0].
		float stand_TC[] = new float[2];
		float stand_TG[] = new float[2];
		float stand_LDL[] = new float[2];
		float stand_HDL[] = new float[2];
		
		TCIndicatorStandard standTC = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
		TGIndicatorStandard standTG = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
		LDL_CIndicatorStandard standLDL = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
		HDL_CIndicatorStandard standHDL = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
		
		if (standTC != null) {
			String str = standTC.getNormalStand();
			// A TC standard such as "2.8~5.2" becomes [2.8, 5.2]. A string without a number on
			// each side of "~" makes the indexing or parseFloat throw.
			String tempStr[] = str.split("~");
			stand_TC[0] = Float.parseFloat(tempStr[0]);
			stand_TC[1] = Float.parseFloat(tempStr[1]);
		}
		if (standTG != null) {
			String str = standTG.getNormalStand();
			// TG and LDL standards have the form "<x". Splitting on "<" leaves x at index 1, and
			// the lower bound is fixed at 0.
			String tempStr[] = str.split("<");
			stand_TG[0] = 0f;
			stand_TG[1] = Float.parseFloat(tempStr[1]);
		}
		if (standLDL != null) {
			String str = standLDL.getNormalStand();
			String tempStr[] = str.split("<");
			stand_LDL[0] = 0f;
			stand_LDL[1] = Float.parseFloat(tempStr[1]);
		}
		if (standHDL != null) {
			String str = standHDL.getNormalStand();
			// HDL has the form ">x". Here x becomes the lower bound and the upper bound is fixed
			// at 2.2, the same value later used as bfcY for this chart.
			String tempStr[] = str.split(">");
			stand_HDL[0] = Float.parseFloat(tempStr[1]);
			stand_HDL[1] = 2.2f;
		}
		
		Map<String, Map<String, String>> valueMap = getBFValue();
		
		float bfcY = 9.4f;
		float vb[] = {stand_TC[0],stand_TC[1]};
		// get returns null when the year has no usable records for this code, and that null is
		// passed to setMyData unchanged.
		Map<String, String> tc = valueMap.get("AI-00000067");
		// The Y-axis view and the chart receive the same vb and bfcY.
		bfYView_TC.setStand(vb, bfcY);
		bfChartView_TC.setStandVa(vb, bfcY,20f);
		bfChartView_TC.setMyData(tc);
		tvStand_TC.setText("(标准: "+stand_TC[0]+"~"+stand_TC[1]+" mmol/L)");

		//------------------------------------------------------------------------------------
		
		bfcY = 13f;
		vb = new float[]{stand_TG[0],stand_TG[1]};
		Map<String, String> tg = valueMap.get("AI-00000068");
		bfYView_TG.setStand(vb, bfcY);
		bfChartView_TG.setStandVa(vb, bfcY,30f);
		bfChartView_TG.setMyData(tg);
		tvStand_TG.setText("(标准: <"+stand_TG[1]+" mmol/L)");

		//------------------------------------------------------------------------------------
		
		bfcY = 5.5f;
		vb = new float[]{stand_LDL[0],stand_LDL[1]};
		Map<String, String> ldlc = valueMap.get("AI-00000069");
		bfYView_LDL.setStand(vb, bfcY);
		bfChartView_LDL.setStandVa(vb, bfcY,20f);
		bfChartView_LDL.setMyData(ldlc);
		tvStand_LDL.setText("(标准: <"+stand_LDL[1]+" mmol/L)");

		//------------------------------------------------------------------------------------
		
		bfcY = 2.2f;
		vb = new float[]{stand_HDL[0],stand_HDL[1]};
		Map<String, String> hdlc = valueMap.get("AI-00000070");
		bfYView_HDL.setStand(vb, bfcY);
		bfChartView_HDL.setStandVa(vb, bfcY,10f);
		bfChartView_HDL.setMyData(hdlc);
		tvStand_HDL.setText("(标准: >"+stand_HDL[0]+" mmol/L)");
	}
	
	/**
	 * 取所选年份各项每月最新值
	 * @return
	 */
	private Map<String, Map<String, String>> getBFValue(){
		// A code is left out when it has no rows or no non-empty values, when the query fails, or
		// when the DAO is missing. The result can therefore be empty but is never null.
		Map<String, Map<String, String>> myMap = new HashMap<String, Map<String, String>>();
		String code[] = new String[]{
				"AI-00000067",
				"AI-00000068",
				"AI-00000069",
				"AI-00000070"
		};
		String dateStr = tv_DateTxt.getText().toString().trim();
		String year = dateStr.split("年")[0];
		String startTime = year+"-01-01 00:00:00.000";
		// The two bounds cover the whole calendar year to the millisecond.
		String endTime = year+"-12-31 23:59:59.999";
		CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		if (dao != null) {
			Set<String> codeSet = new HashSet<String>();
			Collections.addAll(codeSet, code);
			HashMap<String, List<CustArchiveValueOld>> map = null;
			try {
				// On SQLException, map stays null and the method returns an empty map.
				map = dao.getHistoryBeanBetweenTime(startTime, endTime, codeSet);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (map != null && map.size() != 0) {
				for (String tempCode : code) {
					List<CustArchiveValueOld> values = map.get(tempCode);
					if (values != null && values.size() != 0) {
						Map<String, String> dateValueMap = getMonthsLastValue(values);
						if (dateValueMap != null && dateValueMap.size() > 0) {
							myMap.put(tempCode, dateValueMap);
						}
					}
				}
			}
		}
		return myMap;
	}
	
	private Map<String, String> getMonthsLastValue(List<CustArchiveValueOld> values){
		Map<String, String> map = new HashMap<String, String>();
		// This sorts the DAO's list in place by ascending measure date, so later entries in a
		// group can replace earlier ones.
		Collections.sort(values, itemComparator);
		Date tempDate = null;
		for (CustArchiveValueOld value : values) {
			Date date = value.getMeasureDate();
			String va = value.getValue();
			if (!TextUtils.isEmpty(va)) {
				// Entries with empty values are skipped. The grouping key is the second
				// "-"-separated field of format16's output.
				String key = DateUtil.format16(date).split("-")[1];
				if (map.get(key) == null) {
					map.put(key, va);
					tempDate = date;
				}else {
					// tempDate is the date of the entry stored last. After the sort, a same-key
					// entry replaces it unless the dates are equal, so on a tie the first entry is
					// kept.
					if (date.after(tempDate)) {
						map.put(key, va);
						tempDate = date;
					}
				}
			}
		}
		return map;
	}
	
	private Comparator<CustArchiveValueOld> itemComparator = new Comparator<CustArchiveValueOld>() {
		@Override
		public int compare(CustArchiveValueOld info1,CustArchiveValueOld info2) {
			return info1.getMeasureDate().compareTo(info2.getMeasureDate());//升序排序
		}
	};

}
