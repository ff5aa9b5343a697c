/*
 * Draws the value scale that sits to the left of BloodGlucoseCurveView. Labels run from 0 to
 * BloodGlucoseCurveView.MAX_VALUE in steps of VALUE_STEP, each at the height where that value
 * falls between the top and bottom margins. The margins are the curve view's TOP_SPACE and
 * BOTTOM_SPACE, scaled the same way, so the labels line up with the curve view's rows. The month
 * label is centred in the bottom band, and setMonth redraws the view.
 */
package com.pellator.tygj.view.sugarviewold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

/**
 * 血糖月曲线左边的纵轴：血糖值刻度（与BloodGlucoseCurveView的横线对齐），底部与日期同一行写月份。
 */
public class BloodGlucoseCurveYView extends View {

    private String month = "";
    private float topSpace;
    private float bottomSpace;
    private int textSize;
    private TextPaint textPaint;

    public BloodGlucoseCurveYView(Context context) {
        this(context, null);
    }

    public BloodGlucoseCurveYView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        topSpace = FitScreenUtil.getAutoSize(BloodGlucoseCurveView.TOP_SPACE, "height");
        bottomSpace = FitScreenUtil.getAutoSize(BloodGlucoseCurveView.BOTTOM_SPACE, "height");
        textSize = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * @param month the month label, for example "3月"
     */
    public void setMonth(String month) {
        this.month = month;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so adding this to a baseline centres the text
        // on a y value. For example, ascent -30 and descent 8 give a shift of 11.
        float centerShift = -(fm.ascent + fm.descent) / 2;
        float bottom = getHeight() - bottomSpace;
        float max = BloodGlucoseCurveView.MAX_VALUE;
        for (float v = 0; v <= max; v += BloodGlucoseCurveView.VALUE_STEP) {
            String text = String.valueOf((int) v);
            // Maps v linearly so that 0 sits at the bottom margin and max sits at topSpace. Say
            // the height is 500, bottomSpace 50, topSpace 20 and max 20: then bottom is 450, and v
            // = 10 lands at 450 - 430 * 10 / 20 = 235.
            float y = bottom - (bottom - topSpace) * v / max;
            // Each label is right-aligned against the view's right edge, with a gap of a third of
            // the text size.
            canvas.drawText(text, getWidth() - textPaint.measureText(text) - textSize / 3f, y + centerShift, textPaint);
        }
        // The month is centred horizontally and sits halfway down the bottom band, level with the
        // curve view's dates.
        canvas.drawText(month, (getWidth() - textPaint.measureText(month)) / 2, bottom + bottomSpace / 2 + centerShift, textPaint);
    }
}
