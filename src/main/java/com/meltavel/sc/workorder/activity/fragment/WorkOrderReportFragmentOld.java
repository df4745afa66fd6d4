/*
 * Shows a work-order statistics dashboard. The day, week and month tabs set a start date and query
 * type, and requestData sends five presenter requests built from them. Each response comes back
 * through its own show callback, which checks isSuccess, walks the key/value rows and fills text
 * views, circular progress views, progress bars, a list, a pie chart or a combined chart. The
 * callbacks share fields: the response-time handler refills the time lists and maxAverageTime
 * before drawCombinedChart reads them, and the type-percentage handler resets pieBeans and the
 * totals before showPieData sums them and the adapter divides by the total. The callbacks may
 * arrive in any order, because each one writes only its own views.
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
import com.github.mikephil.charting.components.ComponentBase;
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
 * Acts as the view for WorkOrderReportPresenterImpl: the base fragment supplies mPresenter, the
 * presenter hands results back through the WorkOrderReportView callbacks below, and the fragment
 * itself listens to the three tab clicks.
 */
public class WorkOrderReportFragmentOld extends MvpBaseFragment<WorkOrderReportPresenterImpl, WorkOrderReportModelImpl> implements WorkorderContract.WorkOrderReportView, View.OnClickListener{

    public TextView floorNum;
    public TextView houseNum;
    public TextView userNum;

    public TextView dayTab;
    public TextView weekTab;
    public TextView monthTab;

    public CircularProgressView satisfactionCircle;
    public CircularProgressView finishTodayCircle;
    public CircularProgressView createOrderCircle;

    public TextView satisfactionText;
    public TextView finishTodayText;
    public TextView createOrderText;

    public ProgressBar totalOrderProgress;
    public ProgressBar createdOrderProgress;
    public ProgressBar sentOrderProgress;
    public ProgressBar finishOrderProgress;

    public TextView totalOrderText;
    public TextView createdOrderText;
    public TextView sentOrderText;
    public TextView finishOrderText;

    public RecyclerView pieRecyclerView;
    public PieAdapter pieAdapter;

    public PieChart pieChart;

    public LinearLayout pieChartLayout;
    public LinearLayout recycleViewLayout;
    public LinearLayout pieEmptyLayout;

    public CombinedChart combinedChart;
    public LinearLayout combinedEmptyLayout;

    /**
     * Largest and summed order counts of the current type breakdown. They are reset on each
     * successful type-percentage response and rebuilt in showPieData, where totalOrderNum becomes
     * the divisor for each list row's percentage.
     */
    public int maxOrderNum = 0;
    public int totalOrderNum = 0;
    /**
     * Current type breakdown, with one PieBean per non-empty response row; the same list feeds
     * both the adapter and the pie chart.
     */
    public List<PieBean> pieBeans = new ArrayList<>();
    /**
     * Highest truncated average time across the three series, handed to drawCombinedChart as the
     * chart maximum; it is reset before each response-time parse.
     */
    public int maxAverageTime = 0;
    /**
     * Parallel series for the combined chart, kept to at most the last seven periods; times stay
     * as strings and are parsed when the max is taken and when drawing.
     */
    public List<String> dateLabels = new ArrayList<>();
    public List<String> acceptTimes = new ArrayList<>();
    public List<String> executionTimes = new ArrayList<>();
    public List<String> returnVisitTimes = new ArrayList<>();

