/*
 * Android screen that creates or edits one alarm execution program under an alarm grade: when the
 * alarm reminds, after how long, and whether it notifies chosen staff or reports up to a higher
 * grade. The launch extra "inspection_program_from" picks the mode. 0 creates a program, 1 edits a
 * report-up program and 2 edits a notice program. Both edit modes load the stored program through
 * the presenter and fill the form via showGetPlanDetails, loadStaffDetails and fillData. Pickers,
 * the staff grid, the checkboxes and the switches write into text views and into the fields
 * processingMethod, reminderOption and upGradeId, and every change re-runs isShowEnable to gate
 * the submit button. saveProgram reads those views back into an AlarmProgramCreateBean and asks
 * the presenter to create or update it; create, update and delete responses each close the screen
 * with result code 1044.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmProgramCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.CommonStaffSelectForRoleActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmProgramAddModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmProgramAddPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.sc.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmProgramAddActivity extends MvpBaseActivity<AlarmProgramAddPresenterImpl, AlarmProgramAddModelImpl>
        implements View.OnClickListener, InspectionContract.AlarmProgramAddView , ConfirmDialog.CashFlowIml {
    /**
     * Null until fillData copies the stored value or the handle-mode picker sets it; saveProgram
     * branches on whether it equals "notice".
     */
    public String processingMethod;//处理方式 通知:notice 上报:up
    /**
     * Holds the code_en of the entry picked in the reminder picker, or the stored reminder_option
     * after fillData; sent unchanged in the saved bean.
     */
    public String reminderOption;//报警提醒选项 立即:straightway 告警未处理:unhandle 其他:告警未解决
    public TextView titleText;
    public Button submitButton;
    public FraToolBar toolBar;
    public LinearLayout remindPreLayout;
    /**
     * Stays null until the reminder enum request returns a non-empty list, so tapping its row
     * shows the "暂无数据" toast until then.
     */
    public OptionsPickerView remindPrePicker;//提醒前置
    public TextView remindPreIconText;//前置icon
    public LinearLayout remindTimeLayout;
    public TextView remindTimeIconText;//提醒时限
    public TextView remindTimeText;
    public OptionsPickerView remindTimePicker;//时限
    public LinearLayout handleModeLayout;//处理方式
    public TextView handleModeIconText;//处理icon
    public TextView handleModeText;
    public OptionsPickerView handleModePicker;//处理方式选择pickerview
    /**
     * Besides showing a section, the visibility of part2Layout decides which branch of
     * isShowEnable applies in report mode.
     */
    public LinearLayout part1Layout, part2Layout;//通知和上报区域
    public RelativeLayout allowUpLayout; //允许上报区域
    public LinearLayout upgradeLayout;//升级预案
    public OptionsPickerView gradePicker;// 升级预案的pickerview
    public TextView staffNumText;//选择人员数量
    public RecyclerView staffRecyclerView;
    public BaseRecyclerAdapter staffAdapter;
    public CheckBox shortMsgCheckBox;//短信
    public CheckBox jpushCheckBox;//推送
    public Switch handleSwitch;//处理
    public Switch upgradeSwitch;//升级
    public TextView handleActionText;//是否允许处理
    public TextView upgradeActionView;//是否允许升级

    public TextView repairNameText;

    public TextView gradeNameText;
    public ConfirmDialog confirmDialog;
    /**
     * Filled by showGetPlugEnum; initRemindPicker builds its labels and codes from it in the same
     * order, so a picker index maps straight back to an entry here.
     */
    public List<PlugEnumBean> plugEnumList = new ArrayList<>();
    /**
     * Read from the "alarm_grade_id" extra, default 0; it is used to request the upgrade grade
     * list and as the parent id when a new program is created.
     */
    public int alarmGradeId;
    public int fromType;//0 添加 1 上报 2通知
    /**
     * Index 0 holds a blank placeholder bean that draws the "add staff" cell, and real staff
     * follow it. This is why the staff count is size minus one and why saveProgram and
     * isShowEnable skip or discount the first entry.
     */
    public List<AreaBasicsBean.UserDetailsBean> userList = new ArrayList<>();
    /**
     * True for modes 1 and 2; saveProgram uses it to choose update by programId over create under
     * alarmGradeId.
     */
    public boolean editMode;
    /**
     * Set only by showGetPlanDetails after a non-null response; fillData and loadStaffDetails read
     * it, so they can only run after that callback.
     */
    public AlarmPlanProgramBean.ListDataBean planDetail;
    /**
     * Replaced by each non-empty upgrade list response; the handle-mode picker checks it to decide
     * whether a report target can be chosen.
     */
    public List<AlarmPlanGradeListBean> gradeList = new ArrayList<>();
    /**
     * Boxed so that null can mean no upgrade grade. The grade picker or a name match in
     * showGetPlanUpGradeList sets it, and choosing "通知" clears it again.
     */
    public Integer upGradeId;
    /**
     * Read from the "inspection_program_id" extra, default 0; it identifies the program for detail
     * loading, update and delete.
     */
    public int programId;
    /**
     * The popup adapter, window, list and view are only built in the edit modes, where initData
     * inflates popupView and adds the toolbar menu icon.
     */
    public BaseRecyclerAdapter popupAdapter;
    public CustomPopWindow popupWindow;
    public RecyclerView popupRecyclerView;
    public View popupView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_program_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The icon font is loaded first because several text views, including the toolbar's right
        // icon in initData, draw glyphs from string resources with it.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        // initData must run after the toolbar lookup above, because in edit modes it styles the
        // toolbar's right text view and attaches the popup menu to it.
        initData();
        titleText = toolBar.getTitleTextView();
        toolBar.getTitleTextView().setText("创建执行预案");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        remindPreLayout = findViewById(R.id.ll_program_remind_pre);
        remindTimeLayout = findViewById(R.id.ll_program_remind_time);
        handleModeLayout = findViewById(R.id.ll_program_handel_mode);
        upgradeLayout = findViewById(R.id.ll_program_upgrade);
        part1Layout = findViewById(R.id.ll_part1);
        part2Layout = findViewById(R.id.ll_part2);
        allowUpLayout = findViewById(R.id.rl_allow_up);
        repairNameText = findViewById(R.id.tv_repair_name);
        remindTimeText = findViewById(R.id.tv_remind_time);
        staffNumText = findViewById(R.id.tv_alarm_program_staff_num);
        handleModeText = findViewById(R.id.tv_program_handle_mode);
        shortMsgCheckBox = findViewById(R.id.cb_alarm_short_msg);
        jpushCheckBox = findViewById(R.id.cb_alarm_jpush);
        handleSwitch = findViewById(R.id.switch_alarm_handle);
        upgradeSwitch = findViewById(R.id.switch_alarm_upgrade);
        remindPreIconText = findViewById(R.id.tv_remind_pre_icon);
        remindTimeIconText = findViewById(R.id.tv_remind_time_icon);
        handleModeIconText = findViewById(R.id.tv_handel_mode_icon);
        handleActionText = findViewById(R.id.tv_alarm_program_handle);
        upgradeActionView = findViewById(R.id.tv_alarm_program_upgrade);
        handleActionText.setTypeface(iconfont);
        upgradeActionView.setTypeface(iconfont);
        gradeNameText = findViewById(R.id.tv_program_grade);
        submitButton = findViewById(R.id.btn_alarm_program_c);
        staffRecyclerView = findViewById(R.id.rv_program_staff);
        // Staff avatars are laid out five per row, with the placeholder "add" cell first.
        staffRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        staffRecyclerView.setHasFixedSize(true);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        staffRecyclerView.addItemDecoration(itemDecoration);
        // Order matters here. bindListeners sets the default switch states and disables submit
        // before initEditState fires the network requests, whose callbacks fill the text views and
        // re-run validation.
        bindListeners();
        initRemindTimePicker();
        initHandleModePicker();
        initEditState();
        // The reminder-condition enum is fetched by business type; its result arrives in
        // showGetPlugEnum, which builds the reminder picker.
        mPresenter.getPlugEnum("buss_type_eq","alarm_grade_process_reminder_option");
    }

    public final void initData() {
        // Both extras default to 0, so a launch without them behaves as create mode with program
        // id 0.
        fromType = getIntent().getIntExtra("inspection_program_from", 0);
        programId = getIntent().getIntExtra("inspection_program_id", 0);
        // Only the edit modes get the delete menu. Its confirm dialog reports back through
        // confirmCashClick, which this activity implements via setCashFlowIml.
        if (fromType != 0) {
            popupView = View.inflate(this, R.layout.inspection_layout_pointer_popupwindow, null);
            popupRecyclerView = popupView.findViewById(R.id.recyclerview);
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCashFlowIml(this);
            toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_66));
            toolBar.getRightTextView().setText(R.string.common_inspection_todo_list_detail_icon);
            toolBar.getRightTextView().setTypeface(iconfont);
            toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is rebuilt on every tap and anchored under the toolbar's right
                    // icon; the y offset of -50 raises it 50 pixels from the anchor's bottom edge.
                    popupWindow =
                            new CustomPopWindow.PopupWindowBuilder(AlarmProgramAddActivity.this)
                                    .setView(popupView)
                                    .setFocusable(true)
                                    .setOutsideTouchable(true)
                                    .create()
                                    .showAsDropDown(toolBar.getRightTextView(), 0, -50);
                    // The menu holds the single entry "删除"; setupPopupMenu binds this list and
                    // wires the delete confirmation.
                    List<String> options = new ArrayList<>();
                    options.add("删除");
                    setupPopupMenu(options);
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException exception) {

    }

    @Override
    public void showGetPlugEnum(List<PlugEnumBean> plugEnums) {
        // A null or empty response returns early, leaving remindPrePicker null so its row keeps
        // showing the "暂无数据" toast.
        if (plugEnums == null||plugEnums.size()==0) {
            return;
        }
        if (plugEnumList == null) {
            plugEnumList = new ArrayList<>();
        }
        // New entries are appended to the existing list, and the picker is then built or refreshed
        // from the whole list.
        plugEnumList.addAll(plugEnums);
        initRemindPicker();
    }

    @Override
    public void showGetPlanUpGradeList(List<AlarmPlanGradeListBean> planGradeList) {
        // With no higher grade to report to, the upgrade section and the allow-up row are hidden
        // and the upgrade switch is unchecked. A later save then yields notice rule "handle"
        // instead of "up&handle" when the handle switch is on.
        if (planGradeList==null||planGradeList.size()==0){
            part2Layout.setVisibility(View.GONE);
            upgradeSwitch.setChecked(false);
            allowUpLayout.setVisibility(View.GONE);
            upgradeSwitch.setChecked(false);
            return;
        }
        // The response list is kept by reference and read by the handle-mode picker and
        // initGradePicker.
        gradeList=planGradeList;
        // An edited report program keeps its stored upgrade grade until another one is picked.
        if (fromType == 1 && upGradeId == null) {
            // gradeNameText holds up_grade_name, which fillData set before requesting this list.
            // Matching by name recovers the stored grade id, and the last matching entry wins.
            for (AlarmPlanGradeListBean grade : gradeList) {
                if (grade.getGrade_name() != null && grade.getGrade_name().equals(gradeNameText.getText().toString())) {
                    upGradeId = grade.getGrade_id();
                }
            }
        }
        // Builds the grade picker on first call and only refreshes its options afterwards.
        initGradePicker();
    }

    @Override
    public void showCreateAlarmProgram(Object response) {
        // Create, update and delete all finish with the same result code 1044, so the caller
        // cannot tell which action happened from the code alone.
        setResult(1044);
        finish();
    }

    @Override
    public void showUpgradeAlarmProgram(Object response) {
        setResult(1044);
        finish();
    }

    @Override
    public void showDeleteAlarmProgram(Object response) {
        setResult(1044);
        finish();
    }

    @Override
    public void showGetPlanDetails(AlarmPlanProgramBean.ListDataBean data) {
        // A null detail leaves the form as initEditState set it.
        if (data == null) {
            return;
        }
        planDetail=data;
        // Programs without a notification or id list, such as report programs, are filled at once.
        // Otherwise staff names are fetched first, and loadStaffDetails calls fillData on both its
        // success and error paths.
        if (planDetail.getNotification() == null || planDetail.getNotification().getOpen_id_list() == null) {
            fillData();
        } else {
            loadStaffDetails();
            // The count comes from the stored id list size, so it shows before the names arrive;
            // for example, three ids show "3人".
            staffNumText.setText(planDetail.getNotification().getOpen_id_list().size() + "人");
        }
    }

    public final void loadStaffDetails() {
        List<String> openIdLists = new ArrayList<>();
        // The ids are copied into a new list before being handed to the SDK user lookup.
        openIdLists.addAll(planDetail.getNotification().getOpen_id_list());
        SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(openIdLists, new ServiceCallback() {
            @Override
            public void onSuccess(String response) {
                List<AreaBasicsBean.UserDetailsBean> staffList = JSON.parseArray(response, AreaBasicsBean.UserDetailsBean.class);
                if (staffList != null && staffList.size() != 0) {
                    // Looked-up users are appended after the placeholder at index 0, keeping the
                    // add cell first in the grid.
                    userList.addAll(staffList);
                    setStaffAdapter();
                }
                fillData();
            }

            @Override
            public void onInvalid() {
            }

            @Override
            public void onError(ApiException e) {
                // Even when the lookup fails the form is still filled from planDetail; only the
                // staff names are missing.
                fillData();
                com.meltavel.sc.baselibrary.utils.ToastUtils.showCenterToast("人员信息获取错误");
            }
        });
    }

    public final void fillData() {
        // Only "straightway" and "unhandle" are matched by name; any other code shows "告警未解决".
        if (planDetail.getReminder_option().equals("straightway")) {
            repairNameText.setText("立即");
        } else if (planDetail.getReminder_option().equals("unhandle")) {
            repairNameText.setText("告警未处理");
        } else {
            repairNameText.setText("告警未解决");
        }

        // The stored reminder time is in seconds and is shown in minutes using integer division.
        // For example, 300 becomes 300 / 60 = 5 and shows "5分钟", the same label the time picker
        // uses, which saveProgram can parse back.
        if (planDetail.getReminder_time() == 0) {
            remindTimeText.setText("立即");
        } else {
            remindTimeText.setText(planDetail.getReminder_time() / 60 + "分钟");
        }
        processingMethod = planDetail.getProcessing_method();
        reminderOption = planDetail.getReminder_option();
        // Any method other than "notice" is shown as "上报". Setting this text fires the watcher
        // from bindListeners, which re-runs validation.
        if (planDetail.getProcessing_method().equals("notice")) {
            handleModeText.setText("通知");
        } else {
            handleModeText.setText("上报");
        }
        if (fromType == 1) {
            gradeNameText.setText(planDetail.getUp_grade_name());
        }
        // Notice programs restore checkboxes and switches by substring tests on the strings
        // saveProgram builds. For example, "APP&SMS" contains both "APP" and "SMS", so both boxes
        // end up checked.
        if (fromType == 2) {
            jpushCheckBox.setChecked(planDetail.getNotification().getNotification_type().contains("APP"));
            shortMsgCheckBox.setChecked(planDetail.getNotification().getNotification_type().contains("SMS"));
            handleSwitch.setChecked(planDetail.getNotification().getNotification_config().contains("handle"));
            upgradeSwitch.setChecked(planDetail.getNotification().getNotification_config().contains("up"));
        } else {
            // Other modes ask for the upgrade list of the program's own grade; the response then
            // resolves upGradeId from the grade name set just above.
            mPresenter.getPlanUpGradeList(planDetail.getGrade_id()+"");
        }
    }

    public final void initHandleModePicker() {
        // The two fixed options are "通知" (notice) and "上报" (report up); the picker returns an
        // index into this list.
        final List<String> options = new ArrayList<>();
        options.clear();
        options.add("通知");
        options.add("上报");
        if (handleModePicker == null) {
            handleModePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    handleModeText.setText(options.get(options1));
                    // Choosing notice shows the staff section, hides the upgrade section and
                    // clears any chosen grade, so no stale upGradeId is saved with a notice
                    // program.
                    if (options.get(options1).equals("通知")) {
                        part1Layout.setVisibility(View.VISIBLE);
                        part2Layout.setVisibility(View.GONE);
                        gradeNameText.setText("");
                        upGradeId = null;
                        processingMethod = "notice";
                    } else {
                        part1Layout.setVisibility(View.GONE);
                        part2Layout.setVisibility(View.VISIBLE);
                        // With no grades loaded, a red hint replaces the grade name and the
                        // upgrade row is disabled; onClick also ignores taps on that row while the
                        // hint text is shown.
                        if (gradeList == null || gradeList.size() == 0) {
                            gradeNameText.setText("请先设置高级预案");
                            gradeNameText.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                            upgradeLayout.setEnabled(false);
                        } else {
                            part2Layout.setVisibility(View.VISIBLE);
                            // Validation is re-run here because showing part2Layout changes which
                            // rule isShowEnable applies.
                            if (isShowEnable()) {
                                submitButton.setEnabled(true);
                            } else {
                                submitButton.setEnabled(false);
                            }
                        }
                        processingMethod = "up";
                    }
                }
            }).setTitleText("处理方式")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10f)
                    .isCenterLabel(false)
                    .build();
            handleModePicker.setSelectOptions(0);
            handleModePicker.setPicker(options);
        } else {
            handleModePicker.setPicker(options);
        }
    }

    public final void initEditState() {
        // Defaults to 0 when the extra is absent.
        alarmGradeId = getIntent().getIntExtra("alarm_grade_id", 0);
        // The upgrade list is requested in every mode so the report option knows whether any grade
        // exists.
        mPresenter.getPlanUpGradeList(alarmGradeId + "");
        AreaBasicsBean.UserDetailsBean addStaff = new AreaBasicsBean.UserDetailsBean();
        // The placeholder is inserted before any staff are loaded, so real users always follow it
        // in userList.
        userList.add(0, addStaff);
        // Create mode hides both sections until a handle mode is picked, and it binds the grid so
        // the add cell shows at once.
        if (fromType == 0) {
            editMode = false;
            titleText.setText("创建执行预案");
            part1Layout.setVisibility(View.GONE);
            part2Layout.setVisibility(View.GONE);
            submitButton.setText("创建");
            setStaffAdapter();
        } else if (fromType == 1) {
            editMode = true;
            titleText.setText("编辑执行预案");
            part1Layout.setVisibility(View.GONE);
            part2Layout.setVisibility(View.VISIBLE);
            mPresenter.getPlanProgramDetail(programId + "");
        } else if (fromType == 2) {
            editMode = true;
            titleText.setText("编辑执行预案");
            part1Layout.setVisibility(View.VISIBLE);
            part2Layout.setVisibility(View.GONE);
            mPresenter.getPlanProgramDetail(programId + "");
            setStaffAdapter();
        }
    }

    /**
     * 设置并刷新人员适配器
     */
    public void setStaffAdapter() {
        // The first call creates the adapter over userList itself, so later changes to that list
        // show up after the refresh in the else branch.
        if (staffAdapter == null) {
            staffAdapter = new BaseRecyclerAdapter<AreaBasicsBean.UserDetailsBean>(this, userList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_alarm_staff;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, AreaBasicsBean.UserDetailsBean item) {
                    // Position 0 is the placeholder and draws the add icon with its name label
                    // hidden; every other cell uses the default avatar.
                    if (position == 0) {
                        Glide.with(AlarmProgramAddActivity.this).load(R.drawable.add_staff).into(holder.getImageView(R.id.iv_staff_avatar));
                        holder.getTextView(R.id.tv_staff_name).setVisibility(View.GONE);
                    } else {
                        Glide.with(AlarmProgramAddActivity.this).load(R.drawable.login_photo_user).into(holder.getImageView(R.id.iv_staff_avatar));
                        holder.getTextView(R.id.tv_staff_name).setText(item.getName());
                    }
                    // Any user with a null name is shown as "暂无".
                    holder.getTextView(R.id.tv_staff_name).setText(item.getName() == null ? "暂无" : item.getName());
                }
            };
            staffRecyclerView.setAdapter(staffAdapter);
        } else {
            // The refresh is skipped only when the list is both scrolling and computing layout.
            if (staffRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !staffRecyclerView.isComputingLayout()) {
                staffAdapter.notifyDataSetChanged();
            }
        }
        // The click listener is set again on every call; only the add cell at position 0 reacts.
        staffAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    final Intent intent = new Intent(AlarmProgramAddActivity.this, CommonStaffSelectForRoleActivity.class);
                    intent.putExtra("title", "选择员工");
                    // The staff picker receives the alarm area id (default 0) as a string, the app
                    // key "FMP" and the current selection.
                    intent.putExtra("manageAreaId", String.valueOf(getIntent().getIntExtra("alarm_area_id", 0)));
                    intent.putExtra("appKey", "FMP");
                    List<AreaBasicsBean.UserDetailsBean> staffData = new ArrayList<>();
                    // Only entries with a non-empty open_id are passed, which drops the
                    // placeholder and leaves just real staff as the current selection.
                    for (AreaBasicsBean.UserDetailsBean bean : userList) {
                        if (!TextUtils.isEmpty(bean.getOpen_id())) {
                            staffData.add(bean);
                        }
                    }
                    intent.putExtra("mCurUserList", JSON.toJSONString(staffData));
                    // Request code 100 is what onActivityResult checks for when the selection
                    // comes back.
                    InvokeStartActivityUtils.startActivityForResult(AlarmProgramAddActivity.this, intent,
                            100, false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of 101 for request 100 is handled; a blank list string keeps the current
        // selection.
        if (requestCode == 100 && resultCode == 101) {
            if (StringUtils.isBlank(data.getStringExtra("mCurUserList")))
                return;
            List<AreaBasicsBean.UserDetailsBean> involvedStaffList = JSON.parseArray(data.getStringExtra("mCurUserList"),
                    AreaBasicsBean.UserDetailsBean.class);
            // The list is rebuilt in place, so the adapter that holds the same list sees the new
            // contents. The placeholder is added back first, then the returned staff.
            userList.clear();
            AreaBasicsBean.UserDetailsBean addStaff = new AreaBasicsBean.UserDetailsBean();
            userList.add(0, addStaff);
            userList.addAll(involvedStaffList);
            // The count excludes the placeholder. For example, three returned staff make the size
            // 4 and show "3人".
            int num = userList.size() - 1;
            staffNumText.setText(num + "人");
            if (isShowEnable()) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
            setStaffAdapter();
        }
    }

    public final void initGradePicker() {
        final List<String> options = new ArrayList<>();
        final List<Integer> optionsIds = new ArrayList<>();
        // Names and ids are built as parallel lists, so the picker's index picks both. For
        // example, choosing the second entry shows gradeList[1]'s name and stores its grade id.
        for (int i = 0; i < gradeList.size(); i++) {
            optionsIds.add(gradeList.get(i).getGrade_id());
            options.add(gradeList.get(i).getGrade_name());
        }
        if (gradePicker == null) {
            gradePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    gradeNameText.setText(options.get(options1));
                    upGradeId = optionsIds.get(options1);
                }
            }).setTitleText("选择等级")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10f)
                    .isCenterLabel(false)
                    .build();
            gradePicker.setSelectOptions(0);
            gradePicker.setPicker(options);
        } else {
            gradePicker.setPicker(options);
        }
    }

    public final void initRemindPicker() {
        final List<String> options = new ArrayList<>();
        final List<String> optionsIds = new ArrayList<>();
        // Chinese labels are shown to the user, and the English codes at the same index are stored
        // in reminderOption.
        for (int i = 0; i < plugEnumList.size(); i++) {
            options.add(plugEnumList.get(i).getCode_cn());
            optionsIds.add(plugEnumList.get(i).getCode_en());
        }
        if (remindPrePicker == null) {
            remindPrePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    repairNameText.setText(options.get(options1));
                    reminderOption = optionsIds.get(options1);

                    // The first enum entry is treated as "remind at once": the time is fixed to
                    // "立即" and its row disabled. Any other choice clears the time so that
                    // validation holds submit until a time is picked.
                    if (options1 == 0) {
                        remindTimeText.setText("立即");
                        remindTimeLayout.setEnabled(false);
                    } else {
                        remindTimeText.setText("");
                        remindTimeLayout.setEnabled(true);
                    }
                }
            }).setTitleText("提醒条件")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10f)
                    .isCenterLabel(false)
                    .build();
            remindPrePicker.setSelectOptions(0);
            remindPrePicker.setPicker(options);
        } else {
            remindPrePicker.setPicker(options);
        }
    }

    public final void initRemindTimePicker() {
        final List<String> options = new ArrayList<>();
        // Ten fixed minute labels; saveProgram parses the number before "分钟" and multiplies it by
        // 60. For example, "45分钟" becomes 45 × 60 = 2700 seconds.
        options.clear();
        options.add("1分钟");
        options.add("5分钟");
        options.add("10分钟");
        options.add("20分钟");
        options.add("30分钟");
        options.add("45分钟");
        options.add("60分钟");
        options.add("90分钟");
        options.add("120分钟");
        options.add("180分钟");
        if (remindTimePicker == null) {
            remindTimePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    remindTimeText.setText(options.get(options1));
                }
            }).setTitleText("提醒时限")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10f)
                    .isCenterLabel(false)
                    .build();
            remindTimePicker.setSelectOptions(0);
            remindTimePicker.setPicker(options);
        } else {
            remindTimePicker.setPicker(options);
        }
    }

    public final void bindListeners() {
        // Both switches start on and submit starts disabled; isShowEnable enables it once the
        // required fields are filled.
        upgradeSwitch.setChecked(true);
        handleSwitch.setChecked(true);
        submitButton.setEnabled(false);
        // The three row icons are glyphs from string resources, drawn with the icon font loaded in
        // initView.
        remindPreIconText.setText(R.string.common_alarm_plan_pre);
        remindTimeIconText.setText(R.string.common_alarm_plan_time);
        handleModeIconText.setText(R.string.common_alarm_mode);
        remindPreIconText.setTypeface(iconfont);
        remindTimeIconText.setTypeface(iconfont);
        handleModeIconText.setTypeface(iconfont);
        // This activity's onClick handles every row, the submit button and both info icons by view
        // id.
        remindPreLayout.setOnClickListener(this);
        remindTimeLayout.setOnClickListener(this);
        handleModeLayout.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        handleActionText.setOnClickListener(this);
        upgradeActionView.setOnClickListener(this);
        // Text watchers fire on programmatic setText as well, so fillData and the pickers re-run
        // validation as they write values.
        repairNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isShowEnable()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        remindTimeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isShowEnable()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        handleModeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isShowEnable()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each channel checkbox re-runs validation, because notice mode needs at least one
        // channel.
        shortMsgCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isShowEnable()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        jpushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isShowEnable()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        // The grade name matters only in report mode with the upgrade section visible, where
        // validation requires it.
        gradeNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isShowEnable()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public boolean isShowEnable() {
        // Report mode needs reminder, time and mode to be filled. When the upgrade section is
        // visible, it also needs a non-blank grade name.
        if (handleModeText.getText().toString().equals("上报")) {
            if (part2Layout.getVisibility() == View.GONE) {
                if (StringUtils.isBlank(repairNameText.getText().toString())
                        || StringUtils.isBlank(remindTimeText.getText().toString())
                        || StringUtils.isBlank(handleModeText.getText().toString())) {
                    return false;
                } else {
                    return true;
                }
            } else {
                if (StringUtils.isBlank(repairNameText.getText().toString())
                        || StringUtils.isBlank(remindTimeText.getText().toString())
                        || StringUtils.isBlank(handleModeText.getText().toString())
                        || StringUtils.isBlank(gradeNameText.getText().toString())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            // Every other case, notice or no mode chosen yet, also needs a checked channel and a
            // real staff member beyond the placeholder. For example, the placeholder plus one
            // picked user gives size 2, which passes.
            if (StringUtils.isBlank(repairNameText.getText().toString())
                    || StringUtils.isBlank(remindTimeText.getText().toString())
                    || StringUtils.isBlank(handleModeText.getText().toString())
                    || (!jpushCheckBox.isChecked() && !shortMsgCheckBox.isChecked())
                    || userList.size() <= 1) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three picker rows show a toast instead when their picker has not been built yet.
        if (view.getId() == R.id.ll_program_remind_pre) {
            //提醒前置
            if (remindPrePicker != null) {
                remindPrePicker.show();
            } else {
                ToastUtils.showCenterToast("暂无数据");
            }
        } else if (view.getId() == R.id.ll_program_remind_time) {
            //时限选择
            if (remindTimePicker != null) {
                remindTimePicker.show();
            } else {
                ToastUtils.showCenterToast("暂无数据");
            }
        } else if (view.getId() == R.id.ll_program_handel_mode) {
            //处理方式选择
            if (handleModePicker != null) {
                handleModePicker.show();
            } else {
                ToastUtils.showCenterToast("暂无数据");
            }
        } else if (view.getId() == R.id.btn_alarm_program_c) {
            saveProgram();
        } else if (view.getId() == R.id.ll_program_upgrade) {//升级预案选择
            // While the no-grade hint is shown, the upgrade row does nothing.
            if (gradeNameText.getText().toString().equals("请先设置高级预案")){
                return;
            }
            if (gradePicker != null) {
                gradePicker.show();
            } else {
                ToastUtils.showCenterToast("暂无数据");
            }
        } else if (view.getId() == R.id.tv_alarm_program_upgrade) {//允许上报
            // The two info icons only show explanatory dialogs and change no state.
            new MaterialDialog.Builder(this)
                    .title("允许上报告警")
                    .titleGravity(GravityEnum.CENTER)
                    .content("允许上报告警功能开启之后，所有收到告警通知的用户均可对告警消息进行上报。上报级别为当前级别的下一级。")
                    .positiveText("知道了")
                    .show();
        } else if (view.getId() == R.id.tv_alarm_program_handle) {//允许处理
            new MaterialDialog.Builder(this)
                    .title("允许处理告警")
                    .titleGravity(GravityEnum.CENTER)
                    .content("允许处理告警功能开启之后，所有收到告警通知的用户均可对告警消息进行处理")
                    .positiveText("知道了")
                    .show();
        }
    }

    public final void saveProgram() {
        String noticeType;
        // The channel string joins the checked boxes as "APP", "SMS" or "APP&SMS", and is empty
        // when neither is checked; fillData later reads it back by substring.
        if (jpushCheckBox.isChecked() && !shortMsgCheckBox.isChecked()) {
            noticeType = "APP";
        } else if (shortMsgCheckBox.isChecked() && !jpushCheckBox.isChecked()) {
            noticeType = "SMS";
        } else if (shortMsgCheckBox.isChecked() && jpushCheckBox.isChecked()) {
            noticeType = "APP&SMS";
        } else {
            noticeType = "";
        }
        String noticeRule;
        // The rule string is built the same way from the two switches, with "up&handle" when both
        // are on.
        if (handleSwitch.isChecked() && !upgradeSwitch.isChecked()) {
            noticeRule = "handle";
        } else if (!handleSwitch.isChecked() && upgradeSwitch.isChecked()) {
            noticeRule = "up";
        } else if (handleSwitch.isChecked() && upgradeSwitch.isChecked()) {
            noticeRule = "up&handle";
        } else {
            noticeRule = "";
        }
        int remindTime;
        // "立即" maps to 0; any other label is cut at "分钟" and parsed as whole minutes, so the text
        // must be one of the picker's labels or the format fillData writes.
        if (remindTimeText.getText().toString().equals("立即")) {
            remindTime = 0;
        } else {
            String time = remindTimeText.getText().toString();
            remindTime = Integer.parseInt(time.split("分钟")[0]);
        }
        AlarmProgramCreateBean bean = new AlarmProgramCreateBean();
        bean.setProcessing_method(processingMethod);
        bean.setReminder_option(reminderOption);
        // Minutes are converted back to the seconds that fillData divides by 60.
        bean.setReminder_time(remindTime * 60);
        if (bean.getProcessing_method().equals("notice")) {
            AlarmProgramCreateBean.NotificationBean notificationBean = new AlarmProgramCreateBean.NotificationBean();
            notificationBean.setNotification_type(noticeType);
            notificationBean.setNotification_config(noticeRule);
            List<String> ids = new ArrayList<>();
            // Index 0 is skipped because it holds the placeholder, so only the chosen staff's open
            // ids are sent.
            for (int i = 0; i < userList.size(); i++) {
                if (i == 0) {
                    continue;
                } else {
                    ids.add(userList.get(i).getOpen_id());
                }
            }
            notificationBean.setOpen_id_list(ids);
            bean.setNotification(notificationBean);
            // upGradeId is sent in both branches; in notice mode it is null after choosing "通知".
            bean.setUp_grade_id(upGradeId);
        } else {
            // Report programs are saved without a notification block.
            bean.setNotification(null);
            bean.setUp_grade_id(upGradeId);
        }
        // Edit modes update the loaded program by programId; create mode adds a new one under
        // alarmGradeId.
        if (editMode) {
            mPresenter.upgradeAlarmProgram(bean, programId + "");
        } else {
            mPresenter.createAlarmProgram(bean, alarmGradeId + "");
        }
    }

    /**
     * 绑定弹窗列表数据
     */
    public final void setupPopupMenu(List<String> options) {
        //对弹出的布局进行设置
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        MultiItemDivider divider = new MultiItemDivider(getContext(), 1,
                R.drawable.common_recyclerview_driver_1dp_gray);
        divider.setDividerMode(0);
        popupRecyclerView.addItemDecoration(divider);
        // The adapter is created with the options list passed on the first call; later calls only
        // refresh it.
        if (popupAdapter == null) {
            popupAdapter = new BaseRecyclerAdapter<String>(this, options) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_popup_icon_text;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    holder.getTextView(R.id.tv_popup_item_icon).setTypeface(iconfont);
                    // "编辑" gets the edit glyph and any other entry gets the delete glyph.
                    if (item.equals("编辑")) {
                        holder.getTextView(R.id.tv_popup_item_icon).setText(R.string.common_inspection_todo_list_detail_edit);
                    } else {
                        holder.getTextView(R.id.tv_popup_item_icon).setText(R.string.common_inspection_todo_list_detail_delete);
                    }
                    holder.getTextView(R.id.tv_popup_item_text).setText(item);
                }
            };
            popupRecyclerView.setAdapter(popupAdapter);
        } else {
            popupAdapter.notifyDataSetChanged();
        }

        popupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup closes before the action runs. "删除" opens the confirm dialog, whose
                // confirm button calls confirmCashClick.
                popupWindow.dissmiss();
                if ("删除".equals(options.get(position))) {
                    confirmDialog.creataDialog();
                    confirmDialog.setContent("是否确认删除该程序？");
                }
            }
        });
    }

    @Override
    public void confirmCashClick() {
        // Asks the presenter to delete the loaded program; a successful response arrives in
        // showDeleteAlarmProgram, which closes the screen.
        mPresenter.deleteAlarmProgram(programId+"");

    }
}
