/*
 * Entry point for opening doors over BLE. One shared instance owns a TaskDispatcher and a scanner.
 * openListByScan scans for devices and sends each new device name down either the ZY protocol path
 * or the beacon path. Both paths queue a PeripheryConfigTask and report through the caller's
 * callback. openSingleBySerialNumber skips scanning. Every open call replaces the dispatcher's
 * listener, so only the most recent callback hears about any finished task, including tasks queued
 * earlier.
 */
package com.torbezo;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torbezo.bean.BeaconKey;
import com.torbezo.callback.OnRemoteOpenDoorStatusCallBack;
import com.torbezo.core.client.PeripheryConfigTask;
import com.torbezo.core.client.Task;
import com.torbezo.core.client.TaskDispatcher;
import com.torbezo.core.protocol.impl.BeaconProtocol_161;
import com.torbezo.core.protocol.impl.BeaconProtocol_171;
import com.torbezo.core.protocol.impl.ZYOpenDoorProtocol;
import com.jalletra.scanner.BluetoothScanner;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.ByteUtil;
import com.torbezo.util.ThreeDes;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BleManager {

    public static final long SERIAL_NUMBER_MAX = 79999999;
    public static final long SERIAL_NUMBER_MIN = 10000000;

    public static BleManager instance = null;
    /**
     * Names already handled in the current scan; each name is opened at most once until a stop
     * clears the list.
     */
    public List<String> scannedNames;
    public Timer timer;
    public TaskDispatcher taskDispatcher;
    public BluetoothScanner bluetoothScanner;
    public Context context;
    public int retryNum = 0;
    /**
     * Hex key that ThreeDes uses to encrypt each beacon serial number for its BeaconKey.
     */
    public String BEACON_KEY = "1A2B3C4D5E6F7A8B9C0D111213141516";

    public BleManager(Context context) {
        this.context = context;
        this.taskDispatcher = new TaskDispatcher(context);
        // Started once here; every open call shares this dispatcher.
        taskDispatcher.start();
        bluetoothScanner = BluetoothScanner.BluetoothScannerFactory.createBluetoothScanner(context);
        scannedNames = new ArrayList<>();
    }

    /**
     * 获取实例 单例
     */
    public static BleManager getInstance(Context context) {
        // The first call creates the instance; later calls return it and ignore their context.
        if (instance == null) {
            instance = new BleManager(context);
        }
        return instance;
    }

    public static void init(Context context) {
        // Unlike getInstance, this always replaces the instance, and each replacement creates and
        // starts a new TaskDispatcher.
        instance = new BleManager(context);
    }

    public int getRetryNum() {
        return retryNum;
    }

    /**
     * 扫描并开启多个设备
     * @param openNum 开启设备数量 范围1-999 超出范围则为999
     * @param timeout 超时 最小3000ms
     * @param bleType 蓝牙类型
     * @param scanFilter 搜索过滤
     * @param callBack 回调监听
     */
    public void openListByScan(int openNum,long timeout, String bleType, List<String> scanFilter,final OnRemoteOpenDoorStatusCallBack callBack) {
        // Cancels queued PeripheryConfigTask work from earlier opens before a new batch starts.
        taskDispatcher.cancelAll(PeripheryConfigTask.class.getSimpleName());
        // Out-of-range counts become 999 rather than the nearest bound; for example, both 0 and
        // 1500 give 999.
        if (openNum > 999 || openNum < 1){
            openNum = 999;
        }
        if (timeout < 3000) {
            timeout = 3000;
        }
        // A new Timer per call; the field keeps only the latest one, and that is the one the
        // listener cancels.
        timer = new Timer();

        final int finalOpenNum = openNum;
        bluetoothScanner.setOnScannerListener(new BluetoothScanner.OnScannerListener() {
            @Override
            public void onScanner(BluetoothDevice bluetoothDevice, int rssi) {
                String name = bluetoothDevice.getName();
                // Nameless devices are skipped because the name serves both as the dedup key and
                // as the serial number for opening.
                if (TextUtils.isEmpty(name) || scannedNames.contains(name)) {
                    return;
                }
                if (scanFilter != null && !scanFilter.contains(name)){
                    return;
                }

                // Names that parse as numbers, have ten characters and lie strictly between
                // SERIAL_NUMBER_MIN and SERIAL_NUMBER_MAX use the ZY protocol. Every other name is
                // opened as a beacon with bleType, or with COMMON when bleType is empty.
                if (ByteUtil.canParseInt(name) && name.length() == 10 && (Long.valueOf(name) > SERIAL_NUMBER_MIN && Long.valueOf(name) < SERIAL_NUMBER_MAX)){
                    dispatchZYDoor(BleManager.this,name,bluetoothDevice.getAddress(),callBack);
                }else {
                    Log.e("BleManager", "name ==========" + " " + name + " ----" + " address ==========" + " "+ bluetoothDevice.getAddress());
                    dispatchBeaconDoor(BleManager.this,name,bluetoothDevice.getAddress(),TextUtils.isEmpty(bleType) ? "COMMON" : bleType,callBack);

                }


                // Counted after dispatch. With openNum 2, the second distinct name stops the scan
                // and cancels the timer early.
                scannedNames.add(name);
                if (finalOpenNum == scannedNames.size()){
                    bluetoothScanner.stopScan();
                    // Cleared so a later openListByScan can open the same devices again.
                    scannedNames.clear();
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        });

        bluetoothScanner.startScan();

        // Timeout path: after timeout ms it stops the scan and clears the names on the Timer
        // thread, even if fewer than openNum devices were found.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                bluetoothScanner.stopScan();
                scannedNames.clear();
            }
        }, timeout);
    }

    /**
     * 开启单个设备
     * @param number 设备序列号 ZY设备为10位纯数字 其他则为设备名称
     * @param address 设备地址
     * @param type 设备类型 为空时使用COMMON
     * @param callback 回调监听
     */
    public void openSingleBySerialNumber(String number,String address,String type,OnRemoteOpenDoorStatusCallBack callback) {
        taskDispatcher.cancelAll(PeripheryConfigTask.class.getSimpleName());
        // Same classification as the scan path: ZY devices get only the number and address, and
        // the rest use type, which defaults to COMMON.
        if (ByteUtil.canParseInt(number) && number.length() == 10 && (Long.valueOf(number) > SERIAL_NUMBER_MIN && Long.valueOf(number) < SERIAL_NUMBER_MAX)){
            openZYDoor(number,address,callback);
        }else {
            openBeaconDoor(number,address,TextUtils.isEmpty(type) ? "COMMON" : type,callback);
        }

    }

     public void setRetryNum(int retryNum) {
        // Negative counts are stored as 0; within this class the value is only stored and read
        // back.
        if (retryNum < 0) {
            this.retryNum = 0;
        } else {
            this.retryNum = retryNum ;
        }
    }


    public void testOpenZY(OnRemoteOpenDoorStatusCallBack callBack){
        openZYDoor("76543210","19:18:FC:04:68:14",callBack);
    }


    public static void dispatchZYDoor(BleManager bleManager,String serialNumber,String address,final OnRemoteOpenDoorStatusCallBack callback){
        bleManager.openZYDoor(serialNumber,address,callback);
    }

    public static void dispatchBeaconDoor(BleManager bleManager,String serialNumber,String address,String type,final OnRemoteOpenDoorStatusCallBack callback){
        bleManager.openBeaconDoor(serialNumber,address,type,callback);
    }

    /**
     * 获取实例 单例
     */
    public static BleManager getInstance() {
        return instance;
    }


    public final void openBeaconDoor(final String serialNumber,String mac,String deviceType,final OnRemoteOpenDoorStatusCallBack callback){
        String afterHttpKey = BEACON_KEY;
        // The serial is padded by addZeroForNum to 32 characters, read as hex bytes, encrypted
        // with the key by ThreeDes and turned back into hex. The serial fills both name fields of
        // BeaconKey, and deviceType becomes its type.
        final BeaconKey key = new BeaconKey(serialNumber,serialNumber, BeaconUtils.bytesToHexString(ThreeDes.encryptMode(
                BeaconUtils.HexStringToByteArray(afterHttpKey),
                BeaconUtils.HexStringToByteArray(
                        ByteUtil.addZeroForNum(serialNumber, 32, false)))),0,deviceType);
        Task configurationTask;
        // Type BEACON selects BeaconProtocol_171; every other type, including COMMON, uses
        // BeaconProtocol_161.
        if ("BEACON".equals(key.getType())) {
            configurationTask = new PeripheryConfigTask(context,
                    new BeaconProtocol_171(key,mac));
        } else {
            configurationTask = new PeripheryConfigTask(context,
                      new BeaconProtocol_161(key,mac));
        }
        taskDispatcher.addIfNotExist(configurationTask);
        // Replaces any earlier listener. Whichever task finishes, success or failure is reported
        // with this call's serialNumber.
        taskDispatcher.setTaskDispatcherListener(new TaskDispatcher.TaskDispatcherListener() {
            @Override
            public void onAnyTaskDone(Task task, Task.Response response) {
                if (response.isSuc){
                    callback.onSuccess(serialNumber);
                }else {
                    callback.onFailure(serialNumber);
                }
            }
        });
    }

    public final void openZYDoor(final String serialNumber,String mac,final OnRemoteOpenDoorStatusCallBack callback){
        Task configurationTask = new PeripheryConfigTask(context,
                new ZYOpenDoorProtocol(serialNumber,mac));
        taskDispatcher.add(configurationTask);
        // As in the beacon path, this listener replaces the previous one and reports every
        // finished task under this serialNumber.
        taskDispatcher.setTaskDispatcherListener(new TaskDispatcher.TaskDispatcherListener() {
            @Override
            public void onAnyTaskDone(Task task, Task.Response response) {
                if (response.isSuc) {
                    callback.onSuccess(serialNumber);
                } else {
                    callback.onFailure(serialNumber);
                }
            }
        });
    }


    public interface FuncTag {
        String OPEN_LIST_BLE = "OPEN_LIST_BLE";
        String OPEN_SINGLE_BLE = "OPEN_SINGLE_BLE";
        String OPEN_ALL_SCAN = "OPEN_ALL_SCAN";
    }

}
