/*
 * Drives a drop-down filter panel for work-order searches. It inflates one layout into a
 * PopupWindow shown below an anchor view, and fetches business types, business levels and tenant
 * areas through RxService with results delivered on the main thread. Pickers, chooser activities
 * and the public setters all write the same string fields, such as areaId, typeId, startTime and
 * positionId. Reset and Confirm read those fields into an OrderCommonSearch and pass it to the
 * registered CallBack. initViews must run before any loader or setter touches a view, and a
 * CallBack must be set before Reset or Confirm is tapped, because onClick calls it without a
 * check.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.WorkOrderSearchBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.WorkOrderSearchSelectTimeDialog;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.SearchAreaAddressActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderSearchChooseAreaActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderSearchChooseHandlerActivity;
import com.meltavel.sc.workorder.adapter.TagFlowTextNewAdapter;
import com.meltavel.sc.workorder.adapter.WorkOrderBusinessLevelAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One onClick method serves as the click listener for the nine rows and buttons registered in
 * initViews and branches on the view id, so a new clickable row needs both a registration there
 * and a branch in onClick.
 */
public class WorkOrderSearchPopWindow implements View.OnClickListener {
    private View publicLayout;
    private RecyclerView levelRecycler;
    private WorkOrderBusinessLevelAdapter levelAdapter;
    /**
     * Level options for the four-column grid; once loaded, entry 0 is a synthetic "全部" item with
     * an empty id, followed by the server levels in server order. The selected flags on these
     * beans are what the adapter draws.
     */
    private List<WorkOrderSearchBean> levelList = new ArrayList<>();
    /**
     * Empty string means no level filter; it is written by a grid tap and cleared by reset, and
     * its value is copied into every search built on Reset or Confirm.
     */
    public String levelId = "";
    public EditText etSearch;
    /**
     * Refers to the same EditText as etSearch and is the field actually read when a search object
     * is built.
     */
    private EditText searchInput;
    private SwitchButton publicSwitch;
    private RelativeLayout scopeLayout;
    /**
     * Areas from the tenant list, handed to the area chooser activity. Its size decides the scope
     * behaviour: exactly one area may be auto-selected after loading, and more than one lets reset
     * clear the chosen area.
     */
    private List<BaseTempBean> scopeList = new ArrayList<>();
    private TextView scopeText;
    private View addressView;
    private TextView addressText;
    private RelativeLayout handlerLayout;
    private TextView handlerText;
    private RelativeLayout orderTypeLayout;
    private View usedLayout;
    private TextView usedText;
    private View houseStatusLayout;
    private TagFlowLayout houseStatusFlowLayout;
    private TagFlowTextNewAdapter houseStatusAdapter;
    private ArrayList<TestBean> houseStatusItems;
    private TextView orderTypeText;
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    private RelativeLayout statusLayout;
    private TextView resetButton;
    private TextView confirmButton;
    private RelativeLayout endTimeLayout;
    private TextView endTimeText;

    private RelativeLayout abandonLayout;
    private RelativeLayout complaintLayout;
    private CheckBox abandonYesBox;
    private CheckBox abandonNoBox;
    private CheckBox groupComplaintYesBox;
    private CheckBox groupComplaintNoBox;

    private Activity activity;
    private ViewGroup contentView;
    private PopupWindow popupWindow;
    /**
     * Pixel height of the panel's first child, measured after layout; the touch interceptor
     * dismisses the popup when a finger is lifted below this height.
     */
    private int contentHeight;

    /**
     * Built on the first tap of the usage row and reused afterwards, so its item list and click
     * listener are set only once.
     */
    private BottomNewDialog usedDialog;

    /**
     * One of the TYPE_ constants; it decides whether initial data is loaded and which rows
     * updateVisibilityByType shows or hides.
     */
    private String windowType;

    /**
     * Three-level business type tree from the server, with synthetic "全部" entries inserted by
     * loadBusinessTypes. The checked flags on its beans hold the category dialog's selection and
     * are cleared by reset.
     */
    private List<BusinessTypeRsp.DataBean> orderTypeList = new ArrayList<>();
    public WorkOrderCategoryDetailDialog taskWorkOrderCategoryDialog;

    private String pendingText = "";
    private String areaId = "";//选中的小区id
    private String handlerOpenId = "";//选中的处理人

    /**
     * The filter values below are copied into every search object; an empty string means the
     * filter is unset.
     */
    private String typeId = "";
    private String startTime = "";
    private String endTime = "";
    private String houseUseType = "";
    private String houseType = "";
    private String positionId = "";
    private String scopeDataSource = "";
    /**
     * Kept equal to the public-area switch by its change listener.
     */
    private boolean publicArea;
    /**
     * Snapshot of the scope taken on Confirm and on the single-area auto-selection, apart from the
     * live areaId that the scope chooser can change before confirming.
     */
    private String confirmedAreaId;//确认的小区ID
    private String confirmedDataSource = "";//确认的dataSource
    private String confirmedScopeName;//确认的小区名称
    /**
     * Set only by the two-argument showPopupWindow; it defaults to 0, which under TYPE_DISPATCH
     * hides the handler row.
     */
    private int dispatchType;


    /**
     * Each flag holds "YES", "NO" or "", and stays null until a radio box is clicked or
     * clearRadioGroups runs; the value is sent in the search exactly as it stands.
     */
    private String groupComplaintFlag;
    private String leaveOrderFlag;
    private String companyId;
    private String companyType;
    /**
     * Dash-separated chain of type ids, e.g. "A-B-C" for first, second and third level, used after
     * business types load to pre-check and show that category.
     */
    private String initialTypePath;


