/*
 * Binds one disease name to a single text view inside an item_medication_disease row, and is
 * created by MedicationDiseAdapter for each grid item.
 */
package com.pellator.tygj.fragment.medication;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellator.tygj.R;

/**
 * desc:用药-疾病展示
 */
public class MedicationDiseaseHolder extends BaseViewHolder<String> {

    private TextView tv_mdisease_name;

    public MedicationDiseaseHolder(ViewGroup parent) {
        super(parent, R.layout.item_medication_disease);
        // The text view is looked up once when the holder is created and reused each time setData
        // binds a name.
        tv_mdisease_name = $(R.id.tv_mdisease_name);
    }

    @Override
    public void setData(String data) {
        tv_mdisease_name.setText(data);
    }

}
