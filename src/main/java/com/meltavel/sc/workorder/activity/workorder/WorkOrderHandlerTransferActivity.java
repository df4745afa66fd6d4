/*
 * Lets the user pick a handler for a work order, then sends the dispatch or forward-send through
 * the presenter. createIntent packs the order id, type, status, area and two mode flags. initView
 * runs init to wire up the toolbar, list, search box and adapter, then runs loadIntentExtras,
 * which reads those extras, sets the title and asks the presenter for enabled handlers. The
 * presenter callbacks fill the shared users list, and the search watcher filters it into
 * filteredUsers. Tapping a row opens the confirm dialog, whose confirm button sends one of two
 * requests; the result callbacks post refresh events and close the screen.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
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

/**
 * @Description : 转派
 */
public class WorkOrderHandlerTransferActivity extends MvpBaseActivity<WorkOrderDispatchHandlerPresenterImpl, WorkOrderDispatchHandlerModelImpl> implements WorkorderContract.WorkOrderDispatchHandlerView,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * 标题栏
     */
    public FraToolBar toolBar;
    /**
     * 列表
     */
    public RecyclerView recyclerView;
    /**
     * 网络请求回来数据
     */
    public List<DispatchUserBean> users = new ArrayList<>();

    /**
     * Holds the rows that match the current search text. It is cleared and rebuilt on every text
     * change, so the adapter shows either users or this list, never a mix.
     */
    public List<DispatchUserBean> filteredUsers = new ArrayList<>();
    /**
     * A single dialog is created in init and reused for every row tap; each tap replaces its text
     * and its confirm callback.
     */
    public ConfirmDialog confirmDialog;
    public MyAdapter adapter;
    /**
     * The empty default is overwritten in loadIntentExtras, where getStringExtra yields null if
     * the caller did not put an "areaId" extra.
     */
    public String areaId = "";
    public boolean forwardSend;  //是否是转派进入此界面
    public boolean complaintOrder;  //是否是转派投诉工单
    public String businessOrderId;  //工单id
    public String topTypeId;  //业务类型ID
    public String status;  //状态
    /**
     * Built in loadIntentExtras as a comma-joined key string and passed as the first argument of
     * getHandlerUserList.
     */
    public String permissionKeys; //权限码
    public EditText searchEdit;//搜索框
    public View cancelView;//搜索框取消按钮
    /**
     * Set when a row is tapped. The confirm callbacks read the tapped row's bean directly rather
     * than these fields.
     */
    public String selectedUserName;  //选择人员名称
    public String selectedUserOpenId;  //选择人员openId
    /**
     * 获取有权限的处理人列表
     */
    public void getHandlerPermissionUserList() {
        // The result comes back through showGetHandlerPermissionUserList, which falls back to
        // getHandlerUserList when the list is empty.
        mPresenter.getHandlerPermissionUserList(topTypeId, status, areaId);
    }
    /**
     * 获取处理人列表
     *
     */
    public void getHandlerUserList() {
        // Loading is shown before the request; showGetHandlerUserList or showError later stop the
        // progress dialog.
        showLoadDialog();
        mPresenter.getHandlerUserList(permissionKeys, false, areaId, "ENABLE");
    }



    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_task_transfer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must run first, because loadIntentExtras sets the toolbar title and starts the load
        // whose callback fills the adapter.
        init();
        loadIntentExtras();
    }

    public void init() {
        confirmDialog = new ConfirmDialog(this);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolBar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycleView);
        cancelView = findViewById(R.id.ivCancle);
        searchEdit = findViewById(R.id.etSearch);
        adapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //搜索框监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box hides the cancel icon and shows the full users list again.
                if (TextUtils.isEmpty(editable)) {
                    cancelView.setVisibility(View.GONE);
                    adapter.setNewData(users);
                } else {
                    cancelView.setVisibility(View.VISIBLE);
                    // Each keystroke rebuilds the matches from the full list using case-sensitive
                    // substring checks on name or phone; typing "138" keeps every user whose phone
                    // contains "138".
                    filteredUsers.clear();
                    for (DispatchUserBean user:users) {
                        if(user.getName().contains(editable) || user.getPhone().contains(editable)){
                            filteredUsers.add(user);
                        }
                    }
                    adapter.setNewData(filteredUsers);
                }
            }
        });
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clearing the text fires afterTextChanged with empty input, which hides the cancel icon
        // and restores the full list.
        if (view.getId() == R.id.ivCancle) {
            searchEdit.setText("");
        }
    }
    @Override
    public void showError(ApiException e) {
        // On a request error, only the progress dialog is closed; no message is shown and the list
        // is left unchanged.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetHandlerPermissionUserList(BusinessPermissionUserListRsp permissionUserListRsp) {
        DialogHelper.stopProgressMD();
        if (permissionUserListRsp.isSuccess()) {
            // An empty permission-filtered list falls back to the general enabled-handler request;
            // otherwise objectName, phone and object are mapped into the shared bean type.
            if (ArrayUtil.isEmpty(permissionUserListRsp.getData())) {
                getHandlerUserList();
            }else {
                users.clear();
                for (int i = 0; i < permissionUserListRsp.getData().size(); i++) {
                    DispatchUserBean dispatchUserBean = new DispatchUserBean();
                    dispatchUserBean.setName(permissionUserListRsp.getData().get(i).getObjectName());
                    dispatchUserBean.setPhone(permissionUserListRsp.getData().get(i).getPhone());
                    dispatchUserBean.setUserOpenId(permissionUserListRsp.getData().get(i).getObject());
                    users.add(dispatchUserBean);
                }
                adapter.setNewData(users);
            }
        } else {
            ToastUtils.showNormalShortToast(permissionUserListRsp.getErrorMsg());
        }
    }
    @Override
    public void showGetHandlerUserList(OrderHandlerUserRsp userListRsp) {
        DialogHelper.stopProgressMD();
        if (userListRsp.isSuccess()) {
            // Replaces the whole list and shows it unfiltered, even if the search box still holds
            // text.
            users.clear();
            for (int i = 0; i < userListRsp.getData().size(); i++) {
                DispatchUserBean dispatchUserBean = new DispatchUserBean();
                dispatchUserBean.setName(userListRsp.getData().get(i).getName());
                dispatchUserBean.setPhone(userListRsp.getData().get(i).getPhone());
                dispatchUserBean.setUserOpenId(userListRsp.getData().get(i).getUserOpenId());
                users.add(dispatchUserBean);
            }
            adapter.setNewData(users);
        } else {
            ToastUtils.showNormalShortToast(userListRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutBusinessDispatch(BaseCommonStringBean baseCommonStringBean) {
        DialogHelper.stopProgressMD();
        // On success, two refresh events go out, one for the order list and one for the detail. On
        // failure, a different detail event is sent, an error toast is shown, and the screen still
        // closes.
        if (baseCommonStringBean.isSuccess()) {
            //列表刷新
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            //详情刷新
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL_EVENT1", null));
            finish();
        } else {
            //详情刷新  恢复状态
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", null));
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
            finish();
        }
    }
    @Override
    public void showPutComplaintOrderDispatch(BaseCommonStringBean baseCommonStringBean) {
        DialogHelper.stopProgressMD();
        // A failed complaint dispatch only shows a toast and keeps the screen open, so another
        // handler can be tried.
        if (baseCommonStringBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("workorder_complaint_dispatch", null));
            finish();
        } else {
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Binds each row's name and phone and makes the whole row open the confirmation for that user.
     */
    public class MyAdapter extends BaseQuickAdapter<DispatchUserBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.workorder_activity_task_transfer_item);
        }
        @Override
        public void convert(BaseViewHolder helper, final DispatchUserBean user) {
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvPhone = helper.getView(R.id.tvPhone);
            LinearLayout llItem = helper.getView(R.id.llItem);
            tvName.setText(user.getName());
            tvPhone.setText(user.getPhone());
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is created before its content is set; the wording depends on
                    // forwardSend.
                    confirmDialog.creataDialog();
                    selectedUserName = user.getName();
                    selectedUserOpenId = user.getUserOpenId();
                    if (forwardSend) {
                        confirmDialog.setContent("确定转派给" + user.getName() + "吗？");
                    } else {
                        confirmDialog.setContent("确定派单给" + user.getName() + "吗？");
                    }
                    // complaintOrder decides which request the confirm button sends. A complaint
                    // sends only the order id and the user's open id; otherwise a
                    // BusinessDispatchReq carries name, phone, area and the forwardSend flag.
                    if (complaintOrder) {  //投诉工单转派
                        confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                            @Override
                            public void confirmCashClick() {
                                DialogHelper.showProgressPayDil(WorkOrderHandlerTransferActivity.this, "请稍等...");
                                mPresenter.putComplaintOrderDispatch(businessOrderId, user.getUserOpenId());
                            }
                        });
                    } else {
                        confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                            @Override
                            public void confirmCashClick() {
                                BusinessDispatchReq businessDispatchReq = new BusinessDispatchReq();
                                businessDispatchReq.setBusinessOrderId(businessOrderId);
                                businessDispatchReq.setRepairUserOpenId(user.getUserOpenId());
                                businessDispatchReq.setRepairUserName(user.getName());
                                businessDispatchReq.setRepairPhone(user.getPhone());
                                businessDispatchReq.setIsForwardSend(forwardSend);
                                businessDispatchReq.setAreaId(areaId);
                                DialogHelper.showProgressPayDil(WorkOrderHandlerTransferActivity.this, "请稍等...");
                                mPresenter.putBusinessDispatch(businessDispatchReq);
                            }
                        });
                    }
            }
            });
        }
    }


    /**
     * The extra keys written here must match the ones read in loadIntentExtras; missing booleans
     * there default to false.
     */
    public static  Intent createIntent(Context context, boolean forwardSend, boolean complaintOrder, String businessOrderId, String topTypeId, String status, String areaId) {
        Intent intent = new Intent(context, WorkOrderHandlerTransferActivity.class);
        intent.putExtra("businessOrderId", businessOrderId);
        intent.putExtra("topTypeId", topTypeId);
        intent.putExtra("status", status);
        intent.putExtra("isForwardSend", forwardSend);
        intent.putExtra("isComplaintOrder", complaintOrder);
        intent.putExtra("areaId", areaId);
        return intent;
    }

    /**
     * 加载Intent中携带过来的额外内容
     */
    public final void loadIntentExtras() {
        if (this.getIntent() != null) {
            businessOrderId = this.getIntent().getStringExtra("businessOrderId");
            topTypeId = this.getIntent().getStringExtra("topTypeId");
            status = this.getIntent().getStringExtra("status");
            forwardSend = this.getIntent().getBooleanExtra("isForwardSend", false);
            complaintOrder = this.getIntent().getBooleanExtra("isComplaintOrder", false);
            areaId = this.getIntent().getStringExtra("areaId");
            // Both modes build the same permissionKeys string, so only the toolbar title differs.
            if (forwardSend) {
                toolBar.setTitle("转派");
                permissionKeys = "ptsp-element-accepting-order," + AppPermissionUtils.KEY_WORK_TASK_ORDER;
            } else {
                toolBar.setTitle("派单");
                permissionKeys = "ptsp-element-accepting-order," + AppPermissionUtils.KEY_WORK_TASK_ORDER;
            }
            // The first load always uses the general handler list, not the permission-filtered
            // one.
            getHandlerUserList();
        }
    }
}
