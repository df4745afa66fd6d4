// Stand-in for MPAndroidChart (com.github.mikephil.charting) charts.BarChart, written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is only stored and never read, so no bar shadow is drawn, unlike MPAndroidChart,
     * which draws one behind each bar when enabled.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    @Override
    protected float xSpace() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        for (IBarDataSet set : mData.getDataSets()) {
            drawBarSet(canvas, (BarDataSet) set, mData.getBarWidth());
        }
    }
}
