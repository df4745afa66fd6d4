/*
 * Holds the household record sent when updating a household: personal, contact, address and
 * workplace strings, three boolean flags and a list of LabelsBean tags. The class and LabelsBean
 * both implement Serializable, so an instance can pass through Java serialization as a whole, as
 * long as the labels list is itself a serializable list such as ArrayList. Fields are public and
 * unannotated, so a JSON mapper with default naming uses the field names as keys, and the getters
 * and setters only read and write those same fields.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a member changes it, and bytes serialized before the change then fail to
 * deserialize.
 */
public class UpdateHouseholdInfoReq implements Serializable {

    /**
     * areaId : 100
     * birthday : 2019-01-23
     * ethnicity :
     * houseAddress :
     * houseId : 469
     * houseName : 0-0-0-0
     * hukou :
     * id : 2183
     * idcard :
     * identity :
     * ischild : true
     * islivein : true
     * labels : [{"color":"#70B603","groupId":1,"icon":"","id":1,"name":"租客"}]
     * name :
     * nation :
     * phone :
     * politicalstatus :
     * qq :
     * sex : 0
     * spareHouseAddress :
     * sparePhone :
     * wechat :
     * workplace :
     * workplaceAddress :
     * workplaceTel :
     * eMail :
     */

    public String areaId;
    public String birthday;
    public String ethnicity;
    public String houseAddress;
    /**
     * houseId and id are Strings here, while the response DataBean holds houseId and id as ints,
     * so values copied between the two need converting.
     */
    public String houseId;
    public String houseName;
    public String hukou;
    public String id;
    public String idcard;
    public String identity;
    /**
     * Primitive flags start false, so a request built without calling their setters still has a
     * false value for a serializer to write, rather than a null.
     */
    public boolean ischild;
    public boolean islivein;
    /**
     * isold is not in the sample above but, being primitive, still holds a value: false unless
     * setIsold is called.
     */
    public boolean isold;
    public String name;
    public String nation;
    public String phone;
    public String politicalstatus;
    public String qq;
    /**
     * Sent as a string, as in the sample "0", not as a number.
     */
    public String sex;
    public String spareHouseAddress;
    public String sparePhone;
    public String wechat;
    public String workplace;
    public String workplaceAddress;
    public String workplaceTel;
    /**
     * Two accessor pairs, getEMail/setEMail and geteMail/seteMail, reach this one field. Under
     * JavaBeans naming the first pair describes a property called EMail and the second one called
     * eMail, so tools that go by accessors may see two properties backed by the same value.
     */
    public String eMail;
    public List<LabelsBean> labels;

    public String getAreaId() {
        return areaId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEMail() {
        return eMail;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHukou() {
        return hukou;
    }

    public String getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * The is-prefix plus the capitalized field gives the doubled name; JavaBeans introspection
     * still reports the property as ischild.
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

    public List<LabelsBean> getLabels() {
        return labels;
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

    public String getSpareHouseAddress() {
        return spareHouseAddress;
    }

    public String getSparePhone() {
        return sparePhone;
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
     * Same field as getEMail; a rename of eMail has to update both accessor pairs.
     */
    public String geteMail() {
        return eMail;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHukou(String hukou) {
        this.hukou = hukou;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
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

    public void setSpareHouseAddress(String spareHouseAddress) {
        this.spareHouseAddress = spareHouseAddress;
    }

    public void setSparePhone(String sparePhone) {
        this.sparePhone = sparePhone;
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

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    /**
     * Tag attached to the household. It is Serializable so the labels list can be serialized along
     * with the outer request. id and groupId are primitive ints, so an unset value is 0 rather
     * than null.
     */
    public static class LabelsBean implements Serializable {
        /**
         * color : #70B603
         * groupId : 1
         * icon :
         * id : 1
         * name : 租客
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
