/*
 * Lists the given diseases followed by one extra "不知道" row, and reports the tapped entry through a
 * DiseaseSelectListener. Every getView inflates a fresh row. A click on the row layout passes
 * either the list's HealthDisease or a new one named "不知道" to the listener. That listener must be
 * set with setDiseaseSelectListener before any row is tapped, because the click handlers call it
 * directly.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;

import java.util.List;

public class AddDiseaseAdapter extends BaseAdapter {
    private Context context;
    private DiseaseSelectListener listener;
    private List<HealthDisease> diseasesList;

    public AddDiseaseAdapter(Context context, List<HealthDisease> diseasesList) {
        super();
        this.context = context;
        this.diseasesList = diseasesList;
    }
    public List<HealthDisease> getDiseasesList(){
        return diseasesList;
    }
    @Override
    public int getCount() {
        // Adds one row beyond the list: with 3 diseases the count is 4, and position 3 becomes the
        // "不知道" row.
        return diseasesList.size() + 1;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position number, not a HealthDisease; callers reach the data through
        // getDiseasesList.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View view = View.inflate(context, R.layout.item_add_disease, null);
        TextView tv_disease_name = (TextView) view.findViewById(R.id.tv_disease_name);
        RelativeLayout rl_disease = (RelativeLayout) view.findViewById(R.id.rl_disease);
        // Only the last position, which equals the list size, takes this branch.
        if (position == diseasesList.size()) {
            tv_disease_name.setText("不知道");
            // Built fresh on each bind and given only the name set here, so it does not come from
            // diseasesList.
            final HealthDisease disease = new HealthDisease();
            disease.setName("不知道");
            rl_disease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.select(disease);
                }
            });
        } else {
            final HealthDisease disease = diseasesList.get(position);
            tv_disease_name.setText(disease.getName());
            rl_disease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.select(disease);
                }
            });
        }
        return view;
    }
    public void setDiseaseSelectListener(DiseaseSelectListener listener){
        this.listener = listener;
    }
    public interface DiseaseSelectListener{
        void select(HealthDisease disease);
    }
}
