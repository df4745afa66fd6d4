/*
 * Holds a household resource summary as counts, a ratio and three lists inside a nested DataBean,
 * wrapped with an md5 string. HouseholdAgeDatasBean is the shared name, type and value entry used
 * by the age list, the identity list and each tag group's dataList, and HouseholdTagDatasBean
 * groups such entries under a name. All members are plain fields with accessors that only store
 * and return values.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataClientResourceBean extends BaseCommonBean{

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

        public int houseOwnerCount;
        public int householdCount;
        /**
         * A double with no range check, and not derived from houseOwnerCount or householdCount.
         */
        public double householdGenderRatio;
        public List<HouseholdAgeDatasBean> householdAgeDatas;
        /**
         * Reuses HouseholdAgeDatasBean as its element type, so that class serves age entries,
         * identity entries and tag group entries; changing it changes all three.
         */
        public List<HouseholdAgeDatasBean> householdIdentityDatas;
        /**
         * Null until set, and stored by reference like the other lists, so the caller's list and
         * the bean's list are the same object.
         */
        public List<HouseholdTagDatasBean> householdTagDatas;

        public int getHouseOwnerCount() {
            return houseOwnerCount;
        }

        public int getHouseholdCount() {
            return householdCount;
        }

        public double getHouseholdGenderRatio() {
            return householdGenderRatio;
        }

        public List<HouseholdAgeDatasBean> getHouseholdAgeDatas() {
            return householdAgeDatas;
        }

        public List<HouseholdAgeDatasBean> getHouseholdIdentityDatas() {
            return householdIdentityDatas;
        }

        public List<HouseholdTagDatasBean> getHouseholdTagDatas() {
            return householdTagDatas;
        }

        public void setHouseOwnerCount(int houseOwnerCount) {
            this.houseOwnerCount = houseOwnerCount;
        }

        public void setHouseholdCount(int householdCount) {
            this.householdCount = householdCount;
        }

        public void setHouseholdGenderRatio(double householdGenderRatio) {
            this.householdGenderRatio = householdGenderRatio;
        }

        public void setHouseholdAgeDatas(List<HouseholdAgeDatasBean> householdAgeDatas) {
            this.householdAgeDatas = householdAgeDatas;
        }

        public void setHouseholdIdentityDatas(List<HouseholdAgeDatasBean> householdIdentityDatas) {
            this.householdIdentityDatas = householdIdentityDatas;
        }

        public void setHouseholdTagDatas(List<HouseholdTagDatasBean> householdTagDatas) {
            this.householdTagDatas = householdTagDatas;
        }

        /**
         * name and type default to null and value to 0 until set.
         */
        public static class HouseholdAgeDatasBean {

            public String name;
            public String type;
            public int value;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public int getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Groups entries under tagGroupName; total is stored independently, so a dataList whose
         * values sum to 7 still reports total 0 until setTotal is called.
         */
        public static class HouseholdTagDatasBean {

            public String tagGroupName;
            public int total;
            /**
             * Null until set; holds the caller's list reference directly rather than a copy.
             */
            public List<HouseholdAgeDatasBean> dataList;

            public List<HouseholdAgeDatasBean> getDataList() {
                return dataList;
            }

            public String getTagGroupName() {
                return tagGroupName;
            }

            public int getTotal() {
                return total;
            }

            public void setDataList(List<HouseholdAgeDatasBean> dataList) {
                this.dataList = dataList;
            }

            public void setTagGroupName(String tagGroupName) {
                this.tagGroupName = tagGroupName;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
