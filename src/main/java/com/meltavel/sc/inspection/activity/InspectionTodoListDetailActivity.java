/*
 * Shows the detail of one patrol task and the actions allowed on it. The task id comes from the
 * intent, or from the routed push field when the intent has none, and the presenter loads it. The
 * result comes back in showPatrolTaskListDetailContent, which rebuilds the screen from the task
 * status, whether the current user owns the task, the user's permissions and a device-type check.
 * That pass also sets mDataDialogList, isItemClickAble and isIntoCamera, which the toolbar menu
 * and item taps read later. Status changes from the slider or the delete dialog go through
 * setPatrolTaskStatus: success reloads the detail and broadcasts a refresh event, and failure
 * resets the slider. A scanned QR code comes back in onActivityResult under request code 201, and
 * its card number opens the device detail screen.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.TenantSystemListBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.HomeDialog;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionDetailPresenterIml;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the detail view of the inspection contract. The inherited mPresenter makes every network
 * call, and its results come back through the getContext, showError,
 * showPatrolTaskListDetailContent and showPatrolTaskStatusContent callbacks below.
 */
public class InspectionTodoListDetailActivity extends MvpBaseActivity<InspectionDetailPresenterIml, InspectionDetailModelIml> implements InspectionContract.InspectionDetailView {
    FraToolBar toolbar;
    RecyclerView rl_inspection_todo_list_detail;
    SeekBar sb_inspection_todo_seek_bar;
    TextView tv_inspection_todo_seek_bar_hint;
    BaseRecyclerAdapter mAdapter;
    /**
     * Id passed to every detail reload, including those from onNewIntent and the refresh event. It
     * is set once in initView, from the "inspection_list_id" extra or else from jpush_task_id.
     */
    String inspection_list_id = "";
    /**
     * Filled by ARouter.inject in initView from the routing extras. It is read only when the
     * "inspection_list_id" extra is empty.
     */
    @Autowired
    String jpush_task_id;

