/*
 * Drives one inspection point of a patrol task and works in two modes fixed at start by the
 * adminType extra. In admin mode it only renders the Parcelable item passed in the Intent,
 * read-only, with call buttons for the inspector and the responsible person. Otherwise it loads
 * the whole offline task list from stored JSON and starts SelectedItemLoader on a background
 * thread; the point is then reached through detailData and itemData, which the static accessors at
 * the bottom let other classes in the package read and set. Text watchers, the checkbox and the
 * camera, preview and worker-picker results copy each edit straight into itemData. Every pause
 * writes the whole list back as JSON. The next button validates the point, marks it done, recounts
 * the task's finished items to set COMPLETED or PATROLLING, saves the list and returns result code
 * 1105.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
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

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.OfflineStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CategoryDetailDialog;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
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
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with ARouter under this path so callers can open it by path. Extras read in
 * initView are task_id, card_number, task_item_id, positionName and adminType, plus the Parcelable
 * "itemData" for admin mode.
 */
@Route(path = "/inspection/UndertakeInspectionOfflineDeviceDetailActivity")
public class UndertakeInspectionOfflineDeviceDetailActivity extends MvpBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, ConfirmDialog.CashFlowIml , View.OnTouchListener {

    private TextView deviceTitle;
    private TextView deviceType;
    private TextView deviceCategory;
    private TextView devicePosition;
    private EditText orderContentEdit;
    private EditText abnormalContentEdit;
    private TextView listInfoText;
    private TextView uploadImgText;
    private RecyclerView deviceListInfoRecycler;
    private RecyclerView devicePhotoRecycler;
    private ImagePickerAdapter photoAdapter;
    /**
     * Site photos in capture order. The same list backs photoAdapter in write mode and
     * readPhotoAdapter in read mode. After each change its paths are copied into itemData's
     * images, so the two stay in step.
     */
    private ArrayList<ImageItem> photoItems = new ArrayList<>();
    /**
     * Photos proving a self-handled order was done. After each change they are copied into the
     * order info's local resource list, which the next button requires when self-handling is
     * ticked.
     */
    private ArrayList<ImageItem> orderPhotoItems = new ArrayList<ImageItem>();
    /**
     * Limit passed to both ImagePickerAdapter instances and to ImagePicker's select limit.
     */
    private int maxImageCount = 8; //照片最大张数
    private Button nextButton;
    private ConfirmDialog confirmDialog;
    /**
     * Offline task list read from storage. It is the only object serialized back, so edits to
     * detailData or itemData reach storage only when those objects are held inside this list.
     */
    private List<PatrolTaskOfflineDetailRsp.DataBean> offlineDataList = new ArrayList<>();
    private TextView abnormalNumberText;//异常描述限定字符
    private TextView orderNumberText;//处理结果限定字符
    private View selectedOrderTypeLayout;//选择工单类型布局
    private View selectedWorkerLayout;//选择工人布局
    private View oneselfFinishLayout;//自行完成布局
    private View workerNameIcon, orderTypeIcon;
    private RecyclerView orderPhotoRecycler;
    private ImagePickerAdapter orderPhotoAdapter;
    private BaseRecyclerAdapter<ImageItem> readPhotoAdapter;
    private BaseRecyclerAdapter<ImageItem> readOrderPhotoAdapter;
    private TextView positionClaimText, workerNameText, orderTypeText;


