/*
 * Holds one response as a plain data bean, extending BaseCommonBean with an md5 string and a list
 * of DataBean records. Each DataBean describes an area with string fields, a long createTime, an
 * int id, an untyped images list and a list of OpenCommunitiesBean entries. Nothing here computes
 * or checks a value: every class only stores what its setters or public fields receive and returns
 * it unchanged through its getters.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class GroupTenantListRsp extends BaseCommonBean {

    /**
     * Stored and returned as given; nothing in this class derives it from or checks it against the
     * list.
     */
    public String md5;
    /**
     * May be null or empty; getData() returns this same list, so changes made through it alter the
     * bean.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Time values are kept in two forms: createTime as a long and updateTime as a String. Ids also
     * differ from the nested entries, an int here and a String in OpenCommunitiesBean. Comparing
     * or sorting on these fields needs an explicit conversion.
     */
    public static class DataBean {

        public String address;
        public String areaIntroduction;
        public String areaName;
        public String areaNature;
        public String city;
        public String cityName;
        public String communityExtId;
        public String companyId;
        public String companyName;
        /**
         * Primitive long, so it reads 0 when never set; 0 cannot be told apart from a real zero
         * value.
         */
        public long createTime;
        public String dataSource;
        public String description;
        public String enabledStatus;
        /**
         * Primitive int defaulting to 0, unlike OpenCommunitiesBean.id, which is a String and
         * defaults to null.
         */
        public int id;
        public String initials;
        public String name;
        public String pinyin;
        public String plotRatio;
        public String propertyPhone;
        public String regionId;
        public String regionName;
        public String sqbjAreaName;
        public String taskId;
        public String traceId;
        public String uniqueCode;
        /**
         * A String, unlike createTime; nothing here converts between the two forms.
         */
        public String updateTime;
        /**
         * Wildcard list, so elements come back as Object and need a cast to use.
         */
        public List<?> images;
        /**
         * Nested entries for this area; may be null or empty, and the getter hands back this same
         * list.
         */
        public List<OpenCommunitiesBean> openCommunities;

        public String getAddress() {
            return address;
        }

        public String getAreaIntroduction() {
            return areaIntroduction;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaNature() {
            return areaNature;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCommunityExtId() {
            return communityExtId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getDescription() {
            return description;
        }

        public String getEnabledStatus() {
            return enabledStatus;
        }

        public int getId() {
            return id;
        }

        public String getInitials() {
            return initials;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getPlotRatio() {
            return plotRatio;
        }

        public String getPropertyPhone() {
            return propertyPhone;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getSqbjAreaName() {
            return sqbjAreaName;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTraceId() {
            return traceId;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<?> getImages() {
            return images;
        }

        public List<OpenCommunitiesBean> getOpenCommunities() {
            return openCommunities;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaIntroduction(String areaIntroduction) {
            this.areaIntroduction = areaIntroduction;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaNature(String areaNature) {
            this.areaNature = areaNature;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCommunityExtId(String communityExtId) {
            this.communityExtId = communityExtId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Takes a long; nothing here checks the value.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnabledStatus(String enabledStatus) {
            this.enabledStatus = enabledStatus;
        }

        /**
         * Takes an int; nothing here checks the value or keeps it unique.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setPlotRatio(String plotRatio) {
            this.plotRatio = plotRatio;
        }

        public void setPropertyPhone(String propertyPhone) {
            this.propertyPhone = propertyPhone;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setSqbjAreaName(String sqbjAreaName) {
            this.sqbjAreaName = sqbjAreaName;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Stores the given list reference, so the caller and this bean share one list.
         */
        public void setImages(List<?> images) {
            this.images = images;
        }

        public void setOpenCommunities(List<OpenCommunitiesBean> openCommunities) {
            this.openCommunities = openCommunities;
        }

        /**
         * One entry of openCommunities, holding three strings with no checks or links to the
         * enclosing DataBean.
         */
        public static class OpenCommunitiesBean {

            public String communityCode;
            /**
             * A String, not an int like DataBean.id, so matching the two needs a conversion.
             */
            public String id;
            public String openCommunityName;

            public String getCommunityCode() {
                return communityCode;
            }

            public String getId() {
                return id;
            }

            public String getOpenCommunityName() {
                return openCommunityName;
            }

            public void setCommunityCode(String communityCode) {
                this.communityCode = communityCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOpenCommunityName(String openCommunityName) {
                this.openCommunityName = openCommunityName;
            }
        }
    }
}
