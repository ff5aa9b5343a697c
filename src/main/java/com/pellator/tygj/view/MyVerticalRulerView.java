/*
 * A vertical height-picker ruler: a column of dots with a number every 10 values, moved by
 * dragging under a fixed cursor bitmap. The selected nowValue stays within minValue and maxValue
 * and is tied to a pixel offset by offset = (nowValue - minValue + 9) * space, where space is one
 * thirtieth of the view height. onTouchEvent turns drags into offset changes, derives nowValue,
 * reports it to the listener and requests a redraw. On release it snaps the offset to the nearest
 * whole value. onDraw lays out the rows from nowValue, not from offset.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

/**
 * 竖直身高滚尺控件
 */
public class MyVerticalRulerView extends View {

    /**
     * Scale factors from the layout config, read once when the class loads; the design-pixel sizes
     * below are multiplied by them.
     */
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

    private int smallCircleRadios;
    private int bigCircleRadios;
    private Paint paint;
    private Paint textPaint;
    private int textSize;
    private int margin;
    private int vHeight;
    private int vWidth;
    private int vMarginTop;//游标距顶端距离
    private float space;
    private OnMyRulerScrollListener onMyRulerScrollListener;
    private int minVelocity = 0;
    private int lastY = 0;
    private int moveY = 0;
    private float offset = 0;
    private float maxOffset = 0;
    private Scroller scroller;
    private boolean onTouchable = true;
    /**
     * The value range this class uses, 50 to 250; no method in it changes these.
     */
    private int minValue = 50;
    private int maxValue = 250;
    private VelocityTracker velocityTracker;
    private Bitmap bgBitmap, vBitmap;

    /**
     * Starts at 0; onDraw and the touch handling raise it to minValue before use.
     */
    private int nowValue = 0;

    public MyVerticalRulerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public MyVerticalRulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    private Context context;

