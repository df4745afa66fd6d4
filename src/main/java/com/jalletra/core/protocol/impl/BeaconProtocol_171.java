/*
 * Builds and caches the start command for this device: 0xCC, the device uid bytes from BeaconKey,
 * three time bytes, then a checksum over all bytes before it. It sends nothing in reply to
 * notifications and is done when the device answers exactly 0xCC 0x00.
 */
package com.jalletra.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.bean.BeaconKey;
import com.jalletra.core.protocol.BeaconProtocolAdapter;
import com.jalletra.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @Desc 签到设备
 */

public class BeaconProtocol_171 extends BeaconProtocolAdapter<BeaconKey> {

    public static final String TAG = "BeaconProtocol_171";

    public final BeaconKey key;

    /**
     * Set by the first discoverCmd call; later calls return this same array, so the time inside
     * stays the one read on the first call.
     */
    public byte[] cachedCmd;

    public BeaconProtocol_171(BeaconKey key,String address) {
       super(address);
       this.key = key;
    }

    @Override
    public byte[] discoverCmd() {
        if (cachedCmd != null) {
            return cachedCmd;
        }
        //设备id
        byte[] macBytes = BeaconUtils.HexStringToByteArray(key.getDeviceUid());
        // The time uses the hhmmss pattern, which has a 12-hour clock with hours from 01 to 12.
        // Its six digits are parsed as hex text, so 09:30:15 gives "093015".
        Calendar instance = Calendar.getInstance();
        //增加一天
        instance.add(Calendar.DATE,1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hhmmss", Locale.CHINA);
        String format = simpleDateFormat.format(instance.getTime());
        Log.i(TAG,"dateStr:" + format);
        byte[] timeBytes = BeaconUtils.HexStringToByteArray(format);
        //设备属性：设备id、时间
        byte[] attributeByte = new byte[macBytes.length + timeBytes.length + 1];
        attributeByte[0] = (byte)0xCC;
        System.arraycopy(macBytes,0,attributeByte,1,macBytes.length);
        System.arraycopy(timeBytes,0,attributeByte,macBytes.length + 1,timeBytes.length);

        //指令数据：设备属性 + 校验和
        byte[] cmdBytes = new byte[attributeByte.length + 1];
        System.arraycopy(attributeByte,0,cmdBytes,0,attributeByte.length);
        //计算出来的是byte
        byte checkSum = ProtocolUtil.caculateCheckSum(attributeByte);
        cmdBytes[cmdBytes.length - 1] = checkSum;
        Log.i(TAG,"cmd:" + BeaconUtils.bytesToHexString(cmdBytes));
        cachedCmd = cmdBytes;
        return cachedCmd;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] cmdData) {
        return null;
    }

    @Override
    public BeaconKey getData() {
        return key;
    }

    @Override
    public boolean checkIsDone(byte[] cmd) {
        if (cmd.length != 2) {return false;}
        int first = cmd[0] & 0xFF;
        int second = cmd[1] & 0xFF;
        return first == 0xCC && second == 0x00;
    }



}
