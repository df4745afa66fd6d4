/*
 * Shake detection: register attaches an accelerometer listener at the fastest rate, and each
 * reading is compared with the previous one. A fast enough change sends message what=10 to the
 * handler and clears enabled, so only one shake is reported until setSensor(true) is called.
 * unrigster detaches the listener, and startVibrator vibrates for 200 ms.
 */
package com.dalretec.miaodou.sdk.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

public class SensorManagerUtil{

	public SensorManager sensorManager;
	public Vibrator vibrator;
	public Handler handler;

	public boolean enabled = true;

	public SensorManagerUtil(Context c ,Handler handler) {
		this.sensorManager = (SensorManager) c
				.getSystemService(Context.SENSOR_SERVICE);
		this.vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
		this.handler = handler;
	}

	public void register() {
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	public void setSensor(boolean enabled) {
		this.enabled = enabled;
	}

	public void startVibrator(){
		if (vibrator != null) {
			vibrator.vibrate(200);
		}
	}

	public void unrigster() {
		sensorManager.unregisterListener(sensorListener);
	}

	public float lastX;
	public float lastY;
	public float lastZ;
	
	public long lastTime;

	// 检测摇一摇：加速度变化速率超过阈值时通知handler一次
	public SensorEventListener sensorListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			long currentTime = System.currentTimeMillis();
			long elapsedTime = currentTime - lastTime;

			// Readings less than 70 ms apart are dropped, so the elapsed time used below is never
			// under 70, and lastTime advances only on kept readings.
			if (elapsedTime < 70) {
				return;
			}

			lastTime = currentTime;
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			float deltaX = x - lastX;
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;

			lastX = x;
			lastY = y;
			lastZ = z;

			double delta = Math.sqrt(deltaX * deltaX + deltaY * deltaY
					+ deltaZ * deltaZ);

			// Scales the change to a rate. A change of 30 over 70 ms gives about 4286, above the
			// 4000 threshold, while 20 over 70 ms gives about 2857. The first reading compares
			// against zeros with lastTime 0, so its elapsed time is huge and its rate tiny.
			delta = delta / elapsedTime * 10000;

			if (delta >= 4000 && enabled) {
				Message msg = new Message();
				msg.what = 10;
				handler.sendMessage(msg);
				// Cleared so that later readings from the same shake send no further messages.
				enabled = false;
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

	};

}
