/*
 * Builds and runs a drop-down filter panel for work-order lists. It inflates one search layout,
 * hides or shows rows according to a type string, and keeps each choice in a field: keyword,
 * scope, handler, category, date range, level, two yes/no groups, address, house use and house
 * status. Choices made in other screens come back through the public setters. The reset and
 * confirm buttons copy those fields into a new OrderCommonSearch and pass it to the CallBack after
 * closing the popup. Unless the type is TYPE_NO_INIT, the constructors start loads for scopes and
 * levels. Categories load only when their row is tapped with an area chosen.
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
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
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
 * class description: 筛选弹框
 */
public class WorkOrderGovernSearchPopWindow implements View.OnClickListener {

    /**
     * The popup type constants are compared in updateVisibilityByType, and reset also checks
     * TYPE_COMPLAINT. TYPE_NO_INIT is checked only by the constructors, where it skips every
     * network load.
     */
    public static final String TYPE_TASK = "TYPE_TASK";
    public static final String TYPE_HISTORY = "TYPE_HISTORY";
    public static final String TYPE_REMIND = "TYPE_REMIND";
    public static final String TYPE_NO_INIT = "TYPE_NO_INIT";
    public static final String TYPE_DISPATCH = "TYPE_DISPATCH";
    public static final String TYPE_COMPLAINT = "TYPE_COMPLAINT";
    /**
     * 以下为共有部分
     */
    public ViewGroup contentView;
    /**
     * This host activity is used to inflate the layout, start the chooser activities, build the
     * pickers and dialogs, and read display metrics and colour resources.
     */
    public Activity activity;

    /**
     * 接口回调
     */
    public interface CallBack {
        /**
         * 确定按钮回调
         */
        void confirm(OrderCommonSearch commonSearchBean);

        /**
         * 重置按钮回调
         */
        void reset(OrderCommonSearch commonSearchBean);
    }

    /**
     * Set through setCallBack. The reset and confirm clicks call it with no null check, so it must
     * be set before the popup is shown, or those taps throw a NullPointerException.
     */
    public CallBack callBack;
    /**
     * 重置按钮
     */
    public TextView resetButton;
    /**
     * 确定按钮
     */
    public TextView confirmButton;
    /**
     * 弹框类型，用于控制显示处理人还是仅搜索关键词
     */
    public String type;
    /**
     * 弹框
     */
    public PopupWindow popupWindow;
    /**
     * Holds the height of the content's first child, measured after layout by prepareAndShow and
     * measurePopupHeight. The touch interceptor dismisses the popup when a finger lifts below this
     * height. It stays 0 until the first measurement, so until then any lift with y above 0
     * dismisses.
     */
    public int popupHeight;
    /**
     * 搜索框
     */
    public View searchLayout;
    /**
     * Static, so it is shared by every instance. Each initViews call points it at the newest
     * window's field; the reset and confirm handlers read this instance's own field instead.
     */
    public static EditText etSearch;
    /**
     * Refers to the same EditText that the static field gets in initViews. Reset clears it, and
     * both buttons read the keyword from it.
     */
    private EditText searchInput;

    /**
     * This is the house-use row. Tapping it opens the bottom list dialog, and it is shown only by
     * setTwoSelect.
     */
    public View usedLayout;


    /**
     * 公有部分
     */
    //公有切换
    public SwitchButton publicSwitch;
    /**
     * Mirrors publicSwitch through the listener set in initViews. Both buttons send it as the
     * public-area flag.
     */
    public boolean publicArea;
    public View publicLayout;
    //范围选择
    public RelativeLayout scopeLayout;
    /**
     * Copied from areaId when the user confirms, or when loadTenants auto-picks the only community
     * scope.
     */
    public TextView scopeText;
    /**
     * Copied together with confirmedScopeName; changing areaId later through setScope does not
     * touch either of them.
     */
    public String confirmedAreaId;
    public String confirmedScopeName;
    /**
     * 处理人
     */
    public RelativeLayout handlerLayout;
    /**
     * Shows the name set by setDispatchUser; the matching user open id is kept in managerOpenId.
     */
    public TextView handlerText;
    /**
     * 工单类型
     */
    public RelativeLayout orderTypeLayout;
    public TextView orderTypeText;
    /**
     * 开始结束时间
     */
    public RelativeLayout startTimeLayout;
    public RelativeLayout endTimeLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    /**
     * 离岗
     */
    public RelativeLayout abandonRadioGroup;
    public CheckBox abandonYesBox;
    public CheckBox abandonNoBox;
    /**
     * Holds "YES", "NO" or "" from the leave radio pair. It stays null until a box is tapped or
     * resetRadioGroups runs, and that value is passed on as it is.
     */
    public String isLeaveOrder;

    /**
     * 投诉
     */
    public RelativeLayout complaintRadioGroup;
    public CheckBox groupComplaintYesBox;
    public CheckBox groupComplaintNoBox;
    /**
     * Same as isLeaveOrder but for the group-complaint pair: "YES", "NO", "" or the initial null.
     */
    public String isGroupComplaint;

    /**
     * 工单状态
     */
    public RelativeLayout orderStatusLayout;


    /**
     * Full timestamp strings with a time suffix: " 00:00:00" for the start and " 23:59:59" for the
     * end. An empty string means no bound.
     */
    public String startTime = "";
    public String endTime = "";

    /**
     * Stored by showPopupWindow(View, int). For TYPE_DISPATCH, only 1 or 2 keeps the handler row
     * visible; any other value hides it and clears the chosen handler.
     */
    public int dispatchType;

    /**
     * 二级部分
     */
    public View addressView;
    public TextView addressText;

    /**
     * This is the house-status row; only setTwoSelect makes it visible and fills its tags.
     */
    public View houseStatusLayout;

