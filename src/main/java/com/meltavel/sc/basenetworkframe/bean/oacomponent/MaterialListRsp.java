/*
 * Holds one page of stocktake orders with the page size. Each order has an id, name, status,
 * count, company, creation time and warehouse names, and there are getters only.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 物资盘点单列表--响应 (GET office/api/material/check/app-list)
 */
public class MaterialListRsp extends BaseCommonBean {
    /**
     * This is the page size from the reply, not listData.size(). A last page can hold fewer rows
     * than this.
     */
    public int pageSize;
    public List<ListDataBean> listData;

    public int getPageSize() {
        return pageSize;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        public String id;
        public String checkName;
        /**
         * The status is a String, and createTime is also a String, so neither is parsed here.
         */
        public String checkStatus;
        public int checkCount;
        public String companyName;
        public String createTime;
        /**
         * One order can span several warehouses. The names are plain Strings with no ids.
         */
        public List<String> warehouseNameList;

        public String getId() {
            return id;
        }

        public String getCheckName() {
            return checkName;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public int getCheckCount() {
            return checkCount;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getWarehouseNameList() {
            return warehouseNameList;
        }
    }
}
