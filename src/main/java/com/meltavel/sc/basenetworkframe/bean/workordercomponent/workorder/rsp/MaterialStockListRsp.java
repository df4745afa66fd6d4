/*
 * Holds one page of material stock records: paging numbers at the top and a list of ListDataBean
 * rows, each describing one material with its category, dealings company, stock count and prices.
 * Every value sits in a public field that has a matching getter and setter, so code can read or
 * write either way and both reach the same field. No method validates, copies or computes
 * anything, so whatever is put in is exactly what later readers see.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class MaterialStockListRsp extends BaseCommonBean {

    /**
     * Stored as given; nothing in this class computes or checks this string against the rest of
     * the response.
     */
    public String md5;
    /**
     * These four paging ints read 0 until set and accept any value, negatives included, and
     * nothing keeps totalPage in step with totalCount and pageSize, so a caller that needs them to
     * agree must check that itself.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    public int totalCount;
    public int totalPage;
    /**
     * Stays null until set, so callers must null-check before iterating; an empty page and an
     * unset page look different, an empty list against null.
     */
    public List<ListDataBean> listData;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through it changes
     * this response.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getScope() {
        return scope;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Stores the reference as passed, null included, and later changes to the caller's list show
     * through getListData.
     */
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One material row; being a static nested class it can be built and filled without an outer
     * MaterialStockListRsp instance.
     */
    public static class ListDataBean {

        public String brandModel;
        public String categoryId;
        public String categoryName;
        public String createId;
        /**
         * A plain int that defaults to 0 and takes negatives; nothing here ties it to the price
         * fields below.
         */
        public int currentStock;
        public String dealingsCompanyId;
        public String dealingsCompanyName;
        public String id;
        public String model;
        public String name;
        /**
         * Both amounts are doubles that are stored as given and never derived from each other or
         * from currentStock; binary floating point only approximates decimal values such as 0.1,
         * so round or format before showing or comparing them.
         */
        public double referencePrice;
        public String tenantId;
        public double totalAmount;
        public String unit;
        public String updateId;

        public String getBrandModel() {
            return brandModel;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCreateId() {
            return createId;
        }

        public int getCurrentStock() {
            return currentStock;
        }

        public String getDealingsCompanyId() {
            return dealingsCompanyId;
        }

        public String getDealingsCompanyName() {
            return dealingsCompanyName;
        }

        public String getId() {
            return id;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public double getReferencePrice() {
            return referencePrice;
        }

        public String getTenantId() {
            return tenantId;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getUnit() {
            return unit;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCurrentStock(int currentStock) {
            this.currentStock = currentStock;
        }

        public void setDealingsCompanyId(String dealingsCompanyId) {
            this.dealingsCompanyId = dealingsCompanyId;
        }

        public void setDealingsCompanyName(String dealingsCompanyName) {
            this.dealingsCompanyName = dealingsCompanyName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReferencePrice(double referencePrice) {
            this.referencePrice = referencePrice;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }
    }
}
