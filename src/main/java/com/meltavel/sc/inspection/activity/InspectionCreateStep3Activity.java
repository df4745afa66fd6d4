/*
 * Runs the third step of the inspection-task wizard. Here the user sets the plan cycle, the start,
 * end and last dates, the work-day switch and the executor, then moves on to step four. initView
 * reads the intent extras and fills the views for one of three entry modes chosen by enterFlag: a
 * new task, "update" or "updateAll". It then routes clicks to onClick. The cycle label held in
 * selectedCycle decides which date rows are visible, what defaults resetDatesForCycle writes and
 * what ranges showDatePicker enforces. The executor arrives through an EventBus event that sets
 * userOpenId and enables the next button; onClick then copies the view values into the incoming
 * request and forwards it, with the task detail and flag, to step four.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskUserAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.HomeDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.smart_sdk.SmartSdk;

import org.greenrobot.eventbus.Subscribe;

/**   
 * @Description: 任务设置
 */
@BindEventBus
public class InspectionCreateStep3Activity extends MvpBaseActivity implements View.OnClickListener {

    private FraToolBar toolbar;
    private TextView startDateView;
    private TextView endDateView;
    private TextView lastDateView;
    private TextView patrolUserView;
    private TextView planCycleView;
    private RelativeLayout planCycleLayout;
    /**
     * Row shown only for the daily cycle; it holds workDaySwitch, whose state becomes week_days
     * YES or NO in the request.
     */
    private RelativeLayout workDayLayout;
    /**
     * Row holding lastDateView; it is hidden for the non-repeating cycle, which sends an empty
     * close_time.
     */
    private RelativeLayout lastDateLayout;
    private Switch workDaySwitch;
    private Button nextButton;

