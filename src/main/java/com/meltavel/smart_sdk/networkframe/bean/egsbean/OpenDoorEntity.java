package com.meltavel.smart_sdk.networkframe.bean.egsbean;

/**
 * Answer of a remote (2G) door opening; same fields as the app's, which reads the answer SmartSdk
 * passes on.
 */
public class OpenDoorEntity extends com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity {
}
