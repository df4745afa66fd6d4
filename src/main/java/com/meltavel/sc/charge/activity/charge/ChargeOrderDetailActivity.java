/*
 * Shows the details of one charge order and lets the user cancel it. init finds the views and
 * attaches the adapters, then getParamts reads the order and house ids from the launching intent
 * and asks the presenter for the order detail. The presenter's callbacks chain further requests.
 * showGetChargeDetail fills the header through showUi and then requests the order flow. showUi
 * picks by order type between loading the line-item list and loading the sub-order list. Each list
 * callback hides its section on failure or empty data, and the nested adapters read the activity's
 * stored billCycle and houseId through static accessors.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomOrderFlowRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.MyChargeDetailModelImpl;
import com.meltavel.sc.charge.mvp.presenter.MyChargeDetailPresenterImpl;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;

/**
 * @desciption: 详情
 */
public class ChargeOrderDetailActivity extends MvpBaseActivity<MyChargeDetailPresenterImpl, MyChargeDetailModelImpl> implements ChargeContract.MyChargeDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built once in init and reused: each tap on the toolbar's right text calls creataDialog again
     * before setting the content and the confirm callback.
     */
    public ConfirmDialog confirmDialog;
    public FraToolBar toolBar;
    public TextView houseAddressText;
    public TextView orderNumberText;
    public TextView billAmountText;
    public TextView paidAtText;
    public TextView orderStatusText;
    public TextView orderTypeText;
    public TextView billCycleText;
    public LinearLayout orderDetailLayout;
    public LinearLayout childOrderLayout;
    public LinearLayout billCycleLayout;
    public MaxRecyclerView orderDetailRecyclerView;
    /**
     * The detail and child adapters are created when the field is initialised, so init only
     * attaches them; orderFlowAdapter is instead created inside init.
     */
    public OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter();
    public RelativeLayout payTypeLayout;
    public RelativeLayout payUserLayout;
    public RelativeLayout payTimeLayout;
    public TextView payTypeText;
    public TextView chargeUserText;
    public ChildOrderAdapter childOrderAdapter = new ChildOrderAdapter();
    public MaxRecyclerView childOrderRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Start as empty strings, but getParamts overwrites both with getStringExtra, which returns
     * null when the extra is absent, so later requests may receive null.
     */
    public String orderId = "";
    public String houseId = "";
    /**
     * Intent extra keys read by getParamts; ChildOrderAdapter uses the same keys when it opens
     * this screen for a sub-order.
     */
    public static final String EXTRA_ORDERID = "orderId";
    public static final String EXTRA_HOUSEID = "houseId";
    public MaxRecyclerView orderFlowRecyclerView;
    public OrderFlowAdapter orderFlowAdapter;
    public RelativeLayout payMarkLayout;
    public TextView descriptionText;
    public LinearLayout orderFlowLayout;
    /**
     * Copied from the detail response in showUi and read by OrderDetailAdapter via getBillCycle to
     * choose the date format of each group heading; it is null until the first detail arrives.
     */
    public String billCycle;
    public TextView createTimeText;

    @Override
    public int getLayoutId() {
        return R.layout.charge_charge_order_detail;
    }

    /**
     * Reads both ids and starts the first detail load; it must run after init because the
     * responses write into views that init looks up.
     */
    public void getParamts() {
        if (this.getIntent() != null) {
            orderId = this.getIntent().getStringExtra(EXTRA_ORDERID);
            houseId = this.getIntent().getStringExtra(EXTRA_HOUSEID);
            // The load sits inside the intent check, so with no intent the ids keep their defaults
            // and nothing is requested.
            loadChargeDetail();
        }
    }

    /**
     * Looks up every view, wires the toolbar's back and cancel actions, gives each of the three
     * recycler views a vertical LinearLayoutManager and its adapter, and registers this activity
     * as the pull-to-refresh listener.
     */
    public void init() {
        confirmDialog = new ConfirmDialog(this);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right text is the cancel action; showUi later shows or hides it depending on the
        // order type and status.
        toolBar.setRightText("取消收费单");
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.creataDialog();
                confirmDialog.setContent("确认取消收费？");
                confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                    @Override
                    public void confirmCashClick() {
                        // Cancels the order currently shown, read from the field at click time;
                        // the result arrives in showPutCancleChargeOrder.
                        cancelChargeOrder(orderId);
                    }
                });
            }
        });
        payMarkLayout = findViewById(R.id.rlPayMark);
        payTypeLayout = findViewById(R.id.rlPayType);
        payUserLayout = findViewById(R.id.rlPayUser);
        payTimeLayout = findViewById(R.id.rlPayTime);
        billCycleLayout = findViewById(R.id.llBillCycle);
        houseAddressText = findViewById(R.id.tvHouseAddress);
        billCycleText = findViewById(R.id.tvBillCycle);
        paidAtText = findViewById(R.id.tvPaidAt);
        orderStatusText = findViewById(R.id.tvOrderStatus);
        billAmountText = findViewById(R.id.tvBillAmount);
        createTimeText = findViewById(R.id.tvCreatTime);
        payTypeText = findViewById(R.id.tvPayType);
        chargeUserText = findViewById(R.id.tvChargeUserName);
        descriptionText = findViewById(R.id.tvDescription);

        orderNumberText = findViewById(R.id.tvOrderNumber);
        orderTypeText = findViewById(R.id.tvOrderType);

        orderDetailLayout = findViewById(R.id.llOrderDetail);
        orderDetailRecyclerView = findViewById(R.id.recycleviewOrderList);
        orderDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderDetailRecyclerView.setAdapter(orderDetailAdapter);

        childOrderLayout = findViewById(R.id.llChildOrderList);
        childOrderRecyclerView = findViewById(R.id.recycleviewChildOrderList);
        childOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        childOrderRecyclerView.setAdapter(childOrderAdapter);

        orderFlowLayout = findViewById(R.id.llOrderFlow);
        orderFlowRecyclerView = findViewById(R.id.recycleOrderFlow);
        orderFlowRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderFlowAdapter = new OrderFlowAdapter();
        orderFlowRecyclerView.setAdapter(orderFlowAdapter);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.common_color_blue);
        // This activity implements SwipeRefreshLayout.OnRefreshListener, so a pull calls onRefresh
        // below.
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The views must exist before getParamts starts a request whose callback fills them.
        init();
        getParamts();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of when the response arrives, so the pull
        // indicator never waits on the network.
        refreshLayout.setRefreshing(false);
        LogUtils.log("orderId:"+orderId);
        // Only the detail is reloaded here; the list and flow requests are started again by
        // showGetChargeDetail and showUi when the new detail arrives.
        loadChargeDetail();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {
        // Shows the server error text in a short toast, prefixed with "--".
        ToastUtils.showNormalShortToast("--" + e.errorInfo.error);
    }

    @Override
    public void showGetChargeDetail(CustomDetailRsp orderDetailSuccessRsp) {
        // On failure only a toast is shown and the views keep their previous content; on success
        // with null data nothing happens at all.
        if (orderDetailSuccessRsp.isSuccess()) {
            if (orderDetailSuccessRsp.getData() != null) {
                showUi(orderDetailSuccessRsp.getData());
                if (!android.text.TextUtils.isEmpty(orderDetailSuccessRsp.getData().getId())){
                    // The returned id only gates the call; the request itself uses this activity's
                    // orderId field, not the id from the response.
                    mPresenter.getChargeOrderFlow(orderId);
                }
            }
        } else
            ToastUtils.showNormalShortToast(orderDetailSuccessRsp.getErrorMsg());
    }

    @Override
    public void showGetChargeOrderDetailList(CustomChargeOrderRsp chargeOrderRsp) {
        if (chargeOrderRsp.isSuccess()) {
            // A non-empty list replaces the adapter's data; a failed call or an empty or null list
            // hides the whole line-item section.
            if (chargeOrderRsp.getData() != null && chargeOrderRsp.getData().size() > 0) {
                orderDetailLayout.setVisibility(View.VISIBLE);
                orderDetailAdapter.setNewData(chargeOrderRsp.getData());
            } else
                orderDetailLayout.setVisibility(View.GONE);
        } else
            orderDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGetSubChargeOrder(UnChargeOrderRsp unChargeOrderRsp) {
        if (unChargeOrderRsp.isSuccess()) {
            // Same pattern as the line-item list, but the sub-orders come from getListData and
            // control the child-order section.
            if (unChargeOrderRsp.getListData() != null && unChargeOrderRsp.getListData().size() > 0) {
                childOrderLayout.setVisibility(View.VISIBLE);
                childOrderAdapter.setNewData(unChargeOrderRsp.getListData());
            } else
                childOrderLayout.setVisibility(View.GONE);
        } else
            childOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGetChargeOrderFlow(CustomOrderFlowRsp chargeOrderFlowRsp) {
        if (chargeOrderFlowRsp.isSuccess()) {
            if (chargeOrderFlowRsp.getData() != null && chargeOrderFlowRsp.getData().size() > 0) {
                orderFlowLayout.setVisibility(View.VISIBLE);
                // Gives each flow item its index as its position, which OrderFlowAdapter compares
                // with 0 and size-1 to draw the timeline connectors; all three branches yield i,
                // so for three items the positions are 0, 1 and 2.
                for (int i = 0; i < chargeOrderFlowRsp.getData().size(); i++) {
                    if (i == 0)
                        chargeOrderFlowRsp.getData().get(i).setPositon(0);
                    else if (i == chargeOrderFlowRsp.getData().size() - 1)
                        chargeOrderFlowRsp.getData().get(i).setPositon(chargeOrderFlowRsp.getData().size() - 1);
                    else
                        chargeOrderFlowRsp.getData().get(i).setPositon(i);
                }
                orderFlowAdapter.setNewData(chargeOrderFlowRsp.getData());
            } else
                orderFlowLayout.setVisibility(View.GONE);
        } else
            orderFlowLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the header from one detail record and decides which follow-up list request to start;
     * fields that are empty are generally skipped, so their views keep their earlier text.
     */
    public void showUi(CustomDetailRsp.DataBean data) {
        TextUtils.filtNull(orderNumberText, data.getOrderNumber());
        TextUtils.filtNull(houseAddressText, data.getHouseAddress());
        // Stored even when empty so that the line-item adapter formats its dates for this order's
        // cycle.
        billCycle = data.getBillCycle();
        if (!android.text.TextUtils.isEmpty(data.getBillCycle())) {
            // YEAR and MONTH map to their own labels and any other non-empty value is shown as
            // non-periodic; an empty cycle leaves the text untouched.
            if (data.getBillCycle().equals("YEAR"))
                billCycleText.setText("年");
            else if (data.getBillCycle().equals("MONTH"))
                billCycleText.setText("月");
            else
                billCycleText.setText("非周期");
        }
        if (!android.text.TextUtils.isEmpty(data.getCreateTime())) {
            // The creation time arrives as a numeric string and is parsed with Long.parseLong
            // before formatting; a non-numeric value makes parseLong throw NumberFormatException.
            createTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(data.getCreateTime())), "yyyy-MM-dd HH:mm:ss"));
        }
        if (!android.text.TextUtils.isEmpty(data.getBillAmount())) {
            // The amount is prefixed with TextUtils.convertMoney() and passed through
            // subZeroAndDot before display.
            billAmountText.setText(TextUtils.convertMoney() + TextUtils.subZeroAndDot(data.getBillAmount()));
        }
        if (!android.text.TextUtils.isEmpty(data.getOrderStatus())) {
            // Statuses are matched against the enum constants' toString names; paid shows in blue,
            // refunded in red and the rest in gray, while an unmatched status leaves both text and
            // color unchanged.
            if (data.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.PAID.toString())) {
                orderStatusText.setText("已支付");
                orderStatusText.setTextColor(getResources().getColor(R.color.common_color_blue));
            } else if (data.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.REFUNDED.toString())) {
                orderStatusText.setText("已退款");
                orderStatusText.setTextColor(getResources().getColor(R.color.red));
            } else if (data.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.PAYING.toString())) {
                orderStatusText.setText("支付中");
                orderStatusText.setTextColor(getResources().getColor(R.color.common_color_gray_8f));
            } else if (data.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CANCEL.toString())) {
                orderStatusText.setText("取消");
                orderStatusText.setTextColor(getResources().getColor(R.color.common_color_gray_8f));
            } else if (data.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString())) {
                orderStatusText.setText("未支付");
                orderStatusText.setTextColor(getResources().getColor(R.color.common_color_gray_8f));
            } else if (data.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.REFUNDING.toString())) {
                orderStatusText.setText("退款中");
                orderStatusText.setTextColor(getResources().getColor(R.color.common_color_gray_8f));
            }
        }
        // All of the order-type handling and the four optional rows below sit inside this check,
        // so an empty order type leaves every one of them in its previous state.
        if (!android.text.TextUtils.isEmpty(data.getOrderType())) {
            if (data.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.SUB_ROUTINE.toString())) {
                // Sub-orders never offer cancel; they show the bill cycle row and load their own
                // line items.
                toolBar.getRightTextView().setVisibility(View.GONE);
                orderTypeText.setText("子收费单");
                billCycleLayout.setVisibility(View.VISIBLE);
                orderDetailLayout.setVisibility(View.VISIBLE);
                loadChargeOrderDetailList();
            } else {
                // For other types the cancel action is shown only while the status equals CREATE;
                // with an empty status its visibility is left as it was.
                if (!android.text.TextUtils.isEmpty(data.getOrderStatus())) {
                    if (data.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString()))
                        toolBar.getRightTextView().setVisibility(View.VISIBLE);
                    else
                        toolBar.getRightTextView().setVisibility(View.GONE);
                }
                // Single-fee orders list their line items and hide the sub-order section.
                if (data.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.ROUTINE.toString())) {
                    orderTypeText.setText("单费项收费单");
                    billCycleLayout.setVisibility(View.VISIBLE);
                    orderDetailLayout.setVisibility(View.VISIBLE);
                    childOrderLayout.setVisibility(View.GONE);
                    loadChargeOrderDetailList();
                } else if (data.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.MULTI.toString())) {
                    orderTypeText.setText("多费项收费单");
                    billCycleLayout.setVisibility(View.GONE);
                    orderDetailLayout.setVisibility(View.GONE);
                    childOrderLayout.setVisibility(View.VISIBLE);
                    loadSubChargeOrders();
                } else if (data.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.TEMPORARY.toString())) {
                    orderTypeText.setText("临时");
                    billCycleLayout.setVisibility(View.GONE);
                } else if (data.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.DEPOSIT.toString())) {
                    orderTypeText.setText("预存订单");
                    billCycleLayout.setVisibility(View.GONE);
                }
            }
            // The pay time is parsed like the creation time; the row is hidden when the field is
            // empty.
            if (!android.text.TextUtils.isEmpty(data.getPaidAt())) {
                payTimeLayout.setVisibility(View.VISIBLE);
                paidAtText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(data.getPaidAt())), "yyyy-MM-dd HH:mm:ss"));
            } else
                payTimeLayout.setVisibility(View.GONE);

            if (!android.text.TextUtils.isEmpty(data.getChargeUserName())) {
                payUserLayout.setVisibility(View.VISIBLE);
                TextUtils.filtNull(chargeUserText, data.getChargeUserName());
            } else
                payUserLayout.setVisibility(View.GONE);

            if (!android.text.TextUtils.isEmpty(data.getDescription())) {
                payMarkLayout.setVisibility(View.VISIBLE);
                TextUtils.filtNull(descriptionText, data.getDescription());
            } else
                payMarkLayout.setVisibility(View.GONE);

            // Unrecognised pay types leave the row visible with its previous text.
            if (!android.text.TextUtils.isEmpty(data.getPayType())) {
                payTypeLayout.setVisibility(View.VISIBLE);
                if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CASH.toString()))
                    payTypeText.setText("现金");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.TRANSFER.toString()))
                    payTypeText.setText("转账");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CREDITCARD.toString()))
                    payTypeText.setText("刷卡支付/鼎元支付");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.WXPAY.toString()))
                    payTypeText.setText("微信支付");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.ALIPAY.toString()))
                    payTypeText.setText("支付宝支付");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BALANCE.toString()))
                    payTypeText.setText("账户余额支付");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BACK_TRACK.toString()))
                    payTypeText.setText("原路退回");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BALANCE_TRACK.toString()))
                    payTypeText.setText("余额退回");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CASH_TRACK.toString()))
                    payTypeText.setText("现金退回");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.TRANSFER_TRACK.toString()))
                    payTypeText.setText("转账／银行退回");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CODE_WXPAY.toString()))
                    payTypeText.setText("微信二维码支付");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CODE_ALIPAY.toString()))
                    payTypeText.setText("支付宝二维码支付");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BAR_WXPAY.toString()))
                    payTypeText.setText("微信条形码支付");
                else if (data.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BAR_ALIPAY.toString()))
                    payTypeText.setText("支付宝条形码支付");
            } else
                payTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On success this broadcasts "update_charge_unpay_list" through DataTransmissionProvider so
     * that other listeners can refresh, then reloads the detail so that showUi re-evaluates the
     * cancel action against the returned status.
     */
    @Override
    public void showPutCancleChargeOrder(BaseCommonStringBean baseCommonStringBean) {
        if (baseCommonStringBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("update_charge_unpay_list", ""));
            loadChargeDetail();
        } else
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
    }

    /**
     * 取消收费单
     */
    public void cancelChargeOrder(String id) {
        // Sends the cancel request for the given id; the presenter reports back through
        // showPutCancleChargeOrder.
        mPresenter.putCancleChargeOrder(id);
    }

    /**
     * 加载数据
     */
    public void loadChargeDetail() {
        // Entry point for every detail load: first display, pull to refresh and after a successful
        // cancel.
        mPresenter.getChargeDetail(orderId);
    }

    /**
     * 获取子收费单列表
     */
    public void loadSubChargeOrders() {
        // Requests the sub-orders with the fixed arguments 0 and 1000 together with the order and
        // house ids; no further pages are requested from this screen.
        mPresenter.getSubChargeOrder(0, 1000, orderId, houseId);
    }

    /**
     * 收费单详情列表
     */
    public void loadChargeOrderDetailList() {
        // Called from showUi for routine and sub-routine orders; the result arrives in
        // showGetChargeOrderDetailList.
        mPresenter.getChargeOrderDetailList(orderId);
    }

    /**
     * 订单详情适配器列表
     */
    public class OrderDetailAdapter extends BaseQuickAdapter<CustomChargeOrderRsp.DataBean, BaseViewHolder> {

        /**
         * Each row is one group of line items, rendered with a nested list.
         */
        public OrderDetailAdapter() {
            super(R.layout.charge_item_activity_area_payment_detail_order_parent);
        }

        @Override
        public void convert(BaseViewHolder helper, CustomChargeOrderRsp.DataBean item) {
            TextView groupTimeText = helper.getView(R.id.tvGroupTime);
            MaxRecyclerView recyclerView = helper.getView(R.id.recyclerviewItem);
            // A new child adapter is created on every bind, so a recycled row never keeps the
            // items of the group it showed before.
            OrderDetailChildAdapter adapter = new OrderDetailChildAdapter();
            if ("YEAR".equals(getBillCycle(ChargeOrderDetailActivity.this)))
                TextUtils.filtNull(groupTimeText, MyDateUtils.getFormatTime(Long.parseLong(item.getReceivableDate()), "yyyy" + "年"));
            else if ("MONTH".equals(getBillCycle(ChargeOrderDetailActivity.this)))
                TextUtils.filtNull(groupTimeText, MyDateUtils.getFormatTime(Long.parseLong(item.getReceivableDate()), "yyyy" + "年" + "MM" + "月"));
            else
                TextUtils.filtNull(groupTimeText, MyDateUtils.getFormatTime(Long.parseLong(item.getReceivableDate()), "yyyy" + "年" + "MM" + "月" + "dd" + "日"));

            recyclerView.setLayoutManager(new LinearLayoutManager(ChargeOrderDetailActivity.this));
            recyclerView.setAdapter(adapter);
            // With a null or empty item list the fresh adapter stays empty, so the nested list
            // shows no rows.
            if (item.getItemList() != null && item.getItemList().size() > 0) {
                adapter.setNewData(item.getItemList());
            }

        }
    }

    /**
     * 订单详情适配器列表
     */
    public class OrderDetailChildAdapter extends BaseQuickAdapter<CustomChargeOrderRsp.DataBean.ItemListBean, BaseViewHolder> {

        public OrderDetailChildAdapter() {
            super(R.layout.charge_item_activity_area_payment_detail_order_parent_item);
        }

        @Override
        public void convert(BaseViewHolder helper, CustomChargeOrderRsp.DataBean.ItemListBean item) {
            View view = helper.getView(R.id.view);
            TextView nameText = helper.getView(R.id.tvName);
            TextView paySettlementText = helper.getView(R.id.tvPaySettlement);
            TextUtils.filtNull(nameText, item.getBillName());
            paySettlementText.setText(!android.text.TextUtils.isEmpty(item.getPaidAmount()) ? TextUtils.subZeroAndDot(item.getPaidAmount()) : "");
            // The divider is hidden only on the last row: with three items, position 2 equals
            // size-1 and loses its divider.
            if (helper.getAdapterPosition() == getData().size() - 1)
                view.setVisibility(View.GONE);
            else
                view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 子收费单适配器列表
     */
    public class ChildOrderAdapter extends BaseQuickAdapter<UnChargeOrderRsp.ListDataBean, BaseViewHolder> {

        public ChildOrderAdapter() {
            super(R.layout.charge_item_activity_area_payment_detail_order_child);
        }

        @Override
        public void convert(BaseViewHolder helper, UnChargeOrderRsp.ListDataBean item) {
            LinearLayout linearLayout = helper.getView(R.id.llItem);
            RelativeLayout bottomRela = helper.getView(R.id.rlBottom);
            TextView paySettlementText = helper.getView(R.id.tvPayAmount);
            TextView feeNameText = helper.getView(R.id.tvFeeName);
            // An empty pay amount leaves the text view as it was bound before.
            if (!android.text.TextUtils.isEmpty(item.getPayAmount())) {
                paySettlementText.setText(TextUtils.convertMoney() + TextUtils.subZeroAndDot(item.getPayAmount()));
            }
            String cycleText = "";
            if (!android.text.TextUtils.isEmpty(item.getBillCycle())) {
                if (item.getBillCycle().equals("YEAR"))
                    cycleText = "年";
                else if (item.getBillCycle().equals("MONTH"))
                    cycleText = "月";
                else
                    cycleText = "非周期";
            }
            // The cycle label is appended in parentheses; an empty cycle gives a name followed by
            // "()".
            TextUtils.filtNull(feeNameText, item.getFeeName() + "(" + cycleText + ")");
            // As in the line-item rows, the bottom area is hidden only on the last sub-order.
            if (helper.getAdapterPosition() == getData().size() - 1)
                bottomRela.setVisibility(View.GONE);
            else
                bottomRela.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent = new Intent(ChargeOrderDetailActivity.this, ChargeOrderDetailActivity.class);
                    // Concatenating with "" turns the id into a string whatever its type; the new
                    // screen reuses the current houseId for its own sub-order request.
                    detailIntent.putExtra(EXTRA_ORDERID, "" + item.getId());
                    detailIntent.putExtra(EXTRA_HOUSEID, getHouseId(ChargeOrderDetailActivity.this));
                    startActivity(detailIntent);
                }
            });
        }
    }

    /**
     * Static accessors that read the given activity's fields; the inner adapters use getBillCycle
     * and getHouseId to reach the activity's state.
     */
    public static ConfirmDialog getConfirmDialog(ChargeOrderDetailActivity activity) {
        return activity.confirmDialog;
    }

    public static String getOrderId(ChargeOrderDetailActivity activity) {
        return activity.orderId;
    }

    public static String getBillCycle(ChargeOrderDetailActivity activity) {
        return activity.billCycle;
    }

    public static String getHouseId(ChargeOrderDetailActivity activity) {
        return activity.houseId;
    }

    /**
     * 订单流转
     */
    public class OrderFlowAdapter extends BaseQuickAdapter<CustomOrderFlowRsp.DataBean, BaseViewHolder> {

        /**
         * Draws the order's transaction history as a vertical timeline, with each row's connectors
         * chosen from the position stored by showGetChargeOrderFlow.
         */
        public OrderFlowAdapter() {
            super(R.layout.charge_item_order_flow_top);
        }

        @Override
        public void convert(BaseViewHolder helper, CustomOrderFlowRsp.DataBean item) {
            View viewLineBottom = helper.getView(R.id.viewLineBottom);
            View viewLineTop = helper.getView(R.id.viewLineTop);
            TextView tvMoney = helper.getView(R.id.tvMoney);
            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvTransactionNumber = helper.getView(R.id.tvTransactionNumber);
            TextView tvOperationUser = helper.getView(R.id.tvOperationUser);
            TextView tvPayType = helper.getView(R.id.tvOrderFlowPayType);
            TextView tvKey1 = helper.getView(R.id.tvKey1);
            TextView tvValue1 = helper.getView(R.id.tvValue1);
            TextView tvKey2 = helper.getView(R.id.tvKey2);
            TextView tvValue2 = helper.getView(R.id.tvValue2);
            LinearLayout llKey1 = helper.getView(R.id.llKey1);
            LinearLayout llKey2 = helper.getView(R.id.llKey2);

            // The first item drops its top line and the last drops its bottom line; for five
            // items, position 0 hides the top, position 4 hides the bottom and positions 1 to 3
            // show both.
            if (item.getPositon() == 0) {
                viewLineTop.setVisibility(View.GONE);
                viewLineBottom.setVisibility(View.VISIBLE);
            } else if (item.getPositon() == getData().size() - 1) {
                viewLineTop.setVisibility(View.VISIBLE);
                viewLineBottom.setVisibility(View.GONE);
            } else {
                viewLineTop.setVisibility(View.VISIBLE);
                viewLineBottom.setVisibility(View.VISIBLE);
            }

            // A single item matches the first branch above, so this check also removes its bottom
            // line and leaves no connectors at all.
            if (getData().size() == 1) {
                viewLineTop.setVisibility(View.GONE);
                viewLineBottom.setVisibility(View.GONE);
            }

            // The amount and the creation time are set only when present; the time is parsed with
            // Long.parseLong like the header dates.
            if (!android.text.TextUtils.isEmpty(item.getAmount()))
                tvMoney.setText(TextUtils.subZeroAndDot(item.getAmount()));

            if (!android.text.TextUtils.isEmpty(item.getCreatedAt()))
                tvTime.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getCreatedAt())), "yyyy-MM-dd HH:mm:ss"));

            TextUtils.filtNull(tvTransactionNumber, item.getTransactionNumber());
            TextUtils.filtNull(tvOperationUser, item.getOperationUser());
            // The transaction type picks the label. For PAY, a TRANSFER shows both key rows with
            // the payer and payee accounts, other pay types hide the rows and map to a name, and
            // an unknown pay type clears the label; an empty pay type leaves everything as
            // previously bound.
            if (!android.text.TextUtils.isEmpty(item.getTransactionType())) {
                if (item.getTransactionType().equals(BeanEnum.AreaPayDetailTransactionStatusEnum.PAY.toString())) {
                    if (!android.text.TextUtils.isEmpty(item.getPayType())) {
                        if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.TRANSFER.toString())) {
                            tvPayType.setText("转账");
                            llKey1.setVisibility(View.VISIBLE);
                            llKey2.setVisibility(View.VISIBLE);
                            TextUtils.filtNull(tvKey1, "付款单位及账号:");
                            TextUtils.filtNull(tvValue1, item.getPayAccount());
                            TextUtils.filtNull(tvKey2, "收款单位及账号:");
                            TextUtils.filtNull(tvValue2, item.getRecieveAccount());
                        } else {
                            llKey1.setVisibility(View.GONE);
                            llKey2.setVisibility(View.GONE);
                            if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CASH.toString()))
                                tvPayType.setText("现金");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.TRANSFER_TRACK.toString()))
                                tvPayType.setText("转账／银行退回");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CREDITCARD.toString()))
                                tvPayType.setText("刷卡支付/鼎元支付");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.WXPAY.toString()))
                                tvPayType.setText("微信支付");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.ALIPAY.toString()))
                                tvPayType.setText("支付宝支付");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BALANCE.toString()))
                                tvPayType.setText("账户余额支付");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BACK_TRACK.toString()))
                                tvPayType.setText("原路退回");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BALANCE_TRACK.toString()))
                                tvPayType.setText("余额退回");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CASH_TRACK.toString()))
                                tvPayType.setText("现金退回");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CODE_WXPAY.toString()))
                                tvPayType.setText("微信二维码支付");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.CODE_ALIPAY.toString()))
                                tvPayType.setText("支付宝二维码支付");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BAR_WXPAY.toString()))
                                tvPayType.setText("微信条形码支付");
                            else if (item.getPayType().equals(BeanEnum.AreaPayDetailPayTypeEnum.BAR_ALIPAY.toString()))
                                tvPayType.setText("支付宝条形码支付");
                            else
                                tvPayType.setText("");
                        }
                    }
                } else if (item.getTransactionType().equals(BeanEnum.AreaPayDetailTransactionStatusEnum.REFUND.toString())) {
                    // Refunds hide both key rows first and show them again only when the
                    // description contains the separator.
                    tvPayType.setText("退款");
                    llKey1.setVisibility(View.GONE);
                    llKey2.setVisibility(View.GONE);
                    if (!android.text.TextUtils.isEmpty(item.getDescription())) {
                        String description = item.getDescription();
                        // the description holds reason and supplementary reason separated by "_*_*_"
                        if (description.contains("_*_*_")) {
                            llKey1.setVisibility(View.VISIBLE);
                            llKey2.setVisibility(View.VISIBLE);
                            // The reason is everything before the first separator, and the
                            // supplementary reason starts five characters later, the separator's
                            // length; for example "A_*_*_B" yields "A" and "B".
                            String key1Text = description.substring(0, description.indexOf("_*_*_"));
                            String value2Text = description.substring(key1Text.length() + 5, description.length());
                            TextUtils.filtNull(tvKey1, "事由:");
                            TextUtils.filtNull(tvValue1, key1Text);
                            TextUtils.filtNull(tvKey2, "补充事由:");
                            TextUtils.filtNull(tvValue2, value2Text);
                        }
                    }
                } else if (item.getTransactionType().equals(BeanEnum.AreaPayDetailTransactionStatusEnum.REFUND_TO_DEPOSIT.toString())) {
                    // The deposit-related transaction types only set the label; the key rows are
                    // not changed in these branches.
                    tvPayType.setText("收费单退款至预存");
                } else if (item.getTransactionType().equals(BeanEnum.AreaPayDetailTransactionStatusEnum.DEPOSIT_REFUND.toString())) {
                    tvPayType.setText("预存退款／提现");
                } else if (item.getTransactionType().equals(BeanEnum.AreaPayDetailTransactionStatusEnum.DEPOSIT_PAY.toString())) {
                    tvPayType.setText("预存核销");
                }
            }
        }
    }
}