    /**
     * Request bean received from the previous step. This screen fills plan_cycle, start/end time,
     * close_time, week_days and user_open_id, then passes the same object on.
     */
    private PatrolTasksCreateRequestBean createRequest;
    /**
     * Existing task, read only in the two edit modes to prefill the views, and forwarded to the
     * next step unchanged.
     */
    private PatrolTaskListDetailBean taskDetail;
    /**
     * Null or empty means a new task; "update" and "updateAll" pick the edit prefill in
     * initViewData and the update permission in onClick.
     */
    private String enterFlag;
    /**
     * Executor id; the next button is enabled only while it is non-empty. Nothing sets it in
     * create mode until an executor event arrives.
     */
    private String userOpenId;
    private String staffName;
    /**
     * Holds the display label, not the server code. It is compared against cycleOptions everywhere
     * and converted by toPlanCycleCode only when the request is filled.
     */
    private String selectedCycle;
    /**
     * Index order is relied on throughout: positions 0 to 4 map to NONE, DAY, WEEK, HALFMONTH and
     * MONTH in toPlanCycleCode, and the cycle dialog's click position indexes this array directly.
     */
    private final String[] cycleOptions = {"不重复", "每日", "每周", "每半月", "每月"};

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_create_step3;
    }

    /**
     * Precondition: both edit modes dereference taskDetail in initViewData, so callers passing
     * "update" or "updateAll" must supply the PatrolTaskListDetailBean extra; the next button also
     * needs the request extra.
     */
    private void initData() {
        enterFlag = getIntent().getStringExtra("enterFlag");
        createRequest = (PatrolTasksCreateRequestBean) getIntent().getSerializableExtra("PatrolTasksCreateRequestBean");
        taskDetail = (PatrolTaskListDetailBean) getIntent().getSerializableExtra("PatrolTaskListDetailBean");
    }

    @Override
    public void initView(Bundle bundle) {
        // Must run first, because initViewData branches on enterFlag and reads taskDetail.
        initData();
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        startDateView = (TextView) findViewById(R.id.tv_start_date_dialog);
        endDateView = (TextView) findViewById(R.id.tv_end_date_dialog);
        lastDateView = (TextView) findViewById(R.id.tv_last_date_dialog);
        patrolUserView = (TextView) findViewById(R.id.tv_patrol_user);
        planCycleView = (TextView) findViewById(R.id.tv_plan_cycle_dialog);
        planCycleLayout = (RelativeLayout) findViewById(R.id.rl_plan_cycle_dialog);
        workDayLayout = (RelativeLayout) findViewById(R.id.rl_is_work_day);
        lastDateLayout = (RelativeLayout) findViewById(R.id.rl_last_date_dialog);
        workDaySwitch = (Switch) findViewById(R.id.switch_is_work_day);
        nextButton = (Button) findViewById(R.id.btn_inspection_create_next);
        // Filling the views needs every findViewById above to have run.
        initViewData();
        setListeners();
    }

    private void initViewData() {
        // "update" edits a single occurrence. The cycle is pinned to the non-repeating label and
        // its selector disabled, so the work-day and last-date rows stay hidden whatever
        // plan_cycle the task stores.
        if(TextUtils.equals(enterFlag, "update")) {
            toolbar.setTitle("编辑巡检");
            planCycleView.setText(cycleOptions[0]); // 周期频率
            planCycleView.setEnabled(false);
            // Stored times are parsed with the full date-time pattern and re-rendered by
            // getDate2String3. showDatePicker later splits this text on dashes into year, month
            // and day, so the rendered form must keep that layout.
            startDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getStart_time(), "yyyy-MM-dd HH:mm:ss"))); // 开始时间
            endDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss"))); // 结束时间
            lastDateView.setText(""); // 截止日期
            selectedCycle = cycleOptions[0];
            workDayLayout.setVisibility(View.GONE);
            lastDateLayout.setVisibility(View.GONE);
            userOpenId = taskDetail.getUser_open_id();
            // Same gate as in the event handler: next stays disabled when the stored task has no
            // executor id.
            if(TextUtils.isEmpty(userOpenId)){
                nextButton.setEnabled(false);
            }else {
                nextButton.setEnabled(true);
            }
            patrolUserView.setText(taskDetail.getUser_name()); // 执行人
        }else if(TextUtils.equals(enterFlag, "updateAll")) {
            toolbar.setTitle("编辑巡检");
            planCycleView.setEnabled(false);
            startDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getStart_time(), "yyyy-MM-dd HH:mm:ss"))); // 开始时间
            endDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getEnd_time(), "yyyy-MM-dd HH:mm:ss"))); // 结束时间
            // The non-repeating cycle hides both optional rows and clears the switch, so a stale
            // check cannot change what is sent later.
            if(TextUtils.equals(taskDetail.getPlan_cycle(), "NONE")) {
                planCycleView.setText(cycleOptions[0]); // 周期频率
                lastDateView.setText(""); // 截止日期
                workDayLayout.setVisibility(View.GONE);
                workDaySwitch.setChecked(false);
                lastDateLayout.setVisibility(View.GONE);
            }else if(TextUtils.equals(taskDetail.getPlan_cycle(), "DAY")) {
                planCycleView.setText(cycleOptions[1]); // 周期频率
                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getClose_time(), "yyyy-MM-dd HH:mm:ss"))); // 截止日期
                workDayLayout.setVisibility(View.VISIBLE);
                // Only the daily branch restores the switch from week_days; every other cycle
                // forces it off.
                workDaySwitch.setChecked(TextUtils.equals(taskDetail.getWeek_days(), "YES"));
                lastDateLayout.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(taskDetail.getPlan_cycle(), "WEEK")) {
                planCycleView.setText(cycleOptions[2]); // 周期频率
                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getClose_time(), "yyyy-MM-dd HH:mm:ss"))); // 截止日期
                workDayLayout.setVisibility(View.GONE);
                workDaySwitch.setChecked(false);
                lastDateLayout.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(taskDetail.getPlan_cycle(), "HALFMONTH")) {
                planCycleView.setText(cycleOptions[3]); // 周期频率
                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getClose_time(), "yyyy-MM-dd HH:mm:ss"))); // 截止日期
                workDayLayout.setVisibility(View.GONE);
                workDaySwitch.setChecked(false);
                lastDateLayout.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(taskDetail.getPlan_cycle(), "MONTH")) {
                planCycleView.setText(cycleOptions[4]); // 周期频率
                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getString2Date(taskDetail.getClose_time(), "yyyy-MM-dd HH:mm:ss"))); // 截止日期
                workDayLayout.setVisibility(View.GONE);
                workDaySwitch.setChecked(false);
                lastDateLayout.setVisibility(View.VISIBLE);
            }
            // Reading the label back from the view keeps selectedCycle equal to what the branches
            // above displayed. A plan_cycle matching none of them leaves whatever text the view
            // already had.
            selectedCycle = planCycleView.getText().toString().trim();
            userOpenId = taskDetail.getUser_open_id();
            if(TextUtils.isEmpty(userOpenId)){
                nextButton.setEnabled(false);
            }else {
                nextButton.setEnabled(true);
            }
            patrolUserView.setText(taskDetail.getUser_name()); // 执行人
        }else {
            // Create mode: all three dates start at today. resetDatesForCycle then applies the
            // non-repeating defaults, which clear the last date again and hide the optional rows.
            String currentDateStr = MyDateUtils.getCurrentDateStr();
            startDateView.setText(currentDateStr); // 开始时间
            endDateView.setText(currentDateStr); // 结束时间
            lastDateView.setText(currentDateStr); // 截止日期
            selectedCycle = cycleOptions[0];
            planCycleView.setText(cycleOptions[0]);
            resetDatesForCycle(cycleOptions[0]);

            // userOpenId has not been set on this path, so next starts disabled until an executor
            // event arrives.
            if(TextUtils.isEmpty(userOpenId)){
                nextButton.setEnabled(false);
            }else {
                nextButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves every clickable view, dispatched on view id. Each date pick passes
        // the current cycle and the current start and end text, and showDatePicker derives its
        // bounds from them when it opens.
        int id = v.getId();
        if (id == R.id.tv_start_date_dialog) {
            // 开始日期
            showDatePicker(startDateView, 1, selectedCycle, startDateView.getText().toString().trim(), endDateView.getText().toString().trim());

        }else if (id == R.id.tv_end_date_dialog) {
            // 结束日期
            showDatePicker(endDateView, 2, selectedCycle, startDateView.getText().toString().trim(), endDateView.getText().toString().trim());

        }else if (id == R.id.tv_last_date_dialog) {
            // 截止日期
            showDatePicker(lastDateView, 3, selectedCycle, startDateView.getText().toString().trim(), endDateView.getText().toString().trim());

        }else if (id == R.id.tv_patrol_user) {
            // 执行人
            Intent intent =new Intent(this, SelectStaffListActivity.class);
            // No result comes back from this launch; the chosen staff is delivered by
            // onEvent(PatrolTaskUserAction). The area id is read from the static field at click
            // time.
            intent.putExtra("netTag", "FMP");
            intent.putExtra("curAreaId", InspectionTodoListActivity.curAreaId);
            InvokeStartActivityUtils.startActivity(this,intent,false);

        }else if (id == R.id.tv_plan_cycle_dialog) {
            // 周期频率
            HomeDialog dialog = new HomeDialog(this);
            // Choosing a cycle updates the label and selectedCycle, then resets every date to that
            // cycle's defaults, so earlier date picks are discarded whenever the cycle changes.
            dialog.initDialog(cycleOptions, new HomeDialog.HomeDialogOnClickListener() {
                @Override
                public void onClickBackListener(View view, int position, long id) {
                    // Any position other than -2 is used directly as an index into cycleOptions.
                    if(position != -2) {
                        String tempStr = cycleOptions[position];
                        planCycleView.setText(tempStr);
                        selectedCycle = tempStr;
                        resetDatesForCycle(tempStr);
                    }
                }
            }, true);
            dialog.showSexDialog();

        }else if (id == R.id.btn_inspection_create_next) {
            // 下一步
            // 增加巡检页面权限控制
            if(TextUtils.isEmpty(enterFlag)) {
                // Permission is checked when advancing, not on entry. An empty flag needs the
                // create step-four permission and both edit flags need the update one; any other
                // flag value skips the check. A refusal shows a toast and stays on this screen.
                if(!SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/CREATE/STEP4", "")) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            }else if(TextUtils.equals(enterFlag, "update") || TextUtils.equals(enterFlag, "updateAll")) {
                if(!SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/UPDATE/STEP4", "")) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            }

            // The request is filled only after the permission check passes, so a refused attempt
            // leaves createRequest untouched.
            createRequest.setPlan_cycle(toPlanCycleCode(selectedCycle)); // 周期频率
            createRequest.setStart_time(startDateView.getText().toString().trim()); // 开始时间
            createRequest.setEnd_time(endDateView.getText().toString().trim()); // 结束时间
            createRequest.setUser_open_id(userOpenId); // 执行人

            // The work-day flag is honoured only for the daily cycle. The non-repeating cycle
            // sends an empty close_time, and every repeating cycle sends the last-date text as
            // close_time.
            if(TextUtils.equals(selectedCycle, cycleOptions[0])) {
                createRequest.setWeek_days("NO");
                createRequest.setClose_time("");
            }else if(TextUtils.equals(selectedCycle, cycleOptions[1])) {
                createRequest.setWeek_days(workDaySwitch.isChecked() ? "YES" : "NO");
                createRequest.setClose_time(lastDateView.getText().toString().trim());
            }else if(TextUtils.equals(selectedCycle, cycleOptions[2]) ||
                    TextUtils.equals(selectedCycle, cycleOptions[3]) || TextUtils.equals(selectedCycle, cycleOptions[4])) {
                createRequest.setClose_time(lastDateView.getText().toString().trim());
                createRequest.setWeek_days("NO");
            }

            // The same request object, the task detail and the entry flag travel to step four. A
            // later step can close this screen through the close-and-refresh event.
            Intent intent = new Intent(this, InspectionCreateStep4Activity.class);
            createRequest.setUser_open_id(userOpenId); // 执行人
            intent.putExtra("PatrolTasksCreateRequestBean", createRequest);
            intent.putExtra("PatrolTaskListDetailBean", taskDetail);
            intent.putExtra("enterFlag", enterFlag);
            InvokeStartActivityUtils.startActivity(this,intent,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //eventbus
    @Subscribe //订阅
    public void onEvent(PatrolTaskUserAction action){
        // Only this action type carries an executor choice; other types are ignored. An empty
        // staffId disables next again, so clearing the executor blocks advancing.
        if(TextUtils.equals(action.getType(), "type_get_patrol_task_user")) {
            userOpenId = action.staffId;
            staffName = action.staffName;
            patrolUserView.setText(staffName);
            if(TextUtils.isEmpty(userOpenId)){
                nextButton.setEnabled(false);
            }else {
                nextButton.setEnabled(true);
            }
        }
    }

    private void setListeners() {
        // Back finishes the screen without writing anything into createRequest.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All other clickable views share onClick, which dispatches on id.
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        lastDateView.setOnClickListener(this);
        patrolUserView.setOnClickListener(this);
        planCycleView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    //周期频率转为status
    private String toPlanCycleCode(String planCycle) {
        // Reverse of the code-to-label mapping in the "updateAll" branch of initViewData; for
        // example, "每周" gives "WEEK". A label matching no option, including null, yields an empty
        // string.
        String tempStatus = "";
        if(TextUtils.equals(planCycle, cycleOptions[0])) {
            tempStatus = "NONE";
        }else if(TextUtils.equals(planCycle, cycleOptions[1])) {
            tempStatus = "DAY";
        }else if(TextUtils.equals(planCycle, cycleOptions[2])) {
            tempStatus = "WEEK";
        }else if(TextUtils.equals(planCycle, cycleOptions[3])) {
            tempStatus = "HALFMONTH";
        }
        // This check stands alone rather than being chained, but the labels are distinct, so the
        // result is the same as another else-if.
        if(TextUtils.equals(planCycle, cycleOptions[4])) {
            tempStatus = "MONTH";
        }
        return tempStatus;
    }

    //eventbus
    @Subscribe //订阅
    public void onEvent(PatrolTaskCommonAction action){
        // Lets a later wizard step close this screen by posting this action type.
        if(TextUtils.equals(action.getType(), "type_close_and_refresh")) {// 关闭当前的界面
            finish();
        }
    }

    //选择周期后重置日期为特定的默认日期
    private void resetDatesForCycle(String cycle) {
        // Every cycle change resets both start and end to today.
        String currentDateStr = MyDateUtils.getCurrentDateStr();
        startDateView.setText(currentDateStr); // 开始时间
        endDateView.setText(currentDateStr); // 结束时间

        // Non-repeating hides both rows and clears the last date, daily shows both rows, and the
        // other cycles show only the last-date row. The last date is today run through
        // getMonthOfLater1 with 1, 3 and 6 for daily, weekly and half-monthly, or through
        // getYearOfLater1 with 1 for monthly.
        if(TextUtils.equals(cycleOptions[0], cycle)) {
            workDayLayout.setVisibility(View.GONE);
            lastDateLayout.setVisibility(View.GONE);
            lastDateView.setText("");
        }else if(TextUtils.equals(cycleOptions[1], cycle)) {
            workDayLayout.setVisibility(View.VISIBLE);
            lastDateLayout.setVisibility(View.VISIBLE);
            lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getCurrentDate(),1)));
        }else if(TextUtils.equals(cycleOptions[2], cycle)) {
            workDayLayout.setVisibility(View.GONE);
            lastDateLayout.setVisibility(View.VISIBLE);
            lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getCurrentDate(),3)));
        }else if(TextUtils.equals(cycleOptions[3], cycle)) {
            workDayLayout.setVisibility(View.GONE);
            lastDateLayout.setVisibility(View.VISIBLE);
            lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getCurrentDate(),6)));
        }else if(TextUtils.equals(cycleOptions[4], cycle)) {
            workDayLayout.setVisibility(View.GONE);
            lastDateLayout.setVisibility(View.VISIBLE);
            lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getYearOfLater1(MyDateUtils.getCurrentDate(),1)));
        }
    }

    /**
     * 选择日期
     * @param viewParams 要显示所选日期的TextView
     * @param selectedType 选择显示日期类型
     * @param cycle 选择周期
     * @param staDate 开始日期
     * @param endDate 结束日期
     */
    private void showDatePicker(final TextView viewParams, final int selectedType, String cycle, String staDate, String endDate) {
        // Each call inflates a fresh picker layout, so no picker state carries over between
        // dialogs.
        LinearLayout datePickerLayout = (LinearLayout) View.inflate(this, R.layout.inspection_dialog_customview_date_picker, null);
        final DatePicker picker = (DatePicker) datePickerLayout.findViewById(R.id.datePicker);
        // Each handled cycle and type below assigns a split date string here. A combination no
        // branch handles leaves three nulls.
        String[] selectTemp = new String[3];
        // Zero means no bound: only non-zero values are applied to the picker after the branches.
        long maxDateLong = 0;
        long minDatelong = 0;
        //获取最大最小日期
        if (TextUtils.equals(cycle, cycleOptions[0])) {
            // 不重复
            if (selectedType == 1) {
                // 开始日期选择
                if (TextUtils.isEmpty(staDate)) {
                    // For a start pick every cycle uses today as the minimum and sets no maximum,
                    // so a start before today cannot be chosen. The picker opens on today when the
                    // start text is empty, otherwise on the field's own text.
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                }
            }else if (selectedType == 2) {
                // 结束日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    // The end must not precede the start: whenever a start is set, it becomes the
                    // minimum.
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", staDate);
                }
            }
        }else if (TextUtils.equals(cycle, cycleOptions[1])) {
            // 每日
            if (selectedType == 1) {
                // 开始日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                }
            }else if (selectedType == 2) {
                // 结束日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // For daily, both bounds equal the start date, or today when it is empty, so
                    // the end can only equal the start.
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", staDate);
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", staDate);
                }
            }else if (selectedType == 3) {
                // 截止日期选择
                if (TextUtils.isEmpty(endDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    // The last date may not precede the end date; when the end text is empty,
                    // today is the minimum instead.
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", endDate);
                }
            }
        }else if (TextUtils.equals(cycle, cycleOptions[2])) {
            // 每周
            if (selectedType == 1) {
                // 开始日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                }
            }else if (selectedType == 2) {
                // 结束日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // The weekly end is capped at the start, or today, run through getDateOfLater
                    // with 6.
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getDate2String3(MyDateUtils.getDateOfLater(MyDateUtils.getCurrentDate(), 6))); // 6天之内
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", staDate);
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getDate2String3(MyDateUtils.getDateOfLater(MyDateUtils.getString2Date2(staDate), 6))); // 6天之内
                }
            }else if (selectedType == 3) {
                // 截止日期选择
                if (TextUtils.isEmpty(endDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", endDate);
                }
            }
        }else if (TextUtils.equals(cycle, cycleOptions[3])) {
            // 每半月
            if (selectedType == 1) {
                // 开始日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                }
            }else if (selectedType == 2) {
                // 结束日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // Half-monthly without a start caps the end with getMonthOfLater1(today, 1);
                    // with a start it caps with getDateOfLater(start, 15).
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getCurrentDate(),1)));
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", staDate);
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getDate2String3(MyDateUtils.getDateOfLater(MyDateUtils.getString2Date2(staDate), 15))); // 15天之内
                }
            }else if (selectedType == 3) {
                // 截止日期选择
                if (TextUtils.isEmpty(endDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", endDate);
                }
            }
        }else if (TextUtils.equals(cycle, cycleOptions[4])) {
            // 每月
            if (selectedType == 1) {
                // 开始日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                }
            }else if (selectedType == 2) {
                // 结束日期选择
                if (TextUtils.isEmpty(staDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getCurrentDate(),1))); // 1个月之内
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", staDate);
                    // Monthly caps the end with getMonthOfLater1 applied to the start date, or to
                    // today when no start is set.
                    maxDateLong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getString2Date2(staDate),1))); // 1个月之内
                }
            }else if (selectedType == 3) {
                // 截止日期选择
                if (TextUtils.isEmpty(endDate)) {
                    selectTemp = MyDateUtils.getCurrentDateStr().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", MyDateUtils.getCurrentDateStr());
                    // 默认开始日期和截止日期为当前日期
                }else {
                    selectTemp = viewParams.getText().toString().trim().split("-");
                    minDatelong = MyDateUtils.getDateOfLong("yyyy-MM-dd", endDate);
                }
            }
        }

        // selectTemp holds year, month and day as text. DatePicker months are zero-based, so 1 is
        // subtracted; for example "03" becomes index 2.
        picker.updateDate(Integer.valueOf(selectTemp[0]), Integer.valueOf(selectTemp[1]) - 1, Integer.valueOf(selectTemp[2]));
        if(maxDateLong != 0) {
            picker.setMaxDate(maxDateLong);
        }
        if(minDatelong != 0) {
            picker.setMinDate(minDatelong);
        }

        // Fields change only on confirm; cancelling leaves every text view as it was.
        new MaterialDialog.Builder(this)
                .title("选择日期")
                .customView(datePickerLayout, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // getMonth is zero-based. The formatter adds 1 and pads with a zero while
                        // the index is below 9, so index 8 gives "09" and index 9 gives "10"; days
                        // below 10 are padded the same way.
                        int year = picker.getYear();
                        int month = picker.getMonth();
                        int day = picker.getDayOfMonth();
                        viewParams.setText(new StringBuilder().append(year).append("-")
                                .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                .append((day < 10) ? "0" + day : day));

                        // Every cycle has follow-on changes. For 每月 only a start pick moves the
                        // end date and recomputes the last date.
                        if (TextUtils.equals(cycle, cycleOptions[0])) {
                            // 不重复
                            if (selectedType == 1) {
                                // 开始日期选择
                                startDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));

                                // 结束日期相应改变
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }else if (selectedType == 2) {
                                // 结束日期选择
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }
                        }else if (TextUtils.equals(cycle, cycleOptions[1])) {
                            // 每日
                            if (selectedType == 1) {
                                // 开始日期选择
                                startDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));

                                // 结束日期相应改变
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                                // 天数之内
                                String maxDateStr = new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day).toString();
                                // A daily start pick sets the end equal to the start and
                                // recomputes the last date as getMonthOfLater1(start, 1), the same
                                // offset resetDatesForCycle uses for daily.
                                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getString2Date2(maxDateStr),1)));
                            }else if (selectedType == 2) {
                                // 结束日期选择
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }else if (selectedType == 3) {
                                // 截止日期选择
                                lastDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }
                        }else if (TextUtils.equals(cycle, cycleOptions[2])) {
                            // 每周
                            if (selectedType == 1) {
                                // 开始日期选择
                                startDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));

                                // 结束日期相应改变
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                                // 天数之内
                                String maxDateStr = new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day).toString();
                                // A weekly start pick recomputes the last date with
                                // getMonthOfLater1(start, 3), the offset resetDatesForCycle also
                                // uses for this cycle.
                                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getMonthOfLater1(MyDateUtils.getString2Date2(maxDateStr),3)));
                            }else if (selectedType == 2) {
                                // 结束日期选择
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }else if (selectedType == 3) {
                                // 截止日期选择
                                lastDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }
                        }else if (TextUtils.equals(cycle, cycleOptions[3])) {
                            // 每半月
                            if (selectedType == 1) {
                                // 开始日期选择
                                startDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));

                                // 结束日期相应改变
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                                // 天数之内
                                String maxDateStr = new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day).toString();
                                // A half-monthly start pick recomputes the last date with
                                // getYearOfLater1 applied to the new start and 1.
                                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getYearOfLater1(MyDateUtils.getString2Date2(maxDateStr),1)));
                            }else if (selectedType == 2) {
                                // 结束日期选择
                                endDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }else if (selectedType == 3) {
                                // 截止日期选择
                                lastDateView.setText(new StringBuilder().append(year).append("-")
                                        .append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-")
                                        .append((day < 10) ? "0" + day : day));
                            }
                        }else if (TextUtils.equals(cycle, cycleOptions[4])) {
                            // 每月
                            if (selectedType == 1) {
                                // 结束日期相应改变
                                endDateView.setText(viewParams.getText().toString());
                                // Here viewParams is the start view, already set above, so its
                                // text is reused for the end date and as the base for
                                // getYearOfLater1 with 1.
                                lastDateView.setText(MyDateUtils.getDate2String3(MyDateUtils.getYearOfLater1(MyDateUtils.getString2Date2(viewParams.getText().toString()),1)));
                            }
                        }
                     }
                }).show();
    }

}
