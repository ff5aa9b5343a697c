/*
 * Draws a row of vertically centred, pill-shaped bars whose heights are random on every draw, with
 * the random ceiling set from a voice amplitude passed to setHeight. setHeight turns the amplitude
 * into a clamped percentage and calls invalidate. onDraw then fits as many bars as the width
 * allows and colours each one by the sixth of the view height it reaches.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

import java.util.Random;

/**
 * 音频的波形图
 */

public class WavePointView extends View {
    /**
     * Screen scale factor read once from the AutoLayoutConifg singleton when the class loads; it
     * scales both the bar width and the gap between bars.
     */
    private static final float WIDTH_VAL = AutoLayoutConifg.getInstance().getWidthVar();

    private static final float HEIGHT_VAL = AutoLayoutConifg.getInstance().getHeightVar();
    private Paint paint;
    /**
     * Upper bound, as a percentage of the view height, for the random part of each bar; setHeight
     * keeps it in 10..90, so nextInt always gets a positive bound.
     */
    private int max = 10;
    private int viewHeight = 0;
    private int viewWidth = 0;
    //矩形宽度
    private float pWidth = WIDTH_VAL*20;
    //圆角(半圆)
    private float radius = pWidth / 2;
    /**
     * Overwritten for each bar in onDraw; color0 to color5 are the six height bands, from shortest
     * to tallest.
     */
    private int color = Color.parseColor("#C6F5DB");

    private int color0 = Color.parseColor("#C3F3D7");

    private int color1 = Color.parseColor("#96E9BA");

    private int color2 = Color.parseColor("#7BE2D0");

    private int color3 = Color.parseColor("#51D6DB");

    private int color4 = Color.parseColor("#18C3E7");

    private int color5 = Color.parseColor("#00A0E9");

    /**
     * 音频最大振幅值
     */
    private int voiceMax = 30;



    public WavePointView(Context context) {
        super(context);
    }

    public WavePointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WavePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    public void setHeight(int max) {
        // Amplitude as a percentage of voiceMax: 15 gives 15/30*100 = 50, 3 gives 10, and 40 gives
        // 133, which the check below clamps to 90.
        this.max = (int) (max/(float) voiceMax*100);
        if (this.max > 90){
            this.max = 90;
        }else if(this.max < 10){
            this.max = 10;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewHeight = getHeight();
        viewWidth = getWidth();

        paint = new Paint();
        paint.setAntiAlias(true);
        // A new Random on each draw, so every invalidate produces a different bar pattern.
        java.util.Random random = new Random();
        // Moving the origin to the vertical middle lets each bar span from -height/2 to height/2.
        canvas.translate(0, viewHeight / 2f);
        // Each bar takes its width plus a gap of five scaled units; the quotient is truncated, so
        // any leftover width on the right stays empty.
        int count = (int) ((viewWidth / (pWidth + WIDTH_VAL*5)));
        float hSpace = viewHeight / 6f;
        for (int i = 0; i < count; i++) {
            // 随机高度,上限随当前振幅比例变化
            float height = random.nextInt(max) / 100f * viewHeight + pWidth;
            // Bands are sixths of the view height: in a 600 px view a 250 px bar falls in 200..300
            // and gets color2, and any bar of 500 or more gets color5.
            if (height >= 0 && height < hSpace) {
                color = color0;
            } else if (height >= hSpace && height < 2 * hSpace) {
                color = color1;
            } else if (height >= 2 * hSpace && height < 3 * hSpace) {
                color = color2;
            } else if (height >= 3 * hSpace && height < 4 * hSpace) {
                color = color3;
            } else if (height >= 4 * hSpace && height < 5 * hSpace) {
                color = color4;
            } else {
                color = color5;
            }
            paint.setColor(color);
            float left = (pWidth + WIDTH_VAL*5) * i;
            float top = -(height / 2);
            float right = left + pWidth;
            float bottom = height / 2;
            RectF rectF = new RectF(left, top, right, bottom);
            // The radius is half the bar width, and bars are never shorter than that width, so
            // both ends are full semicircles.
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }

    }
}
