/*
 * A fixed-size monthly chart of waistline records. It draws a grey grid with one vertical line per
 * day and nine rows, day labels under the axis, an optional reference line, lines joining
 * consecutive records, and a coloured dot for each record. setweightValue supplies the sorted list
 * and the day count, and setStandUtil loads the standard used to colour the dots. getXPoint maps a
 * record's date to its day of month, getHeightOfY maps its value to a y position, and both feed
 * the drawing passes in onDraw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

import java.util.HashMap;
import java.util.List;

public class WaistlineChartView extends View {

    private Paint linePaint;
    private float width;
    private float height;

    //文本 相对单位
    private float textSize;
    private float firstRowSpacing;
    private float lineWidth;
    private float rowSpacing;
    /**
     * The number of day columns. It divides the chart width in onDraw and sets how many grid lines
     * and labels are drawn.
     */
    private int dayOfMonth = 30;//天数
    private TextPaint textPaint;
    /**
     * The grid height in rows; getHeightOfY spreads values over these nine rows.
     */
    private float rows = 9;
    private float columnSpacing;
    private float dotRadius;
    private Paint circlePaint;
    private Paint rectPaint;
    private float txtSpa_X;
    private float gradientLineWidth;
    private Paint gradientPaint;
    private WaistlineIndicatorStandard standard_w;
    private float originalColumnSpacing;
    private List<MyValueOldBean> weightList;
    private String[] gistItemValue;

    public WaistlineChartView(Context context) {
        this(context, null);
    }

    public WaistlineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaistlineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAutoSizeValues();
        initPaint();
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
        invalidate();
    }

    /**
     * Only the list under one fixed key is kept, and it is sorted because drawBrokenLine joins
     * neighbours in list order. A null or empty map clears the data so that nothing is plotted.
     */
    public void setweightValue(HashMap<String, List<MyValueOldBean>> valueMap, int dayOfMonth) {

        if (valueMap != null && valueMap.size() > 0) {
            this.weightList = valueMap.get("AI-00000268");
            this.weightList=SortUtil.sortRecordList(weightList);
        } else{
            weightList = null;
        }

        this.dayOfMonth = dayOfMonth;
       invalidate();

    }
    public void setStandUtil() {

        // The standard is fetched only once. Until this method is called, getLevelColor_circle
        // falls back to the default blue for every dot.
        if (standard_w == null) {
            standard_w = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
        }

    }
    /**
     * 获取经过计算尺寸后的int值
     */
    private void getAutoSizeValues() {
        lineWidth = FitScreenUtil.getAutoSize(1, "height");
        // The line width is clamped so it never drops below 1 pixel.
        if (lineWidth <= 1) {
            lineWidth = 1;
        }
        rowSpacing = FitScreenUtil.getAutoSize(75, "height");
        originalColumnSpacing = FitScreenUtil.getAutoSize(120, "width");

        txtSpa_X = FitScreenUtil.getAutoSize(20, "height");
        dotRadius = FitScreenUtil.getAutoSize(15, "height");
        gradientLineWidth = FitScreenUtil.getAutoSize(15, "height");
        textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");

        firstRowSpacing = FitScreenUtil.getAutoSize(50, "height");
        // The width is 30.5 column spacings. onDraw removes the half spacing again, so 30 days
        // give a column spacing equal to originalColumnSpacing.
        width = originalColumnSpacing * 30 + originalColumnSpacing * 0.5f;
        height = FitScreenUtil.getAutoSize(870, "height");
    }

    private void initPaint() {
        //实例画笔

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view always takes its precomputed size, whatever the parent offers.
        setMeasuredDimension((int) width, (int) height);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The colour is reset every frame because the reference-line block below recolours the
        // same paint.
        rectPaint.setColor(getResources().getColor(R.color.line_grey2));

        canvas.drawRect(0, firstRowSpacing, width, firstRowSpacing + rowSpacing * rows, rectPaint);
        // The columns always share 30 original spacings. With 120 the width is 3660, 31 days give
        // 3600 / 31 ≈ 116.1 each, and 28 days give about 128.6.
        columnSpacing = (width - originalColumnSpacing * 0.5f) / dayOfMonth;
        linePaint.setColor(getResources().getColor(R.color.line_black1));
        linePaint.setStrokeWidth(lineWidth * 2);
        // This thick axis marks the bottom of the grid at firstRowSpacing + 9 rows; drawSomeLine
        // draws only the row lines above it.
        canvas.drawLine(0, firstRowSpacing + rowSpacing * rows - lineWidth, width, firstRowSpacing + rowSpacing * rows - lineWidth, linePaint);
        // 绘制文本轴
        drawMyText(canvas);
        if (gistItemValue != null && gistItemValue.length > 0) {
            String sex = gistItemValue[0];
            rectPaint.setColor(getResources().getColor(R.color.lineBroken_blue));
            rectPaint.setStrokeWidth(lineWidth * 2);
            if (!TextUtils.isEmpty(sex)) {
                // "1" places the line at value 90, while "2" or an empty first entry places it at
                // 85; any other value draws no line.
                if ("1".equals(sex)) {
                    canvas.drawLine(0, getHeightOfY(90), columnSpacing * dayOfMonth, getHeightOfY(90), rectPaint);
                } else if ("2".equals(sex)) {
                    canvas.drawLine(0, getHeightOfY(85), columnSpacing * dayOfMonth, getHeightOfY(85), rectPaint);
                }
            } else {
                canvas.drawLine(0, getHeightOfY(85), columnSpacing * dayOfMonth, getHeightOfY(85), rectPaint);
            }
        }
        // The drawing order sets the layering: grid over background, data lines over grid, and
        // dots last so they sit on top of the lines.
        drawSomeLine(canvas);
        drawBrokenLine(canvas);
        // 绘制彩色点
        drawColorDot(canvas);


    }

    private void drawColorDot(Canvas canvas) {
        if (weightList != null && weightList.size() > 0) {

            for (int i = 0; i < weightList.size(); i++) {
                MyValueOldBean bloodPressureInfoBean = weightList.get(i);
                if (bloodPressureInfoBean == null) {
                    continue;
                }
                String measureDate = bloodPressureInfoBean.getMeasureDate();
                String value = bloodPressureInfoBean.getValue();
                int xPoint = getXPoint(measureDate);
                float x = xPoint * columnSpacing;
                // Each value must parse as a float, and the date must yield a day; otherwise the
                // parse throws out of onDraw.
                float y = getHeightOfY(Float.parseFloat(value));
                int levelColor_circle = getLevelColor_circle(Float.parseFloat(value));
                circlePaint.setColor(levelColor_circle);
                canvas.drawCircle(x, y, dotRadius, circlePaint);
            }
        }
    }

    private void drawBrokenLine(Canvas canvas) {

        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.line_black1));
        if (weightList != null && weightList.size() > 0) {
            for (int i = 0; i < weightList.size(); i++) {
                // The loop stops at the last index because every step joins record i to record i +
                // 1; a null on either end skips only that segment.
                if (i == weightList.size() - 1) {
                    break;
                }
                MyValueOldBean weightBean = weightList.get(i);
                MyValueOldBean weightSecondBean = weightList.get(i + 1);
                if (weightBean == null || weightSecondBean == null) {
                    continue;
                }
                String startMeasureDate = weightBean.getMeasureDate();
                String endMeasureDate = weightSecondBean.getMeasureDate();
                String startValue = weightBean.getValue();
                String endValue = weightSecondBean.getValue();
                int xPointStart = getXPoint(startMeasureDate);
                int xPointEnd = getXPoint(endMeasureDate);
                float yPointStart = getYPoint(startValue);
                float yPointEnd = getYPoint(endValue);
                // x is day × columnSpacing, so day 1 lands on the first vertical grid line, the
                // same place drawMyText centres the label "01".
                canvas.drawLine(columnSpacing * xPointStart, yPointStart, columnSpacing * xPointEnd, yPointEnd, linePaint);

            }
        }

    }

    /**
     * 绘制图表的网格线
     *
     * @param canvas
     */
    private void drawSomeLine(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.lightGray));
        //绘制整个图表上边线段
        canvas.drawLine(0, 0, columnSpacing * dayOfMonth, 0, linePaint);
        //横线
        for (int i = 0; i < rows; i++) {
            // Rows 0 to 8 start at firstRowSpacing, and the ninth boundary is the thick axis that
            // onDraw draws.
            canvas.drawLine(0, firstRowSpacing + rowSpacing * i, columnSpacing * dayOfMonth, firstRowSpacing + rowSpacing * i, linePaint);
        }
        //每一天对应的竖线
        for (int i = 0; i < dayOfMonth; i++) {
            canvas.drawLine(columnSpacing * (i + 1), firstRowSpacing, columnSpacing * (i + 1), firstRowSpacing + rowSpacing * rows, linePaint);
        }

    }

    private void drawMyText(Canvas canvas) {
        textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
        textPaint.setTextSize(textSize);

        for (int i = 0; i < dayOfMonth; i++) {

            String dates = "";
            if ((i + 1) < 10) {
                // Days below 10 are zero-padded, so the first nine labels read "01" to "09".
                dates = "0" + (i + 1);
            } else {
                dates = String.valueOf(i + 1);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();

            // The label is centred on its day's vertical line. ascent is negative, so subtracting
            // it puts the text's top txtSpa_X below the axis.
            canvas.drawText(dates, columnSpacing * (i + 1) - textPaint.measureText(dates) * 0.5f, firstRowSpacing + rowSpacing * rows + txtSpa_X - fm.ascent, textPaint);

        }
    }

    public int getLevelColor_circle(float beperator) {
        //根据腰围判断结果返回圆点颜色

        int colorId = R.color.lineBroken_blue1;
        if (standard_w == null) {
            colorId = R.color.lineBroken_blue1;
        } else {
            // A result containing "腹型肥胖" gives red, and "正常" or any other result keeps the default
            // blue.
            String result = standard_w.getRelust("" + beperator);
            if (result.contains("腹型肥胖")) {
                colorId = R.color.lineBroken_red;
            } else if ("正常".equals(result)) {
                colorId = R.color.lineBroken_blue1;
            }
        }
        return getResources().getColor(colorId);

    }

    /**
     * 通过数值得到需要画图 数据点的y坐标
     *
     * @param score
     * @return
     */
    public float getHeightOfY(float score) {
        float heightOfY = 0;
        // Below 50, the value fills one row proportionally; 25 gives half a row. From 50 up to
        // 120, each 10 units adds a row on top of that first one, so 90 gives 5 rows. From 120 on,
        // each 130 units adds one row above 8 rows, so 250 gives 9.
        if (score < 50) {
            float i = score / 50;
            heightOfY = rowSpacing * i;
        } else if (score < 120) {
            float j = (score - 50) / 10;
            heightOfY = rowSpacing * (j + 1);
        }
        else if (score >= 120) {
            float k = rowSpacing * (rows - 1) + (score - 120) * rowSpacing / 130;
            heightOfY = k;
        }
        // The height counts up from the chart bottom and is flipped into canvas coordinates. With
        // rowSpacing R and firstRowSpacing F, a value of 90 gives y = F + 9R − 5R = F + 4R, and
        // 250 gives F, the top of the grid.
        return (rows) * rowSpacing + firstRowSpacing - heightOfY;
    }

    // 返回测量日期在当月中的日
    public int getXPoint(String measuredDateString) {


        // The date is reformatted, and the third '-'-separated field is taken as the day. A
        // formatted date with fewer than three fields, or one whose third field is not numeric,
        // throws.
        String format = DateUtil.format(DateUtil.parse(measuredDateString));
        String[] split = format.split("-");
        String dates = split[2];
        int intdates=Integer.parseInt(dates);

        return intdates;
    }

    public float getYPoint(String scoreString) {
        float score=Float.parseFloat(scoreString);
        return getHeightOfY(score);
    }
}
