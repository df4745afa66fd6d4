/*
 * Shows one quality-inspection task and the check points under each of its inspection types, from
 * one of two sources chosen by the isCache extra. In cache mode the task is read on a worker
 * thread from the offline store under the "TYPE_CHECK" key and edited in memory. Each add, delete
 * or reload writes the whole offLineChecks list back and posts an "UPDATE_QUALITY_CHECK" event. In
 * online mode the presenter fetches the task detail and then the check items per type, answering
 * through showGetQualityCheckDetail and showGetQualityCheckItems. The selected type index
 * (typePosition) is shared by the type tab adapter, the check-point list and the detail screens
 * the list opens.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChooseBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonDialog;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityCheckDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityCheckDetailPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.InspectQualitylDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered on the event bus so onEvent can receive "UPDATE_QUALITY_CHECK_POSITION" messages that
 * tell this screen to re-read the offline store.
 */
@BindEventBus
public class QualityInspectAddCheckActivity extends MvpBaseActivity<QualityCheckDetailPresenterImpl, QualityCheckDetailModelImpl> implements InspectionContract.QualityCheckDetailView, View.OnClickListener {

    public TextView areaNameView;
    public TextView recordNoView;
    public TextView taskNameView;
    public TextView qualityTypeView;
    public WebView richContentView;
    public TextView checkTitleView;
    public CardView addCheckCard;
    public FraToolBar toolBar;
    public RecyclerView checkRecyclerView;
    public RecyclerView typeRecyclerView;

    /**
     * Both values come only from the launch Intent in getIntentParms; isCache decides between
     * offline store and network for loading, item clicks and progress.
     */
    public String taskId;
    public boolean isCache;
    /**
     * typePosition is the selected type tab and checkPosition the last tapped check-point row;
     * both indexes are handed to the check screens so they can find the same entry in the stored
     * task.
     */
    public int typePosition, checkPosition;//检查项,检查点
    public List<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean> qualityTypes;
    public QualityTypeAdapter typeAdapter;
    public CheckPositionAdapter checkPositionAdapter;
    public InspectQualitylDialog qualityDialog;
    public CommonDialog commonDialog;
    /**
     * Points at the matching element inside offLineChecks rather than a separate copy, so edits
     * made through it or through qualityTypes end up in the JSON that is saved from offLineChecks.
     */
    public DownloadCheckRsp.DataBean taskBean;//离线任务
    /**
     * Holds every cached task, not just this one, because the store keeps them all under one key
     * and each save rewrites the whole list.
     */
    public List<DownloadCheckRsp.DataBean> offLineChecks = new ArrayList<>();
    public String areaName = "";
    public String benchmark = "";
    public String isScore = "";

