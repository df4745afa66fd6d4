/*
 * Shows a task list as two pages of one fragment type in a ViewPager with a custom-styled
 * TabLayout, plus a search popup reached from the toolbar's right icon. initView runs init
 * (toolbar, popup), then initData (fragments, adapter, tab headers, page listener), then
 * getIntentParms (start page), and each step needs views set up by the one before it. The popup's
 * confirm and reset callbacks pass the chosen filter only to the fragment on the page being shown.
 * EventBus CommonAction events carry area, handler and address picks into the popup. The popup
 * sits in a static field, so every instance of this activity shares it.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderTaskFragement;
import com.meltavel.sc.workorder.dialog.WorkOrderSearchPopWindow;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderDispatchModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDispatchPresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务列表
 */
@Route(path = "/workorder/WorkOrderTaskActivity")
@BindEventBus
public class WorkOrderTaskActivity extends MvpBaseActivity<WorkOrderDispatchPresenterImpl, WorkOrderDispatchModelImpl> implements View.OnClickListener, WorkorderContract.WorkOrderDispatchView, SwipeRefreshLayout.OnRefreshListener {
    public FraToolBar toolBar;
    public TextView titleTextView;
    public ImageView rightIconView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Only used as the loop variable inside setupTabHeaders; it keeps the last tab handled there.
     */
    public TabLayout.Tab currentTab;
    /**
     * shoGetBusinessWorkCount reads badges from this list by fixed index 0 to 3.
     */
    public List<TextView> countViews = new ArrayList<>();
    /**
     * titles, fragments and tabHeaderLayouts line up by page index: entry i of each belongs to
     * page i.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<RelativeLayout> tabHeaderLayouts = new ArrayList<>();
    /**
     * Static, so it outlives a single activity instance. It is created in init, created again by
     * the icon click or onEvent if it is null, and set to null in onDestroy.
     */
    public static WorkOrderSearchPopWindow workOrderSearchPopWindow;

