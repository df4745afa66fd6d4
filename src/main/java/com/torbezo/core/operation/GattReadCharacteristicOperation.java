/*
 * Issues a read of the characteristic with the hard-coded UUID 0000fff4-…, found by scanning the
 * already-discovered services. The value itself comes back through the platform's read callback,
 * not from execute.
 */
package com.torbezo.core.operation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * 读取特征值的Gatt操作
 */
public class GattReadCharacteristicOperation extends GattOperation {

    public GattReadCharacteristicOperation(BluetoothGatt gatt, int retryCount) {
        super(gatt, retryCount);
    }

    @Override
    public String getTag() {
        return GattReadCharacteristicOperation.class.getSimpleName();
    }

    @Override
    public void execute() throws GattOperationException {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = null;
        // The first service exposing the UUID wins; before discovery, or with no match, nothing is
        // found and the null check below throws.
        for (BluetoothGattService service : gatt.getServices()) {
            bluetoothGattCharacteristic = service.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
            if (null != bluetoothGattCharacteristic) {
                break;
            }
        }
        if (null == bluetoothGattCharacteristic) {
            throw new GattOperationException("not found the characteristic for listen");
        }

        // False means the platform did not start the read; turning it into an exception makes the
        // failure visible now rather than leaving the caller waiting for a callback.
        boolean setResult = gatt.readCharacteristic(bluetoothGattCharacteristic);
        if (!setResult) {
            throw new GattOperationException("read characteristic failed");
        }
    }
}