    /**
     * Inflated once in initView and reused by every popup, so iniPopWindow finds the same
     * RecyclerView inside it on each open.
     */
    View mMenuView;
    BaseRecyclerAdapter popWindowAdapter;
    CustomPopWindow popWindow;
    /**
     * Read from the "contentType" extra. The force-complete menu entry is offered only when this
     * value contains "我的". A null value is checked before use.
     */
    String contentType = "";
    LinearLayout ll_inspection_detail_reason;
    TextView tv_inspection_detail_reason;
    /**
     * Tenant entry stored under the key "FMP". Its open_id is compared with the task's
     * user_open_id to decide whether the current user owns the task.
     */
    private TenantSystemListBean.ItemsBean tokenBean;
    /**
     * Becomes true only for a PATROLLING task that the user owns, with scan_enable "YES", the
     * device-type check passing and INVOKE_PATROL_TASK granted. Item taps then open the scanner
     * instead of the device detail.
     */
    private boolean isIntoCamera;
    /**
     * Decides whether tapping an item whose normal value is "" may open it. Every status branch of
     * the detail callback sets it again.
     */
    private boolean isItemClickAble;
    private Map<String, TenantSystemListBean.ItemsBean> userTenantMapInstance;
    /**
     * Toast text shown when a blocked item is tapped. An empty string means the tap is ignored
     * without any message.
     */
    private String itemMessage = "";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_todo_list_detail;
    }

    /**
     * Backing list of the item adapter. Each response clears and refills this same instance, so
     * notifyDataSetChanged on the existing adapter shows the new items.
     */
    private List<PatrolTaskListDetailBean.ItemsBean> mDataList = new ArrayList<>();
    /**
     * Labels for the toolbar popup menu. Each response rebuilds the list, and the popup adapter is
     * given this same instance, so the next popup shows the current labels.
     */
    private List<String> mDataDialogList = new ArrayList<>();

    /**
     * Latest detail response. Copy and edit pass it to the create screen as the
     * "patrolTaskListDetailBean" extra.
     */
    private PatrolTaskListDetailBean patrolTaskListDetailBean;
    /**
     * String form of the loaded task's id. It stays unset until the first detail response arrives,
     * and onActivityResult skips opening the device detail while it is empty.
     */
    String task_id;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The guard stops a second registration if initView runs again. onDestroy removes the
        // registration with the same check.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
        // Injection must run before jpush_task_id is read a few lines below, otherwise that
        // fallback id would not be filled yet.
        ARouter.getInstance().inject(this);

        userTenantMapInstance = SharedPreferenceHelper.getUserTenantMapInstance();
        // Ownership checks in the detail callback read open_id from this entry, so the map must
        // hold "FMP" for those checks to work.
        tokenBean = userTenantMapInstance.get("FMP");
        mMenuView = View.inflate(this, R.layout.inspection_item_pop_customview_detail, null);

        // 获取传值
        inspection_list_id = getIntent().getStringExtra("inspection_list_id");
        // Push launches carry the id only in the routed field, so an empty extra falls back to it.
        if (TextUtils.isEmpty(inspection_list_id)) {
            inspection_list_id = jpush_task_id;
        }
        contentType = getIntent().getStringExtra("contentType");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right toolbar text shows a glyph from the inherited icon font, and tapping it opens
        // the action menu.
        toolbar.getRightTextView().setTypeface(iconfont);
        toolbar.getRightTextView().setTextSize(4);

        toolbar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, but its content view is the shared mMenuView,
                // so the list inside it is set up again after showing.
                popWindow = new CustomPopWindow.PopupWindowBuilder(InspectionTodoListDetailActivity.this)
                        .setView(mMenuView)
                        .setFocusable(true)//是否获取焦点，默认为ture
                        .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                        .create()//创建PopupWindow
                        .showAsDropDown(toolbar.getRightTextView(), 0, 0);

                // Binds a fresh adapter over the current mDataDialogList, so the menu reflects the
                // latest detail response.
                iniPopWindow(popWindow, mDataDialogList);
            }
        });

        ll_inspection_detail_reason = findViewById(R.id.ll_inspection_detail_reason);
        tv_inspection_detail_reason = findViewById(R.id.tv_inspection_detail_reason);

        //设置进度条
        sb_inspection_todo_seek_bar = findViewById(R.id.sb_inspection_todo_seek_bar);
        tv_inspection_todo_seek_bar_hint = findViewById(R.id.tv_inspection_todo_seek_bar_hint);
        // Listeners are attached before any data arrives. Whether the slider is visible at all is
        // decided later in the detail callback.
        initSeekBarStatus();

        //RecyclerView
        rl_inspection_todo_list_detail = findViewById(R.id.rl_inspection_todo_list_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_inspection_todo_list_detail.setLayoutManager(layoutManager);
        // Only starts the request. Views and menus are filled once the presenter calls
        // showPatrolTaskListDetailContent or showError.
        mPresenter.getPatrolTaskDetail(inspection_list_id);
    }

    /**
     * Guards against a second submit while the progress stays above the trigger point. showError
     * and showPatrolTaskStatusContent set it back to false.
     */
    private boolean isFirst = false;
    /**
     * Builds a slide-to-start control. Dragging near the end submits PATROLLING once, grabbing the
     * thumb jumps it to 20, and releasing it short of the trigger snaps it back to 0.
     */
    private void initSeekBarStatus() {
        sb_inspection_todo_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //滑到接近末端时开始巡检，只提交一次
                if (seekBar.getProgress() > (seekBar.getMax() - 30)) {
                    seekBar.setProgress(100);
                    seekBar.setEnabled(false);

                    tv_inspection_todo_seek_bar_hint.setVisibility(View.VISIBLE);
                    tv_inspection_todo_seek_bar_hint.setTextColor(Color.WHITE);

                    if (!isFirst) {
                        isFirst=true;
                        DialogHelper.showProgressMD(InspectionTodoListDetailActivity.this, "请稍等...");
                        // Uses the task_id from the last detail response. The outcome arrives in
                        // showPatrolTaskStatusContent or showError, and both stop the progress
                        // dialog shown above.
                        mPresenter.setPatrolTaskStatus(task_id, "change_status", "PATROLLING");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // When the thumb is already at max, the bar was just completed, so its position is
                // left alone.
                if (seekBar.getProgress() != seekBar.getMax()) {
                    seekBar.setProgress(20);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With a max of 100, a release at 50 snaps back to 0. A release at exactly 70
                // matches neither this test nor the trigger, so the thumb stays where it was
                // released.
                if (seekBar.getProgress() < seekBar.getMax() - 30) {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the id already held; the extras of the new intent are not read here.
        mPresenter.getPatrolTaskDetail(inspection_list_id);
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        // Posted by showPatrolTaskStatusContent in this activity and possibly by other screens.
        // Any other event type is ignored.
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            mPresenter.getPatrolTaskDetail(inspection_list_id);
        }
    }

    /**
     * Builds a new adapter over the given labels each time the popup opens. Each label picks its
     * icon glyph, and a tapped label is dispatched to its action by the same text comparison.
     */
    private void iniPopWindow(CustomPopWindow popWindow, List<String> mDataDialogList) {
        RecyclerView rl_custom_dialog_item = mMenuView.findViewById(R.id.rl_custom_dialog_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_custom_dialog_item.setLayoutManager(layoutManager);

        popWindowAdapter = new BaseRecyclerAdapter<String>(this, mDataDialogList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_pop_customview_detail_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {

                TextView tv_item_pop_item_icon = holder.getTextView(R.id.tv_item_pop_item_icon);
                TextView tv_item_pop_item_text = holder.getTextView(R.id.tv_item_pop_item_text);
                tv_item_pop_item_icon.setTypeface(iconfont);
                tv_item_pop_item_text.setText(item);

                // Labels are matched as exact Chinese text, so they must equal the strings added
                // in showPatrolTaskListDetailContent. A label that matches none of them keeps the
                // item layout's default icon.
                if ("直接完成".equals(item)) {
                    tv_item_pop_item_icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_complete));
                } else if ("编辑".equals(item)) {
                    tv_item_pop_item_icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_edit));
                } else if ("删除".equals(item)) {
                    tv_item_pop_item_icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_delete));
                } else if ("复制".equals(item)) {
                    tv_item_pop_item_icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_copy));
                }
            }
        };

        rl_custom_dialog_item.setAdapter(popWindowAdapter);
        popWindowAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The popup closes before the action runs, so the following dialog or screen is
                // not covered by it.
                popWindow.dissmiss();
                if ("直接完成".equals(mDataDialogList.get(pos))) {
                    // Force completion is handled on a separate screen, which receives only the
                    // task_id.
                    Intent intent = new Intent(InspectionTodoListDetailActivity.this, InspectionForceCompleteActivty.class);
                    intent.putExtra("task_id", task_id);
                    startActivity(intent);
                } else if ("编辑".equals(mDataDialogList.get(pos))) {
                    showEdit();
                } else if ("删除".equals(mDataDialogList.get(pos))) {
                    showDelete();
                } else if ("复制".equals(mDataDialogList.get(pos))) {
                    showCopy();
                }
            }
        });
    }

    /**
     * Shows a one-option dialog. Choosing it opens the create screen in "copy" mode, prefilled
     * from the last loaded detail.
     */
    private void showCopy() {
        HomeDialog homeDialog = new HomeDialog(this);
        final String[] photoKey = {"复制此次巡检"};

        homeDialog.initDialog(photoKey, new HomeDialog.HomeDialogOnClickListener() {
            @Override
            public void onClickBackListener(View view, int which, long id) {
                // Any value of which other than -2 is used as an index into photoKey.
                if (which != -2) {
                    String s = photoKey[which];
                    if (TextUtils.equals("复制此次巡检", s)) {

                        Intent intent = new Intent(InspectionTodoListDetailActivity.this, InspectionCreateStep1Activity.class);
                        intent.putExtra("enterFlag", "copy");
                        intent.putExtra("patrolTaskListDetailBean", patrolTaskListDetailBean);
                        InvokeStartActivityUtils.startActivity(InspectionTodoListDetailActivity.this, intent, false);
                    }
                }
            }
        }, true);

        homeDialog.showSexDialog();

    }

    /**
     * Shows two delete options: "delete_current" for this run and "delete_all" for future runs,
     * both with status DELETED. A progress dialog stays up until showPatrolTaskStatusContent or
     * showError stops it.
     */
    private void showDelete() {
        HomeDialog homeDialog = new HomeDialog(this);
        final String[] photoKey = {"删除此次巡检", "删除所有将来巡检"};

        homeDialog.initDialog(photoKey, new HomeDialog.HomeDialogOnClickListener() {
            @Override
            public void onClickBackListener(View view, int which, long id) {
                if (which != -2) {
                    String s = photoKey[which];
                    if (TextUtils.equals("删除此次巡检", s)) {

                        DialogHelper.showProgressMD(InspectionTodoListDetailActivity.this, "请稍等...");
                        mPresenter.setPatrolTaskStatus(task_id, "delete_current", "DELETED");
                    } else if (TextUtils.equals("删除所有将来巡检", s)) {

                        DialogHelper.showProgressMD(InspectionTodoListDetailActivity.this, "请稍等...");
                        mPresenter.setPatrolTaskStatus(task_id, "delete_all", "DELETED");
                    }
                }
            }
        }, true);

        homeDialog.showSexDialog();
    }

    /**
     * Opens the create screen in "update" mode, prefilled from the last loaded detail, when the
     * single option is chosen.
     */
    private void showEdit() {
        HomeDialog homeDialog = new HomeDialog(this);
        final String[] photoKey = {"编辑此次巡检"};

        homeDialog.initDialog(photoKey, new HomeDialog.HomeDialogOnClickListener() {
            @Override
            public void onClickBackListener(View view, int which, long id) {
                if (which != -2) {
                    String s = photoKey[which];
                    if (TextUtils.equals("编辑此次巡检", s)) {
                        Intent intent = new Intent(InspectionTodoListDetailActivity.this, InspectionCreateStep1Activity.class);
                        intent.putExtra("enterFlag", "update");
                        intent.putExtra("patrolTaskListDetailBean", patrolTaskListDetailBean);
                        InvokeStartActivityUtils.startActivity(InspectionTodoListDetailActivity.this, intent, false);
                    } else if (TextUtils.equals("编辑所有将来巡检", s)) {
                        Intent intent = new Intent(InspectionTodoListDetailActivity.this, InspectionCreateStep1Activity.class);
                        intent.putExtra("enterFlag", "updateAll");
                        intent.putExtra("patrolTaskListDetailBean", patrolTaskListDetailBean);
                        InvokeStartActivityUtils.startActivity(InspectionTodoListDetailActivity.this, intent, false);
                    }
                }
            }
        }, true);

        homeDialog.showSexDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Stops the progress dialog on any failed call. The slider is reset only while it is visible,
     * so a failed start can be slid again, and isFirst is cleared to allow a new submit.
     */
    @Override
    public void showError(ApiException apiException) {
        DialogHelper.stopProgressMD();
        if(sb_inspection_todo_seek_bar.getVisibility() == View.VISIBLE){
            sb_inspection_todo_seek_bar.setEnabled(true);
            sb_inspection_todo_seek_bar.setProgress(0);

            isFirst=false;
        }
    }

    /**
     * Rebuilds the screen from one detail response. It sets the title from the status, shows the
     * slider or the scan button, fills the menu labels from status, ownership, device check and
     * permissions, then removes labels the user may not use. It sets the plan-cycle tag and header
     * texts, refills the item list and rebinds the item tap rules. Each call starts from a reset
     * state, so it can run any number of times.
     */
    @Override
    public void showPatrolTaskListDetailContent(PatrolTaskListDetailBean patrolTaskListDetailBean) {
        DialogHelper.stopProgressMD();

        mDataList.clear();
        // The reason row shows only when the reason is non-null and non-empty. Otherwise it takes
        // no space.
        if (patrolTaskListDetailBean.getReason() == null || "".equals(patrolTaskListDetailBean.getReason())) {
            ll_inspection_detail_reason.setVisibility(View.GONE);
        } else {
            ll_inspection_detail_reason.setVisibility(View.VISIBLE);
            tv_inspection_detail_reason.setText(patrolTaskListDetailBean.getReason());
        }

        this.patrolTaskListDetailBean = patrolTaskListDetailBean;

        // Concatenation with "" turns the id into a string, which is the form the status,
        // force-complete and scan calls need.
        task_id = patrolTaskListDetailBean.getTask_id() + "";

        RelativeLayout rl_inspection_todo_slide_seek_bar = findViewById(R.id.rl_inspection_todo_slide_seek_bar);

        NestedScrollView nsc_inspection_detail_view = findViewById(R.id.nsc_inspection_detail_view);

        CardView cv_inspection_detail_bottom_button = findViewById(R.id.cv_inspection_detail_bottom_button);
        // Opens the scanner with request code 201. onActivityResult handles that code.
        cv_inspection_detail_bottom_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/QrCodeActivity")
                        .navigation(InspectionTodoListDetailActivity.this, 201);
            }
        });

        TextView tv_inspection_bottom_button_left = findViewById(R.id.tv_inspection_bottom_button_left);
        tv_inspection_bottom_button_left.setTypeface(iconfont);

        TextView tv_title_inspection = findViewById(R.id.tv_title_inspection);

        TextView tv_inspection_todo_detail_title = findViewById(R.id.tv_inspection_todo_detail_title);


        // Resetting here stops labels from an earlier response from piling up and clears scan mode
        // before the status branches decide again.
        mDataDialogList.clear();
        isIntoCamera = false;
        toolbar.setRightTextViewVisible(true);
        //待巡检
        if ("NOT_PATROL".equals(patrolTaskListDetailBean.getTask_status())) {
            mDataDialogList.add("编辑");
            mDataDialogList.add("删除");
            mDataDialogList.add("复制");

            rl_inspection_todo_slide_seek_bar.setVisibility(View.VISIBLE);
            cv_inspection_detail_bottom_button.setVisibility(View.GONE);

            tv_title_inspection.setText("待巡检 " + patrolTaskListDetailBean.getCompleted_item_count() + "/" + patrolTaskListDetailBean.getTotal_item_count());

            isItemClickAble = false;

            //判断巡检任务的主人
            if (!tokenBean.open_id.equals(patrolTaskListDetailBean.getUser_open_id())) {
                rl_inspection_todo_slide_seek_bar.setVisibility(View.GONE);

                // With the slider hidden, a zero bottom margin lets the scroll view use the space
                // the slider left.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nsc_inspection_detail_view.getLayoutParams();
                layoutParams.bottomMargin = 0;
                nsc_inspection_detail_view.setLayoutParams(layoutParams);
            }
            //判断是否有进入权限
            if (!Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("INVOKE_PATROL_TASK")) {
                rl_inspection_todo_slide_seek_bar.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nsc_inspection_detail_view.getLayoutParams();
                layoutParams.bottomMargin = 0;
                nsc_inspection_detail_view.setLayoutParams(layoutParams);
            }
        } else if ("PATROLLING".equals(patrolTaskListDetailBean.getTask_status())) {//巡检中

            rl_inspection_todo_slide_seek_bar.setVisibility(View.GONE);
            cv_inspection_detail_bottom_button.setVisibility(View.VISIBLE);

            tv_title_inspection.setText("巡检中 " + patrolTaskListDetailBean.getCompleted_item_count() + "/" + patrolTaskListDetailBean.getTotal_item_count());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nsc_inspection_detail_view.getLayoutParams();
            layoutParams.bottomMargin = 0;
            nsc_inspection_detail_view.setLayoutParams(layoutParams);

            isItemClickAble = true;
            //判断巡检任务列表的主人
            if (tokenBean.open_id.equals(patrolTaskListDetailBean.getUser_open_id())) {
                //判断是否是商米设备
                if (!PhoneInfoUtils.isSUNMI()) {
                    isItemClickAble = false;
                    cv_inspection_detail_bottom_button.setVisibility(View.GONE);
                    mDataDialogList.add("删除");
                    mDataDialogList.add("复制");
                    itemMessage = "请使用社区半径发放的M1设备进行巡检";
                } else {
                    //判断直接完成的权限
                    if (Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("PATROL_MORE_FORCE_COMPLETE")) {
                        //判断是否是我的巡检页面
                        if (contentType != null && contentType.contains("我的")) {
                            mDataDialogList.add("直接完成");
                        } else {
                            mDataDialogList.add("删除");
                            mDataDialogList.add("复制");
                        }
                    } else {
                        mDataDialogList.add("删除");
                        mDataDialogList.add("复制");
                    }
                    //判断是否有进入权限
                    if (Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("INVOKE_PATROL_TASK")) {
                        cv_inspection_detail_bottom_button.setVisibility(View.VISIBLE);
                        isItemClickAble = true;
                    } else {
                        cv_inspection_detail_bottom_button.setVisibility(View.GONE);
                        isItemClickAble = false;
                    }
                }
                // Scan mode needs scan_enable "YES", the device check and the enter permission. Any other
                // scan_enable value hides the scan button, even if the permission check above
                // showed it.
                if ("YES".equals(patrolTaskListDetailBean.getScan_enable())) {
                    if(PhoneInfoUtils.isSUNMI() && Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("INVOKE_PATROL_TASK")){
                        cv_inspection_detail_bottom_button.setVisibility(View.VISIBLE);
                        // The only place scan mode is switched on. Item taps then open the scanner
                        // rather than the device detail.
                        isIntoCamera = true;
                    }
                }else {
                    cv_inspection_detail_bottom_button.setVisibility(View.GONE);
                }
            } else {
                // A non-owner cannot act on a running task. The empty itemMessage makes taps on
                // unchecked items do nothing, silently.
                cv_inspection_detail_bottom_button.setVisibility(View.GONE);
                mDataDialogList.add("删除");
                mDataDialogList.add("复制");

                isItemClickAble = false;
                itemMessage = "";
            }
        } else if ("COMPLETED".equals(patrolTaskListDetailBean.getTask_status())) {//已完成
            mDataDialogList.add("删除");
            mDataDialogList.add("复制");

            rl_inspection_todo_slide_seek_bar.setVisibility(View.GONE);
            cv_inspection_detail_bottom_button.setVisibility(View.GONE);

            tv_title_inspection.setText("已完成 " + patrolTaskListDetailBean.getCompleted_item_count() + "/" + patrolTaskListDetailBean.getTotal_item_count());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nsc_inspection_detail_view.getLayoutParams();
            layoutParams.bottomMargin = 0;
            nsc_inspection_detail_view.setLayoutParams(layoutParams);

            isItemClickAble = false;
        } else if ("EXPIRED".equals(patrolTaskListDetailBean.getTask_status())) {//过期
            mDataDialogList.add("删除");
            mDataDialogList.add("复制");

            rl_inspection_todo_slide_seek_bar.setVisibility(View.GONE);
            cv_inspection_detail_bottom_button.setVisibility(View.GONE);

            tv_title_inspection.setText("已过期 " + patrolTaskListDetailBean.getCompleted_item_count() + "/" + patrolTaskListDetailBean.getTotal_item_count());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nsc_inspection_detail_view.getLayoutParams();
            layoutParams.bottomMargin = 0;
            nsc_inspection_detail_view.setLayoutParams(layoutParams);

            isItemClickAble = false;
        } else if ("DELETED".equals(patrolTaskListDetailBean.getTask_status())) {//已删除
            mDataDialogList.add("复制");

            rl_inspection_todo_slide_seek_bar.setVisibility(View.GONE);
            cv_inspection_detail_bottom_button.setVisibility(View.GONE);

            tv_title_inspection.setText("已删除 " + patrolTaskListDetailBean.getCompleted_item_count() + "/" + patrolTaskListDetailBean.getTotal_item_count());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nsc_inspection_detail_view.getLayoutParams();
            layoutParams.bottomMargin = 0;
            nsc_inspection_detail_view.setLayoutParams(layoutParams);

            isItemClickAble = false;
        }
        //子级权限判断
        if (!Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("PATROL_MORE_EDIT")) {
            Iterator<String> iter = mDataDialogList.iterator();
            while (iter.hasNext()) {
                String item = iter.next();
                if (item.equals("编辑")) {
                    iter.remove();
                }
            }
        }
        if (!Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("PATROL_MORE_DELETE")) {
            Iterator<String> iter = mDataDialogList.iterator();
            while (iter.hasNext()) {
                String item = iter.next();
                if (item.equals("删除")) {
                    iter.remove();
                }
            }
        }
        if (!Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("PATROL_MORE_COPY")) {
            Iterator<String> iter = mDataDialogList.iterator();
            while (iter.hasNext()) {
                String item = iter.next();
                if (item.equals("复制")) {
                    iter.remove();
                }
            }
        }
        // With no allowed actions left, the menu button is hidden, so an empty popup can never
        // open.
        if (mDataDialogList.size() == 0) {
            toolbar.setRightTextViewVisible(false);
        }

        tv_inspection_todo_detail_title.setText(patrolTaskListDetailBean.getName());

        LinearLayout ll_inspection_title_tips_details = findViewById(R.id.ll_inspection_title_tips_details);
        TextView tv_inspection_tips_icon_details = findViewById(R.id.tv_inspection_tips_icon_details);
        tv_inspection_tips_icon_details.setTypeface(iconfont);
        TextView tv_inspection_item_tips_title_details = findViewById(R.id.tv_inspection_item_tips_title_details);

        // Maps the plan cycle to a repeat tag. NONE and unknown values use INVISIBLE, which keeps
        // the tag's space so the header layout does not shift.
        if ("NONE".equals(patrolTaskListDetailBean.getPlan_cycle())) {
            ll_inspection_title_tips_details.setVisibility(View.INVISIBLE);
        } else if ("DAY".equals(patrolTaskListDetailBean.getPlan_cycle())) {
            ll_inspection_title_tips_details.setVisibility(View.VISIBLE);
            tv_inspection_item_tips_title_details.setText("每日");
        } else if ("WEEK".equals(patrolTaskListDetailBean.getPlan_cycle())) {
            ll_inspection_title_tips_details.setVisibility(View.VISIBLE);
            tv_inspection_item_tips_title_details.setText("每周");
        } else if ("MONTH".equals(patrolTaskListDetailBean.getPlan_cycle())) {
            ll_inspection_title_tips_details.setVisibility(View.VISIBLE);
            tv_inspection_item_tips_title_details.setText("每月");
        } else if ("SEASON".equals(patrolTaskListDetailBean.getPlan_cycle())) {
            ll_inspection_title_tips_details.setVisibility(View.VISIBLE);
            tv_inspection_item_tips_title_details.setText("每季度");
        } else if ("YEAR".equals(patrolTaskListDetailBean.getPlan_cycle())) {
            ll_inspection_title_tips_details.setVisibility(View.VISIBLE);
            tv_inspection_item_tips_title_details.setText("每年");
        } else {
            ll_inspection_title_tips_details.setVisibility(View.INVISIBLE);
        }

        TextView tv_inspection_detail_name = findViewById(R.id.tv_inspection_detail_name);
        tv_inspection_detail_name.setText("巡检人：" + patrolTaskListDetailBean.getUser_name());

        TextView tv_inspection_detail_start_time = findViewById(R.id.tv_inspection_detail_start_time);
        tv_inspection_detail_start_time.setText(patrolTaskListDetailBean.getStart_time());

        TextView tv_inspection_detail_end_time = findViewById(R.id.tv_inspection_detail_end_time);
        tv_inspection_detail_end_time.setText(patrolTaskListDetailBean.getEnd_time());

        // The list was cleared at the top of this method, so this holds only the current
        // response's items.
        mDataList.addAll(patrolTaskListDetailBean.getItems());

        // The adapter is created on the first response and reused afterwards, since mDataList is
        // the same instance it was built with.
        if (mAdapter == null) {
            mAdapter = new BaseRecyclerAdapter<PatrolTaskListDetailBean.ItemsBean>(mContext, mDataList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo_list_detail;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskListDetailBean.ItemsBean item) {
                    Glide.with(InspectionTodoListDetailActivity.this).load(item.getTemplate_icon_url())
                            .into(holder.getImageView(R.id.iv_img_todo_list_detail));

                    // Item result: "YES" shows green "正常", "NO" shows red "异常", and any other
                    // value, null included, shows "待巡检" with the status icon hidden.
                    if ("YES".equals(item.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);

                        TextView tv_device_status = holder.getTextView(R.id.tv_device_status);
                        tv_device_status.setTextColor(getResources().getColor(R.color.common_color_green));
                        tv_device_status.setText("正常");
                    } else if ("NO".equals(item.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);

                        TextView tv_device_status = holder.getTextView(R.id.tv_device_status);
                        tv_device_status.setTextColor(getResources().getColor(R.color.common_color_assist_red));
                        tv_device_status.setText("异常");
                    } else {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.GONE);

                        TextView tv_device_status = holder.getTextView(R.id.tv_device_status);
                        tv_device_status.setTextColor(getResources().getColor(R.color.common_colorPrimary));
                        tv_device_status.setText("待巡检");
                    }

                    holder.getTextView(R.id.tv_inspection_device_list_item_name).setText(item.getPosition());
                    holder.getTextView(R.id.tv_inspection_title).setText(item.getDevice_name());
                    holder.getTextView(R.id.tv_inspection_content_mid).setText(item.getDevice_serial_number());

                }
            };
            rl_inspection_todo_list_detail.setAdapter(mAdapter);
        }else{
            if (rl_inspection_todo_list_detail.getScrollState() == 0 || !rl_inspection_todo_list_detail.isComputingLayout()) {
                mAdapter.notifyDataSetChanged();
            }
        }


        // The listener is set again on every response. It reads isItemClickAble, itemMessage and
        // isIntoCamera when tapped, so it always uses the latest values.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Only an item whose normal is exactly "" is blocked while isItemClickAble is
                // false. Items with a result, or with a null normal, fall through to the
                // permission check.
                if ("".equals(mDataList.get(pos).getNormal()) && !isItemClickAble) {
                    //不可进入时给出提示
                    if (!"".equals(itemMessage)) {
                        showToast(itemMessage);
                    }
                } else {
                    //判断查看巡检结果的权限
                    if (Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("GET_PATROL_RESULT")) {
                        //需要扫码进入
                        if(isIntoCamera){
                            ARouter.getInstance().build("/app/QrCodeActivity")
                                    .navigation(InspectionTodoListDetailActivity.this, 201);
                        }else {
                            Intent intentInspectionDeviceDetailActivity = new Intent(InspectionTodoListDetailActivity.this, InspectionDeviceDetailActivity.class);
                            // The device detail is opened by item id here. A scan opens it by
                            // card_number together with task_id instead.
                            intentInspectionDeviceDetailActivity.putExtra("task_item_id", mDataList.get(pos).getTask_item_id() + "");
                            startActivity(intentInspectionDeviceDetailActivity);
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears isFirst so the slider can submit again, reloads this task so the new status redraws
     * the screen, and posts the refresh event for any listening screen.
     */
    @Override
    public void showPatrolTaskStatusContent(Object data) {
        DialogHelper.stopProgressMD();

        showToast("操作成功");

        isFirst = false;
        mPresenter.getPatrolTaskDetail(inspection_list_id);

        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", ""));
    }

    /**
     * Reads scanner results. A null data intent is ignored, and only request code 201 is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 201:
                    String accessQrcode = data.getStringExtra("accessControlNum.KEY");
                    LogUtils.e(accessQrcode);

                    //判断是否为巡检点二维码，并取出卡号
                    if (accessQrcode.contains("t=patrol_tag") && accessQrcode.contains("s=patrol_qrcode") && accessQrcode.contains("n=")) {
                        try {
                            URL url = new URL(accessQrcode);
                            String card_number = url.getQuery().split("&n=")[1].split("&s=")[0];
                            // Before any detail has loaded, task_id is empty, and a valid scan
                            // opens nothing.
                            if (!TextUtils.isEmpty(task_id)) {
                                Intent intentInspectionDeviceDetailActivity = new Intent(this, InspectionDeviceDetailActivity.class);

                                intentInspectionDeviceDetailActivity.putExtra("card_number", card_number);
                                intentInspectionDeviceDetailActivity.putExtra("task_id", task_id);
                                startActivity(intentInspectionDeviceDetailActivity);
                            }
                        } catch (Exception e) {
                            showToast("解析二维码失败");
                        }
                    } else {
                        showToast("非巡检点二维码，请重新扫描");
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView, so the bus stops delivering events to a destroyed
        // activity.
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        super.onDestroy();
    }
}
