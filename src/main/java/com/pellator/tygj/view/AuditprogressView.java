/*
 * Draws a horizontal step line from the data given to setDate. The states set the node count and
 * progress picks the current node. onDraw spaces the nodes evenly between fixed side margins,
 * colors everything up to the current node, enlarges that node, writes labels below, and
 * optionally writes places above.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.util.FitScreenUtil;

import java.util.ArrayList;

/**
 * 物流进度条：各状态（已发货、运输中、派送中、已签收）是一条横线上的节点，已到达的节点和线段为绿色，
 * 其余为灰色，状态名写在节点下方；发货地写在第一个节点上方，当前所在地写在当前节点上方。
 */
public class AuditprogressView extends View {

    private int doneColor = Color.parseColor("#72B928");
    private int todoColor = Color.parseColor("#CCCCCC");
    private int textColor = Color.parseColor("#666666");

    /**
     * Sizes are scaled once, at construction, with FitScreenUtil's "height" mode.
     */
    private float radius = FitScreenUtil.getAutoSize(12, "height");
    private float lineWidth = FitScreenUtil.getAutoSize(4, "height");
    private float textSize = FitScreenUtil.getAutoSize(36, "height");
    private float textSpace = FitScreenUtil.getAutoSize(20, "height");

    /**
     * The lists start empty, so nothing is drawn before setDate. setDate keeps the caller's lists
     * rather than copies, and states must not be null.
     */
    private ArrayList<String> locations = new ArrayList<>();
    private ArrayList<String> states = new ArrayList<>();
    private int progress;
    private boolean showLocation;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AuditprogressView(Context context) {
        super(context);
    }

    public AuditprogressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param locations    zero to two places: the origin, then the current place
     * @param states       the step names, one node each
     * @param progress     how many steps are reached, from 1; 4 of 4 is delivered
     * @param showLocation whether the places are written above the line
     */
    public void setDate(ArrayList<String> locations, ArrayList<String> states, int progress, boolean showLocation) {
        this.locations = locations;
        this.states = states;
        this.progress = progress;
        this.showLocation = showLocation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = states.size();
        if (count == 0) {
            return;
        }
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // For example, with width 1000, no padding and text size 36, side is 72. Four states then
        // give a step of (1000 - 144) / 3 ≈ 285.3, with nodes at 72, 357.3, 642.7 and 928. A
        // single state gives a step of 0 and no line.
        float side = getPaddingLeft() + textSize * 2;
        float step = count > 1 ? (getWidth() - side * 2 - getPaddingRight()) / (count - 1) : 0;
        float cy = getHeight() / 2f;
        // progress is clamped to the nodes: 0 still marks the first node, and 9 with four states
        // marks the last.
        int current = Math.max(0, Math.min(progress, count) - 1);

        paint.setStrokeWidth(lineWidth);
        for (int i = 0; i < count - 1; i++) {
            // Segment i leads to node i+1 and is green only before the current node, so progress 3
            // of 4 greens segments 0 and 1.
            paint.setColor(i < current ? doneColor : todoColor);
            canvas.drawLine(side + step * i, cy, side + step * (i + 1), cy, paint);
        }
        for (int i = 0; i < count; i++) {
            float cx = side + step * i;
            paint.setColor(i <= current ? doneColor : todoColor);
            canvas.drawCircle(cx, cy, i == current ? radius * 1.5f : radius, paint);

            paint.setColor(i == current ? doneColor : textColor);
            String state = states.get(i);
            // ascent is negative, so subtracting it puts the top of the label textSpace below the
            // enlarged node, centred under it.
            canvas.drawText(state, cx - paint.measureText(state) / 2, cy + radius * 1.5f + textSpace - fm.ascent, paint);
        }

        if (showLocation && locations != null && locations.size() > 0) {
            paint.setColor(textColor);
            drawAbove(canvas, locations.get(0), side, cy, fm);
            if (locations.size() > 1) {
                paint.setColor(doneColor);
                // The last place is drawn in the done color over the current node, while the first
                // place always sits over the first node.
                drawAbove(canvas, locations.get(locations.size() - 1), side + step * current, cy, fm);
            }
        }
    }

    private void drawAbove(Canvas canvas, String text, float cx, float cy, Paint.FontMetrics fm) {
        // The baseline is raised by the descent, so the bottom of the text sits textSpace above
        // the enlarged node.
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy - radius * 1.5f - textSpace - fm.descent, paint);
    }
}
