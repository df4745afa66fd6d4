/*
 * Shows the access-control doors of one managed community and lets the user open a door or select
 * doors to share a key. initView asks the SDK for the manager's areas, fills the area popup list
 * and picks the current area, either the one saved in SharedPreferences or the first. The
 * presenter then loads project categories (showAreaListContent), then the doors of the checked
 * category (showDoorContent), which feed the left list, the right list and the letter index bar. A
 * long press enters select mode, whose state lives in the static mSelectedDataList; back, cancel,
 * the "wx_share" event and onDestroy each clear that list.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.AccessControlManagerLeftAdapter;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.AccessControrItemAdapter;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.AccessControrMainAdapter;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.DoorManagerModeIml;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.DoorManagerPresenterIml;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.QuickIndexBar;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 门禁列表页面
 */
@Route(path = "/accesscontrol/AccessControlActivity")
@BindEventBus
public class AccessControlActivity extends MvpBaseActivity<DoorManagerPresenterIml, DoorManagerModeIml> implements AccessControlContract.DoorManagerView, PopupWindowAdapter.OnBackClickListener, AccessControlManagerLeftAdapter.LeftItemClick, AccessControrMainAdapter.OnItemLongClick, QuickIndexBar.OnLetterUpdateListener, AccessControrItemAdapter.OpenDoorClick {
    public TextView titleTextView;
    public RecyclerView leftRecyclerView;
    public RecyclerView rightRecyclerView;
    public QuickIndexBar indexBar;
    public RelativeLayout managerLayout;
    public RelativeLayout rightManagerLayout;
    public LinearLayout noDoorLayout;
    public LinearLayout noDoorRightLayout;
    public LinearLayout shareLayout;
    public Button cancelButton;
    public Button shareKeyButton;
    public ImageView titleImageView;
    public RecyclerView recyclerView;
    public PopupWindowAdapter popupWindowAdapter;
    /**
     * Entries for the area popup; the list object is handed to PopupWindowAdapter once in
     * initView, so it is only appended to and never replaced.
     */
    public List<PopupWindowEntity> popupWindowList = new ArrayList<>();//区域属性
    public AccessControlManagerLeftAdapter accessControlManagerLeftAdapter;
    public AccessControrMainAdapter mainAdapter;
    /**
     * Categories from the last showAreaListContent; leftItemOnClick assumes it is set and marks
     * exactly one item as checked.
     */
    public List<AccessProjectBean.ItemsBean> projectItems; //门分类
    /**
     * Static, so the selection outlives any one instance and is reachable from other classes;
     * showDoorContent reapplies it to reloaded beans.
     */
    public static ArrayList<AccessRegionsBean.ItemsBean> mSelectedDataList = new ArrayList<>();    // 选中数据的列表
    public PopupWindow popupWindow;
    /**
     * True between a long press and cancel or the "wx_share" event; showDoorContent copies it into
     * every group's check-icon flag.
     */
    public boolean selectMode = false;

    /**
     * Animation and image of the row whose open-door request is pending; set in OpenDoorClick and
     * read back in showOpen2GdoorContent.
     */
    public LottieAnimationView openDoorAnimation;
    public ImageView openDoorImage;
    /**
     * Backing list of the main adapter; it is cleared and refilled in place so the adapter built
     * in refreshMainAdapter keeps seeing current data.
     */
    public List<AccessRegionsListBean.ItemsBeanX> regionList = new ArrayList<>();
    /**
     * One title per region group, in regionList order; onLetterUpdate scrolls to the position of a
     * title in this list.
     */
    public ArrayList<String> indexTitles = new ArrayList<>();

    /**
     * Kept apart from the title text because select mode overwrites the title with a count, and
     * cancel restores it from here.
     */
    public String currentAreaName; //当前展示的小区名字
    /**
     * Combined with a project id and type into the door-list filter, and passed to
     * ShareKeyActivity.
     */
    public String currentAreaId;//当前展示小区的id

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_door_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered on the adapter class rather than an instance, so rows built by any item
        // adapter call back into this activity with their own animation views.
        AccessControrItemAdapter.setOnOpenClick(this);
        // The loading state stays until a callback or presenter result calls showContent.
        mStateView.showLoading();
        // Asynchronous request for areas under app key "ACS" and role "AC_MANAGER"; the callbacks
        // use views looked up further down in this method, relying on the response arriving after
        // initView returns.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("ACS", "AC_MANAGER", new ServiceCallback() {
            @Override
            public void onInvalid() {
            }

