/*
 * Shows a charge dashboard for the company selected in the hosting BigDataDetailActivity: receipt
 * tiles, a fee-standard pie chart, two rate arcs, monthly and cumulative collection-rate text, and
 * two paged, sortable tables (fee items, and regions or communities). initData arms the activity's
 * countdown latch with the number of responses the first load will produce, then fires presenter
 * requests, two of which chain a follow-up request from their callback. Every view-contract
 * callback either releases one latch slot or, once the latch is spent, closes the loading dialog
 * directly, so later paging, sorting and tab clicks reuse the same callbacks. Sort field,
 * direction and zero-based page index for each table live in fields that loadGroupFeeRank and
 * loadRegionRank read, and onRefresh resets them before running initData again.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.NumberFormatUtils;
import com.meltavel.sc.componentservice.view.ArcProgressBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BigDataTopViewAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomHorizontalListAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomVerticalListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataChargeOverviewModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataChargeOverviewPresenterIml;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host activity must be a BigDataDetailActivity. The fragment is its own refresh, click and
 * view-contract listener, so one onClick dispatches on view id for all four pager buttons and both
 * rank tabs.
 */
public class BigDataChargeOverviewFragment extends MvpBaseFragment<BigDataChargeOverviewPresenterIml, BigDataChargeOverviewModelIml> implements SwipeRefreshLayout.OnRefreshListener, HomeContract.BigDataChargeOverviewView, View.OnClickListener {

    private PieChart pieChart;
    /**
     * Set in initUI by casting getActivity(). It supplies the selected company type, id and title,
     * the countdown latch, and the loading dialog that every request and callback relies on.
     */
    private BigDataDetailActivity detailActivity;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Left, vertical column of the fee-item table: a header row followed by one name row per fee
     * item. groupFeeMoneyAdapter holds the matching amount columns.
     */
    private BottomVerticalListAdapter groupFeeAdapter;
    private BottomHorizontalListAdapter groupFeeMoneyAdapter;
    /**
     * Six summary tiles filled by setTopRecyclerData.
     */
    private BigDataTopViewAdapter topAdapter;
    /**
     * Amount columns and name column of the region or community ranking table, which
     * fillRegionRank fills together.
     */
    private BottomHorizontalListAdapter regionRankAdapter;
    private BottomVerticalListAdapter communityRankAdapter;
    /**
     * Sort state of the fee-item table, sent as pageOrderType and pageOrderField. DESC on
     * actualIncomeAmount is the default that onRefresh restores.
     */
    private String groupOrderType = "DESC";
    private String groupOrderField = BeanEnum.PageOrderField.actualIncomeAmount.toString();
    /**
     * Sort state of the ranking table. Switching between the area and community tabs also resets
     * it to the default.
     */
    private String regionOrderType = "DESC";
    private String regionOrderField = BeanEnum.PageOrderField.actualIncomeAmount.toString();

    /**
     * Taken from the boolean data of the getDataBoardIsHevol response. It only chooses the label
     * of the first summary tile.
     */
    private boolean isYesterday;
    /**
     * Zero-based page numbers sent to the server. The callbacks clamp them to totalPage - 1 and
     * show them plus one, so index 0 appears as "1/N".
     */
    private int groupPageIndex = 0;
    private int regionPageIndex = 0;
    //0 区域   1 小区
    private int rankType = 0;