    /**
     * The type strings are compared with equals, so callers must pass one of these constants
     * exactly.
     */
    public static final String TYPE_HISTORY = "TYPE_HISTORY";
    public static final String TYPE_REMIND = "TYPE_REMIND";
    public static final String TYPE_TASK = "TYPE_TASK";
    public static final String TYPE_DISPATCH = "TYPE_DISPATCH";
    //所有投诉工单查询
    public static final String TYPE_COMPLAINT = "TYPE_COMPLAINT";
    //不加载初始数据
    public static final String TYPE_NO_INIT = "TYPE_NO_INIT";

    /**
     * initViews runs first because the loaders write into views when their results arrive.
     * TYPE_NO_INIT skips all loading, which also leaves taskWorkOrderCategoryDialog null until
     * loadInitialData is called.
     */
    public WorkOrderSearchPopWindow(Activity activity, String windowType) {
        this.activity = activity;
        this.windowType = windowType;
        initViews();
        if (!TYPE_NO_INIT.equals(windowType)) {
            loadInitialData();
        }
    }

    /**
     * Same as the two-argument constructor, but the company id and type given here take the place
     * of the stored preferences in loadTenantList and reset when they are non-empty, and
     * initialTypePath pre-selects a category.
     */
    public WorkOrderSearchPopWindow(Activity activity, String windowType, String companyId, String companyType, String initialTypePath) {
        this.activity = activity;
        this.windowType = windowType;
        this.companyId = companyId;
        this.companyType = companyType;
        this.initialTypePath = initialTypePath;
        initViews();
        if (!TYPE_NO_INIT.equals(windowType)) {
            loadInitialData();
        }
    }

    /**
     * Starts three independent network requests whose results can arrive in any order. The
     * category dialog is created synchronously in between, so it exists before type data arrives.
     */
    public void loadInitialData() {
        // 加载业务类型
        loadBusinessTypes();
        // 加载租户列表
        loadTenantList();
        // 创建分类弹窗
        taskWorkOrderCategoryDialog = new WorkOrderCategoryDetailDialog(activity);
        // The dialog is created empty; its category list is supplied each time showCategoryDialog
        // opens it.
        taskWorkOrderCategoryDialog.createDialog();
        loadBusinessLevels();
    }

