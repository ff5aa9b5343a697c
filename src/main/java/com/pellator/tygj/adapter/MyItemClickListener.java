/*
 * Callback that reports a clicked view and its position in a list.
 */
package com.pellator.tygj.adapter;

import android.view.View;

/**
 * <p>Description: adapter里的某项被点击的时候的回调接口</p>
 */
public interface MyItemClickListener {
    void onItemClick(View view, int postion);
}
