/*
 * Shows submitted quality-inspection records in five tabs, each backed by its own
 * SubmitRecordFragment that receives its record status as the "currentType" argument. The toolbar
 * search icon opens a filter popup whose row taps open pickers for rectifier, rechecker, module
 * and date range. Each picked value is written into whichever fragment the ViewPager shows at that
 * moment, and confirm or reset then asks that fragment to reload. An EventBus handler takes the
 * chosen area and passes it to both the popup and the current fragment. Switching tabs resets the
 * popup and calls reSet on the newly shown fragment.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.SubmitRecordFragment;
import com.meltavel.sc.inspection.popupwindow.InspectionSearchPopWindow;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;
import com.meltavel.sc.inspection.popupwindow.QualityCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提报记录
 */
@BindEventBus
public class SubmitRecordActivity extends MvpBaseActivity {
    private FraToolBar toolBar;

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Tab labels in display order. Tab i receives the GetSubmitRecordType value whose getIndex()
     * equals i, so this order must match those indices.
     */
    private String[] tabTitles = {"待整改", "待复检", "已完成", "已过期", "全部"};
    /**
     * One fragment per tab, in tab order. getCurrentFragment indexes this list by the ViewPager
     * position, so it must stay aligned with the adapter's list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Stays null until the first tap on the search icon, then is kept and reused for the rest of
     * the activity's life.
     */
    private InspectionSearchPopWindow searchPopWindow;
    private QualityChooseWorkerDialog chooseWorkerDialog;
    private QualityCommonDialog commonDialog;


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_submit_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        toolBar = findViewById(R.id.fratoolBar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        toolBar.setRightIcon(R.drawable.datasearch);
        toolBar.setRightIconVisable(true);

        toolBar.setBackOnClickListener(new View.OnClickListener() { // 返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap creates the popup with "TYPE_COMPLAINT" and later taps reuse it;
                // both paths register the callback again before the popup is used.
                if (searchPopWindow == null) {

                    searchPopWindow = new InspectionSearchPopWindow(SubmitRecordActivity.this, "TYPE_COMPLAINT");
                    searchPopWindow.showPopupWindow(toolBar);
                    bindCallBack(searchPopWindow);
                } else {
                    searchPopWindow.showPopupWindow(toolBar);

                    bindCallBack(searchPopWindow);
                }
            }
        });

        // Builds one fragment per title. For i = 2 ("已完成"), the inner loop scans every enum
        // constant and stores the value of the one whose index is 2; if no constant matches, that
        // fragment gets no "currentType".
        for (int i = 0; i < tabTitles.length; i++) {
            SubmitRecordFragment myFragment = new SubmitRecordFragment();
            Bundle bundle = new Bundle();
            for (BeanEnum.GetSubmitRecordType e : BeanEnum.GetSubmitRecordType.values()) {
                if (e.getIndex() == i) {
                    bundle.putString("currentType", e.getValue());
                }
            }
            myFragment.setArguments(bundle);
            fragmentList.add(myFragment);
            tabLayout.addTab(tabLayout.newTab());
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        adapter.setFragmentList(fragmentList);

        // Opens on the first tab, 待整改.
        viewPager.setCurrentItem(0);
        // Titles are set only after the tabs are linked to the ViewPager. getTabAt(i) must return
        // a tab for every i below the title count.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The popup may not exist yet if search was never opened.
                if (searchPopWindow != null) {
                    searchPopWindow.reset();
                }
                getCurrentFragment().reSet();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //责任人
        chooseWorkerDialog = new QualityChooseWorkerDialog(SubmitRecordActivity.this);
        // Built once and shared by the rectifier and rechecker pickers; each use changes only its
        // title, data and listener.
        chooseWorkerDialog.createDialog();

        //初始化模块的弹框
        initModuleDialog();
    }

