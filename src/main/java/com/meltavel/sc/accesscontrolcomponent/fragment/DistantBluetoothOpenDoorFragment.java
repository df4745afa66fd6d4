/*
 * Shows remote-open doors in three linked lists: areas, the floors of the selected area, and that
 * area's doors. refreshFragment reads the host activity's data and keeps doors whose controlType
 * is "2" and that have range data. It sorts them and groups them into area beans that each carry
 * their floor list and door list, so switching area only swaps adapter data. Tapping a floor
 * scrolls the door list to that floor's first door, and tapping a door asks the host activity to
 * open it. EventBus actions for a successful open and a changed door state update the online
 * status of matching doors in place.
 */
package com.meltavel.sc.accesscontrolcomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.activity.OpenDoorListActivity;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.DistantOpenDoorAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.adapter.AllTextListAdapter;
import com.meltavel.sc.componentservice.adapter.TextListAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 远程 蓝牙开门
 */
@BindEventBus
public class DistantBluetoothOpenDoorFragment extends MvpBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Host activity; initUI casts getActivity() to it, so the fragment must be attached to an
     * OpenDoorListActivity.
     */
    public OpenDoorListActivity openDoorListActivity;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView areaRecyclerView;
    public RecyclerView floorRecyclerView;
    public RecyclerView doorRecyclerView;
    /**
     * Shown only when filtering leaves no doors; see the end of refreshFragment.
     */
    public View emptyView;

    public AllTextListAdapter areaAdapter;
    public TextListAdapter floorAdapter;
    public DistantOpenDoorAdapter doorAdapter;
    public LinearSmoothScroller smoothScroller;

    /**
     * Set only by refreshFragment with a non-empty value; until then initData, and so
     * pull-to-refresh, do nothing.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_fragment_distant_opendoor;
    }

    @Override
    public void initUI(View inflate, @Nullable Bundle savedInstanceState) {
        openDoorListActivity = (OpenDoorListActivity) getActivity();
        refreshLayout = inflate.findViewById(R.id.swipeRefreshLayout);
        areaRecyclerView = inflate.findViewById(R.id.recyclerview1);
        floorRecyclerView = inflate.findViewById(R.id.recyclerview2);
        doorRecyclerView = inflate.findViewById(R.id.recyclerview3);
        emptyView = inflate.findViewById(R.id.cl_empty);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        initAdapters();
    }

    @Override
    public void initData() {
        // Loading is delegated to the activity, which owns the data list that refreshFragment
        // later reads.
        if (TextUtils.isEmpty(keyword))
            return;
        openDoorListActivity.showLoadDialog();
        openDoorListActivity.loadData();
    }

    /**
     * Rebuilds all three lists from the activity's current data; an empty keyword returns at once
     * and leaves both the stored keyword and the lists unchanged.
     */
    public void refreshFragment(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        this.keyword = keyword;

        List<OnLineRegionDoorBean.DataBean> dataBeanList = openDoorListActivity.getDataBeanList();
        List<OnLineRegionDoorBean.DataBean.RangeListBean> onlineDoorList = new ArrayList<>();
        for (OnLineRegionDoorBean.DataBean dataBean : dataBeanList) {
            if (!"2".equals(dataBean.getControlType()) || ArrayUtil.isEmpty(dataBean.getRangeList()))// 只保留 controlType 为 2 且有范围数据的门
                continue;
            // Each DataBean contributes only the first entry of its range list. That entry gets
            // the door's device info, bind status, name and type state, so the adapter and click
            // handlers can read everything from the RangeListBean.
            List<OnLineRegionDoorBean.DataBean.RangeListBean> rangeList = dataBean.getRangeList();
            OnLineRegionDoorBean.DataBean.RangeListBean rangeListBean = rangeList.get(0);
            rangeListBean.setGuardDeviceInfo(dataBean.getGuardDeviceInfo());
            rangeListBean.setBindStatus(dataBean.getBindStatus());
            rangeListBean.setControlName(dataBean.getControlName());
            rangeListBean.setTypeState(dataBean.getTypeState());
            onlineDoorList.add(rangeListBean);
        }
        // 先按小区、楼栋、单元排序
        Collections.sort(onlineDoorList, new Comparator<OnLineRegionDoorBean.DataBean.RangeListBean>() {
            // Ties fall through to the door id, so doors of one area and one floor always end up
            // adjacent, which the grouping loop below depends on.
            @Override
            public int compare(OnLineRegionDoorBean.DataBean.RangeListBean o1, OnLineRegionDoorBean.DataBean.RangeListBean o2) {
                if (o1.getManagerAreaId().equals(o2.getManagerAreaId())) {    // 小区一样比楼栋
                    if (o1.getFloorId().equals(o2.getFloorId())) {// 楼栋一样比单元
                        if (o1.getFloorUnitId().equals(o2.getFloorUnitId())) {// 单元一样比门禁
                            return o1.getId().compareTo(o2.getId());
                        }
                        return o1.getFloorUnitId().compareTo(o2.getFloorUnitId());
                    }
                    return o1.getFloorId().compareTo(o2.getFloorId());
                }
                return o1.getManagerAreaId().compareTo(o2.getManagerAreaId());
            }
        });

        // areaDatas gets one TestBean per distinct area in sorted order: object holds that area's
        // floor beans (id = floor id, customData = area id), and customData holds its doors. A new
        // area starts when the area id differs from the previous door's, and a new floor bean
        // starts when the floor id changes within the same area. For example, sorted doors A/F1,
        // A/F1, A/F2, B/F1 give area A with floors F1 and F2 and three doors, and area B with
        // floor F1 and one door.
        List<TestBean> areaDatas = new ArrayList<>();
        for (int i = 0; i < onlineDoorList.size(); i++) {
            // 添加楼栋头部，排序后必定在门禁数据前
            if (i == 0) {
                // showHead marks the first door of each run of equal floor ids; in the example
                // above, doors 0, 2 and 3 get it.
                onlineDoorList.get(i).setShowHead(true);
            } else {
                if (!onlineDoorList.get(i - 1).getFloorId().equals(onlineDoorList.get(i).getFloorId()))
                    onlineDoorList.get(i).setShowHead(true);
            }
            // 排序后在此归位添加小区、楼栋数据
            if (i == 0) {
                TestBean areaBean = new TestBean();
                areaBean.setContent(onlineDoorList.get(i).getManagerAreaName());
                // Only the first area starts selected, matching the floor and door lists that are
                // loaded into the adapters below.
                areaBean.setSelect(true);

                // area -> customData=门禁list,object=楼栋list
                TestBean floorBean = new TestBean();
                floorBean.setContent(onlineDoorList.get(i).getFloorName());
                floorBean.setId(onlineDoorList.get(i).getFloorId());
                floorBean.setCustomData(onlineDoorList.get(i).getManagerAreaId());
                List<TestBean> floorList = new ArrayList<>();
                floorList.add(floorBean);
                areaBean.setObject(floorList);

                List<OnLineRegionDoorBean.DataBean.RangeListBean> areaList = new ArrayList<>();
                areaList.add(onlineDoorList.get(i));
                areaBean.setCustomData(areaList);
                areaDatas.add(areaBean);
            } else {
                if (!onlineDoorList.get(i).getManagerAreaId().equals(onlineDoorList.get(i - 1).getManagerAreaId())) {
                    TestBean areaBean = new TestBean();
                    areaBean.setContent(onlineDoorList.get(i).getManagerAreaName());
                    areaBean.setId(onlineDoorList.get(i).getManagerAreaId());

                    TestBean floorBean = new TestBean();
                    floorBean.setContent(onlineDoorList.get(i).getFloorName());
                    floorBean.setId(onlineDoorList.get(i).getFloorId());
                    floorBean.setCustomData(onlineDoorList.get(i).getManagerAreaId());
                    List<TestBean> floorList = new ArrayList<>();
                    floorList.add(floorBean);
                    areaBean.setObject(floorList);

                    List<OnLineRegionDoorBean.DataBean.RangeListBean> areaList = new ArrayList<>();
                    areaList.add(onlineDoorList.get(i));
                    areaBean.setCustomData(areaList);
                    areaDatas.add(areaBean);
                } else {
                    // Same area as the previous door: a floor bean is added only when the floor id
                    // changes, and the door is always appended to the last area's door list.
                    if (!onlineDoorList.get(i).getFloorId().equals(onlineDoorList.get(i - 1).getFloorId())) {
                        TestBean floorBean = new TestBean();
                        floorBean.setContent(onlineDoorList.get(i).getFloorName());
                        floorBean.setId(onlineDoorList.get(i).getFloorId());
                        floorBean.setCustomData(onlineDoorList.get(i).getManagerAreaId());
                        ((List) areaDatas.get(areaDatas.size() - 1).getObject()).add(floorBean);
                    }
                    ((List) areaDatas.get(areaDatas.size() - 1).getCustomData()).add(onlineDoorList.get(i));
                }
            }
        }

        // With no doors, the floor and door lists are cleared; otherwise they show the first area,
        // which was marked selected above.
        areaAdapter.setNewData(areaDatas);
        if (ArrayUtil.isEmpty(areaDatas)) {
            floorAdapter.setNewData(null);
            doorAdapter.setNewData(null);
        } else {
            List object = (List) areaDatas.get(0).getObject();
            floorAdapter.setNewData(object);
            doorAdapter.setNewData((ArrayList<OnLineRegionDoorBean.DataBean.RangeListBean>) areaDatas.get(0).getCustomData());
        }
        // Visibility depends on the filtered door list, not on the keyword or the raw activity
        // data.
        emptyView.setVisibility(ArrayUtil.isEmpty(onlineDoorList) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the three lists and their click handling; it must run before refreshFragment, which
     * writes to all three adapters.
     */
    public final void initAdapters() {
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new AllTextListAdapter();
        areaRecyclerView.setAdapter(areaAdapter);

        floorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        floorAdapter = new TextListAdapter();
        floorRecyclerView.setAdapter(floorAdapter);
        // The count check keeps a repeated call on the same RecyclerView from stacking a second
        // divider.
        if (floorRecyclerView.getItemDecorationCount() <= 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px));
            floorRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        doorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        doorAdapter = new DistantOpenDoorAdapter();
        doorRecyclerView.setAdapter(doorAdapter);
        if (doorRecyclerView.getItemDecorationCount() <= 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px));
            doorRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected area does nothing. Otherwise selection moves to the
                // tapped area, its floors are shown with none selected, and the door list is
                // replaced by that area's doors.
                List<TestBean> data = areaAdapter.getData();
                if (data.get(position).isSelect())
                    return;
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                areaAdapter.notifyDataSetChanged();

                List list = (List) data.get(position).getObject();
                for (int i = 0; i < list.size(); i++) {
                    ((TestBean) list.get(i)).setSelect(false);
                }
                floorAdapter.setNewData(list);
                doorAdapter.setNewData((ArrayList<OnLineRegionDoorBean.DataBean.RangeListBean>) data.get(position).getCustomData());
            }
        });

        floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> data = adapter.getData();
                if (data.get(position).isSelect())
                    return;
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                floorAdapter.notifyDataSetChanged();
                // index becomes the first door whose floor id equals the tapped floor's id;
                // because doors are grouped by floor, that is the floor's head row. If no door
                // matches, index stays 0 and the list scrolls to the top.
                int index = 0;
                List<OnLineRegionDoorBean.DataBean.RangeListBean> dataList = doorAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    if (data.get(position).getId().equals(dataList.get(i).getFloorId())) {
                        index = i;
                        break;
                    }
                }
                // The scroller snaps the target to the top, so the floor's first door lands at the
                // top rather than merely coming into view.
                smoothScroller.setTargetPosition(index);
                ((LinearLayoutManager) doorRecyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
            }
        });
        doorAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press shows the door name and device serial. Returning false for doors
                // without a bound device leaves the press unconsumed.
                OnLineRegionDoorBean.DataBean.RangeListBean rangeListBean = (OnLineRegionDoorBean.DataBean.RangeListBean) doorAdapter.getData().get(position);
                if (!"1".equals(rangeListBean.getBindStatus()) || rangeListBean.getGuardDeviceInfo() == null) {
                    showToast("未安装门禁");
                    return false;
                }
                CommonAlertDialog dialog = new CommonAlertDialog(getContext());
                dialog.creataDialog("门禁设备信息", "门禁名称：" + rangeListBean.getControlName()
                        + "\r\n设备序号：" + rangeListBean.getGuardDeviceInfo().getDeviceSn(), null, "知道了", true);
                dialog.show();
                return true;
            }
        });
        doorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A door can be opened only when bindStatus is "1" and device info is present.
                // typeState "新" opens by serial alone, "旧" also passes the device's blue key, and
                // any other typeState does nothing.
                OnLineRegionDoorBean.DataBean.RangeListBean rangeListBean = (OnLineRegionDoorBean.DataBean.RangeListBean) doorAdapter.getData().get(position);
                if (!"1".equals(rangeListBean.getBindStatus()) || rangeListBean.getGuardDeviceInfo() == null) {
                    showToast("未安装门禁");
                    return;
                }

                if ("新".equals(rangeListBean.getTypeState())) {
                    openDoorListActivity.openDoor(rangeListBean.getGuardDeviceInfo().getDeviceSn());
                } else if ("旧".equals(rangeListBean.getTypeState())) {
                    openDoorListActivity.openOldDoor(rangeListBean.getGuardDeviceInfo().getDeviceSn(), rangeListBean.getGuardDeviceInfo().getBlueKey());
                }
            }
        });
        // 自定义 LinearSmoothScroller，滚动后将目标项对齐到顶部 (SNAP_TO_START)
        smoothScroller =
                new LinearSmoothScroller(getContext()) {
                    // Assigned at the end of initAdapters; the floor handler reads it only on a
                    // click, which comes after this assignment.
                    @Override
                    public int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; progress is shown instead by the activity's load dialog,
        // which initData opens.
        refreshLayout.setRefreshing(false);
        initData();
    }

    /**
     * Handles two action types; in both, the event data is cast to a String holding the device
     * serial.
     */
    @Subscribe
    public void onEvent(Action event) {
        String type = event.getType();
        // After an open succeeds, the loop looks for a bound door with that serial whose online
        // status is non-empty and not "1". The activity is asked to change that door's state, and
        // the loop stops at the first match, so it asks at most once.
        if (type.equals("opendoor_success")) {
            String sn = (String) event.getData();
            List<OnLineRegionDoorBean.DataBean.RangeListBean> dataBeans = doorAdapter.getData();
            for (OnLineRegionDoorBean.DataBean.RangeListBean dataBean : dataBeans) {
                if ("1".equals(dataBean.getBindStatus()) && dataBean.getGuardDeviceInfo() != null &&
                        !TextUtils.isEmpty(dataBean.getGuardDeviceInfo().getOnlineStatus()) && !"1".equals(dataBean.getGuardDeviceInfo().getOnlineStatus()) &&
                        dataBean.getGuardDeviceInfo().getDeviceSn().equals(sn)) {
                    openDoorListActivity.changeDoorState(sn);
                    break;
                }
            }
        } else if (type.equals("change_door_state_success")) {
            // When the state change succeeds, every bound door with that serial is marked online
            // ("1") and the list is redrawn. A later open of that door then no longer matches the
            // condition above, so changeDoorState is not requested again.
            String sn = (String) event.getData();
            List<OnLineRegionDoorBean.DataBean.RangeListBean> dataBeans = doorAdapter.getData();
            for (OnLineRegionDoorBean.DataBean.RangeListBean dataBean : dataBeans) {
                if ("1".equals(dataBean.getBindStatus()) && dataBean.getGuardDeviceInfo() != null &&
                        !TextUtils.isEmpty(dataBean.getGuardDeviceInfo().getDeviceSn()) && dataBean.getGuardDeviceInfo().getDeviceSn().equals(sn)) {
                    dataBean.getGuardDeviceInfo().setOnlineStatus("1");
                    doorAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
