/*
 * Lists inspection records for one year picked from a spinner. initSpinner fills the spinner with
 * years from the current one back to the year before the user's creation date. Each selection runs
 * getBMDData on a new thread, which queries CustArchiveValueOldDao for the codes in
 * R.array.inspectRecordCode_BF. The resulting map is handed to BFInspectRecordAdapter on the UI
 * thread, and valueDateMap keeps the last map applied.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.BFInspectRecordAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BFInspectRecordActivity extends AutoLayoutActivity {
	
	private ListView listView;
	private BFInspectRecordAdapter adapter;
	private CustArchiveValueOldDao valueOldDao;
	private HashMap<String, List<MyValueOldBean>> valueDateMap;
	private Spinner spinner;
	private String years[];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfinspect_record);
		initView();
	}
	
	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}
	
	private void initView(){
		// This can be null; getBMDData checks for that before querying.
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		spinner = (Spinner) findViewById(R.id.spinner);
		listView = (ListView) findViewById(R.id.listView_BFRecord);
		adapter = new BFInspectRecordAdapter(this);
		listView.setAdapter(adapter);
		
		initSpinner();
	}
	
	/**  设置年份选择
	 */
	private void initSpinner(){
		Date dateAfterYears = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
		int startYear = Integer.parseInt(DateUtil.format17(dateAfterYears));
		int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
		// For example, a creation date in 2020 with a current year of 2023 gives startYear 2019
		// and five entries, 2023年 down to 2019年.
		years = new String[nowYear - startYear+1];
		
		for (int i = 0; i < years.length; i++) {
			// Index 0 is the current year, and later indices count down one year each.
			years[i] = String.valueOf(nowYear - i)+"年";
		}
		
		SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, years);
		spinner.setAdapter(spinnerAdapter);
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						final HashMap<String, List<MyValueOldBean>> data = getBMDData(years[position]);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A newer selection may have been made while this query ran; in
								// that case the stale result is dropped.
								if (spinner.getSelectedItemPosition() != position) {
									return;
								}
								valueDateMap = data;
								adapter.setValueDateMap(data);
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
	 * @Description (根据年份取数据)
	 * @param year
	 * @return HashMap<String,List<MyValueOldBean>>
	 */
	private HashMap<String, List<MyValueOldBean>> getBMDData(String year){
		if (TextUtils.isEmpty(year)) {
			return null;
		}
		// The text before "年" is the numeric year used to build the range bounds.
		year = year.split("年")[0];
		String startTime = year+"-01-01 00:00:00.000";
		String endTime = year+"-12-31 23:59:59.000";
		String codes[] = getResources().getStringArray(R.array.inspectRecordCode_BF);
		try {
			if (valueOldDao == null) {
				return null;
			}
			return valueOldDao.getValueBetweenTime_KeyDate(startTime, endTime, codes);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached only after an SQLException; returning the map already applied lets the adapter
		// keep showing its previous data.
		return valueDateMap;
	}
	
}
