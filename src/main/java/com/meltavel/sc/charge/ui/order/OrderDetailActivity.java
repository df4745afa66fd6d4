/*
 * Shows the details of one charge order. It reads the room and resident ChargeBean and an order id
 * from the launching intent and asks the presenter for the order. When showGetOrderInfoContent
 * receives the order, it groups the detail lines by fee, fills in the totals and status, and binds
 * two lists: one of fee groups with nested bills, and one of payment and refund transactions. The
 * order holds only operator openIds, so each name comes from a separate staff lookup whose answer
 * is written into its label when it arrives. The refund buttons pass the loaded order and
 * ChargeBean on to the cash or mobile refund screens, while event-bus messages, confirm and back
 * close the screen.
 */
package com.meltavel.sc.charge.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderDetailListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.OrderModelIml;
import com.meltavel.sc.charge.mvp.presenter.OrderPresenterIml;
import com.meltavel.sc.charge.utils.AidlUtil;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayRefundActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.renlebex.sc.rncomponent.recyclerview.BaseRecyclerAdapter;
import com.renlebex.sc.rncomponent.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@BindEventBus
public class OrderDetailActivity extends MvpBaseActivity<OrderPresenterIml, OrderModelIml> implements ChargeContract.OrderView, View.OnClickListener {
    /**
     * View references are assigned once in initView and are written again by the order callback
     * and the async staff lookups.
     */
    public TextView ownerView, addressView, cashierView, houseNameView, payStateView, paidAmountView, payableAmountView;
    public BaseRecyclerAdapter orderInfoAdapter, payInfoAdapter;
    public RecyclerView orderInfoRecyclerView, payInfoRecyclerView;
    public LinearLayout refundLayout;
    public Button cashRefundButton, mobilePayRefundButton, confirmButton;
    /**
     * Taken from the "mId" intent extra and passed to the presenter once in initView.
     */
    public String orderId;
    /**
     * Null until showGetOrderInfoContent runs. After that it holds the fetched order with its
     * grouped orderInfoList added, and it is what printing and both refund screens receive.
     */
    public OrderInfoBean orderInfoBean;
    /**
     * Read from the "ChargeBean" extra and must be present, because its address, room and resident
     * fields are read in initView. The cashier lookup later writes the staff name and phone into
     * it.
     */
    public ChargeBean chargeBean;


