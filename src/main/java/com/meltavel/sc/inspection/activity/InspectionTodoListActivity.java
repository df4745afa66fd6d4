/*
 * Shows inspection tasks for one managed area: a ViewPager of task-state tabs, and a toolbar title
 * that opens a drop-down list for switching area. On start, if the SDK's common map holds the
 * "FMP" key, getAreaList fetches the areas, fills popupWindowEntities, puts the saved or first
 * area into the static curAreaId and builds the pager; without that key no pager is set and the
 * add button is hidden. Picking a row in the drop-down calls onBackClick, which saves the choice
 * to SharedPreferences and rebuilds the pager. The add button leads to create-task or copy-task
 * screens behind permission checks, and the date pickers chain a start-date pick into an end-date
 * pick.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.HomeDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.InspectionTodoFragmentPagerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionAreaModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionAreaPresenterIml;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/inspection/InspectionTodoListActivity")
public class InspectionTodoListActivity extends MvpBaseActivity<InspectionAreaPresenterIml, InspectionAreaModelIml> implements PopupWindowAdapter.OnBackClickListener, InspectionContract.InspectionAreaView {
    public ViewPager viewPager;
    public InspectionTodoFragmentPagerAdapter pagerAdapter;
    public TextView tabLayoutTitle;
    public ImageView tabLayoutImageView;
    public TabLayout tabLayout;
    public RecyclerView mRecyclerView;
    public PopupWindowAdapter popupAdapter;
    /**
     * Backing list for popupAdapter. getAreaList appends one entry per non-null area, and the
     * title click hands the same list to the adapter again before the popup opens.
     */
    public List<PopupWindowEntity> popupWindowEntities = new ArrayList<PopupWindowEntity>();
    /**
     * Replaced by a new PopupWindow on every showPopupWindow call; onBackClick dismisses whichever
     * one is current.
     */
    public PopupWindow popupWindow;
    /**
     * Static, so the selected area id is shared across instances and outlives the activity. It is
     * written only in getAreaList and onBackClick.
     */
    public static String curAreaId = "";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_todo_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Wires the toolbar title to open the area drop-down, the right text view to the add
        // dialog, and the right2 text view to the date pickers.
        FraToolBar toolBar = findViewById(R.id.toolbar);

        tabLayoutTitle = toolBar.getTitleTextView();
        tabLayoutImageView = toolBar.getTitleImageView();
        tabLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the up arrow while the list is open; the popup's dismiss listener switches
                // it back to the down arrow.
                tabLayoutImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                popupAdapter.updateData(InspectionTodoListActivity.this.popupWindowEntities, "0");
                openPopupWindow(InspectionTodoListActivity.this, tabLayoutTitle);
            }
        });
        // The drop-down's RecyclerView is inflated once with no parent and reused as the content
        // of every PopupWindow created in showPopupWindow.
        mRecyclerView = (RecyclerView) LayoutInflater.from(InspectionTodoListActivity.this).inflate(R.layout.inspection_layout_popupwindow, null);
        popupAdapter=new PopupWindowAdapter(InspectionTodoListActivity.this,popupWindowEntities);
        mRecyclerView.setAdapter(popupAdapter);
        // A vertical GridLayoutManager with a span count of 1 lays the areas out as a single
        // column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(InspectionTodoListActivity.this, 1, GridLayoutManager.VERTICAL, false));
        // Registers this activity, so tapping an area row is handled by onBackClick.
        popupAdapter.setOnBackClickListener(this);
        toolBar.setRightTextViewVisible(true);
        // The right text view draws an icon glyph using the iconfont typeface from the base
        // activity.
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeDialog dialog = new HomeDialog(InspectionTodoListActivity.this);
                // 权限检查结果未使用，对话框总是显示
                if (!SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/CREATE/STEP1","")
                        || !SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/CREATE/STEP2","")
                        || !SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/CREATE/STEP3","")
                        || !SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/CREATE/STEP4","")
                        || !SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/SELECT","")) {
                    SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/SELECT","");
                }
                // The titles array is captured by the listener, which maps the clicked position
                // back to its label.
                final String[] titles = {"新建巡检任务", "复制原有巡检任务"};
                dialog.initDialog(titles, new HomeDialog.HomeDialogOnClickListener() {
                    @Override
                    public void onClickBackListener(View v, int position, long id) {
                        // A position of -2 is ignored. Any other position is handled by comparing
                        // the label text, so the title strings here must match the strings tested
                        // below.
                        switch (position) {
                            case -2:
                                break;
                            default:
                                String moudlesToDoTitle = titles[position];
                                if (TextUtils.equals("新建巡检任务", moudlesToDoTitle)) {
                                    // Each option checks its own permission again before it starts
                                    // a screen; without that permission the user gets a toast
                                    // instead.
                                    if (SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/CREATE/STEP1", "")) {
                                        startActivity(InspectionCreateStep1Activity.class);
                                    } else {
                                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                    }

                                } else if (TextUtils.equals("复制原有巡检任务", moudlesToDoTitle)) {
                                    if (SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/INSPECTION/SELECT", "")) {
                                        startActivity(InspectionCopyActivity.class);
                                    } else {
                                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                    }
                                }
                                break;
                        }
                    }
                }, true);
                dialog.showSexDialog();
            }
        });
        toolBar.getRight2TextView().setVisibility(View.VISIBLE);
        toolBar.getRight2TextView().setVisibility(View.VISIBLE);
        toolBar.getRight2TextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.getRight2TextView().setText(R.string.common_inspection_repair_calendar);
        toolBar.getRight2TextView().setTypeface(iconfont);
        toolBar.getRight2TextView().setVisibility(View.GONE);
        toolBar.getRight2TextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the start-date picker, which then chains into choiceEndDate.
                choiceStartDate();
            }
        });
        tabLayout = findViewById(R.id.tl_inspection);
        viewPager = findViewById(R.id.vp_inspection);
        // Areas are fetched only when the "FMP" key is present. Otherwise the add button is
        // hidden, and the pager never gets an adapter.
        if (SmartSdk.getInstance().getCommonBean().getMap().containsKey("FMP")) {
            getAreaList();
        } else {
            toolBar.setRightTextViewVisible(false);
        }
    }

    /**
     * Fetches the areas managed under app key "FMP" with role "OPERATOR_MANAGER". On success it
     * fills the drop-down list, chooses the current area, and builds the state tabs.
     */
    public void getAreaList() {
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("FMP", "OPERATOR_MANAGER", new ServiceCallback() {
            @Override
            public void onInvalid() {

            }

            @Override
            public void onError(ApiException apiException) {
                // On an API error only a toast is shown; the list, title and pager are left as
                // they are.
                ToastUtils.showCenterToast("error");
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.e(TextUtils.isEmpty(data) ? "无小区数据" : data);
                // If the JSON parses to null, the method returns early with nothing populated.
                List<AreaBasicsBean.ManageAreaDetailsBean> areaDetailsBeans = JSON.parseArray(data, AreaBasicsBean.ManageAreaDetailsBean.class);
                if (areaDetailsBeans == null) {
                    return;
                }
                for (int i = 0; i < areaDetailsBeans.size(); i++) {
                    if (areaDetailsBeans.get(i)!= null){
                        AreaBasicsBean.ManageAreaDetailsBean areaDetailsBean = areaDetailsBeans.get(i);
                        PopupWindowEntity entity = new PopupWindowEntity();
                        entity.setId(String.valueOf(areaDetailsBean.getId()));
                        entity.setName(areaDetailsBean.getFullName());
                        entity.setBoolean(false);
                        // Entries are appended without clearing the list. getAreaList is called
                        // only from initView, so the list is filled once per activity.
                        getPopupWindowEntities(InspectionTodoListActivity.this).add(entity);
                    }
                }
                // With an empty area list no title is set and no pager adapter is created, so the
                // tabs stay empty.
                if (areaDetailsBeans.size()>0){
                    // This local variable shadows the static field, which is why the assignments
                    // below qualify curAreaId with the class name.
                    String curAreaId = SharedPreferenceHelper.getCurAreaId("Inspection_current_areaId");
                    if (!TextUtils.isEmpty(curAreaId)) {
                        boolean isEqual = false;
                        // Matches the saved id against each area as a string. For example, with
                        // saved "12" and ids 5 and 12, area 12 becomes current and supplies the
                        // title.
                        for (AreaBasicsBean.ManageAreaDetailsBean areaDetailsBean : areaDetailsBeans) {
                            if (String.valueOf(areaDetailsBean.getId()).equals(curAreaId)) {
                                isEqual = true;
                                InspectionTodoListActivity.curAreaId = String.valueOf(areaDetailsBean.getId());
                                getTitleView(InspectionTodoListActivity.this).setText(areaDetailsBean.getFullName());
                                break;
                            }
                        }
                        // If the saved id is not in the list (say "99" with ids 5 and 12), the
                        // first area is used. The preference is not rewritten, so "99" stays
                        // stored.
                        if (!isEqual) {
                            getTitleView(InspectionTodoListActivity.this).setText(areaDetailsBeans.get(0).getFullName());
                            InspectionTodoListActivity.curAreaId = String.valueOf(areaDetailsBeans.get(0).getId());
                        }
                    } else {
                        // With no saved id, the first area is chosen and both its id and name are
                        // saved for the next launch.
                        getTitleView(InspectionTodoListActivity.this).setText(areaDetailsBeans.get(0).getFullName());
                        InspectionTodoListActivity.curAreaId = String.valueOf(areaDetailsBeans.get(0).getId());
                        SharedPreferenceHelper.setCurAreaId("Inspection_current_areaId",String.valueOf(areaDetailsBeans.get(0).getId()));
                        SharedPreferenceHelper.setCurAreaId("Inspection_current_area_name",areaDetailsBeans.get(0).getFullName());
                    }
                    tabLayoutImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                    pagerAdapter=null;
                    // Six state tabs: all, pending, in progress, completed, expired, deleted. The
                    // adapter is built only after curAreaId is set, and it also receives this
                    // class's simple name.
                    pagerAdapter = new InspectionTodoFragmentPagerAdapter(getSupportFragmentManager(), InspectionTodoListActivity.this, new String[]{"全部", "待巡检", "巡检中", "已完成", "已过期", "已删除"}, InspectionTodoListActivity.class.getSimpleName());
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        });
    }

    /**
     * Handles a row picked in the drop-down. It updates the title, the static id and both
     * preferences, then rebuilds the pager so the tabs start over for the new area. It relies on
     * popupWindow having been created by showPopupWindow before any row can be clicked.
     */
    @Override
    public void onBackClick(PopupWindowEntity popupWindowEntity) {
        getTitleView(this).setText(popupWindowEntity.getName());
        curAreaId = popupWindowEntity.getId();
        SharedPreferenceHelper.setCurAreaId("Inspection_current_areaId",popupWindowEntity.getId());
        SharedPreferenceHelper.setCurAreaId("Inspection_current_area_name",popupWindowEntity.getName());
        pagerAdapter = new InspectionTodoFragmentPagerAdapter(getSupportFragmentManager(), InspectionTodoListActivity.this, new String[]{"全部", "待巡检", "巡检中", "已完成", "已过期","已删除"}, InspectionTodoListActivity.class.getSimpleName());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        popupWindow.dismiss();
    }
    /**
     * Static accessor that just returns the given activity's title view; getAreaList's callback
     * reaches the title through it.
     */
    public static TextView getTitleView(InspectionTodoListActivity inspectionTodoListActivity){
        return inspectionTodoListActivity.tabLayoutTitle;
    }

    public static List<PopupWindowEntity> getPopupWindowEntities(InspectionTodoListActivity inspectionTodoListActivity){
        return inspectionTodoListActivity.popupWindowEntities;
    }

    /**
     * Static entry point that delegates to the instance method showPopupWindow.
     */
    public static void openPopupWindow(InspectionTodoListActivity inspectionTodoListActivity, View view) {
        inspectionTodoListActivity.showPopupWindow(view);
    }

    public final void showPopupWindow(View view) {

        // Passing true for focusable lets the popup take focus; together with the background set
        // below, a touch outside the popup dismisses it.
        popupWindow = new PopupWindow(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A non-null background is set even though it is transparent, because PopupWindow handles
        // outside-touch dismissal through its background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tabLayoutImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        showAsDropDown(popupWindow, view, 0, 0);
    }

    /**
     * On API 24 and above, the popup height is set to the space from the anchor's visible bottom
     * to the screen bottom before it is shown. For example, with heightPixels 1920 and an anchor
     * bottom of 200, the height is 1720. Older versions show it with the WRAP_CONTENT height given
     * in the constructor.
     */
    public static void showAsDropDown(PopupWindow mPopupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mPopupWindow.setHeight(height);
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Opens a year-month-day picker that starts at today. Its range runs from the fixed start date
     * below to the date MyDateUtils.getDateOfLater returns for 364 after the current date.
     */
    public void choiceStartDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so (2017, 1, 1) is 1 February 2017.
        startDate.set(2017, 1, 1);
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Date currentDate = MyDateUtils.getCurrentDate();
        Date dateOfLater = MyDateUtils.getDateOfLater(currentDate, 364);
        endDate.setTime(dateOfLater);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                MyDateUtils.getDate2String3(date);
                // After a start date is picked, the dialog is dismissed and the end-date picker
                // opens with that date as its lower bound.
                dismissDialog();
                choiceEndDate(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("起始日期")
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)//确定和取消文字大小
                .setContentSize(15)//滚轮文字大小
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))// 设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//滚轮文字颜色
                .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLineSpacingMultiplier(10)//条目间距倍数
                .gravity(Gravity.CENTER)
                .setDate(selectedDate)
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .build();

        pvTime.show();
    }

    /**
     * End-date picker whose range and initial position both begin at the chosen start date, so the
     * end cannot be earlier than the start. The upper bound is computed the same way as in
     * choiceStartDate.
     */
    public void choiceEndDate(Date date) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.setTime(date);
        Date currentDate = MyDateUtils.getCurrentDate();
        Date dateOfLater = MyDateUtils.getDateOfLater(currentDate, 364);
        endDate.setTime(dateOfLater);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                MyDateUtils.getDate2String3(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("截止日期")
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)//确定和取消文字大小
                .setContentSize(15)//滚轮文字大小
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))// 设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//滚轮文字颜色
                .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLineSpacingMultiplier(10)//条目间距倍数
                .gravity(Gravity.CENTER)
                .setDate(startDate)
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .build();

        pvTime.show();
    }

    /**
     * Supplies this activity as the context for the InspectionAreaView contract.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException apiException) {

    }

    @Override
    public void showAreaContent(TollCollectorsBean data) {

    }
}
