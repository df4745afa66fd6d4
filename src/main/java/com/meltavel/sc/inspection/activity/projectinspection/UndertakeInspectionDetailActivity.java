/*
 * Shows the details of one inspection task. initView binds the views, reads the task id from the
 * intent and calls initData, which shows a progress dialog and asks the presenter for the task
 * detail. The presenter answers through showGetPatrolTaskDetail or showError.
 * showGetPatrolTaskDetail fills the header, the inspector line, the time window and an
 * elapsed-time progress bar, then hands the data to setTaskList, which builds or refreshes the
 * item list and sends item taps to the device detail screen. The inspector entries it collects
 * into userNames are what onClick offers in a bottom dialog for dialing.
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

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.meltavel.sc.inspection.activity.inspectiontask.UndertakeInspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectInspectionDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.ProjectInspectionDetailPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ARouter path registers this screen so other modules can open it by this string. mPresenter,
 * mContext and iconfont used below come from MvpBaseActivity.
 */
@Route(path = "/inspection/UndertakeInspectionDetailActivity")
public class UndertakeInspectionDetailActivity extends MvpBaseActivity<ProjectInspectionDetailPresenterImpl, ProjectInspectionDetailModelIml> implements InspectionContract.ProjectInspectionDetailView, View.OnClickListener {
    public TextView stateText;
    public TextView titleText;
    public ImageView typeImg;
    public TextView typeNameText;
    public TextView planCycleText;
    public TextView dateIconText;
    public TextView inspectorText;
    public View callView;

    public RecyclerView todoRecyclerView;

    public View progressView, progressBgView;
    public LinearLayout moveRightView, moveLeftView;
    public TextView moveRightText, moveLeftText;
    public ImageView moveLeftImg;
    public TextView startTimeText, endTimeText;
    /**
     * Task id taken from the "inspection_list_id" extra in initView; if the extra is missing it is
     * null and is passed to the presenter as it is.
     */
    public String inspectionListId;

    public View dateLayout;

