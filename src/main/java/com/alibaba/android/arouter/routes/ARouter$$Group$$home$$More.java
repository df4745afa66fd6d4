/*
 * Loads the base home table into the given map through a new base instance, then adds the user
 * center and home Activity routes. Because they are put afterwards, these two replace any base
 * entries with the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "home" group: the committed route table plus the @Route screens it does not list.
 */
public class ARouter$$Group$$home$$More implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    new ARouter$$Group$$home().loadInto(atlas);
    atlas.put("/home/UserCenterActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.homecomponent.activity.UserCenterActivity.class, "/home/usercenteractivity", "home", null, -1, -2147483648));
    atlas.put("/home/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.homecomponent.activity.HomeActivity.class, "/home/homeactivity", "home", null, -1, -2147483648));
  }
}
