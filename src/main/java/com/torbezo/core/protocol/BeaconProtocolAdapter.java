/*
 * Base for beacon protocols that only supplies getAddress. The MAC address passed in is kept in a
 * public, non-final field and returned as is.
 */
package com.torbezo.core.protocol;

/**
 * 协议接口BeaconProtocol的适配类，保存Beacon的地址
 */

public abstract class BeaconProtocolAdapter<T> implements BeaconProtocol<T> {

    public String address;

    /**
     * 获取蓝牙协议的时候，需要指定Beacon的地址
     *
     * @param beaconAddress Beacon的地址
     */
    public BeaconProtocolAdapter(String beaconAddress) {
        this.address = beaconAddress;
    }

    @Override
    public String getAddress() {
        return address;
    }
}
