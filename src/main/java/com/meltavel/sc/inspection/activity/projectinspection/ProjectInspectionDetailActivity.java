/*
 * Shows one patrol task's details to a manager and lets them reassign the task or phone its
 * inspectors. initView binds the views, reads the task id and the adminType flag from the
 * launching intent, and calls initData, which asks the presenter for the task; the answer comes
 * back through showGetPatrolTaskDetail or showError. That callback fills the header, the inspector
 * line, a start-to-end progress bar and the item list, and stores areaId and userNames for the
 * click handlers. Reassignment goes through a chooser screen whose result reaches
 * onActivityResult, then putTaskRedirect, whose reply in showPutTaskRedirect reloads the task.
 */
package com.meltavel.sc.inspection.activity.projectinspection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectInspectionDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.ProjectInspectionDetailPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectInspectionDetailActivity extends MvpBaseActivity<ProjectInspectionDetailPresenterImpl, ProjectInspectionDetailModelIml> implements InspectionContract.ProjectInspectionDetailView, View.OnClickListener {

    private RecyclerView todoListView;
    private BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean> taskAdapter;
    private final List<PatrolTaskDetailRsp.DataBean.ItemsBean> taskItems = new ArrayList<>();


    /**
     * Set from the response's community id on each successful load; until then it is null, so a
     * redeploy click sends 0 and a redirect sends a null areaId.
     */
    private String areaId;//弹出界面所需

    private TextView stateText;//任务状态
    private TextView titleText;//任务名称
    private ImageView typeImage;//项目巡检类型图片
    private TextView typeNameText;//项目巡检
    private TextView typeDateText;//执行周期
    private TextView typeDateIcon;//日期图标
    private TextView inspectionNameText;//巡检人
    private View callView;//呼叫图标
    private View progressView;//计时器progressview
    private View progressBgView;//背景
    private LinearLayout moveRightView;//向右边移动开始状态
    private TextView moveRightText;//向右边移动开始
    private LinearLayout moveLeftView;//向左移动最终状态
    private TextView moveLeftText;//向左移动最终状态
    private TextView startTimeText;//开始时间
    private TextView endTimeText;//结束时间

    private ImageView moveLeftImage;//向左移动图片

    private View typeDateLayout;//日期图标布局
    private View redeployButton;//转派按钮

    /**
     * Read in initView from the "inspection_list_id" extra and used as the task id both for
     * loading the detail and for the redirect request.
     */
    private String inspectionListId;// 列表Id，通过列表传递过来的参数

    private BottomDialog bottomDialog;
    /**
     * Rebuilt from the comma-separated user name field on every successful load; the call dialog
     * lists these entries and dials the part after the first space.
     */
    private List<String> userNames = new ArrayList<>();

    /**
     * Read from the intent extra (default false); it only decides whether the redeploy button is
     * shown, while the detail request itself always sends adminType "1".
     */
    private  boolean adminType ;//管理者状态


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_inspection_detail;
    }

    /**
     * The progress dialog opened here is closed by showGetPatrolTaskDetail or showError, whichever
     * the presenter calls back. The query sends adminType "1" regardless of the adminType field.
     */
    public final void initData() {
        DialogHelper.showProgressMD(this,"请稍后...");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("adminType","1");
        mPresenter.getPatrolTaskDetail(inspectionListId, paramsMap);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras must be read before initData runs, because the request needs
        // inspectionListId and the response handler reads adminType.
        inspectionListId = getIntent().getStringExtra("inspection_list_id");
        adminType = getIntent().getBooleanExtra("adminType", false);

        FraToolBar fraToolBar = this.findViewById(R.id.fratoolBar);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateText = this.findViewById(R.id.tv_state);
        titleText = this.findViewById(R.id.tv_title_name);
        typeImage = this.findViewById(R.id.type_img);
        typeNameText = this.findViewById(R.id.tv_type_name);
        typeDateText = this.findViewById(R.id.tv_type_date_name);
        typeDateIcon = this.findViewById(R.id.tv_type_date_icon);
        inspectionNameText = this.findViewById(R.id.inspection_name);
        callView = this.findViewById(R.id.call);
        progressView = this.findViewById(R.id.progress);
        progressBgView = this.findViewById(R.id.progress_bg_view);
        moveRightView = this.findViewById(R.id.move_right_view);
        moveLeftView = this.findViewById(R.id.move_left_view);
        moveRightText = this.findViewById(R.id.tv_move_right);
        moveLeftText = this.findViewById(R.id.tv_move_left);
        startTimeText = this.findViewById(R.id.start_time);
        endTimeText = this.findViewById(R.id.end_time);
        moveLeftImage = this.findViewById(R.id.move_left_img);
        typeDateLayout = this.findViewById(R.id.ll_type_date);
        redeployButton = this.findViewById(R.id.rl_redeploy_button);
        todoListView = this.findViewById(R.id.rl_inspection_todo_list_detail);
        redeployButton.setOnClickListener(this);
        callView.setOnClickListener(this);

        // Nested scrolling is turned off so the list scrolls with the rest of the page instead of
        // on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        todoListView.setNestedScrollingEnabled(false);
        todoListView.setLayoutManager(linearLayoutManager);


        // Called last because the response callback writes into every view bound above.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code passed to navigation in onClick, so only the chooser's reply is
        // handled; a different result code or a null intent leaves the task unchanged.
        if(requestCode == 12 && resultCode == 11 && data != null){
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("areaId",areaId);

            paramsMap.put("taskId", inspectionListId);
            // The chosen worker's open id becomes targetOpenId, sent together with the stored
            // areaId and this task's id.
            String userOpenId = data.getExtras().getString("userOpenId");
            paramsMap.put("targetOpenId",userOpenId);
            DialogHelper.showProgressMD(this,"请稍等");
            mPresenter.putTaskRedirect(paramsMap);
        }
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();
        if (vId == R.id.rl_redeploy_button) {//转派
            // An empty areaId is sent as 0; a non-numeric areaId would make parseInt throw
            // NumberFormatException. Request code 12 links the chooser's result to
            // onActivityResult.
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity").withBoolean("isNetData",true).withInt("areaId",Integer.parseInt(TextUtils.isEmpty(areaId) ? "0":areaId)).
                    navigation(this,12);
        } else if (vId == R.id.call) {//拨打电话
            // The dialog is built once and kept; its entries and item listener are set again on
            // every click so they follow the userNames of the latest load.
            if (bottomDialog != null) {
                bottomDialog.show();
            } else {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.setDialogData(userNames);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object o) {
                    // The dialog reports the tapped row's index, which indexes userNames because
                    // that list was given to setDialogData.
                    int position = (int) o;
                    // Each entry has the form "name number"; the part after the first space is
                    // dialled, and an entry with no space is ignored.
                    String[] nameParts = userNames.get(position).split(" ");
                    if (nameParts.length < 2) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + nameParts[1]));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp patrolTaskDetailRsp) {
        // Closed before the success check so the progress dialog goes away on both the success and
        // the error branch.
        DialogHelper.stopProgressMD();
        if (patrolTaskDetailRsp.isSuccess()) {
            PatrolTaskDetailRsp.DataBean data = patrolTaskDetailRsp.getData();
            // Stored for the redeploy chooser and the redirect request.
            areaId = data.getCommunityId();
            /**
             *     待巡检,巡检中,已完成/已过期/已删除 / 未接收(待指派)
             */
            String state = "";
                // Every status label is followed by completed/total, e.g. 3 of 10 items done gives
                // the label then "3/10". Admins see the redeploy button only in the not-patrolled,
                // patrolling and waiting states; in the other states its visibility is left as the
                // layout set it, and an unrecognised status leaves the label empty.
                if (BeanEnum.TaskStatusEnum.NOT_PATROL.toString().equals(data.getTaskStatus())) {
                    if(adminType){
                        redeployButton.setVisibility(View.VISIBLE);
                    }else{
                        redeployButton.setVisibility(View.GONE);
                    }
                    state = "待巡检 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
                } else if (BeanEnum.TaskStatusEnum.PATROLLING.toString().equals(data.getTaskStatus())) {//巡检中
                    if(adminType){
                        redeployButton.setVisibility(View.VISIBLE);
                    }else{
                        redeployButton.setVisibility(View.GONE);
                    }
                    state = "巡检中 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
                } else if (BeanEnum.TaskStatusEnum.COMPLETED.toString().equals(data.getTaskStatus())) {//已完成
                    state = "已完成 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
                } else if (BeanEnum.TaskStatusEnum.EXPIRED.toString().equals(data.getTaskStatus())) {//已过期
                    state = "已过期 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
                } else if (BeanEnum.TaskStatusEnum.DELETED.toString().equals(data.getTaskStatus())) {//已删除
                    state = "已删除 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
                } else if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(data.getTaskStatus())) {//未接收(待指派)
                    if(adminType){
                        redeployButton.setVisibility(View.VISIBLE);
                    }else{
                        redeployButton.setVisibility(View.GONE);
                    }
                    state = "待认领 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
                }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateText, state);

            // iconfont is a typeface inherited from the base activity; it lets this TextView draw
            // the date icon as a glyph.
            typeDateIcon.setTypeface(iconfont);

            //巡检任务类型
            showTaskType(typeImage, typeNameText, data.getTaskType());
            //执行周期
            if ("NONE".equals(data.getPlanCycle())) {
                typeDateLayout.setVisibility(View.GONE);
            } else if ("DAY".equals(data.getPlanCycle())) {
                typeDateLayout.setVisibility(View.VISIBLE);
                typeDateText.setText("每日");
            } else if ("WEEK".equals(data.getPlanCycle())) {
                typeDateLayout.setVisibility(View.VISIBLE);
                typeDateText.setText("每周");
            } else if ("HALFMONTH".equals(data.getPlanCycle())) {
                typeDateLayout.setVisibility(View.VISIBLE);
                typeDateText.setText("每半月");
            } else if ("MONTH".equals(data.getPlanCycle())) {
                typeDateLayout.setVisibility(View.VISIBLE);
                typeDateText.setText("每月");
            } else if ("SEASON".equals(data.getPlanCycle())) {
                typeDateLayout.setVisibility(View.VISIBLE);
                typeDateText.setText("每季度");
            } else if ("YEAR".equals(data.getPlanCycle())) {
                typeDateLayout.setVisibility(View.VISIBLE);
                typeDateText.setText("每年");
            } else {
                typeDateLayout.setVisibility(View.GONE);
            }


            StringBuilder inspectionName = new StringBuilder();
            inspectionName.append("巡检人：");

            //重新加载时清空，避免重复添加
            userNames.clear();
            // With a post name, the line shows only the post name, yet userNames still receives
            // every entry for the call dialog. Without one, each entry's text before its first
            // space is appended and joined by commas, so "A 1,B 2" shows the label followed by
            // "A,B".
            if (!TextUtils.isEmpty(data.getPostName())) {
                inspectionName.append(data.getPostName());
                if (!TextUtils.isEmpty(data.getUserName())) {
                    String[] strings = data.getUserName().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        userNames.add(strings[i]);
                    }
                }
            } else if (!TextUtils.isEmpty(data.getUserName())) {
                String[] strings = data.getUserName().split(",");
                for (int i = 0; i < strings.length; i++) {
                    userNames.add(strings[i]);
                    inspectionName.append(strings[i].split(" ")[0]);
                    if (i != strings.length - 1) {
                        inspectionName.append(",");
                    }
                }
            }
            inspectionNameText.setText(inspectionName.toString());

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(titleText, data.getName());

            // Start and end are epoch-millisecond strings, the same scale as
            // System.currentTimeMillis below. An empty result from getTimeAfterToNow is shown as
            // zero hours; both labels get the same text because only one of them is made visible
            // later.
            if (!TextUtils.isEmpty(data.getEndTime())) {
                String timeAfterToNow = MyDateUtils.getTimeAfterToNow(Long.parseLong(data.getEndTime()));
                if (TextUtils.isEmpty(timeAfterToNow)) {
                    moveLeftText.setText("距离结束还剩0小时");
                    moveRightText.setText("距离结束还剩0小时");
                } else {
                    moveLeftText.setText("距离结束还剩" + timeAfterToNow);
                    moveRightText.setText("距离结束还剩" + timeAfterToNow);
                }
            }
            if (!TextUtils.isEmpty(data.getStartTime())) {
                // A daily task shows hour and minute, any other cycle shows the date only.
                if ("DAY".equals(data.getPlanCycle())) {//每日执行
                    startTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(data.getStartTime())), "yyyy-MM-dd HH:mm"));
                } else {
                    startTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(data.getStartTime())), "yyyy-MM-dd"));
                }

            }
            if (!TextUtils.isEmpty(data.getEndTime())) {
                if ("DAY".equals(data.getPlanCycle())) {//每日执行
                    endTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(data.getEndTime())), "yyyy-MM-dd HH:mm"));
                } else {
                    endTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(data.getEndTime())), "yyyy-MM-dd"));
                }

            }
            //当前时间在开始与结束时间之间的进度
            long endTime = TextUtils.isEmpty(data.getEndTime()) ? 0 : Long.parseLong(data.getEndTime());
            // A missing time counts as 0. Example: start 1000, end 5000, now 3000 gives x =
            // 2000/4000 = 0.5, and a 400-pixel background gives an offset of 200. The division is
            // in float, so equal start and end give infinity (clamped to 1) or, when now also
            // equals start, NaN, which passes both checks and turns into an offset of 0 in the int
            // cast.
            long startTime = TextUtils.isEmpty(data.getStartTime()) ? 0 : Long.parseLong(data.getStartTime());
            long nowTime = System.currentTimeMillis();
            float x = (float) (nowTime - startTime) / (endTime - startTime);
            if (x > 1) {
                x = 1;
            } else if (x < 0) {
                x = 0;
            }
            // Uses the background's width at this moment to turn the fraction into pixels.
            final int offset = (int) (progressBgView.getWidth() * x);
            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            layoutParams.width = offset;
            progressView.setLayoutParams(layoutParams);
            // Past halfway the label placed to the left of the bar's end is used so it stays over
            // the bar; otherwise the right-hand label is pushed right by the offset. The left
            // label's width is only known after layout, so its margin is set in a posted runnable
            // once it is visible.
            if (x > 0.5) {
                moveRightView.setVisibility(View.GONE);
                moveLeftView.setVisibility(View.VISIBLE);
                final RelativeLayout.LayoutParams lpLeft = (RelativeLayout.LayoutParams) moveLeftView.getLayoutParams();
                moveLeftView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Puts the label's right edge at the bar's end: offset 300, measured width
                        // 120 and margin 10 give a new margin of 190.
                        lpLeft.leftMargin = offset - moveLeftView.getMeasuredWidth() + lpLeft.leftMargin;
                        moveLeftView.setLayoutParams(lpLeft);
                    }
                });
            } else {
                moveRightView.setVisibility(View.VISIBLE);
                moveLeftView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) moveRightView.getLayoutParams();
                // Adds the offset to whatever margin the label already has.
                lp.leftMargin += offset;
                moveRightView.setLayoutParams(lp);
            }
            // The item list is filled last, after the header views.
            setTaskList(data);
        } else {
            // On failure only the error text is shown; the views keep what they held.
            showToast(patrolTaskDetailRsp.getErrorMsg());
        }

    }


    /**
     * Copies the response items into taskItems, creates the adapter on the first call or refreshes
     * it later, and attaches a click listener that opens the device detail screen for the tapped
     * item after a permission check.
     */
    public void setTaskList(final PatrolTaskDetailRsp.DataBean data){
        final List<PatrolTaskDetailRsp.DataBean.ItemsBean> items = data.getItems();
        // The application's package name is needed to look up item icons by resource name in
        // bindData.
        final ApplicationInfo app = this.getApplicationInfo();
        // Cleared and refilled in place because the adapter keeps this list; null items leave it
        // empty.
        taskItems.clear();
        if (items != null) {
            taskItems.addAll(items);
        }

        // The adapter is created once over taskItems, which every load refills before calling
        // notifyDataSetChanged on it.
        if (taskAdapter == null) {
            taskAdapter = new BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean>(mContext,taskItems) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskDetailRsp.DataBean.ItemsBean itemsBean) {
                    // An icon value x gives the name "common_vector_x"; getIdentifier returns 0
                    // when no such drawable exists, and a null icon looks up the bare prefix, so
                    // both fall back to the default image.
                    String img = "common_vector_" + (itemsBean.getIcon() == null ? "" : itemsBean.getIcon());
                    int imgRes = getResources().getIdentifier(img, "drawable", app.packageName);
                    if (imgRes != 0) {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(imgRes);
                    } else {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(R.drawable.common_vector_zidingyi);
                    }
                    //设备编号 否则不显示
                    LinearLayout llDeviceNum = holder.getView(R.id.llDeviceNum);

                    // The device number row is shown for DEVICE items and for items with no type,
                    // and hidden for every other type.
                    if (itemsBean.getPatrolTaskItemType() != null) {//为null时也展示设备编号
                        if (itemsBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                            llDeviceNum.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(itemsBean.getDeviceSerialNumber());
                        } else {
                            llDeviceNum.setVisibility(View.GONE);
                        }
                    } else {
                            llDeviceNum.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(itemsBean.getDeviceSerialNumber());
                    }
                    //巡检
                    if (itemsBean.getCompleteTime() > 0) {
                        holder.getTextView(R.id.tv_updata_time).setText("巡检时间：" + MyDateUtils.getFormatTime(itemsBean.getCompleteTime(), "yyyy-MM-dd HH:mm"));
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.GONE);
                    }
                    //上传状态  项目巡检不展示
                    holder.getTextView(R.id.tv_upload).setVisibility(View.GONE);
                    // 巡检项目巡检 是否正常
                    if ("YES".equals(itemsBean.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView deviceStatusTextView = holder.getTextView(R.id.tv_device_status);
                        deviceStatusTextView.setTextColor(getResources().getColor(R.color.common_color_green));
                        deviceStatusTextView.setText("正常");
                    } else if ("NO".equals(itemsBean.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView deviceStatusTextView = holder.getTextView(R.id.tv_device_status);
                        deviceStatusTextView.setTextColor(getResources().getColor(R.color.common_color_ED));
                        deviceStatusTextView.setText("异常");
                    } else {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.GONE);
                        TextView deviceStatusTextView = holder.getTextView(R.id.tv_device_status);
                        deviceStatusTextView.setTextColor(getResources().getColor(R.color.common_colorPrimary));
                        deviceStatusTextView.setText("待巡检");
                    }

                    // The address goes into the row's name view and the device name into the title
                    // view.
                    String deviceLocation = itemsBean.getAddress();
                    TextView deviceNameTextView = holder.getTextView(R.id.tv_inspection_device_list_item_name);
                    deviceNameTextView.setText(deviceLocation);

                    //设备名称
                    TextView taskTypeNameTextView = holder.getTextView(R.id.tv_inspection_title);
                    taskTypeNameTextView.setText(itemsBean.getDeviceName());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo_list_detail;
                }
            };
            todoListView.setAdapter(taskAdapter);
        } else {
            // A non-zero scroll state means the list is not idle; the refresh is then skipped
            // while RecyclerView is computing layout, since it throws IllegalStateException on
            // adapter changes at that point.
            if (todoListView.getScrollState() != 0) {
                if (!todoListView.isComputingLayout()) {
                    taskAdapter.notifyDataSetChanged();

                }
            } else {
                taskAdapter.notifyDataSetChanged();
            }
        }

        // Set again on every load so it captures this load's items and data; position indexes
        // items, whose contents match taskItems. Whatever the item's status, the click needs the
        // routing-inspect permission and opens the device detail screen with the item id,
        // adminType true and the task's end time.
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!TextUtils.equals(items.get(position).getNormal(), "YES") && !TextUtils.equals(items.get(position).getNormal(), "NO")) {
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT
                            , AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    Intent  intent = new Intent(ProjectInspectionDetailActivity.this, InspectionDeviceDetailActivity.class);
                    intent.putExtra("task_item_id", items.get(position).getId() + "");
                    intent.putExtra("adminType", true);
                    intent.putExtra("endTime", data.getEndTime());
                    startActivity(intent);
                } else {

                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT
                            , AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    Intent  intent = new Intent(ProjectInspectionDetailActivity.this, InspectionDeviceDetailActivity.class);
                    intent.putExtra("task_item_id", items.get(position).getId() + "");
                    intent.putExtra("adminType", true);
                    intent.putExtra("endTime", data.getEndTime());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showError(ApiException e) {
        // Closes the progress dialog opened by initData or by a redirect and shows the error text;
        // the views are left unchanged.
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }


    /**
     * type must be non-null because equals is called on it. It is matched by toString against six
     * BeanEnumUtils constants, each setting the label text and loading its icon through Glide; an
     * unmatched type leaves both views unchanged.
     */
    public void showTaskType(ImageView imageView, TextView textView, String type) {
        if (type.equals(BeanEnumUtils.ENVIRONMENT.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, BeanEnumUtils.ENVIRONMENT.getValue());
            Glide.with(mContext).load(R.drawable.environment_icon).asBitmap().into(imageView);
        } else if (type.equals(BeanEnumUtils.DEVICE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, BeanEnumUtils.DEVICE.getValue());
            Glide.with(mContext).load(R.drawable.equipment_icon).asBitmap().into(imageView);
        } else if (type.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            Glide.with(mContext).load(R.drawable.customer_service_icon).asBitmap().into(imageView);
        } else if (type.equals(BeanEnumUtils.SECURITY.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, BeanEnumUtils.SECURITY.getValue());
            Glide.with(mContext).load(R.drawable.security_icon).asBitmap().into(imageView);
        } else if (type.equals(BeanEnumUtils.CONSTRUCTION.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, BeanEnumUtils.CONSTRUCTION.getValue());
            Glide.with(mContext).load(R.drawable.construction_icon).asBitmap().into(imageView);
        } else if (type.equals(BeanEnumUtils.ACCEPTANCE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, BeanEnumUtils.ACCEPTANCE.getValue());
            Glide.with(mContext).load(R.drawable.acceptance_icon).asBitmap().into(imageView);
        }
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean base) {
        DialogHelper.stopProgressMD();
        // On success the task is requested again with the same parameters as initData, so the
        // status, the button and the list reflect the new assignee; no progress dialog is shown
        // for this reload.
        if(base.isSuccess()){
            showToast("转派成功");

            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("adminType","1");
            mPresenter.getPatrolTaskDetail(inspectionListId, paramsMap);
        }else{
            showToast(base.getErrorMsg());
        }
    }
}
