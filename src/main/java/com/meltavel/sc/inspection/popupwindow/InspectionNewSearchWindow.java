/*
 * Builds a drop-down filter panel for inspection and work-order searches, shown in a PopupWindow
 * anchored under a view. The constructor inflates the layout and routes every row click to
 * onClick. The owner then picks a mode (getProjectAndPeople, setProjectAndDate or
 * setInspectionTypeList), which hides or shows sections and fills the area list through loadAreas,
 * reporting readiness via InItCallBack. Picker rows are passed back to CallBack.itemOnclick, and
 * the owner writes the picked values in through the setters, so all filter state sits in this
 * object's public string fields. Reset and confirm pack those fields into an OrderCommonSearch,
 * dismiss the window and hand the object to CallBack.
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
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;
import com.meltavel.sc.inspection.adpter.GridTextListAdapter;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the single click listener for its own rows; which row was tapped is decided by view id
 * in onClick.
 */
public class InspectionNewSearchWindow implements View.OnClickListener {

    public TextView tvStartTimeDes;
    public TextView tvEndTime;
    public TextView tvStartTime;
    /**
     * Used to inflate the layout, build the adapters and read the real display metrics, so it must
     * be set before initView runs, as the constructor does.
     */
    public Activity activity;
    /**
     * Root of the inflated panel; the height of its first child becomes popupMaxHeight, the
     * boundary the touch interceptor compares taps against.
     */
    public ViewGroup mContentView;
    public PopupWindow popupWindow;
    public TextView tvReset;
    public TextView tvConfirm;
    /**
     * Pixel height of the visible panel content, written asynchronously in showWindow; until that
     * runnable runs it keeps its prior value, 0 on first show.
     */
    public int popupMaxHeight;
    public RelativeLayout startTimeLayout;
    public RelativeLayout endTimeLayout;
    public View rlScope;
    public TextView tvScopeDes;
    public CallBack callBack;
    public TextView tvScope;
    public TextView tvHandlerCustomer;
    /**
     * Area choices, filled by loadAreas; its first entry is the default scope that reset and
     * setInspectionTypeList fall back to, and the whole list is handed to the area chooser screen.
     */
    public List <BaseTempBean> areasBeanList = new ArrayList <> ();
    /**
     * The search box of this window, set in initView.
     */
    public EditText etSearch;
    public View rlHandlerCustomer;
    public TextView tvHandlerCustomerDes;//客戶處理人
    public TextView tvRechecked;//是否复销
    public TextView tvRecheckedName;
    public View rlRechecked;
    public InItCallBack initCallBack;

    /**
     * Area id sent with reset and confirm; it changes through setScope, reset, loadAreas and
     * setInspectionTypeList.
     */
    public String areaId = "";
    public String typeName = "";//分类
    public String managerOpenId = "";//客戶處理人id
    public String typeId = "";//分类id
    public String startTime = "";
    public String endTime = "";

    //是否飞单
    public String isLeaveOrder;
    /**
     * Written only when the user confirms, so these two keep the last confirmed scope even after
     * reset or later unconfirmed picks.
     */
    public String confirmedAreaId;
    public String confirmedScopeText;
    //是否集团
    public String isGroupComplaint;
    //品质检查任务类型
    public View inspectionTypeLayout;
    public GridTextListAdapter inspectionTypeAdapter;
    public RecyclerView inspectionTypeList;
    public View inspectionTypeContainer;
    //品质检查状态
    public String inspectionTypeValue = "";
    /**
     * Both values are the id of the single selected item in their list, updated on each tap and
     * moved back to the first item by reset.
     */
    public String inspectionStateValue = "";
    public View inspectionStateLayout;
    public RecyclerView inspectionStateList;
    public FlowTextAdapter inspectionStateAdapter;
    public List <String> inspectionState = new ArrayList <> ();

