/*
 * Shows one maintenance task with its status, plan cycle, assignees, a time-progress bar and its
 * list of items, and lets the user claim the task, reassign it or dial an assignee. initView reads
 * the intent extras, binds the views and calls initData, which asks the presenter for the task
 * detail. The presenter answers through showGetPatrolTaskDetail, which fills the header and then
 * calls setTaskList for the item list. Claiming, reassigning and a "maintenance_refresh" event all
 * end in a new detail request. communityId and userNames are filled by each detail response and
 * later read by the reassign button and the call dialog.
 */
package com.meltavel.sc.inspection.activity.maintenance;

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
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.MainTenanceDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.MainTenanceDetailPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检任务详情
 */
@BindEventBus
public class MainTenanceDetailActivity extends MvpBaseActivity<MainTenanceDetailPresenterImpl, MainTenanceDetailModelIml> implements InspectionContract.MainTenanceDetailView, View.OnClickListener {
    /**
     * Task id taken from the "inspection_list_id" extra. It is sent with every detail request, the
     * claim request and the reassignment.
     */
    public String taskId;
    /**
     * Filled only by a successful detail response. Until one arrives it is null, so the reassign
     * button sends area id 0 and a reassignment sends a null area.
     */
    public String communityId;
    public View redeployButton;
    public View bottomView;
    public View claimButton;
    public RecyclerView todoListView;
    /**
     * Created on the first detail response and reused after that; see setTaskList.
     */
    public BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean> todoAdapter;
    public TextView stateText;
    public TextView titleText;
    public ImageView typeImage;
    public TextView typeNameText;
    public TextView dateNameText;
    public TextView dateIconText;
    public TextView inspectionNameText;
    public View callView;
    public View progressView;
    public View progressBgView;
    public LinearLayout moveRightLayout;
    public LinearLayout moveLeftLayout;
    public TextView moveRightText;
    public TextView moveLeftText;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView moveLeftImage;
    public View dateTypeLayout;
    public BottomDialog bottomDialog;
    /**
     * Assignee entries from the comma-split user name field, each shaped like "name number". The
     * list is cleared and refilled on every detail response, and both the call dialog's rows and
     * its dial handler index into it.
     */
    public List<String> userNames = new ArrayList<>();
    /**
     * Read from the "adminType" extra, which defaults to true when it is absent. It only decides
     * whether the claim and reassign buttons may become visible.
     */
    public boolean adminType;//管理员身份


