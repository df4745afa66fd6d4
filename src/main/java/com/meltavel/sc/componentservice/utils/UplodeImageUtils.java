/*
 * Uploads a list of image or file items to the server, one multipart request per item, and reports
 * the result through a ServiceCallback once every item has been counted. Items whose path contains
 * "http" are taken as already uploaded and counted at once, and missing local files are counted
 * after a toast. Other items are compressed where chosen, posted on a new thread, and counted on
 * the main thread when the response or error arrives. Each upload method pairs with one counter
 * method: the static upload uses the static list and count, and the instance uploads use
 * uploadedUrls1 and uploadedCount1. Every call resets its counter, so calls sharing the same state
 * are meant to run one at a time.
 */
package com.meltavel.sc.componentservice.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UplodeImageUtils {

	// Shared state of the static upload
	public static List<String> uploadedUrls = new ArrayList<String>();
	/**
	 * Items finished in the current static run, whether uploaded, failed or skipped;
	 * processImageUrl compares it with the list size.
	 */
	public static int uploadedCount = 0;
	
	// State of the upload running on this instance
	public List<String> uploadedUrls1 = new ArrayList<String>();
	/**
	 * Instance counterpart of uploadedCount, shared by all four instance methods through their
	 * counter methods.
	 */
	public int uploadedCount1 = 0;

	/**
	 * Callback data is a JSON array of the remote paths plus the data of each successful response,
	 * in the order the responses arrive. Failed items are counted but add nothing, so with 3 items
	 * and one failure the callback fires on the third completion with 2 URLs. With an empty list
	 * no counter call happens and the callback is never invoked.
	 */
	public static void uploadImagesToOss(final Context context, final List<ImageItemBean> bean, final ServiceCallback serviceCallback) {
		// The static fields outlive each call, so both must be reset before counting starts.
		uploadedCount = 0;
		uploadedUrls.clear();
		for (final ImageItemBean  b : bean) {
			// Any path containing the substring counts as remote and is passed through unchanged.
			if (b.path.contains("http")) {
				uploadedUrls.add(b.path);
				// Counted synchronously, so if every item is remote the callback fires inside this
				// loop.
				processImageUrl(bean.size(), serviceCallback);
			} else {
				File sourceFile = new File(b.path);
				if (!sourceFile.exists()) {
					ToastUtils.showContentToast(context,"请确认图片是否存在");
					// A missing file must still be counted, or the count could never reach the
					// list size and the callback would not fire.
					processImageUrl(bean.size(), serviceCallback);
					continue;
				}
				final File compactFile = FileCompressUtils.compressWithCompressor(context, sourceFile);
				MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				// The file goes in the "resource" part; objectType and usageType are fixed values
				// for every upload.
				RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compactFile);
				builder.addFormDataPart("resource", compactFile.getName(), requestBody);
				builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
				builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
				List<MultipartBody.Part> parts = builder.build().parts();
				// subscribeOn runs the request on a new thread; observeOn delivers the result and
				// error handlers, and so the counting and callback, on the Android main thread.
				RxService.createApi(ApiInterface.class)
						.postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<BaseCommonStringBean>() {
							@Override
							public void call(BaseCommonStringBean baseCommonStringBean) {
								// The compressed copy is removed whatever the result; the original
								// only after a successful upload. When compression fell back to the
								// original, compactFile is sourceFile and is kept here.
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								if (baseCommonStringBean.isSuccess()) {
									ScreenShot.deleteFile(context, sourceFile);
									// getSharedUploadedUrls returns the same static list, so this
									// adds to uploadedUrls.
									getSharedUploadedUrls().add(baseCommonStringBean.getData());
									processImageUrl(bean.size(), serviceCallback);
								} else {
									// A non-success response is still counted, but its data is not
									// kept.
									processImageUrl(bean.size(), serviceCallback);
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								// Errors are counted as well, so one failed request does not stop
								// the callback.
								processImageUrl(bean.size(), serviceCallback);
								LogUtils.e(b.name + " 上传失败");
							}
						});
			}
		}
	}
	
	/**
	 * Same flow as the static upload, but on this instance's list and counter, reported through
	 * notifyImageUploaded.
	 */
	public void uploadImagesToOssObj(final Context context, final List<ImageItemBean>  bean, final ServiceCallback serviceCallback) {
		uploadedCount1 = 0;
		uploadedUrls1.clear();
		for (final ImageItemBean  b : bean) {
			if (b.path.contains("http")) {
				uploadedUrls1.add(b.path);
				notifyImageUploaded(bean.size(), serviceCallback);
			} else {
				File sourceFile = new File(b.path);
				if (!sourceFile.exists()) {
					ToastUtils.showContentToast(context,"请确认图片是否存在");
					notifyImageUploaded(bean.size(), serviceCallback);
					continue;
				}
				final File compactFile = FileCompressUtils.compressWithCompressor(context, sourceFile);
				MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compactFile);
				builder.addFormDataPart("resource", compactFile.getName(), requestBody);
				builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
				builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
				List<MultipartBody.Part> parts = builder.build().parts();
				RxService.createApi(ApiInterface.class)
						.postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<BaseCommonStringBean>() {
							@Override
							public void call(BaseCommonStringBean baseCommonStringBean) {
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								if (baseCommonStringBean.isSuccess()) {
									ScreenShot.deleteFile(context, sourceFile);
									uploadedUrls1.add(baseCommonStringBean.getData());
									notifyImageUploaded(bean.size(), serviceCallback);
								} else {
									notifyImageUploaded(bean.size(), serviceCallback);
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								notifyImageUploaded(bean.size(), serviceCallback);
								LogUtils.e(b.name + " 上传失败");
							}
						});
			}
		}
	}
	
	/**
	 * Keeps input order: each result is stored in its item's url field by index, and
	 * collectUploadedUrls gathers them after the last completion. Only items whose mimeType is
	 * exactly "image" are compressed; others are sent as they are.
	 */
	public void uploadImagesToOssObjOrder(final Context context, final List<ImageItemBean>  bean, final ServiceCallback serviceCallback) {
		uploadedCount1 = 0;
		uploadedUrls1.clear();
		for (int i = 0; i < bean.size(); i++) {
			if (bean.get(i).path.contains("http")) {
				// The remote path becomes the item's url so it is collected with the uploaded
				// ones.
				bean.get(i).url = bean.get(i).path;
				collectUploadedUrls(bean, serviceCallback);
			} else {
				File sourceFile = new File(bean.get(i).path);
				if (!sourceFile.exists()) {
					ToastUtils.showContentToast(context,"请确认图片是否存在");
					collectUploadedUrls(bean, serviceCallback);
					continue;
				}
				final File compactFile;
				if ("image".equals(bean.get(i).mimeType)) {
					compactFile = FileCompressUtils.compressWithCompressor(context, sourceFile);
				} else {
					compactFile = sourceFile;
				}
				MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compactFile);
				builder.addFormDataPart("resource", compactFile.getName(), requestBody);
				builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
				builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
				List<MultipartBody.Part> parts = builder.build().parts();
				// The loop index is not effectively final, so a final copy is captured for the
				// asynchronous handlers.
				final int position = i;
				RxService.createApi(ApiInterface.class)
						.postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<BaseCommonStringBean>() {
							@Override
							public void call(BaseCommonStringBean baseCommonStringBean) {
								// For non-image items compactFile is sourceFile, so it is kept
								// here and removed only after a successful upload.
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								if (baseCommonStringBean.isSuccess()) {
									ScreenShot.deleteFile(context, sourceFile);
									// Writing by position keeps each URL at its item's place
									// whatever order the responses arrive in.
									bean.get(position).url = baseCommonStringBean.getData();
									 collectUploadedUrls(bean, serviceCallback);
								} else {
									 collectUploadedUrls(bean, serviceCallback);
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								 collectUploadedUrls(bean, serviceCallback);
								LogUtils.e(bean.get(position).name + " 上传失败");
							}
						});
			}
		}
	}
	
	/**
	 * Replaces each successfully uploaded item's path with the response data and reports the whole
	 * item list as JSON. Remote and failed items keep their paths. uploadedUrls1 is not used here,
	 * so only the counter is reset.
	 */
	public void uploadFileToOssObj(final Context context, final List<ImageItemBean>  bean, final ServiceCallback serviceCallback) {
		uploadedCount1 = 0;
		for (final ImageItemBean b : bean) {
			if (b.path.contains("http")) {
				notifyFileUploaded(bean, serviceCallback);
			} else {
				final File sourceFile = new File(b.path);
				if (!sourceFile.exists()) {
					ToastUtils.showContentToast(context,"请确认文件是否存在");
					notifyFileUploaded(bean, serviceCallback);
					continue;
				}
				final File compactFile;
				if ("image".equals(b.mimeType)) {
					compactFile = FileCompressUtils.compressWithCompressor(context, sourceFile);
				} else {
					compactFile = sourceFile;
				}
				
				MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compactFile);
				builder.addFormDataPart("resource", compactFile.getName(), requestBody);
				builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
				builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
				List<MultipartBody.Part> parts = builder.build().parts();
				RxService.createApi(ApiInterface.class)
						.postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<BaseCommonStringBean>() {
							@Override
							public void call(BaseCommonStringBean baseCommonStringBean) {
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								if (baseCommonStringBean.isSuccess()) {
									ScreenShot.deleteFile(context, sourceFile);
									// Changes the caller's own item, so after the callback its
									// path holds the returned value instead of the local path.
									b.path = baseCommonStringBean.getData();
									notifyFileUploaded(bean, serviceCallback);
								} else {
									notifyFileUploaded(bean, serviceCallback);
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								if (compactFile != sourceFile) {
									ScreenShot.deleteFile(context, compactFile);
								}
								notifyFileUploaded(bean, serviceCallback);
								LogUtils.e(b.name + " 上传失败");
							}
						});
			}
		}
	}
	

	// Counts a finished item; once all are done, reports the non-empty URLs in list order
	public final void collectUploadedUrls(List<ImageItemBean> bean, ServiceCallback serviceCallback) {
		// The ordered upload clears uploadedUrls1 at its start; it is filled only after the last
		// item, e.g. urls "a", "", "c" give ["a","c"].
		uploadedCount1++;
		if (uploadedCount1 == bean.size()) {
			for(int i = 0;i<bean.size();i++){
				if(!TextUtils.isEmpty(bean.get(i).url)){
					uploadedUrls1.add(bean.get(i).url);
				}
			}
			serviceCallback.onSuccess(JSON.toJSONString(uploadedUrls1));
		}
		LogUtils.d("已上传图片数量 ---> " + uploadedCount1 + "/" + bean.size());
	}
	
	/**
	 * On the last count the item list itself is serialised by fastjson, carrying any paths
	 * replaced by uploadFileToOssObj.
	 */
	public final void notifyFileUploaded(List<ImageItemBean> bean, ServiceCallback serviceCallback) {
		uploadedCount1++;
		if (uploadedCount1 == bean.size()) {
			serviceCallback.onSuccess(JSON.toJSONString(bean));
		}
		LogUtils.d("已上传文件数量 ---> " + uploadedCount1 + "/" + bean.size());
	}
	
	/**
	 * Fires only when the count equals size exactly: with size 2 the first call reaches 1 and the
	 * second reaches 2 and reports.
	 */
	public final void notifyImageUploaded(int size, ServiceCallback serviceCallback) {
		uploadedCount1++;
		if (uploadedCount1 == size) {
			serviceCallback.onSuccess(JSON.toJSONString(uploadedUrls1));
		}
		LogUtils.d("已上传图片数量 ---> " + uploadedCount1 + "/" + size);
	}
	
	/**
	 * Static counterpart of notifyImageUploaded, working on uploadedCount and uploadedUrls.
	 */
	public static void processImageUrl(int size, ServiceCallback serviceCallback) {
		uploadedCount++;
		if (uploadedCount == size) {
			serviceCallback.onSuccess(JSON.toJSONString(uploadedUrls));
		}
		LogUtils.d("已上传图片数量 ---> " + uploadedCount + "/" + size);
	}

	/**
	 * Returns the static list field itself, as a raw List, so additions go straight into
	 * uploadedUrls.
	 */
	public static List getSharedUploadedUrls() {
		return uploadedUrls;
	}
}
