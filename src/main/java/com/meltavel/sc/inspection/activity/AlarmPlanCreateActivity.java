/*
 * Screen for creating or editing a device alarm plan; the "alarm_plan_mode" extra chooses which.
 * initView registers the listeners before initData fills the form, so filling the form in edit
 * mode fires those same listeners and sets alarmLevel. loadCommunities then fetches the
 * communities the operator manages. In create mode the user picks a community, a name and a level,
 * and the next button passes them as JSON to the device selection screen. In edit mode the
 * community is fixed, and the button sends only the new name and level through the presenter; the
 * update callback then shows a confirmation dialog.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.NormalDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmPlanEditModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmPlanEditPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class AlarmPlanCreateActivity extends MvpBaseActivity<AlarmPlanEditPresenterImpl,AlarmPlanEditModelImpl> implements InspectionContract.AlarmPlanEditView,NormalDialog.NormalClick{
    public FraToolBar toolBar;
    public EditText planNameEdit;
    public TextView areaText;
    public TextView categoryText;
    public TextView gradeText;
    public RelativeLayout part3Layout;
    public RelativeLayout areaLayout;
    public Button nextButton;
    public RadioGroup gradeRadioGroup;
    /**
     * Plan type from the "alarm_type" extra, defaulting to 0; 0 is shown as automatic alarm and
     * any other value as fire alarm.
     */
    public int alarmType;
    public String planMode;
    /**
     * The plan being edited, read from the intent only in edit mode; it supplies the plan id and
     * the community id.
     */
    public AlarmPlanDetailBean planDetail;

    /**
     * One of prompt, general, important or urgent, set only by the radio group listener. It is
     * null until a level is checked, and the enable checks require it to be non-null.
     */
    public String alarmLevel;

    //以下选择小区相关
    public OptionsPickerView communityPicker;
    /**
     * popupEntities, communityIds and the picker's option list are filled in the same loop, so
     * index i in each refers to the same community.
     */
    public List<PopupWindowEntity> popupEntities = new ArrayList<>();
    public List<Integer> communityIds = new ArrayList<>();
    /**
     * Selected community id; it stays 0 until the picker reports a choice.
     */
    public int communityId;
    public NormalDialog normalDialog;
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_plan_create;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.getRightTextView().setVisibility(View.VISIBLE);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.getRightTextView().setText(R.string.common_inspection_icon_add);
        toolBar.getRightTextView().setTypeface(iconfont);

        planNameEdit = findViewById(R.id.et_plan_name);
        areaText = findViewById(R.id.tv_plan_area);
        categoryText = findViewById(R.id.tv_plan_category);
        gradeText = findViewById(R.id.tv_plan_grade);
        areaLayout = findViewById(R.id.rl_plan_create_part0);
        part3Layout = findViewById(R.id.rl_plan_create_part3);
        nextButton = findViewById(R.id.btn_plant_create_next);
        gradeRadioGroup = findViewById(R.id.rg_plan_grade);

        // The button starts disabled; the text and radio listeners enable it once a name, a level
        // and, in create mode, a community are all present.
        nextButton.setEnabled(false);

        normalDialog = new NormalDialog(this);
        normalDialog.setNormalClick(this);

        // Order matters: the listeners must exist before initData checks a radio button, or
        // alarmLevel would stay null in edit mode until the user tapped a level again.
        initListeners();
        initData();
        loadCommunities();
    }

    public void initData(){
        alarmType = getIntent().getIntExtra("alarm_type",0);
        planMode = getIntent().getStringExtra("alarm_plan_mode");
        // In edit mode the community cannot change: its label is cleared here and filled later by
        // loadCommunities, and the area row stops taking clicks.
        if(planMode.equals("edit")){
            toolBar.getTitleTextView().setText("编辑设备告警预案");
            planDetail = (AlarmPlanDetailBean) getIntent().getSerializableExtra("alarm_detail_bean");
            areaText.setText("");
            areaLayout.setEnabled(false);

            planNameEdit.setText(planDetail.getPlan_name());
            nextButton.setText("保存");
            // Maps the stored level to a radio child, where any value other than the first three
            // selects the fourth (urgent). Checking the button fires the group listener, which
            // sets alarmLevel.
            if(planDetail.getAlarm_level().equals("prompt")){
                ((RadioButton)gradeRadioGroup.getChildAt(0)).setChecked(true);
            }else if(planDetail.getAlarm_level().equals("general")){
                ((RadioButton)gradeRadioGroup.getChildAt(1)).setChecked(true);
            }else if(planDetail.getAlarm_level().equals("important")){
                ((RadioButton)gradeRadioGroup.getChildAt(2)).setChecked(true);
            }else {
                ((RadioButton)gradeRadioGroup.getChildAt(3)).setChecked(true);
            }
        }else {
            toolBar.getTitleTextView().setText("创建设备告警预案");
        }
        if(alarmType==0){
            categoryText.setText("自动告警");
        }else {
            categoryText.setText("火警");
        }


    }

    public final void initListeners(){
        areaText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher only ever enables the button, never disables it; it fires when the
                // picker or loadCommunities sets the area text.
                if(!StringUtils.isBlank(areaText.getText().toString()) && !StringUtils.isBlank(planNameEdit.getText().toString()) && alarmLevel != null){
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        planNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In edit mode the area text is not required, so renaming the plan alone can
                // enable saving.
                if(!StringUtils.isBlank(planNameEdit.getText().toString()) && alarmLevel != null
                        && (planMode.equals("edit") || !StringUtils.isBlank(areaText.getText().toString()))){
                    nextButton.setEnabled(true);
                }
                // A blank name always disables the button, whatever the other fields hold.
                if(StringUtils.isBlank(planNameEdit.getText().toString())){
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(planMode.equals("edit")){
                    // The update body carries only the new name and level; the plan is identified
                    // by its id passed as text (plan 12 is sent as "12").
                    AlarmPlanDetailBean alarmEdit = new AlarmPlanDetailBean();
                    alarmEdit.setPlan_name(planNameEdit.getText().toString().trim());
                    alarmEdit.setAlarm_level(alarmLevel);
                    mPresenter.updateAlarmPlan(alarmEdit,planDetail.getAlarm_plan_id()+"");
                }else {
                    // Create mode makes no server call here. It serializes the draft plan with
                    // fastjson and passes it on with the mode, type and community id, plus the
                    // community text under the key "alarm_plan_name", then closes this screen.
                    AlarmPlanListBean.ListDataBean alarmCreate = new AlarmPlanListBean.ListDataBean();
                    alarmCreate.setCommunity_id(communityId);
                    alarmCreate.setPlan_name(planNameEdit.getText().toString().trim());
                    alarmCreate.setPlan_type(alarmType);
                    alarmCreate.setAlarm_level(alarmLevel);
                    Intent empIntent = new Intent(AlarmPlanCreateActivity.this,AlarmDeviceSelectedActivity.class);
                    empIntent.putExtra("alarm_create", JSON.toJSONString(alarmCreate));
                    empIntent.putExtra("alarm_plan_mode",planMode);
                    empIntent.putExtra("alarm_type",alarmType);
                    empIntent.putExtra("alarm_area_id",communityId);
                    empIntent.putExtra("alarm_plan_name",areaText.getText().toString());
                    InvokeStartActivityUtils.startActivity(AlarmPlanCreateActivity.this,empIntent,false);
                    finish();
                }
            }
        });

        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker exists only after communities load in create mode, so taps before
                // that, or in edit mode, are ignored.
                if(communityPicker==null){
                    return;
                }
                communityPicker.show();
            }
        });

        gradeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb =group.findViewById(checkedId);
                // The level follows the button's position in the group, not its id: positions 0 to
                // 3 give prompt, general, important and urgent.
                int index = group.indexOfChild(rb);
                if(index == 0){
                    alarmLevel = "prompt";
                }
                if(index == 1){
                    alarmLevel = "general";
                }
                if(index == 2){
                    alarmLevel = "important";
                }
                if(index == 3){
                    alarmLevel = "urgent";
                }
                // Same enable check as the area watcher. In edit mode the area text is still empty
                // when initData checks a button, so this check does not enable the button at that
                // point.
                if(!StringUtils.isBlank(areaText.getText().toString()) && !StringUtils.isBlank(planNameEdit.getText().toString())&& alarmLevel != null){
                    nextButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void dialogConfirmClick() {
        // Returns result code 1048 to the screen that started this one and closes; the dialog is
        // created only in showUpdateAlarmPlan.
        AlarmPlanCreateActivity.this.setResult(1048);
        finish();
    }

    @Override
    public void dialogBackClick() {
        // Opens the plan list screen instead of returning a result; this screen is not finished
        // here.
        Intent planIntent = new Intent(AlarmPlanCreateActivity.this, AlarmPlanListActivity.class);
        InvokeStartActivityUtils.startActivity(AlarmPlanCreateActivity.this,planIntent,true);
    }

    public final void loadCommunities(){
        // The app key and role key are passed as fixed strings; onSuccess receives the community
        // list as a JSON array string.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("FMP", "OPERATOR_MANAGER", new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showCenterToast("error");
            }

            @Override
            public void onSuccess(String o) {
                // Logs the raw response, or a placeholder when the response is empty.
                LogUtils.e(TextUtils.isEmpty(o) ? "无小区数据" : o);
                List<AreaBasicsBean.ManageAreaDetailsBean> communityList = JSON.parseArray(o, AreaBasicsBean.ManageAreaDetailsBean.class);
                List<String> pickerList = new ArrayList<>();
                if (communityList != null) {
                    // Edit mode only needs the plan's community name, found by matching ids.
                    // Returning here skips building the picker, so communityPicker stays null.
                    // Setting the text fires the area watcher, which may then enable the button.
                    if(planMode.equals("edit")){
                        for(int i= 0;i<communityList.size();i++){
                            if(communityList.get(i).getId() == planDetail.getCommunity_id()){
                                areaText.setText(communityList.get(i).getFullName());
                                break;
                            }
                        }
                        return;
                    }
                    for (int i= 0;i<communityList.size();i++){
                        // Null entries are skipped for all three lists together, which keeps their
                        // indexes aligned.
                        if(communityList.get(i)!=null){
                            AreaBasicsBean.ManageAreaDetailsBean bean =communityList.get(i);
                            PopupWindowEntity entity = new PopupWindowEntity();
                            entity.setId(String.valueOf(bean.getId()));
                            entity.setName(bean.getFullName());
                            entity.setBoolean(false);
                            popupEntities.add(entity);
                            communityIds.add(communityList.get(i).getId());
                            pickerList.add(communityList.get(i).getFullName());
                        }
                    }
                    initPicker(pickerList);

                }
            }

            @Override
            public void onInvalid() {
            }
        });
    }

    /**
     * Builds the picker on the first call; later calls only replace its options.
     */
    public final void initPicker(final List<String> options){
        if(communityPicker==null){
            communityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    areaText.setText(options.get(options1));
                    // options1 indexes both the shown names and communityIds; for example,
                    // choosing the third entry sets the label and communityId from index 2.
                    communityId = communityIds.get(options1);
                }
            })
                    .setTitleText("选择小区")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setCyclic(false, false, false)//循环与否
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier((float) 10)
                    .isCenterLabel(false)
                    .build();
            communityPicker.setSelectOptions(0);
            communityPicker.setPicker(options);
        }else{
            communityPicker.setPicker(options);
        }
    }

    @Override
    public void showUpdateAlarmPlan(Object object) {
        // Shows the dialog whose confirm and back buttons call dialogConfirmClick and
        // dialogBackClick through the listener set in initView.
        normalDialog.creataDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The exception type is written in full here because this file's ApiException import names the
     * SDK class used by the community callback.
     */
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {

    }

}
