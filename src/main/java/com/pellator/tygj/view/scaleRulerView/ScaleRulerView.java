/*
 * Keeps one value under a fixed center pointer and draws each tick by its distance from that
 * value, one stepWidth per step of spanValue / 10. Horizontal drags are converted to whole steps
 * and applied to the value after rounding and clamping to minValue..maxValue. The listener hears
 * about the value only when it changes. initViewParam has to set the range first: before it, min
 * and max are 0, so the value stays 0.
 */
package com.pellator.tygj.view.scaleRulerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.util.FitScreenUtil;

/**
 * 横向刻度尺（模糊估量的份数）：中间的指针不动，左右拖动刻度尺选值，值以0.1为单位。
 * Every spanValue there is a long tick with its number, with ten short ticks of 0.1 between.
 * Touch down reports onTouchChange(0), release onTouchChange(1); the value is reported as it
 * changes.
 */
public class ScaleRulerView extends View {

    private static final int STEPS_PER_SPAN = 10;

    private float value;
    private float minValue;
    private float maxValue;
    /**
     * Distance between numbered ticks; one step is a tenth of it.
     */
    private float spanValue = 1;

    /** Width of one 0.1 step in px. */
    private float stepWidth = FitScreenUtil.getAutoSize(20, "width");
    private float longTick = FitScreenUtil.getAutoSize(60, "height");
    private float shortTick = FitScreenUtil.getAutoSize(30, "height");
    private float textSize = FitScreenUtil.getAutoSize(32, "height");
    private int tickColor = Color.parseColor("#999999");
    private int pointerColor = Color.parseColor("#72B928");

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private OnValueChangeListener valueChangeListener;

    public ScaleRulerView(Context context) {
        super(context);
    }

    public ScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param defaultValue the value under the pointer, rounded to 0.1 and kept within min..max
     * @param spanValue    the distance between numbered ticks
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, float spanValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.spanValue = spanValue;
        // Example: 2.46 with spanValue 1 becomes 2.5 and is then clamped to the range.
        this.value = clamp(round(defaultValue));
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    private float unit() {
        return spanValue / STEPS_PER_SPAN;
    }

    /**
     * To the nearest step; the second rounding drops float noise, so 3 steps give 0.3, not
     * 0.30000001.
     */
    private float round(float v) {
        float stepped = Math.round(v / unit()) * unit();
        return Math.round(stepped * 100) / 100f;
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float unit = unit();
        paint.setTextSize(textSize);
        paint.setStrokeWidth(Math.max(1, FitScreenUtil.getAutoSize(2, "height")));
        // i counts steps from the value 0, and only ticks inside minValue..maxValue are drawn;
        // with spanValue 1 the tick for 2.5 has i 25.
        int first = (int) Math.ceil(minValue / unit);
        int last = (int) Math.floor(maxValue / unit);
        for (int i = first; i <= last; i++) {
            // Ticks sit stepWidth apart by their distance from value: value 1.3 puts the tick for
            // 1.5 two steps right of the pointer.
            float x = cx + (i * unit - value) / unit * stepWidth;
            if (x < -stepWidth || x > getWidth() + stepWidth) {
                continue;
            }
            // Every tenth step from 0 is a multiple of spanValue and gets a long tick and a
            // whole-number label; i 30 with unit 0.1 is labelled 3.
            boolean major = i % STEPS_PER_SPAN == 0;
            paint.setColor(tickColor);
            canvas.drawLine(x, 0, x, major ? longTick : shortTick, paint);
            if (major) {
                String number = String.valueOf(Math.round(i * unit));
                canvas.drawText(number, x - paint.measureText(number) / 2, longTick + textSize * 1.2f, paint);
            }
        }
        paint.setColor(pointerColor);
        paint.setStrokeWidth(Math.max(2, FitScreenUtil.getAutoSize(6, "height")));
        // Drawn last and longer than a long tick, so the pointer lies over the ticks.
        canvas.drawLine(cx, 0, cx, longTick * 1.2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = event.getX();
                if (valueChangeListener != null) {
                    valueChangeListener.onTouchChange(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging the ruler left moves larger values under the pointer.
                int steps = (int) ((lastX - event.getX()) / stepWidth);
                if (steps != 0) {
                    lastX -= steps * stepWidth;
                    // At either end the clamp makes newValue equal value, so no redraw or callback
                    // follows.
                    float newValue = clamp(round(value + steps * unit()));
                    if (newValue != value) {
                        value = newValue;
                        invalidate();
                        if (valueChangeListener != null) {
                            valueChangeListener.onValueChange(value);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (valueChangeListener != null) {
                    valueChangeListener.onTouchChange(1);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnValueChangeListener {
        /** value: the value under the pointer, in steps of 0.1, such as 1.3. */
        void onValueChange(float value);

        /** type: 0 when the finger goes down, 1 when it is lifted. */
        void onTouchChange(int type);
    }
}
