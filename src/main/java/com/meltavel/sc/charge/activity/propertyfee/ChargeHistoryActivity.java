/*
 * Shows a payment history list of 20 empty TestBean items; each row carries its own nested list
 * and opens ChargeHistoryDetailActivity when tapped. initView runs init, which looks up views and
 * attaches the outer adapter, then initListeners, which needs the toolbar from init, then
 * loadData. On each bind, ChargeHistoryAdapter gives the row's inner RecyclerView a fresh
 * MyAdapterItem, and MyAdapterItem builds a fixed fee line for each of its items.
 */
package com.meltavel.sc.charge.activity.propertyfee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：     缴费记录 页面对应UI 稿
 */
public class ChargeHistoryActivity extends MvpBaseActivity {
    public FraToolBar toolbar;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public ChargeHistoryAdapter adapter;

    public static void creatIntent(Context context) {
        context.startActivity(new Intent(context, ChargeHistoryActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge_history;
    }

    /**
     * Must follow init, since it sets a listener on the toolbar that init looks up.
     */
    public void initListeners() {
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeHistoryActivity.this.finish();
            }
        });
    }

    public void init() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeHistoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initListeners();
        loadData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void loadData() {
        // Only the count matters: convert does not read the TestBean, so 20 entries give 20
        // identical rows.
        List<TestBean> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add(new TestBean());
        }
        adapter.setNewData(data);
    }


    public class ChargeHistoryAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public ChargeHistoryAdapter() {
            super(R.layout.charge_item_activity_charge_history);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            TextView tvOrderNum = helper.getView(R.id.tvOrderNum);
            TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
            TextView tvBillAmount = helper.getView(R.id.tvBillAmount);
            LinearLayout llItem = helper.getView(R.id.llItem);
            TextUtils.filtNull(tvOrderNum, "34345678897897893897893");
            TextUtils.filtNull(tvOrderTime, "2018/03/0112:18/03/01");
            TextUtils.filtNull(tvBillAmount, OtherUtils.convertMoney() + OtherUtils.subZeroAndDot("11094"));
            // Runs again whenever a row view is reused and replaces the earlier listener, so each
            // row holds exactly one.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No extras go into the intent, so the detail page receives nothing that
                    // identifies the tapped order.
                    ChargeHistoryDetailActivity.creatIntent(ChargeHistoryActivity.this);
                }
            });
            //设置内部的recycleView
            RecyclerView recyclerViewItem = helper.getView(R.id.recycleViewItem);
            // A new layout manager and a new adapter are created on every bind, including when a
            // recycled row is bound again; no data is handed to the inner adapter here.
            recyclerViewItem.setLayoutManager(new LinearLayoutManager(ChargeHistoryActivity.this));
            recyclerViewItem.setAdapter(new MyAdapterItem());
        }
    }

    public class MyAdapterItem extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public MyAdapterItem() {
            super(R.layout.charge_item_second_activity_charge_history);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            TextView tvName = helper.getView(R.id.tvName);
            // The price is convertMoney() joined with subZeroAndDot("100"), so how it looks
            // depends entirely on those two helpers.
            String price = OtherUtils.convertMoney() + OtherUtils.subZeroAndDot("100");
            tvName.setText("物业费：" + price);
        }
    }
}
