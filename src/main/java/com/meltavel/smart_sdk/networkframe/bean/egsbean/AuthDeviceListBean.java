package com.meltavel.smart_sdk.networkframe.bean.egsbean;

/**
 * The door service's AuthDeviceListBean; same fields as the app's, which reads the answer SmartSdk passes on.
 */
public class AuthDeviceListBean extends com.meltavel.sc.basenetworkframe.bean.accesscontrol.AuthDeviceListBean {
}
