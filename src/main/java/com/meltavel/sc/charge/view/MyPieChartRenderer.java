/*
 * Subclass of MPAndroidChart's PieChartRenderer that adds no drawing of its own; every render call
 * goes to the library's code.
 */
package com.meltavel.sc.charge.view;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of the charge-plan pie; draws the pie as the library's PieChartRenderer does.
 */
public class MyPieChartRenderer extends PieChartRenderer {

    public MyPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        // Takes the same chart, animator and view port as the library renderer and forwards them
        // unchanged.
        super(chart, animator, viewPortHandler);
    }
}
