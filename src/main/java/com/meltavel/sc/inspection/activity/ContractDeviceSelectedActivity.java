/*
 * Shows and edits the devices attached to a maintenance contract, then saves the contract. The
 * intent supplies a mode ("create", "edit" or "query") plus the contract request and image list.
 * That mode decides the screen setup: query and edit load the contract's devices through the
 * presenter, and create starts empty. The plus button opens the device picker, whose result
 * replaces selectedDevices. Row delete buttons and the clear dialog shrink that same list, and
 * each change refreshes the count label and the submit button. On submit, local images are first
 * uploaded, then the request is filled with image URLs and device ids and sent to the create or
 * update call.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ContractCreateModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.ContractCreatePresenterImpl;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 维保合同设备列表<br>
 */
public class ContractDeviceSelectedActivity extends MvpBaseActivity<ContractCreatePresenterImpl, ContractCreateModelImpl> implements View.OnClickListener, InspectionContract.ContractCreateView, ConfirmDialog.CashFlowIml {
    private FraToolBar toolBar;
    private TextView selectedNumText;//已选设备个数
    private RecyclerView recyclerView;
    private ConstraintLayout noDataLayout;
    private RelativeLayout headerLayout;
    private MyAdapter adapter;
    private ConfirmDialog confirmDialog;
    private TextView clearButton;
    private Button submitButton;
    /**
     * Mode from the intent; setupModeView, saveContract and the adapter compare it with "query",
     * "edit" and "create".
     */
    private String contractType;
    /**
     * Request built by the previous screen; saveContract adds image URLs and device ids and, by
     * mode, the contract id or area id.
     */
    private CreatMaintenanceContractReq contractReq;
    /**
     * Holds both images already on the server and newly picked local ones; onClick tells them
     * apart by an http or https path prefix.
     */
    private ArrayList<ImageItem> imageList;
    private String areaId;
    private String contractId;
    private String areaName;
    /**
     * Single source for the count label, submit button state and the ids sent in saveContract; it
     * is also handed to the picker as the previous selection.
     */
    private List<DeviceListRsp.ListDataBean> selectedDevices = new ArrayList<>();

