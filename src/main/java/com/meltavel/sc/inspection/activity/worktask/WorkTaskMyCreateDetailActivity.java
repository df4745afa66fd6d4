/*
 * Shows the detail screen for one work task: its header fields, attached files, four status tabs
 * with counts, and a paged list of the task's items, with actions to delete a task that is not yet
 * complete and to dial the people on an item. initView binds the views, sets up the adapters and
 * tabs, and then sends three requests: the task detail, the tab counts, and the first page of
 * items. The presenter answers through the show* callbacks, which fill the views and update the
 * paging state (isLoading, isRefresh, pageIndex, currentListSize, workTaskStatus) that
 * loadChildList and the scroll listener also use. Deleting asks for confirmation, sends a
 * "finish_work_task" message with the task id, and then closes the screen.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailTaListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskPhoneListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonDialog;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.WorkTaskDetailFileListAdapter;
import com.meltavel.sc.inspection.adpter.WorkTaskDetailTabListAdapter;
import com.meltavel.sc.inspection.adpter.WorkTaskMyCreateDetailChildListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.WorkTaskMyCreateModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.WorkTaskMyCreatePresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkTaskMyCreateDetailActivity extends MvpBaseActivity<WorkTaskMyCreatePresenterIml, WorkTaskMyCreateModelImpl> implements InspectionContract.WorkTaskMyCreateView, View.OnClickListener {
    public FraToolBar toolbar;
    public TextView tvTypeName;
    public TextView tvTitleName;
    public NestedScrollView scrollView;
    public TextView tvWorkerName;
    public TextView tvWorkDate;
    public TextView tvWorkTarget;
    public TextView tvCreateWorkerName;
    public TextView tvCreateDate;
    public View deleteView;
    public TextView tvWorkerScope;
    public RecyclerView fileList;
    public RecyclerView finishedTabList;
    public RecyclerView taskList;
    public View rlFinish;
    /**
     * Read by index together with tabTypes: tab i gets title tabTitles[i] and type tabTypes[i].
     * The first tab's type is empty, so selecting it leaves workTaskStatus empty and loadChildList
     * sends no status filter.
     */
    public String[] tabTitles = {"全部", "未完成", "已完成", "逾期完成"};
    public String[] tabTypes = {"", "UN_COMPLETE", "COMPLETE", "OVERDUE_COMPLETE"};
    /**
     * Filled in initAdapters in the order of the arrays. The count handlers write to fixed
     * positions: index 0 gets the total from the first unfiltered item page, and indices 1 to 3
     * get the values from the tab-count response.
     */
    public List<TestBean> tabs = new ArrayList<>();
    public WorkTaskDetailFileListAdapter fileListAdapter;
    public WorkTaskDetailTabListAdapter tabListAdapter;
    public WorkTaskMyCreateDetailChildListAdapter childListAdapter;
    /**
     * Set by loadChildList and cleared by the item-list response or by showError. While it is set,
     * load-more calls are dropped.
     */
    public boolean isLoading;
    public boolean isRefresh;
    /**
     * Zero-based page of the most recent item request. The scroll listener asks for pageIndex + 1.
     */
    public int pageIndex;
    public String workTaskId;
    /**
     * Row count of the most recent non-empty page; an empty page does not change it. The scroll
     * listener compares it with the page size of 20 to decide whether another page can exist.
     */
    public int currentListSize;
    /**
     * Type of the selected tab; null or empty means the "all" tab. It decides both the request
     * filter and whether section headers and rlFinish are handled.
     */
    public String workTaskStatus;
    public View llWorkTargetView;
    public View llWorkerView;
    public ImagePicker imagePicker;
    /**
     * Entries shown in phoneDialog. Each entry is either "name  phone", joined by two spaces, or a
     * bare phone number. The call-button handler clears the list before either filling it itself
     * or requesting it.
     */
    public ArrayList<String> phoneList = new ArrayList<>();
    /**
     * Created lazily by whichever call path needs it first, and reused after that. Its item
     * listener reads phoneList when an item is clicked, so it always dials from the current
     * entries.
     */
    public BottomDialog phoneDialog;
    public View llWorkerScopeView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_work_task_my_create_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTypeName = findViewById(R.id.tv_type_name);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvWorkerName = findViewById(R.id.tv_worker_name);
        tvWorkDate = findViewById(R.id.tv_work_date);
        tvWorkTarget = findViewById(R.id.tv_work_target);
        llWorkTargetView = findViewById(R.id.ll_work_target_view);
        llWorkerScopeView = findViewById(R.id.ll_worker_scope_view);
        tvWorkerScope = findViewById(R.id.tv_worker_scope);
        fileList = findViewById(R.id.file_list);
        llWorkerView = findViewById(R.id.ll_worker_view);
        tvCreateWorkerName = findViewById(R.id.tv_create_worker_name);
        tvCreateDate = findViewById(R.id.tv_create_date);
        rlFinish = findViewById(R.id.rl_finish);
        finishedTabList = findViewById(R.id.finished_tab_list);
        taskList = findViewById(R.id.task_list);
        scrollView = findViewById(R.id.scrollview);
        deleteView = findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(this);
        // The adapters and the tabs list must exist before the requests below, because their
        // response handlers write straight into them.
        initImagePicker();
        initAdapters();
        // The count of 3 matches the three requests sent at the end of this method. Each of their
        // success handlers, and showError, counts down once.
        setCountDownLathcLoading(3);
        // The screen expects to be started with the task id in the "id" string extra; every
        // request below is keyed by it.
        Bundle extras = getIntent().getExtras();
        workTaskId = extras.getString("id");
        mPresenter.getWorkTaskDetail(workTaskId);
        mPresenter.getWorkTaskDetailTabListCount(workTaskId);
        // The first page is loaded as a refresh with no status filter, which matches the "all" tab
        // being preselected.
        loadChildList(true, 0);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Delete goes through a confirmation dialog. Confirming shows the loading dialog and sends
        // the delete request, whose result arrives in showPutWorkTaskDelete. Cancelling does
        // nothing.
        if (v.getId() == R.id.tv_delete){
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.creataDialog();
            commonDialog.setContent("确定删除此任务？", "取消", "确定");
            commonDialog.setCallBack(new CommonDialog.CallBack() {
                @Override
                public void confirmCashClick() {
                    showLoadDialog();
                    mPresenter.putWorkTaskDelete(workTaskId);
                }

                @Override
                public void conCancleClick() {

                }
            });
        }
    }

    @Override
    public void showError(ApiException e) {
        // Every failed request ends up here, so the latch and the loading dialog are released
        // whichever request failed.
        setCountDownLatchDown();
        stopLoadDialog();
        // isLoading is cleared here too, so the next scroll to the bottom can retry a failed page
        // request; a failed later page is stepped back so that retry asks for it again.
        if (isLoading && !isRefresh) {
            pageIndex--;
        }
        isLoading = false;
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetWorkTaskDetail(WorkTaskMyCreateDetailRsp rsp) {
        setCountDownLatchDown();
        if (rsp.isSuccess()){
            WorkTaskMyCreateDetailRsp.DataBean data = rsp.getData();
            // The category is looked up in InspectionCategoryType. A value the enum does not
            // contain falls back to SYNTHESIZE, and that entry's type string is shown.
            tvTypeName.setText(EnumsUtils.getIfPresent(BeanEnum.InspectionCategoryType.class, data.getCategory()).or(BeanEnum.InspectionCategoryType.SYNTHESIZE).getType());
            // Three full-width spaces are put before the content, so the first line of the title
            // is indented.
            String content = "　　　" + data.getContent();
            tvTitleName.setText(content);

            // The worker row is shown only for SINGLE frequency. The scope row also needs
            // BY_POSITION distribution. For any other frequency, both rows are hidden.
            if (BeanEnum.FrequencyType.SINGLE.toString().equals(data.getType())){
                llWorkerView.setVisibility(View.VISIBLE);
                String name = "　" + data.getShowName();
                tvWorkerName .setText(name);
                if (BeanEnum.DistributionType.BY_POSITION.toString().equals(data.getWorkTaskItem().getDistributionType())){
                    llWorkerScopeView.setVisibility(View.VISIBLE);
                    tvWorkerScope.setText(data.getWorkTaskItem().getExecuteCompanyName());
                }else {
                    llWorkerScopeView.setVisibility(View.GONE);
                }
            }else {
                llWorkerView.setVisibility(View.GONE);
                llWorkerScopeView.setVisibility(View.GONE);
            }

            // Shows the start and end days in yyyy-MM-dd format, joined by the "至" separator.
            String dateText = MyDateUtils.formatDateLongToString(data.getTaskStartTime(), "yyyy-MM-dd") + "至" + MyDateUtils.formatDateLongToString(data.getTaskEndTime(), "yyyy-MM-dd");
            tvWorkDate.setText(dateText);
            // A null or empty target hides the whole target row, not just its text.
            if (TextUtils.isEmpty(data.getTaskTarget())){
                llWorkTargetView.setVisibility(View.GONE);
            }else {
                llWorkTargetView.setVisibility(View.VISIBLE);
                tvWorkTarget.setText(data.getTaskTarget());
            }

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(tvCreateWorkerName, data.getCreateName());
            tvCreateDate.setText(MyDateUtils.formatDateLongToString(data.getCreateTime(), "yyyy-MM-dd HH:mm"));
            fileListAdapter.setNewData(data.getWorkTaskFileList());
            // The delete button is shown only while the task status is UN_COMPLETE.
            if (BeanEnum.InspectionState.UN_COMPLETE.toString().equals(data.getStatus())){
                deleteView.setVisibility(View.VISIBLE);
            }else {
                deleteView.setVisibility(View.GONE);
            }
        }else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetWorkTaskDetailChildList(WorkTaskMyCreateDetailChildListRsp rsp) {
        setCountDownLatchDown();
        // Cleared before the result is checked, so the next load can start whether this page
        // succeeded, came back empty, or failed.
        isLoading = false;
        if (rsp.isSuccess()){
            if (!ArrayUtil.isEmpty(rsp.getListData())){
                // Only the first page of the "all" tab carries the total used for its count. The other
                // three counts come from the tab-count request.
                if (rsp.getPageIndex() == 0 && TextUtils.isEmpty(workTaskStatus)){
                    // The tab's number also gates clicks: a tab whose number is 0 ignores taps.
                    tabs.get(0).setNumber(rsp.getTotalCount());
                    tabListAdapter.notifyDataSetChanged();
                }
                currentListSize = rsp.getListData().size();
                // Resets the load-more footer so the adapter can request again.
                childListAdapter.loadMoreComplete();
                List<WorkTaskMyCreateDetailChildListRsp.ListDataBean> datas = rsp.getListData();
                if (isRefresh){
                    //判断是不是全部，需要加头部，给第一个未完成的数据加头部，数据为空不可以加头部
                    if (TextUtils.isEmpty(workTaskStatus)) {
                        for (WorkTaskMyCreateDetailChildListRsp.ListDataBean listDataBean : datas) {
                            if ("UN_COMPLETE".equals(listDataBean.getStatus())) {
                                listDataBean.setShowHead(true);
                                break;
                            }
                        }
                    }
                    childListAdapter.setNewData(datas);
                    // Only on a refresh of the "all" tab: rlFinish is hidden when the first page
                    // has exactly one row and shown otherwise. For example, 1 row hides it and 5
                    // rows show it. Filtered tabs leave its visibility as it was.
                    if (TextUtils.isEmpty(workTaskStatus)){
                            if (datas.size() == 1) {
                                rlFinish.setVisibility(View.GONE);
                            } else {
                                rlFinish.setVisibility(View.VISIBLE);
                            }
                    }
                }else {
                    //判断是不是全部，需要加头部
                    if (TextUtils.isEmpty(workTaskStatus)){
                        // The header appears at most once across all loaded pages. Rows already in
                        // the adapter are checked first, and the first UN_COMPLETE row of the new
                        // page is marked only if none of them has a header yet. For example, if
                        // page 0 is all COMPLETE, the first UN_COMPLETE row on page 1 gets the
                        // header.
                        boolean hasData = false;
                        for (WorkTaskMyCreateDetailChildListRsp.ListDataBean listDataBean : childListAdapter.getData()) {
                            if (listDataBean.isShowHead()){
                                hasData = true;
                                break;
                            }
                        }
                        if (!hasData){
                            for (WorkTaskMyCreateDetailChildListRsp.ListDataBean listDataBean : datas) {
                                if ("UN_COMPLETE".equals(listDataBean.getStatus())){
                                    listDataBean.setShowHead(true);
                                    break;
                                }
                            }
                        }
                    }

                    childListAdapter.addData(datas);
                }
            }else {
                // An empty page, first or later, only ends load-more; the rows already in the
                // adapter stay as they are.
                childListAdapter.loadMoreEnd();
            }
        }else {
            // When a later page fails, the page index is stepped back so the next scroll to the
            // bottom asks for the same page again. A refresh keeps page 0.
            if (!isRefresh) {
                pageIndex--;
            }
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetWorkTaskDetailTabListCount(WorkTaskMyCreateDetailTaListRsp rsp) {
        setCountDownLatchDown();
        if (rsp.isSuccess()){
            // Fills counts for tabs 1 to 3 only; tab 0's count comes from the first page of the
            // unfiltered item list.
            tabs.get(1).setNumber(rsp.getData().getUnCompleteCount());
            tabs.get(2).setNumber(rsp.getData().getCompleteCount());
            tabs.get(3).setNumber(rsp.getData().getOverdueCompleteCount());
            tabListAdapter.notifyDataSetChanged();
        }else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetWorkTaskItemPhone(WorkTaskPhoneListRsp rsp) {
        stopLoadDialog();
        if (rsp.isSuccess()){
            if (!ArrayUtil.isEmpty(rsp.getData())){
                for (WorkTaskPhoneListRsp.DataBean datum : rsp.getData()) {
                    phoneList.add(datum.getRealName() + "  " + datum.getPhone());
                }
            }else {
                showToast("当前岗位下无员工");
                return;
            }
            if (phoneDialog == null){
                phoneDialog = new BottomDialog(this);
                phoneDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(Object o) {
                        int position = (int) o;
                        phoneDialog.dismissDialog();
                        // For example, an entry "name  number" splits into two parts and the
                        // second part is dialed. A name that itself holds two spaces gives more
                        // parts, and then the whole entry is used.
                        String[] split = phoneList.get(position).split("  ");
                        String thePhone;
                        if (split.length == 2){
                            thePhone = split[1];
                        }else {
                            thePhone = phoneList.get(position);
                        }
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + thePhone));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                });
            }
            phoneDialog.setDialogData(phoneList);
            phoneDialog.show();
        }else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showPutWorkTaskDelete(BaseCommonBean rsp) {
        // On success, other screens are told through the delayed "finish_work_task" message, which
        // carries the task id, before this screen finishes. On failure, only a toast is shown.
        stopLoadDialog();
        if (rsp.isSuccess()){
            showToast("删除成功");
            DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("finish_work_task", workTaskId));
            finish();
        }else {
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Sets up the file list, the tab strip and the item list with their click handlers, builds the
     * tabs from the title and type arrays, and installs the scroll listener that drives paging.
     */
    public final void initAdapters() {
        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileListAdapter = new WorkTaskDetailFileListAdapter();
        fileList.setAdapter(fileListAdapter);
        MultiItemDivider multiItemDivider = new MultiItemDivider(this, RecyclerView.VERTICAL, R.drawable.common_shape_recyclerview_decoration_trans_10dp);
        multiItemDivider.setDividerMode(0);
        fileList.addItemDecoration(multiItemDivider);
        fileListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkTaskMyCreateDetailRsp.DataBean.WorkTaskFileListBean item = (WorkTaskMyCreateDetailRsp.DataBean.WorkTaskFileListBean) adapter.getData().get(position);
                // Only URLs ending exactly in .png, .jpg or .jpeg open the one-image preview, and
                // the check is case-sensitive. Tapping any other file's row does nothing here.
                if (item.getFileUrl().endsWith(".png") || item.getFileUrl().endsWith(".jpg") || item.getFileUrl().endsWith(".jpeg")){
                    ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = item.getFileUrl();
                    images.add(imageItem);
                    Intent intent = new Intent(WorkTaskMyCreateDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", images);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 500);
                }
            }
        });
        fileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorkTaskMyCreateDetailRsp.DataBean.WorkTaskFileListBean item = (WorkTaskMyCreateDetailRsp.DataBean.WorkTaskFileListBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(item.getFileUrl());
                intent.setData(uri);
                mContext.startActivity(intent);
            }
        });

        finishedTabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabListAdapter = new WorkTaskDetailTabListAdapter(R.layout.inspection_item_work_task_detail_tab);
        finishedTabList.setAdapter(tabListAdapter);
        MultiItemDivider multiItemDivider1 = new MultiItemDivider(this, RecyclerView.HORIZONTAL, R.drawable.common_recyclerview_driver_20dp_tran);
        multiItemDivider1.setDividerMode(0);
        finishedTabList.addItemDecoration(multiItemDivider1);
        tabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> data = adapter.getData();
                TestBean item = (TestBean) adapter.getData().get(position);
                if (item.getNumber() == 0){
                    return;
                }else {
                    for (int i = 0; i < data.size(); i++){
                        if (i == position){
                            if (data.get(i).isSelect()){
                                return;
                            }
                            data.get(i).setSelect(true);
                            workTaskStatus = item.getType();
                        }else {
                            data.get(i).setSelect(false);
                        }
                    }
                    tabListAdapter.notifyDataSetChanged();
                    loadChildList(true, 0);
                }
            }
        });
        // Builds one tab per title, with zero counts until the count responses fill them in.
        for (int i = 0; i < tabTitles.length; i++) {
            TestBean testBean = new TestBean();
            testBean.setContent(tabTitles[i]);
            testBean.setType(tabTypes[i]);
            tabs.add(testBean);
        }
        // Preselects the "all" tab so the selection matches the unfiltered first request made in
        // initView.
        tabs.get(0).setSelect(true);
        tabListAdapter.setNewData(tabs);

        taskList.setLayoutManager(new LinearLayoutManager(this));
        childListAdapter = new WorkTaskMyCreateDetailChildListAdapter();
        taskList.setAdapter(childListAdapter);
        MultiItemDivider multiItemDivider2 = new MultiItemDivider(this, RecyclerView.VERTICAL, R.drawable.common_recyclerview_driver_1dp_gray);
        multiItemDivider2.setDividerMode(0);
        taskList.addItemDecoration(multiItemDivider2);
        childListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorkTaskMyCreateDetailChildListRsp.ListDataBean item = (WorkTaskMyCreateDetailChildListRsp.ListDataBean) adapter.getData().get(position);
                // If the item has a completion phone, a one-entry dialog opens at once; that entry
                // has no two-space separator, so the whole string is dialed. Otherwise, the phone
                // list for the item is fetched and shown by showGetWorkTaskItemPhone.
                if (view.getId() == R.id.iv_call) {
                    phoneList.clear();
                    if (!TextUtils.isEmpty(item.getCompleteAccountPhone())){
                        if (phoneDialog == null) {
                            phoneDialog = new BottomDialog(WorkTaskMyCreateDetailActivity.this);
                            phoneDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                                @Override
                                public void viewOnClick(Object o) {
                                    int position = (int) o;
                                    phoneDialog.dismissDialog();
                                    // An entry is split on the two-space separator. Only a result of exactly
                                    // two parts dials the second part; any other entry is dialed
                                    // as a whole string.
                                    String[] split = phoneList.get(position).split("  ");
                                    String thePhone;
                                    if (split.length == 2){
                                        thePhone = split[1];
                                    }else {
                                        thePhone = phoneList.get(position);
                                    }
                                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + thePhone));
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            });
                        }
                        phoneList.add(item.getCompleteAccountPhone());
                        phoneDialog.setDialogData(phoneList);
                        phoneDialog.show();
                    }else {
                        showLoadDialog();
                        mPresenter.getWorkTaskItemPhone(item.getId());
                    }

                }else if (view.getId() == R.id.rv_file_list){
                    // Collects only the item's image files and opens the preview at the first of
                    // them.
                    ArrayList<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> images = new ArrayList<>();
                    for (int i = 0; i < item.getWorkTaskFiles().size(); i++) {
                        String fileUrl = item.getWorkTaskFiles().get(i).getFileUrl();
                        if (fileUrl.endsWith(".jpg") || fileUrl.endsWith(".jpeg") || fileUrl.endsWith(".png")){
                            images.add(item.getWorkTaskFiles().get(i));
                        }
                    }
                    Intent intent = new Intent(WorkTaskMyCreateDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", toImageItems(images));
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 500);
                }
            }
        });
        childListAdapter.setOnItemChildClickListener(new WorkTaskMyCreateDetailChildListAdapter.WorkTaskItemClickListener() {
            @Override
            public void onItemChildClickListener(BaseQuickAdapter adapter, View view, int position, int recyclerViewChildPosition) {
                WorkTaskMyCreateDetailChildListRsp.ListDataBean item = (WorkTaskMyCreateDetailChildListRsp.ListDataBean) adapter.getData().get(position);
                ArrayList<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> images = new ArrayList<>();
                int startPosition = -1;
                for (int i = 0; i < item.getWorkTaskFiles().size(); i++) {
                    String fileUrl = item.getWorkTaskFiles().get(i).getFileUrl();
                    if (fileUrl.endsWith(".jpg") || fileUrl.endsWith(".jpeg") || fileUrl.endsWith(".png")){
                        if (i == recyclerViewChildPosition){
                            startPosition = images.size();
                        }
                        images.add(item.getWorkTaskFiles().get(i));
                    }else {
                        if (recyclerViewChildPosition == i) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(fileUrl);
                            intent.setData(uri);
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                }
                // A start position of -1 means the tapped file was not an image, so no preview
                // opens.
                if (startPosition != -1){
                    Intent intent = new Intent(WorkTaskMyCreateDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", toImageItems(images));
                    intent.putExtra("selected_image_position", startPosition);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 500);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 3000 - 1200 gives 1800. If the last non-empty page held
                // fewer than 20 rows, load-more is ended; otherwise, the next page is requested,
                // and loadChildList drops it if a request is already in flight.
                View contentView = v.getChildAt(0);
                int contentHeight = contentView.getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();
                if (scrollY == contentHeight - scrollViewHeight){
                    if (currentListSize < 20){
                        childListAdapter.loadMoreComplete();
                        childListAdapter.loadMoreEnd();
                    }else {
                        loadChildList(false, pageIndex + 1);
                    }
                }
            }
        });

    }

    public final void initImagePicker() {
        // Configures the instance that ImagePicker.getInstance returns: Glide loading, no camera,
        // no cropping, and at most 9 selections.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度，单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度，单位像素
        imagePicker.setSelectLimit(9);
    }

    /**
     * A load-more request never overlaps another request. The refresh flag and page index are
     * stored on the activity so the response handler knows whether to replace or append rows.
     */
    public final void loadChildList(boolean isRefresh, int pageIndex){
        // A load-more call made while a request is in flight is dropped; a refresh, such as a tab
        // switch, always runs. loadMoreComplete still resets the adapter's load-more footer.
        if (isLoading && !isRefresh){
            childListAdapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if (isRefresh){
            // A refresh turns load-more back on, since an earlier loadMoreEnd on another tab or
            // page may have ended it.
            childListAdapter.setEnableLoadMore(true);
        }
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        HashMap<String, Object> map = new HashMap<>();
        map.put("workTaskId", workTaskId);
        // The "all" tab sends no status key at all, rather than an empty value.
        if (!TextUtils.isEmpty(workTaskStatus)) {
            map.put("workTaskStatus", workTaskStatus);
        }
        map.put("pageIndex", this.pageIndex);
        // The page size of 20 must match the threshold in the scroll listener; if one changes, the
        // other has to change with it.
        map.put("pageSize", 20);
        mPresenter.getWorkTaskDetailChildList(map);
    }

    /**
     * Turns each file into an ImageItem carrying its URL as the path and its file name, with
     * goneDelete set. An empty input gives an empty list, and the order of the input is kept, so
     * start positions computed on the input stay valid.
     */
    public final ArrayList<ImageItem> toImageItems(List<WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean> lisData){
        ArrayList<ImageItem> itemList = new ArrayList<>();
        if (!ArrayUtil.isEmpty(lisData)){
            for (WorkTaskMyCreateDetailChildListRsp.ListDataBean.WorkTaskFilesBean listDatum : lisData) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = listDatum.getFileUrl();
                imageItem.name = listDatum.getFileName();
                imageItem.goneDelete = true;
                itemList.add(imageItem);
            }
        }
        return itemList;
    }


}
