/*
 * Groups static lookup tables for the food plate, where index i in each meat array refers to the
 * same meat. MEAT_CODES and MEAT_IMG_IDS point at the very arrays held by FoodRecordUtil and
 * PlateChooseMeatActivity, so a write through either name is seen everywhere. The small icons
 * cover indexes 0 to 9.
 */
package com.pellator.tygj.app;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.PlateChooseMeatActivity;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;

/**
 * The arrays are final references only; their contents can still be overwritten at run time.
 */
public class Enums {

    /**
     * 餐盘: 肉类与烹饪方式。各数组按下标一一对应。
     */
    public static class Plate {
        /** 肉类编号 */
        public static final String[] MEAT_CODES = FoodRecordUtil.MEAT_CODES;
        /** 肉类图标 */
        public static final int[] MEAT_IMG_IDS = PlateChooseMeatActivity.MEAT_IDS;
        /** 肉类小图标(饮食记录) */
        public static final int[] MEAT_SMALL_IMG_IDS = new int[]{R.drawable.selector_cb_fr_meat0,
                R.drawable.selector_cb_fr_meat1, R.drawable.selector_cb_fr_meat2, R.drawable.selector_cb_fr_meat3,
                R.drawable.selector_cb_fr_meat4, R.drawable.selector_cb_fr_meat5, R.drawable.selector_cb_fr_meat6,
                R.drawable.selector_cb_fr_meat7, R.drawable.selector_cb_fr_meat8, R.drawable.selector_cb_fr_meat9};
        /** 烹饪方式编号: 炒/烧, 炸/煎, 炖(肉), 蒸/煮, 凉拌, 卤/酱, 炖(菜) */
        public static final String[] COOKING_METHOD_CODES = {"AI-00001416", "AI-00001417", "AI-00001419",
                "AI-00001420", "AI-00001418", "AI-00001424", "AI-00001993"};
    }
}
