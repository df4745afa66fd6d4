/*
 * Starts a read of the first characteristic with the fff4 UUID found among the connection's
 * discovered services; the value arrives later through the GATT callback, not from execute.
 */
package com.jalletra.core.operation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/**
 * @Desc 读取特征值操作
 */

public class GattReadCharacteristicOperation extends GattOperation {
    public GattReadCharacteristicOperation(BluetoothGatt gatt,int retries) {
        super(gatt,retries);
    }

    @Override
    public void execute() throws GattOperationException {
        List<BluetoothGattService> bluetoothGattServices = gatt.getServices();
        BluetoothGattCharacteristic characteristic = null;
        // Stops at the first service that has the characteristic; if services have not been
        // discovered yet, the list is empty and the exception below follows.
        for (BluetoothGattService service : bluetoothGattServices) {
            characteristic = service.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
            if (characteristic != null) {
                break;
            }
        }

        if (characteristic == null) {
            throw new GattOperationException("not found the characteristic for listen");
        }

        // A false result means the read was not started, and it is turned into an exception.
        boolean readCharacteristic = gatt.readCharacteristic(characteristic);
        if (!readCharacteristic) {
            throw new GattOperationException("read characteristic failed");
        }
    }

    @Override
    public String getTag() {
        return GattReadCharacteristicOperation.class.getSimpleName();
    }
}
