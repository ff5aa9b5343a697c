/*
 * Builds the list rows for cooking methods, each with a name, a forbidden marker and a dish count
 * written with the "道" suffix. The type value picks the mode. Type 1 shows the count as read-only
 * text and hides the entry area and the divider. Any other type shows minus and plus buttons that
 * change the count directly on the entity in the shared list, with a divider under every row but
 * the last. The buttons read the current count back from the label text rather than from the
 * entity.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemFrCmAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<CookingMethodEntity> objects = new ArrayList<CookingMethodEntity>();//List数据
    /**
     * A value of 1 selects the read-only assessment layout; every other value selects the editable
     * stepper layout.
     */
    private int type = 0;
    private int allRatio = 0;

    public ItemFrCmAdapter(Context context, List<CookingMethodEntity> objects, int type) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.type = type;
    }

    /**
     * type:1为测评模式
     *
     * @param objects
     * @param type
     */
    public void setObjects(List<CookingMethodEntity> objects, int type) {
        // Replacing the list and the mode together keeps the two from disagreeing for a single
        // redraw.
        this.objects = objects;
        this.type = type;
        notifyDataSetChanged();
    }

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
        // Reuses recycled rows; the holder is stored in the view's tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fr_cm, null);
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
        // A null entry leaves the row's views exactly as they were last bound.
        if (object != null) {
            holder.tvItemFrCmName.setText(object.getName());

            if (object.isForbidden()) {
                holder.imgvItemFrCmFbd.setVisibility(View.VISIBLE);
            } else {
                holder.imgvItemFrCmFbd.setVisibility(View.GONE);
            }

            if (type == 1) {
                holder.llItemFrCmEntry.setVisibility(View.GONE);
                holder.vItemFrCmPartLine.setVisibility(View.GONE);

                holder.tvItemFrCmAssess.setVisibility(View.VISIBLE);
                holder.tvItemFrCmAssess.setText(object.getCount() + "道");
            } else {
                holder.llItemFrCmEntry.setVisibility(View.VISIBLE);
                // Only rows before the last get a divider. With 3 items, positions 0 and 1 show it
                // and position 2 hides it.
                if (position < objects.size() - 1) {
                    holder.vItemFrCmPartLine.setVisibility(View.VISIBLE);
                } else {
                    holder.vItemFrCmPartLine.setVisibility(View.GONE);
                }

                holder.tvItemFrCmAssess.setVisibility(View.GONE);
            }

            // This label is the source of truth for both buttons, which parse it instead of
            // reading the entity.
            holder.tvItemFrCm.setText(object.getCount() + "道");
            // New click listeners are set on every bind, so a recycled row acts on its current
            // position and holder.
            holder.imgvItemFrCmMul.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Strips the suffix and parses the rest: "3道" gives 3.
                    int count = Integer.parseInt(holder.tvItemFrCm.getText().toString().replace("道", ""));
                    // The count stops at zero; pressing minus at 0 leaves the label alone but
                    // still writes 0 back to the entity.
                    if (count > 0) {
                        count--;
                        holder.tvItemFrCm.setText(count + "道");
                    }
                    objects.get(position).setCount(count);
                }
            });
            holder.imgvItemFrCmAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no upper bound: "3道" becomes 4 and is stored before the label is
                    // updated.
                    int count = Integer.parseInt(holder.tvItemFrCm.getText().toString().replace("道", ""));
                    count++;
                    objects.get(position).setCount(count);
                    holder.tvItemFrCm.setText(count + "道");
                }
            });
        }
    }


    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    protected class ViewHolder {
        private ImageView imgvItemFrCmFbd;
        private TextView tvItemFrCmName;
        private ImageView imgvItemFrCmMul;
        private TextView tvItemFrCm;
        private ImageView imgvItemFrCmAdd;
        private LinearLayout llItemFrCmEntry;
        private TextView tvItemFrCmAssess;
        private View vItemFrCmPartLine;

        public ViewHolder(View view) {
            imgvItemFrCmFbd = (ImageView) view.findViewById(R.id.imgv_item_fr_cm_fbd);
            tvItemFrCmName = (TextView) view.findViewById(R.id.tv_item_fr_cm_name);
            imgvItemFrCmMul = (ImageView) view.findViewById(R.id.imgv_item_fr_cm_mul);
            tvItemFrCm = (TextView) view.findViewById(R.id.tv_item_fr_cm);
            imgvItemFrCmAdd = (ImageView) view.findViewById(R.id.imgv_item_fr_cm_add);
            llItemFrCmEntry = (LinearLayout) view.findViewById(R.id.ll_item_fr_cm_entry);
            tvItemFrCmAssess = (TextView) view.findViewById(R.id.tv_item_fr_cm_assess);
            vItemFrCmPartLine = view.findViewById(R.id.v_item_fr_cm_part_line);
        }
    }

    private OnProgressChangedListener onProgressChangedListener;

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, int position);
    }


}
