package com.meltavel.smart_sdk.networkframe.bean.fmpbean;

import java.util.HashMap;

/**
 * Device details of FMP's GetDeviceInfo.
 */
public class ProtalDeviceInfo {

    /** One managed device, with every field the service sends kept for the caller. */
    public static class ManageDeviceInfo extends HashMap<String, Object> {
    }
}
