/*
 * Scales a pixel value through AutoAttr and applies it as a view's minimum height. generate puts
 * the flag that attrVal returns into baseWidth or baseHeight, and execute calls setMinimumHeight
 * with the final value; getMinHeight reads the minimum back unscaled.
 */
package com.pellator.tygj.autolayoutfunction.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

/**
 * TextView,Button中内容的高度
 */
public class MinHeightAttr extends AutoAttr {

    public MinHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 32768;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        try {
            // Any exception is swallowed, so a failed call leaves the earlier minimum height in
            // place.
            view.setMinimumHeight(val);
        }catch (Exception e){
        }
    }

    public static MinHeightAttr generate(int val, int baseFlag) {
        MinHeightAttr minHeightAttr = null;
        // baseFlag 1 puts the flag in baseWidth, 2 in baseHeight, 3 in neither; any other value
        // returns null.
        switch (baseFlag) {
            case 1:
                minHeightAttr = new MinHeightAttr(val, 32768, 0);
                break;
            case 2:
                minHeightAttr = new MinHeightAttr(val, 0, 32768);
                break;
            case 3:
                minHeightAttr = new MinHeightAttr(val, 0, 0);
                break;
        }
        return minHeightAttr;
    }

    /**
     * Returns the minimum height of a view.
     *
     * @return The minimum height the view will try to be, in pixels.
     */
    public static int getMinHeight(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return view.getMinimumHeight();
        }
        // older API levels: read the field via reflection
        try {
            Field mMinHeight = view.getClass().getField("mMinHeight");
            mMinHeight.setAccessible(true);
            return (int) mMinHeight.get(view);
        } catch (Exception e) {
        }
        // Reached when the reflective lookup or read throws, so callers get 0 rather than an
        // exception.
        return 0;
    }
}
