/*
 * Lists cooking methods in the food record as check boxes. Each method has a forbidden marker and
 * two rows of five boxes that display its oil and salt levels. Ticking a method first stores the
 * new state in the shared entity, then reports the row index to the listener set with
 * setOnMethodCheckedListener. The oil and salt boxes only display the stored levels; no listeners
 * are attached to them here.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮食：烹饪方式
 */

public class ItemPlateCookingMethodAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, so checked flags set from the rows are visible to whoever owns the list.
     */
    private List<CookingMethodEntity> objects = new ArrayList<>();

    public ItemPlateCookingMethodAdapter(Context context, List<CookingMethodEntity> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public void setObjects(List<CookingMethodEntity> objects) {
        this.objects = objects;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_plate_cooking_method, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(CookingMethodEntity object, final ViewHolder holder, final int position) {

        // Attached before the setChecked call below. Showing the bound state therefore fires this
        // new listener for the same position, which writes back the value the entity already
        // holds. Without this order, a listener left from the row's earlier item would write to
        // that item's index.
        holder.cbItemCookingMethod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                objects.get(position).setChecked(isChecked);
            }
        });

        // A CompoundButton toggles itself and fires the checked-change listener before it calls
        // this click listener, so onChecked sees the entity's flag already updated. A setChecked
        // from code reaches only the first listener.
        holder.cbItemCookingMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMethodCheckedListener != null) {
                    onMethodCheckedListener.onChecked(position);
                }
            }
        });

        holder.cbItemCookingMethod.setChecked(object.isChecked());
        holder.cbItemCookingMethod.setText(object.getName());
        if (object.isForbidden()) {
            holder.imgvCookingMethodForbidden.setVisibility(View.VISIBLE);
        } else {
            holder.imgvCookingMethodForbidden.setVisibility(View.GONE);
        }

        // Checks the first oilLevel boxes. For level 3, boxes 0 to 2 are checked and boxes 3 and 4
        // cleared. A level of 0 or below clears all five, and a level above 5 checks all five.
        int oilLevel = object.getOilLevel();

        for (int i = 0; i < holder.cbItemOil.length; i++) {
            if (i < oilLevel) {
                holder.cbItemOil[i].setChecked(true);
            } else {
                holder.cbItemOil[i].setChecked(false);
            }
        }
        // Salt uses the same rule as oil over its own five boxes.
        int saltLevel = object.getSaltLevel();
        for (int i = 0; i < holder.cbItemSalt.length; i++) {
            if (i < saltLevel) {
                holder.cbItemSalt[i].setChecked(true);
            } else {
                holder.cbItemSalt[i].setChecked(false);
            }
        }

    }

    protected class ViewHolder {
        private CheckBox cbItemCookingMethod;
        private ImageView imgvCookingMethodForbidden;
        /**
         * Both arrays have five slots filled from the layout ids below, which caps the level that
         * can be displayed at five.
         */
        private CheckBox[] cbItemOil = new CheckBox[5];
        private CheckBox[] cbItemSalt = new CheckBox[5];


        public ViewHolder(View view) {
            cbItemCookingMethod = (CheckBox) view.findViewById(R.id.cb_item_cooking_method);
            imgvCookingMethodForbidden = (ImageView) view.findViewById(R.id.imgv_cooking_method_forbidden);

            cbItemOil[0] = (CheckBox) view.findViewById(R.id.cb_item_oil0);
            cbItemOil[1] = (CheckBox) view.findViewById(R.id.cb_item_oil1);
            cbItemOil[2] = (CheckBox) view.findViewById(R.id.cb_item_oil2);
            cbItemOil[3] = (CheckBox) view.findViewById(R.id.cb_item_oil3);
            cbItemOil[4] = (CheckBox) view.findViewById(R.id.cb_item_oil4);

            cbItemSalt[0] = (CheckBox) view.findViewById(R.id.cb_item_salt0);
            cbItemSalt[1] = (CheckBox) view.findViewById(R.id.cb_item_salt1);
            cbItemSalt[2] = (CheckBox) view.findViewById(R.id.cb_item_salt2);
            cbItemSalt[3] = (CheckBox) view.findViewById(R.id.cb_item_salt3);
            cbItemSalt[4] = (CheckBox) view.findViewById(R.id.cb_item_salt4);

        }
    }

    public interface OnMethodCheckedListener {
        void onChecked(int position);
    }

    private OnMethodCheckedListener onMethodCheckedListener;

    public void setOnMethodCheckedListener(OnMethodCheckedListener onMethodCheckedListener) {
        this.onMethodCheckedListener = onMethodCheckedListener;
    }
}
