/*
 * Shows one inspection task with its check items and keeps the stored offline copy of that task in
 * step with the server. initView(Bundle) runs loadOfflineData on a worker thread. A stored task is
 * shown and its finished items are uploaded; otherwise, when online, the presenter fetches the
 * task and the view callbacks save and render the payload. Uploads form a chain driven by handler
 * messages over pendingItems, itemIndex and taskIndex: order images, then item images, item by
 * item, then one completion request whose reply marks the items as sent. Tag scans and row taps
 * open item screens, and their results return through onActivityResult.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.OfflineStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionForceCompleteActivty;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionTaskModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionTaskPresenterIml;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承接查验详情列表
 */
@Route(path = "/inspection/UndertakeInspectionOfflineDetailActivity")
public class UndertakeInspectionOfflineDetailActivity extends MvpBaseActivity<InspectionTaskPresenterIml, InspectionTaskModelIml>
        implements InspectionContract.InspectionOfflineView, View.OnClickListener {
    /**
     * Header views: the plan-cycle label, the start and end times, and an elapsed-time bar whose
     * width is a share of the background width. showTaskDetail makes just one of the two
     * remaining-time tags visible, depending on whether more than half the time has passed.
     */
    public View typeDateLayout;
    public TextView typeDateIconView;
    public TextView typeDateNameView;
    public TextView startTimeView;
    public TextView endTimeView;
    public View progressBgView;
    public View progressView;
    public View moveRightView;
    public TextView moveRightTextView;
    public View moveLeftView;
    public TextView moveLeftTextView;
    public ImageView typeImageView;
    public TextView typeNameView;
    public TextView todoTitleView;
    public View noDataView;
    /**
     * Bottom action bar texts. The left one is drawn with the icon font. The right one reads 查验,
     * 认领并查验 or 认领任务, depending on task status and whether scanning is enabled.
     */
    public TextView bottomLeftButton;
    public TextView bottomRightButton;

    /**
     * Expiry dialog shared by every expiry check. It is created on the first expired check and
     * shown again on later ones, with its text replaced each time.
     */
    public CommonAlertDialog alertDialog;
    /**
     * Adapter for the item list, created once in setTaskList over the items list. Later refreshes
     * only notify it, so items must be changed in place rather than reassigned.
     */
    public BaseRecyclerAdapter todoAdapter;
    /**
     * Popup menu state. popupView is inflated once in initView(Bundle) and reused, while each tap
     * on the toolbar's right text builds a new CustomPopWindow and a new popAdapter over popItems.
     */
    public BaseRecyclerAdapter popAdapter;
    public CustomPopWindow popWindow;
    public View popupView;
    public NestedScrollView scrollView;
    public RecyclerView todoListView;
    public View bottomButtonView;
    public FraToolBar toolBar;
    public View dataView;
    public TextView statusTextView;
    /**
     * Redeploy button, visible for waiting, not-started and in-progress tasks. A tap first tries
     * to upload finished items and opens the worker chooser only when nothing is left waiting.
     */
    public View redeployButton;
    /**
     * Upload button, shown by checkUpdataTask only while some row in items carries upload state 1.
     */
    public View uploadButton;
    /**
     * Reason row. It is shown when the task has a reason, or after a forced completion returns
     * one.
     */
    public LinearLayout reasonLayout;
    public TextView reasonTextView;
    /**
     * Opens system settings with request 202. Coming back without a result Intent reloads the
     * stored data.
     */
    public View setNetView;

    /**
     * Labels for the toolbar popup, rebuilt by showTaskDetail. Only an in-progress task adds 直接完成.
     */
    public List<String> popItems = new ArrayList<>();
    public List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> items = new ArrayList<>();
    /**
     * Every stored offline task, parsed from the saved JSON. Changes are persisted by serialising
     * this whole list back, and taskIndex points into it during an upload.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean> offlineTasks = new ArrayList<>();
    /**
     * Task on screen, set by loadOfflineData, showTaskDetail and showGetPatrolTaskOffline.
     * Handlers such as checkTaskEndTimeOverDialog, openScannedItem and uploadOfflineData read it
     * without a null check, so they expect a task to be loaded.
     */
    public PatrolTaskOfflineDetailRsp.DataBean task;
    /**
     * Id of the task to show, taken from the intent extra inspection_list_id. Stored tasks are
     * matched to it by String.valueOf of their id.
     */
    public String taskId;
    public Gson gson = new Gson();
    /**
     * Last location fix, written by startLocation on success and null until then. Later distance
     * checks reuse it instead of locating again.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Position text passed to the item screen. It is 暂无定位 by default. After a location check it
     * becomes 距 plus the item address and the rounded distance, such as 距<address>60m for 59.6 m.
     * showPutNearBy can also overwrite it.
     */
    public String positionName = "暂无定位";
    /**
     * Items of the current upload chain, in send order. Empty means no chain is running:
     * uploadOfflineData collects new items only then, and every failure path clears this list so
     * the next upload collects again.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> pendingItems = new ArrayList<>();
    /**
     * Index into pendingItems of the item being uploaded. It advances after the item's own images
     * are sent, and returns to 0 when the chain ends or fails.
     */
    public int itemIndex = 0;
    /**
     * Index into offlineTasks of the task being uploaded. It is set before the chain starts and
     * read by submitOfflineTask. It is -1 initially and again after an upload reply.
     */
    public int taskIndex = -1;
    /**
     * Pending actions resumed by showGetPatrolTaskOffline once the offline payload arrives: reopen
     * the scanner, or run the location check and open the item at locateItemIndex (-1 for none).
     * They are cleared there once handled. Paths that stop for a dialog or a location request
     * leave them set; some location callbacks clear them after opening the item.
     */
    public boolean scanPending;
    public boolean locatePending;
    public int locateItemIndex = -1;
    /**
     * True when the task came from the server rather than the stored list; openScannedItem then
     * opens the online item screen, and the redeploy route passes the flag on. It turns false once
     * the offline payload is saved, and true again when an upload completes every item and drops
     * the task from storage.
     */
    public boolean isNetData;
    /**
     * When true, upload attempts broadcast update_offline_data_refresh even when there is nothing
     * to send or no network.
     */
    public boolean offlineDataChanged;
    /**
     * Counts location grants within one request, so startLocation runs once even though
     * requestEach reports each permission separately.
     */
    public int locationRequestCount;
    /**
     * Request rows built by the last submitOfflineTask call.
     */
    public List<TaskUploadBeanReq.ItemsBeanX> uploadItems;

    /**
     * 1：上传当前待上传项的图片（或工单完成图片），全部完成后提交任务；2：上传当前项的查验图片
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Message 1 steps the chain to pendingItems[itemIndex]; message 2 sends that same
            // item's own images after its order images. Example with A normal and B abnormal with
            // a dealt order: 1 sends A's images and itemIndex becomes 1; 1 sends B's order images;
            // 2 sends B's images and itemIndex becomes 2; 1 reaches the end and submits.
            if (what != 1) {
                if (what == 2) {
                    // Sent by uploadOrderImages. itemIndex has not moved yet, so this is the same
                    // item.
                    uploadItemImages(pendingItems.get(itemIndex).getImages());
                }
            } else if (itemIndex < pendingItems.size()) {
                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item = pendingItems.get(itemIndex);
                // An item needs order images only when it is not normal and its order is marked
                // dealt. The order flag is compared with Yes, while item status uses YES.
                if (!"YES".equals(item.getNormal()) && item.getOrderInfo() != null && item.getOrderInfo().isDeal.equals("Yes")) {
                    uploadOrderImages(pendingItems.get(itemIndex).getOrderInfo().getLocalResourceList());
                } else {
                    uploadItemImages(pendingItems.get(itemIndex).getImages());
                }
            } else {
                // All items are sent, so the cursor is reset before building the completion
                // request for offlineTasks[taskIndex].
                itemIndex = 0;
                submitOfflineTask();
            }
        }
    };

    /**
     * Returns true and shows the expiry dialog with content when the task end time, in epoch
     * milliseconds, is before now. An empty end time parses as 0 and so counts as expired; a
     * non-numeric one throws.
     */
    public boolean checkTaskEndTimeOverDialog(String content) {
        if (Long.parseLong(TextUtils.isEmpty(this.task.getEndTime()) ? "0" : this.task.getEndTime()) < System.currentTimeMillis()) {
            if (this.alertDialog == null) {
                this.alertDialog = new CommonAlertDialog(this);
                this.alertDialog.creataDialog("提示", "", "", "关闭", true);
            } else {
                this.alertDialog.show();
            }
            this.alertDialog.setContent(content);
            return true;
        }
        return false;
    }

    /**
     * Shows the upload button when any item has upload state 1 (finished, not yet sent) and hides
     * it otherwise. With no items the loop does not run and the button keeps its state. State 2
     * marks sent items; 0 is set when an item is reset to unfinished.
     */
    public void checkUpdataTask() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getUpdata() == 1) {
                this.uploadButton.setVisibility(View.VISIBLE);
                break;
            } else if (i == this.items.size() - 1) {
                this.uploadButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_offline_detail;
    }

    @Override
    public void initView(Bundle bundle) {
        // The popup view is inflated here once. Each tap on the toolbar's right text wraps it in a
        // new window and rebinds its list.
        this.taskId = getIntent().getStringExtra("inspection_list_id");
        this.popupView = View.inflate(this, R.layout.inspection_item_pop_customview_detail, null);
        this.toolBar = ((FraToolBar) findViewById(R.id.toolbar));
        this.toolBar.setTitle("查验详情");
        this.toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right toolbar text shows an icon-font glyph, so it gets the icon typeface and a 20
        // sp size.
        this.toolBar.getRightTextView().setTypeface(this.iconfont);
        this.toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        this.toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow = new CustomPopWindow.PopupWindowBuilder(UndertakeInspectionOfflineDetailActivity.this).setView(popupView).setFocusable(true).setOutsideTouchable(true).create().showAsDropDown(toolBar.getRightTextView(), 0, 0);
                initPopList(popWindow, popItems);
            }
        });
        initView();
        // Reading and parsing the stored offline JSON happens off the main thread. loadOfflineData
        // posts its view work back with runOnUiThread.
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadOfflineData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Requests 12, 201, 1104 and 1106 need a result Intent; 202 and 2183 are handled only when
        // the result comes back without one.
        if (intent != null) {
            if (requestCode == 12) {
                if (resultCode == 11) {
                    // A worker was picked (result 11), so the server is asked to hand this task to
                    // that user. On success, showPutTaskRedirect removes the task from storage and
                    // closes the screen.
                    HashMap map = new HashMap<>();
                    map.put("areaId", this.task.getCommunityId());
                    map.put("taskId", this.taskId);
                    map.put("targetOpenId", intent.getExtras().getString("userOpenId"));
                    DialogHelper.showProgressMD(this, "请稍等");
                    this.mPresenter.putTaskRedirect(map);
                }
            } else if (requestCode == 201) {
                // Scanning into a task needs the routing-inspect permission; without it the scan
                // result is dropped with a toast.
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                String scanResult = intent.getStringExtra("accessControlNum.KEY");
                LogUtils.e(scanResult);
                // Tag QR format: the card number sits between &n= and &s= in the URL query.
                // Example: query t=patrol_tag&n=A12&s=patrol_qrcode splits on &n= into
                // t=patrol_tag and A12&s=patrol_qrcode, then on &s= to A12. If n= comes first in
                // the query there is no second part, and the exception becomes a toast.
                if ((scanResult.contains("t=patrol_tag")) && (scanResult.contains("s=patrol_qrcode")) && (scanResult.contains("n="))) {
                    try {
                        String cardNumber = new URL(scanResult).getQuery().split("&n=")[1].split("&s=")[0];
                        // A blank number after parsing gets its own toast, separate from a parse
                        // error.
                        if (StringUtils.isBlank(cardNumber)) {
                            ToastUtils.showToast(this, "解析二维码数据失败", Toast.LENGTH_LONG);
                            return;
                        }
                        openScannedItem(cardNumber);
                    } catch (Exception e) {
                        ToastUtils.showToast(this, "解析二维码失败", Toast.LENGTH_LONG);
                    }
                } else if ((scanResult.contains("qr.patrol-app.example")) || (scanResult.contains("patrol-app.example"))) {
                    try {
                        String[] parts = new String[100];
                        if (scanResult.contains("com/")) {
                            parts = scanResult.split("com/");
                        } else if (scanResult.contains("com?")) {
                            parts = scanResult.split("[?]");
                        }
                        String cardNumber = parts[1];
                        if (StringUtils.isBlank(cardNumber)) {
                            ToastUtils.showToast(this, "解析二维码数据失败", Toast.LENGTH_LONG);
                            return;
                        }
                        openScannedItem(cardNumber);
                    } catch (Exception e) {
                        ToastUtils.showToast(this, "解析二维码失败", Toast.LENGTH_LONG);
                    }
                } else {
                    ToastUtils.showToast(this, "非查验点二维码，请重新扫描", Toast.LENGTH_LONG);
                }
            } else if (requestCode == 1104) {
                // Result 1105 from the item screen means the stored data changed, so the task is
                // reloaded from storage.
                if (resultCode == 1105) {
                    loadOfflineData();
                }
            } else if ((requestCode == 1106) && (resultCode == 1107)) {
                // A forced completion returned a reason. The status line is redrawn from the
                // counts, redeploy is hidden only when every item is done, and the toolbar menu is
                // hidden.
                String reason = intent.getStringExtra("et_content");
                this.task.setReason(reason);
                if (this.task.getCompletedItemCount() == this.task.getTotalItemCount()) {
                    this.statusTextView.setText("已完成 " + this.task.getCompletedItemCount() + "/" + this.task.getTotalItemCount());
                    this.redeployButton.setVisibility(View.GONE);
                } else {
                    this.statusTextView.setText("查验中 " + this.task.getCompletedItemCount() + "/" + this.task.getTotalItemCount());
                    this.redeployButton.setVisibility(View.VISIBLE);
                }
                this.reasonLayout.setVisibility(View.VISIBLE);
                this.reasonTextView.setText(reason);
                this.toolBar.setRightTextViewVisible(false);
            }
        } else if (requestCode == 202) {
            // Back from system settings: reload, which shows the no-data view again if still
            // offline, or fetches the task.
            loadOfflineData();
        } else if (requestCode == 2183) {
            // Back from location settings: request permission and take a fresh fix with no
            // callback.
            requestLocationPermission(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Redeploy is blocked when the task has expired or there is no network. Called from the
        // main thread, uploadOfflineData runs its collection immediately, because runOnUiThread
        // executes directly there. So a non-empty pendingItems afterwards means an upload has
        // started, and the chooser is not opened.
        if (view.getId() == R.id.rl_redeploy_button) {
            if (checkTaskEndTimeOverDialog("任务已过期，无法转派")) {
                return;
            }
            if (!NetUtils.isConnected()) {
                showToast("网络异常，请稍后重试");
                return;
            }
            uploadOfflineData();
            if (this.pendingItems.size() > 0) {
                return;
            }
            // Opens the worker chooser with request 12. An empty community id is sent as area 0; a
            // non-numeric one throws.
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity").withBoolean("isNetData", isNetData).withInt("areaId", Integer.parseInt(TextUtils.isEmpty(this.task.getCommunityId()) ? "0" : this.task.getCommunityId())).navigation(this, 12);
        } else if (view.getId() == R.id.rl_updata_button) {
            //查看网络
            if (!NetUtils.isConnected()) {
                showToast("网络异常，请稍后重试");
                return;
            }
            // Upload needs a network. The chain's progress dialog closes in the reply or failure
            // handlers.
            uploadOfflineData();
        } else if (view.getId() == R.id.tv_set_net) {
            startActivityForResult(new Intent("android.settings.SETTINGS"), 202);
        }
    }

    public void setTaskList(final PatrolTaskOfflineDetailRsp.DataBean bean) {
        // Needed to resolve item icons by name within this app's package.
        final ApplicationInfo applicationInfo = getApplicationInfo();

        if (this.todoAdapter == null) {
            this.todoAdapter =
                    new BaseRecyclerAdapter<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX>(this.mContext, this.items) {
                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item) {
                            // The icon resource name is common_vector_ plus the item icon, for
                            // example common_vector_door for icon door. A name with no drawable,
                            // including a null icon, falls back to common_vector_zidingyi.
                            String iconName = "common_vector_" + (item.getIcon() == null ? "" : item.getIcon());
                            int resId = UndertakeInspectionOfflineDetailActivity.this.getResources().getIdentifier(iconName, "drawable", applicationInfo.packageName);
                            if (resId != 0) {
                                holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(resId);
                            } else {
                                holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(R.drawable.common_vector_zidingyi);
                            }

                            LinearLayout deviceNumLayout = (LinearLayout) holder.getView(R.id.llDeviceNum);
                            // The serial-number row shows for device items and for items with no
                            // type; other types hide it.
                            if (item.getPatrolTaskItemType() != null) {
                                if (item.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                                    deviceNumLayout.setVisibility(View.VISIBLE);
                                    holder.getTextView(R.id.tv_inspection_content_mid).setText(item.getSerialNumber());
                                } else {
                                    deviceNumLayout.setVisibility(View.GONE);
                                }
                            } else {
                                deviceNumLayout.setVisibility(View.VISIBLE);
                                holder.getTextView(R.id.tv_inspection_content_mid).setText(item.getSerialNumber());
                            }

                            // The completion time goes through MyDateUtils.dateToCurrentTime to a
                            // number string, which getDate2String formats as yyyy-MM-dd HH:mm.
                            // Rows without a completion time hide the field.
                            if (!TextUtils.isEmpty(item.getCompletedTime())) {
                                String completedTime = MyDateUtils.dateToCurrentTime(item.getCompletedTime(), "yyyy-MM-dd HH:mm");
                                holder.getTextView(R.id.tv_updata_time).setText("查验时间：" + MyDateUtils.getDate2String(Long.parseLong(completedTime), "yyyy-MM-dd HH:mm"));
                                holder.getTextView(R.id.tv_updata_time).setVisibility(View.VISIBLE);
                            } else {
                                holder.getTextView(R.id.tv_updata_time).setVisibility(View.GONE);
                            }

                            // Status text: YES shows 正常 in green and NO shows 异常. Anything else,
                            // including null, shows 待查验 with the status icon hidden.
                            if ("YES".equals(item.getNormal())) {
                                holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                                TextView statusView = holder.getTextView(R.id.tv_device_status);
                                statusView.setTextColor(UndertakeInspectionOfflineDetailActivity.this.getResources().getColor(R.color.common_color_green));
                                statusView.setText("正常");
                            } else if ("NO".equals(item.getNormal())) {
                                holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                                TextView statusView = holder.getTextView(R.id.tv_device_status);
                                statusView.setTextColor(UndertakeInspectionOfflineDetailActivity.this.getResources().getColor(R.color.common_color_ED));
                                statusView.setText("异常");
                            } else {
                                holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.GONE);
                                TextView statusView = holder.getTextView(R.id.tv_device_status);
                                statusView.setTextColor(UndertakeInspectionOfflineDetailActivity.this.getResources().getColor(R.color.common_colorPrimary));
                                statusView.setText("待查验");
                            }

                            // Rows with upload state 1 are tagged 待上传; other states hide the tag.
                            if (item.getUpdata() == 1) {
                                holder.getTextView(R.id.tv_upload).setText("待上传");
                                holder.getTextView(R.id.tv_upload).setVisibility(View.VISIBLE);
                            } else {
                                holder.getTextView(R.id.tv_upload).setVisibility(View.GONE);
                            }

                            // The address falls back to the current area name from preferences
                            // when the item has none.
                            String addressName = SharedPreferenceHelper.getAreaName();
                            if (!StringUtils.isBlank(item.getAddressName())) {
                                addressName = item.getAddressName();
                            }
                            holder.getTextView(R.id.tv_inspection_device_list_item_name).setText(addressName);
                            holder.getTextView(R.id.tv_inspection_title).setText(item.getDeviceName());
                        }

                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.inspection_item_inspection_todo_list_detail;
                        }
                    };
            this.todoListView.setAdapter(this.todoAdapter);
            checkUpdataTask();
        } else if ((this.todoListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) || (!this.todoListView.isComputingLayout())) {
            this.todoAdapter.notifyDataSetChanged();
            checkUpdataTask();
        }
        // The click listener is set on every call, so row taps use the latest bean.
        this.todoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openItemDetail(bean, position);
            }
        });
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // A failed completion request ends the upload chain, so the next upload collects again.
        this.pendingItems.clear();
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp rsp) {
        // Caches the business types as JSON in the offline store. A failed reply is ignored.
        if (rsp.isSuccess()) {
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveOffLineOrderType(JSON.toJSONString(rsp.getData()));
        }
    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp rsp) {
        // A task past the waiting state needs its full offline payload. The progress dialog stays
        // up while getPatrolTaskOffline runs, and the area's worker list and business types are
        // cached meanwhile. A waiting task is shown straight from this reply.
        if (rsp.isSuccess()) {
            if ((TextUtils.isEmpty(rsp.getData().getTaskStatus())) || (!rsp.getData().getTaskStatus().equals("WAITING"))) {
                mPresenter.getPatrolTaskOffline(this.taskId);
                loadAreaData(rsp.getData().getCommunityId());
                return;
            }
            DialogHelper.stopProgressMD();
            // A Gson round trip converts the online reply into the offline type, so fields carry
            // over by matching JSON names.
            String json = this.gson.toJson(rsp);
            showTaskDetail(this.gson.fromJson(json, PatrolTaskOfflineDetailRsp.class).getData());
            return;
        }
        DialogHelper.stopProgressMD();
        showToast(rsp.getErrorMsg());
    }

    @Override
    public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            // A success with no data only closes the dialog.
            if (rsp.getData() != null) {
                InspectionOffLineUtils.getInstance();
                // Saves the payload through InspectionOffLineUtils, and the list it returns
                // replaces offlineTasks. A refresh broadcast then carries the task id and status.
                this.offlineTasks = InspectionOffLineUtils.saveSingleOffLineUndertakeInspectData(rsp);
                OfflineStateBean localOfflineStateBean = new OfflineStateBean();
                localOfflineStateBean.setTask_id(String.valueOf(rsp.getData().getId()));
                localOfflineStateBean.setTask_status(rsp.getData().getTaskStatus());
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", localOfflineStateBean));
                this.task = rsp.getData();
                showTaskDetail(this.task);
                // The task now lives in storage, so later scans use the offline item screen.
                this.isNetData = false;
                // Resumes what was pending before the payload arrived: a scan when scanning is
                // enabled, otherwise a location-checked opening of locateItemIndex.
                if (("YES".equals(this.task.getScanEnable())) && (this.scanPending)) {
                    ARouter.getInstance().build("/app/QrCodeActivity").navigation(this, 201);
                } else if (this.locatePending) {
                    if ((this.locateItemIndex != -1) && (this.locateItemIndex < this.items.size())) {
                        final String coordinate = this.items.get(this.locateItemIndex).getCoordinate();
                        // Location is enforced only when the task has coordinates enabled and the
                        // item has a coordinate. With GPS off, a dialog offers location settings
                        // (request 2183) and the item stays closed.
                        if ("YES".equals(this.task.getHasCoordinate())) {
                            if (!TextUtils.isEmpty(coordinate)) {
                                if (!ToolsUtils.isOPenGps(this)) {
                                    ShowAlertDialog.showCommenDialog(this, "提示", "没有开启定位，无法完成任务。", "", "取消", "去开启", true, new ShowAlertDialog.CallInterface() {
                                        @Override
                                        public void execute() {
                                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                            startActivityForResult(intent, 2183);
                                        }
                                    });
                                    return;
                                }
                                // The coordinate is two numbers joined by a semicolon: the second
                                // goes in the latitude slot and the first in the longitude slot.
                                // For example, 120.1;30.2 is compared as latitude 30.2, longitude
                                // 120.1.
                                final String[] coordinates = coordinate.split(";");
                                // With no fix yet, location is requested and the check runs in the
                                // callback. The return skips the flag reset below; the callback
                                // clears the flags itself after opening the item.
                                if ((this.latitude == null) && (this.latitude == null)) {
                                    requestLocationPermission(new LocationResultCallback() {
                                        @Override
                                        public void onLocationResult(String result) {
                                            if (result.equals("success")) {
                                                double distance = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));
                                                // A scope above 0 is the allowed distance, in the
                                                // unit the label shows as metres. With scope 100, a
                                                // distance of 140 blocks the item and 60 opens it. A
                                                // scope of 0 or less turns the check off.
                                                if ((task.getScope() > 0) && (distance > task.getScope())) {
                                                    ShowAlertDialog.showCommenDialog(UndertakeInspectionOfflineDetailActivity.this, "提示", "与要求位置不匹配，请前往指定位置：" + (TextUtils.isEmpty(items.get(locateItemIndex).getAddressName()) ? "" : items.get(locateItemIndex).getAddressName()), "", "取消", "关闭", true, new ShowAlertDialog.CallInterface() {
                                                        @Override
                                                        public void execute() {
                                                        }
                                                    });
                                                } else {
                                                    positionName = TextUtils.isEmpty(items.get(locateItemIndex).getAddressName()) ? "暂无定位" : "距" + items.get(locateItemIndex).getAddressName() + Math.round(distance) + "m";
                                                    openItemDetail(task, locateItemIndex);
                                                    scanPending = false;
                                                    locatePending = false;
                                                    locateItemIndex = -1;
                                                }
                                            } else {
                                                showToast("无法获取定位");
                                            }
                                        }
                                    });
                                    return;
                                }
                                // A fix already exists, so the same check runs at once against the
                                // stored position.
                                double distance = ToolsUtils.distanceOfTwoPoints(this.latitude, this.longitude, Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));
                                if ((this.task.getScope() > 0) && (distance > this.task.getScope())) {
                                    ShowAlertDialog.showCommenDialog(this, "提示", "与要求位置不匹配，请前往指定位置：" + (TextUtils.isEmpty(this.items.get(this.locateItemIndex).getAddressName()) ? "" : this.items.get(this.locateItemIndex).getAddressName()), "", "取消", "关闭", true, new ShowAlertDialog.CallInterface() {
                                        @Override
                                        public void execute() {
                                        }
                                    });
                                    return;
                                }
                                this.positionName = !TextUtils.isEmpty(this.items.get(this.locateItemIndex).getAddressName()) ? "距" + this.items.get(this.locateItemIndex).getAddressName() + Math.round(distance) + "m" : "暂无定位";
                            }
                        } else if (!TextUtils.isEmpty(coordinate)) {
                            if (ToolsUtils.isOPenGps(this)) {
                                if ((this.latitude == null) && (this.latitude == null)) {
                                    requestLocationPermission(new LocationResultCallback() {
                                        @Override
                                        public void onLocationResult(String result) {
                                            String name = "暂无定位";
                                            if (result.equals("success")) {
                                                String[] coordinates = coordinate.split(";");
                                                double distance = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));
                                                if (!TextUtils.isEmpty(items.get(locateItemIndex).getAddressName())) {
                                                    name = "距" + items.get(locateItemIndex).getAddressName() + Math.round(distance) + "m";
                                                }
                                                positionName = name;
                                            } else {
                                                positionName = "暂无定位";
                                            }
                                            openItemDetail(task, locateItemIndex);
                                            scanPending = false;
                                            locatePending = false;
                                            locateItemIndex = -1;
                                        }
                                    });
                                    return;
                                }
                                String[] coordinates = coordinate.split(";");
                                double distance = ToolsUtils.distanceOfTwoPoints(this.latitude, this.longitude, Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));
                                this.positionName = !TextUtils.isEmpty(this.items.get(this.locateItemIndex).getAddressName()) ? "距" + this.items.get(this.locateItemIndex).getAddressName() + Math.round(distance) + "m" : "暂无定位";
                            } else {
                                this.positionName = "暂无定位";
                            }
                        } else if (ToolsUtils.isOPenGps(this)) {
                            this.positionName = !TextUtils.isEmpty(this.items.get(this.locateItemIndex).getAddressName()) ? this.items.get(this.locateItemIndex).getAddressName() : "暂无定位";
                        } else {
                            this.positionName = "暂无定位";
                        }
                        // Reached only when the checks above passed or were not enforced.
                        openItemDetail(this.task, this.locateItemIndex);
                    }
                }
                this.scanPending = false;
                this.locatePending = false;
                this.locateItemIndex = -1;
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetProjectDepartmentList(ProjectDepartmentListRsp rsp, String areaId) {
        // Caches the worker list in the offline store under the area id.
        if (rsp.isSuccess()) {
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveSingleAreaIdWorkerData(rsp, areaId);
        }
    }

    @Override
    public void showPutNearBy(PutNearByRsp rsp) {
        // Takes a server-provided position label for the item screen.
        if ((rsp.isSuccess()) && (rsp.getData() != null)) {
            this.positionName = rsp.getData();
        }
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean rsp) {
        DialogHelper.stopProgressMD();
        // After a successful hand-over, the task is removed from the stored list, which is saved.
        // A refresh is broadcast with the old status and the screen closes. Ids are compared as
        // strings.
        if (rsp.isSuccess()) {
            for (int i = 0; i < this.offlineTasks.size(); i++) {
                if (this.offlineTasks.get(i).getId().equals(this.taskId)) {
                    this.offlineTasks.remove(i);
                    break;
                }
            }
            InspectionOffLineUtils.getInstance();
            InspectionOffLineUtils.saveOffLineUndertakeInspectData(JSON.toJSONString(this.offlineTasks));
            OfflineStateBean stateBean = new OfflineStateBean();
            stateBean.setTask_id(String.valueOf(this.taskId));
            stateBean.setTask_status(this.task.getTaskStatus());
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", stateBean));
            finish();
            return;
        }
        showToast(rsp.getErrorMsg());
    }

    /**
     * Handles the server reply to the offline completion. Only data == "SUCCESS" counts as a
     * success report; a refused reply or one that is not parsable JSON is a failed upload and
     * leaves the items to be sent again.
     */
    @Override
    public void showTaskUploadResult(Object result) {
        DialogHelper.stopProgressMD();
        boolean isSuccess = true;
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            // A reply with success false is turned into a JSONException so it takes the same
            // failure path. A missing data field does too.
            if (!jsonObject.optBoolean("success", true)) {
                throw new JSONException(jsonObject.optString("errorMsg"));
            }
            String isCode = jsonObject.getString("data");
            // Any data value other than SUCCESS is reported as 该任务不存在, but the items below are
            // still marked as sent.
            if ("SUCCESS".equals(isCode)) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("上传失败");
            this.pendingItems.clear();
            return;
        }
        if (isSuccess) {
            ToastUtils.showCenterToast("上传成功");
        } else {
            ToastUtils.showCenterToast("该任务不存在");
        }
        // With no stored tasks there is nothing to mark.
        if (this.offlineTasks.size() == 0)
            return;
        this.taskIndex = -1;
        this.pendingItems.clear();
        if (this.offlineTasks.size() > 0) {
            for (int i = 0; i < this.offlineTasks.size(); i++) {
                // Every item of this task with a completion time gets state 2, and items is
                // refilled from the stored list so the rows show it. If every item is complete,
                // the task leaves storage and later scans go to the online screen. Example: 4
                // items with 4 completed means removed; 3 completed means kept.
                if (this.offlineTasks.get(i).getId().equals(task.getId())) {
                    List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> lists = this.offlineTasks.get(i).getItems();
                    int isCheck = 0;
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item : lists) {
                        if (!TextUtils.isEmpty(item.getCompletedTime())) {
                            item.setUpdata(2);
                            isCheck++;
                        }
                    }
                    items.clear();
                    items.addAll(lists);
                    todoAdapter.notifyDataSetChanged();
                    checkUpdataTask();
                    if (lists.size() == isCheck) {
                        this.offlineTasks.remove(i);
                        isNetData = true;
                    }
                    break;
                }
            }
            // The whole list is written back, and a refresh is broadcast without a task.
            InspectionOffLineUtils.getInstance();
            InspectionOffLineUtils.saveOffLineUndertakeInspectData(JSON.toJSONString(this.offlineTasks));
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
        }
    }

    /**
     * Builds one completion request from offlineTasks[taskIndex], so taskIndex must already be
     * set. Items qualify by the same rule as in uploadOfflineData: a completion time and a state
     * other than 2. Image fields use the server URLs stored by the image uploads, not local paths.
     */
    public final void submitOfflineTask() {
        TaskUploadBeanReq req = new TaskUploadBeanReq();
        req.setReason(StringUtils.isBlank(offlineTasks.get(this.taskIndex).getReason()) ? "" : offlineTasks.get(this.taskIndex).getReason());
        req.setTaskId(String.valueOf(offlineTasks.get(this.taskIndex).getId()));

        uploadItems = new ArrayList<>();
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : offlineTasks.get(this.taskIndex).getItems()) {
            if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime()) && itemsBeanX.getUpdata() != 2) {
                TaskUploadBeanReq.ItemsBeanX itemsBeanX1 = new TaskUploadBeanReq.ItemsBeanX();

                //添加 orderInfo 对象
                if (!"YES".equals(itemsBeanX.getNormal())) {
                    // Every item not marked YES, empty status included, carries a work order.
                    // getOrderInfo() is read here without a null check, so such items need one.
                    TaskUploadBeanReq.ItemsBeanX.OrderInfoBean orderInfoBean = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean();
                    orderInfoBean.setAcceptContent(itemsBeanX.getOrderInfo().getAcceptContent());
                    orderInfoBean.setAcceptedNotes(itemsBeanX.getOrderInfo().getAcceptedNotes());
                    orderInfoBean.setExecutorOpenId(itemsBeanX.getOrderInfo().getExecutorOpenId());
                    orderInfoBean.setExecutorUserName(itemsBeanX.getOrderInfo().getExecutorUserName());
                    orderInfoBean.setExecutorUserPhone(itemsBeanX.getOrderInfo().getExecutorUserPhone());
                    orderInfoBean.setIsDeal(itemsBeanX.getOrderInfo().getIsDeal());
                    orderInfoBean.setLevelId(itemsBeanX.getOrderInfo().getLevelId());
                    orderInfoBean.setReceptionModeId(itemsBeanX.getOrderInfo().getReceptionModeId());
                    orderInfoBean.setTypeId(itemsBeanX.getOrderInfo().getTypeId());
                    orderInfoBean.setAddress(itemsBeanX.getAddressName());
                    orderInfoBean.setAreaId(offlineTasks.get(this.taskIndex).getCommunityId());
                    orderInfoBean.setTaskId(offlineTasks.get(this.taskIndex).getId());
                    orderInfoBean.setTaskItemId(itemsBeanX.getId());
                    ArrayList<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resourcesEntityList = new ArrayList<>();
                    //添加开始图片
                    if (itemsBeanX.getNetImages() != null) {
                        // Item inspection images become START resources, with the same URL used as
                        // both thumbnail and full image.
                        for (int i = 0; i < itemsBeanX.getNetImages().size(); i++) {
                            TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity resourcesEntity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                            resourcesEntity.setBizType("START");
                            resourcesEntity.setThumbnails(itemsBeanX.getNetImages().get(i));
                            resourcesEntity.setUrl(itemsBeanX.getNetImages().get(i));
                            resourcesEntityList.add(resourcesEntity);
                        }
                    }
                    //添加的完成图片
                    if (itemsBeanX.getOrderInfo().isDeal.equals("Yes") && itemsBeanX.getOrderInfo().getNetResourceList() != null) {
                        // COMPLETE resources come from the order's uploaded images, and are added
                        // only for a dealt order (Yes).
                        for (int i = 0; i < itemsBeanX.getOrderInfo().getNetResourceList().size(); i++) {
                            TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity resourcesEntity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                            resourcesEntity.setBizType("COMPLETE");
                            resourcesEntity.setThumbnails(itemsBeanX.getOrderInfo().getNetResourceList().get(i));
                            resourcesEntity.setUrl(itemsBeanX.getOrderInfo().getNetResourceList().get(i));
                            resourcesEntityList.add(resourcesEntity);
                        }
                    }
                    orderInfoBean.setResourceList(resourcesEntityList);
                    itemsBeanX1.setOrderInfo(orderInfoBean);
                }
                itemsBeanX1.setDeviceId(itemsBeanX.getDeviceId());
                itemsBeanX1.setTaskItemId(String.valueOf(itemsBeanX.getId()));
                itemsBeanX1.setTemplateId(String.valueOf(itemsBeanX.getTemplateId()));
                itemsBeanX1.setImages(itemsBeanX.getNetImages());
                if (!(TextUtils.isEmpty(itemsBeanX.getCompletedTime())))
                    itemsBeanX1.setCompleteTime(itemsBeanX.getCompletedTime());
                List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> itemsBeans = new ArrayList<>();
                // Each check row is copied field by field; its id becomes a string.
                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBean : itemsBeanX.getItems()) {
                    TaskUploadBeanReq.ItemsBeanX.ItemsBean itemsBeans1 = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                    //添加 检查项
                    itemsBeans1.setPatrolItemId(String.valueOf(itemsBean.getId()));
                    itemsBeans1.setPatrolItemName(itemsBean.getName());
                    itemsBeans1.setPatrolItemRecordType(itemsBean.getRecordType());
                    itemsBeans1.setPatrolItemType(itemsBean.getItemType());
                    itemsBeans1.setPatrolItemValue(itemsBean.getItemValue());
                    itemsBeans1.setValue(itemsBean.getValue());
                    itemsBeans.add(itemsBeans1);
                }
                itemsBeanX1.setItems(itemsBeans);
                uploadItems.add(itemsBeanX1);
            }
        }

        // Nothing qualified, so no request is sent; the dialog closes and the list and button are
        // refreshed. This happens when every pending item was reset because its image upload
        // returned no URLs.
        if (uploadItems.size() == 0) {
            DialogHelper.stopProgressMD();
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
            todoAdapter.notifyDataSetChanged();
            checkUpdataTask();
            return;
        }
        req.setItems(uploadItems);
        // The reply arrives in showTaskUploadResult, or in showError on failure.
        mPresenter.TaskOfflineComplete(req);
    }

    public final void uploadOfflineData() {
        // With no network nothing is sent; a refresh is broadcast only when the offline data has
        // changed.
        if (!NetUtils.isConnected(this)) {
            if (this.offlineDataChanged) {
                DataTransmissionProvider.getInstance().sendDelayMessage(
                        new PatrolTaskCommonAction("update_offline_data_refresh", null));
            }
            return;
        }

        // Runs on the main thread. Called from there it executes at once; from the loader's worker
        // thread it is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showProgressMD(UndertakeInspectionOfflineDetailActivity.this, "正在上传，请稍等……");
                // A running chain (pendingItems not empty) is left alone, and the dialog shown
                // above stays until that chain ends.
                if (pendingItems.size() == 0) {
                    for (int i = 0; i < offlineTasks.size(); i++) {
                        if (offlineTasks.get(i).getId().equals(task.getId())) {
                            List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> tempLists = offlineTasks.get(i).getItems();
                            if (tempLists != null && tempLists.size() > 0) {
                                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : tempLists) {
                                    //只判断完成时间和上传状态
                                    if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime()) && itemsBeanX.getUpdata() != 2) {
                                        pendingItems.add(itemsBeanX);
                                    }
                                }
                            }
                            if (pendingItems.size() == 0) {
                                if (offlineDataChanged) {
                                    DataTransmissionProvider.getInstance().sendDelayMessage(
                                            new PatrolTaskCommonAction("update_offline_data_refresh", null));
                                }
                                DialogHelper.stopProgressMD();
                            } else {
                                // Records which stored task the chain belongs to; message 1 then
                                // starts at itemIndex.
                                taskIndex = i;
                                handler.sendEmptyMessage(1);
                            }
                            break;
                        }
                    }
                }
                // Nothing to send, which includes a task missing from the stored list, so the
                // dialog closes.
                if (Lists.isEmpty(pendingItems)) {
                    if (offlineDataChanged) {
                        DataTransmissionProvider.getInstance().sendDelayMessage(
                                new PatrolTaskCommonAction("update_offline_data_refresh", null));
                    }
                    DialogHelper.stopProgressMD();
                }
            }
        });
    }

    public final void uploadItemImages(List<String> list) {
        // An item with no local images skips straight to the next item.
        if (Lists.isEmpty(list)) {
            this.itemIndex += 1;
            this.handler.sendEmptyMessage(1);
            return;
        }
        UplodeImageUtils.uploadImagesToOss(this, toImageItems(list), new ServiceCallback() {
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                // On error or invalid result the chain stops here and is cleared, so the next
                // upload starts it again.
                DialogHelper.stopProgressMD();
                pendingItems.clear();
                itemIndex = 0;
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
                pendingItems.clear();
                itemIndex = 0;
            }

            @Override
            public void onSuccess(String json) {
                // The reply is parsed as a JSON array of URL strings.
                ArrayList<String> urls = (ArrayList<String>) JSON.parseArray(json, String.class);
                // The URLs go onto the item in offlineTasks whose id matches the current pending
                // item, searching every stored task.
                if (offlineTasks.size() > 0) {
                    for (int i = 0; i < offlineTasks.size(); i++) {
                        if ((offlineTasks.get(i).getItems() == null) || (offlineTasks.get(i).getItems().size() <= 0)) {
                            continue;
                        }
                        for (int j = 0; j < offlineTasks.get(i).getItems().size(); j++) {
                            if ((pendingItems.get(itemIndex) != null) && (offlineTasks.get(i).getItems().get(j).getId().equals(pendingItems.get(itemIndex).getId()))) {
                                offlineTasks.get(i).getItems().get(j).setNetImages(urls);
                                // An empty URL list resets the item to unfinished and puts the
                                // task back to not-started or in-progress. Example: with 3 items
                                // and 2 completed, if the NO item resets, the completed count
                                // becomes 1, errors drop by one, and the status is in-progress.
                                // submitOfflineTask then skips the item.
                                if (ArrayUtil.isEmpty(urls)) {
                                    PatrolTaskOfflineDetailRsp.DataBean offlineTask = offlineTasks.get(i);
                                    PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX datas = offlineTask.getItems().get(j);
                                    //计算错误项
                                    String normal = datas.getNormal();
                                    if (normal != null && normal.equals("NO")) {
                                        offlineTask.setErrorItemCount(offlineTask.getErrorItemCount() - 1);
                                    }
                                    //设置任务上传状态
                                    datas.setNormal("");
                                    datas.setCompletedTime("");
                                    datas.setUpdata(0);
                                    //计算个数
                                    offlineTask.setCompletedItemCount(offlineTask.getCompletedItemCount() - 1);
                                    //结束时间
                                    offlineTask.setRealEndTime(0L);
                                    //查看数据
                                    boolean isDate = true;
                                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : offlineTask.getItems()) {
                                        if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime())) {
                                            isDate = false;
                                            break;
                                        }
                                    }

                                    if (isDate) {
                                        offlineTask.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                    } else {
                                        offlineTask.setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                // Advances even after a reset, so the chain moves on to the next item.
                itemIndex++;
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Binds the layout's views to fields and gives the list a vertical layout manager. This
     * activity becomes the click listener for the redeploy, upload and network-settings controls.
     */
    public void initView() {
        this.reasonLayout = (LinearLayout) findViewById(R.id.ll_inspection_detail_reason);
        this.reasonTextView = (TextView) findViewById(R.id.tv_inspection_detail_reason);
        this.todoListView = (RecyclerView) findViewById(R.id.rl_inspection_todo_list_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.todoListView.setLayoutManager(layoutManager);
        this.scrollView = (NestedScrollView) findViewById(R.id.nsc_inspection_detail_view);
        this.bottomButtonView = findViewById(R.id.cv_inspection_detail_bottom_button);
        this.startTimeView = (TextView) findViewById(R.id.tv_inspection_detail_start_time);
        this.endTimeView = (TextView) findViewById(R.id.tv_inspection_detail_end_time);
        this.typeImageView = (ImageView) findViewById(R.id.type_img);
        this.typeNameView = (TextView) findViewById(R.id.tv_type_name);
        this.typeDateIconView = (TextView) findViewById(R.id.tv_type_date_icon);
        this.typeDateNameView = (TextView) findViewById(R.id.tv_type_date_name);
        this.progressBgView = findViewById(R.id.progress_bg_view);
        this.progressView = findViewById(R.id.progress);
        this.moveRightView = findViewById(R.id.move_right_view);
        this.moveRightTextView = (TextView) findViewById(R.id.tv_move_right);
        this.moveLeftView = findViewById(R.id.move_left_view);
        this.moveLeftTextView = (TextView) findViewById(R.id.tv_move_left);
        this.typeDateLayout = findViewById(R.id.ll_type_date);
        this.todoTitleView = (TextView) findViewById(R.id.tv_inspection_todo_detail_title);
        this.bottomLeftButton = (TextView) findViewById(R.id.tv_inspection_bottom_button_left);
        this.bottomRightButton = (TextView) findViewById(R.id.tv_inspection_bottom_button_right);
        this.dataView = findViewById(R.id.ll_data_view);
        this.noDataView = findViewById(R.id.ll_no_data);
        this.setNetView = findViewById(R.id.tv_set_net);
        this.redeployButton = findViewById(R.id.rl_redeploy_button);
        this.uploadButton = findViewById(R.id.rl_updata_button);
        this.redeployButton.setOnClickListener(this);
        this.uploadButton.setOnClickListener(this);
        this.setNetView.setOnClickListener(this);
    }

    public final List<ImageItemBean> toImageItems(List<String> list) {
        // Wraps local file paths for the uploader. Each file is named with the current
        // milliseconds, a random number from 0 to 255 and the fixed suffix zsq.jpg, e.g.
        // <millis>-42zsq.jpg.
        ArrayList<ImageItemBean> imageItems = new ArrayList<>();
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            ImageItemBean imageItemBean = new ImageItemBean();
            imageItemBean.name = (System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq.jpg");
            imageItemBean.path = path;
            imageItems.add(imageItemBean);
        }
        return imageItems;
    }

    public final void openScannedItem(String cardNumber) {
        // Does nothing without a task id; task must already be loaded.
        if (TextUtils.isEmpty(this.taskId)) {
            return;
        }
        String itemId = "";
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX = null;
        // Finds the first item whose card list holds the scanned number. The not-found toast fires
        // on the last item, so an empty item list returns silently.
        for (int i = 0; i < task.getItems().size(); i++) {
            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item = task.getItems().get(i);
            if ((item.getCardNo() != null) && (item.getCardNo().size() > 0)) {
                for (int j = 0; j < item.getCardNo().size(); j++) {
                    if (cardNumber.equals(item.getCardNo().get(j))) {
                        itemId = String.valueOf(item.getId());
                        itemsBeanX = item;
                        break;
                    }
                }
            }
            if (!StringUtils.isBlank(itemId)) {
                break;
            }
            if ((i == task.getItems().size() - 1) && (StringUtils.isBlank(itemId))) {
                ToastUtils.showCenterToast("非本次查验设备，请重新扫描");
            }
        }
        if (StringUtils.isBlank(itemId)) {
            return;
        }

        // Server-sourced tasks open the online item screen with the item id and end time, without
        // an expiry check.
        if (isNetData) {
            Intent intent = new Intent(this, UndertakeInspectionDeviceDetailActivity.class);
            intent.putExtra("task_item_id", itemId);
            intent.putExtra("endTime", task.getEndTime());
            startActivity(intent);
            return;
        }
        // For a stored task, an unfinished item is blocked once the task has expired, while a
        // finished one can still be opened.
        if ((TextUtils.isEmpty(itemsBeanX.getCompletedTime())) && (checkTaskEndTimeOverDialog("任务已过期，无法继续执行"))) {
            return;
        }
        Intent intent = new Intent(this, UndertakeInspectionOfflineDeviceDetailActivity.class);
        intent.putExtra("task_item_id", itemId);
        intent.putExtra("card_number", cardNumber);
        intent.putExtra("task_id", taskId);
        intent.putExtra("adminType", false);
        // The item is passed as the online item type through a Gson round trip. The result returns
        // under request 1104.
        intent.putExtra("itemData", gson.fromJson(gson.toJson(itemsBeanX), PatrolTaskDetailRsp.DataBean.ItemsBean.class));
        intent.putExtra("positionName", positionName);
        startActivityForResult(intent, 1104);
    }

    public final void loadOfflineData() {
        // Runs on the worker thread from initView(Bundle), and on the main thread after item or
        // settings results. An existing list is cleared in place rather than replaced.
        if (this.offlineTasks == null) {
            this.offlineTasks = new ArrayList<>();
        } else {
            this.offlineTasks.clear();
        }
        InspectionOffLineUtils.getInstance();
        String data = InspectionOffLineUtils.getOffLineUndertakeInspectData();
        if (!Lists.isEmpty(JSON.parseArray(data, PatrolTaskOfflineDetailRsp.DataBean.class))) {
            this.offlineTasks.addAll(JSON.parseArray(data, PatrolTaskOfflineDetailRsp.DataBean.class));
        }
        // Stored tasks are matched by String.valueOf of their id.
        for (PatrolTaskOfflineDetailRsp.DataBean dataBean : this.offlineTasks) {
            if (this.taskId.equals(String.valueOf(dataBean.getId()))) {
                this.task = dataBean;
                break;
            }
        }
        // A stored task is uploaded first, then shown; both steps post their view work to the main
        // thread.
        if (this.task != null) {
            uploadOfflineData();
        }
        if (this.task == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No stored copy and no network: show the no-data view, whose button opens
                    // settings.
                    if (!NetUtils.isConnected(getContext())) {
                        dataView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        return;
                    }
                    DialogHelper.showProgressMD(mContext, "请稍后...");
                    // Marks the task as server-sourced and fetches it; showGetPatrolTaskDetail
                    // continues from the reply.
                    isNetData = true;
                    HashMap map = new HashMap<>();
                    map.put("adminType", "0");
                    mPresenter.getPatrolTaskDetail(taskId, map);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTaskDetail(task);
                }
            });
        }
    }

    public final void initPopList(final CustomPopWindow window, final List<String> list) {
        // The list and its adapter are rebuilt each time the popup opens, over the given labels.
        RecyclerView recyclerView = (RecyclerView) this.popupView.findViewById(R.id.rl_custom_dialog_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        this.popAdapter = new BaseRecyclerAdapter<String>(this, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, String text) {
                TextView iconView = holder.getTextView(R.id.tv_item_pop_item_icon);
                TextView textView = holder.getTextView(R.id.tv_item_pop_item_text);
                iconView.setTypeface(iconfont);
                textView.setText(text);
                // Each known label gets its icon-font glyph; other labels keep whatever glyph the
                // row view had.
                if ("直接完成".equals(text)) {
                    iconView.setText(UndertakeInspectionOfflineDetailActivity.this.getResources().getText(R.string.common_inspection_todo_list_detail_complete));
                    return;
                }
                if ("编辑".equals(text)) {
                    iconView.setText(UndertakeInspectionOfflineDetailActivity.this.getResources().getText(R.string.common_inspection_todo_list_detail_edit));
                    return;
                }
                if ("删除".equals(text)) {
                    iconView.setText(UndertakeInspectionOfflineDetailActivity.this.getResources().getText(R.string.common_inspection_todo_list_detail_delete));
                    return;
                }
                if ("复制".equals(text)) {
                    iconView.setText(UndertakeInspectionOfflineDetailActivity.this.getResources().getText(R.string.common_inspection_todo_list_detail_copy));
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_pop_customview_detail_item;
            }
        };
        recyclerView.setAdapter(this.popAdapter);
        this.popAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only 直接完成 has an action: it opens the forced-completion screen, whose reason
                // returns under request 1106.
                window.dissmiss();
                if ("直接完成".equals(list.get(position))) {
                    Intent intent = new Intent(UndertakeInspectionOfflineDetailActivity.this, InspectionForceCompleteActivty.class);
                    intent.putExtra("task_id", taskId);
                    UndertakeInspectionOfflineDetailActivity.this.startActivityForResult(intent, 1106);
                }
            }
        });
    }

    public final void loadAreaData(String areaId) {
        // Fetches the area's worker list on every call, but fetches the business types only while
        // none are cached.
        HashMap map = new HashMap<>();
        map.put("areaId", areaId);
        this.mPresenter.getProjectDepartmentList(map, areaId);
        OffLineDataUtils.getInstance();
        if (ArrayUtil.isEmpty(OffLineDataUtils.getOffLineOrderTypeData())) {
            this.mPresenter.getBusinessType();
        }
    }

    public final void startLocation(final LocationResultCallback callback) {
        // Builds a new LocationUitl on each call. The fix is written to latitude and longitude
        // before the callback runs, so the callback reads it from those fields. Results are
        // success, fail or refuse; a null callback only stores the fix.
        new LocationUitl(this).startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationFail(String message) {
                LogUtils.log("getLocationGFail-->" + message);
                if (callback != null) {
                    callback.onLocationResult("fail");
                }
            }

            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                latitude = locationBean.getGeoLat();
                longitude = locationBean.getGeoLng();
                if (callback != null) {
                    callback.onLocationResult("success");
                }
            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
                if (callback != null) {
                    callback.onLocationResult("refuse");
                }
            }
        });
    }

    public final void showTaskDetail(final PatrolTaskOfflineDetailRsp.DataBean bean) {
        // A null bean is ignored. bean.getItems() must not be null, since its size is read below.
        if (bean == null) {
            return;
        }
        this.dataView.setVisibility(View.VISIBLE);
        this.noDataView.setVisibility(View.GONE);
        this.task = bean;
        // A tap on the bottom bar checks expiry and item count, then opens the scanner only for
        // scan-enabled tasks.
        this.bottomButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkTaskEndTimeOverDialog("任务已过期，无法执行")) {
                    return;
                }
                if (Lists.isEmpty(items)) {
                    showToast("暂无可查验设备");
                    return;
                }
                if ("YES".equals(bean.getScanEnable())) {
                    ARouter.getInstance().build("/app/QrCodeActivity").navigation(UndertakeInspectionOfflineDetailActivity.this, 201);
                }
            }
        });
        this.bottomLeftButton.setTypeface(this.iconfont);
        this.statusTextView = ((TextView) findViewById(R.id.tv_title_inspection));
        this.typeDateIconView.setTypeface(this.iconfont);
        this.popItems.clear();
        // The reason row is shown only for a non-empty reason.
        if ((bean.getReason() != null) && (!"".equals(bean.getReason()))) {
            this.reasonLayout.setVisibility(View.VISIBLE);
            this.reasonTextView.setText(bean.getReason());
        } else {
            this.reasonLayout.setVisibility(View.GONE);
        }
        int size = bean.getItems().size();
        int completedCount = bean.getCompletedItemCount();
        RelativeLayout.LayoutParams layoutParams;
        // The status line is a label plus completed/total, e.g. 查验中 2/5. Redeploy, the bottom bar
        // and the scroll margin vary by status. Expired and deleted tasks leave the bottom bar as
        // it was.
        if (BeanEnum.TaskStatusEnum.NOT_PATROL.toString().equals(bean.getTaskStatus())) {
            this.redeployButton.setVisibility(View.VISIBLE);
            this.statusTextView.setText("待查验 " + completedCount + "/" + size);
            if ("YES".equals(bean.getScanEnable())) {
                this.bottomButtonView.setVisibility(View.VISIBLE);
                this.bottomRightButton.setText("查验");
            } else {
                this.bottomButtonView.setVisibility(View.GONE);
            }
        } else if ("PATROLLING".equals(bean.getTaskStatus())) {
            this.redeployButton.setVisibility(View.VISIBLE);
            this.popItems.add("直接完成");
            this.statusTextView.setText("查验中 " + completedCount + "/" + size);
            layoutParams = (RelativeLayout.LayoutParams) this.scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            this.scrollView.setLayoutParams(layoutParams);
            if ("YES".equals(bean.getScanEnable())) {
                this.bottomButtonView.setVisibility(View.VISIBLE);
                this.bottomRightButton.setText("查验");
            } else {
                this.bottomButtonView.setVisibility(View.GONE);
            }
        } else if (BeanEnum.TaskStatusEnum.COMPLETED.toString().equals(bean.getTaskStatus())) {
            this.redeployButton.setVisibility(View.GONE);
            this.statusTextView.setText("已完成 " + completedCount + "/" + size);
            layoutParams = (RelativeLayout.LayoutParams) this.scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            this.scrollView.setLayoutParams(layoutParams);
            if ("YES".equals(bean.getScanEnable())) {
                this.bottomButtonView.setVisibility(View.VISIBLE);
                this.bottomRightButton.setText("查验");
            } else {
                this.bottomButtonView.setVisibility(View.GONE);
            }
        } else if (BeanEnum.TaskStatusEnum.EXPIRED.toString().equals(bean.getTaskStatus())) {
            this.redeployButton.setVisibility(View.GONE);
            this.statusTextView.setText("已过期 " + completedCount + "/" + size);
        } else if (BeanEnum.TaskStatusEnum.DELETED.toString().equals(bean.getTaskStatus())) {
            this.redeployButton.setVisibility(View.GONE);
            this.statusTextView.setText("已删除 " + completedCount + "/" + size);
        } else if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(bean.getTaskStatus())) {
            // A waiting task always shows 0 completed, and its right button offers to claim the
            // task.
            this.redeployButton.setVisibility(View.VISIBLE);
            this.statusTextView.setText("待认领 0/" + size);
            this.toolBar.setRightTextViewVisible(false);
            this.bottomButtonView.setVisibility(View.VISIBLE);
            if ("YES".equals(bean.getScanEnable())) {
                this.bottomLeftButton.setVisibility(View.VISIBLE);
                this.bottomRightButton.setText("认领并查验");
            } else {
                this.bottomLeftButton.setVisibility(View.GONE);
                this.bottomRightButton.setText("认领任务");
            }
        }
        if (this.popItems.size() == 0) {
            this.toolBar.setRightTextViewVisible(false);
        } else {
            this.toolBar.setRightTextViewVisible(false);
        }
        this.todoTitleView.setText(bean.getName());
        // The plan-cycle code maps to a label; NONE and unknown codes hide the row.
        if ("NONE".equals(bean.getPlanCycle())) {
            this.typeDateLayout.setVisibility(View.GONE);
        } else if ("DAY".equals(bean.getPlanCycle())) {
            this.typeDateLayout.setVisibility(View.VISIBLE);
            this.typeDateNameView.setText("每日");
        } else if ("WEEK".equals(bean.getPlanCycle())) {
            this.typeDateLayout.setVisibility(View.VISIBLE);
            this.typeDateNameView.setText("每周");
        } else if ("HALFMONTH".equals(bean.getPlanCycle())) {
            this.typeDateLayout.setVisibility(View.VISIBLE);
            this.typeDateNameView.setText("每半月");
        } else if ("MONTH".equals(bean.getPlanCycle())) {
            this.typeDateLayout.setVisibility(View.VISIBLE);
            this.typeDateNameView.setText("每月");
        } else if ("SEASON".equals(bean.getPlanCycle())) {
            this.typeDateLayout.setVisibility(View.VISIBLE);
            this.typeDateNameView.setText("每季度");
        } else if ("YEAR".equals(bean.getPlanCycle())) {
            this.typeDateLayout.setVisibility(View.VISIBLE);
            this.typeDateNameView.setText("每年");
        } else {
            this.typeDateLayout.setVisibility(View.GONE);
        }
        setTypeIcon(this.typeImageView, this.typeNameView, bean.getTaskType());
        // The remaining-time text comes from getTimeAfterToNow; an empty result shows 0 hours.
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            String timeLeft = MyDateUtils.getTimeAfterToNow(Long.parseLong(bean.getEndTime()));
            if (TextUtils.isEmpty(timeLeft)) {
                this.moveLeftTextView.setText("距离结束还剩0小时");
                this.moveRightTextView.setText("距离结束还剩0小时");
            } else {
                this.moveLeftTextView.setText("距离结束还剩" + timeLeft);
                this.moveRightTextView.setText("距离结束还剩" + timeLeft);
            }
        }
        // 按已过时间比例设置进度条宽度及剩余时间提示的位置
        this.progressBgView.post(new Runnable() {
            @Override
            public void run() {
                UndertakeInspectionOfflineDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Needs non-empty start and end times; without them the bar is left as
                        // it is. For example, start 1000, end 5000 and now 4000 give 0.75, so a
                        // 400 px background gets a 300 px bar. Values outside 0..1 are clamped.
                        if (TextUtils.isEmpty(bean.getEndTime()) || TextUtils.isEmpty(bean.getStartTime())) {
                            return;
                        }
                        long endTime = Long.parseLong(bean.getEndTime());
                        long startTime = Long.parseLong(bean.getStartTime());
                        float progress = (float) (System.currentTimeMillis() - startTime) / (endTime - startTime);
                        if (progress > 1.0F) {
                            progress = 1.0F;
                        } else if (progress < 0.0F) {
                            progress = 0.0F;
                        }
                        final int width = (int) (progressBgView.getWidth() * progress);
                        ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
                        progressParams.width = width;
                        progressView.setLayoutParams(progressParams);
                        // Past half time, the tag is placed left of the bar end so that its right
                        // edge meets the bar end. Its width is read in a post, after it has been
                        // made visible and measured. Example: a 300 px bar and a 120 px tag give a
                        // left margin of 180. Otherwise the tag starts at the bar end.
                        if (progress > 0.5) {
                            moveRightView.setVisibility(View.GONE);
                            moveLeftView.setVisibility(View.VISIBLE);
                            final RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) moveLeftView.getLayoutParams();
                            moveLeftView.post(new Runnable() {
                                @Override
                                public void run() {
                                    leftParams.leftMargin = (width - moveLeftView.getMeasuredWidth());
                                    moveLeftView.setLayoutParams(leftParams);
                                }
                            });
                        } else {
                            moveRightView.setVisibility(View.VISIBLE);
                            moveLeftView.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) moveRightView.getLayoutParams();
                            rightParams.leftMargin = width;
                            moveRightView.setLayoutParams(rightParams);
                        }
                    }
                });
            }
        });
        // Daily tasks show times with hours and minutes; other cycles show dates only.
        if ("DAY".equals(bean.getPlanCycle())) {
            startTimeView.setText(TextUtils.isEmpty(bean.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd HH:mm"));
            endTimeView.setText(!TextUtils.isEmpty(bean.getEndTime()) ? MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(bean.getEndTime())), "yyyy-MM-dd HH:mm") : "");
        } else {
            startTimeView.setText(TextUtils.isEmpty(bean.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd"));
            endTimeView.setText(!TextUtils.isEmpty(bean.getEndTime()) ? MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(bean.getEndTime())), "yyyy-MM-dd") : "");
        }
        this.items.clear();
        this.items.addAll(bean.getItems());
        setTaskList(bean);
        requestLocationPermission(null);
    }

    public final void uploadOrderImages(List<String> list) {
        // An order with no local images goes straight to the item's own images through message 2.
        if (Lists.isEmpty(list)) {
            this.handler.sendEmptyMessage(2);
            return;
        }
        UplodeImageUtils.uploadImagesToOss(this.mContext, toImageItems(list), new ServiceCallback() {
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                // A failure stops the chain the same way as an item-image failure.
                DialogHelper.stopProgressMD();
                pendingItems.clear();
                itemIndex = 0;
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
                pendingItems.clear();
                itemIndex = 0;
            }

            @Override
            public void onSuccess(String json) {
                ArrayList<String> urls = (ArrayList<String>) JSON.parseArray(json, String.class);
                if (offlineTasks.size() > 0) {
                    for (int i = 0; i < offlineTasks.size(); i++) {
                        if ((offlineTasks.get(i).getItems() == null) || (offlineTasks.get(i).getItems().size() <= 0)) {
                            continue;
                        }
                        for (int j = 0; j < offlineTasks.get(i).getItems().size(); j++) {
                            // The URLs become the matching item's order-image list. itemIndex is
                            // not advanced, because message 2 still sends the same item's images.
                            if ((pendingItems.get(itemIndex) != null) && (offlineTasks.get(i).getItems().get(j).getId().equals(pendingItems.get(itemIndex).getId()))) {
                                offlineTasks.get(i).getItems().get(j).getOrderInfo().setNetResourceList(urls);
                                break;
                            }
                        }
                    }
                }
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Shows the same label and icon whatever the task type.
     */
    public void setTypeIcon(ImageView imageView, TextView textView, String taskType) {
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, BeanEnumUtils.HOUSE_INSPECTION.getValue());
        Glide.with(this.mContext).load(Integer.valueOf(R.drawable.equipment_icon)).asBitmap().into(imageView);
    }

    public final void openItemDetail(PatrolTaskOfflineDetailRsp.DataBean bean, int position) {
        // Unlike a scan, a row tap is blocked after expiry even for finished items.
        if (checkTaskEndTimeOverDialog("任务已过期，无法继续执行")) {
            return;
        }
        Intent intent = new Intent(this, UndertakeInspectionOfflineDeviceDetailActivity.class);
        // The id comes from items, but the item data comes from task.getItems(). Both must list
        // the same rows in the same order, as showTaskDetail sets them.
        intent.putExtra("task_item_id", "" + this.items.get(position).getId());
        intent.putExtra("task_id", "" + bean.getId());
        intent.putExtra("adminType", false);
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX = task.getItems().get(position);
        intent.putExtra("itemData", gson.fromJson(gson.toJson(itemsBeanX), PatrolTaskDetailRsp.DataBean.ItemsBean.class));
        intent.putExtra("positionName", positionName);
        startActivityForResult(intent, 1104);
    }

    public final void requestLocationPermission(final LocationResultCallback callback) {
        // Each call resets the counter, shows the permission explanation and requests both
        // location permissions.
        locationRequestCount = 0;
        PermissionDescribeDialog.showPermissionDialog(this, "访问地理位置信息权限说明", "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。", 3, true);
        new RxPermissions(this).requestEach("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(permission -> {
                    PermissionDescribeDialog.dismissDialog();
                    if (permission.granted) {
                        if ((permission.name.equals("android.permission.ACCESS_FINE_LOCATION")) || (permission.name.equals("android.permission.ACCESS_COARSE_LOCATION"))) {
                            // requestEach reports fine and coarse location separately; the counter
                            // lets only the first grant start a fix.
                            if (locationRequestCount != 0) {
                                return;
                            }
                            locationRequestCount++;
                            startLocation(callback);
                            // Permission granted but location services off: a toast warns, and the
                            // fix is still attempted.
                            if (!OtherUtils.isLocationEnabled()) {
                                ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                    } else {
                        Log.d(TAG, permission.name + " is denied.");
                        ToastUtils.showToastNormal(ToastUtils.LOCATION_PERMISSION_DENIED);
                    }
                }, throwable -> {
                });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showContent(Object content) {

    }

    @Override
    public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean bean) {

    }

    @Override
    public void showGetPatrolTodoTasksList(PatrolTaskListRsp rsp) {

    }

    /**
     * Receives success, fail or refuse from startLocation.
     */
    public interface LocationResultCallback {
        void onLocationResult(String result);
    }

}
