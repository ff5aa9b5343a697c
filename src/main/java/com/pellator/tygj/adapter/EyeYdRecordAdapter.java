/*
 * Shows one row per date key of a map from date to measurement records, sorted by SortUtil and
 * then reversed. Each row shows the date as two dot-joined parts and a single column with the name
 * of each record whose value is "Y", separated by dividers. If every record in the list is "N",
 * the column shows a fixed message instead. setValueDateMap must be called first; until then
 * getCount reports 0.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class EyeYdRecordAdapter extends BaseAdapter{

	private Context context;
	private HashMap<String,List<MyValueOldBean>> valueDateMap;
	private List<String> dateList;
	
	public EyeYdRecordAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueDateMap) {
		if(valueDateMap!=null){
			this.valueDateMap = valueDateMap;
			this.dateList = new ArrayList<String>(valueDateMap.keySet());
			dateList = SortUtil.sortListByStringDate(dateList);
			// Reversing gives the opposite order to the sorted key list used by
			// EyeInspectRecordAdapter.
			Collections.reverse(dateList);
			notifyDataSetChanged();
		}else{
			// Passing null clears only the row list; the old map stays referenced but is
			// unreachable while the count is 0.
			this.dateList = null;
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return dateList!=null?dateList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_eye_inspect_recore,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

			//调用自动布局
			AutoUtils.autoSize(convertView);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A row with an empty date or no records returns before the date label or the column is
		// touched.
		String measureDate = dateList.get(position);
		if (TextUtils.isEmpty(measureDate)) {
			return convertView;
		}

		List<MyValueOldBean> valueList = valueDateMap.get(measureDate);
		if (valueList == null) {
			return convertView;
		}
		int size = valueList.size();
		if (size<=0) {
			return convertView;
		}

		// The formatted date is split on dashes and its second and third parts are joined with a
		// dot, so it must have at least three parts.
		String dateTmpStr = DateUtil.format(DateUtil.parse(measureDate));
		String[] splits = dateTmpStr.split("-");
		dateTmpStr=splits[1]+"."+splits[2];
		holder.tv_date.setText(dateTmpStr);

		// Clears the column before filling, because rows are recycled.
		holder.layout_eyeGround.removeAllViews();

		// Counts records whose value is "N"; it is compared with the full list size, including
		// records skipped below.
		int numN = 0;
		for (MyValueOldBean recordBean:valueList) {
			if (recordBean == null) {
				continue;
			}
			String value = recordBean.getValue();
			String itemCode = recordBean.getItemCode();
			// Skipped records are not counted. Example: three records with two "N" and one null
			// give numN 2, not 3, so no message is shown.
			if (TextUtils.isEmpty(value) || TextUtils.isEmpty(itemCode)) {
				continue;
			}
			// Values other than "N" and "Y" are ignored.
			if ("N".equals(value)) {
				numN++;
			} else if (value.equals("Y")){
				String name = recordBean.getName();
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				addLineView(holder.layout_eyeGround);
				addTextView(name, holder.layout_eyeGround);
			}
		}
		//全部为N时显示未见异常
		if (numN == valueList.size()) {
			// When every record is "N", no names were added, so the layout is empty and no divider
			// goes above the message.
			addLineView(holder.layout_eyeGround);
			addTextView("眼底检查未见异常", holder.layout_eyeGround);
		}
		return convertView;
	}
	/**
	 * Caches the row's date label and its single column, which getView refills on each bind.
	 */
	class ViewHolder {
		public TextView tv_date;//日期
		private LinearLayout layout_eyeGround;

		public ViewHolder(View rootView){
			tv_date=(TextView)rootView.findViewById(R.id.tv_date);
			layout_eyeGround=(LinearLayout)rootView.findViewById(R.id.layout_eyeGround);
		}
	}

	/**
	 * 添加一行内容到Layout
	 */
	private void addTextView(String txt, LinearLayout layout) {
		// Adds a full-width centered label whose height and pixel text size are scaled by
		// FitScreenUtil along the height axis.
		TextView tv = new TextView(context);
		int textSize = (int) FitScreenUtil.getAutoSize(24*2, "height");
		
		int tvHeight = (int) FitScreenUtil.getAutoSize(50*2, "height");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tvHeight);
		
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(context.getResources().getColor(
				R.color.textColor_gray1));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setText(txt);
		layout.addView(tv);
	}

	/**
	 * Adds a divider only after existing children, with the height forced to at least 1 px when
	 * the scaled value truncates to 0.
	 */
	private void addLineView(LinearLayout layout) {
		int childViewCount = layout.getChildCount();
		if (childViewCount > 0) {
			View view = new View(context);
			int tvHeight = (int) FitScreenUtil.getAutoSize(1, "height");
			if (tvHeight == 0) {
				tvHeight = 1;
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, tvHeight);

			view.setLayoutParams(lp);
			view.setBackgroundResource(R.color.line_grey1);
			layout.addView(view);
		}
	}



}