    /**
     * Safe to call at any time: it does nothing before the window has been created or when it is
     * already hidden.
     */
    public void dismissPopupWindow () {
        if (popupWindow != null && popupWindow.isShowing ()) {
            popupWindow.dismiss ();
        }
    }

    public String getAreaId () {
        return areaId;
    }

    public List <BaseTempBean> getAreasBeanList () {
        return areasBeanList;
    }

    public CallBack getCallBack () {
        return callBack;
    }

    public String getEndTime () {
        return endTime;
    }

    /**
     * 切换为只显示项目和员工筛选
     */
    public void getProjectAndPeople () {
        rlScope.setVisibility (View.VISIBLE);
        rlHandlerCustomer.setVisibility (View.VISIBLE);
        inspectionTypeLayout.setVisibility (View.GONE);
        startTimeLayout.setVisibility (View.GONE);
        inspectionTypeContainer.setVisibility (View.GONE);
        endTimeLayout.setVisibility (View.GONE);
        rlRechecked.setVisibility (View.GONE);
        tvScopeDes.setText ("项目");
        tvHandlerCustomerDes.setText ("员工");
        // The area list is fetched again on every call, so switching into this mode repeatedly
        // repeats the request.
        loadAreas ();
    }

    public TextView getTvEndTimeView () {
        return tvEndTime;
    }

    public TextView getTvStartTime () {
        return tvStartTime;
    }

    @Override
    public void onClick (View v) {
        int id = v.getId ();
        // Without a callback every click is ignored, including reset and confirm, so setCallBack
        // must be called before the window is shown.
        if (callBack == null) return;
        if (id == R.id.rlStartTime) {
            callBack.itemOnclick (R.id.rlStartTime);
        }
        /**
         * 重置筛选项
         */
        else if (id == R.id.tvReset) {
            // Reset runs first, so the packed search carries the cleared values: empty times and
            // staff, the first area if any are loaded, and the first type and state items.
            reset ();
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch ();
            orderCommonSearch.setSearchContent (etSearch.getText ().toString ());
            orderCommonSearch.setAreaId (areaId);
            orderCommonSearch.setManagerOpenId (managerOpenId);
            orderCommonSearch.setTypeId (typeId);
            orderCommonSearch.setStartTime (startTime);
            orderCommonSearch.setEndTime (endTime);
            // These two fields are only passed through; nothing in this class assigns them, so
            // they carry whatever the owner set.
            orderCommonSearch.setIsGroupComplaint (isGroupComplaint);
            orderCommonSearch.setIsLeaveOrder (isLeaveOrder);
            orderCommonSearch.setInspectionTypeValue (inspectionTypeValue);
            orderCommonSearch.setInspectionStateValue (inspectionStateValue);
            // The window is dismissed before the callback fires, so the owner sees a closed panel
            // when handling the result.
            dismissPopupWindow ();
            callBack.reset (orderCommonSearch);
        }
        /**
         * 确认筛选
         */
        else if (id == R.id.tvConfirm) {
            OrderCommonSearch orderCommonSearch = new OrderCommonSearch ();
            orderCommonSearch.setSearchContent (etSearch.getText ().toString ());
            orderCommonSearch.setAreaId (areaId);
            orderCommonSearch.setManagerOpenId (managerOpenId);
            orderCommonSearch.setTypeId (typeId);
            orderCommonSearch.setStartTime (startTime);
            orderCommonSearch.setEndTime (endTime);
            orderCommonSearch.setIsGroupComplaint (isGroupComplaint);
            orderCommonSearch.setIsLeaveOrder (isLeaveOrder);
            orderCommonSearch.setInspectionTypeValue (inspectionTypeValue);
            orderCommonSearch.setInspectionStateValue (inspectionStateValue);
            // Only a confirm records the chosen area and the scope label text as confirmed.
            confirmedAreaId = areaId;
            confirmedScopeText = tvScope.getText ().toString ();
            dismissPopupWindow ();
            callBack.confirm (orderCommonSearch);
        }
        /**
         * 项目/小区
         */
        else if (id == R.id.rlScope) {
            // The cast relies on areasBeanList still being an ArrayList, and the list goes out as
            // a Parcelable extra under the key AREALIST; the chosen area comes back into this
            // window only through setScope.
            ARouter.getInstance ().
                    build ("/workorder/WorkOrderSearchChooseAreaActivity")
                    .withParcelableArrayList ("AREALIST", (ArrayList) areasBeanList)
                    .navigation ();
        }
        /**
         * 员工
         */
        else if (id == R.id.rlHandlerCustomer) {
            // Staff, recheck, start and end time rows only report their id; this class holds just
            // what the owner writes back through setDispatchUser, setStartTime, setTvStartTimeText
            // and the like.
            callBack.itemOnclick (R.id.rlHandlerCustomer);
        }
        /**
         * 是否复销
         */
        else if (id == R.id.rlRechecked) {
            callBack.itemOnclick (R.id.rlRechecked);
        }
        /**
         * 结束时间
         */
        else if (id == R.id.rlEndTime) {
            callBack.itemOnclick (R.id.rlEndTime);
        }
    }

