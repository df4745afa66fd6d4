/*
 * Runs a two-round exchange keyed by the BeaconKey's bluetooth key. discoverCmd opens with the
 * single byte 0xBB. A notification starting BB 00 carries a payload that characteristicChangedCmd
 * encrypts with ThreeDes and sends back prefixed with 0xCC. The exchange ends when the beacon
 * answers exactly CC 00, and getData returns the same BeaconKey.
 */
package com.torbezo.core.protocol.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torbezo.bean.BeaconKey;
import com.torbezo.core.protocol.BeaconProtocolAdapter;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.ThreeDes;

/**
 * 此协议是对应beaconKey的协议
 */

public class BeaconProtocol_161 extends BeaconProtocolAdapter<BeaconKey> {

    public final BeaconKey beaconKey;

    /**
     * 获取beacon key的协议
     *
     * @param beaconKey     beaconKey数据，用于里面设置蓝牙加密密钥之类的信息
     * @param beaconAddress beacon的MAC地址
     */
    public BeaconProtocol_161(BeaconKey beaconKey, String beaconAddress) {
        super(beaconAddress);
        this.beaconKey = beaconKey;
    }

    @Override
    public boolean checkIsDone(byte[] originalBytes) {
        // Only a two-byte reply can finish the exchange; anything longer, such as the BB 00 packet
        // with its payload, keeps it going.
        if (originalBytes.length != 2) {
            return false;
        }
        int cmd = originalBytes[0] & 0xFF;
        int resultCode = originalBytes[1] & 0xFF;
        return cmd == 0xCC && resultCode == 0;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] originalBytes) {
        // Precondition: at least two bytes, otherwise these index reads throw
        // ArrayIndexOutOfBoundsException.
        int typeCode = originalBytes[0] & 0xFF;
        int cmdCode = originalBytes[1] & 0xFF;
        if (typeCode == 0xBB && cmdCode == 0x00) {
            String bluetoothKey = beaconKey.getBluetoothKey();
            // With no key there is nothing to encrypt with, so no reply is produced.
            if (TextUtils.isEmpty(bluetoothKey)) {
                return null;
            }
            byte[] key = BeaconUtils.HexStringToByteArray(bluetoothKey);
            // Everything after the two header bytes is encrypted. For example, BB 00 followed by 8
            // bytes encrypts those 8, and the reply is 0xCC plus however many bytes encryptMode
            // returns.
            byte[] content = new byte[originalBytes.length - 2];
            System.arraycopy(originalBytes, 2, content, 0, content.length);
            byte[] destData = ThreeDes.encryptMode(key, content);
            if (destData == null) {
                return null;
            }
            byte[] result = new byte[destData.length + 1];
            result[0] = (byte) 0xCC;
            System.arraycopy(destData, 0, result, 1, destData.length);
            return result;
        } else {
            return null;
        }
    }

    @Override
    public BeaconKey getData() {
        return beaconKey;
    }

    @Override
    public byte[] discoverCmd() {
        return new byte[]{(byte) 0xBB};
    }
}
