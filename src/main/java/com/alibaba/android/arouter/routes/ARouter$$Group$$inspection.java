/*
 * Registers the screens of the inspection module with the ARouter routing table: a single call to
 * loadInto puts one RouteMeta per route path into the map the router passes in, so that a later
 * navigation by that path can find which Activity class to open. Every entry is of type ACTIVITY,
 * belongs to group "inspection", and carries the same priority and extras values. Entries differ
 * only in key, target class, lowercase path and the optional map of declared extra names. The
 * class holds no state, so each call rebuilds every entry from scratch.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meltavel.sc.inspection.activity.AlarmMsgHandleActivity;
import com.meltavel.sc.inspection.activity.AlarmMsgUpActivity;
import com.meltavel.sc.inspection.activity.AlarmPlanListActivity;
import com.meltavel.sc.inspection.activity.AlarmProcessLogActivity;
import com.meltavel.sc.inspection.activity.DeviceAccountWebActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmCompleteActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmDetailsActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmMsgActivity;
import com.meltavel.sc.inspection.activity.InspectionChoiceDeviceActivity;
import com.meltavel.sc.inspection.activity.InspectionContractActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceListActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceLogActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceLogDetailsActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceRoomActivity;
import com.meltavel.sc.inspection.activity.InspectionMaintenanceCreateActivity;
import com.meltavel.sc.inspection.activity.InspectionMaintenanceListActivity;
import com.meltavel.sc.inspection.activity.InspectionQRActivity;
import com.meltavel.sc.inspection.activity.InspectionRepairListActivity;
import com.meltavel.sc.inspection.activity.InspectionTodoListActivity;
import com.meltavel.sc.inspection.activity.SelectStaffListActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageListActivity;
import com.meltavel.sc.inspection.activity.devicemanage.ChoiceDeviceActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionTodoActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionTodoListDetailActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.UndertakeInspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.UndertakeInspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.UndertakeInspectionOfflineDeviceDetailActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceDeviceDetailActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.projectcircle.ProjectInspectionCircleActivity;
import com.meltavel.sc.inspection.activity.projectcircle.ProjectInspectionCircleMySelfActivity;
import com.meltavel.sc.inspection.activity.projectcircle.ProjectInspectionUnreadCircleActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionActivity;
import com.meltavel.sc.inspection.activity.projectinspection.UndertakeInspectionActivity;
import com.meltavel.sc.inspection.activity.projectinspection.UndertakeInspectionDetailActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionManagerReformListActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionNewActivity;
import com.meltavel.sc.inspection.activity.qualitytask.SnapshotActivity;
import com.meltavel.sc.inspection.activity.qualityundispatch.QualityUndispatchListActivity;
import com.meltavel.sc.inspection.activity.worktask.DepartmentTreeActivity;
import com.meltavel.sc.inspection.activity.worktask.WorkTaskActivity;
import com.meltavel.sc.inspection.activity.worktask.WorkTaskDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields or constructor logic, and the router only needs an instance to call loadInto on.
 * Because nothing is cached, calling loadInto twice on the same map just replaces each of the 46
 * entries with an equal fresh one.
 */
