/*
 * Fills the router's path table with the five Activity screens of the accesscontrol group, one
 * RouteMeta per mixed-case path key. Every entry repeats the group string "accesscontrol", which
 * is also the first segment of each path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Route table for the "accesscontrol" group.
 */
public class ARouter$$Group$$accesscontrol implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build receives the route type, the target Activity class, the lowercased path, the
    // group, a null parameter map and two int values that every entry in these tables shares.
    atlas.put("/accesscontrol/AccessControlActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.accesscontrolcomponent.activity.AccessControlActivity.class, "/accesscontrol/accesscontrolactivity", "accesscontrol", null, -1, -2147483648));
    atlas.put("/accesscontrol/BleOpenDoorListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.accesscontrolcomponent.activity.BleOpenDoorListActivity.class, "/accesscontrol/bleopendoorlistactivity", "accesscontrol", null, -1, -2147483648));
    atlas.put("/accesscontrol/OnLineOpenDoorListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.accesscontrolcomponent.activity.OnLineOpenDoorListActivity.class, "/accesscontrol/onlineopendoorlistactivity", "accesscontrol", null, -1, -2147483648));
    atlas.put("/accesscontrol/OpenDoorListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.accesscontrolcomponent.activity.OpenDoorListActivity.class, "/accesscontrol/opendoorlistactivity", "accesscontrol", null, -1, -2147483648));
    atlas.put("/accesscontrol/VisitorListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.accesscontrolcomponent.activity.VisitorListActivity.class, "/accesscontrol/visitorlistactivity", "accesscontrol", null, -1, -2147483648));
  }
}
