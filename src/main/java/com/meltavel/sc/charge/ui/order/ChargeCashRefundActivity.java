/*
 * Lets staff choose a refund reason and refund method for one order, then submits the refund.
 * initView requests the refund reasons. showContent lists them with a local "other" entry (id 0)
 * appended and builds a single-choice adapter. The radio group sets payType and shows the account
 * fields only for transfers. Confirm validates the inputs into a RefundBean and passes it to the
 * presenter. showRefundContent then routes to the order detail or a failure screen, and onEvent
 * closes this screen when a refund-finish event arrives.
 */
package com.meltavel.sc.charge.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CancelResond;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RefundBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ReasonModelIml;
import com.meltavel.sc.charge.mvp.presenter.ReasonPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayRefundActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChargeCashRefundActivity extends MvpBaseActivity<ReasonPresenterIml, ReasonModelIml> implements ChargeContract.ReasonView {

    public RecyclerView rv_complaint;
    public BaseRecyclerAdapter adapter;
    /**
     * Server reasons followed by the synthetic id-0 entry; also the list the adapter shows.
     */
    public List<CancelResond.ItemsBean> reasons = new ArrayList<>();
    /**
     * Holds at most one reason, because every add is preceded by a clear.
     */
    public List<CancelResond.ItemsBean> selectedReasons = new ArrayList<>();
    public RadioGroup rg_payType;
    public EditText et_other_refund;
    public EditText et_refund_record;
    public OrderInfoBean orderInfoBean;
    /**
     * Stays empty until a method is chosen, and an empty value blocks submission.
     */
    public String payType = "";
    public EditText et_payment;
    public EditText et_collection;
    public TextView tv_payment_title;
    public TextView tv_collection_title;
    /**
     * Time of the last accepted confirm click, used for a 500 ms debounce.
     */
    public long lastClickTime = 0;
    public ChargeBean chargeBean;
    public Button btn_confirm;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_cash_refund;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        // The order is needed for its id on submit and for the paid total on failure, so this
        // extra must be present.
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("mOrderbean");
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setIvLeftVisable(true);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The reason list arrives in showContent.
        mPresenter.getCancelReason("REFUND", 0, 1000);
        rv_complaint = (RecyclerView) findViewById(R.id.rv_cancel);
        et_payment = (EditText) findViewById(R.id.et_payment);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        et_other_refund = (EditText) findViewById(R.id.et_other_refund);
        et_refund_record = (EditText) findViewById(R.id.et_refund_record);
        et_refund_record = (EditText) findViewById(R.id.et_refund_record);
        tv_payment_title = (TextView) findViewById(R.id.tv_payment_title);
        tv_collection_title = (TextView) findViewById(R.id.tv_collection_title);
        et_collection = (EditText) findViewById(R.id.et_collection);
        rg_payType = (RadioGroup) findViewById(R.id.rg_payType);
        rv_complaint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rg_payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Cash and balance refunds hide the transfer account fields. Text already typed
                // stays in them but is read only when payType is TRANSFER_TRACK.
                if (checkedId == R.id.rb_cash) {
                    payType = "CASH_TRACK";
                    tv_payment_title.setVisibility(View.GONE);
                    et_payment.setVisibility(View.GONE);
                    tv_collection_title.setVisibility(View.GONE);
                    et_collection.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_balance) {
                    payType = "BALANCE_TRACK";
                    tv_payment_title.setVisibility(View.GONE);
                    et_payment.setVisibility(View.GONE);
                    tv_collection_title.setVisibility(View.GONE);
                    et_collection.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_transfer) {
                    payType = "TRANSFER_TRACK";
                    tv_payment_title.setVisibility(View.VISIBLE);
                    et_payment.setVisibility(View.VISIBLE);
                    tv_collection_title.setVisibility(View.VISIBLE);
                    et_collection.setVisibility(View.VISIBLE);

                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 500 ms of the last accepted one is ignored. Example: accepted at
                // 1000 ms, a click at 1400 ms does nothing, one at 1501 ms runs. The time is
                // stored before validation, so a click rejected by a toast also starts a new
                // window.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    RefundBean refundBean = new RefundBean();
                    refundBean.setPayType(payType);
                    // The numeric order id is turned into a string by concatenation.
                    refundBean.setOrderId(orderInfoBean.getId() + "");
                    // Only transfers need both accounts. Either field left empty shows a toast and
                    // returns before anything is sent.
                    if (payType.equals("TRANSFER_TRACK")) {
                        if (TextUtils.isEmpty(et_payment.getText().toString())) {
                            ToastUtils.showToast(ChargeCashRefundActivity.this, "请输入付款单位和账户");
                            return;
                        }
                        if (TextUtils.isEmpty(et_collection.getText().toString())) {
                            ToastUtils.showToast(ChargeCashRefundActivity.this, "请输入收款单位和账户");
                            return;
                        }
                        refundBean.setPayAccount(et_payment.getText().toString());
                        refundBean.setReceivingAccount(et_collection.getText().toString());
                    }
                    // Checks run in this order: transfer accounts, reason, free text for the other
                    // reason, refund record, refund method. The first failure shows a toast and
                    // nothing is sent.
                    if (selectedReasons.size() > 0) {
                        // Id 0 is the synthetic "other" entry from showContent, so its reason is
                        // the typed free text; any other entry sends the server's reason text.
                        if (selectedReasons.get(0).getId()==0) {
                            if (TextUtils.isEmpty(et_other_refund.getText().toString())) {
                                ToastUtils.showToast(ChargeCashRefundActivity.this, "请输入退款原因");
                                return;
                            }
                            refundBean.setRefundReason(et_other_refund.getText().toString());
                        } else {
                            refundBean.setRefundReason(selectedReasons.get(0).getReason());
                        }
                        if(TextUtils.isEmpty(et_refund_record.getText().toString())){
                            ToastUtils.showToast(ChargeCashRefundActivity.this, "请输入退款记录");
                            return;
                        }
                        refundBean.setRefundRecord(et_refund_record.getText().toString());
                        if (TextUtils.isEmpty(payType)) {
                            ToastUtils.showToast(ChargeCashRefundActivity.this, "请选择退款方式");
                            return;
                        }
                        // The source is fixed for every request from this screen; the result comes
                        // back in showRefundContent.
                        refundBean.setSourceType("ANDROID");
                        mPresenter.getRefund(refundBean);
                    }else {
                        ToastUtils.showToast(ChargeCashRefundActivity.this, "请选择退款原因");
                    }
                }
            }
        });
    }

    @Override
    public void showError(ApiException msg) {

    }

    @Override
    public void showContent(CancelResond contentBean) {
        // Appends, and a new adapter is built on each call, so a repeated response would list the
        // reasons and the "other" entry again.
        reasons.addAll(contentBean.getItems());
        // Local entry with id 0 and the label "other", always placed last. The confirm check
        // relies on this id to switch to free text.
        CancelResond.ItemsBean bean = new CancelResond.ItemsBean();
        bean.setId(0);
        bean.setReason("其他");
        reasons.add(bean);
        adapter = new BaseRecyclerAdapter<CancelResond.ItemsBean>(ChargeCashRefundActivity.this, reasons) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final CancelResond.ItemsBean item) {
                RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
                final ImageView iv_checked = holder.getImageView(R.id.iv_checked);
                TextView tv_time = holder.getTextView(R.id.tv_time);
                TextView tv_price = holder.getTextView(R.id.tv_price);
                tv_time.setText(item.getReason());
                tv_price.setVisibility(View.GONE);
                TextView tv_current_price = holder.getTextView(R.id.tv_current_price);
                tv_current_price.setVisibility(View.GONE);
                // Rows are recycled, so both states must set the icon.
                if (item.isChecked()) {
                    iv_checked.setBackgroundResource(R.drawable.iv_fee_checked);
                } else {
                    iv_checked.setBackgroundResource(R.drawable.iv_fee_unchecked);
                }
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the checked row empties the selection, leaving no reason. In
                        // both branches the free-text field's visibility follows the clicked row's
                        // id.
                        if (item.isChecked()) {
                            item.setChecked(false);
                            selectedReasons.clear();
                            if (item.getId() == 0) {
                                et_other_refund.setVisibility(View.VISIBLE);
                            } else {
                                et_other_refund.setVisibility(View.GONE);
                            }
                        } else {
                            // Clearing every check first keeps the choice single. Example: with A
                            // checked, clicking B unchecks A, checks B and leaves selectedReasons
                            // = [B].
                            for (CancelResond.ItemsBean reason : reasons) {
                                reason.setChecked(false);
                            }
                            item.setChecked(true);
                            selectedReasons.clear();
                            selectedReasons.add(item);
                            if (item.getId() == 0) {
                                et_other_refund.setVisibility(View.VISIBLE);
                            } else {
                                et_other_refund.setVisibility(View.GONE);
                            }
                        }
                        // Rebinds all rows so the previously checked row loses its icon.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_activity_proper_item;
            }
        };
        rv_complaint.setAdapter(adapter);
        // Row clicks are handled on rl_item inside bindData, so this listener does nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void showRefundContent(DYPayResultBean resultBean) {
        // Posted before the outcome check, so other screens get the close-and-refresh message on
        // both success and failure.
        PayResultActivityAction action = new PayResultActivityAction("type_close_and_refresh", null);
        DataTransmissionProvider.getInstance().sendMessage(action);
        // On success, opens the order detail with the original ChargeBean, the order id, the
        // static ChargeListActivity.roleType and the tag "bill", then finishes this screen.
        if (resultBean.getData().isResStatus()) {
            ChargeBean chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("ChargeBean", chargeBean);
            intent.putExtra("mId", orderInfoBean.getId() + "");
            intent.putExtra("roleType", ChargeListActivity.roleType);
            intent.putExtra("tag", "bill");
            startActivity(intent);
            finish();
        } else {
            // On failure, opens the failure screen with the order's paid total and the server's
            // response text. It also passes a label for the chosen method: cash, pre-deposit or
            // bank.
            Intent intent = new Intent(this, PayRefundFailureActivity.class);
            intent.putExtra("mPrice", orderInfoBean.getPaidAmountTotal() + "");
            intent.putExtra("failureReason", resultBean.getData().getResponseStr());
            if(payType.equals("CASH_TRACK")){
                intent.putExtra("cash", "现金");
            }else  if(payType.equals("BALANCE_TRACK")) {
                intent.putExtra("cash", "预存");
            }else  if(payType.equals("TRANSFER_TRACK")) {
                intent.putExtra("cash", "银行(含电汇/网上支付)");
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Delivered on the main thread, and only the "type_refund_finsh" type closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayRefundActivityAction action) {
        if (action != null && "type_refund_finsh".equals(action.getType())) {
            this.finish();
        }
    }

    @Override
    public void showDYRefund(DYPayResultBean resultBean) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
