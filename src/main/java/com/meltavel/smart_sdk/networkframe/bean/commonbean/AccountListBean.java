/*
 * Serializable model of one page of accounts. total, page, page_size and order_by describe the
 * page, and items holds the account records as ItemsBean objects. Field names are in snake_case
 * and each field has a matching getter and setter, so the class only carries data and applies no
 * paging logic. toString on the outer bean prints the items list, which calls ItemsBean.toString
 * for each record.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;
import java.util.List;

public class AccountListBean implements Serializable{
    /**
     * Stored as given; nothing here checks it against items.size(), page or page_size.
     */
    public int total;
    public int page;
    public int page_size;
    public String order_by;
    /**
     * Null until set; toString then prints "items=null".
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getOrder_by() {
        return order_by;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * One account record. It implements Serializable itself because the outer Serializable bean
     * holds a list of these.
     */
    public static class ItemsBean implements Serializable {

        public String unique_id;
        /**
         * The only boolean field; its getter follows the isX form, isDisabled.
         */
        public boolean disabled;
        public String username;
        public String phone_number;
        public String tenant_id;
        public String open_id;
        public String type_tag;
        /**
         * Times and dates such as last_auth_time and birthdate are kept as strings with no
         * parsing.
         */
        public String last_auth_time;
        public String avatar;
        public String gender;
        public String birthdate;
        public String name;
        public String settings;
        public String client_id;

        public String getAvatar() {
            return avatar;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getGender() {
            return gender;
        }

        public String getLast_auth_time() {
            return last_auth_time;
        }

        public String getName() {
            return name;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getSettings() {
            return settings;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public String getType_tag() {
            return type_tag;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public String getUsername() {
            return username;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLast_auth_time(String last_auth_time) {
            this.last_auth_time = last_auth_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setSettings(String settings) {
            this.settings = settings;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public void setType_tag(String type_tag) {
            this.type_tag = type_tag;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Wraps most string values in single quotes, while type_tag, birthdate and settings are
         * printed bare; a null field prints as null.
         */
        @Override
        public String toString() {
            return "ItemsBean{" +
                    "unique_id='" + unique_id + '\'' +
                    ", disabled=" + disabled +
                    ", username='" + username + '\'' +
                    ", phone_number='" + phone_number + '\'' +
                    ", tenant_id='" + tenant_id + '\'' +
                    ", open_id='" + open_id + '\'' +
                    ", type_tag=" + type_tag +
                    ", last_auth_time='" + last_auth_time + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", gender='" + gender + '\'' +
                    ", birthdate=" + birthdate +
                    ", name='" + name + '\'' +
                    ", settings=" + settings +
                    ", client_id='" + client_id + '\'' +
                    '}';
        }
    }

    /**
     * Prints items through List.toString, so each record appears via ItemsBean.toString.
     */
    @Override
    public String toString() {
        return "AccountListBean{" +
                "total=" + total +
                ", page=" + page +
                ", page_size=" + page_size +
                ", order_by=" + order_by +
                ", items=" + items +
                '}';
    }
}
