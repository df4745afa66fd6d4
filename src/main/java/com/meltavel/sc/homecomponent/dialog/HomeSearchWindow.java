/*
 * Builds a filter panel that drops down under an anchor view as a PopupWindow, and keeps the
 * chosen search text, area, handler, type, time range, inspection type and checkbox state in
 * fields. The constructor inflates and wires the layout. Callers then pick which rows show,
 * through getProjectAndPeople, setInspectionTypeList or the setters, and call showPopupWindow.
 * Confirm and reset copy the current fields into a new OrderCommonSearch, dismiss the popup and
 * pass the search to CallBack. The time, handler and recheck rows only report their view id
 * through itemOnclick, and the host writes values back through setters such as setScope or
 * setDispatchUser. Area options come from loadScopes, which either builds one local entry or
 * fetches a list from the network and then notifies InItCallBack.
 */
package com.meltavel.sc.homecomponent.dialog;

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
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.adapter.GridTextListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeSearchWindow implements View.OnClickListener {
    /**
     * Candidate values for the constructor's type argument, which is stored in the type field.
     */
    public static final String TYPE_REMIND = "TYPE_REMIND";
    public static final String TYPE_COMPLAINT = "TYPE_COMPLAINT";
    public static final String TYPE_DISPATCH = "TYPE_DISPATCH";
    public static final String TYPE_TASK = "TYPE_TASK";
    public static final String TYPE_HISTORY = "TYPE_HISTORY";


    public TextView endTimeText;
    public TextView startTimeText;
    public TextView handlerCustomerText;
    public TextView recheckedText;
    public TextView recheckedNameText;
    public TextView resetText;
    public TextView confirmText;
    public TextView scopeText;
    /**
     * Static, so each new instance's initViews replaces it; it holds the search box inflated most
     * recently.
     */
    public static EditText etSearch;
    private EditText searchEdit;
    public TextView scopeDescText;
    public RelativeLayout endTimeLayout;
    public RelativeLayout startTimeLayout;
    public View handlerCustomerLayout;
    public ViewGroup contentView;
    public View scopeLayout;
    public View recheckedLayout;
    public View searchLayout;
    public View checkBoxLayout;
    public CheckBox checkBox;
    public View inspectionTypeLayout;
    public RecyclerView inspectionTypeList;
    public GridTextListAdapter adapter;
    public Activity activity;
    public String type;
    public PopupWindow popupWindow;
    public TextView handlerCustomerDesc;
    /**
     * Height in pixels of the content's first child, measured in showPopupAt after layout; the
     * touch interceptor dismisses on any release below it. It stays 0 until that measurement has
     * run.
     */
    public int popupHeight;
    /**
     * Area options filled by loadScopes; reset and setInspectionTypeList fall back to its first
     * entry, and the scope row hands the whole list to the area picker route.
     */
    public List<BaseTempBean> scopes = new ArrayList<>();
    /**
     * Id of the selected inspection type, set by a grid tap or by reset to the first item's id; it
     * stays empty until one of those runs.
     */
    public String inspectionTypeValue = "";
    public CallBack callBack;
    public InItCallBack initCallBack;

    //需要上传的参数Bean
    public String keyword = "";
    /**
     * An empty string means no area is chosen; reset clears it and may then restore the first
     * scope.
     */
    public String areaId = "";
    public String managerOpenId = "";
    public String typeId = "";
    public String startTime = "";
    public String endTime = "";
    /**
     * Copied from areaId only when confirm is pressed.
     */
    public String savedAreaId;//点击重置之后，不改变这个areaId的值
    public String savedScopeText;//点击重置之后，不改变这个值
    public String isGroupComplaint;
    public String isLeaveOrder;//是否是留资

    /**
     * Inflates and wires every view here, so all view fields are non-null after construction; the
     * callback and the popup are attached later.
     */
    public HomeSearchWindow(Activity context, String type) {
        this.activity = context;
        this.type = type;
        initViews();
    }

    /**
     * 显示筛选的popupwindow
     */
    public void showPopupWindow(View view) {
        showPopupAt(view);
    }

    public void showPopupWindow(View view, int y) {

        showPopupAt(view);
    }

    /**
     * Sets the panel up for project and staff filtering: only the scope and handler rows stay
     * visible, both get new labels, and area options load, which for a community company also
     * preselects its single area.
     */
    public void getProjectAndPeople(){
        scopeLayout.setVisibility(View.VISIBLE);
        handlerCustomerLayout.setVisibility(View.VISIBLE);
        checkBoxLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        startTimeLayout.setVisibility(View.GONE);
        inspectionTypeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);

        recheckedLayout.setVisibility(View.GONE);
        scopeDescText.setText("项目");
        handlerCustomerDesc.setText("员工");
        loadScopes();
    }

    /**
     * Posts the measurement to run after the next layout pass, then shows the popup at once, so
     * popupHeight is only updated once the window is on screen.
     */
    public void showPopupAt(View view) {
        //获取坐标这种方式要在页面绘制完成后才能获取到正确的坐标，所以需要延时
        if (null != contentView) {
            contentView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    //记录内容的高度，点击其下方时关闭popupwindow
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    // The first child holds the filter content itself; touches below its height
                    // fall on the part of the window that only shows the background.
                    popupHeight = contentView.getChildAt(0).getHeight();
                }
            });
        }
        showPopup(view);
    }



    /**
     * 显示
     */
    public void showPopup(final View anchor) {
        // The window is created once and reused; every setting below is applied again on each
        // show.
        if (popupWindow == null) {
            // Full width and content height, and focusable so the search box can take keyboard
            // input; on Android 7.0 and later the height is replaced in showAsDropDown.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    , true);
        }
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: with popupHeight 600, a release at y=800 dismisses and a release at
                // y=300 does not. Returning false lets the touch still reach the popup's own
                // views.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int y = (int) event.getY();
                    if (y > popupHeight) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        // Outside touches do not close the window, so tapping to close depends on the interceptor
        // above.
        popupWindow.setOutsideTouchable(false);
        // Fills the part of the stretched window that the content does not cover.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        //设置显示出来和消失的动画
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        //显示PopupWindow
        showAsDropDown(popupWindow, anchor, 0, 0);
    }

    /**
     * On Android 7.0 and later the height is set to the screen space below the anchor minus the
     * bottom bar, so the window reaches down to the navigation bar; earlier versions keep the size
     * given at construction.
     */
    public void showAsDropDown(PopupWindow pop, View anchor, int xoff, int yoff) {
        //适配android7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics include the system bars, which is why the bottom bar height is
            // subtracted next.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            int height = ToolsUtils.getBottomStatusHeight(activity);
            // Example: a real height of 2340, an anchor bottom of 400 and a bottom bar of 130 give
            // 2340 - 400 - 130 = 1810.
            int heightPixels = dm.heightPixels - visibleFrame.bottom - height;
            pop.setHeight(heightPixels);
            pop.showAsDropDown(anchor, xoff, yoff);
        } else {
            pop.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Inflates with no parent, so the root's layout params are not applied; the root is kept as a
     * ViewGroup because showPopupAt reads its first child.
     */
    public void initViews() {
        //创建popupwindow的View
        contentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.home_common_search_window, null);
        recheckedText = (TextView) contentView.findViewById(R.id.tvRechecked);
        inspectionTypeLayout = contentView.findViewById(R.id.inspection_type);
        inspectionTypeList = (RecyclerView) contentView.findViewById(R.id.inspection_type_list);
        searchLayout = contentView.findViewById(R.id.search_rl);
        checkBoxLayout = contentView.findViewById(R.id.ll_check_box);
        checkBox = contentView.findViewById(R.id.check_box);

        searchEdit = (EditText) contentView.findViewById(R.id.etSearch);
        etSearch = searchEdit;
        scopeLayout = contentView.findViewById(R.id.rlScope);
        scopeDescText = (TextView) contentView.findViewById(R.id.tvScopeDes);
        scopeText = (TextView) contentView.findViewById(R.id.tvScope);
        recheckedNameText = (TextView) contentView.findViewById(R.id.tvRecheckedName);
        handlerCustomerLayout = contentView.findViewById(R.id.rlHandlerCustomer);
        handlerCustomerText = (TextView) contentView.findViewById(R.id.tvHandlerCustomer);
        recheckedLayout = contentView.findViewById(R.id.rlRechecked);
        startTimeLayout = contentView.findViewById(R.id.rlStartTime);
        endTimeLayout = contentView.findViewById(R.id.rlEndTime);
        startTimeText = (TextView) contentView.findViewById(R.id.tvStartTime);
        endTimeText = (TextView) contentView.findViewById(R.id.tvEndTime);
        handlerCustomerDesc = (TextView) contentView.findViewById(R.id.tvHandlerCustomerDes);
        resetText = (TextView) contentView.findViewById(R.id.tvReset);
        confirmText = (TextView) contentView.findViewById(R.id.tvConfirm);

        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        scopeLayout.setOnClickListener(this);
        handlerCustomerLayout.setOnClickListener(this);
        recheckedLayout.setOnClickListener(this);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        // Fires on every state change, including reset unchecking a checked box, and reports the
        // checkbox id to the callback.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               callBack.itemOnclick(R.id.check_box);
            }
        });
    }

    /**
     * Until a callback is set, every click is ignored, even the scope row, which does not use the
     * callback.
     */
    @Override
    public void onClick(final View v) {
        if (callBack == null) {
            return;
        }
        if (v.getId() == R.id.rlStartTime) {
            callBack.itemOnclick(R.id.rlStartTime);
        } else if (v.getId() == R.id.rlEndTime) {
            callBack.itemOnclick(R.id.rlEndTime);
        } else if (v.getId() == R.id.tvReset) {//重置
            // Clears first, so the search passed on holds the cleared values, except the first
            // scope and inspection type that reset may restore.
            reset();
             OrderCommonSearch search = new OrderCommonSearch();
             search.setSearchContent(searchEdit.getText().toString());
             search.setAreaId(areaId);
             search.setManagerOpenId(managerOpenId);
             search.setTypeId(typeId);
             search.setStartTime(startTime);
             search.setEndTime(endTime);
             search.setIsGroupComplaint(isGroupComplaint);
             search.setIsLeaveOrder(isLeaveOrder);
             search.setInspectionTypeValue(inspectionTypeValue);
             search.setChecked(checkBox.isChecked());
            // Dismisses before notifying, so the popup is already closed when the callback runs.
            dismissPopupWindow();
            callBack.reset(search);

        } else if (v.getId() == R.id.tvConfirm) {//确定
             OrderCommonSearch search = new OrderCommonSearch();
             search.setSearchContent(searchEdit.getText().toString());
             search.setAreaId(areaId);
             search.setManagerOpenId(managerOpenId);
             search.setTypeId(typeId);
             search.setStartTime(startTime);
             search.setEndTime(endTime);
             search.setIsGroupComplaint(isGroupComplaint);
             search.setIsLeaveOrder(isLeaveOrder);
            search.setInspectionTypeValue(inspectionTypeValue);
            search.setChecked(checkBox.isChecked());
            // Only confirm updates the saved area and label, so they keep the last confirmed
            // choice across a reset.
            savedAreaId = areaId;
            savedScopeText = scopeText.getText().toString();
            dismissPopupWindow();
            callBack.confirm(search);

        } else if (v.getId() == R.id.rlScope) {  //选择区域
            // The picked area is not returned to this method; setScope is how an area gets applied
            // to the panel.
            ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                    .withParcelableArrayList("AREALIST", (ArrayList) scopes)
                    .navigation();
        } else if (v.getId() == R.id.rlHandlerCustomer) {
            callBack.itemOnclick(R.id.rlHandlerCustomer);
        } else if (v.getId() == R.id.rlRechecked) {
            callBack.itemOnclick(R.id.rlRechecked);
        }

    }

    /**
     * 关闭popupWindow
     */
    public void dismissPopupWindow() {
        // The guard makes a call before the first show, or a second call, do nothing.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 当重置的时候要置空筛选条件
     */
    public void reset() {
        startTimeText.setText("请选择");
        endTimeText.setText("请选择");
        startTime = "";
        endTime = "";
        handlerCustomerText.setText("请选择");
        managerOpenId = "";
        typeId = "";
        scopeText.setText("请选择");
        areaId = "";
        recheckedText.setText("请选择");
        searchEdit.setText("");
        checkBox.setChecked(false);
        // Only when the inspection grid exists is the first type selected and the first scope
        // restored; without the grid, areaId stays empty. Example: with types A, B, C and B
        // chosen, A becomes chosen and inspectionTypeValue takes A's id.
        if (adapter != null) {
            List<LocalModuleBean> moduleBeans = adapter.getData();
            for (int i = 0; i < moduleBeans.size(); i++) {
                if (i == 0) {
                    moduleBeans.get(0).setChoose(true);
                    inspectionTypeValue = moduleBeans.get(0).getId();
                } else {
                    moduleBeans.get(i).setChoose(false);
                }
            }
            adapter.notifyDataSetChanged();
            // An empty scope list leaves areaId empty and the placeholder showing.
            if (scopes.size() > 0){
                areaId = scopes.get(0).getId();
                scopeText.setText(scopes.get(0).getName());
            }

        }

    }


    public String getAreaId() {
        return areaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * A null bean is ignored and the previous area stays.
     */
    public void setScope(BaseTempBean temp) {
        if (temp != null) {
            scopeText.setText(temp.getName());
            areaId = temp.getId();
        }

    }

    public void setRecheckedValue(String value) {
        recheckedText.setText(value);
    }

    /**
     * Makes the recheck row visible again, since getProjectAndPeople and setInspectionTypeList
     * hide it, and sets its label.
     */
    public void setRecheckedItem(String value) {
        recheckedLayout.setVisibility(View.VISIBLE);
        recheckedNameText.setText(value);
    }

    public void setTvStartTimeText(String value) {
        startTimeText.setText(value);

    }

    public void setTvHandlerCustomerText(String value) {
        handlerCustomerText.setText(value);
    }

    public void setRlHandlerCustomerVisibility(boolean visibility) {
        handlerCustomerLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setTvRecheckedText(String value) {
        recheckedText.setText(value);
    }


    /**
     * A null user is ignored; otherwise the name is shown and the user's open id becomes the
     * managerOpenId sent in searches.
     */
    public void setDispatchUser(DispatchUserBean user){
        if (user != null){
            handlerCustomerText.setText(user.getName());
            managerOpenId = user.getUserOpenId();
        }
    }

    public TextView getTvStartTime() {
        return startTimeText;
    }

    /**
     * Works like the one-argument overload but also sets the id sent as managerOpenId.
     */
    public void setTvHandlerCustomerText(String value, String id) {
        handlerCustomerText.setText(value);
        managerOpenId = id;
    }
    public void setTypeId(String id) {
        typeId = id;
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * itemOnclick receives the id of the clicked row or of the checkbox; reset and confirm each
     * receive a newly built search holding the current field values.
     */
    public interface CallBack {
        void itemOnclick(int id);
        void reset(OrderCommonSearch search);
        void confirm(OrderCommonSearch search);
    }

    public boolean getCheck_box(){
        return checkBox.isChecked();
    }

    /**
     * 设置巡检类型。
     */
    public void setInspectionTypeList(List<LocalModuleBean> inspectionTypes) {
        inspectionTypeLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        startTimeLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        recheckedLayout.setVisibility(View.GONE);
        handlerCustomerDesc.setText("巡检人");
        searchEdit.setHint("请输入项目名称");
        if (scopes.size() > 0){
            areaId = scopes.get(0).getId();
            scopeText.setText(scopes.get(0).getName());
        }

        // One column per type puts them all in one row, e.g. 3 types give 3 columns; the list must
        // not be empty, because GridLayoutManager rejects a span count below 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, inspectionTypes.size());
        adapter = new GridTextListAdapter(activity);
        inspectionTypeList.setLayoutManager(gridLayoutManager);
        inspectionTypeList.setAdapter(adapter);
        adapter.setNewData(inspectionTypes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped item as chosen and records its id; e.g. tapping position 2
                // of 4 leaves items 0, 1 and 3 unchosen.
                List<LocalModuleBean> moduleBeans = adapter.getData();
                for (int i = 0; i < moduleBeans.size(); i++) {
                    if (i == position){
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

    /**
     * Community companies get one area built from the stored company id and name, selected at once
     * with no network call and no InItCallBack. Other companies fetch the tenant list on a new
     * thread and handle the reply on the main thread.
     */
    public void loadScopes() {
        HashMap<String, String> searchMap = new HashMap<>();
        searchMap.put("companyType", SharedPreferenceHelper.getCompanyType());
        searchMap.put("companyId", SharedPreferenceHelper.getCompanyid() + "");

        if (SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
            scopes.clear();
            BaseTempBean tempBeanall = new BaseTempBean();
            tempBeanall.setId(SharedPreferenceHelper.getCompanyid() + "");
            tempBeanall.setName(SharedPreferenceHelper.getAreaName());
            scopes.add(tempBeanall);
            areaId = scopes.get(0).getId();
            scopeText.setText(scopes.get(0).getName());
        } else {
            RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,searchMap)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GroupTenantListRsp>() {
                        @Override
                        public void call(GroupTenantListRsp rsp) {
                            // On success a non-empty list replaces scopes and an empty one keeps
                            // the old list; areaId is not changed here, so canInit gets whatever
                            // area was already set.
                            if (rsp.isSuccess()) {
                                if (!ArrayUtil.isEmpty(rsp.getData())) {
                                    scopes.clear();
                                    for (int i = 0; i < rsp.getData().size(); i++) {
                                        BaseTempBean tempBean = new BaseTempBean();
                                        tempBean.setId(rsp.getData().get(i).getId() + "");
                                        tempBean.setName(rsp.getData().get(i).getAreaName() + "");
                                        scopes.add(tempBean);
                                    }
                                }
                                if (initCallBack != null) {
                                    initCallBack.canInit(areaId);
                                }

                            } else {
                                // A failed response shows its error message as a toast, and the
                                // callback is not called.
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

    /**
     * Called only after a successful tenant-list response, with the current areaId.
     */
    public interface InItCallBack{
        void canInit(String areaId);
    }

    public void setInitCallBack(InItCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }



}
