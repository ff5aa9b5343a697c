/*
 * Hands the food names to NoticeContentManageAdapter unchanged, only giving the list its own type.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 餐盘推荐食物列表（每格一个名称，同 NoticeContentManageAdapter）
 */
public class ItemPlateSuggestFoodAdapter extends NoticeContentManageAdapter {

    public ItemPlateSuggestFoodAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
