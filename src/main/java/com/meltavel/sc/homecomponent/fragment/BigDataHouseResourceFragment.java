/*
 * Shows the house-resource dashboard inside BigDataDetailActivity. initUI caches the host
 * activity, sets the title and prepares a three-column grid of summary tiles. initData then sends
 * that activity's selected company type and id to the presenter, so initUI must run before
 * initData. showGetDataBoardHouse fills five tiles and feeds two value lists into ChartsUtils, one
 * pie chart each. Pull-to-refresh simply repeats initData.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataHouseResourceBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.NumberFormatUtils;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BigDataTopViewAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataHouseResourceModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataHouseResourcePresenterIml;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigDataHouseResourceFragment extends MvpBaseFragment<BigDataHouseResourcePresenterIml, BigDataHouseResourceModelIml> implements SwipeRefreshLayout.OnRefreshListener,
        HomeContract.BigDataHouseResourceView {

    private RecyclerView topRecycler;
    private RecyclerView pieLegend1;
    private RecyclerView pieLegend2;
    private PieChart pieChart1;
    private PieChart pieChart2;
    private BigDataTopViewAdapter topAdapter;

    private TextView titleView;
    private TextView pieMore1;
    private TextView pieMore2;
    /**
     * The host screen; it owns the loading dialog and the current company selection. The cast in
     * initUI throws ClassCastException if the fragment is placed in any other activity.
     */
    private BigDataDetailActivity detailActivity;
    private SwipeRefreshLayout refreshLayout;

    private View contentView;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_house_resource;
    }

    @Override
    public void initData() {
        // The dialog belongs to the activity and is closed by showGetDataBoardHouse or showError.
        detailActivity.showLoadDialog();
        HashMap<String, Object> params = new HashMap<>();
        // The request is scoped to the company chosen on the detail screen.
        params.put("companyType", detailActivity.getSelectCompanyType());
        params.put("companyId", detailActivity.getSelectAreaId());
        mPresenter.getDataBoardHouse(params);
    }

    @Override
    public void initUI(View inflateView, @Nullable Bundle savedInstanceState) {
        topRecycler = inflateView.findViewById(R.id.recycler_top_view);
        pieLegend1 = inflateView.findViewById(R.id.pie_charts1_legend);
        pieLegend2 = inflateView.findViewById(R.id.pie_charts2_legend);
        pieChart1 = inflateView.findViewById(R.id.pie_charts1);
        pieChart2 = inflateView.findViewById(R.id.pie_charts2);
        titleView = inflateView.findViewById(R.id.tv_title_name);
        pieMore1 = inflateView.findViewById(R.id.tv_more1);
        pieMore2 = inflateView.findViewById(R.id.tv_more2);
        contentView = inflateView.findViewById(R.id.ll_content_view);
        emptyView = inflateView.findViewById(R.id.cl_empty);
        refreshLayout = inflateView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        detailActivity = (BigDataDetailActivity) getActivity();
        TextUtils.filtNull(titleView, detailActivity.getTitleName());
        setupTopView();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once; progress is shown by the activity's dialog that
        // initData opens.
        refreshLayout.setRefreshing(false);
        initData();
    }

    @Override
    public void showError(ApiException error) {
        detailActivity.stopLoadDialog();
        showToast(error.errorInfo.error);
    }

    /**
     * 房屋资源回调
     *
     * @param bigDataHouseResourceBean
     */
    @Override
    public void showGetDataBoardHouse(BigDataHouseResourceBean bigDataHouseResourceBean) {
        detailActivity.stopLoadDialog();
        // A failed response only shows its error message, leaving the earlier content visible.
        if (bigDataHouseResourceBean.isSuccess()) {
            BigDataHouseResourceBean.DataBean rpsBean = bigDataHouseResourceBean.getData();
            // A successful response without data switches to the empty view.
            if (rpsBean == null) {
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Two fixed decimals. Example: an acreage of 1234567 divided by 10000.0 is
                // 123.4567, which is formatted as "123.46".
                DecimalFormat df = new DecimalFormat("0.00");
                List<TestBean> topDate = new ArrayList<>();
                TestBean project = new TestBean();
                project.setContent("项目(个)");
                project.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(rpsBean.getAreaCount())));
                TestBean projectArea = new TestBean();
                projectArea.setContent("项目面积(万方)");
                String projectAreaString = df.format(rpsBean.getAcreage() / 10000.0);
                projectArea.setDate(NumberFormatUtils.numberAddSeparator(projectAreaString));
                TestBean louDong = new TestBean();
                louDong.setContent("楼栋(栋)");
                louDong.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(rpsBean.getBuildingCount())));
                TestBean houses = new TestBean();
                houses.setContent("房屋(户)");
                houses.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(rpsBean.getHouseCount())));
                TestBean people = new TestBean();
                people.setContent("住户(人)");
                people.setDate(NumberFormatUtils.numberAddSeparator(String.valueOf(rpsBean.getHouseholdCount())));
                // The order added is the tile order: in the three-column grid, project, area and
                // buildings fill the first row, and houses and residents fill the second.
                topDate.add(project);
                topDate.add(projectArea);
                topDate.add(louDong);
                topDate.add(houses);
                topDate.add(people);
                topAdapter.setNewData(topDate);

                //扇形图数据
                showPieCharts(rpsBean.getHouseOccupancyDatas(), rpsBean.getHouseRightPurposeDatas());
            }
        } else {
            showToast(bigDataHouseResourceBean.getErrorMsg());
        }
    }

    /**
     * 绘制左右两个扇形图
     */
    private void showPieCharts(List<BigDataHouseResourceBean.DataBean.HouseOccupancyDatasBean> houseOccupancyDatas, List<BigDataHouseResourceBean.DataBean.HouseOccupancyDatasBean> houseRightPurposeDatas) {
        ChartsUtils chartsUtils = new ChartsUtils(getActivity());
        ArrayList<TestBean> listLeft = new ArrayList<>();
        ArrayList<TestBean> listRight = new ArrayList<>();
        // The total includes zero entries, and zero entries are skipped below. When every value is
        // zero, every entry is skipped, so the division never runs.
        int total1 = 0;
        for (BigDataHouseResourceBean.DataBean.HouseOccupancyDatasBean beanLeft : houseOccupancyDatas) {
            total1 = total1 + beanLeft.getValue();
        }
        for (BigDataHouseResourceBean.DataBean.HouseOccupancyDatasBean bean : houseOccupancyDatas) {
            if (bean.getValue() == 0) {
                continue;
            }
            TestBean testBean = new TestBean();
            double temp = bean.getValue();
            // Each label is the type's display name, the raw value and a percentage with one
            // decimal. An unknown type falls back to BeanEnumUtils.UN_KNOWN. Example: value 30 of
            // total 120 gives "name 30，25.0%".
            testBean.setContent(EnumsUtils.getIfPresent(BeanEnumUtils.class, bean.getType()).or(BeanEnumUtils.UN_KNOWN).getValue() + " "
                    + bean.getValue() + "，" + String.format("%.1f", ((double) (temp / total1)) * 100) + "%");
            // The raw value is kept as a string alongside the label for ChartsUtils.
            testBean.setDate(bean.getValue() + "");
            listLeft.add(testBean);
        }

        int total2 = 0;
        for (BigDataHouseResourceBean.DataBean.HouseOccupancyDatasBean beanRight : houseRightPurposeDatas) {
            total2 = total2 + beanRight.getValue();
        }
        for (BigDataHouseResourceBean.DataBean.HouseOccupancyDatasBean bean : houseRightPurposeDatas) {
            if (bean.getValue() == 0) {
                continue;
            }
            TestBean testBean = new TestBean();
            double temp = bean.getValue();
            // temp is a double, so this is floating-point division. Example: 7 of 9 gives 77.77…,
            // shown as "77.8%".
            double d = ((double) temp / total2) * 100;
            testBean.setContent(EnumsUtils.getIfPresent(BeanEnumUtils.class, bean.getType()).or(BeanEnumUtils.UN_KNOWN).getValue() + " " + bean.getValue() + "，" + String.format("%.1f", d) + "%");
            testBean.setDate(bean.getValue() + "");
            listRight.add(testBean);
        }

        // The left chart shows occupancy and the right chart shows right-purpose, each with its
        // own legend list and "more" text view.
        chartsUtils.initPieCharts(pieChart1, pieLegend1, pieMore1, listLeft);
        //绘制扇形图 右
        chartsUtils.initPieCharts(pieChart2, pieLegend2, pieMore2, listRight);
    }


    /**
     * 初始化房屋资源顶部
     */
    private void setupTopView() {
        topRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The spacing decoration is added only when none exists, so running initUI again on the
        // same RecyclerView does not stack the 10dp gaps.
        if (topRecycler.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, Utils.dp2px(getContext(), 10), false);
            topRecycler.addItemDecoration(gridSpacingItemDecoration);
        }
        // A fresh adapter is created here, so showGetDataBoardHouse needs initUI to have run
        // first.
        topAdapter = new BigDataTopViewAdapter();
        topRecycler.setAdapter(topAdapter);
    }
}
