/*
 * Shows a charge board: three pre-income totals at the top and a paged, sortable ranking table
 * below, filled by presenter requests whose results come back through the view callbacks. initData
 * picks the requests from the host activity's selected company type. GROUP asks checkArea first
 * and lets its answer choose area or community ranking. REGION and BRANCH fix the ranking type,
 * and COMMUNITY always asks for the admin ranking. Each rank response updates the pager and
 * pageIndex, then bindListData turns the rows into a vertical name list and horizontal amount
 * columns. Every request is matched by one countdown on the host activity's latch, whose count is
 * set before the requests go out.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardIncomeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardReceiveChargeBottomBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.adapter.BottomHorizontalListAdapter;
import com.meltavel.sc.homecomponent.adapter.BottomVerticalListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataReceiveChargeModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataReceiveChargePresenterIml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc:收费看板
 */
public class BigDataReceiveChargeFragment extends MvpBaseFragment<BigDataReceiveChargePresenterIml, BigDataReceiveChargeModelIml> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeContract.BigDataReceiveChargeView {

    public TextView titleView;
    public TextView totalMoneyView;
    public TextView beforeChargeView;
    public TextView nowChargeView;
    public TextView rankGroupNameView;
    public TextView areaRankView;
    public TextView communityRankView;
    public TextView rankPreviousView;
    public TextView rankPageView;
    public TextView rankNextView;
    public View contentView;
    public View emptyView;
    public RecyclerView communityListView;
    public RecyclerView communityMoneyTypeView;

    /**
     * Host activity, cast in initUI. It supplies the selected company type, area id, title and the
     * latch that tracks pending requests.
     */
    public BigDataDetailActivity detailActivity;
    public SwipeRefreshLayout refreshLayout;

    /**
     * verticalAdapter shows a header and rank-plus-name rows. horizontalAdapter shows one amount
     * column per charge type. Both are filled only by bindListData or cleared to null.
     */
    public BottomVerticalListAdapter verticalAdapter;
    public BottomHorizontalListAdapter horizontalAdapter;

