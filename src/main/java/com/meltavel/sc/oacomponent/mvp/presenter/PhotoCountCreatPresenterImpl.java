/*
 * Sends the requests behind a photo person-count screen. A count can come from the model's
 * getImagePersonCount with an image url, or from getImagePersonCountByBaiDu, which takes a bit
 * string and a token string. getBaiDuToken hands a BaiDuTokenRsp to the view. getPersonCountCreat
 * submits a caller-built map. getCompanyTree and getDepartmentList fetch lookup data from a map.
 * Every call registers its subscription with mRxManager and reports a reply through one view
 * callback of its own. Only getImagePersonCount handles failure with a toast and a dialog close
 * instead of showError.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.BaiDuTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.DepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountByBaiDuRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class PhotoCountCreatPresenterImpl extends AppContract.PhotoCountCreatPresenter {
    /**
     * Nothing starts here; the view must call getBaiDuToken or one of the other methods itself.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void getImagePersonCount(String url) {
        // Only the url goes with the two BaseConstant flags. The success path just forwards the
        // bean, and this method does not close the progress dialog on that path.
        mRxManager.add(mModel.getImagePersonCount(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, url).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetImagePersonCount(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Unlike the other calls, an ApiException here does not go to showError. A long
                // toast tells the user to type the count by hand, and the progress dialog is
                // closed here. Other failures are logged and then get the same toast and dialog
                // close.
                if (throwable instanceof ApiException) {
                    ToastUtils.showNormalLongToast("人数识别失败，请手动输入");
                    DialogHelper.stopProgressMD();
                } else {
                    // The cause is logged before the toast, so the log keeps it even though the
                    // user sees the same text as for an ApiException.
                    LogUtils.e(throwable.getMessage(),throwable);
                    ToastUtils.showNormalLongToast("人数识别失败，请手动输入");
                    DialogHelper.stopProgressMD();
                }
            }
        }));
    }

    @Override
    public void getPersonCountCreat(Map map) {
        // The map is the whole submission; its keys are set by the caller and passed through with
        // the two BaseConstant flags.
        mRxManager.add(mModel.getPersonCountCreat(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showGetPersonCountCreat(baseCommonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getBaiDuToken() {
        // The model receives no BaseConstant flags and no arguments for this request, unlike the
        // counting and submit calls.
        mRxManager.add(mModel.getBaiDuToken().subscribe(new Action1<BaiDuTokenRsp>() {
            @Override
            public void call(BaiDuTokenRsp baiDuTokenRsp) {
                mView.showGetBaiDuToken(baiDuTokenRsp);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getImagePersonCountByBaiDu(String bit, String token) {
        // bit and token are forwarded unchanged, with no BaseConstant flags.
        mRxManager.add(mModel.getImagePersonCountByBaiDu(bit,token).subscribe(new Action1<PhotoCountByBaiDuRsp>() {
            @Override
            public void call(PhotoCountByBaiDuRsp photoCountByBaiDuRsp) {
                mView.showGetImagePersonCountByBaiDu(photoCountByBaiDuRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // fileClear is called on every failure, before showError or logging, so it runs
                // even when the view is told nothing else.
                mView.fileClear();
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getCompanyTree(Map map) {
        // The company tree and department list requests take only the caller's map, without the
        // BaseConstant flags used by the counting and submit calls.
        mRxManager.add(mModel.getCompanyTree(map).subscribe(new Action1<CompanyTreeRsp>() {
            @Override
            public void call(CompanyTreeRsp rsp) {
                mView.showGetCompanyTree(rsp);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));

    }


    @Override
    public void getDepartmentList(Map map) {
        // This has the same shape as getCompanyTree: map in, one view callback out, and errors
        // split between showError and the log.
        mRxManager.add(mModel.getDepartmentList(map).subscribe(new Action1<DepartmentListRsp>() {
            @Override
            public void call(DepartmentListRsp baseCommonBean) {
                mView.showGetDepartmentList(baseCommonBean);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));

    }
}