    @Override
    public int getLayoutId() {
        return R.layout.charge_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read first because the print handler and the header text both use it.
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        AidlUtil.getInstance().connectPrinterService(this);//连接POS打印服务

        FraToolBar fraToolBar = findViewById(R.id.toolbar);
        fraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        fraToolBar.setLeftIcon(R.drawable.back_black);
        fraToolBar.setIvLeftVisable(true);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The print action is added only on devices PhoneInfoUtils reports as POS. It prints
        // whatever orderInfoBean holds at click time together with chargeBean.
        if (PhoneInfoUtils.isPos()) {
            fraToolBar.setRightText("打印收费单");
            fraToolBar.getRightTextView().setVisibility(View.VISIBLE);
            fraToolBar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_33));
            fraToolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AidlUtil.getInstance().printOrderText(orderInfoBean, chargeBean);
                }
            });
        }
        orderId = getIntent().getStringExtra("mId");
        addressView = (TextView) findViewById(R.id.tv_address);
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        cashierView = (TextView) findViewById(R.id.tv_cashier);
        cashRefundButton = (Button) findViewById(R.id.btn_cash_refund);
        mobilePayRefundButton = (Button) findViewById(R.id.btn_mobile_pay_refund);
        refundLayout = (LinearLayout) findViewById(R.id.ll_refult);
        payStateView = (TextView) findViewById(R.id.tv_pay_state);
        ownerView = (TextView) findViewById(R.id.tv_owner);
        houseNameView = (TextView) findViewById(R.id.tv_house_name);
        orderInfoRecyclerView = (RecyclerView) findViewById(R.id.rv_orderDetail);
        paidAmountView = (TextView) findViewById(R.id.tv_paidAmount);
        payableAmountView = (TextView) findViewById(R.id.tv_payableAmount);
        payInfoRecyclerView = (RecyclerView) findViewById(R.id.rv_order_pay);

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager may be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderInfoRecyclerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        payInfoRecyclerView.setLayoutManager(linearLayoutManager1);
        // The "roleType" extra picks the second argument, "YES" for MANAGER and "NO" for anything
        // else. The order comes back later through showGetOrderInfoContent.
        if (getIntent().getStringExtra("roleType").equals("MANAGER")) {
            mPresenter.getOrderInfo(orderId, "YES");
        } else {
            mPresenter.getOrderInfo(orderId, "NO");
        }

        mobilePayRefundButton.setOnClickListener(this);
        cashRefundButton.setOnClickListener(this);

        // The header is built from ChargeBean alone, before the order arrives.
        addressView.setText("地址:" + chargeBean.getHouseAddress());
        houseNameView.setText("房间:" + chargeBean.getRoom());
        // With no resident name the owner line shows a placeholder and the phone is left out.
        if (TextUtils.isEmpty(chargeBean.getResidenName())) {
            ownerView.setText("业主:" + "暂无");
        } else {
            ownerView.setText("业主:" + chargeBean.getResidenName() + " " + chargeBean.getResidenPhone());
        }

        // The "tag" extra picks the footer: "bill" shows confirm and hides refunds, and any other
        // tag shows the refund row, which showGetOrderInfoContent later narrows by status and
        // permission.
        if (getIntent().getStringExtra("tag").equals("bill")) {
            confirmButton.setVisibility(View.VISIBLE);
            refundLayout.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
            refundLayout.setVisibility(View.VISIBLE);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm posts a delayed close-and-refresh message and then finishes. This
                // activity's own onEvent for that type would also finish it.
                DataTransmissionProvider.getInstance()
                        .sendDelayMessage(new PayResultActivityAction("type_close_and_refresh", null));
                finish();
            }
        });

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPayTypeContent(List<PayTypeBean> payTypeBeanList) {

    }

    @Override
    public void showCreateOrederResult(OrdreBean ordreBean, PayTypeBean payTypeBean) {

    }

    @Override
    public void showError(ApiException e) {

    }

    /**
     * Receives the fetched order from the presenter and builds the whole screen from it. The
     * cashier lookup is started first and completes later, while grouping, totals, status and both
     * adapters are done at once on the current thread.
     */
    @Override
    public void showGetOrderInfoContent(OrderInfoBean bean) {
        //订单数据里只有收费员的openId，需要查询收费员信息
        ArrayList<String> openIds = new ArrayList<>();//openId列表
        // addressIds stays empty, so the request carries only the single operator openId.
        ArrayList<String> addressIds = new ArrayList<>();//地址id列表
        openIds.add(bean.getOperatorId());
        AddressToHouseBean addressToHouseBean = new AddressToHouseBean();
        addressToHouseBean.setAddressId(addressIds);//地址id列表
        addressToHouseBean.setOpenId(openIds);//openId列表
        // With no operatorId, the staff name on chargeBean is cleared to "" and no request is
        // made.
        if (TextUtils.isEmpty(bean.getOperatorId())) { //operatorId可能没有值，需要做判空处理
            chargeBean.setStaffName("");
            cashierView.setText("收费员:暂无");
        } else {
            // The lookup runs on the io scheduler and delivers on the main thread, so the callback
            // may set labels. Only the first staff response is used, an empty list leaves the
            // label and chargeBean unchanged, and errors are dropped by the empty handler.
            RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent")
                    .getAddressIdToHouseInfo(addressToHouseBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<HouseInfoBean>() {
                        @Override
                        public void call(HouseInfoBean houseInfoBean) {
                            if (houseInfoBean != null && houseInfoBean.getStaffResponses().size() > 0) {
                                cashierView.setText("收费员:" + houseInfoBean.getStaffResponses().get(0).getUsername());
                                chargeBean.setStaffName(houseInfoBean.getStaffResponses().get(0).getUsername());
                                chargeBean.setStaffPhone(houseInfoBean.getStaffResponses().get(0).getPhone_number());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

        // Stored before grouping because the loops below and initOrderInfoAdapter read
        // orderInfoBean rather than bean.
        orderInfoBean = bean;
        // The refund row is shown only for "PAID" with refund permission, and then the mobile
        // button follows isShowMobileRefundBtn. For example, PAID with permission but the flag
        // false shows only cash refund. Any other status hides the row, overriding the tag choice
        // made in initView.
        if (bean.getOrderStatus().equals("PAID")) {
            if (bean.isRefundPermission()) {
                refundLayout.setVisibility(View.VISIBLE);
                if (!bean.isShowMobileRefundBtn()) {
                    mobilePayRefundButton.setVisibility(View.GONE);
                } else {
                    mobilePayRefundButton.setVisibility(View.VISIBLE);
                }
            } else {
                refundLayout.setVisibility(View.GONE);
            }
        } else {
            refundLayout.setVisibility(View.GONE);
        }
        // The first pass collects distinct fee ids. Because a HashSet drops duplicates, groups
        // appear in set iteration order rather than the order of the detail lines.
        Set<Integer> strings = new HashSet<>();
        List<OrderInfoListBean> orderInfoListBeans = new ArrayList<>();
        for (OrderDetailListBean detailListBean : orderInfoBean.getOrderDetailList()) {
            strings.add(detailListBean.getFeeId());
        }
        Object[] objects = strings.toArray();
        // For each fee id, a second pass over all details collects the matching ones. For example,
        // fee ids 7, 7, 9 with payable 10.5, 4.5, 20 give fee 7 a total of 15.0 and fee 9 a total
        // of 20.0.
        for (int i = 0; i < objects.length; i++) {
            List<OrderDetailListBean> orderDetailBeanArrayList = new ArrayList<>();
            double money = 0;
            for (OrderDetailListBean detailListBean1 : orderInfoBean.getOrderDetailList()) {
                if (objects[i].equals(detailListBean1.getFeeId())) {
                    orderDetailBeanArrayList.add(detailListBean1);
                }
            }

            List<OrderDetailListBean> orderDetailListBeans = new ArrayList<>();
            orderDetailListBeans.addAll(orderDetailBeanArrayList);

            OrderInfoListBean orderInfoListBean = new OrderInfoListBean();
            // get(0) cannot fail, since every id came from this same list, so each group has at
            // least one detail. That detail's fee name names the group.
            orderInfoListBean.setFeeName(orderDetailBeanArrayList.get(0).getFeeName());
            // The group amount is the sum of its details' payableAmount, stored as the group's
            // paid amount, which the fee adapter shows as the subtotal.
            for (OrderDetailListBean detailListBean2 : orderDetailListBeans) {
                money = money + detailListBean2.getPayableAmount();
            }
            orderInfoListBean.setPaidAmount(money);
            orderInfoListBean.setOrderDetailBean(orderDetailListBeans);
            orderInfoListBeans.add(orderInfoListBean);
        }

        // Must be set before initOrderInfoAdapter, which binds this grouped list.
        orderInfoBean.setOrderInfoList(orderInfoListBeans);
        // Both totals come straight from order fields, not from the group sums.
        paidAmountView.setText("实收总计:" + "￥" + orderInfoBean.getPaidAmountTotal());
        payableAmountView.setText("应收总计:" + "￥" + orderInfoBean.getPayableAmountTotal());

        // Only PAID and REFUNDED restyle the status badge; any other status keeps the layout's
        // default look.
        if (orderInfoBean.getOrderStatus().equals("PAID")) {
            payStateView.setBackgroundResource(R.drawable.common_shape_charge_radius20_bg_green);
            payStateView.setText("已支付");
            payStateView.setTextColor(getResources().getColor(R.color.common_color_green_07));
        } else if (orderInfoBean.getOrderStatus().equals("REFUNDED")) {
            payStateView.setBackgroundResource(R.drawable.common_circle_s50_red);
            payStateView.setText("已退款");
            payStateView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
        }

        //设置适配器
        initOrderInfoAdapter();
        // One row per entry in payInfoList. Each bind builds its own one-openId lookup request, so
        // a rebound row issues a new request.
        payInfoAdapter = new BaseRecyclerAdapter<OrderInfoBean.PayInfoListBean>(this, orderInfoBean.getPayInfoList()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_order_pay_info_item;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, int position, OrderInfoBean.PayInfoListBean payInfoListBean) {
                ArrayList<String> openIds = new ArrayList<>();//openId列表
                ArrayList<String> addressIds = new ArrayList<>();//地址id列表
                openIds.add(payInfoListBean.getOpenId());
                AddressToHouseBean addressToHouseBean = new AddressToHouseBean();
                addressToHouseBean.setAddressId(addressIds);//地址id列表
                addressToHouseBean.setOpenId(openIds);//openId列表

                TextView payAccount = holder.getTextView(R.id.tv_payAccount);
                TextView receivingAccount = holder.getTextView(R.id.tv_collection);
                // "PAY" rows show order number, transaction number, time, collector and method.
                // Every other transaction type is shown as a refund row.
                if (payInfoListBean.getTransactionType().equals("PAY")) {
                    holder.getTextView(R.id.tv_orderNum).setText("收费单号:" + orderInfoBean.getOrderNumber());
                    holder.getTextView(R.id.tv_transactionNumber).setText("收费流水号:" + payInfoListBean.getTransactionNumber());
                    holder.getTextView(R.id.tv_order_time).setText("收费时间:" + payInfoListBean.getCompletedAt());
                    // An empty openId shows a placeholder without a request. Otherwise the same
                    // first-staff lookup fills the collector name, and errors are ignored.
                    if (TextUtils.isEmpty(payInfoListBean.getOpenId())) {
                        holder.getTextView(R.id.tv_userName).setText("收费人:" + "暂无");
                    } else {
                        RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent")
                                .getAddressIdToHouseInfo(addressToHouseBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<HouseInfoBean>() {
                                    @Override
                                    public void call(HouseInfoBean houseInfoBean) {
                                        if (houseInfoBean != null && houseInfoBean.getStaffResponses().size() > 0) {
                                            holder.getTextView(R.id.tv_userName).setText("收费人:" + houseInfoBean.getStaffResponses().get(0).getUsername());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                    // Only TRANSFER shows the payer and receiving accounts. WXPAY and ALIPAY are
                    // labelled offline when payChannel is "DINGYUAN" and online otherwise. An
                    // unlisted pay type leaves the method text as it was.
                    if (payInfoListBean.getPayType().equals("TRANSFER")) {
                        holder.getTextView(R.id.tv_payStyle).setText("收费方式:转账支付");
                        receivingAccount.setVisibility(View.VISIBLE);
                        payAccount.setVisibility(View.VISIBLE);
                        payAccount.setText("付款单位和账号:" + payInfoListBean.getPayAccount());
                        receivingAccount.setText("收款单位和账号:" + payInfoListBean.getReceivingAccount());
                    } else if (payInfoListBean.getPayType().equals("WXPAY")) {
                        if (payInfoListBean.getPayChannel().equals("DINGYUAN")) {
                            holder.getTextView(R.id.tv_payStyle).setText("收费方式:微信线下支付");
                        } else {
                            holder.getTextView(R.id.tv_payStyle).setText("收费方式:微信线上支付");
                        }
                        receivingAccount.setVisibility(View.GONE);
                        payAccount.setVisibility(View.GONE);
                    } else if (payInfoListBean.getPayType().equals("ALIPAY")) {
                        if (payInfoListBean.getPayChannel().equals("DINGYUAN")) {
                            holder.getTextView(R.id.tv_payStyle).setText("收费方式:支付宝线下支付");
                        } else {
                            holder.getTextView(R.id.tv_payStyle).setText("收费方式:支付宝线上支付");
                        }
                        receivingAccount.setVisibility(View.GONE);
                        payAccount.setVisibility(View.GONE);
                    } else if (payInfoListBean.getPayType().equals("BALANCE")) {
                        holder.getTextView(R.id.tv_payStyle).setText("收费方式:预存核销");
                        receivingAccount.setVisibility(View.GONE);
                        payAccount.setVisibility(View.GONE);
                    } else if (payInfoListBean.getPayType().equals("CASH")) {
                        holder.getTextView(R.id.tv_payStyle).setText("收费方式:现金支付");
                        receivingAccount.setVisibility(View.GONE);
                        payAccount.setVisibility(View.GONE);
                    } else if (payInfoListBean.getPayType().equals("CREDITCARD")) {
                        holder.getTextView(R.id.tv_payStyle).setText("收费方式:刷卡支付");
                        receivingAccount.setVisibility(View.GONE);
                        payAccount.setVisibility(View.GONE);
                    }
                    // On non-POS devices, when isShowMobileRefundBtn allows it, every bound PAY row
                    // resets the mobile refund button, so the last PAY row bound wins.
                    // CREDITCARD, TRANSFER, CASH and BALANCE hide it; any other type shows
                    // it.
                    if (!PhoneInfoUtils.isPos() && orderInfoBean.isShowMobileRefundBtn()) {
                        if (payInfoListBean.getPayType().equals("CREDITCARD") || payInfoListBean.getPayType().equals("TRANSFER") || payInfoListBean.getPayType().equals("CASH") || payInfoListBean.getPayType().equals("BALANCE")) {
                            mobilePayRefundButton.setVisibility(View.GONE);
                        } else {
                            mobilePayRefundButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Refund rows reuse the same views: the order-number view holds the refund
                    // time, the two account views hold the reason and the record, and the time
                    // view is hidden.
                    holder.getTextView(R.id.tv_orderNum).setText("退款时间:" + payInfoListBean.getCompletedAt());
                    holder.getTextView(R.id.tv_transactionNumber).setText("退款流水号:" + payInfoListBean.getTransactionNumber());
                    holder.getTextView(R.id.tv_order_time).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_payAccount).setText("退款原因:" + payInfoListBean.getRefundReason());
                    holder.getTextView(R.id.tv_collection).setText("退款记录:" + payInfoListBean.getRefundRecord());
                    // Same lookup as for PAY rows, but the result fills the refunder label.
                    if (TextUtils.isEmpty(payInfoListBean.getOpenId())) {
                        holder.getTextView(R.id.tv_userName).setText("退款人:" + "暂无");
                    } else {
                        RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent")
                                .getAddressIdToHouseInfo(addressToHouseBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<HouseInfoBean>() {
                                    @Override
                                    public void call(HouseInfoBean houseInfoBean) {
                                        if (houseInfoBean != null && houseInfoBean.getStaffResponses().size() > 0) {
                                            holder.getTextView(R.id.tv_userName).setText("退款人:" + houseInfoBean.getStaffResponses().get(0).getUsername());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                    // CASH_TRACK, TRANSFER_TRACK and BALANCE_TRACK each get their own refund
                    // label. WXPAY, ALIPAY and CREDITCARD are labelled as refunds to the original
                    // route. Any other type leaves the text unchanged.
                    if (payInfoListBean.getPayType().equals("CASH_TRACK")) {
                        holder.getTextView(R.id.tv_payStyle).setText("退款方式:现金退款");
                    } else if (payInfoListBean.getPayType().equals("TRANSFER_TRACK")) {
                        holder.getTextView(R.id.tv_payStyle).setText("退款方式:转账退款");
                    } else if (payInfoListBean.getPayType().equals("WXPAY") || payInfoListBean.getPayType().equals("ALIPAY") || payInfoListBean.getPayType().equals("CREDITCARD")) {
                        holder.getTextView(R.id.tv_payStyle).setText("退款方式:原路退款");
                    } else if (payInfoListBean.getPayType().equals("BALANCE_TRACK")) {
                        holder.getTextView(R.id.tv_payStyle).setText("退款方式:预存退款");
                    }
                }
            }
        };
        // Attached only after orderInfoBean and its pay list are in place, as bindData reads both.
        payInfoRecyclerView.setAdapter(payInfoAdapter);
    }

    /**
     * Binds orderInfoBean.getOrderInfoList, so it may run only after that list is set. Each group
     * row nests its own RecyclerView of the group's detail lines.
     */
    public final void initOrderInfoAdapter() {
        orderInfoAdapter = new BaseRecyclerAdapter<OrderInfoListBean>(OrderDetailActivity.this, orderInfoBean.getOrderInfoList()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_order_info_item;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, int position, OrderInfoListBean orderInfoListBean) {
                holder.getTextView(R.id.tv_payinfo_name).setText(orderInfoListBean.getFeeName());
                // A zero total is written as fixed text; any other total goes through
                // MyDateUtils.getDoubleNum before display.
                if (0 == orderInfoListBean.getPaidAmount()) {
                    holder.getTextView(R.id.tv_payinfo_price).setText("合计:￥0.00");
                } else {
                    holder.getTextView(R.id.tv_payinfo_price).setText("合计:" + "￥" + MyDateUtils.getDoubleNum(orderInfoListBean.getPaidAmount()));
                }
                RecyclerView innerRecyclerView = (RecyclerView) holder.getView(R.id.rv_pay_info);
                // A new layout manager and adapter are made on every bind, since a recycled row
                // may now show a different group's details.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderDetailActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                innerRecyclerView.setLayoutManager(linearLayoutManager);
                innerRecyclerView.setAdapter(new BaseRecyclerAdapter<OrderDetailListBean>(OrderDetailActivity.this, orderInfoListBean.getOrderDetailBean()) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.charge_order_info_pay_item;
                    }

                    @Override
                    public void bindData(final RecyclerViewHolder holder, int position, OrderDetailListBean orderDetailListBean) {
                        holder.getTextView(R.id.tv_payinfo_name).setText(orderDetailListBean.getBillName());
                        // Detail prices are the raw double joined to the currency sign, with no
                        // formatting step.
                        holder.getTextView(R.id.tv_payinfo_price).setText("￥" + orderDetailListBean.getPaidAmount());
                    }
                });
            }
        };
        orderInfoRecyclerView.setAdapter(orderInfoAdapter);
    }

    /**
     * Runs the default back handling, then in "bill" mode posts the same delayed close-and-refresh
     * message as confirm. finish is called in either mode.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().getStringExtra("tag").equals("bill")) {
            DataTransmissionProvider.getInstance()
                    .sendDelayMessage(new PayResultActivityAction("type_close_and_refresh", null));
        }
        finish();
    }

    /**
     * Both refund buttons pass orderInfoBean under "mOrderbean" and chargeBean under "ChargeBean".
     * chargeBean carries the staff name and phone only if the cashier lookup has already finished.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cash_refund) {
            Intent cashIntent = new Intent(this, ChargeCashRefundActivity.class);
            cashIntent.putExtra("mOrderbean", orderInfoBean);
            cashIntent.putExtra("ChargeBean", chargeBean);
            startActivity(cashIntent);
        } else if (v.getId() == R.id.btn_mobile_pay_refund) {
            Intent refundIntent = new Intent(this, ChargeMobileRefundActivity.class);
            refundIntent.putExtra("mOrderbean", orderInfoBean);
            refundIntent.putExtra("ChargeBean", chargeBean);
            startActivity(refundIntent);
        }
    }

    /**
     * Finishes on "type_close_and_refresh", the type that confirm and back in bill mode also post.
     * Null actions and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action) {
        if (action == null) return;

        if ("type_close_and_refresh".equals(action.getType())) {
            finish();
        }
    }

    /**
     * Finishes when a refund action of type "type_refund_finsh" arrives; null and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayRefundActivityAction action) {
        if (action == null) return;

        if ("type_refund_finsh".equals(action.getType())) {
            finish();
        }
    }

    /**
     * These remaining view-contract callbacks, like the ones above showGetOrderInfoContent, are
     * left empty on this screen.
     */
    @Override
    public void showPayResult(CommonStrBean bean, String s) {
    }

    @Override
    public void showDYPayContent(DYPayResultBean dyPayResultBean) {

    }

    @Override
    public void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean payListBean) {

    }

    @Override public void showCreateOrdersContent(com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean result) {}
    @Override public void showPayComplete(int payTypeFlag) {}
}
