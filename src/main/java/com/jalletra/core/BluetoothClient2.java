/*
 * Runs one blocking exchange with a BLE beacon: connect() opens a GATT connection and waits while
 * the callbacks move it through service discovery, notification set-up, the protocol's discover
 * command and a reply to each notification the device sends. Every step goes through the shared
 * GattOperationEnginne. Each ending, whether a failure, a null reply or the protocol reporting
 * done, reaches deliveryResult, which records mIsSuccess and wakes connect(). connect() returns
 * after about five seconds at most plus release time, and it always closes the connection first.
 */
package com.jalletra.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.jalletra.core.operation.GattDiscoveryOperation;
import com.jalletra.core.operation.GattFinalOperationException;
import com.jalletra.core.operation.GattOperation;
import com.jalletra.core.operation.GattSetNotificationOperation;
import com.jalletra.core.operation.GattWriteCharacteristicOperation;
import com.jalletra.core.protocol.BeaconProtocol;
import com.torbezo.util.BeaconUtils;

import java.lang.reflect.Method;

/**
 * The stack reports events on this object, and connect() overwrites mBluetoothGatt and
 * mBeaconProtocol, so an instance serves one exchange at a time.
 */
class BluetoothClient2 extends BluetoothGattCallback {

    private static final String TAG = BluetoothClient2.class.getSimpleName();

    private final BluetoothAdapter adapter;
    private BluetoothGatt mBluetoothGatt;

    /**
     * Callbacks write this while connect() is blocked in wait(), so they run on another thread;
     * volatile lets the unsynchronized check in deliveryResult see the current value.
     */
    private volatile boolean mIsSuccess;

    private BeaconProtocol<?> mBeaconProtocol;

    private final Context mContext;

    BluetoothClient2(Context context){
        //获得BlueAdapter
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();
        this.mContext = context;
        //init GattEnginne
        mGattOperationEnginne = new GattOperationEnginne();
    }

    /**
     * A timeout returns false unless a success was recorded first; release() runs before the flag
     * is read.
     */
    boolean connect(BeaconProtocol<?> beaconProtocol){
        this.mBeaconProtocol = beaconProtocol;
        mIsSuccess = false;
        // getRemoteDevice throws IllegalArgumentException for a malformed address; autoConnect
        // false makes one direct attempt.
        final BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(beaconProtocol.getAddress());
        mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false, this);

        // The flag, not the wakeup, carries the outcome, so a result recorded before this block is
        // entered is still returned once the wait ends.
        synchronized (this){
            try {
                //wait for bluetooth result
                this.wait(5000);
            } catch (InterruptedException e) {
                Log.w(TAG, "bluetoothClient2-->", e);
            }
            // release() runs inside the lock, so a deliveryResult arriving meanwhile waits until
            // the connection is closed.
            release();
            return mIsSuccess;
        }
    }

    private void release(){
        mBluetoothGatt.disconnect();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        mBeaconProtocol = null;
        Log.i(TAG, "release");
    }

    /**
     * After a success, later calls only log; a recorded failure can still be replaced by a later
     * success.
     */
    private void deliveryResult(boolean isSuccess, String msg){
        if(isSuccess){
            Log.w(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
        //record the result and wake up connect() unless a success was already delivered
        if(!mIsSuccess){
            synchronized (BluetoothClient2.this){
                mIsSuccess = isSuccess;
                BluetoothClient2.this.notify();
            }
        }
    }

    /*calls the hidden BluetoothGatt.refresh() through reflection
    * */
    private boolean refreshDeviceCache(BluetoothGatt gatt){
        // Returns false when the lookup or the call throws, such as NoSuchMethodException on a
        // platform without refresh(); otherwise returns what refresh() reports.
        boolean result = false;
        try {
            final Method refresh = gatt.getClass().getMethod("refresh");
            if(refresh != null){
                result = (boolean) refresh.invoke(gatt);
            }
        } catch (Exception e) {
            Log.e(TAG, "An exception occured while refreshing device");
        }
        return result;
    }

    /*GattOperation*/
    private final GattOperationEnginne mGattOperationEnginne;

    /**
     * A failed status ends the exchange before newState is checked; a successful change to any
     * state but connected, such as disconnected, fails it too.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        /* status represent the operate status
         * newState represent the connection status
         * */
        if(status == BluetoothGatt.GATT_SUCCESS){
            if(newState == BluetoothGatt.STATE_CONNECTED){
                //一连接上设备就触发服务发现
                drive(new GattDiscoveryOperation(gatt, 1));
            } else {
                deliveryResult(false, "the connection not connected-->" + newState);
            }
        } else {
            deliveryResult(false, "the connection operation failed-->" + status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if(status != BluetoothGatt.GATT_SUCCESS){
            deliveryResult(false, "the service discovered operation failed-->" + status);
        } else {
            //call mGattOperation to set notification
            drive(new GattSetNotificationOperation(gatt, 1, true));
        }
    }

    /**
     * On success the notification set-up is taken as done and the protocol's discover command is
     * written.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if(status != BluetoothGatt.GATT_SUCCESS){
            deliveryResult(false, "the descriptor write operation failed-->" + status);
        } else {
            final byte[] value = descriptor.getValue();
            Log.w(TAG, "onDescriptorWrite "+gatt.getDevice().getName() + " write " + descriptor.getUuid().toString() + " -> " + BeaconUtils.bytesToHexString(value));
            //send the discover cmd
            drive(new GattWriteCharacteristicOperation(gatt, 1, mBeaconProtocol.discoverCmd()));
        }
    }

    /**
     * A successful write only logs; the exchange moves on when the device answers in
     * onCharacteristicChanged.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        if(status != BluetoothGatt.GATT_SUCCESS){
            deliveryResult(false, "the characteristic write failed-->" + status);
        } else {
            final byte[] value = characteristic.getValue();
            Log.w(TAG, "onCharacteristicWrite "+gatt.getDevice().getName() + " write " + characteristic.getUuid().toString() + " -> " + BeaconUtils.bytesToHexString(value));
        }
    }

    /**
     * Each notification is judged by the protocol: done means success, otherwise its reply command
     * is written, and a null reply means failure; this repeats until one of those or the timeout
     * in connect().
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        final byte[] remoteValue = characteristic.getValue();
        Log.w(TAG, "onCharacteristicChange ---> receive data:" + BeaconUtils.bytesToHexString(remoteValue));
        if(mBeaconProtocol.checkIsDone(remoteValue)){
            deliveryResult(true, "success");
        } else {
            final byte[] cmd = mBeaconProtocol.characteristicChangedCmd(remoteValue);
            if(cmd != null){
                drive(new GattWriteCharacteristicOperation(gatt, 1, cmd));
            } else {
                deliveryResult(false, "protocol error");
            }
        }
    }

    /**
     * The final exception means retries ran out; mIsSuccess is false whenever deliveryResult acts
     * on it, so this records a failure and wakes connect().
     */
    private void drive(GattOperation gattOperation){
        try {
            mGattOperationEnginne.drive(gattOperation);
        } catch (GattFinalOperationException e) {
            deliveryResult(mIsSuccess, e.getMessage());
        }
    }
}
