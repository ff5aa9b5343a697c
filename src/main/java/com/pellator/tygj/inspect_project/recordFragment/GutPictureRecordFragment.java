/*
 * Shows images of one inspection category for a chosen year in a sideways-scrolling list, or an
 * empty-state text when there are none. Selecting a year records it in selectedYear and starts a
 * thread that calls setImgData1. That method asks a GetInspectImgAddress helper for the year's
 * images. The listener drops any response whose year no longer equals selectedYear, so only the
 * current year's images reach the adapter. onDestroy calls cancel on the helper last stored in
 * util.
 */
package com.pellator.tygj.inspect_project.recordFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectImgRecyclerAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.util.GetInspectImgAddress;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.List;

public class GutPictureRecordFragment extends Fragment {

	private String[] years;
	private Spinner spinner;
	private RecyclerView recyclerView1;
	private InspectImgRecyclerAdapter adapter1;
	private Activity activity;
	/**
	 * The helper of the most recent request; setImgData1 replaces it on every call, and onDestroy
	 * cancels it.
	 */
	private GetInspectImgAddress util;
	/**
	 * Volatile because it is written on the UI thread in onItemSelected and read in the image
	 * listener, which may run on another thread.
	 */
	private volatile String selectedYear;
	private TextView tv_null1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gut_picture_record,
				container, false);
		activity = this.getActivity();
		initView(view);
		return view;
	}

	private void initView(View view) {
		spinner = (Spinner) view.findViewById(R.id.spinner);
		recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView_gut);
		tv_null1 = (TextView) view.findViewById(R.id.tv_null_gut);
		initRecyclerView();
		initSpinner();
	}

	private void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(activity,
				LinearLayoutManager.HORIZONTAL, false);
		recyclerView1.setLayoutManager(manager);
		adapter1 = new InspectImgRecyclerAdapter(activity);
		recyclerView1.setAdapter(adapter1);
	}

	private void initSpinner() {
		// Years from one year before the user's creation date up to now, newest first
		Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
		int startYear = Integer
				.parseInt(DateUtil.format17(sDate));
		int nowYear = Integer.parseInt(DateUtil.format17(new Date()));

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
				// Set before the thread starts, so a response still pending for the previous year
				// already fails the check in the listener.
				selectedYear=years[position].replace("\u5e74", "");
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The request gets the year digits with the suffix character removed, the
						// same form stored in selectedYear, so the later equals check can match.
						setImgData1(years[position].replace("\u5e74", ""));
					}
				}).start();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Starts an image request for one year and category and wires its listener to update either
	 * the recycler or the empty-state text.
	 */
	private void setImgData1(final String year) {
		util = new GetInspectImgAddress();
		util.getImgData("2", "\u809b\u95e8-\u76f4\u80a0\u6307\u8bca", year,
				new GetInspectImgAddress.MyImgListener() {
					@Override
					public void myImgInfoList(
							List<InspectImgResponseBean.ImginfosBean> list) {
						// If the user switched years while this request ran, its result is
						// discarded and the view keeps what the current year shows.
						if(!year.equals(selectedYear)){
							return;
						}
						// A null or empty list shows the empty-state text and hides the recycler;
						// otherwise the recycler is shown and given the list.
						if (list == null || list.size() == 0) {
							tv_null1.setVisibility(View.VISIBLE);
							recyclerView1.setVisibility(View.GONE);
						} else {
							tv_null1.setVisibility(View.GONE);
							recyclerView1.setVisibility(View.VISIBLE);
							adapter1.setImgInfos(list);
						}
					}
				});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// util stays null until the first request, so the check avoids calling cancel when no year
		// was ever loaded.
		if(util != null){
			util.cancel();
		}
	}
}
