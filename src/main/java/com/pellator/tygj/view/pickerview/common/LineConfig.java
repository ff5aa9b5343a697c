/*
 * Holds the ratio and color that WheelListView reads on every draw for its two divider lines. Its
 * setters don't redraw anything, and WheelTime hands one shared instance to all six wheels.
 */
package com.pellator.tygj.view.pickerview.common;

import android.graphics.Color;

/**
 * 滚轮中间选中项上下两条分割线的样式。ratio is the share of the wheel's width left empty at each end
 * of a line: 0 draws it across the whole wheel, 0.1 (the default) leaves a tenth free on each side.
 */
public class LineConfig {

    private float ratio = 0.1f;
    private int color = Color.parseColor("#DDDDDD");

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
