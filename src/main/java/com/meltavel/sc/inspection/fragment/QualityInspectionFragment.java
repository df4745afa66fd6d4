/*
 * Shows one tab of quality inspection tasks, either records or reforms according to `type`, in a
 * paged pull-to-refresh list. Tab 0 works from a local cache. `loadOffLineRecords` or
 * `loadOffLineReforms` reads it on a worker thread. Offline, it shows the cached rows filtered by
 * the host activity's area and category. Online, it first uploads each finished cached item one at
 * a time through `uploadRecordAt` or `uploadReforms`, and each upload chain ends by reloading from
 * the server. A tab-0 server list prunes the cache and queues uncached items in `pendingIds`, with
 * `pendingCount` as the number still expected; each download callback then requests the next queue
 * head until the queue or the count runs out. Other tabs only page the server list, and event bus
 * actions reload the cache.
 */
package com.meltavel.sc.inspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionNewActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordDetailActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionReformDetailActivity;
import com.meltavel.sc.inspection.adpter.QualityInspectionListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityInspectionModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityInspectionPresenterIml;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests made through the inherited `mPresenter` come back through the show callbacks of
 * `InspectionContract.QualityInspectionView` below. In the download chains, each callback issues
 * the next request, so only one detail or record download is in flight at a time.
 */