    /**
     * Inflates the panel without a parent, looks up every row and wires listeners; it reads no
     * server data, so it can run before any request returns.
     */
    public void initViews() {
        contentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.workorder_common_search_popwindow, null);
        levelRecycler = contentView.findViewById(R.id.recycleview);
        // Level options are laid out four per row.
        levelRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        levelAdapter = new WorkOrderBusinessLevelAdapter(activity);
        levelRecycler.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the tapped index is flagged. The loop runs over the
                // adapter's data size but indexes levelList, so both must have the same length.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        levelList.get(i).setBoolean(true);
                    } else {
                        levelList.get(i).setBoolean(false);
                    }
                }
                // Tapping the "全部" item at index 0 sets levelId to "", meaning no level filter.
                levelId = levelList.get(position).getId();
                levelAdapter.notifyDataSetChanged();
            }
        });
        abandonLayout = contentView.findViewById(R.id.rlRadioGroupAbondon);
        complaintLayout = contentView.findViewById(R.id.rlRadioGroupComplaint);
        abandonYesBox = contentView.findViewById(R.id.rbAbondonYes);
        abandonNoBox = contentView.findViewById(R.id.rbAbondonNo);
        groupComplaintYesBox = contentView.findViewById(R.id.rbGroupComplaintYes);
        groupComplaintNoBox = contentView.findViewById(R.id.rbGroupComplaintNo);

        searchLayout = contentView.findViewById(R.id.rl_et);
        etSearch = contentView.findViewById(R.id.etSearch);
        searchInput = etSearch;

        publicSwitch = contentView.findViewById(R.id.sbIsPublic);
        publicLayout = contentView.findViewById(R.id.rl_public);

        scopeLayout = contentView.findViewById(R.id.rlScope);
        scopeText = contentView.findViewById(R.id.tvScope);

        addressView = contentView.findViewById(R.id.rlAddress);
        addressText = contentView.findViewById(R.id.tvAddress);

        handlerLayout = contentView.findViewById(R.id.rlHandlerCustomer);
        handlerText = contentView.findViewById(R.id.tvHandlerCustomer);

        orderTypeLayout = contentView.findViewById(R.id.rlOrderType);
        orderTypeText = contentView.findViewById(R.id.tvOrderType);

        startTimeLayout = contentView.findViewById(R.id.rlStartTime);
        endTimeLayout = contentView.findViewById(R.id.rlEndTime);
        startTimeText = contentView.findViewById(R.id.tvStartTime);
        endTimeText = contentView.findViewById(R.id.tvEndTime);


        statusLayout = contentView.findViewById(R.id.rlOrderStatus);

        resetButton = contentView.findViewById(R.id.tvReset);
        confirmButton = contentView.findViewById(R.id.tvConfirm);

        houseStatusLayout = contentView.findViewById(R.id.rlHouseStatus);
        houseStatusFlowLayout = contentView.findViewById(R.id.houseStatusFlowLayout);

        usedLayout = contentView.findViewById(R.id.rlUsed);
        usedText = contentView.findViewById(R.id.tvUsed);

        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        scopeLayout.setOnClickListener(this);
        handlerLayout.setOnClickListener(this);
        orderTypeLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addressView.setOnClickListener(this);
        usedLayout.setOnClickListener(this);


        // publicArea mirrors the switch so that Reset and Confirm can read a plain boolean.
        publicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    publicArea = true;
                } else {
                    publicArea = false;
                }
            }
        });
    }

    /**
     * Each pair of check boxes works as a three-state filter: "YES", "NO", or "" when the box is
     * unchecked again. Only the tapped box's checked state decides the flag; the other box is
     * restyled and unchecked. This runs on every show, and each call replaces the previous listeners.
     */
    public void bindRadioListeners() {
        abandonYesBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (abandonYesBox.isChecked()) {
                    updateRadioStyle(abandonYesBox, true);
                    updateRadioStyle(abandonNoBox, false);
                    abandonNoBox.setChecked(false);
                    leaveOrderFlag = "YES";
                } else {
                    updateRadioStyle(abandonYesBox, false);
                    updateRadioStyle(abandonNoBox, false);
                    leaveOrderFlag = "";
                }
            }
        });
        abandonNoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (abandonNoBox.isChecked()) {
                    updateRadioStyle(abandonNoBox, true);
                    updateRadioStyle(abandonYesBox, false);
                    abandonYesBox.setChecked(false);
                    leaveOrderFlag = "NO";
                } else {
                    updateRadioStyle(abandonYesBox, false);
                    updateRadioStyle(abandonNoBox, false);
                    leaveOrderFlag = "";
                }
            }
        });
        groupComplaintYesBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupComplaintYesBox.isChecked()) {
                    updateRadioStyle(groupComplaintYesBox, true);
                    updateRadioStyle(groupComplaintNoBox, false);
                    groupComplaintNoBox.setChecked(false);
                    groupComplaintFlag = "YES";
                } else {
                    updateRadioStyle(groupComplaintYesBox, false);
                    updateRadioStyle(groupComplaintNoBox, false);
                    groupComplaintFlag = "";
                }
            }
        });
        groupComplaintNoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupComplaintNoBox.isChecked()) {
                    updateRadioStyle(groupComplaintNoBox, true);
                    updateRadioStyle(groupComplaintYesBox, false);
                    groupComplaintYesBox.setChecked(false);
                    groupComplaintFlag = "NO";
                } else {
                    updateRadioStyle(groupComplaintYesBox, false);
                    updateRadioStyle(groupComplaintNoBox, false);
                    groupComplaintFlag = "";
                }
            }
        });

    }

    /**
     * Returns both radio pairs to the unselected look and sets both flags to "", so the next
     * search sends empty values instead of a stale choice.
     */
    public void clearRadioGroups() {
        abandonYesBox.setChecked(false);
        abandonNoBox.setChecked(false);
        groupComplaintYesBox.setChecked(false);
        groupComplaintNoBox.setChecked(false);
        updateRadioStyle(abandonYesBox, false);
        updateRadioStyle(abandonNoBox, false);
        updateRadioStyle(groupComplaintYesBox, false);
        updateRadioStyle(groupComplaintNoBox, false);
        groupComplaintFlag = "";
        leaveOrderFlag = "";
    }

    /**
     * Only changes background and text colour; the box's checked state has to be set separately by
     * the caller.
     */
    public void updateRadioStyle(CheckBox radio, boolean selected) {
        if (selected) {
            radio.setBackgroundResource(R.drawable.workorder_shape_radiogroup_blue);
            radio.setTextColor(activity.getResources().getColor(R.color.common_color_blue_fa));
        } else {
            radio.setBackgroundResource(R.drawable.workorder_shape_radiogroup_gray);
            radio.setTextColor(activity.getResources().getColor(R.color.common_color_gray_66));
        }
    }

    /**
     * The Reset and Confirm branches build the same fields into OrderCommonSearch, so a new filter
     * field has to be added to both.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlStartTime) {
            showStartTimePicker();
        } else if (view.getId() == R.id.rlEndTime) {
            showEndTimePicker();
        } else if (view.getId() == R.id.tvReset) {
            // Fields are cleared before the search object is built, so the callback receives the
            // reset values. The area can survive a reset, as described in reset, so areaId may
            // still be non-empty here.
            reset();
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
            orderCommonSearch.setSearchContent(searchInput.getText().toString());
            orderCommonSearch.setPublicArea(publicArea);
            orderCommonSearch.setAreaId(areaId);
            orderCommonSearch.setManagerOpenId(handlerOpenId);
            orderCommonSearch.setTypeId(typeId);
            orderCommonSearch.setStartTime(startTime);
            orderCommonSearch.setEndTime(endTime);
            orderCommonSearch.setLevelId(levelId);
            orderCommonSearch.setIsGroupComplaint(groupComplaintFlag);
            orderCommonSearch.setIsLeaveOrder(leaveOrderFlag);
            orderCommonSearch.setPositionId(positionId);
            orderCommonSearch.setHouseUseType(houseUseType);
            orderCommonSearch.setHouseType(houseType);
            // The popup is dismissed before the callback runs, so the callback sees a closed
            // panel.
            dismissPopupWindow();
            callBack.reset(orderCommonSearch);
        } else if (view.getId() == R.id.tvConfirm) {
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
            orderCommonSearch.setSearchContent(searchInput.getText().toString());
            orderCommonSearch.setPublicArea(publicArea);
            orderCommonSearch.setAreaId(areaId);
            orderCommonSearch.setManagerOpenId(handlerOpenId);
            orderCommonSearch.setTypeId(typeId);
            orderCommonSearch.setStartTime(startTime);
            orderCommonSearch.setEndTime(endTime);
            orderCommonSearch.setLevelId(levelId);
            orderCommonSearch.setIsGroupComplaint(groupComplaintFlag);
            orderCommonSearch.setIsLeaveOrder(leaveOrderFlag);
            orderCommonSearch.setPositionId(positionId);
            orderCommonSearch.setHouseUseType(houseUseType);
            orderCommonSearch.setHouseType(houseType);
            // Only the scope is snapshotted on Confirm; the other filters are read live from the
            // fields.
            confirmedAreaId = areaId;
            confirmedDataSource = scopeDataSource;
            confirmedScopeName = scopeText.getText().toString();
            dismissPopupWindow();
            callBack.confirm(orderCommonSearch);
        } else if (view.getId() == R.id.rlScope) {
            Intent intent = new Intent(activity, WorkOrderSearchChooseAreaActivity.class);
            // The cast works because scopeList is created as an ArrayList and only cleared and
            // refilled. The chosen area comes back through setScope, not through this call.
            intent.putParcelableArrayListExtra(WorkOrderSearchChooseAreaActivity.AREALIST, (ArrayList<? extends Parcelable>) scopeList);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.rlOrderType) {
            showCategoryDialog();
        } else if (view.getId() == R.id.rlHandlerCustomer) {
            // The handler chooser is keyed by area, so without an area a toast asks for a scope
            // and nothing opens.
            if (TextUtils.isEmpty(areaId)) {
                ToastUtils.showCenterToast("请选择范围");
            } else {
                Intent intent = new Intent(activity, WorkOrderSearchChooseHandlerActivity.class);
                intent.putExtra("areaId", areaId);
                activity.startActivity(intent);
            }
        } else if (view.getId() == R.id.rlAddress) {
            // The address search also needs the area's data source, which setScope or the
            // single-area auto-selection stores next to areaId.
            if (TextUtils.isEmpty(areaId)) {
                ToastUtils.showCenterToast("请选择范围");
            } else {
                Intent intent = new Intent(activity, SearchAreaAddressActivity.class);
                intent.putExtra("areaId", areaId);
                intent.putExtra("dataSource", scopeDataSource);
                activity.startActivity(intent);
            }
        } else if (view.getId() == R.id.rlUsed) {
            // Each house-type enum value becomes one item: its display value as the content and
            // its enum name as the type, so the name and not the label goes into the filter.
            if (usedDialog == null) {
                usedDialog = new BottomNewDialog(activity);
                final ArrayList<TestBean> houseTypeList = new ArrayList<>();
                for (BeanEnum.HouseTypeEnum houseStatusEnum : BeanEnum.HouseTypeEnum.values()) {
                    TestBean testBean = new TestBean();
                    testBean.setContent(houseStatusEnum.getValue());
                    testBean.setType(houseStatusEnum.toString());
                    houseTypeList.add(testBean);
                }
                usedDialog.setDialogData(houseTypeList);
                usedDialog.setViewInItemOnClickListener(new BottomNewDialog.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(int position) {
                        // houseList is captured by the listener, so the position maps straight
                        // back to the enum that built that item.
                        houseUseType = houseTypeList.get(position).getType();
                        usedText.setText(houseTypeList.get(position).getContent());
                        usedDialog.dismissDialog();
                    }
                });
            }
            usedDialog.show();
        }
    }

    /**
     * Runs after every show and only changes rows for the matching window type; rows hidden here
     * are not shown again by later shows of the same window.
     */
    public void updateVisibilityByType() {
        if (windowType.equals(TYPE_TASK)) {
            handlerLayout.setVisibility(View.GONE);
        }
        // Dispatch types 1 and 2 show the handler row. Any other value, including the default 0
        // from the one-argument show, hides it and drops the chosen handler, so no stale handler
        // id is sent.
        if (windowType.equals(TYPE_DISPATCH)) {
            if (dispatchType == 1 || dispatchType == 2) {
                handlerLayout.setVisibility(View.VISIBLE);
            } else {
                handlerLayout.setVisibility(View.GONE);
                handlerText.setText("请选择");
                handlerOpenId = "";
            }
        }
        if (windowType.equals(TYPE_REMIND)) {
            // In project mode the scope row is hidden for the remind, history and complaint types,
            // and shown otherwise.
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);
            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
        }
        if (windowType.equals(TYPE_HISTORY)) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);
            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
        }
        // Complaint searches swap the status and order-type rows for the two yes/no radio groups.
        if (windowType.equals(TYPE_COMPLAINT)) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);
            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
            statusLayout.setVisibility(View.GONE);
            orderTypeLayout.setVisibility(View.GONE);
            abandonLayout.setVisibility(View.VISIBLE);
            complaintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the defaults shown on a fresh panel. It does not touch publicLayout visibility or
     * the complaint radio groups unless the window is of the complaint type.
     */
    public void reset() {
        publicSwitch.setChecked(false);
        // Re-selects the "全部" level at index 0, whose empty id matches the levelId cleared just
        // below.
        if (levelList.size() > 0) {
            for (int i = 0; i < levelList.size(); i++) {
                if (i == 0) {
                    levelList.get(i).setBoolean(true);
                } else {
                    levelList.get(i).setBoolean(false);
                }
            }
            levelAdapter.notifyDataSetChanged();
        }
        levelId = "";
        startTimeText.setText("请选择");
        endTimeText.setText("请选择");
        startTime = "";
        endTime = "";
        handlerText.setText("请选择");
        handlerOpenId = "";
        orderTypeText.setText("请选择");
        typeId = "";
        // The area is cleared only when the company type (the one passed in, else the stored one)
        // is not community and more than one area exists. Example: a non-community company with 3
        // areas loses its area and the address row is hidden; a community company keeps the area
        // chosen automatically after loading.
        if (TextUtils.isEmpty(companyType)) {
            if (!SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                if (!ArrayUtil.isEmpty(scopeList)) {
                    if (scopeList.size() > 1) {
                        scopeText.setText("请选择");
                        areaId = "";
                        scopeDataSource = "";
                        if (addressView.getVisibility() != View.GONE) {
                            addressView.setVisibility(View.GONE);
                            // The address row changed visibility, so the content height is
                            // measured again after the next layout to keep the touch dismissal
                            // threshold in line with the panel.
                            listenContentHeight();
                        }
                    }
                }
            }
        } else {
            if (!companyType.equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                if (!ArrayUtil.isEmpty(scopeList)) {
                    if (scopeList.size() > 1) {
                        scopeText.setText("请选择");
                        areaId = "";
                        scopeDataSource = "";
                        if (addressView.getVisibility() != View.GONE) {
                            addressView.setVisibility(View.GONE);
                            listenContentHeight();
                        }
                    }
                }
            }
        }

        // The address is cleared even when the area is kept, so a reset always drops positionId.
        addressText.setText("请选择");
        positionId = "";
        searchInput.setText("");
        // Only the complaint type shows the radio groups, so only it clears them.
        if (windowType.equals(TYPE_COMPLAINT)) {
            clearRadioGroups();
        }
        usedText.setText("请选择");
        houseUseType = "";
        // Unchecks all three levels of the type tree so the category dialog opens with nothing
        // selected, then asks the dialog to redraw.
        if (!ArrayUtil.isEmpty(orderTypeList)) {
            for (BusinessTypeRsp.DataBean item : orderTypeList) {
                item.setChecked(false);
                if (!ArrayUtil.isEmpty(item.getSubTypeList())) {
                    for (BusinessTypeRsp.DataBean.SubTypeListBeanX second : item.getSubTypeList()) {
                        second.setChecked(false);
                        if (!ArrayUtil.isEmpty(second.getSubTypeList())) {
                            for (BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean third : second.getSubTypeList()) {
                                third.setChecked(false);
                            }
                        }
                    }
                }
            }
            // Without a category dialog (e.g. TYPE_NO_INIT) the method returns here, and the house
            // status block below does not run.
            if (taskWorkOrderCategoryDialog == null) {
                return;
            }
            taskWorkOrderCategoryDialog.refreshData();
        }
        // House status goes back to its first tag, whose type is empty, matching houseType being
        // cleared.
        if (!ArrayUtil.isEmpty(houseStatusItems)) {
            for (int i = 0; i < houseStatusItems.size(); i++) {
                if (i == 0) {
                    houseStatusItems.get(i).setSelect(true);
                } else {
                    houseStatusItems.get(i).setSelect(false);
                }
            }
            houseType = "";
            if (houseStatusAdapter != null) {
                houseStatusAdapter.notifyDataChanged();
            }

        }
    }

    /**
     * Assigned in initViews and used by setTwoSelect to hide the search box.
     */
    private View searchLayout;


    /**
     * Switches the panel to house mode: it hides the search, public, scope, handler, type, time
     * and status rows, shows the usage and house status rows, and builds three tags. Call it after
     * construction and before use, because reset only resets tags that exist.
     */
    public void setTwoSelect() {
        searchLayout.setVisibility(View.GONE);
        publicLayout.setVisibility(View.GONE);
        scopeLayout.setVisibility(View.GONE);
        handlerLayout.setVisibility(View.GONE);
        orderTypeLayout.setVisibility(View.GONE);
        startTimeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        usedLayout.setVisibility(View.VISIBLE);
        houseStatusLayout.setVisibility(View.VISIBLE);
        houseStatusItems = new ArrayList<>();
        TestBean bean1 = new TestBean();
        bean1.setContent("全部");
        bean1.setType("");
        bean1.setSelect(true);
        houseStatusItems.add(bean1);
        TestBean bean2 = new TestBean();
        bean2.setContent(BeanEnumUtils.EMPTY.getValue());
        bean2.setType(BeanEnumUtils.EMPTY.toString());
        bean2.setSelect(false);
        houseStatusItems.add(bean2);
        TestBean bean3 = new TestBean();
        bean3.setContent("已入住");
        // This tag's type joins the OCCUPANCY and RENT values with a comma, so one tag filters on
        // both states.
        bean3.setType(BeanEnumUtils.OCCUPANCY.toString() + "," + BeanEnumUtils.RENT.toString());
        bean3.setSelect(false);
        houseStatusItems.add(bean3);
        houseStatusAdapter = new TagFlowTextNewAdapter(houseStatusItems);
        houseStatusFlowLayout.setAdapter(houseStatusAdapter);
        // Single selection among the tags; tapping the tag that is already selected changes
        // nothing. Both paths return false.
        houseStatusFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag 0 ("全部") has an empty type, so selecting it sets houseType to "".
                if (houseStatusItems.get(position).isSelect()) {
                    return false;
                } else {
                    for (int i = 0; i < houseStatusItems.size(); i++) {
                        if (position == i) {
                            houseStatusItems.get(i).setSelect(true);
                            houseType = houseStatusItems.get(i).getType();
                        } else {
                            houseStatusItems.get(i).setSelect(false);
                        }
                    }
                    houseStatusAdapter.notifyDataChanged();
                    return false;
                }
            }
        });
    }


    /**
     * The request runs on a new thread and the result is handled on the main thread. A failed
     * response shows its error message, and a thrown error is ignored, leaving the previous list
     * in place.
     */
    public void loadBusinessTypes() {
        RxService.createApi(ApiInterface.class).getBusinessType(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp businessTypeRsp) {
                if (businessTypeRsp.isSuccess()) {
                    // Empty data leaves orderTypeList and the category selection as they were.
                    if (ArrayUtil.isEmpty(businessTypeRsp.getData())) {
                    } else {
                        if (!ArrayUtil.isEmpty(businessTypeRsp.getData())) {
                            orderTypeList = businessTypeRsp.getData();
                            // Normalises the tree so every level has a leading "全部" choice that
                            // carries its parent's id and full path. Example: first-level A with
                            // children [B, C] becomes [全部(A), B, C]; B becomes [全部(B), …]; and a B
                            // without children gets the list [全部(B)].
                            for (BusinessTypeRsp.DataBean firstBean : orderTypeList) {
                                if (ArrayUtil.isEmpty(firstBean.getSubTypeList())) {
                                    List<BusinessTypeRsp.DataBean.SubTypeListBeanX> subTypeList = new ArrayList<>();
                                    BusinessTypeRsp.DataBean.SubTypeListBeanX dataBean = new BusinessTypeRsp.DataBean.SubTypeListBeanX();
                                    dataBean.setId(firstBean.getId());
                                    dataBean.setFullPath(firstBean.getFullPath());
                                    dataBean.setTypeName("全部");
                                    subTypeList.add(dataBean);
                                    firstBean.setSubTypeList(subTypeList);
                                } else {
                                    BusinessTypeRsp.DataBean.SubTypeListBeanX dataBean = new BusinessTypeRsp.DataBean.SubTypeListBeanX();
                                    dataBean.setId(firstBean.getId());
                                    dataBean.setFullPath(firstBean.getFullPath());
                                    dataBean.setTypeName("全部");
                                    firstBean.getSubTypeList().add(0, dataBean);
                                    // Starts at 1 to skip the "全部" entry just inserted at index 0,
                                    // which has no third level.
                                    for (int i = 1; i < firstBean.getSubTypeList().size(); i++) {
                                        List<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> thirdList = firstBean.getSubTypeList().get(i).getSubTypeList();
                                        if (!ArrayUtil.isEmpty(thirdList)) {
                                            BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean thirdDataBean = new BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean();
                                            thirdDataBean.setId(firstBean.getSubTypeList().get(i).getId());
                                            thirdDataBean.setFullPath(firstBean.getSubTypeList().get(i).getFullPath());
                                            thirdDataBean.setTypeName("全部");
                                            thirdList.add(0, thirdDataBean);
                                        } else {
                                            //构造三级分类
                                            List<BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean> thirdLevelSubTypeList = new ArrayList<>();
                                            BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean thirdAllDataBean = new BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean();
                                            thirdAllDataBean.setId(firstBean.getSubTypeList().get(i).getId());
                                            thirdAllDataBean.setFullPath(firstBean.getSubTypeList().get(i).getFullPath());
                                            thirdAllDataBean.setTypeName("全部");
                                            thirdLevelSubTypeList.add(thirdAllDataBean);
                                            firstBean.getSubTypeList().get(i).setSubTypeList(thirdLevelSubTypeList);
                                        }
                                    }
                                }
                            }
                            //初始化选中的类型
                            if (!TextUtils.isEmpty(initialTypePath)) {
                                // Walks the ids level by level, checks each matched bean, and
                                // shows the full path of the deepest match. Example: "A" shows A's
                                // path; "A-B" checks A and B and shows B's path; "A-B-C" also
                                // checks C and shows C's path. typeId is not set here, so callers
                                // set it through setTypeId.
                                String[] typePaths = initialTypePath.split("-");
                                for (int i = 0; i < orderTypeList.size(); i++) {
                                    if (orderTypeList.get(i).getId().equals(typePaths[0])) {
                                        orderTypeList.get(i).setChecked(true);
                                        if (typePaths.length > 1) {
                                            for (BusinessTypeRsp.DataBean.SubTypeListBeanX subTypeListBeanX : orderTypeList.get(i).getSubTypeList()) {
                                                if (subTypeListBeanX.getId().equals(typePaths[1])) {
                                                    if (typePaths.length > 2) {
                                                        subTypeListBeanX.setChecked(true);
                                                        for (BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean thirdSubTypeBean : subTypeListBeanX.getSubTypeList()) {
                                                            if (thirdSubTypeBean.getId().equals(typePaths[2])) {
                                                                orderTypeText.setText(thirdSubTypeBean.getFullPath());
                                                                thirdSubTypeBean.setChecked(true);
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        subTypeListBeanX.setChecked(true);
                                                        orderTypeText.setText(subTypeListBeanX.getFullPath());
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            orderTypeText.setText(orderTypeList.get(i).getFullPath());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showNormalShortToast(businessTypeRsp.getErrorMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * The request runs on a new thread and the result is handled on the main thread. Empty data,
     * an unsuccessful response or an error all leave the previous levels unchanged, and none of
     * them shows a toast.
     */
    public void loadBusinessLevels() {
        RxService.createApi(ApiInterface.class).getBusinessLevel(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BusinessLevelRsp>() {
            @Override
            public void call(BusinessLevelRsp businessLevelRsp) {
                if (businessLevelRsp.isSuccess()) {
                    if (ArrayUtil.isEmpty(businessLevelRsp.getData())) {

                    } else {
                        // The list is rebuilt in place, and the "全部" item goes first, selected, so
                        // a fresh load matches the empty levelId.
                        levelList.clear();
                        WorkOrderSearchBean bean = new WorkOrderSearchBean();
                        bean.setId("");
                        bean.setName("全部");
                        bean.setBoolean(true);
                        levelList.add(bean);
                        for (int i = 0; i < businessLevelRsp.getData().size(); i++) {
                            WorkOrderSearchBean workOrderSearchBean = new WorkOrderSearchBean();
                            workOrderSearchBean.setBoolean(false);
                            workOrderSearchBean.setName(businessLevelRsp.getData().get(i).getLevelName());
                            workOrderSearchBean.setId(businessLevelRsp.getData().get(i).getId());
                            levelList.add(workOrderSearchBean);
                        }
                        levelAdapter.setNewData(levelList);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    /**
     * Company type and id come from the constructor when non-empty, otherwise from stored
     * preferences; the stored id is turned into a string by concatenation.
     */
    public void loadTenantList() {
        Map<String, String> map = new HashMap<>();
        // reset makes the same choice between the passed and stored company type, so the two must
        // stay consistent.
        String companyTypeValue = TextUtils.isEmpty(companyType) ? SharedPreferenceHelper.getCompanyType() : companyType;
        map.put("companyType", companyTypeValue);
        String companyIdValue = TextUtils.isEmpty(companyId) ? SharedPreferenceHelper.getCompanyid() + "" : companyId;
        map.put("companyId", companyIdValue);
        RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp groupTenantListRsp) {
                if (groupTenantListRsp.isSuccess()) {
                    if (ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
                    } else {
                        // Each area keeps its id, name and data source; the data source is needed
                        // later by the address search.
                        scopeList.clear();
                        for (int i = 0; i < groupTenantListRsp.getData().size(); i++) {
                            BaseTempBean orderTypeBean = new BaseTempBean();
                            orderTypeBean.setId(groupTenantListRsp.getData().get(i).getId() + "");
                            orderTypeBean.setName(groupTenantListRsp.getData().get(i).getAreaName() + "");
                            orderTypeBean.setDataSource(groupTenantListRsp.getData().get(i).getDataSource());
                            scopeList.add(orderTypeBean);
                        }
                        //未传入公司类型时使用本地保存的公司类型
                        if (TextUtils.isEmpty(companyType)) {
                            if (SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                                if (!ArrayUtil.isEmpty(scopeList)) {
                                    if (scopeList.size() == 1) {
                                        areaId = scopeList.get(0).getId();
                                        scopeDataSource = scopeList.get(0).getDataSource();
                                        scopeText.setText(scopeList.get(0).getName());
                                        confirmedAreaId = areaId;
                                        confirmedDataSource = scopeDataSource;
                                        confirmedScopeName = scopeList.get(0).getName();
                                        if (addressView.getVisibility() != View.VISIBLE) {
                                            addressView.setVisibility(View.VISIBLE);
                                            listenContentHeight();
                                        }
                                    }
                                }
                            }
                        } else {
                            // Same auto-selection as the branch above, but tested against the
                            // company type passed to the constructor.
                            if (companyType.equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                                if (!ArrayUtil.isEmpty(scopeList)) {
                                    if (scopeList.size() == 1) {
                                        areaId = scopeList.get(0).getId();
                                        scopeDataSource = scopeList.get(0).getDataSource();
                                        scopeText.setText(scopeList.get(0).getName());
                                        confirmedAreaId = areaId;
                                        confirmedDataSource = scopeDataSource;
                                        confirmedScopeName = scopeList.get(0).getName();
                                        if (addressView.getVisibility() != View.VISIBLE) {
                                            addressView.setVisibility(View.VISIBLE);
                                            listenContentHeight();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showNormalShortToast(groupTenantListRsp.getErrorMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    /**
     * Registers a listener that fires once: after the next layout pass it removes itself and
     * records the new height, so height changes from visibility toggles are picked up.
     */
    public final void listenContentHeight() {
        contentView.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps it from running on every later layout pass.
                contentView.getChildAt(0).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentHeight = contentView.getChildAt(0).getHeight();
            }
        });
    }


    /**
     * Picking day D stores "D  23:59:59" (two spaces) so the end bound covers the whole day; the
     * label shows just D after the suffix is stripped.
     */
    public final void showEndTimePicker() {
        WorkOrderSearchSelectTimeDialog workOrderSearchSelectTimeDialog = new WorkOrderSearchSelectTimeDialog(activity, new WorkOrderSearchSelectTimeDialog.OnSelectedTimeListener() {
            @Override
            public void setConfirm(String timeStr) {
                // When both times are set and MyDateUtils.currentTimeIsInTime(startTime, endTime,
                // "yyyy-MM-dd") returns false, the end time is rejected with a toast and cleared.
                endTime = timeStr + "  23:59:59";
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                        && !MyDateUtils.currentTimeIsInTime(startTime, endTime, "yyyy-MM-dd")) {
                    ToastUtils.showNormalShortToast("结束时间不能小与开始时间");
                    endTimeText.setText("请选择");
                    endTime = "";
                    return;
                }
                // Written again here because the check above may have used the value and returned
                // early on failure.
                endTime = timeStr + "  23:59:59";
                endTimeText.setText(endTime.replace("  23:59:59", ""));

            }
        });
        workOrderSearchSelectTimeDialog.createDialog();
        workOrderSearchSelectTimeDialog.showDialog();
    }

    /**
     * Picking day D stores "D 00:00:00" (one space), and setStartTime uses the same suffix, so the
     * stored form is the same either way.
     */
    public final void showStartTimePicker() {
        WorkOrderSearchSelectTimeDialog workOrderSearchSelectTimeDialog = new WorkOrderSearchSelectTimeDialog(activity, new WorkOrderSearchSelectTimeDialog.OnSelectedTimeListener() {
            @Override
            public void setConfirm(String timeStr) {
                startTime = timeStr + " 00:00:00";
                startTimeText.setText(startTime.replace(" 00:00:00", ""));
                // Changing the start clears the end time, so the end has to be picked and checked
                // again against the new start.
                endTimeText.setText("请选择");
                endTime = "";
            }
        });
        workOrderSearchSelectTimeDialog.createDialog();
        workOrderSearchSelectTimeDialog.showDialog();
    }

    /**
     * Does nothing until business types have loaded and the dialog exists. The list and listener
     * are set again on every open, so the dialog always works on the current orderTypeList.
     */
    public void showCategoryDialog() {
        if (orderTypeList.size() > 0) {
            if (taskWorkOrderCategoryDialog != null) {
                taskWorkOrderCategoryDialog.showDialog();
                taskWorkOrderCategoryDialog.setCategoryList(orderTypeList);
                taskWorkOrderCategoryDialog.setSelectedCategoryListener(new WorkOrderCategoryDetailDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(BusinessTypeBean businessTypeBean) {
                        String categoryName = "";
                        // The checks run from first to third level, so the deepest flagged level
                        // wins and overwrites both the name and typeId.
                        if (businessTypeBean.isFirst()) {
                            categoryName = businessTypeBean.getFirstType();
                            typeId = businessTypeBean.getFirstId();
                        }
                        if (businessTypeBean.isSecond()) {
                            if (businessTypeBean.getSecondType().equals("全部")) {
                                categoryName = businessTypeBean.getFirstType();
                            } else {
                                categoryName = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType();
                            }
                            typeId = businessTypeBean.getSecondId();
                        }
                        // A "全部" pick shortens the label to the parent path, while typeId still
                        // comes from that entry, which loadBusinessTypes gave its parent's id.
                        // Example: first "R", second "全部" shows "R" with typeId = R's id.
                        if (businessTypeBean.isThrid()) {
                            if (businessTypeBean.getThirdType().equals("全部")) {
                                categoryName = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType();
                            } else {
                                categoryName = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType() + "-" + businessTypeBean.getThirdType();
                            }
                            typeId = businessTypeBean.getThirdId();
                        }
                        orderTypeText.setText(categoryName);
                    }
                });
            }
        }
    }

    /**
     * Must be set before Reset or Confirm is tapped; onClick calls it directly.
     */
    private CallBack callBack;

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * reset receives the cleared filter (which may still hold a kept area) and confirm the current
     * one; the popup is already dismissed in both cases.
     */
    public interface CallBack {

        void reset(OrderCommonSearch orderCommonSearch);

        void confirm(OrderCommonSearch orderCommonSearch);
    }


    /**
     * Visibility rules are applied after the popup is shown, and only rows for the current window
     * type are changed.
     */
    public void showPopupWindow(View anchor) {
        showAnchored(anchor);
        updateVisibilityByType();
    }

    /**
     * Stores the dispatch type before visibility is applied, so the handler row follows this
     * call's value.
     */
    public void showPopupWindow(View anchor, int dispatchType) {
        this.dispatchType = dispatchType;
        showAnchored(anchor);
        updateVisibilityByType();
    }

    /**
     * Rebinds the radio listeners on every show, queues a height measurement after layout, then
     * shows the popup.
     */
    public void showAnchored(View anchor) {
        bindRadioListeners();
        if (contentView != null) {
            // post runs after the content has been laid out, so getHeight returns a real size
            // rather than 0.
            contentView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    contentHeight = contentView.getChildAt(0).getHeight();
                }
            });
        }
        createAndShowPopup(anchor);
    }

    /**
     * The PopupWindow is created once with full width, wrapped height and focus, and then reused.
     * Interceptor, background and animation are applied again on every show.
     */
    public void createAndShowPopup(View anchor) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: with content 600 px tall, lifting a finger at y = 800 (the dimmed area
                // below) dismisses the popup, and at y = 400 it stays open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int upEventY = (int) event.getY();
                    if (upEventY > contentHeight) {
                        popupWindow.dismiss();
                    }
                }
                // Returning false lets the touch continue to the content views, so rows inside the
                // panel still get their clicks.
                return false;
            }
        });
        popupWindow.setOutsideTouchable(false);
        // Outside touches are disabled above, so the coloured area below the content is part of
        // the popup and closes only through the interceptor.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, anchor, 0, 0);
    }

    /**
     * On API 24 and later the height is set to the space under the anchor. Example: screen 2340
     * px, anchor bottom 300 px, navigation bar 130 px gives 1910 px.
     */
    public void showAsDropDown(PopupWindow popup, View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int bottomStatusHeight = ToolsUtils.getBottomStatusHeight(activity);
            // Sizing to the space below the anchor keeps the coloured area from covering the
            // bottom bar.
            popup.setHeight(height - visibleFrame.bottom - bottomStatusHeight);
            popup.showAsDropDown(anchor, x, y);
        } else {
            popup.showAsDropDown(anchor, x, y);
        }
    }

    /**
     * Dismisses only when the popup exists and is showing, so it can be called before the first
     * show.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Pre-fills the end date with the same suffix as the picker; an empty time only blanks the
     * label and leaves endTime unchanged.
     */
    public void setEndTime(String time) {
        endTimeText.setText(time);
        if (!TextUtils.isEmpty(time)) {
            endTime = time + "  23:59:59";
        }
    }

    /**
     * Pre-fills the start date with the picker's suffix; an empty time only blanks the label and
     * leaves startTime unchanged.
     */
    public void setStartTime(String time) {
        startTimeText.setText(time);
        if (!TextUtils.isEmpty(time)) {
            startTime = time + " 00:00:00";
        }
    }

    /**
     * An empty id is ignored, so this can set typeId but never clear it; only reset clears it.
     */
    public void setTypeId(String typeId) {
        if (!TextUtils.isEmpty(typeId)) {
            this.typeId = typeId;
        }
    }

    /**
     * Takes the handler chosen in the handler chooser; null is ignored, and the label and open id
     * are updated together.
     */
    public void setDispatchUser(DispatchUserBean dispatchUserBean) {
        if (dispatchUserBean != null) {
            handlerText.setText(dispatchUserBean.getName());
            handlerOpenId = dispatchUserBean.getUserOpenId();
        }
    }

    /**
     * Null and the area already selected are ignored. A different area clears the address, because
     * a position belongs to its area, and shows the address row.
     */
    public void setScope(BaseTempBean baseTempBean) {
        if (baseTempBean != null && !baseTempBean.getId().equals(areaId)) {
            scopeText.setText(baseTempBean.getName());
            areaId = baseTempBean.getId();
            scopeDataSource = baseTempBean.getDataSource();
            addressText.setText("请选择");
            positionId = "";
            if (addressView.getVisibility() != View.VISIBLE) {
                addressView.setVisibility(View.VISIBLE);
                listenContentHeight();
            }
        }
    }

    /**
     * Reads the "name" and "positionId" keys; a missing key stores null in positionId and shows an
     * empty label.
     */
    public void setPositionName(Map<String, String> maps) {
        String location = maps.get("name");
        positionId = maps.get("positionId");
        addressText.setText(location);
    }

    /**
     * Hides the public-area and status rows; the public switch value still goes into every search.
     */
    public void setPublicArea() {
        publicLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
    }

}
