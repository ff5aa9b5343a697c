/*
 * Draws a weight as a row of meat pieces of 50 each. The number of cells is the weight divided by
 * 50, rounded up; every cell shows a full piece except the last, which is clipped to the leftover
 * share. size is derived from weight in the constructor and again in setWeight, and getView reads
 * both fields when binding each cell. The cells carry no data, so getItem returns null.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellator.tygj.R;

public class ItemChooseMeatPeaceAdapter extends BaseAdapter {

    private Context context;                        //上下文
    private LayoutInflater layoutInflater;          //布局填充器
    private int weight;
    private int size;                               //块数，每块50

    public ItemChooseMeatPeaceAdapter(Context context, int weight) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.weight = weight;
        // Rounds up: a weight of 120 gives 120/50 = 2, plus 1 for the 20 left over, so 3 cells. A
        // weight of 100 gives exactly 2 cells, and a weight of 0 gives none.
        if (weight % 50 > 0) {
            this.size = weight / 50 + 1;
        } else {
            this.size = weight / 50;
        }

    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (weight % 50 > 0) {
            this.size = weight / 50 + 1;
        } else {
            this.size = weight / 50;
        }
        // Redraws so the new count and the clipped last cell show at once.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_choose_meat_peace, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        initializeViews((ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    /**
     * @param holder   ViewHolder
     * @param position 当前位置
     * @property 对控件中的子控件绑定数据
     */
    private void initializeViews(ViewHolder holder, int position) {
        // The background is replaced on every bind before its level is set, so a recycled cell's
        // earlier level is overwritten. The drawable must be a ClipDrawable for the cast below to
        // succeed.
        holder.imgvItemChooseMeatPeace.setBackground(context.getResources().getDrawable(R.drawable.clip_choose_meat_peace));
        //这个是ImageView的background，是一个clip类型
        ClipDrawable cd = (ClipDrawable) holder.imgvItemChooseMeatPeace.getBackground();
        if (position != size - 1) {
            cd.setLevel(10000);
        } else {
            if (this.weight % 50 > 0) {
                // ClipDrawable levels run from 0 (nothing shown) to 10000 (fully shown). A
                // leftover of 20 gives 20 * 10000 / 50 = 4000, so 40% of the last piece shows.
                // Multiplying before dividing keeps the integer result exact.
                int cl = this.weight % 50 * 10000 / 50;
                cd.setLevel(cl);
            } else {
                cd.setLevel(10000);
            }
        }

    }

    protected class ViewHolder {
        /** 图片 */
        private ImageView imgvItemChooseMeatPeace;

        public ViewHolder(View view) {
            this.imgvItemChooseMeatPeace = (ImageView) view.findViewById(R.id.imgv_item_choose_meat_peace);
        }

    }
}
