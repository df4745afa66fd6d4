/*
 * Shows inspection tasks in four tabbed pages, each a ProjectInspectionFragment that is told its
 * page index. The layout depends on adminType, which ARouter injects at the start of init. Admins
 * get a search popup, a worker picker and a draggable floating button that opens the
 * abnormal-tasks screen; their tabs are built only when the popup's init callback supplies a
 * project id. Other users get tabs at once and a batch-claim toggle that broadcasts checkMode to
 * the fragments. searchCondition is shared state: popup callbacks replace it and event-bus area
 * choices update its area id before the current fragment reloads.
 */
package com.meltavel.sc.inspection.activity.projectinspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.ProjectInspectionFragment;
import com.meltavel.sc.inspection.popupwindow.InspectionSearchPopWindow;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@Route(path = "/inspection/ProjectInspectionActivity")
public class ProjectInspectionActivity extends MvpBaseActivity implements View.OnClickListener {
    public FraToolBar toolBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The length of this array sets how many fragments and tabs initTabs creates, and each entry's
     * position is the "index" argument passed to its fragment.
     */
    public String[] tabTitles = new String[]{"今日待办", "全部待办", "办结任务", "过期任务"};
    /**
     * Filled by initTabs in title order, so position i is ViewPager page i, which
     * getCurrentFragment relies on.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public InspectionSearchPopWindow searchPopWindow;
    /**
     * Filter sent to the fragments; the popup's confirm and reset replace the whole object rather
     * than editing it.
     */
    public OrderCommonSearch searchCondition = new OrderCommonSearch();
    public QualityChooseWorkerDialog workerDialog;
    /**
     * 是否是管理员 默认不是，只是工作人员
     */
    @Autowired
    public boolean adminType = false;

    public LinearLayout abnormalLayout;

    /**
     * Largest left margin allowed for the floating button; it stays 0 until onWindowFocusChanged
     * measures the views, so any earlier drag clamps to the top-left corner.
     */
    public int widthOffset;
    public int heightOffset;
    public View contentLayout;
    /**
     * Press start time, used on ACTION_UP to tell a tap (under 800 ms) from a drag.
     */
    public long touchDownTime;
    /**
     * Batch-claim mode; the toolbar text toggles it, and a "fragment_and_activity" event turns it
     * off.
     */
    public boolean checkMode = false;

    public TextView rightTextView;

    /**
     * Drag start state: the touch point is relative to the view, and the bottom and right edges
     * are in parent coordinates; ACTION_UP resets all four to 0.
     */
    public int touchDownX = 0;
    public int touchDownY = 0;
    public int bottomOnDown = 0;
    public int rightOnDown = 0;
    public View emptyView;
    /**
     * Cached on the first move and then changed in place, so every drag step adds to the margins
     * the last step left.
     */
    public LinearLayout.LayoutParams layoutParams;

    public boolean getAdminType() {
        return adminType;
    }

    public InspectionSearchPopWindow getInspectionSearchPopWindow() {
        return searchPopWindow;
    }

