/*
 * Builds the command that sets a device's work interval: 0xFF, the bytes of hexValue, one interval
 * byte, then a checksum over those bytes. No reply is sent to notifications, getData has nothing
 * to return, and the exchange ends when the device answers exactly 0xFF 0x00.
 */
package com.jalletra.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.jalletra.core.protocol.BeaconProtocolAdapter;
import com.jalletra.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

/**
 * @Desc 设置工作间歇时间
 */
public class IntervalTimeProtocol extends BeaconProtocolAdapter<Void> {

    public static final String TAG = "IntervalTimeProtocol";

    public final String hexValue;
    /**
     * Only the low 8 bits reach the command, so 300 is sent as 0x2C.
     */
    public final int interval;

    /**
     * @param interval 间歇时间
     */
    public IntervalTimeProtocol(String hexValue, int interval, String deviceAddress) {
        super(deviceAddress);
        this.hexValue = hexValue;
        this.interval = interval;
    }

    @Override
    public byte[] discoverCmd() {

        /*  //协议说明：
            FF + 设备ID + 工作间歇时间 + 校验和
        */
        byte[] hex = BeaconUtils.HexStringToByteArray(hexValue);

        // The two extra slots hold 0xFF at index 0 and the interval at the end. For example,
        // hexValue "0102" gives FF 01 02 and the interval byte, and the checksum makes 5 bytes.
        byte[] bytes = new byte[hex.length + 2];
        System.arraycopy(hex, 0, bytes, 1, hex.length);
        bytes[0] = (byte) 0xFF;
        bytes[bytes.length - 1] = (byte) interval;

        byte[] back = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, back, 0, bytes.length);

        byte checkSum = ProtocolUtil.caculateCheckSum(bytes);

        back[back.length - 1] = checkSum;
        Log.i(TAG, "discoverCmd:" + BeaconUtils.bytesToHexString(back));
        return back;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] cmdData) {

        return null;
    }

    @Override
    public Void getData() {
        return null;
    }

    @Override
    public boolean checkIsDone(byte[] cmd) {
        if (cmd.length != 2) {
            return false;
        }
        int first = cmd[0] & 0xFF;
        int second = cmd[1] & 0xFF;
        return first == 0xFF && second == 0x00;
    }

}
