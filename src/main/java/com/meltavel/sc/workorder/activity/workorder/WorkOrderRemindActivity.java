/*
 * Shows a reminder list split into two pages, "未处理" and "已处理". Each page is a
 * WorkOrderRemindListFragement that is told its index. initView runs init, which binds the
 * toolbar, tabs and pager and builds the search popup, and then initData, which builds the pages.
 * initData must come second because it needs viewPager's id and tabLayout. Filters confirmed or
 * reset in the popup go only to the fragment on the visible page. Events from other screens (area,
 * handler and address choices) are passed through onEvent into the popup held in the static field.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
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
import com.meltavel.sc.workorder.activity.fragment.WorkOrderRemindListFragement;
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
 * 工单提醒列表
 */
@Route(path = "/workorder/WorkOrderRemindActivity")
@BindEventBus
public class WorkOrderRemindActivity extends MvpBaseActivity<WorkOrderDispatchPresenterImpl, WorkOrderDispatchModelImpl> implements View.OnClickListener, WorkorderContract.WorkOrderDispatchView, SwipeRefreshLayout.OnRefreshListener {
    public FraToolBar toolbar;
    public TextView titleTextView;
    /**
     * Static, so one popup reference is shared by every instance of this screen. init assigns it,
     * the icon click rebuilds it if it is null, onDestroy clears it, and onEvent writes into it.
     */
    public static WorkOrderSearchPopWindow workOrderSearchPopWindow;
    public ImageView rightIconView;
    private List<BaseTempBean> areaOrAddressList = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabLayout.Tab currentTab;
    public List<String> titles = new ArrayList<>();
    /**
     * Index i matches pager position i and titles.get(i); the confirm and reset callbacks find the
     * visible fragment by getCurrentItem, which relies on that match.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the background container of each custom tab view, in tab order; the page listener
     * reaches indexes 0 and 1 directly.
     */
    public List<RelativeLayout> headerLayouts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_remind;
    }

    @Override
    public void initView(Bundle bundle) {
        // The order matters: initData reads viewPager.getId() and calls
        // tabLayout.setupWithViewPager, and both views are only bound in init.
        init();
        initData();
    }

    public void initData() {
        // Both lists are emptied first, so calling initData again rebuilds two pages instead of
        // appending to them.
        titles.clear();
        fragments.clear();
        titles.add("未处理");
        titles.add("已处理");
        for (int i=0;i<titles.size();i++){
            // After recreation the pager reattaches the restored page under this tag instead of
            // asking getItem, so that instance is kept in the list.
            WorkOrderRemindListFragement fragement= (WorkOrderRemindListFragement) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (fragement == null) {
                // Only reached on a fresh start, where no page is yet registered under the pager
                // tag.
                fragement=new WorkOrderRemindListFragement();
            }
            // The index is set on both new and restored instances, so page 0 and page 1 each know
            // which list they show.
            fragement.setSelectPosition(i);
            fragments.add(fragement);
        }
        RemindPagerAdapter mPagerAdapter = new RemindPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mPagerAdapter);
        //TabLayout与ViewPager联动
        tabLayout.setupWithViewPager(viewPager);
        initTabHeaders(titles);
        //viewpage滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist. Selecting 0 marks the first header selected and
                // the second unselected, and selecting 1 does the reverse.
                if(position==0){
                    (headerLayouts.get(0)).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    (headerLayouts.get(1)).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                }else if(position==1){
                    (headerLayouts.get(0)).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    (headerLayouts.get(1)).setBackgroundResource(R.drawable.common_shape_tablayout_selected_second);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("提醒列表");
        titleTextView = toolbar.getTitleTextView();
        rightIconView = toolbar.getRightIconView();
        rightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches show the popup anchored under the icon and attach the callback
                // again. A new popup is built only when the static field was cleared.
                if (workOrderSearchPopWindow == null) {
                    workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderRemindActivity.this,"TYPE_REMIND");
                    workOrderSearchPopWindow.showPopupWindow(rightIconView);
                    setSearchCallBack(workOrderSearchPopWindow);
                } else {
                    workOrderSearchPopWindow.showPopupWindow(rightIconView);
                    setSearchCallBack(workOrderSearchPopWindow);
                }
            }
        });
        tabLayout=findViewById(R.id.tlOrderRemind);
        viewPager=findViewById(R.id.vpOrderRemind);
        // The popup is built before the user opens it, so onEvent already has a target for choices
        // made on other screens.
        workOrderSearchPopWindow = new WorkOrderSearchPopWindow(this,"TYPE_REMIND");
        setSearchCallBack(workOrderSearchPopWindow);
    }

    //初始化viewpager页签标题
    public void initTabHeaders(List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            currentTab = tabLayout.getTabAt(i);
            if (currentTab != null) {
                // Each existing tab gets an inflated header with its title, which replaces the
                // default tab label. Its container is collected for the highlight swap.
                View headerView = LayoutInflater.from(this).inflate(R.layout.workorder_common_header, null);
                final RelativeLayout rlTitle =  headerView.findViewById(R.id.rlTitle);
                TextView tvTitle = headerView.findViewById(R.id.tvTabTitle);
                tvTitle.setText(titles.get(i));
                headerLayouts.add(rlTitle);
                currentTab.setCustomView(headerView);
            }
        }
        (headerLayouts.get(0)).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        (headerLayouts.get(1)).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field would otherwise keep the popup built with this destroyed activity as
        // its context.
        workOrderSearchPopWindow = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        // The type string decides how getData is cast: a BaseTempBean for an area, a
        // DispatchUserBean for a handler, and a Map for an address. Only the area branch checks
        // the payload for null.
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean scope = (BaseTempBean) action.getData();
            if (scope != null && workOrderSearchPopWindow != null) {
                workOrderSearchPopWindow.setScope(scope);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosehandler")) {
            DispatchUserBean handler = (DispatchUserBean) action.getData();
            if (workOrderSearchPopWindow != null) {
                workOrderSearchPopWindow.setDispatchUser(handler);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "search_address")) {
            Map map = (Map) action.getData();
            if (workOrderSearchPopWindow != null) {
                workOrderSearchPopWindow.setPositionName(map);
            }
        }
    }

    public void setSearchCallBack(WorkOrderSearchPopWindow workOrderSearchPopWindow) {
        // Confirm and reset forward the same set of fields, so to the fragment a reset is simply a
        // search with whatever values the reset object carries.
        workOrderSearchPopWindow.setCallBack(new WorkOrderSearchPopWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch data) {

                // Only the visible page gets the filter, so the other page keeps its earlier
                // search until it is shown and searched.
                WorkOrderRemindListFragement fragement= (WorkOrderRemindListFragement) fragments.get(viewPager.getCurrentItem());
                fragement.setSearchHashMap(data.getSearchContent(),
                        data.isPublicArea(),data.getAreaId(),data.getManagerOpenId(),data.getTypeId(),data.getStartTime(),data.getEndTime(),data.getLevelId(),data.getPositionId());
            }

            @Override
            public void reset(OrderCommonSearch data) {
                WorkOrderRemindListFragement fragement= (WorkOrderRemindListFragement) fragments.get(viewPager.getCurrentItem());
                fragement.setSearchHashMap(data.getSearchContent(),
                        data.isPublicArea(),data.getAreaId(),data.getManagerOpenId(),data.getTypeId(),data.getStartTime(),data.getEndTime(),data.getLevelId(),data.getPositionId());
            }
        });
    }



    /**
     * getItem hands back the prebuilt instances. FragmentPagerAdapter calls it only when no
     * fragment exists under the page tag, which is why initData looks restored pages up first.
     */
    public class RemindPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public RemindPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);

            this.fragments = fragments;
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * These contract callbacks have no body. No presenter request is made anywhere in this class.
     */
    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp data) {

    }

    @Override
    public void showGetTaskOrderListHistory(OrderListBeanRsp data) {

    }

    @Override
    public void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp data) {

    }

    @Override
    public void showError(ApiException apiException) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp data) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp data) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp data) {

    }

    @Override
    public void shoGetBusinessWorkCount(BusinessWorkCountRsp data) {

    }
}
