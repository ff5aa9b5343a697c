/*
 * Wraps children into rows, starting at startLeft and startTop and breaking a row when a child's
 * right edge would pass the width. onMeasure measures each child against the parent specs, places
 * it with layout right away, and tracks the lowest bottom as the height. onLayout then repeats the
 * same row walk with the final width and places the children again. Both cast each child's params
 * to MarginLayoutParams, and there is no checkLayoutParams override, so children added with other
 * params fail that cast.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.util.FitScreenUtil;

public class FlowLayout2 extends ViewGroup
{

    public FlowLayout2(Context context)
    {
        this(context, null);
    }

    public FlowLayout2(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FlowLayout2(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private int startLeft, startTop;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {

        int childCount = getChildCount();
        int width = r - l;

        int childLeft = startLeft;
        int childTop = startTop;
        int lineMaxHeight = 0;
        for (int i = 0; i < childCount; i++)
        {

            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            childLeft += layoutParams.leftMargin;

            int cr = childLeft + childWidth;
            int cb = childTop + childHeight;

            // On a wrap, the child moves to startLeft without its left margin. The row top drops
            // by the tallest margin-inclusive height of the previous row.
            if (cr > width)
            {
                childLeft = startLeft;
                childTop += lineMaxHeight;
                lineMaxHeight = layoutParams.topMargin + childHeight + layoutParams.bottomMargin;
                cr = childLeft + childWidth;
                cb = childTop + childHeight;
            }
            else
                lineMaxHeight = Math.max(lineMaxHeight, layoutParams.topMargin
                        + childHeight + layoutParams.bottomMargin);
            childView.layout(childLeft, childTop, cr, cb);
            childLeft = cr + layoutParams.rightMargin;
        }

    }

    public void setStartLeft(int startLeft)
    {
        // Offsets are scaled with FitScreenUtil's "width" and "height" keys before they are
        // stored. They take effect on the next measure and layout pass.
        this.startLeft = (int) FitScreenUtil.getAutoSize(startLeft, "width");
    }

    public void setStartTop(int startTop)
    {
        this.startTop = (int) FitScreenUtil.getAutoSize(startTop, "height");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super.onMeasure only sets a provisional size, which setMeasuredDimension at the end
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int itemwidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int measureWidth = itemwidth;
        int measureHeight = 0;
        // 记录当前行（每次换行都会更新）的childView的top,left,bottom
        int tempLeft = startLeft;
        int tempTop = startTop;
        int lineMaxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View childView = getChildAt(i);
            // 每次都要进行measure(测量内部需要的宽高）
            View temp1 = getChildAt(i);
            // measureChild offers the child the parent's specs minus padding, not minus margins,
            // so margins are not subtracted from the space the child gets.
            measureChild(temp1, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams layoutLayoutParams = (MarginLayoutParams) childView
                    .getLayoutParams();

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            tempLeft += layoutLayoutParams.leftMargin;

            // 如果超出了总宽度
            int cr = tempLeft + childWidth;
            int cb = tempTop + childHeight;
            if (cr > itemwidth)
            {// 换行
                tempLeft = startLeft;
                tempTop += lineMaxHeight;
                lineMaxHeight = layoutLayoutParams.bottomMargin
                        + childHeight + layoutLayoutParams.topMargin;
                cr = tempLeft + childWidth;
                cb = tempTop + childHeight;
            }
            else
            {
                lineMaxHeight = Math.max(lineMaxHeight, layoutLayoutParams.bottomMargin + childHeight + layoutLayoutParams.topMargin);
            }
            // Children are already positioned during measurement, and onLayout places them again
            // from the same sizes.
            childView.layout(tempLeft, tempTop, cr, cb);
            tempLeft = cr + layoutLayoutParams.rightMargin;
            // The height ends at the lowest child's bottom plus its bottom margin.
            measureHeight = Math.max(measureHeight, tempTop + childHeight + layoutLayoutParams.bottomMargin);

        }
        // Only an EXACTLY spec keeps the given size. Otherwise the width becomes the spec size
        // less padding and the height the computed one. Example: AT_MOST 400 wide with 20 padding
        // on each side gives 360.
        if (modeWidth != MeasureSpec.EXACTLY)
        {// wrap_content
            width = measureWidth;
        }
        if (modeHeight != MeasureSpec.EXACTLY)
        {
            height = measureHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Children added without params get wrap_content on both axes and zero margins.
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Extends MarginLayoutParams, so its instances pass the cast in onMeasure and onLayout.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams
    {

        public LayoutParams(int width, int height)
        {

            super(width, height);
        }
    }

}