    /**
     * Sort direction sent as pageOrderType. Only "DESC" and "ASC" are ever assigned, and onRefresh
     * restores this same default.
     */
    public String orderType = "DESC";
    /**
     * Enum constant name sent as pageOrderField. bindListData compares it with each column's type
     * to mark the sorted header.
     */
    public String orderField = BeanEnum.ReceiveChargeType.sumPreIncome.toString();
    public int pageIndex = 0; //底部点击页码  默认从第一页开始
    /**
     * COMMUNITY never sets it, because loadRankList sends COMMUNITY to the admin ranking whatever
     * its value.
     */
    public int rankType; //0 区域Rank  1 社区Rank

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_receive_charge;
    }

    /**
     * Runs on first load and again on every pull-to-refresh. It reads detailActivity and the
     * views, so initUI must have run first.
     */
    @Override
    public void initData() {
        TextUtils.filtNull(titleView,detailActivity.getTitleName());
        // GROUP expects three responses (income index, checkArea, and the rank list that checkArea
        // then starts); other types expect two (income index and rank list). Every response
        // handler calls setCountDownLatchDown once and an error releases what is left, so these
        // counts must change if a request is added or removed.
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) {
            detailActivity.setCountDownLathcLoading(3);
        }else {
            detailActivity.setCountDownLathcLoading(2);
        }
        // The income-index request goes out for every company type and fills one latch slot.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("companyType", detailActivity.getSelectCompanyType());
        requestParams.put("companyId", detailActivity.getSelectAreaId());
        mPresenter.getDataBoardIncomeIndex(requestParams);

        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(detailActivity.getSelectCompanyType())) { //品牌公司统计 获取checkArea接口
            rankGroupNameView.setText("各组织机构预收统计");
            // No rank list is requested here. showGetDataBoardCheckArea sets rankType from the
            // answer and then starts it.
            mPresenter.getDataBoardCheckArea();
        }else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(detailActivity.getSelectCompanyType())) { //区域
            areaRankView.setVisibility(View.VISIBLE);
            communityRankView.setVisibility(View.VISIBLE);
            rankGroupNameView.setText("各组织机构预收统计");

            rankType = 0;    //点击区域 rankType 为0  根据rankType获取区域Rank 还是 获取社区Rank

            // color_34 marks the selected toggle and color_33 the other one, the same pairing used
            // in onClick and showGetDataBoardCheckArea.
            areaRankView.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankView.setTextColor(getResources().getColor(R.color.common_color_33));

            loadRankList();
        }else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(detailActivity.getSelectCompanyType())) {  //区域公司统计
            // At BRANCH level the toggles are hidden and community ranking is fixed.
            areaRankView.setVisibility(View.GONE);
            communityRankView.setVisibility(View.GONE);
            rankGroupNameView.setText("各组织机构预收统计");

            rankType = 1;
            areaRankView.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankView.setTextColor(getResources().getColor(R.color.common_color_34));

            loadRankList();
        }else if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(detailActivity.getSelectCompanyType())) { //社区统计
            areaRankView.setVisibility(View.GONE);
            communityRankView.setVisibility(View.GONE);
            rankGroupNameView.setText("各管家负责区域预收统计");

            loadRankList();
        }
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the fragment is hosted by any other activity. Every request
        // and click path depends on this reference.
        detailActivity = (BigDataDetailActivity) getActivity();
        titleView = (TextView) view.findViewById(R.id.tv_title_name);
        totalMoneyView = (TextView) view.findViewById(R.id.tv_total_money);
        beforeChargeView = (TextView) view.findViewById(R.id.tv_before_charge);
        nowChargeView = (TextView) view.findViewById(R.id.tv_now_charge);
        rankGroupNameView = (TextView) view.findViewById(R.id.tv_rank_group_name);
        areaRankView = (TextView) view.findViewById(R.id.tv_area_rank);
        communityRankView = (TextView) view.findViewById(R.id.tv_community_rank);
        rankPreviousView = (TextView) view.findViewById(R.id.tv_rank_previous);
        rankPageView = (TextView) view.findViewById(R.id.tv_rank_page);
        rankNextView = (TextView) view.findViewById(R.id.tv_rank_next);
        contentView = view.findViewById(R.id.ll_content_view);
        emptyView = view.findViewById(R.id.cl_empty);
        communityListView = (RecyclerView) view.findViewById(R.id.rv_community_list);
        communityMoneyTypeView = (RecyclerView) view.findViewById(R.id.rv_community_money_type);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        // Pull-to-refresh is routed to onRefresh, which reruns initData.
        refreshLayout.setOnRefreshListener(this);

        areaRankView.setOnClickListener(this);
        communityRankView.setOnClickListener(this);
        rankPreviousView.setOnClickListener(this);
        rankNextView.setOnClickListener(this);

        // Needs the two RecyclerViews found above.
        initAdapters();
    }

    /**
     * 初始化布局适配器
     */
    public final void initAdapters(){
        //初始化纵向列表
        communityListView.setLayoutManager(new LinearLayoutManager(getContext()));
        verticalAdapter = new BottomVerticalListAdapter();
        communityListView.setAdapter(verticalAdapter);
        verticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) { // 第一行为标题，点击时不做任何处理
                    return ;
                }
                TestBean bean = (TestBean) adapter.getData().get(position);
                // COMMUNITY rows are employees, so clicking one opens no further board.
                if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(getDetailActivity().getSelectCompanyType()))
                    return;
                // Opens a new board for the clicked organisation, passing on the same url and
                // title. The name drops the rank prefix that bindListData added: "23 North" splits
                // into two parts and gives "North".
                Intent intent = new Intent(getActivity(), BigDataDetailActivity.class);
                intent.putExtra("url",getDetailActivity().getIntent().getStringExtra("url"));
                intent.putExtra("chooseAreaId",bean.getId());
                intent.putExtra("chooseCompanyType",bean.getType());
                int nameSize = bean.getContent().split(" ").length;
                String name = bean.getContent();
                intent.putExtra("chooseCompanyName",nameSize>1?name.split(" ")[1]:name);
                intent.putExtra("titleName",getDetailActivity().getTitleName());
                startActivity(intent);
            }
        });
        //初始化横向列表
        communityMoneyTypeView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter = new BottomHorizontalListAdapter();
        communityMoneyTypeView.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean) adapter.getData().get(position);
                // One request follows, so the latch is set to 1. The direction then flips: DESC
                // becomes ASC, and any other value, including the empty customType of unsorted
                // headers, gives DESC. The sort field becomes the clicked item's type.
                getDetailActivity().setCountDownLathcLoading(1);
                //设置底部排序类型
                orderType = "DESC".equals(bean.getCustomType())?"ASC":"DESC";
                //设置底部排序字段
                orderField = bean.getType();
                pageIndex = 0;  //点击排序按钮 底部默认从第一页开始
                loadRankList();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Clicking the toggle that is already selected returns before any request or latch reset.
        // Switching starts the new ranking at page 0.
        if (v.getId() == R.id.tv_area_rank) { //区域Rank
            if (rankType == 0)
                return;
            areaRankView.setTextColor(getResources().getColor(R.color.common_color_34));
            communityRankView.setTextColor(getResources().getColor(R.color.common_color_33));

            rankType = 0;
            pageIndex = 0;
            getDetailActivity().setCountDownLathcLoading(1);
            loadRankList();

        } else if (v.getId() == R.id.tv_community_rank) { //社区Rank
            if (rankType == 1)
                return;
            areaRankView.setTextColor(getResources().getColor(R.color.common_color_33));
            communityRankView.setTextColor(getResources().getColor(R.color.common_color_34));

            rankType = 1;
            pageIndex = 0;
            getDetailActivity().setCountDownLathcLoading(1);
            loadRankList();

        } else if (v.getId() == R.id.tv_rank_previous) { //上一页
            if(pageIndex == 0){//如果已是第一页不继续执行请求
                return;
            }
            pageIndex--;
            // Each page change sends one request, so the latch is set to 1 first.
            getDetailActivity().setCountDownLathcLoading(1);
            loadRankList();

        } else if (v.getId() == R.id.tv_rank_next) { //下一页
            // The last-page check reads the pager label the rank handlers write as current/total.
            // "3/3" stops here, while "2/3" goes on with pageIndex+1. The label is only written
            // when there is more than one page, which is also when this button is shown.
            String page = rankPageView.getText().toString();
            String[] pa = page.split("/");
            if(pa[0].equals(pa[1])){//如果已是最后一页不继续执行请求
                return;
            }
            pageIndex++;
            getDetailActivity().setCountDownLathcLoading(1);
            loadRankList();

        }
    }

    @Override
    public void showError(ApiException e) {
        // A failed request still counts down, like a successful one. A failed checkArea never
        // starts its rank list, so every remaining slot is released.
        while (getDetailActivity().getCountDownLatch().getCount() > 0) {
            getDetailActivity().setCountDownLatchDown();
        }
        showToast(e.errorInfo.error);
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed at once rather than after the responses arrive.
        refreshLayout.setRefreshing(false);
        // Paging and sorting return to the field defaults before initData rebuilds the requests.
        // initData resets rankType for REGION and BRANCH, and for GROUP the checkArea answer does.
        pageIndex = 0;
        orderType = "DESC";
        orderField = BeanEnum.ReceiveChargeType.sumPreIncome.toString();
        //刷新时获取页面大数据
        initData();
    }

    @Override
    public void showGetDataBoardCheckArea(BaseCommonBooleanBean bean) {
        // Counts down the checkArea slot whatever the outcome.
        getDetailActivity().setCountDownLatchDown();
        if (bean.isSuccess()) {
            // isData true hides the toggles and ranks communities (rankType 1). False shows both
            // toggles and ranks areas (0).
            areaRankView.setVisibility(bean.isData()?View.GONE:View.VISIBLE);
            communityRankView.setVisibility(bean.isData()?View.GONE:View.VISIBLE);

            rankType = bean.isData()?1:0;
            if (rankType == 0) { //区域Rank
                areaRankView.setTextColor(getResources().getColor(R.color.common_color_34));
                communityRankView.setTextColor(getResources().getColor(R.color.common_color_33));
            } else { // 1 为社区Rank
                areaRankView.setTextColor(getResources().getColor(R.color.common_color_33));
                communityRankView.setTextColor(getResources().getColor(R.color.common_color_34));
            }
            // This request fills the third slot that initData reserved for GROUP.
            loadRankList();
        }else {
            // A failed check never loads the rank list, so this second countdown releases that
            // list's slot.
            getDetailActivity().setCountDownLatchDown();
            showToast(bean.getErrorMsg());

        }
    }

    @Override
    public void showGetDataBoardIncomeIndex(BigDataBoardIncomeIndexBean bean) {
        // Counting down first keeps the latch balanced on both success and failure.
        getDetailActivity().setCountDownLatchDown();
        if (bean.isSuccess()) {
            // A null payload swaps the whole content, rank table included, for the empty view.
            setEmptyVisible(bean.getData() == null);
            if (bean.getData() != null) {
                // String concatenation turns each amount into display text.
                totalMoneyView.setText("" + bean.getData().getPreIncomeSumAmount()); //预收总额（元）
                beforeChargeView.setText("" + bean.getData().getLastYearPreIncomeAmount());  //以前年度预收(日期)
                nowChargeView.setText("" + bean.getData().getCurrentYearPreIncomeAmount());    //当年预收（日期）
            }
        }else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 数据看板 - 【收费看板】- 区域Rank
     * @param bean
     */
    @Override
    public void showGetDataBoardIncomeRegoinBranchRank(BigDataBoardReceiveChargeBottomBean bean) {
        // Counts the rank slot before anything else, so the latch is released whether the call
        // succeeded or not.
        getDetailActivity().setCountDownLatchDown();
        if (bean.isSuccess()) {
            // The pager is hidden when there is one page or none. In that case its label keeps
            // whatever it last showed.
            setPagerVisible(bean.getTotalPage() > 1);

            if(bean.getTotalPage() > 1){//多于一页

                // The server's pageIndex is zero-based. curPage is that value plus one, capped at
                // totalPage: for pageIndex 4 and totalPage 3, curPage is 3, the label reads "3/3"
                // and Next gets gray_99.
                int curPage = 0;
                if((bean.getPageIndex()+1)>bean.getTotalPage()){
                    curPage = bean.getTotalPage();
                }else{
                    curPage = bean.getPageIndex()+1;
                }
                rankPageView.setText(curPage+"/"+bean.getTotalPage());
                // The end that can't be moved past gets gray_99, and the other end gets gray_33.
                if(curPage==1){
                    rankPreviousView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }else{
                    rankPreviousView.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if(curPage==bean.getTotalPage()){
                    rankNextView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }else{
                    rankNextView.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }

            }
            // pageIndex follows the server's value, capped at the last page: pageIndex 4 with 3
            // pages becomes 2. It must be set before bindListData, which derives rank numbers from
            // it.
            pageIndex = bean.getPageIndex()>(bean.getTotalPage()-1)?(bean.getTotalPage()-1):bean.getPageIndex();
            // An empty page clears both lists but leaves the pager as set above.
            if (ArrayUtil.isEmpty(bean.getListData())) {
                verticalAdapter.setNewData(null);
                horizontalAdapter.setNewData(null);
                return ;
            }
            bindListData(bean.getListData());
        }else {
            showToast(bean.getErrorMsg());
        }

    }

    /**
     * 数据看板 - 【收费看板】- 社区Rank
     * @param bean
     */
    @Override
    public void showGetDataBoardIncomeCommunityRank(BigDataBoardReceiveChargeBottomBean bean) {
        // Same paging and binding as the region/branch handler. It answers the request made when
        // rankType is 1.
        getDetailActivity().setCountDownLatchDown();
        if (bean.isSuccess()) {
            setPagerVisible(bean.getTotalPage() > 1);

            if(bean.getTotalPage() > 1){//多于一页

                int curPage = 0;
                if((bean.getPageIndex()+1)>bean.getTotalPage()){
                    curPage = bean.getTotalPage();
                }else{
                    curPage = bean.getPageIndex()+1;
                }
                rankPageView.setText(curPage+"/"+bean.getTotalPage());
                if(curPage==1){
                    rankPreviousView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }else{
                    rankPreviousView.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if(curPage==bean.getTotalPage()){
                    rankNextView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }else{
                    rankNextView.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }

            }
            pageIndex = bean.getPageIndex()>(bean.getTotalPage()-1)?(bean.getTotalPage()-1):bean.getPageIndex();
            if (ArrayUtil.isEmpty(bean.getListData())) {
                verticalAdapter.setNewData(null);
                horizontalAdapter.setNewData(null);
                return ;
            }
            bindListData(bean.getListData());
        }else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 数据看板 - 【收费看板】- 各管家负责区域预收统计（社区类型）
     * @param bean
     */
    @Override
    public void showGetDataBoardIncomeAdminRank(BigDataBoardReceiveChargeBottomBean bean) {
        // Answers the COMMUNITY request. Its rows carry admin names, which bindListData picks when
        // the selected type is COMMUNITY.
        getDetailActivity().setCountDownLatchDown();
        if (bean.isSuccess()) {
            setPagerVisible(bean.getTotalPage() > 1);

            if(bean.getTotalPage() > 1){//多于一页

                int curPage = 0;
                if((bean.getPageIndex()+1)>bean.getTotalPage()){
                    curPage = bean.getTotalPage();
                }else{
                    curPage = bean.getPageIndex()+1;
                }
                rankPageView.setText(curPage+"/"+bean.getTotalPage());
                if(curPage==1){
                    rankPreviousView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }else{
                    rankPreviousView.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }
                if(curPage==bean.getTotalPage()){
                    rankNextView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                }else{
                    rankNextView.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                }

            }
            pageIndex = bean.getPageIndex()>(bean.getTotalPage()-1)?(bean.getTotalPage()-1):bean.getPageIndex();
            if (ArrayUtil.isEmpty(bean.getListData())) {
                verticalAdapter.setNewData(null);
                horizontalAdapter.setNewData(null);
                return ;
            }
            bindListData(bean.getListData());
        }else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * Builds one rank request from the current paging and sort state and the activity's selection.
     * Every caller must have reserved a latch slot, because the matching handler counts one down.
     */
    public final void loadRankList(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyType", getDetailActivity().getSelectCompanyType());
        params.put("companyId", getDetailActivity().getSelectAreaId());
        params.put("pageIndex",pageIndex); //页码

        // The same page size of 10 is hard-coded in bindListData's rank numbers, so both must
        // change together.
        int pageSize = 10;
        params.put("pageSize",pageSize); //每页多少条
        params.put("pageOrderType",orderType); //排序类型  DESC降序 ASC 升序
        params.put("pageOrderField",orderField); //排序字段
        // Exactly one of three endpoints is called, and the matching show handler is what later
        // binds the result.
        if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(getDetailActivity().getSelectCompanyType())) { //获取管家区域RANK
            mPresenter.getDataBoardIncomeAdminRank(params);
        }else {
            if (rankType == 0) {  //调用区域RANK
                mPresenter.getDataBoardIncomeRegoinBranchRank(params);
            }else {  //调用社区RANK
                mPresenter.getDataBoardIncomeCommunityRank(params);
            }
        }
    }

    /**
     * 绑定数据到RCV列表
     */
    public final void bindListData(List<BigDataBoardReceiveChargeBottomBean.ListDataBean> listDataBeans) {
        // A null or empty list clears both adapters, the same as an empty page in the handlers.
        if (Lists.isEmpty(listDataBeans)) {
            verticalAdapter.setNewData(null);
            horizontalAdapter.setNewData(null);
            return ;
        }
        ArrayList<TestBean> verticalList = new ArrayList<>();
        //第一行 bean
        TestBean titleBean = new TestBean();
        boolean isCommunity = BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(getDetailActivity().getSelectCompanyType());
        if (isCommunity) {
            titleBean.setContent("员工");
            titleBean.setType("companyTypeName");
        }else {
            titleBean.setContent("组织机构");
            titleBean.setType("companyTypeName");
        }
        verticalList.add(titleBean);

        int index = 0;
        for (BigDataBoardReceiveChargeBottomBean.ListDataBean bean:listDataBeans) {
            index ++;
            TestBean item = new TestBean();
            //社区显示管家名称，否则显示区域名称
            if (isCommunity) {
                // The rank is pageIndex*10 plus the 1-based row position: the third row of
                // pageIndex 2 is ranked 23.
                item.setContent((pageIndex*10+index) + " " + bean.getAdminName()); //排名 + 管家名称
            }else {
                item.setContent((pageIndex*10+index) + " " + bean.getName()); //排名 + 区域名称
            }
            // Type and id become the company extras when this row opens a new board.
            item.setType(bean.getCompanyType());  //公司类型
            item.setId(bean.getCompanyId());      //公司id
            item.setSelect(true);
            item.setName(true);
            verticalList.add(item);
        }
        verticalAdapter.setNewData(verticalList);

        ArrayList<TestBean> horizontalList = new ArrayList<>();
        //第一行数据设成表头 bean
        BeanEnum.ReceiveChargeType[] receiveChargeTypes = BeanEnum.ReceiveChargeType.values();
        for (int i = 0; i < receiveChargeTypes.length; i++) {
            // 每列第一个为title, 需要特殊处理
            ArrayList<TestBean> healthyList = new ArrayList<>();

            TestBean titleBean1 = new TestBean();
            titleBean1.setContent(receiveChargeTypes[i].getValue());
            titleBean1.setSelect(true);
            // Only the column matching orderField carries the current direction. The others get an
            // empty customType, so clicking them sorts descending.
            if (receiveChargeTypes[i].toString().equals(orderField)) {
                titleBean1.setCustomType(orderType);
            }else
                titleBean1.setCustomType("");
            titleBean1.setType(receiveChargeTypes[i].toString());
            healthyList.add(titleBean1);

            TestBean titleBean3 = new TestBean();
            titleBean3.setCustomData(healthyList);
            horizontalList.add(titleBean3);
        }


        // Appends one cell per row to every column, so each column holds rows+1 cells that line up
        // with the vertical list. The amount is chosen by column index, so the first three
        // constants must be last-year, current-year and total, in that order. A column at index 3
        // or higher would get cells with no content.
        for (BigDataBoardReceiveChargeBottomBean.ListDataBean bean:listDataBeans) {
            //每列追加对应的金额数据
            for (int i = 0; i < horizontalList.size(); i++) {
                ArrayList<TestBean> healthyList = (ArrayList<TestBean>)horizontalList.get(i).getCustomData();
                TestBean healthyBean = new TestBean();
                if (i==0)
                    healthyBean.setContent(String.valueOf(bean.getLastYearPreIncomeAmount()));
                else if (i==1)
                    healthyBean.setContent(String.valueOf(bean.getCurrentYearPreIncomeAmount()));
                else if (i==2)
                    healthyBean.setContent(String.valueOf(bean.getPreIncomeSumAmount()));
                healthyList.add(healthyBean);
            }
        }
        horizontalAdapter.setNewData(horizontalList);

    }

    /**
     * Returns the field set in initUI, so it is null before initUI runs.
     */
    private BigDataDetailActivity getDetailActivity(){
        return detailActivity;
    }

    /**
     * Exactly one of the empty view and the content view is visible at a time.
     */
    public final void setEmptyVisible(boolean isEmpty){
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * The previous button, page label and next button are always shown or hidden together.
     */
    public final void setPagerVisible(boolean isVisible){
        rankPreviousView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rankPageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rankNextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }
}
