/*
 * Leaves row building to MyBaseAdapter, which gets its row holders from getHolder, a new
 * BloodSugerReasonHolder on each call.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import com.pellator.tygj.bean.BloodSugerTipBean;

import java.util.List;

/**
 * 血糖异常原因列表，每行由 BloodSugerReasonHolder 显示
 */
public class BloodSugerItemAdapter extends MyBaseAdapter<BloodSugerTipBean> {

    public BloodSugerItemAdapter(Context context, List<BloodSugerTipBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<BloodSugerTipBean> getHolder() {
        return new BloodSugerReasonHolder();
    }
}
