/*
 * Carries a beacon device's serial number, model, online status and user id, and is Parcelable so
 * it can pass between Android components. The serial number lives in the field sn but is exposed
 * as getSerialNumber and setSerialNumber. Fields are parcelled in the order sn, deviceModel,
 * onlineStatus, userId, and the Parcel constructor must read them back in that order.
 */
package com.torbezo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b>蓝牙Beacon设备基础信息类</b>
 *
 */
public class DeviceInfoEntity implements Parcelable {

    public String sn;
    public String deviceModel;
    /***当前设备在线状态**/
    public String onlineStatus;
    /**
     * Stays 0 when the no-argument constructor is used, while the string fields stay null.
     */
    public int userId = 0;



    public DeviceInfoEntity(){
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getSerialNumber() {
        return sn;
    }

    public int getUserId() {
        return userId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setSerialNumber(String serialNumber) {
        this.sn = serialNumber;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * userId is left out here, so two entities that differ only by user print the same text.
     */
    @Override
    public String toString() {
        return "DeviceInfoEntity{" +
                "serialNumber='" + sn + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(deviceModel);
        dest.writeString(onlineStatus);
        dest.writeInt(userId);
    }

    /**
     * The order must match writeToParcel: three strings, then the int.
     */
    public DeviceInfoEntity(Parcel in) {
        sn = in.readString();
        deviceModel = in.readString();
        onlineStatus = in.readString();
        userId = in.readInt();
    }

    public static final Creator<DeviceInfoEntity> CREATOR = new Creator<DeviceInfoEntity>() {
        @Override
        public DeviceInfoEntity createFromParcel(Parcel source) {
            return new DeviceInfoEntity(source);
        }

        @Override
        public DeviceInfoEntity[] newArray(int size) {
            return new DeviceInfoEntity[size];
        }
    };
}
