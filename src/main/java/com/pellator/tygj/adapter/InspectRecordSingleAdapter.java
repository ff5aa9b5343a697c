/*
 * Lists the history of one inspection item, one row per stored value with its date. The
 * constructor fixes which item code the adapter serves, and that code decides filtering, display
 * text and colour. setList filters, sorts and reverses the records and stores the standard used
 * for colouring. getView formats each row, and getTextColor chooses the colour resource.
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
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InspectRecordSingleAdapter extends BaseAdapter {

    private List<CustArchiveValueOld> valueOldList;
    private BaseIndicatorStandard standard;
    private String itemCode;
    private Context context;

    public InspectRecordSingleAdapter(Context context, String itemCode) {
        this.context = context;
        this.itemCode = itemCode;
        // A null or empty item code becomes "", which matches none of the special codes, so the
        // generic display and colouring apply.
        if(TextUtils.isEmpty(itemCode)){
            this.itemCode = "";
        }
    }

    public void setList(List<CustArchiveValueOld> valueList, BaseIndicatorStandard standard) {

        // The standard is stored even when the list is empty, and getTextColor falls back to it
        // for most codes.
        this.standard = standard;
        if(valueList != null && valueList.size() > 0){
            // For these two codes only records whose value is exactly "Y" are kept, and each shows
            // as a check mark.
            if("AI-00000345".equals(itemCode) || "AI-00001168".equals(itemCode)){
                this.valueOldList = new ArrayList<CustArchiveValueOld>();
                for(int i = 0; i < valueList.size(); i++){
                    CustArchiveValueOld valueOld = valueList.get(i);
                    if(valueOld != null && valueOld.getValue() != null && valueOld.getValue().equals("Y")){
                        valueOldList.add(valueOld);
                    }
                }
            }else{
                this.valueOldList = valueList;
            }
            // Every non-empty input is sorted by SortUtil and then reversed below. Null or empty
            // input gives an empty list, so getCount returns 0.
            this.valueOldList = SortUtil.sortValueOldByMeasureDate(valueOldList);
        }else {
            this.valueOldList = new ArrayList<CustArchiveValueOld>();
        }
        Collections.reverse(valueOldList);

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return valueOldList != null ? valueOldList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return valueOldList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspect_one_recore, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        CustArchiveValueOld valueOld = valueOldList.get(position);
        if(valueOld != null){
            Date date = valueOld.getMeasureDate();
            String value = valueOld.getValue();
            if(!TextUtils.isEmpty(value)){
                int textColor = getTextColor(value);
                // getTextColor returns a colour resource id, which is resolved here into an actual
                // colour.
                holder.tv_value_T.setTextColor(context.getResources().getColor(textColor));
                if("AI-00000345".equals(itemCode) || "AI-00001168".equals(itemCode)){
                    holder.tv_value_T.setText("√");
                }else if("AI-00001971".equals(itemCode)){
                    // Codes "1" to "6" show as -, ±, +, ++, +++, ++++. Any other value shows as
                    // blank.
                    holder.tv_value_T.setText(switchValue(value));
                }else {
                    holder.tv_value_T.setText(value);
                }
            }
            if(date != null){
                String[] splitDate = DateUtil.format(date).split("-");
                // Shows the second and third dash-separated fields of DateUtil.format's output,
                // joined with a dot. A null date leaves the recycled row's old date text in place.
                holder.tv_date.setText(splitDate[1] + "." + splitDate[2]);
            }
        }

        return convertView;
    }

    private String switchValue(String value){
        String myValue = "";
        if("1".equals(value)){
            myValue = "-";
        } else if("2".equals(value)){
            myValue = "±";
        } else if("3".equals(value)){
            myValue = "+";
        } else if("4".equals(value)){
            myValue = "++";
        } else if("5".equals(value)){
            myValue = "+++";
        } else if("6".equals(value)){
            myValue = "++++";
        }
        return myValue;
    }

    private int getTextColor(String value) {
        int color = 0;
        if("AI-00001168".equals(itemCode)){
            // Values for this code are "Y", so colouring skips the standards and asks MyColorUtil
            // for the colour of an empty result.
            color = MyColorUtil.getColor("");//value是Y不走 简单处理方式
            return color;
        }else if("AI-00000410".equals(itemCode)){
            // This code uses the shared TIndicatorStandard instead of the one passed to setList.
            // If the manager returns null, control falls through to the stored standard below.
            TIndicatorStandard standard_T = StandardManagerUtil.getStandard(TIndicatorStandard.class);
            if (standard_T != null) {
                String relust = standard_T.getRelust(value);
                color = MyColorUtil.getColor(relust);
                return color;
            }
        }else if("AI-00001971".equals(itemCode)){
            // The raw grade value, "1" to "6", goes straight to MyColorUtil with no standard
            // lookup.
            return MyColorUtil.getColor(value);
        }

        if(standard != null){
            String relust = standard.getRelust(value);
            color = MyColorUtil.getColor(relust);
        }else {
            // Without a standard, every value gets the same grey.
            color = R.color.textColor_gray3;
        }
        return color;
    }

    class ViewHolder{
        private TextView tv_date,tv_value_T;
        public ViewHolder(View view){
            tv_date = (TextView) view.findViewById(R.id.tv_item_date);
            tv_value_T = (TextView) view.findViewById(R.id.tv_value_T);
        }
    }
}
