/*
 * Holds a list of per-person entries in data plus an md5 string, on top of BaseCommonBean. Each
 * entry mixes ints, doubles and Strings in public fields, each with a getter/setter pair that only
 * reads or writes it. Nothing here sorts the list, so entries stay in whatever order they were
 * stored.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class RankingListRsp extends BaseCommonBean {

    /**
     * The element type is named Data rather than DataBean; getData() returns this same list, not a
     * copy.
     */
    public List<Data> data;
    public String md5;

    public List<Data> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class Data {

        /**
         * A primitive int, so an unset value reads as 0 and cannot be told apart from a real 0;
         * number behaves the same.
         */
        public int areaId;
        public String areaName;
        /**
         * The doubles have no range check here and read as 0.0 when unset. Summing them shows
         * binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double beforeOweRate;
        public String headUrl;
        public int number;
        public String personId;
        public String personName;
        public double rate;
        public double receivableRate;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public double getBeforeOweRate() {
            return beforeOweRate;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getNumber() {
            return number;
        }

        public String getPersonId() {
            return personId;
        }

        public String getPersonName() {
            return personName;
        }

        public double getRate() {
            return rate;
        }

        public double getReceivableRate() {
            return receivableRate;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBeforeOweRate(double beforeOweRate) {
            this.beforeOweRate = beforeOweRate;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setReceivableRate(double receivableRate) {
            this.receivableRate = receivableRate;
        }
    }
}
