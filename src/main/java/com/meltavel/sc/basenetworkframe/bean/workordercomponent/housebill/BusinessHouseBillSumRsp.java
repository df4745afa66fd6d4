/*
 * Holds a response whose Data payload carries a callTime string, an fdelay amount and two relation
 * flags. Its accessors only read or assign, and no value is derived from another.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class BusinessHouseBillSumRsp extends BaseCommonBean {

    public Data data;
    public String md5;

    public Data getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class Data {

        public String callTime;
        public double fdelay;
        public boolean ownerRelation;
        public boolean yhRelation;

        public String getCallTime() {
            return callTime;
        }

        public double getFdelay() {
            return fdelay;
        }

        /**
         * The boolean accessors use both naming styles, getOwnerRelation and isYhRelation.
         * JavaBeans introspection accepts either for a boolean, so the properties are
         * ownerRelation and yhRelation, and both default to false when unset.
         */
        public boolean getOwnerRelation() {
            return ownerRelation;
        }

        public boolean isYhRelation() {
            return yhRelation;
        }

        public void setCallTime(String callTime) {
            this.callTime = callTime;
        }

        public void setFdelay(double fdelay) {
            this.fdelay = fdelay;
        }

        public void setOwnerRelation(boolean ownerRelation) {
            this.ownerRelation = ownerRelation;
        }

        public void setYhRelation(boolean yhRelation) {
            this.yhRelation = yhRelation;
        }
    }
}
