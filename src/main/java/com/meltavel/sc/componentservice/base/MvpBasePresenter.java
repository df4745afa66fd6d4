package com.meltavel.sc.componentservice.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter. The screen hands it its view and model through attachVM, which then calls
 * onStart; detachVM ends every request still held in mRxManager, so no result reaches a closed screen.
 */
public abstract class MvpBasePresenter<M, V> {
    public M mModel;
    public V mView;
    public CompositeSubscription mRxManager = new CompositeSubscription();

    public void attachVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onStart();
    }

    public void detachVM() {
        mRxManager.clear();
    }

    public abstract void onStart();
}
