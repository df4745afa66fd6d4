/*
 * Builds a drop-down filter popup for order and inspection lists and hands the chosen filters to a
 * caller-supplied CallBack as an OrderCommonSearch. The constructor inflates and wires the views.
 * The caller then picks a mode: getProjectAndPeople shows only the project and staff rows, while
 * setInspectionTypeList adds the inspection-type grid and search box. Rows that need an outside
 * picker are forwarded through CallBack.itemOnclick, and the caller writes the picked values back
 * through the setters. Confirm or reset packs the public filter fields into a new
 * OrderCommonSearch, dismisses the popup and calls the matching CallBack method. loadAreaList
 * fills areaList, either from stored company data or from the tenant-list API.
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
import android.view.WindowManager;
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
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.GridTextListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One click listener serves every clickable row and both buttons, and onClick tells them apart by
 * view id.
 */
public class InspectionSearchWindow implements View.OnClickListener{
    public RelativeLayout startTimeLayout,endTimeLayout;
    public TextView tvStartTime,tvEndTime,recheckedName;
    public Activity activity;
    public static final String TYPE_DISPATCH = "TYPE_DISPATCH";
    public static final String TYPE_HISTORY = "TYPE_HISTORY";
    public static final String TYPE_COMPLAINT= "TYPE_COMPLAINT";
    public static final String TYPE_REMIND= "TYPE_REMIND";
    public static final String TYPE_TASK= "TYPE_TASK";

    public TextView tvScope,tvHandlerCustomer,tvReset,tvConfirm,tvRechecked;

    public ViewGroup contentView;
    public PopupWindow popupWindow;
    /**
     * Height of the content's first child, measured after layout. The touch interceptor dismisses
     * the popup on a release below this y position.
     */
    public int anchorOffset;
    public CallBack callBack;
    public InItCallBack initCallBack;
    public String windowType;
    /**
     * The filter values start as empty strings, reset restores empty strings, and each is copied
     * as it stands into the OrderCommonSearch.
     */
    public String startTime = "";
    public String endTime = "";
    public String managerOpenId = "";
    public String typeId = "";
    public String areaId = "";
    public List<BaseTempBean> areaList = new ArrayList<>();
    public String searchText = "";
    /**
     * No method in this class assigns these two fields, so they reach OrderCommonSearch as callers
     * left them, null by default.
     */
    public String isLeaveOrder;
    public String isGroupComplaint;
    /**
     * Snapshot of the applied area, taken only when confirm is tapped; reset leaves it unchanged.
     */
    public String confirmedAreaId;
    public String confirmedScopeName;
    public View handlerCustomerLayout;
    public View recheckedLayout;
    public List<LocalModuleBean> data = new ArrayList<>();
    /**
     * Id of the selected inspection-type item, kept in step with the single chosen item in the
     * grid.
     */
    public String inspectionTypeValue = "";
    /**
     * Search field of this window, set in initViews.
     */
    public EditText etSearch;
    public View inspectionTypeLayout;
    public RecyclerView inspectionTypeList;
    public View searchLayout,checkBoxLayout;
    public CheckBox checkBox;
    public GridTextListAdapter adapter;
    public TextView scopeDes,handlerCustomerDes;
    public View scopeLayout;

    /**
     * initViews runs here, so every view field is set once the object exists; popupWindow is only
     * built on the first show.
     */
    public InspectionSearchWindow(Activity activity, String windowType) {
        this.activity = activity;
        this.windowType = windowType;
        initViews();
    }

