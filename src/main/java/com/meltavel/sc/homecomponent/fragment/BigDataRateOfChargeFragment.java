/*
 * Shows a charge-rate dashboard for the company selected in the host BigDataDetailActivity. It has
 * a yearly summary with an arc gauge and monthly figures, plus a paged, sortable ranking table.
 * initData reads the selected company type to choose which paging and tab controls appear and
 * which ranking (rankType 0, 1 or 2) applies. It then arms the activity's loading counter and asks
 * the presenter for the index, and for a group first for a check-area result that picks the rank
 * type. Each presenter callback counts that counter down once and fills views; the three rank
 * callbacks share showRankList. Clicks change the shared pageIndex, orderType, orderField and
 * rankType, re-arm the counter to 1 and call loadRankData.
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
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.ArcProgressBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BottomHorizontalListAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomVerticalListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataRateOfChargeModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataRateOfChargePresenterIml;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收费率
 */
public class BigDataRateOfChargeFragment extends MvpBaseFragment<BigDataRateOfChargePresenterIml, BigDataRateOfChargeModelIml> implements SwipeRefreshLayout.OnRefreshListener , View.OnClickListener , HomeContract.BigDataRateOfChargeView
{
    //排名类型  0组织机构 1员工 2管家
    public int rankType;

    /**
     * Host activity, cast in initUI. It supplies the selected company id and type, the title, the
     * start intent, and the loading counter that every request here counts against.
     */
    public BigDataDetailActivity detailActivity;
    public SwipeRefreshLayout refreshLayout;

    public TextView titleText;
    public ArcProgressBar progressBar;
    public TextView receivableText;
    public TextView receivedText;
    public TextView derateText;
    public TextView arrearageText;

    /**
     * contentView and emptyView are always toggled opposite each other by setEmptyVisible, so
     * exactly one of them shows after an index response.
     */
    public View contentView;
    public View emptyView;

    /**
     * The two lists are filled together by showRankList. Row n of this vertical name list lines up
     * with cell n of each column in moneyTypeListView, because both start with a header at
     * position 0.
     */
    public RecyclerView communityListView;
    public RecyclerView moneyTypeListView;

    /**
     * areaRankText and communityRankText act as tabs for rankType 0 and 1. The active one gets
     * common_color_34 and the other common_color_33.
     */
    public TextView areaRankText;
    public TextView communityRankText;
    /**
     * pageText holds "current/total". The next-page click parses it, so it must keep that format.
     */
    public TextView previousPageText;
    public TextView pageText;
    public TextView nextPageText;

    public TextView monthOverviewTitleText;
    public TextView currentMonthRateText;
    public TextView totalMonthRateTitleText;
    public TextView currentMonthDesText;
    public TextView currentMonthDes2Text;
    public TextView totalMonthRateText;
    public TextView totalMonthDesText;

    public View currentYearRateLayout;
    public TextView rankingNumberText;
    public TextView yearMostRateText;
    public TextView yearMostDesText;


    public View rankGroupNameLayout;
    public TextView rankGroupNameText;


    //当前页码
    public int pageIndex = 0;
    //排序类型  ASC： 升序；DESC：降序
    public String orderType = "DESC";
    //排序字段
    public String orderField = BeanEnum.RetaOfChargeType.chargeRate.toString();

    /**
     * Both adapters are created once in initRecyclerViews and replaced wholesale with setNewData
     * on every rank response.
     */
    public BottomVerticalListAdapter verticalListAdapter;
    public BottomHorizontalListAdapter horizontalListAdapter;

