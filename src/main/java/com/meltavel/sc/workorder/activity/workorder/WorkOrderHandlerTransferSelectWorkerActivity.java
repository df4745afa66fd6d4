/*
 * Shows the enabled handlers for an area and returns the tapped one to whichever screen listens
 * for the "TASK_ORDER_CHOOSE_WORKER" event, without dispatching anything itself. The flow is
 * initView, then init, which sets up the toolbar and list, then loadIntentExtras, which reads the
 * mode and area, picks the title and calls getHandlerUserList. The presenter replies through
 * showGetHandlerUserList, which fills the shared users list and hands it to the adapter. There is
 * no search box or confirm dialog: one tap posts the chosen DispatchUserBean and finishes the
 * activity.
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
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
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
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderDispatchHandlerModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDispatchHandlerPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工人派单页面
 */
public class WorkOrderHandlerTransferSelectWorkerActivity extends MvpBaseActivity<WorkOrderDispatchHandlerPresenterImpl, WorkOrderDispatchHandlerModelImpl> implements WorkorderContract.WorkOrderDispatchHandlerView,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener{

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
     * Created in init; it must exist before the first list callback arrives.
     */
    public MyAdapter adapter;
    /**
     * The empty default is replaced in loadIntentExtras by the "areaId" extra, which is null if
     * the caller left it out.
     */
    public String areaId = "";
    public boolean forwardSend;  //是否是转派进入此界面
    /**
     * Set in loadIntentExtras and passed to the presenter as the permission filter for the handler
     * list.
     */
    public String permissionKeys; //权限码

    /**
     * Unlike the dispatch screen, this shows no loading dialog before the request; the callbacks
     * still call stopProgressMD.
     */
    public void getHandlerUserList() {
        mPresenter.getHandlerUserList( permissionKeys,false, areaId, "ENABLE");
    }


    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_task_transfer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must come first, because loadIntentExtras writes the toolbar title and starts the
        // request that fills the adapter.
        init();
        loadIntentExtras();
    }

    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolBar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycleView);
        adapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showError(ApiException e) {
        // An error only stops the progress dialog; the list keeps whatever it showed before.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetHandlerPermissionUserList(BusinessPermissionUserListRsp permissionUserListRsp) {
        DialogHelper.stopProgressMD();
        if (permissionUserListRsp.isSuccess()) {
            // An empty permission-filtered result falls back to the general enabled-handler
            // request; otherwise objectName and object become the bean's name and user open id.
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
            // The list is cleared first, so repeated callbacks replace rows rather than append
            // duplicates.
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
        // On success, list and detail refresh events are posted. On failure, a detail event is
        // sent, the error is shown as a toast, and the activity also finishes.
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
        // Only a successful complaint dispatch closes the screen; a failure leaves it open after
        // the toast.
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
                    // The whole bean travels in the event, so the receiver gets the name, phone
                    // and user open id without a further lookup.
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_CHOOSE_WORKER", user));
                    WorkOrderHandlerTransferSelectWorkerActivity.this.finish();
                }
            });
        }
    }

    /**
     * Only the mode flags and the area are passed; no order id is needed, since this screen
     * returns a choice rather than dispatching.
     */
    public static  Intent createIntent(Context context, boolean forwardSend, boolean complaintOrder, String areaId) {
        Intent intent = new Intent(context, WorkOrderHandlerTransferSelectWorkerActivity.class);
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
            forwardSend = this.getIntent().getBooleanExtra("isForwardSend", false);
            this.getIntent().getBooleanExtra("isComplaintOrder", false);
            areaId = this.getIntent().getStringExtra("areaId");
            // Both branches set the same permissionKeys string; forwardSend changes only the
            // toolbar title.
            if (forwardSend) {
                toolBar.setTitle("转派");
                permissionKeys = "ptsp-element-accepting-order," + AppPermissionUtils.KEY_WORK_TASK_ORDER;
            } else {
                toolBar.setTitle("派单");
                permissionKeys = "ptsp-element-accepting-order," + AppPermissionUtils.KEY_WORK_TASK_ORDER;
            }
            // The first load always uses the general handler list with the keys built just above.
            getHandlerUserList();
        }
    }
}
