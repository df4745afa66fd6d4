/*
 * Lists the door entries held by the host OnLineOpenDoorListActivity, keeping every entry whose
 * controlType is "1", and lets the user open a door by tapping it or view its name and serial by
 * long-pressing it. initUI casts the host activity and builds the list, so it must run before
 * initData, refreshFragment or any event. refreshFragment fills the adapter from the activity's
 * getDataBeanList, while initData and pull-to-refresh only ask the activity to reload. Event-bus
 * actions keep online status in step: "opendoor_success" asks the activity to change the door's
 * state, and "change_door_state_success" marks matching rows' onlineStatus "1".
 */
package com.meltavel.sc.accesscontrolcomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.activity.OnLineOpenDoorListActivity;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.NearbyOpenDoorAdapter;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class NearbyOpenDoorFragment extends MvpBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Host activity, set by the cast in initUI and null before it; every click, refresh and event
     * calls back into it.
     */
    public OnLineOpenDoorListActivity onLineDoorListActivity;
    /**
     * Set only by refreshFragment with a non-empty value, and initData returns at once while it is
     * still empty.
     */
    public String regionId;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NearbyOpenDoorAdapter doorAdapter;
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_fragment_nearby_opendoor;
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(regionId)) {
            return;
        }
        // Starts a reload in the activity; the new rows arrive later through refreshFragment.
        onLineDoorListActivity.showLoadDialog();
        onLineDoorListActivity.loadData();
    }

    @Override
    public void initUI(View root, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment sits in any other activity.
        onLineDoorListActivity = (OnLineOpenDoorListActivity) getActivity();
        refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerview);
        emptyView = root.findViewById(R.id.cl_empty);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        doorAdapter = new NearbyOpenDoorAdapter();
        recyclerView.setAdapter(doorAdapter);
        // Only attaches a divider when none exists, so a repeated initUI does not draw doubled
        // lines.
        if (recyclerView.getItemDecorationCount() <= 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px));
            recyclerView.addItemDecoration(itemDecoration);
        }
        doorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnLineRegionDoorBean.DataBean dataBean = doorAdapter.getData().get(position);
                // Entries that are unbound or have no device get a toast, which also keeps
                // getGuardDeviceInfo from being dereferenced as null below.
                if (!"1".equals(dataBean.getBindStatus()) || dataBean.getGuardDeviceInfo() == null) {
                    showToast("未安装门禁");
                    return;
                }

                // Every bound entry opens through the same call with only its serial; no
                // type-based branch is made here.
                onLineDoorListActivity.openDoor(dataBean.getGuardDeviceInfo().getDeviceSn());
            }
        });
        doorAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                OnLineRegionDoorBean.DataBean dataBean = doorAdapter.getData().get(position);
                if (!"1".equals(dataBean.getBindStatus()) || dataBean.getGuardDeviceInfo() == null) {
                    showToast("未安装门禁");
                    // Returning false leaves the long press unconsumed for entries that cannot be
                    // shown.
                    return false;
                }
                CommonAlertDialog openDoorAlertDialog = new CommonAlertDialog(getContext());
                String content = "门禁名称：" + dataBean.getControlName() + "\r\n设备序号：" + dataBean.getGuardDeviceInfo().getDeviceSn();
                openDoorAlertDialog.creataDialog("门禁设备信息", content, null, "知道了", true);
                openDoorAlertDialog.show();
                // Returning true consumes the long click once the dialog is shown, so no click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Hides the swipe spinner immediately and relies on the activity's load dialog for
        // progress.
        refreshLayout.setRefreshing(false);
        initData();
    }

    @Subscribe
    public void onEvent(Action action) {
        // Any action type other than these two falls through with no effect.
        switch (action.getType()) {
            case "opendoor_success":
                // Assumes the event data is the opened door's serial as a String.
                String sn = (String) action.getData();
                for (OnLineRegionDoorBean.DataBean dataBean : doorAdapter.getData()) {
                    // Matches a bound row with a device whose onlineStatus is non-empty and not
                    // "1" and whose serial equals sn; for example, status "0" with the same serial
                    // matches, while status "1" does not.
                    if ("1".equals(dataBean.getBindStatus()) && dataBean.getGuardDeviceInfo() != null &&
                            !TextUtils.isEmpty(dataBean.getGuardDeviceInfo().getOnlineStatus()) &&
                            !"1".equals(dataBean.getGuardDeviceInfo().getOnlineStatus()) &&
                            dataBean.getGuardDeviceInfo().getDeviceSn().equals(sn)) {
                        // Breaking after the first match means a single state-change request per
                        // event, even if several rows share the serial.
                        onLineDoorListActivity.changeDoorState(sn);
                        break;
                    }
                }
                break;
            case "change_door_state_success":
                String deviceSn = (String) action.getData();
                // Unlike the case above, this loop keeps going, so every bound row with this
                // serial is updated, with one redraw per match.
                for (OnLineRegionDoorBean.DataBean dataBean : doorAdapter.getData()) {
                    if ("1".equals(dataBean.getBindStatus()) && dataBean.getGuardDeviceInfo() != null &&
                            !TextUtils.isEmpty(dataBean.getGuardDeviceInfo().getDeviceSn()) &&
                            dataBean.getGuardDeviceInfo().getDeviceSn().equals(deviceSn)) {
                        dataBean.getGuardDeviceInfo().setOnlineStatus("1");
                        doorAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public void refreshFragment(String regionId) {
        if (TextUtils.isEmpty(regionId)) {
            return;
        }
        this.regionId = regionId;
        List<OnLineRegionDoorBean.DataBean> dataBeans = onLineDoorListActivity.getDataBeanList();
        List<OnLineRegionDoorBean.DataBean> newDoorListBean = new ArrayList<>();
        // No de-duplication by serial happens here, so two entries for the same device both
        // appear; only controlType "1" is required, and device or binding checks are left to the
        // click handlers.
        for (OnLineRegionDoorBean.DataBean dataBean : dataBeans) {
            if ("1".equals(dataBean.getControlType())) {
                newDoorListBean.add(dataBean);
            }
        }
        // Replaces the adapter contents with the filtered list.
        doorAdapter.setNewData(newDoorListBean);
        // Shows the empty view when no entry passed the filter, and hides it otherwise.
        emptyView.setVisibility((newDoorListBean.size() > 0) ? View.GONE : View.VISIBLE);
    }
}