    /**
     * Runs on the main thread. It reacts only to events of type "workorder_search_choosearea" and
     * casts their data to BaseTempBean. The area id it sets on the current fragment is what both
     * worker pickers check before opening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction pullEvent) {
        if (pullEvent != null) {
            if (TextUtils.equals(pullEvent.getType(), "workorder_search_choosearea")) {
                BaseTempBean layoutStructureTemporary = (BaseTempBean) pullEvent.getData();
                if (layoutStructureTemporary != null) {
                    //小区的popwindow部分
                    searchPopWindow.setScope(layoutStructureTemporary);
                    //小区的列表部分
                    getCurrentFragment().setAreaId(layoutStructureTemporary.getId());

                }
            }
        }
    }

    //选择模块的弹框
    private void initModuleDialog() {
        // Builds the five fixed module options. Each name is the enum's getValue() text and each
        // id is the constant's toString(), which the module picker later passes to setQualityType.
        List<LocalModuleBean> localDatas = new ArrayList<>();
        LocalModuleBean localModuleBean = new LocalModuleBean();
        localModuleBean.setName(BeanEnumUtils.ENVIRONMENT.getValue());
        localModuleBean.setId(BeanEnumUtils.ENVIRONMENT.toString());
        localDatas.add(localModuleBean);

        localModuleBean = new LocalModuleBean();
        localModuleBean.setName(BeanEnumUtils.ORDER.getValue());
        localModuleBean.setId(BeanEnumUtils.ORDER.toString());
        localDatas.add(localModuleBean);

        localModuleBean = new LocalModuleBean();
        localModuleBean.setName(BeanEnumUtils.ENGINEERING.getValue());
        localModuleBean.setId(BeanEnumUtils.ENGINEERING.toString());
        localDatas.add(localModuleBean);

        localModuleBean = new LocalModuleBean();
        localModuleBean.setName(BeanEnumUtils.CUSTOMER_SERVICE.getValue());
        localModuleBean.setId(BeanEnumUtils.CUSTOMER_SERVICE.toString());
        localDatas.add(localModuleBean);

        localModuleBean = new LocalModuleBean();
        localModuleBean.setName(BeanEnumUtils.PATROL.getValue());
        localModuleBean.setId(BeanEnumUtils.PATROL.toString());
        localDatas.add(localModuleBean);

        commonDialog = new QualityCommonDialog(SubmitRecordActivity.this);
        commonDialog.createDialog("请选择模块");
        commonDialog.setData(localDatas);
    }

    /**
     * Returns null until the search icon has been tapped once.
     */
    public InspectionSearchPopWindow getInspectionSearchPopWindow() {
        return searchPopWindow;
    }

