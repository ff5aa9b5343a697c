/*
 * Draws a right-aligned vertical scale: a line down the view's right edge, with a label for
 * maxValue and one for each value in stand. Each label sits at a height proportional to its value.
 * onMeasure records the view size that onDraw uses. Spacing, text size and line width are set once
 * in the constructor through FitScreenUtil.getAutoSize. setStand replaces the values and the
 * maximum, then triggers a redraw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

public class BFYView extends View {


    /**
     * Filled from the measure specs in onMeasure; onDraw positions everything from these.
     */
    private int height, width;

    /**
     * maxValueH is the pixel distance above the bottom margin at which maxValue's label is drawn.
     */
    private int topSpace, bottomSpace, textSpace, maxValueH;
    public int textSize;
    private float lineWidth;
    private float maxValue = 10f;
    private float[] stand = new float[]{2.8f, 4.5f};

    public TextPaint textPaint;
    public Paint linePaint;

    public BFYView(Context context) {
        this(context, null);
    }

    public BFYView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BFYView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initSize();
        // Size before paint: initPaint reads textSize and lineWidth, which would still be zero
        // otherwise.
        initPaint();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * Keeps the caller's array itself, so later changes to it show on the next redraw.
     */
    public void setStand(float[] stand, float max) {
        this.stand = stand;
        this.maxValue = max;
        invalidate();
    }

    //设置图标各元素尺寸
    private void initSize() {
        topSpace = (int) FitScreenUtil.getAutoSize(40, "height");
        bottomSpace = (int) FitScreenUtil.getAutoSize(60, "height");
        textSpace = (int) FitScreenUtil.getAutoSize(10, "height");
        maxValueH = (int) FitScreenUtil.getAutoSize(240, "height");
        textSize = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_38px), "height");
        lineWidth = FitScreenUtil.getAutoSize(1, "height");
        // Clamps the scaled width to at least one pixel.
        if (lineWidth <= 1) {
            lineWidth = 1;
        }
    }

    private void initPaint() {
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.textColor_gray1));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A stroke of 2 × lineWidth centred at width - lineWidth spans exactly from width -
        // 2·lineWidth to the right edge.
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.line_black1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(width - lineWidth, topSpace, width - lineWidth, height - bottomSpace, linePaint);

        float len = textPaint.measureText(maxValue + "");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.descent - fontMetrics.ascent;
        // Equals -(ascent + descent) / 2; adding it to a y value centres the text vertically on
        // that y.
        float baseLine = top * 0.5f - fontMetrics.descent;

        // Labels end textSpace left of the right edge; floats print in Java form, so 10f shows as
        // "10.0".
        canvas.drawText(maxValue + "", width - textSpace - len, height - bottomSpace - maxValueH + baseLine, textPaint);
        for (int i = 0; i < stand.length; ++i) {
            len = textPaint.measureText(stand[i] + "");
            canvas.drawText(stand[i] + "", width - textSpace - len, height - bottomSpace - getCy(stand[i]) + baseLine, textPaint);
        }
    }

    /**
     * Converts a value to pixels above the bottom margin, e.g. maxValue 10 and maxValueH 240 put
     * 4.5 at 4.5 / 10 × 240 = 108.
     */
    private float getCy(float value) {
        return (value / maxValue * maxValueH);
    }


}
