/*
 * Builds a single command that assigns a device id to a beacon, stamped with the time of day at
 * each discoverCmd call. Notifications produce no follow-up, and the exchange ends when the beacon
 * replies exactly CC 11.
 */
package com.torbezo.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.core.protocol.BeaconProtocolAdapter;
import com.torbezo.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 此类用于设置信标设备编号的协议。
 */
public class SetDeviceIdProtocol extends BeaconProtocolAdapter<Void> {
    public static final String TAG = "SetDeviceIdProtocol";
    /**
     * 要设置的设备代码
     */
    public final String deviceId;

    /**
     * 设置设备号的协议
     *
     * @param deviceId      需要设置的设备号
     * @param beaconAddress beacon的MAC地址
     */
    public SetDeviceIdProtocol(String deviceId, String beaconAddress) {
        super(beaconAddress);
        this.deviceId = deviceId;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] originalBytes) {
        return null;
    }

    @Override
    public Void getData() {
        return null;
    }

    /**
     * 获取一天后此刻的时间
     *
     * @return 时间的字节串信息，按照hhmmss
     */
    public final byte[] getTimeBytes() {
        // Only hour, minute and second are formatted, with hh as the 12-hour field (01–12), so
        // 21:05:09 yields "090509". The decimal digits are then handed to the hex parser.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("hhmmss", Locale.CHINA);
        String dateStr = sdf.format(calendar.getTime());
        Log.i(TAG, "dateStr:" + dateStr);
        return BeaconUtils.HexStringToByteArray(dateStr);
    }

    @Override
    public boolean checkIsDone(byte[] originalBytes) {
        if (originalBytes.length != 2) {
            return false;
        }
        int cc = originalBytes[0] & 0xFF;
        int subCode = originalBytes[1] & 0xFF;
        return cc == 0xCC && subCode == 0x11;
    }

    @Override
    public byte[] discoverCmd() {
        // Nothing is cached, unlike BeaconProtocol_171, so each call reads the clock again.
        // Layout: 0x42, device id bytes, time bytes, then a checksum over everything before it.
        // For example, a 4-byte id and 3 time bytes give 8 content bytes and a 9-byte command.
        byte[] deviceIdByteArrays = BeaconUtils.HexStringToByteArray(deviceId);
        byte[] timeBytes = getTimeBytes();
        byte[] contentWithoutCode = new byte[deviceIdByteArrays.length + timeBytes.length + 1];
        System.arraycopy(deviceIdByteArrays, 0, contentWithoutCode, 1, deviceIdByteArrays.length);
        System.arraycopy(timeBytes, 0, contentWithoutCode, 1 + deviceIdByteArrays.length, timeBytes.length);
        contentWithoutCode[0] = 0x42;
        byte[] cmd = new byte[contentWithoutCode.length + 1];
        System.arraycopy(contentWithoutCode, 0, cmd, 0, contentWithoutCode.length);
        cmd[cmd.length - 1] = ProtocolUtil.caculateCheckSum(contentWithoutCode);
        Log.i(TAG, "discoverCmd:" + BeaconUtils.bytesToHexString(cmd));

        return cmd;
    }
}
