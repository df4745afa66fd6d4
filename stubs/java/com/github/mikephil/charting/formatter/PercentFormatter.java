// Stand-in for MPAndroidChart (com.github.mikephil.charting) formatter.PercentFormatter, written from the app's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Values as percentages with one decimal, e.g. "12.5 %". */
public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    private PieChart pieChart;

    /** For a pie: the sign is added only when the pie shows percentages. */
    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        // The library makes this pie check in getPieLabel, and its getFormattedValue always
        // appends the sign.
        if (pieChart != null && !pieChart.isUsePercentValuesEnabled()) {
            return format.format(value);
        }
        return format.format(value) + " %";
    }
}
