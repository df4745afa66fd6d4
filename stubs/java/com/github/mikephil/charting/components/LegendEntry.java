// Stand-in for MPAndroidChart (com.github.mikephil.charting) components.LegendEntry, written from the app's callers.
package com.github.mikephil.charting.components;

/** One legend line: a colour and its label. */
public class LegendEntry {

    public String label;
    /**
     * Starts at 0 in this stub, while the library's LegendEntry starts it at
     * ColorTemplate.COLOR_NONE.
     */
    public int formColor;
}
