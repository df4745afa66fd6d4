/*
 * Shows one point of an offline patrol task so that an inspector can record it, or shows a point's
 * recorded results read-only to an admin. For inspectors, initData reads the stored offline task
 * list as JSON into offlineTasks, and a background task picks out the task and point named by the
 * task_id and task_item_id extras into currentTask and current. The UI thread then sets up the
 * editable photo grid and the work-order section. Every edit is written straight into the shared
 * current object: photos, abnormal text, a recorded voice note, category, executor, and
 * self-handled notes and photos. Submitting checks the point, marks it done, recounts the task's
 * completed points and writes the whole list back; until then onPause writes the list each time
 * the screen is left.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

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
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for the submit and other buttons (onClick), the inspection
 * photo grid (onItemClick/onItemDeleteClick), the confirm dialog (confirmCashClick) and touches on
 * the two multi-line inputs (onTouch).
 */
public class InspectionOfflineDeviceDetailActivity extends MvpBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, ConfirmDialog.CashFlowIml, View.OnTouchListener {
    //任务id
    private String taskId;
    //任务点id
    private String taskItemId;
    //卡号
    private String cardNumber;
    /**
     * Read from the adminType extra, defaulting to false; true selects the read-only branch
     * through initFixDealView and stops onPause from writing offline data.
     */
    private boolean isAdmin;
    /**
     * Passed to CameraActivity as the WATER_ADDRESS extra by both photo grids, next to the user
     * name, a fixed type label and the community name.
     */
    private String positionName;

    //列表数据
    private PatrolTaskDetailRsp.DataBean.ItemsBean itemData;

    /**
     * Inspector and contact views, looked up only in the admin branch of initView, so they stay
     * null on the inspector path and are written only by initFixDealView and the call handlers.
     */
    private ImageView call;
    private TextView inspectionTime;
    private TextView inspectionPerson;
    private TextView responsiblePerson;
    private ImageView callResponsiblePerson;

    /**
     * Header views for the point; in this class they are filled only by initFixDealView from
     * itemData.
     */
    private ImageView imDeviceImage;
    private TextView tvDeviceTitle;
    private TextView tvDeviceType;
    private TextView tvDevicePosition;
    private TextView tvDeviceCategory;
    private TextView tvListInfo;

    /**
     * Label above the inspection photo grid; the admin view hides it.
     */
    private TextView tvUploadImg;
    /**
     * rvListInfo lists an admin's check items, rvListUploadImg holds the inspection photos (four
     * columns), and rvListOneSelfFinish holds the photos of a work order handled by the inspector.
     */
    private RecyclerView rvListInfo, rvListUploadImg, rvListOneSelfFinish;
    private TextView tvPositionClaim;
    private TextView tvOneselfTextNumber;
    private TextView tvAbnomalTextNumber;
    private TextView tvWorkerName;
    private TextView tvOrderType;

    /**
     * Work-order rows: showAbnormalView sets their visibility, and the two selector rows get click
     * handlers only from initOrderView(false).
     */
    private View llSelectedOrderType;
    private View llOneselfFinish;
    private View llSelectedWorker;
    private View ivWorkerName;
    private View ivOrderType;

    /**
     * Each input is mirrored into current.getOrderInfo() by a text watcher: edOrderContent into
     * acceptedNotes, edAbnormalContent into acceptContent.
     */
    private EditText edOrderContent;
    private EditText edAbnormalContent;
    /**
     * Self-handle toggle; its listener stores the string "Yes" or "No" in orderInfo.isDeal, and
     * the submit check compares that value with "Yes" exactly.
     */
    private CheckBox checkBox;

    /**
     * Submit button. It is hidden in admin mode, and on the editable path its height collapses to
     * 0 while the soft keyboard is shown.
     */
    private Button btnNext;

    /**
     * Request codes that onActivityResult matches together with the result code. 100 and 103 are
     * camera captures for the inspection and self-handled grids, 101 and 104 are editable previews
     * of those grids, and 102 is a read-only preview whose result changes nothing.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW_READ = 102;

    /**
     * Inspection photos. After each add, delete or preview, the list of paths is copied into
     * current.setImages. At least one photo is needed to submit.
     */
    public ArrayList<ImageItem> imagesItems = new ArrayList<>();//上传至服务器的图片
    /**
     * Photos of the self-handled work order. Each change is copied into
     * orderInfo.localResourceList, which must be non-empty when an abnormal point has isDeal
     * "Yes".
     */
    public ArrayList<ImageItem> orderImages = new ArrayList<>(); //自己完成的图片
    /**
     * Limit used by both ImagePickerAdapter instances and by ImagePicker.setSelectLimit.
     */
    private int maxImgCount = 8; //允许最大选择图片数目
    public static final int REQUEST_CODE_SELECT_ORDER = 103;
    public static final int REQUEST_CODE_PREVIEW_ORDER = 104;

    /**
     * Whole parsed offline list. currentTask and current are elements inside it, not copies, so
     * every edit made through them changes this list, which is serialized back as a whole by
     * submit and onPause.
     */
    private List<PatrolTaskOfflineDetailRsp.DataBean> offlineTasks = new ArrayList<>();//离线任务列表
    /**
     * Both stay null until the background lookup assigns them, and also when no task or point
     * matches the extras; the submit branch returns early while either is null.
     */
    private PatrolTaskOfflineDetailRsp.DataBean currentTask = null;//对应的当前一个任务点
    private PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX current = null;//对应的设备点
    /**
     * Position value the picker adapters report for the add tile; the item handlers open the
     * camera for it and treat every other value as a photo index.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Read-only adapter over imagesItems, created once by showReadOnlyImages and reattached on
     * later calls.
     */
    private BaseRecyclerAdapter<ImageItem> readImageAdapter;

    private List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> uploadItems = new ArrayList<>(); // 上传任务点list
    /**
     * One bottom dialog is reused by both call buttons; dialogData is cleared and refilled with a
     * single number before each show, so the selected position is 0.
     */
    private BottomDialog dialog;
    private List<String> dialogData = new ArrayList<>();
    /**
     * Category tree offered by the order-type picker; the picker opens only when this list is
     * non-empty, and otherwise a toast says the type list is empty.
     */
    private List<BusinessTypeRsp.DataBean> businessTypes = new ArrayList<>();
    private CategoryDetailDialog categoryDialog;
    /**
     * finishImagePickerAdapter edits orderImages, while reFinishImageAdapter shows the same list
     * read-only; initOrderView builds the one its readOnly flag selects.
     */
    private ImagePickerAdapter finishImagePickerAdapter;
    private BaseRecyclerAdapter<ImageItem> reFinishImageAdapter;
    private ConfirmDialog confirmDialog;
    /**
     * Built on the first expired-task tap through creataDialog; later taps reuse it with show().
     */
    private CommonAlertDialog commonAlertDialog;
    /**
     * Voice-note views: recordButton is the hold-to-record control, recordView the saved-note row
     * that toggles playback, and rvDeleteImage removes the note.
     */
    private ImageView rvDeleteImage, recordImageIcon, recordPause;
    private View recordView;
    private TextView recordName, recordTime;
    private ImageView recordButton;
    /**
     * Set after a confirmed submit, which has already saved the list, so that onPause does not
     * write it a second time.
     */
    private boolean isSubmitOffLine = false;

