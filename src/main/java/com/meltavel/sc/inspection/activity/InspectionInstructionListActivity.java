/*
 * Shows a paged list of device manuals for a template id. initView builds the toolbar, list, click
 * handling and swipe refresh, then reads "template_id" and loads page 0 in pages of 20. loadData
 * is guarded by isLoading and records isRefresh and pageIndex. showGetDeviceDetailDocument uses
 * these to replace or extend the list, and load-more asks for the next page only after a full
 * page. Clicking a PDF document opens its first file in FileDisplayActivity through RNComponent.
 * Any other document type opens an image preview with the file list sent as JSON.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionInstructionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionInstructionPresenterIml;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.activity.FileDisplayActivity;

/**
 * 设备说明书列表
 */
public class InspectionInstructionListActivity extends MvpBaseActivity<InspectionInstructionPresenterIml, InspectionInstructionModelIml>
        implements InspectionContract.InspectionInstructionView, SwipeRefreshLayout.OnRefreshListener {

    public FraToolBar toolBar;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public SwipeRefreshLayout refreshLayout;
    public InstructionListAdapter adapter;
    public String templateId;
    /**
     * Zero-based index of the page most recently requested. loadData sets it, and showError steps
     * it back after a failed load-more.
     */
    public int pageIndex = 0;
    /**
     * True while a request is outstanding. Both presenter callbacks clear it, and so does
     * onRefresh.
     */
    public boolean isLoading = false;
    /**
     * Whether the outstanding request should replace the list rather than append to it.
     */
    public boolean isRefresh = false;
    /**
     * Size of the last non-empty page. A value below 20 means there are no more pages.
     */
    public int lastLoadCount;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_instruction_list;
    }

    public void init() {
        // This font is applied to each row's icon text in InstructionListAdapter.convert.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setTitle("设备说明书");

        noDataLayout = findViewById(R.id.ll_inspection_list_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.rv_instruction_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new InstructionListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A document with a null or empty file list only shows a toast.
                if (adapter.getData().get(i).getFiles() != null && adapter.getData().get(i).getFiles().size() > 0) {
                    // Only a documentType equal to "PDF", case-sensitive, goes to the file viewer,
                    // and only its first file is used.
                    if(TextUtils.equals("PDF", adapter.getData().get(i).getDocumentType())){
                        if (!TextUtils.isEmpty(adapter.getData().get(i).getFiles().get(0))){

                            // Sets the first file on RNComponent, then starts FileDisplayActivity
                            // with FLAG_ACTIVITY_NEW_TASK.
                            RNComponent.getInstance().setRNTFilePreviewManagerName(adapter.getData().get(i).getFiles().get(0));
                            mContext.startActivity(new Intent(mContext, FileDisplayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        } else{
                            ToastUtils.showNormalShortToast("该说明书不存在");
                        }

                    }else{
                         Intent intent = new Intent(InspectionInstructionListActivity.this, InstructionImagesPreviewActivity.class);
                            // The whole file list goes to the preview screen as one JSON string in
                            // the "files" extra.
                            intent.putExtra("files", GsonUtil.toJson(adapter.getData().get(i).getFiles()));
                            InvokeStartActivityUtils.startActivity(InspectionInstructionListActivity.this, intent, false);
                    }
                } else {
                    ToastUtils.showNormalShortToast("该设备没有说明书");
                }
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first, because getIntentParms uses the adapter, recyclerView and noDataLayout
        // that init creates.
        init();
        getIntentParms();
    }

    public final void getIntentParms() {
        if (getIntent() != null) {
            templateId = getIntent().getStringExtra("template_id");
        }
        if (!TextUtils.isEmpty(templateId)) {
            loadData(true, 0);
        } else {
            // Without a template id, no request is sent and only the empty layout is shown.
            noDataLayout.setVisibility(View.VISIBLE);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: pages of 20, 20 and 7 items. After the 7-item page, the next scroll to
                // the end stops load-more without sending a request.
                if (lastLoadCount < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                    return;
                }
                loadData(false, pageIndex + 1);
            }
        }, recyclerView);
    }

    public final void loadData(boolean isRefresh, int pageIndex) {
        // A second request while one is pending is dropped. The adapter's load-more state is
        // marked complete so it can fire again later.
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if (isRefresh) {
            // A refresh turns load-more back on for the new first page.
            adapter.setEnableLoadMore(true);
        }
        this.isRefresh = isRefresh;
        // Both values are stored before the request, so the callbacks know which page the response
        // or error belongs to.
        this.pageIndex = pageIndex;
        DialogHelper.showProgressPayDil(this, "请稍等...");
        mPresenter.getDeviceDetailDocument(templateId, pageIndex, 20);
    }

    @Override
    public void onRefresh() {
        // Hides the swipe spinner at once, since the progress dialog shows instead. Clearing
        // isLoading lets the refresh run even if another request is still pending.
        refreshLayout.setRefreshing(false);
        isLoading = false;
        loadData(true, 0);
    }

    @Override
    public void showGetDeviceDetailDocument(DeviceDetailDocumentRsp response) {
        DialogHelper.stopProgressMD();
        isLoading = false;
        if (response.isSuccess()) {
            if (response.getListData() != null && response.getListData().size() > 0) {
                showListView();
                lastLoadCount = response.getListData().size();
                adapter.loadMoreComplete();
                if (isRefresh) {
                    // A refresh replaces all rows, while a load-more appends the new page.
                    adapter.setNewData(response.getListData());
                } else {
                    adapter.addData(response.getListData());
                }
            } else {
                // An empty page ends load-more. The empty view appears only when the empty page is
                // page 0, so rows already loaded stay visible.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            // A response flagged as unsuccessful only shows its error message and leaves the list
            // untouched.
            ToastUtils.showNormalShortToast(response.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        isLoading = false;
        // A failed load-more steps pageIndex back, so the next attempt asks for the same page. For
        // example, a failed request for page 2 sets it to 1, and the retry requests page 2 again.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The no-data layout is shown on every error, even when rows are already displayed.
        noDataLayout.setVisibility(View.VISIBLE);
        ToastUtils.showNormalShortToast("该设备暂无说明书");
    }

    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each document's name and a fixed icon glyph drawn with the activity's icon font.
     */
    public class InstructionListAdapter extends BaseQuickAdapter<DeviceDetailDocumentRsp.ListDataBean, BaseViewHolder> {

        public InstructionListAdapter() {
            super(R.layout.inspection_item_instruction_list);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceDetailDocumentRsp.ListDataBean item) {
            TextView instructionName = (TextView) helper.getView(R.id.tv_instruction_name);
            TextView iconTextView = (TextView) helper.getView(R.id.tv_item_icon);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(instructionName, item.getDocumentName());
            // The icon glyph is shown at 20sp.
            iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            iconTextView.setText(R.string.common_inspection_instruction_icon);
            iconTextView.setTypeface(iconfont);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Left empty: this screen only uses the list call.
     */
    @Override
    public void showGetDeviceDetailDocumentDetail(DeviceDetailDocumentDetailRsp response) {

    }
}
