/*
 * Changes only how children get layout params; measuring and placing stay in FlowLayout2.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：子View从左到右排列，放不下时换行。The wrapping is FlowLayout2's; this name adds layout
 * params for children that arrive without any (inflated rows, XML children), since the flow reads
 * every child's margins.
 */
public class FlowLayout extends FlowLayout2 {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Used when a child is added without params: it gets wrap_content in both directions.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * XML children get MarginLayoutParams built from their attributes, so any layout_margin values
     * they declare are kept for the flow.
     */
    @Override
    public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends FlowLayout2.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
