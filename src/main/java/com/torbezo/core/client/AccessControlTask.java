/*
 * Finds a nearby beacon whose advertised name matches one of the supplied keys, then connects to
 * it. perform runs on the dispatcher thread. It starts a scan and waits up to one second on this
 * object's monitor. onScanner stops the scan, builds a 161 or 171 protocol from the matched key
 * and device address, and then notifies the waiting thread. The running and cancelled flags are
 * volatile because cancelAll reads and sets them from another thread.
 */
package com.torbezo.core.client;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.BleManager;
import com.torbezo.bean.BeaconKey;
import com.torbezo.core.protocol.BeaconProtocol;
import com.torbezo.core.protocol.impl.BeaconProtocol_161;
import com.torbezo.core.protocol.impl.BeaconProtocol_171;
import com.jalletra.scanner.BluetoothScanner;

import java.util.List;

import unnamed.BleGattClient;

public class AccessControlTask extends Task implements BluetoothScanner.OnScannerListener {


    public static final String TAG = AccessControlTask.class.getSimpleName();
    public final List<BeaconKey> keys;
    public BleGattClient mBleClient;
    public BluetoothScanner mScanner;
    @Nullable
    public BeaconProtocol<BeaconKey> protocol;

    public volatile boolean running;
    public volatile boolean cancelled;

    public AccessControlTask(Context context, List<BeaconKey> keys, String tag) {
        super(context, BleManager.getInstance().getRetryNum(), tag);
        this.keys = keys;
        mBleClient = new BleGattClient(context);
        mScanner = BluetoothScanner.BluetoothScannerFactory.createBluetoothScanner(context);
        mScanner.setOnScannerListener(this);
    }

    /**
     * Does a linear search and returns the first key whose uid equals uid. Returns null when keys
     * is null or nothing matches. A null uid matches nothing, because getDeviceUid never returns
     * null.
     */
    public final BeaconKey findKeyByUid(String uid) {
        if (keys == null) {
            return null;
        }

        Log.i(TAG, "beacon key size:" + keys.size());

        for (BeaconKey key : keys) {
            if (key.getDeviceUid().equals(uid)) {
                return key;
            }
        }
        return null;
    }

    @Override
    public Response perform() {
        Log.i(TAG, "<----------------------perform---------------------->");
        running = true;
        // Cleared so that a protocol from an earlier run is not reused when this scan finds
        // nothing.
        protocol = null;
        mScanner.startScan();
        synchronized (this) {
            try {
                // Returns early when onScanner calls notify. Otherwise it gives up after one
                // second, and protocol stays null, so the response reports failure.
                wait(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (!mScanner.isStop()) {
            mScanner.stopScan();
        }
        Log.i(TAG, "address--------------------------------------->" + ((protocol == null) ? "" : protocol.getAddress()));

        Response response = new Response();
        // A cancelled task skips the connect and returns the default Response: isSuc false and arg
        // null.
        if (!isCancel()) {
            if (protocol != null) {
                response.isSuc = mBleClient.connect(protocol);
                response.arg = protocol.getData();
            } else {
                response.isSuc = false;
                response.arg = null;
            }
        }

        running = false;
        return response;
    }

    @Override
    public boolean isCancel() {
        return cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isEnd() {
        // TaskDispatcher.cancelAll polls this until perform has returned.
        return !running;
    }

    @Override
    public void onScanner(BluetoothDevice bluetoothDevice, int rssi) {
        String name = bluetoothDevice.getName();
        Log.i(TAG, "name:" + name);
        // A device with no name cannot match any key and is ignored.
        if (!TextUtils.isEmpty(name)) {
            BeaconKey key = findKeyByUid(name);
            if (key != null) {
                mScanner.stopScan();
                if (BeaconKey.BeaconType.BEACON.equals(key.getType())) {
                    protocol = new BeaconProtocol_171(key, bluetoothDevice.getAddress());
                } else {
                    protocol = new BeaconProtocol_161(key, bluetoothDevice.getAddress());
                }
                synchronized (this) {
                    notify();
                }
            }
        }
    }
}
