/*
 * Shows one row per day of a month, each holding stored values placed into fixed slots by their
 * archive item code and colored by one of four indicator standards. setHistoryValueMap must run
 * first: it regroups the per-code value lists into a day-then-code map, fixes the row count and
 * the month key, and loads the standards. getView then blanks a recycled row, labels it with its
 * day number, and looks up that day's values by a yearMonth-dd key. It hands them to
 * setHistoryValue, which picks each slot through getTextView and each color through getTextColor.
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
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryBSAdapter extends BaseAdapter {
	
	private Context context; 
	
	private String yearMonth;
	/**
	 * This is the row count. It stays 30 until setHistoryValueMap replaces it.
	 */
	private int lastDayOfMonth = 30;
	
	/**
	 * Maps a day key (DateUtil.format of a measure date) to item code to value. It is null when no
	 * values were supplied.
	 */
	private Map<String,Map<String,CustArchiveValueOld>> myDayValueMap; 
	
	/**
	 * The four standards are loaded in setHistoryValueMap. While a standard is null, getTextColor
	 * falls back to the default color for its codes.
	 */
	private BBGIndicatorStandard beforeSleep_standard;
	private PBGIndicatorStandard afterDiet_standard;
	private FBGIndicatorStandard beforeDiet_standard;
	private RBGIndicatorStandard randomDiet_standard;
	
	public HistoryBSAdapter ( Context context ) {
		this.context = context;
	}
	
	
	public void setHistoryValueMap(HashMap<String, List<CustArchiveValueOld>> valueMap, Date measureDate){
		this.myDayValueMap = getDateMap(valueMap);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(measureDate);
		// When today and measureDate give the same format16 text, rows stop at today's day of
		// month, taken from the third '-' field of DateUtil.format: on the 14th, for example,
		// there are 14 rows. Otherwise every day of measureDate's month is shown, using
		// getActualMaximum.
		if (DateUtil.format16(new Date()).equals(DateUtil.format16(measureDate))) {
			String[] dateString = DateUtil.format(new Date()).split("-");
			this.lastDayOfMonth = Integer.parseInt(dateString[2]);
		}else {
			this.lastDayOfMonth = calendar.getActualMaximum(Calendar.DATE);
		}  
		// This is the prefix of every day key getView builds. A lookup matches only if
		// DateUtil.format writes this text, then '-', then a two-digit day.
		this.yearMonth = DateUtil.format16(measureDate);
		
		beforeSleep_standard = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
		afterDiet_standard = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
		beforeDiet_standard = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
		randomDiet_standard = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lastDayOfMonth;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object; the position itself stands for day position+1.
		return position;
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
					R.layout.item_bloodsugar_history, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Recycled rows still hold the previous day's text and backgrounds, so every slot is
		// blanked before refilling.
		setAllHolderValue(holder);
		
		holder.tv_dayIndex.setText((position+1)+"号");
		
		if (myDayValueMap != null && myDayValueMap.size() != 0) {
			String keyPosition = "";
			// Position is zero-based: position 0 is day 1 and gets the key suffix 01, and position
			// 11 gets 12.
			int myPosition = position+1;
			if (myPosition < 10) {
				keyPosition = "0" + myPosition;
			}else {
				keyPosition = "" + myPosition;
			}
			Map<String,CustArchiveValueOld> valueMap = myDayValueMap.get(yearMonth + "-" +keyPosition);
			setHistoryValue(valueMap,holder);
		}
		
		return convertView;
	} 
	

	private void setHistoryValue(Map<String, CustArchiveValueOld> valueMap, ViewHolder holder) {
		// Values that are empty or exactly "0.0" leave their slot blank.
		if (valueMap != null && valueMap.size() != 0) {
			Set<String> codeSet = valueMap.keySet();
			CustArchiveValueOld bean;
			for (String code : codeSet) {
				bean = valueMap.get(code);
				if (bean != null) {
					String value = bean.getValue();
					if (!TextUtils.isEmpty(value) && !"0.0".equals(value)) {
						// Skip the alternative post-meal value when the regular one exists for that meal
						if ("AI-00001421".equals(code)) {
							bean = valueMap.get("AI-00000080");
							if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
								continue;
							}
						}else if("AI-00001422".equals(code)){
							bean = valueMap.get("AI-00000081");
							if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
								continue;
							}
						}else if("AI-00001423".equals(code)){
							bean = valueMap.get("AI-00000082");
							if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
								continue;
							}
						}
						
						TextView textView = getTextView(code,holder);
						if (textView != null) {
							textView.setText(value);
							int textColor = getTextColor(value,code);
							textView.setTextColor(context.getResources().getColor(textColor));
							// Codes AI-00001421 to AI-00001423 share the slots of AI-00000080 to
							// AI-00000082. Reaching here means the regular value was absent, and
							// the gray background marks that the shown value is the alternative
							// one.
							if ("AI-00001421".equals(code) || "AI-00001422".equals(code) || "AI-00001423".equals(code)) {
								textView.setBackgroundResource(R.color.textColor_gray3);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Maps an item code to its slot. An unknown code returns null, and setHistoryValue then skips
	 * it.
	 */
	private TextView getTextView(String code, ViewHolder holder) {
		TextView tv = null;
		
		if ("AI-00000079".equals(code)) {
			tv = holder.tv_breakfast1;
		}else if("AI-00000083".equals(code)){
			tv = holder.tv_lunch1;
		}else if("AI-00000084".equals(code)){
			tv = holder.tv_dinner1;
		}else if("AI-00000080".equals(code)){
			tv = holder.tv_breakfast2;
		}else if("AI-00000081".equals(code)){
			tv = holder.tv_lunch2;
		}else if("AI-00000082".equals(code)){
			tv = holder.tv_dinner2;
		}else if("AI-00000085".equals(code)){
			tv = holder.tv_beforeSleep;
		}else if("AI-00000359".equals(code)){
			tv = holder.tv_night; 
		}else if("AI-00000402".equals(code)){
			tv = holder.tv_random;
		}else if("AI-00001421".equals(code)){
			tv = holder.tv_breakfast2;
		}else if("AI-00001422".equals(code)){
			tv = holder.tv_lunch2;
		}else if("AI-00001423".equals(code)){
			tv = holder.tv_dinner2;
		}
		
		return tv;
	}


	private int getTextColor(String value, String code) {
		
		String result = "";
		
		// AI-00000079, -083, -084 and -359 are graded by the FBG standard, AI-00000080 to -082 and
		// AI-00001421 to -1423 by PBG, AI-00000085 by BBG and AI-00000402 by RBG. Any other code
		// keeps an empty result.
		if ("AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code) || "AI-00000359".equals(code)) {
			if (beforeDiet_standard != null) {
				result = beforeDiet_standard.getRelust(value);
			}
		}else if ("AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code)) {
			if (afterDiet_standard != null) {
				result = afterDiet_standard.getRelust(value);
			}
		}else if ("AI-00001421".equals(code) || "AI-00001422".equals(code) || "AI-00001423".equals(code)) {
			if (afterDiet_standard != null) {
				result = afterDiet_standard.getRelust(value);
			}
		}else if ("AI-00000085".equals(code)) {
			if (beforeSleep_standard != null) {
				result = beforeSleep_standard.getRelust(value);
			}
		}else if ("AI-00000402".equals(code)) {
			if (randomDiet_standard != null) {
				result = randomDiet_standard.getRelust(value);
			}
		}
		
		int textColor = R.color.line_blue3;
		// '低' and '重度升高' give red; '轻中度升高', '偏高' and '正常偏低' give yellow. '达标', an empty result or
		// any other label gives blue.
		switch (result) {
		case "低":
			textColor = R.color.lineBroken_red; 
			break;
		case "轻中度升高":
			textColor = R.color.lineBroken_yellow; 
			break;
		case "重度升高":
			textColor = R.color.lineBroken_red; 
			break;
		case "达标":
			textColor = R.color.line_blue3; 
			break;
		case "偏高":
			textColor = R.color.lineBroken_yellow; 
			break;
		case "正常偏低":
			textColor = R.color.lineBroken_yellow; 
			break;
		default:
			textColor = R.color.line_blue3;
			break;
		}
		return textColor;
	}


	private Map<String, Map<String, CustArchiveValueOld>> getDateMap(HashMap<String, List<CustArchiveValueOld>> myValueMap) {
		// Stays null for null or empty input, which getView treats as no data.
		Map<String,Map<String,CustArchiveValueOld>> dateMap = null;
		if (myValueMap != null && myValueMap.size() != 0) {
			dateMap = new HashMap<String, Map<String,CustArchiveValueOld>>();
			Map<String,CustArchiveValueOld> keyValueMap; 
			
			Set<String> codeSet = myValueMap.keySet();
			CustArchiveValueOld bean;
			List<CustArchiveValueOld> valueOldList;
			
			for (String code : codeSet) {
				valueOldList = myValueMap.get(code);
				for (int i = 0; i < valueOldList.size(); i++) {
					bean = valueOldList.get(i);
					if (bean != null) {
						Date measureDate = bean.getMeasureDate();
						if (measureDate != null) {
							String dayDate = DateUtil.format(measureDate);
							keyValueMap = dateMap.get(dayDate);
							if (keyValueMap == null) {
								keyValueMap = new HashMap<String, CustArchiveValueOld>();
								dateMap.put(dayDate, keyValueMap);
							}
							// Only one value is kept per code per day: when a code has several
							// values on the same day, the later one in its list overwrites the
							// earlier.
							keyValueMap.put(code, bean);
						}
					}
				}
			}
		}
		return dateMap;
	}


	private void setAllHolderValue(ViewHolder holder) {
		// tv_dayIndex is blanked too, and getView then sets it again.
		TextView[] all_tv = new TextView[]{
				holder.tv_breakfast1,
				holder.tv_breakfast2,
				holder.tv_lunch1,
				holder.tv_lunch2,
				holder.tv_dinner1,
				holder.tv_dinner2,
				holder.tv_beforeSleep,
				holder.tv_random,
				holder.tv_night,
				holder.tv_dayIndex};
		
		for (TextView tv : all_tv) {
			tv.setText("");
			tv.setBackgroundResource(R.color.activity_background);
		}
	}

	
	/**
	 * Holds the ten TextViews of one day row, looked up once at inflation.
	 */
	class ViewHolder {
		
		private TextView tv_dayIndex;
		
		private TextView tv_breakfast1;
		private TextView tv_breakfast2;
		private TextView tv_lunch1;
		private TextView tv_lunch2;
		private TextView tv_dinner1;
		private TextView tv_dinner2;
		private TextView tv_beforeSleep;
		private TextView tv_night;
		private TextView tv_random;
		
		public ViewHolder(View doView) {
			tv_dayIndex = (TextView) doView.findViewById(R.id.tv_dayIndex);
			
			tv_breakfast1 = (TextView) doView.findViewById(R.id.tv_breakfast1);
			tv_breakfast2 = (TextView) doView.findViewById(R.id.tv_breakfast2);
			
			tv_lunch1 = (TextView) doView.findViewById(R.id.tv_lunch1);
			tv_lunch2 = (TextView) doView.findViewById(R.id.tv_lunch2);
			
			tv_dinner1 = (TextView) doView.findViewById(R.id.tv_dinner1);
			tv_dinner2 = (TextView) doView.findViewById(R.id.tv_dinner2);
			
			tv_beforeSleep = (TextView) doView.findViewById(R.id.tv_beforeSleep);
			tv_night = (TextView) doView.findViewById(R.id.tv_night);
			tv_random = (TextView) doView.findViewById(R.id.tv_random);
		}
	}
}
