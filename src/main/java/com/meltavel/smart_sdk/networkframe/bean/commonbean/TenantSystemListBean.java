/*
 * Wraps the list of a tenant's systems. Each ItemsBean holds catalogue data from the service, plus
 * session fields that the getters shown here don't expose.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;
import java.util.List;

/**
 * The systems (apps) a tenant runs; LoginEngine keeps the valid, open and enabled ones and fills
 * each with its session (open_id, token) after sign-in.
 */
public class TenantSystemListBean implements Serializable {
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        public String key;
        public String name;
        public String clientId;
        /**
         * isValid, isOpen and enabledStatus are strings, not booleans, so any filtering has to
         * compare their text.
         */
        public String isValid;
        public String isOpen;
        public String enabledStatus;
        /**
         * The session fields from here on have neither getters nor setters, so they are read and
         * written directly through the public fields.
         */
        public String open_id;
        public String access_token;
        public String expires_in;
        public String token_type;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getClientId() {
            return clientId;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getEnabledStatus() {
            return enabledStatus;
        }
    }
}
