/*
 * Scales layout params, padding and text size from design pixels to screen pixels, using the
 * ratios in AutoLayoutConifg. Each call multiplies the view's current values, so applying it twice
 * to one view scales twice.
 */
package com.pellator.tygj.autolayoutfunction.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

/**
 * 把用设计稿像素写的尺寸换算成屏幕像素。
 */
public class AutoUtils {

    /** 宽高: 大于 0 的宽按宽度比例、高按高度比例换算 */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Negative MATCH_PARENT and WRAP_CONTENT values are left as they are; on a 720 px wide
        // screen a width of 540 becomes 360.
        if (lp.width > 0) {
            lp.width = (int) (lp.width * getPercentWidth1px());
        }
        if (lp.height > 0) {
            lp.height = (int) (lp.height * getPercentHeight1px());
        }
    }

    /** 宽高、外边距和内边距 */
    public static void auto(View view) {
        autoSize(view);
        float w = getPercentWidth1px();
        float h = getPercentHeight1px();
        // Null params, or params without margins, skip this step; padding is still scaled.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Horizontal margins use the width ratio and vertical ones the height ratio; the cast
            // truncates, so 100 × 0.667 gives 66.
            lp.setMargins((int) (lp.leftMargin * w), (int) (lp.topMargin * h), (int) (lp.rightMargin * w),
                    (int) (lp.bottomMargin * h));
        }
        view.setPadding((int) (view.getPaddingLeft() * w), (int) (view.getPaddingTop() * h),
                (int) (view.getPaddingRight() * w), (int) (view.getPaddingBottom() * h));
    }

    /** 字号: baseFlag 1 按宽, 其他按高 */
    public static void autoTextSize(TextView view, int baseFlag) {
        float var = baseFlag == 1 ? getPercentWidth1px() : getPercentHeight1px();
        // Reads the current size in pixels and sets it back in pixels, so 48 px at a ratio of
        // 0.667 becomes 32 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * var);
    }

    public static float getPercentWidth1px() {
        return AutoLayoutConifg.getInstance().getWidthVar();
    }

    public static float getPercentHeight1px() {
        return AutoLayoutConifg.getInstance().getHeightVar();
    }
}
