/*
 * Builds the list rows for a set of cooking methods. Each row shows the method's name, a forbidden
 * marker and its percentage share on a seek bar that moves in steps of 5%. When the user drags a
 * bar, the registered listener receives the raw step and the row position. The last total pushed
 * in through setAllRatio decides what happens next: at 100 or less the row's label follows the
 * drag, and above 100 the bar snaps back to the entity's stored ratio. Releasing the bar rebinds
 * every row from the entity list.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemCookingMethodRatioAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The empty default is replaced in the constructor. The list is kept by reference, so changes
     * made elsewhere to its entities appear on the next rebind.
     */
    private List<CookingMethodEntity> objects = new ArrayList<CookingMethodEntity>();//List数据
    /**
     * Total share last pushed by the caller. It is read only inside the seek bar callbacks, so a
     * drag is judged by the value at drag time, not at bind time.
     */
    private int allRatio = 0;

    public ItemCookingMethodRatioAdapter(Context context, List<CookingMethodEntity> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public void setObjects(List<CookingMethodEntity> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    /**
     * Views are not refreshed here; the new value takes effect on the next drag event.
     */
    public void setAllRatio(int allRatio) {
        this.allRatio = allRatio;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CookingMethodEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses recycled rows; the holder stored in the tag spares repeated view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_cooking_method_ratio, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    /**
     * 根据数据源初始化组件显示
     */
    private void initializeViews(final CookingMethodEntity object, final ViewHolder holder, final int position) {
        // The checkbox only displays the name; making it non-clickable stops taps from toggling
        // it.
        holder.cbItemCookingMethodRatio.setClickable(false);

        holder.cbItemCookingMethodRatio.setText(object.getName());
        if (object.isForbidden()) {
            holder.imgvCookingMethodForbidden.setVisibility(View.VISIBLE);
        } else {
            holder.imgvCookingMethodForbidden.setVisibility(View.GONE);
        }

        holder.tvItemCookingMethodRatioProgress.setText(object.getRatio() + "%");
        // The bar counts in steps of 5, so a ratio of 35 sets progress 7. A ratio of 37 also gives
        // 7, while the label still reads 37%.
        holder.sbItemCookingMethodRatio.setProgress(object.getRatio() / 5);
        // A new listener is attached on every bind, replacing the one from the recycled row, so
        // callbacks always capture this row's position, entity and holder.
        holder.sbItemCookingMethodRatio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                // Only drags are handled, so the programmatic setProgress calls above and below do
                // not report back to the listener.
                if (fromUser) {
                    if (null != onProgressChangedListener) {
                        // The listener gets the step, not the percentage: progress 7 means 35%.
                        onProgressChangedListener.onProgressChanged(progress, position);
                    }
                    if (allRatio <= 100) {
                        holder.tvItemCookingMethodRatioProgress.setText(progress * 5 + "%");
                    } else {
                        // Over the limit, the bar is reset from the entity's ratio; 40 restores
                        // step 8.
                        seekBar.setProgress(object.getRatio() / 5);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After release, every row is rebuilt from the entities, so each label shows the
                // stored ratio rather than the dragged value.
                notifyDataSetChanged();
            }
        });
    }

    protected class ViewHolder {
        private CheckBox cbItemCookingMethodRatio;
        private ImageView imgvCookingMethodForbidden;
        private TextView tvItemCookingMethodRatioProgress;
        private SeekBar sbItemCookingMethodRatio;

        public ViewHolder(View view) {
            cbItemCookingMethodRatio = (CheckBox) view.findViewById(R.id.cb_item_cooking_method_ratio);
            imgvCookingMethodForbidden = (ImageView) view.findViewById(R.id.imgv_cooking_method_forbidden);
            tvItemCookingMethodRatioProgress = (TextView) view.findViewById(R.id.tv_item_cooking_method_ratio_progress);
            sbItemCookingMethodRatio = (SeekBar) view.findViewById(R.id.sb_item_cooking_method_ratio);
        }
    }

    private OnProgressChangedListener onProgressChangedListener;

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    /**
     * Progress arrives in 5% steps, paired with the row index of the dragged bar.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, int position);
    }

    /**
     * 模拟改变相邻焯占比
     *
     * @param position
     * @param progress
     */
    private void changeRatio(final int position, int progress) {
        int upperLimit = 0;
        for (int i = position + 1; i < getCount(); i++) {//模拟增量
            upperLimit += getItem(i).getRatio();
        }
        int ratio;
        ratio = objects.get(position).getRatio();
        int mul = progress - ratio;

        if (mul > upperLimit) {
            mul = upperLimit;
        }
        if (position < getCount() - 1) {
            boolean flag;
            int ratioTemp;
            for (int i = position + 1; i < getCount(); i++) {
                flag = true;
                if (objects.get(i) != null) {
                    ratio = objects.get(position).getRatio();
                    ratioTemp = objects.get(i).getRatio();
                    if (ratioTemp >= mul) {
                        objects.get(i).setRatio(ratioTemp - mul);
                        objects.get(position).setRatio(ratio + mul);
                    } else {
                        objects.get(i).setRatio(0);
                        objects.get(position).setRatio(ratio + ratioTemp);
                        mul -= ratioTemp;
                        flag = false;
                    }
                } else {
                    flag = true;
                    ToastUtil.showToastShort("占比总和不能超过100");
                }
                if (flag) {
                    break;
                }
            }
        } else {
            ToastUtil.showToastShort("占比总和不能超过100");
        }
    }

}
