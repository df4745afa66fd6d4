// Stand-in for MPAndroidChart (com.github.mikephil.charting) charts.LineChart, written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        // Each set is cast to LineDataSet, so other ILineDataSet classes fail here, unlike the
        // library.
        for (ILineDataSet set : mData.getDataSets()) {
            drawLineSet(canvas, (LineDataSet) set);
        }
    }
}
