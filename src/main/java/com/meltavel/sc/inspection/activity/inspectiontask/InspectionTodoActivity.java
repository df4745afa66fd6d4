/*
 * Shows the inspection task list as three tabbed pages and lets the user toggle a batch mode from
 * the toolbar's right-hand text. A toolbar click flips batchMode, swaps the label and posts a
 * PatrolTaskCommonAction of type "activity_and_fragment" that carries the new flag. onEvent
 * listens for type "fragment_and_activity" and returns the activity to the default label with
 * batchMode false. The right-hand text is shown only on the first page, and only when the user's
 * permission string passes the routing-inspect check.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.InspectionTodoPageAdapter;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/inspection/InspectionTodoActivity")
@BindEventBus
public class InspectionTodoActivity extends MvpBaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Batch mode flag, read and written through the static helpers below; it starts off, and the
     * toolbar's right-hand label mirrors it.
     */
    public boolean batchMode = false;

    /**
     * The toolbar's right-hand text view, assigned in initView and kept so onEvent can reset its
     * label.
     */
    public TextView rightText;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_todo;
    }

    public void initAreaList(){
        // The adapter receives the three tab titles, this activity and the activity's simple class
        // name. The ViewPager needs its adapter before setupWithViewPager, because the tabs take
        // their titles from that adapter.
        InspectionTodoPageAdapter adapter = new InspectionTodoPageAdapter(
                getSupportFragmentManager(),
                InspectionTodoActivity.this,
                new String[] {"今日待办", "我的待办", "我的办结"},
                InspectionTodoActivity.class.getSimpleName());

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SharedPreferenceHelper.setTodoFmpStatusFlag(true);

        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleImageView().setVisibility(View.GONE);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setTitle("我的巡检任务");
        rightText = toolBar.getRightTextView();
        toolBar.setRightText("批量下载");
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the flag. Turning it on sets the cancel label and turning it
                // off restores the batch-download label. The new value is then posted as an
                // "activity_and_fragment" action.
                if (isBatchMode(InspectionTodoActivity.this)){
                    setBatchMode(InspectionTodoActivity.this, false);
                    getRightText(InspectionTodoActivity.this).setText("批量下载");
                }else{
                    setBatchMode(InspectionTodoActivity.this, true);
                    getRightText(InspectionTodoActivity.this).setText("取消");
                }

                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("activity_and_fragment", isBatchMode(InspectionTodoActivity.this)));
            }
        });
        // Both views must be found before initAreaList runs, since it uses them.
        tabLayout = findViewById(R.id.tl_inspection);
        viewPager = findViewById(R.id.vp_inspection);
        initAreaList();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page offers batch download, and only with the routing-inspect
                // permission; selecting any other page hides the right-hand text.
                if (position == 0) {
                    if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                        toolBar.setRightTextViewVisible(true);
                    } else {
                        toolBar.setRightTextViewVisible(false);
                    }
                } else {
                    getRightText(InspectionTodoActivity.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page listener fires only on page changes, so the first page's visibility has to be
        // applied here at start.
        if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
            toolBar.setRightTextViewVisible(true);
        } else {
            toolBar.setRightTextViewVisible(false);
        }
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action){
        // Only "fragment_and_activity" events are handled, and they always leave batchMode false
        // and the label at its default, whatever data they carry.
        if (TextUtils.equals(action.getType(), "fragment_and_activity")){
            batchMode = (boolean)action.getData();
            batchMode = false;
            rightText.setText("批量下载");
        }
    }

    /**
     * Static accessors used by the anonymous listeners above; setBatchMode returns the value it
     * stored.
     */
    public static boolean isBatchMode(InspectionTodoActivity activity) {
        return activity.batchMode;
    }

    public static boolean setBatchMode(InspectionTodoActivity activity, boolean batchMode) {
        activity.batchMode = batchMode;
        return batchMode;
    }

    public static TextView getRightText(InspectionTodoActivity activity) {
        return activity.rightText;
    }

}
