/*
 * Holds a parsed paged work-order list response as plain Gson-mapped beans, with no logic beyond
 * getters and setters. The JSON nests as data, then orderListRowVoPageResponse, then listData
 * rows. Beside the page, data.orderNumberVoList carries status/count pairs, and each row can carry
 * its own list of the same type. Fields are public and also have accessors, so callers can read
 * either way. Nothing copies lists or checks values, and absent keys leave ints at 0 and objects
 * at null.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.google.gson.annotations.SerializedName;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 政府工单筛选列表
 */
public class WorkOrderGovernmentListBean extends BaseCommonBean {

    /**
     * Null when the response has no data key. Callers chaining
     * getData().getOrderListRowVoPageResponse().getListData() need to check each level, because
     * nothing here supplies a default.
     */
    public DataBean data;
    /**
     * Top-level md5, stored separately from the md5 inside OrderListRowVoPageResponseBean; nothing
     * here compares the two.
     */
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Payload of the data key: one page of rows, plus a list of per-status counts that sits beside
     * the page rather than inside it.
     */
    public static class DataBean {

        public OrderListRowVoPageResponseBean orderListRowVoPageResponse;
        /**
         * Each entry pairs an int orderListStatus with an int orderNumber. The list keeps the
         * server's order and is null when the key is missing.
         */
        public List<OrderNumberVoListBean> orderNumberVoList;

        public OrderListRowVoPageResponseBean getOrderListRowVoPageResponse() {
            return orderListRowVoPageResponse;
        }

        /**
         * Returns the live list rather than a copy, so a caller that changes it changes this bean.
         */
        public List<OrderNumberVoListBean> getOrderNumberVoList() {
            return orderNumberVoList;
        }

        public void setOrderListRowVoPageResponse(OrderListRowVoPageResponseBean orderListRowVoPageResponse) {
            this.orderListRowVoPageResponse = orderListRowVoPageResponse;
        }

        public void setOrderNumberVoList(List<OrderNumberVoListBean> orderNumberVoList) {
            this.orderNumberVoList = orderNumberVoList;
        }

        /**
         * Paging envelope around the rows. pageIndex, pageSize, totalCount and totalPage are ints
         * stored as sent, with no check that they agree: totalCount 45 with pageSize 20 is not
         * turned into totalPage 3 here.
         */
        public static class OrderListRowVoPageResponseBean {

            public int totalPage;
            public String scope;
            public int totalCount;
            /**
             * The Java name isSuccess is also the JSON key Gson reads. The accessor is named
             * isIsSuccess, so renaming the field to success would change the key that is parsed.
             */
            public boolean isSuccess;
            public int pageIndex;
            public int pageSize;
            public String md5;
            /**
             * Rows of the current page in server order; null rather than empty when the key is
             * absent.
             */
            public List<ListDataBean> listData;
            /**
             * The annotation binds the JSON key code to codeX, so the Java name can change without
             * affecting parsing. Dropping the annotation would make Gson look for a key named
             * codeX and leave this null.
             */
            @SerializedName("code")
            public String codeX;
            /**
             * Same binding for errorMsg. Both are Strings, so a numeric code in the JSON is kept
             * as its text: 200 becomes "200".
             */
            @SerializedName("errorMsg")
            public String errorMsgX;

            public int getTotalPage() {
                return totalPage;
            }

