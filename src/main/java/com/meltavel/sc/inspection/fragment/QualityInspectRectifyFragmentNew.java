/*
 * Shows rectification records from the offline cache, downloads new ones from the server one id at
 * a time and uploads completed ones, all persisted as one JSON list under the key TYPE_RECTIFI.
 * Lazy load reloads the cache, counts pending uploads and asks the presenter which ids can be
 * downloaded. Downloads and uploads run as chains: each background request posts its result to the
 * handler, which stores or removes the record and then starts the next id or rebuilds the screen.
 * offlineRectifyList, pendingUploadList, expiredList and the counters are shared across these
 * steps and feed the progress dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DownloadRectificationBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RectificationTaskReq;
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
import com.meltavel.sc.inspection.adpter.QualityInspectRectifiAdapter;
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
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * QualityInspectRectifyFragment
 * 质检模块/质检任务 待下载的整改任务
 *
 */
@BindEventBus
public class QualityInspectRectifyFragmentNew extends MvpBaseFragment<QuiltyTaskPresenterImpl, QuiltyTaskModelImpl> implements InspectionContract.QuiltyTaskView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Set true only by searchTask and cleared by reloadCachedList; while false, pull-to-refresh
     * and load-more make no server request.
     */
    public boolean loaded = false;
    /**
     * Zero-based page last requested; searchTask stores it so load-more asks for pageIndex + 1,
     * and showGetRectifyWorkList shows the empty view only for page 0.
     */
    public int pageIndex = 0;
    public boolean requesting = false;
    /**
     * Whether the request in flight is a refresh; decides whether the response replaces the
     * adapter data or is appended to it.
     */
    public boolean refreshing = false;
    /**
     * Row count of the last server page; below the page size of 20, load-more ends without a
     * request, e.g. a page of 13 rows is taken as the last one.
     */
    public int listSize;

    public SwipeRefreshLayout refreshLayout;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public QualityInspectRectifiAdapter adapter;
    /**
     * Rows built from the cache by reloadCachedList; the adapter holds this same list after
     * setNewData.
     */
    public List<DownloadRectificationBean> displayList = new ArrayList<>();

    public RelativeLayout downloadTaskLayout, uploadTaskLayout;
    public TextView downloadNumText, uploadNumText;
    public CustomerProgressDialog progressDialog;
    public DownloadDialog downloadDialog;
    /**
     * 下载更新dialog是否显示过了
     */
    public boolean countDialogShown;
    /**
     * 过时任务提示dialog是否显示过了
     */
    public boolean expiredDialogShown;
    /**
     * 下载的id
     */
    public List<String> downloadIds = new ArrayList<>();
    /**
     * Records handled in the current download chain, skipped ones included; numerator of the
     * progress dialog against downloadTotal.
     */
    public int downloadedCount = 0;
    /**
     * Number of ids the server offered in the last count response, used in the prompt text and as
     * the progress total.
     */
    public int downloadTotal = 0;
    /**
     * Largest cached record id as a string, sent with the count request; it keeps its earlier
     * value when the cache is empty.
     */
    public String lastRectId = "";
    /**
     * Time stamp saved per user after each download batch and sent with the count request.
     */
    public String lastRectDate = "";

    /**
     * 上传整改数量
     */
    public int uploadedCount = 0;
    /**
     * 待上传整改数量
     */
    public int uploadPendingCount = 0;

    /**
     * In-memory copy of the persisted cache, sorted after each load; every removal writes the
     * whole list back to storage.
     */
    public List<DownloadRectificationRsp.DataBean> offlineRectifyList = new ArrayList<>();

    /**
     * 待上传的列表
     */
    public List<DownloadRectificationRsp.DataBean> pendingUploadList = new ArrayList<>();

    /**
     * 过期的整改列表
     */
    public List<DownloadRectificationRsp.DataBean> expiredList = new ArrayList<>();

    /**
     * Cached ids parsed as integers, rebuilt on each count request only to find the largest one.
     */
    public List<Integer> idList;

    public static QualityInspectRectifyFragmentNew newInstance() {
        QualityInspectRectifyFragmentNew fragment = new QualityInspectRectifyFragmentNew();
        return fragment;
    }

    /**
     * Registers the load-more listener only once loaded is set; the listener asks for the next
     * page unless the last page was short.
     */
    public void canLoadMore() {
        if (!loaded) {
            return;
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (listSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                    return;
                }
                searchTask(false, pageIndex + 1);
            }
        }, recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_quality;
    }

    /**
     * Views and adapter must exist before the click listeners are attached to them.
     */
    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        init(rootView);
        initListener();
    }

    @Override
    public void initLazyLoadData() {
        // Order matters: the cache is loaded first because the upload count and the highest id for
        // the count request are both taken from offlineRectifyList.
        reloadCachedList();
        countPendingUploads();
        requestDownloadCount();
    }

    /**
     * Id of the record whose upload result is being handled; set before each task request, so a
     * null response still names the record that was sent.
     */
    public String currentUploadId = "";
    public String networkErrorMessage = "网络连接错误,请检查网络设置";
    /**
     * Failed uploads in the current batch, reset when a batch starts and shown in the progress
     * dialog.
     */
    public int failCount = 0;
    /**
     * Number of expired records found by the last cache load; the total for the progress dialog
     * while they are removed.
     */
    public int expiredTotal = 0;

    /**
     * Bound to the Looper of the thread that constructs the fragment, so the background threads of
     * the download and upload requests post their results here and all list changes and UI work
     * happen on that one thread. what=100 carries a download response, what=200 a task upload
     * response and what=400 a result for an expired record.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /*整改下载结果回调*/
                case 100:
                    // A null response object means the request threw an IOException or returned no
                    // body.
                    DownloadRectificationRsp downloadRsp = (DownloadRectificationRsp) msg.obj;
                    if (downloadRsp != null && downloadRsp.getData() != null) {
                        if (downloadRsp.isSuccess()) {
                            //下载的任务已经是过期，完成和取消的状态则跳过
                            if (downloadRsp.getData().getStatus().equals(BeanEnumUtils.EXPIRED.toString())
                                    || downloadRsp.getData().getStatus().equals(BeanEnumUtils.FINISH.toString())
                                    || downloadRsp.getData().getStatus().equals(BeanEnumUtils.CANCEL.toString())) {
                                // Such a record is skipped: its id leaves downloadIds and the
                                // chain moves on to the next id, or saves the cache after the last.
                                downloadIds.remove(downloadRsp.getData().getId());
                                downloadedCount++;
                                updateProgress(downloadedCount, downloadTotal);
                                if (downloadIds.size() > 0) {
                                    getSycDownloadRectification(downloadIds.get(0));
                                } else {
                                    Collections.sort(offlineRectifyList);
                                    saveRectifyCache(offlineRectifyList);
                                }
                                return;
                            }

                            // The record and current list go to saveRectifyData, and the list it
                            // returns replaces offlineRectifyList before the next id is requested.
                            // E.g. with ids [5, 8, 9] left, the response for 5 removes it,
                            // progress shows 1 of 3 and 8 is fetched next; after 9 the list is
                            // sorted and saved.
                            DownloadRectificationRsp.DataBean bean = downloadRsp.getData();
                            List<DownloadRectificationRsp.DataBean> items = QualityInspectionOffLineUtils.saveRectifyData(offlineRectifyList, bean);
                            offlineRectifyList = items;
                            downloadIds.remove(bean.getId());
                            downloadedCount++;
                            updateProgress(downloadedCount, downloadTotal);
                            if (downloadIds.size() > 0) {
                                getSycDownloadRectification(downloadIds.get(0));
                            }
                            //全部记录下载完成
                            if (downloadIds.size() == 0) {
                                Collections.sort(offlineRectifyList);
                                saveRectifyCache(offlineRectifyList);
                            }
                        } else {
                            // An unsuccessful response ends the chain: records merged so far are
                            // saved and the remaining ids are not fetched.
                            Collections.sort(offlineRectifyList);
                            saveRectifyCache(offlineRectifyList);
                            ToastUtils.showNormalShortToast("下载报错，请稍后重试");
                            dismissProgressDialog();
                        }
                    } else {
                        // The toast text depends on whether the device still has a connection; in
                        // both cases the records already merged are saved.
                        if (!NetUtils.isConnected(getContext())) {
                            ToastUtils.showNormalShortToast("网络异常，请稍后重试");
                        } else {
                            ToastUtils.showNormalShortToast("下载报错，请稍后重试");
                        }
                        Collections.sort(offlineRectifyList);
                        saveRectifyCache(offlineRectifyList);
                        dismissProgressDialog();
                    }
                    break;
                //上传整改任务
                case 200:
                    // Success removes the record from the cache; a failure with code FA0001
                    // removes it too, while any other failure keeps it cached for a later upload.
                    BaseCommonStringQualityBean uploadRsp = (BaseCommonStringQualityBean) msg.obj;
                    if (uploadRsp != null) {
                        currentUploadId = uploadRsp.getCurrentUploadId();
                        if (uploadRsp.isSuccess()) {
                            uploadedCount++;
                            removeOfflineRectifyById(currentUploadId);
                        } else {
                            failCount++;
                            if (uploadRsp.getCode().equals("FA0001")) {
                                removeOfflineRectifyById(currentUploadId);
                            }
                        }
                    } else {
                        // A missing response object counts as a failure; currentUploadId still
                        // holds the id set when the request was sent.
                        failCount++;
                    }
                    // Progress runs against uploadPendingCount as counted before the batch, e.g. 2
                    // uploaded and 1 failed of 5.
                    updateProgress(uploadedCount, uploadPendingCount);
                    showFailProgress(failCount);

                    //本地数据中的临时数据删除
                    removePendingUploadById(currentUploadId);
                    //全部上传完毕了
                    if (pendingUploadList.size() == 0) {
                        // removePendingUploadById has already started the next upload if any
                        // remain; only when none remain is the dialog closed and the list,
                        // download count and upload badge rebuilt from the saved cache.
                        dismissProgressDialog();
                        reloadCachedList();
                        requestDownloadCount();
                        countPendingUploads();
                    }
                    break;
                case 400:
                    // One expired record's result is handled like an upload, counted against
                    // expiredTotal, then dropped from expiredList before the next one goes to
                    // uploadImageFilesFirst; a null object changes nothing.
                    BaseCommonStringQualityBean rsp = (BaseCommonStringQualityBean) msg.obj;
                    if (rsp != null) {
                        String imageId = rsp.getCurrentUploadId();
                        if (rsp.isSuccess()) {
                            uploadedCount++;
                            removeOfflineRectifyById(imageId);
                        } else {
                            failCount++;
                            if (rsp.getCode().equals("FA0001")) {
                                removeOfflineRectifyById(imageId);
                            }
                        }
                        updateProgress(uploadedCount, expiredTotal);
                        showFailProgress(failCount);
                        //删除已处理的过期数据
                        for (DownloadRectificationRsp.DataBean data : expiredList) {
                            if (data.getId().equals(imageId)) {
                                // The removal inside the for-each loop is followed at once by
                                // break, so the iterator is never advanced after the list changes.
                                expiredList.remove(data);
                                break;
                            }
                        }
                        //处理下一个
                        if (expiredList.size() > 0) {
                            uploadImageFilesFirst(expiredList.get(0));
                        } else {
                            dismissProgressDialog();
                            reloadCachedList();
                            requestDownloadCount();
                            countPendingUploads();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void initListener() {
        downloadTaskLayout.setOnClickListener(this);
        uploadTaskLayout.setOnClickListener(this);
    }

    /**
     * The methods below use the views, adapter and dialogs created here, so this runs before any
     * of them.
     */
    public void init(View rootView) {
        progressDialog = new CustomerProgressDialog(getActivity());
        downloadDialog = new DownloadDialog(getActivity());
        downloadTaskLayout = rootView.findViewById(R.id.rlDownloadTask);
        uploadTaskLayout = rootView.findViewById(R.id.rlUploadTask);
        downloadNumText = rootView.findViewById(R.id.tvDownloadNum);
        uploadNumText = rootView.findViewById(R.id.tvUploadNum);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        emptyText = rootView.findViewById(R.id.tvEmptyDes);
        emptyText.setText("暂无下载整改任务");
        emptyLayout = rootView.findViewById(R.id.ll_inspection_list_no_data);
        recyclerView = rootView.findViewById(R.id.rvQuality);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QualityInspectRectifiAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 过期任务提示框
     */
    public void showExpiredDialog() {
        // The dialog cannot be dismissed without a button. The positive action is handled in
        // onAny, which shows the progress dialog and starts removing expired records; cancel
        // leaves them cached, and since expiredDialogShown stays true this fragment instance does
        // not prompt again.
        new MaterialDialog.Builder(getActivity())
                .title(null)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .content("当前有" + expiredList.size() + "条过期任务，确定批量移至历史数据？")
                .positiveText(("确定"))
                .neutralText(("取消"))
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        }).onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (DialogAction.POSITIVE == which) {
                    if (expiredList.size() > 0) {
                        showProgressDialog("任务执行中,请稍等...");
                        uploadImageFilesFirst(expiredList.get(0));
                    }
                } else if (DialogAction.NEGATIVE == which) {

                } else if (DialogAction.NEUTRAL == which) {

                }
            }
        }).show();
    }

    /**
     * 批量移除过期任务并刷新
     */
    public final void uploadImageFilesFirst(DownloadRectificationRsp.DataBean events) {
        // Removes all expired records from the cache in one pass, then closes the progress dialog
        // and rebuilds the list, download count and upload badge.
        removeExpiredFromCache();
        expiredList.clear();
        dismissProgressDialog();
        reloadCachedList();
        requestDownloadCount();
        countPendingUploads();
    }

    /**
     * 批量删除过期任务
     */
    public void removeExpiredFromCache() {
        // Each cached record is matched against expiredList by id; a match leaves both lists and
        // advances the progress, e.g. expiredTotal 3 gives 1/3, 2/3, 3/3. The break ends the inner
        // loop right after expiredList.remove(i), so the shifted index is not reused. The
        // remaining list is then written back as the whole cache.
        Iterator<DownloadRectificationRsp.DataBean> iterator = offlineRectifyList.iterator();
        while (iterator.hasNext()) {
            DownloadRectificationRsp.DataBean events = iterator.next();
            for (int i = 0; i < expiredList.size(); i++) {
                if (expiredList.get(i).getId().equals(events.getId())) {
                    iterator.remove();
                    expiredList.remove(i);
                    uploadedCount++;
                    updateProgress(uploadedCount, expiredTotal);
                    break;
                }
            }
        }
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", JSON.toJSONString(offlineRectifyList));
    }

    /**
     * Builds the request from the record's id, description and the given image list, then runs the
     * blocking Retrofit call on a new thread and posts the body to the handler as what=200.
     */
    public final void updateRectificationTask(final DownloadRectificationRsp.DataBean event, final List<String> imageList) {
        final RectificationTaskReq req = new RectificationTaskReq();
        req.setImageList(imageList);
        req.setRecordId(event.getId());
        req.setRectificationDes(event.getRectificationDes());
        currentUploadId = event.getId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call<BaseCommonStringQualityBean> json = RxService.createApi(ApiInterface.class).putSysRectificationTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, req);
                try {
                    Response<BaseCommonStringQualityBean> execute = json.execute();
                    BaseCommonStringQualityBean body = execute.body();
                    // A null body from a non-success response, or from the IOException path, is
                    // still posted. The 200 branch counts a null object as a failure.
                    if (body != null) {
                        body.setCurrentUploadId(currentUploadId);
                    }
                    Message message = new Message();
                    message.obj = body;
                    message.what = 200;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = null;
                    message.what = 200;
                    handler.sendMessage(message);
                }

            }
        }).start();

    }

    /**
     * 清除缓存数据
     */
    public void removeOfflineRectifyById(String imageId) {
        // Drops every cached record with this id, then writes the whole list back so storage
        // matches memory. imageId must not be null, since equals is called on it.
        Iterator<DownloadRectificationRsp.DataBean> iterator = offlineRectifyList.iterator();
        while (iterator.hasNext()) {
            DownloadRectificationRsp.DataBean events = iterator.next();
            if (imageId.equals(events.getId())) {
                iterator.remove();
            }
        }
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", JSON.toJSONString(offlineRectifyList));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty list is not written here; removals have already persisted their own changes.
        if (!Lists.isEmpty(offlineRectifyList)) {
            QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", JSON.toJSONString(offlineRectifyList));
        }
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        // Any other action type is ignored.
        if (TextUtils.equals(action.getType(), "UPDATE_QUALITY_RECTIFY")) {
            reloadCachedList();
            requestDownloadCount();
            countPendingUploads();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the server list is queried only after searchTask has set
        // loaded, so a refresh right after reloadCachedList does nothing.
        refreshLayout.setRefreshing(false);
        if (loaded) {
            searchTask(true, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons need a connection. Upload resets the batch counters and starts with the
        // first pending record; download resets its counter and fetches the first id, the rest
        // following through the handler.
        if (v.getId() == R.id.rlUploadTask) {
            if (!NetUtils.isConnected(getContext())) {
                ToastUtils.showNormalShortToast(networkErrorMessage);
                return;
            }
            if (uploadPendingCount > 0) {
                uploadedCount = 0;
                failCount = 0;
                showProgressDialog("数据上传中,请稍等...");
                uploadNextPending();
            } else {
                ToastUtils.showNormalShortToast("暂无上传任务");
            }
        } else if (v.getId() == R.id.rlDownloadTask) {
            if (!NetUtils.isConnected(getContext())) {
                ToastUtils.showNormalShortToast(networkErrorMessage);
                return;
            }
            if (downloadIds.size() > 0) {
                downloadedCount = 0;
                showProgressDialog("数据下载中,请稍等...");
                getSycDownloadRectification(downloadIds.get(0));
            } else {
                ToastUtils.showNormalShortToast("暂无下载任务");
            }

        }
    }

    public void searchTask(boolean isRefresh, int pageIndex) {
        loaded = true;
        //检查是否能加载更多
        canLoadMore();
        // Only one list request is allowed at a time. showGetRectifyWorkList and showError clear
        // the flag.
        if (requesting) {
            // A call while a request is in flight only closes the load-more spinner and drops this
            // request.
            adapter.loadMoreComplete();
            return;
        }
        requesting = true;

        //设置回来
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
        }
        //保存状态
        refreshing = isRefresh;
        this.pageIndex = pageIndex;
        // Filters come from static fields of QualityInspectionActivity and the area id from the
        // hosting activity, which must be a QualityInspectionActivity or the cast throws. pageSize
        // 20 matches the limit checked in canLoadMore.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "20");
        map.put("qualityType", QualityInspectionActivity.qualityType);
        map.put("startTime", QualityInspectionActivity.startTime);
        map.put("endTime", QualityInspectionActivity.endTime);
        map.put("status", QualityInspectionActivity.status);
        map.put("reportUserOpenId", QualityInspectionActivity.userOpenId);
        map.put("areaId", ((QualityInspectionActivity) getActivity()).getSearchAreaId());

        mPresenter.getRectifyWorkList(map);
    }

    @Override
    public void showPutCheckTask(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showError(ApiException exception) {
        // Clearing requesting lets the next list request through after an error.
        requesting = false;
        dismissProgressDialog();
        ToastUtils.showNormalShortToast(exception.errorInfo.error);
    }

    @Override
    public void showGetDownloadRectification(DownloadRectificationRsp rsp) {

    }

    @Override
    public void showPutRectificationTask(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showGetRectifyWorkList(RectifyWorkListRsp rsp) {
        // The flag set by searchTask is cleared first, so an unsuccessful response does not block
        // later pages.
        requesting = false;
        refreshLayout.setRefreshing(false);
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                showNotEmpty();
                adapter.loadMoreComplete();
                if (refreshing) {
                    displayList.clear();
                }
                // Server rows are copied with cache false and an empty local status, so the
                // adapter can tell them from cached rows, which reloadCachedList marks with cache
                // true.
                List<DownloadRectificationBean> data = new ArrayList<>();
                DownloadRectificationBean downloadRectificationBean;
                for (int i = 0; i < rsp.getListData().size(); i++) {
                    RectifyWorkListRsp.ListDataBean bean = rsp.getListData().get(i);
                    downloadRectificationBean = new DownloadRectificationBean();
                    downloadRectificationBean.setSourceType(bean.getSourceType());
                    downloadRectificationBean.setCheckTargetName(bean.getCheckTargetName());
                    downloadRectificationBean.setStatus(bean.getStatus());
                    downloadRectificationBean.setLocalRectifyStatus("");
                    downloadRectificationBean.setCache(false);
                    downloadRectificationBean.setId(bean.getId());
                    downloadRectificationBean.setRecordNo(bean.getRecordNo());
                    downloadRectificationBean.setQualityItemName(bean.getQualityItemName());
                    downloadRectificationBean.setStartTime(bean.getStartTime());
                    downloadRectificationBean.setEndTime(bean.getEndTime());
                    downloadRectificationBean.setQualityType(bean.getQualityType());
                    downloadRectificationBean.setQualityStatus(bean.getQualityStatus());
                    downloadRectificationBean.setRecheckUserName(bean.getRecheckUserName());

                    data.add(downloadRectificationBean);
                }

                // E.g. a full page of 20 keeps load-more active; a page of 13 makes the next
                // load-more end paging without a request.
                listSize = data.size();
                if (refreshing) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
            } else {
                // An empty page ends load-more; the empty view appears only when it was the first
                // page.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmpty();
                }
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    public final void showNotEmpty() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("暂无下载整改任务");
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showGetCheckWorkList(CheckWorkListRsp rsp) {

    }

    @Override
    public void showGetDownloadCheck(DownloadCheckRsp rsp) {

    }


    @Override
    public void showGetRecheckWorkList(RecheckWorkListRsp rsp) {

    }

    @Override
    public void showGetDownloadRecheck(DownloadRecheckRsp rsp) {

    }

    @Override
    public void showPutRecheckTask(BaseCommonStringBean beanList) {

    }

    /**
     * 显示数量角标
     *
     * @param view
     * @param messageNum
     */
    public void showBadge(TextView view, int messageNum) {
        // Counts above 99 are capped, e.g. 150 shows 99+ and 42 shows 42.
        view.setVisibility(View.VISIBLE);
        if (messageNum > 99) {
            view.setText("99+");
        } else {
            view.setText(messageNum + "");
        }
    }

    /**
     * 加载缓存的数据
     */
    public final void reloadCachedList() {
        // Resets paging state, rereads the stored cache, which may raise the expired-records
        // dialog, and rebuilds the rows with cache true. The adapter receives displayList itself,
        // so after each reload it shows what the cache holds.
        loaded = false;
        listSize = 0;
        pageIndex = 0;
        loadOfflineData();
        displayList.clear();
        if (offlineRectifyList != null && offlineRectifyList.size() > 0) {
            DownloadRectificationBean downloadRectificationBean;
            for (DownloadRectificationRsp.DataBean bean : offlineRectifyList) {
                downloadRectificationBean = new DownloadRectificationBean();
                downloadRectificationBean.setCache(true);
                downloadRectificationBean.setStatus(bean.getStatus());
                downloadRectificationBean.setLocalRectifyStatus(bean.getLocalRectifyStatus());
                downloadRectificationBean.setSourceType(bean.getSourceType());
                downloadRectificationBean.setCheckTargetName(bean.getCheckTargetName());
                downloadRectificationBean.setId(bean.getId());
                downloadRectificationBean.setRecordNo(bean.getRecordNo());
                downloadRectificationBean.setQualityItemName(bean.getQualityItemName());
                downloadRectificationBean.setStartTime(bean.getStartTime());
                downloadRectificationBean.setEndTime(bean.getEndTime());
                downloadRectificationBean.setQualityType(bean.getQualityType());
                downloadRectificationBean.setQualityStatus(bean.getQualityStatus());
                downloadRectificationBean.setRecheckUserName(bean.getRecheckUserName());

                displayList.add(downloadRectificationBean);
            }
        }
        if (displayList.size() > 0) {
            showNotEmpty();
            adapter.setNewData(displayList);
        } else {
            showEmpty();
        }
    }

    public void showProgressDialog(String msg) {
        progressDialog.creataDialog(false);
        progressDialog.setContent(msg);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * 更新进度条进度
     *
     * @param current 当前数
     * @param totle   总数
     */
    public void updateProgress(int current, int totle) {
        // E.g. current 3 and totle 7 show three of seven done.
        LogUtils.log("rectify:current:" + current + "totle:" + totle);
        progressDialog.setProgress(current, totle);
    }

    /**
     * 更新进度条失败数量
     */
    public void showFailProgress(int failCount) {
        progressDialog.setFailProgress(failCount);
    }

    /**
     * 判断是否有更新,有则弹框提示
     */
    public void showDownloadPromptOnce() {
        // countDialogShown is set only here, so the prompt appears at most once per fragment
        // instance, while the badge is still updated on every count.
        if (!countDialogShown) {
            countDialogShown = true;
            showDownloadCountDialog();
        }
    }

    /**
     * 下载任务提示框
     */
    public void showDownloadCountDialog() {
        // A confirmed prompt starts the download chain from the first id; each later id is fetched
        // by the handler after the previous response.
        if (downloadTotal > 0) {
            downloadDialog.creataDialog();
            downloadDialog.setContent("您有 " + downloadTotal + " 条整改任务，请下载！");
            downloadDialog.setCashFlowIml(new DownloadDialog.CallBack() {
                @Override
                public void confirmCashClick() {
                    if (downloadIds.size() > 0) {
                        showProgressDialog( "数据下载中,请稍等...");
                        getSycDownloadRectification(downloadIds.get(0));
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

    /**
     * 请求下载的数量
     */
    public void requestDownloadCount() {
        // Every cached id must parse as an int, or parseInt throws. E.g. cached ids 12, 40 and 7
        // give lastRectId 40.
        if (offlineRectifyList != null && offlineRectifyList.size() > 0) {
            idList = new ArrayList<>();
            idList.clear();
            for (int i = 0; i < offlineRectifyList.size(); i++) {
                idList.add(Integer.parseInt(offlineRectifyList.get(i).getId()));
            }
            if (idList.size() > 0) {
                lastRectId = Collections.max(idList) + "";
            }
        }
        // The date is read per user, defaulting to an empty string when none was saved;
        // saveRectifyCache writes it.
        lastRectDate = SharedPreferenceUtil.getString(SharedPreferenceHelper.getUserOpenId() + "_lastRectDate", "");
        LogUtils.log("lastRectId:" + lastRectId + "---lastRectDate:" + lastRectDate);
        ((QualityInspectionActivity) getActivity()).getAreaId();
        mPresenter.getDownloadCount("RECTIFICATION_RECORD", "", "", lastRectId, lastRectDate, "", "", "");
    }

    @Override
    public void showGetDownloadCount(DownloadCountRsp rsp) {
        // The id list from the response replaces downloadIds, so its size is both the progress
        // total and the badge count, e.g. 12 ids show 12 and are offered in the prompt. No ids
        // clears the list and hides the badge.
        if (rsp.isSuccess()) {
            if (rsp.getData().getRectificationRecordList() != null && rsp.getData().getRectificationRecordList().size() > 0) {
                downloadIds = rsp.getData().getRectificationRecordList();
                downloadTotal = downloadIds.size();
                showDownloadPromptOnce();
                showBadge(downloadNumText, downloadIds.size());
            } else {
                downloadIds.clear();
                downloadNumText.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }

    }

    /**
     * 遍历上传待上传的任务
     */
    public final void uploadNextPending() {
        // Nothing is sent when the cache is empty; otherwise only the first pending record starts
        // here, and the handler moves on to the rest.
        if (Lists.isEmpty(offlineRectifyList)) {
            return;
        }
        if (pendingUploadList.size() > 0) {
            uploadImageFile(pendingUploadList.get(0));
        }
    }

    /**
     * 获取本地缓存的数据
     */
    public void loadOfflineData() {
        // The list is emptied and refilled from the stored JSON; sorting uses the natural order of
        // the record type.
        if (offlineRectifyList == null) {
            offlineRectifyList = new ArrayList<>();
        } else {
            offlineRectifyList.clear();
        }
        String offLineInspectData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECTIFI");
        if (!Lists.isEmpty( JSON.parseArray(offLineInspectData, DownloadRectificationRsp.DataBean.class))){
            offlineRectifyList.addAll(JSON.parseArray(offLineInspectData, DownloadRectificationRsp.DataBean.class));
        }
        Collections.sort(offlineRectifyList);
        // A record counts as expired when its endTime, compared as epoch milliseconds, is before
        // now and its local status is not CHECK_COMPLETED; endTime must be numeric or parseLong
        // throws.
        long currentTimeMillis = System.currentTimeMillis();
        expiredList.clear();
        for (DownloadRectificationRsp.DataBean bean : offlineRectifyList) {
            //筛选已经过期且未检查完成的单子
            if (currentTimeMillis > Long.parseLong(bean.getEndTime())) {
                String status = bean.getLocalRectifyStatus();
                if (StringUtils.isBlank(status) || !TextUtils.equals(status, "CHECK_COMPLETED")) {
                    expiredList.add(bean);
                }
            }
        }
        //过期的单子显示去提交
        if (expiredList.size() != 0) {
            expiredTotal = expiredList.size();
            uploadedCount = 0;
            failCount = 0;
            if (!expiredDialogShown) {
                showExpiredDialog();
                expiredDialogShown = true;
            }
        }
    }

    /**
     * 未上传的整改任务数量
     */
    public void countPendingUploads() {
        // Only records with local status RECTIFI_COMPLETED are queued; uploadPendingCount equals
        // the queue size and drives the upload badge.
        pendingUploadList.clear();
        if (offlineRectifyList != null && offlineRectifyList.size() > 0) {
            uploadPendingCount = 0;
            for (int i = 0; i < offlineRectifyList.size(); i++) {
                String status = offlineRectifyList.get(i).getLocalRectifyStatus();
                if (!StringUtils.isBlank(status) && TextUtils.equals(status, "RECTIFI_COMPLETED")) {
                    pendingUploadList.add(offlineRectifyList.get(i));
                    uploadPendingCount++;
                }
            }
        } else {
            uploadPendingCount = 0;
        }
        if (uploadPendingCount > 0) {
            showBadge(uploadNumText, uploadPendingCount);
        } else {
            uploadNumText.setVisibility(View.GONE);
        }
    }

    /**
     * 上传整改任务中的图片
     *
     * @param events
     */
    public final void uploadImageFile(DownloadRectificationRsp.DataBean events) {
        // Records with images are first sent to OSS; a successful upload returns a JSON array of
        // strings that takes the place of the local paths in the task request.
        List<String> imageList = events.getImageList();
        // A record without images is sent directly, and its result arrives as what=200.
        if (Lists.isEmpty(imageList)) {
            updateRectificationTask(events, new ArrayList<>());
            return;
        }
        //上传文件到OSS
        UplodeImageUtils.uploadImagesToOss(getActivity(), compressImage(imageList), new ServiceCallback() {
            @Override
            public void onSuccess(String o) {
                List<String> imageList = JSON.parseArray(o, String.class);
                //上传回调整改任务
                updateRectificationTask(events, imageList);

            }

            @Override
            public void onInvalid() {
                // A failed image upload drops the record from the pending queue only; it stays in
                // the cache, so a later batch retries it. The chain then continues with the next
                // pending record, or ends and rebuilds the screen.
                for (Iterator<DownloadRectificationRsp.DataBean> iterator = pendingUploadList.iterator(); iterator.hasNext(); ) {
                    DownloadRectificationRsp.DataBean d = iterator.next();
                    if (events.getId().equals(d.getId())) {
                        iterator.remove();
                    }
                }
                //上传下一个整改
                if (pendingUploadList.size() > 0) {
                    uploadImageFile(pendingUploadList.get(0));
                } else {
                    dismissProgressDialog();
                    reloadCachedList();
                    requestDownloadCount();
                    countPendingUploads();
                }
                LogUtils.log("onInvalid上传图片报错，请稍后重试");
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                // Handled like onInvalid: this record is skipped for the batch and the next
                // pending one starts.
                for (Iterator<DownloadRectificationRsp.DataBean> iterator = pendingUploadList.iterator(); iterator.hasNext(); ) {
                    DownloadRectificationRsp.DataBean d = iterator.next();
                    if (events.getId().equals(d.getId())) {
                        iterator.remove();
                    }
                }
                //上传下一个整改
                if (pendingUploadList.size() > 0) {
                    uploadImageFile(pendingUploadList.get(0));
                } else {
                    dismissProgressDialog();
                    reloadCachedList();
                    requestDownloadCount();
                    countPendingUploads();
                }
                LogUtils.log("onError上传图片报错，请稍后重试");
            }
        });
    }

    /**
     * 清除已上传过的任务
     *
     * @param postImageLocId
     */
    public void removePendingUploadById(String postImageLocId) {
        // Removes the record whose result was just handled, then starts the next pending upload;
        // the handler checks the queue size afterwards to detect the end of the batch.
        for (Iterator<DownloadRectificationRsp.DataBean> iterator = pendingUploadList.iterator(); iterator.hasNext(); ) {
            DownloadRectificationRsp.DataBean events = iterator.next();
            if (postImageLocId.equals(events.getId())) {
                iterator.remove();
            }
        }
        if (pendingUploadList.size() > 0) {
            uploadImageFile(pendingUploadList.get(0));
        }
    }

    /**
     * 保存
     *
     * @param content
     */
    public void saveRectifyCache(List<DownloadRectificationRsp.DataBean> content) {
        // The saved time is 15 seconds ahead of now, e.g. saving at 10:00:00 stores 10:00:15, and
        // is kept per user for the next count request. Writing the cache before reloading makes
        // the list, counts and badges reflect the saved records.
        lastRectDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() + 15 * 1000));
        SharedPreferenceUtil.putString(SharedPreferenceHelper.getUserOpenId() + "_lastRectDate", lastRectDate);
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", JSON.toJSONString(content));
        reloadCachedList();
        requestDownloadCount();
        countPendingUploads();
    }

    /**
     * synchronized covers only starting the thread; the blocking call runs on the new thread, and
     * the body, or null on IOException, reaches the handler as what=100.
     */
    public synchronized void getSycDownloadRectification(final String lastRectId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Call<DownloadRectificationRsp> json = RxService.createApi(ApiInterface.class).getSycDownloadRectification(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, lastRectId);
                try {
                    Response<DownloadRectificationRsp> execute = json.execute();
                    DownloadRectificationRsp body = execute.body();
                    Message message = new Message();
                    message.obj = body;
                    message.what = 100;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = null;
                    message.what = 100;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * 由本地路径生成待上传的图片项
     */
    public final List<ImageItemBean> compressImage(List<String> photos) {
        // Paths are kept unchanged; each item gets a name built from the current time, a random
        // number from 0 to 255 and a fixed suffix, ending in .jpg.
        List<ImageItemBean> list = new ArrayList<>();
        for (String image : photos) {
            ImageItemBean imageItemBean = new ImageItemBean();
            Random random = new Random();
            String name_prefix = System.currentTimeMillis() + "-" + random.nextInt(256) + "zsq";
            imageItemBean.name = name_prefix + ".jpg";
            imageItemBean.path = image;
            list.add(imageItemBean);
        }
        return list;
    }
}
