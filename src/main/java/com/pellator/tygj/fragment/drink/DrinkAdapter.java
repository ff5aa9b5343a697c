/*
 * Shows BottleBean items in a RecyclerView, creating a DrinkHolder for each row and passing it
 * whatever click listener addItemClickListener last stored.
 */
package com.pellator.tygj.fragment.drink;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DrinkAdapter extends RecyclerArrayAdapter<BottleBean> {
    //自定义的item点击事件
    private onItemClickListener onItemClickListener;

    public DrinkAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Reads the listener at creation time, so holders built before addItemClickListener is
        // called keep null.
        return new DrinkHolder(parent,onItemClickListener);
    }

    //自定义的item点击事件
    public interface onItemClickListener {
        //未读-已读
        void onUnReadClick(View view, int position);

        //查看
        void onReadClick(int position);

        void onDoctorClick();
    }

    //给recycle设置点击事件
    public void addItemClickListener(onItemClickListener onItemClickListener) {
        // Replaces any earlier listener; holders already created keep the old one.
        this.onItemClickListener = onItemClickListener;

    }
}