            public String getScope() {
                return scope;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public boolean isIsSuccess() {
                return isSuccess;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public int getPageSize() {
                return pageSize;
            }

            public String getMd5() {
                return md5;
            }

            public List<ListDataBean> getListData() {
                return listData;
            }

            public String getCodeX() {
                return codeX;
            }

            public String getErrorMsgX() {
                return errorMsgX;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setIsSuccess(boolean isSuccess) {
                this.isSuccess = isSuccess;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public void setListData(List<ListDataBean> listData) {
                this.listData = listData;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public void setErrorMsgX(String errorMsgX) {
                this.errorMsgX = errorMsgX;
            }

            /**
             * One work-order row. Times such as createTime, deadlineTime, lastTime and the two
             * city-level fields are raw strings. No parsing or time-zone handling happens here, so
             * any ordering or comparison is up to the caller.
             */
            public static class ListDataBean {

                public String title;
                public String dispatchType;
                public String createTime;
                public String deadlineTime;
                /**
                 * isDeadLineTimeOut, isLastTimeOut and isDeadLineRed are ints, not booleans. A
                 * JSON number maps straight in, while a JSON true/false would make Gson fail the
                 * whole parse.
                 */
                public int isDeadLineTimeOut;
                public String reflectLocation;
                public String tenantAndVillage;
                public String eventDescription;
                public String lastTime;
                public String orderCategory;
                public String orderId;
                public String reflectPerson;
                /**
                 * Int kept exactly as sent; this class gives its values no meaning. A missing key
                 * reads as 0.
                 */
                public int secrecyStatus;
                public String phoneNumber;
                /**
                 * A String here, unlike the int orderNumber in OrderNumberVoListBean, so the same
                 * key name carries text in a row and a number in a count entry.
                 */
                public String orderNumber;
                public int orderStatus;
                public int isLastTimeOut;
                public String lastType;
                public int isDeadLineRed;
                /**
                 * Per-row list of the same status/count type used at DataBean level. It is filled
                 * independently and stays null for rows whose JSON omits it.
                 */
                public List<OrderNumberVoListBean> orderNumberVoList;
                public String cityLevelDeadline;   //上级截止时间
                public String cityLevelDispatchTime;   //上级派单时间

                public String getCityLevelDeadline() {
                    return cityLevelDeadline;
                }

                public void setCityLevelDeadline(String cityLevelDeadline) {
                    this.cityLevelDeadline = cityLevelDeadline;
                }

                public String getCityLevelDispatchTime() {
                    return cityLevelDispatchTime;
                }

                public void setCityLevelDispatchTime(String cityLevelDispatchTime) {
                    this.cityLevelDispatchTime = cityLevelDispatchTime;
                }

                public String getTitle() {
                    return title;
                }

                public String getDispatchType() {
                    return dispatchType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getDeadlineTime() {
                    return deadlineTime;
                }

                public int getIsDeadLineTimeOut() {
                    return isDeadLineTimeOut;
                }

                public String getReflectLocation() {
                    return reflectLocation;
                }

                public String getTenantAndVillage() {
                    return tenantAndVillage;
                }

                public String getEventDescription() {
                    return eventDescription;
                }

                public String getLastTime() {
                    return lastTime;
                }

                public String getOrderCategory() {
                    return orderCategory;
                }

                public String getOrderId() {
                    return orderId;
                }

                public String getReflectPerson() {
                    return reflectPerson;
                }

                public int getSecrecyStatus() {
                    return secrecyStatus;
                }

                public String getPhoneNumber() {
                    return phoneNumber;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public int getOrderStatus() {
                    return orderStatus;
                }

                public int getIsLastTimeOut() {
                    return isLastTimeOut;
                }

                public String getLastType() {
                    return lastType;
                }

                public int getIsDeadLineRed() {
                    return isDeadLineRed;
                }

                /**
                 * Returns the stored reference, so edits by a caller show up in this row.
                 */
                public List<OrderNumberVoListBean> getOrderNumberVoList() {
                    return orderNumberVoList;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setDispatchType(String dispatchType) {
                    this.dispatchType = dispatchType;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDeadlineTime(String deadlineTime) {
                    this.deadlineTime = deadlineTime;
                }

                public void setIsDeadLineTimeOut(int isDeadLineTimeOut) {
                    this.isDeadLineTimeOut = isDeadLineTimeOut;
                }

                public void setReflectLocation(String reflectLocation) {
                    this.reflectLocation = reflectLocation;
                }

                public void setTenantAndVillage(String tenantAndVillage) {
                    this.tenantAndVillage = tenantAndVillage;
                }

                public void setEventDescription(String eventDescription) {
                    this.eventDescription = eventDescription;
                }

                public void setLastTime(String lastTime) {
                    this.lastTime = lastTime;
                }

                public void setOrderCategory(String orderCategory) {
                    this.orderCategory = orderCategory;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setReflectPerson(String reflectPerson) {
                    this.reflectPerson = reflectPerson;
                }

                public void setSecrecyStatus(int secrecyStatus) {
                    this.secrecyStatus = secrecyStatus;
                }

                public void setPhoneNumber(String phoneNumber) {
                    this.phoneNumber = phoneNumber;
                }

                public void setOrderNumber(String orderNumber) {
                    this.orderNumber = orderNumber;
                }

                public void setOrderStatus(int orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public void setIsLastTimeOut(int isLastTimeOut) {
                    this.isLastTimeOut = isLastTimeOut;
                }

                public void setLastType(String lastType) {
                    this.lastType = lastType;
                }

                public void setIsDeadLineRed(int isDeadLineRed) {
                    this.isDeadLineRed = isDeadLineRed;
                }

                public void setOrderNumberVoList(List<OrderNumberVoListBean> orderNumberVoList) {
                    this.orderNumberVoList = orderNumberVoList;
                }
            }
        }

        /**
         * Status/count pair used by both DataBean and each row. Both fields are ints, so Gson
         * accepts JSON numbers and numeric strings such as "12", but non-numeric text in either
         * key fails the parse.
         */
        public static class OrderNumberVoListBean {
            /**
             * orderTypeTitle : 待处理
             * orderNumber : 12
             * orderType : 1
             */

            public int orderListStatus;
            /**
             * Defaults to 0 when absent, so a missing count reads the same as a count of zero.
             */
            public int orderNumber;

            public int getOrderListStatus() {
                return orderListStatus;
            }

            public int getOrderNumber() {
                return orderNumber;
            }

            public void setOrderListStatus(int orderListStatus) {
                this.orderListStatus = orderListStatus;
            }

            public void setOrderNumber(int orderNumber) {
                this.orderNumber = orderNumber;
            }

        }
    }
}
