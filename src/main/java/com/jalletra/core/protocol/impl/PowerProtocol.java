/*
 * Builds a command of 0xEE, the device id bytes, one pm byte and a checksum over the bytes before
 * it, read from PowerData each time discoverCmd runs. No reply is sent to notifications, and the
 * exchange ends when the device answers exactly 0xEE 0x00.
 */
package com.jalletra.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.jalletra.core.protocol.BeaconProtocolAdapter;
import com.jalletra.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

public class PowerProtocol extends BeaconProtocolAdapter<PowerProtocol.PowerData> {

    public static final String TAG = "PowerProtocol";
    /**
     * A shared, mutable holder that getData also returns; setter calls made before discoverCmd
     * change the next command.
     */
    public final PowerData data;

    public PowerProtocol(PowerData data,String deviceAddress) {
        super(deviceAddress);
        this.data = data;
    }

    @Override
    public byte[] discoverCmd() {

        //协议说明：
        //  //EE + 设备ID + 功率 + 校验和
        byte[] hex = BeaconUtils.HexStringToByteArray(data.getDeviceId());

        byte[] bytes = new byte[hex.length + 2];
        System.arraycopy(hex, 0, bytes, 1, hex.length);
        bytes[0] = (byte) 0xEE;
        // Only the low 8 bits of pm are kept, so 257 becomes 0x01.
        bytes[bytes.length - 1] = (byte) data.getPm();

        byte[] back = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, back, 0, bytes.length);

        byte checkSum = ProtocolUtil.caculateCheckSum(bytes);

        back[back.length - 1] = checkSum;
        Log.i(TAG,"discoverCmd:" + BeaconUtils.bytesToHexString(back));
        return back;

    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] cmdData) {
        return null;
    }

    @Override
    public PowerData getData() {
        return data;
    }

    @Override
    public boolean checkIsDone(byte[] cmd) {
        if (cmd.length != 2) {return false;}
        int first = cmd[0] & 0xFF;
        int second = cmd[1] & 0xFF;
        return first == 0xEE && second == 0x00;
    }

    /**
     * A plain mutable pair of device id hex text and pm value; discoverCmd reads its getters.
     */
    public static class PowerData {
        public String deviceId;
        public int pm;
        public PowerData(String deviceId,int pm) {
            this.deviceId = deviceId;
            this.pm = pm;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getPm() {
            return pm;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPm(int pm) {
            this.pm = pm;
        }
    }


}
