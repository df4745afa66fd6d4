/*
 * Shows one maintenance task item for a device and, while it is open, collects item values,
 * photos, a work record and signatures, then submits them. Data comes through the presenter.
 * getIntentParms asks for the detail by task item id, or else by card number.
 * showGetPatrolTaskDeviceDetail stores deviceDetail and calls showUi, which fills the header and
 * picks read mode when a completed time exists, or write mode otherwise. Submitting is an
 * asynchronous chain: uploadStep and uploadImages send the device photos, then the maintenance
 * signature, then the manager signature, and each success starts the next step until commit builds
 * the request for TaskOfflineComplete. Results from the camera, preview, signature and work-order
 * screens return through onActivityResult, keyed by the request codes below.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.ResourceBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.utils.SoftKeyBoardListener;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.CameraActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionTodoListDetailActivity;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.MainTenanceDeviceDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.MainTenanceDeviceDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/inspection/MainTenanceDeviceDetailActivity")
public class MainTenanceDeviceDetailActivity extends MvpBaseActivity<MainTenanceDeviceDetailPresenterIml, MainTenanceDeviceDetailModelIml> implements
        InspectionContract.MainTenanceDeviceDetailView, View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position that the image click and delete handlers treat as the add tile rather than as an
     * index into an image list.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * REQUEST_CODE_CREAT_ORDER is also used by SubmitWorkOrderClickListener.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PREVIEW_READ = 102;
    public static final int REQUEST_CODE_SELECT_ORDER = 103;
    public static final int REQUEST_CODE_PREVIEW_ORDER = 104;
    public static final int REQUEST_CODE_SIGNATURE_1 = 105;
    public static final int REQUEST_CODE_SIGNATURE_2 = 106;
    public static final int REQUEST_CODE_CREAT_ORDER = 107;

    private ImageView callIcon;
    private TextView inspectionPersonText;
    private TextView responsiblePersonText;
    private ImageView callResponsibleIcon;
    private BottomDialog bottomDialog;
    //设备状态
    private TextView deviceListInfoText;
    //设备列表列表
    private RecyclerView deviceListRecycler;
    private RecyclerView photoRecycler;  //添加图片list
    private Button nextButton;
    private ImageView deviceImage;
    private TextView deviceTitleText;
    private TextView deviceTypeText;
    private TextView positionText;
    /**
     * 维保要求
     */
    private TextView positionClaimText;

    private TextView categoryText;
    private TextView uploadImageText;
    //请求参数
    private String taskId;
    private String taskItemId; //任务项id
    private String cardNumber;
    private String areaId;
    private String areaName;
    private String endTime;

    /**
     * Set only by showGetPatrolTaskDeviceDetail. It is read by showUi, the click handlers, the row
     * adapter, the upload callback and commit.
     */
    private PatrolTaskDeviceDetailRsp.DataBean deviceDetail;
    /**
     * Set by showGetBusinessDetail. The abnormal call button, the designate call button and the
     * recording player read it.
     */
    private BusinessDetailRsp.DataBean businessDetail;
    //指定负责人

    private View designateCallView;//电话指定负责人
    private TextView designatePersonText;
    private View overDateLayout;

    private TextView abnormalContentText;//异常 指派处理单描述

    private TextView orderFinishedText;//完成 处理抬头
    private RecyclerView abnormalPhotoList;//异常 上传图片

    private View abnormalPersonLayout;
    private TextView abnormalPersonText;//异常 处理人
    /**
     * 异常处理人
     */
    private View callAbnormalView;
    private TextView abnormalTimeText;
    private View emptyIcon;
    private View emptyDescView;

    /**
     * 录音布局
     */
    private View recordLayout;
    private ImageView playIcon;
    private ImageView recordDeleteIcon;
    private TextView recordNameText;
    private TextView recordDateText;
    private ImageView recordPlayIcon;
    /**
     * Created on the first tap on the recording row, then reused. onPause stops it and onDestroy
     * releases it.
     */
    private MediaPlayer mediaPlayer;

    private FrameLayout maintenanceSignLayout; //维保人员签名
    private ImageView maintenanceSignatureImage;
    private FrameLayout managerSignLayout; //管理处签名
    private ImageView managerSignatureImage;
    /**
     * Local path or server url of each signature. A non-empty maintenanceSignPath is required
     * before submit, and each non-empty path is sent in upload step 2 or 3.
     */
    private String maintenanceSignPath;
    private String managerSignPath;

    /**
     * Built when the submit dialog is confirmed. Each upload step and commit then write into its
     * single items entry.
     */
    private TaskUploadBeanReq uploadRequest;

    //请求的
    private List<DeviceDetailRequestBean.ItemsBean> requestItems = new ArrayList<>();


    /**
     * 维保记录
     */
    private EditText workRecordEdit;

    private BaseRecyclerAdapter<PatrolTaskDeviceDetailRsp.DataBean.ItemsBean> itemAdapter;

    /**
     * Picker adapter used in write mode, created in setupMode. Camera, preview and delete results
     * hand deviceImages back to it with setImages.
     */
    private ImagePickerAdapter itemImageAdapter;
    /**
     * Used as the photo grid's column count, the picker adapters' span, the picker select limit
     * and the spacing decoration's span.
     */
    private int spanCount = 4;

    /**
     * Device photos. In write mode this is the list the picker edits; in read mode it is filled
     * from the detail's image urls. uploadStep(1) sends it when it is non-empty.
     */
    private ArrayList<ImageItem> deviceImages = new ArrayList<>();
    private BaseRecyclerAdapter<ImageItem> imageGridAdapter;

    private ArrayList<ImageItem> abnormalImages = new ArrayList<>();
    /**
     * Created in initAbnormalPhotos. REQUEST_CODE_SELECT_ORDER results add to abnormalImages and
     * are pushed through this adapter.
     */
    private ImagePickerAdapter abnormalPhotoAdapter;

    private ArrayList<ImageItem> resourceImages = new ArrayList<>();
    /**
     * Shared by all four call buttons. It is cleared and refilled before each dialog, so the dial
     * callback indexes the numbers of the dialog just shown.
     */
    private List<String> phoneNumbers = new ArrayList<>();
    /**
     * Null until a REQUEST_CODE_PREVIEW result returns a list. Once it holds images, the row
     * adapter shows RADIO values as text instead of chips.
     */
    public ArrayList<ImageItem> previewImages = null;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_main_tenance_device_detail;
    }

    /**
     * Parses the submit reply as JSON. If success is false, it shows errorMsg. If success is true
     * and data is true, it confirms, broadcasts maintenance_refresh and closes the screen. If data
     * is false, it shows a task-does-not-exist toast. Any JSON error shows the upload-failed toast
     * instead.
     */
    @Override
    public void showTaskUploadResult(Object o) {
        stopLoadDialog();

        boolean uploaded;
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            // getBoolean and getString throw JSONException when a key is missing or has the wrong
            // type, which leads to the upload-failed toast.
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("errorMsg"));
                return;
            }
            uploaded = jsonObject.getBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("上传失败");
            return;
        }
        if (uploaded) {
            ToastUtils.showCenterToast("上传成功");
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("maintenance_refresh", ""));
            finish();
        } else {
            ToastUtils.showCenterToast("该任务不存在");
        }

    }

    /**
     * Views are bound before getIntentParms starts the detail request, so the callback that writes
     * into them finds them already bound.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        getIntentParms();

    }

    public void getIntentParms(){
        if(getIntent() != null){
            taskId = getIntent().getStringExtra("task_id"); //任务id
            areaId = getIntent().getStringExtra("areaId");
            areaName = getIntent().getStringExtra("areaName");
            cardNumber = getIntent().getStringExtra("card_number"); //二维码
            taskItemId = getIntent().getStringExtra("task_item_id");
            endTime = getIntent().getStringExtra("endTime");

            getIntent().getBooleanExtra("adminType", false);
            getIntent().getBooleanExtra("showAbnormalResult", false);
            // Chooses the request. A non-empty task_item_id loads the detail by that id. Otherwise
            // a non-empty card_number loads it by card number and task id. With neither, no
            // request is made and the screen stays unfilled.
            if (!"".equals(taskItemId) && taskItemId != null) {
                mPresenter.getPatrolTaskDeviceDetail(taskItemId);
            } else if (!"".equals(cardNumber) && cardNumber != null) {
                mPresenter.getDeviceQRDetailData(cardNumber, taskId);
            }
        }

    }

    /**
     * Binds views and click listeners only. Data-driven text and visibility are set later in
     * showUi and showGetBusinessDetail.
     */
    public void initView() {
        deviceImage = findViewById(R.id.iv_device_detail_img);
        deviceTitleText = findViewById(R.id.iv_device_detail_title);
        deviceTypeText = findViewById(R.id.iv_device_detail_type);
        positionText = findViewById(R.id.iv_device_detail_position);
        categoryText = findViewById(R.id.iv_device_detail_category);
        deviceListInfoText = findViewById(R.id.tv_device_list_info);
        uploadImageText = findViewById(R.id.tv_device_upload_img);
        overDateLayout = findViewById(R.id.ll_over_date);

        deviceListRecycler = findViewById(R.id.rv_device_list_info); //设备列表list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceListRecycler.setLayoutManager(layoutManager);

        photoRecycler = findViewById(R.id.rv_device_list_photo); //添加图片list
        // The photo grid uses spanCount columns, the same span the picker adapter receives in
        // setupMode.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, spanCount, LinearLayoutManager.VERTICAL, false));

        nextButton = findViewById(R.id.btn_device_detail_next);
        nextButton.setOnClickListener(this);



        callIcon = findViewById(R.id.call);
        inspectionPersonText = findViewById(R.id.inspection_person); //维保人员
        responsiblePersonText = findViewById(R.id.responsible_person);
        callResponsibleIcon = findViewById(R.id.call_responsible_person);


        positionClaimText = findViewById(R.id.tv_position_claim);

        //指定负责人
        designatePersonText = findViewById(R.id.tv_designate_person);
        designateCallView = findViewById(R.id.designate_call);

        //异常详情
        abnormalContentText = findViewById(R.id.tv_abnormal_content);  //指派描述

        orderFinishedText = findViewById(R.id.tv_order_finished_content);
        abnormalPhotoList = findViewById(R.id.rv_abnormal_list_photo);  //图片list
        abnormalPersonLayout = findViewById(R.id.ll_abnormal_person);
        abnormalPersonText = findViewById(R.id.tv_abnormal_person);
        callAbnormalView = findViewById(R.id.call_alnormal);
        abnormalTimeText = findViewById(R.id.abnormal_time);


        emptyIcon = findViewById(R.id.iv_empty);
        emptyDescView = findViewById(R.id.tv_empty_des);

        recordLayout = findViewById(R.id.cl_record_view);
        playIcon = findViewById(R.id.iv_play_icon);
        recordDeleteIcon = findViewById(R.id.iv_record_delete);
        recordNameText = findViewById(R.id.tv_record_name);
        recordDateText = findViewById(R.id.tv_record_date);
        recordPlayIcon = findViewById(R.id.iv_record_play);


        maintenanceSignLayout = findViewById(R.id.fl_maintenance_sign);
        maintenanceSignatureImage = findViewById(R.id.iv_maintenance_signature);
        managerSignLayout = findViewById(R.id.fl_manager_sign);
        managerSignatureImage = findViewById(R.id.iv_manager_signature);


        workRecordEdit = findViewById(R.id.et_resone);//维保记录


        callIcon.setOnClickListener(this);
        callResponsibleIcon.setOnClickListener(this);
        designateCallView.setOnClickListener(this);
        callAbnormalView.setOnClickListener(this);


        recordLayout.setOnClickListener(this);
        maintenanceSignLayout.setOnClickListener(this);
        managerSignLayout.setOnClickListener(this);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        abnormalPhotoList.setLayoutManager(layoutManager2);
        abnormalPhotoList.setHasFixedSize(true);
        abnormalPhotoList.addItemDecoration(new GridSpacingItemDecoration(spanCount, Utildp.dip2px(this, 10), false));


        // The next button's params are captured once, and the keyboard listener changes their
        // height in place: 0 while the keyboard shows, and dip2px(50) after it hides.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();

        //监听软键盘
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                //软键盘弹出
                params.height = 0;
                getNextButton().setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘收起
                params.height = Utildp.dip2px(MainTenanceDeviceDetailActivity.this, 50);
                getNextButton().setLayoutParams(params);

            }
        });
    }



    /**
     * A success with null data is ignored, leaving the screen unfilled. A failure shows the
     * server's errorMsg.
     */
    @Override
    public void showGetPatrolTaskDeviceDetail(PatrolTaskDeviceDetailRsp patrolTaskDeviceDetailRsp) {
        DialogHelper.stopProgressMD();
        if (patrolTaskDeviceDetailRsp.isSuccess()) {
            if (patrolTaskDeviceDetailRsp.getData() != null) {
                //设备信息
                deviceDetail = patrolTaskDeviceDetailRsp.getData();
                showUi();
            }
        } else {
            ToastUtils.showNormalShortToast(patrolTaskDeviceDetailRsp.getErrorMsg());
        }
    }

    /**
     * Needs deviceDetail to be set. It configures the picker, the header, the type label, the
     * person names and the signatures, then chooses read or write mode from the completed time
     * before attaching the item list.
     */
    public void showUi() {
        initImagePicker();
        showDeviceHeader();
        deviceTitleText.setText(deviceDetail.getName());


        if (TextUtils.isEmpty(deviceDetail.getRequirement())) {
            positionClaimText.setVisibility(View.GONE);
        } else {
            positionClaimText.setVisibility(View.VISIBLE);
            positionClaimText.setText("维保要求:" + deviceDetail.getRequirement());
        }
        categoryText.setVisibility(View.GONE);
        // The item type string is compared with each enum constant's toString. A null or unknown
        // type leaves the label showing only its prefix.
        if (BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString().equals(deviceDetail.getMaintenanceTaskItemType())) {
            deviceTypeText.setText("类别：" + deviceDetail.getCategoryName());
        } else if (BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString().equals(deviceDetail.getMaintenanceTaskItemType())) {
            deviceTypeText.setText("类别：设备间");
        } else if (BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString().equals(deviceDetail.getMaintenanceTaskItemType())) {
            deviceTypeText.setText("类别：楼宇");
        } else if (BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString().equals(deviceDetail.getMaintenanceTaskItemType())) {
            deviceTypeText.setText("类别：单元");
        } else if (BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString().equals(deviceDetail.getMaintenanceTaskItemType())) {
            deviceTypeText.setText("类别：位置");
        } else if (BeanEnum.InspectTaskTypeSecondEnum.FLOOR_LAYER.toString().equals(deviceDetail.getMaintenanceTaskItemType())) {
            deviceTypeText.setText("类别：楼层");
        } else if (BeanEnum.InspectTaskTypeSecondEnum.HOUSE.toString().equals(deviceDetail.getMaintenanceTaskItemType())) {
            deviceTypeText.setText("类别：房间");
        } else {
            deviceTypeText.setText("类别：");
        }


        // The responsible-person row is only ever made visible here, and stays as the layout has
        // it when there is no name.
        if (!TextUtils.isEmpty(deviceDetail.getDeviceUserName())) {
            findViewById(R.id.ll_responsible_person).setVisibility(View.VISIBLE);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(responsiblePersonText, "负责人：" + deviceDetail.getDeviceUserName());
        }

        if (!TextUtils.isEmpty(deviceDetail.getWorkRecord())) {
            workRecordEdit.setText(deviceDetail.getWorkRecord());
        }

        // An existing signature url becomes the sign path. A task signed earlier therefore passes
        // the signature check on submit, and that url goes through its upload step.
        if (!TextUtils.isEmpty(deviceDetail.getMaintenancePeopleSignUrl())) {
            maintenanceSignPath = deviceDetail.getMaintenancePeopleSignUrl();

            // Both the memory cache and the disk cache are skipped, so each load fetches the image
            // again rather than reusing a cached copy.
            Glide.with(this).load(maintenanceSignPath).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(maintenanceSignatureImage);
        }
        if (!TextUtils.isEmpty(deviceDetail.getManagePeopleSignUrl())) {
            managerSignPath = deviceDetail.getManagePeopleSignUrl();

            Glide.with(this).load(managerSignPath).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(managerSignatureImage);
        }


        // A non-empty completed time means the item was already submitted. The next button is
        // hidden, and the server's image urls fill deviceImages for the read-only grid.
        if (!TextUtils.isEmpty(deviceDetail.getCompletedTime())) {
            uploadImageText.setText("已上传图片");
            nextButton.setVisibility(View.GONE);
            if (deviceDetail.getImages() != null) {
                for (String imagePath : deviceDetail.getImages()) {
                    ImageItem item = new ImageItem();
                    item.path = imagePath;
                    deviceImages.add(item);
                }
            }

            setupMode("read");
        } else {

            uploadImageText.setText("上传图片");
            nextButton.setVisibility(View.VISIBLE);

            setupMode("write");
        }

        // The upload-image label stays visible only when both PhoneInfoUtils checks pass and the
        // detail has at least one image.
        if (!PhoneInfoUtils.isSUNMI() && !PhoneInfoUtils.isL2()) {
            uploadImageText.setVisibility(View.GONE);
        }
        if (deviceDetail.getImages() == null || deviceDetail.getImages().size() == 0) {
            uploadImageText.setVisibility(View.GONE);
        }


        //设备列表
        if (deviceDetail.getItems() == null || deviceDetail.getItems().size() == 0) {
            deviceListInfoText.setVisibility(View.GONE);
        } else {
            // One empty request bean is added per item, so requestItems grows by the item count on
            // every showUi call.
            for (int i = 0; i < deviceDetail.getItems().size(); i++) {
                DeviceDetailRequestBean.ItemsBean itemsBean = new DeviceDetailRequestBean.ItemsBean();
                requestItems.add(itemsBean);
            }
            deviceListInfoText.setVisibility(View.VISIBLE);
            // The adapter receives this activity twice: once as its owner and once as its context.
            itemAdapter = new DeviceDetailItemAdapter(this,this, deviceDetail.getItems());
            deviceListRecycler.setAdapter(itemAdapter);
        }

        if (!TextUtils.isEmpty(deviceDetail.getUserName())) {
            inspectionPersonText.setText("维保人：" + deviceDetail.getUserName());

        }

    }

    /**
     * 切换两种模式
     *
     * @param mode write：可以编辑，上传图片   read：只读
     */
    public void setupMode(String mode) {
        // Read mode only clears the hint and builds the plain grid; the work record field's
        // enabled state is left as it was. Any mode other than read or write changes nothing.
        if (TextUtils.equals(mode, "read")) {
            workRecordEdit.setHint("");
            initImageGrid();

        } else {
            if (TextUtils.equals(mode, "write")) {
                workRecordEdit.setEnabled(true);
                itemImageAdapter = new ImagePickerAdapter(this, deviceImages, spanCount);
                itemImageAdapter.setOnItemClickListener(this);
                photoRecycler.setAdapter(itemImageAdapter);

            }
        }

    }


    /**
     * Configures the picker returned by ImagePicker.getInstance before photos are picked. The
     * select limit is tied to spanCount, so changing the grid's columns also changes how many
     * images can be chosen.
     */
    public void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(spanCount);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 图片的网格列表
     */
    public void initImageGrid() {
        // The grid adapter is built once. Later calls reattach it and refresh it, except when the
        // list is both scrolling and computing layout, in which case the call returns without
        // refreshing.
        if (imageGridAdapter == null) {

            imageGridAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, deviceImages) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    ImageView itemDelView = holder.getImageView(R.id.iv_delete_image);
                    itemDelView.setVisibility(View.GONE);
                    ImageView itemImage = holder.getImageView(R.id.iv_item_image);
                    Glide.with(MainTenanceDeviceDetailActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .into(itemImage);
                }
            };
            photoRecycler.setAdapter(imageGridAdapter);
            imageGridAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Tapping an image opens the common preview with the whole list and the tapped
                    // index.
                    Intent intent = new Intent(MainTenanceDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, deviceImages);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else {
            if (photoRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && photoRecycler.isComputingLayout()) {
                return;
            }
            photoRecycler.setAdapter(imageGridAdapter);
            imageGridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置头部信息
     */
    public void showDeviceHeader() {
        final List<String> addressIds = new ArrayList<>();
        addressIds.add(String.valueOf(deviceDetail.getAddressId()));
        positionText.setText("位置：" + deviceDetail.getAddress());

        ApplicationInfo appInfo = getApplicationInfo();
        // The drawable name is common_vector_ followed by the icon name, or nothing when the icon
        // is null. For example, an icon of pump looks up common_vector_pump. getIdentifier returns
        // 0 when there is no such drawable, which selects the default icon.
        String _Icon = "common_vector_" + (deviceDetail.getIcon() == null ? "" : deviceDetail.getIcon());
        int resID = getResources().getIdentifier(_Icon, "drawable", appInfo.packageName);

        if (resID != 0) {
            deviceImage.setImageResource(resID);
        } else {
            deviceImage.setImageResource(R.drawable.common_vector_zidingyi);
        }


    }

    @Override
    public void onClick(View view) {

        // Submit gate: a maintenance signature path is required, and every item must have a
        // non-empty value. Null items are treated as an empty list, so then only the signature is
        // checked.
        if (view.getId() == R.id.btn_device_detail_next) {//下一步
            //维保人员签字
            if (TextUtils.isEmpty(maintenanceSignPath)) {
                showToast("请维保人员签字");
                return;
            }
            for (PatrolTaskDeviceDetailRsp.DataBean.ItemsBean bean : deviceDetail.getItems() != null ? deviceDetail.getItems() : new ArrayList<PatrolTaskDeviceDetailRsp.DataBean.ItemsBean>()) {
                if (TextUtils.isEmpty(bean.getValue())) {
                    showToast("请填写所有维保项目");
                    return;
                }
            }
            // Nothing is sent until the dialog is confirmed. Confirming shows the loading dialog
            // and starts the upload chain at step 1 with a fresh request.
            ConfirmDialog confirmDialog = new ConfirmDialog(MainTenanceDeviceDetailActivity.this);
            confirmDialog.creataDialog();
            confirmDialog.setContent("确定提交吗？提交后就无法修改");
            confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                @Override
                public void confirmCashClick() {
                    showLoadDialog();
                    uploadRequest = new TaskUploadBeanReq();
                    uploadRequest.setTaskId(taskId);
                    //这里用一个
                    List<TaskUploadBeanReq.ItemsBeanX> list = new ArrayList<>();
                    // Every upload step and commit write into this one entry through
                    // getItems().get(0).
                    list.add(new TaskUploadBeanReq.ItemsBeanX());
                    uploadRequest.setItems(list);
                    uploadStep(1);
                }
            });

        } else if (view.getId() == R.id.call_responsible_person) {
            //维保点击负责人
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            phoneNumbers.add(deviceDetail.getDeviceUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            //点击回调

            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object id) {
                    int position = (int) id;
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone);
                }
            });

        } else if (view.getId() == R.id.call) {
            //维保维保点击
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            phoneNumbers.add(deviceDetail.getUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object id) {
                    int position = (int) id;
                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone);
                }
            });
        } else if (view.getId() == R.id.call_alnormal) {
            //异常处理人
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            phoneNumbers.add(businessDetail.getAcceptedBaseInfo().getAcceptedUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object id) {
                    int position = (int) id;
                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone);
                }
            });
        } else if (view.getId() == R.id.designate_call) {
            //指定负责人
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // The designated person's phone comes from the second-to-last timeline entry. For
            // example, with 5 entries that is index 3. With fewer than two entries, the dialog
            // shows an empty list.
            if (businessDetail.getTimeLineItems() != null && businessDetail.getTimeLineItems().size() >= 2) {
                BusinessDetailRsp.DataBean.TimeLineItemsBean timeLineItemsBean = businessDetail.getTimeLineItems().get(businessDetail.getTimeLineItems().size() - 2);
                phoneNumbers.add(timeLineItemsBean.getRepairUserPhone());
            }
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object id) {
                    int position = (int) id;
                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone);
                }
            });
        } else if (view.getId() == R.id.cl_record_view) {
            //播放录音
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (!mediaPlayer.isPlaying()) {
                try {
                    // reset returns the reused player to the idle state, where setDataSource is
                    // allowed again after an earlier stop or completion.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(businessDetail.getOrderBaseInfo().getAudioUrl());
                    mediaPlayer.prepareAsync(); //准备异步播放
                    //设置监听器，异步准备完成执行
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Playing look: the play icon is shown and the record name and date
                            // are hidden. Completion, a second tap and onPause restore the idle
                            // look.
                            mediaPlayer.start(); //开始播放
                            recordPlayIcon.setVisibility(View.VISIBLE);
                            playIcon.setBackgroundResource(R.drawable.play_icon);
                            recordNameText.setVisibility(View.GONE);
                            recordDateText.setVisibility(View.GONE);
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            playIcon.setBackgroundResource(R.drawable.pause_icon);
                            recordPlayIcon.setVisibility(View.GONE);
                            recordNameText.setVisibility(View.VISIBLE);
                            recordDateText.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                mediaPlayer.stop();
                playIcon.setBackgroundResource(R.drawable.pause_icon);
                recordPlayIcon.setVisibility(View.GONE);
                recordNameText.setVisibility(View.VISIBLE);
                recordDateText.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.fl_maintenance_sign) {//维保人员签名
            // Signing is blocked once the detail already has a maintenance signature url. Each
            // signature screen gets a file name made from the current time in milliseconds.
            if (!TextUtils.isEmpty(deviceDetail.getMaintenancePeopleSignUrl())) {
                return;
            }
            // ARouter starts the screen at this path for REQUEST_CODE_SIGNATURE_1. The signPath it
            // returns is handled in onActivityResult.
            ARouter.getInstance()
                    .build("/workorder/WorkOrderSignatureActivity")
                    .withString("fileName", System.currentTimeMillis() + ".jpeg")
                    .navigation(this, REQUEST_CODE_SIGNATURE_1);

        } else if (view.getId() == R.id.fl_manager_sign) {//管理处签名
            if (!TextUtils.isEmpty(deviceDetail.getMaintenancePeopleSignUrl())) {
                return;
            }
            ARouter.getInstance()
                    .build("/workorder/WorkOrderSignatureActivity")
                    .withString("fileName", System.currentTimeMillis() + ".jpeg")
                    .navigation(this, REQUEST_CODE_SIGNATURE_2);
        }
    }

    /**
     * Branches are checked in order, and most return early: signatures, then the device camera
     * photo, then preview results, then abnormal photos, then a created order. Everything sits
     * inside one catch, so a missing extra or null data ends handling with a printed stack trace.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only RESULT_OK updates a signature. The new path replaces any earlier one and is
            // sent later in step 2 or 3.
            if (requestCode == REQUEST_CODE_SIGNATURE_1 && resultCode == Activity.RESULT_OK) {
                maintenanceSignPath = data.getStringExtra("signPath");
                //显示到界面上去
                Glide.with(this).load(maintenanceSignPath).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(maintenanceSignatureImage);
                return;
            }
            if (requestCode == REQUEST_CODE_SIGNATURE_2 && resultCode == Activity.RESULT_OK) {
                managerSignPath = data.getStringExtra("signPath");
                //显示到界面上去
                Glide.with(this).load(managerSignPath).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(managerSignatureImage);
                return;
            }
            // Any returned data for REQUEST_CODE_SELECT is treated as a new photo, whatever the
            // result code, and its path is appended to deviceImages.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                String imagePath = data.getStringExtra("PIC_PATH");
                ImageItem item = new ImageItem();
                item.path = imagePath;
                deviceImages.add(item);
                itemImageAdapter.setImages(deviceImages);
                return;
            }

            //这里是预览图片结束
            if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                if (data == null) {
                    return;
                }
                if (requestCode == REQUEST_CODE_PREVIEW) {
                    previewImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (previewImages == null) {
                        return;
                    }
                    deviceImages.clear();
                    deviceImages.addAll(previewImages);
                    itemImageAdapter.setImages(deviceImages);
                }

                return;
            }
            // Abnormal photos go to the separate abnormalImages list, and an empty path adds
            // nothing.
            if (data != null && requestCode == REQUEST_CODE_SELECT_ORDER) {
                String imagePath = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(imagePath)) {
                    ImageItem item = new ImageItem();
                    item.path = imagePath;
                    abnormalImages.add(item);
                    abnormalPhotoAdapter.setImages(abnormalImages);
                }
            }

            // Finds the first item whose patrol item id matches the one the create screen
            // returned, and stores the new order id on it. The refresh then hides that row's
            // submit button and shows its check button.
            if (resultCode == Activity.RESULT_OK && REQUEST_CODE_CREAT_ORDER == requestCode) {
                String orderId = data.getStringExtra("orderId");
                String patrolItemId = data.getStringExtra("patrolItemId");
                for (PatrolTaskDeviceDetailRsp.DataBean.ItemsBean bean : deviceDetail.getItems()) {
                    if (bean.getPatrolItemId().equals(patrolItemId)) {
                        bean.setOrderId(orderId);
                        break;
                    }
                }
                //刷新页面
                itemAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any playback when the screen is paused and restores the idle look; the player object
     * is kept for reuse.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playIcon.setBackgroundResource(R.drawable.pause_icon);
            recordPlayIcon.setVisibility(View.GONE);
            recordNameText.setVisibility(View.VISIBLE);
            recordDateText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player. It must not be used after this.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Closes the progress dialog and shows the error text for any failed presenter call.
     */
    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(e.errorInfo.error);
    }

    /**
     * Fills the work-order block. It shows the notes of the first timeline entry with status
     * Created, the accepted notes, person, time and photos when the order status is Accepted, and
     * the recording row when the order base info exists. A failed reply shows its errorMsg.
     */
    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {
        if (businessDetailRsp.isSuccess()) {
            businessDetail = businessDetailRsp.getData();
            if (businessDetailRsp.getData() != null && !ArrayUtil.isEmpty(businessDetailRsp.getData().getTimeLineItems())) {
                for (BusinessDetailRsp.DataBean.TimeLineItemsBean timeLineItemsBean : businessDetailRsp.getData().getTimeLineItems()) {
                    // Only the first Created entry is used; the loop stops there even when that
                    // entry's notes are empty.
                    if (timeLineItemsBean.getAcceptStatus().equals("Created")) {
                        //获取处理过程
                        if (!TextUtils.isEmpty(timeLineItemsBean.getOperationNotes())) {
                            abnormalContentText.setVisibility(View.VISIBLE);
                            abnormalContentText.setText(timeLineItemsBean.getOperationNotes());
                        }
                        break;
                    }
                }
            }


            // The empty placeholder is hidden only for Accepted orders, and the accepted fields
            // below are each shown only when non-empty.
            if (businessDetailRsp.getData() != null && businessDetailRsp.getData().getAcceptStatus().equals("Accepted")) {
                emptyIcon.setVisibility(View.GONE);
                emptyDescView.setVisibility(View.GONE);
                BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfoBean = businessDetailRsp.getData().getAcceptedBaseInfo();
                if (!TextUtils.isEmpty(acceptedBaseInfoBean.getAcceptedNotes())) {
                    orderFinishedText.setVisibility(View.VISIBLE);
                    orderFinishedText.setText(acceptedBaseInfoBean.getAcceptedNotes());
                }
                if (!TextUtils.isEmpty(acceptedBaseInfoBean.getAcceptedUserName())) {
                    abnormalPersonLayout.setVisibility(View.VISIBLE);
                    abnormalPersonText.setText("处理人：" + acceptedBaseInfoBean.getAcceptedUserName());
                }

                if (!TextUtils.isEmpty(acceptedBaseInfoBean.getEndTime())) {
                    abnormalTimeText.setVisibility(View.VISIBLE);
                    // The end time string is parsed with Long.valueOf before formatting as
                    // yyyy-MM-dd HH:mm. A non-numeric value throws NumberFormatException.
                    abnormalTimeText.setText("处理完成时间：" + MyDateUtils.getFormatTime(Long.valueOf(acceptedBaseInfoBean.getEndTime()), "yyyy-MM-dd HH:mm"));
                }

                // The resource image list is rebuilt from scratch on each call. The photo list is
                // shown only when at least one resource exists.
                resourceImages.clear();
                List<ResourceBean> resourcesList = acceptedBaseInfoBean.getResourcesList();
                for (ResourceBean bean : resourcesList) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = bean.getUrl();
                    resourceImages.add(imageItem);
                }
                //设置预览
                if (resourceImages.size() > 0) {
                    abnormalPhotoList.setVisibility(View.VISIBLE);
                    initAbnormalPhotos();
                } else {
                    abnormalPhotoList.setVisibility(View.GONE);
                }
            }
            //处理录音
            if (businessDetailRsp.getData() != null && businessDetailRsp.getData().getOrderBaseInfo() != null) {
                recordLayout.setVisibility(View.VISIBLE);
                recordNameText.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(businessDetailRsp.getData().getOrderBaseInfo().getAudioName()));
                if (!TextUtils.isEmpty(businessDetailRsp.getData().getOrderBaseInfo().getCreateTime())) {
                    try {
                        // A non-numeric create time is caught here and leaves the date text
                        // unchanged.
                        long time = Long.parseLong(businessDetailRsp.getData().getOrderBaseInfo().getCreateTime());
                        recordDateText.setText(MyDateUtils.getDate2String(time, "yyyy/MM/dd"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            showToast(businessDetailRsp.getErrorMsg());
        }
    }

    /**
     * Builds a new picker adapter over abnormalImages on each call and attaches it to the abnormal
     * photo list.
     */
    public void initAbnormalPhotos() {
        abnormalPhotoAdapter = new ImagePickerAdapter(this, abnormalImages, spanCount);
        abnormalPhotoAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The add tile checks camera and storage permissions first. Only when both pass
                // does it open the camera for REQUEST_CODE_SELECT_ORDER; any other position opens
                // the delete-capable preview.
                if (position == IMAGE_ITEM_ADD) {     //添加图片
                    PermissionsUtils.getInstance().checkPermissions(MainTenanceDeviceDetailActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissions() {
                                    Intent intent = new Intent(MainTenanceDeviceDetailActivity.this, CameraActivity.class);
                                    MineBean userInfo = SharedPreferenceHelper.getUserInfo();
                                    // The camera intent carries the user's real name, or the phone
                                    // number when the real name is empty, together with the device
                                    // address, a fixed type label and the area name.
                                    intent.putExtra("WATER_NAME", TextUtils.isEmpty(userInfo.getRealName()) ? userInfo.getPhone() : userInfo.getRealName());
                                    intent.putExtra("WATER_ADDRESS", getDeviceDetail().getAddress());
                                    intent.putExtra("WATER_TYPE", "项目维保");
                                    intent.putExtra("WATER_PROJECT", getAreaName());
                                    startActivityForResult(intent, REQUEST_CODE_SELECT_ORDER);
                                }

                                @Override
                                public void forbidPermissions() {
                                    ToastUtils.showCenterToast("获取权限不通过");
                                }
                            });
                    //选择照相
                } else {

                    Intent intent = new Intent(MainTenanceDeviceDetailActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) getAbnormalPhotoAdapter().getImages());
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW_ORDER);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                if (position != IMAGE_ITEM_ADD) {

                    // Both the image file at that path and its list entry are removed before the
                    // adapter gets the list again.
                    ScreenShot.deleteFile(getAbnormalImages().get(position).path);
                    getAbnormalImages().remove(position);
                    getAbnormalPhotoAdapter().setImages(getAbnormalImages());
                }
            }
        });
        abnormalPhotoList.setAdapter(abnormalPhotoAdapter);
    }

    public PatrolTaskDeviceDetailRsp.DataBean getDeviceDetail() {
        return deviceDetail;
    }


    /**
     * Closes the progress dialog, opens the to-do detail screen and broadcasts
     * type_close_and_refresh.
     */
    @Override
    public void showContent(Object data) {
        DialogHelper.stopProgressMD();
        showToast("提交成功");
        startActivity(InspectionTodoListDetailActivity.class);
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", ""));//刷新待办任务
    }

    @Override
    public void showPatrolTaskDeviceDetailContent(PatrolTaskDeviceDetailBean patrolTaskDeviceDetailBean) {
    }

    /**
     * Passes the permission results on to PermissionsUtils, where the checkPermissions calls from
     * the image click handlers were made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(MainTenanceDeviceDetailActivity.this,
                requestCode, permissions, grantResults);
    }

    /**
     * Clicks on the device photo grid. The add tile opens the camera for REQUEST_CODE_SELECT once
     * permissions pass. Any image opens the delete-capable preview for REQUEST_CODE_PREVIEW, and
     * the list it returns replaces deviceImages.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {     //添加图片
            PermissionsUtils.getInstance().checkPermissions(MainTenanceDeviceDetailActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            Intent intent = new Intent(MainTenanceDeviceDetailActivity.this, CameraActivity.class);
                            MineBean userInfo = SharedPreferenceHelper.getUserInfo();
                            intent.putExtra("WATER_NAME", TextUtils.isEmpty(userInfo.getRealName()) ? userInfo.getPhone() : userInfo.getRealName());
                            intent.putExtra("WATER_ADDRESS", getDeviceDetail().getAddress());
                            intent.putExtra("WATER_TYPE", "项目维保");
                            intent.putExtra("WATER_PROJECT", areaName);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);

                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }
                    });
            //选择照相
        } else {

            Intent intent = new Intent(MainTenanceDeviceDetailActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) itemImageAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }

    }

    /**
     * Deletes the file at the image's path, removes it from deviceImages and hands the list back
     * to the picker adapter.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {

            ScreenShot.deleteFile(deviceImages.get(position).path);
            deviceImages.remove(position);
            itemImageAdapter.setImages(deviceImages);
        }
    }

    public ArrayList<ImageItem> getAbnormalImages() {
        return abnormalImages;
    }


    public TaskUploadBeanReq getUploadRequest() {
        return uploadRequest;
    }

    public ImagePickerAdapter getAbnormalPhotoAdapter() {
        return abnormalPhotoAdapter;
    }

    public ArrayList<ImageItem> getDeviceImages() {
        return deviceImages;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setUploadRequest(TaskUploadBeanReq uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    public String getMaintenanceTaskId() {
        return taskId;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private Button getNextButton() {
        return nextButton;
    }

    public String getAreaId() {
        return areaId;
    }

    /**
     * Last step of the upload chain, called from uploadStep or from the step-3 upload callback.
     */
    public void commitTask(){
        commit();
    }

    public ImageView getRecordPlayIcon() {
        return recordPlayIcon;
    }

    public ImageView getPlayIcon() {
        return playIcon;
    }

    public TextView getRecordDateText() {
        return recordDateText;
    }

    public TextView getRecordNameText() {
        return recordNameText;
    }

    /**
     * 上传图片
     *
     * @param urls
     */
    public void uploadImages(final ArrayList<ImageItem> urls, final int step) {
        // Uploads the given images and continues the chain from the callback. Step 1 stores the
        // returned http paths as the item images and moves to step 2. Steps 2 and 3 store the
        // first http path as the maintenance or manager signature url, then move to step 3 or to
        // commit.
        UplodeImageUtils imageUtils = new UplodeImageUtils();
        imageUtils.uploadFileToOssObj(this, toImageItemBeans(urls), new ServiceCallback() {
            @Override
            public void onSuccess(String response) {

                // The response is parsed as a JSON array of ImageItemBean. If that gives null, or
                // deviceDetail is null, no further step is started.
                List<ImageItemBean> result = JSON.parseArray(response, ImageItemBean.class);
                if (result != null && getDeviceDetail() != null) {
                    TaskUploadBeanReq.ItemsBeanX itemsBeanX = getUploadRequest().getItems().get(0);
                    if (step == 1) {
                        //巡查项目图片
                        ArrayList<String> paths = new ArrayList<>();
                        for (ImageItemBean bean : result) {
                            // Paths that do not start with http are dropped. For example, of three
                            // results where one keeps a non-http path, only two urls are stored.
                            if (bean.path.startsWith("http")) {
                                paths.add(bean.path);
                            }
                        }

                        itemsBeanX.setImages(paths);
                        uploadStep(2);
                    } else if (step == 2) {
                        //维保人员签字
                        if (result.size() > 0) {
                            // Only the first result is used; a non-http path leaves the signature
                            // url unset while the chain still moves on.
                            ImageItemBean bean = result.get(0);
                            if (bean.path.startsWith("http")) {
                                itemsBeanX.setMaintenancePeopleSignUrl(bean.path);
                            }
                        }

                        uploadStep(3);
                    } else if (step == 3) {
                        //管理员签字
                        if (result.size() > 0) {
                            ImageItemBean bean = result.get(0);
                            if (bean.path.startsWith("http")) {

                                itemsBeanX.setManagePeopleSignUrl(bean.path);
                            }
                        }
                        commitTask();
                    }

                }
            }

            @Override
            public void onInvalid() {
                // On invalid or error, only the loading dialog is closed and the chain stops at
                // this step.
                stopLoadDialog();
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                stopLoadDialog();

            }
        });
    }

    /**
     * Steps run in the order 1, 2, 3, then commit. A step with nothing to upload calls the next
     * step directly; otherwise the next step starts from the upload callback. For example, with no
     * photos, a maintenance signature and no manager signature, the chain runs step 1 to 2,
     * uploads, then step 3 commits straight away.
     */
    public void uploadStep(int i) {
            if (i == 1) {
                if (deviceImages.size() == 0) {
                    uploadStep(2);
                } else {
                    uploadImages(deviceImages, i);
                }
            } else if (i == 2) {
                if (!TextUtils.isEmpty(maintenanceSignPath)) {
                    ArrayList<ImageItem> list = new ArrayList<>();
                    ImageItem item = new ImageItem();
                    // A fixed name is set so toImageItemBeans keeps it instead of generating a
                    // time-based one.
                    item.name = "signature1";
                    item.path = maintenanceSignPath;
                    item.mimeType = "image";
                    list.add(item);
                    uploadImages(list, i);
                } else {
                    uploadStep(3);
                }
            } else {
                // Any step number above 2 lands here. Only step 3 with a non-empty manager path
                // uploads; everything else commits.
                if (!TextUtils.isEmpty(managerSignPath) && i == 3) {
                    ArrayList<ImageItem> list = new ArrayList<>();
                    ImageItem item = new ImageItem();
                    item.name = "signature2";
                    item.path = managerSignPath;
                    item.mimeType = "image";
                    list.add(item);
                    uploadImages(list, i);
                } else {
                    commitTask();
                }
            }





    }

    /**
     * Needs uploadRequest with its single items entry, so it only runs at the end of the chain
     * started by the confirm dialog.
     */
    public void commit() {

            TaskUploadBeanReq.ItemsBeanX item = uploadRequest.getItems().get(0);

            item.setDeviceId(deviceDetail.getDeviceId());
            item.setTaskItemId(deviceDetail.getTaskItemId());
            item.setTemplateId(deviceDetail.getTemplateId());
            String currentTime = MyDateUtils.getCurrentTime();
            // The completion time is taken at commit, after all uploads have finished, not when
            // submit was tapped.
            item.setCompleteTime(currentTime);

            // The work record is set only when the field is non-empty; otherwise the request's
            // field is left as it was.
            if (!TextUtils.isEmpty(workRecordEdit.getText())) {
                item.setWorkRecord(workRecordEdit.getText().toString());
            }
            List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> itemsBeans = new ArrayList<>();
            // Each device item is copied field by field into the request, including the value set
            // by the row adapter and any order id attached from a created work order. Null items
            // give an empty list.
            for (int i = 0; deviceDetail.getItems() != null && i < deviceDetail.getItems().size(); i++) {
                PatrolTaskDeviceDetailRsp.DataBean.ItemsBean itemsBean = deviceDetail.getItems().get(i); //设置值
                TaskUploadBeanReq.ItemsBeanX.ItemsBean itemsBean2 = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                itemsBean2.setPatrolItemId(itemsBean.getPatrolItemId());
                itemsBean2.setPatrolItemName(itemsBean.getPatrolItemName());
                itemsBean2.setPatrolItemRecordType(itemsBean.getPatrolItemRecordType());
                itemsBean2.setPatrolItemType(itemsBean.getPatrolItemType());
                itemsBean2.setPatrolItemValue(itemsBean.getPatrolItemValue());
                itemsBean2.setValue(itemsBean.getValue());
                itemsBean2.setOrderId(itemsBean.getOrderId());
                itemsBeans.add(itemsBean2);
            }

            item.setItems(itemsBeans);


        mPresenter.TaskOfflineComplete(uploadRequest);
    }

    /**
     * bean 转化
     *
     * @param urls
     * @return
     */
    public List<ImageItemBean> toImageItemBeans(ArrayList<ImageItem> urls) {
        // Copies each ImageItem into an ImageItemBean for the uploader, keeping the path, time,
        // size and dimensions.
        ArrayList<ImageItemBean> beans = new ArrayList<>();
        for (ImageItem url : urls) {
            ImageItemBean bean = new ImageItemBean();
            if (TextUtils.isEmpty(url.name)) {
                // An item without a name gets the current time in milliseconds, a dash, a random
                // number from 0 to 99 and a fixed suffix.
                bean.name = System.currentTimeMillis() + "-" + new Random().nextInt(100) + "zsq.jpg";
            } else {
                bean.name = url.name;
            }

            bean.path = url.path;   //图片地址,需要上传oss服务器时地址为本地图片地址，不需要上传时直接为oss服务器图片地址
            bean.addTime = url.addTime;
            bean.width = url.width;
            bean.height = url.height;
            bean.size = url.size;
            bean.mimeType = TextUtils.isEmpty(url.mimeType) ? "image" : "file";
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void showUploadImages(ImageOssEntity imageOssEntity) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
