/*
 * Shows ProductProperty rows as read-only name and model entries, with no check state or database
 * writes. A tip icon is visible only when getWuqu returns true, and tapping it opens
 * MedicationUtil's mistake dialog for the whole list. Tapping a title opens
 * MedicationInformationActivity with that row's bean under "medicationDetails".
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.MedicationInformationActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.medication.MedicationUtil;

import java.util.List;

public class TreeRelativeMedicationAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductProperty> list;
    private ProductProperty productProperty;
    private final CustArchiveValueOldDao dao;

    public TreeRelativeMedicationAdapter(Context mContext, List<ProductProperty> list) {
        this.mContext = mContext;
        this.list = list;
        dao = DaoManager.getDao(CustArchiveValueOldDao.class, mContext);
    }
    /**
     * Replaces the list and redraws. A null list shows zero rows through getCount.
     */
    public void setData(List<ProductProperty> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Recycled views reuse the holder in their tag, so inflation and scaling happen once
            // per view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tree_relative_medication, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_medication_name);
            viewHolder.dosage = (TextView) convertView.findViewById(R.id.tv_item_medication_dosage);
            viewHolder.iv_tip = (ImageView) convertView.findViewById(R.id.iv_tip);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProductProperty bean = list.get(position);
        viewHolder.title.setText(bean.getName().toString());
        viewHolder.dosage.setText(bean.getModel().toString());
        Boolean wuqu = bean.getWuqu();
        // A null flag counts as false. The icon's listener is set only on the visible branch; a
        // recycled view hidden by the else branch keeps its old listener, but it cannot be tapped
        // while gone.
        if(wuqu != null && wuqu){
            viewHolder.iv_tip.setVisibility(View.VISIBLE);
            viewHolder.iv_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter's whole list rather than this row's bean.
                    new MedicationUtil().showMistakeDialog(list,mContext);
                }
            });
        }else{
            viewHolder.iv_tip.setVisibility(View.GONE);
        }
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read at click time from the current list.
                productProperty  = list.get(position);
                Intent intent=new Intent(mContext,MedicationInformationActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("medicationDetails",productProperty);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    public static class ViewHolder {
        public TextView title;
        public TextView dosage;
        public ImageView iv_tip;
    }
}
