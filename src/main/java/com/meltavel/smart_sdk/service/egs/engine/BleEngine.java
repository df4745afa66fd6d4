/*
 * Matches Bluetooth scan results against the cached list of authorized devices and reports each
 * newly found match to an EGSService.ScanListener. setScanListener takes a snapshot of that list
 * from SmartSdkSpHelper and installs a scanner callback. tempDevices records the names already
 * reported, so each name is passed on once until clearTempDeviceList or another setScanListener
 * call empties it.
 */
package com.meltavel.smart_sdk.service.egs.engine;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.jalletra.scanner.BluetoothScanner;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.service.egs.EGSService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BleEngine {

    public static BleEngine instance;
    /**
     * Devices already reported, keyed by their scanned Bluetooth name; shared by the scan callback
     * and clearTempDeviceList.
     */
    public HashMap<String, BluetoothListRsp.DataBean> tempDevices = new HashMap<>();

    /**
     * The service argument is not stored.
     */
    public BleEngine(EGSService service) {

    }

    public static BleEngine getInstance(EGSService service) {
        if (instance == null) {
            instance = new BleEngine(service);
        }
        return instance;
    }

    public void setScanListener(BluetoothScanner bluetoothScanner, final EGSService.ScanListener listener) {
        // The list is copied once here, so authorized devices saved later are not seen by this
        // listener.
        List<BluetoothListRsp.DataBean> mdevicesList = SmartSdkSpHelper.getAuthDeviceList();
        final List<BluetoothListRsp.DataBean> devicesList = new ArrayList<>();
        if (mdevicesList != null && mdevicesList.size() > 0) {
            devicesList.addAll(mdevicesList);
        }
        tempDevices.clear();
        bluetoothScanner.setOnScannerListener(new BluetoothScanner.OnScannerListener() {
            @Override
            public void onScanner(BluetoothDevice bluetoothDevice, int rssi) {
                String name = bluetoothDevice.getName();
                if (!tempDevices.containsKey(name)) {
                    for (BluetoothListRsp.DataBean device : devicesList) {
                        // Only the blue key of the first entrance device is compared; entries
                        // without an entrance device are skipped.
                        if (!device.getEntranceDeviceList().isEmpty()
                                && TextUtils.equals(name, device.getEntranceDeviceList().get(0).getBlueKey())) {
                            // Attaches the live BluetoothDevice to the cached bean before
                            // reporting it; the first matching entry wins and the loop stops.
                            device.setBluetoothDevice(bluetoothDevice);
                            tempDevices.put(name, device);
                            listener.onScanner(device);
                            break;
                        }
                    }
                }

            }
        });
    }

    public void clearTempDeviceList() {
        tempDevices.clear();
    }
}
