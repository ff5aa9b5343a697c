package com.pellator.tygj.adapter;

import android.content.Context;

import com.pellator.tygj.db.entity.Nutrients;

import java.util.List;

/**
 * 组合推荐产品（同 SingleDefaultProductAdapter，按星级显示产品）
 */
public class ComposeProductAdapter extends SingleDefaultProductAdapter {

    public ComposeProductAdapter(Context context, List<Nutrients> list) {
        super(context, list);
    }
}
