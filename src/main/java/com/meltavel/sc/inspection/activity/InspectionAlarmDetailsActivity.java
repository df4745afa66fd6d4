/*
 * Shows one alarm message and the timeline of its delivery task, loaded through an MVP presenter
 * using the alarm_message_id intent extra. initView wires the views and asks the presenter for the
 * details. If the task comes back unread, the screen first reports it as received and then
 * requests the details again, so fillData runs only when a response is not unread. fillData fills
 * the text fields and looks up the recipient by the task's send_to id through the SmartSdk common
 * service; that callback runs buildTimeline, which builds two or three rows and passes them to
 * showTimelineAdapter. The received flag, set by the receive and state callbacks, and the shared
 * timelineItems list link these steps to the back handling and the handle button.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PackageAlarmBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionAlarmDetailsModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionAlarmDetailsPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/inspection/InspectionAlarmDetailsActivity")
public class InspectionAlarmDetailsActivity extends MvpBaseActivity<InspectionAlarmDetailsPresenterImpl, InspectionAlarmDetailsModelImpl> implements
        InspectionContract.InspectionAlarmDetailsView, View.OnClickListener, ConfirmDialog.CashFlowIml {

    public FraToolBar toolbar;
    /**
     * Empty until initView replaces it with the alarm_message_id extra; every details request from
     * this screen sends this value, including the repeats after a receive or state update.
     */
    public String alarmMessageId = "";

    public TextView deviceNameView;
    public TextView stateView;
    public TextView positionView;
    public TextView serialNumberView;
    public TextView categoryView;
    public TextView typeView;
    public TextView bodyView;
    public TextView timeView;
    public TextView logIconView;
    public TextView logView;
    public RelativeLayout logLayout;

    public Button upButton;    //上报
    public Button handleButton;    //处理

    public ConfirmDialog confirmDialog;

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<PackageAlarmBean> adapter;
    /**
     * Created on the first buildTimeline call, then cleared and refilled in place on later calls;
     * the adapter is built with this list, and its bind code reads the list's size to find the
     * last row.
     */
    public List<PackageAlarmBean> timelineItems;

    /**
     * Latest details from the presenter. fillData and buildTimeline read the task through it, and
     * buildTimeline may rewrite the task's is_resolved value.
     */
    public InspectionAlarmDetailsBean alarmDetails;
    /**
     * Recipient name and phone, taken from the first entry of the user lookup in fillData and
     * copied onto every timeline row.
     */
    public String userName;
    public String userPhone;
    /**
     * Null until fillData finds a non-blank related_log_id; it is passed as log_id when the log
     * text is tapped.
     */
    public String relatedLogId;
    /**
     * Becomes true once the presenter reports a receive or state update; both back handlers read
     * it.
     */
    public boolean received;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Icon font from assets, used for the log icon text so the common_right string renders
        // with the font's shapes.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.getTitleTextView().setText("告警消息详情");
        toolbar.setLeftIcon(R.drawable.back_black);
        // Back from the toolbar runs the same steps as the hardware back key in onKeyDown.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!received) {
                    finish();
                }
                Intent intent = new Intent();
                setResult(1026, intent);
                finish();
            }
        });

        // Read before the request at the end of initView, which needs it.
        alarmMessageId = getIntent().getStringExtra("alarm_message_id");

        deviceNameView = (TextView) findViewById(R.id.tv_alarm_details_device);
        stateView = (TextView) findViewById(R.id.tv_alarm_details_state);
        positionView = (TextView) findViewById(R.id.tv_alarm_details_position);
        serialNumberView = (TextView) findViewById(R.id.tv_alarm_details_num);
        categoryView = (TextView) findViewById(R.id.tv_alarm_details_type);
        typeView = (TextView) findViewById(R.id.tv_alarm_details_content);
        bodyView = (TextView) findViewById(R.id.tv_alarm_details_body);
        timeView = (TextView) findViewById(R.id.tv_alarm_details_time);
        logLayout = (RelativeLayout) findViewById(R.id.rl_alarm_details_log);
        logIconView = (TextView) findViewById(R.id.tv_alarm_details_log_logo);
        logIconView.setTextColor(getResources().getColor(R.color.common_color_34));
        logIconView.setText(R.string.common_right);
        logIconView.setTypeface(iconfont);
        logView = (TextView) findViewById(R.id.tv_alarm_details_log);
        logView.setOnClickListener(this);

        upButton = (Button) findViewById(R.id.btn_alarm_msg_up);
        handleButton = (Button) findViewById(R.id.btn_alarm_msg_handle);
        upButton.setOnClickListener(this);
        handleButton.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_alarm_details);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The dialog reports confirmation by calling confirmCashClick on this activity.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
        // The progress dialog opened here is closed by showGetAlarmDetailsContent or by showError.
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getAlarmDetailsContent(alarmMessageId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_details;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Opens the device log screen through its ARouter path; relatedLogId is still null if
        // fillData has not run or found no related log.
        if (v.getId() == R.id.tv_alarm_details_log) {
            ARouter.getInstance()
                    .build("/inspection/InspectionDeviceLogDetailsActivity")
                    .withString("log_id", relatedLogId)
                    .navigation();
        } else if (v.getId() == R.id.btn_alarm_msg_handle) {
            // The button's own text holds its state, so any text other than 立即处理 opens the
            // completion screen.
            if (handleButton.getText().equals("立即处理")) {
                handleButton.setText("处理完成");
                // Index 2 is the 未处理 row, which buildTimeline adds only for read tasks, so the
                // row is relabelled only when the list holds three rows. The first tap only relabels
                // the row locally. The second tap opens the completion screen with request code 1041.
                if (timelineItems != null && timelineItems.size() > 2) {
                    timelineItems.get(2).setmsgState("已处理");
                    adapter.notifyDataSetChanged();
                }
            } else {
                InvokeStartActivityUtils.startActivityForResult(this, new Intent(this, InspectionAlarmCompleteActivity.class), 1041, false);
            }
        } else if (v.getId() == R.id.btn_alarm_msg_up) {
            // Only shows the dialog; the buttons are hidden when the dialog calls
            // confirmCashClick.
            confirmDialog.creataDialog();
            confirmDialog.setContent("确定立即上报吗");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go straight to the default handling. Back sets result code 1026
        // with an empty intent and finishes, the same steps as the toolbar's back listener, and
        // then also passes the event to super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!received) {
            finish();
        }
        Intent intent = new Intent();
        setResult(1026, intent);
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        DialogHelper.stopProgressMD();
        ToastUtils.showCenterToast("接口错误");
    }

    @Override
    public void showGetAlarmDetailsContent(InspectionAlarmDetailsBean details) {
        DialogHelper.stopProgressMD();
        if (details != null) {
            alarmDetails = details;
            if (alarmDetails.getTask().getIs_received().equals("unread")) {
                DialogHelper.showProgressMD(this, "请稍等...");
                AlarmStateBean stateBean = new AlarmStateBean();
                stateBean.setIs_received(true);
                mPresenter.putAlarmReceive(alarmDetails.getTask().getTask_id(), stateBean);
            } else {
                fillData();
            }
        } else {
            ToastUtils.showCenterToast("暂无数据");
        }
    }

    @Override
    public void showGetAlarmReceiveContent(Object receiveBean) {
        received = true;
        DialogHelper.stopProgressMD();
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getAlarmDetailsContent(alarmMessageId);
    }

    @Override
    public void showGetAlarmStateContent(Object stateBean) {
        received = true;
        DialogHelper.stopProgressMD();
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getAlarmDetailsContent(alarmMessageId);
    }

    @Override
    public void confirmCashClick() {
        handleButton.setVisibility(View.GONE);
        upButton.setVisibility(View.GONE);
    }

    /**
     * Does nothing while alarmDetails is null. It fills the header fields, maps message_level to a
     * badge, and then starts the recipient lookup whose success builds the timeline. When send_to
     * is null it returns before the lookup, and no timeline is shown.
     */
    public final void fillData() {
        if (alarmDetails == null)
            return;
        deviceNameView.setText(alarmDetails.getDevice_name());
        // A blank level hides the badge. A level other than the four names below leaves the badge
        // as the layout defines it; for example, "critical" keeps the default text and colors.
        if (StringUtils.isBlank(alarmDetails.getMessage_level())) {
            stateView.setVisibility(View.GONE);
        } else {
            if (alarmDetails.getMessage_level().equals("prompt")) {
                stateView.setText("提示");
                stateView.setTextColor(getResources().getColor(R.color.common_color_gray_6c));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_gray_radius2_bg));
            } else if (alarmDetails.getMessage_level().equals("general")) {
                stateView.setText("一般");
                stateView.setTextColor(getResources().getColor(R.color.common_color_34));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_blue_radius2_bg));
            } else if (alarmDetails.getMessage_level().equals("important")) {
                stateView.setText("重要");
                stateView.setTextColor(getResources().getColor(R.color.common_color_yellow_f90));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_yellow_radius2_bg));
            } else if (alarmDetails.getMessage_level().equals("urgent")) {
                stateView.setText("紧急");
                stateView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_red_box));
            }
        }

        positionView.setText(alarmDetails.getDevice_position());
        serialNumberView.setText(alarmDetails.getSerial_number());
        categoryView.setText(alarmDetails.getDevice_category());
        typeView.setText(alarmDetails.getMessage_type());
        bodyView.setText(alarmDetails.getMessage_body());
        timeView.setText(alarmDetails.getMessage_time());
        // With no related log, the whole log row is hidden and relatedLogId keeps its previous
        // value.
        if (StringUtils.isBlank(alarmDetails.getRelated_log_id())) {
            logLayout.setVisibility(View.GONE);
        } else {
            relatedLogId = alarmDetails.getRelated_log_id();
        }

        if (alarmDetails.getTask().getIs_resolved().equals("unprocessed")) {

        }

        List<String> openIds = new ArrayList<>();
        if (alarmDetails.getTask().getSend_to() == null) {
            return;
        }
        // Exactly one id is added, so the size check that follows is always true and the lookup
        // always starts.
        openIds.add(alarmDetails.getTask().getSend_to());
        if (openIds.size() > 0) {
            SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(openIds, new ServiceCallback() {
                @Override
                public void onSuccess(String result) {
                    // Only the first returned user is used, and the name and phone are stored
                    // before buildTimeline copies them into each row.
                    List<InspectionUserInfoBean> userInfoBeans = JSON.parseArray(result, InspectionUserInfoBean.class);
                    userName = userInfoBeans.get(0).getName();
                    userPhone = userInfoBeans.get(0).getPhone_number();
                    buildTimeline();
                }

                @Override
                public void onError(ApiException e) {
                    // A failed lookup leaves the timeline as it was and only shows a toast.
                    ToastUtils.showCenterToast("人员信息获取错误");
                }

                @Override
                public void onInvalid() {

                }
            });
        }
    }

    /**
     * Needs alarmDetails to be set and is called only from the lookup callback in fillData. The
     * list always starts with a 告警通知 row stamped with created_at. A read task adds 已读 with
     * received_at and 未处理 with resolved_at, for three rows. Any other is_received value adds one
     * 未读 row with received_at, for two rows.
     */
    public final void buildTimeline() {
        if (timelineItems == null) {
            timelineItems = new ArrayList<>();
        } else {
            timelineItems.clear();
        }

        //告警通知
        PackageAlarmBean packageAlarmBean1 = new PackageAlarmBean();
        packageAlarmBean1.setmsgState("告警通知");
        packageAlarmBean1.setTime(alarmDetails.getTask().getCreated_at());
        packageAlarmBean1.setName(userName);
        packageAlarmBean1.setPhone(userPhone);
        timelineItems.add(packageAlarmBean1);
        if (alarmDetails.getTask().getIs_received().equals("read")) {
            //已读
            PackageAlarmBean packageAlarmBean2 = new PackageAlarmBean();
            packageAlarmBean2.setmsgState("已读");
            packageAlarmBean2.setTime(alarmDetails.getTask().getReceived_at());
            packageAlarmBean2.setName(userName);
            packageAlarmBean2.setPhone(userPhone);
            timelineItems.add(packageAlarmBean2);
            // Both branches add the same 未处理 row; only the handle branch first rewrites
            // is_resolved to unprocessed on the alarmDetails task object.
            if (alarmDetails.getTask().getIs_resolved().equals("handle")) {
                //未处理
                alarmDetails.getTask().setIs_resolved("unprocessed");
                PackageAlarmBean packageAlarmBean3 = new PackageAlarmBean();
                packageAlarmBean3.setmsgState("未处理");
                packageAlarmBean3.setTime(alarmDetails.getTask().getResolved_at());
                packageAlarmBean3.setName(userName);
                packageAlarmBean3.setPhone(userPhone);
                timelineItems.add(packageAlarmBean3);
            } else {
                //未处理
                PackageAlarmBean packageAlarmBean3 = new PackageAlarmBean();
                packageAlarmBean3.setmsgState("未处理");
                packageAlarmBean3.setTime(alarmDetails.getTask().getResolved_at());
                packageAlarmBean3.setName(userName);
                packageAlarmBean3.setPhone(userPhone);
                timelineItems.add(packageAlarmBean3);
            }
        } else {
            //未读
            PackageAlarmBean packageAlarmBean2 = new PackageAlarmBean();
            packageAlarmBean2.setmsgState("未读");
            packageAlarmBean2.setTime(alarmDetails.getTask().getReceived_at());
            packageAlarmBean2.setName(userName);
            packageAlarmBean2.setPhone(userPhone);
            timelineItems.add(packageAlarmBean2);
        }

        // The list always holds at least two rows here, so the adapter step always runs.
        if (timelineItems != null && timelineItems.size() > 0) {
            showTimelineAdapter();
        }
    }

    /**
     * The first call creates the adapter over timelineItems and attaches it. Later calls only
     * notify it, because buildTimeline refilled the same list.
     */
    public final void showTimelineAdapter() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<PackageAlarmBean>(mContext, timelineItems) {

                @Override
                public void bindData(RecyclerViewHolder holder, int holderType, PackageAlarmBean bean) {
                    TextView nameView = holder.getTextView(R.id.tv_alarm_timeline_state);
                    nameView.setText(bean.getmsgState());
                    if (holderType == 0) {
                        TextView orgTreeView = holder.getTextView(R.id.tv_alarm_timeline_time);
                        // Only the first row gets the （APP推送） suffix after its time.
                        orgTreeView.setText(bean.getTime() + "（APP推送）");
                    } else {
                        TextView orgTreeView = holder.getTextView(R.id.tv_alarm_timeline_time);
                        orgTreeView.setText(bean.getTime());
                    }
                    TextView nameTextView = holder.getTextView(R.id.tv_alarm_timeline_name);
                    // Blank name or phone parts become empty strings. A missing phone gives the
                    // name followed by a trailing space, and when both are missing the line is a
                    // single space.
                    String name = "";
                    String phone = "";
                    if (!StringUtils.isBlank(bean.getName())) {
                        name = bean.getName();
                    }
                    if (!StringUtils.isBlank(bean.getPhone())) {
                        phone = bean.getPhone();
                    }
                    nameTextView.setText(name + " " + phone);
                    // Hides the connector under the last row: index 1 when there are two rows,
                    // index 2 when there are three.
                    if (holderType == timelineItems.size() - 1) {
                        holder.getView(R.id.view_alarm_timeline_line_bottom).setVisibility(View.GONE);
                    }
                    if (holderType == 1) {
                        // A 未读 row gets the blue dot and hides the name line; any other label at
                        // index 1 gets the gray dot and shows the name. Visibility is set in both
                        // branches because RecyclerView reuses holders.
                        if (bean.getmsgState().equals("未读")) {
                            holder.getView(R.id.view_alarm_timeline_dot).setBackgroundResource(R.drawable.common_dot_blue);
                            holder.getTextView(R.id.tv_alarm_timeline_name).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.view_alarm_timeline_dot).setBackgroundResource(R.drawable.common_dot_gray);
                            holder.getTextView(R.id.tv_alarm_timeline_name).setVisibility(View.VISIBLE);
                        }
                    }
                    if (holderType == 2) {
                        // Index 2 follows the same pattern for 未处理. After the handle button
                        // relabels the row to 已处理, the rebind gives it the gray dot and shows the
                        // name.
                        if (bean.getmsgState().equals("未处理")) {
                            holder.getView(R.id.view_alarm_timeline_dot).setBackgroundResource(R.drawable.common_dot_blue);
                            holder.getTextView(R.id.tv_alarm_timeline_name).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.view_alarm_timeline_dot).setBackgroundResource(R.drawable.common_dot_gray);
                            holder.getTextView(R.id.tv_alarm_timeline_name).setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_alarm_timeline;
                }

            };
            recyclerView.setAdapter(adapter);
        } else {
            //计算中无法更新
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
