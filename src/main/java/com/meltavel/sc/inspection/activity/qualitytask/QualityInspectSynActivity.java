/*
 * Downloads quality-inspection records of three kinds (check, rectification and recheck) from the
 * server one id at a time, and stores each kind offline as a JSON list. initView loads the
 * previously saved lists, then requestDownloadCount sends the highest stored id and last save date
 * per kind to the presenter. showGetDownloadCount fills the three pending id queues, and
 * startPendingSync starts one request chain per kind. Each request runs a blocking Retrofit call
 * on its own thread and posts the result to syncHandler, which runs on the main thread. There it
 * appends the record, removes the id, updates the progress views and requests the next id. Within
 * a kind, downloads run one after another; the three kinds run side by side. When a queue empties
 * or a request fails, the accumulated list is saved, a date is written to shared preferences and
 * an update action is posted.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RecheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RectifyWorkListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QuiltyTaskModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QuiltyTaskPresenterImpl;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * Of the view callbacks, only showGetDownloadCount and showError do anything here; the per-record
 * downloads bypass the presenter and go through getSycDownloadCheck, getSycDownloadRectification
 * and getSycDownloadRecheck.
 */
public class QualityInspectSynActivity extends MvpBaseActivity<QuiltyTaskPresenterImpl, QuiltyTaskModelImpl> implements InspectionContract.QuiltyTaskView {
    public FraToolBar toolbar;
    public ProgressBar checkProgressBar;
    public ProgressBar rectifyProgressBar;
    public ProgressBar recheckProgressBar;

    public TextView checkResultText;
    public TextView rectifyResultText;
    public TextView recheckResultText;
    public TextView checkProgressText;
    public TextView rectifyProgressText;
    public TextView recheckProgressText;
    /**
     * These totals are the progress denominators. showGetDownloadCount sets them only when the
     * server's id list for that kind is non-empty.
     */
    public int checkTotal;//检查总数
    public int rectifyTotal;//整改项总数
    public int recheckTotal;//复查任务总数
    /**
     * Scratch lists, used only in requestDownloadCount to turn stored string ids into integers so
     * the largest can be found.
     */
    public List<Integer> checkIdList;
    public List<Integer> rectifyIdList;
    public List<Integer> recheckIdList;

    /**
     * Queue of check ids still to download; index 0 is always the next one requested.
     * showGetDownloadCount replaces it with the server's list, and the handler removes each id by
     * value once its record arrives.
     */
    public List<String> pendingCheckIds = new ArrayList<>();//待同步列表中的id

    public List<String> pendingRecheckIds = new ArrayList<>();//待同步列表中的id

    public List<String> pendingRectifyIds = new ArrayList<>();//待同步列表中的id

    /**
     * These stay empty strings unless the offline list of that kind has records;
     * requestDownloadCount sends them to the server as the highest id already held.
     */
    public String maxCheckId = "";
    public String maxRectifyId = "";
    public String maxRecheckId = "";
    public String areaId;

    /**
     * The counters start at 1 and are read before the post-increment. The first successful
     * response therefore counts as 1 done: with a total of 4, the responses show 25, 50, 75 and
     * 100 percent.
     */
    public int checkDoneCount = 1;//计数
    public int rectifyDoneCount = 1;
    public int recheckDoneCount = 1;

