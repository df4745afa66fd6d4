/*
 * Shows a paged list of submitted records for one status, with pull-to-refresh, load-more, item
 * details, and a dial action for phone numbers in rows. Every load path (first lazy load,
 * pull-to-refresh, search, load-more and a matching event) goes through loadData, which builds a
 * query map from the filter fields and asks mPresenter for the list. The answer comes back through
 * showGetPhotographList or showError. Those fill or extend the adapter and clear the shared
 * loading flag. The pageIndex, isRefresh, loading and totalCount fields carry paging state between
 * the request and its callback. Filter setters only take effect on the next loadData call.
 */
package com.meltavel.sc.inspection.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.SubmitRecordActivity;
import com.meltavel.sc.inspection.activity.qualitytask.SubmitRecordDetailsActivity;
import com.meltavel.sc.inspection.adpter.SubmitRecordListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.SubmitRecordModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.SubmitRecordPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list view of the submit-record contract; the three other view callbacks are empty
 * because only the list request is made here.
 */
@BindEventBus
public class SubmitRecordFragment extends MvpBaseFragment<SubmitRecordPresenterImpl, SubmitRecordModelImpl> implements SwipeRefreshLayout.OnRefreshListener, InspectionContract.SubmitRecordView {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private SubmitRecordListAdapter adapter;
    private LinearLayout emptyLayout;
    /**
     * Zero-based page number last requested; showError steps it back after a failed load-more so
     * the retry asks for the same page.
     */
    private int pageIndex;
    /**
     * Item count of the last non-empty page, or 0 after an empty one; load-more uses it to tell
     * whether more pages can exist.
     */
    private int totalCount;
    /**
     * Status read from the fragment arguments, sent as photographStatus and matched against event
     * data.
     */
    private String currentType;
    /**
     * Filter values default to empty strings, which reSet restores, and are put into the query map
     * unchanged.
     */
    private String rectificationStartTime = "";
    private String rectificationEndTime = "";
    private String rectificationUserOpenId = "";
    private String recheckUserOpenId = "";
    private String qualityType = "";
    private String areaId = "";
    private String reportStartTime = "";
    private String reportEndTime = "";
    /**
     * Created on the first phone tap and reused afterwards.
     */
    private BottomDialog bottomDialog;

    public String getQualityType() {
        return qualityType;
    }

    public String getRecheckUserOpenId() {
        return recheckUserOpenId;
    }

    public String getRectificationEndTime() {
        return rectificationEndTime;
    }

    public String getRectificationStartTime() {
        return rectificationStartTime;
    }

    public String getRectificationUserOpenId() {
        return rectificationUserOpenId;
    }

    public String getReportEndTime() {
        return reportEndTime;
    }

    public String getReportStartTime() {
        return reportStartTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setQualityType(String qualityType) {
        this.qualityType = qualityType;
    }

    public void setRecheckUserOpenId(String recheckUserOpenId) {
        this.recheckUserOpenId = recheckUserOpenId;
    }

    public void setRectificationEndTime(String rectificationEndTime) {
        this.rectificationEndTime = rectificationEndTime;
    }

    public void setRectificationStartTime(String rectificationStartTime) {
        this.rectificationStartTime = rectificationStartTime;
    }

    public void setRectificationUserOpenId(String rectificationUserOpenId) {
        this.rectificationUserOpenId = rectificationUserOpenId;
    }

    public void setReportEndTime(String reportEndTime) {
        this.reportEndTime = reportEndTime;
    }

    public void setReportStartTime(String reportStartTime) {
        this.reportStartTime = reportStartTime;
    }

    /**
     * 防止重复请求
     */

    private boolean loading = false;

    /**
     * 标记是否是刷新状态
     */
    private boolean isRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_submit_record;
    }

    @Override
    public void initLazyLoadData() {
        // Assumes the host is a SubmitRecordActivity; clearing its search popup here keeps it in
        // step with the filters cleared next.
        if (((SubmitRecordActivity) getActivity()).getInspectionSearchPopWindow() != null) {
            ((SubmitRecordActivity) getActivity()).getInspectionSearchPopWindow().reset();
        }
        reSet();
        // Filters are cleared before this call, so the reload ignores any earlier search.
        loadData(true, 0);
    }

