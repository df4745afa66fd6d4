/*
 * Registers the two transaction screens, the renting and selling house lists. Their path keys
 * start with the same string that each entry passes as its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Route table for the "transaction" group.
 */
public class ARouter$$Group$$transaction implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null fifth argument means no parameter map is attached to this route.
    atlas.put("/transaction/RentingHouseListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.transaction.activity.RentingHouseListActivity.class, "/transaction/rentinghouselistactivity", "transaction", null, -1, -2147483648));
    atlas.put("/transaction/SellingHouseListActivity", RouteMeta.build(RouteType.ACTIVITY, com.meltavel.sc.transaction.activity.SellingHouseListActivity.class, "/transaction/sellinghouselistactivity", "transaction", null, -1, -2147483648));
  }
}
