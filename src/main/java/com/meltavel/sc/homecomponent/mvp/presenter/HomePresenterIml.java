/*
 * Drives the home screen: each request method asks mModel for an observable, registers its
 * subscription with mRxManager and forwards the answer to one matching mView callback. Failures
 * take one of three routes. Some go through handleThrowable or the same check written inline,
 * where only an ApiException reaches the view and anything else is just logged. getIsAdmin,
 * getOrderNotice, getOrderNoticeAck and the map form of getTaskOrderList wrap every failure in a
 * new ApiException, so the view always hears of it, and the permission and to-do count requests
 * pass failures through RxUtil.handleException to their own error callbacks. Two methods keep
 * state beyond a single answer: getUserPermission builds up userPermissionEntityAll, which onStart
 * resets, and postLocationInfo keeps or drops a location map in SharedPreferenceHelper depending
 * on the outcome.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.AreaOauthRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.AreaEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.HomeTodoCountEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class HomePresenterIml extends HomeContract.HomePresenter implements Serializable {
    public List<UserPermissionEntity.MenuListBean.ChildrenBean> mMenuListChildrenBeanList=new ArrayList<>();
    public String permissionStr="";

    /**
     * Running total of menus and pages from each successful getUserPermission answer. It is
     * created with the presenter, its lists are replaced by onStart, and it is the object handed
     * to LoginManager as the user's permissions.
     */
    public UserPermissionEntity userPermissionEntityAll=new UserPermissionEntity();

    /**
     * getUserPermission appends into these two lists, so they must exist before its first answer
     * arrives. Calling onStart again swaps in new empty lists, which discards everything gathered
     * so far and starts the collection over.
     */
    @Override
    public void onStart() {
        userPermissionEntityAll.setMenuList(new ArrayList<UserPermissionEntity.MenuListBean>());

        userPermissionEntityAll.setPageList(new ArrayList<UserPermissionEntity.PageListBean>());
    }
    /**
     * Sends the reqBody map as given, hands the charge-rate index to showGetDataBoardChargeIndex,
     * and lets handleThrowable split any failures.
     */
    @Override
    public void getDataBoardChargeIndex(Map reqBody) {
        mRxManager.add( mModel.getDataBoardChargeIndex(reqBody)
                .subscribe(new Action1<BigDataBoardRateOfChargeIndexBean>() {
                    @Override
                    public void call(BigDataBoardRateOfChargeIndexBean dataBoardRegoinBranchRankBean) {
                        mView.showGetDataBoardChargeIndex(dataBoardRegoinBranchRankBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * Takes no input; the string bean from the model goes to the view as received, and the view
     * decides what its value means.
     */
    @Override
    public void getChargeIsHevol() {
        mRxManager.add( mModel.getChargeIsHevol()
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        mView.showGetChargeIsHevol(baseCommonStringBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * getMine and getMineData call different model methods and report to different callbacks,
     * showGetMine and showGetMineData, though both answers are MineRsp. A caller must pick the
     * method whose callback the screen listens to.
     */
    @Override
    public void getMine() {
        mRxManager.add( mModel.getMine()
                .subscribe(new Action1<MineRsp>() {
                    @Override
                    public void call(MineRsp mineRsp) {
                        mView.showGetMine(mineRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    @Override
    public void getMineData() {
        mRxManager.add( mModel.getMineData()
                .subscribe(new Action1<MineRsp>() {
                    @Override
                    public void call(MineRsp mineRsp) {
                        mView.showGetMineData(mineRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * Unlike the handleThrowable route, any failure here reaches the view: it is wrapped in a new
     * ApiException with 0 as the second argument and shown, even when the original error is not an
     * ApiException.
     */
    @Override
    public void getIsAdmin() {
        mRxManager.add( mModel.getIsAdmin()
                .subscribe(new Action1<BusinessAdminScoreRsp>() {
                    @Override
                    public void call(BusinessAdminScoreRsp businessAdminScoreRsp) {
                        mView.shoGetIsAdmin(businessAdminScoreRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An ApiException coming from the model is wrapped again rather than
                        // passed through, so the view receives a new ApiException around the
                        // original one.
                        ApiException apiException = new ApiException(throwable,0);
                        mView.showError(apiException);
                    }
                }));
    }

    @Override
    public void getNewVersionDetail(String versionId) {
        mRxManager.add( mModel.getNewVersionDetail(versionId)
                .subscribe(new Action1<NewVersionDetailBean>() {
                    @Override
                    public void call(NewVersionDetailBean newVersionDetailBean) {
                        mView.showGetNewVersionDetail(newVersionDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * Failures are wrapped and shown the same way as in getIsAdmin, so the view is told of every
     * error while loading the notice.
     */
    @Override
    public void getOrderNotice() {
        mRxManager.add( mModel.getOrderNotice()
                .subscribe(new Action1<WorkOrderNoticeRsp>() {
                    @Override
                    public void call(WorkOrderNoticeRsp noticeRsp) {
                        mView.showGetOrderNotice(noticeRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ApiException apiException = new ApiException(throwable,0);
                        mView.showError(apiException);
                    }
                }));
    }

    /**
     * Sends only the id. The string bean answer and any wrapped failure go to the view exactly as
     * in getOrderNotice.
     */
    @Override
    public void getOrderNoticeAck(String id) {
        mRxManager.add( mModel.getOrderNoticeAck(id)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        mView.showGetOrderNoticeAck(baseCommonStringBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ApiException apiException = new ApiException(throwable,0);
                        mView.showError(apiException);
                    }
                }));
    }

    /**
     * Posts the AppDataReq as given and hands the AppHomeDataRsp to showPostAppData, with failures
     * going through handleThrowable.
     */
    @Override
    public void postAppData(AppDataReq req) {
        mRxManager.add( mModel.postAppData(req)
                .subscribe(new Action1<AppHomeDataRsp>() {
                    @Override
                    public void call(AppHomeDataRsp customerRsp) {
                        mView.showPostAppData(customerRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));

    }


    /**
     * Both type and areaId are passed straight to the model. The AreaOauthRsp answer is forwarded
     * to showPostAreaToken without this presenter keeping any of it.
     */
    @Override
    public void postAreaToken(String type, String areaId) {
        mRxManager.add(mModel.postAreaToken(type, areaId)
                .subscribe(new Action1<AreaOauthRsp>() {
                    @Override
                    public void call(AreaOauthRsp customerRsp) {
                        mView.showPostAreaToken(customerRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));

    }



    @Override
    public void getWorkTaskListToDo(Map reqBody) {
        mRxManager.add( mModel.getWorkTaskListToDo(reqBody)
                .subscribe(new Action1<WorkTaskListRsp>() {
                    @Override
                    public void call(WorkTaskListRsp workTaskListRp) {
                        mView.showGetWorkTaskListToDo(workTaskListRp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same routing as handleThrowable, written inline: a non-API failure is
                        // logged and the view gets no callback for the to-do task list.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }

                    }
                }));
    }

    @Override
    public void getWorkflowApplyList(Map reqBody) {
        // Besides reqBody, two values are read from BaseConstant when the call is made, so a
        // change to currentApp5 or IS_PROJECT_MODEL only affects requests made after that change.
        mRxManager.add( mModel.getWorkflowApplyList(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,reqBody)
                .subscribe(new Action1<WorkFlowApplyListRsp>() {
                    @Override
                    public void call(WorkFlowApplyListRsp workFlowApplyListRsp) {
                        mView.showGetWorkflowApplyList(workFlowApplyListRsp);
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
    public void getTaskOrderList(int page, int pageSize, String status, String taskId) {

    }

    /**
     * Failures are wrapped in a new ApiException as in getIsAdmin, unlike the neighbouring list
     * requests, which only log non-API errors.
     */
    @Override
    public void getTaskOrderList(Map reqBody) {
        mRxManager.add( mModel.getTaskOrderList(reqBody)
                .subscribe(new Action1<OrderListBeanRsp>() {
                    @Override
                    public void call(OrderListBeanRsp orderListBeanRsp) {
                        mView.shoGetTaskOrderList(orderListBeanRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ApiException apiException = new ApiException(throwable,0);
                        mView.showError(apiException);
                    }
                }));

    }

    /**
     * The typed Map<String, Object> body goes to the model unchanged, and non-API failures are
     * only logged.
     */
    @Override
    public void getGovOrderList(Map<String, Object> reqBody) {
        mRxManager.add(mModel.getGovOrderList(reqBody)
                .subscribe(new Action1<WorkOrderGovernmentListBean>() {
                    @Override
                    public void call(WorkOrderGovernmentListBean orderListBeanRsp) {
                        mView.showGetGovOrderList(orderListBeanRsp);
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
     * orderBy and pageNum are sent as plain ints. The presenter keeps no page counter, so the
     * caller must track which page it asked for when the PatrolTaskListRsp comes back.
     */
    @Override
    public void getPatrolTodoTasksList(int orderBy, int pageNum) {
        mRxManager.add( mModel.getPatrolTodoTasksList(orderBy,pageNum)
                .subscribe(new Action1<PatrolTaskListRsp>() {
                    @Override
                    public void call(PatrolTaskListRsp patrolTaskListRsp) {
                        mView.showGetPatrolTodoTasksList(patrolTaskListRsp);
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
     * The map is forwarded as given, and the unread-count response goes to
     * showGetDynamicUnreadCount.
     */
    @Override
    public void getDynamicUnreadCount(Map map) {
        mRxManager.add( mModel.getDynamicUnreadCount(map)
                .subscribe(new Action1<ProjectInspctionCircleUnreadCountRep>() {
                    @Override
                    public void call(ProjectInspctionCircleUnreadCountRep rsp) {
                        mView.showGetDynamicUnreadCount(rsp);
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
     * fromSP selects which side of the stored copy this call manages. With fromSP false, a failed
     * post stores map through setLocationInfo; with fromSP true, a successful post removes it
     * through removeLocationInfo.
     */
    @Override
    public void postLocationInfo(final Map<String, Object> map, final boolean fromSP) {
        mRxManager.add( mModel.postLocationInfo(map)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean rsp) {
                        // The view is told of the reply before the stored copy is touched, so it
                        // sees a rejected reply even when the map is about to be kept.
                        mView.showPostLocationInfo(rsp);
                        // A reply has four outcomes. fromSP false with isSuccess false stores the
                        // map, and fromSP true with isSuccess true removes it. The other two cases
                        // leave the stored data as it was; for example, a map posted with fromSP
                        // true that fails again stays stored.
                        if (!fromSP && !rsp.isSuccess()) {
                            SharedPreferenceHelper.setLocationInfo(map);
                        } else if (fromSP && rsp.isSuccess()) {
                            SharedPreferenceHelper.removeLocationInfo(map);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // For an ApiException, a map with fromSP false is stored before the error
                        // is shown, and a map with fromSP true is left in place. Any other
                        // Throwable is only logged, so a map with fromSP false that fails that way
                        // is not stored.
                        if (throwable instanceof ApiException) {
                            if (!fromSP) {
                                SharedPreferenceHelper.setLocationInfo(map);
                            }
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }

                    }
                }));
    }

    /**
     * Loads the base settings for the given map; the SettingBaseSettingRsp goes to the view, and
     * failures use the inline split between API errors and logging.
     */
    @Override
    public void getSettingBaseSetting(Map map) {
        mRxManager.add(mModel.getSettingBaseSetting(map)
                .subscribe(new Action1<SettingBaseSettingRsp>() {
                @Override
                public void call(SettingBaseSettingRsp rsp) {
                    mView.showGetSettingBaseSetting(rsp);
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
     * Overrides the contract's handler with the split used throughout this class: an ApiException
     * goes to showError, and any other Throwable is logged without the view being told.
     */
    @Override
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException)throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }

    }

    /**
     * The older user info carries the permission codes the ticket and patrol screens check, so it
     * is kept in LoginManager before the view hears of it.
     */
    @Override
    public void getUserInfoOld(String openId) {
        mRxManager.add(mModel.getUserInfoOld(openId)
                .subscribe(new Action1<UserOldEntity>() {
                    @Override
                    public void call(UserOldEntity userOldEntity) {
                        LoginManager.getInstance().setUserInfoOld(userOldEntity);
                        mView.showGetUserInfoContent(userOldEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * The List<AreaEntity> is handed to the view as it arrives, empty or not, and nothing is
     * cached here.
     */
    @Override
    public void getAreaList() {
        mRxManager.add(mModel.getAreaList()
                .subscribe(new Action1<List<AreaEntity>>() {
                    @Override
                    public void call(List<AreaEntity> areaEntities) {
                        mView.showGetAreaListContent(areaEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * Each tenant's menus and pages are added to userPermissionEntityAll, which LoginManager holds
     * as the user's permissions over all tenants. The views and flags are handed back unchanged.
     */
    @Override
    public void getUserPermission(String sysId, final String netFlag, final String posFlag, final RecyclerView itemRecyclerView,
                                  final BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> adapter, final View itemContent,
                                  final TextView itemName, final String name) {
        // Only sysId and netFlag go to the model; posFlag and the view arguments are held by the
        // callbacks until the answer arrives.
        mRxManager.add(mModel.getUserPermission(sysId, netFlag)
                .subscribe(new Action1<UserPermissionEntity>() {
                    @Override
                    public void call(UserPermissionEntity entity) {
                        // A null menu or page list in one answer is skipped, so addAll never
                        // receives null. Entries are appended without checking for repeats, so
                        // requesting the same sysId twice adds its entries twice.
                        if (entity.getMenuList() != null) {
                            userPermissionEntityAll.getMenuList().addAll(entity.getMenuList());
                        }
                        if (entity.getPageList() != null) {
                            userPermissionEntityAll.getPageList().addAll(entity.getPageList());
                        }
                        // LoginManager is given the running total after each answer, so it
                        // reflects every tenant answered so far, not only this one.
                        LoginManager.getInstance().setUserPermissionEntity(userPermissionEntityAll);
                        // The view gets this single answer's entity rather than the accumulated
                        // total, together with this call's arguments, so it knows which row the
                        // answer is for.
                        mView.showGetUserPermissionContent(entity, netFlag, posFlag, itemRecyclerView, adapter, itemContent, itemName, name);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, the accumulated total and LoginManager are left as they
                        // were. The error converted by RxUtil.handleException goes to its own
                        // callback with the same pass-through arguments, so the view knows which
                        // row failed.
                        mView.showErrorGetUserPermission(RxUtil.handleException(throwable), netFlag, posFlag, itemRecyclerView, adapter,
                                itemContent, itemName, name);
                    }
                }));
    }

    @Override
    public void getWorkTicketListTodo(String pageIndex, String pageSize) {
        mRxManager.add(mModel.getWorkTicketListTodo(pageIndex, pageSize)
                .subscribe(new Action1<HomeTodoCountEntity>() {
                    @Override
                    public void call(HomeTodoCountEntity entity) {
                        mView.showGetWorkTicketListTodoContent(entity);
                    }
                }, todoCountError()));
    }

    /**
     * pageIndex and pageSize are passed as strings exactly as given.
     */
    @Override
    public void getBppListTodo(String pageIndex, String pageSize) {
        mRxManager.add(mModel.getBppListTodo(pageIndex, pageSize)
                .subscribe(new Action1<HomeTodoCountEntity>() {
                    @Override
                    public void call(HomeTodoCountEntity entity) {
                        mView.showBppListTodoContent(entity);
                    }
                }, todoCountError()));
    }

    /**
     * The patrol to-do count is filtered by filterName and filterParams instead of being paged.
     */
    @Override
    public void getPatrolTasksTodo(String filterName, String filterParams) {
        mRxManager.add(mModel.getPatrolTasksTodo(filterName, filterParams)
                .subscribe(new Action1<HomeTodoCountEntity>() {
                    @Override
                    public void call(HomeTodoCountEntity entity) {
                        mView.showPatrolTasksTodoContent(entity);
                    }
                }, todoCountError()));
    }

    /** A failed count still counts as an answer for the view's to-do summary. */
    private Action1<Throwable> todoCountError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showErrorCustom(RxUtil.handleException(throwable));
            }
        };
    }
}
