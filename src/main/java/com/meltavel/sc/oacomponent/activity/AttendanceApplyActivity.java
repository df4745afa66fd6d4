/*
 * Collects and submits a request to make up a missed attendance punch. initView fills the shared
 * fields (type, record id, field-punch flag, time) and the form from intent extras. onClick
 * validates the form, shows a loading dialog and either submits directly or first asks the
 * presenter to create a clock record. The presenter answers through showPutClockRecordClock, which
 * stores the new id and calls submitFillCard, and then through showPostClockFillCardCreate, which
 * announces success and closes the screen. The loading dialog stays open across both requests
 * until a result or error callback closes it.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAAttendanceApplyModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAAttendanceApplyPresenterImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 补卡申请
 */
public class AttendanceApplyActivity extends MvpBaseActivity<OAAttendanceApplyPresenterImpl, OAAttendanceApplyModelImpl> implements View.OnClickListener, AppContract.OAAttendanceApplyView {

    public TextView submitView;
    public View bottomView;

    public Switch switchView;
    public View addressLayout;
    public EditText addressEdit;

    public EditText contentEdit;

    public View timePickerLayout;
    public TextView timePickerDateView;
    public TextView typeNameView;


    /**
     * Mirrors the switch state; it decides whether the address is required on submit and whether
     * fieldPunchAddress is sent.
     */
    public boolean fieldPunch;
    /**
     * Expected to be "UP" or "DOWN" from the intent; it is sent unchanged in both requests.
     */
    public String fillCardType;
    /**
     * Zero means no clock record exists yet, so submit must create one first; it is set from the
     * intent or from the create response.
     */
    public int recordId;
    /**
     * Epoch milliseconds of the chosen punch time; zero means not chosen and blocks submit.
     */
    public long fillCardDate;


    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_attendance_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        bottomView = (View) findViewById(R.id.ll_bottom_view);
        submitView = findViewById(R.id.tv_submit);
        typeNameView = (TextView) findViewById(R.id.tv_type_name);

        switchView = findViewById(R.id.view_switch);
        addressLayout = findViewById(R.id.cl_address);
        addressEdit = findViewById(R.id.et_address);

        timePickerLayout=findViewById(R.id.ll_type_timePicker);
        timePickerDateView=findViewById(R.id.tv_time_picker_date);

        contentEdit = findViewById(R.id.et_content);

        submitView.setOnClickListener(this);
        timePickerLayout.setOnClickListener(this);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("补卡申请");

