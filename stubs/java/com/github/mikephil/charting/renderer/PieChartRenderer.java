// Stand-in for MPAndroidChart (com.github.mikephil.charting) renderer.PieChartRenderer, written from the app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Slices, their values and labels, the hole and the centre text of a pie chart. */
public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    protected RectF circleBox() {
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        return new RectF(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (set == null || sum <= 0f) {
            return;
        }
        RectF box = circleBox();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // This stub draws each slice as a full wedge and ignores slice space and selection
            // shift, while the library trims each slice by the slice space.
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * mAnimator.getPhaseY();
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(box, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (set == null || sum <= 0f) {
            return;
        }
        RectF box = circleBox();
        float radius = box.width() / 2f;
        // This stub always draws values and labels inside the slice at this radius and ignores the
        // data set's OUTSIDE_SLICE positions and value line settings, which the library uses.
        float labelRadius = mChart.isDrawHoleEnabled() ? radius * (1f + mChart.getHoleRadius() / 100f) / 2f : radius * 0.7f;
        float density = mChart.getResources().getDisplayMetrics().density;
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = box.centerX() + (float) (labelRadius * Math.cos(middle));
            float y = box.centerY() + (float) (labelRadius * Math.sin(middle));
            if (set.isDrawValuesEnabled()) {
                float value = mChart.isUsePercentValuesEnabled() ? Math.abs(entry.getY()) / sum * 100f : entry.getY();
                mValuePaint.setColor(set.getValueTextColor());
                mValuePaint.setTextSize(set.getValueTextSize() * density);
                c.drawText(set.getValueFormatter().getFormattedValue(value), x, y, mValuePaint);
                y += mValuePaint.getTextSize();
            }
            if (mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null) {
                mValuePaint.setColor(mChart.getEntryLabelColor());
                mValuePaint.setTextSize(mChart.getEntryLabelTextSize() * density);
                c.drawText(entry.getLabel(), x, y, mValuePaint);
            }
            angle += sweep;
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        RectF box = circleBox();
        float radius = box.width() / 2f;
        if (mChart.isDrawHoleEnabled()) {
            mHolePaint.setColor(mChart.getTransparentCircleColor());
            mHolePaint.setAlpha(mChart.getTransparentCircleAlpha());
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getTransparentCircleRadius() / 100f, mHolePaint);
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence center = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && center != null) {
            // This stub takes the colour from the description and the size from the radius, while
            // the library uses the chart's own centre text colour and size and lays the text out
            // over several lines.
            mValuePaint.setColor(mChart.getDescription().getTextColor());
            mValuePaint.setTextSize(radius / 6f);
            float y = box.centerY() - (mValuePaint.descent() + mValuePaint.ascent()) / 2f;
            c.drawText(center.toString(), box.centerX(), y, mValuePaint);
        }
    }
}
