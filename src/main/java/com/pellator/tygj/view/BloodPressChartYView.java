/*
 * Draws a value axis for a row-based chart: a thick line on the right edge, right-aligned value
 * labels on the row lines and a filled box below the rows that shows the month text. Sizes,
 * colors, row count and label values all come from XML attributes and are scaled by FitScreenUtil
 * in the constructor. setMonth is the only runtime input and triggers a redraw. The labels line up
 * with a neighboring plot's gridlines only when firstRowSpacing, rowSpacing and rows match that
 * plot.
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

import java.math.BigDecimal;

public class BloodPressChartYView extends View {

    /**
     * The initial 9 is replaced in the constructor by the rows attribute, which defaults to 0; 0
     * rows means no labels and a zero-height axis line.
     */
    private int rows = 9;
    private int width;
    private int height;
    private Paint linePaint;
    private Paint circlePaint;
    private TextPaint textPaint;
    private float lineWidth;
    private float rowSpacing;
    private float firstRowSpacing;
    private boolean showFirstSpaceLine;
    private String month = "12月";
    private float txtSpa_Y;
    private float cySpaceToX;
    private float radius;
    private float textSize_Y;
    private float textSize_Zero;
    private boolean isShowUnit;
    private String unitTxt;
    /**
     * Label for row line i is startValue + i * gapValue, with i counted up from the bottom line.
     */
    private float gapValue;
    private float startValue;
    /**
     * Decimal places for labels; 0 or less truncates the value to an integer.
     */
    private int accuracy;
    private int circleColor;
    private int textColor_Y;
    private int textColor_Zero;


    public BloodPressChartYView(Context context) {
        this(context, null);
    }

    public BloodPressChartYView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodPressChartYView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrsValues(context, attrs);
        initPaint();
    }

    private void getAttrsValues(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyYView);
        lineWidth = array.getDimension(R.styleable.MyYView_yLineWidth, 1);
        // The stroke width comes from one fixed scaled unit, replacing the attribute value, and is
        // kept at least one pixel.
        lineWidth = FitScreenUtil.getAutoSize(1f, "height");
        lineWidth = lineWidth > 1 ? lineWidth : 1;
        rowSpacing = array.getDimension(R.styleable.MyYView_rowSpacing, 0);
        // Truncated to whole pixels after scaling.
        rowSpacing = (int) FitScreenUtil.getAutoSize(rowSpacing, "height");
        firstRowSpacing = array.getDimension(R.styleable.MyYView_rawSpacing, 0);
        firstRowSpacing = FitScreenUtil.getAutoSize(firstRowSpacing, "height");
        textSize_Y = array.getDimension(R.styleable.MyYView_textSize_Y, getResources().getDimension(R.dimen.text_size_35px));
        textSize_Y = FitScreenUtil.getAutoSize(textSize_Y, "height");
        textSize_Zero = array.getDimension(R.styleable.MyYView_textSize_CornerValue, getResources().getDimension(R.dimen.text_size_35px));
        textSize_Zero = FitScreenUtil.getAutoSize(textSize_Zero, "height");
        txtSpa_Y = array.getDimension(R.styleable.MyYView_txtSpa_Y, 20);
        txtSpa_Y = FitScreenUtil.getAutoSize(txtSpa_Y, "height");
        radius = array.getDimension(R.styleable.MyYView_cycleRadius, 50);
        radius = FitScreenUtil.getAutoSize(radius, "height");
        cySpaceToX = array.getDimension(R.styleable.MyYView_cySpaceToX, 10);
        cySpaceToX = FitScreenUtil.getAutoSize(cySpaceToX, "height");
        isShowUnit = array.getBoolean(R.styleable.MyYView_isShowUnit, false);
        showFirstSpaceLine = array.getBoolean(R.styleable.MyYView_showFirstSpaceLine, true);
        rows = array.getInt(R.styleable.MyYView_rows, 0);
        // Null when the attribute is absent; onDraw then shows a number on the top line instead of
        // the unit.
        unitTxt = array.getString(R.styleable.MyYView_unitText);
        circleColor = array.getColor(R.styleable.MyYView_circleColor, getResources().getColor(R.color.lineBroken_red));
        textColor_Y = array.getColor(R.styleable.MyYView_textColor_Y, getResources().getColor(R.color.textColor_gray1));
        textColor_Zero = array.getColor(R.styleable.MyYView_textColor_Zero, getResources().getColor(R.color.white));
        startValue = array.getFloat(R.styleable.MyYView_startValue, 0);
        gapValue = array.getFloat(R.styleable.MyYView_gapValue, 0);
        accuracy = array.getInt(R.styleable.MyYView_accuracy, 0);
    }

    public void setMonth(String month) {
        this.month = month;
        invalidate();
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the spec sizes as drawing bounds; the measured dimension stays as super.onMeasure
        // set it.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.line_black1));
        float y = 0;
        if (!showFirstSpaceLine) {
            y = firstRowSpacing;
        }
        // The axis is inset by lineWidth from the right edge so the doubled stroke stays inside
        // the view, and runs from the top to the plot bottom.
        canvas.drawLine(width - lineWidth, 0, width - lineWidth, firstRowSpacing + rowSpacing * rows, linePaint);

        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        float top = firstRowSpacing + rows * rowSpacing;
        float bottom = height;
        // Fills from the plot bottom to the view bottom with circleColor; the month text is
        // centered in this box.
        canvas.drawRect(0, top, width - lineWidth, bottom, circlePaint);


        textPaint.setColor(textColor_Zero);
        textPaint.setTextSize(textSize_Zero);
        float wordSpacing = textPaint.measureText(month);
        Paint.FontMetrics fontMetrics_Zero = textPaint.getFontMetrics();
        // Baseline offset that centers text on a given y: half the text height minus descent. With
        // ascent -30 and descent 8, this gives 38 * 0.5 - 8 = 11, so the baseline goes 11 below
        // the center.
        float dy2 = (fontMetrics_Zero.descent - fontMetrics_Zero.ascent) * 0.5f - fontMetrics_Zero.descent;
        float centerY = bottom - (bottom - top) * 0.5f;
        canvas.drawText(month, (width - lineWidth) * 0.5f - wordSpacing * 0.5f, centerY + dy2, textPaint);


        textPaint.setColor(textColor_Y);
        textPaint.setTextSize(textSize_Y);
        // Label i is drawn on row line rows - (i + 1) from the top, so with 9 rows i = 0 sits one
        // row above the plot bottom and i = 8 on the top line. The vertical offset reused here was
        // measured at the month text size.
        for (int i = 0; i < rows; i++) {
            float floatValue = startValue + i * gapValue;
            String valueTxt;
            if (accuracy > 0) {
                // Rounds half-up to accuracy places, so gap 0.25 with accuracy 1 gives 0.3 at i =
                // 1; without accuracy, the int cast truncates 2.7 to 2.
                BigDecimal bigDecimal = new BigDecimal(floatValue);
                valueTxt = String.valueOf(bigDecimal.setScale(accuracy, BigDecimal.ROUND_HALF_UP).floatValue());
            } else {
                valueTxt = String.valueOf((int) floatValue);
            }
            // Labels are right-aligned, ending txtSpa_Y from the view's right edge.
            float textWidth_Y = textPaint.measureText(valueTxt);
            // With isShowUnit set and a unit text present, the top line shows the unit in
            // parentheses in place of its value.
            if (isShowUnit && unitTxt != null && i == rows - 1) {
                String valueTxt_Unit = "(" + unitTxt + ")";
                textWidth_Y = textPaint.measureText(valueTxt_Unit);
                canvas.drawText(valueTxt_Unit, width - txtSpa_Y - textWidth_Y, firstRowSpacing + (rows - (i + 1)) * rowSpacing + dy2, textPaint);
            } else {
                canvas.drawText(valueTxt, width - txtSpa_Y - textWidth_Y, firstRowSpacing + (rows - (i + 1)) * rowSpacing + dy2, textPaint);
            }
        }
    }
}
