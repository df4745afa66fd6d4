/*
 * Shows one tab of a work-order dashboard: general work-order analysis when the "index" argument
 * is 0, complaint work orders otherwise. initUI wires the views, click listeners and adapters.
 * initData reads the date range from the parent fragment and the selected company from the host
 * activity, then sends requests through the presenter. The presenter answers through the show*
 * callbacks, which stop the loading dialog and fill an eight-tile summary grid, two line charts,
 * two pie charts, a top-complaint list (complaint tab only) and a paged ranking table. boardData
 * keeps the last board response for chart redraws, and pageIndex, totalPages, rankType and
 * sortIndex hold the ranking state that loadRankData turns into request parameters.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardComplaintBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.NumberFormatUtils;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BigDataComplaintAdapter;
import com.meltavel.sc.homecomponent.adapter.BigDataTopViewAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomHorizontalListAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomVerticalListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataWorkOrderModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataWorkOrderPresenterIml;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigDataWorkOrderAnalyseChildFragment extends MvpBaseFragment<BigDataWorkOrderPresenterIml, BigDataWorkOrderModelIml> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeContract.BigDataWorkOrderView {

    /**
     * View references are looked up once in initUI. They are public and mutable, so any code
     * outside this class that replaces them affects every later callback.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView topViewList;

    public RecyclerView pieChart1Legend, pieChart2Legend;
    public TextView lineChart1DayTab, lineChart1MonthTab;
    public TextView areaRankTab, communityRankTab;
    public TextView pageText, previousButton, nextButton;
    public TextView moreButton1, moreButton2;
    public LineChart lineChart1;
    public PieChart pieChart1;
    public TextView pieChart1Desc, pieChart2Desc;
    public TextView lineChart2DayTab, lineChart2MonthTab;
    public TextView lineChart1Title, pieChart1Title, lineChart2Title, pieChart2Title;
    public LineChart lineChart2;
    public PieChart pieChart2;
    /**
     * Backing list for the summary grid. It is cleared and refilled in place by each board
     * callback, then handed to topViewAdapter again.
     */
    public List<TestBean> items = new ArrayList<>();
    public BigDataTopViewAdapter topViewAdapter;
    /**
     * Builds and styles the MPAndroidChart line and pie charts from TestBean lists. It is created
     * in initUI with the host activity.
     */
    public ChartsUtils chartsUtils;
    /**
     * Host activity, cast in initUI. It supplies the selected company type and area id, the title,
     * and the loading dialog that every request shows and every callback stops.
     */
    public BigDataDetailActivity detailActivity;
    public RecyclerView communityListView;
    public BottomVerticalListAdapter verticalListAdapter;
    public BottomHorizontalListAdapter horizontalListAdapter;
    public RecyclerView communityMoneyTypeView;
    public RecyclerView complaintListView;
    public View emptyView, contentView;
    public View groupNameView;
    /**
     * Parent fragment, cast in initUI. It is the single source of the start date, end date and
     * default day/month type used by every request and navigation.
     */
    public BigDataWorkOrderAnalyseFragment analyseFragment;
    /**
     * Last successful board payload. It is null until showGetDataBoardIndex or
     * showGetDataBoardComplaint runs. The chart and complaint-list builders read it without a null
     * check, so they must only run after one of those callbacks.
     */
    public BigDataBoardComplaintBean.DataBean boardData;

    // 工单构成图表
    public String lineChart1DateType = "DAY";
    /**
     * Day/month mode for the satisfaction line chart. It is compared against "DAY"; any other
     * value selects the month series.
     */
    public String lineChart2DateType = "DAY";

    /**
     * 0 means the region/branch ranking request and 1 means the community ranking request.
     * loadRankData branches on it, and the two tab clicks return early when the tab is already
     * active.
     */
    public int rankType;
    /**
     * pageIndex is zero-based and is sent as is. totalPages comes from the last ranking response
     * and limits the next button.
     */
    public int pageIndex, totalPages;
    /**
     * Index into sortTypes: 0 gives "DESC" and 1 gives "ASC". The horizontal list's non-name child
     * click flips it.
     */
    public int sortIndex = 0;
    public String[] sortTypes = new String[]{"DESC", "ASC"};

    /**
     * Indexed directly by the server's typeId in initLineChart1, so a typeId outside 0..6 throws
     * ArrayIndexOutOfBoundsException. Positions 0, 3 and 4 hold generic legend labels rather than
     * category names.
     */
    public String[] typeNames = new String[]{"legend0", "问题投诉", "报事报修", "legend3", "legend4", "信息咨询", "建议建言"};

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_work_order_analyse_child;
    }

    /**
     * Runs before initData. It binds views, registers this fragment as the click and refresh
     * listener, picks titles by tab, and creates the grid and ranking adapters so the callbacks
     * have adapters to fill.
     */
    @Override
    public void initUI(View view, @Nullable Bundle bundle) {
        // Both casts throw ClassCastException if the fragment is hosted anywhere other than
        // BigDataDetailActivity inside BigDataWorkOrderAnalyseFragment.
        detailActivity = (BigDataDetailActivity) getActivity();
        analyseFragment = (BigDataWorkOrderAnalyseFragment) getParentFragment();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        topViewList = (RecyclerView) view.findViewById(R.id.recycler_top_view);
        pieChart1Legend = (RecyclerView) view.findViewById(R.id.pie_charts1_legend);
        pieChart2Legend = (RecyclerView) view.findViewById(R.id.pie_charts2_legend);
        lineChart1DayTab = (TextView) view.findViewById(R.id.tv_linecharts1_day);
        lineChart1MonthTab = (TextView) view.findViewById(R.id.tv_linecharts1_month);
        areaRankTab = (TextView) view.findViewById(R.id.tv_area_rank);
        communityRankTab = (TextView) view.findViewById(R.id.tv_community_rank);
        pageText = (TextView) view.findViewById(R.id.tv_page);
        previousButton = (TextView) view.findViewById(R.id.tv_previous);
        nextButton = (TextView) view.findViewById(R.id.tv_next);
        moreButton1 = (TextView) view.findViewById(R.id.tv_more1);
        moreButton2 = (TextView) view.findViewById(R.id.tv_more2);
        lineChart1 = (LineChart) view.findViewById(R.id.line_charts1);
        pieChart1 = (PieChart) view.findViewById(R.id.pie_charts1);
        pieChart1Desc = (TextView) view.findViewById(R.id.tv_piechart1_des);
        pieChart2Desc = (TextView) view.findViewById(R.id.tv_piechart2_des);
        lineChart2DayTab = (TextView) view.findViewById(R.id.tv_linechart2_day);
        lineChart2MonthTab = (TextView) view.findViewById(R.id.tv_linechart2_month);
        lineChart1Title = (TextView) view.findViewById(R.id.tv_linechart1_title);
        pieChart1Title = (TextView) view.findViewById(R.id.tv_piechart1_title);
        lineChart2Title = (TextView) view.findViewById(R.id.tv_linechart2_title);
        pieChart2Title = (TextView) view.findViewById(R.id.tv_piechart2_title);
        lineChart2 = (LineChart) view.findViewById(R.id.line_charts2);
        pieChart2 = (PieChart) view.findViewById(R.id.pie_charts2);
        communityListView = (RecyclerView) view.findViewById(R.id.rv_community_list);
        communityMoneyTypeView = (RecyclerView) view.findViewById(R.id.rv_community_money_type);
        complaintListView = (RecyclerView) view.findViewById(R.id.rv_complaint_list);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        contentView = view.findViewById(R.id.ll_content_view);
        emptyView = view.findViewById(R.id.cl_empty);
        groupNameView = view.findViewById(R.id.ll_group_name);
        // Resources.getColor(int) is deprecated on newer platform levels but still returns the
        // colour. The same call is used throughout for tab and button tints.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        lineChart1DayTab.setOnClickListener(this);
        lineChart1MonthTab.setOnClickListener(this);
        lineChart2DayTab.setOnClickListener(this);
        lineChart2MonthTab.setOnClickListener(this);
        areaRankTab.setOnClickListener(this);
        communityRankTab.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        // ChartsUtils is created before the board callbacks can fire, because they draw charts
        // through it.
        chartsUtils = new ChartsUtils(getActivity());
        // getArguments() must be non-null and carry "index". Index 0 hides the complaint list and
        // uses general titles, and every other index shows it with complaint titles.
        if (getArguments().getInt("index") == 0) {
            // 工单分析
            complaintListView.setVisibility(View.GONE);
            lineChart1Title.setText("工单趋势");
            pieChart1Title.setText("报事报修工单分类");
            lineChart2Title.setText("工单满意度趋势");
            pieChart2Title.setText("工单来源");
        } else {
            // 投诉工单
            complaintListView.setVisibility(View.VISIBLE);
            lineChart1Title.setText("投诉工单趋势");
            pieChart1Title.setText("投诉工单分类");
            lineChart2Title.setText("投诉工单满意度趋势");
            pieChart2Title.setText("投诉工单来源");
        }
        // The complaint list is not set up here. Its adapter is created later in
        // initComplaintList, once complaint data exists.
        initTopViewList();
        initCommunityLists();
    }


    /**
     * Also called from onRefresh, so it resets both line chart modes to the parent's date type.
     * This discards any day/month tab the user picked locally.
     */
    @Override
    public void initData() {
        lineChart1DateType = analyseFragment.getDateType();
        lineChart2DateType = analyseFragment.getDateType();
        // Highlights the day or month tab of both charts to match the parent's type. Any value
        // other than "DAY" is treated as month.
        if (analyseFragment.getDateType().equals("DAY")) {
            lineChart1DayTab.setTextColor(getResources().getColor(R.color.common_color_34));
            lineChart1MonthTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            lineChart2DayTab.setTextColor(getResources().getColor(R.color.common_color_34));
            lineChart2MonthTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
        } else {
            lineChart1DayTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            lineChart1MonthTab.setTextColor(getResources().getColor(R.color.common_color_34));
            lineChart2DayTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            lineChart2MonthTab.setTextColor(getResources().getColor(R.color.common_color_34));
        }
        // Shown once here but stopped by each callback. Several requests can be in flight at once,
        // so the dialog may close when the first response arrives.
        detailActivity.showLoadDialog();
        // Both requests send the same four parameters and differ only in endpoint. The response
        // goes to showGetDataBoardIndex or showGetDataBoardComplaint respectively.
        if (getArguments().getInt("index") == 0) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("companyType", detailActivity.getSelectCompanyType());
            param.put("companyId", detailActivity.getSelectAreaId());
            param.put("startDate", analyseFragment.getStartDate());
            param.put("endDate", analyseFragment.getEndDate());
            mPresenter.getDataBoardIndex(param);
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("companyType", detailActivity.getSelectCompanyType());
            param.put("companyId", detailActivity.getSelectAreaId());
            param.put("startDate", analyseFragment.getStartDate());
            param.put("endDate", analyseFragment.getEndDate());
            mPresenter.getDataBoardComplaint(param);
        }
        // The company level decides how the ranking section behaves. For the group level, the area
        // check runs first, and its callback picks rankType and then loads ranks.
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            // 集团
            groupNameView.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            communityMoneyTypeView.setVisibility(View.VISIBLE);
            communityListView.setVisibility(View.VISIBLE);
            // No ranking request is made here. showGetDataBoardCheckArea issues it after deciding
            // which ranking tab applies.
            mPresenter.getDataBoardCheckArea();
        } else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            // 区域
            groupNameView.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            communityMoneyTypeView.setVisibility(View.VISIBLE);
            communityListView.setVisibility(View.VISIBLE);
            // Region level shows both tabs and loads with the current rankType. That is 0 on first
            // load and keeps the user's last choice on refresh.
            areaRankTab.setVisibility(View.VISIBLE);
            communityRankTab.setVisibility(View.VISIBLE);
            loadRankData();
        } else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            // 项目公司
            groupNameView.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            communityMoneyTypeView.setVisibility(View.VISIBLE);
            communityListView.setVisibility(View.VISIBLE);
            // Branch level has no area ranking, so both tabs are hidden and rankType is forced to
            // 1 (community ranking) before loading.
            areaRankTab.setVisibility(View.GONE);
            communityRankTab.setVisibility(View.GONE);
            rankType = 1;
            areaRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            loadRankData();
        } else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            // 社区详情页没有底部列表数据
            groupNameView.setVisibility(View.GONE);
            // At community level the whole ranking section is hidden and no ranking request is
            // sent.
            previousButton.setVisibility(View.GONE);
            pageText.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            communityMoneyTypeView.setVisibility(View.GONE);
            communityListView.setVisibility(View.GONE);
            areaRankTab.setVisibility(View.GONE);
            communityRankTab.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the three-column summary grid. Only tiles whose select flag is true open the
     * work-order report. Each tile forwards its type and customType as the report's orderType and
     * addType.
     */
    public final void initTopViewList() {
        topViewList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Prevents a second 10dp spacing decoration from being added, which would double the gaps
        // if this runs again on the same RecyclerView.
        if (topViewList.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, Utils.dp2px(getContext(), 10), false);
            topViewList.addItemDecoration(itemDecoration);
        }
        topViewAdapter = new BigDataTopViewAdapter();
        topViewList.setAdapter(topViewAdapter);
        topViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean) adapter.getData().get(position);
                // Tiles built without setSelect(true), such as the rates and the completed count,
                // are display-only.
                if (!bean.isSelect()) {
                    return;
                }
                // The report is scoped to the parent's date range and the activity's selected
                // company. On the index tab, type is unset, so orderType is whatever the bean
                // returns for an unset type.
                ARouter.getInstance()
                        .build("/workorder/WorkOrderReportActivity")
                        .withBoolean("isHistory", true)
                        .withBoolean("isMyHandler", false)
                        .withString("titleName", "工单列表")
                        .withString("startDate", analyseFragment.getStartDate())
                        .withString("endDate", analyseFragment.getEndDate())
                        .withString("companyType", detailActivity.getSelectCompanyType())
                        .withString("areaId", detailActivity.getSelectAreaId())
                        .withString("orderType", bean.getType())
                        .withString("addType", bean.getCustomType())
                        .navigation();
            }
        });
    }

    /**
     * Chart tabs only switch mode and redraw from the cached boardData without a network call.
     * Ranking tabs and paging buttons show the dialog, change state and reload ranks.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If a day/month tab is tapped before any board response, initLineChart1/2 dereferences a
        // null boardData.
        if (id == R.id.tv_linecharts1_day) {
            lineChart1DayTab.setTextColor(getResources().getColor(R.color.common_color_34));
            lineChart1MonthTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            lineChart1DateType = "DAY";
            initLineChart1();
        } else if (id == R.id.tv_linecharts1_month) {
            lineChart1MonthTab.setTextColor(getResources().getColor(R.color.common_color_34));
            lineChart1DayTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            lineChart1DateType = "MONTH";
            initLineChart1();
        } else if (id == R.id.tv_linechart2_day) {
            lineChart2DayTab.setTextColor(getResources().getColor(R.color.common_color_34));
            lineChart2MonthTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            lineChart2DateType = "DAY";
            initLineChart2();
        } else if (id == R.id.tv_linechart2_month) {
            lineChart2MonthTab.setTextColor(getResources().getColor(R.color.common_color_34));
            lineChart2DayTab.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            lineChart2DateType = "MONTH";
            initLineChart2();
        } else if (id == R.id.tv_area_rank) {
            // Tapping the already active tab does nothing. Switching tabs resets to the first page
            // because page counts differ between rankings.
            if (rankType == 0) return;
            areaRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            detailActivity.showLoadDialog();
            rankType = 0;
            pageIndex = 0;
            loadRankData();
        } else if (id == R.id.tv_community_rank) {
            if (rankType == 1) return;
            areaRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            detailActivity.showLoadDialog();
            rankType = 1;
            pageIndex = 0;
            loadRankData();
        } else if (id == R.id.tv_next) {
            // Stops at the last page. For example, with totalPages 3 the button works from
            // pageIndex 0 and 1, and at pageIndex 2 it returns.
            if (pageIndex + 1 == totalPages) {
                return;
            }
            detailActivity.showLoadDialog();
            pageIndex++;
            loadRankData();
        } else if (id == R.id.tv_previous) {
            // Stops at the first page. pageIndex is zero-based.
            if (pageIndex == 0) {
                return;
            }
            detailActivity.showLoadDialog();
            pageIndex--;
            loadRankData();
        }
    }

    /**
     * Builds one line series per work-order type from boardData's day or month list. Each series
     * has values and x-axis labels taken in step from its scopeCountDatas. The list is drawn on
     * lineChart1 with mode argument 0.
     */
    public final void initLineChart1() {

        ArrayList<TestBean> item = new ArrayList<>();
        if ("DAY".equals(lineChart1DateType)) {
            List<BigDataBoardComplaintBean.DataBean.DayCountTypeDatasBean> dayDatasList = boardData.getDayCountTypeDatas();
            for (BigDataBoardComplaintBean.DataBean.DayCountTypeDatasBean dataBean : dayDatasList) {
                // The value array is sized from the same list that the loop walks, so index i
                // always fits. An empty scope list gives an empty series.
                float[] data2 = new float[dataBean.getScopeCountDatas().size()];
                List<String> names2 = new ArrayList<>();
                List<BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean> scopeCountDatas = dataBean.getScopeCountDatas();
                for (int i = 0; i < scopeCountDatas.size(); i++) {
                    data2[i] = scopeCountDatas.get(i).getValue();
                    names2.add(scopeCountDatas.get(i).getName());
                }
                TestBean testBean = new TestBean();
                // The series label comes from typeNames by typeId. For example, typeId 2 gives
                // "报事报修".
                testBean.setContent(typeNames[dataBean.getTypeId()]);
                testBean.setCustomData(data2);
                testBean.setObject(names2);
                item.add(testBean);
            }
        } else {
            // The month branch mirrors the day branch exactly, using getMonthCountTypeDatas in
            // place of getDayCountTypeDatas.
            List<BigDataBoardComplaintBean.DataBean.MonthCountTypeDatasBean> monthDatasList = boardData.getMonthCountTypeDatas();
            for (BigDataBoardComplaintBean.DataBean.MonthCountTypeDatasBean dataBean : monthDatasList) {
                float[] data2 = new float[dataBean.getScopeCountDatas().size()];
                List<String> names2 = new ArrayList<>();
                List<BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean> scopeCountDatas = dataBean.getScopeCountDatas();
                for (int i = 0; i < scopeCountDatas.size(); i++) {
                    data2[i] = scopeCountDatas.get(i).getValue();
                    names2.add(scopeCountDatas.get(i).getName());
                }
                TestBean testBean = new TestBean();
                testBean.setContent(typeNames[dataBean.getTypeId()]);
                testBean.setCustomData(data2);
                testBean.setObject(names2);
                item.add(testBean);
            }
        }
        chartsUtils.initLineCharts(lineChart1, item, 0);
    }

    /**
     * Builds a single "满意度" series from boardData's day or month satisfaction points and draws it
     * on lineChart2 with mode argument 1.
     */
    public final void initLineChart2() {
        ArrayList<TestBean> dataBeans = new ArrayList<>();
        if ("DAY".equals(lineChart2DateType)) {

            // Values and labels are filled in the same order, so the label at position i belongs
            // to the value at position i.
            List<BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean> daySatisfactionList = boardData.getDaySatisfactionDatas();
            float[] data3 = new float[daySatisfactionList.size()];
            List<String> names3 = new ArrayList<>();
            for (int i = 0; i < daySatisfactionList.size(); i++) {
                data3[i] = daySatisfactionList.get(i).getValue();
                names3.add(daySatisfactionList.get(i).getName());
            }
            TestBean testBean = new TestBean();
            testBean.setContent("满意度");
            testBean.setCustomData(data3);
            testBean.setObject(names3);
            dataBeans.add(testBean);
        } else {
            List<BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean> monthSatisfactionList = boardData.getMonthSatisfactionDatas();
            float[] data3 = new float[monthSatisfactionList.size()];
            List<String> names3 = new ArrayList<>();
            for (int i = 0; i < monthSatisfactionList.size(); i++) {
                data3[i] = monthSatisfactionList.get(i).getValue();
                names3.add(monthSatisfactionList.get(i).getName());
            }
            TestBean testBean = new TestBean();
            testBean.setContent("满意度");
            testBean.setCustomData(data3);
            testBean.setObject(names3);
            dataBeans.add(testBean);
        }
        chartsUtils.initLineCharts(lineChart2, dataBeans, 1);
    }

    /**
     * Builds the category pie and legend from subTypeDatas. Each legend entry reads "name
     * count，pct%". The raw value is kept in the date field. The description line names the largest
     * category.
     */
    public final void initPieChart1() {
        ArrayList<TestBean> testBeans = new ArrayList<>();

        // 总数按整数累加，每步截断
        int total = 0;

        List<BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean> datas = boardData.getSubTypeDatas();
        for (BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean bean : datas) {
            // For example, values 2.6 and 3.7 give total = (int)2.6 = 2, then (int)(2 + 3.7) = 5,
            // not 6.
            total = (int) (total + bean.getValue());
        }
        // max starts at 0, so a category is only picked when its value is above 0. If all values
        // are 0, des stays empty and the description is hidden.
        float max = 0;
        String des = "";
        for (BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean bean : datas) {
            TestBean testBean = new TestBean();
            // For example, value 5 with total 20 gives 25.0. If total is 0, 0/0 in double gives
            // NaN and a positive value gives Infinity, which format as text and do not throw.
            double p = (double) bean.getValue() / total * 100;
            int v = (int) bean.getValue();
            testBean.setContent(bean.getName() + " " + v + "，" + String.format("%.1f", p) + "%");
            testBean.setDate(bean.getValue() + "");
            testBeans.add(testBean);
            // The strict comparison keeps the first of several equal maxima. For example, values
            // 4, 7, 7 name the second entry.
            if (max < bean.getValue()) {
                max = bean.getValue();
                des = bean.getName();
            }
        }
        // moreButton1 is passed to ChartsUtils alongside the legend list and is not used anywhere
        // else in this class.
        chartsUtils.initPieCharts(pieChart1, pieChart1Legend, moreButton1, testBeans);
        if (!TextUtils.isEmpty(des)) {
            pieChart1Desc.setVisibility(View.VISIBLE);
            pieChart1Desc.setText("*分析：" + des + "占比最高，需加强关注。");
        } else {
            pieChart1Desc.setVisibility(View.GONE);
        }
    }

    /**
     * Same as initPieChart1 for createSourceDatas on pieChart2, with the same truncated integer
     * total. It has no description line, so pieChart2Desc is never changed here.
     */
    public final void initPieChart2() {
        ArrayList<TestBean> testBeans = new ArrayList<>();

        // 总数按整数累加，每步截断
        int total = 0;

        List<BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean> datas = boardData.getCreateSourceDatas();
        for (BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean bean : datas) {
            total = (int) (total + bean.getValue());
        }
        // Percentages are taken against the truncated total, so entries can sum a little over
        // 100%. For example, 2.6 and 3.7 over total 5 give 52.0% and 74.0%.
        for (BigDataBoardComplaintBean.DataBean.CreateSourceDatasBean bean : datas) {
            TestBean testBean = new TestBean();
            double p = (double) bean.getValue() / total * 100;
            int v = (int) bean.getValue();
            testBean.setContent(bean.getName() + " " + v + "，" + String.format("%.1f", p) + "%");
            testBean.setDate(bean.getValue() + "");
            testBeans.add(testBean);
        }
        chartsUtils.initPieCharts(pieChart2, pieChart2Legend, moreButton2, testBeans);

    }

    /**
     * Creates the two adapters of the ranking table. The vertical list holds the organisation-name
     * column and opens a drill-down detail screen. The horizontal list holds the metric columns
     * and handles report navigation and sort toggling.
     */
    public final void initCommunityLists() {
        communityListView.setLayoutManager(new LinearLayoutManager(getContext()));
        verticalListAdapter = new BottomVerticalListAdapter();
        communityListView.setAdapter(verticalListAdapter);
        verticalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the "组织机构" header added by bindRankData, so it is not clickable.
                if (position == 0) return;
                TestBean bean = (TestBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), BigDataDetailActivity.class);
                intent.putExtra("url", detailActivity.getIntent().getStringExtra("url"));
                intent.putExtra("chooseAreaId", bean.getId());
                intent.putExtra("chooseCompanyType", bean.getType());
                // Row text is "rank name", for example "12 North Branch". names[1] is "North". A
                // name with its own spaces keeps only its first word, and text without a space is
                // used whole.
                String[] names = bean.getContent().split(" ");
                // The new detail activity reuses this activity's url and title, and passes the
                // row's company id and type as the drill-down selection.
                intent.putExtra("chooseCompanyName", names.length > 1 ? names[1] : bean.getContent());
                intent.putExtra("titleName", detailActivity.getTitleName());
                startActivity(intent);
            }
        });

        communityMoneyTypeView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontalListAdapter = new BottomHorizontalListAdapter();
        communityMoneyTypeView.setAdapter(horizontalListAdapter);
        // Click targets are child views of a column. The tv_name child opens the report for the
        // clicked column bean's type and id. Any other child flips the sort order and reloads from
        // the first page.
        horizontalListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_name) {
                    ARouter.getInstance()
                            .build("/workorder/WorkOrderReportActivity")
                            .withBoolean("isHistory", true)
                            .withBoolean("isMyHandler", false)
                            .withString("titleName", "工单列表")
                            .withString("startDate", analyseFragment.getStartDate())
                            .withString("endDate", analyseFragment.getEndDate())
                            .withString("companyType", bean.getType())
                            .withString("areaId", bean.getId())
                            .withString("orderType", "1")
                            .navigation();
                } else {
                    // Toggles between 0 ("DESC") and 1 ("ASC"). bindRankData then stamps the new
                    // order on every column header.
                    sortIndex = sortIndex == 0 ? 1 : 0;
                    detailActivity.showLoadDialog();
                    pageIndex = 0;
                    loadRankData();
                }
            }
        });


    }

    /**
     * Called on every complaint callback. It creates a fresh adapter each time and fills it with a
     * blank first entry followed by one entry per top complaint type. Each entry carries value,
     * name and type, and a child click opens the report filtered by that type.
     */
    public final void initComplaintList() {
        complaintListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on every call, so listeners from earlier calls are dropped with
        // the old adapter.
        BaseQuickAdapter complaintAdapter = new BigDataComplaintAdapter();
        complaintListView.setAdapter(complaintAdapter);
        complaintAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean) adapter.getData().get(position);
                ARouter.getInstance()
                        .build("/workorder/WorkOrderReportActivity")
                        .withBoolean("isHistory", true)
                        .withBoolean("isMyHandler", false)
                        .withString("titleName", "工单列表")
                        .withString("startDate", analyseFragment.getStartDate())
                        .withString("endDate", analyseFragment.getEndDate())
                        .withString("companyType", detailActivity.getSelectCompanyType())
                        .withString("areaId", detailActivity.getSelectAreaId())
                        .withString("orderType", bean.getType())
                        .navigation();
            }
        });
        // Reads boardData without a null check. It is only called after boardData is set in
        // showGetDataBoardComplaint.
        List<TestBean> data = new ArrayList<>();
        List<BigDataBoardComplaintBean.DataBean.Top5ComplaintTypeDatasBean> list = boardData.getTop5ComplaintTypeDatas();
        // The blank bean takes position 0 ahead of the complaint rows. A child click there sends a
        // null orderType.
        data.add(new TestBean());
        for (BigDataBoardComplaintBean.DataBean.Top5ComplaintTypeDatasBean entity : list) {
            TestBean bean = new TestBean();
            bean.setDate(entity.getValue());
            bean.setContent(entity.getName());
            bean.setType(entity.getType());
            data.add(bean);
        }
        complaintAdapter.setNewData(data);
    }

    /**
     * Turns one page of rank rows into two parallel structures. The vertical list gets a header
     * plus one "rank name" row per company. The horizontal list gets one column bean per metric,
     * and each column's customData holds a header cell followed by one value cell per company, in
     * the same row order.
     */
    public final void bindRankData(List<BigDataBoardRegoinBranchRankBean.ListDataBean> listData) {
        ArrayList<TestBean> data = new ArrayList<TestBean>();
        TestBean bean = new TestBean();
        bean.setContent("组织机构");
        bean.setType("companyTypeName");
        data.add(bean);
        // i counts rows within the page. Combined with pageIndex, it gives the overall rank
        // assuming a page size of 10, matching loadRankData's pageSize.
        int i = 0;
        for (BigDataBoardRegoinBranchRankBean.ListDataBean rankBean : listData) {
            i++;
            bean = new TestBean();
            // For example, on pageIndex 2 the second row is numbered 2 * 10 + 2 = 22.
            bean.setContent((pageIndex * 10 + i) + " " + rankBean.getName());
            bean.setType(rankBean.getCompanyType());
            bean.setId(rankBean.getCompanyId());
            bean.setName(true);
            data.add(bean);
        }
        verticalListAdapter.setNewData(data);
        ArrayList<TestBean> data1 = new ArrayList<>();
        // Index 0 shows eight metric columns. The complaint tab shows five, with a final "查看"
        // action column.
        if (getArguments().getInt("index") == 0) {
            String[] array = new String[]{"报修", "投诉", "咨询", "建议", "总计", "完成率", "回访率", "满意度"};
            // The inner loop runs exactly once, so each column starts with a single header cell.
            for (int i1 = 0; i1 < 8; i1++) {
                ArrayList<TestBean> data2 = new ArrayList<>();
                for (int i2 = 0; i2 < 1; i2++) {
                    TestBean bean1 = new TestBean();
                    bean1.setContent(array[i1]);
                    // Only the "总计" header is flagged as selected. The complaint branch flags
                    // "投诉量" instead.
                    bean1.setSelect("总计".equals(array[i1]));
                    bean1.setCustomType(sortTypes[sortIndex]);
                    bean1.setType("moneyType");
                    data2.add(bean1);
                }
                TestBean bean1 = new TestBean();
                bean1.setCustomData(data2);
                data1.add(bean1);
            }

            // For each company, one cell is appended to every column. Column i1 maps to the header
            // array position, so cell order across columns stays aligned with the name rows.
            for (BigDataBoardRegoinBranchRankBean.ListDataBean rankBean : listData) {
                for (int i1 = 0; i1 < data1.size(); i1++) {
                    // The unchecked cast holds because every column's customData was set to an
                    // ArrayList just above.
                    ArrayList<TestBean> data2 = (ArrayList<TestBean>) data1.get(i1).getCustomData();
                    TestBean bean1 = new TestBean();
                    if (i1 == 0) {
                        bean1.setContent(String.valueOf(rankBean.getRepairCount()));
                    } else if (i1 == 1) {
                        bean1.setContent(String.valueOf(rankBean.getComplaintCount()));
                    } else if (i1 == 2) {
                        bean1.setContent(String.valueOf(rankBean.getConsultCount()));
                    } else if (i1 == 3) {
                        bean1.setContent(String.valueOf(rankBean.getSuggestCount()));
                    } else if (i1 == 4) {
                        bean1.setContent(String.valueOf(rankBean.getTotalCount()));
                    } else if (i1 == 5) {
                        bean1.setContent(String.valueOf(rankBean.getCompletedRate()) + "%");
                    } else if (i1 == 6) {
                        bean1.setContent(String.valueOf(rankBean.getReturnVisitedRate()) + "%");
                    } else if (i1 == 7) {
                        bean1.setContent(String.valueOf(rankBean.getSatisfactionRate()) + "%");
                    }
                    data2.add(bean1);
                }
            }

        } else {
            // Five columns: complaint count, three rates, and an action column whose cells carry
            // the company's type, id and full rank bean.
            String[] array = new String[]{"投诉量", "完成率", "回访率", "满意度", "操作"};
            for (int i1 = 0; i1 < 5; i1++) {
                ArrayList<TestBean> data2 = new ArrayList<>();
                for (int i2 = 0; i2 < 1; i2++) {
                    TestBean bean1 = new TestBean();
                    bean1.setContent(array[i1]);
                    bean1.setSelect("投诉量".equals(array[i1]));
                    bean1.setType("moneyType");
                    bean1.setCustomType(sortTypes[sortIndex]);
                    data2.add(bean1);
                }
                TestBean bean1 = new TestBean();
                bean1.setCustomData(data2);
                data1.add(bean1);
            }

            for (BigDataBoardRegoinBranchRankBean.ListDataBean rankBean : listData) {
                for (int i1 = 0; i1 < data1.size(); i1++) {
                    ArrayList<TestBean> data2 = (ArrayList<TestBean>) data1.get(i1).getCustomData();
                    TestBean bean1 = new TestBean();
                    if (i1 == 0) {
                        bean1.setContent(String.valueOf(rankBean.getComplaintCount()));
                    } else if (i1 == 1) {
                        bean1.setContent(String.valueOf(rankBean.getCompletedRate()) + "%");
                    } else if (i1 == 2) {
                        bean1.setContent(String.valueOf(rankBean.getReturnVisitedRate()) + "%");
                    } else if (i1 == 3) {
                        bean1.setContent(String.valueOf(rankBean.getSatisfactionRate()) + "%");
                    } else if (i1 == 4) {
                        bean1.setContent("查看");
                        bean1.setType(rankBean.getCompanyType());
                        bean1.setId(rankBean.getCompanyId());
                        bean1.setCustomData(rankBean);
                    }
                    data2.add(bean1);
                }
            }
        }
        // Replaces the whole column set. Previous pages are not kept.
        horizontalListAdapter.setNewData(data1);
    }

    /**
     * Builds the ranking request from current state and sends it to one of two presenter methods.
     * The result arrives in showGetDataBoardRegoinBranchRank or showGetDataBoardCommunityRank.
     */
    public final void loadRankData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("companyId", detailActivity.getSelectAreaId());
        param.put("companyType", detailActivity.getSelectCompanyType());
        param.put("startDate", analyseFragment.getStartDate());
        param.put("endDate", analyseFragment.getEndDate());
        // The page index is sent as the fragment's own zero-based pageIndex. The response's page
        // index is clamped back into range by the callbacks.
        param.put("pageIndex", pageIndex);
        param.put("pageSize", 10);
        // sortIndex 0 sends "DESC" and 1 sends "ASC".
        param.put("pageOrderType", sortTypes[sortIndex]);
        // Only index 1 sends true. Any index other than 0 and 1 shows complaint charts but
        // requests non-complaint ranks.
        param.put("isComplaint", getArguments().getInt("index") == 1);
        // rankType 0 requests region/branch ranks; any other value requests community ranks.
        if (rankType == 0) {
            mPresenter.getDataBoardRegoinBranchRank(param);
        } else {
            mPresenter.getDataBoardCommunityRank(param);
        }
    }

    /**
     * The spinner is cleared at once because progress is shown by the activity's loading dialog,
     * which initData opens.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        initData();
    }

    /**
     * Stops the shared loading dialog and shows the API error text. errorInfo must be non-null, or
     * this throws before the toast.
     */
    @Override
    public void showError(ApiException e) {
        detailActivity.stopLoadDialog();
        showToast(e.errorInfo.error);
    }


    /**
     * Group-level check. data true means only community ranking applies (rankType 1), and false
     * means only area ranking (rankType 0). Exactly one tab is shown and highlighted before
     * loading ranks.
     */
    @Override
    public void showGetDataBoardCheckArea(BaseCommonBooleanBean body) {
        if (body.isSuccess()) {
            // Only one of the two tabs is ever visible after this, so the user cannot switch
            // ranking types at group level.
            areaRankTab.setVisibility(body.isData() ? View.GONE : View.VISIBLE);
            communityRankTab.setVisibility(body.isData() ? View.VISIBLE : View.GONE);
            rankType = body.isData() ? 1 : 0;
            if (rankType == 0) {
                areaRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
                communityRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            } else {
                areaRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
                communityRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            }
            // The loading dialog stays open through this chained request and is stopped by the
            // ranking callback.
            loadRankData();
        } else {
            // On failure no ranking request is sent, and the dialog opened by initData is not
            // stopped here.
            showToast(body.getErrorMsg());
        }
    }

    /**
     * Binds a community ranking page. It clamps the displayed page to totalPage, greys the
     * previous/next buttons at the ends, and clamps pageIndex back into range. An empty result on
     * page 0 hides the paging controls and leaves the table unchanged.
     */
    @Override
    public void showGetDataBoardCommunityRank(BigDataBoardRegoinBranchRankBean body) {
        detailActivity.stopLoadDialog();
        if (body.isSuccess()) {
            // Shown page is min(pageIndex + 1, totalPage). For example, pageIndex 4 with totalPage
            // 3 shows "3/3".
            int currentPage = body.getPageIndex() + 1 > body.getTotalPage() ? body.getTotalPage() : body.getPageIndex() + 1;
            pageText.setText(currentPage + "/" + body.getTotalPage());
            totalPages = body.getTotalPage();
            if (currentPage == 1) {
                previousButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            } else {
                previousButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
            }
            if (currentPage == totalPages) {
                nextButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            } else {
                nextButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
            }
            // For example, pageIndex 4 with totalPage 3 becomes 2, so the next button's guard
            // (pageIndex + 1 == totalPages) then holds.
            pageIndex = body.getPageIndex() > body.getTotalPage() - 1 ? body.getTotalPage() - 1 : body.getPageIndex();
            // An empty page after the first returns without rebinding, so the previous page's rows
            // stay on screen.
            if (ArrayUtil.isEmpty(body.getListData())) {
                if (pageIndex == 0) {
                    nextButton.setVisibility(View.GONE);
                    previousButton.setVisibility(View.GONE);
                    pageText.setVisibility(View.GONE);
                }
                return;
            }
            // The controls are shown again here because an earlier empty response may have hidden
            // them.
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            bindRankData(body.getListData());
        } else {
            showToast(body.getErrorMsg());
        }
    }

    /*
     * 工单构成
     * */
    @Override
    public void showGetDataBoardIndex(BigDataBoardComplaintBean bean) {
        // Handles the general board response. A null payload shows the empty view and keeps the
        // previous boardData. Otherwise it caches the payload, builds eight summary tiles and
        // redraws all four charts.
        detailActivity.stopLoadDialog();
        if (bean.isSuccess()) {
            // Success with null data is treated as "no data", not as an error, so no toast is
            // shown.
            if (bean.getData() == null) {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                return;
            } else {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
            // Must be assigned before the chart builders below, which all read boardData.
            boardData = bean.getData();
            // The shared list is cleared and refilled so topViewAdapter keeps showing one set of
            // eight tiles.
            items.clear();
            TestBean testBean = new TestBean();
            testBean.setContent("工单总量");
            testBean.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(bean.getData().getTotalCount())));
            testBean.setSelect(true);
            TestBean testBean2 = new TestBean();
            testBean2.setContent("未办结");
            testBean2.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(bean.getData().getUnAcceptedCount())));
            testBean2.setSelect(true);
            // Selected tiles carry a customType. initTopViewList forwards it as the report's
            // addType so the report can filter, for example unfinished orders.
            testBean2.setCustomType("isUnAccepted");
            TestBean testBean3 = new TestBean();
            testBean3.setContent("已完成");
            testBean3.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(bean.getData().getCompletedCount())));
            TestBean testBean4 = new TestBean();
            testBean4.setContent("完成率");
            testBean4.setDate(bean.getData().getCompletedRate() + "%");
            TestBean testBean5 = new TestBean();
            testBean5.setContent("回访率");
            testBean5.setDate(bean.getData().getReturnVisitedRate() + "%");
            TestBean testBean6 = new TestBean();
            testBean6.setContent("满意度");
            testBean6.setDate(bean.getData().getSatisfactionRate() + "%");
            TestBean testBean7 = new TestBean();
            testBean7.setContent("不满意工单");
            testBean7.setDate(bean.getData().getNotSatisfactionCount() + "");
            testBean7.setSelect(true);
            testBean7.setCustomType("isNotSatisfaction");
            TestBean testBean8 = new TestBean();
            testBean8.setContent("超时工单");
            testBean8.setDate(bean.getData().getOvertimeCount() + "");
            testBean8.setSelect(true);
            testBean8.setCustomType("isOvertimeComplete");
            // Tile order fixes grid positions. With three columns, the eight tiles fill rows of 3,
            // 3 and 2.
            items.add(testBean);
            items.add(testBean2);
            items.add(testBean3);
            items.add(testBean4);
            items.add(testBean5);
            items.add(testBean6);
            items.add(testBean7);
            items.add(testBean8);
            topViewAdapter.setNewData(items);
            // Line charts use the current day/month fields, which initData set from the parent's
            // date type.
            initLineChart1();
            initLineChart2();
            initPieChart1();
            initPieChart2();
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /*
     * 投诉工单
     * */
    @Override
    public void showGetDataBoardComplaint(BigDataBoardComplaintBean bean) {
        // Same as showGetDataBoardIndex, but every clickable tile also gets type "1". The
        // complaint list is rebuilt after the charts.
        detailActivity.stopLoadDialog();
        if (bean.isSuccess()) {
            if (bean.getData() == null) {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                return;
            } else {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
            // Cached so the day/month tabs can redraw the line charts later without a new request.
            boardData = bean.getData();
            items.clear();
            TestBean testBean = new TestBean();
            testBean.setContent("工单总量");
            testBean.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(bean.getData().getTotalCount())));
            testBean.setSelect(true);
            // Type "1" is forwarded as the report's orderType when the tile is tapped.
            testBean.setType("1");
            TestBean testBean2 = new TestBean();
            testBean2.setContent("未办结");
            testBean2.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(bean.getData().getUnAcceptedCount())));
            testBean2.setSelect(true);
            testBean2.setCustomType("isUnAccepted");
            testBean2.setType("1");
            TestBean testBean3 = new TestBean();
            testBean3.setContent("已完成");
            testBean3.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(bean.getData().getCompletedCount())));
            TestBean testBean4 = new TestBean();
            testBean4.setContent("完成率");
            testBean4.setDate(bean.getData().getCompletedRate() + "%");
            TestBean testBean5 = new TestBean();
            testBean5.setContent("回访率");
            testBean5.setDate(bean.getData().getReturnVisitedRate() + "%");
            TestBean testBean6 = new TestBean();
            testBean6.setContent("满意度");
            testBean6.setDate(bean.getData().getSatisfactionRate() + "%");
            TestBean testBean7 = new TestBean();
            testBean7.setContent("不满意工单");
            testBean7.setDate(bean.getData().getNotSatisfactionCount() + "");
            testBean7.setSelect(true);
            testBean7.setType("1");
            testBean7.setCustomType("isNotSatisfaction");
            TestBean testBean8 = new TestBean();
            testBean8.setContent("超时工单");
            testBean8.setDate(bean.getData().getOvertimeCount() + "");
            testBean8.setSelect(true);
            testBean8.setType("1");
            testBean8.setCustomType("isOvertimeComplete");
            items.add(testBean);
            items.add(testBean2);
            items.add(testBean3);
            items.add(testBean4);
            items.add(testBean5);
            items.add(testBean6);
            items.add(testBean7);
            items.add(testBean8);
            topViewAdapter.setNewData(items);
            initLineChart1();
            initLineChart2();
            initPieChart1();
            initPieChart2();
            // The complaint list exists only on this tab. initComplaintList needs boardData, which
            // was set above.
            initComplaintList();
        } else {
            showToast(bean.getErrorMsg());
        }
    }


    /**
     * Region/branch counterpart of showGetDataBoardCommunityRank, with identical paging, clamping
     * and empty-page handling.
     */
    @Override
    public void showGetDataBoardRegoinBranchRank(BigDataBoardRegoinBranchRankBean regionRank) {
        detailActivity.stopLoadDialog();
        if (regionRank.isSuccess()) {
            // Same clamp as the community callback. For example, pageIndex 0 with totalPage 0
            // shows "0/0".
            int currentPage = regionRank.getPageIndex() + 1 > regionRank.getTotalPage() ? regionRank.getTotalPage() : regionRank.getPageIndex() + 1;
            pageText.setText(currentPage + "/" + regionRank.getTotalPage());
            totalPages = regionRank.getTotalPage();
            if (currentPage == 1) {
                previousButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            } else {
                previousButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
            }
            if (currentPage == totalPages) {
                nextButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            } else {
                nextButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
            }
            // For example, if totalPage is 0, pageIndex becomes -1, so the empty-page check below
            // does not hide the controls.
            pageIndex = regionRank.getPageIndex() > regionRank.getTotalPage() - 1 ? regionRank.getTotalPage() - 1 : regionRank.getPageIndex();
            if (ArrayUtil.isEmpty(regionRank.getListData())) {
                if (pageIndex == 0) {
                    nextButton.setVisibility(View.GONE);
                    previousButton.setVisibility(View.GONE);
                    pageText.setVisibility(View.GONE);
                }
                return;
            }
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            bindRankData(regionRank.getListData());
        } else {
            showToast(regionRank.getErrorMsg());
        }
    }


}