public class ARouter$$Group$$inspection implements IRouteGroup {
  /**
   * Adds 46 entries to atlas and returns nothing; the result is the change to the caller's map. A
   * null atlas throws NullPointerException at the first put. Map.put replaces any existing value
   * for a key, so an entry already in atlas under one of these paths, for instance one put there
   * by another group, is overwritten, while keys outside this set are left alone. The 46 keys here
   * are all distinct, so none of these puts cancels another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the class's mixed case, while the third argument to build is the same path
    // lowercased. For example, "/inspection/AlarmMsgHandleActivity" is stored under that exact
    // string, but its RouteMeta records "/inspection/alarmmsghandleactivity", so a lookup by key
    // must match the mixed-case form. The anonymous HashMap subclass, filled by its instance
    // initializer, declares one extra named "paramter" (spelled as it stands) with type code 8.
    // The last two arguments fill the priority slot with -1 and the extras slot with -2147483648,
    // which is Integer.MIN_VALUE.
    atlas.put("/inspection/AlarmMsgHandleActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmMsgHandleActivity.class, "/inspection/alarmmsghandleactivity", "inspection", new HashMap<String, Integer>() {{put("paramter", 8); }}, -1, -2147483648));
    // Declares the same extra as the route above, and the name is "paramter" exactly as written,
    // so any caller relying on this declaration has to use that spelling.
    atlas.put("/inspection/AlarmMsgUpActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmMsgUpActivity.class, "/inspection/alarmmsgupactivity", "inspection", new HashMap<String, Integer>() {{put("paramter", 8); }}, -1, -2147483648));
    // Passing null instead of a map means this route declares no extras at all. The RouteMeta is
    // otherwise built from the same fixed type, group, priority and extras values as its
    // neighbours.
    atlas.put("/inspection/AlarmPlanListActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmPlanListActivity.class, "/inspection/alarmplanlistactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/AlarmProcessLogActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmProcessLogActivity.class, "/inspection/alarmprocesslogactivity", "inspection", new HashMap<String, Integer>() {{put("paramter", 8); }}, -1, -2147483648));
    atlas.put("/inspection/BuildManageListActivity", RouteMeta.build(RouteType.ACTIVITY, BuildManageListActivity.class, "/inspection/buildmanagelistactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/ChoiceDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, ChoiceDeviceActivity.class, "/inspection/choicedeviceactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/DepartmentTreeActivity", RouteMeta.build(RouteType.ACTIVITY, DepartmentTreeActivity.class, "/inspection/departmenttreeactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/DeviceAccountWebActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAccountWebActivity.class, "/inspection/deviceaccountwebactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionAlarmCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionAlarmCompleteActivity.class, "/inspection/inspectionalarmcompleteactivity", "inspection", new HashMap<String, Integer>() {{put("paramter", 8); }}, -1, -2147483648));
    atlas.put("/inspection/InspectionAlarmDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionAlarmDetailsActivity.class, "/inspection/inspectionalarmdetailsactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionAlarmMsgActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionAlarmMsgActivity.class, "/inspection/inspectionalarmmsgactivity", "inspection", null, -1, -2147483648));
    // Unlike every other entry, the key name and the target class differ: navigating to
    // "/inspection/InspectionAssignmentActivity" opens QualityUndispatchListActivity, whose class
    // is imported from the qualityundispatch package. Renaming either the key or the class affects
    // callers independently, so both sides must be checked.
    atlas.put("/inspection/InspectionAssignmentActivity", RouteMeta.build(RouteType.ACTIVITY, QualityUndispatchListActivity.class, "/inspection/inspectionassignmentactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionChoiceDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionChoiceDeviceActivity.class, "/inspection/inspectionchoicedeviceactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionContractActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionContractActivity.class, "/inspection/inspectioncontractactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionDeviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionDeviceDetailActivity.class, "/inspection/inspectiondevicedetailactivity", "inspection", null, -1, -2147483648));
    // The declared extra here is "curAreaId", with the same type code 8 as "paramter" above, so
    // the device list route records one named input rather than none.
    atlas.put("/inspection/InspectionDeviceListActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionDeviceListActivity.class, "/inspection/inspectiondevicelistactivity", "inspection", new HashMap<String, Integer>() {{put("curAreaId", 8); }}, -1, -2147483648));
    atlas.put("/inspection/InspectionDeviceLogActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionDeviceLogActivity.class, "/inspection/inspectiondevicelogactivity", "inspection", new HashMap<String, Integer>() {{put("paramter", 8); }}, -1, -2147483648));
    // Declares "log_id" as its single extra, again with code 8. The names in these maps are the
    // only per-route input information the atlas holds.
    atlas.put("/inspection/InspectionDeviceLogDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionDeviceLogDetailsActivity.class, "/inspection/inspectiondevicelogdetailsactivity", "inspection", new HashMap<String, Integer>() {{put("log_id", 8); }}, -1, -2147483648));
    atlas.put("/inspection/InspectionDeviceRoomActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionDeviceRoomActivity.class, "/inspection/inspectiondeviceroomactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionMaintenanceCreateActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionMaintenanceCreateActivity.class, "/inspection/inspectionmaintenancecreateactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionMaintenanceListActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionMaintenanceListActivity.class, "/inspection/inspectionmaintenancelistactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionOfflineDetailActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionOfflineDetailActivity.class, "/inspection/inspectionofflinedetailactivity", "inspection", null, -1, -2147483648));
    // The declared extra is named "className", with code 8. The same lowercasing applies here: the
    // key "/inspection/InspectionQRActivity" becomes the path "/inspection/inspectionqractivity".
    atlas.put("/inspection/InspectionQRActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionQRActivity.class, "/inspection/inspectionqractivity", "inspection", new HashMap<String, Integer>() {{put("className", 8); }}, -1, -2147483648));
    atlas.put("/inspection/InspectionRepairListActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionRepairListActivity.class, "/inspection/inspectionrepairlistactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionTodoActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionTodoActivity.class, "/inspection/inspectiontodoactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionTodoListActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionTodoListActivity.class, "/inspection/inspectiontodolistactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/InspectionTodoListDetailActivity", RouteMeta.build(RouteType.ACTIVITY, InspectionTodoListDetailActivity.class, "/inspection/inspectiontodolistdetailactivity", "inspection", new HashMap<String, Integer>() {{put("jpush_task_id", 8); }}, -1, -2147483648));
    // The key keeps the capital T of "MainTenance" from the class name, while the lowercased path
    // becomes "/inspection/maintenanceactivity"; a caller using the key must copy that
    // capitalisation.
    atlas.put("/inspection/MainTenanceActivity", RouteMeta.build(RouteType.ACTIVITY, MainTenanceActivity.class, "/inspection/maintenanceactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/MainTenanceDeviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MainTenanceDeviceDetailActivity.class, "/inspection/maintenancedevicedetailactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/MainTenanceOfflineDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MainTenanceOfflineDetailActivity.class, "/inspection/maintenanceofflinedetailactivity", "inspection", null, -1, -2147483648));
    // The declared extra "adminType" uses type code 0, whereas every other declared extra in this
    // group uses 8, except the one on UndertakeInspectionActivity. It is therefore recorded with a
    // different value type from the other declared inputs.
    atlas.put("/inspection/ProjectInspectionActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectInspectionActivity.class, "/inspection/projectinspectionactivity", "inspection", new HashMap<String, Integer>() {{put("adminType", 0); }}, -1, -2147483648));
    atlas.put("/inspection/ProjectInspectionCircleActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectInspectionCircleActivity.class, "/inspection/projectinspectioncircleactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/ProjectInspectionCircleMySelfActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectInspectionCircleMySelfActivity.class, "/inspection/projectinspectioncirclemyselfactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/ProjectInspectionUnreadCircleActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectInspectionUnreadCircleActivity.class, "/inspection/projectinspectionunreadcircleactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/QualityInspectionActivity", RouteMeta.build(RouteType.ACTIVITY, QualityInspectionActivity.class, "/inspection/qualityinspectionactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/QualityInspectionManagerReformListActivity", RouteMeta.build(RouteType.ACTIVITY, QualityInspectionManagerReformListActivity.class, "/inspection/qualityinspectionmanagerreformlistactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/QualityInspectionNewActivity", RouteMeta.build(RouteType.ACTIVITY, QualityInspectionNewActivity.class, "/inspection/qualityinspectionnewactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/SelectStaffListActivity", RouteMeta.build(RouteType.ACTIVITY, SelectStaffListActivity.class, "/inspection/selectstafflistactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/SnapshotActivity", RouteMeta.build(RouteType.ACTIVITY, SnapshotActivity.class, "/inspection/snapshotactivity", "inspection", null, -1, -2147483648));
    // Shares the "adminType" declaration and code 0 with ProjectInspectionActivity, so both routes
    // describe the same named input in the same way.
    atlas.put("/inspection/UndertakeInspectionActivity", RouteMeta.build(RouteType.ACTIVITY, UndertakeInspectionActivity.class, "/inspection/undertakeinspectionactivity", "inspection", new HashMap<String, Integer>() {{put("adminType", 0); }}, -1, -2147483648));
    atlas.put("/inspection/UndertakeInspectionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, UndertakeInspectionDetailActivity.class, "/inspection/undertakeinspectiondetailactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/UndertakeInspectionDeviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, UndertakeInspectionDeviceDetailActivity.class, "/inspection/undertakeinspectiondevicedetailactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/UndertakeInspectionOfflineDetailActivity", RouteMeta.build(RouteType.ACTIVITY, UndertakeInspectionOfflineDetailActivity.class, "/inspection/undertakeinspectionofflinedetailactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/UndertakeInspectionOfflineDeviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, UndertakeInspectionOfflineDeviceDetailActivity.class, "/inspection/undertakeinspectionofflinedevicedetailactivity", "inspection", null, -1, -2147483648));
    atlas.put("/inspection/WorkTaskActivity", RouteMeta.build(RouteType.ACTIVITY, WorkTaskActivity.class, "/inspection/worktaskactivity", "inspection", null, -1, -2147483648));
    // Last of the 46 entries. The order of these puts does not affect the result because each key
    // is distinct, so a new route can be inserted anywhere in the list as long as its key is not
    // already used here.
    atlas.put("/inspection/WorkTaskDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WorkTaskDetailActivity.class, "/inspection/worktaskdetailactivity", "inspection", null, -1, -2147483648));
  }
}
