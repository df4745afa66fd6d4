/*
 * Detects shaking from successive sensor readings and calls back when the movement is fast enough.
 */
package com.meltavel.sc.manager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 传感器回调
 * */
public class MySensorEventListener implements SensorEventListener {
    public final OnSensorEventCallBack callback;
    /**
     * The constructor replaces this default; higher values need harder shakes.
     */
    public int threshold = 30;

    public long lastEventTime;
    public float lastX;
    public float lastY;
    public float lastZ;

    public MySensorEventListener(int threshold, OnSensorEventCallBack callback) {
        this.threshold = threshold;
        this.callback = callback;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentEventTime = System.currentTimeMillis();
        long eventInterval = currentEventTime - lastEventTime;
        // Readings less than 50 ms apart are ignored and do not update the stored position or
        // time.
        if (eventInterval < 50) return;
        lastEventTime = currentEventTime;
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Speed is the distance between this reading and the previous one, divided by the
        // milliseconds between them, times 100. Example: deltas 3, 4, 0 over 100 ms give 5 / 100 *
        // 100 = 5, below the default 30. A distance of 20 over 50 ms gives 40 and counts as a
        // shake. The first reading compares against a zero timestamp, so its speed is near zero.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / eventInterval * 100;//快速移动的靠的是绝对距离 所以是两个坐标点之间的距离
        boolean isShaking = speed > ((double) threshold);
        if (isShaking) {
            // Fires for every qualifying reading, so one shake can trigger the callback several
            // times.
            callback.onSuccess();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnSensorEventCallBack {
        void onSuccess();
    }
}
