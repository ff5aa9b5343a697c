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
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.GCzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GbzamIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * <功能简述> 糖糖化记录Adapter</功能简述>
 */
public class GgnRecordAdapter extends BaseAdapter {
	private Context context;// 上下文
	/**
	 * One row per date key. Each key maps to the records measured that day.
	 */
	private HashMap<String, List<MyValueOldBean>> valueDateMap;// 记录日期key
	private List<String> dateList;

	private GbzamIndicatorStandard standardGB;//GB标准
	private GCzamIndicatorStandard standardGC;//GC标准

	public GgnRecordAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * A non-null map rebuilds the date list and reloads both standards. Null clears the list, so
	 * getCount returns 0 and the old map is never read.
	 */
	public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueDateMap) {
		if (valueDateMap != null) {
			this.valueDateMap = valueDateMap;
			this.dateList = new ArrayList<>(valueDateMap.keySet());

			dateList = SortUtil.sortListByStringDate(dateList);
			// Standards are fetched again on every data set, so the colours follow the standards
			// current at that moment.
			getStandard();
			// Reverses the order returned by the date sort for display.
			Collections.reverse(dateList);
			notifyDataSetChanged();
		} else {
			this.dateList = null;

			notifyDataSetChanged();
		}
	}

	private void getStandard() {
		this.standardGB = StandardManagerUtil.getStandard(GbzamIndicatorStandard.class);
		this.standardGC = StandardManagerUtil.getStandard(GCzamIndicatorStandard.class);
	}

	@Override
	public int getCount() {// 返回数组条目总个数
		return dateList != null ? dateList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters defined in the cell's XML file.
	 * <p/>
	 * When you call {@link #getCount()} on your Adapter you tell the parent View
	 * how many cells it may have, and the parent View will loop on the
	 * {@link #getView(int, View, android.view.ViewGroup)} method to fill itself
	 * with cells from the Adapter. Each cell has the same size, so the first
	 * View returned by the adapter, at position 0, will be used as a guide to
	 * size all the others. For this reason you should be careful not to create
	 * layout parameters that would make your view take up all the space in the
	 * ParentView (for example, MATCH_PARENT in both directions) otherwise only
	 * one child will be visible because all the other cells will be pushed to
	 * other positions.
	 *
	 * @param position    The position of the item within the adapter's data set of the
	 *                    item whose view we want.
	 * @param convertView The old view to reuse, if possible. Note: You should check
	 *                    that this view is non-null and of an appropriate type before
	 *                    using. If it is not possible to convert this view to display
	 *                    the correct data, this method can create a new view.
	 * @param parent      The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ggn_record, parent, false);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Clears all three texts first so a recycled row shows nothing from its previous date when
		// a code is missing.
		holder.setAllText("");
		String measureDate = dateList.get(position);
		List<MyValueOldBean> beanList = valueDateMap.get(measureDate);
		if (beanList != null && beanList.size() > 0) {
			// yyyy-MM-dd
			String[] split = DateUtil.format(DateUtil.parse(measureDate)).split("-");
			holder.tv_Date.setText(split[1] + "." + split[2]);

			for (int i = 0; i < beanList.size(); i++) {
				MyValueOldBean recordBean = beanList.get(i);
				if(recordBean!=null){
					String itemCode = recordBean.getItemCode();
					String value = recordBean.getValue();
					if(!TextUtils.isEmpty(itemCode)&& !TextUtils.isEmpty(value)){
						int textColor;
						// Only these two item codes are shown, and other codes are ignored. A
						// later record with the same code overwrites an earlier one.
						switch (itemCode){
							case "AI-00001969":
								holder.tv_gb.setText(value);
								textColor = getTextColor(itemCode,value);
								holder.tv_gb.setTextColor(textColor);
								break;
							case "AI-00001970":
								holder.tv_gc.setText(value);
								textColor = getTextColor(itemCode,value);
								holder.tv_gc.setTextColor(textColor);
								break;
						}
					}

				}
			}
		}

		return convertView;
	}

	private int getTextColor(String itemCode, String value) {
		// With no standard loaded, the result stays "正常" and its colour is used.
		String result="正常";
		switch (itemCode){
			case "AI-00001969":
				if(standardGB!=null){
					result = standardGB.getRelust(value);
				}
				break;
			case "AI-00001970":
				if(standardGC!=null){
					result = standardGC.getRelust(value);
				}
				break;
		}
		// The util returns a colour resource id, which is resolved here.
		int color = MyColorUtil.getColor(result);
		return context.getResources().getColor(color);
	}

	class ViewHolder {
		private TextView tv_Date;
		private TextView tv_gb;
		private TextView tv_gc;


		public ViewHolder(View view) {
			this.tv_Date = (TextView) view.findViewById(R.id.tv_date);

			this.tv_gb = (TextView) view.findViewById(R.id.tv_gb);
			this.tv_gc = (TextView) view.findViewById(R.id.tv_gc);

		}

		private void setAllText(String txt){
			tv_Date.setText(txt);
			tv_gb.setText(txt);
			tv_gc.setText(txt);
		}
	}
}
