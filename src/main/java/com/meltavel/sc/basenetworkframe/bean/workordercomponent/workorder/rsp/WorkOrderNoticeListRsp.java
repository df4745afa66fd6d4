/*
 * Maps a paged notice-list response in which paging values and every row scalar arrive as strings.
 * Each ListDataBean row describes one work order's notice state: the accepted user, location,
 * three-level type names and the names last notified. The beans only hold data. Callers convert
 * strings such as totalPage or noticeTimes to numbers themselves.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单通知列表返回数据
 */

public class WorkOrderNoticeListRsp extends BaseCommonBean {

    public String md5;
    /**
     * Paging values are Strings, unlike the int paging fields in WorkOrderGovernmentListBean. Gson
     * accepts a JSON number here as its text, so totalPage 3 arrives as "3" and has to be parsed,
     * for example with Integer.parseInt. The value is null when the key is missing.
     */
    public String totalPage;
    public String scope;
    public String totalCount;
    public String pageIndex;
    public String pageSize;
    /**
     * Rows of this page. Null when absent, because no default list is set at this level.
     */
    public List<ListDataBean> listData;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * One notice row. Every scalar field is a String, so numeric or empty values from the server
     * are stored unchanged and no field is required.
     */
    public static class ListDataBean {

        public String acceptedTime;
        public String acceptedUserName;
        public String acceptedUserPhone;
        public String address;
        public String areaName;
        public String createdTime;
        /**
         * id and orderId are separate strings; this class neither links nor checks them against
         * each other.
         */
        public String id;
        public String levelId;
        public String noticeContent;
        /**
         * noticeTimes is a string, so using it as a count means parsing it, and the reader must
         * handle an empty or null value.
         */
        public String noticeTimes;
        public String orderId;
        public String orderNum;
        public String orderStatus;
        public String orderType;
        public String orderUseTime;
        /**
         * Type name split over three levels, topTypeName, secondTypeName and thirdTypeName. Each
         * is stored independently and any of them may be null.
         */
        public String secondTypeName;
        public String thirdTypeName;
        public String topTypeName;
        /**
         * Starts as an empty ArrayList. When Gson builds the row through the no-argument
         * constructor and the key is absent, callers get an empty list instead of null.
         */
        public List<String> lastNoticeUserName = new ArrayList<>();

        public String getAcceptedTime() {
            return acceptedTime;
        }

        public void setAcceptedTime(String acceptedTime) {
            this.acceptedTime = acceptedTime;
        }

        public String getAcceptedUserName() {
            return acceptedUserName;
        }

        public void setAcceptedUserName(String acceptedUserName) {
            this.acceptedUserName = acceptedUserName;
        }

        public String getAcceptedUserPhone() {
            return acceptedUserPhone;
        }

        public void setAcceptedUserPhone(String acceptedUserPhone) {
            this.acceptedUserPhone = acceptedUserPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getNoticeTimes() {
            return noticeTimes;
        }

        public void setNoticeTimes(String noticeTimes) {
            this.noticeTimes = noticeTimes;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderUseTime() {
            return orderUseTime;
        }

        public void setOrderUseTime(String orderUseTime) {
            this.orderUseTime = orderUseTime;
        }

        public String getSecondTypeName() {
            return secondTypeName;
        }

        public void setSecondTypeName(String secondTypeName) {
            this.secondTypeName = secondTypeName;
        }

        public String getThirdTypeName() {
            return thirdTypeName;
        }

        public void setThirdTypeName(String thirdTypeName) {
            this.thirdTypeName = thirdTypeName;
        }

        public String getTopTypeName() {
            return topTypeName;
        }

        public void setTopTypeName(String topTypeName) {
            this.topTypeName = topTypeName;
        }

        public List<String> getLastNoticeUserName() {
            return lastNoticeUserName;
        }

        /**
         * Replaces the list reference outright, null included, which undoes the empty-list default
         * above.
         */
        public void setLastNoticeUserName(List<String> lastNoticeUserName) {
            this.lastNoticeUserName = lastNoticeUserName;
        }
    }
}