    public OrderCommonSearch getOrderCommonSearch() {
        return searchCondition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_inspection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!ArrayUtil.isEmpty(fragments)) {
            if (adminType == true) {
                fragments.get(0).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public final void init() {

        // Must run before adminType is read below; otherwise the intent extra is ignored and every
        // user sees the non-admin screen.
        ARouter.getInstance().inject(this);

        toolBar = findViewById(R.id.fratoolBar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        abnormalLayout = findViewById(R.id.abnormal_cl);
        emptyView = findViewById(R.id.llEmpty);
        contentLayout = findViewById(R.id.ll);

        if (adminType == true) {
            toolBar.setTitle("巡检管理");
            toolBar.setRightIcon(R.drawable.datasearch);
            abnormalLayout.setOnClickListener(this);
            abnormalLayout.setVisibility(View.VISIBLE);
            toolBar.setRightIconVisable(true);
            toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // searchPopWindow is created by initSearchPopWindow later in this branch,
                    // before the user can tap; the callbacks are bound again on every show.
                    searchPopWindow.showPopupWindow(toolBar);
                    bindPopWindow(searchPopWindow);
                }
            });
            workerDialog = new QualityChooseWorkerDialog(this);
            workerDialog.createDialog();

            // Only the admin branch checks the network; offline, the empty view is shown over the
            // content.
            if (!NetUtils.isConnected(this)) {
                emptyView.setVisibility(View.VISIBLE);
            }

            initSearchPopWindow();


            // Returns true for every event so the drag takes all touches; a tap reaches the click
            // listener only through performClick on ACTION_UP.
            abnormalLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownTime = System.currentTimeMillis();
                            bottomOnDown = abnormalLayout.getBottom();
                            rightOnDown = abnormalLayout.getRight();
                            touchDownX = (int) motionEvent.getX();
                            touchDownY = (int) motionEvent.getY();

                            break;
                        case MotionEvent.ACTION_MOVE:
                            int x = (int) motionEvent.getX();
                            int y = (int) motionEvent.getY();

                            // The view moves with the finger, so getX stays near the down point
                            // and each MOVE adds only the new step. Example: down at x=10, finger
                            // moves 5 px, x=15 gives +5, and the shifted view then reports about
                            // 10 again.
                            int distanceX = x - touchDownX;
                            int distanceY = y - touchDownY;

                            moveAbnormalLayout(distanceX, distanceY);
                            break;
                        case MotionEvent.ACTION_UP:
                            int bottom = abnormalLayout.getBottom();
                            int right = abnormalLayout.getRight();
                            // A tap means both edges are where they were at ACTION_DOWN and under
                            // 800 ms passed; holding still for 900 ms is ignored, and any drag
                            // that moved the view is never a click.
                            if (bottom - bottomOnDown == 0 && right - rightOnDown == 0 && (System.currentTimeMillis() - touchDownTime < 800)) { //算作点击事件
                                //执行点击事件
                                view.performClick();
                            }
                            touchDownX = 0;
                            touchDownY = 0;
                            bottomOnDown = 0;
                            rightOnDown = 0;
                            break;
                    }
                    return true;
                }
            });

        } else {
            toolBar.setTitle("我的巡检任务");
            toolBar.setRightText("批量认领");
            rightTextView = toolBar.getRightTextView();
            abnormalLayout.setVisibility(View.GONE);
            toolBar.setRightTextViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips batch-claim mode and swaps the label between claim and cancel.
                    if (checkMode) {
                        checkMode = false;
                        rightTextView.setText("批量认领");
                    } else {
                        checkMode = true;
                        rightTextView.setText("取消");
                    }
                    // Tells the fragments the new mode under the "activity_and_fragment" type.
                    DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("activity_and_fragment", checkMode));
                }
            });
            View lText = findViewById(R.id.ll_text);
            lText.setVisibility(View.VISIBLE);
            // The close icon hides the hint banner for this screen only.
            findViewById(R.id.iv_close_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lText.setVisibility(View.GONE);
                }
            });

            //普通巡检员 初始化选项卡 admin的在popwindow的回调中初始化
            initTabs("");

            //判断当前用户是否有领取权限
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)){
                toolBar.setRightTextViewVisible(true);
            }else{
                toolBar.setRightTextViewVisible(false);
            }
        }

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens the abnormal-tasks screen; only admins register this listener, through the
        // floating button.
        if (v.getId() == R.id.abnormal_cl) {
            Intent intent = new Intent(this, ProjectInspectionAbnormalActivity.class);
            startActivity(intent);
        }
    }

    public final void initSearchPopWindow() {

        // "TYPE_COMPLAINT" is passed to the popup unchanged.
        searchPopWindow = new InspectionSearchPopWindow(this, "TYPE_COMPLAINT");

        searchPopWindow.setInitCallBack(new InspectionSearchPopWindow.InItCallBack() {
            @Override
            public void canInit(String projectId) {
                ProjectInspectionActivity.this.initTabs(projectId);
            }
        });

        // Builds the type filter: "全部" with an empty id comes first and is preselected, then four
        // categories labelled by their enum value and identified by the enum constant's name.
        List<LocalModuleBean> inspectionTypeList = new ArrayList<>();
        LocalModuleBean localModuleBean = new LocalModuleBean();
        localModuleBean.setName("全部");
        localModuleBean.setId("");
        localModuleBean.setChoose(true);
        inspectionTypeList.add(localModuleBean);
        LocalModuleBean localModuleBean1 = new LocalModuleBean();
        localModuleBean1.setName(BeanEnumUtils.ENVIRONMENT.getValue());
        localModuleBean1.setId(BeanEnumUtils.ENVIRONMENT.toString());
        localModuleBean1.setChoose(false);
        inspectionTypeList.add(localModuleBean1);
        LocalModuleBean localModuleBean2 = new LocalModuleBean();
        localModuleBean2.setName(BeanEnumUtils.DEVICE.getValue());
        localModuleBean2.setId(BeanEnumUtils.DEVICE.toString());
        localModuleBean2.setChoose(false);
        inspectionTypeList.add(localModuleBean2);
        LocalModuleBean localModuleBean3 = new LocalModuleBean();
        localModuleBean3.setName(BeanEnumUtils.SECURITY.getValue());
        localModuleBean3.setId(BeanEnumUtils.SECURITY.toString());
        localModuleBean3.setChoose(false);
        inspectionTypeList.add(localModuleBean3);
        LocalModuleBean localModuleBean4 = new LocalModuleBean();
        localModuleBean4.setName(BeanEnumUtils.CUSTOMER_SERVICE.getValue());
        localModuleBean4.setId(BeanEnumUtils.CUSTOMER_SERVICE.toString());
        localModuleBean4.setChoose(false);
        inspectionTypeList.add(localModuleBean4);
        searchPopWindow.setInspectionTypeList(inspectionTypeList);
    }

    public final void initTabs(String areaId) {
        // The area id is stored before the fragments exist, so their first load can read it
        // through getOrderCommonSearch.
        searchCondition.setAreaId(areaId);
        for (int i = 0; i < tabTitles.length; i++) {
            ProjectInspectionFragment fragment = new ProjectInspectionFragment();

            Bundle b = new Bundle();
            b.putInt("index", i);
            fragment.setArguments(b);

            fragments.add(fragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // setupWithViewPager replaces the tabs added in the loop with ones taken from the adapter,
        // so the titles are set afterwards in the next loop.
        tabLayout.setupWithViewPager(viewPager);
        adapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // Only for non-admins: on page 0 the claim text follows the permission check, and
                // on any other page it is hidden.
                if (adminType == false){
                    if (position == 0){
                        //判断当前用户是否有领取权限
                        if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                                AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)){
                            toolBar.setRightTextViewVisible(true);
                        }else{
                            toolBar.setRightTextViewVisible(false);
                        }
                    }else{
                        rightTextView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean baseTempBean = (BaseTempBean) action.getData();
            if (baseTempBean != null) {
                searchPopWindow.setScope(baseTempBean);
                searchCondition.setAreaId(baseTempBean.getId());
            }
        } else if (TextUtils.equals(action.getType(), "fragment_and_activity")) {
            checkMode = false;
            rightTextView.setText("批量认领");
        }
    }


    public void bindPopWindow(InspectionSearchPopWindow window) {
        // Wires the popup actions to the shared filter and to the fragment on the current page.
        window.setCallBack(new InspectionSearchPopWindow.CallBack() {

            @Override
            public void itemOnclick(int id) {
                if (id == R.id.rlHandlerCustomer) {
                    workerDialog.setContent("选择巡检人");
                    // Passes the current area id to the worker picker, so the list follows the
                    // area chosen earlier.
                    workerDialog.setData(true, searchCondition.getAreaId());
                    workerDialog.showDialog();
                    workerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(LocalModuleBean localModuleBean) {
                            // The chosen worker's id becomes the filter's managerOpenId, and its
                            // name and id are shown in the popup.
                            searchCondition.setManagerOpenId(localModuleBean.getId());
                            searchPopWindow.setTvHandlerCustomerText(localModuleBean.getName(), localModuleBean.getId());
                            ProjectInspectionActivity.this.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void confirm(OrderCommonSearch searchCondition) {
                // The outer field is replaced by the popup's object; the parameter hides that
                // field, so the qualified name is needed.
                ProjectInspectionActivity.this.searchCondition = searchCondition;
                // TODO: 搜索之后，需要处理的逻辑 各个fragment？

                ProjectInspectionFragment fragment = getCurrentFragment();
                // Only the visible page searches again; other pages see the new filter the next
                // time they load.
                fragment.searchLoad();
            }

            @Override
            public void reset(OrderCommonSearch searchCondition) {
                ProjectInspectionActivity.this.searchCondition = searchCondition;

                //进行筛选数据的后的操作
                ProjectInspectionFragment fragment = getCurrentFragment();
                // Reset reloads the visible page through its lazy-load entry instead of
                // searchLoad.
                fragment.initLazyLoadData();

            }
        });
    }

    public final ProjectInspectionFragment getCurrentFragment() {
        // Casts the fragment at the ViewPager's current index.
        return (ProjectInspectionFragment) fragments.get(viewPager.getCurrentItem());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change once views are measured. Example: content 1080x1800 and
        // button 200x200 give offsets 880 and 1600, and the move clamps the margins to exactly
        // those values, pinning the button bottom-right.
        int abnormalLayoutHeight = abnormalLayout.getHeight();
        int abnormalLayoutWidth = abnormalLayout.getWidth();
        int rlHeight = contentLayout.getHeight();
        int rlWidth = contentLayout.getWidth();
        heightOffset = rlHeight - abnormalLayoutHeight;
        widthOffset = rlWidth - abnormalLayoutWidth;
        moveAbnormalLayout(widthOffset, heightOffset);


    }

    /**
     * Adds the offsets to the current margins and clamps each to [0, limit]. Example: widthOffset
     * 880, leftMargin 850, offsetX 50 gives 900, clamped to 880; offsetX -900 gives -50, clamped
     * to 0.
     */
    public final void moveAbnormalLayout(int offsetX, int offsetY) {
        if (layoutParams == null) {
            layoutParams = (LinearLayout.LayoutParams) abnormalLayout.getLayoutParams();
        }

        int leftMargin = layoutParams.leftMargin + offsetX;
        if (leftMargin > 0){
            if (leftMargin < widthOffset){
                layoutParams.leftMargin = leftMargin;
            }else {
                layoutParams.leftMargin = widthOffset;
            }
        }else {
            layoutParams.leftMargin = 0;
        }

        int topMargin = layoutParams.topMargin + offsetY;
        if (topMargin > 0){
            if (topMargin < heightOffset){
                layoutParams.topMargin = topMargin;
            }else {
                layoutParams.topMargin = heightOffset;
            }
        }else {
            layoutParams.topMargin = 0;
        }

        // Setting the params again makes the layout update the button's position.
        abnormalLayout.setLayoutParams(layoutParams);
    }

}
