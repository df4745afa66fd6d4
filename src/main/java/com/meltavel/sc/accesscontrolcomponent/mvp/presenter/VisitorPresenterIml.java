/*
 * Backs the visitor requests: deleting a key, and loading the area list, key details, open records
 * and visitor lists. Four of these operations come in pairs: a method marked deprecated, and a New
 * variant that calls a different model method and gives the view a different bean type. Every
 * method follows the same path: subscribe to the model observable, store the subscription in
 * mRxManager, send each emitted value to one view method, and route failures through
 * handleThrowable. The presenter keeps no state of its own between calls.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorlistNewBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import rx.functions.Action1;

public class VisitorPresenterIml extends AccessControlContract.VisitorPresenter {
    /**
     * No setup at start; nothing is loaded until a request method runs.
     */
    @Override
    public void onStart() {

    }

    @Override
    @Deprecated
    public void deleteKeyInfo(String keyId, final int position) {
        // position is final so the anonymous callback can capture it. It is returned along with
        // the response so the view can match the reply to the position it asked about; the
        // response itself is passed on as a plain Object.
        mRxManager.add(mModel.deleteKeyInfo(keyId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.showDeleteKeyInfoContent(s, position);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void deleteKeyInfoNew(String keyId, final int position) {
        // Works like deleteKeyInfo, but the reply is a CommonBooleanBean and goes to
        // showDeleteKeyInfoNewContent together with the captured position.
        mRxManager.add(mModel.deleteKeyInfoNew(keyId).subscribe(new Action1<CommonBooleanBean>() {
            @Override
            public void call(CommonBooleanBean booleanBean) {
                mView.showDeleteKeyInfoNewContent(booleanBean, position);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getAreaList(String communityId, String name) {
        // The area list arrives as a TollCollectorsBean, a bean type from the charge component,
        // and is handed to the view as is.
        mRxManager.add(mModel.getAreaList(communityId, name).subscribe(new Action1<TollCollectorsBean>() {
            @Override
            public void call(TollCollectorsBean s) {
                mView.showAreaContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    @Deprecated
    public void getKeyInfo(String keyId) {
        // Deprecated counterpart of getKeyInfoNew; it yields a KeyInfoBean for
        // showGetKeyInfoContent.
        mRxManager.add(mModel.getKeyInfo(keyId).subscribe(new Action1<KeyInfoBean>() {
            @Override
            public void call(KeyInfoBean s) {
                mView.showGetKeyInfoContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getKeyInfoNew(String keyId) {
        // Only the bean type and the view method differ from getKeyInfo; the keyId goes to the
        // model unchanged.
        mRxManager.add(mModel.getKeyInfoNew(keyId).subscribe(new Action1<KeyInfoNewBean>() {
            @Override
            public void call(KeyInfoNewBean s) {
                mView.showGetKeyInfoNewContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    @Deprecated
    public void getOpenRecordList(String startTime, String endTime, String pageIndex, String pageSize) {
        // The paging and time arguments are strings forwarded without parsing, and each emitted
        // page reaches showGetOpenRecordListContent.
        mRxManager.add(mModel.getOpenRecordList(startTime, endTime, pageIndex, pageSize).subscribe(new Action1<OpenRecordListBean>() {
            @Override
            public void call(OpenRecordListBean s) {
                mView.showGetOpenRecordListContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getOpenRecordListNew(String startTime, String endTime, String pageIndex, String pageSize) {
        // Takes the same four arguments, but the model's getOpenRecordListNew returns an
        // OpenRecordListNewBean.
        mRxManager.add(mModel.getOpenRecordListNew(startTime, endTime, pageIndex, pageSize).subscribe(new Action1<OpenRecordListNewBean>() {
            @Override
            public void call(OpenRecordListNewBean s) {
                mView.showGetOpenRecordListNewContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    @Deprecated
    public void getVisitorList(String startTime, String endTime, String pageIndex, String pageSize) {
        // Deprecated visitor list request that takes the same string arguments as the open record
        // lists.
        mRxManager.add(mModel.getVisitorList(startTime, endTime, pageIndex, pageSize).subscribe(new Action1<VisitorListBean>() {
            @Override
            public void call(VisitorListBean s) {
                mView.showGetVisitorListContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getVisitorListNew(String startTime, String endTime, String pageIndex, String pageSize) {
        // Replies with a VisitorlistNewBean to showGetVisitorListNewContent; errors follow the
        // shared handleThrowable route.
        mRxManager.add(mModel.getVisitorListNew(startTime, endTime, pageIndex, pageSize).subscribe(new Action1<VisitorlistNewBean>() {
            @Override
            public void call(VisitorlistNewBean s) {
                mView.showGetVisitorListNewContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }


    /**
     * Shared error route for all nine requests: an ApiException is cast and passed to
     * mView.showError, while any other throwable is only logged with its message and stack trace,
     * so the view is never told about it.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException)throwable);
        }else {
            LogUtils.e(throwable.getMessage(),throwable);
        }
    }
}
