/*
 * Runs a quality-inspection snapshot screen where a user photographs an issue, picks an area, an
 * issue type, rectification and recheck assignees and either immediate or deadline rectification,
 * then submits it. On start it loads the area list, defaults to the first area and, through
 * location permission and a location fix, asks the presenter for a nearby position text that also
 * feeds the photo watermark. Photos come back from CameraActivity into imageItems. On submit they
 * are uploaded to object storage, and the returned URLs go into a PhotographReq sent through the
 * presenter, whose results arrive in showPutNearBy, showPostPhotograph and showError. The submit
 * button stays disabled from the tap until a validation, upload or presenter callback re-enables
 * it, and an area change arriving over EventBus clears the assignees and photos.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.PhotoModel;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.PhotographReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.utils.HorizontalItemDecoration;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.BasePhotoPreviewActivity;
import com.meltavel.sc.inspection.activity.camera.CameraActivity;
import com.meltavel.sc.inspection.adpter.ImagePickerCommonAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.SnapshotModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.SnapshotPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Route exposes this screen at the ARouter path shown. The presenter and model generics supply
 * mPresenter, whose results come back through the SnapshotView callbacks below.
 */
@BindEventBus
@Route(path = "/inspection/SnapshotActivity")
public class SnapshotActivity extends MvpBaseActivity<SnapshotPresenterImpl, SnapshotModelImpl> implements InspectionContract.SnapshotView, View.OnClickListener, ImagePickerCommonAdapter.OnRecyclerViewItemClickListener {
    // 问题类型模块列表
    public List<LocalModuleBean> moduleList = new ArrayList<>();
    /**
     * Switch that chooses immediate rectification; its listener keeps isImmediate in step and
     * hides the date rows while it is on.
     */
    public SwitchButton isNowSwitch;
    /**
     * True while the switch is on; postPhotograph2 then sends IMMEDIATELY with no dates, and
     * onClick skips the date check. It starts false, so deadline mode applies until the switch is
     * first checked.
     */
    public boolean isImmediate;
    /**
     * Open ids of the picked assignees, set from the worker dialog and sent as they are. They are
     * null until a pick and reset to empty on an area change, because the dialog lists workers per
     * areaId.
     */
    public String rectificationUserOpenId;
    public String recheckUserOpenId;
    public TextView rectificationUserText;
    public TextView recheckUserText;
    /**
     * Filled from SharedPreferenceHelper just before each submit, not when the screen starts.
     */
    public String reportUserOpenId;
    public String realName = "";
    /**
     * 元数据：区域list
     */
    public List<BaseTempBean> areaList = new ArrayList<>();
    public ModuleAdapter moduleAdapter;
    public TextView chooseAreaText;
    /**
     * Id of the selected area. It is set to the first loaded area, replaced by EventBus area
     * picks, and sent with both the nearby lookup and the submit; it stays null until the area
     * list loads.
     */
    public String areaId;
    /**
     * Holds the position text from showPutNearBy; submit requires it, and it becomes the camera
     * watermark address.
     */
    public TextView positionText;

    /**
     * Ends the submit cycle that began when onClick disabled the button, so the button is
     * re-enabled on both outcomes. On success, finish() leads to onDestroy, which deletes the
     * local photo files after they have been uploaded.
     */
    @Override
    public void showPostPhotograph(BaseCommonStringBean commonBaseStringRsp) {
        DialogHelper.stopProgressMD();
        bottomLayout.setEnabled(true);
        if (commonBaseStringRsp.isSuccess()) {
            ToastUtils.showNormalShortToast("上传成功");
            this.finish();
        } else {
            ToastUtils.showNormalShortToast(commonBaseStringRsp.getErrorMsg());
        }
    }

