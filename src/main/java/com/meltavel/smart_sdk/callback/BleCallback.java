/*
 * Two callbacks: the adapter turned on, or turned off with an error code.
 */
package com.meltavel.smart_sdk.callback;

/**
 * Bluetooth adapter state as the door screens follow it.
 */
public interface BleCallback {
    void onBleOpen();

    void onBleClose(int errorType);
}
