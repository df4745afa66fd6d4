/*
 * Shows one day's charge figures for the company chosen in the hosting BigDataDetailActivity:
 * three summary totals, a seven-day line chart, a pie chart by payment mode, a paged fee-item
 * table and, above community level, a paged ranking of organisations. initData picks the visible
 * sections from the company type, resets paging and sorting, and sets the host's loading countdown
 * to the number of responses it expects; the view callbacks count it down as responses arrive. The
 * first load asks getDataBoardIsHevol first, whose answer decides whether the date strip starts at
 * today or yesterday, and only then does requestOverview send the index, fee-item and ranking
 * requests. Pager buttons, column headers, rank-type toggles and date picks change the shared
 * page, sort, rank-type and selectedDay fields and request again, each first setting the countdown
 * to the single response it awaits.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayOfChargeBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.NumberFormatUtils;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BigDataTopViewAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomHorizontalListAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomVerticalListAdapter;
import com.meltavel.sc.homecomponent.adapter.DateListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataDayOfChargeModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataDayOfChargePresenterIml;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName:BigDataDayOfChargeFragment
 * @PackageName:com.meltavel.sc.homecomponent.fragment
 * @Description:日常收费大数据界面
 */
public class BigDataDayOfChargeFragment  extends MvpBaseFragment<BigDataDayOfChargePresenterIml, BigDataDayOfChargeModelIml> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeContract.BigDataDayOfChargeView {

    /**
     * Host activity that supplies the selected company id, type, title and the loading countdown;
     * it is cast from getActivity() in initUI, so this fragment only runs inside
     * BigDataDetailActivity.
     */
    private BigDataDetailActivity detailActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView titleNameText;
    private View contentView;
    private View emptyView;

    /**
     * Handed to chartsUtils.initPieCharts together with the pie legend list; its behaviour there
     * is decided by ChartsUtils.
     */
    private TextView moreText;//更多

    //公共的几个表格
    private RecyclerView topViewList;//顶部recyclerview

    private RecyclerView pieLegendList; //饼图下方的图例

    //费项排名表格
    private RecyclerView chargeTypeList;//费项类型
    /**
     * Right-hand amount table for fee items, paired row for row with chargeTypeList; both are
     * rebuilt together in showChargeItemList from the same filtered rows so they stay aligned.
     */
    private RecyclerView chargeMoneyTypeList;//金额内容
    private BottomVerticalListAdapter chargeTypeListAdapter;
    private BottomHorizontalListAdapter chargeMoneyTypeAdapter;

    //当有组织机构类型时
    private RecyclerView communityList; //组织机构
    /**
     * Same pairing for the organisation ranking: communityList holds the numbered names and opens
     * a nested detail screen on click, communityMoneyTypeList holds the amount columns and
     * re-sorts on child click.
     */
    private RecyclerView communityMoneyTypeList;//组织机构金额内容
    private BottomVerticalListAdapter communityListAdapter;
    private BottomHorizontalListAdapter communityMoneyTypeAdapter;


    //底部图表(折线图和饼图)
    private LineChart lineChart;
    private PieChart pieChart;

    //换页
    private TextView chargePreviousText, chargePageText, chargeNextText;
    /**
     * Toggle between ranking organisations (rankType 0) and communities (rankType 1); the active
     * one is drawn with common_color_34 and the other with common_color_33.
     */
    private TextView areaRankText, communityRankText;//可能没有社区
    /**
     * Pager for the ranking; rankPageText holds "current/total", which the next button parses to
     * stop at the last page.
     */
    private TextView rankPreviousText, rankPageText, rankNextText;//排名
    private TextView rankGroupNameText;//最后一行组织机构文本
    /**
     * Shows the newest selectable day; clicking it clears the date strip selection and reloads for
     * todayDay.
     */
    private TextView todayDateText;//日期
    private RecyclerView dateList;

    /**
     * Sort direction sent as pageOrderType for fee items; a header click sets it to "ASC" only
     * when the clicked column was "DESC", otherwise to "DESC".
     */
    private String chargeOrderType = "DESC";//收费类型排序“ASC”，“DESC”
    /**
     * Sort column for fee items; showChargeItemList gives this field's header the current
     * chargeOrderType as customType and every other header "".
     */
    private String chargeOrderField = BeanEnum.ChargeTypePageOrderField.actualIncomeAmount.toString();//收费类型排序字段

    /**
     * The ranking keeps its own direction and column, handled the same way by showRankItems and
     * the communityMoneyTypeAdapter listener.
     */
    private String dayOrderType = "DESC";//排名排序“ASC”，“DESC”
    private String dayOrderField = BeanEnum.DayOfChargeTypePageOrderField.actualIncomeAmount.toString();//排名排序字段

    /**
     * Zero-based page sent with the fee-item request; each response overwrites it with the server
     * page clamped to totalPage - 1.
     */
    private int chargePageIndex = 0; //收费类型 页码
    /**
     * Chooses the endpoint in requestRankData: 0 calls getDataBoardDayChargeRegoinBranchRank, any
     * other value getDataBoardDayChargeCommunityRank. Set by initData for branches, by
     * requestOverview for regions and branches, by the area check for groups, and by the two
     * toggles.
     */
    private int rankType;//0区域组织机构 1社区
    /**
     * Zero-based ranking page; showRankItems also uses it to number rows as page * 10 plus
     * position.
     */
    private int rankPageIndex = 0; //排名页码
    private View rankGroupNameLayout;

