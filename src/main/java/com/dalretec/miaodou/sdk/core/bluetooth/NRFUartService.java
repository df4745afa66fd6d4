/*
 * Runs one Bluetooth LE connection to a UART-style peripheral as a bound Android Service and
 * reports everything that happens as broadcast Intents. Callers call initialize() and then
 * connect(address); gattCallback receives the connection change and posts a delayed
 * discoverServices(). After ACTION_GATT_SERVICES_DISCOVERED, enableTXNotification() turns on
 * incoming data, and writeRXCharacteristic() sends a list of packets one at a time: each accepted
 * write waits for onCharacteristicWrite before the next one goes out. The anonymous callback
 * reaches instance state only through the static accessor methods, and servicesDiscovered is
 * static, so it is shared by every instance.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * Lint's API-level check is turned off for the whole class, so calls such as connectGatt with
 * TRANSPORT_LE are not flagged at build time.
 */
@SuppressLint("NewApi")
public class NRFUartService extends Service
{
    public final static String TAG = NRFUartService.class.getSimpleName();

    /**
     * Intent action names passed to sendBroadcast; receivers match these exact strings, so
     * renaming one silently disconnects any receiver filtering on it.
     */
    public final static String ACTION_GATT_SERVICE_ERROR = "com.hm.nrfUART.GATT_SERVICE_ERROR";

    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED";

    public final static String ACTION_GATT_DISCONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED";

    public final static String ACTION_GATT_CONNECT_FAILED = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED_FAILED";

    public final static String ACTION_WRITE_DATA_FAILED = "com.hm.nrfUART.ACTION_WRITE_DATA_FAILED";

    public final static String ACTION_GATT_CONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED";

    public final static String ACTION_DATA_AVAILABLE = "com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE";

    /**
     * Extra key holding the raw byte[] value, attached only when the broadcast characteristic is
     * TX_CHAR_UUID.
     */
    public final static String EXTRA_DATA = "com.nordicsemi.nrfUART.EXTRA_DATA";

    /**
     * Sent as an action, not an extra, whenever the RX service or its RX/TX characteristic cannot
     * be found on the connected device.
     */
    public final static String DEVICE_DOES_NOT_SUPPORT_UART = "com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART";

    public static final UUID TX_POWER_UUID = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");

    public static final UUID TX_POWER_LEVEL_UUID = UUID.fromString("00002a07-0000-1000-8000-00805f9b34fb");

    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID FIRMWARE_REVISON_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    public static final UUID DIS_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    /**
     * Both RX_CHAR_UUID and TX_CHAR_UUID are looked up inside this service: the phone writes
     * packets to RX_CHAR_UUID and receives notifications on TX_CHAR_UUID.
     */
    public static final UUID RX_SERVICE_UUID = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");

    public static final UUID TX_CHAR_UUID = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616");

    public static final UUID RX_CHAR_UUID = UUID.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3");

    /**
     * Returned from onBind; clients in the same process cast it to LocalBinder to reach this
     * instance directly.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * 服务是否已被发现
     */
    public static boolean servicesDiscovered = false;

    /**
     * 调试模式下每包写入成功后的等待时间(毫秒)，为80时使用设备默认值
     */
    public static int writeSleepTime = 80;

    /**
     * GATT连接上后延迟多久请求服务列表(毫秒)
     */
    public static int discoverDelay = 600;

    /**
     * 数据写入失败时的重试延迟时间
     */
    public static int writeRetryDelay = 600;

    /**
     * 当服务列表请求失败时，再试一次的延迟时间
     */
    public static int discoverRetryDelay = 600;

    /**
     * 蓝牙连接状态 反应设备的连接状态
     */
    public boolean connected = false;

    /**
     * Set true when a notification is broadcast, and while it stays true every further
     * notification is dropped; connect() resets it, and setBusy lets other code clear it so the
     * next notification gets through.
     */
    public boolean busy = false;

    /**
     * 为true时忽略读特征值的回调
     */
    public boolean readPending = false;

