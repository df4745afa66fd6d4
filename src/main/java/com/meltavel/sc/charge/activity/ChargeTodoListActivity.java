/*
 * Shows a charge to-do screen for one residential area at a time, with the area picked from a
 * drop-down list under the toolbar title. initView injects roleType from the launching intent,
 * builds the popup list and then calls getAreaList. That method asks the SDK for the areas tied to
 * the "BPP" app key and a role key derived from roleType. Its success callback fills areaEntities,
 * chooses the current area, stores its id in the static curAreaId and installs a two-tab pager.
 * Picking an entry in the popup calls onBackClick, which saves the choice for the role and
 * rebuilds the pager the same way.
 */
package com.meltavel.sc.charge.activity;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargeTodoFragmentPagerAdapter;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办首页
 */
@BindEventBus
@Route(path = "/charge/ChargeTodoListActivity")
public class ChargeTodoListActivity extends MvpBaseActivity implements PopupWindowAdapter.OnBackClickListener {
    /**
     * The tab and pager views get an adapter only after the area request succeeds with at least
     * one area; until then both stay empty.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ChargeTodoFragmentPagerAdapter pagerAdapter;
    public TextView titleTextView;
    public ImageView titleImageView;
    /**
     * The popup's RecyclerView and adapter are created once in initView and reused by every
     * PopupWindow that openPopupWindow builds.
     */
    public PopupWindowAdapter popupAdapter;
    public PopupWindow popupWindow;
    public RecyclerView popupRecyclerView;
    /**
     * Holds one entry per area from the SDK, in response order, and is the list the popup shows.
     */
    public List<PopupWindowEntity> areaEntities = new ArrayList<>();
    //小区的id
    public static String curAreaId = "";

