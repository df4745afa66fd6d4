// Stand-in for MPAndroidChart (com.github.mikephil.charting) charts.CombinedChart, written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Bars and lines in one chart, drawn in the draw order given (later on top). */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            drawOrder = order;
        }
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    @Override
    protected float xSpace() {
        return mData.getBarData() != null ? mData.getBarData().getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        for (DrawOrder order : drawOrder) {
            // Only bar and line data are drawn; bubble, candle and scatter steps in the order are
            // skipped, while MPAndroidChart draws those kinds too.
            if (order == DrawOrder.BAR && mData.getBarData() != null) {
                BarData bars = mData.getBarData();
                for (IBarDataSet set : bars.getDataSets()) {
                    drawBarSet(canvas, (BarDataSet) set, bars.getBarWidth());
                }
            } else if (order == DrawOrder.LINE && mData.getLineData() != null) {
                for (ILineDataSet set : mData.getLineData().getDataSets()) {
                    drawLineSet(canvas, (LineDataSet) set);
                }
            }
        }
    }
}
