/*
 * Styles LineChart data sets and fills a chart with three line series of random values, one point
 * for each entry in labels. labels is a public list that starts empty, so callers fill it before
 * initDataChart, or each series ends up with no points. styleLineDataSet gives every series the
 * same look: a 1.5 px line, white-ringed circles and a formatter that prints zero as "0". The
 * context is used only to read colors and drawables.
 */
package com.meltavel.sc.workorder.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltavel.sc.workorder.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 线图管理
 */

public class LinechartManager {

    public Context context;
    public List<String> labels = new ArrayList<>();

    public LinechartManager(Context context) {
        this.context = context;
    }

    // 设置样式
    public LineDataSet styleLineDataSet(LineDataSet set, int circleColor){
            set.setDrawValues(false);//是否绘制点上的数据
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setDrawFilled(false);           //填充
            set.setFillAlpha(128);              // 透明度
            set.setFillDrawable(context.getResources().getDrawable(R.drawable.workorder_linechart_bg));
            set.setColor(circleColor);
                set.setLineWidth(1.5f);//线条宽度

            set.setDrawCircleHole(true);
            set.setCircleRadius(3f);
            set.setCircleColor(context.getResources().getColor(R.color.common_color_white));
            set.setCircleHoleRadius(2f);
            set.setCircleHoleColor(circleColor); //注意是circlehole 的颜色

            set.setFillAlpha(65);

            set.setHighLightColor(Color.TRANSPARENT);//点击显示marker颜色
            // A default DecimalFormat uses the locale pattern, usually grouping and up to three
            // fraction digits, e.g. 1234.5678 gives "1,234.568".
            DecimalFormat format = new DecimalFormat();
            set.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Zero is special-cased so it always reads "0".
                    if (value == 0){
                     return "0";
                    }
                    return  format.format(value);
                }
            });
        return set;
    }

    public void initDataChart(LineChart lineChart) {
        //测试数据
        List<Integer> circleColors=new ArrayList<>();
        circleColors.add(context.getResources().getColor(R.color.common_color_ED));
        circleColors.add(context.getResources().getColor(R.color.common_color_blue));
        circleColors.add(context.getResources().getColor(R.color.common_color_assist_brown));
        // Three lines are drawn, one for each color in circleColors; a larger count would read
        // past the end of that list.
        int size = 3;//线数量
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            // x runs from 1 to labels.size(), e.g. four labels give points at x = 1, 2, 3 and 4.
            for (int j = 1; j <= labels.size(); j++) {
                // Each y value is random in the range 0 (inclusive) to 40 (exclusive).
                float x = (float) (Math.random()*40);
                entries.add(new Entry(j, Float.parseFloat(String.valueOf(x))));
            }

            LineDataSet dataSet = new LineDataSet(entries, "");

            styleLineDataSet(dataSet, circleColors.get(i));
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
        lineData.setValueTextColor(context.getResources().getColor(R.color.common_color_gray_99));
        lineData.setValueTextSize(10f);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

}
