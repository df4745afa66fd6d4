/*
 * Shows the reminder history of one work order and lets the user send a new reminder. The order
 * id, order type, status and canRemind flag come in through the four-argument constructor, are
 * stored in the fragment arguments and are read back in onCreate. initUI then binds the views and
 * decides whether the remind button is shown, and initLazyLoadData fetches the history through the
 * presenter. Presenter callbacks fill the list or show the empty view. showPutBusinessPress and
 * showGetComplaintDetail fetch the history again on success.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.WorkOrderRemindHistoryAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderRemindModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderRemindPresenterImpl;

/**
 * 描述:催单历史
 */
public class WorkOrderRemindHistoryFragement extends MvpBaseFragment<WorkOrderRemindPresenterImpl, WorkOrderRemindModelImpl> implements View.OnClickListener, WorkorderContract.WorkOrderRemindView {

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyDesView;
    public WorkOrderRemindHistoryAdapter adapter;
    public Button remindButton;

    public String status;
    public String orderType;
    public String orderId;
    public boolean canRemind;

    /**
     * The button is shown only when canRemind is set and the given status equals the toString of
     * Sent or Accepting. Every other combination hides it.
     */
    public void updateRemindButton(String status) {
        if (canRemind) {
            if ((status.equals(BeanEnum.WorkOrderEnum.Sent.toString())) || (status.equals(BeanEnum.WorkOrderEnum.Accepting.toString()))) {
                remindButton.setVisibility(View.VISIBLE);
            } else {
                remindButton.setVisibility(View.GONE);
            }
        } else {
            remindButton.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment manager recreates fragments through a public no-argument constructor; the field
     * values then come back from the arguments in onCreate.
     */
    public WorkOrderRemindHistoryFragement() {
    }

    /**
     * The values are kept in fields, and initUI and the first load read them later. They are also
     * kept in the arguments, so a fragment rebuilt by the fragment manager gets them back in
     * onCreate.
     */
    public WorkOrderRemindHistoryFragement(String orderId, String orderType, String status, boolean canRemind) {
        this.status = status;
        this.orderType = orderType;
        this.orderId = orderId;
        this.canRemind = canRemind;
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderType", orderType);
        bundle.putString("status", status);
        bundle.putBoolean("canRemind", canRemind);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment needs its arguments set before
        // onCreate runs.
        status = getArguments().getString("status");
        orderType = getArguments().getString("orderType");
        orderId = getArguments().getString("orderId");
        canRemind = getArguments().getBoolean("canRemind");
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_remind_history;
    }

    @Override
    public void initLazyLoadData() {
        // The history is fetched lazily rather than in initUI; the request also carries the
        // orderType restored in onCreate.
        loadData(orderId);
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        remindButton = rootView.findViewById(R.id.btRemind);
        remindButton.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        emptyLayout = rootView.findViewById(R.id.llEmpty);
        emptyDesView = rootView.findViewById(R.id.tvEmptyDes);
        adapter = new WorkOrderRemindHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Visibility is decided from the status given at creation and is not recomputed anywhere
        // in this class.
        updateRemindButton(status);
    }

    /**
     * 加载催单记录
     */
    public void loadData(String orderId) {
        // The presenter answers through showGetWorkOrderRemindHistory, which replaces the whole
        // list.
        mPresenter.getWorkOrderRemindHistory(orderId, orderType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btRemind) {
            // An orderType string equal to GENERAL_ORDER sends a business press. Any other type is
            // sent as a complaint-order press.
            if (orderType.equals(BeanEnumUtils.GENERAL_ORDER.toString()))
                mPresenter.putBusinessPress(orderId);
            else {
                mPresenter.putComplaintOrderPress(orderId);
            }
        }
    }

    @Override
    public void showError(ApiException e) {

    }

    /**
     * 更新催单记录
     */
    @Override
    public void showGetWorkOrderRemindHistory(WorkOrderNoticeHistoryRsp data) {
        // A successful empty response shows the empty view. A failed response only shows the error
        // message and leaves the current list and its visibility unchanged.
        if (data.isSuccess()) {
            if (!ArrayUtil.isEmpty(data.getData())) {
                showRecyclerView();
                adapter.setNewData(data.getData());
            } else {
                showEmptyView();
            }
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    /**
     * 获取提醒记录列表
     */
    @Override
    public void showGetWorkOrderRemindList(WorkOrderNoticeListRsp workOrderNoticeListRsp) {

    }

    /**
     * 催单事件
     */
    @Override
    public void showPutBusinessPress(BaseCommonStringBean bean) {
        // After a successful press, the history is fetched again so the new reminder shows in the
        // list.
        if (bean.isSuccess()) {
            ToastUtils.showCenterToast("催单成功！");
            loadData(orderId);
        } else {
            ToastUtils.showNormalShortToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showPutComplaintOrderPress(BaseCommonStringBean taskPressRsp) {

    }

    /**
     * 获取投诉处理结果
     */
    @Override
    public void showGetComplaintDetail(WorkOrderComplaintDetailRsp rsp) {
        // A success here is reported to the user as a completed reminder.
        if (rsp.isSuccess()) {
            ToastUtils.showCenterToast("催单成功");
            //重新加载催单记录
            loadData(orderId);
        } else {
            ToastUtils.showToastNormal(rsp.getErrorMsg());
        }
    }

    /**
     * 获取项目列表
     */
    @Override
    public void showGetProjectsList(ProjectsListRsp rsp) {

    }

    /**
     * 获取等级列表
     */
    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp rsp) {

    }

    /**
     * 获取工单详情
     */
    @Override
    public void showGetBusinessDetail(BusinessDetailRsp rsp) {

    }

    /**
     * Exactly one of the list and the empty placeholder is visible after either of these two
     * methods runs.
     */
    public final void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