    /**
     * Keeps the list reference it is given. In initData that reference is the activity's own
     * fragments field, so the pager and the search callbacks read the same list.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // position must be below fragments.size(), which getCount reports to the pager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_task;
    }

    /**
     * Must run before initData, which reads viewPager.getId() and tabLayout from the views found
     * here.
     */
    public void init() {
        toolBar = this.findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("任务列表");
        titleTextView = toolBar.getTitleTextView();

        rightIconView = toolBar.getRightIconView();
        rightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static popup can be null here after onDestroy of any instance. In that case
                // it is rebuilt and its callback bound before use; otherwise the existing one is
                // shown again.
                if (workOrderSearchPopWindow == null) {
                    workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderTaskActivity.this, "TYPE_TASK");
                    workOrderSearchPopWindow.showPopupWindow(getRightIconView(WorkOrderTaskActivity.this));
                    bindSearchCallBack(workOrderSearchPopWindow);
                } else {
                    workOrderSearchPopWindow.showPopupWindow(getRightIconView(WorkOrderTaskActivity.this));
                }
            }
        });
        viewPager = findViewById(R.id.vpOrderTask);
        tabLayout = findViewById(R.id.tlOrderTask);

        // Built eagerly so onEvent and the first icon click already have a popup with a bound
        // callback.
        workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderTaskActivity.this, "TYPE_TASK");
        bindSearchCallBack(workOrderSearchPopWindow);
    }

    /**
     * The lists are cleared first so a repeated call builds two pages, not four.
     */
    public void initData() {
        titles.clear();
        fragments.clear();
        titles.add("待处理");
        titles.add("已处理");

        for (int i = 0; i < titles.size(); i++) {
            // After recreation the pager reattaches the restored page under this tag instead of
            // asking getItem, so that instance is kept in the list.
            WorkOrderTaskFragement WorkOrderCommonFragment = (WorkOrderTaskFragement) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (WorkOrderCommonFragment == null) {
                WorkOrderCommonFragment = new WorkOrderTaskFragement();
            }
            // Gives each fragment its page index (0 or 1), whether it was restored or new.
            WorkOrderCommonFragment.setSelectPosition(i);
            fragments.add(WorkOrderCommonFragment);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Must come before setupTabHeaders, because the tabs it fills in are created here from the
        // adapter's page count.
        tabLayout.setupWithViewPager(viewPager);
        setupTabHeaders(titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 1 are styled. The first tab uses the "first" drawables and the
                // second the "third" ones, with selected and unselected swapped.
                if (i == 0) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);

                } else if (i == 1) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // This order matters: initData needs the views from init, and getIntentParms needs the
        // adapter and the page listener from initData.
        init();
        initData();
        getIntentParms();
    }

    /**
     * These static getters return fields of the given instance. The search callback uses them to
     * find the page being shown and its fragment.
     */
    public static ImageView getRightIconView(WorkOrderTaskActivity activity) {
        return activity.rightIconView;
    }

    public static ViewPager getViewPager(WorkOrderTaskActivity activity) {
        return activity.viewPager;
    }

    public static List getFragments(WorkOrderTaskActivity activity) {
        return activity.fragments;
    }

    public static List getTabHeaderLayouts(WorkOrderTaskActivity activity) {
        return activity.tabHeaderLayouts;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared popup lets the next instance of this activity build its own popup
        // bound to itself.
        workOrderSearchPopWindow = null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException apiException) {

    }

    /**
     * Reads the "currentItem" extra, defaulting to 0. For example, an extra of 1 opens on the
     * second page. The page listener is already registered, so a change of page also restyles the
     * tab headers.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        if (intent != null) {
            int currentItem = intent.getIntExtra("currentItem", 0);
            viewPager.setCurrentItem(currentItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        // Any non-null event first makes sure a popup exists, so the branches below always have a
        // target.
        if (action != null && workOrderSearchPopWindow == null) {
            workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderTaskActivity.this, "TYPE_TASK");
            bindSearchCallBack(workOrderSearchPopWindow);
        }
        // The event type picks the setter, and the data must have the type cast for that branch.
        // Only the area branch skips null data. Other types change nothing beyond creating the
        // popup.
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean tempBeanBean = (BaseTempBean) action.getData();
            if (tempBeanBean != null) {
                workOrderSearchPopWindow.setScope(tempBeanBean);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosehandler")) {
            DispatchUserBean dispatchUserBean = (DispatchUserBean) action.getData();
            workOrderSearchPopWindow.setDispatchUser(dispatchUserBean);
        } else if (action != null && TextUtils.equals(action.getType(), "search_address")) {
            // The cast is unchecked: the map's key and value types are not checked at runtime,
            // only when entries are read.
            Map<String, String> map = (Map<String, String>) action.getData();
            workOrderSearchPopWindow.setPositionName(map);
        }
    }

    /**
     * 获取工单数量
     */
    @Override
    public void shoGetBusinessWorkCount(BusinessWorkCountRsp rsp) {
        // Nothing changes if the response failed or has no data. Each nonzero count shows its
        // badge with the capped text, and a zero count hides it.
        if (rsp.isSuccess() && rsp.getData() != null) {
            // Dispatch count goes to badge 0, deal count to badge 1 and return-visit count to
            // badge 2.
            if (rsp.getData().getDispatchCount() != 0) {
                countViews.get(0).setVisibility(View.VISIBLE);
                setCountText(countViews.get(0), rsp.getData().getDispatchCount());
            } else {
                countViews.get(0).setVisibility(View.GONE);
            }

            if (rsp.getData().getDealCount() != 0) {
                countViews.get(1).setVisibility(View.VISIBLE);
                setCountText(countViews.get(1), rsp.getData().getDealCount());
            } else {
                countViews.get(1).setVisibility(View.GONE);
            }

            if (rsp.getData().getReturnVisitCount() != 0) {
                countViews.get(2).setVisibility(View.VISIBLE);
                setCountText(countViews.get(2), rsp.getData().getReturnVisitCount());
            } else {
                countViews.get(2).setVisibility(View.GONE);
            }
            // Badge 3 is always hidden when the response succeeds.
            countViews.get(3).setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp rsp) {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp rsp) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp rsp) {

    }

    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp rsp) {

    }

    @Override
    public void showGetTaskOrderListHistory(OrderListBeanRsp rsp) {

    }

    @Override
    public void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp rsp) {

    }

    @Override
    public void onRefresh() {

    }

    public void bindSearchCallBack(WorkOrderSearchPopWindow workOrderSearchPopWindow) {
        workOrderSearchPopWindow.setCallBack(new WorkOrderSearchPopWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch orderCommonSearchBean) {
                // The page is read when the user confirms, so the filter goes only to the fragment
                // shown then. The other page keeps whatever filter it had.
                int currentItem = getViewPager(WorkOrderTaskActivity.this).getCurrentItem();
                WorkOrderTaskFragement workOrderTaskFragement = (WorkOrderTaskFragement) getFragments(WorkOrderTaskActivity.this).get(currentItem);
                workOrderTaskFragement.setSearchHashMap(orderCommonSearchBean.getSearchContent()
                        , orderCommonSearchBean.isPublicArea()
                        , orderCommonSearchBean.getAreaId()
                        , orderCommonSearchBean.getManagerOpenId()
                        , orderCommonSearchBean.getTypeId()
                        , orderCommonSearchBean.getStartTime()
                        , orderCommonSearchBean.getEndTime()
                        , orderCommonSearchBean.getLevelId()
                        , orderCommonSearchBean.getPositionId());
            }

            @Override
            public void reset(OrderCommonSearch orderCommonSearchBean) {
                // Reset takes the same path as confirm and passes the values in the bean it is
                // given. Only the fragment on the page being shown is updated.
                int currentItem = getViewPager(WorkOrderTaskActivity.this).getCurrentItem();
                WorkOrderTaskFragement workOrderTaskFragement = (WorkOrderTaskFragement) getFragments(WorkOrderTaskActivity.this).get(currentItem);
                workOrderTaskFragement.setSearchHashMap(orderCommonSearchBean.getSearchContent()
                        , orderCommonSearchBean.isPublicArea()
                        , orderCommonSearchBean.getAreaId()
                        , orderCommonSearchBean.getManagerOpenId()
                        , orderCommonSearchBean.getTypeId()
                        , orderCommonSearchBean.getStartTime()
                        , orderCommonSearchBean.getEndTime()
                        , orderCommonSearchBean.getLevelId()
                        , orderCommonSearchBean.getPositionId());
            }
        });
    }

    /**
     * Gives each existing tab an inflated header view with its title and records the header's
     * layout by index. The view is inflated with no parent; setCustomView attaches it to the tab.
     */
    public void setupTabHeaders(List<String> headers) {
        for (int i = 0; i < headers.size(); i++) {
            currentTab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index with no tab, and such headers are skipped.
            if (null != currentTab) {
                View tabView = LayoutInflater.from(this).inflate(R.layout.workorder_common_header, null);
                RelativeLayout rlTitle = tabView.findViewById(R.id.rlTitle);
                TextView tvTitle = tabView.findViewById(R.id.tvTabTitle);
                tvTitle.setText(headers.get(i));
                tabHeaderLayouts.add(rlTitle);
                currentTab.setCustomView(tabView);
            }
        }
        // Starts with the first tab selected, matching the pager's default page 0 before any page
        // change.
        tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
    }

    /**
     * Caps badge text at two digits: a count of 100 shows "99+", 7 shows "7" and 99 shows "99".
     * The callers above never pass 0, since they hide the badge instead.
     */
    public void setCountText(TextView textView, int count) {
        if (count > 99) {
            textView.setText("99+");
        } else {
            textView.setText(count + "");
        }
    }
}
