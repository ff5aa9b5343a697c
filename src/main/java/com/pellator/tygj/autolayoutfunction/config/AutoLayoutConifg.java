/*
 * Computes once, lazily, how many screen pixels one design pixel covers horizontally and
 * vertically, using the display metrics of the application context.
 */
package com.pellator.tygj.autolayoutfunction.config;

import android.util.DisplayMetrics;

import com.pellator.tygj.app.App;

/**
 * 屏幕与设计稿(1080 x 1920)的比例。
 */
public class AutoLayoutConifg {

    public static final int DESIGN_WIDTH = 1080;
    public static final int DESIGN_HEIGHT = 1920;

    private static AutoLayoutConifg sInstance;

    private final float widthVar;
    private final float heightVar;

    private AutoLayoutConifg(DisplayMetrics metrics) {
        // Float division: on a 720 px wide screen, 720 / 1080 gives 0.667, where integer division
        // would give 0.
        widthVar = metrics.widthPixels / (float) DESIGN_WIDTH;
        heightVar = metrics.heightPixels / (float) DESIGN_HEIGHT;
    }

    public static AutoLayoutConifg getInstance() {
        if (sInstance == null) {
            // Needs App.onCreate to have run; the metrics are captured once, so later size changes
            // are not reflected.
            sInstance = new AutoLayoutConifg(App.getApp().getResources().getDisplayMetrics());
        }
        return sInstance;
    }

    /** 屏幕宽度上设计稿 1px 的实际像素 */
    public float getWidthVar() {
        return widthVar;
    }

    /** 屏幕高度上设计稿 1px 的实际像素 */
    public float getHeightVar() {
        return heightVar;
    }
}
