package com.meltavel.sc.componentservice.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Pie renderer of the statistics boards: each slice's label and value stand outside the pie at
 * the end of a short line from the slice, in one colour and size (setTextColor, setTextSize in
 * sp) instead of inside the slices.
 */
public class CustomPieChartRender extends PieChartRenderer {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSizeSp = 11;

    public CustomPieChartRender(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        linePaint.setStrokeWidth(2);
    }

    public void setTextColor(int color) {
        labelPaint.setColor(color);
        linePaint.setColor(color);
    }

    public void setTextSize(int sizeSp) {
        textSizeSp = sizeSp;
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (set == null || sum <= 0f) {
            return;
        }
        RectF box = circleBox();
        float radius = box.width() / 2f;
        float density = mChart.getResources().getDisplayMetrics().scaledDensity;
        labelPaint.setTextSize(textSizeSp * density);
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            float startX = box.centerX() + radius * cos;
            float startY = box.centerY() + radius * sin;
            float endX = box.centerX() + radius * 1.15f * cos;
            float endY = box.centerY() + radius * 1.15f * sin;
            c.drawLine(startX, startY, endX, endY, linePaint);
            StringBuilder text = new StringBuilder();
            if (mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null) {
                text.append(entry.getLabel()).append(' ');
            }
            if (set.isDrawValuesEnabled()) {
                float value = mChart.isUsePercentValuesEnabled() ? Math.abs(entry.getY()) / sum * 100f : entry.getY();
                text.append(set.getValueFormatter().getFormattedValue(value));
            }
            labelPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            c.drawText(text.toString().trim(), endX + (cos >= 0 ? 4 : -4), endY - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
            angle += sweep;
        }
    }
}
