/*
 * Draws a bar chart of monthly numeric values over a shaded standard band, with the view's width
 * set by the number of bars. setMyData stores a map from month keys to value strings and sorts the
 * keys numerically into monthList. initSize turns the bar count into the width that onMeasure
 * reports, while the height comes from the parent. onDraw paints labels, band, bars and axis in
 * that order, using getCX for columns and getMyY for values. A bar below the lower standard value
 * is drawn entirely in red, and every other bar uses the base colour.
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
import com.pellator.tygj.util.FitScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BFHDLChartView extends View {


    private int barWidth;//柱子的宽度
    private int barSpace;//柱子间隔
    private int firstSpace;//第一个柱子左侧间距
    private int lastSpace;//最后一个柱子的末端间距
    public int topSpace;//上下预留空间
    /**
     * Pixel height that values from zero to maxValue take above the X axis. The remaining height
     * below topSpace covers values from maxValue to beyondValue.
     */
    public int maxValueH;//最大值的实际高度
    public int bottomSpace;//底部空间（包括X轴坐标轴和 文字）
    public int textSize;//文字大小
    public int textSpace;//文字控件上下间距

    public int lineWidth;//线的粗细

    /**
     * Set by initSize from the month count rather than by measurement.
     */
    public int width;//实际宽
    public int height;//实际高

    /**
     * Defaults used until setStandVa is called. getMyY divides by beyondValue - maxValue, so
     * beyondValue must exceed maxValue.
     */
    private float maxValue = 2.2f;//正常值上线
    private float beyondValue = 10;//超过了多少不再增长了
    private float[] standVa = new float[]{1.0f, 2.0f};//标准值 最小 ，最大

    private Paint linePaint;
    public TextPaint textPaint;

    private List<String> monthList;//月份数组
    /**
     * Month key to value string. Non-empty values are parsed as floats in drawBar, so they must be
     * numeric.
     */
    private Map<String, String> mapData;

    public BFHDLChartView(Context context) {
        this(context, null);
    }

    public BFHDLChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BFHDLChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize();
        initPaint();
    }


    //这个是传入的形式
    public void setStandVa(float[] standVa, float maxValue, float beyondValue) {
        this.maxValue = maxValue;
        this.beyondValue = beyondValue;
        // Falls back to the defaults when fewer than two bounds are given, since indices 0 and 1
        // are read when drawing. The width is unaffected, so redrawing is enough.
        if (standVa == null || standVa.length < 2)
            standVa = new float[]{1.0f, 2.0f};
        this.standVa = standVa;
        invalidate();
    }

    public void setMyData(Map<String, String> data) {
        mapData = data;
        if (monthList == null)
            monthList = new ArrayList<>();
        else
            monthList.clear();
        // For null or empty data, the twelve default months become the labels, and drawBar draws
        // nothing.
        if (data == null || data.size() == 0) {
            monthList = getMonthList();
        } else {
            for (String st : data.keySet()) {
                monthList.add(st);
            }
            // Numeric order, so "2" comes before "10". A non-integer key throws
            // NumberFormatException during the sort.
            Collections.sort(monthList, itemComparator);
        }
        // A different month count changes the width, so sizes are recomputed and layout is
        // requested again.
        initSize();
        requestLayout();
        invalidate();
    }

    /**
     * Scales the design sizes to the screen, then sets width = bars*barWidth + gaps*barSpace +
     * firstSpace + lastSpace. For twelve unscaled months this is 2670.
     */
    private void initSize() {
        topSpace = (int) FitScreenUtil.getAutoSize(40, "height");
        bottomSpace = (int) FitScreenUtil.getAutoSize(60, "height");
        textSpace = (int) FitScreenUtil.getAutoSize(20, "height");
        maxValueH = (int) FitScreenUtil.getAutoSize(240, "height");
        barWidth = (int) FitScreenUtil.getAutoSize(100, "height");
        barSpace = (int) FitScreenUtil.getAutoSize(120, "height");
        firstSpace = (int) FitScreenUtil.getAutoSize(80, "height");
        lastSpace = (int) FitScreenUtil.getAutoSize(70, "height");
        textSize = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_38px), "height");
        lineWidth = (int) FitScreenUtil.getAutoSize(1, "height");
        if (lineWidth <= 1)
            lineWidth = 1;
        if (monthList == null)
            monthList = getMonthList();
        width = monthList.size() * barWidth + (monthList.size() - 1) * barSpace + firstSpace + lastSpace;
    }

    //月份数据
    private List<String> getMonthList() {
        List<String> monthList = new ArrayList<>();
        String[] month = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        Collections.addAll(monthList, month);
        return monthList;
    }

    private void initPaint() {

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is always the computed width. Height is the spec size regardless of
        // mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽由柱子数量计算，高取测量值
        height = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    /**
     * The bars are drawn after the band so they cover it. The thick axis is drawn last, over the
     * bar bottoms.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        //绘制文字
        drawXTxt(canvas);

        //绘制标准值范围
        drawRange(canvas);

        //绘制柱子
        drawBar(canvas);

        //为了减少 柱子间隙盖住  X轴
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(this.getResources().getColor(R.color.line_black1));
        // The stroke is 2*lineWidth wide, centred lineWidth above the axis, so it ends exactly at
        // the axis line.
        canvas.drawLine(0, height - bottomSpace - lineWidth, width, height - bottomSpace - lineWidth, linePaint);

    }

    /**
     * 绘制标准值范围
     */
    private void drawRange(Canvas canvas) {


        float yMin = getMyY(standVa[0]);
        float yMax = getMyY(standVa[1]);
        // FILL stays set on the shared paint. The later lines and bars depend only on their stroke
        // width.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(this.getResources().getColor(R.color.line_blue5));
        canvas.drawRect(0, yMax, width, yMin, linePaint);

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(this.getResources().getColor(R.color.line_grey3));
        canvas.drawLine(0, yMin, width, yMin, linePaint);
        canvas.drawLine(0, yMax, width, yMax, linePaint);

        float yMaxV = getMyY(maxValue);//取值最高界限
        canvas.drawLine(0, yMaxV, width, yMaxV, linePaint);

    }

    /**
     * 绘制柱子
     */
    private void drawBar(Canvas canvas) {
        if (monthList.size() == 0 || mapData == null || mapData.size() == 0)
            return;


        // Bars are drawn as lines as thick as barWidth, from the value's y down to the axis.
        linePaint.setStrokeWidth(barWidth);
        for (int i = 0; i < monthList.size(); i++) {
            String dVaot = mapData.get(monthList.get(i));
            // An empty or missing value skips that month's bar and label.
            if (TextUtils.isEmpty(dVaot))
                continue;
            float va = Float.parseFloat(dVaot);
            // Only values under the lower standard turn the bar and its label red. Values above
            // the upper standard keep the base colour.
            if (va < standVa[0]) {
                float cX = getCX(i);
                float cY = getMyY(va);
                linePaint.setColor(this.getResources().getColor(R.color.lineBroken_red));
                canvas.drawLine(cX, cY, cX, height - bottomSpace, linePaint);
                //绘制具体数值
                float txtW = textPaint.measureText(va + "");
                textPaint.setColor(this.getResources().getColor(R.color.lineBroken_red));
                // Subtracting the descent from cY puts the text just above the bar top. The float
                // string form shows 1 as 1.0.
                canvas.drawText(va + "", cX - (txtW / 2), cY - textPaint.getFontMetrics().descent, textPaint);
            } else {

                float cX = getCX(i);
                float cY = getMyY(va);//最高点Y的值
                linePaint.setColor(this.getResources().getColor(R.color.report_details_heredity));
                canvas.drawLine(cX, cY, cX, height - bottomSpace, linePaint);
                //绘制具体数值
                float txtW = textPaint.measureText(va + "");
                textPaint.setColor(this.getResources().getColor(R.color.report_details_heredity));
                canvas.drawText(va + "", cX - (txtW / 2), cY - textPaint.getFontMetrics().descent, textPaint);

            }


        }

    }

    //绘制X轴文本
    private void drawXTxt(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //绘制X轴坐标
        textPaint.setColor(this.getResources().getColor(R.color.textColor_gray1));
        for (int i = 0; i < monthList.size(); i++) {
            float strLe = textPaint.measureText(monthList.get(i) + "月");
            float cX = getCX(i);
            // The ascent is negative, so this baseline hangs each centred label just below the
            // axis.
            canvas.drawText(monthList.get(i) + "月", cX - (strLe / 2), height - bottomSpace - fontMetrics.ascent, textPaint);
        }

    }

    //根据数值算Y的值
    private float getMyY(float value) {
        // With defaults maxValue 2.2 and beyondValue 10, value 1.1 rises maxValueH/2 above the
        // axis. Value 6.1, halfway from 2.2 to 10, rises maxValueH + beyondH/2, and value 10
        // reaches y = topSpace.
        float y;
        if (value > maxValue) {
            //分成两部分，0到maxValue占用maxValueH的空间，maxValue到beyondValue占剩下的高度<在这个区间按比例分配>
            int beyondH = height - bottomSpace - maxValueH - topSpace;//剩余部分
            y = height - bottomSpace - maxValueH - (value - maxValue) * beyondH / (beyondValue - maxValue);
        } else {
            y = height - bottomSpace - maxValueH * (value / maxValue);
        }
        return y;
    }

    //中间点X值计算
    private float getCX(int index) {
        // Simplifies to firstSpace + index*(barWidth + barSpace) + barWidth/2, with integer
        // halving. Unscaled, index 0 gives 130 and index 1 gives 350.
        return firstSpace + barWidth * (index + 1) + (barSpace) * index - barWidth / 2;
    }



    private Comparator<String> itemComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return Integer.parseInt(o1) - Integer.parseInt(o2);
        }
    };
}
