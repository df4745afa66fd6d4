/*
 * Shows one quality-inspection recheck task and, when the task comes from the local store and is
 * not yet completed, lets the user record a recheck result with photos. Launch extras decide the
 * source: cached tasks are read on a worker thread from the JSON list stored under "TYPE_RECHECK",
 * and other tasks are requested through the presenter, whose callback delivers them to
 * showGetRecheckDetail. Either way the task lands in recheckData, and then initImageAdapter and
 * bindData render it. In parallel, the permission result leads to either a live location fix or
 * the last saved coordinates, and loadNearbyPlace resolves the closest inspection place into
 * nearbyPlace, which the camera needs before it will open. Submitting writes the edits back into
 * the stored list, broadcasts "UPDATE_QUALITY_RECHECK" and closes the screen.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.PhotoModel;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.CommonDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.geohash.LocalPositionBean;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.BasePhotoPreviewActivity;
import com.meltavel.sc.inspection.activity.camera.CameraActivity;
import com.meltavel.sc.inspection.adpter.ImagePickerCommonAdapter;
import com.meltavel.sc.inspection.adpter.QualityInspectPhotoAdapter;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityAssignmentModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityAssignmentPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 品质巡检复检
 */
public class QualityInspectRecheckActivity extends MvpBaseActivity<QualityAssignmentPresenterImpl, QualityAssignmentModelImpl> implements InspectionContract.QualityAssignmentView, ImagePickerCommonAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, ConfirmDialog.CashFlowIml {
    /**
     * Shows the description length as "n/200"; the text watcher on recheckDesEdit keeps it
     * current.
     */
    public TextView desLengthView;
    public TextView areaNameView;
    /**
     * Holds the update and confirm buttons; bindData shows it only for a cached task that can
     * still be edited.
     */
    public LinearLayout bottomLayout;
    public TextView uploadImageView;
    public TextView recheckDesTitle;
    public LinearLayout radioGroupLayout;
    public TextView qualityStatusResult;
    public RadioGroup radioGroup;
    public RadioButton qualifiedButton;
    public RadioButton unqualifiedButton;
    /**
     * Created once in init and reused each time the update button opens the chooser.
     */
    public QualityChooseWorkerDialog workerDialog;
    public TextView qualityItemNameView;
    public TextView positionView;
    public WebView questionDesWebView;
    public LinearLayout qualityItemQuestionLayout;
    public LinearLayout qualityItemNameLayout;
    public TextView questionDesView;
    public TextView timeView;
    public TextView recheckUserNameView;
    public TextView rectifyDesView;
    /**
     * Read-only copy of the recheck description; bindData shows either this view or the editable
     * field below, never both.
     */
    public EditText recheckDesShow;
    public FrameLayout recheckDesLayout;
    public EditText recheckDesEdit;
    public TextView updateButton;
    public TextView confirmButton;
    public RecyclerView checkPhotoList;
    public RecyclerView rectifyPhotoList;
    /**
     * Read-only grids for the question and rectification photos; their item clicks open the
     * network-type preview.
     */
    public QualityInspectPhotoAdapter checkPhotoAdapter;
    public QualityInspectPhotoAdapter rectifyPhotoAdapter;
    public FraToolBar toolBar;
    public RecyclerView recheckPhotoList;
    /**
     * Assigned only in initImageAdapter, which runs after the task data arrives; onActivityResult,
     * onItemDeleteClick and bindData refresh it from selectedImages.
     */
    public ImagePickerCommonAdapter imagePickerAdapter;
    /**
     * Built in initDialogs; each show method calls creataDialog and then sets fresh text and a
     * callback on every show.
     */
    public CommonDialog submitDialog,exitDialog,incompleteDialog,changeRecheckDialog;
    /**
     * Written on the worker thread in loadData and read on the UI thread, so it is volatile; in
     * cached mode it is the same object held in offLineRecheckList.
     */
    public volatile DownloadRecheckRsp.DataBean recheckData;
    /**
     * Longitude and latitude, in that order, saved by loadNearbyPlace when coordinates arrive
     * before recheckData; applyPendingLocation replays and clears it.
     */
    private double[] pendingLocation;
    public String taskId;
    /**
     * Set by bindData only when the task has images, and read by the preview click listeners set
     * up in init.
     */
    public List<String> questionImages;
    public List<String> rectificationImages;
    /**
     * Starts as QUALIFIED, follows the radio group, and is copied into recheckData on submit.
     */
    public String qualityStatus = BeanEnumUtils.QUALIFIED.toString();
    /**
     * True when the task is read from the local store; false when it is fetched from the server
     * and shown read-only.
     */
    public boolean isCache;
    /**
     * Every locally stored recheck task; saving this whole list is how an edit to recheckData
     * reaches storage.
     */
    public List<DownloadRecheckRsp.DataBean> offLineRecheckList = new ArrayList<>();
    public String networkErrorMsg = "网络连接错误,请检查网络设置";
    /**
     * Set only on the cached path: false once the stored task's local status is
     * "RECHECK_COMPLETED", true otherwise.
     */
    public boolean canEdit;
    public LocationUitl locationUtil;
    /**
     * Name of the closest inspection place; an empty value blocks the camera, and the value is
     * stamped as the watermark address.
     */
    public String nearbyPlace;
    /**
     * Recheck photos as path items; the picker adapter is built over this same list, and submit
     * copies its paths into the task.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Request code that pairs openCamera with onActivityResult.
     */
    public static final int TAKINH_PICTURES = 0xcb;
    public int maxImageCount = 9;
    /**
     * Taken from the bound task and passed to the worker chooser so it can load candidates for
     * this area.
     */
    public String areaId;
    /**
     * 暴露启动Activity的方法
     */
    public static void setIntentParms(Context context,String taskId, boolean isCache) {
        // The extra keys must match the ones read in getIntentParms.
        Intent intent = new Intent(context, QualityInspectRecheckActivity.class);
        intent.putExtra("taskId",taskId);
        intent.putExtra("isCache",isCache);
        context.startActivity(intent);
    }

