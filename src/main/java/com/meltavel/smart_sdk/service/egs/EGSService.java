/*
 * Serves as the Bluetooth entry point. One shared instance owns a BluetoothScanner built from the
 * SDK context, passes device-list and scan-listener work to AccessControlEngine and BleEngine with
 * itself as the argument, and follows adapter state through a receiver. Once registStateReceiver
 * has run, turning Bluetooth off stops the scan and turning it on restarts it after a 200 ms
 * pause. unregistStateReceiver removes the registration and stops scanning.
 */
package com.meltavel.smart_sdk.service.egs;

import android.bluetooth.BluetoothAdapter;

import com.jalletra.scanner.BluetoothScanner;
import com.torbezo.util.BluetoothAdapterStateReceiver;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.service.BaseService;
import com.meltavel.smart_sdk.service.egs.engine.AccessControlEngine;
import com.meltavel.smart_sdk.service.egs.engine.BleEngine;

/**
 * @desc:蓝牙SDK入口
 */
public class EGSService extends BaseService {

    public static EGSService instance;
    public BluetoothAdapterStateReceiver adapterStateReceiver;
    public BluetoothAdapterStateReceiver.BluetoothAdapterStateListener adapterStateListener;

    /**
     * Field initializers call SmartSdk.getInstance() and SmartSdk.getContext(), so both must be
     * usable before the first EGSService is created.
     */
    public String HOST_PRO_APP_API = SmartSdk.getInstance().getHostUrl() + "pro_app_api/";

    public BluetoothScanner scanner = BluetoothScanner.BluetoothScannerFactory.createBluetoothScanner(SmartSdk.getContext());

    public EGSService() {
        // Only the off and on states are handled; any other state code leaves the scan as it is.
        adapterStateListener = new BluetoothAdapterStateReceiver.BluetoothAdapterStateListener() {
                    @Override
                    public void onStateChanged(int code) {
                            switch (code) {
                                case BluetoothAdapter.STATE_OFF:
                                    // 关闭并停止扫描
                                    stopScan();
                                    break;
                                case BluetoothAdapter.STATE_ON:
                                    // 打开并自动开始扫描
                                    //自动开始扫描之前 停200毫秒
                                    try {
                                        // If the sleep is interrupted, the trace is printed and
                                        // startScan still runs.
                                        Thread.sleep(200L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    startScan();
                                    break;
                            }
                    }
                };
    }

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static EGSService getInstance() {
        if (instance == null) {
            instance = new EGSService();
        }
        return instance;
    }

    public void getAuthDeviceList(String applicationId, String communityId, ServiceCallback callback) {
        AccessControlEngine.getInstance(this).getAuthDeviceList(applicationId, communityId, callback);
    }

    public void setScanListener(ScanListener listener) {
        BleEngine.getInstance(this).setScanListener(scanner, listener);
    }

    public void startScan() {
        scanner.startScan();
    }

    public void stopScan() {
        scanner.stopScan();
    }

    /**
     * Follows the adapter with adapterStateListener; a second call keeps the receiver already registered.
     */
    public void registStateReceiver() {
        if (adapterStateReceiver == null) {
            adapterStateReceiver = new BluetoothAdapterStateReceiver();
            adapterStateReceiver.setBluetoothAdapterStateListener(adapterStateListener);
            SmartSdk.getContext().registerReceiver(adapterStateReceiver, BluetoothAdapterStateReceiver.getIntentFilter());
        }
    }

    public void unregistStateReceiver() {
        // Cleared first, before the null check on scanner. A second call skips unregisterReceiver
        // because the receiver field is already null.
        BleEngine.getInstance(this).clearTempDeviceList();
        if (scanner != null) {
            if (adapterStateReceiver != null) {
                SmartSdk.getContext().unregisterReceiver(adapterStateReceiver);
            }
            adapterStateReceiver = null;
            stopScan();
        }
    }

    public interface ScanListener {
        void onScanner(BluetoothListRsp.DataBean device);
    }
}
