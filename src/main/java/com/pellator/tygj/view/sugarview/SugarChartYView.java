/*
 * Draws only the y axis of a blood-glucose chart: a vertical line at the right edge plus the 33.0
 * label and the range-bound labels. It uses the same scale as the chart except that values are
 * measured up from the bottom edge, since there is no x label area. setStandard must supply both
 * standards before the first draw, because standArr1 and standArr2 start null and onDraw loops
 * over both.
 */
package com.pellator.tygj.view.sugarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

/**
 * @Description 血糖折线图Y轴时单独出来的，是为了在ListView中使得Y轴滑动时固定不动，跟X轴保持同步
 */
public class SugarChartYView extends View{
    /**
     * Set in onMeasure; every label position is derived from them.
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
     * Y轴文字
     */
    private float txtSpa_Y;

    /**
     * 正常区域的高度
     */

    private float normalHeight;

    private TextPaint textPaint;
    /**
     * 线条画笔
     */
    private Paint linePaint;

    private FBGIndicatorStandard standard1;
    private PBGIndicatorStandard standard2;

    /**
     * 空腹正常区间
     */
    private float[] standArr1;

    /**
     *三餐后正常区间
     */
    private float[] standArr2;

    /**
     * 33距离的高度
     */
    private float space33;
    
    public SugarChartYView(Context context) {
        this(context, null);
    }

    public SugarChartYView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SugarChartYView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrsValues(context, attrs);
        initPaint();
    }

    /**设置两个标准*/
    public void setStandard(FBGIndicatorStandard standard1, PBGIndicatorStandard standard2) {
        this.standard1 = standard1;
        this.standard2 = standard2;
        // A null standard leaves its array unchanged, and there is no fallback range. Each array
        // also needs entries at [0] and [1], which onDraw and getYDistance index directly.
        if(standard1 != null) {
            standArr1 = standard1.getStard_arr();
        }
        if(standard2 != null) {
            standArr2 = standard2.getStard_arr();
        }
    }

    private void getAttrsValues(Context context, AttributeSet attrs) {
        //适配：
        lineWidth = FitScreenUtil.getAutoSize(1, "height");
        // Keeps strokes at least one pixel wide when the scaled size comes out below that.
        if (lineWidth <= 1) lineWidth = 1;
        textColor = getResources().getColor(R.color.textColor_gray1);
        textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_38px), "height");

        txtSpa_Y = FitScreenUtil.getAutoSize(10, "height");
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        //33占到的高度
        space33 = height * 0.278f;
        // Both are fractions of the full height; height 1000 gives normalHeight 570 and space33
        // 278, which puts the 33.0 label at y 152.
        normalHeight = height * 0.570f;

    }


    @Override
    protected void onDraw(Canvas canvas) {

        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        // Inset by lineWidth so the double-width stroke is not clipped at the right edge.
        canvas.drawLine(width - lineWidth, 0, width - lineWidth, height, linePaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset that centres each label vertically on its value's y.
        float baseLine_middle = 0.5f * (fontMetrics.descent - fontMetrics.ascent) - fontMetrics.descent;
        float len;
        String startVal ;
        //画33
        len = textPaint.measureText("33.0");
        // Right-aligned so every label ends txtSpa_Y left of the axis line.
        canvas.drawText("33.0", width - txtSpa_Y - len,
                height - normalHeight - space33 + baseLine_middle , textPaint);

        //画其他的值：空腹
        for(float fv : standArr1) {
            float yHeight = getYDistance(fv);
            startVal = "" + fv;
            len = textPaint.measureText(startVal);
            canvas.drawText(startVal, width - txtSpa_Y - len, yHeight  + baseLine_middle, textPaint);
        }

        /**
         * 画餐后标准值（与空腹重复的不画）
         */
        for(float fv : standArr2){
            // Skips a post-meal bound equal to a fasting bound, so a shared value such as 3.9 is
            // labelled once.
            if(fv == standArr1[0] || fv == standArr1[1]) {
                continue;
            }
            float yHeight = getYDistance(fv);
            startVal = "" + fv;
            len = textPaint.measureText(startVal);
            canvas.drawText(startVal, width - txtSpa_Y - len, yHeight  + baseLine_middle, textPaint);

        }
    }

    /**
     * 正常区域内数值对应的纵坐标（线性）
     * @param fv
     * @return
     */
    private float getYDistance(float fv) {
        // Linear from 0 at the bottom edge to standArr2[1] at height - normalHeight; with height
        // 1000 and an upper bound of 7.7, 3.9 lands at 1000 - 288.7 = 711.3.
        return height -  normalHeight * fv/standArr2[1];
    }
}