    /**
     * Guards the STATE_DISCONNECTED handling so that repeated disconnect callbacks broadcast only
     * once; connect() clears it for the next connection.
     */
    public boolean disconnectInProgress = false;

    /**
     * Address of the last connect() call; a later connect() to the same address may reuse the
     * existing gatt, and reset() nulls it to stop that reuse.
     */
    public String deviceAddress;

    /**
     * Last BluetoothProfile state the callback recorded, either STATE_CONNECTED or
     * STATE_DISCONNECTED.
     */
    public int connectionState;

    public BluetoothManager bluetoothManager;

    public BluetoothAdapter bluetoothAdapter;

    /**
     * Connection handle produced by getGatt(); close() and reset() set it to null, and most
     * operations return early while it is null.
     */
    public BluetoothGatt gatt;

    public BluetoothDevice device;

    /**
     * GATT回调
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {
        /**
         * 设备端通过通知发送给主机(手机端)的数据
         */
        @Override
        public void onCharacteristicChanged( BluetoothGatt gatt, BluetoothGattCharacteristic characteristic )
        {
            Logger.LOGI(getTag(), "onCharacteristic changed");

            // After one notification has been broadcast, the rest are discarded until busy is
            // cleared again, so a receiver that never clears it gets only the first one.
            if (isBusy(NRFUartService.this)) {
                return;
            }

            setBusy(NRFUartService.this, true);

            // 广播从设备端发送过来的数据
            broadcastCharacteristicFor(NRFUartService.this, NRFUartService.ACTION_DATA_AVAILABLE, characteristic);
        }

