/*
 * Runs the screen that creates one device repair record. It collects a device, a repair type, a
 * repair date, a remark and up to five images, then submits them through the presenter. initView
 * calls initData to read the intent extras, then initViewData fills the device fields, builds the
 * image grid and requests the repair types, which come back in showGetDeviceRepairType. Each click
 * or child-screen result updates the fields and re-runs updateCreateButtonState, so the submit
 * button tracks whether the form is complete. Submitting uploads any images first, passes the
 * returned URLs to createDeviceRepair, and showPostCreatDeviceRepair broadcasts an event and
 * closes the screen.
 */
package com.meltavel.sc.inspection.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceRepairReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.ImagePickerForRepairCreateAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionRepairTypeModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRepairTypePresenterIml;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 新增设备维修
 */
public class InspectionRepairCreateActivity extends MvpBaseActivity<InspectionRepairTypePresenterIml, InspectionRepairTypeModelIml> implements InspectionContract.InspectionRepairTypeView, ImagePickerForRepairCreateAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    /**
     * Request codes that onActivityResult tells apart. SELECT is matched only under
     * ImagePicker.RESULT_CODE_ITEMS, PREVIEW only under RESULT_CODE_BACK, and the two 200/300
     * codes only when the result code is neither of those.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position value the adapter callbacks treat as the add tile. onItemClick opens the picker for
     * it, and onItemDeleteClick ignores it.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_REPAIR_TYPE_ADD = 200;//维修类型页面的跳转
    public static final int REQUEST_CODE_REPAIR_SELECT = 300;//设备页面的跳转

    public FraToolBar toolbar;
    public RecyclerView imageRecyclerView;
    public ImagePickerForRepairCreateAdapter imageAdapter;
    public LinearLayout dateLayout;
    public LinearLayout typeLayout;
    public LinearLayout selectLayout;//设备选择
    public TextView dateText;
    public TextView typeText;
    public TextView typeAddText;
    public TextView nameText;//设备名称
    public TextView addressText;//设备地址
    public TextView numText;//设备编号
    public TextView createButton;
    public EditText contentEdit;

    /**
     * Image cap. initImagePicker sets it as the picker limit and the adapter gets it as its
     * capacity. passPermissions lowers the limit by the images already held, so 5 with 3 selected
     * leaves 2 more.
     */
    public int maxImageCount = 5; // 最大图片选择数量
    /**
     * Number of columns in the vertical GridLayoutManager used by the image list.
     */
    public int spanCount = 4; // 每行显示的列数
    /**
     * 进入页面的来源标识
     */
    public String enterFrom = "";
    /**
     * 选择的图片列表
     */
    public ArrayList<ImageItem> pickedImages = null;
    /**
     * 新增维修传递过来的名称
     */
    public String repairName;
    /**
     * 新增维修传递地址
     */
    public String deviceAddress;
    /**
     * 新增维修传递过来的编号
     */
    public String repairNum;
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 维修类型
     */
    public ArrayList<DeviceRepairTypeRsp.DataBean> repairTypes;
    /**
     * 图片集合
     */
    public ArrayList<ImageItem> selectedImages;
    /**
     * Passed in by the caller. Sent as the only parameter when fetching repair types, forwarded to
     * the type-add screen, and set on the create request.
     */
    public String areaId;
    /**
     * Assigned only in the type picker callback. createDeviceRepair reads its id when building the
     * request.
     */
    public DeviceRepairTypeRsp.DataBean selectedRepairType;

    /**
     * Must run before any other setup, because the permission checks and initViewData read
     * enterFrom. The two lists are created here because the adapter is built over selectedImages
     * and onActivityResult adds to both lists.
     */
    public final void initData() {
        Intent intent = getIntent();
        enterFrom = intent.getStringExtra("enter");
        repairName = getIntent().getStringExtra("repair_name");
        deviceAddress = getIntent().getStringExtra("device_address");
        repairNum = getIntent().getStringExtra("repair_num");
        deviceId = getIntent().getStringExtra("device_id");
        areaId = getIntent().getStringExtra("areaId");
        // ADJUST_PAN shifts the window when the keyboard opens, so the focused remark field stays
        // visible without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //图片选择初始化
        selectedImages = new ArrayList<>();
        repairTypes = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_repair_create;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("创建维修");
        dateLayout = (LinearLayout) findViewById(R.id.ll_repair_date);
        dateText = (TextView) findViewById(R.id.tv_repair_date);
        typeLayout = (LinearLayout) findViewById(R.id.ll_repair_type);
        typeText = (TextView) findViewById(R.id.tv_repair_type);
        typeAddText = (TextView) findViewById(R.id.tv_repair_type_add);
        selectLayout = (LinearLayout) findViewById(R.id.ll_repair_select);
        nameText = (TextView) findViewById(R.id.tv_repair_name);
        addressText = (TextView) findViewById(R.id.tv_repair_address);
        numText = (TextView) findViewById(R.id.tv_repair_num);
        createButton = (TextView) findViewById(R.id.tv_create_btn);
        contentEdit = (EditText) findViewById(R.id.et_repair_content);
        imageRecyclerView = findViewById(R.id.rv_repair_image_list);
        // setHasFixedSize tells RecyclerView that adapter content changes do not change the list's
        // own size.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        imageRecyclerView.setHasFixedSize(true);
        // Both branches apply the same KEY_DEVICE_INSPECT / KEY_DEVICE_INSPECT_EK7 check. The
        // add-type link is shown exactly when the stored permission string grants it.
        if (TextUtils.equals(enterFrom, InspectionFacilityInfoActivity.class.getSimpleName())){
            //通过设备添加需要进行判断
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK7)){
                typeAddText.setVisibility(View.VISIBLE);
            } else{
                typeAddText.setVisibility(View.GONE);
            }
        } else {
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK7)){
                typeAddText.setVisibility(View.VISIBLE);
            } else{
                typeAddText.setVisibility(View.GONE);
            }
        }
        initViewData();
        bindListeners();
    }

    /**
     * When opened from InspectionFacilityInfoActivity, the device fields are filled from the
     * extras and selectLayout is disabled, which locks the device for this form. The progress
     * dialog opened here is closed by showGetDeviceRepairType or showError.
     */
    public final void initViewData() {
        if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(InspectionFacilityInfoActivity.class.getSimpleName(), enterFrom)){
            nameText.setText(repairName);
            addressText.setText(deviceAddress);
            numText.setText(repairNum);
            selectLayout.setEnabled(false);
        }
        updateCreateButtonState();
        //图片选择
        initImagePicker();
        // The adapter is built over selectedImages with maxImageCount as its limit. Later changes
        // are pushed to it through setImages.
        imageAdapter = new ImagePickerForRepairCreateAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        imageRecyclerView.setAdapter(imageAdapter);

        //获取维修类型
        DialogHelper.showProgressMD(InspectionRepairCreateActivity.this, "请稍后...");
        // The request carries only areaId. If the extra was absent, the value is null.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("areaId", areaId);
        mPresenter.getDeviceRepairType(stringStringHashMap);//获取设备维修类型
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // New picks are appended, because the picker was limited to the slots still free.
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (pickedImages != null) {
                    selectedImages.addAll(pickedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (pickedImages != null) {
                    // The preview screen returns the full remaining list, including images deleted
                    // there. Clearing before addAll makes the grid match it.
                    selectedImages.clear();
                    selectedImages.addAll(pickedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else {
            if (data != null && requestCode == REQUEST_CODE_REPAIR_TYPE_ADD) {
                //维修类型页面点击
                repairTypes.clear();
                // The type-add screen returns the whole edited list under "typeList". It replaces
                // repairTypes, and the shown type is reset to the placeholder, which disables the
                // submit button until a type is picked again.
                repairTypes.addAll((Collection<? extends DeviceRepairTypeRsp.DataBean>) data.getSerializableExtra("typeList"));
                //选择恢复成请选择
                typeText.setText("请选择");
                updateCreateButtonState();
            } else if (data != null && requestCode == REQUEST_CODE_REPAIR_SELECT) {
                //点击特殊设备点击的回调
                nameText.setText(data.getStringExtra("repair_name"));
                addressText.setText(data.getStringExtra("repair_address"));
                numText.setText(data.getStringExtra("repair_num"));
                updateCreateButtonState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_create_btn) {
            //创建维修
            DialogHelper.showProgressMD(InspectionRepairCreateActivity.this, "请稍等...");
            if (selectedImages.size() > 0) {
                //如果图片存在就上传
                UplodeImageUtils.uploadImagesToOss(InspectionRepairCreateActivity.this, toImageItemBeans(selectedImages), new ServiceCallback() {
                    @Override
                    public void onError(ApiException e) {
                        DialogHelper.stopProgressMD();
                    }

                    @Override
                    public void onInvalid() {
                        DialogHelper.stopProgressMD();
                    }

                    @Override
                    public void onSuccess(String result) {
                        DialogHelper.stopProgressMD();
                        final ArrayList<String> imageUrls = (ArrayList<String>) JSON.parseArray(result, String.class);
                        // createDeviceRepair reads view text, so it is posted to the main thread
                        // whatever thread the callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createDeviceRepair(imageUrls);
                            }
                        });
                    }
                });
            } else{
                // With no images, the request is sent at once with an empty URL list.
                createDeviceRepair(new ArrayList<String>());
            }

        } else if (v.getId() == R.id.tv_repair_type_add) {
            // The permission is checked again at click time. Without it, a toast is shown and
            // nothing opens. Otherwise the current type list goes to the type-add screen, which
            // returns its edited list for onActivityResult.
            if (TextUtils.equals(enterFrom, InspectionFacilityInfoActivity.class.getSimpleName())) {
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK7)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            } else {
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK7)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            }
            Intent intent = new Intent(InspectionRepairCreateActivity.this, InspectionRepairTypeAddActivity.class);
            intent.putExtra("enter", enterFrom);
            intent.putExtra("typeList", repairTypes);
            intent.putExtra("areaId", areaId);
            InvokeStartActivityUtils.startActivityForResult(com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity.this, intent, REQUEST_CODE_REPAIR_TYPE_ADD, false);
        } else if (v.getId() == R.id.ll_repair_select) {
            // Device selection is gated by the SDK common service permission check for
            // "DEVICE/SERVICE/DEVICE/SELECT".
            if (!SmartSdk.getInstance().getCommonService().checkPermission("FMP","DEVICE/SERVICE/DEVICE/SELECT","")) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            //特殊设备选择
            Intent intent = new Intent(this, InspectionRepairSelectActivity.class);
            InvokeStartActivityUtils.startActivityForResult(com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity.this, intent, REQUEST_CODE_REPAIR_SELECT, false);
        } else if (v.getId() == R.id.ll_repair_type) {
            // Names are collected in the same order as repairTypes, so the picker index options1
            // maps back to repairTypes.get(options1).
            ArrayList<String> typeStrings = new ArrayList<>();
            for (DeviceRepairTypeRsp.DataBean type : repairTypes) {
                typeStrings.add(type.getName());
            }
            // With no types loaded, for example when the fetch failed or returned an empty list,
            // only a toast is shown.
            if (typeStrings.size() == 0) {
                ToastUtils.showNormalShortToast("没有任何设备维修类型");
                return;
            }
            // The picker opens on the first entry while the placeholder is shown, and otherwise on
            // the index of the currently shown name.
            int position = 0;
            if (!TextUtils.equals(typeText.getText().toString(), "请选择")) {
                position = typeStrings.indexOf(typeText.getText().toString());
            }
            OptionsPickerView repairTypePopWindow = new OptionsPickerView.Builder(InspectionRepairCreateActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    selectedRepairType = repairTypes.get(options1);
                    typeText.setText(repairTypes.get(options1).getName());
                    updateCreateButtonState();
                }
            }).setTitleText("维修类型")
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")//确认按钮文字
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setCyclic(false, false, false)//循环与否
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(position)//设置默认选中项
                    .setLineSpacingMultiplier(10f)
                    .isCenterLabel(false)
                    .build();
            repairTypePopWindow.setSelectOptions(position);

            repairTypePopWindow.setPicker(typeStrings);
            repairTypePopWindow.show();
        } else if (v.getId() == R.id.ll_repair_date) {
            //选择日期时间
            Calendar selectedDate = Calendar.getInstance();
            if (!TextUtils.equals(dateText.getText().toString(), "请选择")) {
                selectedDate.setTime(MyDateUtils.getString2Date2(dateText.getText().toString()));
            }
            //可选范围为两年前至今天
            Calendar startDate = Calendar.getInstance();
            startDate.set(startDate.get(Calendar.YEAR) - 2, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            Calendar endDate = Calendar.getInstance();
            // Resets the end date to today's year, month and day. Calendar.set leaves the
            // time-of-day fields at their current values.
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
            TimePickerView pvTime = new TimePickerView.Builder(InspectionRepairCreateActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Only year, month and day are shown. The formatted text becomes repairTime in
                    // the request and is parsed again the next time the picker opens.
                    String dateString = MyDateUtils.getDate2String3(date);
                    dateText.setText(dateString);
                    updateCreateButtonState();
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setTitleText("维修日期")
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")//确认按钮文字
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentSize(15)
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLineSpacingMultiplier(10f)
                    .gravity(Gravity.CENTER)
                    .setDate(selectedDate)//设置默认选中日期
                    .isCenterLabel(false) //是否显示标签
                    .build();
            pvTime.setDate(selectedDate);
            pvTime.show();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            //添加图片
            PermissionsUtils.getInstance().checkPermissions(com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    // The limit is recomputed on every open, because initImagePicker set it to the
                    // full maximum.
                    ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                    Intent intent = new Intent(com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }

                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        } else {
            //查看图片
            Intent intent = new Intent(com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity.this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and the tapped position. Its result
            // returns under RESULT_CODE_BACK with REQUEST_CODE_PREVIEW.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            InvokeStartActivityUtils.startActivityForResult(com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity.this, intent, REQUEST_CODE_PREVIEW, false);
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        //删除图片
        if (position != IMAGE_ITEM_ADD) {
            // Removes by index from selectedImages, then pushes the list back to the adapter to
            // redraw the grid.
            selectedImages.remove(position);
            imageAdapter.setImages(selectedImages);
        }
    }

    /**
     * 动态申请权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionsUtils so the passPermissions or forbidPermissions
        // callback from onItemClick runs.
        PermissionsUtils.getInstance().onRequestPermissionsResult(com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSaveRepairType(RepairTypeAddRsp createRepairTypeBean) {

    }

    @Override
    public void showDeleteRepairType(Object o, int position) {

    }

    @Override
    public void showPostCreatDeviceRepair(CreatDeviceRepairRsp createDeviceRepairRsp) {
        //新增维修结果
        DialogHelper.stopProgressMD();
        if (createDeviceRepairRsp.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("inspect_add_reapir", ""));
            finish();
        } else {
            ToastUtils.showNormalShortToast(createDeviceRepairRsp.getErrorMsg());
        }
    }

    @Override
    public void showUploadImages(ImageOssEntity uploadImageBean) {

    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException apiException) {
        // Shared by both presenter requests. It only closes the progress dialog, leaving the form
        // as it was.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetDeviceRepairType(DeviceRepairTypeRsp deviceRepairTypeRsp) {
        // The list is replaced only when the response has data. A null or empty list keeps the
        // current types, and a failed response shows its error message.
        DialogHelper.stopProgressMD();
        if (deviceRepairTypeRsp.isSuccess()) {
            if (deviceRepairTypeRsp.getData() != null && deviceRepairTypeRsp.getData().size() > 0) {
                repairTypes.clear();
                repairTypes.addAll(deviceRepairTypeRsp.getData());
            }
        } else {
            ToastUtils.showNormalShortToast(deviceRepairTypeRsp.getErrorMsg());
        }
    }

    /**
     * ImagePicker is a process-wide singleton, so this screen sets its options each time it opens.
     * The selection limit set here is narrowed later in passPermissions.
     */
    public final void initImagePicker() {
        //图片选择器初始化设置
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//是否显示拍照按钮
        imagePicker.setCrop(false);//是否裁剪
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * One View.OnClickListener serves all five views. The text watcher re-checks the submit button
     * on every remark edit, because a non-blank remark is required.
     */
    public final void bindListeners() {
        typeAddText.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        createButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies each picked image into the SDK's upload bean. An image with no name gets a generated
     * one: the current millis, a dash, a random 0–99 and the "zsq.jpg" suffix, for example
     * "<millis>-42zsq.jpg". The parameter shadows the field of the same name.
     */
    public final List<ImageItemBean> toImageItemBeans(ArrayList<ImageItem> selectedImages) {
        ArrayList<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem imageItem : selectedImages) {
            ImageItemBean imageItemBean = new ImageItemBean();
            if (TextUtils.isEmpty(imageItem.name)) {
                imageItemBean.name = System.currentTimeMillis() + "-" + new Random().nextInt(100) + "zsq.jpg";
            } else{
                imageItemBean.name = imageItem.name;
            }
            imageItemBean.path = imageItem.path;
            imageItemBean.addTime = imageItem.addTime;
            imageItemBean.width = imageItem.width;
            imageItemBean.height = imageItem.height;
            imageItemBean.size = imageItem.size;
            imageItemBean.mimeType = imageItem.mimeType;
            imageItemBeans.add(imageItemBean);
        }
        return imageItemBeans;
    }

    /**
     * 提交数据，创建维修单
     *
     * @param imageUrls
     */
    public void createDeviceRepair(ArrayList<String> imageUrls) {
        CreatDeviceRepairReq createDeviceRepairReq = new CreatDeviceRepairReq();
        createDeviceRepairReq.setDeviceId(deviceId);
        createDeviceRepairReq.setImages(imageUrls);
        createDeviceRepairReq.setRemark(contentEdit.getText().toString());
        createDeviceRepairReq.setRepairTime(dateText.getText().toString());
        createDeviceRepairReq.setRepairTypeId(selectedRepairType.getId());
        createDeviceRepairReq.setAreaId(areaId);
        mPresenter.postCreatDeviceRepair(createDeviceRepairReq);
    }

    /**
     * Enables the button only when the name, type and date no longer show the placeholder and the
     * trimmed remark is not empty. Images are optional. The background colour switches between
     * common_color_34 and common_color_C6 to show the state.
     */
    public final void updateCreateButtonState() {
        //修改按钮展示
        if (!TextUtils.equals("请选择", nameText.getText().toString().trim())
                && !TextUtils.equals("请选择", typeText.getText().toString().trim())
                && !TextUtils.equals("请选择", dateText.getText().toString().trim())
                && !TextUtils.isEmpty(contentEdit.getText().toString().trim())
        ) {
            createButton.setEnabled(true);
            createButton.setBackgroundColor(getResources().getColor(R.color.common_color_34));
        } else {
            createButton.setEnabled(false);
            createButton.setBackgroundColor(getResources().getColor(R.color.common_color_C6));
        }
    }
}
