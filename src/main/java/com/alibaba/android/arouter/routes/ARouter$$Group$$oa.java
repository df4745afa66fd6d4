/*
 * Registers the eleven screens of the oa module with the ARouter routing table: loadInto puts one
 * RouteMeta per path into the map the router passes in, all of type ACTIVITY in group "oa". None
 * of these routes declares extras, so each passes null for the parameter map, and all share
 * priority -1 and the extras value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meltavel.sc.oacomponent.activity.AddressBookActivity;
import com.meltavel.sc.oacomponent.activity.AttendanceActivity;
import com.meltavel.sc.oacomponent.activity.AttendanceApplyDetailActivity;
import com.meltavel.sc.oacomponent.activity.AttendanceNewActivity;
import com.meltavel.sc.oacomponent.activity.MaterialInventoryActivity;
import com.meltavel.sc.oacomponent.activity.OAApplyDetailActivity;
import com.meltavel.sc.oacomponent.activity.OAApplyListActivity;
import com.meltavel.sc.oacomponent.activity.OAApplyWebDetailActivity;
import com.meltavel.sc.oacomponent.activity.OAMainActivity;
import com.meltavel.sc.oacomponent.activity.OnLineStudyActivity;
import com.meltavel.sc.oacomponent.activity.PhotoCountCameraActivity;

import java.util.Map;

/**
 * Holds no state, so every loadInto call recreates the same eleven entries. Each call replaces any
 * values already stored under these keys and leaves other keys in the map untouched.
 */
public class ARouter$$Group$$oa implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/oa/AddressBookActivity" is stored with its capitals, while the RouteMeta's own
    // path is "/oa/addressbookactivity". The "/oa/" prefix of every key matches the group name
    // passed as the fourth argument.
    atlas.put("/oa/AddressBookActivity", RouteMeta.build(RouteType.ACTIVITY, AddressBookActivity.class, "/oa/addressbookactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/AttendanceActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceActivity.class, "/oa/attendanceactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/AttendanceApplyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceApplyDetailActivity.class, "/oa/attendanceapplydetailactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/AttendanceNewActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceNewActivity.class, "/oa/attendancenewactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/MaterialInventoryActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialInventoryActivity.class, "/oa/materialinventoryactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/OAApplyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OAApplyDetailActivity.class, "/oa/oaapplydetailactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/OAApplyListActivity", RouteMeta.build(RouteType.ACTIVITY, OAApplyListActivity.class, "/oa/oaapplylistactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/OAApplyWebDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OAApplyWebDetailActivity.class, "/oa/oaapplywebdetailactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/OAMainActivity", RouteMeta.build(RouteType.ACTIVITY, OAMainActivity.class, "/oa/oamainactivity", "oa", null, -1, -2147483648));
    atlas.put("/oa/OnLineStudyActivity", RouteMeta.build(RouteType.ACTIVITY, OnLineStudyActivity.class, "/oa/onlinestudyactivity", "oa", null, -1, -2147483648));
    // A null atlas would already have thrown NullPointerException at the first put, so reaching
    // this line means all eleven entries are in the map.
    atlas.put("/oa/PhotoCountCameraActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoCountCameraActivity.class, "/oa/photocountcameraactivity", "oa", null, -1, -2147483648));
  }
}