    /**
     * Every handler looks up the current fragment at the moment it runs, not at the moment of
     * binding, so filters always land on the tab visible when the user acts.
     */
    public void bindCallBack(InspectionSearchPopWindow searchw) {
        searchw.setCallBack(new InspectionSearchPopWindow.CallBack() {
            @Override
            public void itemOnclick(int type) {

                if (type == R.id.rlHandlerCustomer) { //整改人

                    if (chooseWorkerDialog != null) {
                        // Worker lists are loaded for the current fragment's area, so without an
                        // area the picker stays closed and a toast asks for a project first.
                        if (TextUtils.isEmpty(getCurrentFragment().getAreaId())) {

                            showToast("请先选择项目");
                            return;
                        }
                        chooseWorkerDialog.setContent("选择整改人");

                        chooseWorkerDialog.setData(true, getCurrentFragment().getAreaId());
                        chooseWorkerDialog.showDialog();
                        // The listener is replaced each time the shared dialog opens, so this pick
                        // goes to the rectifier filter and the rechecker branch's pick goes to the
                        // recheck filter. The bean id becomes the filter and its name is shown in
                        // the popup.
                        chooseWorkerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() { //选择后回调的结果

                            @Override
                            public void selectedCategory(LocalModuleBean bean) {
                                getCurrentFragment().setRectificationUserOpenId(bean.getId());
                                searchPopWindow.setTvHandlerCustomerText(bean.getName());
                                dismissDialog();

                            }
                        });

                    }


                } else if (type == R.id.rlRechecked) { //复检人
                    if (chooseWorkerDialog != null) {
                        if (TextUtils.isEmpty(getCurrentFragment().getAreaId())) {
                            showToast("请先选择项目");
                            return;
                        }
                        chooseWorkerDialog.setContent("选择复检人");
                        chooseWorkerDialog.setData(true, getCurrentFragment().getAreaId());
                        chooseWorkerDialog.showDialog();
                        chooseWorkerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() { //选择后回调的结果
                            @Override
                            public void selectedCategory(LocalModuleBean bean) {
                                getCurrentFragment().setRecheckUserOpenId(bean.getId());
                                searchPopWindow.setTvRecheckedText(bean.getName());
                                dismissDialog();
                            }
                        });

                    }
                } else if (type == R.id.rlPosition) { //所属模块
                    if (commonDialog != null) {
                        commonDialog.showDialog();
                        // The chosen module's id, an enum constant name from initModuleDialog,
                        // becomes the quality-type filter and its name is shown in the popup.
                        commonDialog.setSelectedCategoryListener(new QualityCommonDialog.SelectedCategoryListener() {
                            @Override
                            public void selectedCategory(LocalModuleBean bean) {
                                searchPopWindow.setTvModelText(bean.getName());
                                getCurrentFragment().setQualityType(bean.getId());
                            }
                        });
                    }
                } else if (type == R.id.rlStartTime) {
                    // The picker is given the popup's start-time view. Confirmed dates are widened
                    // to whole days: start S and end E become "S 00:00:00" and "E 23:59:59", so
                    // records from the entire end day are included.
                    SelectTimeDialogQuality selectTimeDialogQuality = new SelectTimeDialogQuality(SubmitRecordActivity.this, searchPopWindow.getTvStartTime(), new SelectTimeDialogQuality.OnSelectedTimeListener() {
                        @Override
                        public void setConfirm(String start, String end) {
                            String finalStart = start + " 00:00:00";
                            String finalEnd = end + " 23:59:59";
                            getCurrentFragment().setRectificationStartTime(finalStart);
                            getCurrentFragment().setRectificationEndTime(finalEnd);
                        }
                    });
                    selectTimeDialogQuality.createDialog();
                    selectTimeDialogQuality.showDialog();
                }

            }

            @Override
            public void confirm(OrderCommonSearch searchInput) { // 每个fragment 进行条件查询
                // The single date from getEndTime bounds the report time to that whole day, from
                // 00:00:00 to 23:59:59. If it is empty, the report bounds are not touched here.
                // searchLoad then reloads using every filter set on the fragment so far.
                String timeDate = searchPopWindow.getEndTime();
                SubmitRecordFragment searchFra = getCurrentFragment();
                // 开始时间和 结束时间
                if (!TextUtils.isEmpty(timeDate)) {
                    String start = timeDate + " " + "00:00:00"; // 拼接出来了这种时间形式
                    searchFra.setReportStartTime(start);

                    String end = timeDate + " " + "23:59:59"; // 拼接出来了这种时间形式
                    searchFra.setReportEndTime(end);
                }
                getCurrentFragment().searchLoad(); // 基于筛选后的值重新查询
            }

            @Override
            public void reset(OrderCommonSearch searchInput) {
                // Reset reloads the current fragment through its initial lazy-load path.
                getCurrentFragment().initLazyLoadData();
            }
        });
    }


    private SubmitRecordFragment getCurrentFragment() {
        // The cast holds because init adds only SubmitRecordFragment instances to fragmentList.
        SubmitRecordFragment myFragment = (SubmitRecordFragment) fragmentList.get(viewPager.getCurrentItem());
        return myFragment;
    }

}
