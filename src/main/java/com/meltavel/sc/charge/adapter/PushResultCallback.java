/*
 * Runs after a successful push request and calls the adapter's PushState with the clicked position
 * and false.
 */
package com.meltavel.sc.charge.adapter;

import rx.functions.Action1;

public class PushResultCallback implements Action1<Object> {
    public final PushClickListener listener;

    public PushResultCallback(PushClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object result) {
        listener.adapter.pushState.toPushBtn(listener.position, false);
    }
}
