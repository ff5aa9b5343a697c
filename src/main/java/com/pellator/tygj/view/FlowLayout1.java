/*
 * Places children left to right in rows, starting at startLeft and startTop, and starts a new row
 * when a child's right edge would pass the available width. onMeasure walks the children once to
 * find the total height, and onLayout repeats the same walk to place them, so the two must apply
 * margins the same way. Both cast every child's layout params to MarginLayoutParams, which the
 * layout-params overrides below guarantee.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.util.FitScreenUtil;

public class FlowLayout1 extends ViewGroup {

    public FlowLayout1(Context context) {
        this(context, null);
    }

    public FlowLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int startLeft, startTop, padLeft, padTop, padRight, padBottom;

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Stores the values, each scaled with the "height" key, in this class's own fields without
        // calling super. So the View padding read by getPaddingLeft and getPaddingRight in
        // onMeasure is not changed here.
        this.padLeft = (int) FitScreenUtil.getAutoSize(left, "height");
        this.padTop = (int) FitScreenUtil.getAutoSize(top, "height");
        this.padRight = (int) FitScreenUtil.getAutoSize(right, "height");
        this.padBottom = (int) FitScreenUtil.getAutoSize(bottom, "height");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;
        int childLeft = startLeft;
        int childTop = startTop;
        int lineMaxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Children carry MarginLayoutParams, which this layout generates for them.
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            // The left margin is added before the fit check but dropped when the child wraps. The
            // top margin only counts toward row height, not toward the child's top.
            childLeft += layoutParams.leftMargin;
            int cr = childLeft + childWidth;
            int cb = childTop + childHeight;
            // Example: width 300, startLeft 0, and 120-pixel children with 10-pixel side margins.
            // The first spans 10 to 130 and the second 150 to 270. The third would end at 410, so
            // it wraps to 0 to 120. A child wider than the row stays on the first row, since
            // lineMaxHeight is still 0 there.
            if (cr > width) {
                childLeft = startLeft;
                childTop += lineMaxHeight;
                lineMaxHeight = layoutParams.topMargin + childHeight + layoutParams.bottomMargin;
                cr = childLeft + childWidth;
                cb = childTop + childHeight;
            } else {
                lineMaxHeight = Math.max(lineMaxHeight, layoutParams.topMargin
                        + childHeight + layoutParams.bottomMargin);
            }
            childView.layout(childLeft, childTop, cr, cb);
            childLeft = cr + layoutParams.rightMargin;
        }
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = (int) FitScreenUtil.getAutoSize(startLeft, "width");
    }

    public void setStartTop(int startTop) {
        this.startTop = (int) FitScreenUtil.getAutoSize(startTop, "height");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int childLeft = startLeft;
        int childTop = startTop;
        int lineMaxHeight = 0;
        int heightFlowLayout = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size,
            // replacing the result of measureChildren. onLayout later uses these sizes.
            childView.measure(0, 0);
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childLeft + layoutParams.leftMargin + measuredWidth;
            if (childWidth > width) {
                childLeft = startLeft;
                childTop += lineMaxHeight;
                lineMaxHeight = layoutParams.bottomMargin + measuredHeight + layoutParams.topMargin;
                childWidth = childLeft + measuredWidth;
            } else {
                lineMaxHeight = Math.max(lineMaxHeight, layoutParams.bottomMargin + measuredHeight + layoutParams.topMargin);
            }
            childLeft = childWidth + layoutParams.rightMargin;
            // The height ends at the lowest child bottom plus its bottom margin. With no children
            // it is 0.
            heightFlowLayout = Math.max(heightFlowLayout, childTop + measuredHeight + layoutParams.bottomMargin);
        }
        // The measured width is the spec size less padding, whatever the mode.
        setMeasuredDimension(width, heightFlowLayout);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Plain params gain zero margins.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params that are not MarginLayoutParams fail this check, so addView converts them through
        // generateLayoutParams(p).
        return p instanceof MarginLayoutParams;
    }

    /**
     * Extends MarginLayoutParams, so its instances pass checkLayoutParams unchanged.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
