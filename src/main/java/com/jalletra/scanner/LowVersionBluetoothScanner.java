/*
 * Runs LE scanning on devices below API 21 through BluetoothAdapter.startLeScan, with this object
 * as the callback. onLeScan keeps only records that pass matchUUid and posts them to the listener
 * on the main thread. Delivery is skipped there once isStop is set. stopScanImpl passes the same
 * instance to stopLeScan.
 */
package com.jalletra.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

public class LowVersionBluetoothScanner extends BluetoothScanner implements android.bluetooth.BluetoothAdapter.LeScanCallback {

    public LowVersionBluetoothScanner(Context context) {
        super(context);
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
        Log.i(TAG, "BluetoothDevice address:" + device.getAddress() + " name:" + device.getName());
        if (!matchUUid(scanRecord)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the main thread because a stop may land between the post and this
                // run.
                if (onScannerListener != null && !isStop()) {
                    onScannerListener.onScanner(device, rssi);
                }
            }
        });
    }

    @Override
    public void startScan() {
        if (adapter == null) {
            return;
        }
        if (!isStop() ) {
            stopScan();
        }
        isStop = false;
        // The result is only logged; a false return still leaves isStop false.
        final boolean scanning = adapter.startLeScan(this);
        Log.w(TAG, "start le scan:" + scanning);
    }

    @Override
    public void stopScanImpl() {
        if (adapter == null) {
            return;
        }
        adapter.stopLeScan(this);
    }
}
