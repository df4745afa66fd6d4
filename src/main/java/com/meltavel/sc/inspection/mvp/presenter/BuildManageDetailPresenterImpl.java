/*
 * Backs a build management detail screen with one read by instance id and three actions, pass,
 * refuse and close, each of which posts a raw Map body through mModel. Each result goes to its own
 * mView callback, so the view can tell which action finished. An ApiException failure goes to
 * mView.showError, while any other throwable is only logged and the view is not told. The
 * presenter keeps no fields, so the caller decides the order of loading the detail and posting an
 * action.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

public class BuildManageDetailPresenterImpl extends InspectionContract.BuildManageDetailPresenter {

    @Override
    public void getBuildDetail(String instanceId) {
        mRxManager.add(mModel.getBuildDetail(instanceId).subscribe((BuildManageDetailRsp buildManageDetailRsp) -> {
            mView.showGetBuildDetail(buildManageDetailRsp);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void postBuildManagePass(Map body) {
        // The raw Map is passed through unchanged, so this class checks none of its keys or value
        // types. The three post methods differ only in the model call and the view callback.
        mRxManager.add(mModel.postBuildManagePass(body).subscribe((BaseCommonBean baseCommonBean) -> {
            mView.showPostBuildManagePass(baseCommonBean);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void postBuildManageRefuse(Map body) {
        mRxManager.add(mModel.postBuildManageRefuse(body).subscribe((BaseCommonBean baseCommonBean) -> {
            mView.showPostBuildManageRefuse(baseCommonBean);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void postBuildManageClose(Map body) {
        mRxManager.add(mModel.postBuildManageClose(body).subscribe((BaseCommonBean baseCommonBean) -> {
            mView.showPostBuildManageClose(baseCommonBean);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void onStart() {

    }
}
