/*
 * Wraps one sign record in a DataBean that carries area flags, user and dispatcher IDs, time
 * values and a list of managed area IDs. data stays null until set, and every accessor reads or
 * writes a single field without checks.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class RecentLyUserSignRsp extends BaseCommonBean {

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

        public String areaId;
        /**
         * The four time values are longs that default to 0, so an unset time reads as 0; nothing
         * here orders them or checks that signOutTime comes after signInTime.
         */
        public long createdTime;
        public String departmentPostName;
        public String dispatcherOpenId;
        public String id;
        /**
         * Both area flags are Strings, not booleans, so callers compare text and treat null as
         * unset.
         */
        public String isBuildingArea;
        public String isPublicArea;
        public long signInTime;
        /**
         * Reads 0 until set, which is the value to check for when no sign-out has been recorded in
         * this object.
         */
        public long signOutTime;
        public String tenantId;
        public long updatedTime;
        public String userOpenId;
        /**
         * Null until set, unlike lists that start empty, so callers must null-check before
         * iterating.
         */
        public List<String> managerAreaIdList;

        public String getAreaId() {
            return areaId;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public String getDepartmentPostName() {
            return departmentPostName;
        }

        public String getDispatcherOpenId() {
            return dispatcherOpenId;
        }

        public String getId() {
            return id;
        }

        public String getIsBuildingArea() {
            return isBuildingArea;
        }

        public String getIsPublicArea() {
            return isPublicArea;
        }

        public long getSignInTime() {
            return signInTime;
        }

        public long getSignOutTime() {
            return signOutTime;
        }

        public String getTenantId() {
            return tenantId;
        }

        public long getUpdatedTime() {
            return updatedTime;
        }

        public String getUserOpenId() {
            return userOpenId;
        }

        /**
         * Returns the stored list itself; changes made through it change this record.
         */
        public List<String> getManagerAreaIdList() {
            return managerAreaIdList;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setDepartmentPostName(String departmentPostName) {
            this.departmentPostName = departmentPostName;
        }

        public void setDispatcherOpenId(String dispatcherOpenId) {
            this.dispatcherOpenId = dispatcherOpenId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsBuildingArea(String isBuildingArea) {
            this.isBuildingArea = isBuildingArea;
        }

        public void setIsPublicArea(String isPublicArea) {
            this.isPublicArea = isPublicArea;
        }

        public void setSignInTime(long signInTime) {
            this.signInTime = signInTime;
        }

        public void setSignOutTime(long signOutTime) {
            this.signOutTime = signOutTime;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUpdatedTime(long updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setUserOpenId(String userOpenId) {
            this.userOpenId = userOpenId;
        }

        public void setManagerAreaIdList(List<String> managerAreaIdList) {
            this.managerAreaIdList = managerAreaIdList;
        }
    }
}
