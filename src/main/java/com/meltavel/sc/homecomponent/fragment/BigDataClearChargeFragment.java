/*
 * Shows a debt-collection dashboard for the organisation chosen in the hosting
 * BigDataDetailActivity. It draws a headline rate gauge, four totals, a monthly bar chart, a pie
 * chart, an age table and a paged, sortable ranking. initData asks the presenter for the index
 * data and the rank data; the presenter answers through the show* callbacks, which fill the views.
 * Before each batch of requests the activity's loading latch is set to the number of replies
 * expected, and every callback or error counts it down. The tab, page and sort fields persist
 * between requests and are reset on each full reload.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.ArcProgressBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BottomHorizontalListAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomVerticalListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataClearChargeModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataClearChargePresenterIml;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigDataClearChargeFragment extends MvpBaseFragment<BigDataClearChargePresenterIml, BigDataClearChargeModelIml> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeContract.BigDataClearChargeView {
    public TextView titleView;
    public ArcProgressBar arcProgressBar;
    public TextView receivableText;
    public TextView receivedText;
    public TextView derateText;
    public TextView arrearageText;
    public View contentView;
    public View emptyView;
    public RecyclerView communityListView;
    public RecyclerView communityMoneyTypeView;
    public RecyclerView pieLegendView;
    public RecyclerView chargeAgeTypeListView;
    public RecyclerView chargeAgeListView;
    public TextView areaRankText;
    public TextView communityRankText;
    public TextView rankPreviousText;
    public TextView rankPageText;
    public TextView rankNextText;
    public TextView moreText;
    public TextView pieDescText;
    public View rankGroupNameLayout;
    public TextView rankGroupNameText;
    /**
     * Chooses which rank request loadRankData sends: 0 is the region/branch rank, 1 the community
     * rank and 2 the admin (staff) rank.
     */
    public int rankTabIndex;
    public String[] sortOrders = {"DESC", "ASC"};
    /**
     * Zero-based rank page sent to the server. After each rank reply it is clamped to the server's
     * page count, and row numbers are derived from it in showRankList.
     */
    public int pageIndex = 0;
    /**
     * Current sort direction for the rank request. Each sortable column header carries it so the
     * header knows which way to flip on the next tap.
     */
    public String orderType = "DESC";
    /**
     * Rank field being sorted on. It holds the name of a BeanEnum.ClearChargeType constant and is
     * matched against those names when the column headers are built.
     */
    public String orderField = BeanEnum.ClearChargeType.yearOwedAmount.toString();

    public BottomVerticalListAdapter communityAdapter;
    public BottomHorizontalListAdapter moneyTypeAdapter;
    public BottomVerticalListAdapter chargeAgeTypeAdapter;
    public BottomHorizontalListAdapter chargeAgeAdapter;

    public BarChart barChart;
    public PieChart pieChart;

    public ChartsUtils chartsUtils;


    public SwipeRefreshLayout refreshLayout;

    /**
     * Formats the four headline amounts with exactly two decimals; for example 1234.5 becomes
     * "1234.50".
     */
    public DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Host activity, cast in initUI. It supplies the selected company id, type and title, and it
     * owns the loading latch that every request here counts against.
     */
    public BigDataDetailActivity detailActivity;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_clear_charge;
    }

    /**
     * Full reload, used on first load and on pull-to-refresh. It reads detailActivity and the
     * views, so initUI must have run before it. For GROUP the rank tab is left unset here, because
     * the check-area reply decides it.
     */
    @Override
    public void initData() {
        TextUtils.filtNull(titleView, detailActivity.getTitleName());
        //默认tab 默认显示区域 默认按当年欠费 降序
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            areaRankText.setVisibility(View.VISIBLE);
            communityRankText.setVisibility(View.VISIBLE);
            rankGroupNameText.setText("各组织机构清欠统计");
        } else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            areaRankText.setVisibility(View.VISIBLE);
            communityRankText.setVisibility(View.VISIBLE);
            rankGroupNameText.setText("各组织机构清欠统计");
            rankTabIndex = 0;
            // The two colours are swapped between tabs, so one marks the selected tab and the
            // other the unselected one; onClick swaps them the same way.
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));
        } else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            areaRankText.setVisibility(View.GONE);
            communityRankText.setVisibility(View.GONE);
            rankGroupNameText.setText("各组织机构清欠统计");
            rankTabIndex = 1;
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
        } else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            areaRankText.setVisibility(View.GONE);
            communityRankText.setVisibility(View.GONE);
            rankGroupNameText.setText("各管家负责区域清欠统计");
            rankTabIndex = 2;
        }
        // Resets paging and sorting so that a refresh always starts from page 1 with the
        // current-year arrears sorted descending.
        pageIndex = 0;
        orderType = "DESC";
        orderField = BeanEnum.ClearChargeType.yearOwedAmount.toString();
        //集团需等待3个请求，其他等待2个
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            // The count must equal the number of callbacks that will count down. GROUP expects the
            // index, check-area and rank replies (3); the others expect only index and rank (2).
            detailActivity.setCountDownLathcLoading(3);
        } else {
            detailActivity.setCountDownLathcLoading(2);
        }
        HashMap param1 = new HashMap();
        param1.put("companyId", detailActivity.getSelectAreaId());
        param1.put("companyType", detailActivity.getSelectCompanyType());

        mPresenter.getDataBoardClearChargeIndex(param1);
        // For GROUP the rank request is deferred. showGetDataBoardCheckArea picks the tab and then
        // calls loadRankData, so the rank reply still arrives as the third countdown.
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            mPresenter.getDataBoardCheckArea();
        } else {
            loadRankData();
        }
    }


    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The fragment only works inside BigDataDetailActivity; any other host fails this cast.
        detailActivity = (BigDataDetailActivity) getActivity();
        titleView = view.findViewById(R.id.tv_title_name);
        arcProgressBar = view.findViewById(R.id.progressbar);
        receivableText = view.findViewById(R.id.tv_receivable);
        receivedText = view.findViewById(R.id.tv_received);
        derateText = view.findViewById(R.id.tv_derate);
        arrearageText = view.findViewById(R.id.tv_Arrearage);

        contentView = view.findViewById(R.id.ll_content_view);
        emptyView = view.findViewById(R.id.cl_empty);
        communityListView = view.findViewById(R.id.rv_community_list);
        communityMoneyTypeView = view.findViewById(R.id.rv_community_money_type);
        chargeAgeTypeListView = view.findViewById(R.id.rv_charge_age_type_list);
        chargeAgeListView = view.findViewById(R.id.rv_charge_age_list);
        pieLegendView = view.findViewById(R.id.pie_charts_legend);
        areaRankText = view.findViewById(R.id.tv_area_rank);
        communityRankText = view.findViewById(R.id.tv_community_rank);
        rankPreviousText = view.findViewById(R.id.tv_rank_previous);
        rankPageText = view.findViewById(R.id.tv_rank_page);
        rankNextText = view.findViewById(R.id.tv_rank_next);
        moreText = view.findViewById(R.id.tv_more);
        pieDescText = view.findViewById(R.id.tv_piechart_des);
        rankGroupNameLayout = view.findViewById(R.id.ll_rank_group_name);
        rankGroupNameText = view.findViewById(R.id.tv_rank_group_name);


        pieChart = view.findViewById(R.id.pie_charts);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        barChart = view.findViewById(R.id.bar_charts);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        areaRankText.setOnClickListener(this);
        communityRankText.setOnClickListener(this);
        rankPreviousText.setOnClickListener(this);
        rankNextText.setOnClickListener(this);

        chartsUtils = new ChartsUtils(getActivity());
        //初始化两侧列表view
        initListViews();
        //初始化右下角表
        initRecyclerViews();
    }

    /**
     * Sets up the ranking as two linked lists. The vertical list holds a header row plus one name
     * row per entry, and the horizontal list holds one column per money field, each column being a
     * header plus one value per entry.
     */
    public final void initListViews() {
        communityListView.setLayoutManager(new LinearLayoutManager(getContext()));
        communityAdapter = new BottomVerticalListAdapter();
        communityListView.setAdapter(communityAdapter);
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //排除标题行点击事件
                if (position == 0) {
                    return;
                }
                // Opens a new detail screen for the tapped entity, reusing the same url and title.
                // The entity's id and type come from the bean, and its name comes from the row
                // text.
                TestBean testBean = (TestBean) adapter.getData().get(position);
                //进入下级详情
                Intent intent = new Intent(getActivity(), BigDataDetailActivity.class);
                intent.putExtra("url", detailActivity.getIntent().getStringExtra("url"));
                intent.putExtra("chooseAreaId", testBean.getId());
                intent.putExtra("chooseCompanyType", testBean.getType());
                // Row text is "<rank> <name>" as built in showRankList, so the rank prefix is
                // stripped by taking the second space-separated token. For example "12 East Park"
                // yields "East". Text without a space is used whole.
                String chooseCompanyName = testBean.getContent().split(" ").length > 1
                        ? testBean.getContent().split(" ")[1] : testBean.getContent();
                intent.putExtra("chooseCompanyName", chooseCompanyName);
                intent.putExtra("titleName", detailActivity.getTitleName());
                startActivity(intent);
            }
        });
        communityMoneyTypeView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        moneyTypeAdapter = new BottomHorizontalListAdapter();
        communityMoneyTypeView.setAdapter(moneyTypeAdapter);
        // Tapping a column header re-sorts the ranking. The header's customType holds the current
        // orderType only for the active field, so on that field DESC flips to ASC and ASC flips to
        // DESC. Any other field has "" and starts at DESC. The page resets to 0.
        moneyTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //对钱相关排序
                TestBean testBean = (TestBean) adapter.getData().get(position);

                // Only one rank reply follows, so the latch is set for a single countdown before
                // the request.
                detailActivity.setCountDownLathcLoading(1);
                orderType = "DESC".equals(testBean.getCustomType()) ? "ASC" : "DESC";
                orderField = testBean.getType();
                pageIndex = 0;
                loadRankData();
            }
        });
    }


    /**
     * Sets up the bill-age table. The vertical list is the row-label column and the horizontal
     * list holds the value columns, both filled by showYearTable.
     */
    public final void initRecyclerViews() {
        //右下表格
        chargeAgeTypeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        chargeAgeTypeAdapter = new BottomVerticalListAdapter();
        chargeAgeTypeListView.setAdapter(chargeAgeTypeAdapter);

        chargeAgeListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chargeAgeAdapter = new BottomHorizontalListAdapter();
        chargeAgeListView.setAdapter(chargeAgeAdapter);

    }


    /**
     * Handles tab switches and page navigation. Each path that reloads sets the latch to 1,
     * matching the single rank reply.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_area_rank) {
            // Tapping the tab that is already selected does nothing, so no request is made and the
            // latch is left unchanged.
            if (rankTabIndex == 0) {
                return;
            }
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            rankTabIndex = 0;

            pageIndex = 0;
            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        } else if (id == R.id.tv_community_rank) {
            if (rankTabIndex == 1) {
                return;
            }
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            rankTabIndex = 1;

            pageIndex = 0;
            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        } else if (id == R.id.tv_rank_previous) {
            // Previous is ignored on the first page, so pageIndex never goes below 0 from here.
            if (pageIndex == 0) {
                return;
            }
            pageIndex--;
            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        } else if (id == R.id.tv_rank_next) {
            // The page label reads "current/total" as written by the rank callbacks. Equal halves,
            // for example "3/3", mean the last page, so next is ignored.
            String[] page = rankPageText.getText().toString().split("/");
            if (page[0].equals(page[1])) {
                return;
            }
            pageIndex++;
            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the loading indication comes from the activity
        // latch set in initData.
        refreshLayout.setRefreshing(false);
        initData();
    }

    @Override
    public void showError(ApiException e) {
        // A failed request counts down, like a reply, so a count set beforehand still finishes.
        // A failed check-area call never starts its rank request, so every remaining slot is
        // released.
        while (detailActivity.getCountDownLatch().getCount() > 0) {
            detailActivity.setCountDownLatchDown();
        }
        showToast(e.errorInfo.error);
    }


    @Override
    public void showGetDataBoardCheckArea(BaseCommonBooleanBean baseCommonBooleanBean) {
        detailActivity.setCountDownLatchDown();
        if (baseCommonBooleanBean.isSuccess()) {
            //true 更换tab布局
            areaRankText.setVisibility(baseCommonBooleanBean.isData() ? View.GONE : View.VISIBLE);
            communityRankText.setVisibility(baseCommonBooleanBean.isData() ? View.GONE : View.VISIBLE);
            rankTabIndex = baseCommonBooleanBean.isData() ? 1 : 0;
            loadRankData();
        } else {
            // On failure loadRankData is never called, so the slot reserved for the rank reply is
            // released here as well, letting the latch set to 3 reach zero.
            detailActivity.setCountDownLatchDown();
            showToast(baseCommonBooleanBean.getErrorMsg());
        }
    }

    @Override
    public void showGetDataBoardClearChargeIndex(BigDataBoardClearChargeIndexBean dataBoardIndexBean) {
        detailActivity.setCountDownLatchDown();
        if (dataBoardIndexBean.isSuccess()) {
            if (dataBoardIndexBean.getData() == null) {
                setContentVisible(true);
            } else {
                setContentVisible(false);
                showArcProgress(dataBoardIndexBean.getData());

                receivableText.setText(df2.format(dataBoardIndexBean.getData().getYearBeginOwedAmount()));
                receivedText.setText(df2.format(dataBoardIndexBean.getData().getYearActualIncomeAmount()));
                derateText.setText(df2.format(dataBoardIndexBean.getData().getYearDecreaseAmount()));
                arrearageText.setText(df2.format(dataBoardIndexBean.getData().getYearOwedAmount()));

                //月度实收实欠柱状图
                showBarChart(dataBoardIndexBean.getData().getMonthIncomeIndebtedDataList());

                showMonthIncomePie(dataBoardIndexBean.getData().getIndebtedBillYearChartDataList());
                //右下欠费账龄表格
                showYearTable(dataBoardIndexBean.getData().getIndebtedBillYearDataList());
            }
        } else {
            showToast(dataBoardIndexBean.getErrorMsg());
        }
    }

    @Override
    public void showGetDataBoardClearChargeAdminRank(BigDataBoardClearChargeRankBean rankBean) {
        detailActivity.setCountDownLatchDown();
        if (rankBean.isSuccess()) {
            // The pager controls appear only when there is more than one page. With a single page
            // the old page label is not rewritten, but it stays hidden.
            setRankVisible(rankBean.getTotalPage() > 1);
            if (rankBean.getTotalPage() > 1) {
                // Converts the server's zero-based page to a one-based label, capped at the total.
                // For example pageIndex 1 with 4 pages gives "2/4", and pageIndex 5 with 4 pages
                // gives "4/4".
                int pageIndex = (rankBean.getPageIndex() + 1 > rankBean.getTotalPage())
                        ? rankBean.getTotalPage() : rankBean.getPageIndex() + 1;
                rankPageText.setText(pageIndex + "/" +
                        rankBean.getTotalPage());
                // The previous or next arrow gets the gray_99 colour on the first or last page and
                // gray_33 otherwise.
                if (pageIndex == 1) {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (pageIndex == rankBean.getTotalPage()) {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }

            // Syncs the field with the server's page, capped at totalPage-1. For example a reply
            // with pageIndex 6 and 4 pages leaves pageIndex at 3, so the next and previous taps
            // and the row numbers continue from there.
            pageIndex = rankBean.getPageIndex() > rankBean.getTotalPage() - 1
                    ? rankBean.getTotalPage() - 1 : rankBean.getPageIndex();
            // An empty page clears both halves of the ranking so old rows and columns are not left
            // beside each other.
            if (ArrayUtil.isEmpty(rankBean.getListData())) {
                //无数据时清空列表
                communityAdapter.setNewData(null);
                moneyTypeAdapter.setNewData(null);
                return;
            }
            showRankList(rankBean.getListData());
        } else {
            showToast(rankBean.getErrorMsg());
        }
    }

    @Override
    public void showGetDataBoardClearChargeCommunityRank(BigDataBoardClearChargeRankBean rankBean) {
        detailActivity.setCountDownLatchDown();
        if (rankBean.isSuccess()) {
            setRankVisible(rankBean.getTotalPage() > 1);
            if (rankBean.getTotalPage() > 1) {
                int pageIndex = (rankBean.getPageIndex() + 1 > rankBean.getTotalPage())
                        ? rankBean.getTotalPage() : rankBean.getPageIndex() + 1;
                rankPageText.setText(pageIndex + "/" +
                        rankBean.getTotalPage());
                if (pageIndex == 1) {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (pageIndex == rankBean.getTotalPage()) {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }

            pageIndex = rankBean.getPageIndex() > rankBean.getTotalPage() - 1
                    ? rankBean.getTotalPage() - 1 : rankBean.getPageIndex();

            if (ArrayUtil.isEmpty(rankBean.getListData())) {
                //无数据时清空列表
                communityAdapter.setNewData(null);
                moneyTypeAdapter.setNewData(null);
                return;
            }

            showRankList(rankBean.getListData());
        } else {
            showToast(rankBean.getErrorMsg());
        }
    }


    @Override
    public void showGetDataBoardClearChargeRegoinBranchRank(BigDataBoardClearChargeRankBean rankBean) {
        detailActivity.setCountDownLatchDown();
        if (rankBean.isSuccess()) {
            setRankVisible(rankBean.getTotalPage() > 1);
            if (rankBean.getTotalPage() > 1) {
                int pageIndex = (rankBean.getPageIndex() + 1 > rankBean.getTotalPage())
                        ? rankBean.getTotalPage() : rankBean.getPageIndex() + 1;
                rankPageText.setText(pageIndex + "/" +
                        rankBean.getTotalPage());
                if (pageIndex == 1) {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (pageIndex == rankBean.getTotalPage()) {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }

            pageIndex = rankBean.getPageIndex() > rankBean.getTotalPage() - 1
                    ? rankBean.getTotalPage() - 1 : rankBean.getPageIndex();
            if (ArrayUtil.isEmpty(rankBean.getListData())) {
                //无数据时清空列表
                communityAdapter.setNewData(null);
                moneyTypeAdapter.setNewData(null);
                return;
            }
            showRankList(rankBean.getListData());
        } else {
            showToast(rankBean.getErrorMsg());
        }
    }

    //月度实收实欠柱状图
    public final void showBarChart(List<BigDataBoardClearChargeIndexBean.DataBean.MonthIncomeIndebtedDataListBean> list) {
        // Converts each month entry into a TestBean carrying the value in the date field and the
        // name in the type field. A null or empty list gives an empty chart.
        ArrayList<TestBean> statistics = new ArrayList<>();
        if (!ArrayUtil.isEmpty(list)) {
            for (BigDataBoardClearChargeIndexBean.DataBean.MonthIncomeIndebtedDataListBean bean : list) {
                TestBean testBean = new TestBean();
                testBean.setDate(bean.getValue() + "");
                testBean.setType(bean.getName());
                statistics.add(testBean);
            }
        }
        chartsUtils.initBarCharts(barChart, statistics, 2);
    }

    /**
     * Builds the pie chart from amounts by bill period. Each slice label is "<name>
     * <amount>，<share>%", and the note under the chart names the largest slice.
     */
    public final void showMonthIncomePie(List<BigDataBoardClearChargeIndexBean.DataBean.MonthIncomeIndebtedDataListBean> list) {
        ArrayList<TestBean> statistics = new ArrayList<>();
        double maxValue = 0;
        double sum = 0;
        // The total is summed first so that each share can be computed in the second pass.
        for (BigDataBoardClearChargeIndexBean.DataBean.MonthIncomeIndebtedDataListBean bean : list) {
            sum += bean.getValue();
        }
        double maxRatio = 0;
        String maxBillName = "";
        for (BigDataBoardClearChargeIndexBean.DataBean.MonthIncomeIndebtedDataListBean bean : list) {
            TestBean testBean = new TestBean();
            // Share as a percentage of the total. For example values 300 and 100 give a sum of
            // 400, so the labels read 75.0% and 25.0%.
            double ratio = (bean.getValue() / sum) * 100;
            double amount = bean.getValue();
            testBean.setContent(bean.getName() + " " + amount + "，" + String.format("%.1f", ratio) + "%");
            testBean.setDate(bean.getValue() + "");
            statistics.add(testBean);
            // The strict comparison keeps the first entry when two share the largest value. In the
            // 300/100 example the note reads "…占比达到75.0%" for the 300 entry.
            if (maxValue < bean.getValue()) {
                maxValue = bean.getValue();
                maxBillName = bean.getName();
                maxRatio = ratio;
            }
        }
        chartsUtils.initPieCharts(pieChart, pieLegendView, moreText, statistics);

        // With no entries there is no largest slice, so the note is hidden instead of showing
        // empty text.
        if (ArrayUtil.isEmpty(statistics)) {
            pieDescText.setVisibility(View.GONE);
        } else {
            pieDescText.setVisibility(View.VISIBLE);
            pieDescText.setText("*分析：欠费账期" + maxBillName + "的占比达到" + String.format("%.1f", maxRatio) + "%");
        }
    }

    /**
     * Column headers for the age table. Their positions 0 to 3 must match the branches in
     * showYearTable that pick the current arrears, income this year, clearance rate and opening
     * arrears.
     */
    public String[] columnTitles = {"当前欠费", "本年实收", "清欠率", "年初欠费"};

    //右下欠费账龄表格
    public final void showYearTable(List<BigDataBoardClearChargeIndexBean.DataBean.IndebtedBillYearDataListBean> list) {
        //两列数据 标题 及后期数字
        ArrayList<TestBean> titles = new ArrayList<>();
        // The row-label list starts with an "账龄" header followed by one bill-year name per entry.
        // With two bill years it holds three items, lining up with the three items of each value
        // column.
        TestBean titleBean = new TestBean();
        titleBean.setContent("账龄");
        titleBean.setType("TypeName");
        titles.add(titleBean);
        for (BigDataBoardClearChargeIndexBean.DataBean.IndebtedBillYearDataListBean bean : list) {
            TestBean indebtedBillYearDataListBean = new TestBean();
            indebtedBillYearDataListBean.setContent(bean.getBillYearName());
            indebtedBillYearDataListBean.setName(true);
            titles.add(indebtedBillYearDataListBean);
        }
        chargeAgeTypeAdapter.setNewData(titles);

        //其他列
        ArrayList<TestBean> monthly = new ArrayList<>();
        // Creates one column per header, each beginning with its title bean inside the column's
        // customData list.
        for (int i = 0; i < columnTitles.length; i++) {
            ArrayList<TestBean> bills = new ArrayList<>();
            TestBean bean = new TestBean();
            bean.setContent(columnTitles[i]);
            bean.setSelect(false);
            bean.setCustomType("");
            bills.add(bean);
            TestBean monthBean = new TestBean();
            monthBean.setCustomData(bills);
            monthly.add(monthBean);
        }
        //转变为帐期为内层列表
        for (BigDataBoardClearChargeIndexBean.DataBean.IndebtedBillYearDataListBean bean : list) {
            for (int i = 0; i < monthly.size(); i++) {
                ArrayList<TestBean> bills = (ArrayList<TestBean>) monthly.get(i).getCustomData();
                TestBean value = new TestBean();
                // The column position decides which field is shown; the rate is formatted to one
                // decimal with a percent sign, for example 12.34 becomes "12.3%".
                if (i == 0) {
                    value.setContent(String.valueOf(bean.getYearOwedAmount()));
                } else if (i == 1) {
                    value.setContent(String.valueOf(bean.getYearActualIncomeAmount()));
                } else if (i == 2) {
                    value.setContent(String.format("%.1f", bean.getYearIndebtedRate()) + "%");
                } else if (i == 3) {
                    value.setContent(String.valueOf(bean.getYearBeginOwedAmount()));
                }
                bills.add(value);
            }
        }

        chargeAgeAdapter.setNewData(monthly);
    }

    /**
     * Styles the arc gauge and sets it to the yearly clearance rate, with the rate also written as
     * its main text.
     */
    public final void showArcProgress(BigDataBoardClearChargeIndexBean.DataBean data) {
        arcProgressBar.setArcBgColor(getResources().getColor(R.color.common_color_E6E6E6));
        arcProgressBar.setProgressColor(getResources().getColor(R.color.common_color_ED));
        arcProgressBar.setFirstTextColor(getResources().getColor(R.color.common_color_ED));
        arcProgressBar.setSecondTextColor(getResources().getColor(R.color.common_color_99));

        arcProgressBar.setFirstTextSize(Utildp.dip2px(getContext(), 23f));
        arcProgressBar.setSecondTextSize(Utildp.dip2px(getContext(), 14f));
        // Because the maximum is 100, the rate is drawn as a percentage. For example 45.678 fills
        // about 46% of the arc and reads "45.7%".
        arcProgressBar.setMaxProgress(100);
        arcProgressBar.setAnimatorDuration(1000);
        arcProgressBar.setStrokeWidth(13);
        arcProgressBar.setFirstTextBlodSize(1.1f);
        arcProgressBar.setFirstTextStyle(Paint.Style.FILL_AND_STROKE);
        arcProgressBar.setProgress((float) data.getYearIndebtedRate());

        arcProgressBar.setFirstText(String.format("%.1f", data.getYearIndebtedRate()) + "%");
        arcProgressBar.setSecondText("");
    }

    /**
     * Shows or hides the three pager controls together.
     */
    public final void setRankVisible(boolean b) {
        rankPreviousText.setVisibility(b ? View.VISIBLE : View.GONE);
        rankPageText.setVisibility(b ? View.VISIBLE : View.GONE);
        rankNextText.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the rank request for the current tab with fixed pages of 10 and the current page and
     * sort. The matching callback counts the latch down once, so callers must have reserved one
     * slot first.
     */
    public final void loadRankData() {
        HashMap params = new HashMap<>();
        params.put("companyId", detailActivity.getSelectAreaId());
        params.put("companyType", detailActivity.getSelectCompanyType());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        params.put("pageOrderType", orderType);
        params.put("pageOrderField", orderField);
        // An index outside 0 to 2 sends no request, which would leave the reserved latch slot
        // unreleased.
        if (rankTabIndex == 0) {  //区域 regionBranch，group
            mPresenter.getDataBoardClearChargeRegoinBranchRank(params);
        } else if (rankTabIndex == 1) {   //小区 regionCommunity，branch
            mPresenter.getDataBoardClearChargeCommunityRank(params);
        } else if (rankTabIndex == 2) {   //管家
            mPresenter.getDataBoardClearChargeAdminRank(params);
        }
    }

    /**
     * The argument means "no data": true shows the empty view and hides the content, and false
     * does the reverse.
     */
    public final void setContentVisible(boolean b) {
        emptyView.setVisibility(b ? View.VISIBLE : View.GONE);
        contentView.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds both halves of the ranking from one page of entries. It fills the name list and one
     * column per ClearChargeType, and marks the active sort column with the current orderType.
     */
    public final void showRankList(List<BigDataBoardClearChargeRankBean.ListDataBean> dataBeans) {
        ArrayList<TestBean> communityTitle = new ArrayList<>();
        TestBean community = new TestBean();
        // At community level the rows are staff, so the header reads "员工" and each row shows the
        // admin name instead of the organisation name.
        boolean isStaff = BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType());
        if (isStaff) {
            community.setContent("员工");
            community.setType("companyTypeName");
        } else
            community.setContent("组织机构");
        community.setType("companyTypeName");
        communityTitle.add(community);
        // The counter starts at 0 and is incremented before use, giving global ranks. For example
        // pageIndex 2 with 10 per page numbers the rows 21 to 30.
        int i = 0;
        for (BigDataBoardClearChargeRankBean.ListDataBean rankBean : dataBeans) {
            i++;
            TestBean areaBean = new TestBean();
            // The rank prefix and a single space are what the row click handler splits on to
            // recover the name.
            if (isStaff)
                areaBean.setContent((pageIndex * 10 + i) + " " + rankBean.getAdminName());
            else
                areaBean.setContent((pageIndex * 10 + i) + " " + rankBean.getName());
            areaBean.setType(rankBean.getCompanyType());
            areaBean.setId(rankBean.getCompanyId());
            areaBean.setName(true);
            communityTitle.add(areaBean);
        }
        communityAdapter.setNewData(communityTitle);
        //小区明细
        ArrayList<TestBean> moneyTitle = new ArrayList<>();
        // One header column per enum constant. Headers are tappable (select true), and only the
        // column whose name equals orderField carries the direction used for toggling.
        BeanEnum.ClearChargeType[] clearTypes = BeanEnum.ClearChargeType.values();
        for (int i1 = 0; i1 < clearTypes.length; i1++) {
            ArrayList<TestBean> bills = new ArrayList<>();
            TestBean testBean = new TestBean();
            testBean.setContent(clearTypes[i1].getValue());
            testBean.setSelect(true);
            if (clearTypes[i1].toString().equals(orderField)) {
                testBean.setCustomType(orderType);
            } else {
                testBean.setCustomType("");
            }

            testBean.setType(clearTypes[i1].toString());
            bills.add(testBean);
            TestBean bean = new TestBean();
            bean.setCustomData(bills);
            moneyTitle.add(bean);
        }
        //转变为字段为二级列表
        for (BigDataBoardClearChargeRankBean.ListDataBean rankBean : dataBeans) {
            // Pivots the entries into columns by enum position: 0 current arrears, 1 income, 2
            // rate, 3 arrears over three years, 4 opening arrears. The switch order must follow
            // BeanEnum.ClearChargeType's order, and any further constant gets blank values.
            for (int i1 = 0; i1 < moneyTitle.size(); i1++) {
                ArrayList<TestBean> bills = (ArrayList<TestBean>) moneyTitle.get(i1).getCustomData();
                TestBean value = new TestBean();
                if (i1 == 0) {
                    value.setContent(String.valueOf(rankBean.getYearOwedAmount()));
                } else if (i1 == 1) {
                    value.setContent(String.valueOf(rankBean.getYearActualIncomeAmount()));
                } else if (i1 == 2) {
                    value.setContent(String.format("%.1f", rankBean.getYearIndebtedRate()) + "%");
                } else if (i1 == 3) {
                    value.setContent(String.valueOf(rankBean.getOver3YearsIndebtedAmount()));
                } else if (i1 == 4) {
                    value.setContent(String.valueOf(rankBean.getYearBeginOwedAmount()));
                }
                bills.add(value);

            }
        }

        // Setting the new data replaces the previous page and sort state of the columns in one
        // step.
        moneyTypeAdapter.setNewData(moneyTitle);
    }
}
