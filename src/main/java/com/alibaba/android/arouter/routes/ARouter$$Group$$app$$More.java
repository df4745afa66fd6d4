/*
 * Extends the app group table: loadInto first runs the base group's loadInto on the same map, then
 * adds three Activity routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "app" group: the committed route table plus the @Route screens it does not list.
 */
public class ARouter$$Group$$app$$More implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This call runs first so the additions are applied after it. Map.put replaces an existing
    // key, so if the base table already holds one of these paths, the RouteMeta given here is the
    // one kept.
    new ARouter$$Group$$app().loadInto(atlas);
    atlas.put("/app/TodoListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.ui.home.TodoListActivity.class, "/app/todolistactivity", "app", new java.util.HashMap<String, Integer>() {{put("str", 8); put("bppNumber", 3); put("patrolNumber", 3); put("ticketNumber", 3); }}, -1, -2147483648));
    atlas.put("/app/WorkOrderWaitActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.ui.ticket.create.WorkOrderWaitActivity.class, "/app/workorderwaitactivity", "app", null, -1, -2147483648));
    atlas.put("/app/WorkOrderManagementActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.ui.ticket.create.WorkOrderManagementActivity.class, "/app/workordermanagementactivity", "app", null, -1, -2147483648));
  }
}
