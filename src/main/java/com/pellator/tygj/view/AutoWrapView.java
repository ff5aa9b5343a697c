/*
 * Adds no behaviour of its own: every constructor passes straight to FlowLayout, so tags are
 * measured, wrapped and given layout params exactly as there.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的标签容器（周报的原因标签、每日小结的食物类别），按FlowLayout的规则排列。
 */
public class AutoWrapView extends FlowLayout {

    public AutoWrapView(Context context) {
        super(context);
    }

    public AutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
