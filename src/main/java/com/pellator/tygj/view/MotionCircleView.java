/*
 * Draws a stroked arc whose sweep angle is current degrees, 120 by default. The arc is shaded with
 * a sweep gradient from blue to purple around the view centre. The canvas is turned 90 degrees, so
 * the arc starts at the bottom and runs clockwise. setCurrent changes the angle and redraws.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class MotionCircleView extends View {
    private Paint mPaint;
    private float current=120;
    /**
     * The stroke width, scaled by the layout width factor; it also sets the inset of the arc's
     * bounds.
     */
    private float arc_width = 7 * 2 * AutoLayoutConifg.getInstance().getWidthVar();
    private int max_circle_angle=340;

    public MotionCircleView(Context context) {
        super(context);
        setPaint();
    }

    public MotionCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke plus one width unit, so the stroke stays inside
        // the view. With a width factor of 1, the stroke is 14 and the inset is 7 + 1 = 8.
        float center = arc_width / 2;
        center += AutoLayoutConifg.getInstance().getWidthVar();
        RectF rectF = new RectF(center, center, getWidth() - center, getHeight() - center);
        // Turning the canvas 90 degrees about the centre moves angle 0 from the right to the
        // bottom. The matching turn back at the end keeps later drawing unaffected.
        canvas.rotate(90, getWidth()/2,  getHeight()/2);
        int[] circle_color = {Color.parseColor("#03b8ff"),Color.parseColor("#8003ff")};
        float center_f = current / 360f;
        // 第一个参数是中心点的x坐标，第二个参数是y坐标，第三个参数是颜色数组corlors，第四个position，它的取值范围是0到1。
        // 这个position决定着每种颜色所在的位置
        // 你可以传递null，如果传递null就表示所有的颜色都在同一个位置平均分布
        SweepGradient shader = new SweepGradient(getWidth()/2, getHeight()/2, circle_color, new float[]{0,1});
        // With positions 0 and 1, the colour changes over the full circle from the turned zero
        // angle, so a short arc shows only the start of the blue-to-purple range.
        mPaint.setShader(shader);
        canvas.drawArc(rectF, 0, current, false, mPaint);
        canvas.rotate(-90, getWidth()/2,  getHeight()/2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置圆弧扫过的角度
     *
     * @param current
     */
    public void setCurrent(int current) {
        // The value is in degrees, measured clockwise from the bottom of the view.
        this.current = current;
        invalidate();
    }

    private void setPaint() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(arc_width);
    }
}
