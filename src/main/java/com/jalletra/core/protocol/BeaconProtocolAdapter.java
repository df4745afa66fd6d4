/*
 * Base for protocols that only stores the device address given at construction and returns it from
 * getAddress.
 */
package com.jalletra.core.protocol;

/**
 * @Desc 抽象化基类
 */

public abstract class BeaconProtocolAdapter<T> implements BeaconProtocol<T> {

    public String address;

    public BeaconProtocolAdapter(String deviceAddress) {
        address = deviceAddress;
    }

    @Override
    public String getAddress() {
        return address;
    }
}
