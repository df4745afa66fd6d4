/*
 * Decides what happens when an inspection-task item in the offline detail screen is tapped, using
 * the owning activity's task and item lists plus the task-level bean. A waiting task first asks to
 * be claimed; a task that requires scanning starts the QR scanner; otherwise the item's normal
 * flag, the inspect permission and the activity's online flag choose between the online and
 * offline device-detail screens. For unmarked items opened offline, the task's GPS setting and the
 * item's stored coordinate decide whether the current location is fetched and whether the distance
 * must fall within the allowed scope. The click position is assumed to index both
 * owner.getTaskItems() and owner.getTask().getItems() in the same order.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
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

/**
 * Handles clicks on the task items of {@link UndertakeInspectionOfflineDetailActivity}.
 */
public class TaskItemClickHandler implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Activity that owns the list; it supplies the task, the item lists, location state and the
     * navigation helpers used below.
     */
    public final UndertakeInspectionOfflineDetailActivity owner;
    /**
     * Task-level data; its scan flag, GPS flag and scope apply to every item clicked through this
     * handler.
     */
    public final PatrolTaskOfflineDetailRsp.DataBean bean;

    public TaskItemClickHandler(UndertakeInspectionOfflineDetailActivity owner, PatrolTaskOfflineDetailRsp.DataBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onItemClick(View view, int postion) {
        // A task still in the waiting state must be claimed before any item can be opened; the
        // return keeps the rest of the logic from running until then.
        if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(owner.getTask().getTaskStatus())) {
            ShowAlertDialog.showCommenDialog(owner, "提示", "确定认领该任务？", "", "取消", "确认", true,
                    new TaskItemClaimCallback(this, postion));
            return;
        }
        // The null check keeps equals from being called on a missing flag, so only an explicit
        // "YES" routes to the scanner.
        if (bean.getScanEnable() != null && bean.getScanEnable().equals("YES")) {
            // The scanner is started for a result with request code 201, so its outcome comes back
            // through the owner's onActivityResult.
            ARouter.getInstance().build("/app/QrCodeActivity").navigation(owner, 201);
        } else {
            // items not yet marked normal/abnormal
            if (!TextUtils.equals(owner.getTaskItems().get(postion).getNormal(), "YES") && !TextUtils.equals(owner.getTaskItems().get(postion).getNormal(), "NO")) {
                // Unmarked items need the routing-inspect permission from the stored permission
                // string; without it only a toast is shown.
                if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    // A non-blank reason on the task stops the click silently, with no dialog or
                    // toast.
                    if (!StringUtils.isBlank(owner.getTask().getReason())) {
                        return;
                    }
                    // In online mode the item id goes to the online detail screen as a string,
                    // with the task end time, and no location check is done.
                    if (owner.isNetDataFlag()) {
                        Intent intent = new Intent(owner, UndertakeInspectionDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", owner.getTaskItems().get(postion).getId() + "");
                        intent.putExtra("endTime", owner.getTask().getEndTime());
                        owner.startActivity(intent);
                    } else {
                        // The stored coordinate is read as "longitude;latitude": index 1 is passed
                        // next to the current latitude and index 0 next to the longitude.
                        String coordinate = owner.getTaskItems().get(postion).getCoordinate();
                        //有GPS的时跳转
                        if ("YES".equals(bean.getHasCoordinate())) {
                            //有坐标的时候比较
                            if (!TextUtils.isEmpty(coordinate)) {
                                //     GPS是否开启
                                if (!ToolsUtils.isOPenGps(owner)) {
                                    // With GPS required but switched off, the only way forward is
                                    // the settings screen; the detail screen is not opened.
                                    ShowAlertDialog.showCommenDialog(owner, "提示", "没有开启定位，无法完成任务。", "", "取消", "去开启", true, new ShowAlertDialog.CallInterface() {
                                                @Override
                                                public void execute() {
                                                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    owner.startActivity(locationIntent);
                                                }
                                            }
                                    );
                                    //GPS开启的时候  定位获取当前位置
                                } else {
                                    // Assumes the coordinate holds at least two parts that parse
                                    // as doubles; otherwise the index or parse below throws.
                                    String[] split = coordinate.split(";");
                                    if (owner.getLatitude() == null && owner.getLatitude() == null) {
                                        // No cached position yet, so the check waits for a
                                        // location fix and runs in doSuccess; nothing happens here
                                        // until then.
                                        owner.callRequestLocation(new UndertakeInspectionOfflineDetailActivity.LocationCallBack() {
                                            @Override
                                            public void doSuccess() {
                                                double distance = ToolsUtils.distanceOfTwoPoints(owner.getLatitude(), owner.getLongitude(), Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                                // A scope of zero or less turns the distance limit
                                                // off. For example, with scope 100 a distance of 150
                                                // shows the mismatch dialog and stops, while 80
                                                // passes.
                                                if (bean.getScope() > 0 && distance > bean.getScope()) {
                                                    // The mismatch dialog names the required address, or
                                                    // nothing when it is empty, and its confirm action
                                                    // does nothing.
                                                    ShowAlertDialog.showCommenDialog(owner, "提示", "与要求位置不匹配，请前往指定位置：" + (TextUtils.isEmpty(owner.getTaskItems().get(postion).getAddressName()) ? "" : owner.getTaskItems().get(postion).getAddressName()), "", "取消", "关闭", true, new ShowAlertDialog.CallInterface() {
                                                                @Override
                                                                public void execute() {
                                                                }
                                                            }
                                                    );
                                                } else {
                                                    // Builds the label from the address and the rounded
                                                    // distance; a distance of 79.6 shows as 80m. Without
                                                    // an address the label is the no-location text
                                                    // instead.
                                                    owner.setPositionName(TextUtils.isEmpty(owner.getTaskItems().get(postion).getAddressName()) ? "暂无定位" : "距" + owner.getTaskItems().get(postion).getAddressName() + Math.round(distance) + "m");
                                                    owner.callOpenDeviceDetail(bean,postion);
                                                }
                                            }
                                        }
                                        );
                                    } else {
                                        // Same check as the callback path, but using the position
                                        // the owner already holds.
                                        double distance = ToolsUtils.distanceOfTwoPoints(owner.getLatitude(), owner.getLongitude(), Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                        if (bean.getScope() > 0 && distance > bean.getScope()) {
                                            ShowAlertDialog.showCommenDialog(owner, "提示", "与要求位置不匹配，请前往指定位置：" + (TextUtils.isEmpty(owner.getTaskItems().get(postion).getAddressName()) ? "" : owner.getTaskItems().get(postion).getAddressName()), "", "取消", "关闭", true, new ShowAlertDialog.CallInterface() {
                                                    @Override
                                                    public void execute() {
                                                    }
                                                }
                                            );
                                                } else {
                                            owner.setPositionName(TextUtils.isEmpty(owner.getTaskItems().get(postion).getAddressName()) ? "暂无定位" : "距" + owner.getTaskItems().get(postion).getAddressName() + Math.round(distance) + "m");
                                            owner.callOpenDeviceDetail(bean,postion);
                                        }}

                                }
                                //无坐标则不比较
                            } else {
                                // Without a stored coordinate there is nothing to compare, so the
                                // detail screen opens without setting a new position name.
                                owner.callOpenDeviceDetail(bean,postion);
                            }
                            //没有GPS的时候跳转
                        } else {
                            //有坐标的时候比较
                            if (!TextUtils.isEmpty(coordinate)) {
                                // When the task does not require GPS, switched-off GPS only
                                // changes the label to the no-location text and the item still
                                // opens.
                                if (!ToolsUtils.isOPenGps(owner)) {
                                    owner.setPositionName("暂无定位");
                                    owner.callOpenDeviceDetail(bean,postion);
                                } else {
                                    if (owner.getLatitude() == null && owner.getLatitude() == null) {
                                        // Here the fix is used only to build the distance label;
                                        // the scope is never checked on this branch.
                                        owner.callRequestLocation(new UndertakeInspectionOfflineDetailActivity.LocationCallBack() {
                                            @Override
                                            public void doSuccess() {
                                                String[] split = coordinate.split(";");
                                                double distance = ToolsUtils.distanceOfTwoPoints(owner.getLatitude(), owner.getLongitude(), Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                                owner.setPositionName(TextUtils.isEmpty(owner.getTaskItems().get(postion).getAddressName()) ? "暂无定位" : "距" + owner.getTaskItems().get(postion).getAddressName() + Math.round(distance) + "m");
                                                owner.callOpenDeviceDetail(bean,postion);
                                            }
                                        }
                                        );
                                    } else {
                                        String[] split = coordinate.split(";");
                                        double distance = ToolsUtils.distanceOfTwoPoints(owner.getLatitude(), owner.getLongitude(), Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                        owner.setPositionName(TextUtils.isEmpty(owner.getTaskItems().get(postion).getAddressName()) ? "暂无定位" : "距" + owner.getTaskItems().get(postion).getAddressName() + Math.round(distance) + "m");
                                        owner.callOpenDeviceDetail(bean,postion);
                                    }
                                }
                                //无坐标则不比较
                            } else {
                                // With no coordinate, the label is the plain address when GPS is
                                // on, and the no-location text when GPS is off or the address is
                                // empty.
                                if (!ToolsUtils.isOPenGps(owner)) {
                                    owner.setPositionName("暂无定位");
                                } else {
                                    owner.setPositionName(TextUtils.isEmpty(owner.getTaskItems().get(postion).getAddressName()) ? "暂无定位" : owner.getTaskItems().get(postion).getAddressName());
                                }
                                owner.callOpenDeviceDetail(bean,postion);
                            }
                        }
                    }
                } else {
                    // Shown when the permission check fails for an unmarked item.
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                }
            } else {
                // Items already marked normal or abnormal skip the reason and location checks and
                // only need the same permission.
                if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    if (owner.isNetDataFlag()) {
                        Intent intent = new Intent(owner, UndertakeInspectionDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", owner.getTaskItems().get(postion).getId() + "");
                        intent.putExtra("endTime", owner.getTask().getEndTime());
                        owner.startActivity(intent);
                    } else {
                        // The offline detail screen gets the item and task ids, a false adminType
                        // and the current position name.
                        Intent intent = new Intent(owner, UndertakeInspectionOfflineDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", owner.getTaskItems().get(postion).getId() + "");
                        intent.putExtra("task_id", owner.getTaskId());
                        intent.putExtra("adminType", false);
                        // The item is taken from the task's own item list at the same position as
                        // the adapter item.
                        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX detailRspItemsBeanX = owner.getTask().getItems().get(postion);
                        // A JSON round trip through the owner's Gson converts the offline item
                        // into the online ItemsBean type, so only fields whose names match are
                        // carried over.
                        PatrolTaskDetailRsp.DataBean.ItemsBean itemsBean = owner.getGson().fromJson(owner.getGson().toJson(detailRspItemsBeanX), PatrolTaskDetailRsp.DataBean.ItemsBean.class);
                        intent.putExtra("itemData", itemsBean);
                        intent.putExtra("positionName", owner.getPositionName());
                        // Request code 1104 lets the owner recognise this screen's result when it
                        // returns.
                        owner.startActivityForResult(intent, 1104);
                    }
                } else {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                }
            }
        }
    }
}
