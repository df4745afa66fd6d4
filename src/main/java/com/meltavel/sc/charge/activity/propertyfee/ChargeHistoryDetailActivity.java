/*
 * Shows the detail page of one payment record: a toolbar, views for order number, order time, pay
 * type and total, and a fee list bound by DetailAdapter. initView runs init, which looks up every
 * view and attaches the adapter, then initListeners, which needs the toolbar from init. Unlike the
 * list pages, there is no loadData step here.
 */
package com.meltavel.sc.charge.activity.propertyfee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FixedRecyclerView;
import com.meltavel.sc.componentservice.view.FraToolBar;

/**
 * 类描述：   缴费记录详情 页面对应UI 稿
 */
public class ChargeHistoryDetailActivity extends MvpBaseActivity {
    public FraToolBar toolbar;
    public TextView orderNumberView, orderTimeView, payTypeView;
    public TextView totalMoneyView;
    public FixedRecyclerView recyclerView;
    public DetailAdapter adapter;


    /**
     * Starts the page with a bare intent, so the page gets no order data from its caller.
     */
    public static void creatIntent(Context context) {
        context.startActivity(new Intent(context, ChargeHistoryDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_history_detail;
    }

    /**
     * Requires init to have run first; otherwise toolbar is null when the back listener is set.
     */
    public void initListeners() {
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeHistoryDetailActivity.this.finish();
            }
        });
    }

    public void init() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        orderNumberView = (TextView) findViewById(R.id.tvOrderNumber);
        orderTimeView = (TextView) findViewById(R.id.tvOrderTime);
        payTypeView = (TextView) findViewById(R.id.tvPayType);
        totalMoneyView = (TextView) findViewById(R.id.tvTotleMoney);
        recyclerView = (FixedRecyclerView) findViewById(R.id.recycleviewDetail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initListeners();
    }

    public class DetailAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public DetailAdapter() {
            super(R.layout.charge_item_activity_history_detail);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            TextView tvFeeName = helper.getView(R.id.tvFeeName);
            TextView tvFeePrice = helper.getView(R.id.tvFeePrice);

            TextUtils.filtNull(tvFeeName,"");
        }
    }
}
