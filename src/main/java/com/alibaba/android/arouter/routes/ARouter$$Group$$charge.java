/*
 * Fills the caller's map with the nineteen routes of the charge group, each tying a /charge/ path
 * to one activity class. Routes that expect extras carry a map from parameter name to type code,
 * and every code in this group is 8. The others pass null. Keys repeated by a later call are
 * overwritten by Map.put, so this group can be loaded before or after the others.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meltavel.sc.charge.activity.ChargeTodoListActivity;
import com.meltavel.sc.charge.activity.PayMentCodeActivity;
import com.meltavel.sc.charge.activity.billinfo.BillHistoryActivity;
import com.meltavel.sc.charge.activity.billinfo.BillListActivity;
import com.meltavel.sc.charge.activity.billinfo.CalledHistoryActivity;
import com.meltavel.sc.charge.activity.carmanager.ParkingPayActivity;
import com.meltavel.sc.charge.activity.carmanager.ParkingPayDetailsActivity;
import com.meltavel.sc.charge.activity.charge.ChargeOrderListActivity;
import com.meltavel.sc.charge.activity.charge.ChargeQrActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskDetailActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskRecrodActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskSearchActivity;
import com.meltavel.sc.charge.activity.chargetask.ChooseRankingActivity;
import com.meltavel.sc.charge.activity.propertyfee.ChargeHomePageActivity;
import com.meltavel.sc.charge.ui.bill.ChargeManagerListActivity;
import com.meltavel.sc.charge.ui.order.ChargeListActivity;
import com.meltavel.sc.charge.ui.order.ChargeStatisticalActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$charge implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // BillHistoryActivity and BillListActivity share houseId, areaId, houseHoldId and
    // billSourceType. BillListActivity adds address, payMoney, ownerName and phone, so its map has
    // eight entries and this one has four.
    atlas.put("/charge/BillHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, BillHistoryActivity.class, "/charge/billhistoryactivity", "charge", new HashMap<String, Integer>() {{put("houseId", 8); put("areaId", 8); put("houseHoldId", 8); put("billSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/charge/BillListActivity", RouteMeta.build(RouteType.ACTIVITY, BillListActivity.class, "/charge/billlistactivity", "charge", new HashMap<String, Integer>() {{put("houseId", 8); put("areaId", 8); put("address", 8); put("payMoney", 8); put("ownerName", 8); put("houseHoldId", 8); put("phone", 8); put("billSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // CalledHistoryActivity declares only houseId, the one name common to all three bill routes.
    atlas.put("/charge/CalledHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CalledHistoryActivity.class, "/charge/calledhistoryactivity", "charge", new HashMap<String, Integer>() {{put("houseId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeHomePageActivity.class, "/charge/chargehomepageactivity", "charge", null, -1, Integer.MIN_VALUE));
    // roleType is the only parameter of ChargeListActivity, ChargeManagerListActivity and
    // ChargeTodoListActivity. Each builds a separate HashMap through its own double-brace
    // initializer.
    atlas.put("/charge/ChargeListActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeListActivity.class, "/charge/chargelistactivity", "charge", new HashMap<String, Integer>() {{put("roleType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeManagerListActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeManagerListActivity.class, "/charge/chargemanagerlistactivity", "charge", new HashMap<String, Integer>() {{put("roleType", 8); }}, -1, Integer.MIN_VALUE));
    // From here to ParkingPayDetailsActivity every route passes null for parameters, apart from
    // ChargeTodoListActivity.
    atlas.put("/charge/ChargeQrActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeQrActivity.class, "/charge/chargeqractivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeStatisticalActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeStatisticalActivity.class, "/charge/chargestatisticalactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeTaskActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeTaskActivity.class, "/charge/chargetaskactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeTaskDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeTaskDetailActivity.class, "/charge/chargetaskdetailactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeTaskRecrodActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeTaskRecrodActivity.class, "/charge/chargetaskrecrodactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeTodoListActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeTodoListActivity.class, "/charge/chargetodolistactivity", "charge", new HashMap<String, Integer>() {{put("roleType", 8); }}, -1, Integer.MIN_VALUE));
    // The key names ChargeUnPayOrderListActivity, but the destination is ChargeOrderListActivity,
    // and the stored path is the lower-cased key, not the class name. Callers have to use this
    // key, and renaming the class leaves the path as it is.
    atlas.put("/charge/ChargeUnPayOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeOrderListActivity.class, "/charge/chargeunpayorderlistactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeYearTaskActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeYearTaskActivity.class, "/charge/chargeyeartaskactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChargeYearTaskSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChargeYearTaskSearchActivity.class, "/charge/chargeyeartasksearchactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ChooseRankingActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseRankingActivity.class, "/charge/chooserankingactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ParkingPayActivity", RouteMeta.build(RouteType.ACTIVITY, ParkingPayActivity.class, "/charge/parkingpayactivity", "charge", null, -1, Integer.MIN_VALUE));
    atlas.put("/charge/ParkingPayDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ParkingPayDetailsActivity.class, "/charge/parkingpaydetailsactivity", "charge", null, -1, Integer.MIN_VALUE));
    // The parameter names are stored exactly as written, so mItemBeanStr keeps its mixed case.
    // Only the path argument is lower-cased.
    atlas.put("/charge/PayMentCodeActivity", RouteMeta.build(RouteType.ACTIVITY, PayMentCodeActivity.class, "/charge/paymentcodeactivity", "charge", new HashMap<String, Integer>() {{put("mItemBeanStr", 8); put("payType", 8); }}, -1, Integer.MIN_VALUE));
  }
}