    /**
     * Starts this screen with the task id and the cache flag as extras, which getIntentParms reads
     * back under the same keys.
     */
    public static void setIntentParms(Context context, String taskId, boolean isCache) {
        Intent intent = new Intent(context, QualityInspectAddCheckActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("isCache", isCache);
        context.startActivity(intent);
    }

    /**
     * A missing isCache extra defaults to false, which selects the online path.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        isCache = intent.getBooleanExtra("isCache", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_inspect_add_check;
    }


    /**
     * Binds views and adapters and must run before setListeners and loadData, which use
     * addCheckCard, the adapters and the dialogs created here.
     */
    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        areaNameView = findViewById(R.id.tvAreaName);
        recordNoView = findViewById(R.id.tvRecordNo);
        taskNameView = findViewById(R.id.tvTaskName);
        qualityTypeView = findViewById(R.id.tvQualityType);
        richContentView = findViewById(R.id.webviewRichContent);
        checkTitleView = findViewById(R.id.tvCheckTitle);
        addCheckCard = findViewById(R.id.cdAddCheck);
        typeRecyclerView = findViewById(R.id.recyclerviewType);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        typeRecyclerView.setLayoutManager(typeLayoutManager);
        typeAdapter = new QualityTypeAdapter();
        typeRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped tab as selected and redraws the tabs, then scrolls it to the
                // left edge and loads that type's check points, which also updates typePosition.
                typeAdapter.setScrollIndex(position);
                ((LinearLayoutManager) typeRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                loadCheckItems(position);
            }
        });
        checkRecyclerView = findViewById(R.id.recyclerview);
        checkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        checkPositionAdapter = new CheckPositionAdapter();
        checkRecyclerView.setAdapter(checkPositionAdapter);
        View headView = LayoutInflater.from(this).inflate(R.layout.inspection_activity_quality_inspect_add_check_foot, null);
        // The inflated layout is added as a footer, so it stays below the check-point rows however
        // many setNewData supplies.
        checkPositionAdapter.addFooterView(headView);
        commonDialog = new CommonDialog(this);
        initQualityDialog();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: extras first so init and loadData see taskId and isCache, then views,
        // then listeners, then the data load.
        getIntentParms();
        init();
        setListeners();
        loadData();
    }

    @Override
    public void onClick(View v) {
        // The dialog is filled with the current task each time; the chosen entries come back
        // through the listener and are merged by saveCheckItems.
        if (v.getId() == R.id.cdAddCheck) {
            if (qualityDialog == null) {
                initQualityDialog();
            }
            qualityDialog.setData(taskBean);
            qualityDialog.showDialog();
            qualityDialog.setSelectedCategoryListener(new InspectQualitylDialog.SelectedCategoryListener() {
                @Override
                public void selectedCategory(List<QualityChooseBean> list) {
                    saveCheckItems(list);
                }
            });
            // Dropping the reference makes the next tap build a fresh dialog through
            // initQualityDialog instead of reusing the one already shown.
            qualityDialog = null;
        }
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction patrolTaskCommonAction) {
        if (TextUtils.equals(patrolTaskCommonAction.getType(), "UPDATE_QUALITY_CHECK_POSITION")) {
            // The event payload is cast to Integer, so senders must put the type index there; it
            // selects which type's check points reload.
            reloadCheckPosition((Integer) patrolTaskCommonAction.getData());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException message) {

    }

    @Override
    public void showGetQualityCheckDetail(DownloadCheckRsp rsp) {
        // A successful detail response hides the add card, so online mode only displays check
        // points and cannot add them.
        if (rsp.isSuccess()) {
            addCheckCard.setVisibility(View.GONE);
            bindTaskDetail(rsp.getData());
        }
    }

    @Override
    public void showGetQualityCheckItems(QualityCheckItemsRsp rsp) {
        // Each response item becomes a row marked complete, keeping its name, status and total
        // score; a failed response only shows its error message.
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getData())) {
                List<QualityChooseBean> list = new ArrayList<>();
                for (int i = 0; i < rsp.getData().size(); i++) {
                    QualityChooseBean qualityChooseBean = new QualityChooseBean();
                    qualityChooseBean.setCheckTargetName(rsp.getData().get(i).getCheckTargetName());
                    qualityChooseBean.setComplete(true);
                    qualityChooseBean.setQualityStatus(rsp.getData().get(i).getQualityStatus());
                    // Every row gets the whole response list, so a row is matched to its item by
                    // indexing that list with the row's own position.
                    qualityChooseBean.setCheckPositionList(rsp.getData());
                    qualityChooseBean.setTotleNum(rsp.getData().get(i).getTotalScore());
                    list.add(qualityChooseBean);
                }
                checkPositionAdapter.setNewData(list);
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    /**
     * Tap opens a check screen and long press asks to delete the row; delete only succeeds for
     * rows not yet complete.
     */
    public void setListeners() {
        addCheckCard.setOnClickListener(this);
        checkPositionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPosition = position;
                // In cache mode a completed point opens the read-only detail screen and an
                // unchecked one opens the check screen, both found by task id plus type and point
                // indexes.
                if (isCache) {
                    if (checkPositionAdapter.getData().get(position).isComplete()) {
                        QualityInspectCheckDetailActivity.setIntentParms(QualityInspectAddCheckActivity.this, isCache, "", "", "", null, taskId, typePosition, checkPosition);
                    } else {
                        QualityInspectCheckActivity.setIntentParms(QualityInspectAddCheckActivity.this, isCache, taskId, typePosition, checkPosition);
                    }
                } else {
                    // Online mode passes the fetched item itself along with areaName, benchmark
                    // and isScore saved in bindTaskDetail, since no offline copy exists to look it
                    // up from.
                    QualityCheckItemsRsp.DataBean dataBean = checkPositionAdapter.getData().get(position).getCheckPositionList().get(position);
                    QualityInspectCheckDetailActivity.setIntentParms(QualityInspectAddCheckActivity.this, false, areaName, benchmark, isScore, dataBean, taskId, typePosition, checkPosition);
                }
            }
        });
        checkPositionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press so it is not also handled as a normal
                // click.
                confirmDeleteCheck(checkPositionAdapter, position);
                return true;
            }
        });
    }

    /**
     * Cache mode reads and parses the stored JSON off the main thread under a progress dialog;
     * online mode needs a connection before asking the presenter for the task detail.
     */
    public final void loadData() {
        if (isCache) {
            DialogHelper.showProgressDlg(this, "请稍等");
            ThreadExecutorsUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The whole stored list for all cached tasks comes back as one JSON string; an
                    // empty parse result leaves offLineChecks untouched and nothing is shown.
                    String offLineChecksString = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_CHECK");
                    if (!Lists.isEmpty(JSON.parseArray(offLineChecksString, DownloadCheckRsp.class))) {
                        // Keeps references to the parsed objects, so taskBean found below is an
                        // element of offLineChecks and saves of that list include its later edits.
                        offLineChecks.addAll(JSON.parseArray(offLineChecksString, DownloadCheckRsp.DataBean.class));
                        for (DownloadCheckRsp.DataBean dataBean : offLineChecks) {
                            // Matching stops at the first element whose id equals taskId; if none
                            // matches, taskBean stays null.
                            if (taskId.equals(dataBean.getId())) {
                                taskBean = dataBean;
                                break;
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI work is posted back to the main thread; with no matching
                                // cached task, the only feedback is a toast when the device is
                                // offline.
                                if (null == taskBean) {
                                    if (!NetUtils.isConnected(QualityInspectAddCheckActivity.this)) {
                                        ToastUtils.showCenterToast("提示下载失败请检查网络连接");
                                    }
                                } else {
                                    // The title depends on the stored completion flag, which
                                    // updateProgress sets to "CHECK_COMPLETED" once every type is
                                    // complete.
                                    if (taskBean.getTaskComplete().equals("CHECK_COMPLETED")) {//已完成
                                        toolBar.setTitle("品检详情");
                                    } else {
                                        toolBar.setTitle("品检");
                                    }
                                    showTaskInfo(taskBean);
                                }
                            }
                        });
                    }
                    // Runs whether or not the stored list was empty, so the progress dialog closes
                    // in both cases.
                    DialogHelper.stopProgressDlg();
                }
            });

        } else {
            if (!NetUtils.isConnected(this)) {
                ToastUtils.showCenterToast("请检查网络连接");
            } else {
                // The result arrives later in showGetQualityCheckDetail.
                mPresenter.getQualityCheckDetail(taskId);
            }
        }
    }

    /**
     * Counts types whose getCheckItemComplete is "complete" and sets both the task flag and the
     * header; with 3 types and 2 complete the header reads 检查中2/3 and the flag is cleared, with 3
     * of 3 it reads 已完成3/3 and the flag becomes "CHECK_COMPLETED".
     */
    public void updateProgress() {
        int isCheckNum = 0;
        for (int i = 0; i < qualityTypes.size(); i++) {
            // The isEmpty test is covered by the equals check on the literal, which is already
            // false for null or empty values.
            if (!TextUtils.isEmpty(qualityTypes.get(i).getCheckItemComplete()) && "complete".equals(qualityTypes.get(i).getCheckItemComplete())) {
                isCheckNum++;
            }
        }

        // Zero complete types gives the 待检查0/n header, e.g. 待检查0/4 for four types.
        if (isCheckNum > 0) {
            if (isCheckNum == qualityTypes.size()) {
                taskBean.setTaskComplete("CHECK_COMPLETED");
                checkTitleView.setText("已完成" + isCheckNum + "/" + isCheckNum);
            } else {
                taskBean.setTaskComplete("");
                checkTitleView.setText("检查中" + isCheckNum + "/" + qualityTypes.size());
            }
        } else {
            taskBean.setTaskComplete("");
            checkTitleView.setText("待检查0/" + qualityTypes.size());
        }
        // Writes the whole cached list, including the flag just set on taskBean, back under
        // "TYPE_CHECK" so later reads and other screens see it.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineChecks));
        // Tells listeners the cached quality checks changed so they can refresh.
        DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_CHECK", ""));
    }

    /**
     * Non-cancelable notice; only the positive button acts, removing the task from the cache and
     * closing the screen.
     */
    public void showExpiredDialog() {
        new MaterialDialog.Builder(QualityInspectAddCheckActivity.this)
                .title(null)
                .titleGravity(GravityEnum.CENTER)
                .content("该任务已过期，即将从缓存任务中移除！")
                .positiveText("确定")
                .cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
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
                // Removes through the iterator so elements can be deleted while walking the list;
                // every entry whose id matches the task is dropped.
                if (DialogAction.POSITIVE == which) {
                    Iterator<DownloadCheckRsp.DataBean> iterator = offLineChecks.iterator();
                    while (iterator.hasNext()) {
                        DownloadCheckRsp.DataBean dataBean = iterator.next();
                        if (taskBean.getId().equals(dataBean.getId())) {
                            iterator.remove();
                        }
                    }
                    QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineChecks));
                    DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_CHECK", ""));
                    // The shortened list is saved and broadcast first, then the screen closes
                    // because the task no longer exists in the cache.
                    finish();
                } else if (DialogAction.NEGATIVE == which) {
                } else if (DialogAction.NEUTRAL == which) {
                }
            }
        }).show();

    }

    /**
     * Creates the add dialog's view once per instance; onClick calls this again after clearing the
     * reference.
     */
    public void initQualityDialog() {
        qualityDialog = new InspectQualitylDialog(this);
        qualityDialog.createDialog();
    }


    /**
     * Rebuilds offLineChecks from the store so changes written by other screens show here, then
     * shows the given type's points and recomputes progress.
     */
    public void reloadCheckPosition(int position) {
        // Clearing first prevents the re-read from appending duplicates to the old contents.
        offLineChecks.clear();
        String offLineChecksString = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_CHECK");
        if (!Lists.isEmpty(JSON.parseArray(offLineChecksString, DownloadCheckRsp.class))) {
            offLineChecks.addAll(JSON.parseArray(offLineChecksString, DownloadCheckRsp.DataBean.class));
            for (DownloadCheckRsp.DataBean dataBean : offLineChecks) {
                if (taskId.equals(dataBean.getId())) {
                    taskBean = dataBean;
                    break;
                }
            }
            // taskBean is used without a null check, so this path expects the task to still be in
            // the store.
            if (!ArrayUtil.isEmpty(taskBean.getQualityItemImages().getDataList())) {
                qualityTypes = taskBean.getQualityItemImages().getDataList();
                List<QualityChooseBean> localDownloadCheckList = qualityTypes.get(position).getLocalDownloadCheckBeanList();
                checkPositionAdapter.setNewData(localDownloadCheckList);
            }
        }
        // Runs even when the stored list was empty, re-saving offLineChecks and re-broadcasting
        // the update.
        updateProgress();
    }

    /**
     * Shows a cancel/confirm dialog; only confirm calls deleteCheckPosition, which still refuses
     * completed rows.
     */
    public void confirmDeleteCheck(CheckPositionAdapter checkPositionAdapter, final int position) {
        commonDialog.creataDialog();
        commonDialog.setContent("确定删除此检查点？", "取消", "确定");
        commonDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void conCancleClick() {
            }

            @Override
            public void confirmCashClick() {
                deleteCheckPosition(position);
            }
        });
    }

    /**
     * Fills the header from a cached task and, when it has types, shows the first type's points
     * and the progress line.
     */
    public void showTaskInfo(DownloadCheckRsp.DataBean taskBean) {
        long currentDate = System.currentTimeMillis();//当前时间
        // getEndTime is parsed as epoch milliseconds and compared with the current clock; a past
        // end time opens the expiry dialog but the rest of the screen is still filled.
        if (currentDate > Long.parseLong(taskBean.getEndTime())) {//过期任务
            showExpiredDialog();
        }
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(areaNameView, taskBean.getAreaName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(recordNoView, taskBean.getRecordNo());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(taskNameView, taskBean.getTaskName());
        setTypeTag(qualityTypeView, taskBean.getQualityType());
        // With no types, qualityTypes keeps its previous value and neither the list nor the
        // progress header is filled.
        if (!ArrayUtil.isEmpty(taskBean.getQualityItemImages().getDataList())) {
            qualityTypes = taskBean.getQualityItemImages().getDataList();
            typeAdapter.setNewData(qualityTypes);
            loadCheckItems(0);
            updateProgress();
        }
    }

    /**
     * Online counterpart of showTaskInfo; always leaves qualityTypes non-null, as an empty list
     * when the task has no types, so the header count and index lookups below still work.
     */
    public void bindTaskDetail(DownloadCheckRsp.DataBean dataBean) {
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(areaNameView, dataBean.getAreaName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(recordNoView, dataBean.getRecordNo());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(taskNameView, dataBean.getTaskName());
        setTypeTag(qualityTypeView, dataBean.getQualityType());
        if (!ArrayUtil.isEmpty(dataBean.getQualityItemImages().getDataList())) {
            qualityTypes = dataBean.getQualityItemImages().getDataList();
            typeAdapter.setNewData(qualityTypes);
            loadCheckItems(0);
        } else {
            qualityTypes = new ArrayList<>();
        }

        // Online tasks show either 已过期0/n for an expired status or 已完成n/n otherwise, e.g. 已完成5/5
        // with five types, because no per-type progress is counted here.
        if (dataBean.getStatus().equals(BeanEnumUtils.EXPIRED.toString())) {
            checkTitleView.setText("已过期0/" + qualityTypes.size());
        } else {
            checkTitleView.setText("已完成" + qualityTypes.size() + "/" + qualityTypes.size());
        }
        areaName = dataBean.getAreaName();
        isScore = dataBean.getIsScore();
        if (!qualityTypes.isEmpty()) {
            // typePosition is still 0 at first load, so benchmark is the first type's; it is later
            // passed to the detail screen for online items.
            benchmark = qualityTypes.get(typePosition).getBenchmark();
        }
    }

    /**
     * Matches the tag against five category names and applies that category's text, color and
     * background; an unmatched tag leaves the view unchanged, and the tag must be non-null because
     * equals is called on it.
     */
    public void setTypeTag(TextView tagView, String tag) {
        if (tag.equals(BeanEnumUtils.ENVIRONMENT.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tagView, BeanEnumUtils.ENVIRONMENT.getValue());
            tagView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_environment));
            tagView.setBackgroundResource(R.drawable.inspection_quality_environment);
        } else if (tag.equals(BeanEnumUtils.ENGINEERING.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tagView, BeanEnumUtils.ENGINEERING.getValue());
            tagView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_engineering));
            tagView.setBackgroundResource(R.drawable.inspection_quality_engineering);
        } else if (tag.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tagView, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            tagView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_customer_service));
            tagView.setBackgroundResource(R.drawable.inspection_quality_customer_service);
        } else if (tag.equals(BeanEnumUtils.PATROL.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tagView, BeanEnumUtils.PATROL.getValue());
            tagView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_patrol));
            tagView.setBackgroundResource(R.drawable.inspection_quality_patrol);
        } else if (tag.equals(BeanEnumUtils.ORDER.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tagView, BeanEnumUtils.ORDER.getValue());
            tagView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_order));
            tagView.setBackgroundResource(R.drawable.inspection_quality_order);
        }
    }

    /**
     * Records the selected type first so later saves and clicks use it; cache mode shows the
     * type's stored points at once, while online mode requests them and fills the list in
     * showGetQualityCheckItems.
     */
    public void loadCheckItems(int position) {
        typePosition = position;
        if (isCache) {
            // The size check only guards an empty type list; position must still be inside it.
            if (qualityTypes.size() > 0) {
                List<QualityChooseBean> localDownloadCheckList = qualityTypes.get(position).getLocalDownloadCheckBeanList();
                checkPositionAdapter.setNewData(localDownloadCheckList);
            }
        } else {
            // Online mode indexes qualityTypes without a size check, so position must be a valid
            // type index here.
            mPresenter.getQualityCheckItems(taskId, qualityTypes.get(position).getId());
        }
    }

    /**
     * Merges newly chosen check points into the selected type's stored list by checkTargetId, then
     * saves, redraws and recomputes progress.
     */
    public void saveCheckItems(List<QualityChooseBean> list) {
        List<String> strlist = new ArrayList<>();
        List<QualityChooseBean> localDownloadCheckBeanList = qualityTypes.get(typePosition).getLocalDownloadCheckBeanList();
        // Existing ids are collected and only new ones appended; with stored A, B and chosen B, C
        // the list becomes A, B, C.
        if (!ArrayUtil.isEmpty(localDownloadCheckBeanList)) {
            for (int i = 0; i < localDownloadCheckBeanList.size(); i++) {
                strlist.add(localDownloadCheckBeanList.get(i).getCheckTargetId());
            }
            for (int i = 0; i < list.size(); i++) {
                if (!strlist.contains(list.get(i).getCheckTargetId())) {
                    localDownloadCheckBeanList.add(list.get(i));
                }
            }
        } else {
            // With no stored list, a new one is built from all chosen entries and attached to the
            // type, so the saved JSON contains it.
            List<QualityChooseBean> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                newList.add(list.get(i));
            }
            qualityTypes.get(typePosition).setLocalDownloadCheckBeanList(newList);
        }
        // The type objects belong to taskBean inside offLineChecks, so saving that list persists
        // the merge.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineChecks));
        loadCheckItems(typePosition);
        updateProgress();
    }

    /**
     * Completed points cannot be removed; others are removed from the adapter, then the cache is
     * saved and progress recomputed.
     */
    public void deleteCheckPosition(int position) {
        // The rule is enforced here and not in the dialog, so the toast appears after the user
        // confirms.
        if (checkPositionAdapter.getData().get(position).isComplete()) {
            ToastUtils.showNormalShortToast("品检已完成的禁止删除");
        } else {
            // The adapter was given the type's stored list by loadCheckItems, so removing the row
            // is what the following save writes out.
            checkPositionAdapter.remove(position);
            QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(offLineChecks));
            updateProgress();
        }

    }


    /**
     * Type tabs; the selected tab is the one whose position equals the activity's typePosition, so
     * the adapter and activity share that index.
     */
    public class QualityTypeAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean, BaseViewHolder> {

        public QualityTypeAdapter() {
            super(R.layout.inspection_activity_quality_inspect_add_check_type);
        }

        /**
         * Changes the shared selection and redraws every tab so the old highlight clears and the
         * new one appears.
         */
        public void setScrollIndex(int position) {
            typePosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean item) {
            View viewBottomLine = helper.getView(R.id.viewBottomLine);
            final TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setText(item.getItemName());
            // Binding the selected tab also updates the activity's benchmark view, so the shown
            // benchmark follows whichever tab is redrawn as selected.
            if (typePosition == helper.getAdapterPosition()) {
                viewBottomLine.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                // A non-empty benchmark is rendered as content in the WebView; an empty one hides
                // the WebView.
                if (!TextUtils.isEmpty(item.getBenchmark())) {
                    richContentView.setVisibility(View.VISIBLE);
                    OtherUtils.WebViewShow(richContentView, item.getBenchmark());
                } else {
                    richContentView.setVisibility(View.GONE);
                }
            } else {
                viewBottomLine.setVisibility(View.GONE);
                tvTitle.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            }
        }

    }


    /**
     * Check-point rows showing name, result and whether the point has been checked.
     */
    public class CheckPositionAdapter extends BaseQuickAdapter<QualityChooseBean, BaseViewHolder> {

        public CheckPositionAdapter() {
            super(R.layout.inspection_activity_quality_inspect_add_check_point_item);
        }

        @Override
        public void convert(BaseViewHolder helper, QualityChooseBean item) {
            TextView tvHg = helper.getView(R.id.tvHg);
            TextView tvIsCheck = helper.getView(R.id.tvIsCheck);
            TextView tvCheckTargetName = helper.getView(R.id.tvCheckTargetName);
            tvCheckTargetName.setText(item.getCheckTargetName());
            // Completed rows show a result; unchecked rows hide it and show 未检查 in blue.
            if (item.isComplete()) {
                tvHg.setVisibility(View.VISIBLE);
                if (item.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
                    tvHg.setText("合格");
                } else {
                    // A non-qualified point with a positive total shows it as a deduction, e.g.
                    // "5" becomes "-5"; an empty or non-positive total shows 不合格, and a
                    // non-numeric total would make parseFloat throw.
                    if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(item.getTotleNum()) && Float.parseFloat(item.getTotleNum()) > 0) {
                        tvHg.setText("-" + item.getTotleNum());
                    } else {
                        tvHg.setText("不合格");
                    }
                }
                tvHg.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                tvIsCheck.setText("已检查");
                tvIsCheck.setTextColor(getResources().getColor(R.color.common_color_gray_33));
            } else {
                tvHg.setVisibility(View.GONE);
                tvIsCheck.setText("未检查");
                tvIsCheck.setTextColor(getResources().getColor(R.color.common_color_blue));
            }

        }

    }
}
