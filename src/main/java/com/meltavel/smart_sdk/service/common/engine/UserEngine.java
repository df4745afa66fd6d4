/*
 * Wraps the SDK's user-account and image-upload HTTP calls. Each method builds a CommonApi client
 * for one host taken from commonService, runs the request on an io thread and reports to a
 * ServiceCallback: results go back as JSON strings and failures go to
 * commonService.handlerThrowable. The Aliyun batch upload is the one multi-step flow.
 * uploadImagesToALiYun resets the shared batch fields and fetches an OssPoliciesBean;
 * uploadImagesToOss then posts every image in parallel, and each completion, success or failure,
 * goes through the synchronized onImageUploaded, which fires the callback once the count reaches
 * the list size.
 */
package com.meltavel.smart_sdk.service.common.engine;

import com.alibaba.fastjson.JSON;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.api.CommonApi;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageOssEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.OssPoliciesBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SecretCodesUpdateEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TollCollectorsBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.UserEntity;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;
import com.meltavel.smart_sdk.service.common.CommonService;
import com.meltavel.smart_sdk.utils.FraCommUtil;
import com.meltavel.smart_sdk.utils.GsonUtil;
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

public class UserEngine {

    public CommonService commonService;
    /**
     * Shared instance, created by the first getInstance call.
     */
    public static UserEngine instance;

    /**
     * Final URLs of the images in the current Aliyun batch that uploaded successfully, appended in
     * completion order rather than list order; guarded by this object's monitor.
     */
    public List<String> uploadedUrls = new ArrayList<String>();
    /**
     * Upload policy for the current batch; null until getOssPolicies answers, and read by every
     * per-image request and every URL built in uploadImagesToOss.
     */
    public OssPoliciesBean ossPolicies;
    /**
     * Finished uploads of the current batch, successes and failures alike, compared against the
     * batch size in onImageUploaded.
     */
    public int uploadedCount = 0;

    public UserEngine(CommonService commonService) {
        this.commonService = commonService;
    }

    /**
     * The commonService argument only takes effect on the first call; later calls return the
     * existing engine and ignore it.
     */
    public static UserEngine getInstance(CommonService commonService) {
        if (instance == null) {
            instance = new UserEngine(commonService);
        }
        return instance;
    }