    /**
     * 重置所有的选择
     */
    public void reset () {
        // Labels return to the placeholder text and their backing strings to empty;
        // confirmedAreaId and confirmedScopeText are left untouched.
        tvStartTime.setText ("请选择");
        tvEndTime.setText ("请选择");
        startTime = "";
        endTime = "";
        tvHandlerCustomer.setText ("请选择");
        managerOpenId = "";
        typeId = "";
        tvScope.setText ("请选择");
        areaId = "";
        tvRechecked.setText ("请选择");
        etSearch.setText ("");
        // The adapters exist only after setInspectionTypeList has run, so these blocks are skipped
        // in the other two modes.
        if (inspectionTypeAdapter != null) {
            List <LocalModuleBean> moduleBeans = inspectionTypeAdapter.getData ();
            // Moves the single selection to index 0: with types A, B, C and B chosen, A becomes
            // chosen and inspectionTypeValue takes A's id; an empty list leaves the value
            // unchanged.
            for (int i = 0; i < moduleBeans.size (); i++) {
                if (i == 0) {
                    moduleBeans.get (0).setChoose (true);
                    inspectionTypeValue = moduleBeans.get (0).getId ();
                } else {
                    moduleBeans.get (i).setChoose (false);
                }
            }
            inspectionTypeAdapter.notifyDataSetChanged ();
        }
        if (inspectionStateAdapter != null) {
            List <TestBean> testBeans = inspectionStateAdapter.getData ();
            for (int i = 0; i < testBeans.size (); i++) {
                if (i == 0) {
                    testBeans.get (0).setSelect (true);
                    inspectionStateValue = testBeans.get (0).getId ();
                } else {
                    testBeans.get (i).setSelect (false);
                }
            }
            inspectionStateAdapter.notifyDataSetChanged ();
        }
        // areaId was cleared above, but when areas are loaded the first one is reapplied, so after
        // a reset the scope is never blank once loadAreas has produced entries.
        if (areasBeanList.size () > 0) {
            areaId = areasBeanList.get (0).getId ();
            tvScope.setText (areasBeanList.get (0).getName ());
        }

    }

    public void setCallBack (CallBack callBack) {
        this.callBack = callBack;
    }

    public void setDispatchUser (DispatchUserBean user){
        // A null user is ignored, so both the label and managerOpenId keep their previous values.
        if (user!=null){
            tvHandlerCustomer.setText (user.getName ());
            managerOpenId=user.getUserOpenId ();
        }
    }

    public void setEndTime (String endTime) {
        this.endTime = endTime;
    }

