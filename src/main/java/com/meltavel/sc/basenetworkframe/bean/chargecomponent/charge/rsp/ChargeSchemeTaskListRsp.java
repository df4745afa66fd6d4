/*
 * Holds one page of charge plan tasks as totalCount beside a list of ListData rows, each row a
 * flat set of fields with a getter and setter apiece. ChargeSchemeTaskListItemRsp carries the same
 * ListData type as its payload, so a field added or renamed here changes that answer too.
 * Primitive fields are never null and hold 0 or false until set, so an absent number cannot be
 * told apart from a real zero.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of annual charge plan tasks (one per house and owner).
 */
public class ChargeSchemeTaskListRsp extends BaseCommonBean {

    /**
     * Kept apart from listData, so it can differ from the size of the list held; it is 0 until
     * set.
     */
    public int totalCount;
    /**
     * Null until set; the getter returns this same list, not a copy, so a caller that changes it
     * changes the bean.
     */
    public List<ListData> listData;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListData> getListData() {
        return listData;
    }

    public void setListData(List<ListData> listData) {
        this.listData = listData;
    }

    /**
     * Serializable on its own, so a single row can be serialized without the page around it.
     */
    public static class ListData implements Serializable {

        public String userId;
        /**
         * A long, while userId is text, so the two identifiers cannot be used in place of each
         * other without conversion.
         */
        public long houseId;
        public String userName;
        public String userPhone;
        public String address;
        public String tag;
        /**
         * A double, and 0 when not set.
         */
        public double fdelayTotal;
        /**
         * The indebted and paid dates, paidTime and lastPressTime are plain longs with no unit
         * given in this class, and all hold 0 until set.
         */
        public long indebtedStartDate;
        public long indebtedEndDate;
        public long paidEndDate;
        public long paidTime;
        public String lastPressResult;
        public long lastPressTime;
        /**
         * Read through isOver, following the boolean getter naming, and false until set.
         */
        public boolean over;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getHouseId() {
            return houseId;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public double getFdelayTotal() {
            return fdelayTotal;
        }

        public void setFdelayTotal(double fdelayTotal) {
            this.fdelayTotal = fdelayTotal;
        }

        public long getIndebtedStartDate() {
            return indebtedStartDate;
        }

        public void setIndebtedStartDate(long indebtedStartDate) {
            this.indebtedStartDate = indebtedStartDate;
        }

        public long getIndebtedEndDate() {
            return indebtedEndDate;
        }

        public void setIndebtedEndDate(long indebtedEndDate) {
            this.indebtedEndDate = indebtedEndDate;
        }

        public long getPaidEndDate() {
            return paidEndDate;
        }

        public void setPaidEndDate(long paidEndDate) {
            this.paidEndDate = paidEndDate;
        }

        public long getPaidTime() {
            return paidTime;
        }

        public void setPaidTime(long paidTime) {
            this.paidTime = paidTime;
        }

        public String getLastPressResult() {
            return lastPressResult;
        }

        public void setLastPressResult(String lastPressResult) {
            this.lastPressResult = lastPressResult;
        }

        public long getLastPressTime() {
            return lastPressTime;
        }

        public void setLastPressTime(long lastPressTime) {
            this.lastPressTime = lastPressTime;
        }

        public boolean isOver() {
            return over;
        }

        public void setOver(boolean over) {
            this.over = over;
        }

    }
}
