/*
 * Shows the quality-inspection check tasks and moves them between the server and an offline JSON
 * cache stored under "TYPE_CHECK". Cached tasks are listed first, and a paged server search can
 * replace them. Pending record ids are downloaded one at a time on worker threads. Completed
 * records are uploaded one at a time, images first and then the result. Each worker posts its
 * outcome to messageHandler as code 100, 200 or 300, and the handler starts the next step, so
 * every chain runs strictly in order over the shared lists offLineTasks, completedTasks,
 * downloadRecordIds and uploadImageList. Refreshes call loadTaskList before requestDownloadCount
 * and updateCompletedCount, because the latter two read the offLineTasks list that loadTaskList
 * reloads.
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
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DownloadCheckBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChooseBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.UplodeImageBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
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
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.CustomerProgressDialog;
import com.meltavel.sc.componentservice.dialog.DownloadDialog;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionActivity;
import com.meltavel.sc.inspection.adpter.QualityInspectCheckAdapter;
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

/**
 * 品检-检查
 */
@BindEventBus
public class QualityInspectCheckFragment extends MvpBaseFragment<QuiltyTaskPresenterImpl, QuiltyTaskModelImpl>
		implements InspectionContract.QuiltyTaskView, View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
	private QualityInspectCheckAdapter adapter;
	private LinearLayout noDataLayout;
	private TextView emptyDesView;
	private RelativeLayout downloadTaskLayout,uploadTaskLayout;
	private TextView downloadNumView,uploadNumView;
	/**
	 * True once searchTask has run since the last loadTaskList; onRefresh and the load-more
	 * listener only act while it is set.
	 */
	private boolean listLoaded = false;
	/**
	 * Zero-based page of the server search; each page asks for 20 rows.
	 */
	private int pageIndex = 0;
	/**
	 * Guards against overlapping list requests; cleared by both showGetCheckWorkList and
	 * showError.
	 */
	private boolean loading = false;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Whether the pending server page replaces the list (pull-to-refresh) or is appended to it
	 * (load more).
	 */
	private boolean refreshing = false;
	/**
	 * Row count of the last server page, compared with the page size of 20 to decide whether
	 * another page can exist.
	 */
	private int pageItemCount;
	/**
	 * Rows currently shown: built from the offline cache by loadTaskList, or rebound to the
	 * adapter's data after a server page.
	 */
	private List<DownloadCheckBean> taskCache = new ArrayList<>();
	/**
	 * Full task records kept for offline work, persisted as JSON and reloaded from storage by
	 * loadOfflineTasks.
	 */
	private List<DownloadCheckRsp.DataBean> offLineTasks = new ArrayList<>();//离线
	private CustomerProgressDialog progressDialog;
	private DownloadDialog downloadDialog;

	/**
	 * Count of records downloaded in the current download chain, shown against downloadCount.
	 */
	private int downloadProgress = 0;
	/**
	 * Number of record ids the server reported as waiting for download.
	 */
	private int downloadCount;
	private List<Integer> recordIds;
	/**
	 * Makes the expired-task dialog appear at most once per fragment instance.
	 */
	private boolean expiredDialogShown;
	/**
	 * Makes the download prompt appear at most once per fragment instance.
	 */
	private boolean downloadPromptShown;
	/**
	 * Id of the record whose result upload is in flight; the worker thread in submitCheckTask
	 * reads it when tagging the response.
	 */
	private String currentRecordId;

	/**
	 * Highest numeric id among cached tasks, sent so the server counts only records after it;
	 * stays "" until a cached task exists.
	 */
	private String lastCheckId = "";
	/**
	 * Time of the last finished download, kept per user in shared preferences and sent with the
	 * count request.
	 */
	private String lastCheckDate = "";
	/**
	 * Cached tasks whose taskComplete is "CHECK_COMPLETED"; these are the same objects as in
	 * offLineTasks, not copies.
	 */
	private List<DownloadCheckRsp.DataBean> completedTasks = new ArrayList<>();
	/**
	 * Image groups still to upload for the current record, one entry per chosen check target.
	 */
	private List<UplodeImageBean> uploadImageList = new ArrayList<>();
	/**
	 * Cached tasks whose end time has passed and that are not completed.
	 */
	private List<DownloadCheckRsp.DataBean> expiredTasks = new ArrayList<>();
	/**
	 * uploadFailCount, uploadSuccessCount and completedCount feed the progress dialog;
	 * completedCount is the total for a result upload run.
	 */
	private int uploadFailCount = 0;
	private int uploadSuccessCount = 0;
	private int completedCount = 0;
	/**
	 * Record ids still to download; the head id is fetched next, and each id is removed once its
	 * record arrives.
	 */
	private List<String> downloadRecordIds = new ArrayList<>();
	private String networkErrorMsg = "网络连接错误,请检查网络设置";
	/**
	 * Total for the expired-task progress, fixed when the expired list is built.
	 */
	private int uploadTotal = 0;
	/**
	 * Runs on the looper of the thread that created the fragment, so each worker outcome is
	 * processed there one message at a time.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// One downloaded record: merge it into the cache, advance the progress, then fetch the
			// next id or save once the queue is empty.
			case 100:// 下载品检
				DownloadCheckRsp downloadCheckRsp = (DownloadCheckRsp) msg.obj;
				if (downloadCheckRsp != null) {
					if (downloadCheckRsp.isSuccess()) {
						// saveCheckData returns the merged list, which replaces offLineTasks.
						offLineTasks = QualityInspectionOffLineUtils.saveCheckData(offLineTasks, downloadCheckRsp.getData());
						// Removing the finished id makes the next one the head, so get(0) below
						// fetches the next record; with ids [7, 9], after 7 arrives the call
						// fetches 9.
						downloadRecordIds.remove(downloadCheckRsp.getData().getId());
						downloadProgress++;
						updateProgress(downloadProgress, downloadCount);
						if (downloadRecordIds.size() > 0) {// 下载下一条
							getSycDownloadCheck(downloadRecordIds.get(0));
						}

						// Only after the last id is removed is the merged cache sorted, stored and
						// the screen refreshed.
						if (downloadRecordIds.size() == 0) {
							Collections.sort(offLineTasks);
							saveSortedTasks(offLineTasks);
						}
					} else {
						// A failed response still saves the records merged so far, then stops the
						// chain and closes the progress dialog.
						Collections.sort(offLineTasks);
						saveSortedTasks(offLineTasks);
						ToastUtils.showNormalShortToast("下载报错，请稍后重试");
						dismissProgress();
					}
				} else {
					// A null object means an IOException or an empty body; the toast depends on
					// whether the device is connected.
					if (!NetUtils.isConnected(getContext())) {
						ToastUtils.showNormalShortToast("网络异常，请稍后重试");
					} else {
						ToastUtils.showNormalShortToast("下载报错，请稍后重试");
					}
					Collections.sort(offLineTasks);
					saveSortedTasks(offLineTasks);
					dismissProgress();
				}

				break;
			// One image group is uploaded: drop it and upload the next, or, once none remain,
			// store the cache and send the check result.
			case 200:// 上传图片
				DownloadCheckRsp.DataBean taskUploadImage = (DownloadCheckRsp.DataBean) msg.obj;
				if (taskUploadImage != null) {
					// Removes the entry at the upload number that uploadImages6 stored on the
					// task; uploadFirstImage always passes 0, the head of the list.
					uploadImageList.remove(taskUploadImage.getUploadImageNum());
					if (uploadImageList.size() > 0) {
						uploadFirstImage(taskUploadImage);
					} else {
						// The task holds the uploaded image URLs written by uploadImages6, and it
						// is the same object as in offLineTasks, so storing offLineTasks keeps
						// those URLs.
						QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineTasks));
						submitCheckTask(taskUploadImage);
					}
				}
				break;
			// Result of one record upload, tagged with its record id by submitCheckTask.
			case 300: // 上传检查结果
				BaseCommonStringQualityBean baseCommonStringCheckBean = (BaseCommonStringQualityBean) msg.obj;
				if (baseCommonStringCheckBean != null) {
					currentRecordId = baseCommonStringCheckBean.getCurrentUploadId();
					if (baseCommonStringCheckBean.isSuccess()) {
						uploadSuccessCount++;
						removeFromOffline(currentRecordId);
					} else {
						uploadFailCount++;
						// A failure with code FA0001 still deletes the record from the cache;
						// other failures keep it cached so it stays completed for a later upload.
						if (baseCommonStringCheckBean.getCode().equals("FA0001")) {
							removeFromOffline(currentRecordId);
						}
					}
					// Progress is measured against completedCount from before the run; with 3
					// completed tasks, the first success shows 1 of 3.
					updateProgress(uploadSuccessCount, completedCount);
					showProgressFailed(uploadFailCount);

					// Removing the record also starts the next completed task if any remain, so
					// the run finishes only when the list is empty.
					removeFromCompleted(currentRecordId);

					if (completedTasks.size() == 0) {
						dismissProgress();
						loadTaskList();
						requestDownloadCount();
						updateCompletedCount();
					}
				} else {
					// A null body counts as a failure for the record currently in flight, and the
					// run continues with the next one.
					failCurrentTask(currentRecordId);
				}
				break;
			// Same bookkeeping as code 300 for an expired task: tally and remove it, then continue
			// with the next expired task or refresh.
			case 400: // 上传过期
				BaseCommonStringQualityBean baseCommonStringExcutleBean = (BaseCommonStringQualityBean) msg.obj;
				if (baseCommonStringExcutleBean != null) {
					String id = baseCommonStringExcutleBean.getCurrentUploadId();
					if (baseCommonStringExcutleBean.isSuccess()) {
						uploadSuccessCount++;
						removeFromOffline(id);
					} else {
						uploadFailCount++;
						if(baseCommonStringExcutleBean.getCode().equals("FA0001")){
							removeFromOffline(id);
						}
					}

					updateProgress(uploadSuccessCount, uploadTotal);
					showProgressFailed(uploadFailCount);

					// The loop breaks right after the removal, so the list is not iterated again
					// after being changed.
					for (DownloadCheckRsp.DataBean data : expiredTasks) {
						if (data.getId().equals(id)) {
							expiredTasks.remove(data);
							break;
						}
					}
					if (expiredTasks.size() > 0) {
						// 如果还有过期任务
						finishUploadTask(expiredTasks.get(0));
					} else {
						dismissProgress();
						loadTaskList();
						requestDownloadCount();
						updateCompletedCount();
					}
				}
				break;
			}
		}
	};

	@Override
	public void showGetDownloadCheck(DownloadCheckRsp downloadCheckRsp) {

	}

	/**
	 * Resets the loading guard so a later search can run, and closes any progress dialog.
	 */
	@Override
	public void showError(ApiException e) {
		loading = false;
		if(progressDialog != null) {
			progressDialog.dismissDialog();
		}
		ToastUtils.showNormalShortToast(e.errorInfo.error);
	}

	/**
	 * Turns one server page into list rows; an empty page ends load-more and shows the empty view
	 * only for the first page.
	 */
	@Override
	public void showGetCheckWorkList(CheckWorkListRsp checkWorkListRsp) {
		loading = false;
		refreshLayout.setRefreshing(false);
		if (checkWorkListRsp.isSuccess()) {
			if (!ArrayUtil.isEmpty(checkWorkListRsp.getListData())) {
				showNotEmpty();//有数据
				adapter.loadMoreComplete();
				// On pull-to-refresh the earlier rows are cleared before the new page replaces
				// them.
				if (refreshing)
					taskCache.clear();
				List<DownloadCheckBean> curTaskLst = new ArrayList<>();
				for (int i = 0; i < checkWorkListRsp.getListData().size(); i++) {
					DownloadCheckBean downloadCheckBean = new DownloadCheckBean();
					CheckWorkListRsp.ListDataBean underlineTaskListBean = checkWorkListRsp.getListData().get(i);
					downloadCheckBean.setCache(false);
					downloadCheckBean.setStatus(underlineTaskListBean.getStatus());
					downloadCheckBean.setId(underlineTaskListBean.getId());
					downloadCheckBean.setTaskName(underlineTaskListBean.getTaskName());
					downloadCheckBean.setRecordNo(underlineTaskListBean.getRecordNo());
					downloadCheckBean.setQualityType(underlineTaskListBean.getQualityType());

					// Both counts come from the server's checkItemNum string, so server rows show
					// every item as done, and a non-numeric value throws NumberFormatException.
					downloadCheckBean.setHasCompleteNum(Integer.parseInt(underlineTaskListBean.getCheckItemNum()));
					downloadCheckBean.setCompleteAllNum(Integer.parseInt(underlineTaskListBean.getCheckItemNum()));

					curTaskLst.add(downloadCheckBean);
				}
				pageItemCount = curTaskLst.size();//当前显示一共几个数据
				if (refreshing) {
					adapter.setNewData(curTaskLst);
				} else {
					adapter.addData(curTaskLst);
				}

				// taskCache now refers to the adapter's list, which holds every page shown so far.
				taskCache = adapter.getData() ;
			} else {//没数据
				adapter.loadMoreEnd();
				if ((pageIndex == 0))
					showEmpty();
			}
		} else {
			ToastUtils.showNormalShortToast(checkWorkListRsp.getErrorMsg());
		}
	}

	@Override
	public void showPutCheckTask(BaseCommonStringBean baseCommonStringBean) {

	}

	@Override
	public void showGetRectifyWorkList(RectifyWorkListRsp rectifyWorkListRsp) {

	}

	@Override
	public void showGetDownloadRectification(DownloadRectificationRsp downloadRectificationRsp) {

	}

	@Override
	public void showPutRectificationTask(BaseCommonStringBean baseCommonStringBean) {

	}

	@Override
	public void showGetRecheckWorkList(RecheckWorkListRsp recheckWorkListRsp) {

	}

	@Override
	public void showGetDownloadRecheck(DownloadRecheckRsp downloadRecheckRsp) {

	}

	@Override
	public void showPutRecheckTask(BaseCommonStringBean baseCommonStringBean) {

	}

	/**
	 * Stores the server's list of record ids waiting for download, shows the count badge and
	 * offers the download prompt once.
	 */
	@Override
	public void showGetDownloadCount(DownloadCountRsp downloadCountRsp) {
		if (downloadCountRsp.isSuccess()) {
			if (downloadCountRsp.getData().getQualityTaskRecordList() != null && downloadCountRsp.getData().getQualityTaskRecordList().size() > 0) {
				// The server list replaces downloadRecordIds, which is the queue that the download
				// chain consumes.
				downloadRecordIds = downloadCountRsp.getData().getQualityTaskRecordList();
				downloadCount = downloadRecordIds.size();
				checkDownloadPrompt();
				setCountText(downloadNumView, downloadRecordIds.size());
			} else {
				downloadRecordIds.clear();
				downloadNumView.setVisibility(View.GONE);
			}
		} else {
			ToastUtils.showNormalShortToast(downloadCountRsp.getErrorMsg());
		}
	}

	public static QualityInspectCheckFragment newInstance(){
		return new QualityInspectCheckFragment();
	}
	@Override
	public int getLayoutId() {
		return R.layout.inspection_fragment_quality;
	}

	@Override
	public void initUI(View view, @Nullable Bundle savedInstanceState) {
		init(view);
		initListener();
	}

	/**
	 * loadTaskList reloads offLineTasks first, so the later calls see the current cache.
	 */
	@Override
	public void initLazyLoadData() {
			loadTaskList();
			requestDownloadCount();
			updateCompletedCount();
	}

	public void initListener() {
		downloadTaskLayout.setOnClickListener(this);
		uploadTaskLayout.setOnClickListener(this);
	}

	public void init(View view) {
		progressDialog = new CustomerProgressDialog(getActivity());
		downloadDialog = new DownloadDialog(getActivity());

		downloadTaskLayout = (RelativeLayout) view.findViewById(R.id.rlDownloadTask);//下载按钮
		downloadTaskLayout.setOnClickListener(this);
		uploadTaskLayout = (RelativeLayout) view.findViewById(R.id.rlUploadTask);//上传按钮
		uploadTaskLayout.setOnClickListener(this);
		downloadNumView = (TextView) view.findViewById(R.id.tvDownloadNum);//下载数量
		uploadNumView = (TextView) view.findViewById(R.id.tvUploadNum);//上传数量


		refreshLayout  = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
		refreshLayout.setOnRefreshListener(this);
		emptyDesView = (TextView) view.findViewById(R.id.tvEmptyDes);
		emptyDesView.setText("暂无下载品检任务");
		noDataLayout = (LinearLayout) view.findViewById(R.id.ll_inspection_list_no_data);

		recyclerView = (RecyclerView) view.findViewById(R.id.rvQuality);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new QualityInspectCheckAdapter(getActivity());
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Upload and download both need a network connection and a non-empty queue before a progress
	 * dialog opens.
	 */
	@Override
	public void onClick(View v) {
		// 上传品检
		if (v.getId() == R.id.rlUploadTask) {//上传
			if (!NetUtils.isConnected(getContext())) {
				ToastUtils.showNormalShortToast(networkErrorMsg);
				return;
			}
			// Counters are reset here, but the total stays completedCount from the last
			// updateCompletedCount.
			if(completedCount>0) {
				uploadSuccessCount = 0;
				uploadFailCount = 0;

				showProgressDialog("数据上传中,请稍等...");
				uploadNextCompleted();
			}else{
				ToastUtils.showNormalShortToast("暂无上传任务");
			}
		}else if (v.getId() == R.id.rlDownloadTask) {//下载
			if (!NetUtils.isConnected(getContext())) {
				ToastUtils.showNormalShortToast(networkErrorMsg);
				return;
			}
			// Starts the download chain at the first id; message 100 fetches the rest.
			if(downloadRecordIds.size()>0) {
				downloadProgress = 0;
				showProgressDialog("数据下载中,请稍等...");
				getSycDownloadCheck(downloadRecordIds.get(0));
			}else{
				ToastUtils.showNormalShortToast("暂无下载任务");
			}
		}
	}

	/**
	 * Requests one page of 20 server tasks with the filters stored on QualityInspectionActivity,
	 * so the host activity must be that class.
	 */
	public void searchTask(boolean refresh, int pageIndex) {
		listLoaded = true;
		// The load-more listener is registered again on each search; it only does anything once
		// listLoaded is true.
		canLoadMore();
		// A request already in flight ends the load-more spinner and drops this call.
		if (loading) {
			adapter.loadMoreComplete();
			return;
		}
		loading = true;
		if (refresh) {
			adapter.setEnableLoadMore(true);
		}
		refreshing = refresh;
		this.pageIndex = pageIndex;
		Map<String, String> map = new HashMap<>();
		map.put("pageIndex", "" + this.pageIndex);//默认0
		map.put("pageSize", "20");//默认20
		map.put("qualityType", QualityInspectionActivity.qualityType);
		map.put("startTime", QualityInspectionActivity.startTime);
		map.put("endTime", QualityInspectionActivity.endTime);
		map.put("status", QualityInspectionActivity.status);
		map.put("areaId", ((QualityInspectionActivity) getActivity()).getSearchAreaId());
		mPresenter.getCheckWorkList(map);
	}

	/**
	 * A full page of 20 asks for the next page; a short page, for example 13 rows, cannot have a
	 * successor, so load-more ends.
	 */
	public void canLoadMore() {//加载更多
		if (listLoaded) {
			adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					if (pageItemCount < 20) {//当前是取20条，当前条目小于20没法翻页，禁用
						adapter.loadMoreComplete();
						adapter.loadMoreEnd(false);
					} else {
						//下一页
						searchTask(false,pageIndex + 1);
					}
				}
			}, recyclerView);
		}
	}


	/**
	 * Pull-to-refresh only reloads from the server after a search has run; while the cached list
	 * is shown, it just hides the spinner.
	 */
	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(false);
		if (listLoaded) {
			searchTask(true, 0);
		}
	}

	private void showEmpty() {
		noDataLayout.setVisibility(View.VISIBLE);
		emptyDesView.setText("暂无下载品检任务");
		recyclerView.setVisibility(View.GONE);
	}
	private void showNotEmpty() {
		noDataLayout.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Asks whether to move all expired tasks to history; only the positive button does anything,
	 * through onAny.
	 */
	public void showExpiredDialog() {

		new MaterialDialog.Builder(getActivity())
				.title(null)
				.titleGravity(GravityEnum.CENTER)
				.contentGravity(GravityEnum.CENTER)
				.content("当前有" + expiredTasks.size() + "条过期任务，确定批量移至历史数据？")
				.positiveText("确定").neutralText("取消").cancelable(false)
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
				// Confirming removes every expired task from the cache through finishUploadTask.
				if (DialogAction.POSITIVE == which) {
					if (expiredTasks.size() > 0) {
						showProgressDialog("任务执行中,请稍等...");
						finishUploadTask(expiredTasks.get(0));
					}
				} else if (DialogAction.NEGATIVE == which) {
				} else if (DialogAction.NEUTRAL == which) {
				}
			}
		}).show();
	}

	public void dismissProgress() {
		if (progressDialog!=null)
			progressDialog.dismissDialog();
	}
	/**
	 * Offers downloadCount records; confirming starts the same chain as the download button.
	 */
	public void promptDownload() {
		if (downloadCount > 0) {
			downloadDialog.creataDialog();
			downloadDialog.setContent("您有 " + downloadCount + " 条品检任务，请下载！");
			downloadDialog.setCashFlowIml(new DownloadDialog.CallBack() {
				@Override
				public void confirmCashClick() {
					if (downloadRecordIds.size() > 0) {
						showProgressDialog("数据下载中,请稍等...");
						getSycDownloadCheck(downloadRecordIds.get(0));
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
	 * Rebuilds completedTasks and completedCount from the cache; the badge is hidden at zero and
	 * capped by setCountText.
	 */
	public void updateCompletedCount() {
		completedTasks.clear();
		if (offLineTasks != null && offLineTasks.size() > 0) {
			completedCount = 0;
			for (int i = 0; i < offLineTasks.size(); i++) {
				String taskComplete = offLineTasks.get(i).getTaskComplete();
				// A task counts as completed only when taskComplete equals "CHECK_COMPLETED"; a
				// blank value never counts.
				if (!StringUtils.isBlank(taskComplete) && (TextUtils.equals(taskComplete, "CHECK_COMPLETED"))) {
					completedTasks.add(offLineTasks.get(i));
					completedCount++;
				}
			}
		} else {
			completedCount = 0;
		}

		if (completedCount > 0) {
			setCountText(uploadNumView, completedCount);
		} else {
			uploadNumView.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces offLineTasks with the stored JSON, sorts it and collects the expired tasks,
	 * resetting the expired progress counters when any exist.
	 */
	public void loadOfflineTasks() {
		if(offLineTasks == null){
			offLineTasks = new ArrayList<>();
		}else {
			offLineTasks.clear();
		}
		String offLineInspectData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_CHECK");
		// The stored string is parsed here for the emptiness check and parsed again for the copy
		// below.
		if (!Lists.isEmpty(
				JSON.parseArray(offLineInspectData, DownloadCheckRsp.DataBean.class)
		)) {
			offLineTasks.addAll(JSON.parseArray(offLineInspectData, DownloadCheckRsp.DataBean.class));
		}
		// Sorting relies on the records' own natural ordering, the same ordering used everywhere
		// the cache is saved.
		Collections.sort(offLineTasks);

		//获取上传过期的任务
		long currentTimeMillis = System.currentTimeMillis();
		expiredTasks.clear();
		for (DownloadCheckRsp.DataBean task : offLineTasks) {
			// endTime is parsed as epoch milliseconds; a task with an end time before now that is
			// not completed goes into expiredTasks.
			if (currentTimeMillis > Long.parseLong(task.getEndTime())) {
				String taskComplete = task.getTaskComplete();
				if (!StringUtils.isBlank(taskComplete) && (TextUtils.equals(taskComplete, "CHECK_COMPLETED"))) {
					continue;
				}

				expiredTasks.add(task);
			}
		}
		if (expiredTasks.size() != 0) {
			uploadTotal = expiredTasks.size();
			uploadSuccessCount = 0;
			uploadFailCount = 0;
			// The dialog is shown only the first time expired tasks are found in this fragment
			// instance.
			if (!expiredDialogShown) {
				showExpiredDialog();
				expiredDialogShown = true;
			}
		}


	}

	/**
	 * Asks the server how many check records are newer than the cache, using the highest cached id
	 * and the last download time.
	 */
	public void requestDownloadCount() {
		if (offLineTasks != null && offLineTasks.size() > 0) {
			recordIds = new ArrayList<>();
			recordIds.clear();
			for (int i = 0; i < offLineTasks.size(); i++) {
				recordIds.add(Integer.parseInt(offLineTasks.get(i).getId()));
			}
			if (recordIds.size() > 0) {
				// With cached ids "7", "40" and "12", the max is 40, so lastCheckId becomes "40";
				// each id must parse as an int.
				Integer integerMax = Collections.max(recordIds);
				lastCheckId = integerMax + "";
			}
		}
		// The preference key is prefixed with the user's open id, so each user keeps their own
		// last download time.
		lastCheckDate = SharedPreferenceUtil.getString(SharedPreferenceHelper.getUserOpenId() + "_lastCheckDate", "");
		LogUtils.log("lastCheckId:" + lastCheckId + "---lastCheckDate:" + lastCheckDate);
		mPresenter.getDownloadCount("CHECK_RECORD", lastCheckId, lastCheckDate, "", "", "", "", "");
	}

	/**
	 * Resets paging and shows the cache: one row per cached task, with its completed-item count
	 * over its total item count.
	 */
	private void loadTaskList() {
		// Clearing listLoaded disables load-more and pull-to-refresh until the next server search.
		listLoaded = false;
		pageItemCount = 0;
		pageIndex = 0;
		loadOfflineTasks();

		taskCache.clear();
		// 组装离线任务列表
		if (offLineTasks != null && offLineTasks.size() > 0) {
			for (int i = 0; i < offLineTasks.size(); i++) {
				DownloadCheckRsp.DataBean dataBean = offLineTasks.get(i);
				DownloadCheckBean downloadCheckBean = new DownloadCheckBean();
				downloadCheckBean.setCache(true);
				downloadCheckBean.setStartTime(dataBean.getStartTime());
				downloadCheckBean.setEndTime(dataBean.getEndTime());
				downloadCheckBean.setStatus(dataBean.getStatus());
				downloadCheckBean.setId(dataBean.getId());
				downloadCheckBean.setTaskName(dataBean.getTaskName());
				downloadCheckBean.setRecordNo(dataBean.getRecordNo());
				downloadCheckBean.setQualityType(dataBean.getQualityType());
				// Every cached task must carry qualityItemImages with a data list; the list size
				// is the row's total.
				downloadCheckBean.setCompleteAllNum(dataBean.getQualityItemImages().getDataList().size());
				int completeNum = 0;
				for (int j = 0; j < dataBean.getQualityItemImages().getDataList().size(); j++) {
					// An item counts as done only when checkItemComplete is exactly "complete"; a
					// task with items marked complete, complete and empty shows 2 of 3.
					if (!TextUtils.isEmpty(dataBean.getQualityItemImages().getDataList().get(j).getCheckItemComplete()))
						if (dataBean.getQualityItemImages().getDataList().get(j).getCheckItemComplete().equals("complete")) {
							completeNum++;
						}
				}
				downloadCheckBean.setHasCompleteNum(completeNum);
				taskCache.add(downloadCheckBean);
			}
		}

		if (taskCache.size() > 0) {
			showNotEmpty();
			adapter.setNewData(taskCache);
		} else {
			showEmpty();
		}
	}

	/**
	 * Uploads the head of completedTasks; removeFromCompleted calls this again until the list is
	 * empty.
	 */
	private void uploadNextCompleted() {
		if (Lists.isEmpty(offLineTasks)) {
			return;
		}
		if (completedTasks.size() > 0) {
			DownloadCheckRsp.DataBean dataBean = completedTasks.get(0);
			prepareImageUpload(dataBean);
		}
	}
	/**
	 * Records the download time, stores the sorted cache and refreshes every view from it.
	 */
	public void saveSortedTasks(List<DownloadCheckRsp.DataBean> allTasks) {
		// The stored time is now plus 15000 ms; a chain ending at 10:00:00 stores 10:00:15.
		lastCheckDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() + 15000));
		SharedPreferenceUtil.putString(SharedPreferenceHelper.getUserOpenId() + "_lastCheckDate", lastCheckDate);
		Collections.sort(allTasks);
		QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(allTasks));
		loadTaskList();
		requestDownloadCount();
		updateCompletedCount();
	}

	public void showProgressDialog(String tips) {
		progressDialog.creataDialog(false);
		progressDialog.setContent(tips);
	}

	/**
	 * Flattens every chosen check target of the record into one request and sends it on a worker
	 * thread.
	 */
	private void submitCheckTask(DownloadCheckRsp.DataBean dataBean) {
		final CheckTaskReq checkTaskReq = new CheckTaskReq();
		checkTaskReq.setRecordId(dataBean.getId());
		List<CheckTaskReq.ItemDetailRequestsBean> itemDetailRequests = new ArrayList<>();
		// A record with no items, or items without choices, is sent with an empty detail list.
		if (dataBean.getQualityItemImages() != null && !ArrayUtil.isEmpty(dataBean.getQualityItemImages().getDataList())) {
			List<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean> dataList = dataBean.getQualityItemImages().getDataList();
			for (int i = 0; i < dataList.size(); i++) {
				if (!ArrayUtil.isEmpty(dataList.get(i).getLocalDownloadCheckBeanList())) {
					List<QualityChooseBean> localDownloadCheckBeanList = dataList.get(i).getLocalDownloadCheckBeanList();
					for (int j = 0; j < localDownloadCheckBeanList.size(); j++) {
						itemDetailRequests.add(convertBean(localDownloadCheckBeanList.get(j)));
					}
				}
			}
		}
		checkTaskReq.setItemDetailRequests(itemDetailRequests);
		// Set before the thread starts, because the thread tags the response with this field when
		// the call returns.
		currentRecordId = dataBean.getId();
		// The blocking call runs off the main thread. The result comes back as message 300 tagged
		// with the record id, or with a null object on IOException or an empty body, which case
		// 300 counts as a failure.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				ApiInterface mRepoApi = RxService.createApi(ApiInterface.class);
				Call<BaseCommonStringQualityBean> baseCommonStringBeanCall = mRepoApi.putSyscCheckTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, checkTaskReq);
				try {
					BaseCommonStringQualityBean baseCommonStringBean = baseCommonStringBeanCall.execute().body();
					if (baseCommonStringBean != null) {
						baseCommonStringBean.setCurrentUploadId(currentRecordId);
					}
					Message message = new Message();
					message.what = 300;
					message.obj = baseCommonStringBean;
					messageHandler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
					Message message = new Message();
					message.what = 300;
					message.obj = null;
					messageHandler.sendMessage(message);
				}
			}
		});
		thread.start();

	}

	/**
	 * Shows the badge; counts above 99 appear as "99+", so 150 shows "99+" and 42 shows "42".
	 */
	public void setCountText(TextView tvCount, int count) {
		tvCount.setVisibility(View.VISIBLE);
		if (count > 99) {
			tvCount.setText("99+");
		} else {
			tvCount.setText(count + "");
		}
	}

	/**
	 * A record with images uploads them first, and message 200 sends the result after the last
	 * group; without images the result is sent at once.
	 */
	private void prepareImageUpload(DownloadCheckRsp.DataBean dataBean) {
		buildUploadImageList(dataBean);
		if (uploadImageList.size() > 0) {
			//有图先上传图片
			uploadFirstImage(dataBean);

		} else {
			submitCheckTask(dataBean);
		}
	}

	public void updateProgress(int currentSize, int totalSize) {
		LogUtils.log("check:current:" + currentSize + "totle:" + totalSize);
		progressDialog.setProgress(currentSize, totalSize);
	}

	/**
	 * Deletes every expired task from the cache without any server call, counting each deletion as
	 * a success against uploadTotal, then stores the cache.
	 */
	public void removeExpiredTasks() {
		Iterator<DownloadCheckRsp.DataBean> iterator = offLineTasks.iterator();

		while (iterator.hasNext()) {
			DownloadCheckRsp.DataBean dataBean = iterator.next();
			for (int i = 0; i < expiredTasks.size(); i++) {
				// Removing from expiredTasks and breaking keeps index i valid, since the inner
				// loop stops at once.
				if (expiredTasks.get(i).getId().equals(dataBean.getId())) {
					iterator.remove();
					expiredTasks.remove(i);
					uploadSuccessCount++;
					updateProgress(uploadSuccessCount, uploadTotal);
					break;
				}
			}
		}

		QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineTasks));
	}

	public void showProgressFailed(int failCount) {
		progressDialog.setFailProgress(failCount);
	}



	/**
	 * Uploads the head image group, passing its item and choice positions so the returned URLs
	 * land on the right choice.
	 */
	private void uploadFirstImage(DownloadCheckRsp.DataBean dataBean) {
		if (uploadImageList.size() > 0) {
			LogUtils.log("---" + uploadImageList.get(0).getImageList() + "TypePosition:" + uploadImageList.get(0).getChooseQualityTypePosition() + "-TargetPosition:-" + uploadImageList.get(0).getChooseCheckTargetPosition());
			uploadImages6(dataBean, 0, uploadImageList.get(0).getImageList(),
					uploadImageList.get(0).getChooseQualityTypePosition(),
					uploadImageList.get(0).getChooseCheckTargetPosition());
		}
	}

	/**
	 * Offers the download prompt only on the first count response in this fragment instance.
	 */
	public void checkDownloadPrompt() {
		if (!downloadPromptShown) {
			downloadPromptShown = true;
			promptDownload();
		}
	}

	/**
	 * Rebuilds uploadImageList with one entry per choice; items at index 0 with two choices and at
	 * index 2 with one give positions (0,0), (0,1) and (2,0).
	 */
	public void buildUploadImageList(DownloadCheckRsp.DataBean dataBean) {
		uploadImageList.clear();
		if (ArrayUtil.isEmpty(dataBean.getQualityItemImages().getDataList())) {
			return;
		}
		List<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean> dataList = dataBean.getQualityItemImages().getDataList();
		for (int i = 0; i < dataList.size(); i++) {
			if (!ArrayUtil.isEmpty(dataList.get(i).getLocalDownloadCheckBeanList())) {
				List<QualityChooseBean> localDownloadCheckBeanList = dataList.get(i).getLocalDownloadCheckBeanList();
				for (int j = 0; j < localDownloadCheckBeanList.size(); j++) {
					List<String> localImages = localDownloadCheckBeanList.get(j).getLocalImages();
					UplodeImageBean uplodeImageBean = new UplodeImageBean();
					// Position j indexes the choice inside item i; uploadImages6 uses both to
					// write back the URLs.
					uplodeImageBean.setChooseCheckTargetPosition(j);
					uplodeImageBean.setChooseQualityTypePosition(i);
					uplodeImageBean.setImageList(localImages);
					uploadImageList.add(uplodeImageBean);
				}
			}
		}
	}

	/**
	 * Works on the whole expiredTasks list rather than the task passed in, then closes the dialog
	 * and refreshes from the cache.
	 */
	private void finishUploadTask(DownloadCheckRsp.DataBean dataBean) {
		//移除本地过期任务
		removeExpiredTasks();
		expiredTasks.clear();
		dismissProgress();
		loadTaskList();
		requestDownloadCount();
		updateCompletedCount();
	}

	/**
	 * Uploads one image group; on success it stores the returned URLs on the matching choice and
	 * posts message 200, otherwise it fails the whole record.
	 */
	public void uploadImages6(final DownloadCheckRsp.DataBean dataBean, final int uploadImageNum, List<String> path, final int chooseQualityTypePosition, final int chooseCheckTargetPosition) {//uploadImageNum跟上传图片有关
		LogUtils.log("uploadImageNum:" + uploadImageNum + "--chooseQualityTypePosition:" + chooseQualityTypePosition + "----chooseCheckTargetPosition:" + chooseCheckTargetPosition);
		UplodeImageUtils.uploadImagesToOss(getActivity(), buildImageItems(path), new ServiceCallback() {
			@Override
			public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
				// An image error abandons the record: its result is not sent, and the next
				// completed task starts.
				failCurrentTask(dataBean.getId());
				LogUtils.log("onError上传图片报错，请稍后重试");
			}

			@Override
			public void onInvalid() {
				failCurrentTask(dataBean.getId());
				LogUtils.log("onInvalid上传图片报错，请稍后重试");
			}

			@Override
			public void onSuccess(String result) {
				// The result is parsed as a JSON array of URL strings, which become the choice's
				// netImages.
				ArrayList<String> netImages = (ArrayList<String>) com.alibaba.fastjson.JSON.parseArray(result, String.class);
				dataBean.getQualityItemImages().getDataList().get(chooseQualityTypePosition).getLocalDownloadCheckBeanList().get(chooseCheckTargetPosition).setNetImages(netImages);
				LogUtils.log("---已存-" + dataBean.getQualityItemImages().getDataList().get(chooseQualityTypePosition).getLocalDownloadCheckBeanList().get(chooseCheckTargetPosition).getNetImages().get(0));
				dataBean.setUploadImageNum(uploadImageNum);
				Message message = new Message();
				message.what = 200;
				message.obj = dataBean;
				messageHandler.sendMessage(message);
			}
		});
	}

	/**
	 * Wraps each local path with a generated upload name.
	 */
	private List<ImageItemBean> buildImageItems(List<String> path) {
		List<ImageItemBean> imageItemBeanArrayList = new ArrayList<>();
		for (String imgName : path) {
			ImageItemBean bean = new ImageItemBean();
			// The name joins the current millis, a random value from 0 to 255 and a fixed suffix;
			// millis 1000 and value 42 give "1000-42zsq.jpg".
			bean.name = System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq.jpg";
			bean.path = imgName;
			LogUtils.log("bean.path:" + bean.path);
			imageItemBeanArrayList.add(bean);
		}
		return imageItemBeanArrayList;
	}

	/**
	 * Copies one choice into a request detail; rectification data is added only when
	 * isNeedRectification is "YES", and the check item list only when isScore is "YES".
	 */
	public CheckTaskReq.ItemDetailRequestsBean convertBean(QualityChooseBean bean) {
		CheckTaskReq.ItemDetailRequestsBean itemDetailRequestsBean = new CheckTaskReq.ItemDetailRequestsBean();
		itemDetailRequestsBean.setCheckTargetType(bean.getCheckTargetType());
		itemDetailRequestsBean.setCheckTargetId(bean.getCheckTargetId());
		itemDetailRequestsBean.setCheckTargetName(bean.getCheckTargetName());
		itemDetailRequestsBean.setQualityItemId(bean.getQualityItemId());
		itemDetailRequestsBean.setQualityStatus(bean.getQualityStatus());
		itemDetailRequestsBean.setPosition(bean.getPosition());
		itemDetailRequestsBean.setQuestionIds(bean.getQuestionIds());
		itemDetailRequestsBean.setQuestionDes(bean.getQuestionDes());
		itemDetailRequestsBean.setIsNeedRectification(bean.getIsNeedRectification());
		if (!TextUtils.isEmpty(bean.getIsNeedRectification()) &&
				bean.getIsNeedRectification().equals("YES")) {
			itemDetailRequestsBean.setRectificationRecordRequest(bean.getRectificationRecordRequest());
		}
		if (!TextUtils.isEmpty(bean.getIsScore()) && bean.getIsScore().equals("YES")) {
			itemDetailRequestsBean.setCheckItemList(bean.getCheckItemList());
		}
		// The request carries the uploaded URLs from netImages, not the local paths.
		itemDetailRequestsBean.setImages(bean.getNetImages());

		return itemDetailRequestsBean;
	}

	/**
	 * Drops every completed entry with this id and, if any remain, starts uploading the next one.
	 */
	public void removeFromCompleted(String currentRecordId) {
		Iterator<DownloadCheckRsp.DataBean> iterator = completedTasks.iterator();
		while (iterator.hasNext()) {
			DownloadCheckRsp.DataBean data = iterator.next();
			if (currentRecordId.equals(data.getId())) {
				iterator.remove(); // 安全地删除当前元素
			}
		}
		LogUtils.log("--当前任务的数组--" + completedTasks.size());
		if (completedTasks.size() > 0) {
			uploadNextCompleted();
		}
	}
	/**
	 * Runs on the handler's thread, counts the record as failed and moves on, refreshing
	 * everything when no completed task is left.
	 */
	private void failCurrentTask(final String recordId) {
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				uploadFailCount++;
				showProgressFailed(uploadFailCount);
				removeFromCompleted(recordId);
				if (completedTasks.size() == 0) {
					dismissProgress();
					loadTaskList();
					requestDownloadCount();
					updateCompletedCount();
				}
			}
		});
	}
	/**
	 * Drops every cached task with this id and stores the cache at once, so storage matches the
	 * list after each upload.
	 */
	public void removeFromOffline(String currentRecordId) {
		Iterator<DownloadCheckRsp.DataBean> iterator = offLineTasks.iterator();
		while (iterator.hasNext()) {
			DownloadCheckRsp.DataBean data = iterator.next();
			if (currentRecordId.equals(data.getId())) {
				iterator.remove(); // 安全地删除当前元素
			}
		}
		QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineTasks));
	}

	/**
	 * Stores the cache on destroy unless it is empty; removals are already stored by
	 * removeFromOffline and removeExpiredTasks.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!Lists.isEmpty(offLineTasks)) {
			QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineTasks));
		}
	}

	/**
	 * An "UPDATE_QUALITY_CHECK" event reloads the list and both badges from the stored cache.
	 */
	@Subscribe
	public void onEvent(Action action) {
		if (TextUtils.equals(action.getType(), "UPDATE_QUALITY_CHECK")) {
			loadTaskList();
			requestDownloadCount();
			updateCompletedCount();
		}
	}

	/**
	 * Fetches one record with a blocking Retrofit call on a new thread and posts it as message
	 * 100.
	 */
	public synchronized void getSycDownloadCheck(final String id) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				ApiInterface mRepoApi = RxService.createApi(ApiInterface.class);
				Call<DownloadCheckRsp> downloadCheckRspCall = mRepoApi.getSynDownloadQualityCheck(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id);
				try {
					// Retrofit returns a null body for an unsuccessful HTTP response, and message
					// 100 treats that the same as an IOException.
					DownloadCheckRsp downloadCheckRsp = downloadCheckRspCall.execute().body();
					Message message = new Message();
					message.obj = downloadCheckRsp;
					message.what = 100;
					messageHandler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
					Message message = new Message();
					message.obj = null;
					message.what = 100;
					messageHandler.sendMessage(message);
				}
			}
		});
		thread.start();
	}
}
