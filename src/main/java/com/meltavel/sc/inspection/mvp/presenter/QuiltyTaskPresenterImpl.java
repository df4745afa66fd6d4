/*
 * Serves the quality-task screens with three kinds of request: loading the check, recheck and
 * rectify work lists; downloading a plan's check, recheck or rectification data; and submitting a
 * check, recheck or rectification task. A separate call fetches the download count. Each method
 * takes a cold Rx observable from mModel, subscribes a success action that forwards the response
 * to one specific mView callback, and stores the subscription in mRxManager. No fields are
 * declared here, and no method depends on another having run first. Every failure follows one
 * rule: ApiException is shown by the view, and anything else is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RecheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RectificationTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RecheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RectifyWorkListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * The ten request methods share an identical error policy. A change to how failures are reported
 * has to be made in every anonymous error action, because no common handler exists in this class.
 */
public class QuiltyTaskPresenterImpl extends InspectionContract.QuiltyTaskPresenter {

    @Override
    public void getCheckWorkList(Map<String, String> data) {
        // The typed Map<String, String> filter is passed through untouched. The paging or filter
        // keys it holds are set by the caller, not here.
        mRxManager.add(mModel.getCheckWorkList(data).subscribe(new Action1<CheckWorkListRsp>() {
            @Override
            public void call(CheckWorkListRsp s) {
                mView.showGetCheckWorkList(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A non-ApiException failure produces no view callback. A screen that shows a
                // loading state before calling this would see no end to it for such errors.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDownloadCount(String year, String month, String tenantId, String userId, String postId, String hasAbnormal, String understandStatus, String templateId) {
        // The eight strings are forwarded positionally in the same order they arrive, year, month,
        // tenantId, userId, postId, hasAbnormal, understandStatus and templateId. Swapping two
        // arguments at a call site would compile but send the wrong field, because all eight share
        // one type.
        mRxManager.add(mModel.getDownloadCount(year, month, tenantId, userId, postId, hasAbnormal, understandStatus, templateId).subscribe(new Action1<DownloadCountRsp>() {
            @Override
            public void call(DownloadCountRsp s) {
                mView.showGetDownloadCount(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDownloadQualityCheck(String planId) {
        // This presenter method is named getDownloadQualityCheck, but it calls
        // mModel.getDownloadCheck and reports through showGetDownloadCheck.
        mRxManager.add(mModel.getDownloadCheck(planId).subscribe(new Action1<DownloadCheckRsp>() {
            @Override
            public void call(DownloadCheckRsp s) {
                mView.showGetDownloadCheck(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDownloadRecheck(String planId) {
        // Recheck download by plan id. It mirrors the check download but uses its own response
        // type and view callback, so the view can tell the two results apart.
        mRxManager.add(mModel.getDownloadRecheck(planId).subscribe(new Action1<DownloadRecheckRsp>() {
            @Override
            public void call(DownloadRecheckRsp s) {
                mView.showGetDownloadRecheck(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDownloadRectification(String planId) {
        // Rectification download by plan id, delivered as a DownloadRectificationRsp through its
        // own view callback.
        mRxManager.add(mModel.getDownloadRectification(planId).subscribe(new Action1<DownloadRectificationRsp>() {
            @Override
            public void call(DownloadRectificationRsp s) {
                mView.showGetDownloadRectification(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                // Anything that is not an ApiException ends here, logged with its message and
                // stack trace but not shown.
                LogUtils.e(throwable.getMessage(), throwable);
            }
            }
        }));
    }

    @Override
    public void getRecheckWorkList(Map<String, String> data) {
        // The recheck work list uses the same Map-in, list-out pattern as the check list. Only the
        // model method, response type and view callback differ.
        mRxManager.add(mModel.getRecheckWorkList(data).subscribe(new Action1<RecheckWorkListRsp>() {
            @Override
            public void call(RecheckWorkListRsp s) {
                mView.showGetRecheckWorkList(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                LogUtils.e(throwable.getMessage(), throwable);
            }
            }
        }));
    }

    @Override
    public void getRectifyWorkList(Map<String, String> data) {
        // The rectify work list. Note the naming mix: this method says "Rectify", while the
        // download and submit calls say "Rectification".
        mRxManager.add(mModel.getRectifyWorkList(data).subscribe(new Action1<RectifyWorkListRsp>() {
            @Override
            public void call(RectifyWorkListRsp s) {
                mView.showGetRectifyWorkList(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                LogUtils.e(throwable.getMessage(), throwable);
            }
            }
        }));
    }

    @Override
    public void putCheckTask(CheckTaskReq data) {
        // The check task submission returns a BaseCommonStringBean, passed unread to
        // showPutCheckTask.
        mRxManager.add(mModel.putCheckTask(data).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean s) {
                mView.showPutCheckTask(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                LogUtils.e(throwable.getMessage(), throwable);
            }
            }
        }));
    }

    @Override
    public void putRecheckTask(RecheckTaskReq data) {
        // The recheck task submission reports through showPutRecheckTask. The transfer call in the
        // submit-record presenter reuses that same view method name.
        mRxManager.add(mModel.putRecheckTask(data).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean s) {
                mView.showPutRecheckTask(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                LogUtils.e(throwable.getMessage(), throwable);
            }
            }
        }));
    }

    @Override
    public void putRectificationTask(RectificationTaskReq data) {
        // The rectification task submission reports through showPutRectificationTask, the same
        // view method name that the rectify-transfer call in the submit-record presenter uses.
        mRxManager.add(mModel.putRectificationTask(data).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean s) {
                mView.showPutRectificationTask(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                LogUtils.e(throwable.getMessage(), throwable);
            }
            }
        }));
    }

    /**
     * Empty lifecycle hook. Nothing loads automatically when the presenter starts.
     */
    @Override
    public void onStart() {

    }
}
