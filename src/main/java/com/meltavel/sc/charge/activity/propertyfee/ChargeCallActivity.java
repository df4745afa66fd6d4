/*
 * Shows a list of 20 empty TestBean items under a pull-to-refresh layout and opens a
 * ChargeCallDialog when the bottom bar is tapped. initView runs init, which looks up views,
 * attaches the adapter and registers this activity as the refresh listener. It then runs
 * initListeners, which needs the toolbar and bottom bar from init, and then loadData. initDialog
 * fills the dialog field and onClick clears it right after each show, so every tap builds a new
 * dialog.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.dialog.ChargeCallDialog;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：    物业费-> 催缴记录
 */
public class ChargeCallActivity extends MvpBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public FraToolBar toolbar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout bottomLayout;
    public ChargeCallDialog dialog;
    public ChargeCallAdapter adapter;


    public static void creatIntent(Context context) {
        context.startActivity(new Intent(context, ChargeCallActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge_call;
    }

    public void init() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeCallAdapter();
        recyclerView.setAdapter(adapter);
        bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue_common_eb));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initListeners();
        loadData();
    }

    public void initListeners() {
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeCallActivity.this.finish();
            }
        });
        // The activity itself handles this click, and onClick acts only when the view id is
        // llBottom.
        bottomLayout.setOnClickListener(this);
    }

    public void loadData() {
        List<TestBean> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add(new TestBean());
        }
        adapter.setNewData(data);
    }

    @Override
    public void onRefresh() {
        // Refresh only stops the spinner and reloads nothing, so the list stays as loadData left
        // it.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Creates a dialog only when the field is null and calls createDialog once on it, before
     * onClick calls showDialog.
     */
    public void initDialog() {
        if (dialog == null) {
            dialog = new ChargeCallDialog(this);
            dialog.createDialog();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llBottom) {
            initDialog();
            dialog.showDialog();
            // Because the field is cleared after showing, initDialog's null check passes on every
            // tap: the first tap creates, shows and clears, and the second does the same again
            // with a new instance.
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class ChargeCallAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public ChargeCallAdapter() {
            super(R.layout.charge_item_activity_charge_call);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            TextView tvContent = helper.getView(R.id.tvContent);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvTime = helper.getView(R.id.tvTime);

            TextUtils.filtNull(tvContent, "业主拒不缴纳物业费");
            TextUtils.filtNull(tvName, "催缴人：张三");
            TextUtils.filtNull(tvTime, "20180821 14:00");
        }
    }
}
