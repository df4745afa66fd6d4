/*
 * Handles a location result for one task item. It builds the position text for that item and then
 * opens the device detail, whether or not the location fix succeeded. The target coordinate string
 * comes from the caller, and the current position is read from the activity.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.text.TextUtils;

import com.meltavel.sc.baselibrary.utils.ToolsUtils;

public class LocateCoordinateCallback implements UndertakeInspectionOfflineDetailActivity.LocationResultCallback {

    public final TaskItemClickHandler handler;
    public final String locate;
    public final int item;

    public LocateCoordinateCallback(final TaskItemClickHandler handler, final String locate, final int item) {
        this.handler = handler;
        this.locate = locate;
        this.item = item;
    }

    @Override
    public void onLocationResult(String locateInfo) {
        // Only the exact string "success" counts as a fix, and any other value gets the
        // no-location text. A null result would throw here.
        if (locateInfo.equals("success")) {
            // 坐标格式为 "经度;纬度"
            String[] split = locate.split(";");
            // The stored format is longitude then latitude, so split[1] is passed as the latitude
            // and split[0] as the longitude. For "120.1;30.2" the target becomes lat 30.2, lon
            // 120.1. A string with no ";" makes split[1] throw.
            double distance = ToolsUtils.distanceOfTwoPoints(UndertakeInspectionOfflineDetailActivity.getLatitude(handler.activity),
                    UndertakeInspectionOfflineDetailActivity.getLongitude(handler.activity),
                    Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            // An address "Gate A" at a distance of 42.6 gives "距Gate A43m". An empty address name
            // gives the no-location text even when the fix succeeded.
            UndertakeInspectionOfflineDetailActivity.setPositionName(handler.activity,
                    !TextUtils.isEmpty(UndertakeInspectionOfflineDetailActivity.getTaskItems(handler.activity).get(item).getAddressName()) ? "距" +
                    UndertakeInspectionOfflineDetailActivity.getTaskItems(handler.activity).get(item).getAddressName() + Math.round(distance) + "m" : "暂无定位");

        } else {
            UndertakeInspectionOfflineDetailActivity.setPositionName(handler.activity, "暂无定位");
        }
        // This runs on both branches, so the detail opens even without a fix.
        UndertakeInspectionOfflineDetailActivity.callOpenDeviceDetail(handler.activity, handler.task, item);
    }
}
