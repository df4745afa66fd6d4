/*
 * Takes a failed upload's error and moves the reset of commit state and the failure toast onto the
 * UI thread.
 */
package com.meltavel.sc.workorder.activity.workorder;

import rx.functions.Action1;

public class UploadErrorHandler implements Action1<Throwable> {
    public final ImageUploadTask task;

    public UploadErrorHandler(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        task.activity.runOnUiThread(new UploadErrorToastRunnable(this));
    }
}
