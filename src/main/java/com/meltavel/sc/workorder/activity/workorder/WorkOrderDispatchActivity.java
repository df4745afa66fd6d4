/*
 * Shows dispatch work orders in three tabs (pending dispatch, dispatched, pending return visit),
 * each a WorkOrderDispatchFragment in a ViewPager that is told its tab index. A static search
 * popup is created in init, and its confirm and reset callbacks send the criteria to the fragment
 * on the current page. Badge counts are requested from the presenter on resume and on a refresh
 * event, and the result is written into custom tab views built by initTabs. initView must run init
 * before initData, which needs viewPager and tabLayout, and initData before getIntentParms.
 * EventBus events from picker screens pass the chosen area, handler and address into the popup.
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
import com.meltavel.sc.workorder.activity.fragment.WorkOrderDispatchFragment;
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
 * 派单列表
 */
@BindEventBus
@Route(path = "/workorder/WorkOrderDispatchActivity")
public class WorkOrderDispatchActivity extends MvpBaseActivity<WorkOrderDispatchPresenterImpl, WorkOrderDispatchModelImpl>
        implements View.OnClickListener, WorkorderContract.WorkOrderDispatchView,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it is shared by every instance of this activity; init replaces it on each
     * creation and onDestroy sets it to null, which is why the click and event handlers check it.
     */
    public static WorkOrderSearchPopWindow workOrderSearchPopWindow;
    public FraToolBar toolBar;
    public TextView titleTextView;
    public ImageView rightIconView;
    public ViewPager viewPager;
    public TabLayout.Tab selectedTab;
    public TabLayout tabLayout;
    /**
     * Indexed by tab position 0 to 2; the adapter's getItem and both search callbacks read from
     * it, and the callbacks cast each entry to WorkOrderDispatchFragment.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled in tab order by initTabs and never cleared, so with three tabs indices 0 to 2 line up
     * with the pager pages.
     */
    public List<RelativeLayout> tabContainers = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Badge views, one per tab, also filled by initTabs; the count callback indexes them directly,
     * so it relies on initTabs having run.
     */
    public List<TextView> redCircleViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.workorder_dispatch;
    }

    /**
     * Binds the toolbar, the filter icon and the pager views, and creates the popup up front so
     * that picker events arriving before the first filter click have a popup to update.
     */
    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setTitle("派单列表");
        titleTextView = toolBar.getTitleTextView();
        rightIconView = toolBar.getRightIconView();
        //右侧筛选
        rightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index is read at click time, so the popup opens for whichever tab is
                // showing; both branches show the popup and rebind the callback.
                int currentItem = viewPager.getCurrentItem();//获取到当前显示的那个页面
                if (workOrderSearchPopWindow == null) {
                    workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderDispatchActivity.this, "TYPE_DISPATCH");
                    workOrderSearchPopWindow.showPopupWindow(rightIconView, currentItem);
                    bindSearchCallBack(workOrderSearchPopWindow);
                } else {
                    workOrderSearchPopWindow.showPopupWindow(rightIconView, currentItem);
                    bindSearchCallBack(workOrderSearchPopWindow);
                }
            }
        });
        tabLayout = findViewById(R.id.tlOrderDispatch);
        viewPager = findViewById(R.id.vpOrderDispatch);
        workOrderSearchPopWindow = new WorkOrderSearchPopWindow(this, "TYPE_DISPATCH");
        bindSearchCallBack(workOrderSearchPopWindow);
    }

    /**
     * Both confirm and reset pass the same nine search fields to a fragment. The fragment is
     * picked when the callback fires, not when it is bound, so criteria always go to the page
     * visible at that moment.
     */
    public void bindSearchCallBack(WorkOrderSearchPopWindow workOrderSearchPopWindow) {
        workOrderSearchPopWindow.setCallBack(new WorkOrderSearchPopWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch orderCommonSearch) {
                WorkOrderDispatchFragment workOrderDispatchFragment = (WorkOrderDispatchFragment) fragments.get(viewPager.getCurrentItem());
                workOrderDispatchFragment.setSearchHashMap(orderCommonSearch.getSearchContent(), orderCommonSearch.isPublicArea(), orderCommonSearch.getAreaId(), orderCommonSearch.getManagerOpenId(), orderCommonSearch.getTypeId(), orderCommonSearch.getStartTime(), orderCommonSearch.getEndTime(), orderCommonSearch.getLevelId(), orderCommonSearch.getPositionId());
            }

            @Override
            public void reset(OrderCommonSearch orderCommonSearch) {
                WorkOrderDispatchFragment workOrderDispatchFragment = (WorkOrderDispatchFragment) fragments.get(viewPager.getCurrentItem());
                workOrderDispatchFragment.setSearchHashMap(orderCommonSearch.getSearchContent(), orderCommonSearch.isPublicArea(), orderCommonSearch.getAreaId(), orderCommonSearch.getManagerOpenId(), orderCommonSearch.getTypeId(), orderCommonSearch.getStartTime(), orderCommonSearch.getEndTime(), orderCommonSearch.getLevelId(), orderCommonSearch.getPositionId());
            }
        });
    }

    /**
     * Opens the tab named by the "currentItem" extra, defaulting to 0. It runs after initData
     * because the pager ignores setCurrentItem until an adapter is set, and it clamps out-of-range
     * values, so 5 opens page 2. Switching to page 1 fires the listener added in initData, which
     * moves the selected background to tab 1.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        if (intent != null) {
            int currentItem = intent.getIntExtra("currentItem",0);
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Rebuilds the three titles and fragments, then wires the adapter, the tabs and the
     * background-switching listener, in that order.
     */
    public void initData() {
        fragments.clear();
        tabTitles.clear();
        tabTitles.add("待派单");
        tabTitles.add("已派单");
        tabTitles.add("待回访");
        for (int i = 0; i < tabTitles.size(); i++) {
            // After recreation the pager reattaches the restored page under this tag instead of
            // asking getItem, so that instance is kept in the list.
            WorkOrderDispatchFragment workOrderDispatchFragment = (WorkOrderDispatchFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            // A new fragment is made only when none was restored under the pager tag for this
            // index.
            if (workOrderDispatchFragment == null) {
                workOrderDispatchFragment = new WorkOrderDispatchFragment();
            }
            // Applied to restored and new fragments alike, so a restored page gets its index again
            // after recreation.
            workOrderDispatchFragment.setSelectPosition(i);
            fragments.add(workOrderDispatchFragment);
        }

        MyFragementPagerAdapter adapter = new MyFragementPagerAdapter(getSupportFragmentManager(), WorkOrderDispatchActivity.this, tabTitles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from getPageTitle, so initTabs must come after it to
        // find them with getTabAt.
        tabLayout.setupWithViewPager(viewPager);//给viewPager里面的三个页面设置顶部title
        initTabs(tabTitles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch sets all three backgrounds, so exactly one tab looks selected;
                // positions outside 0 to 2 change nothing.
                if (position == 0) {
                    tabContainers.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabContainers.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                    tabContainers.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 1) {
                    tabContainers.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabContainers.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_second);
                    tabContainers.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 2) {
                    tabContainers.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabContainers.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                    tabContainers.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: init binds the views that initData uses, and getIntentParms needs the
        // adapter that initData sets.
        init();
        initData();
        mPresenter.getBusinessLevel();
        getIntentParms();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showError(ApiException exception) {

    }

    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp ordeListBeanRsp) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp BusinessTypeRsp) {

    }

    @Override
    public void showGetTaskOrderListHistory(OrderListBeanRsp ordeListBeanRsp) {

    }

    @Override
    public void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp historyCountRsp) {

    }

    @Override
    public void shoGetBusinessWorkCount(BusinessWorkCountRsp businessWorkCountRsp) {
        // Badges change only when the response succeeded and carries data; otherwise they keep
        // their last state.
        if (businessWorkCountRsp.isSuccess() && businessWorkCountRsp.getData() != null) {
            // Tab 0 shows the dispatch count: 150 becomes "99+" through setRedCircleCount, and 0
            // hides the badge.
            if (businessWorkCountRsp.getData().getDispatchCount() != 0) {
                redCircleViews.get(0).setVisibility(View.VISIBLE);
                setRedCircleCount(redCircleViews.get(0), businessWorkCountRsp.getData().getDispatchCount());
            } else {
                redCircleViews.get(0).setVisibility(View.GONE);
            }
            //已派发数
            redCircleViews.get(1).setVisibility(View.GONE);
            //待回访数
            if (businessWorkCountRsp.getData().getReturnVisitCount() != 0) {
                redCircleViews.get(2).setVisibility(View.VISIBLE);
                setRedCircleCount(redCircleViews.get(2), businessWorkCountRsp.getData().getReturnVisitCount());
            } else {
                redCircleViews.get(2).setVisibility(View.GONE);
            }
            //已回访数
            if (redCircleViews.size() > 3) {
                redCircleViews.get(3).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp businessLevelRsp) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp businessLevelRsp) {

    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment under the
     * tag for that position, which is the tag initData looks up.
     */
    public class MyFragementPagerAdapter extends FragmentPagerAdapter {
        public List<String> titles;

        public MyFragementPagerAdapter(FragmentManager fm, Context context, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Returns POSITION_NONE for dispatch fragments, so on notifyDataSetChanged the pager
         * rechecks each of them; any other object keeps its place.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof WorkOrderDispatchFragment) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * 初始化tabLayout里面的选项,也就是自己处理三个tab
     */
    public final void initTabs(List<String> titles) {
        // A tab that getTabAt returns as null is skipped and adds no container or badge, so later
        // entries would move down one index.
        for (int i = 0; i < titles.size(); i++) {
            //在TabLayout获取Tab，并为其设置自定义布局
            selectedTab = tabLayout.getTabAt(i);
            if (selectedTab != null) {
                View headerView = LayoutInflater.from(this).inflate(R.layout.workorder_common_header, null);
                RelativeLayout rlTitle = headerView.findViewById(R.id.rlTitle);
                TextView tvTabTitle = headerView.findViewById(R.id.tvTabTitle);
                TextView tvRedCircle = headerView.findViewById(R.id.tvRedCircle);
                tvTabTitle.setText(titles.get(i));
                tabContainers.add(rlTitle);
                redCircleViews.add(tvRedCircle);
                selectedTab.setCustomView(headerView);
            }
        }
        // Sets the starting look for page 0, since the page listener fires only when the page
        // changes; it needs at least three containers.
        tabContainers.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabContainers.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
        tabContainers.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
    }

    /**
     * 如果红点数>99，就显示99+，否则就显示原来的数
     */
    public void setRedCircleCount(TextView redCircle, int number) {
        // 100 shows "99+", 99 shows "99", and values at or below 99, negatives included, are shown
        // as they are.
        if (number > 99) {
            redCircle.setText("99+");
        } else {
            redCircle.setText(number + "");
        }

    }

    /**
     * Runs on the main thread and branches on the action type string; a null action matches no
     * branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            // An area pick reaches the popup only when both the bean and the popup are non-null.
            BaseTempBean areaBean = (BaseTempBean) action.getData();
            if (areaBean != null && workOrderSearchPopWindow != null)
                workOrderSearchPopWindow.setScope(areaBean);
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosehandler")) {
            // A handler pick is passed on even when its bean is null, as long as the popup exists.
            DispatchUserBean bean = (DispatchUserBean) action.getData();
            if (workOrderSearchPopWindow != null)
                workOrderSearchPopWindow.setDispatchUser(bean);
        } else if (action != null && TextUtils.equals(action.getType(), "dispatch_refresh_number")) {
            // Another screen asks for fresh badge numbers; the presenter answers through
            // shoGetBusinessWorkCount.
            mPresenter.getBusinessWorkCount();
        }
        //地址
        else if (action != null && TextUtils.equals(action.getType(), "search_address")) {
            // The address result comes as a raw Map and is passed to the popup unchanged.
            Map map = (Map) action.getData();
            if (workOrderSearchPopWindow != null)
                workOrderSearchPopWindow.setPositionName(map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are requested again each time the screen returns to the foreground, so badges
        // follow changes made elsewhere.
        mPresenter.getBusinessWorkCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static popup so it no longer holds this destroyed activity; a later instance
        // builds its own in init.
        workOrderSearchPopWindow = null;
    }

    @Override
    public void onRefresh() {

    }
}
