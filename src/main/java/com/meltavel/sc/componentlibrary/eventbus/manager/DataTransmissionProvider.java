/*
 * Wraps the EventBus library's shared default bus behind a lazily created singleton, so callers
 * post, sticky-post, register and unregister subscribers through one access point. Every method
 * goes through the static getDefault(), so all events travel on the default bus rather than on
 * mEventBus itself.
 */
package com.meltavel.sc.componentlibrary.eventbus.manager;

import org.greenrobot.eventbus.EventBus;

// 全局EventBus管理类
public class DataTransmissionProvider {

    public static DataTransmissionProvider instance;
    private static final EventBus mEventBus = new EventBus();

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static DataTransmissionProvider getInstance() {
        if (instance == null) {
            instance = new DataTransmissionProvider();
        }
        return instance;
    }

    /**
     * Sticky posting makes the bus keep the last event of this type, so a subscriber that
     * registers later still receives it.
     */
    public void sendDelayMessage(Action action) {
        mEventBus.getDefault().postSticky(action);
    }

    public void sendMessage(Action action) {
        mEventBus.getDefault().post(action);
    }


    public boolean isRegistered(Object subscriber) {
        return mEventBus.getDefault().isRegistered(subscriber);
    }


    public void register(Object subscriber) {
        mEventBus.getDefault().register(subscriber);
    }


    public void unregister(Object subscriber) {
        mEventBus.getDefault().unregister(subscriber);
    }
}
