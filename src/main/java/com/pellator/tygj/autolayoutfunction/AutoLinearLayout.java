/*
 * Adds nothing to LinearLayout: all three constructors just forward to the matching superclass
 * constructor, and layout inflation uses the two-argument one.
 */
package com.pellator.tygj.autolayoutfunction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 布局中使用的 LinearLayout; 子 view 的尺寸由 AutoUtils 按设计稿比例换算。
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
