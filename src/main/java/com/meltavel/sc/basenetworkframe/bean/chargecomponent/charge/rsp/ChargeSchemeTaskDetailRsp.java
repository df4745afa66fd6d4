/*
 * Extends BaseCommonBean with a data field holding one house's details and, nested inside, a
 * single record object; every level is plain fields with getters and setters. Times here are long
 * values while the order beans keep times as strings, so code showing both must convert one form.
 * A missing record is null, while missing numbers such as age read 0, which the code cannot tell
 * from a real zero.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.io.Serializable;

/**
 * A house in the annual charge plan: owner, area and the last dunning record.
 */
public class ChargeSchemeTaskDetailRsp extends BaseCommonBean {

    /**
     * Null until set; readers must check it before touching houseId or record.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an enclosing response.
     */
    public static class Data implements Serializable {

        /**
         * A long, while other ids in these beans are ints or strings, so comparing them needs a
         * conversion.
         */
        public long houseId;
        public String currentOwnerId;
        public String realName;
        public String gender;
        /**
         * Primitive int; an absent age reads 0.
         */
        public int age;
        public String telephone;
        /**
         * Text, as in OrdersBean.ItemsBean, so any area arithmetic needs parsing first.
         */
        public String acreage;
        public String adminName;
        /**
         * A long with no unit fixed here; it reads 0 when absent, which this class does not tell
         * apart from a real zero.
         */
        public long startChargingTime;
        /**
         * Only one record is held, not a list; null when none was set.
         */
        public Record record;

        public long getHouseId() {
            return houseId;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public String getCurrentOwnerId() {
            return currentOwnerId;
        }

        public void setCurrentOwnerId(String currentOwnerId) {
            this.currentOwnerId = currentOwnerId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAcreage() {
            return acreage;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public long getStartChargingTime() {
            return startChargingTime;
        }

        public void setStartChargingTime(long startChargingTime) {
            this.startChargingTime = startChargingTime;
        }

        public Record getRecord() {
            return record;
        }

        public void setRecord(Record record) {
            this.record = record;
        }

        /**
         * Static nested, so it can be built on its own; its realName is separate from
         * Data.realName, so the two names can differ.
         */
        public static class Record implements Serializable {

            public String realName;
            /**
             * urgeType, urgeResult and attitude are free text; nothing here limits them to a set
             * of values.
             */
            public String urgeType;
            public String urgeResult;
            public String attitude;
            public String remark;
            /**
             * recentTime and reminderTime are independent longs; nothing orders them, so
             * reminderTime may fall before or after recentTime.
             */
            public long recentTime;
            public long reminderTime;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getUrgeType() {
                return urgeType;
            }

            public void setUrgeType(String urgeType) {
                this.urgeType = urgeType;
            }

            public String getUrgeResult() {
                return urgeResult;
            }

            public void setUrgeResult(String urgeResult) {
                this.urgeResult = urgeResult;
            }

            public String getAttitude() {
                return attitude;
            }

            public void setAttitude(String attitude) {
                this.attitude = attitude;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getRecentTime() {
                return recentTime;
            }

            public void setRecentTime(long recentTime) {
                this.recentTime = recentTime;
            }

            public long getReminderTime() {
                return reminderTime;
            }

            public void setReminderTime(long reminderTime) {
                this.reminderTime = reminderTime;
            }

        }
    }
}