    /**
     * Callback from confirmDialog. It deletes the file behind each inspection photo and then
     * closes the screen without writing anything else.
     */
    @Override
    public void confirmCashClick() {
        for (ImageItem zoomImageView : imagesItems) {
            ScreenShot.deleteFile(zoomImageView.path);//先删除原来的图片
        }
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_offline_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("task_id");
        cardNumber = getIntent().getStringExtra("card_number");
        taskItemId = getIntent().getStringExtra("task_item_id");
        positionName = getIntent().getStringExtra("positionName");
        isAdmin = getIntent().getBooleanExtra("adminType", false);

        FraToolBar fraToolBar = (FraToolBar) findViewById(R.id.toolbar);
        // Every branch of this handler only finishes the activity. Offline edits are saved by
        // onPause, not here.
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是管理员帐号
                if (isAdmin) {
                    finish();
                } else {
                    if (current != null) {
                        List<String> images = current.getImages();
                        //判断是否拍摄图片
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
        imDeviceImage = (ImageView) findViewById(R.id.iv_device_detail_img);
        tvDeviceTitle = (TextView) findViewById(R.id.iv_device_detail_title);
        tvDeviceType = (TextView) findViewById(R.id.iv_device_detail_type);
        tvDevicePosition = (TextView) findViewById(R.id.iv_device_detail_position);
        tvDeviceCategory = (TextView) findViewById(R.id.iv_device_detail_category);

        tvListInfo = (TextView) findViewById(R.id.tv_device_list_info);
        tvUploadImg = (TextView) findViewById(R.id.tv_device_upload_img);
        rvListInfo = (RecyclerView) findViewById(R.id.rv_device_list_info);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListInfo.setLayoutManager(linearLayoutManager);
        rvListUploadImg = (RecyclerView) findViewById(R.id.rv_device_list_photo);


        tvPositionClaim = (TextView) findViewById(R.id.tv_position_claim);
        rvListOneSelfFinish = (RecyclerView) findViewById(R.id.rv_oneself_finish_list_photo);
        tvOneselfTextNumber = (TextView) findViewById(R.id.tv_oneself_text_number);
        tvWorkerName = (TextView) findViewById(R.id.tv_worker_name);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvAbnomalTextNumber = (TextView) findViewById(R.id.tv_abnomal_text_number);

        llSelectedOrderType = (View) findViewById(R.id.ll_selected_order_type);
        llOneselfFinish = (View) findViewById(R.id.ll_oneself_finish);
        llSelectedWorker = (View) findViewById(R.id.ll_selected_worker);
        ivWorkerName = (View) findViewById(R.id.iv_worker_name);
        ivOrderType = (View) findViewById(R.id.iv_order_type);

        edOrderContent = (EditText) findViewById(R.id.ed_order_content);
        edAbnormalContent = (EditText) findViewById(R.id.ed_abnormal_content);
        checkBox = (CheckBox) findViewById(R.id.check_box);

        recordButton = (ImageView) findViewById(R.id.iv_record);
        recordView = (View) findViewById(R.id.cl_record_view);
        recordImageIcon = (ImageView) findViewById(R.id.iv_play_icon);
        rvDeleteImage = (ImageView) findViewById(R.id.iv_record_delete);
        recordName = (TextView) findViewById(R.id.tv_record_name);
        recordTime = (TextView) findViewById(R.id.tv_record_date);
        recordPause = (ImageView) findViewById(R.id.iv_record_play);
        recordImage = (View) findViewById(R.id.record_line);

        // Four-column vertical grid; the editable or read-only adapter is attached later by
        // setImageMode.
        rvListUploadImg.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvListUploadImg.setHasFixedSize(true); //设置true，优化RecyclerView

        btnNext = (Button) findViewById(R.id.btn_device_detail_next);
        btnNext.setOnClickListener(this);
        // The confirm dialog calls back into confirmCashClick, which deletes the photo files and
        // finishes.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
        //下面是设备信息集合
        itemData = getIntent().getParcelableExtra("itemData");

        //如果是管理员账号
        if (isAdmin) {
            //显示巡检人信息
            inspectionTime = (TextView) findViewById(R.id.inspection_time);
            call = (ImageView) findViewById(R.id.call);
            inspectionPerson = (TextView) findViewById(R.id.inspection_person);
            responsiblePerson = (TextView) findViewById(R.id.responsible_person);
            callResponsiblePerson = (ImageView) findViewById(R.id.call_responsible_person);
            call.setOnClickListener(this);
            callResponsiblePerson.setOnClickListener(this);

            // initFixDealView returns at once when the itemData extra is absent, leaving the
            // header empty.
            initFixDealView();
        } else {
            //读取离线任务数据
            initData();
        }


        // Shows or hides the self-handled notes, counter and photo grid and records the choice.
        // The executor pick in onActivityResult calls setChecked(false), which comes back through
        // here and stores "No".
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edOrderContent.setVisibility(View.VISIBLE);
                    tvOneselfTextNumber.setVisibility(View.VISIBLE);
                    rvListOneSelfFinish.setVisibility(View.VISIBLE);
                    current.getOrderInfo().setIsDeal("Yes");
                } else {
                    edOrderContent.setVisibility(View.GONE);
                    tvOneselfTextNumber.setVisibility(View.GONE);
                    rvListOneSelfFinish.setVisibility(View.GONE);
                    current.getOrderInfo().setIsDeal("No");
                }
            }
        });

        // The counter is the length over 200; for example, 37 characters show "37/200". Clearing
        // the text stores an empty acceptContent, which together with an empty audioUrl makes the
        // submit check ask for a description again.
        edAbnormalContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    tvAbnomalTextNumber.setText("0/200");
                    current.getOrderInfo().setAcceptContent("");
                } else {
                    tvAbnomalTextNumber.setText(charSequence.length() + "/200");
                    current.getOrderInfo().setAcceptContent(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Stores acceptedNotes on every change, including an empty string, which fails the
        // self-handled notes check when isDeal is "Yes".
        edOrderContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    tvOneselfTextNumber.setText("0/200");
                } else {
                    tvOneselfTextNumber.setText(charSequence.length() + "/200");
                }
                current.getOrderInfo().setAcceptedNotes(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Press-and-hold recording: ACTION_DOWN asks for RECORD_AUDIO and starts recording once it
        // is granted, and ACTION_UP or ACTION_CANCEL stops it. Returning true claims the whole
        // gesture, so the release reaches this listener.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Set before the permission check, so a finger lifted before the grant
                        // arrives turns the flag off again and passPermissions then skips
                        // recording.
                        isRecordPressed = true;
                        //防止和scrollview冲突
                        recordButton.getParent().requestDisallowInterceptTouchEvent(true);
                        //申请录音权限
                        PermissionsUtils.getInstance().checkPermissions(InspectionOfflineDeviceDetailActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},
                                new PermissionsUtils.IPermissionsResult() {
                                    @Override
                                    public void passPermissions() {

                                        // Recording starts only while the finger is still down; a
                                        // grant that arrives after release starts nothing.
                                        if (isRecordPressed) {
                                            startRecordingAction();
                                        }


                                    }

                                    @Override
                                    public void forbidPermissions() {

                                    }

                                });

                        break;
                    case MotionEvent.ACTION_UP:
                        isRecordPressed = false;
                        stopRecordingAction();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isRecordPressed = false;
                        stopRecordingAction();
                        break;
                }
                return true;
            }
        });
        // Both inputs go through onTouch so that long text scrolls inside the field instead of
        // moving the page.
        edAbnormalContent.setOnTouchListener(this);
        edOrderContent.setOnTouchListener(this);
        // Tapping the saved note toggles playback, and the delete icon removes the note and its
        // file.
        recordView.setOnClickListener(this);
        rvDeleteImage.setOnClickListener(this);
    }

    /**
     * Created on the first play tap and reused afterwards; onPause stops it, and onDestroy stops
     * and releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Divider next to the delete icon; showAbnormalView hides both for a point that already has a
     * completedTime.
     */
    private View recordImage;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_device_detail_next) {

            if (currentTask == null) {
                return;
            }
            // An absent endTime is treated as "0", which is earlier than any current time, so such
            // a task always shows the expired alert. Other non-numeric text makes Long.parseLong
            // throw.
            String endTimeText;
            if (!TextUtils.isEmpty(currentTask.getEndTime())) {
                endTimeText = currentTask.getEndTime();
            } else {
                endTimeText = "0";
            }
            long endTime = Long.parseLong(endTimeText);
            // Times are epoch milliseconds; for example, an endTime 60,000 ms before now is
            // expired and stops the submit here.
            if (endTime < System.currentTimeMillis()) {
                if (commonAlertDialog == null) {
                    commonAlertDialog = new CommonAlertDialog(this);
                    commonAlertDialog.creataDialog("提示", "任务已过期，无法继续执行", "", "关闭", true);
                } else {
                    commonAlertDialog.show();
                }

                return;
            }

            // At least one inspection photo is needed before any check item is examined.
            if (imagesItems.size() == 0) {
                this.showToast("请上传巡检现场照片");

                return;
            }
            // With no loaded point, or a point that has no check items, the button does nothing
            // and shows no message.
            if (current == null) {//判断是否为空
                return;
            }
            if (Lists.isEmpty(current.getItems())) {
                return;
            }
            // RADIO and TEXT items need a non-blank value. Checks stop at the first failure, so
            // only one toast appears per tap.
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean items : current.getItems()) {
                if ("RADIO".equals(items.getItemType()) || "TEXT".equals(items.getItemType())) {
                    if (StringUtils.isBlank(items.getValue())) {
                        this.showToast("请完成所有巡检项");
                        return;
                    }
                }
                // An item counts as abnormal when it is RADIO, is one of the three named built-in
                // checks or has recordType BUILTIN_CHECK_ENABLE, and its normalValue is not "YES".
                // The submit handler below applies the same test.
                if ("RADIO".equals(items.getItemType()) && ((items.getName().equals("卫生是否合格") || items.getName().equals("安保是否正常") || items.getName().equals("设备是否正常") || items.getRecordType().equals("BUILTIN_CHECK_ENABLE")))) {
                    if (!"YES".equals(items.getNormalValue())) {//异常情况
                        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfo = current.getOrderInfo();
                        // Either text or a voice note meets the description requirement; the check
                        // fails only when both are empty.
                        if (TextUtils.isEmpty(orderInfo.getAcceptContent()) && TextUtils.isEmpty(orderInfo.getAudioUrl())) {
                            this.showToast("请填写异常描述");
                            return;
                        } else if (TextUtils.isEmpty(orderInfo.getTypeId())) {
                            this.showToast("请选择工单分类");
                            return;
                        } else if (orderInfo.getIsDeal().equals("Yes")) {//选中自己处理
                            if (TextUtils.isEmpty(orderInfo.getAcceptedNotes())) {
                                this.showToast("请填写处理结果");
                                return;
                            } else if (ArrayUtil.isEmpty(orderInfo.getLocalResourceList())) {
                                this.showToast("请上传处理完成的照片");
                                return;
                            }
                        }
                    }
                }
            }
            // Nothing is written until the user confirms; cancelling leaves the point as edited
            // but not submitted.
            ShowAlertDialog.showCommenDialog(this, "提示", "确认上传结果？上传后无法修改", "",
                    "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            // The photo paths are rebuilt from imagesItems, so current.images
                            // matches the grid at the moment of submission.
                            List<String> resouces = new ArrayList<>();
                            for (ImageItem imageItem : imagesItems) {
                                resouces.add(imageItem.path);
                            }
                            current.setImages(resouces);

                            //当前时间
                            current.setCompletedTime(MyDateUtils.getCurrentTime());
                            // The point's normal flag starts at "YES". Any non-blank value also
                            // makes the tally below count this point as executed.
                            current.setUpdata(1);
                            current.setNormal("YES");
                            if (!ArrayUtil.isEmpty(current.getItems())) {
                                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBean : current.getItems()) {
                                    if ("RADIO".equals(itemsBean.getItemType()) && ((itemsBean.getName().equals("卫生是否合格") || itemsBean.getName().equals("安保是否正常") || itemsBean.getName().equals("设备是否正常") || itemsBean.getRecordType().equals("BUILTIN_CHECK_ENABLE")))) {
                                        //只要有一项检测结果不是Yes，就置该设备点为No
                                        if (!"YES".equals(itemsBean.getNormalValue())) {
                                            current.setNormal("NO");
                                            break;
                                        }

                                    }
                                }
                            }
                            // A point counts as executed when its normal flag is non-blank. For
                            // example, with 3 of 5 points flagged, count is 3. The task becomes
                            // COMPLETED, with realEndTime set to now, only when count equals the
                            // stored totalItemCount; otherwise it is PATROLLING.
                            int count = 0;
                            int deviceCount = currentTask.getItems().size();//设备总数
                            for (int i = 0; i < deviceCount; i++) {
                                if (!StringUtils.isBlank(currentTask.getItems().get(i).getNormal())) {
                                    count++;//执行过的设备数
                                }
                            }
                            currentTask.setCompletedItemCount(count );
                            OfflineStateBean offlineStateBean = new OfflineStateBean();
                            if (count == currentTask.getTotalItemCount()) {
                                currentTask.setTaskStatus("COMPLETED");
                                currentTask.setRealEndTime(System.currentTimeMillis());
                                offlineStateBean.setTask_id(taskId);
                                offlineStateBean.setTask_status("COMPLETED");
                                offlineStateBean.setCompletedCount(count);
                            } else {
                                currentTask.setTaskStatus("PATROLLING");
                                offlineStateBean.setTask_id(taskId);
                                offlineStateBean.setCompletedCount(count );
                            }
                            // currentTask and current are elements of offlineTasks, so serializing
                            // the whole list in this one call saves the point and the task status
                            // together.
                            InspectionOffLineUtils.getInstance().saveOffLineInspectData(JSON.toJSONString(offlineTasks));

                            // Marks the submit so that onPause, which runs as finish() takes
                            // effect, skips its own save.
                            isSubmitOffLine = true;//标记已经提交过这个任务点了
                            Intent intent = new Intent();
                            // A back press finishes without setting a result, so the caller can
                            // tell a submit (1105) from a plain exit.
                            setResult(1105, intent);
                            finish();
                        }
                    });


        }
        //拨打电话
        else if (v.getId() == R.id.call_responsible_person) {
            // Admin-only button. It offers the responsible person's phone from itemData, and
            // tapping it opens the dialer with the number filled in rather than placing the call.
            if (dialog == null) {
                dialog = new BottomDialog(this);
            }
            dialog.show();
            dialogData.clear();
            dialogData.add(itemData.getDeviceUserPhone());
            dialog.setDialogData(dialogData);
            dialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object obj) {
                    int id = (Integer) obj;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + dialogData.get(id)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        //拨打电话
        else if (v.getId() == R.id.call) {
            // Same dialer flow for the inspector who completed the point, using
            // itemData.getCompletePhone().
            if (dialog == null) {
                dialog = new BottomDialog(this);
            }
            dialog.show();
            dialogData.clear();
            dialogData.add(itemData.getCompletePhone());
            dialog.setDialogData(dialogData);
            dialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object obj) {
                    int id = (Integer) obj;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + dialogData.get(id)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.ll_selected_worker) {
            // Opens the worker picker with request code 12 and local data only. areaId is the
            // community id parsed as an int, "0" when it is empty; a non-numeric id makes parseInt
            // throw.
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity").
                    withBoolean("isNetData", false).
                    withInt("areaId", Integer.parseInt(!TextUtils.isEmpty(currentTask.getCommunityId()) ? currentTask.getCommunityId() : "0")).navigation(this, 12);
        }
        //选择工单类型
        else if (v.getId() == R.id.ll_selected_order_type) {
            // categoryDialog exists only after initOrderView, so in admin mode this branch shows nothing.
            if (businessTypes != null && businessTypes.size() > 0) {
                // The category list is set and the listener replaced on every open, so the newest
                // list and handler apply.
                if (categoryDialog != null) {
                    categoryDialog.showDialog();
                    categoryDialog.setCategoryList(businessTypes);
                    // The deepest flagged level wins because each later check overwrites the
                    // earlier one. A third-level pick stores a name like "A-B-C" with the third
                    // id. If no level is flagged, name and id stay empty and the submit check asks
                    // for a category.
                    categoryDialog.setSelectedCategoryListener(new CategoryDetailDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(BusinessTypeBean businessTypeBean) {
                            String categoryName = "";
                            String id = "";
                            if (businessTypeBean.isFirst()) {
                                categoryName = businessTypeBean.getFirstType();
                                id = businessTypeBean.getFirstId();
                            }
                            if (businessTypeBean.isSecond()) {
                                categoryName = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType();
                                id = businessTypeBean.getSecondId();
                            }
                            if (businessTypeBean.isThrid()) {
                                categoryName = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType() + "-" + businessTypeBean.getThirdType();
                                id = businessTypeBean.getThirdId();
                            }

                            tvOrderType.setText(categoryName);
                            current.getOrderInfo().setTypeId(id);
                            current.getOrderInfo().setTypeName(categoryName);

                        }
                    });
                }
            } else {
                showToast("工单类型为空");
            }
        }
        //播放音频
        else if (v.getId() == R.id.cl_record_view) {
            // Toggle: when not playing, the note is loaded and started; when playing, it is
            // stopped and the idle icons come back. http URLs are prepared asynchronously and
            // started in onPrepared, while local paths are prepared and started on the spot.
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            if (!mediaPlayer.isPlaying()) {
                try {
                    // A MediaPlayer stopped after an earlier play must go back to its idle state
                    // before it accepts a new data source, which reset does.
                    mediaPlayer.reset();
                    if (!TextUtils.isEmpty(current.getOrderInfo().getAudioUrl()) && current.getOrderInfo().getAudioUrl().startsWith("http")) {
                        mediaPlayer.setDataSource(current.getOrderInfo().getAudioUrl());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                recordPause.setVisibility(View.VISIBLE);
                                recordImageIcon.setBackgroundResource(R.drawable.play_icon);
                                recordName.setVisibility(View.GONE);
                                recordTime.setVisibility(View.GONE);
                            }
                        });
                    } else if (!TextUtils.isEmpty(current.getOrderInfo().getAudioUrl())) {
                        mediaPlayer.setDataSource(this, Uri.parse(current.getOrderInfo().getAudioUrl()));
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        recordPause.setVisibility(View.VISIBLE);
                        recordImageIcon.setBackgroundResource(R.drawable.play_icon);
                        recordName.setVisibility(View.GONE);
                        recordTime.setVisibility(View.GONE);
                    } else {
                        mediaPlayer.setDataSource(this, Uri.parse(current.getOrderInfo().getAudioUrl()));
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        recordPause.setVisibility(View.VISIBLE);
                        recordImageIcon.setBackgroundResource(R.drawable.play_icon);
                        recordName.setVisibility(View.GONE);
                        recordTime.setVisibility(View.GONE);
                    }

                    // When the clip ends, the player is stopped and the controls return to the
                    // same idle look as a manual stop.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            recordImageIcon.setBackgroundResource(R.drawable.pause_icon);
                            recordPause.setVisibility(View.GONE);
                            recordName.setVisibility(View.VISIBLE);
                            recordTime.setVisibility(View.VISIBLE);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                mediaPlayer.stop();

                recordImageIcon.setBackgroundResource(R.drawable.pause_icon);
                recordPause.setVisibility(View.GONE);
                recordName.setVisibility(View.VISIBLE);
                recordTime.setVisibility(View.VISIBLE);
            }
        }
        //删除音频
        else if (v.getId() == R.id.iv_record_delete) {
            //删除录音显示图
            recordView.setVisibility(View.GONE);
            // Removing the note deletes the cached file named from taskItemId, stops playback and
            // clears audioUrl and audioName, so the description check then needs text.
            recordButton.setVisibility(View.VISIBLE);
            File file = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");
            if (file.exists()) {
                file.delete();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            current.getOrderInfo().setAudioUrl("");
            current.getOrderInfo().setAudioName("");

        }
    }

    /**
     * True while the record button is held. The touch handler and onRequestPermissionsResult clear
     * it, and passPermissions reads it.
     */
    private boolean isRecordPressed = false;//检测是否长按；

    /**
     * Shows a recording dialog and captures microphone audio as AAC in an ADTS stream into the
     * point's file under getCacheFilePath. startTime is kept for the minimum-length check in
     * stopRecordingAction. MediaRecorder requires this order: source, output format, encoder,
     * output file, prepare, start.
     */
    private void startRecordingAction() {

        // 录音开始的时间
        startTime = System.currentTimeMillis();
        // A new dialog is made for each press; stopRecordingAction dismisses the latest one.
        recordDialog = new RecordDialog(this);
        recordDialog.creataDialog();


        mMediaRecorder = new MediaRecorder();
        // 第一步：从麦克风采集声音
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); //mic的录音源
        // 第二步：保存录音为aac格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        // 第三步：设置声音采集格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 第四步：设置保存路径
        File audioFile = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");
        // Any earlier recording for this point is deleted first, so each take replaces the last
        // one and only one file per point exists.
        if (audioFile.exists()) {
            audioFile.delete();
        }
        try {
            audioFile.createNewFile();
            mMediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            // 第5步：准备录音
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 第6步：开始录音
        mMediaRecorder.start();
    }

    /**
     * recordDialog and mMediaRecorder hold the last recording session, and startTime is its start
     * in epoch milliseconds.
     */
    private RecordDialog recordDialog;
    private MediaRecorder mMediaRecorder;
    private long startTime;

    // 停止录音
    private void stopRecordingAction() {

        // With no dialog ever created, a release does nothing. Otherwise the dialog closes before
        // the recorder is checked.
        if (recordDialog == null) return;
        recordDialog.dismissDialog();
        if (mMediaRecorder == null) return;
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setOnInfoListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try {
            // stop() can throw when almost no audio was captured, as after a very quick tap; the
            // exception is logged and cleanup continues with reset and release.
            mMediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        long endTime = System.currentTimeMillis();
        // Only takes longer than 1000 ms are kept. Held for 1.4 s, the note row replaces the
        // record button and the path goes into orderInfo.audioUrl; held for 0.6 s, a too-short
        // toast appears and no orderInfo field changes.
        if ((endTime - startTime) > 1000) {//如果录制时间大于1秒
            recordView.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
            recordName.setText("异常描述语音.aac");
            recordTime.setText(MyDateUtils.getCurrentStringDay("yyyy/MM/dd"));
            // This path matches the file written by startRecordingAction, and play and delete
            // rebuild the same name from taskItemId.
            current.getOrderInfo().setAudioUrl(getCacheFilePath(this) + "/" + taskItemId + "" + "异常描述语音.aac");
            current.getOrderInfo().setAudioName("异常描述语音");

        } else {
            showToast("录音时间太短");
        }

    }

    /**
     * 获取到缓存路径
     */
    public static String getCacheFilePath(Context context) {
        // The app's external Music folder is used when external storage is mounted or not
        // removable, otherwise the internal files folder. Recording, playback and deletion all
        // build their paths from this, so they agree on the location.
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {

            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }

        return cachePath;
    }


    /**
     * The add tile asks for camera and storage permission and then opens CameraActivity with
     * watermark extras: the real name, or the phone when the name is empty, the position, a fixed
     * type label and the community name, which needs currentTask. A photo tile opens a preview
     * where photos can be deleted.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {

            PermissionsUtils.getInstance().checkPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }

                        @Override
                        public void passPermissions() {
                            Intent intent = new Intent(InspectionOfflineDeviceDetailActivity.this, CameraActivity.class);
                            MineBean userInfo = SharedPreferenceHelper.getUserInfo();
                            intent.putExtra("WATER_NAME", TextUtils.isEmpty(userInfo.getRealName()) ? userInfo.getPhone() : userInfo.getRealName());
                            intent.putExtra("WATER_ADDRESS", positionName);
                            intent.putExtra("WATER_TYPE", "项目巡检");
                            intent.putExtra("WATER_PROJECT", currentTask.getCommunityName());
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }
                    });
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Deletes the photo file, then the list entry, and copies the paths into current again. For
     * example, deleting position 1 of [a, b, c] leaves [a, c] in both the grid and current.images.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            ScreenShot.deleteFile(imagesItems.get(position).path);
            imagesItems.remove(position);
            imagePickerAdapter.setImages(imagesItems);
            List<String> resouces = new ArrayList<>();
            for (ImageItem imageItem : imagesItems) {
                resouces.add(imageItem.path);
            }
            current.setImages(resouces);

        }
    }

    /**
     * Each branch updates the Java list, its adapter and the matching field in current together,
     * so the saved data follows what is on screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results come back with CameraActivity.TAKINH_PICTURES and PIC_PATH. Preview results come back
        // with ImagePicker.RESULT_CODE_BACK. The worker pick uses request 12 and result 11.
        if (resultCode == CameraActivity.TAKINH_PICTURES) {
            // One capture appends one photo; an empty PIC_PATH changes nothing.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {

                ArrayList<String> images;
                String path = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(path)) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = path;
                    imagesItems.add(imageItem);
                    imagePickerAdapter.setImages(imagesItems);
                    images = new ArrayList<>();
                    for (ImageItem item : imagesItems) {
                        images.add(item.path);
                    }
                    current.setImages(images);
                }
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_ORDER) {

                ArrayList<String> images;
                String path = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(path)) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = path;
                    orderImages.add(imageItem);
                    finishImagePickerAdapter.setImages(orderImages);
                    images = new ArrayList<>();
                    for (ImageItem item : orderImages) {
                        images.add(item.path);
                    }
                    current.getOrderInfo().setLocalResourceList(images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the photos that remain, which replace the list entirely; a
                // null list leaves everything unchanged.
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (pickedImages != null) {
                    imagesItems.clear();
                    imagesItems.addAll(pickedImages);
                    imagePickerAdapter.setImages(imagesItems);
                    ArrayList<String> resouces = new ArrayList<>();
                    for (ImageItem imageItem : imagesItems) {
                        resouces.add(imageItem.path);
                    }
                    current.setImages(resouces);
                }
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_READ) {

            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_ORDER) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (pickedImages != null) {
                    ArrayList<String> resouces = new ArrayList<>();
                    orderImages.clear();
                    orderImages.addAll(pickedImages);
                    finishImagePickerAdapter.setImages(orderImages);
                    for (ImageItem imageItem : orderImages) {
                        resouces.add(imageItem.path);
                    }
                    current.getOrderInfo().setLocalResourceList(resouces);

                }
            }
        } else if (requestCode == 12 && resultCode == 11) {
            //选择执行人返回
            if (data != null) {
                // Stores the chosen executor in orderInfo. Choosing oneself shows the self-handle
                // section labelled "本人"; choosing anyone else hides it and unchecks the box, which
                // stores isDeal "No".
                String userOpenId = data.getExtras().getString("userOpenId");
                String userName = data.getExtras().getString("userame");
                String userPhone = data.getExtras().getString("phone");
                current.getOrderInfo().setExecutorUserName(userName);
                current.getOrderInfo().setExecutorOpenId(userOpenId);
                current.getOrderInfo().setExecutorUserPhone(userPhone);
                if (userOpenId.equals(SharedPreferenceHelper.getUserOpenId())) {
                    llOneselfFinish.setVisibility(View.VISIBLE);
                    tvWorkerName.setText("本人");
                } else {
                    llOneselfFinish.setVisibility(View.GONE);
                    tvWorkerName.setText(userName);
                    checkBox.setChecked(false);
                }
            }

        }
    }

    /**
     * Holds the list returned by the most recent preview; it is read only inside onActivityResult.
     */
    ArrayList<ImageItem> pickedImages = null;

    /**
     * The player is stopped and released. Failures of the recorder's stop are logged so that
     * release still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
        }
    }

    /**
     * The back key is consumed here: every branch finishes, just like the toolbar arrow, and
     * returning true keeps the default back handling from also running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是管理员帐号
            if (isAdmin) {
                finish();
            } else {
                if (current != null) {
                    List<String> images = current.getImages();
                    //判断是否拍摄图片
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

    /**
     * Writes the whole offline list each time an inspector leaves the screen before submitting, so
     * half-entered values in current are kept. The save comes before super.onPause().
     */
    @Override
    public void onPause() {
        //未提交时保存离线数据
        if (!isSubmitOffLine && !isAdmin) {
            InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
        }
        super.onPause();
        // Playback is stopped and the controls reset, so audio does not continue behind another
        // screen.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            recordImageIcon.setBackgroundResource(R.drawable.pause_icon);
            recordPause.setVisibility(View.GONE);
            recordName.setVisibility(View.VISIBLE);
            recordTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isRecordPressed is cleared before the result is forwarded to PermissionsUtils, so a grant
     * delivered through this path finds the flag off and does not start recording after a prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i]))
                isRecordPressed = false;
        }
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * When the field's text can scroll, the parent is told to stop intercepting, so the drag moves
     * the text rather than the page, and the hold is released on ACTION_UP. Returning false lets
     * the EditText still handle the touch for focus and cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //处理scrollview与editText的冲突
        if (v.getId() == R.id.ed_abnormal_content) {
            boolean canScroll1 = isTextScrollable(edAbnormalContent);
            if (canScroll1) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits so that only the action type is
                // compared.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        //处理scrollview与editText的冲突
        if (v.getId() == R.id.ed_order_content) {
            boolean canScroll1 = isTextScrollable(edOrderContent);
            if (canScroll1) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        return false;
    }

    /**
     * 处理scrollview与editText的冲突
     */
    private boolean isTextScrollable(EditText editText) {
        // scrollDifference is the laid-out text height minus the inner field height. For example,
        // 300 px of text in a 200 px field with 10 px padding on each side gives 300 - 180 = 120.
        int scrollY = editText.getScrollY();
        int scrollDifference = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        //内容没有超出输入框时不可滚动
        if (scrollDifference == 0) {
            return false;
        }
        // With a difference of 120, scrollY 0 passes through the second test and scrollY 120
        // through the first, so the text counts as scrollable. Text shorter than the field gives a
        // negative difference, and at scrollY 0 both tests fail.
        if ((scrollY > 0) ||
                (scrollY < scrollDifference - 1)) {
            return true;
        } else {
            return false;
        }
    }

    //显示或隐藏异常描述、录音及工单相关视图
    private void showAbnormalView(boolean show) {
        // show is the abnormal flag passed in through updateRecordViewsFrom. Hiding clears the
        // voice note and its file and hides every work-order row, so switching a point back to
        // normal discards its recording. Before the call, orderInfo.executorOpenId must be
        // non-null.
        edAbnormalContent.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (StringUtils.isEmpty(current.getOrderInfo().getAudioUrl())) {
                // With no stored audio, the record button appears, and any leftover cached file
                // for this point is deleted so no stale take remains.
                recordButton.setVisibility(show ? View.VISIBLE : View.GONE);
                recordView.setVisibility(View.GONE);
                File file = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");
                if (file.exists()) {
                    file.delete();
                }
                current.getOrderInfo().setAudioUrl("");
                current.getOrderInfo().setAudioName("");
            } else {
                recordButton.setVisibility(View.GONE);
                recordView.setVisibility(View.VISIBLE);
                //已完成的不允许删除录音
                if (!TextUtils.isEmpty(current.getCompletedTime())) {
                    // A point with a completedTime keeps its recording: the delete icon and
                    // divider are hidden.
                    rvDeleteImage.setVisibility(View.GONE);
                    recordImage.setVisibility(View.GONE);
                }
                recordName.setText("异常描述语音.aac");
                recordTime.setText(MyDateUtils.getCurrentStringDay("yyyy/MM/dd"));
            }
        } else {
            recordButton.setVisibility(View.GONE);
            recordView.setVisibility(View.GONE);
            File file = new File(getCacheFilePath(this), taskItemId + "异常描述语音.aac");
            if (file.exists()) {
                file.delete();
            }
            current.getOrderInfo().setAudioUrl("");
            current.getOrderInfo().setAudioName("");
        }
        llSelectedOrderType.setVisibility(show ? View.VISIBLE : View.GONE);
        llSelectedWorker.setVisibility(show ? View.VISIBLE : View.GONE);
        // The self-handle row appears only when the stored executor is the logged-in user,
        // matching the rule applied after a worker pick.
        if (current.getOrderInfo().getExecutorOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
            llOneselfFinish.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            llOneselfFinish.setVisibility(View.GONE);
        }
        if (show) {
            if (checkBox.isChecked()) {
                edOrderContent.setVisibility(View.VISIBLE);
                tvOneselfTextNumber.setVisibility(View.VISIBLE);
                rvListOneSelfFinish.setVisibility(View.VISIBLE);
            } else {
                edOrderContent.setVisibility(View.GONE);
                tvOneselfTextNumber.setVisibility(View.GONE);
                rvListOneSelfFinish.setVisibility(View.GONE);
            }
        } else {
            edOrderContent.setVisibility(View.GONE);
            tvOneselfTextNumber.setVisibility(View.GONE);
            rvListOneSelfFinish.setVisibility(View.GONE);
        }
        // Any playback stops, since the note row may have been hidden or its file removed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    //管理员查看设备点的巡检结果
    private void initFixDealView() {
        // Renders the admin's read-only view from the itemData extra: icon, type and location
        // text, photos, check items, and the inspector's name and time. The submit button and
        // upload label are hidden.
        if (itemData == null) {
            return;
        }
        initImagePicker();
        ApplicationInfo applicationInfo = getApplicationInfo();
        String iconName = new StringBuilder().append("common_vector_").append(itemData.getIcon() == null ? "" : itemData.getIcon())
                .toString();
        // getIdentifier returns 0 when no drawable has that name; for example, icon "x" looks up
        // common_vector_x and falls back to common_vector_zidingyi when it is absent.
        int identifier = getResources().getIdentifier(iconName, "drawable", applicationInfo.packageName);
        if (identifier != 0) {
            imDeviceImage.setImageResource(identifier);
        } else {
            imDeviceImage.setImageResource(R.drawable.common_vector_zidingyi);
        }
        if (!TextUtils.isEmpty(itemData.getDeviceUserName())) {
            findViewById(R.id.ll_responsible_person).setVisibility(View.VISIBLE);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(responsiblePerson, itemData.getDeviceUserName());
        }
        // A DEVICE point, or one with no type, shows its category name and serial number. Other
        // known types show a fixed label and hide the serial line, and an unrecognised type leaves
        // the type text as it was.
        if (itemData.getPatrolTaskItemType() != null) {
            if (itemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
                tvDeviceType.setText("类别：" + itemData.getDeviceCategoryName());
                tvDeviceCategory.setVisibility(View.VISIBLE);
                tvDeviceCategory.setText("编号：" + itemData.getDeviceSerialNumber());
            } else {
                tvDeviceCategory.setVisibility(View.GONE);
                if (itemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
                    tvDeviceType.setText("类别：设备间");
                } else if (itemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
                    tvDeviceType.setText("类别：楼宇");
                } else if (itemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
                    tvDeviceType.setText("类别：单元");
                } else if (itemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
                    tvDeviceType.setText("类别：位置");
                } else if (itemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.FLOOR_LAYER.toString())) {
                    tvDeviceType.setText("类别：楼层");
                } else if (itemData.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.HOUSE.toString())) {
                    tvDeviceType.setText("类别：房间");
                }
            }
        } else {
            tvDeviceType.setText("类别：" + itemData.getDeviceCategoryName());
            tvDeviceCategory.setVisibility(View.VISIBLE);
            tvDeviceCategory.setText("编号：" + itemData.getDeviceSerialNumber());
        }
        tvDeviceTitle.setText(itemData.getDeviceName());
        String address = itemData.getAddress();
        tvDevicePosition.setText("位置：" + address);
        // The paths are copied into imagesItems before setImageMode("read"), whose adapter
        // displays that same list.
        if (itemData.getImages() != null) {
            for (String path : itemData.getImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imagesItems.add(imageItem);
            }
        }
        // Admins cannot submit or add photos; the grid below is bound read-only.
        btnNext.setVisibility(View.GONE);
        setImageMode("read");
        tvUploadImg.setVisibility(View.GONE);
        itemData.getItems();
        if (itemData.getItems() != null && itemData.getItems().size() != 0) {
            tvListInfo.setVisibility(View.VISIBLE);
            // RADIO rows show the value as plain text with no icon, TEXT rows show it in a
            // disabled input, and MULTIPLE rows are hidden. Blank values are shown as an empty
            // string.
            rvListInfo.setAdapter(new BaseRecyclerAdapter<PatrolTaskDetailRsp.DataBean.ItemsBean.Items>(this, itemData.getItems()) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskDetailRsp.DataBean.ItemsBean.Items items) {
                    if ("RADIO".equals(items.getPatrolItemType())) {
                        ((LinearLayout) holder.getView(R.id.ll_patrol_task)).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_inspection_item_device_left).setText(items.getPatrolItemName());
                        holder.getTextView(R.id.tv_inspection_item_device_right_textview).setCompoundDrawables(null, null, null, null);
                        if (!StringUtils.isBlank(items.getValue())) {
                            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText(items.getValue());
                        } else {
                            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText("");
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
            });
        } else {
            tvListInfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(itemData.getCompleteName())) {
            // Only the text before the first space of the completer's name is shown.
            inspectionPerson.setText(itemData.getCompleteName().split(" ")[0]);
            findViewById(R.id.ll_inspection_person).setVisibility(View.VISIBLE);
            inspectionTime.setText(MyDateUtils.getFormatTime(itemData.getCompleteTime(), "yyyy-MM-dd HH:mm"));
            inspectionTime.setVisibility(View.VISIBLE);
        }
    }

    //只读方式显示巡检照片
    private void showReadOnlyImages() {
        // The first call builds the adapter over imagesItems and wires a tap to open a plain
        // preview with the read-only request code. Later calls reattach it and refresh.
        if (readImageAdapter == null) {
            readImageAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, imagesItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    Glide.with(InspectionOfflineDeviceDetailActivity.this).load(item.path)
                            .placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user)
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            rvListUploadImg.setAdapter(readImageAdapter);
            readImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(InspectionOfflineDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imagesItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW_READ);
                }
            });
        } else if (rvListUploadImg.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rvListUploadImg.isComputingLayout()) {
            // A refresh is skipped only when the list is both scrolling and computing layout,
            // because RecyclerView rejects change notifications while it computes a layout.
            rvListUploadImg.setAdapter(readImageAdapter);
            readImageAdapter.notifyDataSetChanged();
        }
    }

    //初始化工单分类弹窗与自己处理的图片列表，readOnly为true时只读
    private void initOrderView(boolean readOnly) {
        // A new category dialog is made on each call, which is what lets the order-type row open
        // in inspector mode.
        categoryDialog = new CategoryDetailDialog(this);
        categoryDialog.createDialog();
        rvListOneSelfFinish.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvListOneSelfFinish.setHasFixedSize(true);
        // Read-only mode disables the three inputs, gives the two text fields 10 dp margins, hides
        // the selector arrows and shows orderImages without delete icons. Editable mode instead
        // wires the selectors, the photo grid and the keyboard listener.
        if (readOnly) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Utildp.dip2px(this, 10.0F);
            params.rightMargin = Utildp.dip2px(this, 10.0F);
            params.topMargin = Utildp.dip2px(this, 10.0F);
            checkBox.setEnabled(false);
            edAbnormalContent.setEnabled(false);
            edOrderContent.setEnabled(false);
            edAbnormalContent.setLayoutParams(params);
            edOrderContent.setLayoutParams(params);
            ivWorkerName.setVisibility(View.GONE);
            ivOrderType.setVisibility(View.GONE);
            // Built once; later read-only calls reattach and refresh it under the same scroll and
            // layout condition as the inspection grid.
            if (reFinishImageAdapter == null) {
                reFinishImageAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, orderImages) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.inspection_item_image;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                        holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                        Glide.with(InspectionOfflineDeviceDetailActivity.this).load(item.path)
                                .placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user)
                                .into(holder.getImageView(R.id.iv_item_image));
                    }
                };
                rvListOneSelfFinish.setAdapter(reFinishImageAdapter);
                reFinishImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(InspectionOfflineDeviceDetailActivity.this, ImagePreviewCommonActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, orderImages);
                        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW_READ);
                    }
                });
            } else if (rvListOneSelfFinish.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rvListOneSelfFinish.isComputingLayout()) {
                rvListOneSelfFinish.setAdapter(reFinishImageAdapter);
                reFinishImageAdapter.notifyDataSetChanged();
            }
        } else {
            checkBox.setEnabled(true);
            edAbnormalContent.setEnabled(true);
            edOrderContent.setEnabled(true);
            ivWorkerName.setVisibility(View.VISIBLE);
            ivOrderType.setVisibility(View.VISIBLE);
            // The selector rows answer clicks only in editable mode, through the worker and
            // order-type branches of onClick.
            llSelectedOrderType.setOnClickListener(this);
            llSelectedWorker.setOnClickListener(this);
            // Mirrors onItemClick and onItemDeleteClick, but for orderImages, with request codes
            // 103 and 104 and copying into orderInfo.localResourceList instead of current.images.
            finishImagePickerAdapter = new ImagePickerAdapter(this, orderImages, maxImgCount);
            finishImagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The same camera launch and watermark extras as the inspection grid, with the
                    // result routed to the self-handled list.
                    if (position == IMAGE_ITEM_ADD) {
                        PermissionsUtils.getInstance().checkPermissions(InspectionOfflineDeviceDetailActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionsUtils.IPermissionsResult() {
                                    @Override
                                    public void forbidPermissions() {
                                        ToastUtils.showCenterToast("获取权限不通过");
                                    }

                                    @Override
                                    public void passPermissions() {
                                        Intent intent = new Intent(InspectionOfflineDeviceDetailActivity.this, CameraActivity.class);
                                        MineBean userInfo = SharedPreferenceHelper.getUserInfo();
                                        intent.putExtra("WATER_NAME", TextUtils.isEmpty(userInfo.getRealName()) ? userInfo.getPhone() : userInfo.getRealName());
                                        intent.putExtra("WATER_ADDRESS", positionName);
                                        intent.putExtra("WATER_TYPE", "项目巡检");
                                        intent.putExtra("WATER_PROJECT", currentTask.getCommunityName());
                                        startActivityForResult(intent, REQUEST_CODE_SELECT_ORDER);
                                    }
                                });
                    } else {
                        Intent intent = new Intent(InspectionOfflineDeviceDetailActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) finishImagePickerAdapter.getImages());
                        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW_ORDER);
                    }
                }

                @Override
                public void onItemDeleteClick(View view, int position) {
                    if (position != IMAGE_ITEM_ADD) {
                        // The file is deleted before the entry is removed, since the path comes
                        // from the entry.
                        ScreenShot.deleteFile(orderImages.get(position).path);
                        orderImages.remove(position);
                        finishImagePickerAdapter.setImages(orderImages);
                        ArrayList<String> resouces = new ArrayList<>();
                        for (ImageItem imageItem : orderImages) {
                            resouces.add(imageItem.path);
                        }
                        current.getOrderInfo().setLocalResourceList(resouces);
                    }
                }
            });
            rvListOneSelfFinish.setAdapter(finishImagePickerAdapter);
            // The cast requires btnNext to sit in a RelativeLayout. The same params object is
            // changed and reapplied on each keyboard event.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNext.getLayoutParams();
            //软键盘弹出时隐藏提交按钮
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardHide(int height) {
                    // The button is 50 dp tall while the keyboard is hidden and 0 while it is
                    // shown, so it does not cover the inputs.
                    layoutParams.height = Utildp.dip2px(InspectionOfflineDeviceDetailActivity.this, 50.0F);
                    btnNext.setLayoutParams(layoutParams);
                }

                @Override
                public void keyBoardShow(int height) {
                    layoutParams.height = 0;
                    btnNext.setLayoutParams(layoutParams);
                }
            });
        }
    }

    //"read"为只读显示巡检照片，"write"为可拍照上传
    private void setImageMode(String mode) {
        // "read" binds the read-only grid; "write" builds an editable picker that reports to this
        // activity's onItemClick and onItemDeleteClick. Any other string leaves the grid
        // untouched.
        if (TextUtils.equals(mode, "read")) {
            showReadOnlyImages();
        } else if (TextUtils.equals(mode, "write")) {
            imagePickerAdapter = new ImagePickerAdapter(this, imagesItems, maxImgCount);
            imagePickerAdapter.setOnItemClickListener(this);
            rvListUploadImg.setAdapter(imagePickerAdapter);
        }
    }

    private void initImagePicker() {
        // Configures the process-wide ImagePicker singleton, so these settings also apply to later
        // picker use elsewhere. The limit is maxImgCount, crop is off, and the library's image
        // loader uses Glide.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initData() {
        // The list is filled on the UI thread before the thread starts, so the lookup sees it
        // complete. No stored data leaves the list empty, so no point is found and the editable
        // views are not set up.
        String offLineInspectData = InspectionOffLineUtils.getInstance().getOffLineInspectData();
        if (!Lists.isEmpty(JSON.parseArray(offLineInspectData, PatrolTaskOfflineDetailRsp.DataBean.class))) {
            offlineTasks.addAll(JSON.parseArray(offLineInspectData, PatrolTaskOfflineDetailRsp.DataBean.class));
        }
        // Starts the package's OfflineDeviceLoadTask on a new thread, passing this activity.
        new Thread(new com.meltavel.sc.inspection.activity.inspectiontask.OfflineDeviceLoadTask(this)).start();
    }

    /**
     * Finds the task whose id equals taskId and, inside it, the point whose patrolItemId equals
     * taskItemId, and stores them in currentTask and current. The first match wins. On the UI
     * thread it then sets up the picker, the editable photo grid and the editable order section,
     * but only when a point was found.
     */
    private class OfflineDeviceLoadTask implements Runnable {
        private final WeakReference<InspectionOfflineDeviceDetailActivity> activityWeakReference;

        public OfflineDeviceLoadTask(InspectionOfflineDeviceDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // The activity is held weakly, so a closed screen is not kept alive; the task quits if
            // it has already been collected.
            InspectionOfflineDeviceDetailActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            for (PatrolTaskOfflineDetailRsp.DataBean offlineRspBean : offlineTasks) {
                if (TextUtils.equals(offlineRspBean.getTaskId(), taskId)) {
                    currentTask = offlineRspBean;//获取对应的任务
                    if (!Lists.isEmpty(currentTask.getItems())) {
                        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX deviceBean : currentTask.getItems()) {
                            if (TextUtils.equals(deviceBean.getPatrolItemId(), taskItemId)) {
                                current = deviceBean;
                                break;
                            }
                        }

                    }
                    // The search ends at the first task with the right id, even when none of its
                    // points matches, in which case current stays null.
                    break;
                }
            }
            //回到主线程显示本地数据
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Setup runs in this order because setImageMode("write") builds the adapter
                    // that the picker settings apply to, and initOrderView(false) wires the
                    // handlers that write into current.
                    if (current != null) {
                        initImagePicker();
                        setImageMode("write");
                        initOrderView(false);
                    }

                }
            });
        }
    }


    // Accessors for OfflineDeviceLoadTask and OfflineDeviceUiUpdateTask, which load and show the
    // point named by task_id and task_item_id.
    static List<PatrolTaskOfflineDetailRsp.DataBean> getOfflineTasks(InspectionOfflineDeviceDetailActivity a) { return a.offlineTasks; }
    static String getTaskId(InspectionOfflineDeviceDetailActivity a) { return a.taskId; }
    static String getTaskItemId(InspectionOfflineDeviceDetailActivity a) { return a.taskItemId; }
    static PatrolTaskOfflineDetailRsp.DataBean getCurrentTask(InspectionOfflineDeviceDetailActivity a) { return a.currentTask; }
    static void setCurrentTask(InspectionOfflineDeviceDetailActivity a, PatrolTaskOfflineDetailRsp.DataBean task) { a.currentTask = task; }
    /**
     * getCurrentItem and getDeviceItem both return current, the point that the listeners and
     * submit write into.
     */
    static PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX getCurrentItem(InspectionOfflineDeviceDetailActivity a) { return a.current; }
    static PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX getDeviceItem(InspectionOfflineDeviceDetailActivity a) { return a.current; }
    static void setCurrentItem(InspectionOfflineDeviceDetailActivity a, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item) { a.current = item; }
    static List<BusinessTypeRsp.DataBean> getBusinessTypes(InspectionOfflineDeviceDetailActivity a) { return a.businessTypes; }
    static List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> getUploadItems(InspectionOfflineDeviceDetailActivity a) { return a.uploadItems; }
    static ArrayList<ImageItem> getDeviceImages(InspectionOfflineDeviceDetailActivity a) { return a.imagesItems; }
    static ArrayList<ImageItem> getOrderImages(InspectionOfflineDeviceDetailActivity a) { return a.orderImages; }
    static ImageView getDeviceImage(InspectionOfflineDeviceDetailActivity a) { return a.imDeviceImage; }
    static TextView getDeviceTitle(InspectionOfflineDeviceDetailActivity a) { return a.tvDeviceTitle; }
    static TextView getDeviceType(InspectionOfflineDeviceDetailActivity a) { return a.tvDeviceType; }
    static TextView getDevicePosition(InspectionOfflineDeviceDetailActivity a) { return a.tvDevicePosition; }
    static TextView getDeviceCategory(InspectionOfflineDeviceDetailActivity a) { return a.tvDeviceCategory; }
    static TextView getPositionClaimText(InspectionOfflineDeviceDetailActivity a) { return a.tvPositionClaim; }
    static TextView getUploadImgLabel(InspectionOfflineDeviceDetailActivity a) { return a.tvUploadImg; }
    static TextView getListInfoLabel(InspectionOfflineDeviceDetailActivity a) { return a.tvListInfo; }
    static RecyclerView getDeviceInfoList(InspectionOfflineDeviceDetailActivity a) { return a.rvListInfo; }
    static Button getNextButton(InspectionOfflineDeviceDetailActivity a) { return a.btnNext; }
    static CheckBox getFinishCheckBox(InspectionOfflineDeviceDetailActivity a) { return a.checkBox; }
    static TextView getWorkerNameText(InspectionOfflineDeviceDetailActivity a) { return a.tvWorkerName; }
    static TextView getOrderTypeText(InspectionOfflineDeviceDetailActivity a) { return a.tvOrderType; }
    static EditText getAbnormalContentEdit(InspectionOfflineDeviceDetailActivity a) { return a.edAbnormalContent; }
    static EditText getOrderContentEdit(InspectionOfflineDeviceDetailActivity a) { return a.edOrderContent; }
    /**
     * Thin wrappers over the private setup steps. The editable sequence is reloadImagePicker,
     * setupAdapterByModeFrom(a, "write") and then setupEditLayoutFrom(a, false), the same order
     * the nested load task follows.
     */
    static void reloadImagePicker(InspectionOfflineDeviceDetailActivity a) { a.initImagePicker(); }
    static void setupAdapterByModeFrom(InspectionOfflineDeviceDetailActivity a, String mode) { a.setImageMode(mode); }
    static void setupEditLayoutFrom(InspectionOfflineDeviceDetailActivity a, boolean readOnly) { a.initOrderView(readOnly); }
    static void updateRecordViewsFrom(InspectionOfflineDeviceDetailActivity a, boolean abnormal) { a.showAbnormalView(abnormal); }
}
