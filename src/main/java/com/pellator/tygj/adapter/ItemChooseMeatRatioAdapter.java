/*
 * Lets the user set each meat type's share with a SeekBar, one row per MeatClassEntity showing its
 * image, its name with a percentage, and a bar whose steps are 5% each. A drag reports the new
 * step and the row position to an optional OnMeatRatioChangedListener. The row then reads the
 * ratio back from the entity, so the label changes only if the listener updated the entity. When
 * the total set through setAllRatio exceeds 100, the bar snaps back instead. Releasing the bar
 * redraws every row from the entities.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemChooseMeatRatioAdapter extends BaseAdapter {

    private Context context;                                        //上下文
    private LayoutInflater layoutInflater;                          //布局填充器
    private List<MeatClassEntity> objects = new ArrayList<MeatClassEntity>();
    private OnMeatRatioChangedListener onMeatRatioChangedListener;
    /**
     * Starts at 0 and changes only through setAllRatio. The drag handler compares it with 100
     * after calling the listener, so the owner must update it there for the limit to apply.
     */
    private int allRatio = 0;

    public ItemChooseMeatRatioAdapter(Context context, List<MeatClassEntity> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public void setObjects(List<MeatClassEntity> objects) {
        this.objects = objects;
        this.notifyDataSetChanged();
    }

    /**
     * Does not redraw; the value is read on the next drag.
     */
    public void setAllRatio(int allRatio) {
        this.allRatio = allRatio;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MeatClassEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_choose_meat_ratio, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    /**
     * @param object 当前所需要显示的数据
     * @param holder ViewHolder
     */
    private void initializeViews(final MeatClassEntity object, final ViewHolder holder, final int position) {
        holder.imgvItemChooseMeatRatio.setBackground(context.getResources().getDrawable(object.getImgId()));   //图片
        holder.tvItemChooseMeatRatioName.setText(object.getName() + object.getRatio() + "%");                  //名称
        // Progress counts 5% steps: a ratio of 35 sets progress 7, and a ratio of 37 also gives 7
        // after integer division. On a recycled row, this runs before the new listener is
        // attached. The old listener acts only on user moves, so it ignores this change.
        holder.sbItemChooseMeatRatio.setProgress(object.getRatio() / 5);                                       //拖动条位置
        holder.sbItemChooseMeatRatio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                /** 用户拖动 */
                if (fromUser) {
                    if (onMeatRatioChangedListener != null) {
                        // progress is passed as a step count, not a percentage: step 7 stands for
                        // 35%.
                        onMeatRatioChangedListener.onRatioChanged(progress, position);
                    }
                    // When the total is 100 or less, the label is rebuilt from the entity. When it
                    // is over 100, the bar returns to the entity's ratio, undoing the drag.
                    if (allRatio <= 100) {
                        holder.tvItemChooseMeatRatioName.setText(object.getName() + object.getRatio() + "%");
                    } else {
                        seekBar.setProgress(object.getRatio() / 5);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Redraws all rows once the finger lifts, so every label and bar matches the
                // entities after the drag.
                notifyDataSetChanged();
            }
        });
    }

    protected class ViewHolder {
        /** 图片 */
        private ImageView imgvItemChooseMeatRatio;
        /** 名称 */
        private TextView tvItemChooseMeatRatioName;
        /** 拖动条 */
        private SeekBar sbItemChooseMeatRatio;

        public ViewHolder(View view) {
            this.imgvItemChooseMeatRatio = (ImageView) view.findViewById(R.id.imgv_item_choose_meat_ratio);
            this.tvItemChooseMeatRatioName = (TextView) view.findViewById(R.id.tv_item_choose_meat_ratio_name);
            this.sbItemChooseMeatRatio = (SeekBar) view.findViewById(R.id.sb_item_choose_meat_ratio);
        }
    }

    public void setOnMeatRatioChangedListener(OnMeatRatioChangedListener onMeatRatioChangedListener) {
        this.onMeatRatioChangedListener = onMeatRatioChangedListener;
    }

    public interface OnMeatRatioChangedListener {
        void onRatioChanged(int ratio, int position);
    }
}
