/*
 * Handles a location result for an item that has a distance limit. After a fix, it compares the
 * distance to the item's coordinates against the task's scope. If the user is too far it shows a
 * warning dialog, and otherwise it records the position text and opens the device detail. A failed
 * fix only shows a toast and opens nothing. The coordinates arrive already split, longitude first.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.text.TextUtils;

import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

public class LocateThenDistanceCallback implements UndertakeInspectionOfflineDetailActivity.LocationResultCallback {

    public final TaskItemClickHandler handler;
    public final String[] split;
    public final int item;

    public LocateThenDistanceCallback(TaskItemClickHandler handler,
                               String[] split,
                               int item) {
        this.handler = handler;
        this.split = split;
        this.item = item;
    }

    @Override
    public void onLocationResult(String locateInfo) {
        if (locateInfo.equals("success")) {
            // split[1] is the latitude and split[0] the longitude, so the array needs at least two
            // elements.
            double distance = ToolsUtils.distanceOfTwoPoints(UndertakeInspectionOfflineDetailActivity.getLatitude(handler.activity),
                    UndertakeInspectionOfflineDetailActivity.getLongitude(handler.activity),
                    Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            // A scope of zero or less turns the check off. With scope 50, a distance of 80 shows
            // the dialog, while 30 (or exactly 50) continues.
            if (handler.task.getScope() > 0 && distance > handler.task.getScope()) {
                // Both dialog buttons lead nowhere, because the confirm action is a NoOpCallback
                // and no detail is opened. An empty address name appends nothing to the message.
                ShowAlertDialog.showCommenDialog(handler.activity, "提示", "与要求位置不匹配，请前往指定位置：" +
                                (TextUtils.isEmpty(UndertakeInspectionOfflineDetailActivity.getTaskItems(handler.activity).get(item).getAddressName())
                                        ? "" : UndertakeInspectionOfflineDetailActivity.getTaskItems(handler.activity).get(item).getAddressName()),
                        "", "取消", "关闭", true,
                        new NoOpCallback(this));
            } else {
                UndertakeInspectionOfflineDetailActivity.setPositionName(handler.activity,
                        (TextUtils.isEmpty(UndertakeInspectionOfflineDetailActivity.getTaskItems(handler.activity).get(item).getAddressName())
                                ? "暂无定位" : "距" + UndertakeInspectionOfflineDetailActivity.getTaskItems(handler.activity).get(item).getAddressName() +
                        Math.round(distance) + "m"));
                UndertakeInspectionOfflineDetailActivity.callOpenDeviceDetail(handler.activity, handler.task, item);
            }

        } else {
            // On failure no position text is set and the detail is not opened.
            handler.activity.showToast("无法获取定位");
        }
    }
}
