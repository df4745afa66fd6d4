/*
 * Puts the six routes of the home group into the supplied map, each an activity under a /home/
 * path. MessageDynamicViewActivity is the only one that declares parameters; the others pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meltavel.sc.homecomponent.activity.ChooseAreaActivity;
import com.meltavel.sc.homecomponent.activity.ChooseCompanyActivity;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.activity.IntelligentLaborActivity;
import com.meltavel.sc.homecomponent.activity.MessageDynamicViewActivity;
import com.meltavel.sc.homecomponent.activity.UserOpenDoorSettingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the original casing and the third argument is the same path in lower case, for
    // example /home/ChooseAreaActivity and /home/chooseareaactivity. Changing one without the
    // other makes them disagree.
    atlas.put("/home/ChooseAreaActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseAreaActivity.class, "/home/chooseareaactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/ChooseCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCompanyActivity.class, "/home/choosecompanyactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/HomeNewActivity", RouteMeta.build(RouteType.ACTIVITY, HomeNewActivity.class, "/home/homenewactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/IntelligentLaborActivity", RouteMeta.build(RouteType.ACTIVITY, IntelligentLaborActivity.class, "/home/intelligentlaboractivity", "home", null, -1, Integer.MIN_VALUE));
    // msgId, msgCategory and templateId each carry code 8, the same code used by the parameters of
    // the charge group. Because they sit in a HashMap, iterating the map need not follow this
    // source order.
    atlas.put("/home/MessageDynamicViewActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDynamicViewActivity.class, "/home/messagedynamicviewactivity", "home", new HashMap<String, Integer>() {{put("msgId", 8); put("msgCategory", 8); put("templateId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/UserOpenDoorSettingActivity", RouteMeta.build(RouteType.ACTIVITY, UserOpenDoorSettingActivity.class, "/home/useropendoorsettingactivity", "home", null, -1, Integer.MIN_VALUE));
  }
}
