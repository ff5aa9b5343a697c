/*
 * Passes its items straight to SpinnerAdapter and adds no behaviour of its own.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

/**
 * 不良习惯改正状态下拉框（同 SpinnerAdapter）
 */
public class BehaveSpinnerAdapter extends SpinnerAdapter {

    public BehaveSpinnerAdapter(Context context, String[] items) {
        super(context, items);
    }
}
