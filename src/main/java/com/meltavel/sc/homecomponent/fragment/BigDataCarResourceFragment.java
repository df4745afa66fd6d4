/*
 * Shows the vehicle-resource board for the company type and area chosen in the hosting
 * BigDataDetailActivity. initUI binds the views, sets the title and builds the three-column top
 * grid. initData asks the presenter for board data using the activity's current selection. The
 * presenter answers through showGetDataBoardCar or showError, and both close the activity's
 * loading dialog. A successful non-null payload fills the grid with area, car-park and
 * parking-space counts and hands two type lists to updatePieCharts, which turns each list into
 * labelled slices for ChartsUtils; pull-to-refresh simply reruns initData.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataCarResourceBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.NumberFormatUtils;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BigDataTopViewAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataCarResourceModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataCarResourcePresenterIml;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大屏--车辆资源数据
 */
public class BigDataCarResourceFragment extends MvpBaseFragment<BigDataCarResourcePresenterIml, BigDataCarResourceModelIml>
        implements SwipeRefreshLayout.OnRefreshListener, HomeContract.BigDataCarResourceView {
    public RecyclerView topRecycler;
    public RecyclerView pieChart1Legend;
    public RecyclerView pieChart2Legend;
    public PieChart pieChart1;
    public PieChart pieChart2;
    public BarChart barChart;
    public TextView titleView;
    public TextView ratioView;
    public TextView descView;
    public TextView moreView1;
    public TextView moreView2;
    public View contentView;
    public View emptyView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Host activity, cast in initUI; initData reads the selected company type and area from it, so
     * initData relies on initUI having run first.
     */
    public BigDataDetailActivity activity;
    public ChartsUtils chartsUtils;
    public BigDataTopViewAdapter topViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_car_resource;
    }

    @Override
    public void initData() {
        activity.showLoadDialog();
        // Values are read from the activity on every call, so a refresh after the user changes the
        // filter requests the new selection.
        HashMap params = new HashMap<>();
        params.put("companyType", activity.getSelectCompanyType());
        params.put("companyId", activity.getSelectAreaId());
        mPresenter.getDataBoardCar(params);
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        topRecycler = rootView.findViewById(R.id.recycler_top_view);
        pieChart1Legend = rootView.findViewById(R.id.pie_charts1_legend);
        pieChart2Legend = rootView.findViewById(R.id.pie_charts2_legend);
        pieChart1 = rootView.findViewById(R.id.pie_charts1);
        pieChart2 = rootView.findViewById(R.id.pie_charts2);
        titleView = rootView.findViewById(R.id.tv_title_name);
        moreView1 = rootView.findViewById(R.id.tv_more1);
        moreView2 = rootView.findViewById(R.id.tv_more2);
        barChart = rootView.findViewById(R.id.bar_charts);
        ratioView = rootView.findViewById(R.id.tv_ratio);
        descView = rootView.findViewById(R.id.tv_desc);
        contentView = rootView.findViewById(R.id.ll_content_view);
        emptyView = rootView.findViewById(R.id.cl_empty);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        // The cast requires the host to be a BigDataDetailActivity; any other host throws
        // ClassCastException here.
        activity = (BigDataDetailActivity) getActivity();
        TextUtils.filtNull(titleView, activity.getTitleName());
        chartsUtils = new ChartsUtils(getActivity());
        initTopView();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once; the activity's loading dialog shows progress for
        // the reloaded request instead.
        refreshLayout.setRefreshing(false);
        //刷新
        initData();
    }

    @Override
    public void showError(ApiException e) {
        activity.stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetDataBoardCar(BigDataCarResourceBean data) {
        activity.stopLoadDialog();
        // On a failed response only the message is toasted; content and empty views keep whatever
        // visibility they already had.
        if (data.isSuccess()) {
            // Only a null payload switches to the empty view; a non-null payload shows content
            // even when its lists are empty.
            if (data.getData() == null) {
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                //头部统计
                List<TestBean> topDataList = new ArrayList<>();
                TestBean bean1 = new TestBean();
                bean1.setContent("区域(个)");
                bean1.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(data.getData().getParkAreaCount())));
                TestBean bean2 = new TestBean();
                bean2.setContent("车场(个)");
                bean2.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(data.getData().getParkCount())));
                TestBean bean3 = new TestBean();
                bean3.setContent("车位(个)");
                bean3.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(data.getData().getParkSpotCount())));
                topDataList.add(bean1);
                topDataList.add(bean2);
                topDataList.add(bean3);
                topViewAdapter.setNewData(topDataList);
                updatePieCharts(data.getData().getParkTypeDatas(),data.getData().getSpotCategoryDatas());
            }
        } else {
            showToast(data.getErrorMsg());
        }
    }

    /**
     * 更新两个饼图数据
     */
    public final void updatePieCharts(List<BigDataCarResourceBean.DataBean.ParkTypeDatasBean> list1,List<BigDataCarResourceBean.DataBean.ParkTypeDatasBean> list2) {
        List<TestBean> pieDataList1 = new ArrayList<>();
        List<TestBean> pieDataList2 = new ArrayList<>();
        // The total sums every value in the list, zeros included, so each slice shows its share of
        // the whole list. Example: values 30, 0, 10 give total 40; the zero entry is skipped and
        // the others read 75.0% and 25.0%.
        int total = 0;

        //求和
        for (BigDataCarResourceBean.DataBean.ParkTypeDatasBean item : list1) {
            total += item.getValue();
        }
        for (BigDataCarResourceBean.DataBean.ParkTypeDatasBean item : list1) {
            // Zero-valued entries get no slice; if every value is zero the loop adds nothing and
            // never reaches the division.
            if (item.getValue() == 0) {
                continue;
            }
            TestBean bean1 = new TestBean();
            double ratio = (double) item.getValue() / total * 100.0;
            // The label is the display value of the BeanEnumUtils constant matching the type, or
            // of UN_KNOWN when none matches, then the raw count and the one-decimal percentage.
            bean1.setContent(EnumsUtils.getIfPresent(BeanEnumUtils.class, item.getType()).or(BeanEnumUtils.UN_KNOWN).getValue() + " " + item.getValue() + "，" + String.format("%.1f", ratio) + "%");
            bean1.setDate(item.getValue() + "");
            pieDataList1.add(bean1);
        }


        // Second list is handled exactly like the first but with its own total, so its percentages
        // are independent of list1.
        int total2 = 0;
        //求和
        for (BigDataCarResourceBean.DataBean.ParkTypeDatasBean item : list2) {
            total2 += item.getValue();
        }
        for (BigDataCarResourceBean.DataBean.ParkTypeDatasBean item : list2) {
            if (item.getValue() == 0) {
                continue;
            }
            TestBean bean1 = new TestBean();
            double ratio = (double) item.getValue() / total2 * 100.0;
            bean1.setContent(EnumsUtils.getIfPresent(BeanEnumUtils.class, item.getType()).or(BeanEnumUtils.UN_KNOWN).getValue() + " " + item.getValue() + "，" + String.format("%.1f", ratio) + "%");
            bean1.setDate(item.getValue() + "");
            pieDataList2.add(bean1);
        }

        // Each chart is paired with its own legend list and "more" view.
        chartsUtils.initPieCharts(pieChart1, pieChart1Legend, moreView1, pieDataList1);
        chartsUtils.initPieCharts(pieChart2, pieChart2Legend, moreView2, pieDataList2);
    }

    /**
     * 初始化头部统计信息
     */
    public final void initTopView() {
        topRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Prevents stacking a second spacing decoration if initTopView runs again on the same
        // RecyclerView.
        if (topRecycler.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, Utils.dp2px(getContext(), 10), false);
            topRecycler.addItemDecoration(decoration);
        }
        // A fresh adapter replaces any earlier one, so rows from a previous response are dropped
        // until the next showGetDataBoardCar.
        topViewAdapter = new BigDataTopViewAdapter();
        topRecycler.setAdapter(topViewAdapter);
    }
}
