package com.meltavel.smart_sdk.networkframe.bean.egsbean;

/**
 * The door service's OpenDoorInfoRequestBean; same fields as the app's, which reads the answer SmartSdk passes on.
 */
public class OpenDoorInfoRequestBean extends com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorInfoRequestBean {
}