    /**
     * Built by setTwoSelect, and it stays null if that method is never called. Index 0 is always
     * the "全部" tag with an empty type.
     */
    public ArrayList<TestBean> houseStatusList;
    public TagFlowLayout houseStatusFlowLayout;
    public TagFlowTextNewAdapter houseStatusAdapter;

    public TextView usedText;
    /**
     * Holds the toString() of the chosen HouseTypeEnum constant, or "" when nothing is picked.
     */
    public String houseUseType = "";

    /**
     * 房屋状态
     */

    public String houseType = "";


    /**
     * 弹框
     */
    public WorkOrderGovernCategoryDetailDialog taskWorkOrderCategoryDialog;
    /**
     * Filled by loadTenants as id and name pairs and handed to the area chooser. Its size drives
     * two rules: a single community scope is auto-picked, and reset clears the scope only when
     * there is more than one.
     */
    public List<BaseTempBean> scopeList = new ArrayList<>();
    /**
     * After a load, index 0 is a "全部" entry with id "" and the rest are server levels. The adapter
     * holds this same list, so the selection flags set here show up after notifyDataSetChanged.
     */
    public List<WorkOrderSearchBean> levelList = new ArrayList<>();
    public WorkOrderBusinessLevelAdapter levelAdapter;
    public RecyclerView recyclerView;
    /**
     * An empty string means no level filter; it matches the "全部" entry's id.
     */
    public String levelId = "";
    /**
     * 工单分类列表
     */
    public List<WorkOrderGovernmentCategoryListBean.DataBean> categoryList = new ArrayList<>();

    /**
     * Created on the first tap of the house-use row and reused on later taps, so its item list is
     * built only once.
     */
    public BottomNewDialog usedDialog;

    public String unusedText = "";
    /**
     * 范围id
     */
    public String areaId = "";
    /**
     * Set only by the five-argument constructor. When companyType or companyId is empty,
     * loadTenants and reset fall back to the values in SharedPreferenceHelper.
     */
    public String companyType;
    public String companyId;
    /**
     * 处理人id
     */
    public String managerOpenId = "";
    /**
     * 工单分类id
     */
    public String typeId = "";

    public String extraInfo;
    /**
     * 地址
     */
    public String positionId = "";


    /**
     * 构造函数 不需要初始化加载网络数据
     *
     * @param activity
     * @param type
     */
    public WorkOrderGovernSearchPopWindow(Activity activity, String type) {
        // initViews runs before initDialogs because the response handlers write to scopeText and
        // levelAdapter. For TYPE_NO_INIT the category dialog is never built and the scope and
        // level lists stay empty.
        this.activity = activity;
        this.type = type;
        initViews();
        // 如果type不等于不需要进行网络请求则必须初始化网络数据
        if (!TYPE_NO_INIT.equals(type)) {
            initDialogs();
        }
    }

    /**
     * Same order as the two-argument constructor, but it first stores the company overrides that
     * loadTenants reads when it builds its request parameters.
     */
    public WorkOrderGovernSearchPopWindow(Activity activity, String type, String companyId, String companyType, String extraInfo) {
        this.activity = activity;
        this.type = type;
        this.companyId = companyId;
        this.companyType = companyType;
        this.extraInfo = extraInfo;
        initViews();
        // 如果type不等于不需要进行网络请求则必须初始化网络数据
        if (!TYPE_NO_INIT.equals(type)) {
            initDialogs();
        }
    }

