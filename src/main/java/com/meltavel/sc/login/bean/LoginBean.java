/*
 * Plain data holder for one paged result of access records, fetched by ZSQApi.login. It holds
 * paging fields plus a list of ItemsBean entries, each a flat set of strings for region, time,
 * operation and access type, operating user and phone, and controlled device and control type.
 */
package com.meltavel.sc.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and each accessor just reads or writes the same field, so field access and
 * accessors always agree; nothing validates or copies values.
 */
public class LoginBean implements Serializable {

    public int total;
    public String orderBy;
    public int page;
    public int pageSize;
    /**
     * Stays null until set, and getItems returns the stored list itself rather than a copy, so
     * callers must check for null before iterating.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Accessor names use underscores (getOrder_by, setPage_size) while the fields are camelCase,
     * so JavaBeans-style property lookup sees order_by and page_size, whereas field-based tools
     * see orderBy and pageSize.
     */
    public String getOrder_by() {
        return orderBy;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setOrder_by(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so it can be built without a LoginBean instance; as in the outer class, every
     * accessor maps an underscore name onto a camelCase field.
     */
    public static class ItemsBean {

        public String regionName;
        public String accessTime;
        public String operateType;
        public String accessType;
        public String operateUsername;
        public String controlDeviceName;
        public String operateUserPhone;
        public String controlType;

        public String getAccess_time() {
            return accessTime;
        }

        public String getAccess_type() {
            return accessType;
        }

        public String getControl_device_name() {
            return controlDeviceName;
        }

        public String getControl_type() {
            return controlType;
        }

        public String getOperate_type() {
            return operateType;
        }

        public String getOperate_user_phone() {
            return operateUserPhone;
        }

        public String getOperate_username() {
            return operateUsername;
        }

        public String getRegion_name() {
            return regionName;
        }

        public void setAccess_time(String accessTime) {
            this.accessTime = accessTime;
        }

        public void setAccess_type(String accessType) {
            this.accessType = accessType;
        }

        public void setControl_device_name(String controlDeviceName) {
            this.controlDeviceName = controlDeviceName;
        }

        public void setControl_type(String controlType) {
            this.controlType = controlType;
        }

        public void setOperate_type(String operateType) {
            this.operateType = operateType;
        }

        public void setOperate_user_phone(String operateUserPhone) {
            this.operateUserPhone = operateUserPhone;
        }

        public void setOperate_username(String operateUsername) {
            this.operateUsername = operateUsername;
        }

        public void setRegion_name(String regionName) {
            this.regionName = regionName;
        }
    }
}
