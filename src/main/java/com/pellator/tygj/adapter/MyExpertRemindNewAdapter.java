/*
 * Recycler adapter for return-visit reminder entries; every view type gets a
 * ManualRemindUnReadHolder created on the parent. getViewType reports each item's own type value,
 * and getItem stores the item it fetches in sRemindInfosBean before returning it.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;

/**
 *  复查提醒的适配器
 */
public class MyExpertRemindNewAdapter extends RecyclerArrayAdapter<GetReturnVisitListResponseBean.ReturnVisitInfosBean> {


    public MyExpertRemindNewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManualRemindUnReadHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Reads from getAllData(), so position must be an index into the full data list.
        return getAllData().get(position).getType();
    }


    private GetReturnVisitListResponseBean.ReturnVisitInfosBean sRemindInfosBean;

    @Override
    public GetReturnVisitListResponseBean.ReturnVisitInfosBean getItem(int position) {
        sRemindInfosBean = super.getItem(position);

        return sRemindInfosBean;


    }



}
