/*
 * Shows one patrol (inspection) task: its name, plan cycle, date range, status with
 * completed/total counts, optional reason and a list of task items, all filled from the
 * presenter's getPatrolTaskDetail response. initView(Bundle) reads the intent, binds the views and
 * requests the detail. showGetPatrolTaskDetail then passes the data to fillTaskDetail, which sets
 * the status-dependent menu, the slide bar, the scan button and the item list. The same request is
 * sent again on a close-and-refresh bus event and on onNewIntent. patrolTaskId, set from the
 * response, links the QR scan result, the item list and the force-complete screen to the task.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.zhouwei.library.CustomPopWindow;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.HomeDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionForceCompleteActivty;
import com.meltavel.sc.inspection.activity.InspectionTodoListActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionDetailPresenterIml;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import android.widget.Toast;

@Route(path = "/inspection/InspectionTodoListDetailActivity")
public class InspectionTodoListDetailActivity extends MvpBaseActivity<InspectionDetailPresenterIml, InspectionDetailModelIml> implements InspectionContract.InspectionDetailView {
    public TextView cycleText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView detailTitleText;
    public TextView statusTitleText;
    public LinearLayout titleTipsLayout;
    public TextView tipsIconText;
    public TextView leftButtonText;
    public CardView bottomButtonCard;
    /**
     * Task id sent to the detail request; taken from the "inspection_list_id" extra, or from the
     * injected taskId when that extra is empty.
     */
    public String listId = "";
    public String contentType = "";
    /**
     * Labels shown in the toolbar popup; rebuilt per task status in fillTaskDetail and matched by
     * exact text in initPopupMenu.
     */
    public List<String> menuActions = new ArrayList<>();
    /**
     * Backing list shared with taskAdapter; fillTaskDetail clears and refills it in place so the
     * adapter keeps the same reference.
     */
    public List<PatrolTaskDetailRsp.DataBean.ItemsBean> taskItems = new ArrayList<>();
    public BaseRecyclerAdapter taskAdapter;
    public BaseRecyclerAdapter popupAdapter;
    public CustomPopWindow popWindow;
    public View popupView;
    public FraToolBar toolBar;
    /**
     * Set by ARouter injection from the "jpush_task_id" extra; only used when no list id came with
     * the intent.
     */
    @Autowired
    public String taskId;
    public RecyclerView taskRecyclerView;
    public LinearLayout reasonLayout;
    public String enterFrom;
    public TextView reasonText;
    public String extraText = "";

    public SeekBar slideSeekBar;
    public RelativeLayout slideLayout;
    public NestedScrollView scrollView;
    public PatrolTaskDetailRsp.DataBean taskDetail;
    public TextView seekBarHintText;
    /**
     * Server id of the loaded task as a string; stays null until the first successful detail
     * response, so scans before that open nothing.
     */
    public String patrolTaskId;
    public String areaName;
    /**
     * Guards the slide-to-submit action so the progress dialog opens once per completed slide;
     * showError clears it.
     */
    public boolean submitting = false;

    /**
     * Name of the calling class; when null or the to-do list activity, the slide bar is hidden for
     * not-yet-patrolled tasks.
     */
    public String classNameFrom;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_todo_list_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The check avoids a second registration when the activity is set up again while still
        // registered.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);//注册事件总线
        }
        // Injection must run before listId is resolved below, because the fallback reads taskId.
        ARouter.getInstance().inject(this);
        // Inflated once and reused by every popup opened from the toolbar.
        popupView = View.inflate(this, R.layout.inspection_item_pop_customview_detail,null);
        enterFrom = getIntent().getStringExtra("enter");
        // Opened from the to-do list, the area name comes from shared preferences; from anywhere
        // else it must come with the intent.
        if (TextUtils.equals(enterFrom, InspectionTodoListActivity.class.getSimpleName())){
            areaName = SharedPreferenceHelper.getCurAreaId("Inspection_current_area_name");
        }else {
            areaName = getIntent().getStringExtra("areaName");
        }
        classNameFrom = getIntent().getStringExtra("class_name_from");
        listId = getIntent().getStringExtra("inspection_list_id");
        if (TextUtils.isEmpty(listId)){
            listId = taskId;
        }
        contentType = getIntent().getStringExtra("contentType");
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right toolbar text is drawn with the icon font, so its text shows as a glyph.
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
        //弹出弹框
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap around the same popupView, and its menu is
                // filled from menuActions as they are at that moment.
                popWindow = new CustomPopWindow.PopupWindowBuilder(InspectionTodoListDetailActivity.this)
                        .setView(popupView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(toolBar.getRightTextView(),0,0);

                initPopupMenu(popWindow,menuActions);
            }
        });
        // View lookups must finish before initSeekBar, which uses slideSeekBar, and before any
        // response reaches fillTaskDetail.
        initView();
        initSeekBar();
        HashMap<String, Object> params = new HashMap<>();
        // Every detail request here sends adminType "0".
        params.put("adminType","0");
        mPresenter.getPatrolTaskDetail(listId,params);
    }

    //扫一扫回调结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            // 201 is the request code used when the scan button opens the QR screen in
            // fillTaskDetail.
            if (requestCode == 201){
                String accessControlNum = data.getStringExtra("accessControlNum.KEY");
                LogUtils.e(accessControlNum);
                //二维码兼容
                if (accessControlNum.contains("t=patrol_tag") && accessControlNum.contains("s=patrol_qrcode") && accessControlNum.contains("n=")){//新标签
                    try{
                        String query = new URL(accessControlNum).getQuery();
                        // Example: query "t=patrol_tag&n=A12&s=patrol_qrcode" splits on "&n=" into
                        // "t=patrol_tag" and "A12&s=patrol_qrcode", then on "&s=" to give "A12";
                        // if n is the first parameter there is no "&n=", index 1 throws and the
                        // catch shows the parse-failure toast.
                        String num = query.split("&n=")[1].split("&s=")[0];
                        if (!TextUtils.isEmpty(patrolTaskId)){
                            Intent intent = new Intent(this, InspectionDeviceDetailActivity.class);
                            intent.putExtra("card_number",num);
                            intent.putExtra("task_id",patrolTaskId);
                            intent.putExtra("areaName",areaName);
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        ToastUtils.showToast(this,"解析二维码失败",Toast.LENGTH_LONG);
                    }

                }else{//老标签

                    // Old tags are recognised by the host substring, and the card number is the
                    // text after "com/" or after the first "?".
                    if (accessControlNum.contains("qr.patrol.example") || accessControlNum.contains("patrol.example")){

                        try{
                            String[] arr = new String[100];
                            if (accessControlNum.contains("com/")){//老二维码第一种
                                // Example: a code ending in "com/5566" splits into two parts and
                                // arr[1] is "5566"; the "?" case uses a regex class because a bare
                                // "?" is a regex quantifier.
                                arr = accessControlNum.split("com/");
                            }else if (accessControlNum.contains("com?")){//老二维码第二种
                                arr = accessControlNum.split("[?]");
                            }
                            String num = arr[1];

                            if (!TextUtils.isEmpty(patrolTaskId)){
                                Intent intent = new Intent(this, InspectionDeviceDetailActivity.class);
                                intent.putExtra("card_number",num);
                                intent.putExtra("task_id",patrolTaskId);
                                intent.putExtra("areaName",areaName);
                                startActivity(intent);
                            }
                        }catch (Exception e){
                            ToastUtils.showToast(this,"解析二维码失败",Toast.LENGTH_LONG);
                        }

                    } else {
                        // Any code that matches neither tag format is rejected with a rescan
                        // prompt.
                        ToastUtils.showToast(this,"非巡检点二维码，请重新扫描",Toast.LENGTH_LONG);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            // Unregistering before super.onDestroy stops bus events from reaching a destroyed
            // activity.
            DataTransmissionProvider.getInstance().unregister(this);//注销事件总线
        }
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        //接收通知刷新页面数据
        if (TextUtils.equals(action.getType(),"type_close_and_refresh")){
            HashMap<String, Object> params = new HashMap<>();
            params.put("adminType", "0");
            mPresenter.getPatrolTaskDetail(listId, params);
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads using the listId already held; extras of the new intent are not read.
        HashMap<String, Object> params = new HashMap<>();
        params.put("adminType", "0");
        mPresenter.getPatrolTaskDetail(listId, params);
    }

    public final void onEdit() {
    }

    /**
     * 设置代办任务列表数据
     */
    public void setTaskList() {
        // Fetched once outside the adapter so bindData can resolve drawables by name from this
        // package.
        final ApplicationInfo appInfo = getApplicationInfo();
        // The adapter is built once around taskItems; later calls only notify it of changes.
        if (taskAdapter == null) {
            taskAdapter = new BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean>(mContext, taskItems) {

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo_list_detail;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskDetailRsp.DataBean.ItemsBean item) {
                    String img = item.getIcon() == null ? "" : item.getIcon();
                    // Icons are looked up by name, e.g. icon "camera" gives
                    // "common_vector_camera"; a null icon is treated as empty text.
                    String imgResourceName = "common_vector_" + img;
                    int imgResId;
                    imgResId = getResources().getIdentifier(imgResourceName, "drawable",
                            appInfo.packageName);
                    // getIdentifier returns 0 when no drawable has that name, so the generic
                    // vector is shown instead.
                    if (imgResId != 0) {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(imgResId);
                    } else {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(
                                R.drawable.common_vector_zidingyi);
                    }
                    LinearLayout deviceNumLayot = (LinearLayout) holder.getView(R.id.llDeviceNum);
                    // Only device-type items show the serial-number row; other types hide it.
                    if (item.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
                        deviceNumLayot.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_content_mid).setText(item.getDeviceSerialNumber());
                    } else {
                        deviceNumLayot.setVisibility(View.GONE);
                    }
                    // normal "YES" shows green "正常" (normal), "NO" shows red "异常" (abnormal), and
                    // any other value, including null, shows "待巡检" (awaiting inspection) with the
                    // status icon hidden.
                    if ("YES".equals(item.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView tvDeviceStatus = holder.getTextView(R.id.tv_device_status);
                        tvDeviceStatus.setTextColor(getResources().getColor(R.color.common_color_green));
                        tvDeviceStatus.setText("正常");
                    } else if ("NO".equals(item.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView tvDeviceStatus = holder.getTextView(R.id.tv_device_status);
                        tvDeviceStatus.setTextColor(getResources().getColor(R.color.common_color_assist_red));
                        tvDeviceStatus.setText("异常");
                    } else {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.GONE);
                        TextView tvDeviceStatus = holder.getTextView(R.id.tv_device_status);
                        tvDeviceStatus.setTextColor(getResources().getColor(R.color.common_colorPrimary));
                        tvDeviceStatus.setText("待巡检");
                    }
                    holder.getTextView(R.id.tv_inspection_device_list_item_name).setText(
                            item.getAddress());
                    holder.getTextView(R.id.tv_inspection_title).setText(
                            item.getDeviceName());

                }
            };
            taskRecyclerView.setAdapter(taskAdapter);
        } else {
            // A scroll state other than 0 means the list is moving. RecyclerView throws if it is
            // notified while computing layout, so in that case this refresh is skipped.
            if (taskRecyclerView.getScrollState() != 0) {
                if (!taskRecyclerView.isComputingLayout()) {
                    taskAdapter.notifyDataSetChanged();
                }
            } else {
                taskAdapter.notifyDataSetChanged();
            }
        }
        // The listener is set again on every call; it reads taskItems at click time, so the
        // position always refers to the current list.
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent todoDetailIntent = new Intent(InspectionTodoListDetailActivity.this, InspectionDeviceDetailActivity.class);
                // Prefixing "" turns the item id into a string extra.
                todoDetailIntent.putExtra("task_item_id", "" + taskItems.get(position).getId());
                startActivity(todoDetailIntent);
            }
        });
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // A failed request while the slide bar is visible puts it back to the start, enables it
        // and clears submitting so the user can slide again.
        if (slideSeekBar.getVisibility() == View.VISIBLE) {
            slideSeekBar.setEnabled(true);
            slideSeekBar.setProgress(0);
            submitting = false;
        }
    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp patrolTaskDetailRsp) {
        DialogHelper.stopProgressMD();
        // A success flag with null data leaves the screen as it was; a failure shows the server's
        // error message.
        if (patrolTaskDetailRsp.isSuccess()) {
            if (patrolTaskDetailRsp.getData() != null) {
                taskDetail = patrolTaskDetailRsp.getData();
                fillTaskDetail(patrolTaskDetailRsp.getData());
            }
        } else {
            ToastUtils.showNormalShortToast(patrolTaskDetailRsp.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return InspectionTodoListDetailActivity.this;
    }

    /**
     * Builds a fresh adapter over popMenuText each time the popup opens and sends clicks to the
     * action whose label matches the tapped text.
     */
    public final void initPopupMenu(final CustomPopWindow popWindow, final List<String> popMenuText){
        RecyclerView popMenuList = popupView.findViewById(R.id.rl_custom_dialog_item);
        LinearLayoutManager layoutManager=new LinearLayoutManager(InspectionTodoListDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popMenuList.setLayoutManager(layoutManager);
        popupAdapter = new BaseRecyclerAdapter<String>(this,popMenuText) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_pop_customview_detail_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                TextView icon = holder.getTextView(R.id.tv_item_pop_item_icon);
                TextView text = holder.getTextView(R.id.tv_item_pop_item_text);
                // Icon glyphs come from the icon font, so each label's glyph string must exist in
                // that font.
                icon.setTypeface(iconfont);
                text.setText(item);
                if ("直接完成".equals(item)){
                    icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_complete));
                }else if ("编辑".equals(item)){
                    icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_edit));
                }else if ("删除".equals(item)){
                    icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_delete));
                }else if ("复制".equals(item)){
                    icon.setText(getResources().getText(R.string.common_inspection_todo_list_detail_copy));
                }
            }
        };
        popMenuList.setAdapter(popupAdapter);
        popupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is closed before the action runs, so dialogs and new screens open with
                // it already gone.
                popWindow.dissmiss();
                if ("直接完成".equals(popMenuText.get(position))){
                    Intent completeTodo = new Intent(InspectionTodoListDetailActivity.this,InspectionForceCompleteActivty.class);
                    // Force-complete gets the task's server id, which is set only once the detail
                    // has loaded.
                    completeTodo.putExtra("task_id",patrolTaskId);
                    startActivity(completeTodo);
                }else if ("编辑".equals(popMenuText.get(position))){
                    onEdit();
                }else if ("删除".equals(popMenuText.get(position))){
                    showDeleteDialog();
                }else if ("复制".equals(popMenuText.get(position))){
                    showCopyDialog();
                }
            }
        });
    }

    public final void showCopyDialog(){
        HomeDialog askDialog = new HomeDialog(this);
        String[] listData = new String[]{"复制此次巡检"};
        askDialog.initDialog(listData, new HomeDialog.HomeDialogOnClickListener() {
            @Override
            public void onClickBackListener(View view, int which, long id) {
                if (which != -2){
                    if (TextUtils.equals("复制此次巡检",listData[which])){

                    }
                }
            }
        },true);
        askDialog.showSexDialog();
    }

    public final void showDeleteDialog(){
        HomeDialog askDialog = new HomeDialog(this);
        String[] listData;
        // The task detail and its plan cycle must be loaded first; otherwise only a data-error
        // toast is shown.
        if (taskDetail != null && taskDetail.getPlanCycle() != null){
            // A one-off task ("NONE") offers just this deletion; a recurring task also offers
            // deleting all future runs.
            if (taskDetail.getPlanCycle().equals("NONE")){
                listData = new String[]{"删除此次巡检"};
            }else{
                listData = new String[]{"删除此次巡检","删除所有将来巡检"};
            }
            askDialog.initDialog(listData, new HomeDialog.HomeDialogOnClickListener() {
                @Override
                public void onClickBackListener(View view, int which, long id) {
                    if (which != -2){
                        // which is the index of the tapped option, used to pick its label from
                        // listData.
                        if (TextUtils.equals("删除此次巡检",listData[which])){
                            DialogHelper.showProgressPayDil(InspectionTodoListDetailActivity.this, "请稍等...");
                        }else if (TextUtils.equals("删除所有将来巡检",listData[which])){
                            DialogHelper.showProgressMD(InspectionTodoListDetailActivity.this,"请稍等...");
                        }
                    }
                }
            },true);
            askDialog.showSexDialog();
        }else{
            ToastUtils.showCenterToast("接口数据错误");
        }

    }

    /**
     * Slide-to-confirm: the thumb snaps to the end and locks once dragged close enough, or springs
     * back if let go early.
     */
    public final void initSeekBar(){
        slideSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example with a max of 100: progress 71 or more snaps to 100 and disables the
                // bar. setProgress(100) calls this listener again, and submitting keeps the
                // progress dialog from opening a second time.
                if (seekBar.getProgress() > seekBar.getMax() - 30){
                    seekBar.setProgress(100);
                    seekBar.setEnabled(false);
                    seekBarHintText.setVisibility(View.VISIBLE);
                    seekBarHintText.setTextColor(0xFFFFFFFF);

                    if (!submitting) {
                        submitting = true;
                        DialogHelper.showProgressPayDil(InspectionTodoListDetailActivity.this, "请稍等...");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching a bar that is not at the end jumps it to 20 first.
                if (seekBar.getProgress() != seekBar.getMax()) {
                    seekBar.setProgress(20);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With a max of 100, letting go below 70 resets it to 0; exactly 70 stays where it
                // is, and 71 or more has already snapped in onProgressChanged.
                if (seekBar.getProgress() < seekBar.getMax() - 30){
                    seekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * Must run on the main thread after initView, since it writes straight to views and to the
     * list the adapter holds.
     */
    public void fillTaskDetail(PatrolTaskDetailRsp.DataBean dataBean) {
        // Clearing first stops items from a previous load being kept when the screen reloads.
        taskItems.clear();
        detailTitleText.setText(dataBean.getName());
        tipsIconText.setTypeface(iconfont);
        // Each known plan cycle shows its label ("每日" daily through "每年" yearly); "NONE" and any
        // unknown or null value hide the cycle tip but keep its space.
        if ("NONE".equals(dataBean.getPlanCycle())){
            titleTipsLayout.setVisibility(View.INVISIBLE);
        }else if ("DAY".equals(dataBean.getPlanCycle())){
            titleTipsLayout.setVisibility(View.VISIBLE);
            cycleText.setText("每日");
        }else if ("WEEK".equals(dataBean.getPlanCycle())){
            titleTipsLayout.setVisibility(View.VISIBLE);
            cycleText.setText("每周");
        }else if ("HALFMONTH".equals(dataBean.getPlanCycle())){
            titleTipsLayout.setVisibility(View.VISIBLE);
            cycleText.setText("每半月");
        }else if ("MONTH".equals(dataBean.getPlanCycle())){
            titleTipsLayout.setVisibility(View.VISIBLE);
            cycleText.setText("每月");
        }else if ("SEASON".equals(dataBean.getPlanCycle())){
            titleTipsLayout.setVisibility(View.VISIBLE);
            cycleText.setText("每季度");
        }else if ("YEAR".equals(dataBean.getPlanCycle())){
            titleTipsLayout.setVisibility(View.VISIBLE);
            cycleText.setText("每年");
        }else{
            titleTipsLayout.setVisibility(View.INVISIBLE);
        }
        // Start and end times arrive as numeric strings and are formatted as year-month-day; an
        // empty value shows an empty field, and non-numeric text makes Long.parseLong throw.
        startTimeText.setText(TextUtils.isEmpty(dataBean.getStartTime()) ? "" :
                MyDateUtils.formatDateLongToString(Long.parseLong(dataBean.getStartTime()), "yyyy-MM-dd"));
        endTimeText.setText(TextUtils.isEmpty(dataBean.getEndTime()) ? "" :
                MyDateUtils.formatDateLongToString(Long.parseLong(dataBean.getEndTime()), "yyyy-MM-dd"));
            leftButtonText.setTypeface(iconfont);

        // The reason row is shown only when the reason is present and not empty.
        if (dataBean.getReason() == null || "".equals(dataBean.getReason())){
            reasonLayout.setVisibility(View.GONE);
        }else{
            reasonLayout.setVisibility(View.VISIBLE);
            reasonText.setText(dataBean.getReason());
        }
        // Concatenating "" stores the id as a string for the scan and force-complete extras.
        patrolTaskId = dataBean.getId() + "";
        bottomButtonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the QR screen for a result under request code 201, which onActivityResult
                // handles.
                ARouter.getInstance().build("/app/QrCodeActivity")
                        .navigation(InspectionTodoListDetailActivity.this, 201);
            }
        });
        // The menu is rebuilt on every load so it matches the current status.
        menuActions.clear();
        // Not patrolled yet: edit, delete and copy, no scan button, and the slide bar is kept only
        // when classNameFrom is set and is not the to-do list activity.
        if (BeanEnum.TaskStatusEnum.NOT_PATROL.toString().equals(dataBean.getTaskStatus())){
            menuActions.add("编辑");
            menuActions.add("删除");
            menuActions.add("复制");
            if (classNameFrom == null || classNameFrom.equals("com.meltavel.sc.inspection.activity.InspectionTodoListActivity")){
                slideLayout.setVisibility(View.GONE);
                // With the slide bar gone, the scroll view's bottom margin is set to zero.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.bottomMargin = 0;
                scrollView.setLayoutParams(layoutParams);
            }
            bottomButtonCard.setVisibility(View.GONE);
            statusTitleText.setText("待巡检 "   + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount());
        }else if (BeanEnum.TaskStatusEnum.PATROLLING.toString().equals(dataBean.getTaskStatus())){
            slideLayout.setVisibility(View.GONE);
            bottomButtonCard.setVisibility(View.VISIBLE);
            statusTitleText.setText("巡检中 " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
            if (!"YES".equals(dataBean.getScanEnable())){
                bottomButtonCard.setVisibility(View.GONE);
            }
        }else if (BeanEnum.TaskStatusEnum.COMPLETED.toString().equals(dataBean.getTaskStatus())){
            menuActions.add("删除");
            menuActions.add("复制");
            slideLayout.setVisibility(View.GONE);
            bottomButtonCard.setVisibility(View.GONE);
            statusTitleText.setText("已完成 " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
        }else if (BeanEnum.TaskStatusEnum.EXPIRED.toString().equals(dataBean.getTaskStatus())){
            menuActions.add("删除");
            menuActions.add("复制");
            slideLayout.setVisibility(View.GONE);
            bottomButtonCard.setVisibility(View.GONE);
            statusTitleText.setText("已过期 " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
        }else if (BeanEnum.TaskStatusEnum.DELETED.toString().equals(dataBean.getTaskStatus())){
            menuActions.add("复制");
            slideLayout.setVisibility(View.GONE);
            bottomButtonCard.setVisibility(View.GONE);
            statusTitleText.setText("已删除 " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
        }
        // With no actions, as for a patrolling task, the toolbar's right button is hidden.
        if (menuActions.size() == 0){
            toolBar.setRightTextViewVisible(false);
        }
        // getItems must not be null here, or addAll throws before the list is refreshed.
        taskItems.addAll(dataBean.getItems());
        setTaskList();
    }

    /**
     * Binds the views and gives the item list a vertical LinearLayoutManager; called from
     * initView(Bundle) before any use of these fields.
     */
    public void initView() {
        reasonLayout = findViewById(R.id.ll_inspection_detail_reason);
        reasonText = findViewById(R.id.tv_inspection_detail_reason);
        slideSeekBar = findViewById(R.id.sb_inspection_todo_seek_bar);
        seekBarHintText = findViewById(R.id.tv_inspection_todo_seek_bar_hint);
        taskRecyclerView = findViewById(R.id.rl_inspection_todo_list_detail);
        LinearLayoutManager layoutManager=new LinearLayoutManager(InspectionTodoListDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecyclerView.setLayoutManager(layoutManager);
        slideLayout = findViewById(R.id.rl_inspection_todo_slide_seek_bar);
        scrollView = findViewById(R.id.nsc_inspection_detail_view);
        bottomButtonCard = findViewById(R.id.cv_inspection_detail_bottom_button);
        leftButtonText = findViewById(R.id.tv_inspection_bottom_button_left);
        statusTitleText = findViewById(R.id.tv_title_inspection);
        detailTitleText = findViewById(R.id.tv_inspection_todo_detail_title);
        titleTipsLayout = findViewById(R.id.ll_inspection_title_tips_details);
        tipsIconText = findViewById(R.id.tv_inspection_tips_icon_details);
        endTimeText = findViewById(R.id.tv_inspection_detail_end_time);
        startTimeText = findViewById(R.id.tv_inspection_detail_start_time);
        cycleText = findViewById(R.id.tv_inspection_item_tips_title_details);

    }


}
