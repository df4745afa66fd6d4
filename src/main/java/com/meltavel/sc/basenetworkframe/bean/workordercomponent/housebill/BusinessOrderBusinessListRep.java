/*
 * Holds one page of business order records as plain fields: the outer class carries the list with
 * paging counters and two strings, and each ListData element carries one order's values. Every
 * field is public and also has a getter and a setter that read or write it directly, so both
 * routes see the same state and no value is checked, converted or derived on the way. Nothing here
 * computes totalPage from totalCount and pageSize; each number is whatever was last stored.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Adds the paging fields and the order list below to what BaseCommonBean provides.
 */
public class BusinessOrderBusinessListRep extends BaseCommonBean {
    /**
     * Reference fields default to null, so this stays null until set and callers walking the page
     * must handle a null list as well as an empty one; the getter hands back this same list
     * object, so edits made through it show up here.
     */
    public List<ListData> listData;
    /**
     * Stored and returned as given; no code here computes it or checks it against the list.
     */
    public String md5;
    /**
     * The int paging fields read 0 when never set, so a zero pageSize or totalPage can mean either
     * an unset value or a real zero, and the class keeps no flag to tell them apart.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * Kept as an uninterpreted String.
     */
    public String scope;
    /**
     * Stored independently of listData.size(): for example a page may hold 10 entries while
     * totalCount is 57, and nothing here keeps the two consistent.
     */
    public int totalCount;
    public int totalPage;

    public List<ListData> getListData() {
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

    public void setListData(List<ListData> listData) {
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
     * Static nested, so it can be created without an outer instance; BusinessPayChargeOrderRsp in
     * this package declares its own ListData with other fields, so the qualified name
     * BusinessOrderBusinessListRep.ListData matters when importing.
     */
    public static class ListData {
        public String address;
        /**
         * areaId is an int and reads 0 when absent, while the id fields around it are Strings that
         * read null.
         */
        public int areaId;
        public String businessOrderId;
        public String communityName;
        public String complaintOrderId;
        public String contactNumber;
        public String contacts;
        public String createSource;
        /**
         * A long with no unit or conversion applied here; it reads 0 when never set.
         */
        public long createTime;
        public String createUserName;
        public String customerName;
        /**
         * A String, not a boolean, so any test of it is a string comparison and a null value must
         * be allowed for.
         */
        public String isPublic;
        /**
         * levelId, levelName and levelRgbCode are stored side by side with no lookup linking them,
         * and the same holds for the topType and type id and name pairs below, so a caller can set
         * them to values that disagree.
         */
        public String levelId;
        public String levelName;
        /**
         * Stored as text exactly as received; nothing here parses it into a color.
         */
        public String levelRgbCode;
        public String notes;
        public String orderNumber;
        public String orderType;
        public String phone;
        /**
         * pressCount and pressUserTimes are separate ints with no relation enforced between them,
         * and both read 0 when absent.
         */
        public int pressCount;
        public int pressUserTimes;
        /**
         * The id is an int and the name a String; neither is derived from the other.
         */
        public int receptionModeId;
        public String receptionModeName;
        /**
         * Declared as List<?>, so elements can only be read as Object and nothing but null can be
         * added through this reference; callers must cast each element to the type they expect.
         */
        public List<?> reportUserName;
        /**
         * Same wildcard element type and the same read-only-as-Object rule as reportUserName.
         */
        public List<?> resourcesList;
        /**
         * A double that reads 0.0 when absent, so a zero price and a missing price look alike.
         */
        public double servicePrice;
        public String status;
        public String topTypeId;
        public String topTypeName;
        public String typeId;
        public String typeName;
        public String visitType;

        public String getAddress() {
            return address;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getBusinessOrderId() {
            return businessOrderId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getComplaintOrderId() {
            return complaintOrderId;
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

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCustomerName() {
            return customerName;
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

        public String getNotes() {
            return notes;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPhone() {
            return phone;
        }

        public int getPressCount() {
            return pressCount;
        }

        public int getPressUserTimes() {
            return pressUserTimes;
        }

        public int getReceptionModeId() {
            return receptionModeId;
        }

        public String getReceptionModeName() {
            return receptionModeName;
        }

        public List<?> getReportUserName() {
            return reportUserName;
        }

        public List<?> getResourcesList() {
            return resourcesList;
        }

        public double getServicePrice() {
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

        public String getVisitType() {
            return visitType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setBusinessOrderId(String businessOrderId) {
            this.businessOrderId = businessOrderId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setComplaintOrderId(String complaintOrderId) {
            this.complaintOrderId = complaintOrderId;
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

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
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

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPressCount(int pressCount) {
            this.pressCount = pressCount;
        }

        public void setPressUserTimes(int pressUserTimes) {
            this.pressUserTimes = pressUserTimes;
        }

        public void setReceptionModeId(int receptionModeId) {
            this.receptionModeId = receptionModeId;
        }

        public void setReceptionModeName(String receptionModeName) {
            this.receptionModeName = receptionModeName;
        }

        public void setReportUserName(List<?> reportUserName) {
            this.reportUserName = reportUserName;
        }

        public void setResourcesList(List<?> resourcesList) {
            this.resourcesList = resourcesList;
        }

        public void setServicePrice(double servicePrice) {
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

        public void setVisitType(String visitType) {
            this.visitType = visitType;
        }
    }
}
