/*
 * Draws a plan grid with a header row of up to seven date labels and a first column that names the
 * eight measuring points of the day. A blue dot marks each day planned for a point. setDates,
 * setToday and setDataMap only store their value and redraw, and onDraw reads all three, so they
 * can be called in any order. With no map set, only the grid and labels are drawn. onMeasure asks
 * for a header plus eight full rows, and onDraw shrinks the rows when the view gets less height.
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

import java.util.HashMap;
import java.util.List;

/**
 * 血糖检测计划表：首行是7天的日期，首列是一天中的测点（空腹到夜间），计划要测的格子画一个圆点，
 * 今天那一列的日期用蓝色标出。
 */
public class BloodGlucoseDetectionPlanView extends View {

    /** Rows in the order of the day; the plan's slot numbers 1 to 8 count them the same way. */
    private static final String[] POINTS = {"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间"};
    /**
     * Day columns after the label column, so the width is split into DAYS + 1 equal columns.
     */
    private static final int DAYS = 7;

    /**
     * Starts empty, so no dates are drawn until setDates is called.
     */
    private String[] dates = new String[0];
    private String today = "";
    /** Point name to the day indexes (0 to 6) planned for it. */
    private HashMap<String, List<Integer>> dataMap;

    private float firstRowSpace = FitScreenUtil.getAutoSize(110, "height");
    private float rowSpace = FitScreenUtil.getAutoSize(90, "height");
    private float radius = FitScreenUtil.getAutoSize(15, "height");
    /**
     * Kept at least 1 pixel, so the grid lines never scale down to nothing.
     */
    private int lineWidth = Math.max(1, (int) FitScreenUtil.getAutoSize(1, "height"));
    private int textSize;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public BloodGlucoseDetectionPlanView(Context context) {
        this(context, null);
    }

    public BloodGlucoseDetectionPlanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");
    }

    /**
     * @param dates the column headers, one per day from the plan's first day
     */
    public void setDates(String[] dates) {
        this.dates = dates;
        invalidate();
    }

    /**
     * @param today today's date in the same form as the headers, to mark its column
     */
    public void setToday(String today) {
        this.today = today;
        invalidate();
    }

    public void setDataMap(HashMap<String, List<Integer>> dataMap) {
        this.dataMap = dataMap;
        invalidate();
    }

    /**
     * Without an exact height the table is as tall as its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header plus eight rows, plus one line width so the bottom line is not cut off.
        // resolveSize keeps this under an AT_MOST limit and gives way to an EXACTLY size.
        int height = (int) (firstRowSpace + rowSpace * POINTS.length) + lineWidth;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows shrink when the view is shorter than needed. For example, with a height of 600 and
        // a header of 110, rows become (600 - 110) / 8 = 61.25 instead of 90.
        float rowSpace = Math.min(this.rowSpace, (getHeight() - firstRowSpace) / POINTS.length);
        // A width of 800 gives 100 per column, and column 0 holds the point names.
        float columnSpace = (float) getWidth() / (DAYS + 1);
        // The vertical lines stop at the last row line, not at the view's bottom.
        float tableBottom = firstRowSpace + rowSpace * POINTS.length;

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey1));
        // The <= draws POINTS.length + 1 lines: the line under the header and the bottom line of
        // every row.
        for (int i = 0; i <= POINTS.length; i++) {
            float y = firstRowSpace + rowSpace * i;
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
        // Starting at 1 leaves out a line on the left edge and draws one line left of each day
        // column.
        for (int i = 1; i <= DAYS; i++) {
            canvas.drawLine(columnSpace * i, 0, columnSpace * i, tableBottom, linePaint);
        }

        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float centerShift = -(fm.ascent + fm.descent) / 2;
        int gray = getResources().getColor(R.color.textColor_gray1);
        int blue = getResources().getColor(R.color.line_blue3);
        // Dates beyond the seventh are ignored, and fewer than seven leave the trailing columns
        // empty.
        for (int i = 0; i < dates.length && i < DAYS; i++) {
            // Only the column whose header equals today exactly turns blue.
            textPaint.setColor(dates[i] != null && dates[i].equals(today) ? blue : gray);
            // Day i is centred in column i + 1. For example, i = 0 with 100-pixel columns gives x
            // = 150.
            float cx = columnSpace * (i + 1.5f);
            canvas.drawText(dates[i], cx - textPaint.measureText(dates[i]) / 2, firstRowSpace / 2 + centerShift, textPaint);
        }
        // linePaint is reused for the dots, in blue, after all the grid lines have been drawn in
        // grey.
        linePaint.setColor(blue);
        for (int row = 0; row < POINTS.length; row++) {
            float cy = firstRowSpace + rowSpace * (row + 0.5f);
            textPaint.setColor(gray);
            canvas.drawText(POINTS[row], (columnSpace - textPaint.measureText(POINTS[row])) / 2, cy + centerShift, textPaint);
            // The map is keyed by the exact point names in POINTS, so a missing or differently
            // spelled key draws no dots for that row.
            List<Integer> planned = dataMap == null ? null : dataMap.get(POINTS[row]);
            if (planned == null) {
                continue;
            }
            for (Integer day : planned) {
                // Null entries and indexes outside 0 to 6 are skipped. A duplicate index draws the
                // same dot again.
                if (day != null && day >= 0 && day < DAYS) {
                    canvas.drawCircle(columnSpace * (day + 1.5f), cy, radius, linePaint);
                }
            }
        }
    }
}
