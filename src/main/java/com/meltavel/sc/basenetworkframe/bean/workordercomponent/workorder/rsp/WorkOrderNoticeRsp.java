/*
 * Maps a notice response whose rows can also be passed between Android components as Parcelables.
 * DataBean holds a work order's notice fields plus location ids. Its Parcel constructor and
 * writeToParcel read and write the same 23 values in one fixed order, and that shared order is
 * what keeps a round trip intact. CREATOR is the entry point Android uses to rebuild a row from a
 * Parcel.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 功能：工单通知接口
 */

public class WorkOrderNoticeRsp extends BaseCommonBean {

    public String md5;
    /**
     * Rows in server order; null when the data key is absent.
     */
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable row. Its only constructor takes a Parcel, so Gson has no no-argument constructor
     * to call. Gson then allocates instances without running any constructor, and fields it does
     * not see stay at null or 0.
     */
    public static class DataBean implements Parcelable {

        public String acceptedUserName;
        public String acceptedUserPhone;
        public String address;
        public String createdTime;
        public String id;
        public String levelId;
        public String noticeStatus;
        public String noticeTimes;
        public String noticeType;
        public String orderId;
        public String orderNum;
        public String orderUseTime;
        public String secondTypeName;
        public String thirdTypeName;
        public String topTypeName;
        public String orderStatus;
        public String orderType;
        public String areaId;
        public String houseId;
        /**
         * unitId, floorId and manageAreaId are ints, so a missing value reads as 0 and cannot be
         * told apart from a real 0. areaId and houseId stay Strings.
         */
        public int unitId;
        public int floorId;
        public String isPublic;//1：公有 2：私有
        public int manageAreaId;//楼栋所属网格Id

        /**
         * Reads values back strictly in the order writeToParcel wrote them: 19 strings, then
         * unitId and floorId as ints, isPublic as a string, and manageAreaId as an int. A Parcel
         * carries no field names. Changing one side without the same change at the same position
         * on the other shifts every later read onto the wrong value.
         */
        public DataBean(Parcel in) {
            this.acceptedUserName = in.readString();
            this.acceptedUserPhone = in.readString();
            this.address = in.readString();
            this.createdTime = in.readString();
            this.id = in.readString();
            this.levelId = in.readString();
            this.noticeStatus = in.readString();
            this.noticeTimes = in.readString();
            this.noticeType = in.readString();
            this.orderId = in.readString();
            this.orderNum = in.readString();
            this.orderUseTime = in.readString();
            this.secondTypeName = in.readString();
            this.thirdTypeName = in.readString();
            this.topTypeName = in.readString();
            this.orderStatus = in.readString();
            this.orderType = in.readString();
            this.areaId = in.readString();
            this.houseId = in.readString();
            this.unitId = in.readInt();
            this.floorId = in.readInt();
            this.isPublic = in.readString();
            this.manageAreaId = in.readInt();
        }

        /**
         * Required by the Parcelable contract. Android looks up this static field by name to
         * rebuild rows, so it must stay public, static, final and named CREATOR.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size with every slot null; the Parcel fills it
                // when unmarshalling arrays of rows.
                return new DataBean[size];
            }
        };

        public String getAcceptedUserName() {
            return acceptedUserName;
        }

        public void setAcceptedUserName(String acceptedUserName) {
            this.acceptedUserName = acceptedUserName;
        }

        public String getAcceptedUserPhone() {
            return acceptedUserPhone;
        }

        public void setAcceptedUserPhone(String acceptedUserPhone) {
            this.acceptedUserPhone = acceptedUserPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getNoticeStatus() {
            return noticeStatus;
        }

        public void setNoticeStatus(String noticeStatus) {
            this.noticeStatus = noticeStatus;
        }

        public String getNoticeTimes() {
            return noticeTimes;
        }

        public void setNoticeTimes(String noticeTimes) {
            this.noticeTimes = noticeTimes;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderUseTime() {
            return orderUseTime;
        }

        public void setOrderUseTime(String orderUseTime) {
            this.orderUseTime = orderUseTime;
        }

        public String getSecondTypeName() {
            return secondTypeName;
        }

        public void setSecondTypeName(String secondTypeName) {
            this.secondTypeName = secondTypeName;
        }

        public String getThirdTypeName() {
            return thirdTypeName;
        }

        public void setThirdTypeName(String thirdTypeName) {
            this.thirdTypeName = thirdTypeName;
        }

        public String getTopTypeName() {
            return topTypeName;
        }

        public void setTopTypeName(String topTypeName) {
            this.topTypeName = topTypeName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public int getFloorId() {
            return floorId;
        }

        public void setFloorId(int floorId) {
            this.floorId = floorId;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public int getManageAreaId() {
            return manageAreaId;
        }

        public void setManageAreaId(int manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened row holds no file descriptors; only strings and ints are
            // written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the wire format and must mirror the Parcel constructor field for
            // field and type for type. writeString accepts null and readString gives null back, so
            // null strings survive a round trip, while each int always carries a value.
            dest.writeString(this.acceptedUserName);
            dest.writeString(this.acceptedUserPhone);
            dest.writeString(this.address);
            dest.writeString(this.createdTime);
            dest.writeString(this.id);
            dest.writeString(this.levelId);
            dest.writeString(this.noticeStatus);
            dest.writeString(this.noticeTimes);
            dest.writeString(this.noticeType);
            dest.writeString(this.orderId);
            dest.writeString(this.orderNum);
            dest.writeString(this.orderUseTime);
            dest.writeString(this.secondTypeName);
            dest.writeString(this.thirdTypeName);
            dest.writeString(this.topTypeName);
            dest.writeString(this.orderStatus);
            dest.writeString(this.orderType);
            // Written without this. but still the same field, holding its slot between orderType
            // and houseId.
            dest.writeString(areaId);
            dest.writeString(this.houseId);
            dest.writeInt(this.unitId);
            dest.writeInt(this.floorId);
            dest.writeString(this.isPublic);
            dest.writeInt(this.manageAreaId);
        }
    }
}
