/*
 * Shows the customer-resource board for the company type and area chosen in the hosting
 * BigDataDetailActivity. initUI binds views, sets the title and prepares two lists, a three-column
 * grid of headline counts and a vertical tag list. initData asks the presenter for board data, and
 * the presenter answers through showGetDataBoardClientResource or showError, both closing the
 * loading dialog. A successful payload fills owner and resident counts and the tag list, draws
 * identity data as a pie through updatePieChart and age data as bars through updateBarChart, and
 * writes a line naming the largest age band and its share.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataClientResourceBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.NumberFormatUtils;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BigDataTopViewAdapter;
import com.meltavel.sc.homecomponent.adapter.PieChartListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataClientResourceModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataClientResourcePresenterIml;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大屏--客户资源数据
 */
public class BigDataClientResourceFragment extends MvpBaseFragment<BigDataClientResourcePresenterIml, BigDataClientResourceModelIml>
        implements SwipeRefreshLayout.OnRefreshListener, HomeContract.BigDataClientResourceView {
    public RecyclerView topRecycler;
    public RecyclerView pieLegendRecycler;
    public RecyclerView bottomRecycler;
    public PieChart pieChart;
    public BarChart barChart;
    public TextView titleView;
    public TextView ratioView;
    public TextView descView;
    public TextView moreView;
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
    public PieChartListAdapter pieListAdapter;
    /**
     * Age bands indexed by the numeric type minus one: type "1" maps to index 0, "25岁以下"; type "3"
     * to "40-60岁"; type 5 or higher clamps to the last band.
     */
    public String[] ageLabels = {"25岁以下", "25-40岁", "40-60岁", "60-70岁", "70以上"};

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_client_resource;
    }

    @Override
    public void initData() {
        activity.showLoadDialog();
        // Values are read from the activity on every call, so a refresh after a filter change
        // requests the new selection.
        HashMap params = new HashMap<>();
        params.put("companyType", activity.getSelectCompanyType());
        params.put("companyId", activity.getSelectAreaId());
        mPresenter.getDataBoardClientResource(params);
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        topRecycler = rootView.findViewById(R.id.recycler_top_view);
        pieLegendRecycler = rootView.findViewById(R.id.pie_charts_legend);
        bottomRecycler = rootView.findViewById(R.id.rv_bottom_list);
        pieChart = rootView.findViewById(R.id.pie_charts);
        titleView = rootView.findViewById(R.id.tv_title_name);
        barChart = rootView.findViewById(R.id.bar_charts);
        ratioView = rootView.findViewById(R.id.tv_ratio);
        descView = rootView.findViewById(R.id.tv_desc);
        moreView=rootView.findViewById(R.id.tv_more);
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
    public void showGetDataBoardClientResource(BigDataClientResourceBean data) {
        activity.stopLoadDialog();
        // On failure only the message is toasted; content and empty views keep their previous
        // visibility.
        if (data.isSuccess()) {
            if (data.getData() == null) {
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                //头部统计
                List<TestBean> topDataList = new ArrayList<>();
                TestBean bean1 = new TestBean();
                bean1.setContent("业主(人)");
                bean1.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(data.getData().getHouseOwnerCount())));
                TestBean bean2 = new TestBean();
                bean2.setContent("住户(人)");
                bean2.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(data.getData().getHouseholdCount())));
                topDataList.add(bean1);
                topDataList.add(bean2);
                topViewAdapter.setNewData(topDataList);
                // Tag data goes to the bottom list unchanged.
                pieListAdapter.setNewData(data.getData().getHouseholdTagDatas());
                // Identity data feeds the pie; age data feeds both the bar chart and the analysis
                // line below.
                List<BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean> householdIdentityDatas = data.getData().getHouseholdIdentityDatas();
                List<BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean> householdAgeDatas = data.getData().getHouseholdAgeDatas();
                updatePieChart(householdIdentityDatas);
                updateBarChart(householdAgeDatas);
                // The server's gender-ratio value is shown after a fixed "1:" prefix.
                ratioView.setText("1:"+data.getData().getHouseholdGenderRatio());
                // maxId holds the largest count seen, not an identifier; because the comparison is
                // strict, on a tie the earlier entry keeps the label.
                int total = 0, maxId = 0;
                String analysis = "";
                // updateBarChart already handled null itself; the empty replacement here only lets
                // the loop run and routes to the hidden-description branch.
                if (householdAgeDatas == null) {
                    householdAgeDatas = new ArrayList<>();
                }
                for (BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean item : householdAgeDatas) {
                    total += item.getValue();
                    if (item.getValue() > maxId) {
                        maxId = item.getValue();
                        int id = 0;
                        try {
                            // Same type-to-band mapping as updateBarChart; a type that fails to
                            // parse leaves id at 0 and so picks the first band.
                            id = Integer.valueOf(item.getType()).intValue();
                            if (id >= ageLabels.length) {
                                id = ageLabels.length - 1;
                            } else if (id < 0) {
                                id = 0;
                            } else {
                                id = id - 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        analysis = ageLabels[id];
                    }
                }
                // Example: values 20, 50, 30 with types "1", "2", "3" give total 100 and maxId 50,
                // so the line names "25-40岁" with 50.0%.
                if (!ArrayUtil.isEmpty(householdAgeDatas)) {
                    double ratio = (double) maxId / total * 100.0;
                    descView.setText("分析：住户" + analysis + "之间所占比重" + String.format("%.1f", ratio) + "%");
                    descView.setVisibility(View.VISIBLE);
                } else {
                    descView.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(data.getErrorMsg());
        }
    }

    /**
     * 更新饼图数据
     */
    public final void updatePieChart(List<BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean> list) {
        List<TestBean> pieDataList = new ArrayList<>();
        // An empty or null list still reaches initPieCharts, with no slices.
        if (!ArrayUtil.isEmpty(list)) {
            int total = 0;
            //求和
            for (BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean item : list) {
                // Total includes zero entries so each slice is its share of the whole list; e.g.
                // 60 and 20 read 75.0% and 25.0%.
                total += item.getValue();
            }
            for (BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean item : list) {
                // Zero-valued entries get no slice; when all are zero nothing is added and the
                // division is never reached.
                if (item.getValue() == 0) {
                    continue;
                }
                TestBean bean = new TestBean();
                double ratio = (double) item.getValue() / total * 100.0;
                // Label is the display value of the BeanEnumUtils constant matching the type, or
                // of UN_KNOWN, then the count and one-decimal percentage.
                bean.setContent(EnumsUtils.getIfPresent(BeanEnumUtils.class, item.getType()).or(BeanEnumUtils.UN_KNOWN).getValue() + " " + item.getValue() + "，" + String.format("%.1f", ratio) + "%");
                bean.setDate(item.getValue() + "");
                pieDataList.add(bean);
            }
        }
        chartsUtils.initPieCharts(pieChart, pieLegendRecycler, moreView, pieDataList);
    }

    /**
     * 更新柱状图数据
     */
    public final void updateBarChart(List<BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean> list) {
        List<TestBean> barDataList = new ArrayList<>();
        if (!ArrayUtil.isEmpty(list)) {
            // Unlike the pie, zero values are kept, so each entry gets a bar, in the order the
            // server sent them.
            for (BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean item : list) {
                TestBean bean = new TestBean();
                bean.setDate(item.getValue() + "");
                int id = 0;
                try {
                    id = Integer.valueOf(item.getType());
                    if (id >= ageLabels.length) {
                        id = ageLabels.length - 1;
                    } else if (id < 0) {
                        id = 0;
                    } else {
                        id = id - 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bar's category label comes from ageLabels via the mapped index, so a type of
                // 7 shows as the last band, "70以上".
                bean.setType(ageLabels[id]);
                barDataList.add(bean);
            }
        }
        // The trailing 0 is passed through to ChartsUtils unchanged.
        chartsUtils.initBarCharts(barChart, barDataList, 0);
    }

    /**
     * 初始化头部统计信息及底部列表
     */
    public final void initTopView() {
        topRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Prevents stacking a second spacing decoration if initTopView runs again on the same
        // RecyclerView.
        if (topRecycler.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, Utils.dp2px(getContext(), 10), false);
            topRecycler.addItemDecoration(decoration);
        }
        topViewAdapter = new BigDataTopViewAdapter();
        topRecycler.setAdapter(topViewAdapter);

        // Bottom list of household tags; its adapter is replaced here too, so earlier rows are
        // dropped until new data arrives.
        bottomRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        pieListAdapter=new PieChartListAdapter();
        bottomRecycler.setAdapter(pieListAdapter);
    }
}
