/*
 * Central manager for the SDK's Bluetooth side. A lazily created singleton holds the Context,
 * binds the NRF and CSR UART services when the device reports BLE support, and owns a
 * BluetoothService, a scanner and one broadcast receiver. It hands connect and write requests to
 * whichever of these the caller names. Results come back as Messages to BluetoothHandler, which
 * turns each what code into a call on the single static BluetoothListener. initBluetooth must run
 * first: it creates the handler, scanner and BluetoothService that scan, registerReceiver and the
 * write methods use.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.Comment;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.MsgDef;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.OpenDoorPair;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.OpenDoorQueue;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙服务管理类
 */
public class MDBluetoothManager {

    /**
     * Filled on the first getInstance call and never cleared here, so the Context given at that
     * first call stays in use for every later caller.
     */
    public static MDBluetoothManager instance;
    public BluetoothHandler handler;
    public Context context;
    public BluetoothService bluetoothService;
    public BluetoothScan scanner;
    public BluetoothLeBroadcastReceiver receiver;
    public String deviceAddress;
    public MDVirtualKey virtualKey;
    public NRFUartService nrfService;
    public CSRUartService csrService;
    /**
     * Staging area for NRF batch writes. addData2Write appends to it, writeMessageNRF() sends the
     * whole list, and only clearDataList empties it.
     */
    public List<byte[]> writeDataList = new ArrayList<byte[]>();
    /**
     * Static so that the static BluetoothHandler can reach it without a manager; setBTListener
     * replaces it for every instance, and each callback below skips silently or logs when it is
     * null.
     */
    public static BluetoothListener listener;

    public MDBluetoothManager(Context context) {
        this.context = context;
    }


