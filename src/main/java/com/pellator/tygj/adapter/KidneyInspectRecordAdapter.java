/*
 * Shows kidney test records grouped by date, one row per key of a date-to-measurements map.
 * setValueDateMap takes the keys, sorts them with SortUtil, reverses that order and notifies the
 * list. getView first resets a recycled row to the texts and colors its layout started with. It
 * then writes each measurement into the cell picked by its item code, coloring it through
 * getTextColor, which gets a result string from a standard object and maps it to a color via
 * MyColorUtil. Until setValueDateMap is given a map, getCount is 0, so no row reads the map.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 类名称：KidneyInspectRecordAdapter <br>
 * 类描述：肾检测记录适配器 <br>
 */
public class KidneyInspectRecordAdapter extends BaseAdapter {

	private Context context;

	private List<String> dateList;
	/**
	 * Keyed by the same date strings that fill dateList; each value list holds that day's
	 * measurements.
	 */
	private HashMap<String, List<MyValueOldBean>> valueDateMap;

	public KidneyInspectRecordAdapter(Context context){
		this.context = context;
	}


	public void setValueDateMap(HashMap<String, List<MyValueOldBean>> newData){
		if(newData != null){
			this.valueDateMap = newData;
			dateList = new ArrayList<>(valueDateMap.keySet());
			// Row order is the reverse of the order sortListByStringDate returns.
			dateList = SortUtil.sortListByStringDate(dateList);
			Collections.reverse(dateList);
			notifyDataSetChanged();
		}else{
			// Clearing only dateList is enough: with a null list getCount is 0, so getView never
			// reads the stale map.
			dateList =null;
			notifyDataSetChanged();
		}

	}


	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			// Inflating against the parent with attach false keeps the layout params the XML
			// declares for the row root.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_kidney_inspect_record,parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			// autoSize runs once per inflated row, not on every rebind.
			AutoUtils.autoSize(convertView);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Resetting first means a cell with no measurement for this date shows the layout default,
		// not a value from the row this view showed before.
		holder.reset();
		String dateString = dateList.get(position);
		if (!TextUtils.isEmpty(dateString)) {
			List<MyValueOldBean> date2Beans = valueDateMap.get(dateString);
			if(date2Beans != null && date2Beans.size() > 0){
				// The normalized date must split on "-" into at least three parts; the second and
				// third are joined with "." for the cell.
				String date = DateUtil.format(DateUtil.parse(dateString));
				String[] dates = date.split("-");
				holder.tv_date.setText(dates[1]+"."+ dates[2]);
				// Each matching entry overwrites its cell, so if a date has two entries with one
				// code, the later one in the list is shown.
				for (MyValueOldBean date2Bean : date2Beans) {
					if (date2Bean != null) {
						String value = date2Bean.getValue();
						String afid = date2Bean.getItemCode();
						// Entries missing a value or an item code are skipped, and their cell
						// keeps its layout default.
						if (TextUtils.isEmpty(value) || TextUtils.isEmpty(afid)) {
							continue;
						}
						if(afid.equals("AI-00000454")){
							holder.tv_UMA.setText(value);
							int tv_color = getTextColor("AI-00000454", value);
							holder.tv_UMA.setTextColor(tv_color);
						}else if(afid.equals("AI-00000455")){
							// Numeric grades 1 to 6 become symbols, for example "3" becomes "+";
							// any other value is shown unchanged.
							if(value.equals("1")){
								value = "-";
							}else if(value.equals("2")){
								value = "±";
							}else if(value.equals("3")){
								value = "+";
							}else if(value.equals("4")){
								value = "++";
							}else if(value.equals("5")){
								value = "+++";
							}else if(value.equals("6")){
								value = "++++";
							}
							// The color is looked up with the converted symbol, not the raw grade.
							int tv_color = getTextColor("AI-00000455", value);
							holder.tv_UR.setText(value);
							holder.tv_UR.setTextColor(tv_color);
						}else if (afid.equals("AI-00000456")){
							holder.tv_Cr.setText(value);
							int tv_color = getTextColor("AI-00000456", value);
							holder.tv_Cr.setTextColor(tv_color);
						}else if (afid.equals("AI-00000457")){
							holder.tv_BUN.setText(value);
							int tv_color = getTextColor("AI-00000457",value);
							holder.tv_BUN.setTextColor(tv_color);
						}
					}
				}
			}
		}
		return convertView;
	}

	/**
	 * Starts from the result "正常", so a code with no registered standard, or an unknown code, gets
	 * that result's color.
	 */
	private int getTextColor(String afid,String value){
		String result = "正常";

		if ("AI-00000454".equals(afid)) {
			//    微量蛋白
			MALBIndicatorStandard ms = StandardManagerUtil
					.getStandard(MALBIndicatorStandard.class);
			if (ms != null) {
				result = ms.getRelust(value);
			}
		}   else if ("AI-00000456".equals(afid)) {
			CreaIndicatorStandard cs = StandardManagerUtil
					.getStandard(CreaIndicatorStandard.class);
			if (cs != null) {
				result = cs.getRelust(value);
			}
		} else if ("AI-00000457".equals(afid)) {
			BUNIndicatorStandard bs = StandardManagerUtil
					.getStandard(BUNIndicatorStandard.class);
			if (bs != null) {
				result = bs.getRelust(value);
			}
		} else if ("AI-00000455".equals(afid))
			return context.getResources().getColor(MyColorUtil.getColor((value)));	// 定性结果直接按显示值取色
		// The result string is mapped to a color resource id by MyColorUtil and then resolved to a
		// color int.
		return context.getResources().getColor(MyColorUtil.getColor((result)));
	}

	/**
	 * Takes a snapshot of each cell's layout text and color list when the row is built, so reset
	 * can restore them before every bind.
	 */
	class ViewHolder{
		private TextView tv_date;
		private TextView tv_UMA;
		private TextView tv_UR;
		private TextView tv_Cr;
		private TextView tv_BUN;
		/**
		 * Order here fixes the indices shared by defTexts and defColors.
		 */
		private TextView[] cells;
		private CharSequence[] defTexts;
		private ColorStateList[] defColors;

		public ViewHolder(View view){
			tv_date = (TextView) view.findViewById(R.id.tv_date);
			tv_UMA = (TextView) view.findViewById(R.id.tv_UMA);
			tv_UR = (TextView) view.findViewById(R.id.tv_UR);
			tv_Cr = (TextView) view.findViewById(R.id.tv_Cr);
			tv_BUN = (TextView) view.findViewById(R.id.tv_BUN);
			cells = new TextView[]{tv_date, tv_UMA, tv_UR, tv_Cr, tv_BUN};
			defTexts = new CharSequence[cells.length];
			defColors = new ColorStateList[cells.length];
			for (int i = 0; i < cells.length; i++) {
				defTexts[i] = cells[i].getText();
				defColors[i] = cells[i].getTextColors();
			}
		}

		private void reset(){
			for (int i = 0; i < cells.length; i++) {
				cells[i].setText(defTexts[i]);
				cells[i].setTextColor(defColors[i]);
			}
		}
	}
}
