/*
 * Holds a list of tenants, each an id plus a display name. data is null until it is set or filled.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Tenants (property companies) a phone number has an account with.
 */
public class TenantListRsp extends BaseCommonBean {
    public List<TenantBean> data;

    public List<TenantBean> getData() {
        return data;
    }

    public void setData(List<TenantBean> data) {
        this.data = data;
    }

    /**
     * tenantId is the value to pass on when a tenant is picked, and name is the value to show.
     * Both are plain Strings with getters and setters, and either can be null.
     */
    public static class TenantBean {
        public String tenantId;
        public String name;

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
