/*
 * Draws a month-wide grid of blood glucose readings: a header row of zero-padded day numbers above
 * nine reading rows, one row per entry of sugarPointCode and one column per day. Callers pass a
 * map from code to readings through setValueMap. onDraw works out the column width from
 * daysOfMonth, then draws the grid lines, the day header and each reading centered in the cell for
 * its code's row and its day. Each reading is colored by the grade that the indicator standard
 * chosen for its code gives it. Sizes are scaled once in the constructor, so the measured size
 * never changes with daysOfMonth.
 */
package com.pellator.tygj.view.sugarviewold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BloodGlucoseHistoryValueView extends View {


    /**
     * onDraw divides the fixed width by this count, so more days give narrower columns; zero would
     * make the column width infinite.
     */
    private int daysOfMonth = 33;//每月多少天，默认是33天(没有小数点)
    private int rows = 9;
    /**
     * A code's index here is its row in getCy, so reordering moves readings to other rows. The
     * length has to match rows, or values are drawn below the grid.
     */
    private String[] sugarPointCode = {       //9个血糖数据，按行排列
            "AI-00000359", "AI-00000079",
            "AI-00000080", "AI-00000083",
            "AI-00000081", "AI-00000084",
            "AI-00000082", "AI-00000402",
            "AI-00000085"
    };

    private float height;
    private float width;
    private float rowSpace;
    private float firstRowSpace;
    private float columnSpace;
    private float originalColumnSpace;
    private int textSizeDay;
    private int textSizeSugar;
    private int lineWidth;  //横线,竖线的宽度
    /**
     * Codes not listed in sugarPointCode are never drawn, and a null or empty map draws only the
     * grid.
     */
    private HashMap<String, List<MyValueOldBean>> valueMap;

    private Paint linePaint;
    private TextPaint textPaintDay;
    private TextPaint textPaintSugar;

    private RBGIndicatorStandard standard_RBG;      //随机血糖
    private BBGIndicatorStandard standard_BBG;      //睡前血糖
    private FBGIndicatorStandard standard_FB;       //空腹血糖
    private PBGIndicatorStandard standard_PB;       //餐后血糖

    public BloodGlucoseHistoryValueView(Context context) {
        this(context, null);
    }

    public BloodGlucoseHistoryValueView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodGlucoseHistoryValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes must be scaled before onMeasure and onDraw read them. The standards are fetched
        // once here, so any that come back null stay null, and readings of that kind keep the
        // default color.
        initAutoSize();
        initPaint();
    }

    /**
     * 可设置每个月的天数
     *
     * @param daysOfMonth 每个月有多少天
     */
    public void setDaysOfMonth(int daysOfMonth) {
        this.daysOfMonth = daysOfMonth;
        invalidate();
    }

    /**
     * Stores the map without calling invalidate, so the new readings appear only on the next
     * redraw; the two-argument overload redraws at once.
     */
    public void setValueMap(HashMap<String, List<MyValueOldBean>> valueMap) {
        this.valueMap = valueMap;
    }

    public void setValueMap(HashMap<String, List<MyValueOldBean>> valueMap, int daysOfMonth) {
        this.valueMap = valueMap;
        this.daysOfMonth = daysOfMonth;
        invalidate();
    }

    private void initPaint() {
        standard_BBG = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);     //睡前血糖
        standard_FB = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);      //空腹血糖
        standard_PB = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);      //餐后血糖
        standard_RBG = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);     //随机血糖
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintDay = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaintSugar = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    private void initAutoSize() {
        // The cast truncates the scaled value, and a stroke below one pixel could vanish, so zero
        // or one both end up as 1.
        lineWidth = (int) FitScreenUtil.getAutoSize(1f, "height");
        if (lineWidth <= 1) {
            lineWidth = 1;
        }
        rowSpace = FitScreenUtil.getAutoSize(90f, "height");
        firstRowSpace = FitScreenUtil.getAutoSize(110f, "height");
        originalColumnSpace = FitScreenUtil.getAutoSize(110f, "height");
        textSizeDay = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_normal), "height");
        textSizeSugar = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_40px), "height");

        // For a scaled base column of 110 px this is 3300 px, which a 31-day month splits into
        // columns of about 106.45 px each.
        width = originalColumnSpace * 30;//宽度是固定的，不随daysOfMonth变化
        height = FitScreenUtil.getAutoSize(930f, "height");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent's measure specs are ignored, and the view always reports its own fixed scaled
        // size.
        this.setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //以下是确定每月天数(daysOfMonth)后，重新布局
        columnSpace = width / (float) daysOfMonth;

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey1));
        // Drawn at y = lineWidth rather than 0 so the stroke stays inside the view;
        // drawHorizonLine starts lower, at the header's bottom.
        canvas.drawLine(0, lineWidth, columnSpace * daysOfMonth, lineWidth, linePaint);//横着的实线，最上面

        // The lines go first and the text last, so day labels and values paint over the grid.
        drawHorizonLine(canvas);    //画横线
        drawVerticalLine(canvas);   //画竖线
        drawTitleText(canvas);      //画标题，血糖日
        drawSugarValue(canvas);     //画血糖数据
    }

    private void drawSugarValue(Canvas canvas) {
        if (valueMap != null && valueMap.size() > 0) {
            textPaintSugar.setTextSize(textSizeSugar);
            Paint.FontMetrics fm_sugar = textPaintSugar.getFontMetrics();
            // Full line height from top to bottom, used below to center each value vertically on
            // its row's cy.
            float txtH_sugar = fm_sugar.bottom - fm_sugar.top;
            for (int i = 0; i < sugarPointCode.length; i++) {
                List<MyValueOldBean> recordBeanList = valueMap.get(sugarPointCode[i]);
                if (recordBeanList != null && recordBeanList.size() > 0) {
                    float cy = getCy(sugarPointCode[i]);
                    // A listed code always yields at least firstRowSpace plus half a row, so 0
                    // only means the code was not found.
                    if (cy != 0) {
                        for (int j = 0; j < recordBeanList.size(); j++) {
                            MyValueOldBean bean = recordBeanList.get(j);
                            if (bean != null) {
                                String measureDate = bean.getMeasureDate();
                                String value = bean.getValue();
                                if (!TextUtils.isEmpty(measureDate) && !TextUtils.isEmpty(value)) {
                                    float len = textPaintSugar.measureText(value);
                                    // The day is the third dash-separated part of the first ten
                                    // characters, e.g. a yyyy-MM-dd prefix ending in 07 gives 7. A
                                    // shorter date or a non-numeric part throws and aborts the
                                    // draw.
                                    int indexDay = Integer.parseInt(measureDate.substring(0, 10).split("-")[2]);
                                    // Center of the day's column: day 7 with 100 px columns gives
                                    // 700 - 50 = 650. A day above daysOfMonth lands past the last
                                    // column.
                                    float cx = columnSpace * indexDay - columnSpace * 0.5f;
                                    float startX = cx - 0.5f * len;
                                    // Moving up half the line height from cy, then down by the
                                    // negative ascent, places the baseline so the text box is
                                    // centered on the row.
                                    float startY = cy - 0.5f * txtH_sugar - fm_sugar.ascent;
                                    int textColorId = getTextColorId(sugarPointCode[i], value);
                                    textPaintSugar.setColor(getResources().getColor(textColorId));
                                    canvas.drawText(value, startX, startY, textPaintSugar);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks a standard by code, asks it to grade the value, then maps the grade to a color
     * resource: red for the two extreme grades, yellow for the three warning grades, blue for
     * on-target. An unknown code, a null standard or an unmatched grade keeps the blue default.
     */
    private int getTextColorId(String code, String value) {
        String result = "";
        if (code.equals("AI-00000085")) {
            if (standard_BBG != null) {     //睡前血糖
                result = standard_BBG.getRelust(value);
            }
        } else if (code.equals("AI-00000079") || code.equals("AI-00000083") || code.equals("AI-00000084") || code.equals("AI-00000359")) {
            if (standard_FB != null) {      //空腹血糖
                result = standard_FB.getRelust(value);
            }
        } else if (code.equals("AI-00000080") || code.equals("AI-00000081") || code.equals("AI-00000082")) {
            if (standard_PB != null) {      //餐后血糖
                result = standard_PB.getRelust(value);
            }
        } else if (code.equals("AI-00000402")) {
            if (standard_RBG != null) {     //随机血糖
                result = standard_RBG.getRelust(value);
            }
        }

        int color = R.color.line_blue3;
        switch (result) {
            //低
            case "低":
                //重度升高
            case "重度升高":
                color = R.color.lineBroken_red;
                break;

            //轻中度升高
            case "轻中度升高":
                //偏高
            case "偏高":
                //正常偏低
            case "正常偏低":
                color = R.color.lineBroken_yellow;
                break;

            //达标
            case "达标":
                color = R.color.line_blue3;
                break;
        }

        return color;
    }

    private void drawTitleText(Canvas canvas) {
        linePaint.setColor(getResources().getColor(R.color.black));
        textPaintDay.setTextSize(textSizeDay);
        textPaintDay.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        textPaintDay.setColor(getResources().getColor(R.color.textColor_gray1));
        Paint.FontMetrics fm_day = textPaintDay.getFontMetrics();
        float txtH_day = fm_day.bottom - fm_day.top;
        // Labels are 1-based and padded to two digits, e.g. i = 0 gives 01. Each is centered in
        // its column and, vertically, in the header band.
        for (int i = 0; i < daysOfMonth; i++) {
            float cx = i * columnSpace + columnSpace * 0.5f;

            //字数不足时，先补<10的"0",否则直接显示
            String s;
            if (i + 1 < 10) {
                s = "0" + (i + 1);
            } else {
                s = "" + (i + 1);
            }
            float len = textPaintDay.measureText(s);
            canvas.drawText(s, cx - 0.5f * len, firstRowSpace * 0.5f - txtH_day * 0.5f - fm_day.ascent, textPaintDay);
        }
    }

    //画竖线，从顶部到最后一行
    private void drawVerticalLine(Canvas canvas) {
        for (int i = 0; i < daysOfMonth; i++) {

            // Only the right-hand edge of each day's column is drawn, so there is no line at x =
            // 0. Each line runs from the top to the bottom of the last row.
            canvas.drawLine(columnSpace * (i + 1), 0, columnSpace * (i + 1), firstRowSpace + rows * rowSpace, linePaint);
        }
    }

    //画横线，不包括顶线
    private void drawHorizonLine(Canvas canvas) {
        // rows + 1 lines: the bottom edge of the header plus the bottom edge of each of the nine
        // rows.
        for (int i = 0; i < rows + 1; i++) {
            canvas.drawLine(0, firstRowSpace + i * rowSpace, columnSpace * daysOfMonth, firstRowSpace + i * rowSpace, linePaint);
        }
    }

    /**
     * 获取该Code的Y轴坐标点
     *
     * @param code Code
     * @return y轴坐标点
     */
    public float getCy(String code) {
        float cy;
        // Linear search over the codes; index i maps to the middle of row i, e.g. index 2 gives
        // firstRowSpace + 2.5 * rowSpace.
        List<String> list = Arrays.asList(sugarPointCode);
        int index = list.indexOf(code);
        if (index == -1) {
            cy = 0;
        } else {
            cy = firstRowSpace + index * rowSpace + rowSpace * 0.5f;
        }
        return cy;
    }
}
