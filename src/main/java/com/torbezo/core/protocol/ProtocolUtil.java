/*
 * Computes the one-byte checksum that every protocol here appends to its outgoing command.
 */
package com.torbezo.core.protocol;

import android.util.Log;

import com.torbezo.util.BeaconUtils;

public class ProtocolUtil {
    public static final String TAG = "ProtocolUtil";

    /**
     * 校验和取所有字节之和的最低一个字节
     *
     * @param values 参与校验的字节
     * @return 校验和
     */
    public static byte caculateCheckSum(byte[] values) {

        // Bytes are added as signed values, and the last byte of the parsed hex string is kept:
        // {0xEE, 0x01, 0x01} sums to -16, whose hex form "fffffff0" ends in f0.
        int sum = 0;
        for (byte dd : values) {
            sum += dd;
        }
        String hexString = Integer.toHexString(sum);
        // Sums 0 to 15 give a single hex digit; padding makes it two, e.g. 3 becomes "03".
        if (hexString.length() < 2) {
            hexString = "0" + hexString;
        }
        byte[] checkSumArray = BeaconUtils.HexStringToByteArray(hexString);
        Log.i(TAG, "hexString-->" + hexString + " checkSumArray length-->" + checkSumArray.length);
        byte checkSum = checkSumArray[checkSumArray.length - 1];
        return (byte) checkSum;
    }
}
