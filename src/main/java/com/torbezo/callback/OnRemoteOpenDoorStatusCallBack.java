/*
 * Callback for one remote door opening, told of success or failure together with that door's
 * serial number.
 */
package com.torbezo.callback;

/**
 * Result of one door open; both carry the door's serial number.
 */
public interface OnRemoteOpenDoorStatusCallBack {
    void onSuccess(String serialNumber);

    void onFailure(String serialNumber);
}
