// Stand-in for MPAndroidChart (com.github.mikephil.charting) formatter.ValueFormatter, written from the app's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/** Turns values into the text drawn for them. Override the case to change. */
public class ValueFormatter {

    private static final DecimalFormat DEFAULT = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        // This stub formats with one fixed decimal, while the library's default returns
        // String.valueOf(value).
        return DEFAULT.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
