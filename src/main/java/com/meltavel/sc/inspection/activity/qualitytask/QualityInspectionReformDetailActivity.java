/*
 * Shows one quality-inspection reform task and lets the assignee claim it, record a result text
 * with photos taken on site, and finish it, or lets it be assigned or reassigned. Launch extras
 * give the task id and whether to fetch it from the network or look it up first in the offline
 * reform list. Either way bindReformData fills the screen and picks the editable, manager or
 * finished layout. Editing an open stored task is gated by a location check against the task's
 * coordinates. Edits live on reformData, and onDestroy writes it back into the stored JSON list,
 * sending an upload message when the task was finished on this visit.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.CameraActivity;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityInspectionReformDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityInspectionReformDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.sc.inspection.popupwindow.TextAlertBottomDialog;
import com.meltavel.sc.inspection.utils.KeyboardPatch;
import com.meltavel.sc.inspection.utils.LocationOffLineUtils;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 品检整改详情
 */

public class QualityInspectionReformDetailActivity extends MvpBaseActivity<QualityInspectionReformDetailPresenterIml, QualityInspectionReformDetailModelImpl> implements View.OnClickListener, InspectionContract.QualityInspectionReformDetailView, ConfirmDialog.CashFlowIml {
    /**
     * Editable adapter for the reform photos; it is created only when initRecyclers runs with
     * readonlyMode false, which is the only mode whose camera, preview and delete handlers use it.
     */
    public ImagePickerAdapter imagePickerAdapter;
    /**
     * Photos taken at inspection time, shown read-only; bindReformData appends to this list, so
     * loadReformData clears it before each rebind to avoid duplicates.
     */
    public ArrayList<ImageItem> inspectionImages = new ArrayList<>();
    /**
     * Photos of the reform work, shared by both reform-photo adapters; each change here is
     * mirrored onto reformData through reformImagePaths.
     */
    public ArrayList<ImageItem> reformImages = new ArrayList<>();
    /**
     * Maximum number of reform photos, given both to the picker instance and to
     * ImagePickerAdapter.
     */
    public int selectLimit = 8;
    /**
     * Request codes routed by onActivityResult: camera capture, photo preview with delete, system
     * location settings, and the people list used to assign or reassign.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_LOCATION = 102;
    public static final int REQUEST_CODE_PEOPLE_LIST = 103;
    /**
     * Scratch list of reform photo paths, cleared and rebuilt from reformImages after every add,
     * delete or preview change, then set on reformData.
     */
    public List<String> reformImagePaths = new ArrayList<>();
    /**
     * Position ImagePickerAdapter reports when the add tile is tapped; it opens the camera instead
     * of a preview.
     */
    public  static  final  int IMAGE_ITEM_ADD = -1;
    public FraToolBar toolbar;
    public RecyclerView tableList;
    public TextView titleName;
    public TextView reformTitleName;
    public TextView reformResultDesc;
    public TextView addressDesc;
    public TextView checkedInfoDesc;
    public TextView checkedDate;
    public TextView normText;
    public View reformInfoView;
    public View resultContainer;
    public EditText resultEdit;
    public RecyclerView netPhotoList;
    public RecyclerView reformPhotoList;
    public TextView claimText;
    public View bottomView;
    /**
     * Task id from the launch extras; it is used to find the task in the offline list and as the
     * id for the detail, claim and reassign requests.
     */
    public String taskId;
    public TextView reformName;
    public TextView reformPhone;

