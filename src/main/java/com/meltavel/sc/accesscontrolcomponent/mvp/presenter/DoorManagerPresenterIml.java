/*
 * Serves the door management screen with four model requests: areas, communities (projects),
 * doors, and a 2G door open. Each one is subscribed at once and registered with mRxManager, and
 * its result goes to one view method. Every failure follows the same rule: an ApiException is
 * shown on the view, and anything else is only logged.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import rx.functions.Action1;

/**
 * Describe:门禁管理presenter
 */
public class DoorManagerPresenterIml extends AccessControlContract.DoorManagerPresenter {
    @Override
    public void onStart() {

    }


    /**
     * 获取分区列表
     *
     */
    @Override
    public void getAreaList(String status, String communityId) {
        // Here the area list arrives as an AccessProjectBean, which is the reverse of the
        // Bluetooth presenter, where areas come as a TollCollectorsBean.
        mRxManager.add(mModel.getAreaList(status, communityId).subscribe(new Action1<AccessProjectBean>() {
            @Override
            public void call(AccessProjectBean openAreaBean) {
                mView.showAreaListContent(openAreaBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * 获取项目列表
     *
     * @param communityId
     */
    @Override
    public void getCommunityList(String communityId) {
        // Takes only communityId and delivers a TollCollectorsBean to showCommunityContent.
        mRxManager.add(mModel.getCommunityList(communityId).subscribe(new Action1<TollCollectorsBean>() {
            @Override
            public void call(TollCollectorsBean communityListBean) {
                mView.showCommunityContent(communityListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Repeats handleThrowable's branches inline, so any change to error handling has
                // to be made here as well.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 获取门禁列表
     *
     * @param areaId
     */
    @Override
    public void getDoorList(String areaId, String communityId) {
        // Both the area id and the community id are forwarded in that order and are not checked by
        // the presenter.
        mRxManager.add(mModel.getDoorList(areaId, communityId).subscribe(new Action1<AccessRegionsListBean>() {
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

    @Override
    public void getOpen2GDoor(String id, String clientId) {
        // The result goes to showOpen2GdoorContent with no extra arguments, unlike the Bluetooth
        // variant, which also passes animation widgets.
        mRxManager.add(mModel.getOpen2GDoor(id, clientId).subscribe(new Action1<OpenDoorEntity>() {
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
     * An ApiException is shown through showError, and any other throwable is logged with its
     * message and stack.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

}