    /**
     * Passed through unchanged to the device detail screen when an item is opened.
     */
    public String areaName;


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_maintenance_net_detail;
    }

    /**
     * Opens the progress dialog that showGetPatrolTaskDetail or showError closes. The request
     * always sends adminType "1", whatever the adminType field holds.
     */
    public final void initData() {
        DialogHelper.showProgressMD(this, "请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("adminType", "1");
        mPresenter.getPatrolTaskDetail(taskId, params);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras must be read before initData runs at the end of this method, because the
        // request is built from taskId.
        taskId = getIntent().getStringExtra("inspection_list_id");
        areaName = getIntent().getStringExtra("areaName");
        adminType = getIntent().getBooleanExtra("adminType", true);

        FraToolBar fraToolBar = findViewById(R.id.fratoolBar);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        stateText = findViewById(R.id.tv_state);
        titleText = findViewById(R.id.tv_title_name);
        typeImage = findViewById(R.id.type_img);
        typeNameText = findViewById(R.id.tv_type_name);
        dateNameText = findViewById(R.id.tv_type_date_name);
        dateIconText = findViewById(R.id.tv_type_date_icon);
        inspectionNameText = findViewById(R.id.inspection_name);
        callView = findViewById(R.id.call);
        progressView = findViewById(R.id.progress);
        progressBgView = findViewById(R.id.progress_bg_view);
        moveRightLayout = findViewById(R.id.move_right_view);
        moveLeftLayout = findViewById(R.id.move_left_view);
        moveRightText = findViewById(R.id.tv_move_right);
        moveLeftText = findViewById(R.id.tv_move_left);
        startTimeText = findViewById(R.id.start_time);
        endTimeText = findViewById(R.id.end_time);
        moveLeftImage = findViewById(R.id.move_left_img);
        dateTypeLayout = findViewById(R.id.ll_type_date);
        redeployButton = findViewById(R.id.rl_redeploy_button);
        todoListView = findViewById(R.id.rl_inspection_todo_list_detail);
        bottomView = findViewById(R.id.ll_bottom_view);
        claimButton = findViewById(R.id.rl_claim_bottom_button);

        redeployButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        callView.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        todoListView.setNestedScrollingEnabled(false);
        todoListView.setLayoutManager(manager);

        // Called last so that every view field is bound before a response can reach
        // showGetPatrolTaskDetail.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 12 matches the navigation call in onClick's reassign branch, and result
        // code 11 is the one this screen treats as a chosen worker. Any other result, or a null
        // intent, is ignored.
        if (requestCode == 12 && resultCode == 11 && null != intent) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("areaId", communityId);
            params.put("taskId", taskId);
            // The chosen worker's "userOpenId" extra becomes the reassignment target. The request
            // goes out with the area from the last detail response and this task's id.
            params.put("targetOpenId", intent.getExtras().getString("userOpenId"));
            DialogHelper.showProgressMD(this, "请稍等");
            mPresenter.putTaskRedirect(params);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.call) {
            // On the first click the dialog is only constructed, and show() is called only on
            // later clicks. Either way, its rows and click handler are reset from the current
            // userNames before use.
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            } else {
                bottomDialog.show();
            }

            bottomDialog.setDialogData(userNames);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object object) {
                    int index = (int) object;
                    // Each userNames entry holds a name and a phone number separated by a space.
                    // Index 1 is the number dialed, and the index comes from the clicked dialog
                    // row. An entry without a number is ignored.
                    String[] nameParts = userNames.get(index).split(" ");
                    if (nameParts.length < 2) {
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user. The new-task flag starts the dialer in its own task.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + nameParts[1]));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (view.getId() == R.id.rl_redeploy_button) {
            // The worker chooser is opened for a result with request code 12, and the answer comes
            // back to onActivityResult. An empty communityId is sent as 0; a non-numeric one makes
            // parseInt throw.
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity")
                    .withBoolean("isNetData", true)
                    .withInt("areaId", Integer.parseInt(TextUtils.isEmpty(communityId) ? "0" : communityId))
                    .navigation(this, 12);
        } else if (view.getId() == R.id.rl_claim_bottom_button) {//领取
            // execute runs only when the user confirms the dialog.
            ShowAlertDialog.showCommenDialog(this, "提示", "确定认领该任务？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    // The claim is sent only while a network is connected; otherwise a toast is
                    // shown and nothing else happens.
                    if (!NetUtils.isConnected(mContext)) {
                        ToastUtils.showCenterToast("网络错误，请检查网络设置");
                    } else {
                        showLoadDialog();
                        // The answer arrives in showGetPatrolTaskOffline, which reloads the detail
                        // on success.
                        mPresenter.getPatrolTaskOffline(taskId);
                    }
                }
            });
        }
    }

    /**
     * 接受单个事件
     *
     * @param commonAction
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        // Runs on the main thread. Only events of type "maintenance_refresh" reload the detail,
        // and null events or other types are ignored.
        if (null != commonAction) {
            if (TextUtils.equals(commonAction.getType(), "maintenance_refresh")) {
                initData();
            }
        }
    }

    /**
     * The first call creates the adapter with this response's items. Later calls hand this
     * response's items to the existing adapter and refresh it.
     */
    public void setTaskList(PatrolTaskDetailRsp.DataBean dataBean) {
        // This list is also captured by the click listener below, which looks up the tapped row by
        // position in it.
        List<PatrolTaskDetailRsp.DataBean.ItemsBean> items = dataBean.getItems();
        ApplicationInfo appInfo = getApplicationInfo();
        if (null == todoAdapter) {
            todoAdapter = new BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean>(mContext, items) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo_list_detail;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskDetailRsp.DataBean.ItemsBean net_detail_item) {
                    // The drawable is looked up by name in this app's package. An icon value "x"
                    // gives "common_vector_x", and a null icon leaves just the prefix. A lookup
                    // result of 0 means no such drawable, so the generic icon is used.
                    String icon = "common_vector_";
                    if (null != net_detail_item.getIcon()) {
                        icon += net_detail_item.getIcon();
                    }
                    int resourceId = getResources().getIdentifier(icon, "drawable", appInfo.packageName);
                    if (resourceId != 0) {
                        holder.getImageView(R.id.iv_img_todo_list_detail)
                                .setImageResource(resourceId);
                    } else {
                        holder.getImageView(R.id.iv_img_todo_list_detail)
                                .setImageResource(R.drawable.common_vector_zidingyi);
                    }

                    LinearLayout llDeviceNumLayout = (LinearLayout) holder.getView(R.id.llDeviceNum);
                    // An item with no type shows its serial-number row whenever the serial is
                    // non-empty. A typed item shows it only for the DEVICE type with a non-empty
                    // serial.
                    if (null == net_detail_item.getPatrolTaskItemType()) {
                        if (!TextUtils.isEmpty(net_detail_item.getDeviceSerialNumber())) {
                            llDeviceNumLayout.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_content_mid)
                                    .setText(net_detail_item.getDeviceSerialNumber());
                        } else {
                            llDeviceNumLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (net_detail_item.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString()) &&
                                !TextUtils.isEmpty(net_detail_item.getDeviceSerialNumber())) {
                            llDeviceNumLayout.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_content_mid)
                                    .setText(net_detail_item.getDeviceSerialNumber());
                        } else {
                            llDeviceNumLayout.setVisibility(View.GONE);
                        }
                    }
                    // Only a positive completion time is formatted and shown.
                    if (net_detail_item.getCompleteTime() > 0) {

                        holder.getTextView(R.id.tv_updata_time)
                                .setText("维保时间：" + MyDateUtils.getFormatTime(
                                        net_detail_item.getCompleteTime(), "yyyy-MM-dd HH:mm"));
                        holder.getTextView(R.id.tv_updata_time)
                                .setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_updata_time)
                                .setVisibility(View.GONE);
                    }

                    holder.getTextView(R.id.tv_upload)
                            .setVisibility(View.GONE);

                    // The status is chosen in order. A completion time of exactly 0 means pending.
                    // Otherwise a haveOrder of "0" means normal, and any other haveOrder, null
                    // included, means abnormal. A negative completion time hides the time row
                    // above but still falls through to the haveOrder test.
                    if (net_detail_item.getCompleteTime() == 0) {//待维保
                        holder.getImageView(R.id.tv_device_status_icon)
                                .setVisibility(View.GONE);

                        TextView tvDeviceStatus = holder.getTextView(R.id.tv_device_status);
                        tvDeviceStatus.setTextColor(getResources().getColor(R.color.common_colorPrimary));
                        tvDeviceStatus.setText("待维保");

                    } else if ("0".equals(net_detail_item.getHaveOrder())) {//正常
                        holder.getImageView(R.id.tv_device_status_icon)
                                .setVisibility(View.VISIBLE);
                        TextView tvDeviceStatus = holder.getTextView(R.id.tv_device_status);
                        tvDeviceStatus.setTextColor(getResources().getColor(R.color.common_color_green));
                        tvDeviceStatus.setText("正常");
                    } else {
                        holder.getImageView(R.id.tv_device_status_icon)
                                .setVisibility(View.VISIBLE);
                        TextView tvDeviceStatus = holder.getTextView(R.id.tv_device_status);
                        tvDeviceStatus.setTextColor(getResources().getColor(R.color.common_color_ED));
                        tvDeviceStatus.setText("异常");
                    }

                    String address = net_detail_item.getAddress();
                    holder.getTextView(R.id.tv_inspection_device_list_item_name)
                            .setText(address);

                    holder.getTextView(R.id.tv_inspection_title)
                            .setText(net_detail_item.getDeviceName());
                }
            };
            // The adapter is attached to the view only once, when it is created.
            todoListView.setAdapter(todoAdapter);
        } else {
            todoAdapter.add(items);
            todoAdapter.notifyDataSetChanged();
        }

        // The listener is set again on each call so that it works with this response's dataBean
        // and items.
        todoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items of a task still waiting to be claimed cannot be opened.
                if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(dataBean.getTaskStatus())) {//待认领
                    showToast("请先认领任务");
                    return;
                }
                // Both branches need the same permission and open the same screen. They differ
                // only in the task_id extra: an item whose normal flag is neither "YES" nor "NO"
                // sends the response's task id, while a YES or NO item sends the taskId field.
                if (!TextUtils.equals(items.get(position).getNormal(), "YES") && !TextUtils.equals(items.get(position).getNormal(), "NO")) {

                    // The permission string stored in preferences must grant the inspection keys
                    // checked here. Without them only a toast is shown.
                    if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)){
                        Intent intent = new Intent(MainTenanceDetailActivity.this, MainTenanceDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", "" + items.get(position).getId());
                        intent.putExtra("task_id", "" + dataBean.getId());
                        intent.putExtra("adminType", true);
                        intent.putExtra("endTime",dataBean.getEndTime());
                        intent.putExtra("areaId",dataBean.getAreaId());
                        intent.putExtra("areaName", areaName);
                        startActivity(intent);
                    } else {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    }

                }else {
                    if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)){
                        Intent intent = new Intent(MainTenanceDetailActivity.this, MainTenanceDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", "" + items.get(position).getId());
                        intent.putExtra("task_id", taskId);
                        intent.putExtra("adminType", true);
                        intent.putExtra("endTime",dataBean.getEndTime());
                        intent.putExtra("areaId",dataBean.getAreaId());
                        intent.putExtra("areaName", areaName);
                        startActivity(intent);
                    } else {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    }
                }
            }
        });
    }

    @Override
    public void showError(ApiException error) {
        DialogHelper.stopProgressMD();
        showToast(error.errorInfo.error);
    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp patrolTaskDetailRsp) {
        DialogHelper.stopProgressMD();
        if (patrolTaskDetailRsp.isSuccess()) {
            PatrolTaskDetailRsp.DataBean data = patrolTaskDetailRsp.getData();
            // Stored so that the reassign button and onActivityResult can send the area.
            communityId = data.getCommunityId();
            final String statusText;
            // Each status gives a label followed by "completed/total", for example "3/5" for three
            // of five items done. Only the not-started, in-progress and waiting branches change
            // button visibility, so the other statuses keep whatever visibility the buttons
            // already had. An unknown status gives an empty label.
            if (BeanEnum.TaskStatusEnum.NOT_PATROL.toString().equals(data.getTaskStatus())) {
                redeployButton.setVisibility(adminType ? View.VISIBLE : View.GONE);
                claimButton.setVisibility(View.GONE);
                statusText = "待维保 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.PATROLLING.toString().equals(data.getTaskStatus())) {
                redeployButton.setVisibility(adminType ? View.VISIBLE : View.GONE);
                statusText = "维保中 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.COMPLETED.toString().equals(data.getTaskStatus())) {
                statusText = "已完成 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.EXPIRED.toString().equals(data.getTaskStatus())) {
                statusText = "已过期 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.DELETED.toString().equals(data.getTaskStatus())) {
                statusText = "已删除 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(data.getTaskStatus())) {//待认领
                claimButton.setVisibility(adminType ? View.VISIBLE : View.GONE);
                statusText = "待认领 " + data.getCompletedItemCount() + "/" + data.getTotalItemCount();
            } else {
                statusText = "";
            }
            // The bottom bar is shown when either button is visible, and this method never hides
            // it again.
            if (claimButton.getVisibility() == View.VISIBLE || redeployButton.getVisibility() == View.VISIBLE) {
                bottomView.setVisibility(View.VISIBLE);
            }

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateText, statusText);

            dateIconText.setTypeface(iconfont);
            //以下为动态改变的数据
            typeImage.setVisibility(View.GONE);
            typeNameText.setText(com.meltavel.sc.baselibrary.utils.TextUtils.
                    filtNullString(data.getProfessionalTypeName()));

            // Each known plan cycle shows its repeat label. "NONE" and any unknown value hide the
            // repeat row.
            if ("NONE".equals(data.getPlanCycle())) {//不重复
                dateTypeLayout.setVisibility(View.GONE);
            } else if ("DAY".equals(data.getPlanCycle())) {
                dateTypeLayout.setVisibility(View.VISIBLE);
                dateNameText.setText("每日");
            } else if ("WEEK".equals(data.getPlanCycle())) {
                dateTypeLayout.setVisibility(View.VISIBLE);
                dateNameText.setText("每周");
            } else if ("HALFMONTH".equals(data.getPlanCycle())) {
                dateTypeLayout.setVisibility(View.VISIBLE);
                dateNameText.setText("每半月");
            } else if ("MONTH".equals(data.getPlanCycle())) {
                dateTypeLayout.setVisibility(View.VISIBLE);
                dateNameText.setText("每月");
            } else if ("SEASON".equals(data.getPlanCycle())) {
                dateTypeLayout.setVisibility(View.VISIBLE);
                dateNameText.setText("每季度");
            } else if ("YEAR".equals(data.getPlanCycle())) {
                dateTypeLayout.setVisibility(View.VISIBLE);
                dateNameText.setText("每年");
            } else {
                dateTypeLayout.setVisibility(View.GONE);
            }

            // When a post name is present, the line shows only the post, but the users are still
            // collected for the call dialog. Otherwise the line lists the name part of each entry.
            // For example, "a 1,b 2" shows "a,b" and stores ["a 1", "b 2"].
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("维保人：");
            userNames.clear();
            if (!TextUtils.isEmpty(data.getPostName())) {
                stringBuilder.append(data.getPostName());
                if (!TextUtils.isEmpty(data.getUserName())) {
                    String[] casualUserNames = data.getUserName().split(",");
                    for (int i = 0; i < casualUserNames.length; i++) {
                        userNames.add(casualUserNames[i]);
                    }
                }
            } else if (!TextUtils.isEmpty(data.getUserName())) {
                String[] casualUserNames = data.getUserName().split(",");
                for (int i = 0; i < casualUserNames.length; i++) {
                    userNames.add(casualUserNames[i]);
                    stringBuilder.append(casualUserNames[i].split(" ")[0]);
                    if (i != (casualUserNames.length - 1)) {
                        stringBuilder.append(",");
                    }
                }
            }
            inspectionNameText.setText(stringBuilder.toString());

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(titleText, data.getName());
            // The end time is epoch milliseconds as text, and a non-numeric value makes parseLong
            // throw. When the remaining-time text comes back empty, both boxes show zero hours.
            if (!TextUtils.isEmpty(data.getEndTime())) {
                String endTimeTemp = MyDateUtils.getTimeAfterToNow(Long.parseLong(data.getEndTime()));
                if (TextUtils.isEmpty(endTimeTemp)) {
                    moveLeftText.setText("距离结束还剩0小时");
                    moveRightText.setText("距离结束还剩0小时");
                } else {
                    moveLeftText.setText("距离结束还剩" + endTimeTemp);
                    moveRightText.setText("距离结束还剩" + endTimeTemp);
                }
            }
            // Daily tasks show the start and end to the minute; every other cycle shows the date
            // only.
            if (!TextUtils.isEmpty(data.getStartTime())) {
                if ("DAY".equals(data.getPlanCycle())) {
                    startTimeText.setText(MyDateUtils.formatDateLongToString(Long.parseLong(data.getStartTime()), "yyyy-MM-dd HH:mm"));
                } else {
                    startTimeText.setText(MyDateUtils.formatDateLongToString(Long.parseLong(data.getStartTime()), "yyyy-MM-dd"));
                }
            }
            if (!TextUtils.isEmpty(data.getEndTime())) {
                if ("DAY".equals(data.getPlanCycle())) {
                    endTimeText.setText(MyDateUtils.formatDateLongToString(Long.parseLong(data.getEndTime()), "yyyy-MM-dd HH:mm"));
                } else {
                    endTimeText.setText(MyDateUtils.formatDateLongToString(Long.parseLong(data.getEndTime()), "yyyy-MM-dd"));
                }
            }

            // The bar's fill is the elapsed share of the task's time range, (now − start) / (end −
            // start), clamped to 0..1. For start 0, end 100 and now 25 it is 0.25. If either time
            // is missing, the fill is 0.
            boolean hasTimeRange = !TextUtils.isEmpty(data.getEndTime()) && !TextUtils.isEmpty(data.getStartTime());
            long endTimeLong = hasTimeRange ? Long.parseLong(data.getEndTime()) : 0;
            long startTimeLong = hasTimeRange ? Long.parseLong(data.getStartTime()) : 0;
            long currentLong = System.currentTimeMillis();
            float interval = hasTimeRange ? (float) (currentLong - startTimeLong) / (endTimeLong - startTimeLong) : 0.0f;
            if (interval > 1) {
                interval = 1.0f;
            } else if (interval < 0) {
                interval = 0.0f;
            }

            // getWidth gives the width from the last layout pass, which is 0 if the background has
            // not been laid out yet. In that case the bar gets width 0.
            final int progressBgWidth = progressBgView.getWidth();
            //根据进度百分比 获取宽度
            final int progressWidth = (int) (progressBgWidth * interval);
            //动态设置宽度
            ViewGroup.LayoutParams progressParames = progressView.getLayoutParams();
            progressParames.width = progressWidth;
            progressView.setLayoutParams(progressParames);

            // Past the halfway point, the remaining-time box moves to the left side so that its
            // right edge meets the bar's end. The move is posted so the box's measured width is
            // known. For example, a bar of 300, a box 120 wide and a margin of 10 give a new
            // margin of 190.
            if (interval > 0.5) {//动态设置剩余时间框
                moveRightLayout.setVisibility(View.GONE);
                moveLeftLayout.setVisibility(View.VISIBLE);
                final RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) moveLeftLayout.getLayoutParams();
                moveLeftLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        //动态设置左边框的位置
                        int width = moveLeftLayout.getMeasuredWidth();
                        relativeLayout.leftMargin = progressWidth - width + relativeLayout.leftMargin;
                        moveLeftLayout.setLayoutParams(relativeLayout);
                    }
                });
            } else {
                // At or below halfway, the right-side box starts where the bar ends. Its current
                // left margin is increased by the bar width, so a margin of 10 and a bar of 200
                // give 210.
                moveRightLayout.setVisibility(View.VISIBLE);
                moveLeftLayout.setVisibility(View.GONE);
                //动态设置右边框的位置
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) moveRightLayout.getLayoutParams();
                relativeLayout.leftMargin = relativeLayout.leftMargin + progressWidth;
                moveRightLayout.setLayoutParams(relativeLayout);
            }


            // The item list is filled last, after the header, from the same response.
            setTaskList(data);
        } else {
            showToast(patrolTaskDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp patrolTaskOfflineDetailRsp) {
        if (patrolTaskOfflineDetailRsp.isSuccess()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("adminType", "1");
            mPresenter.getPatrolTaskDetail(taskId, params);
        } else {
            stopLoadDialog();
            showToast(patrolTaskOfflineDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean commonBean) {
        DialogHelper.stopProgressMD();
        if (commonBean.isSuccess()) {
            showToast("转派成功");
            HashMap<String, String> params = new HashMap<>();
            params.put("adminType", "1");
            mPresenter.getPatrolTaskDetail(taskId, params);
        } else {
            showToast(commonBean.getErrorMsg());
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
