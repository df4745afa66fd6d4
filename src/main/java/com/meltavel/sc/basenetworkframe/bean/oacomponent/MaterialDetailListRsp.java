/*
 * Holds one page of stocktake detail rows together with a total count. Each row carries material
 * details, the counts and amounts held on record, and the counts and amounts found by checking,
 * with two status Strings and a remark. Setters exist only for the fields the client edits while
 * counting: actual count, check status, remark and the edit-view flag. Those edits change only
 * this object in memory.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 盘点明细--响应
 */
public class MaterialDetailListRsp extends BaseCommonBean {
    /**
     * This is a separate server figure from listData.size(), so do not assume the two are equal.
     */
    public int totalCount;
    public List<ListDataBean> listData;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    /**
     * One material of a stocktake; actualCheckCount stays 0 until counted.
     */
    public static class ListDataBean {
        public String id;
        public String materialName;
        public String categoryName;
        public String brandModel;
        public String model;
        public String unit;
        public String warehouseName;
        /**
         * purchasePrice and the two amounts are doubles. Nothing here multiplies a count by the
         * price. With a price of 2.5 and a count of 4, checkAmount is whatever the reply gave, not
         * 10 computed here.
         */
        public double purchasePrice;
        public int checkCount;
        public double checkAmount;
        /**
         * setActualCheckCount changes only this field. actualCheckAmount, checkStatus and
         * checkDetailStatus keep their old values unless set separately.
         */
        public int actualCheckCount;
        public double actualCheckAmount;
        /**
         * checkDetailStatus has no setter. Only checkStatus can be changed on the client.
         */
        public String checkDetailStatus;
        public String checkStatus;
        public String checkRemark;
        /**
         * Client-side display flag. It defaults to false, so no row shows its edit view until
         * setShowEditView(true) is called.
         */
        public boolean showEditView;

        public String getId() {
            return id;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getBrandModel() {
            return brandModel;
        }

        public String getModel() {
            return model;
        }

        public String getUnit() {
            return unit;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public double getPurchasePrice() {
            return purchasePrice;
        }

        public int getCheckCount() {
            return checkCount;
        }

        public double getCheckAmount() {
            return checkAmount;
        }

        public int getActualCheckCount() {
            return actualCheckCount;
        }

        public void setActualCheckCount(int actualCheckCount) {
            this.actualCheckCount = actualCheckCount;
        }

        public double getActualCheckAmount() {
            return actualCheckAmount;
        }

        public String getCheckDetailStatus() {
            return checkDetailStatus;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCheckRemark() {
            return checkRemark;
        }

        public void setCheckRemark(String checkRemark) {
            this.checkRemark = checkRemark;
        }

        public boolean isShowEditView() {
            return showEditView;
        }

        public void setShowEditView(boolean showEditView) {
            this.showEditView = showEditView;
        }
    }
}