    /**
     * 时间搜索条件（yyyy-MM-dd 00:00:00）：
     * 日：当天
     * 周：本周第一天
     * 月：本月第一天
     */
    public String startDate = MyDateUtils.getCurrentTime("yyyy-MM-dd") + " 00:00:00";
    /**
     * 查询维度：
     * DAY 日
     * WEEK 周
     * MONTH 月
     */
    public String queryDateType = "DAY";

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_report_old;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // Views must be bound before listeners are attached, because initListeners dereferences
        // the tab fields.
        initView(rootView);
        initListeners();
    }

    @Override
    public void initLazyLoadData() {
        // The first load uses the field defaults, so the dashboard opens on the DAY view starting
        // today at midnight.
        requestData();
    }

    /**
     * Presenter errors are absorbed here and the views keep whatever they last showed; the
     * per-response failure toasts come from the show callbacks instead.
     */
    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void onClick(View view) {
        // Each branch marks its own tab as chosen and the other two as unchosen, then sets the
        // query type and the matching start date before reloading, so every request reflects the
        // new range.
        if (view.getId() == R.id.tvDay){
            dayTab.setTextColor(getResources().getColor(R.color.common_color_blue_fa));
            dayTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_choose_report_bg));

            weekTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            weekTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));

            monthTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            monthTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));

            queryDateType = "DAY";
            startDate = MyDateUtils.getCurrentTime("yyyy-MM-dd") + " 00:00:00";
            requestData();
        }else if (view.getId() == R.id.tvWeek){
            weekTab.setTextColor(getResources().getColor(R.color.common_color_blue_fa));
            weekTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_choose_report_bg));

            dayTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            dayTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));

            monthTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            monthTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));

            queryDateType = "WEEK";
            // The week starts at the first day of the current week as returned by MyDateUtils,
            // with the time fixed to midnight.
            startDate = MyDateUtils.getFirstDayOfCurrentWeek() + " 00:00:00";
            requestData();
        }else if (view.getId() == R.id.tvMonth){
            monthTab.setTextColor(getResources().getColor(R.color.common_color_blue_fa));
            monthTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_choose_report_bg));

            dayTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            dayTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));

            weekTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            weekTab.setBackground(getResources().getDrawable(R.drawable.workorder_shape_unchoose_report_bg));

            queryDateType = "MONTH";
            startDate = MyDateUtils.getFirstDayOfCurrentMonth() + " 00:00:00";
            requestData();
        }
    }

    /**
     * Binds one breakdown row per PieBean: type name, count and percentage share, plus a colour
     * swatch picked from the level1Id.
     */
    public class PieAdapter extends BaseQuickAdapter<PieBean, BaseViewHolder> {

        public PieAdapter() {
            super(R.layout.workorder_fragment_report_pie_item);
        }

        @Override
        public void convert(BaseViewHolder helper, PieBean item) {
            View view = helper.getView(R.id.view);
            TextView tvTypeName = helper.getView(R.id.tvTypeName);
            TextView tvPieNum = helper.getView(R.id.tvPieNum);
            TextView tvOrderPercent = helper.getView(R.id.tvNumPercent);

            TextUtils.filtNull(tvTypeName,item.getTypeName());
            // Order counts arrive as decimal strings, so they are parsed as float and truncated:
            // "5.0" shows as 5单.
            TextUtils.filtNull(tvPieNum,(int)Float.parseFloat(item.getOrderNum()) + "单");
            // The share is the count over the outer totalOrderNum, truncated to a whole percent;
            // for 3 of 8 orders, 3/8*100 = 37.5 displays as 37%. showPieData sets the total before
            // handing the list to the adapter, which is why this reads a current total.
            tvOrderPercent.setText((int)(1.0f * Float.parseFloat(item.getOrderNum())/WorkOrderReportFragmentOld.this.totalOrderNum * 100)+"%");
            // Level ids "2", "1", "5" and "6" map to blue, red, yellow and green, the same four
            // colour resources drawPieChart gives to slices, though slices take them by position;
            // any other id gets the patrol colour.
            if (item.getLevel1Id().equals("2")){
                view.setBackgroundResource(R.color.common_color_blue_f9);
            }else if (item.getLevel1Id().equals("1")){
                view.setBackgroundResource(R.color.common_color_red_3b);
            }else if (item.getLevel1Id().equals("5")){
                view.setBackgroundResource(R.color.common_color_yellow_43);
            }else if (item.getLevel1Id().equals("6")){
                view.setBackgroundResource(R.color.common_color_green_a2);
            }else {
                view.setBackgroundResource(R.color.common_color_patrol);
            }
        }
    }

    /**
     * 初始化控件
     */
    public void initView(View view) {
        floorNum = view.findViewById(R.id.tvFloorNum);
        houseNum = view.findViewById(R.id.tvHouseNum);
        userNum = view.findViewById(R.id.tvUserNum);

        dayTab = view.findViewById(R.id.tvDay);
        weekTab = view.findViewById(R.id.tvWeek);
        monthTab = view.findViewById(R.id.tvMonth);

        satisfactionCircle = view.findViewById(R.id.circular1);
        finishTodayCircle = view.findViewById(R.id.circular2);
        createOrderCircle = view.findViewById(R.id.circular3);

        satisfactionText = view.findViewById(R.id.tvContent1);
        finishTodayText = view.findViewById(R.id.tvContent2);
        createOrderText = view.findViewById(R.id.tvContent3);

        totalOrderProgress = view.findViewById(R.id.progressBar);
        createdOrderProgress = view.findViewById(R.id.progressBar1);
        sentOrderProgress = view.findViewById(R.id.progressBar2);
        finishOrderProgress = view.findViewById(R.id.progressBar3);

        totalOrderText = view.findViewById(R.id.tvOrderNum);
        createdOrderText = view.findViewById(R.id.tvOrderNum1);
        sentOrderText = view.findViewById(R.id.tvOrderNum2);
        finishOrderText = view.findViewById(R.id.tvOrderNum3);

        pieRecyclerView = view.findViewById(R.id.pieRecyclerView);
        // The list gets a vertical LinearLayoutManager and one adapter instance created here;
        // later responses only swap the adapter's data.
        pieRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pieAdapter = new PieAdapter();
        pieRecyclerView.setAdapter(pieAdapter);

        pieChart = view.findViewById(R.id.pieChartView);

        pieChartLayout = view.findViewById(R.id.llPieChart);
        recycleViewLayout = view.findViewById(R.id.llRecycleView);
        pieEmptyLayout = view.findViewById(R.id.llPieEmpty);

        combinedChart = view.findViewById(R.id.combinedChart);
        combinedEmptyLayout = view.findViewById(R.id.llCombinedCharEmpty);

    }

    /**
     * 请求数据
     */
    public void requestData(){

        //APP首页数据
        AppDataReq appDataReq = new AppDataReq();
        // The home-data request carries no start date or query type, so its floor, house and user
        // counts do not change with the tab.
        appDataReq.setBusinessJobId("52");
        appDataReq.setChartType("TextChart");
        mPresenter.postAppData(appDataReq);

        //工单-基础数据
        WorkOrderDataReq baseDataReq = new WorkOrderDataReq();
        // Each of the remaining requests copies the current startDate and queryDateType; the chart
        // type string and job id differ per request and are sent as given.
        baseDataReq.setChartType("TextChart");
        baseDataReq.setBusinessJobId("73");
        baseDataReq.setStartDate(startDate);
        baseDataReq.setQueryDateType(queryDateType);
        mPresenter.postWorkOrderBaseData(baseDataReq);

        //工单数据
        WorkOrderDataReq workOrderReq = new WorkOrderDataReq();
        workOrderReq.setChartType("TextChart");
        workOrderReq.setBusinessJobId("100");
        workOrderReq.setStartDate(startDate);
        workOrderReq.setQueryDateType(queryDateType);
        mPresenter.postWorkOrderData(workOrderReq);

        //响应时间
        WorkOrderDataReq responseTimeReq = new WorkOrderDataReq();
        // Only the response-time request asks for BarChart; its rows feed the combined chart.
        responseTimeReq.setChartType("BarChart");
        responseTimeReq.setBusinessJobId("77");
        responseTimeReq.setStartDate(startDate);
        responseTimeReq.setQueryDateType(queryDateType);
        mPresenter.postResponseTime(responseTimeReq);

        //工单类型占比
        WorkOrderDataReq workOrderPercentageReq = new WorkOrderDataReq();
        workOrderPercentageReq.setChartType("TextChart");
        workOrderPercentageReq.setBusinessJobId("85");
        workOrderPercentageReq.setStartDate(startDate);
        workOrderPercentageReq.setQueryDateType(queryDateType);
        mPresenter.postWorkOrderTypePercentage(workOrderPercentageReq);

    }


    /**
     * All three tabs share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    public void initListeners(){
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
    }

    /**
     * APP首页统计数据
     */
    @Override
    public void showPostAppData(AppHomeDataRsp rsp) {
        // Only the first row of the response is read, and keys other than floorNum, houseNum and
        // userNum are ignored; a failed response leaves the counts as they were.
        if (rsp.isSuccess()){
            if (!ArrayUtil.isEmpty(rsp.getData().getData())){
                List<List<AppHomeDataRsp.DataBeanX.DataBean>> data = rsp.getData().getData();
                if (!ArrayUtil.isEmpty(data.get(0))){
                    List<AppHomeDataRsp.DataBeanX.DataBean> dataBeans = rsp.getData().getData().get(0);
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getKey().equals("floorNum")){
                            floorNum.setText(dataBeans.get(i).getValue());
                        }else if (dataBeans.get(i).getKey().equals("houseNum")){
                            houseNum.setText(dataBeans.get(i).getValue());
                        }else if (dataBeans.get(i).getKey().equals("userNum")){
                            userNum.setText(dataBeans.get(i).getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * 工单-响应时间
     */
    @Override
    public void showPostResponseTime(WorkOrderResponseTimeRsp rsp) {

        // On success the shared lists and max are cleared first, so a new tab never mixes in
        // values from the previous range.
        if (rsp.isSuccess()) {
            maxAverageTime = 0;

            dateLabels.clear();
            acceptTimes.clear();
            executionTimes.clear();
            returnVisitTimes.clear();
            if (!ArrayUtil.isEmpty(rsp.getData().getData())){
                combinedEmptyLayout.setVisibility(View.GONE);
                combinedChart.setVisibility(View.VISIBLE);

                if (!ArrayUtil.isEmpty(rsp.getData().getDimensions())) {
                    // Keeps only the last seven dimensions: with 10 labels the loop starts at
                    // index 3 and takes 3 through 9; with 4 labels it starts at 0.
                    for (int i = Math.max(0, rsp.getData().getDimensions().size() - 7); i < rsp.getData().getDimensions().size(); i++) {
                        // In WEEK mode each dimension becomes a week-of-year label such as 第12周;
                        // other modes use the dimension string as is.
                        if (queryDateType.equals("WEEK")) {
                            String week = "第" + MyDateUtils.getWeekOfYear(rsp.getData().getDimensions().get(i)) + "周";
                            dateLabels.add(week);
                        } else {
                            dateLabels.add(rsp.getData().getDimensions().get(i));
                        }
                    }
                }

                List<List<WorkOrderDataRsp.DataBeanX.DataBean>> data = rsp.getData().getData();
                // The same last-seven window is applied to the data rows, so labels and values
                // line up when both lists have the same length.
                for (int i = Math.max(0, data.size() - 7); i < data.size(); i++) {
                    List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeans = rsp.getData().getData().get(i);
                    // An empty row still adds "0" to all three series, which keeps each period
                    // present in every line.
                    if (ArrayUtil.isEmpty(dataBeans)) {
                        acceptTimes.add("0");
                        executionTimes.add("0");
                        returnVisitTimes.add("0");
                    } else {
                        // A filled row appends only the keys it contains, so a row without, say,
                        // averageExecutionUseTime adds nothing to that series for that period.
                        for (int j = 0; j < dataBeans.size(); j++) {
                            if (dataBeans.get(j).getKey().equals("averageAcceptUseTime")) {
                                acceptTimes.add(dataBeans.get(j).getValue());
                            } else if (dataBeans.get(j).getKey().equals("averageExecutionUseTime")) {
                                executionTimes.add(dataBeans.get(j).getValue());
                            } else if (dataBeans.get(j).getKey().equals("averageReturnVisitUseTime")) {
                                returnVisitTimes.add(dataBeans.get(j).getValue());
                            }
                        }
                    }
                }
            } else {
                // With no rows the chart is hidden, but the lists stay empty, the max stays 0, and
                // drawCombinedChart still runs on the hidden chart.
                combinedEmptyLayout.setVisibility(View.VISIBLE);
                combinedChart.setVisibility(View.GONE);
            }
            updateMaxAverageTime(acceptTimes);
            updateMaxAverageTime(executionTimes);
            updateMaxAverageTime(returnVisitTimes);
            drawCombinedChart(maxAverageTime);
        }else {
            combinedEmptyLayout.setVisibility(View.VISIBLE);
            combinedChart.setVisibility(View.GONE);
        }
    }

    /**
     * Raises the shared maxAverageTime to the largest value in the list, truncated to int: for
     * "3.2", "12.7" and "8" it ends at 12 if it started lower. Callers reset the field to 0 before
     * the first of the three calls, so the max covers only the current response.
     */
    public void updateMaxAverageTime(List<String> list){
        for (int i = 0; i < list.size(); i++) {
            if (maxAverageTime < (int)Double.parseDouble(list.get(i))){
                maxAverageTime = (int)Double.parseDouble(list.get(i));
            }
        }
    }

    /**
     * 工单-基础数据：满意度、今日完单率、创建工单数
     */
    @Override
    public void showPostWorkOrderBaseData(WorkOrderBaseDataRsp rsp) {
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getData().getData())) {
                List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeans = rsp.getData().getData().get(0);
                for (int i = 0; i < dataBeans.size(); i++) {
                    // Only the first row is read. Every value is parsed before its key is checked,
                    // so each entry in that row must hold a number even if its key is not used.
                    String valueStr = dataBeans.get(i).getValue();
                    int value = (int)Float.parseFloat(valueStr);
                    if (dataBeans.get(i).getKey().equals("satisfactionRate")) {
                        // Circles take the truncated integer while the text shows the raw string,
                        // so "87.5" draws progress 87 and reads 87.5%.
                        satisfactionCircle.setProgress(value);
                        satisfactionText.setText(valueStr + "%");
                    } else if (dataBeans.get(i).getKey().equals("finishTodayOrderRate")) {
                        finishTodayCircle.setProgress(value);
                        finishTodayText.setText(valueStr + "%");
                    } else if (dataBeans.get(i).getKey().equals("createordernum")) {
                        // The created-order count also drives a circle, but its text has no
                        // percent sign.
                        createOrderCircle.setProgress(value);
                        createOrderText.setText(valueStr);
                    }
                }
            }
        }else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    /**
     * 工单-工单数据：工单总数、已创建工单数、已派工单数、已完成工单数
     */
    @Override
    public void showPostWorkOrderData(WorkOrderDataRsp rsp) {
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getData().getData())) {
                // Only the first row is read. Each count is shown as text and also set as raw
                // progress, so it must parse with Integer.parseInt, meaning a whole number without
                // a decimal point.
                List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeans = rsp.getData().getData().get(0);
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).getKey().equals("totalOrderNum")) {
                        totalOrderText.setText(dataBeans.get(i).getValue());
                        totalOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));
                    } else if (dataBeans.get(i).getKey().equals("createdOrderNum")) {
                        createdOrderText.setText(dataBeans.get(i).getValue());
                        createdOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));
                    } else if (dataBeans.get(i).getKey().equals("sentOrderNum")) {
                        sentOrderText.setText(dataBeans.get(i).getValue());
                        sentOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));
                    } else if (dataBeans.get(i).getKey().equals("finishOrderNum")) {
                        finishOrderText.setText(dataBeans.get(i).getValue());
                        finishOrderProgress.setProgress(Integer.parseInt(dataBeans.get(i).getValue()));
                    }
                }
            }
        }else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    /**
     * 工单类型占比汇总统计
     */
    @Override
    public void showPostWorkOrderTypePercentage(WorkOrderTypePercentageRsp rsp) {
        if (rsp.isSuccess()){
            // Clearing the list and zeroing both totals here is required: showPieData adds onto
            // totalOrderNum and maxOrderNum, so without the reset a second tab's totals would
            // include the first.
            pieBeans.clear();
            maxOrderNum = 0;
            totalOrderNum = 0;
            if (!ArrayUtil.isEmpty(rsp.getData().getData())) {
                List<List<WorkOrderDataRsp.DataBeanX.DataBean>> data = rsp.getData().getData();
                // Each non-empty row becomes one PieBean and empty rows are skipped, so the bean
                // list can be shorter than the row list.
                for (int i = 0; i < data.size(); i++) {
                    if (!ArrayUtil.isEmpty(data.get(i))) {
                        List<WorkOrderDataRsp.DataBeanX.DataBean> dataBeanList = data.get(i);
                        if (!ArrayUtil.isEmpty(dataBeanList)) {
                            PieBean pieBean = new PieBean();
                            for (int j = 0; j < dataBeanList.size(); j++) {
                                // Independent checks let the three keys appear in any order within
                                // a row; a missing key leaves that bean field unset.
                                if (dataBeanList.get(j).getKey().equals("level1Id")) {
                                    pieBean.setLevel1Id(dataBeanList.get(j).getValue());
                                }
                                if (dataBeanList.get(j).getKey().equals("typeName")) {
                                    pieBean.setTypeName(dataBeanList.get(j).getValue());
                                }
                                if (dataBeanList.get(j).getKey().equals("orderNum")) {
                                    pieBean.setOrderNum(dataBeanList.get(j).getValue());
                                }
                            }
                            pieBeans.add(pieBean);
                        }
                    }
                }
                // The layouts become visible whenever the outer row list is non-empty, before
                // showPieData checks whether any beans were built.
                pieChartLayout.setVisibility(View.VISIBLE);
                recycleViewLayout.setVisibility(View.VISIBLE);
                pieEmptyLayout.setVisibility(View.GONE);
                showPieData(pieBeans);
            }else {
                pieChartLayout.setVisibility(View.GONE);
                recycleViewLayout.setVisibility(View.GONE);
                pieEmptyLayout.setVisibility(View.VISIBLE);
            }
        }else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    /**
     * Builds chart input from the shared lists and hands it to CombinedChartManager, which does
     * the drawing. The x labels come from dateLabels and the point series from acceptTimes,
     * executionTimes and returnVisitTimes, so the response-time handler must fill these first.
     */
    public void drawCombinedChart(double maxValue){
        //横轴标签
        List<String> dotLabels = new ArrayList<>();
        for (int i = 0; i < dateLabels.size(); i++) {
            dotLabels.add(dateLabels.get(i));
        }

        //两组数值，每个点都取最大值
        List<List<Float>> dot = new ArrayList<>();
        // Both reference series hold one copy of maxValue per accept-time point: with maxValue 12
        // and three accept times, each list is [12.0, 12.0, 12.0]. The double goes through its
        // string form, so 12 becomes "12.0" before parsing to float.
        for (int i = 0; i < 2; i++) {
            List<Float> dotItem = new ArrayList<>();
            for (int j = 1; j <= acceptTimes.size(); j++) {
                dotItem.add(Float.parseFloat(""+ maxValue));
            }
            dot.add(dotItem);
        }

        // Three line series, in the order accept, execution, return visit; each string is parsed
        // with Float.parseFloat.
        List<List<Float>> lineValues = new ArrayList<>();

        List<Float> valuesList1 = new ArrayList<>();
        for (int i = 0; i < acceptTimes.size(); i++) {
            valuesList1.add(Float.parseFloat(acceptTimes.get(i)));
            LogUtils.log(i+"---" + Float.parseFloat(acceptTimes.get(i)));
        }
        lineValues.add(valuesList1);

        List<Float> valuesList2 = new ArrayList<>();
        for (int i = 0; i < executionTimes.size(); i++) {
            valuesList2.add(Float.parseFloat(executionTimes.get(i)));
        }
        lineValues.add(valuesList2);

        List<Float> valuesList3 = new ArrayList<>();
        for (int i = 0; i < returnVisitTimes.size(); i++) {
            valuesList3.add(Float.parseFloat(returnVisitTimes.get(i)));
        }
        lineValues.add(valuesList3);

        // Colours are listed in the same order as the lineValues series.
        List<Integer> lineNameResList = new ArrayList<>();
        lineNameResList.add(getResources().getColor(R.color.common_color_ED));
        lineNameResList.add(getResources().getColor(R.color.common_color_blue));
        lineNameResList.add(getResources().getColor(R.color.common_color_assist_brown));

        // A new manager is built on every draw, bound to the same chart view.
        CombinedChartManager chartManager = new CombinedChartManager(getActivity(), combinedChart);
        chartManager.showCombinedChart(Float.parseFloat(""+ maxValue), dotLabels, dot, lineValues, lineNameResList);
    }

    /**
     * Configures the donut chart and loads one slice per PieBean, with the content string shown in
     * the centre.
     */
    public void drawPieChart(String content,List<PieBean> list) {

        ComponentBase description = pieChart.getDescription();
        description.setEnabled(false);
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        // Hole radius is a percentage of the chart radius, so 70 leaves a ring 30 percent thick;
        // the translucent circle around the hole is turned off with zero alpha and zero radius.
        pieChart.setHoleRadius(70);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleAlpha(0);
        pieChart.setTransparentCircleRadius(0);

        pieChart.setTransparentCircleColor(Color.WHITE);

        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(content);
        pieChart.setNoDataText("暂无数据");

        pieChart.setRotationAngle(0);
        // Rotation is fixed at 0 and disabled, but tapping still highlights a slice.
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // A legend form size of 0 draws no colour boxes, and the entries carry empty labels.
        l.setFormSize(0f);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // Slice colours are assigned by entry position and repeat after the fourth slice,
        // independent of each bean's level1Id.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.common_color_blue_f9));
        colors.add(getResources().getColor(R.color.common_color_red_3b));
        colors.add(getResources().getColor(R.color.common_color_yellow_43));
        colors.add(getResources().getColor(R.color.common_color_green_a2));

        ArrayList<PieEntry> entries = new ArrayList<>();

        for(int i=0;i<list.size();i++){
            // Slice values are the parsed order counts; with usePercentValues the chart converts
            // them to shares of the total.
            entries.add(new PieEntry(Float.parseFloat(list.get(i).getOrderNum()), "", ""));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);

        pieChart.setUsePercentValues(true);

        data.setValueFormatter(new PercentFormatter(pieChart));
        // A value text size of 0 keeps the percentage labels from showing on the slices; the list
        // beside the chart carries the numbers instead.
        data.setValueTextSize(0);
        data.setValueTextColor(Color.WHITE);

        pieChart.setData(data);

// undo all highlights
        pieChart.highlightValues(null);

        // invalidate forces a redraw so the new data appears at once.
        pieChart.invalidate();
    }

    /**
     * Sums the truncated counts into totalOrderNum and finds maxOrderNum, then hands the list to
     * the adapter and chart; for counts "3.0" and "5.0" the total is 8, the max is 5 and the
     * centre text is 8单. The totals must be computed before setNewData, because the adapter's
     * percentages divide by totalOrderNum.
     */
    public void showPieData(List<PieBean> pieBeans){

        // An empty list leaves the adapter and chart untouched.
        if (!ArrayUtil.isEmpty(pieBeans)) {

            for (int i = 0; i < pieBeans.size(); i++) {
                totalOrderNum += (int) Float.parseFloat(pieBeans.get(i).getOrderNum());
            }

            for (int i = 0; i < pieBeans.size(); i++) {
                if (maxOrderNum < (int) Float.parseFloat(pieBeans.get(i).getOrderNum())) {
                    maxOrderNum = (int) Float.parseFloat(pieBeans.get(i).getOrderNum());
                }
            }

            pieAdapter.setNewData(pieBeans);
            drawPieChart(totalOrderNum + "单", pieBeans);
        }
    }


}
