/*
 * Draws a horizontal bar whose filled length is schedule divided by target, as a share of the view
 * width. The bar is a rounded rectangle shaded left to right with a gradient between two colours,
 * which come from XML attributes or the defaults. Callers pass the target and the current value to
 * setProgress, which stores them and triggers a redraw. onDraw then turns them into a pixel length
 * through getCurrentProgress and clamps that length between the view height and the view width.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;

import java.math.BigDecimal;

public class HorizontalProgressBarView extends View {

    /**
     * 直方图起始色
     */
    private int progress_start_color=DEFAULT_START_COLOR ;
    /**
     * 直方图终止色
     */
    private int progress_end_color =DEFAULT_END_COLOR;
    /**
     * 默认的起始色
     */
    private static final int DEFAULT_START_COLOR = 0xFF03B9FE;
    /**
     * 默认的终止色
     */
    private static final int DEFAULT_END_COLOR = 0xFF0189F2;

    public int target;
    /**
     * The current value; the filled share of the width is schedule / target.
     */
    private int schedule;

    public HorizontalProgressBarView(Context context) {
        super(context);
    }

    public HorizontalProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor reads attributes, so a bar created in code keeps the default
        // colours.
        obtainStyledAttributes(attrs);
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        // 获取自定义属性和默认值
        TypedArray ya = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        // Attribute indexes 0 and 1 are the start and end colours; when an attribute is missing,
        // its default is used.
        progress_start_color = ya.getColor(0, DEFAULT_START_COLOR);
        progress_end_color = ya.getColor(1, DEFAULT_END_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int percent = getCurrentProgress();

        // Raising the length to at least the height makes a tiny or zero value draw as a full
        // circle with the height/2 corner radius. For example, with height 20 and a computed
        // length of 5, the bar is drawn 20 wide.
        if(percent == 0 || percent < getHeight()) {
            percent = getHeight();
        }

        // A schedule larger than target is capped here, so the bar never runs past the right edge.
        if(percent > getWidth()) {
            percent = getWidth();
        }

        final Paint paint = new Paint();
        paint.setAntiAlias(true); //消除锯齿

        paint.setColor(Color.parseColor("#0189f2"));

        //绘制实心矩形
        Shader mShader = new LinearGradient(0, getHeight()/2, percent, getHeight()/2,
                new int[] { progress_start_color,  progress_end_color }, null, Shader.TileMode.REPEAT); 	    // 一个材质,打造出一个线性梯度沿著一条线。
        // The gradient runs from 0 to the clamped length, so the whole colour range always spans
        // the filled part, however long it is.
        paint.setShader(mShader);
        int height = getHeight();
        RectF rectF1 = new RectF();
        rectF1.left = 0;
        rectF1.right = percent;
        rectF1.top = 0;
        rectF1.bottom = height;
        // A corner radius of half the height gives both ends a semicircular shape.
        canvas.drawRoundRect(rectF1, height / 2, height / 2, paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * num is the total and schedule is the current value; invalidate schedules onDraw, which reads
     * both.
     */
    public void setProgress(int num,int schedule){
        target=num;
        this.schedule=schedule;
        invalidate();
    }

    /**
     * Returns 0 when target is 0, which avoids dividing by zero. Otherwise it returns
     * schedule*width/target. The product has scale 0, and divide(x, 2) uses rounding mode 2, which
     * rounds up. For example, schedule 1, width 300 and target 7 give 300/7 ≈ 42.86, which becomes
     * 43.
     */
    private int getCurrentProgress() {
        if(target == 0) {
            return 0;
        }
        BigDecimal temp1 = new BigDecimal(schedule);
        BigDecimal temp2 = new BigDecimal(getWidth());
        BigDecimal temp3 = new BigDecimal(target);
        BigDecimal temp4 = temp1.multiply(temp2).divide(temp3, 2);
        return temp4.intValue();
    }
}
