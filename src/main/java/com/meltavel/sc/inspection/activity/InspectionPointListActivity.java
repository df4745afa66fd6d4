/*
 * Lists the card bindings of one device, whose id comes from the intent, in pages of 20, with
 * pull-to-refresh, load-more and unbinding of a row after confirmation. requestPoints sets
 * loading, refreshing and pageIndex and asks the presenter for a page. The reply arrives in
 * showGetDeviceDetailCardRelation, which replaces or appends rows, or in showError, which rolls
 * the page back. Tapping unbind saves selectedPosition and opens the dialog; confirmCashClick
 * sends that row's relation id for deletion, and showGetDeletePointContent removes the row once
 * deletion succeeds.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailCardRelationRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.SwipeItemLayout;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionPointModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionPointPresenterImpl;

/***
 * 设备巡检点
 */
public class InspectionPointListActivity extends MvpBaseActivity<InspectionPointPresenterImpl, InspectionPointModelImpl> implements InspectionContract.InspectionPointView, ConfirmDialog.CashFlowIml, SwipeRefreshLayout.OnRefreshListener {

    public FraToolBar toolBar;
    public RecyclerView pointList;
    public PointAdapter pointAdapter;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noDataLayout;
    /**
     * Compared with the page size of 20 in the load-more listener to decide whether another page
     * can exist. It is only updated when a page with rows arrives.
     */
    public int lastPageSize = 0;   // 上一页数据量的大小
    public int pageIndex = 0;  // 页码  0开始
    /**
     * True while a request is in flight; requestPoints ignores new requests until a response or
     * error clears it.
     */
    public boolean loading = false; //防抖动
    public boolean refreshing = false; //默认不是刷新状态
    public String deviceId; // 设备id
    public ConfirmDialog deleteDialog;
    /**
     * Set when unbind is tapped and read again by confirmCashClick and showGetDeletePointContent,
     * so all three steps act on the same row.
     */
    public int selectedPosition; // 选中的数据

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_point_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // init must run first, because initConfirmDialog uses pointList and initData uses
        // pointAdapter.
        init();
        initConfirmDialog();
        initData();

    }

    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("设备管理点");
        noDataLayout = findViewById(R.id.ll_inspection_point_no_data);
        pointList = findViewById(R.id.rv_inspection_point);
        pointList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        pointAdapter = new PointAdapter();
        pointList.setAdapter(pointAdapter);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

    }

    public void initData() {

        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("inspection_point_device");
            // The first page is requested only when the activity has an intent; the load-more
            // listener is attached either way.
            requestPoints(true, 0);
        }

        pointAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than 20 rows means the list is complete. Example: 20 rows were
                // last loaded, so page pageIndex+1 is requested; 7 rows were loaded, so load-more
                // ends.
                if (lastPageSize < 20) {
                    pointAdapter.loadMoreComplete();
                    pointAdapter.loadMoreEnd(false);
                } else {
                    requestPoints(false, pageIndex + 1);
                }
            }
        }, pointList);

    }

    public void initConfirmDialog() {
        deleteDialog = new ConfirmDialog(this);
        deleteDialog.setCashFlowIml(this);
        // 列表item 监听
        pointList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {

        // The swipe spinner is hidden at once because requestPoints shows its own progress dialog.
        // loading is cleared so that a pending load-more cannot block the refresh.
        refreshLayout.setRefreshing(false);
        loading = false;
        requestPoints(true, 0);
    }

    public class PointAdapter extends BaseQuickAdapter<DeviceDetailCardRelationRsp.ListDataBean, BaseViewHolder> {

        public PointAdapter() {
            super(R.layout.inspection_item_point);
        }

        @Override
        public void convert(final BaseViewHolder helper, DeviceDetailCardRelationRsp.ListDataBean item) {

            TextView num = helper.getView(R.id.tv_inspection_point_num);
            TextView time = helper.getView(R.id.tv_inspection_point_time);
            TextView unbind = helper.getView(R.id.tv_inspection_unbind);
            TextUtils.filtNull(num, item.getCardNumber());
            TextUtils.filtNull(time, item.getCreateAt());
            unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than bind time, so it stays correct
                    // after rows are removed or added.
                    selectedPosition = helper.getAdapterPosition();
                    deleteDialog.creataDialog();
                    deleteDialog.setContent("确定解除关联吗");
                }
            });
        }

    }

    /**
     * isRefresh 是否刷新
     * page 页数
     * 请求点数据
     */
    public final void requestPoints(boolean isRefresh, int page) {
        if (loading) {
            // While a request is running, the load-more indicator is simply closed and nothing new
            // is sent.
            pointAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            // Turns load-more back on after an earlier loadMoreEnd, so a refreshed list can page
            // again.
            pointAdapter.setEnableLoadMore(true);
        }
        refreshing = isRefresh;
        pageIndex = page;
        DialogHelper.showProgressMD(this, "请稍等...");
        // The page size of 20 has to match the 20 checked in the load-more listener.
        mPresenter.getDeviceDetailCardRelation(deviceId + "", pageIndex, 20);
    }

    @Override
    public void showGetDeviceDetailCardRelation(final DeviceDetailCardRelationRsp deviceDetailCardRelationRsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        if (deviceDetailCardRelationRsp.isSuccess()) {
            // An empty page ends load-more; only on page 0 is the empty-data view shown instead of
            // the list.
            if (deviceDetailCardRelationRsp.getListData() == null || deviceDetailCardRelationRsp.getListData().size() <= 0) {
                pointAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            } else {
                showListView();
                lastPageSize = deviceDetailCardRelationRsp.getListData().size();
                pointAdapter.loadMoreComplete();
                // A refresh replaces all rows; a load-more appends the page to the existing rows.
                if (refreshing) {
                    pointAdapter.setNewData(deviceDetailCardRelationRsp.getListData());
                } else {
                    pointAdapter.addData(deviceDetailCardRelationRsp.getListData());
                }
            }
        } else {
            ToastUtils.showNormalShortToast(deviceDetailCardRelationRsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        if (loading) {
            loading = false;
            // A failed load-more undoes the page step so the next attempt asks for the same page.
            // Example: page 3 fails, pageIndex goes back to 2, and the next load-more requests 3
            // again.
            if (!refreshing && pageIndex > 0) {
                pageIndex--;
                pointAdapter.loadMoreFail();
            }
        }
        ToastUtils.showNormalShortToast("请求失败");
    }

    public final void showEmptyView() {
        pointList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public final void showListView() {
        pointList.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGetDeletePointContent(BaseCommonStringBean baseCommonStringBean) {
        if (baseCommonStringBean.isSuccess()) {
            // Removes the row saved when unbind was tapped; when no rows remain, the no-data
            // layout is shown.
            pointAdapter.remove(selectedPosition);
            if (pointAdapter == null || pointAdapter.getData().size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }

    /**
     * item点击弹框确认
     */
    @Override
    public void confirmCashClick() {
        // Deletes by the relation id of the row at selectedPosition; the outcome arrives in
        // showGetDeletePointContent.
        mPresenter.deleteInsPoint(pointAdapter.getData().get(selectedPosition).getRelationId());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
