/*
 * Shows one archive item's recorded values for a chosen year in a list. This class is built like
 * the gut data screen but uses its own layout, adapter and item code. After the view is inflated,
 * initView sets the list adapter and fills the spinner with year labels. Every selection queries
 * the database on a new thread, and the UI thread then applies the result only while that position
 * is still selected. Because both steps read the activity field, onCreateView must set it before
 * calling initView.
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
import com.pellator.tygj.adapter.HeartRecordAdapter;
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

public class HeartDataRecordFragment extends Fragment {

	/**
	 * Year labels, newest first, each ending in the suffix character that getBMDData strips.
	 */
	private String[] years;
	private Spinner spinner;
	private HeartRecordAdapter adapter;
	private Activity activity;

	/**
	 * The list last shown; null whenever the query returned nothing usable.
	 */
	private List<CustArchiveValueOld> valueOldList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_heart_data_record, container, false);
		activity = this.getActivity();
		initView(view);
		return view;
	}

	private void initView(View view) {
		spinner = (Spinner) view.findViewById(R.id.spinner_heart);
		ListView listView = (ListView) view.findViewById(R.id.listView_heart);
		adapter = new HeartRecordAdapter(activity);
		listView.setAdapter(adapter);
		initSpinner();
	}

	private void initSpinner() {
		// Years from one year before the user's creation date up to now, newest first
		Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
		int startYear = Integer
				.parseInt(DateUtil.format17(sDate));
		int nowYear = Integer.parseInt(DateUtil.format17(new Date()));

		// For example, when the two years are equal, the array holds a single label for the
		// current year.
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
				// A new thread is started for each selection, so several queries can be running at
				// once; the position check below decides which one is applied.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final List<CustArchiveValueOld> data = getBMDData(years[position]);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Compares the position this query was started for with the
								// spinner's current position, so an out-of-date result is never
								// shown.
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
	 * Builds a range covering one year from the label and fetches the values of the item found by
	 * its code in that range. Gives null if the label is empty, the item id is not positive, or
	 * SQLException is thrown.
	 */
	private List<CustArchiveValueOld> getBMDData(String year) {
		List<CustArchiveValueOld> list = null;
		if (!TextUtils.isEmpty(year)) {
			// split on the suffix keeps the text before it, so only the year digits feed the date
			// strings.
			String y = year.split("\u5e74")[0];
			Date time1 = DateUtil.parse5(y + "-01-01 00:00:00.000");
			// parse5 receives strings of the form year-month-day time.millis, covering the year up
			// to its final second.
			Date time2 = DateUtil.parse5(y + "-12-31 23:59:59.000");
			try {
				ArchiveItemDao archiveItemDao = DaoManager.getDao(
						ArchiveItemDao.class, App.mApp
								.getApplicationContext());
				CustArchiveValueOldDao archiveValueOldDao = DaoManager.getDao(
						CustArchiveValueOldDao.class, App.mApp
								.getApplicationContext());
				// Looks up the internal id for the item code; values are then queried by that id,
				// not by the code.
				long itemId = archiveItemDao.selectItemIdByCode("AI-00000379");
				if (itemId > 0){
					list = archiveValueOldDao.getValueBetweenTime(time1, time2,
							itemId);
				}
			} catch (SQLException e) {
				// The error is only printed; list keeps its null value and the caller receives
				// null.
				e.printStackTrace();
			}
		}
		return list;
	}

}
