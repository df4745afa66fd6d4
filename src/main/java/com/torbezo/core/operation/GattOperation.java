/*
 * Base for one GATT request: it holds the connection and a mutable retry budget. Subclasses supply
 * a tag and an execute that issues the request synchronously and throws GattOperationException
 * when the platform rejects it. The actual outcome arrives later through the platform's
 * asynchronous callback.
 */
package com.torbezo.core.operation;

import android.bluetooth.BluetoothGatt;

/**
 * gatt操作封装类
 */
public abstract class GattOperation {
    public static final String TAG = "GattOperation";
    /**
     * 重复执行的次数，保存默认值
     */
    public int retryCount;
    /**
     * 执行操作的gatt连接
     */
    public final BluetoothGatt gatt;

    /**
     * Gatt操作封装类，提供默认执行次数0次
     * @param gatt 执行操作的gatt连接
     */
    public GattOperation(BluetoothGatt gatt){
        this(gatt, 0);
    }

    /**
     * 操作的构造函数
     *
     * @param gatt       执行操作的gatt连接
     * @param retryCount 重复次数
     */
    public GattOperation(BluetoothGatt gatt, int retryCount) {
        this.retryCount = retryCount;
        this.gatt = gatt;
    }

    /**
     * 是否还有剩余的重复次数，每次调用都会消耗一次
     * @return 是否还需要继续执行
     */
    public boolean hasRetryNum(){
        // Post-decrement means the old value is tested, so with retryCount 2 the calls return
        // true, true, then false, and the field keeps falling below zero on further calls.
        return retryCount-- > 0;
    }

    public abstract String getTag();

    /**
     * 执行操作的操作，注意，是同步检测成功与否的，所以，一般都是调用同步方法，然后，在异步回调中，返回成功与否
     * @throws GattOperationException 失败，抛出操作异常
     */
    public abstract void execute() throws GattOperationException;
}