    /**
     * Built on the first setTaskList call and reused after that, so later responses only trigger a
     * rebind.
     */
    public BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean> adapter;
    /**
     * Each entry is one comma-separated piece of the task's user name string, expected as "name
     * number"; the dial handler in onClick and the inspector line both split it on a space.
     */
    public List<String> userNames = new ArrayList<>();
    /**
     * Created on the first tap on the call view and kept for later taps.
     */
    public BottomDialog bottomDialog;//弹框
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_inspection_detail;
    }

    /**
     * The progress dialog opened here is closed only in showGetPatrolTaskDetail or showError, so
     * each request must end in one of those two callbacks. The request carries adminType "1" along
     * with the task id.
     */
    public final void initData() {
        DialogHelper.showProgressMD(UndertakeInspectionDetailActivity.this, "\u8bf7\u7a0d\u540e...");
        Map<String, String> params = new HashMap<>();
        params.put("adminType", "1");
        mPresenter.getPatrolTaskDetail(inspectionListId, params);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before initData, which sends this id with the request.
        inspectionListId = getIntent().getStringExtra("inspection_list_id");
        FraToolBar fraToolBar = (FraToolBar) findViewById(R.id.fratoolBar);
        fraToolBar.setTitle("\u67e5\u9a8c\u8be6\u60c5");
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateText = (TextView) findViewById(R.id.tv_state);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        typeImg = (ImageView) findViewById(R.id.type_img);
        typeNameText = (TextView) findViewById(R.id.tv_type_name);

        planCycleText = (TextView) findViewById(R.id.tv_type_date_name);
        dateIconText = (TextView) findViewById(R.id.tv_type_date_icon);
        inspectorText = (TextView) findViewById(R.id.inspection_name);
        callView = findViewById(R.id.call);

        progressView = findViewById(R.id.progress);
        progressBgView = findViewById(R.id.progress_bg_view);
        moveRightView = (LinearLayout) findViewById(R.id.move_right_view);
        moveLeftView = (LinearLayout) findViewById(R.id.move_left_view);
        moveRightText = (TextView) findViewById(R.id.tv_move_right);
        moveLeftText = (TextView) findViewById(R.id.tv_move_left);
        startTimeText = (TextView) findViewById(R.id.start_time);
        endTimeText = (TextView) findViewById(R.id.end_time);
        moveLeftImg = (ImageView) findViewById(R.id.move_left_img);
        dateLayout = findViewById(R.id.ll_type_date);

        todoRecyclerView = (RecyclerView) findViewById(R.id.rl_inspection_todo_list_detail);
        // Only the call view uses this activity as its click listener, which is why onClick just
        // checks for R.id.call.
        callView.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its parent layout.
        todoRecyclerView.setNestedScrollingEnabled(false);
        todoRecyclerView.setLayoutManager(linearLayoutManager);

        // Called last because the response handler writes into the views and the layout manager
        // set up above.
        initData();
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.call) {
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(UndertakeInspectionDetailActivity.this);
            } else {
                bottomDialog.show();
            }
            bottomDialog.setDialogData(userNames);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object position) {
                    // The dialog reports the tapped row as an Object; it must be an Integer index
                    // into userNames.
                    int index = (Integer) position;
                    // Each entry in userNames must contain a space, with the dial number after it,
                    // as in "name number". An entry without a space is ignored. ACTION_DIAL only
                    // opens the dialer with the number filled in and does not place the call.
                    String[] nameParts = userNames.get(index).split(" ");
                    if (nameParts.length < 2) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + nameParts[1]));
                    // NEW_TASK lets the dialer start as its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Both the adapter and the item click listener capture this items list. The click listener is
     * set again on every call, so it always uses the latest list and bean.
     */
    public void setTaskList(PatrolTaskDetailRsp.DataBean bean) {
        List<PatrolTaskDetailRsp.DataBean.ItemsBean> items = bean.getItems();
        ApplicationInfo appInfo = getApplicationInfo();
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean>(mContext, items) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskDetailRsp.DataBean.ItemsBean bean) {
                    // Picks a bundled drawable by name, e.g. icon "fire" looks up
                    // "common_vector_fire". A null icon gives "common_vector_". getIdentifier
                    // returns 0 when no such drawable exists, and then the default
                    // common_vector_zidingyi icon is used.
                    String resName = "common_vector_" + (bean.getIcon() == null ? "" : bean.getIcon());
                    int resId = getResources().getIdentifier(resName, "drawable", appInfo.packageName);
                    if (resId != 0) {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(resId);
                    } else {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(R.drawable.common_vector_zidingyi);
                    }

                    LinearLayout llDeviceNum = (LinearLayout) holder.getView(R.id.llDeviceNum);
                    // The device serial row is shown for DEVICE items and for items with no type.
                    // It is hidden for any other type.
                    if (bean.getPatrolTaskItemType() != null) {
                        if (bean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                            llDeviceNum.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(bean.getDeviceSerialNumber());
                        } else {
                            llDeviceNum.setVisibility(View.GONE);
                        }
                    } else {
                        llDeviceNum.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_content_mid).setText(bean.getDeviceSerialNumber());
                    }

                    // A completion time of 0 or less counts as not done and hides the time row.
                    // Otherwise a fixed label and the time formatted as yyyy-MM-dd HH:mm are
                    // shown.
                    if (bean.getCompleteTime() > 0) {
                        holder.getTextView(R.id.tv_updata_time).setText("\u67e5\u9a8c\u65f6\u95f4\uff1a" + MyDateUtils.getFormatTime(bean.getCompleteTime(), "yyyy-MM-dd HH:mm"));
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.GONE);
                    }
                    // The upload label is always hidden on this screen.
                    holder.getTextView(R.id.tv_upload).setVisibility(View.GONE);

                    // Three display states come from getNormal. "YES" uses green text, "NO" uses
                    // the ED color, and anything else, including null, hides the status icon and
                    // uses the primary color with the pending text.
                    if ("YES".equals(bean.getNormal())) {
                        // 巡检正常
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView tv_device_status = holder.getTextView(R.id.tv_device_status);
                        tv_device_status.setTextColor(getResources().getColor(R.color.common_color_green));
                        tv_device_status.setText("\u6b63\u5e38");
                    } else if ("NO".equals(bean.getNormal())) {
                        // 巡检异常
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView tv_device_status = holder.getTextView(R.id.tv_device_status);
                        tv_device_status.setTextColor(getResources().getColor(R.color.common_color_ED));
                        tv_device_status.setText("\u5f02\u5e38");
                    } else {
                        // 未巡检
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.GONE);
                        TextView tv_device_status = holder.getTextView(R.id.tv_device_status);
                        tv_device_status.setTextColor(getResources().getColor(R.color.common_colorPrimary));
                        tv_device_status.setText("\u5f85\u67e5\u9a8c");
                    }

                    String locationStr = bean.getAddress();
                    holder.getTextView(R.id.tv_inspection_device_list_item_name).setText(locationStr);
                    holder.getTextView(R.id.tv_inspection_title).setText(bean.getDeviceName());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo_list_detail;
                }
            };
            todoRecyclerView.setAdapter(adapter);
        } else {
            // 列表空闲或未在计算布局时才刷新
            if ((todoRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) || (todoRecyclerView.isComputingLayout() == false)) {
                adapter.notifyDataSetChanged();
            }
        }

        // Whatever the item's status, a tap needs the KEY_ROUTING_INSPECT /
        // KEY_ROUTING_INSPECT_EK1 permission, checked against the permission string stored in
        // shared preferences. Without it a toast is shown and nothing opens. With it the device
        // detail screen opens for that item.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (TextUtils.equals(items.get(position).getNormal(), "YES") || TextUtils.equals(items.get(position).getNormal(), "NO")) {
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                        ToastUtils.showNormalShortToast("\u60a8\u6ca1\u6709\u76f8\u5e94\u7684\u6743\u9650\uff0c\u65e0\u6cd5\u8bbf\u95ee");
                        return;
                    }
                    // 巡检设备
                    Intent loginIntent = new Intent(UndertakeInspectionDetailActivity.this, UndertakeInspectionDeviceDetailActivity.class);
                    // The id is turned into a String by concatenation, and adminType is sent as
                    // true. endTime comes from the task bean passed to setTaskList, not from the
                    // item.
                    loginIntent.putExtra("task_item_id", "" + items.get(position).getId());
                    loginIntent.putExtra("adminType", true);
                    loginIntent.putExtra("endTime",bean.getEndTime());
                    startActivity(loginIntent);
                } else {
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                        ToastUtils.showNormalShortToast("\u60a8\u6ca1\u6709\u76f8\u5e94\u7684\u6743\u9650\uff0c\u65e0\u6cd5\u8bbf\u95ee");
                        return;
                    }
                    Intent loginIntent = new Intent(UndertakeInspectionDetailActivity.this, UndertakeInspectionDeviceDetailActivity.class);
                    loginIntent.putExtra("task_item_id", "" + items.get(position).getId());
                    loginIntent.putExtra("adminType", true);
                    loginIntent.putExtra("endTime",bean.getEndTime());
                    startActivity(loginIntent);
                }
            }
        });
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean baseCommonBean) {

    }

    @Override
    public void showError(ApiException e) {
        // Closes the dialog opened by initData before showing the error text from the exception.
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp putTaskRedirectResult) {
        // The dialog is closed first so that it goes away on both the success path and the failure
        // path.
        DialogHelper.stopProgressMD();
        if (putTaskRedirectResult.isSuccess()) {
            PatrolTaskDetailRsp.DataBean dataBean = putTaskRedirectResult.getData();
            // The status label is followed by completed/total, e.g. 3 of 10 items gives "<label>
            // 3/10". A status matching none of the six enum values leaves the string empty, and
            // filtNull receives that empty value.
            String state = "";
            if (BeanEnum.TaskStatusEnum.NOT_PATROL.toString().equals(dataBean.getTaskStatus())) {
                state = "\u5f85\u67e5\u9a8c " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.PATROLLING.toString().equals(dataBean.getTaskStatus())) {
                state = "\u67e5\u9a8c\u4e2d " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.COMPLETED.toString().equals(dataBean.getTaskStatus())) {
                state = "\u5df2\u5b8c\u6210 " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount();
            } else if (BeanEnum.TaskStatusEnum.EXPIRED.toString().equals(dataBean.getTaskStatus())) {
                state = "\u5df2\u8fc7\u671f " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount();
            }else if (BeanEnum.TaskStatusEnum.DELETED.toString().equals(dataBean.getTaskStatus())) {
                state = "\u5df2\u5220\u9664 " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount();
            }else if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(dataBean.getTaskStatus())) {
                state = "\u5f85\u8ba4\u9886 " + dataBean.getCompletedItemCount() + "/" + dataBean.getTotalItemCount();
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(stateText, state);
            // iconfont comes from the base activity and lets this TextView draw an icon-font
            // glyph.
            dateIconText.setTypeface(iconfont);

            bindTaskType(typeImg, typeNameText, dataBean.getTaskType());
            // NONE and any unknown plan cycle hide the date row. Each of the six known cycles
            // shows the row with its fixed label.
            if ("NONE".equals(dataBean.getPlanCycle())) {
                dateLayout.setVisibility(View.GONE);
            } else {
                if ("DAY".equals(dataBean.getPlanCycle())) {
                    dateLayout.setVisibility(View.VISIBLE);
                    planCycleText.setText("\u6bcf\u65e5");
                } else if ("WEEK".equals(dataBean.getPlanCycle())) {
                    dateLayout.setVisibility(View.VISIBLE);
                    planCycleText.setText("\u6bcf\u5468");
                } else if ("HALFMONTH".equals(dataBean.getPlanCycle())) {
                    dateLayout.setVisibility(View.VISIBLE);
                    planCycleText.setText("\u6bcf\u534a\u6708");
                } else if ("MONTH".equals(dataBean.getPlanCycle())) {
                    dateLayout.setVisibility(View.VISIBLE);
                    planCycleText.setText("\u6bcf\u6708");
                } else if ("SEASON".equals(dataBean.getPlanCycle())) {
                    dateLayout.setVisibility(View.VISIBLE);
                    planCycleText.setText("\u6bcf\u5b63\u5ea6");
                } else if ("YEAR".equals(dataBean.getPlanCycle())) {
                    dateLayout.setVisibility(View.VISIBLE);
                    planCycleText.setText("\u6bcf\u5e74");
                } else {
                    dateLayout.setVisibility(View.GONE);
                }
            }
            // With a post name, only the post name is shown, but user names are still collected
            // for dialing. Without one, the name part of each entry is shown, joined by commas.
            // E.g. "A 111,B 222" adds both entries to userNames and displays "A,B" after the
            // label.
            StringBuilder sb = new StringBuilder();
            sb.append("\u67e5\u9a8c\u4eba\uff1a");
            if (!TextUtils.isEmpty(dataBean.getPostName())) {
                sb.append(dataBean.getPostName());
                if (!TextUtils.isEmpty(dataBean.getUserName())) {
                    String[] userNameArray = dataBean.getUserName().split(",");
                    for (int i = 0; i < userNameArray.length; i++) {
                        userNames.add(userNameArray[i]);
                    }
                }
            } else if (!TextUtils.isEmpty(dataBean.getUserName())) {
                String[] userNameArray = dataBean.getUserName().split(",");
                for (int i = 0; i < userNameArray.length; i++) {
                    userNames.add(userNameArray[i]);
                    sb.append(userNameArray[i].split(" ")[0]);
                    if (i != userNameArray.length - 1) {
                        sb.append(",");
                    }
                }
            }
            inspectorText.setText(sb.toString());

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(titleText, dataBean.getName());

            // Both the left and the right label get the same remaining-time text, because only one
            // of them is made visible further down. An empty result from getTimeAfterToNow falls
            // back to a fixed zero-hours text.
            if (!TextUtils.isEmpty(dataBean.getEndTime())) {
                // 计算距离结束时间的剩余时长
                String endString = MyDateUtils.getTimeAfterToNow(Long.parseLong(dataBean.getEndTime()));
                if (TextUtils.isEmpty(endString)) {
                    moveLeftText.setText("\u8ddd\u79bb\u7ed3\u675f\u8fd8\u52690\u5c0f\u65f6");
                    moveRightText.setText("\u8ddd\u79bb\u7ed3\u675f\u8fd8\u52690\u5c0f\u65f6");
                } else {
                    moveLeftText.setText("\u8ddd\u79bb\u7ed3\u675f\u8fd8\u5269" + endString);
                    moveRightText.setText("\u8ddd\u79bb\u7ed3\u675f\u8fd8\u5269" + endString);
                }
            }

            // PlanCycle 重复周期：NONE：一次性，DAY：天，WEEK：周，HALFMONTH：每半月，MONTH：月，SEASON：季度，YEAR：年
            if (!TextUtils.isEmpty(dataBean.getStartTime())) {
                // 开始时间
                if ("DAY".equals(dataBean.getPlanCycle())) {
                    // Daily tasks show hour and minute, while every other cycle shows only the
                    // date.
                    startTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getStartTime())), "yyyy-MM-dd HH:mm"));
                } else {
                    startTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getStartTime())), "yyyy-MM-dd"));
                }
            }
            if (!TextUtils.isEmpty(dataBean.getEndTime())) {
                // 结束时间
                if ("DAY".equals(dataBean.getPlanCycle())) {
                    endTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getEndTime())), "yyyy-MM-dd HH:mm"));
                } else {
                    endTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getEndTime())), "yyyy-MM-dd"));
                }
            }

            // The ratio is the share of the start–end window that has already passed. E.g. start
            // 1000, end 5000, now 3000 gives 2000/4000 = 0.5. A missing start or end leaves it at
            // 0.
            float finishRatio = 0.0f;
            if (!TextUtils.isEmpty(dataBean.getEndTime()) && !TextUtils.isEmpty(dataBean.getStartTime())) {
                long endMills = Long.parseLong(dataBean.getEndTime());
                long startMills = Long.parseLong(dataBean.getStartTime());
                finishRatio = (float) (System.currentTimeMillis() - startMills) / (float) (endMills - startMills);
            }

            // Clamped to [0, 1] so the bar never runs past its background. If start equals end, a
            // current time after start gives Infinity, which clamps to 1. The current time equal
            // to start gives NaN, which passes both checks and later casts to a width of 0.
            if (finishRatio > 1) {
                finishRatio = 1;
            } else if (finishRatio < 0) {
                finishRatio = 0;
            }

            // E.g. a background 600 px wide at ratio 0.25 gives a bar 150 px wide. getWidth is 0
            // until the background has been laid out, and in that case the bar stays at zero
            // width.
            final int progress = (int) (progressBgView.getWidth() * finishRatio);
            ViewGroup.LayoutParams lp = progressView.getLayoutParams();
            lp.width = progress;
            progressView.setLayoutParams(lp);
            // Past halfway, the label sits to the left of the bar's end. Its measured width is
            // only known after layout, so the margin is set in a posted Runnable. E.g. progress
            // 450, label width 200 and existing margin 10 give 450 - 200 + 10 = 260.
            if (finishRatio > 0.5) {
                moveRightView.setVisibility(View.GONE);
                moveLeftView.setVisibility(View.VISIBLE);
                final RelativeLayout.LayoutParams moveLeftViewLp = (RelativeLayout.LayoutParams) moveLeftView.getLayoutParams();
                moveLeftView.post(new Runnable() {
                    @Override
                    public void run() {
                        moveLeftViewLp.leftMargin = progress - moveLeftView.getMeasuredWidth() + moveLeftViewLp.leftMargin;
                        moveLeftView.setLayoutParams(moveLeftViewLp);
                    }
                });
            } else {
                // At halfway or less, the label starts at the bar's end, offset by its existing
                // left margin. E.g. progress 150 and margin 10 give 160.
                moveRightView.setVisibility(View.VISIBLE);
                moveLeftView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams moveRightViewLp = (RelativeLayout.LayoutParams) moveRightView.getLayoutParams();
                moveRightViewLp.leftMargin = progress + moveRightViewLp.leftMargin;
                moveRightView.setLayoutParams(moveRightViewLp);
            }
            // The item list is filled after the header, from the same data bean.
            setTaskList(dataBean);
        } else {
            // The progress dialog is already closed here, so only the server's error message is
            // shown.
            showToast(putTaskRedirectResult.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
    /**
     * 绑定类型
     */
    public void bindTaskType(ImageView typeImage, TextView typeNameText, String type) {
        // Every task gets the HOUSE_INSPECTION label and the bundled equipment_icon drawable.
        // Glide loads the drawable as a bitmap into the image view.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeNameText, BeanEnumUtils.HOUSE_INSPECTION.getValue());
        Glide.with(mContext).load(Integer.valueOf(R.drawable.equipment_icon)).asBitmap().into(typeImage);
    }


}
