/*
 * Draws a month of blood-glucose readings as a dot chart, with six fixed columns along x, one per
 * label in canvasXAxis, and a y scale made of three linear pieces. setStandard supplies the two
 * reference ranges, whose arrays drive the shaded bands, the grey reference lines and the y
 * labels. setMonthBeanMap supplies the readings, keyed by code, and schedules a redraw. onMeasure
 * must run before drawing, because it derives the plot heights and column spacing that
 * getYDistance, getYPoint and every draw step read. Each dot's colour and ring shape come from the
 * standard chosen for its column in getValueLevel.
 */
package com.pellator.tygj.view.sugarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 血糖月趋势折线图:x轴为时间段;y轴为数值段
 */
public class MonthTrendChartView extends View {
    /**
     * Set in onMeasure from the measure specs; every coordinate below is derived from them.
     */
    private int width, height;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 线条宽度
     */
    private float lineWidth;
    /**
     * 小圆点
     */
    private float radius, radius1;
    /**
     * Y轴文字
     */
    private float txtSpa_Y;
    /**
     * X轴文字
     */
    private float txtSpa_X;
    /**
     * y轴文字区域的宽度
     */
    private float txtYAreaWidth;
    /**
     * x轴文字区域的高度
     */
    private float txtXAreaHeight;

    /**
     * 正常区域的高度
     */
    private float normalHeight;

    private TextPaint textPaint;
    /**
     * 线条画笔
     */
    private Paint linePaint;

    /**
     * Read only by getValueLevel; when null, readings in the columns it covers never count as
     * meeting the range.
     */
    private FBGIndicatorStandard standard1;
    private PBGIndicatorStandard standard2;

    private TextPaint baggroundPaint;

    /**
     * 圆点画笔
     */
    private Paint circlePaint;

    /**
     * 空腹正常区间
     */
    private float[] standArr1 = {3.9f, 6.1f};

    /**
     *三餐后正常区间
     */
    private float[] standArr2 = {3.9f, 7.7f};

    /**
     * 33距离的高度
     */
    private float space33;

    /**各列之间的间距及首列的边距*/
    private float spaceX, spaceX1;

    /**
     * 每个月数据集合
     */
    private HashMap<String, List<CustArchiveValueOld>> monthBeanMap;
    public MonthTrendChartView(Context context) {
        this(context, null);
    }

