/*
 * Holds one attendance record reply: an md5 string plus a DataBean of clock details, on top of
 * BaseCommonBean. DataBean keeps status, times, places and fill-card data in parallel pairs
 * suffixed Up and Down, along with company, tenant and create/update fields. All fields are public
 * and have accessors that store and return values untouched, so the order of calls does not matter
 * and nothing is validated or derived.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class UnFinishedAttendanceRsp extends BaseCommonBean {

    public String md5;
    /**
     * Null until assigned; getData() must be non-null before any record field is read.
     */
    public DataBean data;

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

    /**
     * Holds data only, with no behaviour. Defaults are 0, 0L, 0.0f, false or null by type, so an
     * unset int id reads as 0 and cannot be told apart from a real 0.
     */
    public static class DataBean {

        /**
         * clockStatus is free text; nothing here limits it to a fixed set of values.
         */
        public String clockStatus;
        /**
         * The Up and Down times are longs kept as given. Nothing orders them, so clockTimeDown is
         * not guaranteed to be later than clockTimeUp, and 0 may simply mean unset.
         */
        public long clockTimeUp;
        public long clockTimeDown;
        /**
         * Each side's fill-card status is a String, while the matching fillCardIdUp and
         * fillCardIdDown are ints near the end of the class; no code keeps a status and its id
         * consistent.
         */
        public String fillCardStatusUp;
        public String fillCardStatusDown;
        public String clockDate;
        public String clockWeekName;
        /**
         * manHour is a float, so long sums pick up rounding error: adding 0.1f ten times does not
         * give exactly 1.0f.
         */
        public float manHour;
        public String placeNameUp;
        /**
         * Place names and ids come in Up and Down pairs, each name a String and each id an int;
         * nothing checks that a name matches its id.
         */
        public int placeIdUp;
        public String placeNameDown;
        public int placeIdDown;
        /**
         * These three booleans have getters named isIs plus the rest of the name, such as
         * isIsFieldPunchUp, so code that looks for the usual isFieldPunchUp getter name will not
         * find it.
         */
        public boolean isFieldPunchUp;
        public boolean isFieldPunchDown;
        public boolean isAnomalous;
        public String clockDepartmentName;
        public int clockId;
        public String clockName;
        /**
         * companyType, companyId and tenantId are Strings while clockId, createId, updateId and id
         * are ints, so compare the String ones with equals and the int ones with ==.
         */
        public String companyName;
        public String companyType;
        public int createId;
        /**
         * createTime and updateTime are longs held as given; nothing here fills them from a clock.
         */
        public long createTime;
        public int updateId;
        public long updateTime;
        public int id;
        public String tenantId;
        public String companyId;
        public int fillCardIdUp;
        public int fillCardIdDown;

        public String getClockDate() {
            return clockDate;
        }

        public String getClockDepartmentName() {
            return clockDepartmentName;
        }

        public int getClockId() {
            return clockId;
        }

        public String getClockName() {
            return clockName;
        }

        public String getClockStatus() {
            return clockStatus;
        }

        public long getClockTimeDown() {
            return clockTimeDown;
        }

        public long getClockTimeUp() {
            return clockTimeUp;
        }

        public String getClockWeekName() {
            return clockWeekName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public int getCreateId() {
            return createId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getFillCardIdDown() {
            return fillCardIdDown;
        }

        public int getFillCardIdUp() {
            return fillCardIdUp;
        }

        public String getFillCardStatusDown() {
            return fillCardStatusDown;
        }

        public String getFillCardStatusUp() {
            return fillCardStatusUp;
        }

        public int getId() {
            return id;
        }

        public float getManHour() {
            return manHour;
        }

        public int getPlaceIdDown() {
            return placeIdDown;
        }

        public int getPlaceIdUp() {
            return placeIdUp;
        }

        public String getPlaceNameDown() {
            return placeNameDown;
        }

        public String getPlaceNameUp() {
            return placeNameUp;
        }

        public String getTenantId() {
            return tenantId;
        }

        public int getUpdateId() {
            return updateId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isIsAnomalous() {
            return isAnomalous;
        }

        public boolean isIsFieldPunchDown() {
            return isFieldPunchDown;
        }

        public boolean isIsFieldPunchUp() {
            return isFieldPunchUp;
        }

        public void setClockDate(String clockDate) {
            this.clockDate = clockDate;
        }

        public void setClockDepartmentName(String clockDepartmentName) {
            this.clockDepartmentName = clockDepartmentName;
        }

        public void setClockId(int clockId) {
            this.clockId = clockId;
        }

        public void setClockName(String clockName) {
            this.clockName = clockName;
        }

        public void setClockStatus(String clockStatus) {
            this.clockStatus = clockStatus;
        }

        public void setClockTimeDown(long clockTimeDown) {
            this.clockTimeDown = clockTimeDown;
        }

        public void setClockTimeUp(long clockTimeUp) {
            this.clockTimeUp = clockTimeUp;
        }

        public void setClockWeekName(String clockWeekName) {
            this.clockWeekName = clockWeekName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFillCardIdDown(int fillCardIdDown) {
            this.fillCardIdDown = fillCardIdDown;
        }

        public void setFillCardIdUp(int fillCardIdUp) {
            this.fillCardIdUp = fillCardIdUp;
        }

        public void setFillCardStatusDown(String fillCardStatusDown) {
            this.fillCardStatusDown = fillCardStatusDown;
        }

        public void setFillCardStatusUp(String fillCardStatusUp) {
            this.fillCardStatusUp = fillCardStatusUp;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Setter names carry a single Is, as in setIsAnomalous, while the getter is isIsAnomalous;
         * both read and write the same public field.
         */
        public void setIsAnomalous(boolean isAnomalous) {
            this.isAnomalous = isAnomalous;
        }

        public void setIsFieldPunchDown(boolean isFieldPunchDown) {
            this.isFieldPunchDown = isFieldPunchDown;
        }

        public void setIsFieldPunchUp(boolean isFieldPunchUp) {
            this.isFieldPunchUp = isFieldPunchUp;
        }

        public void setManHour(float manHour) {
            this.manHour = manHour;
        }

        public void setPlaceIdDown(int placeIdDown) {
            this.placeIdDown = placeIdDown;
        }

        public void setPlaceIdUp(int placeIdUp) {
            this.placeIdUp = placeIdUp;
        }

        public void setPlaceNameDown(String placeNameDown) {
            this.placeNameDown = placeNameDown;
        }

        public void setPlaceNameUp(String placeNameUp) {
            this.placeNameUp = placeNameUp;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUpdateId(int updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
