/*
 * Shows one undispatched quality-inspection task so the user can assign inspectors and schedule
 * each occurrence before dispatching it. Task and community ids come in through the launching
 * intent, and the detail request goes to the presenter. The reply fills the category tabs, a
 * WebView with the selected item's benchmark, and one frequency row per required occurrence. Each
 * row opens an AssignmentDialog whose range starts where the previous row ended, and confirming a
 * row clears every later row. Commit sends the chosen inspectors and all row settings, then
 * broadcasts a QUALITY_DISPATCH action and closes.
 */
package com.meltavel.sc.inspection.activity.qualityundispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DataBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.QualityDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityUndispatchModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityUndispatchPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.AssignmentDialog;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerMultipleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 质检 - 安排任务 - 任务详情
 */
public class QualityUndispatchDetailActivity extends MvpBaseActivity<QualityUndispatchPresenterImpl, QualityUndispatchModelImpl> implements InspectionContract.QualityUndispatchView, View.OnClickListener {
    /**
     * Both ids are read from the intent in getIntentParms; taskId identifies the task in the
     * detail request and the dispatch, and areaId is passed to the inspector dialog and to the
     * dispatch request.
     */
    public String taskId, areaId;// 任务所属社区Id
    public QualityTypeAdapter qualityTypeAdapter;
    public RecyclerView qualityTypeRecyclerView;
    public WebView richContentWebView;
    public TextView frequencyTypeView;// 任务频率 一次、每日、每周、每月、每年
    /**
     * One entry per occurrence, rebuilt in bindTaskDetail; the same list is handed to
     * frequencyAdapter, so edits to an entry show up in the adapter data read by commitDispatch
     * and isLastTimeSettingFilled.
     */
    public List<QualityDispatchReq.TimeSettingsBean> timeSettings = new ArrayList<>();
    public List<String> frequencyTypes = new ArrayList<>();// 频率类型 一次、每日、每周、每月、每年
    public MaxRecyclerView frequencyRecyclerView;
    public FrequencyAdapter frequencyAdapter;
    public Button commitButton;
    public LinearLayout bottomLayout;
    public FraToolBar toolBar;
    public QualityChooseWorkerMultipleDialog chooseWorkerDialog;
    public TextView checkUserView;
    public RelativeLayout chooseHandlerLayout;
    public TextView qualityTypeView;
    public TextView taskNameView;
    /**
     * Comma-joined ids of every inspector chosen in the dialog, for example "a,b"; an empty value
     * blocks commit.
     */
    public String checkUserOpenId;// 检查人 openId
    /**
     * Rebuilt from the adapter rows on every commit, so earlier attempts leave nothing behind.
     */
    public List<QualityDispatchReq.TimeSettingsBean> dispatchTimeSettings = new ArrayList<>();
    /**
     * End id of the most recently confirmed range from any row; the row click guard compares it
     * with that row's limit.
     */
    public int selectedInterval = 0;

    /**
     * @param context
     * @param taskId
     * @param areaId  社区ID
     */
    public static void setIntentParms(Context context, String taskId, String areaId) {
        // Launch helper that carries the task id and community id as the extras "taskId" and
        // "areaId" that getIntentParms reads back.
        Intent intent1 = new Intent(context, QualityUndispatchDetailActivity.class);
        intent1.putExtra("taskId", taskId);
        intent1.putExtra("areaId", areaId);
        context.startActivity(intent1);
    }

