/*
 * Shows the users who can handle a work order and returns the one the user taps. On creation,
 * initView runs init (views and adapter), then initData (title, permission codes, area id from the
 * intent), then the request, so the request sees the filled-in values. The presenter answers in
 * showGetHandlerUserList, which rebuilds dispatchUsers and hands it to the adapter. Tapping a row
 * posts that user as a CommonAction through DataTransmissionProvider and closes the screen.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessPermissionUserListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHandlerUserRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderDispatchHandlerModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDispatchHandlerPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderSearchChooseHandlerActivity extends MvpBaseActivity<WorkOrderDispatchHandlerPresenterImpl, WorkOrderDispatchHandlerModelImpl> implements WorkorderContract.WorkOrderDispatchHandlerView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public FraToolBar toolBar;
    public RecyclerView recyclerView;
    public MyAdapter adapter;
    /**
     * Comma-joined permission codes; the empty default is replaced in initData before any request
     * is made.
     */
    public String permissionCodes = "";
    public List<DispatchUserBean> dispatchUsers = new ArrayList<>();
    /**
     * Replaced in initData by getStringExtra, which yields null when the launching intent carries
     * no "areaId".
     */
    public String areaId = "";

    /**
     * Sends permissionCodes and areaId as they are at call time, so it must run after initData;
     * the false flag and the "ENABLE" status are fixed for this screen.
     */
    public void getHandlerUserList(){
        mPresenter.getHandlerUserList(permissionCodes,false, areaId,"ENABLE");
    }
    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_creat_order_choose;
    }


    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolBar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycleView);
        adapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
    }

    public void initData() {
        toolBar.setTitle("选择处理人");
        // Built from a literal code followed by a comma and
        // AppPermissionUtils.KEY_WORK_TASK_ORDER, so the request carries both codes in one string.
        permissionCodes = "ptsp-element-accepting-order," + AppPermissionUtils.KEY_WORK_TASK_ORDER;
        Intent intent = getIntent();
        areaId = intent.getStringExtra("areaId");
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
        // The request goes last because it reads fields set by initData, and the adapter created
        // in init must exist before results arrive.
        getHandlerUserList();
    }

    @Override
    public void showGetHandlerPermissionUserList(BusinessPermissionUserListRsp response) {

    }

    @Override
    public void showGetHandlerUserList(OrderHandlerUserRsp response) {
        // Stops any progress dialog before either branch, so success and failure both dismiss it.
        DialogHelper.stopProgressMD();
        if (response.isSuccess()) {
            // Clearing first makes a repeated response replace the list instead of appending to
            // it; only name, phone and userOpenId are copied into each new DispatchUserBean.
            dispatchUsers.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                DispatchUserBean d = new DispatchUserBean();
                d.setName(response.getData().get(i).getName());
                d.setPhone(response.getData().get(i).getPhone());
                d.setUserOpenId(response.getData().get(i).getUserOpenId());
                dispatchUsers.add(d);
            }
            // The adapter is given the activity's own dispatchUsers list.
            adapter.setNewData(dispatchUsers);
        } else {
            ToastUtils.showNormalShortToast(response.getErrorMsg());
        }
    }

    @Override
    public void showPutBusinessDispatch(BaseCommonStringBean response) {

    }

    @Override
    public void showPutComplaintOrderDispatch(BaseCommonStringBean response) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showError(ApiException e) {
        // Network failures end the same way as an unsuccessful response: the dialog is stopped and
        // a short toast shows the message.
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(e.getMessage());
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An inner class rather than a static one, so the row click listener can call the activity's
     * finish().
     */
    public class MyAdapter extends BaseQuickAdapter<DispatchUserBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.workorder_activity_task_transfer_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DispatchUserBean item) {
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvPhone = helper.getView(R.id.tvPhone);
            LinearLayout llItem = helper.getView(R.id.llItem);

            tvName.setText(item.getName());
            tvPhone.setText(item.getPhone());

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receivers pick out the result by the "workorder_search_choosehandler" key,
                    // and the payload is the tapped DispatchUserBean; the message is posted before
                    // finish() closes the screen.
                    DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("workorder_search_choosehandler", item));
                    finish();
                }
            });
        }
    }

}
