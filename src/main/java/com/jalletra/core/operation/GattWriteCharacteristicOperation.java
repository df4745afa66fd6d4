/*
 * Writes the stored bytes to the first characteristic with the fff1 UUID. It finds that
 * characteristic across the discovered services, loads value into it, then asks the connection to
 * send it. A missing characteristic or any false result becomes GattOperationException.
 */
package com.jalletra.core.operation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/**
 * @Desc 写特征值
 */

public class GattWriteCharacteristicOperation extends GattOperation {
    /**
     * Held by reference and loaded into the characteristic only when execute runs, so changes made
     * before then are what gets sent.
     */
    public final byte[] value;

    public GattWriteCharacteristicOperation(BluetoothGatt gatt,int retries,byte[] value) {
        super(gatt,retries);
        this.value = value;
    }

    @Override
    public void execute() throws GattOperationException {
        List<BluetoothGattService> bluetoothGattServices = gatt.getServices();
        BluetoothGattCharacteristic characteristic = null;
        for (BluetoothGattService service : bluetoothGattServices) {
            characteristic = service.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
            if (characteristic != null) {
                break;
            }
        }

        if (characteristic == null) {
            throw new GattOperationException("not found the characteristic that is writeable");
        }

        boolean setValue = characteristic.setValue(value);
        if (!setValue) {throw new GattOperationException("set value failed for characteristic");}

        // A true result only means the write was started; delivery to the device is reported later
        // through the GATT callback.
        boolean writeCharacteristic = gatt.writeCharacteristic(characteristic);
        if (!writeCharacteristic) {throw new GattOperationException("write characteristic failed");}

    }

    @Override
    public String getTag() {
        return GattSetNotificationOperation.class.getSimpleName();
    }
}
