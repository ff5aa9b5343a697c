/*
 * Backs a recycler list of consultation items. Each new holder gets the click listener that is set
 * at the moment it is created.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;

/**
 * 会诊列表
 */

public class ConsultListAdapter extends RecyclerArrayAdapter<GetConsultListResponseBean.ConsultInfosBean> {

    /**
     * Handed to holders in OnCreateViewHolder, so addItemClickListener must be called before
     * holders are created; holders built earlier keep the old value.
     */
    private onItemClickListener onItemClickListener;
    /**
     * Holds the most recent item returned by getItem.
     */
    private GetConsultListResponseBean.ConsultInfosBean item;

    public ConsultListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsultUnReadHolder(parent, onItemClickListener);
    }

    /**
     * onReadClick and onUnReadClick take a type value, and onDoctorClick takes no arguments.
     */
    public interface onItemClickListener {
        void onUnReadClick(View v, int type);

        void onReadClick(int type);

        void onDoctorClick();
    }

    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public GetConsultListResponseBean.ConsultInfosBean getItem(int position) {
        // Each lookup overwrites the stored item, so it always reflects the last position asked
        // for.
        item = super.getItem(position);
        return item;
    }
}
