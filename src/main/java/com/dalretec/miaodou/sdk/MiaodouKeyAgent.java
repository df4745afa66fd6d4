/*
 * Runs a Bluetooth door-unlock session from static state: callers build or pass a virtual key,
 * openDoor checks it and calls connectItem, and the Bluetooth listener drives connect, write, read
 * and parse through to onComplete or onError on the registered action listener. The flags
 * preScanning, scanning, findingKey and shakeInProgress are shared by the scan entry points, the
 * shake handler and the discovery callback, which uses them to decide where a found key goes. init
 * must run before any door can open, and registerBluetooth must run before the listener callbacks
 * arrive. A ten-second timeout guards each connection attempt, and each successful open is stored
 * as a record, uploaded at once or saved for the next init.
 */
package com.dalretec.miaodou.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;
import com.dalretec.miaodou.sdk.common.util.JSONHelper;
import com.dalretec.miaodou.sdk.common.util.KeyUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.api.NewKeyPacket;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothListener;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothScan;
import com.dalretec.miaodou.sdk.core.bluetooth.DeviceDependency;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.bluetooth.MDBluetoothManager;
import com.dalretec.miaodou.sdk.core.dao.FileHelper;
import com.dalretec.miaodou.sdk.core.dao.RecordsCache;
import com.dalretec.miaodou.sdk.core.model.FirstUse;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.dalretec.miaodou.sdk.core.model.OpenDoorInfo;
import com.dalretec.miaodou.sdk.core.protocol.MDKeyProtocol;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;
import com.dalretec.miaodou.sdk.core.task.FirstUseTask;
import com.dalretec.miaodou.sdk.core.task.GetBigSurprise;
import com.dalretec.miaodou.sdk.core.task.MyOpenDoorTask;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MiaodouKeyAgent {

	/**
	 * Set in init only when the application context is non-null; most methods dereference it
	 * without a check, so init must run first.
	 */
	private static MDBluetoothManager bluetoothManager;
	public static MDVirtualKey mKey;// 需要进行通信的虚拟钥匙

	private static boolean findingKey;// 搜索钥匙的标记
	private static boolean shakeInProgress;// 摇一摇蓝牙连接标记

	public static boolean mBLE_enable;// 是否成功开启蓝牙

	private static String pidKeywordH = "BLZXH";
	private static String pidKeywordC = "BLZXC";

	/**
	 * Holds the reply bytes collected so far across read_message calls; parseOpenResult and
	 * disconnected reset it to null so the next exchange starts empty.
	 */
	private static byte[] ResBuf;// 数据
	/**
	 * True while any scan or open attempt is active; the shake handler reads it to avoid starting
	 * a second scan.
	 */
	private static boolean scanning;

	/**
	 * Key found by the last pre-scan; scanDevices hands it back directly if lastScanTime is within
	 * 30 seconds.
	 */
	public static MDVirtualKey mPreScanKey;
	private static Context context;
	/**
	 * Read only by getSurprise; openDoor(key, surprise) sets it after the open attempt has been
	 * started.
	 */
	private static boolean surpriseNeeded;
	private static MDActionListener actionListener;
	/**
	 * Set by the host; the shake handler does nothing while it is null and starts no scan while it
	 * is empty.
	 */
	public static List<MDVirtualKey> keyList;
	/**
	 * openFinishTime minus connectStartTime is the duration stored with a successful open record.
	 */
	private static long openFinishTime;
	private static long connectStartTime;

	/**
	 * Set as the last step of init; every openDoor overload returns early while it is false.
	 */
	private static boolean sdkInitialized;

	public static final int SENSOR_SHAKE = 10;
	private static boolean sensorEnabled;// 是否使用重力感应
	/**
	 * Compared against the absolute accelerometer value on each axis; the unit is m/s², as
	 * reported by the sensor.
	 */
	private static int sensorThreshold = 16;

	/**
	 * Delay in milliseconds before timeoutRunnable fires after connectItem arms it.
	 */
	private static int timeout = 10000;

	private static SensorManager sensorManager;
	private static Vibrator vibrator;
	/**
	 * Volatile so a loaded library is seen by other threads and loadNativeLibrary skips a second
	 * load.
	 */
	public static volatile boolean libraryLoaded;
	private static boolean preScanning;
	/**
	 * Written when a pre-scan finds a key; isRecentScan measures its 30-second window from this
	 * value.
	 */
	private static long lastScanTime;


	/**
	 * 初始化SDK：加载本地库、读取APP_KEY、同步开门记录并注册摇一摇监听
	 */
	public static synchronized void init(Context c) {
		// Steps are ordered: context is needed by syncRecords and sendFirstUseRecord, and appKey
		// must be read before openDoor checks it.
		Log.w("MiaodouKeyAgent", "Miaodou SDK version " + "1.1.2.160630" + "init begin");
		context = c.getApplicationContext();
		if (context != null) {
			bluetoothManager = MDBluetoothManager.getInstance(context);
		}
		loadNativeLibrary();
		appKey = readAppKey(c);
		syncRecords();
		sendFirstUseRecord();
		sensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
		// Shake events arrive through the accelerometer listener from here on, even before
		// setNeedSensor; the shake handler then also checks sensorEnabled.
		sensorManager.registerListener(shakeSensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		openFinishTime = 0;
		connectStartTime = 0;
		sdkInitialized = true;
	}

	public static void loadNativeLibrary() {
		if (libraryLoaded) {
			return;
		}
		// A load failure is an Error, not an Exception, so it is caught as Error; libraryLoaded
		// stays false and a later call retries the load.
		try {
			System.loadLibrary("miaodou_key_1");
			libraryLoaded = true;
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public static boolean setScanning(boolean value) {
		scanning = value;
		return scanning;
	}



	private static MDActionListener getActionListener() {
		return actionListener;
	}

	public static boolean checkBluetoothEnable() {
		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		return ba != null && ba.isEnabled();
	}

	public static boolean checkBluetoothExist() {
		return BluetoothAdapter.getDefaultAdapter() != null;
	}

	private static MDBluetoothManager getBluetoothManager() {
		return bluetoothManager;
	}

	public static void disableToast() {
		CommonInfo.bToastNeed = false;
	}

	public static boolean isPreScanning() {
		return preScanning;
	}

	public static void enableToast() {
		CommonInfo.bToastNeed = true;
	}

	public static boolean isFindingKey() {
		return findingKey;
	}

	public static boolean isShakeInProgress() {
		return shakeInProgress;
	}

	/**
	 * Starts the network task only if surpriseNeeded is set; its result comes back through
	 * surpriseCallback to onOpendoorGetSurpirsed.
	 */
	public static void getSurprise(String mac_addr, String bootTime, String reference) {
		if (surpriseNeeded)
			new GetBigSurprise(context, null, surpriseCallback).executeTask(new String[]{mac_addr, bootTime, reference});
		else
			Logger.LOGI("MiaodouKeyAgent", "Promotion not needed");
	}

	public static boolean isScanning() {
		return scanning;
	}

	private static byte[] ResBuf() {
		return ResBuf;
	}

	private static byte[] setResBuf(byte[] res) {
		ResBuf = res;
		return ResBuf;
	}

	public static void startWriting() {
		sendKeyData();
	}

	/**
	 * 按钥匙类型选择写入方式，将开门请求发出去
	 */
	private static void sendKeyData() {
		if (mKey != null) {
			// The logged value is the milliseconds since connectItem stamped connectStartTime.
			Logger.LOGD("MiaodouKeyAgent", "\uff01\uff01\uff01send begin " + (System.currentTimeMillis() - connectStartTime));
			// The type comes from assignKeyType, which sets only 3 or 4 before a key reaches here;
			// a type matching no case sends nothing.
			switch (mKey.type) {
				case 0:
				case 3:
					writeOpenRequest();
					break;
				case 4:
					writeOpenRequestNrf();
					break;
				case 5:
					writeOpenRequestCsr();
					break;
			}
		} else {
			Logger.LOGD("MiaodouKeyAgent", "Key error");
		}
	}

	/**
	 * 将key的数据发出去
	 */
	private static void writeOpenRequest() {
		// A null request sends nothing and reports nothing; the armed timeout then ends the
		// attempt.
		byte[] request = MDKeyProtocol.getInstance()
				.getRequestForOpen(mKey);
		if (request != null) {
			try {
				byte[] sendByte = NewKeyPacket.createPacket(request);
				bluetoothManager.writeMessage(sendByte);
			} catch (IOException e) {
				Logger.LOGD("MiaodouKeyAgent", e.toString());
			}
		}
	}

	/**
	 * 将key的数据按16字节分包，放入NRF写入队列后发出去
	 */
	private static void writeOpenRequestNrf() {
		byte[] request = MDKeyProtocol.getInstance().getRequestForOpen(mKey);
		// The packet count uses integer division by 16, so a 48-byte request becomes packets 0, 1
		// and 2.
		int size = request.length / 16;
		Logger.LOGI("MiaodouKeyAgent", "write data list size " + size);
		// The queue is cleared first so packets left from an earlier attempt are not sent with
		// this request.
		bluetoothManager.clearDataList();
		for (int i = 0; i < size; i++) {
			byte[] sendByte = NewKeyPacket.createPerPacket(request, i);
			bluetoothManager.addData2Write(sendByte);
		}
		bluetoothManager.writeMessageNRF();
	}

	/**
	 * Sends each 16-byte packet with its own write and a 10 ms pause in between, with no queue,
	 * unlike the NRF path.
	 */
	private static void writeOpenRequestCsr() {
		byte[] request = MDKeyProtocol.getInstance().getRequestForOpen(mKey);
		int size = request.length / 16;
		for (int i = 0; i < size; i++) {
			byte[] sendByte = NewKeyPacket.createPerPacket(request, i);
			bluetoothManager.writeMessageCSR(sendByte);
			AppUtil.sleep(10);
		}
	}

	private static boolean setPreScanning(boolean preScanning) {
		MiaodouKeyAgent.preScanning = preScanning;
		return MiaodouKeyAgent.preScanning;
	}

	private static long setLastScanTime(long lastScanTime) {
		MiaodouKeyAgent.lastScanTime = lastScanTime;
		return MiaodouKeyAgent.lastScanTime;
	}

	private static boolean setFindingKey(boolean b) {
		findingKey = b;
		return b;
	}

	private static boolean setShakeInProgress(boolean b) {
		shakeInProgress = b;
		return b;
	}

	protected static void notifyError(int errorType, int errorCode, MDVirtualKey key) {
		reportError(errorType, errorCode, key);
	}

	public static boolean isSensorEnabled() {
		return sensorEnabled;
	}

	public void playTips() {
		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(
				context.getApplicationContext(), notification);
		r.play();
	}

	private static Handler mainHandler = new Handler();

	private static volatile String appKey;

	/**
	 * Overwrites any type already on the key; pid matching trims, upper-cases and checks for
	 * either keyword, so "  xblzxc1" gives 4, and a null, empty or non-matching pid gives 3.
	 */
	private static void assignKeyType(final MDVirtualKey item) {
		if (item.pid == null || item.pid.length() == 0) {
			item.type = 3;
		} else if (item.pid.trim().toUpperCase().contains(pidKeywordC)
				|| item.pid.trim().toUpperCase().contains(pidKeywordH)) {
			item.type = 4;
		} else {
			item.type = 3;
		}
	}

	/**
	 * Arms the timeout before anything else, replacing any earlier one, so every route below ends
	 * in a read, an error or the timeout; with Bluetooth off, a branch just breaks and the timeout
	 * reports after 10 s.
	 */
	private static void connectItem(final MDVirtualKey item) {
		Logger.LOGI("MiaodouKeyAgent", "connectItem begin");
		mainHandler.removeCallbacks(timeoutRunnable);
		mainHandler.postDelayed(timeoutRunnable, timeout);
		assignKeyType(item);
		// mKey must be set before connecting because the send, parse and record steps all read the
		// current key from it.
		mKey = item;
		connectStartTime = System.currentTimeMillis();
		switch (item.type) {
			case 0:
			case 3:
				if (!bluetoothManager.checkBluetoothEnable())
					break;

				// With no address the device is found by scanning first; its discovery callback
				// then calls connectKey again.
				if (!AppUtil.isNotEmpty(item.address)) {
					bluetoothManager.scanItem(item);

				} else {
					Logger.LOGI("MiaodouKeyAgent", "Connect cj begin");
					Logger.LOGI(
							"MiaodouKeyAgent",
							"cj value is "
									+ AppUtil.bytes2HexString(MDKeyProtocol
									.getInstance()
									.getRequestForOpen(mKey)));
					connectCj();
				}
				break;
			case 4:
				if (!bluetoothManager.checkBluetoothEnable())
					break;

				if (!AppUtil.isNotEmpty(item.address)) {
					bluetoothManager.scanItem(item);

				} else {
					Logger.LOGI("MiaodouKeyAgent", "Connect nrf begin");
					connectNrf();
				}
				break;
			case 5:
				if (!bluetoothManager.checkBluetoothEnable())
					break;

				if (!AppUtil.isNotEmpty(item.address)) {
					bluetoothManager.scanItem(item);
				} else {
					Logger.LOGI("MiaodouKeyAgent", "Connect csr begin");
					connectCsr();
				}
				break;
			default:
				// A type without a connect route clears the start time so no duration is measured
				// from it.
				connectStartTime = 0;
		}
	}

	/**
	 * 将12位不带冒号的MAC字符串转为冒号分隔的格式，不符合时返回null
	 */
	public static String formatMac(String address) {
		// Example: "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6"; input with a colon, shorter than 12
		// or empty returns null, and characters after the twelfth are dropped.
		StringBuilder builder = new StringBuilder();
		if (AppUtil.isNotEmpty(address) && address.length() >= 12 && address.indexOf(":") == -1) {
			return builder.append(address.substring(0, 2)).append(":")
					.append(address.substring(2, 4)).append(":")
					.append(address.substring(4, 6)).append(":")
					.append(address.substring(6, 8)).append(":")
					.append(address.substring(8, 10)).append(":")
					.append(address.substring(10, 12)).toString();
		}
		return null;
	}

	private static void connectCj() {
		// A null address is passed to connect as is; the manager handles it.
		String address = formatMac(mKey.address);
		try {
			Logger.LOGI("MiaodouKeyAgent", "connect cj + " + address);
			bluetoothManager.connect(address, mKey);
		} catch (IOException e) {
			Logger.LOGD("MiaodouKeyAgent", e.toString());
		}
	}

	private static void connectNrf() {
		String address = formatMac(mKey.address);
		// mBLE_enable is public and set outside this class; with it false the error is -2024 even
		// if the address is fine.
		if (AppUtil.isNotEmpty(address) && mBLE_enable) {
			bluetoothManager.connectNRF(address);
		} else if (mBLE_enable) {
			reportError(1008, -2001, null);
		} else {
			reportError(1008, -2024, null);
		}
	}

	private static void connectCsr() {
		String address = formatMac(mKey.address);
		if (AppUtil.isNotEmpty(address) && mBLE_enable) {
			bluetoothManager.connectCSR(address);
		} else if (mBLE_enable) {
			reportError(1008, -2001, null);
		} else {
			reportError(1008, -2024, null);
		}
	}

	private static void connectKey(MDVirtualKey mKey) {
		connectItem(mKey);
	}

	private static BluetoothListener bluetoothListener = new BluetoothListener() {
		@Override
		public void read_message(byte[] params, int length) {
			// Any reply cancels the timeout, even if more fragments must still arrive.
			mainHandler.removeCallbacks(timeoutRunnable);
			String message = AppUtil.bytes2HexString(params);
			message = (message.length() > 160) ? message.substring(0, 160)
					: message;
			Logger.LOGI("MiaodouKeyAgent", "Read message back" + message);
			// Stamped on every fragment, so the stored duration ends at the last fragment read.
			openFinishTime = System.currentTimeMillis();
			onReceive(params, length);
		}

		@Override
		public void write_message(byte[] params) {

		}

		@Override
		public void discovery(Object item) {
			if (item instanceof MDVirtualKey) {
				MDVirtualKey tmp = (MDVirtualKey) item;
				// Branch order gives pre-scan priority over an explicit find, which beats a shake;
				// with no flag set the found key is connected at once.
				if (isPreScanning()) {
					mPreScanKey = tmp;
					// A pre-scan only stores the key and stamps the time so scanDevices can reuse
					// it for 30 seconds.
					setScanning(false);
					setPreScanning(false);
					setLastScanTime(System.currentTimeMillis());
				} else if (isFindingKey()) {
					if (getActionListener() != null) {
						getActionListener().findAvaliableKey(tmp);
					}
					setFindingKey(false);
				} else if (isShakeInProgress()) {
					setShakeInProgress(false);
					// A shake connects only to a key that is not delayed and allows opening with
					// no password; any other key ends the scan with -3002.
					if (KeyUtil.isDelay(tmp)) {
						setScanning(false);
						notifyError(1008, -3002,
								tmp);
					} else if (tmp.openNoPassword) {
						Logger.LOGI("MiaodouKeyAgent", "Shake shake begin");
						connectKey(tmp);
					} else {
						setScanning(false);
						notifyError(1008, -3002,
								tmp);
					}
				} else {
					Logger.LOGI("MiaodouKeyAgent", "on discovery and connect item");
					connectKey(tmp);
				}
			} else {
				Logger.LOGE("MiaodouKeyAgent", "Discovery is not a instance of MDVirtualKey");
				// The error is raised only with a listener present, but the scan flags are cleared
				// in both cases.
				if (getActionListener() != null) {
					notifyError(1008, -2009, null);
				}
				setScanning(false);
				setFindingKey(false);
			}
		}

		@Override
		public void connected() {
			setPreScanning(false);
			// NRF devices are enabled first, and the 100 ms pause runs before any key type starts
			// writing.
			if (mKey != null && mKey.type == 4)
				bluetoothManager.enableNRF();
			AppUtil.sleep(100);
			Logger.LOGI("MiaodouKeyAgent", "Device connected and write begin");
			startWriting();
		}

		@Override
		public void not_discovery() {
			// Error code depends on state: an explicit find or an active scan gives 1009/-2009,
			// and any other case gives 1008/-2003; a pre-scan reports nothing.
			if (isFindingKey()) {
				notifyError(1009,
						-2009, null);
				setFindingKey(false);
			} else if (getActionListener() != null) {
				if (isPreScanning()) {
					Log.e("MiaodouKeyAgent", "Error: Is listener inited?");
				} else if (isScanning()) {
					notifyError(1009,
							-2009, null);
				} else {
					notifyError(1008,
							-2003, null);
				}
			} else {
				Log.e("MiaodouKeyAgent", "Error: Is listener inited?");
			}
			bluetoothManager.cancel_service();
			setScanning(false);
			setPreScanning(false);

		}

		@Override
		public void not_connected(int errorCode) {
			Logger.LOGE("MiaodouKeyAgent", "Connect or write error,code:" + errorCode);
			// A failure during a pre-scan is silent because the user did not ask to open a door.
			if (!isPreScanning())
				notifyError(1008, errorCode, mKey);
			bluetoothManager.cancel_service();
			setScanning(false);
			setPreScanning(false);
		}

		@Override
		public void disconnected() {
			// Clearing the buffer keeps a half-received reply from being joined to the next
			// session.
			setResBuf(null);
			bluetoothManager.close_service_ble();
			setScanning(false);
			if (getActionListener() != null) {
				getActionListener().onDisconnect();
			}
		}
	};

	private static SensorEventListener shakeSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			int sensorType = event.sensor.getType();
			float[] values = event.values;

			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// Uses the threshold from setSensorThreshold, which is 16 by default.
				// A single axis above the threshold, in either direction, counts as a shake.
				if ((Math.abs(values[0]) > getSensorThreshold() || Math
						.abs(values[1]) > getSensorThreshold())
						|| Math.abs(values[2]) > getSensorThreshold()) {
					// Example: readings of 3, 17 and 9 pass on the second axis at the default of
					// 16; the message moves the work to shakeHandler.
					getShakeHandler().sendEmptyMessage(1);
				}
			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	private static int storeSensorThreshold(int threshold) {
		sensorThreshold = threshold;
		return sensorThreshold;
	}

	private static int getSensorThreshold() {
		return sensorThreshold;
	}

	/**
	 * Uses the no-argument Handler constructor, so it is bound to the Looper of the thread that
	 * first loads this class.
	 */
	private static Handler shakeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (keyList == null) {
					Logger.LOGE("MiaodouKeyAgent", "key list is null");
					return;
				}

				// A shake cancels a pre-scan so its discovery is routed as a shake result instead.
				if (isPreScanning())
					setPreScanning(false);
				Logger.LOGI("MiaodouKeyAgent", "shake shake in");
				// All four conditions must hold to start a shake scan; the 500 ms vibration
				// confirms the shake to the user.
				if (!isScanning() && MiaodouKeyAgent.keyList != null
						&& MiaodouKeyAgent.keyList.size() > 0
						&& getBluetoothManager().checkBluetoothEnable()
						&& isSensorEnabled()) {
					setScanning(true);
					setShakeInProgress(true);
					getVibrator().vibrate(500);
					getBluetoothManager().scan();
					if (getActionListener() != null) {
						getActionListener().scaningDevices();
					}
					return;
				}
				Logger.LOGI("MiaodouKeyAgent", "shake shake ingroned isScaning ? " + isScanning() + " ");
				// Failed preconditions are reported as -2013 only when no scan is running and the
				// sensor is enabled, so shakes during a scan are ignored.
				if (!isScanning() && isSensorEnabled()) {
					notifyError(1008,
							-2013, null);
				}
			}
		}
	};

	public static Handler getShakeHandler() {
		return shakeHandler;
	}

	private static void onReceive(byte[] params, int length) {
		parseReceivedData(params, length);
	}

	public static synchronized void unregisterMiaodouAgent() {
		// Clearing the listener first keeps later Bluetooth callbacks from reaching the host;
		// stopBleService ignores any exception.
		MiaodouKeyAgent.actionListener = null;
		MiaodouKeyAgent.sensorEnabled = false;
		stopBleService();
		if (sensorManager != null) {
			sensorManager.unregisterListener(shakeSensorListener);
		}
		if (bluetoothManager != null) {
			bluetoothManager.unregisterReceiver();
		}
	}

	/**
	 * 用户打开页面逻辑
	 */
	public static void registerBluetooth(Activity activity) {
		Logger.LOGI("MiaodouKeyAgent", "Reg bt begin");
		BluetoothAdapter btAdapter = BluetoothAdapter
				.getDefaultAdapter();
		// The enable request is only started here; the result comes back to the activity with
		// request code 1028.
		if (btAdapter != null && !btAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			activity.startActivityForResult(enableBtIntent, 1028);
		}
		bluetoothManager.initBluetooth();
		bluetoothManager.registerReceiver();
		// The listener must be set before scanning because startPreScan's results come back
		// through it.
		bluetoothManager.setBTListener(bluetoothListener);
		// cancel_service before the pre-scan ends any service left running by an earlier session.
		bluetoothManager.cancel_service();
		startPreScan();
	}

	public static void startPreScan() {
		preScanning = true;
		scanning = true;
		Logger.LOGI("MiaodouKeyAgent", "preScan device ");
		bluetoothManager.scan();
	}

	public static void stopBleService() {
		try {
			bluetoothManager.cancel_service();
			bluetoothManager.stop_ble_service();
		} catch (Exception ignored) {

		}
	}

	/**
	 * 拼接门锁返回的数据，收完整后解析开门结果
	 */
	private static void parseReceivedData(byte[] params, int length) {
		if (mKey != null) {
			switch (mKey.type) {
				case 0:
				case 3:
					// Only the first length bytes of params are used; they are appended to the
					// bytes collected so far.
					byte[] resbuf = KeyUtil.subBytes(params, 0, length);
					if (resbuf != null) {
						setResBuf(KeyUtil.add(ResBuf(), resbuf));
					}
					// A reply is complete when it is over 8 bytes long and its last 4 bytes read
					// as the text "95B4"; example: a 20-byte buffer keeps the 12 bytes from index
					// 4 for parsing.
					if (ResBuf() != null
							&& ResBuf().length > 8) {
						String end = new String(KeyUtil.subBytes(ResBuf,
								ResBuf.length - 4, 4));
						if (AppUtil.isNotEmpty(end) && end.equals("95B4")) {
							setResBuf(KeyUtil.subBytes(ResBuf,
									4, ResBuf.length - 8));
							parseOpenResult();
						}
					}
					break;
				case 4:
				case 5:
					// For types 4 and 5 every fragment is appended and then checked at once; a
					// tail of FF, 03 or 00 leads to parsing, any other tail reports -2007.
					setResBuf(NewKeyPacket.appendPacket(ResBuf(), params));
					Logger.LOGI("MiaodouKeyAgent", "final parsing resbytes " + AppUtil.bytes2HexString(ResBuf()));
					if (ResBuf() != null) {
						String openType = NewKeyPacket
								.parsePacketNumberTair(params);
						Logger.LOGI("MiaodouKeyAgent", "Parsed tair" + openType);
						if (AppUtil.isNotEmpty(openType)
								&& (openType.equals("FF")
								|| openType.equals("03") || openType
								.equals("00"))) {
							parseOpenResult();
						} else {
							Logger.LOGI("MiaodouKeyAgent", "Parsing failed");
							reportError(1008,
									-2007, mKey);
						}
					} else {
						reportError(1008,
								-2007, mKey);
					}
					break;
			}
		}

	}

	/**
	 * 解析开门结果，清空数据，记录开门信息并通知监听者
	 */
	private static void parseOpenResult() {
		if (mKey != null) {
			// parseOpen reads the buffer, which is cleared right after so the next reply starts
			// empty.
			String result = MDKeyProtocol.getInstance().parseOpen(ResBuf(),
					mKey);
			Logger.LOGI("MiaodouKeyAgent", "parsing status: " + result);
			setResBuf(null);
			if (AppUtil.isNotEmpty(result)) {
				if (result.equals("0")) {
					// A success with no listener registered saves no record and sends no callback.
					if (actionListener != null) {
						Logger.LOGI("MiaodouKeyAgent", "open door done, time spend: " + (openFinishTime - connectStartTime));
						// Example: connect stamped at 1000 and last read at 3500 saves 2500; over
						// 4000 is only logged, and over 99999 is stored as 0.
						if (openFinishTime - connectStartTime > 4000) {
							Logger.LOGI("MiaodouKeyAgent", "Take too much time");
						}
						if (!(openFinishTime - connectStartTime > 99999)) {
							saveOpenRecord(1, openFinishTime
									- connectStartTime, 0);
						} else {
							Logger.LOGI("MiaodouKeyAgent", "Time error, done at " + openFinishTime + " begin at " + connectStartTime);
							saveOpenRecord(1, 0, 0);
						}
						actionListener.onComplete(
								1008, mKey);
					}
				} else if (result.equals("1")) {
					// Results "1" and anything not listed report code 0; only "2" maps to -2003.
					reportError(1008, 0, mKey);
				} else if (result.equals("2")) {
					reportError(1008,
							-2003, mKey);
				} else {
					reportError(1008, 0, mKey);
				}

			} else {
				reportError(1008,
						-2007, mKey);
			}
		} else {
			Log.e("MiaodouKeyAgent", "Null key error");
			reportError(1008,
					-3005, mKey);
		}
		// Runs on every path, so a new scan or shake can start after any result.
		scanning = false;
	}

	private static Vibrator getVibrator() {
		return vibrator;
	}

	public static void setMDActionListener(MDActionListener listener) {
		actionListener = listener;
	}

	/**
	 * 扫描附近的设备，已有预扫描结果时直接返回
	 */
	public static void scanDevices() {
		Logger.LOGI("MiaodouKeyAgent", "Scan Device");
		setShakeInProgress(false);
		// With a pre-scan running, the flag is cleared and that scan carries on; with no flag set,
		// its discovery reaches the last branch and connects directly.
		if (preScanning) {
			preScanning = false;
			if (actionListener != null)
				actionListener.scaningDevices();
		} else {
			// A new scan starts when there is no pre-scanned key or the last pre-scan ended more
			// than 30 s ago. Otherwise the stored key is returned at once.
			if (mPreScanKey == null || !isRecentScan()) {
				scanning = true;
				findingKey = true;
				// The old key is dropped so a scan started now cannot return a stale result.
				mPreScanKey = null;
				Logger.LOGI("MiaodouKeyAgent", "Scan device begin");
				bluetoothManager.scan();
				if (actionListener != null)
					actionListener.scaningDevices();
			} else {
				Logger.LOGI("MiaodouKeyAgent", "Already got a key!");
				if (actionListener != null)
					actionListener.findAvaliableKey(mPreScanKey);
			}
		}
	}

	private static boolean isRecentScan() {
		// True while fewer than 30000 ms have passed since the last pre-scan found a key.
		return System.currentTimeMillis() - lastScanTime <= 30 * 1000;
	}

	/**
	 * 开门超时处理
	 */
	private static Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			Logger.LOGI("MiaodouKeyAgent", "sdk open door time out");
			// Resets the BLE service and reports -2022 against the current key; connectItem arms
			// it and reads or errors cancel it.
			getBluetoothManager().reset_service_ble();
			setScanning(false);
			notifyError(1008,
					-2022, mKey);
		}
	};

	public static synchronized void openDoor(Context context, String userId,
			String userName, String community, String data) {
		if (!sdkInitialized) {
			Log.e("MiaodouKeyAgent", "ERROR:Is sdk initialized?");
			return;
		}
		MDVirtualKey key = makeVirtualKey(context, userId, userName, community, data);
		Logger.LOGI("MiaodouKeyAgent", " synchronized open door begin");
		// An expired key is reported as -2018 without attempting a connection.
		if (!key.invalid) {
			openDoor(key);
		} else {
			reportError(1008,
					-2018, key);
		}
	}

	/**
	 * data 以 "&#" 分隔：id、有效期、ssid、加密的server_id、加密的密码、MAC地址、pid（可选）
	 */
	public static synchronized MDVirtualKey makeVirtualKey(Context context, String userId,
														   String userName, String community, String data) {
		// With empty data or fewer than six parts the key is returned with invalid still false and
		// no address set.
		MDVirtualKey key = new MDVirtualKey();
		if (AppUtil.isNotEmpty(data)) {
			// Parts by index: 0 id, 1 valid-until date, 2 ssid, 3 encrypted server id, 4 encrypted
			// password, 5 MAC address, 6 optional pid.
			String[] split = data.split("&#");
			key.userId = userId;
			key.name = userName;
			key.community = community;

			if (split.length >= 6) {
				try {
					key.id = split[0];
					key.address = split[5];
					key.server_ssid = split[2];
					// Both encrypted parts are decrypted with a key derived from the id, so the id
					// must be set first.
					key.server_id = NativeCryptUtil.decrypt(
							MDVirtualKey.getDBKey(key.id), split[3]);
					key.dataPassword = NativeCryptUtil.decrypt(
							MDVirtualKey.getDBKey(key.id), split[4]);
					key.time = split[1];
					key.id2 = key.getID2();
					key.appKey = appKey;
					key.appPackage = context.getPackageName();

					if (split.length >= 7) {
						key.pid = split[6];
					}

					assignKeyType(key);
					Calendar cal = Calendar.getInstance();
					// Builds today as a yyyyMMdd number, adding 1 because Calendar months start at
					// 0; a stored time below today marks the key invalid, and today itself still
					// passes.
					int current = (cal.get(Calendar.YEAR)) * 10000
							+ (cal.get(Calendar.MONTH) + 1) * 100
							+ cal.get(Calendar.DAY_OF_MONTH);
					if (key.time != null && current > Integer.valueOf(key.time)) {
						key.invalid = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return key;
	}

	public static void openDoor(MDVirtualKey mVKey) {
		if (null == mVKey) {
			return;
		}

		if (!sdkInitialized) {
			Log.e("MiaodouKeyAgent", "ERROR:Is sdk initialized?");
			return;
		}

		// Ending pre-scan mode first lets the errors below reach the listener, since reportError
		// stays silent during a pre-scan.
		preScanning = false;
		assignKeyType(mVKey);

		mKey = mVKey;
		Logger.LOGI("MiaodouKeyAgent", "open door begin");
		// Checks run in order: app key, expiry, adapter, enabled state and address, each reporting
		// its own code; only the empty app key and expiry checks return early.
		if (TextUtils.isEmpty(appKey)) {
			Logger.LOGE("MiaodouKeyAgent", "APP_KEY can not be empty");
			reportError(1008,
					-1000, mVKey);
			return;
		}
		if (MDNativeKeyUtil.isExpried(mVKey)) {
			reportError(1008,
					-1000, mVKey);
			return;
		}
		if (!checkBluetoothExist()) {
			reportError(1008,
					-2019, null);
		}

		if (checkBluetoothEnable()) {
			if (!TextUtils.isEmpty(mVKey.address)) {
				connectItem(mVKey);
			} else {
				Logger.LOGE("MiaodouKeyAgent", "target device's mac address is empty");
				reportError(1008, -2001, mVKey);
			}
		} else {
			Logger.LOGE("MiaodouKeyAgent", "device's bluetooth not open");
			reportError(1008, -2002, mVKey);
		}
	}

	public static void openDoor(MDVirtualKey mVKey, boolean surprise) {

		if (!sdkInitialized) {
			Log.e("MiaodouKeyAgent", "ERROR:Is sdk initialized?");
			return;
		}

		openDoor(mVKey);
		surpriseNeeded = surprise;
	}

	private static void reportError(int actionType, int errorCode,
									MDVirtualKey key) {
		Logger.LOGI("MiaodouKeyAgent", "onErrorAdapter " + errorCode);
		// -2006 is never passed on; both onError overloads are called, the second with the key.
		if (errorCode != -2006 && actionListener != null
				&& !preScanning) {
			actionListener.onError(actionType, errorCode);
			actionListener.onError(actionType, errorCode, key);
		}
		// Devices listed as quick-reconnect keep the BLE service open after an error.
		if (!DeviceDependency.isQuickReconnectDevice())
			bluetoothManager.close_service_ble();
		// Every error cancels the open timeout so it cannot report a second time.
		mainHandler.removeCallbacks(timeoutRunnable);
	}

	public static void setNeedSensor(Boolean bNeedSensor) {
		sensorEnabled = bNeedSensor;
	}

	public static void setSensorThreshold(int threshold) {
		sensorThreshold = threshold;
	}

	public static void setNeedSurprise(boolean bNeedSurprise) {
		MiaodouKeyAgent.surpriseNeeded = bNeedSurprise;
	}

	private static void sendFirstUseRecord() {
		SharedPreferences settings = context.getSharedPreferences("USED",
				Context.MODE_PRIVATE);
		// Runs once per install: the flag is written right after the task starts, without waiting
		// for its result.
		if (!settings.getBoolean("USED", false)) {
			String timeInMil = String.valueOf(System
					.currentTimeMillis());
			FirstUse mRecord = FirstUse.createFirstRecord(
					context, readAppKey(context));
			String action = JSONHelper.toJSON(mRecord);
			Logger.LOGI("MiaodouKeyAgent", action);
			new FirstUseTask(context, null).executeTask(new String[]{action, timeInMil});
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("USED", true);
			editor.commit();
		}
	}

	private static String readAppKey(Context context) {
		return readMetaData(context, "MIAODOU_APP_KEY");
	}

	private static String readMetaData(Context context, String key) {
		PackageManager packageManager;
		String value = null;

		ApplicationInfo applicationInfo;
		try {
			packageManager = context.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Returns null when the manifest has no meta-data block or no such entry.
			value = applicationInfo.metaData == null ? null :
					applicationInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package reports -2008 and returns null, which openDoor later reports as
			// -1000.
			reportError(1008,
					-2008, null);
			e.printStackTrace();
		}

		return value;
	}

	public static void setBleScan(boolean b) {
		BluetoothScan.bleScan = b;
	}

	private static GetBigSurprise.TaskUiCallback surpriseCallback = new GetBigSurprise.TaskUiCallback() {

		@Override
		public void onTaskDone(Object result) {
			Logger.LOGI("MiaodouKeyAgent", "on task done");
			@SuppressWarnings("unchecked")
			List<MDVirtualKey> list = (List<MDVirtualKey>) result;
			if (getActionListener() != null) {
				getActionListener().onOpendoorGetSurpirsed(list);
			}
		}
	};

	private static void syncRecords() {
		uploadSavedRecords();
	}


	private static synchronized void uploadSavedRecords() {
		RecordsCache cache = new RecordsCache(context);
		List<String> tmp = cache.getAllRecordsList();
		Logger.LOGI("MiaodouKeyAgent", "ids: " + cache.getAllRecords());

		// Counted before the check, so at most 99 records are sent per call; the 100th file found
		// makes the count 100 and is skipped.
		int totalUploadOnce = 0;

		for (String ids : tmp) {
			FileHelper helper = new FileHelper(context, ids);
			if (helper.bIsFileExist()) {
				Logger.LOGI("MiaodouKeyAgent", "sync open door info, file exist: " + helper.bIsFileExist());
				String json = helper.getJsonStringFromFile();
				// Each record is wrapped in brackets to send it as a one-element JSON array, as
				// saveOpenRecord does.
				json = " [ " + json + " ] ";
				totalUploadOnce++;
				if (totalUploadOnce < 100) {
					new MyOpenDoorTask(context, null).executeTask(new String[]{json, ids});
				}
			}
		}
	}

	private static void saveOpenRecord(final int myTryTimes, long duration2, int result) {
		RecordsCache recordCache = new RecordsCache(context);
		// The current time in milliseconds serves as the record id; if the cache refuses it,
		// nothing is saved or sent.
		String deviceId = String.valueOf(System.currentTimeMillis());
		if (!recordCache.addRecords(deviceId)) {
			return;
		}
		OpenDoorInfo info = OpenDoorInfo.createOpenDetailRecord(mKey, myTryTimes, duration2, result);
		// Without a network the record goes to a local file under the same id, which
		// uploadSavedRecords sends on the next init.
		if (AppUtil.isNetwork(context)) {
			String action = JSONHelper.toJSON(info);
			action = " [ " + action + " ] ";

			new MyOpenDoorTask(context, null).executeTask(new String[]{action, deviceId});
		} else {
			new FileHelper(context, deviceId)
					.SaveLogToLocalDisk(JSONHelper.toJSON(info));
		}
	}

}