    /**
     * Any failed presenter request lands here; it closes the progress dialog and unlocks the
     * button but shows no message.
     */
    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        bottomLayout.setEnabled(true);
    }

    /**
     * Both pickers are built lazily and cached; picking a start date nulls endTimePicker, so the
     * end range is rebuilt from that start.
     */
    public TimePickerView startTimePicker;
    public TimePickerView endTimePicker;
    /**
     * Id of the chosen issue-type module, which is the toString of a BeanEnumUtils constant; it is
     * null until a grid item is tapped, and a null value blocks submit.
     */
    public String qualityType;


    /**
     * 获取区域列表
     * <p>
     * 项目端：从用户信息中获取区域
     * <p>
     * 非项目端：获取集团下面租户列表信息
     */
    public void getAreaList() {
        // Project mode reads the areas from the current user's profile; otherwise the group's
        // tenant list is used.
        if (BaseConstant.IS_PROJECT_MODEL) {
            RxService.createApi(ApiInterface.class)
                    .getMine(BaseConstant.currentApp0, BaseConstant.NO)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MineRsp>() {
                        @Override
                        public void call(MineRsp rsp) {
                            if (rsp.isSuccess()) {
                                // An empty list leaves areaList, areaId and the area text
                                // untouched; areaList is cleared only when replacement data
                                // exists.
                                if (!ArrayUtil.isEmpty(rsp.getData().getAreas())) {
                                    areaList.clear();
                                    for (int i = 0; i < rsp.getData().getAreas().size(); i++) {
                                        // Each area becomes a BaseTempBean with a string id and
                                        // name, the same form the area chooser and the EventBus
                                        // event carry.
                                        BaseTempBean tempBean = new BaseTempBean();
                                        tempBean.setId(rsp.getData().getAreas().get(i).getId() + "");
                                        tempBean.setName(rsp.getData().getAreas().get(i).getName() + "");
                                        areaList.add(tempBean);
                                    }
                                    // The first entry is selected by default, so a fresh screen
                                    // already passes the area check in onClick.
                                    areaId = areaList.get(0).getId();
                                    chooseAreaText.setText(areaList.get(0).getName());
                                }
                            } else {
                                ToastUtils.showNormalShortToast(rsp.getErrorMsg());
                            }
                        }
                    }, new Action1<Throwable>() {
                        // A failed request shows nothing; the area text stays empty, so onClick's
                        // completeness check stops a later submit.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } else {
            // Tenant query keyed by the stored company type and company id.
            HashMap<String, String> map = new HashMap<>();
            map.put("companyType", SharedPreferenceHelper.getCompanyType());
            map.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
            RxService.createApi(ApiInterface.class)
                    .getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GroupTenantListRsp>() {
                        @Override
                        public void call(GroupTenantListRsp rsp) {
                            if (rsp.isSuccess()) {
                                if (!ArrayUtil.isEmpty(rsp.getData())) {
                                    areaList.clear();
                                    for (int i = 0; i < rsp.getData().size(); i++) {
                                        BaseTempBean tempBean = new BaseTempBean();
                                        tempBean.setId(rsp.getData().get(i).getId() + "");
                                        // Tenants are listed under their area name rather than the
                                        // tenant name.
                                        tempBean.setName(rsp.getData().get(i).getAreaName() + "");
                                        areaList.add(tempBean);
                                    }
                                    areaId = areaList.get(0).getId();
                                    chooseAreaText.setText(areaList.get(0).getName());
                                    // Only this branch starts the permission and location chain
                                    // from here. In project mode the nearby lookup waits for an
                                    // area pick or a tap on the camera tile.
                                    requestLocationPermission();
                                }
                            } else {
                                ToastUtils.showNormalShortToast(rsp.getErrorMsg());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    public LocationUitl locationUtil;
    /**
     * 网络请求参数：
     * 经纬度
     */
    public Double latitude;
    public Double longitude;

    /**
     * EventBus调用
     *
     * @param commonAction
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if (commonAction != null && TextUtils.equals(commonAction.getType(), "inspect_choose_area")) {
            // getData is cast without a type check, so the payload of these events must be a
            // BaseTempBean.
            BaseTempBean tempBean = (BaseTempBean) commonAction.getData();
            if (tempBean != null) {
                chooseAreaText.setText(tempBean.getName());
                areaId = tempBean.getId() + "";
                recheckUserOpenId = "";
                recheckUserText.setText("");
                rectificationUserOpenId = "";
                rectificationUserText.setText("");
                imageItems.clear();
                imageAdapter.setImages(imageItems);
                requestLocationPermission();
            }
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "workorder_search_choosearea")) {
            BaseTempBean tempBean = (BaseTempBean) commonAction.getData();
            if (tempBean != null) {
                chooseAreaText.setText(tempBean.getName());
                areaId = tempBean.getId() + "";
                recheckUserOpenId = "";
                recheckUserText.setText("");
                rectificationUserOpenId = "";
                rectificationUserText.setText("");
                imageItems.clear();
                imageAdapter.setImages(imageItems);
                requestLocationPermission();
            }
        }
    }

    /**
     * Request code that ties the CameraActivity result to onActivityResult.
     */
    public static final int TAKINH_PICTURES = 0xCB;

    /**
     * Passes watermark text to CameraActivity: the user's real name (or the phone if the name is
     * empty) plus the current position and area texts. Both texts should already be filled, which
     * onItemClick arranges before calling this.
     */
    public void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        MineBean mineBean = SharedPreferenceHelper.getUserInfo();
        intent.putExtra("WATER_NAME", TextUtils.isEmpty(mineBean.getRealName()) ? mineBean.getPhone() : mineBean.getRealName());
        intent.putExtra("WATER_ADDRESS", positionText.getText().toString());
        intent.putExtra("WATER_TYPE", "品质巡检");
        intent.putExtra("WATER_PROJECT", chooseAreaText.getText().toString());

        startActivityForResult(intent, TAKINH_PICTURES);
    }

    /**
     * 拍照结果回调方法
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param intent      返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the request code and a non-null intent are checked, not resultCode; a missing or
        // empty PIC_PATH adds nothing.
        if (requestCode == TAKINH_PICTURES && intent != null) {
            String path = intent.getStringExtra("PIC_PATH");
            if (!TextUtils.isEmpty(path)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                // The list is handed back to the adapter after each add so the grid redraws with
                // the new count, up to maxPhotoCount.
                imageItems.add(imageItem);
                imageAdapter.setImages(imageItems);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_snapshot;
    }


    public FraToolBar toolbar;
    public RecyclerView photoRecycler;
    public EditText contentEdit;
    public TextView contentCountText;
    /**
     * The submit button; its enabled state also serves as the flag that a submit is in flight.
     */
    public LinearLayout bottomLayout;
    public RelativeLayout chooseAreaLayout;
    public RelativeLayout startTimeLayout;
    public RelativeLayout endTimeLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    public RelativeLayout rectificationUserLayout;
    public RelativeLayout recheckUserLayout;
    public RelativeLayout positionLayout;

    public RecyclerView moduleRecycler;

    /**
     * init must run first because bindListeners and getAreaList's callbacks use the views it looks
     * up. getAreaList then starts the network load that sets the default area.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        bindListeners();
        initData();
        getAreaList();
    }

    public void initData() {
        realName = SharedPreferenceHelper.getUserInfo().getRealName();
    }

    /**
     * Finds the views and wires the toolbar back and record buttons. It also sets up the
     * single-choice issue-type grid and the photo grid, and creates the worker dialog once for
     * reuse.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnapshotActivity.this.finish();
            }
        });
        toolbar.setTitle("随手拍");
        toolbar.setRightText("提交记录");
        isNowSwitch = findViewById(R.id.sbIsNow);
        rectificationUserText = findViewById(R.id.tvRectificationUser);
        recheckUserText = findViewById(R.id.tvRecheckUser);
        chooseAreaText = findViewById(R.id.tvChooseArea);
        positionText = findViewById(R.id.tvPosition);
        contentEdit = findViewById(R.id.etContent);
        contentCountText = findViewById(R.id.tvContentDes);
        bottomLayout = findViewById(R.id.llBottom);
        chooseAreaLayout = findViewById(R.id.rlArea);
        startTimeLayout = findViewById(R.id.rlChooseStartTime);
        endTimeLayout = findViewById(R.id.rlChooseEndTime);
        startTimeText = findViewById(R.id.tvStartTime);
        endTimeText = findViewById(R.id.tvEndTime);
        rectificationUserLayout = findViewById(R.id.rlRectificationUser);
        recheckUserLayout = findViewById(R.id.rlRecheckUser);
        positionLayout = findViewById(R.id.rlPosition);
        moduleRecycler = findViewById(R.id.recycleviewModule);
        toolbar.setRightTextViewClickable(true);
        toolbar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SnapshotActivity.this, SubmitRecordActivity.class);
                SnapshotActivity.this.startActivity(intent);
            }
        });
        // Five columns, so the four issue types fit in one row.
        moduleRecycler.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        moduleRecycler.setHasFixedSize(true);
        moduleRecycler.addItemDecoration(new HorizontalItemDecoration(0, 2));
        moduleAdapter = new ModuleAdapter();
        moduleRecycler.setAdapter(moduleAdapter);
        // The list is filled after setAdapter and before any click, because the click handler
        // indexes moduleList by adapter position.
        initModuleList();
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every item is cleared except the tapped one, then qualityType
                // takes that item's id. For example, tapping position 2 chooses the ENGINEERING
                // entry, which is added third.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        moduleList.get(i).setChoose(true);
                    } else {
                        moduleList.get(i).setChoose(false);
                    }
                }
                qualityType = moduleList.get(position).getId();
                moduleAdapter.notifyDataSetChanged();
            }
        });
        initPhotoGrid();
        // createDialog runs only here; each tap on an assignee row reconfigures and reuses this
        // one instance.
        workerDialog = new QualityChooseWorkerDialog(this);
        workerDialog.createDialog();
    }

    public QualityChooseWorkerDialog workerDialog;

    public void bindListeners() {
        rectificationUserLayout.setOnClickListener(this);
        recheckUserLayout.setOnClickListener(this);
        chooseAreaLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        // Hides the date rows in immediate mode. Dates already entered are kept, but
        // postPhotograph2 ignores them while isImmediate is true.
        isNowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isImmediate = true;
                    startTimeLayout.setVisibility(View.GONE);
                    endTimeLayout.setVisibility(View.GONE);
                } else {
                    isImmediate = false;
                    startTimeLayout.setVisibility(View.VISIBLE);
                    endTimeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 200 characters. Deleting inside afterTextChanged fires the
                // watcher again, but the second pass finds exactly 200 and stops; pasting up to
                // 205 characters trims the text to 200 and shows 200/200.
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
                contentCountText.setText(String.valueOf(s.length()) + "/200");

            }
        });

        // 解决输入框内容可滑动
        contentEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the field itself can scroll, the parent is told not to intercept, so
                // vertical drags scroll the text instead of the page; the hold is released on
                // ACTION_UP. Returning false lets the EditText still handle the touch.
                if (v.getId() == R.id.etContent) {
                    if (OtherUtils.canVerticalScroll(contentEdit)) {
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
     * Builds the four issue types in a fixed order. Each name comes from the enum's value and each
     * id from its toString; the id is what qualityType sends.
     */
    public void initModuleList() {
        LocalModuleBean moduleBean = new LocalModuleBean();
        moduleBean.setName(BeanEnumUtils.ENVIRONMENT.getValue());
        moduleBean.setId(BeanEnumUtils.ENVIRONMENT.toString());
        moduleList.add(moduleBean);

        moduleBean = new LocalModuleBean();
        moduleBean.setName(BeanEnumUtils.ORDER.getValue());
        moduleBean.setId(BeanEnumUtils.ORDER.toString());
        moduleList.add(moduleBean);

        moduleBean = new LocalModuleBean();
        moduleBean.setName(BeanEnumUtils.ENGINEERING.getValue());
        moduleBean.setId(BeanEnumUtils.ENGINEERING.toString());
        moduleList.add(moduleBean);

        moduleBean = new LocalModuleBean();
        moduleBean.setName(BeanEnumUtils.CUSTOMER_SERVICE.getValue());
        moduleBean.setId(BeanEnumUtils.CUSTOMER_SERVICE.toString());
        moduleList.add(moduleBean);

        moduleAdapter.setNewData(moduleList);
    }

    /**
     * Local photos in grid order, shared by the adapter, the upload and the preview. Their files
     * are deleted when an entry is removed and when the screen is destroyed.
     */
    public ImagePickerCommonAdapter imageAdapter;
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Upper bound passed to the photo adapter.
     */
    public int maxPhotoCount = 9;// 最大图片数量

    public void initPhotoGrid() {
        photoRecycler = (RecyclerView) findViewById(R.id.recycleViewPhoto);
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecycler.setHasFixedSize(true);
        // The adapter reports taps to onItemClick and onItemDeleteClick; onItemClick treats
        // position -1 as the add tile.
        imageAdapter = new ImagePickerCommonAdapter(this, imageItems, maxPhotoCount, true);
        imageAdapter.setOnItemClickListener(this);
        photoRecycler.setAdapter(imageAdapter);

    }

    @Override
    public void showPutNearBy(PutNearByRsp putNearByRsp) {
        // A successful lookup with null data keeps the old position text. A failure shows the
        // server's message and also keeps it, so submit stays blocked while the text is empty.
        if (putNearByRsp.isSuccess()) {
            if (putNearByRsp.getData() != null) {
                positionText.setText(putNearByRsp.getData());
            }
        } else {
            ToastUtils.showNormalShortToast(putNearByRsp.getErrorMsg());
        }
    }

    /**
     * Shows an explanation dialog, then requests fine location, coarse location and storage.
     * requestEach emits once per permission, so the handler runs three times and dismisses the
     * dialog on the first emission.
     */
    public final void requestLocationPermission() {
        String msgTitle = "访问地理位置信息、存储权限说明";
        String msgContent = "用于蓝牙开门、考勤打卡、巡检、品检、扫码等功能,不授权该权限将影响app正常使用。";
        PermissionDescribeDialog.showPermissionDialog(this, msgTitle, msgContent, 3, true);
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    PermissionDescribeDialog.dismissDialog();
                    if (permission.granted) {
                        // `permission.name` is granted !
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            startLocation();
                            if (!OtherUtils.isLocationEnabled()) {
                                ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        // Any denied permission, storage included, triggers the zero-coordinate
                        // nearby lookup so the position text can still be filled.
                        fetchNearByWithDefaultLocation();
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        Log.d(TAG, permission.name + " is denied.");
                        fetchNearByWithDefaultLocation();
                        ToastUtils.showToastNormal(ToastUtils.LOCATION_PERMISSION_DENIED);
                    }
                }, throwable -> {
                });
    }

    /**
     * Each call creates a new LocationUitl. A fix stores the coordinates and requests nearby
     * buildings, a failure falls back to zero coordinates, and a refusal only logs, which leaves
     * the position empty.
     */
    public final void startLocation() {
        locationUtil = new LocationUitl(this);
        locationUtil.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                latitude = locationBean.getGeoLat();
                longitude = locationBean.getGeoLng();
                LogUtils.log("经纬度是：" + longitude + "--" + latitude);
                // Longitude goes first, matching the parameter order of requestNearBy.
                requestNearBy(longitude, latitude);
            }

            @Override
            public void getLocationFail(String failMessage) {
                LogUtils.log("getLocationGFail-->" + failMessage);
                fetchNearByWithDefaultLocation();
            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
            }
        });
    }


    /**
     * Sends the current areaId with a longitude and latitude of 0; it is used whenever no real fix
     * is available.
     */
    public void fetchNearByWithDefaultLocation() {
        requestNearBy(0f, 0f);
    }

    /**
     * With photos, they are uploaded first, and the submit runs only if the upload succeeds;
     * without photos the request goes out directly with a null list. An upload error or an invalid
     * result closes the progress dialog and re-enables the button without submitting.
     */
    public void uploadImagesAndSubmit() {
        DialogHelper.showProgressMD(this, "请稍等...");
        if (imageItems.size() > 0) {
            UplodeImageUtils.uploadImagesToOss(this, toImageItemBeans(imageItems), new ServiceCallback() {
                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                    DialogHelper.stopProgressMD();
                    bottomLayout.setEnabled(true);
                }

                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();
                    bottomLayout.setEnabled(true);
                }

                @Override
                public void onSuccess(String url) {
                    DialogHelper.stopProgressMD();
                    // The upload result is a JSON array string of access URLs, parsed into the
                    // list that the request carries.
                    List<String> accessUrlList = JSON.parseArray(url, String.class);
                    // Posted to the UI thread because postPhotograph2 reads views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postPhotograph2(accessUrlList);
                        }
                    });
                }
            });
        } else {
            postPhotograph2(null);
        }

    }

    @Override
    public void onClick(View v) {
        // Opens the area chooser with the current list. The pick comes back as a CommonAction
        // event to onEvent, not as an activity result.
        if (v.getId() == R.id.rlArea) {
            ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                    .withParcelableArrayList("AREALIST", (ArrayList<? extends Parcelable>) areaList)
                    .navigation();
        } else if (v.getId() == R.id.rlChooseStartTime) {
            showStartTimePicker();
        } else if (v.getId() == R.id.rlChooseEndTime) {
            showEndTimePicker();
        } else if (v.getId() == R.id.llBottom) {
            // Disabled first to block repeated taps; every early return below, and every later
            // callback, has to re-enable it.
            bottomLayout.setEnabled(false);
            // Area, both assignees, issue type and position are all required; text made only of
            // whitespace counts as empty.
            boolean emptyInputs = TextUtils.isEmpty(chooseAreaText.getText().toString().trim()) ||
                    TextUtils.isEmpty(rectificationUserText.getText().toString().trim()) ||
                    TextUtils.isEmpty(recheckUserText.getText().toString().trim()) ||
                    TextUtils.isEmpty(qualityType) ||
                    TextUtils.isEmpty(positionText.getText().toString().trim());
            if (emptyInputs) {
                ToastUtils.showNormalShortToast("请填写完整信息");
                bottomLayout.setEnabled(true);
                return;
            }
            if (isImmediate) {
                checkAndSubmit();
            } else {
                // Deadline mode also needs both dates; the end picker's range already keeps the
                // end on or after the start.
                if (!TextUtils.isEmpty(startTimeText.getText().toString().trim())
                        && !TextUtils.isEmpty(endTimeText.getText().toString().trim())) {
                    // 提交
                    checkAndSubmit();
                } else {
                    ToastUtils.showNormalShortToast("请填写开始时间和结束时间");
                    bottomLayout.setEnabled(true);
                }
            }
        } else if (v.getId() == R.id.rlRectificationUser) {
            if (workerDialog != null) {
                workerDialog.setContent("选择整改人");
                // Loads the workers for the current areaId, which is why an area change clears
                // earlier picks.
                workerDialog.setData(true, areaId);
                workerDialog.showDialog();
                // The listener is replaced on every open, so a pick is written to the field whose
                // row was tapped; the recheck branch below works the same way.
                workerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(LocalModuleBean localModuleBean) {
                        rectificationUserOpenId = localModuleBean.getId();
                        rectificationUserText.setText(localModuleBean.getName());
                        dismissDialog();
                    }
                });
            }
        } else if (v.getId() == R.id.rlRecheckUser) {
            if (workerDialog != null) {
                workerDialog.setContent("选择复检人");
                workerDialog.setData(true, areaId);
                workerDialog.showDialog();
                workerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(LocalModuleBean localModuleBean) {
                        recheckUserOpenId = localModuleBean.getId();
                        recheckUserText.setText(localModuleBean.getName());
                        dismissDialog();
                    }
                });
            }
        }
    }

    /**
     * Builds the date-only picker on first use, limited to the range from today to ten years
     * ahead, and opens it on today. Later calls reopen the cached picker.
     */
    public final void showStartTimePicker() {
        if (startTimePicker == null) {
            // 控制时间范围
            Calendar calendar = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Setting only year, month and day keeps the current time of day, which has no effect
            // because the picker shows only the date.
            startDate.set(startDate.get(startDate.YEAR), startDate.get(startDate.MONTH), startDate.get(startDate.DAY_OF_MONTH));

            Calendar endDate = Calendar.getInstance();
            endDate.set(endDate.get(endDate.YEAR) + 10, endDate.get(endDate.MONTH), endDate.get(endDate.DAY_OF_MONTH));
            startTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Choosing a start clears the end date and drops the end picker, so the end
                    // picker is rebuilt with the new start as its lower bound.
                    endTimePicker = null;
                    endTimeText.setText("");
                    String dataString = MyDateUtils.getDate2String3(date);
                    startTimeText.setText(dataString);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setTitleText("开始时间")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentSize(15)//滚轮文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                    .setRangDate(startDate, endDate)//起始终止年月日设定

                    .setLineSpacingMultiplier(10)//设置两横线之间的间隔倍数
                    .gravity(Gravity.CENTER)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            startTimePicker.show();
            // setDate after show moves the wheels to today.
            startTimePicker.setDate(calendar);
        } else {
            startTimePicker.show();
        }
    }

    /**
     * When built, both the initial date and the lower bound come from the start text if it is
     * present, otherwise from today; the upper bound is ten years from now. For a start ten days
     * ahead, the wheels open on that day and earlier days cannot be picked.
     */
    public final void showEndTimePicker() {

        if (endTimePicker == null) {
            //控制时间范围
            Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(startTimeText.getText().toString())) {
                // The start text is parsed back with getString2Date2, so that parser must accept
                // the text getDate2String3 writes.
                calendar.setTime(MyDateUtils.getString2Date2(startTimeText.getText().toString()));
            }
            Calendar startDate = Calendar.getInstance();
            if (!TextUtils.isEmpty(startTimeText.getText().toString())) {
                startDate.setTime(MyDateUtils.getString2Date2(startTimeText.getText().toString()));
            }
            Calendar endDate = Calendar.getInstance();
            endDate.set(endDate.get(endDate.YEAR) + 10, endDate.get(endDate.MONTH), endDate.get(endDate.DAY_OF_MONTH));
            //时间选择器

            endTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String dataString = MyDateUtils.getDate2String3(date);
                    endTimeText.setText(dataString);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setTitleText("结束时间")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentSize(15)//滚轮文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                    .setRangDate(startDate, endDate)//起始终止年月日设定

                    .setLineSpacingMultiplier(10)//设置两横线之间的间隔倍数
                    .gravity(Gravity.CENTER)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            endTimePicker.show();
            endTimePicker.setDate(calendar);
        } else {
            endTimePicker.show();
        }
    }

    /**
     * At least one of a description or a photo is needed; a description made only of whitespace
     * does not count.
     */
    public void checkAndSubmit() {
        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim()) || imageItems.size() > 0) {
            uploadImagesAndSubmit();
        } else {
            ToastUtils.showNormalShortToast("图片和内容必须必须填写一项");
            bottomLayout.setEnabled(true);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }


    /**
     * Wraps each local path in a PhotoModel and opens the preview at the tapped index with saving
     * turned off. The list is passed as Serializable, so PhotoModel must be serializable.
     */
    public final void openPhotoPreview(List<String> pictures, int currentPosition, String loadType) {
        List<PhotoModel> photos = new ArrayList<PhotoModel>();
        for (int i = 0; i < pictures.size(); i++) {
            PhotoModel photoModel = new PhotoModel();
            File mFile = new File(pictures.get(i));
            photoModel.setOriginalPath(mFile.getPath());
            photos.add(photoModel);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);
        bundle.putInt("position", currentPosition);
        bundle.putBoolean("isSave", false);
        bundle.putString("loadType", loadType);
        BasePhotoPreviewActivity.launchActivity(this, BasePhotoPreviewActivity.class, bundle);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the add action. After camera and storage permission are granted, the
        // camera opens only if the position and area texts exist; otherwise a location fix starts
        // instead and the user has to tap again.
        if (position == -1) {
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{
                            Manifest.permission.CAMERA
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }

                        @Override
                        public void passPermissions() {
                            if (TextUtils.isEmpty(positionText.getText().toString()) || TextUtils.isEmpty(chooseAreaText.getText().toString())) {
                                startLocation();
                            } else {
                                openCamera();
                            }
                        }
                    });
        } else {
            // Any other position previews all photos, starting from the tapped index.
            if (imageItems.size() > 0) {
                List<String> prewUrls = new ArrayList<>();
                for (int i = 0; i < imageItems.size(); i++) {
                    prewUrls.add(imageItems.get(i).path);
                }
                openPhotoPreview(prewUrls, position, "TYPE_URI");
            }
        }
    }

    /**
     * 删除本地图片
     *
     * @param view 本地item
     * @param position 位置
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        // Position -1 is ignored. The file is deleted from disk before the entry is removed, so a
        // removed photo is gone from the device even if the screen stays open.
        if (position == -1) {
            return;
        }
        ScreenShot.deleteFile(imageItems.get(position).path);
        imageItems.remove(position);
        imageAdapter.setImages(imageItems);
    }

    // 获取附近的建筑
    public void requestNearBy(double longitude, double atitude) {
        NearByReq nearByReq = new NearByReq();
        nearByReq.setAreaId(areaId);
        nearByReq.setLng(longitude);
        nearByReq.setLat(atitude);
        mPresenter.putNearBy(nearByReq);
    }

    /**
     * Draws each issue type as a label, blue when chosen and gray otherwise. The choice state
     * lives in the LocalModuleBean, so calling notifyDataSetChanged after the click handler
     * redraws every label.
     */
    public class ModuleAdapter extends BaseQuickAdapter<LocalModuleBean, BaseViewHolder> {

        public ModuleAdapter() {
            super(R.layout.inspection_activity_snapshot_item);
        }

        @Override
        public void convert(BaseViewHolder helper, LocalModuleBean item) {
            TextView textView = helper.getView(R.id.tvLevelName);
            textView.setText(item.getName());
            if (item.isChoose()) {
                textView.setTextColor(getResources().getColor(R.color.common_color_blue_fa));
                textView.setBackground(getResources().getDrawable(R.drawable.inspection_shape_radiogroup_blue));
            } else {
                textView.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                textView.setBackground(getResources().getDrawable(R.drawable.inspection_shape_radiogroup_gray));
            }
        }
    }

    /**
     * 提交随手拍记录
     */
    public void postPhotograph2(List<String> picUrls) {

        // The reporter is the logged-in user, read again for each submit.
        reportUserOpenId = SharedPreferenceHelper.getUserOpenId();
        PhotographReq photographReq = new PhotographReq();
        photographReq.setAreaId(areaId);
        photographReq.setPosition(positionText.getText().toString());
        photographReq.setQualityType(qualityType);
        photographReq.setQuestionDes(contentEdit.getText().toString().trim());
        photographReq.setRecheckUserOpenId(recheckUserOpenId);
        photographReq.setRectificationUserOpenId(rectificationUserOpenId);
        photographReq.setReportUserOpenId(reportUserOpenId);
        if (isImmediate) {
            photographReq.setRectificationType(BeanEnumUtils.IMMEDIATELY.toString());
        } else {
            photographReq.setRectificationType(BeanEnumUtils.DEADLINE.toString());
            photographReq.setStartTime(startTimeText.getText().toString() + " 00:00:00");
            photographReq.setEndTime(endTimeText.getText().toString() + " 23:59:59");
        }
        if (picUrls != null && picUrls.size() > 0) {
            photographReq.setImageList(picUrls);
        }
        mPresenter.postPhotograph(photographReq);
    }

    /**
     * Copies the picker fields into the SDK bean the uploader takes. Camera results carry only a
     * path, so the name usually falls back to a time-based one; the index keeps names apart within
     * one batch, for example T-0zsq.jpg and T-1zsq.jpg for the same millisecond T.
     */
    public final List<ImageItemBean> toImageItemBeans(ArrayList<ImageItem> items) {
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ImageItemBean imageItemBean = new ImageItemBean();
            if (TextUtils.isEmpty(items.get(i).name)) {
                imageItemBean.name = System.currentTimeMillis() + "-" + i + "zsq.jpg";
            } else {
                imageItemBean.name = items.get(i).name;
            }
            imageItemBean.path = items.get(i).path;
            imageItemBean.addTime = items.get(i).addTime;
            imageItemBean.width = items.get(i).width;
            imageItemBean.height = items.get(i).height;
            imageItemBean.size = items.get(i).size;
            imageItemBean.mimeType = items.get(i).mimeType;
            imageItemBeans.add(imageItemBean);
        }
        return imageItemBeans;
    }

    /**
     * Deletes every photo file still listed when the screen ends, whether the photos were
     * submitted or abandoned, so no listed capture stays on the device after this screen.
     */
    @Override
    public void onDestroy() {
        if (!ArrayUtil.isEmpty(imageItems)) {
            for (ImageItem item : imageItems) {
                ScreenShot.deleteFile(this, item.path);
            }
        }
        super.onDestroy();
    }
}
