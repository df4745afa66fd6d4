/*
 * Shows the current year's charge task targets on two pages, unpaid and paid, each a
 * ChargeYearTaskFragment, with a right-hand filter drawer and a village, floor and unit pop
 * window. Loading runs as a chain of presenter callbacks. initData requests the tenant list,
 * showGetTenantList picks the first area and asks for its base setting, and
 * showGetSettingBaseSetting stores billSourceType and asks for the user's admin range.
 * showGetUserQueryIdentityFloors then requests the full or the admin-limited project list, and
 * showGetProjectsList fills the pop window and reloads the fragments. Drawer choices are staged in
 * pending fields and copied into the applied fields only on confirm; an area picked in another
 * screen arrives through EventBus and is staged the same way.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.FlowTextAdapter;
import com.meltavel.sc.charge.adapter.FragmentAdapter;
import com.meltavel.sc.charge.dialog.ChargeThreeListPopWindow;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeChemeTaskListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeChemeTaskListPresenterIml;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.charge.view.MarqueeTextView;
import com.meltavel.sc.charge.view.MyDrawerLayout;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 年度任务目标 应收 清欠
 */
@Route(path = "/charge/ChargeYearTaskActivity")
@BindEventBus
public class ChargeYearTaskActivity extends MvpBaseActivity<ChargeChemeTaskListPresenterIml, ChargeChemeTaskListModelIml>
        implements View.OnClickListener, ChargeContract.ChargeSchemeTaskListView {
    private FlowTextAdapter reminderAdapter;
    private FlowTextAdapter personAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page titles, unpaid and paid; initTabs creates one fragment and one tab per entry, and the
     * header styling code indexes positions 0 and 1 directly, so it relies on exactly two titles.
     */
    private String[] tabTitles = new String[]{"未缴费", "已缴费"};
    private String year;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Applied sort order read through getRecordSort; starts at the Default constant, is emptied by
     * reset and is replaced by pendingRecordSort on confirm.
     */
    private String recordSort = BeanEnum.ChargeRecordSort.Default.toString();
    private String lastPressResult;
    private String customerStatus;
    /**
     * Pending fields hold drawer choices that are not applied yet; the radio listener and the two
     * flow lists write them, and only the confirm button copies them into recordSort,
     * lastPressResult and customerStatus.
     */
    private String pendingRecordSort;
    private String pendingLastPressResult;
    private RadioGroup radioGroup;
    private RadioButton radioBtn1;
    private RadioButton radioBtn2;
    private RadioButton radioBtn3;
    private RecyclerView reminderList;
    private RecyclerView personList;
    private ArrayList<TestBean> lastPressResultItems;
    private ArrayList<TestBean> customerStatusItems;
    /**
     * Header layouts of the two custom tab views in tab order, so the page listener can swap the
     * selected and unselected backgrounds of positions 0 and 1.
     */
    private List<RelativeLayout> tabHeaderLayouts = new ArrayList<>();
    private TextView resetView;
    private TextView confirmView;
    private String pendingCustomerStatus;
    private MyDrawerLayout drawerLayout;
    private View drawerRightView;
    /**
     * Location filters from the pop window, stored as the raw strings its callback passes; empty
     * means no narrowing, and showGetProjectsList resets all three to empty whenever the project
     * tree is rebuilt.
     */
    private String floorId = "";
    private String unitId = "";
    private String villageId = "";
    private View goToChargeTaskView;
    private ImageView rightIconView;
    private View villageTowerNameLayout;
    private MarqueeTextView villageTowerNameView;
    private ChargeThreeListPopWindow threeListPopWindow;
    private View filterLayout;
    private ImageView filterIcon;
    /**
     * Whether results are limited to the user's admin range; set by showGetUserQueryIdentityFloors
     * and toggled by the filter row, and getAdminId reports -1 whenever it is false.
     */
    private boolean adminRangeEnabled = false;
    private View searchLayout;
    /**
     * Areas from the tenant list in server order; index 0 is the area applied on load and staged
     * by reset.
     */
    private ArrayList<BaseTempBean> areaList = new ArrayList<>();
    private String areaId = "";
    /**
     * Area staged in the drawer by reset or by the picker event; empty means no area change.
     * Closing the drawer clears it, so it only takes effect through a confirm made while the
     * drawer is open.
     */
    private String pendingAreaId = "";
    private String areaName = "";
    private TextView areaNameView;
    private View entryAreaView;
    private View chooseAreaView;
    private String adminId;
    /**
     * Bill source type from the area's base setting; empty until that response arrives or when it
     * fails, and the search entry refuses to open while it is empty.
     */
    private String billSourceType = "";
    /**
     * Selects the toolbar title and is passed to every fragment as its type argument; values 0, 1
     * and 2 have titles here.
     */
    private int listType;

    /**
     * Returns the stored admin id only while the admin range filter is on; otherwise returns -1,
     * even when the server reported a real id.
     */
    public String getAdminId() {
        if (adminRangeEnabled) {
            return adminId;
        }
        return "-1";
    }

    /**
     * These getters expose the applied filters, never the pending ones, so a reader only sees
     * values that were confirmed or set by the load chain.
     */
    public String getAreaId() {
        return areaId;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public String getLastPressResult() {
        return lastPressResult;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getVillageId() {
        return villageId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_year_task_activity;
    }

    public String getRecordSort() {
        return recordSort;
    }

    public void setBillSourceType(String billSourceType) {
        this.billSourceType = billSourceType;
    }

    public String getBillSourceType() {
        return billSourceType;
    }

    public void initData() {
        // Starts the load chain by showing the progress dialog and requesting the tenant list for
        // the company stored in shared preferences; showGetTenantList continues it.
        DialogHelper.showProgressMD(ChargeYearTaskActivity.this, "请稍等...");
        HashMap map = new HashMap<>();
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        mPresenter.getTenantList(map);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolBar);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        drawerLayout = (MyDrawerLayout) findViewById(R.id.drawer_layout);
        drawerRightView = (View) findViewById(R.id.drawer_layout_right);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioBtn1 = (RadioButton) findViewById(R.id.radio_btn1);
        radioBtn2 = (RadioButton) findViewById(R.id.radio_btn2);
        radioBtn3 = (RadioButton) findViewById(R.id.radio_btn3);
        reminderList = (RecyclerView) findViewById(R.id.rv_reminder_list);
        personList = (RecyclerView) findViewById(R.id.rv_person_list);
        resetView = (TextView) findViewById(R.id.tv_reset);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        goToChargeTaskView = findViewById(R.id.ll_go_to_charge_task);
        villageTowerNameLayout = (View) findViewById(R.id.village_tower_name_cl);
        villageTowerNameView = (MarqueeTextView) findViewById(R.id.village_tower_name);
        filterLayout = (View) findViewById(R.id.ll_filter);
        filterIcon = (ImageView) findViewById(R.id.img_filter);
        searchLayout = (View) findViewById(R.id.search_cl);
        areaNameView = (TextView) findViewById(R.id.tv_area_name);
        entryAreaView = (View) findViewById(R.id.iv_entry_area);
        chooseAreaView = (View) findViewById(R.id.ll_choose_area);
        chooseAreaView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        villageTowerNameLayout.setOnClickListener(this);
        goToChargeTaskView.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        // The admin range filter row starts hidden; showGetUserQueryIdentityFloors shows it only
        // when the user has an admin id other than 0.
        filterLayout.setVisibility(View.GONE);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightIconView = toolBar.getRightIconView();
        rightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's right icon toggles the filter drawer; on opening, the area label
                // is set back to the applied area name, replacing any area shown there but never
                // confirmed.
                if (drawerLayout.isDrawerOpen(drawerRightView)) {
                    drawerLayout.closeDrawers();
                } else {
                    if (!TextUtils.isEmpty(areaName)) {
                        areaNameView.setText(areaName);
                    }
                    drawerLayout.openDrawer(Gravity.END);
                }
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Discards an area staged but not confirmed, so a later confirm without a new pick
                // only reloads the fragments.
                pendingAreaId = "";
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any page swipe closes the filter drawer.
                if (drawerLayout.isDrawerOpen(drawerRightView)) {
                    drawerLayout.closeDrawers();
                }

            }

            @Override
            public void onPageSelected(int position) {

                // The toolbar icon that opens the drawer is hidden on the second page, the one
                // titled paid, and shown again on the first.
                if (position == 1) {
                    rightIconView.setVisibility(View.GONE);
                } else {
                    rightIconView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three buttons to the first three ChargeRecordSort constants by
                // position, so reordering that enum changes which sort each button stages.
                if (checkedId == R.id.radio_btn1) {
                    pendingRecordSort = BeanEnum.ChargeRecordSort.values()[0].toString();

                } else if (checkedId == R.id.radio_btn2) {
                    pendingRecordSort = BeanEnum.ChargeRecordSort.values()[1].toString();
                } else if (checkedId == R.id.radio_btn3) {
                    pendingRecordSort = BeanEnum.ChargeRecordSort.values()[2].toString();
                }
            }
        });
        // The year comes from the device clock when the screen is created and is used in the
        // titles and in every fragment's arguments.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Title depends on listType: 0 shows a fixed current-year text, while 1 and 2 put the year
        // string in front of their text.
        if (listType == 0){
            toolBar.setTitle("本年度应收任务目标");
        }else if (listType == 1){
            toolBar.setTitle(year + "年度清欠任务目标");
        }else if (listType == 2){
            toolBar.setTitle(year + "年度应收任务目标");
        }
        // The pop window, tabs and filter lists must exist before initData, because the response
        // callbacks fill the pop window and call into the fragments, and reset walks both flow
        // lists.
        initPopWindow();
        initTabs();
        initFilterLists();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reset clears both applied and pending filters, re-checks the first sort button, stages
        // the first area and reselects the first entry, 全部, of each flow list; nothing reloads
        // until confirm. RadioGroup.check fires the change listener only when the checked button
        // changes, so if the first button was already checked pendingRecordSort stays empty.
        if (id == R.id.tv_reset) {
            recordSort = "";
            lastPressResult = "";
            customerStatus = "";
            pendingRecordSort = "";
            pendingLastPressResult = "";
            pendingCustomerStatus = "";

            radioGroup.check(R.id.radio_btn1);

            if (!ArrayUtil.isEmpty(areaList)) {
                areaNameView.setText(areaList.get(0).getName());
                pendingAreaId = areaList.get(0).getId();
            }

            for (int i = 0; i < customerStatusItems.size(); i++) {
                if (i == 0) {
                    customerStatusItems.get(i).setSelect(true);
                } else {
                    customerStatusItems.get(i).setSelect(false);
                }
            }

            for (int i = 0; i < lastPressResultItems.size(); i++) {
                if (i == 0) {
                    lastPressResultItems.get(i).setSelect(true);
                } else {
                    lastPressResultItems.get(i).setSelect(false);
                }
            }


            personAdapter.notifyDataSetChanged();
            reminderAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_confirm) {
            // Confirm copies every pending choice into the applied fields and takes the drawer
            // label text as the applied area name.
            recordSort = pendingRecordSort;
            lastPressResult = pendingLastPressResult;
            customerStatus = pendingCustomerStatus;
            areaName = areaNameView.getText().toString();
            drawerLayout.closeDrawers();
            // A staged area change restarts the chain from the base setting request, since
            // billSourceType and the admin range both depend on the area. Without an area change,
            // only the fragments are reloaded with the new filters, and the label keeps the
            // village, floor and unit picked in the pop window.
            if (!TextUtils.isEmpty(pendingAreaId)) {
                villageTowerNameView.setText(areaNameView.getText().toString());
                areaId = pendingAreaId;
                HashMap map = new HashMap<>();
                map.put("areaId", areaId);
                mPresenter.getSettingBaseSetting(map);
            } else {
                reLoadFragments();
            }
        } else if (id == R.id.ll_go_to_charge_task) {
            // Opens the charge task screen for the applied area; this entry is visible only when
            // billSourceType is the YUEHE type.
            ARouter.getInstance().build("/charge/ChargeTaskActivity")
                    .withString("areaId", areaId)
                    .navigation();
        } else if (id == R.id.village_tower_name_cl) {
            // The pop window shows the project tree last passed to it by showGetProjectsList.
            threeListPopWindow.showPopupWindow(villageTowerNameLayout);
        } else if (id == R.id.ll_filter) {
            //true - - > false
            if (adminRangeEnabled) {
                // Turning the admin range off reloads the full project list at once, while turning
                // it on re-queries the admin range, whose callback picks the full or limited list
                // and turns the flag back off when the admin id is 0.
                adminRangeEnabled = false;
                filterIcon.setImageResource(R.drawable.unchecked_icon);
                mPresenter.getProjectsList(areaId);
            } else {//false - - > true
                adminRangeEnabled = true;
                filterIcon.setImageResource(R.drawable.checked_icon);
                HashMap map = new HashMap<>();
                map.put("areaId", areaId);
                mPresenter.getUserQueryIdentityFloors(map);
            }
        } else if (id == R.id.search_cl) {
            // The search screen needs billSourceType, so it stays blocked until the base setting
            // response has filled it.
            if (TextUtils.isEmpty(billSourceType)) {
                showToast("数据出错，请返回重试");
                return;
            }
            Intent intent = new Intent(this, ChargeYearTaskSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("areaId", areaId);
            bundle.putString("billSourceType", billSourceType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.ll_choose_area) {
            // The area picker opens only when there is more than one area to choose from; its
            // result comes back through onEvent.
            if (areaList.size() > 1) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                        .withParcelableArrayList("AREALIST", areaList)
                        .navigation();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        // Handles the area chosen in the picker screen: only an area other than the applied one is
        // staged and shown in the drawer label, and it takes effect on confirm.
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean baseTempBean = (BaseTempBean) action.getData();
            if (!baseTempBean.getId().equals(areaId)) {
                areaNameView.setText(baseTempBean.getName());
                pendingAreaId = baseTempBean.getId();
            }


        }
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showGetChargeSchemeTaskList(ChargeSchemeTaskListRsp taskListRsp) {

    }

    @Override
    public void showGetChargeSchemeTaskById(ChargeSchemeTaskListItemRsp taskListItemRsp) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {
        // The old village, floor and unit choice is cleared first, because the tree below is
        // rebuilt with its 全部 entries checked.
        floorId = "";
        unitId = "";
        villageId = "";
        if (projectsListRsp.isSuccess()) {
            List<ProjectsListRsp.DataBean> data = projectsListRsp.getData();

            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // For each village a checked 全部 floor is inserted at index 0, carrying the
                    // village's extend type and area name, so real floors start at index 1.
                    List<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfoList = data.get(i).getFloorInfoList();

                    if (floorInfoList == null) {
                        floorInfoList = new ArrayList<>();
                        data.get(i).setFloorInfoList(floorInfoList);
                    }
                    ProjectsListRsp.DataBean.FloorInfoListBean floorInfoListBean = new ProjectsListRsp.DataBean.FloorInfoListBean();
                    floorInfoListBean.setFloorName("全部");
                    floorInfoListBean.setExtendType(data.get(i).getExtendType());
                    floorInfoListBean.setAreaPositionName(data.get(i).getAreaName());
                    floorInfoListBean.setChecked(true);
                    floorInfoList.add(0, floorInfoListBean);
                    // Each real floor gets the village name and a 全部 unit at index 0; that unit
                    // and all real units share one location text made of village name, floor
                    // number and floor name, e.g. East, 3 and Tower give East3Tower.
                    if (floorInfoList.size() > 1) {
                        for (int j = 1; j < floorInfoList.size(); j++) {
                            floorInfoList.get(j).setAreaPositionName(data.get(i).getAreaName());
                            List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> floorUnitInfoResList = floorInfoList.get(j).getFloorUnitInfoResList();
                            if (floorUnitInfoResList == null) {
                                floorUnitInfoResList = new ArrayList<>();
                                floorInfoList.get(j).setFloorUnitInfoResList(floorUnitInfoResList);
                            }
                            ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean floorUnitInfoResListBean = new ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean();
                            floorUnitInfoResListBean.setUnitName("全部");
                            floorUnitInfoResListBean.setExtendType(floorInfoList.get(j).getExtendType());
                            floorUnitInfoResListBean.setLocation(floorInfoList.get(j).getAreaPositionName() + floorInfoList.get(j).getFloorNo() + floorInfoList.get(j).getFloorName());
                            floorUnitInfoResList.add(0, floorUnitInfoResListBean);

                            for (int k = 1; k < floorUnitInfoResList.size(); k++) {
                                floorUnitInfoResList.get(k).setLocation(floorInfoList.get(j).getAreaPositionName() + floorInfoList.get(j).getFloorNo() + floorInfoList.get(j).getFloorName());
                            }
                        }
                    }


                }
                // A checked 全部 village heads the list at index 0, so the pop window's default
                // choice covers the whole area.
                ProjectsListRsp.DataBean listBean = new ProjectsListRsp.DataBean();
                listBean.setChecked(true);
                listBean.setAreaName("全部");
                data.add(0, listBean);
                threeListPopWindow.setmPopupWindowData(data);
                if (data.size() > 0) {
                    // The location label falls back to the area name, and the fragments reload
                    // with the location filters emptied above.
                    villageTowerNameView.setText(areaNameView.getText().toString());
                    reLoadFragments();
                } else {
                    showEmptyView();
                    DialogHelper.stopProgressMD();
                }
            } else {
                // An empty tree clears the label and the pop window and shows the empty view in
                // every fragment; this method stops the progress dialog only on its empty and
                // failure paths.
                villageTowerNameView.setText("");
                threeListPopWindow.setmPopupWindowData(null);
                showEmptyView();
                DialogHelper.stopProgressMD();
            }
        } else {
            showToast(projectsListRsp.getErrorMsg());
            showEmptyView();
            DialogHelper.stopProgressMD();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    private void initFilterLists() {
        // Builds the drawer's two single-choice flow lists from BeanEnum values, each headed by a
        // selected 全部 entry that reset returns to.
        lastPressResultItems = new ArrayList<>();

        for (int i = 0; i < BeanEnum.ChargeLastPressResult.values().length; i++) {
            TestBean testBean = new TestBean();
            testBean.setContent(BeanEnum.ChargeLastPressResult.values()[i].getType());
            testBean.setSelect(false);
            testBean.setId(BeanEnum.ChargeLastPressResult.values()[i].toString());
            lastPressResultItems.add(testBean);

        }

        // The 全部 entry is inserted at index 0 with an empty id, so choosing it stages an empty
        // last-press filter.
        TestBean testBean = new TestBean();
        testBean.setContent("全部");
        testBean.setSelect(true);
        testBean.setId("");
        lastPressResultItems.add(0, testBean);

        reminderList.setLayoutManager(new FlowLayoutManager());
        reminderAdapter = new FlowTextAdapter(this);
        reminderList.setAdapter(reminderAdapter);
        reminderAdapter.setNewData(lastPressResultItems);
        reminderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the selected item does nothing; otherwise exactly that item becomes
                // selected and its id is staged, which keeps the list single-choice.
                if (lastPressResultItems.get(position).isSelect()) {
                    return;
                }

                for (int i = 0; i < lastPressResultItems.size(); i++) {
                    if (position == i) {
                        lastPressResultItems.get(position).setSelect(true);
                        pendingLastPressResult = lastPressResultItems.get(position).getId();
                    } else {
                        lastPressResultItems.get(i).setSelect(false);
                    }
                }


                reminderAdapter.notifyDataSetChanged();
            }
        });
        // One transparent divider decoration object is added to both lists.
        DividerItemDecoration dialogDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dialogDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        reminderList.addItemDecoration(dialogDivider);

        customerStatusItems = new ArrayList<>();

        // Here 全部 is added first and the enum entries after it, so index 0 is again the entry that
        // reset selects.
        TestBean testBean1 = new TestBean();
        testBean1.setContent("全部");
        testBean1.setSelect(true);
        customerStatusItems.add(testBean1);
        for (int i = 0; i < BeanEnum.ChargeCustomerStatus.values().length; i++) {
            TestBean testBean2 = new TestBean();
            testBean2.setContent(BeanEnum.ChargeCustomerStatus.values()[i].getType());
            testBean2.setSelect(false);
            testBean2.setId(BeanEnum.ChargeCustomerStatus.values()[i].toString());
            customerStatusItems.add(testBean2);

        }


        personList.setLayoutManager(new FlowLayoutManager());
        personAdapter = new FlowTextAdapter(this);
        personList.setAdapter(personAdapter);
        personAdapter.setNewData(customerStatusItems);
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (customerStatusItems.get(position).isSelect()) {
                    return;
                }

                for (int i = 0; i < customerStatusItems.size(); i++) {
                    if (position == i) {
                        customerStatusItems.get(position).setSelect(true);
                        pendingCustomerStatus = customerStatusItems.get(position).getId();
                    } else {
                        customerStatusItems.get(i).setSelect(false);
                    }
                }


                personAdapter.notifyDataSetChanged();
            }
        });
        personList.addItemDecoration(dialogDivider);
    }

    private void initPopWindow() {
        threeListPopWindow = new ChargeThreeListPopWindow(this);
        threeListPopWindow.setCallBack(new ChargeThreeListPopWindow.CallBack() {
            @Override
            public void confirm(String villageTown, String floorName, String unitNo, String displayName) {
                // The pop window's choice is applied at once, without the drawer's pending step,
                // and both fragments reload under a progress dialog; its three values go into
                // villageId, floorId and unitId as passed.
                DialogHelper.showProgressMD(ChargeYearTaskActivity.this, "请稍等...");
                floorId = floorName;
                unitId = unitNo;
                villageId = villageTown;

                // An empty display name falls back to the area name in the drawer label.
                if (TextUtils.isEmpty(displayName)) {
                    displayName = areaNameView.getText().toString();

                }
                villageTowerNameView.setText(displayName);
                reLoadFragments();
            }
        });
    }

    private void initTabs() {
        // Creates one fragment per title with its index, listType and year as arguments, attaches
        // them to the pager, and gives each tab a custom header whose styling follows the selected
        // page.
        for (int i = 0; i < tabTitles.length; i++) {
            ChargeYearTaskFragment fragment = new ChargeYearTaskFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putInt("type", listType);
            bundle.putString("year", year);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabLayout.addTab(tabLayout.newTab());
        }

        //构造适配器
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        //设置适配器
        viewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(viewPager);
        //设置适配器
        adapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //这个地方以及ViewPager的position 是 tab的position
                if (position == 0) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_select_left);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_right);
                    TextView tvTabTitleLeft = (TextView) tabHeaderLayouts.get(0).findViewById(R.id.tvTabTitle);
                    TextView tvTabTitleRight = (TextView) tabHeaderLayouts.get(1).findViewById(R.id.tvTabTitle);
                    tvTabTitleLeft.setTextColor(getResources().getColor(R.color.common_color_white));
                    tvTabTitleRight.setTextColor(getResources().getColor(R.color.common_color_blue));
                } else if (position == 1) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_left);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_select_right);
                    TextView tvTabTitleLeft = (TextView) tabHeaderLayouts.get(0).findViewById(R.id.tvTabTitle);
                    TextView tvTabTitleRight = (TextView) tabHeaderLayouts.get(1).findViewById(R.id.tvTabTitle);
                    tvTabTitleLeft.setTextColor(getResources().getColor(R.color.common_color_blue));
                    tvTabTitleRight.setTextColor(getResources().getColor(R.color.common_color_white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Custom tab views are set after setupWithViewPager, since that call rebuilds the tabs
        // from the pager adapter and would drop views set before it.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(this).inflate(R.layout.charge_common_header, null);
                RelativeLayout rlTitle = (RelativeLayout) customView.findViewById(R.id.rlTitle);
                TextView tvTabTitle = (TextView) customView.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(tabTitles[i]);
                tabHeaderLayouts.add(rlTitle);
                tab.setCustomView(customView);
            }

        }
        // The first tab is styled as selected here, because the page listener is added after
        // setCurrentItem(0) and does not run for the starting page.
        tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_select_left);
        tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_right);
        TextView tvTabTitleLeft = (TextView) tabHeaderLayouts.get(0).findViewById(R.id.tvTabTitle);
        TextView tvTabTitleRight = (TextView) tabHeaderLayouts.get(1).findViewById(R.id.tvTabTitle);
        tvTabTitleLeft.setTextColor(getResources().getColor(R.color.common_color_white));
        tvTabTitleRight.setTextColor(getResources().getColor(R.color.common_color_blue));
    }

    /**
     * Confirm, the pop window and a rebuilt project tree all end here; the cast relies on every
     * entry of fragments being a ChargeYearTaskFragment, as initTabs creates them.
     */
    private void reLoadFragments() {
        for (Fragment fragment : fragments) {
            ((ChargeYearTaskFragment) fragment).reSetLoadMore();
        }
    }

    private void showEmptyView() {
        for (Fragment fragment : fragments) {
            ((ChargeYearTaskFragment) fragment).showEmptyView();
        }

    }

    @Override
    public void showGetSettingBaseSetting(SettingBaseSettingRsp baseSettingRsp) {
        if (baseSettingRsp.isSuccess()) {
            if (baseSettingRsp.getData() != null) {
                billSourceType = baseSettingRsp.getData().getBillSourceType();
            } else {
                billSourceType = "";
            }
        } else {
            billSourceType = "";
            showToast(baseSettingRsp.getErrorMsg());
        }
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
            goToChargeTaskView.setVisibility(View.VISIBLE);
        } else {
            goToChargeTaskView.setVisibility(View.GONE);
        }
        SharedPreferenceHelper.setIsYuehe(billSourceType);
        HashMap map = new HashMap<>();
        map.put("areaId", areaId);
        mPresenter.getUserQueryIdentityFloors(map);
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp tenantListRsp) {
        if (tenantListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(tenantListRsp.getData())) {
                areaList.clear();
                for (int i = 0; i < tenantListRsp.getData().size(); i++) {
                    BaseTempBean baseTempBean = new BaseTempBean();
                    baseTempBean.setId("" + ((GroupTenantListRsp.DataBean) tenantListRsp.getData().get(i)).getId());
                    baseTempBean.setName("" + ((GroupTenantListRsp.DataBean) tenantListRsp.getData().get(i)).getAreaName());
                    areaList.add(baseTempBean);
                }
                if (areaList.size() > 0) {
                    areaId = areaList.get(0).getId();
                    areaName = areaList.get(0).getName();
                    areaNameView.setText(areaList.get(0).getName());
                    HashMap map = new HashMap<>();
                    map.put("areaId", areaId);
                    mPresenter.getSettingBaseSetting(map);
                    if (areaList.size() > 1) {
                        entryAreaView.setVisibility(View.VISIBLE);
                    } else {
                        entryAreaView.setVisibility(View.GONE);
                    }
                } else {
                    DialogHelper.stopProgressMD();
                }
            } else {
                DialogHelper.stopProgressMD();
                ToastUtils.showNormalShortToast("暂无数据");
            }

        } else {
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(tenantListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetUserQueryIdentityFloors(ChargeSchemeAppQueryIdentityAdminRangeRsp adminRangeRsp) {
        if (adminRangeRsp.isSuccess()) {
            if ("0".equals(adminRangeRsp.getData().getAdminId())) {
                adminId = "0";
                adminRangeEnabled = false;
                filterLayout.setVisibility(View.GONE);
                mPresenter.getProjectsList(areaId);
            } else {
                adminId = adminRangeRsp.getData().getAdminId();
                adminRangeEnabled = true;
                filterLayout.setVisibility(View.VISIBLE);
                HashMap map = new HashMap<>();
                map.put("areaId", areaId);
                map.put("floorIds", adminRangeRsp.getData().getFloorIds());
                map.put("unitIds", adminRangeRsp.getData().getUnitIds());
                map.put("houseIds", adminRangeRsp.getData().getHouseIds());
                mPresenter.getProjectsAdminList(map);
            }
        } else {
            DialogHelper.stopProgressMD();

        }
    }
}
