/*
 * Handles a build management dispose screen: it uploads an image from a File and sends the same
 * pass, refuse and close posts as the detail presenter. Each call goes through mModel and is
 * reported to its own mView callback. Errors are split the same way throughout: an ApiException
 * reaches mView.showError, and other throwables are only logged. No field holds the upload result,
 * so nothing from it reaches the later posts unless the view puts it in the Map body itself.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.io.File;
import java.util.Map;

public class BuildManageDisposePresenterImpl extends InspectionContract.BuildManageDisposePresenter {


    @Override
    public void postUplodeImage(File file) {
        // The upload emits a BaseCommonStringBean, a different type from the BaseCommonBean that
        // the three posts emit, and passes it to showPostUplodeImage as is.
        mRxManager.add(mModel.postUplodeImage(file).subscribe((BaseCommonStringBean baseCommonBean) -> {
            mView.showPostUplodeImage(baseCommonBean);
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
        // Pairs each request with its callback the same way as BuildManageDetailPresenterImpl, and
        // hands the body Map to the model unchanged.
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
