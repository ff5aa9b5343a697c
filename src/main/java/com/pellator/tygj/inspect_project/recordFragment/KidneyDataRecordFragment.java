/*
 * Shows the values of several kidney-inspection items for a chosen year, grouped in a map keyed by
 * string. The DAO is fetched once in initView and reused by every query. Each spinner selection
 * starts a thread that calls getBMDData with the codes from a string-array resource. The resulting
 * map goes to the adapter on the UI thread, but only if that spinner position is still selected.
 */
package com.pellator.tygj.inspect_project.recordFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.KidneyInspectRecordAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class KidneyDataRecordFragment extends Fragment {

	private String[] years;
	private Spinner spinner;
	private KidneyInspectRecordAdapter adapter;
	private Activity activity;

	/**
	 * The map last handed to the adapter; getBMDData also returns it when a query throws
	 * SQLException.
	 */
	private HashMap<String, List<MyValueOldBean>> valueDateMap;

	/**
	 * Fetched once in initView before the spinner exists, so it is ready for the first selection's
	 * query.
	 */
	private CustArchiveValueOldDao valueOldDao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = this.getActivity();
		View view = inflater.inflate(R.layout.fragment_shen_data_record,
				container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		spinner = (Spinner) view.findViewById(R.id.spinner_record);
		ListView listView = (ListView) view
				.findViewById(R.id.listView_KidneyRecord);
		adapter = new KidneyInspectRecordAdapter(activity);
		listView.setAdapter(adapter);

		initSpinner();
	}

	private void initSpinner() {
		// Years from one year before the user's creation date up to now, newest first
		Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
		int startYear = Integer
				.parseInt(DateUtil.format17(sDate));
		int nowYear = Integer.parseInt(DateUtil.format17(new Date()));

		// With startYear 2 below nowYear there are 3 labels: nowYear, nowYear minus 1 and nowYear
		// minus 2.
		years = new String[nowYear - startYear + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(nowYear - i) + "\u5e74";
		}

		SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, years);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					final int position, long id) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Runs on the worker thread; both the query and the resource lookup inside
						// getBMDData happen here.
						final HashMap<String, List<MyValueOldBean>> data = getBMDData(years[position]);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Drops a result whose selection has since changed, so a slow
								// query for an old year cannot replace the current map.
								if (spinner.getSelectedItemPosition() != position) {
									return;
								}
								valueDateMap = data;
								adapter.setValueDateMap(valueDateMap);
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
	 * Queries every item code in the kidney resource array for the year given by the label.
	 * Returns null for an empty label or a missing DAO; otherwise it returns the DAO's map.
	 */
	private HashMap<String, List<MyValueOldBean>> getBMDData(String year) {
		HashMap<String, List<MyValueOldBean>> map = null;
		if (!TextUtils.isEmpty(year)) {
			String y = year.split("\u5e74")[0];
			String time1 = y + "-01-01 00:00:00.000";
			// The bounds stay as strings here, unlike the other data screens, because this DAO
			// method takes the time range in string form.
			String time2 = y + "-12-31 23:59:59.000";
			// The item codes come from a resource, so the set of items queried is defined there
			// and not in this class.
			String[] itemCodes = getResources().getStringArray(
					R.array.inspectRecordCode_kidney);
			try {
				// A null DAO skips the query and returns null.
				if (valueOldDao == null) {
					return map;
				}
				// On SQLException the field's map, the one last shown, is returned.
				return valueOldDao
						.getValueBetweenTime_KeyDate(time1, time2, itemCodes);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			map = valueDateMap;
		}
		return map;
	}
}
