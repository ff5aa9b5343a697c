/*
 * Shows one row per measurement date with four blood-lipid values, each coloured by how its
 * indicator standard rates it. The constructor reads the cached latest archive values from
 * CustArchiveValueOldDao and gives them to four indicator standards. setValueDateMap then supplies
 * the records keyed by date, orders the dates and refreshes. getView clears the row, writes the
 * month and day, and sends each record to one of four columns by item code. getTextColor asks the
 * matching standard for a result word and maps that word to a colour through MyColorUtil.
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
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/*
 * 血脂（BF）
 * 
 * 根据测量时间,将同意测量时间的值展示
 * 
 * */
public class BFInspectRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the keys of valueDateMap in display order; null until setValueDateMap supplies a map,
     * and reset to null when it receives none.
     */
    private List<String> dateList;
    /**
     * Maps each date string to the records measured at that time; getView looks rows up here by
     * the string held in dateList.
     */
    private HashMap<String, List<MyValueOldBean>> valueDateMap;

    private TCIndicatorStandard standard_tc;
    private TGIndicatorStandard standard_tg;
    private HDL_CIndicatorStandard standard_hdl;
    private LDL_CIndicatorStandard standard_ldl;

    public void setItemValueMap() {

    }

    public BFInspectRecordAdapter(Context context) {

        this.context = context;
        // Obtains the DAO with the application context, not the adapter's context.
        CustArchiveValueOldDao daoObj = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        HashMap<String, String> valueMap = daoObj.getStrValuesAllCache();

        standard_tc = new TCIndicatorStandard();
        standard_tg = new TGIndicatorStandard();
        standard_hdl = new HDL_CIndicatorStandard();
        standard_ldl = new LDL_CIndicatorStandard();

        // Each of the four standards receives the same latest-value map before getTextColor calls
        // getRelust on it.
        standard_tc.setItemValuesLatest(valueMap);
        standard_tg.setItemValuesLatest(valueMap);
        standard_hdl.setItemValuesLatest(valueMap);
        standard_ldl.setItemValuesLatest(valueMap);
    }

    public void setValueDateMap(HashMap<String, List<MyValueOldBean>> valueMap) {

        if (valueMap != null) {
            this.valueDateMap = valueMap;
            // Takes the map's keys, sorts them with SortUtil.sortListByStringDate and then
            // reverses them, so rows appear in the opposite order to that sort.
            this.dateList = new ArrayList<String>(valueDateMap.keySet());
            dateList = SortUtil.sortListByStringDate(dateList);
            Collections.reverse(dateList);
            notifyDataSetChanged();

        } else {
            // A null map empties the adapter: getCount returns 0, so getView is not called and the
            // old valueDateMap is no longer read.
            this.dateList = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Returns zero until setValueDateMap has supplied data.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bf_inspect_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String tempDate = dateList.get(position);
        // Clears all five texts first, so a recycled row does not keep values from its previous
        // date in columns this date lacks.
        holder.setAllText();
        if (!TextUtils.isEmpty(tempDate)) {

            List<MyValueOldBean> listTemp = valueDateMap.get(tempDate);
            if (listTemp != null && listTemp.size() > 0) {

                // Reformats the key through DateUtil so that splitting on "-" yields three parts;
                // the second and third are shown joined by a dot, so a text "Y-M-D" becomes "M.D".
                tempDate = DateUtil.format(DateUtil.parse(tempDate));

                String[] tempDateArr = tempDate.split("-");
                holder.tv_Date.setText(tempDateArr[1] + "." + tempDateArr[2]);
                for (MyValueOldBean recordBean : listTemp) {
                    // A null record, or one with an empty code or value, is skipped and leaves its
                    // column blank.
                    if (recordBean == null)
                        continue;
                    String itemCode = recordBean.getItemCode();
                    String itemValue = recordBean.getValue();
                    if (TextUtils.isEmpty(itemCode) || TextUtils.isEmpty(itemValue))

                        continue;

                    // Each of the four codes fills one column and any other code is ignored. If a
                    // date holds two records with the same code, the later one in list order stays
                    // on screen.
                    switch (itemCode) {
                        case "AI-00000067":
                            holder.tv_CHOL.setText(itemValue);
                            int colorCHOL = getTextColor("AI-00000067", itemValue);
                            holder.tv_CHOL.setTextColor(colorCHOL);
                            break;
                        case "AI-00000068":
                            holder.tv_TG.setText(itemValue);
                            int colorTg = getTextColor("AI-00000068", itemValue);
                            holder.tv_TG.setTextColor(colorTg);
                            break;
                        case "AI-00000069":
                            holder.tv_LDL.setText(itemValue);
                            int colorLdl = getTextColor("AI-00000069", itemValue);
                            holder.tv_LDL.setTextColor(colorLdl);
                            break;
                        case "AI-00000070":
                            holder.tv_HDL.setText(itemValue);
                            int colorHdl = getTextColor("AI-00000070", itemValue);
                            holder.tv_HDL.setTextColor(colorHdl);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return convertView;
    }

    private int getTextColor(String itemCode, String value) {
        // The fallback "正常" is used for an unrecognised code or a missing standard, and
        // MyColorUtil maps it like any other result.
        String resultStr = "正常";// 默认正常
        // 获取色值定义
        switch (itemCode) {
            case "AI-00000067":
                if (standard_tc != null) {
                    resultStr = standard_tc.getRelust(value);
                }
                break;
            case "AI-00000068":
                if (standard_tg != null) {
                    resultStr = standard_tg.getRelust(value);
                }
                break;
            case "AI-00000069":
                if (standard_ldl != null) {
                    resultStr = standard_ldl.getRelust(value);
                }
                break;
            case "AI-00000070":
                if (standard_hdl != null) {
                    resultStr = standard_hdl.getRelust(value);
                }
                break;
            default:
                break;
        }
        // MyColorUtil turns the result word into a colour resource id, which is then resolved
        // through the adapter's context.
        int colorId = MyColorUtil.getColor(resultStr);

        return context.getResources().getColor(colorId);
    }

    class ViewHolder {

        private TextView tv_Date;
        private TextView tv_CHOL;
        private TextView tv_TG;
        private TextView tv_LDL;
        private TextView tv_HDL;

        public ViewHolder(View convertView) {
            tv_Date = (TextView) convertView.findViewById(R.id.tv_date);
            tv_CHOL = (TextView) convertView.findViewById(R.id.tv_CHOL);
            tv_TG = (TextView) convertView.findViewById(R.id.tv_TG);
            tv_LDL = (TextView) convertView.findViewById(R.id.tv_LDL);
            tv_HDL = (TextView) convertView.findViewById(R.id.tv_HDL);
        }

        /**
         * Blanks the date and all four value columns; text colours are left as they were.
         */
        private void setAllText() {
            tv_Date.setText("");
            tv_CHOL.setText("");
            tv_TG.setText("");
            tv_LDL.setText("");
            tv_HDL.setText("");
        }
    }
}
