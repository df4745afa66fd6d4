/*
 * Backs a repair-type editing flow: deleting a repair type, loading the list from a parameter map,
 * saving a new type, creating a device repair, and uploading picked images. Every method
 * subscribes to one model observable, adds the subscription to mRxManager and reports the response
 * to a dedicated view method. Failures are split so that ApiException reaches showError and other
 * throwables go only to the log. Only the delete call carries extra context through to its
 * callback: the list position.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceRepairReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RepairTypeAddReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class InspectionRepairTypePresenterIml extends InspectionContract.InspectionRepairTypePresenter {
    @Override
    public void deleteRepairType(String deviceRepairId, final int position) {
        mRxManager.add(mModel.deleteRepairType(deviceRepairId).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                // The position the caller passed comes back with the response. For example, a
                // delete started for row 3 reports showDeleteRepairType(bean, 3), pairing the
                // reply with the row index given.
                mView.showDeleteRepairType(baseCommonBean, position);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDeviceRepairType(Map<String, String> parmars) {
        // The String-to-String map is forwarded unchanged, with no keys added or checked here.
        mRxManager.add(mModel.getDeviceRepairType(parmars).subscribe(new Action1<DeviceRepairTypeRsp>() {
            @Override
            public void call(DeviceRepairTypeRsp deviceRepairTypeRsp) {
                mView.showGetDeviceRepairType(deviceRepairTypeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void postCreatDeviceRepair(CreatDeviceRepairReq creatDeviceRepairReq) {
        mRxManager.add(mModel.postCreatDeviceRepair(creatDeviceRepairReq).subscribe(new Action1<CreatDeviceRepairRsp>() {
            @Override
            public void call(CreatDeviceRepairRsp creatDeviceRepairRsp) {
                mView.showPostCreatDeviceRepair(creatDeviceRepairRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void saveRepairType(RepairTypeAddReq repairTypeAddReq) {
        // Saving a type and creating a repair use different request and response beans, and
        // neither response is checked before it reaches the view.
        mRxManager.add(mModel.saveRepairType(repairTypeAddReq).subscribe(new Action1<RepairTypeAddRsp>() {
            @Override
            public void call(RepairTypeAddRsp repairTypeAddRsp) {
                mView.showSaveRepairType(repairTypeAddRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void uploadImages(List<ImageItem> imageItems) {
        // The ImageItem list goes to the model as one argument, and the view receives each
        // ImageOssEntity the observable emits; if several are emitted, the view is called once per
        // item.
        mRxManager.add(mModel.uploadImages(imageItems).subscribe(new Action1<ImageOssEntity>() {
            @Override
            public void call(ImageOssEntity imageOssEntity) {
                mView.showUploadImages(imageOssEntity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * No work on start; each request begins only when the view calls it.
     */
    @Override
    public void onStart() {

    }
}
