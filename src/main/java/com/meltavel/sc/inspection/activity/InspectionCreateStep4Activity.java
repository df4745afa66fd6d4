package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionPresenterIml;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 预览创建的巡检任务
 */
public class InspectionCreateStep4Activity extends MvpBaseActivity<InspectionPresenterIml, InspectionModelIml> implements InspectionContract.InspectionView, View.OnClickListener {

    public FraToolBar toolBar;
    public RecyclerView tasksRecycler ;
    /**
     * Created lazily by the first updateAdapter call, so it stays null until the preview list has
     * come back and user lookup has finished or failed.
     */
    public BaseRecyclerAdapter<PatrolTaskListBean.ItemsBean> adapter ;
    public TextView tasksSizeText ;
    public TextView closeDateText ;
    public Button createButton ;

    /**
     * "update" and "updateAll" select the two edit paths; any other value, including null, is
     * treated as create, since TextUtils.equals accepts null.
     */
    public String enterFlag;
    /**
     * Must be present in the intent, because initView dereferences it without a check; onClick
     * fills more of its fields before it is sent.
     */
    public PatrolTasksCreateRequestBean createRequest;
    /**
     * Read only in the two edit branches of onClick, so it may be absent when creating.
     */
    public PatrolTaskListDetailBean taskDetail;
    /**
     * Null until showPatrolTodoTasksListContent runs; loadUserDetails and the adapter both read it
     * by index.
     */
    public List<PatrolTaskListBean.ItemsBean> todoItems;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_create_step4;
    }

    /**
     * Runs first in initView, because initViewData and the preview query read enterFlag and
     * createRequest.
     */
    public final void initData() {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        enterFlag = getIntent().getStringExtra("enterFlag");
        taskDetail = (PatrolTaskListDetailBean) getIntent().getSerializableExtra("PatrolTaskListDetailBean");
        createRequest = (PatrolTasksCreateRequestBean) getIntent().getSerializableExtra("PatrolTasksCreateRequestBean");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolBar = findViewById(R.id.toolbar);
        tasksRecycler = findViewById(R.id.rv_tasks_preview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tasksRecycler.setLayoutManager(linearLayoutManager);
        tasksRecycler.setHasFixedSize(true);
        tasksSizeText = findViewById(R.id.tv_tasks_size);
        closeDateText = findViewById(R.id.tv_close_date);
        createButton = findViewById(R.id.btn_inspection_create_step4);
        // Runs before the dates are padded below, so the close-date label shows close_time exactly
        // as it arrived in the intent.
        initViewData();
        bindListeners();
        // Each date field becomes "value 00:00:00", or "" when null or empty, both for the preview
        // query and for the later submit.
        createRequest.setStart_time(packageTime(createRequest.getStart_time()));
        createRequest.setEnd_time(packageTime(createRequest.getEnd_time()));
        createRequest.setClose_time(packageTime(createRequest.getClose_time()));

        String preview_type = createRequest.getPlan_cycle();
        String week_days = createRequest.getWeek_days();
        String start_time = createRequest.getStart_time();
        String end_time = createRequest.getEnd_time();
        String close_time = createRequest.getClose_time();
        String name = createRequest.getName();
        String user_current_id = createRequest.getUser_open_id();
        // Seven fields in fixed order: cycle, week days, start, end, close, name, user open id. An
        // empty close time leaves an empty segment, e.g. "DAY,w,s,e,,n,u". A null field is
        // appended by StringBuilder as the text "null".
        StringBuilder preview = new StringBuilder(preview_type).append(",").append(week_days).append(",").append(start_time)
                .append(",").append(end_time).append(",")
                .append(close_time).append(",").append(name).append(",").append(user_current_id);
        DialogHelper.showProgressPayDil(this,"请稍等...");
        // Requests page "0" with up to 999 items; the answer arrives in
        // showPatrolTodoTasksListContent, or in showError on failure.
        mPresenter.patrolTodoTasksList("preview_tasks" ,preview.toString() ,"0","999" ,SmartSdk.getInstance().getCommonBean().getxUserToken() );
    }

    public final void initViewData() {
        // Both edit modes share the same labels here; they differ only in the override_tasks value
        // set in onClick.
        if (TextUtils.equals(enterFlag, "update")){
            toolBar.setTitle("编辑巡检");
            createButton.setText("编辑巡检");
        }else if (TextUtils.equals(enterFlag, "updateAll")){
            toolBar.setTitle("编辑巡检");
            createButton.setText("编辑巡检");
        }
        if (TextUtils.isEmpty(createRequest.getClose_time())){
            closeDateText.setVisibility(View.GONE);
        }else {
            closeDateText.setVisibility(View.VISIBLE);
            closeDateText.setText("截止时间: " + createRequest.getClose_time());
        }
        // Shows 0 until showPatrolTodoTasksListContent replaces it with the real count.
        tasksSizeText.setText(new StringBuilder("共计创建").append(0).append("个巡检任务").toString());
    }

    public final void bindListeners() {
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself handles the tap, dispatching on the view id in onClick.
        createButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_inspection_create_step4) {
            // Copies the request's top-level user open id into every item, replacing any per-item
            // value; getItems must not be null here.
            for (PatrolTasksCreateRequestBean.ItemsBean item : createRequest.getItems()) {
                item.setUser_open_id(createRequest.getUser_open_id());
            }
            // Edit keeps the loaded task's id, disabled flag and cycle value and sends
            // override_tasks "NO"; the updateAll branch below is identical except that it sends
            // "YES".
            if (TextUtils.equals(enterFlag, "update")){
                createRequest.setTask_id(String.valueOf(taskDetail.getTask_id()));
                // The community comes from a static field on InspectionTodoListActivity, so it
                // reflects whatever area that screen last stored.
                createRequest.setCommunity_id(String.valueOf(InspectionTodoListActivity.curAreaId));
                createRequest.setDisabled(taskDetail.getDisabled());
                createRequest.setPlan_cycle_value(taskDetail.getPlan_cycle_value());
                createRequest.setOverride_tasks("NO");
                DialogHelper.showProgressPayDil(this,"请稍等...");
                mPresenter.updatePatrolTask(createRequest);
            }else if (TextUtils.equals(enterFlag, "updateAll")){
                createRequest.setTask_id(String.valueOf(taskDetail.getTask_id()));
                createRequest.setCommunity_id(String.valueOf(InspectionTodoListActivity.curAreaId));
                createRequest.setDisabled(taskDetail.getDisabled());
                createRequest.setPlan_cycle_value(taskDetail.getPlan_cycle_value());
                createRequest.setOverride_tasks("YES");
                DialogHelper.showProgressPayDil(this,"请稍等...");
                mPresenter.updatePatrolTask(createRequest);
            }else {
                // Create sets no task id, marks the task enabled with "NO" and sends an empty plan
                // cycle value.
                createRequest.setCommunity_id(String.valueOf(InspectionTodoListActivity.curAreaId));
                createRequest.setDisabled("NO");
                createRequest.setPlan_cycle_value("");
                DialogHelper.showProgressPayDil(this,"请稍等...");
                mPresenter.createPatrolTask(createRequest);
            }
        }
    }

    /**
     * Appends a midnight time to a date-only string, e.g. "d" becomes "d 00:00:00"; null or empty
     * returns "", so the field is never null afterwards.
     */
    public String packageTime(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        return result.append(time).append(" ").append("00:00:00").toString();
    }

    public final void updateAdapter() {
        if(adapter == null) {
            adapter = new BaseRecyclerAdapter<PatrolTaskListBean.ItemsBean>(mContext, todoItems) {

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskListBean.ItemsBean item) {
                    holder.getTextView(R.id.tv_inspection_title).setText(item.getName());
                    holder.getTextView(R.id.tv_inspection_item_task_status).setText("待创建");
                    holder.getTextView(R.id.tv_inspection_item_task_status).setTextColor(InspectionCreateStep4Activity.this.getResources().getColor(R.color.common_color_26));
                    holder.getTextView(R.id.tv_inspection_item_task_status).setBackgroundColor(InspectionCreateStep4Activity.this.getResources().getColor(R.color.common_color_white));
                    holder.getTextView(R.id.tv_inspection_tips_icon).setTypeface(iconfont);
                    // The repeat-cycle tip row is hidden only for "NONE"; every other value,
                    // including unknown ones, shows it with planCycleLabel's text.
                    if (TextUtils.equals(item.getPlan_cycle(), "NONE")){
                        holder.getView(R.id.ll_inspection_title_tips).setVisibility(View.GONE);
                    }else {
                        holder.getView(R.id.ll_inspection_title_tips).setVisibility(View.VISIBLE);
                    }
                    holder.getTextView(R.id.tv_inspection_item_tips_title).setText(planCycleLabel(item.getPlan_cycle()));

                    // Start and end times are parsed with one MyDateUtils pattern and re-formatted
                    // with another for display.
                    holder.getTextView(R.id.tv_inspection_content_top).setText("开始时间: " +  MyDateUtils.getDate2String3(MyDateUtils.getString2Date1(item.getStart_time())));
                    holder.getTextView(R.id.tv_inspection_content_mid).setText("结束时间: " +  MyDateUtils.getDate2String3(MyDateUtils.getString2Date1(item.getEnd_time())));
                    holder.getTextView(R.id.tv_inspection_content_bottom).setText("巡检人: " + item.getUser_name());
                    // Every row shows the same number, the count of items in the create request,
                    // not a per-row value.
                    holder.getTextView(R.id.tv_inspection_right_bottom_sum).setText(""+createRequest.getItems().size());
                }
            };
            tasksRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                }
            });
        }else {
            // Because of the ||, the refresh is skipped only when the list is both scrolling and
            // in the middle of a layout pass; in every other state it reattaches and notifies.
            if (tasksRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !tasksRecycler.isComputingLayout()) {
                tasksRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Collects one open id per preview item, in list order and with duplicates kept. On success,
     * each returned entry is written back to the item at the same index, so the service's list
     * must match that order and length.
     */
    public final void loadUserDetails() {
        List<String> userIds = new ArrayList<>();
        for(int i = 0 ;i < todoItems.size() ;i ++){
            userIds.add(todoItems.get(i).getUser_open_id());
        }
        SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(userIds, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                List<InspectionUserInfoBean> userInfos = JSON.parseArray(result,InspectionUserInfoBean.class);
                for(int i = 0 ;i < todoItems.size() ;i ++){
                    todoItems.get(i).setUser_name(userInfos.get(i).getName());
                    todoItems.get(i).setUser_phone(userInfos.get(i).getPhone_number());
                }
                // The rows are drawn only after the names are filled in, or after the error toast;
                // onInvalid draws nothing.
                updateAdapter();
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException exception) {
                ToastUtils.showCenterToast("人员信息获取错误");
                updateAdapter();
            }

            @Override
            public void onInvalid() {
            }
        });
    }

    /**
     * Maps the cycle code to its display label; null or any unlisted code yields an empty label.
     */
    public final String planCycleLabel(String planCycle){
        if (TextUtils.equals(planCycle , "NONE")){
            return "不重复";
        }else if (TextUtils.equals(planCycle , "DAY")){
            return "每日";
        }else if (TextUtils.equals(planCycle , "WEEK")){
            return "每周";
        }else if (TextUtils.equals(planCycle , "HALFMONTH")){
            return "每半月";
        }else if (TextUtils.equals(planCycle , "MONTH")){
            return "每月";
        }else {
            return "";
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showCreatePatrolTaskContent(CommonBooleanBean booleanBean) {
        // The dialog is closed first. A null bean leaves the screen open with no toast, while a
        // false data flag only shows the failure toast.
        DialogHelper.stopProgressMD();
        if(booleanBean != null){
            LogUtils.i("创建成功 ======== " + booleanBean.isData());
            if (booleanBean.isData()){
                ToastUtils.showCenterToast("巡检任务创建成功");
                // Posts a close-and-refresh action through DataTransmissionProvider for whichever
                // listeners handle it, before finishing this screen.
                DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh" , ""));
                finish();
            }else {
                ToastUtils.showCenterToast("巡检任务创建失败");
            }
        }
    }

    @Override
    public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean detailBean) {

    }

    @Override
    public void showPatrolTodoTasksListContent(PatrolTaskListBean listBean) {
        DialogHelper.stopProgressMD();
        if(listBean != null){
            // The list is replaced on each response, and the count below is set straight away,
            // before the user names arrive.
            todoItems = listBean.getItems();
            loadUserDetails();
            tasksSizeText.setText(new StringBuilder("共计创建").append(todoItems.size()).append("个巡检任务").toString());
        }
    }

    @Override
    public void showUpdatePatrolTaskContent(CommonBooleanBean booleanBean) {
        DialogHelper.stopProgressMD();
        if(booleanBean != null){
            LogUtils.i("编辑成功 ======== " + booleanBean.isData());
            if (booleanBean.isData()){
                ToastUtils.showCenterToast("巡检任务编辑成功");
                DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh" , ""));
                finish();
            }else {
                ToastUtils.showCenterToast("巡检任务编辑失败");
            }
        }
    }

    @Override
    public void showError(ApiException exception) {
        DialogHelper.stopProgressMD();
        // Every presenter failure lands here, including a failed preview request, and the toast
        // wording depends only on enterFlag.
        if(TextUtils.equals(enterFlag, "update") || TextUtils.equals(enterFlag, "updateAll")){
            ToastUtils.showCenterToast("巡检任务编辑失败");
        }else{
            ToastUtils.showCenterToast("巡检任务创建失败");
        }
    }
}
