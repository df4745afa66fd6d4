/*
 * Lists grab-sheet work orders for the current company in pages of 99, with pull-to-refresh and
 * load-more, and lets the user grab an order. initView builds the views and requests page 0;
 * loadData sends each list request to the presenter, whose answer comes back through
 * showGetGrabSheetList or showError. The fields loading, refreshing and page carry state between
 * these calls: loading blocks overlapping requests, refreshing decides whether rows replace or
 * extend the list, and page is undone when a load-more fails. Tapping a grabbable row calls
 * putGrabSheet, whose answer in showPutGrabSheet shows a confirm dialog or a toast and then
 * reloads page 0.
 */
package com.meltavel.sc.ui.workorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.GrapSheetConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.mvp.constract.AppContract;
import com.meltavel.sc.mvp.model.WorkOrderGrapSheetModelImpl;
import com.meltavel.sc.mvp.presenter.WorkOrderGrapSheetPresenterIml;

/**
 * 工单抢单
 */
@Route(path = "/app/WorkOrderGrapSheetActivity")
public class WorkOrderGrapSheetActivity extends MvpBaseActivity<WorkOrderGrapSheetPresenterIml, WorkOrderGrapSheetModelImpl>
        implements AppContract.WorkOrderGrapSheetView, SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public GrabSheetAdapter adapter;
    /**
     * Zero-based index of the page last requested; loadData sets it and showError steps it back
     * when a load-more fails.
     */
    public int page = 0;
    /**
     * True while a list request is outstanding; loadData drops calls while it is set, and a list
     * response or an error clears it.
     */
    public boolean loading = false;
    /**
     * Kind of the outstanding request: true means the result replaces the list from page 0, false
     * means it is appended.
     */
    public boolean refreshing = false;
    /**
     * Row count of the last non-empty response, compared with the page size of 99 to judge whether
     * another page can exist.
     */
    public int itemCount;
    /**
     * Built once in init and reused for every successful grab.
     */
    public GrapSheetConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_grap_sheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        // The first load is a refresh of page 0.
        loadData(true, 0);

    }

    @Override
    public void showError(ApiException e) {
        ToastUtils.showCenterToast(e.getMessage());
        // A grab that fails also comes here, so paging is undone only while a list request runs.
        if (loading) {
            loading = false;
            if (!refreshing) {
                // Undoes the page number stored by loadData so the next load-more asks for the
                // same page again; for example, a failed request for page 2 leaves page at 1, and
                // the retry requests 2.
                page--;
                adapter.loadMoreFail();
            }
        }
    }


    @Override
    public Context getContext() {
        return null;
    }

    public void init() {
        confirmDialog = new GrapSheetConfirmDialog(this);
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclview);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new GrabSheetAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Binding to the RecyclerView lets the adapter show its footer and call back when the list
        // end is reached.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: a last response of 40 rows ends paging here without a request, while 99
                // rows requests page + 1.
                if (itemCount < 99) {    //不到一页则不需要上拉加载
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    // loadData stores the next page only when the request really goes out.
                    reloadData(false, page + 1);
                }
            }
        }, recyclerView);
    }

    public final void loadData(boolean reload, int page) {
        if (loading) {            //如果在加载中,那么直接完成防止一直网络请求
            adapter.loadMoreComplete();
            return;
        }

        loading = true;

        if (reload) {
            // Turns paging back on for a fresh list, so a new first page can load more even after
            // an earlier end of list.
            adapter.setEnableLoadMore(true);
        }
        // Records the request kind for showGetGrabSheetList, which replaces rows on a refresh and
        // appends them otherwise.
        refreshing = reload;
        this.page = page;

        // Page size 99 here must match the threshold in the load-more listener; the company id
        // becomes a string by concatenation.
        mPresenter.getGrabSheetListMulti(page, 99, SharedPreferenceHelper.getCompanyid() + "", SharedPreferenceHelper.getCompanyType());
    }


    @Override
    public void onRefresh() {
        // Hides the pull spinner at once and clears loading, so the guard in loadData cannot
        // swallow a pull while another request is still outstanding.
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
        loadData(true, 0);

    }

    @Override
    public void showGetGrabSheetList(BusinessGrapSheetListRsp rsp) {
        // Clears loading first so the next refresh or load-more can pass the guard in loadData.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // showList runs on every non-empty page, which brings the list back after an earlier empty
        // state.
        if (rsp.getData() != null && rsp.getData().size() > 0) {
            showList();
            itemCount = (rsp.getData().size());
            adapter.loadMoreComplete();
            // Uses the kind stored by loadData: page 0 replaces all rows, later pages add to the
            // end.
            if (refreshing) {
                adapter.setNewData(rsp.getData());
            } else {
                adapter.addData(rsp.getData());
            }
        } else {
            // An empty page ends paging; the empty layout appears only when page 0 itself came
            // back empty, so later pages keep the existing rows.
            adapter.loadMoreEnd();
            if (page == 0) {
                showEmpty();
            }
        }


    }

    @Override
    public void showPutGrabSheet(BusinessGrapSheetRsp rsp) {
        // Three outcomes: request failed, toast only and no reload; grab refused, toast the reason
        // and reload page 0; grab accepted, show the dialog, and either button reloads page 0.
        if (rsp.isSuccess()) {
            if (rsp.getData().isResult()) {
                confirmDialog.creataDialog();
                confirmDialog.setCashFlowIml(new GrapSheetConfirmDialog.CashFlowIml() {
                    @Override
                    public void conCancleClick() {
                        reloadData(true, 0);
                    }

                    @Override
                    public void confirmCashClick() {
                        reloadData(true, 0);
                        // Confirm also opens the task screen after starting the reload.
                        ARouter.getInstance().build("/workorder/WorkOrderTaskActivity").navigation();
                    }
                });
            } else {
                ToastUtils.showCenterToast(rsp.getData().getResultDesc());
                loadData(true, 0);
            }
        } else {
            ToastUtils.showCenterToast(rsp.getErrorMsg());
        }
    }


    private void reloadData(boolean reload, int page) {
        loadData(reload, page);
    }

    /**
     * 页面是否显示列表
     */
    public final void showList() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 页面是否显示空白布局
     */
    public final void showEmpty() {
        swipeRefreshLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Turns a status string into display text: with card true it gives the status label, with card
     * false the next action label; ReturnVisited and Closed give the same text either way. An
     * empty or unknown status gives "". state must not be null, since isEmpty is called on it.
     */
    public static String getNewStateCompetence(String state, boolean card) {
        if (!state.isEmpty()) {
            if (state.equals(BeanEnum.WorkOrderEnum.Created.toString())) {
                if (card) {
                    return "未派单";
                } else return "立即派单";
            } else if (state.equals(BeanEnum.WorkOrderEnum.Sent.toString())) {
                if (card) {
                    return "已派单";
                } else return "立即处理";

            } else if (state.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
                if (card) {
                    return "处理中";
                } else return "立即结单";
            } else if (state.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
                if (card) {
                    return "已结单";
                } else return "回访";
            } else if (state.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
                return "已完成";
            } else if (state.equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
                return "已关闭";
            }
        }
        return "";
    }

    /**
     * Binds one grab-sheet row per DataBean; the nested GrabSheetData holds the title, place,
     * level and status shown.
     */
    public class GrabSheetAdapter extends BaseQuickAdapter<BusinessGrapSheetListRsp.DataBean, BaseViewHolder> {
        public GrabSheetAdapter() {
            super(R.layout.item_activity_work_order_grap_sheet);
        }


        @Override
        public void convert(BaseViewHolder helper, BusinessGrapSheetListRsp.DataBean item) {
            ImageView ivGrapSheet = helper.getView(R.id.ivGrapSheet);
            LinearLayout llGrapSheet = helper.getView(R.id.llGrapSheet);
            TextView tvWorkOrderTitle = helper.getView(R.id.tvWorkOrderTitle);
            TextView tvWorkOrderAddress = helper.getView(R.id.tvWorkOrderAddress);
            TextView tvWorkOrderTime = helper.getView(R.id.tvWorkOrderTime);
            TextView tvWorkOrderLevel = helper.getView(R.id.tvWorkOrderLevel);
            LinearLayout llWorkOrderLevel = helper.getView(R.id.llWorkOrderLevel);
            TextView tvWorkOrderStatus = helper.getView(R.id.tvWorkOrderStatus);
            BusinessGrapSheetListRsp.DataBean.GrabSheetDataBean grabSheetData = item.getGrabSheetData();

            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // The time view is written only when createTime is present; the value must parse
                // as a long, and a non-numeric string throws NumberFormatException.
                tvWorkOrderTime.setText(TextUtils.isEmpty(item.getCreateTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvWorkOrderTitle, grabSheetData.getAcceptContent());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvWorkOrderAddress, grabSheetData.getAreaName() + "-" + grabSheetData.getAddress());
            // Standard level hides the badge, urgent shows orange and very urgent shows red; any
            // other level leaves the badge as it was.
            if (grabSheetData.getLevelName() != null && grabSheetData.getLevelName() != null) {
                if (grabSheetData.getLevelName().equals("标准")) {
                    llWorkOrderLevel.setVisibility(View.GONE);
                    tvWorkOrderLevel.setVisibility(View.GONE);
                } else if (grabSheetData.getLevelName().equals("紧急")) {
                    tvWorkOrderLevel.setText(grabSheetData.getLevelName());
                    tvWorkOrderLevel.setTextColor(mContext.getResources().getColor(R.color.common_color_orange_23));
                    llWorkOrderLevel.setBackgroundResource(R.drawable.common_shape_workorder_orderlevel_orange_bg);
                    tvWorkOrderLevel.setVisibility(View.VISIBLE);
                    llWorkOrderLevel.setVisibility(View.VISIBLE);
                } else if (grabSheetData.getLevelName().equals("非常紧急")) {
                    tvWorkOrderLevel.setText(grabSheetData.getLevelName());
                    tvWorkOrderLevel.setTextColor(mContext.getResources().getColor(R.color.red));
                    llWorkOrderLevel.setBackgroundResource(R.drawable.common_shape_workorder_orderlevel_red_bg);
                    tvWorkOrderLevel.setVisibility(View.VISIBLE);
                    llWorkOrderLevel.setVisibility(View.VISIBLE);
                }
            }
            // Uses the card form, so the row shows a status label rather than an action.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvWorkOrderStatus, getNewStateCompetence(grabSheetData.getStatus(), true));

            // The icon and the click below check the same "YES" flag, so only rows marked
            // grabbable send a grab request.
            if (item.getIsCanGrab().equals("YES")) {
                ivGrapSheet.setImageResource(R.drawable.grapsheet_check);
            } else {
                ivGrapSheet.setImageResource(R.drawable.grapsheet_uncheck);
            }
            llGrapSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIsCanGrab().equals("YES")) {
                        // The result arrives in showPutGrabSheet, which decides whether the list
                        // reloads.
                        mPresenter.putGrabSheet(item.getGrabSheetId());
                    }
                }
            });

        }
    }
}
