package com.meltavel.sc.workorder.activity.workorder;

import rx.functions.Action1;

public class UploadErrorCallback implements Action1<Throwable> {
    public final UploadTask task;

    public UploadErrorCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable e) {
        // Failure handling is posted through runOnUiThread.
        task.activity.runOnUiThread(new UploadFailureRunnable(this));
    }
}
