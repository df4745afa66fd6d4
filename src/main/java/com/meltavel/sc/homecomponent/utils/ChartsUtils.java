/*
 * Fills MPAndroidChart bar, line and pie charts from lists of TestBean records, using the held
 * Context to resolve colors, drawables and the ChartMarkerView tap popup. Each init method first
 * clears the chart and applies fixed styling, and only when the list is non-empty builds data sets
 * from the beans and sets them, so an empty list leaves the chart without data and its no-data
 * text applies. Bar and pie values are converted from getDate() with Float.valueOf, names come
 * from getType() or getContent(), and line series read a float[] from getCustomData() with x
 * labels from the first bean's getObject(). Series and slice colors come from getChartColor by
 * list index, shared by every method. The legend pie variant also fills a RecyclerView legend,
 * drives a more/collapse TextView, and writes each slice color back into its bean.
 */
package com.meltavel.sc.homecomponent.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.utils.CustomPieChartRender;
import com.meltavel.sc.componentservice.view.ChartMarkerView;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.adapter.LegendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：饼图，柱状图，折线图的封装
 */
public class ChartsUtils {

    /**
     * Used for every color, drawable and dp lookup and for building the marker views; it must be
     * non-null before any init method runs, and as a public field it can be swapped between calls.
     */
    public Context context;

    public ChartsUtils(Context context) {

        this.context = context;
    }

    /**
     * 包描述：柱状图 
     */
    public void initBarCharts(final BarChart barCharts, final List<TestBean> entries,int type) {
        // Builds a single-series bar chart. clear() drops the previous data first, so a repeated
        // call does not mix old bars with new ones, and the styling below runs even when the list
        // is empty.
        barCharts.clear();
        Description description = new Description();
        description.setEnabled(false);
        barCharts.setDescription(description);
        barCharts.setNoDataText("暂无数据");
        barCharts.setNoDataTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        barCharts.setDrawGridBackground(true);  // 是否显示表格颜色
        barCharts.setGridBackgroundColor(Color.WHITE);  // 表格的背景颜色为白色
        barCharts.setDrawBorders(false);   // 是否在图上添加边框
        barCharts.setScaleXEnabled(false); // 禁止x轴方向的缩放
        barCharts.setScaleYEnabled(false); // 禁止y轴方向的缩放
        barCharts.setDoubleTapToZoomEnabled(false);// 禁止双击确认缩放

        // The caller's type is handed to ChartMarkerView, which renders the popup shown when a bar
        // is tapped.
        MarkerView mv = new ChartMarkerView(context,type);
        barCharts.setMarker(mv);
        barCharts.animateY(1000);

        // With an empty list no data is set, so after clear() the chart shows the no-data text set
        // above; the legend and axis settings below are applied only when there is data.
        if (entries.size() > 0) {
            Legend mLegend = barCharts.getLegend(); // 设置比例图标示，就是那个一组y的value的
            mLegend.setEnabled(false);   // 不显示图例说明
            XAxis xAxis;        // x轴    配置x轴
            {
                xAxis = barCharts.getXAxis();
                xAxis.setTextColor(context.getResources().getColor(R.color.common_color_33));
                xAxis.setTextSize(11f);
                xAxis.setDrawGridLines(false);  // 是否显示竖表格线，就是几根竖线，默认是true
                xAxis.setDrawAxisLine(true);    // 是否显示x轴
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                // Granularity 1 keeps x labels on whole numbers, which match the bar indexes used
                // as x values below.
                xAxis.setGranularity(1f);
            }
            YAxis leftAxis = barCharts.getAxisLeft();   // 左侧Y轴
            YAxis rightAxis = barCharts.getAxisRight(); //右侧Y轴
            {   // 左侧Y轴
                // Asks for 8 y labels without forcing them, so the library may choose rounder
                // steps; both y axes start at 0 so bars grow from the base line.
                leftAxis.setLabelCount(8, false);   // 设置y轴的刻度为8个
                leftAxis.setTextColor(context.getResources().getColor(R.color.common_color_A3AAB1)); // Y轴的显示字体颜色
                leftAxis.setGranularityEnabled(true);
                leftAxis.setAxisMinimum(0f);
                leftAxis.setAxisLineColor(Color.TRANSPARENT);//轴线的颜色
            }
            {   // 右侧Y轴
                rightAxis.setAxisMinimum(0f);
                rightAxis.setEnabled(false);
            }

            final ArrayList<BarEntry> values = new ArrayList<>();   // y轴
            final ArrayList<String> xValue = new ArrayList<>();    // x轴文字

            // Bar i sits at x = i, its height is the bean's getDate() converted by Float.valueOf,
            // and its label is getType(), so values and xValue stay index-aligned.
            for (int i = 0; i < entries.size(); i++) {

                values.add(new BarEntry(i, Float.valueOf(entries.get(i).getDate())));     //  y值
                xValue.add(entries.get(i).getType());       //　　 x轴的文字
            }

            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {

                    // Maps an axis position back to its label by truncating to int; positions at
                    // or past the end of xValue give an empty label, e.g. with 3 labels, 2.0 gives
                    // the third label and 3.0 gives "".
                    int index = (int)value;
                    if(index<xValue.size()){
                        return xValue.get((int) value);
                    }
                    return "";

                }

            });
            BarDataSet setComp1;
            setComp1 = new BarDataSet(values, "");
            // Values above the bars and the highlight overlay are both hidden, so the marker popup
            // is the only tap feedback.
            setComp1.setDrawValues(false);    //不在柱上方显示数值