        // Registered before the intent is read so that setChecked below, when it turns the switch
        // on, also shows the address layout and updates fieldPunch.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                addressLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
                fieldPunch=isChecked;
                ConcurrentHashMap<Object, Object> hashMap = new ConcurrentHashMap<>();
            }
        });

        // Bundle getters return 0, false or null for missing keys, so an intent without recordId
        // takes the create-record path and one without date forces the user to pick a time.
        if (getIntent()!=null && getIntent().getExtras()!=null){
            fillCardType=getIntent().getExtras().getString("fillCardType");//补卡的类型: UP(上班)-DOWN(下班)
            recordId=getIntent().getExtras().getInt("recordId");
            fieldPunch=getIntent().getExtras().getBoolean("isFieldPunch");
            String addressContent=getIntent().getExtras().getString("fieldPunchAddress");
            fillCardDate=getIntent().getExtras().getLong("date");
            String contentStr=getIntent().getExtras().getString("fillCardRemark");

            // 设置补卡的类型: UP(上班)-DOWN(下班)
            if ("UP".equals(fillCardType)) {
                typeNameView.setText("上班补卡");
            } else if("DOWN".equals(fillCardType)) {
                typeNameView.setText("下班补卡");
            }
            switchView.setChecked(fieldPunch);
            contentEdit.setText(contentStr);
            addressEdit.setText(addressContent);
            // Only a positive timestamp is shown; zero leaves the time view untouched.
            if (fillCardDate>0){
                timePickerDateView.setText(MyDateUtils.formatDateLongToString(fillCardDate,"yyyy-MM-dd HH:mm"));
            }
        }


    }



    @Override
    public void onClick(View v) {
        // Checks run in order: address (only for field punches), then time, then reason. The first
        // failure shows a toast and returns before the loading dialog opens.
        if (v.getId()==R.id.tv_submit){
            if (fieldPunch&&TextUtils.isEmpty(addressEdit.getText())){
                showToast("请填写外勤打卡地址");
                return;
            }
            if (fillCardDate==0){
                showToast("请选择补卡时间");
                return;
            }

            if (TextUtils.isEmpty(contentEdit.getText())) {
                showToast("请填写补卡理由");
                return;
            }
            showLoadDialog();
            // With no record, the clock record is created first with isFillCard set; its response
            // arrives in showPutClockRecordClock, which then calls submitFillCard. With a known
            // record the form is submitted at once.
            if (recordId==0){//补卡一 :先生成打卡记录
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("fillCardType",fillCardType );
                hashMap.put("companyId",SharedPreferenceHelper.getCompanyid() );//公司id
                hashMap.put("companyType",SharedPreferenceHelper.getCompanyType() );
                hashMap.put("companyName",SharedPreferenceHelper.getAreaName() );
                hashMap.put("clockName", SharedPreferenceHelper.getUserInfo().getRealName());// 申请人名字
                hashMap.put("isFillCard", true);//是否是补卡

                mPresenter.putClockRecordClock(hashMap);
            }else {
                submitFillCard();
            }

        }else if(v.getId()==R.id.ll_type_timePicker){
            // The flags enable year, month, day, hour and minute but not seconds, which matches
            // the "yyyy-MM-dd HH:mm" display format.
            showTimePicker(new boolean[]{true, true, true, true, true, false}, "请选择时间");
        }
    }

    /**
     * Builds the request from the current fields and form text. For example, a DOWN punch with
     * fieldPunch false sends isFieldPunch false and no fieldPunchAddress key, even if the address
     * box still holds text.
     */
    public final void submitFillCard() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("fillCardType",fillCardType );
        hashMap.put("companyId",SharedPreferenceHelper.getCompanyid() );//公司id
        hashMap.put("companyType",SharedPreferenceHelper.getCompanyType() );
        hashMap.put("companyName",SharedPreferenceHelper.getAreaName() );
        hashMap.put("recordId", recordId);
        hashMap.put("fillCardTime", fillCardDate);
        hashMap.put("fillCardRemark", contentEdit.getText().toString());
        hashMap.put("isFieldPunch",fieldPunch);
        hashMap.put("createName", SharedPreferenceHelper.getUserInfo().getRealName());// 申请人名字
        // The address is added only for field punches, which matches the submit check that
        // requires it only then.
        if (fieldPunch){
            hashMap.put("fieldPunchAddress", addressEdit.getText().toString());
        }
        mPresenter.postClockFillCardCreate(hashMap);
    }

    /**
     * 弹出时间选择pickView
     */
    public final void showTimePicker(boolean[] type,String title) {
        TimePickerView timePickerViewTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Overwrites fillCardDate so that a later submit passes the time check and sends
                // the newly picked time.
                fillCardDate=date.getTime();
                timePickerDateView.setText(MyDateUtils.formatDateLongToString(fillCardDate,"yyyy-MM-dd HH:mm"));
            }
        }).setType(type)//分年月日时分秒 [true, true, true, true, true, true]
                .setTitleText(title)
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)
                .setContentSize(15)
                .setOutSideCancelable(true)//点击外部dismiss
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                .setLineSpacingMultiplier(10.0f)//设置两横线之间的间隔倍数
                .gravity(Gravity.CENTER)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // The picker always opens at the current time, not at a time picked earlier or passed in
        // the intent.
        Calendar calendar = Calendar.getInstance();//获取开始日期
        timePickerViewTime.setDate(calendar);
        timePickerViewTime.show();
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {
        // Closes the loading dialog opened in onClick, whichever of the two requests failed.
        showToast(e.errorInfo.error);
        stopLoadDialog();
    }

    @Override
    public void showPostClockFillCardCreate(BaseCommonBean baseCommonBean) {
        stopLoadDialog();
        // On success, the broadcast action lets other screens react before this one finishes. On
        // failure, the screen stays open with its inputs kept so the user can submit again.
        if (baseCommonBean.isSuccess() ){
            showToast("提交成功");
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("attendance_apply_submit_success",null));
            finish();
        }else {
            showToast(baseCommonBean.getErrorMsg());
        }


    }

    @Override
    public void showPutClockRecordClock(BaseCommonObjectBean recordId) {
        if (recordId.isSuccess()) {
            // The response data goes through JSON again into a Map to read "id". If "id" is
            // absent, recordId stays 0 and submitFillCard still runs with it.
            Object id = JSON.parseObject(JSON.toJSONString(recordId.getData()), Map.class).get("id");
            if (id!=null){
                this.recordId=((int) id);
            }
            // The loading dialog is left open here; showPostClockFillCardCreate or showError
            // closes it after the second request.
            submitFillCard();
        }else {
            // The dialog is closed only on this failure branch, since no second request follows.
            stopLoadDialog();
            showToast(recordId.getErrorMsg());
        }
    }

}
