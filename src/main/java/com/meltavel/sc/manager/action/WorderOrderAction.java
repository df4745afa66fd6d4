/*
 * Defines work-order event-bus actions that carry a WorkOrderEntity payload. The constants are the
 * action-name strings senders and receivers compare, covering viewing, closing, handling, editing,
 * completing, creating and refreshing work orders, closing tickets, and one further name.
 */
package com.meltavel.sc.manager.action;

import com.meltavel.sc.basenetworkframe.bean.app.WorkOrderEntity;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

public class WorderOrderAction extends Action<WorkOrderEntity> {
    public static final String Detail_WorkOrder = "look_work_order_detail"; //查看工单详情
    public static final String Detail_WorkOrder_Close = "close_work_order_detail"; //关闭工单详情
    public static final String DealWith_WorkOrder = "dealWith_work_order_detail"; //处理工单
    public static final String Update_WorkOrder = "update_work_order_detail"; //修改工单
    public static final String Done_WorkOrder = "done_work_order_detail"; //完成工单
    public static final String Create_WorkOrder = "create_work_order_detail"; //创建工单
    public static final String Close_Ticket = "close_ticket";
    public static final String RN_finish = "rn_fish";
    public static final String WORKER_ORDER_REFRESH_LIST = "worker_order_refresh_list"; //工单刷新列表

    /**
     * Name and payload pass unchanged to Action, and there is no check that actionName is one of
     * these constants.
     */
    public WorderOrderAction(String actionName, WorkOrderEntity skipPage) {
        super(actionName, skipPage);
    }
}
