/*
 * Shows images of two inspection categories for a chosen year, each in its own horizontal row with
 * its own empty-state text. On selection, the year is stored in selectedYear and one thread calls
 * setImgData1 and then setImgData2. Each method starts a separate GetInspectImgAddress request
 * with a different category string. Each listener checks its year against selectedYear before
 * updating only its own recycler, adapter and text, so the two rows fill independently. onDestroy
 * cancels whichever helper util holds at that moment.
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

public class HeartPictureRecordFragment extends Fragment {

	private String[] years;
	private Spinner spinner;
	/**
	 * The recyclerView1, adapter1 and tv_null1 fields belong to the first category; the
	 * recyclerView2, adapter2 and tv_null2 fields belong to the second.
	 */
	private RecyclerView recyclerView1;
	private RecyclerView recyclerView2;
	private InspectImgRecyclerAdapter adapter1;
	private InspectImgRecyclerAdapter adapter2;
	private Activity activity;
	/**
	 * Overwritten by each of the two setImgData methods, so it ends up holding the helper created
	 * by setImgData2.
	 */
	private GetInspectImgAddress util;
	/**
	 * Volatile because it is set on the UI thread and read by both listeners, which may run on
	 * other threads.
	 */
	private volatile String selectedYear;
	private TextView tv_null1;
	private TextView tv_null2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_heart_picture_record,
				container, false);
		activity = this.getActivity();
		initView(view);
		return view;
	}

	private void initView(View view) {
		spinner = (Spinner) view.findViewById(R.id.spinner);
		recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView_xdt);
		tv_null1 = (TextView) view.findViewById(R.id.tv_null_xdt);
		recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView_csxdt);
		tv_null2 = (TextView) view.findViewById(R.id.tv_null_csxdt);
		
		initRecyclerView();
		initSpinner();
	}

	private void initRecyclerView() {
		// Each recycler needs its own layout manager, because one LayoutManager instance cannot
		// serve two RecyclerViews.
		LinearLayoutManager manager1 = new LinearLayoutManager(activity,
				LinearLayoutManager.HORIZONTAL, false);
		LinearLayoutManager manager2 = new LinearLayoutManager(activity,
				LinearLayoutManager.HORIZONTAL, false);
		recyclerView1.setLayoutManager(manager1);
		recyclerView2.setLayoutManager(manager2);
		adapter1 = new InspectImgRecyclerAdapter(activity);
		adapter2 = new InspectImgRecyclerAdapter(activity);
		recyclerView1.setAdapter(adapter1);
		recyclerView2.setAdapter(adapter2);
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
				// Updated before the thread starts, so responses from both earlier requests are
				// discarded once they arrive.
				selectedYear=years[position].replace("\u5e74", "");
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The two requests are started one after the other on the same thread, and
						// each gets the year digits with the suffix removed.
						setImgData1(years[position].replace("\u5e74", ""));
						setImgData2(years[position].replace("\u5e74", ""));
					}
				}).start();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Requests images of the first category for the given year and shows them in the first row.
	 */
	private void setImgData1(final String year) {
		util = new GetInspectImgAddress();
		// The first argument is the same fixed type value in both methods; only the category
		// string differs between them.
		util.getImgData("2", "\u5fc3\u7535\u56fe", year,
				new GetInspectImgAddress.MyImgListener() {
					@Override
					public void myImgInfoList(
							List<InspectImgResponseBean.ImginfosBean> list) {
						// Drops the response if the user has since chosen another year.
						if(!year.equals(selectedYear)){
							return;
						}
						// A null or empty list shows the first empty-state text and hides the
						// first row; otherwise the row is shown and given the list.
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

	/**
	 * Requests images of the second category for the given year and shows them in the second row,
	 * matching setImgData1 except for the category and views.
	 */
	private void setImgData2(final String year) {
		util = new GetInspectImgAddress();
		util.getImgData("2", "\u8d85\u58f0\u5fc3\u52a8\u56fe", year,
				new GetInspectImgAddress.MyImgListener() {
					@Override
					public void myImgInfoList(
							List<InspectImgResponseBean.ImginfosBean> list) {
						// Same stale-year check as the first listener, made against the shared
						// selectedYear field.
						if(!year.equals(selectedYear)){
							return;
						}
						// Only the second row's views change here, so an empty result for one
						// category leaves the other row as it is.
						if (list == null || list.size() == 0) {
							tv_null2.setVisibility(View.VISIBLE);
							recyclerView2.setVisibility(View.GONE);
						} else {
							tv_null2.setVisibility(View.GONE);
							recyclerView2.setVisibility(View.VISIBLE);
							adapter2.setImgInfos(list);
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only the helper stored last, which is the one created by setImgData2.
		if(util != null){
			util.cancel();
		}
	}
}
