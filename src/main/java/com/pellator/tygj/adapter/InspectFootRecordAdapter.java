/*
 * Renders one list row per measurement date for a foot-examination record, with the ABI value and
 * a stack of foot-check result lines. setValueDateMap takes a map from date strings to the records
 * measured on that date, keeps the map, and builds dateList from its keys; it must be called
 * before rows can appear. getView looks up each row's records by date, sets the date and ABI text,
 * and rebuilds the result lines. Those lines are added through the two private helpers, each line
 * preceded by a separator.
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
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InspectFootRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Keyed by the same date strings that fill dateList; getView reads it for every row, so its
     * keys and dateList must stay in step.
     */
    private HashMap<String, List<MyValueOldBean>> valueDateMap;
    /**
     * Row order. Position n in the list shows the records stored under dateList.get(n).
     */
    private List<String> dateList;

    public InspectFootRecordAdapter(Context context){
        this.context = context;
    }

    public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueDateMap) {
        if(valueDateMap != null){
            this.valueDateMap = valueDateMap;
            // A copy of the keys, so sorting and reversing leave the caller's map untouched.
            this.dateList = new ArrayList<String>(valueDateMap.keySet());
            dateList = SortUtil.sortListByStringDate(dateList);
            // Reverses the order returned by SortUtil.sortListByStringDate, so rows appear in the
            // opposite order to that sort.
            Collections.reverse(dateList);
            this.notifyDataSetChanged();
        }else {
            // valueDateMap keeps its old value here; getCount then returns 0, so getView never
            // reads it.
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
            // Inflates and scales a row only when no recycled view is offered; a recycled row
            // reuses the holder kept in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspect_foot_recore, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Runs once per inflated view, so a reused row is never scaled a second time.
            AutoUtils.autoSize(convertView);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        String measureDate = dateList.get(position);
        if(!TextUtils.isEmpty(measureDate)){
            List<MyValueOldBean> valueList = valueDateMap.get(measureDate);

            if(valueList != null && valueList.size() > 0){
                Date parse = DateUtil.parse(measureDate);
                measureDate = DateUtil.format(parse);
                // Reformats the key through DateUtil and shows only its second and third
                // dash-separated fields, joined with a dot.
                String[] split = measureDate.split("-");
                holder.tv_date.setText(split[1] + "." + split[2]);
                // Recycled rows still hold the ABI text and result lines of an earlier date, so
                // both are cleared before the records are applied.
                holder.tv_ABI.setText("");
                holder.layout_footCheck.removeAllViews();

                //根据 值 拼装字符串
                int numN = 0;
                for(MyValueOldBean recordBean : valueList){
                    if(recordBean != null){
                        String value = recordBean.getValue();
                        String itemCode = recordBean.getItemCode();
                        if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(itemCode)){
                            switch (itemCode){
                                case "AI-00001150" : //双足各部位检查
                                    String footStatus = "";
                                    // Values "1" to "6" each map to a fixed label. Any other value
                                    // leaves footStatus empty, and no line is added.
                                    if ("2".equals(value)) {
                                        footStatus = "伤口浅，且无感染";
                                    } else if ("3".equals(value)) {
                                        footStatus = "伤口较深，且无感染";
                                    } else if ("4".equals(value)) {
                                        footStatus = "伤口较深，且伴感染";
                                    } else if ("5".equals(value)) {
                                        footStatus = "局部性坏死";
                                    } else if ("6".equals(value)) {
                                        footStatus = "全足坏死";
                                    } else if ("1".equals(value)) {
                                        footStatus = "足部无伤口";
                                    }
                                    if (!TextUtils.isEmpty(footStatus)) {
                                        addLineView(holder.layout_footCheck);
                                        addTextView(footStatus,holder.layout_footCheck);
                                    }
                                    break;
                                case "AI-00001451" : //踝肱指数（ABI）
                                    // The raw value is shown, and its colour comes from the ABI
                                    // standard's verdict passed through MyColorUtil as a colour
                                    // resource id.
                                    holder.tv_ABI.setText(value);
                                    ABIIndicatorStandard standard = StandardManagerUtil.getStandard(ABIIndicatorStandard.class);
                                    String result = standard.getRelust(value);
                                    int color = MyColorUtil.getColor(result);
                                    holder.tv_ABI.setTextColor(context.getResources().getColor(color));
                                    break;
                                case "AI-00001508" :
                                case "AI-00001509" :
                                case "AI-00001151" :
                                case "AI-00001154" :
                                case "AI-00001155" :
                                    // "Y" or "1" adds the record's own name as a result line. "N"
                                    // or "0" adds nothing and only counts toward numN.
                                    if ("Y".equals(value) || "1".equals(value)) {
                                        String name = recordBean.getName();
                                        if(!TextUtils.isEmpty(name)){
                                            if(name.equals("足背动脉搏动消失或减弱")){
                                                // Shortens this one long name before it is shown.
                                                name = "足背动脉搏动消失/减弱";
                                            }
                                            addLineView(holder.layout_footCheck);
                                            addTextView(name,holder.layout_footCheck);
                                        }
                                    }else if("N".equals(value) || "0".equals(value)){
                                        numN = numN + 1;
                                    }
                                    break;
                            }
                        }
                    }
                }

                // Adds the fixed normal-result line only when exactly five negative answers were
                // counted, for example one "N" for each of the five codes. Four negatives and one
                // missing record add nothing.
                if(numN == 5){
                    addLineView(holder.layout_footCheck);
                    addTextView("足部感觉无异常",holder.layout_footCheck);
                }
            }
        }
        return convertView;
    }

    /**
     * 添加异常项显示文字
     * @param txt
     * @param layout
     */
    private void addTextView(String txt, LinearLayout layout) {
        // Builds a full-width, centred, grey result line whose text size and height are scaled
        // through FitScreenUtil against screen height.
        TextView tv = new TextView(context);
        int textSize = (int) FitScreenUtil.getAutoSize(context.getResources().getDimension(R.dimen.text_size_normal), "height");
        int tvHeight = (int) FitScreenUtil.getAutoSize(100, "height");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tvHeight);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
        // The scaled dimension is already in pixels, so the size is applied in PX units to avoid a
        // second density conversion.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(txt);
        layout.addView(tv);
    }

    /**
     * 分隔线
     * @param layout
     */
    private void addLineView(LinearLayout layout) {
        // A separator is added only when the layout already has children, so the first result line
        // has no line above it.
        int  childCount = layout.getChildCount();
        if(childCount > 0){
            View view = new View(context);
            int tvHeight = (int) FitScreenUtil.getAutoSize(1, "height");
            // The int cast can round a scaled 1-unit height down to 0 on small screens; forcing 1
            // keeps the divider visible.
            if (tvHeight == 0) {
                tvHeight = 1;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tvHeight);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.color.line_grey1);
            layout.addView(view);
        }

    }

    /**
     * Caches the date, ABI and result-container views of one row so recycled rows skip
     * findViewById.
     */
    class ViewHolder{
        private TextView tv_date,tv_ABI;
        private LinearLayout layout_footCheck;

        public ViewHolder(View view){
            tv_date = (TextView) view.findViewById(R.id.tv_measureDate);
            tv_ABI = (TextView) view.findViewById(R.id.tv_ABI);
            layout_footCheck = (LinearLayout) view.findViewById(R.id.layout_footCheck);
        }
    }
}
