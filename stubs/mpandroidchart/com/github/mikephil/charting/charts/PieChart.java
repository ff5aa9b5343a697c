// Small working replacement of MPAndroidChart's PieChart (the v2 API subset the app calls).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Draws the slices of its PieData, optionally with a hole, slice labels, values and a description.
 */
public class PieChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private boolean mDrawHole = true;
    private boolean mDrawSliceText = true;
    /**
     * Empty by default, so no description is drawn until one is set; MPAndroidChart's default is
     * the text "Description".
     */
    private String mDescription = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    /** Text written at the bottom right; empty for none. */
    public void setDescription(String desc) {
        mDescription = desc;
        invalidate();
    }

    /** The app sets no centre text, so there is nothing to draw either way. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    /** The replacement handles no touch (no slice selection), so it is always off. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Whether each slice's x label is written on it. */
    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
        invalidate();
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (mDescription != null && mDescription.length() > 0) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(9 * density);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - 5 * density, getHeight() - 5 * density, mTextPaint);
        }
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = 0f;
        for (Entry e : entries) {
            total += e.getVal();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - set.getSelectionShift() * density;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = mDrawHole ? radius * mHoleRadius / 100f : 0f;
        float textRadius = (radius + holeRadius) / 2f;
        if (!mDrawHole) {
            textRadius = radius * 0.65f;
        }
        List<Integer> colors = set.getColors();
        float angle = 270f;
        for (Entry e : entries) {
            float sweep = e.getVal() / total * 360f;
            // The colour is chosen by the entry's x index rather than by its place in the list as
            // MPAndroidChart does, so two entries with the same x index get the same colour.
            mPaint.setColor(colors.get(e.getXIndex() % colors.size()));
            canvas.drawArc(mOval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        // Only the opaque hole is drawn; MPAndroidChart also draws a translucent circle round the
        // hole by default, and this chart has no such option.
        if (mDrawHole) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        angle = 270f;
        for (Entry e : entries) {
            float sweep = e.getVal() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            if (mDrawSliceText && e.getXIndex() < mData.getXVals().size()) {
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(13 * density);
                canvas.drawText(mData.getXVals().get(e.getXIndex()), x, y, mTextPaint);
                y += mTextPaint.getTextSize();
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setColor(mData.getValueTextColor());
                mTextPaint.setTextSize(mData.getValueTextSize() > 0f ? mData.getValueTextSize() : 13 * density);
                // Values are written with String.valueOf, so 3 shows as "3.0", and no value
                // formatter can be set as in MPAndroidChart.
                canvas.drawText(String.valueOf(e.getVal()), x, y, mTextPaint);
            }
            angle += sweep;
        }
    }
}
