/*
 * Holds one tenant from a user-name lookup: codes, names, domain and login name, all strings
 * filled from JSON by field name. It carries a subset of TenantEntity's fields under the same
 * names.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * One tenant found for a user name (common_getTenantByUsername).
 */
public class TenantBean implements Serializable {
    /**
     * Same key name as TenantEntity.unique_code; a missing value stays null.
     */
    public String unique_code;
    public String full_name;
    public String alias;
    public String domain;
    public String login_name;

    public String getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }
}
