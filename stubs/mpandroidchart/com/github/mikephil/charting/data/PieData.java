// Small working replacement of MPAndroidChart's PieData (v2 API): the x labels, one data set and the value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieData {
    private final List<String> mXVals;
    private final PieDataSet mDataSet;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 0f;

    /** Entry.getXIndex() of each slice indexes xVals for its label. */
    public PieData(List<String> xVals, PieDataSet dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    /** Size of the value text in px; 0 keeps the chart's default. */
    public void setValueTextSize(float size) {
        // MPAndroidChart converts this size from dp; this stub uses it as pixels, unconverted.
        mValueTextSize = size;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
