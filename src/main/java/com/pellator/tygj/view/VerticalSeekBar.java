/*
 * Turns a stock SeekBar on its side. It measures and sizes itself with width and height swapped
 * and draws the horizontal bar rotated a quarter turn. Touches are mapped by hand to progress
 * counted up from the bottom padding, with fromUser raised only around each touch-driven
 * setProgress.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的SeekBar（食物记录里调粗细粮、蔬菜比例）：0在底部，max在顶部。
 * SeekBar tells its listener fromUser=false for progress set here from a touch, so isFromUser()
 * says whether the change being reported came from the user's finger.
 */
public class VerticalSeekBar extends SeekBar {

    private boolean fromUser = false;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only while a touch is moving the bar, so inside onProgressChanged it tells touches from
     * setProgress calls.
     */
    public boolean isFromUser() {
        return fromUser;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured turned on its side: the bar's length runs along the height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the size on swapped so the superclass lays the track out along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting left by the height maps the horizontal bar's frame
        // into this view, with progress 0 at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: height 220, paddings 10 and 10, max 100 and a touch at y 60 give length
                // 200, fromBottom 150 and progress 75. Touches past the paddings are clamped to 0
                // or max, and a bar with no length always reports 0.
                int length = getHeight() - getPaddingTop() - getPaddingBottom();
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                int progress = length > 0 ? Math.round(getMax() * fromBottom / length) : 0;
                fromUser = true;
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                fromUser = false;
                // The thumb is drawn from the rotated size, so it is refreshed by hand.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            default:
                break;
        }
        return true;
    }
}
