/*
 * Runs one BLE GATT session as the central device. connect starts connectGatt with this object as
 * the callback and blocks on its own monitor for up to 5000 ms. The callbacks then move through a
 * fixed chain: a connected state queues service discovery, discovery queues the notification
 * operation, the descriptor write queues the protocol's discover command, and each characteristic
 * change either ends the session through the protocol's done check or writes the protocol's reply.
 * finish stores the outcome in the shared connected flag and wakes connect, which then releases
 * the gatt and protocol.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.torbezo.core.operation.GattDiscoveryOperation;
import com.torbezo.core.operation.GattFinalOperationException;
import com.torbezo.core.operation.GattOperation;
import com.torbezo.core.operation.GattSetNotificationOperation;
import com.torbezo.core.operation.GattWriteCharacteristicOperation;
import com.torbezo.core.protocol.BeaconProtocol;
import com.torbezo.util.BeaconUtils;

/**
 * Gatt 客户端，作为主机与蓝牙服务端从机连接，发送数据，并接受蓝牙从机传来的数据
 * 调用{@link #connect(BeaconProtocol) connect}方法开始连接,最多只能连接5秒,如果超时则连接失败；
 * 之后数据交互将由{@link BeaconProtocol Protocol}代理进行
 * 当连接服务端完成或者失败将会调用notify()
 */
@SuppressLint("NewApi")
public class BleGattClient extends BluetoothGattCallback {
	public static final String TAG = BleGattClient.class.getSimpleName();
	public final BluetoothAdapter adapter;
	public BluetoothGatt gatt;
	public BeaconProtocol<?> protocol;
	public final Context context;
	/**
	 * Every step of the chain goes through this executor; an operation that throws
	 * GattFinalOperationException ends the session.
	 */
	public final GattOperationExecutor operationQueue;
	/**
	 * Volatile because finish writes it on the Bluetooth callback thread while connect reads it on
	 * the waiting thread; once true, finish ignores any later outcome.
	 */
	public volatile boolean connected;

	public BleGattClient(Context context) {
		adapter = ((BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		this.context = context;
		operationQueue = new GattOperationExecutor();
	}

	/**
	 * 连接蓝牙服务端
	 * 
	 * @param p
	 *            数据协议，管理操作和数据
	 * @return 是否连接成功
	 */
	public boolean connect(BeaconProtocol<?> p) {
		protocol = p;
		// Reset before connecting, because finish returns without notifying while this is still
		// true from an earlier session.
		connected = false;
		// autoConnect is false, and this object receives every callback for the new gatt.
		gatt = adapter.getRemoteDevice(p.getAddress()).connectGatt(context,
				false, this);
		synchronized (this) {
			try {
				// Returns on notify from finish or after 5000 ms; after a timeout connected is
				// still false, so connect reports failure.
				wait(5000L);
			} catch (InterruptedException e) {
				Log.w(TAG, "bluetoothClient2-->", e);
			}
			// 不管是异常成功还是失败都可以执行释放资源操作
			release();
			return connected;
		}
	}

	/**
	 * 发现服务异常回调
	 */
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		super.onServicesDiscovered(gatt, status);
		if (status != BluetoothGatt.GATT_SUCCESS) {
			finish(false, "the service discovered operation failed-->" + status);
			return;
		}
		// Runs once services are known; the chain continues in onDescriptorWrite when this
		// operation completes.
		GattSetNotificationOperation op = new GattSetNotificationOperation(gatt,
				1, true);
		enqueueOperation(op);
	}

	/**
	 * descriptor写回调
	 */
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		if (status != BluetoothGatt.GATT_SUCCESS) {
			finish(false,
					"the descriptor write operation failed-->" + status);
			return;
		}
		byte[] data = descriptor.getValue();

		Log.w(TAG,
				"onDescriptorWrite " + gatt.getDevice().getName() + " write "
						+ descriptor.getUuid().toString() + " -> "
						+ BeaconUtils.bytesToHexString(data));
		
		// Sends the protocol's opening command; the device's answers arrive through
		// onCharacteristicChanged.
		GattWriteCharacteristicOperation op = new GattWriteCharacteristicOperation(
				gatt, 1, protocol.discoverCmd());
		enqueueOperation(op);
	}

