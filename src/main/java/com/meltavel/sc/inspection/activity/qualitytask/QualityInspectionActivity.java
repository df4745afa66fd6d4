/*
 * Hosts three task lists (quality check, rectify and recheck) as fragments in a tabbed ViewPager,
 * and drives a shared search panel that drops down under the toolbar. Start-up asks for location
 * and storage permissions, stores the device position, then loads the area list. Only a successful
 * area response builds the dialogs, pages, tabs and search panel, and then applies the tab
 * requested by the caller. Filter choices live in static fields plus searchAreaId and are cleared
 * whenever the tab changes or Reset is pressed. Confirm asks the current page's fragment to
 * search, Reset posts an update message keyed to that page, and the area chooser reports back
 * through an event bus event.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.fragment.QualityInspectCheckFragment;
import com.meltavel.sc.inspection.fragment.QualityInspectReCheckFragment;
import com.meltavel.sc.inspection.fragment.QualityInspectRectifyFragmentNew;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;
import com.meltavel.sc.inspection.popupwindow.QualityCommonDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 品检主页
 */
@Route(path = "/inspection/QualityInspectionActivity")
@BindEventBus
@Deprecated
public class QualityInspectionActivity extends MvpBaseActivity implements View.OnClickListener {
    /**
     * Filters are static, so every instance of this activity shares them, and they keep their
     * values until resetSearchFilters clears them. startTime and endTime hold full timestamps
     * built in onClick, status holds FINISH or EXPIRED, qualityType holds a module id, and
     * userOpenId holds the chosen worker's id. An empty string means no filter.
     */
    public static String startTime = "";
    public static String endTime = "";
    public static String status = "";
    public static String userOpenId = "";
    public static String qualityType = "";
    public FraToolBar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * initTabs reuses this as its loop variable, so after setup it refers to the last tab fetched.
     */
    public TabLayout.Tab tab;
    public TextView rightTextView;

    /**
     * Pages are kept in tab order: index 0 is check, 1 is rectify, 2 is recheck. onClick casts by
     * this order, and the adapter's instantiateItem overwrites each slot with the instance
     * actually attached to the pager.
     */
    public List<Fragment> fragments;

    /**
     * Holds one title container per tab, filled by initTabs in tab order. The page listener
     * indexes 0 to 2 directly, so it expects all three tabs to have received a custom view.
     */
    public List<RelativeLayout> tabTitleLayouts = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    public View statusBarView;
    public ViewGroup searchView;
    public TextView tvVillage;
    /**
     * Areas from loadTenantList, as id and name pairs, handed to the area chooser screen.
     */
    public ArrayList<BaseTempBean> areaList = new ArrayList<>();
    /**
     * Compared in onEvent against the chosen area's id. It starts empty and resetSearchFilters
     * does not clear it.
     */
    public String areaId = "";
    /**
     * Passed to the sync screen and to the worker dialog, and cleared on every tab change or
     * reset.
     */
    public String searchAreaId = "";//筛选出来的区域id
    /**
     * Created anew by each showPopupWindow call; Reset and Confirm dismiss the current one.
     */
    public PopupWindow popupWindow;
    /**
     * Pixel height of the panel content. onWindowFocusChanged sets it, and the popup's touch
     * interceptor reads it to decide which taps land below the panel.
     */
    public int totalHeight;
    public TextView titleTextView;
    public RelativeLayout rlStatusLayout;
    public RelativeLayout rlHandlerLayout;
    public TextView tvTime;
    public TextView tvModule;
    public TextView tvHandler;
    public TextView tvStatus;
    public TextView tvStaffDes;

    /**
     * Built once by initDialogs and reopened from onClick; they stay null until loadTenantList
     * succeeds.
     */
    public QualityCommonDialog statusDialog;
    public QualityCommonDialog moduleDialog;
    public QualityChooseWorkerDialog workerDialog;