    /**
     * Must run before init and loadData, which both read isCache and taskId; a missing isCache
     * extra means false.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        isCache = intent.getBooleanExtra("isCache",false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_inspect_recheck;
    }

    /**
     * In cached mode the title is left for loadData to set once it knows whether the task is
     * already completed.
     */
    public void init() {
        toolBar = findViewById(R.id.toolbar);
        if(!isCache){
            toolBar.setTitle("复检详情");
        }
        // Only an editable cached task asks before leaving, because only that case has unsaved
        // input.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCache&&canEdit){
                    showExitDialog();
                }else{
                    QualityInspectRecheckActivity.this.finish();
                }
            }
        });
        areaNameView = findViewById(R.id.tvAreaName);
        bottomLayout = findViewById(R.id.llBottom);
        uploadImageView = findViewById(R.id.tvReCheckUplodeImage);
        recheckDesTitle = findViewById(R.id.tvRecheckDesTitle);
        radioGroupLayout = findViewById(R.id.llRadioGroup);
        qualityStatusResult = findViewById(R.id.tvQualityStatusResult);
        radioGroup = findViewById(R.id.radioGroup);
        unqualifiedButton = findViewById(R.id.rbUnqualified);
        qualifiedButton = findViewById(R.id.rbQualified);
        qualityItemNameView = findViewById(R.id.tvQualityItemName);
        positionView = findViewById(R.id.tvPosition);
        questionDesWebView = findViewById(R.id.webviewQuestionIdDes);
        qualityItemQuestionLayout = findViewById(R.id.llQualityItemQuestion);
        qualityItemNameLayout = findViewById(R.id.llQualityItemName);
        questionDesView = findViewById(R.id.tvQuestionDes);
        timeView = findViewById(R.id.tvTime);
        recheckUserNameView = findViewById(R.id.tvRecheckUserName);
        rectifyDesView = findViewById(R.id.tvRectifyDes);
        recheckDesShow = findViewById(R.id.etRecheckDesShow);
        recheckDesLayout = findViewById(R.id.flRecheckDes);
        recheckDesEdit = findViewById(R.id.etRecheckDes);
        desLengthView = findViewById(R.id.tvDesLength);
        updateButton = findViewById(R.id.btRecheckUpdate);
        confirmButton = findViewById(R.id.btRecheckConfirm);
        checkPhotoList = findViewById(R.id.recycleViewCheckPhoto);
        // Four photos per row; the rectification and recheck grids use the same layout.
        checkPhotoList.setLayoutManager(new GridLayoutManager(this, 4));
        checkPhotoList.setHasFixedSize(true);
        checkPhotoAdapter = new QualityInspectPhotoAdapter(this);
        checkPhotoList.setAdapter(checkPhotoAdapter);
        checkPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against clicks before bindData has stored any image list.
                if (questionImages!=null&&questionImages.size()>0) {
                    showPhotoPreview(questionImages,position,"TYPE_NET");
                }
            }
        });
        rectifyPhotoList = findViewById(R.id.recycleViewRectifyPhoto);
        rectifyPhotoList.setLayoutManager(new GridLayoutManager(this, 4));
        rectifyPhotoList.setHasFixedSize(true);
        rectifyPhotoAdapter = new QualityInspectPhotoAdapter(this);
        rectifyPhotoList.setAdapter(rectifyPhotoAdapter);
        rectifyPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (rectificationImages!=null&&rectificationImages.size()>0) {
                    showPhotoPreview(rectificationImages,position, "TYPE_NET");
                }
            }
        });
        // The dialog is built here so that the update click only has to fill and show it.
        workerDialog = new QualityChooseWorkerDialog(this);
        workerDialog.createDialog();

        // Project mode checks the project permission string and key, otherwise the group ones;
        // onClick repeats the same check at click time.
        if(BaseConstant.IS_PROJECT_MODEL){
            if(AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK2 )){
                updateButton.setVisibility(View.VISIBLE);
            }else {
                updateButton.setVisibility(View.GONE);
            }
        }else{
            if(AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(), AppPermissionUtils.KEY_GROUP_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK2 )){
                updateButton.setVisibility(View.VISIBLE);
            }else {
                updateButton.setVisibility(View.GONE);
            }
        }
        // Runs last because the dialogs are used only by later user actions.
        initDialogs();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getIntentParms();
        init();
        bindListeners();
        loadData();
        requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled; a missing intent or an empty "PIC_PATH" adds
        // nothing.
        if (requestCode == TAKINH_PICTURES) {
            if(data == null){
                return;
            }
            String picPath = data.getStringExtra("PIC_PATH");
            if (!android.text.TextUtils.isEmpty(picPath)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = picPath;
                // Appends to the shared list and hands it back to the adapter so the new photo
                // shows at the end of the grid.
                selectedImages.add(imageItem);
                imagePickerAdapter.setImages(selectedImages);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Submitting needs a non-empty description and at least one photo; missing either one
        // shows the incomplete dialog instead of the submit dialog.
        if(v.getId() == R.id.btRecheckConfirm){
            if (TextUtils.isEmpty(recheckDesEdit.getText().toString())){
                showIncompleteDialog();
            }else if(selectedImages.size()<=0){
                showIncompleteDialog();
            }else {
                showSubmitDialog();
            }
        }else if(v.getId() == R.id.btRecheckUpdate){
            // Checked again at click time with the same project or group rule used to set the
            // button's visibility in init.
            if(BaseConstant.IS_PROJECT_MODEL){
                if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK2 )){
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            }else{
                if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(), AppPermissionUtils.KEY_GROUP_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK2 )){
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            }
            if (workerDialog != null) {
                workerDialog.setContent("选择复检人");
                // false and the area id are passed on to the chooser, which lists candidates for
                // this area.
                workerDialog.setData(false,areaId);
                workerDialog.showDialog();
                workerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(LocalModuleBean localModuleBean) {
                        String id = localModuleBean.getId();
                        // Picking the current recheck user only shows a toast; any other pick asks
                        // for confirmation before the transfer request is sent with this task id.
                        if(id.equals(recheckData.getRecheckUserOpenId())){
                            ToastUtils.showToastNormal("当前复检人与变更人相同");
                        }else{
                            changeRecheckDialog.creataDialog();
                            changeRecheckDialog.setContent("是否变更复检人为 "+ localModuleBean.getName()+"?","取消","确定");
                            changeRecheckDialog.setCallBack(new CommonDialog.CallBack() {
                                @Override
                                public void conCancleClick() {

                                }

                                @Override
                                public void confirmCashClick() {
                                    mPresenter.putRecheckTransferUser(taskId, id);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public void confirmCashClick() {
        QualityInspectRecheckActivity.this.finish();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position -1 starts the camera flow, and any other position previews the photos; the
        // camera also needs camera and storage permission.
        if(position==-1){
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    //进入相机
                    if (!TextUtils.isEmpty(nearbyPlace)) {
                        openCamera();
                    }else{
                        ToastUtils.showNormalShortToast("抱歉,未在指定巡检点");
                    }
                }

                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        }else{
            if (selectedImages.size()>0) {
                // Builds a path list in grid order so the preview opens at the clicked index.
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    photos.add(selectedImages.get(i).path);
                }
                // The preview load type follows the data source: "TYPE_UNKNOW" for cached tasks
                // and "TYPE_NET" for server tasks.
                if(isCache){
                    showPhotoPreview(photos,position, "TYPE_UNKNOW");
                }else{
                    showPhotoPreview(photos, position, "TYPE_NET");
                }
            }
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // Removes by index from the shared list and refreshes the grid; -1 is ignored.
        if (position != -1) {
            selectedImages.remove(position);
            imagePickerAdapter.setImages(selectedImages);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar arrow: only an editable
        // cached task gets the exit prompt.
        if(isCache&&canEdit){
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //复检
    @Override
    public void showGetRecheckDetail(DownloadRecheckRsp downloadRecheckRsp) {
        if(downloadRecheckRsp.isSuccess()){
            // The server path always builds a read-only picker; it is built before bindData
            // because bindData may push images into it.
            recheckData = downloadRecheckRsp.getData();
            initImageAdapter(false);
            bindData(recheckData);
            // Any location that arrived before this task data is applied now.
            applyPendingLocation();
        }else{
            ToastUtils.showNormalShortToast(downloadRecheckRsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException msg) {

    }

    @Override
    public void showGetQualityCheckDetail(DownloadCheckRsp downloadCheckRsp) {

    }

    @Override
    public void showGetRectificationDetail(DownloadRectificationRsp downloadRectificationRsp) {

    }

    @Override
    public void showPutRectificationTask(BaseCommonStringBean baseCommonStringBean) {

    }

    //复检、流转
    @Override
    public void showPutRecheckTask(BaseCommonStringBean baseCommonStringBean) {
        // The list is cleared first so reloading from storage does not duplicate entries.
        offLineRecheckList.clear();
        String offLineInspectData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECHECK");
        // When the stored list has entries, the task with this id is dropped and the rest is saved
        // back; Iterator.remove avoids a ConcurrentModificationException while looping.
        if(!Lists.isEmpty(JSON.parseArray(offLineInspectData,DownloadRecheckRsp.class))){
            offLineRecheckList.addAll(JSON.parseArray(offLineInspectData,DownloadRecheckRsp.DataBean.class));
            for (Iterator<DownloadRecheckRsp.DataBean> iterator = offLineRecheckList.iterator(); iterator.hasNext();) {
                DownloadRecheckRsp.DataBean next = iterator.next();
                if(taskId.equals(next.getId())){
                    iterator.remove();
                }
            }
            QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK",JSON.toJSONString(offLineRecheckList));
        }
        // Other screens listening for "UPDATE_QUALITY_RECHECK" refresh their lists; it is sent
        // before finishing this screen.
        DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECHECK",""));
        QualityInspectRecheckActivity.this.finish();
    }

    @Override
    public void showGetDepartmentTree(DepartmentTreeRsp departmentTreeRsp) {

    }

    /**
     * The left "返回" button closes the screen; the right button's callback does nothing more, so
     * the user stays to finish the form.
     */
    public void showIncompleteDialog() {
        incompleteDialog.creataDialog();
        incompleteDialog.setContent("信息填写不完整，无法提交","返回","完善信息");
        incompleteDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void conCancleClick() {
                QualityInspectRecheckActivity.this.finish();
            }

            @Override
            public void confirmCashClick() {

            }
        });
    }

    /**
     * Reached only from the confirm button, which sits in bottomLayout and is shown only for an
     * editable cached task.
     */
    public void showSubmitDialog() {
        submitDialog.creataDialog();
        submitDialog.setContent("提交后将不能再次编辑\n确定提交吗？","取消","提交");
        submitDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void conCancleClick() {

            }

            @Override
            public void confirmCashClick() {
                //提交复检 本地存储
                recheckData.setRecheckDes(recheckDesEdit.getText().toString());
                // Photo paths are copied in grid order, so the stored order matches what the user
                // saw.
                List<String> photos = new ArrayList<>();
                for (int i = 0; i <selectedImages.size() ; i++) {
                    photos.add(selectedImages.get(i).path);
                }
                recheckData.setImageList(photos);
                // Marks the task as finished locally; the next loadData reads this status, sets
                // canEdit to false and titles the screen "复检(待上传)".
                recheckData.setLocalRecheckStatus("RECHECK_COMPLETED");
                recheckData.setQualityStatus(qualityStatus);
                // recheckData is an element of offLineRecheckList, so saving the whole list stores
                // the fields just set.
                QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", JSON.toJSONString(offLineRecheckList));
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECHECK",""));
                QualityInspectRecheckActivity.this.finish();
            }
        });

    }

    /**
     * Confirming leaves without saving; cancelling keeps the user on the form.
     */
    public void showExitDialog() {
        exitDialog.creataDialog();
        exitDialog.setContent("退出后将不保存本次修改内容\n确定退出吗？","取消","确定");
        exitDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void conCancleClick() {

            }

            @Override
            public void confirmCashClick() {
                QualityInspectRecheckActivity.this.finish();
            }
        });
    }

    /**
     * Each dialog is its own instance, so setting one dialog's callback never replaces another's.
     */
    public void initDialogs() {
        changeRecheckDialog = new CommonDialog(this);
        exitDialog = new CommonDialog(this);
        incompleteDialog = new CommonDialog(this);
        submitDialog = new CommonDialog(this);
    }

    /**
     * Must run after init, since it attaches listeners to the views init found.
     */
    public void bindListeners() {
        updateButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Only the two known radio ids change qualityStatus; any other id leaves it as it
                // was.
                if (checkId == R.id.rbUnqualified) {
                    qualityStatus = BeanEnumUtils.UNQUALIFIED.toString();
                } else if (checkId == R.id.rbQualified) {
                    qualityStatus = BeanEnumUtils.QUALIFIED.toString();
                }
            }
        });

        recheckDesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the text at 200 characters. For example, pasting 250 characters trims it
                // back to 200 and shows "200/200". The delete fires this watcher again, but at
                // length 200 nothing more is removed.
                if (editable.length() > 200) {
                    editable.delete(200, editable.length());
                }
                desLengthView.setText(String.valueOf(editable.length()) + "/" + 200);
            }

        });
        recheckDesEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only claims the touch when the field can scroll vertically; returning false lets
                // the EditText still handle focus and cursor placement.
                if (v.getId() == R.id.etRecheckDes && OtherUtils.canVerticalScroll(recheckDesEdit)) {
                    // touch the edittext then disallow the parent to intercept the touchevent by calling requestDisallowInterceptTouchEvent(true)
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //when finger leave the screen then call requestDisallowInterceptTouchEvent(false) and the parent can intercept the touchevent again.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    public final void loadData() {
        // Storage is read on a worker thread, and the UI updates are posted back to the main
        // thread.
        if (isCache) {
            // The field starts as an empty list, so this only matters if something has set it to
            // null.
            if (offLineRecheckList == null) {
                offLineRecheckList = new ArrayList<>();
            }
            DialogHelper.showProgressDlg(QualityInspectRecheckActivity.this, "请稍等");
            ThreadExecutorsUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String offLineInspectData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECHECK");
                    // An empty store posts nothing, so the screen stays blank without a toast;
                    // with entries, the first task whose id equals taskId is picked.
                    if (!Lists.isEmpty(JSON.parseArray(offLineInspectData, DownloadRecheckRsp.class))) {
                        offLineRecheckList.addAll(JSON.parseArray(offLineInspectData, DownloadRecheckRsp.DataBean.class));
                        for (DownloadRecheckRsp.DataBean recheck : offLineRecheckList) {
                            if (taskId.equals(recheck.getId())) {
                                recheckData = recheck;
                                break;
                            }
                        }
                        QualityInspectRecheckActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (recheckData == null) {
                                    // No matching task gives a toast only when the device is
                                    // offline; online it stays silent.
                                    if(!NetUtils.isConnected(QualityInspectRecheckActivity.this)){
                                        ToastUtils.showCenterToast("提示下载失败请检查网络连接");
                                    }
                                } else {
                                    // "RECHECK_COMPLETED" means the task was already submitted on
                                    // this device and is waiting for upload, so it opens
                                    // read-only.
                                    if (recheckData.getLocalRecheckStatus().equals("RECHECK_COMPLETED")) {
                                        canEdit = false;
                                        toolBar.setTitle("复检(待上传)");
                                    } else {
                                        canEdit = true;
                                        toolBar.setTitle("复检");
                                    }
                                    // The picker is built with the editable flag before bindData,
                                    // which reads canEdit to choose edit or view layout.
                                    initImageAdapter(canEdit);
                                    bindData(recheckData);
                                    applyPendingLocation();
                                }
                            }
                        });
                    }
                    // Runs whether or not a matching task was found.
                    DialogHelper.stopProgressDlg();
                }
            });

        } else {
            // The server path only needs the network: offline shows the stored error text and no
            // request is sent.
            if(!NetUtils.isConnected(this)){
                ToastUtils.showNormalShortToast(networkErrorMsg);
            }else{
                mPresenter.getRecheckDetail(taskId);
            }
        }

    }

    public final void requestPermissions() {
        // The explanation dialog stays up until the first permission result arrives and dismisses
        // it.
        PermissionDescribeDialog.showPermissionDialog(this,"访问地理位置信息、存储权限说明","用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。",3,true);
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits once for each of the three permissions, so this subscriber can run up
        // to three times and start location again on each grant.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION , Manifest.permission.ACCESS_COARSE_LOCATION ,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    PermissionDescribeDialog.dismissDialog();
                    // A grant starts a live location fix; when online with location services off,
                    // a toast also tells the user.
                    if (permission.granted) {
                        // `permission.name` is granted !
                        startLocation();
                        if(NetUtils.isConnected()){
                            if(!OtherUtils.isLocationEnabled()){
                                ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        // Both denial branches fall back to the last coordinates saved by
                        // startLocation.
                        loadCachedLocation();
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        Log.d(TAG, permission.name + " is denied.");
                        if(NetUtils.isConnected()){
                            ToastUtils.showToastNormal(ToastUtils.LOCATION_PERMISSION_DENIED);
                        }
                        loadCachedLocation();
                    }
                },throwable -> {

                });

    }
    /**
     * Reads the "longitude;latitude" string saved by startLocation; for example "113.9;22.5" calls
     * loadNearbyPlace(113.9, 22.5). Nothing happens when no value is stored.
     */
    public void loadCachedLocation(){
        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(SharedPreferenceHelper.getLongiAndLati())) {
            String[] split = SharedPreferenceHelper.getLongiAndLati().split(";");
            loadNearbyPlace(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
        }
    }

    public final void startLocation() {
        locationUtil = new LocationUitl(this);
        // A fix is saved as "longitude;latitude" for the fallback and then matched to a place; a
        // failure uses the saved value.
        locationUtil.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationFail(String msg) {
                LogUtils.log("getLocationGFail-->" + msg);
                loadCachedLocation();
            }

            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                Double geoLat = locationBean.getGeoLat();
                Double geoLng = locationBean.getGeoLng();
                LogUtils.log("复检经纬度是：" + geoLng + "--" + geoLat);
                SharedPreferenceHelper.setLongiAndLati(geoLng + ";" + geoLat);
                loadNearbyPlace(geoLng, geoLat);

            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
            }
        });
    }

    /**
     * Sends watermark details to the camera: the user's real name or, if that is empty, their
     * phone, the matched place, a fixed type, and the area name bindData put in the view.
     */
    public void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        MineBean userInfo = SharedPreferenceHelper.getUserInfo();
        String userName = TextUtils.isEmpty(userInfo.getRealName()) ? userInfo.getPhone() : userInfo.getRealName();
        intent.putExtra("WATER_NAME", userName);
        intent.putExtra("WATER_ADDRESS", nearbyPlace);
        intent.putExtra("WATER_TYPE", "品质巡检");
        intent.putExtra("WATER_PROJECT", areaNameView.getText().toString());
        startActivityForResult(intent, TAKINH_PICTURES);
    }

    /**
     * Builds a fresh adapter over the shared selectedImages list, capped at maxImageCount;
     * isCanEdit is passed on to the adapter.
     */
    public void initImageAdapter(boolean isCanEdit) {
        recheckPhotoList = findViewById(R.id.recycleViewRecheckPhoto);
        recheckPhotoList.setLayoutManager(new GridLayoutManager(this, 4));
        recheckPhotoList.setHasFixedSize(true);
        imagePickerAdapter = new ImagePickerCommonAdapter(this, selectedImages, maxImageCount, isCanEdit);
        imagePickerAdapter.setOnItemClickListener(this);
        recheckPhotoList.setAdapter(imagePickerAdapter);
    }

    public void bindData(DownloadRecheckRsp.DataBean data) {
        // areaId is stored here so the worker chooser can use it later.
        areaId = data.getAreaId();
        if(data.getSourceType() != null){
            // "PHOTOGRAPH" tasks hide both the question and the item rows; other source types show
            // each row only when it has text; a null source type keeps the layout's default
            // visibility.
            if(data.getSourceType().equals("PHOTOGRAPH")){
                qualityItemQuestionLayout.setVisibility(View.GONE);
                qualityItemNameLayout.setVisibility(View.GONE);
            }else{
                if (!TextUtils.isEmpty(data.getQuestionIdsDes())) {
                    qualityItemQuestionLayout.setVisibility(View.VISIBLE);
                    OtherUtils.WebViewShow(questionDesWebView, data.getQuestionIdsDes());
                }else{
                    qualityItemQuestionLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getCheckTargetName())) {
                    qualityItemNameLayout.setVisibility(View.VISIBLE);
                    com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityItemNameView, data.getCheckTargetName());
                }else{
                    qualityItemNameLayout.setVisibility(View.GONE);
                }
            }
        }
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(areaNameView, data.getAreaName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(positionView, data.getPosition());
        // Start and end are epoch-millisecond strings formatted as yyyyMMdd and joined with "-".
        // An empty start blanks the whole field even if an end exists, and an empty end leaves a
        // trailing "-".
        timeView.setText(TextUtils.isEmpty(data.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(data.getStartTime())), "yyyyMMdd") + "-" + (TextUtils.isEmpty(data.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(data.getEndTime()), "yyyyMMdd")));
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(recheckUserNameView, data.getRectificationUserName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(questionDesView, data.getQuestionDes());
        if (data.getQuestionImages() != null && data.getQuestionImages().size() > 0) {
            questionImages = data.getQuestionImages();
            checkPhotoList.setVisibility(View.VISIBLE);
            checkPhotoAdapter.setNewData(questionImages);
        } else {
            checkPhotoList.setVisibility(View.GONE);
        }
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(rectifyDesView, data.getRectificationDes());
        if (data.getRectificationImages() != null && data.getRectificationImages().size() > 0) {
            rectificationImages = data.getRectificationImages();
            rectifyPhotoList.setVisibility(View.VISIBLE);
            rectifyPhotoAdapter.setNewData(rectificationImages);
        } else {
            rectifyPhotoList.setVisibility(View.GONE);
        }
        // The description is loaded into both views so either layout shows the stored text.
        if (!TextUtils.isEmpty(data.getRecheckDes())) {
            recheckDesEdit.setText(data.getRecheckDes());
            recheckDesShow.setText(data.getRecheckDes());
        }
        // Edit layout: input field, radio group and bottom buttons. Otherwise, view layout:
        // read-only text and a status label.
        if(isCache&&canEdit){
            bottomLayout.setVisibility(View.VISIBLE);
            recheckDesLayout.setVisibility(View.VISIBLE);
            recheckDesShow.setVisibility(View.GONE);
            uploadImageView.setVisibility(View.VISIBLE);
            recheckDesTitle.setVisibility(View.VISIBLE);
            recheckDesTitle.setText("描述");
            radioGroupLayout.setVisibility(View.VISIBLE);
            qualityStatusResult.setVisibility(View.GONE);
            // setChecked fires the radio listener set in bindListeners, so qualityStatus follows
            // the stored value; an empty stored status keeps the QUALIFIED default.
            if (!TextUtils.isEmpty(data.getQualityStatus())) {
                if (data.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
                    qualifiedButton.setChecked(true);
                    unqualifiedButton.setChecked(false);
                } else if (data.getQualityStatus().equals(BeanEnumUtils.UNQUALIFIED.toString())) {
                    qualifiedButton.setChecked(false);
                    unqualifiedButton.setChecked(true);
                } else if (data.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
                    qualifiedButton.setChecked(false);
                    unqualifiedButton.setChecked(false);
                }
            }
        }else{
            bottomLayout.setVisibility(View.GONE);
            recheckDesLayout.setVisibility(View.GONE);
            recheckDesShow.setVisibility(View.VISIBLE);
            recheckDesTitle.setVisibility(View.VISIBLE);
            recheckDesTitle.setText("复检描述");
            uploadImageView.setVisibility(View.GONE);
            radioGroupLayout.setVisibility(View.GONE);
            qualityStatusResult.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getQualityStatus())) {
                // Converts the stored status code into its display text through
                // BeanEnumUtils.getValue.
                if (data.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
                    qualityStatusResult.setText(BeanEnumUtils.QUALIFIED.getValue());
                } else if (data.getQualityStatus().equals(BeanEnumUtils.UNQUALIFIED.toString())) {
                    qualityStatusResult.setText(BeanEnumUtils.UNQUALIFIED.getValue());
                } else if (data.getQualityStatus().equals(BeanEnumUtils.NOT_COMMENT.toString())) {
                    qualityStatusResult.setText(BeanEnumUtils.NOT_COMMENT.getValue());
                }
            }
            // In view mode the recheck grid is filled from the task: server tasks use the
            // rectification images, and cached tasks use the stored imageList; the paths are
            // appended to selectedImages.
            if(!isCache){
                if (data.getRectificationImages() == null || data.getRectificationImages().size() <= 0) {
                } else {
                    for (int i = 0; i <data.getRectificationImages().size() ; i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = data.getRectificationImages().get(i);
                        selectedImages.add(imageItem);
                    }
                    imagePickerAdapter.setImages(selectedImages);
                }
            }else{
                if (data.getImageList() == null || data.getImageList().size() <= 0) {
                } else {
                    for (int i = 0; i <data.getImageList().size() ; i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = data.getImageList().get(i);
                        selectedImages.add(imageItem);
                    }
                    imagePickerAdapter.setImages(selectedImages);
                }
            }
        }
    }
    /**
     * Candidates are the area itself plus places from four nested levels of the place tree, which
     * is five levels in all. Deeper levels are not searched. A place is taken only if its location
     * contains ";". This reads recheckData; coordinates that arrive before the task data is
     * loaded are kept and applied once it is bound.
     */
    public void loadNearbyPlace(double longitude, double latitude) {
        // Without task data there is nothing to match, so only the newest coordinates are kept and
        // replayed after binding.
        if (recheckData == null) {
            pendingLocation = new double[]{longitude, latitude};
            return;
        }
        List<LocalPositionBean> list = new ArrayList<>();
        // The area itself is always the first candidate, even if its location is empty or has no
        // ";".
        LocalPositionBean localPlaceListBean = new LocalPositionBean();
        localPlaceListBean.setPlaceName(recheckData.getAreaName());
        localPlaceListBean.setPosition(recheckData.getAreaLocation());
        list.add(localPlaceListBean);
        //获取5级巡检点
        if (recheckData.getPlaceImages() != null && recheckData.getPlaceImages().getPlaceDataList()!=null && recheckData.getPlaceImages().getPlaceDataList().size() > 0) {
            List<DownloadRecheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean> placeDataList = recheckData.getPlaceImages().getPlaceDataList();
            for (int i = 0; i < placeDataList.size(); i++) {
                if (!TextUtils.isEmpty(placeDataList.get(i).getLocation()) && placeDataList.get(i).getLocation().contains(";")) {
                    LocalPositionBean localPlaceListBean1 = new LocalPositionBean();
                    localPlaceListBean1.setPlaceName(placeDataList.get(i).getPlaceName());
                    localPlaceListBean1.setPosition(placeDataList.get(i).getLocation());
                    list.add(localPlaceListBean1);
                }
                if (placeDataList.get(i).getChildPlaceData() != null && placeDataList.get(i).getChildPlaceData().size()>0) {
                    List<DownloadRecheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX> childPlaceData = placeDataList.get(i).getChildPlaceData();
                    for (int j = 0; j < childPlaceData.size(); j++) {
                        if (!TextUtils.isEmpty(childPlaceData.get(j).getLocation())&& childPlaceData.get(j).getLocation().contains(";")) {
                            LocalPositionBean localPlaceListBean1 = new LocalPositionBean();
                            localPlaceListBean1.setPlaceName(childPlaceData.get(j).getPlaceName());
                            localPlaceListBean1.setPosition(childPlaceData.get(j).getLocation());
                            list.add(localPlaceListBean1);
                        }
                        if (childPlaceData.get(j).getChildPlaceData() != null && childPlaceData.get(j).getChildPlaceData().size()>0){
                            List<DownloadRecheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean> childPlaceData1 = childPlaceData.get(j).getChildPlaceData();
                            for (int k = 0; k < childPlaceData1.size(); k++) {
                                if (!TextUtils.isEmpty(childPlaceData1.get(k).getLocation())&& childPlaceData1.get(k).getLocation().contains(";")){
                                    LocalPositionBean localPlaceListBean1 = new LocalPositionBean();
                                    localPlaceListBean1.setPlaceName(childPlaceData1.get(k).getPlaceName());
                                    localPlaceListBean1.setPosition(childPlaceData1.get(k).getLocation());
                                    list.add(localPlaceListBean1);
                                }
                                if (childPlaceData1.get(k).getChildPlaceData() != null && childPlaceData1.get(k).getChildPlaceData().size() > 0) {
                                    List<DownloadRecheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean.fouthPlaceDataBean> childPlaceData2 = childPlaceData1.get(k).getChildPlaceData();
                                    for (int g = 0; g < childPlaceData2.size(); g++) {
                                        if (!TextUtils.isEmpty(childPlaceData2.get(g).getLocation())&& childPlaceData2.get(g).getLocation().contains(";")) {
                                            LocalPositionBean localPlaceListBean1 = new LocalPositionBean();
                                            localPlaceListBean1.setPlaceName(childPlaceData2.get(g).getPlaceName());
                                            localPlaceListBean1.setPosition(childPlaceData2.get(g).getLocation());
                                            list.add(localPlaceListBean1);
                                        }
                                    }

                                }
                            }
                        }
                    }

                }
            }
        }
        // NearbyPlaceUtils takes latitude before longitude, the reverse of this method's parameter
        // order; its result is stored even when empty, which blocks the camera.
        nearbyPlace = new NearbyPlaceUtils().nearbyPlace(list, latitude, longitude);
        LogUtils.log("整改水印最近位置:" + nearbyPlace);
    }

    private void applyPendingLocation() {
        // The value is cleared before the call so loadNearbyPlace cannot loop back into it; the
        // null check on recheckData means the replay happens only once the task is bound.
        if (pendingLocation != null && recheckData != null) {
            double[] location = pendingLocation;
            pendingLocation = null;
            loadNearbyPlace(location[0], location[1]);
        }
    }
    /**
     * Wraps each path in a PhotoModel and opens the preview at the given index; saving is turned
     * off, and loadType is passed through unchanged.
     */
    public final void showPhotoPreview(List<String> photos, int position, String loadType) {
        ArrayList<PhotoModel> pmList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            PhotoModel pm = new PhotoModel();
            pm.setOriginalPath(new File(photos.get(i)).getPath());
            pmList.add(pm);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", pmList);
        bundle.putInt("position", position);
        bundle.putBoolean("isSave", false);
        bundle.putString("loadType", loadType);
        BasePhotoPreviewActivity.launchActivity(this, BasePhotoPreviewActivity.class, bundle);
    }

}
