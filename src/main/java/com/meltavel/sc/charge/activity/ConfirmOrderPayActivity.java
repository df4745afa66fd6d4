/*
 * Shows one charge order passed in through the intent, with layout and title chosen by its state
 * string: "Created" lets the user set per-item discounts and go on to payment, "ToAccount" shows
 * payment details, and "Canceled" shows cancellation details. initView reads the order, fills the
 * header, asks the presenter for cancel reasons and builds the item list. A discount dialog on
 * each item writes into that item, and getDiscountAmount then recomputes the totals. Cancel
 * reasons arrive in showAbolishListContent, which builds the cancel dialog; itemChecked records
 * the chosen reason and the dialog's confirm sends the request. A successful cancel posts a
 * close-and-refresh event, which onEvent handles by finishing this screen.
 */
package com.meltavel.sc.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AbolishListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.DeleteCancelBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.AbolishAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.AbolishModelIml;
import com.meltavel.sc.charge.mvp.presenter.AbolishPresenterIml;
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

/**
 * 待收费，已收费，已取消
 */
@BindEventBus
public class ConfirmOrderPayActivity extends MvpBaseActivity<AbolishPresenterIml, AbolishModelIml>  implements ChargeContract.AbolishView, View.OnClickListener,AbolishAdapter.AbolishItemChecked {

    private TextView title;
    private TextView tv_abolish;
    private RelativeLayout rl_goto_pay;
    private TextView tv_total;
    private TextView tv_totalName;
    private RecyclerView OrderRecyclerView;
    private TextView tv_totalPrice;
    private TextView tv_user_name;
    private TextView tv_address;
    private TextView tv_orderNum;

