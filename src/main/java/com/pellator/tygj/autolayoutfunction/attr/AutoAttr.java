/*
 * Abstract base for one design-scaled view attribute. Subclasses name the attribute's flag, choose
 * width or height scaling when neither base is given, and write the scaled value onto a view. The
 * three fields are fixed at construction.
 */
package com.pellator.tygj.autolayoutfunction.attr;

import android.view.View;

/**
 * 按设计稿换算的一个属性: pxVal 为设计稿上的值, baseWidth/baseHeight 标明按宽或按高换算。
 */
public abstract class AutoAttr {

    protected int pxVal;
    protected int baseWidth;
    protected int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    /** 属性的标志位 */
    protected abstract int attrVal();

    /** 未指定时是否按宽换算 */
    protected abstract boolean defaultBaseWidth();

    /** 把换算后的值设到 view 上 */
    protected abstract void execute(View view, int val);
}
