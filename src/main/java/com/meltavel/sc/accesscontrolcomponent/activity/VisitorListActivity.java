/*
 * Shows the visitor passes of one managed community as a paged, pull-to-refresh list split into an
 * effective tab and an expired tab. At startup it asks the SDK for the communities the user
 * manages under the access-control role. It fills the title-bar drop-down with them and picks the
 * community saved in shared preferences, falling back to the first one. initViewData then restyles
 * the tabs, and resetAndLoadVisitors clears the list and requests page 0.
 * showGetVisitorListNewContent appends each page, and refreshAdapter builds or notifies the
 * adapter for the current tab. Picking a tab or a community repeats that reset, while load-more
 * keeps appending at the current pageIndex.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.VisitorModeIml;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.VisitorPresenterIml;
import com.meltavel.sc.componentservice.view.SwipeItemLayout;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorlistNewBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path so other components can open it by path. It acts as the
 * presenter's visitor view and as the click target for both tabs and for picks in the community
 * popup.
 */
@Route(path = "/accesscontrol/VisitorListActivity")
public class VisitorListActivity extends MvpBaseActivity<VisitorPresenterIml,
        VisitorModeIml> implements View.OnClickListener, PopupWindowAdapter.OnBackClickListener, AccessControlContract.VisitorView {

    /**
     * Hosts the pull-to-refresh header and the load-more footer, and is also the view the
     * StateView is injected into, so loading and content states cover the list area.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;  //列表控件

    /**
     * The tab under onTab gets text common_color_26 on a white background and the other tab gets
     * the reverse; the same four-line styling is repeated wherever the tab state may have changed.
     */
    public TextView onButton;   //已生效按钮
    public TextView offButton;  //已失效按钮

    public FraToolBar toolBar;

    public RecyclerView popupRecyclerView;
    public PopupWindow popupWindow;
    public PopupWindowAdapter popupAdapter;
    /**
     * Built from the SDK area callback and from showAreaContent; it is appended to and never
     * cleared here, and the popup adapter is handed this same list instance.
     */
    public List<PopupWindowEntity> areaEntities = new ArrayList<>(); // 弹出来的数据

    /**
     * One list shared by both tab adapters, which receive this same instance, so clearing or
     * appending here changes whatever adapter is attached.
     */
    public List<VisitorlistNewBean.ItemsBean> visitorItems;  //访客列表
    /**
     * Set back to null on every reset, so the next refreshAdapter call builds a fresh adapter and
     * attaches it rather than notifying a stale one.
     */
    public BaseRecyclerAdapter<VisitorlistNewBean.ItemsBean> effectiveAdapter; // 已生效页面的适配器
    public BaseRecyclerAdapter<VisitorlistNewBean.ItemsBean> expiredAdapter; //已失效页面的适配器
    /**
     * Zero-based page number sent with each request; it is reset to 0 on refresh and moves forward
     * only when a response carries at least one item.
     */
    public int pageIndex = 0;
    /**
     * Requested page size, sent as a string with every list request.
     */
    public int pageSize = 20;

    /**
     * Identifier of the selected community. It is empty until the area callback or a popup pick
     * sets it, and it becomes the first slot of the list filter value.
     */
    public String curAreaId;
    /**
     * Chooses the tab styling, the status sent in the filter and which of the two adapters
     * refreshAdapter uses.
     */
    public boolean onTab = true;  //true --- 已生效  false -- 已失效

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_visitor_list;
    }

    /**
     * Must run before any list response arrives, because showGetVisitorListNewContent and
     * resetAndLoadVisitors use visitorItems without a null check.
     */
    public final void initData() {
        visitorItems = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Creates the list before any callback registered below can touch it.
        initData();

        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the community title flips the arrow to point up, refreshes the popup rows from
        // areaEntities and drops the popup below the title; the popup's dismiss listener turns the
        // arrow back down.
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                popupAdapter.updateData(areaEntities, "0");
                showPopupWindow(toolBar.getTitleTextView());
            }
        });
        // The popup content is one RecyclerView inflated once here and reused by every PopupWindow
        // that showPopupWindow creates.
        popupRecyclerView = (RecyclerView) LayoutInflater.from(VisitorListActivity.this).inflate(R.layout.accesscontrol_layout_popupwindow, null);
        popupAdapter = new PopupWindowAdapter(VisitorListActivity.this, areaEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        // A row pick in the popup comes back through onBackClick on this activity.
        popupAdapter.setOnBackClickListener(this);
        // The title stays blank until the area callback or showAreaContent puts a community name
        // in it.
        toolBar.setTitle("");

        onButton = findViewById(R.id.tv_visitor_on_btn);
        offButton = findViewById(R.id.tv_visitor_off_btn);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Attaches the loading and content state views over the refresh layout; initViewData shows
        // loading and the list and error callbacks switch back to content.
        mStateView = StateView.inject(refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(classicsFooter);
        //让这个刷新的控件 可以监听RecyclerView对应的刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh discards what is loaded and starts again from page 0 with the
                // current tab's status.
                resetAndLoadVisitors(onTab);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses the current pageIndex. That index was already advanced by the
                // last non-empty response, so after one full page the next request asks for page
                // 1.
                loadVisitors(onTab);
            }
        });
        //列表相关
        recyclerView = (RecyclerView) findViewById(R.id.rv_visitor_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Lets rows slide sideways to reveal their delete action; only the effective-tab row
        // layout binds a delete button.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // Spaces rows with a drawable divider instead of the default list divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // 获取小区及角色
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("ACS", "AC_MANAGER", new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                // On failure the tabs are styled but no community is chosen and no list is
                // requested, so the list stays empty.
                toolBar.setRightTextViewVisible(false);
                if(onTab){
                    onButton.setTextColor(getResources().getColor(R.color.common_color_26));
                    onButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                    offButton.setTextColor(getResources().getColor(R.color.common_color_white));
                    offButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
                } else {
                    onButton.setTextColor(getResources().getColor(R.color.common_color_white));
                    onButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
                    offButton.setTextColor(getResources().getColor(R.color.common_color_26));
                    offButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                }
            }

            @Override
            public void onSuccess(String data) {
                // Logs the raw payload, or a no-community note when the payload is empty.
                LogUtils.e(TextUtils.isEmpty(data) ? "无小区数据" : data);
                // The payload is parsed as a JSON array of community records.
                List<AreaBasicsBean.ManageAreaDetailsBean> array = JSON.parseArray(data, AreaBasicsBean.ManageAreaDetailsBean.class);
                // 空数据时按无小区处理
                if (array == null) {
                    array = new ArrayList<>();
                }
                for (int i = 0; i < array.size(); i++) {
                    // Null entries are skipped, so the popup can hold fewer rows than the parsed
                    // array has.
                    if (array.get(i) != null) {
                        AreaBasicsBean.ManageAreaDetailsBean bean = array.get(i);
                        PopupWindowEntity entity = new PopupWindowEntity();
                        entity.setId(String.valueOf(bean.getId()));
                        entity.setName(bean.getFullName());
                        entity.setBoolean(false);
                        areaEntities.add(entity);
                    }
                }
                if (array.size() > 0) {
                    // Restores the community last picked in the popup, stored under the key that
                    // onBackClick writes.
                    String areaId = SharedPreferenceHelper.getCurAreaId("Visitor_current_areaId");
                    if (!TextUtils.isEmpty(areaId)) {
                        boolean isTrue = false;
                        for (AreaBasicsBean.ManageAreaDetailsBean itemBean : array) {
                            // Ids are compared as strings because the preference value is a
                            // string; for example a saved "12" matches a record whose id prints as
                            // 12.
                            if (itemBean != null && TextUtils.equals(areaId, String.valueOf(itemBean.getId()))) {
                                isTrue = true;
                                curAreaId = String.valueOf(itemBean.getId());
                                toolBar.getTitleTextView().setText(itemBean.getFullName());
                                break;
                            }
                        }
                        // A saved id that no longer appears among the returned communities falls
                        // back to the first record, just as when nothing was saved.
                        if (!isTrue) {
                            toolBar.getTitleTextView().setText(array.get(0).getFullName());
                            curAreaId = String.valueOf(array.get(0).getId());
                        }
                    } else {
                        toolBar.getTitleTextView().setText(array.get(0).getFullName());
                        curAreaId = String.valueOf(array.get(0).getId());
                    }
                    // The down arrow shows that the title can now open the community popup.
                    toolBar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                    // Loads the first page only after curAreaId has been set, so the first request
                    // already carries a community.
                    initViewData();
                } else {
                    // With no communities the right-hand text is hidden and no list request is
                    // made.
                    toolBar.setRightTextViewVisible(false);
                    if(onTab){
                        onButton.setTextColor(getResources().getColor(R.color.common_color_26));
                        onButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                        offButton.setTextColor(getResources().getColor(R.color.common_color_white));
                        offButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
                    } else {
                        onButton.setTextColor(getResources().getColor(R.color.common_color_white));
                        onButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
                        offButton.setTextColor(getResources().getColor(R.color.common_color_26));
                        offButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                    }
                }
            }

            // Nothing happens on an invalid callback, so neither the title nor the list is set up.
            @Override
            public void onInvalid() {

            }
        });

        bindClickListeners();
    }

    /**
     * Common entry for every full reload: initial load, a tab switch and a community pick.
     */
    public final void initViewData() {
        // Shows the loading state until showGetVisitorListNewContent or showError switches it back
        // to content.
        mStateView.showLoading();
        // Restyles both tabs from onTab. The tab under onTab gets text common_color_26 on white,
        // and the other tab gets the reverse.
        if(onTab){
            onButton.setTextColor(getResources().getColor(R.color.common_color_26));
            onButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            offButton.setTextColor(getResources().getColor(R.color.common_color_white));
            offButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
        } else {
            onButton.setTextColor(getResources().getColor(R.color.common_color_white));
            onButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
            offButton.setTextColor(getResources().getColor(R.color.common_color_26));
            offButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
        }
        // Clears the list and requests page 0 for the status of the current tab.
        resetAndLoadVisitors(onTab);
    }

    @Override
    public void onBackClick(PopupWindowEntity entity) {
        // The picked row becomes the title text and the active community.
        String areaName = entity.getName();
        toolBar.getTitleTextView().setText(areaName);
        curAreaId = entity.getId();
        LogUtils.e(curAreaId);
        // Saved so the next start of this screen selects this community first.
        SharedPreferenceHelper.setCurAreaId("Visitor_current_areaId", entity.getId());
        // The popup is dismissed before reloading; its dismiss listener turns the arrow back down.
        popupWindow.dismiss();
        initViewData();
    }

    @Override
    public void onClick(View v) {
        // Either tab button sets onTab and does a full reload, even when that tab is already
        // selected.
        if(v.getId() == R.id.tv_visitor_on_btn){
            onTab = true;
            initViewData();
        } else if(v.getId() == R.id.tv_visitor_off_btn){
            onTab = false;
            initViewData();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The key, open-record and older visitor-list callbacks of the shared contract do nothing on
     * this screen.
     */
    @Override
    public void showGetKeyInfoNewContent(KeyInfoNewBean bean) {
    }

    @Override
    public void showGetKeyInfoContent(KeyInfoBean bean) {
    }

    @Override
    public void showGetOpenRecordListContent(OpenRecordListBean bean) {

    }

    @Override
    public void showGetOpenRecordListNewContent(OpenRecordListNewBean bean) {

    }

    @Override
    public void showGetVisitorListContent(VisitorListBean bean) {

    }

    /**
     * Handles every list response, whether it comes from a full reset or from load-more.
     */
    @Override
    public void showGetVisitorListNewContent(VisitorlistNewBean bean) {
        // Ends the loading state and both refresh indicators whichever gesture started the
        // request.
        mStateView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if(bean != null){
            // Only a non-empty page advances pageIndex. If page 1 comes back empty the index stays
            // at 1, so another load-more asks for page 1 again.
            if(bean.getItems().size() > 0){
                pageIndex ++;
            }
            List<VisitorlistNewBean.ItemsBean> items = bean.getItems();
            // Appends to what is already loaded. After a reset the list is empty, so the first
            // page becomes the whole list.
            visitorItems.addAll(items);
            // Builds the tab's adapter if the reset cleared it, otherwise notifies the existing
            // one.
            refreshAdapter(onTab);
        }
    }

    /**
     * Offers a second way to fill the community popup, from a TollCollectorsBean, and follows the
     * same restore-or-first selection rules as the SDK area callback.
     */
    @Override
    public void showAreaContent(TollCollectorsBean bean) {
        if(bean != null){
            // Each item becomes an unselected popup row keyed by its area id and area name.
            for (int i = 0; i < bean.getItems().size(); i++) {
                TollCollectorsBean.ItemsBean itemsBean = bean.getItems().get(i);
                PopupWindowEntity entity = new PopupWindowEntity();
                entity.setId(itemsBean.getAreaId());
                entity.setName(itemsBean.getAreaName());
                entity.setBoolean(false);
                areaEntities.add(entity);
            }
            // With no items nothing is selected and no list is requested.
            if (bean.getItems().size() > 0) {
                String areaId = SharedPreferenceHelper.getCurAreaId("Visitor_current_areaId");
                if (!TextUtils.isEmpty(areaId)) {
                    boolean isTrue = false;
                    for (TollCollectorsBean.ItemsBean itemBean : bean.getItems()) {
                        // Unlike the SDK callback there is no null check here, so each item needs
                        // a non-null area id for this comparison.
                        if (itemBean.getAreaId().equals(areaId)) {
                            isTrue = true;
                            curAreaId = itemBean.getAreaId();
                            toolBar.getTitleTextView().setText(itemBean.getAreaName());
                            break;
                        }
                    }
                    // A saved id that is not found falls back to the first item.
                    if (!isTrue) {
                        toolBar.getTitleTextView().setText(bean.getItems().get(0).getAreaName());
                        curAreaId = bean.getItems().get(0).getAreaId();
                    }
                } else {
                    toolBar.getTitleTextView().setText(bean.getItems().get(0).getAreaName());
                    curAreaId = bean.getItems().get(0).getAreaId();
                }
                toolBar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                initViewData();
            }
        }
    }

    @Override
    public void showDeleteKeyInfoContent(Object bean, int postion) {

    }

    /**
     * Receives the presenter's result for a delete started from an effective-tab row.
     */
    @Override
    public void showDeleteKeyInfoNewContent(CommonBooleanBean bean, int postion) {
        // Success needs both a non-null result and a true data flag; anything else shows the
        // failure toast and leaves the list as it is.
        if(bean != null && bean.isData()){
            ToastUtils.showNormalShortToast("删除成功");
            // Removes by the position captured when the row was bound, then redraws the whole list
            // through refreshAdapter.
            visitorItems.remove(postion);
            refreshAdapter(onTab);
        } else {
            ToastUtils.showNormalShortToast("删除失败");
        }
    }

    /**
     * Any failed request clears the loading state and stops both refresh indicators, so a failed
     * pull or load-more does not keep spinning; loaded rows stay as they were.
     */
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        mStateView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        ToastUtils.showNormalShortToast("请求失败");
    }

    public final void showPopupWindow(View view) {
        // A new PopupWindow is built on every open around the same inflated RecyclerView. It fills
        // the width, wraps its height and is focusable because of the last argument.
        popupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own handling unchanged.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Colour value 0 is fully transparent, so the popup gets a background drawable but paints
        // nothing behind its rows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Restores the down arrow however the popup closes, whether by a row pick or otherwise.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toolBar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        // Anchors directly under the title with no offset.
        showAsDropDown(popupWindow, view, 0, 0);
    }

    /**
     * Shows the popup below the anchor view. On Android 7.0 and later it first sizes the popup
     * height to the space from the anchor's bottom to the screen bottom.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View view, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            // Screen height minus the bottom edge of the anchor's visible area. For example, a
            // 1920-pixel screen and an anchor ending at 200 give a popup 1720 pixels high.
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(view, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(view, xOff, yOff);
        }
    }

    /**
     * Uses the onTab parameter to pick the adapter. After a reset both adapters are null, so the
     * first response after each reset builds a new adapter and attaches it.
     */
    public final void refreshAdapter(boolean onTab){
        if(onTab){
            if(effectiveAdapter == null){
                // Binds the shared visitorItems list itself, so later appends and removals show
                // after a notify.
                effectiveAdapter = new BaseRecyclerAdapter<VisitorlistNewBean.ItemsBean>(mContext, visitorItems) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.accesscontrol_item_visitor_on;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, VisitorlistNewBean.ItemsBean entity) {
                        // Row text colours are set on every bind rather than only in the layout.
                        holder.getTextView(R.id.tv_visitor_name).setTextColor(getResources().getColor(R.color.common_color_gray_33));
                        holder.getTextView(R.id.tv_visitor_phone).setTextColor(getResources().getColor(R.color.common_color_gray_33));
                        holder.getTextView(R.id.tv_visitor_num).setTextColor(getResources().getColor(R.color.common_colorPrimary));

                        holder.getTextView(R.id.tv_visitor_name).setText(entity.getVisitor_name());
                        holder.getTextView(R.id.tv_visitor_phone).setText(entity.getVisitor_telepone());
                        // Pass count and expiry come straight from the item and are framed by
                        // fixed labels; the inviter line joins name and phone with one space.
                        holder.getTextView(R.id.tv_visitor_num).setText("已通行" + entity.getThrough_count() + "次");
                        holder.getTextView(R.id.tv_expiry_date).setText("通行有效期：" + entity.getExpired_time());
                        holder.getTextView(R.id.tv_owner_info).setText("邀请人：" + entity.getInviter_name() + " " + entity.getInviter_telephone());

                        // Tapping the row body opens the visitor's access log only if the SDK
                        // grants ACS permission AC/ACCESS_LOG/DETAIL; otherwise a no-permission
                        // toast is shown.
                        holder.getView(R.id.ll_main_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean flag = SmartSdk.getInstance().getCommonService().checkPermission("ACS",
                                        "AC/ACCESS_LOG/DETAIL", "");
                                if(flag){
                                    Intent intent = new Intent(VisitorListActivity.this, VisitorOpenListActivity.class);
                                    // The share key id goes to the log screen as "id", together
                                    // with the visitor's name, phone and expiry.
                                    intent.putExtra("id", entity.getShare_key_id());
                                    intent.putExtra("visitorName", entity.getVisitor_name());
                                    intent.putExtra("visitorPhone", entity.getVisitor_telepone());
                                    intent.putExtra("expiryDate", entity.getExpired_time()); //有效日期
                                    InvokeStartActivityUtils.startActivity(VisitorListActivity.this, intent, false);
                                } else {
                                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                }
                            }
                        });

                        // Only the effective tab binds a delete action. It sends the share key id
                        // as a string plus the bound position, which showDeleteKeyInfoNewContent
                        // later uses to remove the row.
                        holder.getTextView(R.id.tv_item_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.deleteKeyInfoNew(String.valueOf(entity.getShare_key_id()),position);
                            }
                        });
                    }
                };
                // Attaching the new adapter replaces whichever adapter was on the list, including
                // one from the other tab.
                recyclerView.setAdapter(effectiveAdapter);
            } else {
                // Notification is skipped only while the list is both scrolling and computing a
                // layout.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                    effectiveAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if(expiredAdapter == null){
                // Built the same way as the effective adapter but with the expired row layout,
                // attention-coloured text, a recycle marker and no delete action.
                expiredAdapter = new BaseRecyclerAdapter<VisitorlistNewBean.ItemsBean>(mContext, visitorItems) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.accesscontrol_item_visitor_off;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, VisitorlistNewBean.ItemsBean entity) {
                        holder.getTextView(R.id.tv_visitor_name).setTextColor(getResources().getColor(R.color.common_color_textAttention));
                        holder.getTextView(R.id.tv_visitor_phone).setTextColor(getResources().getColor(R.color.common_color_textAttention));
                        holder.getTextView(R.id.tv_visitor_num).setTextColor(getResources().getColor(R.color.common_color_textAttention));

                        holder.getTextView(R.id.tv_visitor_name).setText(entity.getVisitor_name());
                        holder.getTextView(R.id.tv_visitor_phone).setText(entity.getVisitor_telepone());
                        holder.getTextView(R.id.tv_visitor_num).setText("已通行" + entity.getThrough_count() + "次");
                        holder.getTextView(R.id.tv_expiry_date).setText("通行有效期：" + entity.getExpired_time());
                        holder.getTextView(R.id.tv_owner_info).setText("邀请人：" + entity.getInviter_name() + " " + entity.getInviter_telephone());
                        // The recycle marker shows only when the key status is exactly RECYCLE.
                        if(!TextUtils.isEmpty(entity.getKey_status()) && TextUtils.equals("RECYCLE", entity.getKey_status())){
                            holder.getTextView(R.id.tv_recycle_type).setVisibility(View.VISIBLE);
                        } else {
                            // Both visibility states are set on every bind, so a recycled view
                            // does not keep a marker from a previous row; INVISIBLE keeps the
                            // marker's space in the row.
                            holder.getTextView(R.id.tv_recycle_type).setVisibility(View.INVISIBLE);
                        }

                        holder.getView(R.id.ll_main_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean flag = SmartSdk.getInstance().getCommonService().checkPermission("ACS",
                                        "AC/ACCESS_LOG/DETAIL", "");
                                if(flag){
                                    Intent intent = new Intent(VisitorListActivity.this, VisitorOpenListActivity.class);
                                    intent.putExtra("id", entity.getShare_key_id());
                                    intent.putExtra("visitorName", entity.getVisitor_name());
                                    intent.putExtra("visitorPhone", entity.getVisitor_telepone());
                                    intent.putExtra("expiryDate", entity.getExpired_time()); //有效日期
                                    InvokeStartActivityUtils.startActivity(VisitorListActivity.this, intent, false);
                                } else {
                                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                }
                            }
                        });
                    }
                };
                // Like the effective branch, attaching replaces the adapter currently on the list.
                recyclerView.setAdapter(expiredAdapter);
            } else {
                // Uses the same rule as the effective branch: the notify is skipped only while the
                // list is both scrolling and computing a layout.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                    expiredAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Starts a list from scratch for the given tab; both refresh and initViewData come through
     * here.
     */
    public final void resetAndLoadVisitors(boolean onTab){
        // Both adapters are dropped, so refreshAdapter rebuilds the one for the tab when the
        // response arrives.
        effectiveAdapter = null;
        expiredAdapter = null;
        pageIndex = 0;
        // Clears the shared list before the request; items from the previous community or tab are
        // never kept.
        visitorItems.clear();
        // The filter value has three comma-separated slots for the three conditions named in the
        // key, with the middle one left empty. For example, community "12" on the effective tab
        // gives "12,,EFFECTIVE" and page "0".
        mPresenter.getVisitorListNew("community_id_eq_open_user_id_eq_status_eq", curAreaId + "," + "," + (onTab ? "EFFECTIVE" : "EXPIRED"), String.valueOf(pageIndex), String.valueOf(pageSize));
    }
    /**
     * Both tab buttons route to onClick on this activity, which tells them apart by view id.
     */
    public final void bindClickListeners(){
        onButton.setOnClickListener(this);
        offButton.setOnClickListener(this);
    }

    /**
     * Requests the next page for the tab without clearing anything; results are appended by
     * showGetVisitorListNewContent.
     */
    public final void loadVisitors(boolean onTab){
        // Same filter as resetAndLoadVisitors but with the current pageIndex. For example, after
        // two non-empty pages this asks for page "2".
        mPresenter.getVisitorListNew("community_id_eq_open_user_id_eq_status_eq", curAreaId + "," + "," + (onTab ? "EFFECTIVE" : "EXPIRED"), String.valueOf(pageIndex), String.valueOf(pageSize));
    }
}