    @Override
    public void initUI(View mainView, @Nullable Bundle savedInstanceState) {
        currentType = getArguments().getString("currentType");
        swipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) mainView.findViewById(R.id.llEmpty);
        adapter = new SubmitRecordListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page smaller than 20 is treated as the last one, so no request is made; for
                // example, a 12-item page gives totalCount 12 and load-more ends at once.
                if (totalCount < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (adapter.getData() == null) {
                    return;
                }
                // The row's id and area id are turned into strings with "" + before being passed
                // on with the current status.
                SubmitRecordListBean.ListDataBean listDataBean = (SubmitRecordListBean.ListDataBean) baseQuickAdapter.getData().get(position);
                SubmitRecordDetailsActivity.setIntentParms(getContext(), "" + listDataBean.getId(), currentType, "" + listDataBean.getAreaId());
            }
        });

        adapter.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(Object data) {
                // Rows report the tapped phone number as a String; it becomes the only entry in
                // the dialog's list.
                String phoneNum = (String) data;
                ArrayList<String> list = new ArrayList<>();
                list.add(phoneNum);
                if (bottomDialog == null) {
                    bottomDialog = new BottomDialog(getContext());
                } else {
                    bottomDialog.show();
                }
                bottomDialog.setDialogData(list);
                // The dialog reports the tapped index into list. ACTION_DIAL only opens the dialer
                // with the number filled in, and NEW_TASK lets it start from this context.
                bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(Object data) {
                        int position = (int) data;
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 按当前筛选条件加载提交记录列表
     *
     * @param isRefresh        是否刷新
     * @param requestPageIndex 请求的页码
     */

    private void loadData(final boolean isRefresh, int requestPageIndex) {
        // A load already in flight wins; completing load-more here stops the adapter's spinner for
        // the dropped request.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            // A refresh turns load-more back on, in case an earlier empty page ended it.
            adapter.setEnableLoadMore(true);
        }
        this.isRefresh = isRefresh;
        // Load-more passes the page after pageIndex, and refreshes pass 0, so the field always
        // matches the page last requested.
        pageIndex = requestPageIndex;
        // Page size is fixed at 20, matching the threshold used by the load-more listener.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "20");
        map.put("photographStatus", currentType);
        map.put("startTime", rectificationStartTime);
        map.put("endTime", rectificationEndTime);
        map.put("rectificationUserOpenId", rectificationUserOpenId);
        map.put("recheckUserOpenId", recheckUserOpenId);
        map.put("reportEndTime", reportEndTime);
        map.put("reportStartTime", reportStartTime);
        map.put("qualityType", qualityType);
        map.put("areaId", areaId);
        mPresenter.getPhotographList(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if (commonAction != null) {
            // Other screens post this event with a status string; only the tab whose currentType
            // equals it reloads, with filters reset.
            if (TextUtils.equals(commonAction.getType(), "change_submit_record_details")) {
                String pageType = (String) commonAction.getData();
                if (pageType.equals(currentType)) {
                    initLazyLoadData();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        // Clearing loading first means a pull always sends a new request, even if an earlier one
        // has not returned.
        loading = false;
        loadData(true, pageIndex);
    }

    @Override
    public void showError(ApiException e) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loading = false;
        // Only a failed load-more is rolled back. For example, with pageIndex 2 the request for
        // page 3 fails, pageIndex returns to 2, and the next attempt asks for 3 again.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        showToast(e.getMessage());
    }

    @Override
    public void showGetPhotographList(SubmitRecordListBean submitRecordListBean) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Cleared before checking success, so a reply with isSuccess false still frees the next
        // request.
        loading = false;
        if (submitRecordListBean.isSuccess()) {
            if (submitRecordListBean.getListData() != null && submitRecordListBean.getListData().size() > 0) {
                totalCount = submitRecordListBean.getListData().size();
                showRecyclerView();
                adapter.loadMoreComplete();
                if (isRefresh) {
                    // A refresh replaces the list with the new page, and load-more appends to it.
                    adapter.setNewData(submitRecordListBean.getListData());
                } else {
                    adapter.addData(submitRecordListBean.getListData());
                }
            } else {
                // An empty page ends load-more; the empty view appears only when it was page 0, so
                // an empty later page keeps the rows already shown.
                adapter.loadMoreEnd();
                totalCount = 0;
                if (pageIndex == 0) showEmptyView();
            }
        } else {
            showToast(submitRecordListBean.getErrorMsg());
        }
    }

    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPutRectificationTask(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showGetSubmitItemDetails(SubmitRecordDetailsBean submitRecordDetailsBean) {

    }

    @Override
    public void showPutRecheckTask(BaseCommonStringBean baseCommonStringBean) {

    }

    /**
     * Only clears the filter fields; nothing reloads until loadData is called.
     */
    public void reSet() {
        rectificationStartTime = "";
        rectificationEndTime = "";
        rectificationUserOpenId = "";
        recheckUserOpenId = "";
        qualityType = "";
        areaId = "";
        reportStartTime = "";
        reportEndTime = "";
    }

    /**
     * Reloads from page 0 with whatever filters the setters last stored, without clearing them.
     */
    public void searchLoad() {
        loadData(true, 0);
    }
}
