package com.meltavel.smart_sdk.networkframe.bean.commonbean;

/**
 * The communities of a user in one app (pro_app_api community list); same fields as the app's
 * charge bean, which reads the answer.
 */
public class TollCollectorsBean extends com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean {
}
