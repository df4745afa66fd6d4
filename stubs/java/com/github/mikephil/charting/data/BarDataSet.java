// Stand-in for MPAndroidChart (com.github.mikephil.charting) data.BarDataSet, written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Entries drawn as bars; a gradient colours each bar from top to bottom. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int[] gradient;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setGradientColor(int startColor, int endColor) {
        // This stub stores a plain int pair, while the library keeps a GradientColor object and
        // returns that from getGradientColor.
        gradient = new int[]{startColor, endColor};
    }

    /** Top and bottom colour, or null for plain bars. */
    public int[] getGradientColor() {
        return gradient;
    }
}
