/*
 * Drives the form for creating one device maintenance record. The form collects the device,
 * maintenance type, date, target name, value and unit, a remark and up to five photos, and then
 * hands a filled CreatDeviceMaintenanceReq to InspectionMaintenanceRemindActivity instead of
 * sending it itself. The presenter supplies the type list at start-up, the maintenance standard
 * and last-time data once both device and type are set, and the remind detail when the screen is
 * opened from a push reminder. Fields such as standard, selectedType, lastTimeData and
 * selectedImages carry state between these asynchronous callbacks and the click handlers. The
 * screen finishes when the remind screen returns data or a matching PatrolTaskCommonAction event
 * arrives.
 */
package com.meltavel.sc.inspection.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceRemindBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceLastTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceStandardRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.ImagePickerForRepairCreateAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionMaintenanceTypeModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionMaintenanceTypePresenterIml;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through the router path above. Implements the presenter's view callbacks, the image
 * grid's item callbacks and one click handler shared by every bound view.
 */
@Route(path = "/inspection/InspectionMaintenanceCreateActivity")
@BindEventBus
public class InspectionMaintenanceCreateActivity extends MvpBaseActivity<InspectionMaintenanceTypePresenterIml, InspectionMaintenanceTypeModelIml> implements InspectionContract.InspectionMaintenanceTypeView, ImagePickerForRepairCreateAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    public FraToolBar toolbar;
    public LinearLayout dateLayout;
    public TextView dateView;
    public LinearLayout typeLayout;
    public TextView typeView;
    public TextView typeAddView;
    public LinearLayout repairSelectLayout;
    public TextView repairNameView;
    public TextView repairAddressView;
    public TextView repairNumView;
    public RecyclerView imageRecyclerView;
    /**
     * Position value the image adapter uses for the add tile; onItemClick and onItemDeleteClick
     * compare positions against it.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes are matched in onActivityResult: select and preview are paired with
     * ImagePicker result codes, while the other three only need non-null result data.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;           //预览已选图片
    public static final int REQUEST_CODE_REPAIR_TYPE_ADD = 200;  //维保类型
    public static final int REQUEST_CODE_REPAIR_SELECT = 300;  //选择设备
    public static final int REQUEST_CODE_REMIND_ACTIVITY = 400; //维保提醒
    public TextView createButton;
    public TextView instructionsView;
    public TextView repairContentView;
    public TextView targetHintView;
    public LinearLayout targetLayout;
    public TextView targetNameView;/*维保目标*/
    public EditText targetValueInput;/*维保数值*/
    public TextView targetRateView;
    public RelativeLayout targetRightLayout, targetLeftLayout;

    public ImagePickerForRepairCreateAdapter imageAdapter;
    /**
     * Each picker launch is limited to imageLimit minus the photos already chosen, so with 3
     * selected the picker allows 2 more.
     */
    public int imageLimit = 5;//最大选择图片的数量
    /**
     * Column count of the photo grid's GridLayoutManager.
     */
    public int gridSpanCount = 4;
    /**
     * The same list instance is handed to the image adapter, so it is changed in place (add,
     * clear, remove) and then pushed back with setImages.
     */
    public ArrayList<ImageItem> selectedImages;
    public ArrayList<DeviceDetailMaintenanceTypeRsp.DataBean> maintenanceTypeList;//保养类型
    /**
     * Set by showTimeContent; the date picker does not open while this is still null.
     */
    public DeviceDetailMaintenanceLastTimeRsp.DataBean lastTimeData = null;
    /**
     * Holds the last list returned by the picker or preview screen before it is merged into
     * selectedImages.
     */
    public ArrayList<ImageItem> pickedImages = null;
    /**
     * templateId and deviceId feed both the presenter requests and the create request; enterFrom,
     * read from the "enter" extra, chooses the entry path and whether a permission check applies.
     */
    public String serialNumber, deviceName, deviceAddress, deviceClassify, templateId, deviceId, maintenanceTime, repairCategoryType, enterFrom, areaId;
    /**
     * Set by the type picker or by showMaintenanceRemind; its id is used when loading the standard
     * and when building the create request.
     */
    public DeviceDetailMaintenanceTypeRsp.DataBean selectedType;//保养类型
    /**
     * Set by showGetMaintainStandard or built from remind data; the create button does nothing
     * while it is null.
     */
    public DeviceDetailMaintenanceStandardRsp.DataBean standard;//保养标准

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_maintenance_create;
    }

    /**
     * Creates the two lists before initViewData gives selectedImages to the adapter.
     */
    public final void initData() {
        selectedImages = new ArrayList<>();
        maintenanceTypeList = new ArrayList<>();
    }

    /**
     * Order matters: enterFrom must be read before initView() branches on it, views must be bound
     * before initViewData reads their text, and listeners are attached last. ADJUST_PAN pans the
     * window instead of resizing it when the keyboard opens.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        enterFrom = getIntent().getStringExtra("enter");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initData();
        initView();
        initViewData();
        bindListeners();
    }

    /**
     * While the type view still shows the "请选择" placeholder, updateCreateButton leaves the button
     * disabled and loadMaintenanceData only toggles visibility without any request. The progress
     * dialog opened here is closed by showGetMaintenanceTypeList or showError.
     */
    public final void initViewData() {
        updateCreateButton();
        loadMaintenanceData();
        configImagePicker();//配置图片选择器
        imageAdapter = new ImagePickerForRepairCreateAdapter(this, selectedImages, imageLimit);
        imageAdapter.setOnItemClickListener(this);
        imageRecyclerView.setAdapter(imageAdapter);
        DialogHelper.showProgressMD(this, "请稍后...");
        mPresenter.getMaintenanceTypeList();//保养类型

    }

    /**
     * Routes every child-screen result: photos from the picker, photos from the preview, the
     * edited type list, the chosen device, and the remind screen's completion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by their result code first; the request-code branches
        // further down run only when the result code is neither picker code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (pickedImages != null) {
                    // Picked photos are appended, so 2 existing plus 3 new gives 5.
                    selectedImages.addAll(pickedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (pickedImages != null) {
                    // The preview returns the full remaining list, possibly with deletions, so it
                    // replaces the contents of the same list instance.
                    selectedImages.clear();
                    selectedImages.addAll(pickedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else if (data != null && requestCode == REQUEST_CODE_REPAIR_TYPE_ADD) {//维修类型
            maintenanceTypeList.clear();
            // Replaces the whole type list with the list returned under "typeList".
            maintenanceTypeList.addAll((Collection<? extends DeviceDetailMaintenanceTypeRsp.DataBean>) data.getSerializableExtra("typeList"));
            // The type text goes back to the placeholder, so the user must choose again from the
            // updated list; this also disables the button and hides the target row on the next
            // reload.
            typeView.setText("请选择");
            updateCreateButton();
        } else if (data != null && requestCode == REQUEST_CODE_REPAIR_SELECT) {//选择设备
            repairNameView.setText(data.getStringExtra("repair_name"));
            repairAddressView.setText(data.getStringExtra("repair_address"));
            repairNumView.setText(data.getStringExtra("repair_num"));
            // templateId from the chosen device is later used by getMaintainStandard and by the
            // create request.
            templateId = data.getStringExtra("repair_template_id");
            repairCategoryType = data.getStringExtra("repair_category_type");
            updateCreateButton();
            // Refetches standard and last-time data for the newly chosen device when a type is
            // already shown.
            loadMaintenanceData();
        } else if (data != null && requestCode == REQUEST_CODE_REMIND_ACTIVITY) {
            //InspectionMaintenanceRemindActivity 里面创建保养返回
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Create tap: checks permission, checks that a standard is loaded, compares the target
        // value with the previous one, uploads photos if there are any, then builds the request.
        if (v.getId() == R.id.tv_create_btn) {//创建保养
            // The permission check applies only when the screen was opened from
            // InspectionFacilityInfoActivity; other entry paths skip it.
            if (TextUtils.equals(enterFrom, InspectionFacilityInfoActivity.class.getSimpleName()) && !AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK9)) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            //本次保养指标必须大于上一次
            if (standard == null) {
                // Without a loaded standard there is nothing to compare the value against and
                // nothing to fill the request from, so the tap is ignored.
                return;
            }
            // Both values are compared as integers: with a previous value of 120, input 120 or 100
            // shows the toast and stops, and 121 continues. When the previous value is empty the
            // check is skipped.
            if (!TextUtils.isEmpty(standard.getPreTargetValue()) && Integer.valueOf(targetValueInput.getText().toString().trim()) <= Integer.valueOf(standard.getPreTargetValue())) {
                ToastUtils.showNormalShortToast("本次保养指标应大于" + standard.getPreTargetValue());
                return;
            }
            // With photos, they must be uploaded first so the request can carry their returned
            // URLs.
            if (selectedImages.size() > 0) {
                DialogHelper.showProgressMD(this, "请稍等...");
                // Photos are converted to ImageItemBean, which generates a file name where one is
                // missing, before upload.
                UplodeImageUtils.uploadImagesToOss(this, toImageItemBeans(selectedImages), new ServiceCallback() {
                    @Override
                    public void onError(ApiException error) {
                        // On failure only the dialog is closed; the form stays as it is, so the
                        // user can tap create again.
                        DialogHelper.stopProgressMD();
                    }

                    @Override
                    public void onSuccess(String downloadPath) {
                        LogUtils.e(downloadPath);
                        // The success payload is parsed as a JSON array of strings, one URL per
                        // uploaded photo.
                        final ArrayList<String> urls = (ArrayList<String>) JSON.parseArray(downloadPath, String.class);
                        DialogHelper.stopProgressMD();
                        // The request is built and the next screen started on the UI thread,
                        // because that code reads views and starts an activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createDeviceMaintenance(urls, 1);
                            }
                        });


                    }

                    @Override
                    public void onInvalid() {
                        // Treated like an error: the dialog closes and nothing is created.
                        DialogHelper.stopProgressMD();

                    }
                });
            } else {
                // Type 0 tells createDeviceMaintenance not to attach any image list.
                createDeviceMaintenance(new ArrayList<String>(), 0);
            }
        } else if (v.getId() == R.id.tv_repair_type_add) {//维修类型跳转
            Intent intent = new Intent(this, InspectionRepairTypeAddActivity.class);
            // Sends the current type list so the add screen can extend it; the result arrives
            // under REQUEST_CODE_REPAIR_TYPE_ADD.
            intent.putExtra("typeList", maintenanceTypeList);
            InvokeStartActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_REPAIR_TYPE_ADD, false);
        } else if (v.getId() == R.id.ll_repair_select) {
            //选择设备：点击不做处理
        } else if (v.getId() == R.id.ll_repair_type) {//选择保养类型
            // Names are collected in list order, so the index the picker reports maps straight
            // back into maintenanceTypeList.
            List<String> options1Items = new ArrayList<String>();
            for (DeviceDetailMaintenanceTypeRsp.DataBean type : maintenanceTypeList) {
                options1Items.add(type.getName());
            }
            // An empty type list, whether still loading or returned empty, shows a toast instead
            // of an empty picker.
            if (options1Items.size() == 0) {
                ToastUtils.showNormalShortToast("没有任何设备保养类型");
                return;
            }

            // Pre-selects the current type: with names A, B, C and "B" shown, the picker opens on
            // index 1; with the placeholder shown it opens on 0.
            int selectIndex = 0;
            if (!TextUtils.equals(typeView.getText().toString(), "请选择")) {
                selectIndex = options1Items.indexOf(typeView.getText().toString());
            }

            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index of the chosen name, and therefore of the matching type
                    // bean.
                    selectedType = maintenanceTypeList.get(options1);
                    typeView.setText(maintenanceTypeList.get(options1).getName());
                    updateCreateButton();
                    // Choosing a type is what triggers the standard and last-time requests,
                    // provided a device is also shown.
                    loadMaintenanceData();

                }
            }).setTitleText("保养类型")
                    .setCancelText("取消")
                    .setSubmitText("完成")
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
                    .setSelectOptions(selectIndex)//默认选中项
                    .setLineSpacingMultiplier(10.0f)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            // The selection is applied again on the built picker before its items are set and it
            // is shown.
            pvOptions.setSelectOptions(selectIndex);
            pvOptions.setPicker(options1Items);
            pvOptions.show();
        } else if (v.getId() == R.id.ll_repair_date) {//选择保养日期
            // The date picker stays closed until getMaintainTime has answered, which happens only
            // after both device and type are set.
            if (lastTimeData == null) {
                return;
            }
            //时间选择器
            Calendar selectedDate = Calendar.getInstance();
            // A previously chosen date is parsed back from the view so the picker reopens on it;
            // otherwise it starts at the current time.
            if (!TextUtils.equals(dateView.getText().toString(), "请选择")) {
                selectedDate.setTime(MyDateUtils.getString2Date2(dateView.getText().toString()));
            }


            Calendar startDate = Calendar.getInstance();//起始时间
            Calendar endDate = Calendar.getInstance();//结束时间


            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The same formatted string is both displayed and stored in maintenanceTime,
                    // which goes into the request and the remind screen's extras.
                    maintenanceTime = MyDateUtils.getDate2String3(date);
                    String myDateUtils = MyDateUtils.getDate2String3(date);
                    dateView.setText(myDateUtils);
                    updateCreateButton();
                }
            }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setTitleText("保养日期")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentSize(15)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))

                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setRangDate(startDate, endDate)
                    .setLineSpacingMultiplier(10.0f)
                    .gravity(Gravity.CENTER)
                    .setDate(selectedDate)
                    .isCenterLabel(false)
                    .build();
            // The start date is applied again on the built picker before showing it.
            pvTime.setDate(selectedDate);
            pvTime.show();
        } else if (v.getId() == R.id.tv_instructions) {//保养说明
            Intent intent = new Intent(this, InspectionMaintenanceInstructionsActivity.class);
            // Passes the standard's remark; this link is hidden by showGetMaintainStandard when
            // the remark is empty.
            intent.putExtra("remark", standard.getRemark());
            startActivity(intent);
        } else if ((v.getId() == R.id.tv_target_left || v.getId() == R.id.tv_target_right) && standard == null) {
            return;
        } else if (v.getId() == R.id.tv_target_left) {//维保目标
            System.out.println("=========mMaintainStandardBean========" + standard.toString());
            OptionsPickerView pvTime1 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes the standard's target-name list, the same list given to
                    // setPicker below.
                    targetNameView.setText(standard.getTargetName().get(options1));
                }
            }).setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("完成")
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
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10.0f)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvTime1.setSelectOptions(0);
            // The picker gets items only when the standard has a target-name list.
            if (standard != null && standard.getTargetName() != null) {
                pvTime1.setPicker(standard.getTargetName());
            }
            pvTime1.show();
        } else if (v.getId() == R.id.tv_target_right) {//维保目标单位
            // Same pattern as the target-name picker, using the standard's unit list.
            OptionsPickerView pvTime1 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes the standard's target-unit list.
                    targetRateView.setText(standard.getTargetRate().get(options1));
                }
            }).setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("完成")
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
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10.0f)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvTime1.setSelectOptions(0);
            pvTime1.setPicker(standard.getTargetRate());
            pvTime1.show();
        }
    }

    /**
     * Runs on the main thread and closes the form when a PatrolTaskCommonAction of type
     * "inspect_add_main" is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PatrolTaskCommonAction action) {
        if (action != null && "inspect_add_main".equals(action.getType())) {
            finish();
        }
    }


    /**
     * The add tile asks for camera and storage permission and then opens the photo grid; any other
     * tile opens the preview, where photos can be removed.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            // The process-wide picker limit is recalculated before each launch:
                            // with 5 allowed and 3 chosen, the grid accepts 2 more.
                            ImagePicker.getInstance().setSelectLimit(imageLimit - selectedImages.size());
                            Intent intent = new Intent(InspectionMaintenanceCreateActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }
                    });
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview works on the adapter's current images; its result comes back with
            // RESULT_CODE_BACK and replaces the selection in onActivityResult.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            InvokeStartActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_PREVIEW, false);
        }
    }

    /**
     * Removes by position from the shared list and refreshes the adapter; the add tile's position
     * is ignored.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            selectedImages.remove(position);
            imageAdapter.setImages(selectedImages);
        }
    }


    /**
     * Only logs; the form keeps its current fields and no extras from the new intent are read.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("获取提醒保养详情singleTask成功");
    }

    /**
     * Also forwards the result to PermissionsUtils so the check started in onItemClick can finish.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The button is enabled only when device, type and date no longer show "请选择", the remark is
     * non-empty, and the target value is neither empty nor "请输入". Photos and the loaded standard
     * are not part of this check.
     */
    public final void updateCreateButton() {
        if (TextUtils.equals("请选择", repairNameView.getText().toString().trim()) ||
                TextUtils.equals("请选择", typeView.getText().toString().trim()) ||
                TextUtils.equals("请选择", dateView.getText().toString().trim()) ||
                TextUtils.isEmpty(repairContentView.getText().toString().trim()) ||
                TextUtils.isEmpty(targetValueInput.getText().toString().trim()) || TextUtils.equals("请输入", targetValueInput.getText().toString().trim())) {
            createButton.setEnabled(false);
            // The disabled state is also shown by the grey background, while the enabled state
            // uses the accent colour.
            createButton.setBackgroundColor(getResources().getColor(R.color.common_color_C6));
        } else {
            createButton.setEnabled(true);
            createButton.setBackgroundColor(getResources().getColor(R.color.common_color_34));
        }
    }

    /**
     * Configures the shared ImagePicker instance; the select limit set here is overwritten before
     * each launch in onItemClick.
     */
    public final void configImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(false);                             //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                    //是否按矩形区域保存
        imagePicker.setSelectLimit(imageLimit);                 //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                           //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                          //保存文件的高度。单位像素

    }

    /**
     * Every form control routes to the shared onClick. The two text watchers re-evaluate the
     * create button on each change to the remark or the target value.
     */
    public final void bindListeners() {
        typeAddView.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        repairSelectLayout.setOnClickListener(this);
        createButton.setOnClickListener(this);
        instructionsView.setOnClickListener(this);
        repairContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The target name and unit views are the tv_target_left and tv_target_right ids that
        // onClick matches.
        targetNameView.setOnClickListener(this);
        targetRateView.setOnClickListener(this);
        targetValueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateButton();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Copies each picked image into the upload bean field by field.
     */
    public final List<ImageItemBean> toImageItemBeans(ArrayList<ImageItem> images) {
        List<ImageItemBean> transImages = new ArrayList<>();
        for (ImageItem image : images) {
            ImageItemBean item = new ImageItemBean();
            // A missing name is replaced by current milliseconds, a dash, a random number from 0
            // to 99, a fixed suffix and ".jpg": for example, 123456 and 42 give "123456-42"
            // followed by that suffix.
            if (TextUtils.isEmpty(image.name)) {
                item.name = System.currentTimeMillis() + "-" + new Random().nextInt(100) + "zsq" + ".jpg";
            } else {
                item.name = image.name;
            }
            item.path = image.path;
            item.addTime = image.addTime;
            item.width = image.width;
            item.height = image.height;
            item.size = image.size;
            item.mimeType = image.mimeType;
            transImages.add(item);
        }
        return transImages;
    }

    /**
     * 创建保养
     */
    public void createDeviceMaintenance(ArrayList<String> urls, int type) {
        // Builds the request from the current fields but does not send it; the request and a set
        // of display extras go to InspectionMaintenanceRemindActivity. It expects selectedType and
        // standard to be set, and type 1 means urls holds uploaded photo URLs.
        Intent intent = new Intent(this, InspectionMaintenanceRemindActivity.class);
        CreatDeviceMaintenanceReq maintenanceCreate = new CreatDeviceMaintenanceReq();
        maintenanceCreate.setTemplateId(templateId + "");
        maintenanceCreate.setDeviceId(deviceId);
        // The maintenance and the remind fields of the request get the same type id, target name
        // and target unit.
        maintenanceCreate.setMaintenanceTypeId(selectedType.getId());
        maintenanceCreate.setMaintenanceRemindTypeId(selectedType.getId());
        maintenanceCreate.setMaintenanceTime(maintenanceTime);
        maintenanceCreate.setMaintenanceRemark(repairContentView.getText().toString());

        maintenanceCreate.setMaintenanceTargetName(targetNameView.getText().toString().trim());
        maintenanceCreate.setMaintenanceRemindTargetName(targetNameView.getText().toString().trim());

        maintenanceCreate.setMaintenanceRemindTargetRate(targetRateView.getText().toString().trim());
        maintenanceCreate.setMaintenanceTargetRate(targetRateView.getText().toString().trim());
        maintenanceCreate.setMaintenanceTargetValue(targetValueInput.getText().toString().trim());
        maintenanceCreate.setAreaId(areaId);

        //数据装载完成
        intent.putExtra("remindTitle", repairNameView.getText().toString());
        intent.putExtra("remindCategory", repairCategoryType);
        intent.putExtra("remindPosition", repairAddressView.getText().toString());
        intent.putExtra("remindModel", repairNumView.getText().toString());//设备编码
        intent.putExtra("maintenanceDate", dateView.getText().toString().trim());
        intent.putExtra("maintenanceModel", typeView.getText().toString());
        intent.putExtra("maintenanceName", targetNameView.getText().toString().trim());
        intent.putExtra("maintenanceRate", targetRateView.getText().toString().trim());
        intent.putExtra("targetValue", targetValueInput.getText().toString().trim());
        intent.putExtra("maintenanceTime", maintenanceTime);
        // The device icon is passed on unchanged from the intent that opened this screen.
        intent.putExtra("device_icon", getIntent().getStringExtra("device_icon"));

        // On a first maintenance with no standard value ("" or "0"), the user's input becomes the
        // standard: input 300 sends "300". Otherwise the standard value from the server is sent.
        if (standard.isFirstMaintenance() && (TextUtils.isEmpty(standard.getStandardTargetValue()) || TextUtils.equals("0", standard.getStandardTargetValue()))) {//是首次保养
            intent.putExtra("maintenanceStandard", targetValueInput.getText().toString().trim());//保养标准
        } else {
            intent.putExtra("maintenanceStandard",standard.getStandardTargetValue());
        }
        // The remind screen always gets an empty URL list; uploaded URLs travel only inside the
        // request.
        intent.putExtra("imgUrlList", new ArrayList<String>());
        // Images are set on the request only for type 1, so the no-photo path leaves them unset.
        if (1==type){
            maintenanceCreate.setImages(urls);
        }
        intent.putExtra("CreateMaintenanceBean", maintenanceCreate);
        intent.putExtra("enter", enterFrom);
        intent.putExtra("device_classify", deviceClassify);
        // Closes any dialog left open, including the upload one, before the next screen starts.
        DialogHelper.stopProgressMD();
        InvokeStartActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_REMIND_ACTIVITY, false);

    }

    /**
     * Binds the views, sets up the toolbar's back action, and fills or requests the device fields
     * depending on enterFrom.
     */
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(com.meltavel.sc.inspection.R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("创建保养");
        dateLayout = findViewById(R.id.ll_repair_date);
        dateView = findViewById(R.id.tv_repair_date);
        typeLayout = findViewById(R.id.ll_repair_type);
        typeView = findViewById(R.id.tv_repair_type);
        typeAddView = findViewById(R.id.tv_repair_type_add);
        repairSelectLayout = findViewById(R.id.ll_repair_select);
        repairNameView = findViewById(R.id.tv_repair_name);
        repairAddressView = findViewById(R.id.tv_repair_address);
        repairNumView = findViewById(R.id.tv_repair_num);
        createButton = findViewById(R.id.tv_create_btn);
        repairContentView = findViewById(R.id.et_repair_content);
        instructionsView = findViewById(R.id.tv_instructions);
        targetHintView = findViewById(R.id.tv_target);
        targetLayout = findViewById(R.id.ll_target);
        targetNameView = findViewById(R.id.tv_target_left);
        targetValueInput = findViewById(R.id.et_target_mid);
        targetRateView = findViewById(R.id.tv_target_right);
        targetRightLayout = findViewById(R.id.rl_target_right);
        targetLeftLayout = findViewById(R.id.rl_target_left);
        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_repair_image_list);
        // Photos are laid out in gridSpanCount columns, scrolling vertically.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, gridSpanCount, GridLayoutManager.VERTICAL, false));
        imageRecyclerView.setHasFixedSize(true);
        // When opened from InspectionFacilityInfoActivity, the device comes from the intent extras
        // and cannot be changed.
        if (TextUtils.equals(enterFrom, InspectionFacilityInfoActivity.class.getSimpleName())) {
            serialNumber = getIntent().getStringExtra("serial_number");//设备的编码
            deviceName = getIntent().getStringExtra("device_name");
            deviceAddress = getIntent().getStringExtra("device_address");
            deviceClassify = getIntent().getStringExtra("device_classify");
            templateId = getIntent().getStringExtra("device_template_id");
            deviceId = getIntent().getStringExtra("device_id");
            areaId = getIntent().getStringExtra("areaId");

            repairNameView.setText(deviceName);
            repairAddressView.setText(deviceAddress);
            repairNumView.setText(serialNumber);
            // Device selection is locked here; the click branch for this layout does nothing in
            // any case.
            repairSelectLayout.setEnabled(false);
        } else if (TextUtils.equals(enterFrom, "jPush_remind")) {
            // A push reminder loads its detail by id, with -1 when the extra is missing;
            // showMaintenanceRemind then fills the form.
            mPresenter.getMaintenanceRemind(getIntent().getIntExtra("jpush_remind_id", -1));
        } else {
            repairSelectLayout.setEnabled(true);
        }
    }

    /**
     * Needs both a device name and a type shown. Otherwise it hides the target row and shows the
     * hint; if both are set, it shows the row and requests the standard and last-time data, which
     * arrive in showGetMaintainStandard and showTimeContent.
     */
    public final void loadMaintenanceData() {
        if (TextUtils.equals("请选择", repairNameView.getText().toString().trim())||TextUtils.equals("请选择", typeView.getText().toString().trim())) {
            targetLayout.setVisibility(View.GONE);
            targetHintView.setVisibility(View.VISIBLE);
        } else {
            targetLayout.setVisibility(View.VISIBLE);
            targetHintView.setVisibility(View.GONE);
            // selectedType is set whenever the type view leaves the placeholder through the picker
            // or the remind callback.
            mPresenter.getMaintainStandard("" + templateId, selectedType.getId(), deviceId);
            mPresenter.getMaintainTime(deviceId, selectedType.getId());
        }
    }


    @Override
    public void showGetMaintenanceTypeList(DeviceDetailMaintenanceTypeRsp deviceDetailMaintenanceTypeRsp) {
        // Closes the dialog opened in initViewData.
        DialogHelper.stopProgressMD();
        if (deviceDetailMaintenanceTypeRsp.isSuccess()) {
            // An empty or missing list keeps whatever types were already held.
            if (deviceDetailMaintenanceTypeRsp.getData() != null && deviceDetailMaintenanceTypeRsp.getData().size() > 0) {
                maintenanceTypeList.clear();
                maintenanceTypeList.addAll(deviceDetailMaintenanceTypeRsp.getData());
            }
        } else {

            ToastUtils.showNormalShortToast(deviceDetailMaintenanceTypeRsp.getErrorMsg());
        }
    }

    @Override
    public void showTimeContent(DeviceDetailMaintenanceLastTimeRsp deviceDetailMaintenanceLastTimeRsp) {
        //保养时间回调
        lastTimeData = deviceDetailMaintenanceLastTimeRsp.getData();
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        // Closes any open progress dialog; the toast appears only when the error carries
        // errorInfo.
        DialogHelper.stopProgressMD();
        if (e.errorInfo != null) {
            ToastUtils.showToast(this, e.errorInfo.error_description);
        }
    }


    @Override
    public void showUploadImages(ImageOssEntity imageOssEntity) {
        //图片上传到OSS 成功回调

    }

    /**
     * 保养标准回调
     *
     * @param maintainStandardBean
     */
    @Override
    public void showGetMaintainStandard(DeviceDetailMaintenanceStandardRsp maintainStandardBean) {
        // On failure the server message is shown and any earlier standard is kept.
        if (maintainStandardBean.isSuccess()) {
            if (maintainStandardBean.getData() != null) {
                standard = maintainStandardBean.getData();
                // The instructions link is shown only when the standard has a remark.
                if (TextUtils.isEmpty(standard.getRemark())) {
                    instructionsView.setVisibility(View.GONE);
                } else {
                    instructionsView.setVisibility(View.VISIBLE);
                }
                // On a first maintenance the target name and unit become pickable, with dropdown
                // icons and a white background, and the value is prefilled from the standard;
                // otherwise all three are locked to the server's values.
                if (standard.isFirstMaintenance()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.maintenance_down_iv);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    targetNameView.setCompoundDrawables(null, null, drawable, null);//右侧添加下拉图片
                    targetNameView.setCompoundDrawablePadding(4);
                    targetNameView.setEnabled(true);
                    targetLeftLayout.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_rectangle_solid_gray_bg_white));
                    // Defaults to the first target name; the picker on this view can change it.
                    targetNameView.setText(standard.getTargetName().get(0));
                    targetRateView.setEnabled(true);
                    targetRightLayout.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_rectangle_solid_gray_bg_white));
                    targetRateView.setText(standard.getTargetRate().get(0));
                    targetRateView.setCompoundDrawables(null, null, drawable, null);//右侧添加下拉图片
                    targetRateView.setCompoundDrawablePadding(4);
                    // A standard value of "0" or "" leaves the input empty for the user to fill,
                    // so "0" never appears as a prefilled target.
                    if (!TextUtils.isEmpty(standard.getStandardTargetValue()) && !TextUtils.equals("0", standard.getStandardTargetValue())) {
                        targetValueInput.setText(standard.getStandardTargetValue());
                    } else {
                        targetValueInput.setText("");
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.maintenance_down_iv);
                    drawable.setBounds(0, 0, 0, 0);//大小为0，不显示下拉图片
                    targetNameView.setCompoundDrawables(null, null, drawable, null);
                    targetNameView.setCompoundDrawablePadding(4);
                    targetNameView.setEnabled(false);
                    // The locked fields get a plain background colour instead of the rounded
                    // shape, which marks them as not editable.
                    targetLeftLayout.setBackgroundColor(getResources().getColor(R.color.common_color_white_bj));
                    targetNameView.setText(standard.getTargetName().get(0));
                    targetRateView.setEnabled(false);
                    targetRightLayout.setBackgroundColor(getResources().getColor(R.color.common_color_white_bj));
                    targetRateView.setText(standard.getTargetRate().get(0));
                    targetRateView.setCompoundDrawables(null, null, drawable, null);
                    targetRateView.setCompoundDrawablePadding(4);
                    // Setting the text fires the value watcher, which re-evaluates the create
                    // button.
                    targetValueInput.setText(standard.getTargetValue());
                }
            }
        } else {
            ToastUtils.showNormalShortToast(maintainStandardBean.getErrorMsg());

        }
    }

    /**
     * 提醒保养详情回调
     *
     * @param remindBean
     */
    @Override
    public void showMaintenanceRemind(MaintenanceRemindBean remindBean) {
        // A standard is built from the remind data only if none has been loaded, giving the create
        // button and target checks something to read.
        if (standard == null) {
            standard = new DeviceDetailMaintenanceStandardRsp.DataBean();
            standard.setTargetValue(remindBean.getMaintenance_target_value());
            standard.setPreTargetValue(remindBean.getPre_target_value());
            standard.setTargetName(remindBean.getMaintenance_target_name());
            standard.setTargetRate(remindBean.getMaintenance_target_rate());
            standard.setStandardTargetValue(remindBean.getStandard_target_value());
        }
        deviceClassify = remindBean.getDevice_category_name();
        // The type id and name come from the reminder, so loadMaintenanceData and the create
        // request have an id to use.
        if (selectedType == null) {
            selectedType = new DeviceDetailMaintenanceTypeRsp.DataBean();
        }
        selectedType.setId(remindBean.getMaintenance_type_id() + "");
        selectedType.setName(remindBean.getMaintenance_type_name());
        repairNameView.setText(remindBean.getDevice_name());
        // Device and type rows stop taking clicks, since the reminder fixes both.
        repairSelectLayout.setClickable(false);
        repairAddressView.setText(remindBean.getPosition());
        repairNumView.setText(remindBean.getSerial_number());
        typeView.setText(remindBean.getMaintenance_type_name());
        typeLayout.setClickable(false);
        // Keeps only the part before the first space, which drops a time part when the value holds
        // a date followed by a time.
        String[] spaceStr = remindBean.getLast_device_maintenance_time().split(" ");
        if (spaceStr.length > 0) {
            maintenanceTime = spaceStr[0];
        } else {
            maintenanceTime = "";
        }


        dateView.setText(maintenanceTime);
        targetHintView.setVisibility(View.GONE);
        targetLayout.setVisibility(View.VISIBLE);
        // Falls back to "默认" and "日" when the reminder's target-name or unit lists are empty.
        targetNameView.setText(remindBean.getMaintenance_target_name().size() > 0 ? remindBean.getMaintenance_target_name().get(0) : "默认");
        targetRateView.setText(remindBean.getMaintenance_target_rate().size() > 0 ? remindBean.getMaintenance_target_rate().get(0) : "日");
        // These text changes fire the watchers, so the create button state is updated without an
        // explicit call.
        targetValueInput.setText(remindBean.getMaintenance_target_value());
        repairContentView.setText(remindBean.getRemark());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
