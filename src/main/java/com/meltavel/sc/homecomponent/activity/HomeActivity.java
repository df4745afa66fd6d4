package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.dralavel.library.manager.GsonManager;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.AreaOauthRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.AreaEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.HomeTodoCountEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.TenantSystemListBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.marqueen.SimpleMF;
import com.meltavel.sc.componentservice.view.marqueen.SimpleMarqueeView;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.HomeModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.HomePresenterIml;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.callback.RNCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *
 * 首页
 */

@BindEventBus
@Route(path = "/home/HomeActivity")
public class HomeActivity extends MvpBaseActivity<HomePresenterIml, HomeModelIml> implements HomeContract.HomeView, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Icon font read from assets once in initView; every glyph TextView gets it because its text
     * is a glyph string resource meant for this font.
     */
    private Typeface iconfont;
    /**
     * Outer vertical list; it holds the tenant-row adapter, though the single-argument permission
     * reply puts listAdapter on it instead.
     */
    private RecyclerView list_RecyclerView;
    /**
     * Shortcut grid over menuTitleList, created and refreshed by titleBigAdapter.
     */
    private RecyclerView rv_big_icon;
    /**
     * Tapping it opens the to-do list through onClick unless the no-data panel is showing.
     */
    private LinearLayout ll_todo_list;
    /**
     * Shown by onResume when no tenant map is stored; onClick reads its visibility to ignore the
     * to-do tap.
     */
    private LinearLayout ll_no_data;
    private TextView icon_todo, icon_setting_normal, icon_setting_normal_no_data,icon_setting_small;
    /**
     * tv_number is the to-do badge that processTodoData fills from totalCount.
     */
    private TextView tv_number, tv_title_no_data;
    private ImageView iv_title_no_data;
    /**
     * Flips through the lines in datas; it gets a new factory at the end of each to-do round.
     */
    private SimpleMarqueeView tv_message;
    /**
     * Each adapter is created on its first use and only notified after that, so the list it wraps
     * must be changed in place rather than replaced.
     */
    private BaseRecyclerAdapter listAdapter,mBigTitleAdapter;
    /**
     * menuList and menuListForEmpty split a single-argument permission reply by whether the
     * position type is "Empty"; menuTitleList feeds both the shortcut grid and the small toolbar
     * row, and is cleared and refilled in place because mBigTitleAdapter keeps the same list
     * object.
     */
    private List<UserPermissionEntity.MenuListBean> menuList, menuListForEmpty,
            menuTitleList;
    private AppBarLayout abl_bar;
    /**
     * home_toolbar_normal and home_toolbar_small swap at half the app bar's scroll range;
     * v_title_big_mask is tinted with mMaskColor at a scroll-driven alpha.
     */
    private View home_toolbar_normal,home_toolbar_small, v_title_big_mask;
    private LinearLayout ll_icon_small;
    /**
     * Only the RGB of this resource color is used; the alpha is replaced on every offset change.
     */
    private int mMaskColor;
    /**
     * Tenants in the key iteration order of userTenantMap; a row's adapter position is also its
     * index here, which the permission reply relies on through posFlag.
     */
    private ArrayList<TenantSystemListBean.ItemsBean> userTenantList;
    /**
     * Tenant beans keyed by code; goToRNTongJi needs the "BPP" entry and the patrol count request
     * needs the "FMP" entry's open_id.
     */
    private Map<String, TenantSystemListBean.ItemsBean> userTenantMap;
    /**
     * Adapter for the tenant rows; notified by position when a tenant reply carries no menus.
     */
    private BaseRecyclerAdapter recyclerAdapter;
    private List<String> strings;
    /**
     * Menu URIs compared with MenuListBean.getUri() in every click handler and in getIconStringId.
     */
    public static String HOME_MENU_PROPERTY_PAY = "pro-app-charge";//物业缴费
    public static String HOME_MENU_CREATE_ORDER = "pro-app-business-order-menu";//提工单
    public static String HOME_MENU_OPEN_DOOR = "pro-app-ac-open";//开门
    public static String HOME_MENU_TICKET_LIST = "pro-app-business-order-list-menu";//工单管理
    public static String HOME_MENU_TICKET_TODO = "pro-app-business-order-todo-menu";//工单待办
    public static String HOME_MENU_NOTICE_LIST = "pro-app-notice-list";//通知
    public static String HOME_MENU_TRAVEL_RECORD = "pro-app-ac-log";//出入记录
    public static String HOME_MENU_ANNOUNCEMENT_MANANGE = "pro-app-announcement-manage";//公告
    public static String HOME_MENU_NOTICE_MANAGE = "pro-app-notice-manage";//内部通知
    public static String HOME_MENU_ACCESS_CONTROL = "pro-app-ac-operating";//门禁管理
    public static String HOME_MENU_PATROL_TASK_LIST = "pro-app-xunjian-list";//巡检
    public static String HOME_MENU_PRO_APP_CHARGE_STATISTICS = "pro-app-charge-statistics";//统计分析
    public static String HOME_MENU_TODO_MENU = "pro-app-todo-menu";
    public static String HOME_MENU_TICKET_TODO_MENU = "pro-app-ticket-todo-menu";
    /**
     * Whitelist and order for the shortcuts rebuilt in processUserPermission: only these four URIs
     * are kept, sorted by their index in this list.
     */
    private List<String> titlePermissions = new ArrayList<>(Arrays.asList(HOME_MENU_PROPERTY_PAY,
                                                                          HOME_MENU_CREATE_ORDER,
                                                                          HOME_MENU_OPEN_DOOR,
                                                                          HOME_MENU_TICKET_LIST));
    /**
     * True until the first to-do round completes in processTodoData; while true, onResume leaves
     * the counts alone because the first round is started by processUserPermission.
     */
    private boolean firstEnterFlag = true;
    /**
     * Number of to-do count replies, successful or failed, seen in the current round;
     * processTodoData compares it with the size of mMenuListBeanTodoList and resets it when they
     * match.
     */
    private int todoFlag = 0;
    /**
     * Set when titleSmallLinearLayout meets the property-pay URI among the shortcuts.
     */
    private boolean hasChargePermission = false;


    /**
     * Tenant key to access token, filled once in initView from userTenantMap.
     */
    private Map<String, String> tokenMap = new HashMap<>();
    /**
     * Counts tenant permission replies, success or error; when it reaches the tenant count
     * processUserPermission runs its shared steps and resets it to 0.
     */
    private int permissionFlag = 0;
    private boolean isRefreshDouble = false;
    @Override
    public int getLayoutId() {
        return R.layout.home_activity_home;
    }

    /**
     * Binds every view and sets up the collapsing-bar behaviour; when a tenant map is stored it
     * also builds userTenantList and tokenMap before attaching the tenant adapter, and sends the
     * user-info and area requests only when a session token is stored too.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        list_RecyclerView = (RecyclerView) findViewById(R.id.list_RecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_RecyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes don't alter this list's own
        // dimensions.
        list_RecyclerView.setHasFixedSize(true);
        rv_big_icon = findViewById(R.id.rv_big_icon);
        // Four columns.
        rv_big_icon.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        rv_big_icon.setHasFixedSize(true);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_title_no_data = (ImageView) findViewById(R.id.iv_title_no_data);
        tv_title_no_data = (TextView) findViewById(R.id.tv_title_no_data);
        icon_setting_normal_no_data = (TextView) findViewById(R.id.icon_setting_normal_no_data);
        // The same personal glyph goes on the settings icons of the no-data panel, the full
        // toolbar and the collapsed toolbar; all three are sent to onClick.
        icon_setting_normal_no_data.setText(R.string.common_app_icon_personal);
        icon_setting_normal_no_data.setTypeface(iconfont);
        icon_setting_normal = (TextView) findViewById(R.id.icon_setting_normal);
        icon_setting_normal.setText(R.string.common_app_icon_personal);
        icon_setting_normal.setTypeface(iconfont);
        icon_setting_small = findViewById(R.id.icon_setting_small);
        icon_setting_small.setText(R.string.common_app_icon_personal);
        icon_setting_small.setTypeface(iconfont);
        ll_icon_small = findViewById(R.id.ll_icon_small);
        icon_todo = (TextView) findViewById(R.id.icon_todo);
        icon_todo.setText(R.string.common_app_icon_portal);
        icon_todo.setTypeface(iconfont);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_message = (SimpleMarqueeView) findViewById(R.id.tv_message);
        ll_todo_list = (LinearLayout) findViewById(R.id.ll_todo_list);
        abl_bar = findViewById(R.id.abl_bar);
        home_toolbar_normal = findViewById(R.id.home_toolbar_normal);
        home_toolbar_small = findViewById(R.id.home_toolbar_small);
        v_title_big_mask = findViewById(R.id.v_title_big_mask);
        mMaskColor = getResources().getColor(R.color.common_color_26);
        abl_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when expanded and down to minus the total scroll range
                // when collapsed, so the absolute value runs from 0 to the range.
                verticalOffset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Integer alpha from 0 to 255 in proportion to the scroll: with a range of 400 and
                // an offset of 200 it is 200*255/400 = 127.
                int alpha = verticalOffset * 255 / totalScrollRange;
                int red = Color.red(mMaskColor);
                int green = Color.green(mMaskColor);
                int blue = Color.blue(mMaskColor);
                int dstColor = Color.argb(alpha, red, green, blue);
                // The swap point is half the range: with a range of 400, offset 200 still shows
                // the full toolbar and 201 shows the collapsed one.
                if (verticalOffset <= totalScrollRange/2){
                    home_toolbar_normal.setVisibility(View.VISIBLE);
                    home_toolbar_small.setVisibility(View.GONE);
                }else {
                    home_toolbar_normal.setVisibility(View.GONE);
                    home_toolbar_small.setVisibility(View.VISIBLE);
                }
                // The mask keeps mMaskColor's RGB with the computed alpha, so it darkens as the
                // bar collapses.
                v_title_big_mask.setBackgroundColor(dstColor);

            }
        });

        icon_setting_normal_no_data.setOnClickListener(this);
        icon_setting_normal.setOnClickListener(this);
        icon_setting_small.setOnClickListener(this);

        // The to-do strip also goes to onClick, which checks its id before the settings icons.
        ll_todo_list.setOnClickListener(this);
        // Created before any presenter reply so that the adapters built later wrap non-null lists.
        menuList = new ArrayList<>();
        menuListForEmpty = new ArrayList<>();
        menuTitleList = new ArrayList<>();

        // May be null or empty when no tenant was stored; both cases skip the tenant setup and
        // onResume then shows the no-data panel.
        userTenantMap = SharedPreferenceHelper.getUserTenantMapInstance();
        userTenantList = new ArrayList<>();
        tempPermissionList = new ArrayList<>();
        if(userTenantMap != null && userTenantMap.size() > 0) {
            // User info and the area list are only requested when a session token is present; the
            // tenant rows are built either way.
            if (!TextUtils.isEmpty(SharedPreferenceHelper.getSessionAccessToken())) {
                //请求用户信息
                mPresenter.getUserInfoOld(SharedPreferenceHelper.getUserOpenId());
                //获取楼栋列表
                mPresenter.getAreaList();
            }


            Set<String> tenantCodes = userTenantMap.keySet();

            TenantSystemListBean.ItemsBean bean;
            // Each bean is appended in key order and its token recorded; this order fixes the row
            // positions that posFlag later indexes.
            for (String tenantCode : tenantCodes) {
                bean = userTenantMap.get(tenantCode);
                userTenantList.add(bean);
                tokenMap.put(bean.getKey(),bean.access_token);
            }
            // The tenant adapter is attached only after userTenantList is complete, so the first
            // bind sees every tenant.
            ListRecyclerAdapter();
        }
    }

    /**
     * Maps a tenant key to the component name passed to getUserPermission as netFlag, e.g. "BPP"
     * gives "chargecomponent"; any key not listed gives an empty string.
     */
    private String selectNetFlag(String netFlag){
        String flag = "";
        if (TextUtils.equals(netFlag,"GSP")){
            flag = "rncomponent_gsp";
        } else if (TextUtils.equals(netFlag,"PBP")){
            flag = "rncomponent_pbp";
        } else if (TextUtils.equals(netFlag,"PMS")){
            flag = "basicpropertycomponent";
        } else if (TextUtils.equals(netFlag,"TSP")){
            flag = "component_tsp";
        } else if (TextUtils.equals(netFlag,"FMP")){
            flag = "devicescomponent";
        } else if (TextUtils.equals(netFlag,"BPP")){
            flag = "chargecomponent";
        } else if (TextUtils.equals(netFlag,"EGS")){
            flag = "component_egs";
        }
        return flag;
    }

    /**
     * On the first call builds the shortcut adapter over menuTitleList with its tap routing; on
     * later calls it only notifies, which works because the callers refill menuTitleList in place.
     */
    private void titleBigAdapter() {
        if (mBigTitleAdapter == null) {
            mBigTitleAdapter = new BaseRecyclerAdapter<UserPermissionEntity.MenuListBean>(this, menuTitleList) {
                @Override
                public int getItemLayoutId(int i) {
                    return R.layout.home_activity_list_item_title;
                }

                @Override
                public void bindData(RecyclerViewHolder recyclerViewHolder, int i, UserPermissionEntity.MenuListBean menuListBean) {
                    TextView iv_icon = recyclerViewHolder.getTextView(R.id.iv_icon);
                    // getIconStringId returns 0 for URIs it has no glyph for, so the portal glyph
                    // is used instead.
                    iv_icon.setText(getIconStringId(menuListBean) == 0 ? R.string.common_app_icon_portal : getIconStringId(menuListBean));
                    iv_icon.setTypeface(iconfont);
                    TextView tv_name = recyclerViewHolder.getTextView(R.id.tv_name);
                    tv_name.setText(menuListBean.getMenuName());
                }
            };
            rv_big_icon.setAdapter(mBigTitleAdapter);
            // Taps are routed first by position type: "HomeFirst" beans handle only five URIs and
            // all others the longer list, and a URI matched by neither does nothing; equals is
            // called on the position type and the URI, so both must be non-null.
            mBigTitleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {
                    UserPermissionEntity.MenuListBean bean = menuTitleList.get(pos);
                    if (bean.getAppHomePositionType().equals("HomeFirst")) {
                        if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                            ARouter.getInstance().build("/app/JCameRaViewActivity")
                                    .withBoolean("jumpOver_tag", (boolean)true)
                                    .withBoolean("video_tag", (boolean)true).navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                            ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                            ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                            goToRNTongJi();
                        }else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                            // In the "HomeFirst" branch this handler serializes the presenter's
                            // mMenuListChildrenBeanList, while its other branch sends
                            // mMenuListBeanTodoList; both pass the latest three counts.
                            ARouter.getInstance().build("/app/TodoListActivity").
                                    withString("str", GsonUtil.toJson(((HomePresenterIml) mPresenter).mMenuListChildrenBeanList)).
                                    withInt("ticketNumber", ticketNumber).
                                    withInt("bppNumber", bppNumber).
                                    withInt("patrolNumber", patrolNumber)
                                    .navigation();
                        }

                    } else {
                        if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {

                            ARouter.getInstance().build("/app/JCameRaViewActivity").withBoolean("jumpOver_tag", true).withBoolean("video_tag", true).navigation();
                        } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                            ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_TICKET_TODO)) {
                            ARouter.getInstance().build("/app/WorkOrderWaitActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_TICKET_LIST)) {
                            ARouter.getInstance().build("/app/WorkOrderManagementActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_NOTICE_LIST)) {
                            // Notice taps in this grid start the RN notice screen and then also
                            // navigate to the native notice list.
                            goToRNTongZhi("Notice");
                            ARouter.getInstance().build("/app/NoticeListActivity").withString("rn_type","Notice").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_TRAVEL_RECORD)) {
                            ARouter.getInstance().build("/app/TravelRecordActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_ANNOUNCEMENT_MANANGE)) {
                            goToRNTongZhi("NewNotice");
                            ARouter.getInstance().build("/app/AnnouncementManageActivity").withString("rn_type","NewInnerNotice").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_NOTICE_MANAGE)) {
                            goToRNTongZhi("NewInnerNotice");
                            ARouter.getInstance().build("/app/NoticeManageActivity").withString("rn_type","NewNotice").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_ACCESS_CONTROL)) {
                            LogUtils.e("/charge/ChargeListActivity");
                            ARouter.getInstance().build("/app/AccessControlActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                            ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PATROL_TASK_LIST)) {
                            ARouter.getInstance().build("/inspection/InspectionTodoListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                            goToRNTongJi();
                        } else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                            ARouter.getInstance().build("/app/TodoListActivity").withString("str", GsonUtil.toJson(mMenuListBeanTodoList)).withInt("ticketNumber", ticketNumber).withInt("bppNumber", bppNumber).withInt("patrolNumber", patrolNumber)
                                    .navigation();
                        }
                    }
                }
            });
        } else {
            // Skips the refresh only when the grid is both scrolling and computing a layout; being
            // idle or out of layout is enough to notify.
            if (rv_big_icon.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || rv_big_icon.isComputingLayout() == false)
                mBigTitleAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebuilds the collapsed toolbar's icon row from menuTitleList; removeAllViews first keeps
     * repeated calls, one per permission pass, from stacking duplicate icons.
     */
    private void titleSmallLinearLayout(){
        ll_icon_small.removeAllViews();
        for (UserPermissionEntity.MenuListBean b:menuTitleList) {
            // A per-iteration final copy for the click listener below to capture.
            final UserPermissionEntity.MenuListBean bean = b;
            TextView icon_portal = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                         ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 22 dp left margin per icon; the 22 in setTextSize is in sp, the default unit of
            // that call.
            lp.setMargins(Utildp.dip2px(this,22),0,0,0);
            icon_portal.setLayoutParams(lp);
            icon_portal.setTextSize(22);
            icon_portal.setTextColor(getResources().getColor(R.color.common_color_white));
            icon_portal.setText(getIconStringId(bean) == 0 ? R.string.common_app_icon_portal : getIconStringId(bean));
            icon_portal.setTypeface(iconfont);
            // Same routing as the shortcut grid, except that notice URIs open only the RN screen
            // and the "HomeFirst" to-do entry sends mMenuListBeanTodoList.
            icon_portal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getAppHomePositionType().equals("HomeFirst")) {
                        if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                            ARouter.getInstance().build("/app/JCameRaViewActivity")
                                    .withBoolean("jumpOver_tag", (boolean)true)
                                    .withBoolean("video_tag", (boolean)true).navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                            ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                            ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                            goToRNTongJi();
                        }else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                            ARouter.getInstance().build("/app/TodoListActivity").
                                    withString("str", GsonUtil.toJson(mMenuListBeanTodoList)).
                                    withInt("ticketNumber", ticketNumber).
                                    withInt("bppNumber", bppNumber).
                                    withInt("patrolNumber", patrolNumber)
                                    .navigation();
                        }

                    } else {
                        if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                            ARouter.getInstance().build("/app/JCameRaViewActivity").withBoolean("jumpOver_tag", true).withBoolean("video_tag", true).navigation();
                        } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                            ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_TICKET_TODO)) {
                            ARouter.getInstance().build("/app/WorkOrderWaitActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_TICKET_LIST)) {
                            ARouter.getInstance().build("/app/WorkOrderManagementActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_NOTICE_LIST)) {
                            goToRNTongZhi("Notice");
                        } else if (bean.getUri().equals(HOME_MENU_TRAVEL_RECORD)) {
                            ARouter.getInstance().build("/app/TravelRecordActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_ANNOUNCEMENT_MANANGE)) {
                            goToRNTongZhi("NewNotice");
                        } else if (bean.getUri().equals(HOME_MENU_NOTICE_MANAGE)) {
                            goToRNTongZhi("NewInnerNotice");
                        } else if (bean.getUri().equals(HOME_MENU_ACCESS_CONTROL)) {
                            LogUtils.e("/charge/ChargeListActivity");
                            ARouter.getInstance().build("/app/AccessControlActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                            ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PATROL_TASK_LIST)) {
                            ARouter.getInstance().build("/inspection/InspectionTodoListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                            goToRNTongJi();
                        } else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                            ARouter.getInstance().build("/app/TodoListActivity").withString("str", GsonUtil.toJson(mMenuListBeanTodoList)).withInt("ticketNumber", ticketNumber).withInt("bppNumber", bppNumber).withInt("patrolNumber", patrolNumber)
                                    .navigation();
                        }
                    }
                }
            });
            if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                hasChargePermission = true;
            }

            ll_icon_small.addView(icon_portal);
        }
    }
    //去往RN模块  统计
    private void goToRNTongJi(){
        // Opens the "ChargeStatistics" route of the "tongji.android.bundle" bundle, authenticating
        // with the "BPP" tenant's token rather than the session token; userTenantMap must hold a
        // "BPP" entry because its token is read directly.
        TenantSystemListBean.ItemsBean bean = userTenantMap.get("BPP");
        Map<String, Object> appInfo = new HashMap<String, Object>();
        Map<String, Object> jumpTo = new HashMap<String, Object>();
        appInfo.put("appId", "prop-pro-android");
        appInfo.put("clientId", FraCommUtil.getUniqueID());
        appInfo.put("accessToken", bean.access_token);
        appInfo.put("areaId", SharedPreferenceHelper.getAreaId());
        // appId, env and the route are fixed; clientId comes from FraCommUtil.getUniqueID() and
        // areaId from the stored current area that showGetAreaListContent writes.
        appInfo.put("env", "prod");
        jumpTo.put("route","ChargeStatistics");
        appInfo.put("jumpTo", jumpTo);

        // goLogin runs when the RN side asks for a new login: the user is logged out and a toast
        // says the login has expired.
        RNComponent.builder().setBundleName("tongji.android.bundle").setModuleName("CommonModule").setAppInfo(appInfo).goToRNView(this, new RNCallBack() {
            @Override
            public void goLogin() {
                LoginManager.getInstance().logout();
                showToast("登录信息已过期，请重新登录。");
            }
        });

    }
    //去往RN模块  通知
    private void goToRNTongZhi(String route){
        // Same launch as goToRNTongJi but for the "notice.android.bundle" bundle, with the session
        // access token and the caller's route; callers pass "Notice", "NewNotice" or
        // "NewInnerNotice".
        Map<String, Object> appInfo = new HashMap<String, Object>();
        Map<String, Object> jumpTo = new HashMap<String, Object>();
        appInfo.put("appId", "prop-pro-android");
        appInfo.put("clientId", FraCommUtil.getUniqueID());
        appInfo.put("accessToken", SharedPreferenceHelper.getSessionAccessToken());
        appInfo.put("areaId", SharedPreferenceHelper.getAreaId());
        appInfo.put("env", "prod");
        jumpTo.put("route",route);
        appInfo.put("jumpTo", jumpTo);

        RNComponent.builder().setBundleName("notice.android.bundle").setModuleName("CommonModule").setAppInfo(appInfo).goToRNView(this, new RNCallBack() {
            @Override
            public void goLogin() {
                LoginManager.getInstance().logout();
                showToast("登录信息已过期，请重新登录。");
            }
        });

    }
    /**
     * Tenant rows: each bind with isRefresh false shows the row's name and inner grid and
     * schedules that tenant's permission request, whose reply fills the grid or, with no menus,
     * marks the row for hiding. Because a request goes out on every such bind, a row bound again,
     * for example after recycling, asks again.
     */
    private void ListRecyclerAdapter() {
        recyclerAdapter = new BaseRecyclerAdapter<TenantSystemListBean.ItemsBean>(this,userTenantList) {

            @Override
            public int getItemLayoutId(int i) {
                return R.layout.home_activity_list;
            }

            @Override
            public void bindData(RecyclerViewHolder recyclerViewHolder, int i, final TenantSystemListBean.ItemsBean listBean) {
                if (!listBean.isRefresh) {
                    recyclerViewHolder.getView(R.id.ll_item_content).setVisibility(View.VISIBLE);
                    recyclerViewHolder.getTextView(R.id.item_name).setVisibility(View.VISIBLE);
                    recyclerViewHolder.getTextView(R.id.item_name).setText(listBean.getName());
                    final RecyclerView item_RecyclerView = (RecyclerView) recyclerViewHolder.getView(R.id.item_RecyclerView);
                    // Three-column inner grid with nested scrolling off, so the outer list does
                    // the scrolling.
                    item_RecyclerView.setLayoutManager(new GridLayoutManager(HomeActivity.this, 3, RecyclerView.VERTICAL, false));
                    item_RecyclerView.setHasFixedSize(true);
                    item_RecyclerView.setNestedScrollingEnabled(false);
                    // Always null here; itemRecyclerAdapter builds a fresh adapter when it
                    // receives null.
                    BaseRecyclerAdapter h_adapter = null;
                    // Waits 500 ms on a new thread, then calls the presenter on the main thread;
                    // posFlag is the row position as text, parsed back in
                    // showGetUserPermissionContent.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long number) {
                                    mPresenter.getUserPermission(String.valueOf(listBean.getSysId()),selectNetFlag(listBean.getKey()),String.valueOf(i),item_RecyclerView,h_adapter, recyclerViewHolder.getView(R.id.ll_item_content),
                                            recyclerViewHolder.getTextView(R.id.item_name),listBean.getName());
                                }
                            });

                } else {
                    // A hidden row has its content and name collapsed and the name emptied.
                    recyclerViewHolder.getView(R.id.ll_item_content).setVisibility(View.GONE);
                    recyclerViewHolder.getTextView(R.id.item_name).setVisibility(View.GONE);
                    recyclerViewHolder.getTextView(R.id.item_name).setText("");

                }
                // Cleared after every bind, so the hidden state lasts one bind: the next bind of
                // this row shows it again and schedules another request.
                listBean.isRefresh = false;

            }
        };

        list_RecyclerView.setAdapter(recyclerAdapter);

    }



    /**
     * Fills one tenant's inner grid: with a null adapter it creates one over mMenuListBeanList,
     * sets it on the grid and wires tap routing; with an existing adapter it only notifies. Icons
     * load by URL through Glide with white as placeholder and error fallback.
     */
    private void itemRecyclerAdapter(RecyclerView item_RecyclerView, BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> h_adapter, final List<UserPermissionEntity.MenuListBean> mMenuListBeanList) {
        if (h_adapter == null) {
            h_adapter = new BaseRecyclerAdapter<UserPermissionEntity.MenuListBean>(HomeActivity.this, mMenuListBeanList) {

                @Override
                public int getItemLayoutId(int i) {
                    return R.layout.home_activity_list_item;
                }

                @Override
                public void bindData(RecyclerViewHolder recyclerViewHolder, int i, UserPermissionEntity.MenuListBean bean) {
                    TextView v_split_1 = recyclerViewHolder.getTextView(R.id.v_split_1);
                    TextView v_split_2 = recyclerViewHolder.getTextView(R.id.v_split_2);
                    ImageView iv_icon = recyclerViewHolder.getImageView(R.id.iv_icon);
                    Glide.with(HomeActivity.this).load(bean.getIcon()).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(iv_icon);
                    // Dividers show only at positions 1, 4, 7 and so on, where (i - 1) % 3 is 0,
                    // which is the middle cell of each row in the three-column grid; position 0
                    // and the rest hide them.
                    if (i == 0) {
                        v_split_1.setVisibility(View.GONE);
                        v_split_2.setVisibility(View.GONE);
                    } else {
                        if ((i - 1) % 3 == 0) {
                            v_split_1.setVisibility(View.VISIBLE);
                            v_split_2.setVisibility(View.VISIBLE);
                        } else {
                            v_split_1.setVisibility(View.GONE);
                            v_split_2.setVisibility(View.GONE);
                        }
                    }
                    TextView tv_name = recyclerViewHolder.getTextView(R.id.tv_name);
                    tv_name.setText(bean.getMenuName());
                }
            };

            item_RecyclerView.setAdapter(h_adapter);
            h_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {
                    // pos indexes the list this adapter was built with, so each tenant's grid
                    // routes its own menus.
                    UserPermissionEntity.MenuListBean bean = mMenuListBeanList.get(pos);
                    if (bean.getAppHomePositionType().equals("HomeFirst")) {
                        if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                            ARouter.getInstance().build("/app/JCameRaViewActivity")
                                    .withBoolean("jumpOver_tag", (boolean)true)
                                    .withBoolean("video_tag", (boolean)true).navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                            ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                            ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                            goToRNTongJi();
                        }else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                            ARouter.getInstance().build("/app/TodoListActivity").
                                    withString("str", GsonUtil.toJson(mMenuListBeanTodoList)).
                                    withInt("ticketNumber", ticketNumber).
                                    withInt("bppNumber", bppNumber).
                                    withInt("patrolNumber", patrolNumber)
                                    .navigation();
                        }

                    } else {
                        if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                            ARouter.getInstance().build("/app/JCameRaViewActivity").withBoolean("jumpOver_tag", true).withBoolean("video_tag", true).navigation();

                        } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                            ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_TICKET_TODO)) {
                            ARouter.getInstance().build("/app/WorkOrderWaitActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_TICKET_LIST)) {
                            ARouter.getInstance().build("/app/WorkOrderManagementActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_NOTICE_LIST)) {
                            goToRNTongZhi("Notice");
                        } else if (bean.getUri().equals(HOME_MENU_TRAVEL_RECORD)) {
                            ARouter.getInstance().build("/app/TravelRecordActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_ANNOUNCEMENT_MANANGE)) {
                            goToRNTongZhi("NewNotice");
                        } else if (bean.getUri().equals(HOME_MENU_NOTICE_MANAGE)) {
                            goToRNTongZhi("NewInnerNotice");
                        } else if (bean.getUri().equals(HOME_MENU_ACCESS_CONTROL)) {
                            LogUtils.e("/charge/ChargeListActivity");
                            ARouter.getInstance().build("/app/AccessControlActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                            ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PATROL_TASK_LIST)) {
                            ARouter.getInstance().build("/inspection/InspectionTodoListActivity").navigation();
                        } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                            goToRNTongJi();
                        } else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                            // The non-"HomeFirst" to-do entry of this grid serializes the
                            // presenter's mMenuListChildrenBeanList.
                            ARouter.getInstance().build("/app/TodoListActivity").
                                    withString("str", GsonUtil.toJson(((HomePresenterIml) mPresenter).mMenuListChildrenBeanList)).
                                    withInt("ticketNumber", ticketNumber).
                                    withInt("bppNumber", bppNumber).
                                    withInt("patrolNumber", patrolNumber)
                                    .navigation();
                        }
                    }
                }
            });
        } else {
            // Same refresh guard as in titleBigAdapter.
            if (item_RecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || item_RecyclerView.isComputingLayout() == false)
                h_adapter.notifyDataSetChanged();
        }
    }
    /**
     * Same cell layout and divider rule as the tenant grids, but over menuList and set on the
     * RecyclerView passed in; the single-argument permission reply passes list_RecyclerView, so
     * this adapter then takes the tenant adapter's place there.
     */
    private void ListItemRecyclerAdapter(RecyclerView list_RecyclerView) {
        if (listAdapter == null) {
            listAdapter = new BaseRecyclerAdapter<UserPermissionEntity.MenuListBean>(HomeActivity.this, menuList) {

                @Override
                public int getItemLayoutId(int i) {
                    return R.layout.home_activity_list_item;
                }

                @Override
                public void bindData(RecyclerViewHolder recyclerViewHolder, int i, UserPermissionEntity.MenuListBean bean) {
                    TextView v_split_1 = recyclerViewHolder.getTextView(R.id.v_split_1);
                    TextView v_split_2 = recyclerViewHolder.getTextView(R.id.v_split_2);
                    ImageView iv_icon = recyclerViewHolder.getImageView(R.id.iv_icon);
                    Glide.with(HomeActivity.this).load(bean.getIcon()).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(iv_icon);
                    if (i == 0) {
                        v_split_1.setVisibility(View.GONE);
                        v_split_2.setVisibility(View.GONE);
                    } else {
                        if ((i - 1) % 3 == 0) {
                            v_split_1.setVisibility(View.VISIBLE);
                            v_split_2.setVisibility(View.VISIBLE);
                        } else {
                            v_split_1.setVisibility(View.GONE);
                            v_split_2.setVisibility(View.GONE);
                        }
                    }
                    TextView tv_name = recyclerViewHolder.getTextView(R.id.tv_name);
                    tv_name.setText(bean.getMenuName());
                }
            };

            list_RecyclerView.setAdapter(listAdapter);
            // Taps go to the activity's onItemClick, which reads menuList by position.
            listAdapter.setOnItemClickListener(this);
        } else {
            if (list_RecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || list_RecyclerView.isComputingLayout() == false)
                listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the activity itself as the view's context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {

    }
    /**
     * A failed to-do count still counts as a reply, so the round in processTodoData can finish and
     * show the counts that did arrive.
     */
    public void showErrorCustom(ApiException e){
        todoFlag++;
        processTodoData();
    }
    /**
     * User info is only logged.
     */
    @Override
    public void showGetUserInfoContent(UserEntity data) {
        LogUtils.i(data.toString());
    }

    /**
     * Handles a permission reply not tied to a tenant row: closes the progress dialog, empties the
     * three menu lists, splits the menus by the "Empty" position type and copies up to four of
     * menuList into menuTitleList. A null reply leaves all three lists empty and refreshes
     * nothing; a non-null one must carry a non-null menu list.
     */
    @Override
    public void showGetUserPermissionContent(UserPermissionEntity data) {
        DialogHelper.stopProgressDlg();
        menuTitleList.clear();
        menuList.clear();
        menuListForEmpty.clear();
        if (data != null) {
            for (UserPermissionEntity.MenuListBean bean : data.getMenuList()) {
                if (!TextUtils.equals("Empty", bean.getAppHomePositionType())) {
                    menuList.add(bean);
                } else {
                    menuListForEmpty.add(bean);
                }
            }
            // Only the first four go to the shortcuts: with six menus, positions 0 to 3; with
            // three, all three.
            if (menuList.size() > 4) {
                for(int i = 0;i < 4;i++){
                    menuTitleList.add(menuList.get(i));
                }
            }else{
                for (UserPermissionEntity.MenuListBean bean : menuList) {
                    menuTitleList.add(bean);
                }
            }


            ListItemRecyclerAdapter(list_RecyclerView);
            titleBigAdapter();
            // runOnUiThread runs the rebuild at once when already on the main thread and posts it
            // otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleSmallLinearLayout();
                }
            });
        }
    }

    private List<UserPermissionEntity> tempPermissionList ;
    public List<UserPermissionEntity.MenuListBean> mMenuListBeanTodoList = new ArrayList<>();

    @Override
    public void showGetUserPermissionContent(UserPermissionEntity data,String netFlag,String posFlag,RecyclerView item_RecyclerView, BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> h_adapter,View ll_item_content,TextView item_name,String name) {
        // Splits this tenant's menus: names containing "待办" go to the shared to-do list unless
        // already there, the rest to this tenant's grid; data and its menu list are iterated
        // directly, so neither may be null.
        List<UserPermissionEntity.MenuListBean> mMenuListBeanList = new ArrayList<>();
        for (UserPermissionEntity.MenuListBean bean : data.getMenuList()) {
            if (bean.getMenuName().contains("待办")) {
                if (!containsTodoMenu(bean)) {
                    mMenuListBeanTodoList.add(bean);
                }
                LogUtils.e("okhttp  "+bean.getMenuName());
            }else{
                mMenuListBeanList.add(bean);
                LogUtils.e("okhttp  "+bean.getMenuName());
            }
        }
        // posFlag is the adapter position passed to getUserPermission, so userTenantList must keep
        // the same order as the tenant adapter. A reply without menus marks isRefresh, which
        // hides this tenant row on its next bind.
        if (mMenuListBeanList.size() == 0) {
            userTenantList.get(Integer.valueOf(posFlag)).isRefresh = true;
            recyclerAdapter.notifyItemChanged(Integer.valueOf(posFlag));
        }else {
            // Otherwise the remaining menus fill this tenant's inner grid.
            itemRecyclerAdapter(item_RecyclerView, h_adapter, mMenuListBeanList);
        }
        // Called for every reply, with or without menus, so permissionFlag can reach the tenant
        // count.
        processUserPermission();
    }

    /**
     * A to-do menu counts as present when both URI and name match an entry already collected; two
     * tenants returning the same to-do menu add it once, so the expected reply count in
     * processTodoData doesn't double.
     */
    private boolean containsTodoMenu(UserPermissionEntity.MenuListBean bean) {
        for (UserPermissionEntity.MenuListBean item : mMenuListBeanTodoList) {
            if (TextUtils.equals(item.getUri(), bean.getUri()) && TextUtils.equals(item.getMenuName(), bean.getMenuName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A failed tenant request leaves its row as it is but still counts toward permissionFlag, so
     * one failure doesn't stall the shared steps.
     */
    @Override
    public void showErrorGetUserPermission(ApiException e, String netFlag, String posFlag,RecyclerView item_RecyclerView, BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> h_adapter,View ll_item_content,TextView item_name,String name) {
        processUserPermission();
    }
    /**
     * Counts one tenant reply; only the reply that brings permissionFlag to the tenant count does
     * the rest. With three tenants, the third reply, success or error, requests the to-do counts,
     * rebuilds menuTitleList from LoginManager's stored menus filtered by titlePermissions, drops
     * repeated URIs, sorts, refreshes both shortcut views and resets the counter.
     */
    private void processUserPermission(){
        permissionFlag++;
        if(permissionFlag == userTenantList.size()) {

            menuTitleList.clear();
            // Two counts are always requested; the patrol count is added only when an area id is
            // set and an "FMP" tenant exists, so a round sends two or three requests.
            mPresenter.getWorkTicketListTodo("0","99");
            mPresenter.getBppListTodo("0","99");
            if (LoginManager.getInstance().getAreaId() != 0) {
                if (userTenantMap.get("FMP") != null)
                    mPresenter.getPatrolTasksTodo("todo_task", "," + userTenantMap.get("FMP").open_id);
            }
            // The shortcut list comes from LoginManager's stored permission menus, not from the
            // tenant replies; with none stored it stays empty.
            if(LoginManager.getInstance().getUserPermissionEntity() != null && LoginManager.getInstance().getUserPermissionEntity().getMenuList() != null){
                for(UserPermissionEntity.MenuListBean bean: LoginManager.getInstance().getUserPermissionEntity().getMenuList()){
                    if(titlePermissions.contains(bean.getUri())){
                        menuTitleList.add(bean);
                    }
                }
            }
            // Removes later entries that repeat an earlier URI, scanning j down from the end so
            // removals don't shift indexes still to be checked; URIs [A, B, A, A] lose positions 3
            // and 2 and become [A, B].
            for(int i=0;i<menuTitleList.size()-1;i++){
                for(int j= menuTitleList.size()-1;j>i;j--){
                    if(TextUtils.equals(menuTitleList.get(j).getUri(),menuTitleList.get(i).getUri())){
                        menuTitleList.remove(j);
                    }
                }
            }
            // Every kept bean's URI is in titlePermissions, so indexOf gives 0 to 3 and the
            // difference sets the order: property pay (0) first, open-door (2) before ticket list
            // (3).
            Collections.sort(menuTitleList, new Comparator<UserPermissionEntity.MenuListBean>() {
                @Override
                public int compare(UserPermissionEntity.MenuListBean o1, UserPermissionEntity.MenuListBean o2) {
                    int io1 = titlePermissions.indexOf(o1.getUri());
                    int io2 = titlePermissions.indexOf(o2.getUri());
                    return io1 - io2;
                }
            });
            // Both shortcut views are refreshed from the rebuilt list.
            titleBigAdapter();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleSmallLinearLayout();
                }
            });
            // Reset so the next full pass of tenant replies triggers these steps again.
            permissionFlag = 0;
        }
    }

    /**
     * Shows the no-data panel when no tenants are stored, titled with the stored temporary full
     * name or, when that is empty, the image. After the first to-do round has finished, each
     * resume clears totalCount and datas and asks for the counts again, so the badge and marquee
     * are rebuilt rather than added to.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userTenantMap != null && userTenantMap.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(SharedPreferenceHelper.getTempFullName())) {
                iv_title_no_data.setVisibility(View.VISIBLE);
                tv_title_no_data.setVisibility(View.GONE);
            } else {
                iv_title_no_data.setVisibility(View.GONE);
                tv_title_no_data.setVisibility(View.VISIBLE);
                tv_title_no_data.setText(SharedPreferenceHelper.getTempFullName());
            }
        }
        if (!firstEnterFlag) {
            totalCount = 0;
            datas.clear();
            mPresenter.getWorkTicketListTodo("0","99");
            mPresenter.getBppListTodo("0","99");
            if(userTenantMap.get("FMP") != null)
                mPresenter.getPatrolTasksTodo("todo_task", "," + userTenantMap.get("FMP").open_id);
        }
    }

    private void processTodoData(){
        if(todoFlag == mMenuListBeanTodoList.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Badge: hidden at 0, the number itself up to 99, "99+" above that; 12 shows
                    // "12" and 150 shows "99+".
                    if(totalCount == 0){
                        tv_number.setVisibility(View.GONE);
                    }else {
                        tv_number.setVisibility(View.VISIBLE);
                        if (totalCount > 99) {
                            tv_number.setText("99+");
                        } else {
                            tv_number.setText(String.valueOf(totalCount));
                        }
                    }
                }
            });

            // A new factory each round so the marquee shows exactly the lines gathered in this
            // round.
            SimpleMF<String> marqueeFactory = new SimpleMF<>(HomeActivity.this);
            marqueeFactory.setData(datas);
            tv_message.setMarqueeFactory(marqueeFactory);
            tv_message.startFlipping();
            tv_message.setOnItemClickListener(onSimpleItemClickListener);
            // Ready for the next round, which onResume starts.
            todoFlag = 0;
            if (firstEnterFlag) {
                firstEnterFlag = false;
            }
        }
    }
    private int ticketNumber;
    private int bppNumber;
    private int patrolNumber;
    @Override
    public void showGetWorkTicketListTodoContent(HomeTodoCountEntity data) {
        if (data != null) {
            for (UserPermissionEntity.MenuListBean item : mMenuListBeanTodoList) {
                if (item.getMenuName().contains("工单")) {
                    ticketNumber = data.getNumber();
                    totalCount += ticketNumber;
                    datas.add("您有" + ticketNumber + "个未处理工单待办");
                }
            }
        }
        todoFlag++;
        processTodoData();
    }

    /**
     * Same pattern for the charge count, matched on to-do names containing "收费".
     */
    @Override
    public void showBppListTodoContent(HomeTodoCountEntity data) {
        if (data != null) {
            for (UserPermissionEntity.MenuListBean item : mMenuListBeanTodoList) {
                if (item.getMenuName().contains("收费")) {
                    bppNumber = data.getNumber();
                    totalCount += bppNumber;
                    datas.add("您有" + bppNumber + "个未处理收费待办");
                }
            }
        }
        todoFlag++;
        processTodoData();
    }

    /**
     * Same pattern for the patrol count, matched on "巡检"; this reply carries its number in
     * getData() rather than getNumber().
     */
    @Override
    public void showPatrolTasksTodoContent(HomeTodoCountEntity data) {
        if (data != null) {
            for (UserPermissionEntity.MenuListBean item : mMenuListBeanTodoList) {
                if (item.getMenuName().contains("巡检")) {
                    patrolNumber = data.getData();
                    totalCount += patrolNumber;
                    datas.add("您有" + patrolNumber + "个未处理巡检待办");
                }
            }
        }
        todoFlag++;
        processTodoData();
    }

    /**
     * Sum of the counts added in the current round, shown on the badge; onResume resets it before
     * asking again.
     */
    private int totalCount = 0;
    /**
     * Marquee lines, one per matching to-do menu per reply; cleared with totalCount in onResume.
     */
    List<String> datas = new ArrayList<>();
    /**
     * A tap on any marquee line opens the to-do list with the same extras as the to-do strip, but
     * only while totalCount is nonzero.
     */
    private com.meltavel.sc.componentservice.view.marqueen.OnItemClickListener<TextView, String>  onSimpleItemClickListener = new com.meltavel.sc.componentservice.view.marqueen.OnItemClickListener<TextView, String>() {
        @Override
        public void onItemClickListener(TextView mView, String mData, int mPosition) {
            if (totalCount != 0) {
                LogUtils.e(mMenuListBeanTodoList.size()+" okhttp");
                String str = GsonManager.toJson(mMenuListBeanTodoList);
                ARouter.getInstance().build("/app/TodoListActivity").withString("str",str).withInt("ticketNumber",ticketNumber).withInt("bppNumber",bppNumber).withInt("patrolNumber",patrolNumber).navigation();
            }
        }
    };

    /**
     * Stores the id and name of the first area flagged current and stops there; only when none is
     * current does it set the no-data title the way onResume does. A null list does nothing.
     */
    @Override
    public void showGetAreaListContent(List<AreaEntity> data) {
        if (data != null) {
            for (AreaEntity bean : data) {
                if (bean.isIsCurrent()) {
                    SharedPreferenceHelper.setAreaId(bean.getAreaId());
                    SharedPreferenceHelper.setAreaName(bean.getAreaName());
                    return;
                }
            }

            if (TextUtils.isEmpty(SharedPreferenceHelper.getTempFullName())){
                iv_title_no_data.setVisibility(View.VISIBLE);
                tv_title_no_data.setVisibility(View.GONE);
            }else{
                iv_title_no_data.setVisibility(View.GONE);
                tv_title_no_data.setVisibility(View.VISIBLE);
                tv_title_no_data.setText(SharedPreferenceHelper.getTempFullName());
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_todo_list) {//待办
            if (ll_no_data.getVisibility() == View.VISIBLE) {
                return;
            } else {
                String str = GsonManager.toJson(mMenuListBeanTodoList);
                ARouter.getInstance().build("/app/TodoListActivity").withString("str", str).withInt("ticketNumber", ticketNumber).withInt("bppNumber", bppNumber).withInt("patrolNumber", patrolNumber).navigation();
            }
        } else if(v.getId() == R.id.icon_setting_normal_no_data){
            DialogHelper.showDialog(HomeActivity.this, "退出应用", "取消", "半径智社区", "您确认退出半径智社区吗?",
                                    new DialogHelper.OnOkClickListener() {
                                        @Override
                                        public void onOkClick() {
                                            LoginManager.getInstance().logout();
                                        }
                                    }, new DialogHelper.OnCancelClickListener() {
                                        @Override
                                        public void onCancelClick() {
                                            DialogHelper.dismissDialog();
                                        }
                                    });
        }else {//其他
            Intent intent = new Intent(this, UserCenterActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Tap handler for listAdapter, reading menuList by position; it routes like the tenant grids,
     * except that both to-do branches send mMenuListBeanTodoList.
     */
    @Override
    public void onItemClick(View itemView, int pos) {
        UserPermissionEntity.MenuListBean bean = menuList.get(pos);
        if (bean.getAppHomePositionType().equals("HomeFirst")) {
            if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                ARouter.getInstance().build("/app/JCameRaViewActivity")
                        .withBoolean("jumpOver_tag", (boolean)true)
                        .withBoolean("video_tag", (boolean)true).navigation();
            } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                goToRNTongJi();
            }else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                ARouter.getInstance().build("/app/TodoListActivity").
                        withString("str", GsonUtil.toJson(mMenuListBeanTodoList)).
                        withInt("ticketNumber", ticketNumber).
                        withInt("bppNumber", bppNumber).
                        withInt("patrolNumber", patrolNumber)
                        .navigation();
            }

        } else {
            if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                ARouter.getInstance().build("/app/JCameRaViewActivity").withBoolean("jumpOver_tag", true).withBoolean("video_tag", true).navigation();

            } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                ARouter.getInstance().build("/app/OpenDoorActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_TICKET_TODO)) {
                ARouter.getInstance().build("/app/WorkOrderWaitActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_TICKET_LIST)) {
                ARouter.getInstance().build("/app/WorkOrderManagementActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_NOTICE_LIST)) {
                goToRNTongZhi("Notice");
            } else if (bean.getUri().equals(HOME_MENU_TRAVEL_RECORD)) {
                ARouter.getInstance().build("/app/TravelRecordActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_ANNOUNCEMENT_MANANGE)) {
                goToRNTongZhi("NewNotice");
            } else if (bean.getUri().equals(HOME_MENU_NOTICE_MANAGE)) {
                goToRNTongZhi("NewInnerNotice");
            } else if (bean.getUri().equals(HOME_MENU_ACCESS_CONTROL)) {
                LogUtils.e("/charge/ChargeListActivity");
                ARouter.getInstance().build("/app/AccessControlActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                ARouter.getInstance().build("/charge/ChargeListActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_PATROL_TASK_LIST)) {
                ARouter.getInstance().build("/inspection/InspectionTodoListActivity").navigation();
            } else if (bean.getUri().equals(HOME_MENU_PRO_APP_CHARGE_STATISTICS)) {
                goToRNTongJi();
            } else if (bean.getUri().equals(HOME_MENU_TODO_MENU)) {
                ARouter.getInstance().build("/app/TodoListActivity").withString("str", GsonUtil.toJson(mMenuListBeanTodoList)).withInt("ticketNumber", ticketNumber).withInt("bppNumber", bppNumber).withInt("patrolNumber", patrolNumber)
                        .navigation();
            }
        }
    }

    private int getIconStringId(UserPermissionEntity.MenuListBean bean) {
        int iconStringId = 0;
        if (bean.getAppHomePositionType().equals("HomeFirst")) {
                if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                    iconStringId = R.string.common_home_portal_report;
                } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                    iconStringId = R.string.common_home_portal_charge;
                } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                    iconStringId = R.string.common_home_portal_open;
                }
        }else{
            if (bean.getUri().equals(HOME_MENU_CREATE_ORDER)) {
                iconStringId = R.string.common_home_portal_report;
            } else if (bean.getUri().equals(HOME_MENU_OPEN_DOOR)) {
                iconStringId = R.string.common_home_portal_open;
            } else if (bean.getUri().equals(HOME_MENU_TICKET_TODO)) {
                iconStringId = R.string.common_home_portal_daiban;
            } else if (bean.getUri().equals(HOME_MENU_TICKET_LIST)) {
                iconStringId = R.string.common_home_portal_manager;
            } else if (bean.getUri().equals(HOME_MENU_NOTICE_LIST)) {
                iconStringId = R.string.common_home_portal_notice;
            } else if (bean.getUri().equals(HOME_MENU_TRAVEL_RECORD)) {
                iconStringId = R.string.common_home_portal_jilu;
            } else if (bean.getUri().equals(HOME_MENU_ANNOUNCEMENT_MANANGE)) {
                iconStringId = R.string.common_home_portal_shequ;
            } else if (bean.getUri().equals(HOME_MENU_NOTICE_MANAGE)) {
                iconStringId = R.string.common_home_portal_neibu;
            } else if (bean.getUri().equals(HOME_MENU_ACCESS_CONTROL)) {
                iconStringId = 0;
            } else if (bean.getUri().equals(HOME_MENU_PROPERTY_PAY)) {
                iconStringId = R.string.common_home_portal_charge;
            }
        }
        return iconStringId;
    }

    /**
     * Back starts the launcher's home screen in a new task instead of finishing this activity, and
     * returns true so the default back handling doesn't run; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    //收到推送跳转事件时打开通知
    @Subscribe
    public void onEvent(CommonAction action) {
        // Any other action type is ignored; "jpush_to_home" opens the "Notice" route with the
        // session token.
        String actionName = action.getType();
        if (TextUtils.equals(actionName, "jpush_to_home")) {
            goToRNTongZhi("Notice");
        }
    }

    // The newer home's answers: this screen asks for none of them.
    @Override
    public void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep data) {
    }

    @Override
    public void shoGetIsAdmin(BusinessAdminScoreRsp data) {
    }

    @Override
    public void showGetSettingBaseSetting(SettingBaseSettingRsp data) {
    }

    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp data) {
    }

    @Override
    public void showPostAppData(AppHomeDataRsp data) {
    }

    @Override
    public void showPostLocationInfo(BaseCommonBean data) {
    }

    @Override
    public void showPostAreaToken(AreaOauthRsp data) {
    }

    @Override
    public void showGetMine(MineRsp data) {
    }

    @Override
    public void showGetMineData(MineRsp data) {
    }

    @Override
    public void showGetWorkflowApplyList(WorkFlowApplyListRsp data) {
    }

    @Override
    public void showGetNewVersionDetail(NewVersionDetailBean data) {
    }

    @Override
    public void showGetPatrolTodoTasksList(PatrolTaskListRsp data) {
    }

    @Override
    public void showGetGovOrderList(WorkOrderGovernmentListBean data) {
    }

    @Override
    public void showGetWorkTaskListToDo(WorkTaskListRsp data) {
    }

    @Override
    public void showGetChargeIsHevol(BaseCommonStringBean data) {
    }

    @Override
    public void showGetOrderNotice(WorkOrderNoticeRsp data) {
    }

    @Override
    public void showGetOrderNoticeAck(BaseCommonStringBean data) {
    }

    @Override
    public void showGetDataBoardChargeIndex(BigDataBoardRateOfChargeIndexBean data) {
    }
}