        @Override
        public void onCharacteristicRead( BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status )
        {
            // When readPending is true, read results are discarded whatever their status, so they
            // are never broadcast.
            if (isReadPending(NRFUartService.this)) {
                return;
            }

            // Read values go out under the same ACTION_DATA_AVAILABLE action as notifications, so
            // receivers cannot tell the two sources apart by action.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastCharacteristicFor(NRFUartService.this, NRFUartService.ACTION_DATA_AVAILABLE, characteristic);
                Logger.LOGI(getTag(), "onCharacteristic read GATT success");
            } else {
                Logger.LOGI(getTag(), "onCharacteristic read GATT failed");
            }
        }

        /**
         * 蓝牙向设备写完数据的反馈回调函数
         */
        @Override
        public void onCharacteristicWrite( BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status )
        {
            Logger.LOGI(getTag(), "onCharacteristicWrite, status: " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // An empty or missing queue means the last packet was the final one; returning
                // here also skips the failure handling below.
                if ((getDataQueue(NRFUartService.this) == null) || getDataQueue(NRFUartService.this).size() == 0) {
                    return;
                }

                /**
                 * 兼容一下debug模式
                 */
                if (Logger.getDebugMode()) {
                    // A writeSleepTime of 80 means "use the device default"; for example, with
                    // debug mode on and writeSleepTime set to 20, each packet waits 20 ms, while
                    // outside debug mode DeviceDependency always decides the wait.
                    if (getWriteSleepTime() != 80) {
                        SystemClock.sleep(getWriteSleepTime());
                    } else {
                        SystemClock.sleep(DeviceDependency.getBleWriteSleepTime());
                    }
                } else {
                    SystemClock.sleep(DeviceDependency.getBleWriteSleepTime());
                }

                // writeNextItem removed each packet only after its write was accepted, so the
                // queue head is now the next unsent packet. For [p1,p2,p3]: p1 is written and the
                // queue becomes [p2,p3]; this callback writes p2 and leaves [p3]; the next writes
                // p3 and leaves []; the last callback returns at the empty check.
                NRFUartService.advanceWriteQueue(NRFUartService.this);
                Logger.LOGI(getTag(), "GATT_WRITE_SUCCESS,move to next");
            }
            else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                Logger.LOGI(getTag(), "GATT_WRITE_NOT_PERMITTED");
            } else {
                Logger.LOGI(getTag(), "Write failed , Status is " + status);
            }

            // Any status other than success drops every remaining packet and sends one
            // ACTION_WRITE_DATA_FAILED, so receivers must resend the whole list.
            if ((status != BluetoothGatt.GATT_SUCCESS) && (getDataQueue(NRFUartService.this) != null)) {
                getDataQueue(NRFUartService.this).clear();
                broadcastActionFor(NRFUartService.this, NRFUartService.ACTION_WRITE_DATA_FAILED);
            }
        }

        @Override
        public void onConnectionStateChange( BluetoothGatt gatt, int status, int newState )
        {
            Logger.LOGI(getTag(), "onConnectionStateChange: " + status + " to " + newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Repeated STATE_CONNECTED callbacks are ignored while connected is true;
                // connect() clears the flag so that a new connection is processed.
                if (isConnected(NRFUartService.this)) {
                    return;
                }

                setConnected(NRFUartService.this, true);
                setConnectionState(NRFUartService.this, BluetoothProfile.STATE_CONNECTED);
                // This is sent before discovery, and getService lookups in enableTXNotification
                // and the write path find nothing until ACTION_GATT_SERVICES_DISCOVERED arrives.
                broadcastActionFor(NRFUartService.this, NRFUartService.ACTION_GATT_CONNECTED);
                Logger.LOGI(getTag(), "Connected");

                // The handle can already be gone, for example after reset(); in that case the
                // connection is reported as disconnected and discovery is not scheduled.
                if (getBluetoothGatt(NRFUartService.this) == null) {
                    broadcastActionFor(NRFUartService.this, NRFUartService.ACTION_GATT_DISCONNECTED);
                    return;
                }

                // Cleared so that a disconnect arriving before discovery finishes is reported as
                // ACTION_GATT_SERVICE_ERROR.
                setServicesDiscovered(false);
                // Discovery runs discoverDelay ms later (600 by default) on handler, which is the
                // looper of the thread that created the service.
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        Logger.LOGI(getTag(), "discoverServices begin");

                        // While the device is still bonding, or the handle has been cleared, only
                        // an error is logged and this path starts no discovery.
                        if ((getBluetoothGatt(NRFUartService.this) == null) ||
                                (getBluetoothGatt(NRFUartService.this).getDevice().getBondState() == BluetoothDevice.BOND_BONDING)) {
                            Logger.LOGE(getTag(), "BluetoothDevice.BOND_BONDING");
                        } else {
                            // A refused discoverServices() gets one more try after
                            // discoverRetryDelay ms; the sleep blocks the handler's thread, and a
                            // second refusal is not retried.
                            if (!getBluetoothGatt(NRFUartService.this).discoverServices()) {
                                Logger.LOGI(getTag(), "discoverServices return false,try agagin");
                                SystemClock.sleep(getDiscoverRetryDelay());
                                getBluetoothGatt(NRFUartService.this).discoverServices();
                            }
                        }
                    }
                }, getDiscoverDelay());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The state is recorded before the duplicate check, so it reflects even a repeated
                // disconnect.
                NRFUartService.setConnectionState(NRFUartService.this, BluetoothProfile.STATE_DISCONNECTED);

                if (NRFUartService.isDisconnectInProgress(NRFUartService.this)) {
                    return;
                }

                setDisconnectInProgress(NRFUartService.this, true);

                Logger.LOGI(
                        getTag(),
                        "Disconnected from GATT server."
                                + isConnected(NRFUartService.this)
                                + NRFUartService.isServicesDiscovered());

                // The broadcast depends on how far the connection got. It was never connected
                // gives CONNECT_FAILED; connected with no discovery result gives SERVICE_ERROR;
                // otherwise DISCONNECTED. The connected flag itself stays true until the next
                // connect().
                if (!isConnected(NRFUartService.this)) {
                    broadcastActionFor(NRFUartService.this, NRFUartService.ACTION_GATT_CONNECT_FAILED);
                } else {
                    if (isServicesDiscovered()) {
                        broadcastActionFor(NRFUartService.this, NRFUartService.ACTION_GATT_DISCONNECTED);
                    } else {
                        broadcastActionFor(NRFUartService.this, NRFUartService.ACTION_GATT_SERVICE_ERROR);
                    }
                }

                // On quick-reconnect devices the handle stays open so connect() can call
                // gatt.connect() on it again. Elsewhere it is closed, but the field keeps the
                // closed object until close(), reset() or a new connect() replaces it.
                if (!DeviceDependency.isQuickReconnectDevice()) {
                    if (getBluetoothGatt(NRFUartService.this) != null) {
                        getBluetoothGatt(NRFUartService.this).close();
                        Logger.LOGW(getTag(), "Gatt close!");
                    } else {
                        Logger.LOGW(getTag(), "Null gatt!");
                    }
                }
            } else {
                Logger.LOGI(getTag(), "onConnectionStateChange code" + newState);
            }
        }

        /**
         * 服务发现完成的回调
         */
        @Override
        public void onServicesDiscovered( BluetoothGatt gatt, int status )
        {
            // Set even when status is a failure, so any discovery result makes a later disconnect
            // report DISCONNECTED rather than SERVICE_ERROR.
            NRFUartService.setServicesDiscovered(true);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.LOGW(getTag(), "mBluetoothGatt get");

                broadcastActionFor(NRFUartService.this, NRFUartService.ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                Logger.LOGW(getTag(), "onServicesDiscovered received: " + status);
            }
        }
    };

    /**
     * 发给设备主板的数据队列
     */
    public List<byte[]> dataQueue = null;

    public static String getTag()
    {
        return TAG;
    }

    /**
     * Static setters and getters take the instance explicitly so the anonymous callback can reach
     * its fields; each setter returns the value it just stored.
     */
    public static boolean setServicesDiscovered( boolean servicesDiscovered )
    {
        NRFUartService.servicesDiscovered = servicesDiscovered;
        return NRFUartService.servicesDiscovered;
    }

    public static boolean isConnected( NRFUartService nrfUartService )
    {
        return nrfUartService.connected;
    }

    /**
     * Calls writeNextItem, which expects dataQueue to be non-null; onCharacteristicWrite checks
     * that before calling it.
     */
    public static void advanceWriteQueue( NRFUartService nrfUartService )
    {
        nrfUartService.writeNextItem();
    }

    public static boolean setConnected( NRFUartService nrfUartService, boolean connected )
    {
        nrfUartService.connected = connected;
        return nrfUartService.connected;
    }

    public static boolean isBusy( NRFUartService nrfUartService )
    {
        return nrfUartService.busy;
    }

    public static boolean isReadPending( NRFUartService nrfUartService )
    {
        return nrfUartService.readPending;
    }

    public static boolean isServicesDiscovered()
    {
        return servicesDiscovered;
    }

    public static BluetoothGatt getBluetoothGatt( NRFUartService nrfUartService )
    {
        return nrfUartService.gatt;
    }

    public static int getDiscoverRetryDelay()
    {
        return discoverRetryDelay;
    }

    public static boolean isDisconnectInProgress( NRFUartService nrfUartService )
    {
        return nrfUartService.disconnectInProgress;
    }

    public static void broadcastCharacteristicFor( NRFUartService nrfUartService, String action, BluetoothGattCharacteristic characteristic )
    {
        nrfUartService.sendBroadcastCharacteristic(action, characteristic);
    }

    public static boolean setBusy( NRFUartService nrfUartService, boolean busy )
    {
        nrfUartService.busy = busy;
        return nrfUartService.busy;
    }

    public static boolean setDisconnectInProgress( NRFUartService nrfUartService, boolean disconnectInProgress )
    {
        nrfUartService.disconnectInProgress = disconnectInProgress;
        return nrfUartService.disconnectInProgress;
    }

    public static int getDiscoverDelay()
    {
        return discoverDelay;
    }

    /**
     * Returns the live queue as a raw List; the callback only reads its size and clears it.
     */
    public static List getDataQueue( NRFUartService nrfUartService )
    {
        return nrfUartService.dataQueue;
    }

    public static int setConnectionState( NRFUartService nrfUartService, int connectionState )
    {
        nrfUartService.connectionState = connectionState;
        return nrfUartService.connectionState;
    }

    public static int getWriteSleepTime()
    {
        return writeSleepTime;
    }

    public final void logError( String msg )
    {
        Log.e(TAG, msg);
    }

    public static void broadcastActionFor( NRFUartService nrfUartService, String action )
    {
        nrfUartService.sendBroadcastAction(action);
    }

    public final void sendBroadcastAction( String action )
    {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Only the TX characteristic carries EXTRA_DATA. A broadcast for any other characteristic,
     * such as a read of RX_CHAR_UUID, has the action but no data, so receivers must handle a
     * missing extra.
     */
    public final void sendBroadcastCharacteristic( String action, BluetoothGattCharacteristic characteristic )
    {
        Intent intent = new Intent(action);

        if (TX_CHAR_UUID.equals(characteristic.getUuid()) == true) {
            Logger.LOGD(TAG, "Received TX: " + AppUtil.bytes2HexString(characteristic.getValue()));
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }

        sendBroadcast(intent);
    }

    /**
     * Lets clients bound in the same process call service methods directly instead of going
     * through IPC.
     */
    public class LocalBinder extends Binder
    {
        public NRFUartService getService()
        {
            return NRFUartService.this;
        }
    }

    @Override
    public IBinder onBind( Intent intent )
    {
        return binder;
    }

    /**
     * Android calls onUnbind once every client has unbound, so the GATT handle is closed when no
     * one is left using the service.
     */
    @Override
    public boolean onUnbind( Intent intent )
    {
        close();
        return super.onUnbind(intent);
    }

    /**
     * Created when the instance is constructed, so it posts to that thread's looper; only the
     * delayed discovery runnable uses it.
     */
    public Handler handler = new Handler();

    /**
     * Can be called more than once: nulling gatt makes later calls here, and operations that check
     * gatt, return early.
     */
    public void close()
    {
        if (gatt == null) {
            return;
        }

        Logger.LOGI(TAG, "mBluetoothGatt close");
        gatt.close();
        gatt = null;
    }

    /**
     * Returns true once an attempt has started, not when the link is up; the outcome arrives later
     * as a CONNECTED, CONNECT_FAILED or SERVICE_ERROR broadcast. It is synchronized so two callers
     * cannot start attempts on gatt at the same time.
     */
    public synchronized boolean connect( String connectAddress )
    {
        Logger.LOGI(TAG, "NRF Connect in");

        if (bluetoothAdapter == null || connectAddress == null) {
            Logger.LOGI(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        if (gatt == null) {
            Logger.LOGI(TAG, "Null gatt");
        }

        if (deviceAddress != null) {
            Logger.LOGI(TAG, "add " + deviceAddress + " in:" + connectAddress);
        }

        // The existing handle is reused only on a quick-reconnect device, with the same address
        // and a live gatt; just connected and disconnectInProgress are reset on this path, while
        // busy and readPending keep their values.
        if (DeviceDependency.isQuickReconnectDevice() && (deviceAddress != null) &&
                connectAddress.equals(deviceAddress) && gatt != null) {
            Logger.LOGI(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            connected = false;
            disconnectInProgress = false;
            if (gatt.connect()) {
                return true;
            } else {
                Logger.LOGI(TAG, "gatt connect failed");
                return false;
            }
        }

        // getRemoteDevice takes a textual hardware address and throws IllegalArgumentException for
        // a malformed one, which is not caught here.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(connectAddress);

        if (device == null) {
            Logger.LOGI(TAG, "Device not found.  Unable to connect.");
            return false;
        }

        this.device = device;

        Log.d(TAG, "Create a new connection begin.");

        // Flags are cleared before the attempt starts, so the first STATE_CONNECTED or
        // STATE_DISCONNECTED of the new link is not ignored as a duplicate.
        connected = false;
        disconnectInProgress = false;
        busy = false;
        readPending = false;
        getGatt(device, this, gattCallback);
        servicesDiscovered = false;

        // A null handle is only logged; the method still stores the address and returns true.
        if (gatt == null) {
            logError("Bluetooth gatt fetch error");
        } else {
            Logger.LOGI(TAG, "Wait for call back");
        }

        // Remembered so that the next connect() to this address can take the reuse path.
        deviceAddress = connectAddress;

        return true;
    }

    /**
     * Only requests the disconnect; the handle stays open, and the result arrives through
     * onConnectionStateChange with STATE_DISCONNECTED.
     */
    public void disconnect()
    {
        if ((bluetoothAdapter == null) || (gatt == null)) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        gatt.disconnect();
    }

    /**
     * The value arrives in onCharacteristicRead, where it is dropped if readPending is set.
     */
    public void readCharacteristic( BluetoothGattCharacteristic characteristic )
    {
        if ((bluetoothAdapter == null) || (gatt == null)) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        gatt.readCharacteristic(characteristic);
    }

    /**
     * Checks that the UART service and RX characteristic exist and logs the locally cached RX
     * value; it sends no read request to the device.
     */
    public void readRXCharacteristic()
    {
        if (gatt == null) {
            return;
        }

        BluetoothGattService RxService = gatt.getService(RX_SERVICE_UUID);

        if (RxService == null) {
            logError("Rx service not found!");
            broadcastActionFor(this, DEVICE_DOES_NOT_SUPPORT_UART);
            return;
        }

        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(RX_CHAR_UUID);

        if (RxChar == null) {
            logError("Rx charateristic not found!");
            broadcastActionFor(this, DEVICE_DOES_NOT_SUPPORT_UART);
            return;
        }

        Logger.LOGI(TAG, "Get RX Value " + AppUtil.bytes2HexString(RxChar.getValue()));
    }

    /**
     * Notifications need both steps: setCharacteristicNotification only enables local delivery,
     * and writing ENABLE_NOTIFICATION_VALUE to the CCCD descriptor asks the device to send them.
     * If the descriptor is missing, the device-side step is skipped without a broadcast.
     */
    public void enableTXNotification()
    {
        if (gatt == null) {
            Logger.LOGE(TAG, "Gatt not inited!");
            return;
        }

        BluetoothGattService RxService = gatt.getService(RX_SERVICE_UUID);

        if (RxService == null) {
            logError("Rx service not found!");
            broadcastActionFor(this, DEVICE_DOES_NOT_SUPPORT_UART);
            return;
        }

        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(TX_CHAR_UUID);

        if (TxChar == null) {
            logError("Tx charateristic not found!");
            broadcastActionFor(this, DEVICE_DOES_NOT_SUPPORT_UART);
            return;
        }

        gatt.setCharacteristicNotification(TxChar, true);

        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CCCD);

        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            if (gatt.writeDescriptor(descriptor) == true) {
                Logger.LOGI(TAG, "writeDescriptor done");
            } else {
                Logger.LOGI(TAG, "writeDescriptor failed");
            }
        }
    }

    /**
     * Looks up the four-argument connectGatt by reflection so it can ask for the LE transport. If
     * the lookup or the call fails, it falls back to the three-argument connectGatt. The handle is
     * stored in gatt rather than returned, and the fallback runs only while gatt is still null.
     */
    public void getGatt( BluetoothDevice device, Context context, BluetoothGattCallback gattCallback )
    {
        try {
            Method connectGattMethod = device.getClass().getMethod("connectGatt", Context.class, boolean.class,
                    BluetoothGattCallback.class, int.class);

            Logger.LOGI(TAG, "connectGattMethod");

            try {
                gatt = (BluetoothGatt) connectGattMethod.invoke(device, context, false, gattCallback,
                        BluetoothDevice.TRANSPORT_LE);
            } catch (Exception e) {
                Log.e(TAG, "connectGatt by LE faied", e);
            }

        } catch (NoSuchMethodException e) {
            Logger.LOGE(TAG, "The hidden api was expried ... ");
        }

        if (gatt == null) {
            Logger.LOGI(TAG, "connectGatt");
            gatt = device.connectGatt(context, false, gattCallback);
        }
    }

    /**
     * Returns null before a connection exists; the list holds nothing useful until discovery has
     * completed.
     */
    public List<BluetoothGattService> getSupportedGattServices()
    {
        if (gatt == null) {
            return null;
        }

        return gatt.getServices();
    }

    /**
     * Must succeed before connect(), which returns false while bluetoothAdapter is null. The
     * manager is looked up only once, but the adapter is read again on every call.
     */
    public boolean initialize()
    {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * 继续写数据包，从队列取数据
     */
    public final void writeNextItem()
    {
        // An empty queue means nothing remains to send; clear() on an already empty list changes
        // nothing.
        if (dataQueue.size() == 0) {
            Logger.LOGI(TAG, "Data list size is 0, finished");
            dataQueue.clear();
            return;
        }

        // The head is removed only after the stack accepts the write, so a failed packet is never
        // lost without being reported. On failure the rest of the queue is dropped and
        // ACTION_WRITE_DATA_FAILED is sent.
        if (writeRXCharacteristicItem(dataQueue.get(0)) == true) {
            if (dataQueue.size() != 0) {
                dataQueue.remove(0);
            } else {
                Logger.LOGE(TAG, "My data list size error " + dataQueue.size());
            }
        } else {
            broadcastActionFor(this, ACTION_WRITE_DATA_FAILED);
            dataQueue.clear();
        }
    }

    /**
     * Returns true when the stack accepts the write request, not when the device confirms it;
     * confirmation comes through onCharacteristicWrite.
     */
    public boolean writeRXCharacteristicItem( byte[] value )
    {
        if (gatt == null) {
            return false;
        }

        BluetoothGattService RxService = gatt.getService(RX_SERVICE_UUID);

        if (RxService == null) {
            logError("Rx service not found!");
            broadcastActionFor(this, DEVICE_DOES_NOT_SUPPORT_UART);
            return false;
        }

        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(RX_CHAR_UUID);

        if (RxChar == null) {
            logError("Rx charateristic not found!");
            broadcastActionFor(this, DEVICE_DOES_NOT_SUPPORT_UART);
            return false;
        }

        // The value is set on the shared characteristic object just before the write, so whatever
        // write is issued next sends these bytes.
        RxChar.setValue(value);

        Logger.LOGI(TAG, "Write begin");

        /**
         * 写入失败时等待一段时间后重试一次，仍失败则返回false
         */
        if (gatt.writeCharacteristic(RxChar) == false) {
            Logger.LOGE(TAG, "Write data failed!");

            // A first refusal blocks the calling thread for writeRetryDelay ms (600 by default)
            // before one more attempt; if that is refused too, the method returns false.
            SystemClock.sleep(writeRetryDelay);

            if (gatt.writeCharacteristic(RxChar) == false) {
                return false;
            }
        }

        return true;
    }

    /**
     * 向设备端写数据
     */
    public void writeRXCharacteristic( List<byte[]> value )
    {
        // A null or empty list returns at once, with no broadcast and dataQueue left unchanged.
        if ((value == null) || (value.size() == 0)) {
            return;
        }

        Logger.LOGI(TAG, "Data list size" + value.size());

        // The caller's list itself becomes the queue and is emptied packet by packet. Calling
        // again mid-transfer replaces the queue, and the pending write callback continues with the
        // new list.
        dataQueue = value;

        writeNextItem();
    }

    /**
     * Drops the connection completely: it disconnects, waits 500 ms, then closes the handle and
     * forgets the address, so the next connect() builds a new GATT handle instead of reusing one.
     */
    public void reset()
    {
        if (gatt == null) {
            return;
        }

        Logger.LOGI(TAG, "mBluetoothGatt reset");

        try {
            gatt.disconnect();
            AppUtil.sleep(500L);
        } catch (Exception e) {
            Logger.LOGE(TAG, "Gatt already been disconnected");
        }

        deviceAddress = null;
        gatt.close();
        gatt = null;
    }
}