    /**
     * Each request code ties a launched screen to its branch in onActivityResult. 100 and 103 are
     * camera captures for site and order photos, 101 and 104 are editable previews, and 102 is the
     * read-only preview whose reply is ignored. The worker picker uses the bare code 12.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PREVIEW_ORDER = 104;
    public static final int REQUEST_CODE_PREVIEW_READ = 102;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_SELECT_ORDER = 103;
    /**
     * Position the photo adapters report for the add tile, as opposed to an index into the photo
     * list.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Holds the last list a preview returned; it is read only inside onActivityResult.
     */
    ArrayList<ImageItem> selectedImageItems = null;
    /**
     * Task that owns the current point. It stays null until setCurrentTask runs, and the next
     * button returns early while it is null.
     */
    private PatrolTaskOfflineDetailRsp.DataBean detailData = null;
    /**
     * The point being inspected. Its images, order info and check items are changed in place by
     * the listeners and results in this class.
     */
    private PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemData = null;
    private String taskId, taskItemId, cardNumber;//任务id
    private TextView inspectionTimeText;
    private ImageView callImage, deviceImage, callResponsibleImage;
    private BottomDialog bottomDialog;//呼叫弹窗
    private TextView inspectorText, responsibleText;
    /**
     * Snapshot passed in by the caller. It is read only by showDeviceDetail and the two call
     * buttons, which are wired only in admin mode.
     */
    private PatrolTaskDetailRsp.DataBean.ItemsBean deviceItemData;
    private CommonAlertDialog commonAlertDialog;//任务过期弹窗
    private String positionName;
    /**
     * When true, the screen is a read-only review of deviceItemData; when false, it runs the
     * editable offline flow. It is set once in initView from the Intent.
     */
    private boolean adminType;
    /**
     * Created only in initOrderViews. While it is null, tapping the order-type row does nothing
     * after the empty-list check.
     */
    private CategoryDetailDialog categoryDialog;
    private List<BusinessTypeRsp.DataBean> orderTypeList = new ArrayList<>();
    private CheckBox checkBox;
    private List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> uploadItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_offline_detail;
    }

    @Override
    public void confirmCashClick() {
        // ConfirmDialog callback: deletes every captured site photo file from disk before closing,
        // so discarded captures leave no files behind.
        for (ImageItem item : photoItems) {
            ScreenShot.deleteFile(item.path);
        }
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Missing string extras come back as null, and a missing adminType defaults to false,
        // which selects the editable mode.
        taskId = getIntent().getStringExtra("task_id");
        cardNumber = getIntent().getStringExtra("card_number");
        taskItemId = getIntent().getStringExtra("task_item_id");
        positionName = getIntent().getStringExtra("positionName");
        adminType = getIntent().getBooleanExtra("adminType", false);
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("查验设备信息");
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch here calls finish(), so the arrow closes the screen at once
                // whatever photos exist. onPause still saves the list unless saved is set or the
                // screen is in admin mode.
                if (adminType) {
                    finish();
                } else {
                    if (itemData != null) {
                        List<String> images = itemData.getImages();
                        if (images == null || images.size() <= 0) {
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
        deviceImage =  findViewById(R.id.iv_device_detail_img);
        //查验设备信息
        deviceTitle =  findViewById(R.id.iv_device_detail_title);
        deviceType =  findViewById(R.id.iv_device_detail_type);
        devicePosition =  findViewById(R.id.iv_device_detail_position);
        deviceCategory =  findViewById(R.id.iv_device_detail_category);
        listInfoText =  findViewById(R.id.tv_device_list_info);
        uploadImgText =  findViewById(R.id.tv_device_upload_img);
        deviceListInfoRecycler =  findViewById(R.id.rv_device_list_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The check items for the point stack vertically in one column.
        deviceListInfoRecycler.setLayoutManager(layoutManager);
        devicePhotoRecycler =  findViewById(R.id.rv_device_list_photo);

        positionClaimText =  findViewById(R.id.tv_position_claim);
        orderPhotoRecycler = findViewById(R.id.rv_oneself_finish_list_photo);
        orderNumberText = findViewById(R.id.tv_oneself_text_number);
        workerNameText = findViewById(R.id.tv_worker_name);
        orderTypeText = findViewById(R.id.tv_order_type);
        abnormalNumberText = findViewById(R.id.tv_abnomal_text_number);
        selectedOrderTypeLayout = findViewById(R.id.ll_selected_order_type);
        oneselfFinishLayout = findViewById(R.id.ll_oneself_finish);
        selectedWorkerLayout = findViewById(R.id.ll_selected_worker);
        workerNameIcon = findViewById(R.id.iv_worker_name);
        orderTypeIcon = findViewById(R.id.iv_order_type);
        orderContentEdit = findViewById(R.id.ed_order_content);
        abnormalContentEdit = findViewById(R.id.ed_abnormal_content);
        checkBox = findViewById(R.id.check_box);


        // Site photos are laid out four per row in a vertical grid.
        devicePhotoRecycler.setLayoutManager(new GridLayoutManager(UndertakeInspectionOfflineDeviceDetailActivity.this, 4, GridLayoutManager.VERTICAL, false));
        devicePhotoRecycler.setHasFixedSize(true);
        nextButton =  findViewById(R.id.btn_device_detail_next);
        nextButton.setOnClickListener(this);
        confirmDialog = new ConfirmDialog(this);
        // Registers this activity so the dialog's confirm action reaches confirmCashClick.
        confirmDialog.setCashFlowIml(this);
        // Only admin mode uses this value. If it is null, showDeviceDetail returns at once and the
        // screen stays blank.
        deviceItemData = getIntent().getParcelableExtra("itemData");
        listInfoText.setText("查验结果");
        // The admin-only views are looked up only in this branch, so inspectionTimeText,
        // callImage, inspectorText, responsibleText and callResponsibleImage stay null in the
        // editable mode.
        if (adminType) {
            //负责人
            inspectionTimeText = findViewById(R.id.inspection_time);
            callImage = findViewById(R.id.call);
            inspectorText = findViewById(R.id.inspection_person);
            responsibleText = findViewById(R.id.responsible_person);
            callResponsibleImage = findViewById(R.id.call_responsible_person);
            //呼叫巡查人员
            callImage.setOnClickListener(this);
            callResponsibleImage.setOnClickListener(this);
            showDeviceDetail();

        } else {
            // Editable mode: fills offlineDataList and starts the background loader. initView
            // returns before detailData and itemData are set.
            loadOfflineData();
        }

        // The checkbox sets self-handling. The strings "Yes" and "No" are what the next button
        // compares when it decides whether notes and order photos are required. The listener
        // dereferences itemData and its order info, so both must be set before the box changes
        // state.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderContentEdit.setVisibility(View.VISIBLE);
                    orderNumberText.setVisibility(View.VISIBLE);
                    orderPhotoRecycler.setVisibility(View.VISIBLE);
                    itemData.getOrderInfo().setIsDeal("Yes");
                } else {
                    orderContentEdit.setVisibility(View.GONE);
                    orderNumberText.setVisibility(View.GONE);
                    orderPhotoRecycler.setVisibility(View.GONE);
                    itemData.getOrderInfo().setIsDeal("No");
                }
            }
        });

        abnormalContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows length out of 200, for example "17/200" for 17 characters;
                // this watcher only reports and sets no cap. Empty text stores "" in
                // acceptContent, which the next button's isEmpty check rejects just as it would
                // null.
                if (TextUtils.isEmpty(s)) {
                    abnormalNumberText.setText("0/200");
                    itemData.getOrderInfo().setAcceptContent("");
                } else {
                    abnormalNumberText.setText(s.length() + "/200");
                    itemData.getOrderInfo().setAcceptContent(s.toString());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        orderContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    orderNumberText.setText("0/200");
                } else {
                    orderNumberText.setText(s.length() + "/200");
                }
                // Notes are copied on every change, including an empty string after the text is
                // cleared.
                itemData.getOrderInfo().setAcceptedNotes(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both multi-line fields share onTouch so they can scroll their own text inside the
        // scrolling parent.
        abnormalContentEdit.setOnTouchListener(this);
        orderContentEdit.setOnTouchListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraActivity's reply is accepted only when its result code equals CameraActivity.TAKINH_PICTURES
        // (100). The request code then decides the target: 100 adds to the inspection photos and
        // 103 adds to the order photos. An empty "PIC_PATH" adds nothing.
        if (resultCode == CameraActivity.TAKINH_PICTURES && data != null && requestCode == REQUEST_CODE_SELECT) {
            // Path written by CameraActivity. The adapter is refreshed first, then itemData's
            // images are rebuilt from every path, so they match photoItems in the same order.
            String path = data.getStringExtra("PIC_PATH");
            if (!TextUtils.isEmpty(path)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                photoItems.add(imageItem);
                photoAdapter.setImages(photoItems);

                ArrayList<String> images = new ArrayList<>();
                for (ImageItem item : photoItems) {
                    images.add(item.path);
                }
                itemData.setImages(images);
            }
        } else if (resultCode == CameraActivity.TAKINH_PICTURES && data != null && requestCode == REQUEST_CODE_SELECT_ORDER) {
            String path = data.getStringExtra("PIC_PATH");
            if (!TextUtils.isEmpty(path)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                orderPhotoItems.add(imageItem);
                orderPhotoAdapter.setImages(orderPhotoItems);

                ArrayList<String> images = new ArrayList<>();
                for (ImageItem item : orderPhotoItems) {
                    images.add(item.path);
                }
                // The order photos are mirrored into the order info so the next button's photo
                // check sees them.
                itemData.getOrderInfo().setLocalResourceList(images);
            }
        }
        else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview screen returns RESULT_CODE_BACK with the edited list in "extra_image_items". That
            // list replaces the local one wholesale, so deletions made in the preview carry over.
            // Replies from the read-only preview are ignored.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview hands back the list as a Serializable extra; a null extra leaves the
                // local photos unchanged.
                selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedImageItems != null) {
                    photoItems.clear();
                    photoItems.addAll(selectedImageItems);
                    photoAdapter.setImages(photoItems);

                    ArrayList<String> images = new ArrayList<>();
                    for (ImageItem item : photoItems) {
                        images.add(item.path);
                    }
                    itemData.setImages(images);
                }
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_READ) {
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_ORDER) {
                selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedImageItems != null) {
                    orderPhotoItems.clear();
                    orderPhotoItems.addAll(selectedImageItems);
                    orderPhotoAdapter.setImages(orderPhotoItems);

                    ArrayList<String> images = new ArrayList<>();
                    for (ImageItem item : orderPhotoItems) {
                        images.add(item.path);
                    }
                    itemData.getOrderInfo().setLocalResourceList(images);
                }
            }
        } else if (requestCode == 12 && resultCode == 11 && data != null) {
            String userOpenId = data.getExtras().getString("userOpenId");
            String userame = data.getExtras().getString("userame");
            String phone = data.getExtras().getString("phone");
            itemData.getOrderInfo().setExecutorUserName(userame);//执行人的姓名
            itemData.getOrderInfo().setExecutorOpenId(userOpenId);//执行人的ID
            itemData.getOrderInfo().setExecutorUserPhone(phone);//执行人的手机号
            // Picking the current user shows the self-handling block labelled with the "本人" text.
            // Picking anyone else hides the block and unchecks the box; if the box was checked,
            // the listener fires and resets isDeal to "No".
            if (userOpenId.equals(SharedPreferenceHelper.getUserOpenId())) {
                //自行完成
                oneselfFinishLayout.setVisibility(View.VISIBLE);
                workerNameText.setText("本人");
            } else {
                oneselfFinishLayout.setVisibility(View.GONE);
                workerNameText.setText(userame);
                checkBox.setChecked(false);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: expiry, at least one site photo, items present, each item's
        // completion, then the order fields of abnormal items. The first failure stops the flow,
        // with a toast or silently; only when all pass is confirmation asked.
        if (v.getId() == R.id.btn_device_detail_next) {
            if (detailData == null) {
                return;
            }
            long end = 0;
            // The end time is an epoch-millisecond string. An empty end time becomes "0", so end
            // is 0, which is below the current time, and the task counts as expired. A value such
            // as "1700000000000" passes only while the clock is still earlier than that.
            String startTimeStr = !TextUtils.isEmpty(detailData.getEndTime()) ? detailData.getEndTime() : "0";
            end = Long.parseLong(startTimeStr);
            long currentTime = System.currentTimeMillis();
            if (end < currentTime) {
                // The first expiry builds the dialog through creataDialog; later expiries reuse
                // the same instance through show().
                if (commonAlertDialog == null) {
                    commonAlertDialog = new CommonAlertDialog(UndertakeInspectionOfflineDeviceDetailActivity.this);
                    commonAlertDialog.creataDialog("提示", "任务已过期，无法继续执行", "", "关闭", true);
                } else {
                    commonAlertDialog.show();
                }
                return;
            }
            if (photoItems.size() == 0) {
                showToast("请上传查验现场照片");
                return;
            }

            // With no current point or no check items, the handler returns with no toast.
            if (itemData == null) {
                return;
            }
            if (Lists.isEmpty(itemData.getItems())) {
                return;
            }
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean detailBean : itemData.getItems()) {
                // RADIO and TEXT items need a non-blank value. Other types, such as MULTIPLE, are
                // not checked here.
                if (("RADIO".equals(detailBean.getItemType()) || "TEXT".equals(detailBean.getItemType())) && StringUtils.isBlank(detailBean.getValue())) {
                    showToast("请完成所有查验项");
                    return;
                }
                if ("RADIO".equals(detailBean.getItemType())) {
                    // Watched RADIO items are the three named checks plus any item whose
                    // recordType is BUILTIN_CHECK_ENABLE. If such an item's normalValue is
                    // anything other than "YES", including null, an order is required. For
                    // example, "设备是否正常" with normalValue "NO" and an empty description stops at
                    // the description toast; with the description filled but no typeId, it stops
                    // at the category toast.
                    if (detailBean.getName().equals("卫生是否合格") || detailBean.getName().equals("安保是否正常") ||
                            detailBean.getName().equals("设备是否正常") || detailBean.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {
                        if (!"YES".equals(detailBean.getNormalValue())) {
                            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfo = itemData.getOrderInfo();
                            if (TextUtils.isEmpty(orderInfo.getAcceptContent())) {
                                showToast("请填写异常描述");
                                return;
                            } else if (TextUtils.isEmpty(orderInfo.getTypeId())) {
                                showToast("请选择工单分类");
                                return;
                            } else if (orderInfo.getIsDeal().equals("Yes")) {
                                if (TextUtils.isEmpty(orderInfo.getAcceptedNotes())) {
                                    showToast("请填写处理结果");
                                    return;
                                } else if (ArrayUtil.isEmpty(orderInfo.getLocalResourceList())) {
                                    showToast("请上传处理完成的照片");
                                    return;
                                }

                            }
                        }
                    }
                }
            }


            // Only the confirm button runs execute(); cancel leaves everything as it was and
            // nothing is saved here.
            ShowAlertDialog.showCommenDialog(UndertakeInspectionOfflineDeviceDetailActivity.this, "提示", "确认上传结果？上传后无法修改", "", "取消", "确认",
                    true, new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            // Re-copies the photo paths, stamps the completion time and sets the
                            // updata flag to 1, marking the point as finished locally.
                            List<String> images = new ArrayList<String>();
                            for (ImageItem item : photoItems) {
                                images.add(item.path);
                            }
                            itemData.setImages(images);
                            itemData.setCompletedTime(MyDateUtils.getCurrentTime());
                            itemData.setUpdata(1);
                            // normal starts at "YES" and drops to "NO" at the first watched RADIO
                            // item whose normalValue is not "YES", using the same rule as the
                            // validation above.
                            itemData.setNormal("YES");
                            if (!ArrayUtil.isEmpty(itemData.getItems())) {
                                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean : itemData.getItems()) {
                                    if ("RADIO".equals(bean.getItemType())){
                                        if (bean.getName().equals("卫生是否合格" )|| bean.getName().equals("安保是否正常")||
                                                bean.getName().equals("设备是否正常") || bean.getRecordType().equals("BUILTIN_CHECK_ENABLE")){
                                            if (!"YES".equals(bean.getNormalValue())) {
                                                itemData.setNormal("NO");
                                                break;
                                            }
                                        }

                                    }
                                }
                            }
                            //先判断有几条数据已完成
                            int completedCount = 0;
                            // Counts the task's items whose normal is non-blank. If itemData is
                            // one of these items, the value just set counts it as well. Example:
                            // with 5 items in total and 3 done earlier, this one makes 4, so the
                            // status becomes PATROLLING; finishing the fifth gives 5 and
                            // COMPLETED.
                            for (int i = 0; i < detailData.getItems().size(); i++) {
                                if (!StringUtils.isBlank(detailData.getItems().get(i).getNormal())) {
                                    completedCount++;
                                }
                            }
                            //已完成巡查的设备项
                            detailData.setCompletedItemCount(completedCount);
                            OfflineStateBean beanone = new OfflineStateBean();
                            //如果已完成项等于总数（完成全部巡查项完成巡查项总数）则变为已完成状态，否则为巡查中
                            if (completedCount == detailData.getTotalItemCount()) {
                                detailData.setTaskStatus("COMPLETED");
                                //记录未提交离线数据的实际完成时间
                                detailData.setRealEndTime(System.currentTimeMillis());
                                beanone.setTask_id(taskId);
                                beanone.setTask_status("COMPLETED");
                                beanone.setCompletedCount(completedCount);
                            } else {
                                detailData.setTaskStatus("PATROLLING");
                                beanone.setTask_id(taskId);
                                beanone.setCompletedCount(completedCount);
                            }
                            InspectionOffLineUtils.getInstance();
                            // The whole list is serialized with fastjson and stored. saved is set
                            // before finish() so the pause that follows does not write the list
                            // again.
                            String stringoffline = JSON.toJSONString(offlineDataList);
                            InspectionOffLineUtils.saveOffLineUndertakeInspectData(stringoffline);
                            saved = true;
                            Intent intent = new Intent();
                            // The caller receives result code 1105 with an empty Intent.
                            UndertakeInspectionOfflineDeviceDetailActivity.this.setResult(1105, intent);
                            finish();
                        }
                    });

        } else if (v.getId() == R.id.call_responsible_person) {
            // The bottom dialog is created on the first tap and reused. Its one-entry list holds
            // the device user's phone from the admin snapshot.
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            phoneList.clear();
            phoneList.add(deviceItemData.getDeviceUserPhone());
            bottomDialog.setDialogData(phoneList);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object obj) {
                    int position = (int) obj;
                    // ACTION_DIAL opens the dialer with the number filled in but places no call,
                    // so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneList.get(position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.call) {
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
            }
            bottomDialog.show();
            // phoneList is shared by both call buttons and cleared on each open, so the tapped
            // index points at the number now shown, here the completer's phone.
            phoneList.clear();
            phoneList.add(deviceItemData.getCompletePhone());
            bottomDialog.setDialogData(phoneList);
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object obj) {
                    int position = (int) obj;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneList.get(position)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.ll_selected_worker) {
            // The community id is sent as the area id. Empty becomes 0, and a non-numeric id makes
            // Integer.parseInt throw NumberFormatException. The picker's reply arrives with
            // request code 12.
            String startTimeStr = !TextUtils.isEmpty(detailData.getCommunityId()) ? detailData.getCommunityId() : "0";

            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity")
                    .withBoolean("isNetData",false)
                    .withInt("areaId", Integer.parseInt(startTimeStr)).navigation(this, 12);
        } else if (v.getId() == R.id.ll_selected_order_type) {
            // With no categories loaded, the dialog is not opened and a toast is shown.
            if (orderTypeList == null || orderTypeList.size() <= 0) {
                showToast("工单类型为空");
                return;
            }

            if (categoryDialog != null) {
                categoryDialog.showDialog();
                categoryDialog.setCategoryList(orderTypeList);
                // The listener is set again on each open. Only the latest one stores the chosen
                // category into the order info.
                categoryDialog.setSelectedCategoryListener(new CategoryDetailDialog.SelectedCategoryListener() {

                    @Override
                    public void selectedCategory(BusinessTypeBean businessTypeBean) {
                        String name = "", id = "";
                        // Later levels overwrite earlier ones. A third-level pick under "A" and
                        // "B" gives the name "A-B-C" and the third-level id; a pick with no level
                        // flag set stores empty strings.
                        if (businessTypeBean.isFirst()) {
                            name = businessTypeBean.getFirstType();
                            id = businessTypeBean.getFirstId();
                        }
                        if (businessTypeBean.isSecond()) {
                            name = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType();
                            id = businessTypeBean.getSecondId();
                        }
                        if (businessTypeBean.isThrid()) {
                            name = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType() + "-" + businessTypeBean.getThirdType();
                            id = businessTypeBean.getThirdId();
                        }
                        orderTypeText.setText(name);
                        itemData.getOrderInfo().setTypeId(id);
                        itemData.getOrderInfo().setTypeName(name);
                    }
                });

            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 判断是否拥有权限
        if (position == IMAGE_ITEM_ADD) {
            // The add tile asks for camera and storage permissions. Only when both are granted
            // does CameraActivity open, with request code 100.
            PermissionsUtils.getInstance().checkPermissions(UndertakeInspectionOfflineDeviceDetailActivity.this, new String[]{
                            Manifest.permission.CAMERA
                            , Manifest.permission.READ_EXTERNAL_STORAGE}
                    , new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            Intent intent2 = new Intent(UndertakeInspectionOfflineDeviceDetailActivity.this, CameraActivity.class);
                            MineBean mineBean = SharedPreferenceHelper.getUserInfo();
                            // Watermark extras: the user's real name, or the phone number when the
                            // name is empty, then the position name, a fixed type label and the
                            // community name from detailData.
                            intent2.putExtra("WATER_NAME", TextUtils.isEmpty(mineBean.getRealName()) ? mineBean.getPhone() : mineBean.getRealName());
                            intent2.putExtra("WATER_ADDRESS", positionName);
                            intent2.putExtra("WATER_TYPE", "项目查验");
                            intent2.putExtra("WATER_PROJECT", detailData.getCommunityName());
                            startActivityForResult(intent2, REQUEST_CODE_SELECT);

                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }
                    });


        } else {
            Intent intent = new Intent(UndertakeInspectionOfflineDeviceDetailActivity.this, ImagePreviewDelActivity.class);
            // Any other position opens the deletable preview on the adapter's current list; the
            // edited list comes back to the REQUEST_CODE_PREVIEW branch.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) photoAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // Deletes the photo file from disk before dropping its entry, then rebuilds itemData's
        // images from the remaining paths. Position must be a valid index into photoItems.
        if (position != IMAGE_ITEM_ADD) {
            //删除文件
            ScreenShot.deleteFile(photoItems.get(position).path);
            photoItems.remove(position);
            photoAdapter.setImages(photoItems);

            ArrayList<String> images = new ArrayList<>();
            for (ImageItem item : photoItems) {
                images.add(item.path);
            }
            itemData.setImages(images);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the toolbar arrow. Returning true keeps the default back
        // handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adminType) {
                finish();
            } else {
                if (itemData != null) {
                    List<String> images = itemData.getImages();
                    if (images == null || images.size() <= 0) {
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
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set only by a confirmed upload, so the onPause save does not overwrite the list stored just
     * before finish().
     */
    private boolean saved = false;

    /**
     * Unless the upload path has already stored the list or the screen is in admin mode, every
     * pause writes the whole list back. Opening the camera or the preview screen also pauses this
     * screen, so half-finished edits mirrored into itemData survive there.
     */
    @Override
    public void onPause() {
        // The stored JSON is replaced by the whole current list, not merged with what was stored
        // before.
        if (!saved && !adminType) {
            String objStr = JSON.toJSONString(offlineDataList);
            InspectionOffLineUtils.saveOffLineUndertakeInspectData(objStr);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results on to PermissionsUtils, the helper that issued
        // checkPermissions.
        PermissionsUtils.getInstance().onRequestPermissionsResult(UndertakeInspectionOfflineDeviceDetailActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //可滑动的EditText与父布局的滑动冲突
        if ((v.getId() == R.id.ed_abnormal_content) && canVerticalScroll(abnormalContentEdit)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if ((v.getId() == R.id.ed_order_content) && canVerticalScroll(orderContentEdit)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * 是否能滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        // Overflow is the text layout height minus the visible height (view height minus top and
        // bottom compound padding).
        int vScrollY = editText.getScrollY();//滚动的距离，顶部已经滚动出去的距离
        int hPadding = editText.getCompoundPaddingTop() + editText.getCompoundPaddingBottom();//获取控件的内边距，上下内边距的和。
        int contentHeight = editText.getLayout().getHeight();//内容高度，实际文字的高度。该高度于scrollY的和，应小于或等于整个控件高度。超过则可以滚动
        int edHeight = (editText.getHeight() - hPadding);//显示部分控件高度
        int maxScrollPx = contentHeight - edHeight;//最大能滚动的位置。减1去补偿，有时因为小数点的原因，无法滚动到最底部。

        // Text that exactly fits gives 0, which means no scrolling.
        if (maxScrollPx == 0) {
            return false;
        }

        // Example: content 300, height 200, padding 20 gives a visible height of 180 and a maximum
        // scroll of 120; at scrollY 0, the test 0 < 119 holds, so the field can scroll. Short
        // text, such as content 130 against 180, gives -50; at scrollY 0, the test 0 < -51 fails,
        // so it returns false.
        return vScrollY > 0 || vScrollY < (maxScrollPx - 1);
    }




    /**
     * Admin-only rendering of deviceItemData. Submission is hidden and every list is shown
     * read-only.
     */
    private void showDeviceDetail() {
        if (deviceItemData == null) {
            return;
        }
        initImagePicker();
        ApplicationInfo appInfo = getApplicationInfo();
        // The drawable name is "common_vector_" followed by the item's icon, with a null icon
        // adding nothing. getIdentifier returns 0 for an unknown name, which selects the fallback
        // drawable.
        String drawableName = "common_vector_" + (deviceItemData.getIcon() == null ? "" : deviceItemData.getIcon());
        int icon = getResources().getIdentifier(drawableName, "drawable", appInfo.packageName);
        if (icon != 0) {
            deviceImage.setImageResource(icon);
        } else {
            deviceImage.setImageResource(R.drawable.common_vector_zidingyi);
        }
        // The responsible-person row appears only when a device user name is present.
        if (!TextUtils.isEmpty(deviceItemData.getDeviceUserName())) {
            findViewById(R.id.ll_responsible_person).setVisibility(View.VISIBLE);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(responsibleText, deviceItemData.getDeviceUserName());
        }
        // A DEVICE type, or no type at all, shows the category name and the serial row. The other
        // known types show a fixed label and hide the serial row. An unknown non-null type changes
        // neither the category text nor the serial row's visibility.
        if (deviceItemData.getPatrolTaskItemType() != null) {
            if (deviceItemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
                deviceType.setText("类别：" + deviceItemData.getDeviceCategoryName());
                deviceCategory.setVisibility(View.VISIBLE);
                deviceCategory.setText("编号：" + deviceItemData.getDeviceSerialNumber());
            } else {
                deviceCategory.setVisibility(View.GONE);
                if (deviceItemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
                    deviceType.setText("类别：设备间");
                } else if (deviceItemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
                    deviceType.setText("类别：楼宇");
                } else if (deviceItemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
                    deviceType.setText("类别：单元");
                } else if (deviceItemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
                    deviceType.setText("类别：位置");
                }
            }
        } else {
            deviceType.setText("类别：" + deviceItemData.getDeviceCategoryName());
            deviceCategory.setVisibility(View.VISIBLE);
            deviceCategory.setText("编号：" + deviceItemData.getDeviceSerialNumber());
        }
        deviceTitle.setText(deviceItemData.getDeviceName());
        String address = deviceItemData.getAddress();
        devicePosition.setText("位置：" + address);
        // Recorded image URLs go into photoItems so the read-only grid and its preview can show
        // them.
        if (deviceItemData.getImages() != null) {
            for (String url : deviceItemData.getImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                photoItems.add(imageItem);
            }
        }
        // The submit button and the upload heading are hidden, and the grid gets the
        // click-to-preview adapter without delete icons.
        nextButton.setVisibility(View.GONE);
        initDevicePhotoAdapter("read");
        uploadImgText.setVisibility(View.GONE);
        List<PatrolTaskDetailRsp.DataBean.ItemsBean.Items> items = deviceItemData.getItems();
        if (items == null || items.size() == 0) {
            listInfoText.setVisibility(View.GONE);
        } else {
            listInfoText.setVisibility(View.VISIBLE);
            deviceListInfoRecycler.setAdapter(new BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean.Items>(this, deviceItemData.getItems()) {

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_detail;
                }

                @Override
                public void bindData(RecyclerViewHolder helper, int position, PatrolTaskDetailRsp.DataBean.ItemsBean.Items item) {
                    // RADIO rows show the value as plain text with compound drawables cleared.
                    // TEXT rows show it in a disabled EditText. MULTIPLE rows hide their content
                    // block.
                    if ("RADIO".equals(item.getPatrolItemType())) {//选择题
                        helper.getView(R.id.ll_patrol_task).setVisibility(View.VISIBLE);
                        helper.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                        helper.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                        helper.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                        helper.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                        helper.getTextView(R.id.tv_inspection_item_device_right_textview).setCompoundDrawables(null, null, null, null);
                        if (!StringUtils.isBlank(item.getValue())) {
                            helper.getTextView(R.id.tv_inspection_item_device_right_textview).setText(item.getValue());
                        } else {
                            helper.getTextView(R.id.tv_inspection_item_device_right_textview).setText("");
                        }

                    } else if ("TEXT".equals(item.getPatrolItemType())) {
                        helper.getView(R.id.ll_patrol_task).setVisibility(View.VISIBLE);
                        helper.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                        helper.getEditText(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.VISIBLE);
                        helper.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                        helper.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                        if (!StringUtils.isBlank(item.getValue())) {
                            helper.getEditText(R.id.tv_inspection_item_device_right_edittext).setText(item.getValue());
                        } else {
                            helper.getEditText(R.id.tv_inspection_item_device_right_edittext).setText("");
                        }
                        helper.getEditText(R.id.tv_inspection_item_device_right_edittext).setEnabled(false);
                    } else if ("MULTIPLE".equals(item.getPatrolItemType())) {
                        helper.getView(R.id.ll_patrol_task).setVisibility(View.GONE);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(deviceItemData.getCompleteName())) {
            // The inspector name is split on spaces and only the first token is shown; the
            // completion time is formatted to minutes.
            String[] inspector = deviceItemData.getCompleteName().split(" ");
            inspectorText.setText(inspector[0]);
            findViewById(R.id.ll_inspection_person).setVisibility(View.VISIBLE);
            inspectionTimeText.setText(MyDateUtils.getFormatTime(deviceItemData.getCompleteTime(), "yyyy-MM-dd HH:mm"));
            inspectionTimeText.setVisibility(View.VISIBLE);
        }

    }

    private void initImagePicker() {
        // Configures the ImagePicker singleton, so these settings persist in the process for any
        // later picker use.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initDevicePhotoAdapter(final String type) {
        // "read" installs the preview-only adapter and "write" installs the editable
        // ImagePickerAdapter. Any other mode string leaves the grid's adapter unchanged.
        if (TextUtils.equals(type, "read")) {
            initReadPhotoAdapter();
        } else if (TextUtils.equals(type, "write")) {
            // Each "write" call builds a new adapter over the shared photoItems, with this
            // activity as its click and delete listener.
            photoAdapter = new ImagePickerAdapter(this, photoItems, maxImageCount);
            photoAdapter.setOnItemClickListener(this);
            devicePhotoRecycler.setAdapter(photoAdapter);
        }
    }

    private void initReadPhotoAdapter() {
        // The first call creates the adapter over the shared photoItems, so later list changes
        // show after a notify. Later calls reattach it and refresh, unless the grid is not idle
        // and is in a layout pass, since RecyclerView rejects data-change notifications during
        // layout.
        if (readPhotoAdapter == null) {
            readPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, photoItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder helper, int position, ImageItem item) {
                    helper.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    Glide.with(UndertakeInspectionOfflineDeviceDetailActivity.this).load(item.path)
                            .placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user)
                            .into(helper.getImageView(R.id.iv_item_image));
                }
            };
            devicePhotoRecycler.setAdapter(readPhotoAdapter);
            readPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Taps open the read-only preview with REQUEST_CODE_PREVIEW_READ, whose reply
                    // onActivityResult ignores.
                    Intent intent1 = new Intent(UndertakeInspectionOfflineDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent1.putExtra("extra_image_items", photoItems);
                    intent1.putExtra("selected_image_position", position);
                    intent1.putExtra("extra_from_items", true);
                    startActivityForResult(intent1, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else {
            if (devicePhotoRecycler.getScrollState() != 0) {
                if (devicePhotoRecycler.isComputingLayout()) {
                    return;
                }
            }
            devicePhotoRecycler.setAdapter(readPhotoAdapter);
            readPhotoAdapter.notifyDataSetChanged();
        }
    }

    private void loadOfflineData() {

        String storedJson = InspectionOffLineUtils.getInstance().getOffLineUndertakeInspectData();
        // fastjson parses the stored JSON into task beans. When the parsed list is empty by
        // Lists.isEmpty, nothing is added and offlineDataList stays empty.
        List<PatrolTaskOfflineDetailRsp.DataBean> remoteList = JSON.parseArray(storedJson, PatrolTaskOfflineDetailRsp.DataBean.class);
        if (!Lists.isEmpty(remoteList)) {
            offlineDataList.addAll(remoteList);
            //将拿到的任务放入集合内在后面的代码取出修改
        }

        // The loader receives this activity and runs on a new plain Thread, off the main thread,
        // so initView returns before it finishes.
        SelectedItemLoader loader = new SelectedItemLoader(this);
        Thread thread = new Thread(loader);
        thread.start();
    }

    /**
     * One number list shared by both call buttons; it is cleared before each use.
     */
    private List<String> phoneList = new ArrayList<>();
    private void showOrderViews(boolean normal) {
        // A true argument shows the abnormal-order block (description, counter, category row and
        // worker row); false hides all of it, along with the self-handling fields.
        abnormalContentEdit.setVisibility(normal ? View.VISIBLE : View.GONE);
        abnormalNumberText.setVisibility(normal ? View.VISIBLE : View.GONE);
        selectedOrderTypeLayout.setVisibility(normal ? View.VISIBLE : View.GONE);
        selectedWorkerLayout.setVisibility(normal ? View.VISIBLE : View.GONE);
        // The self-handling block is offered only when the order's executor open id equals the
        // logged-in user's; this requires a non-null executor id.
        if (itemData.getOrderInfo().getExecutorOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
            oneselfFinishLayout.setVisibility(normal ? View.VISIBLE : View.GONE);
        } else {
            oneselfFinishLayout.setVisibility(View.GONE);
        }
        // The notes field, counter and order photos appear only when the block is shown and the
        // box is already checked, matching what the checkbox listener does on later toggles.
        if (normal) {
            if (checkBox.isChecked()) {
                orderContentEdit.setVisibility(View.VISIBLE);
                orderNumberText.setVisibility(View.VISIBLE);
                orderPhotoRecycler.setVisibility(View.VISIBLE);
            } else {
                orderContentEdit.setVisibility(View.GONE);
                orderNumberText.setVisibility(View.GONE);
                orderPhotoRecycler.setVisibility(View.GONE);
            }
        } else {
            orderContentEdit.setVisibility(View.GONE);
            orderNumberText.setVisibility(View.GONE);
            orderPhotoRecycler.setVisibility(View.GONE);
        }
    }

    private void initOrderViews(boolean readOnly) {
        // Each call builds a fresh category dialog and lays out order photos four per row.
        categoryDialog = new CategoryDetailDialog(this);
        categoryDialog.createDialog();
        orderPhotoRecycler.setLayoutManager(new GridLayoutManager(UndertakeInspectionOfflineDeviceDetailActivity.this, 4, GridLayoutManager.VERTICAL, false));
        orderPhotoRecycler.setHasFixedSize(true);
        if (readOnly) {
            // Read-only mode disables editing and gives both text fields 10 dp left, right and top
            // margins, which replace their layout params. It also hides the chevron icons that
            // mark the worker and type rows as tappable.
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.leftMargin = Utildp.dip2px(this, 10);
            textViewParams.rightMargin = Utildp.dip2px(this, 10);
            textViewParams.topMargin = Utildp.dip2px(this, 10);

            checkBox.setEnabled(false);
            abnormalContentEdit.setEnabled(false);
            orderContentEdit.setEnabled(false);
            abnormalContentEdit.setLayoutParams(textViewParams);
            orderContentEdit.setLayoutParams(textViewParams);
            workerNameIcon.setVisibility(View.GONE);
            orderTypeIcon.setVisibility(View.GONE);

            // Uses the same reuse pattern as initReadPhotoAdapter, over orderPhotoItems: build and
            // attach once, later reattach and notify unless mid-layout.
            if (readOrderPhotoAdapter == null) {
                readOrderPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, orderPhotoItems) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.inspection_item_image;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder helper, int position, ImageItem item) {
                        helper.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                        Glide.with(UndertakeInspectionOfflineDeviceDetailActivity.this).load(item.path)
                                .placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user)
                                .into(helper.getImageView(R.id.iv_item_image));
                    }
                };
                orderPhotoRecycler.setAdapter(readOrderPhotoAdapter);
                readOrderPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent1 = new Intent(UndertakeInspectionOfflineDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                        intent1.putExtra("extra_image_items", orderPhotoItems);
                        intent1.putExtra("selected_image_position", position);
                        intent1.putExtra("extra_from_items", true);
                        startActivityForResult(intent1, REQUEST_CODE_PREVIEW_READ);
                    }
                });
            } else {
                if (orderPhotoRecycler.getScrollState() != 0) {
                    if (orderPhotoRecycler.isComputingLayout()) {
                        return;
                    }
                }
                orderPhotoRecycler.setAdapter(readOrderPhotoAdapter);
                readOrderPhotoAdapter.notifyDataSetChanged();
            }
        } else {
            // Editable mode enables the fields and icons. Only here do the category and worker
            // rows get click handlers, so in read-only mode they do not respond.
            checkBox.setEnabled(true);
            abnormalContentEdit.setEnabled(true);
            orderContentEdit.setEnabled(true);
            workerNameIcon.setVisibility(View.VISIBLE);
            orderTypeIcon.setVisibility(View.VISIBLE);
            selectedOrderTypeLayout.setOnClickListener(this);
            selectedWorkerLayout.setOnClickListener(this);
            // A fresh adapter over the shared orderPhotoItems handles capture, preview and delete
            // for order photos separately from the site photos.
            orderPhotoAdapter = new ImagePickerAdapter(this, orderPhotoItems, maxImageCount);
            orderPhotoAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == IMAGE_ITEM_ADD) {
                        PermissionsUtils.getInstance().checkPermissions(UndertakeInspectionOfflineDeviceDetailActivity.this, new String[]{
                                        Manifest.permission.CAMERA
                                        , Manifest.permission.READ_EXTERNAL_STORAGE}
                                , new PermissionsUtils.IPermissionsResult() {
                                    @Override
                                    public void passPermissions() {
                                        Intent intent2 = new Intent(UndertakeInspectionOfflineDeviceDetailActivity.this, CameraActivity.class);
                                        MineBean mineBean = SharedPreferenceHelper.getUserInfo();
                                        intent2.putExtra("WATER_NAME", TextUtils.isEmpty(mineBean.getRealName()) ? mineBean.getPhone() : mineBean.getRealName());

                                        intent2.putExtra("WATER_ADDRESS", positionName);
                                        intent2.putExtra("WATER_TYPE", "项目查验");
                                        intent2.putExtra("WATER_PROJECT", detailData.getCommunityName());
                                        // REQUEST_CODE_SELECT_ORDER sends the capture to the
                                        // order-photo branch of onActivityResult, not to the site
                                        // photos.
                                        startActivityForResult(intent2, REQUEST_CODE_SELECT_ORDER);

                                    }

                                    @Override
                                    public void forbidPermissions() {
                                        ToastUtils.showCenterToast("获取权限不通过");
                                    }
                                });

                    } else {
                        Intent intent = new Intent(UndertakeInspectionOfflineDeviceDetailActivity.this, ImagePreviewDelActivity.class);
                        // The edited list returns under REQUEST_CODE_PREVIEW_ORDER and replaces
                        // orderPhotoItems.
                        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) orderPhotoAdapter.getImages());
                        intent.putExtra("selected_image_position", position);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW_ORDER);
                    }
                }

                @Override
                public void onItemDeleteClick(View view, int position) {
                    if (position != IMAGE_ITEM_ADD) {
                        //删除文件
                        ScreenShot.deleteFile(orderPhotoItems.get(position).path);
                        orderPhotoItems.remove(position);
                        orderPhotoAdapter.setImages(orderPhotoItems);

                        ArrayList<String> images = new ArrayList<>();
                        for (ImageItem item : orderPhotoItems) {
                            images.add(item.path);
                        }
                        itemData.getOrderInfo().setLocalResourceList(images);
                    }
                }
            });
            orderPhotoRecycler.setAdapter(orderPhotoAdapter);

            //获取按钮的LayoutParams
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            // 软键盘弹出时隐藏按钮，收起时恢复
            SoftKeyBoardListener.setListener(UndertakeInspectionOfflineDeviceDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    params.height = 0;
                    nextButton.setLayoutParams(params);
                }

                @Override
                public void keyBoardHide(int height) {
                    params.height = Utildp.dip2px(UndertakeInspectionOfflineDeviceDetailActivity.this, 50);
                    nextButton.setLayoutParams(params);
                }
            });
        }
    }


    // Accessors for SelectedItemLoader and ViewRefresher, which load and show the point named by
    // task_id and task_item_id, and for the shared DeviceDetailAdapter.
    static List<PatrolTaskOfflineDetailRsp.DataBean> getTaskList(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.offlineDataList; }
    /**
     * Returns the task id read from the Intent extra "task_id".
     */
    static String getTaskId(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.taskId; }
    static String getTaskItemId(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.taskItemId; }
    /**
     * Returns taskItemId, the same value as getTaskItemId.
     */
    static String getCurrentDeviceId(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.taskItemId; }
    static PatrolTaskOfflineDetailRsp.DataBean getCurrentTask(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.detailData; }
    /**
     * Reads the same detailData field as getCurrentTask.
     */
    static PatrolTaskOfflineDetailRsp.DataBean getTaskDetail(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.detailData; }
    /**
     * Setting the task here is what ends the early return of the next button.
     */
    static void setCurrentTask(UndertakeInspectionOfflineDeviceDetailActivity a, PatrolTaskOfflineDetailRsp.DataBean task) { a.detailData = task; }
    static PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX getCurrentItem(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.itemData; }
    /**
     * Reads the same itemData field as getCurrentItem.
     */
    static PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX getCurrentDevice(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.itemData; }
    /**
     * The listeners and results in this class write into whichever object is set here.
     */
    static void setCurrentItem(UndertakeInspectionOfflineDeviceDetailActivity a, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item) { a.itemData = item; }
    static List<BusinessTypeRsp.DataBean> getOrderTypeList(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.orderTypeList; }
    static List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> getUploadItems(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.uploadItems; }
    /**
     * Returns the same uploadItems list as getUploadItems.
     */
    static List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> getUploadItemList(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.uploadItems; }
    static ArrayList<ImageItem> getImageList(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.photoItems; }
    /**
     * Returns orderPhotoItems, the order-proof photos, not the site photos.
     */
    static ArrayList<ImageItem> getUploadImageList(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.orderPhotoItems; }
    static ImageView getIconView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.deviceImage; }
    static TextView getDeviceNameView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.deviceTitle; }
    static TextView getCategoryView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.deviceType; }
    /**
     * Returns deviceCategory, the view that shows the serial-number text.
     */
    static TextView getSerialNumberView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.deviceCategory; }
    static TextView getAddressView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.devicePosition; }
    static TextView getRequirementView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.positionClaimText; }
    static TextView getUploadTitleView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.uploadImgText; }
    /**
     * Returns listInfoText, the results heading, typed as a TextView.
     */
    static TextView getTaskLayout(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.listInfoText; }
    static RecyclerView getTaskListView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.deviceListInfoRecycler; }
    static Button getSubmitView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.nextButton; }
    static CheckBox getDealCheckBox(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.checkBox; }
    static TextView getExecutorView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.workerNameText; }
    static TextView getOrderTypeView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.orderTypeText; }
    static EditText getAcceptContentView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.abnormalContentEdit; }
    static EditText getAcceptedNotesView(UndertakeInspectionOfflineDeviceDetailActivity a) { return a.orderContentEdit; }
    /**
     * Only configures the ImagePicker singleton.
     */
    static void initViewState(UndertakeInspectionOfflineDeviceDetailActivity a) { a.initImagePicker(); }
    /**
     * Takes the mode string "read" or "write" and passes it to initDevicePhotoAdapter.
     */
    static void setMode(UndertakeInspectionOfflineDeviceDetailActivity a, String mode) { a.initDevicePhotoAdapter(mode); }
    /**
     * Builds the order views, read-only when the flag is true.
     */
    static void setReadOnly(UndertakeInspectionOfflineDeviceDetailActivity a, boolean readOnly) { a.initOrderViews(readOnly); }
    /**
     * Passes abnormal straight to showOrderViews, so true shows the abnormal-order block.
     */
    static void setDeviceAbnormal(UndertakeInspectionOfflineDeviceDetailActivity a, boolean abnormal) { a.showOrderViews(abnormal); }
}
