/*
 * Shows a screen of complaint work orders split into two pages, "处理中" and "已完成", each held by a
 * WorkOrderComplaintFragement in a ViewPager with custom tab headers. initView injects the routed
 * isMine value, then init finds the views and builds the search popup, then initData builds the
 * fragments and tabs; initData reads viewPager, so init must run first. The toolbar's right icon
 * opens the popup, and its confirm and reset callbacks send the filter fields to the fragment of
 * the page now shown. CommonAction events from other screens fill the popup's area, handler and
 * position values. The popup sits in a static field, which onDestroy clears and which is rebuilt
 * on demand.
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
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderComplaintFragement;
import com.meltavel.sc.workorder.dialog.WorkOrderSearchPopWindow;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderSearchModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderSearchPresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this activity by this path; onEvent receives CommonAction posts on the main
 * thread.
 */
@Route(path = "/workorder/WorkOrderComplaintActivity")
@BindEventBus
public class WorkOrderComplaintActivity extends MvpBaseActivity<WorkOrderSearchPresenterImpl, WorkOrderSearchModelImpl> implements WorkorderContract.WorkOrderSearchView, View.OnClickListener {
    public FraToolBar toolbar;
    public TextView titleView;
    public ImageView rightIconView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabLayout.Tab tab;

    /**
     * Static, so every instance of this activity shares one popup; the click handler and onEvent
     * both rebuild it when onDestroy has set it to null.
     */
    public static WorkOrderSearchPopWindow workOrderSearchPopWindow;
    /**
     * 标题头部 导航
     */
    public List<RelativeLayout> tabHeaders = new ArrayList<>();

