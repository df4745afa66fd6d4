/*
 * Declares the Retrofit endpoints for service work orders (tickets) and home-screen data. These
 * cover user permissions, user info by open id, ticket lists and details, priority and category
 * lists, PUT calls that take, forward, start, finish the visit of and close a ticket, and to-do
 * counts from three endpoints. Ticket list, detail, create and state-change calls take the
 * x-user-token header as a parameter, while the permission, priority, category and count calls
 * send none from this interface. ticket/lists is declared twice, decoded once as
 * NewTicketManagerListBean and once as TicketTodoBean, so the same response is read into whichever
 * bean the caller picks.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.app.AssignedBean;
import com.meltavel.sc.basenetworkframe.bean.app.CloseTicketBean;
import com.meltavel.sc.basenetworkframe.bean.app.DetalWithTicketBean;
import com.meltavel.sc.basenetworkframe.bean.app.NewTicketCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.app.NewTicketDetailBean;
import com.meltavel.sc.basenetworkframe.bean.app.NewTicketManagerListBean;
import com.meltavel.sc.basenetworkframe.bean.app.OverTicketBean;
import com.meltavel.sc.entity.PriorityEntity;
import com.meltavel.sc.basenetworkframe.bean.app.TicketTodoBean;
import com.meltavel.sc.basenetworkframe.bean.app.TicketedEntity;
import com.meltavel.sc.basenetworkframe.bean.app.WorkOrderEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.HomeTodoCountEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * putForWardAssigned and putAssigned both send and return AssignedBean. OverTicket, closeTicket
 * and detalWithTicket return Observable<Object>, so their response body is decoded only as a
 * generic Object. The count methods use different parameter names: getBppListTodo sends pageIndex
 * and pageSize, and the other two send filter_name. A null argument to any of them is omitted from
 * the query.
 */
public interface HomeApi {
    //正式环境
    String HOST = "https://smart.prod.service.example/pro_app_api/";
    /**
     * This base sits under a different path from HOST, and relative paths resolve under it only
     * when a Retrofit instance is built with it. Its trailing slash is required by Retrofit's
     * baseUrl.
     */
    String HOST1 = "https://smart.prod.service.example/api/apps/fmp/";
    /**
     * This holds the same value as the OAUTH constants in LoginApi and UserApi, but as a separate
     * literal, so each must be edited on its own. ChargeApi.OAUTH holds a different base.
     */
    String OAUTH = "https://smart.prod.service.example/oauth/";

    /**
     * This holds the same string as HOST, but the two are independent constants, so changing HOST
     * leaves this one as it is.
     */
    String HOST_TSP = "https://smart.prod.service.example/pro_app_api/";

    /**
     * 配置权限
     * @return
     */
    @GET("user/permission")
    Observable<UserPermissionEntity> getUserPermission(@Query("sysId") String sysId, @Query("userId") String userId, @Query("clientType") String clientTypet);


    /**
     * 获取用户信息
     * @return
     */
    @GET("user_info/{open_id}")
    Observable<UserOldEntity> getUserInfoOld(@Path("open_id") String open_id);

    /**
     * 得到TSP未办理列表
     * @param filterParams
     * @return
     */
    @GET("ticket/lists")
    Observable<NewTicketManagerListBean> getTicketManagerList(@Header("x-user-token") String token, @Query("filter_name") String filter_name,
                                                        @Query("filter_params") String filterParams, @Query("$page") String $page, @Query("$page_size") String $page_size);





    /**
     * 得到TSP列表
     * @param filterName
     * @param filterParams
     * @param $page
     * @param $page_size
     * @return
     */
    @GET("ticket/lists")
    Observable<TicketTodoBean> getTodoList(@Header("x-user-token") String token, @Query("filter_name") String filterName, @Query("filter_params") String filterParams,
                                           @Query("$page") String $page, @Query("$page_size") String $page_size
    );

    /**
     * 得到tsp详情
     * @param
     * @return
     */
    @GET("ticket/{orderID}")
    Observable<NewTicketDetailBean> getTicketDetail(@Header("x-user-token") String token, @Path("orderID") String  orderID);



    /**
     * 服务工单退回注销工单的接口
     * @return
     */
    @PUT("ticket/orders/forward")
    Observable<AssignedBean> putForWardAssigned(@Header("x-user-token") String user_session_token, @Body AssignedBean requestBean);


    /**
     * 服务工单未言完成接口
     * @return
     */
    @PUT("ticket/orders/completeVisit")
    Observable<Object> OverTicket(@Header("x-user-token") String user_session_token, @Body OverTicketBean requestBean);

    /**
     * 服务工单上传评分和关闭工单的接口
     * @return
     */
    @PUT("ticket/orders/close")
    Observable<Object> closeTicket(@Header("x-user-token") String user_session_token, @Body CloseTicketBean requestBean);



    /**
     * 得到TSP待办工单数
     * @param pageIndex
     * @return
     */
    @GET("bpp/todo/count")
    Observable<HomeTodoCountEntity> getBppListTodo(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * 接单
     *
     * @return
     */
    @PUT("ticket/orders/send")
    Observable<AssignedBean> putAssigned(@Header("x-user-token") String user_session_token, @Body AssignedBean requestBean);


    /**
     * 创建报修单
     * @param jsonStr
     * @return
     */
    @POST("ticket")
    Observable<WorkOrderEntity> createTicket(@Header("x-user-token") String user_session_token,@Body TicketedEntity jsonStr);


    /**
     * 服务工单开始上门
     * @return
     */
    @PUT("ticket/orders/startwork")
    Observable<Object> detalWithTicket(@Header("x-user-token") String user_session_token,@Body DetalWithTicketBean requestBean);

    /**
     * 工单优先级
     * @return
     */
    @GET("ticket/priority/list")
    Observable<List<PriorityEntity>> getTicketPriority();
    /**
     * 工单类型
     * @return
     */
    @GET("ticket/category/list")
    Observable<List<NewTicketCategoryBean>> getTicketCategory();

    /**
     * 设备设施报修待办数
     * @return
     */
    @GET("patrol_tasks/todo")
    Observable<HomeTodoCountEntity> getPatrolTasksTodo(@Query("filter_name") String filter_namee, @Query("filter_params") String filterParams);

    /**
     * 服务工单系统待办数
     * @return
     */
    @GET("todo/count")
    Observable<HomeTodoCountEntity> getWorkTicketListTodo(@Query("filter_name") String filter_namee);

}
