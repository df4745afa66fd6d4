/*
 * Holds household census figures. It counts tenants, owners, relatives and others, households
 * lived in and not lived in, and a total, plus a list of tagged groups, each with a name and a
 * count. Every count is a String, so a caller that needs numbers must parse each one.
 * Integer.parseInt, for example, throws NumberFormatException on null or non-numeric text.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import java.io.Serializable;
import java.util.List;

public class HouseholdCensusBean implements Serializable {


    /**
     * tenantCount : 120
     * ownerCount : 0
     * relativeCount : 0
     * otherCount : 18
     * otherTags : [{"gradeName":"流动人口","processCount":18}]
     * liveHoldsCount : 500
     * noLiveHoldsCount : 0
     * holdsCount : 598
     */

    public String tenantCount;
    public String ownerCount;
    public String relativeCount;
    public String otherCount;
    public String liveHoldsCount;
    public String noLiveHoldsCount;
    /**
     * No code ties holdsCount to the other counts. In the sample, live 500 plus non-live 0 gives
     * 500 while holdsCount is 598, so don't derive one count from another.
     */
    public String holdsCount;
    /**
     * In the sample, the only tag's processCount, 18, equals otherCount, 18, but nothing here
     * enforces that relation. otherTags is null until set.
     */
    public List<GradeBean> otherTags;

    public String getHoldsCount() {
        return holdsCount;
    }

    public String getLiveHoldsCount() {
        return liveHoldsCount;
    }

    public String getNoLiveHoldsCount() {
        return noLiveHoldsCount;
    }

    public String getOtherCount() {
        return otherCount;
    }

    public List<GradeBean> getOtherTags() {
        return otherTags;
    }

    public String getOwnerCount() {
        return ownerCount;
    }

    public String getRelativeCount() {
        return relativeCount;
    }

    public String getTenantCount() {
        return tenantCount;
    }

    public void setHoldsCount(String holdsCount) {
        this.holdsCount = holdsCount;
    }

    public void setLiveHoldsCount(String liveHoldsCount) {
        this.liveHoldsCount = liveHoldsCount;
    }

    public void setNoLiveHoldsCount(String noLiveHoldsCount) {
        this.noLiveHoldsCount = noLiveHoldsCount;
    }

    public void setOtherCount(String otherCount) {
        this.otherCount = otherCount;
    }

    public void setOtherTags(List<GradeBean> otherTags) {
        this.otherTags = otherTags;
    }

    public void setOwnerCount(String ownerCount) {
        this.ownerCount = ownerCount;
    }

    public void setRelativeCount(String relativeCount) {
        this.relativeCount = relativeCount;
    }

    public void setTenantCount(String tenantCount) {
        this.tenantCount = tenantCount;
    }

    /**
     * One tagged group. processCount is also a String, so parse it before summing tags.
     */
    public static class GradeBean {
        /**
         * gradeName : 流动人口
         * processCount : 18
         */

        public String gradeName;
        public String processCount;

        public String getGradeName() {
            return gradeName;
        }

        public String getProcessCount() {
            return processCount;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setProcessCount(String processCount) {
            this.processCount = processCount;
        }
    }
}
