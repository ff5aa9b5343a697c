/*
 * Renders each sugar name as a MyCircleTextView, with one position, myPosition, highlighted.
 * setPosition stores the selected index and rebinds every item; getView then sizes and colours
 * each circle, giving the selected one a larger square, blue text and circle colour, and a larger
 * font.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.view.MyCircleTextView;

import java.util.List;

/**
 * 糖耐检测报告 -- 结果报告 头baAdapter
 */
public class GalleryAdapter extends BaseAdapter {
    private Context context;

    private List<String> sugarNameList;//糖名称 的 List
    /**
     * Starts at 0, so the first name is highlighted until setPosition is called.
     */
    int myPosition = 0;//当前位置

    public GalleryAdapter(Context context, List<String> sugarNameList) {
        super();
        this.context = context;
        this.sugarNameList = sugarNameList;
    }

    //设置选中那一个被选中
    public void setPosition(int position) {
        this.myPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero items, so getView is never asked for a position.
        return sugarNameList != null ? sugarNameList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sugarNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
            // Auto-sizing runs only when a view is first inflated, not when it is reused.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each bind starts from the unselected defaults, so a recycled view that was highlighted
        // is reset when it shows another position.
        int wH = (int) FitScreenUtil.getAutoSize(170, "height");
        int textColor = context.getResources().getColor(R.color.black);
        float textSize = context.getResources().getDimension(R.dimen.text_size_normal);


        int circleColor = context.getResources().getColor(R.color.circle_cyan);
        if (myPosition == position) {
            wH = (int) FitScreenUtil.getAutoSize(190, "height");
            textColor = context.getResources().getColor(R.color.textColor_blue1);

            circleColor = context.getResources().getColor(R.color.textColor_blue1);

            textSize = context.getResources().getDimension(R.dimen.text_size_45px);

        }
        // Both text sizes go through the same height-based scaling, after the selected size has
        // been chosen.
        textSize = FitScreenUtil.getAutoSize(textSize, "height");

        // Width and height both use wH, so the circle stays square: 170 scaled for normal items
        // and 190 for the selected one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wH, wH);
        holder.circleTextView.setLayoutParams(params);


        holder.circleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.circleTextView.setTextColor(textColor);


        holder.circleTextView.setCircleColor(circleColor);
        holder.circleTextView.setText(sugarNameList.get(position));


        return convertView;
    }

    class ViewHolder {
        private MyCircleTextView circleTextView;

        public ViewHolder(View view) {
            this.circleTextView = (MyCircleTextView) view.findViewById(R.id.cTV_sugarName);

        }
    }
}
