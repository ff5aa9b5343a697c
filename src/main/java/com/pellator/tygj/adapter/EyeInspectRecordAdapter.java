/*
 * Shows one row per date key of a map from date to measurement records, with dates ordered by
 * SortUtil. Each row shows the date as two dot-joined parts. A check mark appears when item
 * AI-00000284 is "Y". The names of four listed codes with "Y" go into the "other" column, and
 * every other "Y" name goes into the ground column, with dividers between entries. Until
 * setValueDateMap is called, dateList is null and getCount reports 0, so getView is not reached.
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
import java.util.HashMap;
import java.util.List;

public class EyeInspectRecordAdapter extends BaseAdapter{

	private Context context;
	private HashMap<String,List<MyValueOldBean>> valueDateMap;
	private List<String> dateList;
	
	public EyeInspectRecordAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueDateMap) {
		if(valueDateMap!=null){
			this.valueDateMap = valueDateMap;
			// Date keys become the row list; row order follows the sorted keys, not the map.
			this.dateList = new ArrayList<String>(valueDateMap.keySet());
			dateList = SortUtil.sortListByStringDate(dateList);
			notifyDataSetChanged();
		}else{
			// Passing null clears only the row list; the old map stays referenced but cannot be
			// reached because the count becomes 0.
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
		// Returns the date key for the row, not its records.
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

		// A row with an empty date or no records returns before any of the holder's views are set
		// or cleared.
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

		// Parsing and formatting the date gives a dash-separated string; the second and third
		// parts are joined with a dot, so the formatted string must have at least three parts.
		String dateTmpStr = DateUtil.format(DateUtil.parse(measureDate));
		String[] splits = dateTmpStr.split("-");
		dateTmpStr=splits[1]+"."+splits[2];
		holder.tv_date.setText(dateTmpStr);

		// Clears the check mark and both columns before filling, because rows are recycled.
		holder.tv_eyeIll.setText("");
		holder.layout_eyeGround.removeAllViews();
		holder.layout_eyeOther.removeAllViews();

		for (MyValueOldBean recordBean:valueList) {
			if (recordBean == null) {
				continue;
			}
			String value = recordBean.getValue();
			String itemCode = recordBean.getItemCode();
			// Only records whose value is exactly "Y" and that have a code and a name are shown.
			if (TextUtils.isEmpty(value) || TextUtils.isEmpty(itemCode) || !value.equals("Y")) {
				continue;
			}
			String name = recordBean.getName();
			if (TextUtils.isEmpty(name)) {
				continue;
			}
			if ("AI-00000284".equals(itemCode)) {
				holder.tv_eyeIll.setText("√");
			} else if ("AI-00000286".equals(itemCode) || //这几项放入其他一栏
					"AI-00000287".equals(itemCode) ||
					"AI-00000289".equals(itemCode) ||
					"AI-00000291".equals(itemCode)) {
				// The divider goes first; addLineView skips an empty layout, so dividers fall only
				// between entries.
				addLineView(holder.layout_eyeOther);
				addTextView(name, holder.layout_eyeOther);
			} else {
				addLineView(holder.layout_eyeGround);
				addTextView(name, holder.layout_eyeGround);
			}
		}
		int groundViewCount = holder.layout_eyeGround.getChildCount();
		int otherViewCount = holder.layout_eyeOther.getChildCount();
		// Pads the shorter column with one divider. Example: ground with two names holds 3
		// children, other with one name holds 1, so other gets a divider and reaches 2.
		if (groundViewCount < otherViewCount) {//为对齐补个边界线
			addLineView(holder.layout_eyeGround);
		} else if (otherViewCount < groundViewCount) {
			addLineView(holder.layout_eyeOther);
		}
		return convertView;
	}
	/**
	 * Caches the row's date label, check-mark label and the two column layouts, which getView
	 * refills on each bind.
	 */
	class ViewHolder {
		public TextView tv_date;//日期
		public TextView tv_eyeIll;
		private LinearLayout layout_eyeGround;
		private LinearLayout layout_eyeOther;

		public ViewHolder(View rootView){
			tv_date=(TextView)rootView.findViewById(R.id.tv_date);
			tv_eyeIll=(TextView)rootView.findViewById(R.id.tv_eyeIll);
			layout_eyeGround=(LinearLayout)rootView.findViewById(R.id.layout_eyeGround);
			layout_eyeOther=(LinearLayout)rootView.findViewById(R.id.layout_eyeOther);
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
	 * Adds a divider only when the layout already has children, and forces the height to at least
	 * 1 px because the int cast of a scaled 1 can round to 0.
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
