/*
 * Request object describing the app and the device. It is built through its no-argument
 * constructor and filled field by field with setters, and toString gives a readable dump of the
 * device and app fields.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.req;

public class UplodeDeviceReq {

    public String appVersionCode;
    public String appVersion;
    public String osName;
    public String osVersion;
    public String deviceModule;
    public String vendorType;
    public String vendorClientId;
    /**
     * result and data are plain Strings, set and read like the other fields, but toString leaves
     * both out of its output.
     */
    public String result;
    public String data;
    /**
     * The only constructor and it takes no arguments, so every field starts null until its setter
     * runs.
     */
    public UplodeDeviceReq() {
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceModule() {
        return deviceModule;
    }

    public void setDeviceModule(String deviceModule) {
        this.deviceModule = deviceModule;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorClientId() {
        return vendorClientId;
    }

    public void setVendorClientId(String vendorClientId) {
        this.vendorClientId = vendorClientId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Joins seven fields in declaration order and stops after vendorClientId. A null field prints
     * as the text null, so a fresh instance gives UplodeDeviceReq{appVersionCode='null',
     * appVersion='null', ...} with every value quoted as 'null'.
     */
    @Override
    public String toString() {
        return "UplodeDeviceReq{" +
                "appVersionCode='" + appVersionCode + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", osName='" + osName + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", deviceModule='" + deviceModule + '\'' +
                ", vendorType='" + vendorType + '\'' +
                ", vendorClientId='" + vendorClientId + '\'' +
                '}';
    }
}
