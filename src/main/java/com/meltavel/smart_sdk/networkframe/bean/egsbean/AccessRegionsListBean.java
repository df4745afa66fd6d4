package com.meltavel.smart_sdk.networkframe.bean.egsbean;

/**
 * The door service's AccessRegionsListBean; same fields as the app's, which reads the answer SmartSdk passes on.
 */
public class AccessRegionsListBean extends com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean {
}
