/*
 * Builds a command of 0xDD, the device id bytes, caller-supplied time bytes and a checksum over
 * all bytes before it, so here the caller chooses the time encoding. The exchange ends when the
 * device answers exactly 0xDD 0x00.
 */
package com.jalletra.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.jalletra.core.protocol.BeaconProtocolAdapter;
import com.jalletra.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

/**
 * @Desc 更换时间
 */

public class SetTimeProtocol extends BeaconProtocolAdapter<Void> {

    public static final String TAG = "SetTimeProtocol";
    /**
     * Copied into the command as given, at any length; the array itself is held, so changes made
     * before discoverCmd appear in the command.
     */
    public final byte[] timeBytes ;
    public final String deviceId;

    public SetTimeProtocol(byte[] timeBytes,String deviceId,String deviceAddress) {
        super(deviceAddress);
       this.timeBytes = timeBytes;
       this.deviceId = deviceId;
    }

    @Override
    public byte[] discoverCmd() {
        //协议说明：
        //  //0xDD + 设备ID + date时间戳 + 校验和
        byte[] deviceIdBytes = BeaconUtils.HexStringToByteArray(deviceId);

        // For example, a 4-byte id and 3 time bytes give 8 bytes, or 9 with the checksum.
        byte[] bytes = new byte[timeBytes.length + deviceIdBytes.length + 1];

        //设备id拷贝到第一位
        System.arraycopy(deviceIdBytes,0,bytes,1,deviceIdBytes.length);
        //拷贝时间戳
        System.arraycopy(timeBytes,0,bytes,deviceIdBytes.length + 1,timeBytes.length);

        bytes[0] = (byte)0xDD;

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
        // Returns a zero-length array rather than null for every notification.
        return new byte[0];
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
        return first == 0xDD && second == 0x00;
    }

}
