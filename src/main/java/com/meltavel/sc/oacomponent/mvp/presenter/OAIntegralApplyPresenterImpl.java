/*
 * Backs the point-application screens: it fetches an application's detail, the application list,
 * the point type tree and the tenant list, and it creates or edits an application. Every method
 * sends one model request, forwards the typed reply to a show method on mView, and registers the
 * subscription with mRxManager. Unlike the attendance presenters, none of these calls adds the
 * BaseConstant app or project-mode values; the model receives only the caller's arguments.
 * ApiException failures reach the view through showError, while other throwables are only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralTypeTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.EditIntegralApplyReq;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAIntegralApplyPresenterImpl extends AppContract.OAIntegralApplyPresenter {
    /**
     * Empty; nothing loads when the presenter starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getPointApplyDetail(String id) {
        // The id is forwarded as given; a null or empty id is not caught here.
        mRxManager.add(mModel.getPointApplyDetail( id)
                .subscribe(new Action1<IntegralApplyDetailRsp>() {
                    @Override
                    public void call(IntegralApplyDetailRsp integralApplyDetailRsp) {
                        mView.showGetPointApplyDetail(integralApplyDetailRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The instanceof check guarantees the cast succeeds. The view receives the
                        // ApiException object itself rather than a message string.
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            // Non-API failures are only logged and the view gets no callback, so
                            // any loading state it shows is not cleared from here.
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getPointApplyList(Map<String, Object> map) {
        // This signature takes a typed Map<String, Object>, while getTenantList below takes a raw
        // Map; both are forwarded unchanged.
        mRxManager.add(mModel.getPointApplyList( map)
                .subscribe(new Action1<IntegralApplyListRsp>() {
                    @Override
                    public void call(IntegralApplyListRsp integralApplyListRsp) {
                        mView.showGetPointApplyList(integralApplyListRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getPointTypeTree() {
        // Takes no arguments, so repeated calls repeat the same model request; nothing is cached
        // here.
        mRxManager.add(mModel.getPointTypeTree()
                .subscribe(new Action1<IntegralTypeTreeRsp>() {
                    @Override
                    public void call(IntegralTypeTreeRsp integralTypeTreeRsp) {
                        mView.showGetPointTypeTree(integralTypeTreeRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getTenantList(Map map) {
        // The tenant list reply type comes from the inspection component's beans, not the oa ones,
        // though it reaches the view the same way.
        mRxManager.add(mModel.getTenantList( map)
                .subscribe(new Action1<GroupTenantListRsp>() {
                    @Override
                    public void call(GroupTenantListRsp groupTenantListRsp) {
                        mView.showGetTenantList(groupTenantListRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }


    @Override
    public void postCreatPointApply(EditIntegralApplyReq req) {
        // The EditIntegralApplyReq is handed straight to the model with no checks here.
        mRxManager.add(mModel.postCreatPointApply( req)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {
                        // The bare BaseCommonBean is forwarded, and deciding whether the save
                        // counts as a success is left to the view.
                        mView.showPostCreatPointApply(baseCommonBean);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void postEditPointApply(EditIntegralApplyReq req) {
        // This uses the same request type as creation but a different model call. The reply still
        // goes to showPostCreatPointApply, so that one view method handles both create and edit
        // results.
        mRxManager.add(mModel.postEditPointApply( req)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {
                        mView.showPostCreatPointApply(baseCommonBean);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
