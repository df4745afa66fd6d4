/*
 * Runs requests strictly one at a time on a single background thread. `getQueue()` lazily creates
 * the shared instance, whose constructor starts the worker. `accept` adds a pair to a blocking
 * queue; the worker takes it, starts a connection through the Bluetooth service, then blocks. The
 * worker resumes only when `notifyTakeNext()` is called, so each connection attempt must end in
 * that call or every later request stalls.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue;

import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.MDBluetoothManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class OpenDoorQueue {

	public static final String TAG = OpenDoorQueue.class.getName();

	public static OpenDoorQueue queue;

	public OpenDoorWorker worker = null;

	public OpenDoorQueue() {
		startThread();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance, and so only one worker
	 * thread.
	 */
	public static synchronized OpenDoorQueue getQueue() {

		if (queue == null) {
			queue = new OpenDoorQueue();
		}

		return queue;

	}

	public final void startThread() {
		worker = new OpenDoorWorker();
		new Thread(worker, "OpenDoorQueue").start();
		Logger.LOGI(TAG, "开门修改为单线程，启动完成...");
	}

	public void accept(OpenDoorPair opd) {
		worker.enqueue(opd);
	}

	public void notifyTakeNext() {
		worker.notifyReady();
	}

	public class OpenDoorWorker implements Runnable {

		public volatile boolean ready = false;
		public BlockingQueue<OpenDoorPair> queue = new LinkedBlockingQueue<OpenDoorPair>();
		public volatile boolean stopped = false;
		public String tag;

		public OpenDoorWorker() {
			tag = OpenDoorWorker.class.getSimpleName();
			Logger.LOGI(tag, "Open door thread inited...");
		}

		// Starts the connection and blocks until notifyReady() is called
		public final void connectAndWait(OpenDoorPair opd) {
			// Reset before connecting so that a `notifyReady()` left over from the previous
			// request does not release this wait at once.
			ready = false;

			MDBluetoothManager.getInstance(null).getBluetoothService().connect(opd.getAddress(), opd);

			synchronized (this) {
				// Checked in a loop under the same monitor as `notifyReady()`, so a notify that
				// arrives before `wait()` begins is still seen through the flag.
				while (!ready) {
					try {
						// An interrupt is swallowed and the loop waits again; only `ready` ends
						// the wait.
						wait();
					} catch (InterruptedException e) {
					}
				}
			}

			Logger.LOGI(tag, "Ready to get next request..");
		}

		public void enqueue(OpenDoorPair opd) {

			queue.add(opd);
			Logger.LOGI(tag, "Get new requirement and queue size is  ：" + queue.size());
		}

		@Override
		public void run() {
			try {
				while (!stopped) {
					OpenDoorPair opd;
					// Blocks while the queue is empty. An interrupt here leaves the `while` loop
					// and ends the thread.
					opd = queue.take();
					try {
						// If `connect` throws, no wait happens; the trace is printed and the
						// worker moves on to the next request.
						connectAndWait(opd);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (InterruptedException e) {
				Logger.LOGI(tag, "SMUpServer thread was interrupted.  This occurs when close() is called");
			}
			Logger.LOGI(tag, "SMUpServer is exiting");
		}

		public void notifyReady() {
			synchronized (this) {
				// Set while holding the monitor, so the waiting thread sees it once `notifyAll()`
				// wakes it.
				ready = true;
				this.notifyAll();
			}
		}
	}

}
