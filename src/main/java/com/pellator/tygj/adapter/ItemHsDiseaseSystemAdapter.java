/*
 * Lists disease systems, one row each with the system name, a detail link that opens
 * SmallPrincipleActivity, and a nested list of that system's disease entities. Each inflated row
 * gets its own ItemHealthStatusDiseaseAdapter, kept in its ViewHolder. When a row is reused,
 * getView passes the held adapter the new system's entity list instead of creating another
 * adapter. getView puts that row's adapter into the diseaseAdapter field just before
 * initializeViews reads it, so these two steps must stay in that order.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.SmallPrincipleActivity;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器  健康状态 疾病系统
 */

public class ItemHsDiseaseSystemAdapter extends BaseAdapter {

    private List<HealthStatusBean.DiseaseSystem> objects
            = new ArrayList<HealthStatusBean.DiseaseSystem>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * getView sets this to the adapter of the row being bound, and initializeViews reads it right
     * afterwards; its value has no meaning between getView calls.
     */
    private ItemHealthStatusDiseaseAdapter diseaseAdapter;

    public ItemHsDiseaseSystemAdapter(Context context
            , List<HealthStatusBean.DiseaseSystem> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public HealthStatusBean.DiseaseSystem getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_hs_disease_system, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
            // A new nested adapter starts with the entity list of the position whose row is being
            // inflated.
            diseaseAdapter=new ItemHealthStatusDiseaseAdapter(context
                    ,objects.get(position).getDiseaseEntityList());
            holder.diseaseAdapter=diseaseAdapter;
        }else{
            holder=(ViewHolder)convertView.getTag();
            // 每行使用自己的疾病列表适配器
            diseaseAdapter=holder.diseaseAdapter;
            // A reused row keeps its nested adapter and only receives the new position's entity
            // list, with 0 as the second argument.
            diseaseAdapter.setObjects(objects.get(position).getDiseaseEntityList(),0);

        }
        initializeViews(getItem(position)
                ,holder);
        return convertView;
    }

    private void initializeViews(final HealthStatusBean.DiseaseSystem object, ViewHolder holder) {

        if (object != null) {
            holder.tvItemHsDsName.setText(object.getName());
            // Only the one listed name hides the detail link. Every other system shows the link,
            // which opens SmallPrincipleActivity with the bare system name.
            if (object.getName().equals("其他")){
                holder.tvItemHsDsDetail.setVisibility(View.GONE);
            }else{
                holder.tvItemHsDsDetail.setVisibility(View.VISIBLE);
            holder.tvItemHsDsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, SmallPrincipleActivity.class);
                    intent.putExtra("name",object.getName());
                    context.startActivity(intent);
                }
            });}
            // The adapter is set again on every bind, so the nested list rebuilds from the adapter
            // that now holds this position's entities.
            holder.lvHealthStatusDisease.setAdapter(diseaseAdapter);
        }

    }

    protected class ViewHolder {
        //避免高频率调用findviewbyid方法
        private TextView tvItemHsDsName;
        private TextView tvItemHsDsDetail;
        private MyListView lvHealthStatusDisease;
        private ItemHealthStatusDiseaseAdapter diseaseAdapter;

        public ViewHolder(View view) {
            tvItemHsDsName = (TextView) view.findViewById(R.id.tv_item_hs_ds_name);
            tvItemHsDsDetail = (TextView) view.findViewById(R.id.tv_item_hs_ds_detail);
            lvHealthStatusDisease = (MyListView) view.findViewById(R.id.lv_health_status_disease);
        }
    }
}
