/*
 * Shows and edits one maintenance item of an inspection task, in one of two modes chosen by the
 * adminType extra. In admin mode it binds the item parcel passed in the intent to read-only views
 * and offers dial-out sheets. Otherwise it loads the stored offline task list, finds the task and
 * item on a worker thread, and sets up editable photo grids, text boxes, an order category and
 * executor picker, and a hold-to-record voice note. Each of these writes straight into offlineItem
 * and its order info, which are elements of offlineTasks. The whole list is serialized back to
 * local storage on pause and again when the user confirms the upload.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.OfflineStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CategoryDetailDialog;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.dialog.RecordDialog;
import com.meltavel.sc.componentservice.utils.SoftKeyBoardListener;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.CameraActivity;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.MainTenanceDeviceDetailModelIml;
import com.meltavel.sc.inspection.mvp.presenter.MainTenanceDeviceDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity handles several roles itself: click listener for the next button, call buttons,
 * picker rows and voice-note row; item-click handler for the site-photo picker adapter; confirm
 * callback for confirmDialog; and touch listener that lets the two multi-line text boxes scroll
 * inside the page.
 */
public class MainTenanceOfflineDeviceDetailActivity extends MvpBaseActivity<MainTenanceDeviceDetailPresenterIml, MainTenanceDeviceDetailModelIml>
        implements InspectionContract.MainTenanceDeviceDetailView, View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, ConfirmDialog.CashFlowIml, View.OnTouchListener {


    /**
     * Holds the last list returned by the delete-preview screen. It is reused for both site photos
     * and order photos, and its entries are copied into the target list rather than kept as that
     * list.
     */
    public ArrayList<ImageItem> selectedImages = null;
    /**
     * Maximum number of photos per grid. It is passed to both ImagePickerAdapter instances and to
     * the ImagePicker singleton in configureImagePicker.
     */
    public int selectLimit = 8;
    /**
     * Site photos for this item. It backs devicePhotoAdapter or imagePickerAdapter, depending on
     * mode. Every change made in offline mode is copied as a list of paths into
     * offlineItem.setImages, so the saved data follows the grid.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Photos taken when the current user handles the fault directly. Every change is copied as
     * paths into the order info's local resource list, which upload validation checks when isDeal
     * is Yes.
     */
    public ArrayList<ImageItem> orderImageItems = new ArrayList<>();
    public BaseRecyclerAdapter<ImageItem> devicePhotoAdapter;//巡检要求照片适配器
    public BaseRecyclerAdapter<ImageItem> claimImageAdapter;//申报工单照片适配器
    public ImagePickerAdapter orderImagePickerAdapter;//申报工单拍照
    /**
     * From the task_id extra. loadOfflineData matches it against each stored task's id, and the
     * upload step copies it into the OfflineStateBean.
     */
    public String taskId;

    /**
     * Put on camera photos as the WATER_ADDRESS extra by both add-photo handlers.
     */
    public String positionName;
    public String cardNumber;
    /**
     * From the task_item_id extra. It selects the item inside the matched task and prefixes the
     * voice-note file name, so each item has its own audio file.
     */
    public String taskItemId;

    /**
     * Item parcel from the itemData extra. Only bindDeviceDetail and the two call buttons read it,
     * so in offline mode it is only consulted if those buttons are tapped.
     */
    public PatrolTaskDetailRsp.DataBean.ItemsBean deviceItem;

    //巡检要求
    public RecyclerView deviceListInfoRecycler;
    /**
     * Grid for site photos. switchImageMode swaps its adapter between the read-only grid and the
     * editable picker.
     */
    public RecyclerView devicePhotoRecycler;
    public Button nextButton;
    /**
     * Its confirm callback is confirmCashClick on this activity, which deletes the captured site
     * photos and closes the screen.
     */
    public ConfirmDialog confirmDialog;

    /**
     * Created only by switchImageMode("write"). onActivityResult, onItemClick and
     * onItemDeleteClick rely on it for site photos.
     */
    public ImagePickerAdapter imagePickerAdapter;
    public ImageView deviceImageView;
    public TextView deviceTitleView;
    public TextView deviceTypeView;
    public TextView devicePositionView;
    public TextView deviceCategoryView;
    public TextView deviceListInfoTitleView;
    public TextView uploadImgTitleView;
    /**
     * This view and responsiblePersonView, like the time, call and inspector views below, are
     * looked up only in the admin branch of initView, so in offline mode they stay null.
     */
    public ImageView callResponsiblePersonButton;
    public TextView responsiblePersonView;

    //申报工单
    public TextView positionClaimView;

    public TextView orderTypeView;
    public TextView workerNameView;
    public View workerNameIcon;
    public View orderTypeIcon;
    /**
     * Grid for order-handling photos. initViewsForMode gives it the read-only claimImageAdapter
     * for completed tasks, or the editable orderImagePickerAdapter otherwise.
     */
    public RecyclerView finishPhotoList;
    /**
     * Ticked means the current user deals with the fault directly. Its state is written to the
     * order info as isDeal "Yes" or "No", which decides whether upload needs handling notes and
     * photos.
     */
    public CheckBox confirmCheckBox;
    public TextView selfTextNumberView;
    public EditText orderContentEdit;
    public EditText abnormalContentEdit;
    public TextView abnormalTextNumberView;

    /**
     * Row for choosing the order category. This row and the executor row get this activity as
     * click listener only in initViewsForMode(false), so tapping them in read-only mode does
     * nothing.
     */
    public View selectedOrderTypeLayout;
    public View selectedWorkerLayout;
    /**
     * Section for handling the fault oneself. onActivityResult shows it only when the chosen
     * executor's open id equals the logged-in user's open id.
     */
    public View selfFinishLayout;
    /**
     * Built in initViewsForMode. The category row click uses it only when it exists and
     * businessTypes has entries.
     */
    public CategoryDetailDialog categoryDetailDialog;
    /**
     * Category tree handed to categoryDetailDialog. The category row shows an empty-list toast
     * while this list is empty.
     */
    public List<BusinessTypeRsp.DataBean> businessTypes=new ArrayList<>();
    /**
     * Voice-note views. recordImageView is the hold-to-record button. recordLayout is the row for
     * an existing note, which plays on tap and holds the delete button, name, date and an
     * indicator shown during playback.
     */
    public ImageView recordImageView;
    public View recordLayout;
    public ImageView playIconView;
    public ImageView recordDeleteView;
    public TextView recordNameView;
    public TextView recordDateView;
    public ImageView recordPlayView;
    public View recordLine;
    /**
     * A new recorder is built on each press in beginRecording, and endRecording releases it.
     */
    public MediaRecorder mediaRecorder;
    public RecordDialog recordDialog;
    /**
     * Wall-clock start of the current recording. endRecording subtracts it from the release time
     * to reject clips of one second or less.
     */
    public long recordStartTime;
    /**
     * Set true on press, and false on release, on cancel, and on any permission result for
     * RECORD_AUDIO. passPermissions starts recording only while it is true. A grant given through
     * the system dialog therefore starts nothing, and the user has to press again.
     */
    public boolean recordPermissionGranted;

    /**
     * From the adminType extra. When true, the screen binds deviceItem read-only and skips loading
     * and saving offline data.
     */
    public boolean adminType;
    /**
     * Set by the confirmed upload after it has saved the list, so that the onPause running as the
     * screen finishes does not save it again.
     */
    public boolean offlineSaved = false;
    /**
     * The whole stored offline task list, not just this task. offlineTask and offlineItem are
     * elements of it, so serializing this list persists their edits together with every other
     * stored task.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean> offlineTasks = new ArrayList<>();

    /**
     * Both stay null until the background search in loadOfflineData finds a match. Most handlers
     * in offline mode dereference offlineItem and its order info directly, so they require that
     * search to have succeeded.
     */
    public PatrolTaskOfflineDetailRsp.DataBean offlineTask = null;
    public PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX offlineItem = null;
    public List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> taskUploadItems = new ArrayList<>();
    public TextView inspectionTimeView;
    public ImageView callButton;
    public TextView inspectionPersonView;
    public CommonAlertDialog commonAlertDialog;
    public BottomDialog bottomDialog;
    /**
     * List backing bottomDialog. Each call button clears it and adds a single number, so the
     * tapped position is 0.
     */
    public List<String> phoneNumbers = new ArrayList<>();
    /**
     * Position value that both picker click handlers treat as the add-photo tile. Any other value
     * is an index into the photo list.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Request codes that onActivityResult routes on. SELECT and SELECT_ORDER come back from
     * CameraActivity, PREVIEW and PREVIEW_ORDER from the delete-preview screen, and PREVIEW_READ
     * from the read-only preview, whose result is ignored.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PREVIEW_READ = 102;
    public static final int REQUEST_CODE_SELECT_ORDER = 103;
    public static final int REQUEST_CODE_PREVIEW_ORDER = 104;
    /**
     * Created on the first tap of the voice-note row and reused after that. It is stopped on pause
     * and on delete, and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showUploadImages(ImageOssEntity imageOssEntity) {
    }

    @Override
    public void showContent(Object msg) {
    }

    @Override
    public void showTaskUploadResult(Object data) {
    }

    @Override
    public void showPatrolTaskDeviceDetailContent(PatrolTaskDeviceDetailBean taskDetail) {

    }

    @Override
    public void showError(ApiException exception) {

    }

    /**
     * Deletes each captured site photo file from disk before closing, so discarded captures do not
     * stay on storage. The paths are not removed from offlineItem here.
     */
    @Override
    public void confirmCashClick() {
        for (ImageItem item : imageItems) {
            ScreenShot.deleteFile(item.path);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_main_tenance_device_offline_detail;
    }

    /**
     * Reads the intent extras and binds views, then branches. Admin mode binds deviceItem
     * synchronously. Offline mode starts loadOfflineData, whose worker thread finishes adapter
     * setup later. The listeners registered after the branch write into offlineItem, so they need
     * the search to have found it before the user interacts.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("task_id");
        cardNumber = getIntent().getStringExtra("card_number");
        taskItemId = getIntent().getStringExtra("task_item_id");
        positionName = getIntent().getStringExtra("positionName");
        adminType = getIntent().getBooleanExtra("adminType", false);

        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        // Closes the screen in each mode. The offline list is persisted by onPause as the screen
        // leaves, not by this handler.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminType) {
                    finish();
                } else {
                    if (offlineItem != null) {
                        List<String> images = offlineItem.getImages();
                        if (images != null && images.size() > 0) {
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        });

        //巡检要求
        deviceImageView = findViewById(R.id.iv_device_detail_img);
        deviceTitleView = findViewById(R.id.iv_device_detail_title);
        deviceTypeView = findViewById(R.id.iv_device_detail_type);
        devicePositionView = findViewById(R.id.iv_device_detail_position);
        deviceCategoryView = findViewById(R.id.iv_device_detail_category);
        deviceListInfoTitleView = findViewById(R.id.tv_device_list_info);
        uploadImgTitleView = findViewById(R.id.tv_device_upload_img);
        deviceListInfoRecycler = findViewById(R.id.rv_device_list_info);

        // Vertical list for the item's check rows. Only bindDeviceDetail sets an adapter on it.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceListInfoRecycler.setLayoutManager(manager);
        devicePhotoRecycler = findViewById(R.id.rv_device_list_photo);


        //申报工单
        positionClaimView = findViewById(R.id.tv_position_claim);
        finishPhotoList = findViewById(R.id.rv_oneself_finish_list_photo);
        selfTextNumberView = findViewById(R.id.tv_oneself_text_number);
        workerNameView = findViewById(R.id.tv_worker_name);
        orderTypeView = findViewById(R.id.tv_order_type);
        abnormalTextNumberView = findViewById(R.id.tv_abnomal_text_number);

        selectedOrderTypeLayout = findViewById(R.id.ll_selected_order_type);
        selfFinishLayout = findViewById(R.id.ll_oneself_finish);
        selectedWorkerLayout = findViewById(R.id.ll_selected_worker);
        workerNameIcon = findViewById(R.id.iv_worker_name);
        orderTypeIcon = findViewById(R.id.iv_order_type);
        orderContentEdit = findViewById(R.id.ed_order_content);
        abnormalContentEdit = findViewById(R.id.ed_abnormal_content);
        confirmCheckBox = findViewById(R.id.check_box);

        recordImageView = findViewById(R.id.iv_record);
        recordLayout = findViewById(R.id.cl_record_view);
        playIconView = findViewById(R.id.iv_play_icon);
        recordDeleteView = findViewById(R.id.iv_record_delete);
        recordNameView = findViewById(R.id.tv_record_name);
        recordDateView = findViewById(R.id.tv_record_date);
        recordPlayView = findViewById(R.id.iv_record_play);
        recordLine = findViewById(R.id.record_line);


        // Four-column grid for site photos. initViewsForMode gives finishPhotoList the same
        // layout.
        devicePhotoRecycler.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));/*设置布局方式*/
        devicePhotoRecycler.setHasFixedSize(true);
        nextButton = findViewById(R.id.btn_device_detail_next);
        nextButton.setOnClickListener(this);
        // The dialog reports its confirm button through confirmCashClick, which this activity
        // implements.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
        deviceItem = getIntent().getParcelableExtra("itemData");

        // Admin mode looks up the inspector and responsible-person views and wires their call
        // buttons. It then binds the parcel item read-only and never reads local offline data.
        if (adminType) {
            inspectionTimeView = findViewById(R.id.inspection_time);
            callButton = findViewById(R.id.call);
            inspectionPersonView = findViewById(R.id.inspection_person);
            responsiblePersonView = findViewById(R.id.responsible_person);
            callResponsiblePersonButton = findViewById(R.id.call_responsible_person);

            callButton.setOnClickListener(this);
            callResponsiblePersonButton.setOnClickListener(this);
            bindDeviceDetail();
        } else {
            // Offline mode loads local data. Views that depend on the found item are configured
            // later on the UI thread.
            loadOfflineData();

        }

        // Copies the checkbox state into isDeal, and shows the handling notes, counter and photo
        // grid only when ticked. Upload validation requires notes and at least one photo only for
        // Yes. The listener needs offlineItem and its order info to exist.
        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderContentEdit.setVisibility(View.VISIBLE);
                    selfTextNumberView.setVisibility(View.VISIBLE);
                    finishPhotoList.setVisibility(View.VISIBLE);
                    offlineItem.getOrderInfo().setIsDeal("Yes");
                } else {
                    orderContentEdit.setVisibility(View.GONE);
                    selfTextNumberView.setVisibility(View.GONE);
                    finishPhotoList.setVisibility(View.GONE);
                    offlineItem.getOrderInfo().setIsDeal("No");
                }
            }
        });

        // Shows a count against 200 and stores the text as acceptContent. Clearing the box stores
        // an empty string, which upload validation treats as missing unless a voice note path is
        // set. For example, typing 12 characters shows 12/200.
        abnormalContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    abnormalTextNumberView.setText("0/200");
                    offlineItem.getOrderInfo().setAcceptContent("");
                } else {
                    abnormalTextNumberView.setText(s.length() + "/200");
                    offlineItem.getOrderInfo().setAcceptContent(s.toString());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Updates the counter and stores the text as acceptedNotes on every change, including an
        // empty string. Upload validation checks it only when isDeal is Yes.
        orderContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    selfTextNumberView.setText("0/200");
                } else {
                    selfTextNumberView.setText(s.length() + "/200");
                }
                offlineItem.getOrderInfo().setAcceptedNotes(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hold-to-record. A press checks RECORD_AUDIO and starts recording, and a release or
        // cancel stops it. Returning true consumes the whole gesture, so this view keeps receiving
        // events until the finger lifts.
        recordImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recordPermissionGranted = true;
                        // Stops the scrolling parent from taking over the gesture while the button
                        // is held. Otherwise a scroll would deliver CANCEL and end the recording
                        // early.
                        recordImageView.getParent().requestDisallowInterceptTouchEvent(true);
                        PermissionsUtils.getInstance().checkPermissions(MainTenanceOfflineDeviceDetailActivity.this,
                                new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionsUtils.IPermissionsResult() {

                                    @Override
                                    public void passPermissions() {
                                        // Recording starts only if the press is still active when
                                        // the permission check passes.
                                        if (recordPermissionGranted) {
                                            beginRecording();
                                        }
                                    }

                                    @Override
                                    public void forbidPermissions() {

                                    }
                                });

                        break;
                    case MotionEvent.ACTION_UP:
                        // endRecording returns early when no recording was ever started, so
                        // releasing after a denied permission is harmless.
                        recordPermissionGranted = false;
                        endRecording();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        recordPermissionGranted = false;

                        endRecording();
                        break;


                }
                return true;

            }
        });

        // Both multi-line boxes use this activity's onTouch, so they can scroll their own text
        // inside the scrolling page.
        abnormalContentEdit.setOnTouchListener(this);
        orderContentEdit.setOnTouchListener(this);
        recordLayout.setOnClickListener(this);
        recordDeleteView.setOnClickListener(this);
    }

    /**
     * Routes by result code first, then by request code. After each accepted change to a photo
     * list, the matching path list on offlineItem or its order info is rebuilt from that list, so
     * the saved data mirrors the grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == CameraActivity.TAKINH_PICTURES) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                String path = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(path)) {

                    ImageItem item = new ImageItem();
                    item.path = path;

                    imageItems.add(item);
                    // The picker adapter is refreshed from the same list object that was just
                    // appended to.
                    imagePickerAdapter.setImages(imageItems);
                    List<String> images = new ArrayList<>();
                    for (ImageItem imageItem : imageItems) {
                        images.add(imageItem.path);
                    }
                    offlineItem.setImages(images);
                }
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_ORDER) {
                // Same flow for order-handling photos. The separate request code keeps them out of
                // the site-photo list.
                String picPath = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(picPath)) {
                    ImageItem item = new ImageItem();
                    item.path = picPath;
                    orderImageItems.add(item);
                    orderImagePickerAdapter.setImages(orderImageItems);
                    List<String> images = new ArrayList<>();
                    for (ImageItem imageItem : orderImageItems) {
                        images.add(imageItem.path);
                    }
                    offlineItem.getOrderInfo().setLocalResourceList(images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selectedImages != null) {
                    imageItems.clear();
                    imageItems.addAll(selectedImages);
                    imagePickerAdapter.setImages(imageItems);
                    List<String> images = new ArrayList<>();
                    for (ImageItem imageItem : imageItems) {
                        images.add(imageItem.path);
                    }
                    offlineItem.setImages(images);

                }
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_READ) {

            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_ORDER) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selectedImages != null) {
                    orderImageItems.clear();
                    orderImageItems.addAll(selectedImages);
                    orderImagePickerAdapter.setImages(orderImageItems);
                    List<String> images = new ArrayList<>();
                    for (ImageItem imageItem : orderImageItems) {
                        images.add(imageItem.path);
                    }
                    offlineItem.getOrderInfo().setLocalResourceList(images);
                }
            }
        } else if (requestCode == 12 && resultCode == 11) {//工单执行人
            if (data != null) {
                // createName holds the chosen worker's open id and businessId holds the display
                // name, as the setters below show.
                String createName = data.getExtras().getString("userOpenId");
                String businessId = data.getExtras().getString("userame");
                String workerPhone = data.getExtras().getString("phone");

                offlineItem.getOrderInfo().setExecutorUserName(businessId);
                offlineItem.getOrderInfo().setExecutorOpenId(createName);
                offlineItem.getOrderInfo().setExecutorUserPhone(workerPhone);

                // Choosing oneself reveals the self-finish section and shows a fixed label instead
                // of the name. Choosing someone else hides the section and unticks the box. If the
                // box was ticked, the checkbox listener then sets isDeal back to No.
                String userOpenId = SharedPreferenceHelper.getUserOpenId();
                if (createName.equals(userOpenId)) {
                    selfFinishLayout.setVisibility(View.VISIBLE);
                    workerNameView.setText("本人");
                } else {
                    selfFinishLayout.setVisibility(View.GONE);
                    workerNameView.setText(businessId);
                    confirmCheckBox.setChecked(false);
                }
            }
        }
    }

    /**
     * 开始录音
     */
    public final void beginRecording() {
        // Each press gets a fresh recorder and dialog. MediaRecorder needs the audio source,
        // output format and encoder set in this order before the output file and prepare.
        recordStartTime = System.currentTimeMillis();
        recordDialog = new RecordDialog(MainTenanceOfflineDeviceDetailActivity.this);
        recordDialog.creataDialog();
        mediaRecorder = new MediaRecorder();
        //设置音频源为麦克风
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置输出格式为AAC
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        //设置编码
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // One audio file per task item, named from taskItemId plus a fixed suffix. A new recording
        // replaces the previous one, and the delete handler can rebuild the same path.
        File file = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");

        if (file.exists()) {

            file.delete();
        }

        // IO failures while creating the file or preparing the recorder are only logged.
        try {
            file.createNewFile();
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaRecorder.start();

    }

    /**
     * Returns the app's own music directory on external storage when that storage is mounted or
     * not removable, and the internal files directory otherwise. Recording, the stored audio path
     * and deletion all rebuild the file path from this method, so they agree while the storage
     * state does not change.
     */
    public static String getCacheFilePath(Context context) {
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            path = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();

        } else {
            path = context.getFilesDir().getPath();
        }
        return path;
    }

    /**
     * 停止录音
     */
    public final void endRecording() {

        // recordDialog is set only once a recording has started, so a release with no earlier
        // start returns here without touching the recorder.
        if (null == recordDialog) {
            return;
        }
        recordDialog.dismissDialog();
        if (null == mediaRecorder) {
            return;
        }
        // Listeners are detached before stopping. Errors from stop() are swallowed because
        // MediaRecorder.stop throws when no valid audio was captured, for example after a very
        // short press.
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setOnInfoListener(null);
        mediaRecorder.setPreviewDisplay(null);
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset and release free the native recorder, and the next press builds a new one.
        mediaRecorder.reset();
        mediaRecorder.release();
        long mCurrentTime = System.currentTimeMillis();

        long time = mCurrentTime - recordStartTime;

        // Only clips longer than one second are attached. For example, 1,500 ms shows the note row
        // and stores its path in audioUrl, while 800 ms shows the too-short toast and leaves
        // audioUrl unchanged.
        if (time > 1000) {
            recordLayout.setVisibility(View.VISIBLE);
            recordImageView.setVisibility(View.GONE);
            recordNameView.setText("异常描述语音.aac");
            recordDateView.setText(MyDateUtils.getCurrentStringDay("yyyy/MM/dd"));
            // The stored path is rebuilt from getCacheFilePath and taskItemId, matching the file
            // beginRecording wrote.
            offlineItem.getOrderInfo().setAudioUrl(getCacheFilePath(this) + "/" + taskItemId + "异常描述语音.aac");
            offlineItem.getOrderInfo().setAudioName("异常描述语音");

        } else {
            showToast("录音时间太短");
        }

    }

    /**
     * Dispatches by view id. The next button runs validation and then the confirmed save. The
     * other ids open call sheets, the worker or category pickers, or play or delete the voice
     * note.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_device_detail_next) {//结果上传
            // Taps before loadOfflineData has found the task do nothing.
            if (offlineTask == null) {
                return;
            }
            String endDate = offlineTask.getEndTime();
            // endTime is parsed as milliseconds and compared with the current time. An empty value
            // counts as 0, so a task without an end time is treated as expired. For example, an
            // endTime of 1000 is far below now and shows the expired dialog.
            if (Long.parseLong(TextUtils.isEmpty(endDate) ? "0" : endDate) < System.currentTimeMillis()) {
                // The dialog is created on the first expired tap and shown again on later ones.
                if (commonAlertDialog == null) {
                    commonAlertDialog = new CommonAlertDialog(this);
                    commonAlertDialog.creataDialog("提示", "任务已过期，无法继续执行", "", "关闭", true);
                } else {
                    commonAlertDialog.show();
                }
                return;
            }
            // At least one site photo is required before any item rows are checked.
            if (imageItems.size() == 0) {
                showToast("请上传维保现场照片");
                return;
            }
            if (offlineItem == null) {
                return;
            }
            // An item with no check rows cannot be uploaded, and the tap is ignored without a
            // message.
            if (Lists.isEmpty(offlineItem.getItems())) {
                return;
            }
            // Each RADIO or TEXT row needs a non-blank value. A RADIO row counts as abnormal when
            // it has one of the three fixed names or recordType BUILTIN_CHECK_ENABLE, and its
            // normalValue is not YES. An abnormal row then needs a description or voice note, a
            // category, and, when isDeal is Yes, handling notes and a handling photo.
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean items : offlineItem.getItems()) {
                if ("RADIO".equals(items.getItemType()) || "TEXT".equals(items.getItemType())) {
                    if (StringUtils.isBlank(items.getValue())) {
                        showToast("请完成所有维保项");
                        return;
                    }
                }
                String itemType = items.getItemType();
                if ("RADIO".equals(itemType) &&
                        (items.getName().equals("卫生是否合格") || items.getName().equals("安保是否正常")
                                || items.getName().equals("设备是否正常") || items.getRecordType().equals("BUILTIN_CHECK_ENABLE")) &&
                        !"YES".equals(items.getNormalValue())) {
                    //异常项需要填写申报工单
                    PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfo = offlineItem.getOrderInfo();
                    if (TextUtils.isEmpty(orderInfo.getAcceptContent()) && TextUtils.isEmpty(orderInfo.getAudioUrl())) {
                        showToast("请填写异常描述");
                        return;
                    }
                    if (TextUtils.isEmpty(orderInfo.getTypeId())) {
                        showToast("请选择工单分类");
                        return;
                    }
                    // getIsDeal is compared with equals, so it must be non-null whenever an
                    // abnormal row exists.
                    if (orderInfo.getIsDeal().equals("Yes")) {
                        if (TextUtils.isEmpty(orderInfo.getAcceptedNotes())) {
                            showToast("请填写处理结果");
                            return;
                        }
                        if (ArrayUtil.isEmpty(orderInfo.getLocalResourceList())) {
                            showToast("请上传处理完成的照片");
                            return;
                        }
                    }
                }
            }
            // The save happens only after this confirmation, whose text warns that results cannot
            // be changed after upload.
            ShowAlertDialog.showCommenDialog(MainTenanceOfflineDeviceDetailActivity.this, "提示", "确认上传结果？上传后无法修改", "",
                    "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {

                            // Image paths are rebuilt from the current grid so the saved item
                            // matches what is shown.
                            List<String> images = new ArrayList<>();
                            for (ImageItem item : imageItems) {
                                images.add(item.path);
                            }
                            offlineItem.setImages(images);
                            offlineItem.setCompletedTime(MyDateUtils.getCurrentTime());
                            // The item gets updata 1 and a completion time. Setting normal to a
                            // non-blank value is what makes the count below treat this item as
                            // done.
                            offlineItem.setUpdata(1);
                            // normal starts as YES and drops to NO at the first abnormal RADIO
                            // row, using the same test as the validation above.
                            offlineItem.setNormal("YES");
                            if (!ArrayUtil.isEmpty(offlineItem.getItems())) {
                                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean items : offlineItem.getItems()) {
                                    String itemType = items.getItemType();
                                    if ("RADIO".equals(itemType) &&
                                            (items.getName().equals("卫生是否合格") || items.getName().equals("安保是否正常")
                                                    || items.getName().equals("设备是否正常") || items.getRecordType().equals("BUILTIN_CHECK_ENABLE")) &&
                                            !"YES".equals(items.getNormalValue())) {
                                        offlineItem.setNormal("NO");
                                        break;
                                    }
                                }
                            }

                            // Counts the task's items whose normal is non-blank, including this
                            // one now. For example, with 5 total items and 4 already done, this
                            // item makes 5, equal to getTotalItemCount, so the task becomes
                            // COMPLETED with a real end time. A count of 3 leaves it PATROLLING.
                            int comletedItemCount = 0;
                            for (int i = 0; i < offlineTask.getItems().size(); i++) {
                                if (!StringUtils.isBlank(offlineTask.getItems().get(i).getNormal())) {
                                    comletedItemCount++;
                                }
                            }
                            offlineTask.setCompletedItemCount(comletedItemCount);
                            OfflineStateBean bean = new OfflineStateBean();
                            if (comletedItemCount == offlineTask.getTotalItemCount()) {//已完成
                                offlineTask.setTaskStatus("COMPLETED");
                                offlineTask.setRealEndTime(System.currentTimeMillis());
                                bean.setTask_id(taskId);
                                bean.setTask_status("COMPLETED");
                                bean.setCompletedCount(comletedItemCount);
                            } else {//巡检中
                                offlineTask.setTaskStatus("PATROLLING");
                                bean.setTask_id(taskId);
                                bean.setCompletedCount(comletedItemCount);
                            }


                            // Serializes the whole list, because offlineTask and offlineItem are
                            // elements of offlineTasks. The item and task changes above are stored
                            // together with every other task.
                            InspectionOffLineUtils.getInstance().saveOffLineInspectData(JSON.toJSONString(offlineTasks));

                            // Keeps the onPause that runs as the screen finishes from saving a
                            // second time.
                            offlineSaved = true;
                            Intent intent = new Intent();
                            // Finishes with result code 1105 and an empty intent, which the caller
                            // can detect.
                            setResult(1105, intent);
                            finish();
                        }
                    });
        } else if (v.getId() == R.id.call_responsible_person) {
            // The bottom sheet is built once and reused, and its list is refilled with the device
            // owner's phone on each tap. Picking an entry opens the dialer with the number filled
            // in rather than placing the call.
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            phoneNumbers.add(deviceItem.getDeviceUserPhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object data) {
                    int position = (int) data;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.call) {
            // Same sheet, filled with the phone of whoever completed the item.
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneNumbers.clear();
            phoneNumbers.add(deviceItem.getCompletePhone());
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object data) {
                    int position = (int) data;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.ll_selected_worker) {
            // The community id defaults to "0" when absent and is parsed to an int for the areaId
            // extra. The chosen worker comes back through onActivityResult with request code 12.
            String communityId = "0";
            if (!TextUtils.isEmpty(offlineTask.getCommunityId())) {
                communityId = offlineTask.getCommunityId();
            }
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity").withBoolean("isNetData", false).withInt("areaId", Integer.parseInt(communityId)).navigation(MainTenanceOfflineDeviceDetailActivity.this, 12);
        } else if (v.getId() == R.id.ll_selected_order_type) {
            // Opens only when the category tree has entries and the dialog has been built by
            // initViewsForMode.
            if (businessTypes != null && businessTypes.size() > 0) {
                if (categoryDetailDialog != null) {
                    categoryDetailDialog.showDialog();
                    categoryDetailDialog.setCategoryList(businessTypes);
                    categoryDetailDialog.setSelectedCategoryListener(new CategoryDetailDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(BusinessTypeBean businessTypeBean) {
                            // The label joins level names with dashes down to the deepest flagged
                            // level, and that level's id is stored. For example, a third-level
                            // pick gives first-second-third with the third id, and a first-level
                            // pick gives just the first name and id.
                            String type = "";
                            String typeId = "";
                            if (businessTypeBean.isFirst()) {
                                type = businessTypeBean.getFirstType();
                                typeId = businessTypeBean.getFirstId();
                            }
                            if (businessTypeBean.isSecond()) {
                                type = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType();
                                typeId = businessTypeBean.getSecondId();
                            }
                            if (businessTypeBean.isThrid()) {
                                type = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType() + "-" + businessTypeBean.getThirdType();
                                typeId = businessTypeBean.getThirdId();
                            }
                            orderTypeView.setText(type);
                            offlineItem.getOrderInfo().setTypeId(typeId);
                            offlineItem.getOrderInfo().setTypeName(type);
                        }
                    });
                }
            } else {
                showToast("工单类型为空");
            }
        } else if (v.getId() == R.id.cl_record_view) {
            // Tapping the row toggles playback. When nothing is playing, the player is reset,
            // given a source and started. When audio is playing, it is stopped and the row goes
            // back to its idle look.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                try {
                    // Paths that do not start with http are opened as a Uri and prepared
                    // synchronously. http paths are prepared asynchronously and start in
                    // onPrepared.
                    if (TextUtils.isEmpty(offlineItem.getOrderInfo().getAudioUrl()) || !offlineItem.getOrderInfo().getAudioUrl().startsWith("http")) {
                        //本地文件
                        if (!TextUtils.isEmpty(offlineItem.getOrderInfo().getAudioUrl())) {
                            //本地文件
                            mediaPlayer.setDataSource(this, Uri.parse(offlineItem.getOrderInfo().getAudioUrl()));
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            recordPlayView.setVisibility(View.VISIBLE);
                            playIconView.setBackgroundResource(R.drawable.play_icon);
                            recordNameView.setVisibility(View.GONE);
                            recordDateView.setVisibility(View.GONE);
                        } else {
                            //本地文件
                            mediaPlayer.setDataSource(this, Uri.parse(offlineItem.getOrderInfo().getAudioUrl()));
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            recordPlayView.setVisibility(View.VISIBLE);
                            playIconView.setBackgroundResource(R.drawable.play_icon);
                            recordNameView.setVisibility(View.GONE);
                            recordDateView.setVisibility(View.GONE);
                        }

                    } else {
                        //网络文件
                        mediaPlayer.setDataSource(offlineItem.getOrderInfo().getAudioUrl());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                recordPlayView.setVisibility(View.VISIBLE);
                                playIconView.setBackgroundResource(R.drawable.play_icon);
                                recordNameView.setVisibility(View.GONE);
                                recordDateView.setVisibility(View.GONE);
                            }
                        });
                    }
                    // 当录音播放到最后的时候 重置所有状态
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        // When playback ends, the row returns to its idle look: pause icon shown,
                        // playing indicator hidden, name and date visible.
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            playIconView.setBackgroundResource(R.drawable.pause_icon);
                            recordPlayView.setVisibility(View.GONE);
                            recordNameView.setVisibility(View.VISIBLE);
                            recordDateView.setVisibility(View.VISIBLE);

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                //播放中再次点击则停止
                mediaPlayer.stop();
                playIconView.setBackgroundResource(R.drawable.pause_icon);
                recordPlayView.setVisibility(View.GONE);
                recordNameView.setVisibility(View.VISIBLE);
                recordDateView.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.iv_record_delete) {
            // Deletes this item's audio file by rebuilding its path, stops playback and clears
            // audioUrl and audioName. Upload then needs a typed description again for abnormal
            // items.
            recordLayout.setVisibility(View.GONE);
            recordImageView.setVisibility(View.VISIBLE);
            File recordFile = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");
            if (recordFile.exists()) {
                recordFile.delete();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            offlineItem.getOrderInfo().setAudioUrl("");
            offlineItem.getOrderInfo().setAudioName("");
        }
    }

    /**
     * Frees the player and recorder when this screen is destroyed. Errors from stopping the
     * recorder are only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop(); //停止录音

            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
        }
    }

    /**
     * Handles taps in the site-photo picker. The add tile asks for camera and storage permissions
     * and opens CameraActivity with watermark extras. A photo opens the delete-preview screen at
     * its position, and that screen's result replaces imageItems.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    Intent intentCamera = new Intent(MainTenanceOfflineDeviceDetailActivity.this, CameraActivity.class);
                    MineBean mineData = SharedPreferenceHelper.getUserInfo();

                    // The watermark name is the user's real name, or the phone number when the
                    // real name is empty.
                    if (TextUtils.isEmpty(mineData.getRealName())) {
                        intentCamera.putExtra("WATER_NAME", mineData.getPhone());
                    } else {
                        intentCamera.putExtra("WATER_NAME", mineData.getRealName());
                    }
                    intentCamera.putExtra("WATER_ADDRESS", positionName);
                    intentCamera.putExtra("WATER_TYPE", "项目维保");
                    // offlineTask must already be loaded, because its community name goes on the
                    // watermark.
                    intentCamera.putExtra("WATER_PROJECT", offlineTask.getCommunityName());
                    startActivityForResult(intentCamera, REQUEST_CODE_SELECT);
                }

                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        } else {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Deletes the photo's file, removes it from the grid and rewrites offlineItem's image paths. A
     * position equal to the add tile is ignored.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {//删除本地照片
            ScreenShot.deleteFile(imageItems.get(position).path);
            imageItems.remove(position);
            imagePickerAdapter.setImages(imageItems);
            List<String> images = new ArrayList<>();
            for (ImageItem imageItem : imageItems) {
                images.add(imageItem.path);
            }
            offlineItem.setImages(images);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen in every branch and consumes the key. Saving is left to onPause.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adminType) {
                finish();
            } else {
                if (offlineItem != null) {
                    List<String> images = offlineItem.getImages();
                    if (images != null && images.size() > 0) {
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        // Saves the whole offline task list on every pause outside admin mode, so edits survive the
        // process being killed. This is skipped once the upload confirmation has already saved and
        // is finishing the screen.
        if (!offlineSaved && !adminType) {
            InspectionOffLineUtils.getInstance().saveOffLineInspectData(JSON.toJSONString(offlineTasks));
        }
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, and the row is reset to its
        // idle look.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playIconView.setBackgroundResource(R.drawable.pause_icon);
            recordPlayView.setVisibility(View.GONE);
            recordNameView.setVisibility(View.VISIBLE);
            recordDateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGetPatrolTaskDeviceDetail(PatrolTaskDeviceDetailRsp patrolTaskDeviceDetail) {

    }


    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result that includes RECORD_AUDIO clears the press flag before PermissionsUtils runs
        // its callbacks. A grant from the system dialog therefore does not start recording by
        // itself.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                recordPermissionGranted = false;
                break;
            }
        }
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * While a text box can scroll its own text, the parent is told not to intercept, so drags
     * scroll the box. On release, control goes back to the parent. Returning false lets the
     * EditText still handle the touch for cursor and focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.ed_abnormal_content) {
            if (canScrollText(abnormalContentEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        if (v.getId() == R.id.ed_order_content) {
            if (canScrollText(orderContentEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        return false;
    }

    public final boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();//获取EditText现在滚动到的Y位置
        // The maximum scroll is the laid-out text height minus the visible height inside the
        // compound padding. For example, text 600 px tall in a 300 px box with 20 px top and
        // bottom padding gives 600 − 260 = 340.
        int maxScrollY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // Text that fits gives zero or a negative value. For example, with text 100 px tall and
        // 260 px visible, the maximum is −160, and scrollY 0 passes neither check below, so the
        // method returns false.
        if (maxScrollY == 0) {
            return false;
        } else if (scrollY > 0 || scrollY < maxScrollY - 1) {//可向上或向下滚动
            return true;
        }
        return false;
    }


    //读取本地保存的离线任务数据
    public final void loadOfflineData() {
        InspectionOffLineUtils.getInstance();
        // Parses the stored JSON text into offlineTasks on the calling thread. Only the search and
        // list building run on the worker thread below.
        String offLineData = InspectionOffLineUtils.getOffLineInspectData();
        if (!Lists.isEmpty(JSON.parseArray(offLineData, PatrolTaskOfflineDetailRsp.DataBean.class))) {
            offlineTasks.addAll(JSON.parseArray(offLineData, PatrolTaskOfflineDetailRsp.DataBean.class));
        }

        // Finds the first task whose id equals taskId, then the first item in it whose patrol task
        // item id equals taskItemId. offlineTask is set even when no item matches. The photo lists
        // are filled on this thread, and every view change is posted to the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (PatrolTaskOfflineDetailRsp.DataBean item : offlineTasks) {
                    if (item.getTaskId().equals(taskId)) {
                        offlineTask = item;
                        if (!ArrayUtil.isEmpty(offlineTask.getItems())) {
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item2 : offlineTask.getItems()) {
                                if (item2.getPatrolTaskItemId().equals(taskItemId)) {
                                    offlineItem = item2;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
                if (offlineItem != null) {
                    List<String> images = offlineItem.getImages();
                    if (!ArrayUtil.isEmpty(images)) {
                        for (String item : images) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = item;
                            imageItems.add(imageItem);
                        }
                    }

                    //订单图片
                    List<String> orderImages = offlineItem.getOrderInfo().getLocalResourceList();
                    if (!ArrayUtil.isEmpty(orderImages)) {
                        for (String item : orderImages) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = item;
                            orderImageItems.add(imageItem);
                        }
                    }

                    // A completed task opens read-only: next button and upload title hidden, read
                    // grid, and order views disabled. Any other status gets editable pickers for
                    // both photo lists.
                    if ("COMPLETED".equals(offlineTask.getTaskStatus())) {
                        //任务已完成，只显示结果
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                configureImagePicker();
                                nextButton.setVisibility(View.GONE);
                                switchImageMode("read");
                                uploadImgTitleView.setVisibility(View.GONE);
                                initViewsForMode(true);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                configureImagePicker();
                                switchImageMode("write");
                                initViewsForMode(false);
                            }
                        });
                    }
                } else {
                    // When no item matches, only the site-photo picker is set up. initViewsForMode
                    // is not called, so the order rows keep their layout defaults and the category
                    // dialog is not built.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            configureImagePicker();
                            switchImageMode("write");
                        }
                    });
                }


            }
        });
        thread.start();

    }

    //绑定设备详情信息
    public final void bindDeviceDetail() {
        // Admin-mode binding of the item parcel from the intent. Without a parcel it returns
        // before touching any view.
        if (deviceItem == null) {
            return;
        }
        configureImagePicker();
        ApplicationInfo applicationInfo = getApplicationInfo();
        // The drawable is looked up at runtime as common_vector_ plus the item's icon name, and
        // unknown names fall back to the default vector. For example, an icon of "pump" looks up
        // common_vector_pump.
        String imageName = "common_vector_" + (deviceItem.getIcon() == null ? "" : deviceItem.getIcon());
        int resId = getResources().getIdentifier(imageName, "drawable", applicationInfo.packageName);
        if (resId != 0) {
            deviceImageView.setImageResource(resId);
        } else {
            deviceImageView.setImageResource(R.drawable.common_vector_zidingyi);
        }

        if (!TextUtils.isEmpty(deviceItem.getDeviceUserName())) {
            findViewById(R.id.ll_responsible_person).setVisibility(View.VISIBLE);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(responsiblePersonView, deviceItem.getDeviceUserName());
        }

        // DEVICE items, and items with no type, show category name and serial number. The other
        // listed types show a fixed category label and hide the number row.
        if (deviceItem.getPatrolTaskItemType() != null) {
            if (deviceItem.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
                deviceTypeView.setText("类别：" + deviceItem.getDeviceCategoryName());
                deviceCategoryView.setVisibility(View.VISIBLE);
                deviceCategoryView.setText("编号：" + deviceItem.getDeviceSerialNumber());
            } else {
                deviceCategoryView.setVisibility(View.GONE);
                if (deviceItem.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
                    deviceTypeView.setText("类别：设备间");
                } else if (deviceItem.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
                    deviceTypeView.setText("类别：楼宇");
                } else if (deviceItem.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
                    deviceTypeView.setText("类别：单元");
                } else if (deviceItem.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
                    deviceTypeView.setText("类别：位置");
                } else if (deviceItem.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.FLOOR_LAYER.toString())) {
                    deviceTypeView.setText("类别：楼层");
                } else if (deviceItem.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.HOUSE.toString())) {
                    deviceTypeView.setText("类别：房间");
                }
            }

        } else {
            deviceTypeView.setText("类别：" + deviceItem.getDeviceCategoryName());

            deviceCategoryView.setVisibility(View.VISIBLE);
            deviceCategoryView.setText("编号：" + deviceItem.getDeviceSerialNumber());

        }

        deviceTitleView.setText(deviceItem.getDeviceName());

        String maintenancePositionName = deviceItem.getAddress();
        devicePositionView.setText("位置：" + maintenancePositionName);

        // Each image string of the item becomes an entry in the read-only grid, and Glide loads it
        // by path.
        if (deviceItem.getImages() != null) {
            for (String item : deviceItem.getImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = item;
                imageItems.add(imageItem);
            }
        }
        nextButton.setVisibility(View.GONE);
        switchImageMode("read");
        uploadImgTitleView.setVisibility(View.GONE);
        //巡检项明细
        List<PatrolTaskDetailRsp.DataBean.ItemsBean.Items> itemsBeans = deviceItem.getItems();
        if (deviceItem.getItems() != null && deviceItem.getItems().size() != 0) {
            deviceListInfoTitleView.setVisibility(View.VISIBLE);
            // RADIO rows show the value as plain text with drawables removed. TEXT rows show it in
            // a disabled edit box. MULTIPLE rows hide their content row.
            BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean.Items>(this, deviceItem.getItems()) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskDetailRsp.DataBean.ItemsBean.Items items) {

                    if ("RADIO".equals(items.getPatrolItemType())) {
                        LinearLayout patrolTaskLl = ((LinearLayout) holder.getView(R.id.ll_patrol_task));
                        patrolTaskLl.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_left).setText(items.getPatrolItemName());
                        TextView resultTextview = holder.getTextView(R.id.tv_inspection_item_device_right_textview);
                        resultTextview.setCompoundDrawables(null, null, null, null);
                        if (!StringUtils.isBlank(items.getValue())) {
                            resultTextview.setText(items.getValue());
                        } else {
                            resultTextview.setText("");
                        }

                    } else if ("TEXT".equals(items.getPatrolItemType())) {
                        ((LinearLayout) holder.getView(R.id.ll_patrol_task)).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                        holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_left).setText(items.getPatrolItemName());
                        if (!StringUtils.isBlank(items.getValue())) {
                            holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setText(items.getValue());
                        } else {
                            holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setText("");
                        }
                        holder.getEditText(R.id.tv_inspection_item_device_right_edittext).setEnabled(false);
                    } else if ("MULTIPLE".equals(items.getPatrolItemType())) {
                        ((LinearLayout) holder.getView(R.id.ll_patrol_task)).setVisibility(View.GONE);
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_detail;
                }

            };
            deviceListInfoRecycler.setAdapter(baseRecyclerAdapter);

        } else {
            deviceListInfoTitleView.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(deviceItem.getCompleteName())) {
            // The completer's name is cut at the first space, and the completion time is formatted
            // to the minute.
            inspectionPersonView.setText(deviceItem.getCompleteName().split(" ")[0]);
            findViewById(R.id.ll_inspection_person).setVisibility(View.VISIBLE);
            inspectionTimeView.setText(MyDateUtils.getFormatTime(deviceItem.getCompleteTime(), "yyyy-MM-dd HH:mm"));
            inspectionTimeView.setVisibility(View.VISIBLE);
        }
    }


    public final void initReadImageAdapter() {
        if (devicePhotoAdapter == null) {
            // The first call builds a grid adapter over imageItems with delete icons hidden. Taps
            // open the read-only preview at the tapped position, and the result of that preview is
            // ignored.
            devicePhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, imageItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    ImageView delete = holder.getImageView(R.id.iv_delete_image);
                    ImageView photo = holder.getImageView(R.id.iv_item_image);
                    delete.setVisibility(View.GONE);
                    Glide.with(MainTenanceOfflineDeviceDetailActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.login_photo_user)
                            .error(R.drawable.login_photo_user)
                            .into(photo);
                }
            };

            devicePhotoRecycler.setAdapter(devicePhotoAdapter);

            devicePhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, int position) {
                    Intent intentPreview = new Intent(MainTenanceOfflineDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_READ);
                }
            });

        } else {
            if (devicePhotoRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !devicePhotoRecycler.isComputingLayout()) {
                devicePhotoRecycler.setAdapter(devicePhotoAdapter);
                devicePhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void switchImageMode(String mode) {
        // "read" reuses or builds the read-only grid. "write" builds a new ImagePickerAdapter over
        // imageItems on every call, with this activity as its click handler. Any other string
        // changes nothing.
        if (TextUtils.equals(mode, "read")) {
            initReadImageAdapter();
        } else if (TextUtils.equals(mode, "write")) {
            imagePickerAdapter = new ImagePickerAdapter(this, imageItems, selectLimit);/*创建适配器*/
            imagePickerAdapter.setOnItemClickListener(this);/*设置点击事件*/
            devicePhotoRecycler.setAdapter(imagePickerAdapter);
        }
    }

    //显示或隐藏异常描述及申报工单相关视图
    public final void showAbnormalViews(boolean abnormal) {
        abnormalContentEdit.setVisibility(abnormal ? View.VISIBLE : View.GONE);
        if (abnormal) {
            if (StringUtils.isEmpty(offlineItem.getOrderInfo().getAudioUrl())) {
                recordImageView.setVisibility(abnormal ? View.VISIBLE : View.GONE);
                recordLayout.setVisibility(View.GONE);
                File recordFile = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");
                if (recordFile.exists()) {
                    recordFile.delete();
                }
                offlineItem.getOrderInfo().setAudioUrl("");
                offlineItem.getOrderInfo().setAudioName("");
            } else {
                recordImageView.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(offlineItem.getCompletedTime())) {
                    recordDeleteView.setVisibility(View.GONE);
                    recordLine.setVisibility(View.GONE);
                }
                recordNameView.setText("异常描述语音.aac");
                recordDateView.setText(MyDateUtils.getCurrentStringDay("yyyy/MM/dd"));
            }
        } else {
            recordImageView.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            File recordFile = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");
            if (recordFile.exists()) {
                recordFile.delete();
            }
            offlineItem.getOrderInfo().setAudioUrl("");
            offlineItem.getOrderInfo().setAudioName("");
        }
        selectedOrderTypeLayout.setVisibility(abnormal ? View.VISIBLE : View.GONE);
        selectedWorkerLayout.setVisibility(abnormal ? View.VISIBLE : View.GONE);
        if (offlineItem.getOrderInfo().getExecutorOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
            selfFinishLayout.setVisibility(abnormal ? View.VISIBLE : View.GONE);
        } else {
            selfFinishLayout.setVisibility(View.GONE);
        }
        if (abnormal) {
            if (confirmCheckBox.isChecked()) {
                orderContentEdit.setVisibility(View.VISIBLE);
                selfTextNumberView.setVisibility(View.VISIBLE);
                finishPhotoList.setVisibility(View.VISIBLE);
            } else {
                orderContentEdit.setVisibility(View.GONE);
                selfTextNumberView.setVisibility(View.GONE);
                finishPhotoList.setVisibility(View.GONE);
            }
        } else {
            orderContentEdit.setVisibility(View.GONE);
            selfTextNumberView.setVisibility(View.GONE);
            finishPhotoList.setVisibility(View.GONE);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }


    /**
     * true is used for completed tasks: order inputs are disabled, icons hidden, and handling
     * photos shown read-only. false makes the order inputs editable, registers the row click
     * handlers, creates the order picker and collapses the next button while the keyboard is open.
     */
    public final void initViewsForMode(boolean canUploadItemByPatrol) {

        // A new category dialog is built on each call and replaces any earlier one.
        categoryDetailDialog = new CategoryDetailDialog(this);
        categoryDetailDialog.createDialog();
        finishPhotoList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));/*设置布局方式*/
        finishPhotoList.setHasFixedSize(true);
        if (canUploadItemByPatrol) {
            // Margins of 10 dp, converted to pixels, are applied to both text boxes in read-only
            // mode.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = Utildp.dip2px(MainTenanceOfflineDeviceDetailActivity.this, 10);
            layoutParams.rightMargin = Utildp.dip2px(MainTenanceOfflineDeviceDetailActivity.this, 10);
            layoutParams.topMargin = Utildp.dip2px(MainTenanceOfflineDeviceDetailActivity.this, 10);
            confirmCheckBox.setEnabled(false);
            abnormalContentEdit.setEnabled(false);
            orderContentEdit.setEnabled(false);
            abnormalContentEdit.setLayoutParams(layoutParams);
            orderContentEdit.setLayoutParams(layoutParams);
            workerNameIcon.setVisibility(View.GONE);
            orderTypeIcon.setVisibility(View.GONE);
            if (claimImageAdapter == null) {
                // Read-only grid over orderImageItems. Taps open the same read-only preview as the
                // site photos, and its result is ignored.
                claimImageAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, orderImageItems) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.inspection_item_image;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                        ImageView delete = holder.getImageView(R.id.iv_delete_image);
                        ImageView photo = holder.getImageView(R.id.iv_item_image);
                        delete.setVisibility(View.GONE);
                        Glide.with(MainTenanceOfflineDeviceDetailActivity.this)
                                .load(item.path)
                                .placeholder(R.drawable.login_photo_user)
                                .error(R.drawable.login_photo_user)
                                .into(photo);
                    }
                };
                finishPhotoList.setAdapter(claimImageAdapter);
                claimImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.view.View view, int position) {
                        Intent intentPreview = new Intent(MainTenanceOfflineDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, orderImageItems);
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_READ);
                    }
                });

            } else {
                if (finishPhotoList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !finishPhotoList.isComputingLayout()) {
                    finishPhotoList.setAdapter(claimImageAdapter);
                    claimImageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            confirmCheckBox.setEnabled(true);
            abnormalContentEdit.setEnabled(true);
            orderContentEdit.setEnabled(true);
            workerNameIcon.setVisibility(View.VISIBLE);
            orderTypeIcon.setVisibility(View.VISIBLE);
            selectedOrderTypeLayout.setOnClickListener(this);
            selectedWorkerLayout.setOnClickListener(this);
            // The add tile opens the camera with REQUEST_CODE_SELECT_ORDER, and photos open the
            // delete-preview with REQUEST_CODE_PREVIEW_ORDER. onActivityResult therefore routes
            // these results to orderImageItems, not to the site photos.
            orderImagePickerAdapter = new ImagePickerAdapter(this, orderImageItems, selectLimit);/*创建适配器*/
            orderImagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == IMAGE_ITEM_ADD) {
                        PermissionsUtils.getInstance().checkPermissions(MainTenanceOfflineDeviceDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissions() {
                                Intent intentCamera = new Intent(MainTenanceOfflineDeviceDetailActivity.this, CameraActivity.class);
                                MineBean mineData = SharedPreferenceHelper.getUserInfo();

                                if (TextUtils.isEmpty(mineData.getRealName())) {
                                    intentCamera.putExtra("WATER_NAME", mineData.getPhone());
                                } else {
                                    intentCamera.putExtra("WATER_NAME", mineData.getRealName());
                                }
                                intentCamera.putExtra("WATER_ADDRESS", positionName);
                                intentCamera.putExtra("WATER_TYPE", "项目维保");
                                intentCamera.putExtra("WATER_PROJECT", offlineTask.getCommunityName());
                                startActivityForResult(intentCamera, REQUEST_CODE_SELECT_ORDER);
                            }

                            @Override
                            public void forbidPermissions() {
                                ToastUtils.showCenterToast("获取权限不通过");
                            }
                        });

                    } else {
                        Intent intentPreview = new Intent(MainTenanceOfflineDeviceDetailActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) orderImagePickerAdapter.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_ORDER);
                    }
                }

                @Override
                public void onItemDeleteClick(View view, int position) {
                    // Deletes the photo's file, removes the entry and rewrites the order info's
                    // local resource list. A position equal to the add tile is ignored.
                    if (position != IMAGE_ITEM_ADD) {//删除本地照片
                        ScreenShot.deleteFile(orderImageItems.get(position).path);
                        orderImageItems.remove(position);
                        orderImagePickerAdapter.setImages(orderImageItems);
                        List<String> images = new ArrayList<>();
                        for (ImageItem imageItem : orderImageItems) {
                            images.add(imageItem.path);
                        }
                        offlineItem.getOrderInfo().setLocalResourceList(images);
                    }
                }
            });/*设置点击事件*/
            finishPhotoList.setAdapter(orderImagePickerAdapter);
            // The next button's height is set to 0 while the soft keyboard is open and restored to
            // 50 dp when it closes. The same params object is reused for both changes.
            final RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            SoftKeyBoardListener.setListener(MainTenanceOfflineDeviceDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    buttonParams.height = 0;
                    nextButton.setLayoutParams(buttonParams);
                }

                @Override
                public void keyBoardHide(int height) {
                    buttonParams.height = Utildp.dip2px(MainTenanceOfflineDeviceDetailActivity.this, 50);
                    nextButton.setLayoutParams(buttonParams);
                }
            });
        }
    }


    public final void configureImagePicker() {
        // ImagePicker is a shared singleton, so these settings apply to every picker screen opened
        // afterward. It is configured before either photo grid is created.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
