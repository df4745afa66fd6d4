/*
 * Builds and submits a new work order from a form: the user picks a project area, category,
 * location, priority, times, reporter details, up to a few photos and an optional voice note, and
 * can optionally dispatch the order to a handler straight away. Reference data comes back through
 * the presenter's show* callbacks and through direct Rx calls, while choices made in other screens
 * return through onActivityResult or the EventBus onEvent method. Submission is a chain: commit
 * validates the form, re-uploads any pending photo or the unsent recording first, and re-enters
 * itself from each upload's success callback until it can post the create request.
 * showPostBusinessCreat then either dispatches the new order or closes the screen. Most of this
 * flow shares mutable fields such as commitReady, areaId, orderNumber and the photo lists, so the
 * order of these callbacks matters.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DateUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessPositionBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCreateReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessSettingTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderProjectManagerRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.RecordDialog;
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;
import com.meltavel.sc.componentservice.utils.FileCompressUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.SelectTimeDialogSQBJ;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.VideoImageActivity;
import com.meltavel.sc.workorder.adapter.ChooseImageAdapter;
import com.meltavel.sc.workorder.dialog.WorkOrdeLevelDialog;
import com.meltavel.sc.workorder.dialog.WorkOrderCategoryDetailDialog;
import com.meltavel.sc.workorder.dialog.WorkOrderPositionDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderCreatModelIml;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderCreatPresenterIml;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Route(path = "/workorder/CreatTaskWorkOrderActivity")
@BindEventBus
public class WorkOrderCreatActivity extends MvpBaseActivity<WorkOrderCreatPresenterIml, WorkOrderCreatModelIml> implements View.OnClickListener,
        WorkorderContract.WorkOrderCreatView, DialogInterface.OnDismissListener, ChooseImageAdapter.ChooseImageInterface {
    public TextView areaNameView;
    public RelativeLayout areaLayout;
    public TextView handlerNameView;
    public RelativeLayout handlerLayout;
    public RelativeLayout publicLayout;
    public SwitchButton publicSwitch;
    public Button commitButton;

    /**
     * Managers for the current area, replaced by loadProjectManagersFor; its first entry becomes
     * the default handler and the whole list is handed to the handler chooser screen.
     */
    public List<WorkOrderProjectManagerRsp.DataBean> projectManagers = new ArrayList<>();
    public View questionView;
    public EditText questionContentEdit;
    public EditText contentEdit;
    public RelativeLayout ticketClassifyLayout;
    public RelativeLayout bookTimeLayout;
    public RelativeLayout reportLocationLayout;
    public RelativeLayout priorityLayout;
    public TextView ticketClassifyView;
    public TextView reportTimeView;
    public TextView reportLocationView;
    public TextView reportLocationDes;
    public TextView priorityView;
    public RecyclerView photoRecyclerView;
    public EditText userNameEdit;
    public EditText phoneEdit;
    public View reportDeleteView;

    /**
     * Priority levels from showGetBusinessLevel, shared with levelDialog; the first entry is
     * marked chosen and becomes the default levelId.
     */
    public List<BusinessLevelRsp.DataBean> levels = new ArrayList<>();
    public String levelId = "";
    /**
     * Deepest category id picked in the category dialog; it is sent as the request's typeId even
     * when it is still empty.
     */
    public String typeId = "";

    //choose pictures
    public ChooseImageAdapter photoAdapter;
    /**
     * Request code for the ImagePicker grid; onActivityResult only accepts picked images when it
     * comes back with this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Shared ImagePicker singleton; initImagePicker and choosePic change its settings globally
     * before each launch.
     */
    public ImagePicker imagePicker = ImagePicker.getInstance();
    /**
     * URIs of picked photos, kept in step with photoList by onActivityResult and onDelete.
     */
    public ArrayList uriList = new ArrayList<String>();
    /**
     * True when a new submission may start. It is cleared on tap and set back after each early
     * exit, failed audio upload, create response or request error.
     */
    public boolean commitReady = true;
    /**
     * Adapter data: real photos plus a placeholder bean (type true, index 100) that acts as the
     * add button while there is room for more.
     */
    public ArrayList<ImageBean> photoList;
    //待上传或上传失败的图片
    public ArrayList<ImageBean> pendingPhotos;
    //已上传成功的图片
    public ArrayList<ImageBean> uploadedPhotos;
    /**
     * Cap on photoList entries including the placeholder, so while the placeholder is shown at
     * most three real photos fit.
     */
    public int maxPhotoCount = 4;
    /**
     * Running index given to each picked photo; it only ever grows, so indexes stay distinct after
     * deletions.
     */
    public int photoIndex;
    /**
     * Reused resource list; commit clears it before refilling it so a retried commit does not
     * repeat photos.
     */
    public List<BusinessCreateReq.OrderResourcesBean> orderResources = new ArrayList<>();

    public WorkOrderCategoryDetailDialog taskWorkOrderCategoryDialog;
    public List<BusinessTypeRsp.DataBean> businessTypes = new ArrayList<>();

    public WorkOrderPositionDialog taskWorkOrderPositionDialog;
    /**
     * Location tree for the position dialog; BIZ_PARK areas are converted into this same shape by
     * showGetBusinessProjectsList.
     */
    public List<ProjectsListRsp.DataBean> projects = new ArrayList<>();

    public WorkOrdeLevelDialog levelDialog;

    public View userNameLayout;
    public View phoneLayout;
    public View dealView;
    public CheckBox dealMineCheckBox;
    public TextView dealUserNameView;
    public SwitchButton sendOrderSwitch;
    public View changeDealPeopleView;
    /**
     * Open id of the user the order will be dispatched to; it is filled by the "deal mine" box,
     * the worker chooser result or the worker event, and commit requires it when the dispatch
     * switch is on.
     */
    public String dealUserOpenId;
    public String dealUserPhone;
    /**
     * Set once the create call succeeds, so showError closes the screen when only the following
     * dispatch call fails.
     */
    public boolean created;
    public View finishedTimeLayout;
    public TextView finishedTimeView;
    public View finishedDeleteView;
    public View serviceIconView;
    public View finishedIconView;
    public ImageView recordButton;
    /**
     * Name and open id of the chosen handler, defaulted to the first project manager and replaced
     * by the handler chooser event.
     */
    public String managerName = "";
    public String managerOpenId = "";
    /**
     * True when the top-level category id is "1"; it switches the form to the complaint fields and
     * the require text.
     */
    public boolean complaintMode;
    /**
     * True when the area has at least one project manager; without one the handler row stays
     * hidden whatever the category or priority.
     */
    public boolean handlerVisible;
    /**
     * True when the chosen priority id is "3"; like complaint mode it shows the handler row and
     * sends the manager open id.
     */
    public boolean urgent;

    /**
     * Number of photo uploads in flight; the first one opens the progress dialog and the last one
     * to finish closes it.
     */
    public int uploadingCount = 0;

    // For recording
    public ImageView recordDeleteView;
    public View recordView;
    public ImageView playIconView;
    public TextView recordNameView;
    public TextView recordDateView;
    public ImageView recordPlayView;
    public MediaPlayer player;
    /**
     * Start timestamp used by endRecording to drop recordings of one second or less.
     */
    public long recordStartTime;
    /**
     * Remote URL of the uploaded voice note; while it is empty and the recording view is shown,
     * commit uploads the audio before posting.
     */
    public String audioUrl;
    public MediaRecorder mediaRecorder;
    public RecordDialog recordDialog;
    /**
     * Set on finger down and cleared on finger up or by a permission result, so a permission grant
     * that arrives after the press ended does not start recording.
     */
    public boolean record_ready;

    /**
     * Public-area mode, driven by publicSwitch; it decides whether the location is sent as area,
     * floor and unit or layer, or as a house id.
     */
    public boolean city = true;//true公共区域
    public String houseId;
    /**
     * Holds either a unit id or a layer id; commit chooses setLayerId or setUnitId from
     * areaDataSource.
     */
    public String unitOrLayerId;
    public String floorId;
    public String manageAreaId;
    /**
     * Current project area id; it feeds the order number, project tree, manager, time window and
     * dispatch requests.
     */
    public String areaId;
    /**
     * Data source of the current area; the BIZ_PARK value selects the business project endpoint
     * and the layer field.
     */
    public String areaDataSource;

    /**
     * Order number fetched for the current area; it is nulled on each area change so commit is
     * blocked until the new number arrives.
     */
    public String orderNumber;
    /**
     * Areas loaded by getAreaList and passed to the area chooser screen.
     */
    public List<BaseTempBean> areaItems = new ArrayList<>();

    /**
     * Booking window from showGetBusinessSettingTime, defaulting to the whole day when the server
     * omits either bound.
     */
    public String startTime;
    public String endTime;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_creat_task_work_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must run first because it creates levelDialog and the photo lists that the
        // responses requested by initData write into.
        init();
        initData();

    }

    /**
     * Binds views, creates the category, position and level dialogs, sets up the photo list and
     * wires the switches, the time watchers and press-to-record before applying the initial public
     * mode.
     */
    public final void init() {
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        areaNameView = findViewById(R.id.tvChooseArea);
        areaLayout = findViewById(R.id.rlArea);
        handlerNameView = findViewById(R.id.tvHandler);
        handlerLayout = findViewById(R.id.rlHandler);
        publicLayout = findViewById(R.id.rlIsPublic);
        publicSwitch = findViewById(R.id.sbIsPublic);
        commitButton = findViewById(R.id.btCommit);
        questionView = findViewById(R.id.viewQuest);
        questionContentEdit = findViewById(R.id.etQuestContent);
        contentEdit = findViewById(R.id.etContent);
        ticketClassifyLayout = findViewById(R.id.rlTicketClassify);
        bookTimeLayout = findViewById(R.id.rlBookTime);
        reportLocationLayout = findViewById(R.id.rlReportLocation);
        priorityLayout = findViewById(R.id.rlPriority);
        ticketClassifyView = findViewById(R.id.tvTicketClassify);
        reportTimeView = findViewById(R.id.tvReportTime);
        reportLocationView = findViewById(R.id.tvReportLocation);
        reportLocationDes = findViewById(R.id.tvReportLocationDes);
        priorityView = findViewById(R.id.tvPriority);
        photoRecyclerView = (RecyclerView) findViewById(R.id.recycleViewPhoto);
        userNameEdit = findViewById(R.id.etUserName);
        phoneEdit = findViewById(R.id.etPhone);
        dealView = findViewById(R.id.ll_deal_view);
        dealMineCheckBox = findViewById(R.id.checkbox_deal_mine);
        dealUserNameView = findViewById(R.id.tv_deal_user_name);
        sendOrderSwitch = findViewById(R.id.sb_send_order);
        changeDealPeopleView = findViewById(R.id.iv_change_deal_people);
        finishedTimeLayout = findViewById(R.id.rlFinishedTime);
        finishedTimeView = findViewById(R.id.tvFinishedTime);
        finishedDeleteView = findViewById(R.id.iv_finished_delete);
        reportDeleteView = findViewById(R.id.iv_report_delete);
        serviceIconView = findViewById(R.id.iv_service);
        finishedIconView = findViewById(R.id.iv_finished);
        recordButton = findViewById(R.id.iv_record);
        recordView = findViewById(R.id.cl_record_view);
        playIconView = findViewById(R.id.iv_play_icon);
        recordDeleteView = findViewById(R.id.iv_record_delete);
        recordNameView = findViewById(R.id.tv_record_name);
        recordDateView = findViewById(R.id.tv_record_date);
        recordPlayView = findViewById(R.id.iv_record_play);
        userNameLayout = findViewById(R.id.rl_user_name);
        phoneLayout = findViewById(R.id.rl_phone);
        areaLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        ticketClassifyLayout.setOnClickListener(this);
        bookTimeLayout.setOnClickListener(this);
        reportLocationLayout.setOnClickListener(this);
        priorityLayout.setOnClickListener(this);
        handlerLayout.setOnClickListener(this);
        dealView.setOnClickListener(this);
        finishedTimeLayout.setOnClickListener(this);
        reportDeleteView.setOnClickListener(this);
        finishedDeleteView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        recordDeleteView.setOnClickListener(this);
        // Dialogs are built up front so the click handlers can show them at once; the position
        // dialog is rebuilt by resetForm.
        taskWorkOrderCategoryDialog = new WorkOrderCategoryDetailDialog(this);
        taskWorkOrderCategoryDialog.createDialog();
        taskWorkOrderPositionDialog = new WorkOrderPositionDialog(this);
        taskWorkOrderPositionDialog.createDialog();
        levelDialog = new WorkOrdeLevelDialog(this);
        levelDialog.createDialog();
        choosePicInit();
        // Switching public mode changes the location label, then resetForm clears the old location
        // and reporter fields and refreshPublicViews shows the matching rows.
        publicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    city = true;
                    reportLocationDes.setText("提报位置");
                } else {
                    city = false;
                    reportLocationDes.setText("提报房间");
                }
                resetForm();
                refreshPublicViews();
            }
        });
        // The dispatch switch shows or hides the handler row and always unchecks "deal mine", so
        // the chosen worker never carries across a toggle.
        sendOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dealView.setVisibility(View.VISIBLE);
                } else {
                    dealView.setVisibility(View.GONE);
                }
                dealMineCheckBox.setChecked(false);
            }
        });
        // Checking "deal mine" fills the handler from the logged-in user's stored profile;
        // unchecking clears all three handler values.
        dealMineCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中由我处理
                    dealUserNameView.setText(SharedPreferenceHelper.getUserInfo().getRealName());
                    dealUserOpenId = SharedPreferenceHelper.getUserOpenId();
                    dealUserPhone = SharedPreferenceHelper.getUserInfo().getPhone();
                    changeDealPeopleView.setVisibility(View.INVISIBLE);
                } else {
                    dealUserNameView.setText("");
                    dealUserOpenId = "";
                    dealUserPhone = "";
                    changeDealPeopleView.setVisibility(View.GONE);
                }
            }
        });
        // The booking-time text doubles as state: while it equals the placeholder the service icon
        // shows, otherwise the delete button shows.
        reportTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("请选择预约时间".equals(s.toString())) {

                    serviceIconView.setVisibility(View.VISIBLE);
                    reportDeleteView.setVisibility(View.GONE);
                } else {
                    serviceIconView.setVisibility(View.INVISIBLE);
                    reportDeleteView.setVisibility(View.VISIBLE);
                }

            }
        });
        // Same icon swap for the finish time, keyed on its own placeholder text.
        finishedTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("请选择完成时间".equals(s.toString())) {
                    finishedIconView.setVisibility(View.VISIBLE);
                    finishedDeleteView.setVisibility(View.GONE);
                } else {
                    finishedIconView.setVisibility(View.INVISIBLE);
                    finishedDeleteView.setVisibility(View.VISIBLE);
                }
            }
        });

        //audio recording
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        record_ready = true;
                        // Keeps a scrolling parent from taking over the gesture, which would end
                        // the press and the recording early.
                        recordButton.getParent().requestDisallowInterceptTouchEvent(true);
                        PermissionsUtils.getInstance().checkPermissions(WorkOrderCreatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissions() {
                                // Checked again inside the callback because the permission result
                                // can arrive after the finger has already lifted.
                                if (record_ready) {
                                    startRecording();
                                }
                            }

                            @Override
                            public void forbidPermissions() {
                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        record_ready = false;
                        endRecording();
                        break;
                }
                // Consuming every event keeps the button's own click handling from running
                // alongside the recording logic.
                return true;
            }
        });
        // Public mode is the starting state; when this call changes the checked state, the
        // listener above sets city, the label, the reset and row visibility.
        publicSwitch.setChecked(true);
        Bundle b = getIntent().getExtras();
        // Optional prefilled description passed by the launching screen; getExtras is expected to
        // be non-null here.
        String orderContent = b.getString("orderContent");
        if (!TextUtils.isEmpty(orderContent)) {
            contentEdit.setText(orderContent);
        }
    }

    public void initData() {
        // Priority and category lists load in parallel with the area list; their responses arrive
        // in showGetBusinessLevel and showGetBusinessType.
        mPresenter.getBusinessLevel();
        mPresenter.getBusinessType();
        areaLayout.setVisibility(View.VISIBLE);
        getAreaList();
    }

    /**
     * Loads the company's project areas, maps them into BaseTempBean items for the chooser, and
     * makes the first one current.
     */
    public void getAreaList() {
        HashMap map = new HashMap<>();
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", "" + SharedPreferenceHelper.getCompanyid());
        RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupTenantListRsp>() {
                    @Override
                    public void call(GroupTenantListRsp t) {
                        if (t.isSuccess()) {
                            if (!ArrayUtil.isEmpty(t.getData())) {
                                areaItems.clear();
                                for (int i = 0; i < t.getData().size(); i++) {
                                    BaseTempBean bean = new BaseTempBean();
                                    bean.setId("" + t.getData().get(i).getId());
                                    bean.setName("" + t.getData().get(i).getAreaName());
                                    bean.setDataSource(t.getData().get(i).getDataSource());
                                    areaItems.add(bean);
                                }
                                // The first area becomes the default; for example a list [A, B]
                                // selects A, then its projects, managers and order number are
                                // requested.
                                areaId = areaItems.get(0).getId();
                                areaDataSource  = areaItems.get(0).getDataSource();
                                areaNameView.setText(areaItems.get(0).getName());
                                //默认选中第一个项目后再获取楼栋等信息
                                if (!TextUtils.isEmpty(areaId)) {
                                    // BIZ_PARK areas use the business project endpoint, whose
                                    // response is converted into the ordinary project shape.
                                    if (BeanEnum.AreaDataSourceType.BIZ_PARK.toString().equals(areaDataSource)){
                                        mPresenter.getBusinessProjectsList(areaId);
                                    } else {
                                        mPresenter.getProjectsList(areaId);
                                    }
                                    loadProjectManagers();
                                    HashMap paramsMap = new HashMap<>();
                                    paramsMap.put("areaId", areaId);
                                    // commit cannot succeed until this order number comes back
                                    // through showGetOrderNumberByAreaId.
                                    mPresenter.getOrderNumberByAreaId(paramsMap);
                                }
                            }

                        } else {
                            ToastUtils.showNormalShortToast(t.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Each picked image becomes a non-placeholder ImageBean with a file URI and the
                // next photoIndex, and its upload starts at once.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.setType(false);
                    bean.setFile(new File(images.get(i).path.toString()));
                    bean.setIndex(photoIndex);
                    Uri uri = Uri.fromFile(new File(images.get(i).path.toString()));
                    bean.setUri(uri.toString());
                    uriList.add(bean.getUri());
                    photoList.add(bean);
                    photoIndex++;
                    // Once the list reaches the cap the placeholder is removed; for example
                    // placeholder plus three photos makes four, so the add button disappears.
                    if (photoList.size() >= maxPhotoCount) {
                        for (int j = 0; j < photoList.size(); j++) {
                            if (photoList.get(j).isType()) {
                                photoList.remove(photoList.get(j));
                            }
                        }
                    }
                    ChooseImageUtils.collection(photoList);
                    photoAdapter.setNewData(photoList);
                    // repost false: the bean goes to pendingPhotos and only leaves it when the
                    // upload succeeds, so commit can retry it later.
                    uploadImage(bean, false);
                }
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        } else if (requestCode == 12 && resultCode == 11) {
            if (data != null) {
                dealUserNameView.setText(data.getExtras().getString("userame"));
                dealUserOpenId = data.getExtras().getString("userOpenId");
                dealUserPhone = data.getExtras().getString("phone");
            }
        }
    }

    //<editor-fold desc="chooseImage">
    public void choosePicInit() {
        photoList = new ArrayList<>();
        pendingPhotos = new ArrayList<>();
        uploadedPhotos = new ArrayList<>();
        photoAdapter = new ChooseImageAdapter(this);
        // Called before the placeholder is added, so the initial selection limit is the full cap
        // minus what the empty adapter reports.
        initImagePicker(maxPhotoCount, photoAdapter.getItemCount());
        ImageBean defaultBean = new ImageBean();
        defaultBean.setType(true);
        defaultBean.setIndex(100);
        photoList.add(defaultBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerView.setLayoutManager(layoutManager);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setNewData(photoList);
        photoAdapter.setChoosePicInterface(this);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // While under the cap the placeholder is present and opens the picker; at the
                    // cap only a toast appears if the placeholder is tapped.
                    if (photoList.size() < maxPhotoCount) {
                        if (photoList.get(position).isType()) {
                            choosePic();
                        } else {
                            openImagePreview(photoList, position);
                        }

                    } else {
                        if (photoList.get(position).isType()) {
                            ToastUtils.showNormalShortToast("最多只能选择" + maxPhotoCount + "张照片");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds an IMAGE resource list from the non-placeholder entries and opens the viewer at the
     * tapped position; each url is set only after that photo's upload succeeds.
     */
    public final void openImagePreview(List<ImageBean> data, int position) {
        List<ResourcesEntity> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!photoList.get(i).isType()) {
                ResourcesEntity cbean = new ResourcesEntity();
                cbean.url = data.get(i).getUrl();
                cbean.type = "IMAGE";
                list.add(cbean);
            }
        }
        Intent intent = new Intent(this, VideoImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoImageActivity", (Serializable) list);
        bundle.putSerializable("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void choosePic() {
        // Remaining slots are the cap minus the adapter's current item count; for example
        // placeholder plus one photo gives 4 − 2 = 2 more.
        imagePicker.setSelectLimit(maxPhotoCount - photoAdapter.getItemCount());
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Configures the shared picker: camera on, cropping off, and a selection limit of max − now;
     * the crop box and output sizes are set alongside.
     */
    public void initImagePicker(int max, int now) {
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(max - now);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetOrderNumberByAreaId(BaseCommonStringBean stringBean) {
        if (stringBean.isSuccess()) {
            orderNumber = stringBean.getData();
        } else {
            showToast(stringBean.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp t) {
        if (t.isSuccess()) {
            if (t.getData() != null && t.getData().size() > 0) {
                businessTypes = t.getData();
            }
        } else {
            ToastUtils.showNormalShortToast(t.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessLevel(BusinessLevelRsp t) {
        if (t.isSuccess()) {
            if (!ArrayUtil.isEmpty(t.getData())) {
                levels.clear();
                levels = t.getData();
                if (levels.get(0) != null) {
                    for (int i = 0; i < levels.size(); i++) {
                        if (i == 0) {
                            levels.get(i).setChoose(true);
                        } else {
                            levels.get(i).setChoose(false);
                        }

                    }
                    levelId = levels.get(0).getId();
                    priorityView.setText(levels.get(0).getLevelName());
                }
                levelDialog.setData(levels);
            }
        } else {
            ToastUtils.showNormalShortToast(t.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        commitReady = true;
        if (created) {
            finish();
        }
    }

    /**
     * Validates in a fixed order and returns on the first failure; every early return except the
     * audio branch sets commitReady back so the button works again.
     */
    public void commit() {
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtils.showNormalShortToast("工单号异常，请返回重试");
            commitReady = true;
            return;
        }
        if (TextUtils.isEmpty(ticketClassifyView.getText().toString())) {
            ToastUtils.showNormalShortToast("工单类别不能为空");
            commitReady = true;
            return;
        } else if (TextUtils.isEmpty(reportLocationView.getText().toString())) {
            ToastUtils.showNormalShortToast("提报位置不能为空");
            commitReady = true;
            return;
        } else if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && recordView.getVisibility() == View.GONE) {
            ToastUtils.showNormalShortToast("工单描述不能为空");
            commitReady = true;
            return;
        } else if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
            ToastUtils.showNormalShortToast("报事人不能为空");
            commitReady = true;
            return;
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showNormalShortToast("电话号码不能为空");
            commitReady = true;
            return;
        }
        else if (!StringUtils.isEmpty(phoneEdit.getText().toString().replace(" ", "")) && phoneEdit.getText().toString().replace(" ", "").length() != 11) {
            ToastUtils.showNormalShortToast("手机号格式错误");
            commitReady = true;
            return;
        }
        else if (TextUtils.isEmpty(areaId)) {
            ToastUtils.showCenterToast("请选择项目");
            commitReady = true;
            return;
        }
        else if (sendOrderSwitch.isChecked() && TextUtils.isEmpty(dealUserOpenId)) {
            ToastUtils.showCenterToast("请选择派单处理人");
            commitReady = true;
            return;
        } else if(pendingPhotos.size() > 0) {
            ImageBean bean = pendingPhotos.get(0);
            uploadImage(bean, true);
            commitReady = true;
            return;
        } else if(recordView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(audioUrl)) {
            uploadAudioAndCommit();
            return;
        }
            BusinessCreateReq req = new BusinessCreateReq();
            req.setUserName(userNameEdit.getText().toString());
            req.setPhone(phoneEdit.getText().toString());
            // Fixed reception mode id sent with every order created from this screen.
            req.setReceptionModeId("2");
            req.setOrderNumber(orderNumber);
            if (!TextUtils.isEmpty(audioUrl)) {
                req.setAudioUrl(audioUrl);
                req.setAudioName("创建工单语音");
            }
            if (!TextUtils.isEmpty(contentEdit.getText())) {
                req.setAcceptContent(contentEdit.getText().toString());
            } else {
                req.setAcceptContent("语音工单");
            }
            // Complaints send the extra require text and, when the handler row is shown, the
            // manager; other categories send the priority level.
            if (complaintMode) {// 投诉
                req.setRequire(questionContentEdit.getText().toString());
                if (handlerLayout.getVisibility() == View.VISIBLE) {
                    req.setManagerUserOpenId(managerOpenId);
                }
            } else {
                req.setLevelId(levelId);
            }

            // Urgent orders also send the shown handler, so a complaint at urgent priority sets
            // the same manager id twice.
            if (urgent && handlerLayout.getVisibility() == View.VISIBLE) {
                req.setManagerUserOpenId(managerOpenId);
            }
            req.setTypeId(typeId);
            req.setPublicArea(city);
            // Public orders carry area, floor and unit or layer ids; room orders carry only the
            // house id.
            if (city) {
                req.setManageAreaId(manageAreaId);
                req.setFloorId(floorId);
                if (BeanEnum.AreaDataSourceType.BIZ_PARK.toString().equals(areaDataSource)){
                    req.setLayerId(unitOrLayerId);
                } else {
                    req.setUnitId(unitOrLayerId);

                }
            } else {
                req.setHouseId(houseId);
            }
            // Only the exact placeholder text yields Now; any other text, including empty, is sent
            // as Visit with the parsed time.
            if (!TextUtils.isEmpty(reportTimeView.getText().toString()) && reportTimeView.getText().toString().equals("请选择预约时间")) {
                req.setVisitType("Now");
            } else {
                req.setVisitType("Visit");
                req.setVisitTime(DateUtil.getDate(reportTimeView.getText().toString()));
            }
            // The required finish time is sent only when a real time is shown, not the placeholder
            // or empty text.
            if (!TextUtils.isEmpty(finishedTimeView.getText().toString()) && !finishedTimeView.getText().toString().equals("请选择完成时间")) {
                req.setRequiredCompletedTime(DateUtil.getDate(finishedTimeView.getText().toString()));
            }
            orderResources.clear();
            if (uploadedPhotos != null && uploadedPhotos.size() > 0) {
                for (int i = 0; i < uploadedPhotos.size(); i++) {
                    BusinessCreateReq.OrderResourcesBean bean = new BusinessCreateReq.OrderResourcesBean();
                    bean.setUrl(uploadedPhotos.get(i).getUrl());
                    // The uploaded URL is also used as the thumbnail; every photo is tagged as a
                    // START resource.
                    bean.setThumbnails(uploadedPhotos.get(i).getUrl());
                    bean.setType("IMAGE");
                    bean.setBizType(BeanEnum.BizTypeEnum.START.toString());
                    orderResources.add(bean);
                }
                req.setOrderResources(orderResources);
            } else {
                req.setOrderResources(orderResources);
            }
            // This progress dialog is closed by showPostBusinessCreat, showPutBusinessDispatch or
            // showError.
            DialogHelper.showProgressMD(this, "请稍等...");
            req.setAreaId(areaId);
            mPresenter.postBusinessCreat(req);
    }

    @Override
    public void showGetProjectsList(ProjectsListRsp t) {
        projects.clear();
        if (t.isSuccess()) {
            if (t.getData() != null && t.getData().size() > 0) {
                projects = t.getData();

            } else {
                ToastUtils.showNormalShortToast(t.getErrorMsg());
            }
        }
    }

    /**
     * 更新布局
     */
    public final void refreshPublicViews() {
        userNameLayout.setVisibility(publicSwitch.isChecked() ? View.GONE : View.VISIBLE);
        phoneLayout.setVisibility(publicSwitch.isChecked() ? View.GONE : View.VISIBLE);
        priorityLayout.setVisibility(publicSwitch.isChecked() ? View.GONE : View.VISIBLE);
        bookTimeLayout.setVisibility(publicSwitch.isChecked() ? View.GONE : View.VISIBLE);
        finishedTimeLayout.setVisibility(!publicSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新负责人等信息
     */
    public void refreshHandlerViews() {
        // Reads as (not complaint and not urgent) or no manager; for example urgent with no
        // manager for the area still hides the row and clears the question field.
        if (!complaintMode && !urgent || !handlerVisible) {
            handlerLayout.setVisibility(View.GONE);
            handlerNameView.setText("");
            questionView.setVisibility(View.GONE);
            questionContentEdit.setVisibility(View.GONE);
            questionContentEdit.setText("");
            contentEdit.setHint("请输入工单描述...");

        } else {
            handlerLayout.setVisibility(View.VISIBLE);
            handlerNameView.setText(managerName);

            if (complaintMode) {
                questionView.setVisibility(View.VISIBLE);
                questionContentEdit.setVisibility(View.VISIBLE);
                contentEdit.setHint("请输入投诉单描述...");
            } else {
                questionView.setVisibility(View.GONE);
                questionContentEdit.setVisibility(View.GONE);
                questionContentEdit.setText("");
                contentEdit.setHint("请输入工单描述...");
            }
        }
    }

    /**
     * 重置表单状态
     */
    public void resetForm() {
        manageAreaId = "";
        unitOrLayerId = "";
        floorId = "";
        houseId = "";
        reportLocationView.setText("");
        taskWorkOrderPositionDialog = null;
        taskWorkOrderPositionDialog = new WorkOrderPositionDialog(mContext);
        taskWorkOrderPositionDialog.createDialog();
        // Public orders default the reporter to the logged-in user; room orders start blank and
        // are filled by showGetHousehold after a house is picked.
        if (publicSwitch.isChecked()) {
            userNameEdit.setText(SharedPreferenceHelper.getUserInfo().getRealName());
            phoneEdit.setText(SharedPreferenceHelper.getUserInfo().getPhone());
        } else {
            userNameEdit.setText("");
            phoneEdit.setText("");
        }
        sendOrderSwitch.setChecked(false);
        dealMineCheckBox.setChecked(false);
        dealUserNameView.setText("");
        dealUserOpenId = "";
        dealUserPhone = "";
    }

    //</editor-fold>
    public final void startRecording() {
        recordStartTime = System.currentTimeMillis();
        recordDialog = new RecordDialog(this);
        recordDialog.creataDialog();
        mediaRecorder = new MediaRecorder();
        // 设置录音为麦克风
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置输出格式为AAC_ADTS
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        //设置音频编码为AAC
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置保存录音的文件、路径、名称、类型
        File audioFile = new File(getCacheFilePath(this),"创建工单语音.aac");
        if (audioFile.exists()){
            audioFile.delete();
        }
        try {
            audioFile.createNewFile();
            //设置录音保存路径、以字符串的方式传入
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            //准备录音
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //开始录音
        mediaRecorder.start();

    }

    //停止录音
    public final void endRecording() {
        // No dialog means startRecording never ran, for example when permission was not granted,
        // so there is nothing to stop.
        if (recordDialog == null) {
            return;
        }
        recordDialog.dismissDialog();
        if (mediaRecorder == null)
            return;
        // Listeners are cleared before stop so callbacks cannot fire during teardown; stop is
        // wrapped because it throws when too little audio was captured.
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setOnInfoListener(null);
        mediaRecorder.setPreviewDisplay(null);
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mediaRecorder.reset();
        mediaRecorder.release();
        // Takes longer than one second are shown in the recording view in place of the record
        // button; shorter ones only produce a toast.
        if (System.currentTimeMillis() - recordStartTime > 1000) {
            recordView.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
            recordNameView.setText("创建工单语音.aac");
            recordDateView.setText(MyDateUtils.getCurrentStringDay("yyyy/MM/dd"));
        } else {
            showToast("录音时间太短");
        }
    }

    /**
     * 上传音频文件,并发布工单
     */
    public final void uploadAudioAndCommit() {
        UplodeImageUtils uplodeImageUtils = new UplodeImageUtils();
        ImageItemBean bean = new ImageItemBean();
        bean.path = getCacheFilePath(this) + "/创建工单语音.aac";
        bean.mimeType = "record";

        ArrayList<ImageItemBean> imgPaths = new ArrayList<>();
        imgPaths.add(bean);
        uplodeImageUtils.uploadFileToOssObj(this,imgPaths, new ServiceCallback() {
            @Override
            public void onSuccess(String successInfo) {
                List<ImageItemBean> list = JSON.parseArray(successInfo, ImageItemBean.class);
                // A path starting with "http" is treated as the uploaded location; anything else
                // counts as a failed upload.
                if (list.get(0).path.startsWith("http")) {
                    audioUrl = list.get(0).path;
                    commit();
                }else{
                    commitReady = true;
                    showToast("语音文件上传失败");
                }
            }
            @Override
            public void onInvalid() {
                commitReady = true;
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException error) {
                commitReady = true;
            }
        });
    }

    /**
     * Uses the app's external music folder when shared storage is mounted or not removable,
     * otherwise internal files; every caller must get the same answer for the recording to be
     * found.
     */
    public static String getCacheFilePath(Context context){
        //有SD卡使用SD，否则使用内部数据。
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        } else{
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath;
    }

    /**
     * Uploads one photo as a multipart form with the compressed file plus object and usage types;
     * repost marks calls made from commit, which go on to commit after success.
     */
    public final void uploadImage(final ImageBean uploadbean, boolean repost) {
        if (!repost) {
            pendingPhotos.add(uploadbean);//加入待上传列表
        }
        final File compressedFile = FileCompressUtils.compressWithCompressor(this,uploadbean.getFile());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
        builder.addFormDataPart("resource", compressedFile.getName(), requestFile);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        List<MultipartBody.Part> requestBody = builder.build().parts();
        // Concurrent uploads share one progress dialog: for three picked photos the count goes 1,
        // 2, 3, only the first shows the dialog, and only the response that brings the count back
        // to 0 hides it.
        uploadingCount++;
        if (uploadingCount == 1) {
            DialogHelper.stopProgressMD();
            DialogHelper.showProgressPayDil(this, "请稍等...");
        }

        RxService.createApi(ApiInterface.class).postUpload(BaseConstant.currentApp0, BaseConstant.NO, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        // 删除压缩图，保留原图
                        ScreenShot.deleteFile(WorkOrderCreatActivity.this,compressedFile);
                        --uploadingCount;
                        if (uploadingCount == 0) {
                            DialogHelper.stopProgressMD();
                        }
                        if (baseCommonStringBean.isSuccess()) {
                            uploadbean.setUrl(baseCommonStringBean.getData());
                            // On success the photo moves from pending to uploaded, which is what
                            // lets commit get past its pending check.
                            uploadedPhotos.add(uploadbean);
                            ChooseImageUtils.removeListItem(pendingPhotos, uploadbean);

                            // 由提交触发的上传，完成后继续提交工单
                            if (repost){
                                commit();
                            }

                        } else {
                            commitReady = true;
                            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
                            if (!repost) {
                                pendingPhotos.add(uploadbean);//加入上传失败列表
                            }
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // 删除压缩图，保留原图以便重新上传
                        ScreenShot.deleteFile(WorkOrderCreatActivity.this,compressedFile);
                        // A network error leaves the photo in pendingPhotos, so the next commit
                        // re-uploads it.
                        --uploadingCount;
                        if (uploadingCount == 0) {
                            DialogHelper.stopProgressMD();
                        }
                        commitReady = true;
                        ToastUtils.showNormalShortToast(throwable.getMessage());
                    }
                });
    }


    @Override
    public void onDelete(ImageBean imgBean) {
        photoList.remove(imgBean);
        uriList.remove(imgBean.getUri());
        ChooseImageUtils.removeListItem(pendingPhotos, imgBean);
        ChooseImageUtils.removeListItem(uploadedPhotos, imgBean);
        ChooseImageUtils.collection(photoList);
        if (photoList.size() > 0 && photoList.size() < maxPhotoCount && !ChooseImageUtils.isHasDefault(photoList)) {
            ImageBean defaultBean = new ImageBean();
            defaultBean.setType(true);
            defaultBean.setIndex(100);
            photoList.add(defaultBean);
        }
        photoAdapter.setNewData(photoList);
    }

    /**
     * 创建工单返回
     */
    @Override
    public void showPostBusinessCreat(BaseCommonStringBean t) {
        commitReady = true;
        if (t.isSuccess()) {
            created = true;
            if (sendOrderSwitch.isChecked()) {
                BusinessDispatchReq req = new BusinessDispatchReq();
                // The create response data is used as the new order's id for the dispatch request.
                req.setBusinessOrderId(t.getData());
                req.setRepairUserOpenId(dealUserOpenId);
                req.setRepairUserName(dealUserNameView.getText().toString());
                req.setRepairPhone(dealUserPhone);
                req.setIsForwardSend(false);
                req.setAreaId(areaId);
                mPresenter.putBusinessDispatch(req);
            } else {
                DialogHelper.stopProgressMD();
                finish();
            }
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
        } else {
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(t.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessProjectsList(BusinessProjectListRsp t) {
        projects.clear();
        if (t.isSuccess()) {
            if (t.getData() != null && t.getData().size() > 0) {
                for (BusinessProjectListRsp.DataBean item : t.getData()) {
                    ProjectsListRsp.DataBean bean = new ProjectsListRsp.DataBean();
                    bean.setId(item.getId());
                    bean.setAreaName(item.getAreaName());
                    List<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfoListBeans = new ArrayList<>();
                    ProjectsListRsp.DataBean.FloorInfoListBean floorInfoListBean = null;
                    for (BusinessProjectListRsp.DataBean.FloorListBean floor : item.getFloorList()) {
                        floorInfoListBean = new ProjectsListRsp.DataBean.FloorInfoListBean();
                        floorInfoListBean.setFloorName(floor.getFloorName());
                        floorInfoListBean.setId(floor.getId());
                        floorInfoListBean.setFloorNo("");
                        floorInfoListBeans.add(floorInfoListBean);
                        // layerList ---->floorUnitInfoResList
                        ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean unit = null;
                        List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> floorUnitInfoResListBeans = new ArrayList<>();
                        for (BusinessProjectListRsp.DataBean.FloorListBean.LayerListBean layerBean : floor.getLayerList()){
                            unit = new ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean();
                            unit.setId(layerBean.getId());
                            unit.setUnitName(layerBean.getName());
                            unit.setUnitNo("");
                            floorUnitInfoResListBeans.add(unit);
                        }
                        floorInfoListBean.setFloorUnitInfoResList(floorUnitInfoResListBeans);
                    }
                    bean.setFloorInfoList(floorInfoListBeans);
                    projects.add(bean);
                }
            } else {
                ToastUtils.showNormalShortToast(t.getErrorMsg());
            }

        }
    }

    @Override
    public void showGetHousehold(HouseholdRsp t) {
        if (t.isSuccess()) {
            if (t.getListData() != null && t.getListData().size() > 0) {
                userNameEdit.setText(t.getListData().get(0).getName());
                phoneEdit.setText(t.getListData().get(0).getPhone());
            }
        }
    }

    @Override
    public void showGetBusinessSettingTime(BusinessSettingTimeRsp rsp) {
        if (rsp.isSuccess()) {
            if (rsp.getData() != null) {
                if (rsp.getData().getStartTime() != null && rsp.getData().getEndTime() != null) {
                    startTime = rsp.getData().getStartTime();
                    endTime = rsp.getData().getEndTime();
                } else if (rsp.getData().getStartTime() == null && rsp.getData().getEndTime() != null) {
                    startTime = "00:00";
                    endTime = rsp.getData().getEndTime();
                } else if (rsp.getData().getStartTime() != null && rsp.getData().getEndTime() == null) {
                    startTime = rsp.getData().getStartTime();
                    endTime = "24:00";
                } else {
                    startTime = "00:00";
                    endTime = "24:00";
                }
            } else {
                startTime = "00:00";
                endTime = "24:00";
            }
        } else {
            startTime = "00:00";
            endTime = "24:00";
        }
        showTimePicker(startTime, endTime, null, reportTimeView);
    }

    @Override
    public void showPutBusinessDispatch(BaseCommonStringBean t) {
        DialogHelper.stopProgressMD();
        if (!t.isSuccess()) {
            showToast(t.getErrorMsg());
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v.getId() == R.id.rlArea) {
            // The area chooser receives the loaded areas, and its choice comes back as a
            // "workorder_creat_choose_area" or "workorder_search_choosearea" event.
            ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", (ArrayList<? extends Parcelable>) areaItems).navigation();
        } else if (id == R.id.rlTicketClassify) {
            if (businessTypes.size() > 0) {
                if (taskWorkOrderCategoryDialog != null) {
                    taskWorkOrderCategoryDialog.showDialog();
                    taskWorkOrderCategoryDialog.setCategoryList(businessTypes);
                    taskWorkOrderCategoryDialog.setSelectedCategoryListener(new WorkOrderCategoryDetailDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(BusinessTypeBean typeBean) {
                            String categoryText = "";
                            if (typeBean.isFirst()) {
                                categoryText = typeBean.getFirstType();
                                typeId = typeBean.getFirstId();
                            }
                            // Complaint mode is decided from the first-level id before the second
                            // or third level replaces typeId; for example first "1" and second
                            // "12" gives complaint mode with typeId "12".
                            if (typeId.equals("1")) {
                                complaintMode = true;
                            }else{
                                complaintMode = false;
                            }
                            refreshHandlerViews();
                            if (typeBean.isSecond()) {
                                categoryText = typeBean.getFirstType() + "-" + typeBean.getSecondType();
                                typeId = typeBean.getSecondId();
                            }
                            if (typeBean.isThrid()) {
                                categoryText = typeBean.getFirstType() + "-" + typeBean.getSecondType() + "-" + typeBean.getThirdType();
                                typeId = typeBean.getThirdId();
                            }
                            ticketClassifyView.setText(categoryText);
                        }
                    });
                }
            }
        } else if (id == R.id.rlBookTime) {
            // The booking picker opens only after the area's time window arrives in
            // showGetBusinessSettingTime.
            mPresenter.getBusinessSettingTime(areaId);
        } else if (id == R.id.rlReportLocation) {
            if (projects.size() > 0) {
                if (taskWorkOrderPositionDialog != null) {
                    taskWorkOrderPositionDialog.showDialog();
                    taskWorkOrderPositionDialog.setProjectList(projects, city, areaId, areaDataSource);
                    taskWorkOrderPositionDialog.setSelectedLocationListener(new WorkOrderPositionDialog.SelectedLocationListener() {
                        @Override
                        public void selectedLocation(BusinessPositionBean positionBean) {
                            // The label is built from whichever of area, floor, unit and house
                            // names are present, joined with dashes.
                            WorkOrderCreatActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    if (!TextUtils.isEmpty(positionBean.getManageAreaName())) {
                                        stringBuilder.append(positionBean.getManageAreaName());
                                    }
                                    if (!TextUtils.isEmpty(positionBean.getFloorName())) {
                                        stringBuilder.append("-" + positionBean.getFloorName());
                                    }
                                    if (!TextUtils.isEmpty(positionBean.getUnitIdName())) {
                                        stringBuilder.append("-" + positionBean.getUnitIdName());
                                    }
                                    if (!TextUtils.isEmpty(positionBean.getHouseName())) {
                                        stringBuilder.append("-" + positionBean.getHouseName());
                                    }

                                    reportLocationView.setText(stringBuilder.toString());
                                }
                            });
                            // Ids are copied only when present, so a later selection without a
                            // level keeps the earlier id until resetForm clears it.
                            if (!TextUtils.isEmpty(positionBean.getManageAreaId())) {
                                manageAreaId = positionBean.getManageAreaId();
                            }
                            if (!TextUtils.isEmpty(positionBean.getFloorId())) {
                                floorId = positionBean.getFloorId();
                            }
                            if (!TextUtils.isEmpty(positionBean.getUnitId())) {
                                unitOrLayerId = positionBean.getUnitId();
                            }
                            // Picking a house looks up its household to prefill the reporter name
                            // and phone.
                            if (!TextUtils.isEmpty(positionBean.getHouseId())) {
                                houseId = positionBean.getHouseId();
                                if (BaseConstant.IS_PROJECT_MODEL) {
                                    mPresenter.getHousehold(0, 1000, "HOUSE-" + houseId, areaId);
                                }else{
                                    mPresenter.getHousehold(0, 1000, "HOUSE-" + houseId, areaId);
                                }
                            }
                        }
                    });
                }
            }
        } else if (id == R.id.rlPriority) {
            // The listener is set again on every open, so the newest callback handles the choice.
            if (levelDialog != null) {
                levelDialog.showDialog();
            } else {
                levelDialog = new WorkOrdeLevelDialog(this);
                levelDialog.createDialog();
                levelDialog.showDialog();
            }
            levelDialog.setOnCallBack(new WorkOrdeLevelDialog.CallBack() {
                @Override
                public void getCallBackResult(BusinessLevelRsp.DataBean data) {
                    priorityView.setText(data.getLevelName());
                    levelId = data.getId();
                    // Level "1" turns the text blue and "3" turns it red and marks the order
                    // urgent; other levels keep the current colour.
                    if (levelId.equals("1")) {
                        priorityView.setTextColor(getResources().getColor(R.color.common_color_blue));
                    } else if (levelId.equals("3")) {
                        priorityView.setTextColor(getResources().getColor(R.color.red));
                    }
                    if (levelId.equals("3")) {
                        urgent = true;
                    }else{
                        urgent = false;
                    }
                    refreshHandlerViews();
                }
            });
        } else if (id == R.id.rlHandler) {
            // The chosen manager returns as a "workorder_creat_choosehandler" event handled in
            // onEvent.
            if (!ArrayUtil.isEmpty(projectManagers)) {
                Intent intent = new Intent(this, WorkOrderCreatChooseHandlerActivity.class);
                intent.putExtra("handlerList", (Serializable) projectManagers);
                startActivity(intent);
            }
        } else if (id == R.id.btCommit) {
            // Blocks double taps: commitReady stays false until the submit chain ends or fails.
            if (commitReady) {
                commitReady = false;
                commit();
            }
        } else if (id == R.id.ll_deal_view) {
            // With "deal mine" checked the handler is already the current user, so the chooser
            // does not open.
            if (dealMineCheckBox.isChecked()) {
                return;
            }
            // The area id is sent as an int, 0 when none is chosen; request code 12 routes the
            // result back to onActivityResult.
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity").withBoolean("isNetData", true).withInt("areaId", Integer.parseInt(TextUtils.isEmpty(areaId) ? "0" : areaId)).navigation(this, 12);
        } else if (id == R.id.rlFinishedTime) {
            // The finish time picker uses a fixed 00:00–23:00 window and its own title.
            showTimePicker("00:00", "23:00", "选择完成时间", finishedTimeView);
        } else if (id == R.id.iv_finished_delete) {
            // Resetting to the placeholder makes the watcher swap the icons back and makes commit
            // omit this time.
            finishedTimeView.setText("请选择完成时间");
        } else if (id == R.id.iv_report_delete) {
            reportTimeView.setText("请选择预约时间");
        } else if (id == R.id.cl_record_view) {
            // Tapping the recording toggles playback of the cached file; the player is reused, so
            // reset is needed before each new data source.
            if (player == null) {
                player = new MediaPlayer();
            }
            if (!player.isPlaying()) {
                try {
                    player.reset();
                    player.setDataSource(this,Uri.parse(getCacheFilePath(this) +"/创建工单语音.aac"));
                    player.prepare();
                    player.start();
                    recordPlayView.setVisibility(View.VISIBLE);
                    playIconView.setBackgroundResource(R.drawable.play_icon);
                    recordNameView.setVisibility(View.GONE);
                    recordDateView.setVisibility(View.GONE);
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            player.stop();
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
                player.stop();
                playIconView.setBackgroundResource(R.drawable.pause_icon);
                recordPlayView.setVisibility(View.GONE);
                recordNameView.setVisibility(View.VISIBLE);
                recordDateView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_record_delete) {
            // Deleting the recording also clears audioUrl, so a later take is uploaded again
            // rather than reusing the old URL.
            recordView.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            audioUrl = "";
            File audioFile = new File(getCacheFilePath(this),"创建工单语音.aac");
            if (audioFile.exists()){
                audioFile.delete();
            }
            if (player != null) {
                player.stop();
            }
        }
    }

    /**
     * targetView is handed to the time dialog; commit later reads the chosen text back from that
     * same view.
     */
    public final void showTimePicker(String startTime, String endTime, String title, final TextView targetView) {

        SelectTimeDialogSQBJ selectTimeDialog = new SelectTimeDialogSQBJ(this, targetView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, startTime, endTime, true, true);

        selectTimeDialog.show();
        selectTimeDialog.setSelectedMonthCurrent(0);
        if (!TextUtils.isEmpty(title)) {
            selectTimeDialog.setTvTitle(title);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null && TextUtils.equals(action.getType(), "workorder_creat_choosehandler")) {
            WorkOrderProjectManagerRsp.DataBean bean = (WorkOrderProjectManagerRsp.DataBean) action.getData();
            if (bean != null) {
                managerName = bean.getUserName();
                managerOpenId = bean.getUserOpenId();
                handlerNameView.setText(managerName);
            }
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_creat_choose_area")) {
            BaseTempBean bean = (BaseTempBean) action.getData();
            if (bean != null) {
                areaNameView.setText(bean.getName());
                areaId = "" + bean.getId();
                areaDataSource  = bean.getDataSource();
                //清空工单号
                orderNumber = null;
                if (!TextUtils.isEmpty(areaId)) {
                    if (BeanEnum.AreaDataSourceType.BIZ_PARK.toString().equals(areaDataSource)){
                        mPresenter.getBusinessProjectsList(areaId);
                    } else {
                        mPresenter.getProjectsList(areaId);
                    }
                    HashMap paramsMap = new HashMap<>();
                    paramsMap.put("areaId", areaId);
                    mPresenter.getOrderNumberByAreaId(paramsMap);
                }
                //清空物业相关之外的所有表单内容
                resetForm();
                loadProjectManagers();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean bean = (BaseTempBean) action.getData();
            if (bean != null) {
                areaNameView.setText(bean.getName());
                areaId = "" + bean.getId();
                areaDataSource  = bean.getDataSource();
                //清空工单号
                orderNumber = null;
                if (!TextUtils.isEmpty(areaId)) {
                    if (BeanEnum.AreaDataSourceType.BIZ_PARK.toString().equals(areaDataSource)){
                        mPresenter.getBusinessProjectsList(areaId);
                    } else {
                        mPresenter.getProjectsList(areaId);
                    }
                    HashMap paramsMap = new HashMap<>();
                    paramsMap.put("areaId", areaId);
                    mPresenter.getOrderNumberByAreaId(paramsMap);
                }
                //清空物业相关之外的所有表单内容
                resetForm();
                loadProjectManagers();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "TASK_ORDER_CHOOSE_WORKER")) {
            // Same outcome as the worker chooser's activity result, delivered as an event instead.
            DispatchUserBean b = (DispatchUserBean) action.getData();
            if (b != null) {
                dealUserNameView.setText(b.getName());
                dealUserOpenId = b.getUserOpenId();
                dealUserPhone = b.getPhone();
            }
        }
    }

    /**
     * 更新房产管家信息
     */
    public void loadProjectManagers() {
        loadProjectManagersFor(areaId);
    }

    /**
     * 按项目更新管家信息
     *
     * @param areaId 项目id
     */
    public void loadProjectManagersFor(String areaId) {
        // The first manager becomes the default handler and handlerVisible follows whether any
        // were returned; refreshHandlerViews then shows or hides the row.
        RxService.createApi(ApiInterface.class).getProjectManager(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, areaId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WorkOrderProjectManagerRsp>() {
                    @Override
                    public void call(WorkOrderProjectManagerRsp t) {
                        if (t.isSuccess()) {
                            if (!ArrayUtil.isEmpty(t.getData())) {
                                handlerVisible = true;
                                projectManagers = t.getData();
                                managerName = projectManagers.get(0).getUserName();
                                managerOpenId = projectManagers.get(0).getUserOpenId();
                            } else {
                                handlerVisible = false;
                            }
                            refreshHandlerViews();
                        } else {
                            ToastUtils.showToastNormal(t.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i <permissions.length ; i++) {
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                record_ready = false;
                break;
            }
        }
        PermissionsUtils.getInstance().onRequestPermissionsResult(this,requestCode, permissions, grantResults);
    }
}
