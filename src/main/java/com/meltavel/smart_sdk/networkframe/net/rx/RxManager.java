/*
 * Ties bus listeners and other Rx subscriptions to one owner so they can all be torn down
 * together. on registers an event name on the shared RxBus, subscribes the action on the main
 * thread, and records both the observable and the subscription. clear unsubscribes everything and
 * removes those subjects from the bus.
 */
package com.meltavel.smart_sdk.networkframe.net.rx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 此处进行取消订阅操作
 */
public class RxManager {

    /**
     * Holds one observable per event name; calling on twice with the same name keeps only the
     * later one, so clear unregisters only that one from the bus.
     */
    public Map<String, Observable<?>> observablesByKey;
    public RxBus mRxBus;
    public CompositeSubscription subscriptions;

    public RxManager() {
        mRxBus = RxBus.$();
        observablesByKey = new HashMap<>();
        subscriptions = new CompositeSubscription();

    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clear() {
        // A CompositeSubscription stays unsubscribed once this runs: anything added afterwards is
        // unsubscribed at once, so a manager does not deliver events again after clear.
        subscriptions.unsubscribe();

        for (Map.Entry<String, Observable<?>> entry : observablesByKey.entrySet()) {
            mRxBus.unregister(entry.getKey(), entry.getValue());
        }
    }

    /**
     * rxbus 的用法
     */
    public void on(String eventName, Action1<Object> action1) {
        Observable<Object> mObservable = mRxBus.register(eventName);
        observablesByKey.put(eventName, mObservable);
        //订阅
        subscriptions.add(mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void post(Object tag,Object content) {
        mRxBus.post(tag,content);
    }
}
