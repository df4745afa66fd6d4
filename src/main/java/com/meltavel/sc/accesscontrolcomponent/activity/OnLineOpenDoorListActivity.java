/*
 * Lets the user choose an area, loads that area's online doors, and hosts two tab fragments that
 * are told to refresh with the current area id. initView wires the toolbar, builds the tabs and
 * fragments, and asks the presenter for the tenant list. showGetTenantList turns that list into
 * tenantList, selects the first entry as areaId and calls loadData. showGetRegionById then stores
 * doorList and refreshes the fragments. Tapping the title opens an area chooser, and the choice
 * comes back through onEvent, which reloads. openDoor and changeDoorState go through the
 * presenter; on success their callbacks post a CommonAction carrying the clientId on the event
 * bus.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.fragment.DistantOpenDoorFragment;
import com.meltavel.sc.accesscontrolcomponent.fragment.NearbyOpenDoorFragment;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.OnLineOpenDoorListModelImpl;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.OnLineOpenDoorListPresenterImpl;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.adapter.MyFragmentPagerAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * description:在线区域门禁列表
 */
@BindEventBus
@Route(path = "/accesscontrol/OnLineOpenDoorListActivity")
public class OnLineOpenDoorListActivity extends MvpBaseActivity<OnLineOpenDoorListPresenterImpl, OnLineOpenDoorListModelImpl> implements AccessControlContract.OnLineOpenDoorListView {

    /**
     * Areas from the tenant response, converted to id and name pairs; passed to the area chooser
     * as the AREALIST extra.
     */
    public ArrayList<BaseTempBean> tenantList = new ArrayList<>();
    public FraToolBar toolbar;
    /**
     * Id of the area shown now; showGetRegionById compares responses against it.
     */
    public String areaId;
    /**
     * Doors of the current area, replaced as a whole by each accepted region response.
     */
    public List<OnLineRegionDoorBean.DataBean> doorList;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Header views in tab order; index 0 and index 1 are assumed to exist once initTabs has run.
     */
    public List<RelativeLayout> tabHeaders = new ArrayList<>();

    public MediaPlayer player;
    /**
     * Set by openDoor and cleared by both showGetOpenDoor and showError, so only one open request
     * is pending at a time.
     */
    public boolean doorOpening;//是否正在开门


    /**
     * 修改锁的状态
     *
     */
    public void changeDoorState(String clientId) {
        // Posts the clientid with state "y"; showPostChangeState reports the result.
        Map<String, String> params = new HashMap<>();
        params.put("clientid", clientId);
        params.put("state", "y");
        mPresenter.postChangeState(params);
    }

    public void cleanList() {
        // Clears in place, so any holder of the same list reference also sees it empty.
        if (doorList != null)
            doorList.clear();
        refreshFragments();
    }

    /**
     * Lazily creates the list, so callers never receive null even before any region response has
     * arrived.
     */
    public List<OnLineRegionDoorBean.DataBean> getDataBeanList() {
        if (doorList == null) {
            doorList = new ArrayList<>();
        }
        return doorList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_online_opendoor;
    }

