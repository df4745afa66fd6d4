/*
 * Base for one request on a BluetoothGatt connection, with a retry budget that subclasses spend
 * through hasRetryNum.
 */
package com.jalletra.core.operation;

import android.bluetooth.BluetoothGatt;

/**
 * @Desc gatt oper
 */

public abstract class GattOperation {

    public static final String TAG = "GattOperation";
    public final BluetoothGatt gatt;
    public int retries;
    public GattOperation(BluetoothGatt gatt, int retries) {
        this.retries = retries;
        this.gatt = gatt;
    }

    public GattOperation (BluetoothGatt gatt) {
        this(gatt,0);
    }


    public abstract void execute() throws GattOperationException;

    public abstract String getTag();

    /**
     * Each call uses up one retry, so with retries 2 it returns true, true, then false, and stays
     * false as the count goes negative.
     */
    public boolean hasRetryNum() {
        return retries -- > 0 ;
    }
}