            @Override
            public void onError(ApiException ex) {
                mStateView.showContent();
                noDoorLayout.setVisibility(View.VISIBLE);
                indexBar.setVisibility(View.GONE);
                rightManagerLayout.setVisibility(View.GONE);
                managerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String resultString) {
                LogUtils.e(TextUtils.isEmpty(resultString) ? "无小区数据" : resultString);
                // A null parse result becomes an empty list, so the loop and the size check below
                // take the no-area branch instead of failing.
                List<AreaBasicsBean.ManageAreaDetailsBean> items = JSON.parseArray(resultString, AreaBasicsBean.ManageAreaDetailsBean.class);
                if (items == null) {
                    items = new ArrayList<>();
                }
                for (int x = 0; x < items.size(); x++) {
                    // Null entries are left out of the popup list.
                    if (items.get(x) != null) {
                        AreaBasicsBean.ManageAreaDetailsBean bean = items.get(x);
                        PopupWindowEntity windowEntity = new PopupWindowEntity();
                        windowEntity.setId(String.valueOf(bean.getId()));
                        windowEntity.setName(bean.getFullName());
                        windowEntity.setBoolean(false);
                        popupWindowList.add(windowEntity);
                    }
                }
                if (items.size() > 0) {
                    // Example: saved id "12" with areas 7 and 12 picks area 12; saved "30" matches
                    // none and falls back to area 7, as does an empty saved id.
                    String currentId = SharedPreferenceHelper.getCurAreaId("AccessControl_current_areaId");
                    if (!TextUtils.isEmpty(currentId)) {
                        boolean isPresent = false;
                        for (AreaBasicsBean.ManageAreaDetailsBean bean : items) {
                            if (TextUtils.equals(currentId, String.valueOf(bean.getId()))) {
                                currentAreaId = String.valueOf(bean.getId());
                                currentAreaName = bean.getFullName();
                                titleTextView.setText(bean.getFullName());
                                isPresent = true;
                                break;
                            }
                        }
                        if (!isPresent) {
                            titleTextView.setText(items.get(0).getFullName());
                            currentAreaId = String.valueOf(items.get(0).getId());
                            currentAreaName = items.get(0).getFullName();
                        }
                    } else {
                        titleTextView.setText(items.get(0).getFullName());
                        currentAreaId = String.valueOf(items.get(0).getId());
                        currentAreaName = items.get(0).getFullName();
                    }
                    titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                    // Loads the project categories of the chosen area; the result arrives in
                    // showAreaListContent or showError.
                    mPresenter.getAreaList("community_id_eq", currentAreaId);
                } else {
                    mStateView.showContent();
                    noDoorLayout.setVisibility(View.VISIBLE);
                    indexBar.setVisibility(View.GONE);
                    rightManagerLayout.setVisibility(View.GONE);
                    managerLayout.setVisibility(View.GONE);
                }
            }

        });

        FraToolBar toolBar = findViewById(R.id.toolbar);
        titleTextView = toolBar.getTitleTextView();
        titleImageView = toolBar.getTitleImageView();

        leftRecyclerView = findViewById(R.id.left_recyclerView);
        managerLayout = findViewById(R.id.rl_accesscontrol_manager);
        rightManagerLayout = findViewById(R.id.rl_accesscontrol_manager_right);
        noDoorLayout = findViewById(R.id.ll_no_door);
        noDoorRightLayout = findViewById(R.id.ll_no_door_right);
        indexBar = findViewById(R.id.index_bar);
        indexBar.setOnLetterUpdateListener(this);
        shareLayout = findViewById(R.id.ll_share);
        cancelButton = findViewById(R.id.btn_cancel);
        shareKeyButton = findViewById(R.id.btn_share_key);
        rightRecyclerView = findViewById(R.id.right_recyclerView);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                // The popup data is refreshed right before each showing, so areas appended since
                // the last one appear.
                popupWindowAdapter.updateData(popupWindowList, "0");
                showPopupWindow(titleTextView);
            }
        });
        // Inflated once and reused as the content of every PopupWindow that showPopupWindow
        // creates.
        recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.accesscontrol_layout_popupwindow, null);
        popupWindowAdapter = new PopupWindowAdapter(this, popupWindowList);
        recyclerView.setAdapter(popupWindowAdapter);
        // A grid with one column, so areas are listed one per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
        popupWindowAdapter.setOnBackClickListener(this);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before finishing so a later instance does not inherit a stale selection
                // through the static list.
                mSelectedDataList.clear();
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every group and door so that nothing is shown as selected when select
                // mode is left.
                for (AccessRegionsListBean.ItemsBeanX bean : regionList) {
                    bean.setCheckedIconShow(false);
                    bean.setCheked(false);
                    for (AccessRegionsBean.ItemsBean item : bean.getItems()) {
                        item.setCheked(false);
                    }
                }
                // The icons are hidden and the beans' check flags are cleared along with the
                // selection.
                mSelectedDataList.clear();
                mainAdapter.notifyDataSetChanged();
                shareLayout.setVisibility(View.GONE);
                selectMode = false;
                titleImageView.setVisibility(View.VISIBLE);
                titleTextView.setEnabled(true);
                // Puts back the area name that SelectedNum replaced with the selection count.
                titleTextView.setText(currentAreaName);
            }
        });
        shareKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the area goes into the intent; the chosen doors stay in the static
                // mSelectedDataList.
                Intent intent = new Intent(AccessControlActivity.this, ShareKeyActivity.class);
                intent.putExtra("curArea", currentAreaName);
                intent.putExtra("curAreaId", currentAreaId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void leftItemOnClick(AccessProjectBean.ItemsBean bean) {
        // Single selection: only the category whose project id matches the clicked bean stays
        // checked.
        for (int x = 0; x < projectItems.size(); x++) {
            if (projectItems.get(x).getProject_id() == bean.getProject_id()) {
                projectItems.get(x).setAreaChecked(true);
            } else {
                projectItems.get(x).setAreaChecked(false);
            }
        }
        accessControlManagerLeftAdapter.notifyDataSetChanged();
        // Re-injecting the state view onto the right panel shows loading over the door list only;
        // because the field is reassigned, later showContent calls in showDoorContent and
        // showError act on this panel.
        mStateView = StateView.inject(rightManagerLayout);
        mStateView.showLoading();
        // The three filter names match three comma-joined values; area "5", project 3 and type 2
        // give "5,3,2".
        mPresenter.getDoorList("community_id_eq_project_id_eq_control_region_type_in", currentAreaId + "," + bean.getProject_id() + "," + bean.getType());
    }

    @Override
    public void onBackClick(PopupWindowEntity entity) {
        // A popup row was picked; its id is saved so the next launch starts on the same area, then
        // the categories of the new area are loaded.
        popupWindow.dismiss();
        titleTextView.setText(entity.getName());
        currentAreaName = entity.getName();
        currentAreaId = entity.getId();
        SharedPreferenceHelper.setCurAreaId("AccessControl_current_areaId", entity.getId());
        mPresenter.getAreaList("community_id_eq", currentAreaId);
    }

    @Override
    public void showAreaListContent(AccessProjectBean bean) {
        mStateView.showContent();
        // An empty list goes to the else branch, which hides both panels.
        projectItems = bean.getItems();
        if (projectItems.size() > 0) {
            noDoorLayout.setVisibility(View.GONE);
            rightManagerLayout.setVisibility(View.VISIBLE);
            managerLayout.setVisibility(View.VISIBLE);

            // 默认选中第一个分类并加载其门禁数据
            for (int y = 0; y < projectItems.size(); y++) {
                // Only the first category starts checked, and only its doors are requested.
                if (y == 0) {
                    projectItems.get(y).setAreaChecked(true);
                    mPresenter.getDoorList("community_id_eq_project_id_eq_control_region_type_in", currentAreaId + "," + projectItems.get(y).getProject_id() + "," + projectItems.get(y).getType());
                } else {
                    projectItems.get(y).setAreaChecked(false);
                }
            }
            // A new left adapter is built for each result, so a changed area shows its own
            // categories.
            accessControlManagerLeftAdapter = new AccessControlManagerLeftAdapter(this, bean.getItems());
            accessControlManagerLeftAdapter.setItemClick(this);
            leftRecyclerView.setAdapter(accessControlManagerLeftAdapter);
        } else {
            // With no categories, the empty-door hint is shown and both panels are hidden.
            noDoorLayout.setVisibility(View.VISIBLE);
            noDoorRightLayout.setVisibility(View.GONE);
            indexBar.setVisibility(View.GONE);
            rightManagerLayout.setVisibility(View.GONE);
            managerLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(CommonAction event) {
        // Receiving "wx_share" ends select mode exactly like the cancel button, clearing flags,
        // selection and the count title.
        if (TextUtils.equals("wx_share", event.getType())) {
            for (AccessRegionsListBean.ItemsBeanX bean : regionList) {
                bean.setCheckedIconShow(false);
                bean.setCheked(false);
                for (AccessRegionsBean.ItemsBean item : bean.getItems()) {
                    item.setCheked(false);
                }
            }
            mSelectedDataList.clear();
            mainAdapter.notifyDataSetChanged();
            shareLayout.setVisibility(View.GONE);
            selectMode = false;
            titleImageView.setVisibility(View.VISIBLE);
            titleTextView.setEnabled(true);
            titleTextView.setText(currentAreaName);
        }
    }


    @Override
    public void OpenDoorClick(AccessRegionsBean.ItemsBean itemsBean, LottieAnimationView lottieAnimationView, ImageView image) {
        // Stored in fields so the result handler can update the tapped row; a second tap before
        // the result arrives replaces them.
        openDoorAnimation = lottieAnimationView;
        openDoorImage = image;
        openDoorAnimation.setAnimation("accesscontrolkaimengloading.json");
        // The loading animation loops until showOpen2GdoorContent swaps it out.
        openDoorAnimation.loop(true);
        openDoorAnimation.playAnimation();
        openDoorAnimation.setVisibility(View.VISIBLE);
        openDoorImage.setVisibility(View.GONE);
        // Opens the door identified by its device serial number; the result arrives in
        // showOpen2GdoorContent.
        mPresenter.getOpen2GDoor(itemsBean.getDevice_serial_number(), "YES");
    }

    @Override
    public void showOpen2GdoorContent(OpenDoorEntity entity) {
        // On success a one-shot success animation plays, and after 2000 ms the row icon returns
        // with a toast; on failure the icon returns at once.
        if (entity.data) {
            openDoorAnimation.setAnimation("kaimengsuccess.json");
            openDoorAnimation.loop(false);
            openDoorAnimation.playAnimation();
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            openDoorAnimation.setVisibility(View.GONE);
                            openDoorImage.setVisibility(View.VISIBLE);
                            ToastUtils.showCenterToast("开门成功");
                        }
                    },
                    2000);
        } else {
            openDoorAnimation.setVisibility(View.GONE);
            openDoorImage.setVisibility(View.VISIBLE);
            ToastUtils.showCenterToast("开门失败");
        }
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        // Same empty layout as the SDK error callback in initView; which panel showContent affects
        // depends on the last StateView injection.
        mStateView.showContent();
        noDoorLayout.setVisibility(View.VISIBLE);
        indexBar.setVisibility(View.GONE);
        rightManagerLayout.setVisibility(View.GONE);
        managerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCommunityContent(TollCollectorsBean communityBean) {
        if (communityBean != null) {
            // Items are appended to the same popup list that initView fills.
            for (int x = 0; x < communityBean.getItems().size(); x++) {
                TollCollectorsBean.ItemsBean bean = communityBean.getItems().get(x);
                PopupWindowEntity entity = new PopupWindowEntity();
                entity.setId(bean.getAreaId());
                entity.setName(bean.getAreaName());
                entity.setBoolean(false);
                popupWindowList.add(entity);
            }
            // Chooses the current area by the same rules as initView, saved id first, else the
            // first item, then loads its categories.
            if (communityBean.getItems().size() > 0) {
                String currentId = SharedPreferenceHelper.getCurAreaId("AccessControl_current_areaId");
                if (!TextUtils.isEmpty(currentId)) {
                    boolean isPresent = false;
                    for (TollCollectorsBean.ItemsBean bean : communityBean.getItems()) {
                        if (bean.getAreaId().equals(currentId)) {
                            currentAreaId = bean.getAreaId();
                            currentAreaName = bean.getAreaName();
                            titleTextView.setText(bean.getAreaName());
                            isPresent = true;
                            break;
                        }
                    }
                    if (!isPresent) {
                        titleTextView.setText(communityBean.getItems().get(0).getAreaName());
                        currentAreaId = communityBean.getItems().get(0).getAreaId();
                        currentAreaName = communityBean.getItems().get(0).getAreaName();
                    }
                } else {
                    titleTextView.setText(communityBean.getItems().get(0).getAreaName());
                    currentAreaId = communityBean.getItems().get(0).getAreaId();
                    currentAreaName = communityBean.getItems().get(0).getAreaName();
                }
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                mPresenter.getAreaList("community_id_eq", currentAreaId);
            }
        }
    }

    /* 展示区域列表数据*/
    @Override
    public void showDoorContent(AccessRegionsListBean bean) {
        mStateView.showContent();
        // Cleared and refilled in place because the main adapter holds this list object.
        regionList.clear();
        regionList.addAll(bean.getItems());

        indexTitles.clear();
        for (AccessRegionsListBean.ItemsBeanX beanX : regionList) {
            indexTitles.add(beanX.getTitle_index());
            // A group is checked when every one of its doors is in the selection; containsAll on
            // an empty group returns true, so such a group is marked checked.
            if (mSelectedDataList.containsAll(beanX.getItems())) {
                beanX.setCheked(true);
            }
            for (AccessRegionsBean.ItemsBean itemsBean : beanX.getItems()) {
                // Matching uses contains, that is ItemsBean.equals, so whether checks survive a
                // reload depends on how that compares beans.
                if (mSelectedDataList.contains(itemsBean)) {
                    itemsBean.setCheked(true);
                }
            }
        }
        for (AccessRegionsListBean.ItemsBeanX beanX : regionList) {
            // Reloading during select mode keeps the check icons visible.
            beanX.setCheckedIconShow(selectMode);
        }
        refreshMainAdapter();
        indexBar.setVisibility(View.VISIBLE);
        indexBar.setIndexList(indexTitles);
    }

    @Override
    public void OnItemLongClick(View view, AccessRegionsBean.ItemsBean entity) {
        // Entering select mode: check icons appear on every group, the share bar shows, and the
        // title becomes a selection count and stops opening the area popup.
        for (AccessRegionsListBean.ItemsBeanX bean : regionList) {
            bean.setCheckedIconShow(true);
        }
        mainAdapter.notifyDataSetChanged();
        shareLayout.setVisibility(View.VISIBLE);
        selectMode = true;
        titleImageView.setVisibility(View.GONE);
        titleTextView.setEnabled(false);
        SelectedNum();
    }

    public final void refreshMainAdapter() {
        if (mainAdapter == null) {
            // First call builds the adapter on regionList; later calls only notify, since
            // regionList is updated in place.
            mainAdapter = new AccessControrMainAdapter(regionList, this);
            rightRecyclerView.setAdapter(mainAdapter);
            mainAdapter.setItemLongClick(this);
        } else {
            // 列表未滚动或未在计算布局时才刷新
            // The refresh is skipped only when the list is scrolling and computing layout at the
            // same time.
            if (rightRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rightRecyclerView.isComputingLayout() ) {
                mainAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Empties the static selection before the activity goes away so a new instance starts with
        // none.
        mSelectedDataList.clear();
        super.onDestroy();
    }


    public final void showPopupWindow(View view) {
        // A new focusable window is created each time around the one reused recycler view.
        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves touches to normal popup handling.
                return false;
            }
        });
        // A background, even a transparent one, is what lets touches outside the popup dismiss it
        // on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whenever the popup closes, the title arrow is reset to point down.
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, view, 0, 0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLetterUpdate(String letter) {
        // A letter not in indexTitles leaves index at 0, so the list scrolls to the top.
        int index = 0;
        for (int i = 0; i < indexTitles.size(); i++) {
            if (letter.equals(indexTitles.get(i))) {
                index = i;
                break;
            }
        }
        rightRecyclerView.scrollToPosition(index);
    }

    // Android 7.0 及以上先按锚点下方剩余空间设置弹窗高度
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        // From Android N the height is set explicitly to the space below the anchor; for a
        // 1920-pixel screen and an anchor whose visible bottom is at 200 this gives 1720.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    @Override
    public void SelectedNum() {
        // Shows "已选中N个" with the current selection size, e.g. "已选中3个" for three doors.
        titleTextView.setText("已选中" + mSelectedDataList.size() + "个");
        // With nothing selected the share button is disabled and greyed; otherwise it is enabled
        // in the primary color.
        if (mSelectedDataList.size() == 0) {
            shareKeyButton.setEnabled(false);
            shareKeyButton.setBackgroundColor(getResources().getColor(R.color.common_color_C6));
        } else {
            shareKeyButton.setEnabled(true);
            shareKeyButton.setBackgroundColor(getResources().getColor(R.color.common_colorPrimary));
        }
    }
}
