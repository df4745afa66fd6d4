/*
 * Runs after an upload error for the task held by its StatementUploadErrorCallback: it re-enables
 * commit and uploads, shows a generic retry toast and closes the loading dialog.
 */
package com.meltavel.sc.workorder.activity.workorder;

import com.meltavel.sc.baselibrary.utils.ToastUtils;

public class UploadFailureRunnable implements Runnable {
    public final StatementUploadErrorCallback errorCallback;

    public UploadFailureRunnable(StatementUploadErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        errorCallback.task.activity.setCanCommit(true);
        errorCallback.task.activity.setCanUpload(true);
        ToastUtils.showNormalShortToast("上传文件失败，请稍后重试");
        errorCallback.task.activity.stopLoadDialog();
    }
}