    public MyVerticalRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        minVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_height_ruler);
        vBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.origin_height_ruler);
        scroller = new Scroller(context);

        textSize = (int) (24 * HEIGHT_VAR);
        vMarginTop = (int) (238 * HEIGHT_VAR);
        margin = (int) (10 * HEIGHT_VAR);
        invalidate();
        System.out.println("MyVerticalRulerView.init");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout, so offset is rebuilt from nowValue each time the view is laid out.
        initParams();
    }

    private void initParams() {
        vWidth = getWidth();
        vHeight = getHeight();
        // Thirty value steps fill the height; a 600 px view gives a space of 20.
        space = vHeight / 30.0f;
        // With the default range and a space of 20, maxOffset is (250 - 50 + 29) * 20 = 4580.
        maxOffset = (maxValue - minValue + 29) * space;
        // The +9 matches onDraw, whose top row shows the value nine steps above nowValue.
        offset = (Math.max(nowValue, minValue) - minValue + 9) * space;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (bgBitmap != null) {
            Rect srcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
            Rect dstRect = new Rect(margin, 0, vWidth - margin, vHeight);
            canvas.drawBitmap(bgBitmap, srcRect, dstRect, null);
        }
        if (nowValue < minValue)
            nowValue = minValue;
        else if (nowValue > maxValue)
            nowValue = maxValue;
        // Row j shows the value nowValue + 9 - j, from the top down to minValue - 20. For nowValue
        // 170, row 0 is 179 and row 9 is 170; rows below minValue are still drawn, as dots.
        for (int i = nowValue + 9, j = 0; i >= minValue - 20; i--, j++) {
            int radios = 0;
            float cx = vWidth / 2.0f;
            float cy = j * space + margin;
            // Multiples of 10 inside the range get a number. Out-of-range multiples of 10 and
            // multiples of 5 get a 6-unit dot, and all other values a 3-unit dot.
            if (i % 10 == 0) {
                if (i >= minValue && i <= maxValue) {
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float x = cx;
                    // Moves the baseline so the text sits about centered on cy: up by half the
                    // text size, then down by the ascent.
                    float y = (int) (cy - textSize / 2 + Math.abs(fontMetrics.ascent));
                    canvas.drawText(String.valueOf(i), x, y, textPaint);
                } else {
                    radios = (int) (6 * HEIGHT_VAR);
                    paint.setColor(Color.parseColor("#999999"));
                    canvas.drawCircle(cx, cy, radios, paint);
                }
            } else if (i % 5 == 0) {
                radios = (int) (6 * HEIGHT_VAR);
                paint.setColor(Color.parseColor("#999999"));
                canvas.drawCircle(cx, cy, radios, paint);
            } else {
                radios = (int) (3 * HEIGHT_VAR);
                paint.setColor(Color.parseColor("#999999"));
                canvas.drawCircle(cx, cy, radios, paint);
            }
        }
        if (vBitmap != null) {
            // This local cursor height hides the field of the same name; the cursor is drawn
            // vMarginTop below the top edge.
            int vHeight = (int) (36 * HEIGHT_VAR);
            Rect srcRect = new Rect(0, 0, vBitmap.getWidth(), vBitmap.getHeight());
            Rect dstRect = new Rect(0, vMarginTop, vWidth, vMarginTop + vHeight);
            canvas.drawBitmap(vBitmap, srcRect, dstRect, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any fling so the new drag starts from rest.
                scroller.forceFinished(true);
                lastY = y;
                moveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = y - lastY;
                // Dragging down raises offset and with it the value. Each move adds only the
                // distance since the previous event, because lastY is updated after the switch.
                offset += moveY;
                //边界处理
                if (offset >= maxOffset) {
                    offset = maxOffset;
                    moveY = 0;
                    scroller.forceFinished(true);
                } else if (offset <= 0) {
                    offset = 0;
                    moveY = 0;
                    scroller.forceFinished(true);
                }
                // Inverts the offset formula: with a space of 20 and an offset of 2400, round(120)
                // gives 50 + 120 - 9 = 161.
                nowValue = minValue + Math.round(offset / space) - 9;
                if (nowValue < minValue)
                    nowValue = minValue;
                else if (nowValue > maxValue)
                    nowValue = maxValue;
                if (onMyRulerScrollListener != null)
                    onMyRulerScrollListener.onValueChanged(nowValue);

                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveY = y - lastY;
                offset += moveY;
                //边界处理
                if (offset >= maxOffset) {
                    offset = maxOffset;
                } else if (offset <= 0) {
                    offset = 0;
                }
                lastY = moveY = 0;
                nowValue = minValue + Math.round(offset / space) - 9;
                if (nowValue < minValue)
                    nowValue = minValue;
                else if (nowValue > maxValue)
                    nowValue = maxValue;
                if (onMyRulerScrollListener != null)
                    onMyRulerScrollListener.onValueChanged(nowValue);
                // Snaps offset back to exactly the value just reported, dropping any part step.
                offset = (nowValue - minValue + 9) * space;
                postInvalidate();
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();
                // Starts the scroller flinging at the release speed, in pixels per second, when
                // that speed passes the system's minimum fling speed.
                if (Math.abs(yVelocity) > minVelocity)
                    scroller.fling(0, 0, (int) yVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);

                break;
        }
        lastY = y;
        // After setOnTouchable(false), returning false on touch down means the rest of that
        // gesture is not delivered here.
        return onTouchable;
    }

    public void setOnMyRulerScrollListener(OnMyRulerScrollListener onMyRulerScrollListener) {
        this.onMyRulerScrollListener = onMyRulerScrollListener;
    }


    public void setOnTouchable(boolean onTouchable) {
        this.onTouchable = onTouchable;
    }

    public void setNowValue(int nowValue) {
        if (nowValue < minValue)
            nowValue = minValue;
        else if (nowValue > maxValue)
            nowValue = maxValue;
        this.nowValue = nowValue;
        // Uses the current space, which is 0 before the first layout; onLayout then rebuilds
        // offset from nowValue.
        offset = (nowValue - minValue + 9) * space;
        postInvalidate();
    }

    public int getNowValue() {
        return nowValue;
    }

    public interface OnMyRulerScrollListener {
        void onValueChanged(int nowValue);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Returns the tracker to its pool; onTouchEvent obtains a fresh one on the next touch.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
