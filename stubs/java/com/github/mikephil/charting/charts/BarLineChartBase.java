// Stand-in for MPAndroidChart (com.github.mikephil.charting) charts.BarLineChartBase, written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and a left and right y axis. Each data set is scaled by the y axis it
 * depends on: from the axis minimum (or the lower of 0 and the data) to its maximum (or the data's).
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    /**
     * These gesture flags are only stored; nothing here handles touch, so there is no scaling,
     * dragging, double-tap zoom or pinch zoom, unlike MPAndroidChart.
     */
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** x range drawn, set before the data sets are drawn. */
    protected float mXMin, mXMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected float baseOffset() {
        return 28f * mDensity;
    }

    /** Extra room on each side of the x range (bars need half a bar). */
    protected float xSpace() {
        return 0f;
    }

    private YAxis axisOf(IDataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    protected float yMin(YAxis axis) {
        if (!Float.isNaN(axis.getAxisMinimum())) {
            return axis.getAxisMinimum();
        }
        float min = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (axisOf(set) == axis && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min;
    }

    protected float yMax(YAxis axis) {
        if (!Float.isNaN(axis.getAxisMaximum())) {
            return axis.getAxisMaximum();
        }
        float max = yMin(axis) + 1f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (axisOf(set) == axis && set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max;
    }

    protected float px(float x) {
        RectF r = mViewPortHandler.getContentRect();
        float span = mXMax - mXMin;
        return span <= 0f ? r.centerX() : r.left + (x - mXMin) / span * r.width();
    }

    protected float py(float y, IDataSet<?> set) {
        RectF r = mViewPortHandler.getContentRect();
        YAxis axis = axisOf(set);
        float min = yMin(axis);
        float max = yMax(axis);
        return r.bottom - (y - min) / (max - min) * r.height() * mAnimator.getPhaseY();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mXMin = Math.min(mXMin, set.getEntryForIndex(i).getX());
                mXMax = Math.max(mXMax, set.getEntryForIndex(i).getX());
            }
        }
        mXMin -= xSpace();
        mXMax += xSpace();
        // Only a fixed x maximum is applied; a fixed x minimum is ignored here, while
        // MPAndroidChart applies both.
        if (!Float.isNaN(xAxis.getAxisMaximum())) {
            mXMax = xAxis.getAxisMaximum();
        }
        RectF r = mViewPortHandler.getContentRect();
        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(gridBackgroundColor);
            canvas.drawRect(r, mPaint);
        }
        drawAxes(canvas, r);
        drawDataSets(canvas);
        if (drawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(borderColor);
            canvas.drawRect(r, mPaint);
        }
    }

    private void drawAxes(Canvas canvas, RectF r) {
        mTextPaint.setTextSize(xAxis.getTextSize() * mDensity);
        mPaint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled()) {
            float step = Math.max(1f, xAxis.getGranularity());
            float shift = xAxis.isCenterAxisLabelsEnabled() ? 0.5f : 0f;
            mTextPaint.setColor(xAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // X labels go at every whole step from the range start and ignore the x axis label
            // count, whereas MPAndroidChart spaces them using that count.
            for (float x = (float) Math.ceil(mXMin); x <= mXMax; x += step) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(xAxis.getGridColor());
                    canvas.drawLine(px(x), r.top, px(x), r.bottom, mPaint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), px(x + shift), r.bottom + mTextPaint.getTextSize() * 1.2f, mTextPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
            }
        }
        drawYAxis(canvas, r, axisLeft, r.left, Paint.Align.RIGHT);
        drawYAxis(canvas, r, axisRight, r.right, Paint.Align.LEFT);
    }

    private void drawYAxis(Canvas canvas, RectF r, YAxis axis, float lineX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = yMin(axis);
        float max = yMax(axis);
        int count = axis.getLabelCount();
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        mTextPaint.setTextAlign(align);
        for (int i = 0; i < count; i++) {
            // Labels are always spread evenly from min to max, as if forced, and the force flag is
            // never read; MPAndroidChart picks rounded intervals unless the count is forced.
            float value = min + (max - min) * i / (count - 1);
            float y = r.bottom - (value - min) / (max - min) * r.height();
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(r.left, y, r.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float gap = align == Paint.Align.RIGHT ? -4f * mDensity : 4f * mDensity;
                canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), lineX + gap, y, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(lineX, r.top, lineX, r.bottom, mPaint);
        }
    }

    /** Draws every data set of the chart. */
    protected abstract void drawDataSets(Canvas canvas);

    protected void drawLineSet(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        int shown = Math.max(1, Math.round(set.getEntryCount() * mAnimator.getPhaseX()));
        Path path = new Path();
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY(), set));
            } else {
                path.lineTo(px(e.getX()), py(e.getY(), set));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            RectF r = mViewPortHandler.getContentRect();
            fill.lineTo(px(set.getEntryForIndex(shown - 1).getX()), r.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), r.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(0));
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor(0));
        canvas.drawPath(path, mPaint);
        mPaint.setStrokeWidth(0f);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY(), set);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * mDensity, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, set.getCircleHoleRadius() * mDensity, mPaint);
                }
            }
            drawValue(canvas, set, e, x, y);
        }
    }

    protected void drawBarSet(Canvas canvas, BarDataSet set, float barWidth) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float left = px(e.getX() - barWidth / 2f);
            float right = px(e.getX() + barWidth / 2f);
            float top = py(Math.max(e.getY(), 0f), set);
            float bottom = py(Math.min(e.getY(), 0f), set);
            int[] gradient = set.getGradientColor();
            if (gradient != null) {
                mPaint.setShader(new LinearGradient(0, top, 0, bottom, gradient[0], gradient[1], Shader.TileMode.CLAMP));
            } else {
                mPaint.setColor(set.getColor(i));
            }
            canvas.drawRect(left, top, right, bottom, mPaint);
            mPaint.setShader(null);
            drawValue(canvas, set, e, (left + right) / 2f, top);
        }
    }

    private void drawValue(Canvas canvas, IDataSet<?> set, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - 4f * mDensity, mTextPaint);
    }
}
