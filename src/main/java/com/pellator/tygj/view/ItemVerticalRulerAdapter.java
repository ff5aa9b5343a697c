/*
 * Feeds a list with count rows, each one tick of a vertical ruler. Rows whose position is a
 * multiple of 10 show a number, other multiples of 5 show a big dot, and the rest show a small
 * dot. The numbers count down from the top, so row 0 shows count. getView reuses recycled rows
 * through a ViewHolder kept in the view tag, and initializeViews sets every row's state again each
 * time.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

class ItemVerticalRulerAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Gives both the number of rows and the label value at the top row.
     */
    private int count;

    public ItemVerticalRulerAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
        layoutInflater=LayoutInflater.from(context);
    }

    private Context context;
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows hold no data object; each row is fully determined by its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and the view lookups happen only for new rows; recycled rows get their cached
        // holder back from the tag.
        if (convertView ==  null) {
            convertView=layoutInflater.inflate(R.layout.item_vertical_ruler,null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // autoSize runs on every row returned, recycled ones included.
        AutoUtils.autoSize(convertView);
        initializeViews(position,(ViewHolder)convertView.getTag());
        return convertView;
    }
    /**
     * 绘制刻度：每10格显示数字，每5格显示大点，其余显示小点
     */
    private void initializeViews(int position, ViewHolder holder) {
        // Labels count down from the top. With count 100, position 0 shows "100" and position 10
        // shows "90".
        int number=count-position;
        // The check for 10 must come before the check for 5, because every multiple of 10 is also
        // a multiple of 5. Each branch sets all three visibilities, because a recycled row may
        // still show the marker from its previous position.
        if (position%10==0){
            holder.tvVerticalRuler.setVisibility(View.VISIBLE);
            holder.imgvSmallPoint.setVisibility(View.GONE);
            holder.imgvBigPoint.setVisibility(View.GONE);
            holder.tvVerticalRuler.setText(String.valueOf(number));
        }else if (position%5==0){
            holder.imgvBigPoint.setVisibility(View.VISIBLE);
            holder.imgvSmallPoint.setVisibility(View.GONE);
            holder.tvVerticalRuler.setVisibility(View.GONE);
        }else {
            holder.imgvSmallPoint.setVisibility(View.VISIBLE);
            holder.imgvBigPoint.setVisibility(View.GONE);
            holder.tvVerticalRuler.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the three marker views of one row so a rebind does not have to search the layout
     * again.
     */
    protected class ViewHolder {
        private ImageView imgvSmallPoint;
        private ImageView imgvBigPoint;
        private TextView tvVerticalRuler;

        public ViewHolder(View view) {
            imgvSmallPoint=(ImageView) view.findViewById(R.id.imgv_small_point);
            imgvBigPoint=(ImageView) view.findViewById(R.id.imgv_big_point);
            tvVerticalRuler=(TextView) view.findViewById(R.id.tv_vertical_ruler);
        }
    }
}