            setComp1.setHighLightAlpha(0);  // 点击某个柱后不显示高亮

            setComp1.setColor(context.getResources().getColor(R.color.common_color_34));
            BarData barData = new BarData(setComp1);
            // Bar width is measured in x units, where bars stand 1 apart, and grows with the count
            // as size/12*0.5: 6 bars get 0.25, 12 bars 0.5, and 24 bars 1.0, at which width
            // neighbouring bars touch.
            barData.setBarWidth(entries.size()/12F*0.5f);//设置柱子宽度
            barCharts.setData(barData);

        }
    }


    
    /**
     * 线条形图
     */
    public void initLineCharts(final LineChart lineCharts, final ArrayList<TestBean> entries,int type) {

        // Draws one line per bean: each bean's getCustomData() must be a float[] of y values whose
        // array index is the x value, and the first bean also supplies the axis labels through
        // getObject().
        lineCharts.clear();
        Description description = new Description();
        description.setEnabled(false);
        lineCharts.setDescription(description);
        lineCharts.setNoDataText("暂无数据");
        lineCharts.setNoDataTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        lineCharts.setDrawGridBackground(true);  // 是否显示表格颜色
        lineCharts.setGridBackgroundColor(Color.WHITE);  // 表格的背景颜色为白色
        lineCharts.setDrawBorders(false);   // 是否在折线图上添加边框
        lineCharts.setBorderColor(context.getResources().getColor(R.color.common_color_gray_E8E8F1));
        lineCharts.setScaleXEnabled(false); // 禁止x轴方向的缩放
        lineCharts.setScaleYEnabled(false); // 禁止y轴方向的缩放
        lineCharts.setDoubleTapToZoomEnabled(false);// 禁止双击确认缩放

        MarkerView mv = new ChartMarkerView(context,type);
        mv.setChartView(lineCharts);  // For bounds control
        lineCharts.setMarker(mv); // Set the marker to the chart
        lineCharts.setExtraTopOffset(12);
        lineCharts.animateX(1000);
        // The later 40 replaces the 12 set just above, leaving room above the plot for the legend
        // placed at the top.
        lineCharts.setExtraTopOffset(40f);
        if (entries.size() > 0) {
            YAxis leftAxis = lineCharts.getAxisLeft();   // 左侧Y轴
            YAxis rightAxis = lineCharts.getAxisRight(); //右侧Y轴
            XAxis xAxis = lineCharts.getXAxis();
            // The label count is taken from the first series only, capped at 7 and forced, so
            // labels spread evenly across the axis: 30 points give 7 labels, 5 points give 5.
            float[] array = (float[]) entries.get(0).getCustomData();
            if(array.length>7) {
                xAxis.setLabelCount(7,true);
            }else{
                xAxis.setLabelCount(array.length,true);
            }
            xAxis.setDrawGridLines(false);  // 是否显示竖表格线，就是几根竖线，默认是true
            xAxis.setDrawAxisLine(true);    // 是否显示x轴
            xAxis.setTextColor(context.getResources().getColor(R.color.common_color_33));
            xAxis.setTextSize(11f);
            leftAxis.setTextColor(context.getResources().getColor(R.color.common_color_A3AAB1));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴显示在下方
            leftAxis.setGranularityEnabled(true);   // 针对于y轴
            leftAxis.setAxisMinimum(0f);

            //不绘制右边y轴
            rightAxis.setEnabled(false);

            // Unchecked cast: the first bean's getObject() must be a List<String> or null. It is
            // copied into a new list held by the formatter; when null, no formatter is set in this
            // call.
            final List<String> labels = (List<String>) entries.get(0).getObject();
            if(labels!=null) {
                final ArrayList<String> xLables = new ArrayList<>();
                xLables.addAll(labels);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Truncates the position to an index and returns that label, or "" outside
                        // 0..size-1; with 30 points and 7 forced labels, positions 0, 4.83, 9.67
                        // ... 29 read labels 0, 4, 9, 14, 19, 24 and 29.
                        int index = (int) value;
                        if (index < xLables.size() && index >= 0) {
                            return xLables.get((int) value);
                        }
                        return "";

                    }

                });
            }
            
            //图例设置
            {

                // The legend shows one line-shaped entry per data set, named by that bean's
                // getContent().
                Legend mLegend = lineCharts.getLegend(); // 设置比例图标示，就是那个一组y的value的

                mLegend.setEnabled(true);   // 显示图例说明
                mLegend.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
                mLegend.setTextSize(12f);

                mLegend.setForm(Legend.LegendForm.LINE);
                mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//左右的位置的显示
                mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); //标示图显示在图顶部

                mLegend.setFormLineWidth(5f);//标识 一段线的长度
                mLegend.setFormSize(14);
                mLegend.setXEntrySpace(23f);//相邻两个 标示的距离  要不然都贴在一起啦
                mLegend.setFormToTextSpace(5f);//标示图与文字之间的距离

            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();   //所有折线的数据集
            // Series i gets getChartColor(i) for both its line and its point icons, so series past
            // the tenth repeat the tenth color.
            for (int i = 0; i < entries.size(); i++) {
                List<Entry> values = new ArrayList<Entry>();    //  一条折线的数据点

                float[] array2 = (float[]) entries.get(i).getCustomData();
                for (int j = 0; j < array2.length; j++) {
                    // A separate drawable is loaded for each point and attached to its Entry as
                    // the icon; setTint exists only from API 21, so older devices keep the
                    // drawable's own color.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.common_shape_blue_oval);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                        drawable.setTint(getChartColor( i));
                    }
                    values.add(new Entry(j, array2[j],drawable));     //　　x为下标，y为数值，附带着色的图标
                }

                LineDataSet setComp1;
                setComp1 = new LineDataSet(values, entries.get(i).getContent()); //  这是那段折线的名字
                setComp1.setColor(getChartColor( i));    //  每段线的颜色
                setComp1.setDrawCircles(false); // 是否显示圆点
                setComp1.setDrawValues(false);    //y轴   在每个点旁边显示它的值
                setComp1.setLineWidth(2f);   //  一段线的宽度

                // Tap highlight lines use one fixed color for every series, unlike the per-series
                // line colors.
                setComp1.setHighLightColor(context.getResources().getColor(R.color.common_color_cyan_ed));

                dataSets.add(setComp1);  //把这段添加到数据集里面
            }
            // All series go into one LineData, so they share the x axis and the left y axis that
            // starts at 0.
            LineData lineData = new LineData(dataSets);
            lineCharts.setData(lineData);
        }

    }



    /**
     * 包描述：饼图
     */
    public void initPieCharts(PieChart pieChart, ArrayList<TestBean> entries) {
        // Plain pie without a hole: each bean becomes a slice sized by getDate() and named by
        // getContent(), with the name drawn outside the slice on a leader line while numeric
        // values stay hidden.
        pieChart.clear();
        pieChart.setDrawHoleEnabled(false);  // 是否显示中间的孔
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleAlpha(0);

        pieChart.getDescription().setEnabled(false);
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        pieChart.setDrawCenterText(false);  // 饼状图中间可以添加文字

        pieChart.setRotationEnabled(false); // 设置饼状图是否可以手动旋转

        pieChart.setDrawEntryLabels(true);
        pieChart.setUsePercentValues(false);

        // Entry label text color and size are set on this CustomPieChartRender, which replaces the
        // chart's default renderer.
        CustomPieChartRender render = new CustomPieChartRender(pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler());
        render.setTextColor(context.getResources().getColor(R.color.common_color_33));
        render.setTextSize(11);
        pieChart.setRenderer(render);

        // Twenty units of extra space above and below keep the outside names and their leader
        // lines inside the view.
        pieChart.setExtraOffsets(0, 20, 0, 20);
        // 动画
        pieChart.animateX(1000);
        Legend l = pieChart.getLegend();

        l.setEnabled(false);   // 不显示图例说明

        if (entries.size() > 0) {
            final ArrayList<PieEntry> pieValues = new ArrayList<>();
            final ArrayList<Integer> pieColors = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {

                // Slices follow list order, and slice i takes color getChartColor(i), so the
                // pieValues and pieColors lists stay index-aligned.
                pieValues.add(new PieEntry(Float.valueOf(entries.get(i).getDate()), entries.get(i).getContent()));   // 单独的名字和值
                pieColors.add(getChartColor(i));
            }

            final PieDataSet pieDataSet1 = new PieDataSet(pieValues, "");
            pieDataSet1.setColors(pieColors);

            pieDataSet1.setDrawValues(false); //设置为true则在饼图中显示每个值的大小，false则隐藏
            pieDataSet1.setValueTextColor(context.getResources().getColor(R.color.common_color_33)); // 文本颜色
            pieDataSet1.setValueTextSize(11f);
            pieDataSet1.setSelectionShift(0f);  // 饼状图点击一个区域后向外偏移的距离
            pieDataSet1.setSliceSpace(0f);
            pieDataSet1.setValueLinePart1OffsetPercentage(80.f);    // 连线向上的脚的起点（距离起始位置80%）
            pieDataSet1.setValueLinePart1Length(0.9f);  // 连线向上的脚的长度
            pieDataSet1.setValueLinePart2Length(0.5f);  // 连线向下平行的长度，为0时，连线到此为止

            //颜色设置
            pieDataSet1.setUsingSliceColorAsValueLineColor(true);   // 颜色随着饼图的颜色改变而改变
            pieDataSet1.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE); // 名字后面的连线在那里，外边还是中间
            pieDataSet1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData pieData = new PieData(pieDataSet1);
            pieChart.setData(pieData);

        }
    }

    /**
     * Ten color resource ids, not resolved colors; getChartColor resolves them through context on
     * each call. The array is public and mutable, so changing an entry changes the colors of
     * charts built afterwards.
     */
    public int[] colors = {R.color.common_color_347AEB,R.color.common_color_29C786,
            R.color.common_color_F9C858,R.color.common_color_ED5B52,
            R.color.common_color_2A49AD,R.color.common_color_FF8803,
            R.color.common_color_666565,R.color.common_color_C29017,
            R.color.common_color_4FB3FA,R.color.common_color_BEBEBE};

    /**
     * Maps a series or slice index to a resolved color: 0 to 9 pick their own entry and any index
     * from 10 up gets the last one, e.g. 3 gives the fourth color and 15 the tenth. Callers pass
     * loop indexes starting at 0; the index must not be negative.
     */
    public final int getChartColor(int position){
       if(position>=colors.length){
           return context.getResources().getColor(colors[colors.length-1]);
       }else {
           return context.getResources().getColor(colors[position]);//position对应的构成你饼图的各颜色的所在数组的位置
       }
    }

    /**
     * 包描述：饼图
     */
    public void initPieCharts(PieChart pieChart,RecyclerView legendRv,TextView lookupTv, List<TestBean> entries) {
        // Donut pie paired with a list legend: slices carry only values, names and colors go to
        // the RecyclerView through LegendAdapter, and lookupTv switches that list between five
        // rows and all rows.
        pieChart.clear();
        pieChart.setDrawHoleEnabled(true);  // 是否显示中间的孔
        pieChart.setHoleRadius(50f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleAlpha(0);

        pieChart.getDescription().setEnabled(false);
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextColor(context.getResources().getColor(R.color.common_color_gray_66));

        pieChart.setRotationEnabled(false); // 设置饼状图是否可以手动旋转

        pieChart.setDrawEntryLabels(true);
        // 动画
        pieChart.animateXY(1000, 1000);
        // Leaves 25dp free to the right of the pie, converted from dp to pixels for the current
        // screen.
        pieChart.setExtraRightOffset(Utildp.dip2px(context,25f));
        // A new layout manager and adapter are installed on every call, so no rows from an earlier
        // call remain; with an empty list the adapter gets no data and lookupTv is not touched.
        legendRv.setLayoutManager(new LinearLayoutManager(context));
        LegendAdapter mAdapter = new LegendAdapter();
        legendRv.setAdapter(mAdapter);

        if (entries.size() > 0) {

            Legend mLegend = pieChart.getLegend(); // 设置比例图标示，就是那个一组y的value的
            mLegend.setEnabled(false);   // 不显示图例说明

            ArrayList<PieEntry> pieValues = new ArrayList<>();
            final ArrayList<LegendEntry> entryList=new ArrayList<>();
            final ArrayList<Integer> pieColors = new ArrayList<>();
            // The same getChartColor(i) goes to the slice and is written into bean i with
            // setCustomData, so the caller's beans are changed; a bean treated this way no longer
            // holds the float[] that initLineCharts casts getCustomData() to.
            for (int i = 0; i < entries.size(); i++) {

                LegendEntry item = new LegendEntry();
                item.label = entries.get(i).getContent();
                item.formColor = getChartColor( i);
                entryList.add(item);
                // Slices are unlabeled values from getDate(); names appear only in the
                // RecyclerView legend.
                pieValues.add(new PieEntry(Float.valueOf(entries.get(i).getDate())));   // 单独的值
                pieColors.add(getChartColor(i));//position对应的构成你饼图的各颜色的所在数组的位置
                entries.get(i).setCustomData(getChartColor( i));
            }

            final PieDataSet pieDataSet1 = new PieDataSet(pieValues, "");
            pieDataSet1.setColors(pieColors);

            pieDataSet1.setDrawValues(false); //设置为true则在饼图中显示每个值的大小，false则隐藏
            pieDataSet1.setSelectionShift(0f);  // 饼状图点击一个区域后向外偏移的距离
            pieDataSet1.setSliceSpace(0);//设置饼块之间的间隔

            PieData pieData = new PieData(pieDataSet1);
            pieData.setValueFormatter(new PercentFormatter());
            pieChart.setData(pieData);

            // With more than five beans the list starts at the first five rows and the toggle
            // shows with a down arrow. setCompoundDrawables uses the drawable's bounds as given,
            // so they are set to 10x7 dp first; subList is a view backed by entries, not a copy.
            if(entries.size()>5){
                lookupTv.setVisibility(View.VISIBLE);
                lookupTv.setText("更多");
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.maintenance_down_iv);
                mDrawable.setBounds(0, 0, Utildp.dip2px(context,10f), Utildp.dip2px(context,7f));
                lookupTv.setCompoundDrawables(null,null,mDrawable,null);
                mAdapter.setNewData(entries.subList(0,5));
            }else{
                lookupTv.setVisibility(View.GONE);
                mAdapter.setNewData(entries);
            }
            // The toggle decides by the adapter's current row count: exactly 5 rows means
            // collapsed, so it expands to all beans and shows the up arrow, otherwise it collapses
            // back to five. With 8 beans the rows go 5, 8, 5 on successive taps; with five or
            // fewer the listener is set but the TextView is hidden.
            lookupTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdapter.getData().size()==5){
                        mAdapter.setNewData(entries);
                        lookupTv.setText("收起");
                        Drawable mDrawable = context.getResources().getDrawable(R.drawable.maintenance_up_iv);
                        mDrawable.setBounds(0, 0, Utildp.dip2px(context,10f), Utildp.dip2px(context,7f));
                        lookupTv.setCompoundDrawables(null,null,mDrawable,null);
                    }else{
                        mAdapter.setNewData(entries.subList(0,5));
                        lookupTv.setText("更多");
                        Drawable mDrawable = context.getResources().getDrawable(R.drawable.maintenance_down_iv);
                        mDrawable.setBounds(0, 0, Utildp.dip2px(context,10f), Utildp.dip2px(context,7f));
                        lookupTv.setCompoundDrawables(null,null,mDrawable,null);
                    }
                }
            });


        }
    }

    /**
     * 包描述：线条形图
     */
    public void initLineCharts(LineChart lineCharts, final ArrayList<TestBean> entries, int type, boolean showLegend) {

        // Same setup as the other initLineCharts overload, except that legend visibility comes
        // from showLegend; the legend is still styled and the top offset stays 40 when it is
        // hidden.
        lineCharts.clear();
        Description description = new Description();
        description.setEnabled(false);
        lineCharts.setDescription(description);
        lineCharts.setNoDataText("暂无数据");
        lineCharts.setNoDataTextColor(context.getResources().getColor(R.color.common_color_gray_66));
        lineCharts.setDrawGridBackground(true);  // 是否显示表格颜色
        lineCharts.setGridBackgroundColor(Color.WHITE);  // 表格的背景颜色为白色
        lineCharts.setDrawBorders(false);   // 是否在折线图上添加边框
        lineCharts.setBorderColor(context.getResources().getColor(R.color.common_color_gray_E8E8F1));
        lineCharts.setScaleXEnabled(false); // 禁止x轴方向的缩放
        lineCharts.setScaleYEnabled(false); // 禁止y轴方向的缩放
        lineCharts.setDoubleTapToZoomEnabled(false);// 禁止双击确认缩放

        MarkerView mv = new ChartMarkerView(context,type);
        mv.setChartView(lineCharts);  // For bounds control
        lineCharts.setMarker(mv); // Set the marker to the chart
        lineCharts.setExtraTopOffset(12);
        lineCharts.animateX(1000);
        lineCharts.setExtraTopOffset(40f);
        if (entries.size() > 0) {
            YAxis leftAxis = lineCharts.getAxisLeft();   // 左侧Y轴
            YAxis rightAxis = lineCharts.getAxisRight(); //右侧Y轴
            XAxis xAxis = lineCharts.getXAxis();
            // As above, the forced label count is the first series length capped at 7, e.g. 10
            // points give 7 labels and 4 points give 4.
            float[] array = (float[]) entries.get(0).getCustomData();
            if(array.length>7) {
                xAxis.setLabelCount(7,true);
            }else{
                xAxis.setLabelCount(array.length,true);
            }
            xAxis.setDrawGridLines(false);  // 是否显示竖表格线，就是几根竖线，默认是true
            xAxis.setDrawAxisLine(true);    // 是否显示x轴
            xAxis.setTextColor(context.getResources().getColor(R.color.common_color_33));
            xAxis.setTextSize(11f);
            leftAxis.setTextColor(context.getResources().getColor(R.color.common_color_A3AAB1));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴显示在下方
            leftAxis.setGranularityEnabled(true);   // 针对于y轴
            leftAxis.setAxisMinimum(0f);


            //不绘制右边y轴
            rightAxis.setEnabled(false);

            // Labels come only from the first bean and must be a List<String> or null; the other
            // beans' getObject() values are not read.
            final List<String> labels = (List<String>) entries.get(0).getObject();
            if(labels!=null) {
                final ArrayList<String> xLables = new ArrayList<>();
                xLables.addAll(labels);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Returns "" for indexes below 0 or at or past the label count; e.g. with
                        // 4 labels, 3.0 gives the fourth label and 4.0 gives "".
                        int index = (int) value;
                        if (index < xLables.size() && index >= 0) {
                            return xLables.get((int) value);
                        }
                        return "";

                    }

                });
            }

            //图例设置
            {

                Legend mLegend = lineCharts.getLegend(); // 设置比例图标示，就是那个一组y的value的

                // With showLegend false the styling below is still applied, but no legend is
                // drawn.
                mLegend.setEnabled(showLegend);   // 是否显示图例说明
                mLegend.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
                mLegend.setTextSize(12f);

                mLegend.setForm(Legend.LegendForm.LINE);
                mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//左右的位置的显示
                mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); //标示图显示在图顶部

                mLegend.setFormLineWidth(5f);//标识 一段线的长度
                mLegend.setFormSize(14);
                mLegend.setXEntrySpace(23f);//相邻两个 标示的距离  要不然都贴在一起啦
                mLegend.setFormToTextSpace(5f);//标示图与文字之间的距离

            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();   //所有折线的数据集

            // Bean i becomes series i in list order; each bean's getCustomData() must be a
            // float[], or the cast below throws ClassCastException before any data is set.
            for (int i = 0; i < entries.size(); i++) {

                List<Entry> values = new ArrayList<Entry>();    //  一条折线的数据点

                float[] array2 = (float[]) entries.get(i).getCustomData();
                for (int j = 0; j < array2.length; j++) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.common_shape_blue_oval);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                        drawable.setTint(getChartColor( i));
                    }
                    values.add(new Entry(j, array2[j],drawable));     //　　x为下标，y为数值，附带着色的图标
                }

                LineDataSet setComp1;
                setComp1 = new LineDataSet(values, entries.get(i).getContent()); //  这是那段折线的名字
                setComp1.setColor(getChartColor( i));    //  每段线的颜色
                setComp1.setDrawCircles(false); // 是否显示圆点
                setComp1.setDrawValues(false);    //y轴   在每个点旁边显示它的值
                setComp1.setLineWidth(2f);   //  一段线的宽度

                setComp1.setHighLightColor(context.getResources().getColor(R.color.common_color_cyan_ed));

                dataSets.add(setComp1);  //把这段添加到数据集里面
            }
            LineData lineData = new LineData(dataSets);
            // setData runs last, after the axes, label formatter and legend have been configured.
            lineCharts.setData(lineData);
        }

    }

}
