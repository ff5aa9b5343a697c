/*
 * Shows one row per measurement date, with the date as month.day and a vertical stack of archive
 * item names for that date's records. setMap takes the map's keys as the row list, sorts them with
 * SortUtil and redraws. setArchiveItemMap supplies the id-to-ArchiveItem lookup that turns each
 * record into a name, but it does not redraw. Rows bound before it is set show no names until the
 * next refresh.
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
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 心脑血管疾病
 */

public class HeartBrainRecordAdapter extends BaseAdapter {
    private Context context;
    private List<Date> dateList;
    private HashMap<Date, List<CustArchiveValueOld>> dateValueMap;
    private HashMap<Long, ArchiveItem> archiveItemMap;
    /**
     * Overwritten with MATCH_PARENT on every addItemView call, so it never holds a measured width.
     */
    private int width;
    private String itemName;
    private String[] itemValue;

    public HeartBrainRecordAdapter(Context context, String itemName) {
        this.context = context;
        this.itemName = itemName;
        if (TextUtils.isEmpty(itemName)) {
        }

    }

    /**
     * A null map clears the date list, so getCount returns 0 and no rows are drawn.
     */
    public void setMap(HashMap<Date, List<CustArchiveValueOld>> dateValueMap) {
        this.dateValueMap = dateValueMap;
        if (dateValueMap == null) {
            dateList = null;
        } else {
            // Row order is whatever order SortUtil.sortListByDate returns for the map keys.
            dateList = new ArrayList<>(dateValueMap.keySet());
            dateList = SortUtil.sortListByDate(dateList);
        }
        notifyDataSetChanged();
    }

    public void setArchiveItemMap(HashMap<Long, ArchiveItem> archiveItemMap) {
        this.archiveItemMap = archiveItemMap;
    }

    public void setItemValue(String[] itemValue) {
        this.itemValue = itemValue;
    }

    @Override
    public int getCount() {
        // Returns 0 before setMap is called, because dateList starts null.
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
        // Rows are recycled through convertView. autoSize runs only once, when a row is first
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_heart_brain_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Date measureDate = dateList.get(position);
        if (measureDate != null) {
            // The formatted date must split on "-" into at least three parts. The second and third
            // parts are joined with a dot.
            String[] splitDate = DateUtil.format(measureDate).split("-");
            holder.tv_date.setText(splitDate[1] + "." + splitDate[2]);
            // Clearing the container is required, because a recycled row still holds the names
            // added for its previous date.
            holder.layout_addView.removeAllViews();
            //循环动态添加测量值
            List<CustArchiveValueOld> valueOldList = dateValueMap.get(measureDate);
            if (valueOldList != null && valueOldList.size() > 0) {
                for (int i = 0; i < valueOldList.size(); i++) {
                    CustArchiveValueOld valueOld = valueOldList.get(i);
                    if (valueOld != null && valueOld.getArchiveItem() != null) {
                        long itemId = valueOld.getArchiveItem().getId();
                        if (archiveItemMap != null) {
                            ArchiveItem archiveItem = archiveItemMap.get(itemId);
                            if (archiveItem != null) {
                                String name = archiveItem.getName();
                                boolean isOver = false;
                                // Only the last index is marked as final, so it gets no divider.
                                // If that last record is skipped because it is null or has no
                                // match, the previous name keeps its trailing divider.
                                if (i == valueOldList.size() - 1) {
                                    isOver = true;
                                }
                                addItemView(name, holder.layout_addView, isOver);
                            }
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Names that are empty are skipped entirely. A non-empty name adds a centred TextView,
     * followed by a one-pixel line unless isOver is true.
     */
    private void addItemView(String name, LinearLayout layout_addView, boolean isOver) {
        if (!TextUtils.isEmpty(name)) {
            TextView tv = new TextView(context);
            // The row height and text size both come from FitScreenUtil.getAutoSize. The text size
            // is applied in raw pixels through COMPLEX_UNIT_PX.
            float height = FitScreenUtil.getAutoSize(100, "height");

            width = LinearLayout.LayoutParams.MATCH_PARENT;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) height);
            tv.setLayoutParams(layoutParams);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.textColor_gray1));

            float textSize = FitScreenUtil.getAutoSize(42, "height");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setText(name);
            layout_addView.addView(tv);
            if (!isOver) {
                View view = new View(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 1);
                view.setLayoutParams(params);
                view.setBackgroundResource(R.color.line_grey1);
                layout_addView.addView(view);
            }
        }
    }

    /**
     * Caches the container and date views that are looked up once per inflated row.
     */
    class ViewHolder {
        private LinearLayout layout_addView;
        private TextView tv_date;

        public ViewHolder(View view) {
            layout_addView = (LinearLayout) view.findViewById(R.id.layout_addView);
            tv_date = (TextView) view.findViewById(R.id.tv_item_date);
        }
    }


}
