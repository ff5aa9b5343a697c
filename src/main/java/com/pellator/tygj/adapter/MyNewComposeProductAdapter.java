/*
 * Feeds a ListView with one row per ComposeProduct. Each row shows the title followed by a colon,
 * the free-text content, and a nested MyListView of that product's DiseaseReason entries. getView
 * reuses rows through a ViewHolder kept in the view tag, and it attaches a fresh
 * MyNewComposeDiseaseandReasonAdapter to the inner list on every bind.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.fragment.composechangedata.ComposeProduct;
import com.pellator.tygj.fragment.composechangedata.DiseaseReason;
import com.pellator.tygj.view.JustifyTextView;

import java.util.List;

public class MyNewComposeProductAdapter extends BaseAdapter {
	private List<ComposeProduct> composeProducts;
	private Context context;
	public MyNewComposeProductAdapter(List<ComposeProduct> composeProducts,Context context) {
		this.composeProducts = composeProducts;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Null and empty lists both yield zero rows.
		return composeProducts != null && composeProducts.size() > 0 ? composeProducts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return composeProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			// Rows are inflated with the application context from App rather than the parent's
			// context. The holder is then stored as the tag, so recycled rows skip the
			// findViewById lookups.
			convertView = LayoutInflater.from(App.getApp().getApplicationContext()).inflate(R.layout.item_compose_reason, parent, false);
			viewHolder.tv_reason_title = (TextView)convertView.findViewById(R.id.tv_reason_title);
			viewHolder.tv_reason_other = (JustifyTextView)convertView.findViewById(R.id.tv_reason_other);
			viewHolder.mlv_reason_reasons = (MyListView)convertView.findViewById(R.id.mlv_reason_reasons);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ComposeProduct reasonsBean = composeProducts.get(position);
		List<DiseaseReason> diseaseReasons = reasonsBean.getDiseaseReasons();
		String title = reasonsBean.getTitle();
		String content = reasonsBean.getContent();
		viewHolder.tv_reason_title.setText(title+":");
		viewHolder.tv_reason_other.setText(content);
		// A new inner adapter is built on each bind, so a recycled row always shows the reasons of
		// the product at this position and not those of the product it showed before.
		viewHolder.mlv_reason_reasons.setAdapter(new MyNewComposeDiseaseandReasonAdapter(diseaseReasons,context)) ;

		return convertView;
	}

	class ViewHolder{
		TextView tv_reason_title;
		MyListView mlv_reason_reasons;
		JustifyTextView tv_reason_other;
	}
}
