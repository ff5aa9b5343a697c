/*
 * Shows one row per measurement date with that day's weight, waistline and BMI. setValueDateMap
 * stores a map from date string to the values recorded that day and builds an ordered list of its
 * keys, and getView uses each row's key to look its values up in the map. For each row,
 * getMyBodyTypeData gathers weight and waistline and computes BMI, and getTextColor picks gray or
 * red for BMI and waistline using the indicator standards; the weight text takes the BMI colour.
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
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 腰围，BMI(体重) 检测记录
 */
public class BTInspectRecordAdapter extends BaseAdapter{

	/**
	 * Used to inflate rows and to read the gray and red colour resources.
	 */
	private Context context;
    /**
     * Values recorded on each date, keyed by the same strings held in dateList.
     */
    private HashMap<String,List<MyValueOldBean>> valueDateMap;
    /**
     * Row order: position n shows the values stored under dateList.get(n); null means no rows.
     */
    private List<String> dateList;

    public BTInspectRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     * @param valueDateMap
     */
    public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueDateMap) {
        // A non-null map replaces both the map and the row order; a null map only clears dateList,
        // so getCount returns 0 while the previous map is still held.
        if (valueDateMap != null) {
            this.valueDateMap = valueDateMap;
            dateList = new ArrayList<>(valueDateMap.keySet());
            dateList = SortUtil.sortListByStringDate(dateList);
            // Rows appear in the reverse of the order SortUtil returns.
            Collections.reverse(dateList);
            notifyDataSetChanged();
        } else {
            this.dateList = null;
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
    	ViewHolder viewHolder;
    	if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bt_inspect_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row's date is the key into valueDateMap; an empty key clears all four texts.
        String measureDate = dateList.get(position);
        if (TextUtils.isEmpty(measureDate)) {
            viewHolder.tv_Date.setText("");
            viewHolder.tv_bmi.setText("");
            viewHolder.tv_waistline.setText("");
            viewHolder.tv_weight.setText("");
        } else {
            // A date with no list or an empty list also clears all four texts.
            List<MyValueOldBean> myValued = valueDateMap.get(measureDate);
            if (myValued != null && myValued.size() > 0) {
                // The row shows the second and third dash-separated parts of DateUtil's formatted
                // date, joined by a dot; a formatted string with fewer than three parts would
                // throw ArrayIndexOutOfBoundsException.
                String[] data = DateUtil.format(DateUtil.parse(measureDate)).split("-");
                viewHolder.tv_Date.setText(data[1] + "." + data[2]);
                MyBodyTypeData myBodyTypeData = getMyBodyTypeData(myValued);
                String bmiValue = myBodyTypeData.getBmiValue();
                String waistlineValue = myBodyTypeData.getWaistlineValue();
                String weightValue = myBodyTypeData.getWeightValue();
                // Colours are computed before the empty checks; an empty value gets gray from
                // getTextColor, which resets any red left on a reused row.
                int bmiTextColor = getTextColor("BMI", bmiValue);
                int waistlineTextColor = getTextColor("腰围", waistlineValue);
                if (!TextUtils.isEmpty(bmiValue)) {
                    viewHolder.tv_bmi.setText(bmiValue);
                    viewHolder.tv_bmi.setTextColor(bmiTextColor);
                } else {
                    viewHolder.tv_bmi.setText("");
                    viewHolder.tv_bmi.setTextColor(bmiTextColor);
                }
                if (!TextUtils.isEmpty(waistlineValue)) {
                    viewHolder.tv_waistline.setText(waistlineValue);
                    viewHolder.tv_waistline.setTextColor(waistlineTextColor);
                } else {
                    viewHolder.tv_waistline.setText("");
                    viewHolder.tv_waistline.setTextColor(waistlineTextColor);
                }

                if (!TextUtils.isEmpty(weightValue)) {
                    viewHolder.tv_weight.setText(weightValue);
                    // Weight has no standard of its own here, so it is coloured by the BMI result.
                    viewHolder.tv_weight.setTextColor(bmiTextColor);
                } else {
                    viewHolder.tv_weight.setText("");
                    viewHolder.tv_weight.setTextColor(bmiTextColor);
                }
            } else {
                viewHolder.tv_Date.setText("");
                viewHolder.tv_bmi.setText("");
                viewHolder.tv_waistline.setText("");
                viewHolder.tv_weight.setText("");
            }
        }
    	return convertView;
    }

    /**
     * Strings collected for one date; a field stays null when that day holds no value for it.
     */
    private class MyBodyTypeData{
        private String weightValue;
        private String waistlineValue;
        private String bmiValue;

        public String getWeightValue() {
            return weightValue;
        }

        public void setWeightValue(String weightValue) {
            this.weightValue = weightValue;
        }

        public String getWaistlineValue() {
            return waistlineValue;
        }

        public void setWaistlineValue(String waistlineValue) {
            this.waistlineValue = waistlineValue;
        }

        public String getBmiValue() {
            return bmiValue;
        }

        public void setBmiValue(String bmiValue) {
            this.bmiValue = bmiValue;
        }
    }

    /**
     * Height and weight start from the archive cache and are overridden by any value recorded on
     * this date. BMI therefore has inputs even when only a waistline was measured that day, and is
     * left unset when neither source holds a height or a weight.
     */
    private MyBodyTypeData getMyBodyTypeData(List<MyValueOldBean> myValued) {
        MyBodyTypeData myBodyTypeData = new MyBodyTypeData();
        // AI-00000036: 身高, AI-00000037: 体重
        String height = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getStrValuesAllCache().get("AI-00000036");
        String weight = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getStrValuesAllCache().get("AI-00000037");
        // Entries are read in list order, so when an item code occurs more than once on a date,
        // the last non-empty value wins.
        for (MyValueOldBean myValue : myValued) {
            if (myValue != null) {
                String itemCode = myValue.getItemCode();
                String value = myValue.getValue();
                // Null entries and entries with an empty code or value are skipped and cannot
                // clear an earlier value.
                if (TextUtils.isEmpty(itemCode) || TextUtils.isEmpty(value)) {
                    continue;
                }
                // A weight recorded that day is displayed and also replaces the cached weight as a
                // BMI input.
                if (itemCode.equals("AI-00000037")) {
                    myBodyTypeData.setWeightValue(value);
                    weight = value;
                } else if (itemCode.equals("AI-00000268")) {
                    myBodyTypeData.setWaistlineValue(value);
                } else if (itemCode.equals("AI-00000036")) {
                    height = value;
                }
            }
        }
        // Without both inputs the result keeps only weight and waistline, and the BMI cell stays
        // empty.
        if (TextUtils.isEmpty(weight) || TextUtils.isEmpty(height)) {
            return myBodyTypeData;
        }
        //自己计算BMI
        double w = Double.parseDouble(weight);
        // Height is divided by 100, treating it as centimetres so that BMI comes out in kg/m².
        double h = Double.parseDouble(height) / 100;
        double bmi = w / (h * h);
        // Pattern ".#" keeps at most one decimal place: weight 70 and height 175 give 70 / (1.75 ×
        // 1.75) = 22.857…, formatted as "22.9". A non-numeric weight or height makes the
        // parseDouble calls above throw NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat(".#");
        String p = decimalFormat.format(bmi);//format 返回的是字符串
        // The formatted string is parsed back to a double, so a whole result is shown with ".0": a
        // BMI of exactly 22 formats as "22" and is stored as "22.0".
        double BMI = Double.parseDouble(p);
        myBodyTypeData.setBmiValue("" + BMI);
        return myBodyTypeData;
    }

    /**
     * 判断是否正常显示黑色
     *
     * @param key
     * @param value
     * @return
     */
    private int getTextColor(String key, String value) {
        // Gray is the default and is returned unchanged for an empty value or for any key other
        // than "BMI" and "腰围".
        int color = context.getResources().getColor(R.color.textColor_gray3);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return color;
        }
        if ("BMI".equals(key)) {
            BMIIndicatorStandard standard = StandardManagerUtil
                    .getStandard(BMIIndicatorStandard.class);
            String result = "";
            // When no standard can be found the result stays empty, which is not "正常", so the
            // value is shown in red.
            if (standard != null) {
                result = standard.getRelust(value);
            }
            // Only an exact "正常" result keeps gray; any other result turns the value red.
            if (!"正常".equals(result)) {
                color = context.getResources().getColor(R.color.textColor_red);
            }
        } else if ("腰围".equals(key)) {
            WaistlineIndicatorStandard standard = StandardManagerUtil
                    .getStandard(WaistlineIndicatorStandard.class);
            String result = "";
            if (standard != null) {
                result = standard.getRelust(value);
            }
            if (!"正常".equals(result)) {
                color = context.getResources().getColor(R.color.textColor_red);
            }
        }
        return color;
    }

    /**
     * Holds the four text views of one row; it is stored as the row's tag so that reused rows skip
     * findViewById.
     */
    class ViewHolder {
        private TextView tv_Date;
        private TextView tv_weight;
        private TextView tv_waistline;
        private TextView tv_bmi;

        public ViewHolder(View v) {
            tv_Date = (TextView) v.findViewById(R.id.tv_date);
            tv_weight = (TextView) v.findViewById(R.id.tv_weight);
            tv_waistline = (TextView) v.findViewById(R.id.tv_waistline);
            tv_bmi = (TextView) v.findViewById(R.id.tv_bmi);

        }
    }
}