    /**
     * Configures the ImagePicker instance returned by getInstance: camera tile on, cropping off,
     * selection capped at selectLimit, an 800 by 800 rectangular focus box and 1000 by 1000
     * output.
     */
    public final void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Fills the screen from one reform record, keeps it as reformData, and picks one of three
     * modes. An open task gives a manager a read-only view with the result '无', and gives the
     * assignee the editable photo grid plus, for a stored copy, a location check. Any other task
     * shows its finished result read-only. Each branch calls initRecyclers, which must run before
     * flowAdapter is used at the end.
     */
    public final void bindReformData(InspectionTaskReformDetailRsp.ReformDataBean.Data reformData) {
        this.reformData = reformData;
        titleName.setText(reformData.getTaskName());
        addressDesc.setText(reformData.getInspectionName() + "-" + reformData.getContent());
        checkedInfoDesc.setText(reformData.getCheckSituation());
        // startTime is parsed as milliseconds and shown as yyyy-MM-dd HH:mm; a non-numeric value
        // makes Long.valueOf throw NumberFormatException.
        checkedDate.setText(MyDateUtils.formatDateLongToString((Long.valueOf(reformData.getStartTime())), "yyyy-MM-dd HH:mm"));
        // An empty situation defaults to '已完成' in both the edit box and the read-only text, so the
        // finish check on the text passes unless the user clears it.
        if (TextUtils.isEmpty(reformData.getReformSituation())){
            resultEdit.setText("已完成");
            reformResultDesc.setText("已完成");
        }else {
            resultEdit.setText(reformData.getReformSituation());
            reformResultDesc.setText(reformData.getReformSituation());
        }
        // Each stored path is wrapped in an ImageItem for the grids; a null or empty list adds
        // nothing.
        if (!ArrayUtil.isEmpty(reformData.getInspectionImages())) {
            for (String path : reformData.getInspectionImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                inspectionImages.add(imageItem);
            }
        }
        if (!ArrayUtil.isEmpty(reformData.getReformImages())) {
            for (String path : reformData.getReformImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                reformImages.add(imageItem);
            }

        }
        long finishTime = reformData.getReformFinishTime();
        // Only a manager sees the reformer's name and phone; tapping the phone asks before
        // dialing.
        reformName.setVisibility(isManager ? View.VISIBLE : View.GONE);
        reformPhone.setVisibility(isManager ? View.VISIBLE : View.GONE);
        if (isManager){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(reformName,reformData.getReformorName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(reformPhone,reformData.getReformorPhone());
        }
        // ReformStatus.valueOf throws IllegalArgumentException when the status string matches no
        // constant. Both conditions must hold for the open branch: a task in the status with index
        // 3, or with any positive finish time such as the one the '完成' button sets, is shown as
        // finished.
        if (BeanEnum.ReformStatus.valueOf(reformData.getReformStatus()).getIndex() != 3 && finishTime <= 0) {
            if (isManager) {
                reformTitleName.setText("填写整改结果");
                // A manager cannot edit, so readonlyMode is set before initRecyclers builds the
                // plain photo grid; the location panel and bottom list title stay hidden and the
                // result box is locked.
                readonlyMode = true;
                initRecyclers();
                noLocationView.setVisibility(View.GONE);
                bottomListTitle.setVisibility(View.GONE);
                reformInfo.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                resultEdit.setText("无");
                resultEdit.setEnabled(false);
            } else {
                reformTitleName.setText("填写整改结果");
                readonlyMode = false;
                initRecyclers();
                // The location check runs only for a stored copy; a network copy still waiting to
                // be claimed skips it. Two hours is 1000*60*60*2 = 7,200,000 ms: with the last
                // match 90 minutes ago the form shows straight away, while after 121 minutes the
                // permission request and a new location fix follow.
                if (!netData) {
                    long time = System.currentTimeMillis();
                    long locationTime = reformData.getLocationTime();
                    if (time - locationTime > 1000 * 60 * 60 * 2) {
                        requestLocationPermission();
                    } else {
                        noLocationView.setVisibility(View.GONE);
                        reformInfo.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.VISIBLE);
                        reformInfoView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Finished tasks show the result as plain text instead of the edit box and hide the
            // task-flow buttons.
            reformTitleName.setText("整改结果");
            bottomView.setVisibility(View.GONE);
            readonlyMode = true;
            initRecyclers();
            resultContainer.setVisibility(View.GONE);
            reformResultDesc.setVisibility(View.VISIBLE);
            bottomListTitle.setVisibility(View.GONE);
            // An auto-finished reform shows a fixed self-completed text and no reform photos.
            if (reformData.isAutoFinishReform()){
                reformResultDesc.setText("本人直接整改完成");
                reformPhotoList.setVisibility(View.GONE);
            }
        }
        // The category appears as one selected tag; InspectionCategory.valueOf throws when the
        // category string matches no constant.
        List<TestBean> testBeans = new ArrayList<>();
        TestBean testBean = new TestBean();
        testBean.setSelect(true);
        testBean.setContent(BeanEnum.InspectionCategory.valueOf(reformData.getCategory()).getType());
        testBeans.add(testBean);
        flowAdapter.setNewData(testBeans);
    }

    /**
     * The record on screen; the result text, photos, matched address, location time and finish
     * time are written onto it and persisted in onDestroy.
     */
    public InspectionTaskReformDetailRsp.ReformDataBean.Data reformData;
    /**
     * Last successful network detail; showPutInspectionTaskRecformReceiver adds it to the offline
     * list after a claim.
     */
    public InspectionTaskReformDetailRsp.ReformDataBean reformBean;

    /**
     * ConfirmDialog callback: deletes every reform photo file on disk, then closes the screen.
     */
    @Override
    public void confirmCashClick() {
        for (ImageItem item : reformImages) {
            ScreenShot.deleteFile(item.path);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_reform_detail;
    }

    public FlowTextAdapter flowAdapter;

    /**
     * Binds every view, wires the click, text and focus listeners, and reads the launch extras
     * isNetData, isManager and id. getExtras returns null when no extras were passed, so the
     * activity has to be started with a bundle. It must run before initData, which depends on
     * netData and taskId.
     */
    public final void init() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        claimText = (TextView) findViewById(R.id.tv_claim);
        titleName = (TextView) findViewById(R.id.top_info_title_name);
        tableList = (RecyclerView) findViewById(R.id.list_table);
        normText = (TextView) findViewById(R.id.tv_norm);
        addressDesc = (TextView) findViewById(R.id.tv_address_desc);
        checkedInfoDesc = (TextView) findViewById(R.id.tv_checked_info_desc);
        netPhotoList = (RecyclerView) findViewById(R.id.net_phote_list);
        checkedDate = (TextView) findViewById(R.id.tv_checked_date);
        reformInfoView = (View) findViewById(R.id.ll_reform_info_view);
        resultContainer = findViewById(R.id.cl_et_view);
        resultEdit = (EditText) findViewById(R.id.et_result_view);
        reformPhotoList = (RecyclerView) findViewById(R.id.rv_reform_photo_list);
        bottomView = (View) findViewById(R.id.cl_bottom_view);
        noLocationView = (View) findViewById(R.id.cl_no_location);
        openLocationText = (TextView) findViewById(R.id.tv_open_location);
        openLocationDesc = (TextView) findViewById(R.id.tv_open_location_desc);
        reformInfo = findViewById(R.id.ll_reform_info);
        bottomListTitle = findViewById(R.id.ll_bottom_list_title);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollChild = findViewById(R.id.ll_scrollView_child);
        reformTitleName = (TextView) findViewById(R.id.tv_reform_title_name);
        reformResultDesc = (TextView) findViewById(R.id.tv_reform_result_desc);
        returnButton = (TextView) findViewById(R.id.tv_return);
        reformName = (TextView) findViewById(R.id.tv_reform_name);
        reformPhone = (TextView) findViewById(R.id.tv_reform_phone);
        claimText.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        normText.setOnClickListener(this);
        openLocationText.setOnClickListener(this);
        reformPhone.setOnClickListener(this);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every text change is copied to reformData, so a draft is saved by onDestroy even without
        // pressing '完成'; before a record is bound there is nothing to update.
        resultEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (reformData == null) {
                    return;
                }
                reformData.setReformSituation(s.toString());
            }
        });
        // On focus, puts the cursor after the existing text so typing appends to it.
        resultEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!TextUtils.isEmpty(resultEdit.getText())) {
                        resultEdit.setSelection(resultEdit.getText().toString().length());
                    }
                }
            }
        });
        // Tapping the container focuses the edit box, but onClick allows it only for the status
        // with index 2.
        resultContainer.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        netData = extras.getBoolean("isNetData");
        isManager = extras.getBoolean("isManager");
        taskId = extras.getString("id");
    }

    /**
     * netData true fetches the detail through the presenter behind a progress dialog, with the
     * reply handled by showGetInspectionTaskReformDetail; otherwise loadReformData searches the
     * offline list first.
     */
    public final void initData() {
        if (netData) {
            DialogHelper.showProgressMD(this, "请稍等...");
            mPresenter.getInspectionTaskReformDetail(String.valueOf(taskId));
        } else {
            loadReformData();
        }
    }

    /**
     * Order matters: init reads the extras initData needs and binds scrollChild, which the
     * keyboard patch is built on.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
        initImagePicker();
        keyboardPatch = new KeyboardPatch(this, scrollChild);
        keyboardPatch.enable();
        // keyboardLocation is compared with the bottom of the result container's visible rect.
        // When the keyboard top is above that bottom, the view scrolls by the overlap plus both
        // paddings: bottom 1500, keyboard at 1100, paddings 10 and 10, scrollY 0 gives scrollTo
        // 420. When the keyboard later sits below the bottom, the scroll is undone once, guarded
        // by scrolledForKeyboard.
        keyboardPatch.setKeyboardListener(new KeyboardPatch.KeyboardListener() {
            @Override
            public void keyboardListener(int keyboardLocation) {
                Rect rect = new Rect();
                resultContainer.getGlobalVisibleRect(rect);
                int[] location = new int[2];
                scrollChild.getLocationInWindow(location);
                int scrollY = scrollView.getScrollY();
                int paddingBottom = resultContainer.getPaddingBottom();
                int paddingTop = resultContainer.getPaddingTop();
                int bottom = rect.bottom;
                if (keyboardLocation < bottom) {
                    scrollView.scrollTo(0, bottom - keyboardLocation + paddingBottom + paddingTop + scrollY);
                    scrolledForKeyboard = true;
                } else {
                    if (scrolledForKeyboard) {
                        int dif = keyboardLocation - rect.bottom - paddingBottom - paddingTop;
                        scrollView.scrollTo(0, scrollY - dif);
                        scrolledForKeyboard = false;
                    }
                }
            }
        });
    }

    /**
     * Dispatches taps on the screen's clickable views; the branches read reformData, which is set
     * by bindReformData.
     */
    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        // Shows the review standard of the checked item in a bottom dialog.
        if (viewId == R.id.tv_norm) {
            // 评审标准
            TextAlertBottomDialog popWindow = new TextAlertBottomDialog(QualityInspectionReformDetailActivity.this, "评审标准", reformData.getCheckItem().getStandardReview(), true);
        } else if (viewId == R.id.cl_et_view) {
            // Only a task whose status has index 2 opens the keyboard for the result text.
            if (BeanEnum.ReformStatus.valueOf(reformData.getReformStatus()).getIndex() != 2) {
                return;
            }
            // 整改结果
            resultEdit.requestFocus();
            FraCommUtil.showInput(QualityInspectionReformDetailActivity.this);
        } else if (viewId == R.id.tv_claim) {
            // The button label picks the action: '完成' is set once the task is claimed or found
            // locally, and any other label means the task is still to be claimed.
            if (claimText.getText().equals("完成")) {
                // 整改结果
                if (TextUtils.isEmpty(resultEdit.getText())) {
                    showToast("请填写整改结果");
                    return;
                }
                // Checks reformData's photo list, which the camera, preview and delete handlers
                // keep in step with reformImages.
                if (ArrayUtil.isEmpty(reformData.getReformImages())) {
                    showToast("请上传整改后照片");
                    return;
                }
                // Marks the task finished; finish leads to onDestroy, which saves the record and,
                // because submitted is true, sends the upload message.
                submitted = true;
                reformData.setReformFinishTime(System.currentTimeMillis());
                reformData.setReformSituation(resultEdit.getText().toString());
                finish();
            } else {
                ShowAlertDialog.showCommenDialog(QualityInspectionReformDetailActivity.this, "提示", "确定认领该任务？认领后其他人员将无法执行任务。", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                    @Override
                    public void execute() {
                        // Claiming needs the network; offline, only a toast is shown and nothing
                        // is sent.
                        if (!NetUtils.isConnected(QualityInspectionReformDetailActivity.this)) {//没打开网络
                            ToastUtils.showCenterToast("网络错误，请检查网络设置");
                            return;
                        }
                        DialogHelper.showProgressMD(QualityInspectionReformDetailActivity.this, "请稍等...");
                        HashMap<String, String> lis = new HashMap<>();
                        lis.put("id", taskId);
                        mPresenter.putInspectionTaskRecformReceiver(lis);
                    }
                });
            }
        } else if (viewId == R.id.tv_return) {
            {
                // Opens the people list to assign an unclaimed task or reassign a claimed one; the
                // button label becomes the list title and the chosen person returns through
                // onActivityResult.
                Intent intent = new Intent(QualityInspectionReformDetailActivity.this, QualityInspectionReformPeopleListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("category", reformData.getCategory());
                bundle.putString("projectReformId", taskId);
                bundle.putString("areaId", reformData.getAreaId());
                bundle.putString("title", returnButton.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_PEOPLE_LIST);
            }
        } else if (viewId == R.id.tv_open_location) {//打开设置
            // With permission already granted, the blocker is the device location service, so the
            // system location settings open and returning reruns the permission check; otherwise
            // the app's settings page opens.
            if (locationPermitted) {
                android.content.Intent callGPSSettingIntent = new android.content.Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(callGPSSettingIntent, REQUEST_CODE_LOCATION);
            } else {
                PermissionsUtils.getInstance().goToSetting(QualityInspectionReformDetailActivity.this);
            }
        } else if (viewId == R.id.tv_reform_phone) {//电话
            ShowAlertDialog alertDialog = new ShowAlertDialog();
            // Asks for confirmation before dialing the reformer's phone.
            ShowAlertDialog.showCommenDialog(QualityInspectionReformDetailActivity.this, "提示", "确认打电话给" + reformData.getReformorName() + "？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    FraCommUtil.callPhone(QualityInspectionReformDetailActivity.this,reformData.getReformorPhone());
                }
            });
        }
    }

    /**
     * Stops the listeners, then saves reformData back into the offline list. Saving is skipped
     * when nothing was bound, or when the task already had a finish time that was not set on this
     * visit, so a record finished earlier stays as stored. It is also skipped while
     * reformDataBeans is null, as for an unclaimed network copy or after a reassignment.
     */
    @Override
    public void onDestroy() {
        if (locationUtils != null) {
            locationUtils.removeListener();
        }
        keyboardPatch.disable();
        if (reformData == null || (!submitted && reformData.getReformFinishTime() > 0)) {
            super.onDestroy();
            return;
        }
        if (reformDataBeans != null) {
            InspectionTaskReformDetailRsp.ReformDataBean reformDataBean = new InspectionTaskReformDetailRsp.ReformDataBean();
            reformDataBean.setData(reformData);
            // replaceReformData swaps in the edited record; the list is then sorted by start time
            // and written as JSON.
            reformDataBeans = QualityInspectionRecordAndReformOffLineUtils.replaceReformData(reformDataBeans, reformDataBean);
            InspectionTaskReformDetailRsp temp = new InspectionTaskReformDetailRsp();
            // Start times are compared as text, so two 13-digit millisecond values sort oldest
            // first.
            Collections.sort(reformDataBeans, new Comparator<InspectionTaskReformDetailRsp.ReformDataBean>() {
                @Override
                public int compare(final InspectionTaskReformDetailRsp.ReformDataBean o1, InspectionTaskReformDetailRsp.ReformDataBean o2) {
                    return String.valueOf(o1.getData().getStartTime()).compareTo(String.valueOf(o2.getData().getStartTime()));
                }
            });
            temp.setReformDataBeans(reformDataBeans);
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData(new Gson().toJson(temp));
            // 上传
            if (submitted) {
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_up_load_reform", null));
            }
        }
        super.onDestroy();
    }
    /**
     * Forwards results to PermissionsUtils so the camera and storage callbacks set up in
     * initRecyclers fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(QualityInspectionReformDetailActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Closes the progress dialog and shows the error text for a failed presenter call.
     */
    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    /**
     * Handles the detail reply. A TO_BE_CLAIMED task shows the claim button and labels the other
     * action '分配'; any other status shows '完成', hidden for managers, and '转派'. netData becomes
     * true, so bindReformData skips the location check.
     */
    @Override
    public void showGetInspectionTaskReformDetail(InspectionTaskReformDetailRsp.ReformDataBean reformBean) {
        DialogHelper.stopProgressMD();
        if (reformBean.isSuccess()) {
            netData = true;
            this.reformBean = reformBean;
            if ("TO_BE_CLAIMED".equals(reformBean.getData().getReformStatus())) {
                claimText.setVisibility(View.VISIBLE);
                claimText.setText("认领任务");
                returnButton.setText("分配");
                bottomView.setVisibility(View.VISIBLE);
            } else {
                reformInfoView.setVisibility(View.VISIBLE);
                claimText.setVisibility(isManager ? View.GONE : View.VISIBLE);
                claimText.setText("完成");
                returnButton.setText("转派");
            }
            bindReformData(reformBean.getData());
        } else {
            showToast(reformBean.getErrorMsg());
        }
    }

    /**
     * After a successful claim the task becomes a local draft: netData goes false, the record from
     * reformBean joins the stored list, and loadReformData reloads it, now finding it by id and
     * running the location check.
     */
    @Override
    public void showPutInspectionTaskRecformReceiver(BaseCommonBean baseBean) {
        DialogHelper.stopProgressMD();
        if (baseBean.isSuccess()) {
            netData = false;
            claimText.setVisibility(isManager ? View.GONE : View.VISIBLE);
            claimText.setText("完成");
            returnButton.setText("转派");
            reformInfoView.setVisibility(View.VISIBLE);
            // reformBean is the detail from the latest network fetch. It is the record saved into
            // the offline list.
            // Opened from the network, the screen has not read the stored reforms yet; the claimed
            // one is added to them.
            if (reformDataBeans == null) {
                // The stored JSON may be empty or lack a list; either case starts from an empty
                // list.
                String stored = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData();
                InspectionTaskReformDetailRsp kept = TextUtils.isEmpty(stored) ? null : new Gson().fromJson(stored, InspectionTaskReformDetailRsp.class);
                reformDataBeans = kept == null || kept.getReformDataBeans() == null ? new ArrayList<>() : kept.getReformDataBeans();
            }
            // saveReformData adds the claimed record; the list is then sorted by start time as
            // text and stored.
            reformDataBeans = QualityInspectionRecordAndReformOffLineUtils.saveReformData(reformDataBeans, reformBean);
            InspectionTaskReformDetailRsp temp = new InspectionTaskReformDetailRsp();
            Collections.sort(reformDataBeans, new Comparator<InspectionTaskReformDetailRsp.ReformDataBean>() {
                @Override
                public int compare(final InspectionTaskReformDetailRsp.ReformDataBean o1, InspectionTaskReformDetailRsp.ReformDataBean o2) {
                    return String.valueOf(o1.getData().getStartTime()).compareTo(String.valueOf(o2.getData().getStartTime()));
                }
            });
            temp.setReformDataBeans(reformDataBeans);
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData(new Gson().toJson(temp));
            // Tells listeners elsewhere in the app that the offline reform list changed.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_down_load_refrom_success", null));
            // loadReformData empties both image lists before bindReformData appends again, so
            // photos are not doubled.
            loadReformData();
            // 更新认领
        } else {
            showToast(baseBean.getErrorMsg());
        }
    }

    /**
     * On a successful reassignment the task is dropped from the offline list, searching from the
     * end and removing only the first match. Clearing submitted and reformDataBeans afterwards
     * keeps onDestroy from writing it back.
     */
    @Override
    public void showPutInspectionTaskRecformRedirect(BaseCommonBean baseBean) {
        DialogHelper.stopProgressMD();
        if (baseBean.isSuccess()) {
            if (reformDataBeans != null) {
                for (int i = reformDataBeans.size() - 1; i >= 0; i--) {
                    if (reformDataBeans.get(i).getData().getId().equals(reformData.getId())) {
                        reformDataBeans.remove(i);
                        break;
                    }
                }
                InspectionTaskReformDetailRsp temp = new InspectionTaskReformDetailRsp();
                temp.setReformDataBeans(reformDataBeans);
                QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData(new Gson().toJson(temp));
            }
            // Tells listeners elsewhere in the app that this reform was handed over.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_redeploy_reform", null));
            submitted = false;
            reformDataBeans = null;
            finish();
        } else {
            showToast(baseBean.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Offline reform list as read from storage; null until loadReformData or a claim fills it, and
     * reset to null after a reassignment.
     */
    public List<InspectionTaskReformDetailRsp.ReformDataBean> reformDataBeans;
    /**
     * True while the screen shows a network copy not yet stored locally; it starts from the
     * isNetData extra and turns false after a claim.
     */
    public boolean netData;
    /**
     * Set only by the '完成' button; it makes onDestroy save the record despite its new finish time
     * and send the upload message.
     */
    public boolean submitted;

    /**
     * Builds the category tag list and the inspection photo grid, then the reform photo grid in
     * read-only or editable form according to readonlyMode, so readonlyMode must be set first. It
     * also creates flowAdapter, which bindReformData fills afterwards.
     */
    public final void initRecyclers() {
        tableList.setLayoutManager(new FlowLayoutManager());
        flowAdapter = new FlowTextAdapter(QualityInspectionReformDetailActivity.this);
        tableList.setAdapter(flowAdapter);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(QualityInspectionReformDetailActivity.this, OrientationHelper.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(QualityInspectionReformDetailActivity.this, R.drawable.common_shape_recyclerview_decoration_trans));
        tableList.addItemDecoration(dividerDecoration);
        // Four-column grid; tapping a photo previews the whole inspection list starting at that
        // position.
        netPhotoList.setLayoutManager(new GridLayoutManager(QualityInspectionReformDetailActivity.this, 4, GridLayoutManager.VERTICAL, false));
        netPhotoList.setHasFixedSize(true);
        BaseRecyclerAdapter<ImageItem> netPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, inspectionImages) {
            @Override
            public int getItemLayoutId(int i) {
                return R.layout.inspection_item_image;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                Glide.with(QualityInspectionReformDetailActivity.this)
                        .load(item.path)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(holder.getImageView(R.id.iv_item_image));
            }
        };
        netPhotoList.setAdapter(netPhotoAdapter);
        netPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(QualityInspectionReformDetailActivity.this, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", inspectionImages);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            }
        });
        // Read-only mode shows reform photos in the same plain grid, with the delete icon hidden.
        if (readonlyMode) {
            // 只读
            reformPhotoList.setLayoutManager(new GridLayoutManager(QualityInspectionReformDetailActivity.this, 4, GridLayoutManager.VERTICAL, false));
            reformPhotoList.setHasFixedSize(true);
            BaseRecyclerAdapter<ImageItem> reformPhotoAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, reformImages) {
                @Override
                public int getItemLayoutId(int i) {
                    return R.layout.inspection_item_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                    holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                    Glide.with(QualityInspectionReformDetailActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.default_image)
                            .error(R.drawable.default_image)
                            .into(holder.getImageView(R.id.iv_item_image));
                }
            };
            reformPhotoList.setAdapter(reformPhotoAdapter);
            reformPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent(QualityInspectionReformDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", reformImages);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivity(intent);
                }
            });
        } else {
            reformPhotoList.setLayoutManager(new GridLayoutManager(QualityInspectionReformDetailActivity.this, 4, GridLayoutManager.VERTICAL, false));
            reformPhotoList.setHasFixedSize(true);
            // Editable mode: ImagePickerAdapter shows reformImages plus an add tile, up to
            // selectLimit photos.
            imagePickerAdapter = new ImagePickerAdapter(QualityInspectionReformDetailActivity.this, reformImages, selectLimit);
            reformPhotoList.setAdapter(imagePickerAdapter);
            imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (position) {
                        case IMAGE_ITEM_ADD:
                            // Camera and storage permissions are checked first; the outcome
                            // reaches these callbacks through onRequestPermissionsResult.
                            PermissionsUtils.getInstance().checkPermissions(QualityInspectionReformDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissions() {
                                    Intent cameraIntent = new Intent(QualityInspectionReformDetailActivity.this, CameraActivity.class);
                                    MineBean userInfo = SharedPreferenceHelper.getUserInfo();
                                    // The camera gets watermark data: the user's real name, or
                                    // 'NULL' when it is empty, the address matched by the last
                                    // location check, a fixed type label and the area name.
                                    cameraIntent.putExtra("WATER_NAME", TextUtils.isEmpty(userInfo.getRealName()) ? "NULL" : userInfo.getRealName());
                                    cameraIntent.putExtra("WATER_ADDRESS", reformData.getAddressName());
                                    cameraIntent.putExtra("WATER_TYPE", "品质检查");
                                    cameraIntent.putExtra("WATER_PROJECT", reformData.getAreaName());
                                    startActivityForResult(cameraIntent, REQUEST_CODE_SELECT);
                                }

                                @Override
                                public void forbidPermissions() {
                                    ToastUtils.showCenterToast("获取权限不通过");
                                }
                            });
                            break;
                        default:
                            //打开预览
                            Intent intent1 = new Intent(QualityInspectionReformDetailActivity.this, ImagePreviewDelActivity.class);
                            intent1.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                            intent1.putExtra("selected_image_position", position);
                            intent1.putExtra("extra_from_items", true);
                            startActivityForResult(intent1, REQUEST_CODE_PREVIEW);
                            break;
                    }
                }

                @Override
                public void onItemDeleteClick(View view, int position) {
                    // Deleting also removes the file from disk, so it cannot be undone; the path
                    // list is then rebuilt and set on reformData.
                    if (position != IMAGE_ITEM_ADD) {
                        ScreenShot.deleteFile(reformImages.get(position).path);
                        reformImages.remove(position);
                        imagePickerAdapter.setImages(reformImages);
                        reformImagePaths.clear();
                        for (ImageItem image : reformImages) {
                            reformImagePaths.add(image.path);
                        }
                        reformData.setReformImages(reformImagePaths);
                    }
                }
            });
        }
    }

    /**
     * From the launch extras; a manager views and assigns but never edits or finishes.
     */
    public boolean isManager;

    /**
     * Reads the stored reform JSON on a worker thread, then on the main thread looks for the
     * record whose id equals taskId. A match is bound as a claimed task with '完成' and '转派'. If the
     * loop reaches the last entry without a match, or the list is empty, the detail is fetched
     * from the network instead. Example: with three records and a match at index 1, the loop binds
     * it and breaks before index 2, so no fetch happens.
     */
    public final void loadReformData() {
        // bindReformData appends to these lists, so they are emptied before a reload.
        inspectionImages.clear();
        reformImages.clear();
        DialogHelper.showProgressMD(this, "请稍等...");
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String offLineInspectReformData = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData();
                if (!TextUtils.isEmpty(offLineInspectReformData)) {
                    InspectionTaskReformDetailRsp inspectionTaskReformDetailRspInspectionTaskReformDetailRsp = new Gson().fromJson(offLineInspectReformData, InspectionTaskReformDetailRsp.class);
                    reformDataBeans = inspectionTaskReformDetailRspInspectionTaskReformDetailRsp.getReformDataBeans();
                } else {
                    reformDataBeans = new ArrayList<>();
                }
                // Views may only be touched on the main thread, so the search and binding are
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.stopProgressMD();
                        if (reformDataBeans.size() > 0) {
                            //先去记录列表里面找
                            for (int i = 0; i < reformDataBeans.size(); i++) {
                                InspectionTaskReformDetailRsp.ReformDataBean.Data data = reformDataBeans.get(i).getData();
                                if (data.getId().equals(taskId)) {
                                    //是直接在记录里面找到了整改任务
                                    reformInfoView.setVisibility(View.VISIBLE);
                                    claimText.setVisibility(isManager ? View.GONE : View.VISIBLE);
                                    claimText.setText("完成");
                                    returnButton.setText("转派");
                                    bindReformData(data);
                                    break;
                                }
                                if (i == reformDataBeans.size() - 1) {
                                    //循环到最后一个都没找到整改，网上拉取
                                    DialogHelper.showProgressMD(QualityInspectionReformDetailActivity.this, "请稍等...");
                                    mPresenter.getInspectionTaskReformDetail(String.valueOf(taskId));
                                }
                            }
                        } else {
                            DialogHelper.showProgressMD(QualityInspectionReformDetailActivity.this, "请稍等...");
                            mPresenter.getInspectionTaskReformDetail(String.valueOf(taskId));
                        }
                    }
                });
            }
        });
    }


    /**
     * Selects which reform photo grid initRecyclers builds; bindReformData sets it before each
     * call.
     */
    public boolean readonlyMode;
    public TextView openLocationText; // 打开设置
    public TextView openLocationDesc; // 描述
    /**
     * Labelled '分配' for an unclaimed task and '转派' once claimed; either way it opens the people
     * list.
     */
    public TextView returnButton;
    public View reformInfo;
    public View bottomListTitle;
    public ScrollView scrollView; // 根滚动视图
    public View scrollChild; // scrollview 的子控件
    public KeyboardPatch keyboardPatch;
    /**
     * Set after scrolling for the keyboard, so the scroll is undone only once when the keyboard
     * goes down.
     */
    public boolean scrolledForKeyboard;

    /**
     * Shows a permission rationale dialog, then asks for fine and coarse location; requestEach
     * emits once per permission. The first granted emission sets locationPermitted and is counted,
     * so startLocating or the location-off message runs at most once per request even when both
     * are granted. A denial, whether or not the user chose never to ask again, shows the
     * no-location panel with the settings link and hides the task-flow buttons.
     */
    public final void requestLocationPermission() {
        // Reset so a repeat request, such as the one after returning from the location settings,
        // can start locating again.
        locationGrantCount = 0;
        PermissionDescribeDialog.showPermissionDialog(QualityInspectionReformDetailActivity.this,
                "访问地理位置信息权限说明",
                "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。",
                3,true);
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    // The rationale dialog closes on every emission.
                    PermissionDescribeDialog.dismissDialog();
                    if (permission.granted) {
                        // 用户已授予权限
                        if (locationGrantCount != 0){
                            return;
                        }
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                            locationPermitted = true;
                            locationGrantCount ++;
                            // Permission alone is not enough: with the device location service
                            // off, the form stays hidden and the settings link is shown.
                            if (!OtherUtils.isLocationEnabled()) {
                                // 没有定位，无法完成任务
                                noLocationView.setVisibility(View.VISIBLE); // 定位不可用
                                reformInfo.setVisibility(View.GONE); // 下方的信息部分
                                openLocationText.setVisibility(View.VISIBLE); // 打开设置
                                openLocationDesc.setText("没有开启定位，无法完成任务");
                                bottomView.setVisibility(View.GONE); // 底部任务流转可点击
                            } else {
                                startLocating(); // 开始定位
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        locationPermitted = false;
                        // 没有定位，无法完成任务
                        noLocationView.setVisibility(View.VISIBLE); // 定位不可用
                        reformInfo.setVisibility(View.GONE); // 下方的信息部分
                        // 权限拒绝，不能定位，不能进行任务，打开设置
                        openLocationText.setVisibility(View.VISIBLE); // 打开设置
                        openLocationDesc.setText("没有开启定位权限，无法完成任务");
                        bottomView.setVisibility(View.GONE); // 底部任务流转可点击
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        Log.d(TAG, permission.name + " is denied.");
                        locationPermitted = false;
                        // 没有定位，无法完成任务
                        noLocationView.setVisibility(View.VISIBLE); // 定位不可用
                        reformInfo.setVisibility(View.GONE); // 下方的信息部分
                        openLocationText.setVisibility(View.VISIBLE); // 打开设置
                        openLocationDesc.setText("没有开启定位权限，无法完成任务");
                        bottomView.setVisibility(View.GONE); // 底部任务流转可点击
                    }
                },throwable -> {
                });
    }

    /**
     * Counts granted location emissions for the current request; only the first one starts work.
     */
    public int locationGrantCount = 0;

    /**
     * @Description: 开始定位
     */
    public final void startLocating() {
        // Takes one position and compares it with each of the task's coordinates, keeping the
        // nearest. distance starts at scope + 1, so only points closer than that update the
        // matched address and location time. Example with scope 200: points at 350 and 150 leave
        // distance 150, within scope, so the form appears; with every point 350 away, distance
        // stays 201 and the out-of-area panel appears. An empty coordinate list also ends out of
        // area.
        new LocationUitl(QualityInspectionReformDetailActivity.this).startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                double latitude = locationBean.getGeoLat();
                double longitude = locationBean.getGeoLng();
                List<InspectionTaskReformDetailRsp.ReformDataBean.Data.Coordinates> coordinates = reformData.getCoordinates();
                int scope = reformData.getScope();
                double distance = scope + 1;
                // Each coordinate is text split on ';'; part 1 is passed next to the latitude and
                // part 0 next to the longitude. Entries with fewer than two parts are skipped, and
                // a non-numeric part makes parseDouble throw.
                for (InspectionTaskReformDetailRsp.ReformDataBean.Data.Coordinates coordinate : coordinates) {
                    String coordinatesStr = coordinate.getCoordinate();
                    String[] atrss = coordinatesStr.split(";");
                    if (atrss.length < 2) {
                        continue;
                    }
                    double tdistance = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(atrss[1]), Double.parseDouble(atrss[0]));
                    if (tdistance < distance) {
                        distance = tdistance;
                        addressName = coordinate.getAddress();
                        // locationTime is refreshed only on a nearer match; bindReformData uses it
                        // to skip the check for two hours.
                        reformData.setLocationTime(System.currentTimeMillis());
                        reformData.setAddressName(addressName);
                    }
                }
                if (distance > scope) {
                    // 不在指定小区
                    noLocationView.setVisibility(View.VISIBLE); // 定位不可用
                    reformInfoView.setVisibility(View.VISIBLE);
                    reformInfo.setVisibility(View.GONE); // 下方的信息部分
                    openLocationText.setVisibility(View.GONE); // 打开设置
                    openLocationDesc.setText("不在指定小区：" + reformData.getAreaName() + ",无法完成任务");
                    bottomView.setVisibility(View.GONE); // 底部任务流转可点击
                } else {
                    noLocationView.setVisibility(View.GONE); // 定位不可用
                    reformInfo.setVisibility(View.VISIBLE); // 下方的信息部分
                    bottomView.setVisibility(View.VISIBLE); // 底部任务流转可点击
                    reformInfoView.setVisibility(View.VISIBLE);
                }
            }

            /**
             * @param s 错误信息
             * @Description: 获取定位失败回调
             */
            @Override
            public void getLocationFail(String s) {
                // On failure the out-of-area panel shows at once, then a LocationOffLineUtils
                // listener starts as a fallback. Its first fix runs the same nearest-point test
                // and reveals the form only within scope, and removes the listener after that one
                // callback. The listener is kept in locationUtils so onDestroy can remove it if no
                // fix arrives.
                noLocationView.setVisibility(View.VISIBLE); // 定位不可用
                reformInfoView.setVisibility(View.VISIBLE);
                reformInfo.setVisibility(View.GONE); // 下方的信息部分
                openLocationText.setVisibility(View.GONE); // 打开设置
                openLocationDesc.setText("不在指定小区：" + reformData.getAreaName() + ",无法完成任务");
                bottomView.setVisibility(View.GONE); // 底部任务流转可点击
                LogUtils.log("getLocationGFail-->" + s);
                locationUtils = new LocationOffLineUtils(QualityInspectionReformDetailActivity.this);
                locationUtils.setLocationListenerCallBack(new LocationOffLineUtils.LocationListenerCallBack() {
                    @Override
                    public void locationCallBack(double latitude, double longitude) {
                        List<InspectionTaskReformDetailRsp.ReformDataBean.Data.Coordinates> coordinates = reformData.getCoordinates();
                        int scope = reformData.getScope();
                        double distance = scope + 1;
                        for (InspectionTaskReformDetailRsp.ReformDataBean.Data.Coordinates coordinate : coordinates) {
                            String coordinatesStr = coordinate.getCoordinate();
                            String[] atrss = coordinatesStr.split(";");
                            if (atrss.length < 2) {
                                continue;
                            }
                            double tdistance = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(atrss[1]), Double.parseDouble(atrss[0]));
                            if (tdistance < distance) {
                                distance = tdistance;
                                addressName = coordinate.getAddress();
                                reformData.setLocationTime(System.currentTimeMillis());
                                reformData.setAddressName(addressName);
                            }
                        }
                        // Unlike the main path, an out-of-range fix leaves the failure panel as it
                        // is.
                        if (distance <= scope) {
                            noLocationView.setVisibility(View.GONE); // 定位不可用
                            reformInfo.setVisibility(View.VISIBLE); // 下方的信息部分
                            bottomView.setVisibility(View.VISIBLE); // 底部任务流转可点击
                            reformInfoView.setVisibility(View.VISIBLE);
                        }
                        locationUtils.removeListener();
                    }
                });
            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
            }
        });
    }

    /**
     * Panel shown when location is off, denied, failed or out of area; it replaces the form.
     */
    public View noLocationView;

    public LocationOffLineUtils locationUtils;
    /**
     * Starts true; decides whether the settings link opens the system location settings or the
     * app's settings page.
     */
    public boolean locationPermitted = true;
    /**
     * Address of the nearest matched coordinate, also stored on reformData for the camera
     * watermark.
     */
    public String addressName;

    /**
     * Routes results by result code first and request code second, so the location-settings and
     * people-list cases are reached only when the result code is neither the camera code nor the
     * picker's back code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraActivity.TAKINH_PICTURES is the camera returning a photo path in PIC_PATH. imagePickerAdapter
        // exists only in editable mode, which is the only mode that opens the camera.
        if (resultCode == CameraActivity.TAKINH_PICTURES) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                String picPath = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(picPath)) {
                    ImageItem image = new ImageItem();
                    image.path = picPath;
                    // The new photo is appended and shown, and the path list is rebuilt onto
                    // reformData, so the finish check sees it.
                    reformImages.add(image);
                    imagePickerAdapter.setImages(reformImages);
                    reformImagePaths.clear();
                    for (ImageItem reformImage : reformImages) {
                        reformImagePaths.add(reformImage.path);
                    }
                    reformData.setReformImages(reformImagePaths);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the full remaining list, which replaces reformImages.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    reformImages.clear();
                    reformImages.addAll(images);
                    imagePickerAdapter.setImages(reformImages);
                    reformImagePaths.clear();
                    for (ImageItem reformImage : reformImages) {
                        reformImagePaths.add(reformImage.path);
                    }
                    reformData.setReformImages(reformImagePaths);
                }
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // Returning from the system location settings reruns the permission and location
            // check, whatever that screen returned.
            requestLocationPermission();
        } else if (requestCode == REQUEST_CODE_PEOPLE_LIST) {
            // No data, as when the list is left without a choice, means no reassignment.
            if (data == null) {
                return;
            }
            String openId = data.getExtras().getString("reformUserOpenId");
            // Choosing the current reformer again sends nothing.
            if (openId.equals(reformData.getReformorOpenId())){
                return;
            }
            // The returned 'id' extra is sent as accountId together with the chosen open id; the
            // reply arrives in showPutInspectionTaskRecformRedirect.
            String name = data.getExtras().getString("id");
            showLoadDialog();
            HashMap<String, String> list = new HashMap<>();
            list.put("id", taskId);
            list.put("accountId", name);
            list.put("userOpenId", openId);
            mPresenter.putInspectionTaskRecformRedirect(list);
        }
    }

}
