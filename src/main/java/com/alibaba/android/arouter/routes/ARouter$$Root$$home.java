/*
 * Maps "home" to ARouter$$Group$$home$$More, whose loadInto fills the base home table first and
 * then adds the user center and home screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the "home" group: ARouter.init finds it by its name and loads the group on first use.
 */
public class ARouter$$Root$$home implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("home", ARouter$$Group$$home$$More.class);
  }
}
