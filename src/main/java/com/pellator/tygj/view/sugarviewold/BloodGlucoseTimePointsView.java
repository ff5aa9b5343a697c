/*
 * Draws the fixed label column that sits beside the glucose grid: a header cell, then nine rows
 * made of three single rows, lunch and dinner each split into before and after, then random and
 * bedtime. It uses the same 110 header and 90 row base sizes as BloodGlucoseHistoryValueView,
 * scaled the same way by height. All placement in onDraw is worked out from row indexes, and the
 * styled attribute read in the constructor decides only whether the header text appears.
 */
package com.pellator.tygj.view.sugarviewold;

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

/**
 * 血糖时间点的布局，包括 时间，夜间，等....
 */
public class BloodGlucoseTimePointsView extends View {
    private boolean isDrawTime;//是否绘制第一列(时间)的内容

    private float rowSpacing = 90;//每一行的高度
    private float columnSpacing = 235;//每一列的宽度
    private int lineStroke = 1;//每根线的宽度
    private float firstRowSpacing = 110;//第一行胡高度
    private int lineColor;//线的颜色
    private float mealSpace = 140;//餐前/后 的文字跟竖线的距离
    private String[] mealString = {"午餐", "晚餐"};

    private int textColor;//字体颜色
    private int textSize;//字体大小
    private Paint linePaint;
    private TextPaint textPaint;


    public BloodGlucoseTimePointsView(Context context) {
        this(context, null);
    }

    public BloodGlucoseTimePointsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodGlucoseTimePointsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getValues(context, attrs);
        initSize();
        initPaint();
    }

    private void getValues(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodGlucoseTimePointsView);
        // Index 0 of the styleable is read with a default of true, so the header text is shown
        // unless the layout turns it off.
        isDrawTime = typedArray.getBoolean(0, true);
    }


    private void initSize() {
        // Each base size is overwritten by its scaled value, so a second call would scale again.
        // The stroke is truncated to int and then raised to at least 1.
        lineStroke = (int) FitScreenUtil.getAutoSize(lineStroke, "height");
        if (lineStroke <= 1) {
            lineStroke = 1;
        }
        rowSpacing = FitScreenUtil.getAutoSize(rowSpacing, "height");
        columnSpacing = FitScreenUtil.getAutoSize(columnSpacing, "height");
        firstRowSpacing = FitScreenUtil.getAutoSize(firstRowSpacing, "height");
        //线与文字的距离
        mealSpace = FitScreenUtil.getAutoSize(mealSpace, "height");
        //字体大小
        textSize = (int) getResources().getDimension(R.dimen.text_size_normal);
        textSize = (int) FitScreenUtil.getAutoSize(textSize, "height");
        lineColor = getResources().getColor(R.color.black);
        textColor = getResources().getColor(R.color.textColor_gray1);
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Paints are set up on every draw. There is no onMeasure override, so the size comes from the
     * layout, while drawing assumes a width of columnSpacing and a height of the header plus nine
     * rows. The right border is drawn one stroke width inside that width, and no left border is
     * drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //字体/颜色等设置
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineStroke);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        //头的上下横线
        canvas.drawLine(0, lineStroke, columnSpacing, lineStroke, linePaint);
        // The top border sits at y = lineStroke so its stroke stays inside the view; the second
        // line closes the header band.
        canvas.drawLine(0, firstRowSpacing, columnSpacing, firstRowSpacing, linePaint);
        //头上的文字(时间)
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from a row's vertical center to the baseline that centers the text box. With a
        // top of -30 and a bottom of 8, the height is 38, half of it is 19, and the offset is 11.
        float baseLineHeight = (fm.bottom - fm.top) * 0.5f - fm.bottom;
        float textLength = textPaint.measureText("时间");
        if (isDrawTime) {
            canvas.drawText("时间", (columnSpacing - textLength) * 0.5f, firstRowSpacing * 0.5f + baseLineHeight, textPaint);
        }
        //第一列每一行的文字
        String[] strings = {"夜间", "空腹", "早餐后"};
        //第一列的行线,3个点
        int i;
        // Row i gets strings[i] at its center and a line along its bottom edge, which fills rows 0
        // to 2 and draws the top edge of row 3.
        for (i = 0; i < strings.length; i++) {
            canvas.drawLine(0, firstRowSpacing + (i + 1) * rowSpacing, columnSpacing, firstRowSpacing + (i + 1) * rowSpacing, linePaint);
            textLength = textPaint.measureText(strings[i]);
            canvas.drawText(strings[i], (columnSpacing - textLength) * 0.5f, firstRowSpacing + i * rowSpacing + rowSpacing * 0.5f + baseLineHeight, textPaint);
        }
        //午餐/晚餐的行线及 前/后 文字
        for (i = 0; i < mealString.length; i++) {
            // Meal i covers rows 2i+3 and 2i+4, so lunch takes rows 3-4 and dinner 5-6. The
            // full-width line closes its second row, and the shorter line from mealSpace splits
            // its before and after halves. The meal name sits centered on that split, and the
            // vertical line at mealSpace after the loop spans rows 3 to 6.
            canvas.drawLine(0, firstRowSpacing + (i * 2 + 5) * rowSpacing, columnSpacing, firstRowSpacing + (i * 2 + 5) * rowSpacing, linePaint);
            canvas.drawLine(mealSpace, firstRowSpacing + (i * 2 + 4) * rowSpacing, columnSpacing, firstRowSpacing + (i * 2 + 4) * rowSpacing, linePaint);
            textLength = textPaint.measureText(mealString[i]);
            canvas.drawText(mealString[i], (mealSpace - textLength) * 0.5f, firstRowSpacing + (i * 2 + 4) * rowSpacing + baseLineHeight, textPaint);
            textLength = textPaint.measureText("前");
            // Before is placed at the center of the meal's first row, half a row above the split,
            // and after at the center of its second. Both are centered in the part of the column
            // to the right of mealSpace.
            canvas.drawText("前", mealSpace + (columnSpacing - mealSpace) * 0.5f - 0.5f * textLength, firstRowSpacing + (i * 2 + 4) * rowSpacing - rowSpacing * 0.5f + baseLineHeight, textPaint);
            textLength = textPaint.measureText("后");
            canvas.drawText("后", mealSpace + (columnSpacing - mealSpace) * 0.5f - 0.5f * textLength, firstRowSpacing + (i * 2 + 4) * rowSpacing + rowSpacing * 0.5f + baseLineHeight, textPaint);
        }
        //餐名与 前/后 之间的竖线
        canvas.drawLine(mealSpace, firstRowSpacing + 3 * rowSpacing, mealSpace, firstRowSpacing + 7 * rowSpacing, linePaint);
        //随机的行线
        canvas.drawLine(0, firstRowSpacing + 8 * rowSpacing, columnSpacing, firstRowSpacing + 8 * rowSpacing, linePaint);
        // Random fills row 7 and bedtime row 8, each label centered half a row above the line just
        // drawn.
        textLength = textPaint.measureText("随机");
        canvas.drawText("随机", (columnSpacing - textLength) * 0.5f, firstRowSpacing + 8 * rowSpacing - 0.5f * rowSpacing + baseLineHeight, textPaint);
        //睡前的行线
        canvas.drawLine(0, firstRowSpacing + 9 * rowSpacing, columnSpacing, firstRowSpacing + 9 * rowSpacing, linePaint);
        textLength = textPaint.measureText("睡前");
        canvas.drawText("睡前", (columnSpacing - textLength) * 0.5f, firstRowSpacing + 9 * rowSpacing - 0.5f * rowSpacing + baseLineHeight, textPaint);
        //画右竖线(减去的是线宽)
        canvas.drawLine(columnSpacing - lineStroke, 0, columnSpacing - lineStroke, firstRowSpacing + 9 * rowSpacing, linePaint);
    }
}
