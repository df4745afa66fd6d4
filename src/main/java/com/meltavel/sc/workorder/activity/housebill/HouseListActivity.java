/*
 * Lists the houses of one residential area as a paged two-column grid. The list can be filtered by
 * a project/building/unit position, by tag tabs with optional sub-tabs, and by occupancy status
 * and house purpose. Startup runs a request chain: the tenant list picks the first area, and that
 * area's project tree fills the position picker. The project-tree response then triggers the
 * tag-count request and the first-page house-list request. Changing the area through the chooser
 * event, or changing any filter, re-enters the tag and list requests. loadTagCount and
 * loadHouseList build their parameter maps from shared fields, and isLoading, isRefresh and
 * pageIndex tie each list response or error to the request last sent.
 */
package com.meltavel.sc.workorder.activity.housebill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseBillListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.RentHouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.popupwindow.ThreeListPopWindow;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.HouseListAdapter;
import com.meltavel.sc.workorder.adapter.HouseTabChildListAdapter;
import com.meltavel.sc.workorder.adapter.HouseTabListAdapter;
import com.meltavel.sc.workorder.dialog.WorkOrderSearchPopWindow;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseListModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseListPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房屋搜索列表
 */
@Route(path = "/workorder/HouseListActivity")
@BindEventBus
public class HouseListActivity extends MvpBaseActivity<HouseListPresenterImpl, HouseListModelImpl> implements WorkorderContract.HouseListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private FraToolBar toolBar;
    private RecyclerView houseListRecyclerView;

    /**
     * Position picker whose tree is supplied by showGetProjectsList; its confirm callback turns
     * the chosen level into positionId and reloads tags and houses.
     */
    private ThreeListPopWindow threeListPopWindow;
    /**
     * Filter popup whose confirm and reset callbacks write rightPurpose and occupancyStatus and
     * then reload tags and houses.
     */
    private WorkOrderSearchPopWindow searchPopWindow;

    /**
     * Backs the two-column staggered grid; pages of 20 are either replaced or appended depending
     * on isRefresh.
     */
    private HouseListAdapter houseAdapter;
    //一级标签
    private RecyclerView tabListRecyclerView;
    /**
     * Renders tagList, whose index 0 is the local "全部" entry built at the end of setupLists; the
     * server tags follow it.
     */
    private HouseTabListAdapter tabAdapter;
    //二级标签
    private RecyclerView tabChildListRecyclerView;
    /**
     * Created on the first top-level tab click, so it stays null until then; showGetHouseTagCount
     * checks for that before using it.
     */
    private HouseTabChildListAdapter tabChildAdapter;

    //无数据到展示页面
    private View noDataLayout;
    //搜索
    private View searchLayout;
    //小区塔楼名称selectLayout
    private View villageTowerNameLayout;
    //小区塔楼名称
    private TextView villageTowerNameText;
    //下拉刷新
    private SwipeRefreshLayout refreshLayout;

    /**
     * Empty until showGetTenantList picks the first area or the area chooser posts a choice; the
     * search entry refuses to open while it is empty.
     */
    private String areaId;//小区ID
    /**
     * An empty string means the whole area; otherwise it holds a level prefix plus an id, as built
     * in the position picker callback.
     */
    private String positionId;//位置id
    private String occupancyStatus;//入住状态
    private String rightPurpose;//房屋类型

    /**
     * Size of the last non-empty page; the load-more listener compares it with the page size of 20
     * to decide whether another page exists.
     */
    private int listSize;//列表数量
    /**
     * Zero-based page last requested by loadHouseList; showError steps it back when a load-more
     * fails.
     */
    private int pageIndex;
    /**
     * Set by loadHouseList and cleared by the list callbacks; callers that restart the list clear
     * it first so their first-page request is not dropped.
     */
    private boolean isLoading;//是否请求中
    private boolean isRefresh;//是否刷新
    /**
     * True when the last list request carried no houseTagIds; only then is the response's total
     * written onto the "全部" tab.
     */
    private boolean noTagFilter = true;
    private ArrayList<BaseTempBean> areaList = new ArrayList<>();//小区列表数据
    private List<HouseTagCountRsp.DataBean> tagList = new ArrayList<>();//标签list
    /**
     * The top-level tag id comes first, followed by any sub-tag ids; loadHouseList joins them with
     * commas into houseTagIds.
     */
    private List<String> selectedTagIds = new ArrayList<>();
    private String houseRentTagType;//租赁标签类型，为空代表全部

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_houselist;
    }

    /**
     * Binds the views and wires the listeners, then starts the request chain with the tenant list.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        searchLayout = findViewById(R.id.search_cl);
        villageTowerNameLayout = findViewById(R.id.village_tower_name_cl);
        villageTowerNameText = findViewById(R.id.village_tower_name);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        houseListRecyclerView = findViewById(R.id.rv_house_list);
        tabListRecyclerView = findViewById(R.id.tab_list);
        tabChildListRecyclerView = findViewById(R.id.tab_child_list);
        noDataLayout = findViewById(R.id.ll_no_data);

        searchLayout.setOnClickListener(this);
        villageTowerNameLayout.setOnClickListener(this);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before any response arrives, because the callbacks use the adapters and read
        // tagList.get(0).
        setupLists();
        setupPopWindows();
        //搜索
        toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchPopWindow != null)
                    searchPopWindow.showPopupWindow(toolBar);
            }
        });
        // For the community company type there is no area switching, so the title icon is cleared
        // and the title gets no listener. Otherwise, both the title text and its icon open the
        // area chooser with the current areaList, and the choice comes back through onEvent.
        if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
            //社区

            toolBar.setTitleIcon(0);
        } else {
            toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();

                }
            });

            toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
                }
            });
        }
        // This dialog stays open across the chain until showGetHouseListApp, showError or a
        // failing tenant or project branch stops it.
        DialogHelper.showProgressMD(this, "请稍等...");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("companyType", SharedPreferenceHelper.getCompanyType());
        hashMap.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        mPresenter.getTenantList(hashMap);
        //将月核检房屋列表参数置空
        SharedPreferenceHelper.setIsYuehe("");
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Only the search entry and the tower/building selector are registered with this listener in
     * initView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_cl) {
            if (TextUtils.isEmpty(areaId)) {
                showToast("小区不能为空");
                return;
            }
            Intent intent = new Intent(HouseListActivity.this, HouseBillSearchActivity.class);
            Bundle b = new Bundle();
            // The title holds the current area's name, which the search screen receives together
            // with areaId.
            b.putString("titleName", toolBar.getTitleTextView().getText().toString());
            b.putString("areaId", areaId);
            intent.putExtras(b);
            startActivity(intent);
        } else if (id == R.id.village_tower_name_cl) {
            // The picker's data is set by showGetProjectsList for the current area.
            threeListPopWindow.showPopupWindow(villageTowerNameLayout);
        }
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        if (action != null) {
            // The area chooser reports its pick through this event type, and the event's data is a
            // BaseTempBean.
            if (TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
                BaseTempBean ba = (BaseTempBean) action.getData();
                // Picking the current area again returns before any dialog or request, so the list
                // keeps its state.
                if (ba.getId().equals(areaId)) {
                    //如果选中的和之前的一样，则不刷新
                    return;
                }
                toolBar.setTitle(ba.getName());
                areaId = ba.getId();

                //根据小区id获取对应的塔楼名称
                DialogHelper.showProgressMD(this, "请稍等...");
                // showGetProjectsList resets positionId and then reloads the tags and the first
                // page for the new area.
                mPresenter.getProjectsList(areaId);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the flag lets a pull-to-refresh start a first-page request even if another list
        // request is still pending.
        isLoading = false;
        refreshLayout.setRefreshing(true);
        loadHouseList(true, 0);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        refreshLayout.setRefreshing(false);
        // Tag and project errors also come here, so paging is undone only while a list request
        // runs.
        if (isLoading) {
            isLoading = false;
            if (!isRefresh) {
                // loadHouseList stored the page it asked for, so stepping back lets the next
                // load-more request that same page again.
                pageIndex--;
                houseAdapter.loadMoreFail();
            }
        }
        showToast(e.errorInfo.error);
    }

    /**
     * 获取房屋列表回调
     */
    @Override
    public void showGetHouseListApp(HouseBillListRsp data) {
        // Handles both first-page and next-page responses; isRefresh, set by loadHouseList, tells
        // them apart.
        isLoading = false;
        refreshLayout.setRefreshing(false);
        DialogHelper.stopProgressMD();
        if (data.isSuccess()) {
            if (!ArrayUtil.isEmpty(data.getListData())) {
                showListView();
                // For example, a page of 20 lets the next load-more ask for pageIndex + 1, while a
                // page of 13 makes it end paging.
                listSize = data.getListData().size();
                houseAdapter.loadMoreComplete();
                if (isRefresh) {
                    houseAdapter.setNewData(data.getListData());
                    // With no tag filter, the response total is the count for the whole filtered
                    // area, so it becomes the "全部" tab's count and hides the tab row when it is
                    // zero. With a tag filter, the counts from showGetHouseTagCount are left
                    // untouched.
                    if (noTagFilter) {
                        tagList.get(0).setCount(data.getTotalCount());
                        tabAdapter.notifyDataSetChanged();
                        if (data.getTotalCount() == 0) {
                            //无数据
                            tabListRecyclerView.setVisibility(View.GONE);
                        } else {
                            tabListRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    houseAdapter.addData(data.getListData());
                }
            } else {
                // An empty page ends load-more. Only an empty first page shows the empty view,
                // because an empty later page leaves the earlier pages on screen.
                houseAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                    if (noTagFilter) {
                        tagList.get(0).setCount(data.getTotalCount());
                        tabAdapter.notifyDataSetChanged();
                        if (data.getTotalCount() == 0) {
                            //无数据
                            tabListRecyclerView.setVisibility(View.GONE);
                        } else {
                            tabListRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            ToastUtils.showToastNormal(data.getErrorMsg());
        }
    }

    /**
     * 房屋标签列表
     *
     * @param data
     */
    @Override
    public void showGetHouseTagCount(HouseTagCountRsp data) {
        // Rebuilds tagList after each loadTagCount: it keeps the local "全部" entry, appends the
        // server tags, and adds sub-tab entries.
        if (data.isSuccess()) {
            //重置标签
            if (tagList.size() > 1) {
                tagList = tagList.subList(0, 1);
                tagList.get(0).setSelect(true);//只有"全部"一个标签
            }
            if (data.getData() != null) {
                tagList.addAll(data.getData());
                for (HouseTagCountRsp.DataBean b : tagList) {
                    // For the rent tag, one sub-tag per BeanEnum.RentType value replaces whatever
                    // sub-tags it had, using the enum name as the tag id. Its counts are requested
                    // separately and filled in by showGetRentHouseTagCount.
                    if (BeanEnumUtils.rent.toString().equals(b.getTagId())) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("areaId", areaId);
                        hashMap.put("positionId", positionId);
                        if (!TextUtils.isEmpty(occupancyStatus)) {
                            hashMap.put("occupancyStatus", occupancyStatus);
                        }
                        if (!TextUtils.isEmpty(rightPurpose)) {
                            hashMap.put("rightPurpose", rightPurpose);
                        }
                        // The rent count request sends the rent tag id alone, together with the
                        // same area, position and filter values as the tag request.
                        hashMap.put("houseTagIds", b.getTagId());
                        mPresenter.getRentHouseTagCount(hashMap);
                        ArrayList<HouseTagCountRsp.DataBean.SubTagListBean> list = new ArrayList<>();
                        for (BeanEnum.RentType status : BeanEnum.RentType.values()) {
                            HouseTagCountRsp.DataBean.SubTagListBean subTagListBean = new HouseTagCountRsp.DataBean.SubTagListBean();

                            subTagListBean.setTagName(status.getValue());
                            subTagListBean.setTagId(status.toString());
                            list.add(subTagListBean);
                        }
                        b.setSubTagList(list);
                    }
                    // Each tag with sub-tags gets a "全部" sub-tag at index 0 carrying the parent's
                    // tag id. The child-tab click handler reads list.get(0).getTagId() as the
                    // parent id.
                    if (!ArrayUtil.isEmpty(b.getSubTagList())) {
                        HouseTagCountRsp.DataBean.SubTagListBean subTagListBean = new HouseTagCountRsp.DataBean.SubTagListBean();
                        subTagListBean.setSelect(false);
                        subTagListBean.setTagName("全部");
                        subTagListBean.setCount(-1);
                        subTagListBean.setTagId(b.getTagId());
                        b.getSubTagList().add(0, subTagListBean);
                    }
                }
            }
            tabAdapter.setNewData(tagList);
            if (tabChildAdapter != null) {
                // Index 0 is the local "全部" entry, to which setupLists assigns no sub-tag list, so
                // the child row gets that entry's sub-tag list.
                tabChildAdapter.setNewData(tagList.get(0).getSubTagList());
            }
        } else {
            showToast(data.getErrorMsg());
        }

    }

    /**
     * Receives the project tree for areaId and inserts a "全部" entry at each level. It then resets
     * the position to the whole area and starts the tag and first-page requests.
     */
    @Override
    public void showGetProjectsList(ProjectsListRsp data) {
        //根据小区id获取对应的塔楼名称
        if (data.isSuccess()) {
            positionId = "";
            if (data.getData() != null && data.getData().size() > 0) {
                List<ProjectsListRsp.DataBean> dataBeans = data.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    //给塔楼、楼层、单元加一个“全部”，设置默认选中。
                    for (int i = 0; i < dataBeans.size(); i++) {
                        //楼层
                        List<ProjectsListRsp.DataBean.FloorInfoListBean> floors = dataBeans.get(i).getFloorInfoList();
                        // A missing floor list is replaced with an empty one so that the "全部"
                        // floor can be inserted and the project keeps it.
                        if (floors == null) {
                            floors = new ArrayList<>();
                            dataBeans.get(i).setFloorInfoList(floors);
                        }
                        // The "全部" floor row takes the project's own id, extendType and area name
                        // instead of a floor's.
                        ProjectsListRsp.DataBean.FloorInfoListBean qb = new ProjectsListRsp.DataBean.FloorInfoListBean();
                        qb.setFloorName("全部");
                        qb.setExtendType(dataBeans.get(i).getExtendType());
                        qb.setId(dataBeans.get(i).getId());
                        qb.setAreaPositionName(dataBeans.get(i).getAreaName());
                        floors.add(0, qb);
                        // After the insertion, the real floors start at index 1; each one gets the
                        // project name and its own "全部" unit row, which takes the floor's id.
                        if (floors.size() > 1) {
                            for (int j = 1; j < floors.size(); j++) {
                                floors.get(j).setAreaPositionName(dataBeans.get(i).getAreaName());
                                //单元
                                List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> units = floors.get(j).getFloorUnitInfoResList();
                                if (units == null) {
                                    units = new ArrayList<>();
                                    floors.get(j).setFloorUnitInfoResList(units);
                                }
                                ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean qbu = new ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean();
                                qbu.setUnitName("全部");
                                qbu.setExtendType(floors.get(j).getExtendType());
                                qbu.setId(floors.get(j).getId());
                                // The location is areaPositionName + floorNo + floorName as
                                // strings; for example, "A", "3" and "栋" give "A3栋". The same text
                                // is copied to every real unit of that floor.
                                qbu.setLocation(floors.get(j).getAreaPositionName() + floors.get(j).getFloorNo() + floors.get(j).getFloorName());
                                units.add(0, qbu);
                                for (int k = 1; k < units.size(); k++) {
                                    units.get(k).setLocation(floors.get(j).getAreaPositionName() + floors.get(j).getFloorNo() + floors.get(j).getFloorName());
                                }
                            }
                        }
                    }
                    // The top-level "全部" row has no id and starts checked; confirming the picker
                    // with all ids empty sets positionId back to "".
                    ProjectsListRsp.DataBean qb = new ProjectsListRsp.DataBean();
                    qb.setAreaName("全部");
                    qb.setChecked(true);
                    dataBeans.add(0, qb);
                    positionId = "";
                    // With no position chosen, the selector label shows the area name taken from
                    // the title.
                    villageTowerNameText.setText(toolBar.getTitleTextView().getText());
                    //刷新标签数据
                    isLoading = false;
                    refreshLayout.setRefreshing(true);
                    loadTagCount();
                    loadHouseList(true, 0);
                    threeListPopWindow.setmPopupWindowData(dataBeans);
                } else {
                    //小区没有塔楼。
                    List<ProjectsListRsp.DataBean> dataBeans2 = new ArrayList<>();
                    ProjectsListRsp.DataBean qb = new ProjectsListRsp.DataBean();
                    qb.setAreaName("全部");
                    qb.setChecked(true);
                    dataBeans2.add(0, qb);
                    positionId = "";
                    villageTowerNameText.setText(toolBar.getTitleTextView().getText());
                    //刷新标签数据
                    isLoading = false;
                    refreshLayout.setRefreshing(true);
                    loadTagCount();
                    loadHouseList(true, 0);
                    threeListPopWindow.setmPopupWindowData(dataBeans2);
                }
            } else {
                //小区没有塔楼。
                List<ProjectsListRsp.DataBean> dataBeans2 = new ArrayList<>();
                ProjectsListRsp.DataBean qb = new ProjectsListRsp.DataBean();
                qb.setAreaName("全部");
                qb.setChecked(true);
                dataBeans2.add(0, qb);
                positionId = "";
                villageTowerNameText.setText(toolBar.getTitleTextView().getText());
                //刷新标签数据
                isLoading = false;
                refreshLayout.setRefreshing(true);
                loadTagCount();
                loadHouseList(true, 0);
                threeListPopWindow.setmPopupWindowData(dataBeans2);
            }
        } else {
            // Only this failure branch stops the dialog here; the success branches leave that to
            // the list response.
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showGetRentHouseTagCount(RentHouseTagCountRsp data) {
        if (data.isSuccess()) {
            for (HouseTagCountRsp.DataBean t : tagList) {
                if (BeanEnumUtils.rent.toString().equals(t.getTagId())) {
                    for (HouseTagCountRsp.DataBean.SubTagListBean sub : t.getSubTagList()) {
                        if (sub.getTagId().equals(BeanEnum.RentType.EXPIRING_SOON.toString())) {
                            sub.setCount(data.getData().getExpiringSoonCount());
                        } else if (sub.getTagId().equals(BeanEnum.RentType.NOT_MOVED_OUT.toString())) {
                            sub.setCount(data.getData().getNotMovedOutCount());
                        } else if (sub.getTagId().equals(BeanEnum.RentType.UNEXPIRED.toString())) {
                            sub.setCount(data.getData().getUnexpired());
                        } else if (sub.getTagId().equals(BeanEnum.RentType.NOT_RENTED.toString())) {
                            sub.setCount(data.getData().getNotRentedCount());
                        }
                    }
                }
            }
            tabAdapter.notifyDataSetChanged();
        } else {
            showToast(data.getErrorMsg());
        }
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp data) {
        if (data.isSuccess()) {
            if (!ArrayUtil.isEmpty(data.getData())) {
                areaList.clear();
                for (int i = 0; i < data.getData().size(); i++) {
                    BaseTempBean bean = new BaseTempBean();
                    bean.setId(data.getData().get(i).getId() + "");
                    bean.setName(data.getData().get(i).getAreaName() + "");
                    areaList.add(bean);
                }

                //获取到所有园区数据之后，默认选中第一个，然后获取园区和所对应的小区数据。
                if (areaList.size() > 0) {
                    // The first tenant becomes the default area, and the chain continues with its
                    // project tree.
                    areaId = areaList.get(0).getId();
                    toolBar.setTitle(areaList.get(0).getName());
                    mPresenter.getProjectsList(areaId);
                } else {
                    // An empty list leaves areaId unset, so no list request is made and the search
                    // entry keeps refusing to open.
                    DialogHelper.stopProgressMD();
                }
            } else {
                DialogHelper.stopProgressMD();
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else {
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    /**
     * Sets up the house grid with paging and item clicks, then the top-level tag row and the
     * lazily built child row, and finally seeds tagList with the local "全部" tag.
     */
    private void setupLists() {
        houseAdapter = new HouseListAdapter(R.layout.workorder_house_list_item);
        houseListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        houseListRecyclerView.setAdapter(houseAdapter);
        //设置下拉动画颜色
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        //监听事件
        refreshLayout.setOnRefreshListener(this);

        //加载更多
        houseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A last page shorter than the page size of 20 means no more data, so paging ends
                // without a request; a full page asks for the next one.
                if (listSize < 20) {
                    houseAdapter.loadMoreComplete();
                    houseAdapter.loadMoreEnd(false);
                } else {
                    //加载下一页
                    loadHouseList(false, pageIndex + 1);
                }
            }
        }, houseListRecyclerView);

        houseListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only when the grid is empty or its first attached
                // child is not scrolled above the top, so swiping down inside the grid scrolls it
                // instead of refreshing.
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    if (recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });

        houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HouseListActivity.this, HouseDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the house id, the current owner id and areaId as strings.
                bundle.putString("id", houseAdapter.getData().get(position).getId() + "");
                bundle.putString("userId", houseAdapter.getData().get(position).getCurrentOwnerId() + "");
                bundle.putString("areaId", areaId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //一级标签列表
        tabListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new HouseTabListAdapter(R.layout.workorder_item_house_tab_list);
        tabListRecyclerView.setAdapter(tabAdapter);
        MultiItemDivider dividerItemDecoration = new MultiItemDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.common_recyclerview_driver_20dp_tran);
        dividerItemDecoration.setDividerMode(0);
        tabListRecyclerView.addItemDecoration(dividerItemDecoration);

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing, so the list is not
                // reloaded.
                if (tagList.get(position).isSelect()) {
                    return;
                }
                for (int i = 0; i < tagList.size(); i++) {
                    if (i == position) {
                        tagList.get(i).setSelect(true);
                        // For example, tag T with sub-tags ["全部"(T), S1, S2] selects the "全部"
                        // sub-tag and yields selectedTagIds [T, S1, S2], which is sent as
                        // "T,S1,S2".
                        selectedTagIds.clear();
                        selectedTagIds.add(tagList.get(i).getTagId());
                        if (tagList.get(i).getSubTagList() != null && tagList.get(i).getSubTagList().size() > 1) {
                            tagList.get(i).getSubTagList().get(0).setSelect(true);
                            for (int j = 1; j < tagList.get(i).getSubTagList().size(); j++) {
                                selectedTagIds.add(tagList.get(i).getSubTagList().get(j).getTagId());
                                tagList.get(i).getSubTagList().get(j).setSelect(false);
                            }
                        }
                    } else {
                        tagList.get(i).setSelect(false);
                    }
                }
                // A top-level click drops any rent sub-filter picked earlier.
                houseRentTagType = "";
                tabAdapter.notifyDataSetChanged();
                isLoading = false;
                refreshLayout.setRefreshing(true);
                loadHouseList(true, 0);
                // The child row is built on the first top-level click; its listener reads whatever
                // sub-tag list the row currently shows.
                if (tabChildAdapter == null) {
                    tabChildListRecyclerView.setLayoutManager(new LinearLayoutManager(HouseListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    tabChildAdapter = new HouseTabChildListAdapter(R.layout.workorder_item_house_tab_list);
                    tabChildListRecyclerView.setAdapter(tabChildAdapter);
                    MultiItemDivider dividerItemDecoration = new MultiItemDivider(HouseListActivity.this, LinearLayoutManager.HORIZONTAL, R.drawable.common_recyclerview_driver_20dp_tran);
                    dividerItemDecoration.setDividerMode(0);
                    tabChildListRecyclerView.addItemDecoration(dividerItemDecoration);

                    tabChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // adapter.getData() is the sub-tag list of the selected parent tag,
                            // and index 0 is its "全部" entry holding the parent id.
                            List<HouseTagCountRsp.DataBean.SubTagListBean> list = adapter.getData();
                            if (list.get(position).isSelect()) {
                                return;
                            }
                            for (int i = 0; i < list.size(); i++) {
                                if (i == position) {
                                    list.get(i).setSelect(true);
                                    selectedTagIds.clear();
                                    houseRentTagType = "";
                                    selectedTagIds.add(list.get(0).getTagId());
                                    // For rent, houseTagIds carries only the rent tag id, and a
                                    // non-"全部" pick is sent as houseRentTagType; "全部" leaves it
                                    // empty.
                                    if (BeanEnumUtils.rent.toString().equals(list.get(0).getTagId())) {
                                        //租金
                                        if (position != 0) {
                                            houseRentTagType = list.get(position).getTagId();
                                        }
                                    } else {
                                        // For other tags, "全部" sends the parent plus every sub-tag
                                        // id, while a single pick sends the parent and that id,
                                        // for example [T, S2].
                                        if (position == 0) {
                                            for (int j = 1; j < list.size(); j++) {
                                                selectedTagIds.add(list.get(j).getTagId());
                                            }
                                        } else {
                                            selectedTagIds.add(list.get(i).getTagId());
                                        }
                                    }
                                } else {
                                    list.get(i).setSelect(false);
                                }
                            }
                            tabChildAdapter.notifyDataSetChanged();
                            isLoading = false;
                            refreshLayout.setRefreshing(true);
                            loadHouseList(true, 0);
                        }
                    });
                }
                // Shows the clicked tag's sub-tags in the child row; a tag without sub-tags hands
                // over a null list.
                List<HouseTagCountRsp.DataBean.SubTagListBean> list = tagList.get(position).getSubTagList();
                tabChildAdapter.setNewData(list);
            }
        });
        // This entry's tag id is empty, so selecting it gives selectedTagIds [""]. loadHouseList
        // treats an empty first id as no tag filter.
        HouseTagCountRsp.DataBean rent = new HouseTagCountRsp.DataBean();
        rent.setCount(0);
        rent.setSelect(true);
        rent.setTagId("");
        rent.setTagName("全部");
        tagList.add(rent);
        tabAdapter.setNewData(tagList);

    }

    private void setupPopWindows() {
        threeListPopWindow = new ThreeListPopWindow(this);
        threeListPopWindow.setCallBack(new ThreeListPopWindow.CallBack() {
            @Override
            public void confirm(String id1, String id2, String id3, String name) {
                DialogHelper.showProgressMD(HouseListActivity.this, "请稍等...");
                villageTowerNameText.setText(TextUtils.isEmpty(name) ? toolBar.getTitleTextView().getText() : name);
                // The deepest non-empty level wins; for example, id1 "p", id2 "b" and an empty id3
                // give "BUILDING-b". With all ids empty, the whole area is used.
                if (!TextUtils.isEmpty(id3)) {
                    positionId = "UNIT-" + id3;
                } else if (!TextUtils.isEmpty(id2)) {
                    positionId = "BUILDING-" + id2;
                } else if (!TextUtils.isEmpty(id1)) {
                    positionId = "PROJECT-" + id1;
                } else {
                    positionId = "";
                }
                //刷新标签
                loadTagCount();
                isLoading = false;
                refreshLayout.setRefreshing(true);
                loadHouseList(true, 0);
            }
        });
        //筛选
        searchPopWindow = new WorkOrderSearchPopWindow(this, "TYPE_NO_INIT");
        searchPopWindow.setTwoSelect();
        searchPopWindow.setCallBack(new WorkOrderSearchPopWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch commonBean) {
                // The popup's house-use type maps to rightPurpose and its house type maps to
                // occupancyStatus; empty values are left out of both requests.
                rightPurpose = commonBean.getHouseUseType();
                occupancyStatus = commonBean.getHouseType();
                loadTagCount();
                isLoading = false;
                refreshLayout.setRefreshing(true);
                loadHouseList(true, 0);
            }

            @Override
            public void reset(OrderCommonSearch commonBean) {
                // Reset does the same as confirm, using the values of the bean handed to reset.
                rightPurpose = commonBean.getHouseUseType();
                occupancyStatus = commonBean.getHouseType();
                loadTagCount();
                isLoading = false;
                refreshLayout.setRefreshing(true);
                loadHouseList(true, 0);
            }
        });
    }

    /**
     * Clears the tag selection because showGetHouseTagCount rebuilds the tabs with "全部" selected.
     * It sends the same area, position and filter values as the list, without paging or tags.
     */
    private void loadTagCount() {
        selectedTagIds.clear();
        houseRentTagType = "";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("areaId", areaId);
        hashMap.put("positionId", positionId);
        if (!TextUtils.isEmpty(occupancyStatus)) {
            hashMap.put("occupancyStatus", occupancyStatus);
        }
        if (!TextUtils.isEmpty(rightPurpose)) {
            hashMap.put("rightPurpose", rightPurpose);
        }
        mPresenter.getHouseTagCount(hashMap);
    }

    private void loadHouseList(boolean isRefresh, int pageIndex) {
        // While a request is pending, new calls are dropped; loadMoreComplete ends any load-more
        // spinner the adapter started for the dropped call.
        if (isLoading) {
            houseAdapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        // A first-page load turns load-more back on so paging can start over for the new list.
        if (isRefresh) {
            houseAdapter.setEnableLoadMore(true);
        }
        // These are kept so that the list callback and showError know whether this request
        // replaces or appends, and which page it was.
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageIndex", this.pageIndex + "");
        hashMap.put("pageSize", "20");
        hashMap.put("areaId", areaId);
        hashMap.put("positionId", positionId);
        if (!TextUtils.isEmpty(houseRentTagType)) {
            hashMap.put("houseRentTagType", houseRentTagType);
        }
        if (!TextUtils.isEmpty(occupancyStatus)) {
            hashMap.put("occupancyStatus", occupancyStatus);
        }
        if (!TextUtils.isEmpty(rightPurpose)) {
            hashMap.put("rightPurpose", rightPurpose);
        }
        // An empty first id comes from the local "全部" tab and means no tag filter.
        if (selectedTagIds.size() > 0 && !TextUtils.isEmpty(selectedTagIds.get(0))) {
            // List.toString gives "[T, S1]"; stripping the brackets and removing the spaces gives
            // "T,S1".
            hashMap.put("houseTagIds", selectedTagIds.toString().substring(1, selectedTagIds.toString().length() - 1).replace(" ", ""));
            noTagFilter = false;
        } else {
            noTagFilter = true;
        }

        mPresenter.getHouseListApp(hashMap);
    }

    //显示数据
    private void showListView() {
        noDataLayout.setVisibility(View.GONE);
        villageTowerNameLayout.setVisibility(View.VISIBLE);
    }

    //没有数据
    private void showEmptyView() {
        noDataLayout.setVisibility(View.VISIBLE);
        // Clears the old items so the grid does not show a previous area or filter.
        houseAdapter.setNewData(null);
        // The tower selector is hidden only when there is no data and no position filter; with a
        // position filter it stays visible so that the position can be changed.
        if (TextUtils.isEmpty(positionId)) {
            villageTowerNameLayout.setVisibility(View.GONE);
        } else {
            villageTowerNameLayout.setVisibility(View.VISIBLE);
        }
    }
}
