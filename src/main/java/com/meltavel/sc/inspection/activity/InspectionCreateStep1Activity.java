/*
 * First screen of a wizard that creates, copies or edits a patrol inspection task. initView reads
 * a task detail and an entry flag from the launching intent, wires the toolbar, help dialog and
 * name field, then prefills the name and scan switch according to the flag. When Next is pressed
 * it checks the permission tied to the flag, requires a non-blank name, copies the name and scan
 * setting into a fresh request bean and starts step two with the bean, the detail and the flag. A
 * bus event of type "type_close_and_refresh" finishes this screen.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionPresenterIml;
import com.meltavel.smart_sdk.SmartSdk;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the inspection view contract so a presenter can report back; of its result callbacks
 * only showError does anything here.
 */
@BindEventBus
public class InspectionCreateStep1Activity extends MvpBaseActivity<InspectionPresenterIml, InspectionModelIml>
        implements InspectionContract.InspectionView {


    public FraToolBar toolbar; // 标题栏
    public EditText taskNameEditText; // 任务名称
    public Switch scanEnableSwitch; // 扫码匹配开关
    /**
     * Created at the end of initView and filled only when Next is pressed, so it carries just the
     * name and scan_enable set on this screen.
     */
    public PatrolTasksCreateRequestBean createRequestBean; // 任务创建流程中间类
    /**
     * Must be non-null whenever enterFlag is "copy", "update" or "updateAll", because initViewData
     * reads it in each of those cases.
     */
    public PatrolTaskListDetailBean taskDetailBean; //任务详情对象
    /**
     * Empty or missing means a plain create; "copy", "update" and "updateAll" are the other values
     * this class tests for.
     */
    public String enterFlag; // 进入此界面的类型标志，复制、编辑或者普通创建


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_create_step1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 获取传递过来的巡检任务详情对象
        taskDetailBean = (PatrolTaskListDetailBean) getIntent().getSerializableExtra("patrolTaskListDetailBean");
        // Screen width and height are only written to the log; nothing else here uses them.
        LogUtils.e(FraCommUtil.getScreenMetrics(InspectionCreateStep1Activity.this).widthPixels + ""); // 屏幕的宽
        LogUtils.e(FraCommUtil.getScreenMetrics(InspectionCreateStep1Activity.this).heightPixels + ""); // 屏幕的高

        // 获取传递过来的flag
        enterFlag = getIntent().getStringExtra("enterFlag");
        // 标题栏部分
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 巡检编辑共用部分
        TextView scanMatchTextView = findViewById(R.id.tv_tips_step1_text); // 文字提示点击
        taskNameEditText = findViewById(R.id.et_tips_step1_task_name); // 编辑框
        // 巡检任务名称：限制8个字符
        taskNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        scanEnableSwitch = findViewById(R.id.switch_tips_step1_scan_enable); // 开关
        // 弹出dialog
        scanMatchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScanMatchSwitchDialog();
            }
        });
        // 弹出dialog
        TextView scanMatchImgView = findViewById(R.id.tv_tips_step1_img); // 问号提示图标
        scanMatchImgView.setTypeface(iconfont); // 图标样式
        scanMatchImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScanMatchSwitchDialog();
            }
        });
        // 下一步
        final Button nextButton = findViewById(R.id.btn_inspection_create_next); // 创建下一步按钮
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限控制
                if (TextUtils.isEmpty(enterFlag)) { // 创建巡检
                    if (!SmartSdk.getInstance().getCommonService().
                            checkPermission("FMP", "DEVICE/INSPECTION/CREATE/STEP2", "")) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                } else if (TextUtils.equals(enterFlag, "update") ||
                        TextUtils.equals(enterFlag, "updateAll")) { // 编辑巡检
                    if (!SmartSdk.getInstance().getCommonService().
                            checkPermission("FMP", "DEVICE/INSPECTION/UPDATE/STEP2", "")) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                }
                // 名称控制：在输入时已经控制
                if (TextUtils.isEmpty(taskNameEditText.getText().toString().trim())) {
                    ToastUtils.showCenterToast("请输入任务名称");
                    return;
                }
                // 构建PatrolTasksCreateRequestBean对象
                createRequestBean.setName(taskNameEditText.getText().toString().trim());
                //开关打开：YES关闭：NO 扫码检查必传项
                createRequestBean.setScan_enable(scanEnableSwitch.isChecked() ? "YES" : "NO");
                //开启下一步页面
                Intent intent = new Intent(InspectionCreateStep1Activity.this, InspectionCreateStep2Activity.class);
                // Step two receives the three values under these keys; for a plain create the
                // detail bean is whatever the intent held, possibly null.
                intent.putExtra("PatrolTasksCreateRequestBean", createRequestBean);
                intent.putExtra("PatrolTaskListDetailBean", taskDetailBean);
                intent.putExtra("enterFlag", enterFlag);
                InvokeStartActivityUtils.startActivity(InspectionCreateStep1Activity.this,intent,false);
            }
        });
        // 编辑框：添加字符填写监听（用于控制下一步按钮是否可用）
        taskNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) { // 控制下一步按钮是否可用
                // Keeps Next enabled only while the trimmed name is non-blank, e.g. "  " disables
                // it and " A" enables it.
                if (TextUtils.isEmpty(taskNameEditText.getText().toString().trim())) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        });
        // 控制下一步按钮
        if (TextUtils.isEmpty(taskNameEditText.getText().toString().trim())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
        // 设置--编辑框、开关默认值
        initViewData();
        // 进入--PatrolTasksCreateRequestBean对象
        createRequestBean = new PatrolTasksCreateRequestBean();

    }

    /**
     * 依据enterFlag值 设置--编辑框、开关默认值
     */
    public final void initViewData() {
        // 进入类型一：复制创建巡检
        if (TextUtils.equals(enterFlag, "copy")) {
            // For a copy only the scan setting is carried over; the name stays blank so a new one
            // must be typed, and setClickable(false) stops taps from toggling the switch.
            scanEnableSwitch.setChecked(TextUtils.equals(taskDetailBean.getScan_enable(), "YES"));
            scanEnableSwitch.setClickable(false); // 禁用开关
        }
        // 进入类型二：编辑巡检（update）
        else if (TextUtils.equals(enterFlag, "update")) {
            toolbar.setTitle("编辑巡检");
            taskNameEditText.setText(taskDetailBean.getName());
            // The cursor goes to the trimmed length, so with trailing spaces it sits before them;
            // that value never exceeds the text length, so it stays in range.
            taskNameEditText.setSelection(taskNameEditText.getText().toString().trim().length());
            scanEnableSwitch.setChecked(TextUtils.equals(taskDetailBean.getScan_enable(), "YES"));
            scanEnableSwitch.setClickable(false); // 禁用开关
        }
        // 进入类型三：编辑巡检（updateAll）
        else if (TextUtils.equals(enterFlag, "updateAll")) {
            toolbar.setTitle("编辑巡检");
            taskNameEditText.setText(taskDetailBean.getName());
            taskNameEditText.setSelection(taskNameEditText.getText().toString().trim().length());// 光标移到文字末尾
            scanEnableSwitch.setChecked(TextUtils.equals(taskDetailBean.getScan_enable(), "YES"));
            // Unlike "update", this uses setEnabled(false), which blocks the switch and also puts
            // it in the disabled state, instead of only blocking clicks.
            scanEnableSwitch.setEnabled(false); // 禁用开关
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 接收关闭整个建立巡检页面的指令
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction event) {
        // Other event types are ignored, leaving this screen open.
        if (TextUtils.equals(event.getType(), "type_close_and_refresh")) {
            finish();
        }
    }

    @Override
    public void showError(ApiException e) {
        // Stops any progress dialog shown through DialogHelper before the toast, so it doesn't
        // stay on screen after a failed request.
        DialogHelper.stopProgressMD();
        ToastUtils.showCenterToast("网络异常，请重新尝试");
    }

    @Override
    public void showCreatePatrolTaskContent(CommonBooleanBean commonBooleanBean) {

    }

    @Override
    public void showUpdatePatrolTaskContent(CommonBooleanBean updateBooleanBean) {

    }

    @Override
    public void showPatrolTodoTasksListContent(PatrolTaskListBean patrolTaskListBean) {

    }

    @Override
    public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean patrolTaskListBean) {

    }

    /**
     * 巡检匹配开关dialog
     */
    public final void showScanMatchSwitchDialog() {
        // Purely informational: the dialog's single button only closes it and no state in the
        // activity changes.
        new MaterialDialog.Builder(this)
                .title("巡检匹配开关")
                .titleGravity(GravityEnum.CENTER)
                .content("开启巡检点匹配开关后，仅能巡检被发放巡检点卡的设备，员工需要到设备处进行巡检。" +
                        "\n" + "如需发放巡检点卡，请登录智社区WEB页面的设备台账管理中进行发放操作。")
                .positiveText("知道了")
                .show();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context the view contract asks for.
        return this;
    }
}
