package com.meltavel.smart_sdk.networkframe.bean.egsbean;

/**
 * The user's door projects; same fields as the app's, which reads the answer SmartSdk passes on.
 */
public class AccessProjectBean extends com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean {
}
