/*
 * Shows work orders split into five status tabs, either as order history or as orders the user
 * reported, chosen by the "isHistory" extra. initView runs init, which turns intent extras into
 * the filter fields and, in history mode only, sets up the search popup, and then initData, which
 * builds one WorkOrderHistoryFragment per tab. The filter fields are shared state: the popup
 * callbacks overwrite them, and loadHistoryCount turns them into request parameters for the
 * presenter. showGetTaskOrderListHistoryCount writes the returned counts into each tab's badge.
 * EventBus events from other screens pass selections into the popup or reload the current tab.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.STabLayout;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderHistoryFragment;
import com.meltavel.sc.workorder.dialog.WorkOrderSearchPopWindow;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderDispatchModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDispatchPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史工单、我提报的工单
 * isHistory 从什么模式进入页面  true = 历史工单  false=我提报的工单
 * startDate 日期范围开始
 * endDate 日期范围结束
 * areaId 区域ID
 * companyType 区域类型
 * orderType 工单分类
 * titleName 标题
 * userOpenId 用户ID
 */
@BindEventBus
@Route(path = "/workorder/WorkOrderReportActivity")
public class WorkOrderHistoryAndReportActivity extends MvpBaseActivity<WorkOrderDispatchPresenterImpl, WorkOrderDispatchModelImpl>
        implements View.OnClickListener, WorkorderContract.WorkOrderDispatchView,
        SwipeRefreshLayout.OnRefreshListener {
    public ViewPager viewPager;
    public STabLayout tabLayout;
    public FraToolBar toolBar;
    public ImageView rightIconView;
    public TextView titleTextView;

    /**
     * Static, so every instance of this activity shares one popup; onEvent hands selections from
     * other screens to it, and onDestroy sets it back to null.
     */
    public static WorkOrderSearchPopWindow workOrderSearchPopWindow;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Parallel arrays: tab i shows tabTitles[i] and its fragment gets tabTypes[i] as its "type"
     * argument, with the empty type for the all-orders tab. showGetTaskOrderListHistoryCount also
     * maps indexes 0 to 4 to specific counts, so reordering must keep all three in step.
     */
    public String[] tabTitles = {"全部工单", "待派单", "待处理", "处理中", "已办结"};
    public String[] tabTypes = {"", "CREATED", "SENT", "ACCEPTING", "ACCEPTED"};

    /**
     * Set from the "isHistory" extra, defaulting to true; it decides the toolbar, whether search
     * is offered, the fragments' "isHistory" argument and which user key loadHistoryCount sends.
     */
    public boolean historyMode;

    //查询条件
    public boolean publicArea = false;
    /**
     * An empty string means "no filter": loadHistoryCount leaves empty fields out of the request.
     * companyId and companyType stay null outside history mode, and the request then falls back to
     * the stored company.
     */
    public String searchContent = "";
    public String areaId = "";
    public String userOpenId = "";
    public String companyId;
    public String companyType;
    public String typeId = "";
    public String startTime = "";
    public String endTime = "";
    public String levelId = "";//等级id
    /**
     * True after the popup's confirm and false after its reset; only while true is the isPublic
     * parameter sent.
     */
    public boolean searchActive = false;

    public String positionId = "";
    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_history_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must run first, because initData reads historyMode, set in init, when it builds the
        // fragment arguments.
        init();
        initData();
    }

    /**
     * 根据传递的isHistory判断进入的是历史工单还是我提报的工单
     */
    public void init() {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.vpOrderReport);
        tabLayout = (STabLayout) findViewById(R.id.tlOrderRepot);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        historyMode = getIntent().getBooleanExtra("isHistory", true);
        // A missing extra becomes "", so no user parameter is sent.
        userOpenId = getIntent().getStringExtra("userOpenId") == null ? "" : getIntent().getStringExtra("userOpenId");
        //默认为历史工单
        if (historyMode) {
            // A time of day is appended so the range covers whole days: a startDate extra "D"
            // becomes "D 00:00:00" and an endDate "E" becomes "E 23:59:59". A missing extra gives
            // "", which leaves the time out of the request.
            startTime = getIntent().getStringExtra("startDate") == null ? "" : getIntent().getStringExtra("startDate") + " 00:00:00";
            endTime = getIntent().getStringExtra("endDate") == null ? "" : getIntent().getStringExtra("endDate") + " 23:59:59";
            companyId = getIntent().getStringExtra("areaId") == null ? "" : getIntent().getStringExtra("areaId");
            companyType = getIntent().getStringExtra("companyType") == null ? "" : getIntent().getStringExtra("companyType");
            String orderType = getIntent().getStringExtra("orderType") == null ? "" : getIntent().getStringExtra("orderType");
            if (!TextUtils.isEmpty(orderType)) {
                // Keeps only the last dash-separated part: "a-b-c" gives typeId "c", and a value
                // with no dash is used whole.
                String[] arrType = orderType.split("-");
                //当前ID等于数组最后一个值
                typeId = arrType[arrType.length - 1];
            }
            // Falls back to the default history title when no "titleName" extra is given.
            String titleName = getIntent().getStringExtra("titleName") == null ? "历史工单" : getIntent().getStringExtra("titleName");
            toolBar.setTitle(titleName);
            rightIconView = toolBar.getRightIconView();
            rightIconView.setVisibility(View.VISIBLE);
            titleTextView = toolBar.getTitleTextView();
            rightIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is normally built below during init, so this branch only rebuilds
                    // it with the same arguments when the shared field has been cleared, for
                    // example by onDestroy. It then binds the search callback again; otherwise the
                    // existing popup is simply shown.
                    if (workOrderSearchPopWindow == null) {
                        if (TextUtils.isEmpty(companyType)) {
                            workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderHistoryAndReportActivity.this,
                                    "TYPE_HISTORY");
                        } else {
                            workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderHistoryAndReportActivity.this,
                                    "TYPE_HISTORY", companyId, companyType, orderType);
                            workOrderSearchPopWindow.setStartTime(getIntent().getStringExtra("startDate"));
                            workOrderSearchPopWindow.setEndTime(getIntent().getStringExtra("endDate"));
                            workOrderSearchPopWindow.setTypeId(typeId);
                        }
                        workOrderSearchPopWindow.showPopupWindow(rightIconView);
                        bindSearchCallBack(workOrderSearchPopWindow);
                    } else {
                        workOrderSearchPopWindow.showPopupWindow(rightIconView);
                    }
                }
            });
            // Built up front so the popup exists before the first tap and onEvent can forward
            // selections to it. With a companyType extra it is seeded with the intent's company,
            // order type, raw date extras (without the appended times) and parsed typeId.
            if (TextUtils.isEmpty(companyType)) {
                workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderHistoryAndReportActivity.this,
                        "TYPE_HISTORY");
            } else {
                workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderHistoryAndReportActivity.this,
                        "TYPE_HISTORY", companyId, companyType, orderType);
                workOrderSearchPopWindow.setStartTime(getIntent().getStringExtra("startDate"));
                workOrderSearchPopWindow.setEndTime(getIntent().getStringExtra("endDate"));
                workOrderSearchPopWindow.setTypeId(typeId);
            }
            bindSearchCallBack(workOrderSearchPopWindow);
        } else {
            // Report mode hides the search icon, so the filters keep their intent-derived values
            // and only the tabs' status types vary.
            toolBar.setTitle("我提报的工单");
            rightIconView = toolBar.getRightIconView();
            rightIconView.setVisibility(View.GONE);
        }
    }

    public void initData() {
        // Cleared so that calling initData again replaces the list instead of appending a second
        // set of five fragments.
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            // This is the tag FragmentPagerAdapter gives the fragments it adds, by default
            // "android:switcher:" + pager id + ":" + position. After the activity is recreated,
            // the fragment manager restores those fragments, and reusing them keeps the list
            // pointing at the fragments actually shown. Restored fragments keep the arguments they
            // were first given.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (fragment == null) {
                fragment = new WorkOrderHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", tabTypes[i]);
                bundle.putBoolean("isHistory", historyMode);
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets a custom view holding the title and the tvRedCircle badge that
        // showGetTaskOrderListHistoryCount fills in later.
        for (int i = 0; i < tabTitles.length; i++) {
            STabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                View view = LayoutInflater.from(this).inflate(R.layout.workorder_tab_red_number_item, null);
                TextView tabTitle = (TextView) view.findViewById(R.id.tvTabTitle);
                tabTitle.setText(tabTitles[i]);
                tab.setCustomView(view);
            }
        }
    }

    @Override
    public void showError(ApiException exception) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared popup, which was built with this activity as its context, once the
        // screen is destroyed.
        workOrderSearchPopWindow = null;
    }

    /**
     * 接收从其他页面发过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        // Dispatches on the event type string; each branch casts getData to the type that branch
        // expects (area bean, handler bean or address map), so senders must post matching data.
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean areaBean = (BaseTempBean) action.getData();
            if (areaBean != null && workOrderSearchPopWindow != null) {
                workOrderSearchPopWindow.setScope(areaBean);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosehandler")) {
            DispatchUserBean userBean = (DispatchUserBean) action.getData();
            if (workOrderSearchPopWindow != null) {
                workOrderSearchPopWindow.setDispatchUser(userBean);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "search_address")) {
            Map<String, String> map = (Map<String, String>) action.getData();
            if (workOrderSearchPopWindow != null) {
                workOrderSearchPopWindow.setPositionName(map);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "task_order_list")) {
            //刷新当前页签的工单列表
            WorkOrderHistoryFragment workOrderHistoryFragment = (WorkOrderHistoryFragment) fragments.get(viewPager.getCurrentItem());
            // The pager position indexes the same list the adapter serves, so this reloads exactly
            // the visible tab.
            workOrderHistoryFragment.initLazyLoadData();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and each time the screen comes back, so the badges reflect changes
        // made on other screens.
        loadHistoryCount();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp orderListBeanRsp) {

    }

    @Override
    public void shoGetBusinessWorkCount(BusinessWorkCountRsp businessWorkCountRsp) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp businessLevelRsp) {

    }

    @Override
    public void showGetTaskOrderListHistory(OrderListBeanRsp orderListBeanRsp) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp businessLevelRsp) {

    }

    @Override
    public void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp orderHistoryCountRsp) {
        for (int i =0; i < tabTitles.length; i++) {
            STabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                // A tab without a custom view ends the whole update, so the badges of later tabs
                // are left as they were.
                if (null == view) {
                    return;
                }
                TextView redCircle = (TextView) view.findViewById(R.id.tvRedCircle);
                if (i == 0) {
                    // Zero hides the badge, and counts above 99 are capped in the text: 150 shows
                    // "99+", 7 shows "7", 0 is hidden. The same rule repeats for each status count
                    // below.
                    redCircle.setVisibility(orderHistoryCountRsp.getData().getAllCount() != 0 ? View.VISIBLE : View.GONE);
                    redCircle.setText(orderHistoryCountRsp.getData().getAllCount() > 99 ? "99+" : "" + orderHistoryCountRsp.getData().getAllCount());
                } else if (i == 1) {
                    redCircle.setVisibility(orderHistoryCountRsp.getData().getCreatedCount() != 0 ? View.VISIBLE : View.GONE);
                    redCircle.setText(orderHistoryCountRsp.getData().getCreatedCount() > 99 ? "99+" : "" + orderHistoryCountRsp.getData().getCreatedCount());
                } else if (i == 2) {
                    redCircle.setVisibility(orderHistoryCountRsp.getData().getSentCount() != 0 ? View.VISIBLE : View.GONE);
                    redCircle.setText(orderHistoryCountRsp.getData().getSentCount() > 99 ? "99+" : "" + orderHistoryCountRsp.getData().getSentCount());
                } else if (i == 3) {
                    redCircle.setVisibility(orderHistoryCountRsp.getData().getAcceptingCount() != 0 ? View.VISIBLE : View.GONE);
                    redCircle.setText(orderHistoryCountRsp.getData().getAcceptingCount() > 99 ? "99+" : "" + orderHistoryCountRsp.getData().getAcceptingCount());
                } else if (i == 4) {
                    redCircle.setVisibility(orderHistoryCountRsp.getData().getAcceptedCount() != 0 ? View.VISIBLE : View.GONE);
                    redCircle.setText(orderHistoryCountRsp.getData().getAcceptedCount() > 99 ? "99+" : "" + orderHistoryCountRsp.getData().getAcceptedCount());
                } else {
                    // With five tabs this branch is never reached; it hides the badge for any
                    // index outside the five mapped counts.
                    redCircle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * fragment 列表适配器
     */
    public class FragmentListPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the activity's own list, so getCount follows that list's size.
         */
        public List<Fragment> fragments;

        public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Public accessors for the filter state; loadHistoryCount reads the filters only through them.
     */
    public boolean isPublicArea() {
        return publicArea;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public boolean isSearch() {
        return searchActive;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void bindSearchCallBack(WorkOrderSearchPopWindow orderSearchPopWindow) {
        // confirm and reset copy the same nine fields from the popup's search bean and differ only
        // in searchActive. Each then tells only the visible tab's fragment to rebuild its search
        // map and reloads the counts, which refreshes every tab's badge.
        orderSearchPopWindow.setCallBack(new WorkOrderSearchPopWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch searchBean) {
                //只刷新当前页签的页面
                WorkOrderHistoryFragment fragment = (WorkOrderHistoryFragment) fragments.get(viewPager.getCurrentItem());

                searchContent = searchBean.getSearchContent();
                publicArea = searchBean.isPublicArea();
                areaId = searchBean.getAreaId();
                userOpenId = searchBean.getManagerOpenId();
                typeId = searchBean.getTypeId();
                startTime = searchBean.getStartTime();
                endTime = searchBean.getEndTime();

                levelId = searchBean.getLevelId();
                positionId =searchBean.getPositionId();

                // Marks an active search, which makes loadHistoryCount send isPublic.
                searchActive = true;
                fragment.setSearchHashMap();
                loadHistoryCount();
            }


            @Override
            public void reset(OrderCommonSearch searchBean) {
                //只刷新当前页签的页面
                WorkOrderHistoryFragment fragment = (WorkOrderHistoryFragment) fragments.get(viewPager.getCurrentItem());

                searchContent = searchBean.getSearchContent();
                publicArea = searchBean.isPublicArea();
                areaId = searchBean.getAreaId();
                userOpenId = searchBean.getManagerOpenId();
                typeId = searchBean.getTypeId();
                startTime = searchBean.getStartTime();
                endTime = searchBean.getEndTime();

                levelId = searchBean.getLevelId();
                positionId =searchBean.getPositionId();

                // Whatever values reset returns become the new filters, but isPublic is no longer
                // sent.
                searchActive = false;
                fragment.setSearchHashMap();
                loadHistoryCount();
            }
        });
    }

    /**
     * Builds the count request from the current filters: mode-specific user keys first, then each
     * non-empty filter, then company values that are always present, and finally the optional
     * addType flag. The result arrives in showGetTaskOrderListHistoryCount.
     */
    public final void loadHistoryCount() {
        Map<String, Object> params = new HashMap<>();
        // Report mode always sends isPatrolTask and uses the user as the creator key; history mode
        // sends the same user as userOpenId.
        if (!historyMode) {
            params.put("isPatrolTask", "yes");
            if (!TextUtils.isEmpty(getUserOpenId())) {
                params.put("createUserOpenId", getUserOpenId());
            }
        } else {
            if (!TextUtils.isEmpty(getUserOpenId())) {
                params.put("userOpenId", getUserOpenId());
            }
        }
        if (!TextUtils.isEmpty(getSearchContent())) {
            params.put("searchContent", getSearchContent());
        }
        // isPublic is sent as "YES" or "NO" only after a confirmed search; otherwise it is left
        // out.
        if (isSearch()) {
            if (isPublicArea()) {
                params.put("isPublic", "YES");
            } else {
                params.put("isPublic", "NO");
            }
        }
        if (!TextUtils.isEmpty(getAreaId())) {
            params.put("areaId", getAreaId());
        }

        if (!TextUtils.isEmpty(getTypeId())) {
            params.put("typeId", getTypeId());
        }
        if (!TextUtils.isEmpty(getStartTime())) {
            params.put("startTime", getStartTime());
        }
        if (!TextUtils.isEmpty(getEndTime())) {
            params.put("endTime", getEndTime());
        }
        if (!TextUtils.isEmpty(getLevelId())) {
            params.put("levelId", getLevelId());
        }

        if (!TextUtils.isEmpty(getPositionId())) {
            params.put("positionId", getPositionId());
        }

        // An empty companyId or companyType falls back to the values stored in
        // SharedPreferenceHelper; the company id is concatenated with "" to send it as a string.
        params.put("companyId", TextUtils.isEmpty(getCompanyId()) ? (SharedPreferenceHelper.getCompanyid() + "") : getCompanyId());
        params.put("companyType", TextUtils.isEmpty(getCompanyType()) ? SharedPreferenceHelper.getCompanyType() : getCompanyType());

        // The "addType" extra's value is used as a parameter name with the value "1", so a caller
        // can add one extra flag to the request.
        String addType = getIntent().getStringExtra("addType");
        if (!TextUtils.isEmpty(addType)) {
            params.put(addType, "1");
        }

        mPresenter.getTaskOrderListHistoryCount(params);
    }
}