    private BigDataTopViewAdapter topViewAdapter;
    private DateListAdapter dateAdapter;//顶部日期recyclerview适配器

    /**
     * Draws both charts; created once in initUI with the host activity.
     */
    private ChartsUtils chartsUtils;

    //日期选中的日期,yyyy-MM-dd格式
    private String selectedDay;
    /**
     * yyyy-MM-dd of the newest day offered, set by initDateList; the today label puts selectedDay
     * back to it.
     */
    private String todayDay;
    /**
     * Holds the data flag of the first successful getDataBoardIsHevol answer; when true, todayDay
     * and every date in the strip move one day back.
     */
    private boolean useYesterday=false;
    //组织机构查询是否等待返回
    private boolean checkAreaPending;
    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_day_of_charge;
    }

    /**
     * Starts true so the first initData asks getDataBoardIsHevol before anything else and reserves
     * one extra count for it. Cleared only by a successful answer, so after a failure the next
     * initData asks again; showError also treats an error while it is still true as a failure of
     * the whole load.
     */
    private boolean needsHevolCheck = true;
    /**
     * Rebuilds the screen for the current company and selectedDay; refresh, date-strip clicks and
     * the today label all come through here, and paging and sorting always restart at page 0,
     * descending by actual income.
     */
    @Override
    public void initData() {
        TextUtils.filtNull(titleNameText,detailActivity.getTitleName());
        // GROUP leaves the two rank toggles untouched because showGetDataBoardCheckArea sets them
        // once it knows whether communities exist. REGION shows both toggles, BRANCH hides them
        // and fixes rankType to 1, COMMUNITY hides the whole ranking section, and any other type
        // changes nothing here.
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {//公司
            //可能有大区，是分公司还是社区未知
            rankPreviousText.setVisibility(View.VISIBLE);
            rankPageText.setVisibility(View.VISIBLE);
            rankNextText.setVisibility(View.VISIBLE);
            rankGroupNameText.setText("各组织机构收款金额排名");
            rankGroupNameLayout.setVisibility(View.VISIBLE);
            communityList.setVisibility(View.VISIBLE);
            communityMoneyTypeList.setVisibility(View.VISIBLE);

        } else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(detailActivity.getSelectCompanyType())) {//大区
            //可能有，是分公司还是社区未知
            rankPreviousText.setVisibility(View.VISIBLE);
            rankPageText.setVisibility(View.VISIBLE);
            rankNextText.setVisibility(View.VISIBLE);
            areaRankText.setVisibility(View.VISIBLE);
            communityRankText.setVisibility(View.VISIBLE);
            rankGroupNameText.setText("各组织机构收款金额排名");
            rankGroupNameLayout.setVisibility(View.VISIBLE);
            communityList.setVisibility(View.VISIBLE);
            communityMoneyTypeList.setVisibility(View.VISIBLE);

        } else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(detailActivity.getSelectCompanyType())) {//分公司
            //肯定有
            rankPreviousText.setVisibility(View.VISIBLE);
            rankPageText.setVisibility(View.VISIBLE);
            rankNextText.setVisibility(View.VISIBLE);
            areaRankText.setVisibility(View.GONE);
            communityRankText.setVisibility(View.GONE);
            rankGroupNameText.setText("各组织机构收款金额排名");
            rankGroupNameLayout.setVisibility(View.VISIBLE);
            communityList.setVisibility(View.VISIBLE);
            communityMoneyTypeList.setVisibility(View.VISIBLE);
            rankType = 1;
            // Marks the community toggle as active to match rankType 1.
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
        } else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType())) {//社区
            rankPreviousText.setVisibility(View.GONE);
            rankPageText.setVisibility(View.GONE);
            rankNextText.setVisibility(View.GONE);
            areaRankText.setVisibility(View.GONE);
            communityRankText.setVisibility(View.GONE);
            rankGroupNameLayout.setVisibility(View.GONE);
            communityList.setVisibility(View.GONE);
            communityMoneyTypeList.setVisibility(View.GONE);
        }

        //收费项折线图和表格
        chargePageIndex = 0;
        chargeOrderType = "DESC";
        chargeOrderField = BeanEnum.ChargeTypePageOrderField.actualIncomeAmount.toString();

        //社区排名
        rankPageIndex = 0;
        dayOrderType = "DESC";
        dayOrderField = BeanEnum.DayOfChargeTypePageOrderField.actualIncomeAmount.toString();
        // The countdown must equal the callbacks that will count it down. Traced through
        // requestOverview: GROUP expects index, fee items, the area check and the ranking that
        // check starts (4); COMMUNITY only index and fee items (2); any other type index, fee
        // items and ranking (3). A pending Hevol check adds 1, so a first group load starts at 5.
        int loadingCount=0;
        if(needsHevolCheck){
            loadingCount=1;
        }
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {//公司
            //覆盖概况 + 费项 + 组织机构查询 + 排名
            detailActivity.setCountDownLathcLoading(4+loadingCount);
        } else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType())) {//公社区
            //覆盖概况 + 费项
            detailActivity.setCountDownLathcLoading(2+loadingCount);
        } else {//大区分公司
            //覆盖概况 + 费项 + 各社区排名
            detailActivity.setCountDownLathcLoading(3+loadingCount);
        }

        // Returns early: requestOverview then runs from showGetDataBoardIsHevol, after the date
        // strip is built and selectedDay is set.
        if(needsHevolCheck){
            mPresenter.getDataBoardIsHevol();
            return;
        }
        requestOverview();
    }

    /**
     * Builds the date strip from MyDateUtils.getBeforXDayDataStr(n) strings, split on "-" as
     * yyyy-MM-dd, with labels "MM月\nDD日" from the second and third parts. With useYesterday false,
     * todayDay is 0 days back and the strip holds days 1 to 29 back; with it true everything moves
     * by one. Also resets selectedDay to todayDay.
     */
    public void initDateList() {
        //初始化日期控件，当前日期以及之前的29日
        int offset=0;
        if(useYesterday){
            offset=1;
        }
        todayDay=MyDateUtils.getBeforXDayDataStr(offset);
        selectedDay = todayDay;
        //2020-10-10
        String[] dates = todayDay.split("-");
        todayDateText.setText(dates[1] + "月\n" + dates[2] + "日");

        //之前29天的日期
        ArrayList<TestBean> dateList=new ArrayList<>();
        // end is exclusive, so the loop always makes 29 entries, e.g. offset 0 gives i = 1 to 29.
        int start=offset+1,end=offset+30;
        for (int i = start; i < end; i++) {
            String date=MyDateUtils.getBeforXDayDataStr(i);
            TestBean bean = new TestBean();
            bean.setDate(date);
            dates = date.split("-");
            bean.setContent(dates[1] + "月\n" + dates[2] + "日");
            dateList.add(bean);
        }

        //添加数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        this.dateList.setLayoutManager(linearLayoutManager);
        dateAdapter = new DateListAdapter();
        this.dateList.setAdapter(dateAdapter);
        dateAdapter.setNewData(dateList);
        // Single-select: clicking the already selected day does nothing; otherwise only the
        // previously selected row and the clicked one are changed and redrawn, then initData
        // reloads everything for the new day.
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> testBeans = adapter.getData();
                TestBean bean = testBeans.get(position);
                if(bean.isSelect()){
                    return;
                }
                for (int i = 0; i < testBeans.size(); i++) {
                    if(testBeans.get(i).isSelect()||i==position){
                        testBeans.get(i).setSelect(i == position);
                        dateAdapter.notifyItemChanged(i);
                    }

                }
                //刷新最近的日期
                selectedDay = bean.getDate();

                initData();
            }
        });
    }

    /**
     * Binds views and listeners and creates the adapters; every request callback writes into these
     * views and adapters, so they must be bound before any request is sent.
     */
    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        detailActivity = (BigDataDetailActivity) getActivity();
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        titleNameText = view.findViewById(R.id.tv_title_name);
        contentView = view.findViewById(R.id.ll_content_view);
        emptyView = view.findViewById(R.id.cl_empty);
        moreText = view.findViewById(R.id.tv_more);

        topViewList = view.findViewById(R.id.recycler_top_view);
        pieLegendList = view.findViewById(R.id.pie_charts_legend);

        chargeTypeList = view.findViewById(R.id.rv_charge_type_list);
        chargeMoneyTypeList = view.findViewById(R.id.rv_charge_money_type);
        communityList = view.findViewById(R.id.rv_community_list);
        communityMoneyTypeList = view.findViewById(R.id.rv_community_money_type);


        lineChart = view.findViewById(R.id.line_charts);
        pieChart = view.findViewById(R.id.pie_charts);


        chargePreviousText = view.findViewById(R.id.tv_charge_previous);
        chargePageText = view.findViewById(R.id.tv_charge_page);
        chargeNextText = view.findViewById(R.id.tv_charge_next);
        areaRankText = view.findViewById(R.id.tv_area_rank);
        communityRankText = view.findViewById(R.id.tv_community_rank);
        rankPreviousText = view.findViewById(R.id.tv_rank_previous);
        rankPageText = view.findViewById(R.id.tv_rank_page);
        rankNextText = view.findViewById(R.id.tv_rank_next);
        rankGroupNameText = view.findViewById(R.id.tv_rank_group_name);

        todayDateText = view.findViewById(R.id.tv_today_date);
        dateList = view.findViewById(R.id.rv_date);
        rankGroupNameLayout = view.findViewById(R.id.ll_rank_group_name);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);

        chargePreviousText.setOnClickListener(this);
        chargeNextText.setOnClickListener(this);
        rankPreviousText.setOnClickListener(this);
        rankNextText.setOnClickListener(this);
        areaRankText.setOnClickListener(this);
        communityRankText.setOnClickListener(this);
        todayDateText.setOnClickListener(this);
        chartsUtils = new ChartsUtils(getActivity());
        setupTopView();
        setupChargeTypeLists();
        setupRankLists();
    }

    /**
     * Row 0 of the left list is the header built by showRankItems and ignores clicks. Any other
     * row opens a new BigDataDetailActivity for that organisation, passing on the url extra and
     * title plus the row's id, company type and the second space-separated part of its content,
     * e.g. "12 Name" yields "Name"; content without a space is passed whole.
     */
    private void setupRankLists() {
        communityList.setLayoutManager(new LinearLayoutManager(getContext()));
        communityListAdapter = new BottomVerticalListAdapter();
        communityList.setAdapter(communityListAdapter);
        communityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(position==0){
                    return;
                }
                TestBean bean= (TestBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), BigDataDetailActivity.class);
                intent.putExtra("url",detailActivity.getIntent().getStringExtra("url"));
                intent.putExtra("chooseAreaId", bean.getId());
                intent.putExtra("chooseCompanyType",bean.getType());
                String[] ss=bean.getContent().split(" ");
                intent.putExtra("chooseCompanyName",ss.length>1?bean.getContent().split(" ")[1]:bean.getContent());
                intent.putExtra("titleName",detailActivity.getTitleName());
                startActivity(intent);
            }
        });

        //长表格，与组织机构列表对应
        communityMoneyTypeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        communityMoneyTypeAdapter = new BottomHorizontalListAdapter();
        communityMoneyTypeList.setAdapter(communityMoneyTypeAdapter);
        // A child click flips dayOrderType to "ASC" only when the clicked item's customType is
        // "DESC", otherwise to "DESC", takes dayOrderField from its type and restarts at page 0;
        // the countdown is set to 1 for the single rank response.
        communityMoneyTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean) adapter.getData().get(position);
                detailActivity.setCountDownLathcLoading(1);
                //1.改变状态
                dayOrderType = "DESC".equals(bean.getCustomType()) ? "ASC" : "DESC";
                dayOrderField = bean.getType();
                rankPageIndex = 0;
                requestRankData();

            }
        });
    }

    /**
     * Three-column grid; the spacing decoration is added only when none exists, so setting up the
     * same view again does not stack spacing.
     */
    private void setupTopView() {
        topViewList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        if (topViewList.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, Utils.dp2px(this.getContext(), 10), false);
            topViewList.addItemDecoration(itemDecoration);
        }
        topViewAdapter = new BigDataTopViewAdapter();
        topViewList.setAdapter(topViewAdapter);
    }

    /**
     * Stops the swipe spinner at once and reloads through initData; after a successful Hevol check
     * that goes straight to requestOverview.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        //刷新页面
        initData();
    }

    /**
     * Every paging or toggle action below sets the countdown to 1 before its single request.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_charge_previous) {
            // Page index 0 is the first page, so there is nothing before it.
            if (chargePageIndex == 0) {
                // 已经是第一页
                return;
            }
            chargePageIndex = chargePageIndex - 1;
            detailActivity.setCountDownLathcLoading(1);
            requestChargeData();
        } else if (id == R.id.tv_charge_next) {
            // Reads "current/total" from the page label, e.g. "3/3" stops while "2/3" moves on;
            // the label is written only when totalPage > 1, otherwise the pager is hidden.
            String[] ss = chargePageText.getText().toString().split("/");//1/1
            if (ss[0].equals(ss[1])) {
                return;
            }
            chargePageIndex = chargePageIndex + 1;
            detailActivity.setCountDownLathcLoading(1);
            requestChargeData();
        } else if (id == R.id.tv_area_rank) {
            // Clicking the already active toggle does nothing; switching recolours both, resets to
            // page 0 and requests the other endpoint through rankType.
            if (rankType == 0) {
                return;
            }
            //切换到 区域或者分公司
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            rankType = 0;
            rankPageIndex = 0;
            detailActivity.setCountDownLathcLoading(1);
            requestRankData();
        } else if (id == R.id.tv_community_rank) {
            if (rankType == 1) {
                return;
            }
            //切换到 社区
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            rankType = 1;
            rankPageIndex = 0;
            detailActivity.setCountDownLathcLoading(1);
            requestRankData();
        } else if (id == R.id.tv_rank_previous) {
            if (rankPageIndex == 0) {
                return;
            }
            rankPageIndex = rankPageIndex - 1;
            detailActivity.setCountDownLathcLoading(1);
            requestRankData();
        } else if (id == R.id.tv_rank_next) {
            String[] ss = rankPageText.getText().toString().split("/");//1/1
            if (ss[0].equals(ss[1])) {
                return;
            }
            rankPageIndex = rankPageIndex + 1;
            detailActivity.setCountDownLathcLoading(1);
            requestRankData();
        } else if (id == R.id.tv_today_date) {
            //选择今日时间
            List<TestBean> testBeans = dateAdapter == null ? new ArrayList<TestBean>() : dateAdapter.getData();
            for (int i = 0; i < testBeans.size(); i++) {
                if (testBeans.get(i).isSelect()) {
                    testBeans.get(i).setSelect(false);
                    dateAdapter.notifyItemChanged(i);
                    break;
                }
            }
            //刷新最近的日期
            selectedDay = todayDay;
            initData();
        }
    }

    @Override
    public void showError(ApiException e) {
        // A failed request counts down, and also releases the counts of requests it would have
        // started, so loading can finish.
        if (needsHevolCheck) {
            // While the Hevol check is still outstanding, initData has sent no other request, so
            // every reserved count is drained.
            while (detailActivity.getCountDownLatch().getCount()>0){
                detailActivity.setCountDownLatchDown();
            }
        } else {
            // Otherwise one count for the failed request, and while the area check is pending one
            // more for the ranking that showGetDataBoardCheckArea would have requested.
            detailActivity.setCountDownLatchDown();
            if (checkAreaPending) {
                detailActivity.setCountDownLatchDown();
            }
        }
        showToast(e.errorInfo.error);
    }

    /**
     * Reached for GROUP only. data true means communities exist: only the community toggle shows
     * and rankType becomes 1; false shows only the area toggle with rankType 0. The ranking
     * request then uses the count initData reserved for it; on failure the second countdown
     * releases that count, since no ranking is requested.
     */
    @Override
    public void showGetDataBoardCheckArea(BaseCommonBooleanBean baseCommonBooleanBean) {
        detailActivity.setCountDownLatchDown();
        checkAreaPending = false;
        if (baseCommonBooleanBean.isSuccess()) {
            //是否有社区，有true则是分公司
            areaRankText.setVisibility(baseCommonBooleanBean.isData() ? View.GONE : View.VISIBLE);
            communityRankText.setVisibility(baseCommonBooleanBean.isData() ? View.VISIBLE : View.GONE);
            rankType = baseCommonBooleanBean.isData() ? 1 : 0;
            if (rankType == 0) {
                areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
                communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            } else {
                areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
                communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            }
            //获取排名数据(如果是公司级别)
            requestRankData();
        } else {
            detailActivity.setCountDownLatchDown();
            showToast(baseCommonBooleanBean.getErrorMsg());
        }
    }

    /**
     * Counts down before checking success, so loading finishes whatever the result; a failure only
     * shows the message and leaves the tables as they were.
     */
    @Override
    public void showGetDataBoardDayChargeCommunityRank(BigDataBoardDayChargeRegoinBranchRankBean bigDataBoardDayChargeRegoinBranchRankBean) {
        detailActivity.setCountDownLatchDown();
        if (bigDataBoardDayChargeRegoinBranchRankBean.isSuccess()) {
            setRankPagerVisible(bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() > 1 ? true : false);
            if (bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() > 1) {
                // The shown page is pageIndex + 1 capped at totalPage, e.g. pageIndex 4 with
                // totalPage 3 shows "3/3"; previous is greyed (gray_99) on page 1 and next on the
                // last page.
                int currentPage = bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex() + 1 > bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() ? bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() : bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex() + 1;
                rankPageText.setText(currentPage + "/" + bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage());
                if (currentPage == 1) {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (currentPage == bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage()) {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }
            // Keeps rankPageIndex within the server's page count, e.g. pageIndex 5 with totalPage
            // 3 gives 2, so the next previous click lands on a real page.
            rankPageIndex = bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex() > bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() - 1 ? bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() - 1 : bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex();
            // An empty list clears both tables so rows from the previous day or page do not
            // remain.
            if (ArrayUtil.isEmpty(bigDataBoardDayChargeRegoinBranchRankBean.getListData())) {
                communityListAdapter.setNewData(null);
                communityMoneyTypeAdapter.setNewData(null);
            } else {
                showRankItems(bigDataBoardDayChargeRegoinBranchRankBean.getListData());
            }
        } else {
            showToast(bigDataBoardDayChargeRegoinBranchRankBean.getErrorMsg());
        }
    }

    /**
     * Same paging and clamping as the ranking handlers, applied to the fee-item pager and
     * chargePageIndex.
     */
    @Override
    public void showGetDataBoardDayChargeGroupFeeItemRank(BigDataBoardDayChargeGroupFeeItemRankBean bigDataBoardDayChargeGroupFeeItemRankBean) {
        detailActivity.setCountDownLatchDown();
        if (bigDataBoardDayChargeGroupFeeItemRankBean.isSuccess()) {
            setChargePagerVisible(bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage() > 1 ? true : false);
            if (bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage() > 1) {
                int currentPage = bigDataBoardDayChargeGroupFeeItemRankBean.getPageIndex() + 1 > bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage() ? bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage() : bigDataBoardDayChargeGroupFeeItemRankBean.getPageIndex() + 1;
                chargePageText.setText(currentPage + "/" + bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage());
                if (currentPage == 1) {
                    chargePreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    chargePreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (currentPage == bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage()) {
                    chargeNextText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    chargeNextText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }
            chargePageIndex = bigDataBoardDayChargeGroupFeeItemRankBean.getPageIndex() > bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage() - 1 ? bigDataBoardDayChargeGroupFeeItemRankBean.getTotalPage() - 1 : bigDataBoardDayChargeGroupFeeItemRankBean.getPageIndex();
            if (ArrayUtil.isEmpty(bigDataBoardDayChargeGroupFeeItemRankBean.getListData())) {
                chargeTypeListAdapter.setNewData(null);
                chargeMoneyTypeAdapter.setNewData(null);
            } else {
                showChargeItemList(bigDataBoardDayChargeGroupFeeItemRankBean.getListData());
            }
        } else {
            showToast(bigDataBoardDayChargeGroupFeeItemRankBean.getErrorMsg());
        }
    }

    /**
     * Counts down first so loading ends even on failure or null data; null data swaps the content
     * for the empty view, otherwise the cards and both charts are filled from the same data.
     */
    @Override
    public void showGetDataBoardDayChargeIndex(BigDataBoardDayOfChargeBean bigDataBoardDayOfChargeBean) {
        detailActivity.setCountDownLatchDown();
        if (bigDataBoardDayOfChargeBean.isSuccess()) {
            if (bigDataBoardDayOfChargeBean.getData() == null) {
                setEmptyState(true);
            } else {
                setEmptyState(false);
                setTopRecyclerData(bigDataBoardDayOfChargeBean.getData());

                //折线图
                showLineChart(bigDataBoardDayOfChargeBean.getData().getLastSevenDaysReceivedDatas());

                //饼图
                showPieChart(bigDataBoardDayOfChargeBean.getData().getPayModeDatas());
            }
        } else {
            showToast(bigDataBoardDayOfChargeBean.getErrorMsg());
        }
    }

    /**
     * Region and branch ranking response; it shares the pager, rankPageIndex and both ranking
     * tables with the community handler, so whichever endpoint rankType chose fills the same
     * views.
     */
    @Override
    public void showGetDataBoardDayChargeRegoinBranchRank(BigDataBoardDayChargeRegoinBranchRankBean bigDataBoardDayChargeRegoinBranchRankBean) {
        detailActivity.setCountDownLatchDown();
        if (bigDataBoardDayChargeRegoinBranchRankBean.isSuccess()) {
            setRankPagerVisible(bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() > 1 ? true : false);
            if (bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() > 1) {
                int currentPage = bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex() + 1 > bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() ? bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() : bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex() + 1;
                rankPageText.setText(currentPage + "/" + bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage());
                if (currentPage == 1) {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankPreviousText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (currentPage == bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage()) {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                } else {
                    rankNextText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }
            rankPageIndex = bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex() > bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() - 1 ? bigDataBoardDayChargeRegoinBranchRankBean.getTotalPage() - 1 : bigDataBoardDayChargeRegoinBranchRankBean.getPageIndex();
            if (ArrayUtil.isEmpty(bigDataBoardDayChargeRegoinBranchRankBean.getListData())) {
                communityListAdapter.setNewData(null);
                communityMoneyTypeAdapter.setNewData(null);
            } else {
                showRankItems(bigDataBoardDayChargeRegoinBranchRankBean.getListData());
            }
        } else {
            showToast(bigDataBoardDayChargeRegoinBranchRankBean.getErrorMsg());
        }
    }

    /**
     * Success clears needsHevolCheck so later initData calls skip this request, stores
     * useYesterday, builds the date strip (which sets selectedDay) and only then calls
     * requestOverview, since every request sends selectedDay as day. Failure drains the countdown
     * because the reserved requests are never sent.
     */
    @Override
    public void showGetDataBoardIsHevol(BaseCommonBooleanBean baseCommonBooleanBean) {
        detailActivity.setCountDownLatchDown();
        if(baseCommonBooleanBean.isSuccess()){
            needsHevolCheck = false;
            useYesterday=baseCommonBooleanBean.isData();
            initDateList();
            requestOverview();
        }else{
            //请求失败时释放所有等待中的加载计数
            while (detailActivity.getCountDownLatch().getCount()>0){
                detailActivity.setCountDownLatchDown();
            }
            showToast(baseCommonBooleanBean.getErrorMsg());
        }
    }

    /**
     * Three cards in fixed order: received, refunded and actual income, labelled in 万元. Each
     * amount is formatted with "0.00", e.g. 3.14159 becomes "3.14", then passed through
     * NumberFormatUtils.numberAddSeparator; the label goes in content and the value in date.
     */
    public void setTopRecyclerData(BigDataBoardDayOfChargeBean.DataBean data) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        ArrayList<TestBean> list = new ArrayList<>();

        TestBean testBean = new TestBean();
        testBean.setContent("收款（万元）");
        testBean.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getReceivedAmount())));
        list.add(testBean);

        testBean = new TestBean();
        testBean.setContent("退款（万元）");
        testBean.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getRefundAmount())));
        list.add(testBean);

        testBean = new TestBean();
        testBean.setContent("实收（万元）");
        testBean.setDate(NumberFormatUtils.numberAddSeparator(decimalFormat.format(data.getActualIncomeAmount())));
        list.add(testBean);

        topViewAdapter.setNewData(list);
    }

    private void setupChargeTypeLists() {
        chargeTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        chargeTypeListAdapter = new BottomVerticalListAdapter();
        chargeTypeList.setAdapter(chargeTypeListAdapter);

        //长表格，与费项列表对应
        chargeMoneyTypeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chargeMoneyTypeAdapter = new BottomHorizontalListAdapter();
        chargeMoneyTypeList.setAdapter(chargeMoneyTypeAdapter);
        // Same sort toggle as the ranking table, applied to chargeOrderType and chargeOrderField,
        // restarting fee items at page 0 with one expected response.
        chargeMoneyTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean) adapter.getData().get(position);
                detailActivity.setCountDownLathcLoading(1);
                //1.改变状态
                chargeOrderType = "DESC".equals(bean.getCustomType()) ? "ASC" : "DESC";
                chargeOrderField = bean.getType();
                chargePageIndex = 0;
                requestChargeData();

            }
        });
    }

    /**
     * Sends the index and fee-item requests for every company type. GROUP then only starts the
     * area check, whose response requests the ranking; REGION ranks organisations (rankType 0) and
     * BRANCH communities (rankType 1) at once; COMMUNITY and any other type request no ranking.
     * The requests sent here must match the countdown set in initData.
     */
    private void requestOverview() {
        //总览
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", detailActivity.getSelectAreaId());
        params.put("companyType", detailActivity.getSelectCompanyType());
        params.put("day", selectedDay);
        mPresenter.getDataBoardDayChargeIndex(params);

        //收费项排名
        requestChargeData();

        //如果是公司，需要查询组织机构，判断是否有社区
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            checkAreaPending = true;
            mPresenter.getDataBoardCheckArea();
        } else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            rankType = 0;
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            //社区排名
            requestRankData();
        } else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(detailActivity.getSelectCompanyType())) {//分公司
            //肯定有
            rankType = 1;
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            //社区排名
            requestRankData();
        }
    }

    /**
     * One series named "7日收款": values cast to float and x labels from getName, in list order,
     * packed as customData and object for ChartsUtils.initLineCharts; an empty list gives empty
     * arrays.
     */
    private void showLineChart(List<BigDataBoardDayOfChargeBean.DataBean.LastSevenDaysReceivedDatasBean> lastSevenDaysReceivedDatas) {
        ArrayList<TestBean> data = new ArrayList<>();

        //折线图的数值和横轴名称
        float[] v = new float[lastSevenDaysReceivedDatas.size()];
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < lastSevenDaysReceivedDatas.size(); i++) {
            v[i] = (float) lastSevenDaysReceivedDatas.get(i).getValue();
            xValues.add(lastSevenDaysReceivedDatas.get(i).getName());
        }
        TestBean testBean = new TestBean();
        testBean.setContent("7日收款");
        testBean.setCustomData(v);
        testBean.setObject(xValues);
        data.add(testBean);
        chartsUtils.initLineCharts(lineChart, data, 2, false);
    }

    /**
     * companyId and companyType come from the host, pageIndex is zero-based with 10 rows per page,
     * and day is selectedDay, so selectedDay must be set before any call.
     */
    private void requestChargeData() {
        //收费项排名
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", detailActivity.getSelectAreaId());
        params.put("companyType", detailActivity.getSelectCompanyType());
        params.put("pageIndex", chargePageIndex);//默认从0开始
        params.put("pageSize", 10);
        params.put("pageOrderType", chargeOrderType);
        params.put("pageOrderField", chargeOrderField);
        params.put("day", selectedDay);
        mPresenter.getDataBoardDayChargeGroupFeeItemRank(params);
    }

    /**
     * Same parameter set as the fee-item request; the page size 10 is also the multiplier
     * showRankItems uses to number rows, so the two must change together.
     */
    private void requestRankData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyType", detailActivity.getSelectCompanyType());
        params.put("companyId", detailActivity.getSelectAreaId());
        params.put("pageIndex", rankPageIndex);//当前页
        params.put("pageSize", 10);//一页展示10条数据
        params.put("pageOrderType", dayOrderType);
        params.put("pageOrderField", dayOrderField);
        params.put("day", selectedDay);
        if (rankType == 0) {//0区域组织机构 1社区
            mPresenter.getDataBoardDayChargeRegoinBranchRank(params);
        } else {
            mPresenter.getDataBoardDayChargeCommunityRank(params);
        }
    }

    /**
     * Left table: header "组织机构", then one row per item numbered rankPageIndex * 10 + position,
     * e.g. the third item on page index 1 shows "13 name", carrying id and company type for the
     * row click. Right table: one column per DayOfChargeTypePageOrderField value in declaration
     * order, each column's customData list starting with a header whose customType is dayOrderType
     * only for the sorted field.
     */
    private void showRankItems(List<BigDataBoardDayChargeRegoinBranchRankBean.ListDataBean> listData) {
        ArrayList<TestBean> testBeans = new ArrayList<>();
        //组织机构列表
        TestBean bean1 = new TestBean();
        bean1.setContent("组织机构");
        bean1.setType("companyTypeName");
        testBeans.add(bean1);
        int startIndex = 0;//从1开始
        for (BigDataBoardDayChargeRegoinBranchRankBean.ListDataBean listDataBean : listData) {
            startIndex++;
            bean1 = new TestBean();
            bean1.setContent((rankPageIndex * 10 + startIndex + " " + listDataBean.getName()));
            bean1.setType(listDataBean.getCompanyType());
            bean1.setId(listDataBean.getCompanyId());
            bean1.setName(true);
            testBeans.add(bean1);
        }
        communityListAdapter.setNewData(testBeans);

        //组织机构金额列表
        testBeans = new ArrayList<>();

        BeanEnum.DayOfChargeTypePageOrderField[] datas = BeanEnum.DayOfChargeTypePageOrderField.values();
        for (int i = 0; i < datas.length; i++) {
            ArrayList<TestBean> temp = new ArrayList<>();
            TestBean testBean = new TestBean();
            //标题
            testBean.setContent(datas[i].getValue());
            testBean.setSelect(true);
            if (datas[i].toString().equals(dayOrderField)) {
                testBean.setCustomType(dayOrderType);
            } else {
                testBean.setCustomType("");
            }
            testBean.setType(datas[i].toString());
            temp.add(testBean);

            testBean = new TestBean();
            testBean.setCustomData(temp);
            testBeans.add(testBean);
        }

        // Cells are chosen by column position: 0 num, 1 income, 2 refund, 3 actual income;
        // reordering the enum moves values under other headers, and a column past index 3 gets
        // cells with no content.
        for (BigDataBoardDayChargeRegoinBranchRankBean.ListDataBean listDataBean : listData) {
            for (int i = 0; i < testBeans.size(); i++) {
                ArrayList<TestBean> bean = (ArrayList<TestBean>) testBeans.get(i).getCustomData();

                TestBean testBean = new TestBean();
                if (i == 0) {
                    testBean.setContent(String.valueOf(listDataBean.getNum()));
                } else if (i == 1) {
                    testBean.setContent(String.valueOf(listDataBean.getIncomeAmount()));
                } else if (i == 2) {
                    testBean.setContent(String.valueOf(listDataBean.getRefundAmount()));
                } else if (i == 3) {
                    testBean.setContent(String.valueOf(listDataBean.getActualIncomeAmount()));
                }
                bean.add(testBean);
            }

        }
        communityMoneyTypeAdapter.setNewData(testBeans);
    }

    /**
     * Each slice's share is value / total * 100 to one decimal, e.g. values 30 and 10 give 75.0%
     * and 25.0%. Zero values are skipped, so a list of all zeros builds no slice and no division
     * runs; the raw value is kept as text in date.
     */
    private void showPieChart(List<BigDataBoardDayOfChargeBean.DataBean.LastSevenDaysReceivedDatasBean> payModeDatas) {
        //饼图
        ArrayList<TestBean>  data = new ArrayList<>();

        double totalValue = 0;
        for (BigDataBoardDayOfChargeBean.DataBean.LastSevenDaysReceivedDatasBean item : payModeDatas) {
            totalValue += item.getValue();
        }
        for (BigDataBoardDayOfChargeBean.DataBean.LastSevenDaysReceivedDatasBean item : payModeDatas) {
            if (item.getValue() == 0) {
                continue;
            }
            TestBean testBean = new TestBean();
            double rate = item.getValue() / totalValue * 100;
            testBean.setContent(item.getName() + " " + item.getValue() + "，" + String.format("%.1f", rate) + "%");

            testBean.setDate(item.getValue() + "");

            data.add(testBean);
        }
        chartsUtils.initPieCharts(pieChart, pieLegendList, moreText, data);
    }



    /**
     * Hidden when the ranking has only one page.
     */
    private void setRankPagerVisible(boolean visible) {
        rankPreviousText.setVisibility(visible ? View.VISIBLE : View.GONE);
        rankPageText.setVisibility(visible ? View.VISIBLE : View.GONE);
        rankNextText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    private void showChargeItemList(List<BigDataBoardDayChargeGroupFeeItemRankBean.ListDataBean> listData) {
        ArrayList<TestBean> testBeans = new ArrayList<>();
        //费项列表
        TestBean bean1 = new TestBean();
        bean1.setContent("费项");
        bean1.setType("chargeTypeName");
        testBeans.add(bean1);
        for (BigDataBoardDayChargeGroupFeeItemRankBean.ListDataBean listDataBean : listData) {
            // The same zero-income, zero-refund test is used in both loops, so the names list and
            // the amount columns skip the same rows and stay aligned.
            if (listDataBean.getIncomeAmount() == 0 && listDataBean.getRefundAmount() == 0) {
                continue;
            }
            bean1 = new TestBean();
            bean1.setContent(listDataBean.getGroupFeeItemName());
            bean1.setId(listDataBean.getGroupFeeItemId());
            bean1.setName(true);
            testBeans.add(bean1);
        }
        chargeTypeListAdapter.setNewData(testBeans);

        //费项金额列表
        testBeans = new ArrayList<>();

        BeanEnum.ChargeTypePageOrderField[] datas = BeanEnum.ChargeTypePageOrderField.values();
        for (int i = 0; i < datas.length; i++) {
            ArrayList<TestBean> temp = new ArrayList<>();
            TestBean testBean = new TestBean();
            //标题
            testBean.setContent(datas[i].getValue());
            testBean.setSelect(true);
            if (datas[i].toString().equals(chargeOrderField)) {
                testBean.setCustomType(chargeOrderType);
            } else {
                testBean.setCustomType("");
            }
            testBean.setType(datas[i].toString());
            temp.add(testBean);

            testBean = new TestBean();
            testBean.setCustomData(temp);
            testBeans.add(testBean);
        }

        // Cells by column position: 0 income, 1 refund, 2 actual income, following
        // ChargeTypePageOrderField declaration order.
        for (BigDataBoardDayChargeGroupFeeItemRankBean.ListDataBean listDataBean : listData) {
            if (listDataBean.getIncomeAmount() == 0 && listDataBean.getRefundAmount() == 0) {
                continue;
            }
            for (int i = 0; i < testBeans.size(); i++) {
                ArrayList<TestBean> bean = (ArrayList<TestBean>) testBeans.get(i).getCustomData();

                TestBean testBean = new TestBean();
                if (i == 0) {
                    testBean.setContent(String.valueOf(listDataBean.getIncomeAmount()));
                } else if (i == 1) {
                    testBean.setContent(String.valueOf(listDataBean.getRefundAmount()));
                } else if (i == 2) {
                    testBean.setContent(String.valueOf(listDataBean.getActualIncomeAmount()));
                }
                bean.add(testBean);
            }

        }
        chargeMoneyTypeAdapter.setNewData(testBeans);
    }


    private void setChargePagerVisible(boolean visible) {
        chargePreviousText.setVisibility(visible ? View.VISIBLE : View.GONE);
        chargePageText.setVisibility(visible ? View.VISIBLE : View.GONE);
        chargeNextText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the empty view and the content is visible.
     */
    private void setEmptyState(boolean empty) {//隐藏或者显示
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
