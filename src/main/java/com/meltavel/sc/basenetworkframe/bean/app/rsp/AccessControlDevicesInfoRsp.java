/*
 * Wraps one device record and a companion md5 string in a response object that extends
 * BaseCommonBean, and lets that record travel through Android Parcels. DataBean's Parcel
 * constructor and writeToParcel mirror each other: writeToParcel emits eighteen values in a fixed
 * order, with the two booleans as single bytes, and the constructor reads them back in that same
 * order. CREATOR is the entry point Android uses to rebuild DataBean instances and arrays from a
 * Parcel. The getters and setters are plain field access with no checks.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class AccessControlDevicesInfoRsp extends BaseCommonBean {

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

    /**
     * Field order is the whole contract here: any field added, removed or moved must change at the
     * same position in both writeToParcel and the Parcel constructor, or every later value shifts
     * into the wrong field.
     */
    public static class DataBean implements Parcelable {

        public String areaId;
        public String areaName;
        /**
         * bind and activation are the only non-string fields; they are packed as one byte each, 1
         * for true and 0 for false.
         */
        public boolean bind;
        public boolean activation;
        public String controlRegionId;
        public String createdTime;
        public String deviceIp;
        public String deviceName;
        public String deviceType;
        public String deviceUuid; // 设备id;
        public String id;
        public String joinIp;
        public String lastOnlineTime;
        public String onlineStatus;
        public String regionId;
        public String regionName;
        public String updatedTime;
        public String version;


        /**
         * Rebuilds a record by reading the Parcel in exactly the sequence writeToParcel wrote it.
         * Because a constructor is declared, the class has no no-argument constructor.
         */
        public DataBean(Parcel in) {
            areaId = in.readString();
            areaName = in.readString();
            // Any non-zero byte reads as true, so the 1 written for true comes back as true and
            // the 0 for false comes back as false.
            bind = in.readByte() != 0;
            activation = in.readByte() != 0;
            controlRegionId = in.readString();
            createdTime = in.readString();
            deviceIp = in.readString();
            deviceName = in.readString();
            deviceType = in.readString();
            deviceUuid = in.readString();
            id = in.readString();
            joinIp = in.readString();
            lastOnlineTime = in.readString();
            onlineStatus = in.readString();
            regionId = in.readString();
            regionName = in.readString();
            updatedTime = in.readString();
            version = in.readString();
        }


        /**
         * Android calls createFromParcel to turn a Parcel back into a DataBean, and newArray to
         * allocate a typed array; newArray returns an array of the requested size filled with
         * nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor or other special object that would
         * need flagging.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaId);
            dest.writeString(areaName);
            // Booleans go out as one byte each because the constructor reads them back with
            // readByte; writing them any other way would misalign every later read.
            dest.writeByte((byte) (bind ? 1 : 0));
            dest.writeByte((byte) (activation ? 1 : 0));
            dest.writeString(controlRegionId);
            dest.writeString(createdTime);
            dest.writeString(deviceIp);
            dest.writeString(deviceName);
            dest.writeString(deviceType);
            dest.writeString(deviceUuid);
            dest.writeString(id);
            dest.writeString(joinIp);
            dest.writeString(lastOnlineTime);
            dest.writeString(onlineStatus);
            dest.writeString(regionId);
            dest.writeString(regionName);
            dest.writeString(updatedTime);
            dest.writeString(version);
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public boolean isBind() {
            return bind;
        }

        public boolean isActivation() {
            return activation;
        }

        public String getControlRegionId() {
            return controlRegionId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDeviceIp() {
            return deviceIp;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public String getId() {
            return id;
        }

        public String getJoinIp() {
            return joinIp;
        }

        public String getLastOnlineTime() {
            return lastOnlineTime;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getVersion() {
            return version;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }

        public void setActivation(boolean activation) {
            this.activation = activation;
        }

        public void setControlRegionId(String controlRegionId) {
            this.controlRegionId = controlRegionId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDeviceIp(String deviceIp) {
            this.deviceIp = deviceIp;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJoinIp(String joinIp) {
            this.joinIp = joinIp;
        }

        public void setLastOnlineTime(String lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