    /**
     * Guards against null because the PopupWindow does not exist until showPopup first runs.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public CallBack getCallBack() {
        return this.callBack;
    }

    /**
     * Reads the live checkbox state rather than a stored copy.
     */
    public boolean getCheck_box() {
        return this.checkBox.isChecked();
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Project-and-staff mode: only the scope and handler rows stay visible, and the two labels are
     * renamed. loadAreaList then fills a default project, either at once or after the network
     * reply.
     */
    public void getProjectAndPeople() {
        scopeLayout.setVisibility(View.VISIBLE);
        handlerCustomerLayout.setVisibility(View.VISIBLE);
        checkBoxLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        startTimeLayout.setVisibility(View.GONE);
        inspectionTypeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        recheckedLayout.setVisibility(View.GONE);
        scopeDes.setText("项目");
        handlerCustomerDes.setText("员工");
        loadAreaList();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no CallBack set, every click is ignored, including confirm and reset, so the popup
        // also stays open.
        if (callBack == null) {
            return;
        }
        // Time rows open no picker here; the caller handles the id and writes back through
        // setStartTime and setTvStartTimeText, or sets endTime directly.
        if (id == R.id.rlStartTime) {
            callBack.itemOnclick(R.id.rlStartTime);
        } else if (id == R.id.tvReset) {
            // reset runs first, so the search sent to reset carries the cleared values. When
            // setInspectionTypeList has already run, reset also reselects the first area, so
            // areaId is not empty. Example: areaList holds ids 7 and 9 and the user picked 9;
            // after reset, areaId is "7".
            reset();
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
            orderCommonSearch.setSearchContent(etSearch.getText().toString());
            orderCommonSearch.setAreaId(areaId);
            orderCommonSearch.setManagerOpenId(managerOpenId);
            orderCommonSearch.setTypeId(typeId);
            orderCommonSearch.setStartTime(startTime);
            orderCommonSearch.setEndTime(endTime);
            orderCommonSearch.setIsGroupComplaint(isGroupComplaint);
            orderCommonSearch.setIsLeaveOrder(isLeaveOrder);
            orderCommonSearch.setInspectionTypeValue(inspectionTypeValue);
            orderCommonSearch.setChecked(checkBox.isChecked());
            dismissPopupWindow();
            callBack.reset(orderCommonSearch);
        } else if (id == R.id.tvConfirm) {
            // Built the same way as in reset, but from the user's current picks, and the area
            // choice is recorded before the popup closes.
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
            orderCommonSearch.setSearchContent(etSearch.getText().toString());
            orderCommonSearch.setAreaId(areaId);
            orderCommonSearch.setManagerOpenId(managerOpenId);
            orderCommonSearch.setTypeId(typeId);
            orderCommonSearch.setStartTime(startTime);
            orderCommonSearch.setEndTime(endTime);
            orderCommonSearch.setIsGroupComplaint(isGroupComplaint);
            orderCommonSearch.setIsLeaveOrder(isLeaveOrder);
            orderCommonSearch.setInspectionTypeValue(inspectionTypeValue);
            orderCommonSearch.setChecked(checkBox.isChecked());
            confirmedAreaId = areaId;
            confirmedScopeName = tvScope.getText().toString();
            dismissPopupWindow();
            callBack.confirm(orderCommonSearch);
        } else if (id == R.id.rlScope) {
            // Opens the area picker by route with the current area list. The field initializer
            // makes areaList an ArrayList, which the cast needs. The caller can apply the returned
            // choice with setScope.
            ARouter.getInstance()
                    .build("/workorder/WorkOrderSearchChooseAreaActivity")
                    .withParcelableArrayList("AREALIST", (ArrayList) areaList)
                    .navigation();
        } else if (id == R.id.rlHandlerCustomer) {
            callBack.itemOnclick(R.id.rlHandlerCustomer);
        } else if (id == R.id.rlRechecked) {
            callBack.itemOnclick(R.id.rlRechecked);
        } else if (id == R.id.rlEndTime) {
            callBack.itemOnclick(R.id.rlEndTime);
        }
    }

    //重置操作
    public void reset() {
        tvStartTime.setText("请选择");
        tvEndTime.setText("请选择");
        startTime = "";
        endTime = "";
        tvHandlerCustomer.setText("请选择");
        managerOpenId = "";
        typeId = "";
        tvScope.setText("请选择");
        areaId = "";
        tvRechecked.setText("请选择");
        etSearch.setText("");
        // If the box was checked, this change fires the checkbox listener, so the caller receives
        // itemOnclick with check_box during a reset.
        checkBox.setChecked(false);
        // Restores single choice on the first inspection type. With an empty list the loop does
        // nothing, and inspectionTypeValue keeps its earlier value.
        if (adapter != null) {
            List<LocalModuleBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if(i == 0){
                    data.get(0).setChoose(true);
                    inspectionTypeValue = data.get(0).getId();
                }else {
                    data.get(i).setChoose(false);
                }
            }
            adapter.notifyDataSetChanged();
            // The default area is restored only inside this branch, so in project-and-staff mode
            // reset leaves areaId empty.
            if(areaList.size() > 0){
                areaId = areaList.get(0).getId();
                tvScope.setText(areaList.get(0).getName());
            }
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null user is ignored; otherwise the shown name and the open id used in the search are
     * updated together.
     */
    public void setDispatchUser(DispatchUserBean dispatchUser) {
        if (dispatchUser != null) {
            tvHandlerCustomer.setText(dispatchUser.getName());
            managerOpenId = dispatchUser.getUserOpenId();
        }
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInitCallBack(InItCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    /**
     *   设置巡检类型数据
     */
    public void setInspectionTypeList(List<LocalModuleBean> result) {
        inspectionTypeLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        startTimeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        recheckedLayout.setVisibility(View.GONE);
        handlerCustomerDes.setText("巡检人");
        etSearch.setHint("请输入项目名称");
        if(areaList.size() > 0){
            areaId = areaList.get(0).getId();
            tvScope.setText(areaList.get(0).getName());
        }
        GridLayoutManager layoutManager = new GridLayoutManager(activity,result.size());
        adapter = new GridTextListAdapter(activity);
        inspectionTypeList.setLayoutManager(layoutManager);
        inspectionTypeList.setAdapter(adapter);
        adapter.setNewData(result);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice selection: only the tapped item is marked chosen, and its id
                // becomes the filter value. Example: tapping index 2 of three items clears items 0
                // and 1, marks item 2 and stores its id.
                List<LocalModuleBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if(i == position){
                        data.get(position).setChoose(true);
                        inspectionTypeValue = data.get(position).getId();
                    }else {
                        data.get(i).setChoose(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the otherwise hidden recheck row and sets its label; its value is set separately with
     * setRecheckedValue or setTvRecheckedText.
     */
    public void setRecheckedItem(String name) {
        recheckedLayout.setVisibility(View.VISIBLE);
        recheckedName.setText(name);
    }

    public void setRecheckedValue(String value) {
        tvRechecked.setText(value);
    }

    public void setRlHandlerCustomerVisibility(boolean show) {
        handlerCustomerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A null bean is ignored; otherwise the shown name and areaId change together.
     */
    public void setScope(BaseTempBean baseTempBean) {
        if (baseTempBean != null) {
            tvScope.setText(baseTempBean.getName());
            areaId = baseTempBean.getId();
        }
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTvHandlerCustomerText(String handlerCustomerText) {
        tvHandlerCustomer.setText(handlerCustomerText);
    }

    public void setTvRecheckedText(String text) {
        tvRechecked.setText(text);
    }

    public void setTvStartTimeText(String text) {
        tvStartTime.setText(text);
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * On Android N and later, the height is set to the screen space below the anchor so the dimmed
     * background covers the rest of the screen. Example: real height 2340, anchor bottom 300 and
     * bottom bar 130 give 1910. Older versions keep the height given at construction.
     */
    public void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int bottomStatusHeight = ToolsUtils.getBottomStatusHeight(activity);
            int height = displayMetrics.heightPixels - visibleFrame.bottom - bottomStatusHeight;
            popup.setHeight(height);
            popup.showAsDropDown(anchor, xoff, yoff);
        } else {
            popup.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void showPopupWindow(View showViewId) {
        showPopupAfterLayout(showViewId);
    }

    public void showPopup(View showViewId) {
        if (popupWindow == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and focusable is true so
            // the search field can take text. The instance is reused on later shows.
            popupWindow = new PopupWindow(contentView, -1, -2, true);
        }
        // Lets the soft keyboard open for the search field and resize the popup instead of
        // covering it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A release below the measured content height means the tap landed on the dimmed
                // area, so the popup closes. Returning false still passes every touch on to the
                // views. Until the posted measurement runs, anchorOffset is 0 or the last measured
                // value.
                if (event.getAction() == MotionEvent.ACTION_UP && ((int) event.getY()) > anchorOffset) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // Outside touches are not used for dismissal; closing the popup relies on the interceptor
        // above.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, showViewId, 0, 0);
    }

    public void setTvHandlerCustomerText(String handlerCustomerText, String managerOpenId) {
        tvHandlerCustomer.setText(handlerCustomerText);
        this.managerOpenId = managerOpenId;
    }

    /**
     * The type argument is ignored; this behaves exactly like the one-argument overload.
     */
    public void showPopupWindow(View showViewId, int type) {
        showPopupAfterLayout(showViewId);
    }

    public void showPopupAfterLayout(final View showViewId) {
        if (contentView != null) {
            // Posted to the first child so its height is read after layout, which happens after
            // showPopup below has already shown the window.
            contentView.getChildAt(0).post(new Runnable() {
                public void run() {
                    Rect targetRect = new Rect();
                    showViewId.getGlobalVisibleRect(targetRect);
                    anchorOffset = contentView.getChildAt(0).getHeight();
                }
            });
        }
        showPopup(showViewId);
    }

    //加载项目数据
    public void loadAreaList() {
        // Request parameters for the tenant list: the stored company type and company id.
        HashMap<String, String> map = new HashMap();
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        // Community companies get one area built from stored preferences, with no network call.
        // areaId and the scope label are set at once, and initCallBack is not called on this path.
        if (SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
            areaList.clear();
            BaseTempBean baseTempBean = new BaseTempBean();
            baseTempBean.setId(SharedPreferenceHelper.getCompanyid() + "");
            baseTempBean.setName(SharedPreferenceHelper.getAreaName());
            areaList.add(baseTempBean);
            areaId = areaList.get(0).getId();
            tvScope.setText(areaList.get(0).getName());
        } else {
            // Other company types fetch the tenant list on a new thread and handle the reply on
            // the main thread, where views can be touched.
            RxService.createApi(ApiInterface.class)
                    .getTenantList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL, map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GroupTenantListRsp>() {
                        @Override
                        public void call(GroupTenantListRsp groupTenantListRsp) {
                            if (groupTenantListRsp.isSuccess()) {
                                // An empty or missing list leaves the previous areaList in place;
                                // a non-empty one replaces it entirely.
                                if (!ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
                                    areaList.clear();
                                    for (int i = 0; i < groupTenantListRsp.getData().size(); i++) {
                                        BaseTempBean baseTempBean = new BaseTempBean();
                                        baseTempBean.setId(groupTenantListRsp.getData().get(i).getId() + "");
                                        baseTempBean.setName(groupTenantListRsp.getData().get(i).getAreaName() + "");
                                        areaList.add(baseTempBean);
                                    }
                                }
                                // canInit receives areaId as it stands, because this reply does
                                // not change it. The caller can then use the filled areaList, for
                                // example through setInspectionTypeList.
                                if (initCallBack != null) {
                                    initCallBack.canInit(areaId);
                                    return;
                                }
                                return;
                            }
                            // On an unsuccessful reply, the server's error message is shown and
                            // canInit is not called.
                            ToastUtils.showNormalShortToast(groupTenantListRsp.getErrorMsg());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     *  初始化view
     */
    public void initViews() {
        // Inflated with no parent, so the root's layout params come from the PopupWindow size
        // given in showPopup.
        contentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.inspection_common_search_window, null);
        tvRechecked = contentView.findViewById(R.id.tvRechecked);
        inspectionTypeLayout = contentView.findViewById(R.id.inspection_type);
        inspectionTypeList = contentView.findViewById(R.id.inspection_type_list);
        searchLayout = contentView.findViewById(R.id.search_rl);
        checkBoxLayout = contentView.findViewById(R.id.ll_check_box);
        checkBox = contentView.findViewById(R.id.check_box);
        etSearch = (EditText) contentView.findViewById(R.id.etSearch);
        scopeLayout = contentView.findViewById(R.id.rlScope);
        scopeDes = contentView.findViewById(R.id.tvScopeDes);
        tvScope = (TextView) contentView.findViewById(R.id.tvScope);
        recheckedName = contentView.findViewById(R.id.tvRecheckedName);
        handlerCustomerLayout = contentView.findViewById(R.id.rlHandlerCustomer);
        tvHandlerCustomer = (TextView) contentView.findViewById(R.id.tvHandlerCustomer);
        recheckedLayout = contentView.findViewById(R.id.rlRechecked);
        startTimeLayout = contentView.findViewById(R.id.rlStartTime);
        endTimeLayout = contentView.findViewById(R.id.rlEndTime);
        tvStartTime = contentView.findViewById(R.id.tvStartTime);
        tvEndTime = contentView.findViewById(R.id.tvEndTime);
        handlerCustomerDes = contentView.findViewById(R.id.tvHandlerCustomerDes);
        tvReset = (TextView) contentView.findViewById(R.id.tvReset);
        tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        // Every row and both buttons send their clicks to onClick, which dispatches on view id.
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        scopeLayout.setOnClickListener(this);
        handlerCustomerLayout.setOnClickListener(this);
        recheckedLayout.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Any change of the checkbox, whether from the user or from reset, is reported to the
        // caller through itemOnclick with the check_box id.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callBack.itemOnclick(R.id.check_box);
            }
        });
    }

    /**
     * confirm and reset each get a fresh OrderCommonSearch after the popup is dismissed.
     * itemOnclick gets the id of a row the caller must handle itself.
     */
    public interface CallBack {
        void confirm(OrderCommonSearch orderCommonSearch);

        void itemOnclick(int i);

        void reset(OrderCommonSearch orderCommonSearch);
    }

    /**
     * Called after a successful tenant-list reply, with the areaId current at that moment.
     */
    public interface InItCallBack {
        void canInit(String initAreaId);
    }
}
