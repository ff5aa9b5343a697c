/*
 * Supplies the disease names for the two-column grid in the medication screen's disease header,
 * creating a MedicationDiseaseHolder for each item.
 */
package com.pellator.tygj.fragment.medication;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MedicationDiseAdapter extends RecyclerArrayAdapter<String> {

    public MedicationDiseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedicationDiseaseHolder(parent);
    }

}
