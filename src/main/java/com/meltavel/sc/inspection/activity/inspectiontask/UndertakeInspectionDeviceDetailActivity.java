/*
 * Shows a read-only record of one patrol task item. It takes the task, card and item ids from the
 * launching Intent and asks the presenter for the item detail, using the item id first and the
 * card number as a fallback. The presenter answers through showGetPatrolTaskDeviceDetail. That
 * method stores the data and calls showUi, which fills the header, the results list, the uploaded
 * photos and the overdue banner. A non-zero order id makes showUi also request the business
 * detail, and showGetBusinessDetail then fills the abnormal-handling section. The dial buttons
 * read the stored deviceDetailData and businessDetailData, so they rely on those responses having
 * arrived.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.ResourceBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.DeviceDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查验设备信息
 **/
@Route(path = "/inspection/UndertakeInspectionDeviceDetailActivity")
public class UndertakeInspectionDeviceDetailActivity extends MvpBaseActivity<DeviceDetailPresenterIml, DeviceDetailModelIml>
        implements InspectionContract.DeviceDetailView, View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Set in showDeviceLocation from a drawable looked up by the item's icon name, or from a
     * fallback drawable when no such resource exists.
     */
    private ImageView deviceImageView;
    private TextView deviceTitleView, deviceTypeView, devicePositionView, deviceCategoryView;
    private TextView deviceListInfoView,uploadImgView, inspectionTimeView, inspectionPersonView, responsiblePersonView, positionClaimView, designatePersonView,
            abnormalContentView, orderFinishedContentView, abnormalPersonView, abnormalTimeView;
    /**
     * The optional rows and sections are toggled by showUi and showGetBusinessDetail.
     * overDateLayout is shown only when the task end time has passed and the item has no normal
     * value.
     */
    private View designateCallView,designateLayout, abnormalLayout, abnormalPersonLayout, abnormalCallView, emptyImageView, emptyDesView, overDateLayout;
    private RecyclerView deviceListRecycler,abnormalPhotoRecycler;
    private ImageView callImageView, callResponsibleImageView;
    /**
     * A grid whose column count is maxImageCount. It holds the read-only preview adapter after
     * showUi, or an ImagePickerAdapter when switchImageMode is called with "write".
     */
    private RecyclerView photoRecycler;
    private Button nextButton;
    /**
     * Assigned only in switchImageMode with "write". The picker result, click and delete callbacks
     * below all write through it.
     */
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Both adapters are created on the first refresh and then reused. They are bound to imageItems
     * and resourceImageItems, so later changes to those lists appear after notifyDataSetChanged.
     */
    private BaseRecyclerAdapter previewAdapter, abnormalPhotoAdapter;
    /**
     * Read from the launching Intent in getIntentParms. endTime is parsed as epoch milliseconds in
     * showUi to decide whether the task is overdue.
     */
    private String taskId,endTime, cardNumber, taskItemId;
    /**
     * Set only when a detail response succeeds with non-null data. The dial handlers and
     * showDeviceLocation dereference it.
     */
    private PatrolTaskDeviceDetailRsp.DataBean deviceDetailData;
    /**
     * Set on every successful business-detail response, even when its data is null. The handler
     * and designate dial buttons read it.
     */
    private BusinessDetailRsp.DataBean businessDetailData;
    /**
     * Holds one request bean per result row, in the same order as the detail items. The index
     * passed to bindData selects the matching bean, and TEXT rows copy their item fields and
     * edited value into it.
     */
    private List<DeviceDetailRequestBean.ItemsBean> items = new ArrayList<>();
    /**
     * Device photos. showUi appends the detail's image URLs, picker results are appended, and a
     * returned preview list replaces the whole content.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Photos from the accepted order's resource list. The list is cleared before each refill so a
     * repeated response does not duplicate entries.
     */
    private ArrayList<ImageItem> resourceImageItems = new ArrayList<>();
    /**
     * Serves as the photo grid column count, the picker's overall limit and the spacing span
     * count. When photos are added, the limit shrinks to the remaining slots: with 1 photo already
     * held, 4 - 1 = 3 more may be picked.
     */
    private int maxImageCount=4;
    /**
     * The position value that onItemClick and onItemDeleteClick compare against to tell the add
     * tile from a real photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Used only for read-only previews. onActivityResult matches only REQUEST_CODE_SELECT and
     * REQUEST_CODE_PREVIEW, so results from these previews change nothing.
     */
    public static final int REQUEST_CODE_PREVIEW_READ = 102;
    /**
     * Shared by all four dial branches. Each tap clears and refills it, and the dial listener
     * reads it by position at click time, so it always holds the numbers of the most recently
     * opened dialog.
     */
    private List<String> phoneNumbers = new ArrayList<>();
    /**
     * Created on the first dial tap and reused afterwards. Each tap replaces its data and its item
     * listener.
     */
    private BottomDialog bottomDialog;
    /**
     * Holds the last list returned by the picker or the preview screen, as read in
     * onActivityResult.
     */
    private ArrayList<ImageItem> selectedImages = null;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The toolbar's back action finishes the screen.
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("查验设备信息");
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The views are bound before any request is sent, so a presenter callback always finds
        // them ready.
        initView();
        getIntentParms();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Chooses which detail request to send. A non-empty taskItemId wins, otherwise a non-empty
     * cardNumber is used. When both are empty or null, no request is made and the layout keeps its
     * default content.
     */
    public void getIntentParms() {
        if (getIntent() != null) {
            taskId=getIntent().getStringExtra("task_id");
            cardNumber = getIntent().getStringExtra("card_number");
            taskItemId=getIntent().getStringExtra("task_item_id");
            endTime=getIntent().getStringExtra("endTime");
            getIntent().getBooleanExtra("adminType", false);
            getIntent().getBooleanExtra("showAbnormalResult", false);
            // "".equals is null-safe, so the null check after it is reached without error when the
            // extra is absent.
            if (!"".equals(taskItemId) && taskItemId != null) {
                mPresenter.getPatrolTaskDeviceDetail(taskItemId);
            } else if (!"".equals(cardNumber) && cardNumber != null) {
                // The card lookup also passes taskId so the presenter can scope the scanned card
                // to this task.
                mPresenter.getDeviceQRDetailData(cardNumber,taskId);
            }
        }
    }

    /**
     * Binds every view and configures the list layouts. It must run before showUi or the
     * callbacks, all of which use these fields.
     */
    public void initView() {
        deviceImageView = (ImageView) findViewById(R.id.iv_device_detail_img);
        deviceTitleView = (TextView) findViewById(R.id.iv_device_detail_title);
        deviceTypeView = (TextView) findViewById(R.id.iv_device_detail_type);
        devicePositionView = (TextView) findViewById(R.id.iv_device_detail_position);
        deviceCategoryView = (TextView) findViewById(R.id.iv_device_detail_category);
        deviceListInfoView = (TextView) findViewById(R.id.tv_device_list_info);
        uploadImgView = (TextView) findViewById(R.id.tv_device_upload_img);
        overDateLayout = findViewById(R.id.ll_over_date);
        deviceListRecycler = (RecyclerView) findViewById(R.id.rv_device_list_info);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceListRecycler.setLayoutManager(listLayoutManager);

        photoRecycler = (RecyclerView) findViewById(R.id.rv_device_list_photo);
        // Four columns, one per allowed photo.
        GridLayoutManager photoLayoutManager = new GridLayoutManager(this, maxImageCount, LinearLayoutManager.VERTICAL, false);
        photoRecycler.setLayoutManager(photoLayoutManager);
        nextButton = (Button) findViewById(R.id.btn_device_detail_next);
        nextButton.setOnClickListener(this);


        inspectionTimeView = (TextView) findViewById(R.id.inspection_time);
        callImageView =  findViewById(R.id.call);
        inspectionPersonView = (TextView) findViewById(R.id.inspection_person);
        responsiblePersonView = (TextView) findViewById(R.id.responsible_person);
        callResponsibleImageView = findViewById(R.id.call_responsible_person);
        positionClaimView = (TextView) findViewById(R.id.tv_position_claim);

        designateLayout = findViewById(R.id.ll_designate_person);
        designatePersonView = (TextView) findViewById(R.id.tv_designate_person);
        designateCallView = findViewById(R.id.designate_call);

        abnormalLayout = findViewById(R.id.ll_abnormal);
        abnormalContentView = (TextView) findViewById(R.id.tv_abnormal_content);
        orderFinishedContentView = (TextView) findViewById(R.id.tv_order_finished_content);
        abnormalPhotoRecycler = (RecyclerView) findViewById(R.id.rv_abnormal_list_photo);
        abnormalPersonLayout = findViewById(R.id.ll_abnormal_person);
        abnormalPersonView = (TextView) findViewById(R.id.tv_abnormal_person);
        abnormalCallView = findViewById(R.id.call_alnormal);
        abnormalTimeView = (TextView) findViewById(R.id.abnormal_time);
        emptyImageView = findViewById(R.id.iv_empty);
        emptyDesView = findViewById(R.id.tv_empty_des);


        callImageView.setOnClickListener(this);
        callResponsibleImageView.setOnClickListener(this);
        designateCallView.setOnClickListener(this);
        abnormalCallView.setOnClickListener(this);
        LinearLayoutManager statusLayoutManager = new LinearLayoutManager(this);
        statusLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        abnormalPhotoRecycler.setLayoutManager(statusLayoutManager);
        abnormalPhotoRecycler.setHasFixedSize(true);
        // 10dp is converted to pixels for the current screen density. At density 2 it becomes 20
        // pixels between photos.
        int spacing = Utildp.dip2px(this, 10);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(maxImageCount, spacing, false);
        abnormalPhotoRecycler.addItemDecoration(gridSpacingItemDecoration);

        // Sets the heading for the results list. showUi later hides it when the item has no result
        // rows.
        deviceListInfoView.setText("查验结果");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (selectedImages != null) {
                    imageItems.addAll(selectedImages);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) { //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selectedImages != null) {
                    imageItems.clear();
                    imageItems.addAll(selectedImages);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_device_detail_next) {
            // Submission requires at least one photo. With an empty list it only shows a toast and
            // returns.
            if (imageItems.size() == 0){
                showToast("请拍照");
                return;
            }
            // The progress dialog is dismissed by showContent on success or by showError on
            // failure.
            DialogHelper.showProgressPayDil(this,"请稍等...");
        } else if (v.getId() == R.id.call_responsible_person) {//拨打负责人电话
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            phoneNumbers.add(deviceDetailData.getDeviceUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object view) {
                    // The dialog reports the tapped row as a boxed int. ACTION_DIAL only opens the
                    // dialer with the number filled in and places no call.
                    int position = (int) view;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }
            });

        } else if (v.getId() == R.id.call) {
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // This branch dials the inspector's phone number from the item detail.
            phoneNumbers.add(deviceDetailData.getUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object view) {
                    int position = (int) view;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }
            });

        } else if (v.getId() == R.id.call_alnormal) {//拨打异常处理人电话
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // This branch dials the handler recorded in the accepted order's base info.
            phoneNumbers.add(businessDetailData.getAcceptedBaseInfo().getAcceptedUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object view) {
                    int position = (int) view;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }
            });

        } else if (v.getId() == R.id.designate_call) {//拨打异常指派人电话
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            // The designated person is the second-to-last timeline entry, the same index
            // showGetBusinessDetail uses for the name. With 3 entries this is index 1. With fewer
            // than 2 entries the dialog opens with an empty list.
            if(businessDetailData.getTimeLineItems()!=null && businessDetailData.getTimeLineItems().size()>=2){
                phoneNumbers.add(businessDetailData.getTimeLineItems().get(businessDetailData.getTimeLineItems().size()-2).getRepairUserPhone());
            }
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object view) {
                    int position = (int) view;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }
            });

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    //打开选择
                    com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                    Intent intent = new Intent(UndertakeInspectionDeviceDetailActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }

                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            imageItems.remove(position);
            imagePickerAdapter.setImages(imageItems);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showContent(Object object) {
        DialogHelper.stopProgressMD();
        showToast("提交成功");
        startActivity(InspectionTodoListDetailActivity.class);
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", ""));
    }

    @Override
    public void showUploadImages(ImageOssEntity imageOssEntity) {
    }

    @Override
    public void showPatrolTaskDeviceDetailContent(PatrolTaskDeviceDetailBean patrolTaskDeviceDetailBean) {

    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(e.errorInfo.error);
    }

    @Override
    public void showGetPatrolTaskDeviceDetail(PatrolTaskDeviceDetailRsp patrolTaskDeviceDetailRsp) {
        DialogHelper.stopProgressMD();
        if (patrolTaskDeviceDetailRsp.isSuccess()) {
            if(patrolTaskDeviceDetailRsp.getData()!=null){
                deviceDetailData = patrolTaskDeviceDetailRsp.getData();
                showUi(deviceDetailData);
            }
        } else {
            ToastUtils.showNormalShortToast(patrolTaskDeviceDetailRsp.getErrorMsg());
        }
    }

    /**
     * Renders the whole item in read mode. It appends to items and imageItems rather than clearing
     * them, so the lists build on whatever they already hold.
     */
    public void showUi(PatrolTaskDeviceDetailRsp.DataBean detailData) {
        //是否有异常单信息 OrderId:异常单id不为空且不为"0"时 代表状态为异常
        if (TextUtils.isEmpty(detailData.getOrderId()) || detailData.getOrderId().equals("0")) {
            //隐藏异常单整体部分
            abnormalLayout.setVisibility(View.GONE);
        } else {
            abnormalLayout.setVisibility(View.VISIBLE);
            //请求详情接口
            mPresenter.getBusinessDetail(detailData.getOrderId());
        }

        //配置ImagePicker
        configureImagePicker();
        // Reads the deviceDetailData field, not the parameter, so the field must be assigned
        // before showUi runs, as showGetPatrolTaskDeviceDetail does.
        showDeviceLocation();
        deviceTitleView.setText(detailData.getName());

        if (TextUtils.isEmpty(detailData.getRequirement())) {
            positionClaimView.setText("查验要求:");
        } else {
            positionClaimView.setText("查验要求:" + detailData.getRequirement());
        }

        // DEVICE items show category and serial number. Other types hide the serial row and show a
        // fixed label for equipment room, building, unit or position. A type matching none of
        // these leaves the type text as the layout set it.
        if (detailData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
            deviceTypeView.setText("类别：" + detailData.getCategoryName());
            deviceCategoryView.setText("编号：" + detailData.getSerialNumber());
        } else {

            deviceCategoryView.setVisibility(View.GONE);

            if (detailData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
                deviceTypeView.setText("类别：设备间");
            } else if (detailData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
                deviceTypeView.setText("类别：楼宇");

            } else if (detailData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
                deviceTypeView.setText("类别：单元");

            } else if (detailData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
                deviceTypeView.setText("类别：位置");
            }

        }
        // The responsible-person row stays hidden unless a name is present. The name is passed
        // through TextUtils.filtNull before display.
        if (!TextUtils.isEmpty(detailData.getDeviceUserName())){
            findViewById(R.id.ll_responsible_person).setVisibility(View.VISIBLE);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(responsiblePersonView,"负责人：" + detailData.getDeviceUserName());
        }

        // This screen is read-only, so the heading changes to the uploaded-images text and
        // submission is hidden.
        uploadImgView.setText("已上传图片");
        nextButton.setVisibility(View.GONE);

        if (detailData.getImages() != null) {
            // Each image URL is wrapped in an ImageItem whose path is the URL, so Glide and the
            // preview screen can load it.
            for (String img:detailData.getImages()
                 ) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = img;
                imageItems.add(imageItem);
            }
        }

        // Read mode binds the preview adapter without a delete icon or add tile.
        switchImageMode("read");

        // When neither PhoneInfoUtils device check passes, the upload heading and submit button
        // are hidden regardless of the images.
        if (!PhoneInfoUtils.isSUNMI() && !PhoneInfoUtils.isL2()) {
            nextButton.setVisibility(View.GONE);
            uploadImgView.setVisibility(View.GONE);
        }

        if (detailData.getImages() == null||detailData.getImages().size()==0) {
            uploadImgView.setVisibility(View.GONE);
        }


        // Adds one blank request bean per result row before the adapter is bound, so
        // items.get(position) in bindData finds a bean for every row.
        if (detailData.getItems() != null && detailData.getItems().size() != 0) {
            //设备巡检项
            for (int i = 0; i < detailData.getItems().size(); i++) {
                DeviceDetailRequestBean.ItemsBean device = new DeviceDetailRequestBean.ItemsBean();
                items.add(device);
            }
            deviceListInfoView.setVisibility(View.VISIBLE);
            BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<PatrolTaskDeviceDetailRsp.DataBean.ItemsBean>(UndertakeInspectionDeviceDetailActivity.this, detailData.getItems()) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_detail;
                }

                @Override
                public void bindData(RecyclerViewHolder viewHolder, final int position, PatrolTaskDeviceDetailRsp.DataBean.ItemsBean item) {
                    // Editable widgets are used only when completedTime is exactly the empty
                    // string. Any other value, null included, takes the read-only branch that
                    // shows the recorded value.
                    if ("".equals(detailData.getCompletedTime())) {
                        // RADIO rows show the item name and a plain right-hand text view with its
                        // compound drawables cleared.
                        if ("RADIO".equals(item.getPatrolItemType())) {
                            GsonUtil.changeGsonToList(item.getPatrolItemValue(), String.class);
                            viewHolder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                            viewHolder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                            viewHolder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                            viewHolder.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                            viewHolder.getTextView(R.id.tv_inspection_item_device_right_textview).setCompoundDrawables(null, null, null, null);
                        } else if ("TEXT".equals(item.getPatrolItemType())) {
                            viewHolder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                            viewHolder.getEditText(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.VISIBLE);
                            viewHolder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                            viewHolder.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                            // The bean is captured as final so the watcher writes into the same
                            // object later. The edit text is disabled, so typing is blocked, and
                            // the watcher copies only text set on it into the bean's value.
                            final DeviceDetailRequestBean.ItemsBean device = items.get(position);
                            device.setPatrol_item_id(item.getPatrolItemId());
                            device.setPatrol_item_record_type(item.getPatrolItemRecordType());
                            device.setPatrol_item_type(item.getPatrolItemType());
                            device.setPatrol_item_value(item.getPatrolItemValue());
                            device.setPatrol_item_name(item.getPatrolItemName());
                            viewHolder.getEditText(R.id.tv_inspection_item_device_right_edittext).setEnabled(false);
                            viewHolder.getEditText(R.id.tv_inspection_item_device_right_edittext).addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    LogUtils.e(s.toString().trim());
                                    device.setValue(s.toString().trim());
                                }
                            });
                        }
                    } else {
                        // Completed rows show the recorded value in the content view and resize
                        // both columns to fit it.
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.VISIBLE);
                        viewHolder.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_content).setText(item.getValue());
                        if (!TextUtils.isEmpty(item.getValue())){
                            TextView rightTv = viewHolder.getTextView(R.id.tv_inspection_item_device_right_content);
                            // Worked example: at density 2, 320dp is 640 pixels. A value measuring
                            // 120 pixels leaves the name column 640 - 120 = 520 pixels wide, and
                            // the value column is set to exactly 120 pixels.
                            int contentWidth = (int)rightTv.getPaint().measureText(item.getValue());
                            ViewGroup.LayoutParams leftParams = viewHolder.getTextView(R.id.tv_inspection_item_device_left).getLayoutParams();
                            leftParams.width = Utildp.dip2px(mContext, 320) - contentWidth;
                            viewHolder.getTextView(R.id.tv_inspection_item_device_left).setLayoutParams(leftParams);

                            ViewGroup.LayoutParams rightParams = rightTv.getLayoutParams();
                            rightParams.width = contentWidth;
                            rightTv.setLayoutParams(rightParams);
                        }
                    }

                    // On devices where both PhoneInfoUtils checks fail, this overrides either
                    // branch above and always shows the read-only value.
                    if (!PhoneInfoUtils.isSUNMI() && !PhoneInfoUtils.isL2()) {
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.VISIBLE);
                        viewHolder.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                        viewHolder.getTextView(R.id.tv_inspection_item_device_right_content).setText(item.getValue());
                    }
                }
            };
            deviceListRecycler.setAdapter(baseRecyclerAdapter);
        }else {
            deviceListInfoView.setVisibility(View.GONE);
        }

        // The inspector row appears only with a name. The completion time is shown only when
        // present, parsed as epoch milliseconds and formatted as year-month-day hour:minute.
        if (!TextUtils.isEmpty(detailData.getUserName())) {
            inspectionPersonView.setText("查验人：" + detailData.getUserName());
            findViewById(R.id.ll_inspection_person).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailData.getCompletedTime())){
                String timeStr = MyDateUtils.getFormatTime(Long.parseLong(detailData.getCompletedTime()),"yyyy-MM-dd HH:mm");
                inspectionTimeView.setText("查验时间：" + timeStr);
                inspectionTimeView.setVisibility(View.VISIBLE);
            }
        }
        // An overdue task is one whose endTime is earlier than now. With no normal value it shows
        // the overdue layout instead of the results; otherwise the results stay visible. An empty
        // endTime leaves both views as they were.
        if (!TextUtils.isEmpty(endTime)&&Long.parseLong(endTime) < System.currentTimeMillis()){
            if (TextUtils.isEmpty(detailData.getNormal())){
                overDateLayout.setVisibility(View.VISIBLE);
                deviceListRecycler.setVisibility(View.GONE);
                findViewById(R.id.ll_inspection_person).setBackgroundColor(getResources().getColor(R.color.common_color_activity_bg));
            }else {
                overDateLayout.setVisibility(View.GONE);
                deviceListRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp rsp) {
        if (rsp.isSuccess()) {
            businessDetailData = rsp.getData();
            //判断是否有指派信息状态created
            if(rsp.getData()!=null && !ArrayUtil.isEmpty(rsp.getData().getTimeLineItems())){
                for (BusinessDetailRsp.DataBean.TimeLineItemsBean item : rsp.getData().getTimeLineItems()) {
                    if (item.getAcceptStatus().equals("Created")) {
                        if (!TextUtils.isEmpty(item.getOperationNotes())) {
                            abnormalContentView.setVisibility(View.VISIBLE);
                            abnormalContentView.setText(item.getOperationNotes());
                        }
                        break;
                    }
                }
                //存在 指派人
                if (rsp.getData().getTimeLineItems().size() >= 2) {
                    designateLayout.setVisibility(View.VISIBLE);
                    designatePersonView.setText("指派给：" + (TextUtils.isEmpty(rsp.getData().getTimeLineItems().get(rsp.getData().getTimeLineItems().size() - 2).getRepairUserName()) ? "" : rsp.getData().getTimeLineItems().get(rsp.getData().getTimeLineItems().size() - 2).getRepairUserName()));
                }
            }

            //判断状态为完成
            if (rsp.getData() != null && rsp.getData().getAcceptStatus().equals("Accepted")) {
                emptyImageView.setVisibility(View.GONE);
                emptyDesView.setVisibility(View.GONE);
                BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfoBean = rsp.getData().getAcceptedBaseInfo();
                if (!TextUtils.isEmpty(acceptedBaseInfoBean.getAcceptedNotes())) {
                    orderFinishedContentView.setVisibility(View.VISIBLE);
                    orderFinishedContentView.setText(acceptedBaseInfoBean.getAcceptedNotes());
                }
                if (!TextUtils.isEmpty(acceptedBaseInfoBean.getAcceptedUserName())) {
                    abnormalPersonLayout.setVisibility(View.VISIBLE);
                    abnormalPersonView.setText("处理人：" + acceptedBaseInfoBean.getAcceptedUserName());
                }

                if (!TextUtils.isEmpty(acceptedBaseInfoBean.getEndTime())) {
                    abnormalTimeView.setVisibility(View.VISIBLE);
                    // The finish time is parsed as epoch milliseconds and formatted like the
                    // inspection time.
                    abnormalTimeView.setText("处理完成时间：" + MyDateUtils.getFormatTime(Long.valueOf(acceptedBaseInfoBean.getEndTime()), "yyyy-MM-dd HH:mm"));
                }
                resourceImageItems.clear();
                // Each resource URL becomes an ImageItem path so the shared image layout and the
                // preview screen can load it.
                for (ResourceBean resourceBean : acceptedBaseInfoBean.getResourcesList()) {
                    ImageItem img = new ImageItem();
                    img.path = resourceBean.getUrl();
                    resourceImageItems.add(img);
                }
                // The photo list is visible only when there is at least one handling photo.
                if (resourceImageItems.size() > 0) {
                    abnormalPhotoRecycler.setVisibility(View.VISIBLE);
                    refreshAbnormalPhotos();
                } else {
                    abnormalPhotoRecycler.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * "read" binds the lazily created preview adapter. "write" builds a new ImagePickerAdapter
     * over imageItems with an add tile and delete icons, and routes clicks to this activity. Any
     * other string does nothing.
     */
    private void switchImageMode(String mode) {
        if(TextUtils.equals(mode,"read")){
            refreshDevicePhotos();
        }else if(TextUtils.equals(mode,"write")) {
            imagePickerAdapter = new ImagePickerAdapter(this, imageItems, maxImageCount);
            imagePickerAdapter.setOnItemClickListener(this);
            photoRecycler.setAdapter(imagePickerAdapter);
        }
    }
    /**
     * 异常处理信息列表图片 刷新
     */
    private void refreshAbnormalPhotos() {
        if (abnormalPhotoAdapter == null) {
            abnormalPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, resourceImageItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    Glide.with(UndertakeInspectionDeviceDetailActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            abnormalPhotoRecycler.setAdapter(abnormalPhotoAdapter);
            abnormalPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //打开预览
                    Intent intentPreview = new Intent(UndertakeInspectionDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, resourceImageItems);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else {
            // The refresh is skipped only when the list is both scrolling and in a layout pass,
            // since RecyclerView throws if its adapter is notified during layout.
            if (abnormalPhotoRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && abnormalPhotoRecycler.isComputingLayout()) {
                return;
            }
            abnormalPhotoRecycler.setAdapter(abnormalPhotoAdapter);
            abnormalPhotoAdapter.notifyDataSetChanged();
        }
    }

    //配置ImagePicker
    private void configureImagePicker() {
        // The picker is a process-wide singleton, so these values stay in effect for other screens
        // until changed. onItemClick later lowers the select limit to the remaining slots.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    /**
     * 展示图片
     */
    private void refreshDevicePhotos() {
        if (previewAdapter == null) {
            previewAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, imageItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    Glide.with(UndertakeInspectionDeviceDetailActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            photoRecycler.setAdapter(previewAdapter);
            previewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //打开预览
                    Intent intentPreview = new Intent(UndertakeInspectionDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else {
            // The refresh is skipped only when the grid is both scrolling and in a layout pass,
            // since RecyclerView throws if its adapter is notified during layout.
            if (photoRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && photoRecycler.isComputingLayout()) {
                return;
            }
            photoRecycler.setAdapter(previewAdapter);
            previewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the address and picks the header icon by name. For an icon value "pump" it looks up
     * the drawable common_vector_pump in the app package. getIdentifier returns 0 when no such
     * drawable exists, and a null icon looks up the bare prefix; both cases fall back to the
     * default vector.
     */
    private void showDeviceLocation() {
        List<String> orderAreaNames = new ArrayList<>();
        orderAreaNames.add(String.valueOf(deviceDetailData.getAddressId()));
        devicePositionView.setText("位置：" + deviceDetailData.getAddress());

        Context ctx = this;
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        String fileNameStr = "common_vector_" + (deviceDetailData.getIcon() == null ? "" : deviceDetailData.getIcon());
        int resID = getResources().getIdentifier(fileNameStr, "drawable", appInfo.packageName);
        if (resID != 0) {
            deviceImageView.setImageResource(resID);
        } else {
            deviceImageView.setImageResource(R.drawable.common_vector_zidingyi);
        }


    }
}
