/*
 * Loads the base charge table into the same map and then adds the PayResultActivity route. Because
 * it is added last, this entry replaces any base entry with the same path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "charge" group: the committed route table plus the @Route screens it does not list.
 */
public class ARouter$$Group$$charge$$More implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    new ARouter$$Group$$charge().loadInto(atlas);
    atlas.put("/charge/PayResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.charge.activity.PayResultActivity.class, "/charge/payresultactivity", "charge", null, -1, -2147483648));
  }
}
