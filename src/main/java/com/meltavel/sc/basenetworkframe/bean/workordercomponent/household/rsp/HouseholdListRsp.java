/*
 * Holds one page of a household listing: paging figures, md5 and scope strings, and listData,
 * whose ListDataBean entries each carry one record's address ids, contact, identity and workplace
 * fields plus a list of LabelsBean tags. Every field is public and each getter or setter reads or
 * writes only that same field, so both routes reach the same state and no call order is needed.
 * Nothing is checked or derived. For example, with 25 entries at pageSize 10, totalPage reads 3
 * only if 3 was stored.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Extends BaseCommonBean, so an instance also carries whatever that type declares; the members
 * below add only the paging figures and the list.
 */
public class HouseholdListRsp extends BaseCommonBean {

    /**
     * Kept as an opaque string; no method here computes, compares or clears it.
     */
    public String md5;
    /**
     * An int field that was never set reads 0, so an unset page index, page size or count cannot
     * be told apart from a real zero.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    public int totalCount;
    public int totalPage;
    /**
     * Stays null until set, so callers must check for null before iterating; a null list and an
     * empty list are distinct states here.
     */
    public List<ListDataBean> listData;

    /**
     * Returns the stored list reference itself rather than a copy, so adding to or removing from
     * the returned list changes what later calls see.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getScope() {
        return scope;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Stores the caller's reference as given, so later changes the caller makes to that list show
     * through getListData.
     */
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested class, so entries can be built without an enclosing HouseholdListRsp; each
     * element of listData is one of these.
     */
    public static class ListDataBean {

        /**
         * The int ids here (addressId, buildingId, houseId, id, projectId, unitId) default to 0
         * when never set, and no setter rejects 0 or negative values.
         */
        public int addressId;
        /**
         * Declared as Object, so getApplyChannel returns it untyped and callers must check its
         * runtime type before casting.
         */
        public Object applyChannel;
        public String birthday;
        public int buildingId;
        /**
         * The field is eMail, but its accessors are getEMail and setEMail; code that looks members
         * up by name must use those exact spellings.
         */
        public String eMail;
        public String ethnicity;
        public String fullAddress;
        public String houseAddress;
        public int houseId;
        public String houseName;
        public String hukou;
        public int id;
        public String idcard;
        public String identity;
        /**
         * A String rather than a boolean, so callers compare its text instead of testing it as a
         * flag, and it may also be null.
         */
        public String isActivated;
        /**
         * ischild, islivein and isold are primitive booleans, so an unset flag reads false, and
         * their getters are named isIschild, isIslivein and isIsold.
         */
        public boolean ischild;
        public boolean islivein;
        public boolean isold;
        public String name;
        public String nation;
        public String openId;
        public String phone;
        public String politicalstatus;
        public int projectId;
        public String qq;
        public String sex;
        public String spareHouseAddress;
        public String sparePhone;
        public int unitId;
        public String wechat;
        public String workplace;
        public String workplaceAddress;
        public String workplaceTel;
        /**
         * Null until set, like listData; each element is a LabelsBean.
         */
        public List<LabelsBean> labels;

        public int getAddressId() {
            return addressId;
        }

        public Object getApplyChannel() {
            return applyChannel;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getBuildingId() {
            return buildingId;
        }

        /**
         * Returns eMail exactly as stored; no format check is made.
         */
        public String getEMail() {
            return eMail;
        }

        public String getEthnicity() {
            return ethnicity;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getHukou() {
            return hukou;
        }

        public int getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIdentity() {
            return identity;
        }

        /**
         * Returns the stored text, not a boolean, so a caller testing activation must compare
         * strings.
         */
        public String getIsActivated() {
            return isActivated;
        }

        /**
         * Reads the ischild field; the doubled "is" follows from the field name.
         */
        public boolean isIschild() {
            return ischild;
        }

        public boolean isIslivein() {
            return islivein;
        }

        public boolean isIsold() {
            return isold;
        }

        public String getName() {
            return name;
        }

        public String getNation() {
            return nation;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPoliticalstatus() {
            return politicalstatus;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getQq() {
            return qq;
        }

        public String getSex() {
            return sex;
        }

        public String getSpareHouseAddress() {
            return spareHouseAddress;
        }

        public String getSparePhone() {
            return sparePhone;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWorkplace() {
            return workplace;
        }

        public String getWorkplaceAddress() {
            return workplaceAddress;
        }

        public String getWorkplaceTel() {
            return workplaceTel;
        }

        /**
         * Returns the stored label list reference, so changes through it are visible to later
         * callers.
         */
        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setApplyChannel(Object applyChannel) {
            this.applyChannel = applyChannel;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public void setEMail(String eMail) {
            this.eMail = eMail;
        }

        public void setEthnicity(String ethnicity) {
            this.ethnicity = ethnicity;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setHukou(String hukou) {
            this.hukou = hukou;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIsActivated(String isActivated) {
            this.isActivated = isActivated;
        }

        public void setIschild(boolean ischild) {
            this.ischild = ischild;
        }

        public void setIslivein(boolean islivein) {
            this.islivein = islivein;
        }

        public void setIsold(boolean isold) {
            this.isold = isold;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoliticalstatus(String politicalstatus) {
            this.politicalstatus = politicalstatus;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSpareHouseAddress(String spareHouseAddress) {
            this.spareHouseAddress = spareHouseAddress;
        }

        public void setSparePhone(String sparePhone) {
            this.sparePhone = sparePhone;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public void setWorkplaceAddress(String workplaceAddress) {
            this.workplaceAddress = workplaceAddress;
        }

        public void setWorkplaceTel(String workplaceTel) {
            this.workplaceTel = workplaceTel;
        }

        /**
         * Keeps the caller's list reference without copying or null-checking it.
         */
        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        /**
         * Static nested class, so a label can be created on its own; ints default to 0 and strings
         * to null when unset.
         */
        public static class LabelsBean {

            /**
             * Held as unparsed text; nothing here converts it to a colour value.
             */
            public String color;
            public int groupId;
            public String icon;
            public int id;
            public String name;

            public String getColor() {
                return color;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
