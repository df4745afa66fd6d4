/*
 * Fills the map handed to loadInto with the fourteen routes of the app group. Each entry maps a
 * path to a RouteMeta that names an activity class, the path in lower case, the group string app,
 * an optional map from parameter name to an integer type code, and two trailing arguments that are
 * the same on every line. Nothing here keeps state, so each call puts the same keys again, and
 * Map.put replaces the earlier RouteMeta objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meltavel.sc.test.TestActivity;
import com.meltavel.sc.test.TestActivity2;
import com.meltavel.sc.ui.accesscontrol.AccessControlActivity;
import com.meltavel.sc.ui.accesscontrol.FaceAccessControlActivity;
import com.meltavel.sc.ui.accesscontrol.QrCodeActivity;
import com.meltavel.sc.ui.mine.AreaChangeActivity;
import com.meltavel.sc.ui.opendoor.OpenDoorActivity;
import com.meltavel.sc.ui.reactnative.AnnouncementManageActivity;
import com.meltavel.sc.ui.reactnative.NoticeListActivity;
import com.meltavel.sc.ui.reactnative.NoticeManageActivity;
import com.meltavel.sc.ui.ticket.video.JCameRaViewActivity;
import com.meltavel.sc.ui.travelrecord.TravelRecordActivity;
import com.meltavel.sc.ui.workorder.WorkOrderGrapSheetActivity;
import com.meltavel.sc.ui.workorder.myscore.WorkOrderScoreActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The class-name suffix, the second segment of each key and the group argument are all the same
 * string, app, so a route added here should follow the /app/ form.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the path argument is lower-cased, so
    // /app/accesscontrolactivity is a different key from this one. Null means no declared
    // parameters, and -1 and Integer.MIN_VALUE fill the priority and extra arguments of
    // RouteMeta.build.
    atlas.put("/app/AccessControlActivity", RouteMeta.build(RouteType.ACTIVITY, AccessControlActivity.class, "/app/accesscontrolactivity", "app", null, -1, Integer.MIN_VALUE));
    // The double-brace initializer creates an anonymous HashMap subclass holding rn_type with code
    // 8. The two notice routes below build their own identical map, so no instance is shared.
    atlas.put("/app/AnnouncementManageActivity", RouteMeta.build(RouteType.ACTIVITY, AnnouncementManageActivity.class, "/app/announcementmanageactivity", "app", new HashMap<String, Integer>() {{put("rn_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/AreaChangeActivity", RouteMeta.build(RouteType.ACTIVITY, AreaChangeActivity.class, "/app/areachangeactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/FaceAccessControlActivity", RouteMeta.build(RouteType.ACTIVITY, FaceAccessControlActivity.class, "/app/faceaccesscontrolactivity", "app", null, -1, Integer.MIN_VALUE));
    // The two parameters, video_tag and jumpOver_tag, both carry code 0, while every other
    // parameter in these groups carries code 8.
    atlas.put("/app/JCameRaViewActivity", RouteMeta.build(RouteType.ACTIVITY, JCameRaViewActivity.class, "/app/jcameraviewactivity", "app", new HashMap<String, Integer>() {{put("video_tag", 0); put("jumpOver_tag", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/NoticeListActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeListActivity.class, "/app/noticelistactivity", "app", new HashMap<String, Integer>() {{put("rn_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/NoticeManageActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeManageActivity.class, "/app/noticemanageactivity", "app", new HashMap<String, Integer>() {{put("rn_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/OpenDoorActivity", RouteMeta.build(RouteType.ACTIVITY, OpenDoorActivity.class, "/app/opendooractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/QrCodeActivity", RouteMeta.build(RouteType.ACTIVITY, QrCodeActivity.class, "/app/qrcodeactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/TestActivity", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/app/testactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/TestActivity2", RouteMeta.build(RouteType.ACTIVITY, TestActivity2.class, "/app/testactivity2", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/TravelRecordActivity", RouteMeta.build(RouteType.ACTIVITY, TravelRecordActivity.class, "/app/travelrecordactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/WorkOrderGrapSheetActivity", RouteMeta.build(RouteType.ACTIVITY, WorkOrderGrapSheetActivity.class, "/app/workordergrapsheetactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/WorkOrderScoreActivity", RouteMeta.build(RouteType.ACTIVITY, WorkOrderScoreActivity.class, "/app/workorderscoreactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
