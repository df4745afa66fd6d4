/*
 * Two callbacks, success or failure, each carrying a message string.
 */
package com.meltavel.smart_sdk.callback;

/**
 * Result of opening a door over Bluetooth, with the message to show.
 */
public interface OpenDoorCallback {
    void onSuccess(String msg);

    void onFailure(String msg);
}
