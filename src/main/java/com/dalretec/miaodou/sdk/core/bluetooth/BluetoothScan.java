/*
 * Scans for a nearby key device with either Bluetooth LE scanning or classic discovery, and
 * reports the outcome to a caller's Handler. A doDiscovery or doDiscoveryForBind call sets
 * scanHandler and scanMode, then discoveryOnline starts the scan together with a watchdog thread
 * running detectRunnable. Each device seen goes through onDeviceFound, which applies the rule for
 * the current mode and on a match calls finishDiscovery to stop scanning and post
 * TYPE_SCAN_FINISH. If nothing matches, the watchdog posts to detectHandler after about six
 * seconds, which either moves a classic scan to LE, retries a bind scan with classic discovery, or
 * reports TYPE_SCAN_FINISH_NULL. The fields found, scanThread, bleScan, deviceName and
 * deviceAddress are shared by the scan callbacks, the watchdog thread and the handlers.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class BluetoothScan {
    public String logTag = "BluetoothScan";
    /**
     * Shared instance created on the first getInstance call.
     */
    public static BluetoothScan instance;
    public ScanReceiver receiver;
    /**
     * Set true on a match or when the watchdog gives up, which ends the watchdog loop.
     */
    public boolean found = false;
    /**
     * The current watchdog thread. Clearing or replacing it makes any older watchdog leave its
     * loop, because the loop checks that it is still this thread.
     */
    public Thread scanThread;
    public BluetoothAdapter adapter;
    public Handler scanHandler;
    public Context context;
    public MDVirtualKey virtualKey;
    /**
     * Static, so it outlives any one scan. It records whether the last scan started was LE, so
     * that stopping uses the matching call. Only discoveryOnline sets it, and only to true.
     */
    public static boolean bleScan;
    /**
     * Name and address of the device last passed to onDeviceFound; matchesKey and isBindTarget
     * read these, so they must be set before matching.
     */
    public String deviceName, deviceAddress;
    @SuppressLint("NewApi")
    public BluetoothAdapter.LeScanCallback leScanCallback = null;
    public final static int TYPE_SCAN_ALL_KEY = 1;
    public final static int TYPE_SCAN_ONE_KEY = 2;
    public static final int TYPE_SCAN_BIND = 3;
    /**
     * Devices already reported in the current LE scan, so each is passed to onDeviceFound only
     * once per scan.
     */
    public List<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();

    public static final int TYPE_SCAN_FINISH = 1001;
    public static final int TYPE_SCAN_FINISH_NULL = 1002;
    /**
     * Codes for detectHandler. They must differ from each other and from TYPE_SCAN_BIND (3),
     * because handleMessage tells the cases apart by these values.
     */
    public int retryMessage = 1000;
    public int restartMessage = 1;
    public int failMessage = 0;

    public int detectCount = 0;
    /**
     * Chooses the matching rule in onDeviceFound, using one of the TYPE_SCAN_* values.
     */
    public int scanMode = 2;
    /**
     * In a bind scan, true means an LE scan was started. It changes the name suffixes isBindTarget
     * accepts and the watchdog's fallback.
     */
    public boolean bindMode = false;

    /**
     * Watchdog that polls once per second and acts once no match has come after the count reaches
     * six.
     */
    public Runnable detectRunnable = new Runnable() {
        public void run() {
            detectCount = 0;
            while (!found && scanThread == Thread.currentThread()) {
                Logger.LOGI(logTag, "Try to detect device " + detectCount);
                if (detectCount >= 6) {
                    // 手机支持BLE，使用BLE扫描，关闭传统
                    if (!bleScan && CommonInfo.getDeviceSdkVersion() >= 18) {
                        // A classic scan on API 18 or later is retried as an LE scan. found stays
                        // false, so this thread keeps looping until discoveryOnline replaces
                        // scanThread.
                        detectHandler.sendEmptyMessage(retryMessage);
                    } else {
                        // An LE bind scan that found nothing is restarted once with classic
                        // discovery, through restartMessage and then TYPE_SCAN_BIND.
                        if (bindMode) {
                            found = true;
                            detectHandler.sendEmptyMessage(restartMessage);
                        } else {
                            found = true;
                            detectHandler.sendEmptyMessage(failMessage);
                        }
                    }
                }
                AppUtil.sleep(1000L);
                // A watchdog replaced during its sleep stops counting and leaves at the loop
                // check.
                if (scanThread == Thread.currentThread())
                    detectCount++;
            }
        }
    };

    /**
     * Created with the default Handler constructor, so messages run on the Looper of the thread
     * that built this object.
     */
    public Handler detectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.LOGI(logTag, "Detect device failed :  " + msg.what);
            if (msg.what == failMessage) {
                // Clearing scanThread first ends the watchdog before failure is reported.
                scanThread = null;
                // 没有发现设备，发送失败通知
                detectCount = 0;
                finishDiscovery(false, null, null);
            } else if (msg.what == restartMessage){
                scanThread = null;
                // 绑定模式下检测不到设备，改用传统扫描再试一次
                detectCount = 0;
                // Posted back to this handler, so the classic bind restart runs as its own
                // message.
                sendEmptyMessage(TYPE_SCAN_BIND);

            } else if (msg.what == retryMessage) {
                AppUtil.sleep(100L);
                // discoveryOnline stops the classic discovery still running, since bleScan is
                // false here, and then starts an LE scan.
                discoveryOnline(true);
            } else if (msg.what == TYPE_SCAN_BIND){
                // 以传统扫描重新进行绑定扫描
                AppUtil.sleep(100L);
                // Clearing bindMode makes the restart use classic discovery and the non-bind
                // suffix rule in isBindTarget; mBLE_enable is reset and may be set again by
                // isBindTarget.
                bindMode = false;
                MiaodouKeyAgent.mBLE_enable = false;
                doDiscoveryForBind(scanHandler, bindMode);
            }
        }
    };

    /**
     * 单例使用，获取当前实例
     */
    public static BluetoothScan getInstance(Context context) {
        // Only the Context from the first call is kept; later callers get the same instance.
        if (instance == null) {
            instance = new BluetoothScan(context);
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public BluetoothScan(Context context) {
        this.context = context;
        // 4.3之前无LE扫描功能
        if (CommonInfo.getDeviceSdkVersion() >= 18) {
            // LE results are filtered through foundDevices before matching.
            leScanCallback = new BluetoothAdapter.LeScanCallback() {
                public void onLeScan(BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    Log.i(logTag, "Device" + device.getAddress() + "rssi"
                            + rssi);
                    if (!foundDevices.contains(device)) {
                        foundDevices.add(device);
                        onDeviceFound(device);
                    } else {
                        Logger.LOGI(logTag, "Device exist");
                    }
                }
            };
        }
    }

    /**
     * 设置搜索设备返回Handler
     */
    public void doDiscovery(Handler handler) {
        // Matches against every key in MiaodouKeyAgent.keyList, using LE or classic scanning
        // according to the current bleScan.
        scanHandler = handler;
        found = false;
        scanMode = TYPE_SCAN_ALL_KEY;
        Logger.LOGI(logTag, "Try to get adapter");
        adapter = BluetoothAdapter.getDefaultAdapter();
        discoveryOnline(bleScan);
    }

    /**
     * 从特定的遥控钥匙中查设备,设置关注的钥匙对象
     */
    public void doDiscovery(Handler handler, MDVirtualKey key) {
        found = false;
        scanHandler = handler;
        virtualKey = key;
        scanMode = TYPE_SCAN_ONE_KEY;
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Starts LE when bleScan is set, classic otherwise.
        if (bleScan)
            discoveryOnline(true);
        else
            discoveryOnline(false);
    }

    /**
     * Bind scan: opnBindMode true starts an LE scan, false a classic one, and both accept only
     * device names that isBindTarget allows.
     */
    public void doDiscoveryForBind(Handler handler, boolean opnBindMode) {
        scanMode = TYPE_SCAN_BIND;
        scanHandler = handler;
        found = false;
        adapter = BluetoothAdapter.getDefaultAdapter();
        bindMode = opnBindMode;
        discoveryOnline(bindMode);
    }

    /**
     * 判断地址是否一致,地址去掉:号
     */
    public final boolean matchesAddress(String key, String target) {
        // Compares a colon-free key with a target after stripping colons, e.g. key "AABBCCDDEEFF"
        // and target "AA:BB:CC:DD:EE:FF" match. An empty target or key gives false.
        boolean matches = false;
        String filtedTarget = null;
        if (AppUtil.isNotEmpty(target)) {
            filtedTarget = target.replaceAll(":", "");
            if (AppUtil.isNotEmpty(key) && key.equals(filtedTarget)) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * 判断key和device是否一致,如有mac,则以mac为标准
     */
    public final boolean matchesKey(MDVirtualKey key) {
        // A key with an address is matched on address only; without one, deviceName must equal
        // server_ssid.
        if (AppUtil.isNotEmpty(key.address)) {
            return matchesAddress(key.address, deviceAddress);
        } else {
            return isSameName(deviceName, key.server_ssid);
        }
    }

    /**
     * Empty or null values never match, even if both are empty.
     */
    public final boolean isSameName(String name, String serverName) {
        if (AppUtil.isNotEmpty(name) && AppUtil.isNotEmpty(serverName)
                && name.equals(serverName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据设备名判断是否是可绑定的SmartKey设备
     */
    public final boolean isBindTarget() {
        // Bind mode accepts "SmartKey_" names ending in L or B. Otherwise L or E are accepted, and
        // B is accepted while setting mBLE_enable; e.g. "SmartKey_01B" in a classic scan returns
        // true and sets the flag.
        boolean result = false;
        if(bindMode){
            if (AppUtil.isNotEmpty(deviceName)
                    && deviceName.startsWith("SmartKey_")
                    && (deviceName.endsWith("L") || deviceName.endsWith("B"))) {
                result = true;
            }
        } else{
            if (AppUtil.isNotEmpty(deviceName)
                    && deviceName.startsWith("SmartKey_")
                    && (deviceName.endsWith("L") || deviceName.endsWith("E"))) {
                result = true;
            }else if (AppUtil.isNotEmpty(deviceName)
                    && deviceName.startsWith("SmartKey_")
                    && deviceName.endsWith("B")) {
                MiaodouKeyAgent.mBLE_enable = true;
                result = true;
            }
        }
        return result;
    }

    /**
     * 设备发现回调，判断设备是否是目标钥匙
     */
    public final synchronized void onDeviceFound(BluetoothDevice device) {
        // Can be called by both the LE callback and the broadcast receiver. Being synchronized
        // keeps deviceName and deviceAddress tied to one device while matching runs.
        deviceName = device.getName();
        deviceAddress = device.getAddress();
        Logger.LOGI(logTag, "scan device call back" + deviceAddress);
        // find matching key
        switch (scanMode) {
            case TYPE_SCAN_ALL_KEY:
                MDVirtualKey targetKey = findMatchingKey();
                if (targetKey != null) {
                    found = true;
                    scanThread = null;
                    if (AppUtil.isEmpty(targetKey.address)) {
                        // An empty key address is filled from the device without colons, e.g.
                        // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", so later matches go by
                        // address.
                        targetKey.address = deviceAddress.replaceAll(":", "");
                    }
                    finishDiscovery(true, targetKey, null);
                }
                break;
            case TYPE_SCAN_ONE_KEY:
                if (matchesKey(virtualKey)) {
                    found = true;
                    scanThread = null;
                    if (AppUtil.isEmpty(virtualKey.address)) {
                        virtualKey.address = deviceAddress.replaceAll(":", "");
                    }
                    finishDiscovery(true, virtualKey, null);
                }
                break;
            // 绑定模式
            case TYPE_SCAN_BIND:
                if (isBindTarget()) {
                    found = true;
                    scanThread = null;
                    // Bind results have no key, so the raw device is returned instead.
                    finishDiscovery(true, null, device);
                }
                break;
        }
    }

    /**
     * 在配置中查询需要找的设备
     *
     * @return MDVirtualKey
     */
    public final MDVirtualKey findMatchingKey() {
        // A null or empty key list gives null, so the device is ignored.
        if (MiaodouKeyAgent.keyList == null)
            return null;
        // 发现设备时，确保在keyList中有数据
        if (MiaodouKeyAgent.keyList.size() == 0)
            return null;
        MDVirtualKey matchedKey = null;
        // The first matching key in list order wins.
        for (MDVirtualKey key : MiaodouKeyAgent.keyList) {
            if (matchesKey(key)) {
                Logger.LOGI(logTag, "Check key: key is " + key.address + " type " + key.type);
                matchedKey = key;
                break;
            }
        }

        if (matchedKey == null) {
            Logger.LOGI(logTag, "No key matched!");
        }
        return matchedKey;
    }

    /**
     * Handles classic discovery results; the started and finished broadcasts are received but
     * change nothing.
     */
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            String str = paramIntent.getAction();
            if ("android.bluetooth.device.action.FOUND".equals(str)) {
                BluetoothDevice localBluetoothDevice = (BluetoothDevice) paramIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                onDeviceFound(localBluetoothDevice);
                Logger.LOGI(logTag, "Get device by cj : " + localBluetoothDevice.getAddress());
            } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(str)) {
            } else if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(str)) {
            }
        }
    }

    /**
     * 初始化收搜索广播
     */
    public void initReceiver() {
        // Registers only once per scan; finishDiscovery unregisters and clears receiver, so the
        // next scan registers again.
        if (receiver == null) {
            receiver = this.new ScanReceiver();
            IntentFilter localIntentFilter1 = new IntentFilter(
                    "android.bluetooth.device.action.FOUND");
            context.registerReceiver(this.receiver, localIntentFilter1);
            IntentFilter localIntentFilter2 = new IntentFilter(
                    "android.bluetooth.adapter.action.DISCOVERY_STARTED");
            context.registerReceiver(receiver, localIntentFilter2);
            IntentFilter localIntentFilter3 = new IntentFilter(
                    "android.bluetooth.adapter.action.DISCOVERY_FINISHED");
            context.registerReceiver(receiver, localIntentFilter3);
        }
    }

    /**
     * 启动扫描
     */
    @SuppressLint("NewApi")
    public final void discoveryOnline(boolean ble) {
        Logger.LOGI(logTag, "discoveryOnline ble? " + ble);
        initReceiver();
        // Any running scan is stopped with the call that matches bleScan before a new one starts.
        if (adapter.isDiscovering()) {
            if (!bleScan)
                adapter.cancelDiscovery();
            else
                adapter.stopLeScan(leScanCallback);
        }

        if (ble) {
            // Clearing the list lets devices seen in an earlier scan be reported again.
            foundDevices.clear();
            bleScan = true;
            if (adapter.startLeScan(leScanCallback)) {
                Logger.LOGI(logTag, "BLE scan begin!");
            } else {
                Logger.LOGI(logTag, "BLE scan Error!");
            }
        } else {
            Logger.LOGI(logTag, "startDiscovery!");
            adapter.startDiscovery();
        }
        // A new watchdog for each start; the previous one exits because scanThread no longer
        // refers to it.
        scanThread = new Thread(detectRunnable);
        scanThread.start();
    }

    /**
     * 停止扫描
     *
     * @param isSucess
     *            标识搜索返回是否发现了目标设备
     */
    @SuppressLint("NewApi")
    public void finishDiscovery(boolean isSucess, MDVirtualKey key,
                                BluetoothDevice device) {
        Logger.LOGI(logTag, "FinishDiscovery ");
        // Stops the scan with the call that matches bleScan.
        if (adapter != null) {
            if (bleScan) {
                adapter.stopLeScan(leScanCallback);
            } else
                adapter.cancelDiscovery();
        }

        if (receiver != null) {
            // Unregistering once and clearing the field prevents a second unregister call.
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        // 通过handler返回状态消息
        if (scanHandler != null) {
            Logger.LOGI(logTag, "finishDiscovery scanHandler not null");
            if (isSucess) {
                // On success, obj holds the key if given, otherwise the device.
                Message msg = new Message();
                if (key != null) {
                    msg.obj = key;
                    Logger.LOGI(logTag, "get key" + key.address);
                } else if (device != null) {
                    msg.obj = device;
                    Logger.LOGI(logTag, "device is not null");
                }
                msg.what = TYPE_SCAN_FINISH;
                scanHandler.sendMessage(msg);
            } else {
                Log.e(logTag, "Device discover return false");
                Message msg = new Message();
                // On failure the message carries no object.
                msg.what = TYPE_SCAN_FINISH_NULL;
                scanHandler.sendMessage(msg);
            }
        } else {
            Log.e(logTag, "Call back handler is null");
        }
    }
}