    public void setInitCallBack (InItCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    /**
     * Shows the type, state and end-time sections and hides start time and recheck; it must run
     * after initView, and it replaces both adapters each time it is called.
     */
    public void setInspectionTypeList (List <LocalModuleBean> inspectionTypes, List <TestBean> inspectionState) {
        inspectionTypeContainer.setVisibility (View.VISIBLE);
        inspectionStateLayout.setVisibility (View.VISIBLE);
        inspectionTypeLayout.setVisibility (View.VISIBLE);
        startTimeLayout.setVisibility (View.GONE);
        endTimeLayout.setVisibility (View.VISIBLE);
        rlRechecked.setVisibility (View.GONE);
        if (areasBeanList.size () > 0) {
            areaId = areasBeanList.get (0).getId ();
            tvScope.setText (areasBeanList.get (0).getName ());
        }
        //品质检查任务类型
        GridLayoutManager gridLayoutManager = new GridLayoutManager (activity, inspectionTypes.size ());
        // The grid built above has one column per type, so all types fit in one row;
        // GridLayoutManager rejects a span count below 1, so inspectionTypes must not be empty.
        inspectionTypeAdapter = new GridTextListAdapter (activity);
        inspectionTypeList.setLayoutManager (gridLayoutManager);
        inspectionTypeList.setAdapter (inspectionTypeAdapter);
        inspectionTypeAdapter.setNewData (inspectionTypes);
        // Single-choice selection: the tapped item is marked, every other item is cleared, and its
        // id becomes inspectionTypeValue; no item is preselected until a tap or reset.
        inspectionTypeAdapter.setOnItemClickListener (new BaseQuickAdapter.OnItemClickListener () {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                List <LocalModuleBean> data = adapter.getData ();
                for (int i = 0; i < data.size (); i++) {
                    if (i == position) {
                        data.get (position).setChoose (true);
                        inspectionTypeValue = data.get (position).getId ();
                    } else {
                        data.get (i).setChoose (false);
                    }
                }
                adapter.notifyDataSetChanged ();
            }
        });

        //品质检查状态
        inspectionStateAdapter = new FlowTextAdapter (activity);
        // Status chips wrap onto new lines through the flow layout manager instead of a fixed
        // grid.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager ();
        flowLayoutManager.setSpacing (15);
        inspectionStateList.setLayoutManager (flowLayoutManager);
        inspectionStateList.setAdapter (inspectionStateAdapter);
        inspectionStateAdapter.setNewData (inspectionState);
        // Same single-choice pattern as the type list, writing the tapped item's id into
        // inspectionStateValue.
        inspectionStateAdapter.setOnItemClickListener (new BaseQuickAdapter.OnItemClickListener () {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                List <TestBean> data = adapter.getData ();
                for (int i = 0; i < data.size (); i++) {
                    if (i == position) {
                        data.get (position).setSelect (true);
                        inspectionStateValue = data.get (position).getId ();
                    } else {
                        data.get (i).setSelect (false);
                    }
                }
                adapter.notifyDataSetChanged ();
            }
        });
    }

    /**
     * 切换为只显示项目和日期筛选
     */
    public void setProjectAndDate () {
        rlScope.setVisibility (View.VISIBLE);
        inspectionTypeLayout.setVisibility (View.VISIBLE);
        startTimeLayout.setVisibility (View.VISIBLE);
        rlHandlerCustomer.setVisibility (View.GONE);//代办人
        inspectionTypeContainer.setVisibility (View.GONE);
        endTimeLayout.setVisibility (View.GONE);
        rlRechecked.setVisibility (View.GONE);
        tvScopeDes.setText ("项目");
        tvStartTimeDes.setText ("时间搜索");
        etSearch.setHint ("请输入品质检查任务名称");
        // As in getProjectAndPeople, the area request runs again on each call.
        loadAreas ();
    }

    public void setRecheckedItem (String value) {
        // Tapping the row only reports R.id.rlRechecked; the shown value is set separately through
        // setRecheckedValue or setTvRecheckedText.
        rlRechecked.setVisibility (View.VISIBLE);
        tvRecheckedName.setText (value);
    }

    public void setRecheckedValue (String s) {
        tvRechecked.setText (s);
    }

    public void setRlHandlerCustomerVisibility (boolean visibility) {
        rlHandlerCustomer.setVisibility (visibility ? View.VISIBLE : View.GONE);
    }

    public void setScope (BaseTempBean scope) {
        // A null scope is ignored, so both the label and areaId keep their previous values.
        if (scope != null) {
            tvScope.setText (scope.getName ());
            areaId = scope.getId ();
        }
    }

    public void setStartTime (String startTime) {
        // Only the value sent in the search changes here; the visible label is updated separately
        // through setTvStartTimeText.
        this.startTime = startTime;
    }

    public void setTvHandlerCustomerText (String text) {
        tvHandlerCustomer.setText (text);
    }

    public void setTvRecheckedText (String text) {
        tvRechecked.setText (text);
    }

    public void setTvStartTimeText (String text) {
        tvStartTime.setText (text);
    }

    public void setTypeId (String typeId) {
        this.typeId = typeId;
    }

    public void showAsDropDown (PopupWindow popupWindow, View v, int rootx, int rooty) {
        // On API 24 and above the window height is set explicitly so it reaches the bottom of the
        // screen instead of wrapping its content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //先获取锚点显示的Rect
            Rect rect = new Rect ();
            v.getGlobalVisibleRect (rect);
            //再获取屏幕真实的高度
            DisplayMetrics dm = new DisplayMetrics ();
            //获取整个屏幕的高度
            activity.getWindowManager ().getDefaultDisplay ().getRealMetrics (dm);
            //屏幕的实际高度
            int heightPixels = dm.heightPixels;
            //将popupWindow延伸到底部
            int statusBarHeight = ToolsUtils.getBottomStatusHeight (activity);
            // For example, a real screen height of 2340, an anchor bottom of 300 and a bar height
            // of 120 give a popup height of 1920 pixels.
            popupWindow.setHeight (heightPixels - rect.bottom - statusBarHeight);
            //再显示
            popupWindow.showAsDropDown (v, rootx, rooty);
        } else {
            // Below API 24 the window keeps the height it already has, WRAP_CONTENT when
            // displayPopup created it.
            popupWindow.showAsDropDown (v, rootx, rooty);
        }
    }

    /**
     * 显示弹出窗口
     *
     * @param anchorView 锚点
     */
    public void showPopupWindow (View anchorView) {
        showWindow (anchorView);
    }

    /**
     * 显示弹出窗口
     *
     * @param view 锚点
     */
    public void displayPopup (View view) {
        if (popupWindow == null) {
            // Created once and reused; the settings below are applied again on every show, and the
            // focusable flag lets etSearch receive keyboard input.
            popupWindow = new PopupWindow (mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Asks for the soft keyboard when needed and resizes the window around it, so the search
        // box and buttons stay reachable while typing.
        popupWindow.setInputMethodMode (PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置触摸弹出框之外的地方弹出框消失
        popupWindow.setTouchable (true);
        // Tapping outside the content is handled here rather than by outside-touch dismissal: with
        // the window stretched to the screen bottom, the dimmed area below the content is part of
        // the popup, so a tap released below popupMaxHeight closes it.
        popupWindow.setTouchInterceptor (new View.OnTouchListener () {
            @Override
            public boolean onTouch (View v, MotionEvent event) {
                if (event.getAction () == MotionEvent.ACTION_UP) {
                    int y = (int) event.getY ();

                    if (y > popupMaxHeight) {
                        popupWindow.dismiss ();


                        // Returning false in both branches lets the touch continue to normal
                        // dispatch, so taps inside the content still reach their views.
                        return false;
                    }
                }
                return false;
            }
        });
        // Outside touches are left to the interceptor above, which keeps dismissal tied to the
        // content height.
        popupWindow.setOutsideTouchable (false);
        // The translucent black background fills the area below the content and dims the screen
        // behind the panel.
        popupWindow.setBackgroundDrawable (new ColorDrawable (Color.parseColor ("#44000000")));
        popupWindow.setAnimationStyle (R.style.topPopupWindow_anim_style);
        // Anchored directly under the view with no offset.
        showAsDropDown (popupWindow, view, 0, 0);
    }

    public void setTvHandlerCustomerText (String text, String openId) {
        tvHandlerCustomer.setText (text);
        // Unlike setTvHandlerCustomerText(String), this overload also stores the id that reset and
        // confirm send as managerOpenId.
        this.managerOpenId = openId;
    }

    /**
     * Implemented by the owner: reset and confirm each receive a fresh OrderCommonSearch after the
     * window has closed, and itemOnclick receives the id of a picker row.
     */
    public interface CallBack {
        void reset (OrderCommonSearch orderCommonSearch);

        void confirm (OrderCommonSearch orderCommonSearch);

        void itemOnclick (int viewid);
    }

    /**
     * canInit is called once the area list is ready, synchronously for community companies and
     * after a successful tenant-list response otherwise.
     */
    public interface InItCallBack {
        void canInit (String areaId);
    }

    /**
     * 显示弹出窗口
     *
     * @param mDropDown 锚点
     */
    public void showPopupWindow (View mDropDown, int width) {
        showWindow (mDropDown);
    }

    public void showWindow (final View mDropDown) {
        if (mContentView != null) {
            // The runnable is posted, so it runs later than displayPopup below; popupMaxHeight
            // therefore reflects the laid-out panel only for touches that come after it has run.
            mContentView.getChildAt (0).post (new Runnable () {
                @Override
                public void run () {
                    Rect frame = new Rect ();
                    mDropDown.getGlobalVisibleRect (frame);
                    popupMaxHeight = mContentView.getChildAt (0).getHeight ();
                }
            });
        }
        // Shows the window right away rather than waiting for the height measurement.
        displayPopup (mDropDown);
    }


    /**
     * 获取小区
     */
    public void loadAreas () {
        // Request parameters: the stored company type and company id, with the id sent as a
        // string.
        HashMap param = new HashMap ();
        param.put ("companyType", SharedPreferenceHelper.getCompanyType ());
        param.put ("companyId", "" + SharedPreferenceHelper.getCompanyid ());
        // Community companies get no request: the list becomes a single entry built from the
        // stored company id and area name, and that entry is applied as the scope at once.
        if (SharedPreferenceHelper.getCompanyType ().equals (BeanEnum.CompanyType.COMMUNITY.getCompanyType ())) {
            areasBeanList.clear ();
            BaseTempBean baseTempBean = new BaseTempBean ();
            baseTempBean.setId ("" + SharedPreferenceHelper.getCompanyid ());
            baseTempBean.setName (SharedPreferenceHelper.getAreaName ());
            areasBeanList.add (baseTempBean);
            areaId = areasBeanList.get (0).getId ();
            tvScope.setText (areasBeanList.get (0).getName ());
            // Called synchronously here, so the owner can start its first query with the
            // community's area id straight away.
            if (initCallBack != null) {
                initCallBack.canInit (areaId);
            }
        } else {
            // The request runs on a new thread and the result is delivered on the main thread,
            // where the list and the views are changed.
            RxService.createApi (ApiInterface.class)
                    .getTenantList (BaseConstant.currentApp0 ,BaseConstant.IS_PROJECT_MODEL,param)
                    .subscribeOn (Schedulers.newThread ())
                    .observeOn (AndroidSchedulers.mainThread ())
                    .subscribe (new Action1 <GroupTenantListRsp> () {
                        @Override
                        public void call (GroupTenantListRsp groupTenantListRsp) {
                            if (groupTenantListRsp.isSuccess ()) {
                                // An empty or missing data list keeps the previous area entries,
                                // yet canInit is still called below.
                                if (!ArrayUtil.isEmpty (groupTenantListRsp.getData ())) {
                                    areasBeanList.clear ();
                                    for (int i = 0; i < groupTenantListRsp.getData ().size (); i++) {
                                        BaseTempBean baseTempBean = new BaseTempBean ();
                                        // Ids and names are turned into strings by concatenation,
                                        // so a null name is stored as the text "null".
                                        baseTempBean.setId ("" + groupTenantListRsp.getData ().get (i).getId ());
                                        baseTempBean.setName ("" + groupTenantListRsp.getData ().get (i).getAreaName ());
                                        areasBeanList.add (baseTempBean);
                                    }
                                }

                                // areaId is not changed in this branch, so canInit receives the
                                // value held before the request.
                                if (initCallBack != null) {
                                    initCallBack.canInit (areaId);
                                }
                            } else {
                                // On an unsuccessful response the server's error message is shown
                                // and canInit is not called.
                                ToastUtils.showNormalShortToast (groupTenantListRsp.getErrorMsg ());
                            }
                        }
                    }, new Action1 <Throwable> () {
                        // A failed request ends here with no toast and no canInit call.
                        @Override
                        public void call (Throwable throwable) {
                        }
                    });
        }

    }

    public void initView () {
        // Inflated with a null parent, so the root's layout attributes are not applied; the
        // window's own sizes decide the panel size.
        mContentView = (ViewGroup) LayoutInflater.from (activity).inflate (R.layout.inspection_new_search_window, null);

        tvRechecked = (TextView) mContentView.findViewById (R.id.tvRechecked);
        inspectionTypeContainer = mContentView.findViewById (R.id.inspection_type);
        inspectionTypeList = (RecyclerView) mContentView.findViewById (R.id.inspection_type_list);
        inspectionTypeLayout = mContentView.findViewById (R.id.search_rl);
        inspectionStateLayout = mContentView.findViewById (R.id.inspection_state);
        inspectionStateList = (RecyclerView) mContentView.findViewById (R.id.inspection_state_list);
        etSearch = (EditText) mContentView.findViewById (R.id.etSearch);
        rlScope = mContentView.findViewById (R.id.rlScope);
        tvScopeDes = (TextView) mContentView.findViewById (R.id.tvScopeDes);
        tvScope = (TextView) mContentView.findViewById (R.id.tvScope);
        tvRecheckedName = (TextView) mContentView.findViewById (R.id.tvRecheckedName);
        rlHandlerCustomer = mContentView.findViewById (R.id.rlHandlerCustomer);
        tvHandlerCustomer = (TextView) mContentView.findViewById (R.id.tvHandlerCustomer);
        rlRechecked = mContentView.findViewById (R.id.rlRechecked);
        startTimeLayout = (RelativeLayout) mContentView.findViewById (R.id.rlStartTime);
        tvStartTimeDes = (TextView) mContentView.findViewById (R.id.tvStartTimeDes);
        endTimeLayout = (RelativeLayout) mContentView.findViewById (R.id.rlEndTime);
        tvStartTime = (TextView) mContentView.findViewById (R.id.tvStartTime);
        tvEndTime = (TextView) mContentView.findViewById (R.id.tvEndTime);
        tvHandlerCustomerDes = (TextView) mContentView.findViewById (R.id.tvHandlerCustomerDes);
        tvReset = (TextView) mContentView.findViewById (R.id.tvReset);
        tvConfirm = (TextView) mContentView.findViewById (R.id.tvConfirm);
        // All seven clickable views share this object as listener, and onClick dispatches by view
        // id.
        endTimeLayout.setOnClickListener (this);
        startTimeLayout.setOnClickListener (this);
        rlScope.setOnClickListener (this);
        rlHandlerCustomer.setOnClickListener (this);
        rlRechecked.setOnClickListener (this);
        tvReset.setOnClickListener (this);
        tvConfirm.setOnClickListener (this);
    }

    public InspectionNewSearchWindow (Activity activity) {
        this.activity = activity;
        // Views are looked up during construction, so every view field is set before any mode or
        // setter method can be called; the PopupWindow itself is created on first display.
        initView ();
    }
}
