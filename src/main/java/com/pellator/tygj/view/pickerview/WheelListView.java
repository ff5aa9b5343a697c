/*
 * Draws a column of strings around the view's center, shifted by a drag offset, and turns touch
 * drags into that offset. On release it picks a target index from the offset plus a fling and
 * animates the offset toward it. Only settle's end handler commits a new selectedIndex and calls
 * the listener. setSelectedIndex jumps without notifying and cancels any running slide. Drawing,
 * drag limits and settling all derive positions from itemHeight, so a change of textSize moves all
 * three together.
 */
package com.pellator.tygj.view.pickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.view.pickerview.common.LineConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 滚轮选择列表：竖直滚动的一列文字，停下时居中的一项为选中项，上下两条分割线标出选中位置。
 * Dragging moves the list; on release it settles on the nearest item, carried further by a fling.
 * The time and option pickers build their columns from it.
 */
public class WheelListView extends View {

    /**
     * With wrap_content the view is sized to show this many rows, the selected one in the middle.
     */
    private static final int VISIBLE_ITEMS = 5;
    /** How far a fling carries on, in seconds of its release speed. */
    private static final float FLING_TIME = 0.15f;

    private List<String> items = new ArrayList<>();
    /**
     * Index of the item drawn at the vertical center when offset is 0; kept within the items, and
     * 0 for an empty list.
     */
    private int selectedIndex;
    /** Drag offset in px; positive when the list is pulled down towards earlier items. */
    private float offset;
    private String label = "";
    private boolean centerLabel;
    private float textSize = FitScreenUtil.getAutoSize(48, "height");
    private int textColorCenter = Color.parseColor("#333333");
    private int textColorOut = Color.parseColor("#AAAAAA");
    private LineConfig lineConfig = new LineConfig();
    private OnWheelChangeListener onWheelChangeListener;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelListView(Context context) {
        super(context);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the list, then re-clamps and recenters through setSelectedIndex; layout is
     * requested because the widest item may change the width.
     */
    public void setItems(List<String> items, int index) {
        this.items = items == null ? new ArrayList<String>() : items;
        setSelectedIndex(index);
        requestLayout();
    }

    public void setItems(String[] items, int index) {
        setItems(items == null ? null : Arrays.asList(items), index);
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Moves to index at once, clamped to the items; the change listener is not called.
     */
    public void setSelectedIndex(int index) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // With 5 items, index 9 gives 4 and -1 gives 0; an empty list gives max(0, -1), which is
        // 0.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    /**
     * label follows every item, or with centerLabel only the selected one, once, right of it.
     */
    public void setLabel(String label, boolean centerLabel) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    private float itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item + label));
        }
        // Width fits the widest item with the label appended, plus padding; resolveSize lets an
        // exact or at-most spec from the parent win.
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the text's vertical middle lands on y: ascent is negative, so
        // ascent -40 and descent 10 give a shift of 15.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        String suffix = centerLabel ? "" : label;
        for (int i = 0; i < items.size(); i++) {
            // Example: with itemHeight 96, selected 3 and offset -60, item 4 sits 36 px below
            // center and item 3 sits 60 px above.
            float y = cy + (i - selectedIndex) * itemHeight + offset;
            // Rows more than one row outside the view are skipped; one extra row at each edge is
            // kept so a row sliding in is drawn in part.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The row within half a row of the center gets the center color; in the example above
            // that is item 4, before it is selected.
            boolean center = Math.abs(y - cy) < itemHeight / 2;
            paint.setColor(center ? textColorCenter : textColorOut);
            String text = items.get(i) + suffix;
            canvas.drawText(text, cx - paint.measureText(text) / 2, y + baselineShift, paint);
        }
        if (centerLabel && label.length() > 0 && !items.isEmpty()) {
            paint.setColor(textColorCenter);
            // Measured from selectedIndex, so the label stays put while rows move under it during
            // a drag.
            float itemWidth = paint.measureText(items.get(selectedIndex));
            canvas.drawText(label, cx + itemWidth / 2 + textSize / 4, cy + baselineShift, paint);
        }

        paint.setColor(lineConfig.getColor());
        paint.setStrokeWidth(Math.max(1, FitScreenUtil.getAutoSize(2, "height")));
        // A ratio of 0.1 on a 400 px wide wheel leaves 40 px free at each end of both lines, which
        // mark the top and bottom of the center row.
        float inset = getWidth() * lineConfig.getRatio();
        canvas.drawLine(inset, cy - itemHeight / 2, getWidth() - inset, cy - itemHeight / 2, paint);
        canvas.drawLine(inset, cy + itemHeight / 2, getWidth() - inset, cy + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view takes no touches, so the clamps below never see an empty list.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Not past the first item at the top or the last at the bottom.
                offset = Math.min(offset, selectedIndex * itemHeight);
                // Example: with 10 items, selected 2 and itemHeight 96, offset stays between -672
                // and 192.
                offset = Math.max(offset, -(items.size() - 1 - selectedIndex) * itemHeight);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px per second; on CANCEL no fling is added, and the list settles
                // where the finger left it.
                velocityTracker.computeCurrentVelocity(1000);
                float fling = event.getActionMasked() == MotionEvent.ACTION_UP
                        ? velocityTracker.getYVelocity() * FLING_TIME : 0;
                velocityTracker.recycle();
                velocityTracker = null;
                // Offset is positive towards earlier items, so it is subtracted: selected 5,
                // offset -100, fling -120 and itemHeight 96 give 5 + 2.29, rounded to 7.
                int target = Math.round(selectedIndex - (offset + fling) / itemHeight);
                settle(Math.max(0, Math.min(target, items.size() - 1)));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Slides to target, then makes it the selected item and reports a change.
     */
    private void settle(final int target) {
        // end is the offset that centers target while selectedIndex is unchanged; from 5 to 7 with
        // itemHeight 96 it is -192, so the commit below with offset 0 draws the same picture.
        float end = (selectedIndex - target) * itemHeight();
        settleAnimator = ValueAnimator.ofFloat(offset, end);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // A cancelled ValueAnimator also reports its end, so this flag keeps a slide cut short
            // by a new touch or by setSelectedIndex from committing its target.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // The listener hears only real changes; settling back onto the same item is
                // silent.
                boolean changed = target != selectedIndex;
                selectedIndex = target;
                offset = 0;
                invalidate();
                if (changed && onWheelChangeListener != null) {
                    onWheelChangeListener.onSelected(target);
                }
            }
        });
        settleAnimator.start();
    }

    /**
     * 选中项变化（手指滑动停下后）
     */
    public interface OnWheelChangeListener {
        void onSelected(int index);
    }
}
