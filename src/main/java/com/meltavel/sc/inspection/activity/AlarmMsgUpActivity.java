/*
 * Screen that reports an alarm upward to a handling grade. initView has the router fill
 * alarmParameter from the launching intent, wires the views, disables saving and asks the
 * presenter for the available grades for that alarm. showGetAlarmJobMsgUpgrade takes the first
 * grade returned, stores its id in upGradeId and enables saving. postHandle then sends that id
 * with the remark. When the presenter reports the upload through showGetAlarmMsgUp, the screen
 * closes.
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
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmHandleModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmHandlePresenterImpl;

import java.util.List;

@Route(path = "/inspection/AlarmMsgUpActivity")
public class AlarmMsgUpActivity extends MvpBaseActivity<AlarmHandlePresenterImpl, AlarmHandleModelImpl> implements InspectionContract.AlarmHandleView{
    @Autowired(name = "paramter")
    public String alarmParameter;
    public FraToolBar toolBar;
    public TextView upgradeText;
    public TextView operatorText;
    public Button saveButton;
    public EditText remarkEdit;
    /**
     * Holds the id of the first entry in the fetched grade list; it stays 0 until that list
     * arrives, and the save button is disabled until then.
     */
    public int upGradeId;
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_up;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This must run before the fetch at the end of initView, because that request uses
        // alarmParameter, which this call fills.
        ARouter.getInstance().inject(this);

        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.getTitleTextView().setText("告警立即上报");
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        upgradeText = findViewById(R.id.tv_alarm_upgrade);

        operatorText = findViewById(R.id.tv_alarm_operator);
        operatorText.setText(SharedPreferenceHelper.getUserInfo().getRealName());

        saveButton = findViewById(R.id.btn_alarm_msg_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHandle();
            }
        });

        remarkEdit = findViewById(R.id.et_alarm_remark);

        // Saving stays off until a usable grade is known, so postHandle cannot send the default id
        // 0.
        saveButton.setEnabled(false);
        mPresenter.getAlarmJobMsgUpgrade(alarmParameter);
    }

    public void postHandle(){
        // Builds the upload record with status "up", the trimmed remark and the grade id as text
        // (grade 3 becomes "3"), tied to the same alarmParameter.
        AlarmDetailLogResBean.DataBean upLog = new AlarmDetailLogResBean.DataBean();
        upLog.setStatus("up");
        upLog.setRemark(remarkEdit.getText().toString().trim());
        upLog.setUp_grade_id(upGradeId+"");
        mPresenter.postAlarmMsgUp(upLog,alarmParameter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showGetAlarmJobMsgUpgrade(List<AlarmPlanGradeListBean> alarmPlanGradeList) {
        // A null or empty list means there is no grade to report to, so saving stays disabled and
        // the label says so.
        if(alarmPlanGradeList == null || alarmPlanGradeList.size() == 0){
            saveButton.setEnabled(false);
            upgradeText.setText("无可上报级别");
        }else {
            saveButton.setEnabled(true);
            upgradeText.setText(alarmPlanGradeList.get(0).getGrade_name());
            upGradeId = alarmPlanGradeList.get(0).getGrade_id();
        }
    }

    @Override
    public void showGetAlarmMsgUp(Object object) {
        finish();
    }

    /**
     * These remaining callbacks belong to the shared alarm-handling view contract and do nothing
     * on this screen.
     */
    @Override
    public void showGetAlarmMsgHandle(Object object) {

    }

    @Override
    public void showGetAlarmMsgCreate(Object object) {

    }

    @Override
    public void showGetPlugEnum(List<PlugEnumBean> plugEnumBeans) {

    }
}
