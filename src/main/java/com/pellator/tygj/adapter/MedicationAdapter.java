/*
 * Lists ProductProperty items with name, model and a checkbox, and keeps each row's checked state
 * in a map keyed by position rather than in the recycled views. getView reads and writes that map,
 * initCheck resets it, addData shifts it, and getMap hands the same map to callers so they can
 * read which positions are selected. Products already marked used get a disabled box and are
 * forced to unchecked in the map. Tapping a name opens MedicationInformationActivity for that
 * product.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.MedicationInformationActivity;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.ProductProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicationAdapter extends BaseAdapter {

    private List<ProductProperty> list;
    private ProductProperty productProperty;
    private Context mContext;
    /**
     * Missing positions are added lazily in getView. setData does not clear the map, so keys left
     * from a longer earlier list stay in it.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();

    public MedicationAdapter(Context mContext , List<ProductProperty> list) {
        this.mContext = mContext;
        this.list = list;
        initCheck(false);
    }

    public void initCheck(boolean ifCheck) {
        // Needs a non-null list. Every current position gets the same value, which overwrites any
        // earlier choice.
        for (int i = 0; i < list.size(); i++) {
            isCheck.put(i, ifCheck);
        }
    }

    public void setData(List<ProductProperty> data) {
        list = data;
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front without notifying; isCheck shifts with the rows.
     */
    public void addData(ProductProperty bean) {
        list.add(0, bean);
        // For example, {0=true, 1=false} becomes {1=true, 2=false}. The new row at 0 has no entry
        // until getView fills it with false.
        Map<Integer, Boolean> shifted = new HashMap<Integer, Boolean>();
        for (Map.Entry<Integer, Boolean> entry : isCheck.entrySet()) {
            shifted.put(entry.getKey() + 1, entry.getValue());
        }
        isCheck.clear();
        isCheck.putAll(shifted);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_medication, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_item_medication_name);
            viewHolder.dosage = (TextView) view.findViewById(R.id.tv_item_medication_dosage);
            viewHolder.arl_item_medication = (AutoRelativeLayout) view.findViewById(R.id.arl_item_medication);
            viewHolder.cbCheckBox = (CheckBox) view.findViewById(R.id.cb_ifchecked);
            view.setTag(viewHolder);
            AutoUtils.autoSize(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ProductProperty bean = list.get(position);
        Boolean isCheckedMedication = bean.getUsed();
        viewHolder.title.setText(bean.getName().toString());
        viewHolder.dosage.setText(bean.getModel().toString());
        // A used product cannot be picked: its box is disabled and its entry is set to false,
        // which the setChecked call below then applies.
        if (isCheckedMedication) {
            viewHolder.cbCheckBox.setBackgroundResource(R.drawable.item_checkedfalse_big);
            viewHolder.cbCheckBox.setEnabled(false);
            isCheck.put(position, false);
        } else {
            viewHolder.cbCheckBox.setBackgroundResource(R.drawable.selector_bg_checkbox_big);
            viewHolder.cbCheckBox.setEnabled(true);
        }
        // The listener is replaced before setChecked runs. On a recycled row, the call below then
        // notifies this position's listener, which writes back the value it just read. Otherwise
        // the previous position's listener would fire and overwrite that position's state.
        viewHolder.cbCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck.put(position, isChecked);
            }
        });
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productProperty = list.get(position);
                Intent intent=new Intent(mContext, MedicationInformationActivity.class);
                Bundle bundle = new Bundle();
                // The product travels in the Bundle as Serializable under the key
                // "medicationDetails".
                bundle.putSerializable("medicationDetails", productProperty);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Filling a missing entry here stops the unboxing in setChecked from failing on null.
        if (isCheck.get(position) == null) {
            isCheck.put(position, false);
        }
        viewHolder.cbCheckBox.setChecked(isCheck.get(position));
        return view;
    }

    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }

    public static class ViewHolder {
        public TextView title;
        public TextView dosage;
        public AutoRelativeLayout arl_item_medication;
        public CheckBox cbCheckBox;
    }
}
