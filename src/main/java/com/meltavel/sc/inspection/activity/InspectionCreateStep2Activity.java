/*
 * Second step of an inspection-task wizard: the user builds a list of devices, each paired with a
 * patrol template, and the list is carried to InspectionCreateStep3Activity. initView reads the
 * intent (create, copy, update or updateAll mode), prefills selectedDevices from an existing task
 * if there is one, then requests categories, rooms and a filtered device list. Server responses
 * arrive through the presenter's show* callbacks and SDK ServiceCallbacks. Each response chains
 * address lookup, then icon lookup, then an adapter refresh. Picking a device opens a template
 * dialog, and confirming it adds the device to selectedDevices. initViewData and setTempAdapter
 * are re-run after every change so the counter, the next button and the drawer list stay in step.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AddressInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceModelIml;
import com.meltavel.sc.inspection.mvp.presenter.DevicePresenterIml;
import com.meltavel.sc.inspection.popupwindow.DeviceFilterPopupWindows;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.fmpbean.IconByCategoryIdBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen where devices are chosen for a patrol task and each chosen device gets a template. The
 * candidate list (alarmDevices) is filtered by community, category, position and scan flag through
 * a shared DeviceFilterPopupWindows. The chosen list (selectedDevices) is shown in a locked side
 * drawer and becomes the task's request items.
 */