    public final void initData() {
        tabTitles.clear();
        fragments.clear();
        // Tab order is fixed: refreshFragments casts index 0 to NearbyOpenDoorFragment and every
        // later index to DistantOpenDoorFragment, so titles and fragments must stay in this order.
        tabTitles.add("区域门");
        tabTitles.add("单元门");
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                NearbyOpenDoorFragment nearbyOpenDoorFragment = new NearbyOpenDoorFragment();
                fragments.add(nearbyOpenDoorFragment);
            } else if (i == 1) {
                DistantOpenDoorFragment distantOpenDoorFragment = new DistantOpenDoorFragment();
                fragments.add(distantOpenDoorFragment);
            }
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Tabs are generated from the adapter here, so initTabs must run after this call to find
        // them through getTabAt.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the background of each header changes; the pair of shapes gives a
                // two-segment selected/unselected look.
                if (position == 0) {
                    tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 1) {
                    tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTabs(tabTitles);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", tenantList).navigation();
            }
        });
        toolbar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", tenantList).navigation();
            }
        });

        // initData needs tabLayout and viewPager, so it must follow the findViewById calls.
        initData();
        // 创建开门提示音播放器
        player = new MediaPlayer();
        // Prepared player for the raw open-door sound; started in showGetOpenDoor.
        player = MediaPlayer.create(this, R.raw.opendoorsound);
        // The dialog stays up across the tenant request and the following region request; it is
        // closed in the tenant failure branches, in showGetRegionById or in showError.
        showLoadDialog();
        Map<String, String> params = new HashMap<>();
        params.put("companyType", SharedPreferenceHelper.getCompanyType());
        // The company id is concatenated with "" to turn it into a String value.
        params.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        mPresenter.getTenantList(params);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Region request sent with checkDeviceInfo set to true.
        params.put("checkDeviceInfo", true);
        mPresenter.getRegionById(areaId, params);
    }


    @Subscribe
    public void onEvent(Action action) {
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean tenantBean = (BaseTempBean) action.getData();
            // Choosing the area already shown does nothing, which avoids a redundant reload.
            if (!tenantBean.getId().equals(areaId)) {
                areaId = tenantBean.getId();
                toolbar.setTitle(tenantBean.getName());
                showLoadDialog();
                loadData();
            }
        }
    }

    /**
     * 开门
     *
     * @param clientId
     */
    public void openDoor(String clientId) {
        // Repeated taps while a request is pending are dropped.
        if (doorOpening) {
            return;
        }
        doorOpening = true;
        DialogHelper.showProgressMD(this, "开门中，请稍等...");
        mPresenter.getOpenDoor(clientId);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException errorInfo) {
        // Also releases the open-door guard, so a failed open can be retried.
        doorOpening = false;
        stopLoadDialog();
        showToast(errorInfo.errorInfo.error);
    }

    @Override
    public void showGetOpenDoor(BaseCommonStringBean listBean, String clientId) {
        doorOpening = false;
        stopLoadDialog();
        if (listBean.isSuccess()) {
            // Counts as opened only when the call succeeds and the data string equals "SUCCESS";
            // any other data shows the failure toast.
            if ("SUCCESS".equals(listBean.getData())) {
                showToast("开门成功");
                //播放开门音乐
                player.start();
                // Listeners get the clientId of the opened door.
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("opendoor_success", clientId));
            } else {
                showToast("开门失败");
            }
        } else
            showToast(listBean.getErrorMsg());
    }

    @Override
    public void showGetRegionById(OnLineRegionDoorBean onLineRegionDoorBean) {
        stopLoadDialog();
        if (onLineRegionDoorBean.isSuccess()) {
            if (!ArrayUtil.isEmpty(onLineRegionDoorBean.getData())) {
                // The response is ignored when its first door belongs to a different area. This
                // drops a reply to an older request that arrives after the user has switched
                // areas.
                if (areaId.equals(onLineRegionDoorBean.getData().get(0).getAreaId())) {
                    doorList = onLineRegionDoorBean.getData();
                    refreshFragments();
                }
            } else {
                // An empty result still replaces doorList and refreshes, so the tabs show no
                // doors.
                doorList = onLineRegionDoorBean.getData();
                refreshFragments();
            }
        } else
            showToast(onLineRegionDoorBean.getErrorMsg());
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {
        if (groupTenantListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
                tenantList.clear();
                for (int i = 0; i < groupTenantListRsp.getData().size(); i++) {
                    BaseTempBean baseTempBean = new BaseTempBean();
                    // Both values are concatenated with "", so numeric ids become strings and a
                    // null name becomes "null".
                    baseTempBean.setId(groupTenantListRsp.getData().get(i).getId() + "");
                    baseTempBean.setName(groupTenantListRsp.getData().get(i).getAreaName() + "");
                    tenantList.add(baseTempBean);
                }
                if (tenantList.size() > 0) {
                    // The first area is chosen by default. The loading dialog is left open for
                    // loadData's response.
                    areaId = tenantList.get(0).getId();
                    toolbar.setTitle(tenantList.get(0).getName());
                    loadData();
                } else {
                    stopLoadDialog();
                    ToastUtils.showNormalShortToast("暂无数据");
                }
            } else {
                stopLoadDialog();
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else {
            stopLoadDialog();
            ToastUtils.showNormalShortToast(groupTenantListRsp.getErrorMsg());
        }

    }

    @Override
    public void showPostChangeState(BaseCommonBean bean, String clientId) {
        if (bean.isSuccess()) {
            //自定义事件
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("change_door_state_success", clientId));
        }
    }


    /**
     * Inflates a custom header for each tab that exists and keeps its RelativeLayout in
     * tabHeaders.
     */
    public final void initTabs(List<String> mTabTitles) {
        //为TabLayout添加tab名称
        for (int i = 0; i < mTabTitles.size(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                View tabHeaderView = LayoutInflater.from(this).inflate(R.layout.accesscontrol_common_header, null);
                RelativeLayout rlTitle = tabHeaderView.findViewById(R.id.rlTitle);
                TextView tvTabTitle = tabHeaderView.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(mTabTitles.get(i));
                tabHeaders.add(rlTitle);
                tabItem.setCustomView(tabHeaderView);
            }
        }
        // Sets the starting look for page 0, because onPageSelected does not run for the initial
        // page.
        tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
    }

    /**
     * 刷新fragment的数据
     */
    public final void refreshFragments() {
        // Each fragment receives only areaId, not the door list.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                NearbyOpenDoorFragment fragment = (NearbyOpenDoorFragment) fragments.get(i);
                fragment.refreshFragment(areaId);
            } else {
                DistantOpenDoorFragment fragment = (DistantOpenDoorFragment) fragments.get(i);
                fragment.refreshFragment(areaId);
            }
        }
    }

}
