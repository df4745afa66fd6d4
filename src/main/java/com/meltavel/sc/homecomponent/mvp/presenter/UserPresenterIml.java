/*
 * Drives the user-profile actions: changing the password, uploading an image in two different
 * ways, and updating profile data through two different requests. Each method subscribes to one
 * model call, registers the subscription with mRxManager, and passes the answer to a matching view
 * method. Every failure goes through handleThrowable. postUploadImage deletes its file whether the
 * upload succeeds or fails. updateUserInfoMe also changes the locally stored user profile as part
 * of its success path.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import java.io.File;

import rx.functions.Action1;

public class UserPresenterIml extends HomeContract.UserPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void modifyPassword(boolean handleShowPwd, String originalPwd, String newPwd, String confirmPwd, String phone) {
        // handleShowPwd, the three password strings and phone are passed to the model as given. No
        // check on them, such as the two new passwords matching, is done in this presenter.
        mRxManager.add(mModel.modifyPassword(handleShowPwd, originalPwd, newPwd, confirmPwd, phone)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseStringRep) {
                        mView.showModifyPasswordContent(baseStringRep);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    @Override
    public void postUploadImage(File file) {
        // The file is treated as temporary: both callbacks delete it, so callers must not reuse it
        // after this call.
        mRxManager.add(mModel.postUploadImage(file)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseStringRep) {
                        // Deletion comes first in both branches, so the file is already gone by
                        // the time the view or handleThrowable runs.
                        ScreenShot.deleteFile(file);
                        mView.showPostUploadImage(baseStringRep);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ScreenShot.deleteFile(file);
                        handleThrowable(throwable);
                    }
                }));
    }

    @Override
    public void updateUserInfor(String userCode, String name, String email, String address, String userImg, String birthday) {
        mRxManager.add(mModel.getUpdateUserInfor(userCode, name, email, address, userImg, birthday)
                .subscribe(new Action1<UpdateUserInforRsp>() {
                    @Override
                    public void call(UpdateUserInforRsp updateUserInforRsp) {
                        mView.showUpdateUserInfor(updateUserInforRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }
    
    
    /**
     * Shared by every error callback in this class. Only ApiException failures reach the view; any
     * other throwable is written to the log and the view hears nothing.
     */
    @Override
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }


    /**
     * The answer is written into the stored profile (SharedPreferenceHelper's user info) before the
     * view is told, since the view redraws from there.
     */
    @Override
    public void updateUserInfoMe(String avatar, String gender, String birthdate, String name) {
        mRxManager.add(mModel.updateUserInfoMe(avatar, gender, birthdate, name)
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // The whole stored MineBean is read, only the fields returned by the
                        // server are changed, and the bean is saved back, so every other stored
                        // field keeps its value.
                        MineBean stored = SharedPreferenceHelper.getUserInfo();
                        stored.setRealName(userEntity.getName());
                        stored.setHeadUrl(userEntity.getAvatar());
                        stored.setSexType(userEntity.getGender());
                        stored.birthdate = userEntity.getBirthdate();
                        // The phone number is copied only when the response has one, so a missing
                        // number does not clear the stored one. Name, avatar, gender and birthdate
                        // are copied even when they are null.
                        if (userEntity.getPhone_number() != null) {
                            stored.setPhone(userEntity.getPhone_number());
                        }
                        SharedPreferenceHelper.saveUserInfo(stored);
                        mView.showUpdateUserInfoMeContent(userEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    @Override
    public void uploadImage(File file) {
        // Unlike postUploadImage, this upload leaves the file in place and answers with an
        // ImageOssEntity rather than a string bean.
        mRxManager.add(mModel.uploadImage(file)
                .subscribe(new Action1<ImageOssEntity>() {
                    @Override
                    public void call(ImageOssEntity imageOssEntity) {
                        mView.showUploadImageContent(imageOssEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }
}
