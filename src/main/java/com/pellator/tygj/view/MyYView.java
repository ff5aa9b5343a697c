/*
 * Draws a chart's vertical axis against the right edge: a thick line, a filled circle below it
 * holding the month text, and one value label per row to the left of the line. Sizes come from
 * styled attributes read by index and scaled by FitScreenUtil for height. Row labels show
 * startValue plus i times gapValue and are placed from the bottom up. The first value therefore
 * sits just above the circle and the last at the top, where the unit text can take its place.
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

/**
 * 自定义Y轴
 */
public class MyYView extends View {
    private float lineWidth, rowSpacing, firstRowSpacing, textSize_Y, textSize_Zero, txtSpa_Y;
    private float radius, cySpaceToX;
    private boolean isShowUnit, showFirstSpaceLine;
    private Paint linePaint, circlePaint;
    private TextPaint textPaint;
    private int width;
    private int rows = 9;
    private int circleColor, textColor_Y, textColor_Zero;
    private String unitTxt, month = "12月";
    private float startValue, gapValue;
    private int accuracy;//精度

    public MyYView(Context context) {
        this(context, null);
    }

    public MyYView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyYView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrsValues(context, attrs);
        initPaint();
    }

    private void getAttrsValues(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyYView);

        // Ends up as the scaled size of 1, never below 1 px.
        lineWidth = typedArray.getDimension(2, 1);
        lineWidth = FitScreenUtil.getAutoSize(1, "height");
        if (lineWidth <= 1) lineWidth = 1;

        rowSpacing = typedArray.getDimension(0, 0);
        // Unlike the other sizes, row spacing is truncated to whole pixels after scaling.
        rowSpacing = (int) FitScreenUtil.getAutoSize(rowSpacing, "height");

        firstRowSpacing = typedArray.getDimension(1, 0);
        firstRowSpacing = FitScreenUtil.getAutoSize(firstRowSpacing, "height");

        textSize_Y = typedArray.getDimension(3, getResources().getDimension(R.dimen.text_size_35px));
        textSize_Y = FitScreenUtil.getAutoSize(textSize_Y, "height");

        textSize_Zero = typedArray.getDimension(4, getResources().getDimension(R.dimen.text_size_35px));
        textSize_Zero = FitScreenUtil.getAutoSize(textSize_Zero, "height");

        txtSpa_Y = typedArray.getDimension(5, 20);
        txtSpa_Y = FitScreenUtil.getAutoSize(txtSpa_Y, "height");

        radius = typedArray.getDimension(6, 50);
        radius = FitScreenUtil.getAutoSize(radius, "height");

        cySpaceToX = typedArray.getDimension(7, 10);
        cySpaceToX = FitScreenUtil.getAutoSize(cySpaceToX, "height");

        isShowUnit = typedArray.getBoolean(8, false);
        showFirstSpaceLine = typedArray.getBoolean(9, true);

        // Defaults to 0 rows, which draws no labels and an axis only firstRowSpacing long.
        rows = typedArray.getInt(10, 0);
        unitTxt = typedArray.getString(11);
        circleColor = typedArray.getColor(12, getResources().getColor(R.color.lineBroken_red));
        textColor_Y = typedArray.getColor(13, getResources().getColor(R.color.textColor_gray1));
        textColor_Zero = typedArray.getColor(14, getResources().getColor(R.color.white));
        startValue = typedArray.getFloat(15, 0);
        gapValue = typedArray.getFloat(16, 0);
        accuracy = typedArray.getInt(17, 0);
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
        // Only the width is kept, because every element is placed relative to the right edge.
        width = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画轴线
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.line_black1));
        float startY = 0f;
        if (!showFirstSpaceLine) startY = firstRowSpacing;
        // The stroke is twice lineWidth and centered lineWidth in from the right edge, so it runs
        // flush to that edge. When showFirstSpaceLine is false, the line starts at firstRowSpacing
        // instead of the top.
        canvas.drawLine(width - lineWidth, startY, width - lineWidth, firstRowSpacing+rowSpacing * rows, linePaint);
        //画底色圆
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        // The circle's center is one radius below the last row line, raised by cySpaceToX, and the
        // circle touches the right edge.
        float cy = firstRowSpacing+rows * rowSpacing + radius - cySpaceToX;
        canvas.drawCircle(width - radius, cy, radius, circlePaint);

        textPaint.setColor(textColor_Zero);
        textPaint.setTextSize(textSize_Zero);
        float textLength = textPaint.measureText(month);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the text height minus the descent, added to a center line, gives a baseline that
        // centers text on it. The row labels below also use this value, though it was measured at
        // textSize_Zero.
        float baseLine = (fontMetrics.descent - fontMetrics.ascent) * 0.5f - fontMetrics.descent;
        canvas.drawText(month, width - radius - 0.5f * textLength, cy + baseLine, textPaint);

        //绘制标线数值
        textPaint.setColor(textColor_Y);
        textPaint.setTextSize(textSize_Y);
        for (int i = 0; i < rows; i++) {
            float v = startValue + i * gapValue;

            String value = null;
            if (accuracy > 0) {
                BigDecimal bigDecimal = new BigDecimal(v);
                // Rounds half up to accuracy digits; 1.25 with accuracy 1 gives 1.3.
                float v1 = bigDecimal.setScale(accuracy, BigDecimal.ROUND_HALF_UP).floatValue();
                value = String.valueOf(v1);
            } else {
                // With no accuracy, the value is truncated toward zero, so 2.9 shows as 2.
                value = String.valueOf((int) v);
            }
            float len = textPaint.measureText(value);

            // When enabled, the top row shows the unit in parentheses instead of its number.
            if (isShowUnit && unitTxt != null && i == rows - 1) {
                len = textPaint.measureText("(" + unitTxt + ")");
                // Row i's y is firstRowSpacing + (rows - i - 1) * rowSpacing plus the baseline
                // offset; with 5 rows, i = 0 is four spacings down, the lowest label. Text ends
                // txtSpa_Y left of the right edge.
                canvas.drawText("(" + unitTxt + ")", width - txtSpa_Y - len, firstRowSpacing+(rows - (i + 1)) * rowSpacing + baseLine, textPaint);
            } else {
                canvas.drawText(value, width - txtSpa_Y - len, firstRowSpacing+(rows - (i + 1)) * rowSpacing + baseLine, textPaint);
            }

        }
    }
}
