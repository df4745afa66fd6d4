/*
 * Asks an open GATT connection to start service discovery, as one step that a GATT operation
 * runner can retry up to retryCount times. Only the start of discovery is checked here; the
 * discovered services arrive later through the connection's callback.
 */
package com.jalletra.core.operation;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;

/**
 * 发现服务，调用此接口前，必须先获取gatt连接
 */
public class GattDiscoveryOperation extends GattOperation {

    /**
     * 发现服务操作的构造函数
     *
     * @param gatt       执行操作的gatt连接
     * @param retryCount 重复次数
     */
    public GattDiscoveryOperation(BluetoothGatt gatt, int retryCount) {
        super(gatt, retryCount);
    }

    @Override
    public String getTag() {
        return GattDiscoveryOperation.class.getSimpleName();
    }

    @SuppressLint("NewApi")
    @Override
    public void execute() throws GattOperationException {
        // False means the request could not be started. It is raised as GattOperationException so
        // the caller can decide whether to retry.
        boolean result = gatt.discoverServices();
        if (!result) {
            throw new GattOperationException("discovery services failure.");
        }
    }
}
