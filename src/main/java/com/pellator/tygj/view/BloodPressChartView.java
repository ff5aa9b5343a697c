/*
 * Draws a month of high and low readings as a fixed-size chart with one column per day and nine
 * rows covering 0 to 200, shaded reference bands, gridlines, day labels, a polyline per series and
 * a gradient bar with end dots per reading pair. setPressValue supplies the two series and the
 * month length, sorting both lists and requesting a redraw. setStandard supplies the grading
 * standards that color the bars and dots. onDraw recomputes the column width from dayOfMonth on
 * every pass and paints in layers, later ones on top. getXPoint and getHeightOfY turn each
 * reading's date and value into canvas coordinates for every layer.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BloodPressChartView extends View {

    private float lineWidth;
    /**
     * Height of one grid row; the plot is rows times this tall and starts firstRowSpacing below
     * the view's top.
     */
    private float rowSpacing;
    /**
     * 顶部与第一行的间距
     */
    private float firstRowSpacing;
    /**
     * Nine rows span 0 to 200: the bottom row covers 0 to 40 and each of the other eight covers
     * 20, which matches the 200 cap in getHeightOfY.
     */
    private float rows = 9;
    private Paint linePaint;
    private Paint circlePaint;
    private TextPaint textPaint;
    private float txtSpa_X;
    private float textSize;
    /**
     * x轴间距
     */
    private float columnSpacing;
    /**
     * 未按当月天数换算的 x轴间距
     */
    private float originalColumnSpacing;
    /**
     * Count of day columns, set by setPressValue; onDraw divides by it, so it must be positive.
     */
    private int dayOfMonth = 30;
    private Paint rectPaint;
    /**
     * Read once in the constructor and stays 0 when the lookup fails, which selects the 140 limit
     * for the upper band in onDraw.
     */
    private int age;
    private Paint gradientPaint;
    /**
     * 圆点半径
     */
    private float dotRadius;
    /**
     * 渐变线宽度
     */
    private float gradientLineWidth;
    private SBPIndicatorStandard standard_H;
    private DBPIndicatorStandard standard_L;
    private List<MyValueOldBean> highPressList;
    private List<MyValueOldBean> lowPressList;
    /**
     * Fixed pixel size from getAutoSizeValues; onMeasure reports exactly this whatever the parent
     * allows.
     */
    private float width;
    private float height;

    public BloodPressChartView(Context context) {
        this(context, null);
    }

    public BloodPressChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodPressChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAutoSizeValues();
        initPaint();
    }

    public void setStandard(DBPIndicatorStandard standard_L, SBPIndicatorStandard standard_H) {
        this.standard_L = standard_L;
        this.standard_H = standard_H;
    }

    /**
     * Values under key AI-00000382 become the high series and those under AI-00000383 the low
     * series, each sorted by SortUtil before use. A null or empty map clears both series, so the
     * next draw shows only the grid and bands.
     */
    public void setPressValue(HashMap<String, List<MyValueOldBean>> result, int dayOfMonth) {
        if (result != null && result.size() > 0) {
            highPressList = result.get("AI-00000382");
            lowPressList = result.get("AI-00000383");
            highPressList = SortUtil.sortRecordList(highPressList);
            lowPressList = SortUtil.sortRecordList(lowPressList);
        } else {
            lowPressList = null;
            highPressList = null;
        }
        this.dayOfMonth = dayOfMonth;
        invalidate();
    }

    private void getAutoSizeValues() {
        // Age comes from the value stored under item code AI-00000388; a missing DAO, a
        // SQLException or a null map all leave age at 0.
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        HashMap<String, String> itemCodeMap = null;
        if (valueOldDao != null) {
            try {
                itemCodeMap = valueOldDao.getValueByItemCode("AI-00000388");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (itemCodeMap != null) {
            age = AgeUtil.getAge(itemCodeMap.get("AI-00000388"));
        }
        lineWidth = FitScreenUtil.getAutoSize(1f, "height");
        // Keeps the stroke at least one pixel when the scale factor would shrink it below 1.
        lineWidth = lineWidth > 1 ? lineWidth : 1;
        rowSpacing = FitScreenUtil.getAutoSize(80f, "height");
        originalColumnSpacing = FitScreenUtil.getAutoSize(120f, "width");
        txtSpa_X = FitScreenUtil.getAutoSize(10f, "height");
        dotRadius = FitScreenUtil.getAutoSize(15f, "height");
        gradientLineWidth = FitScreenUtil.getAutoSize(15f, "height");
        textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");
        firstRowSpacing = FitScreenUtil.getAutoSize(50f, "height");
        // Width is 31.5 base columns: 31 day columns for the longest month plus a half-column
        // margin on the right.
        width = 31f * originalColumnSpacing + 0.5f * originalColumnSpacing;
        height = FitScreenUtil.getAutoSize(870f, "height");

    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size chosen by super.onMeasure with the fixed size, so the layout specs
        // have no effect.
        setMeasuredDimension((int) width, (int) height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Spreads any month over the same 31-column span: with a base spacing of 120, dayOfMonth
        // 31 gives 120 per day and 30 gives 124.
        columnSpacing = (width - 0.5f * originalColumnSpacing) / dayOfMonth;
        linePaint.setColor(getResources().getColor(R.color.line_black1));
        linePaint.setStrokeWidth(lineWidth * 2);
        //底部实线
        canvas.drawLine(0, firstRowSpacing + rowSpacing * rows - lineWidth, width, firstRowSpacing + rowSpacing * rows - lineWidth, linePaint);
        drawMyText(canvas);
        rectPaint.setColor(getResources().getColor(R.color.line_green1));
        // First band covers readings 60 to 90; 90 maps to the smaller y, so it is the rect's top.
        float startY = getHeightOfY(90);
        float endY = getHeightOfY(60);
        canvas.drawRect(0, startY, columnSpacing * dayOfMonth, endY, rectPaint);
        int value = 90;
        // Second band runs from 90 up to 140, or to 150 when age is 80 or more; an age of 0 from a
        // failed lookup takes 140.
        if (age < 80) {
            value = 140;
        } else {
            value = 150;
        }
        rectPaint.setColor(getResources().getColor(R.color.line_green2));
        canvas.drawRect(0, getHeightOfY(value), columnSpacing * dayOfMonth, getHeightOfY(90), rectPaint);
        // Gridlines go over the bands, then the polylines, then the bars and dots last so the
        // markers stay on top.
        drawSomeLine(canvas);
        drawBrokenLine(canvas);
        drawColorLine(canvas);
    }

    /**
     * 画渐变线
     */
    private void drawColorLine(Canvas canvas) {
        // Each pair's bar is vertical at the high reading's x and runs from the low value's y to
        // the high value's y; both dots use that same x, so a pair stays in one spot even when the
        // two readings' times differ.
        gradientPaint.setStrokeWidth(gradientLineWidth);
        // Low and high readings are paired by index, up to the shorter list's length. Values must
        // be integer strings.
        if (lowPressList != null && lowPressList.size() > 0 && highPressList != null && highPressList.size() > 0) {
            for (int index = 0; index < Math.min(lowPressList.size(), highPressList.size()); index++) {
                MyValueOldBean low = lowPressList.get(index);
                MyValueOldBean high = highPressList.get(index);
                if (high != null && low != null) {
                    String time_L = low.getMeasureDate();
                    String time_H = high.getMeasureDate();
                    String pLow = low.getValue();
                    String pHigh = high.getValue();
                    float x_L = getXPoint(time_L);
                    float x_H = getXPoint(time_H);
                    int p_High = Integer.parseInt(pHigh);
                    int p_Low = Integer.parseInt(pLow);
                    float y_L = getHeightOfY(p_Low);
                    float y_H = getHeightOfY(p_High);
                    int color_startG = getLevelColorId_Gradient(p_Low, "low");
                    int color_endG = getLevelColorId_Gradient(p_High, "high");
                    // The gradient goes from the low value's grade color at y_L to the high
                    // value's at y_H, and CLAMP keeps those end colors past the segment.
                    Shader mShader = new LinearGradient(x_H, y_L, x_H, y_H, getResources().getColor(color_startG), getResources().getColor(color_endG), Shader.TileMode.CLAMP);
                    gradientPaint.setShader(mShader);
                    canvas.drawLine(x_H, y_L, x_H, y_H, gradientPaint);

                    int lCircle_color = getLevelColorId_circle(p_Low, "low");
                    int hCircle_color = getLevelColorId_circle(p_High, "high");
                    circlePaint.setColor(getResources().getColor(lCircle_color));
                    // Dots are drawn after the bar so they cover its ends.
                    canvas.drawCircle(x_H, y_L, dotRadius, circlePaint);
                    circlePaint.setColor(getResources().getColor(hCircle_color));
                    canvas.drawCircle(x_H, y_H, dotRadius, circlePaint);
                }
            }
        }
    }

    /**
     * 画折线
     */
    private void drawBrokenLine(Canvas canvas) {
        // Restores the thick black stroke, because drawSomeLine ran just before and left linePaint
        // thin and gray.
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.line_black1));

        //画舒张 折线
        if (lowPressList != null && lowPressList.size() > 0) {
            // Joins each reading to the next one; the last index has no successor, and a null at
            // either end of a pair drops only that segment, leaving a gap.
            for (int i = 0; i < lowPressList.size(); i++) {
                if (i != lowPressList.size() - 1) {
                    MyValueOldBean itemA = lowPressList.get(i);
                    MyValueOldBean itemB = lowPressList.get(i + 1);
                    if (itemA != null && itemB != null) {
                        String timeA = itemA.getMeasureDate();
                        String timeB = itemB.getMeasureDate();
                        String pressA = itemA.getValue();
                        String pressB = itemB.getValue();
                        float ax = getXPoint(timeA);
                        float bx = getXPoint(timeB);
                        float ay = getYPoint(pressA);
                        float by = getYPoint(pressB);
                        canvas.drawLine(ax, ay, bx, by, linePaint);
                    }
                }
            }
        }
        //画收缩  折线
        if (highPressList != null && highPressList.size() > 0) {
            // Same segment rule for the high series, drawn with the same black paint.
            for (int i = 0; i < highPressList.size(); i++) {
                if (i != highPressList.size() - 1) {
                    MyValueOldBean itemA = highPressList.get(i);
                    MyValueOldBean itemB = highPressList.get(i + 1);
                    if (itemA != null && itemB != null) {
                        String timeA = itemA.getMeasureDate();
                        String timeB = itemB.getMeasureDate();
                        String pressA = itemA.getValue();
                        String pressB = itemB.getValue();
                        float ax = getXPoint(timeA);
                        float bx = getXPoint(timeB);
                        float ay = getYPoint(pressA);
                        float by = getYPoint(pressB);
                        canvas.drawLine(ax, ay, bx, by, linePaint);
                    }
                }
            }
        }
    }

    /**
     * 画间隔线
     */
    private void drawSomeLine(Canvas canvas) {
        // Draws the horizontal lines for i from 0 to 8, starting at the top of the plot; the
        // bottom edge is the solid line drawn in onDraw.
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.lightGray));
        for (int i = 0; i < rows; i++) {
            canvas.drawLine(0, firstRowSpacing + i * rowSpacing, (dayOfMonth) * columnSpacing, firstRowSpacing + i * rowSpacing, linePaint);
        }
        // Each vertical line sits on a column's right edge, so the last one closes the plot at
        // dayOfMonth * columnSpacing.
        for (int i = 0; i < dayOfMonth; i++) {
            canvas.drawLine((i + 1) * columnSpacing, firstRowSpacing, (i + 1) * columnSpacing, firstRowSpacing + rows * rowSpacing, linePaint);
        }
    }

    private void drawMyText(Canvas canvas) {
        textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
        textPaint.setTextSize(textSize);
        for (int i = 0; i < dayOfMonth; i++) {
            String day_Txt;
            // Days below 10 get a leading zero, so day 5 becomes 05 and every label has two
            // digits.
            if (i + 1 < 10) {
                day_Txt = "0" + (i + 1);
            } else {
                day_Txt = String.valueOf((i + 1));
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textLen = textPaint.measureText(day_Txt + "号");
            // Centers each label in its column; subtracting the negative ascent puts the top of
            // the text txtSpa_X below the plot bottom.
            canvas.drawText(day_Txt + "号", columnSpacing * (i + 1) - columnSpacing * 0.5f - textLen * 0.5f, firstRowSpacing + rowSpacing * rows + txtSpa_X - fontMetrics.ascent, textPaint);
        }
    }


    /**
     * 按舒张压/收缩压的判定结果取渐变色
     *
     * @param value 看目标值属于什么阈值，需要对应的源字符串找到对应的颜色
     */
    public int getLevelColorId_Gradient(int value, String measureType) {
        // Returns a color resource id. It stays blue1 when measureType is empty or unknown, or
        // when the matching standard is unset. A low value is graded by standard_L and a high
        // value by standard_H. "重度升高" maps to red1; "轻度升高", "中度升高" and "低" map to yellow1; any
        // other result maps to blue1.
        int colorId = R.color.lineBroken_blue1;
        if (!TextUtils.isEmpty(measureType)) {
            if (measureType.equals("low")) {
                if (standard_L != null) {
                    String result = standard_L.getRelust("" + value);
                    if (result.equals("重度升高")) {
                        colorId = R.color.lineBroken_red1;
                    } else if (result.equals("轻度升高") || result.equals("中度升高") || result.equals("低")) {
                        colorId = R.color.lineBroken_yellow1;
                    } else {
                        colorId = R.color.lineBroken_blue1;
                    }
                }
            } else if (measureType.equals("high")) {
                if (standard_H != null) {
                    String result = standard_H.getRelust("" + value);
                    if (result.equals("重度升高")) {
                        colorId = R.color.lineBroken_red1;
                    } else if (result.equals("轻度升高") || result.equals("中度升高") || result.equals("低")) {
                        colorId = R.color.lineBroken_yellow1;
                    } else {
                        colorId = R.color.lineBroken_blue1;
                    }
                }
            }

        }
        return colorId;
    }

    /**
     * Grades like getLevelColorId_Gradient but returns the lineBroken_red and lineBroken_yellow
     * ids, and "低" falls to blue1 here, so a value graded "低" gets a yellow bar end and a blue
     * dot. drawColorLine passes only "low" or "high", so the empty-type branch is never reached
     * from this view.
     */
    public int getLevelColorId_circle(int value, String measureType) {
        int colorId = R.color.lineBroken_blue1;
        if (TextUtils.isEmpty(measureType)) {
            colorId = getResources().getColor(colorId);
        } else {
            if (measureType.equals("low")) {
                if (standard_L != null) {
                    String result = standard_L.getRelust("" + value);
                    if (result.equals("重度升高")) {
                        colorId = R.color.lineBroken_red;
                    } else if (result.equals("轻度升高") || result.equals("中度升高")) {
                        colorId = R.color.lineBroken_yellow;
                    } else {
                        colorId = R.color.lineBroken_blue1;
                    }
                }
            } else if (measureType.equals("high")) {
                if (standard_H != null) {
                    String result = standard_H.getRelust("" + value);
                    if (result.equals("重度升高")) {
                        colorId = R.color.lineBroken_red;
                    } else if (result.equals("轻度升高") || result.equals("中度升高")) {
                        colorId = R.color.lineBroken_yellow;
                    } else {
                        colorId = R.color.lineBroken_blue1;
                    }
                }
            }
        }
        return colorId;
    }

    /**
     * Maps a reading to a canvas y with a cap at 200. From 40 up, each row is 20 units on top of a
     * first row of 40; below 40, the first row scales linearly. For example, 120 gives (120 - 40)
     * / 20 + 1 = 5 rows above the bottom, 200 gives 9 rows and lands on the top gridline, and 20
     * gives half a row.
     */
    public float getHeightOfY(int p) {
        float height;
        int max = 200;
        float density_Y;
        int value = p;
        if (value >= max) {
            value = max;
        }
        if (value >= 40) {
            density_Y = (float) (value - 40) / 20;
            height = rowSpacing * (density_Y + 1);
        } else {
            density_Y = (float) value / 40;
            height = rowSpacing * (density_Y);
        }
        //所在Y的高度
        return firstRowSpacing + rows * rowSpacing - height;
    }

    /**
     * Places a reading inside its day column: after 12:00 it goes at two thirds of the column,
     * otherwise at one third. With day 5 and columnSpacing 100, that gives 466.7 after noon and
     * 433.3 otherwise. When the time cannot be parsed, x falls on the column's right edge.
     */
    public float getXPoint(String time) {
        float x;
        // The day number is taken as the third dash-separated field of the reformatted date.
        String[] dates = DateUtil.format(DateUtil.parse(time)).split("-");
        int indexDay = Integer.parseInt(dates[2]);
        // Passes the reading's time through format4 and parse4 so it is compared with 12:00 parsed
        // the same way; after is strict, so exactly 12:00 counts as the earlier slot.
        Date nowTime = DateUtil.parse4(DateUtil.format4(DateUtil.parse5(time)));
        Date stanTime_PM = DateUtil.parse4("12:00");
        if (nowTime != null) {
            if (nowTime.after(stanTime_PM)) {
                x = indexDay * columnSpacing - columnSpacing / 3f;
            } else {
                x = indexDay * columnSpacing - columnSpacing * 2f / 3f;
            }
        } else {
            x = indexDay * columnSpacing;
        }

        //所在X的位置
        return x;
    }

    /**
     * Expects an integer string; Integer.parseInt throws on anything else, including null.
     */
    public float getYPoint(String mValue) {
        int value = Integer.parseInt(mValue);
        return getHeightOfY(value);
    }

}
