/*
 * Draws a cell split by a line from the top-left to the bottom-right corner, with a left label
 * below the middle and a right label above it. Texts, colors, sizes and line width come from XML
 * attributes read in the constructor, and the sizes are then scaled by FitScreenUtil. onMeasure
 * stores the size that onDraw uses for the line end and the label positions.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;

public class DiagonalView extends View {
    private String txtLeft;
    private String txtRight;
    private int height;
    private int width;
    private int diagonalLineColor;
    private float diagonalLineWidth;
    private int textColor_left;
    private int textColor_right;
    private float textSize_left;
    private float textSize_right;

    private Paint linePaint;
    private TextPaint textPaint;

    public DiagonalView(Context context) {
        this(context, null);
    }

    public DiagonalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagonalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrsValues(context, attrs);
        initPaint();
    }

    private void getAttrsValues(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DiagonalView);
        // Indices 0 to 7 follow the order of the attributes in the DiagonalView styleable. onDraw
        // measures and draws both texts, so both text attributes are expected to be set.
        txtLeft = array.getString(0);
        txtRight = array.getString(1);
        diagonalLineColor = array.getColor(2, getResources().getColor(R.color.line_black1));
        textColor_left = array.getColor(3, getResources().getColor(R.color.line_black1));
        textColor_right = array.getColor(4, getResources().getColor(R.color.line_black1));
        textSize_left = array.getDimension(5, getResources().getDimension(R.dimen.text_size_normal));
        textSize_right = array.getDimension(6, getResources().getDimension(R.dimen.text_size_normal));
        // Falls back to 1 px before scaling.
        diagonalLineWidth = array.getDimension(7, 1);

        textSize_left = FitScreenUtil.getAutoSize(textSize_left, "height");
        textSize_right = FitScreenUtil.getAutoSize(textSize_right, "height");
        diagonalLineWidth = FitScreenUtil.getAutoSize(diagonalLineWidth, "height");

        // After scaling, the width is kept at no less than 1 px so the line stays visible; a
        // scaled 0.6 becomes 1.
        if (diagonalLineWidth <= 1) {
            diagonalLineWidth = 1;
        }
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes, not the measured ones, so under wrap_content these are the
        // parent's limits.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        linePaint.setColor(diagonalLineColor);
        linePaint.setStrokeWidth(diagonalLineWidth);
        // Draws the diagonal from the top-left corner (0,0) to the bottom-right corner
        // (width,height).
        canvas.drawLine(0, 0, width, height, linePaint);

        textPaint.setColor(textColor_left);
        textPaint.setTextSize(textSize_left);
        float len = textPaint.measureText(txtLeft);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text on the quarter-width point. fm.top is negative, so the baseline sits
        // below the middle and the text falls in the lower-left triangle: with width 200, a text
        // 40 wide starts at x 30.
        canvas.drawText(txtLeft, width / 4 - len / 2, height / 2 - fm.top, textPaint);

        textPaint.setColor(textColor_right);
        textPaint.setTextSize(textSize_right);
        len = textPaint.measureText(txtRight);
        Paint.FontMetrics fm2 = textPaint.getFontMetrics();
        // Centers the text on the three-quarter point. fm.bottom is positive, so the baseline sits
        // above the middle and the text falls in the upper-right triangle.
        canvas.drawText(txtRight, width * 3 / 4 - len / 2, height / 2 - fm2.bottom, textPaint);
    }
}
