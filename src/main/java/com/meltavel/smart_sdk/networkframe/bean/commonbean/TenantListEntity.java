/*
 * A count plus TenantEntity records. It has no setters, so it is filled through its public fields,
 * and items stays null if the answer omits it.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of tenants found by login name.
 */
public class TenantListEntity implements Serializable {
    public int total;
    public List<TenantEntity> items;

    public int getTotal() {
        return total;
    }

    public List<TenantEntity> getItems() {
        return items;
    }
}
