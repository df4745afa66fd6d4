/*
 * Turns notifications for the fff4 characteristic on or off in two steps that must both happen:
 * the local setCharacteristicNotification switch, then a write of the matching value to its client
 * configuration descriptor, which tells the device itself to start or stop sending. A missing
 * characteristic, or any step that reports false, ends in GattOperationException.
 */
package com.jalletra.core.operation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/**
 * @Desc 启用关闭通知
 */

public class GattSetNotificationOperation extends GattOperation{
    public final boolean enable;

    public GattSetNotificationOperation(BluetoothGatt gatt,int retries,boolean enable) {
        super(gatt,retries);
        this.enable = enable;
    }

    @Override
    public void execute() throws GattOperationException {

        List<BluetoothGattService> bluetoothGattServices = gatt.getServices();
        BluetoothGattCharacteristic characteristic = null;
        for (BluetoothGattService service : bluetoothGattServices) {
            characteristic = service.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
            if (characteristic != null) {
                break;
            }
        }

        if (characteristic == null) {
            throw new GattOperationException("not found the characteristic for listen");
        }

        // This only changes local delivery of notifications; the device is told by the descriptor
        // write below.
        boolean setCharacteristicNotification = gatt.setCharacteristicNotification(characteristic, enable);
        if (!setCharacteristicNotification) throw new GattOperationException("set characteristic notication failed");

        // Precondition: the characteristic has this descriptor, since the result is used below
        // without a null check.
        BluetoothGattDescriptor  clientConfigDescriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        //write descriptor
        boolean setValue = clientConfigDescriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (!setValue) throw new GattOperationException("set value failure");

        // The write is asynchronous; its completion is reported through the GATT callback.
        boolean writeDescriptor = gatt.writeDescriptor(clientConfigDescriptor);
        if (!writeDescriptor) throw new GattOperationException("write descriptor failed");

    }


    @Override
    public String getTag() {
        return GattSetNotificationOperation.class.getSimpleName();
    }

}
