/*
 * Lets the user submit a handling record for an alarm. The screen shows the current user as
 * operator and takes a remark; on save, the presenter receives a record with status go_on together
 * with the alarm parameter passed in through routing. Leaving by the toolbar back button, by
 * system back, or from the handle callback posts a refresh_view_data MessageAction before the
 * screen finishes. ARouter injection at the start of initView fills the alarm parameter, so it
 * must run before postHandle can send it.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.message.MessageAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmHandleModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmHandlePresenterImpl;

import java.util.List;

@Route(path = "/inspection/AlarmMsgHandleActivity")
public class AlarmMsgHandleActivity extends MvpBaseActivity<AlarmHandlePresenterImpl, AlarmHandleModelImpl> implements InspectionContract.AlarmHandleView {

    public FraToolBar toolbar;
    public Button saveButton;
    public TextView operateTextView;
    public TextView operatorTextView;
    public EditText remarkEditText;
    /**
     * Filled from the "paramter" intent extra when initView calls ARouter.inject. The route's
     * extra key must use exactly this spelling.
     */
    @Autowired(name = "paramter")
    public String alarmParam;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_handle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before the views are set up, since the save button's handler sends alarmParam.
        ARouter.getInstance().inject(this);

        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.getTitleTextView().setText("告警立即处理");
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
                finish();
            }
        });
        operateTextView = (TextView) findViewById(R.id.tv_alarm_operate);
        operatorTextView = (TextView) findViewById(R.id.tv_alarm_operator);
        // The operator name comes from the stored user info and is only displayed; postHandle does
        // not send it.
        operatorTextView.setText(SharedPreferenceHelper.getUserInfo().getRealName());
        saveButton = (Button) findViewById(R.id.btn_alarm_msg_save);
        remarkEditText = (EditText) findViewById(R.id.et_alarm_remark);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHandle();
            }
        });
    }

    public void postHandle() {
        AlarmDetailLogResBean.DataBean dataBean = new AlarmDetailLogResBean.DataBean();
        // The status is always go_on here. The remark is trimmed and may be an empty string.
        dataBean.setStatus("go_on");
        dataBean.setRemark(remarkEditText.getText().toString().trim());
        // The alarm parameter travels alongside the record; the presenter's reply arrives in
        // showGetAlarmMsgHandle.
        mPresenter.postAlarmMsgHandle(dataBean, alarmParam);

    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException ex) {
    }

    /**
     * After the handle request returns, posts the same refresh message as the back paths, then
     * closes.
     */
    @Override
    public void showGetAlarmMsgHandle(Object data) {
        DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
        finish();
    }

    @Override
    public void showGetAlarmMsgUp(Object data) {

    }

    @Override
    public void showGetAlarmMsgCreate(Object data) {

    }

    @Override
    public void showGetPlugEnum(List<PlugEnumBean> data) {

    }


    @Override
    public void showGetAlarmJobMsgUpgrade(List<AlarmPlanGradeListBean> data) {

    }

    /**
     * System back posts the same refresh message as the toolbar back button before the default
     * back handling runs.
     */
    @Override
    public void onBackPressed() {
        DataTransmissionProvider.getInstance().sendMessage(new MessageAction("refresh_view_data", null));
        super.onBackPressed();
    }
}
