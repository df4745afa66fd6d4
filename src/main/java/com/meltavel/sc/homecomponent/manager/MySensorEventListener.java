/*
 * Turns sensor readings into a shake "speed" and calls back when it passes a threshold.
 * onSensorChanged ignores events less than 50 ms after the last processed one. It measures how far
 * the three axis values moved since that event and scales the result by elapsed time. It fires the
 * callback only when the speed exceeds threshold and minIntervalMillis has passed since the last
 * trigger.
 */
package com.meltavel.sc.homecomponent.manager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 自定义传感器回调监听类，摇晃速度超过阈值时回调
 */

public class MySensorEventListener implements SensorEventListener {
        /**
         * 速度阈值，当摇晃速度达到这值后产生作用
         */
        public int threshold = 30;
        /**
         * 上次处理传感器回调的时间
         */
        public long lastTimeMillis;
        /**
         * 上次触发回调的时间
         */
        public long lastTriggerTime = 0L;
        /**
         * 每次回调时间最小间隔（单位毫秒）
         */
        public long minIntervalMillis = 0L;
        /**
         * Start at 0, so the first processed event measures from the origin. lastTimeMillis is
         * also 0 then, so the huge elapsed time makes that first speed close to zero.
         */
        public float lastX;
        public float lastY;
        public float lastZ;
        /**
         * 回调
         */
        public final OnSensorEventCallBack callBack;
    
    public interface OnSensorEventCallBack{
        void onSuccess();
    }

        /**
         * The constructor overwrites threshold's default of 30. callBack is called without a null
         * check, so it must be non-null.
         */
        public MySensorEventListener(int threshold,long minIntervalMillis,OnSensorEventCallBack callBack) {
            this.threshold = threshold;
            this.callBack = callBack;
            this.minIntervalMillis = minIntervalMillis;
        }
    
        @Override
        public void onSensorChanged(final SensorEvent event) {
            long nowTimeMillis = System.currentTimeMillis(); 
            long timeMillis = nowTimeMillis - lastTimeMillis; 
            // Throttles processing to at most one event per 50 ms. This also keeps timeMillis at
            // 50 or more, so the division below never divides by zero.
            if (timeMillis < 50) { 
                return;
            }
            lastTimeMillis = nowTimeMillis;
            // Reads indexes 0 to 2, so the sensor must report at least three values.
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
            // Speed is distance moved divided by ms, times 100. Example: deltas (12,16,0) over 50
            // ms give 20/50*100 = 40, which passes a threshold of 30. Deltas (3,4,0) give 10 and
            // do not.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
                    + deltaZ * deltaZ)
                    / timeMillis * 100;

            // lastTriggerTime starts at 0, so the first qualifying shake always fires. After that,
            // minIntervalMillis debounces repeated callbacks.
            if (speed > threshold && ((nowTimeMillis - lastTriggerTime) > minIntervalMillis) ) {
                callBack.onSuccess();
                lastTriggerTime = nowTimeMillis;
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
    
        }
    }
