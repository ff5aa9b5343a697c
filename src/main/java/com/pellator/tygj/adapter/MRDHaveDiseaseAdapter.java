/*
 * Lists current diseases, each row showing the disease name and, when one is given, a symptom
 * line. Every getView call inflates a fresh item_current_disease_mrd view and binds it directly,
 * with no view recycling or holder.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.List;

public class MRDHaveDiseaseAdapter extends BaseAdapter {
	private Context context;
	private List<CurrentDisease> haveDiseaseList;

	public MRDHaveDiseaseAdapter(Context context,
			List<CurrentDisease> haveDiseaseList) {
		this.context = context;
		this.haveDiseaseList = haveDiseaseList;
	}

	@Override
	public int getCount() {
		return haveDiseaseList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the disease entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_current_disease_mrd,
				null);
		// autoSize runs on each freshly inflated row.
		AutoUtils.autoSize(view);
		TextView tv_disease_name = (TextView) view
				.findViewById(R.id.tv_disease_name);
		TextView tv_disease_desc = (TextView) view
				.findViewById(R.id.tv_disease_desc);
		CurrentDisease object = haveDiseaseList.get(position);

		// The symptom line is prefixed with "症状："; when the name is empty it is hidden, and since
		// views are never reused no row needs it shown again.
		if (!TextUtils.isEmpty(object.getSymptomName())) {
			tv_disease_desc.setText("症状："+object.getSymptomName());
		}else{
			tv_disease_desc.setVisibility(View.GONE);
		}

		tv_disease_name.setText(object.getDiseaseName());
		return view;
	}
	
	/**
	 * Swaps in the new list without notifyDataSetChanged, so the caller must notify for rows to
	 * update.
	 */
	public void setData(List<CurrentDisease> potentialDisease){
		this.haveDiseaseList = potentialDisease;
		
	}
}
