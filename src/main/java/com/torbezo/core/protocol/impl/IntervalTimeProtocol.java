/*
 * Builds a single command that sets a beacon's broadcast interval for a given device code.
 * Notifications produce no follow-up, and the exchange ends when the beacon replies exactly FF 00.
 */
package com.torbezo.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.core.protocol.BeaconProtocolAdapter;
import com.torbezo.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

/**
 * 此类用于设置信标广播的频率
 */

public class IntervalTimeProtocol extends BeaconProtocolAdapter<Void> {
    public static final String TAG = "IntervalTimeProtocol";
    /**
     * 要设置的设备代码
     */
    public final String deviceCode;
    /**
     * 要设置的广播时长
     */
    public final int intervalTime;

    /**
     * 设置扫描间隔的协议
     *
     * @param deviceCode    要设置的设备代码
     * @param intervalTime  设置广播时长
     * @param beaconAddress beacon的MAC地址
     */
    public IntervalTimeProtocol(String deviceCode, int intervalTime, String beaconAddress) {
        super(beaconAddress);
        this.deviceCode = deviceCode;
        this.intervalTime = intervalTime;
    }


    @Override
    public boolean checkIsDone(byte[] originalBytes) {
        if (originalBytes.length != 2) {
            return false;
        }
        int cmdCode = originalBytes[0] & 0xFF;
        int resultCode = originalBytes[1] & 0xFF;
        return cmdCode == 0xFF && resultCode == 0;
    }

    @Override
    public byte[] discoverCmd() {
        // Layout: 0xFF, device code bytes, interval byte, checksum. With a code parsing to 01 02
        // and interval 10, the content is FF 01 02 0A, whose signed sum is -1+1+2+10 = 12, so the
        // command ends in 0x0C.
        byte[] deviceIdByteArrays = BeaconUtils.HexStringToByteArray(deviceCode);
        byte[] content = new byte[deviceIdByteArrays.length + 2];
        System.arraycopy(deviceIdByteArrays, 0, content, 1, deviceIdByteArrays.length);
        content[0] = (byte) 0xFF;
        content[content.length - 1] = (byte) intervalTime;
        byte[] cmd = new byte[content.length + 1];
        System.arraycopy(content, 0, cmd, 0, content.length);
        cmd[cmd.length - 1] = ProtocolUtil.caculateCheckSum(content);
        Log.i(TAG, "discoverCmd:" + BeaconUtils.bytesToHexString(cmd));

        return cmd;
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
}
