/*
 * ArrayAdapter wraps the given array in a fixed-size list, so add or remove calls on this adapter
 * throw.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pellator.tygj.R;

/**
 * 下拉框适配器：每项一行文字，下拉列表使用同一布局
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, String[] items) {
        super(context, R.layout.item_spinner, items);
    }
}
