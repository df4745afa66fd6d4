/*
 * Builds a single command carrying a device id and a one-byte pm value taken from a PowerData.
 * Notifications produce no follow-up, and the exchange ends when the beacon replies exactly EE 00.
 * getData returns the same PowerData object the protocol was built with.
 */
package com.torbezo.core.protocol.impl;

import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.core.protocol.BeaconProtocolAdapter;
import com.torbezo.core.protocol.ProtocolUtil;
import com.torbezo.util.BeaconUtils;

/**
 * 电量管理器中的POW信息管理，从外面将要设置的信息传递给获取命令的数据
 */

public class PowerProtocol extends BeaconProtocolAdapter<PowerProtocol.PowerData> {

    public static final String TAG = "PowerProtocol";
    /**
     * Read afresh on each discoverCmd, so setters called on this object after construction change
     * the next command built.
     */
    public final PowerData powerData;

    /**
     * 获取电量管理器接口
     *
     * @param powerData     电量管理器信息协议的协议
     * @param beaconAddress beacon的MAC地址
     */
    public PowerProtocol(PowerData powerData, String beaconAddress) {
        super(beaconAddress);
        this.powerData = powerData;
    }

    @Nullable
    @Override
    public byte[] characteristicChangedCmd(byte[] originalBytes) {
        return null;
    }

    @Override
    public PowerData getData() {
        return powerData;
    }

    @Override
    public boolean checkIsDone(byte[] originalBytes) {
        if (originalBytes.length != 2) {
            return false;
        }
        int cmdCode = originalBytes[0] & 0xFF;
        int resultCode = originalBytes[1] & 0xFF;
        return cmdCode == 0xEE && resultCode == 0;
    }


    @Override
    public byte[] discoverCmd() {
        // Layout: 0xEE, device id bytes, (byte) pm, checksum. With an id parsing to 01 and pm 1
        // the content is EE 01 01; its signed sum is -18+1+1 = -16, giving the checksum byte 0xF0.
        byte[] deviceIdByteArrays = BeaconUtils.HexStringToByteArray(powerData.getDeviceId());
        byte[] content = new byte[deviceIdByteArrays.length + 2];
        System.arraycopy(deviceIdByteArrays, 0, content, 1, deviceIdByteArrays.length);
        content[0] = (byte) 0xEE;
        content[content.length - 1] = (byte) powerData.getPm();
        byte[] cmd = new byte[content.length + 1];
        System.arraycopy(content, 0, cmd, 0, content.length);
        cmd[cmd.length - 1] = ProtocolUtil.caculateCheckSum(content);
        Log.i(TAG, "discoverCmd:" + BeaconUtils.bytesToHexString(cmd));
        return cmd;
    }

    /**
     * 电量管理器的协议信息核心数据
     */
    public static class PowerData {
        public String deviceId;
        public int pm;

        public PowerData(String deviceId, int pm) {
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
