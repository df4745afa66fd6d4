/*
 * Shows a work order's operation history and keeps it current. sendRequest fetches the ticket
 * detail for the ticketId extra. The "getTicketDetail" response parses it, counts ASSIGNED flow
 * entries and hands the flow, the whole entity and that count to WorkOrderTaskAdapter for the
 * list. The activity registers with DataTransmissionProvider in initViewData and unregisters in
 * onDestroy. While registered, an update event repeats the same fetch and a deal-with event closes
 * the screen.
 */
package com.meltavel.sc.ui.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.entity.FlowEntity;
import com.meltavel.sc.entity.WorkOrderEntity;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.ticket.adapter.WorkOrderTaskAdapter;
import com.dralavel.library.manager.GsonManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 工单操作记录
 */
@ContentView(R.layout.activity_work_recoder_detail)
public class TicketProgressActivity extends NetworkActivity {
    /**
     * Stored in initViewData and read by both fetch paths to get the ticketId extra.
     */
    private Intent mIntent;
    WorkOrderEntity workOrderEntity;
    @ViewInject(R.id.workOrder_recyclerView)
    private ListView workOrder_recyclerView;
    private ArrayList<FlowEntity> mList = new ArrayList<>();
    WorkOrderTaskAdapter workOrderTaskAdapter;

    @Override
    public void initViewData() {
        setPageTitle(this, "操作记录");
        goBack(this,false);
        mIntent = getIntent();
        // The message is set here; the dialog is dismissed when the detail response arrives.
        getLoadingDialog().setMessage("正在加载,请稍后...");
        DataTransmissionProvider.getInstance().register(this);
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void sendRequest(int page) {
        HashMap<String, Object> params = new HashMap<>();
        HttpController httpController = new HttpController();
        httpController.doGet("getTicketDetail", ApiUrlServer.getTicketDetailApi(mIntent.getStringExtra("ticketId")), params, "component_common", this);
    }

    @Override
    public void responseData(String result, String whereRequest) {
        YcLogUtil.e("操作记录"+result);
        switch (whereRequest) {
            case "getTicketDetail":
                disMissLoadDialog();
                workOrderEntity = GsonManager.fromJson(result, WorkOrderEntity.class);
                mList = workOrderEntity.flow;
                // Counts flow entries in the ASSIGNED state, e.g. flow states ASSIGNED, CLOSED,
                // ASSIGNED give 2, which is passed to the adapter as its last argument.
                int assignedCount = 0;
                for (FlowEntity flowEntity : mList) {
                    if (flowEntity.ticketState.equals("ASSIGNED")) {
                        assignedCount++;
                    }
                }

                // A new adapter is built on each response, so a refresh replaces the whole list
                // rather than merging into it.
                workOrderTaskAdapter = new WorkOrderTaskAdapter(this, workOrderEntity.flow, workOrderEntity,assignedCount);
                workOrder_recyclerView.setAdapter(workOrderTaskAdapter);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataTransmissionProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(WorderOrderAction action){
        switch (action.getType()){
            case "update_work_order_detail":
                HttpController httpController = new HttpController();
                // Same request and tag as sendRequest, so the reply goes through the
                // getTicketDetail branch and rebuilds the list.
                httpController.doGet("getTicketDetail", ApiUrlServer.getTicketDetailApi(mIntent.getStringExtra("ticketId")), new HashMap<String, Object>(), "component_common", this);
                break;
            case "dealWith_work_order_detail":
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
