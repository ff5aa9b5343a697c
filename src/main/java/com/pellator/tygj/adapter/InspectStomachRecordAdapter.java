/*
 * Shows one row per measurement date for stomach-related tests, with a check mark for one yes/no
 * item and a negative or positive label for another. setValueDateMap supplies the records grouped
 * by date string and sorts the dates into dateList. getView resets each recycled row, then applies
 * that date's records in list order, so a later record for the same code overwrites an earlier
 * one.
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
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InspectStomachRecordAdapter extends BaseAdapter {

    private Context context;
    private HashMap<String, List<MyValueOldBean>> valueDateMap;
    private List<String> dateList;

    public InspectStomachRecordAdapter(Context context ){
        this.context = context;
    }

    public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueDateMap) {
        if(valueDateMap != null){
            this.valueDateMap = valueDateMap;
            this.dateList = new ArrayList<String>(valueDateMap.keySet());
            // Unlike the foot-record adapter, the sorted order is used as is, with no reversal.
            dateList = SortUtil.sortListByStringDate(dateList);
            this.notifyDataSetChanged();
        }else {
            this.dateList = null;
            this.notifyDataSetChanged();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stomach_inspect_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears all three texts first because recycled rows keep the previous date's values, and
        // a date without a matching record must show blank.
        holder.tv_valueXhxky.setText("");
        holder.tv_Date.setText("");
        holder.tv_valueHP.setText("");

        String measureDate = dateList.get(position);
        if(!TextUtils.isEmpty(measureDate)){
            List<MyValueOldBean> beanList = valueDateMap.get(measureDate);
            if(beanList != null && beanList.size() > 0){

                Date parse = DateUtil.parse(measureDate);

                measureDate = DateUtil.format(parse);
                String[] split = measureDate.split("-");
                // Shows the second and third dash-separated fields of the reformatted date, joined
                // with a dot.
                holder.tv_Date.setText(split[1] + "." + split[2]);

                for(MyValueOldBean recordBean : beanList){
                    if(recordBean != null){
                        String itemCode = recordBean.getItemCode();
                        String value = recordBean.getValue();
                        if(!TextUtils.isEmpty(itemCode) && !TextUtils.isEmpty(value)){
                            // Only a "Y" value marks this item. Any other value leaves it blank.
                            if("AI-00000345".equals(itemCode) && "Y".equals(value)){
                                holder.tv_valueXhxky.setText("√");
                                //尿素呼气试验
                            }else if("AI-00001437".equals(itemCode)){
                                // "1" shows the negative label and "2" the positive one. Other
                                // values leave the field blank.
                                if("1".equals(value)){
                                    holder.tv_valueHP.setText("阴性");
                                }else if("2".equals(value)){
                                    holder.tv_valueHP.setText("阳性");
                                }
                            }
                        }
                    }
                }
            }
        }
        return convertView;
    }


    class ViewHolder{
        private TextView tv_Date,tv_valueXhxky,tv_valueHP;

        public ViewHolder(View view){
            tv_Date = (TextView) view.findViewById(R.id.tv_date);
            tv_valueXhxky = (TextView) view.findViewById(R.id.tv_valueXhxky);
            tv_valueHP = (TextView) view.findViewById(R.id.tv_valueHP);
        }
    }
}