    private int removePosition;//当前删除item的位置，-1表示清空


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_choiced_contract_device;
    }

    /**
     * Reads every launch extra into fields; it must run before setupModeView because that method
     * dereferences contractType.
     */
    public final void initData() {
        Intent intent = getIntent();
        contractType = intent.getStringExtra("contract_type");
        areaName = intent.getStringExtra("maintenance_area_name");
        contractId = intent.getStringExtra("maintenance_contract_id");
        areaId = intent.getStringExtra("contract_area_id");
        contractReq = (CreatMaintenanceContractReq) intent.getSerializableExtra("contract_detail");
        imageList = (ArrayList<ImageItem>) intent.getSerializableExtra("contract_image_list");//上传图片原有和新增的集合
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        // The typeface field is used by setupModeView to draw the toolbar's plus icon from the
        // icon font.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headerLayout = (RelativeLayout) findViewById(R.id.rl_contract_device_header);
        recyclerView = (RecyclerView) findViewById(R.id.rv_contract_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        noDataLayout = (ConstraintLayout) findViewById(R.id.cl_contract_no_data);
        submitButton = (Button) findViewById(R.id.btn_contract_c);
        clearButton = (TextView) findViewById(R.id.tv_selected_clear);
        selectedNumText = (TextView) findViewById(R.id.tv_selected_num);

        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Runs only after toolbar, submitButton and clearButton are assigned, because the mode
        // setup changes their text and visibility.
        setupModeView();
        // Starts disabled while the list is empty; in query and edit mode it is enabled again once
        // the device list arrives.
        updateSubmitButton();

        // The dialog reports its confirm button back through confirmCashClick on this activity.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
    }

    /**
     * 清空提示框点击确定
     */
    @Override
    public void confirmCashClick() {
        // Only the clear-all case (-1) changes the list here; any other removePosition just
        // refreshes the count and submit state.
        if (removePosition == -1) {//清空
            selectedDevices.clear();
            headerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        selectedNumText.setText("已选设备：" + selectedDevices.size());
        updateSubmitButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_selected_clear) {
            // The -1 marker makes confirmCashClick clear all devices instead of treating the value
            // as a row.
            removePosition = -1;
            confirmDialog.creataDialog();
            confirmDialog.setContent("是否确认清空全部已选设备？设备清空后无法保存合同，至少需要选择一台设备才可以进行保存");
        } else if (v.getId() == R.id.btn_contract_c) {
            // Splits images into server URLs and local files, so the upload happens only when at
            // least one local image exists.
            if (imageList.size() > 0) {//有图片，先判断有无新增的图片
                ArrayList<String> urlList = new ArrayList<>();//存储网络图片的集合
                ArrayList<ImageItem> localList = new ArrayList<>();//存储本地图片的集合
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).path.startsWith("http://") || imageList.get(i).path.startsWith("https://")) {
                        urlList.add(imageList.get(i).path);
                    } else {
                        localList.add(imageList.get(i));
                    }
                }
                // All images are already remote, so their URLs go straight into the request
                // without an upload.
                if (localList.size() == 0) {//无新增图片
                    saveContract(urlList);
                } else {//有新图，上传，再保存合同
                    DialogHelper.showProgressPayDil(this, "请稍等...");
                    // The progress dialog stays up until a callback closes it; the success payload
                    // is read as a JSON array of URL strings.
                    UplodeImageUtils.uploadImagesToOss(this, toImageItemBeans(imageList), new ServiceCallback() {
                        @Override
                        public void onSuccess(final String s) {//图片上传成功
                            DialogHelper.stopProgressMD();
                            final ArrayList<String> uploadedUrls = (ArrayList<String>) JSON.parseArray(s, String.class);
                            // Posts the save to the main thread, so the presenter call and later
                            // UI updates run on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveContract(uploadedUrls);
                                }
                            });

                        }
                        @Override
                        public void onInvalid() {
                            DialogHelper.stopProgressMD();
                        }
                        @Override
                        public void onError(ApiException e) {
                            DialogHelper.stopProgressMD();
                        }
                    });
                }
            } else {
                // No images at all, so the contract is saved with an empty image list.
                saveContract(new ArrayList<String>());
            }
        }
    }

    /**
     * 获取选择的设备列表回传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1033 is the request code used when the picker is opened from the toolbar plus button,
        // and 1040 is the result code the picker returns with a selection.
        if (requestCode == 1033) {
            if (resultCode == 1040) {
                recyclerView.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                selectedDevices.clear();
                // Replaces the whole list rather than appending, because the picker was given the
                // previous selection and returns the full set.
                selectedDevices.addAll(JSON.parseArray(data.getExtras().getString("alarm_device_choice_str"),DeviceListRsp.ListDataBean.class));//设备回传的集合对象
                selectedNumText.setText("已选设备：" + selectedDevices.size());
                adapter.setNewData(selectedDevices);
                updateSubmitButton();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        // Closes any progress dialog left open by loadData or the upload before showing the server
        // message.
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(e.getMessage());
    }

    /**
     * 保存合同
     */
    private void saveContract(ArrayList<String> imageUrls) {
        // Converts each device id to a string, for example id 42 becomes "42", in list order.
        List<String> deviceIds = new ArrayList<>();
        for (int i = 0; i < selectedDevices.size(); i++) {
            deviceIds.add(selectedDevices.get(i).getId() + "");
        }
        contractReq.setImageList(imageUrls);
        contractReq.setDeviceList(deviceIds);
        // Edit sends the existing contract id to the update call; create sends the area id to the
        // create call. Query mode hides the submit button, so neither branch is needed there.
        if (contractType.equals("edit")) {//编辑接口
            contractReq.setId(contractId);
            mPresenter.updateContract(contractReq);
        } else if (contractType.equals("create")) {
            contractReq.setAreaId(areaId);//新增接口
            mPresenter.createContract(contractReq);
        }
    }

    @Override
    public void createContract(BaseCommonStringBean baseCommonModel) {
        // Posts a close-and-refresh event to other listening screens, then closes this one;
        // updateContract does the same.
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));//关闭并刷新
        finish();
    }

    @Override
    public void updateContract(BaseCommonStringBean baseCommonModel) {
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));//关闭并刷新
        finish();
    }
    /**
     * 转换为上传所需的图片对象
     */
    private List<ImageItemBean> toImageItemBeans(ArrayList<ImageItem> imgArr) {
        ArrayList<ImageItemBean> imageItemBeanList = new ArrayList<ImageItemBean>();
        for (int j = 0; j < imgArr.size(); j++) {
            ImageItemBean imageItemBean = new ImageItemBean();
            if (TextUtils.isEmpty(imgArr.get(j).name)) {
                imageItemBean.name = System.currentTimeMillis() + "-" + j + "zsq.jpg";
            } else {
                imageItemBean.name = imgArr.get(j).name;
            }
            imageItemBean.path = imgArr.get(j).path;
            imageItemBean.addTime = imgArr.get(j).addTime;
            imageItemBean.width = imgArr.get(j).width;
            imageItemBean.height = imgArr.get(j).height;
            imageItemBean.size = imgArr.get(j).size;
            imageItemBean.mimeType = imgArr.get(j).mimeType;
            imageItemBeanList.add(imageItemBean);
        }
        return imageItemBeanList;
    }
    /**
     * Binds each device row: name, address, serial number and a category icon, plus a delete
     * button in create and edit modes.
     */
    public class MyAdapter extends BaseQuickAdapter<DeviceListRsp.ListDataBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.inspection_item_alarm_device);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final DeviceListRsp.ListDataBean item) {
            TextView deviceName = holder.getView(R.id.tv_alarm_device_name);
            TextView deviceAddress = holder.getView(R.id.tv_alarm_device_position);
            TextView deviceCode = holder.getView(R.id.tv_alarm_device_num);
            ImageView deviceIcon = holder.getView(R.id.iv_alarm_device_icon);
            ImageView ivD = holder.getView(R.id.iv_alarm_device_d);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(deviceName, item.getDeviceName());//设备名称
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(deviceAddress, item.getAddress());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(deviceCode, item.getSerialNumber());
            ApplicationInfo appInfo = getApplicationInfo();
            // Builds a drawable name from the category icon, e.g. "abc" gives "common_vector_abc"
            // and null gives "common_vector_". getIdentifier returns 0 when no such drawable
            // exists, which selects the fallback icon.
            String deviceIconCode = "common_vector_" + (item.getDeviceCategoryIcon() == null ? "" : item.getDeviceCategoryIcon());
            int iconResId = getResources().getIdentifier(deviceIconCode, "drawable", appInfo.packageName);
            if (iconResId != 0) {
                deviceIcon.setImageResource(iconResId);
            } else {
                deviceIcon.setImageResource(R.drawable.common_vector_zidingyi);
            }
            // In query mode the contract is read-only, so the delete button is hidden for every
            // row.
            if (getContractType().equals("query")) {
                ivD.setVisibility(View.GONE);
            }
            ivD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row from the adapter by its current position, then removes the
                    // device with the same id from selectedDevices. At zero items the screen
                    // switches to the empty layout; either way the count and submit state refresh.
                    removePosition = holder.getAdapterPosition();
                    remove(removePosition);
                    removeDeviceById(getSelectedDevices(), item.getId());
                    if (getSelectedDevices().size() == 0) {
                        getHeaderLayout().setVisibility(View.GONE);
                        getNoDataLayout().setVisibility(View.VISIBLE);
                        getRecyclerView().setVisibility(View.GONE);
                        getSelectedNumText().setText("已选设备：" + getSelectedDevices().size());
                        updateSubmitButton();
                    } else {
                        getSelectedNumText().setText("已选设备：" + getSelectedDevices().size());
                        updateSubmitButton();
                    }
                }
            });
        }
    }

    /**
     * Query mode hides submit and clear and loads devices. The other modes add a plus button that
     * opens the picker. Edit mode also loads the existing devices, while create mode starts on the
     * empty layout.
     */
    private void setupModeView() {
        if (contractType.equals("query")) {
            toolBar.getTitleTextView().setText("已选合同设备");
            submitButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            loadData();
        } else {
            toolBar.getTitleTextView().setText("已选设备");
            toolBar.getRightTextView().setVisibility(View.VISIBLE);
            toolBar.getRightTextView().setText(R.string.common_inspection_icon_add);
            toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_66));
            toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            toolBar.getRightTextView().setTypeface(iconfont);
            toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ContractDeviceSelectedActivity.this, ContractDeviceSelectActivity.class);
                    // The picker receives the current selection so it can show it as already
                    // chosen and return it together with new picks.
                    intent.putExtra("alarm_choice_device", (Serializable) getSelectedDevices());//每次进入选择框都是上次已经选择的设备，回传加上上次选择的设备
                    intent.putExtra("contract_area_id", getAreaId());
                    intent.putExtra("maintenance_area_name", getAreaName());
                    // Request code 1033 is the one onActivityResult checks for.
                    InvokeStartActivityUtils.startActivityForResult(ContractDeviceSelectedActivity.this, intent, 1033, false);
                }
            });
            if (contractType.equals("edit")) {
                loadData();
            }
            if (contractType.equals("create")) {//新增，显示提示选择界面，并且加号按钮
                noDataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the empty placeholder and hides the list and its header; used when the contract's
     * device list comes back empty.
     */
    public void showEmptyState() {//没数据占位显示
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGetContractDeviceList(DeviceListRsp deviceListRsp) {
        DialogHelper.stopProgressMD();
        if (deviceListRsp.isSuccess()) {
            if (deviceListRsp.getListData() != null && deviceListRsp.getListData().size() > 0) {
                showListState();
                selectedDevices.addAll(deviceListRsp.getListData());
                selectedNumText.setText("已选设备：" + selectedDevices.size());
                adapter.addData(selectedDevices);
                updateSubmitButton();
            } else {
                showEmptyState();
            }
        } else {
            ToastUtils.showNormalShortToast(deviceListRsp.getErrorMsg());
        }
    }

    public void showListState() {
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Submit is allowed only with at least one device, matching the clear dialog's warning that a
     * contract needs one device to be saved.
     */
    private void updateSubmitButton() {//设置提交按钮可用性
        if (selectedDevices == null || selectedDevices.size() == 0) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * 获取维保计划的合同设备列表
     */
    public final void loadData() {
        // Requests page 0 with a size of 1000, so a contract with up to 1000 devices loads in one
        // call; showGetContractDeviceList or showError closes the progress dialog.
        DialogHelper.showProgressPayDil(this, "请稍等……");
        mPresenter.getDeviceSelectedList("MAINTENANCE_CONTRACT", contractId, 0, 1000);
    }
    /**
     * Removes only the first device whose id matches. The break stops the for-each right after the
     * removal, so the iterator is never advanced over the changed list, which would throw
     * ConcurrentModificationException.
     */
    public void removeDeviceById(List<DeviceListRsp.ListDataBean> list, String id) {//根据设备id删除对象
        for (DeviceListRsp.ListDataBean listDataBean : list) {
            if (listDataBean.getId().equals(id)) {
                list.remove(listDataBean);
                break;
            }
        }
    }

    /**
     * Returns the live list, not a copy; the adapter's delete handler and the picker launch rely
     * on seeing the current selection.
     */
    public List getSelectedDevices() {
        return this.selectedDevices;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getContractType() {
        return this.contractType;
    }

    public RelativeLayout getHeaderLayout() {
        return this.headerLayout;
    }

    public ConstraintLayout getNoDataLayout() {
        return this.noDataLayout;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public TextView getSelectedNumText() {
        return this.selectedNumText;
    }
}
