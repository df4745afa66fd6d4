/*
 * Checksum helper shared by the protocol commands that end in a one-byte checksum.
 */
package com.jalletra.core.protocol;

import android.util.Log;

import com.torbezo.util.BeaconUtils;

public class ProtocolUtil {

    public static final String TAG = "ProtocolUtil";

    /**
     * 计算校验和
     * @param cmd 数组
     * @return 返回校验和
     */
    public static byte caculateCheckSum(byte[] cmd){
        // Bytes are added as signed values, so {0xCC, 0x01} sums to -52 + 1 = -51. The last byte
        // parsed from the int's hex text is returned, so -51 gives "ffffffcd" and 0xCD. A
        // one-digit sum is padded first, so 3 gives "03" and 0x03.
        int checkSum = 0;
        for (byte b : cmd) {
            checkSum += b;
        }
        String hexString = Integer.toHexString(checkSum);
        String extra = hexString.length() < 2 ? "0" : "";
        String afterHexString = extra + hexString;

        byte[] bytes = BeaconUtils.HexStringToByteArray(afterHexString);
        Log.i(TAG,"hexString-->" + afterHexString + " checkSumArray length-->" + bytes.length);
        return bytes[bytes.length - 1];
    }
}
