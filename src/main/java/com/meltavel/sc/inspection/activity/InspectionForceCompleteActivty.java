package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.OfflineStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionTodoListDetailActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionCompleteModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionCompletePresenterIml;

import java.util.ArrayList;
import java.util.List;

/**
 * 强制完成
 */
public class InspectionForceCompleteActivty extends MvpBaseActivity<InspectionCompletePresenterIml, InspectionCompleteModelIml> implements InspectionContract.InspectionCompleteView {

    public EditText reasonEditText;
    public Button nextButton;
    /**
     * Holds every cached task, not just this one, because the save writes the whole list back as
     * the new cache.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean> dataList = new ArrayList<>();
    public String taskId;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_force_complete;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("task_id");
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reasonEditText = (EditText) findViewById(R.id.et_inspection_force_complete_content);
        nextButton = (Button) findViewById(R.id.btn_inspection_force_complete_next);
        //输入框监听
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so the button stays disabled for it.
                if (s.toString().trim().length() == 0) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                    // The warning fires only when the trimmed text is exactly 50 characters long.
                    // This code does not cut or reject longer text.
                    if (s.toString().trim().length() == 50){
                        showToast("最多输入50个字");
                    }
                }
            }
        });
        //下一步
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A linear search over the cache. The id is compared as a string, so id 42 matches
                // taskId "42". If no entry matches, nothing is saved and the screen stays open.
                for (int i = 0; i < dataList.size(); i++) {
                    if (taskId.equals(String.valueOf(dataList.get(i).getId()))) {
                        dataList.get(i).setReason(reasonEditText.getText().toString().trim());//强制结束原因
                        dataList.get(i).setTaskStatus("COMPLETED");//修改状态变成已完成
                        // Serialises the full list after the change, so the stored cache includes
                        // the new reason and status.
                        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(dataList));
                        OfflineStateBean bean = new OfflineStateBean();
                        bean.setTask_id(taskId);
                        bean.setCompletedCount(dataList.get(i).getCompletedItemCount());
                        bean.setTask_status("COMPLETED");
                        // The event carries the task id, its completed item count and the new
                        // status, so listeners can update their offline view.
                        DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", bean));
                        Intent intent = new Intent();
                        intent.putExtra("et_content", reasonEditText.getText().toString().trim());
                        // The caller receives the trimmed reason under "et_content", with result
                        // code 1107.
                        setResult(1107, intent);
                        finish();
                        // Stops after the first matching entry, so only one cached task is changed
                        // per click.
                        break;
                    }
                }
            }
        });
        //缓存数据
        String offLineInspectData = InspectionOffLineUtils.getInstance().getOffLineInspectData();
        // Parses the cached JSON into task entries. A result that Lists.isEmpty reports as empty
        // leaves dataList empty, and Next then does nothing.
        List<PatrolTaskOfflineDetailRsp.DataBean> caches = JSON.parseArray(offLineInspectData, PatrolTaskOfflineDetailRsp.DataBean.class);
        if (!Lists.isEmpty(caches)) {
            dataList.addAll(caches);
        }
    }

    @Override
    public void showContent(Object bean) {
        DialogHelper.stopProgressMD();
        showToast("提交成功");
        startActivity(InspectionTodoListDetailActivity.class);
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", ""));
    }

    @Override
    public void showError(ApiException e) {
        // Only closes the progress dialog, with no message.
        DialogHelper.stopProgressMD();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
