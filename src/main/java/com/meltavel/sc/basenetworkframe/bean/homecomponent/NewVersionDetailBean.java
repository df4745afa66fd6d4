/*
 * Wraps the online version record in data; version and apkUrl are both text, so any check against
 * the installed version has to compare or parse strings.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * The published app version (tool/api/version/record/getOnline).
 */
public class NewVersionDetailBean extends BaseCommonBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String version;
        public String apkUrl;

        public String getVersion() {
            return version;
        }

        public String getApkUrl() {
            return apkUrl;
        }
    }
}