@BindEventBus
public class InspectionCreateStep2Activity extends MvpBaseActivity<DevicePresenterIml, DeviceModelIml>
        implements InspectionContract.DeviceView, View.OnClickListener,DeviceFilterPopupWindows.DevicePublicIDCallBack {
    public FraToolBar toolbar;
    public DrawerLayout drawerLayout;
    public LinearLayout drawerContent;
    public TextView deviceListTitle, deviceCountText, selectedCountText;
    public Button nextButton;
    public RecyclerView tempRecycler;
    public BaseRecyclerAdapter tempAdapter, templateAdapter, alarmDeviceAdapter;
    public TextView categoryArrow, positionArrow, categoryText, positionText;
    public RecyclerView alarmDeviceRecycler;
    public LinearLayout noDataLayout, part1Layout, part2Layout;
    public View anchorView;
    /**
     * Templates returned by the name query; the template dialog's adapter is bound to this same
     * list object, so it is cleared and refilled in place rather than replaced.
     */
    public List<PatrolTemplateListBean.ItemsBean> templates = new ArrayList();
    /**
     * alarmDevices holds the candidates from the current filter query and backs
     * alarmDeviceAdapter. selectedDevices holds the chosen devices with their template, backs
     * tempAdapter and is converted into request items when moving to step 3.
     */
    public List<DeviceRelationBean.ListDataBean> alarmDevices = new ArrayList<>(), selectedDevices = new ArrayList();
    public PatrolTemplateListBean.ItemsBean selectedTemplate;
    public List<DeviceRoomListBean.ListDataBean> roomList = new ArrayList<>();
    /**
     * Request object handed over from step 1 through the intent; its scan flag is read here, and
     * its items are overwritten before it is forwarded to step 3, so it must be present.
     */
    public PatrolTasksCreateRequestBean createRequest;
    public PatrolTaskListDetailBean taskDetail;

    public List<InspectionAllDeviceBean.DataBean> categories;

    public String curAreaId, curAreaName;

    /**
     * Intent mode: null or empty means a new task, "copy", "update" and "updateAll" prefill from
     * taskDetail and change permission checks and which ids are sent on.
     */
    public String enterFlag;

    /**
     * Row in alarmDevices whose template dialog is open; set by the row's select button and reset
     * to -1 after the dialog is confirmed.
     */
    public int selectedIndex = -1;

    public List<PatrolTasksCreateRequestBean.ItemsBean> requestItems = new ArrayList<>();

    public DeviceFilterPopupWindows filterWindow;
    /**
     * Filter values concatenated verbatim into the device query in refreshData; they start empty
     * and are replaced by the popup callbacks.
     */
    public String categoryId ="";
    public String positionId = "";
    public String scanEnable = "";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_create_step2;
    }

    @Override
    public Context getContext() {
        return this;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        // The toolbar must be looked up before initData, because the update modes set its title
        // there.
        toolbar = findViewById(R.id.toolbar);
        initData();
        drawerLayout = findViewById(R.id.drawer_layout);
        //抽拽设置禁止
        drawerLayout.setDrawerLockMode(1);
        drawerContent = (LinearLayout) findViewById(R.id.ll_drawer);
        deviceListTitle = (TextView) findViewById(R.id.tv_inspection_create_device_list_step2);
        deviceCountText = (TextView) findViewById(R.id.tv_inspection_create_number_step2);
        selectedCountText = (TextView) findViewById(R.id.tv_selected_num);
        nextButton = (Button) findViewById(R.id.btn_inspection_create_next_step2);

        tempRecycler = (RecyclerView) findViewById(R.id.rv_inspection_temp);
        tempRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tempRecycler.setHasFixedSize(true);


        // initViewData needs the title, counter and button views found just above, and uses the
        // devices initData may have prefilled.
        initViewData();
        initListeners();
        // Only prefilled modes start with devices; their positions and icons are resolved
        // asynchronously, and that chain ends by building the drawer adapter.
        if (selectedDevices != null && selectedDevices.size() != 0) {
            loadTempPositions();
        }

        //初始化toolbar组件
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.getRightTextView().setText(R.string.common_search);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        toolbar.getRightTextView().setTypeface(iconfont);

        part1Layout = (LinearLayout) findViewById(R.id.ll_alarm_device_part1);
        part2Layout = (LinearLayout) findViewById(R.id.ll_alarm_device_part2);
        categoryText = (TextView) findViewById(R.id.tv_alarm_device_category);
        positionText = (TextView) findViewById(R.id.tv_alarm_device_position);
        categoryArrow = (TextView) findViewById(R.id.tv_category_down);
        positionArrow = (TextView) findViewById(R.id.tv_position_down);
        anchorView = findViewById(R.id.view_step2_empty);


        categoryArrow.setTypeface(iconfont);
        positionArrow.setTypeface(iconfont);

        part1Layout.setOnClickListener(this);
        part2Layout.setOnClickListener(this);

        //可供选择的设备
        alarmDeviceRecycler = (RecyclerView) findViewById(R.id.rv_alarm_device);
        alarmDeviceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        alarmDeviceRecycler.setHasFixedSize(true);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_device_no_data);

        // Category loading also triggers the category tree and room list requests, which fill the
        // filter popup.
        loadCategories();

        // The progress dialog is dismissed in showGetAlarmDevicesPublic, showGetAllDeviceContent
        // or showError, whichever response arrives first.
        DialogHelper.showProgressPayDil(this, "请稍等...");
        refreshData();
    }

    /**
     * Recomputes the drawer header, counter and next-button state from the size of
     * selectedDevices; callers run it after every add or remove. With zero devices the button is
     * disabled and greyed, so step 3 can't be reached with an empty list. With 3 devices the
     * counter shows 3, the summary reads "已选3个设备" and the button is enabled.
     */
    public final void initViewData() {
        if (selectedDevices.size() == 0) {
            deviceListTitle.setText("请选择设备");
            deviceCountText.setVisibility(View.INVISIBLE);
            nextButton.setEnabled(false);
            nextButton.setBackgroundColor(getResources().getColor(R.color.common_color_gray_77));
        } else {
            deviceListTitle.setText("已选设备列表");
            deviceCountText.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            nextButton.setBackgroundColor(getResources().getColor(R.color.common_color_34));
        }
        deviceCountText.setText("" + selectedDevices.size());
        selectedCountText.setText("已选" + selectedDevices.size() + "个设备");
    }

    /**
     * Reads the mode, the current area id and name from preferences, and the two beans passed by
     * the previous screen. In copy, update and updateAll modes taskDetail must be present, since
     * its items are iterated without a null check.
     */
    public final void initData() {
        enterFlag = getIntent().getStringExtra("enterFlag");
        curAreaId = SharedPreferenceHelper.getCurAreaId("Inspection_current_areaId");
        curAreaName = SharedPreferenceHelper.getCurAreaId("Inspection_current_area_name");
        taskDetail = (PatrolTaskListDetailBean) getIntent().getSerializableExtra("PatrolTaskListDetailBean");
        createRequest = (PatrolTasksCreateRequestBean) getIntent().getSerializableExtra("PatrolTasksCreateRequestBean");

        // A null scan flag becomes an empty string; otherwise string concatenation in refreshData
        // would put the text "null" into the query.
        if (createRequest != null) {
            if (createRequest.getScan_enable() == null) {
                scanEnable = "";
            } else {
                scanEnable = createRequest.getScan_enable();
            }
        }
        // Copy mode turns each task item into a selectable device bean with its template, but
        // without task id, task item id or owner, so step 3 receives it as new items.
        if (TextUtils.equals(enterFlag, "copy")) {
            for (PatrolTaskListDetailBean.ItemsBean item : taskDetail.getItems()) {
                DeviceRelationBean.ListDataBean bean = new DeviceRelationBean.ListDataBean();
                bean.setTemplate_id(item.getTemplate_id());
                bean.setLocal_template_name(item.getTemplate_name());
                bean.setSerial_number(item.getDevice_serial_number());
                bean.setDevice_name(item.getDevice_name());
                bean.setCategory_name(item.getDevice_category_name());
                bean.setCategory_id(item.getDevice_category_id());
                bean.setPosition(item.getPosition());
                bean.setIcon(item.getIcon());
                bean.setDevice_id(Integer.valueOf(item.getDevice_id()));
                selectedDevices.add(bean);
            }
        } else if (TextUtils.equals(enterFlag, "update")) {
            toolbar.setTitle("编辑巡检");
            for (PatrolTaskListDetailBean.ItemsBean item : taskDetail.getItems()) {
                DeviceRelationBean.ListDataBean bean = new DeviceRelationBean.ListDataBean();
                bean.setTemplate_id(item.getTemplate_id());
                bean.setLocal_template_name(item.getTemplate_name());
                bean.setSerial_number(item.getDevice_serial_number());
                bean.setDevice_name(item.getDevice_name());
                bean.setCategory_name(item.getDevice_category_name());
                bean.setCategory_id(item.getDevice_category_id());
                bean.setPosition(item.getPosition());
                bean.setIcon(item.getIcon());
                bean.setDevice_id(Integer.valueOf(item.getDevice_id()));
                bean.setTaskId(String.valueOf(item.getTask_id()));
                bean.setTastItemId(String.valueOf(item.getTask_item_id()));
                bean.setOwner(item.getUser_open_id());
                selectedDevices.add(bean);
            }
        }else if (TextUtils.equals(enterFlag, "updateAll")) {//全部编辑
            toolbar.setTitle("编辑巡检");
            for (PatrolTaskListDetailBean.ItemsBean item : taskDetail.getItems()) {
                DeviceRelationBean.ListDataBean bean = new DeviceRelationBean.ListDataBean();
                bean.setTemplate_id(item.getTemplate_id());
                bean.setLocal_template_name(item.getTemplate_name());
                bean.setSerial_number(item.getDevice_serial_number());
                bean.setDevice_name(item.getDevice_name());
                bean.setCategory_name(item.getDevice_category_name());
                bean.setCategory_id(item.getDevice_category_id());
                bean.setPosition(item.getPosition());
                bean.setIcon(item.getIcon());
                bean.setDevice_id(Integer.valueOf(item.getDevice_id()));
                bean.setTaskId(String.valueOf(item.getTask_id()));
                bean.setTastItemId(String.valueOf(item.getTask_item_id()));
                bean.setOwner(item.getUser_open_id());
                selectedDevices.add(bean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both filter headers share one popup, created lazily on first use. The argument to show
        // picks which header opened it; the choice comes back through sendCategoryID or
        // sendPositionID.
        if(v.getId() == R.id.ll_alarm_device_part1){
            if(filterWindow == null) {
                filterWindow = new DeviceFilterPopupWindows(this,anchorView);
                filterWindow.setDevicePublicIDListener(this);
            }
            filterWindow.show(1);


        }else if(v.getId() == R.id.ll_alarm_device_part2){
            if(filterWindow == null) {
                filterWindow = new DeviceFilterPopupWindows(this,anchorView);
                filterWindow.setDevicePublicIDListener(this);
            }
            filterWindow.show(2);

        }
    }

    /**
     * Builds one comma-joined value matching the four conditions named in the filter key. For
     * example, area 12 with category 5, no position and scan flag "1" gives "[12],5,,1". The
     * response lands in showGetAlarmDevicesPublic.
     */
    public void refreshData(){
        String queryValue = "[" + curAreaId + "]," + categoryId + "," + positionId +"," + scanEnable;
        mPresenter.getAlarmDevicesPublic("community_id_eq_and_category_id_eq_address_id_eq_scan_enable", queryValue, "0", "1000");
    }

    @Override
    public void sendCategoryID(String id,String categoryName) {
        categoryId = id;
        categoryText.setText(categoryName);
        refreshData();
    }

    @Override
    public void sendPositionID(String positionID, String positionName) {
        positionId = positionID;
        positionText.setText(positionName);
        refreshData();
    }

    /**
     * Wires the back button, the next button, which turns selectedDevices into request items, and
     * the drawer title. The drawer listener unlocks the drawer only while it is open.
     */
    public final void initListeners() {
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New tasks need the create permission and both update modes need the update
                // permission; copy mode runs no permission check before continuing.
                if(TextUtils.isEmpty(enterFlag)){
                    if(!SmartSdk.getInstance().getCommonService().checkPermission("FMP","DEVICE/INSPECTION/CREATE/STEP3","")){
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                }else if(TextUtils.equals(enterFlag,"update") || TextUtils.equals(enterFlag,"updateAll")) {
                    if (!SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/UPDATE/STEP3", "")) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                }
                // requestItems is reused across clicks, so it is cleared first; otherwise going
                // back and pressing next again would duplicate every item.
                requestItems.clear();
                for (DeviceRelationBean.ListDataBean item : selectedDevices) {
                    PatrolTasksCreateRequestBean.ItemsBean itemBean = new PatrolTasksCreateRequestBean.ItemsBean();
                    itemBean.setDevice_serial_number(item.getSerial_number());
                    itemBean.setDevice_id("" + item.getDevice_id());
                    itemBean.setTemplate_id("" + item.getTemplate_id());
                    if (TextUtils.equals(enterFlag, "update")) {
                        itemBean.setTask_id(item.getTaskId());
                        itemBean.setTask_item_id(item.getTastItemId());
                        itemBean.setUser_open_id(item.getOwner());
                    } else if (TextUtils.equals(enterFlag, "updateAll")) {
                        itemBean.setTask_id(item.getTaskId());
                        itemBean.setTask_item_id(item.getTastItemId());
                        itemBean.setUser_open_id(item.getOwner());
                    } else {
                        itemBean.setTask_id("");
                        itemBean.setTask_item_id("");
                        itemBean.setUser_open_id("");
                    }
                    requestItems.add(itemBean);
                }
                // The mode and taskDetail are forwarded unchanged so step 3 can repeat the same
                // mode logic.
                createRequest.setItems(requestItems);
                Intent intent = new Intent(InspectionCreateStep2Activity.this, InspectionCreateStep3Activity.class);
                intent.putExtra("PatrolTasksCreateRequestBean", createRequest);
                intent.putExtra("PatrolTaskListDetailBean", taskDetail);
                intent.putExtra("enterFlag", enterFlag);
                InvokeStartActivityUtils.startActivity(InspectionCreateStep2Activity.this, intent, false);
            }
        });

        // Clicking the selected-list title is the only way the locked drawer opens.
        deviceListTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerContent.setVisibility(View.VISIBLE);
                drawerLayout.openDrawer(drawerContent);
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // 0 is LOCK_MODE_UNLOCKED, letting the open drawer be swiped closed; closing
                // relocks it with 1 so an edge swipe cannot reopen it.
                drawerLayout.setDrawerLockMode(0);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(1);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Builds the drawer list adapter once, bound directly to the selectedDevices list object.
     * Later calls only notify, so callers must mutate that same list, never reassign it. The
     * refresh is skipped only when the list is not idle and is computing a layout at the same
     * moment.
     */
    public final void setTempAdapter() {
        ApplicationInfo appInfo = getApplicationInfo();
        if (tempAdapter == null) {
            tempAdapter = new BaseRecyclerAdapter<DeviceRelationBean.ListDataBean>(mContext, selectedDevices) {
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, DeviceRelationBean.ListDataBean item) {
                    holder.getTextView(R.id.tv_inspection_title).setText(item.getDevice_name());
                    holder.getTextView(R.id.tv_inspection_content_mid).setText(item.getSerial_number());
                    holder.getTextView(R.id.tv_inspection_address).setText(item.getPosition());
                    holder.getTextView(R.id.tv_inspection_type).setText(item.getLocal_template_name());
                    // The icon name maps to a drawable resource: icon "fan" looks up
                    // common_vector_fan. getIdentifier returns 0 when no such drawable exists,
                    // which selects the common_vector_zidingyi fallback.
                    String imgName = "common_vector_" + (item.getIcon() == null ? "" : item.getIcon());
                    int resId = getResources().getIdentifier(imgName, "drawable", appInfo.packageName);
                    if (resId != 0) {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(resId);
                    } else {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(R.drawable.common_vector_zidingyi);
                    }

                    holder.getView(R.id.ll_select_device_type).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the index captured at bind time; the full refresh from
                            // setTempAdapter rebinds every row, so the remaining rows get their
                            // new indices.
                            selectedDevices.remove(position);
                            initViewData();
                            setTempAdapter();
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_create_step2_temp;
                }
            };

            tempRecycler.setAdapter(tempAdapter);
            tempAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
        } else {
            if (tempRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !tempRecycler.isComputingLayout()) {
                tempAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Collects one category id per selected device, with null as a placeholder, so the service's
     * answer can be matched by index. Result i is copied onto device i, so the response must hold
     * at least as many entries as there are selected devices. On error the list is rendered with
     * the icons it already has.
     */
    public void getTempIconByCategoryId() {
        List<Long> category_ids = new ArrayList();
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (selectedDevices.get(i).getCategory_id() != null) {
                category_ids.add(selectedDevices.get(i).getCategory_id());
            } else {
                category_ids.add(null);
            }
        }
        // Success and error both end in setTempAdapter; onInvalid does nothing, so in that case
        // the drawer list is not built or refreshed.
        SmartSdk.getInstance().getFMPServcice().getIconByCategoryId(category_ids, new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                List<IconByCategoryIdBean.CategoryIconBean> beans = JSON.parseArray(s, IconByCategoryIdBean.CategoryIconBean.class);
                for (int i = 0; i < selectedDevices.size(); i++) {
                    if (beans.get(i).getIcon() != null) {
                        selectedDevices.get(i).setIcon(beans.get(i).getIcon());
                    } else {
                        selectedDevices.get(i).setIcon(beans.get(i).getIcon());
                    }
                }
                setTempAdapter();
            }

            @Override
            public void onError(ApiException e) {
                setTempAdapter();
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * Same index-aligned icon lookup as getTempIconByCategoryId, applied to the candidate list.
     * This is the last step of the chain started by showGetAlarmDevicesPublic and
     * loadAlarmAddresses, and it renders through setAlarmDeviceAdapter.
     */
    public void getIconByCategoryId() {
        List<Long> category_ids = new ArrayList();
        for (int i = 0; i < alarmDevices.size(); i++) {
            if (alarmDevices.get(i).getCategory_id() != null) {
                category_ids.add(alarmDevices.get(i).getCategory_id());
            } else {
                category_ids.add(null);
            }
        }
        SmartSdk.getInstance().getFMPServcice().getIconByCategoryId(category_ids, new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                List<IconByCategoryIdBean.CategoryIconBean> beans = JSON.parseArray(s, IconByCategoryIdBean.CategoryIconBean.class);
                for (int i = 0; i < alarmDevices.size(); i++) {
                    if (beans.get(i).getIcon() != null) {
                        alarmDevices.get(i).setIcon(beans.get(i).getIcon());
                    } else {
                        alarmDevices.get(i).setIcon(beans.get(i).getIcon());
                    }
                }
                setAlarmDeviceAdapter();
            }

            @Override
            public void onError(ApiException e) {
                setAlarmDeviceAdapter();
            }

            @Override
            public void onInvalid() {

            }
        });
    }






    /**
     * Builds the candidate list adapter once over alarmDevices and afterwards only notifies it.
     * Each row shows either a select button or, when its device id is already in selectedDevices,
     * a remove icon.
     */
    public void setAlarmDeviceAdapter() {
        ApplicationInfo appInfo = getApplicationInfo();
        if (alarmDeviceAdapter == null) {
            alarmDeviceAdapter = new BaseRecyclerAdapter<DeviceRelationBean.ListDataBean>(mContext, alarmDevices) {
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final DeviceRelationBean.ListDataBean item) {
                    holder.getTextView(R.id.tv_alarm_device_name).setText(item.getDevice_name());
                    holder.getTextView(R.id.tv_alarm_device_position).setText(item.getPosition());
                    holder.getTextView(R.id.tv_alarm_device_num).setText(item.getSerial_number());
                    holder.getImageView(R.id.iv_select_device_type).setVisibility(View.VISIBLE);
                    String imgName = "common_vector_" + (item.getIcon() == null ? "" : item.getIcon());
                    int resId = getResources().getIdentifier(imgName, "drawable", appInfo.packageName);
                    if (resId != 0) {
                        holder.getImageView(R.id.iv_alarm_device_icon).setImageResource(resId);
                    } else {
                        holder.getImageView(R.id.iv_alarm_device_icon).setImageResource(R.drawable.common_vector_zidingyi);
                    }

                    // Choosing a template is asynchronous: the row index is stored, templates are
                    // queried, and showGetPatrolTemplatesByName opens the dialog that uses
                    // selectedIndex.
                    holder.getTextView(R.id.tv_select_device_type).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedIndex = position;
                            // The community id here comes from InspectionTodoListActivity's static
                            // field, not from this activity's curAreaId. The value is the id
                            // followed by a comma, e.g. "12,", matching the two conditions in the
                            // key.
                            String areaId = InspectionTodoListActivity.curAreaId + ",";
                            mPresenter.getPatrolTemplateListByName("community_id_eq_name_like", areaId, "0", "999");
                        }
                    });

                    // Removes the first selected device with the same device id, then refreshes
                    // the counter, the drawer list and just this row so it switches back to the
                    // select button.
                    holder.getImageView(R.id.iv_select_device_type).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < selectedDevices.size(); i++) {
                                if (selectedDevices.get(i).getDevice_id() == item.getDevice_id()) {
                                    selectedDevices.remove(selectedDevices.get(i));
                                    break;
                                }
                            }
                            initViewData();
                            setTempAdapter();
                            alarmDeviceAdapter.notifyItemChanged(position);
                        }
                    });

                    // Visibility is reset on every bind because row holders are recycled; without
                    // it a reused holder could keep the previous device's selected state.
                    holder.getTextView(R.id.tv_select_device_type).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.iv_select_device_type).setVisibility(View.GONE);
                    for (DeviceRelationBean.ListDataBean checked : selectedDevices) {
                        if (checked.getDevice_id() == item.getDevice_id()) {
                            holder.getTextView(R.id.tv_select_device_type).setVisibility(View.GONE);
                            holder.getImageView(R.id.iv_select_device_type).setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_choice_device;
                }
            };
            alarmDeviceRecycler.setAdapter(alarmDeviceAdapter);
        } else {
            if (alarmDeviceRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !alarmDeviceRecycler.isComputingLayout()) {
                alarmDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The template adapter outlives each dialog, but every dialog has a new RecyclerView. The
     * first call creates the adapter and attaches it; later calls re-attach it to the recycler
     * passed in and refresh it, which also re-highlights the current choice.
     */
    public final void setTemplateAdapter(final RecyclerView recyclerView) {
        if (templateAdapter == null) {
            templateAdapter = new BaseRecyclerAdapter<PatrolTemplateListBean.ItemsBean>(mContext, templates) {
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, PatrolTemplateListBean.ItemsBean item) {
                    // The tile whose template id equals selectedTemplate's is drawn blue; the
                    // comparison calls equals on selectedTemplate's id, so that id must not be
                    // null.
                    if (selectedTemplate != null && selectedTemplate.getTemplate_id().equals(item.getTemplate_id())) {
                        holder.getTextView(R.id.tv_inspection_dialog_title).setTextColor(getResources().getColor(R.color.common_color_26));
                        holder.getView(R.id.rl_inspection_dialog_layout).setBackground(getResources().getDrawable(R.drawable.common_shape_corner_rectangle_solid_blue_bg_blue));
                    } else {
                        holder.getTextView(R.id.tv_inspection_dialog_title).setTextColor(getResources().getColor(R.color.common_color_textImportant));
                        holder.getView(R.id.rl_inspection_dialog_layout).setBackground(getResources().getDrawable(R.drawable.common_shape_corner_rectangle_solid_gray_bg_white));
                    }
                    holder.getTextView(R.id.tv_inspection_dialog_title).setText(item.getName());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_dialog_customview_create;
                }
            };
            recyclerView.setAdapter(templateAdapter);
            templateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only records the choice and redraws the highlight; the device is added when
                    // the dialog's confirm button is pressed.
                    selectedTemplate = templates.get(position);
                    setTemplateAdapter(recyclerView);
                }
            });
        } else {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                recyclerView.setAdapter(templateAdapter);
                templateAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Resolves a position label for each candidate device from its address id, then continues with
     * icon lookup whether or not the address call succeeds. Ids are converted to strings and
     * de-duplicated before the request.
     */
    public final void loadAlarmAddresses() {
        List<String> addressIds = new ArrayList<>();
        for (int i = 0; i < alarmDevices.size(); i++) {
            if (!addressIds.contains(alarmDevices.get(i).getAddress_id())) {
                addressIds.add(String.valueOf(alarmDevices.get(i).getAddress_id()));
            }
        }

        SmartSdk.getInstance().getCommonService().getAddressesByAddressIds(addressIds, new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                List<AddressInfoBean> addressInfoBeans = JSON.parseArray(s, AddressInfoBean.class);
                for (int i = 0; i < alarmDevices.size(); i++) {
                    for (int j = 0; j < addressInfoBeans.size(); j++) {
                        if (alarmDevices.get(i).getAddress_id().equals(String.valueOf(addressInfoBeans.get(j).getId()))) {
                            if (addressInfoBeans.get(j).getAddress() != null) {
                                // The label is the area name, plus "-" and the address name when
                                // that name is not blank: area "Garden" with room "Pump Room"
                                // gives "Garden-Pump Room". Devices whose address has no
                                // getAddress() value are skipped here.
                                String filterStr = StringUtils.isBlank(addressInfoBeans.get(j).getName()) ? "" : "-" + addressInfoBeans.get(j).getName();
                                final String address = StringUtils.filterEmpty(curAreaName) + filterStr;
                                alarmDevices.get(i).setPosition(address);
                            }
                        }
                    }
                }
                // Devices still without a position fall back to the current area name, or to "未知"
                // when no area name was stored.
                for (int i = 0; i < alarmDevices.size(); i++) {
                    if (alarmDevices.get(i).getPosition() == null) {
                        if (curAreaName == null) {
                            alarmDevices.get(i).setPosition("未知");
                        } else {
                            alarmDevices.get(i).setPosition(curAreaName);
                        }
                    }
                }
                getIconByCategoryId();
            }

            @Override
            public void onError(ApiException e) {
                // On error positions stay as the server sent them; icons are still fetched so the
                // list is rendered.
                getIconByCategoryId();
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * Same address resolution for the prefilled selected devices, but the label is built from the
     * address's management area name instead of curAreaName. The chain continues into
     * getTempIconByCategoryId.
     */
    public final void loadTempPositions() {
        List<String> addressIds = new ArrayList<>();
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (!addressIds.contains(selectedDevices.get(i).getAddress_id())) {
                addressIds.add(String.valueOf(selectedDevices.get(i).getAddress_id()));
            }
        }

        SmartSdk.getInstance().getCommonService().getAddressesByAddressIds(addressIds, new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                List<AddressInfoBean> addressInfoBeans = JSON.parseArray(s, AddressInfoBean.class);
                for (int i = 0; i < selectedDevices.size(); i++) {
                    for (int j = 0; j < addressInfoBeans.size(); j++) {
                        if (selectedDevices.get(i).getAddress_id().equals(String.valueOf(addressInfoBeans.get(j).getId()))) {
                            if (addressInfoBeans.get(j).getAddress() != null) {
                                final String filterStr = StringUtils.isBlank(addressInfoBeans.get(j).getName()) ? "" : "-" + addressInfoBeans.get(j).getName();
                                // Example: management area "North Zone" and name "B2" give "North
                                // Zone-B2"; a blank name gives only the management area part.
                                final String address = StringUtils.filterEmpty(addressInfoBeans.get(j).getAddress().getManageAreaName()) + filterStr;
                                selectedDevices.get(i).setPosition(address);
                            }
                        }
                    }
                }
                for (int i = 0; i < selectedDevices.size(); i++) {
                    if (selectedDevices.get(i).getPosition() == null) {
                        if (curAreaName == null) {
                            selectedDevices.get(i).setPosition("未知");
                        } else {
                            selectedDevices.get(i).setPosition(curAreaName);
                        }
                    }
                }
                getTempIconByCategoryId();
            }

            @Override
            public void onError(ApiException e) {
                // On error every selected device gets the current area name as its position,
                // replacing any position copied from the task detail.
                for (int i = 0; i < selectedDevices.size(); i++) {
                    selectedDevices.get(i).setPosition(curAreaName);
                }
                getTempIconByCategoryId();
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * Fetches the category tree through the SDK and gives every category a leading "不限" child with
     * a null id. After that it requests the presenter's category and device list and the room list
     * for the current community.
     */
    public final void loadCategories() {
        if (categories == null) categories = new ArrayList<>();
        SmartSdk.getInstance().getFMPServcice().getDeviceCategory(new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.d("D/OkHttp:" + s);
                List<InspectionAllDeviceBean.DataBean> beans = JSON.parseArray(s, InspectionAllDeviceBean.DataBean.class);
                for (int i = 0; i < beans.size(); i++) {
                    // A category without children gets an empty list first, so the "不限" child can
                    // be inserted at index 0.
                    if (beans.get(i).getNodes() == null) {
                        beans.get(i).setNodes(new ArrayList<InspectionAllDeviceBean.DataBean.NodesBean>());
                    }
                    //添加一个字类型：不限
                    InspectionAllDeviceBean.DataBean.NodesBean item = new InspectionAllDeviceBean.DataBean.NodesBean();
                    item.setId(null);
                    item.setName("不限");
                    beans.get(i).getNodes().add(0, item);

                }
                // categories accumulates this response and, later, the one from
                // showGetAllDeviceContent; both are appended to the same list that is passed to
                // the popup.
                categories.addAll(beans);
                // Without an area id, neither the category list nor the room list is requested;
                // the popup gets no data and only a toast is shown.
                if (curAreaId == null) {
                    ToastUtils.showCenterToast("获取小区有误");
                } else {
                    mPresenter.getCategoryAndDeviceList(curAreaId);
                    String areaId = "[" + curAreaId + "]";
                    mPresenter.getDeviceRoomList("community_id_eq", areaId);
                }
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * Wires one template dialog: a 2-column grid of templates plus close and confirm buttons.
     * Confirm reads selectedIndex, so a row's select button must have set it before the dialog was
     * opened.
     */
    public final void initTemplateDialog(final MaterialDialog dialog) {
        dialog.getCustomView().findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final RecyclerView recycler = (RecyclerView) dialog.getCustomView().findViewById(R.id.rl_dialog_view);
        LinearLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);

        // setOnClickListener replaces the listener set above, so closing the dialog also clears
        // selectedTemplate, and the next dialog starts with nothing highlighted.
        dialog.getCustomView().findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTemplate = null;
                dialog.dismiss();
            }
        });
        dialog.getCustomView().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without picking a template just closes the dialog and leaves
                // selectedDevices unchanged.
                if (selectedTemplate == null) {
                    dialog.dismiss();
                    return;
                }
                if (selectedDevices.contains(alarmDevices.get(selectedIndex).getDevice_id())) {
                    selectedDevices.remove(alarmDevices.get(selectedIndex).getDevice_id());
                } else {
                    // The new selected entry copies the device's identity, position and icon from
                    // the candidate row and pairs it with the chosen template's id and name. The
                    // template name is shown in the drawer list.
                    DeviceRelationBean.ListDataBean item = new DeviceRelationBean.ListDataBean();
                    item.setDevice_id(alarmDevices.get(selectedIndex).getDevice_id());
                    item.setDevice_name(alarmDevices.get(selectedIndex).getDevice_name());
                    item.setSerial_number(alarmDevices.get(selectedIndex).getSerial_number());
                    item.setCommunity_id(alarmDevices.get(selectedIndex).getCommunity_id());
                    item.setTemplate_id(selectedTemplate.getTemplate_id());
                    item.setPosition(alarmDevices.get(selectedIndex).getPosition());
                    item.setIcon(alarmDevices.get(selectedIndex).getIcon());
                    item.setLocal_template_name(selectedTemplate.getName());
                    selectedDevices.add(item);
                }
                initViewData();
                setTempAdapter();
                alarmDeviceAdapter.notifyItemChanged(selectedIndex);
                // Both selection fields are reset so the next dialog starts clean and
                // selectedIndex can't point to a stale row.
                selectedTemplate = null;
                selectedIndex = -1;
                dialog.dismiss();
            }
        });
        setTemplateAdapter(recycler);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Finishes this step only for the event type "type_close_and_refresh"; every other type is
     * ignored.
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            finish();
        }
    }

    /**
     * Any presenter error only stops the progress dialog; the lists keep whatever they showed
     * before.
     */
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        DialogHelper.stopProgressMD();
    }

    /**
     * Adds the presenter's category tree to categories, with a "不限" child in front of each
     * category. A top-level "不限" category, whose single child is also "不限" with a null id, is
     * placed at index 0. The result is pushed into the filter popup.
     */
    @Override
    public void showGetAllDeviceContent(InspectionAllDeviceBean allDeviceBean) {
        DialogHelper.stopProgressMD();
        List<InspectionAllDeviceBean.DataBean> dataBeans = allDeviceBean.getData();
        if (dataBeans == null) return;
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getNodes() == null) {
                dataBeans.get(i).setNodes(new ArrayList<InspectionAllDeviceBean.DataBean.NodesBean>());
            }
            //添加一个字类型：不限
            InspectionAllDeviceBean.DataBean.NodesBean item = new InspectionAllDeviceBean.DataBean.NodesBean();
            item.setId(null);
            item.setName("不限");
            dataBeans.get(i).getNodes().add(0, item);

        }
        categories.addAll(dataBeans);
        //添加一个大类型：不限
        InspectionAllDeviceBean.DataBean pro = new InspectionAllDeviceBean.DataBean();
        pro.setId(null);
        pro.setName("不限");

        List<InspectionAllDeviceBean.DataBean.NodesBean> ch = new ArrayList<>();
        InspectionAllDeviceBean.DataBean.NodesBean ditem = new InspectionAllDeviceBean.DataBean.NodesBean();
        ditem.setName("不限");
        ditem.setId(null);
        ch.add(ditem);

        pro.setNodes(ch);
        categories.add(0, pro);
        // The response can arrive before either filter header is clicked, so the popup is created
        // here too; this keeps one shared instance whichever path creates it first.
        if(filterWindow == null) {
            filterWindow = new DeviceFilterPopupWindows(this,anchorView);
            filterWindow.setDevicePublicIDListener(this);
        }
        filterWindow.notifyCategory(categories);
    }

    @Override
    public void showGetAlarmDevicesPublic(DeviceRelationBean deviceRelationBean) {
        DialogHelper.stopProgressMD();
        if (deviceRelationBean == null|| deviceRelationBean.getListData() == null||deviceRelationBean.getListData().size() ==0) {
            alarmDeviceRecycler.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

        } else {
            alarmDeviceRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // The adapter is told about the cleared list right away; the new items are only
            // rendered after the address and icon calls finish, so the old rows are not shown in
            // the meantime.
            if (alarmDeviceAdapter != null) {
                alarmDevices.clear();
                alarmDeviceAdapter.notifyDataSetChanged();
            }
            alarmDevices.addAll(deviceRelationBean.getListData());
            loadAlarmAddresses();
        }
    }

    @Override
    public void showGetDeviceRoomList(DeviceRoomListBean deviceRoomListBean) {
        // Replaces the room list and puts a "不限" entry with address id "0" first; when the server
        // list is empty the entry is the only item. The list is then pushed into the filter popup
        // for its position filter.
        if (deviceRoomListBean != null && deviceRoomListBean.getListData() != null) {
            roomList.clear();
            roomList.addAll(deviceRoomListBean.getListData());
            DeviceRoomListBean.ListDataBean allDeviceRoomBean = new DeviceRoomListBean.ListDataBean();
            allDeviceRoomBean.setName("不限");
            allDeviceRoomBean.setAddress_id("0");
            if(roomList !=null && roomList.size() !=0){
                roomList.add(0,allDeviceRoomBean);
            }else{
                roomList.add(allDeviceRoomBean);
            }
            if(filterWindow == null) {
                filterWindow = new DeviceFilterPopupWindows(this,anchorView);
                filterWindow.setDevicePublicIDListener(this);
            }
            filterWindow.notifyPosition(roomList);

        }
    }

    /**
     * Result of the template query started by a row's select button. It refills templates in place
     * so the shared adapter sees them, then builds and shows a new dialog.
     */
    @Override
    public void showGetPatrolTemplatesByName(PatrolTemplateListBean templates) {
        DialogHelper.stopProgressMD();
        if (templates == null) return;
        this.templates.clear();
        this.templates.addAll(templates.getItems());
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.inspection_dialog_customview_create, true)
                .build();
        dialog.show();
        // initTemplateDialog is called after show, once the dialog and its custom view are in
        // place, and it binds the grid to the refreshed templates.
        initTemplateDialog(dialog);
    }


}
