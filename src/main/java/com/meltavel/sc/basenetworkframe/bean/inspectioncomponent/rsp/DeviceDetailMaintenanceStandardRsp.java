/*
 * Wraps a single DataBean that describes a maintenance standard, next to an md5 string, behind
 * plain getters and setters. The DataBean holds strings, one boolean flag and two string lists.
 * Each value is stored and returned as given, and nothing is derived from the others.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailMaintenanceStandardRsp extends BaseCommonBean {
    /**
     * Null until it is set, so check it before reading fields through getData().
     */
    public DataBean data;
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

    public static class DataBean {
        public String id;
        public String name;
        public String preTargetValue;
        public String standardTargetValue;
        public String targetValue;
        /**
         * This is a primitive, so it reads false when it was never set instead of being absent.
         */
        public boolean firstMaintenance;

        public List<String> getTargetName() {
            return targetName;
        }

        public List<String> getTargetRate() {
            return targetRate;
        }

        /**
         * targetName and targetRate are independent lists. Nothing here ties their sizes together
         * or keeps them in step, and either one can be null while the other is set.
         */
        public List<String> targetName;
        public List<String> targetRate;
        public String remark;

        /**
         * The boolean getter uses the is prefix, so bean-style tools see the property as
         * firstMaintenance.
         */
        public boolean isFirstMaintenance() {
            return firstMaintenance;
        }

        public void setFirstMaintenance(boolean firstMaintenance) {
            this.firstMaintenance = firstMaintenance;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPreTargetValue() {
            return preTargetValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getStandardTargetValue() {
            return standardTargetValue;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreTargetValue(String preTargetValue) {
            this.preTargetValue = preTargetValue;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStandardTargetValue(String standardTargetValue) {
            this.standardTargetValue = standardTargetValue;
        }

        public void setTargetName(List<String> targetName) {
            this.targetName = targetName;
        }

        public void setTargetRate(List<String> targetRate) {
            this.targetRate = targetRate;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }
    }
}
