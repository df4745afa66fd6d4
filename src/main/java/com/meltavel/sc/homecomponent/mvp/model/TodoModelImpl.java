/*
 * Builds the Rx streams behind the home screen's three to-do lists: charge orders, patrol tasks
 * and tickets. Each method creates a typed API proxy through RxService from a base address and a
 * component tag, then calls one endpoint. It passes the reply through RxUtil.handleRestfullResult,
 * so subscribers receive the unwrapped bean. The class keeps no state, and no request goes out
 * until the returned Observable is subscribed.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.api.HomeApi;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.app.TicketTodoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.smart_sdk.SmartSdk;

import rx.Observable;

/**
 * the model layer
 */
public class TodoModelImpl implements HomeContract.TodoModel{


    @Override
    public Observable<OrdersBean> getChargeTodoList(String keyword, String status, int pageIndex, int pageSize, String publishAt) {
        // The user token is read from the SDK's common bean on every call, so a changed token
        // takes effect on the next request. Page index and size are sent as strings: page 2 with
        // size 20 sends "2" and "20".
        return RxService.createApi(ChargeApi.class, "https://smart.api.example/pro_app_api/", "chargecomponent").getToDoOrderList(
                SmartSdk.getInstance().getCommonBean().getxUserToken(), keyword, status, String.valueOf(pageIndex), String.valueOf(pageSize),
                publishAt).compose(RxUtil.<OrdersBean>handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListBean> getInspectionTodoList(String taskType, String status, String startTime, String endTime, String queryString) {
        // The request carries task type, status, start time and end time. Unlike the two other
        // lists, no user token argument is passed here.
        return RxService.createApi(InspectionApi.class,"https://smart.api.example/api/apps/fmp/","devicescomponent")
                .patrol_tasks(taskType,status,startTime,endTime).compose(RxUtil.<PatrolTaskListBean>handleRestfullResult());
    }

    @Override
    public Observable<TicketTodoBean> getTicketTodoList(String keyword, String status, int pageIndex, int pageSize) {
        // Built like the charge list, with token, keyword, status and stringified paging, but with
        // no publish time.
        return RxService.createApi(HomeApi.class, "https://smart.api.example/pro_app_api/","component_tsp")
                .getTodoList(SmartSdk.getInstance().getCommonBean().getxUserToken(), keyword,status,String.valueOf(pageIndex), String.valueOf(pageSize)).compose(RxUtil.<TicketTodoBean>handleRestfullResult());
    }

}
