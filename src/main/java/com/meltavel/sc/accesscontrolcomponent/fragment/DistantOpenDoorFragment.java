/*
 * Shows a region's doors in three linked lists: areas, the floors of the selected area, and the
 * doors of that area. refreshFragment reads the host activity's region data, keeps control-type
 * "2" entries, then sorts and groups them and fills all three adapters. Clicking an area swaps the
 * floor and door lists, and clicking a floor scrolls the door list to that floor's first door.
 * Door clicks and long clicks ask the host activity to open the door or show device info, and
 * EventBus Action events update a door's online status. The host must be
 * OnLineOpenDoorListActivity, since initUI casts to it and every load and door command goes
 * through it.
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
import com.meltavel.sc.accesscontrolcomponent.activity.OnLineOpenDoorListActivity;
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

@BindEventBus
public class DistantOpenDoorFragment extends MvpBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView areaRecyclerView;
    private RecyclerView floorRecyclerView;
    private RecyclerView doorRecyclerView;
    private AllTextListAdapter areaAdapter;
    private TextListAdapter floorAdapter;
    private DistantOpenDoorAdapter doorAdapter;
    /**
     * Host activity cast in initUI. It holds the region data, the loading dialog and the open-door
     * and change-state calls.
     */
    private OnLineOpenDoorListActivity openDoorActivity;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Set only by refreshFragment; while it is empty, initData and pull-to-refresh do nothing.
     * Here its value is only tested for emptiness.
     */
    private String regionId;
    /**
     * Built at the end of initAdapters and reused by every floor click.
     */
    private LinearSmoothScroller smoothScroller;

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        openDoorActivity = (OnLineOpenDoorListActivity) getActivity();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        areaRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview1);
        floorRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview2);
        doorRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview3);
        emptyView = rootView.findViewById(R.id.cl_empty);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(DistantOpenDoorFragment.this);
        // Must run after the view lookups above, since it attaches layout managers and adapters to
        // these views.
        initAdapters();
    }

    @Override
    public void initData() {
        // Skips loading until refreshFragment has supplied a region, so a pull-to-refresh before
        // then does nothing.
        if (TextUtils.isEmpty(regionId)) {
            return;
        }
        openDoorActivity.showLoadDialog();
        // Reloading is left to the host activity; the lists here are regrouped only when
        // refreshFragment runs.
        openDoorActivity.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_fragment_distant_opendoor;
    }

    @Subscribe
    public void onEvent(Action event) {
        // Event types are compared with equals on getType(), so a null type would throw here.
        String eventType = event.getType();
        if (eventType.equals("opendoor_success")) {
            // The event data is the serial number of the device that was opened.
            String deviceSn = (String) event.getData();
            // Only an installed door that is not yet marked online gets its state changed
            for (OnLineRegionDoorBean.DataBean.RangeListBean bean : doorAdapter.getData()) {
                // The door must have bind status "1", device info, a non-empty online status other
                // than "1", and a matching serial. Only the first such door triggers
                // changeDoorState, then the handler returns.
                if ("1".equals(bean.getBindStatus())
                        && (bean.getGuardDeviceInfo() != null)
                        && (!TextUtils.isEmpty(bean.getGuardDeviceInfo().getOnlineStatus()))
                        && (!"1".equals(bean.getGuardDeviceInfo().getOnlineStatus()))
                        && (bean.getGuardDeviceInfo().getDeviceSn().equals(deviceSn))) {
                    openDoorActivity.changeDoorState(deviceSn);
                    return;
                }
            }
        } else if (eventType.equals("change_door_state_success")) {
            String deviceSn = (String) event.getData();
            // Unlike the branch above, every matching door is updated, and the adapter is notified
            // once per match.
            for (OnLineRegionDoorBean.DataBean.RangeListBean bean : doorAdapter.getData()) {
                if ("1".equals(bean.getBindStatus())
                        && (bean.getGuardDeviceInfo() != null)
                        && (!TextUtils.isEmpty(bean.getGuardDeviceInfo().getDeviceSn()))
                        && (bean.getGuardDeviceInfo().getDeviceSn().equals(deviceSn))) {
                    // Marking the door online here means a later opendoor_success for the same
                    // serial no longer passes the check above.
                    bean.getGuardDeviceInfo().setOnlineStatus("1");
                    doorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Stops the pull spinner at once; initData shows the loading dialog instead.
        refreshLayout.setRefreshing(false);
        initData();
    }

    /**
     * Rebuilds all three lists from the host's current data. The first area is selected and its
     * floors and doors are shown.
     */
    public void refreshFragment(String regionId) {
        if (TextUtils.isEmpty(regionId)) {
            return;
        }
        this.regionId = regionId;
        // Read from the activity rather than passed in, so the activity must store the new data
        // before calling this.
        List<OnLineRegionDoorBean.DataBean> rangeList = openDoorActivity.getDataBeanList();
        List<OnLineRegionDoorBean.DataBean.RangeListBean> newRangeList = new ArrayList<>();
        for (OnLineRegionDoorBean.DataBean dataBean : rangeList) {
            // Only type "2" entries that have at least one range item become doors, and only the
            // first range item is used. The parent's device info, bind status and name are copied
            // onto it so the door adapter and click handlers need only the range item.
            if ("2".equals(dataBean.getControlType())){
                if (!ArrayUtil.isEmpty(dataBean.getRangeList())) {
                    OnLineRegionDoorBean.DataBean.RangeListBean rangeListBean = dataBean.getRangeList().get(0);
                    rangeListBean.setGuardDeviceInfo(dataBean.getGuardDeviceInfo());
                    rangeListBean.setBindStatus(dataBean.getBindStatus());
                    rangeListBean.setControlName(dataBean.getControlName());
                    newRangeList.add(rangeListBean);
                }
            }
        }
        // Sort keys in order: area id, floor id, unit id, door id. Doors of one area, and within
        // it of one floor, end up adjacent, which the grouping loops below rely on.
        Collections.sort(newRangeList, new Comparator<OnLineRegionDoorBean.DataBean.RangeListBean>() {
            // 1.按照小区、楼栋、单元的编号排序
            @Override
            public int compare(OnLineRegionDoorBean.DataBean.RangeListBean o1, OnLineRegionDoorBean.DataBean.RangeListBean o2) {
                if (o1.getManagerAreaId().equals(o2.getManagerAreaId())) {
                    if (o1.getFloorId().equals(o2.getFloorId())) {
                        if (o1.getFloorUnitId().equals(o2.getFloorUnitId())) {
                            return o1.getId().compareTo(o2.getId());
                        } else {
                            return o1.getFloorUnitId().compareTo(o2.getFloorUnitId());
                        }
                    } else {
                        return o1.getFloorId().compareTo(o2.getFloorId());
                    }
                } else {
                    return o1.getManagerAreaId().compareTo(o2.getManagerAreaId());
                }
            }
        });
        // Flags the first door of each floor run as a header. For example, floors F1, F1, F2 give
        // the flags true, false, true. Flags are only ever set here, never cleared.
        for (int i = 0; i < newRangeList.size(); i++) {
            if (i == 0) {
                newRangeList.get(i).setShowHead(true);
            } else if (!newRangeList.get(i - 1).getFloorId().equals(newRangeList.get(i).getFloorId())) {
                newRangeList.get(i).setShowHead(true);
            }
        }
        // Builds one TestBean per run of equal area ids: content is the area name, object is its
        // floor list and customData is its door list. For example, sorted doors (A1,F1), (A1,F2),
        // (A2,F1) give two areas: A1 with floors F1, F2 and two doors, and A2 with floor F1 and
        // one door.
        List<TestBean> areaAdapterData = new ArrayList<>();
        for (int i = 0; i < newRangeList.size(); i++) {
            if (i == 0) {
                TestBean areaBean = new TestBean();
                areaBean.setContent(newRangeList.get(i).getManagerAreaName());
                // Only the first area starts selected, matching the floor and door lists shown at
                // the end.
                areaBean.setSelect(true);
                TestBean floorBean = new TestBean();
                floorBean.setContent(newRangeList.get(i).getFloorName());
                floorBean.setId(newRangeList.get(i).getFloorId());
                floorBean.setCustomData(newRangeList.get(i).getManagerAreaId());

                List<TestBean> floorAdapterData = new ArrayList<>();
                floorAdapterData.add(floorBean);
                areaBean.setObject(floorAdapterData);

                List<OnLineRegionDoorBean.DataBean.RangeListBean> rangeListBeanList = new ArrayList<>();
                rangeListBeanList.add(newRangeList.get(i));
                areaBean.setCustomData(rangeListBeanList);

                areaAdapterData.add(areaBean);
                continue;
            }

            // Same area as the previous door: a floor bean is added only when the floor id
            // changes, and the door always joins the last area's door list.
            if (newRangeList.get(i).getManagerAreaId().equals(newRangeList.get(i - 1).getManagerAreaId())) {
                if (!newRangeList.get(i).getFloorId().equals(newRangeList.get(i - 1).getFloorId())) {
                    TestBean bean = new TestBean();
                    bean.setContent(newRangeList.get(i).getFloorName());
                    bean.setId(newRangeList.get(i).getFloorId());
                    // A floor bean keeps its floor id in id and its area id in customData. The
                    // floor click matches on the id.
                    bean.setCustomData(newRangeList.get(i).getManagerAreaId());
                    ((List<TestBean>) (areaAdapterData.get(areaAdapterData.size() - 1).getObject())).add(bean);
                }
                ((List<OnLineRegionDoorBean.DataBean.RangeListBean>) (areaAdapterData.get(areaAdapterData.size() - 1).getCustomData())).add(newRangeList.get(i));
            } else {
                // A new area id starts a new area bean with one floor and one door; later doors of
                // that area extend it through the branch above.
                TestBean areaBean = new TestBean();
                areaBean.setContent(newRangeList.get(i).getManagerAreaName());
                areaBean.setId(newRangeList.get(i).getManagerAreaId());

                TestBean floorBean = new TestBean();
                floorBean.setContent(newRangeList.get(i).getFloorName());
                floorBean.setId(newRangeList.get(i).getFloorId());
                floorBean.setCustomData(newRangeList.get(i).getManagerAreaId());

                List<TestBean> floorAdapterData = new ArrayList<>();
                floorAdapterData.add(floorBean);
                areaBean.setObject(floorAdapterData);

                List<OnLineRegionDoorBean.DataBean.RangeListBean> rangeListBeanList = new ArrayList<>();
                rangeListBeanList.add(newRangeList.get(i));
                areaBean.setCustomData(rangeListBeanList);

                areaAdapterData.add(areaBean);
            }
        }
        areaAdapter.setNewData(areaAdapterData);
        // With no doors, the floor and door lists are cleared instead of keeping the previous
        // region's items.
        if (ArrayUtil.isEmpty(areaAdapterData)) {
            floorAdapter.setNewData(null);
            doorAdapter.setNewData(null);
        } else {
            List<TestBean> floorAdapterData = (List<TestBean>) (areaAdapterData.get(0)).getObject();
            floorAdapter.setNewData(floorAdapterData);
            doorAdapter.setNewData((List<OnLineRegionDoorBean.DataBean.RangeListBean>) areaAdapterData.get(0).getCustomData());
        }
        // The empty view is visible exactly when no type "2" entry had range items.
        emptyView.setVisibility(ArrayUtil.isEmpty(newRangeList) ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from initUI. It also creates smoothScroller, which floor clicks need.
     */
    public final void initAdapters() {
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new AllTextListAdapter();
        areaRecyclerView.setAdapter(areaAdapter);

        floorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        floorAdapter = new TextListAdapter();
        floorRecyclerView.setAdapter(floorAdapter);
        // Adds the divider only when none is present, so running this again on the same view does
        // not stack dividers.
        if (floorRecyclerView.getItemDecorationCount() <= 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px));
            floorRecyclerView.addItemDecoration(itemDecoration);
        }

        doorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        doorAdapter = new DistantOpenDoorAdapter();
        doorRecyclerView.setAdapter(doorAdapter);
        if (doorRecyclerView.getItemDecorationCount() <= 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px));
            doorRecyclerView.addItemDecoration(itemDecoration);
        }

        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> data = areaAdapter.getData();
                // Clicking the area that is already selected does nothing, so the current floor
                // selection is kept.
                if (data.get(position).isSelect()) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                areaAdapter.notifyDataSetChanged();
                List<TestBean> floorList = (List<TestBean>) data.get(position).getObject();
                // All floor selections of the newly chosen area are cleared, so no floor shows as
                // selected after the switch.
                for (int i = 0; i < floorList.size(); i++) {
                    floorList.get(i).setSelect(false);
                }
                floorAdapter.setNewData(floorList);
                // The door list is replaced by the door list stored on the chosen area bean.
                doorAdapter.setNewData((List<OnLineRegionDoorBean.DataBean.RangeListBean>) data.get(position).getCustomData());
            }
        });

        floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> data = adapter.getData();
                if (data.get(position).isSelect()) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                floorAdapter.notifyDataSetChanged();
                List<OnLineRegionDoorBean.DataBean.RangeListBean> rangeList = doorAdapter.getData();
                // Defaults to the first door if no door on this floor is found. Because doors are
                // sorted by floor within the area, the first match is the floor's first door, the
                // one flagged as header.
                int recyclerPosition = 0;
                for (int i = 0; i < rangeList.size(); i++) {
                    if (data.get(position).getId().equals(rangeList.get(i).getFloorId())) {
                        recyclerPosition = i;
                        break;
                    }
                }
                // The scroller's snap preference puts that door at the top of the list, not merely
                // into view.
                smoothScroller.setTargetPosition(recyclerPosition);
                ((LinearLayoutManager) doorRecyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
            }
        });

        doorAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                OnLineRegionDoorBean.DataBean.RangeListBean bean = doorAdapter.getData().get(position);
                // A door without bind status "1" or without device info only shows a toast saying
                // no access control is installed, and the long press is reported as not handled.
                if (!"1".equals(bean.getBindStatus()) || bean.getGuardDeviceInfo() == null) {
                    showToast("未安装门禁");
                    return false;
                }
                CommonAlertDialog dialog = new CommonAlertDialog(getContext());
                // The dialog body gives the door name and the device serial number on two lines,
                // with one confirm button.
                dialog.creataDialog("门禁设备信息", "门禁名称：" + bean.getControlName()
                        + "\r\n设备序号：" + bean.getGuardDeviceInfo().getDeviceSn(),
                        null, "知道了", true);
                dialog.show();
                // Returning true reports the long press as handled.
                return true;
            }
        });
        doorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnLineRegionDoorBean.DataBean.RangeListBean bean = doorAdapter.getData().get(position);
                // Uses the same installed check as the long press; opening itself runs in the host
                // activity by device serial.
                if (!"1".equals(bean.getBindStatus()) || bean.getGuardDeviceInfo() == null) {
                    showToast("未安装门禁");
                    return;
                }
                openDoorActivity.openDoor(bean.getGuardDeviceInfo().getDeviceSn());
            }
        });

        // Overrides the snap preference to SNAP_TO_START, so a smooth scroll to a door stops with
        // that door at the top edge; the default scrolls only as far as needed to show it.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
    }
}
