/*
 * Builds a single command that sets a beacon's time for a device id, using time bytes supplied by
 * the caller. The exchange ends when the beacon replies exactly DD 00.
 */
package com.torbezo.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.core.protocol.BeaconProtocolAdapter;
import com.torbezo.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

/**
 * 此类用于设置信标时间的协议。
 */
public class SetTimeProtocol extends BeaconProtocolAdapter<Void> {
    public static final String TAG = "SetTimeProtocol";
    /**
     * 所属设备号
     */
    public final String deviceId;
    /**
     * 要设置的时间
     */
    public final byte[] timeBytes;

    /**
     * 设置时间的协议
     *
     * @param timeBytes 需要设置设备的时间，参考格式hhmmss
     * @param deviceId      需要更新所属设备号
     * @param beaconAddress beacon的MAC地址
     */
    public SetTimeProtocol(byte[] timeBytes, String deviceId, String beaconAddress) {
        super(beaconAddress);
        this.timeBytes = timeBytes;
        this.deviceId = deviceId;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] originalBytes) {
        // Unlike the other protocols here, this returns a new zero-length array for every
        // notification rather than null.
        return new byte[0];
    }

    @Override
    public Void getData() {
        return null;
    }

    @Override
    public boolean checkIsDone(byte[] originalBytes) {
        if (originalBytes.length != 2) {
            return false;
        }
        int cc = originalBytes[0] & 0xFF;
        int subCode = originalBytes[1] & 0xFF;
        return cc == 0xDD && subCode == 0x00;
    }

    @Override
    public byte[] discoverCmd() {
        byte[] deviceIdByteArrays = BeaconUtils.HexStringToByteArray(deviceId);
        // Layout: 0xDD, device id bytes, time bytes, checksum. For example, a 4-byte id and 3 time
        // bytes give 8 content bytes plus one checksum byte.
        byte[] contentWithoutCode = new byte[deviceIdByteArrays.length + timeBytes.length + 1];
        System.arraycopy(deviceIdByteArrays, 0, contentWithoutCode, 1, deviceIdByteArrays.length);
        System.arraycopy(timeBytes, 0, contentWithoutCode, 1 + deviceIdByteArrays.length, timeBytes.length);
        contentWithoutCode[0] = (byte) 0xDD;
        byte[] cmd = new byte[contentWithoutCode.length + 1];
        System.arraycopy(contentWithoutCode, 0, cmd, 0, contentWithoutCode.length);
        cmd[cmd.length - 1] = ProtocolUtil.caculateCheckSum(contentWithoutCode);
        Log.i(TAG, "discoverCmd:" + BeaconUtils.bytesToHexString(cmd));

        return cmd;
    }
}
