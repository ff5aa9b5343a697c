/*
 * Draws in three passes with one shared Paint: a full grey ring, then a coloured arc sweeping
 * clockwise from the top for the clamped progress, then the percentage text centred in the ring.
 * Sizes are raw pixels.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形百分比进度条（档案完成度）：灰色圆环上从顶部顺时针画出进度弧，中间写百分比。
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int roundColor = Color.parseColor("#E5E5E5");
    private int roundProgressColor = Color.parseColor("#72B928");
    private int textColor = Color.parseColor("#72B928");
    private float roundWidth = 10;
    private float textSize = 40;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param progress 0 to 100; values outside are clamped
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        // postInvalidate lets progress be set from a background thread; the other setters use
        // invalidate and belong on the UI thread.
        postInvalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the circle, so half its width is taken off: in a 200 by 200
        // view with width 10, the radius is 95 and the ring covers 90 to 100.
        float radius = Math.min(cx, cy) - roundWidth / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(roundProgressColor);
        // -90 degrees is the top; 25 percent sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

        // The paint still holds the stroke settings from the rings, so they are reset before the
        // text is drawn.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String text = progress + "%";
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so the baseline drops below the centre by half of ascent plus
        // descent: an ascent of -37 and a descent of 10 put it 13.5 below.
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
