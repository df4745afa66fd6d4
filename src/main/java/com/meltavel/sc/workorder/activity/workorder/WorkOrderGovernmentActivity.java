/*
 * Shows five work-order list pages in a pager, each a WorkOrderGovernmentFragment created with a
 * type argument taken from tabTypes at the same index, plus a toolbar icon that opens a search
 * popup. When the popup confirms or resets, its callback copies every filter into this activity's
 * fields through the static setters. It then tells the page currently shown to rebuild its search
 * map, and the getters expose those fields. Event bus messages feed choices made on other screens
 * back into the open popup, or reload the current page. resetTabCount writes per-status counts
 * into the badge on each tab.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.MyFragmentPagerAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.STabLayout;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderGovernmentFragment;
import com.meltavel.sc.workorder.dialog.WorkOrderGovernSearchPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单12345
 */
@Route      (path= "/workorder/WorkOrderGovernmentActivity")
@BindEventBus
public class WorkOrderGovernmentActivity extends MvpBaseActivity {
    public List<Fragment> fragments=new ArrayList<>();
    public ViewPager viewPager;
    public STabLayout tabLayout;
    public FraToolBar toolbar;
    public ImageView rightIcon;
    public TextView titleTextView;

    // tabTitles and tabTypes are read together by index in initData, so both arrays must keep the
    // same length and order. tabTitles.length also sets how many pages and tabs are built and how
    // many tabs resetTabCount scans.
    public String[] tabTitles = {"全部工单", "待派单", "待接单", "处理中", "已办结"};
    public String[] tabTypes = {"", "0", "1", "2","3"};

    // Static, points at the window last opened by any instance; onDestroy clears it when it
    // belongs to the destroyed instance.
    public static WorkOrderGovernSearchPopWindow workOrderSearchPopWindow;
    // This instance's own window, bound to this instance's callback.
    private WorkOrderGovernSearchPopWindow searchPopWindow;
    public String userOpenId;
    public String typeId = "";
    public String startTime = "";
    public String endTime = "";
    public boolean publicArea = false;
    public String areaId = "";
    public String searchContent = "";
    public String positionId = "";
    public String levelId = "";
    // Set true by the popup's confirm and false by its reset. The other filter fields are
    // overwritten in both cases with whatever the popup hands back, so reset does not clear them
    // on its own.
    public boolean search = false;

    public String getSearchContent() {
        return searchContent;
    }

