/*
 * Holds one reply whose data object carries four integer counts for rental houses. Values are only
 * stored and read back through getters and setters, with no logic between them.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class RentHouseTagCountRsp extends BaseCommonBean {

    /**
     * Stays null until set, so any read of a count has to check this reference first.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All four counts are primitive ints, so a count that is never set reads as 0, the same as a
     * real zero. This class cannot tell the two cases apart.
     */
    public static class DataBean {
        public int expiringSoonCount;
        public int notMovedOutCount;
        public int unexpired;
        public int notRentedCount;

        public int getExpiringSoonCount() {
            return expiringSoonCount;
        }

        public void setExpiringSoonCount(int expiringSoonCount) {
            this.expiringSoonCount = expiringSoonCount;
        }

        public int getNotMovedOutCount() {
            return notMovedOutCount;
        }

        public void setNotMovedOutCount(int notMovedOutCount) {
            this.notMovedOutCount = notMovedOutCount;
        }

        public int getUnexpired() {
            return unexpired;
        }

        public void setUnexpired(int unexpired) {
            this.unexpired = unexpired;
        }

        public int getNotRentedCount() {
            return notRentedCount;
        }

        public void setNotRentedCount(int notRentedCount) {
            this.notRentedCount = notRentedCount;
        }

    }
}