@BindEventBus
public class QualityInspectionFragment extends MvpBaseFragment<QualityInspectionPresenterIml, QualityInspectionModelImpl> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, InspectionContract.QualityInspectionView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public QualityInspectionListAdapter listAdapter;
    /**
     * Index into `tabTypes`, taken from the "index" argument. Tab 0 is the only tab that uses the
     * offline cache, the notice bar and the download chains.
     */
    public int tabIndex;
    /**
     * Row count of the last non-empty server page. The load-more listener compares it with the
     * page size to decide whether another page can exist.
     */
    public int listSize;
    /**
     * Zero-based page last requested by `loadPage`. An empty response shows the empty view only
     * when this is 0.
     */
    public int pageIndex;
    /**
     * Set by `loadPage` and cleared by both list responses and `hideNoticeAndReload`. While it is
     * set, a further `loadPage` call is dropped.
     */
    public boolean loading;
    /**
     * Chooses whether the page being loaded replaces the adapter data (true) or is appended to it
     * (false).
     */
    public boolean refresh;
    /**
     * Either `record` or `reform`, read from the "type" argument. Nearly every branch in this
     * class depends on it.
     */
    public String type;
    public QualityInspectionNewActivity activity;
    /**
     * Sent as the server's tabType and passed to the detail screens. Its order must match
     * `tabIndex`, so it holds exactly one entry per tab.
     */
    public String[] tabTypes = {"TO_DO", "ALREADY_DONE", "EXPIRED"};
    public static String record = "RECORD";
    public static String reform = "REFORM";
    /**
     * Keys of the form "category-projectRecordId" for records held in the offline cache.
     * `buildRecordListItems` rebuilds them, and the list and download callbacks prune or extend
     * them. A row whose key is here opens with `isNetData` false.
     */
    public List<String> recordKeys = new ArrayList<>();
    /**
     * Ids of cached reforms. `buildReformListItems` rebuilds them, and detail downloads and reform
     * uploads add or drop entries. Offline, a tab-0 reform row opens only if its id is here.
     */
    public List<String> reformIds = new ArrayList<>();
    /**
     * Cached record details. This is null until `loadOffLineRecords` first runs, and it is written
     * back to local storage as Gson JSON after every change.
     */
    public List<QualityInspectionRecordOffLineRsp.Data> offLineRecords;
    /**
     * Cached reform details. This is null until `loadOffLineReforms` first runs, and it is saved
     * back as Gson JSON after every change.
     */
    public List<InspectionTaskReformDetailRsp.ReformDataBean> offLineReforms;
    /**
     * The category user info response parsed by fastjson into an untyped map. It is filled only in
     * the reform fragment.
     */
    public Map peopleCategory;
    public View noDataLayout;
    public View noticeLayout;
    public View postDataView;
    public TextView postDataDescView;
    public TextView emptyDescView;
    /**
     * Created with a count of 1 for each tab-0 reform list response. The worker thread in
     * `showGetInspectionTaskReformList` waits on it until category user info or an error arrives.
     */
    public CountDownLatch latch;
    /**
     * Downloads still expected in the current chain. It is set to the queue size when a chain
     * starts and decremented once per response. Reaching 0 closes the dialog.
     */
    public int pendingCount;
    /**
     * Queue of items still to download, and the head is always the next request. Record entries
     * are "category-projectRecordId" keys; reform entries are reform ids.
     */
    public List<String> pendingIds = new ArrayList<>();
    /**
     * Reform ids still to be claimed through `putInspectionTaskRecformReceiver`. Each claim
     * response removes its id and claims the next one.
     */
    public List<String> receiveIds = new ArrayList<>();
    /**
     * Distinct area ids of the last tab-0 list. `requestCategoryUserInfo` sends them as one
     * comma-separated string.
     */
    public List<String> areaIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_quality_inspection;
    }

    public final void init(View view) {
        // The cast requires the host to be `QualityInspectionNewActivity`, because the area name
        // and category filters are read from it throughout.
        activity = (QualityInspectionNewActivity) getActivity();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        noticeLayout = view.findViewById(R.id.ll_notice_text);
        noDataLayout = view.findViewById(R.id.ll_no_data);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        postDataView = view.findViewById(R.id.tv_post_data);
        postDataDescView = (TextView) view.findViewById(R.id.tv_post_data_desc);
        emptyDescView = (TextView) view.findViewById(R.id.tvEmptyDes);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        postDataView.setOnClickListener(this);
        tabIndex = getArguments().getInt("index");
        type = getArguments().getString("type");
        // `type` must already be read at this point, because the adapter is constructed with it.
        setupRecyclerView();
        // Only the to-do tab keeps the offline notice bar visible.
        if (tabIndex != 0) {
            this.noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLazyLoadData() {
        // Tab 0 starts from the local cache, which either shows it offline or uploads it and then
        // reloads. Other tabs go straight to server page 0.
        if (tabIndex == 0) {
            if (record.equals(type)) {
                loadOffLineRecords();
            } else if (reform.equals(type)) {
                loadOffLineReforms();
            }
        } else {
            hideNoticeAndReload();
        }
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        init(view);
    }

    @Override
    public void onClick(View v) {
        // The upload button only needs a network check and a cache reload, because reloading while
        // online starts the record upload chain. A reform fragment does nothing here.
        if (v.getId() == R.id.tv_post_data) {
            if (!NetUtils.isConnected()) {
                showToast("网络异常，请稍后重试。");
                return;
            }
            if (record.equals(type) && tabIndex == 0) {
                loadOffLineRecords();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        // Download, upload and network-change actions reload the cache only on tab 0, and only for
        // the matching type. A network change reloads either type.
        if (action != null && TextUtils.equals(action.getType(), "inspection_down_load_record") && tabIndex == 0) {
            if (record.equals(type)) {
                loadOffLineRecords();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "inspection_up_load_record") && tabIndex == 0) {
            if (record.equals(type)) {
                loadOffLineRecords();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "inspection_down_load_refrom_success") && tabIndex == 0) {
            if (reform.equals(type)) {
                loadOffLineReforms();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "inspection_up_load_reform") && tabIndex == 0) {
            if (reform.equals(type)) {
                loadOffLineReforms();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "net_connected_change") && tabIndex == 0) {
            if (record.equals(type)) {
                loadOffLineRecords();
            } else if (reform.equals(type)) {
                loadOffLineReforms();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "inspection_redeploy_reform")) {
            loadOffLineReforms();
        }
    }

    @Override
    public void onRefresh() {
        // Online, the spinner is stopped later by the list response or `hideNoticeAndReload`. With
        // no network no response will come, so it is stopped here.
        initLazyLoadData();
        if (!NetUtils.isConnected()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void showEmptyView() {
        // The text is reset each time because `showNetworkErrorView` reuses the same view with a
        // different message.
        this.noDataLayout.setVisibility(View.VISIBLE);
        emptyDescView.setText("暂无数据");
        this.recyclerView.setVisibility(View.GONE);
    }

    /**
     * While downloads are outstanding, an error lowers pendingCount and drops the head of
     * pendingIds, which every download asks for, then asks for the next one. The progress dialog
     * closes when none remain. An error also counts the latch down, so the reform list does not
     * wait forever for a category user info request that failed.
     */
    @Override
    public void showError(ApiException e) {
        if (latch != null) {
            latch.countDown();
        }
        if (pendingCount != 0 && pendingIds.size() > 0) {
            pendingCount--;
            pendingIds.remove(0);
            if (pendingIds.size() == 0) {
                DialogHelper.stopProgressMD();
            } else if (record.equals(type)) {
                Map map = new HashMap();
                // Record queue keys split on "-". For example, "A-17" gives category "A" at index
                // 0 and projectRecordId "17" at index 1, so neither part may contain a hyphen.
                map.put("projectRecordId", pendingIds.get(0).split("-")[1]);
                map.put("category", pendingIds.get(0).split("-")[0]);
                mPresenter.getInspectionTaskrecordLoadTask(map);
            } else {
                mPresenter.getInspectionTaskReformDetail(pendingIds.get(0));
            }
        } else {
            DialogHelper.stopProgressMD();
        }
        // On tabs other than 0, a lost network replaces the list with the network error text
        // instead of showing the server's message as a toast.
        if (!NetUtils.isConnected() && tabIndex > 0) {
            showNetworkErrorView();
        } else {
            ToastUtils.showToastNormal(e.errorInfo.error);
        }
    }

    /**
     * Counts down first, so the thread waiting in showGetInspectionTaskReformList is released even
     * when the response reports failure. The record list asks too, but makes no latch.
     */
    @Override
    public void showGetInspectionCategoryUserInfo(QualityInspectionReformPeopleListRsp reformPeopleListRsp) {
        if (latch != null) {
            latch.countDown();
        }
        if (reformPeopleListRsp.isSuccess()) {
            QualityInspectionReformPeopleListRsp.Data data = reformPeopleListRsp.getData();
            Gson gson = new Gson();
            // The data is stored in shared preferences for both types. Only the reform fragment
            // also keeps the parsed map.
            String json = gson.toJson(data, QualityInspectionReformPeopleListRsp.Data.class);
            SharedPreferenceHelper.setPeopleCategory(json);
            if (reform.equals(type)) {
                // The Gson JSON is read back with fastjson into a plain Map. A null result shows a
                // toast asking for posts to be configured.
                peopleCategory = JSON.parseObject(json, Map.class);
                if (peopleCategory == null) {
                    showToast("请配置岗位");
                }
            }
        } else {
            if (reform.equals(type)) {
                showToast(reformPeopleListRsp.getErrorMsg());
            }
        }
    }

    @Override
    public void showGetInspectionTaskReformDetail(InspectionTaskReformDetailRsp.ReformDataBean reformDataBean) {
        pendingCount--;
        if (reformDataBean.isSuccess()) {
            // The id is taken from the response itself, so removal does not depend on the reform
            // still being at the queue head.
            pendingIds.remove(reformDataBean.getData().getId());
            offLineReforms = QualityInspectionRecordAndReformOffLineUtils.saveReformData(offLineReforms, reformDataBean);
            InspectionTaskReformDetailRsp rsp = new InspectionTaskReformDetailRsp();
            Collections.sort(offLineReforms, new Comparator<InspectionTaskReformDetailRsp.ReformDataBean>() {
                @Override
                public int compare(InspectionTaskReformDetailRsp.ReformDataBean o1, InspectionTaskReformDetailRsp.ReformDataBean o2) {
                    return String.valueOf(o1.getData().getStartTime()).compareTo(String.valueOf(o2.getData().getStartTime()));
                }
            });

            rsp.setReformDataBeans(offLineReforms);
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData(new Gson().toJson(rsp));
            // `reformIds` is a list, so the check keeps a re-downloaded reform from being listed
            // twice.
            if (!reformIds.contains(reformDataBean.getData().getId())) {
                reformIds.add(reformDataBean.getData().getId());
            }
        } else {
            showToast(reformDataBean.getErrorMsg());
            // On failure the response carries no id, so the head is assumed to be the failed
            // request and is dropped so the chain can move on.
            pendingIds.remove(0);
        }
        // When the count reaches 0 the chain ends even if ids remain in the queue. Otherwise the
        // next head is requested, or the dialog closes if the queue emptied through id removals.
        if (pendingCount == 0) {
            DialogHelper.stopProgressMD();
        } else {
            if (pendingIds.size() > 0) {
                mPresenter.getInspectionTaskReformDetail(pendingIds.get(0));
            } else {
                DialogHelper.stopProgressMD();
            }
        }
    }

    @Override
    public void showGetInspectionTaskReformList(InspectionTaskrecordListRsp inspectionTaskrecordListRsp) {
        // Each response first clears the dialog, the `loading` flag and the spinner, so a later
        // `loadPage` is accepted whatever the outcome.
        DialogHelper.stopProgressMD();
        loading = false;
        refreshLayout.setRefreshing(false);
        if (inspectionTaskrecordListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(inspectionTaskrecordListRsp.getListData())) {
                showListView();
                listSize = inspectionTaskrecordListRsp.getListData().size();
                // Resets the load-more footer so the adapter can ask for another page after this
                // one.
                listAdapter.loadMoreComplete();
                final List<InspectionTaskrecordListRsp.ListData> listData = inspectionTaskrecordListRsp.getListData();

                if (tabIndex == 0) {
                    // Area ids are rebuilt from this page only, deduplicated, so the category user
                    // info request covers exactly the areas now listed.
                    areaIds.clear();
                    for (int i = 0; i < listData.size(); i++) {
                        if (!areaIds.contains(listData.get(i).getAreaId())) {
                            areaIds.add(listData.get(i).getAreaId());
                        }
                    }
                    // The latch must exist before `requestCategoryUserInfo` runs, because that
                    // response, or `showError`, counts it down and frees the waiting thread below.
                    latch = new CountDownLatch(1);
                    requestCategoryUserInfo();

                    // The wait cannot happen on the main thread, since the response that releases
                    // it is delivered there. A pool thread waits instead and posts the rest back
                    // to the UI thread.
                    ThreadExecutorsUtils.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                latch.await();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rebuilds the queue: every reform in this page whose
                                        // status is `TO_BE_RECTIFIED` becomes a download
                                        // candidate.
                                        pendingIds.clear();
                                        receiveIds.clear();
                                        List<String> reformIds = new ArrayList<String>();
                                        for (int i = 0; i < listData.size(); i++) {
                                            reformIds.add(listData.get(i).getId());
                                            if (listData.get(i).getReformStatus().equals(BeanEnum.ReformStatus.TO_BE_RECTIFIED.toString())) {
                                                pendingIds.add(listData.get(i).getId());
                                            }
                                        }

                                        // Walks the cache backwards so removal by index does not
                                        // skip entries. A cached reform missing from the server
                                        // list is dropped only when no area or category filter is
                                        // active. A reform already cached leaves the queue, so
                                        // only uncached ones are downloaded.
                                        for (int i = offLineReforms.size() - 1; i >= 0; i--) {
                                            if (!reformIds.contains(offLineReforms.get(i).getData().getId())) {
                                                //按区域或类型筛选时不从本地缓存中删除查询的数据
                                                if (TextUtils.isEmpty(activity.getAreaName()) && TextUtils.isEmpty(activity.getCategory())) {
                                                    offLineReforms.remove(i);
                                                }
                                            } else {
                                                if (pendingIds.contains(offLineReforms.get(i).getData().getId())) {
                                                    pendingIds.remove(offLineReforms.get(i).getData().getId());
                                                }
                                            }
                                        }


                                        InspectionTaskReformDetailRsp rsp = new InspectionTaskReformDetailRsp();
                                        rsp.setReformDataBeans(offLineReforms);
                                        // The pruned cache is saved before any download starts, so
                                        // pruning persists even if the chain fails.
                                        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData(new Gson().toJson(rsp));


                                        // The chain counts only the reforms still queued after
                                        // cached ones were removed.
                                        pendingCount = pendingIds.size();
                                        if (receiveIds.size() > 0) {
                                            DialogHelper.showProgressMD(getActivity(), "请稍等...");
                                            Map map = new HashMap();
                                            map.put("id", pendingIds.get(0));
                                            mPresenter.putInspectionTaskRecformReceiver(map, pendingIds.get(0));
                                        } else {
                                            // With nothing to claim, the detail chain starts at
                                            // the head. An empty queue starts nothing and shows no
                                            // dialog.
                                            if (pendingIds.size() != 0) {
                                                DialogHelper.showProgressMD(getActivity(), "请稍等...");
                                                mPresenter.getInspectionTaskReformDetail(pendingIds.get(0));
                                            }
                                        }

                                        if (tabIndex == 0) {
                                            Collections.sort(listData, new Comparator<InspectionTaskrecordListRsp.ListData>() {
                                                @Override
                                                public int compare(InspectionTaskrecordListRsp.ListData o1, InspectionTaskrecordListRsp.ListData o2) {
                                                    // Rows with a higher `ReformStatus` index sort
                                                    // first, and a status missing from the enum counts
                                                    // as `OTHER`. For example, compare(index 2, index 1)
                                                    // returns 1 - 2 = -1, so the index-2 row comes
                                                    // first. Rows with equal indexes fall back to start
                                                    // time compared as text.
                                                    if (EnumsUtils.getIfPresent(BeanEnum.ReformStatus.class, o1.getReformStatus()).or(BeanEnum.ReformStatus.OTHER).getIndex() == EnumsUtils.getIfPresent(BeanEnum.ReformStatus.class, o2.getReformStatus()).or(BeanEnum.ReformStatus.OTHER).getIndex()) {
                                                        return String.valueOf(o1.getStartTime()).compareTo(String.valueOf(o2.getStartTime()));
                                                    }
                                                    return EnumsUtils.getIfPresent(BeanEnum.ReformStatus.class, o2.getReformStatus()).or(BeanEnum.ReformStatus.OTHER).getIndex() - EnumsUtils.getIfPresent(BeanEnum.ReformStatus.class, o1.getReformStatus()).or(BeanEnum.ReformStatus.OTHER).getIndex();
                                                }
                                            });
                                        }
                                        // The rows are added on the UI thread only after the latch
                                        // is released, which is why tab-0 reform rows appear after
                                        // the category user info answer.
                                        if (refresh) {
                                            listAdapter.setNewData(listData);
                                        } else {
                                            listAdapter.addData(listData);
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                DialogHelper.stopProgressMD();
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // Other tabs have no cache or download chain, so the page is shown at once.
                    if (refresh) {
                        listAdapter.setNewData(listData);
                    } else {
                        listAdapter.addData(listData);
                    }
                }
            } else {
                // An empty page ends load-more. The empty view appears only for the first page, so
                // an empty later page keeps the rows already shown.
                listAdapter.loadMoreEnd();
                // 列表为空，并且是第一页
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            ToastUtils.showToastNormal(inspectionTaskrecordListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetInspectionTaskrecordList(InspectionTaskrecordListRsp inspectionTaskrecordListRsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        refreshLayout.setRefreshing(false);
        if (inspectionTaskrecordListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(inspectionTaskrecordListRsp.getListData())) {
                showListView();
                listSize = inspectionTaskrecordListRsp.getListData().size();
                listAdapter.loadMoreComplete();
                final List<InspectionTaskrecordListRsp.ListData> listData = inspectionTaskrecordListRsp.getListData();
                if (tabIndex == 0) {
                    // Builds the "category-projectRecordId" key of every record in this page, in
                    // the same format as `recordKeys` and `pendingIds`.
                    List<String> strings = new ArrayList<String>();
                    for (InspectionTaskrecordListRsp.ListData data : listData) {
                        strings.add(data.getCategory() + "-" + data.getProjectRecordId());
                    }


                    // Walks the cache backwards. A cached record absent from the page leaves both
                    // the cache and `recordKeys` unless a filter is active. A record still listed
                    // copies its cached `finishTotal` onto the matching row, so local progress
                    // replaces the server count.
                    for (int i = offLineRecords.size() - 1; i >= 0; i--) {
                        if (!strings.contains(offLineRecords.get(i).getTaskInfo().getCategory() + "-" + offLineRecords.get(i).getTaskInfo().getProjectRecordId())) {
                            //按区域或类型筛选时不从本地缓存中删除查询的数据
                            if (TextUtils.isEmpty(activity.getAreaName()) && TextUtils.isEmpty(activity.getCategory())) {
                                recordKeys.remove(offLineRecords.get(i).getTaskInfo().getCategory() + "-" + offLineRecords.get(i).getTaskInfo().getProjectRecordId());
                                offLineRecords.remove(offLineRecords.get(i));
                            }
                        } else {
                            for (InspectionTaskrecordListRsp.ListData d : listData) {
                                if (d.getCategory().equals(offLineRecords.get(i).getTaskInfo().getCategory()) && d.getProjectRecordId().equals(offLineRecords.get(i).getTaskInfo().getProjectRecordId())) {
                                    d.setFinishTotal(offLineRecords.get(i).getTaskInfo().getFinishTotal());
                                }
                            }
                        }
                    }

                    QualityInspectionRecordOffLineRsp rsp = new QualityInspectionRecordOffLineRsp();
                    rsp.setOffLineDatas(offLineRecords);
                    // The pruned cache is saved before new downloads are queued.
                    QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData(new Gson().toJson(rsp));


                    pendingIds.clear();
                    areaIds.clear();
                    for (InspectionTaskrecordListRsp.ListData data : listData) {
                        // Only claimed records that are not already cached are queued for
                        // download. For example, a claimed record whose key is in `recordKeys` is
                        // skipped.
                        if (data.isReceive()) {
                            if (!recordKeys.contains(data.getCategory() + "-" + data.getProjectRecordId())) {
                                pendingIds.add(data.getCategory() + "-" + data.getProjectRecordId());
                            }
                        }
                        if (!areaIds.contains(data.getAreaId())) {
                            areaIds.add(data.getAreaId());
                        }
                    }
                    // Its answer is not awaited, so the rows below are shown at once.
                    requestCategoryUserInfo();


                    // The chain expects one load-task response per queued key. The first request
                    // is made here and each response requests the next.
                    pendingCount = pendingIds.size();
                    if (pendingIds.size() > 0) {
                        DialogHelper.showProgressMD(getActivity(), "请稍等...");
                        Map map = new HashMap();
                        map.put("projectRecordId", pendingIds.get(0).split("-")[1]);
                        map.put("category", pendingIds.get(0).split("-")[0]);
                        mPresenter.getInspectionTaskrecordLoadTask(map);
                    }
                    // Rows are ordered by end time compared as text, ascending. Rows with equal
                    // end times are ordered by projectRecordId plus category, descending.
                    Collections.sort(listData, new Comparator<InspectionTaskrecordListRsp.ListData>() {
                        @Override
                        public int compare(InspectionTaskrecordListRsp.ListData o1, InspectionTaskrecordListRsp.ListData o2) {
                            if (String.valueOf(o1.getEndTime()).equals(String.valueOf(o2.getEndTime()))) {
                                return String.valueOf(o2.getProjectRecordId() + o2.getCategory()).compareTo(String.valueOf(o1.getProjectRecordId() + o1.getCategory()));
                            } else {
                                return String.valueOf(o1.getEndTime()).compareTo(String.valueOf(o2.getEndTime()));
                            }

                        }
                    });
                }
                if (refresh) {
                    // Tab 0 asks for pages of 1000, so the first page normally replaces
                    // everything.
                    listAdapter.setNewData(listData);
                } else {
                    listAdapter.addData(listData);
                }
            } else {
                // 显示加载结束界面
                listAdapter.loadMoreEnd();
                // 列表为空，并且是第一页
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            ToastUtils.showToastNormal(inspectionTaskrecordListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetInspectionTaskrecordLoadTask(QualityInspectionRecordOffLineRsp inspectionRecordOffLineRsp) {
        pendingCount--;
        if (inspectionRecordOffLineRsp.isSuccess()) {
            // The key is built from the response's own task info, so the right queue entry is
            // removed even if it is not the head.
            pendingIds.remove(inspectionRecordOffLineRsp.getData().getTaskInfo().getCategory() + "-" + inspectionRecordOffLineRsp.getData().getTaskInfo().getProjectRecordId());
            int index = 0;
            // An inspection with a finish time was already submitted on the server, so it is
            // marked uploaded and is never resent. For example, three inspections with two finish
            // times set give a `finishTotal` of 2.
            for (QualityInspectionRecordOffLineRsp.Data.Inspections ins : inspectionRecordOffLineRsp.getData().getInspections()) {
                if (ins.getFinishTime() > 0) {//已提交表
                    index++;
                    ins.setUpLoad(true);
                }
            }
            inspectionRecordOffLineRsp.getData().getTaskInfo().setFinishTotal(index);


            // `itemNum` becomes the item count across all content lists of the inspection.
            // `uploadRecordAt` counts it down before posting, so a record with lists of 2 and 3
            // items gets 5.
            for (QualityInspectionRecordOffLineRsp.Data.Inspections ins : inspectionRecordOffLineRsp.getData().getInspections()) {
                List<QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList> contentLists = ins.getContentList();
                int num = 0;
                for (QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList cl : contentLists) {
                    List<QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList> itemLists = cl.getItemList();
                    for (QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList itemList : itemLists) {
                        num++;
                    }
                }
                ins.setItemNum(num);
            }

            offLineRecords = QualityInspectionRecordAndReformOffLineUtils.saveRecordData(offLineRecords, inspectionRecordOffLineRsp.getData());

            QualityInspectionRecordOffLineRsp rsp = new QualityInspectionRecordOffLineRsp();

            // Uses the same ordering as the record list, so cache order and row order agree.
            Collections.sort(offLineRecords, new Comparator<QualityInspectionRecordOffLineRsp.Data>() {
                @Override
                public int compare(QualityInspectionRecordOffLineRsp.Data o1, QualityInspectionRecordOffLineRsp.Data o2) {
                    if (String.valueOf(o1.getTaskInfo().getEndTime()).equals(String.valueOf(o2.getTaskInfo().getEndTime()))) {
                        return String.valueOf(o2.getTaskInfo().getProjectRecordId() + o2.getTaskInfo().getCategory()).compareTo(String.valueOf(o1.getTaskInfo().getProjectRecordId() + o1.getTaskInfo().getCategory()));
                    } else {
                        return String.valueOf(o1.getTaskInfo().getEndTime()).compareTo(String.valueOf(o2.getTaskInfo().getEndTime()));
                    }
                }
            });

            rsp.setOffLineDatas(offLineRecords);
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData(new Gson().toJson(rsp));
            // Adding the key makes a later tap open the local copy, and keeps the record out of
            // future download queues.
            if (!recordKeys.contains(inspectionRecordOffLineRsp.getData().getTaskInfo().getCategory() + "-" + inspectionRecordOffLineRsp.getData().getTaskInfo().getProjectRecordId())) {
                recordKeys.add(inspectionRecordOffLineRsp.getData().getTaskInfo().getCategory() + "-" + inspectionRecordOffLineRsp.getData().getTaskInfo().getProjectRecordId());
            }
        } else {
            showToast(inspectionRecordOffLineRsp.getErrorMsg());
            // A failed response carries no key, so the head is assumed to be the failed request
            // and is dropped.
            pendingIds.remove(0);
        }
        // The next download is requested only while some queued key still matches a row in the
        // adapter, but the request is always for the queue head.
        if (pendingIds.size() != 0) {
            Iterator<InspectionTaskrecordListRsp.ListData> iterator = listAdapter.getData().iterator();
            while (iterator.hasNext()) {
                InspectionTaskrecordListRsp.ListData meeting = iterator.next();
                if (pendingIds.contains(meeting.getCategory() + "-" + meeting.getProjectRecordId())) {
                    Map map = new HashMap();
                    map.put("projectRecordId", pendingIds.get(0).split("-")[1]);
                    map.put("category", pendingIds.get(0).split("-")[0]);
                    mPresenter.getInspectionTaskrecordLoadTask(map);
                    break;
                }
            }
        } else {
            // An empty queue ends the chain and closes the dialog started with it.
            DialogHelper.stopProgressMD();
        }
    }

    @Override
    public void showPostInspectionRecordTaskItemUpLoad(BaseCommonBean baseCommonBean, int index, int finishTimeIndex) {
        if (baseCommonBean.isSuccess()) {
            // The inspection is marked sent. Once every inspection of the record is sent, the
            // whole record leaves the cache. The cache is saved either way before the chain
            // continues.
            offLineRecords.get(index).getInspections().get(finishTimeIndex).setUpLoad(true);
            boolean isUpLoadAll = true;
            for (QualityInspectionRecordOffLineRsp.Data.Inspections inspections : offLineRecords.get(index).getInspections()) {
                if (!inspections.isUpLoad()) {
                    isUpLoadAll = false;
                }
            }
            if (isUpLoadAll) {
                offLineRecords.remove(index);
            }
            QualityInspectionRecordOffLineRsp rsp = new QualityInspectionRecordOffLineRsp();
            rsp.setOffLineDatas(offLineRecords);
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData(new Gson().toJson(rsp));
            // Continues the upload chain. `uploadRecordAt` only compares `index` with the cache
            // size and always rescans from the start. For example, removing the last record makes
            // `index` equal to the size, which reloads the list.
            uploadRecordAt(index);
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_up_load_record_success", isUpLoadAll));
        } else if (baseCommonBean.getErrorMsg().contains("任务已完成")) {
            showToast("任务已完成,无法重复提交");
            offLineRecords.get(index).getInspections().get(finishTimeIndex).setUpLoad(true);
            boolean isUpLoadAll = true;
            for (QualityInspectionRecordOffLineRsp.Data.Inspections inspections : offLineRecords.get(index).getInspections()) {
                if (!inspections.isUpLoad()) {
                    isUpLoadAll = false;
                    break;
                }
            }
            if (isUpLoadAll) {
                offLineRecords.remove(index);
            }
            QualityInspectionRecordOffLineRsp rsp = new QualityInspectionRecordOffLineRsp();
            rsp.setOffLineDatas(offLineRecords);
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData(new Gson().toJson(rsp));
            uploadRecordAt(index);
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_up_load_record_success", null));
        } else {
            // Any other refusal stops the chain and reloads from the server. The inspection stays
            // unsent in the cache for a later pass.
            showToast(baseCommonBean.getErrorMsg());
            hideNoticeAndReload();
        }
    }

    @Override
    public void showPostInspectionReformTaskUpLoad(BaseCommonBean baseCommonBean, String id) {
        if (baseCommonBean.isSuccess()) {
            if (reformIds.contains(id)) {
                reformIds.remove(id);
            }

            for (int i = offLineReforms.size() - 1; i >= 0; i--) {
                if (offLineReforms.get(i).getData().getId().equals(id)) {
                    offLineReforms.remove(i);
                    break;
                }
            }

            InspectionTaskReformDetailRsp rsp = new InspectionTaskReformDetailRsp();
            Collections.sort(offLineReforms, new Comparator<InspectionTaskReformDetailRsp.ReformDataBean>() {
                @Override
                public int compare(InspectionTaskReformDetailRsp.ReformDataBean o1, InspectionTaskReformDetailRsp.ReformDataBean o2) {
                    return String.valueOf(o1.getData().getStartTime()).compareTo(String.valueOf(o2.getData().getStartTime()));
                }
            });

            rsp.setReformDataBeans(offLineReforms);
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData(new Gson().toJson(rsp));

            uploadReforms();
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_up_load_reform_success", null));
        } else
            {
            showToast(baseCommonBean.getErrorMsg());
            // A refused upload ends the chain and reloads from the server. The reform stays cached
            // and finished for a later pass.
            hideNoticeAndReload();
        }
    }

    @Override
    public void showPutInspectionTaskRecformReceiver(BaseCommonBean baseCommonBean, String id) {
        receiveIds.remove(id);
        if (!baseCommonBean.isSuccess()) {
            showToast(baseCommonBean.getErrorMsg());
            pendingIds.remove(id);
            pendingCount--;
        }
        if (receiveIds.size() > 0) {
            Map map = new HashMap();
            map.put("id", receiveIds.get(0));
            mPresenter.putInspectionTaskRecformReceiver(map, receiveIds.get(0));
        } else {
            if (pendingIds.size() != 0) {
                mPresenter.getInspectionTaskReformDetail(pendingIds.get(0));
            }
        }
    }

    /**
     * Maps each cached reform to a list row, taking its reform finish time as the row's finish
     * time, and rebuilds `reformIds` from the cache. With no cache loaded yet it returns an empty
     * list and leaves `reformIds` unchanged.
     */
    public final List<InspectionTaskrecordListRsp.ListData> buildReformListItems() {
        List<InspectionTaskrecordListRsp.ListData> items = new ArrayList<>();
        if (offLineReforms == null) {
            return items;
        }
        reformIds.clear();
        for (InspectionTaskReformDetailRsp.ReformDataBean dataBean : offLineReforms) {
            reformIds.add(dataBean.getData().getId());
            InspectionTaskrecordListRsp.ListData item = new InspectionTaskrecordListRsp.ListData();

            InspectionTaskReformDetailRsp.ReformDataBean.Data data = dataBean.getData();
            item.setTaskName(data.getTaskName());
            item.setCategory(data.getCategory());
            item.setCheckSituation(data.getCheckSituation());
            item.setFinishTime(data.getReformFinishTime());
            item.setId(data.getId());
            item.setAreaName(data.getAreaName());
            item.setReformStatus(data.getReformStatus());

            items.add(item);
        }
        return items;
    }


    public final void hideNoticeAndReload() {
        // Both upload chains end here, as do upload failures. `loading` is cleared first so
        // `loadPage` does not drop this reload of page 0.
        noticeLayout.setVisibility(View.GONE);
        loading = false;
        refreshLayout.setRefreshing(false);
        loadPage(true, 0);
    }

    /**
     * Reads the reform cache on a pool thread and handles the result on the UI thread. Missing or
     * empty stored text gives an empty list, so later code can assume `offLineReforms` is
     * non-null.
     */
    public final void loadOffLineReforms() {
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String offl = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData();
                if (!TextUtils.isEmpty(offl)) {
                    offLineReforms = new Gson().fromJson(offl, InspectionTaskReformDetailRsp.class).getReformDataBeans();
                } else {
                    offLineReforms = new ArrayList<>();
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.stopProgressMD();
                        List<InspectionTaskrecordListRsp.ListData> listData = buildReformListItems();
                        // Offline, only cached rows can be shown. They go in as one complete page
                        // and the upload hint appears when any cached reform has a finish time.
                        if (!NetUtils.isConnected()) {
                            noticeLayout.setVisibility(View.VISIBLE);
                            postDataView.setVisibility(View.GONE);
                            postDataDescView.setText("当前没有网络，只能查看已认领的任务。");
                            if (listData.size() > 0) {
                                String areaname = activity.getAreaName();
                                String category = activity.getCategory();
                                for (int i = listData.size() - 1; i >= 0; i--) {
                                    // Walks backwards so removals keep indexes valid. The area
                                    // filter is a substring match on area name, the category
                                    // filter is an exact match, and a row failing either is
                                    // removed once.
                                    if (!TextUtils.isEmpty(areaname) && !listData.get(i).getAreaName().contains(areaname)) {
                                        listData.remove(i);
                                    } else if (!TextUtils.isEmpty(category) && !listData.get(i).getCategory().equals(category)) {
                                        listData.remove(i);
                                    }
                                }
                                showListView();
                                listAdapter.setNewData(listData);
                                listAdapter.loadMoreComplete();
                                // The cached rows are the whole list, so load-more is ended at
                                // once and no server page is requested offline.
                                listAdapter.loadMoreEnd(false);
                                for (InspectionTaskReformDetailRsp.ReformDataBean reformDataBean : offLineReforms) {
                                    if (reformDataBean.getData().getReformFinishTime() > 0) {
                                        postDataDescView.setText("有未上传的检查结果，请在网络正常时完成上传。");
                                        postDataView.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            } else {
                                showEmptyView();
                            }
                        } else {
                            noticeLayout.setVisibility(View.GONE);
                            // Online, the cache is uploaded first. The upload chain closes this
                            // dialog and reloads the server list when it ends.
                            DialogHelper.showProgressMD(getActivity(), "请稍等...");
                            uploadReforms();
                        }
                    }
                });

            }
        });
    }

    /**
     * Sends the first cached reform that has a finish time: its images are uploaded, then the
     * reform is posted. The post response removes it and calls back here, so reforms go one per
     * pass until none with a finish time remain, which reloads the list.
     */
    public final void uploadReforms() {
        // An empty cache has nothing to send, so the list is reloaded at once.
        if (offLineReforms.size() == 0) {
            hideNoticeAndReload();
            return;
        }
        for (int i = 0; i < offLineReforms.size(); i++) {
            final InspectionTaskReformDetailRsp.ReformDataBean.Data data = offLineReforms.get(i).getData();
            if (data.getReformFinishTime() > 0) {
                List<String> reformImages = offLineReforms.get(i).getData().getReformImages();
                // `toImageItems` gives each local path a generated file name before the upload.
                new UplodeImageUtils().uploadFileToOssObj(getActivity(), toImageItems(reformImages), new ServiceCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ArrayList<ImageItemBean> imageObject = new Gson().fromJson(s, new TypeToken<ArrayList<ImageItemBean>>() {
                        }.getType());
                        ArrayList<String> strings = new ArrayList<>();
                        int uploaded = 0;
                        if (!ArrayUtil.isEmpty(imageObject)) {
                            for (ImageItemBean imageItem : imageObject) {
                                strings.add(imageItem.path);
                                if (imageItem.path.startsWith("http")) {
                                    uploaded++;
                                }
                            }
                        }
                        data.setReformImages(strings);
                        // An image that failed to upload comes back with its local path. The
                        // reform stays finished and is saved with the uploaded URLs and the local
                        // paths left, so a later pass uploads only those. As on a refused upload,
                        // the chain stops and the list is reloaded.
                        if (reformImages.size() != uploaded) {
                            DialogHelper.stopProgressMD();
                            InspectionTaskReformDetailRsp reformDetailRsp = new InspectionTaskReformDetailRsp();
                            reformDetailRsp.setReformDataBeans(offLineReforms);
                            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData(new Gson().toJson(reformDetailRsp));
                            showToast("图片上传失败，请重试");
                            hideNoticeAndReload();
                        } else {
                            // The post carries the reform id, its text, the uploaded image URLs
                            // and the finish time, and is answered by
                            // `showPostInspectionReformTaskUpLoad`.
                            Map map = new HashMap();
                            map.put("id", data.getId());
                            map.put("reformSituation", data.getReformSituation());
                            map.put("images", strings);
                            map.put("finishTime", data.getReformFinishTime());
                            mPresenter.postInspectionReformTaskUpLoad(map, data.getId());
                        }
                    }

                    @Override
                    public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                        // A failed image upload ends the chain. The reform stays cached unchanged.
                        showToast("图片上传失败，请重试");
                        hideNoticeAndReload();
                    }

                    @Override
                    public void onInvalid() {
                    }
                });
                // Only one reform is started per call, and the next one is started from the post
                // response.
                break;
            } else {
                // When no cached reform has a finish time, the last index ends the chain and
                // reloads.
                if (i == offLineReforms.size() - 1) {
                    DialogHelper.stopProgressMD();
                    hideNoticeAndReload();
                }
            }
        }
    }

    /**
     * Reads the record cache on a pool thread and handles it on the UI thread, like
     * `loadOffLineReforms`. Missing stored text gives an empty list, and `buildRecordListItems`
     * then drops expired records from the rows.
     */
    public final void loadOffLineRecords() {
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String offl = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
                if (!TextUtils.isEmpty(offl)) {
                    offLineRecords = new Gson().fromJson(offl, QualityInspectionRecordOffLineRsp.class).getOffLineDatas();
                } else {
                    offLineRecords = new ArrayList<QualityInspectionRecordOffLineRsp.Data>();
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.stopProgressMD();
                        List<InspectionTaskrecordListRsp.ListData> listData = buildRecordListItems();
                        if (!NetUtils.isConnected()) {
                            noticeLayout.setVisibility(View.VISIBLE);
                            postDataView.setVisibility(View.GONE);
                            postDataDescView.setText("当前没有网络，只能查看已认领的任务。");
                            if (listData.size() > 0) {
                                String areaname = activity.getAreaName();
                                String category = activity.getCategory();
                                for (int i = listData.size() - 1; i >= 0; i--) {
                                    if (!TextUtils.isEmpty(areaname) && !listData.get(i).getAreaName().contains(areaname)) {
                                        listData.remove(i);
                                    } else if (!TextUtils.isEmpty(category) && !listData.get(i).getCategory().equals(category)) {
                                        listData.remove(i);
                                    }
                                }
                                showListView();
                                listAdapter.setNewData(listData);
                                listAdapter.loadMoreComplete();
                                listAdapter.loadMoreEnd(false);
                                for (QualityInspectionRecordOffLineRsp.Data d : offLineRecords) {
                                    for (QualityInspectionRecordOffLineRsp.Data.Inspections ins : d.getInspections()) {
                                        // The hint is shown for the first finished but unsent
                                        // inspection, and the return leaves the UI runnable since
                                        // nothing else remains to do.
                                        if (ins.getFinishTime() > 0 && !ins.isUpLoad()) {
                                            postDataDescView.setText("有未上传的检查结果，请在网络正常时完成上传。");
                                            postDataView.setVisibility(View.VISIBLE);
                                            return;
                                        }

                                    }
                                }
                            } else {
                                showEmptyView();
                            }
                        } else {
                            noticeLayout.setVisibility(View.GONE);
                            DialogHelper.showProgressMD(getActivity(), "请稍等...");
                            // Online, the record upload chain starts. Its end, or any failure,
                            // reloads page 0 from the server.
                            uploadRecordAt(0);
                        }
                    }
                });
            }
        });
    }

    public final void setupRecyclerView() {
        // The adapter is built with the host activity and `type`, so rows can render either kind
        // of task.
        QualityInspectionNewActivity activity = (QualityInspectionNewActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new QualityInspectionListAdapter(activity, type);
        recyclerView.setAdapter(listAdapter);

        // The count check keeps a repeated setup of the same view from stacking a second divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            // 添加分隔线
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_shape_recyclerview_decoration_trans_5dp));
            recyclerView.addItemDecoration(itemDecoration);
        }

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page size is 1000 on tab 0 and 20 elsewhere, and a shorter page means it was the
                // last. For example, a 20-row page on tab 1 requests page `pageIndex + 1`, while
                // 13 rows end load-more.
                if (tabIndex == 0) {
                    if (listSize < 1000) {
                        listAdapter.loadMoreComplete();
                        listAdapter.loadMoreEnd(false);
                    } else {
                        loadPage(false, pageIndex + 1);
                    }
                } else {
                    if (listSize < 20) {
                        listAdapter.loadMoreComplete();
                        listAdapter.loadMoreEnd(false);
                    } else {
                        loadPage(false, pageIndex + 1);
                    }
                }
            }
        }, recyclerView);

        // Swipe refresh stays enabled only while the first visible child's top is not above the
        // list top, so a pull gesture mid-list scrolls instead of refreshing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    refreshLayout.setEnabled((recyclerView.getChildCount() != 0 && recyclerView.getChildAt(0).getTop() < 0) ? false : true);
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<InspectionTaskrecordListRsp.ListData> data = adapter.getData();
                // Records open the record detail screen with the row's task fields. On tab 0 a
                // cached key makes it read local data; everything else reads from the network.
                if (record.equals(type)) {
                    Bundle bd = new Bundle();
                    bd.putString("projectRecordId", data.get(position).getProjectRecordId());
                    bd.putString("category", data.get(position).getCategory());
                    if (tabIndex == 0) {
                        //任务列表第一个tab
                        if (recordKeys.contains(data.get(position).getCategory() + "-" + data.get(position).getProjectRecordId())) {
                            bd.putBoolean("isNetData", false);
                        } else {
                            bd.putBoolean("isNetData", true);
                        }
                    } else {
                        bd.putBoolean("isNetData", true);
                    }
                    bd.putString("tabType", tabTypes[tabIndex]);
                    bd.putString("areaName", data.get(position).getAreaName());
                    bd.putString("taskName", data.get(position).getTaskName());
                    bd.putLong("startTime", data.get(position).getStartTime());
                    bd.putLong("endTime", data.get(position).getEndTime());
                    bd.putString("frequency", data.get(position).getFrequency());
                    bd.putString("inspectorType", data.get(position).getInspectorType());
                    bd.putString("areaId", data.get(position).getAreaId());
                    Intent intent = new Intent(getActivity(), QualityInspectionRecordDetailActivity.class);
                    intent.putExtras(bd);
                    startActivity(intent);
                } else {
                    Bundle bd = new Bundle();
                    bd.putString("id", data.get(position).getId());
                    if (tabIndex == 0) {
                        // Offline, a tab-0 reform opens only if it is cached. Online, tab-0
                        // reforms still open with `isNetData` false.
                        if (!reformIds.contains(data.get(position).getId()) && !NetUtils.isConnected()) {
                            showToast("暂无网络,请连接网络");
                            return;
                        }
                        bd.putBoolean("isNetData", false);
                    } else {
                        bd.putBoolean("isNetData", true);
                    }
                    bd.putString("tabType", tabTypes[tabIndex]);
                    Intent intent = new Intent(getActivity(), QualityInspectionReformDetailActivity.class);
                    intent.putExtras(bd);
                    startActivity(intent);
                }
            }
        });
    }

    public final void showNetworkErrorView() {
        this.noDataLayout.setVisibility(View.VISIBLE);
        emptyDescView.setText("网络异常，请检查网络。");
        this.recyclerView.setVisibility(View.GONE);
    }

    public final void showListView() {
        noDataLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds list rows from the cached records, skipping any whose end time is already past and
     * leaving their keys out of `recordKeys`. Each row's finish time is taken from the first
     * finished but unsent inspection, and its task total is the number of inspections.
     */
    public final List<InspectionTaskrecordListRsp.ListData> buildRecordListItems() {
        List<InspectionTaskrecordListRsp.ListData> items = new ArrayList<>();
        if (offLineRecords == null) {
            return items;
        }

        recordKeys.clear();
        long currentTimeMillis = System.currentTimeMillis();
        for (QualityInspectionRecordOffLineRsp.Data data : offLineRecords) {
            if (data.getTaskInfo().getEndTime() < currentTimeMillis) {
                //任务已过期则不展示
                continue;
            }

            QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo = data.getTaskInfo();
            // Only shown, unexpired records get a key, so a tap on an expired row would read from
            // the network.
            recordKeys.add(taskInfo.getCategory() + "-" + taskInfo.getProjectRecordId());
            InspectionTaskrecordListRsp.ListData item = new InspectionTaskrecordListRsp.ListData();
            item.setAreaName(taskInfo.getAreaName());
            item.setCategory(taskInfo.getCategory());
            item.setProjectRecordId(taskInfo.getProjectRecordId());
            item.setEndTime(taskInfo.getEndTime());
            item.setStartTime(taskInfo.getStartTime());
            item.setFinishTotal(taskInfo.getFinishTotal());
            item.setTaskName(taskInfo.getTaskName());
            item.setFrequency(taskInfo.getFrequency());
            item.setTaskTotal(data.getInspections() == null ? 0 : data.getInspections().size());
            item.setInspectorType(taskInfo.getInspectorType());
            for (QualityInspectionRecordOffLineRsp.Data.Inspections ins : data.getInspections()) {
                if (ins.getFinishTime() > 0 && !ins.isUpLoad()) {
                    item.setFinishTime(ins.getFinishTime());//取第一条未上传的完成时间
                    break;
                }
            }

            items.add(item);
        }
        return items;
    }
    public final void loadPage(final boolean refresh, int pageIndex) {
        // A second call while a page is loading only resets the load-more footer. The list
        // responses and `hideNoticeAndReload` clear the flag.
        if (loading) {
            listAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (refresh) {
            // A refresh re-enables load-more, which `loadMoreEnd` may have closed on an earlier,
            // shorter page.
            listAdapter.setEnableLoadMore(true);
        }
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        // `refresh` and `pageIndex` are stored so the response knows whether to replace or append,
        // and whether an empty page is the first.
        this.refresh = refresh;
        this.pageIndex = pageIndex;
        if (record.equals(type)) {
            Map map = new HashMap();
            map.put("pageIndex", this.pageIndex);
            if (tabIndex == 0) {
                // The page sizes match the thresholds in the load-more listener: 1000 for tab 0
                // and 20 otherwise.
                map.put("pageSize", 1000);
            } else {
                map.put("pageSize", 20);
            }
            map.put("tabType", tabTypes[tabIndex]);
            map.put("areaName", activity.getAreaName());
            map.put("category", activity.getCategory());
            mPresenter.getInspectionTaskrecordList(map);
        } else {
            // Both reform branches send the same filters and differ only in page size.
            if (tabIndex == 0) {
                Map map = new HashMap();
                map.put("pageIndex", this.pageIndex);
                map.put("pageSize", 1000);
                map.put("tabType", tabTypes[tabIndex]);
                map.put("areaName", activity.getAreaName());
                map.put("category", activity.getCategory());
                mPresenter.getInspectionTaskReformList(map);
            } else {
                Map map = new HashMap();
                map.put("pageIndex", this.pageIndex);
                map.put("pageSize", 20);
                map.put("tabType", tabTypes[tabIndex]);
                map.put("areaName", activity.getAreaName());
                map.put("category", activity.getCategory());
                mPresenter.getInspectionTaskReformList(map);
            }
        }
    }


    public final void requestCategoryUserInfo() {
        Map map = new HashMap();
        // Turns the list into a comma-separated string. For example, ["a1", "a2"] prints as "[a1,
        // a2]", loses its spaces to "[a1,a2]", and the substring drops the brackets to give
        // "a1,a2". An empty list gives "[]" and an empty string.
        String areaid = areaIds.toString().replaceAll(" ", "");
        map.put("areaIds", areaid.substring(1, areaid.length() - 1));
        mPresenter.getInspectionCategoryUserInfo(map);
    }

    /**
     * Finds the first finished but unsent inspection, scanning the whole cache from 0. It builds
     * one map per item, uploading item images first where needed, and posts them together. The
     * post response marks the inspection and calls back here with the same index. When no such
     * inspection exists, the last record ends the chain and reloads the list.
     */
    public final void uploadRecordAt(int index) {
        int reformTimeIndex = index;
        // `index` only decides whether a scan happens. An empty cache, or one shrunk to or below
        // `index`, reloads the list instead.
        if (reformTimeIndex < offLineRecords.size()) {
            for (int i = 0; i < offLineRecords.size(); i++) {
                List<QualityInspectionRecordOffLineRsp.Data.Inspections> inspections = offLineRecords.get(i).getInspections();
                for (int j = 0; j < inspections.size(); j++) {
                    if (inspections.get(j).getFinishTime() > 0 && !inspections.get(j).isUpLoad()) {
                        List<Map> requstMaps = new ArrayList<>();
                        // Counts the items still to be mapped, and the batch is posted by
                        // whichever item brings it to 0. For example, with `itemNum` 3, two items
                        // without images take it to 1 at once, and the image item's callback then
                        // posts.
                        final AtomicInteger integer = new AtomicInteger(inspections.get(j).getItemNum());
                        for (QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList cl : inspections.get(j).getContentList()) {
                            for (final QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList item : cl.getItemList()) {
                                // Items whose images were uploaded in an earlier pass are mapped
                                // directly, without another upload.
                                if (!item.isUpLoadImage()) {
                                    List<String> imgList = item.getImages();
                                    if (!ArrayUtil.isEmpty(imgList)) {
                                        // The callback fires later, so the record and inspection
                                        // positions are copied into final locals for the post.
                                        final int finalI = i;
                                        final int finalJ = j;
                                        new UplodeImageUtils().uploadFileToOssObj(getActivity(), toImageItems(imgList), new ServiceCallback() {
                                            @Override
                                            public void onSuccess(String s) {
                                                ArrayList<ImageItemBean> imageObject = new Gson().fromJson(s, new TypeToken<ArrayList<ImageItemBean>>() {
                                                }.getType());
                                                ArrayList<String> strings = new ArrayList<>();
                                                int uploaded = 0;
                                                if (!ArrayUtil.isEmpty(imageObject)) {
                                                    for (ImageItemBean imageItem : imageObject) {
                                                        strings.add(imageItem.path);
                                                        if (imageItem.path.startsWith("http")) {
                                                            uploaded++;
                                                        }
                                                    }
                                                }
                                                item.setImages(strings);
                                                // An image that failed to upload comes back with its
                                                // local path. The item is saved unsent with the
                                                // uploaded URLs and the paths left, its count is not
                                                // taken, so the batch is not posted, and the chain
                                                // stops with the list reloaded; a later pass uploads
                                                // the rest.
                                                if (imgList.size() != uploaded) {
                                                    QualityInspectionRecordOffLineRsp rsp = new QualityInspectionRecordOffLineRsp();
                                                    rsp.setOffLineDatas(offLineRecords);
                                                    QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData(new Gson().toJson(rsp));
                                                    showToast("图片上传失败，请重试");
                                                    hideNoticeAndReload();
                                                    return;
                                                }
                                                integer.getAndDecrement();

                                                // The flag is set only after every image came back
                                                // as a URL, so a failed pass uploads this item's
                                                // images again next time.
                                                item.setUpLoadImage(true);
                                                Map mp = new HashMap();
                                                mp.put("score", item.getScore());
                                                mp.put("problemCount", item.getProblemCount());
                                                mp.put("checkSituation", item.getCheckSituation());
                                                mp.put("fit", item.isFit());
                                                mp.put("id", item.getDetailId());
                                                mp.put("reform", item.isReform());
                                                mp.put("checkTime", item.getCheckTime());
                                                mp.put("reformerOpenId", item.getReformerOpenId());
                                                mp.put("reformerName", item.getReformerName());
                                                mp.put("autoFinishReform", item.isAutoFinishReform());
                                                mp.put("images", item.getImages());
                                                requstMaps.add(mp);
                                                // Items with images finish asynchronously, so any of
                                                // these callbacks may be the one that completes the
                                                // count and posts.
                                                if (integer.get() == 0) {
                                                    if (requstMaps.size() > 0) {
                                                        Map map = new HashMap();
                                                        map.put("dataList", requstMaps);
                                                        mPresenter.postInspectionRecordTaskItemUpLoad(map, finalI, finalJ);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                                                // A failed upload ends the chain before the count
                                                // reaches 0, so nothing from this inspection is
                                                // posted.
                                                showToast("图片上传失败，请重试");
                                                hideNoticeAndReload();
                                            }

                                            @Override
                                            public void onInvalid() {
                                            }
                                        });
                                    } else {
                                        integer.getAndDecrement();
                                        // An item with no images needs no upload, so it is marked
                                        // done and counted at once.
                                        item.setUpLoadImage(true);
                                        Map mp = new HashMap();
                                        mp.put("score", item.getScore());
                                        mp.put("problemCount", item.getProblemCount());
                                        mp.put("checkSituation", item.getCheckSituation());
                                        mp.put("fit", item.isFit());
                                        mp.put("id", item.getDetailId());
                                        mp.put("reform", item.isReform());
                                        mp.put("checkTime", item.getCheckTime());
                                        mp.put("reformerOpenId", item.getReformerOpenId());
                                        mp.put("reformerName", item.getReformerName());
                                        mp.put("autoFinishReform", item.isAutoFinishReform());
                                        requstMaps.add(mp);
                                        if (integer.get() == 0) {
                                            Map map = new HashMap();
                                            map.put("dataList", requstMaps);
                                            mPresenter.postInspectionRecordTaskItemUpLoad(map, i, j);
                                        }
                                    }
                                } else {
                                    integer.getAndDecrement();
                                    Map mp = new HashMap();
                                    mp.put("score", item.getScore());
                                    mp.put("problemCount", item.getProblemCount());
                                    mp.put("checkSituation", item.getCheckSituation());
                                    mp.put("fit", item.isFit());
                                    mp.put("id", item.getDetailId());
                                    mp.put("reform", item.isReform());
                                    mp.put("checkTime", item.getCheckTime());
                                    mp.put("reformerOpenId", item.getReformerOpenId());
                                    mp.put("reformerName", item.getReformerName());
                                    mp.put("autoFinishReform", item.isAutoFinishReform());
                                    requstMaps.add(mp);
                                    if (integer.get() == 0) {
                                        Map map = new HashMap();
                                        map.put("dataList", requstMaps);
                                        mPresenter.postInspectionRecordTaskItemUpLoad(map, i, j);
                                    }
                                }
                            }
                        }
                        // Only one inspection is started per call. The next is found by the call
                        // made from the post response.
                        return;
                    }
                }
                // Reaching the last record without finding an unsent inspection means everything
                // is sent, so the dialog closes and the list reloads.
                if (i == offLineRecords.size() - 1) {
                    DialogHelper.stopProgressMD();
                    hideNoticeAndReload();
                }
            }
        } else {
            hideNoticeAndReload();
        }
    }

    /**
     * Wraps each local path in an upload item with a generated name made of the current millis, a
     * hyphen, a random number from 0 to 255 and a fixed suffix. For example, millis 5000 and
     * random 42 give "5000-42zsq.jpg".
     */
    public final List<ImageItemBean> toImageItems(List<String> images) {
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (String path : images) {
            ImageItemBean bean = new ImageItemBean();
            bean.name = System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq" + ".jpg";
            bean.path = path;
            imageItemBeans.add(bean);
        }
        return imageItemBeans;
    }
}
