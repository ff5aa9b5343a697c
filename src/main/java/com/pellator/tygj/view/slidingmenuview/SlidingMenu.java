/*
 * Stacks two full-size frames: behind holds the inflated menu and stays invisible while closed,
 * and above holds the content and slides sideways by a translation animation to reveal the menu. A
 * GestureDetector, fed from both interception and onTouchEvent, opens and closes the menu on
 * horizontal flings. While the menu is open, a tap on the strip of content still visible closes
 * it. showMenu needs the view laid out, because the slide distance comes from its width. The
 * shadow is drawn after the children, along the moving content edge.
 */
package com.pellator.tygj.view.slidingmenuview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在下层，Activity的内容在上层；打开时内容向一侧滑开，只留behindOffset宽的一条，
 * 点这一条（或反向滑动）关上菜单。
 * <ul>
 * <li>mode: LEFT (0) the menu is on the left, 1 on the right.</li>
 * <li>touch modes: MARGIN (0) a swipe from the content's edge, FULLSCREEN (1) a swipe anywhere,
 * NONE (2) no swipe; above is the content, behind the open menu.</li>
 * <li>attachToActivity slides the activity's content view.</li>
 * </ul>
 */
public class SlidingMenu extends FrameLayout {

    /**
     * Any mode other than LEFT puts the menu on the right.
     */
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private static final int DURATION = 250;

    private FrameLayout behind;
    private FrameLayout above;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int touchModeBehind = TOUCHMODE_MARGIN;
    private int behindOffset;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private boolean fadeEnabled = true;
    private boolean menuShowing;
    private OnClosedListener onClosedListener;
    private GestureDetector gestureDetector;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are left alone.
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // Towards the menu's side closes it, away from it opens it.
                boolean opening = (mode == LEFT) == (velocityX > 0);
                // An opening fling must start where touchModeAbove allows; only TOUCHMODE_NONE
                // refuses a closing fling.
                if (opening && !menuShowing && touchAllowed(touchModeAbove, e1.getX())) {
                    showMenu();
                    return true;
                } else if (!opening && menuShowing && touchModeBehind != TOUCHMODE_NONE) {
                    showContent();
                    return true;
                }
                return false;
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setTouchModeBehind(int touchModeBehind) {
        this.touchModeBehind = touchModeBehind;
    }

    /**
     * The width in px of the content left showing while the menu is open.
     */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }

    /**
     * Whether the menu fades in as it opens.
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
    }

    /**
     * Moves the activity's content into the upper layer and puts this view in its place (the
     * content slides, whatever slideStyle says).
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Children are moved one at a time from index 0 until the frame is empty, which keeps
        // their order.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        // Re-added as the only child of the content frame, filling it.
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int res) {
        behind.removeAllViews();
        // Inflated against behind for its layout params, then added explicitly.
        menu = LayoutInflater.from(getContext()).inflate(res, behind, false);
        behind.addView(menu);
    }

    public void showMenu() {
        // Before layout the width is 0 and the slide distance unknown, so the call is ignored.
        if (getWidth() == 0) {
            return;
        }
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        // Only behindOffset of content stays in view: width 1080 and offset 200 move it 880 px.
        int distance = getWidth() - behindOffset;
        // With fading off, alpha starts at 1, so the alpha animation changes nothing.
        behind.setAlpha(fadeEnabled ? 0f : 1f);
        behind.animate().alpha(1f).setDuration(DURATION).start();
        above.animate().translationX(mode == LEFT ? distance : -distance).setDuration(DURATION).start();
    }

    private void showContent() {
        menuShowing = false;
        // behind is hidden and the listener called only once the slide back has finished.
        above.animate().translationX(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                behind.setVisibility(INVISIBLE);
                if (onClosedListener != null) {
                    onClosedListener.onClosed();
                }
            }
        }).start();
    }

    private boolean touchAllowed(int touchMode, float x) {
        if (touchMode == TOUCHMODE_FULLSCREEN) {
            return true;
        } else if (touchMode == TOUCHMODE_MARGIN) {
            // MARGIN accepts touches in the tenth of the width on the menu's side, 108 px on a
            // 1080 px view.
            float margin = getWidth() / 10f;
            return mode == LEFT ? x < margin : x > getWidth() - margin;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event passes through the detector here, so flings that start over children are
        // seen; events are taken from children only on the content strip.
        gestureDetector.onTouchEvent(ev);
        // While open, a touch on the strip of content that still shows closes the menu.
        return menuShowing && onContentStrip(ev.getX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuShowing && event.getActionMasked() == MotionEvent.ACTION_UP && onContentStrip(event.getX())) {
            showContent();
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // Returning true for a DOWN keeps the rest of the gesture coming here, so a gesture is
        // claimed while the menu is open or where touchModeAbove allows.
        return handled || menuShowing || (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && touchAllowed(touchModeAbove, event.getX()));
    }

    private boolean onContentStrip(float x) {
        // For LEFT the content is pushed right, so its visible strip is the last behindOffset px
        // of the width.
        return mode == LEFT ? x > getWidth() - behindOffset : x < behindOffset;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow runs along the content's edge on the menu's side.
        if (shadowDrawable != null && shadowWidth > 0 && above.getTranslationX() != 0) {
            // edge is the content's left side for LEFT and its right side otherwise; translation
            // 880 with shadowWidth 20 puts the shadow from 860 to 880.
            int edge = (int) (mode == LEFT ? above.getTranslationX() : getWidth() + above.getTranslationX());
            int left = mode == LEFT ? edge - shadowWidth : edge;
            shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    /**
     * 菜单关闭（内容滑回原位）后回调
     */
    public interface OnClosedListener {
        void onClosed();
    }
}
