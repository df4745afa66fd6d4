/*
 * Builds a one-shot command from the BeaconKey's device UID and a time-of-day stamp, and caches it
 * after the first build. Notifications never trigger a follow-up, because characteristicChangedCmd
 * always returns null. The exchange ends when the reply is exactly CC 00.
 */
package com.torbezo.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.bean.BeaconKey;
import com.torbezo.core.protocol.BeaconProtocolAdapter;
import com.torbezo.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 此协议是对应beaconKey的协议
 */

public class BeaconProtocol_171 extends BeaconProtocolAdapter<BeaconKey> {

    public static final String TAG = "BeaconProtocol_171";
    public final BeaconKey beaconKey;
    /**
     * Null until the first discoverCmd. Afterwards every call returns this same array object, so
     * the time stamp stays the one from the first call, and changes a caller makes to the returned
     * array show up later.
     */
    public byte[] cachedCmd;

    /**
     * 根据beaconKey中的设备号生成命令的协议
     *
     * @param beaconKey     beaconKey数据，用于里面设置蓝牙加密密钥之类的信息
     * @param beaconAddress beacon的MAC地址
     */
    public BeaconProtocol_171(BeaconKey beaconKey, String beaconAddress) {
        super(beaconAddress);
        this.beaconKey = beaconKey;
    }

    @Override
    public boolean checkIsDone(byte[] originalBytes) {
        if (originalBytes.length != 2) {
            return false;
        }
        return (originalBytes[0] & 0xFF) == 0xCC && (originalBytes[1] & 0xFF) == 0;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] originalBytes) {
        return null;
    }

    @Override
    public BeaconKey getData() {
        return beaconKey;
    }

    @Override
    public byte[] discoverCmd() {
        if (cachedCmd != null) {
            return cachedCmd;
        }

        byte[] deviceUidBytes = BeaconUtils.HexStringToByteArray(beaconKey.getDeviceUid());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        // hh is SimpleDateFormat's 12-hour field (01–12), and only hour, minute and second are
        // formatted, so 9:30:15 gives "093015"; these decimal digits are then parsed as hex text.
        SimpleDateFormat sdf = new SimpleDateFormat("hhmmss", Locale.CHINA);
        String dateStr = sdf.format(calendar.getTime());
        Log.i(TAG, "dateStr:" + dateStr);
        byte[] dateStrArray = BeaconUtils.HexStringToByteArray(dateStr);
        // Layout: 0xCC, UID bytes, time bytes, then one checksum byte over all of them. For
        // example, a 4-byte UID and 3 time bytes give 8 bytes plus the checksum, 9 in total.
        byte[] middle = new byte[deviceUidBytes.length + dateStrArray.length + 1];
        middle[0] = (byte) 0xCC;
        System.arraycopy(deviceUidBytes, 0, middle, 1, deviceUidBytes.length);
        System.arraycopy(dateStrArray, 0, middle, 1 + deviceUidBytes.length, dateStrArray.length);
        byte[] cmd = new byte[middle.length + 1];
        System.arraycopy(middle, 0, cmd, 0, middle.length);
        cmd[cmd.length - 1] = ProtocolUtil.caculateCheckSum(middle);
        Log.i(TAG, "cmd:" + BeaconUtils.bytesToHexString(cmd));
        cachedCmd = cmd;
        return cachedCmd;
    }

}
