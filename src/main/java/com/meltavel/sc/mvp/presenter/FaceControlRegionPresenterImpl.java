/*
 * Fetches the region group for the face-control screen, passing the current app and project-mode
 * constants with the caller's map to the model and the RegionGroupRsp result to
 * showGetFaceRegionGroup.
 */
package com.meltavel.sc.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class FaceControlRegionPresenterImpl extends AppContract.FaceControlRegionPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getFaceRegionGroup(Map map) {
        mRxManager.add(mModel.getFaceRegionGroup(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<RegionGroupRsp>() {
            @Override
            public void call(RegionGroupRsp regionGroupRsp) {
                mView.showGetFaceRegionGroup(regionGroupRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // As in the other presenters, only ApiException errors are shown to the view;
                // other throwables are logged and go no further.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
