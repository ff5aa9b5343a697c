/*
 * Shows records grouped by day, one row per date key with the newest first. Each row has up to
 * three measured values, and each value's text color follows its state from an indicator standard.
 * setValueDateMap must run before any rows appear: it copies and orders the date keys, rebuilds
 * the standards and refreshes the list. getView reuses row views, blanks every cell, then fills in
 * the date and the values of the three item codes found in that day's records. getTextColor maps a
 * value to a state and that state to a color.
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
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BxbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.ZxlxbIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 血常规记录列表适配器
 */
public class XcgRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Records per date string; its keys become the rows.
     */
    private HashMap<String,List<MyValueOldBean>> valueDateMap;
    /**
     * Date keys in display order; null leaves the list empty.
     */
    private List<String> dateList;

    /**
     * All three are built in getStandard, but only the first one is given the cached values.
     */
    private HbIndicatorStandard standard_hb;
    private BxbIndicatorStandard standard_bxb;
    private ZxlxbIndicatorStandard standard_zxlxb;

    public XcgRecordAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * A null map empties the list but leaves the previous map in place.
     */
    public void setValueDateMap(HashMap<String, List<MyValueOldBean>> map) {
        if(map != null){
            valueDateMap = map;
            dateList = new ArrayList<>(valueDateMap.keySet());
            dateList = SortUtil.sortListByStringDate(dateList);
            // The standards are rebuilt every time a new map is set.
            getStandard();
            // Reverses whatever order SortUtil returns, so the date it puts last is shown first.
            Collections.reverse(dateList);
            notifyDataSetChanged();
        }else{
            dateList = null;
            notifyDataSetChanged();
        }
    }

    private void getStandard() {
        CustArchiveValueOldDao  valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // Every cached self-test value, handed only to the first standard.
        HashMap<String, String> valuesAllCache = valueOldDao.getStrValuesAllCache();//自测记录所有数据
        standard_hb = new HbIndicatorStandard();
        standard_bxb = new BxbIndicatorStandard();
        standard_zxlxb = new ZxlxbIndicatorStandard();
        standard_hb.setItemValuesLatest(valuesAllCache);
    }

    @Override
    public int getCount() {
        // With no dates there are no rows, so getView never reads a null list.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xcg_record,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);//要做自适应
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows still hold the previous date's text, so all cells are blanked before
        // filling.
        holder.setAllText("");

        String measureDate = dateList.get(position);
        List<MyValueOldBean> beanList = valueDateMap.get(measureDate);
        if( beanList != null && beanList.size() > 0){
            // Needs the formatted date to have at least three dash-separated parts; the second and
            // third are joined with a dot.
            String[] split = DateUtil.format(DateUtil.parse(measureDate)).split("-");
            holder.tv_Date.setText(split[1]+"."+split[2]);
            // If a day holds several records with the same item code, the last one wins; other
            // codes are ignored.
            for (MyValueOldBean recordBean : beanList) {
                if(recordBean != null){
                    String itemCode = recordBean.getItemCode();
                    String value = recordBean.getValue();
                    // A missing code or value leaves its cell blank.
                    if(!TextUtils.isEmpty(itemCode) && !TextUtils.isEmpty(value)){
                        switch (itemCode){
                            case "AI-00001169":
                                holder.tv_xhdb.setText(value);
                                int textColor = getTextColor("AI-00001169", value);
                                holder.tv_xhdb.setTextColor(textColor);
                                break;
                            case "AI-00001967":
                                holder.tv_bxb.setText(value);
                                int textColor1 = getTextColor("AI-00001967",value);
                                holder.tv_bxb.setTextColor(textColor1);
                                break;
                            case "AI-00001968":
                                holder.tv_zxxb.setText(value);
                                int textColor2 = getTextColor("AI-00001968",value);
                                holder.tv_zxxb.setTextColor(textColor2);
                                break;
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * 指标状态，及显示字体颜色
     */
    private int getTextColor(String itemCode, String value) {
        String state = "正常";
        switch (itemCode){
            case "AI-00001169":
                if(standard_hb != null){
                    state = standard_hb.getRelust(value);
                }
                break;
            case "AI-00001968":
                if(standard_zxlxb != null){
                    state = standard_zxlxb.getRelust(value);
                }
                break;
            case "AI-00001967":
                if(standard_bxb != null){
                    state = standard_bxb.getRelust(value);
                }
                break;
        }
        int color = MyColorUtil.getColor(state);
        return context.getResources().getColor(color);
    }

    class ViewHolder{
        private TextView tv_Date;
        private TextView tv_xhdb;
        private TextView tv_bxb;
        private TextView tv_zxxb;

        /**
         * The layout must contain all four ids, or the later setText calls fail on a null view.
         */
        public ViewHolder(View view) {
            tv_Date = (TextView) view.findViewById(R.id.tv_date);
            tv_xhdb = (TextView) view.findViewById(R.id.tv_xhdb);
            tv_bxb = (TextView) view.findViewById(R.id.tv_bxb);
            tv_zxxb = (TextView) view.findViewById(R.id.tv_zxxb);
        }

        /**
         * Sets the same text in all four cells; getView calls it with an empty string to clear a
         * row.
         */
        private void setAllText(String txt) {
            tv_Date.setText(txt);
            tv_xhdb.setText(txt);
            tv_bxb.setText(txt);
            tv_zxxb.setText(txt);
        }
    }
}
