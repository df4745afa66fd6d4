/*
 * Sets up a CombinedChart that shows grouped bar series with line series drawn on top, all against
 * the left Y axis. showCombinedChart is the entry point: it calls initChart to style the chart and
 * the Y axis, setXAxis to install seven category labels, then buildBarData and buildLineData to
 * turn nested float lists into chart data sets. The chart and both axes are taken once in the
 * constructor and kept in public fields that all methods share. Zooming, dragging and the legend
 * are switched off, and tapping a point shows a MyMarkerView.
 */
package com.meltavel.sc.workorder.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.MyMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图与折线图组合图表管理
 */

public class CombinedChartManager {
    /**
     * The chart passed to the constructor; every method styles and fills this same instance.
     */
    public CombinedChart chart;
    public YAxis leftAxis;//左侧Y轴
    public YAxis rightAxis;//右侧Y轴
    public Context context;

    public CombinedChartManager(Context context, CombinedChart chart) {
        this.chart = chart;
        // Both axes are read once here; initChart later styles the left one and hides the right
        // one.
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();
        XAxis xAxis = chart.getXAxis();
        this.context = context;
    }

    /**
     * @param quantity : 区间的数量，包含最大值
     * @param max      : y轴的最大值
     * @desc chart  和  y 轴的统一设置
     */
    public final void initChart(int quantity, float max) {
        chart.getDescription().setEnabled(false);
        // Labels are tilted 30 degrees so longer category names overlap less.
        chart.getXAxis().setLabelRotationAngle(30);//逆时针30度

        chart.setPinchZoom(false);
        chart.setDragEnabled(false);//是否可以拖动
        chart.setScaleEnabled(false);//是否可以缩放
        // Bars are drawn first and lines after them, so the lines stay visible on top of the bars.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        chart.setBackgroundColor(Color.WHITE);//设置白色背景
        chart.setDrawGridBackground(false); //是否显示表格颜色
        chart.setDrawBarShadow(false); //不绘制柱状阴影
        chart.setHighlightFullBarEnabled(false);//不高亮整组柱状图
        chart.setDrawBorders(false);

        //不显示图例

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        //显示markerview
        MarkerView markerView = new MyMarkerView(context);
        // The marker needs its chart reference so it can place itself inside the chart bounds.
        markerView.setChartView(chart);
        chart.setMarker(markerView);

        //右侧Y轴的显示
        rightAxis.setEnabled(false);

        //左侧Y轴的显示
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.common_color_gray_99));//灰色
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.common_color_gray_f1));//灰色
        leftAxis.setDrawGridLines(true);//网格线
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.common_color_gray_f1));//灰色
        leftAxis.setGranularityEnabled(true);
        // The Y range is fixed from 0 to max, so bar or line values above max are not shown inside
        // the range.
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(0f);
        // With force set to true, exactly quantity labels are spread evenly, e.g. quantity 5 and
        // max 100 give 0, 25, 50, 75 and 100.
        leftAxis.setLabelCount(quantity, true);
        ValueFormatter tv = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Pattern "0" rounds each label to a whole number, e.g. 37.5 becomes "38" under
                // the default half-even rounding.
                DecimalFormat mFormat = new DecimalFormat("0");
                return mFormat.format(value);
            }
        };
        leftAxis.setValueFormatter(tv);
    }


    //设置X轴
    public void setXAxis(final List<String> xValues) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(9.0f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.common_color_gray_99));
        xAxis.setDrawAxisLine(false);//是否绘制轴线
        xAxis.setDrawGridLines(false);//x 坐标是否绘制网格线
        xAxis.setLabelCount(7);//label的个数
        xAxis.setGranularity(1f);
        // Axis range and label count are both fixed at seven, matching the index range that the
        // formatter below accepts.
        xAxis.setAxisMaximum(7f);

        xAxis.setCenterAxisLabels(true);//设置label居中显示
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is truncated to an index: 0 to 6 map to xValues entries, and
                // anything else gets an empty label, so xValues needs a label for each index the
                // axis asks for.
                int valueIx = (int) value;
                if (valueIx >= 0 && valueIx < 7) {
                    return xValues.get(valueIx);
                }
                return "";
            }
        });
        chart.invalidate();
    }


    public void showCombinedChart(float maxValue, List<String> xValue, List<List<Float>> barData, List<List<Float>> lineData, List<Integer> circleColorList) {
        // The Y axis always gets 5 labels from 0 to maxValue.
        initChart(5, maxValue);
        setXAxis(xValue);
        CombinedData combinedData = new CombinedData(); //选择加lineData 和 barData。
        // Both data kinds go into one CombinedData; the draw order set in initChart decides which
        // layer is painted on top.
        combinedData.setData(buildBarData(barData));
        combinedData.setData(buildLineData(lineData, circleColorList));
        chart.setData(combinedData);
        chart.invalidate();
    }


    /**
     * 生成折线数据，每个子列表对应一根折线
     *
     * @param lineDataList    每根折线的数值
     * @param circleColorList 每根折线的颜色
     * @return 折线数据
     */


    public final LineData buildLineData(List<List<Float>> lineDataList, List<Integer> circleColorList) {
        // Builds one LineDataSet per inner list; circleColorList must hold at least as many colors
        // as there are lines, since it is read by the same index.
        LineData d = new LineData();
        LogUtils.log("折线个数：" + lineDataList.size());
        ArrayList<Entry> entries;
        LineDataSet set;
        for (int i = 0; i < lineDataList.size(); i++) {
            entries = new ArrayList<>();
            for (int j = 0; j < lineDataList.get(i).size(); j++) {
                LogUtils.log(j + "----" + String.valueOf(lineDataList.get(i).get(j)));
                // Each value is placed half a unit right of its index, e.g. the third value (j =
                // 2) is drawn at x = 2.5.
                entries.add(new Entry(j+0.5f, (float) lineDataList.get(i).get(j)));
            }
            set = new LineDataSet(entries, "");
            styleLineDataSet(set, circleColorList.get(i));

            d.addDataSet(set);
        }
        return d;
    }

    /**
     * Styles one line: a 1.5 px line in circleColor, no value text, and points drawn as a white
     * circle of radius 3 around a colored hole of radius 2, which looks like a colored dot with a
     * thin white ring.
     */
    public LineDataSet styleLineDataSet(LineDataSet set, int circleColor) {
        set.setDrawValues(false);//是否绘制点上的数据
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawFilled(false);           //填充
        set.setFillAlpha(128);              // 透明度
        set.setColor(circleColor);
        set.setLineWidth(1.5f);//线条宽度

        set.setDrawCircleHole(true);
        set.setCircleRadius(3f);
        set.setCircleColor(ContextCompat.getColor(context, R.color.common_color_white));
        set.setCircleHoleRadius(2f);
        set.setCircleHoleColor(circleColor); //注意是circlehole 的颜色

        set.setFillAlpha(65);

        // A transparent highlight color hides the highlight lines, so a tap shows only the marker
        // view.
        set.setHighLightColor(Color.TRANSPARENT);//点击显示marker颜色
        return set;
    }

    /**
     * 生成柱状数据, 一个key对应两根柱状图
     *
     * @param barDataList
     * @return
     */
    public final BarData buildBarData(List<List<Float>> barDataList) {
        List<Integer> circleColorList = new ArrayList<>();
        circleColorList.add(ContextCompat.getColor(context, R.color.common_color_ED)); //先放未饱和的颜色，再放饱和的颜色
        circleColorList.add(ContextCompat.getColor(context, R.color.common_color_blue)); //先放未饱和的颜色，再放饱和的颜色
        List<IBarDataSet> sets = new ArrayList<>();
        ArrayList<BarEntry> entries;
        for (int i = 0; i < barDataList.size(); i++) {
            entries = new ArrayList<>();
            for (int j = 0; j < barDataList.get(i).size(); j++) {
                entries.add(new BarEntry(j, (float) barDataList.get(i).get(j)));
            }
            BarDataSet bds = new BarDataSet(entries, "");

            // The first set gets the blue gradient and every later set the white one; on devices
            // below API 23 (M) no gradient is set and the data set keeps its default color.
            if(i==0){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bds.setGradientColor(ContextCompat.getColor(context, R.color.common_color_blue_start_eb),
                            ContextCompat.getColor(context, R.color.common_color_blue_end_eb));
                }
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bds.setGradientColor(ContextCompat.getColor(context, R.color.common_color_white_start_eb),
                            ContextCompat.getColor(context, R.color.common_color_white_end_eb));
                }
            }
            bds.setAxisDependency(YAxis.AxisDependency.LEFT);
            // A highlight alpha of 0 makes tapped bars look the same as untapped ones.
            bds.setHighLightAlpha(0);
            bds.setDrawValues(false); //柱状图上的数字
            sets.add(bds);
        }

        BarData bd = new BarData(sets);
        barDataList.size();
        bd.setBarWidth(0.9999857f);
        // groupBars(fromX 0, groupSpace 0.0001, barSpace 0) places the sets side by side and
        // shifts their x values; with two sets each group is 2 × 0.9999857 + 0.0001 = 2.0000714
        // wide. The library needs at least two bar sets to group them.
        bd.groupBars(0, 0.0001f, 0);
        return bd;
    }

}
