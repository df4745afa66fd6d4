/*
 * Wraps a list of resident records, each an OwerBean, in one Serializable object. The outer class
 * holds only that list, which is null until set and is stored by reference through
 * setResidentDetails. OwerBean is a static nested class, so instances exist without an outer
 * object. It carries each person's contact, identity, work and household strings together with a
 * house id, an id and several boolean flags. Every field in both classes is public and has a
 * getter and setter that pass the value through unchanged.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.List;

public class NewOwerBean implements Serializable {
    /**
     * residentDetails is typed as List, not ArrayList, so a caller may supply any List
     * implementation; it stays null until assigned.
     */
    public List<OwerBean> residentDetails;

    public List<OwerBean> getResidentDetails() {
        return residentDetails;
    }

    public void setResidentDetails(List<OwerBean> residentDetails) {
        this.residentDetails = residentDetails;
    }
    /**
     * Because OwerBean is static and Serializable, it can be created, stored and serialized on its
     * own without a NewOwerBean around it.
     */
    public static class OwerBean implements Serializable {
        public String applyChannel;
        /**
         * birthday is held as a String, so any date handling needs the caller to parse it first.
         */
        public String birthday;
        public String email;
        public String ethnicity;
        /**
         * houseId and id are int and default to 0 when never set, so a record left at 0 cannot be
         * told apart from one that was given 0.
         */
        public int houseId;
        public String hukou;
        public int id;
        public String idcard;
        public String identity;
        /**
         * isActivated is a String, not a boolean, and its getter is getIsActivated; callers
         * compare its text instead of testing it as a flag.
         */
        public String isActivated;
        /**
         * ischild, islivein and isold are booleans that default to false; their getters are
         * isIschild, isIslivein and isIsold, each formed by putting is in front of the field name.
         */
        public boolean ischild;
        public boolean islivein;
        public boolean isold;
        public String name;
        public String nation;
        public String phone;
        public String politicalstatus;
        public String qq;
        public String sex;
        public String wechat;
        public String withdrawChannel;
        public String workplace;
        public String workplaceAddress;
        public String workplaceTel;
        /**
         * checkedHouse starts false and changes only through setCheckedHouse or a direct write; it
         * is read through isCheckedHouse.
         */
        public boolean checkedHouse;

        public String getApplyChannel() {
            return applyChannel;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getEthnicity() {
            return ethnicity;
        }

        public int getHouseId() {
            return houseId;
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

        public String getIsActivated() {
            return isActivated;
        }

        public String getName() {
            return name;
        }

        public String getNation() {
            return nation;
        }

        public String getPhone() {
            return phone;
        }

        public String getPoliticalstatus() {
            return politicalstatus;
        }

        public String getQq() {
            return qq;
        }

        public String getSex() {
            return sex;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWithdrawChannel() {
            return withdrawChannel;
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

        public boolean isCheckedHouse() {
            return checkedHouse;
        }
        public boolean isIschild() {
            return ischild;
        }

        public boolean isIslivein() {
            return islivein;
        }

        public boolean isIsold() {
            return isold;
        }

        public void setApplyChannel(String applyChannel) {
            this.applyChannel = applyChannel;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
        public void setCheckedHouse(boolean checkedHouse) {
            this.checkedHouse = checkedHouse;
        }
        public void setEmail(String email) {
            this.email = email;
        }

        public void setEthnicity(String ethnicity) {
            this.ethnicity = ethnicity;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoliticalstatus(String politicalstatus) {
            this.politicalstatus = politicalstatus;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWithdrawChannel(String withdrawChannel) {
            this.withdrawChannel = withdrawChannel;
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
    }
}
