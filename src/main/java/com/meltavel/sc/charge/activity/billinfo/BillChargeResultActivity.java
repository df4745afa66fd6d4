/*
 * Shows the outcome of a bill payment by polling the payment state for the trace number passed in
 * the intent. initView reads outTraceNo, address and sumMoney from the intent, shows a spinning
 * waiting state and schedules the first query one second later. Each query goes through the
 * presenter, and its reply arrives in showGetQueryPayTraceResult, which either draws a final
 * screen or schedules another query. After repeated not-paid replies the trace is closed through
 * closePayTrace, and a successful close shows the failure screen. resultStatus and queryCount
 * carry the latest state and the not-paid retry count across these callbacks.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillChargeResultModelIml;
import com.meltavel.sc.charge.mvp.presenter.BillChargeResultPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.HashMap;

/**
 * 缴费结果页
 */
public class BillChargeResultActivity extends MvpBaseActivity<BillChargeResultPresenterIml, BillChargeResultModelIml> implements View.OnClickListener, ChargeContract.BillChargeResultView {
    public FraToolBar toolBar;
    public View waitLayout;
    public ImageView waitIcon;
    public ImageView resultIcon;
    public TextView resultDesc;
    public View totalMoneyLayout;
    public TextView totalMoney;
    public TextView addressView;
    public TextView owerNameView;
    public TextView finishButton;

    /**
     * Filled from the intent in initView; showSuccess splits address into an address part and an
     * owner-name part.
     */
    public String outTraceNo;
    public String address;
    public double sumMoney;
    /**
     * Counts NOTPAY replies only; USERPAYING replies never add to it.
     */
    public int queryCount;
    /**
     * Last state string from a successful query; showFailure uses it to pick the text it shows.
     */
    public String resultStatus;

    /**
     * Static accessor used by the background query thread in scheduleQuery.
     */
    public static String getOutTraceNo(BillChargeResultActivity activity) {
        return activity.outTraceNo;
    }

    public final void showFailure() {
        // Stops the endless rotation started by showPending.
        waitIcon.clearAnimation();
        toolBar.setTitle("付款失败");
        waitLayout.setVisibility(View.GONE);
        resultIcon.setVisibility(View.VISIBLE);
        finishButton.setVisibility(View.VISIBLE);
        resultDesc.setTextSize(20);
        resultDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Looks up the enum constant named by resultStatus and shows its text, falling back to
        // OTHER's text when the lookup finds none. After a close caused by five NOTPAY replies,
        // resultStatus is still NOTPAY, so NOTPAY's text appears.
        resultDesc.setText(EnumsUtils.getIfPresent(BeanEnum.ChargeBillResultType.class, resultStatus).or(BeanEnum.ChargeBillResultType.OTHER).getValue());
        Glide.with(this)
                .load(R.drawable.icon_fail)
                .asBitmap()
                .into(resultIcon);
    }

