/*
 * Builds the command that carries a new device id: 0x42, the id bytes, the current time as three
 * bytes, then a checksum over everything before it. The time is read anew on every discoverCmd
 * call. Nothing is sent in reply to notifications, and the exchange ends when the device answers
 * exactly 0xCC 0x11.
 */
package com.jalletra.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.jalletra.core.protocol.BeaconProtocolAdapter;
import com.jalletra.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @Desc 替换设备id
 */

public class SetDeviceIdProtocol extends BeaconProtocolAdapter<Void> {

    public static final String TAG = "SetDeviceIdProtocol";

    public final String deviceId;

    public SetDeviceIdProtocol(String deviceId,String deviceAddress) {
        super(deviceAddress);
        this.deviceId = deviceId;
    }

    /**
     * Formats the time with the 12-hour hhmmss pattern and parses the six digits as hex text, so
     * 02:05:09 becomes "020509".
     */
    public final byte[] buildTimeBytes() {
        Calendar instance = Calendar.getInstance();
        //增加一天
        instance.add(Calendar.DATE,1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hhmmss", Locale.CHINA);
        String format = simpleDateFormat.format(instance.getTime());
        Log.i(TAG,"dateStr:" + format);
        return BeaconUtils.HexStringToByteArray(format);
    }

    @Override
    public byte[] discoverCmd() {

        //协议说明：
        //  //0x42 + 设备id + date时间戳 + 校验和
        byte[] deviceIdBytes = BeaconUtils.HexStringToByteArray(deviceId);
        byte[] timeBytes = buildTimeBytes();

        // One slot is kept for the 0x42 lead byte, which is written after the copies because index
        // 0 is left free. For example, a 4-byte id gives 8 bytes and a 9-byte command.
        byte[] bytes = new byte[timeBytes.length + deviceIdBytes.length + 1];

        //设备id拷贝到第一位
        System.arraycopy(deviceIdBytes,0,bytes,1,deviceIdBytes.length);
        //拷贝时间戳
        System.arraycopy(timeBytes,0,bytes,deviceIdBytes.length + 1,timeBytes.length);

        bytes[0] = 0x42;

        //指令：cmd+checkSum
        byte[] cmdBytes = new byte[bytes.length + 1];
        System.arraycopy(bytes,0,cmdBytes,0,bytes.length);
        //计算出来的是byte
        byte checkSum = ProtocolUtil.caculateCheckSum(bytes);
        cmdBytes[cmdBytes.length - 1] = checkSum;

        Log.i(TAG,"discoverCmd:" + BeaconUtils.bytesToHexString(cmdBytes));
        return cmdBytes;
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
        if (cmd.length != 2) {return false;}
        int first = cmd[0] & 0xFF;
        int second = cmd[1] & 0xFF;
        return first == 0xCC && second == 0x11;
    }
}
