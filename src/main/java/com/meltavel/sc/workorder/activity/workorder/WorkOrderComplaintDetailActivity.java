/*
 * Shows one complaint work order and lets the user act on it. loadDetail asks the presenter for
 * the detail by the intent's "orderId", the presenter answers through showGetComplaintDetail, and
 * bindDetail fills the header fields, pictures, timeline tabs, time-limit badge and action
 * buttons. updateActionButtons writes the button labels from the order status and project mode,
 * and onClick compares those labels to pick an action: open the signature screen, open the
 * dispatch screen, urge the order, or refuse it. Refusal is posted straight through RxService
 * while urging goes through the presenter, and both reload the detail on success, as do
 * pull-to-refresh and a "workorder_complaint_dispatch" event.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.ComplaintOrderSignReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.constant.StateCompetence;
import com.meltavel.sc.componentservice.dialog.CommonDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.ComplaintProgressAdapter;
import com.meltavel.sc.workorder.dialog.WorkOrderCompalaintRefuseDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderComplaintModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderComplaintPresenterImpl;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Detail screen for a complaint order, reached by its route path and started with an "orderId"
 * extra; it subscribes to event-bus events so it can reload when an order is dispatched elsewhere.
 */
@BindEventBus
@Route(path = "/workorder/WorkOrderComplaintDetailActivity")
public class WorkOrderComplaintDetailActivity extends MvpBaseActivity<WorkOrderComplaintPresenterImpl, WorkOrderComplaintModelImpl>
        implements View.OnClickListener, WorkorderContract.WorkOrderComplaintView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Id read from the intent on every loadDetail; it is used to fetch the detail, to urge the
     * order and to post a refusal.
     */
    public String orderId = "";
    /**
     * Id taken from the loaded detail bean; unlike orderId it is what the signature and dispatch
     * screens receive.
     */
    public String detailId = "";
    /**
     * Built once in init and reused on each refuse click, so its callback is replaced rather than
     * stacked.
     */
    public WorkOrderCompalaintRefuseDialog refuseDialog;
    /**
     * Handler name from the detail, passed to the progress adapter with each timeline selection.
     */
    public String managerName = "";
    /**
     * Kept only when the detail carries a non-empty value, so an empty value from a reload leaves
     * the previous text in place.
     */
    public String returnVisitDesc = "";
    /**
     * Set by checkComplaintOrder for the currently selected timeline group; updateAbandonFlag
     * stops early when it is false.
     */
    public boolean hasComplaintOrder;
    /**
     * Result of updateAbandonFlag for the selected group, sent to the signature screen under the
     * "isAbondon" key; it keeps its last value when the group has no complaint order or no
     * accepted CompleteOrder item.
     */
    public boolean canAbandon = false;
    /**
     * Passed as the last argument when the dispatch screen is opened.
     */
    public String transferTarget = "";

    /**
     * Looks up every view and creates the adapters, so it must run before bindListeners and
     * loadDetail, which use these fields.
     */
    public void init() {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_repair_detail_layout);
        // Tints the pull-to-refresh spinner; refresh gestures go to onRefresh on this activity.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        picRecycler = (RecyclerView) findViewById(R.id.recycleviewPic);
        picRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Pictures are shown four per row; this grid manager is the one in effect because it is
        // set last.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picRecycler.setLayoutManager(manager);
        picAdapter = new PicAdapter();
        picRecycler.setAdapter(picAdapter);
        acceptContentView = (TextView) findViewById(R.id.tvAcceptContent);
        requireContentView = (TextView) findViewById(R.id.tvRequireContent);
        complaintTypeView = (TextView) findViewById(R.id.tvComplaintTypeName);
        orderNumberView = (TextView) findViewById(R.id.tvComplaintOrderNum);
        createSourceView = (TextView) findViewById(R.id.tvComplaintCreateSource);
        addressView = (TextView) findViewById(R.id.tvComplaintAddress);
        customerNameView = (TextView) findViewById(R.id.tvCustomerName);
        customerPhoneView = (TextView) findViewById(R.id.tvComplaintCustomerPhone);
        createUserView = (TextView) findViewById(R.id.tvCreateUserName);
        typeIcon = (ImageView) findViewById(R.id.ivType);
        handlerTimeView = (TextView) findViewById(R.id.tvHandlerTime);
        clockIcon = (ImageView) findViewById(R.id.ivClock);
        clockLayout = (LinearLayout) findViewById(R.id.llClock);

        // Horizontal tab strip, one tab per timeline group, used only when the detail has more
        // than one group.
        horizontalRecycler = (RecyclerView) findViewById(R.id.recycleviewHorizontal);
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headerAdapter = new HeaderAdapter();
        horizontalRecycler.setAdapter(headerAdapter);

        progressRecycler = (MaxRecyclerView) findViewById(R.id.recycleviewProgress);
        progressRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with the empty currentItems list; selectTimeLine later hands each selected group
        // to the adapter through updateAdapter.
        progressAdapter = new ComplaintProgressAdapter(this, currentItems);
        // Nested scrolling is off so the progress list scrolls with the page instead of on its
        // own.
        progressRecycler.setNestedScrollingEnabled(false);
        progressRecycler.setAdapter(progressAdapter);
        rightButton = (Button) findViewById(R.id.btRight);
        leftButton = (Button) findViewById(R.id.btLeft);

        //初始化拒绝弹窗
        refuseDialog = new WorkOrderCompalaintRefuseDialog(this);
        // The refuse dialog is prepared up front so the first tap on the right button only has to
        // show it.
        refuseDialog.createDialog();
        new CommonDialog(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_complaint_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: views must exist before listeners are bound, and both before the first
        // detail arrives.
        init();
        bindListeners();
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons route here, and the action is chosen by the label updateActionButtons last
        // wrote, so a label change there must be matched here.
        if (id == R.id.btLeft) {
            // The signature screen gets detailId, not the intent's orderId, along with the current
            // abandon flag.
            if (leftButton.getText().equals("阅签")) {
                Intent intent = new Intent(this, WorkOrderSignatureComplaintActivity.class);
                intent.putExtra("orderId", detailId);
                intent.putExtra("isAbondon", canAbandon);
                startActivity(intent);
            } else if (leftButton.getText().equals("派单")) {//派单
                // Opens the dispatch screen for this detail; after a dispatch, a
                // "workorder_complaint_dispatch" event makes onEvent reload this screen.
                startActivity(WorkOrderHandlerTransferActivity.createIntent(this, false, true, detailId, "", "", transferTarget));
            } else if (leftButton.getText().equals("催单")) {
                // The result comes back through showPutComplaintOrderPress.
                mPresenter.putComplaintOrderPress(orderId);
            }
        } else if (id == R.id.btRight) {
            // Only the "拒绝" label has an action; the right button is shown only with that label.
            if (rightButton.getText().equals("拒绝")) {
                //弹出对话框
                if (refuseDialog != null) {
                    refuseDialog.showDialog();
                } else {
                    refuseDialog = new WorkOrderCompalaintRefuseDialog(this);
                    refuseDialog.createDialog();
                    refuseDialog.showDialog();
                }
                // The callback is set on every click, replacing the previous one, so each
                // confirmed reason triggers exactly one refusal request from this listener.
                refuseDialog.setOnCallBack(new WorkOrderCompalaintRefuseDialog.CallBack() {
                    @Override
                    public void getCallBackResult(String result) {
                        putComplaintOrderSign(result);
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread because it may start a reload that rebinds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if (commonAction != null) {
            // Only the dispatch event type reloads; other CommonAction types and a null action are
            // ignored.
            if (TextUtils.equals(commonAction.getType(), "workorder_complaint_dispatch")) {
                LogUtils.log("详情刷新");
                loadDetail();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of waiting for the reload, so it does not track
        // the request.
        refreshLayout.setRefreshing(false);
        loadDetail();
    }

    /**
     * Posts a refusal for the intent's orderId with the given reason and an empty signature URL,
     * bypassing the presenter.
     */
    public void putComplaintOrderSign(String refuseReason) {
        ComplaintOrderSignReq complaintOrderSignReq = new ComplaintOrderSignReq();
        complaintOrderSignReq.setOrderId(orderId);
        complaintOrderSignReq.setSignStatus(BeanEnumUtils.REFUSE.toString());
        complaintOrderSignReq.setSignUrl("");
        complaintOrderSignReq.setReason(refuseReason);

        // The request runs on a new thread and its result is observed on the main thread, so the
        // callbacks can show toasts and rebind views.
        RxService.createApi(ApiInterface.class).postComplaintOrderSign(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, complaintOrderSignReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonRsp) {
                        // On success the detail is reloaded so the new status rewrites the
                        // buttons; otherwise the server's error message is shown.
                        if (baseCommonRsp.isSuccess()) {
                            loadDetail();
                        } else {
                            ToastUtils.showToastNormal(baseCommonRsp.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.log("拒绝失败：" + throwable);
                        ToastUtils.showToastNormal("拒绝失败，请重试");
                    }
                });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException ex) {
    }


    @Override
    public void showGetComplaintDetail(WorkOrderComplaintDetailRsp complaintDetailRsp) {
        if (complaintDetailRsp.isSuccess()) {
            if (complaintDetailRsp.getData() != null) {
                bindDetail(complaintDetailRsp.getData());
            }
        } else {
            ToastUtils.showToastNormal(complaintDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetWorkOrderComplaintList(WorkOrderComplaintRsp complaintRsp) {
    }

    @Override
    public void showPutComplaintOrderPress(BaseCommonStringBean bean) {
        if (bean.isSuccess()) {
            ToastUtils.showCenterToast("催单成功");
            loadDetail();
        } else {
            ToastUtils.showToastNormal(bean.getErrorMsg());
        }
    }

    /**
     * 加载工单详情
     */
    public void loadDetail() {
        // The id is read again from the intent on each call, so every reload targets the order the
        // screen was opened with.
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            // The answer arrives in showGetComplaintDetail.
            mPresenter.getComplaintDetail(orderId);
        }
    }

    public void bindListeners() {
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // Tabs are listed newest-number first, so a tab position maps to the group index counted
        // from the end. Example: with 3 groups the titles are "3","2","1", and tapping position 0
        // selects group 2.
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                headerAdapter.setSelectedIndex(position);
                ((LinearLayoutManager) horizontalRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                selectTimeLine(timeLineGroups.size() - 1 - position);
            }
        });

    }


    /**
     * 根据时间轴判断能否放弃：已接受的完成单没有签字付款图片时可以放弃
     *
     * @param timeLineItemsBeans
     */
    public void updateAbandonFlag(List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> timeLineItemsBeans) {
        // A group with no complaint-order item leaves canAbandon unchanged.
        checkComplaintOrder(timeLineItemsBeans);
        if (!hasComplaintOrder) {
            return;
        }
        // Every accepted CompleteOrder item overwrites canAbandon, so the last such item in the
        // group decides it: true when it has no resources or no signed-payment image, false
        // otherwise.
        for (int i = 0; i < timeLineItemsBeans.size(); i++) {
            if (timeLineItemsBeans.get(i).getAcceptStatus().equals(BeanEnumUtils.Accepted.toString())
                    && timeLineItemsBeans.get(i).getOperation().equals("CompleteOrder")) {
                if (!ArrayUtil.isEmpty(timeLineItemsBeans.get(i).getResourcesList())) {
                    if (hasSignPayImage(timeLineItemsBeans.get(i).getResourcesList())) {
                        canAbandon = false;
                    } else {
                        canAbandon = true;
                    }
                } else {
                    canAbandon = true;
                }
            }
        }
    }


    /**
     * Checks run from most to least specific: a group id other than empty or "0" together with a
     * leave flag of "YES" gives the group-abandon icon, the group id alone gives the
     * group-complaint icon, the leave flag alone gives the abandon icon, and neither hides it.
     */
    public void updateComplaintIcon(ImageView icon, WorkOrderComplaintDetailRsp.DataBean bean) {
        //处理投诉单状态icon显示
        if (!TextUtils.isEmpty(bean.getGroupComplaintId()) && !bean.getGroupComplaintId().equals("0") && (bean.getIsLeaveOrder().equals("YES"))) {
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.order_group_abondon);
        } else if (!TextUtils.isEmpty(bean.getGroupComplaintId()) && !bean.getGroupComplaintId().equals("0")) {
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.order_group_complaint);
        } else if (bean.getIsLeaveOrder().equals("YES")) {
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.order_abondon);
        } else {
            icon.setVisibility(View.GONE);
        }
    }


    /**
     * Copies one detail response into the screen. It fills ids and text fields, then pictures,
     * then timeline tabs, then the time-limit badge, and ends with the buttons.
     */
    public void bindDetail(WorkOrderComplaintDetailRsp.DataBean bean) {
        detailId = bean.getId();
        managerName = bean.getManagerUserName();
        if (!TextUtils.isEmpty(bean.getReturnVisitDesc())) {
            returnVisitDesc = bean.getReturnVisitDesc();
        }
        managerName = bean.getManagerUserName();

        updateComplaintIcon(typeIcon, bean);
        //问题概述
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(complaintTypeView, bean.getTypeName());
        //工单编号
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(orderNumberView, "工单编号：" + bean.getOrderNumber());
        //地址拼接
        if (BaseConstant.IS_PROJECT_MODEL) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressView, bean.getAddress());
        } else {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressView, bean.getAreaName() + "-" + bean.getAddress());
        }
        //要求
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(requireContentView, "期望/要求：" + bean.getRequireContent());
        //描述
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(acceptContentView, bean.getAcceptContent());
        StateCompetence.setWorkOrderCreatSource(createSourceView, bean.getCreateSource());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(customerPhoneView, bean.getCustomerPhone());
        // The call listener is attached only when a phone number exists, and it dials whatever
        // text the view holds at click time.
        if (!TextUtils.isEmpty(bean.getCustomerPhone())) {
            customerPhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkOrderCommonUtils.callPhone(WorkOrderComplaintDetailActivity.this, customerPhoneView.getText().toString());
                }
            });
        }
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(customerNameView, "投诉人：" + bean.getCustomerName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createUserView, "记录人：" + bean.getCreateUserName());
        //图片
        if (!ArrayUtil.isEmpty(bean.getResourcesList())) {
            picRecycler.setVisibility(View.VISIBLE);
            picAdapter.setNewData(bean.getResourcesList());
            // Tapping any picture opens the viewer on the full list of URLs, starting from the
            // first image.
            picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> picPath = new ArrayList<>();
                    picPath.clear();
                    for (int i = 0; i < bean.getResourcesList().size(); i++) {
                        picPath.add(bean.getResourcesList().get(i).getUrl());
                    }
                    WorkOrderCommonUtils.gotoShowImageActivity(WorkOrderComplaintDetailActivity.this, picPath, 0);
                }
            });
        } else {
            picRecycler.setVisibility(View.GONE);
        }

        //时间轴
        if (!ArrayUtil.isEmpty(bean.getTimeLineItems())) {
            // Stored so header tab clicks can look up groups by index later.
            timeLineGroups = bean.getTimeLineItems();
            // With a single group the tab strip is hidden and that group is shown directly.
            if (bean.getTimeLineItems().size() == 1) {
                horizontalRecycler.setVisibility(View.GONE);
                selectTimeLine(0);
            } else {
                // Tab titles count down from the group count to 1, and tab 0 is mapped to the last
                // group. Example: 4 groups give "4","3","2","1", and group 3 is shown.
                headerTitles = new ArrayList<>();
                for (int i = timeLineGroups.size(); i > 0; i--) {
                    headerTitles.add("" + i);
                }
                horizontalRecycler.setVisibility(View.VISIBLE);
                headerAdapter.setNewData(headerTitles);
                headerAdapter.setSelectedIndex(0);
                selectTimeLine(timeLineGroups.size() - 1);
            }
        } else {
            // With no timeline only the tab strip is hidden; the progress list keeps what it last
            // showed.
            horizontalRecycler.setVisibility(View.GONE);
        }
        // Signed, ReturnVisited and Closed orders have no time limit, so the badge is hidden; for
        // other statuses the badge is updated only when a create time exists.
        if (bean.getStatus().equals(BeanEnum.WorkOrderEnum.Signed.toString()) || bean.getStatus().equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString()) | bean.getStatus().equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
            clockLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                updateCountdown(clockIcon, handlerTimeView, clockLayout, bean.getCreateTime());
            }
        }
        updateActionButtons(bean);
    }


    /**
     * Maps order status to button labels, and onClick relies on these exact labels. Created shows
     * "派单" in project mode only. Sent and Accepting show "催单". Accepted shows "阅签" and "拒绝" in
     * project mode only. Every other status hides both buttons.
     */
    public void updateActionButtons(WorkOrderComplaintDetailRsp.DataBean bean) {
        String status = bean.getStatus();
        if (status.equals(BeanEnum.WorkOrderEnum.Created.toString())) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("派单");
            } else {
                leftButton.setVisibility(View.GONE);
            }
            rightButton.setVisibility(View.GONE);
        } else if (status.equals(BeanEnum.WorkOrderEnum.Sent.toString()) || status.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {

            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText("催单");
            rightButton.setVisibility(View.GONE);
        } else if (status.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("阅签");
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText("拒绝");
            } else {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            }
        } else {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * 选中某一个时间轴
     *
     * @param position 时间轴在集合中的索引
     */
    public void selectTimeLine(int position) {
        //每个时间轴的集合信息
        currentItems = timeLineGroups.get(position);
        // An empty group returns before the abandon flag and the adapter are updated, so the list
        // keeps the previous group.
        if (ArrayUtil.isEmpty(currentItems)) return;
        // The abandon flag follows whichever group is selected, so switching tabs can change what
        // the signature screen receives.
        updateAbandonFlag(currentItems);
        // The last item gets TYPE_2 and all earlier ones TYPE_1, written onto the shared beans so
        // the adapter can style the final row differently. Example: 3 items give TYPE_1, TYPE_1,
        // TYPE_2.
        if (currentItems.size() == 1) {
            currentItems.get(0).setItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_2.ordinal());
        } else {
            for (int i = 0; i < currentItems.size(); i++) {
                if (i == (currentItems.size() - 1)) {
                    currentItems.get(i).setItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_2.ordinal());
                } else {
                    currentItems.get(i).setItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_1.ordinal());
                }
            }
        }
        // The group index, not the tab position, is passed to the adapter together with the
        // manager name and return-visit text.
        progressAdapter.updateAdapter(currentItems, position, managerName, returnVisitDesc);
    }

    /**
     * 是否有签字付款的图片
     */
    public boolean hasSignPayImage(List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.ResourcesListBean> resources) {
        // True only when some resource is of the signed-payment type and has a non-empty URL; an
        // empty list gives false, and the loop does not stop early.
        boolean hasImage = false;
        for (int i = 0; i < resources.size(); i++) {
            if (resources.get(i).getBizType().equals(BeanEnumUtils.SIGN_PAY_USER.toString())
                    && !TextUtils.isEmpty(resources.get(i).getUrl())) {
                hasImage = true;
            }
        }
        return hasImage;
    }

    /**
     * 时间轴中是否包含投诉单
     */
    public void checkComplaintOrder(List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> timeLineItemsBeans) {
        // A null or empty list, or one with no COMPLAINT_ORDER item, sets the flag to false; the
        // first match sets it to true and stops.
        if (!ArrayUtil.isEmpty(timeLineItemsBeans)) {
            for (int i = 0; i < timeLineItemsBeans.size(); i++) {
                if (timeLineItemsBeans.get(i).getOrderType().equals(BeanEnumUtils.COMPLAINT_ORDER.toString())) {
                    hasComplaintOrder = true;
                    return;
                }
            }
        }
        hasComplaintOrder = false;
    }

    /**
     * 处理时限显示（创建后24小时内为剩余时间，超过后为超时时间）
     */
    public void updateCountdown(ImageView icon, TextView timeView, LinearLayout layout, String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return;
        }
        // createTime is parsed as epoch milliseconds, and a non-numeric value throws
        // NumberFormatException here. 86400000 ms is the 24-hour limit.
        long elapsed = System.currentTimeMillis() - Long.parseLong(createTime);
        if (elapsed >= 86400000L) {
            // Example: created 30 hours ago gives an elapsed time of 108000000 and an overtime of
            // 21600000, which is shown as hours and minutes. Past 48 hours, the overtime is shown
            // in days.
            long overtime = elapsed - 86400000L;
            if (overtime > 86400000L) {
                timeView.setText("超时" + MyDateUtils.convertDay(overtime));
            } else {
                timeView.setText("超时" + MyDateUtils.convertHourAndMin(overtime));
            }
            layout.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.complaint_clock_red);
            timeView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_red));
            layout.setBackgroundResource(R.drawable.workorder_complaint_time_red_bg);
            // Sets the red background drawable to an alpha of 50 out of 255; the view's own alpha
            // is left unchanged.
            layout.getBackground().setAlpha(50);
        } else {
            // Example: created 20 hours ago leaves 14400000 ms, which is shown as 4 hours in blue.
            long remaining = 86400000L - elapsed;
            if (!TextUtils.isEmpty(MyDateUtils.convertHourAndMin(remaining))) {
                timeView.setText(MyDateUtils.convertHourAndMin(remaining));
                icon.setBackgroundResource(R.drawable.complaint_clock_blue);
                timeView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_blue_common_eb));
                layout.setBackgroundResource(R.drawable.workorder_complaint_time_blue_bg);
                // This resets the whole view's alpha, which differs from the drawable alpha used
                // in the overdue branch.
                layout.setAlpha(1.0F);
                layout.setVisibility(View.VISIBLE);
            } else {
                // Hides the badge when the remaining time formats to an empty string.
                layout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Grid adapter for the order's pictures; each cell loads the resource URL with Glide.
     */
    public class PicAdapter extends BaseQuickAdapter<WorkOrderComplaintDetailRsp.DataBean.ResourcesListBean, BaseViewHolder> {

        public PicAdapter() {
            super(R.layout.workorder_item_activity_complaint_detail);
        }

        @Override
        public void convert(BaseViewHolder helper, WorkOrderComplaintDetailRsp.DataBean.ResourcesListBean item) {
            ImageView imageView = helper.getView(R.id.ivWorkOrder);
            imageView.getLayoutParams();

            Glide.with(mContext).load(item.getUrl()).into(imageView);
        }
    }


    /**
     * 头部selector
     */
    public class HeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Adapter position of the highlighted tab, not a timeline group index.
         */
        public int selectedIndex;

        public HeaderAdapter() {
            super(R.layout.workorder_activity_complaint_detail_header);
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
            // Redraws every row so the previously selected tab is cleared as well as the new one
            // marked.
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.tvTitle);
            ImageView imageView = helper.getView(R.id.ivBottomLine);
            // The item is the tab's number string, shown as "第N次处理".
            textView.setText("第" + item + "次处理");
            // Only the row whose adapter position equals selectedIndex gets the selected text
            // state and the underline.
            if (selectedIndex == helper.getAdapterPosition()) {
                textView.setSelected(true);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setSelected(false);
                imageView.setVisibility(View.GONE);
            }
        }
    }


    public FraToolBar toolBar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView horizontalRecycler;
    public HeaderAdapter headerAdapter;
    public MaxRecyclerView progressRecycler;
    public ComplaintProgressAdapter progressAdapter;
    public Button leftButton;
    public Button rightButton;
    public LinearLayout clockLayout;
    public ImageView typeIcon;
    public TextView orderNumberView;
    public TextView addressView;//房间号
    public TextView createSourceView;
    public TextView customerNameView;//客户姓名
    public TextView customerPhoneView;//客户手机
    public TextView requireContentView;//要求
    public TextView acceptContentView;//概述
    public TextView complaintTypeView;//问题类型
    public RecyclerView picRecycler;
    public PicAdapter picAdapter;
    public ImageView clockIcon;
    public TextView handlerTimeView;
    public TextView createUserView;

    /**
     * Each inner list is one handling round shown under one tab; it is replaced on every bind that
     * has a timeline.
     */
    public List<List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean>> timeLineGroups;//滑动时间轴的存储的集合数据
    //选中时间轴的数据，相当于适配器列表中的数据
    public List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> currentItems = new ArrayList<>();
    /**
     * Tab titles for the strip, rebuilt in descending order whenever there is more than one group.
     */
    public List<String> headerTitles;
}
