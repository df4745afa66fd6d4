package com.dralavel.library.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by a Handler. onTick fires once per interval and onFinish fires once when the
 * deadline passes.
 */
public abstract class CountDownTimerUtil {
    /**
     * Countdown duration in millis.
     */
    private long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private long countdownInterval;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean cancelled = false;

    /**
     * The absolute deadline on elapsedRealtime, which keeps counting in deep sleep and ignores
     * wall-clock changes.
     */
    private long stopTimeInMillis;//结束时间毫秒值

    /**
     * @param millisInFuture    The number of millis in the future from the call to
     *                          {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        handler.removeMessages(1);
        cancelled = true;
    }

    /**
     * 设置倒计时间隔
     */
    public final void setCountdownInterval(long countdownInterval) {
        this.countdownInterval = countdownInterval;
    }

    /**
     * 设置倒计时剩余时间
     */
    public final void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    /**
     * 开始倒计时
     */
    public synchronized final CountDownTimerUtil start() {
        // A zero or negative duration finishes at once, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // Every tick measures against this fixed deadline, so late messages do not add up to
        // drift.
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        cancelled = false;
        return this;
    }

    public CountDownTimerUtil() {
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * With no Looper argument, the Handler binds to the constructing thread's looper. Create the
     * timer on a thread that has one.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerUtil.this) {

                final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // skip intervals already missed while onTick ran
                    long delay;
                    // Example: interval 1000 and onTick took 2300ms. Delay starts at -1300,
                    // becomes -300, then 700.
                    for (delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime(); delay < 0 && countdownInterval > 0; delay += countdownInterval) {
                    }
                    // A cancel() made inside onTick takes effect here, because nothing was queued
                    // yet for removeMessages to drop.
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
}
