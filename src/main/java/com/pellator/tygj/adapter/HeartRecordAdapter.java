/*
 * Lists stored measurement values (CustArchiveValueOld), one row per value, each showing a day
 * label and the value colored by its XlIndicatorStandard result. setList replaces the data and
 * refreshes the list. getView fills rows, reusing recycled ones through a ViewHolder kept as the
 * view's tag.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.XlIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HeartRecordAdapter extends BaseAdapter {
	
	private Context context;
	private List<CustArchiveValueOld> valueOldList;
	
	public HeartRecordAdapter (Context context) {
		this.context = context;
	}
	
	/**
	 * Null or empty input becomes an empty list, so later calls never see null. The sorted list is
	 * then reversed in place, so rows appear in the opposite of the order SortUtil returns.
	 */
	public void setList(List<CustArchiveValueOld> valueOldList){
		if(valueOldList != null && valueOldList.size() > 0 ){
			this.valueOldList = SortUtil.sortValueOldByMeasureDate(valueOldList);
		}else {
			this.valueOldList = new ArrayList<CustArchiveValueOld>();
		}
		Collections.reverse(this.valueOldList);
		notifyDataSetChanged(); 
	}

	@Override
	public int getCount() {
		// Before setList runs, the list is null, so the adapter reports zero rows.
		return valueOldList != null ? valueOldList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return valueOldList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_inspect_one_recore, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CustArchiveValueOld valueOld = valueOldList.get(position);
		if (valueOld != null) {
			Date measureDate = valueOld.getMeasureDate();
			String value = valueOld.getValue();
			if(!TextUtils.isEmpty(value)){
				XlIndicatorStandard myStandard = StandardManagerUtil.getStandard(XlIndicatorStandard.class);
				// The standard grades the raw value string. MyColorUtil turns that grade into a
				// color resource id, which is resolved against the context's resources.
				String relust = myStandard.getRelust(value);
				int color = MyColorUtil.getColor(relust);
				holder.tv_value.setTextColor(context.getResources().getColor(color));
				holder.tv_value.setText(value);
			}else {
				holder.tv_value.setText("");
			}
			if (measureDate != null) {
				String format = DateUtil.format(measureDate);
				// The DateUtil.format output is split on '-', and its second and third fields are
				// joined with a dot. The date text is left as it was when measureDate is null.
				String[] split = format.split("-");
				holder.tv_date.setText(split[1] + "." + split[2]);
			}
		}
		return convertView;
	} 
	
	class ViewHolder {

		private TextView tv_date;
		private TextView tv_value;
		
		public ViewHolder(View doView) {
			tv_date = (TextView) doView.findViewById(R.id.tv_item_date);
			tv_value = (TextView) doView.findViewById(R.id.tv_value_T);
		}
	}
}
