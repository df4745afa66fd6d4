package com.meltavel.sc.workorder.activity.workorder;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;

import rx.functions.Action1;

/**
 * 文件上传请求返回后在主线程处理结果
 */
public class UploadSuccessHandler implements Action1<BaseCommonStringBean> {

    public final ImageUploadTask task;

    public UploadSuccessHandler(ImageUploadTask task) {
        this.task = task;
    }

    /**
     * Delivered on the main thread. Success moves the bean from pendingBeans to uploadedBeans with
     * its URL and, for commit-driven uploads, resumes commit(). Failure reopens the button, shows
     * the server's message and closes the loading dialog.
     */
    @Override
    public void call(BaseCommonStringBean baseUrlResponse) {
        task.activity.uploadDone = true;
            if (baseUrlResponse.isSuccess()) {
                task.bean.setUrl(baseUrlResponse.getData());
                    task.activity.uploadedBeans.add(task.bean);
                    ChooseImageUtils.removeListItem(task.activity.pendingBeans, task.bean);
                if (task.commitAfterUpload) {
                        task.activity.commit();
                }
            } else {
                task.activity.canCommit = true;
                task.activity.showToast(baseUrlResponse.getErrorMsg());
                task.activity.stopLoadDialog();
                if (!task.commitAfterUpload) {
                    task.activity.pendingBeans.add(task.bean);
            }
        }
    }
}