    private TextView receivableText;
    private TextView realReceivableText;
    private TextView unreceivableText;
    private TextView clearReceivableText;
    private TextView clearRealReceivableText;
    private TextView clearUnreceivableText;
    private TextView derateText;
    private TextView totalReceivedText;
    private ArcProgressBar receivableProgress;
    private ArcProgressBar indebtedProgress;
    private TextView monthOverviewTitle;
    private TextView currentMonthRateText;
    private TextView currentMonthYoyText;
    private TextView currentMonthRingText;
    private TextView totalMonthRateTitle;
    private TextView totalMonthRateText;
    private TextView totalMonthYoyText;
    private TextView chargePreviousButton;
    private TextView chargePageText;
    private TextView clearDerateText;
    private TextView chargeNextButton;
    private TextView areaRankTab;
    private TextView communityRankTab;
    private TextView rankPreviousButton;
    private TextView rankPageText;
    private TextView rankNextButton;
    /**
     * emptyView and contentView are shown one at a time by setEmptyState.
     */
    private View emptyView;
    private View contentView;
    private View rankGroupNameLayout;
    private RecyclerView rankGroupTypeRecycler;
    private RecyclerView rankListRecycler;
    private RecyclerView groupFeeRecycler;
    private RecyclerView groupMoneyTypeRecycler;
    private RecyclerView topRecyclerView;
    private TextView titleText;
    /**
     * Fixed two-decimal pattern used for the tile values and table cells, for example 1234.5
     * becomes "1234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_charge_overview;
    }


    /**
     * Called again by onRefresh. The latch count must match the number of responses that will
     * arrive, because each callback counts down once per response it accounts for.
     */
    @Override
    public void initData() {
        //按层级设置需要等待的请求数
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            // Group level: IsHevol, the overview index chained from it, the fee-item rank,
            // check-area, and the rank request chained from check-area, which makes 5.
            detailActivity.setCountDownLathcLoading(5);
        } else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            // Community level: only IsHevol, the chained overview index and the fee-item rank,
            // which makes 3, because no ranking is loaded.
            detailActivity.setCountDownLathcLoading(3);
        } else {
            // Region and branch levels send the same three requests plus one ranking request,
            // which makes 4.
            detailActivity.setCountDownLathcLoading(4);
        }

        // Sent after the latch is armed, because its callback counts the latch down and chains the
        // overview index request.
        mPresenter.getDataBoardIsHevol();
        loadGroupFeeRank();

        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            //集团层级
            rankGroupTypeRecycler.setVisibility(View.VISIBLE);
            rankListRecycler.setVisibility(View.VISIBLE);
            rankGroupNameLayout.setVisibility(View.VISIBLE);
            // At group level the tab visibility and rankType are decided in
            // showGetDataBoardCheckArea, which then calls loadRegionRank itself.
            mPresenter.getDataBoardCheckArea();
        } else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            rankGroupTypeRecycler.setVisibility(View.VISIBLE);
            rankListRecycler.setVisibility(View.VISIBLE);
            areaRankTab.setVisibility(View.VISIBLE);
            communityRankTab.setVisibility(View.VISIBLE);
            rankGroupNameLayout.setVisibility(View.VISIBLE);
            // Region level shows both tabs and starts on the area ranking. Color 34 marks the
            // active tab and color 33 the inactive one throughout the class.
            rankType = 0;
            areaRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            loadRegionRank();
        } else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            rankGroupTypeRecycler.setVisibility(View.VISIBLE);
            rankListRecycler.setVisibility(View.VISIBLE);
            rankGroupNameLayout.setVisibility(View.VISIBLE);
            areaRankTab.setVisibility(View.GONE);
            communityRankTab.setVisibility(View.GONE);

            // Branch level hides both tabs and always ranks communities, so loadRegionRank uses
            // the community endpoint.
            rankType = 1;
            areaRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            loadRegionRank();

        } else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            //小区层级
            rankGroupTypeRecycler.setVisibility(View.GONE);
            rankListRecycler.setVisibility(View.GONE);
            rankGroupNameLayout.setVisibility(View.GONE);
            areaRankTab.setVisibility(View.GONE);
            communityRankTab.setVisibility(View.GONE);
            rankPreviousButton.setVisibility(View.GONE);
            rankPageText.setVisibility(View.GONE);
            rankNextButton.setVisibility(View.GONE);
        }

    }

    /**
     * Driven by whether the overview index response carried data. Null data shows the empty view
     * and hides all content.
     */
    private void setEmptyState(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // A host that is not a BigDataDetailActivity throws ClassCastException here. Every later
        // method dereferences detailActivity.
        detailActivity = (BigDataDetailActivity) this.getActivity();
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        contentView = rootView.findViewById(R.id.ll_content_view);
        emptyView = rootView.findViewById(R.id.cl_empty);
        titleText = rootView.findViewById(R.id.tv_title_name);
        topRecyclerView = rootView.findViewById(R.id.recycler_top_view);
        pieChart = rootView.findViewById(R.id.pie_charts);
        receivableProgress = rootView.findViewById(R.id.progressbar1);
        indebtedProgress = rootView.findViewById(R.id.progressbar2);
        monthOverviewTitle = rootView.findViewById(R.id.tv_month_overview_title);
        currentMonthRateText = rootView.findViewById(R.id.tv_current_month_rate);
        currentMonthYoyText = rootView.findViewById(R.id.tv_current_month_des);
        currentMonthRingText = rootView.findViewById(R.id.tv_current_month_des2);
        totalMonthRateTitle = rootView.findViewById(R.id.tv_total_month_rate_title);
        totalMonthRateText = rootView.findViewById(R.id.tv_total_month_rate);
        totalMonthYoyText = rootView.findViewById(R.id.tv_total_month_des);
        receivableText = rootView.findViewById(R.id.tv_charge_receivable);
        derateText = rootView.findViewById(R.id.tv_charge_derate);
        realReceivableText = rootView.findViewById(R.id.tv_charge_real_receivable);
        unreceivableText = rootView.findViewById(R.id.tv_charge_unreceivable);
        clearReceivableText = rootView.findViewById(R.id.tv_clear_receivable);
        clearDerateText = rootView.findViewById(R.id.tv_clear_derate);
        clearRealReceivableText = rootView.findViewById(R.id.tv_clear_real_receivable);
        clearUnreceivableText = rootView.findViewById(R.id.tv_clear_unreceivable);
        totalReceivedText = rootView.findViewById(R.id.tv_total_received);
        groupMoneyTypeRecycler = rootView.findViewById(R.id.rv_charge_money_type);
        groupFeeRecycler = rootView.findViewById(R.id.rv_charge_type_list);
        chargePreviousButton = rootView.findViewById(R.id.tv_charge_previous);
        chargePageText = rootView.findViewById(R.id.tv_charge_page);
        chargeNextButton = rootView.findViewById(R.id.tv_charge_next);
        areaRankTab = rootView.findViewById(R.id.tv_area_rank);
        communityRankTab = rootView.findViewById(R.id.tv_community_rank);
        rankListRecycler = rootView.findViewById(R.id.rv_community_list);
        rankGroupTypeRecycler = rootView.findViewById(R.id.rv_community_money_type);
        rankPreviousButton = rootView.findViewById(R.id.tv_rank_previous);
        rankPageText = rootView.findViewById(R.id.tv_rank_page);
        rankNextButton = rootView.findViewById(R.id.tv_rank_next);
        rankGroupNameLayout = rootView.findViewById(R.id.ll_rank_group_name);

        TextUtils.filtNull(titleText, detailActivity.getTitleName());

        // The spinner colour and listener only. The refresh itself is handled in onRefresh.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        chargePreviousButton.setOnClickListener(this);
        chargeNextButton.setOnClickListener(this);
        rankPreviousButton.setOnClickListener(this);
        rankNextButton.setOnClickListener(this);
        areaRankTab.setOnClickListener(this);
        communityRankTab.setOnClickListener(this);

        //总览的grid
        setupTopGrid();

        //费项排名的recycerview
        setupGroupLists();

        //集团，区域，机构下的列表
        setupRankLists();
    }

    /**
     * 顶部的grid
     */
    private void setupTopGrid() {
        // Three columns, so the six tiles from setTopRecyclerData form two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Adding a decoration only when none is present keeps the 10dp spacing from stacking if
        // this setup runs again on the same RecyclerView.
        if (topRecyclerView.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration fullyGridLayoutManager = new GridSpacingItemDecoration(3,
                    Utils.dp2px(getContext(), 10), false);
            topRecyclerView.addItemDecoration(fullyGridLayoutManager);
        }
        topAdapter = new BigDataTopViewAdapter();
        topRecyclerView.setAdapter(topAdapter);
    }

    /**
     * 排名列表
     */
    private void setupRankLists() {
        /**
         * 组织机构/小区的Item
         */
        rankListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a ranked row opens another BigDataDetailActivity scoped to that company,
        // carrying over the url extra and the title.
        communityRankAdapter = new BottomVerticalListAdapter();
        rankListRecycler.setAdapter(communityRankAdapter);
        communityRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the "组织机构" header row added by fillRegionRank, which has no
                // company id.
                if (position == 0) {
                    return;
                }
                TestBean item = (TestBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), BigDataDetailActivity.class);
                intent.putExtra("url", detailActivity.getIntent().getStringExtra("url"));
                intent.putExtra("chooseAreaId", item.getId());
                intent.putExtra("chooseCompanyType", item.getType());
                // Rows are labelled "<rank> <name>" by fillRegionRank, so index 1 of the space
                // split drops the rank. For example, "23 East" passes "East". Content without a
                // space is passed unchanged.
                int splitSize = item.getContent().split(" ").length;
                intent.putExtra("chooseCompanyName", splitSize > 1 ? item.getContent().split(" ")[1] : item.getContent());
                intent.putExtra("titleName", detailActivity.getTitleName());
                startActivity(intent);
            }
        });


        /**
         * 组织机构各金额列的Item
         */
        rankGroupTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        regionRankAdapter = new BottomHorizontalListAdapter();
        rankGroupTypeRecycler.setAdapter(regionRankAdapter);
        // Tapping a column header re-sorts the ranking by that column's type and goes back to the
        // first page.
        regionRankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean item = (TestBean) adapter.getData().get(position);
                detailActivity.showLoadDialog();
                //切换新的排序先重置第一页
                regionPageIndex = 0;
                // The direction flips from the stored regionOrderType whichever column is tapped.
                // For example, DESC on one column becomes ASC on the next column tapped.
                regionOrderType = regionOrderType.equals("DESC") ? "ASC" : "DESC";
                regionOrderField = item.getType();
                loadRegionRank();
            }
        });
    }

    /**
     * 费项排名列表
     */
    private void setupGroupLists() {
        groupFeeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        groupFeeAdapter = new BottomVerticalListAdapter();
        groupFeeRecycler.setAdapter(groupFeeAdapter);

        groupMoneyTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        groupFeeMoneyAdapter = new BottomHorizontalListAdapter();
        groupMoneyTypeRecycler.setAdapter(groupFeeMoneyAdapter);
        // Tapping a fee-item column header re-sorts by that column's type and goes back to the
        // first page.
        groupFeeMoneyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean item = (TestBean) adapter.getData().get(position);
                detailActivity.showLoadDialog();
                //切换新的排序先重置第一页
                groupPageIndex = 0;
                //按所点列当前的排序方向取反
                groupOrderType = "DESC".equals(item.getCustomType()) ? "ASC" : "DESC";
                groupOrderField = item.getType();
                loadGroupFeeRank();
            }
        });
    }

    /**
     * Builds the fee-item rank request from the selected company and the group sort and page
     * fields. pageSize 10 must agree with the ten-rows-per-page assumption used for rank
     * numbering.
     */
    private void loadGroupFeeRank() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("companyType", detailActivity.getSelectCompanyType());
        requestParams.put("companyId", detailActivity.getSelectAreaId());
        requestParams.put("pageIndex", groupPageIndex);
        requestParams.put("pageSize", 10);
        requestParams.put("pageOrderType", groupOrderType);
        requestParams.put("pageOrderField", groupOrderField);
        mPresenter.getDataBoardOverviewGroupFeeItemRank(requestParams);
    }

    /**
     * Uses the same parameters for both ranking kinds. rankType decides whether the region/branch
     * or the community endpoint is called, and both callbacks render through fillRegionRank.
     */
    private void loadRegionRank() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("companyType", detailActivity.getSelectCompanyType());
        requestParams.put("companyId", detailActivity.getSelectAreaId());
        requestParams.put("pageIndex", regionPageIndex);
        requestParams.put("pageSize", 10);
        requestParams.put("pageOrderType", regionOrderType);
        requestParams.put("pageOrderField", regionOrderField);
        if (rankType == 0) {
            mPresenter.getDataBoardOverviewRegoinBranchRank(requestParams);
        } else {
            mPresenter.getDataBoardOverviewCommunityRank(requestParams);
        }
    }


    /**
     * Pager clicks read the "page/total" text that the rank callbacks write, so the buttons only
     * act after a response has set it. Any request sent here runs after the initial latch is
     * spent, so its callback closes the dialog directly.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_charge_previous) {
            // For "1/3" the first part is "1", so going back from the first page is ignored.
            if ("1".equals(chargePageText.getText().toString().split("/")[0])) {
                return;
            }
            groupPageIndex--;
            detailActivity.showLoadDialog();
            loadGroupFeeRank();
        } else if (id == R.id.tv_charge_next) {
            String[] groupSplit = chargePageText.getText().toString().split("/");
            // For "3/3" both parts are equal, so going forward from the last page is ignored.
            if (groupSplit[0].equals(groupSplit[1])) {
                return;
            }
            groupPageIndex++;
            detailActivity.showLoadDialog();
            loadGroupFeeRank();
        } else if (id == R.id.tv_rank_previous) {
            if ("1".equals(rankPageText.getText().toString().split("/")[0])) {
                return;
            }
            regionPageIndex--;
            detailActivity.showLoadDialog();
            loadRegionRank();
        } else if (id == R.id.tv_rank_next) {
            String[] regionSplit = rankPageText.getText().toString().split("/");
            if (regionSplit[0].equals(regionSplit[1])) {
                return;
            }
            regionPageIndex++;
            detailActivity.showLoadDialog();
            loadRegionRank();
        } else if (id == R.id.tv_area_rank) {
            // Tapping the tab that is already active does nothing. Otherwise the tab colours swap
            // and the ranking reloads with the default sort.
            if (rankType == 0) {
                return;
            }
            rankType = 0;
            areaRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankTab.setTextColor(getResources().getColor(R.color.common_color_33));

            // The sort resets because a column chosen for one ranking kind is not carried over to
            // the other.
            regionOrderType = "DESC";
            regionOrderField = BeanEnum.PageOrderField.actualIncomeAmount.toString();
            detailActivity.showLoadDialog();
            loadRegionRank();
        } else if (id == R.id.tv_community_rank) {
            if (rankType == 1) {
                return;
            }
            rankType = 1;
            areaRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankTab.setTextColor(getResources().getColor(R.color.common_color_34));

            regionOrderType = "DESC";
            regionOrderField = BeanEnum.PageOrderField.actualIncomeAmount.toString();
            detailActivity.showLoadDialog();
            loadRegionRank();
        }
    }


    /**
     * Resets both tables to page 0 with DESC on actualIncomeAmount, then reruns the full initial
     * load, which re-arms the latch.
     */
    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once. The reload below runs without it.
        refreshLayout.setRefreshing(false);
        //重置第一页
        groupPageIndex = 0;
        groupOrderType = "DESC";
        groupOrderField = BeanEnum.PageOrderField.actualIncomeAmount.toString();
        //重置第一页
        regionPageIndex = 0;
        regionOrderType = "DESC";
        regionOrderField = BeanEnum.PageOrderField.actualIncomeAmount.toString();


        initData();
    }


    /**
     * Builds the six summary tiles in a fixed order. The amounts are formatted to two decimals and
     * then passed to numberAddSeparator.
     */
    public void setTopRecyclerData(BigDataBoardOverviewIndexBean.DataBean data) {
        List<TestBean> topList = new ArrayList<>();
        TestBean model1 = new TestBean();

        // Relies on isYesterday having been set in showGetDataBoardIsHevol before the chained
        // overview index response arrives.
        if (isYesterday) {
            model1.setContent("昨日收款（万元）");
        } else {
            model1.setContent("今日收款（万元）");
        }
        model1.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getTodayReceivableAmount())));

        TestBean model2 = new TestBean();
        model2.setContent("本周收款（万元）");
        model2.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getWeekReceivableAmount())));

        TestBean model3 = new TestBean();
        model3.setContent("本月收款（万元）");
        model3.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getMonthReceivableAmount())));

        TestBean model4 = new TestBean();
        model4.setContent("本年收款（万元）");
        model4.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getYearReceivableAmount())));

        TestBean model5 = new TestBean();
        model5.setContent("本年退款（万元）");
        model5.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getYearRefundAmount())));

        TestBean model6 = new TestBean();
        model6.setContent("本年实收（万元）");
        model6.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getYearActualIncomeAmount())));


        topList.add(model1);
        topList.add(model2);
        topList.add(model3);
        topList.add(model4);
        topList.add(model5);
        topList.add(model6);

        topAdapter.setNewData(topList);
    }

    @Override
    public void showError(ApiException ex) {
        // A spent latch means this failure came from a paging, sorting or tab request, so only the
        // dialog is closed.
        if (detailActivity.getCountDownLatch().getCount() == 0) {
            detailActivity.stopLoadDialog();
        } else {
            // The failed request may be one whose chained request is then never sent, so every
            // remaining slot of the initial load is released.
            long remaining = detailActivity.getCountDownLatch().getCount();
            for (long i = 0; i < remaining; i++) {
                detailActivity.setCountDownLatchDown();
            }
        }
        showToast(ex.errorInfo.error);
    }

    @Override
    public void showGetDataBoardIsHevol(BaseCommonBooleanBean baseObj) {
        // Counts down the slot of this response during the initial load. After that, it closes the
        // dialog that a user-triggered request opened.
        if (detailActivity.getCountDownLatch().getCount() == 0) {
            detailActivity.stopLoadDialog();
        } else {
            detailActivity.setCountDownLatchDown();
        }
        if (baseObj.isSuccess()) {
            // Must be stored before the overview index is requested, because setTopRecyclerData
            // reads it when that response arrives.
            isYesterday = baseObj.isData();
            //请求总览数据
            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("companyType", detailActivity.getSelectCompanyType());
            requestParams.put("companyId", detailActivity.getSelectAreaId());
            // This chained request is the second latch slot that initData counted for this branch.
            mPresenter.getDataBoardOverviewIndex(requestParams);
        } else {
            // On failure the overview index is never requested, so its latch slot is released here
            // as well. Otherwise the latch would never reach zero.
            if (detailActivity.getCountDownLatch().getCount() == 0) {
                detailActivity.stopLoadDialog();
            } else {
                detailActivity.setCountDownLatchDown();
            }
            showToast(baseObj.getErrorMsg());
        }
    }

    @Override
    public void showGetDataBoardOverviewIndex(BigDataBoardOverviewIndexBean baseObj) {
        // Releases the latch slot of the chained overview index request.
        if (detailActivity.getCountDownLatch().getCount() == 0) {
            detailActivity.stopLoadDialog();
        } else {
            detailActivity.setCountDownLatchDown();
        }
        if (baseObj.isSuccess()) {

            // A successful response with null data switches to the empty view and skips all
            // rendering.
            setEmptyState(baseObj.getData() == null);
            if (baseObj.getData() == null) {
                return;
            }
            //渲染顶部标题下面的grid
            setTopRecyclerData(baseObj.getData());
            //渲染收费标准饼状图
            renderFeeStandardChart(baseObj.getData());

            //渲染弧形进度图
            setArcProgress(baseObj.getData());

            // The month heading is taken from the device clock, not from the response.
            String[] ymsplit = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "yyyy-MM").split("-");

            String currentMonth = ymsplit[1];
            // Drops a leading zero: "03" becomes "3". "10" and later months do not start with "0"
            // and stay as they are.
            if (currentMonth.indexOf("0") == 0) {
                currentMonth = currentMonth.replace("0", "");
            }
            //**月份
            monthOverviewTitle.setText(currentMonth + "月份物业费收费率分析");
            //**月物业费收费率
            currentMonthRateText.setText(String.format("%.1f", baseObj.getData().getMonthPropertyFeeChargeRate()) + "%");


            //本月环比
            if (baseObj.getData().getMonthPropertyFeeComparative() < 0) {
                // A negative change is shown as a decrease of its absolute value. For example,
                // -3.46 prints "本月环比降低3.5%" and 2.04 prints "本月环比增长2.0%".
                currentMonthRingText.setText("本月环比降低" + String.format("%.1f", Math.abs(baseObj.getData().getMonthPropertyFeeComparative())) + "%");
            } else {
                currentMonthRingText.setText("本月环比增长" + String.format("%.1f", baseObj.getData().getMonthPropertyFeeComparative()) + "%");
            }

            //本月同比
            if (baseObj.getData().getMonthPropertyFeeYearOnYear() < 0) {
                currentMonthYoyText.setText("本月同比降低" + String.format("%.1f", Math.abs(baseObj.getData().getMonthPropertyFeeYearOnYear())) + "%");
            } else {
                currentMonthYoyText.setText("本月同比增长" + String.format("%.1f", baseObj.getData().getMonthPropertyFeeYearOnYear()) + "%");
            }


            //1-**月累计收费率
            if ("1".equals(currentMonth)) {
                // In January the cumulative range is one month, so the label is "1月" rather than
                // "1-1月".
                totalMonthRateTitle.setText("1月累计收费率");
            } else {
                totalMonthRateTitle.setText("1-" + currentMonth + "月累计收费率");

            }
            totalMonthRateText.setText(String.format("%.1f", baseObj.getData().getMonthAccumulatedPropertyFeeChargeRate()) + "%");


            //累计同比
            if (baseObj.getData().getMonthAccumulatedPropertyYearOnYear() < 0) {
                totalMonthYoyText.setText("累计同比降低" + String.format("%.1f", Math.abs(baseObj.getData().getMonthAccumulatedPropertyYearOnYear())) + "%");
            } else {
                totalMonthYoyText.setText("累计同比增长" + String.format("%.1f", baseObj.getData().getMonthAccumulatedPropertyYearOnYear()) + "%");
            }

            /**
             * 当期及欠费收费数据
             */
            receivableText.setText("当期应收  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentYearReceivableAmount())));
            // The current-year amounts are printed with two decimals before numberAddSeparator is
            // applied, and so are the arrears amounts below.
            derateText.setText("减        免  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentYearDecreaseAmount())));
            realReceivableText.setText("当期实收  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentYearActualIncomeAmount())));
            unreceivableText.setText("当期未收  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentYearOwedAmount())));

            // This second block shows arrears carried from the start of the year, with the same
            // formatting as the current-year block.
            clearReceivableText.setText("年初欠费  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentIndebtedYearBeginOwedAmount())));
            clearDerateText.setText("减        免  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentIndebtedYearDecreaseAmount())));
            clearRealReceivableText.setText("本年实收  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentIndebtedYearActualIncomeAmount())));
            clearUnreceivableText.setText("待收欠费  " + NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getCurrentIndebtedYearOwedAmount())));
            // totalReceivedText shows only the number, with no label.
            totalReceivedText.setText(NumberFormatUtils.numberAddSeparator(String.format("%.2f", baseObj.getData().getPreIncomeSumAmount())));
        } else {
            showToast(baseObj.getErrorMsg());
        }

    }

    @Override
    public void showGetDataBoardCheckArea(BaseCommonBooleanBean baseObj) {
        // At group level this response decides which ranking kind to show, and its chained rank
        // request fills the fifth latch slot.
        if (detailActivity.getCountDownLatch().getCount() == 0) {
            detailActivity.stopLoadDialog();
        } else {
            detailActivity.setCountDownLatchDown();
        }
        if (baseObj.isSuccess()) {
            // Both expressions give the same result: true hides both tabs, and false shows both.
            areaRankTab.setVisibility(baseObj.isData() ? View.GONE : View.VISIBLE);
            communityRankTab.setVisibility(!baseObj.isData() ? View.VISIBLE : View.GONE);
            // True ranks communities only. False starts on the area ranking with the area tab
            // marked active.
            rankType = baseObj.isData() ? 1 : 0;
            if (rankType == 0) {
                areaRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
                communityRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
            } else {
                areaRankTab.setTextColor(getResources().getColor(R.color.common_color_33));
                communityRankTab.setTextColor(getResources().getColor(R.color.common_color_34));
            }
            // Chained rank request, counted in the group-level latch total of 5.
            loadRegionRank();
        } else {
            // On failure the chained rank request is never sent, so its latch slot is released
            // here as well.
            if (detailActivity.getCountDownLatch().getCount() == 0) {
                detailActivity.stopLoadDialog();
            } else {
                detailActivity.setCountDownLatchDown();
            }
            showToast(baseObj.getErrorMsg());
        }
    }

    @Override
    public void showGetDataBoardOverviewGroupFeeItemRank(BigDataBoardOverviewGroupFeeItemRankBean baseObj) {
        // Same latch or dialog handling as the other callbacks. This callback serves both the
        // initial load and pager or sort clicks.
        if (detailActivity.getCountDownLatch().getCount() == 0) {
            detailActivity.stopLoadDialog();
        } else {
            detailActivity.setCountDownLatchDown();
        }
        if (baseObj.isSuccess()) {
            // With one page or none, the pager is hidden and its text is left unchanged.
            setGroupPagerVisible(baseObj.getTotalPage() > 1);
            if (baseObj.getTotalPage() > 1) {
                // The shown page is min(pageIndex + 1, totalPage). pageIndex 0 of 3 shows "1/3",
                // and an out-of-range pageIndex 5 of 3 shows "3/3".
                int page = baseObj.getPageIndex() + 1 > baseObj.getTotalPage() ? baseObj.getTotalPage() : baseObj.getPageIndex() + 1;
                chargePageText.setText(page + "/" + baseObj.getTotalPage());
                // Gray 99 dims a button at the edge it cannot move past, and gray 33 marks it as
                // usable.
                if (page == 1) {
                    chargePreviousButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    chargePreviousButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (page == baseObj.getTotalPage()) {
                    chargeNextButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    chargeNextButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }
            // Syncs the local index with the server's, clamped to the last page. pageIndex 4 with
            // 3 pages stores 2, so the next request stays in range.
            groupPageIndex = baseObj.getPageIndex() > baseObj.getTotalPage() - 1 ? baseObj.getTotalPage() - 1 : baseObj.getPageIndex();

            List<BigDataBoardOverviewGroupFeeItemRankBean.ListDataBean> list = baseObj.getListData();
            // An empty page clears both columns so that rows from the previous page or sort do not
            // remain.
            if (ArrayUtil.isEmpty(list)) {
                groupFeeAdapter.setNewData(null);
                groupFeeMoneyAdapter.setNewData(null);
                return;
            }
            fillGroupFeeRank(list);
        } else {
            showToast(baseObj.getErrorMsg());
        }
    }

    @Override
    public void showGetDataBoardOverviewRegoinBranchRank(BigDataBoardOverviewRegoinBranchRankBean baseObj) {
        // Region/branch ranking. Its handling is the same as the community callback below, and
        // both share rankPageText and the rank pager buttons.
        if (detailActivity.getCountDownLatch().getCount() == 0) {
            detailActivity.stopLoadDialog();
        } else {
            detailActivity.setCountDownLatchDown();
        }
        if (baseObj.isSuccess()) {
            setRegionPagerVisible(baseObj.getTotalPage() > 1);
            if (baseObj.getTotalPage() > 1) {
                // Same page calculation as the fee-item table: min(pageIndex + 1, totalPage).
                int page = baseObj.getPageIndex() + 1 > baseObj.getTotalPage() ? baseObj.getTotalPage() : baseObj.getPageIndex() + 1;
                rankPageText.setText(page + "/" + baseObj.getTotalPage());
                if (page == 1) {
                    rankPreviousButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankPreviousButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (page == baseObj.getTotalPage()) {
                    rankNextButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankNextButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }
            // The clamped index also sets the rank numbering that fillRegionRank computes from
            // regionPageIndex.
            regionPageIndex = baseObj.getPageIndex() > baseObj.getTotalPage() - 1 ? baseObj.getTotalPage() - 1 : baseObj.getPageIndex();
            List<BigDataBoardOverviewRegoinBranchRankBean.ListDataBean> list = baseObj.getListData();
            if (ArrayUtil.isEmpty(list)) {
                communityRankAdapter.setNewData(null);
                regionRankAdapter.setNewData(null);
                return;
            }
            fillRegionRank(list);
        } else {
            showToast(baseObj.getErrorMsg());
        }
    }

    @Override
    public void showGetDataBoardOverviewCommunityRank(BigDataBoardOverviewRegoinBranchRankBean baseObj) {
        // Community ranking, rendered into the same two adapters as the region ranking because the
        // response type is shared.
        if (detailActivity.getCountDownLatch().getCount() == 0) {
            detailActivity.stopLoadDialog();
        } else {
            detailActivity.setCountDownLatchDown();
        }
        if (baseObj.isSuccess()) {
            setRegionPagerVisible(baseObj.getTotalPage() > 1);
            if (baseObj.getTotalPage() > 1) {
                int page = baseObj.getPageIndex() + 1 > baseObj.getTotalPage() ? baseObj.getTotalPage() : baseObj.getPageIndex() + 1;
                rankPageText.setText(page + "/" + baseObj.getTotalPage());
                if (page == 1) {
                    rankPreviousButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankPreviousButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (page == baseObj.getTotalPage()) {
                    rankNextButton.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankNextButton.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }
            // Clamped in the same way as the region callback, before fillRegionRank reads the
            // index.
            regionPageIndex = baseObj.getPageIndex() > baseObj.getTotalPage() - 1 ? baseObj.getTotalPage() - 1 : baseObj.getPageIndex();
            List<BigDataBoardOverviewRegoinBranchRankBean.ListDataBean> list = baseObj.getListData();
            if (ArrayUtil.isEmpty(list)) {
                communityRankAdapter.setNewData(null);
                regionRankAdapter.setNewData(null);
                return;
            }
            fillRegionRank(list);
        } else {
            showToast(baseObj.getErrorMsg());
        }
    }

    /**
     * Shows or hides the previous button, page text and next button of the ranking pager together.
     */
    private void setRegionPagerVisible(boolean pageVisible) {
        rankPreviousButton.setVisibility(pageVisible ? View.VISIBLE : View.GONE);
        rankPageText.setVisibility(pageVisible ? View.VISIBLE : View.GONE);
        rankNextButton.setVisibility(pageVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the pager of the fee-item table together.
     */
    private void setGroupPagerVisible(boolean pageVisible) {
        chargePreviousButton.setVisibility(pageVisible ? View.VISIBLE : View.GONE);
        chargePageText.setVisibility(pageVisible ? View.VISIBLE : View.GONE);
        chargeNextButton.setVisibility(pageVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns each fee standard into one pie entry: content holds the display label and date holds
     * the raw amount as text. ChartsUtils.initPieCharts then draws them.
     */
    private void renderFeeStandardChart(BigDataBoardOverviewIndexBean.DataBean data) {
        ChartsUtils chartsUtils = new ChartsUtils(getActivity());
        ArrayList<TestBean> days = new ArrayList<>();
        for (BigDataBoardOverviewIndexBean.DataBean.FeeItemStandardAmountListBean value : data.getFeeItemStandardAmountList()) {
            TestBean model = new TestBean();
            // Label example: a standard named A with amount 12.345 becomes "A:\r\n12.35万"
            // (actually "A:" followed by a line break and "12.35万"), with the line break placing
            // the amount on a second line.
            model.setContent(value.getStandardName() + ":\r\n" + String.format("%.2f", value.getFeeAmount()) + "万");
            model.setDate(value.getFeeAmount() + "");
            days.add(model);
        }

        chartsUtils.initPieCharts(pieChart, days);
    }

    /**
     * Configures both arcs the same way, except for colour and the rate they show. With max
     * progress 100, the rates are read as percentages.
     */
    private void setArcProgress(BigDataBoardOverviewIndexBean.DataBean data) {
        receivableProgress.setArcBgColor(getResources().getColor(R.color.common_color_E6E6E6));
        receivableProgress.setProgressColor(getResources().getColor(R.color.common_color_34));
        receivableProgress.setFirstTextColor(getResources().getColor(R.color.common_color_34));
        receivableProgress.setFirstTextSize(Utildp.dip2px(getContext(), 21));
        receivableProgress.setSecondText("");
        receivableProgress.setPathShow(false);
        receivableProgress.setMaxProgress(100);
        receivableProgress.setAnimatorDuration(1000);
        receivableProgress.setStrokeWidth(13);
        receivableProgress.setFirstTextBlodSize(1.1f);
        receivableProgress.setFirstTextStyle(Paint.Style.FILL_AND_STROKE);
        // A rate of 87.56 fills about 87.56% of the arc, and the centre text reads "87.6%".
        receivableProgress.setProgress((float) data.getYearPropertyFeeChargeRate());
        receivableProgress.setFirstText(String.format("%.1f", data.getYearPropertyFeeChargeRate()) + "%");


        indebtedProgress.setArcBgColor(getResources().getColor(R.color.common_color_E6E6E6));
        indebtedProgress.setProgressColor(getResources().getColor(R.color.common_color_ED));
        indebtedProgress.setFirstTextColor(getResources().getColor(R.color.common_color_ED));
        indebtedProgress.setFirstTextSize(Utildp.dip2px(getContext(), 21));
        indebtedProgress.setSecondText("");
        indebtedProgress.setPathShow(false);
        indebtedProgress.setMaxProgress(100);
        indebtedProgress.setAnimatorDuration(1000);
        indebtedProgress.setStrokeWidth(13);
        indebtedProgress.setFirstTextBlodSize(1.1f);
        indebtedProgress.setFirstTextStyle(Paint.Style.FILL_AND_STROKE);
        // The arrears arc uses the yearly arrears rate with colour ED.
        indebtedProgress.setProgress((float) data.getYearPropertyFeeIndebtedRate());
        indebtedProgress.setFirstText(String.format("%.1f", data.getYearPropertyFeeIndebtedRate()) + "%");
    }

    /**
     * Builds the fee-item table as one name column plus one amount column per PageOrderField
     * value. In each amount column, the first cell is its header and the following cells are the
     * rows in list order.
     */
    private void fillGroupFeeRank(List<BigDataBoardOverviewGroupFeeItemRankBean.ListDataBean> list) {
        ArrayList<TestBean> yAxisDatas = new ArrayList<>();

        // Header row. Its presence is why data rows start at adapter position 1.
        TestBean model = new TestBean();
        model.setContent("费项名称");
        model.setType("chargeTypeName");
        yAxisDatas.add(model);

        for (BigDataBoardOverviewGroupFeeItemRankBean.ListDataBean item : list) {
            TestBean model1 = new TestBean();
            model1.setContent(item.getGroupFeeItemName());
            model1.setId(item.getGroupFeeItemId());
            model1.setName(true);
            yAxisDatas.add(model1);
        }
        groupFeeAdapter.setNewData(yAxisDatas);

        ArrayList<TestBean> xAxisDatas = new ArrayList<>();
        // One column per enum value, in declaration order. The order must match the
        // index-to-amount mapping below.
        BeanEnum.PageOrderField[] orderFields = BeanEnum.PageOrderField.values();
        for (int i = 0; i < orderFields.length; i++) {
            ArrayList<TestBean> cds = new ArrayList<>();

            // Runs once. It creates the column's header cell with the enum's display text and its
            // type key.
            for (int j = 0; j < 1; j++) {
                TestBean cd = new TestBean();
                cd.setContent(orderFields[i].getValue());
                cd.setSelect(true);
                // Only the active sort column carries the current direction in customType, which
                // the header click handler reads to flip it.
                if (orderFields[i].toString().equals(groupOrderField)) {
                    cd.setCustomType(groupOrderType);
                } else {
                    cd.setCustomType("");
                }
                cd.setType(orderFields[i].toString());
                cds.add(cd);
            }
            TestBean tb = new TestBean();
            tb.setCustomData(cds);
            xAxisDatas.add(tb);
        }

        // Appends one value cell per fee item to every column, so every column has the same number
        // of rows as the name column plus one header.
        for (BigDataBoardOverviewGroupFeeItemRankBean.ListDataBean item : list) {
            for (int i = 0; i < xAxisDatas.size(); i++) {
                ArrayList<TestBean> cds = (ArrayList<TestBean>) xAxisDatas.get(i).getCustomData();
                TestBean cd = new TestBean();
                // Column 0 shows the income amount, column 1 the refund amount and column 2 the
                // actual income amount, each formatted with two decimals.
                if (i == 0) {
                    cd.setContent(decimalFormat.format(item.getIncomeAmount()));
                } else if (i == 1) {
                    cd.setContent(decimalFormat.format(item.getRefundAmount()));
                } else if (i == 2) {
                    cd.setContent(decimalFormat.format(item.getActualIncomeAmount()));
                }
                cds.add(cd);
            }
        }
        groupFeeMoneyAdapter.setNewData(xAxisDatas);
    }


    /**
     * Same layout as fillGroupFeeRank, but the name rows carry company type and id for the
     * drill-down click, and they are numbered across pages.
     */
    private void fillRegionRank(List<BigDataBoardOverviewRegoinBranchRankBean.ListDataBean> list) {
        ArrayList<TestBean> yAxisDatas = new ArrayList<>();
        TestBean model = new TestBean();
        model.setContent("组织机构");
        model.setType("companyTypeName");
        yAxisDatas.add(model);
        int index = 0;
        for (BigDataBoardOverviewRegoinBranchRankBean.ListDataBean item : list) {
            index++;
            TestBean model1 = new TestBean();
            // Rank number = regionPageIndex * 10 + position on the page. The third item on page
            // index 2 shows "23 <name>", which matches pageSize 10.
            model1.setContent((regionPageIndex * 10 + index) + " " + item.getName());
            // The click handler reads this type and id as chooseCompanyType and chooseAreaId.
            model1.setType(item.getCompanyType());
            model1.setId(item.getCompanyId());
            model1.setName(true);
            yAxisDatas.add(model1);
        }
        communityRankAdapter.setNewData(yAxisDatas);


        ArrayList<TestBean> xAxisDatas = new ArrayList<>();
        BeanEnum.PageOrderField[] orderFields = BeanEnum.PageOrderField.values();
        for (int i = 0; i < orderFields.length; i++) {
            ArrayList<TestBean> cds = new ArrayList<>();

            for (int j = 0; j < 1; j++) {
                TestBean cd = new TestBean();
                cd.setContent(orderFields[i].getValue());
                cd.setSelect(true);
                // Marks the active ranking sort column with regionOrderType. Every other column
                // gets an empty customType.
                if (orderFields[i].toString().equals(regionOrderField)) {
                    cd.setCustomType(regionOrderType);
                } else {
                    cd.setCustomType("");
                }
                cd.setType(orderFields[i].toString());
                cds.add(cd);
            }
            TestBean tb = new TestBean();
            tb.setCustomData(cds);
            xAxisDatas.add(tb);
        }

        // Fills the amount cells for each company, using the same column mapping as the fee-item
        // table.
        for (BigDataBoardOverviewRegoinBranchRankBean.ListDataBean item : list) {
            for (int i = 0; i < xAxisDatas.size(); i++) {
                ArrayList<TestBean> cds = (ArrayList<TestBean>) xAxisDatas.get(i).getCustomData();
                TestBean cd = new TestBean();
                if (i == 0) {
                    cd.setContent(decimalFormat.format(item.getIncomeAmount()));
                } else if (i == 1) {
                    cd.setContent(decimalFormat.format(item.getRefundAmount()));
                } else if (i == 2) {
                    cd.setContent(decimalFormat.format(item.getActualIncomeAmount()));
                }
                cds.add(cd);
            }
        }
        regionRankAdapter.setNewData(xAxisDatas);
    }

}
