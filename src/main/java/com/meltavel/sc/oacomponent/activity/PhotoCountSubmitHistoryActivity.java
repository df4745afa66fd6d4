/*
 * Shows a paged, pull-to-refresh list of photo-count submission records, filtered by an
 * organisation node and an optional date range, and opens a detail screen when a record is tapped.
 * initView wires the views, sets the filter to the logged-in company, sends the first page request
 * and asks the presenter for the company tree. The presenter answers through
 * showGetPersonCountList, showGetCompanyTree and showError. These share the loading, isRefresh and
 * pageIndex fields with loadData to keep paging in step. The company tree is flattened into
 * companyItems, which feeds a one-, two- or three-level picker chosen by the user's company type;
 * picking a node or a date range restarts the list from page 0.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.OneListDialog;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.dialog.ThreeListDialog;
import com.meltavel.sc.componentservice.dialog.TwoListNoDefaultDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.PhotoCountSubmitHistoryAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.PhotoCountSubmitHistoryModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.PhotoCountSubmitHistoryPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Dec 拍照统计提交历史
 */
public class PhotoCountSubmitHistoryActivity extends MvpBaseActivity<PhotoCountSubmitHistoryPresenterImpl, PhotoCountSubmitHistoryModelImpl> implements AppContract.PhotoCountSubmitHistoryView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private PhotoCountSubmitHistoryAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Size of the last non-empty page received; the load-more listener compares it with the page
     * size of 20 to decide whether another page may exist.
     */
    private int itemCount = 0;//列表数目
    /**
     * Zero-based page most recently requested; showError steps it back by one when an append
     * fails.
     */
    private int pageIndex = 0;
    /**
     * Set by loadData and cleared by every presenter callback, so a second list request is sent
     * only after an answer arrives or after a caller clears it.
     */
    private boolean loading = false;//是否正在加载
    /**
     * Mode of the request in flight: true makes the answer replace the adapter data, false appends
     * it; showError also reads it.
     */
    private boolean isRefresh = false;//是否刷新
    private TextView areaNameText; // 区域名称
    private View areaArrowView;
    /**
     * Starts as the login company id turned into a String so it can be compared with picker ids;
     * "-1" marks the "全部" entry and makes loadData fall back to the stored login company.
     */
    private String companyId; // 公司ID
    private String companyType; // 公司类型
    /**
     * Flattened organisation tree built by showGetCompanyTree, with the "全部" entry (id "-1") at
     * index 0; it stays empty until a non-empty tree arrives, and while empty the area picker is
     * refused.
     */
    private ArrayList<TestBean> companyItems = new ArrayList<>();
    /**
     * startDate and endDate stay null until a range is confirmed; loadData sends date filters only
     * when startDate is non-empty.
     */
    private String startDate; // 开始时间
    private String endDate; // 结束时间
    /**
     * True while "全部" is selected; sent with every list request.
     */
    private boolean queryCompanyAll = true; // 是否查询组织结构全部数据
    /**
     * The dialogs are built on first use and kept for later taps.
     */
    private SelectTimeDialogQuality timeDialog;
    private ThreeListDialog threeListDialog;
    private TwoListNoDefaultDialog twoListDialog;
    private OneListDialog oneListDialog;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_photo_count_submit_history;
    }
    @Override
    public Context getContext() {
        return null;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar commonToolBar = findViewById(R.id.toolbar);

        View checkAreaView = findViewById(R.id.ll_check_area);
        View checkDateView = findViewById(R.id.ll_check_date);
        emptyView = findViewById(R.id.ll_empty);
        areaNameText = findViewById(R.id.tv_area_name);
        areaArrowView = findViewById(R.id.iv_area_name);

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recyclerview);

        commonToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkAreaView.setOnClickListener(this);
        checkDateView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        setupRecyclerView();
        // The default filter is the login company itself, matching the "全部" label set below.
        companyType = SharedPreferenceHelper.getCompanyType();
        companyId = SharedPreferenceHelper.getCompanyid() + "";
        areaNameText.setText("全部");
        // Community accounts have nothing below them, so the arrow is hidden and onClick ignores
        // taps on the area selector.
        areaArrowView.setVisibility(BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType()) ? View.GONE : View.VISIBLE);
        // The first page request goes out before the company tree request; the two answers arrive
        // through separate callbacks and do not depend on each other.
        loadData(true, 0);
        HashMap map = new HashMap();
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid());
        mPresenter.getCompanyTree(map);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_check_date) {
            // The date dialog is built and given its listener only on the first tap; later taps
            // show the same instance again.
            if (timeDialog == null) {
                timeDialog = new SelectTimeDialogQuality(this, null, new SelectTimeDialogQuality.OnSelectedTimeListener() {
                    @Override
                    public void setConfirm(String startTime, String endTime) {
                        // Widens the picked days to whole days: a range from day D1 to day D2
                        // becomes "D1 00:00:00" to "D2 23:59:59", which loadData parses with the
                        // pattern "yyyy-MM-dd HH:mm:ss".
                        startDate = startTime + " 00:00:00";
                        endDate = endTime + " 23:59:59";
                        // Clearing the guard lets the new range be sent even if an earlier list
                        // request is still unanswered.
                        loading = false;
                        loadData(true, 0);
                    }
                });
                timeDialog.createDialog();
            }
            timeDialog.showDialog();
        } else if (i == R.id.ll_check_area) {
            if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType()))
                return;
            // companyItems is filled only by a successful, non-empty tree answer, so a tap before
            // that shows a toast instead of an empty picker.
            if (ArrayUtil.isEmpty(companyItems)) {
                showToast("未获取到组织结构");
                return;
            }
            initCompanyDialog();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once; loadData shows the load dialog as the progress
        // indicator instead.
        refreshLayout.setRefreshing(false);
        loading = false;
        loadData(true, 0);
    }

    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
        // Only a failed append is rolled back: if page 3 fails, pageIndex returns to 2 so the next
        // load-more asks for page 3 again. A failed refresh leaves the current list as it is.
        if (loading && !isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        loading = false;
    }

    @Override
    public void showGetCompanyTree(CompanyTreeRsp rsp) {
        stopLoadDialog();
        // Also clears the list guard, even though the tree request does not set it.
        loading = false;
        if (rsp.isSuccess()) {
            // An empty tree leaves companyItems as it was, which is empty on first load.
            if (!ArrayUtil.isEmpty(rsp.getData())) {
                // The list is rebuilt in place on every non-empty answer, so repeated answers do
                // not duplicate entries. Dialogs already holding this same list object see the new
                // contents.
                companyItems.clear();
                TestBean itemAll = new TestBean();
                itemAll.setContent("全部");
                itemAll.setId("-1");
                itemAll.setSelect(true);
                companyItems.add(itemAll);
                // Top-level companies, their sub-companies and their own areas go straight into
                // companyItems; deeper levels hang off each item through setObject. For example, a
                // root with sub-company A (area X) and area Y gives [全部, root, A, Y], with X in
                // A's child list.
                for (CompanyTreeRsp.DataBean dataBean : rsp.getData()) { // 第1级：公司
                    TestBean item = new TestBean();
                    companyItems.add(item);
                    item.setContent(dataBean.getCompanyName());
                    item.setId(dataBean.getId() + "");
                    // A top-level entry gets a type only when it is the login company; any other
                    // top-level entry has a null type, which becomes companyType if it is picked.
                    item.setType(SharedPreferenceHelper.getCompanyid() == dataBean.getId() ? SharedPreferenceHelper.getCompanyType() : null);
                    item.setSelect(false);
                    if (!ArrayUtil.isEmpty(dataBean.getSubCompany())) {
                        for (CompanyTreeRsp.DataBean.SubCompanyBean subCompanyBean : dataBean.getSubCompany()) { // 第2级：公司
                            TestBean item2 = new TestBean();
                            companyItems.add(item2);
                            item2.setContent(subCompanyBean.getCompanyName());
                            item2.setId(subCompanyBean.getId() + "");
                            // Keeps the part of the company type before the first "_"; a value
                            // without "_" is kept whole.
                            item2.setType(subCompanyBean.getCompanyType().split("_")[0]);
                            List<TestBean> item3List = new ArrayList<>();
                            item2.setObject(item3List);
                            if (!ArrayUtil.isEmpty(subCompanyBean.getSubCompany())) {
                                for (CompanyTreeRsp.DataBean.SubCompanyBean subCompanyBean3 : subCompanyBean.getSubCompany()) { // 第3级：公司
                                    TestBean item3 = new TestBean();
                                    item3List.add(item3);
                                    item3.setContent(subCompanyBean3.getCompanyName());
                                    item3.setId(subCompanyBean3.getId() + "");
                                    item3.setType(subCompanyBean3.getCompanyType().split("_")[0]);
                                    // The fourth level holds sub-companies first and then areas,
                                    // all in item3's child list; nothing below this level is read.
                                    List<TestBean> item3ListChild = new ArrayList<>();
                                    item3.setObject(item3ListChild);
                                    if (!ArrayUtil.isEmpty(subCompanyBean3.getSubCompany())) {
                                        for (CompanyTreeRsp.DataBean.SubCompanyBean subCompanyBean33333 : subCompanyBean3.getSubCompany()) { // 第4级：公司
                                            TestBean item33333 = new TestBean();
                                            item3ListChild.add(item33333);
                                            item33333.setContent(subCompanyBean33333.getCompanyName());
                                            item33333.setId(subCompanyBean33333.getId() + "");
                                            item33333.setType(subCompanyBean33333.getCompanyType().split("_")[0]);
                                        }
                                    }
                                    // Areas (scenes) are always typed COMMUNITY and use areaId as
                                    // their id, so they share the id field with companies.
                                    if (!ArrayUtil.isEmpty(subCompanyBean3.getCompanyAreaRelationInfoList())) {
                                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean companyAreaRelationInfoListBean33333 : subCompanyBean3.getCompanyAreaRelationInfoList()) { // 第4级：场景（小区）
                                            TestBean item33333 = new TestBean();
                                            item3ListChild.add(item33333);
                                            item33333.setContent(companyAreaRelationInfoListBean33333.getAreaName());
                                            item33333.setId(companyAreaRelationInfoListBean33333.getAreaId() + "");
                                            item33333.setType(BeanEnum.CompanyType.COMMUNITY.getCompanyType());
                                        }
                                    }
                                }
                            }
                            // Third-level areas follow the third-level sub-companies in the same
                            // child list of item2.
                            if (!ArrayUtil.isEmpty(subCompanyBean.getCompanyAreaRelationInfoList())) {
                                for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean companyAreaRelationInfoListBean3 : subCompanyBean.getCompanyAreaRelationInfoList()) { // 第3级：场景（小区）
                                    TestBean item3 = new TestBean();
                                    item3List.add(item3);
                                    item3.setContent(companyAreaRelationInfoListBean3.getAreaName());
                                    item3.setId(companyAreaRelationInfoListBean3.getAreaId() + "");
                                    item3.setType(BeanEnum.CompanyType.COMMUNITY.getCompanyType());
                                }
                            }
                        }
                    }
                    // The root's own areas are added after all of its sub-companies, so they sit
                    // at the end of that root's block in companyItems.
                    if (!ArrayUtil.isEmpty(dataBean.getCompanyAreaRelationInfoList())) {
                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean companyAreaRelationInfoListBean : dataBean.getCompanyAreaRelationInfoList()) { // 第2级：场景（小区）
                            TestBean item2 = new TestBean();
                            companyItems.add(item2);
                            item2.setContent(companyAreaRelationInfoListBean.getAreaName());
                            item2.setId(companyAreaRelationInfoListBean.getAreaId() + "");
                            item2.setType(BeanEnum.CompanyType.COMMUNITY.getCompanyType());
                        }
                    }
                }
            }
        } else {
            // On failure only a toast is shown; companyItems keeps its earlier contents.
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetPersonCountList(PhotoCountSubmitHistoryListRsp rsp) {

        stopLoadDialog();
        loading = false;
        if (rsp.isSuccess()) {
            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                showList();
                // A page of fewer than 20 items makes the next load-more request end paging
                // without calling the server.
                itemCount = rsp.getListData().size();
                // The load-more footer is closed before the rows are replaced or appended.
                adapter.loadMoreComplete();
                if (isRefresh) {
                    adapter.setNewData(rsp.getListData());
                } else {
                    adapter.addData(rsp.getListData());
                }
            } else {
                // An empty page ends paging. On page 0 the empty view also replaces the list,
                // while the old rows stay in the adapter, hidden.
                adapter.loadMoreEnd();
                if (pageIndex == 0)
                    showEmptyView();
            }
        } else {
            // A failed answer only shows a toast; the rows and pageIndex stay as they were.
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhotoCountSubmitHistoryAdapter();
        recyclerView.setAdapter(adapter);
        // Adds the divider only if none is present, so a repeated setup does not stack spacing.
        if (recyclerView.getItemDecorationCount() <= 0) {
            MultiItemDivider itemDecoration = new MultiItemDivider(this, RecyclerView.VERTICAL, R.drawable.common_shape_recyclerview_decoration_trans_5dp);
            itemDecoration.setDividerMode(0);
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the last page had 13 rows, no request is sent and the footer shows the end. A
                // full page of 20 always asks for pageIndex + 1, and an empty answer to that then
                // ends paging in showGetPersonCountList.
                if (itemCount < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast expects the adapter to hold ListDataBean rows; the record id is passed
                // to the detail screen under the key "id".
                PhotoCountSubmitHistoryListRsp.ListDataBean item = (PhotoCountSubmitHistoryListRsp.ListDataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, PhotoCountDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Starts a list query; isRefresh true replaces the list from page 0, false appends the given
     * page. While a request is in flight, further calls are dropped and only close the load-more
     * footer. Callers that begin a new query (refresh, new date range, new company) clear loading
     * first so the new filter is always sent; the presenter then drops the answer of the request
     * that is still in flight.
     */
    private void loadData(boolean isRefresh, int pageIndex) {
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        // A refresh turns load-more back on, so paging can resume after an earlier end of list.
        if (isRefresh)
            adapter.setEnableLoadMore(true);
        // These are stored in fields because the answer callbacks and showError read them later.
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        HashMap map = new HashMap();
        map.put("pageIndex", this.pageIndex);
        map.put("pageSize", 20);
        // With "全部" selected, the request uses the stored login company type and id. A picked node
        // sends its own type and id, and its type may be null for a top-level entry that is not
        // the login company.
        if ("-1".equals(companyId)) {
            map.put("companyType", SharedPreferenceHelper.getCompanyType());
            map.put("companyId", SharedPreferenceHelper.getCompanyid());
        } else {
            map.put("companyType", companyType);
            map.put("companyId", companyId);
        }
        if (!TextUtils.isEmpty(startDate)) {
            // Both bounds are sent as long values; endDate is set together with startDate by the
            // date dialog, so it is filled whenever this branch runs.
            map.put("startDate", MyDateUtils.getDateOfLong("yyyy-MM-dd HH:mm:ss", startDate));
            map.put("endDate", MyDateUtils.getDateOfLong("yyyy-MM-dd HH:mm:ss", endDate));
        }
        map.put("queryCompanyAll", queryCompanyAll);
        showLoadDialog();
        mPresenter.getPersonCountList(map);
    }

    public void initCompanyDialog() {
        // The picker depth follows the login company type: GROUP gets three levels, REGION two,
        // BRANCH one. Any other type gets no dialog.
        if (BeanEnum.CompanyType.GROUP.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
            // On first use the dialog is given companyItems and a callback; later calls only run
            // createDialog again, so the dialog keeps the same list object that showGetCompanyTree
            // refills.
            if (threeListDialog == null) {
                threeListDialog = new ThreeListDialog(this);
                threeListDialog.createDialog();
                threeListDialog.setDialogData(companyItems);
                threeListDialog.setContentCallBack(new ThreeListDialog.CommitContent() {
                    @Override
                    public void setViewClick(TestBean bean) {
                        // The picked node becomes the filter. Picking "全部" (id "-1") turns
                        // queryCompanyAll back on; the guard is cleared so the list restarts from
                        // page 0 even while a request is in flight.
                        companyType = bean.getType();
                        companyId = bean.getId();
                        queryCompanyAll = "-1".equals(companyId);
                        areaNameText.setText(bean.getContent());
                        loading = false;
                        loadData(true, 0);
                    }
                });
            } else {
                threeListDialog.createDialog();
            }
        } else if (BeanEnum.CompanyType.REGION.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
            if (twoListDialog == null) {
                twoListDialog = new TwoListNoDefaultDialog(this);
                twoListDialog.createDialog();
                twoListDialog.setDialogData(companyItems);
                twoListDialog.setContentCallBack(new TwoListNoDefaultDialog.CommitContent() {
                    @Override
                    public void setViewClick(TestBean bean) {
                        // Same selection handling as the three-level picker: the node becomes the
                        // filter and the list restarts from page 0.
                        companyType = bean.getType();
                        companyId = bean.getId();
                        queryCompanyAll = "-1".equals(companyId);
                        areaNameText.setText(bean.getContent());
                        loading = false;
                        loadData(true, 0);
                    }
                });
            } else {
                twoListDialog.createDialog();
            }
        } else if (BeanEnum.CompanyType.BRANCH.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
            if (oneListDialog == null) {
                oneListDialog = new OneListDialog(this);
                oneListDialog.createDialog();
                oneListDialog.setDialogData(companyItems);
                oneListDialog.setContentCallBack(new OneListDialog.CommitContent() {
                    @Override
                    public void setViewClick(TestBean bean) {
                        // Same selection handling for the one-level picker used by BRANCH
                        // accounts.
                        companyType = bean.getType();
                        companyId = bean.getId();
                        queryCompanyAll = "-1".equals(companyId);
                        areaNameText.setText(bean.getContent());
                        loading = false;
                        loadData(true, 0);
                    }
                });
            } else {
                oneListDialog.createDialog();
            }
        }
    }
}