    /**
     * 两位小数
     */
    public DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_rate_of_charge;
    }

    /**
     * Also run by onRefresh, so every step here must be safe to repeat. Tab visibility, rankType,
     * paging and sort order are all reset before the requests go out.
     */
    @Override
    public void initData() {
        TextUtils.filtNull(titleText, detailActivity.getTitleName());


        // A group leaves rankType as it is here. showGetDataBoardCheckArea sets it before any rank
        // request is made.
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType()))//集团权限
        {
            previousPageText.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            nextPageText.setVisibility(View.VISIBLE);
            areaRankText.setVisibility(View.VISIBLE);
            communityRankText.setVisibility(View.VISIBLE);

            rankGroupNameText.setText("各组织机构收费率排名");
            currentYearRateLayout.setVisibility(View.GONE);

        }
        else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(detailActivity.getSelectCompanyType()))//区域权限
        {
            previousPageText.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            nextPageText.setVisibility(View.VISIBLE);
            areaRankText.setVisibility(View.VISIBLE);
            communityRankText.setVisibility(View.VISIBLE);

            rankGroupNameText.setText("各组织机构收费率排名");
            currentYearRateLayout.setVisibility(View.VISIBLE);


            // A region starts on the organization ranking, with the area tab highlighted.
            rankType = 0;

            areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));
        }
        else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(detailActivity.getSelectCompanyType()))//分公司权限
        {
            previousPageText.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
            nextPageText.setVisibility(View.VISIBLE);
            // A branch hides both tabs and is fixed to rankType 1, the employee/community ranking
            // endpoint.
            areaRankText.setVisibility(View.GONE);
            communityRankText.setVisibility(View.GONE);

            rankGroupNameText.setText("各组织机构收费率排名");
            currentYearRateLayout.setVisibility(View.VISIBLE);


            rankType = 1;

            areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
        }
        else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType()))//项目权限
        {
            // A project (community) shows no paging or tabs and ranks housekeepers with rankType
            // 2. showRankList and the row click handler both check this same type.
            previousPageText.setVisibility(View.GONE);
            pageText.setVisibility(View.GONE);
            nextPageText.setVisibility(View.GONE);
            areaRankText.setVisibility(View.GONE);
            communityRankText.setVisibility(View.GONE);

            rankGroupNameText.setText("各管家收费率排名");
            currentYearRateLayout.setVisibility(View.VISIBLE);


            rankType = 2;
        }


        //初始化数据
        pageIndex = 0;
        // The sort resets to descending by charge rate, so a pull-to-refresh discards any column
        // sort the user chose.
        orderType = "DESC";
        orderField = BeanEnum.RetaOfChargeType.chargeRate.toString();
        //数据加载计数
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType()))//集团权限
        {
            // The loading counter must match the number of responses still to arrive. A group
            // waits for the index, the check-area result and a rank page, so the count is 3. Other
            // types skip the check-area call, so the count is 2. Every response handler counts
            // down once, and showError releases what is left.
            detailActivity.setCountDownLathcLoading(3);
        }
        else
        {
            detailActivity.setCountDownLathcLoading(2);
        }

        // The index request needs only the company id and type; paging and order apply to the rank
        // request alone.
        HashMap<String , Object> params;
        params = new HashMap<>();
        params.put("companyId" , detailActivity.getSelectAreaId());
        params.put("companyType" , detailActivity.getSelectCompanyType());
        mPresenter.getDataBoardChargeIndex(params);

        // A group must learn from check-area which ranking it may see before it loads ranks. Every
        // other type knows its rankType already and loads at once.
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType()))//集团权限
        {
            mPresenter.getDataBoardCheckArea();
        }
        else
        {
            loadRankData();
        }
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // The fragment must be hosted by BigDataDetailActivity, or this cast throws
        // ClassCastException. Everything later reads state through this reference.
        detailActivity = (BigDataDetailActivity) getActivity();
        titleText = rootView.findViewById(R.id.tv_title_name);
        progressBar = rootView.findViewById(R.id.progressbar);
        receivableText = rootView.findViewById(R.id.tv_receivable);
        receivedText = rootView.findViewById(R.id.tv_received);
        derateText = rootView.findViewById(R.id.tv_derate);
        arrearageText = rootView.findViewById(R.id.tv_Arrearage);

        contentView = rootView.findViewById(R.id.ll_content_view);
        emptyView = rootView.findViewById(R.id.cl_empty);

        communityListView = rootView.findViewById(R.id.rv_community_list);
        moneyTypeListView = rootView.findViewById(R.id.rv_community_money_type);

        areaRankText = rootView.findViewById(R.id.tv_area_rank);
        communityRankText = rootView.findViewById(R.id.tv_community_rank);
        previousPageText = rootView.findViewById(R.id.tv_rank_previous);
        pageText = rootView.findViewById(R.id.tv_rank_page);
        nextPageText = rootView.findViewById(R.id.tv_rank_next);
        monthOverviewTitleText = rootView.findViewById(R.id.tv_month_overview_title);
        currentMonthRateText = rootView.findViewById(R.id.tv_current_month_rate);
        currentMonthDesText = rootView.findViewById(R.id.tv_current_month_des);
        currentMonthDes2Text = rootView.findViewById(R.id.tv_current_month_des2);
        totalMonthRateTitleText = rootView.findViewById(R.id.tv_total_month_rate_title);
        totalMonthRateText = rootView.findViewById(R.id.tv_total_month_rate);
        totalMonthDesText = rootView.findViewById(R.id.tv_total_month_des);

        currentYearRateLayout = rootView.findViewById(R.id.ll_current_year_rate);
        rankingNumberText = rootView.findViewById(R.id.tv_ranking_number);
        yearMostRateText = rootView.findViewById(R.id.tv_year_most_rate);
        yearMostDesText = rootView.findViewById(R.id.tv_year_most_des);

        rankGroupNameLayout = rootView.findViewById(R.id.ll_rank_group_name);
        rankGroupNameText = rootView.findViewById(R.id.tv_rank_group_name);

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        // One listener serves all four controls and onClick dispatches by view id. pageText itself
        // is display-only.
        areaRankText.setOnClickListener(this);
        communityRankText.setOnClickListener(this);
        previousPageText.setOnClickListener(this);
        nextPageText.setOnClickListener(this);


        // Must run after the list views above are bound, since it attaches layout managers and
        // adapters to them.
        initRecyclerViews();
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerViews()
    {
        //初始化列表
        communityListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The vertical adapter shows the header row plus one "rank name" row per ranked entry; row
        // clicks drill into that entry.
        verticalListAdapter = new BottomVerticalListAdapter();
        communityListView.setAdapter(verticalListAdapter);
        verticalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the title row that showRankList always inserts, so it carries no
                // id or type.
                if (position == 0)//标题
                {
                    return;
                }

                // Housekeeper rows have no company to open, so a project view does not navigate.
                if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType()))//项目权限
                {
                    //管家排名不跳转
                    return;
                }

                // The id and type were copied from the rank entry's companyId and companyType in
                // showRankList.
                TestBean testBean = (TestBean) adapter.getData().get(position);

                // Opens a new detail screen for the clicked organization. It passes the same url
                // and title, so the next screen loads the same dashboard one level down.
                Intent intent = new Intent(BigDataRateOfChargeFragment.this.getActivity() , BigDataDetailActivity.class);
                intent.putExtra("url" , detailActivity.getIntent().getStringExtra("url"));
                intent.putExtra("chooseAreaId" , testBean.getId());
                intent.putExtra("chooseCompanyType" , testBean.getType());
                // Row text is "rank name", as built in showRankList. The second space-separated
                // token is taken, so "3 NorthArea" gives "NorthArea"; text with no space passes
                // through unchanged.
                int length = testBean.getContent().split(" ").length;
                String content = testBean.getContent();
                intent.putExtra("chooseCompanyName" , length > 1 ? content.split(" ")[1] : content);

                intent.putExtra("titleName" , detailActivity.getTitleName());
                startActivity(intent);

            }
        });
        // The metric columns scroll sideways next to the fixed name column; each adapter item is
        // one whole column.
        moneyTypeListView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        horizontalListAdapter = new BottomHorizontalListAdapter();
        moneyTypeListView.setAdapter(horizontalListAdapter);
        // A child click on a column header re-sorts by that column. A column currently marked DESC
        // flips to ASC; an ASC column, or an unsorted one (customType empty), becomes DESC. For
        // example, clicking the active chargeRate column while DESC sends ASC.
        horizontalListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean testBean = (TestBean) adapter.getData().get(position);

                // Only this one rank response is outstanding, so the counter is armed with 1
                // before the request.
                detailActivity.setCountDownLathcLoading(1);
                orderType = "DESC".equals(testBean.getCustomType()) ? "ASC" : "DESC";
                orderField = testBean.getType();
                // A new order starts again at the first page, or the numbering and page shown
                // would refer to the old order.
                pageIndex = 0;
                loadRankData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_area_rank)//组织机构排名
        {
            // A click on the tab that is already active does nothing, which avoids a reload and a
            // counter left waiting for a response that never comes.
            if (rankType == 0)
            {
                return;
            }
            areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));

            rankType = 0;
            // Switching ranking type restarts paging at 0, since page counts differ between the
            // two lists.
            pageIndex = 0;

            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        }   else if (id == R.id.tv_community_rank)//员工排名
        {
            if (rankType == 1)
            {
                return;
            }

            areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));

            rankType = 1;
            pageIndex = 0;

            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        }
        else if (id == R.id.tv_rank_previous)//上一页
        {
            // pageIndex is zero-based, so page 0 has nothing before it and no request is made.
            if (pageIndex == 0)
            {
                return;
            }

            pageIndex --;
            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        }
        else if (id == R.id.tv_rank_next)//下一页
        {
            // Compares the shown current page with the total. "3/3" means the last page and stops
            // here; "2/3" moves pageIndex on by one.
            String[] split = pageText.getText().toString().split("/");
            if (split[0].equals(split[1]))
            {
                return;
            }
            pageIndex ++;
            detailActivity.setCountDownLathcLoading(1);
            loadRankData();
        }
    }

    /**
     * 加载排名信息
     */
    public final void loadRankData()
    {
        // pageSize 10 must stay in step with the pageIndex * 10 numbering in showRankList.
        HashMap<String , Object> params;
        params = new HashMap<>();
        params.put("companyId" , detailActivity.getSelectAreaId());
        params.put("companyType" , detailActivity.getSelectCompanyType());
        params.put("pageIndex" , pageIndex);
        params.put("pageSize" , 10);
        params.put("pageOrderType" , orderType);
        params.put("pageOrderField" , orderField);


        // rankType picks the endpoint. Its matching callback later renders through the same
        // showRankList.
        if (rankType == 0)//组织机构排名
        {
            mPresenter.getDataBoardChargeRegoinBranchRank(params);
        }
        else if (rankType == 1)//员工排名
        {
            mPresenter.getDataBoardChargeCommunityRank(params);
        }
        else if (rankType == 2)//管家排名
        {
            mPresenter.getDataBoardChargeAdminRank(params);
        }
    }

    /**
     * Stops the swipe spinner at once, then reloads everything through initData, which re-arms the
     * counter for the new requests.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        initData();
    }

    /**
     * 获取收费率首页
     */
    @Override
    public void showGetDataBoardChargeIndex(BigDataBoardRateOfChargeIndexBean result) {

        // The counter drops before the success check, so a failed result still releases its slot.
        detailActivity.setCountDownLatchDown();

        if (result.isSuccess())
        {
            // Success with no data switches to the empty view and leaves the old figures untouched
            // behind it.
            if (result.getData() == null )//无数据
            {
                setEmptyVisible(true);
            }
            else
            {
                setEmptyVisible(false);

                bindChargeIndex(result.getData());

                // Yearly amounts use the two-decimal moneyFormat, so 1234.5 shows as "1234.50".
                receivableText.setText(moneyFormat.format(result.getData().getYearReceivableAmount()));
                receivedText.setText(moneyFormat.format(result.getData().getYearActualIncomeAmount()));
                derateText.setText(moneyFormat.format(result.getData().getYearDecreaseAmount()));
                arrearageText.setText(moneyFormat.format(result.getData().getYearOwedAmount()));

                monthOverviewTitleText.setText(result.getData().getCurrentMonth() + "月份数据概览");
                currentMonthRateText.setText(String.format("%.1f" , Math.abs(result.getData().getMonthPropertyFeeChargeRate())) + "%");
                // The sign picks the wording and the number is shown unsigned. -4.56 gives
                // "本月环比降低4.6%", 4.56 gives "本月环比增长4.6%", and 0 falls into the growth text as
                // "0.0%".
                if (result.getData().getMonthPropertyFeeComparative() < 0)//负
                {
                    currentMonthDes2Text.setText("本月环比降低" + String.format("%.1f" , Math.abs(result.getData().getMonthPropertyFeeComparative())) + "%");
                }
                else        //正
                {
                    currentMonthDes2Text.setText("本月环比增长" + String.format("%.1f" , result.getData().getMonthPropertyFeeComparative()) + "%");
                }
                if (result.getData().getMonthPropertyFeeYearOnYear() < 0)//负
                {
                    currentMonthDesText.setText("本月同比降低" + String.format("%.1f" , Math.abs(result.getData().getMonthPropertyFeeYearOnYear())) + "%");
                }
                else
                {
                    currentMonthDesText.setText("本月同比增长" + String.format("%.1f" , result.getData().getMonthPropertyFeeYearOnYear()) + "%");
                }

                // January, or any value below 1, gives a single-month title. Month 5 gives
                // "1-5月累计收费率".
                if (result.getData().getCurrentMonth() <= 1)
                {
                    totalMonthRateTitleText.setText("1月累计收费率");
                }
                else
                {
                    totalMonthRateTitleText.setText("1-" + result.getData().getCurrentMonth() + "月累计收费率");
                }
                totalMonthRateText.setText(String.format("%.1f" , result.getData().getMonthAccumulatedPropertyFeeChargeRate()) + "%");
                if (result.getData().getMonthAccumulatedPropertyYearOnYear() < 0)//负
                {
                    totalMonthDesText.setText("同比降低" + String.format("%.1f" , Math.abs(result.getData().getMonthAccumulatedPropertyYearOnYear())) + "%");
                }
                else
                {
                    totalMonthDesText.setText("同比增长" + String.format("%.1f" , result.getData().getMonthAccumulatedPropertyYearOnYear()) + "%");
                }
                // Groups do not show the yearly rank block. Other types show their rank, the
                // year's highest charge rate and the company that reached it.
                if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType()))//集团权限
                {
                    currentYearRateLayout.setVisibility(View.GONE);
                }
                else
                {
                    currentYearRateLayout.setVisibility(View.VISIBLE);
                    rankingNumberText.setText("第" + result.getData().getYearChargeRateRank() + "名");
                    yearMostRateText.setText(String.format("%.1f" , result.getData().getYearHighestChargeRate()) + "%");
                    yearMostDesText.setText(result.getData().getYearHighestChargeRateCompanyName());
                }


            }
        }
        else
        {
            showToast(result.getErrorMsg());
        }
    }




    /**
     * 查看权限
     */
    @Override
    public void showGetDataBoardCheckArea(BaseCommonBooleanBean result) {

        // Check-area decides whether a group user sees both ranking tabs or only the employee
        // ranking.
        detailActivity.setCountDownLatchDown();

        if (result.isSuccess())
        {
            // isData true hides both tabs and fixes rankType to 1. false shows them and starts on
            // the organization ranking (0).
            areaRankText.setVisibility(result.isData() ? View.GONE : View.VISIBLE);
            communityRankText.setVisibility(result.isData() ? View.GONE : View.VISIBLE);

            rankType = result.isData() ? 1 : 0;

            if (rankType == 0)//组织机构
            {
                areaRankText.setTextColor(getResources().getColor(R.color.common_color_34));
                communityRankText.setTextColor(getResources().getColor(R.color.common_color_33));
            }
            else//员工
            {
                areaRankText.setTextColor(getResources().getColor(R.color.common_color_33));
                communityRankText.setTextColor(getResources().getColor(R.color.common_color_34));
            }

            // This rank request uses the third slot that initData armed for a group.
            loadRankData();
        }
        else
        {
            detailActivity.setCountDownLatchDown();

            showToast(result.getErrorMsg());
        }

    }




    /**
     * 组织机构排名
     */
    @Override
    public void showGetDataBoardChargeRegoinBranchRank(BigDataBoardRateOfChargeRankBean result) {
        // Handles a region/branch rank page. The community and housekeeper handlers below process
        // their results the same way.
        detailActivity.setCountDownLatchDown();

        if (result.isSuccess())
        {
            // Paging controls show only when there is more than one page.
            setPageButtonsVisible(result.getTotalPage() > 1);
            if (result.getTotalPage() > 1)//多页
            {
                // The server's zero-based pageIndex becomes a one-based page capped at totalPage.
                // Index 1 of 3 shows "2/3"; index 4 of 3 shows "3/3".
                int currentPage = (result.getPageIndex() + 1) > result.getTotalPage() ? result.getTotalPage() : (result.getPageIndex() + 1);
                pageText.setText(currentPage + "/" + result.getTotalPage());
                // Greys the previous button on the first page and the next button on the last
                // page. Both are reset each time because the views are reused across pages.
                if (currentPage == 1)
                {
                    previousPageText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }
                else
                {
                    previousPageText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (currentPage == result.getTotalPage())
                {
                    nextPageText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }
                else
                {
                    nextPageText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }
            // Takes the server's page index, capped at the last page. A returned index 5 with
            // totalPage 3 becomes 2, so numbering and the next click stay in range.
            pageIndex = result.getPageIndex() > (result.getTotalPage() - 1) ? (result.getTotalPage() - 1) : result.getPageIndex();//页码矫正
            // An empty page clears both lists, so rows from an earlier page or tab do not remain.
            if (ArrayUtil.isEmpty(result.getListData()))//条目为0
            {
                verticalListAdapter.setNewData(null);
                horizontalListAdapter.setNewData(null);
            }
            else
            {
                showRankList(result.getListData());
            }
        }
        else
        {
            showToast(result.getErrorMsg());
        }
    }


    /**
     * 员工排名
     */
    @Override
    public void showGetDataBoardChargeCommunityRank(BigDataBoardRateOfChargeRankBean result) {

        // Employee/community ranking, processed in the same way as the organization ranking above.
        detailActivity.setCountDownLatchDown();

        if (result.isSuccess())
        {
            setPageButtonsVisible(result.getTotalPage() > 1);
            if (result.getTotalPage() > 1)//多页
            {
                int currentPage = (result.getPageIndex() + 1) > result.getTotalPage() ? result.getTotalPage() : (result.getPageIndex() + 1);
                pageText.setText(currentPage + "/" + result.getTotalPage());
                if (currentPage == 1)
                {
                    previousPageText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }
                else
                {
                    previousPageText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (currentPage == result.getTotalPage())
                {
                    nextPageText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }
                else
                {
                    nextPageText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }

            pageIndex = result.getPageIndex() > (result.getTotalPage() - 1) ? (result.getTotalPage() - 1) : result.getPageIndex();//页码矫正
            if (ArrayUtil.isEmpty(result.getListData()))//条目为0
            {
                verticalListAdapter.setNewData(null);
                horizontalListAdapter.setNewData(null);
            }
            else
            {
                showRankList(result.getListData());
            }
        }
        else
        {
            showToast(result.getErrorMsg());
        }

    }

    /**
     * 管家排名
     */
    @Override
    public void showGetDataBoardChargeAdminRank(BigDataBoardRateOfChargeRankBean result) {

        // Housekeeper ranking for project users, processed in the same way as the other rank
        // handlers.
        detailActivity.setCountDownLatchDown();

        if (result.isSuccess())
        {
            setPageButtonsVisible(result.getTotalPage() > 1);
            if (result.getTotalPage() > 1)//多页
            {
                int currentPage = (result.getPageIndex() + 1) > result.getTotalPage() ? result.getTotalPage() : (result.getPageIndex() + 1);
                pageText.setText(currentPage + "/" + result.getTotalPage());
                if (currentPage == 1)
                {
                    previousPageText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }
                else
                {
                    previousPageText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if (currentPage == result.getTotalPage())
                {
                    nextPageText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }
                else
                {
                    nextPageText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
            }

            pageIndex = result.getPageIndex() > (result.getTotalPage() - 1) ? (result.getTotalPage() - 1) : result.getPageIndex();//页码矫正
            if (ArrayUtil.isEmpty(result.getListData()))//条目为0
            {
                verticalListAdapter.setNewData(null);
                horizontalListAdapter.setNewData(null);
            }
            else
            {
                showRankList(result.getListData());
            }
        }
        else
        {
            showToast(result.getErrorMsg());
        }
    }

    /**
     * 显示排名数据
     *
     */
    public final void showRankList(List<BigDataBoardRateOfChargeRankBean.ListDataBean> chargeRateRankList)
    {
        // The header row goes in first, which shifts every entry down by one position; the row
        // click handler skips position 0 for this reason.
        ArrayList<TestBean> communityList = new ArrayList<>();
        TestBean tilteBean = new TestBean();
        // Only the project (community) type ranks people, so it shows admin names under the "员工"
        // header; every other type shows organization names.
        boolean adminCompany = BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType());
        if (adminCompany)//项目权限，查看员工排名
        {
            tilteBean.setContent("员工");
            tilteBean.setType("companyTypeName");
        }
        else
        {
            tilteBean.setContent("组织机构");
            tilteBean.setType("companyTypeName");
        }
        communityList.add(tilteBean);
        int index = 0;
        for (BigDataBoardRateOfChargeRankBean.ListDataBean e : chargeRateRankList)
        {
            index ++;
            TestBean bean = new TestBean();
            if (adminCompany)
            {
                // Ranks continue across pages: on pageIndex 2 the third entry is numbered 2 * 10 +
                // 3 = 23.
                bean.setContent((pageIndex * 10 + index) + " " + e.getAdminName());
            }
            else
            {
                bean.setContent((pageIndex * 10 + index) + " " + e.getName());
            }
            // Type and id are kept for the drill-down intent built in the row click handler.
            bean.setType(e.getCompanyType());
            bean.setId(e.getCompanyId());
            bean.setName(true);
            communityList.add(bean);
        }
        verticalListAdapter.setNewData(communityList);


        // Builds one column per RetaOfChargeType value. Each column's first cell is its header,
        // holding the enum name as type and the current orderType only on the active sort field.
        // The header click handler reads those values to flip the order.
        ArrayList<TestBean> typeList = new ArrayList<>();
        BeanEnum.RetaOfChargeType[] values = BeanEnum.RetaOfChargeType.values();
        for (int i = 0 ; i < values.length ; i ++)
        {
            ArrayList<TestBean> list = new ArrayList<>();
            TestBean b = new TestBean();
            b.setContent(values[i].getValue());
            b.setSelect(true);
            if (values[i].toString().equals(orderField))
            {
                b.setCustomType(orderType);
            }
            else
            {
                b.setCustomType("");
            }
            b.setType(values[i].toString());
            list.add(b);
            TestBean bean = new TestBean();
            bean.setCustomData(list);
            typeList.add(bean);
        }
        // Appends one cell per ranked entry to every column, keeping cell n aligned with row n of
        // the vertical list.
        for (BigDataBoardRateOfChargeRankBean.ListDataBean e : chargeRateRankList)
        {
            for (int i = 0 ;  i < typeList.size() ; i ++) {
                List<TestBean> list = (List<TestBean>) typeList.get(i).getCustomData();
                TestBean b = new TestBean();
                // The column position picks the metric: 0 receivable, 1 actual income, 2 charge
                // rate. This matches the enum's declaration order, and any column past the third
                // gets cells with no content.
                if (i == 0)//应收收入
                {
                    b.setContent(moneyFormat.format(e.getReceivableAmount()));
                }
                else if (i == 1)//实收收入
                {
                    b.setContent(moneyFormat.format(e.getActualIncomeAmount()));
                }
                else if (i == 2)//收费率
                {
                    // Charge rate gets one decimal and a percent sign, so 87.25 shows as "87.3%".
                    b.setContent(String.format("%.1f%%" , e.getChargeRate()));
                }
                list.add(b);
            }
        }
        horizontalListAdapter.setNewData(typeList);
    }

    /**
     * 设置当前页面是否为空数据项目
     */
    public final void setEmptyVisible(boolean isEmpty)
    {
        // Called only from the index response, so the ranking area follows the index result, not
        // the rank result.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }


    /**
     * 配置进度条
     */
    public final void bindChargeIndex(BigDataBoardRateOfChargeIndexBean.DataBean data)
    {
        // Restyles the gauge on every index response. Max progress is 100, so yearChargeRate is
        // read as a percentage: 76.4 fills 76.4% of the arc and labels it "76.4%".
        progressBar.setArcBgColor(getResources().getColor(R.color.common_color_E6E6E6));
        progressBar.setProgressColor(getResources().getColor(R.color.common_color_ED));
        progressBar.setFirstTextColor(getResources().getColor(R.color.common_color_ED));
        progressBar.setSecondTextColor(getResources().getColor(R.color.common_color_99));
        progressBar.setFirstTextSize(Utildp.dip2px(getContext() , 23.0f));
        progressBar.setSecondTextSize(Utildp.dip2px(getContext() , 14.0f));
        progressBar.setMaxProgress(100);
        progressBar.setAnimatorDuration(1000L);
        progressBar.setStrokeWidth(13);
        progressBar.setFirstTextBlodSize(1.1f);
        progressBar.setFirstTextStyle(Paint.Style.FILL_AND_STROKE);
        progressBar.setProgress((float) data.getYearChargeRate());
        progressBar.setFirstText(String.format("%.1f" , data.getYearChargeRate()) + "%");
        progressBar.setSecondText("");
    }

    /**
     * 分页按钮显示
     * @param visible   true显示/false隐藏
     */
    public final void setPageButtonsVisible(boolean visible)
    {
        // The previous, page and next controls always change visibility together, as a single
        // unit.
        previousPageText.setVisibility(visible ? View.VISIBLE : View.GONE);
        pageText.setVisibility(visible ? View.VISIBLE : View.GONE);
        nextPageText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(ApiException e) {
        // Failed requests count down too, so the loading counter can still finish. A failed
        // check-area call never starts its rank request, so every remaining slot is released.
        while (detailActivity.getCountDownLatch().getCount() > 0) {
            detailActivity.setCountDownLatchDown();
        }
        showToast(e.errorInfo.error);
    }
}
