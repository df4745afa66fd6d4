/*
 * Runs one outgoing Bluetooth RFCOMM connection at a time and reports its progress to a
 * caller-supplied Handler. connect() closes any earlier threads and starts a ConnectThread, which
 * creates and connects a socket and, on success, passes it to connected(). connected() starts a
 * ConnectedThread, which reads the reply and posts each chunk as MESSAGE_READ, while write() sends
 * bytes through it. The fields connectThread, connectedThread and state are shared across these
 * threads and changed under the instance lock. Every state change is posted as
 * MESSAGE_STATE_CHANGE, and the threads report the end of an exchange with what 9999999 carrying
 * an IOFinishedResult.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.MsgDef;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.OpenDoorPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

@SuppressLint("NewApi")
public class BluetoothService {
	/**
	 * The standard Serial Port Profile UUID, used when the socket is opened by service record.
	 */
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	public final Handler handler;
	public ConnectThread connectThread;
	public ConnectedThread connectedThread;
	/**
	 * Holds one of the STATE_ constants and is changed through setState so that every change is
	 * also posted.
	 */
	public int state;

	public static final int STATE_NONE = 0; // we're doing nothing
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2; // now initiating an outgoing
													// connection
	public static final int STATE_CONNECTED = 3; // now connected to a remote
													// device
	public static final int STATE_NOT_CONNECTED = 4;
	public static final int STATE_DISCONNECTED = 5;

	/**
	 * For MESSAGE_STATE_CHANGE, arg1 is the new state. For MESSAGE_READ, arg1 is the byte count
	 * and obj is a copy of the buffer.
	 */
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;

	@SuppressWarnings("unused")
	public BluetoothService(final Context context, final Handler handler) {
		state = STATE_NONE;
		this.handler = handler;
	}

	/**
	 * Posts STATE_NOT_CONNECTED and then, through start(), STATE_LISTEN, so the handler receives
	 * both in that order.
	 */
	public final void connectionFailed() {
		setState(STATE_NOT_CONNECTED);
		start();
	}

	public final void connectionLost() {
		setState(STATE_DISCONNECTED);
		BluetoothService.this.start();
	}

	public final synchronized void setState(final int state) {
		this.state = state;
		handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	/**
	 * Both threads are closed first, so only the newest attempt owns a socket. connect() holds the
	 * lock until STATE_CONNECTING is posted. The failure path of the new thread waits on the same
	 * lock, so CONNECTING always reaches the handler before any failure state.
	 */
	public synchronized void connect(final String addr, final OpenDoorPair pair) {
		// A pending attempt is cancelled whatever the current state is.
		if (connectThread != null) {
			connectThread.close2();
			connectThread = null;
		}

		if (connectedThread != null) {
			connectedThread.close3();
			connectedThread = null;
		}

		final BluetoothDevice device = adapter.getRemoteDevice(addr);
		if (device == null) {
			Log.e("BluetoothService", "get remote device failed");
		}
		connectThread = new ConnectThread(pair, device);
		connectThread.start();
		setState(STATE_CONNECTING);

	}

	/**
	 * Called by ConnectThread only after it has cleared connectThread, so the close2 branch here
	 * does not close the socket being handed over. The reader is started before STATE_CONNECTED is
	 * posted.
	 */
	public synchronized void connected(final BluetoothSocket socket, final BluetoothDevice device, final OpenDoorPair pair) {

		if (connectThread != null) {
			connectThread.close2();
			connectThread = null;
		}

		if (connectedThread != null) {
			connectedThread.close3();
			connectedThread = null;
		}

		connectedThread = new ConnectedThread(pair, socket);
		connectedThread.start();

		setState(STATE_CONNECTED);
	}

	public synchronized int getState() {
		return state;
	}

	/**
	 * Only changes the state and does not close either thread. Later write() calls fail because
	 * the state is no longer STATE_CONNECTED.
	 */
	public synchronized void open_cancel() {
		setState(STATE_LISTEN);

	}

	/**
	 * Releases both threads and waits in STATE_LISTEN. stop() does the same but ends in
	 * STATE_NONE.
	 */
	public synchronized void start() {

		if (connectThread != null) {
			connectThread.close2();
			connectThread = null;
		}

		if (connectedThread != null) {
			connectedThread.close3();
			connectedThread = null;
		}

		setState(STATE_LISTEN);
	}

	public synchronized void stop() {

		if (connectThread != null) {
			connectThread.close2();
			connectThread = null;
		}

		if (connectedThread != null) {
			connectedThread.close3();
			connectedThread = null;
		}

		setState(STATE_NONE);
	}

	/**
	 * The thread is read under the lock, but the write runs outside it, so a blocking write does
	 * not hold up state changes.
	 */
	public void write(final byte[] out) throws IOException {
		ConnectedThread r;
		synchronized (this) {
			if (state != STATE_CONNECTED) {
				throw new IOException("连接异常，开门失败");
			}
			r = connectedThread;
		}
		r.write2(out);
	}

	public class ConnectThread extends Thread {
		public BluetoothSocket socket;
		public final BluetoothDevice device;
		public OpenDoorPair pair;

		public ConnectThread(final OpenDoorPair pair, final BluetoothDevice device) {
			if (device == null) {
				Log.e("BluetoothService", "Device is null");
			}
			BluetoothSocket tmp = null;
			this.pair = pair;
			this.device = device;
			try {
				// DeviceDependency chooses one of three socket kinds: a fixed channel through
				// reflection, a secure socket by UUID, or an insecure socket by UUID.
				if (DeviceDependency.shouldUseFixChannel()) {
					// fixed RFCOMM channel 6 through the hidden API
					try {
						tmp = (BluetoothSocket) device.getClass().getMethod("createInsecureRfcommSocket",
								new Class[] { Integer.TYPE }).invoke(this.device, Integer.valueOf(6));
					} catch (final Exception e) {
						Log.e("BluetoothService", "createInsecureRfcommSocket failed ");
					}
				} else if (DeviceDependency.shouldUseSecure()) {
					tmp = device.createRfcommSocketToServiceRecord(BluetoothService.SPP_UUID);
				} else {
					tmp = device.createInsecureRfcommSocketToServiceRecord(BluetoothService.SPP_UUID);
				}
			} catch (final IOException e) {
				Log.e("BluetoothService", "Socket Type: create() failed", e);
			}
			socket = tmp;
		}

		public void close2() {
			try {
				if (socket != null) {
					socket.close();
				} else {
					Logger.LOGI("BluetoothService", "连接未建立，不需要释放");
				}
			} catch (final IOException e) {
				Log.e("BluetoothService", "close() of connect socket failed", e);
			}
		}

		/**
		 * Discovery is cancelled before connecting because an ongoing scan slows RFCOMM
		 * connections.
		 */
		public final void connect2() throws Exception {
			adapter.cancelDiscovery();
			final BluetoothSocket s = socket;
			if (s == null) {
				throw new Exception("蓝牙设备连接失败");
			}
			s.connect();
		}

		@Override
		public void run() {
			Logger.LOGI("BluetoothService", "Bond status  " + device.getBondState());

			try {
				connect2();
			} catch (final Exception e2) {
				Log.e("BluetoothService", "Couldn't establish a Bluetooth connection." + e2);
				try {
					close2();
					// While this thread is still current, this posts STATE_NOT_CONNECTED, and then
					// start() closes this socket again and moves to STATE_LISTEN.
					synchronized (BluetoothService.this) {
						// The identity check keeps a thread that a newer connect() has replaced
						// from resetting the state of that newer attempt.
						if (connectThread == this) {
							connectionFailed();
							connectThread = null;
						}
					}
				} catch (final Exception ex) {
					Log.e("BluetoothService", "unable to close() socket during connection failure", ex);
				} finally {
					// Placed in finally so the caller receives code 1000000 even if closing or the
					// state change throws.
					final MsgDef.IOFinishedResult result = new MsgDef.IOFinishedResult(1000000,
							pair.getAddress() + " CONNECT ERR:" + e2.getMessage(), pair);
					handler.obtainMessage(9999999, 1000000, -1, result).sendToTarget();
				}

				return;
			}

			// connectThread is cleared before connected() is called so that connected() does not
			// close this socket.
			synchronized (BluetoothService.this) {
				connectThread = null;
			}
			BluetoothService.this.connected(socket, device, pair);
		}
	}

	public class ConnectedThread extends Thread {
		public final InputStream inputStream;
		public final OutputStream outputStream;
		public final BluetoothSocket socket;
		public OpenDoorPair pair;
		/**
		 * Running total for the current run(). It decides whether a read failure counts as an
		 * error.
		 */
		public int bytesRead = 0;

		public ConnectedThread(final OpenDoorPair pair, final BluetoothSocket socket) {
			this.pair = pair;
			this.socket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			try {
				if (socket != null) {
					tmpIn = socket.getInputStream();
					tmpOut = socket.getOutputStream();
				}
			} catch (final IOException e) {
				Log.e("BluetoothService", "temp sockets not created", e);
			}
			// A stream stays null if the socket is null or stream creation failed. The resulting
			// unchecked exception in run() reaches the outer Throwable handler.
			inputStream = tmpIn;
			outputStream = tmpOut;
		}

		public void close3() {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (final IOException e) {
				Log.e("BluetoothService", "close() of connect socket failed", e);
			}
		}

		public void write2(final byte[] buffer) throws IOException {
			try {
				outputStream.write(buffer);
			} catch (final IOException e) {
				Log.e("BluetoothService", "Exception during write", e);
				throw e;
			}
		}

		@Override
		public void run() {
			// Reads repeat only while the buffer comes back full. For example, reading 1024 bytes
			// with a non-zero last byte loops again, while reading 500 bytes posts once and then
			// stops.
			byte[] rData = new byte[1024];
			int read = 0;
			bytesRead = 0;

			// Stays 9999998 unless the first failure comes before any byte arrives. For example,
			// if the first read throws, the code is 1000003 and the exception message becomes the
			// reason. If 10 bytes were read before the failure, the code stays 9999998.
			int resultCode = 9999998;
			IOException trigger = null;
			try {
				while (true) {
					try {
						read = inputStream.read(rData);
						if (read == -1) {
							throw new IOException("Read -1!");
						}

						bytesRead += read;

						if (read > 0) {
							// A copy of the buffer is posted, so the next read cannot refill it; the
							// receiver must take only the first arg1 bytes.
							handler.obtainMessage(BluetoothService.MESSAGE_READ, read, -1, rData.clone()).sendToTarget();
						}

						// a full buffer ending in a non-zero byte means more data follows
						if (read != 1024 || rData[1023] == 0) {
							break;
						}
					} catch (final IOException e2) {
						// only a failure before any data arrived counts as an error
						if (bytesRead < 1) {
							resultCode = 1000003;
							trigger = e2;
						}
						Log.e("BluetoothService", "disconnected", e2);
						break;
					}
				}
			} catch (final Throwable e3) {
				try {
					inputStream.close();
				} catch (final Exception ex) {

				}
				try {
					outputStream.close();
				} catch (final Exception e4) {

				}
				try {
					socket.close();
				} catch (final Exception e5) {
				}
				try {
					connectionLost();
				} catch (final Exception ee) {
					Log.e("BluetoothService", "connectionLost", ee);
				}

				String reason = "开门正常：";
				if (trigger != null) {
					reason = trigger.getMessage();
				}

				final MsgDef.IOFinishedResult result = new MsgDef.IOFinishedResult(resultCode,
						reason + (pair != null ? "，设备地址：" + pair.getAddress() : ""), pair);
				handler.obtainMessage(9999999, resultCode, -1, result).sendToTarget();
				throw e3;
			}

			// This is the normal exit after the loop, including a break after a caught
			// IOException. Each close is tried separately so that one failure does not skip the
			// others.
			try {
				inputStream.close();
			} catch (final Exception ex) {

			}
			try {
				outputStream.close();
			} catch (final Exception e4) {

			}
			try {
				socket.close();
			} catch (final Exception e5) {
			}
			try {
				// While this thread is still current, this posts STATE_DISCONNECTED and then,
				// through start(), STATE_LISTEN, both ahead of the result message.
				synchronized (BluetoothService.this) {
					if (connectedThread == this) {
						connectionLost();
					}
				}
			} catch (final Exception ee) {
				Log.e("BluetoothService", "connectionLost", ee);
			}

			String reason = "开门正常：" ;
			if (trigger != null) {
				reason = trigger.getMessage();
			}

			// arg1 repeats the result code so the receiver can branch on it without unpacking obj.
			final MsgDef.IOFinishedResult result = new MsgDef.IOFinishedResult(resultCode,
					reason +(pair != null ? "，设备地址：" + pair.getAddress() : ""), pair);
			handler.obtainMessage(9999999, resultCode, -1, result).sendToTarget();
		}
	}
}