    /**
     * 校验密钥
     *
     * @param applicationId applicationId
     * @param homeUserId    homeUserId
     * @param communityId   communityId
     * @param callback      ServiceCallback
     */
    public void checkSecretCode(String applicationId, String homeUserId, String communityId,
                                final ServiceCallback callback) {
        RxService.createApi(CommonApi.class, commonService.HOST_OAUTH)
                .checkSecretCodes(applicationId, homeUserId, communityId)
                .compose(RxUtil.<SecretCodesUpdateEntity>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SecretCodesUpdateEntity>() {
                    @Override
                    public void call(SecretCodesUpdateEntity secretCodesUpdateEntity) {
                        callback.onSuccess(GsonUtil.toJson(secretCodesUpdateEntity));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });
    }

    /**
     * 获取当前用户的所在小区列表
     *
     * @param applicationId applicationId
     * @param tenant        tenant
     * @param openId        openId
     * @param role          role
     * @param callback      ServiceCallback
     */
    public void getAreaList(String applicationId, String tenant, String openId, String role,
                            final ServiceCallback callback) {
        // The query is a filter name plus a comma-joined value: openId u1, applicationId a1 and
        // role r give u1,a1,["r"], with the role wrapped as a one-element JSON array. The tenant
        // goes to createApi alongside the host, and the strings 0 and 1000 are sent as they stand.
        RxService.createApi(CommonApi.class, commonService.HOST_PRO_APP_API, tenant)
                .getCommunityList("user_open_id_eq_application_id_eq_roles_in",
                        openId + "," + applicationId + ",[\"" + role + "\"]",
                        "0", "1000")
                .compose(RxUtil.<TollCollectorsBean>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TollCollectorsBean>() {
                    @Override
                    public void call(TollCollectorsBean bean) {
                        callback.onSuccess(GsonUtil.toJson(bean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });
    }

    /**
     * 获取密钥
     *
     * @param applicationId
     * @param homeUserId
     * @param communityId
     * @param callback
     */
    public void getSecretCode(String applicationId, String homeUserId, String communityId,
                              final ServiceCallback callback) {
        RxService.createApi(CommonApi.class, commonService.HOST_OAUTH)
                .getSecretCodes(applicationId, homeUserId, communityId)
                .compose(RxUtil.handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The response body is not read; success is reported as an empty string.
                        callback.onSuccess("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });
    }

    /**
     * 已登录，修改密码
     *
     * @param oldPassword oldPassword
     * @param password    password
     * @param callback    ServiceCallback
     */
    public void modifyPassword(String oldPassword, String password,
                               final ServiceCallback callback) {

        // Authenticates with the x-user token held in SmartSdk's common bean; the two parameters
        // after it are sent as empty strings.
        RxService.createApiDefault(CommonApi.class, commonService.HOST_API_BBP)
                .modifyPassword(SmartSdk.getInstance().getCommonBean().getxUserToken(), "", "", oldPassword, password)
                .compose(RxUtil.handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        callback.onSuccess("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });
    }

    /**
     * 未登录，重置密码
     *
     * @param applicationId applicationId
     * @param phone         phone
     * @param password      password
     * @param code          code
     * @param callback      ServiceCallback
     */
    public void resetPassword(String applicationId, String phone, String password,
                              String code, final ServiceCallback callback) {

        // An empty string is sent between the password and the code.
        RxService.createApi(CommonApi.class, commonService.HOST_OAUTH)
                .updatePassword(applicationId, phone, password, "", code)
                .compose(RxUtil.handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        callback.onSuccess("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });
    }


    /**
     * Wraps a plain string as a form-data part body; uploadImages uses it for its two fixed text
     * fields.
     */
    public RequestBody toRequestBody(String value) {

        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }


    /**
     * 更新个人信息
     *
     * @param nickName    nickName
     * @param imageUrl    imageUrl
     * @param gender      gender
     * @param birthday    birthday
     * @param callback    ServiceCallback
     */
    public void updateUserInfo(String nickName, String imageUrl, String gender, String birthday, final ServiceCallback callback) {
        RxService.createApi(CommonApi.class, commonService.HOST_OAUTH)
                .updateUserInfoMe(nickName, imageUrl, gender, birthday, "")
                .compose(RxUtil.<UserEntity>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // Stored before the callback runs, so a caller that reads the saved user
                        // info inside onSuccess sees the new values.
                        SmartSdkSpHelper.saveUserInfo(userEntity);
                        callback.onSuccess(GsonUtil.toJson(userEntity));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param fileNames
     * @param callback
     */
    public void uploadImages(List<String> fileNames, final ServiceCallback callback) {
        List<MultipartBody.Part> forms = new ArrayList<>();

        // Each path becomes one part under the field name resources, named after the file. The
        // file is only wrapped here and not read, so a missing file is not detected in this loop.
        for (String filePath : fileNames) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            /**
             * 创建part
             */
            MultipartBody.Part part = MultipartBody.Part.createFormData("resources", file.getName(), requestBody);
            forms.add(part);
        }

        // Sends a fixed client tag, the device's unique ID, the session access token, the two
        // fixed text parts and all file parts in one request.
        RxService.createApi(CommonApi.class, commonService.HOST_PRO_APP_API_OSS)
                .uploadImages("prop-pro-android", FraCommUtil.getUniqueID(), SmartSdkSpHelper.getSessionAccessToken(), toRequestBody("PROPERTY_USER"),
                        toRequestBody("PROPERTY_USER_AVATAR"), forms)
                .compose(RxUtil.<ImageOssEntity>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageOssEntity>() {
                    @Override
                    public void call(ImageOssEntity imageOssEntity) {
                        callback.onSuccess(GsonUtil.toJson(imageOssEntity));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });

    }


    /**
     * 批量上传图片(阿里云)
     * @param imageItems
     * @param callback
     */
    public void uploadImagesToALiYun(final List<ImageItemBean> imageItems, final ServiceCallback callback) {
        // Resets the batch fields before anything is sent, so onImageUploaded counts and collects
        // only this batch.
        ossPolicies = null;
        uploadedUrls.clear();
        uploadedCount = 0;
        // Unlike the other calls, no handleRestfullResult step is composed here, so the subscriber
        // receives the OssPoliciesBean exactly as the API call emits it.
        RxService.createApiDefault(CommonApi.class, commonService.HOST_API_BPP_USERS_ALIYUN_OSS)
                .getOssPolicies(SmartSdk.getInstance().getCommonBean().getxUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OssPoliciesBean>() {
                    @Override
                    public void call(OssPoliciesBean ossPoliciesBean) {
                        ossPolicies = ossPoliciesBean;
                        // A null policy ends the batch with an ApiException of code -1 instead of
                        // starting any upload.
                        if (ossPolicies != null) {
                            uploadImagesToOss(imageItems, callback);
                        } else {
                            ApiException apiException = new ApiException();
                            apiException.errorInfo.code = -1;
                            apiException.errorInfo.error = "策略获取失败";
                            callback.onError(apiException);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonService.handlerThrowable(throwable, callback);
                    }
                });
    }

    /**
     * 上传图片到阿里云服务器
     * @param imageItems
     * @param callback
     */
    public void uploadImagesToOss(final List<ImageItemBean> imageItems, final ServiceCallback callback) {
        // All requests are started in this loop without waiting, so they run concurrently and
        // finish in any order.
        for (final ImageItemBean item : imageItems) {
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
            multipartBodyBuilder.setType(MultipartBody.FORM);
            File file = new File(item.path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The object key is the policy directory followed by the item name; for example, dir
            // img/ and name a.jpg give img/a.jpg. The same pair builds the URL recorded on
            // success, so the two must stay in step.
            multipartBodyBuilder.addFormDataPart("key", ossPolicies.getDir() + "" + item.name);
            multipartBodyBuilder.addFormDataPart("policy", ossPolicies.getPolicy());
            multipartBodyBuilder.addFormDataPart("OSSAccessKeyId", ossPolicies.getAccessid());
            multipartBodyBuilder.addFormDataPart("signature", ossPolicies.getSignature());
            multipartBodyBuilder.addFormDataPart("file", file.getName(), requestBody);
            // The builder is used only to produce the form-data parts, which postImages then
            // sends.
            List<MultipartBody.Part> forms = multipartBodyBuilder.build().parts();
            // Only the scheme and colon are added, so the policy host has to carry its own leading
            // slashes.
            String baseUrl = "https:" + ossPolicies.getHost();
            RxService.createApiDefault(CommonApi.class, baseUrl)
                    .postImages(forms)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            LogUtils.d("图片上传成功");
                            // Locks the same monitor as the synchronized onImageUploaded, so the
                            // add and the count update never interleave.
                            synchronized (UserEngine.this) {
                                uploadedUrls.add("https:" + ossPolicies.getHost() + "/" + ossPolicies.getDir() + "" + item.name);
                            }
                            onImageUploaded(imageItems.size(), callback);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed image still counts toward the total so the batch completes,
                            // but its URL is left out; for example, three items with one failure
                            // end with two URLs.
                            onImageUploaded(imageItems.size(), callback);
                            LogUtils.e(item.name + " 上传失败");
                        }
                    });
        }
    }

    /**
     * Runs once per finished image. The equality test fires onSuccess a single time, when the
     * count reaches total, with uploadedUrls serialized as a JSON array by fastjson.
     */
    public final synchronized void onImageUploaded(int total, ServiceCallback callback) {
        uploadedCount++;
        if (uploadedCount == total) {
            callback.onSuccess(JSON.toJSONString(uploadedUrls));
        }
        LogUtils.d("已上传图片数量 ---> " + uploadedCount + "/" + total);
    }
}
