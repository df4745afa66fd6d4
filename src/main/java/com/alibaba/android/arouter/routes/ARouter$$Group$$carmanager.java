/*
 * Puts the two carmanager routes into the map passed to loadInto. Both are activities with no
 * declared parameters. The key /carmanager/MainActivity includes the group segment, so it stays
 * distinct from any other group's MainActivity path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meltavel.sc.carmanager.MainActivity;
import com.meltavel.sc.carmanager.activity.ParkingChargeCreateActivity;

import java.util.Map;

public class ARouter$$Group$$carmanager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/carmanager/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/carmanager/mainactivity", "carmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/carmanager/ParkingChargeCreateActivity", RouteMeta.build(RouteType.ACTIVITY, ParkingChargeCreateActivity.class, "/carmanager/parkingchargecreateactivity", "carmanager", null, -1, Integer.MIN_VALUE));
  }
}
