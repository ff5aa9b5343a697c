/*
 * Adds nothing to RelativeLayout: all three constructors just forward to the matching superclass
 * constructor, and layout inflation uses the two-argument one.
 */
package com.pellator.tygj.autolayoutfunction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 布局中使用的 RelativeLayout; 子 view 的尺寸由 AutoUtils 按设计稿比例换算。
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
