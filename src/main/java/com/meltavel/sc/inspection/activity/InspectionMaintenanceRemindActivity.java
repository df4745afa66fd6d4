/*
 * Lets the user set a device's next maintenance reminder, made of a target value and a reminder
 * date, and submits it as a maintenance-creation request. initView first reads the Intent extras
 * through initData, fills the header and default values, works out the default reminder date in
 * initViewData, and then bindListeners wires up clicks and text changes. The confirm click checks
 * the target, completes the request that arrived in the Intent and hands it to the presenter. The
 * presenter callbacks close the progress dialog and then finish the screen, broadcast an event or
 * show an error. remindDateTime is shared state that initViewData and the date picker keep in step
 * with tv_remind.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionMaintenanceRemindModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionMaintenanceRemindPresenterIml;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InspectionMaintenanceRemindActivity extends MvpBaseActivity<InspectionMaintenanceRemindPresenterIml, InspectionMaintenanceRemindModelIml> implements InspectionContract.InspectionMaintenanceRemindView, View.OnClickListener {

    public ImageView iv_icon;
    public TextView tv_remmine_title, tv_category, tv_position, tv_model;
    public TextView tv_confirm_btn;
    public TextView tv_remind;
    public EditText et_time;
    public RelativeLayout rl_remind_container;
    /**
     * Deserialized from the "CreateMaintenanceBean" extra in initView; the confirm click only adds
     * the reminder time, target value and an empty image list before posting it.
     */
    public CreatDeviceMaintenanceReq request = null; // 创建保养需要的数据
    public Intent intent;
    public TextView tv_maintenance_category, tv_target_left, tv_target_right;
    /**
     * Raw Intent extras. targetValue and maintenanceStandard are parsed as integers in initView,
     * and targetValue is parsed again in initViewData and onClick, so they must hold decimal
     * integer text.
     */
    public String maintenanceName, maintenanceModel, maintenanceRate, maintenanceTime, targetValue, maintenanceStandard;
    /**
     * Reminder date with a midnight time suffix appended, in the form sent to the server; it is
     * rewritten whenever tv_remind changes through initViewData or the picker.
     */
    public String remindDateTime;
    public String deviceIconName;

    @Override
    public Context getContext() {
        return this;
    }
    public String enterSource;//入口，一般是从箱子设施进入
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_maintenance_remind;
    }


    /**
     * Must run before any view is filled, because initView and initViewData read these fields
     * straight away.
     */
    public final void initData() {
        enterSource = getIntent().getStringExtra("enter");
        intent = getIntent();
        deviceIconName = getIntent().getStringExtra("device_icon");
        maintenanceName = intent.getStringExtra("maintenanceName");
        maintenanceModel = intent.getStringExtra("maintenanceModel");
        maintenanceRate = intent.getStringExtra("maintenanceRate");
        maintenanceTime = intent.getStringExtra("maintenanceTime");
        targetValue = intent.getStringExtra("targetValue");
        maintenanceStandard = intent.getStringExtra("maintenanceStandard");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        FraToolBar mTooliFraToolBar = (FraToolBar) findViewById(R.id.toolbar);
        mTooliFraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        mTooliFraToolBar.setIvLeftVisable(true);
        mTooliFraToolBar.setLeftIcon(R.drawable.back_black);
        mTooliFraToolBar.setBackOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTooliFraToolBar.setTitle("下次保养");

        iv_icon = findViewById(R.id.iv_icon);
        tv_remmine_title = findViewById(R.id.tv_remmine_title);
        tv_category = findViewById(R.id.tv_category);
        tv_position = findViewById(R.id.tv_position);
        tv_model = findViewById(R.id.tv_model);
        tv_confirm_btn = findViewById(R.id.tv_confirm_btn);
        tv_remind = findViewById(R.id.tv_remind);
        et_time = findViewById(R.id.et_time);
        rl_remind_container = findViewById(R.id.rl_remind_container);
        tv_maintenance_category = findViewById(R.id.tv_maintenance_category);
        tv_target_left = findViewById(R.id.tv_target_left);
        tv_target_right = findViewById(R.id.tv_target_right);

        // The category line uses the "device_classify" extra when the screen is opened from
        // InspectionFacilityInfoActivity or from a "jPush_remind" source; every other source uses
        // "remindCategory".
        tv_remmine_title.setText(intent.getStringExtra("remindTitle"));
        if (TextUtils.equals(enterSource,InspectionFacilityInfoActivity.class.getSimpleName())){
            tv_category.setText("类别：" + intent.getStringExtra("device_classify"));
        }else if (TextUtils.equals(enterSource,"jPush_remind")){
            tv_category.setText("类别：" + intent.getStringExtra("device_classify"));
        }else {
            tv_category.setText("类别：" + intent.getStringExtra("remindCategory"));
        }

        tv_position.setText("位置：" + intent.getStringExtra("remindPosition"));
        tv_model.setText("型号：" + intent.getStringExtra("remindModel"));
        request = (CreatDeviceMaintenanceReq) intent.getSerializableExtra("CreateMaintenanceBean");

        ApplicationInfo info = getApplicationInfo();
        // A null icon name becomes an empty suffix, leaving only the prefix. getIdentifier returns
        // 0 when no drawable has that name, which selects the default icon below.
        String vectorName = "common_vector_"+(deviceIconName == null?"":deviceIconName);
        int resId = getResources().getIdentifier(vectorName, "drawable", info.packageName);
        if (resId != 0) {            //如果存在vector对应的名字设置图标
            iv_icon.setImageResource(resId);
        } else {            //如果不存在设置默认图标
            iv_icon.setImageResource(R.drawable.common_vector_zidingyi);
        }
        tv_maintenance_category.setText(maintenanceModel);
        tv_target_left.setText(maintenanceName);
        tv_target_right.setText(maintenanceRate);
        // The prefilled target is the current target plus the standard interval, so targetValue
        // 100 and maintenanceStandard 50 show 150. Text set here comes before bindListeners, so it
        // does not trigger refreshConfirmButton.
        et_time.setText(String.valueOf(Integer.valueOf(targetValue) + Integer.valueOf(maintenanceStandard)));

        // Called after the extras are loaded and before listeners are bound, so the default date
        // is in place when the user can first interact.
        initViewData();
        bindListeners();
    }

    /**
     * For the "默认" mode the default date is built from maintenanceTime by rate: "小时" passes a
     * fixed offset of 1, while "月" and "天" pass targetValue as the offset. For the "运行" mode
     * maintenanceTime is shown unchanged. Any other combination leaves tv_remind with the text it
     * already had.
     */
    public final void initViewData() {
        if (TextUtils.equals("默认", maintenanceName)) {
            if (TextUtils.equals("小时", maintenanceRate)) {
                tv_remind.setText(MyDateUtils.getDateOfLaterString1(maintenanceTime, 1));
            } else if (TextUtils.equals("月", maintenanceRate)) {
                tv_remind.setText(MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater(maintenanceTime, Integer.valueOf(targetValue))));

            } else if (TextUtils.equals("天", maintenanceRate)) {
                tv_remind.setText(MyDateUtils.getDateOfLaterString1(maintenanceTime, Integer.valueOf(targetValue)));
            }
        } else if (TextUtils.equals("运行", maintenanceName)) {
            tv_remind.setText(maintenanceTime);
        }
        // Runs for every branch, so when no branch matched, remindDateTime is built from whatever
        // text tv_remind already held.
        remindDateTime = tv_remind.getText().toString().trim() + " 00:00:00";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm_btn) {
            // The new target must be strictly greater than the current one. With targetValue 100,
            // an entry of 100 is rejected and 101 passes. Empty or non-numeric text is rejected
            // with the same message.
            int inputValue;
            try {
                inputValue = Integer.valueOf(et_time.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.showNormalShortToast("下次保养指标应大于" + targetValue);
                return;
            }
            if (inputValue <= Integer.valueOf(targetValue)) {
                ToastUtils.showNormalShortToast("下次保养指标应大于" + targetValue);
                return;
            }
            // The progress dialog opened here is closed by each of the three presenter callbacks
            // below.
            DialogHelper.showProgressPayDil(this, "请稍后...");
            request.setMaintenanceRemindTime(remindDateTime);
            request.setMaintenanceRemindTargetValue(et_time.getText().toString().trim());
            // Sends an empty list rather than null when the incoming request carried no images.
            if (request.getImages() == null) {
                request.setImages(new ArrayList<>());
            }
            mPresenter.postDeviceMaintenance(request);
        } else if (v.getId() == R.id.rl_remind_container) {
            // The picker opens on the current time when tv_remind still shows the "请选择"
            // placeholder, and otherwise on the date parsed from its text.
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            if (!TextUtils.equals(tv_remind.getText().toString(), "请选择")) {
                selectedDate.setTime(MyDateUtils.getString2Date2(tv_remind.getText().toString()));
            }

            Calendar maintenanceCalendar = Calendar.getInstance();
            maintenanceCalendar.setTime(MyDateUtils.getString2Date2(maintenanceTime));

            Calendar startDate = Calendar.getInstance();
            // Only year, month and day are copied, so the lower bound keeps the current time of
            // day. The upper bound is the same calendar day two years after maintenanceTime.
            startDate.set(maintenanceCalendar.get(Calendar.YEAR), maintenanceCalendar.get(Calendar.MONTH), maintenanceCalendar.get(Calendar.DATE));

            Calendar endDate = Calendar.getInstance();

            endDate.set(maintenanceCalendar.get(Calendar.YEAR) + 2, maintenanceCalendar.get(Calendar.MONTH), maintenanceCalendar.get(Calendar.DATE));//最大日期为两年后

            // The picker shows only the year, month and day columns. Each selection updates both
            // the visible text and remindDateTime, then re-evaluates the confirm button.
            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String isoDate = MyDateUtils.getDate2String3(date);
                    tv_remind.setText(isoDate);
                    remindDateTime = MyDateUtils.getDate2String3(date) + " 00:00:00";
                    refreshConfirmButton();
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("提醒日期")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)
                    .setContentSize(15)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setRangDate(startDate, endDate)
                    .setLineSpacingMultiplier(10.0f)
                    .gravity(Gravity.CENTER)
                    .setDate(selectedDate)
                    .isCenterLabel(false)
                    .build();

            //弹出时间选择器
            pvTime.setDate(selectedDate);
            // The date passed to the builder is set once more just before showing.
            pvTime.show();
        }
    }

    @Override
    public void showMaintenanceRemindContent(Object object) {
        DialogHelper.stopProgressMD();
        InspectionMaintenanceRemindActivity.this.finish();
    }

    @Override
    public void showPostDeviceMaintenance(DeviceMaintenanceRsp response) {
        DialogHelper.stopProgressMD();
        // On success a "inspect_add_main" action goes out through DataTransmissionProvider so
        // other listeners can react, and then the screen closes. On failure the screen stays open
        // and shows the server's error message.
        if (response.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("inspect_add_main", ""));
            InspectionMaintenanceRemindActivity.this.finish();
        } else {
            ToastUtils.showNormalShortToast(response.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        ApiException.ErrorInfo errorInfo = e.errorInfo;
        if (null != errorInfo) {
            ToastUtils.showToast(this, errorInfo.error_description);
        }
    }

    /**
     * Edits to the target field re-check the confirm button on every change; the date picker does
     * the same after each selection.
     */
    public final void bindListeners() {
        tv_confirm_btn.setOnClickListener(this);
        rl_remind_container.setOnClickListener(this);
        et_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入框内容变化时触发
                refreshConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The button is disabled and greyed out while the reminder still shows the placeholder or is
     * blank, or while the target field is empty. This only checks that text is present; the
     * numeric comparison with targetValue happens on click.
     */
    public final void refreshConfirmButton() {
        if (TextUtils.equals("请选择",tv_remind.getText().toString().trim()) || TextUtils.isEmpty(tv_remind.getText().toString().trim()) || TextUtils.isEmpty(et_time.getText().toString().trim())) {
            tv_confirm_btn.setEnabled(false);
            tv_confirm_btn.setBackgroundColor(getResources().getColor(R.color.common_color_C6));
        } else {
            tv_confirm_btn.setEnabled(true);
            tv_confirm_btn.setBackgroundColor(getResources().getColor(R.color.common_color_34));
        }
    }

}
