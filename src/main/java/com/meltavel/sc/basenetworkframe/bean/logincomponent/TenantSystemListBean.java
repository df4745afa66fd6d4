/*
 * Holds the list of tenant systems. The fields are public, so any code may read or replace them
 * directly, and only key, name and sysId also have getters.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent;

import java.util.List;

/**
 * Systems (apps such as ACS, FMP, BPP) a tenant runs, each with the user's session in it.
 */
public class TenantSystemListBean {
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        public String key;
        public String name;
        public int sysId;
        /**
         * open_id and access_token have no getters and are reached only through these public
         * fields, in snake_case as named.
         */
        public String open_id;
        public String access_token;
        /** Set by the home screen once the system's permissions have been reloaded. */
        public boolean isRefresh;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public int getSysId() {
            return sysId;
        }
    }
}
