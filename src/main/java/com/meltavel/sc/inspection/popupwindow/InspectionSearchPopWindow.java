/*
 * Builds and runs a drop-down filter panel for inspection and work-order lists. It inflates one
 * layout, wires its rows, and turns the user's picks into an OrderCommonSearch that it hands to
 * the host through CallBack. Construction inflates the views and then starts three background
 * requests (business types, tenant areas, business levels), whose main-thread results fill
 * businessTypeList, areaList and levelList. The current filter lives in mutable fields such as
 * areaId, levelId, typeId, managerOpenId and the time strings; row clicks, dialogs and host
 * setters write them, and Reset or Confirm reads them. popType decides which rows
 * updateViewsByType hides after each show, and setInspectionTypeList switches the panel into its
 * inspection-task layout.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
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
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.GridTextListAdapter;
import com.meltavel.sc.inspection.adpter.InspectionBusinessLevelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InspectionSearchPopWindow implements View.OnClickListener {


    /**
     * Static, so all instances share this one field, and each initView overwrites it with its own
     * view. This instance reads its own view through searchInput.
     */
    public static EditText etSearch;
    private EditText searchInput;
    /**
     * These are the values popType is compared with; reset and updateViewsByType call equals on
     * popType itself, so popType must not be null.
     */
    public static final String TYPE_TASK = "TYPE_TASK";
    public static final String TYPE_DISPATCH = "TYPE_DISPATCH";
    public static final String TYPE_REMIND = "TYPE_REMIND";
    public static final String TYPE_HISTORY = "TYPE_HISTORY";
    public static final String TYPE_COMPLAINT = "TYPE_COMPLAINT";
    public Activity activity;

    public RelativeLayout startTimeLayout;
    public TextView startTimeText;
    public RelativeLayout endTimeLayout;
    public TextView endTimeText;
    public RelativeLayout handlerCustomerLayout;
    public TextView handlerCustomerText;
    public CheckBox abandonYesBox;
    public CheckBox abandonNoBox;
    public CheckBox groupComplaintYesBox;
    public CheckBox groupComplaintNoBox;
    public RelativeLayout recheckedLayout;
    public TextView recheckedText;
    public RelativeLayout positionLayout;
    public TextView modelText;
    public RelativeLayout orderStatusLayout;

    public RelativeLayout scopeLayout;
    public TextView scopeText;
    public TextView recheckedNameText;
    public TextView positionDesText;
    public TextView handlerCustomerDesText;
    //放弃工单部分
    public RelativeLayout radioGroupAbandonLayout;
    public RelativeLayout radioGroupComplaintLayout;
    //巡检类型部分
    public View inspectionTypeView;
    public RecyclerView inspectionTypeList;
    public View searchView;
    public GridTextListAdapter inspectionTypeAdapter;

    public RelativeLayout orderTypeLayout;
    public TextView orderTypeText;
    public TextView resetText;
    public TextView confirmText;
    /**
     * onClick dereferences callBack without a null check, so setCallBack must run before the user
     * can tap Reset, Confirm or any row forwarded to the host.
     */
    public CallBack callBack;
    /**
     * Created once in loadData and reused by showCategoryDialog, which hands it a new list and
     * listener each time it opens.
     */
    public InspectionCategoryDetailDialog taskWorkOrderCategoryDialog;
    public ViewGroup contentView;
    public SwitchButton publicAreaSwitch;
    /**
     * Mirrors publicAreaSwitch through the change listener set in initView, so reset's
     * setChecked(false) also clears it when the switch was on.
     */
    public boolean publicArea;
    public RecyclerView recyclerView;
    public PopupWindow popupWindow;
    public InspectionBusinessLevelAdapter businessLevelAdapter;
    /**
     * Tenant areas from loadTenantList; index 0 becomes the default scope whenever the
     * inspection-type grid exists.
     */
    public List<BaseTempBean> areaList = new ArrayList<>();
    /**
     * Level chips shown by businessLevelAdapter; after a successful non-empty load, entry 0 is the
     * added entry with id "" and the server's levels follow.
     */
    public List<WorkOrderSearchBean> levelList = new ArrayList<>();
    /**
     * "" means no level filter and matches the id of entry 0 in levelList.
     */
    public String levelId = "";
    /**
     * These two start as null, not "", until a complaint box is clicked or clearCheckBoxes runs;
     * from then on they hold "YES", "NO" or "".
     */
    public String isGroupComplaint;
    public String isLeaveOrder;
    /**
     * Id of the chosen inspection type; it stays "" until a grid item is clicked or reset selects
     * the first one.
     */
    public String inspectionTypeValue = "";
    public List<BusinessTypeRsp.DataBean> businessTypeList = new ArrayList<>();
    public String popType;
    /**
     * Height of the content's first child, read in a posted runnable in showAtAnchor; the touch
     * interceptor in showPopup dismisses on a release below it, and it is 0 until that runnable
     * has run.
     */
    public int anchorHeight;
    public String extraValue = "";
    public String areaId = "";
    /**
     * Copies of areaId and the scope label, taken only when Confirm is tapped, so they keep the
     * last applied scope while the live fields are being edited.
     */
    public String confirmedAreaId;
    public String confirmedScopeName;
    public String managerOpenId = "";
    public String typeId = "";
    public String startTime = "";
    public String endTime = "";
    /**
     * Only consulted for TYPE_DISPATCH, where 1 or 2 shows the handler row; the two-argument
     * showPopupWindow sets it, and the one-argument overload keeps the previous value, initially
     * 0.
     */
    public int dispatchType;

    public InspectionSearchPopWindow(Activity activity, String popType) {
        this.activity = activity;
        this.popType = popType;
        // initView must run first, because the load callbacks started by loadData write into
        // businessLevelAdapter and scopeText, which initView creates.
        initView();
        loadData();
    }

    /**
     * Contract with the host: itemOnclick receives the layout id of a row the host handles itself
     * (start time, end time, handler, rechecked, position), and confirm and reset receive a newly
     * built OrderCommonSearch.
     */
    public interface CallBack {

        void itemOnclick(int id);

        void confirm(OrderCommonSearch orderCommonSearch);

        void reset(OrderCommonSearch orderCommonSearch);

    }

    /**
     * Does nothing if the popup was never created or is already closed.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public String getEndTime() {
        return endTime;
    }

    public TextView getTvStartTime() {
        return startTimeText;
    }

    @Override
    public void onClick(View v) {
        // The host picks the start time, unlike the end time, which opens showTimeDialog right
        // here.
        if (v.getId() == R.id.rlStartTime) {
            callBack.itemOnclick(R.id.rlStartTime);
        } else if (v.getId() == R.id.rlEndTime) {
            showTimeDialog();
        } else if (v.getId() == R.id.tvReset) {
            //重置
            reset();

            // Reset and Confirm copy the same fields one by one, so adding a filter means editing
            // both branches.
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
            //共用部分
            orderCommonSearch.setSearchContent(searchInput.getText().toString());
            orderCommonSearch.setPublicArea(publicArea);
            orderCommonSearch.setAreaId(areaId);
            orderCommonSearch.setManagerOpenId(managerOpenId);
            orderCommonSearch.setTypeId(typeId);
            orderCommonSearch.setStartTime(startTime);
            orderCommonSearch.setEndTime(endTime);
            orderCommonSearch.setLevelId(levelId);
            orderCommonSearch.setIsGroupComplaint(isGroupComplaint);
            orderCommonSearch.setIsLeaveOrder(isLeaveOrder);
            //巡检类型部分
            orderCommonSearch.setInspectionTypeValue(inspectionTypeValue);
            dismissPopupWindow();
            callBack.reset(orderCommonSearch);
        } else if (v.getId() == R.id.tvConfirm) {
            //确认
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
            //共用部分
            orderCommonSearch.setSearchContent(searchInput.getText().toString());
            orderCommonSearch.setPublicArea(publicArea);
            orderCommonSearch.setAreaId(areaId);
            orderCommonSearch.setManagerOpenId(managerOpenId);
            orderCommonSearch.setTypeId(typeId);
            orderCommonSearch.setStartTime(startTime);
            orderCommonSearch.setEndTime(endTime);
            orderCommonSearch.setLevelId(levelId);
            orderCommonSearch.setIsGroupComplaint(isGroupComplaint);
            orderCommonSearch.setIsLeaveOrder(isLeaveOrder);
            //巡检类型部分
            orderCommonSearch.setInspectionTypeValue(inspectionTypeValue);
            // Only Confirm records what was applied; Reset leaves these two fields untouched.
            confirmedAreaId = areaId;
            // The label is read from the TextView, so it is whatever setScope, reset or the area
            // defaulting wrote last.
            confirmedScopeName = scopeText.getText().toString();
            dismissPopupWindow();
            callBack.confirm(orderCommonSearch);
        } else if (v.getId() == R.id.rlScope) {
            // Opens the area chooser with areaList; nothing here reads a result back, and setScope
            // is the method that writes a chosen BaseTempBean into scopeText and areaId.
            ARouter.getInstance()
                    .build("/workorder/WorkOrderSearchChooseAreaActivity")
                    .withParcelableArrayList("AREALIST", (ArrayList) areaList)
                    .navigation();
        } else if (v.getId() == R.id.rlOrderType) {
            showCategoryDialog();
        } else if (v.getId() == R.id.rlHandlerCustomer) {
            callBack.itemOnclick(R.id.rlHandlerCustomer);
        } else if (v.getId() == R.id.rlRechecked) {
            callBack.itemOnclick(R.id.rlRechecked);
        } else if (v.getId() == R.id.rlPosition) {
            callBack.itemOnclick(R.id.rlPosition);
        }
        // This is a separate if, outside the else-if chain, so tapping the end-time row both opens
        // the time dialog above and notifies the host.
        if (v.getId() == R.id.rlEndTime) {
            callBack.itemOnclick(R.id.rlEndTime);
        }
    }

    public void reset() {
        //共用部分
        publicAreaSwitch.setChecked(false);
        // Selects entry 0 again and clears the rest; for example, three chips become [true, false,
        // false], which matches the levelId "" set below.
        if (levelList.size() > 0) {
            for (int i = 0; i < levelList.size(); i++) {
                if (i == 0) {
                    levelList.get(i).setBoolean(true);
                } else {
                    levelList.get(i).setBoolean(false);
                }
            }
            businessLevelAdapter.notifyDataSetChanged();
        }
        levelId = "";
        // Each text row goes back to the shared placeholder label while its id or time field is
        // emptied.
        startTimeText.setText("请选择");
        endTimeText.setText("请选择");
        modelText.setText("请选择");
        startTime = "";
        endTime = "";
        handlerCustomerText.setText("请选择");
        managerOpenId = "";
        orderTypeText.setText("请选择");
        typeId = "";
        scopeText.setText("请选择");
        areaId = "";
        recheckedText.setText("请选择");
        searchInput.setText("");
        // The yes/no boxes are cleared only for complaint panels; for every other type,
        // isGroupComplaint and isLeaveOrder keep their values.
        if (popType.equals(TYPE_COMPLAINT)) {
            clearCheckBoxes();
        }
        // inspectionTypeAdapter exists only after setInspectionTypeList. In that mode reset
        // selects the first type and restores the first area, which overrides the areaId "" set
        // above, so the scope is never left empty.
        if (inspectionTypeAdapter != null) {
            List<LocalModuleBean> moduleBeans = inspectionTypeAdapter.getData();
            for (int i = 0; i < moduleBeans.size(); i++) {
                if (i == 0) {
                    moduleBeans.get(0).setChoose(true);
                    inspectionTypeValue = moduleBeans.get(0).getId();
                } else {
                    moduleBeans.get(i).setChoose(false);
                }
            }
            inspectionTypeAdapter.notifyDataSetChanged();
            if (areaList.size() > 0) {
                areaId = areaList.get(0).getId();
                scopeText.setText(areaList.get(0).getName());
            }
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null user is ignored, and the handler label and managerOpenId keep their values.
     */
    public void setDispatchUser(DispatchUserBean dispatchUser) {
        if (dispatchUser != null) {
            this.handlerCustomerText.setText(dispatchUser.getName());
            this.managerOpenId = dispatchUser.getUserOpenId();
        }
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInitCallBack(InItCallBack inItCallBack) {
        this.initCallBack = inItCallBack;
    }

    /**
     * When null, the tenant-list result is not passed on; when set, canInit receives areaId after
     * each successful tenant response, including one with no data.
     */
    public InItCallBack initCallBack;

    public interface InItCallBack {
        void canInit(String areaId);
    }

    /**
     * Switches to the inspection-task layout: it shows the type grid and search box, hides the
     * position, time and rechecked rows, and relabels the handler row. The list must not be empty,
     * since its size becomes the grid's span count and GridLayoutManager needs at least 1; for
     * example, three types lay out as three columns in one row.
     */
    public void setInspectionTypeList(List<LocalModuleBean> moduleBeans) {
        inspectionTypeView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        positionLayout.setVisibility(View.GONE);
        startTimeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        recheckedLayout.setVisibility(View.GONE);
        handlerCustomerDesText.setText("巡检人");
        searchInput.setHint("请输入任务名称");
        // Areas may arrive from loadTenantList before or after this call. This branch covers the
        // first case and loadTenantList's check on inspectionTypeAdapter covers the second, so
        // either way the first area becomes the default.
        if (areaList.size() > 0) {
            areaId = areaList.get(0).getId();
            scopeText.setText(areaList.get(0).getName());
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, moduleBeans.size());
        inspectionTypeAdapter = new GridTextListAdapter(activity);
        inspectionTypeList.setLayoutManager(linearLayoutManager);
        inspectionTypeList.setAdapter(inspectionTypeAdapter);
        inspectionTypeAdapter.setNewData(moduleBeans);
        inspectionTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the clicked item is flagged, and its id becomes
                // inspectionTypeValue.
                List<LocalModuleBean> moduleBeans = adapter.getData();
                for (int i = 0; i < moduleBeans.size(); i++) {
                    if (i == position) {
                        moduleBeans.get(position).setChoose(true);
                        inspectionTypeValue = moduleBeans.get(position).getId();
                    } else {
                        moduleBeans.get(i).setChoose(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setPositionItem(String desName) {
        this.positionLayout.setVisibility(View.VISIBLE);
        this.positionDesText.setText(desName);
    }

    public void setPositionValue(String text) {
        this.modelText.setText(text);
    }

    public void setRecheckedItem(String title) {
        this.recheckedLayout.setVisibility(View.VISIBLE);
        this.recheckedNameText.setText(title);
    }

    public void setRecheckedValue(String text) {
        this.recheckedText.setText(text);
    }

    /**
     * A null item leaves the scope unchanged.
     */
    public void setScope(BaseTempBean mScopeItem) {
        if (mScopeItem != null) {
            scopeText.setText(mScopeItem.getName());
            areaId = mScopeItem.getId();
        }
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTvHandlerCustomerText(String handlerCustomerText) {
        this.handlerCustomerText.setText(handlerCustomerText);
    }

    public void setTvModelText(String modelText) {
        this.modelText.setText(modelText);
    }

    public void setTvRecheckedText(String recheckedText) {
        this.recheckedText.setText(recheckedText);
    }

    public void setTvStartTimeText(String startTimeText) {
        this.startTimeText.setText(startTimeText);
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * On API 24 and later the height is set explicitly, so the popup runs from the anchor's
     * visible bottom down to the display height less ToolsUtils.getBottomStatusHeight. For
     * example, a real height of 2400, an anchor bottom of 300 and a bottom height of 120 give
     * 1980. Older versions keep the wrap_content height given at construction.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            // getGlobalVisibleRect fills in screen coordinates, so visibleFrame.bottom is the
            // anchor's lower edge on the display.
            anchor.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getRealMetrics(displayMetrics);
            // Real metrics cover the whole display, including system bar areas, which is why the
            // bottom height is subtracted on its own.
            int height = ToolsUtils.getBottomStatusHeight(activity);
            int heightMinusBottomStatusHeight = displayMetrics.heightPixels - visibleFrame.bottom - height;
            popupWindow.setHeight(heightMinusBottomStatusHeight);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }


    /**
     * updateViewsByType runs after the popup is shown, so the rows for popType are adjusted on
     * every opening, using whatever dispatchType earlier calls left.
     */
    public void showPopupWindow(View anchor) {
        showAtAnchor(anchor);
        updateViewsByType();
    }

    /**
     * The three requests are independent and can finish in any order; showCategoryDialog needs
     * both businessTypeList and the dialog created here.
     */
    public void loadData() {
        loadBusinessTypes();
        loadTenantList();
        taskWorkOrderCategoryDialog = new InspectionCategoryDetailDialog(activity);
        taskWorkOrderCategoryDialog.createDialog();
        loadBusinessLevels();
    }

    public void initView() {
        contentView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.inspection_common_search_popwindow, null);
        recyclerView = contentView.findViewById(R.id.recycleview);
        // Four level chips per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(linearLayoutManager);
        businessLevelAdapter = new InspectionBusinessLevelAdapter(activity);
        recyclerView.setAdapter(businessLevelAdapter);
        // Single selection across levels. The loop counts the adapter's data but flags entries in
        // levelList, the list loadBusinessLevels gave the adapter, so the two must hold the same
        // items. Picking position 0 sets levelId to "".
        businessLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        levelList.get(i).setBoolean(true);
                    } else {
                        levelList.get(i).setBoolean(false);
                    }
                }
                levelId = levelList.get(position).getId();
                businessLevelAdapter.notifyDataSetChanged();
            }
        });
        //取消工单部分
        radioGroupAbandonLayout = contentView.findViewById(R.id.rlRadioGroupAbondon);
        radioGroupComplaintLayout = contentView.findViewById(R.id.rlRadioGroupComplaint);
        abandonYesBox = contentView.findViewById(R.id.rbAbondonYes);
        abandonNoBox = contentView.findViewById(R.id.rbAbondonNo);
        groupComplaintYesBox = contentView.findViewById(R.id.rbGroupComplaintYes);
        groupComplaintNoBox = contentView.findViewById(R.id.rbGroupComplaintNo);
        recheckedText = contentView.findViewById(R.id.tvRechecked);
        modelText = contentView.findViewById(R.id.tvModel);
        //巡检类型部分
        inspectionTypeView = contentView.findViewById(R.id.inspection_type);
        inspectionTypeList = contentView.findViewById(R.id.inspection_type_list);
        searchView = contentView.findViewById(R.id.search_rl);
        etSearch = contentView.findViewById(R.id.etSearch);
        searchInput = etSearch;
        //共用部分
        publicAreaSwitch = contentView.findViewById(R.id.sbIsPublic);
        scopeLayout = contentView.findViewById(R.id.rlScope);
        scopeText = contentView.findViewById(R.id.tvScope);
        positionDesText = contentView.findViewById(R.id.tvPositionDes);
        recheckedNameText = contentView.findViewById(R.id.tvRecheckedName);
        handlerCustomerLayout = contentView.findViewById(R.id.rlHandlerCustomer);
        handlerCustomerText = contentView.findViewById(R.id.tvHandlerCustomer);
        recheckedLayout = contentView.findViewById(R.id.rlRechecked);
        positionLayout = contentView.findViewById(R.id.rlPosition);
        orderTypeLayout = contentView.findViewById(R.id.rlOrderType);
        orderTypeText = contentView.findViewById(R.id.tvOrderType);
        startTimeLayout = contentView.findViewById(R.id.rlStartTime);
        endTimeLayout = contentView.findViewById(R.id.rlEndTime);
        startTimeText = contentView.findViewById(R.id.tvStartTime);
        endTimeText = contentView.findViewById(R.id.tvEndTime);
        handlerCustomerDesText = contentView.findViewById(R.id.tvHandlerCustomerDes);

        orderStatusLayout = contentView.findViewById(R.id.rlOrderStatus);
        resetText = contentView.findViewById(R.id.tvReset);
        confirmText = contentView.findViewById(R.id.tvConfirm);
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        scopeLayout.setOnClickListener(this);
        handlerCustomerLayout.setOnClickListener(this);
        recheckedLayout.setOnClickListener(this);
        orderTypeLayout.setOnClickListener(this);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        // Reset and Confirm read publicArea, not the switch, so this listener keeps the two in
        // step.
        publicAreaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
     * Runs on every showAtAnchor, so each show replaces all four listeners. Each pair works as an
     * optional yes/no choice: the clicked box's new checked state sets the value ("YES", "NO" or
     * "") and its highlight, while the partner box only has its style reset.
     */
    public void bindCheckBoxListeners() {
        abandonYesBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (abandonYesBox.isChecked() == true) {
                    updateCheckBoxStyle(abandonYesBox, true);
                    updateCheckBoxStyle(abandonNoBox, false);
                    isLeaveOrder = "YES";
                } else {
                    updateCheckBoxStyle(abandonYesBox, false);
                    updateCheckBoxStyle(abandonNoBox, false);
                    isLeaveOrder = "";
                }
            }
        });
        abandonNoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (abandonNoBox.isChecked() == true) {
                    updateCheckBoxStyle(abandonNoBox, true);
                    updateCheckBoxStyle(abandonYesBox, false);
                    isLeaveOrder = "NO";
                } else {
                    updateCheckBoxStyle(abandonYesBox, false);
                    updateCheckBoxStyle(abandonNoBox, false);
                    isLeaveOrder = "";
                }
            }
        });
        groupComplaintYesBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupComplaintYesBox.isChecked() == true) {
                    updateCheckBoxStyle(groupComplaintYesBox, true);
                    updateCheckBoxStyle(groupComplaintNoBox, false);
                    isGroupComplaint = "YES";
                } else {
                    updateCheckBoxStyle(groupComplaintYesBox, false);
                    updateCheckBoxStyle(groupComplaintNoBox, false);
                    isGroupComplaint = "";
                }
            }
        });
        groupComplaintNoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupComplaintNoBox.isChecked() == true) {
                    updateCheckBoxStyle(groupComplaintNoBox, true);
                    updateCheckBoxStyle(groupComplaintYesBox, false);
                    isGroupComplaint = "NO";
                } else {
                    updateCheckBoxStyle(groupComplaintYesBox, false);
                    updateCheckBoxStyle(groupComplaintNoBox, false);
                    isGroupComplaint = "";
                }
            }
        });
    }

    /**
     * Unchecks the boxes, resets the styles and sets both values to "".
     */
    public void clearCheckBoxes() {
        abandonYesBox.setChecked(false);
        abandonNoBox.setChecked(false);
        groupComplaintYesBox.setChecked(false);
        groupComplaintNoBox.setChecked(false);
        // setChecked does not trigger the click listeners from bindCheckBoxListeners, so the
        // styles have to be reset here directly.
        updateCheckBoxStyle(abandonYesBox, false);
        updateCheckBoxStyle(abandonNoBox, false);
        updateCheckBoxStyle(groupComplaintYesBox, false);
        updateCheckBoxStyle(groupComplaintNoBox, false);
        isGroupComplaint = "";
        isLeaveOrder = "";
    }

    /**
     * Builds a new dialog on each call; its confirmed result becomes both endTime and the end-time
     * label. The start time is not set here, since the host handles it and uses setStartTime and
     * setTvStartTimeText.
     */
    public final void showTimeDialog() {
        WorkOrderSearchSelectTimeDialog workOrderSearchSelectTimeDialog = new WorkOrderSearchSelectTimeDialog(activity, new WorkOrderSearchSelectTimeDialog.OnSelectedTimeListener() {
            @Override
            public void setConfirm(String result) {
                endTime = result;
                endTimeText.setText(endTime);
            }
        });
        workOrderSearchSelectTimeDialog.createDialog();
        workOrderSearchSelectTimeDialog.showDialog();
    }

    /**
     * Unlike the one-argument overload, this also sets managerOpenId, the value sent as the
     * handler filter.
     */
    public void setTvHandlerCustomerText(String personName, String person) {
        this.handlerCustomerText.setText(personName);
        this.managerOpenId = person;
    }

    public void showPopup(View anchor) {
        // The PopupWindow is built once, as focusable, and then reused; later calls only apply its
        // settings again and show it.
        if (popupWindow == null) {
            // 下拉列表弹窗
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release below the content (y greater than anchorHeight, in the popup's own
                // coordinates) lands on the background area and closes the panel; returning false
                // lets every touch still reach the views.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if ((int) event.getY() > anchorHeight) {   //点击内容区域下方时关闭弹窗
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        // Outside taps are not used to close the popup; taps on the area below the content are
        // handled by the interceptor above.
        popupWindow.setOutsideTouchable(false);
        // 设置背景,使外部点击事件生效
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        // 动画效果
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        // 弹窗位置
        showAsDropDown(popupWindow, anchor, 0, 0);
    }

    /**
     * On a successful non-empty response, levelList is rebuilt: first a selected entry with id "",
     * then one unselected entry per server level, so two levels yield three chips. A failed or
     * empty response, or a thrown error, leaves the list as it was and shows nothing.
     */
    public void loadBusinessLevels() {
        RxService.createApi(ApiInterface.class)
                .getBusinessLevel(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessLevelRsp>() {
                    @Override
                    public void call(BusinessLevelRsp rsp) {
                        if (rsp.isSuccess()) {
                            if (!ArrayUtil.isEmpty(rsp.getData())) {
                                // The list is cleared only once the data is known to be non-empty,
                                // so an empty reply keeps the current chips.
                                levelList.clear();
                                WorkOrderSearchBean mLevelBeanAll = new WorkOrderSearchBean();
                                mLevelBeanAll.setId("");
                                mLevelBeanAll.setName("全部");
                                mLevelBeanAll.setBoolean(true);
                                levelList.add(mLevelBeanAll);
                                for (int i = 0; i < rsp.getData().size(); i++) {
                                    WorkOrderSearchBean workOrderSearchBean = new WorkOrderSearchBean();
                                    workOrderSearchBean.setBoolean(false);
                                    workOrderSearchBean.setName(rsp.getData().get(i).getLevelName());
                                    workOrderSearchBean.setId(rsp.getData().get(i).getId());
                                    levelList.add(workOrderSearchBean);
                                }
                                businessLevelAdapter.setNewData(levelList);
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
     * A successful non-empty response replaces businessTypeList, and a failed one shows the
     * server's error message as a toast; an empty list or a thrown error keeps the old list.
     */
    public void loadBusinessTypes() {
        RxService.createApi(ApiInterface.class)
                .getBusinessType(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessTypeRsp>() {
                    @Override
                    public void call(BusinessTypeRsp rsp) {
                        if (rsp.isSuccess()) {
                            if (!ArrayUtil.isEmpty(rsp.getData())) {
                                businessTypeList = rsp.getData();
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

    /**
     * Only hides or shows rows; it never brings back rows hidden by setInspectionTypeList or an
     * earlier call, except the handler row for TYPE_DISPATCH and the scope row for the remind,
     * history and complaint types.
     */
    public void updateViewsByType() {
        if (popType.equals(TYPE_TASK)) {
            handlerCustomerLayout.setVisibility(View.GONE);
        }
        //待派单
        if (popType.equals(TYPE_DISPATCH)) {
            if (dispatchType == 1 || dispatchType == 2) {
                handlerCustomerLayout.setVisibility(View.VISIBLE);
            } else {
                // The hidden handler filter is cleared too, so a handler picked while the row was
                // visible is not sent on Confirm.
                handlerCustomerLayout.setVisibility(View.GONE);
                handlerCustomerText.setText("请选择");
                managerOpenId = "";
            }
        }
        //提醒工单
        if (popType.equals(TYPE_REMIND)) {
            // In project mode the scope row is hidden, but areaId keeps whatever value it already
            // had.
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);
            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
        }
        //历史工单
        if (popType.equals(TYPE_HISTORY)) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);
            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
        }
        //投诉工单
        if (popType.equals(TYPE_COMPLAINT)) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);
            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
            orderStatusLayout.setVisibility(View.GONE);
            orderTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Like showPopupWindow(View), but first records the dispatch type that updateViewsByType
     * checks for TYPE_DISPATCH.
     */
    public void showPopupWindow(View anchor, int dispatchWorkOrderType) {
        this.dispatchType = dispatchWorkOrderType;
        showAtAnchor(anchor);
        updateViewsByType();
    }


    /**
     * true gives the blue selected look and false the gray unselected one.
     */
    public void updateCheckBoxStyle(CheckBox checkBox, boolean highlightState) {
        if (highlightState) {
            checkBox.setBackgroundResource(R.drawable.inspection_shape_radiogroup_blue);
            checkBox.setTextColor(activity.getResources().getColor(R.color.common_color_blue_fa));
        } else {
            checkBox.setBackgroundResource(R.drawable.inspection_shape_radiogroup_gray);
            checkBox.setTextColor(activity.getResources().getColor(R.color.common_color_gray_66));
        }
    }

    /**
     * Binds the checkbox listeners again, schedules the measurement of anchorHeight, then shows
     * the popup.
     */
    public void showAtAnchor(final View anchor) {
        bindCheckBoxListeners();
        if (contentView != null) {
            // The height is read in a posted runnable because the child has no measured size
            // before the popup has shown and laid it out.
            contentView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    anchorHeight = contentView.getChildAt(0).getHeight();
                }
            });
        }
        showPopup(anchor);
    }

    /**
     * Requests the company's areas with companyType and companyId, the latter turned into a
     * string. On success the list is rebuilt from each item's id and area name; the first area
     * becomes the scope if the inspection grid exists, and initCallBack, if set, gets areaId even
     * when the data was empty. A failed response shows the error as a toast, and a thrown error is
     * ignored.
     */
    public void loadTenantList() {
        HashMap map = new HashMap<>();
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
                                    BaseTempBean baseTempBean = new BaseTempBean();
                                    baseTempBean.setId(rsp.getData().get(i).getId() + "");
                                    baseTempBean.setName(rsp.getData().get(i).getAreaName() + "");
                                    areaList.add(baseTempBean);
                                }
                                if (inspectionTypeAdapter != null) {
                                    // The data was checked as non-empty above, so index 0 exists.
                                    areaId = areaList.get(0).getId();
                                    scopeText.setText(areaList.get(0).getName());
                                }
                            }
                            if (initCallBack != null) {
                                initCallBack.canInit(areaId);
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

    /**
     * Does nothing until loadBusinessTypes has delivered a non-empty list.
     */
    public void showCategoryDialog() {
        if (businessTypeList.size() > 0 && taskWorkOrderCategoryDialog != null) {
            taskWorkOrderCategoryDialog.showDialog();
            taskWorkOrderCategoryDialog.setCategoryList(businessTypeList);
            taskWorkOrderCategoryDialog.setSelectedCategoryListener(new InspectionCategoryDetailDialog.SelectedCategoryListener() {
                @Override
                public void selectedCategory(BusinessTypeBean businessTypeBean) {
                    // The three checks run in order and each later match overwrites the earlier
                    // one, so the deepest flagged level wins. For example, a third-level pick
                    // shows first-second-third joined by dashes and sets typeId to the third id;
                    // with no flag set, the label becomes empty and typeId is left as it was.
                    String textType = "";
                    if (businessTypeBean.isFirst()) {
                        textType = businessTypeBean.getFirstType();
                        InspectionSearchPopWindow.this.typeId = businessTypeBean.getFirstId();
                    }
                    if (businessTypeBean.isSecond()) {
                        textType = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType();
                        InspectionSearchPopWindow.this.typeId = businessTypeBean.getSecondId();
                    }
                    if (businessTypeBean.isThrid()) {
                        textType = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType() + "-" + businessTypeBean.getThirdType();
                        InspectionSearchPopWindow.this.typeId = businessTypeBean.getThirdId();
                    }
                    orderTypeText.setText(textType);
                }
            });
        }
    }

}