    /**
     * 关闭弹框
     */
    public void dismissPopupWindow() {
        // Calling this before the first show, or twice in a row, does nothing because of the null
        // and isShowing checks.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /***
     * 回调
     * @return
     */
    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * 按钮点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every listener registered in initViews points here, and this method dispatches on the
        // clicked view's id.
        if (v.getId() == R.id.rlStartTime) {
            showStartTimePicker();
        } else if (v.getId() == R.id.rlEndTime) {
            showEndTimePicker();
        } else if (v.getId() == R.id.tvReset) {
            // 重置
            reset();
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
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
            orderCommonSearch.setPositionId(positionId);
            orderCommonSearch.setHouseUseType(houseUseType);
            orderCommonSearch.setHouseType(houseType);
            // Closing the popup before the callback means the caller always receives the result
            // with the popup already hidden.
            dismissPopupWindow();
            callBack.reset(orderCommonSearch);
        } else if (v.getId() == R.id.tvConfirm) {
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch();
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
            orderCommonSearch.setPositionId(positionId);
            orderCommonSearch.setHouseUseType(houseUseType);
            orderCommonSearch.setHouseType(houseType);
            // Keeps the scope that was actually confirmed, including the text on screen, even if
            // it reads "请选择".
            confirmedAreaId = areaId;
            confirmedScopeName = scopeText.getText().toString();
            dismissPopupWindow();
            callBack.confirm(orderCommonSearch);
        } else if (v.getId() == R.id.rlScope) {
            //跳转范围选择
            Intent intent = new Intent(activity, WorkOrderSearchChooseAreaActivity.class);
            // The cast works only because scopeList holds BaseTempBean items passed as Parcelable
            // extras. The activity is started without asking for a result, so the choice must come
            // back through setScope.
            intent.putParcelableArrayListExtra(WorkOrderSearchChooseAreaActivity.AREALIST, (ArrayList<? extends Parcelable>) scopeList);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.rlOrderType) {
            onOrderTypeClick();
        } else if (v.getId() == R.id.rlHandlerCustomer) {
            // The handler list depends on the area, so a toast blocks this until areaId is set.
            // The chooser receives the area under the key "areaId".
            if (TextUtils.isEmpty(areaId)) {
                ToastUtils.showCenterToast("请选择范围");
                return;
            }
            //处理人选择
            Intent intent = new Intent(activity, WorkOrderSearchChooseHandlerActivity.class);
            intent.putExtra("areaId", areaId);
            activity.startActivity(intent);

        } else if (v.getId() == R.id.rlAddress) {
            //地址 楼栋、单元、户
            if (TextUtils.isEmpty(areaId)) {
                ToastUtils.showCenterToast("请选择范围");
                return;
            }
            Intent intent = new Intent(activity, SearchAreaAddressActivity.class);
            intent.putExtra("areaId", areaId);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.rlUsed) {
            //房屋使用情况
            if (usedDialog == null) {
                usedDialog = new BottomNewDialog(activity);
                final ArrayList<TestBean> houseTypes = new ArrayList<>();

                for (BeanEnum.HouseTypeEnum houseTypeEnum : BeanEnum.HouseTypeEnum.values()) {
                    TestBean testBean = new TestBean();
                    testBean.setContent(houseTypeEnum.getValue());
                    testBean.setType(houseTypeEnum.toString());
                    houseTypes.add(testBean);
                }

                usedDialog.setDialogData(houseTypes);
                usedDialog.setViewInItemOnClickListener(new BottomNewDialog.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(int position) {
                        // position indexes the captured houseTypes list, so the dialog's rows must
                        // keep the same order as the enum.
                        houseUseType = houseTypes.get(position).getType();
                        usedText.setText(houseTypes.get(position).getContent());
                        usedDialog.dismissDialog();
                    }
                });
            }

            usedDialog.show();

        }
    }

    /**
     * 重置
     */
    public void reset() {
        // 范围复选框
        publicSwitch.setChecked(false);

        // 事件等级
        if (levelList.size() > 0) {
            // Reselects the first entry, the "全部" added by loadBusinessLevels, and clears the
            // others. levelId is cleared just below either way.
            for (int i = 0; i < levelList.size(); i++) {
                if (i == 0) {
                    //第一个
                    levelList.get(i).setBoolean(true);
                } else {
                    levelList.get(i).setBoolean(false);

                }
            }
            levelAdapter.notifyDataSetChanged();
        }
        // Cleared even when levelList is empty, so a popup whose levels never loaded still sends
        // no level.
        levelId = "";

        // 时间
        startTimeText.setText("请选择");
        endTimeText.setText("请选择");
        startTime = "";
        endTime = "";

        // 处理人
        handlerText.setText("请选择");
        managerOpenId = "";
        // 工单分类
        orderTypeText.setText("请选择");
        typeId = "";

        // The scope is cleared only for non-community companies with more than one scope. Example:
        // a community company with one scope keeps its auto-picked areaId, so the reset search
        // still carries that area.
        if (TextUtils.isEmpty(companyType)) {
            if (!SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                if (!ArrayUtil.isEmpty(scopeList)) {
                    if (scopeList.size() > 1) {
                        // 范围
                        scopeText.setText("请选择");
                        areaId = "";
                        // Hiding the address row shrinks the content, so the height is measured
                        // again; otherwise the touch interceptor would compare against the old,
                        // taller height.
                        if (addressView.getVisibility() != View.GONE) {
                            addressView.setVisibility(View.GONE);
                            measurePopupHeight();
                        }
                    }
                }
            }
        } else {
            if (!companyType.equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                if (!ArrayUtil.isEmpty(scopeList)) {
                    if (scopeList.size() > 1) {
                        // 范围
                        scopeText.setText("请选择");
                        areaId = "";
                        if (addressView.getVisibility() != View.GONE) {
                            addressView.setVisibility(View.GONE);
                            measurePopupHeight();
                        }
                    }
                }
            }
        }

        // The address is cleared even when the scope is kept, because positionId is only
        // meaningful inside a chosen area.
        addressText.setText("请选择");
        positionId = "";


        // 搜索框
        searchInput.setText("");

        // The radio pairs are reset only for the complaint type; other types keep whatever
        // isLeaveOrder and isGroupComplaint already hold.
        if (type.equals(TYPE_COMPLAINT)) {
            resetRadioGroups();
        }

        usedText.setText("请选择");
        houseUseType = "";

        // Clears the checked flag on all three category levels so the category dialog shows no
        // selection the next time it opens.
        if (!ArrayUtil.isEmpty(categoryList)) {
            for (WorkOrderGovernmentCategoryListBean.DataBean dataBean : categoryList) {
                dataBean.setChecked(false);
                if (!ArrayUtil.isEmpty(dataBean.getOrderCategoryListRowVoList())) {
                    for (WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean orderCategoryListRowVoListBean : dataBean.getOrderCategoryListRowVoList()) {
                        orderCategoryListRowVoListBean.setChecked(false);
                        if (!ArrayUtil.isEmpty(orderCategoryListRowVoListBean.getOrderCategoryListRowVoList())) {
                            for (WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean orderCategoryListRowVoListBean1 : orderCategoryListRowVoListBean.getOrderCategoryListRowVoList()) {
                                orderCategoryListRowVoListBean1.setChecked(false);
                            }
                        }

                    }
                }

            }
            // The return also skips the house-status reset below. This path is taken when
            // categories were loaded but the dialog was never built, as with TYPE_NO_INIT.
            if (taskWorkOrderCategoryDialog == null) {//否则最坏情况下会空指针
                return;
            }
            //刷新数据
            taskWorkOrderCategoryDialog.refreshData();
        }

        // Reselects the "全部" tag at index 0 and clears houseType. The adapter is refreshed only if
        // setTwoSelect created it.
        if (!ArrayUtil.isEmpty(houseStatusList)) {
            for (int k = 0; k < houseStatusList.size(); k++) {
                if (k == 0) {
                    houseStatusList.get(k).setSelect(true);
                } else {
                    houseStatusList.get(k).setSelect(false);
                }

            }

            houseType = "";
            if (houseStatusAdapter != null) {
                houseStatusAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * 回调函数
     *
     * @param callBack
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置处理人
     *
     * @param dispatchuser
     */
    public void setDispatchUser(DispatchUserBean dispatchuser) {
        // A null user is ignored, so the handler shown earlier and its id stay as they were.
        if (dispatchuser != null) {
            handlerText.setText(dispatchuser.getName());
            managerOpenId = dispatchuser.getUserOpenId();
        }

    }

    /**
     * 设置结束时间
     *
     * @param time
     */
    public void setEndTime(String time) {
        // The text is always replaced. endTime changes only for a non-empty date, and then it gets
        // two spaces before 23:59:59, while the picker adds one.
        endTimeText.setText(time);
        if (!TextUtils.isEmpty(time)) {
            endTime = time + "  23:59:59";
        }
    }

    /**
     * 设置位置名称ID
     *
     * @param stringMap
     */
    public void setPositionName(Map<String, String> stringMap) {
        // Reads the keys "name" and "positionId". A missing key sets null into the field or the
        // label.
        String name = stringMap.get("name");
        positionId = stringMap.get("positionId");
        addressText.setText(name);
    }

    /**
     * 设置范围
     */
    public void setScope(BaseTempBean scopeBean) {
        // Picking the scope that is already set does nothing. A different scope clears the address
        // and category, because both were chosen within the old area.
        if (scopeBean != null) {
            if (!scopeBean.getId().equals(areaId)) {
                scopeText.setText(scopeBean.getName());
                areaId = scopeBean.getId();

                addressText.setText("请选择");
                positionId = "";

                orderTypeText.setText("请选择");
                typeId = "";
            }

        }
    }

    /**
     * 设置开始时间
     *
     * @param time
     */
    public void setStartTime(String time) {
        // The text is always replaced. startTime changes only for a non-empty date, which gets the
        // " 00:00:00" suffix.
        startTimeText.setText(time);
        if (!TextUtils.isEmpty(time)) {
            startTime = time + " 00:00:00";
        }
    }

    /**
     * 只显示房屋使用情况和房屋状态筛选
     */
    public void setTwoSelect() {
        // Hides every other filter row and shows only house use and house status.
        // updateVisibilityByType runs on each show and can turn the scope or handler row back on
        // for some types.
        searchLayout.setVisibility(View.GONE);
        publicLayout.setVisibility(View.GONE);

        scopeLayout.setVisibility(View.GONE);
        handlerLayout.setVisibility(View.GONE);

        orderTypeLayout.setVisibility(View.GONE);
        startTimeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        orderStatusLayout.setVisibility(View.GONE);


        usedLayout.setVisibility(View.VISIBLE);

        houseStatusLayout.setVisibility(View.VISIBLE);
        // The list is rebuilt on every call. It has three tags: "全部" with an empty type and
        // selected, the empty status, and an occupied tag.
        houseStatusList = new ArrayList<>();
        TestBean testBean = new TestBean();
        testBean.setContent("全部");
        testBean.setType("");
        testBean.setSelect(true);
        houseStatusList.add(testBean);

        TestBean testBean2 = new TestBean();
        testBean2.setContent(BeanEnumUtils.EMPTY.getValue());
        testBean2.setType(BeanEnumUtils.EMPTY.toString());
        testBean2.setSelect(false);
        houseStatusList.add(testBean2);

        TestBean testBean3 = new TestBean();
        testBean3.setContent("已入住");
        // One tag stands for two statuses, so its type is both enum names joined by a comma, and
        // that joined string becomes houseType.
        testBean3.setType(BeanEnumUtils.OCCUPANCY.toString() + "," + BeanEnumUtils.RENT.toString());
        testBean3.setSelect(false);
        houseStatusList.add(testBean3);

        houseStatusAdapter = new TagFlowTextNewAdapter(houseStatusList);
        houseStatusFlowLayout.setAdapter(houseStatusAdapter);

        houseStatusFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the tag that is already selected changes nothing, so at least one tag
                // stays selected and houseType stays as it is.
                if (houseStatusList.get(position).isSelect()) {
                    return false;
                }
                // Single choice: only the tapped index is marked, and its type becomes houseType.
                // For example, tapping index 0 sets houseType back to "".
                for (int j = 0; j < houseStatusList.size(); j++) {
                    if (position == j) {
                        houseStatusList.get(j).setSelect(true);
                        houseType = houseStatusList.get(j).getType();
                    } else {
                        houseStatusList.get(j).setSelect(false);
                    }
                }

                houseStatusAdapter.notifyDataChanged();

                return false;
            }
        });


    }

    /**
     * 设置工单分类
     *
     * @param id
     */
    public void setTypeId(String id) {
        // An empty id is ignored, so the earlier category id stays.
        if (!TextUtils.isEmpty(id)) {
            typeId = id;
        }
    }


    /**
     * API24的特殊处理
     *
     * @param popupWindow
     * @param v
     * @param x
     * @param y
     */
    public void showAsDropDown(PopupWindow popupWindow, View v, int x, int y) {
        // From Android N on, the popup's height is set to the space below the anchor. Example: a
        // real display height of 2340 px, an anchor bottom of 300 and a bottom bar of 130 give a
        // height of 1910.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上弹出在屏幕最下面
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int bottomStatusHeight = ToolsUtils.getBottomStatusHeight(activity);
            popupWindow.setHeight(displayMetrics.heightPixels - rect.bottom - bottomStatusHeight);
            popupWindow.showAsDropDown(v, x, y);
        } else {
            popupWindow.showAsDropDown(v, x, y);
        }
    }

    /**
     * 显示弹框
     *
     * @param v
     */
    public void showPopupWindow(View v) {
        // The rows are adjusted after the popup is shown, and this runs on every show, so
        // type-based visibility overrides any earlier changes.
        prepareAndShow(v);
        updateVisibilityByType();
    }

    /**
     * 点击结束时间
     */
    public final void showEndTimePicker() {
        // A new picker dialog is built on each tap, and its confirm callback writes straight into
        // the end-time fields.
        final WorkOrderSearchSelectTimeDialog workOrderSearchSelectTimeDialog = new WorkOrderSearchSelectTimeDialog(activity, new WorkOrderSearchSelectTimeDialog.OnSelectedTimeListener() {
            @Override
            public void setConfirm(String time) {
                // endTime is set before the check so that MyDateUtils.currentTimeIsInTime sees
                // both bounds. When it returns false, the end date is rejected, shown as "请选择" and
                // cleared.
                endTime = time + " 23:59:59";
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !MyDateUtils.currentTimeIsInTime(startTime, endTime, "yyyy-MM-dd")) {
                    ToastUtils.showNormalShortToast("结束时间不能小与开始时间");
                    endTimeText.setText("请选择");
                    endTime = "";
                    return;
                }
                endTime = time + " 23:59:59";
                // The label shows only the date part, because the suffix is stripped again from
                // the stored timestamp.
                endTimeText.setText(endTime.replace(" 23:59:59", ""));
            }
        });
        workOrderSearchSelectTimeDialog.createDialog();
        workOrderSearchSelectTimeDialog.showDialog();
    }

    /**
     * 点击开始时间
     */
    public final void showStartTimePicker() {
        final WorkOrderSearchSelectTimeDialog workOrderSearchSelectTimeDialog = new WorkOrderSearchSelectTimeDialog(activity, new WorkOrderSearchSelectTimeDialog.OnSelectedTimeListener() {
            @Override
            public void setConfirm(String time) {
                // A new start date always clears the end date, so the user must pick the end
                // again, and the end check then runs against the new start.
                startTime = time + " 00:00:00";
                startTimeText.setText(startTime.replace(" 00:00:00", ""));

                endTimeText.setText("请选择");
                endTime = "";
            }
        });
        workOrderSearchSelectTimeDialog.createDialog();
        workOrderSearchSelectTimeDialog.showDialog();
    }


    /**
     * 显示工单分类弹框
     */
    public void showCategoryDialog() {
        // With no categories only a toast is shown. Categories are filled only by loadCategories,
        // which calls this once its list is ready.
        if (categoryList.size() > 0) {
            if (taskWorkOrderCategoryDialog != null) {
                taskWorkOrderCategoryDialog.showDialog();
                taskWorkOrderCategoryDialog.setCategoryList(categoryList);
                // The listener is replaced on each show. The deepest level the bean flags decides
                // both the label and typeId.
                taskWorkOrderCategoryDialog.setSelectedCategoryListener(new WorkOrderGovernCategoryDetailDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(BusinessTypeBean typeBean) {
                        String categoryText = "";
                        if (typeBean.isFirst()) {
                            categoryText = typeBean.getFirstType();
                            typeId = typeBean.getFirstId();

                        }
                        if (typeBean.isSecond()) {
                            // A "全部" pick at the second level shows only the first-level name.
                            // Example: first "A" with second "全部" gives the label "A", and typeId
                            // is the second-level id.
                            if (typeBean.getSecondType().equals("全部")) {
                                categoryText = typeBean.getFirstType();
                            } else {
                                categoryText = typeBean.getFirstType() + "-" + typeBean.getSecondType();
                            }
                            typeId = typeBean.getSecondId();
                        }
                        if (typeBean.isThrid()) {

                            // A "全部" pick at the third level shows the first two names. Example:
                            // "A", "B", "全部" gives "A-B", while a real third item "x" gives
                            // "A-B-x".
                            if (typeBean.getThirdType().equals("全部")) {
                                categoryText = typeBean.getFirstType() + "-" + typeBean.getSecondType();
                            } else {
                                categoryText = typeBean.getFirstType() + "-" + typeBean.getSecondType() + "-" + typeBean.getThirdType();
                            }

                            typeId = typeBean.getThirdId();
                        }
                        orderTypeText.setText(categoryText);
                    }
                });
            }
        } else {
            ToastUtils.showNormalShortToast("暂无工单分类");
        }


    }

    /**
     * 显示弹框
     *
     * @param v
     */
    public void displayPopup(View v) {
        // The window is created once, wraps its content's height and is focusable. Later calls
        // reuse it and only set up its behaviour again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // 触摸可被获取
        popupWindow.setTouchable(true);
        // Touches are reported in popup coordinates, so a lift with y below popupHeight falls on
        // the dimmed area under the panel and dismisses it. Returning false lets normal touch
        // handling go on.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            /**
             * 判断抬起部位是否在弹出窗口高度以下
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int py = (int) event.getY();

                    if (py > popupHeight) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        // Outside touches do not dismiss the popup, so the interceptor above is the only
        // tap-to-dismiss path. The translucent background fills the area below the panel.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow,v,0,0);
    }

    /**
     * 初始化网络请求的dialogs
     */
    public void initDialogs() {
        // Starts the scope load, builds the category dialog, then starts the level load. The two
        // requests answer in any order on the main thread.
        loadTenants();
        taskWorkOrderCategoryDialog = new WorkOrderGovernCategoryDetailDialog(activity);
        taskWorkOrderCategoryDialog.createDialog();
        // 工单等级
        loadBusinessLevels();
    }

    /**
     * 获取工单等级列表
     */
    public void loadBusinessLevels() {
        // Fetches the business levels. A failed or empty response, or an error, leaves levelList
        // and the adapter as they were.
        RxService.createApi(ApiInterface.class)
                .getBusinessLevel(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessLevelRsp>() {
                    @Override
                    public void call(BusinessLevelRsp businessLevelRsp) {
                        if (businessLevelRsp.isSuccess()) {

                            if (!ArrayUtil.isEmpty(businessLevelRsp.getData())) {
                                // The list is cleared only once non-empty data has arrived.
                                // Example: three server levels produce four entries, with "全部" (id
                                // "") at index 0 and selected.
                                levelList.clear();
                                //添加全部
                                WorkOrderSearchBean workOrderSearchBean = new WorkOrderSearchBean();
                                workOrderSearchBean.setId("");
                                workOrderSearchBean.setName("全部");
                                workOrderSearchBean.setBoolean(true);
                                levelList.add(workOrderSearchBean);

                                for (int i = 0; i < businessLevelRsp.getData().size(); i++) {
                                    WorkOrderSearchBean bean = new WorkOrderSearchBean();
                                    bean.setBoolean(false);

                                    bean.setName(businessLevelRsp.getData().get(i).getLevelName());
                                    bean.setId(businessLevelRsp.getData().get(i).getId());
                                    levelList.add(bean);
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
     * 将popupWindow显示在vIn的下面
     *
     * @param vIn
     */
    public void showPopupWindow(View vIn, int dispatchType) {
        // The dispatch type must be stored before updateVisibilityByType reads it below.
        this.dispatchType = dispatchType;
        prepareAndShow(vIn);
        //根据类型来处理是否显示处理字段
        updateVisibilityByType();
    }

    /**
     * 网络请求，获取工单分类
     */
    public void loadCategories() {
        // Requests the categories for the current areaId; onOrderTypeClick calls this only when an
        // area is set.
        RxService.createApi(ApiInterface.class)
                .getGovOrderCategoryList(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, areaId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WorkOrderGovernmentCategoryListBean>() {


                    @Override
                    public void call(WorkOrderGovernmentCategoryListBean orderCategoryList) {
                        if (orderCategoryList.isSuccess()) {
                            if (!ArrayUtil.isEmpty(orderCategoryList.getData())) {
                                // The response list replaces categoryList and is then changed in
                                // place, adding "全部" rows and full paths before the dialog sees
                                // it.
                                categoryList = orderCategoryList.getData();
                                for (WorkOrderGovernmentCategoryListBean.DataBean bigType : categoryList) {
                                    if (!ArrayUtil.isEmpty(bigType.getOrderCategoryListRowVoList())) {
                                        // A "全部" row is added at index 0 of the second level,
                                        // carrying the first level's id and name. The loop below
                                        // starts at 1 to skip it.
                                        WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean bigTypeAll = new WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean();
                                        bigTypeAll.setOrderCategoryId(bigType.getOrderCategoryId());
                                        bigTypeAll.setFullPath(bigType.getCategoryName());
                                        bigTypeAll.setCategoryName("全部");
                                        bigType.getOrderCategoryListRowVoList().add(0, bigTypeAll);
                                        for (int i = 1; i < bigType.getOrderCategoryListRowVoList().size(); i++) {
                                            // Each real second-level row gets the full path
                                            // "Big-Mid" from the first-level name and its own
                                            // name.
                                            bigType.getOrderCategoryListRowVoList().get(i).setFullPath(bigType.getCategoryName() + "-" + bigType.getOrderCategoryListRowVoList().get(i).getCategoryName());
                                            List<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean> childList = bigType.getOrderCategoryListRowVoList().get(i).getOrderCategoryListRowVoList();
                                            if (!ArrayUtil.isEmpty(childList)) {
                                                for (WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean midTypeItem : childList) {
                                                    // Each third-level row gets "Big-Mid-Small", built
                                                    // on the path set just above.
                                                    midTypeItem.setFullPath(bigType.getOrderCategoryListRowVoList().get(i).getFullPath() + "-" + midTypeItem.getCategoryName());
                                                }
                                                // A "全部" row carrying the second level's id is put
                                                // at the front of the existing third level. Example:
                                                // A, B, x becomes B: [全部 (A-B), x (A-B-x)].
                                                WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean bigTypeAl1 = new WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean();
                                                bigTypeAl1.setOrderCategoryId(bigType.getOrderCategoryListRowVoList().get(i).getOrderCategoryId());
                                                bigTypeAl1.setFullPath(bigType.getCategoryName() + "-" + bigType.getOrderCategoryListRowVoList().get(i).getCategoryName());
                                                bigTypeAl1.setCategoryName("全部");
                                                childList.add(0, bigTypeAl1);
                                            } else {
                                                // A second-level row with no children gets a third
                                                // level holding only "全部" with its own id, so the
                                                // dialog has something to show at that depth.
                                                List<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean> allListBean = new ArrayList<>();
                                                WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean smallTypeAll = new WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean();
                                                smallTypeAll.setOrderCategoryId(bigType.getOrderCategoryListRowVoList().get(i).getOrderCategoryId());
                                                smallTypeAll.setFullPath(bigType.getCategoryName() + "-" + bigType.getOrderCategoryListRowVoList().get(i).getCategoryName());
                                                smallTypeAll.setCategoryName("全部");
                                                allListBean.add(smallTypeAll);
                                                bigType.getOrderCategoryListRowVoList().get(i).setOrderCategoryListRowVoList(allListBean);
                                            }
                                        }
                                    } else {
                                        // A first level with no children gets a second level
                                        // holding only "全部" with the first level's id and name.
                                        List<WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean> allListBean = new ArrayList<>();
                                        WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean midTypeAll = new WorkOrderGovernmentCategoryListBean.DataBean.OrderCategoryListRowVoListBean();
                                        midTypeAll.setOrderCategoryId(bigType.getOrderCategoryId());
                                        midTypeAll.setFullPath(bigType.getCategoryName());
                                        midTypeAll.setCategoryName("全部");
                                        allListBean.add(midTypeAll);
                                        bigType.setOrderCategoryListRowVoList(allListBean);
                                    }

                                }
                                // The dialog opens only after the tree is complete. Each tap loads
                                // fresh data, so the "全部" rows are not added twice to the same
                                // list.
                                showCategoryDialog();

                            } else {

                                ToastUtils.showNormalShortToast("暂无工单分类");
                            }
                        } else {
                            // On a failure flag, the server's error message is shown; a thrown
                            // error is ignored by the empty handler below.
                            ToastUtils.showNormalShortToast(orderCategoryList.getErrorMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 加载列表，请求范围列表
     */
    public void loadTenants() {
        // Builds the request parameters from the constructor overrides, falling back to the stored
        // company type and id. The + "" turns the stored id into a string.
        Map<String, String> params = new HashMap<>();
        params.put("companyType", TextUtils.isEmpty(companyType) ? SharedPreferenceHelper.getCompanyType() : companyType);
        params.put("companyId", TextUtils.isEmpty(companyId) ? SharedPreferenceHelper.getCompanyid() + "" : companyId);
        // 网络请求
        RxService.createApi(ApiInterface.class)
                .getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupTenantListRsp>() {
                    @Override
                    public void call(GroupTenantListRsp groupTenantListRsp) {
                        if (groupTenantListRsp.isSuccess()) {
                            if (!ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
                                // 组合数据源
                                scopeList.clear();
                                for (int i = 0; i < groupTenantListRsp.getData().size(); i++) {
                                    BaseTempBean baseTempBean = new BaseTempBean();
                                    baseTempBean.setId(groupTenantListRsp.getData().get(i).getId() + "");
                                    baseTempBean.setName(groupTenantListRsp.getData().get(i).getAreaName() + "");
                                    scopeList.add(baseTempBean);
                                }
                                // A community company with exactly one scope gets it picked
                                // automatically and also recorded as confirmed. Reset keeps this
                                // pick too, because it clears scopes only for non-community
                                // companies.
                                if (TextUtils.isEmpty(companyType)) {
                                    if (SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                                        if (!ArrayUtil.isEmpty(scopeList)) {
                                            if (scopeList.size() == 1) {
                                                // 范围
                                                areaId = scopeList.get(0).getId();
                                                scopeText.setText(scopeList.get(0).getName());
                                                confirmedAreaId = areaId;
                                                confirmedScopeName = scopeList.get(0).getName();
                                            }
                                        }
                                    }
                                } else {
                                    if (companyType.equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                                        if (!ArrayUtil.isEmpty(scopeList)) {
                                            if (scopeList.size() == 1) {
                                                // 范围
                                                areaId = scopeList.get(0).getId();
                                                scopeText.setText(scopeList.get(0).getName());
                                                confirmedAreaId = areaId;
                                                confirmedScopeName = scopeList.get(0).getName();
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
     * 初始化View界面
     */
    public void initViews() {

        // Inflated with no parent; the popup becomes its parent in displayPopup. getChildAt(0) of
        // this root is the panel that is measured for popupHeight.
        contentView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.workorder_common_search_popwindow, null);
        recyclerView = contentView.findViewById(R.id.recycleview);
        // The levels are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        levelAdapter = new WorkOrderBusinessLevelAdapter(activity);
        recyclerView.setAdapter(levelAdapter);

        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The loop runs over the adapter's data but indexes levelList; both are the same
                // list once loadBusinessLevels has called setNewData.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        levelList.get(i).setBoolean(true);
                    } else {
                        levelList.get(i).setBoolean(false);
                    }
                }
                // Tapping "全部" stores its empty id, which clears the level filter.
                levelId = levelList.get(position).getId();
                levelAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 两个单选
         */
        abandonRadioGroup = contentView.findViewById(R.id.rlRadioGroupAbondon);
        complaintRadioGroup = contentView.findViewById(R.id.rlRadioGroupComplaint);
        abandonYesBox = contentView.findViewById(R.id.rbAbondonYes);
        abandonNoBox = contentView.findViewById(R.id.rbAbondonNo);
        groupComplaintYesBox = contentView.findViewById(R.id.rbGroupComplaintYes);
        groupComplaintNoBox = contentView.findViewById(R.id.rbGroupComplaintNo);

        /**
         * 搜索框部分
         */
        searchLayout = contentView.findViewById(R.id.rl_et);
        // The static field points at this instance's box, then the instance field keeps its own
        // reference, which is the one reset and confirm use.
        etSearch = contentView.findViewById(R.id.etSearch);
        searchInput = etSearch;
        /**
         * 公有部分
         */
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

        orderStatusLayout = contentView.findViewById(R.id.rlOrderStatus);
        resetButton = contentView.findViewById(R.id.tvReset);
        confirmButton = contentView.findViewById(R.id.tvConfirm);


        houseStatusLayout = contentView.findViewById(R.id.rlHouseStatus);
        houseStatusFlowLayout = contentView.findViewById(R.id.houseStatusFlowLayout);

        usedLayout = contentView.findViewById(R.id.rlUsed);

        usedText = contentView.findViewById(R.id.tvUsed);

        // 设置按钮监听
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        scopeLayout.setOnClickListener(this);
        handlerLayout.setOnClickListener(this);
        orderTypeLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addressView.setOnClickListener(this);
        usedLayout.setOnClickListener(this);

//公有区域切换
        publicLayout.setVisibility(View.GONE);
        orderStatusLayout.setVisibility(View.GONE);
        publicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // publicArea simply follows the switch state, so the next confirm sends whatever
                // the switch shows.
                if (isChecked) {
                    publicArea = true;
                } else {
                    publicArea = false;
                }
            }
        });


    }

    /**
     * 点击了工单分类的处理
     */
    public void onOrderTypeClick() {
        // 设置了范围id才能去查询
        if (!TextUtils.isEmpty(areaId)) {
            // 网络请求
            loadCategories();
        } else {
            // Categories depend on the area, so without one only a toast is shown and nothing is
            // requested.
            ToastUtils.showNormalShortToast("请选择区域");
        }
    }

    /**
     * 绑定单选框的监听
     */
    public void bindRadioListeners() {
        // Called on every show; setOnClickListener replaces the previous listener, so they do not
        // pile up. Each tap reads the box's new checked state: if it is checked, this box is
        // styled on, its partner styled off, and the value set.
        abandonYesBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRadioState only restyles the boxes. The partner's checked flag is left as it
                // is, so the stored string, not the boxes' flags, is what gets sent.
                if (abandonYesBox.isChecked()) {
                    setRadioState(abandonYesBox, true);
                    setRadioState(abandonNoBox, false);
                    isLeaveOrder = "YES";
                    return;
                }
                // Unchecking the selected box clears both styles and sets the value to "", meaning
                // no filter for this pair.
                setRadioState(abandonYesBox, false);
                setRadioState(abandonNoBox, false);
                isLeaveOrder = "";

            }
        });
        abandonNoBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This is the mirror of the YES box. When checked it stores "NO" and styles the
                // YES box off.
                if (abandonNoBox.isChecked()) {
                    setRadioState(abandonNoBox, true);
                    setRadioState(abandonYesBox, false);
                    isLeaveOrder = "NO";
                    return;
                }
                setRadioState(abandonYesBox, false);
                setRadioState(abandonNoBox, false);
                isLeaveOrder = "";

            }
        });
        groupComplaintYesBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group-complaint pair follows the same rules and writes isGroupComplaint
                // instead.
                if (groupComplaintYesBox.isChecked()) {
                    setRadioState(groupComplaintYesBox, true);
                    setRadioState(groupComplaintNoBox, false);
                    isGroupComplaint = "YES";
                    return;
                }
                setRadioState(groupComplaintYesBox, false);
                setRadioState(groupComplaintNoBox, false);
                isGroupComplaint = "";
            }
        });
        groupComplaintNoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupComplaintNoBox.isChecked()) {
                    setRadioState(groupComplaintNoBox, true);
                    setRadioState(groupComplaintYesBox, false);
                    isGroupComplaint = "NO";
                    return;
                }
                setRadioState(groupComplaintYesBox, false);
                setRadioState(groupComplaintNoBox, false);
                isGroupComplaint = "";

            }
        });

    }

    /**
     * 重置两个单选
     */
    public void resetRadioGroups() {
        // Unchecks and restyles all four boxes and clears both values, so the flags, looks and
        // strings all agree again.
        abandonYesBox.setChecked(false);
        abandonNoBox.setChecked(false);
        groupComplaintYesBox.setChecked(false);
        groupComplaintNoBox.setChecked(false);
        setRadioState(abandonYesBox, false);
        setRadioState(abandonNoBox, false);
        setRadioState(groupComplaintYesBox, false);
        setRadioState(groupComplaintNoBox, false);
        isGroupComplaint = "";
        isLeaveOrder = "";
    }

    /**
     * 测量弹框的高度
     */
    public final void measurePopupHeight() {
        // The listener removes itself on its first callback, so only the next layout pass updates
        // popupHeight and later passes leave it alone.
        contentView.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getChildAt(0).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                popupHeight = contentView.getChildAt(0).getHeight();
            }
        });

    }

    /**
     * 单选的状态改变
     *
     * @param checkBox
     * @param checked
     */
    public void setRadioState(CheckBox checkBox, boolean checked) {
        // Changes only the background and text colour, blue for on and gray for off; the box's
        // checked flag is not touched.
        if (checked) {
            checkBox.setBackgroundResource(R.drawable.workorder_shape_radiogroup_blue);
            checkBox.setTextColor(activity.getResources().getColor(R.color.common_color_blue_fa));
        } else {
            checkBox.setBackgroundResource(R.drawable.workorder_shape_radiogroup_gray);
            checkBox.setTextColor(activity.getResources().getColor(R.color.common_color_gray_66));
        }
    }


    /**
     * 绑定单选监听，记录弹框高度并显示弹框
     */
    public void prepareAndShow(final View v) {
        // The listeners are bound first, then the height is read in a post so it runs after the
        // panel is laid out, and then the popup is shown.
        bindRadioListeners();
        if (contentView != null) {
            contentView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    v.getGlobalVisibleRect(rect);
                    popupHeight = contentView.getChildAt(0).getHeight();
                }
            });
        }
        displayPopup(v);
    }


    public void updateVisibilityByType() {
        // Each block changes rows only for its own type and does not restore rows hidden earlier.
        // For TYPE_TASK only the handler row is hidden.
        if (type.equals(TYPE_TASK)) {
            //处理人部分隐藏
            handlerLayout.setVisibility(View.GONE);
        }
        if (type.equals(TYPE_DISPATCH)) {
            // For dispatch types other than 1 and 2, the handler row is hidden and the chosen
            // handler is cleared, so it cannot filter invisibly.
            if (dispatchType == 1 || dispatchType == 2) {
                handlerLayout.setVisibility(View.VISIBLE);
            } else {
                //处理人部分隐藏
                handlerLayout.setVisibility(View.GONE);
                handlerText.setText("请选择");
                managerOpenId = "";
            }
        }
        if (type.equals(TYPE_REMIND)) {
            // In project mode the scope row is hidden for the remind, history and complaint types;
            // otherwise it is shown.
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);

            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
        }
        if (type.equals(TYPE_HISTORY)) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);

            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
        }
        if (type.equals(TYPE_COMPLAINT)) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                scopeLayout.setVisibility(View.GONE);

            } else {
                scopeLayout.setVisibility(View.VISIBLE);
            }
            /**
             * 工单状态和工单分类gone
             */
            orderStatusLayout.setVisibility(View.GONE);
            // For complaints the category row is hidden and the two yes/no groups are made
            // visible; only this type shows them here.
            orderTypeLayout.setVisibility(View.GONE);
            abandonRadioGroup.setVisibility(View.VISIBLE);
            complaintRadioGroup.setVisibility(View.VISIBLE);

        }
    }

}