    public MonthTrendChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes are read before the paints are created; colours and stroke widths are set on each
     * draw, so the paints carry only style here.
     */
    public MonthTrendChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrsValues(context, attrs);
        initPaint();
    }

    /**设置两个标准*/
    public void setStandard(FBGIndicatorStandard standard1, PBGIndicatorStandard standard2) {
        // Each array must hold at least a lower bound at [0] and an upper bound at [1], because
        // onDraw indexes both directly and standArr2[1] divides the y scale. A null standard
        // leaves the previous array in place, and a null or empty array falls back to 3.9–6.1 or
        // 3.9–7.7. Nothing here calls invalidate, so a new range shows only on the next redraw.
        this.standard1 = standard1;
        this.standard2 = standard2;
        if(standard1 != null) {
            standArr1 = standard1.getStard_arr();
        }
        if(standard2 != null) {
            standArr2 = standard2.getStard_arr();
        }

        if(standArr1 == null || standArr1.length == 0) {
            standArr1 = new float[]{3.9f, 6.1f};
        }

        if(standArr2 == null || standArr2.length == 0) {
            standArr2 = new float[]{3.9f, 7.7f};
        }
    }

    /**设置当月的数据*/
    public void setMonthBeanMap(HashMap<String, List<CustArchiveValueOld>> monthBeanMap) {
        // Keys are the codes listed in drawCirclePoint, and invalidate schedules onDraw so the
        // dots reflect the new map.
        this.monthBeanMap = monthBeanMap;
        invalidate();
    }

    private void getAttrsValues(Context context, AttributeSet attrs) {
        //适配：
        lineWidth = FitScreenUtil.getAutoSize(1, "height");
        // Keeps strokes at least one pixel wide when the scaled size comes out below that.
        if (lineWidth <= 1) lineWidth = 1;
        txtSpa_X = FitScreenUtil.getAutoSize(15, "height");
        textColor = getResources().getColor(R.color.textColor_gray1);
        textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_38px), "height");

        txtXAreaHeight = FitScreenUtil.getAutoSize(60, "height");
        radius = FitScreenUtil.getAutoSize(15, "height");
        radius1 = FitScreenUtil.getAutoSize(10, "height");
        txtSpa_Y = FitScreenUtil.getAutoSize(10, "height");
        txtYAreaWidth = FitScreenUtil.getAutoSize(100, "height");
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        baggroundPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        baggroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        //33占到的高度
        space33 = height * (780 - 370 - 205.0f) / 780;
        // normalHeight spans values from 0 up to standArr2[1], and space33 spans standArr2[1] up
        // to 33. With height 780 they are 410 px and 205 px, which leaves 165 px for the x labels
        // and for values above 33.
        normalHeight = height * 410.0f / 780;
        //三餐的间隔
        spaceX = (width - txtYAreaWidth) * 160/980.0f;
        // Five gaps of spaceX separate the six columns, and spaceX1 centres them. For example, a
        // plot width (width - txtYAreaWidth) of 980 gives spaceX 160, a column span of 800 and
        // spaceX1 90 on each side.
        spaceX1 = (width - txtYAreaWidth - spaceX * 5) * 0.5f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The bands are filled first so that the reference lines, grid and dots drawn after them
        // stay on top.
        canvasNormalAreaColor(canvas);

        /**
         * 以空腹为标准画出参考线
         */
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey3));
        // getYDistance maps a larger value to a smaller y, and each line runs from the y axis to
        // the right edge.
        for(float fv : standArr1){
            float startY = getYDistance(fv);
            canvas.drawLine(txtYAreaWidth, startY, width, startY, linePaint);
        }


        /**
         * 以餐后为标准画出参考线
         */
        for(float fv : standArr2){
            // Skips a post-meal bound equal to a fasting bound, so a shared value such as the
            // default 3.9 gets one line, not two.
            if(fv == standArr1[0] || fv == standArr1[1]) {
               continue;
            }
            float startY = getYDistance(fv);
            canvas.drawLine(txtYAreaWidth, startY, width, startY, linePaint);

        }

        //画33处线，单独画
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.lineBroken_red1));
        // This line sits at the top of space33, which is exactly where getYPoint maps 33.0.
        canvas.drawLine(txtYAreaWidth, height - txtXAreaHeight - normalHeight - space33, width, height - txtXAreaHeight - normalHeight - space33, linePaint);

        //画每个参数的柱线
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey));
        // One grid line is drawn at the first column and five more follow, one per column, all
        // stopping at the x axis.
        canvas.drawLine(txtYAreaWidth + spaceX1, 0, txtYAreaWidth + spaceX1, height - txtXAreaHeight, linePaint);
        for(int i = 0; i< 5; i++) {
            canvas.drawLine(txtYAreaWidth + spaceX1 + spaceX * (i + 1), 0, txtYAreaWidth + spaceX1 + spaceX * (i + 1), height - txtXAreaHeight, linePaint);
        }

        //x轴
        canvasXAxis(canvas);

        //y轴
        canvasYAxis(canvas);

        //散点
        this.drawCirclePoint(canvas);

    }

    /**
     * 绘制x轴
     * @param canvas
     */
    private void canvasXAxis(Canvas canvas) {
        //线：
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        // Raised by lineWidth so the double-width stroke stays above the label area.
        canvas.drawLine(txtYAreaWidth, height - txtXAreaHeight - lineWidth, width, height - txtXAreaHeight - lineWidth, linePaint);

        //画字：
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Ascent is negative, so this baseline puts the top of each label txtSpa_X below the axis.
        float baseLine = -1.0f * textPaint.getFontMetrics().ascent;
        String[] array = {"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后"};
        for(int i = 0; i< array.length; i++) {
            float txtLen = textPaint.measureText(array[i]);
            // Label i is centred on column i, the same cx that drawCirclePoint uses for the dots
            // of code i.
            canvas.drawText(array[i], txtYAreaWidth + spaceX1 + spaceX * i - 0.5f * txtLen, height - txtXAreaHeight + txtSpa_X + baseLine, textPaint);
        }
    }

    private void canvasNormalAreaColor(Canvas canvas) {
        //空腹正常区间
        baggroundPaint.setColor(getResources().getColor(R.color.circle_cyan));
        // The top edge uses the upper bound because higher values map to smaller y.
        canvas.drawRect(txtYAreaWidth, getYDistance(standArr1[1]), width, getYDistance(standArr1[0]), baggroundPaint);


        //餐后正常区间
        baggroundPaint.setColor(getResources().getColor(R.color.line_purple));
        canvas.drawRect(txtYAreaWidth, getYDistance(standArr2[1]), width, getYDistance(standArr2[0]), baggroundPaint);
        //空腹 - 餐后之间的区间
        baggroundPaint.setColor(getResources().getColor(R.color.line_purple2));
        // Spans from the y of standArr1[1] to the y of standArr2[0] and is painted last, so it
        // covers the earlier fills where they overlap.
        canvas.drawRect(txtYAreaWidth, getYDistance(standArr1[1]), width, getYDistance(standArr2[0]), baggroundPaint);
    }

    private void canvasYAxis(Canvas canvas) {

        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        canvas.drawLine(txtYAreaWidth, 0, txtYAreaWidth, height - txtXAreaHeight,
                linePaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset that centres text vertically on a y coordinate; with ascent -30 and descent 8 it
        // is 19 - 8 = 11.
        float baseLine_middle = 0.5f * (fontMetrics.descent - fontMetrics.ascent) - fontMetrics.descent;
        float len;
        String startVal ;
        //画33
        len = textPaint.measureText("33.0");
        // Right-aligned so the label ends txtSpa_Y left of the axis, level with the red 33 line.
        canvas.drawText("33.0", txtYAreaWidth - txtSpa_Y - len,
                height - txtXAreaHeight - normalHeight - space33 + baseLine_middle , textPaint);

        //画其他的值：空腹
        for(float fv : standArr1) {
            float yHeight = getYDistance(fv);
            // String concatenation prints the float as Java formats it, so 3.9f becomes 3.9.
            startVal = "" + fv;
            len = textPaint.measureText(startVal);
            canvas.drawText(startVal, txtYAreaWidth - txtSpa_Y - len, yHeight  + baseLine_middle, textPaint);
        }

        /**
         * 画餐后标准值（与空腹重复的不画）
         */
        for(float fv : standArr2){
            // Uses the same duplicate rule as the reference lines, so each drawn line has exactly
            // one label.
            if(fv == standArr1[0] || fv == standArr1[1]) {
                continue;
            }
            float yHeight = getYDistance(fv);
            startVal = "" + fv;
            len = textPaint.measureText(startVal);
            canvas.drawText(startVal, txtYAreaWidth - txtSpa_Y - len, yHeight  + baseLine_middle, textPaint);
        }

    }

    private void drawCirclePoint(Canvas canvas) {
        // With no data, no dots are drawn, but the bands and axes still show.
        if(monthBeanMap == null || monthBeanMap.size() == 0) return;
        // The index of a code is its column, so this order must match the label order in
        // canvasXAxis; codes absent from the map are skipped.
        String[] codes =  {"AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082"};
        for(int i = 0; i< codes.length; i++) {
            List<CustArchiveValueOld> valueOldList = monthBeanMap.get(codes[i]);
            if(valueOldList == null || valueOldList.size() == 0) {
                continue;
            }
            for(CustArchiveValueOld bean : valueOldList) {
                if(bean == null) continue;
                String value = bean.getValue();
                if(TextUtils.isEmpty(value)) continue;
                // A value that is not a number makes parseFloat throw NumberFormatException out of
                // onDraw.
                Float myValue = Float.parseFloat(value);
                float cy = getYPoint(myValue);

                float cx = txtYAreaWidth + spaceX1 + spaceX * i;
                int valueLevel = getValueLevel(value, codes[i]);
                // Levels 1 and 3 are drawn as rings, a coloured circle of radius covered by a
                // white circle of radius1; levels 2 and 4 are solid dots.
                if(valueLevel == 1) {
                    //空心点：
                    circlePaint.setColor(getResources().getColor(R.color.line_blue2));
                    canvas.drawCircle(cx, cy, radius, circlePaint);

                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius1, circlePaint);
                } else if(valueLevel == 2) {
                    //实心点：
                    circlePaint.setColor(getResources().getColor(R.color.lineBroken_blue));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                } else if(valueLevel == 3) {
                    //空心点：
                    circlePaint.setColor(getResources().getColor(R.color.report_details_most_high1));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius1, circlePaint);
                } else {
                    //实心点：
                    circlePaint.setColor(getResources().getColor(R.color.circlePurple1));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }
            }
        }
    }

    /**
     * 参数及当前值跟标准的关系
     * @param myValue
     * @return 1 = 餐前达标；2 = 餐前未达标；3 = 餐后达标；4 = 餐后未达标
     */
    private int getValueLevel(String myValue, String code) {
        // An empty result, from a null standard or an unlisted code, never equals the met-range
        // text, so it yields level 2 or 4. An unlisted code keeps beforeDiet true and yields level
        // 2.
        String result = "";
        boolean beforeDiet = true;
        // Codes at columns 0, 2 and 4 of drawCirclePoint are checked against standard1, and those
        // at columns 1, 3 and 5 against standard2.
        if("AI-00000079".equals(code) || "AI-00000083".equals
                (code) || "AI-00000084".equals(code)) {
            beforeDiet = true;
            if(standard1 != null) {
                result = standard1.getRelust(myValue);
            }
        } else if("AI-00000080".equals(code) || "AI-00000081".equals
                (code) || "AI-00000082".equals(code)) {
            beforeDiet = false;
            if(standard2 != null) {
                result = standard2.getRelust(myValue);
            }
        }

        int level;
        if(beforeDiet) {
            //空腹：
            if("达标".equals(result)) {
                level = 1;
            } else {
                level = 2;
            }
        } else {
            //餐后:
            if("达标".equals(result)) {
                level = 3;
            } else {
                level = 4;
            }
        }

        return level;
    }

    /**
     * 正常区域内数值对应的纵坐标（线性）
     * @param fv
     * @return
     */
    private float getYDistance(float fv) {
        // Linear from 0 at the x axis to standArr2[1] at the top of normalHeight. For example,
        // height 780, txtXAreaHeight 60, normalHeight 410 and an upper bound of 7.7 put 3.9 at 720
        // - 207.7 = 512.3.
        return height - txtXAreaHeight - normalHeight * fv/standArr2[1];
    }

    private float getYPoint(float value) {
        // Three linear pieces. Values up to standArr2[1] use getYDistance. Values up to 33 spread
        // across space33, so with the numbers above 20 gives 310 - 12.3 × 205 / 25.3 ≈ 210.3.
        // Values above 33 scale from the 33 line toward y 0, which is reached at 60; anything
        // larger lands above the top edge.
        return value <= standArr2[1] ? getYDistance(value) : value <= 33.0f ? (height - txtXAreaHeight - normalHeight - (value - standArr2[1]) * space33 / (33.0f - standArr2[1])) :
                ((height - txtXAreaHeight - normalHeight - space33) * (1.0f - (value - 33.0f)/ 27.0f));
    }
}
