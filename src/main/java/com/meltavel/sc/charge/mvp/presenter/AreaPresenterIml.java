/*
 * Presenter for the expandable area screen, which issues three lookups: a paged area list,
 * toll-collector areas filtered by an archived flag, and a floor list for an id and house. Each
 * request runs through the model's Observable, and its subscription is kept in mRxManager. The
 * first two results reach the view through showContent with different bean types, and the floor
 * result goes to showFloorContent. Where an error handler is filled in, an ApiException is shown
 * on the view and anything else is only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AreaListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.FloorHoseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class AreaPresenterIml extends ChargeContract.ExpandablePresenter{

    /**
     * Nothing is loaded on start; the view triggers each lookup.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void AreaListDetails(String areaId, int pageIndex, int pageSize) {
        // pageIndex and pageSize go to the model unchanged, so paging is controlled entirely by
        // the caller.
        mRxManager.add(mModel.AreaListDetails(areaId,pageIndex,pageSize).subscribe(new Action1<AreaListBean>() {
            @Override
            public void call(AreaListBean collatorsAreasBean) {
                mView.showContent(collatorsAreasBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
    }

    @Override
    public void TollCollectorsAreasDetails(String archived) {
        // archived is passed through as a string; the presenter does not interpret it.
        mRxManager.add(mModel.TollCollectorsAreasDetails(archived).subscribe(new Action1<TollCollectorsBean>() {
            @Override
            public void call(TollCollectorsBean tollCollectorsAreasBean) {
                mView.showContent(tollCollectorsAreasBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getFloorListDetails(final String id,final String house) {
        mRxManager.add(mModel.getFloorListDetails(id,house).subscribe(new Action1<FloorHoseBean>() {
            @Override
            public void call(FloorHoseBean floorHoseBean) {
                mView.showFloorContent(floorHoseBean,house);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
