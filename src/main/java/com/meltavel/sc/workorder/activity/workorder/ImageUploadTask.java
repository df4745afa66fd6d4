/*
 * Uploads one attachment from a worker thread. It optionally compresses the file, reads it fully
 * into memory, wraps it in a multipart form with fixed object and usage types, and posts it
 * through the API. The response reaches UploadSuccessHandler or UploadErrorHandler on the main
 * thread, and both read back the activity, bean and commit flag held here. The activity's
 * uploadDone is cleared before the request and set again by either handler.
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
 * 文件上传任务（Runnable实现）
 */
public class ImageUploadTask implements Runnable {

    public final WorkOrderGovernDisposeActivity activity;
    /**
     * Set by uploadFile(): true only for URIs ending in .png, .jpg, .jpeg or .gif.
     */
    public final boolean compress;
    public final File sourceFile; // 源文件
    public final ImageBean bean;
    /**
     * True when commit() started this upload, so success calls commit() again. When false,
     * uploadFile() has already queued the bean in pendingBeans.
     */
    public final boolean commitAfterUpload;


    public ImageUploadTask(WorkOrderGovernDisposeActivity activity, boolean compress, File fileToUpload, ImageBean bean, boolean commit) {
        this.activity = activity;
        this.compress = compress;
        this.sourceFile = fileToUpload;
        this.bean = bean;
        this.commitAfterUpload = commit;
    }

    @Override
    public void run() {
        // Compression and the file read both run on the calling thread, and uploadFile() always
        // starts this task on a new thread.
        File uploadFile = compress ? FileCompressUtils.compressWithCompressor(activity, sourceFile) : sourceFile;
        byte[] fileBytes = activity.convertToBytes(uploadFile);

        // 构建 MultipartBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileBytes);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Named after uploadFile, which may be the compressed copy rather than sourceFile.
        multipartBuilder.addFormDataPart("resource", uploadFile.getName(), requestBody);
        multipartBuilder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        multipartBuilder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        List<MultipartBody.Part> parts = multipartBuilder.build().parts();

        // While this flag is false, onClick shows a wait toast instead of running commit().
        activity.uploadDone = false;
            // The request goes to a fresh thread, and both handlers run on the main thread, so
            // they can change views and lists directly.
            RxService.createApi(ApiInterface.class)
                    .postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UploadSuccessHandler(this), new UploadErrorHandler(this));

    }
}
