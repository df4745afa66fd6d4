/*
 * Shows the devices attached to an alarm plan, lets the user remove them, and saves the set either
 * as a new plan or as an update. In edit mode the presenter loads the plan's devices.
 * loadAddresses then fills position text, getIconByCategoryId fills icon names, and
 * setAlarmDeviceAdapter draws the list; the address and icon steps move on after an error too. In
 * create mode the list is filled from a device picker's result. selectedDevices backs the adapter,
 * the count label and the submit button, and deletePosition records which row a confirmed delete
 * applies to.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AddressInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.dialog.NormalDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmDeviceSelectedModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmDeviceSelectedPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.fmpbean.IconByCategoryIdBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmDeviceSelectedActivity extends MvpBaseActivity<AlarmDeviceSelectedPresenterImpl, AlarmDeviceSelectedModelImpl>
        implements View.OnClickListener, InspectionContract.AlarmDeviceSelectedView, ConfirmDialog.CashFlowIml,
        NormalDialog.NormalClick {

    public FraToolBar toolbar;
    public RecyclerView recyclerView;
    public ConstraintLayout noDataLayout;
    public TextView clearTextView;
    public TextView selectedNumTextView;
    public Button submitButton;
    public RelativeLayout alarmDeviceLayout;
    public BaseRecyclerAdapter adapter;
    public RelativeLayout headerLayout;
    /**
     * Defaults to -1 when the intent has no alarm_plan_id extra; it is sent as a string when an
     * edit-mode plan is loaded or updated.
     */
    public int alarmPlanId;// 预案id
    public String alarmPlanName;// 预案名称
    /**
     * Any non-null value other than create loads the plan's devices in initView, while saving acts
     * only on exactly create or edit.
     */
    public String alarmPlanMode;// 预案模式  create 创建   edit 编辑
    /**
     * Parsed from the alarm_create JSON extra; saving in create mode refuses to run while this is
     * null, and fills its device id list before sending it.
     */
    public AlarmPlanListBean.ListDataBean alarmCreateBean;// 预案创建的信息
    /**
     * Null until devices arrive. It is then refilled in place (cleared, then added to) rather than
     * replaced, and it is read by the adapter, the count label and the submit button.
     */
    public List<DeviceRelationBean.ListDataBean> selectedDevices;//已选设备
    /**
     * Set just before confirmDialog opens, so confirmCashClick, which runs after the user
     * confirms, knows which row was meant.
     */
    public int deletePosition;// 待删除设备的位置，-1 表示全部删除
    public ConfirmDialog confirmDialog;//确认删除提示框
    public NormalDialog normalDialog;//成功提示框
    /**
     * Keeps its previous value if the create response cannot be parsed; dialogConfirmClick passes
     * it to the detail screen.
     */
    public int createdPlanId;// 创建成功返回之后 后台返回值

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_choice_alarm_device;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first, because the mode branch below reads alarmPlanMode and alarmPlanId from
        // the intent.
        initData();
        // Lets the toolbar's right-hand text draw a glyph from a string resource as an icon.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setText("告警预案");
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.getRightTextView().setText(R.string.common_inspection_icon_add);
        toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_66));
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolbar.getRightTextView().setTypeface(iconfont);
        toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        headerLayout = (RelativeLayout) findViewById(R.id.rl_alarm_device_header);

        alarmDeviceLayout = findViewById(R.id.rl_alarm_device);
        recyclerView = (RecyclerView) findViewById(R.id.rv_alarm_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        MultiItemDivider multiItemDivider_vertical = new MultiItemDivider(getContext(), DividerItemDecoration.VERTICAL, R.drawable.common_recyclerview_driver_1dp_gray);
        recyclerView.addItemDecoration(multiItemDivider_vertical);

        noDataLayout = (ConstraintLayout) findViewById(R.id.cl_alarm_plan_no_data);
        submitButton = (Button) findViewById(R.id.btn_alarm_program_c);
        clearTextView = findViewById(R.id.tv_selected_clear);
        selectedNumTextView = findViewById(R.id.tv_selected_num);

        submitButton.setOnClickListener(this);
        clearTextView.setOnClickListener(this);
        // No devices exist yet at this point, so the button starts disabled.
        updateSubmitButton();

        // The edit path waits for the address and icon lookups before drawing rows; the create
        // path shows the empty state and waits for onActivityResult.
        if (alarmPlanMode != null && !alarmPlanMode.equals("create")) {
            // 编辑
            mPresenter.getDeviceSelectedList("alarm_plan_id_eq", alarmPlanId + "");
        } else {
            // 创建
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        }
        // Both dialogs report back to this activity: confirmDialog to confirmCashClick,
        // normalDialog to dialogBackClick and dialogConfirmClick.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
        normalDialog = new NormalDialog(this);
        normalDialog.setNormalClick(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with this request code and result code pair changes the selection; any
        // other result is ignored.
        if (requestCode == 1033 && resultCode == 1040) {
            if (selectedDevices == null) {
                selectedDevices = new ArrayList<>();
            } else {
                selectedDevices.clear();
            }
            recyclerView.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // The extra holds a JSON array of device beans that replaces the whole selection, so
            // devices loaded or removed earlier do not carry over.
            selectedDevices.addAll(JSON.parseArray(data.getExtras().getString("alarm_device_choice_str"), DeviceRelationBean.ListDataBean.class));
            selectedNumTextView.setText("已选设备：" + selectedDevices.size());
            updateSubmitButton();
            setAlarmDeviceAdapter();
        }

    }

    @Override
    public void onClick(View v) {
        // Clear-all and single-row delete share one confirm dialog; -1 tells confirmCashClick to
        // empty the whole list.
        if (v.getId() == R.id.tv_selected_clear) {
            deletePosition = -1;
            confirmDialog.creataDialog();
            confirmDialog.setContent("是否确认清空全部已选设备？设备清空后无法保存预案，至少需要选择一台设备才可以进行预案保存");
        } else if (v.getId() == R.id.btn_alarm_program_c) {// 保存
            if (alarmPlanMode.equals("create")) {
                if (alarmCreateBean == null) {
                    ToastUtils.showCenterToast("没有得到告警级别");
                    return;
                }
                // The plan needs only device ids, collected in list order; for example, devices
                // with ids 12 and 7 give [12, 7].
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < selectedDevices.size(); i++) {
                    list.add(selectedDevices.get(i).getDevice_id());
                }
                alarmCreateBean.setDevices_list(list);
                mPresenter.createAlarmPlan(alarmCreateBean);
            } else if (alarmPlanMode.equals("edit")) {

                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < selectedDevices.size(); i++) {
                    list.add(selectedDevices.get(i).getDevice_id());
                }
                // Edit mode sends the full current id list together with the plan id; success
                // arrives in showUpdateAlarmPlan.
                mPresenter.updateAlarmPlan(list, alarmPlanId + "");
            }

        }
    }


    /**
     * 更新提交按钮
     */
    public final void updateSubmitButton() {
        // Enabled only when at least one device is selected, matching the clear dialog's rule that
        // a plan needs a device to be saved.
        if (selectedDevices == null || selectedDevices.size() == 0) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    public final void initData() {
        Intent i = getIntent();
        i.getIntExtra("alarm_type", 0);
        alarmPlanId = i.getIntExtra("alarm_plan_id", -1);
        alarmPlanName = i.getStringExtra("alarm_plan_name");
        alarmPlanMode = i.getStringExtra("alarm_plan_mode");
        alarmCreateBean = JSON.parseObject(i.getStringExtra("alarm_create"), AlarmPlanListBean.ListDataBean.class);
    }


    public void setAlarmDeviceAdapter() {
        final ApplicationInfo applicationInfo = getApplicationInfo();
        if (adapter == null) {
            // The adapter is built once over the shared list; later calls only notify, which works
            // because the list is changed in place.
            adapter = new BaseRecyclerAdapter<DeviceRelationBean.ListDataBean>(mContext, selectedDevices) {
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final DeviceRelationBean.ListDataBean t) {
                    // Icon names map to drawables prefixed common_vector_; for example, icon
                    // camera looks up common_vector_camera in this app's package. A zero id means
                    // no such drawable, so the generic one is used instead.
                    String icon = "common_vector_" + (t.getIcon() == null ? "" : t.getIcon());
                    int resID = AlarmDeviceSelectedActivity.this.getResources().getIdentifier(icon, "drawable", applicationInfo.packageName);
                    if (resID != 0) {
                        holder.getImageView(R.id.iv_alarm_device_icon).setImageResource(resID);
                    } else {
                        holder.getImageView(R.id.iv_alarm_device_icon).setImageResource(R.drawable.common_vector_zidingyi);

                    }
                    holder.getTextView(R.id.tv_alarm_device_num).setText(t.getSerial_number());
                    holder.getTextView(R.id.tv_alarm_device_position).setText(t.getPosition());
                    holder.getTextView(R.id.tv_alarm_device_name).setText(t.getDevice_name());
                    // Captures the bound position; after the user confirms, confirmCashClick
                    // removes that index.
                    holder.getImageView(R.id.iv_alarm_device_d).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePosition = position;
                            confirmDialog.creataDialog();
                            confirmDialog.setContent("是否确认该设备？");
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_alarm_device;
                }

            };
            recyclerView.setAdapter(adapter);
        } else {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || (!recyclerView.isComputingLayout()))//当前状态是否正在 Computing layout
                adapter.notifyDataSetChanged();
        }
    }


    @Override
    public Context getContext() {
        return AlarmDeviceSelectedActivity.this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException ex) {


    }

    /**
     * 创建预案成功后回调
     */
    @Override
    public void showCreateAlarmPlan(Object data) {
        try {
            // Expects a JSON object whose data field is the new plan id. On any parse failure the
            // dialog still opens, and createdPlanId is left unchanged.
            JSONObject json = new JSONObject(data.toString());
            createdPlanId = json.getInt("data");
        } catch (Exception e) {

        }
        normalDialog.creataDialog();
        normalDialog.setContent("是否前往应急预案详情界面查看");
    }

    /**
     * 获取进入页面的已选设备回调后调用
     */
    @Override
    public void showGetDeviceSelectedList(DeviceRelationBean data) {
        // A missing response or device list shows the empty state and skips the lookups.
        if (data == null || data.getListData() == null) {
            noDataLayout.setVisibility(View.VISIBLE);
            alarmDeviceLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            return;
        }
        if (selectedDevices == null) {
            selectedDevices = new ArrayList<>();
        }
        // Appends to the list rather than replacing it. The address and icon lookups then fill the
        // display fields before the list is drawn.
        selectedDevices.addAll(data.getListData());
        selectedNumTextView.setText("已选设备：" + selectedDevices.size());
        updateSubmitButton();

        loadAddresses();

    }

    /**
     * 更新预案设置删除已选设备成功回调
     */
    @Override
    public void showUpdateAlarmPlan(Object data) {

        // Hands result code 1048 to the launching screen before closing.
        setResult(1048);
        finish();
    }

    /**
     * 根据地址id获取地址信息，拼接设备位置
     */
    public final void loadAddresses() {
        // Address ids are sent as strings, collected from the devices in list order.
        List<String> addressIds = new ArrayList<String>();
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (!addressIds.contains(selectedDevices.get(i).getAddress_id())) {
                addressIds.add(String.valueOf(selectedDevices.get(i).getAddress_id()));
            }
        }
        SmartSdk.getInstance().getCommonService().getAddressesByAddressIds(addressIds, new ServiceCallback() {
            @Override
            public void onSuccess(String data) {
                List<AddressInfoBean> response = JSON.parseArray(data, AddressInfoBean.class);
                for (int i = 0; i < selectedDevices.size(); i++) {
                    for (int j = 0; j < response.size(); j++) {
                        // A device matches a response entry when its address id equals the entry
                        // id as a string. Entries without an address are skipped, and a later
                        // match overwrites an earlier one.
                        if (response.get(j).getAddress() != null && selectedDevices.get(i).getAddress_id().equals(String.valueOf(response.get(j).getId()))) {
                            String filterNullTest_collegeName = StringUtils.filterEmpty(response.get(j).getAddress().getManageAreaName());
                            String filterNullTest_residentialAreaName = StringUtils.isBlank(response.get(j).getName()) ? "" : "-" + response.get(j).getName();
                            // Joins the area name, a dash and the entry name; for example, area
                            // North and name Block 3 give North-Block 3, while a blank name leaves
                            // only the area part.
                            String position = filterNullTest_collegeName + filterNullTest_residentialAreaName;
                            selectedDevices.get(i).setPosition(position);
                        }
                    }
                }
                // Devices that matched nothing get the unknown placeholder, so every row shows
                // some position text.
                for (int i = 0; i < selectedDevices.size(); i++) {
                    if (selectedDevices.get(i).getPosition() == null) {
                        selectedDevices.get(i).setPosition("未知");
                    }
                }
                getIconByCategoryId();
            }

            @Override
            public void onInvalid() {

            }

            @Override
            public void onError(ApiException apiException) {
                // An address lookup failure still moves on to the icons, so the list is drawn
                // anyway.
                getIconByCategoryId();
            }
        });

    }

    public void getIconByCategoryId() {
        // Nulls are kept for devices without a category, so index i in the request, and in the
        // response read below, lines up with device i.
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (selectedDevices.get(i).getCategory_id() != null) {
                list.add(selectedDevices.get(i).getCategory_id());
            } else {
                list.add(null);
            }
        }

        SmartSdk.getInstance().getFMPServcice().getIconByCategoryId(list, new ServiceCallback() {
            @Override
            public void onInvalid() {

            }

            @Override
            public void onSuccess(String data) {
                // Reads the response by device index, so it relies on one entry per requested
                // category, in the same order as the request.
                List<IconByCategoryIdBean.CategoryIconBean> CategoryIconBeanList = JSON.parseArray(data, IconByCategoryIdBean.CategoryIconBean.class);
                //设置设备图标
                for (int i = 0; i < selectedDevices.size(); i++) {
                    if (CategoryIconBeanList.get(i).getIcon() != null) {
                        selectedDevices.get(i).setIcon(CategoryIconBeanList.get(i).getIcon());
                    } else {
                        selectedDevices.get(i).setIcon(CategoryIconBeanList.get(i).getIcon());
                    }
                }
                setAlarmDeviceAdapter();

            }

            @Override
            public void onError(ApiException apiException) {
                // An icon lookup failure still draws the list, using whatever icon names the
                // devices already hold.
                setAlarmDeviceAdapter();

            }
        });
    }

    /**
     * Both choices on the create-success dialog post type_close_and_refresh before leaving; the
     * confirm choice also opens the new plan's detail screen.
     */
    @Override
    public void dialogBackClick() {
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
        finish();
    }

    @Override
    public void dialogConfirmClick() {
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
        finish();

        // Opens the detail screen for the id parsed in showCreateAlarmPlan.
        Intent intent = new Intent(this, AlarmPlanDetailActivity.class);
        intent.putExtra("alarm_plan_id", createdPlanId);
        InvokeStartActivityUtils.startActivity(this, intent, false);
        finish();
    }

    @Override
    public void confirmCashClick() {
        // Clearing also hides the header, and the now empty list disables the submit button below.
        if (deletePosition == -1) {//删除全部已选设备列表
            selectedDevices.clear();
            headerLayout.setVisibility(View.GONE);
        } else {//删除列表中单个设备
            // Removes the index captured when that row's delete icon was bound.
            selectedDevices.remove(deletePosition);
        }
        //显示已选设备数量
        selectedNumTextView.setText("已选设备：" + selectedDevices.size());
        updateSubmitButton();
        setAlarmDeviceAdapter();
    }

}