    public final void showSuccess() {
        waitIcon.clearAnimation();
        toolBar.setTitle("付款成功");
        waitLayout.setVisibility(View.GONE);
        resultIcon.setVisibility(View.VISIBLE);
        totalMoneyLayout.setVisibility(View.VISIBLE);
        addressView.setVisibility(View.VISIBLE);
        owerNameView.setVisibility(View.VISIBLE);
        finishButton.setVisibility(View.VISIBLE);
        resultDesc.setText(BeanEnum.ChargeBillResultType.SUCCESS.getValue());
        resultDesc.setTextSize(20);
        resultDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Glide.with(this)
                .load(R.drawable.icon_success)
                .asBitmap()
                .into(resultIcon);
        // Two decimals, e.g. a sumMoney of 128.5 shows as 128.50.
        totalMoney.setText(String.format("%.2f", sumMoney));
        try {
            // Splits on runs of whitespace: "part1 part2" puts part1 in the address view and part2
            // in the owner view. With no second part, ret[1] throws after the address view is set;
            // a null address throws before either view is set. Both cases are caught and printed.
            String[] ret = address.split("\\s+");
            addressView.setText(ret[0]);
            owerNameView.setText(ret[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Broadcasts "charge_success" with no payload, only from the success screen.
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("charge_success", null));
    }

    public final void showPending() {
        toolBar.setTitle("付款中");
        resultDesc.setText("付款中，请稍等");
        resultDesc.setTextSize(16);
        resultDesc.setTypeface(Typeface.DEFAULT);
        waitLayout.setVisibility(View.VISIBLE);
        resultIcon.setVisibility(View.GONE);
        totalMoneyLayout.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        owerNameView.setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);

        // One full turn about the icon's own centre every 1.5 s at constant speed, repeating until
        // clearAnimation is called.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setStartOffset(10);
        waitIcon.startAnimation(rotateAnimation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_charge_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        waitLayout = findViewById(R.id.rl_wait_icon);
        waitIcon = findViewById(R.id.iv_wait_icon);
        resultIcon = findViewById(R.id.iv_result_icon);
        resultDesc = findViewById(R.id.tv_result_des);
        totalMoneyLayout = findViewById(R.id.ll_total_money);
        totalMoney = findViewById(R.id.tv_total_money);
        addressView = findViewById(R.id.tv_address);
        owerNameView = findViewById(R.id.tv_ower_name);
        finishButton = findViewById(R.id.tv_finish);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        finishButton.setOnClickListener(this);

        outTraceNo = getIntent().getStringExtra("outTraceNo");
        address = getIntent().getStringExtra("address");
        // sumMoney is 0 when the extra is missing.
        sumMoney = getIntent().getDoubleExtra("sumMoney", 0);

        // The waiting state must be shown before polling starts, since the final screens only hide
        // what showPending made visible.
        showPending();
        scheduleQuery(1000);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            finish();
        }
    }

    @Override
    public void showError(ApiException e) {
        // No query is rescheduled here, so a failed request ends polling and the waiting screen
        // stays.
        showToast(e.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetClosePayTrace(BaseCommonStringBean rsp) {
        // A successful close ends on the failure screen; an unsuccessful close only shows a toast.
        if (rsp.isSuccess()) {
            showFailure();
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetQueryPayTraceResult(BaseCommonStringBean rsp) {
        if (rsp.isSuccess()) {
            resultStatus = rsp.getData();
            // Matches the reply data against enum constant names.
            if (BeanEnum.ChargeBillResultType.SUCCESS.toString().equals(rsp.getData())) {
                showSuccess();
            } else if (BeanEnum.ChargeBillResultType.NOTPAY.toString().equals(rsp.getData())) {
                // Worked example: the first query runs at 1 s. NOTPAY replies raise queryCount to
                // 1 through 4, and each schedules a retry 5 s later. The fifth NOTPAY makes it 5,
                // and the trace is closed instead.
                queryCount++;
                if (queryCount < 5) {
                    scheduleQuery(5000);
                } else {
                    closePayTrace();
                }
            } else if (BeanEnum.ChargeBillResultType.USERPAYING.toString().equals(rsp.getData())) {
                // USERPAYING retries every 3 s with no limit and does not touch queryCount.
                scheduleQuery(3000);
            } else {
                // Any other state shows the failure screen at once.
                showFailure();
            }
        } else {
            // A non-success reply only shows a toast; no retry is scheduled.
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Each call starts its own thread, which sleeps for delay milliseconds and then calls the
     * presenter from that thread. The finally block sends the query even if the sleep is
     * interrupted.
     */
    public final void scheduleQuery(final int delay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    HashMap params = new HashMap<>();
                    params.put("outTraceNo", BillChargeResultActivity.this.getOutTraceNo(BillChargeResultActivity.this));
                    mPresenter.getQueryPayTraceResult(params);
                }
            }
        }).start();
    }

    public final void closePayTrace() {
        // Its reply arrives in showGetClosePayTrace.
        HashMap params = new HashMap<>();
        params.put("outTraceNo", outTraceNo);
        mPresenter.getClosePayTrace(params);
    }
}