    /**
     * Seeded from the offline store by loadOfflineData and then appended to as records arrive, so
     * each save writes the old records plus the new ones.
     */
    public List<DownloadCheckRsp.DataBean> checkList = new ArrayList<>();
    public List<DownloadRectificationRsp.DataBean> rectifyList = new ArrayList<>();
    public List<DownloadRecheckRsp.DataBean> recheckList = new ArrayList<>();

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the activity. handleMessage therefore runs on the main thread, which makes it
     * the one place where the lists and views are changed. The message codes are 100 for check,
     * 200 for rectification and 300 for recheck.
     */
    @SuppressLint("HandlerLeak")
    public Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://检查
                    DownloadCheckRsp checkTaskRsp = (DownloadCheckRsp) msg.obj;
                    // obj is null when the worker thread caught an IOException. Retrofit's body()
                    // is also null for a non-2xx response. Both cases land in the failure branch
                    // below.
                    if (checkTaskRsp != null && checkTaskRsp.getData() != null) {
                        if (checkTaskRsp.isSuccess()) {
                            checkList.add(checkTaskRsp.getData());//返回成功
                            // Removes the returned record's id from the queue by value, not the
                            // head by position.
                            pendingCheckIds.remove(checkTaskRsp.getData().getId());
                            int doneCountInt = checkDoneCount++;
                            // Float division, then truncation toward zero: 1 of 3 done gives
                            // 1/3*100 = 33.33, which shows as 33.
                            int doneCountFloat = (int) (doneCountInt * 1.0f / checkTotal * 100f);
                            checkProgressBar.setProgress(doneCountFloat);
                            checkProgressText.setText("同步" + doneCountFloat + "%");
                            // The next request goes out before the completion check below. Only a
                            // successful response continues the chain, so every kind has at most
                            // one request in flight.
                            if (pendingCheckIds.size() > 0) {
                                getSycDownloadCheck(pendingCheckIds.get(0));
                            }

                            // With the queue empty, the whole list is saved offline, including
                            // records loaded from the previous session.
                            if (pendingCheckIds.size() == 0) {
                                checkResultText.setText("同步成功");
                                checkResultText.setTextColor(getResources().getColor(R.color.common_color_blue));
                                saveCheckOffline(checkList);
                            } else {
                                checkResultText.setText("同步中");
                                checkResultText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                            }
                        } else {//同步失败
                            checkResultText.setText("同步失败");
                            checkResultText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                            saveCheckOffline(checkList);
                        }
                    } else {//同步失败
                        checkResultText.setText("同步失败");
                        checkResultText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                        saveCheckOffline(checkList);
                    }
                    break;
                case 200://整改
                    DownloadRectificationRsp rectifyTaskRsp = (DownloadRectificationRsp) msg.obj;
                    if (rectifyTaskRsp != null && rectifyTaskRsp.getData() != null) {
                        if (rectifyTaskRsp.isSuccess()) {
                            // Records in these states are not kept offline. They still go through
                            // the pending-list removal, the progress update and the request for
                            // the next id.
                            if(rectifyTaskRsp.getData().getStatus().equals(BeanEnumUtils.EXPIRED.toString()) ||
                                    rectifyTaskRsp.getData().getStatus().equals(BeanEnumUtils.FINISH.toString()) ||
                                    rectifyTaskRsp.getData().getStatus().equals(BeanEnumUtils.CANCEL.toString())){
                                //status为过期，或者已完成，或者取消的时候不用保存离线源
                            } else {
                                rectifyList.add(rectifyTaskRsp.getData());//返回成功
                            }
                            // The id is removed and counted even when the record is not kept.
                            // rectifyTotal includes such records, so progress still reaches 100
                            // percent.
                            pendingRectifyIds.remove(rectifyTaskRsp.getData().getId());
                            int doneCountInt = rectifyDoneCount++;
                            int doneCountFloat = (int) (doneCountInt * 1.0f / rectifyTotal * 100f);
                            rectifyProgressBar.setProgress(doneCountFloat);
                            rectifyProgressText.setText("同步" + doneCountFloat + "%");
                            if (pendingRectifyIds.size() > 0) {
                                getSycDownloadRectification(pendingRectifyIds.get(0));
                            }

                            if (pendingRectifyIds.size() == 0) {
                                rectifyResultText.setText("同步成功");
                                rectifyResultText.setTextColor(getResources().getColor(R.color.common_color_blue));
                                saveRectifyOffline(rectifyList);
                            } else {
                                rectifyResultText.setText("同步中");
                                rectifyResultText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                            }
                        } else {//同步失败
                            rectifyResultText.setText("同步失败");
                            rectifyResultText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                            saveRectifyOffline(rectifyList);
                        }
                    } else {//同步失败
                        rectifyResultText.setText("同步失败");
                        rectifyResultText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                        saveRectifyOffline(rectifyList);
                    }
                    break;
                case 300://复查
                    DownloadRecheckRsp recheckTaskRsp = (DownloadRecheckRsp) msg.obj;
                    // Same sequence as the check branch, using the recheck queue, counter and
                    // views.
                    if (recheckTaskRsp != null && recheckTaskRsp.getData() != null) {
                        if (recheckTaskRsp.isSuccess()) {
                            recheckList.add(recheckTaskRsp.getData());//返回成功
                            pendingRecheckIds.remove(recheckTaskRsp.getData().getId());
                            int doneCountInt = recheckDoneCount++;
                            int doneCountFloat = (int) (doneCountInt * 1.0f / recheckTotal * 100f);
                            recheckProgressBar.setProgress(doneCountFloat);
                            recheckProgressText.setText("同步" + doneCountFloat + "%");
                            if (pendingRecheckIds.size() > 0) {
                                getSycDownloadRecheck(pendingRecheckIds.get(0));
                            }

                            if (pendingRecheckIds.size() == 0) {
                                recheckResultText.setText("同步成功");
                                recheckResultText.setTextColor(getResources().getColor(R.color.common_color_blue));
                                saveRecheckOffline(recheckList);
                            } else {
                                recheckResultText.setText("同步中");
                                recheckResultText.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                            }
                        } else {//同步失败
                            recheckResultText.setText("同步失败");
                            recheckResultText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                            saveRecheckOffline(recheckList);
                        }
                    } else {//同步失败
                        recheckResultText.setText("同步失败");
                        recheckResultText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                        saveRecheckOffline(recheckList);
                    }
                    break;
            }
        }
    };

    /**
     * The layout must contain every view id that init looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_inspect_syn;
    }

    /**
     * 同步下载 检查任务
     */
    public synchronized void getSycDownloadCheck(final String id) {

        // Each id gets a new thread, because execute() blocks. synchronized only covers starting
        // the thread, not the request itself. The result always comes back as a code-100 message,
        // with null standing for an I/O failure. Views must not be touched here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh API instance is created for every call; the two BaseConstant values are
                // passed through unchanged with the record id.
                ApiInterface mainApi = RxService.createApi(ApiInterface.class);
                final Call<DownloadCheckRsp> download = mainApi.getSynDownloadQualityCheck(BaseConstant.currentApp4,
                        BaseConstant.IS_PROJECT_MODEL, id);
                try {
                    // body() returns null for a non-2xx response, which the handler treats like an
                    // I/O failure.
                    DownloadCheckRsp downloadCheckRsp = download.execute().body();
                    Message message = new Message();
                    message.obj = downloadCheckRsp;
                    message.what = 100;
                    syncHandler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = null;
                    message.what = 100;
                    syncHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 同步下载 复查任务
     */
    public synchronized void getSycDownloadRecheck(final String id) {

        // Recheck counterpart of getSycDownloadCheck; it posts code 300, which the handler's
        // recheck branch expects.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiInterface mainApi = RxService.createApi(ApiInterface.class);
                final Call<DownloadRecheckRsp> download = mainApi.getSycDownloadRecheck(BaseConstant.currentApp4,
                        BaseConstant.IS_PROJECT_MODEL, id);
                try {
                    DownloadRecheckRsp downloadRecheckRsp = download.execute().body();
                    Message message = new Message();
                    message.obj = downloadRecheckRsp;
                    message.what = 300;
                    syncHandler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = null;
                    message.what = 300;
                    syncHandler.sendMessage(message);
                }

            }
        }).start();

    }

    /**
     * 同步下载 整改任务
     */
    public synchronized void getSycDownloadRectification(final String id) {

        // Rectification counterpart of getSycDownloadCheck; it posts code 200, which the handler's
        // rectification branch expects.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiInterface mainApi = RxService.createApi(ApiInterface.class);
                final Call<DownloadRectificationRsp> download = mainApi.getSycDownloadRectification(BaseConstant.currentApp4,
                        BaseConstant.IS_PROJECT_MODEL, id);
                try {
                    DownloadRectificationRsp downloadRectificationRsp = download.execute().body();
                    Message message = new Message();
                    message.obj = downloadRectificationRsp;
                    message.what = 200;
                    syncHandler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = null;
                    message.what = 200;
                    syncHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * The order matters. requestDownloadCount computes the highest ids from the lists that
     * loadOfflineData fills, and new records are appended to those same lists, so swapping the
     * calls would drop the old records from the next save.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        loadOfflineData();//先加载离线数据
        requestDownloadCount();
    }

    public void init() {
        // The intent extra may be missing; the value is passed as is to getDownloadCount.
        areaId = getIntent().getStringExtra("areaId");
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the queues stops new requests from being chained, because the handler
                // only asks for the next id while its queue is non-empty. A response already in
                // flight still arrives, finds an empty queue and saves its list.
                clearPendingLists();
                finish();
            }
        });

        toolbar.setTitle("同步数据");
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
        toolbar.getRightTextView().setText("刷新");
        toolbar.getRightTextView().setVisibility(View.GONE);
        toolbar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        checkProgressBar = (ProgressBar) findViewById(R.id.progressCheck);
        rectifyProgressBar = (ProgressBar) findViewById(R.id.progressRectify);
        recheckProgressBar = (ProgressBar) findViewById(R.id.progressRecheck);

        checkResultText = (TextView) findViewById(R.id.tvCheckResult);
        rectifyResultText = (TextView) findViewById(R.id.tvRectifyResult);
        recheckResultText = (TextView) findViewById(R.id.tvRecheckResult);

        checkProgressText = (TextView) findViewById(R.id.tvCheckProgressDes);
        rectifyProgressText = (TextView) findViewById(R.id.tvRectifyProgressDes);
        recheckProgressText = (TextView) findViewById(R.id.tvRecheckProgressDes);
    }

    /**
     * For each kind, the total and queue are set only when the server's list is non-empty.
     * Otherwise the queue stays as initialised (empty), and startPendingSync marks that kind
     * complete. On success, getData() is dereferenced without a null check.
     */
    @Override
    public void showGetDownloadCount(DownloadCountRsp rsp) {
        if (rsp.isSuccess()) {
            //检查任务id
            if (rsp.getData().getQualityTaskRecordList() != null && rsp.getData().getQualityTaskRecordList().size() > 0) {
                checkTotal = rsp.getData().getQualityTaskRecordList().size();
                // The queue now refers to the response's own list object, so the handler's
                // removals and clearPendingLists change that list.
                pendingCheckIds = rsp.getData().getQualityTaskRecordList();
                for (int i = 0; i < pendingCheckIds.size(); i++) {
                    LogUtils.log(i + "-zong--" + pendingCheckIds.get(i));
                }
            }

            if (rsp.getData().getRectificationRecordList() != null && rsp.getData().getRectificationRecordList().size() > 0) {
                rectifyTotal = rsp.getData().getRectificationRecordList().size();
                pendingRectifyIds = rsp.getData().getRectificationRecordList();
            }

            if (rsp.getData().getRecheckRecordList() != null && rsp.getData().getRecheckRecordList().size() > 0) {
                recheckTotal = rsp.getData().getRecheckRecordList().size();
                pendingRecheckIds = rsp.getData().getRecheckRecordList();
            }

            // Starts all three chains at once; each continues independently through syncHandler.
            startPendingSync();

        } else {//同步失败
            // On failure only a toast is shown; no chain starts and the progress views stay as
            // laid out.
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        // Shows the error text carried in the ApiException's errorInfo.
        ToastUtils.showNormalShortToast(e.errorInfo.error);
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Same cleanup as the toolbar back button, run after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearPendingLists();
    }

    /**
     * clear() empties the lists in place rather than replacing them.
     */
    public void clearPendingLists() {
        pendingCheckIds.clear();
        pendingRecheckIds.clear();
        pendingRectifyIds.clear();
    }

    /**
     * 保存复查离线数据
     */
    public void saveRecheckOffline(List<DownloadRecheckRsp.DataBean> recheckBean) {
        // The stored time is now plus 15 seconds, formatted in the device's default time zone: a
        // save at 10:00:00 stores 10:00:15. requestDownloadCount reads this value back under the
        // same per-user key.
        long currentTime = System.currentTimeMillis() + 15 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(new Date(currentTime));

        SharedPreferenceUtil.putString(SharedPreferenceHelper.getUserOpenId() + "_lastRecheckDate", dateStr);
        // The whole list is serialised and stored under TYPE_RECHECK, the same key that
        // loadOfflineData reads.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK",
                JSON.toJSONString(recheckBean));
        // Posts an UPDATE_QUALITY_RECHECK action through DataTransmissionProvider with an empty
        // payload.
        DataTransmissionProvider.getInstance()
                .sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECHECK", ""));
    }

    /**
     * 保存整改离线数据
     */
    public void saveRectifyOffline(List<DownloadRectificationRsp.DataBean> rectifyBean) {
        // Same timestamp rule as saveRecheckOffline; the _lastRectDate key must match the one read
        // in requestDownloadCount.
        long currentTime = System.currentTimeMillis() + 15 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(new Date(currentTime));
        SharedPreferenceUtil.putString(SharedPreferenceHelper.getUserOpenId() + "_lastRectDate", dateStr);

        // Stored under TYPE_RECTIFI, the key loadOfflineData reads; records with expired, finished
        // or cancelled status were never added to this list.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI",
                JSON.toJSONString(rectifyBean));
        DataTransmissionProvider.getInstance()
                .sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECTIFY", ""));
    }

    /**
     * 发送获取总数
     */
    public void requestDownloadCount() {
        // Finds the largest stored id per kind by parsing each id with Integer.parseInt, so a
        // non-numeric id throws NumberFormatException. Stored ids "12", "7" and "30" give
        // maxCheckId "30". An empty list leaves the max as "".
        if (checkList != null && checkList.size() > 0) {//上次的最大ID
            //检查
            if (checkIdList == null) {
                checkIdList = new ArrayList<>();
            }
            checkIdList.clear();
            for (int i = 0; i < checkList.size(); i++) {
                checkIdList.add(Integer.parseInt(checkList.get(i).getId()));
            }
            if (checkIdList.size() > 0) {
                maxCheckId = Collections.max(checkIdList) + "";
            }

        }
        if (recheckList != null && recheckList.size() > 0) {//上次的最大ID
            //复查
            if (recheckIdList == null) {
                recheckIdList = new ArrayList<>();
            }
            recheckIdList.clear();
            for (int i = 0; i < recheckList.size(); i++) {
                recheckIdList.add(Integer.parseInt(recheckList.get(i).getId()));
            }
            if (recheckIdList.size() > 0) {
                maxRecheckId = Collections.max(recheckIdList) + "";
            }

        }
        if (rectifyList != null && rectifyList.size() > 0) {//上次的最大ID
            // 整改
            if (rectifyIdList == null) {
                rectifyIdList = new ArrayList<>();
            }
            rectifyIdList.clear();
            for (int i = 0; i < rectifyList.size(); i++) {
                rectifyIdList.add(Integer.parseInt(rectifyList.get(i).getId()));
            }
            if (rectifyIdList.size() > 0) {
                maxRectifyId = Collections.max(rectifyIdList) + "";
            }
        }

        // Each date defaults to "" when that kind has never been saved for this user.
        String checkDate =  SharedPreferenceUtil.getString(SharedPreferenceHelper.getUserOpenId() + "_lastCheckDate", "");
        String rectDate = SharedPreferenceUtil.getString(
                SharedPreferenceHelper.getUserOpenId() + "_lastRectDate", "");

        String recheckDate = SharedPreferenceUtil.getString(
                SharedPreferenceHelper.getUserOpenId() + "_lastRecheckDate", "");

        // The same pattern of arguments repeats for each kind: the mode "ALL", then max id and
        // last date for check, rectification and recheck, then areaId.
        mPresenter.getDownloadCount("ALL", maxCheckId, checkDate,
                 maxRectifyId, rectDate,
                maxRecheckId, recheckDate, areaId);
    }

    /**
     * 保存检查离线数据
     */
    public void saveCheckOffline(List<DownloadCheckRsp.DataBean> checkBean) {
        // Same timestamp rule as the other save methods, stored under the _lastCheckDate key and
        // the TYPE_CHECK data key.
        long currentTime = System.currentTimeMillis() + 15 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(new Date(currentTime));
        SharedPreferenceUtil.putString(SharedPreferenceHelper.getUserOpenId() + "_lastCheckDate",
                dateStr);
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK",
                JSON.toJSONString(checkBean));
        // Posts an UPDATE_QUALITY_CHECK action through DataTransmissionProvider with an empty
        // payload.
        DataTransmissionProvider.getInstance()
                .sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_CHECK", ""));
    }

    /**
     * 待同步列表开始同步
     */
    public void startPendingSync() {
        // Only the head id is requested here; the handler chains the rest. An empty queue shows
        // that kind as 100 percent complete without calling a save method, so its stored date and
        // data stay unchanged.
        if (pendingCheckIds.size() > 0) {
            getSycDownloadCheck(pendingCheckIds.get(0));
        } else {
            checkProgressBar.setProgress(100);
            checkProgressText.setText("同步100%");
            checkResultText.setText("同步成功");
            checkResultText.setTextColor(getResources().getColor(R.color.common_color_blue));
        }

        if (pendingRectifyIds.size() > 0) {
            getSycDownloadRectification(pendingRectifyIds.get(0));
        } else {
            rectifyProgressBar.setProgress(100);
            rectifyProgressText.setText("同步100%");
            rectifyResultText.setText("同步成功");
            rectifyResultText.setTextColor(getResources().getColor(R.color.common_color_blue));
        }

        if (pendingRecheckIds.size() > 0) {
            getSycDownloadRecheck(pendingRecheckIds.get(0));
        } else {
            recheckProgressBar.setProgress(100);
            recheckProgressText.setText("同步100%");
            recheckResultText.setText("同步成功");
            recheckResultText.setTextColor(getResources().getColor(R.color.common_color_blue));
        }
    }

    /**
     * 加载离线数据
     */
    public void loadOfflineData() {
        //检查
        if (checkList == null) {
            checkList = new ArrayList<>();
        } else {
            checkList.clear();
        }
        // The stored string is parsed twice: once for the emptiness check and again to fill the
        // list. Nothing is added when Lists.isEmpty reports the parsed list as empty.
        String checkStr = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_CHECK");
        if (!Lists.isEmpty(JSON.parseArray(checkStr, DownloadCheckRsp.DataBean.class))) {
            checkList.addAll(JSON.parseArray(checkStr, DownloadCheckRsp.DataBean.class));
        }
        //整改
        if (rectifyList == null) {
            rectifyList = new ArrayList<>();
        } else {
            rectifyList.clear();
        }
        // Reads the TYPE_RECTIFI key that saveRectifyOffline writes.
        String rectStr = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECTIFI");
        if (!Lists.isEmpty(JSON.parseArray(rectStr, DownloadRectificationRsp.DataBean.class))) {
            rectifyList.addAll(JSON.parseArray(rectStr, DownloadRectificationRsp.DataBean.class));
        }
        //复查
        if (recheckList == null) {
            recheckList = new ArrayList<>();
        } else {
            recheckList.clear();
        }
        // Reads the TYPE_RECHECK key that saveRecheckOffline writes.
        String checkRecheckStr = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECHECK");
        if (!Lists.isEmpty(JSON.parseArray(checkRecheckStr, DownloadRecheckRsp.DataBean.class))) {
            recheckList.addAll(JSON.parseArray(checkRecheckStr, DownloadRecheckRsp.DataBean.class));
        }
    }


    /**
     * The remaining view callbacks have empty bodies; this screen handles records only through its
     * own threads and syncHandler.
     */
    @Override
    public void showGetCheckWorkList(CheckWorkListRsp checkWorkListRsp) {

    }

    @Override
    public void showGetDownloadCheck(DownloadCheckRsp downloadCheckRsp) {

    }

    @Override
    public void showPutCheckTask(BaseCommonStringBean checkTaskRsp) {

    }

    @Override
    public void showGetRectifyWorkList(RectifyWorkListRsp rectifyWorkListRsp) {

    }

    @Override
    public void showGetDownloadRectification(DownloadRectificationRsp rectificationRsp) {

    }

    @Override
    public void showPutRectificationTask(BaseCommonStringBean rectificationRsp) {

    }

    @Override
    public void showGetRecheckWorkList(RecheckWorkListRsp rectifyWorkListRsp) {

    }

    @Override
    public void showGetDownloadRecheck(DownloadRecheckRsp rectificationRsp) {

    }

    @Override
    public void showPutRecheckTask(BaseCommonStringBean rectificationRsp) {

    }
}
