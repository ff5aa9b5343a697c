/*
 * Fills the lower half of a circle of radius R, centred at (R, marginTop), from its bottom edge up
 * to heigh pixels, one gradient-shaded horizontal line per pixel row. A setWidth overload must run
 * first, because it sets R, the width and the half-height, and heigh is derived from R. The height
 * and shelf setters then only change heigh and redraw.
 */
package com.pellator.tygj.view.GTBlurryEstimateView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

/**
 * 功能:半圆渐变填充的进度显示控件
 *
 */
public class WaveView extends View {

    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();

    /**
     * Box of the half-disc; its height is always half its width.
     */
    private float viewWidth = 0;
    private float viewHeight = 0;
    private float marginTop = 0;
    /**
     * Fill height in pixels, measured up from the half-disc's bottom.
     */
    float heigh = 0;
    float R = 0;

    private double hState = 10;
    /**
     * Fill fraction of R, kept so setWidth can rescale heigh when R changes.
     */
    private double vState = 1;

    private int startColor = Color.parseColor("#ff0660c6");
    private int endColor = Color.parseColor("#ffb11eba");
    private int colors[] = new int[] { Color.parseColor("#ffb11eba"), Color.parseColor("#ff0660c6") };
    private LinearGradient lg = null;

    private Context context;
    private int lastY;
    private int shelves = 1 ;
    public WaveView(Context context) {
        super(context);
        this.context = context;
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);


        float y_wai = marginTop;
        float x_wai = 0;
        float endX_wai = R * 2;
        float centerY = marginTop;

        while (y_wai <= R + centerY) {
            canvas.drawLine( x_wai, y_wai, endX_wai, y_wai, paint);
            y_wai += 1;
            x_wai = (int) -Math.sqrt(R * R - Math.pow(y_wai - centerY, 2)) + R;
            endX_wai = (int) Math.sqrt(R * R - Math.pow(y_wai - centerY, 2)) + R;
        }

        // Starts heigh rows above the bottom; the first pass draws a zero-length line at x=0
        // before the row ends are computed.
        float y = R + centerY - heigh;
        float x = 0;
        float endX = 0;
        // Diagonal gradient from colors[0] at the box's top-left to colors[1] at its bottom-right,
        // clamped outside.
        lg = new LinearGradient(0, marginTop, viewWidth, viewHeight, colors, null, Shader.TileMode.CLAMP);

        while (y <= R + centerY) {
            paint.setColor(Color.RED);
            paint.setShader(lg);
            canvas.drawLine( x, y, endX, y, paint);
            y +=  1;
            // Row ends come from the circle equation: a half-chord of sqrt(R² - dy²) on each side
            // of x = R.
            x = (float) -Math.sqrt(R * R - Math.pow(y - centerY, 2)) + R;
            endX = (float) Math.sqrt(R * R - Math.pow(y - centerY, 2)) + R;
        }



    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setShelves(int num){
        // 5 wraps to 1, and each shelf adds R/5; e.g. R 100 and num 3 give 60.
        if(num==5)
            num=1;
        shelves = num;
        heigh = R/5*num;
        invalidate();
    }



    public void setHeight(int move,int num){
        double d_move = new Double(move);
        double d_num = new Double(num);
        double d_r =new Double(R);
        // Fill shrinks as move grows; e.g. move 1, num 4, R 100 give 75 pixels.
        heigh = (int)((d_num-d_move)/d_num *d_r);
        invalidate();
    }

    public void setHeight(double state){
        // A fraction of exactly 1 is mapped to 0, so it shows no fill.
        if(state ==1){
            state=0;
        }
        vState = state;
        heigh = (float) (R * vState);
        invalidate();
    }

    public void setWidth(int state,float space){
        hState = state;
        // Width is state units of space, and R is half of it; e.g. 10 × 20 gives width 200 and R
        // 100, with heigh rescaled from vState.
        viewWidth = (float) (hState * space);
        viewHeight = viewWidth / 2;
        R = viewWidth / 2;
        heigh = (float) (R*vState);

        invalidate();
    }

    public void setWidth(int w){
        viewWidth = w;
        viewHeight = viewWidth / 2;
        R = viewWidth / 2;
        heigh = (float) (R*vState);

        invalidate();
    }

    public void setMarginTop(float t){
        // Offset is five scaled height units per unit of t.
        marginTop =5*HEIGHT_VAR*t;
        invalidate();
    }

}
