/*
 * Reuses MyTreeWaterItemAdapter for the drink plan and binds it to the application context, so it
 * needs no activity.
 */
package com.pellator.tygj.fragment.drink;

import com.pellator.tygj.adapter.MyTreeWaterItemAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.WaterTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮水计划：每行第几次、饮水时间和饮水量（同 MyTreeWaterItemAdapter）
 * DrinkUtil.getDrinkTimes gives an ArrayList, or null for no plan (no rows).
 */
public class DrinkPlanAdapter extends MyTreeWaterItemAdapter {

    public DrinkPlanAdapter(List<WaterTimeBean> drinkTimes) {
        // The list must be an ArrayList or null; any other List type fails this cast with a
        // ClassCastException.
        super(App.getApp(), (ArrayList<WaterTimeBean>) drinkTimes);
    }
}