    /**
     * Static and filled by ARouter.inject. It must be set before getAreaList runs, because that
     * method branches on it without a null check.
     */
    @Autowired
    public static String roleType;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_todo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SharedPreferenceHelper.setTodoBppStatusFlag(true);
        // Injection has to come before getAreaList at the end of initView, since the role key is
        // derived from roleType.
        ARouter.getInstance().inject(this);
        FraToolBar toolBar = findViewById(R.id.toolbar);
        titleTextView = toolBar.getTitleTextView();
        titleImageView = toolBar.getTitleImageView();
        titleTextView.setText("收费待办");
        toolBar.setRightTextViewVisible(false);
        // Tapping the title turns the arrow up, reloads the popup with the current areaEntities
        // and opens the list under the title.
        titleTextView.setOnClickListener(v -> {
            titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
            popupAdapter.updateData(areaEntities, "0");
            openPopupWindow(titleTextView);
        });
        popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.charge_layout_popupwindow, null);
        popupAdapter = new PopupWindowAdapter(this, areaEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        // The activity is the popup adapter's click listener, so choosing an area arrives in
        // onBackClick.
        popupAdapter.setOnBackClickListener(this);
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.setBackOnClickListener(v -> {
            finish();
        });
        tabLayout = findViewById(R.id.tl_charge);
        viewPager = findViewById(R.id.vp_charge);
        getAreaList();
    }

    /**
     * Calls the SDK once and does all UI work inside the callback; errors and invalid responses
     * are ignored and leave the screen without tabs.
     */
    public final void getAreaList() {
        String roleKey = "";
        // Only "MANAGER" maps to TOLL_MANAGER; any other role value, including "TASK", maps to
        // TOLL_COLLECTOR.
        if (roleType.equals("MANAGER")) {
            roleKey = "TOLL_MANAGER";
        } else {
            roleKey = "TOLL_COLLECTOR";
        }
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("BPP", roleKey, new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                String json = "";
                // The placeholder text only affects the log line; the raw response is still what
                // gets parsed below.
                if (TextUtils.isEmpty(s)) {
                    json = "无小区数据";
                } else {
                    json = s;
                }
                LogUtils.e(json);
                List<AreaBasicsBean.ManageAreaDetailsBean> parseArray = JSON.parseArray(s, AreaBasicsBean.ManageAreaDetailsBean.class);
                // A null parse result stops here, so no areas are listed and no pager adapter is
                // set.
                if (parseArray == null) {
                    return;
                }
                // Each area becomes a popup entry with its numeric id as a string and nothing
                // marked selected; entries are appended, not replaced.
                for (int i = 0; i < parseArray.size(); i++) {
                    AreaBasicsBean.ManageAreaDetailsBean manageAreaDetailsBean = parseArray.get(i);
                    PopupWindowEntity entity = new PopupWindowEntity();
                    entity.setId(manageAreaDetailsBean.getId() + "");
                    entity.setName(manageAreaDetailsBean.getFullName());
                    entity.setBoolean(false);
                    areaEntities.add(entity);
                }
                if (parseArray.size() > 0) {
                    String currentAreaId = null;
                    // Only "MANAGER" and "TASK" have a saved area under their own preference key;
                    // any other role leaves currentAreaId null and so takes the first area.
                    if (TextUtils.equals(roleType, "MANAGER")) {
                        currentAreaId = SharedPreferenceHelper.getCurAreaId("charge_todo_current_areaId");

                    } else if (TextUtils.equals(roleType, "TASK")) {
                        currentAreaId = SharedPreferenceHelper.getCurAreaId("charge_todo_current_areaid_for_collector");
                    }
                    // A saved id wins only if it is still in the response. For example, with areas
                    // 5 and 12, a saved "12" selects 12, while a saved "99" falls back to 5.
                    if (!TextUtils.isEmpty(currentAreaId)) {
                        boolean flag = false;
                        for (AreaBasicsBean.ManageAreaDetailsBean mbean: parseArray) {
                            if (String.valueOf(mbean.getId()).equals(currentAreaId)) {
                                flag = true;
                                curAreaId = String.valueOf(mbean.getId());
                                titleTextView.setText(mbean.getFullName());
                                break;
                            }
                        }
                        if (!flag) {
                            titleTextView.setText(parseArray.get(0).getFullName());
                            curAreaId = String.valueOf(parseArray.get(0).getId());
                        }
                    } else {
                        titleTextView.setText(parseArray.get(0).getFullName());
                        curAreaId = String.valueOf(parseArray.get(0).getId());
                    }
                    //恢复下拉箭头
                    titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));

                    //刷新页面
                    pagerAdapter = null;
                    // The pager is rebuilt only after curAreaId and the title have been updated,
                    // and it always has the two tabs "我的待办" and "我的办结".
                    pagerAdapter = new ChargeTodoFragmentPagerAdapter(getSupportFragmentManager(), ChargeTodoListActivity.this,
                            new String[]{"我的待办", "我的办结"}, ChargeTodoListActivity.class.getSimpleName());
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onInvalid() {
            }
        });
    }

    /**
     * Subscribed on the main thread for payment result events but currently takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action) {

    }

    /**
     * Runs when an area is chosen in the popup. It relies on popupWindow having been created by
     * openPopupWindow, which is the only way the list is shown.
     */
    @Override
    public void onBackClick(PopupWindowEntity entity) {
        titleTextView.setText(entity.getName());
        curAreaId = entity.getId();
        // The choice is stored under the same per-role key that getAreaList reads, so the next
        // launch reopens this area; other roles are not saved.
        if (TextUtils.equals(roleType, "MANAGER")) {
            SharedPreferenceHelper.setCurAreaId("charge_todo_current_areaId", entity.getId());

        } else if (TextUtils.equals(roleType, "TASK")) {
            SharedPreferenceHelper.setCurAreaId("charge_todo_current_areaid_for_collector", entity.getId());

        }
        //刷新页面
        pagerAdapter = null;
        // A new adapter replaces the old one instead of updating it, so the tabs start over for
        // the newly chosen area.
        pagerAdapter = new ChargeTodoFragmentPagerAdapter(getSupportFragmentManager(), ChargeTodoListActivity.this,
                new String[]{"我的待办", "我的办结"}, ChargeTodoListActivity.class.getSimpleName());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }

    /**
     * 小区选择框
     */
    public final void openPopupWindow(View parent) {
        // A new focusable window is built on each open around the shared RecyclerView; full width
        // and content height unless showAsDropDown overrides the height.
        popupWindow = new PopupWindow(popupRecyclerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //设置pop属性
        popupWindow.setTouchable(true);
        // Returning false leaves every touch to the window's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //设置pop背景， 如要获得popup的外部焦点，只需将背景也设置为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // However the popup closes, by selection or by touching outside, the title arrow turns
        // back down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        // Shows the list under the title with no offset, through the static helper below.
        showAsDropDown(popupWindow, parent, 0, 0);
    }

    /**
     * 在parent的下方显示popupWindow，SDK 24及以上时高度设为parent下方剩余的屏幕高度
     *
     * @param popupWindow 要显示的弹窗
     * @param parent 锚点控件
     * @param xoff 水平偏移
     * @param yoff 垂直偏移
     */
    public static void showAsDropDown(PopupWindow popupWindow, View parent, int xoff, int yoff) {
        // From API 24 on, the window height is set explicitly instead of keeping the WRAP_CONTENT
        // height given at construction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            // The height is the screen space below the anchor: a 1920 px display with the anchor
            // ending at y=200 gives 1720 px.
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(parent, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }
}
