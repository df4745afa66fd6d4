/*
 * Puts thirty Activity routes of the workorder group into the map the router passes in, keyed by
 * mixed-case path. Each value is a RouteMeta built from the route type, the destination class, the
 * lowercased form of the same path, the group name, an optional parameter map and two ints that
 * are identical across every entry. The order of the puts only matters if a key repeats, in which
 * case the later put replaces the earlier one. The keys are sorted, which makes a repeat easy to
 * spot.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Route table for the "workorder" group.
 */
public class ARouter$$Group$$workorder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the class differ here: the key says CreatTaskWorkOrderActivity while the class
    // is WorkOrderCreatActivity. Callers reach this screen through the key, not the class name.
    atlas.put("/workorder/CreatTaskWorkOrderActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderCreatActivity.class, "/workorder/creattaskworkorderactivity", "workorder", null, -1, -2147483648));
    // Path keys stay flat under /workorder/, while the classes live in several subpackages
    // (housebill, household, publicnotice, workorder). Moving a class therefore only changes its
    // class literal here, not its key.
    atlas.put("/workorder/HouseBillSearchActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.housebill.HouseBillSearchActivity.class, "/workorder/housebillsearchactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/HouseListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.housebill.HouseListActivity.class, "/workorder/houselistactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/HouseSearchActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.housebill.HouseSearchActivity.class, "/workorder/housesearchactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/HouseholdDirectoryActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.household.HouseholdDirectoryActivity.class, "/workorder/householddirectoryactivity", "workorder", null, -1, -2147483648));
    // MainActivity sits directly in the module's root package, outside the activity subpackages,
    // yet it is addressed like every other route.
    atlas.put("/workorder/MainActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.MainActivity.class, "/workorder/mainactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/OwnerDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.household.OwnerDetailActivity.class, "/workorder/ownerdetailactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/PublicNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.publicnotice.PublicNoticeActivity.class, "/workorder/publicnoticeactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/PublicNoticeListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.publicnotice.PublicNoticeListActivity.class, "/workorder/publicnoticelistactivity", "workorder", null, -1, -2147483648));
    // VideoImageActivity sits in the activity package itself, not in activity.workorder like most
    // sibling screens.
    atlas.put("/workorder/VideoImageActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.VideoImageActivity.class, "/workorder/videoimageactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderChooseWorkerActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderChooseWorkerActivity.class, "/workorder/workorderchooseworkeractivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderChooseWorkerNewActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderChooseWorkerNewActivity.class, "/workorder/workorderchooseworkernewactivity", "workorder", null, -1, -2147483648));
    // This complaint route is one of only two entries with a parameter map: one name, isMine, with
    // code 8. The map uses double-brace initialization, which defines an anonymous HashMap
    // subclass and creates a new instance every time loadInto runs.
    atlas.put("/workorder/WorkOrderComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderComplaintActivity.class, "/workorder/workordercomplaintactivity", "workorder", new java.util.HashMap<String, Integer>() {{put("isMine", 8); }}, -1, -2147483648));
    atlas.put("/workorder/WorkOrderComplaintDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderComplaintDetailActivity.class, "/workorder/workordercomplaintdetailactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderDetailActivity.class, "/workorder/workorderdetailactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderDetailAndHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderDetailAndHistoryActivity.class, "/workorder/workorderdetailandhistoryactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderDispatchActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderDispatchActivity.class, "/workorder/workorderdispatchactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderGovernmentActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernmentActivity.class, "/workorder/workordergovernmentactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderGovernmentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernmentDetailActivity.class, "/workorder/workordergovernmentdetailactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderGovernmentDetailAndHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernmentDetailAndHistoryActivity.class, "/workorder/workordergovernmentdetailandhistoryactivity", "workorder", new java.util.HashMap<String, Integer>() {{put("orderId", 8); put("secrecyStatus", 8); put("phoneNumber", 8); put("areaId", 8); put("companyType", 3); }}, -1, -2147483648));
    atlas.put("/workorder/WorkOrderRemindActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderRemindActivity.class, "/workorder/workorderremindactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderRemindDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderRemindDetailActivity.class, "/workorder/workorderreminddetailactivity", "workorder", null, -1, -2147483648));
    // The key and the class differ again: WorkOrderReportActivity resolves to
    // WorkOrderHistoryAndReportActivity. This is separate from WorkOrderDetailAndHistoryActivity,
    // which has its own key above.
    atlas.put("/workorder/WorkOrderReportActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderHistoryAndReportActivity.class, "/workorder/workorderreportactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderSearchChooseAreaActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderSearchChooseAreaActivity.class, "/workorder/workordersearchchooseareaactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderSignInActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderSignInActivity.class, "/workorder/workordersigninactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderSignInSettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderSignInSettingActivity.class, "/workorder/workordersigninsettingactivity", "workorder", null, -1, -2147483648));
    // The two signature screens sit in different packages, activity and activity.workorder, but
    // both are reached by flat /workorder/ keys.
    atlas.put("/workorder/WorkOrderSignatureActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.WorkOrderSignatureActivity.class, "/workorder/workordersignatureactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderSignatureCustomerActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderSignatureCustomerActivity.class, "/workorder/workordersignaturecustomeractivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderSubmissionOrderActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderSubmissionOrderActivity.class, "/workorder/workordersubmissionorderactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/WorkOrderTaskActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.workorder.activity.workorder.WorkOrderTaskActivity.class, "/workorder/workordertaskactivity", "workorder", null, -1, -2147483648));
  }
}
