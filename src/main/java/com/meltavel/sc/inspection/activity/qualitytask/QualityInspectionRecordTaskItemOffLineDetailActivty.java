/*
 * Loads one cached offline inspection item from locally stored JSON, shows its content entries as
 * swipeable pages, checks the user's answers on submit and writes everything back to the cache.
 * init reads three ids from the intent, then loadDetailData parses the whole cached list on a
 * worker thread and keeps references to the matching task and inspection. The UI thread then fills
 * the name and builds one fragment page per content entry. Submit validates every item, sets
 * reform flags and check times, and after confirmation marks the inspection finished and sets
 * needUpload. onPause serializes the whole list back, and onDestroy posts an upload message.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.QualityInspectionRecordTaskOffLineFragment;
import com.meltavel.sc.inspection.popupwindow.InspectionListPopWindow;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.sc.inspection.utils.LocationOffLineUtils;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;
import com.meltavel.sc.componentservice.view.STabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 质检项——详情——离线、缓存后的页面
 */
public class QualityInspectionRecordTaskItemOffLineDetailActivty extends MvpBaseActivity implements View.OnClickListener {

    /**
     * Compared with each inspection's id inside the matched task to pick detailData.
     */
    public String inspectionId;
    /**
     * One page per content entry, in the same order as detailData's content list. Submit relies on
     * this when it casts fragments.get(pageIndex) to jump to an incomplete item.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in page order, handed to the popup list so that a clicked row position is also a
     * page index.
     */
    public List<String> contentNames = new ArrayList<>();
    public STabLayout tabLayout;
    public ViewPager viewPager;
    public InspectionListPopWindow listPopWindow;
    public ImageView tabRightIcon;
    public TextView confirmView;
    public View bottomView;
    /**
     * Together with projectRecordId, selects the task in the cached list; both must match.
     */
    public String category;
    public String projectRecordId;
    /**
     * Set only in the confirm callback of a submit. It forces onPause to save and makes onDestroy
     * send the upload message.
     */
    public boolean needUpload;
    /**
     * Recorded by isShouldHideInput and cleared of focus when a tap lands outside it.
     */
    public EditText lastFocusedEditText;
    public LocationOffLineUtils locationUtils;
    public boolean locationPermission = true;
    public TextView nameView;
    public boolean canWork = true;
    /**
     * The matched task entry inside offLineDatas, not a copy, so changes to it reach the saved
     * JSON. Null until the load finds a match; submit reads its end time and inspector type.
     */
    public QualityInspectionRecordOffLineRsp.Data taskDetailData;
    /**
     * The matched inspection inside taskDetailData. It is null when nothing matched, and onPause,
     * onDestroy and the load's finally block test for that.
     */
    public QualityInspectionRecordOffLineRsp.Data.Inspections detailData;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_record_task_item_off_line;
    }

    /**
     * 点击非输入框区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a down event is checked for a tap outside the focused field. All other events skip
        // super.dispatchTouchEvent and go straight to the window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(getCurrentFocus(), ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    ToolsUtils.hideSoftKeyBoard(this);
                    if (lastFocusedEditText != null) {
                        lastFocusedEditText.clearFocus();
                        // Consuming the down event means the tap that hides the keyboard does not
                        // also press the view under it.
                        return true;
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏输入法
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        // Views are compared by id. If the focused EditText has the same id as the one already
        // recorded, the method returns false with no bounds check; otherwise it records the new
        // field and tests the tap against it.
        boolean isHideInput = false;
        if (null != v && v instanceof EditText) {
            if (lastFocusedEditText != null) {
                if (lastFocusedEditText.getId() == v.getId()) {
                    return false;
                }
            }
            lastFocusedEditText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparison is strict, so a tap exactly on an edge counts as outside. For
            // example, a field at left 100, top 400, 300 wide and 80 high spans 100–400 by
            // 400–480. A tap at (250, 450) returns false, while a tap at (50, 450) returns true.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                isHideInput = false;
            } else {
                isHideInput = true;
            }
            return isHideInput;
        }
        return false;
    }

    public final void init() {
        FraToolBar fraToolBar = (FraToolBar) findViewById(R.id.toolbar);
        nameView = (TextView) findViewById(R.id.tv_address_name);
        tabLayout = (STabLayout) findViewById(R.id.tab_layout);
        tabRightIcon = (ImageView) findViewById(R.id.iv_tab_right_icon);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        bottomView = findViewById(R.id.cl_bottom_view);

        tabRightIcon.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without extras the three ids stay null, so the loader later finds no matching task.
        if (null == extras) {
            return;
        }
        projectRecordId = extras.getString("projectRecordId");
        category = extras.getString("category");
        inspectionId = extras.getString("inspectionId");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must run first, because the loader reads the ids it sets and the posted UI runnable
        // uses nameView and tabLayout.
        init();
        loadDetailData();
    }

    /**
     * Holds every cached task, not just this one, so that onPause can write the full list back
     * without losing the others. It is assigned on the worker thread.
     */
    public List<QualityInspectionRecordOffLineRsp.Data> offLineDatas;

    /**
     * 加载离线、缓存的巡查、质检详情
     */
    public final void loadDetailData() {
        // The dialog is stopped in the UI runnable posted after a matching inspection is found,
        // or once the load ends without one.
        DialogHelper.showProgressMD(this, "请稍等...");
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                final String offLineInspectRecordData = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
                // With an empty cache the list is empty, the loop does nothing and the finally
                // block dismisses the dialog.
                if (!TextUtils.isEmpty(offLineInspectRecordData)) {
                    offLineDatas = new Gson().fromJson(offLineInspectRecordData, QualityInspectionRecordOffLineRsp.class).getOffLineDatas();
                } else {
                    offLineDatas = new ArrayList<>();
                }
                // Only the first task matching both category and projectRecordId is used.
                // taskDetailData and detailData point to objects inside offLineDatas, so edits to
                // them are what onPause writes back.
                for (final QualityInspectionRecordOffLineRsp.Data data : offLineDatas) {
                    final QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo = data.getTaskInfo();
                    if (taskInfo.getCategory().equals(category) && taskInfo.getProjectRecordId().equals(projectRecordId)) {
                        taskDetailData = data;
                        //巡查项
                        if (!ArrayUtil.isEmpty(data.getInspections())) {
                            for (final QualityInspectionRecordOffLineRsp.Data.Inspections inspection : data.getInspections()) {
                                if (inspection.getInspectionId().equals(inspectionId)) {
                                    detailData = inspection;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //地点名
                                            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(nameView, inspection.getInspectionName());
                                            // 构建tab
                                            buildTabs();
                                            DialogHelper.stopProgressMD();
                                        }
                                    });
                                    // The first inspection with a matching id wins. Only one UI
                                    // runnable is posted, and it is the one that dismisses the
                                    // dialog.
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
                } finally {
                    // This runs even when parsing or a comparison throws. A null detailData means
                    // no UI runnable was posted, so this is the only place the dialog is
                    // dismissed.
                    if (null == detailData) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.stopProgressMD();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 构建tab
     */
    public final void buildTabs() {
        // With no content entries, no pages or tabs are built.
        if (null == detailData || ArrayUtil.isEmpty(detailData.getContentList())) {
            return;
        }
        fragments.clear();
        contentNames.clear();
        Fragment fragment;
        for (int j = 0; j < detailData.getContentList().size(); j++) {
            fragment = new QualityInspectionRecordTaskOffLineFragment();
            Bundle bundle = new Bundle();
            // The "index" argument tells each fragment which content entry it shows: page j shows
            // entry j.
            bundle.putInt("index", j);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        fragmentAdapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);
        // Titles and contentNames are filled in the same order as the fragments, so index i means
        // the same entry in the tabs, the popup and the pager.
        for (int i = 0; i < detailData.getContentList().size(); i++) {
            tabLayout.getTabAt(i).setText(detailData.getContentList().get(i).getContent());
            contentNames.add(detailData.getContentList().get(i).getContent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only delegates; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_tab_right_icon) {
            // The popup is created once and reused. Its data is refreshed from contentNames on
            // each open, and the arrow icon flips up on open and back down on dismiss.
            if (listPopWindow == null) {
                listPopWindow = new InspectionListPopWindow(this);
                listPopWindow.setListOnItemClickListener(new InspectionListPopWindow.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(int childPosition) {
                        viewPager.setCurrentItem(childPosition);
                    }
                });
                listPopWindow.setOnPopWindowDismissListener(new InspectionListPopWindow.OnPopWindowDismissListener() {
                    @Override
                    public void onPopWindowDismissListener() {
                        tabRightIcon.setBackgroundResource(R.drawable.propertyfee_down_arrow);
                    }
                });
            }
            listPopWindow.setListData(contentNames);
            listPopWindow.showPopupWindow(v);
            tabRightIcon.setBackgroundResource(R.drawable.propertyfee_up_arrow);
        } else if (viewId == R.id.tv_confirm) {//提交
            // End time is compared in milliseconds with the clock. This needs taskDetailData to be
            // loaded, so a press before a successful load has nothing to compare.
            if (System.currentTimeMillis() > taskDetailData.getTaskInfo().getEndTime()) {
                showToast("该任务已过期，无法提交");
                return;
            }
            // Adds up every item's score across all pages. For items scoring 5, 3 and 0,
            // finalScore becomes 8. It is stored only if the user confirms.
            float score = 0f;
            // Validation stops at the first incomplete item and jumps to its page and its
            // item within that page. Items handled before it, and all items if the dialog is
            // cancelled, keep the reform flag and check time set below.
            for (int pageIndex = 0; pageIndex < detailData.getContentList().size(); pageIndex++) {
                QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList contentList = detailData.getContentList().get(pageIndex);
                for (int itemIndex = 0; itemIndex < contentList.getItemList().size(); itemIndex++) {
                    QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList itemList = contentList.getItemList().get(itemIndex);
                    score += itemList.getScore();
                    // An inspector type of "PROJECT" applies the quality-check rules. These
                    // require a check situation and, for an item marked not fit, a reformer open
                    // id. Any other type applies the patrol rules, which require only the
                    // situation.
                    if ("PROJECT".equals(getTaskDetailData().getTaskInfo().getInspectorType())) {//质检
                        if (TextUtils.isEmpty(itemList.getCheckSituation())) {
                            showToast("请填写完整信息");
                            viewPager.setCurrentItem(pageIndex);
                            ((QualityInspectionRecordTaskOffLineFragment) fragments.get(pageIndex)).setViewpager(itemIndex);
                            return;
                        }
                        if (!itemList.isFit() && TextUtils.isEmpty(itemList.getReformerOpenId())) {
                            showToast("请填写完整信息");
                            viewPager.setCurrentItem(pageIndex);
                            ((QualityInspectionRecordTaskOffLineFragment) fragments.get(pageIndex)).setViewpager(itemIndex);
                            return;
                        }
                        // A reform item is generated for exactly the items not marked fit.
                        itemList.setReform(!itemList.isFit());
                        itemList.setCheckTime(System.currentTimeMillis());
                    } else {//巡查
                        if (TextUtils.isEmpty(itemList.getCheckSituation())) {
                            showToast("请填写完整信息");
                            viewPager.setCurrentItem(pageIndex);
                            ((QualityInspectionRecordTaskOffLineFragment) fragments.get(pageIndex)).setViewpager(itemIndex);
                            return;
                        }
                        // Here the reform flag mirrors whether the score is below the standard.
                        //当前分小于标准分，生成整改项
                        itemList.setReform(itemList.getStandardScore() > itemList.getScore());
                        itemList.setCheckTime(System.currentTimeMillis());
                    }
                }
            }
            // The sum is copied into a final local so the anonymous callback can capture it.
            final float finalScore = score;
            ShowAlertDialog.showCommenDialog(this, "提示", "确定提交？提交后不可修改检查结果。", "", "取消", "确认", true,
                    new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            // This runs only on "确认". A non-zero finish time marks the inspection
                            // finished, which showBottomView and later saves check. The task's
                            // finished count goes up by one.
                            detailData.setFinishTime(System.currentTimeMillis());
                            taskDetailData.getTaskInfo().setFinishTotal(taskDetailData.getTaskInfo().getFinishTotal() + 1);
                            detailData.setScore(finalScore);
                            // Setting the flag before finish() makes the following onPause save
                            // the list and onDestroy send the upload message.
                            needUpload = true;
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        // Nothing is saved when no inspection is loaded, and an inspection finished earlier and
        // not just submitted is not saved again. In every other case the whole cached list is
        // rewritten, so unfinished edits persist as well.
        if (!needUpload && (detailData == null || detailData.getFinishTime() > 0)) {
            super.onPause();
            return;
        }
        // The list is wrapped in a new response object so the stored JSON has the same shape that
        // loadDetailData parses.
        QualityInspectionRecordOffLineRsp qualityInspectionRecordOffLineRsp = new QualityInspectionRecordOffLineRsp();
        qualityInspectionRecordOffLineRsp.setOffLineDatas(offLineDatas);
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData(new Gson().toJson(qualityInspectionRecordOffLineRsp));
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The location listener is released before the early-return check, so it is removed on
        // every path.
        if (locationUtils != null) {
            locationUtils.removeListener();
        }
        if (!needUpload && (detailData == null || detailData.getFinishTime() > 0)) {
            super.onDestroy();
            return;
        }
        if (needUpload) {
            // Sent with a null payload, and only after a confirmed submit, as a signal that cached
            // records are waiting for upload.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_up_load_record", null));
        }
        super.onDestroy();
    }

    public boolean getLocationPermission() {
        return locationPermission;
    }

    public void hideBottomView() {
        bottomView.setVisibility(View.GONE);
    }

    public void showBottomView() {
        // The bottom bar returns only while the inspection is unfinished. detailData must already
        // be loaded, or this call fails.
        if (detailData.getFinishTime() == 0) {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    public QualityInspectionRecordOffLineRsp.Data.Inspections getDetailData() {
        return detailData;
    }

    public boolean isCanWork() {
        return canWork;
    }

    public QualityInspectionRecordOffLineRsp.Data getTaskDetailData() {
        return taskDetailData;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework call, permission results are passed on to PermissionsUtils with this
        // activity.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
