// Stand-in for MPAndroidChart's Legend: the replacement PieChart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {

    /** Nothing to switch: no legend is drawn. */
    public void setEnabled(boolean enabled) {
    }
}
