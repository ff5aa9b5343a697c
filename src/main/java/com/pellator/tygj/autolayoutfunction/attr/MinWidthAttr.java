/*
 * Scales a pixel value through AutoAttr and applies it as a view's minimum width. generate puts
 * the flag that attrVal returns into baseWidth or baseHeight, and execute calls setMinimumWidth
 * with the final value; getMinWidth reads the minimum back unscaled.
 */
package com.pellator.tygj.autolayoutfunction.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

/**
 * TextView,Button中内容的宽度
 */
public class MinWidthAttr extends AutoAttr {

    public MinWidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 8192;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // There is no try/catch here, so an exception from setMinimumWidth reaches the caller.
        view.setMinimumWidth(val);
    }

    /**
     * Returns the minimum width of a view.
     *
     * @return The minimum width the view will try to be, in pixels.
     */
    public static int getMinWidth(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return view.getMinimumWidth();
        }
        // older API levels: read the field via reflection
        try {
            Field mMinWidth = view.getClass().getField("mMinWidth");
            mMinWidth.setAccessible(true);
            return (int) mMinWidth.get(view);
        } catch (Exception e) {
        }
        // Reached when the reflective lookup or read throws, giving 0 instead of an exception.
        return 0;
    }

    public static MinWidthAttr generate(int val, int baseFlag) {
        MinWidthAttr minWidthAttr = null;
        // baseFlag 1 flags baseWidth, 2 flags baseHeight, 3 neither; any other value returns null.
        switch (baseFlag) {
            case 1:
                minWidthAttr = new MinWidthAttr(val, 8192, 0);
                break;
            case 2:
                minWidthAttr = new MinWidthAttr(val, 0, 8192);
                break;
            case 3:
                minWidthAttr = new MinWidthAttr(val, 0, 0);
                break;
        }
        return minWidthAttr;
    }
}
