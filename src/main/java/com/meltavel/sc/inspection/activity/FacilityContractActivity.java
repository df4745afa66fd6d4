/*
 * Paged list of a device's maintenance contracts, loaded 20 at a time through the presenter for
 * the device_id passed in the intent. loadContracts starts every request and records pageIndex,
 * refreshing and loading; showGetDeviceDetailMaintenanceContractList reads them to replace or
 * append rows and to decide on the empty state. The first load and pull-to-refresh request page 0,
 * scrolling to the end requests the next page, and tapping a row opens ContractImageActivity. The
 * loading flag allows only one request in flight at a time.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ContractModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.ContractPresenterImpl;

/**
 * 设备合同
 */
public class FacilityContractActivity extends MvpBaseActivity<ContractPresenterImpl, ContractModelImpl> implements InspectionContract.ContractView, SwipeRefreshLayout.OnRefreshListener {

    public FraToolBar toolBar;
    public RecyclerView recyclerView;
    public LinearLayout ll_contract_no_data;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String deviceId;
    public DeviceRoomAdapter deviceRoomAdapter;
    /**
     * Page most recently requested; set in loadContracts and read when an empty page arrives, to
     * decide whether the empty view is shown.
     */
    public int pageIndex = 0;
    /**
     * Row count of the last non-empty page; fewer than 20 means there is no further page. It
     * starts at 0 and empty pages do not change it.
     */
    public int lastPageSize;
    /**
     * True from the moment a request is sent until its list response arrives; it blocks
     * overlapping requests.
     */
    public boolean loading = false;
    /**
     * Whether the pending request is a refresh, in which case its rows replace the list instead of
     * being appended.
     */
    public boolean refreshing = false;


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_facility_contract;
    }

    public void init() {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(FacilityContractActivity.this);
        recyclerView = findViewById(R.id.rv_contract_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ll_contract_no_data = findViewById(R.id.ll_contract_no_data);
        deviceRoomAdapter = new DeviceRoomAdapter();
        recyclerView.setAdapter(deviceRoomAdapter);
        deviceRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Row data is read from the adapter's current list at the tapped position; ids are
                // passed as strings, and contract_type is set to query.
                Intent intent = new Intent(FacilityContractActivity.this, ContractImageActivity.class);
                intent.putExtra("maintenance_contract_id", String.valueOf(deviceRoomAdapter.getData().get(position).getId()));
                intent.putExtra("maintenance_contract_name", deviceRoomAdapter.getData().get(position).getName());
                intent.putExtra("maintenance_contract_status", deviceRoomAdapter.getData().get(position).getStatus());
                intent.putExtra("maintenance_area_name", deviceRoomAdapter.getData().get(position).getCommunityName());
                intent.putExtra("maintenance_area_id", String.valueOf(deviceRoomAdapter.getData().get(position).getCommunityId()));
                intent.putExtra("contract_type", "query");
                FacilityContractActivity.this.startActivity(intent);
            }
        });
        deviceRoomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                // Pages hold at most 20 rows, so a shorter page marks the end: pages of 20 and
                // then 7 rows lead to a request for page 1, and the next scroll ends loading.
                // Before any non-empty page has arrived, lastPageSize is 0 and load-more ends at
                // once.
                if (lastPageSize < 20) {
                    deviceRoomAdapter.loadMoreComplete();
                    deviceRoomAdapter.loadMoreEnd(false);
                } else {
                    // The next page number goes through loadContracts, which drops the call if a
                    // request is still pending.
                    loadContracts(false, pageIndex + 1);
                }

            }
        }, recyclerView);
    }

    public void initData() {
        if (this.getIntent() != null) {
            // Page 0 is loaded as a refresh, so the first rows replace whatever the adapter holds.
            deviceId = this.getIntent().getStringExtra("device_id");
            loadContracts(true, 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        ll_contract_no_data.setVisibility(View.GONE);
    }

    public final void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        ll_contract_no_data.setVisibility(View.VISIBLE);

    }


    @Override
    public void showError(ApiException e) {
        // Only the progress dialog is closed; loading stays true, so later loadContracts calls
        // return early until onRefresh clears the flag.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetDeviceDetailMaintenanceContractDetail(DeviceDetailMaintenanceContractDetailRsp rsp) {

    }

    @Override
    public void showGetDeviceDetailMaintenanceContractList(DeviceDetailMaintenanceContractListRsp rsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        if (rsp.isSuccess()) {
            // A non-empty page shows the list and records its size for the next load-more
            // decision; on a refresh its rows replace the list, otherwise they are appended.
            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                showList();
                lastPageSize = rsp.getListData().size();
                deviceRoomAdapter.loadMoreComplete();
                if (refreshing) {
                    deviceRoomAdapter.setNewData(rsp.getListData());
                } else {
                    deviceRoomAdapter.addData(rsp.getListData());
                }
            } else {
                // An empty or null page ends load-more; on page 0 the empty view replaces the
                // list, while on later pages the rows already shown stay visible.
                deviceRoomAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmpty();
                }
            }
        } else
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
    }

    @Override
    public void showGetIsHaveContract(BaseCommonBooleanBean rsp) {

    }

    /**
     * Binds each contract row to its name and a start~end date range.
     */
    public class DeviceRoomAdapter extends BaseQuickAdapter<DeviceDetailMaintenanceContractListRsp.ListDataBean, BaseViewHolder> {
        public DeviceRoomAdapter() {
            super(R.layout.inspection_item_facility_contract);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceDetailMaintenanceContractListRsp.ListDataBean item) {
            TextView tv_inspection_contract_name = helper.getView(R.id.tv_inspection_contract_name);
            TextView tvContractDate = helper.getView(R.id.tv_contract_date);
            tv_inspection_contract_name.setText(item.getName());
            // Start and end dates arrive as numeric strings and are parsed to long before being
            // formatted as yyyy/MM/dd; a null or non-numeric value throws NumberFormatException
            // during binding.
            tvContractDate.setText("合同日期：" + MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getStartDate())), "yyyy/MM/dd") + "~" + MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getEndDate())), "yyyy/MM/dd"));
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because loadContracts shows its own progress
        // dialog.
        swipeRefreshLayout.setRefreshing(false);
        // Clearing loading lets the refresh go ahead even when an earlier request is pending or an
        // error left the flag set.
        loading = false;
        loadContracts(true, 0);
    }

    public final void loadContracts(boolean isRefresh, int pageIndex) {

        // While a request is pending, the load-more indicator is released and the new request is
        // dropped.
        if (loading) {
            deviceRoomAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            // A refresh turns load-more back on, since an earlier loadMoreEnd may have switched it
            // off.
            deviceRoomAdapter.setEnableLoadMore(true);
        }

        // Both values are stored before the request is sent, because the response handler reads
        // them to choose between replacing and appending and to decide on the empty view.
        this.refreshing = isRefresh;
        this.pageIndex = pageIndex;

        DialogHelper.showProgressPayDil(FacilityContractActivity.this, "请稍等...");
        // The parameter shadows the field, so this.pageIndex is passed; 20 is the page size that
        // onLoadMoreRequested compares against.
        mPresenter.getDeviceDetailMaintenanceContractList(deviceId, this.pageIndex, 20);
    }
}
