/*
 * A two-state switch drawn from three bitmaps: an off background, an on background and a slider on
 * top. The state comes from styled attributes at construction. It can then change by a tap
 * (onClick), by dragging the slider (onTouchEvent) or through setSwitchState. slideLeft holds the
 * slider's x position: flushStatus snaps it to 0 or slideLeftMax to match the state, and flushView
 * moves it with the finger. lastState records the last state set or reported, so a drag notifies
 * the listener only when the state really changed.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.R;

public class MyToggleView extends View implements View.OnClickListener {
    // 用来记录开关的状态
    private boolean state = false;
    // 资源文件
    private Bitmap switchBackground;
    private Bitmap switchBackground_true;
    private Bitmap switchOvrl;

    // 画笔
    private Paint paint;

    // 用来记录起始的x坐标
    private float startX;
    private boolean isTouchMode = false;

    private float slideLeft;
    private float lastX;
    private int slideLeftMax;

    private boolean isClickenble = false;
    private boolean lastState;

    private OnSwitchStateUpdateListener onSwitchStateUpdateListener;

    public MyToggleView(Context context) {
        this(context, null);
    }

    public MyToggleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToggleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MyToggleView, defStyleAttr, 0);

        // Attributes are read by index: 0 is the off background, 1 the on background, 2 the slider
        // and 3 the starting state, with -1 as the fallback resource id.
        state = typedArray.getBoolean(3, false);
        int resourceId = typedArray.getResourceId(0,
                -1);

        int resourceIdtrue = typedArray.getResourceId(1,
                -1);
        setSwitchBackgroundResource(resourceId);
        setSwitchBackgroundResourceTrue(resourceIdtrue);
        int resourceId2 = typedArray.getResourceId(2,
                -1);
        setSwitchOvrlResource(resourceId2);

        // The order matters: minit reads both decoded bitmaps to compute slideLeftMax, and
        // setSwitchState then places the slider with it.
        minit();
        setSwitchState(state);
        typedArray.recycle();
    }

    public void setSwitchBackgroundResource(int resourceId) {
        switchBackground = BitmapFactory.decodeResource(getResources(), resourceId);
    }

    public void setSwitchBackgroundResourceTrue(int resourceIdtrue) {
        switchBackground_true = BitmapFactory.decodeResource(getResources(), resourceIdtrue);
    }


    public void setSwitchOvrlResource(int resourceId1) {
        switchOvrl = BitmapFactory.decodeResource(getResources(), resourceId1);
    }

    /**
     * Redraws without notifying the listener.
     */
    public void setSwitchState(boolean state) {
        this.state = state;
        lastState = state;
        flushStatus();
    }
    public boolean isOpened()
    {
        return state;
    }
    private void minit() {
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);

        // Sets the slider's travel range; for example, a 100 px background with a 40 px slider
        // gives 60.
        slideLeftMax = switchBackground.getWidth() - switchOvrl.getWidth();

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isClickenble is set on touch down and cleared once a move passes 5 px, so a drag does
        // not also toggle through the click that View fires on release.
        if (isClickenble) {
            state = !state;
            lastState = state;
            flushStatus();

            if (onSwitchStateUpdateListener != null) {
                onSwitchStateUpdateListener.onStateUpdate(state);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs: the width is the off background's and the height is the
        // slider's.
        setMeasuredDimension(switchBackground.getWidth(), switchOvrl.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers the background vertically against the slider; a 50 px slider with a 30 px
        // background gives an offsetY of 10.
        float offsetY = (switchOvrl.getHeight() - switchBackground.getHeight()) / 2f;

        if (!state)
            canvas.drawBitmap(switchBackground, 0, offsetY, paint);
        else
            canvas.drawBitmap(switchBackground_true, 0, offsetY, paint);

        if (isTouchMode)
            canvas.drawBitmap(switchOvrl, slideLeft, 0, paint);
        else {
            // 需要根据State来绘制图片
            if (state)
                canvas.drawBitmap(switchOvrl, slideLeftMax, 0, paint);
            else
                canvas.drawBitmap(switchOvrl, 0, 0, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call lets View deliver the tap to onClick, and returning true keeps the rest
        // of the gesture coming here.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchMode = true;
                lastX = startX = event.getX();
                isClickenble = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                // Measured from the down position, because lastX is set only on ACTION_DOWN.
                int abs = (int) Math.abs(endX - lastX);
                if (abs > 5)
                    isClickenble = false;
                flushView(endX);
                // startX becomes the previous event's x, so flushView adds only the movement since
                // the last event.
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                isTouchMode = false;
                if (!isClickenble) {
                    // Snaps by the halfway point using integer division: with slideLeftMax 60, any
                    // slideLeft above 30 turns the switch on.
                    if (slideLeft > slideLeftMax / 2) {
                        state = true;
                    }
                    else {
                        state = false;
                    }
                    if (lastState != state && onSwitchStateUpdateListener != null) {
                        onSwitchStateUpdateListener.onStateUpdate(state);
                    }
                    lastState = state;
                    flushStatus();
                }
                break;
        }
        return true;
    }

    private void flushView(float endX) {
        float ofX = endX - startX;
        slideLeft += ofX;

        // Keeps the slider within 0 to slideLeftMax so it stays over the background.
        if (slideLeft < 0)
            slideLeft = 0;
        if (slideLeft > slideLeftMax)
            slideLeft = slideLeftMax;

        invalidate();
    }

    private void flushStatus() {
        if (state) {
            slideLeft = slideLeftMax;
        }
        else {
            slideLeft = 0;
        }
        invalidate();
    }

    public interface OnSwitchStateUpdateListener {
        void onStateUpdate(boolean state);
    }

    public void setOnSwitchStateUpdateListener(OnSwitchStateUpdateListener onSwitchStateUpdateListener) {
        this.onSwitchStateUpdateListener = onSwitchStateUpdateListener;
    }
}
