/*
 * Holds one page of orders: the same paging fields as the stock list plus a list of ListDataBean
 * rows, each describing an order with its location, contact, type, level, timing and status.
 * Fields are public and each has a plain getter and setter that touch only that field. Most values
 * are kept as strings even where they look numeric, while a few IDs and the overtime value are
 * numbers, so callers convert as needed. Only reportUserName starts non-null; every other object
 * field is null until set.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListBeanRsp extends BaseCommonBean {

    public String md5;
    /**
     * Paging ints read 0 until set; no range checks are made and totalPage is not derived from
     * totalCount and pageSize.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    public int totalCount;
    public int totalPage;
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    public List<ListDataBean> listData;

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
     * One order row; static so instances exist without an outer response object.
     */
    public static class ListDataBean {

        public String address;
        public String areaId;
        public String businessOrderId;
        public String chargeType;
        public String communityName;
        public String contactNumber;
        public String contacts;
        public String createSource;
        /**
         * Kept as a String and never parsed here, so any ordering or date arithmetic needs the
         * caller to parse it.
         */
        public String createTime;
        public String customerName;
        /**
         * floorId, manageAreaId and unitId are ints defaulting to 0, while ProjectsListRsp keeps
         * floorId and manageAreaId as Strings, so matching these against project data needs a
         * conversion, and 0 here cannot be told apart from an unset value.
         */
        public int floorId;
        public String houseId;
        /**
         * A String rather than a boolean; callers compare its text, and null means it was never
         * set.
         */
        public String isPublic;
        public String levelId;
        public String levelName;
        public String levelRgbCode;
        public int manageAreaId;
        public String notes;
        public String orderNumber;
        public String orderType;
        /**
         * The only long in the row and defaults to 0; createTime and visitTime stay Strings, so
         * mixing them in time logic needs parsing.
         */
        public long overtime;
        public String phone;
        /**
         * Though the name suggests a count, it is a String and must be parsed before any
         * arithmetic.
         */
        public String pressUserTimes;
        public String receptionModeId;
        public String receptionModeName;
        /**
         * Starts as an empty list so a fresh row can be iterated without a null check, but
         * setReportUserName can replace it with null.
         */
        public List<String> reportUserName = new ArrayList<>();
        /**
         * Wildcard element type: readers get elements only as Object and the compiler blocks
         * adding anything but null through this reference.
         */
        public List<?> resourcesList;
        /**
         * A String, so any price arithmetic needs parsing, and a null or non-numeric value must be
         * handled at that point.
         */
        public String servicePrice;
        public String status;
        public String topTypeId;
        public String topTypeName;
        public String typeId;
        public String typeName;
        public int unitId;
        public String visitTime;
        public String visitType;

        public String getAddress() {
            return address;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBusinessOrderId() {
            return businessOrderId;
        }

        public String getChargeType() {
            return chargeType;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCreateSource() {
            return createSource;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public int getFloorId() {
            return floorId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public String getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getLevelRgbCode() {
            return levelRgbCode;
        }

        public int getManageAreaId() {
            return manageAreaId;
        }

        public String getNotes() {
            return notes;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderType() {
            return orderType;
        }

        public long getOvertime() {
            return overtime;
        }

        public String getPhone() {
            return phone;
        }

        public String getPressUserTimes() {
            return pressUserTimes;
        }

        public String getReceptionModeId() {
            return receptionModeId;
        }

        public String getReceptionModeName() {
            return receptionModeName;
        }

        /**
         * Returns the live list; adding to it changes the row, including the default empty list
         * created at construction.
         */
        public List<String> getReportUserName() {
            return reportUserName;
        }

        public List<?> getResourcesList() {
            return resourcesList;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getStatus() {
            return status;
        }

        public String getTopTypeId() {
            return topTypeId;
        }

        public String getTopTypeName() {
            return topTypeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getVisitType() {
            return visitType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBusinessOrderId(String businessOrderId) {
            this.businessOrderId = businessOrderId;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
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

        public void setFloorId(int floorId) {
            this.floorId = floorId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setLevelRgbCode(String levelRgbCode) {
            this.levelRgbCode = levelRgbCode;
        }

        public void setManageAreaId(int manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOvertime(long overtime) {
            this.overtime = overtime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPressUserTimes(String pressUserTimes) {
            this.pressUserTimes = pressUserTimes;
        }

        public void setReceptionModeId(String receptionModeId) {
            this.receptionModeId = receptionModeId;
        }

        public void setReceptionModeName(String receptionModeName) {
            this.receptionModeName = receptionModeName;
        }

        /**
         * Replaces the default empty list outright; passing null brings back the need for null
         * checks that the initializer avoided.
         */
        public void setReportUserName(List<String> reportUserName) {
            this.reportUserName = reportUserName;
        }

        /**
         * Accepts a list of any element type, since the field is declared with a wildcard.
         */
        public void setResourcesList(List<?> resourcesList) {
            this.resourcesList = resourcesList;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTopTypeId(String topTypeId) {
            this.topTypeId = topTypeId;
        }

        public void setTopTypeName(String topTypeName) {
            this.topTypeName = topTypeName;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public void setVisitType(String visitType) {
            this.visitType = visitType;
        }
    }
}
