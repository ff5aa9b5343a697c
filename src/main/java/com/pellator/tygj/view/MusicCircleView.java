/*
 * Draws a progress arc for current out of total, sweeping up to 340 degrees with round caps. The
 * arc is shaded by a sweep gradient that is lighter blue at both ends of the circle and darker
 * blue at the progress fraction. The canvas is turned 180 degrees, so angle 0 points left, and the
 * arc starts 5 degrees past it. setCurrent takes long values, stores them as floats and redraws.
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

public class MusicCircleView extends View {
    private Paint mPaint;
    private float current = 0;
    private float total = 100;
    /**
     * The stroke width, scaled by the layout width factor; half of it insets the arc's bounds.
     */
    private float arc_width = 7 * 2 * AutoLayoutConifg.getInstance().getWidthVar();
    private int max_circle_angle=340;

    public MusicCircleView(Context context) {
        super(context);
        setPaint();
    }

    public MusicCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = arc_width / 2;
        // The bottom of the bounds is pulled in by a further two height units.
        RectF rectF = new RectF(center, center, getWidth() - center, getHeight() - center-2*AutoLayoutConifg.getInstance().getHeightVar());
        // Turning the canvas 180 degrees about the centre makes angle 0 point left; the matching
        // turn at the end restores the canvas.
        canvas.rotate(180, getWidth()/2,  getHeight()/2);
        int[] circle_color = {Color.parseColor("#0fbcfe"),Color.parseColor("#018edd"),Color.parseColor("#0fbcfe")};

        // The progress fraction; current 30 out of total 120 gives 0.25.
        float center_current=current / total;
        float maker=center_current;
        // 第一个参数是中心点的x坐标，第二个参数是y坐标，第三个参数是颜色数组corlors，第四个position，它的取值范围是0到1。
        // 这个position决定着每种颜色所在的位置
        // 你可以传递null，如果传递null就表示所有的颜色都在同一个位置平均分布
        SweepGradient shader = new SweepGradient(getWidth()/2, getHeight()/2, circle_color, new float[]{0,maker,1});
        mPaint.setShader(shader);
        // The sweep scales the fraction to 340 degrees; 0.25 gives 85 degrees, and full progress
        // ends at 345 degrees.
        float angle_current=center_current*max_circle_angle;
        // A zero sweep is raised to 1 degree, so the round cap still draws a dot at the start.
        if(angle_current==0){
            angle_current=1;
        }
        canvas.drawArc(rectF, 5,angle_current , false, mPaint);
        canvas.rotate(-180, getWidth()/2,  getHeight()/2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置当前进度和总进度
     *
     * @param current
     * @param total
     */
    public void setCurrent(long current, long total) {
        // Each long is turned into a float through its decimal string.
        this.current = Float.parseFloat(current+"") ;
        this.total = Float.parseFloat(total+"") ;
        invalidate();
    }

    private void setPaint() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(arc_width);
    }
}