    public ImageView titleImageView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_task;
    }

    /**
     * Setup runs in a fixed order. init must come first, because every later step uses the views
     * it looks up. Pages, tabs and the search panel are built later, inside loadTenantList's
     * success callback.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        //默认是品检模块
        viewPager.setCurrentItem(0);
        // The pager has no adapter yet, so the requested tab is applied again after loadTenantList
        // has built the pages.
        getIntentParms();
        //权限申请
        requestPermissions();

        //拉取区域数据
        loadTenantList();

    }

    /**
     * Selects the tab given by the integer extra "currentItem", defaulting to 0. If that index
     * differs from the current page, the page listener fires and calls resetSearchFilters. So once
     * the listener exists, this must run only after initSearchView has created the panel views.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        if (intent != null) {
            int currentItem = intent.getIntExtra("currentItem", 0);
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Looks up the toolbar, tab layout and pager, and wires the toolbar. Back closes the screen.
     * The right text opens the sync screen with the area currently chosen in the panel, which
     * stays empty until one is picked.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        statusBarView = findViewById(R.id.status);
        toolbar.getTitleImageView().setVisibility(View.VISIBLE);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleTextView = toolbar.getTitleTextView();
        titleImageView = toolbar.getTitleImageView();


        toolbar.setTitle("历史数据筛选");
        rightTextView = toolbar.getRightTextView();
        toolbar.getRightTextView().setText("数据同步");

        toolbar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityInspectionActivity.this, QualityInspectSynActivity.class);
                intent.putExtra("areaId", getSearchAreaId());
                startActivity(intent);
            }
        });
        tabLayout = findViewById(R.id.tlQualityTask);
        viewPager = findViewById(R.id.vpQualityTask);
    }

    public String getAreaId() {
        return areaId;
    }

    public String getSearchAreaId() {
        return searchAreaId;
    }

    /**
     * Builds the dialogs, the three pages and the tabs, and is called from loadTenantList's
     * success path. setupWithViewPager must run before initTabs, because it creates the tabs from
     * the adapter's titles that initTabs then fetches by index.
     */
    public void initData() {

        initDialogs();

        tabTitles.clear();
        tabTitles.add("品检任务");
        tabTitles.add("整改任务");
        tabTitles.add("复检任务");

        fragments = new ArrayList<>();
        fragments.add(QualityInspectCheckFragment.newInstance());
        fragments.add(QualityInspectRectifyFragmentNew.newInstance());
        fragments.add(QualityInspectReCheckFragment.newInstance());

        // The adapter's title array and tabTitles carry the same three titles in the same order.
        // The page count comes from this array, while the custom tab labels come from tabTitles.
        MyFragementPagerAdapter myFragementPagerAdapter = new MyFragementPagerAdapter(getSupportFragmentManager(), this, new String[]{"品检任务", "整改任务", "复检任务"}, QualityInspectionActivity.class.getSimpleName());
        viewPager.setAdapter(myFragementPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        initTabs();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Each page change clears every filter and the panel's fields. It then gives the
            // selected tab its selected shape and the other two their unselected shapes; first,
            // second and third match the tab's position.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    resetSearchFilters();
                    tabTitleLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabTitleLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                    tabTitleLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 1) {
                    resetSearchFilters();
                    tabTitleLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabTitleLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_second);
                    tabTitleLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 2) {
                    resetSearchFilters();
                    tabTitleLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabTitleLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                    tabTitleLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds the three picker dialogs. The module list holds five entries, in the order
     * ENVIRONMENT, ORDER, ENGINEERING, CUSTOMER_SERVICE, PATROL. Each entry is named by the
     * constant's getValue() and identified by its toString(), and the chosen id becomes
     * qualityType. The status list offers only the FINISH and EXPIRED ids.
     */
    public void initDialogs() {
        List<LocalModuleBean> list = new ArrayList<>();
        LocalModuleBean localModuleBean2 = new LocalModuleBean();
        localModuleBean2.setName(BeanEnumUtils.ENVIRONMENT.getValue());
        localModuleBean2.setId(BeanEnumUtils.ENVIRONMENT.toString());
        list.add(localModuleBean2);
        LocalModuleBean localModuleBean1 = new LocalModuleBean();
        localModuleBean1.setName(BeanEnumUtils.ORDER.getValue());
        localModuleBean1.setId(BeanEnumUtils.ORDER.toString());
        list.add(localModuleBean1);
        LocalModuleBean localModuleBean3 = new LocalModuleBean();
        localModuleBean3.setName(BeanEnumUtils.ENGINEERING.getValue());
        localModuleBean3.setId(BeanEnumUtils.ENGINEERING.toString());
        list.add(localModuleBean3);
        LocalModuleBean localModuleBean4 = new LocalModuleBean();
        localModuleBean4.setName(BeanEnumUtils.CUSTOMER_SERVICE.getValue());
        localModuleBean4.setId(BeanEnumUtils.CUSTOMER_SERVICE.toString());
        list.add(localModuleBean4);
        LocalModuleBean localModuleBean5 = new LocalModuleBean();
        localModuleBean5.setName(BeanEnumUtils.PATROL.getValue());
        localModuleBean5.setId(BeanEnumUtils.PATROL.toString());
        list.add(localModuleBean5);

        moduleDialog = new QualityCommonDialog(this);
        moduleDialog.createDialog("请选择模块");
        moduleDialog.setData(list);

        List<LocalModuleBean> list2 = new ArrayList<>();
        LocalModuleBean localModuleBean6 = new LocalModuleBean();
        localModuleBean6.setName("已完成");
        localModuleBean6.setId("FINISH");
        list2.add(localModuleBean6);
        LocalModuleBean localModuleBean7 = new LocalModuleBean();
        localModuleBean7.setName("已过期");
        localModuleBean7.setId("EXPIRED");
        list2.add(localModuleBean7);

        statusDialog = new QualityCommonDialog(this);
        statusDialog.createDialog("请选择状态");
        statusDialog.setData(list2);

        // The worker dialog gets its data later, on each open, from onClick.
        workerDialog = new QualityChooseWorkerDialog(this);
        workerDialog.createDialog();
    }

    /**
     * Inflates the filter panel used as the popup's content. It keeps the rows and text views that
     * resetSearchFilters and the pickers update, and sends the clicks of its seven rows and
     * buttons to onClick. It also makes a click on the toolbar open the panel, so the panel can
     * open only after loadTenantList has succeeded.
     */
    public void initSearchView() {
        searchView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.inspection_dialog_quality_search, null);
        RelativeLayout rlTimeLayout = searchView.findViewById(R.id.rlTime);
        RelativeLayout rlModuleLayout = searchView.findViewById(R.id.rlModule);
        rlStatusLayout = searchView.findViewById(R.id.rlStatus);
        rlHandlerLayout = searchView.findViewById(R.id.rlHandler);

        tvTime = searchView.findViewById(R.id.tvTime);
        tvModule = searchView.findViewById(R.id.tvModule);
        tvHandler = searchView.findViewById(R.id.tvHandler);
        tvStatus = searchView.findViewById(R.id.tvStatus);
        tvStaffDes = searchView.findViewById(R.id.tvStaffDes);
        RelativeLayout rlVillageLayout = searchView.findViewById(R.id.rlVillage);
        tvVillage = searchView.findViewById(R.id.tvVillage);

        TextView tvReset = searchView.findViewById(R.id.tvReset);
        TextView tvConfirm = searchView.findViewById(R.id.tvConfirm);

        rlTimeLayout.setOnClickListener(this);
        rlStatusLayout.setOnClickListener(this);
        rlModuleLayout.setOnClickListener(this);
        rlHandlerLayout.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        rlVillageLayout.setOnClickListener(this);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(QualityInspectionActivity.this, titleTextView);
            }
        });
    }

    /**
     * Shows an explanation dialog, then requests fine location, coarse location and external
     * storage together. requestEach emits one result per permission, so the handler below runs up
     * to three times. Each run dismisses the explanation dialog, and each granted permission
     * starts a new location request.
     */
    public final void requestPermissions() {
        PermissionDescribeDialog.showPermissionDialog(QualityInspectionActivity.this,
                "访问地理位置信息、存储权限说明",
                "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。",
                3, true);
        //检查权限
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    PermissionDescribeDialog.dismissDialog();
                    // On a grant, a toast warns when the network is connected but the device's
                    // location service is off.
                    if (permission.granted) {
                        // `permission.name` is granted !
                        startLocation();
                        if (NetUtils.isConnected()) {
                            if (!OtherUtils.isLocationEnabled()) {
                                ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        Log.d(TAG, permission.name + " is denied.");
                        // When the user chose not to be asked again, the denial toast appears only
                        // while the network is connected.
                        if (NetUtils.isConnected()) {
                            ToastUtils.showToastNormal(ToastUtils.LOCATION_PERMISSION_DENIED);
                        }
                    }
                }, error -> {
                });
    }

    /**
     * Replaced on each startLocation call.
     */
    public LocationUitl locationUtil;

    /**
     * Requests a position and stores it in SharedPreferences as longitude, a semicolon, then
     * latitude. For example, longitude 120.5 and latitude 30.25 are saved as "120.5;30.25". A
     * failure or a refused permission is only logged.
     */
    public final void startLocation() {
        locationUtil = new LocationUitl(this);
        locationUtil.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationSuccess(LocationBean bean) {
                Double lat = bean.getGeoLat();
                Double lon = bean.getGeoLng();
                LogUtils.log("整改经纬度是：" + lon + "--" + lat);
                SharedPreferenceHelper.setLongiAndLati(lon + ";" + lat);
            }

            @Override
            public void getLocationFail(String error) {
                LogUtils.log("getLocationGFail-->" + error);
            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
            }
        });
    }

    /**
     * Handles the panel's clicks. The first chain opens a picker whose callback writes one filter,
     * and the module, status and worker dialogs get a new listener set on each open. The second
     * chain handles Reset, Confirm and the area row.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlTime) {
            SelectTimeDialogQuality timeDialog = new SelectTimeDialogQuality(this, tvTime, new SelectTimeDialogQuality.OnSelectedTimeListener() {
                @Override
                public void setConfirm(String startTimes, String endTimes) {
                    // The picked days are widened to whole days: the start gets midnight and the
                    // end gets the last second. Choosing the same day for both therefore covers
                    // that entire day.
                    QualityInspectionActivity.startTime = startTimes + " 00:00:00";
                    QualityInspectionActivity.endTime = endTimes + " 23:59:59";
                    LogUtils.log("搜索页面startTime:" + QualityInspectionActivity.startTime + "endTime:" + QualityInspectionActivity.endTime);
                }
            });
            timeDialog.createDialog();
            timeDialog.showDialog();
        } else if (view.getId() == R.id.rlModule) {
            if (moduleDialog != null) {
                moduleDialog.showDialog();
                moduleDialog.setSelectedCategoryListener(new QualityCommonDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(LocalModuleBean localModuleBean) {
                        tvModule.setText(localModuleBean.getName());
                        qualityType = localModuleBean.getId();
                    }
                });
            }
        } else if (view.getId() == R.id.rlStatus) {
            if (statusDialog != null) {
                statusDialog.showDialog();
                statusDialog.setSelectedCategoryListener(new QualityCommonDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(LocalModuleBean localModuleBean) {
                        tvStatus.setText(localModuleBean.getName());
                        status = localModuleBean.getId();
                    }
                });
            }
        } else if (view.getId() == R.id.rlHandler) {
            //选择品检人弹框
            if (workerDialog != null) {
                workerDialog.showDialog();
                // The worker list is requested for the area currently chosen in the panel, which
                // may be empty.
                workerDialog.setData(false, searchAreaId);
                workerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(LocalModuleBean localModuleBean) {
                        QualityInspectionActivity.userOpenId = localModuleBean.getId();
                        tvHandler.setText(localModuleBean.getName());
                    }
                });
            }
        }
        // Reset clears every filter and closes the panel. It then posts a delayed message with
        // empty data, named for the current tab: UPDATE_QUALITY_CHECK, UPDATE_QUALITY_RECTIFY or
        // UPDATE_QUALITY_RECHECK.
        if (view.getId() == R.id.tvReset) {
            resetSearchFilters();
            popupWindow.dismiss();
            if (viewPager.getCurrentItem() == 0) {
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_CHECK", ""));
            } else if (viewPager.getCurrentItem() == 1) {
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECTIFY", ""));
            } else if (viewPager.getCurrentItem() == 2) {
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_RECHECK", ""));
            }
        } else if (view.getId() == R.id.tvConfirm) {
            // Confirm keeps the filters and calls searchTask(true, 0) on the fragment at the
            // current index. The cast depends on fragments following tab order.
            if (viewPager.getCurrentItem() == 0) {
                QualityInspectCheckFragment checkFragment = (QualityInspectCheckFragment) fragments.get(viewPager.getCurrentItem());
                checkFragment.searchTask(true, 0);
            } else if (viewPager.getCurrentItem() == 1) {
                QualityInspectRectifyFragmentNew rectifyFragment = (QualityInspectRectifyFragmentNew) fragments.get(viewPager.getCurrentItem());
                rectifyFragment.searchTask(true, 0);
            } else if (viewPager.getCurrentItem() == 2) {
                QualityInspectReCheckFragment reCheckFragment = (QualityInspectReCheckFragment) fragments.get(viewPager.getCurrentItem());
                reCheckFragment.searchTask(true, 0);
            }
            popupWindow.dismiss();
        } else if (view.getId() == R.id.rlVillage) {
            // Opens the area chooser with the loaded areas. The choice arrives later through
            // onEvent, not as a result here.
            ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
        }
    }

    //时间和区域
    public void resetSearchFilters() {
        // Clears all static filters and searchAreaId, but not areaId. It empties the panel's text
        // fields and restores their hints, then shows only the rows that apply to the current tab.
        // Tab 0 hides the worker row. Tab 1 shows both rows and labels the worker "复检人". Tab 2
        // hides the status row and labels the worker "整改人". It writes to the panel's views, so
        // initSearchView must have run first.
        searchAreaId = "";
        qualityType = "";
        startTime = "";
        endTime = "";
        status = "";
        userOpenId = "";
        tvHandler.setText("");
        tvStatus.setText("");
        tvModule.setText("");
        tvTime.setText("");
        tvVillage.setText("");

        tvVillage.setHint("请选择");
        tvHandler.setHint("请选择");
        tvStatus.setHint("请选择");
        tvModule.setHint("请选择");
        tvTime.setHint("请选择");
        if (viewPager.getCurrentItem() == 0) {
            rlHandlerLayout.setVisibility(View.GONE);
            rlStatusLayout.setVisibility(View.VISIBLE);
        } else if (viewPager.getCurrentItem() == 1) {
            rlHandlerLayout.setVisibility(View.VISIBLE);
            rlStatusLayout.setVisibility(View.VISIBLE);
            tvStaffDes.setText("复检人");
        } else if (viewPager.getCurrentItem() == 2) {
            rlHandlerLayout.setVisibility(View.VISIBLE);
            rlStatusLayout.setVisibility(View.GONE);
            tvStaffDes.setText("整改人");
        }
    }

    /**
     * Replaces each of the three tabs' default views with an inflated header that shows the title
     * from tabTitles. It collects each header's container so backgrounds can be switched. The
     * first tab starts selected, matching the pager's initial page 0.
     */
    public final void initTabs() {
        for (int i = 0; i < 3; i++) {
            tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.inspection_activity_quality_task_head, null);
                RelativeLayout rlTitle = view.findViewById(R.id.rlTitle);
                TextView tvTabTitle = view.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(tabTitles.get(i));
                tabTitleLayouts.add(rlTitle);
                tab.setCustomView(view);
            }
        }
        tabTitleLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabTitleLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
        tabTitleLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
    }

    /**
     * Fetches the area list for the stored company id and type on a new thread and handles the
     * result on the main thread. A successful response rebuilds areaList from each item's id and
     * area name. Both are turned into strings, so a null becomes the text "null". An empty list
     * keeps the previous areas and shows a toast, but setup still continues. An unsuccessful
     * response only shows its error message, and a thrown error is ignored. In both of those cases
     * the pages and search panel are not built.
     */
    public final void loadTenantList() {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        queryParams.put("companyType", SharedPreferenceHelper.getCompanyType());
        RxService.createApi(ApiInterface.class)
                .getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, queryParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupTenantListRsp>() {
                    @Override
                    public void call(GroupTenantListRsp rsp) {
                        if (rsp.isSuccess()) {
                            if (!ArrayUtil.isEmpty(rsp.getData())) {
                                areaList.clear();
                                for (int j = 0; j < rsp.getData().size(); j++) {
                                    BaseTempBean baseTempBean = new BaseTempBean();
                                    baseTempBean.setId(rsp.getData().get(j).getId() + "");
                                    baseTempBean.setName(rsp.getData().get(j).getAreaName() + "");
                                    areaList.add(baseTempBean);
                                }
                            } else {
                                ToastUtils.showNormalShortToast("暂无数据");
                            }
                            // initData creates the pages and the page listener, and initSearchView
                            // creates the panel views that the listener's reset writes to.
                            initData();
                            initSearchView();
                            // The pager has pages only now, so the caller's tab is selected here.
                            getIntentParms();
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
     * Static entry point used by the toolbar's click listener; it only forwards to the instance
     * method.
     */
    public static void showPopup(QualityInspectionActivity activity, View v) {
        activity.showPopupWindow(v);
    }

    /**
     * Builds a new focusable popup around searchView on each call. It has a transparent background
     * and outside touches enabled, so tapping elsewhere closes it. Any dismissal resets the
     * toolbar's title arrow to the down icon.
     */
    public final void showPopupWindow(View v) {
        popupWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // An ACTION_UP below the panel height closes the popup; for example, y 700 against
                // a totalHeight of 560 falls in the empty part. Returning false lets the popup
                // still handle the touch as usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // 获取y轴坐标
                    int y = (int) motionEvent.getY();
                    if (y > totalHeight) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, v, 0, 0);
    }

    /**
     * On API 24 and later, the popup height is set to the space from the anchor's visible bottom
     * edge to the bottom of the screen; for example, 1920 minus 200 gives 1720 pixels. The popup
     * then fills the area under the toolbar. Older versions keep the wrap-content height.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, x, y);
        } else {
            popupWindow.showAsDropDown(anchor, x, y);
        }
    }

    /**
     * Recomputes totalHeight on every focus change once the panel exists. It sums the measured
     * heights of the panel's direct children and adds the status bar height when that sum is not
     * zero. Children of 200 and 300 pixels with a 60-pixel status bar give 560. Before the panel
     * has been measured, its children report 0, so totalHeight stays 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (searchView != null) {
            totalHeight = 0;
            for (int i = 0; i < searchView.getChildCount(); i++) {
                totalHeight += searchView.getChildAt(i).getMeasuredHeight();
            }
            if (totalHeight != 0) {
                int statusBarHeight = statusBarView.getMeasuredHeight();
                int height = toolbar.getMeasuredHeight();
                totalHeight += statusBarHeight;
            }
        }
    }

    /**
     * Serves pages from the activity's fragments list, taking the count and titles from the given
     * array. The array must therefore not be longer than that list.
     */
    public class MyFragementPagerAdapter extends FragmentPagerAdapter {

        public String[] titles;
        public String tag;

        public MyFragementPagerAdapter(FragmentManager fm, Context context, String[] titles, String tag) {
            super(fm);
            this.titles = titles;
            this.tag = tag;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        /**
         * FragmentPagerAdapter may hand back a fragment the FragmentManager already holds, for
         * example after the activity is recreated, instead of the one from getItem. Storing it
         * keeps fragments pointing at the fragment on screen, which the cast in onClick depends
         * on.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        /**
         * When the adapter is notified of changes, the check page reports POSITION_NONE and is
         * removed and instantiated again. The other two pages keep their places.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof QualityInspectCheckFragment) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }
    }

    /**
     * Receives the area picked in the chooser screen on the main thread. Only the
     * "workorder_search_choosearea" type is handled. When the picked id differs from areaId, the
     * panel shows its name and searchAreaId takes its id; otherwise nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null) {
            if (TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
                BaseTempBean bean = (BaseTempBean) action.getData();
                if (!bean.getId().equals(areaId)) {
                    tvVillage.setText(bean.getName());
                    searchAreaId = bean.getId();
                }
            }
        }
    }
}
