/*
 * Feeds a build management list screen with three independent requests: the projects for a build
 * id, a tenant list, and the build management list itself. The last two are driven by a raw Map
 * body. Each emitted response goes straight to its own mView callback, with no filtering or paging
 * done here. An ApiException failure reaches mView.showError, and any other throwable is only
 * logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

public class BuildManageListPresenterImpl extends InspectionContract.BuildManageListPresenter {

    @Override
    public void getProjectsList(String buildId) {
        mRxManager.add(mModel.getProjectsList(buildId).subscribe((ProjectsListRsp projectsListRsp) -> {
            mView.showGetProjectsList(projectsListRsp);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void getTenantList(Map body) {
        // Both Map-based requests forward the body untouched, so whatever the request needs must
        // already be in the Map when the view calls this method.
        mRxManager.add(mModel.getTenantList(body).subscribe((GroupTenantListRsp listRsp) -> {
            mView.showGetTenantList(listRsp);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void postBuildManageList(Map body) {
        mRxManager.add(mModel.postBuildManageList(body).subscribe((BuildManageListRsp listRsp) -> {
            mView.showPostBuildManageList(listRsp);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    /**
     * Does nothing; no list is loaded automatically on start.
     */
    @Override
    public void onStart() {

    }
}
