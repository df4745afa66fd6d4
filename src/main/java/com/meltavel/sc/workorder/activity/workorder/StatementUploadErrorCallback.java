/*
 * Error branch of one StatementUploadTask request: keeps the task and posts UploadFailureRunnable
 * to the activity's UI thread. The Throwable is not passed on.
 */
package com.meltavel.sc.workorder.activity.workorder;

import rx.functions.Action1;

public class StatementUploadErrorCallback implements Action1<Throwable> {
    public final StatementUploadTask task;

    public StatementUploadErrorCallback(StatementUploadTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable e) {
        // Failure handling is posted through runOnUiThread.
        task.activity.runOnUiThread(new UploadFailureRunnable(this));
    }
}
