/*
 * Bluetooth door entry behind one lazily created instance. initBle checks Bluetooth LE support,
 * the authorised-door list and the adapter, then hands the scanner and listener to BleEngine and
 * starts scanning. The state receiver keeps scanning in step with the adapter, and
 * unregistStateReceiver undoes both the receiver and the scan. Door opening goes through BleEngine
 * and record uploads through AccessControlEngine, each engine obtained with this service. The
 * batch upload reads a cached JSON map of records keyed by user name and sends only the current
 * user's list.
 */
package com.meltavel.sc.componentservice.utils.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalletra.scanner.BluetoothScanner;
import com.meltavel.sc.basenetworkframe.bean.app.req.UplodeRecodeReq;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.BleCallback;
import com.meltavel.smart_sdk.callback.OpenDoorCallback;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.service.BaseService;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.BluetoothAdapterStateReceiver;

import java.util.List;
import java.util.Map;

/**
 * The app's Bluetooth door entry: scans for the doors the user may pass (the authorised list kept
 * by SmartSdkSpHelper), opens one or all of them through BleEngine, and uploads the open-door
 * records through AccessControlEngine. Records that could not be sent are kept per user and sent
 * by {@link #saveOpenDoorInfoBatch(ServiceCallback)}.
 */
public class OpenDoorService extends BaseService {

    /** BleCallback codes given to initBle's caller. */
    public static final int BLE_NOT_SUPPORTED = 1001;
    public static final int BLE_NO_AUTH_DEVICE = 1002;
    public static final int BLE_NOT_OPEN = 1003;

    /**
     * Created on the first getInstance call and then reused, so all callers share one scanner and
     * one receiver.
     */
    public static OpenDoorService instance;
    public BluetoothScanner scanner;
    public BluetoothAdapterStateReceiver adapterStateReceiver;

    public OpenDoorService() {
        // SmartSdk must already hold its context when the first instance is made, since the
        // scanner is built from it.
        scanner = BluetoothScanner.BluetoothScannerFactory.createBluetoothScanner(SmartSdk.getContext());
    }

    public static OpenDoorService getInstance() {
        if (instance == null) {
            instance = new OpenDoorService();
        }
        return instance;
    }

    /**
     * Starts scanning for the authorised doors; each one found goes to listener once. When the
     * context is a BleCallback it is told whether scanning could start (onBleOpen) or why not
     * (onBleClose with 1001 no Bluetooth LE, 1002 no authorised door, 1003 Bluetooth off).
     */
    public void initBle(Context context, ScanListener listener) {
        // Only a context that implements BleCallback hears the outcome; for any other context,
        // failures return silently.
        BleCallback bleCallback = context instanceof BleCallback ? (BleCallback) context : null;
        // The checks run in order and only the first failure is reported: with no authorised door
        // and Bluetooth off, the code is 1002, not 1003.
        if (!BeaconUtils.hasBeaconFeature(context)) {
            if (bleCallback != null) {
                bleCallback.onBleClose(BLE_NOT_SUPPORTED);
            }
            return;
        }
        List<BluetoothListRsp.DataBean> authDevices = SmartSdkSpHelper.getAuthDeviceList();
        if (authDevices == null || authDevices.isEmpty()) {
            if (bleCallback != null) {
                bleCallback.onBleClose(BLE_NO_AUTH_DEVICE);
            }
            return;
        }
        if (!BeaconUtils.checkIsOpenBluetooth(context)) {
            if (bleCallback != null) {
                bleCallback.onBleClose(BLE_NOT_OPEN);
            }
            return;
        }
        if (bleCallback != null) {
            bleCallback.onBleOpen();
        }
        // The listener is attached before scanning starts, so results from the start of the scan
        // reach it.
        BleEngine.getInstance(this).setScanListener(scanner, listener);
        startScan();
    }

    public void startScan() {
        scanner.startScan();
    }

    public void stopScan() {
        scanner.stopScan();
    }

    /**
     * Follows the adapter: scanning stops when Bluetooth is turned off and starts again when it is
     * turned on. A second call keeps the receiver already registered.
     */
    public void registStateReceiver() {
        // Returning early prevents a second receiver from being registered and the first one from
        // being lost to unregistering.
        if (adapterStateReceiver != null) {
            return;
        }
        adapterStateReceiver = new BluetoothAdapterStateReceiver();
        adapterStateReceiver.setBluetoothAdapterStateListener(new BluetoothAdapterStateReceiver.BluetoothAdapterStateListener() {
            @Override
            public void onStateChanged(int code) {
                switch (code) {
                    case BluetoothAdapter.STATE_OFF:
                        stopScan();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        startScan();
                        break;
                }
            }
        });
        // Registered on the SDK context, which unregistStateReceiver also uses, since
        // unregistering needs the same context.
        SmartSdk.getContext().registerReceiver(adapterStateReceiver, BluetoothAdapterStateReceiver.getIntentFilter());
    }

    /**
     * Stops scanning, forgets the doors found so far and drops the adapter receiver; safe to call
     * more than once.
     */
    public void unregistStateReceiver() {
        // Clearing the found list lets doors seen again after the next initBle be reported to the
        // listener anew.
        BleEngine.getInstance(this).clearTempDeviceList();
        if (adapterStateReceiver != null) {
            SmartSdk.getContext().unregisterReceiver(adapterStateReceiver);
        }
        adapterStateReceiver = null;
        stopScan();
    }

    /**
     * Opens one scanned door (a bean handed to ScanListener, so it carries its BluetoothDevice).
     */
    public void openDoorBySerialNumber(BluetoothListRsp.DataBean data, OpenDoorCallback callback) {
        BleEngine.getInstance(this).openDoorBySerialNumber(data, callback);
    }

    /**
     * Scans for time ms and opens every authorised door found.
     */
    public void openListByScan(long time, OpenDoorCallback callback) {
        BleEngine.getInstance(this).openListByScan(time, callback);
    }

    public void saveOpenDoorInfo(String openTime, String status, String serialNumber, String regionId, ServiceCallback callback) {
        AccessControlEngine.getInstance(this).saveOpenDoorInfo(openTime, status, serialNumber, regionId, callback);
    }

    /**
     * Sends the current user's kept open-door records in one request; the engine removes them once
     * the server has them. Nothing is sent when there are none.
     */
    public void saveOpenDoorInfoBatch(ServiceCallback callback) {
        // The cache is a JSON object mapping user names to record lists, for example
        // {"u1":[...],"u2":[...]}. Only the list under the current temp user name is sent.
        String cacheRecord = SmartSdkSpHelper.getUserOpenDoorInfoCache();
        if (TextUtils.isEmpty(cacheRecord)) {
            // The callback is not called on this path, nor when the user has no records, so
            // callers cannot rely on it to end a wait.
            return;
        }
        Map<String, List<UplodeRecodeReq>> map = new Gson().fromJson(cacheRecord, new TypeToken<Map<String, List<UplodeRecodeReq>>>() {
        }.getType());
        List<UplodeRecodeReq> records = map == null ? null : map.get(SharedPreferenceHelper.getTempUserName());
        if (records == null || records.isEmpty()) {
            return;
        }
        AccessControlEngine.getInstance(this).saveOpenDoorInfoBatch(records, callback);
    }

    /**
     * Receives each authorised door found while scanning.
     */
    public interface ScanListener {
        void onScanner(BluetoothListRsp.DataBean device);
    }
}
