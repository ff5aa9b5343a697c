/*
 * Feeds health indicators to a grid with numCount columns, padding the list with a null
 * placeholder when the last row is short. getCount inserts that null into habitList itself, so the
 * list passed in by the caller is changed. getView renders a null as a transparent item and any
 * other entry with its icon and name. setData and getList replace or expose that same list.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.util.HealthIndicatorUtils;

import java.util.List;

public class MyIndicatorAdapter extends BaseAdapter {
    private Context context;
    private List<HealthIndicatorUtils.IndicatorEntity> habitList;
    private int numCount;//每行显示的个数。
    /**
     * Index where the placeholder is inserted, recomputed on each padding pass.
     */
    private int leisure = -1;//插入透明占位项的位置

    public MyIndicatorAdapter(Context context, List<HealthIndicatorUtils.IndicatorEntity> list, int numCount) {
        this.context = context;
        this.numCount = numCount;
        this.habitList = list;
    }

    @Override
    public int getCount() {

        // An empty list falls through and returns 0; a list whose first item is null is returned
        // as is, without padding.
        if (this.habitList.size() == 0) { //没有数据时
        } else if (this.habitList.get(0) == null) {//首项为空时直接返回数量
            return this.habitList.size();
        } else {//最后一行不满时插入一个透明占位项
            int yushu = 0; //最后一行的个数
            if (this.numCount == 4) {//每行显示4个item
                // Example with 4 columns and 9 items: the remainder is 1, bei is 2 and leisure is
                // 8, so a null goes in at index 8 and the count becomes 10; a remainder of 3 gets
                // no padding.
                yushu = this.habitList.size() % this.numCount;
                if (yushu == 1 || yushu == 2) {
                    int bei = this.habitList.size() / this.numCount;
                    this.leisure = this.numCount * (bei);
                    // The null check stops a second insertion on later getCount calls; with the 10
                    // items above, the remainder is 2 and index 8 already holds the null.
                    if (this.habitList.size() > leisure && this.habitList.get(this.leisure) != null) {
                        this.habitList.add(this.leisure, null);
                    }
                    return this.habitList.size();
                }

            } else if (this.numCount == 3) {//每行显示3个item
                yushu = this.habitList.size() % this.numCount;
                // With 3 columns only a remainder of 1 is padded; e.g. 7 items get a null at index
                // 6, giving 8, and 8 % 3 = 2 then pads no more.
                if (yushu == 1) {
                    int bei = this.habitList.size() / this.numCount;
                    this.leisure = this.numCount * (bei);
                    if (this.habitList.size() > leisure && this.habitList.get(this.leisure) != null) {
                        this.habitList.add(this.leisure, null);
                    }
                    return this.habitList.size();
                }
            }
        }
        return this.habitList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        HealthIndicatorUtils.IndicatorEntity myIssue = this.habitList.get(position);
        View view;
        if (myIssue == null) {//透明占位项
            view = View.inflate(context, R.layout.item_living_habit_transparency, null);
        } else {
            view = View.inflate(context, R.layout.item_living_habit, null);
            TextView tv_habit_desc = (TextView) view.findViewById(R.id.tv_habit_desc);
            ImageView iv_habit_icon = (ImageView) view.findViewById(R.id.iv_habit_icon);

            // A drawable id of 0 leaves the layout's default icon.
            if (myIssue.res_drawable_id != 0) iv_habit_icon.setImageResource(myIssue.res_drawable_id);
            tv_habit_desc.setText(myIssue.indicatorName);
        }

        return view;
    }


    /**
     * Only swaps the list; any padding is added on the next getCount.
     */
    public void setData(List<HealthIndicatorUtils.IndicatorEntity> list) {
        this.habitList = list;
    }

    public List<HealthIndicatorUtils.IndicatorEntity> getList() {
        return this.habitList;
    }
}
