/*
 * Shows the details of one device, named by the "device_id" intent extra, and lets the user act on
 * it. Start-up binds the views, builds the floating repair and maintenance buttons, asks the
 * presenter for the device detail, wires the click handlers and hides entries the user's
 * permissions exclude. The presenter answers through the show callbacks: showGetDeviceDetail
 * stores the detail, area and provider key, hides sections by provider key and discard status,
 * then calls fillData. For a non-discarded device with a provider key, it also chains an alarm
 * request and then a run-data request. deviceDetail is null until the first successful load, so
 * most handlers check it before use. Deleting goes through the confirm dialog, the presenter and
 * an event-bus broadcast, and the screen reloads the detail when matching bus events or edit
 * results arrive.
 */
package com.meltavel.sc.inspection.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceAlarmRealRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRealTimeDataRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.componentservice.view.suspensionfab.ExpandOrientation;
import com.meltavel.sc.componentservice.view.suspensionfab.FabAttributes;
import com.meltavel.sc.componentservice.view.suspensionfab.OnFabClickListener;
import com.meltavel.sc.componentservice.view.suspensionfab.SuspensionFab;
import com.meltavel.sc.componentservice.view.suspensionfab.manager.AnimationManager;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionFacilityModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionFacilityPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Marks the class for the project's event-bus binding; onEvent below is the subscriber for
 * PatrolTaskCommonAction posts.
 */
@BindEventBus
public class InspectionFacilityInfoActivity extends MvpBaseActivity<InspectionFacilityPresenterImpl, InspectionFacilityModelImpl> implements View.OnClickListener, InspectionContract.InspectionFacilityView, ConfirmDialog.CashFlowIml {

    /**
     * The two values selectedPeriod can hold; refreshPeriodStats treats anything other than the
     * year value as the month view.
     */
    public static final String NUM_TYPE_YEAR = "year";
    public static final String NUM_TYPE_MONTH = "month";
    public FraToolBar toolBar;
    public TextView yearButton;
    public TextView monthButton;
    public TextView maintainNumView;
    public TextView checkNumView;
    public TextView errorNumView;
    public TextView deviceNameView;
    public TextView smartTypeView;
    public TextView deviceTypeView;
    public TextView devicePositionView;
    public TextView deviceModelView;
    public TextView deviceOwnerView;
    public TextView smartNumView;
    public ViewFlipper facilityFlipper;
    public ViewFlipper facilityInfoFlipper;
    public ViewPager infoPager;
    public LinearLayout dotLayout;
    public LinearLayout deviceInfo1Layout;
    public LinearLayout deviceInfo2Layout;
    public LinearLayout stateLayout;
    public FrameLayout frameLayout;
    public ImageView discardIcon;
    public LinearLayout discardLayout;
    public TextView discardContentView;
    public LinearLayout nextMaintainLayout;
    public TextView nextMaintainView;
    public TextView maintainTargetView;
    public LinearLayout part1Layout;
    public LinearLayout part2Layout;
    public ImageView part1Arrow;
    public LinearLayout part3Layout;
    public LinearLayout part4Layout;
    public ImageView part3Arrow;
    public LinearLayout part5Layout;
    public LinearLayout part6Layout;
    public ImageView part5Arrow;
    public LinearLayout part7Layout;
    public LinearLayout part8Layout;
    public ImageView part7Arrow;
    public TextView repairListView;
    public TextView maintainListView;
    public TextView deviceLogView;
    public TextView alarmRecordView;
    public TextView instructionContractView;
    public TextView instructionListView;
    public TextView checkListView;
    public TextView checkPointView;

    public TextView headerBaseView;
    public TextView headerBaseBgView;
    public TextView headerMoreView;
    public TextView headerMoreBgView;
    public RelativeLayout headerPart0Layout;
    public RelativeLayout headerPart1Layout;

    public ConfirmDialog confirmDialog;

    /**
     * Starts as the year value in initData and changes only through the year and month buttons in
     * onClick.
     */
    public String selectedPeriod;// 图表显示的年月
    public String deviceId;
    /**
     * Null until showGetDeviceDetail receives successful data; it is replaced wholesale on each
     * reload and after a device-edit result.
     */
    public DeviceDetailRsp.DataBean deviceDetail; // 设备详情
    /**
     * Rebuilt on every showPopupItems call, so it always reflects the entries computed for the
     * latest toolbar click.
     */
    public BaseRecyclerAdapter popupAdapter;
    public RecyclerView popupRecyclerView;
    public SuspensionFab suspensionFab;
    /**
     * A new popup is built on each toolbar-icon click; item clicks dismiss the current one before
     * acting.
     */
    public CustomPopWindow popWindow;
    /**
     * Inflated again on every fillData run, so the popup built on the next click uses a fresh list
     * view.
     */
    public View popupView;
    /**
     * Copied from the loaded detail; a blank value marks a device without a provider link and
     * drives which sections are hidden.
     */
    public String providerKey;
    /**
     * True while the base-info page of facilityInfoFlipper is showing; onClick flips it together
     * with the flipper so the two stay in step.
     */
    public boolean headerBaseShown = true;
    /**
     * Empty until the detail loads, then forwarded to the repair and maintenance screens as the
     * "areaId" extra.
     */
    public String areaId = "";

