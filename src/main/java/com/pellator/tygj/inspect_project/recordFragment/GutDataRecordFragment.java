/*
 * Shows one archive item's recorded values for a chosen year in a list. onCreateView inflates the
 * layout, stores the activity, and calls initView, which sets up the list adapter and then builds
 * the year spinner. Each spinner selection starts a background thread that runs getBMDData. The
 * result is then posted to the UI thread, where it replaces the adapter's list only if the same
 * year is still selected. The activity must be stored before initView, because the adapters and
 * the UI-thread post both use it.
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
import com.pellator.tygj.adapter.GutRecordAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class GutDataRecordFragment extends Fragment {

	/**
	 * Spinner labels, each made of year digits followed by a suffix character, indexed by the
	 * position the spinner reports.
	 */
	private String[] years;
	private Spinner spinner;
	private GutRecordAdapter adapter;
	private Activity activity;

	/**
	 * The list last accepted for the selected year; it is null when the query found no item or
	 * failed.
	 */
	private List<CustArchiveValueOld> valueOldList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gut_data_record,
				container, false);
		activity = this.getActivity();
		initView(view);
		return view;
	}

	private void initView(View view) {
		spinner = (Spinner) view.findViewById(R.id.spinner_gut);
		ListView listView = (ListView) view.findViewById(R.id.listView_gut);
		adapter = new GutRecordAdapter(activity);
		listView.setAdapter(adapter);
		initSpinner();
	}

	private void initSpinner() {
		// Years from one year before the user's creation date up to now, newest first
		Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
		int startYear = Integer
				.parseInt(DateUtil.format17(sDate));
		int nowYear = Integer.parseInt(DateUtil.format17(new Date()));

		// Size is the inclusive span: if startYear is 3 below nowYear, the array holds 4 labels,
		// with index 0 holding nowYear.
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
				// The query runs off the UI thread so the database read does not block it.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final List<CustArchiveValueOld> data = getBMDData(years[position]);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The selection can change while a query runs; a result whose
								// position no longer matches is dropped, so a slower query for an
								// older year cannot overwrite a newer year's list.
								if (spinner.getSelectedItemPosition() != position) {
									return;
								}
								valueOldList = data;
								adapter.setList(valueOldList);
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
	 * Turns a spinner label into a range covering one year and queries one archive item's values
	 * in that range. Returns null for an empty label, when the item code resolves to no id above
	 * zero, or when a DAO call throws SQLException.
	 */
	private List<CustArchiveValueOld> getBMDData(String year) {
		List<CustArchiveValueOld> list = null;
		if (!TextUtils.isEmpty(year)) {
			// Removes the suffix so only the year digits remain; a label without the suffix is
			// kept whole.
			String y = year.split("\u5e74")[0];
			Date time1 = DateUtil.parse5(y + "-01-01 00:00:00.000");
			// Both bounds come from the same year, running from its first instant to its last
			// second, so the query covers exactly that calendar year.
			Date time2 = DateUtil.parse5(y + "-12-31 23:59:59.000");
			try {
				ArchiveItemDao archiveItemDao = DaoManager.getDao(
						ArchiveItemDao.class, App.mApp
								.getApplicationContext());
				CustArchiveValueOldDao archiveValueOldDao = DaoManager.getDao(
						CustArchiveValueOldDao.class, App.mApp
								.getApplicationContext());
				long itemId = archiveItemDao.selectItemIdByCode("AI-00001971");
				// An id of zero or less means no matching item, so list stays null.
				if (itemId > 0)
					list = archiveValueOldDao.getValueBetweenTime(time1,
							time2, itemId);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
