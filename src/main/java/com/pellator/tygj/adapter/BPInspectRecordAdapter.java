/*
 * Shows one row per measurement time, with a date, a clock time and the high and low pressure
 * readings, each coloured by whether it meets its standard. The constructor gives the cached
 * latest archive values from CustArchiveValueOldDao to the two standards. setValueDateMap supplies
 * the records keyed by time, orders the keys and refreshes. getView writes the date and time taken
 * from the key, resets both readings to blank grey, and fills them from records with matching
 * codes. getTextColor then picks grey or red from the standard's result.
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
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*
 * 血压（BP）
 * 
 * 根据测量时间,将同意测量时间的值展示
 * 
 * */
public class BPInspectRecordAdapter extends BaseAdapter {

	private Context context;
	private List<String> dateList;
	private HashMap<String,List<MyValueOldBean>> valueDateMap;
	private final SBPIndicatorStandard standardH;//高压
	private final DBPIndicatorStandard standardL;//低压

	public BPInspectRecordAdapter(Context context) {
		this.context = context;
		CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		HashMap<String, String> valueMap = valueOldDao.getStrValuesAllCache();
		standardH = new SBPIndicatorStandard();
		standardL = new DBPIndicatorStandard();
		// Both standards receive the same latest-value map before getTextColor asks them for a
		// result.
		this.standardH.setItemValuesLatest(valueMap);
		this.standardL.setItemValuesLatest(valueMap);
	}
	
	public void setItemValueMap() {
	}

	private String[] getGistItemValue(HashMap<String, String> childListItemValue2, String[] gistItemCode2) {
		String[] gistItemValue=new String[gistItemCode2.length];
		if (childListItemValue2!=null) {//已有测量指标值
			String codeValue;
			for (int i = 0; i < gistItemCode2.length; i++) {
				codeValue=childListItemValue2.get(gistItemCode2[i]);
				if (codeValue!=null) {
					gistItemValue[i]=codeValue;
				}else{
					gistItemValue[i]="";
				}
			}
		}
		return gistItemValue;
	}
	
	public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueMap) {
		if (valueMap!=null) {
			this.valueDateMap = valueMap;
			// Takes the map's keys, sorts them with SortUtil.sortListByStringDate11 and reverses
			// them, so rows appear in the opposite order to that sort.
			this.dateList = new ArrayList<String>(valueDateMap.keySet());
			dateList=SortUtil.sortListByStringDate11(dateList);
			Collections.reverse(dateList);
			notifyDataSetChanged();
		}else {
			// A null map leaves zero rows, so getView is not called.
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
		
		ViewHolder holder=null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bp_inspect_record, parent, false);
			holder= new ViewHolder(convertView);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		
		// The key is a date-and-time string: the same text is parsed by DateUtil.parse for the
		// date and by parse5 for the clock time.
		String tempDate=dateList.get(position);

		if (!TextUtils.isEmpty(tempDate)) {
			
			List<MyValueOldBean> listTemp = valueDateMap.get(tempDate);
			if (listTemp!=null&&listTemp.size()>0) {
				String formatDate=DateUtil.format(DateUtil.parse(tempDate));
				
				Calendar calendar = Calendar.getInstance();
				Date date=DateUtil.parse5(tempDate);
				calendar.setTime(date);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				String showTime=hour+"："+minute;
				// The time shown in tv_time is the key parsed with parse5 and formatted with
				// format4.
				showTime=DateUtil.format4(DateUtil.parse5(tempDate));

				// The second and third hyphen-separated parts of the formatted date are shown
				// joined by a dot, so "Y-M-D" becomes "M.D".
				String[] tempDateArr=formatDate.split("-");
				holder.tv_Date.setText(tempDateArr[1]+"."+tempDateArr[2]);
				holder.tv_time.setText(showTime);
				// Both readings are reset to blank text in textColor_gray1 before the loop, so a
				// recycled row does not keep the previous time's numbers or colours, and a missing
				// code leaves its column blank.
				int colorDefault = context.getResources().getColor(R.color.textColor_gray1);
				holder.tv_HP.setText("");
				holder.tv_HP.setTextColor(colorDefault);
				holder.tv_LP.setText("");
				holder.tv_LP.setTextColor(colorDefault);
				for (MyValueOldBean recordBean : listTemp) {
					if (recordBean==null) {
						continue;
					}
					String itemCode = recordBean.getItemCode();
					String itemValue = recordBean.getValue();
					if (TextUtils.isEmpty(itemCode) || TextUtils.isEmpty(itemValue)) {
						continue;
					}
					// Only these two codes are shown and other codes are ignored; a later record
					// with the same code overwrites an earlier one.
					if (itemCode.equals("AI-00000382")) {//高压
						holder.tv_HP.setText(itemValue);
						int colorHP = getTextColor("AI-00000382", itemValue);
						holder.tv_HP.setTextColor(colorHP);
					}else if (itemCode.equals("AI-00000383")) {//低压
						holder.tv_LP.setText(itemValue);
						int colorLP = getTextColor("AI-00000383", itemValue);
						holder.tv_LP.setTextColor(colorLP);
					}
				}
			}
		}
		return convertView;
	}

	private int getTextColor(String itemCode, String value) {

		// textColor_gray1 is the fallback for an unrecognised code, a missing standard, an empty
		// result, or an exception thrown while rating the value.
		int colour = context.getResources().getColor(R.color.textColor_gray1);
		String result = null;
		try {
			if (itemCode.equals("AI-00000382")) {
				if (standardH == null) {
					return colour;
				}
				result = standardH.getRelust(value);
			}else if (itemCode.equals("AI-00000383")) {
				if (standardL == null) {
					return colour;
				}
				result = standardL.getRelust(value);
			}else {
				return colour;
			}
			if (!TextUtils.isEmpty(result)) {
				// A result of "达标" or "正常" gives textColor_gray3 and any other non-empty result
				// gives textColor_red. For example, "正常" gives gray3, while an empty result keeps
				// gray1.
				if("达标".equals(result)||"正常".equals(result)){
					colour = context.getResources().getColor(R.color.textColor_gray3);
				}else{
					colour = context.getResources().getColor(R.color.textColor_red);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return colour;
	}
	
	class ViewHolder {

		private TextView tv_Date;
		private TextView tv_time;
		private TextView tv_HP;
		private TextView tv_LP;
		
		public ViewHolder(View convertView) {
			tv_Date=(TextView)convertView.findViewById(R.id.tv_date);
			tv_time=(TextView)convertView.findViewById(R.id.tv_time);
			tv_HP=(TextView)convertView.findViewById(R.id.tv_HP);
			tv_LP=(TextView)convertView.findViewById(R.id.tv_LP);
		}
	}
}
