// Stand-in for MPAndroidChart's Highlight: the type of a selected value (the replacement chart selects nothing).
package com.github.mikephil.charting.highlight;

/**
 * Empty here; MPAndroidChart's Highlight carries the selected x index and data set index.
 */
public class Highlight {
}
