/*
 * Lays out a grid of one column per day between topSpace and the bottom band, with horizontal
 * lines at each VALUE_STEP of the 0..MAX_VALUE scale placed by getY. It then numbers every other
 * day and plots each reading. A reading's x comes from the day and time parsed out of its measure
 * date and its y from getY. Points are joined in list order, so the list must be sorted by date
 * for the line to run left to right. Sizes are scaled once in the constructor; the data setters
 * only store and redraw.
 */
package com.pellator.tygj.view.sugarviewold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.util.FitScreenUtil;

import java.util.List;

/**
 * 血糖月曲线：一个月每天一列的宫格，血糖值按测量的日期和时刻落在格子里，依次连成曲线，底部是日期。
 * The value scale and the top and bottom margins are shared with BloodGlucoseCurveYView, which
 * draws the values beside it.
 */
public class BloodGlucoseCurveView extends View {

    /** The value scale: 0 to MAX_VALUE mmol/L, a grid line every VALUE_STEP. */
    static final float MAX_VALUE = 20;
    static final float VALUE_STEP = 4;
    /** Design px above the top line and below the bottom line (the day numbers). */
    static final float TOP_SPACE = 30;
    static final float BOTTOM_SPACE = 70;

    /**
     * Column count; each column is getWidth() / days wide.
     */
    private int days = 31;
    private List<MyValueOldBean> sugarList;

    private float topSpace;
    private float bottomSpace;
    private float radius;
    private int lineWidth;
    private int textSize;
    private Paint linePaint;
    private TextPaint textPaint;

    public BloodGlucoseCurveView(Context context) {
        this(context, null);
    }

    public BloodGlucoseCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        topSpace = FitScreenUtil.getAutoSize(TOP_SPACE, "height");
        bottomSpace = FitScreenUtil.getAutoSize(BOTTOM_SPACE, "height");
        radius = FitScreenUtil.getAutoSize(8, "height");
        // Never under 1 px after scaling.
        lineWidth = Math.max(1, (int) FitScreenUtil.getAutoSize(1, "height"));
        textSize = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * @param days      days in the month shown, one column each
     * @param sugarList readings of that month sorted by measure date, or null for none
     */
    public void setDaysAndData(int days, List<MyValueOldBean> sugarList) {
        this.days = days;
        this.sugarList = sugarList;
        invalidate();
    }

    public void setSugarList(List<MyValueOldBean> sugarList) {
        this.sugarList = sugarList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float columnSpace = (float) getWidth() / days;
        float bottom = getHeight() - bottomSpace;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey1));
        // 0, 4, ..., 20 gives six lines, the top one at topSpace and the lowest at bottom.
        for (float v = 0; v <= MAX_VALUE; v += VALUE_STEP) {
            float y = getY(v);
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
        // days + 1 vertical lines close both outer columns.
        for (int i = 0; i <= days; i++) {
            canvas.drawLine(columnSpace * i, topSpace, columnSpace * i, bottom, linePaint);
        }

        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Every other day is numbered, so 31 narrow columns stay readable.
        for (int i = 0; i < days; i += 2) {
            String day = String.valueOf(i + 1);
            // Centers each number in its column and vertically in the bottom band; ascent is
            // negative, so subtracting it moves the baseline down from the text's top.
            canvas.drawText(day, columnSpace * (i + 0.5f) - textPaint.measureText(day) / 2,
                    bottom + (bottomSpace - (fm.descent - fm.ascent)) / 2 - fm.ascent, textPaint);
        }

        drawCurve(canvas, columnSpace);
    }

    /**
     * A reading at 12:00 on day 3 sits in the middle of the third column. Readings with no value
     * or an unreadable date are skipped.
     */
    private void drawCurve(Canvas canvas, float columnSpace) {
        if (sugarList == null || sugarList.isEmpty()) {
            return;
        }
        int color = getResources().getColor(R.color.line_blue3);
        Path path = new Path();
        boolean first = true;
        linePaint.setColor(color);
        // The curve is twice as thick as the grid lines.
        linePaint.setStrokeWidth(lineWidth * 2);
        for (MyValueOldBean bean : sugarList) {
            String date = bean.getMeasureDate();
            String value = bean.getValue();
            // Day, hour and minute are read at positions 8, 11 and 14, as in a yyyy-MM-dd HH:mm
            // string, so shorter dates are skipped.
            if (TextUtils.isEmpty(value) || date == null || date.length() < 16) {
                continue;
            }
            float x;
            float y;
            try {
                int day = Integer.parseInt(date.substring(8, 10));
                int minutes = Integer.parseInt(date.substring(11, 13)) * 60 + Integer.parseInt(date.substring(14, 16));
                // A day is split by minutes: 12:00 (720 minutes) on day 3 gives 2.5 columns.
                x = columnSpace * (day - 1 + minutes / 1440f);
                y = getY(Float.parseFloat(value));
            } catch (NumberFormatException e) {
                continue;
            }
            // The first valid reading starts the path and later ones extend it, passing over the
            // rejected ones.
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
            // Each point is a filled dot; the paint goes back to STROKE so the path, drawn over
            // the dots after the loop, stays a line.
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, radius, linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * Values above the scale are drawn on its top line.
     */
    private float getY(float value) {
        float bottom = getHeight() - bottomSpace;
        // Example: height 500 px with bottomSpace 70 and topSpace 30 puts 0 at 430, 10 at 230 and
        // 20 at 30; negative values sit on the bottom line.
        return bottom - (bottom - topSpace) * Math.max(0, Math.min(value, MAX_VALUE)) / MAX_VALUE;
    }
}
