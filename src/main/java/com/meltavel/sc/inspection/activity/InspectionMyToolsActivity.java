/*
 * Shows a toolbar area picker above a two-tab pager of tool lists. initView wires the toolbar,
 * builds the area popup list (a RecyclerView backed by popupItems) and the filter popup view, then
 * calls getAreaList. Its callback fills popupItems, chooses the current area (the stored id if it
 * is in the list, otherwise the first area), writes it to the static curAreaId and installs a
 * fresh pager adapter. Picking an area in the popup arrives through onBackClick, which stores the
 * id, rebuilds the pager and closes the popup. Both popups go through the showAsDropDown helper
 * and set the title arrow back to the down icon when dismissed.
 */
package com.meltavel.sc.inspection.activity;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.InspectionMyToolsAdapter;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class InspectionMyToolsActivity extends MvpBaseActivity implements PopupWindowAdapter.OnBackClickListener {

    public FraToolBar toolBar;
    public TextView areaNameView;
    public ImageView arrowImage;
    /**
     * The same list object is handed to popupAdapter in initView, so items appended here by
     * getAreaList are what the area popup shows.
     */
    public List<PopupWindowEntity> popupItems = new ArrayList<>();
    public PopupWindow areaPopupWindow;
    public PopupWindowAdapter popupAdapter;
    public RecyclerView popupRecyclerView;
    public PopupWindow filterPopupWindow;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    /**
     * Holds the id of the last checked filter radio button; the change listener updates it, and
     * initFilterRadioGroup passes it to check() when the group is wired up.
     */
    public int checkedFilterId;
    public RadioGroup filterRadioGroup;

    public InspectionMyToolsAdapter pagerAdapter;

    public View filterView;

    /**
     * Static, so it can be read without an instance; set by getAreaList and onBackClick. A local
     * variable of the same name in getAreaList shadows it, which is why that code qualifies it
     * with the class name.
     */
    public static String curAreaId = "";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_my_tools;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        toolBar = findViewById(R.id.toolbar);
        areaNameView = toolBar.getTitleTextView();
        arrowImage = toolBar.getTitleImageView();

        areaNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow flips to the up icon while the popup is open; the popup's dismiss
                // listener flips it back down.
                arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                // Refreshes the adapter with the current area list before each showing, so areas
                // loaded after start-up appear.
                popupAdapter.updateData(popupItems,"0");
                showAreaPopupWindow(areaNameView);
            }
        });

        toolBar.setRightTextViewVisible(true);
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = findViewById(R.id.tl_inspection_tools);
        viewPager = findViewById(R.id.vp_inspection_tools);

        // 选择筛选条件
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopupWindow(tabLayout);
            }
        });

        //列表弹框
        popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.inspection_layout_popupwindow, null);
        popupAdapter = new PopupWindowAdapter(this, popupItems);
        //设置Adapter
        popupRecyclerView.setAdapter(popupAdapter);
        //设置布局管理器
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, OrientationHelper.VERTICAL, false));
        popupAdapter.setOnBackClickListener(this);

        // Inflated once, so the radio selection survives between openings of the filter popup; it
        // must exist before initFilterRadioGroup looks up the group inside it.
        filterView = LayoutInflater.from(this).inflate(R.layout.inspection_popup_tools_filter, null, false);
        initFilterRadioGroup();
        // Called last because its callback uses popupAdapter, areaNameView, viewPager and
        // tabLayout, all set up above.
        getAreaList();
    }

    public void getAreaList() {

        SmartSdk.getInstance().getCommonService()
                .getManagerAreaBasicsByAppKey_RoleKey("FMP", "OPERATOR_MANAGER", new ServiceCallback() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.e(TextUtils.isEmpty(data) ? "无小区数据" : data);
                        List<AreaBasicsBean.ManageAreaDetailsBean> parsedAreas = JSON.parseArray(data, AreaBasicsBean.ManageAreaDetailsBean.class);
                        // parseArray can return null, for example on empty data, so an empty list
                        // is used instead and the size check below then skips the pager setup.
                        final List<AreaBasicsBean.ManageAreaDetailsBean> areaBeanList = parsedAreas == null ? new ArrayList<AreaBasicsBean.ManageAreaDetailsBean>() : parsedAreas;
                        for (int i = 0; i < areaBeanList.size(); i++) {
                            if (areaBeanList.get(i) != null) {
                                AreaBasicsBean.ManageAreaDetailsBean item = areaBeanList.get(i);
                                PopupWindowEntity info = new PopupWindowEntity();
                                info.setId(String.valueOf(item.getId()));
                                info.setName(item.getFullName());
                                info.setBoolean(false);
                                popupItems.add(info);
                            }
                        }

                        // The title and pager are only set when at least one area came back; with
                        // none, the layout's initial title and an empty pager remain.
                        if (areaBeanList.size() > 0) {

                            // Restores the area last chosen on this screen. Example: stored "12"
                            // and ids 5, 12 in the list select area 12; stored "99" matches
                            // nothing, so the first area, id 5, is used.
                            String curAreaId = SharedPreferenceHelper.getCurAreaId("inspection_my_tool");

                            if (!TextUtils.isEmpty(curAreaId)) {
                                boolean hasCurArea = false;

                                for (AreaBasicsBean.ManageAreaDetailsBean item : areaBeanList) {
                                    if (String.valueOf(item.getId()).equals(curAreaId)) {
                                        InspectionMyToolsActivity.curAreaId = String.valueOf(item.getId());
                                        areaNameView.setText(item.getFullName());
                                        hasCurArea = true;
                                        break;
                                    }
                                }

                                if (!hasCurArea) {
                                    areaNameView.setText(areaBeanList.get(0).getFullName());
                                    InspectionMyToolsActivity.curAreaId = String.valueOf(areaBeanList.get(0).getId());
                                }

                            } else {
                                areaNameView.setText(areaBeanList.get(0).getFullName());
                                InspectionMyToolsActivity.curAreaId = String.valueOf(areaBeanList.get(0).getId());
                            }

                            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                            pagerAdapter = null;
                            // A new adapter is built with the two tab titles and the class's
                            // simple name; assigning it to the pager and linking the tabs
                            // recreates both tabs for the chosen area.
                            pagerAdapter = new InspectionMyToolsAdapter(getSupportFragmentManager(), InspectionMyToolsActivity.this, new String[]{"我的管理", "我使用的"}, InspectionMyToolsActivity.class.getSimpleName());
                            viewPager.setAdapter(pagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        // On error only a fixed toast appears; the title, popup list and pager
                        // stay unchanged, and onInvalid does nothing.
                        ToastUtils.showCenterToast("error");
                    }

                    @Override
                    public void onInvalid() {
                    }
                });

    }

    @Override
    public void onBackClick(PopupWindowEntity myData) {

        // Compares against the stored id, not the static field. Picking the area that is already
        // stored returns at once, without changing the title or pager and without dismissing the
        // popup.
        if (myData.getId().equals(SharedPreferenceHelper.getCurAreaId("inspection_my_tool"))) {
            return;
        }

        areaNameView.setText(myData.getName());
        curAreaId = myData.getId();
        // Stored so the next getAreaList restores this area on a later launch.
        SharedPreferenceHelper.setCurAreaId("inspection_my_tool", myData.getId());

        String[] mTitles = new String[]{"我的管理", "我使用的"};
        // The tabs keep the same titles; a new adapter is what makes the pages reload for the
        // newly selected area.
        pagerAdapter = new InspectionMyToolsAdapter(getSupportFragmentManager(), this, mTitles, InspectionMyToolsActivity.class.getSimpleName());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        areaPopupWindow.dismiss();
    }

    /**
     * 展示小区选择 弹窗 popupWindow
     */
    public final void showAreaPopupWindow(View arrowView) {
        //PopupWindow参数设置
        areaPopupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        areaPopupWindow.setTouchable(true);
        areaPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the window's normal handling.
                return false;
            }
        });
        //设置弹窗背景透明
        areaPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        // Goes through the helper below so that on API 24 and above the window height is fixed to
        // the space under the anchor.
        showAsDropDown(areaPopupWindow, arrowView, 0, 0);
    }

    /**
     * 筛选弹窗
     *
     * @param arrowView
     */
    public final void showFilterPopupWindow(View arrowView) {
        //PopupWindow参数设置
        filterPopupWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopupWindow.setTouchable(true);
        filterPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //设置弹窗背景透明
        filterPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        showAsDropDown(filterPopupWindow, arrowView, 0, 0);
    }

    public final void initFilterRadioGroup() {
        // Requires filterView to have been inflated already, as initView does just before calling
        // this.
        filterRadioGroup = filterView.findViewById(R.id.rg_inspection_tools);
        filterRadioGroup.check(checkedFilterId);
        filterRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedFilterId = checkedId;
            }
        });

    }

    /**
     * 优化 PopupWindow在Android 7.0上的显示问题
     *
     * @param window     PopupWindow
     * @param anchor     依赖的控件
     * @param xoff       横向位置
     * @param yoff       纵向位置
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        // On API 24 and above the height is set explicitly to the distance from the anchor's
        // visible bottom edge to the screen height. Example: heightPixels 1920 and an anchor
        // bottom of 300 give a height of 1620. Older versions keep the WRAP_CONTENT height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
