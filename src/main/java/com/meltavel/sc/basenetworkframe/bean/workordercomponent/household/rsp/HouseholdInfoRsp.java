/*
 * Models the household-info response: whatever BaseCommonBean carries, plus a DataBean payload and
 * an md5 string. DataBean and its nested LabelsBean implement Android Parcelable, so a parsed
 * record can be flattened into a Parcel and rebuilt from it. writeToParcel writes the fields in
 * one fixed order, and the Parcel constructor reads them back in that same order. A Parcel stores
 * no field names, so if the two lists drift apart, every later value lands in the wrong field or
 * the read fails. Booleans travel as single bytes, and the labels list as a typed list rebuilt
 * element by element through LabelsBean.CREATOR.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class HouseholdInfoRsp extends BaseCommonBean {


    /**
     * data : {"addressId":185,"applyChannel":"3","birthday":"1988-04-01","buildingId":5132,"eMail":"","ethnicity":"","fullAddress":"","houseAddress":"","houseId":684,"houseName":"3-涓?-0-1-5","hukou":"","id":1344,"idcard":"","identity":"业主","isActivated":false,"ischild":true,"islivein":true,"isold":false,"labels":[{"color":"#0096FF","groupId":1,"icon":"ribao","id":34,"name":"群分3"}],"name":"","nation":"","openId":"","phone":"","politicalstatus":"","projectId":677,"qq":"","sex":"0","spareHouseAddress":"","sparePhone":"","unitId":453,"wechat":"","workplace":"","workplaceAddress":"","workplaceTel":"","areaId":"100"}
     * md5 :
     */

    public DataBean data;
    /**
     * Empty in the sample; this class neither computes nor checks it.
     */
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

    /**
     * The payload record. Its one declared constructor takes a Parcel, so Java code cannot write
     * new DataBean() with no arguments; instances come from that constructor, usually through
     * CREATOR.
     */
    public static class DataBean  implements Parcelable{
        /**
         * addressId : 185
         * applyChannel : 3
         * birthday : 1988-04-01
         * buildingId : 5132
         * eMail :
         * ethnicity :
         * fullAddress :
         * houseAddress :
         * houseId : 684
         * houseName : 3-涓?-0-1-5
         * hukou :
         * id : 1344
         * idcard :
         * identity : 业主
         * isActivated : false
         * ischild : true
         * islivein : true
         * isold : false
         * labels : [{"color":"#0096FF","groupId":1,"icon":"ribao","id":34,"name":"群分3"}]
         * name :
         * nation :
         * openId :
         * phone :
         * politicalstatus :
         * projectId : 677
         * qq :
         * sex : 0
         * spareHouseAddress :
         * sparePhone :
         * unitId : 453
         * wechat :
         * workplace :
         * workplaceAddress :
         * workplaceTel :
         * areaId : 100
         */

        public int addressId;
        public String applyChannel;
        public String birthday;
        public int buildingId;
        public String eMail;
        public String ethnicity;
        public String fullAddress;
        public String houseAddress;
        /**
         * houseId, id and the other numeric ids are primitive ints, so an unset one is 0 and is
         * parceled with writeInt.
         */
        public int houseId;
        public String houseName;
        public String hukou;
        public int id;
        public String idcard;
        public String identity;
        /**
         * A String, parceled with writeString and readString, unlike the three flags below, which
         * go as bytes.
         */
        public String isActivated;
        /**
         * Primitive flags default to false; each is written as one byte, 1 for true and 0 for
         * false.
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
         * areaId is a String, as the quoted "100" in the sample shows, while the other ids are
         * ints.
         */
        public String areaId;
        public List<LabelsBean> labels;

        /**
         * Rebuilds a record by reading 35 values in exactly the order writeToParcel wrote them:
         * readInt for each int id, readString for each string, one byte per flag, then the labels
         * list and lastly areaId. Reading a value of the wrong kind or out of place shifts every
         * read after it.
         */
        public DataBean(Parcel in) {
            addressId = in.readInt();
            applyChannel = in.readString();
            birthday = in.readString();
            buildingId = in.readInt();
            eMail = in.readString();
            ethnicity = in.readString();
            fullAddress = in.readString();
            houseAddress = in.readString();
            houseId = in.readInt();
            houseName = in.readString();
            hukou = in.readString();
            id = in.readInt();
            idcard = in.readString();
            identity = in.readString();
            isActivated = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0, so a true
            // flag round-trips as byte 1 and back to true.
            ischild = in.readByte() != 0;
            islivein = in.readByte() != 0;
            isold = in.readByte() != 0;
            name = in.readString();
            nation = in.readString();
            openId = in.readString();
            phone = in.readString();
            politicalstatus = in.readString();
            projectId = in.readInt();
            qq = in.readString();
            sex = in.readString();
            spareHouseAddress = in.readString();
            sparePhone = in.readString();
            unitId = in.readInt();
            wechat = in.readString();
            workplace = in.readString();
            workplaceAddress = in.readString();
            workplaceTel = in.readString();
            // labels is read before areaId, even though areaId is declared first, because that is
            // the order writeToParcel uses; swapping these two reads would misread both.
            labels = in.createTypedArrayList(LabelsBean.CREATOR);
            areaId = in.readString();
        }

        /**
         * Android finds this object by reflection under the name CREATOR when it unparcels a
         * DataBean, so it has to stay public, static and named exactly so.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            // Gives an array of the asked size filled with nulls, for Parcel code that reads
            // DataBean arrays.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getAddressId() {
            return addressId;
        }

        public String getApplyChannel() {
            return applyChannel;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getBuildingId() {
            return buildingId;
        }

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

        public String getIsActivated() {
            return isActivated;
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

        /**
         * Returns the stored list itself; after unparcelling, it is the ArrayList that
         * createTypedArrayList built, or null if null was written.
         */
        public List<LabelsBean> getLabels() {
            return labels;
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

        public String getAreaId() {
            return areaId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setApplyChannel(String applyChannel) {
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

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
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

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        /**
         * Tag record inside DataBean, parceled as color, groupId, icon, id, name, in the same
         * order in LabelsBean(Parcel) and writeToParcel. Unlike DataBean, it also declares a
         * no-arg constructor.
         */
        public static class LabelsBean implements Parcelable {
            /**
             * color : #0096FF
             * groupId : 1
             * icon : ribao
             * id : 34
             * name : 群分3
             */

            public String color;
            public int groupId;
            public String icon;
            public int id;
            public String name;

            /**
             * For code that builds a tag by hand and fills it with setters; strings start null and
             * ints 0.
             */
            public LabelsBean() {
            }

            /**
             * Reads the five fields in the order writeToParcel writes them; a readString for an
             * int slot or the reverse would corrupt every later field of this tag and of the list
             * that holds it.
             */
            public LabelsBean(Parcel in) {
                color = in.readString();
                groupId = in.readInt();
                icon = in.readString();
                id = in.readInt();
                name = in.readString();
            }

            /**
             * Passed to createTypedArrayList in DataBean(Parcel), which calls createFromParcel
             * once for each non-null element.
             */
            public static final Creator<LabelsBean> CREATOR = new Creator<LabelsBean>() {
                @Override
                public LabelsBean createFromParcel(Parcel in) {
                    return new LabelsBean(in);
                }

                @Override
                public LabelsBean[] newArray(int size) {
                    return new LabelsBean[size];
                }
            };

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

            /**
             * 0 declares that the tag holds no file descriptors; none of its fields are.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(color);
                dest.writeInt(groupId);
                dest.writeString(icon);
                dest.writeInt(id);
                dest.writeString(name);
            }
        }

        /**
         * As for LabelsBean, 0 means no file descriptors are in the content.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(addressId);
            parcel.writeString(applyChannel);
            parcel.writeString(birthday);
            parcel.writeInt(buildingId);
            parcel.writeString(eMail);
            parcel.writeString(ethnicity);
            parcel.writeString(fullAddress);
            parcel.writeString(houseAddress);
            parcel.writeInt(houseId);
            parcel.writeString(houseName);
            parcel.writeString(hukou);
            parcel.writeInt(id);
            parcel.writeString(idcard);
            parcel.writeString(identity);
            parcel.writeString(isActivated);
            // Booleans become a single byte through the ternary: true to 1, false to 0.
            parcel.writeByte((byte) (ischild?1:0));
            parcel.writeByte((byte) (islivein?1:0));
            parcel.writeByte((byte) (isold?1:0));
            parcel.writeString(name);
            parcel.writeString(nation);
            parcel.writeString(openId);
            parcel.writeString(phone);
            parcel.writeString(politicalstatus);
            parcel.writeInt(projectId);
            parcel.writeString(qq);
            parcel.writeString(sex);
            parcel.writeString(spareHouseAddress);
            parcel.writeString(sparePhone);
            parcel.writeInt(unitId);
            parcel.writeString(wechat);
            parcel.writeString(workplace);
            parcel.writeString(workplaceAddress);
            parcel.writeString(workplaceTel);
            // writeTypedList writes the element count and then each LabelsBean through its own
            // writeToParcel; a null labels list is written as a -1 count, which
            // createTypedArrayList turns back into null.
            parcel.writeTypedList(labels);
            parcel.writeString(areaId);
        }
    }
}