    // Each static setter writes one field on the given activity and returns the value it was
    // given, so a call can be used inline. The activity argument must not be null.
    public static String setSearchContent(WorkOrderGovernmentActivity details, String searchContent) {
        details.searchContent = searchContent;
        return searchContent;
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean isSearch() {
        return search;
    }

    public static boolean setSearch(WorkOrderGovernmentActivity details,boolean search) {
        details.search = search;
        return search;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isPublicArea() {
        return publicArea;
    }

    public static boolean setPublicArea(WorkOrderGovernmentActivity details,boolean publicArea) {
        details.publicArea = publicArea;
        return publicArea;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public static String setAreaId(WorkOrderGovernmentActivity details,String areaId) {
        details.areaId = areaId;
        return areaId;
    }

    public static String setUserOpenId(WorkOrderGovernmentActivity details,String userOpenId) {
        details.userOpenId = userOpenId;
        return userOpenId;
    }

    public static String setTypeId(WorkOrderGovernmentActivity details,String typeId) {
        details.typeId = typeId;
        return typeId;
    }

    public static String setStartTime(WorkOrderGovernmentActivity details,String startTime) {
        details.startTime = startTime;
        return startTime;
    }

    public static String setEndTime(WorkOrderGovernmentActivity details,String endTime) {
        details.endTime = endTime;
        return endTime;
    }

    public static String setLevelId(WorkOrderGovernmentActivity details,String levelId) {
        details.levelId = levelId;
        return levelId;
    }

    public static String setPositionId(WorkOrderGovernmentActivity details,String positionId) {
        details.positionId = positionId;
        return positionId;
    }
    // These static accessors hand out the given activity's views and page list. getFragments
    // returns the same list object this activity keeps, so edits made through it change the list
    // initData built.
    public static ImageView getRightIcon(WorkOrderGovernmentActivity details) {
        return details.rightIcon;
    }
    public static ViewPager getViewPager(WorkOrderGovernmentActivity details) {
        return details.viewPager;
    }

    public static List getFragments(WorkOrderGovernmentActivity details) {
        return details.fragments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_government;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.vpOrderReport);
        tabLayout = findViewById(R.id.tlOrderRepot);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("12345工单");
        // The right icon is fetched from the toolbar and made visible, because it is the only
        // entry point to the search popup.
        rightIcon = toolbar.getRightIconView();
        rightIcon.setVisibility(View.VISIBLE);
        titleTextView = toolbar.getTitleTextView();
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created once, on the first tap, with the mode string TYPE_TASK, and
                // its callback is bound right after. Later taps reuse the same window and
                // callback. Both paths republish the window as the shared static before showing
                // it.
                if (searchPopWindow == null) {
                    searchPopWindow = new WorkOrderGovernSearchPopWindow(WorkOrderGovernmentActivity.this, "TYPE_TASK");
                    workOrderSearchPopWindow = searchPopWindow;
                    searchPopWindow.showPopupWindow(getRightIcon(WorkOrderGovernmentActivity.this));
                    bindSearchCallBack(searchPopWindow);
                } else {
                    workOrderSearchPopWindow = searchPopWindow;
                    searchPopWindow.showPopupWindow(getRightIcon(WorkOrderGovernmentActivity.this));
                }
            }
        });
        // initData needs viewPager and tabLayout, so it runs only after the views above are found.
        initData();
    }

    public void initData() {
        // 初始化Fragment
        fragments.clear(); //保证list是最新且唯一的
        for(int i = 0; i < tabTitles.length; i++) {
            // After recreation the pager reattaches the restored page under this tag instead of
            // asking getItem, so that instance is kept in the list.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            // A fresh page gets its list type from tabTypes at the same index; for example, index
            // 2 gets "1". A restored page keeps the arguments it was saved with.
            if (fragment == null) {
                fragment = new WorkOrderGovernmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", tabTypes[i]);
                fragment.setArguments(bundle);
            }
            // The list index equals the pager position. The callbacks and onEvent rely on this
            // when they look up fragments.get(viewPager.getCurrentItem()).
            fragments.add(fragment);
        }
        // 设置ViewPager
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // 关联TabLayout和ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // 设置TabLayout的标签
        for (int i = 0; i < tabTitles.length; i++) {
            // Tabs are fetched by index only after setupWithViewPager has linked the pager, and a
            // null tab is skipped.
            STabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // 创建自定义标签视图
                View tabView = LayoutInflater.from(this).inflate(R.layout.workorder_tab_red_number_item, null);
                // 设置标签标题
                TextView tvTabTitle = tabView.findViewById(R.id.tvTabTitle);
                // Each custom view carries the title text and the tvRedCircle badge that
                // resetTabCount later looks up in it.
                tvTabTitle.setText(tabTitles[i]);
                // 将自定义标签视图设置到TabLayout的标签中
                tab.setCustomView(tabView);

            }
        }
    }

     // Installs one callback on the given window. The parameter hides the static field of the same
     // name, so only the argument is touched here. Both branches read the current page at the
     // moment the popup fires, so a search applies to the tab shown then.
     public void bindSearchCallBack(WorkOrderGovernSearchPopWindow workOrderSearchPopWindow) {
        workOrderSearchPopWindow.setCallBack(new WorkOrderGovernSearchPopWindow.CallBack() {

            @Override
            public void confirm(OrderCommonSearch search) {
                // The cast relies on every entry in fragments being a WorkOrderGovernmentFragment;
                // initData creates new pages only of that class.
                WorkOrderGovernmentFragment fragment = (WorkOrderGovernmentFragment) fragments.get(viewPager.getCurrentItem());
                WorkOrderGovernmentActivity.setSearchContent(WorkOrderGovernmentActivity.this, search.getSearchContent());
                WorkOrderGovernmentActivity.setPublicArea(WorkOrderGovernmentActivity.this,search.isPublicArea());
                WorkOrderGovernmentActivity.setAreaId(WorkOrderGovernmentActivity.this,search.getAreaId());
                // The popup's manager open id is stored as userOpenId.
                WorkOrderGovernmentActivity.setUserOpenId(WorkOrderGovernmentActivity.this,search.getManagerOpenId());
                WorkOrderGovernmentActivity.setTypeId(WorkOrderGovernmentActivity.this,search.getTypeId());
                WorkOrderGovernmentActivity.setStartTime(WorkOrderGovernmentActivity.this,search.getStartTime());
                WorkOrderGovernmentActivity.setEndTime(WorkOrderGovernmentActivity.this,search.getEndTime());
                WorkOrderGovernmentActivity.setLevelId(WorkOrderGovernmentActivity.this,search.getLevelId());
                WorkOrderGovernmentActivity.setPositionId(WorkOrderGovernmentActivity.this,search.getPositionId());
                WorkOrderGovernmentActivity.setSearch(WorkOrderGovernmentActivity.this,true);
                // Called only after every field is set, so the page reads the complete new filter
                // rather than a partly updated one.
                fragment.setSearchHashMap();
            }

            @Override
            public void reset(OrderCommonSearch search) {
                WorkOrderGovernmentFragment fragment = (WorkOrderGovernmentFragment) fragments.get(viewPager.getCurrentItem());
                WorkOrderGovernmentActivity.setSearchContent(WorkOrderGovernmentActivity.this, search.getSearchContent());
                WorkOrderGovernmentActivity.setPublicArea(WorkOrderGovernmentActivity.this,search.isPublicArea());
                WorkOrderGovernmentActivity.setAreaId(WorkOrderGovernmentActivity.this,search.getAreaId());
                WorkOrderGovernmentActivity.setUserOpenId(WorkOrderGovernmentActivity.this,search.getManagerOpenId());
                WorkOrderGovernmentActivity.setTypeId(WorkOrderGovernmentActivity.this,search.getTypeId());
                WorkOrderGovernmentActivity.setStartTime(WorkOrderGovernmentActivity.this,search.getStartTime());
                WorkOrderGovernmentActivity.setEndTime(WorkOrderGovernmentActivity.this,search.getEndTime());
                WorkOrderGovernmentActivity.setLevelId(WorkOrderGovernmentActivity.this,search.getLevelId());
                WorkOrderGovernmentActivity.setPositionId(WorkOrderGovernmentActivity.this,search.getPositionId());
                // reset differs from confirm only in storing false here.
                WorkOrderGovernmentActivity.setSearch(WorkOrderGovernmentActivity.this,false);
                fragment.setSearchHashMap();
            }
        });
    }

    public String getPositionId() {
        return positionId;
    }

    public String getLevelId() {
        return levelId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the shared reference only when it points at this instance's window.
        if (workOrderSearchPopWindow == searchPopWindow) {
            workOrderSearchPopWindow = null;
        }
    }

    // Runs on the main thread, so it may touch views and the popup directly. Each branch checks
    // the action type with TextUtils.equals, which is false for a null type. Each branch then
    // casts getData to the type that event must carry, and a payload of another type throws
    // ClassCastException.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean data = (BaseTempBean) action.getData();
            // 更新页面
            if (data != null && searchPopWindow != null) {
                searchPopWindow.setScope(data);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosehandler")) {
            // A null handler is passed on to the popup unchanged, unlike the area branch above,
            // which skips null data.
            DispatchUserBean data = (DispatchUserBean) action.getData();
            if (searchPopWindow != null) {
                searchPopWindow.setDispatchUser(data);
            }

        } else if (action != null && TextUtils.equals(action.getType(), "search_address")) {
            Map data = (Map) action.getData();
            if (searchPopWindow != null) {
                searchPopWindow.setPositionName(data);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "task_order_list")){
            // Reloads only the page currently shown; other pages are left as they are.
            WorkOrderGovernmentFragment fragment = (WorkOrderGovernmentFragment) fragments.get(viewPager.getCurrentItem());
            fragment.initLazyLoadData();
        }
    }

    // Walks the tabs from last to first and, for each, finds the entry whose order list status
    // matches that tab: tab 0 uses status 7, and tabs 1 to 4 use statuses 0 to 3. A count above 99
    // shows as 99+, and zero hides the badge; for example, 120 shows 99+ and 5 shows 5. If no
    // entry matches, the badge is hidden when the scan reaches the last entry. An empty list
    // leaves every badge unchanged.
    public void resetTabCount(List<WorkOrderGovernmentListBean.DataBean.OrderNumberVoListBean> orderNumberVo){
        for (int i = tabTitles.length - 1; i >= 0; i--) {
            STabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    // Returns from the whole method, not just this tab. Tabs with a lower index
                    // than one lacking a custom view therefore keep their old badges.
                    return;
                }
                //获取自定义标签视图中的显示数字的TextView
                TextView tvRedCircle = customView.findViewById(R.id.tvRedCircle);
                if (i==0){
                    for (int j = 0; j < orderNumberVo.size(); j++) {
                        if (orderNumberVo.get(j).getOrderListStatus()==7){
                            tvRedCircle.setVisibility(orderNumberVo.get(j).getOrderNumber()==0?View.GONE:View.VISIBLE);
                            tvRedCircle.setText((orderNumberVo.get(j).getOrderNumber()>99?"99+":orderNumberVo.get(j).getOrderNumber()+""));
                            break;
                        } else if (j==orderNumberVo.size()-1){
                            tvRedCircle.setVisibility(View.GONE);
                        }
                    }
                }else if (i==1){
                    for (int j = 0; j < orderNumberVo.size(); j++) {
                        if (orderNumberVo.get(j).getOrderListStatus()==0){
                            tvRedCircle.setVisibility(orderNumberVo.get(j).getOrderNumber()==0?View.GONE:View.VISIBLE);
                            tvRedCircle.setText(orderNumberVo.get(j).getOrderNumber()>99?"99+":orderNumberVo.get(j).getOrderNumber()+"");
                            break;
                        }  else if (j==orderNumberVo.size()-1){
                            tvRedCircle.setVisibility(View.GONE);
                        }
                    }
                }else if (i==2){
                    for (int j = 0; j < orderNumberVo.size(); j++) {
                        if (orderNumberVo.get(j).getOrderListStatus()==1){
                            tvRedCircle.setVisibility(orderNumberVo.get(j).getOrderNumber()==0?View.GONE:View.VISIBLE);
                            tvRedCircle.setText(orderNumberVo.get(j).getOrderNumber()>99?"99+":orderNumberVo.get(j).getOrderNumber()+"");
                            break;
                        } else if (j==orderNumberVo.size()-1){
                            tvRedCircle.setVisibility(View.GONE);
                        }
                    }
                }else if (i==3){
                    for (int j = 0; j < orderNumberVo.size(); j++) {
                        if (orderNumberVo.get(j).getOrderListStatus()==2){
                            tvRedCircle.setVisibility(orderNumberVo.get(j).getOrderNumber()==0?View.GONE:View.VISIBLE);
                            tvRedCircle.setText(orderNumberVo.get(j).getOrderNumber()>99?"99+":orderNumberVo.get(j).getOrderNumber()+"");
                            break;
                        } else if (j==orderNumberVo.size()-1){
                            tvRedCircle.setVisibility(View.GONE);
                        }
                    }
                }else if (i==4){
                    for (int j = 0; j < orderNumberVo.size(); j++) {
                        if (orderNumberVo.get(j).getOrderListStatus()==3){
                            tvRedCircle.setVisibility(orderNumberVo.get(j).getOrderNumber()==0?View.GONE:View.VISIBLE);
                            tvRedCircle.setText(orderNumberVo.get(j).getOrderNumber()>99?"99+":orderNumberVo.get(j).getOrderNumber()+"");
                            break;
                        } else if (j==orderNumberVo.size()-1){
                            tvRedCircle.setVisibility(View.GONE);
                        }
                    }
                }else {
                    tvRedCircle.setVisibility(View.GONE);
                }
            }
        }
    }

}
