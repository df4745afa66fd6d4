/*
 * Serves the main door list screen. It loads the access list and a region's doors, opens doors
 * remotely by two separate routes, changes a door's custom state, and loads Bluetooth and tenant
 * lists. Each method subscribes to a model observable, registers the subscription with mRxManager,
 * and passes the result to one view callback. Errors are handled inline: an ApiException is shown
 * on the view and anything else is logged. The two list-loading calls also clear the activity's
 * list on an ApiException.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.activity.OpenDoorListActivity;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;

import java.util.Map;

import rx.functions.Action1;

public class OpenDoorListPresenterImpl extends AccessControlContract.OpenDoorListPresenter {
    @Override
    public void onStart() {

    }

    /**
     * 获取门禁列表
     *
     * @param stringListMap
     */
    @Override
    public void getAccessList(Map stringListMap) {
        // The raw map goes to the model unchanged, and the AccessListRsp is passed to
        // showGetAccessList.
        mRxManager.add(mModel.getAccessList(stringListMap).subscribe(new Action1<AccessListRsp>() {
            @Override
            public void call(AccessListRsp accessListRsp) {
                mView.showGetAccessList(accessListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException clears the list, and it is cleared after showError runs.
                // Other failures are logged and the current list stays. The cast requires the view
                // to be an OpenDoorListActivity.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                    ((OpenDoorListActivity) mView).cleanList();
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }

    /**
     * 远程开门
     *
     * @param id
     */
    @Override
    public void getOpenDoor(String id) {
        mRxManager.add(mModel.getOpenDoor(id).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseBean) {
                // The id is passed back with the response so the view can match it to the door
                // that was tapped.
                mView.showGetOpenDoor(baseBean, id);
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
     * 修改门的自定义状态
     *
     * @param stringListMap
     */
    @Override
    public void postChangeState(Map stringListMap) {
        mRxManager.add(mModel.postChangeState(stringListMap).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                // The door's "clientid" is taken from the same map sent in the request, read when
                // the response arrives, and cast to String. A missing key gives null.
                mView.showPostChangeState(baseCommonBean, (String) stringListMap.get("clientid"));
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
     * 获取区域下的门列表，失败时清空列表
     *
     * @param id
     */
    @Override
    public void getRegionById(String id, Map stringStringMap) {
        mRxManager.add(mModel.getRegionById(id, stringStringMap).subscribe(new Action1<OnLineRegionDoorBean>() {
            @Override
            public void call(OnLineRegionDoorBean onLineRegionDoorBean) {
                mView.showGetRegionById(onLineRegionDoorBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Follows the same clear-on-ApiException rule as getAccessList, so a failed region
                // load leaves an empty list rather than stale doors.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                    ((OpenDoorListActivity) mView).cleanList();
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 自定义远程开门
     *
     * @param id
     */
    @Override
    public void putRemoteOpenDoor(String id) {
        // Unlike getOpenDoor, the view callback gets only the boolean result bean and not the id,
        // so the view must already know which door it asked about.
        mRxManager.add(mModel.putRemoteOpenDoor(id).subscribe(new Action1<BaseCommonBooleanBean>() {
            @Override
            public void call(BaseCommonBooleanBean baseCommonBooleanBean) {
                mView.showPutRemoteOpenDoor(baseCommonBooleanBean);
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
     * 获取蓝牙列表
     *
     * @param id
     */
    @Override
    public void getBluetoothList(int id) {
        // This id is an int, unlike the String ids used by the other calls. The BluetoothListRsp
        // is passed to showBluetoothList as is.
        mRxManager.add(mModel.getBluetoothList(id).subscribe(new Action1<BluetoothListRsp>() {
            @Override
            public void call(BluetoothListRsp newUserBluetoothListRsp) {
                mView.showBluetoothList(newUserBluetoothListRsp);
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
     * 获取网关的用户
     *
     * @param stringListMap
     */
    @Override
    public void getTenantList(Map stringListMap) {
        // The map is forwarded unchanged, and the tenant response goes straight to
        // showGetTenantList.
        mRxManager.add(mModel.getTenantList(stringListMap).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp groupTenantListRsp) {
                mView.showGetTenantList(groupTenantListRsp);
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


}
