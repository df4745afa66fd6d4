/*
 * Runs on the UI thread after an upload error. It reopens the commit button, marks the upload
 * finished so commit can be retried, shows a toast and closes the loading dialog.
 */
package com.meltavel.sc.workorder.activity.workorder;

import com.meltavel.sc.baselibrary.utils.ToastUtils;

public class UploadErrorToastRunnable implements Runnable {
    public final UploadErrorHandler handler;

    public UploadErrorToastRunnable(UploadErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.task.activity.canCommit = true;
        handler.task.activity.uploadDone = true;
        ToastUtils.showNormalShortToast("上传文件失败，请稍后重试");
        handler.task.activity.stopLoadDialog();
    }
}