    /**
     * Index i of titles, fragments and tabHeaders all describe the same page.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Set by ARouter.inject in initView, before initData hands it to each fragment.
     */
    @Autowired(name = "isMine")
    public String isMine;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_complaint;
    }

    public void init() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("紧急工单");
        titleView = toolbar.getTitleTextView();
        rightIconView = toolbar.getRightIconView();
        rightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the field is static, it can be null here or have been built by another
                // instance, so the callback is bound again in both branches to send filters to
                // this activity's fragments.
                if (workOrderSearchPopWindow == null) {
                    workOrderSearchPopWindow = new WorkOrderSearchPopWindow(WorkOrderComplaintActivity.this, "TYPE_COMPLAINT");
                    workOrderSearchPopWindow.showPopupWindow(rightIconView);
                    bindSearchCallback(workOrderSearchPopWindow);
                } else {
                    workOrderSearchPopWindow.showPopupWindow(rightIconView);
                    bindSearchCallback(workOrderSearchPopWindow);
                }
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tlOrderComplaint);
        viewPager = (ViewPager) findViewById(R.id.vpOrderComplaint);
        // Built before the first tap so onEvent can fill area, handler or position values into it.
        workOrderSearchPopWindow = new WorkOrderSearchPopWindow(this, "TYPE_COMPLAINT");
        bindSearchCallback(workOrderSearchPopWindow);
    }

    public void initData() {
        titles.clear();
        titles.add("处理中");
        titles.add("已完成");

        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            // After recreation the pager reattaches the restored page under this tag instead of
            // asking getItem, so that instance is kept in the list.
            WorkOrderComplaintFragement fragement = (WorkOrderComplaintFragement) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (fragement == null) {
                fragement = new WorkOrderComplaintFragement();
            }
            // Restored and new fragments alike get their page index (0 for "处理中", 1 for "已完成") and
            // the isMine value.
            fragement.setSelectPosition(i);
            fragement.setIsMine(isMine);
            fragments.add(fragement);
        }
        // The adapter holds the same list object, so fragments.get(currentItem) in the search
        // callbacks is the page on screen.
        ComplaintPagerAdapter adapter = new ComplaintPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The adapter does not supply page titles, so the tabs start without text; setupTabHeaders
        // adds the title views afterwards.
        tabLayout.setupWithViewPager(viewPager);
        setupTabHeaders(titles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                final int selectPosition = position;
                if (selectPosition == 0) {
                    tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                } else if (selectPosition == 1) {
                    tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_second);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);//否则传递过来的参数获取不到
        init();
        initData();
    }


    /**
     * Serves the prebuilt fragment list; the pager asks getItem only for a position with no
     * fragment under its tag yet.
     */
    public class ComplaintPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public ComplaintPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance rather than a new one, so the fragment the pager shows
            // is the one the search callbacks reach.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static popup so it stops referring to this destroyed activity; the next tap
        // or event builds a new one.
        workOrderSearchPopWindow = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        // An event can arrive after onDestroy has set the field to null, so the popup is rebuilt
        // before any setter is called.
        if (workOrderSearchPopWindow == null) {
            workOrderSearchPopWindow = new WorkOrderSearchPopWindow(this, "TYPE_COMPLAINT");
            bindSearchCallback(workOrderSearchPopWindow);
        }
        // The area value is applied only when it is non-null; the handler and position values are
        // passed on as they are, null included.
        if (commonAction != null && TextUtils.equals(commonAction.getType(), "workorder_search_choosearea")) {
            BaseTempBean areaBean = (BaseTempBean) commonAction.getData();
            if (areaBean != null) {
                workOrderSearchPopWindow.setScope(areaBean);
            }
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "workorder_search_choosehandler")) {
            DispatchUserBean dispatchBean = (DispatchUserBean) commonAction.getData();
                workOrderSearchPopWindow.setDispatchUser(dispatchBean);
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "search_address")) {//回显位置
            // The address screen posts a raw Map, which goes to the popup unchanged.
            Map positionName = (Map) commonAction.getData();
            workOrderSearchPopWindow.setPositionName(positionName);
        }
    }

    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp businessLevelRsp) {

    }

    /**
     * 获取筛选条件内容
     */
    public void bindSearchCallback(WorkOrderSearchPopWindow searchPopWindow) {
        // Replaces any callback set before, so the last activity to bind receives the popup's
        // results.
        searchPopWindow.setCallBack(new WorkOrderSearchPopWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch orderCommonSearch) {
                // The filter applies only to the fragment of the page selected when confirm is
                // pressed; the other page keeps its old filter.
                WorkOrderComplaintFragement fragment = (WorkOrderComplaintFragement) fragments.get(viewPager.getCurrentItem());
                fragment.setSearchHashMap(orderCommonSearch.getSearchContent(), orderCommonSearch.isPublicArea(),
                        orderCommonSearch.getAreaId(), orderCommonSearch.getManagerOpenId(), orderCommonSearch.getTypeId(),
                        orderCommonSearch.getStartTime(), orderCommonSearch.getEndTime(), orderCommonSearch.getLevelId(),
                        orderCommonSearch.getIsGroupComplaint(), orderCommonSearch.getIsLeaveOrder(),
                orderCommonSearch.getPositionId());
            }

            @Override
            public void reset(OrderCommonSearch orderCommonSearch) {
                // Reset goes to the same current-page fragment but through setReSetSearchHashMap,
                // with the same eleven fields in the same order.
                WorkOrderComplaintFragement fragment = (WorkOrderComplaintFragement) fragments.get(viewPager.getCurrentItem());
                fragment.setReSetSearchHashMap(orderCommonSearch.getSearchContent(), orderCommonSearch.isPublicArea(),
                        orderCommonSearch.getAreaId(), orderCommonSearch.getManagerOpenId(), orderCommonSearch.getTypeId(),
                        orderCommonSearch.getStartTime(), orderCommonSearch.getEndTime(), orderCommonSearch.getLevelId(),
                        orderCommonSearch.getIsGroupComplaint(), orderCommonSearch.getIsLeaveOrder(),
                        orderCommonSearch.getPositionId());
            }
        });
    }


    /**
     * Inflates one header view per tab, puts the title text in it and keeps its RelativeLayout in
     * tabHeaders in tab order; a position with no tab is skipped.
     */
    public void setupTabHeaders(List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(this).inflate(R.layout.workorder_common_header, null);
                RelativeLayout tabFirst = tabView.findViewById(R.id.rlTitle);
                TextView tvTitle = tabView.findViewById(R.id.tvTabTitle);
                tvTitle.setText(titles.get(i));
                tabHeaders.add(tabFirst);
                tab.setCustomView(tabView);
            }
        }
        // Page 0 is shown first, so the first header starts as selected and the second as
        // unselected, matching onPageSelected(0).
        tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
    }

}
