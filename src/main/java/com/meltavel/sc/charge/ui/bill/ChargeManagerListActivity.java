/*
 * Shows a paged list of charge bills for one managed area, filtered by building or project and by
 * an ALL/MY tab. initView reads the injected role, fetches the user's areas into a title
 * drop-down, and picks the cached or first area. It then fetches that area's projects and
 * buildings into the left floor list and requests page 0. Each page arrives in
 * showChargeListContent, which fills in address, owner and staff details before appending the
 * items to chargeBeans and refreshing the room list. Area picks, building picks, tab changes,
 * pull-to-refresh and pay-result events all go through resetChargeList, while load-more goes
 * through loadNextPage; the static curAreaId and roleType are shared by every instance.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AreaProjectBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeBillListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeBillListPresenterIml;
import com.meltavel.sc.charge.utils.AidlUtil;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.RecyclerViewNoBugLinearLayoutManager;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/charge/ChargeManagerListActivity")
@BindEventBus
public class ChargeManagerListActivity extends MvpBaseActivity<ChargeBillListPresenterIml, ChargeBillListModelIml> implements ChargeContract.ChargeBillListView, PopupWindowAdapter.OnBackClickListener, BaseRecyclerAdapter.OnItemClickListener {
    //当前小区ID
    public static String curAreaId = "";
    public ImageView backImage;
    public TextView titleText;
    public ImageView arrowImage;
    public PopupWindow popupWindow;
    public TabLayout tabLayout;
    public TextView searchText;
    public RecyclerView popupRecyclerView, roomRecyclerView, floorRecyclerView;
    public PopupWindowAdapter popupAdapter;
    public LinearLayout emptyLayout;
    /**
     * Area choices for the title drop-down. Filled in initView's area callback and handed to
     * popupAdapter on each title tap.
     */
    public List<PopupWindowEntity> popupEntities = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page counter. loadNextPage increments it, resetChargeList sets it to 0, and
     * showError steps it back after a failed load-more so the same page is requested again.
     */
    public int pageIndex = 0;
    /**
     * Sent with every list request. showChargeListContent compares the server's own page_size with
     * total to decide whether load-more stays on.
     */
    public int pageSize = 10;
    public String keyword = "";
    /**
     * Bill rows accumulated across pages. Cleared on each reset, and a page is appended only once
     * its lookup chain ends.
     */
    public List<ChargeBean> chargeBeans;
    public BaseRecyclerAdapter roomAdapter;
    public BaseRecyclerAdapter floorAdapter;
    /**
     * Overwritten each time a project row is bound, so it refers to the inner adapter of the most
     * recently bound row.
     */
    public BaseRecyclerAdapter buildingAdapter;
    /**
     * Projects of the current area. Each carries its buildings plus a trailing "其他" entry with id
     * 0.
     */
    public List<AreaProjectBean> areaProjects = new ArrayList<>();
    /**
     * The value 0 also marks a "其他" entry, which is then told apart per project by
     * selectedProjectId.
     */
    public int selectedBuildingId = 0;//选中的楼栋ID
    /**
     * "ALL" for the first tab and "MY" for the second. Sent with list requests and passed to the
     * search screen.
     */
    public String filterType = "ALL";//筛选条件
    //当前小区角色
    @Autowired
    public static String roleType;
    /**
     * Non-empty only while a "其他" entry is selected. It then holds that entry's parentId, which is
     * its project's projectId.
     */
    public String selectedProjectId = "";//选中楼栋的项目ID

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before roleType is read further down, because roleType is only filled by this
        // injection.
        ARouter.getInstance().inject(this);
        AidlUtil.getInstance().connectPrinterService(ChargeManagerListActivity.this);
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "iconfont/charge_iconfont.ttf");
        searchText = (TextView) findViewById(R.id.tv_toobar_search);
        backImage = (ImageView) findViewById(R.id.iv_toobar_left);
        searchText.setTypeface(iconFont);
        backImage = (ImageView) findViewById(R.id.iv_toobar_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        arrowImage = (ImageView) findViewById(R.id.iv_title);
        //无数据时的展位图
        emptyLayout = (LinearLayout) findViewById(R.id.ll_inspection_list_no_data);
        areaProjects = new ArrayList<>();
        //初始化数据
        chargeBeans = new ArrayList<>();
        //刷新框架
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        //设置经典风格的 Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置经典风格的 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh reloads from page 0 and discards the accumulated rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                resetChargeList();
            }
        });
        // Load-more requests the next page. The new rows are appended in showChargeListContent.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
        floorRecyclerView = (RecyclerView) findViewById(R.id.floor_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        floorRecyclerView.setLayoutManager(layoutManager);
        roomRecyclerView = (RecyclerView) findViewById(R.id.rv_inspection_room);
        LinearLayoutManager layoutManagerRooms = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManagerRooms.setOrientation(LinearLayoutManager.VERTICAL);
        roomRecyclerView.setLayoutManager(layoutManagerRooms);
        // Inflated without a parent. This list becomes the content of every PopupWindow that
        // showPopupWindow creates.
        popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.charge_layout_popupwindow, null);
        popupAdapter = new PopupWindowAdapter(this, popupEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        // Picking an area in the drop-down calls back into onBackClick.
        popupAdapter.setOnBackClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tl_inspection);
        //添加所有的tab页
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        // Tab order matters: setupListeners maps position 0 to "ALL" and any other position to
        // "MY".
        tabLayout.addTab(tabLayout.newTab().setText("我的"));
        //加载事件
        setupListeners();
        // Stays null for a role other than MANAGER or COMMON, and is then passed as the role key
        // unchanged.
        String stringRole = null;
        // Managers get no tab bar, so their filterType stays "ALL". Collectors can switch between
        // ALL and MY.
        if (TextUtils.equals(roleType, "MANAGER")) {
            stringRole = "TOLL_MANAGER";
            tabLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(roleType, "COMMON")) {
            stringRole = "TOLL_COLLECTOR";
            tabLayout.setVisibility(View.VISIBLE);
        }
        //获取系统用户的权限信息
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("BPP", stringRole, new ServiceCallback() {
            @Override
            public void onSuccess(String nativeResult) {
                //列表展示模型类
                List<AreaBasicsBean.ManageAreaDetailsBean> dataEntities = JSON.parseArray(nativeResult, AreaBasicsBean.ManageAreaDetailsBean.class);
                // A null parse result is treated as no areas. In that case the arrow and title
                // stay untouched and curAreaId keeps its previous static value for the address
                // request below.
                if (dataEntities == null) {
                    dataEntities = new ArrayList<>();
                }
                // Each non-null area becomes an unselected drop-down entry, with its numeric id
                // turned into a string.
                for (int i = 0; i < dataEntities.size(); i++) {
                    AreaBasicsBean.ManageAreaDetailsBean manageAreaDetailsBean = dataEntities.get(i);
                    if (manageAreaDetailsBean != null) {
                        PopupWindowEntity windowEntity = new PopupWindowEntity();
                        windowEntity.setId(String.valueOf(manageAreaDetailsBean.getId()));
                        windowEntity.setName(manageAreaDetailsBean.getFullName());
                        windowEntity.setBoolean(false);
                        popupEntities.add(windowEntity);
                    }
                }
                // The down arrow is only set when at least one area came back.
                if (dataEntities.size() > 0) {
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                    //判断shareferance是否存储了当前小区id
                    String currentAreaId = "";
                    // Each role keeps its cached area under a separate preference key. These are
                    // the same keys onBackClick writes.
                    if (TextUtils.equals(roleType, "MANAGER")) {
                        currentAreaId = SharedPreferenceHelper.getCurAreaId("charge_current_areaId");
                    } else if (TextUtils.equals(roleType, "COMMON")) {
                        currentAreaId = SharedPreferenceHelper.getCurAreaId("charge_current_areaid_for_collector");
                    }
                    //已缓存过小区id
                    if (!TextUtils.isEmpty(currentAreaId)) {
                        //判断返回来的array中是否有当前小区id，如果有就设置并赋值，如果没有就赋值第一个
                        boolean isNewCurrent = false;
                        // The cached id is kept only if the server still lists it. Ids are
                        // compared as strings, e.g. a cached "17" matches an area whose id is 17.
                        for (AreaBasicsBean.ManageAreaDetailsBean bean : dataEntities) {
                            if (String.valueOf(bean.getId()).equals(currentAreaId)) {
                                curAreaId = String.valueOf(bean.getId());
                                titleText.setText(bean.getFullName());
                                isNewCurrent = true;
                                break;
                            }
                        }
                        //如果currentAreaId是以前的小区id，那么title则是默认展示dataEntities(0)
                        if (!isNewCurrent) {
                            // If the cached area is no longer listed, the first area is used. Only
                            // curAreaId is set here; no preference is written, since only
                            // onBackClick stores the choice.
                            titleText.setText(dataEntities.get(0).getFullName());
                            //并缓存起来
                            curAreaId = String.valueOf(dataEntities.get(0).getId());
                        }
                    } else {
                        titleText.setText(dataEntities.get(0).getFullName());
                        //并缓存起来
                        curAreaId = String.valueOf(dataEntities.get(0).getId());
                    }
                }
                // Requests only PROJECT and BUILDING addresses, for the curAreaId chosen just
                // above.
                ArrayList<String> types = new ArrayList<>();
                types.add("PROJECT");
                types.add("BUILDING");
                SmartSdk.getInstance().getCommonService().getAddressByManageAreaIdAndExtendTypes(curAreaId, types, "0", "1000", new ServiceCallback() {
                    @Override
                    public void onSuccess(String nativeResult) {
                        //列表展示模型类
                        List<AreaBasicsBean.AddressBean> dataEntities = JSON.parseArray(nativeResult, AreaBasicsBean.AddressBean.class);
                        List<AreaProjectBean> projectBeans = new ArrayList<>();
                        List<AreaProjectBean.BuildingsBean> buildingsBeanList = new ArrayList<>();
                        // Splits the flat address list into projects and buildings by extendType.
                        // Entries of any other type are dropped.
                        for (AreaBasicsBean.AddressBean addr : dataEntities) {
                            if (addr.getExtendType().equals("PROJECT")) {
                                AreaProjectBean areaProjectBean = new AreaProjectBean();
                                areaProjectBean.setId(addr.getId());
                                areaProjectBean.setName(addr.getName());
                                areaProjectBean.setProjectId(addr.getAddress().getProjectId());
                                projectBeans.add(areaProjectBean);
                            } else if (addr.getExtendType().equals("BUILDING")) {
                                AreaProjectBean.BuildingsBean buildingsBean = new AreaProjectBean.BuildingsBean();
                                buildingsBean.setName(addr.getAddress().getBuildingName());
                                buildingsBean.setNumber(addr.getAddress().getBuildingNumber());
                                buildingsBean.setProjectName(addr.getAddress().getProjectName());
                                buildingsBean.setId(addr.getAddress().getBuildingId());
                                buildingsBean.setParentId(addr.getParentId());
                                buildingsBean.setProjectId(addr.getAddress().getProjectId());
                                buildingsBeanList.add(buildingsBean);
                            }
                        }
                        //遍历projectBeans集合
                        for (AreaProjectBean bean : projectBeans) {
                            //楼栋
                            List<AreaProjectBean.BuildingsBean> buildingsList = new ArrayList<>();
                            //遍历楼栋集合
                            for (AreaProjectBean.BuildingsBean building : buildingsBeanList) {
                                // A building belongs to the project whose address-entry id equals
                                // the building's parentId, e.g. a project entry with id 5 collects
                                // every building whose parentId is 5.
                                if (building.getParentId() == bean.getId()) {
                                    buildingsList.add(building);
                                }
                            }
                            //最后添加其他楼栋
                            AreaProjectBean.BuildingsBean buildingInfo = new AreaProjectBean.BuildingsBean();
                            // The "其他" entry's parentId holds the project's projectId, not its
                            // entry id. E.g. entry id 5 with projectId 12 gives "其他" a parentId of
                            // 12, which becomes selectedProjectId when that entry is clicked.
                            buildingInfo.setParentId(bean.getProjectId());
                            buildingInfo.setId(0);
                            buildingInfo.setName("其他");
                            buildingInfo.setNumber("");
                            buildingsList.add(buildingInfo);
                            // Every project ends with exactly one "其他" entry, so a project's
                            // building list is never empty.
                            bean.setBuildings(buildingsList);
                        }
                        // Appended without clearing. On this path areaProjects was newly created
                        // in initView, whereas onBackClick clears it before its request.
                        areaProjects.addAll(projectBeans);
                        // Rebuilds the left floor list from areaProjects, even when areaProjects
                        // is empty.
                        setupFloorAdapter();
                        if (dataEntities != null && dataEntities.size() > 0) {
                            //默认展产权信息
                            if (areaProjects.size() > 0 && areaProjects.get(0).getBuildings() != null && areaProjects.get(0).getBuildings().size() > 0) {
                                // Selects the first building of the first project. When that
                                // project has no buildings, this is the "其他" entry with id 0, and
                                // selectedProjectId is left as it is.
                                selectedBuildingId = areaProjects.get(0).getBuildings().get(0).getId();
                                // The progress dialog is closed by showChargeListContent or
                                // showError once the list request answers.
                                DialogHelper.showProgressPayDil(ChargeManagerListActivity.this, "请稍后...");
                                resetChargeList();
                            }
                        } else {
                            // With no addresses, the room list is emptied and its adapter dropped,
                            // so the next setupRoomAdapter call builds a new one.
                            chargeBeans.clear();
                            selectedBuildingId = 0;
                            selectedProjectId = "";
                            if (roomAdapter != null) {
                                roomAdapter.notifyDataSetChanged();
                            }
                            roomAdapter = null;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onInvalid() {

                    }
                });
            }

            // Failures and invalid responses of the area request do nothing, leaving the title and
            // floor list empty.
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onInvalid() {

            }
        });
    }

    @Override
    public void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean chargeListBean) {

    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        DialogHelper.stopProgressMD();
        // Only a failed load-more rolls the counter back. E.g. loadNextPage moves 2 to 3, the
        // request fails, the counter returns to 2, and the next load-more asks for page 3 again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        // Both spinners are finished, whichever one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A toast is shown only when the error carries errorInfo.
        if (e.errorInfo != null) {
            ToastUtils.showToast(this, e.errorInfo.error_description);
        }
    }

    @Override
    public void showPushContent(CommonStrBean data) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Runs when an area is picked in the drop-down. It updates the title and curAreaId, clears any
     * "其他" project filter and stores the pick under the role's preference key. It then reloads
     * projects and buildings the same way initView does and closes the popup.
     */
    @Override
    public void onBackClick(PopupWindowEntity entity) {
        titleText.setText(entity.getName());
        curAreaId = entity.getId();
        selectedProjectId = "";
        //重新缓存id
        if (TextUtils.equals(roleType, "MANAGER")) {
            SharedPreferenceHelper.setCurAreaId("charge_current_areaId", entity.getId());
        } else if (TextUtils.equals(roleType, "COMMON")) {
            SharedPreferenceHelper.setCurAreaId("charge_current_areaid_for_collector", entity.getId());
        }
        // Emptied before the request so the callback's addAll starts from an empty list.
        if (areaProjects != null && areaProjects.size() > 0) {
            areaProjects.clear();
        }
        ArrayList<String> types = new ArrayList<>();
        types.add("PROJECT");
        types.add("BUILDING");
        SmartSdk.getInstance().getCommonService().getAddressByManageAreaIdAndExtendTypes(curAreaId, types, "0", "1000", new ServiceCallback() {
            @Override
            public void onSuccess(String nativeResult) {
                //列表展示模型类
                List<AreaBasicsBean.AddressBean> dataEntities = JSON.parseArray(nativeResult, AreaBasicsBean.AddressBean.class);
                List<AreaProjectBean> projectBeans = new ArrayList<>();
                List<AreaProjectBean.BuildingsBean> buildingsBeanList = new ArrayList<>();
                for (AreaBasicsBean.AddressBean addr : dataEntities) {
                    if (addr.getExtendType().equals("PROJECT")) {
                        AreaProjectBean areaProjectBean = new AreaProjectBean();
                        areaProjectBean.setId(addr.getId());
                        areaProjectBean.setName(addr.getName());
                        areaProjectBean.setProjectId(addr.getAddress().getProjectId());
                        projectBeans.add(areaProjectBean);
                    } else if (addr.getExtendType().equals("BUILDING")) {
                        AreaProjectBean.BuildingsBean buildingsBean = new AreaProjectBean.BuildingsBean();
                        buildingsBean.setName(addr.getAddress().getBuildingName());
                        buildingsBean.setNumber(addr.getAddress().getBuildingNumber());
                        buildingsBean.setProjectName(addr.getAddress().getProjectName());
                        buildingsBean.setId(addr.getAddress().getBuildingId());
                        buildingsBean.setParentId(addr.getParentId());
                        buildingsBean.setProjectId(addr.getAddress().getProjectId());
                        buildingsBeanList.add(buildingsBean);
                    }
                }
                //遍历projectBeans集合
                for (AreaProjectBean bean : projectBeans) {
                    //楼栋
                    List<AreaProjectBean.BuildingsBean> buildingsList = new ArrayList<>();
                    //遍历楼栋集合
                    for (AreaProjectBean.BuildingsBean building : buildingsBeanList) {
                        if (building.getParentId() == bean.getId()) {
                            buildingsList.add(building);
                        }
                    }
                    //最后添加其他楼栋
                    AreaProjectBean.BuildingsBean buildingInfo = new AreaProjectBean.BuildingsBean();
                    buildingInfo.setParentId(bean.getProjectId());
                    buildingInfo.setId(0);
                    buildingInfo.setName("其他");
                    buildingInfo.setNumber("");
                    buildingsList.add(buildingInfo);
                    bean.setBuildings(buildingsList);
                }
                areaProjects.addAll(projectBeans);
                setupFloorAdapter();
                // As in initView, the first building of the first project is chosen and page 0
                // requested. Otherwise the room list is emptied.
                if (dataEntities != null && dataEntities.size() > 0) {
                    //默认展产权信息
                    if (areaProjects.size() > 0 && areaProjects.get(0).getBuildings() != null && areaProjects.get(0).getBuildings().size() > 0) {
                        selectedBuildingId = areaProjects.get(0).getBuildings().get(0).getId();
                        DialogHelper.showProgressPayDil(ChargeManagerListActivity.this, "请稍后...");
                        resetChargeList();
                    }
                } else {
                    chargeBeans.clear();
                    selectedBuildingId = 0;
                    selectedProjectId = "";
                    if (roomAdapter != null) {
                        roomAdapter.notifyDataSetChanged();
                    }
                    roomAdapter = null;
                }
            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onInvalid() {

            }
        });
        // Dismissed at once, while the address request answers later.
        popupWindow.dismiss();
    }

    /**
     * Runs on the main thread. Only the "type_close_and_refresh" action reloads the list from page
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action) {
        if (action != null && "type_close_and_refresh".equals(action.getType())) {
            resetChargeList();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(ChargeManagerListActivity.this, CreatedBillActivity.class);
        // A position outside chargeBeans still opens the bill screen, just without the ChargeBean
        // extra.
        if (chargeBeans.size() > 0 && position < chargeBeans.size()) {
            //ChargeBean对象
            intent.putExtra("ChargeBean", chargeBeans.get(position));
        }
        startActivity(intent);
    }


    /**
     * The page is enriched in a chain: addresses, then owners, then staff by openId. Items are
     * mutated in place inside chargeListBean. They are appended to chargeBeans and the
     * refresh/load-more spinners finished only at the end of the chain, or when a lookup fails.
     */
    @Override
    public void showChargeListContent(ChargeListBean chargeListBean) {
        // An empty page skips every lookup and goes to the else branch below.
        if (chargeListBean.getItems().size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            List<ChargeBean> chargeBeanList = chargeListBean.getItems();
            //获取openIds
            ArrayList<String> openIdList = new ArrayList<>();
            ArrayList<String> houseIds = new ArrayList<>();
            // Blank openIds are skipped, so the staff lookup covers only items that have one.
            // Every item's addressId is sent, duplicates included.
            for (ChargeBean charge : chargeBeanList) {
                if (!TextUtils.isEmpty(charge.getOpenId())) {
                    openIdList.add(charge.getOpenId());
                }
                houseIds.add(charge.getAddressId());
            }
            SmartSdk.getInstance().getCommonService().getHouseByAddressId(houseIds, new ServiceCallback() {
                @Override
                public void onSuccess(String nativeResult) {
                    //列表展示模型类
                    List<AreaBasicsBean.AddressBean> dataEntities = JSON.parseArray(nativeResult, AreaBasicsBean.AddressBean.class);
                    // Keys are address ids turned into strings so they match ChargeBean's string
                    // addressId, e.g. id 88 is stored under "88".
                    Map<String, AreaBasicsBean.AddressBean> addressMap = new HashMap<>();
                    for (AreaBasicsBean.AddressBean addr : dataEntities) {
                        addressMap.put(addr.getId() + "", addr);
                    }
                    List<ChargeBean> chargeBeanList = chargeListBean.getItems();
                    for (int i = 0; i < chargeBeanList.size(); i++) {
                        // Items whose address was not returned keep their address fields unset.
                        if (addressMap.get(chargeBeanList.get(i).getAddressId()) != null) {
                            // Builds "building-unit-house" and then removes the dash runs that
                            // blank parts leave behind.
                            String addressStr = addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getBuildingNumber();
                            if (!TextUtils.isEmpty(addressStr)) {
                                addressStr += "-" + addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getUnitNumber();
                            } else {
                                addressStr += "--" + addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getUnitNumber();
                            }
                            addressStr += "-" + addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getHouseNumber();
                            // Examples: "3", "2", "101" gives "3-2-101". A blank building gives
                            // "--2-101", then "-2-101". A blank building and unit give "---101",
                            // then "101". Building "3" with a blank unit gives "3--101", then
                            // "3-101".
                            if (addressStr.contains("---")) {
                                addressStr = addressStr.replace("---", "");
                            }
                            addressStr = addressStr.replace("--", "-");
                            chargeBeanList.get(i).setHouseAddress(addressStr);
                            // Room holds the bare house number, separate from the formatted
                            // address.
                            chargeBeanList.get(i).setRoom(addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getHouseNumber());
                            chargeBeanList.get(i).setProjectId(addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getProjectId() + "");
                            chargeBeanList.get(i).setProjectName(addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getProjectName());
                        }
                    }
                    // The owner lookup starts only after the addresses have been applied, so each
                    // step writes into the same item objects in turn.
                    SmartSdk.getInstance().getCommonService().getOwnerByAddressId(houseIds, new ServiceCallback() {
                        @Override
                        public void onSuccess(String nativeResult) {
                            //列表展示模型类
                            List<AreaBasicsBean.PagedResidents.ItemsBean> staffInfoBeans = JSON.parseArray(nativeResult, AreaBasicsBean.PagedResidents.ItemsBean.class);
                            Map<String, AreaBasicsBean.PagedResidents.ItemsBean> map = new HashMap<>();
                            for (AreaBasicsBean.PagedResidents.ItemsBean user : staffInfoBeans) {
                                // When several residents share an address, the first one returned
                                // is kept.
                                if (!map.containsKey(user.getAddressId())) {
                                    map.put(user.getAddressId(), user);
                                }
                            }
                            List<ChargeBean> chargeBeanList = chargeListBean.getItems();
                            for (int i = 0; i < chargeBeanList.size(); i++) {
                                if (map.get(chargeBeanList.get(i).getAddressId()) != null) {
                                    chargeBeanList.get(i).setResidenName(map.get(chargeBeanList.get(i).getAddressId()).getName());
                                    chargeBeanList.get(i).setResidenPhone(map.get(chargeBeanList.get(i).getAddressId()).getPhone());
                                }
                            }
                            // With no openIds the staff call is skipped, and the else branch
                            // finishes the page directly.
                            if (openIdList.size() > 0) {
                                SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(openIdList, new ServiceCallback() {
                                    @Override
                                    public void onError(ApiException e) {
                                        ToastUtils.showCenterToast("人员信息获取错误");
                                        finishChargePage(chargeListBean);
                                    }

                                    @Override
                                    public void onSuccess(String nativeResult) {
                                        //列表展示模型类
                                        List<InspectionUserInfoBean> userInfoList = JSON.parseArray(nativeResult, InspectionUserInfoBean.class);
                                        Map<String, InspectionUserInfoBean> userInfoMap = new HashMap<>();
                                        for (InspectionUserInfoBean userInfo : userInfoList) {
                                            userInfoMap.put(userInfo.getOpen_id(), userInfo);
                                        }
                                        List<ChargeBean> chargeBeanList = chargeListBean.getItems();
                                        for (int i = 0; i < chargeBeanList.size(); i++) {
                                            if (userInfoMap.get(chargeBeanList.get(i).getOpenId()) != null) {
                                                chargeBeanList.get(i).setStaffName(userInfoMap.get(chargeBeanList.get(i).getOpenId()).getName());
                                                chargeBeanList.get(i).setStaffPhone(userInfoMap.get(chargeBeanList.get(i).getOpenId()).getPhone_number());
                                            }
                                        }
                                        DialogHelper.stopProgressMD();
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadmore();
                                        //根据总条数是否大于展示条数设置
                                        if (chargeListBean.getTotal() < chargeListBean.getPage_size()) {
                                            if (chargeListBean.getItems().size() != 0) {
                                                chargeBeans.addAll(chargeListBean.getItems());
                                            }
                                            refreshLayout.setEnableLoadmore(false);
                                        } else {
                                            refreshLayout.setEnableLoadmore(true);
                                            chargeBeans.addAll(chargeListBean.getItems());
                                        }
                                        // Creates the adapter after a reset; otherwise it
                                        // refreshes the existing one.
                                        setupRoomAdapter();
                                    }

                                    @Override
                                    public void onInvalid() {

                                    }
                                });
                            } else {
                                // The same finishing steps as the staff-success path, for pages
                                // where no item has an openId.
                                DialogHelper.stopProgressMD();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                                //根据总条数是否大于展示条数设置
                                if (chargeListBean.getTotal() < chargeListBean.getPage_size()) {
                                    if (chargeListBean.getItems().size() != 0) {
                                        chargeBeans.addAll(chargeListBean.getItems());
                                    }
                                    refreshLayout.setEnableLoadmore(false);
                                } else {
                                    refreshLayout.setEnableLoadmore(true);
                                    chargeBeans.addAll(chargeListBean.getItems());
                                }
                                setupRoomAdapter();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // If the owner lookup fails, the page is shown with addresses only.
                            finishChargePage(chargeListBean);
                        }

                        @Override
                        public void onInvalid() {

                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    // If the address lookup fails, the page is shown without any of the extra
                    // details.
                    finishChargePage(chargeListBean);
                }

                @Override
                public void onInvalid() {

                }
            });
        } else {
            DialogHelper.stopProgressMD();
            // With nothing accumulated, the empty placeholder replaces the list. An empty
            // load-more instead keeps the current rows visible, and pageIndex stays advanced.
            if (chargeBeans.size() == 0) {
                // Called so that an adapter exists even for an empty result.
                setupRoomAdapter();
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 从第一页重新加载chargebeans
     */
    public final void resetChargeList() {
        chargeBeans.clear();
        // Dropping the adapter makes the next setupRoomAdapter build a fresh one instead of
        // notifying the old one.
        roomAdapter = null;
        //重置页码
        pageIndex = 0;
        // Sends filterType, the page, pageSize, the building id as a string and selectedProjectId;
        // the other slots are empty. E.g. the "其他" entry of project 12 sends building "0" with
        // project "12".
        mPresenter.getChargeList("", "", filterType, pageIndex, pageSize, "", selectedBuildingId + "", "", "", selectedProjectId);
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // Advanced before the request. showError undoes the step if the request fails during
        // load-more.
        pageIndex++;
        mPresenter.getChargeList("", "", filterType, pageIndex, pageSize, "", selectedBuildingId + "", "", "", selectedProjectId);
    }

    /**
     * Common ending when a lookup fails. It closes the progress dialog and spinners, applies the
     * same load-more rule as the success path, and appends the page as it stands.
     */
    private void finishChargePage(ChargeListBean chargeListBean) {
        DialogHelper.stopProgressMD();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The success path's rule written as one condition: total 7 with page_size 10 gives false.
        refreshLayout.setEnableLoadmore(chargeListBean.getTotal() >= chargeListBean.getPage_size());
        chargeBeans.addAll(chargeListBean.getItems());
        setupRoomAdapter();
    }

    /**
     * 设置RecycleView的适配器
     */
    public final void setupRoomAdapter() {
        // roomAdapter is null after resetChargeList or an empty area, which forces a new adapter
        // and a new click listener.
        if (roomAdapter == null) {
            roomAdapter = new BaseRecyclerAdapter<ChargeBean>(mContext, chargeBeans) {
                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.charge_bill_item_room;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final ChargeBean item) {
                    TextView completeText = holder.getTextView(R.id.tv_complete);
                    RelativeLayout layou = (RelativeLayout) holder.getView(R.id.rl_item_bg);
                    // Colours are set on every bind because recycled views keep whatever the
                    // previous row left.
                    completeText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                    layou.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                    TextView tvPushText = holder.getTextView(R.id.tv_Reminder);
                    // The reminder button is greyed out and disabled when the item's isReminder is
                    // false.
                    if (!item.isReminder()) {
                        tvPushText.setTextColor(getResources().getColor(R.color.common_color_gray_bb));
                        tvPushText.setBackgroundResource(R.drawable.common_shape_corner_r10_solid_gray_bg);
                        tvPushText.setEnabled(false);
                    } else {
                        tvPushText.setTextColor(getResources().getColor(R.color.common_color_34));
                        tvPushText.setBackgroundResource(R.drawable.common_shape_corner_r10_solid_blue_bg);
                        tvPushText.setEnabled(true);
                    }
                    tvPushText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the item as reminded and rebinds its row so the button greys
                            // out, then calls getOrderPush with the item's addressId.
                            item.setReminder(false);
                            notifyItemChanged(position);
                            mPresenter.getOrderPush(item.getAddressId());
                        }
                    });
                    // amountSum must be a numeric string; Double.parseDouble throws on null or on
                    // non-numeric text.
                    completeText.setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(item.getAmountSum())));
                    // The owner and staff labels fall back to "暂无" when the lookups left them
                    // empty.
                    if (!TextUtils.isEmpty(item.getResidenName())) {
                        holder.getTextView(R.id.tv_name).setText("业主:" + item.getResidenName() + " " + item.getResidenPhone());
                    } else {
                        holder.getTextView(R.id.tv_name).setText("业主:暂无");
                    }
                    holder.getTextView(R.id.tv_address).setText(item.getHouseAddress());
                    if (TextUtils.isEmpty(item.getStaffName())) {
                        holder.getTextView(R.id.tv_tollName).setText("收费员:暂无");
                    } else {
                        holder.getTextView(R.id.tv_tollName).setText("收费员:" + item.getStaffName());
                    }
                }
            };
            roomRecyclerView.setAdapter(roomAdapter);
            // Row clicks go to this activity's onItemClick, which opens the bill screen.
            roomAdapter.setOnItemClickListener(this);
        } else {
            if (roomRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !roomRecyclerView.isComputingLayout()) {
                roomAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置事件
     */
    public final void setupListeners() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch reloads only once a filter exists, meaning selectedProjectId is
                // non-empty or selectedBuildingId is non-zero.
                if (tab.getPosition() == 0) {
                    filterType = "ALL";
                    if (!TextUtils.isEmpty(selectedProjectId) || selectedBuildingId != 0) {
                        DialogHelper.showProgressPayDil(ChargeManagerListActivity.this, "请稍后...");
                        resetChargeList();
                    }
                } else {
                    filterType = "MY";
                    if (!TextUtils.isEmpty(selectedProjectId) || selectedBuildingId != 0) {
                        DialogHelper.showProgressPayDil(ChargeManagerListActivity.this, "请稍后...");
                        resetChargeList();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //返回事件
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        arrowImage.setVisibility(View.VISIBLE);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeManagerListActivity.this, SeachBillListActivity.class);
                // The search screen receives the current tab filter.
                intent.putExtra("searchType", filterType);
                startActivity(intent);
            }
        });


        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the drop-down is open, and the popup's dismiss
                // listener turns it back down.
                arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                // Refreshes the drop-down with the current area list before showing it below the
                // title.
                popupAdapter.updateData(popupEntities, "0");
                showPopupWindow(titleText);

            }
        });
    }

    /**
     * //设置楼层样式
     */
    public final void setupFloorAdapter() {
        // Builds a new outer adapter over areaProjects on each call. Each project row binds its
        // own inner building list.
        floorAdapter = new BaseRecyclerAdapter<AreaProjectBean>(this, areaProjects) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final AreaProjectBean areaProjectBean) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_floor);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ChargeManagerListActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // Each bind creates a new inner adapter for that project's buildings, including
                // the trailing "其他" entry.
                buildingAdapter = new BaseRecyclerAdapter<AreaProjectBean.BuildingsBean>(ChargeManagerListActivity.this, areaProjectBean.getBuildings()) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, AreaProjectBean.BuildingsBean building) {
                        TextView floorNameText = holder.getTextView(R.id.tv_floor_name);
                        RelativeLayout itemFloor = (RelativeLayout) holder.getView(R.id.rl_inspection_item);
                        floorNameText.setText(building.getNumber() + building.getName());
                        // A building is highlighted when its id matches selectedBuildingId. For id
                        // 0, the "其他" entry found in every project, the project must match too:
                        // e.g. selectedProjectId "12" highlights only the "其他" whose parentId is
                        // 12.
                        if (selectedBuildingId == building.getId()) {
                            if (selectedBuildingId == 0) {
                                if (selectedProjectId.equals(building.getParentId() + "")) {
                                    itemFloor.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));//选中项背景
                                    floorNameText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                                } else {
                                    itemFloor.setBackgroundColor(getResources().getColor(R.color.common_color_white_bj));
                                    floorNameText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                                }
                            } else {
                                itemFloor.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));//选中项背景
                                floorNameText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                            }
                        } else {
                            itemFloor.setBackgroundColor(getResources().getColor(R.color.common_color_white_bj));
                            floorNameText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        }

                    }

                    @Override
                    public int getItemLayoutId(int position) {
                        return R.layout.charge_item_floor_left;
                    }
                };
                recyclerView.setAdapter(buildingAdapter);
                buildingAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        DialogHelper.showProgressPayDil(ChargeManagerListActivity.this, "请稍后....");
                        // A normal building clears the project filter. "其他" sets it to that
                        // entry's parentId, which is the project's projectId.
                        selectedBuildingId = areaProjectBean.getBuildings().get(position).getId();
                        if (areaProjectBean.getBuildings().get(position).getId() == 0) {
                            selectedProjectId = areaProjectBean.getBuildings().get(position).getParentId() + "";
                        } else {
                            selectedProjectId = "";
                        }
                        //更新数据
                        buildingAdapter.notifyDataSetChanged();
                        // Cleared and notified first so the old rows disappear while the new
                        // request runs.
                        chargeBeans.clear();
                        if (roomAdapter != null) {
                            roomAdapter.notifyDataSetChanged();
                        }
                        resetChargeList();
                        setupFloorAdapter();
                    }
                });
                TextView textView = holder.getTextView(R.id.tv_inspection_title);
                textView.setText(areaProjectBean.getName());
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.charge_item_floor_list_left;
            }
        };
        floorRecyclerView.setAdapter(floorAdapter);
    }

    /**
     * popupwindow弹出框
     */
    public final void showPopupWindow(View view) {
        // Each call creates a new popup around the shared popupRecyclerView, at full width and
        // content height, with focus enabled.
        popupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes touches on to the popup's normal handling.
                return false;
            }
        });
        // Gives the popup a transparent background drawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        // Shows the popup right below the anchor, with no offset, through the height-setting
        // helper.
        showAsDropDown(popupWindow, view, 0, 0);

    }

    /**
     * 7.0弹出popupwindow 范围补丁
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int offsetX, int offsetY) {
        // On Android 7.0 (API 24) and later, the popup's height is first set to the space between
        // the anchor's visible bottom and the bottom of the screen. E.g. a 1920-pixel-tall screen
        // with the anchor ending at 200 gives 1720.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            // Earlier versions keep the popup's own height.
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
    }
}
