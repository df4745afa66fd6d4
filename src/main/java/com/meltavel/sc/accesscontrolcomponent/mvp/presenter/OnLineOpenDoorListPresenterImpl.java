/*
 * Drives the online door list screen by fetching a region's doors, sending a remote open, loading
 * tenants, and changing a door's custom state. Each call subscribes to the model, registers the
 * subscription with mRxManager, and passes the result to one view callback. Error handling is
 * written inline in each callback. Only the region fetch does extra work on failure: it empties
 * the activity's list.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.activity.OnLineOpenDoorListActivity;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import java.util.Map;

import rx.functions.Action1;

public class OnLineOpenDoorListPresenterImpl extends AccessControlContract.OnLineOpenDoorListPresenter {
    @Override
    public void onStart() {

    }

    /**
     * 获取区域下的门列表，失败时清空列表
     */
    @Override
    public void getRegionById(String regionId, Map stringStringMap) {
        // The raw map is passed to the model as is, along with the region id.
        mRxManager.add(mModel.getRegionById(regionId, stringStringMap).subscribe(new Action1<OnLineRegionDoorBean>() {
            @Override
            public void call(OnLineRegionDoorBean onLineRegionDoorBean) {
                mView.showGetRegionById(onLineRegionDoorBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The list is cleared only for an ApiException, and only after the error is shown.
                // A non-API failure is logged and the list keeps whatever it showed before. The
                // cast means the view must be an OnLineOpenDoorListActivity for this branch to
                // run.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                    ((OnLineOpenDoorListActivity) mView).cleanList();
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 远程开门(自定义)
     *
     * @param clientID
     */
    @Override
    public void getOpenDoor(String clientID) {
        // clientID is sent back with the result so the view can tell which door the response
        // belongs to.
        mRxManager.add(mModel.getOpenDoor(clientID).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseBean) {
                mView.showGetOpenDoor(baseBean, clientID);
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
        // The map is forwarded unchanged, and the GroupTenantListRsp goes straight to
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


    /**
     * 修改门的自定义状态
     *
     * @param stringListMap
     */
    @Override
    public void postChangeState(Map stringListMap) {

        mRxManager.add(mModel.postChangeState(stringListMap).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBooleanBean) {
                // The "clientid" entry is read from the request map when the response arrives, not
                // when the call is made, and is passed with the result so the view can find the
                // door. If the key is missing, null is passed.
                mView.showPostChangeState(baseCommonBooleanBean, (String) stringListMap.get("clientid"));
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
