/*
 * Writes caller-supplied bytes to the characteristic with UUID 0000fff1-…, which differs from the
 * fff4 characteristic that the read and notification operations use. The target is found by
 * scanning the discovered services. The bytes are staged on the characteristic, then the write
 * request is issued, and any false result becomes GattOperationException.
 */
package com.torbezo.core.operation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * 写入特征值的Gatt操作
 */
public class GattWriteCharacteristicOperation extends GattOperation {
    /**
     * The array reference is kept as given and staged onto the characteristic only when execute
     * runs, so its contents at that moment are what get written.
     */
    public final byte[] value;

    /**
     * 写特征字节串的Gatt操作
     *
     * @param gatt       执行操作的gatt连接
     * @param retryCount 操作重复的次数
     * @param value      需要写入的特征字节串
     */
    public GattWriteCharacteristicOperation(BluetoothGatt gatt, int retryCount, byte[] value) {
        super(gatt, retryCount);
        this.value = value;
    }

    @Override
    public String getTag() {
        return GattWriteCharacteristicOperation.class.getSimpleName();
    }

    @Override
    public void execute() throws GattOperationException {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = null;

        for (BluetoothGattService service : gatt.getServices()) {
            bluetoothGattCharacteristic = service.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
            if (null != bluetoothGattCharacteristic) {
                break;
            }
        }
        if (null == bluetoothGattCharacteristic) {
            throw new GattOperationException("not found the characteristic that is writeable");
        }
        // writeCharacteristic sends whatever value is stored on the characteristic object, so
        // staging must come first.
        boolean setValueResult = bluetoothGattCharacteristic.setValue(value);
        if (!setValueResult) {
            throw new GattOperationException("set value failed for characteristic");
        }
        boolean writeResult = gatt.writeCharacteristic(bluetoothGattCharacteristic);
        if (!writeResult) {
            throw new GattOperationException("write characteristic failed");
        }
    }
}
