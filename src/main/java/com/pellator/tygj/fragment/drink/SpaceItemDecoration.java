/*
 * Adds the same fixed spacing after every item, including the last row and column. The left and
 * top offsets stay zero because RecyclerView clears outRect before each call.
 */
package com.pellator.tygj.fragment.drink;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距：每个条目右边留 right 像素，下边留 bottom 像素
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int right;
    private int bottom;

    public SpaceItemDecoration(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