	/**
	 * 连接状态变化，异常或者连接断开都会有回调
	 */
	@Override
	public void onConnectionStateChange(final BluetoothGatt gatt, int status,
			int newState) {
		super.onConnectionStateChange(gatt, status, newState);
		// Any status other than success, or any new state other than connected (a disconnect
		// included), fails the session.
		if (BluetoothGatt.GATT_SUCCESS == status) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
				// 连接成功则开始发现服务操作
				final GattDiscoveryOperation operation = new GattDiscoveryOperation(
						gatt, 1);
				enqueueOperation(operation);
			} else {
				finish(false, "the connection not connected-->" + newState);
			}
		} else {
			finish(false, "the connection operation failed-->" + status);
		}
	}

	/**
	 * characteristic变化回调
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		super.onCharacteristicChanged(gatt, characteristic);

		byte[] data = characteristic.getValue();
		String stringData = BeaconUtils.bytesToHexString(data);
		Log.w(TAG, "onCharacteristicChange ---> receive data:" + stringData);
		// The protocol decides from each received packet whether the exchange is complete; this is
		// the only path that calls finish with true.
		if (this.protocol.checkIsDone(data)) {
			finish(true, "success");
			return;
		}

		// Otherwise the protocol builds the packet to write back; a null reply is treated as a
		// protocol error and fails the session.
		data = protocol.characteristicChangedCmd(data);
		if (data != null) {
			GattWriteCharacteristicOperation operation = new GattWriteCharacteristicOperation(
					gatt, 1, data);
			enqueueOperation(operation);
		} else {
			finish(false, "protocol error");
		}
	}

	/**
	 * characteristic写回调
	 */
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		super.onCharacteristicWrite(gatt, characteristic, status);
		if (status != BluetoothGatt.GATT_SUCCESS) {
			finish(false,
					"the characteristic write failed-->" + status);
			return;
		}
		
		// A successful write only logs; the next step is driven by the device's next
		// characteristic change, not by this callback.
		byte[] data = characteristic.getValue();
		Log.w(TAG,
				"onCharacteristicWrite " + gatt.getDevice().getName()
						+ " write " + characteristic.getUuid().toString()
						+ " -> " + BeaconUtils.bytesToHexString(data));

	}

	/*
	 * 释放资源
	 */
	public final void release() {

		// 断开并释放资源
		gatt.disconnect();
		// Pauses 500 ms between disconnect and close; an interruption is only printed and close
		// still runs.
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		gatt.close();
		// release dereferences gatt, so it runs once per connect; after it the client needs a new
		// connect call with a protocol.
		gatt = null;
		protocol = null;
		Log.i(TAG, "release");
		return;
	}

	/**
	 * Logs msg as a warning on success and as an error otherwise. If a success is already recorded
	 * it returns without changing the flag or notifying; otherwise it stores the outcome and wakes
	 * the thread waiting in connect.
	 */
	public final void finish(boolean connected, String msg) {
		if (connected) {
			Log.w(TAG, msg);
		} else {
			Log.e(TAG, msg);
		}
		if (this.connected) {
			return;
		}
		synchronized (this) {
			this.connected = connected;
			this.notify();
		}
	}

	/**
	 * A GattFinalOperationException from the executor fails the session with its message; passing
	 * the current flag keeps an earlier success intact.
	 */
	public final void enqueueOperation(GattOperation operation) {
		try {
			operationQueue.execute(operation);
		} catch (GattFinalOperationException e) {
			finish(connected, e.getMessage());
		}
	}

}
