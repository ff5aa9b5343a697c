// Small working replacement of MPAndroidChart's PieDataSet (v2 API): the slices' values and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> mYVals;
    private List<Integer> mColors = new ArrayList<Integer>();
    private float mSelectionShift = 12f;
    private boolean mDrawValues = true;

    /** The label names the set in a legend, which the replacement does not draw. */
    public PieDataSet(List<Entry> yVals, String label) {
        mYVals = yVals;
        mColors.add(Color.rgb(140, 234, 255));
    }

    /** Space (dp) kept round the pie. */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    /** Slice i takes colour i, wrapping round when there are fewer colours than slices. */
    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Whether each slice's value is written on it. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