    /**
     * Reads both extras and at once asks the presenter for the task detail; the reply arrives in
     * showGetQualityTaskDetail.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        areaId = intent.getStringExtra("areaId");
        // 任务详情
        mPresenter.getQualityTaskDetail(taskId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_assignment_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before init, because init hands areaId to the inspector dialog and areaId is
        // only set here.
        getIntentParms();
        init();
    }

    public void init() {
        toolBar = findViewById(R.id.toolbar);
        // The toolbar back button just closes the screen; nothing entered so far is kept.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        richContentWebView = findViewById(R.id.webviewRichContent);
        frequencyTypeView = findViewById(R.id.tvFrequencyType);
        qualityTypeView = findViewById(R.id.tvQualityType);
        taskNameView = findViewById(R.id.tvTaskName);
        checkUserView = findViewById(R.id.tvCheckUser);
        commitButton = findViewById(R.id.btCommit);
        commitButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.llBottom);
        // Both the commit button and the bottom bar are registered, but onClick only acts on the
        // commit button id and the inspector row id.
        bottomLayout.setOnClickListener(this);
        chooseHandlerLayout=findViewById(R.id.rlChooseHandler);
        chooseHandlerLayout.setOnClickListener(this);
        frequencyRecyclerView = findViewById(R.id.recyclerview);
        // 频次
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        frequencyRecyclerView.setLayoutManager(layoutManager);
        frequencyAdapter = new FrequencyAdapter();
        // Turning off nested scrolling lets the outer page scroll smoothly past the frequency
        // list.
        frequencyRecyclerView.setNestedScrollingEnabled(false);
        frequencyRecyclerView.setAdapter(frequencyAdapter);
        // 质检指标
        qualityTypeRecyclerView = findViewById(R.id.recyclerviewType);
        // The quality items appear as a horizontal tab strip whose selected tab drives the
        // benchmark WebView.
        LinearLayoutManager qualityTypeLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        qualityTypeRecyclerView.setLayoutManager(qualityTypeLayoutManager);
        qualityTypeAdapter = new QualityTypeAdapter();
        qualityTypeRecyclerView.setAdapter(qualityTypeAdapter);
        qualityTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-binding through setScrollIndex moves the highlight and loads the tapped
                // item's benchmark into the WebView; the scroll then pins that tab to the left
                // edge.
                qualityTypeAdapter.setScrollIndex(position);
                ((LinearLayoutManager) qualityTypeRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });

        // The dialog is built once here with the community id and reused on every open, so its
        // state stays between openings.
        chooseWorkerDialog = new QualityChooseWorkerMultipleDialog(this);//选择检查人
        chooseWorkerDialog.createDialog();
        chooseWorkerDialog.setContent("选择检查人");
        chooseWorkerDialog.setData(false,areaId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlChooseHandler) {//选择检查人
            if (chooseWorkerDialog != null) {
                chooseWorkerDialog.showDialog();
                // The listener is attached again on each open and replaces the previous one; it
                // fires with the selected workers.
                chooseWorkerDialog.setSelectedCategoryListener(new QualityChooseWorkerMultipleDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(List<LocalModuleBean> data) {
                        StringBuffer stringBuffer1 = new StringBuffer();
                        StringBuffer stringBuffer2 = new StringBuffer();
                        // Builds parallel comma-separated lists, then drops the trailing comma;
                        // workers named A and B with ids 1 and 2 give "A,B" and "1,2".
                        for (int i = 0; i < data.size(); i++) {
                            stringBuffer1.append(data.get(i).getName()).append(",");
                            stringBuffer2.append(data.get(i).getId()).append(",");
                        }
                        String checkUserNames = stringBuffer1.deleteCharAt(stringBuffer1.length() - 1).toString();
                        checkUserOpenId = stringBuffer2.deleteCharAt(stringBuffer2.length() - 1).toString();//选中检查人ID
                        checkUserView.setText(checkUserNames);
                    }
                });
            }
        } else if (v.getId() == R.id.btCommit) {
            // Checks come in order: an inspector must be chosen first, then the last frequency row
            // must hold a range; each failure only shows a toast.
            if (!TextUtils.isEmpty(checkUserOpenId)) {
                if (isLastTimeSettingFilled()) {
                    commitDispatch();
                } else {
                    ToastUtils.showNormalShortToast("请选择频次");
                }
            } else {
                ToastUtils.showNormalShortToast("请选择检查人");
            }
        }
    }

    /**
     * 任务详情
     */
    @Override
    public void showGetQualityTaskDetail(QualityDispatchDetailRsp rsp) {
        // A successful reply with null data leaves the screen empty; a failed reply shows the
        // server's error message.
        if (rsp.isSuccess()) {
            if (rsp.getData() != null) {
                bindTaskDetail(rsp.getData());
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp response) {

    }

    @Override
    public void showGetQualityUndispatchTask(QualityDispatchListRsp response) {

    }

    /**
     * 提交分派 返回
     */
    @Override
    public void showPutQualityTaskDispatch(BaseCommonStringBean bean) {
        if (bean.isSuccess()) {
            // After a successful dispatch the QUALITY_DISPATCH action goes out through
            // DataTransmissionProvider as a delayed message before the screen closes; a failed
            // reply leaves the screen open with no message.
            PatrolTaskCommonAction action = new PatrolTaskCommonAction("QUALITY_DISPATCH", "");
            DataTransmissionProvider.getInstance().sendDelayMessage(action);
            finish();
        }
    }

    @Override
    public void showError(ApiException e) {
    }
    /**
     * 绑定任务信息
     */
    public void bindTaskDetail(QualityDispatchDetailRsp.DataBean detailBean) {
        // Sets the category badge's label, color and background from the task's quality type.
        setQualityTypeStyle(qualityTypeView, detailBean.getQualityType());

        // 频度类型
        String unit = "";
        // Compares the server's frequency type string with each constant's toString() and uses
        // that constant's getValue() as the display unit; an unmatched type leaves the unit empty.
        if (detailBean.getFrequencyType().equals(BeanEnumUtils.SINGLE_TIME.toString())) {
            unit = BeanEnumUtils.SINGLE_TIME.getValue();
        } else if (detailBean.getFrequencyType().equals(BeanEnumUtils.DAILY.toString())) {
            unit = BeanEnumUtils.DAILY.getValue();
        } else if (detailBean.getFrequencyType().equals(BeanEnumUtils.WEEKLY.toString())) {
            unit = BeanEnumUtils.WEEKLY.getValue();
        } else if (detailBean.getFrequencyType().equals(BeanEnumUtils.MONTHLY.toString())) {
            unit = BeanEnumUtils.MONTHLY.getValue();
        } else if (detailBean.getFrequencyType().equals(BeanEnumUtils.ANNUALLY.toString())) {
            unit = BeanEnumUtils.ANNUALLY.getValue();
        }
        // 说明：设置 "频次"字段  需要知道FrequencyType频次类型，和频次条数
        String timesStr = detailBean.getTimes();
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(taskNameView, detailBean.getTaskName());
        // Tabs are replaced only when the task has items; otherwise the adapter keeps what it held
        // before.
        if (detailBean.getQualityItems() != null && detailBean.getQualityItems().size() > 0) {
            qualityTypeAdapter.setNewData(detailBean.getQualityItems());
        }

        // The header combines the unit and the count, for example "频次(" + unit + "/3次)" when times
        // is "3".
        frequencyTypeView.setText("频次(" + unit + "/" + timesStr + "次)");// 频次总次数
        // A blank or zero count builds no rows, and the count must be a plain integer string for
        // parseInt.
        if (!TextUtils.isEmpty(timesStr)) {
            int timesInt = Integer.parseInt(timesStr);
            if (timesInt > 0) {
                // For a count of 3 this makes three blank rows with time "1", "2" and "3", each
                // carrying the task's frequency type; the 1-based time later tells
                // resetTimeSettingsFrom where to start clearing.
                timeSettings.clear();
                for (int i = 1; i <= timesInt; i++) {
                    QualityDispatchReq.TimeSettingsBean timeSettingsBean = new QualityDispatchReq.TimeSettingsBean();
                    timeSettingsBean.setFrequencyType(detailBean.getFrequencyType());
                    timeSettingsBean.setTime("" + i);
                    timeSettingsBean.setEndTimeDes("");
                    timeSettingsBean.setStartTimeDes("");
                    timeSettings.add(timeSettingsBean);
                    frequencyTypes.add(detailBean.getFrequencyType());
                }
                frequencyAdapter.setNewData(timeSettings);
            }
        }
    }

    /**
     * 提交频次设置
     */
    public void commitDispatch() {
        QualityDispatchReq dispatchReq = new QualityDispatchReq();
        dispatchReq.setCheckUserOpenId(checkUserOpenId);
        dispatchReq.setId(taskId);
        dispatchReq.setAreaId(areaId);
        dispatchTimeSettings.clear();
        // Copies each row as it stands, including the range ids, descriptions and check-object
        // fields set when a row was tapped.
        if (!ArrayUtil.isEmpty(frequencyAdapter.getData())) {
            for (int i = 0; i < frequencyAdapter.getData().size(); i++) {
                QualityDispatchReq.TimeSettingsBean timeSettingsBean = frequencyAdapter.getData().get(i);// 频次
                dispatchTimeSettings.add(timeSettingsBean);
            }
        }
        dispatchReq.setTimeSettings(dispatchTimeSettings);
        mPresenter.putQualityTaskDispatch(dispatchReq);
    }

    /**
     * Renders one row per occurrence and opens the range dialog when a row is tapped, passing
     * bounds that depend on the frequency type and on the previous row.
     */
    public class FrequencyAdapter extends BaseQuickAdapter<QualityDispatchReq.TimeSettingsBean, BaseViewHolder> {
        public FrequencyAdapter() {
            super(R.layout.inspection_activity_inspection_assignment_detail_item);
        }


        @Override
        public void convert(BaseViewHolder holder, QualityDispatchReq.TimeSettingsBean timeSettingsBean) {
            TextView nameView = holder.getView(R.id.tvName);
            TextView timeView = holder.getView(R.id.tvTime);
            RelativeLayout itemLayout = holder.getView(R.id.rlItem);
            // Labels rows by position, so row 0 reads "第1次".
            nameView.setText("第" + (holder.getAdapterPosition() + 1) + "次");
            // A row with no range shows empty text; otherwise it shows "start-end" from the stored
            // descriptions.
            if (TextUtils.isEmpty(timeSettingsBean.getStartTimeDes()) && TextUtils.isEmpty(timeSettingsBean.getEndTimeDes())) {
                timeView.setText("");
            } else {
                timeView.setText(timeSettingsBean.getStartTimeDes() + "-" + timeSettingsBean.getEndTimeDes());
            }
            // Picks the dialog bounds per type: ANNUALLY 12 with start 1, MONTHLY 30 with start 1,
            // WEEKLY 7 with start 2, DAILY 20 with start 7, SINGLE_TIME 30 with start 1; any other
            // type keeps 0 and 0.
            int limit = 0, startStep = 0;
            if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.ANNUALLY.toString())) {
                limit = 12;
                startStep = 1;
            } else if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.MONTHLY.toString())) {
                limit = 30;
                startStep = 1;
            }
            if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.WEEKLY.toString())) {
                limit = 7;
                startStep = 2;
            } else if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.DAILY.toString())) {
                limit = 20;
                startStep = 7;
            } else if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.SINGLE_TIME.toString())) {
                limit = 30;
                startStep = 1;
            }
            // Copies into final locals so the click listener below can capture them.
            int finalLimit = limit;
            int finalStartStep = startStep;
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty row is refused when the last confirmed range ended exactly at this
                    // type's limit, for example a weekly end id of 7; a row that already has a
                    // range can always be reopened.
                    if (TextUtils.isEmpty(timeSettingsBean.getStartTimeDes()) && TextUtils.isEmpty(timeSettingsBean.getEndTimeDes()) && selectedInterval == finalLimit) {
                        ToastUtils.showNormalShortToast("暂无选择范围");
                    } else {
                        // Each row tapped before dispatch is tagged with check object "0" of type
                        // "NONE".
                        timeSettingsBean.setCheckObjectId("0");
                        timeSettingsBean.setCheckObjectType("NONE");
                        // The first row's dialog starts from the type's startStep; a later row
                        // starts from the previous row's end id, so weekly row 2 after row 1 ended
                        // at 5 opens with start 5 and limit 7.
                        if (holder.getAdapterPosition() == 0) {
                            LogUtils.log("第一次范围" + finalStartStep + "----" + finalLimit);
                            QualityUndispatchDetailActivity.this.showAssignmentDialog(timeSettingsBean, true, finalStartStep, finalLimit);
                        } else {
                            QualityDispatchReq.TimeSettingsBean tempBean = getData().get(holder.getAdapterPosition() - 1);
                            if (!TextUtils.isEmpty(tempBean.getStartTimeDes()) && !TextUtils.isEmpty(tempBean.getEndTimeDes())) {
                                LogUtils.log("非第一次范围" + tempBean.getStartTime() + "----" + finalLimit);
                                QualityUndispatchDetailActivity.this.showAssignmentDialog(timeSettingsBean, false, tempBean.getEndTime(), finalLimit);
                            } else {
                                // The adapter position of this row is the 1-based number of the
                                // row before it, so tapping the third row too early asks for
                                // "第2次".
                                ToastUtils.showNormalShortToast("请先选择第" + holder.getAdapterPosition() + "次");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置质检细则
     *
     * @param qualityText
     * @param qualityType
     */
    public void setQualityTypeStyle(TextView qualityText, String qualityType) {
        // Only five quality types change the view; any other value leaves the label, color and
        // background untouched.
        if (qualityType.equals(BeanEnumUtils.ENVIRONMENT.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityText, BeanEnumUtils.ENVIRONMENT.getValue());
            qualityText.setTextColor(mContext.getResources().getColor(R.color.common_color_environment));
            qualityText.setBackgroundResource(R.drawable.inspection_quality_environment);
        } else if (qualityType.equals(BeanEnumUtils.ENGINEERING.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityText, BeanEnumUtils.ENGINEERING.getValue());
            qualityText.setTextColor(mContext.getResources().getColor(R.color.common_color_engineering));
            qualityText.setBackgroundResource(R.drawable.inspection_quality_engineering);
        } else if (qualityType.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityText, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            qualityText.setTextColor(mContext.getResources().getColor(R.color.common_color_customer_service));
            qualityText.setBackgroundResource(R.drawable.inspection_quality_customer_service);
        } else if (qualityType.equals(BeanEnumUtils.PATROL.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityText, BeanEnumUtils.PATROL.getValue());
            qualityText.setTextColor(mContext.getResources().getColor(R.color.common_color_patrol));
            qualityText.setBackgroundResource(R.drawable.inspection_quality_patrol);
        } else if (qualityType.equals(BeanEnumUtils.ORDER.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityText, BeanEnumUtils.ORDER.getValue());
            qualityText.setTextColor(mContext.getResources().getColor(R.color.common_color_order));
            qualityText.setBackgroundResource(R.drawable.inspection_quality_order);
        }
    }

    /**
     * 质检细则适配器
     */
    public class QualityTypeAdapter extends BaseQuickAdapter<QualityDispatchDetailRsp.DataBean.QualityItemsBean, BaseViewHolder> {
        /**
         * Starts at 0, so the first tab is highlighted and its benchmark fills the WebView on the
         * first bind.
         */
        public int selectedIndex;

        public QualityTypeAdapter() {
            super(R.layout.inspection_activity_quality_inspect_add_check_type);
        }

        public void setScrollIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, QualityDispatchDetailRsp.DataBean.QualityItemsBean item) {
            View bottomLineView = helper.getView(R.id.viewBottomLine);
            TextView typeView = helper.getView(R.id.tvTitle);
            typeView.setText(item.getItemName());
            // 选中项对richContent重新赋值
            if (selectedIndex == helper.getAdapterPosition()) {
                bottomLineView.setVisibility(View.VISIBLE);
                typeView.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                if (!TextUtils.isEmpty(item.getBenchmark())) {
                    richContentWebView.setVisibility(View.VISIBLE);
                    OtherUtils.WebViewShow(richContentWebView, item.getBenchmark());
                } else {
                    richContentWebView.setVisibility(View.GONE);
                }
            } else {
                bottomLineView.setVisibility(View.GONE);
                typeView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            }
        }
    }

    /**
     * 弹出选择频次视图
     *
     * @param timeSettingsBean 频次
     * @param firstFlag        是否是第一次
     * @param startTime        开始时间
     */
    public final void showAssignmentDialog(QualityDispatchReq.TimeSettingsBean timeSettingsBean, boolean firstFlag, int startTime, int limit) {
        // Turns the row's type into the plain constant name the dialog expects; an unmatched type
        // leaves it empty and no dialog opens.
        String frequencyType = "";
        if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.ANNUALLY.toString())) {
            frequencyType = "ANNUALLY";
        } else if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.MONTHLY.toString())) {
            frequencyType = "MONTHLY";
        }
        if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.WEEKLY.toString())) {
            frequencyType = "WEEKLY";
        } else if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.DAILY.toString())) {
            frequencyType = "DAILY";
        } else if (timeSettingsBean.getFrequencyType().equals(BeanEnumUtils.SINGLE_TIME.toString())) {
            frequencyType = "SINGLE_TIME";
        }
        if (!TextUtils.isEmpty(frequencyType)) {
            AssignmentDialog dialog = new AssignmentDialog(QualityUndispatchDetailActivity.this, new AssignmentDialog.OnSelectedTimeListener() {
                @Override
                public void setConfirm(DataBean startDataBean, DataBean endDataBean) {
                    // Stores the chosen range ids and display names on the row, remembers the end
                    // id for the click guard, and refreshes the list.
                    selectedInterval = endDataBean.getId();
                    timeSettingsBean.setStartTimeDes(startDataBean.getName());
                    timeSettingsBean.setEndTimeDes(endDataBean.getName());
                    timeSettingsBean.setStartTime(startDataBean.getId());
                    timeSettingsBean.setEndTime(endDataBean.getId());
                    frequencyAdapter.notifyDataSetChanged();

                    // 需要将当前选择的频次之后的频次清空
                    QualityUndispatchDetailActivity.this.resetTimeSettingsFrom(Integer.parseInt(timeSettingsBean.getTime()));
                }
            });
            dialog.createDialog(frequencyType, firstFlag, startTime, limit);
            dialog.showDialog();
        }
    }

    /**
     * 当前选择的频次之后的频次清空
     */
    public void resetTimeSettingsFrom(int frequency) {
        // Zeroes the ids and blanks the descriptions of each row from the given index on, then
        // rebinds the list; an index at or past the size changes nothing.
        for (int i = frequency; i < timeSettings.size(); i++) {
            QualityDispatchReq.TimeSettingsBean timeSettingsBean = timeSettings.get(i);
            timeSettingsBean.setEndTime(0);
            timeSettingsBean.setStartTime(0);
            timeSettingsBean.setStartTimeDes("");
            timeSettingsBean.setEndTimeDes("");
        }
        frequencyAdapter.setNewData(timeSettings);
    }

    /**
     * Only the last row is checked; since a row opens only after the previous row is filled and
     * confirming a row clears all later rows, a filled last row means every row is filled, and an
     * empty list returns false.
     */
    public boolean isLastTimeSettingFilled() {
        if (!ArrayUtil.isEmpty(frequencyAdapter.getData())) {
            int lastIndex = frequencyAdapter.getData().size() - 1;
            QualityDispatchReq.TimeSettingsBean timeSettingsBean = frequencyAdapter.getData().get(lastIndex);// 频次

            if (!TextUtils.isEmpty(timeSettingsBean.getStartTimeDes()) && !TextUtils.isEmpty(timeSettingsBean.getEndTimeDes())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
