/*
 * Bridges the Bluetooth card-opening screen to its model. Each request method subscribes to a
 * model observable and sends the success value to a matching view callback. Failures go to
 * handleThrowable, which shows ApiExceptions on the view and only logs any other error.
 * savaOpenDoorInfo also writes a failed request into a per-user JSON cache in shared preferences,
 * so the request is kept on the device. The presenter holds no state of its own; it only uses the
 * inherited mModel, mView and mRxManager.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorInfoRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Describe: 蓝牙开卡presenter实现类
 */
public class BlePresenterIml extends AccessControlContract.BlePresenter {


    /**
     * Intentionally empty: nothing is loaded on start, and every request begins from an explicit
     * call by the view.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取分区列表
     *
     * @param status
     */
    @Override
    public void getAreaList(String status,String communityId) {
        // status and communityId go to the model unchanged. The model's observable is subscribed
        // at once and the subscription is registered with mRxManager. In this presenter the area
        // list arrives as a TollCollectorsBean.
        mRxManager.add(mModel.getAreaList(status,communityId).subscribe(new Action1<TollCollectorsBean>() {
            @Override
            public void call(TollCollectorsBean openAreaBean) {
                mView.showAreaContent(openAreaBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getCommunityList(String status, String communityId) {
        // The community list arrives here as an AccessProjectBean and goes straight to
        // showCommunityListContent.
        mRxManager.add(mModel.getCommunityList(status,communityId).subscribe(new Action1<AccessProjectBean>() {
            @Override
            public void call(AccessProjectBean communityListBean) {
                mView.showCommunityListContent(communityListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * 获取门禁列表
     *
     * @param id
     */
    @Override
    public void getDoorList(String id,String type) {
        // id and type are forwarded as given. The presenter neither checks nor changes them.
        mRxManager.add(mModel.getDoorList(id,type).subscribe(new Action1<AccessRegionsListBean>() {
            @Override
            public void call(AccessRegionsListBean doorBean) {
                mView.showDoorContent(doorBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The presenter never touches the animation view or the image view. It hands them back with
     * the result so the view can update those widgets. On failure they are not passed on, and the
     * view only sees the error through handleThrowable.
     */
    @Override
    public void getOpen2GDoor(String id, String clientid, LottieAnimationView lottieAnimationView, ImageView imageView) {
        mRxManager.add(mModel.getOpen2GDoor(id, clientid).subscribe(new Action1<OpenDoorEntity>() {
            @Override
            public void call(OpenDoorEntity openDoorEntity) {
                mView.showOpen2GdoorContent(openDoorEntity, lottieAnimationView, imageView);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);

            }
        }));
    }

    /**
     * Shared error path: an ApiException is shown to the user through showError. Any other
     * throwable is only logged with its message and stack, so the view gets no signal for it.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

    /**
     * 保存蓝牙卡开卡信息
     *
     * @param request
     */
    @Override
    public void savaOpenDoorInfo(OpenDoorInfoRequestBean request) {
        mRxManager.add(mModel.saveOpenDoorInfo(request).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.showSaveOpenDoorInfoContent(obj);
            }
        }, new Action1<Throwable>() {
            // Runs for every failure type, not just ApiException, so the request is cached before
            // the error is reported.
            @Override
            public void call(Throwable throwable) {
                //失败后，保存到本地
                String openDoorInfo = SharedPreferenceHelper.getUserOpenDoorInfoCache();
                // The cache is one JSON object that maps a user name to that user's list of unsent
                // requests. The TypeToken gives Gson the full generic type so the lists come back
                // as OpenDoorInfoRequestBean rather than generic maps.
                Map<String, List<OpenDoorInfoRequestBean>> maps;
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, List<OpenDoorInfoRequestBean>>>() {
                }.getType();
                maps = gson.fromJson(openDoorInfo, type);
                // A null parse result means no usable cache exists yet, so the else branch builds
                // a new map.
                if(maps!=null){
                    List<OpenDoorInfoRequestBean> result = maps.get(SharedPreferenceHelper.getTempUserName());
                    // Appends to the current user's existing list. For example, a cache of
                    // {"u1":[r1]} with temp user u1 becomes {"u1":[r1,request]}, and other users'
                    // entries are written back untouched.
                    if (result != null&&result.size()>0) {
                        result.add(request);
                        maps.put(SharedPreferenceHelper.getTempUserName(), result);
                        String resultStr = new Gson().toJson(maps);
                        SharedPreferenceHelper.saveUserOpenDoorInfoCache(resultStr);
                    } else {
                        // Covers a user with no entry or with an empty list: a one-element list
                        // replaces it, and the rest of the map is kept.
                        List<OpenDoorInfoRequestBean> results = new ArrayList<OpenDoorInfoRequestBean>();
                        results.add(request);
                        maps.put(SharedPreferenceHelper.getTempUserName(), results);
                        String resultStr = new Gson().toJson(maps);
                        SharedPreferenceHelper.saveUserOpenDoorInfoCache(resultStr);
                    }

                }else{
                    // Starts a fresh cache that holds only the current user with this single
                    // request.
                    Map<String, List<OpenDoorInfoRequestBean>> results = new HashMap<>();
                    List<OpenDoorInfoRequestBean> result = new ArrayList<OpenDoorInfoRequestBean>();
                    result.add(request);
                    results.put(SharedPreferenceHelper.getTempUserName(), result);
                    String resultStr = new Gson().toJson(results);
                    SharedPreferenceHelper.saveUserOpenDoorInfoCache(resultStr);
                }
                // Error reporting still happens after the cache write, so the view shows the
                // ApiException even though the request was stored.
                handleThrowable(throwable);
            }
        }));
    }
}
