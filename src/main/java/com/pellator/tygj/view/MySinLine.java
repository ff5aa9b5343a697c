/*
 * Draws five centered sine curves that shift with each nextPhase call and whose height follows
 * that call's offset. onDraw moves the origin to the view center and builds one path per wave, one
 * pixel at a time from the left edge to the right edge. Each wave takes its own entry from the
 * parallel width, alpha, amplitude and phase arrays.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.pellator.tygj.R;

public class MySinLine extends View {
    /**
     * With period 3, the sine argument goes through three full turns between the left and right
     * edges.
     */
    private float period = 3;
    private int width = 0;
    private int height = 0;
    private float midWidth = 0;
    private float midHeight = 0;
    private Paint paint = null;
    private float[] waveWidth = {3, 2, 2, 1, 1};
    private float[] waveAlpha = {1f, 0.8f, 0.6f, 0.4f, 0.2f};
    /**
     * Indexed alongside the arrays above by wave number, using waveWidth.length; a negative entry
     * draws that wave upside down.
     */
    private float[] waveAmplitude = {1, 0.7f, 0.4f, 0.1f, -0.2f};
    private int[] wavePhase = {0, 6, -9, 15, -21};
    private float phase = 0;
    private float scale = 0;

    public MySinLine(Context context) {
        super(context);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // Only this constructor rescales the widths, to density times half the base value; for
        // example, 3 at density 2 stays 3.
        for (int i = 0; i < waveWidth.length; i++)
            waveWidth[i] = waveWidth[i] * density / 2f;
    }

    public MySinLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MySinLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void nextPhase(float offset){
        phase = phase  - offset;
        // Height follows the size of this step, not the accumulated phase: an offset of 15 gives
        // 0.5, and 30 or more gives 1.
        scale = offset/30;
        if(scale>=1){
            scale  = 1;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        midWidth = width / 2f;
        midHeight = height / 2f;
        canvas.translate(midWidth, midHeight);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.lineBroken_blue));

        Path sinPath = new Path();

        for (int i = 0; i < waveWidth.length; i++) {
            paint.setStrokeWidth(waveWidth[i]);
            paint.setAlpha((int) (waveAlpha[i] * 255f));
            sinPath.reset();
            float x, y = 0;
            sinPath.moveTo(-midWidth, 0);
            for (x = -midWidth; x < midWidth; x += 1f) {
                // This envelope pins both ends to zero and peaks at the center; at x = midWidth/2
                // it is 0.75.
                double amplitude = 1.0f - Math.pow(1f / midWidth * x, 2);
                double factor = Math.sin(Math.PI * 2f * period * ((phase + x + wavePhase[i]) / width));
                // Before any nextPhase call, scale is 0 and h is -3, so the waves show as a ripple
                // at most 3 pixels high.
                float h = midHeight * scale - 3;
                y = (float) (h * factor * amplitude * waveAmplitude[i]);
                sinPath.lineTo(x, y);
            }
            canvas.drawPath(sinPath, paint);
        }
        canvas.save();
        canvas.restore();
    }
}
