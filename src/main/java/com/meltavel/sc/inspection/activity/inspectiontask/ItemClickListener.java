/*
 * Routes taps on the inspection item rows of an offline task page. A waiting task first asks the
 * user to claim it. A task with scanning enabled sends the user to the QR scanner. Otherwise,
 * after a permission check, the item opens in an online or offline device detail page, depending
 * on whether the activity holds network data. For offline rows not yet marked YES or NO, the row's
 * coordinate is compared with the device location to fill a position label or to block the visit
 * when it is outside the task's scope. That comparison may wait for an asynchronous location
 * request. Inner callbacks carry the row position into dialogs and location results.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final InspectionOfflineDetailActivity activity;
    /**
     * Scope, scanning and coordinate settings are read from this task bean, while per-row data
     * comes from the activity's item list.
     */
    private final PatrolTaskOfflineDetailRsp.DataBean bean;

    public ItemClickListener(InspectionOfflineDetailActivity activity, PatrolTaskOfflineDetailRsp.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // This status check uses the activity's current task rather than the bean passed in; a
        // waiting task returns right after the dialog, so no row opens until it is claimed.
        if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(activity.getCurrentTask().getTaskStatus())) {
            ShowAlertDialog.showCommenDialog(activity, "提示", "确定认领该任务？", "", "取消",
                    "确认", true, new ItemClaimConfirmCallback(position));
            return;
        }


        //扫码 就先跳转到扫码  离线直接查看详情
        if (bean.getScanEnable() != null && bean.getScanEnable().equals("YES")) {
            ARouter.getInstance().build("/app/QrCodeActivity").navigation(activity, 201);
        } else {//正常巡检
            // Rows whose normal flag is already YES or NO skip every location step and take the
            // else branch below; null or any other value takes the location path.
            if (!TextUtils.equals(activity.getItemList().get(position).getNormal(), "YES") &&
                    !TextUtils.equals(activity.getItemList().get(position).getNormal(), "NO")) {
                // Both permission keys are checked against the stored permission string; without
                // them the tap ends with a toast.
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                        AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                String canInspectTip = activity.getCurrentTask().getReason();
                // A non-blank reason on the current task ends the tap with no page opened and no
                // message.
                if (StringUtils.isBlank(canInspectTip)) {
                    // With network data the online detail page gets the item id as a string plus
                    // the task end time, and no location work is done.
                    if (activity.isNetData()){
                        Intent intent = new Intent(activity, InspectionDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", activity.getItemList().get(position).getId() + "");
                        intent.putExtra("endTime", activity.getCurrentTask().getEndTime());
                        activity.startActivity(intent);
                    }else {
                        String coordinate = activity.getItemList().get(position).getCoordinate();
                        // With coordinates configured, an empty row coordinate skips all checks
                        // and the detail opens with whatever position name was set before.
                        if ("YES".equals(bean.getHasCoordinate()) ) {//已配置定位信息
                            //判断有无坐标
                            if (!TextUtils.isEmpty(coordinate)) {
                                //判断gps是否开启
                                if (ToolsUtils.isOPenGps(activity)) {
                                    // The coordinate is expected as two numbers joined by ';',
                                    // longitude first: "120.15;30.28" gives longitude 120.15 and
                                    // latitude 30.28.
                                    String[] coordinates = coordinate.split(";");
                                    //当gsp开启时获取经纬度
                                    if (activity.getLatitude() == null && activity.getLatitude() == null) {
                                        activity.requestLocationPermission(new LocationResultListener(coordinates, position));
                                        return;
                                    } else {//已经获取到经纬度
                                        double distance = ToolsUtils.distanceOfTwoPoints(
                                                activity.getLatitude(),
                                                activity.getLongitude(),
                                                Double.parseDouble(coordinates[1]),
                                                Double.parseDouble(coordinates[0]));
                                        // A scope of zero or less turns the range check off; with
                                        // scope 50, a distance of 72.4 shows the mismatch dialog
                                        // and stops, while 30.6 yields the label "距" + address +
                                        // "31m" through Math.round.
                                        if (bean.getScope() > 0 && distance > bean.getScope()) {//超出打卡范围
                                            ShowAlertDialog.showCommenDialog(activity, "提示", "与要求位置不匹配，请前往指定位置：" +
                                                            (!TextUtils.isEmpty(activity.getItemList().get(position).getAddressName()) ? activity.getItemList()
                                                                    .get(position).getAddressName() : ""), "",
                                                    "取消", "关闭", true, new ShowAlertDialog.CallInterface() {
                                                        @Override
                                                        public void execute() {

                                                        }
                                                    });
                                            return;
                                        } else {
                                            activity.setPositionName(!TextUtils.isEmpty(activity.getItemList().get(position)
                                                            .getAddressName()) ? "距" +
                                                            activity.getItemList().get(position)
                                                                    .getAddressName() + Math.round(distance) + "m" : "暂无定位");
                                        }
                                    }

                                } else {//提示是否前往开启定位
                                    // With coordinates configured, GPS off blocks the visit; the
                                    // dialog's callback opens the system location settings.
                                    ShowAlertDialog.showCommenDialog(activity, "提示", "没有开启定位，无法完成任务。",
                                            "", "取消", "去开启",
                                            true, new OpenLocationSettingsCallback());
                                    return;
                                }

                            }
                        } else {//未配置定位信息不判断范围和坐标
                            //判断有无坐标
                            if (!TextUtils.isEmpty(coordinate)) {//有坐标
                                //判断是否开启定位
                                if (ToolsUtils.isOPenGps(activity)) {//开启手机GPS
                                    // Without configured coordinates the distance only feeds the
                                    // label; no scope check applies, so each path here ends in
                                    // startDeviceDetail, directly or through
                                    // LocationFallbackListener.
                                    String[] coordinates = coordinate.split(";");
                                    //当gsp开启时获取经纬度
                                    if (activity.getLatitude() == null && activity.getLatitude() == null) {
                                        activity.requestLocationPermission(new LocationFallbackListener(coordinate, position));
                                        return;
                                    } else {//已经获取到经纬度
                                        double distance = ToolsUtils.distanceOfTwoPoints(
                                                activity.getLatitude(),
                                                activity.getLongitude(),
                                                Double.parseDouble(coordinates[1]),
                                                Double.parseDouble(coordinates[0]));
                                        activity.setPositionName(!TextUtils.isEmpty(activity.getItemList().get(position)
                                                        .getAddressName()) ? "距" +
                                                        activity.getItemList().get(position)
                                                                .getAddressName() + Math.round(distance) + "m" : "暂无定位");
                                    }
                                } else {//手机GPS已关闭
                                    // GPS off is not an error here; the label falls back and the
                                    // detail still opens.
                                    activity.setPositionName("暂无定位");
                                }
                            } else {//无坐标
                                // Without a coordinate the label is the bare address name, with no
                                // distance.
                                if (ToolsUtils.isOPenGps(activity)) {
                                    activity.setPositionName(!TextUtils.isEmpty(activity.getItemList().get(position)
                                                    .getAddressName()) ? activity.getItemList().get(position)
                                                    .getAddressName() : "暂无定位");
                                } else {//手机GPS已关闭
                                    activity.setPositionName("暂无定位");
                                }
                            }
                        }
                        // Reached by every offline path that did not return above, after the
                        // position name has been set or left unchanged.
                        activity.startDeviceDetail(bean, position);
                    }
                }
            } else {//直接进入巡检设备详情
                // Rows already marked YES or NO pass through the same permission gate as the
                // location path before opening.
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                        AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                if (activity.isNetData()){
                    Intent intent = new Intent(activity, InspectionDeviceDetailActivity.class);
                    intent.putExtra("task_item_id", activity.getItemList().get(position).getId() + "");
                    intent.putExtra("endTime", activity.getCurrentTask().getEndTime());
                    activity.startActivity(intent);
                }else {
                    // The offline detail page is started for a result under request code 1104 and
                    // receives the task id, the row's item converted to the detail item type, and
                    // the current position name.
                    Intent intent = new Intent(activity,
                            InspectionOfflineDeviceDetailActivity.class);
                    intent.putExtra("task_item_id",
                            activity.getItemList().get(position).getId() + "");
                    intent.putExtra("task_id", activity.getPatrolTaskId());
                    intent.putExtra("adminType", false);
                    // Serialising the offline item with Gson and reading it back as the detail
                    // item type carries over the fields whose JSON names match; this local bean
                    // shadows the task bean field within the block.
                    PatrolTaskDetailRsp.DataBean.ItemsBean bean =
                            activity.getGson().fromJson(activity.getGson().toJson(
                                    activity.getCurrentTask().getItems().get(position)),
                                    PatrolTaskDetailRsp.DataBean.ItemsBean.class);
                    intent.putExtra("itemData", bean);
                    intent.putExtra("positionName", activity.getPositionName());
                    activity.startActivityForResult(intent, 1104);
                }
            }


        }
    }

    /**
     * Continues the configured-coordinate path once a location request finishes, keeping the
     * parsed coordinates and row so the range check can run with the new fix.
     */
    private class LocationResultListener implements InspectionOfflineDetailActivity.LocationCallback {
        private final String[] coordinates;
        private final int position;

        public LocationResultListener(String[] coordinates, int position) {
            this.coordinates = coordinates;
            this.position = position;
        }

        @Override
        public void onResult(String result) {
            // Any result other than "success" only shows a toast, so the row stays closed.
            if (result.equals("success")) {
                double distance = ToolsUtils.distanceOfTwoPoints(activity.getLatitude(),
                        activity.getLongitude(),
                        Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));
                // Same scope rule as the inline path: a positive scope smaller than the distance
                // shows the dialog, and the detail page is not opened.
                if (bean.getScope() > 0 && distance > bean.getScope()) {//超出打卡范围
                    ShowAlertDialog.showCommenDialog(activity, "提示", "与要求位置不匹配，请前往指定位置：" +
                                    (TextUtils.isEmpty(activity.getItemList()
                                            .get(position).getAddressName()) ? "" : activity.getItemList()
                                            .get(position).getAddressName()), "",
                            "取消", "关闭", true, new OutOfRangeCallback());


                } else {
                    activity.setPositionName(TextUtils.isEmpty(activity.getItemList().get(position)
                                    .getAddressName()) ? "暂无定位" : "距" +
                                    activity.getItemList().get(position)
                                            .getAddressName() +
                                    Math.round(distance) + "m");
                    activity.startDeviceDetail(bean,position);
                }
            } else {
                activity.showToast("无法获取定位");
            }
        }
    }

    /**
     * Continues the path for rows without configured coordinates; unlike LocationResultListener it
     * opens the detail on success and failure alike, and only the label differs.
     */
    private class LocationFallbackListener implements InspectionOfflineDetailActivity.LocationCallback {
        private final String coordinate;
        private final int position;

        public LocationFallbackListener(String coordinate, int position) {
            this.coordinate = coordinate;
            this.position = position;
        }

        @Override
        public void onResult(String result) {
            if (result.equals("success")) {
                // The raw string is split here, in the same longitude;latitude order as the inline
                // path.
                String[] coordinates = coordinate.split(";");
                double distance = ToolsUtils.distanceOfTwoPoints(activity.getLatitude(),
                        activity.getLongitude(),
                        Double.parseDouble(coordinates[1]),
                        Double.parseDouble(coordinates[0]));
                activity.setPositionName(!TextUtils.isEmpty(activity.getItemList().get(position)
                                .getAddressName()) ? "距" +
                                activity.getItemList().get(position)
                                        .getAddressName() + Math.round(distance) + "m" : "暂无定位");

            } else {
                activity.setPositionName("暂无定位");
            }
            activity.startDeviceDetail(bean, position);
        }
    }

    private class OpenLocationSettingsCallback implements ShowAlertDialog.CallInterface {
        @Override
        public void execute() {
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The settings screen is started for a result under request code 0x887.
            activity.startActivityForResult(intent, 0x887);
        }
    }

    /**
     * Claim started from a row tap; it records the tapped position on the activity along with the
     * pending flags.
     */
    private class ItemClaimConfirmCallback implements ShowAlertDialog.CallInterface {
        private final int position;

        public ItemClaimConfirmCallback(int position) {
            this.position = position;
        }

        @Override
        public void execute() {
            // Offline, the claim stops after a toast, before any state on the activity is changed.
            if (!NetUtils.isConnected(
                    activity.getHostContext())) {
                ToastUtils.showCenterToast("网络错误，请检查网络设置");
                return;
            }
            // Both flags and the row index are stored on the activity before the progress dialog
            // and the download request.
            activity.setPendingScan(true);
            activity.setWaitingLocation(true);
            activity.setItemIndex(position);
            DialogHelper.showProgressMD(activity.getContext(), "正在下载，请稍等……");
            // The request and the area load use the current task's id and community id rather than
            // the bean's.
            activity.mPresenter.getPatrolTaskOffline(
                    activity.getCurrentTask().getId());
            activity.loadAreaData(activity.getCurrentTask()
                            .getCommunityId());

        }
    }

    // 范围外点击关闭后停留在当前页
    private class OutOfRangeCallback implements ShowAlertDialog.CallInterface {

        @Override
        public void execute() {

        }
    }

}
