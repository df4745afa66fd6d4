/*
 * Shows one quality rectification task, either fetched from the server as a read-only record
 * (isCache false) or read from the offline store, where it stays editable until it has been
 * completed locally. initView reads the intent extras, finds the views, builds the dialogs, wires
 * the listeners, loads the task and then asks for location permissions. A location fix and the
 * task data can arrive in either order, so resolveNearbyPlace parks a fix in pendingLocation until
 * rectifyData exists, and each load path calls resolvePendingLocation afterwards. The nearest
 * place becomes the photo watermark address, which must be set before the camera can open.
 * Submitting writes the description, photo paths and completed status into rectifyData, which is
 * an element of offlineRectifyList, then saves that whole list back to the offline store and
 * broadcasts UPDATE_QUALITY_RECTIFY.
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
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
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
 * Serves as the presenter's view, as the click listener for the photo grid and the two bottom
 * buttons, and as the ConfirmDialog callback. Most presenter callbacks are empty; only
 * showGetRectificationDetail and showPutRectificationTask act on their results.
 */
public class QualityInspectRectifyActivity extends MvpBaseActivity<QualityAssignmentPresenterImpl, QualityAssignmentModelImpl>
        implements InspectionContract.QualityAssignmentView, ImagePickerCommonAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, ConfirmDialog.CashFlowIml {

    /**
     * ConfirmDialog callback: confirming closes the screen without saving anything.
     */
    @Override
    public void confirmCashClick() {
        finish();
    }

    // 是否是未上传
    public boolean isCache;
    // 是否可编辑
    public boolean canEdit;

    /**
     * Task id from the intent; it selects this task's entry out of the offline list and removes it
     * after an upload.
     */
    public String taskId;

    public TextView uploadImageTitleView;
    public TextView rectifyDesTitleView;
    // webview 存储问题描述内容
    public WebView questionDesWebView;
    public LinearLayout bottomLayout;

    // 问题描述
    public LinearLayout questionLayout;
    // 质检项问题
    public LinearLayout qualityItemNameLayout;

    // 描述
    public FrameLayout rectifyDesLayout;
    // 描述显示
    public EditText rectifyDesShowEdit;
    // 描述
    public EditText rectifyDesEdit;
    // 文字长度
    public TextView desLengthView;

    public TextView qualityItemNameView;
    public TextView positionView;
    public TextView timeView;
    public TextView recheckUserNameView;
    public TextView questionDesView;
    public TextView checkTitleView;

    public TextView updateButton;
    public TextView confirmButton;
    // 区域名称
    public TextView areaNameView;

    // 下载的整改详情
    public volatile DownloadRectificationRsp.DataBean rectifyData;
    // 任务数据到达前收到的经纬度
    private double[] pendingLocation;

    // 问题图片
    public RecyclerView checkPhotoRecycler;
    /**
     * Grid adapter for the question photos; the same paths are kept in questionImages so a tap can
     * open the preview.
     */
    public QualityInspectPhotoAdapter questionPhotoAdapter;

    // 整改图片
    public RecyclerView rectifyPhotoRecycler;
    /**
     * Rebuilt on every setupRectifyPhotoList call and handed the same selectedImages list, so
     * adding or removing items in that list followed by setImages refreshes the grid.
     */
    public ImagePickerCommonAdapter imagePickerAdapter;

    // 区域id
    public String areaId;
    public FraToolBar toolBar;

    // 整改列表
    public List<DownloadRectificationRsp.DataBean> offlineRectifyList = new ArrayList<>();

    // 整改人员弹框
    public QualityChooseWorkerDialog chooseWorkerDialog;
    /**
     * All four CommonDialogs are created once in initDialogs; each show method calls creataDialog,
     * then sets the text and a new callback.
     */
    public CommonDialog exitDialog;
    public CommonDialog submitDialog;
    public CommonDialog incompleteDialog;
    public CommonDialog changeUserDialog;

    /**
     * Set by showRectifyDetail only when the task has question images; the preview click checks it
     * for null and empty first.
     */
    public List<String> questionImages;
    public String networkErrorTip = "网络连接错误,请检查网络设置";

    /**
     * onDestroy hides the keyboard only when this is non-null.
     */
    public InputMethodManager inputMethodManager = null;

    /**
     * Request code for CameraActivity; onActivityResult matches it before reading PIC_PATH from
     * the returned intent.
     */
    public static final int TAKINH_PICTURES = 203;
    /**
     * Single shared list of rectification photos. It is filled by the camera result and by detail
     * loading, shrunk by delete clicks, and its paths are copied into rectifyData on submit.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Passed to the picker adapter as the most photos the grid allows.
     */
    public int maxImageCount = 9;
    /**
     * Nearest place name chosen by resolveNearbyPlace. openCamera stamps it on photos, and
     * onItemClick refuses to open the camera while it is empty.
     */
    public String waterMarkAddress;
    /**
     * A new helper is created on each startLocation call and stored here.
     */
    public LocationUitl locationUtil;

    /**
     * Starts this screen for one task. isCache true reads the task from the offline store, where
     * it may be editable; false fetches it from the server for viewing only.
     */
    public static void setIntentParms(Context context, String id, boolean isCache) {
        Intent intent = new Intent(context, QualityInspectRectifyActivity.class);
        intent.putExtra("taskId", id);
        intent.putExtra("isCache", isCache);
        context.startActivity(intent);

    }

    /**
     * A missing isCache extra defaults to false, which sends the screen down the network path.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        isCache = intent.getBooleanExtra("isCache", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_inspect_rectify;
    }

    /**
     * Binds the views and sets up the question photo grid, the update button and the dialogs. For
     * server tasks the title and canEdit are fixed here; cached tasks get both once
     * loadRectifyDetail finds their local status.
     */
    public void init() {

        toolBar = findViewById(R.id.toolbar);
        if (!isCache) {
            toolBar.setTitle("整改详情");
            canEdit = false;
        }

        // isCache and canEdit are read at click time, so the back button picks up canEdit after
        // the cached load sets it.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCache && canEdit) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });

        qualityItemNameView = findViewById(R.id.tvQualityItemName);
        positionView = findViewById(R.id.tvPosition);
        questionDesWebView = findViewById(R.id.webviewQuestionIdDes);
        questionLayout = findViewById(R.id.llQualityItemQuestion);
        qualityItemNameLayout = findViewById(R.id.llQualityItemName);

        questionDesView = findViewById(R.id.tvQuestionDes);
        timeView = findViewById(R.id.tvTime);
        recheckUserNameView = findViewById(R.id.tvRecheckUserName);

        uploadImageTitleView = findViewById(R.id.tvRectifyUplodeImage);
        rectifyDesTitleView = findViewById(R.id.tvRectifyDesTitle);
        desLengthView = findViewById(R.id.tvDesLength);
        rectifyDesLayout = findViewById(R.id.fletRectifyDes);
        rectifyDesShowEdit = findViewById(R.id.etRectifyDesShow);
        rectifyDesEdit = findViewById(R.id.etRectifyDes);

        updateButton = findViewById(R.id.btRectifyUpdate);
        confirmButton = findViewById(R.id.btRectifyConfirm);
        bottomLayout = findViewById(R.id.llBottom);

        areaNameView = findViewById(R.id.tvAreaName);

        // The shared check-person row is relabelled to show the recheck person.
        checkTitleView = findViewById(R.id.check_title_name);
        checkTitleView.setText("复检人");
        // 问题图片
        checkPhotoRecycler = findViewById(R.id.recycleViewCheckPhoto);
        // Question photos are laid out four per row.
        checkPhotoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        checkPhotoRecycler.setHasFixedSize(true);
        questionPhotoAdapter = new QualityInspectPhotoAdapter(this);
        checkPhotoRecycler.setAdapter(questionPhotoAdapter);
        // Opens the preview at the tapped index with the network load type, because question
        // images come from the server record.
        questionPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (questionImages != null && questionImages.size() > 0) {
                    previewPhotos(questionImages, position, "TYPE_NET");
                }
            }
        });

        //项目端和集团端权限
        if (BaseConstant.IS_PROJECT_MODEL) {
            // The change-rectifier button is shown only when the permission string holds the
            // quality-manage key together with EK1. Project mode reads the project permission
            // string and group mode the group one. onClick repeats the same check before it acts.
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK1)) {
                updateButton.setVisibility(View.VISIBLE);
            } else {
                updateButton.setVisibility(View.GONE);
            }
        } else {
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(), AppPermissionUtils.KEY_GROUP_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK1)) {
                updateButton.setVisibility(View.VISIBLE);
            } else {
                updateButton.setVisibility(View.GONE);
            }
        }

        //初始化全部dialog
        initDialogs();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Intent extras come first because init and loadRectifyDetail branch on isCache and
        // taskId. Listeners attach to views that init found. Permissions come last, and a location
        // fix that beats the task data is held in pendingLocation.
        getIntentParms();
        init();
        initListeners();
        loadRectifyDetail();
        requestPermissions();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetQualityCheckDetail(DownloadCheckRsp checkResponse) {

    }

    @Override
    public void showGetRectificationDetail(DownloadRectificationRsp rectificationResponse) {
        // On success the photo grid is built read-only, the detail is drawn, and any location fix
        // that arrived earlier is resolved now that rectifyData exists. On failure the server
        // message is shown and the fields stay empty.
        if (rectificationResponse.isSuccess()) {
            rectifyData = rectificationResponse.getData();
            // Must run before showRectifyDetail, whose read-only branch calls
            // imagePickerAdapter.setImages.
            setupRectifyPhotoList(false);
            showRectifyDetail(rectifyData);
            resolvePendingLocation();
        } else {
            ToastUtils.showNormalShortToast(rectificationResponse.getErrorMsg());
        }
    }

    @Override
    public void showGetRecheckDetail(DownloadRecheckRsp rsp) {

    }

    @Override
    public void showGetDepartmentTree(DepartmentTreeRsp response) {

    }

    @Override
    public void showPutRecheckTask(BaseCommonStringBean rsp) {

    }

    @Override
    public void showPutRectificationTask(BaseCommonStringBean rsp) {
        // After a successful upload, reloads every cached rectification task, drops the entries
        // with this taskId, saves the rest, notifies listeners and closes.
        if (rsp.isSuccess()) {
            // Cleared first so that reparsing the store does not append duplicates of entries that
            // loadRectifyDetail already loaded.
            offlineRectifyList.clear();
            String localData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECTIFI");
            // This outer-type parse only tests whether the store holds anything; the entries
            // themselves are parsed again as DataBean below.
            List<DownloadRectificationRsp> rectificationList = JSON.parseArray(localData, DownloadRectificationRsp.class);
            if (!Lists.isEmpty(rectificationList)) {
                offlineRectifyList.addAll(JSON.parseArray(localData, DownloadRectificationRsp.DataBean.class));
                // Iterator.remove allows removal during the walk, and every entry with this id is
                // dropped, so duplicates are removed too.
                Iterator<DownloadRectificationRsp.DataBean> it = offlineRectifyList.iterator();
                while (it.hasNext()) {
                    DownloadRectificationRsp.DataBean data = it.next();
                    if (taskId.equals(data.getId())) {
                        it.remove();
                    }
                }
                // Writes back only when the store had entries; an empty store is left untouched.
                QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", JSON.toJSONString(offlineRectifyList));
            }
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECTIFY", ""));
            finish();
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException exception) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request code with a returned intent is handled. An empty or missing
        // PIC_PATH adds nothing.
        if (requestCode == TAKINH_PICTURES && data != null) {
            String picPath = data.getStringExtra("PIC_PATH");
            if (!TextUtils.isEmpty(picPath)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = picPath;
                // The photo is appended to the shared list, then the adapter is refreshed with
                // that same list.
                selectedImages.add(imageItem);
                imagePickerAdapter.setImages(selectedImages);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Submitting needs a non-empty description and at least one photo. For example, text with
        // zero photos opens the incomplete dialog instead of the submit dialog.
        if (v.getId() == R.id.btRectifyConfirm) {
            if (!TextUtils.isEmpty(rectifyDesEdit.getText().toString()) && selectedImages.size() > 0) {
                showSubmitDialog();
            } else {
                showIncompleteDialog();
            }
        } else if (v.getId() == R.id.btRectifyUpdate) {

            //项目端和集团端权限
            if (BaseConstant.IS_PROJECT_MODEL) {
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            } else {
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(), AppPermissionUtils.KEY_GROUP_ROUTING_QUALITY_MANAGE, AppPermissionUtils.KEY_ROUTING_QUALITY_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
            }

            // Lists the workers for areaId, which showRectifyDetail sets. Picking the current
            // rectifier is refused. Any other pick asks for confirmation, and confirming calls
            // putRectifyTransferUser with taskId and the picked id.
            if (chooseWorkerDialog != null) {
                chooseWorkerDialog.setContent("选择整改人");
                chooseWorkerDialog.setData(false, areaId);
                chooseWorkerDialog.showDialog();
                // A new listener is set on each tap and replaces the earlier one.
                chooseWorkerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(LocalModuleBean localModuleBean) {
                        final String id = localModuleBean.getId();
                        // Compares the picked id with the task's current rectifier open id, so
                        // rectifyData must already be loaded when this runs.
                        if (id.equals(rectifyData.getRectificationUserOpenId())) {
                            ToastUtils.showToastNormal("整改人不能变更给自己");
                        } else {
                            changeUserDialog.creataDialog();
                            changeUserDialog.setContent("是否变更整改人为 " + localModuleBean.getName() + "?", "取消", "确定");
                            changeUserDialog.setCallBack(new CommonDialog.CallBack() {
                                @Override
                                public void confirmCashClick() {
                                    mPresenter.putRectifyTransferUser(taskId, id);
                                }

                                @Override
                                public void conCancleClick() {
                                }
                            });
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the description field's window token to close any keyboard still open for this
        // screen.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(rectifyDesEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the add-photo cell. After the camera and storage permissions pass, the
        // camera opens only if a location has already been matched to a nearby place.
        if (position == -1) {
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }

                @Override
                public void passPermissions() {
                    if (!TextUtils.isEmpty(waterMarkAddress)) {
                        openCamera();
                    } else {
                        ToastUtils.showNormalShortToast("抱歉,未在指定巡检点");
                    }
                }
            });
        } else {
            // Any other cell previews all selected photos from the tapped index. Cached tasks use
            // TYPE_UNKNOW because their paths may be local files; server tasks use TYPE_NET.
            if (selectedImages.size() > 0) {
                List<String> imagePath = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    imagePath.add(selectedImages.get(i).path);
                }
                if (isCache) {
                    previewPhotos(imagePath, position, "TYPE_UNKNOW");
                } else {
                    previewPhotos(imagePath, position, "TYPE_NET");
                }
            }
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // Index -1 is ignored. Otherwise the photo at that index is removed from the shared list
        // and the grid is refreshed.
        if (position != -1) {
            selectedImages.remove(position);
            imagePickerAdapter.setImages(selectedImages);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only an editable cached task intercepts the back key. Returning true consumes the key,
        // so the screen stays open until the exit dialog is confirmed; every other key keeps its
        // default handling.
        if (isCache && canEdit) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shown when the form is incomplete. The confirm callback does nothing and leaves the user on
     * the form; the cancel callback closes the screen without saving.
     */
    public void showIncompleteDialog() {
        incompleteDialog.creataDialog();
        incompleteDialog.setContent("信息填写不完整，无法提交", "返回", "完善信息");
        incompleteDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void confirmCashClick() {

            }

            @Override
            public void conCancleClick() {
                finish();
            }
        });
    }

    /**
     * Confirming closes the screen without writing anything to the offline store; cancelling keeps
     * the edits on screen.
     */
    public void showExitDialog() {
        exitDialog.creataDialog();
        exitDialog.setContent("退出后将不保存本次修改内容\n确定退出吗？", "取消", "确定");
        exitDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void confirmCashClick() {
                finish();
            }

            @Override
            public void conCancleClick() {

            }
        });
    }

    /**
     * The saved value has the form "lon;lat", written by startLocation. So lonLat[0] is longitude and
     * lonLat[1] latitude, matching resolveNearbyPlace(lon, lat). For example, "116.4;39.9" gives lon
     * 116.4 and lat 39.9.
     */
    public void loadSavedLocation() {
        // 加载保存的位置
        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(SharedPreferenceHelper.getLongiAndLati())) {
            String[] lonLat = SharedPreferenceHelper.getLongiAndLati().split(";");
            resolveNearbyPlace(Double.parseDouble(lonLat[0]), Double.parseDouble(lonLat[1]));
        }
    }

    /**
     * Each dialog takes this activity as its context. The worker picker is built once here with
     * createDialog, while each CommonDialog is rebuilt every time it is shown.
     */
    public void initDialogs() {
        changeUserDialog = new CommonDialog(this);
        exitDialog = new CommonDialog(this);
        incompleteDialog = new CommonDialog(this);
        submitDialog = new CommonDialog(this);
        chooseWorkerDialog = new QualityChooseWorkerDialog(this);
        chooseWorkerDialog.createDialog();
    }

    public void initListeners() {
        updateButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Caps the description at 200 characters and updates the counter. For example, pasting 250
        // characters deletes positions 200 to 250; the delete fires the watcher again, which finds
        // 200 characters and shows "200/200".
        rectifyDesEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
                desLengthView.setText(String.valueOf(s.length()) + "/200");
            }
        });
        // When the field can scroll, the parent is told not to intercept touches until the finger
        // lifts, so the text scrolls instead of the outer page. Returning false lets the EditText
        // still handle the event, for the cursor and focus.
        rectifyDesEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //主要是解决scrollview和edittext的滑动冲突
                if (v.getId() == R.id.etRectifyDes) {
                    if (OtherUtils.canVerticalScroll(rectifyDesEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * The cached path shows a progress dialog and reads and parses the store on a worker thread.
     * It finds the task by id, then on the UI thread sets canEdit and the title from the local
     * status and builds the screen. The network path asks the presenter, which answers in
     * showGetRectificationDetail.
     */
    public final void loadRectifyDetail() {
        if (isCache) {
            if (offlineRectifyList == null) {
                offlineRectifyList = new ArrayList<>();
            }
            DialogHelper.showProgressDlg(this, "请稍等");
            ThreadExecutorsUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String localData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECTIFI");
                    List<DownloadRectificationRsp> checkList = JSON.parseArray(localData, DownloadRectificationRsp.class);
                    if (!Lists.isEmpty(checkList)) {
                        // The list holds every cached task, not just this one, so later saves
                        // write back the full set. rectifyData points at an element of this list,
                        // so edits made to it are saved when the list is serialized.
                        offlineRectifyList.addAll(JSON.parseArray(localData, DownloadRectificationRsp.DataBean.class));
                        // The first entry with a matching id is used.
                        for (DownloadRectificationRsp.DataBean data : offlineRectifyList) {
                            if (taskId.equals(data.getId())) {
                                rectifyData = data;
                                break;
                            }
                        }
                        QualityInspectRectifyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 提示下载失败
                                if (rectifyData == null) {
                                    if (!NetUtils.isConnected(QualityInspectRectifyActivity.this)) {
                                        ToastUtils.showCenterToast("提示下载失败请检查网络连接");
                                    }
                                } else {
                                    // RECTIFI_COMPLETED marks a task submitted locally and waiting
                                    // to upload, so it opens read-only. Any other status opens it
                                    // for editing.
                                    if (rectifyData.getLocalRectifyStatus().equals("RECTIFI_COMPLETED")) {
                                        canEdit = false;
                                        // 已完成
                                        toolBar.setTitle("整改(待上传)");
                                    } else {
                                        canEdit = true;
                                        toolBar.setTitle("整改");
                                    }
                                    setupRectifyPhotoList(canEdit);
                                    showRectifyDetail(rectifyData);
                                    resolvePendingLocation();
                                }
                            }
                        });

                    }
                    // Runs whether or not the store had entries, and can run before the UI
                    // runnable posted above.
                    DialogHelper.stopProgressDlg();
                }
            });
        } else {
            // Without a connection the server path only shows a toast and fetches nothing.
            if (!NetUtils.isConnected(this)) {
                ToastUtils.showNormalShortToast(networkErrorTip);
            } else {
                mPresenter.getRectificationDetail(taskId);
            }
        }
    }

    /**
     * Shows an explanation dialog, then requests the permissions; the dialog is dismissed on the
     * first result that comes back.
     */
    public final void requestPermissions() {
        PermissionDescribeDialog.showPermissionDialog(this, "访问地理位置信息、存储权限说明", "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。", 3, true);
        RxPermissions rp = new RxPermissions(this);
        // requestEach 对每个权限分别回调一次
        rp.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    PermissionDescribeDialog.dismissDialog();
                    if (permission.granted) {
                        startLocation();

                        // 联网但未开启定位时提示
                        if (NetUtils.isConnected() && !OtherUtils.isLocationEnabled()) {
                            ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                        }

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        loadSavedLocation();
                    } else {
                        Log.d(TAG, permission.name + " is denied.");
                        if (NetUtils.isConnected()) {
                            ToastUtils.showToastNormal(ToastUtils.LOCATION_PERMISSION_DENIED);
                        }
                        loadSavedLocation();
                    }
                }, throwable -> {
                });
    }

    /**
     * On success the fix is saved as "lon;lat" and matched to a nearby place. On failure the saved
     * coordinates are used instead. A refused permission is only logged.
     */
    public final void startLocation() {
        locationUtil = new LocationUitl(QualityInspectRectifyActivity.this);
        locationUtil.startGetLocation(new IGetLocationCallBack() {

            @Override
            public void getLocationSuccess(LocationBean bean) {
                Double lat = bean.getGeoLat();
                Double lon = bean.getGeoLng();
                LogUtils.log("整改经纬度是：" + lon + "--" + lat);
                // Longitude is written first, matching the order that loadSavedLocation parses.
                SharedPreferenceHelper.setLongiAndLati(lon + ";" + lat);

                // 将经纬度转化最近位置
                resolveNearbyPlace(lon, lat);
            }

            @Override
            public void getLocationFail(String fail) {
                LogUtils.log("getLocationGFail-->" + fail);
                loadSavedLocation();
            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
            }
        });
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // The watermark carries the user's real name, or the phone number when the real name is
        // empty, plus the nearest place, a fixed type label and the area name shown on screen. The
        // photo path comes back through onActivityResult.
        Intent intent = new Intent(this, CameraActivity.class);
        MineBean userData = SharedPreferenceHelper.getUserInfo();
        String name;
        if (TextUtils.isEmpty(userData.getRealName())) {
            name = userData.getPhone();
        } else {
            name = userData.getRealName();
        }
        intent.putExtra("WATER_NAME", name);
        intent.putExtra("WATER_ADDRESS", waterMarkAddress);
        intent.putExtra("WATER_TYPE", "品质巡检");
        intent.putExtra("WATER_PROJECT", areaNameView.getText().toString());
        startActivityForResult(intent, TAKINH_PICTURES);
    }

    /**
     * Confirming copies the description and photo paths into rectifyData and marks it
     * RECTIFI_COMPLETED. It then saves the whole offline list, which holds rectifyData, broadcasts
     * the update and closes, with no network call. On reopening, the task loads read-only.
     */
    public void showSubmitDialog() {
        submitDialog.creataDialog();
        submitDialog.setContent("提交后将不能再次编辑\n确定提交吗？", "取消", "提交");
        submitDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void confirmCashClick() {
                rectifyData.setRectificationDes(rectifyDesEdit.getText().toString());
                List<String> rectifyImages = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    rectifyImages.add(selectedImages.get(i).path);
                }
                rectifyData.setImageList(rectifyImages);
                rectifyData.setLocalRectifyStatus("RECTIFI_COMPLETED");
                QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", JSON.toJSONString(offlineRectifyList));
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECTIFY", ""));
                finish();
            }

            @Override
            public void conCancleClick() {

            }
        });
    }

    /**
     * Builds the rectification grid four per row around the shared selectedImages list, with the
     * nine-photo limit and an editable flag that enables the add and delete cells.
     */
    public void setupRectifyPhotoList(boolean canEdit) {
        rectifyPhotoRecycler = findViewById(R.id.recycleViewRectifyPhoto);
        rectifyPhotoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        rectifyPhotoRecycler.setHasFixedSize(true);
        imagePickerAdapter = new ImagePickerCommonAdapter(this, selectedImages, maxImageCount, canEdit);
        imagePickerAdapter.setOnItemClickListener(this);
        rectifyPhotoRecycler.setAdapter(imagePickerAdapter);
    }

    /**
     * For a cached task, endTime is parsed as epoch milliseconds, and a task past that time
     * triggers the expiry dialog while the rest of the detail is still drawn. areaId is stored
     * here for the change-rectifier picker.
     */
    public void showRectifyDetail(DownloadRectificationRsp.DataBean data) {

        if (isCache && System.currentTimeMillis() > Long.parseLong(data.getEndTime())) {
            showExpiredDialog();
        }
        areaId = data.getAreaId();
        // 拍照来源的任务不显示问题描述和质检项问题
        if (data.getSourceType().equals("PHOTOGRAPH")) {
            questionLayout.setVisibility(View.GONE);
            qualityItemNameLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.getQuestionIdsDes())) {
                questionLayout.setVisibility(View.VISIBLE);
                // The question description is rendered in a WebView rather than as plain text.
                OtherUtils.WebViewShow(questionDesWebView, data.getQuestionIdsDes());
            } else {
                questionLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getCheckTargetName())) {
                qualityItemNameLayout.setVisibility(View.VISIBLE);
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityItemNameView, data.getCheckTargetName());
            } else {
                qualityItemNameLayout.setVisibility(View.GONE);
            }
        }

        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(areaNameView, data.getAreaName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(positionView, data.getPosition());
        // Shows the range as "yyyyMMdd-yyyyMMdd". An empty start leaves the field blank, and an
        // empty end leaves the start date followed by a dash.
        timeView.setText(TextUtils.isEmpty(data.getStartTime()) ? "" : (MyDateUtils.formatDateLongToString(Long.parseLong(data.getStartTime()), "yyyyMMdd") + "-" +
                (TextUtils.isEmpty(data.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(data.getEndTime()), "yyyyMMdd"))));
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(recheckUserNameView, data.getRecheckUserName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(questionDesView, data.getQuestionDes());

        // 质检项问题图片
        if (data.getQuestionImages() != null && data.getQuestionImages().size() > 0) {

            questionImages = data.getQuestionImages();
            checkPhotoRecycler.setVisibility(View.VISIBLE);
            questionPhotoAdapter.setNewData(questionImages);
        } else {
            checkPhotoRecycler.setVisibility(View.GONE);
        }

        // Both the editable field and the display field get the saved description, so it appears
        // whichever field is visible.
        if (!TextUtils.isEmpty(data.getRectificationDes())) {
            // 整改描述
            rectifyDesEdit.setText(data.getRectificationDes());
            // 整改描述展示
            rectifyDesShowEdit.setText(data.getRectificationDes());
        }

        // An editable cached task shows the bottom buttons, the editor and the upload title. Every
        // other case shows only the read-only display field and any stored photos.
        if (isCache && canEdit) {
            bottomLayout.setVisibility(View.VISIBLE);
            rectifyDesLayout.setVisibility(View.VISIBLE);
            rectifyDesShowEdit.setVisibility(View.GONE);
            uploadImageTitleView.setVisibility(View.VISIBLE);

            rectifyDesTitleView.setText("描述");
        } else {
            bottomLayout.setVisibility(View.GONE);
            rectifyDesLayout.setVisibility(View.GONE);
            rectifyDesShowEdit.setVisibility(View.VISIBLE);
            uploadImageTitleView.setVisibility(View.GONE);

            rectifyDesTitleView.setText("整改描述");

            // Server records keep photos in rectificationImages, while cached completed tasks keep
            // the paths that submit stored in imageList.
            if (!isCache) {
                // 整改图片
                if (data.getRectificationImages() != null && data.getRectificationImages().size() > 0) {
                    for (int i = 0; i < data.getRectificationImages().size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = data.getRectificationImages().get(i);
                        selectedImages.add(imageItem);
                    }
                    // The list passed here is the one the adapter already holds; the call
                    // refreshes the grid after the append.
                    imagePickerAdapter.setImages(selectedImages);
                }
            } else {
                if (data.getImageList() != null && data.getImageList().size() > 0) {
                    for (int i = 0; i < data.getImageList().size(); i++) {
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
     * 预览照片
     */
    public final void previewPhotos(List<String> imagePath, int index, String type) {
        // Each path is wrapped in a PhotoModel, and the preview gets the start index, saving
        // turned off and the load type that tells it how to fetch the paths.
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            PhotoModel photo = new PhotoModel();
            photo.setOriginalPath(new File(imagePath.get(i)).getPath());
            photos.add(photo);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", photos);
        bundle.putInt("position", index);
        bundle.putBoolean("isSave", false);
        bundle.putString("loadType", type);
        BasePhotoPreviewActivity.launchActivity(QualityInspectRectifyActivity.this, BasePhotoPreviewActivity.class, bundle);
    }

    /**
     * The candidates are the task's area itself plus places from up to four nested levels. A place
     * is kept only if its location is non-empty and contains ";". The area entry is added without
     * that check. The nearest place name becomes waterMarkAddress, and an empty result later
     * blocks opening the camera. If rectifyData is not loaded yet, the location is kept and
     * resolved once it is.
     */
    public void resolveNearbyPlace(double lon, double lat) {
        // Only the latest early fix is kept: a second fix before the task loads overwrites the
        // first.
        if (rectifyData == null) {
            pendingLocation = new double[]{lon, lat};
            return;
        }
        List<LocalPositionBean> nearbyPlaceList = new ArrayList<>();
        LocalPositionBean localPositionBean = new LocalPositionBean();
        localPositionBean.setPlaceName(rectifyData.getAreaName());
        localPositionBean.setPosition(rectifyData.getAreaLocation());
        nearbyPlaceList.add(localPositionBean);

        // The same location filter applies at every level, and child lists are searched even when
        // their parent place was skipped.
        if (rectifyData.getPlaceImages() != null && rectifyData.getPlaceImages().getPlaceDataList() != null && rectifyData.getPlaceImages().getPlaceDataList().size() > 0) {
            List<DownloadRectificationRsp.DataBean.PlaceImagesBean.PlaceDataListBean> placeDataList = rectifyData.getPlaceImages().getPlaceDataList();
            for (int i = 0; i < placeDataList.size(); i++) {
                if (!TextUtils.isEmpty(placeDataList.get(i).getLocation()) && placeDataList.get(i).getLocation().contains(";")) {
                    LocalPositionBean positionBean = new LocalPositionBean();
                    positionBean.setPlaceName(placeDataList.get(i).getPlaceName());
                    positionBean.setPosition(placeDataList.get(i).getLocation());
                    nearbyPlaceList.add(positionBean);
                }
                if (placeDataList.get(i).getChildPlaceData() != null && placeDataList.get(i).getChildPlaceData().size() > 0) {
                    List<DownloadRectificationRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX> childPlaceDataBeans = placeDataList.get(i).getChildPlaceData();
                    for (int j = 0; j < childPlaceDataBeans.size(); j++) {
                        if (!TextUtils.isEmpty(childPlaceDataBeans.get(j).getLocation()) && childPlaceDataBeans.get(j).getLocation().contains(";")) {
                            LocalPositionBean positionBean = new LocalPositionBean();
                            positionBean.setPlaceName(childPlaceDataBeans.get(j).getPlaceName());
                            positionBean.setPosition(childPlaceDataBeans.get(j).getLocation());
                            nearbyPlaceList.add(positionBean);
                        }
                        if (childPlaceDataBeans.get(j).getChildPlaceData() != null && childPlaceDataBeans.get(j).getChildPlaceData().size() > 0) {
                            List<DownloadRectificationRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean> placeDataBeans = childPlaceDataBeans.get(j).getChildPlaceData();
                            for (int k = 0; k < placeDataBeans.size(); k++) {
                                if (!TextUtils.isEmpty(placeDataBeans.get(k).getLocation()) && placeDataBeans.get(k).getLocation().contains(";")) {
                                    LocalPositionBean positionBean = new LocalPositionBean();
                                    positionBean.setPlaceName(placeDataBeans.get(k).getPlaceName());
                                    positionBean.setPosition(placeDataBeans.get(k).getLocation());
                                    nearbyPlaceList.add(positionBean);
                                }
                                if (placeDataBeans.get(k).getChildPlaceData() != null && placeDataBeans.get(k).getChildPlaceData().size() > 0) {
                                    List<DownloadRectificationRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean.fouthPlaceDataBean> fouthPlaceData = placeDataBeans.get(k).getChildPlaceData();
                                    for (int m = 0; m < fouthPlaceData.size(); m++) {
                                        if (!TextUtils.isEmpty(fouthPlaceData.get(m).getLocation()) && fouthPlaceData.get(m).getLocation().contains(";")) {
                                            LocalPositionBean positionBean = new LocalPositionBean();
                                            positionBean.setPlaceName(fouthPlaceData.get(m).getPlaceName());
                                            positionBean.setPosition(fouthPlaceData.get(m).getLocation());
                                            nearbyPlaceList.add(positionBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        NearbyPlaceUtils nearbyPlaceUtils = new NearbyPlaceUtils();
        // nearbyPlace takes latitude before longitude, the reverse of this method's own parameter
        // order.
        waterMarkAddress = nearbyPlaceUtils.nearbyPlace(nearbyPlaceList, lat, lon);
        LogUtils.log("整改水印最近位置:" + waterMarkAddress);
    }

    /**
     * Cleared before resolving so the parked fix is used once. Both load paths call this right
     * after rectifyData is set.
     */
    private void resolvePendingLocation() {
        if (pendingLocation != null) {
            double[] location = pendingLocation;
            pendingLocation = null;
            resolveNearbyPlace(location[0], location[1]);
        }
    }

    /**
     * Cannot be dismissed and offers only a positive button. The onPositive, onNeutral and
     * onNegative callbacks are empty, and all the work happens in onAny.
     */
    public void showExpiredDialog() {
        new MaterialDialog.Builder(this)
                .title(null)
                .titleGravity(GravityEnum.CENTER)
                .content("该任务已过期，即将从缓存任务中移除！")
                .positiveText("确定")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the positive button acts: it removes every cached entry with this
                        // task's id, saves the rest, notifies listeners and closes the screen.
                        if (DialogAction.POSITIVE == which) {
                            Iterator<DownloadRectificationRsp.DataBean> it = offlineRectifyList.iterator();
                            while (it.hasNext()) {
                                DownloadRectificationRsp.DataBean data = it.next();
                                if (rectifyData.getId().equals(data.getId())) {
                                    it.remove();
                                }
                            }
                            QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", JSON.toJSONString(offlineRectifyList));
                            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECTIFY", ""));
                            finish();
                        } else if (DialogAction.NEGATIVE == which) {

                        } else if (DialogAction.NEUTRAL == which) {

                        }
                    }
                })
                .show();
    }
}
