/*
 * Handles the 2G door screen. It first fetches the door type configuration using a token and app
 * key, then opens a door by id and client id. Each request subscribes to the model, registers the
 * subscription with mRxManager, and passes its result to a matching view callback. Both requests
 * share handleThrowable, so only ApiExceptions reach the view.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessControlDoorTypeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import rx.functions.Action1;

/**
 * Describe:2G门禁presenter实现类
 */
public class OpenDoor2GPresenterIml extends AccessControlContract.OpenDoor2GPresenter {
    @Override
    public void onStart() {

    }

    /**
     * 获取门类型配置
     *
     * @param token
     * @param app_key
     */
    @Override
    public void getDoorType(String token, String app_key) {
        // token and app_key are forwarded without checks. The AccessControlDoorTypeBean result
        // goes to showDoorTypeContent.
        mRxManager.add(mModel.getDoorType(token, app_key).subscribe(new Action1<AccessControlDoorTypeBean>() {
            @Override
            public void call(AccessControlDoorTypeBean doorTypeBean) {
                mView.showDoorTypeContent(doorTypeBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * 2G门禁开门
     *
     * @param id
     * @param clientid
     */
    @Override
    public void getOpen2GDoor(String id, String clientid) {
        // id and clientid go to the model in that order. On success the OpenDoorEntity is shown,
        // and failures go through handleThrowable.
        mRxManager.add(mModel.getOpen2GDoor(id, clientid).subscribe(new Action1<OpenDoorEntity>() {
            @Override
            public void call(OpenDoorEntity openDoorEntity) {
                mView.showOpen2GdoorContent(openDoorEntity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }


    /**
     * An ApiException becomes a showError call. Any other throwable is only logged, so the view
     * gets no callback for it.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

}
