/*
 * Shows a month-by-month weight chart for the current year. onCreateView gets the DAO and builds
 * the twelve month labels in getValue before initView, because the spinner adapter needs
 * itemsValue. Selecting a month runs getBPData on a new thread. That queries four item codes over
 * the month, and the work then moves to the UI thread to find the month's day count and hand the
 * map to the chart. The calendar field made in getValue is reused for that day-count step.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyYView;
import com.pellator.tygj.view.WeightChartView;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 体重趋势
 */
public class WeightChartFragment extends Fragment{
	private WeightChartView weightChartView;
	private MyYView weightLineYView;
	private Spinner spinner;
	private int[] weightValue;
	/**
	 * Created in getValue with the current date and later moved to the selected month by the
	 * spinner callback, so its year is always the current year.
	 */
	private Calendar calendar;
	private Calendar cal;
	private HashMap<String, List<MyValueOldBean>> valueDateMap;
	private String[] itemsValue;
	private CustArchiveValueOldDao valueOldDao;
	private HashMap<String, String> strValuesAllCache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());
		strValuesAllCache = valueOldDao.getStrValuesAllCache();
		View view = inflater.inflate(R.layout.fragment_weight_chart, container, false);
		getValue();
		initView(view);
		return view;
	}

	private void initView(View view) {
		spinner= (Spinner) view.findViewById(R.id.spinner_weight);
		weightLineYView = (MyYView) view.findViewById(R.id.weightLineYView);
		weightChartView = (WeightChartView) view.findViewById(R.id.weightChartView);
		//为绘制标准线（警戒线）设置标准
		weightChartView.setBMIStandardUtil();
		initSpinnerAdapter();
	}
	private void initSpinnerAdapter() {
		SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), itemsValue);
		//设置初始默认显示的内容：
		//将当前时间转换成同spinner中内容相同的格式：
		String currentDate = DateUtil.format19(new Date());
		int b = 0;
		// Each label is brought to the format19 form to find the current month. For example "…年3月"
		// becomes "…年03月". When nothing matches, b stays 0 and January is selected.
		for(int i = 0; i < itemsValue.length; i++){
			String str = itemsValue[i];
			String str1 = str.split("年")[1];
			String str2 = str1.split("月")[0];
			//将月份的一位数换成两位如：2-->02;
			int parseInt2 = Integer.parseInt(str2);
			String month="";
			if(parseInt2<10){
				month = "0"+parseInt2;
			}else{
				month = parseInt2+"";
			}
			String newDateStr = str.split("年")[0]+"年"+month+"月";
			if(newDateStr.equals(currentDate)){
				b = i;
			}
		}
		spinner.setAdapter(adapter);
		spinner.setSelection(b);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				//子线程从数据库获取
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The query runs off the UI thread. If the fragment has been detached by
						// the time it finishes, getActivity is null and the result is dropped.
						valueDateMap = getBPData(itemsValue[position]);
						final FragmentActivity activity = getActivity();
						if (activity == null) return;
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The spinner position works as a 0-based month, since the labels
								// run January to December. The date is set to the 1st, moved
								// forward a month and back a day, which lands on the month's last
								// day: position 3 gives April and 30 days.
								calendar.set(Calendar.MONTH, position);
								calendar.set(Calendar.DATE, 1);
								calendar.add(Calendar.MONTH,1);
								calendar.add(Calendar.DATE,-1);
								//获取选中月份的天数
								int actualMaximum = calendar.get(Calendar.DATE);
								//获取选中时间的 月份
								int month = calendar.get(Calendar.MONTH);
								String s = month+1+"月";
								weightLineYView.setMonth(s);
								weightChartView.setweightValue(valueDateMap,actualMaximum);

							}
						});
					}
				}).start();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}
	/**
	 * 获取不同月份的查询结果
	 * @param selectDate
	 */
	private HashMap<String, List<MyValueOldBean>> getBPData(String selectDate) {
		if(TextUtils.isEmpty(selectDate))return null;
		//先获取选中时间中的年份，月份
		String yearStr = selectDate.split("年")[0];
		String monthStr = selectDate.split("年")[1].split("月")[0];
		cal=Calendar.getInstance();
		// The day is set to 1 first so the month change below can't roll over; for example, the
		// 31st moved to a 30-day month would spill into the next month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, Integer.parseInt(yearStr));
		//Calendar的月份从0开始
		cal.set(Calendar.MONTH, (Integer.parseInt(monthStr)-1));
		//获取这个月份的最大天
		int actualMaximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		//将月份的1位数变成2位数，如8-->08
		int parseInt2 = Integer.parseInt(monthStr);
		String startDateStr="";
		String endDateStr="";
		String month ="";
		if(parseInt2<10){
			month = "0"+parseInt2;
		}else{
			month = parseInt2+"";
		}
		//依据月份的开始日期和结束日期
		startDateStr = yearStr+"-"+month+"-01";
		// The end day is the month's actual length, so for month 4 the range runs from "-04-01" to
		// "-04-30".
		endDateStr = yearStr+"-"+month+"-"+actualMaximum;
		//按项目编码查询该月的数据
		String[] itemCodes={"AI-00000036","AI-00000037","AI-00000330","AI-00000268"};
		try {
			if(valueOldDao==null){
				return null;
			}
			valueDateMap = valueOldDao.getValueBetweenTime(startDateStr,endDateStr,itemCodes);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return valueDateMap;
	}
	/**
	 * 生成随机的体重测试数据
	 */
	private void getWeightValue(int actualMaximum) {
		weightValue=new int[actualMaximum];
		for(int i=0;i<weightValue.length;i++){
			weightValue[i]=(int)(Math.random()*70+20);
		}
	}
	/**
	 * 生成当年12个月的下拉选项
	 */
	public void getValue() {
		// 处理日期显示
		calendar = Calendar.getInstance();
		// 获取年份
		int year = calendar.get(Calendar.YEAR);
		calendar.get(Calendar.MONTH);
		itemsValue = new String[12];
		for (int i = 0; i < 12; i++) {
			// Labels are not zero-padded, for example "…年3月". That is why initSpinnerAdapter and
			// getBPData split on "年" and "月" and pad the month themselves.
			itemsValue[i] = year + "年" + (i + 1) + "月";
		}
	}

}
