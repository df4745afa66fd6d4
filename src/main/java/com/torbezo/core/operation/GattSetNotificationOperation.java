/*
 * Turns change notifications on or off for the characteristic with UUID 0000fff4-…, the same one
 * the read operation targets. It first switches local callback delivery with
 * setCharacteristicNotification, then writes the standard Client Characteristic Configuration
 * descriptor (0x2902) so the remote device starts or stops sending. Any step that reports false
 * raises GattOperationException and ends the sequence.
 */
package com.torbezo.core.operation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * 设置特征通知的Gatt操作
 */
public class GattSetNotificationOperation extends GattOperation {
    /**
     * True writes ENABLE_NOTIFICATION_VALUE and false writes DISABLE_NOTIFICATION_VALUE; the same
     * flag drives both the local switch and the remote one.
     */
    public final boolean enable;

    /**
     * 设置通知操作的构造函数
     *
     * @param gatt   执行操作的gatt连接
     * @param retryCount 重复次数
     * @param enable     是否是接受通知
     */
    public GattSetNotificationOperation(BluetoothGatt gatt, int retryCount, boolean enable) {
        super(gatt, retryCount);
        this.enable = enable;
    }

    @Override
    public String getTag() {
        return GattSetNotificationOperation.class.getSimpleName();
    }

    @Override
    public void execute() throws GattOperationException {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = null;
        for (BluetoothGattService service : gatt.getServices()) {
            bluetoothGattCharacteristic = service.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
            if (null != bluetoothGattCharacteristic) {
                break;
            }
        }
        if (null == bluetoothGattCharacteristic) {
            throw new GattOperationException("not found the characteristic for listen");
        }

        boolean setResult = gatt.setCharacteristicNotification(bluetoothGattCharacteristic, enable);
        if (!setResult) {
            throw new GattOperationException("set characteristic notication failed");
        }
        // The local switch only lets change callbacks through; the peripheral starts or stops
        // sending only once this descriptor is written.
        BluetoothGattDescriptor clientConfig = bluetoothGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        boolean setValueResult = clientConfig.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (!setValueResult) {
            throw new GattOperationException("set value failure");
        }
        // setValue above only stores the bytes on the descriptor object; this call sends them, and
        // completion is reported through the platform's descriptor-write callback.
        boolean writeResult = gatt.writeDescriptor(clientConfig);
        if (!writeResult) {
            throw new GattOperationException("write descriptor failed");
        }
    }
}
