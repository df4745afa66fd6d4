/*
 * Background job that reads one chosen file, optionally compresses it, and posts it as a multipart
 * form to the upload endpoint. The activity's uploadFile starts it on a new thread. Its result
 * reaches UploadSuccessCallback or UploadErrorCallback on the main thread, and both use this task
 * to get the activity, the bean and commitNext, which is true when the upload is part of a commit.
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

public class UploadTask implements Runnable {
    public final WorkOrderGovernAcceptActivity activity;
    public final boolean compress;
    public final File sourceFile;
    public final ImageBean bean;
    public final boolean commitNext;

    public UploadTask(WorkOrderGovernAcceptActivity activity, boolean compress, File sourceFile, ImageBean bean, boolean commitNext) {
        this.activity = activity;
        this.compress = compress;
        this.sourceFile = sourceFile;
        this.bean = bean;
        this.commitNext = commitNext;
    }

    @Override
    public void run() {
        File file;
        // uploadFile sets compress only for uris ending in .png, .jpg, .jpeg or .gif, so every
        // other file is sent as it is.
        if (compress) {
            file = FileCompressUtils.compressWithCompressor(activity, sourceFile);
        } else {
            file = sourceFile;
        }
        // The whole file is read into memory first; convertToBytes returns null when reading
        // throws an IOException.
        byte[] content = activity.convertToBytes(file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The file part is named resource and carries the sent file's own name, which for a
        // compressed image is the compressed file's name.
        builder.addFormDataPart("resource", file.getName(), fileBody);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        List<MultipartBody.Part> parts = builder.build().parts();
        // Cleared just before the request, so onClick refuses to commit until one of the callbacks
        // sets it back to true.
        WorkOrderGovernAcceptActivity.setUploadFinished(activity,false);
        RxService.createApi(ApiInterface.class)
                .postUpload(BaseConstant.currentApp0,BaseConstant.NO,parts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadSuccessCallback(UploadTask.this),new UploadErrorCallback(UploadTask.this));
    }
}
