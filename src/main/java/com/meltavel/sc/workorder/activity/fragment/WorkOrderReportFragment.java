/*
 * Builds the work-order report screen, which shows counters, gauges, progress bars, a combined
 * bar-and-line chart of response times and a category pie chart with a ranked list. requestData
 * sends five queries through the presenter, using the shared period fields type and startDate, on
 * lazy load and again on each day, week or month tap. The presenter answers through the show*
 * callbacks, and each callback fills its own views. showPostResponseTime fills the parallel label
 * and time lists and maxAverageTime, then hands them to showCombinedChart2.
 * showPostWorkOrderTypePercentage rebuilds pieBeans and resets the totals that showPieList, the
 * pie chart and PieAdapter then read. bindViews must run before any callback, because every
 * handler uses the cached view fields.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.PieBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.WorkOrderDataReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderBaseDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderResponseTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderTypePercentageRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderReportModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderReportPresenterImpl;
import com.meltavel.sc.workorder.utils.CombinedChartManager;
import com.meltavel.sc.workorder.view.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表
 */
public class WorkOrderReportFragment extends MvpBaseFragment<WorkOrderReportPresenterImpl, WorkOrderReportModelImpl>
        implements WorkorderContract.WorkOrderReportView, View.OnClickListener {

    /**
     * Three circular gauges, filled from the rate and count pairs in showPostWorkOrderBaseData.
     */
    public CircularProgressView satisfactionProgress;
    public CircularProgressView finishTodayOrderProgress;
    public CircularProgressView createOrderNumProgress;
    /**
     * Plain counters, filled from the "floorNum", "houseNum" and "userNum" pairs in
     * showPostAppData.
     */
    public TextView floorNumText;
    public TextView houseNumText;
    public TextView userNumText;
    /**
     * Period tabs. onClick styles the tapped one as chosen, greys the other two and re-queries.
     */
    public TextView dayText;
    public TextView weekText;
    public TextView monthText;
    public TextView satisfactionText;
    public TextView finishTodayOrderRateText;
    public TextView createOrderNumText;
    /**
     * Horizontal bars from showPostWorkOrderData, whose progress is set to the raw order count.
     * How full a bar looks therefore depends on the bar's maximum as set in the layout.
     */
    public ProgressBar totalOrderProgress;
    public ProgressBar createdOrderProgress;
    public ProgressBar sentOrderProgress;
    public ProgressBar finishOrderProgress;
    public TextView totalOrderNumText;
    public TextView createdOrderNumText;
    public TextView sentOrderNumText;
    public TextView finishOrderNumText;


    public RecyclerView pieRecyclerView;//工单类别饼状图 RecyclerView
    public PieChart pieChart;
    /**
     * Created once in bindViews. As an inner class it reads this fragment's totalOrderNum when it
     * computes each row's percentage.
     */
    public PieAdapter pieAdapter;
    public int maxOrderNum = 0;//饼状图 工单类别 订单数量最大值
    public int totalOrderNum = 0;//饼状图 工单类别 订单总数
    /**
     * Rebuilt from scratch on each successful category response and passed to both the list
     * adapter and the pie chart.
     */
    public List<PieBean> pieBeans = new ArrayList<>();

    /**
     * Largest whole-number average time across the three response-time series. It is reset to 0 at
     * the start of each successful response, raised by updateMaxValue, and used both as the y-axis
     * maximum and as the height of the two flat line series.
     */
    public int maxAverageTime = 0;
    public CombinedChart combinedChart;//响应时长统计
    public LinearLayout llPieChart;
    public LinearLayout llRecycleView;
    public LinearLayout llPieEmpty;
    public LinearLayout llCombinedCharEmpty;
    /**
     * Parallel lists: index i of the labels and of each time list describes the same period slot,
     * with at most seven slots kept per response.
     */
    public List<String> dimensionLabels = new ArrayList<>();
    public List<String> averageAcceptUseTimes = new ArrayList<>();
    public List<String> averageExecutionUseTimes = new ArrayList<>();
    public List<String> averageReturnUseTimes = new ArrayList<>();
    /**
     * Start of the query range in "yyyy-MM-dd 00:00:00" form. It begins at today's midnight, and
     * onClick moves it to today, the first day of the week or the first day of the month.
     */
    public String startDate = MyDateUtils.getCurrentTime("yyyy-MM-dd") + " 00:00:00";
    /**
     * Granularity sent as the query date type, one of "DAY", "WEEK" or "MONTH".
     * showPostResponseTime also reads it to decide whether the x labels become week numbers.
     */
    public String type = "DAY";

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_report;
    }

    /**
     * Sends the first round of requests with the default day period and today's midnight start.
     */
    @Override
    public void initLazyLoadData() {
        requestData();
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Binding must come before setClickListeners, which attaches listeners to the tab views
        // set here.
        bindViews(view);

        setClickListeners();

    }


    /**
     * Caches every view once. It also gives the pie list a vertical layout manager and its adapter
     * before any response arrives, so showPieList can hand data straight to pieAdapter.
     */
    public void bindViews(View view) {


        floorNumText = view.findViewById(R.id.tvFloorNum);
        houseNumText = view.findViewById(R.id.tvHouseNum);
        userNumText = view.findViewById(R.id.tvUserNum);
        dayText = view.findViewById(R.id.tvDay);
        weekText = view.findViewById(R.id.tvWeek);
        monthText = view.findViewById(R.id.tvMonth);
        satisfactionProgress = view.findViewById(R.id.circular1);
        finishTodayOrderProgress = view.findViewById(R.id.circular2);
        createOrderNumProgress = view.findViewById(R.id.circular3);
        satisfactionText = view.findViewById(R.id.tvContent1);
        finishTodayOrderRateText = view.findViewById(R.id.tvContent2);
        createOrderNumText = view.findViewById(R.id.tvContent3);
        totalOrderProgress = view.findViewById(R.id.progressBar);
        createdOrderProgress = view.findViewById(R.id.progressBar1);
        sentOrderProgress = view.findViewById(R.id.progressBar2);
        finishOrderProgress = view.findViewById(R.id.progressBar3);
        totalOrderNumText = view.findViewById(R.id.tvOrderNum);
        createdOrderNumText = view.findViewById(R.id.tvOrderNum1);
        sentOrderNumText = view.findViewById(R.id.tvOrderNum2);
        finishOrderNumText = view.findViewById(R.id.tvOrderNum3);


        pieRecyclerView = view.findViewById(R.id.pieRecyclerView);
        pieRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pieAdapter = new PieAdapter();
        pieRecyclerView.setAdapter(pieAdapter);
        pieChart = view.findViewById(R.id.pieChartView);
        llPieChart = view.findViewById(R.id.llPieChart);
        llRecycleView = view.findViewById(R.id.llRecycleView);
        llPieEmpty = view.findViewById(R.id.llPieEmpty);
        combinedChart = view.findViewById(R.id.combinedChart);
        llCombinedCharEmpty = view.findViewById(R.id.llCombinedCharEmpty);

    }

    /**
     * Sends five independent requests, each told apart by its business job id and chart type. The
     * first carries no date range; the other four copy the current startDate and type, so those
     * fields must be updated before this is called. The response-time query alone asks for
     * "BarChart". Replies come back in whatever order the presenter delivers them, and each
     * updates separate views.
     */
    public void requestData() {
        AppDataReq req = new AppDataReq();
        req.setBusinessJobId("52");
        req.setChartType("TextChart");
        mPresenter.postAppData(req);
        WorkOrderDataReq baseReq = new WorkOrderDataReq();
        baseReq.setChartType("TextChart");
        baseReq.setBusinessJobId("73");
        baseReq.setStartDate(startDate);
        baseReq.setQueryDateType(type);
        mPresenter.postWorkOrderBaseData(baseReq);
        WorkOrderDataReq workOrderDataReq = new WorkOrderDataReq();
        workOrderDataReq.setChartType("TextChart");
        workOrderDataReq.setBusinessJobId("100");
        workOrderDataReq.setStartDate(startDate);
        workOrderDataReq.setQueryDateType(type);
        mPresenter.postWorkOrderData(workOrderDataReq);
        WorkOrderDataReq responseTimeReq = new WorkOrderDataReq();
        responseTimeReq.setChartType("BarChart");
        responseTimeReq.setBusinessJobId("77");
        responseTimeReq.setStartDate(startDate);
        responseTimeReq.setQueryDateType(type);
        mPresenter.postResponseTime(responseTimeReq);
        WorkOrderDataReq orderTypePercentageReq = new WorkOrderDataReq();
        orderTypePercentageReq.setChartType("TextChart");
        orderTypePercentageReq.setBusinessJobId("85");
        orderTypePercentageReq.setStartDate(startDate);
        orderTypePercentageReq.setQueryDateType(type);
        mPresenter.postWorkOrderTypePercentage(orderTypePercentageReq);
    }

    /**
     * Each branch highlights its own tab and greys the other two, then sets type and startDate
     * before calling requestData, which reads both fields. For example, a week tap sends "WEEK"
     * with the first day of the current week plus " 00:00:00". Any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDay) {
            dayText.setTextColor(getResources().getColor(R.color.common_color_blue_fa));
            dayText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_choose_report_bg));
            weekText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            weekText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));
            monthText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            monthText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));
            type = "DAY";
            startDate = MyDateUtils.getCurrentTime("yyyy-MM-dd") + " 00:00:00";
            requestData();
        } else if (v.getId() == R.id.tvWeek) {
            weekText.setTextColor(getResources().getColor(R.color.common_color_blue_fa));
            weekText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_choose_report_bg));
            dayText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            dayText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));
            monthText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            monthText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));
            type = "WEEK";
            startDate = MyDateUtils.getFirstDayOfCurrentWeek() + " 00:00:00";
            requestData();
        } else if (v.getId() == R.id.tvMonth) {
            monthText.setTextColor(getResources().getColor(R.color.common_color_blue_fa));
            monthText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_choose_report_bg));
            dayText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            dayText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));
            weekText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            weekText.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));
            type = "MONTH";
            startDate = MyDateUtils.getFirstDayOfCurrentMonth() + " 00:00:00";
            requestData();

        }
    }

    /**
     * Only the three period tabs use this fragment as their click listener; onClick tells them
     * apart by view id.
     */
    public void setClickListeners() {
        dayText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        monthText.setOnClickListener(this);
    }


    /**
     * Left empty, so a failed request leaves whatever the views showed before.
     */
    @Override
    public void showError(ApiException e) {

    }

    /**
     * Reads only the first row of key/value pairs and matches keys exactly; unknown keys are
     * skipped. A failed response shows nothing here, unlike the other handlers, which toast the
     * error.
     */
    @Override
    public void showPostAppData(AppHomeDataRsp appHomeDataRsp) {
        if (appHomeDataRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(appHomeDataRsp.getData().getData())) {
                if (!ArrayUtil.isEmpty(appHomeDataRsp.getData().getData().get(0))) {
                    List<AppHomeDataRsp.DataBeanX.DataBean> dataBeans = appHomeDataRsp.getData().getData().get(0);

                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getKey().equals("floorNum")) {
                            floorNumText.setText(dataBeans.get(i).getValue());

                        } else if (dataBeans.get(i).getKey().equals("houseNum")) {
                            houseNumText.setText(dataBeans.get(i).getValue());

                        } else if (dataBeans.get(i).getKey().equals("userNum")) {
                            userNumText.setText(dataBeans.get(i).getValue());

                        }
                    }
                }
            }
        }
    }

    /**
     * Only a successful response clears the labels, the three time series and the maximum. A
     * failed one keeps the old lists and just shows the empty placeholder.
     */
    @Override
    public void showPostResponseTime(WorkOrderResponseTimeRsp workOrderResponseTimeRsp) {
        if (workOrderResponseTimeRsp.isSuccess()) {
            maxAverageTime = 0;
            dimensionLabels.clear();
            averageAcceptUseTimes.clear();
            averageExecutionUseTimes.clear();
            averageReturnUseTimes.clear();
            if (!ArrayUtil.isEmpty(workOrderResponseTimeRsp.getData().getData())) {
                llCombinedCharEmpty.setVisibility(View.GONE);
                combinedChart.setVisibility(View.VISIBLE);
                if (!ArrayUtil.isEmpty(workOrderResponseTimeRsp.getData().getDimensions())) {
                    // Keeps the last seven dimensions at most, starting at max(0, size - 7). With
                    // 10 dimensions it reads indices 3 to 9; with 4 it reads 0 to 3.
                    for (int i = Math.max(0, workOrderResponseTimeRsp.getData().getDimensions().size() - 7); i < workOrderResponseTimeRsp.getData().getDimensions().size(); i++) {
                        //如果是按周
                        if (type.equals("WEEK")) {
                            // In week mode each dimension string becomes a week-of-year label
                            // between "第" and "周". continue skips the plain-label add below.
                            String week = "第" + MyDateUtils.getWeekOfYear(workOrderResponseTimeRsp.getData().getDimensions().get(i)) + "周";
                            dimensionLabels.add(week);
                            continue;
                        }
                        dimensionLabels.add(workOrderResponseTimeRsp.getData().getDimensions().get(i));
                    }
                }
                List<List<WorkOrderDataRsp.DataBeanX.DataBean>> lists = workOrderResponseTimeRsp.getData().getData();
                // The data rows are cut to the last seven by the same rule, on their own. Labels
                // and values line up slot for slot when both lists have the same length.
                for (int i = Math.max(0, lists.size() - 7); i < lists.size(); i++) {
                    List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeans = workOrderResponseTimeRsp.getData().getData().get(i);

                    // A row with no pairs pushes "0" into all three series, so that slot keeps its
                    // place. A row that lacks one key adds nothing to that series, which then ends
                    // up shorter than the others.
                    if (!ArrayUtil.isEmpty(dataBeans)) {
                        for (int j = 0; j < dataBeans.size(); j++) {
                            if (dataBeans.get(j).getKey().equals("averageAcceptUseTime")) {
                                averageAcceptUseTimes.add(dataBeans.get(j).getValue());
                            } else if (dataBeans.get(j).getKey().equals("averageExecutionUseTime")) {
                                averageExecutionUseTimes.add(dataBeans.get(j).getValue());
                            } else if (dataBeans.get(j).getKey().equals("averageReturnVisitUseTime")) {
                                averageReturnUseTimes.add(dataBeans.get(j).getValue());
                            }
                        }
                    } else {
                        //如果当天数据为空 默认0
                        averageAcceptUseTimes.add("0");
                        averageExecutionUseTimes.add("0");
                        averageReturnUseTimes.add("0");
                    }
                }
            } else {
                // With no rows the chart is hidden. The code still falls through to the max update
                // and the chart call, with empty lists and a maximum of 0.
                llCombinedCharEmpty.setVisibility(View.VISIBLE);
                combinedChart.setVisibility(View.GONE);
            }
            // Runs only after all three lists are filled. updateMaxValue only ever raises
            // maxAverageTime, which relies on the reset at the top of this success branch.
            updateMaxValue(averageAcceptUseTimes);
            updateMaxValue(averageExecutionUseTimes);
            updateMaxValue(averageReturnUseTimes);

            showCombinedChart2(maxAverageTime);


        } else {
            llCombinedCharEmpty.setVisibility(View.VISIBLE);
            combinedChart.setVisibility(View.GONE);
        }
    }

    /**
     * Parses each value as a float before checking its key, for every pair in the first row.
     * Gauges take the truncated number, while the text keeps the raw string. For example, "87.6"
     * gives progress 87 and the text "87.6%". The created-order count is shown without "%".
     */
    @Override
    public void showPostWorkOrderBaseData(WorkOrderBaseDataRsp appHomeDataRsp) {
        if (appHomeDataRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(appHomeDataRsp.getData().getData())) {
                List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeans = appHomeDataRsp.getData().getData().get(0);

                for (int i = 0; i < dataBeans.size(); i++) {
                    float progress = Float.parseFloat(dataBeans.get(i).getValue());

                    if (dataBeans.get(i).getKey().equals("satisfactionRate")) {
                        satisfactionProgress.setProgress((int) progress);
                        satisfactionText.setText(dataBeans.get(i).getValue()+"%");

                    } else if (dataBeans.get(i).getKey().equals("finishTodayOrderRate")) {
                        finishTodayOrderProgress.setProgress((int) progress);
                        finishTodayOrderRateText.setText(dataBeans.get(i).getValue()+"%");
                    } else if (dataBeans.get(i).getKey().equals("createordernum")) {
                        createOrderNumProgress.setProgress((int) progress);
                        createOrderNumText.setText(dataBeans.get(i).getValue());
                    }
                }
            }
        } else {
            // On failure the server's error message is toasted, and the gauges keep their previous
            // values.
            ToastUtils.showNormalShortToast(appHomeDataRsp.getErrorMsg());
        }
    }

    /**
     * Counts are parsed as integers, and the same value feeds both the label and its bar's
     * progress. Keys other than the four listed are skipped.
     */
    @Override
    public void showPostWorkOrderData(WorkOrderDataRsp workOrderDataRsp) {
        if (workOrderDataRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(workOrderDataRsp.getData().getData())) {
                List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeans = workOrderDataRsp.getData().getData().get(0);

                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).getKey().equals("totalOrderNum")) {
                        totalOrderNumText.setText(dataBeans.get(i).getValue());
                        totalOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));

                    } else if (dataBeans.get(i).getKey().equals("createdOrderNum")) {
                        createdOrderNumText.setText(dataBeans.get(i).getValue());
                        createdOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));
                    } else if (dataBeans.get(i).getKey().equals("sentOrderNum")) {
                        sentOrderNumText.setText(dataBeans.get(i).getValue());
                        sentOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));
                    } else if (dataBeans.get(i).getKey().equals("finishOrderNum")) {
                        finishOrderNumText.setText(dataBeans.get(i).getValue());
                        finishOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));
                    }
                }
            }
        } else {
            ToastUtils.showNormalShortToast(workOrderDataRsp.getErrorMsg());
        }
    }

    /**
     * On success the beans and both totals are reset before rebuilding. This matters because
     * showPieList adds to totalOrderNum, so without the reset the totals would keep growing across
     * refreshes.
     */
    @Override
    public void showPostWorkOrderTypePercentage(WorkOrderTypePercentageRsp appHomeDataRsp) {
        if (appHomeDataRsp.isSuccess()) {
            pieBeans.clear();
            maxOrderNum = 0;
            totalOrderNum = 0;
            if (!ArrayUtil.isEmpty(appHomeDataRsp.getData().getData())) {
                List<List<WorkOrderDataRsp.DataBeanX.DataBean>> workOrderDataRsps = appHomeDataRsp.getData().getData();
                for (int i = 0; i < workOrderDataRsps.size(); i++) {
                    if (!ArrayUtil.isEmpty(workOrderDataRsps.get(i))) {
                        List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeans = workOrderDataRsps.get(i);
                        if (!ArrayUtil.isEmpty(dataBeans)) {
                            // Each non-empty row becomes one bean filled from the "level1Id",
                            // "typeName" and "orderNum" keys. A key missing from the row leaves
                            // that bean field unset.
                            PieBean pieBean = new PieBean();
                            for (int j = 0; j < dataBeans.size(); j++) {
                                if (dataBeans.get(j).getKey().equals("level1Id")) {
                                    pieBean.setLevel1Id(dataBeans.get(j).getValue());
                                }
                                if (dataBeans.get(j).getKey().equals("typeName")) {
                                    pieBean.setTypeName(dataBeans.get(j).getValue());
                                }
                                if (dataBeans.get(j).getKey().equals("orderNum")) {
                                    pieBean.setOrderNum(dataBeans.get(j).getValue());
                                }
                            }
                            pieBeans.add(pieBean);
                        }
                    }

                }
                // The panels are shown whenever the outer list is non-empty, even if every row was
                // empty and no beans were added.
                llPieChart.setVisibility(View.VISIBLE);
                llRecycleView.setVisibility(View.VISIBLE);
                llPieEmpty.setVisibility(View.GONE);
                showPieList(pieBeans);//工单类别 pieList展示
            } else {
                llPieChart.setVisibility(View.GONE);
                llRecycleView.setVisibility(View.GONE);
                llPieEmpty.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtils.showNormalShortToast(appHomeDataRsp.getErrorMsg());
        }
    }

    /**
     * @param yMaxValue y轴最大值
     */
    public void showCombinedChart2(double yMaxValue) {
        // 绘制X轴 label标签 数据
        List<String> xLabel = new ArrayList<>();
        // The labels are copied into a new list for the chart manager rather than passing the
        // field itself.
        for (int i = 0; i < dimensionLabels.size(); i++) {
            xLabel.add(dimensionLabels.get(i));
        }

        /**
         * 绘制底部最长的那条线
         */
        List<List<Float>> list = new ArrayList<>();
        // Builds two identical flat series, each with one point per accept-time entry, all at
        // yMaxValue. The double goes through a string to a float, so 12.0 becomes "12.0" and then
        // 12.0f. With a maximum of 12 and five entries, each series is five values of 12.0f.
        for (int i = 0; i < 2; i++) {
            List<Float> yValues = new ArrayList<>();
            for (int j = 1; j <= averageAcceptUseTimes.size(); j++) {
                yValues.add(Float.parseFloat(yMaxValue + ""));
            }
            list.add(yValues);
        }


        // 绘制柱状图数据
        List<List<Float>> barDataList = new ArrayList<>();

        // Three bar series, in the order accept, execution and return-visit time. The colors list
        // below uses the same order.
        List<Float> barData = new ArrayList<>();
        for (int i = 0; i < averageAcceptUseTimes.size(); i++) {
            barData.add(Float.parseFloat(averageAcceptUseTimes.get(i)));
            // Logs each slot index with its parsed accept time.
            LogUtils.log(i + "---" + Float.parseFloat(averageAcceptUseTimes.get(i)));
        }
        barDataList.add(barData);
        List<Float> barData1 = new ArrayList<>();
        for (int i = 0; i < averageExecutionUseTimes.size(); i++) {
            barData1.add(Float.parseFloat(averageExecutionUseTimes.get(i)));
        }
        barDataList.add(barData1);
        List<Float> barData2 = new ArrayList<>();
        for (int i = 0; i < averageReturnUseTimes.size(); i++) {
            barData2.add(Float.parseFloat(averageReturnUseTimes.get(i)));
        }
        barDataList.add(barData2);


        // 设置显示的颜色
        List<Integer> colors = new ArrayList<>();
        // Position i in this list colors bar series i: the first is accept time, the second
        // execution time and the third return-visit time.
        colors.add(getResources().getColor(R.color.common_color_ED));
        colors.add(getResources().getColor(R.color.common_color_blue));

        colors.add(getResources().getColor(R.color.common_color_assist_brown));


        CombinedChartManager combinedChartManager;

        // A new manager is built on each call, bound to the same combinedChart view, and is given
        // the y maximum, labels, line series, bar series and colors.
        combinedChartManager = new CombinedChartManager(getActivity(), combinedChart);
        combinedChartManager.showCombinedChart(Float.parseFloat(yMaxValue + ""), xLabel, list, barDataList, colors);

    }

    /**
     * @param name 中心文本
     * @param pies 饼状图数据列表
     */
    public void showPieChart(String name, List<PieBean> pies) {
        // Configures the chart again on each call as a ring (a hollow center at 70 percent radius
        // with no translucent circle). The center shows the name passed in, such as "8单".
        pieChart.getDescription().setEnabled(false);//是否显示 Description Label(右下角)
        pieChart.setExtraOffsets(0, 0, 0, 0);//饼状图距离边缘的间隙距离 (上下左右)
        pieChart.setDragDecelerationFrictionCoef(0.95f); //设置拖拽 阻尼系数
        pieChart.setDrawHoleEnabled(true);//是否绘制中间的空心
        pieChart.setHoleRadius(70f);//空心半径占比
        pieChart.setHoleColor(Color.WHITE);// 空心颜色
        pieChart.setTransparentCircleRadius(0);//半透明空心半径占比
        pieChart.setTransparentCircleAlpha(0);//透明度
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setDrawCenterText(true);//饼状图中间可以添加文字
        pieChart.setCenterText(name);//饼状图中间的文字设置
        pieChart.setNoDataText("暂无数据");//没有数据时,显示的文字
        pieChart.setRotationAngle(0);//设置旋转角度
        pieChart.setRotationEnabled(false);// 是否可以手动旋转
        pieChart.setHighlightPerTapEnabled(true);//点击后高亮显示

        // The legend sits at the top right, stacked vertically. With form size 0 and empty entry
        // labels it draws no markers.
        Legend l = pieChart.getLegend();//设置图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置图例位置(上下左右)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setFormSize(0);//设置 Form Size
        l.setXEntrySpace(7f);//每一个 Label 之间的间隙距离
        l.setYEntrySpace(0f);//每一个 Label 之间的间隙距离
        l.setYOffset(0f);

        //每一块的颜色
        ArrayList<Integer> colors = new ArrayList<>();
        // Slice colors follow each slice's position in the list. MPAndroidChart repeats the four
        // colors in order, so a fifth slice takes the first color again. PieAdapter instead picks
        // a row's color from its level1Id.
        colors.add(getResources().getColor(R.color.common_color_blue_f9));
        colors.add(getResources().getColor(R.color.common_color_red_3b));
        colors.add(getResources().getColor(R.color.common_color_yellow_43));
        colors.add(getResources().getColor(R.color.common_color_green_a2));

        //输入每一块的数据
        ArrayList<PieEntry> entries1 = new ArrayList<>();
        for (int i = 0; i < pies.size(); i++) {
            // One slice per bean, sized by its parsed orderNum, with empty label text.
            entries1.add(new PieEntry(Float.parseFloat(pies.get(i).getOrderNum()), "", ""));
        }

        PieDataSet dataSet = new PieDataSet(entries1, "");

        dataSet.setColors(colors);//设置颜色
        PieData data = new PieData(dataSet);
        //设置文本和字体大小和颜色
        pieChart.setUsePercentValues(true);
        data.setValueFormatter(new PercentFormatter(pieChart));//饼状图中间文字显示的内容 设置为百分比的格式
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // Clears any highlight left from an earlier tap, then forces a redraw with the new data.
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }


    /**
     * 绘制 工单类别 pie排行数据
     */
    public void showPieList(List<PieBean> pies) {
        // Adds each truncated order count to the totals the caller reset. For counts "3" and "5.7"
        // the total is 3 + 5 = 8 and the maximum is 5, so the center text is "8单". An empty list
        // changes nothing, so the previous list and chart stay as they were.
        if (!ArrayUtil.isEmpty(pies)) {
            for (int i = 0; i < pies.size(); i++) {
                totalOrderNum += (int) Float.parseFloat(pies.get(i).getOrderNum());
            }

            for (int i = 0; i < pies.size(); i++) {
                if (maxOrderNum < (int) Float.parseFloat(pies.get(i).getOrderNum())) {
                    maxOrderNum = (int) Float.parseFloat(pies.get(i).getOrderNum());
                }
            }
            // The total must be computed before this call, because PieAdapter reads totalOrderNum
            // when it binds each row.
            pieAdapter.setNewData(pies);
            showPieChart(totalOrderNum + "单", pies);
        }

    }


    /**
     * One row per PieBean: a color swatch, the type name, the truncated count followed by "单", and
     * that count's share of the total.
     */
    public class PieAdapter extends BaseQuickAdapter<PieBean, BaseViewHolder> {

        public PieAdapter() {
            super(R.layout.workorder_fragment_report_pie_item);
        }

        @Override
        public void convert(BaseViewHolder helper, PieBean item) {
            View view = helper.getView(R.id.view);
            TextView typeName = helper.getView(R.id.tvTypeName);
            TextView pieNum = helper.getView(R.id.tvPieNum);
            TextView numPercent = helper.getView(R.id.tvNumPercent);

            TextUtils.filtNull(typeName, item.getTypeName());
            TextUtils.filtNull(pieNum, (int) Float.parseFloat(item.getOrderNum()) + "单");
            // Share = orderNum / totalOrderNum × 100, truncated. For 5 orders out of 8 this gives
            // 62.5, so "62%".
            int num = (int) (1.0f * Float.parseFloat(item.getOrderNum()) / totalOrderNum * 100);
            numPercent.setText(num + "%");
            // The color comes from the level1Id string. Ids "2", "1", "5" and "6" use the same
            // four colors as the pie palette; any other id uses the patrol color.
            if (item.getLevel1Id().equals("2")) {
                view.setBackgroundResource(R.color.common_color_blue_f9);
            } else if (item.getLevel1Id().equals("1")) {
                view.setBackgroundResource(R.color.common_color_red_3b);
            } else if (item.getLevel1Id().equals("5")) {
                view.setBackgroundResource(R.color.common_color_yellow_43);
            } else if (item.getLevel1Id().equals("6")) {
                view.setBackgroundResource(R.color.common_color_green_a2);
            } else {
                view.setBackgroundResource(R.color.common_color_patrol);
            }
        }

    }

    /**
     * Raises maxAverageTime to the largest truncated value in the list and never lowers it. For
     * example, ["3.9", "12.4"] starting from 0 gives 12, and a later list ["7"] leaves it at 12.
     */
    public void updateMaxValue(List<String> lists) {
        for (int i = 0; i < lists.size(); i++) {
            if (maxAverageTime < (int) Double.parseDouble(lists.get(i))) {
                maxAverageTime = (int) Double.parseDouble(lists.get(i));
            }

        }
    }


}
