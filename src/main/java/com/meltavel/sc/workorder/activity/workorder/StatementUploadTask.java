/*
 * Builds and sends one attachment upload for WorkOrderGovernStatementActivity. run picks the file,
 * compressed or not per compressImage, reads it whole into memory, wraps it in a multipart form
 * and posts it. The reply goes to StatementUploadSuccessCallback or StatementUploadErrorCallback.
 * Both read this task's public fields to reach the activity, the bean and uploadSuccess.
 */
package com.meltavel.sc.workorder.activity.workorder;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.utils.FileCompressUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传
 */
public class StatementUploadTask implements Runnable {
    /**
     * Reads, optionally compresses, and posts one attachment on a worker thread.
     */
    public final WorkOrderGovernStatementActivity activity;
    public final boolean compressImage;
    public final File file;
    public final ImageBean bean;
    /**
     * Passed through to the callbacks. It decides whether a successful reply calls commit and
     * whether a failed one puts the bean back into the pending list.
     */
    public final boolean uploadSuccess;

    public StatementUploadTask(WorkOrderGovernStatementActivity activity, boolean compressImage, File file, ImageBean bean, boolean uploadSuccess) {
        this.activity = activity;
        this.compressImage = compressImage;
        this.file = file;
        this.bean = bean;
        this.uploadSuccess = uploadSuccess;
    }

    @Override
    public void run() {
        // Only images are compressed. Every other file is sent as it is.
        File fileP = compressImage ? FileCompressUtils.compressWithCompressor(activity, file) : file;
        // The whole file is held as one byte array, so memory use grows with file size.
        byte[] byteArray = activity.convertToBytes(fileP);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);
        // Form fields: resource carries the bytes under the sent file's name, so a compressed copy
        // uploads under its own name. objectType and usageType are fixed enum values. parts()
        // gives the list that postUpload takes.
        List<MultipartBody.Part> partList = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("resource", fileP.getName(), requestBody)
                .addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString())
                .addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString())
                .build()
                .parts();
        // Cleared before the request so commit refuses to run until one of the callbacks restores
        // it.
        activity.setCanUpload(false);
        // The request runs on a new thread and its callbacks run on the main thread, so they can
        // touch the activity's lists and views.
        RxService.createApi(ApiInterface.class).postUpload(BaseConstant.currentApp0, BaseConstant.NO, partList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StatementUploadSuccessCallback(this), new StatementUploadErrorCallback(this));
    }
}