    @Override
    public Context getContext() {
        // The activity is its own context; the popup builder in fillData uses this.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_facility_info;
    }

    /**
     * The order matters: views must be bound before the fab and listeners touch them, and before
     * the detail request's callback fills them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initView();

        initFab();

        // Starts the asynchronous detail request; its result arrives later in showGetDeviceDetail
        // or showError.
        initData();

        bindClickListeners();

        // Permission-based visibility is applied once here and is not re-evaluated when the detail
        // reloads.
        updatePermissionVisibility();
    }

    /**
     * Writes deviceDetail into the header, stats and toolbar menu, so it must only run after
     * deviceDetail is set. It runs after each successful load and after a device-edit result.
     */
    public void fillData() {
        // The toolbar's right text becomes a glyph from the icon font loaded in initView, which
        // serves as the menu button.
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_66));
        toolBar.getRightTextView().setText(R.string.common_inspection_todo_list_detail_icon);
        toolBar.getRightTextView().setTypeface(iconfont);
        popupView = View.inflate(this, R.layout.inspection_layout_pointer_popupwindow, null);
        popupRecyclerView = popupView.findViewById(R.id.recyclerview);
        // Each click builds a popup anchored below the toolbar icon, with no horizontal offset and
        // shifted 50 units upward, then fills it with entries based on the current detail.
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {// 添加触发的事件
            @Override
            public void onClick(View v) {
                popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(popupView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(toolBar.getRightTextView(), 0, -50);
                List<String> list = new ArrayList<>();
                list.add("删除设备");
                // Delete is always offered. Discard is added only when the status is not DISCARD
                // and the provider key is empty. An active device without a provider key gets two
                // entries; a discarded or provider-linked device gets only delete.
                if (!deviceDetail.getStatus().equals("DISCARD") && StringUtils.isEmpty(deviceDetail.getProviderKey())) {
                    list.add("报废设备");
                }
                showPopupItems(list);
            }
        });

        deviceNameView.setText(deviceDetail.getDeviceName());
        deviceTypeView.setText("类别：" + deviceDetail.getDeviceCategoryName());
        // TextUtils.isEmpty covers both null and "", so either case falls back to the stored area
        // name.
        devicePositionView.setText("位置：" + (TextUtils.isEmpty(deviceDetail.getAddress()) ? SharedPreferenceHelper.getAreaName() : deviceDetail.getAddress()));
        deviceModelView.setText("编号：" + deviceDetail.getSerialNumber());
        deviceOwnerView.setText("负责人：" + deviceDetail.getUserName());

        // Uses the current selection, so a reload keeps the year or month view the user last
        // picked.
        refreshPeriodStats(selectedPeriod);

        smartTypeView.setTypeface(iconfont);
        // Without a provider key both smart-device views are hidden. With one, the smart icon and
        // third-party id appear, and the log, alarm and part3 entries are hidden.
        if (StringUtils.isBlank(providerKey)) {
            smartTypeView.setVisibility(View.GONE);
            smartNumView.setVisibility(View.GONE);
        } else {
            smartTypeView.setVisibility(View.VISIBLE);
            smartTypeView.setTypeface(iconfont);
            // The third-party line shows the detail's own id, not the provider key.
            smartNumView.setText("第三方设备ID：" + deviceDetail.getId());
            deviceLogView.setVisibility(View.GONE);
            alarmRecordView.setVisibility(View.GONE);
            part3Layout.setVisibility(View.GONE);
        }

        // The next-maintenance row is hidden on every fill, whatever the device state.
        nextMaintainLayout.setVisibility(View.GONE);
    }

    /**
     * Runs once from initView(Bundle), after the views exist.
     */
    public final void initData() {
        confirmDialog = new ConfirmDialog(InspectionFacilityInfoActivity.this);
        // Registers this activity as the dialog's callback, so confirming a delete reaches
        // confirmCashClick.
        confirmDialog.setCashFlowIml(this);

        deviceId = getIntent().getStringExtra("device_id");
        // Stats open on the yearly view by default.
        selectedPeriod = NUM_TYPE_YEAR;

        mPresenter.getDeviceDetail(deviceId);
    }

    /**
     * Binds every view the other methods use; none of them may run before this.
     */
    public void initView() {
        // The icon font is loaded here because fillData and the toolbar glyph set it as a
        // typeface.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow simply closes the screen.
                finish();
            }
        });
        toolBar.setTitle("设备详情");

        yearButton = findViewById(R.id.tv_year_btn);
        monthButton = findViewById(R.id.tv_month_btn);
        maintainNumView = findViewById(R.id.tv_maintain_num);
        checkNumView = findViewById(R.id.tv_check_num);
        errorNumView = findViewById(R.id.tv_error_num);
        deviceNameView = findViewById(R.id.tv_device_name);
        smartTypeView = findViewById(R.id.tv_device_type_smart);
        deviceTypeView = findViewById(R.id.tv_device_type);
        deviceModelView = findViewById(R.id.tv_device_model);
        deviceOwnerView = findViewById(R.id.tv_device_owner);
        facilityInfoFlipper = findViewById(R.id.vf_facility_info);
        facilityFlipper = findViewById(R.id.vl_inspection_facility);
        frameLayout = findViewById(R.id.framelayout);
        devicePositionView = findViewById(R.id.tv_device_position);
        smartNumView = findViewById(R.id.tv_device_smart_num);
        infoPager = findViewById(R.id.vp_inspection_facility_info);
        dotLayout = findViewById(R.id.ll_inspection_facility_dot);
        deviceInfo1Layout = findViewById(R.id.ll_inspection_device_info_1);
        deviceInfo2Layout = findViewById(R.id.ll_inspection_device_info_2);
        discardLayout = findViewById(R.id.ll_facility_discard);
        nextMaintainLayout = findViewById(R.id.ll_next_maintain);
        stateLayout = findViewById(R.id.ll_inspection_facility_state);
        part1Layout = findViewById(R.id.ll_part1);
        part2Layout = findViewById(R.id.ll_part2);
        part3Layout = findViewById(R.id.ll_part3);
        part4Layout = findViewById(R.id.ll_part4);
        part5Layout = findViewById(R.id.ll_part5);
        part6Layout = findViewById(R.id.ll_part6);
        part7Layout = findViewById(R.id.ll_part7);
        part8Layout = findViewById(R.id.ll_part8);
        discardIcon = findViewById(R.id.iv_device_discard);
        part1Arrow = findViewById(R.id.iv_part1_go_right);
        part3Arrow = findViewById(R.id.iv_part3_go_right);
        part5Arrow = findViewById(R.id.iv_part5_go_right);
        part7Arrow = findViewById(R.id.iv_part7_go_right);
        repairListView = findViewById(R.id.tv_repair_list);
        maintainListView = findViewById(R.id.tv_maintain_list);
        deviceLogView = findViewById(R.id.tv_device_log);
        alarmRecordView = findViewById(R.id.tv_alarm_record);
        instructionContractView = findViewById(R.id.tv_instruction_contract);
        instructionListView = findViewById(R.id.tv_instruction_list);
        checkListView = findViewById(R.id.tv_check_list);
        checkPointView = findViewById(R.id.tv_check_point);

        headerBaseView = findViewById(R.id.tv_header_base);
        headerBaseBgView = findViewById(R.id.tv_header_base_bg);
        headerMoreView = findViewById(R.id.tv_header_more);
        headerMoreBgView = findViewById(R.id.tv_header_more_bg);
        headerPart0Layout = findViewById(R.id.rl_header_part0);
        headerPart1Layout = findViewById(R.id.rl_header_part1);

        discardContentView = findViewById(R.id.tv_discard_content);
        nextMaintainView = findViewById(R.id.tv_next_maintain);
        maintainTargetView = findViewById(R.id.tv_maintain_target);

        // The even-numbered parts are collapsible bodies opened by the odd-numbered headers in
        // onClick; they start collapsed to match the right-pointing arrows.
        part2Layout.setVisibility(View.GONE);
        part4Layout.setVisibility(View.GONE);
        part6Layout.setVisibility(View.GONE);
        part8Layout.setVisibility(View.GONE);
    }

    /**
     * Builds two floating sub-buttons whose tags, 1 for repair and 2 for maintenance, let
     * onFabClick tell them apart.
     */
    public final void initFab() {
        suspensionFab = (SuspensionFab) findViewById(R.id.fab_bottom);

        // The fixed tint, icon, size and press elevation are styling only; setTag(1) is what the
        // click listener matches on.
        FabAttributes repairView = new FabAttributes.Builder()
                .setBackgroundTint(Color.parseColor("#E87272"))
                .setSrc(getResources().getDrawable(R.drawable.fab_button_repair))
                .setFabSize(FloatingActionButton.SIZE_NORMAL)
                .setPressedTranslationZ(10)
                .setTag(1)
                .build();

        FabAttributes maintainView = new FabAttributes.Builder()
                .setBackgroundTint(Color.parseColor("#2096F3"))
                .setSrc(getResources().getDrawable(R.drawable.fab_button_maintain))
                .setFabSize(FloatingActionButton.SIZE_NORMAL)
                .setPressedTranslationZ(10)
                .setTag(2)
                .build();

        // Both sub-buttons are added in one call, so their order under the main button is repair,
        // then maintenance.
        suspensionFab.addFab(repairView, maintainView);
        suspensionFab.setAnimationManager(new AnimationManager(suspensionFab) {
            @Override
            public void defaultFabAnimation(FloatingActionButton fabButton, ExpandOrientation expandOrientation, boolean animateTowards) {
                if (animateTowards) { // 设置展开
                    ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(fabButton, "rotation", 0f, 45f);
                    rotationAnim.setDuration(fabView.getAnimateDuration());
                    rotationAnim.start();
                } else { // 设置收起
                    ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(fabButton, "rotation", -45f, -90f);
                    rotationAnim.setDuration(fabView.getAnimateDuration());
                    rotationAnim.start();
                }
            }

            @Override
            public void closeAnimation(FloatingActionButton fabButton, ExpandOrientation expandOrientation) {
                switch (expandOrientation) {
                    case FAB_TOP:
                    case FAB_BOTTOM:
                        break;
                    case FAB_LEFT:
                    case FAB_RIGHT:
                        break;
                    case FAB_TOP_AND_LEFT:
                        break;
                }
            }

            @Override
            public void openAnimation(FloatingActionButton fabButton, ExpandOrientation expandOrientation) {
                switch (expandOrientation) {
                    case FAB_TOP:
                    case FAB_BOTTOM:
                        break;
                    case FAB_LEFT:
                    case FAB_RIGHT:
                        break;
                    case FAB_TOP_AND_LEFT:
                        break;
                }
            }
        });
        suspensionFab.setFabClickListener(new OnFabClickListener() {
            @Override
            public void onFabClick(FloatingActionButton fabView, Object fabTag) {
                // The fab stays clickable before the detail loads, so this guard prevents reading
                // a null detail and tells the user instead.
                if (deviceDetail == null) {
                    ToastUtils.showCenterToast("接口数据错误");
                    return;
                }
                // Tags are boxed Integers from setTag, so equals(1) matches the repair button and
                // equals(2) the maintenance button.
                if (fabTag.equals(1)) { // 报修
                    // Creating a repair needs the device-inspect permission with the EK6 key; the
                    // check reads the stored permission string each time.
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                            AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK6)) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    Intent intent = new Intent(InspectionFacilityInfoActivity.this, InspectionRepairCreateActivity.class);
                    // Each launched screen gets this class's simple name under "enter", so it can
                    // tell which screen opened it.
                    intent.putExtra("enter", InspectionFacilityInfoActivity.class.getSimpleName());
                    intent.putExtra("repair_num", deviceDetail.getSerialNumber());
                    intent.putExtra("device_id", deviceId);
                    intent.putExtra("repair_name", deviceDetail.getDeviceName());
                    intent.putExtra("device_address", deviceDetail.getAddress());
                    intent.putExtra("areaId", areaId);
                    InvokeStartActivityUtils.startActivity(InspectionFacilityInfoActivity.this, intent, false);
                } else if (fabTag.equals(2)) { // 维保
                    // Creating a maintenance record needs the EK9 key instead.
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                            AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK9)) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    Intent intent = new Intent(InspectionFacilityInfoActivity.this, InspectionMaintenanceCreateActivity.class);
                    intent.putExtra("enter", InspectionFacilityInfoActivity.class.getSimpleName());
                    intent.putExtra("serial_number", deviceDetail.getSerialNumber());
                    intent.putExtra("device_name", deviceDetail.getDeviceName());
                    intent.putExtra("device_address", deviceDetail.getAddress());
                    intent.putExtra("device_classify", deviceDetail.getDeviceCategoryName());
                    intent.putExtra("device_id", deviceId);
                    intent.putExtra("device_template_id", deviceDetail.getTemplateId());
                    // The icon is forwarded from this screen's own launch intent, not from the
                    // loaded detail.
                    intent.putExtra("device_icon", getIntent().getStringExtra("device_icon"));
                    intent.putExtra("areaId", areaId);
                    InvokeStartActivityUtils.startActivity(InspectionFacilityInfoActivity.this, intent, false);
                }
            }
        });
    }

    /**
     * Every listed view reports to onClick, which tells them apart by view id.
     */
    public final void bindClickListeners() {
        yearButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        repairListView.setOnClickListener(this);
        maintainListView.setOnClickListener(this);
        deviceLogView.setOnClickListener(this);
        alarmRecordView.setOnClickListener(this);
        instructionContractView.setOnClickListener(this);
        instructionListView.setOnClickListener(this);
        checkListView.setOnClickListener(this);
        checkPointView.setOnClickListener(this);
        deviceInfo1Layout.setOnClickListener(this);
        part7Layout.setOnClickListener(this);
        part6Layout.setOnClickListener(this);
        part5Layout.setOnClickListener(this);
        part4Layout.setOnClickListener(this);
        part3Layout.setOnClickListener(this);
        part2Layout.setOnClickListener(this);
        part1Layout.setOnClickListener(this);
        headerPart0Layout.setOnClickListener(this);
        headerPart1Layout.setOnClickListener(this);
    }

    /**
     * Only the check-point and check-list entries are hidden up front, for the EK2 and EK4 keys;
     * onClick checks the same keys again before navigating.
     */
    public final void updatePermissionVisibility() {
        if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK2)) {
            checkPointView.setVisibility(View.GONE);
        } else {
            checkPointView.setVisibility(View.VISIBLE);
        }

        if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK4)) {
            checkListView.setVisibility(View.GONE);
        } else {
            checkListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the screen to its discarded look. Hiding the fab removes repair and maintenance
     * creation, and the device's description fills the discard box. showGetDeviceDetail calls it
     * before fillData, and fillData does not undo these settings.
     */
    public final void showDiscardState() {
        suspensionFab.setVisibility(View.GONE);
        discardIcon.setVisibility(View.VISIBLE);
        discardLayout.setVisibility(View.VISIBLE);
        nextMaintainLayout.setVisibility(View.GONE);
        deviceInfo2Layout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        discardContentView.setText(deviceDetail.getDescription());
    }

    /**
     * The branch order matters. The period buttons and collapse toggles come before the
     * null-detail guard, and the two header tabs are exempt from it. Every other branch reads
     * deviceDetail and so only runs once the detail has loaded.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_year_btn) {
            // Pressing the period already selected returns early, which skips a redundant repaint.
            if (TextUtils.equals(selectedPeriod, NUM_TYPE_YEAR)) {
                return;
            }
            selectedPeriod = NUM_TYPE_YEAR;

            refreshPeriodStats(selectedPeriod);
        } else if (v.getId() == R.id.tv_month_btn) {
            if (TextUtils.equals(selectedPeriod, NUM_TYPE_MONTH)) {
                return;
            }
            selectedPeriod = NUM_TYPE_MONTH;

            refreshPeriodStats(selectedPeriod);
        } else if (v.getId() == R.id.ll_part1) {
            // Each header toggles its body. An open body shows the down arrow and a closed one
            // shows the right arrow, so arrow and visibility always change together.
            if (part2Layout.getVisibility() == View.GONE) {
                part2Layout.setVisibility(View.VISIBLE);
                part1Arrow.setImageResource(R.drawable.app_ic_go_down);
            } else {
                part2Layout.setVisibility(View.GONE);
                part1Arrow.setImageResource(R.drawable.app_ic_goright);
            }
        } else if (v.getId() == R.id.ll_part3) {
            if (part4Layout.getVisibility() == View.GONE) {
                part4Layout.setVisibility(View.VISIBLE);
                part3Arrow.setImageResource(R.drawable.app_ic_go_down);
            } else {
                part4Layout.setVisibility(View.GONE);
                part3Arrow.setImageResource(R.drawable.app_ic_goright);
            }
        } else if (v.getId() == R.id.ll_part5) {
            if (part6Layout.getVisibility() == View.GONE) {
                part6Layout.setVisibility(View.VISIBLE);
                part5Arrow.setImageResource(R.drawable.app_ic_go_down);
            } else {
                part6Layout.setVisibility(View.GONE);
                part5Arrow.setImageResource(R.drawable.app_ic_goright);
            }
        } else if (v.getId() == R.id.ll_part7) {
            if (part8Layout.getVisibility() == View.GONE) {
                part8Layout.setVisibility(View.VISIBLE);
                part7Arrow.setImageResource(R.drawable.app_ic_go_down);
            } else {
                part8Layout.setVisibility(View.GONE);
                part7Arrow.setImageResource(R.drawable.app_ic_goright);
            }
        } else if (deviceDetail == null && v.getId() != R.id.rl_header_part0 && v.getId() != R.id.rl_header_part1) {
            return;
        } else if (v.getId() == R.id.tv_repair_list) {
            // Each navigation entry checks its own permission key: EK5 here for the repair list,
            // EK8 for maintenance, EK4 for checks, EK10 for the log, EK11 for alarms, EK12 for
            // contracts, EK1 for instructions and EK2 for check points.
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK5)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, InspectionRepairListActivity.class);
            intent.putExtra("enter", InspectionFacilityInfoActivity.class.getSimpleName());
            intent.putExtra("serial_number", deviceDetail.getSerialNumber());
            intent.putExtra("device_name", deviceDetail.getDeviceName());
            intent.putExtra("device_id", deviceId);
            intent.putExtra("device_address", deviceDetail.getAddress());
            intent.putExtra("areaId", areaId);
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else if (v.getId() == R.id.tv_maintain_list) { // 维保记录
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK8)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, InspectionMaintenanceListActivity.class);
            intent.putExtra("enter", InspectionFacilityInfoActivity.class.getSimpleName());
            intent.putExtra("serial_number", deviceDetail.getSerialNumber());
            intent.putExtra("device_name", deviceDetail.getDeviceName());
            intent.putExtra("device_address", deviceDetail.getAddress());
            intent.putExtra("device_classify", deviceDetail.getDeviceCategoryName());
            intent.putExtra("device_template_id", deviceDetail.getTemplateId());
            intent.putExtra("device_id", deviceId);
            intent.putExtra("device_icon", getIntent().getStringExtra("device_icon"));
            intent.putExtra("areaId", areaId);
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else if (v.getId() == R.id.tv_check_list) { // 巡检记录
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK4)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, InspectionCheckListActivity.class);
            intent.putExtra("enter", InspectionFacilityInfoActivity.class.getSimpleName());
            intent.putExtra("device_id", deviceId);
            intent.putExtra("serial_number", deviceDetail.getSerialNumber());
            intent.putExtra("device_name", deviceDetail.getDeviceName());
            intent.putExtra("device_address", deviceDetail.getAddress());
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else if (v.getId() == R.id.tv_device_log) {
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK10)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, InspectionDeviceLogActivity.class);
            // Concatenating with an empty string turns the id into a String extra, whatever getId
            // returns.
            intent.putExtra("device_id", "" + deviceDetail.getId());
            // The log screen also receives the provider key, converted to a String the same way.
            intent.putExtra("provider_key", "" + deviceDetail.getProviderKey());
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else if (v.getId() == R.id.tv_alarm_record) {
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK11)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, InspectionAlarmRecordActivity.class);
            intent.putExtra("device_id", "" + deviceDetail.getId());
            intent.putExtra("device_address", deviceDetail.getAddress());
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else if (v.getId() == R.id.tv_instruction_contract) {
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK12)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, FacilityContractActivity.class);
            intent.putExtra("device_id", "" + deviceDetail.getId());
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else if (v.getId() == R.id.tv_instruction_list) {
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK1)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            // The detail's document type decides the viewer. "PDF" opens the file viewer, and any
            // other value opens the image preview, with the same document id passed to either.
            if (TextUtils.equals("PDF", deviceDetail.getDocumentType())) {
                Intent intent = new Intent(this, FileDisplayActivity.class);
                intent.putExtra("documentId", deviceDetail.getDocumentId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, InstructionImagesPreviewActivity.class);
                intent.putExtra("documentId", deviceDetail.getDocumentId());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_check_point) {
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK2)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, InspectionPointListActivity.class);
            // Unlike the log and alarm screens, this one gets the id extra as-is, without
            // converting it to a String.
            intent.putExtra("inspection_point_device", deviceDetail.getId());
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else if (v.getId() == R.id.rl_header_part0) { // 基础信息
            // The base tab acts only when the other page is showing, so each showPrevious undoes
            // exactly one earlier showNext and the flag matches the flipper.
            if (!headerBaseShown) {
                switchHeaderTab(headerMoreView, headerMoreBgView, headerBaseView, headerBaseBgView);
                headerBaseShown = true;

                facilityInfoFlipper.showPrevious();
            }
        } else if (v.getId() == R.id.rl_header_part1) { // 更多信息
            // The mirror of the base tab: it moves forward one page only from the base page, then
            // clears the flag.
            if (headerBaseShown) {
                switchHeaderTab(headerBaseView, headerBaseBgView, headerMoreView, headerMoreBgView);
                headerBaseShown = false;

                facilityInfoFlipper.showNext();
            }
        } else if (v.getId() == R.id.ll_inspection_device_info_1) {
            if (deviceDetail == null) {
                return;
            }
            Intent intent = new Intent(this, FacilityInfoHorizontalActivity.class);
            // The whole detail travels as a fastjson string under "mDeviceInfo", which the
            // receiving screen has to parse back.
            intent.putExtra("mDeviceInfo", JSON.toJSONString(deviceDetail));
            startActivity(intent);
        }
    }

    /**
     * Fills the popup's list with the given labels and sends a tapped label to handlePopupAction.
     */
    public final void showPopupItems(List<String> list) {
        // A one-column vertical grid lays the entries out as a plain list.
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        MultiItemDivider multiItemDivider = new MultiItemDivider(InspectionFacilityInfoActivity.this, RecyclerView.VERTICAL, R.drawable.common_recyclerview_driver_1dp_gray);
        multiItemDivider.setDividerMode(0);
        popupRecyclerView.addItemDecoration(multiItemDivider);
        popupAdapter = new BaseRecyclerAdapter<String>(this, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                // Icons are chosen by label: the two edit labels get the edit icon, delete gets
                // the invalid icon, and any other label gets the discard icon.
                if (!item.equals("编辑设备") && !item.equals("编辑模版")) {
                    if (item.equals("删除设备")) {
                        holder.getImageView(R.id.iv_popup_item_icon).setImageResource(R.drawable.app_invalid);
                    } else {
                        holder.getImageView(R.id.iv_popup_item_icon).setImageResource(R.drawable.device_diacard_icon);
                    }
                } else {
                    holder.getImageView(R.id.iv_popup_item_icon).setImageResource(R.drawable.device_edit);
                }
                holder.getTextView(R.id.tv_popup_item_text).setText(item);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_popup_icon;
            }
        };
        popupRecyclerView.setAdapter(popupAdapter);
        popupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is closed before acting, so a following dialog or screen does not open
                // over it.
                popWindow.dissmiss();
                handlePopupAction(list.get(position));
            }
        });
    }

    /**
     * The first pair is the tab being deselected and the second pair the one being selected. Text
     * goes to 14sp gray or 18sp darker, and the underline view switches visibility.
     */
    public final void switchHeaderTab(TextView disabledText, TextView disabledBgText, TextView enabledText, TextView enabledBgText) {
        disabledText.setTextColor(getResources().getColor(R.color.common_color_gray_88));
        disabledText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // INVISIBLE rather than GONE keeps the underline's space, so the header layout does not
        // shift when tabs change.
        disabledBgText.setVisibility(View.INVISIBLE);

        enabledText.setTextColor(getResources().getColor(R.color.common_color_gray_33));
        enabledText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        enabledBgText.setVisibility(View.VISIBLE);
    }

    /**
     * Matches on the exact label text, so these strings must equal the labels built in fillData.
     * Any unmatched label falls into the final branch and is treated as discard.
     */
    public final void handlePopupAction(String action) {
        if (action.equals("编辑设备")) {
            Intent intent = new Intent(this, InspectionDeviceEditActivity.class);
            intent.putExtra("action_type", "update");
            intent.putExtra("mDeviceInfo", JSON.toJSONString(deviceDetail));
            // Request code 1092 pairs with result code 1093 in onActivityResult, which reloads the
            // detail from the returned JSON.
            startActivityForResult(intent, 1092);
        } else if (action.equals("编辑模版")) {
            Intent intent = new Intent(this, DeviceTemplateEditActivity.class);
            intent.putExtra("action_type", "update");
            intent.putExtra("templateId", deviceDetail.getTemplateId());
            // Request code 1090 pairs with result code 1091, which updates the name, category and
            // brand in place.
            startActivityForResult(intent, 1090);
        } else if (action.equals("删除设备")) {
            // Deletion only starts after the user confirms; confirmCashClick then calls the
            // presenter.
            confirmDialog.creataDialog();
            confirmDialog.setContent("是否确认删除设备？");
        } else { // 报废
            Intent intent = new Intent(this, DiscardDeviceActivity.class);
            intent.putExtra("mDeviceInfo", JSON.toJSONString(deviceDetail));
            startActivity(intent);
        }
    }

    /**
     * Highlights the chosen period's button with a solid color and gives the other button the
     * rounded outline. It then shows three counts for that period. For "month", the views show the
     * monthly maintenance, patrol and repair counts.
     */
    public final void refreshPeriodStats(String period) {
        if (TextUtils.equals(period, NUM_TYPE_YEAR)) {
            yearButton.setBackgroundColor(getResources().getColor(R.color.common_color_EF));
            monthButton.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_rectangle_solid_grayef_bg_white));
        } else {
            yearButton.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_rectangle_solid_grayef_bg_white));
            monthButton.setBackgroundColor(getResources().getColor(R.color.common_color_EF));
        }

        // Each count is turned into a String before setText, so an int is shown as text and not
        // used as a resource id.
        maintainNumView.setText(String.valueOf(TextUtils.equals(period, NUM_TYPE_YEAR) ? deviceDetail.getYearEventMaintenanceCount() : deviceDetail.getMonthEventMaintenanceCount()));
        checkNumView.setText(String.valueOf(TextUtils.equals(period, NUM_TYPE_YEAR) ? deviceDetail.getYearEventPatrolCount() : deviceDetail.getMonthEventPatrolCount()));
        errorNumView.setText(String.valueOf(TextUtils.equals(period, NUM_TYPE_YEAR) ? deviceDetail.getYearEventRepairCount() : deviceDetail.getMonthEventRepairCount()));
    }

    /**
     * Three action types reload the detail, which runs showGetDeviceDetail and fillData again; any
     * other type is ignored.
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            mPresenter.getDeviceDetail(deviceId);
        } else if (TextUtils.equals(action.getType(), "inspect_add_reapir")) {
            mPresenter.getDeviceDetail(deviceId);
        } else if (TextUtils.equals(action.getType(), "inspect_add_main")) {
            mPresenter.getDeviceDetail(deviceId);
        }
    }

    /**
     * A success without data changes nothing, and a failure only shows the server's message. On
     * success the detail, area and provider key are stored before any view work that reads them.
     */
    @Override
    public void showGetDeviceDetail(DeviceDetailRsp t) {
        if (t.isSuccess()) {
            if (t.getData() != null) {
                deviceDetail = t.getData();
                areaId = deviceDetail.getAreaId();
                providerKey = deviceDetail.getProviderKey();
                // A device without a provider key loses the live-state area, the part3 and part4
                // sections, and the log and alarm entries; a discarded device then also switches
                // to the discarded look.
                if (StringUtils.isBlank(providerKey)) {
                    stateLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    part4Layout.setVisibility(View.GONE);
                    part3Layout.setVisibility(View.GONE);
                    deviceLogView.setVisibility(View.GONE);
                    alarmRecordView.setVisibility(View.GONE);
                    if (deviceDetail.getStatus().equals("DISCARD")) {
                        showDiscardState();
                    }
                } else {
                    if (deviceDetail.getStatus().equals("DISCARD")) {
                        showDiscardState();
                    } else {
                        // Only a non-discarded device with a provider key starts the alarm
                        // request. The progress dialog shown here is stopped in
                        // showGetDeviceAlarmRunData or showError.
                        DialogHelper.showProgressMD(this, "请稍后...");
                        mPresenter.getDeviceAlarmRunData(deviceId, "ENV");
                    }
                }
                // Filling runs after the state handling in every success path, so the toolbar
                // popup and header texts follow each reload.
                fillData();
                // The frame area is hidden again after filling, whichever branch ran above.
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showNormalShortToast(t.getErrorMsg());
        }
    }

    @Override
    public void showGetDeviceRunData(DeviceRealTimeDataRsp t) {
        // On failure the server's message is shown as a toast.
        if (t.isSuccess()) {
        } else {
            ToastUtils.showNormalShortToast(t.getErrorMsg());
        }
    }

    @Override
    public void showGetDeviceAlarmRunData(DeviceAlarmRealRsp t) {
        // The progress dialog is stopped first, so it closes on success and failure alike.
        DialogHelper.stopProgressMD();
        if (t.isSuccess()) {
            if (t == null || t.getMessage_list() == null) {
                return;
            }

            t.getMessage_list();

            // The alarm response leads to the run-data request, so the two requests always happen
            // in that order.
            mPresenter.getDeviceRunData(deviceId);
        } else {
            ToastUtils.showNormalShortToast(t.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        // Failures only close the progress dialog started before the alarm request; no message is
        // shown here.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetDeviceDiscard(BaseCommonStringBean bean) {

    }

    @Override
    public void showGetDeviceDelete(BaseCommonStringBean bean) {
        // A successful delete posts a close-and-refresh action so other subscribers reload, then
        // closes this screen. A failure shows the server's message and keeps the screen open.
        if (bean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh",null));
            finish();
        }else {
            ToastUtils.showNormalShortToast(bean.getErrorMsg());
        }
    }

    @Override
    public void confirmCashClick() {
        // Called by the confirm dialog registered in initData once the user confirms the delete.
        mPresenter.getDeviceDelete(deviceId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A template edit returns name, category and brand. The views and the brand fields of
        // deviceDetail are updated in place without reloading.
        if (requestCode == 1090 && resultCode == 1091) {
            deviceNameView.setText(data.getStringExtra("template_name"));
            deviceTypeView.setText(data.getStringExtra("category_name"));
            String brandId = data.getStringExtra("device_brand_id");
            String brandName = data.getStringExtra("device_brand_name");
            deviceDetail.setBrandId(brandId);
            deviceDetail.setBrandName(brandName);
        }
        // A device edit returns the full detail as JSON. It replaces deviceDetail, and clearing
        // the adapter before fillData ensures the next popup is rebuilt from the new detail.
        if (requestCode == 1092 && resultCode == 1093) {
            popupAdapter = null;
            deviceDetail = JSON.parseObject(data.getStringExtra("mDeviceInfo"), DeviceDetailRsp.DataBean.class);
            fillData();
        }
    }
}
