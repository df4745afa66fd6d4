/*
 * Answers a device reply with 3DES. The start command is the single byte 0xBB. When the device
 * replies 0xBB 0x00 followed by data, that data is encrypted with the bluetooth key from BeaconKey
 * and sent back behind 0xCC. The exchange is finished when the device answers exactly 0xCC 0x00,
 * and getData hands back the same BeaconKey.
 */
package com.jalletra.core.protocol.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torbezo.bean.BeaconKey;
import com.jalletra.core.protocol.BeaconProtocolAdapter;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.ThreeDes;

/**
 * @Desc 获取数据key
 */

public class BeaconProtocol_161 extends BeaconProtocolAdapter<BeaconKey> {


    public final BeaconKey key;

    public BeaconProtocol_161(BeaconKey macAddress,String deviceAddress) {
        super(deviceAddress);
        key = macAddress;
    }

    @Override
    public byte[] discoverCmd() {

        return new byte[]{(byte)0xBB};
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] cmdData) {

        // Needs at least two bytes, since shorter input throws ArrayIndexOutOfBoundsException. Any
        // other prefix, an empty key or a failed encryption yields null.
        int first = cmdData[0] & 0xFF;
        int second = cmdData[1] & 0xFF;

        if (first == 0xBB && second == 0x00) {

            String key = this.key.getBluetoothKey();

            if (TextUtils.isEmpty(key)) {return null;}

            byte[] keyBytes = BeaconUtils.HexStringToByteArray(key);
            //需要加密的数据是：不加前面两个字节
            byte[] bytes = new byte[cmdData.length - 2];
            System.arraycopy(cmdData,2,bytes,0,bytes.length);
            byte[] encryptData = ThreeDes.encryptMode(keyBytes, bytes);
            if (encryptData == null) {return null;}
            // For a reply of BB 00 plus 8 bytes, those 8 are encrypted; if the cipher returns n
            // bytes, the answer is CC followed by them, n + 1 bytes long.
            byte[] data = new byte[encryptData.length + 1];
            data[0] = (byte) 0xCC;
            System.arraycopy(encryptData,0,data,1,encryptData.length);
            return data;
        }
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
