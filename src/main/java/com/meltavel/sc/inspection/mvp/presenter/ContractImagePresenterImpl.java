/*
 * Deletes a contract and fetches a contract's image list by calling the model and forwarding each
 * result to its own view callback. Both methods subscribe the same way and register the
 * subscription with mRxManager. They also split failures the same way: an ApiException reaches the
 * view's showError, while other errors are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ContractImageListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class ContractImagePresenterImpl extends InspectionContract.ContractImagePresenter {

    @Override
    public void onStart() {

    }


    /**
     *  删除照片
     * @param contractId
     */
    @Override
    public void deleteContract(String contractId) {
        // The id passed in goes as-is to mModel.deleteContract, and the BaseCommonStringBean
        // reaches showDeleteContract without any check of its content here.
        mRxManager.add(mModel.deleteContract(contractId).subscribe(new Action1<BaseCommonStringBean>() {

            @Override
            public void call(BaseCommonStringBean commonStringBean) {
                mView.showDeleteContract(commonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    // Any failure that is not an ApiException ends here with only a log entry, so
                    // the view receives no callback.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     *  照片列表
     * @param contractId
     */
    @Override
    public void getContractImageList(String contractId) {
        // Each item the model's observable emits triggers showGetContractImageList once; nothing
        // is filtered or mapped in between.
        mRxManager.add(mModel.getContractImageList(contractId).subscribe(new Action1<ContractImageListRsp>() {

            @Override
            public void call(ContractImageListRsp contractImageListRsp) {
                mView.showGetContractImageList(contractImageListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }


}