    private BaseRecyclerAdapter mAdapter;
    private OrdersBean.ItemsBean mItemBean;
    /**
     * Text of the discount field as it was just before the latest edit, so onTextChanged can put
     * it back when an edit adds a third decimal.
     */
    private String discountStr;
    /**
     * Set from the order's original amount in initView, with min fixed at 0.
     */
    private double max;
    private double min;
    private double currentPrice;
    /**
     * Discount and receive amounts as received from the server, parsed in initView only when
     * present; they stay 0 otherwise.
     */
    private double defaultDiscountAmount;
    private double defaultReciveAmount;
    private TextView tv_discountAmount;
    private TextView tv_createTime;
    private TextView tv_user_phone;
    private RelativeLayout rl_DisCountAmount;
    private RelativeLayout rl_orderNum;
    private View l_disCountAmount;
    private LinearLayout ll_orderInfo;
    private RelativeLayout re_view;
    private TextView tv_payWay;
    private TextView tv_createName;
    private TextView tv_abloshTime;
    private TextView tv_payPeople;
    /**
     * One of "Created", "ToAccount" or "Canceled" in the branches below; it also decides in
     * bindData whether the per-item discount button is shown.
     */
    private String mOrderState;
    /**
     * Built only when the cancel-reason list arrives, so it stays null until then.
     */
    MaterialDialog abolishDialog;
    RecyclerView abolish_recyclerView;
    private AbolishAdapter abolishAdapter;
    private ArrayList<AbolishListBean.ItemsBean> mAbolishList=new ArrayList<>();
    DeleteCancelBean deleteCancelBean;
    /**
     * Sum of the positive per-item discounts, recomputed from the detail list each time rather
     * than updated incrementally.
     */
    private double total=0.00;
private TextView tv_goPay;
private TextView tv_OrderNum;
    @Override
    public int getLayoutId() {
        return R.layout.charge_confirm_order_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        title = toolbar.getTitleTextView();
        tv_abolish = toolbar.getRightTextView();
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        ll_orderInfo = (LinearLayout) findViewById(R.id.ll_orderInfo);

        rl_goto_pay = (RelativeLayout) findViewById(R.id.rl_goto_pay);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_totalName = (TextView) findViewById(R.id.tv_totalName);
        OrderRecyclerView = (RecyclerView) findViewById(R.id.OrderRecyclerView);
        tv_discountAmount = (TextView) findViewById(R.id.tv_discountAmount);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        rl_DisCountAmount = (RelativeLayout) findViewById(R.id.rl_DisCountAmount);
        rl_orderNum = (RelativeLayout) findViewById(R.id.rl_orderNum);
        l_disCountAmount = findViewById(R.id.l_disCountAmount);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_goPay = (TextView) findViewById(R.id.tv_goPay);
        tv_orderNum = (TextView) findViewById(R.id.tv_orderNum);
        tv_payWay = (TextView) findViewById(R.id.tv_payWay);
        tv_createName = (TextView) findViewById(R.id.tv_createName);
        tv_abloshTime = (TextView) findViewById(R.id.tv_abloshTime);
        tv_payPeople = (TextView) findViewById(R.id.tv_payPeople);
        // The order must be stored under "itemsBean", as createIntent does; if it is missing,
        // mItemBean is null and the next line throws.
        mItemBean = (OrdersBean.ItemsBean) getIntent().getSerializableExtra("itemsBean");
        tv_orderNum.setText("订单号：" + mItemBean.getOrderNumber());
        tv_createName.setText("创建人：" + mItemBean.getCreatedUserName() + " " + mItemBean.getCreatedUserPhone());
        min = 0.00;
        max = Double.valueOf(mItemBean.getOriginallyAmount());

        // Must be non-null, because the branches below call equals on it.
        mOrderState = getIntent().getStringExtra("orderState");


        // Any state other than the three handled here leaves every view at its layout default.
        if (mOrderState.equals("Created")) {
            ll_orderInfo.setVisibility(View.GONE);
            rl_goto_pay.setVisibility(View.VISIBLE);
            title.setText("待收费");
        } else if (mOrderState.equals("ToAccount")) {
            tv_abolish.setVisibility(View.GONE);
            ll_orderInfo.setVisibility(View.VISIBLE);
            rl_goto_pay.setVisibility(View.GONE);
            tv_totalName.setText("合计");
            // Maps the server's pay-type code to a label. An unrecognised code leaves the pay-way
            // text unchanged.
            if (mItemBean.getPayType().equals("WxChat")) {
                tv_payWay.setText("支付方式：微信");
            } else if (mItemBean.getPayType().equals("AliPay")) {
                tv_payWay.setText("支付方式：支付宝");
            } else if (mItemBean.getPayType().equals("UpaCp")) {
                tv_payWay.setText("支付方式：刷卡");
            } else if (mItemBean.getPayType().equals("IsvQr")) {
                tv_payWay.setText("支付方式：扫码");
            } else if (mItemBean.getPayType().equals("Cash")) {
                tv_payWay.setText("支付方式：现金");
            }


            tv_createTime.setText("创建时间：" + mItemBean.getCreatedTime());
            tv_abloshTime.setText("支付时间：" + mItemBean.getPayTime());
            tv_payPeople.setText("收费员：" + mItemBean.getCollectUserName() + " " + mItemBean.getCollectUserPhone());
            title.setText("已收费");
        } else if (mOrderState.equals("Canceled")) {
            tv_abolish.setVisibility(View.GONE);
            tv_payWay.setVisibility(View.GONE);
            tv_abloshTime.setText("作废时间："+mItemBean.getCancelTime());
            tv_createTime.setText("创建时间："+mItemBean.getCreatedTime());
            tv_payPeople.setText("作废人："+mItemBean.getCancelUserName()+" "+mItemBean.getCancelUserPhone());
            rl_DisCountAmount.setVisibility(View.VISIBLE);
            ll_orderInfo.setVisibility(View.VISIBLE);
            rl_goto_pay.setVisibility(View.GONE);
            title.setText("已作废");


        }


        // A grid with span 1 in the vertical direction lays the items out as a plain vertical
        // list.
        OrderRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        tv_OrderNum = (TextView) findViewById(R.id.tv_OrderNum);
        // Tapping does nothing until showAbolishListContent has built the dialog, that is, until
        // the cancel-reason request has succeeded.
        tv_abolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (abolishDialog == null) {
                    return;
                }
                abolishDialog.show();

            }
        });
        tv_goPay.setOnClickListener(this);
        tv_user_name.setText(mItemBean.getCustomerName());
        tv_address.setText(mItemBean.getAddress());
        tv_user_phone.setText(mItemBean.getCusMobleNo());
        // Both total views start from the server's receive amount, which must parse as a number
        // here. getDiscountAmount replaces them once a discount is edited.
        tv_totalPrice.setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(mItemBean.getReciveAmount())));
        tv_total.setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(mItemBean.getReciveAmount())));


        //原始的减免金额
        if (!TextUtils.isEmpty(mItemBean.getDiscountAmount())) {
            defaultDiscountAmount = Double.parseDouble(mItemBean.getDiscountAmount());
        }

        //原始的合计
        if (!TextUtils.isEmpty(mItemBean.getReciveAmount())) {
            defaultReciveAmount = Double.parseDouble(mItemBean.getReciveAmount());
        }
        // The result comes back through showAbolishListContent, or through showError on failure.
        mPresenter.getAbolishList();



        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Needs mOrderState and mItemBean already set, because bindData reads both.
        Adapter();

        // Same sum as in getDiscountAmount, but it only updates the discount label. For example,
        // item discounts of 5.5, 0 and 2 give 7.5, because the 0 is skipped.
        total=0.00;
        for (OrdersBean.ItemsBean.DetailListBean listBean : mItemBean.getDetailList()) {
            if (listBean.getDiscount() > 0.00) {
                total += listBean.getDiscount();
            }

        }
        tv_discountAmount.setText(""+MyDateUtils.getDoubleNum(total));


    }

    /**
     * Builds the intent that initView expects: the order under "itemsBean" and the state under
     * "orderState", plus an "isPrint" flag.
     */
    public static Intent createIntent(Context context, OrdersBean.ItemsBean itemsBean, String orderState, boolean isPrint) {
        Intent intent = new Intent(context, ConfirmOrderPayActivity.class);
        intent.putExtra("itemsBean", itemsBean);
        intent.putExtra("isPrint", isPrint);
        intent.putExtra("orderState", orderState);
        return intent;
    }

    /**
     * Runs after a discount is confirmed. It sums the positive item discounts, writes the sum back
     * into the order as text, and shows original minus discount in both totals. For example, with
     * an original amount of 100 and item discounts of 10 and 5.25, the discount is 15.25, and both
     * totals show 100 − 15.25 = 84.75 after formatting by getDoubleNum.
     */
    private void getDiscountAmount() {
        total = 0.00;
        for (OrdersBean.ItemsBean.DetailListBean listBean : mItemBean.getDetailList()) {
            if (listBean.getDiscount() > 0.00) {
                total += listBean.getDiscount();
            }

        }
        tv_discountAmount.setText(""+MyDateUtils.getDoubleNum(total));
        mItemBean.setDiscountAmount(total + "");
        tv_total.setText("￥" + MyDateUtils.getDoubleNum(mItemBean.getOriginallyAmount() - total));
        tv_totalPrice.setText("￥" + MyDateUtils.getDoubleNum(mItemBean.getOriginallyAmount() - total));
    }


    /**
     * Creates the adapter on the first call, bound directly to the order's detail list, and only
     * refreshes it on later calls. Because the adapter holds that same list, a discount set on an
     * item shows up after notifyDataSetChanged.
     */
    private void Adapter() {
        if (mAdapter == null) {
            mAdapter = new BaseRecyclerAdapter<OrdersBean.ItemsBean.DetailListBean>(this, mItemBean.getDetailList()) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_order_item;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, final OrdersBean.ItemsBean.DetailListBean item) {
                    // Numbering starts at 1 for position 0.
                    holder.getTextView(R.id.tv_num).setText(position + 1 + ".");
                    holder.getTextView(R.id.tv_projectName).setText(item.getOtherProjectName());
                    TextView tv_discountMonery = holder.getTextView(R.id.tv_break_price);

                    // Without a discount, the row shows the item total. With one, it shows total
                    // minus discount and the original total struck through. For example, a total
                    // of "30" with a discount of 5 shows 25, with 30 crossed out.
                    if (item.getDiscount() <= 0.00) {
                        tv_discountMonery.setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_price).setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(item.getTotal())));
                    } else {
                        tv_discountMonery.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_price).setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(item.getTotal()) - item.getDiscount()));
                        tv_discountMonery.setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(item.getTotal())));
                        // setFlags replaces the paint's whole flag set with the strike-through
                        // flag, not just adding it.
                        tv_discountMonery.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }


                    if (!TextUtils.isEmpty(item.getDescription())) {
                        holder.getTextView(R.id.tv_standardName).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_standardName).setText("(" + item.getDescription() + ")");
                    } else {
                        holder.getTextView(R.id.tv_standardName).setVisibility(View.GONE);
                    }


                    // Only the start time is checked for emptiness. Both dates are reformatted
                    // from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd" and joined with a dash.
                    if (!TextUtils.isEmpty(item.getStartTime())) {
                        holder.getTextView(R.id.tv_time).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_time).setText("计费起止日: " + MyDateUtils.getStringDate2StringFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")
                                + "-" + MyDateUtils.getStringDate2StringFormat(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));

                    } else {
                        holder.getTextView(R.id.tv_time).setVisibility(View.GONE);
                    }

                    // Visibility is set in both branches because row holders are reused, so a row
                    // must not keep a setting left from another item.
                    if (mOrderState.equals("Created")) {
                        holder.getTextView(R.id.tv_breaks).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_breaks).setVisibility(View.GONE);

                    }
                    holder.getTextView(R.id.tv_breaks).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap builds a new dialog and watcher, so no state is kept
                            // between openings apart from the item's stored discount and the
                            // shared discountStr.
                            final MaterialDialog dialog = new MaterialDialog.Builder(ConfirmOrderPayActivity.this).customView(R.layout.charge_custom_input_dialog, true).build();
                            final EditText et_break_monery = (EditText) dialog.getCustomView().findViewById(R.id.et_input_break_monery);
                            et_break_monery.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    // Captures the text before the change, which is the value
                                    // restored when the new text has too many decimals.
                                    discountStr = charSequence.toString();

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    String trim = charSequence.toString().trim();
                                    if (!TextUtils.isEmpty(trim)) {
                                        Double aDouble = 0.00;
                                        // A leading dot clears the field. The setText call fires
                                        // this watcher again with empty text, which the isEmpty
                                        // check above ignores.
                                        if (trim.startsWith(".")) {
                                            et_break_monery.setText("");
                                            return;
                                        }
                                        // at most two decimal places: a third one restores the previous text
                                        if (trim.contains(".")) {
                                            // split drops trailing empty parts, so "12." gives one
                                            // part and is accepted. "12.345" gives "12" and "345",
                                            // and the three-digit fraction makes the field go back
                                            // to the text saved before the edit, for example
                                            // "12.34".
                                            String[] split = trim.split("\\.");
                                            if (split.length > 1) {
                                                String split1 = split[1];
                                                if (!TextUtils.isEmpty(split1)) {
                                                    if (split1.length() == 3) {
                                                        // Restoring fires the watcher again, but the
                                                        // restored text has at most two decimals, so it does
                                                        // not loop. The cursor is then moved to the end of
                                                        // the text.
                                                        et_break_monery.setText(discountStr);
                                                        try {
                                                            String setTotalPrice = et_break_monery.getText().toString().trim();
                                                            et_break_monery.setSelection(setTotalPrice.length());

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }

                                                }
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {


                                }
                            });


                            TextView tv_breaks_comfirm = (TextView) dialog.getCustomView().findViewById(R.id.tv_breaks_comfirm);
                            TextView tv_breaks_cancel = (TextView) dialog.getCustomView().findViewById(R.id.tv_breaks_cancel);
                            ImageView iv_clean = (ImageView) dialog.getCustomView().findViewById(R.id.iv_clean);

                            // Pre-fills the item's current discount, written by double-to-string
                            // conversion, so 5 appears as "5.0", and puts the cursor after it.
                            if (item.getDiscount() > 0.00) {
                                et_break_monery.setText("" + item.getDiscount());
                                et_break_monery.setSelection(("" + item.getDiscount()).length());
                            }

                            iv_clean.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    et_break_monery.setText("");

                                }
                            });

                            tv_breaks_comfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (!TextUtils.isEmpty(et_break_monery.getText().toString().trim())) {

                                        // The discount must be strictly below the item total. For
                                        // example, with a total of 30, entering 30 or more is
                                        // rejected and the dialog stays open.
                                        if (Double.parseDouble(item.getTotal()) <= Double.parseDouble(et_break_monery.getText().toString().trim())) {
                                            ToastUtils.showCenterToast("输入金额超过减免额度");
                                            return;
                                        }
                                        // Writes into the item object shared with the order's
                                        // detail list, so both the row and getDiscountAmount see
                                        // the new value.
                                        item.setDiscount(Double.parseDouble(et_break_monery.getText().toString().trim()));
                                        dialog.dismiss();
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showCenterToast("请输入减免金额");
                                    }
                                    // Reached both after a valid discount and after the
                                    // empty-input message. In the empty case the totals are
                                    // recomputed from the unchanged discounts.
                                    getDiscountAmount();

                                }
                            });

                            tv_breaks_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();

                                }
                            });
                            dialog.show();
                        }
                    });

                }
            };
            OrderRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_goPay) {
            // Stores the displayed total text, including its "￥" prefix, as the order's receive
            // amount before handing the order to the payment screen.
            mItemBean.setReciveAmount(tv_totalPrice.getText().toString().trim());
            startActivity(PayMentActivity.createIntent(this, mItemBean, false));
        }
    }

    /**
     * Runs on the main thread. The close-and-refresh type finishes this screen, and
     * showDeleteContent posts that same type after a successful cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction payResultActivityAction) {
        if (payResultActivityAction == null) {
            return;
        }
        if ("type_close_and_refresh".equals(payResultActivityAction.getType())) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException apiException) {
        // Shows the message of any presenter failure, including a failed cancel-reason request, in
        // which case the cancel dialog is never built.
        ToastUtils.showCenterToast(apiException.getMessage());
    }

    @Override
    public void showDeleteContent(DeleteCancelBean data) {
        ToastUtils.showCenterToast("作废成功");
        // Posts the close-and-refresh event, which onEvent here and any other subscriber to it
        // receive.
        DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh", null));

    }


    @Override
    public void showAbolishListContent(AbolishListBean listBean) {
        // Builds a new dialog each time a reason list arrives, replacing any earlier one.
        abolishDialog= new MaterialDialog.Builder(ConfirmOrderPayActivity.this).customView(R.layout.charge_custom_selected_dialog, true).build();
         abolish_recyclerView = (RecyclerView) abolishDialog.getCustomView().findViewById(R.id.abolish_recyclerView);
        abolish_recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));

        abolishAdapter = new AbolishAdapter(this, listBean.getItems());
        abolish_recyclerView.setAdapter(abolishAdapter);
        // The adapter reports the selected reason id back through itemChecked, which stores it for
        // the confirm button.
        abolishAdapter.setAbolishItemChecked(this);
        TextView tv_breaks_comfirm = (TextView) abolishDialog.getCustomView().findViewById(R.id.tv_comfirm);
        tv_breaks_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0, the field's default value, means no reason has been chosen yet.
                if (mCancelRessonId != 0) {

                    // The request carries a one-element list holding this order's id, together
                    // with the chosen reason.
                    deleteCancelBean =new DeleteCancelBean();
                    List<Long> orderList=new ArrayList<>();
                    // The order id arrives as a string. A non-numeric id makes Long.parseLong
                    // throw here.
                    orderList.add(Long.parseLong(mItemBean.getId()));
                    deleteCancelBean.setOrderIds(orderList);
                    deleteCancelBean.setCancelReasonId(mCancelRessonId);
                    mPresenter.getAbolish(deleteCancelBean);

                    // The dialog closes as soon as the request is sent. The outcome arrives later
                    // through showDeleteContent or showError.
                    abolishDialog.dismiss();

                } else {
                    ToastUtils.showCenterToast("请选择作废原因");

                }
            }
        });


        TextView tv_breaks_cancel = (TextView) abolishDialog.getCustomView().findViewById(R.id.tv_cancel);
        tv_breaks_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abolishDialog.dismiss();
            }
        });

    }

    /**
     * Last cancel-reason id reported by the adapter; 0 until the user picks one.
     */
    private int mCancelRessonId;

    @Override
    public void itemChecked(int cancelReasonId) {
        // Each selection overwrites the previous one, so the confirm button sends the most recent
        // choice.
        mCancelRessonId =cancelReasonId;



    }
}
