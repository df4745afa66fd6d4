/*
 * Runs an original-route refund for a paid charge order. It loads refund reasons, lets the user
 * pick exactly one (or type a free-text reason), sends a RefundBean through the presenter, and
 * sends the user to the order detail page or the failure page depending on the result. Card
 * payments take an extra step: once the server accepts the refund, an external activity is started
 * for the card refund, and its result goes back through getDYRefund before showDYRefund chooses
 * the final page. The intent extras ChargeBean and mOrderbean must be present, because later steps
 * read orderInfo without null checks. An event bus message of type type_refund_finsh closes the
 * screen.
 */
package com.meltavel.sc.charge.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CancelResond;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 原路退款界面
 */
@BindEventBus
public class ChargeMobileRefundActivity extends MvpBaseActivity<ReasonPresenterIml, ReasonModelIml> implements ChargeContract.ReasonView {

    public RecyclerView reasonRecyclerView;
    public BaseRecyclerAdapter adapter;
    public TextView payTypeText;
    /**
     * Holds the reasons shown in the list: the server's reasons followed by one local entry with
     * id 0. Every item's checked flag is kept here and reset on each new selection.
     */
    public List<CancelResond.ItemsBean> items = new ArrayList<>();
    public EditText otherRefundEdit;
    public EditText refundRecordEdit;
    public Button confirmButton;
    /**
     * Holds at most one item, the one currently checked, and is empty when nothing is checked. The
     * confirm handler reads only index 0.
     */
    public List<CancelResond.ItemsBean> selectedItems = new ArrayList<>();
    public ChargeBean chargeBean;
    public OrderInfoBean orderInfo;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_mobile_refund;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setIvLeftVisable(true);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChargeMobileRefundActivity.this.onBackPressed();
            }
        });
        // Asks for reasons of type REFUND, starting at 0 with a size of 1000, so one request
        // brings back the whole list. The list is built in showContent when the response arrives.
        mPresenter.getCancelReason("REFUND", 0, 1000);
        reasonRecyclerView = findViewById(R.id.rv_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        payTypeText = findViewById(R.id.tv_payType);
        otherRefundEdit = findViewById(R.id.et_other_refund);
        refundRecordEdit = findViewById(R.id.et_refund_record);
        refundRecordEdit = findViewById(R.id.et_refund_record);
        // Read from the intent, like chargeBean above. The confirm handler, the result callbacks
        // and showError all dereference it, so a missing extra makes those paths throw.
        orderInfo = (OrderInfoBean) getIntent().getSerializableExtra("mOrderbean");
        toolbar.setTitle("原路退款");
        payTypeText.setText("退款方式:原路退款");
        reasonRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundBean refundBean = new RefundBean();
                refundBean.setOrderId(orderInfo.getId() + "");
                // Checks run in this order: a reason must be selected, then free text if the
                // selection is the id-0 entry, then the refund record. Each failure shows a toast
                // and returns before the progress dialog opens, so no dialog is left open.
                if (selectedItems.size() > 0) {
                    // Id 0 marks the local free-text entry added in showContent. Any selected item
                    // with id 0 takes its reason from the text field instead of from the item.
                    if (selectedItems.get(0).getId() == 0) {
                        if (TextUtils.isEmpty(otherRefundEdit.getText().toString())) {
                            ToastUtils.showToast(ChargeMobileRefundActivity.this, "请输入退款原因");
                            return;
                        } else {
                            refundBean.setRefundReason(otherRefundEdit.getText().toString());
                        }
                    } else {
                        refundBean.setRefundReason(selectedItems.get(0).getReason());
                    }
                    if (TextUtils.isEmpty(refundRecordEdit.getText().toString())) {
                        ToastUtils.showToast(ChargeMobileRefundActivity.this, "请输入退款记录");
                        return;
                    }
                    // The dialog stays up until showRefundContent stops it.
                    DialogHelper.showProgressPayDil(ChargeMobileRefundActivity.this, "请稍后...");
                    refundBean.setRefundRecord(refundRecordEdit.getText().toString());
                    refundBean.setSourceType("ANDROID");
                    // Together with setSourceType, this fills the fixed fields of the request.
                    // Only the order id, reason and record come from the screen.
                    refundBean.setPayType("BACK_TRACK");
                    mPresenter.getRefund(refundBean);
                } else {
                    ToastUtils.showToast(ChargeMobileRefundActivity.this, "请选择退款原因");
                }

            }
        });
    }

    /**
     * Converts the yuan amount to whole cents and starts an external activity with request code
     * 18. For example, 12.5 becomes 12.5 × 100 = 1250.0, and intValue gives "1250". Any fraction
     * of a cent is dropped, so 0.015 becomes 1.
     */
    public void gotoSwipeCard(double mPrice) {
        String monety = String.valueOf(BigDecimal.valueOf(mPrice)
                .multiply(BigDecimal.valueOf(100))
                .intValue());

        if (monety.trim().isEmpty()) {
            Toast.makeText(ChargeMobileRefundActivity.this, "交易金额不能为空",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("tag", "tag===monery:" + monety);
        final Intent intent = new Intent("ding.yuan.pay");
        intent.putExtra("pay_money", monety);
        intent.putExtra("shang_mi_pay_tpye", "1");
        intent.putExtra("pay_tpye", "010022");
        startActivityForResult(intent, 18);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 is the only one that is handled. Any other code shows a toast and stops,
        // whatever the request code.
        if (resultCode != 2) {
            Toast.makeText(ChargeMobileRefundActivity.this, "是不是鼎元支付接口返回", Toast.LENGTH_SHORT).show();
        } else {
            // 18 matches the request code used in gotoSwipeCard.
            if (requestCode == 18) {
                // Returning here keeps the reads of reponse_msg, reponse_code and transId below
                // from running on a missing bundle.
                if (data == null || data.getExtras() == null) {
                    Toast.makeText(this, "没有数据返回", Toast.LENGTH_SHORT).show();
                    return; // 直接在这里结束
                }
                int i = 1;
                Bundle bundle = data.getExtras();// 获取Bundle对象
                for (String key : bundle.keySet()) {
                    // 遍历的打印出相应的值
                    System.out.println("========kong========交易回调的内容：" + "[" + i++ + "]" + "[" + key + "]"
                            + "[" + bundle.get(key) + "]");
                }
                // The message is shown in both branches and becomes the failure reason if the code
                // is not "0000".
                String reshMsg = data.getExtras().getString("reponse_msg", "");
                Toast.makeText(ChargeMobileRefundActivity.this, reshMsg, Toast.LENGTH_SHORT).show();
                String rechCode = data.getExtras().getString("reponse_code");
                String transId = data.getExtras().getString("transId");
                // Only the exact code "0000" counts as a card refund success. A null or any other
                // code goes to the failure page.
                if ("0000".equals(rechCode)) {
                    //退款成功
                    DYPayBean dyPayBean=new DYPayBean();
                    // The order id and paid total come from orderInfo, and transId from the
                    // external result becomes outTradeNo. The presenter's reply arrives in
                    // showDYRefund.
                    dyPayBean.setOrderId(orderInfo.getId()+"");
                    dyPayBean.setTotalFee(orderInfo.getPaidAmountTotal());
                    dyPayBean.setOutTradeNo(transId);
                    mPresenter.getDYRefund(dyPayBean);

                } else {
                    //退款失败
                    Intent intent = new Intent(this, PayRefundFailureActivity.class);
                    intent.putExtra("mPrice", orderInfo.getPaidAmountTotal() + "");
                    intent.putExtra("failureReason", reshMsg);
                    intent.putExtra("cash", "刷卡");
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(ChargeMobileRefundActivity.this, "不是此应用打开的页面返回", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on the main thread, so calling finish here is allowed. Other action types and a null
     * action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayRefundActivityAction action) {
        if (action != null) {
            if ("type_refund_finsh".equals(action.getType())) {
                ChargeMobileRefundActivity.this.finish();
            }
        }
    }

    /**
     * Called with the presenter's reason list. It appends the server items, then the local "其他"
     * entry with id 0, so that entry is always last. Each call appends again and builds a new
     * adapter.
     */
    @Override
    public void showContent(CancelResond resond) {
        items.addAll(resond.getItems());
        CancelResond.ItemsBean itemsBean = new CancelResond.ItemsBean();
        itemsBean.setId(0);
        itemsBean.setReason("其他");
        items.add(itemsBean);
        adapter = new BaseRecyclerAdapter<CancelResond.ItemsBean>(this, items) {


            @Override
            public void bindData(RecyclerViewHolder holder, int position, CancelResond.ItemsBean item) {
                RelativeLayout itemView = (RelativeLayout) holder.getView(R.id.rl_item);
                ImageView checkView = holder.getImageView(R.id.iv_checked);
                TextView textView = holder.getTextView(R.id.tv_time);
                TextView priceText = holder.getTextView(R.id.tv_price);
                textView.setText(item.getReason());
                priceText.setVisibility(View.GONE);
                TextView currentPriceText = holder.getTextView(R.id.tv_current_price);
                currentPriceText.setVisibility(View.GONE);
                if (item.isChecked()) {
                    checkView.setBackgroundResource(R.drawable.iv_fee_checked);
                } else {
                    checkView.setBackgroundResource(R.drawable.iv_fee_unchecked);
                }

                // Keeps the list single-select. Tapping a checked item unchecks it and empties
                // selectedItems. Tapping an unchecked item clears every flag, checks only that
                // item and makes it the only entry in selectedItems. Example: with reasons A (id
                // 3) and 其他 (id 0), tapping 其他 shows the text field, and then tapping A unchecks
                // 其他, selects A and hides the field.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isChecked()) {
                            item.setChecked(false);
                            selectedItems.clear();
                            if (item.getId() == 0) {
                                otherRefundEdit.setVisibility(View.VISIBLE);
                            } else {
                                otherRefundEdit.setVisibility(View.GONE);
                            }
                        } else {
                            // Clearing every flag first is what lets only one row be drawn as
                            // checked after the refresh below.
                            for (CancelResond.ItemsBean reason : items) {
                                reason.setChecked(false);
                            }
                            item.setChecked(true);
                            selectedItems.clear();
                            selectedItems.add(item);
                            if (item.getId() == 0) {
                                otherRefundEdit.setVisibility(View.VISIBLE);
                            } else {
                                otherRefundEdit.setVisibility(View.GONE);
                            }
                        }

                        // Redraws every row so the old selection's icon switches to unchecked, not
                        // only the row that was tapped.
                        notifyDataSetChanged();
                    }
                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_activity_proper_item;
            }
        };
        reasonRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    /**
     * Final step of the card path, called with the presenter's reply to getDYRefund. On success it
     * opens the order detail with the original ChargeBean, the order id and the role type from
     * ChargeListActivity, then closes this screen. Otherwise it passes the paid total and the
     * response text to the failure page.
     */
    @Override
    public void showDYRefund(DYPayResultBean dyPayResultBean) {
        if (dyPayResultBean.getData().isResStatus()){
            ChargeBean chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("ChargeBean", chargeBean);
            intent.putExtra("mId", orderInfo.getId() + "");
            intent.putExtra("roleType", ChargeListActivity.roleType);
            intent.putExtra("tag", "bill");
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(this, PayRefundFailureActivity.class);
            intent.putExtra("mPrice", orderInfo.getPaidAmountTotal() + "");
            intent.putExtra("failureReason", dyPayResultBean.getData().getResponseStr());
            intent.putExtra("cash", "刷卡");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Any API failure ends on the failure page. The error description is added only when errorInfo
     * is present, so the failure page may get no failureReason extra.
     */
    @Override
    public void showError(ApiException e) {
        Intent intent = new Intent(this, PayRefundFailureActivity.class);
        intent.putExtra("mPrice", orderInfo.getPaidAmountTotal() + "");
        ApiException.ErrorInfo errorInfo = e.errorInfo;
        if (errorInfo != null) {
            intent.putExtra("failureReason", e.errorInfo.error_description);
        }
        intent.putExtra("cash", "移动支付原路退款");
        startActivity(intent);
        finish();
    }

    /**
     * Handles the reply to getRefund from the confirm button. It stops the progress dialog first.
     */
    @Override
    public void showRefundContent(DYPayResultBean dyPayResultBean) {
        DialogHelper.stopProgressMD();
        // Sent before the status is checked, so listeners for type_close_and_refresh get it on
        // both success and failure.
        DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh", null));
        if (dyPayResultBean.getData().isResStatus()) {
            // Only the first entry of payInfoList is checked. If its channel and type match these
            // values, the server-side refund is followed by the external card step. Any other
            // payment goes straight to the order detail.
            if (orderInfo.getPayInfoList().get(0).getPayChannel().equals("DINGYUAN") && orderInfo.getPayInfoList().get(0).getPayType().equals("CREDITCARD")) {
                gotoSwipeCard(orderInfo.getPaidAmountTotal());
            } else {
                ChargeBean chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("ChargeBean", chargeBean);
                intent.putExtra("mId", orderInfo.getId() + "");
                intent.putExtra("roleType", ChargeListActivity.roleType);
                intent.putExtra("tag", "bill");
                startActivity(intent);
                finish();
            }
        } else {
            //退款失败
            Intent intent = new Intent(this, PayRefundFailureActivity.class);
            intent.putExtra("mPrice", orderInfo.getPaidAmountTotal() + "");
            intent.putExtra("failureReason", dyPayResultBean.getData().getResponseStr());
            intent.putExtra("cash", "移动支付原路退款");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Lets the presenter use this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
