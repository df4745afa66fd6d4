/*
 * Holds one page of dunning records as totalCount beside a list of ListData entries, each a flat
 * record with a getter and setter per field. This ListData has the same simple name as the task
 * list's row class but is a separate type, so rows of the two pages cannot be mixed in one list.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of dunning (urge) records of a house.
 */
public class ChargeSchemeUrgeRecordListRsp extends BaseCommonBean {

    /**
     * Separate from listData, so it may differ from the number of entries held; it is 0 until set.
     */
    public int totalCount;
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
     * Serializable by itself, so one record can be serialized without its page.
     */
    public static class ListData implements Serializable {

        public String realName;
        public String urgeType;
        public String urgeResult;
        public String attitude;
        public String remark;
        /**
         * Both times are longs with no unit stated here, and they hold 0 until set.
         */
        public long recentTime;
        public long createTime;
        /**
         * Null until set; the getter hands back this same list, not a copy.
         */
        public List<String> resourceList;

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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public List<String> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<String> resourceList) {
            this.resourceList = resourceList;
        }

    }
}
