/*
 * Shows a paged list of material stock-check records with pull-to-refresh and load-more. initView
 * builds the list and calls loadData for page 0. loadData records whether the request is a reload
 * and which page it asks for, then asks the presenter for 20 rows. The presenter answers through
 * showGetMaterialList or showError. Those callbacks clear the shared loading flag and either
 * replace or append rows. A CommonAction event of type "oa_inventory_refresh" reloads from page 0,
 * and tapping a row opens InventoryDetailActivity.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.MaterialInvertoryListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.MaterialInvertoryModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.MaterialInvertoryPresenterImpl;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述 ：物资盘点
 */
@BindEventBus
@Route(path = "/oa/MaterialInventoryActivity")
public class MaterialInventoryActivity extends MvpBaseActivity<MaterialInvertoryPresenterImpl, MaterialInvertoryModelImpl> implements SwipeRefreshLayout.OnRefreshListener, AppContract.MaterialInvertoryView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MaterialInvertoryListAdapter adapter;
    private View emptyView;
    /**
     * True while a request is outstanding; loadData drops any new request until a callback clears
     * it.
     */
    private boolean loading;
    /**
     * Whether the outstanding request is a page-0 reload; it decides replace versus append and
     * whether a failure rolls back pageIndex.
     */
    private boolean refreshing;
    private int pageIndex;
    /**
     * Page size reported by the last non-empty response; the load-more listener compares it
     * against 20 to decide if more pages exist.
     */
    private int pageSize;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_material_invertory;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar fraToolBar = findViewById(R.id.toolbar);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.list);
        emptyView = findViewById(R.id.ll_empty);

        //定义手势滑动时一块颜色圈圈颜色更改
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        initList();
        showLoadDialog();
        // The first load counts as a refresh, so its rows replace the adapter data instead of
        // being appended.
        loadData(true, 0);
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaterialInvertoryListAdapter();
        recyclerView.setAdapter(adapter);
        // The divider is added only when the list has no decoration yet, so repeated setup does
        // not stack dividers.
        if (recyclerView.getItemDecorationCount() <= 0) {
            MultiItemDivider divider = new MultiItemDivider(this, 1, R.drawable.common_shape_recyclerview_decoration_trans_10dp);
            divider.setDividerMode(0);
            recyclerView.addItemDecoration(divider);
        }
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.common_shape_recyclerview_decoration_trans_10dp);
        adapter.addHeaderView(imageView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, if the last page reported a size of 15, load-more ends with no
                // request; with 20 it fetches page pageIndex + 1.
                if (pageSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    //如果recyclerView = null 就设为true
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    // Pull-to-refresh stays enabled only when the list is at its top, meaning no
                    // children or the first child's top is not above the edge; otherwise a
                    // downward swipe scrolls the list.
                    if (recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row through the activity's adapter field, because the listener
                // parameter of the same name shadows it.
                MaterialListRsp.ListDataBean listDataBean = (MaterialListRsp.ListDataBean) MaterialInventoryActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(MaterialInventoryActivity.this, InventoryDetailActivity.class);
                intent.putExtra("id",listDataBean.getId());
                intent.putExtra("checkStatus",listDataBean.getCheckStatus());
                startActivity(intent);

            }
        });

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once because the load dialog shows progress. Clearing
        // loading lets this reload pass loadData's guard even while a load-more is pending.
        refreshLayout.setRefreshing(false);
        loading = false;
        showLoadDialog();
        loadData(true, 0);
    }

    @Subscribe
    public void onEvent(CommonAction action) {
        // Only this action type triggers a reload; other CommonAction events are ignored.
        if (TextUtils.equals(action.getType(), "oa_inventory_refresh")) {
            onRefresh();
        }

    }


    @Override
    public void showError(ApiException e) {
        showToast(e.errorInfo.error);
        loading = false;
        stopLoadDialog();
        // A failed load-more steps pageIndex back so the next attempt asks for the same page. For
        // example, page 3 fails, pageIndex becomes 2, and the retry requests 3 again.
        if (!refreshing) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGetMaterialList(MaterialListRsp result) {
        loading = false;
        stopLoadDialog();
        if (result.isSuccess()) {
            List<MaterialListRsp.ListDataBean> list = result.getListData();
            // An empty page ends load-more, but the empty view appears only when page 0 itself is
            // empty.
            if (ArrayUtil.isEmpty(list)) {
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyState(true);
                }
            } else {
                showEmptyState(false);
                pageSize = result.getPageSize();
                adapter.loadMoreComplete();
                // A reload replaces the adapter data, while a load-more appends to it.
                if (refreshing) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
            }

        } else {
            showToast(result.getErrorMsg());
        }
    }

    private void loadData(boolean refreshing, int pageIndex) {
        // A duplicate request only closes the load-more spinner so it does not stay stuck.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;

        // A reload switches load-more back on, so paging can resume after an earlier end of list.
        if (refreshing) {
            adapter.setEnableLoadMore(true);
        }
        this.refreshing = refreshing;
        this.pageIndex = pageIndex;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", this.pageIndex);
        // The request size is fixed at 20, matching the threshold the load-more listener checks.
        params.put("pageSize", 20);
        mPresenter.getMaterialList(params);
    }


    /**
     * Shows either the empty view or the list, never both.
     */
    private void showEmptyState(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

}
