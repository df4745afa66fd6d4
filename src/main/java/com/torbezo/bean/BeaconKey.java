/*
 * Holds the credentials for one Bluetooth beacon and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order: type, deviceId, deviceUid, bluetoothKey, userId. If one side changes without the other,
 * every field after the mismatch is read wrongly. BeaconType lists the type strings that
 * AccessControlTask checks.
 */
package com.torbezo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙Beacon设备密钥类
 */
public class BeaconKey implements Parcelable {
    public String type;
    public String deviceId;
    public String deviceUid;
    public String bluetoothKey;

    public int userId;

    /**
     * The parameter order differs from the parcel order, and callers pass type last.
     */
    public BeaconKey(String deviceId,
                     String deviceUid,
                     String bluetoothKey,
                     int userId,
                     String type) {
        this.bluetoothKey = bluetoothKey;
        this.deviceUid = deviceUid;
        this.deviceId = deviceId;
        this.userId = userId;
        this.type = type;
    }

    /**
     * @return 返回蓝牙秘钥
     */
    public String getBluetoothKey() {
        return bluetoothKey;
    }

    /**
     * @return 返回设备 Id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return 设备蓝牙名称
     */
    public String getDeviceUid() {
        // A null uid is returned as an empty string, so findKeyByUid can call equals on the result
        // without a null check.
        return null == deviceUid ? "" : deviceUid;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setBluetoothKey(String bluetoothKey) {
        this.bluetoothKey = bluetoothKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(deviceId);
        dest.writeString(deviceUid);
        dest.writeString(bluetoothKey);
        dest.writeInt(userId);
    }

    /**
     * Must read the fields back in exactly the order writeToParcel wrote them.
     */
    public BeaconKey(Parcel in) {
        type = in.readString();
        deviceId = in.readString();
        deviceUid = in.readString();
        bluetoothKey = in.readString();
        userId = in.readInt();
    }

    public static final Creator<BeaconKey> CREATOR = new Creator<BeaconKey>() {
        @Override
        public BeaconKey createFromParcel(Parcel source) {
            return new BeaconKey(source);
        }

        @Override
        public BeaconKey[] newArray(int size) {
            return new BeaconKey[size];
        }
    };

    /**
     * AccessControlTask uses the 171 protocol only for BEACON. COMMON, OLD_BEACON, null and any
     * other value fall back to the 161 protocol.
     */
    public static class BeaconType {
        public static final String COMMON = "COMMON"; //普通Beacon 161协议
        public static final String BEACON = "BEACON"; //普通Beacon 171协议
        public static final String OLD_BEACON = "OLD_BEACON";//兼容老版本的 161协议
    }
}
