/*
 * Lists selling records in a pull-to-refresh RecyclerView and opens SellingItemActivity to add or
 * edit one. initView sets up the toolbar, whose right icon starts an add, then the refresh header
 * and footer and the list, and fills it through jiashuju. jiashuju builds ten records in memory
 * and binds them through SellingRecordAdapter, with a tap on any row starting an edit.
 * onActivityResult turns the result code from SellingItemActivity into a success toast.
 */
package com.meltavel.sc.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.transaction.SellingRecordBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 出售记录
 * */
public class SellingRecordActivity extends MvpBaseActivity {

    private BaseRecyclerAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_renting_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("预约记录");
        toolbar.setRightTextViewVisible(true);
        toolbar.getRightTextView().setText(R.string.common_inspection_icon_add);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.getRightTextView().setTypeface(iconfont);
        toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 28677 with "add"; SellingItemActivity answers with result code
                // 28680 when not told "edit".
                startActivityForResult(new Intent(SellingRecordActivity.this, SellingItemActivity.class).putExtra("selling_function", "add"), 28677);

            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pulling down rebuilds the list through refreshData; pulling up calls loadMoreData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        recyclerView = findViewById(R.id.rv_renting_record);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        jiashuju();
    }

    private void loadMoreData() {
    }

    /**
     * Clears the adapter reference and reloads, so jiashuju builds a new adapter instead
     * of notifying the old one, then ends the refresh.
     */
    private void refreshData() {
        adapter = null;
        jiashuju();
        // The reload runs synchronously, so the refresh indicator can be closed straight after it.
        refreshLayout.finishRefresh();
    }

    public void jiashuju() {
        List<SellingRecordBean> entity = new ArrayList<>();
        // Every call builds a fresh list of ten records, all with the same name, phone and date
        // range.
        for (int i = 0; i < 10; i++) {
            SellingRecordBean bean = new SellingRecordBean();
            bean.setName("傻子吧");
            bean.setPhone("23333333333");
            bean.setData("2020.08.08~2022.09.09");
            entity.add(bean);
        }

        // On first load and after refreshData the adapter is null, so a new SellingRecordAdapter
        // is attached holding the new list.
        if (adapter == null) {
            adapter = new SellingRecordAdapter(this, entity);
            recyclerView.setAdapter(adapter);
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every call; a row at any position opens SellingItemActivity
        // in edit mode with request code 28678.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivityForResult(new Intent(SellingRecordActivity.this, SellingItemActivity.class).putExtra("selling_function", "edit"), 28678);
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so both request codes land here; 28679 comes from an edit,
        // 28680 from an add, and any other code, such as RESULT_CANCELED after a back press, shows
        // nothing.
        if (resultCode == 28679) {
            ToastUtils.showCenterToast("编辑成功");
        } else if (resultCode == 28680) {
            ToastUtils.showCenterToast("添加成功");
        }
    }
}

/**
 * Binds each SellingRecordBean to one row of transaction_item_selling_record;
 * setOnItemClickListener, used by jiashuju, is declared on BaseRecyclerAdapter.
 */
class SellingRecordAdapter extends BaseRecyclerAdapter<SellingRecordBean> {

    public SellingRecordAdapter(Context context, List<SellingRecordBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.transaction_item_selling_record;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SellingRecordBean item) {
        holder.getTextView(R.id.tv_selling_record_name).setText(item.getName());
        holder.getTextView(R.id.tv_selling_record_phone).setText(item.getPhone());
        holder.getTextView(R.id.tv_selling_record_data).setText(item.getData());
    }
}