    /**
     * Returns the existing instance when there is one and ignores the argument. A second call with
     * a different Context still gets the manager built with the first.
     */
    public static MDBluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new MDBluetoothManager(context);
        }
        return instance;
    }

    public static BluetoothListener getListener() {
        return listener;
    }

    public void addData2Write(byte[] data) {
        writeDataList.add(data);
    }


    public void setBTListener(BluetoothListener listener) {
        MDBluetoothManager.listener = listener;
    }

    /**
     * Binding is asynchronous, so nrfService stays null until this callback runs. A connectNRF
     * call made before then takes the error branch and reports not_connected(-2023).
     */
    public ServiceConnection nrfServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            Logger.LOGI("MDBluetoothManager", "NFR connection call back, service init");
            // The cast only holds for a binder from this process's NRFUartService, which is the
            // service bindNrfService targets.
            nrfService = ((NRFUartService.LocalBinder) rawBinder).getService();
            nrfService.initialize();
        }

        public void onServiceDisconnected(ComponentName classname) {
            nrfService = null;
        }
    };

    public ServiceConnection csrServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            csrService = ((CSRUartService.LocalBinder) rawBinder).getService();
            csrService.initialize();
        }

        public void onServiceDisconnected(ComponentName classname) {
            csrService = null;
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later in
     * nrfServiceConnection.
     */
    public final void bindNrfService() {
        Logger.LOGI("MDBluetoothManager", "NRF init begin");

        Intent nrfbindIntent = new Intent(context, NRFUartService.class);
        context.bindService(nrfbindIntent, nrfServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void bindCsrService() {
        Intent csrBindIntent = new Intent(context, CSRUartService.class);
        context.bindService(csrBindIntent, csrServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns false both when the device has no adapter (getDefaultAdapter returns null) and when
     * the adapter exists but is switched off.
     */
    public boolean checkBluetoothEnable() {
        BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
        if (blueadapter == null || !blueadapter.isEnabled()) {
            return false;
        } else {

            return true;
        }

    }


    public void clearDataList() {
        if (writeDataList != null) {
            writeDataList.clear();
        }

    }

    /**
     * The order matters: the handler must exist before BluetoothService takes it. The two UART
     * services are bound only when the package manager reports BLE, and the flag is only ever set
     * to true here, never cleared.
     */
    public void initBluetooth() {
        Logger.LOGI("MDBluetoothManager", "initBluetooth");

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MiaodouKeyAgent.mBLE_enable = true;
        }
        scanner = BluetoothScan.getInstance(context);
        handler = new BluetoothHandler(this);
        bluetoothService = new BluetoothService(context, handler);

        Logger.LOGI("MDBluetoothManager", "is ble enable " + MiaodouKeyAgent.mBLE_enable);

        if (MiaodouKeyAgent.mBLE_enable) {

            Logger.LOGI("MDBluetoothManager", "mBLE_enable init begin");

            bindNrfService();
            bindCsrService();
        }

    }

    /**
     * The pair is built and initCommon runs before the inputs are checked. When the key is null or
     * AppUtil.isNotEmpty rejects the address, the method only logs a warning, no listener callback
     * fires, and deviceAddress and virtualKey have already been overwritten.
     */
    public void connect(String deviceAddress, MDVirtualKey vKey) throws IOException {
        this.deviceAddress = deviceAddress;
        this.virtualKey = vKey;
        OpenDoorPair op = new OpenDoorPair(deviceAddress, vKey);
        op.initCommon();
        if (vKey == null || !AppUtil.isNotEmpty(deviceAddress)) {
            Log.w("MDBluetoothManager", "No key matched the given device!");
            return;
        }

        // Only a validated pair reaches the shared open-door queue.
        OpenDoorQueue.getQueue().accept(op);

    }

    /**
     * An unbound service and an unusable address both end in the same not_connected(-2023)
     * callback, so the listener cannot tell the two apart.
     */
    public void connectCSR(String address) {
        if (csrService != null && AppUtil.isNotEmpty(address)) {
            Logger.LOGI("MDBluetoothManager", "connectcsr");
            csrService.connect(address);
        } else {
            if (listener != null) {
                listener.not_connected(-2023);
            }
            Log.e("MDBluetoothManager", "Did csrService had being added to manifest?");

        }

    }

    public void connectNRF(String address) {
        Logger.LOGI("MDBluetoothManager", "NRF connect begin " + address);
        if (nrfService != null && AppUtil.isNotEmpty(address)) {
            Logger.LOGI("MDBluetoothManager", "NRF service.connect");
            nrfService.connect(address);
        } else {
            if (listener != null) {
                listener.not_connected(-2023);
            }
            Logger.LOGI("MDBluetoothManager", "Did NRF Service had  being added to manifest? ");

        }
    }


    public BluetoothService getBluetoothService() {
        return bluetoothService;
    }

    /**
     * Each service is closed only if it is currently bound; both stay bound afterwards, unlike in
     * stop_ble_service.
     */
    public void close_service_ble() {

        if (null != nrfService) {
            nrfService.close();

        }
        if (null != csrService) {
            csrService.close();

        }
    }


    public void reset_service_ble() {

        if (null != nrfService) {
            nrfService.reset();

        }
        if (null != csrService) {
            csrService.close();

        }
    }

    public void enableNRF() {
        if (null != nrfService)
            nrfService.enableTXNotification();
    }

    public void stop_service() {
        if (null != bluetoothService) {
            bluetoothService.stop();
        }
    }

    /**
     * Guarded by the same flag that made initBluetooth bind the services. Each service is unbound,
     * stopped and its field nulled, so later connect calls report -2023.
     */
    public void stop_ble_service() {

        if (MiaodouKeyAgent.mBLE_enable) {
            context.unbindService(nrfServiceConnection);
            if (null != nrfService) {

                nrfService.stopSelf();
                nrfService = null;
            }

            context.unbindService(csrServiceConnection);
            if (null != csrService) {
                csrService.stopSelf();
                csrService = null;
            }

        }

    }

    public void cancel_service() {
        if (null != bluetoothService) {
            bluetoothService.start();
        }

    }

    public void cancel_service_open() {
        if (null != bluetoothService) {
            bluetoothService.open_cancel();
        }
    }

    /**
     * One receiver instance is registered four times with different filters, and every matching
     * intent goes to the same handler; unregisterReceiver removes all four registrations in a
     * single call.
     */
    public void registerReceiver() {
        receiver = new BluetoothLeBroadcastReceiver(handler);
        registerReceiverNotExported(createServiceFilter());
        // This action is also what sendMessageBroadcast emits for the IO-finished case, so this
        // app's own receiver gets those results.
        registerReceiverNotExported(new IntentFilter("IO_FINISHED_MSG"));
        registerReceiverNotExported(new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        registerReceiverNotExported(filter);
    }

    private void registerReceiverNotExported(IntentFilter filter) {
        // From API level 33 the RECEIVER_NOT_EXPORTED flag keeps other apps from delivering to
        // this receiver; earlier levels use the overload that takes no flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void scan() {
        scanner.doDiscovery(handler);
    }

    public void scanBind() {
        scanner.doDiscoveryForBind(handler, MiaodouKeyAgent.mBLE_enable);
    }

    public void scanItem(MDVirtualKey key) {
        scanner.doDiscovery(handler, key);
    }

    /**
     * Any failure here, such as unregistering a receiver that was never registered, is printed and
     * swallowed so that teardown carries on.
     */
    public void unregisterReceiver() {
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 蓝牙模块接收消息
     */
    public static class BluetoothHandler extends Handler {
        /**
         * Static nested class, so it holds no implicit outer reference; the explicit manager field
         * is used only to send the IO-finished broadcast.
         */
        public MDBluetoothManager manager;

        /**
         * The no-argument Handler constructor binds to the Looper of the calling thread, so
         * initBluetooth must be called on a thread that has one.
         */
        public BluetoothHandler(MDBluetoothManager manager) {
            super();
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any what value not listed below is dropped without a log.
            switch (msg.what) {

                // IO finished result
                case 9999999:

                    // msg.obj must be an IOFinishedResult, or this cast throws before the try
                    // block, and then no broadcast is sent.
                    MsgDef.IOFinishedResult rslt = (MsgDef.IOFinishedResult) msg.obj;
                    try {

                        // Every error code except 9999998 is logged.
                        if (rslt.errcode != 9999998) {
                            Logger.LOGI("MDBluetoothManager", "传感器返回信息:" + rslt.errcode);
                        }

                        // Comment bookkeeping failures are printed here and never stop the
                        // broadcast that follows.
                        try {
                            OpenDoorPair openDoorPair = rslt.getOpenDoorPair();
                            openDoorPair.getLastComment().setComment(rslt.getErrmsg());
                            Comment commen = openDoorPair.getLastComment();
                            if (commen != null) {
                                // Elapsed time is converted with truncation: a difference of
                                // 2,500,000 ns becomes 2 ms and is stored as the string "2".
                                long d1 = System.nanoTime() - commen.getCreatetime();
                                long atime = TimeUnit.MILLISECONDS.convert(d1, TimeUnit.NANOSECONDS);
                                commen.setAtime(atime + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } finally {
                        // Runs even when the bookkeeping above throws. The error message goes in
                        // the MSG extra and arg1 in the NUM extra.
                        manager.sendMessageBroadcast(rslt.getErrmsg(), "IO_FINISHED_MSG", msg.arg1);
                    }
                    break;
                // state change, new state in arg1
                case 1:
                    // arg1 3 maps to connected(), 4 to not_connected(-2004) and 5 to
                    // disconnected(); any other state is ignored.
                    switch (msg.arg1) {
                        case 3:
                            if (listener != null) {
                                try {
                                    listener.connected();
                                } catch (IOException e) {
                                    // An IOException from connected() is reported as not_connected
                                    // with code 0.
                                    listener.not_connected(0);
                                }
                            }
                            break;
                        case 4:
                            if (listener != null) {
                                Logger.LOGI("MDBluetoothManager", "STATE_NOT_CONNECTED");
                                listener.not_connected(-2004);
                            }
                            break;
                        case 5:
                            if (listener != null) {
                                listener.disconnected();
                            }
                            break;
                    }
                    break;
                // Both 10000 and 2 pass the bytes and arg1 to read_message. On an IOException,
                // 10000 reports disconnected() while 2 reports not_connected(-2017).
                case 10000:
                    if (listener != null) {
                        try {
                            listener.read_message((byte[]) msg.obj, msg.arg1);
                        } catch (IOException e) {
                            listener.disconnected();
                        }
                    }
                    break;
                case 10001:
                    if (listener != null) {
                        try {
                            listener.connected();
                        } catch (IOException e) {
                            listener.not_connected(0);
                        }
                    }
                    break;
                case 2:
                    if (listener != null) {
                        try {
                            listener.read_message((byte[]) msg.obj, msg.arg1);
                        } catch (IOException e) {
                            listener.not_connected(-2017);
                        }
                    }

                    break;
                case 1001:
                    if (listener != null) {
                        // msg.obj is passed through untyped, so the listener must cast it to
                        // whatever the scanner put there.
                        listener.discovery(msg.obj);
                    }

                    break;

                case 1002:
                    if (listener != null) {
                        listener.not_discovery();
                    }
                    break;
                // This case and the three below it log an error when no listener is set, whereas
                // the earlier cases skip silently.
                case 10002:
                    if (listener != null) {

                        Logger.LOGI("MDBluetoothManager", "Listener.disconnected");

                        listener.disconnected();
                    } else {
                        Logger.LOGE("MDBluetoothManager", "No listener");
                    }
                    break;

                case 10005:
                    if (listener != null) {
                        Logger.LOGI("MDBluetoothManager", "Connect failed!");

                        listener.not_connected(-2004);
                    } else {
                        Logger.LOGE("MDBluetoothManager", "No listener");
                    }
                    break;

                case 10006:
                    if (listener != null) {
                        Logger.LOGI("MDBluetoothManager", "Write failed!");

                        listener.not_connected(-2027);
                    } else {
                        Logger.LOGE("MDBluetoothManager", "No listener");
                    }
                    break;

                case 10003:
                    if (listener != null) {
                        Logger.LOGI("MDBluetoothManager", "Not connected because service not found!");

                        listener.not_connected(-2015);
                    } else {
                        Logger.LOGE("MDBluetoothManager", "No listener");
                    }
                    break;
            }
        }

    }


    /**
     * Requires initBluetooth, which creates bluetoothService.
     */
    public void writeMessage(byte[] send) throws IOException {
        bluetoothService.write(send);
    }

    /**
     * Sends the whole staged list in one call and does not clear it, so clearDataList is needed
     * before staging the next batch.
     */
    public void writeMessageNRF() {
        nrfService.writeRXCharacteristic(writeDataList);
    }

    /**
     * Requires csrService to be bound, which is only true after csrServiceConnection has fired.
     */
    public void writeMessageCSR(byte[] send) {
        csrService.writeValues(send);
    }

    /**
     * Sends one item directly, bypassing writeDataList.
     */
    public void writeMessageNRF(byte[] send) {
        nrfService.writeRXCharacteristicItem(send);
    }

    /**
     * Action strings for the NRF and CSR UART services. The prefixes are mixed, and each must
     * match the sender's action exactly to be delivered.
     */
    public final IntentFilter createServiceFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // NRF
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
        intentFilter.addAction("com.hm.nrfUART.GATT_SERVICE_ERROR");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED_FAILED");
        intentFilter.addAction("com.hm.nrfUART.ACTION_WRITE_DATA_FAILED");
        // CSR
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.hm.csrUART.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    public final void sendMessageBroadcast(String message, String action, int num) {
        Intent msgIntent = new Intent(action);
        // setPackage limits delivery to receivers in this app's own package.
        msgIntent.setPackage(context.getPackageName());
        msgIntent.putExtra("MSG", message);
        msgIntent.putExtra("NUM", num);
        context.sendBroadcast(msgIntent);
    }
}
