/*
 * Holds one page of to-do tickets: the page's rows, paging counters and per-state summary, as
 * public fields with getters and setters. The totalCount accessors read and write the field named
 * total, and the totalPage accessors use the field totalPage, so the paging property names and
 * field names differ. The nested SummaryBean and ItemsBean types implement Serializable so the
 * whole page can go through Java object serialization.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.List;

public class TicketTodoBean implements Serializable {

    public List<ItemsBean> items;

    public int pageIndex;

    public int pageSize;

    /**
     * The only storage behind getTotalCount and setTotalCount; there is no field named totalCount.
     */
    public int total;

    /**
     * Read and written by getTotalPage and setTotalPage, separately from total.
     */
    public int totalPage;

    public List<SummaryBean> summary;

    public List<ItemsBean> getItems() {
        return this.items;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public List<SummaryBean> getSummary() {
        return this.summary;
    }

    /**
     * Reads total. For example, setTotalCount(42) makes both getTotalCount() and the field total
     * give 42.
     */
    public int getTotalCount() {
        return this.total;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSummary(List<SummaryBean> summary) {
        this.summary = summary;
    }

    /**
     * Writes into total, so it replaces any value assigned directly to that field.
     */
    public void setTotalCount(int totalCount) {
        this.total = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One per-state summary entry with name, state and count, all kept as Strings.
     */
    public static class SummaryBean implements Serializable {

        /**
         * The count is text, so arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric input.
         */
        public String count;

        public String name;

        public String state;

        public String getCount() {
            return this.count;
        }

        public String getName() {
            return this.name;
        }

        public String getState() {
            return this.state;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * One to-do row. Unlike NewTicketManagerListBean.ItemsBean, its id and topLevelTypeId are
     * Strings and videoList is a List of Strings, so rows of the two types cannot be assigned to
     * each other without conversion.
     */
    public static class ItemsBean implements Serializable {

        public String acceptContent;

        public String address;

        public String authorizedOpenId;

        public String createSource;

        public String createTime;

        public String customerName;

        /**
         * A String id stays null when unset, not 0, so callers must test for null rather than for
         * zero.
         */
        public String id;

        public List<String> imageList;

        public String levelName;

        public String orderNumber;

        public String phone;

        public String receptionMode;

        public String repairOpenId;

        public String status;

        /**
         * Kept as a String; comparing it with an int type id needs Integer.parseInt or a string
         * conversion.
         */
        public String topLevelTypeId;

        public String typeName;

        /**
         * Video entries as Strings; the list is null until set.
         */
        public List<String> videoList;

        public String visitTime;

        public String visitType;

        public String getAcceptContent() {
            return this.acceptContent;
        }

        public String getAddress() {
            return this.address;
        }

        public String getAuthorizedOpenId() {
            return this.authorizedOpenId;
        }

        public String getCreateSource() {
            return this.createSource;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getCustomerName() {
            return this.customerName;
        }

        public String getId() {
            return this.id;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made through it show in this
         * row.
         */
        public List<String> getImageList() {
            return this.imageList;
        }

        public String getLevelName() {
            return this.levelName;
        }

        public String getOrderNumber() {
            return this.orderNumber;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getReceptionMode() {
            return this.receptionMode;
        }

        public String getRepairOpenId() {
            return this.repairOpenId;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTopLevelTypeId() {
            return this.topLevelTypeId;
        }

        public String getTypeName() {
            return this.typeName;
        }

        public List<String> getVideoList() {
            return this.videoList;
        }

        public String getVisitTime() {
            return this.visitTime;
        }

        public String getVisitType() {
            return this.visitType;
        }

        public void setAcceptContent(String acceptContent) {
            this.acceptContent = acceptContent;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAuthorizedOpenId(String authorizedOpenId) {
            this.authorizedOpenId = authorizedOpenId;
        }

        public void setCreateSource(String createSource) {
            this.createSource = createSource;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReceptionMode(String receptionMode) {
            this.receptionMode = receptionMode;
        }

        public void setRepairOpenId(String repairOpenId) {
            this.repairOpenId = repairOpenId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTopLevelTypeId(String topLevelTypeId) {
            this.topLevelTypeId = topLevelTypeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setVideoList(List<String> videoList) {
            this.videoList = videoList;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public void setVisitType(String visitType) {
            this.visitType = visitType;
        }
    }
}
