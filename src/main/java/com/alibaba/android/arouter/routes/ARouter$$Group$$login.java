/*
 * Registers the four login-module screens with the ARouter routing table, each as an ACTIVITY
 * route in group "login" with no declared extras, a priority of -1 and an extras value of
 * Integer.MIN_VALUE. loadInto simply puts these entries into the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meltavel.sc.login.activity.LoginActivity;
import com.meltavel.sc.login.activity.ResetPassWordActivity;
import com.meltavel.sc.login.activity.SetNewPassWordActivity;
import com.meltavel.sc.login.activity.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other groups, the key keeps mixed case while the path stored inside the RouteMeta
    // is the lowercase "/login/loginactivity".
    atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginactivity", "login", null, -1, -2147483648));
    atlas.put("/login/ResetPassWordActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPassWordActivity.class, "/login/resetpasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/SetNewPassWordActivity", RouteMeta.build(RouteType.ACTIVITY, SetNewPassWordActivity.class, "/login/setnewpasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/login/webviewactivity", "login", null, -1, -2147483648));
  }
}
