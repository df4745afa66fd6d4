/*
 * Loads the region group for the region-control screen: the model is asked with the current app
 * and project-mode constants plus the caller's map, and the response is passed to the view's
 * showGetRegionGroup.
 */
package com.meltavel.sc.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class ControlRegionPresenterImpl extends AppContract.ControlRegionPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getRegionGroup(Map map) {
        mRxManager.add(mModel.getRegionGroup(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, map).subscribe(new Action1<RegionGroupRsp>() {
            @Override
            public void call(RegionGroupRsp regionGroupRsp) {
                mView.showGetRegionGroup(regionGroupRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException reaches the view; any other error is logged and the screen is
                // left with neither a result nor an error callback.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
