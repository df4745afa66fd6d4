/*
 * Shows quality recheck tasks by mixing locally stored offline recheck records with paged server
 * results, and runs batch download and upload of those records. For downloads, the count request
 * fills pendingDownloadIds. Each id is then fetched on a worker thread, the result is handed to
 * messageHandler, merged into recheckList, and the next id is requested until none remain, after
 * which the list is persisted. For uploads, records marked completed are queued in uploadList;
 * each one's images go up first, then its result is posted on a worker thread and the handler
 * removes it and sends the next. After a batch, an event or lazy load, resetAndReload,
 * requestDownloadCount and refreshUploadList run in that order, because the last two read the
 * recheckList the first reloads from storage.
 */
package com.meltavel.sc.inspection.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DownloadRecheckBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RecheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RecheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RectifyWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.BaseCommonStringQualityBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.CustomerProgressDialog;
import com.meltavel.sc.componentservice.dialog.DownloadDialog;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionActivity;
import com.meltavel.sc.inspection.adpter.QualityInspectRecheckAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QuiltyTaskModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QuiltyTaskPresenterImpl;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 复检页面
 */
@BindEventBus
public class QualityInspectReCheckFragment extends MvpBaseFragment<QuiltyTaskPresenterImpl, QuiltyTaskModelImpl> implements InspectionContract.QuiltyTaskView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public QualityInspectRecheckAdapter recheckAdapter;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    /**
     * Set true by searchTask and cleared by resetAndReload; onRefresh and the load-more listener
     * act only while it is true, so server paging runs only after a search has started.
     */
    public boolean listLoaded = false;

    public RelativeLayout downloadTaskLayout;
    public RelativeLayout uploadTaskLayout;
    public TextView downloadNumText;
    public TextView uploadNumText;

    /**
     * Page of the last server request; the load-more listener asks for pageIndex + 1.
     */
    public int pageIndex = 0;
    /**
     * Row count of the last non-empty server page; below 20, the page size searchTask sends,
     * load-more stops.
     */
    public int lastPageSize;

    /**
     * Prevents overlapping list requests; cleared by the list response and by showError.
     */
    public boolean isRequesting = false;
    /**
     * Records whether the pending request was a refresh, so the response replaces the rows instead
     * of appending them.
     */
    public boolean isRefreshing = false;
    /**
     * Rows shown by the adapter; after a server page it is pointed at the adapter's own data list.
     */
    public List<DownloadRecheckBean> displayList = new ArrayList<>();

    public CustomerProgressDialog progressDialog;
    public DownloadDialog downloadDialog;
    /**
     * Set before the download dialog first shows and not cleared in this class, so the prompt
     * appears at most once per fragment instance.
     */
    public boolean downloadPrompted;

    /**
     * Local record ids parsed as integers, rebuilt by each requestDownloadCount to find the
     * largest one.
     */
    public List<Integer> recheckIds;
    //接口返回的复检数据集合,用于增量更新
    public List<DownloadRecheckRsp.DataBean> recheckList = new ArrayList<>();

    /**
     * Counts records merged in the current download chain; records in a status that is not stored
     * are not counted.
     */
    public int downloadIndex = 0;
    public int downloadTotal = 0;
    /**
     * Largest local record id, sent with the count request; it keeps its previous value when there
     * are no local records.
     */
    public String lastRecheckId = "";
    /**
     * Time string stored per user by saveAndReload and read back before each count request.
     */
    public String lastRecheckDate = "";
    /**
     * Ids still to download; each handled response removes its own id, and the next request uses
     * the first one left.
     */
    public List<String> pendingDownloadIds = new ArrayList<>();

    /**
     * Upload batch counters, reset by the upload button and shown in the progress dialog.
     */
    public int uploadFailCount = 0;
    public int uploadSuccessCount = 0;
    /**
     * Number of locally completed records, computed by refreshUploadList; the upload button needs
     * it to be above zero.
     */
    public int uploadTotal = 0;
    /**
     * Queue of records to upload; its head is the record sent next, and it is removed once its
     * result is handled.
     */
    public List<DownloadRecheckRsp.DataBean> uploadList = new ArrayList<>();
    /**
     * Id of the record whose upload result is pending; the worker stamps it onto the response so
     * the handler knows which record to remove.
     */
    public String currentRecordId = "";
    public String networkErrorMsg = "网络连接错误,请检查网络设置";


    public static QualityInspectReCheckFragment newInstance() {
        return new QualityInspectReCheckFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_quality;
    }

    /**
     * The Handler binds to the looper of the thread that builds the fragment, so worker-thread
     * results for downloads (what 100) and uploads (what 200) are processed there, one at a time.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // One step of the sequential download chain: each response removes its id and
                // either requests the next pending id or ends the chain.
                case 100:
                    DownloadRecheckRsp rsp = (DownloadRecheckRsp) msg.obj;
                    if (rsp != null) {
                        if (rsp.isSuccess()) {
                            //不允许下载的任务
                            if (rsp.getData().getStatus().equals(BeanEnumUtils.EXPIRED.toString()) || rsp.getData().getStatus().equals(BeanEnumUtils.FINISH.toString()) || rsp.getData().getStatus().equals(BeanEnumUtils.CANCEL.toString())) {
                                // Records in EXPIRED, FINISH or CANCEL status are not stored; the
                                // id is dropped without advancing downloadIndex, and the chain
                                // goes on or ends.
                                pendingDownloadIds.remove(rsp.getData().getId());
                                if (pendingDownloadIds.size() > 0) {
                                    getSycDownloadRecheck(pendingDownloadIds.get(0));
                                } else {
                                    Collections.sort(recheckList);
                                    saveAndReload(recheckList);
                                    dismissProgressDialog();
                                }
                            } else {
                                // saveRecheckData merges the record into recheckList and returns
                                // the list that is used from here on.
                                recheckList = QualityInspectionOffLineUtils.saveRecheckData(recheckList, rsp.getData());
                                pendingDownloadIds.remove(rsp.getData().getId());
                                downloadIndex++;
                                showUploadProgress(downloadIndex, downloadTotal);
                                // Asks for the next id; the check below then still sees a
                                // non-empty list and waits for that response.
                                if (pendingDownloadIds.size() > 0) {
                                    getSycDownloadRecheck(pendingDownloadIds.get(0));
                                }
                                // The last id has been handled: sort, persist, reload the views,
                                // recount and close the dialog. For example, with three pending
                                // ids the third response empties the list and lands here with
                                // progress at 3 of 3.
                                if (pendingDownloadIds.size() == 0) {
                                    Collections.sort(recheckList);
                                    saveAndReload(recheckList);
                                    dismissProgressDialog();
                                }
                            }

                        } else {
                            // A response that is not successful ends the chain; records merged so
                            // far are still saved, and the unfetched ids are left in
                            // pendingDownloadIds.
                            Collections.sort(recheckList);
                            saveAndReload(recheckList);
                            dismissProgressDialog();
                            ToastUtils.showNormalShortToast("下载报错，请稍后重试");
                        }
                    } else {
                        // A null object means the request threw IOException or returned no body;
                        // the toast depends on connectivity, and the partial result is saved the
                        // same way.
                        if (!NetUtils.isConnected(getContext())) {
                            ToastUtils.showNormalShortToast("网络异常，请稍后重试");
                        } else {
                            ToastUtils.showNormalShortToast("下载报错，请稍后重试");
                        }
                        Collections.sort(recheckList);
                        saveAndReload(recheckList);
                        dismissProgressDialog();
                    }
                    break;
                case 200:
                    BaseCommonStringQualityBean bean = (BaseCommonStringQualityBean) msg.obj;
                    if (bean != null) {
                        // The worker copied currentRecordId into the response, so this is the id
                        // of the record just sent.
                        currentRecordId = bean.getCurrentUploadId();
                        if (bean.isSuccess()) {
                            uploadSuccessCount++;
                            removeRecheckById(currentRecordId);
                        } else {
                            uploadFailCount++;
                            // A failure with code FA0001 also drops the record from local storage
                            // so it is not queued again; other failures keep it for a later
                            // upload.
                            if (bean.getCode().equals("FA0001")) {
                                removeRecheckById(currentRecordId);
                            }
                        }
                        // Progress shows successes against uploadTotal, and failures are shown as
                        // a separate count.
                        showUploadProgress(uploadSuccessCount, uploadTotal);
                        showFailProgress(uploadFailCount);
                        // Removing the record from the queue also starts the next upload when one
                        // remains.
                        removeUploadedById(currentRecordId);
                        // The queue is empty, so the same steps as finishUploadQueue run: sent
                        // records disappear from the reloaded list and both badges are recounted.
                        if (uploadList.size() == 0) {
                            dismissProgressDialog();
                            resetAndReload();
                            requestDownloadCount();
                            refreshUploadList();
                        }
                    } else {
                        // No response object is counted as a failure for the record in
                        // currentRecordId, which stays in local storage.
                        uploadFailCount++;
                        showFailProgress(uploadFailCount);
                        removeUploadedById(currentRecordId);
                        if (uploadList.size() == 0) {
                            finishUploadQueue();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        init(view);
        initListener();
    }

    @Override
    public void initLazyLoadData() {
        // Order matters: resetAndReload loads recheckList from storage, requestDownloadCount takes
        // the highest id from it, and refreshUploadList scans it for completed records.
        resetAndReload();
        requestDownloadCount();
        refreshUploadList();
    }

    public void init(View view) {
        // Both dialogs are created once here and reused by every download and upload batch.
        progressDialog = new CustomerProgressDialog(getActivity());
        downloadDialog = new DownloadDialog(getActivity());

        downloadTaskLayout = view.findViewById(R.id.rlDownloadTask);
        uploadTaskLayout = view.findViewById(R.id.rlUploadTask);
        downloadNumText = view.findViewById(R.id.tvDownloadNum);
        uploadNumText = view.findViewById(R.id.tvUploadNum);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        emptyText = (TextView) view.findViewById(R.id.tvEmptyDes);
        emptyText.setText("暂无下载复检任务");
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_inspection_list_no_data);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvQuality);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recheckAdapter = new QualityInspectRecheckAdapter(getActivity());
        recyclerView.setAdapter(recheckAdapter);

    }

    public void initListener() {
        downloadTaskLayout.setOnClickListener(this);
        uploadTaskLayout.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once. While listLoaded is false, as resetAndReload leaves it, a
        // pull does nothing more; otherwise page 0 is requested as a refresh.
        refreshLayout.setRefreshing(false);
        if (listLoaded) {
            searchTask(true, 0);
        }
    }

    /**
     * Registers the load-more listener, then requests one page of 20 rows using the filters held
     * by QualityInspectionActivity. A call made while a request is in flight only completes the
     * adapter's load-more state. The host activity must be a QualityInspectionActivity or the cast
     * fails.
     */
    public void searchTask(boolean isRefresh, int pageIndex) {
        listLoaded = true;
        canLoadMore();
        if (isRequesting) {
            recheckAdapter.loadMoreComplete();
            return;
        }
        isRequesting = true;
        if (isRefresh) {
            // A refresh turns load-more back on after an earlier loadMoreEnd may have switched it
            // off.
            recheckAdapter.setEnableLoadMore(true);
        }
        isRefreshing = isRefresh;
        this.pageIndex = pageIndex;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "20");
        map.put("qualityType", QualityInspectionActivity.qualityType);
        map.put("startTime", QualityInspectionActivity.startTime);
        map.put("endTime", QualityInspectionActivity.endTime);
        map.put("status", QualityInspectionActivity.status);
        map.put("rectificationUserOpenId", QualityInspectionActivity.userOpenId);
        map.put("areaId", ((QualityInspectionActivity) getActivity()).getSearchAreaId());
        mPresenter.getRecheckWorkList(map);
    }

    @Override
    public void showGetRecheckWorkList(RecheckWorkListRsp rsp) {
        // Each server row becomes a DownloadRecheckBean marked as not cached with an empty local
        // status. The adapter data is then replaced or appended to, depending on isRefreshing.
        isRequesting = false;
        refreshLayout.setRefreshing(false);
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                showNotEmpty();
                recheckAdapter.loadMoreComplete();
                if (isRefreshing) {
                    displayList.clear();
                }
                List<DownloadRecheckBean> list = new ArrayList<>();
                for (int i = 0; i < rsp.getListData().size(); i++) {
                    RecheckWorkListRsp.ListDataBean listDataBean = rsp.getListData().get(i);
                    DownloadRecheckBean downloadRectifyBean = new DownloadRecheckBean();
                    downloadRectifyBean.setLocalRecheckStatus("");
                    downloadRectifyBean.setStatus(listDataBean.getStatus());
                    downloadRectifyBean.setSourceType(listDataBean.getSourceType());
                    downloadRectifyBean.setCheckTargetName(listDataBean.getCheckTargetName());
                    downloadRectifyBean.setCache(false);
                    downloadRectifyBean.setId(listDataBean.getId());
                    downloadRectifyBean.setRecordNo(listDataBean.getRecordNo());
                    downloadRectifyBean.setQualityItemName(listDataBean.getQualityItemName());
                    downloadRectifyBean.setQualityType(listDataBean.getQualityType());
                    downloadRectifyBean.setQualityStatus(listDataBean.getQualityStatus());
                    downloadRectifyBean.setRecheckUserName(listDataBean.getRecheckUserName());
                    list.add(downloadRectifyBean);
                }
                // Example: a page of 13 rows sets lastPageSize to 13, so the next load-more ends
                // paging instead of requesting the next page.
                lastPageSize = list.size();
                if (isRefreshing) {
                    recheckAdapter.setNewData(list);
                } else {
                    recheckAdapter.addData(list);
                }
                // displayList is pointed at the adapter's data list, not a separate copy built
                // here.
                displayList = recheckAdapter.getData();
            } else {
                // An empty page ends load-more. The empty view shows only when page 0 is empty, so
                // an empty later page keeps the rows already listed.
                recheckAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmpty();
                }
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlDownloadTask) {
            if (!NetUtils.isConnected(getContext())) {
                ToastUtils.showNormalShortToast(networkErrorMsg);
                return;
            }
            // downloadIndex is reset so progress counts from zero; the chain starts at the first
            // pending id and continues in messageHandler.
            if (pendingDownloadIds.size() > 0) {
                downloadIndex = 0;
                showProgressDialog("数据下载中,请稍等...");
                getSycDownloadRecheck(pendingDownloadIds.get(0));
            } else {
                ToastUtils.showNormalShortToast("暂无下载任务");
            }
        } else if (view.getId() == R.id.rlUploadTask) {
            if (!NetUtils.isConnected(getContext())) {
                ToastUtils.showNormalShortToast(networkErrorMsg);
                return;
            }
            // uploadTotal comes from the last refreshUploadList; both counters are reset before
            // the queue starts.
            if (uploadTotal > 0) {
                uploadSuccessCount = 0;
                uploadFailCount = 0;
                showProgressDialog("数据上传中,请稍等...");
                startUploadQueue();
            } else {
                ToastUtils.showNormalShortToast("暂无上传任务");
            }
        }
    }

    public final void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("暂无下载复检任务");
        recyclerView.setVisibility(View.GONE);
    }

    public final void showNotEmpty() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 是否需要上拉加载更多
     */
    public void canLoadMore() {
        // A new listener is set on every search; it reads pageIndex and lastPageSize when it
        // fires, not when it is registered.
        if (listLoaded) {
            recheckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Fewer than 20 rows on the last page means there are no more pages.
                    if (lastPageSize < 20) {
                        recheckAdapter.loadMoreComplete();
                        recheckAdapter.loadMoreEnd(false);
                    } else {
                        searchTask(false, pageIndex + 1);
                    }
                }
            }, recyclerView);
        }
    }

    /**
     * The contract callbacks for checks, rectifications and the presenter-based recheck put and
     * download have empty bodies here; this screen uses its own worker-thread calls instead.
     */
    @Override
    public void showPutRectificationTask(BaseCommonStringBean bean) {

    }

    @Override
    public void showPutCheckTask(BaseCommonStringBean bean) {

    }

    @Override
    public void showGetCheckWorkList(CheckWorkListRsp rsp) {

    }

    @Override
    public void showGetRectifyWorkList(RectifyWorkListRsp rsp) {

    }

    @Override
    public void showGetDownloadRectification(DownloadRectificationRsp rsp) {

    }

    @Override
    public void showGetDownloadCheck(DownloadCheckRsp rsp) {

    }

    @Override
    public void showPutRecheckTask(BaseCommonStringBean bean) {

    }

    @Override
    public void showGetDownloadRecheck(DownloadRecheckRsp rsp) {

    }

    @Override
    public void showGetDownloadCount(DownloadCountRsp rsp) {
        // The server's id list replaces pendingDownloadIds and sets downloadTotal, the prompt
        // shows the first time, and the badge shows the count. A missing or empty list clears the
        // pending ids and hides the badge.
        if (rsp.isSuccess()) {
            if (rsp.getData().getRecheckRecordList() != null && rsp.getData().getRecheckRecordList().size() > 0) {
                pendingDownloadIds = rsp.getData().getRecheckRecordList();
                downloadTotal = pendingDownloadIds.size();
                promptDownloadOnce();
                setCountText(downloadNumText, pendingDownloadIds.size());
            } else {
                pendingDownloadIds.clear();
                downloadNumText.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        // Clearing isRequesting lets the next search go out after a failed request, and any open
        // progress dialog is closed.
        isRequesting = false;
        dismissProgressDialog();
        ToastUtils.showNormalShortToast(e.errorInfo.error);
    }

    /**
     * 开始同步下载复检任务
     */
    public synchronized void getSycDownloadRecheck(String id) {
        // The request runs as a blocking Retrofit execute on a new thread. The lock of this
        // synchronized method is held only while that thread is created and started, not while the
        // request runs. The body, or null after an IOException, is posted as what 100.
        Thread recheckThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Call<DownloadRecheckRsp> call = RxService.createApi(ApiInterface.class).getSycDownloadRecheck(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id);
                DownloadRecheckRsp recheckRsp;
                try {
                    recheckRsp = call.execute().body();
                    Message msg = new Message();
                    msg.obj = recheckRsp;
                    msg.what = 100;
                    messageHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = null;
                    msg.what = 100;
                    messageHandler.sendMessage(msg);

                }
            }
        });
        recheckThread.start();
    }

    public void saveAndReload(List<DownloadRecheckRsp.DataBean> list) {
        // The stored time is 15 seconds ahead of now: a save made at hh:mm:00 stores hh:mm:15,
        // under a key built from the user's open id.
        Date currentDate = new Date(new Date().getTime() + (long) 15 * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastRecheckDate = sdf.format(currentDate);
        SharedPreferenceUtil.putString(SharedPreferenceHelper.getUserOpenId() + "_" + "lastRecheckDate", lastRecheckDate);
        // The whole list is written as JSON under TYPE_RECHECK, and then the views, the download
        // count and the upload count are rebuilt from storage.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", JSON.toJSONString(list));
        resetAndReload();
        requestDownloadCount();
        refreshUploadList();
    }

    public void showProgressDialog(String content) {
        progressDialog.creataDialog(false);
        progressDialog.setContent(content);
    }

    public void showDownloadPrompt() {
        // Only a positive downloadTotal opens the dialog; confirming starts the same download
        // chain as the download button.
        if (downloadTotal > 0) {
            downloadDialog.creataDialog();
            downloadDialog.setContent("您有 " + downloadTotal + " 条复检任务，请下载！");
            downloadDialog.setCashFlowIml(new DownloadDialog.CallBack() {
                @Override
                public void confirmCashClick() {
                    if (pendingDownloadIds.size() > 0) {
                        showProgressDialog("数据下载中,请稍等...");
                        getSycDownloadRecheck(pendingDownloadIds.get(0));
                    }
                }

                @Override
                public void conCancleClick() {

                }
            });
        } else {
            ToastUtils.showNormalLongToast("暂无下载任务");
        }
    }

    public void showUploadProgress(int currentProgress, int progress) {
        // Used both for download progress (downloadIndex of downloadTotal) and for upload progress
        // (successes of uploadTotal).
        LogUtils.log("recheck:current:" + currentProgress + "totle:" + progress);
        progressDialog.setProgress(currentProgress, progress);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    public void setCountText(TextView v, int count) {
        v.setVisibility(View.VISIBLE);
        // Badge text is capped: a count of 150 shows "99+", and 7 shows "7".
        if (count > 99) {
            v.setText("99+");
        } else {
            v.setText(count + "");
        }
    }

    public void promptDownloadOnce() {
        if (!downloadPrompted) {
            downloadPrompted = true;
            showDownloadPrompt();
        }
    }

    public void showFailProgress(int progress) {
        progressDialog.setFailProgress(progress);
    }

    /**
     * 刷新上传数据
     */
    public void refreshUploadList() {
        // Rebuilds uploadList from recheckList with only the records whose local status is
        // RECHECK_COMPLETED. Example: four local records with one completed give uploadTotal 1 and
        // a badge of 1; none completed hides the badge.
        uploadList.clear();
        if (recheckList != null && recheckList.size() > 0) {
            uploadTotal = 0;
            for (int i = 0; i < recheckList.size(); i++) {
                String localAssignStatus = recheckList.get(i).getLocalRecheckStatus();
                if (!StringUtils.isBlank(localAssignStatus) && TextUtils.equals(localAssignStatus, "RECHECK_COMPLETED")) {
                    uploadList.add(recheckList.get(i));
                    uploadTotal++;
                }
            }
        } else {
            uploadTotal = 0;
        }
        if (uploadTotal > 0) {
            setCountText(uploadNumText, uploadTotal);
        } else {
            uploadNumText.setVisibility(View.GONE);
        }
    }

    /**
     * 开始上传数据
     */
    public final void startUploadQueue() {
        // Nothing is sent when recheckList is empty, even if uploadList still holds records.
        if (Lists.isEmpty(recheckList)) {
            return;
        }
        if (uploadList.size() > 0) {
            uploadRecheckImages(uploadList.get(0));
        }
    }


    public final List<ImageItemBean> toImageItems(List<String> imgPathList) {
        ArrayList<ImageItemBean> result = new ArrayList<>();
        for (String imgPath : imgPathList) {
            ImageItemBean imageItem = new ImageItemBean();
            // Each image gets a fresh name of the current milliseconds, a dash, a random number
            // from 0 to 255 and a fixed suffix with the .jpg extension; the path stays the local
            // file.
            imageItem.name = System.currentTimeMillis() + "" + "-" + new Random().nextInt(256) + "zsq" + ".jpg";
            imageItem.path = imgPath;
            result.add(imageItem);
        }
        return result;
    }

    /**
     * 加载离线数据
     */
    public void loadOfflineRecheckList() {
        // The existing list object is cleared and reused when present, and replaced only when it
        // is null.
        if (recheckList == null) {
            this.recheckList = new ArrayList<>();
        } else {
            recheckList.clear();
        }
        String redcordData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECHECK");
        // The stored JSON is parsed once as rectification beans only to test for emptiness, then
        // parsed again as recheck beans to fill the list.
        List<DownloadRectificationRsp.DataBean> list = JSON.parseArray(redcordData, DownloadRectificationRsp.DataBean.class);
        if (!Lists.isEmpty(list)) {
            recheckList.addAll(JSON.parseArray(redcordData, DownloadRecheckRsp.DataBean.class));
        }
        // Collections.sort needs the bean type to be Comparable, and it orders the list before it
        // is shown or counted.
        Collections.sort(recheckList);
    }

    /**
     * 请求下载数量
     */
    public void requestDownloadCount() {
        // Example: local ids 12, 40 and 7 give lastRecheckId "40". Integer.parseInt throws
        // NumberFormatException for an id that is not a decimal integer.
        if (recheckList != null && recheckList.size() > 0) {
            int max = 0;
            if (this.recheckIds == null) {
                this.recheckIds = new ArrayList<>();
            } else {
                this.recheckIds.clear();
            }
            for (int i = 0; i < recheckList.size(); i++) {
                this.recheckIds.add(Integer.parseInt(recheckList.get(i).getId()));
            }
            if (recheckIds.size() > 0) {
                max = Collections.max(recheckIds);
                lastRecheckId = "" + max;
                LogUtils.log("lastRectId:" + lastRecheckId);
            }
        }
        // Sends the record type together with the highest local id and the last save time; the
        // answer arrives in showGetDownloadCount.
        lastRecheckDate = SharedPreferenceUtil.getString(SharedPreferenceHelper.getUserOpenId() + "_" + "lastRecheckDate", "");
        ((QualityInspectionActivity) getActivity()).getAreaId();
        //后面接口没有用到areaId,暂时不做处理
        mPresenter.getDownloadCount("RECHECK_RECORD", "", "", "", "", lastRecheckId, lastRecheckDate, "");
    }

    /**
     * 重置分页并展示离线复检数据
     */
    public final void resetAndReload() {
        // Paging state is reset and listLoaded cleared, so pull-to-refresh stops querying the
        // server until a search starts again.
        listLoaded = false;
        lastPageSize = 0;
        pageIndex = 0;
        loadOfflineRecheckList();
        displayList.clear();
        if (recheckList != null && recheckList.size() > 0) {
            for (DownloadRecheckRsp.DataBean dataBean : recheckList) {
                DownloadRecheckBean downloadRecheckBean = new DownloadRecheckBean();
                // Local rows are marked as cached and carry start and end times, which the
                // server-row mapping does not set.
                downloadRecheckBean.setLocalRecheckStatus(dataBean.getLocalRecheckStatus());
                downloadRecheckBean.setStatus(dataBean.getStatus());
                downloadRecheckBean.setCache(true);
                downloadRecheckBean.setSourceType(dataBean.getSourceType());
                downloadRecheckBean.setCheckTargetName(dataBean.getCheckTargetName());
                downloadRecheckBean.setId(dataBean.getId());
                downloadRecheckBean.setRecordNo(dataBean.getRecordNo());
                downloadRecheckBean.setQualityItemName(dataBean.getQualityItemName());
                downloadRecheckBean.setStartTime(dataBean.getStartTime());
                downloadRecheckBean.setEndTime(dataBean.getEndTime());
                downloadRecheckBean.setQualityType(dataBean.getQualityType());
                downloadRecheckBean.setQualityStatus(dataBean.getQualityStatus());
                downloadRecheckBean.setRecheckUserName(dataBean.getRecheckUserName());
                displayList.add(downloadRecheckBean);
            }
        }
        if (displayList.size() > 0) {
            showNotEmpty();
            // The adapter takes displayList itself; when there are no local rows, only the empty
            // view changes.
            recheckAdapter.setNewData(displayList);
        } else {
            showEmpty();
        }
    }


    /**
     * 按id移除离线复检数据并保存
     *
     * @param saveId 保存id
     */
    public void removeRecheckById(String saveId) {
        // Every record with a matching id is removed, and the remaining list is saved to storage
        // straight away.
        Iterator<DownloadRecheckRsp.DataBean> iterator = recheckList.iterator();
        while (iterator.hasNext()) {
            if (saveId.equals(iterator.next().getId())) {
                iterator.remove();
            }
        }
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", JSON.toJSONString(recheckList));
    }


    /**
     * 复检任务上传
     */
    public final void putRecheckTask2(DownloadRecheckRsp.DataBean bean, List<String> imgUrlList) {
        // currentRecordId is set before the thread starts, and the worker reads it when the
        // response arrives. The queue sends one record at a time, starting the next only after a
        // result is handled, so the field matches the request in flight. The result, or null after
        // an IOException, is posted as what 200.
        RecheckTaskReq req = new RecheckTaskReq();
        req.setImageList(imgUrlList);
        req.setRecordId(bean.getId());
        req.setQualityStatus(bean.getQualityStatus());
        req.setRecheckDes(bean.getRecheckDes());
        currentRecordId = bean.getId();
        Thread recheckThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Call<BaseCommonStringQualityBean> call = RxService.createApi(ApiInterface.class).putSyscRecheckTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, req);
                BaseCommonStringQualityBean commonStringBean;
                try {
                    commonStringBean = call.execute().body();
                    if (commonStringBean != null) {
                        commonStringBean.setCurrentUploadId(currentRecordId);
                    }
                    Message msg = new Message();
                    msg.obj = commonStringBean;
                    msg.what = 200;
                    messageHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = null;
                    msg.what = 200;
                    messageHandler.sendMessage(msg);
                }
            }
        });
        recheckThread.start();
    }


    public final void uploadRecheckImages(DownloadRecheckRsp.DataBean bean) {
        List<String> imgUrlList = bean.getImageList();
        // A record without images skips the image upload and posts an empty URL list.
        if (Lists.isEmpty(imgUrlList)) {
            putRecheckTask2(bean, new ArrayList<>());
            return;
        }
        UplodeImageUtils.uploadImagesToOss(getActivity(), toImageItems(imgUrlList), new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback result is a JSON array of uploaded image URLs, which are sent in
                // place of the local paths.
                List<String> urlList = JSON.parseArray(result, String.class);
                putRecheckTask2(bean, urlList);
            }

            @Override
            public void onInvalid() {
                // An invalid image upload drops the record from the queue only and leaves the
                // counters unchanged; the record stays in local storage, and the next
                // refreshUploadList counts it again.
                for (Iterator<DownloadRecheckRsp.DataBean> iterator = uploadList.iterator(); iterator.hasNext(); ) {
                    if (bean.getId().equals(iterator.next().getId())) {
                        iterator.remove();
                    }
                }
                if (uploadList.size() > 0) {
                    uploadRecheckImages(uploadList.get(0));
                } else {
                    finishUploadQueue();
                }
                LogUtils.log("onInvalid上传图片报错，请稍后重试");
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                // An image upload error is handled exactly like the invalid case: the record is
                // dequeued, then the next record is sent or the batch ends.
                for (Iterator<DownloadRecheckRsp.DataBean> iterator = uploadList.iterator(); iterator.hasNext(); ) {
                    if (bean.getId().equals(iterator.next().getId())) {
                        iterator.remove();
                    }
                }
                if (uploadList.size() > 0) {
                    uploadRecheckImages(uploadList.get(0));
                } else {
                    finishUploadQueue();
                }
                LogUtils.log("onError上传图片报错，请稍后重试");
            }
        });
    }

    /**
     * 移除单条数据并继续上传下一条
     */
    public void removeUploadedById(String saveId) {
        // Removes the record from the queue only; the local copy is handled separately by
        // removeRecheckById in the handler.
        for (Iterator<DownloadRecheckRsp.DataBean> iterator = uploadList.iterator(); iterator.hasNext(); ) {
            if (saveId.equals(iterator.next().getId())) {
                iterator.remove();
            }
        }
        // This call drives the queue forward: the next head is sent here, and when the queue is
        // empty the caller ends the batch.
        if (uploadList.size() > 0) {
            uploadRecheckImages(uploadList.get(0));
        }
    }

    private void finishUploadQueue() {
        // Ends a batch by closing the dialog and rebuilding the list, the download count and the
        // upload count from storage, in the order that initLazyLoadData uses.
        dismissProgressDialog();
        resetAndReload();
        requestDownloadCount();
        refreshUploadList();
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        // Other events of this type are ignored; this one reloads local data in the same three
        // steps, in the same order.
        if (TextUtils.equals(action.getType(), "UPDATE_QUALITY_RECHECK")) {
            resetAndReload();
            requestDownloadCount();
            refreshUploadList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出的时候保存到数据库缓存
        if (!Lists.isEmpty(recheckList)) {
            // Only a non-empty list is written; an empty in-memory list leaves the stored data as
            // it was.
            QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", JSON.toJSONString(recheckList));
        }
    }

}
