/*
 * Builds a single door-open command from a numeric card code and the current time of day. It holds
 * header bytes 06 02, the offset code digits, the time bytes, then a checksum. Notifications
 * produce no follow-up, and checkIsDone treats any reply as the end of the exchange.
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

public class ZYOpenDoorProtocol extends BeaconProtocolAdapter<Void> {
    public static final String TAG = "ZYOpenDoorProtocol";

    public final String code; //门卡的数字代码

    /**
     * 开门的协议
     *
     * @param code          门卡的数字代码
     * @param beaconAddress 门锁的地址
     */
    public ZYOpenDoorProtocol(String code, String beaconAddress) {
        super(beaconAddress);
        this.code = code;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] originalBytes) {
        return null;
    }

    @Override
    public byte[] discoverCmd() {
        // Long.valueOf throws NumberFormatException if code is not a decimal long; buildCode then
        // adds the fixed constant to it.
        byte[] codeBytes = buildCode(Long.valueOf(code),Long.valueOf("11131216"));  // 门卡的加密数据
        byte[] timeBytes = getTimeBytes();
        // Two extra slots hold the 06 02 header; code bytes start at index 2, and the time bytes
        // follow directly after them.
        byte[] content = new byte[codeBytes.length + timeBytes.length + 2];
        System.arraycopy(codeBytes, 0, content, 2, codeBytes.length);
        System.arraycopy(timeBytes,0,content,codeBytes.length + 2,timeBytes.length);
        content[0] = (byte) 0x06;
        content[1] = (byte) 0x02;
        byte[] cmd = new byte[content.length + 1];
        System.arraycopy(content, 0, cmd, 0, content.length);
        cmd[cmd.length - 1] = ProtocolUtil.caculateCheckSum(content);
        Log.i(TAG, "discoverCmd:" + BeaconUtils.bytesToHexString(cmd));
        return cmd;
    }

    public final byte[] buildCode(long doorCode,long key){

        // This is plain decimal addition; the digits are then prefixed with "00" and parsed as hex
        // text, so code "1" gives 11131217 and the string "0011131217".
        long code = doorCode + key;
        Log.i(TAG,new StringBuilder()
                .append("code")
                .append(":")
                .append("00")
                .append(String.valueOf(code)).toString());
        return BeaconUtils.HexStringToByteArray(new StringBuilder()
                .append("00")
                .append(String.valueOf(code)).toString());
    }

    /**
     * 获取一天后此刻的时间
     *
     * @return 时间的字节串信息，按照hhmmss
     */
    public final byte[] getTimeBytes() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        // hh is the 12-hour field (01–12), and only hour, minute and second are formatted, so
        // 14:07:30 gives "020730".
        SimpleDateFormat sdf = new SimpleDateFormat("hhmmss", Locale.CHINA);
        String dateStr = sdf.format(calendar.getTime());
        Log.i(TAG, "dateStr:" + dateStr);
        return BeaconUtils.HexStringToByteArray(dateStr);
    }

    @Override
    public boolean checkIsDone(byte[] originalBytes) {
        // Returns true for any input, including an empty array, so the first notification ends the
        // exchange.
        return true;
    }

    @Override
    public Void getData() {
        return null;
    }
}
