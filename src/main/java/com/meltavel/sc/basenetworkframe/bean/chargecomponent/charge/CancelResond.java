/*
 * Models a paged list result: the counters count, total, page and page_size, followed by the items
 * of that page. Each ItemsBean holds one record with its id, type, optional reason, a config
 * string, tenant code, delete status, creation and update timestamps, and a checked flag. All
 * fields are public and mirrored by getters and setters, and nothing here checks the counters
 * against the size of items.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

public class CancelResond implements Serializable {


    /**
     * count : 3
     * items : [{"areaId":null,"checked":false,"config":"[\"老板出差\",\"老板不在\",\"老板休假\"]","createdAt":"2018-06-28T14:00:42+08:00","deleteStatus":0,"id":17,"reason":"老板出差","tenantCode":"000000","type":"取消原因","updatedAt":"2018-06-28T14:00:45+08:00"},{"areaId":null,"checked":false,"config":"[\"不想给\",\"不想给的理由\",\"忙着呢\"]","createdAt":"2018-06-29T18:11:28+08:00","deleteStatus":0,"id":118,"reason":null,"tenantCode":"000000","type":"房屋不可见","updatedAt":"2018-06-28T18:11:31+08:00"},{"areaId":null,"checked":false,"config":"[\"忙着呢\",\"测试\",\"唱歌\",\"错错\"]","createdAt":"2018-06-29T18:12:04+08:00","deleteStatus":0,"id":151,"reason":null,"tenantCode":"000000","type":"房屋不可见","updatedAt":"2018-06-28T18:12:07+08:00"}]
     * total : 3
     * page : 1
     * page_size : 20
     */

    public int count;
    public int total;
    public int page;
    /**
     * The underscore in page_size and in its accessors keeps the name equal to the sample's key
     * page_size, so renaming it to camel case would break any mapping done by name.
     */
    public int page_size;
    /**
     * In the sample, count and total are both 3, page is 1 and page_size is 20, and three items
     * are listed, so the whole result fits on the first page there.
     */
    public List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public List<ItemsBean> getItems() {
        return items;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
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

    public static class ItemsBean {
        /**
         * areaId : null
         * checked : false
         * config : ["老板出差","老板不在","老板休假"]
         * createdAt : 2018-06-28T14:00:42+08:00
         * deleteStatus : 0
         * id : 17
         * reason : 老板出差
         * tenantCode : 000000
         * type : 取消原因
         * updatedAt : 2018-06-28T14:00:45+08:00
         */

        public Object areaId;
        public boolean checked;
        /**
         * config is a single String, not a list. In the sample it holds the text of a JSON array
         * of phrases, so a caller that wants the separate entries must parse that text itself.
         */
        public String config;
        public String createdAt;
        public int deleteStatus;
        public int id;
        /**
         * reason may be null, as in two of the three sample items, so read it with a null check.
         */
        public String reason;
        public String tenantCode;
        public String type;
        public String updatedAt;

        /**
         * areaId is typed Object, and the sample only ever shows null, so callers need a null
         * check and an instanceof check before casting it.
         */
        public Object getAreaId() {
            return areaId;
        }

        public String getConfig() {
            return config;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public int getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public String getTenantCode() {
            return tenantCode;
        }

        public String getType() {
            return type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setTenantCode(String tenantCode) {
            this.tenantCode = tenantCode;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
