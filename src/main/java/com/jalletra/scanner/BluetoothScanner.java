/*
 * Base for BLE scanning: subclasses run the platform scan, keep only advertisements that pass
 * matchUUid, and hand matches to the one OnScannerListener on the main thread through mHandler.
 * isStop is the shared run flag. A subclass's startScan clears it. stopScan sets it first, so
 * results already posted are dropped, and then asks the subclass to stop the platform scan. The
 * nested factory picks the subclass by API level.
 */
package com.jalletra.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.torbezo.util.BeaconUtils;

public abstract class BluetoothScanner {
    /**
     * Matched as a substring of the hex form of each scan record, so its letter case must agree
     * with what BeaconUtils.bytesToHexString produces.
     */
    public static final String STR_UUID = "90e3e06eabd12298b04e03eee8a9680f";

    public static final String TAG = "BluetoothScanner";
    public android.bluetooth.BluetoothAdapter adapter;
    /**
     * Starts true, so listener deliveries are suppressed until a subclass's startScan clears it.
     */
    public boolean isStop = true;
    public final Handler mHandler;
    public OnScannerListener onScannerListener;


    public BluetoothScanner(Context context) {
        // Handler bound to the main looper; subclasses post results through it so the listener
        // runs on the UI thread.
        mHandler = new Handler(context.getMainLooper());
        android.bluetooth.BluetoothManager bluetoothManager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();
    }

    public android.bluetooth.BluetoothAdapter getAdapter() {
        return adapter;
    }

    public abstract void startScan();

    public boolean isStop() {
        return isStop;
    }

    public boolean matchUUid(byte[] scanRecord) {
        String scanRecordStr = BeaconUtils.bytesToHexString(scanRecord);
        // Null or empty hex text never matches; otherwise the pattern may sit at any offset in the
        // record.
        return !TextUtils.isEmpty(scanRecordStr) && scanRecordStr.contains(STR_UUID);
    }

    public void setOnScannerListener(OnScannerListener onScannerListener) {
        this.onScannerListener = onScannerListener;
    }

    public void stopScan() {
        // Set before the state check, so pending posted results are ignored even when the adapter
        // is off and the platform stop is skipped.
        isStop = true;
        if (adapter.getState() != android.bluetooth.BluetoothAdapter.STATE_ON) {
            return;
        }
        stopScanImpl();
    }

    public abstract void stopScanImpl();

    public static class BluetoothScannerFactory {
        public static BluetoothScanner createBluetoothScanner(Context context) {
            // API 21 and later use BluetoothLeScanner; older devices use the adapter's LE scan
            // calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return new HighVersionBluetoothScanner(context);
            }
            return new LowVersionBluetoothScanner(context);
        }
    }

    public interface OnScannerListener {
        void onScanner(BluetoothDevice bluetoothDevice, int rssi);
    }
}
