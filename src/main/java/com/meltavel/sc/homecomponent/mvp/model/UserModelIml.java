/*
 * Sends the current user's profile edits, password changes and avatar uploads to the server as Rx
 * streams. The two profile and password paths copy only non-empty arguments into the outgoing JSON
 * or request bean. The two avatar paths wrap the file in multipart parts labelled as a user
 * avatar. One avatar path posts to the general API; the other posts to the UserApi image host with
 * client, device and session values. Every method ends in RxUtil.handleRestfullResult, and no
 * state is kept between calls.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import android.text.TextUtils;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.UserApi;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdatePasswordBeanReq;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserModelIml implements HomeContract.UserModel {

    @Override
    public Observable<UpdateUserInforRsp> getUpdateUserInfor(String nickname, String realname, String sextype, String email, String birthday, String headurl) {

        // Null or empty arguments are left out of the body rather than sent as empty strings. For
        // example, nickname "Ann" with all other arguments empty gives {"nickName":"Ann"}, and all
        // arguments empty gives {}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(nickname)) {
                jsonObject.put("nickName", nickname);
            }

            if (!TextUtils.isEmpty(realname)) {
                jsonObject.put("realName", realname);
            }
            if (!TextUtils.isEmpty(sextype)) {
                jsonObject.put("sexType", sextype);
            }
            if (!TextUtils.isEmpty(email)) {
                jsonObject.put("email", email);
            }
            if (!TextUtils.isEmpty(birthday)) {
                jsonObject.put("birthday", birthday);
            }
            if (!TextUtils.isEmpty(headurl)) {
                jsonObject.put("headUrl", headurl);
            }
        } catch (JSONException e) {
            // If a put throws, the trace is printed and the request still goes out with the fields
            // added before the failure.
            e.printStackTrace();
        }

        // The collected fields go out as a JSON text body, together with the two BaseConstant
        // values the endpoint takes.
        RequestBody requestBody1 = RequestBody.create(MediaType.parse(
                "application/json"), jsonObject.toString());
        return RxService.
                createApi(ApiInterface.class).putUpdateUserInfor(BaseConstant.currentApp0,BaseConstant.NO,requestBody1).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> modifyPassword(boolean codemode, String oldcode, String newcode, String code, String phone) {
        // The code-mode flag is always set. Each string field is set only when it is non-empty, so
        // a caller can pass empty values for fields its mode does not use, and the bean leaves
        // them unset.
        UpdatePasswordBeanReq updatePasswordBeanReq = new UpdatePasswordBeanReq();
        updatePasswordBeanReq.setCodeMode(codemode);
        if (!TextUtils.isEmpty(oldcode)) {
            updatePasswordBeanReq.setOldSecret(oldcode);
        }

        if (!TextUtils.isEmpty(newcode)) {
            updatePasswordBeanReq.setNewSecret(newcode);
        }

        if (!TextUtils.isEmpty(code)) {
            updatePasswordBeanReq.setCode(code);
        }

        if (!TextUtils.isEmpty(phone)) {
            updatePasswordBeanReq.setPhone(phone);
        }
        return RxService.
                createApi(ApiInterface.class).putUpdatePassword(updatePasswordBeanReq).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> postUploadImage(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The whole file becomes the "resource" part under its own file name. Two extra form
        // fields label the upload with the USER object type and the USER_AVATAR usage type from
        // BeanEnum.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("resource", file.getName(), requestBody);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.USER.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.USER_AVATAR.toString());
        // The built multipart body is split back into its parts, because the upload call takes the
        // parts as a list.
        List<MultipartBody.Part> parts = builder.build().parts();


        return RxService.
                createApi(ApiInterface.class).postUpload(BaseConstant.currentApp0,BaseConstant.NO,parts).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The older profile update (users/me): the four fields as form fields, no settings.
     */
    @Override
    public Observable<UserEntity> updateUserInfoMe(String avatar, String gender, String birthdate, String name) {
        // The four values are passed through as given, null or empty included, without the
        // emptiness checks that getUpdateUserInfor applies.
        return RxService.createApi(UserApi.class, UserApi.HOST).updateUserInfoMe(avatar, gender, birthdate, name, null)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uploads the avatar file to the image store as a user avatar; the answer holds its address.
     */
    @Override
    public Observable<ImageOssEntity> uploadImage(File file) {
        // The file goes in a single part named "resources", not "resource" as in postUploadImage.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("resources", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        // Alongside the file, the request carries a fixed client label, the device ID from
        // FraCommUtil and the stored session access token. The object and usage types are sent as
        // plain text multipart bodies, not as form fields.
        return RxService.createApi(UserApi.class, UserApi.IMAGE)
                .uploadImages("prop-pro-android", FraCommUtil.getUniqueID(), SharedPreferenceHelper.getSessionAccessToken(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), "PROPERTY_USER"),
                        RequestBody.create(MediaType.parse("multipart/form-data"), "PROPERTY_USER_AVATAR"), parts)
                .compose(RxUtil.handleRestfullResult());
    }
}
