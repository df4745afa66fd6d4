/*
 * Runs LE scanning through BluetoothLeScanner on API 21 and later. startScan fetches the scanner
 * lazily and restarts any running scan. It then registers the single scanCallback with low-latency
 * settings and no filters. Each result that passes matchUUid is posted to the main-thread handler,
 * where the listener is called only if scanning has not stopped in the meantime. stopScanImpl
 * unregisters that same callback instance.
 */
package com.jalletra.scanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class HighVersionBluetoothScanner extends BluetoothScanner {

    public android.bluetooth.le.BluetoothLeScanner leScanner;

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public HighVersionBluetoothScanner(Context context) {
        super(context);
    }

    /**
     * One shared instance, because stopScan must receive the exact callback object that startScan
     * registered.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
            super.onBatchScanResults(results);
            Log.i(TAG, "onBatchScanResults:" + results.size());
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i(TAG, "onScanFailed:" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            Log.i(TAG, "onScanResult:" + result.toString());
            android.bluetooth.le.ScanRecord record = result.getScanRecord();
            // A result without a parsed record has no bytes to match, so it is dropped.
            if (record == null) {
                return;
            }

            byte[] scanRecord = record.getBytes();
            boolean matchUuid = matchUUid(scanRecord);
            if (!matchUuid) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            Log.i(TAG, " address:" + device.getAddress() + " name:" + device.getName());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread because stopScan may have run between the
                    // post and its execution.
                    if (onScannerListener != null && !isStop()) {
                        onScannerListener.onScanner(result.getDevice(), result.getRssi());
                    }
                }
            });
        }
    };

    @Override
    public void startScan() {
        // getBluetoothLeScanner can return null, for example when Bluetooth is off, so it is
        // fetched on each call until a scanner is obtained.
        if (leScanner == null) {
            leScanner = adapter.getBluetoothLeScanner();
        }
        if (leScanner == null) {
            return;
        }
        // Stops any running scan first, so the same callback is not registered twice.
        if (!isStop() ) {
            stopScan();
        }
        isStop = false;
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // An empty filter list reports every advertisement; filtering is done afterwards by
        // matchUUid.
        List<ScanFilter> scanFilters = new ArrayList<>();
        leScanner.startScan(scanFilters, settings, scanCallback);
    }

    @Override
    public void stopScanImpl() {
        if (leScanner == null) {
            return;
        }
        leScanner.stopScan(scanCallback);
    }
}
