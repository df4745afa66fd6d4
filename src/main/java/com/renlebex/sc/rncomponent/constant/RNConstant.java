/*
 * Asset file names of the JavaScript bundles; RNComponentApplication matches the stored bundle
 * name against these and uses GSP_BUNDLE for any other value.
 */
package com.renlebex.sc.rncomponent.constant;

public class RNConstant {

    public static final String TONGJI_BUNDLE = "tongji.android.bundle";
    public static final String GSP_BUNDLE = "gsp.android.bundle";
    public static final String NOTICE_BUNDLE = "notice.android.bundle";
    public static final String CSP_BUNDLE = "csp.android.bundle";
    public static final String SHOUFEI_BUNDLE = "shoufei.android.bundle";
    public static final String IOT_BUNDLE = "iot.android.bundle";


}
