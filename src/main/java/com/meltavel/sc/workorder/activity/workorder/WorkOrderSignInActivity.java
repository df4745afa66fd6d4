/*
 * Handles daily sign-in and sign-out to chosen work areas. On each resume it records today's month
 * and day, asks the presenter for the sign status and starts a one-second clock. showGetSignStatus
 * picks one of two screen states. When the user has signed out, or has not yet signed in, it loads
 * the selectable areas and resets the two content choices under the sign-in label. When the user
 * has signed in but not out, it shows the recorded areas and contents as preselected under the
 * sign-out label. The button text is the state onClick reads to choose sign-in or sign-out. A
 * successful sign-in or sign-out stamps lastSignTime and asks for the status again, which redraws
 * the screen.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignInAndOutRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignStatusRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.FlowTextNewAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.SignInModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.SignInPresenterImpl;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/workorder/WorkOrderSignInActivity")
public class WorkOrderSignInActivity extends MvpBaseActivity<SignInPresenterImpl, SignInModelImpl> implements WorkorderContract.SignInView, View.OnClickListener {
    public FraToolBar toolBar;
    public TextView topText;
    public RecyclerView areaRecyclerView;
    public RecyclerView contentRecyclerView;
    public TextView signButton;
    public TextView timeText;
    public View signLayout;
    public TextView areaTitleView;
    public TextView contentTitleView;
    public View bottomLayout;

    /**
     * Set in onResume from Calendar, with the zero-based MONTH raised by one, and shown in the
     * header text.
     */
    public int month, day;
    public FlowTextNewAdapter areaAdapter;
    public FlowTextNewAdapter contentAdapter;
    /**
     * The raw area response; areaList holds the matching display rows, whose ids are the area ids
     * as strings.
     */
    public List<SignManageAreaRsp.Data> manageAreas;
    public List<TestBean> areaList = new ArrayList<>();
    /**
     * Rows built from contentNames; in the click listener, index 0 drives isBuildingArea and index
     * 1 drives isPublicArea.
     */
    public ArrayList<TestBean> contentItems;
    public String[] contentNames = new String[]{"入户", "公区"};
    public ArrayList<String> selectedAreaIds = new ArrayList<>();
    /**
     * Both flags hold "YES" or "NO" and are sent as strings in the sign-in parameters.
     */
    public String isPublicArea = "NO";
    public String isBuildingArea = "NO";

    /**
     * Starts at 0, so the first tap always passes the 15-second check in onClick.
     */
    public long lastSignTime;

    /**
     * Each message redraws the time as HH:mm:ss and posts the next message 1000 ms later, so the
     * loop runs until onStop removes the pending messages.
     */
    public Handler clockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timeText.setText(MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "HH:mm:ss"));
            clockHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_sign_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        topText = findViewById(R.id.top_text);
        areaRecyclerView = findViewById(R.id.rv_area);
        contentRecyclerView = findViewById(R.id.rv_address);
        signButton = findViewById(R.id.tv_sign);
        timeText = findViewById(R.id.tv_time);
        signLayout = findViewById(R.id.rl_sign);
        areaTitleView = findViewById(R.id.title1);
        contentTitleView = findViewById(R.id.title2);
        bottomLayout = findViewById(R.id.ll_bottom);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        signLayout.setOnClickListener(this);
        // Needs the recycler views found above, so it must follow the findViewById calls.
        setupAdapters();
    }

    public final void setupAdapters() {
        areaAdapter = new FlowTextNewAdapter(this, R.layout.workorder_flow_text_new_item);
        areaRecyclerView.setLayoutManager(new FlowLayoutManager());
        areaRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the button shows the sign-out label the areas are only a record of the
                // sign-in, so taps change nothing.
                if ("下班签到".equals(signButton.getText())) return;
                // Toggles the row and keeps selectedAreaIds in step by id: selecting adds the id,
                // and deselecting removes one matching entry.
                boolean isSelected = areaList.get(position).isSelect();
                areaList.get(position).setSelect(!isSelected);
                if (isSelected) {
                    selectedAreaIds.remove(areaList.get(position).getId());
                } else {
                    selectedAreaIds.add(areaList.get(position).getId());
                }
                areaAdapter.notifyDataSetChanged();
            }
        });
        // The same decoration instance is also added to the content list further down.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        areaRecyclerView.addItemDecoration(itemDecoration);

        // The content rows exist before any status arrives; showGetSignStatus later clears and
        // refills this same list.
        contentItems = new ArrayList<>();
        for (String s : contentNames) {
            TestBean testBean = new TestBean();
            testBean.setSelect(false);
            testBean.setContent(s);
            contentItems.add(testBean);
        }
        contentAdapter = new FlowTextNewAdapter(this, R.layout.workorder_flow_text_larger_item);
        contentRecyclerView.setLayoutManager(new FlowLayoutManager());
        contentRecyclerView.setAdapter(contentAdapter);
        contentAdapter.setNewData(contentItems);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("下班签到".equals(signButton.getText())) return;
                boolean isSelected = contentItems.get(position).isSelect();
                contentItems.get(position).setSelect(!isSelected);
                // Positions match contentNames only while both rows are listed, which holds in the
                // sign-in state; in the signed-in state the early return above ignores taps.
                if (position == 0) {
                    if (isSelected) {
                        isBuildingArea = "NO";
                    } else {
                        isBuildingArea = "YES";
                    }
                } else {
                    if (isSelected) {
                        isPublicArea = "NO";
                    } else {
                        isPublicArea = "YES";
                    }
                }
                contentAdapter.notifyDataSetChanged();
            }
        });
        contentRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_sign) {
            // Example: a tap 10 s after a successful sign gives 10000 < 15000, so a toast appears
            // and nothing is sent; a tap at 15 s or later goes through.
            if (System.currentTimeMillis() - lastSignTime < 15000L) {
                showToast("请15秒后再进行签到");
                return;
            }
            // Disabled until a response arrives; showError, the failure branches and every status
            // response turn it back on.
            signLayout.setEnabled(false);
            if ("上班签到".equals(signButton.getText())) {
                // A copy, so filling in the fallback does not change the user's selection; if
                // nothing is selected, every area in areaList is sent.
                ArrayList<String> sendAreaIds = new ArrayList<>(selectedAreaIds);
                if (sendAreaIds.size() == 0) {
                    for (TestBean testBean : areaList) {
                        sendAreaIds.add(testBean.getId());
                    }
                }
                Map<String, Object> params = new HashMap<>();
                // If no content is chosen, both flags are sent as "YES". If only the first row is
                // chosen, isBuildingArea goes as "YES" and isPublicArea as "NO".
                if (isPublicArea.equals("YES") || isBuildingArea.equals("YES")) {
                    params.put("isPublicArea", isPublicArea);
                    params.put("isBuildingArea", isBuildingArea);
                } else {
                    params.put("isPublicArea", "YES");
                    params.put("isBuildingArea", "YES");
                }
                // Empty only when the area list itself is empty, so the button is re-enabled here
                // and no request is sent.
                if (sendAreaIds.size() == 0) {
                    signLayout.setEnabled(true);
                    showToast("工作区域为空，无法签到");
                    return;
                }
                params.put("managerAreaIdList",
                        sendAreaIds.toArray());
                DialogHelper.showProgressMD(this, "请稍等...");
                // The company id from SharedPreferenceHelper goes as a string, with the flags and
                // area ids in the map.
                mPresenter.putSignIn(String.valueOf(
                        SharedPreferenceHelper.getCompanyid()),
                        params);
            } else if ("下班签到".equals(signButton.getText())) {
                // Sign-out needs no selection; the layout stays disabled until showPutSignOut or
                // showError.
                DialogHelper.showProgressMD(this, "请稍等...");
                mPresenter.putSignOut(String.valueOf(SharedPreferenceHelper.getCompanyid()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Calendar calendar = Calendar.getInstance();
        // Recomputed on every resume, so the header shows the current date.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        DialogHelper.showProgressMD(this, "请稍等...");
        // The status reply decides which of the two screen states is drawn.
        mPresenter.getSignStatus(String.valueOf(SharedPreferenceHelper.getCompanyid()));

        // The time is shown at once instead of waiting for the first tick, one second later.
        timeText.setText(MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "HH:mm:ss"));
        clockHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null clears every pending tick, so the clock stops while the screen is hidden;
        // onResume starts it again.
        clockHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showError(ApiException e) {
        signLayout.setEnabled(true);
        DialogHelper.stopProgressMD();
        // Shows the error text carried in e.errorInfo rather than the exception message.
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetSignManageArea(SignManageAreaRsp signManageAreaRsp) {
        if (signManageAreaRsp.isSuccess()) {
            manageAreas = signManageAreaRsp.getData();
            // Rows start unselected, matching selectedAreaIds, which the status handler clears
            // before it requests the areas.
            areaList.clear();
            for (SignManageAreaRsp.Data area : manageAreas) {
                TestBean testBean = new TestBean();
                testBean.setSelect(false);
                testBean.setContent(area.getAreaName());
                testBean.setId(String.valueOf(area.getId()));
                areaList.add(testBean);
            }
            areaAdapter.setNewData(areaList);
            // The sign-in state keeps the progress dialog from the status request open until the
            // areas arrive, and this stops it.
            DialogHelper.stopProgressMD();
        } else {
            DialogHelper.stopProgressMD();
            showToast(signManageAreaRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetSignStatus(SignStatusRsp signStatusRsp) {
        // Re-enabled on every status reply, including after a successful sign-in or sign-out.
        signLayout.setEnabled(true);
        if (signStatusRsp.isSuccess()) {
            SignStatusRsp.Data data = signStatusRsp.getData();
            // signOutTime is checked first, so a day with both times set shows the sign-in state
            // again.
            if (data.getSignOutTime() > 0) { //已完成下班签到
                isBuildingArea = "NO";
                isPublicArea = "NO";
                selectedAreaIds.clear();
                // This branch leaves the progress dialog open; showGetSignManageArea stops it when
                // the areas arrive.
                mPresenter.getSignManageArea(String.valueOf(SharedPreferenceHelper.getCompanyid()));
                topText.setText("今天是".concat(String.valueOf(month)).
                        concat("月").concat(String.valueOf(day)).
                        concat("日").concat("，请选择工作区域"));
                signButton.setText("上班签到");
                areaTitleView.setText("工作区域：");
                contentTitleView.setText("工作内容：");
                bottomLayout.setVisibility(View.VISIBLE);
                contentItems.clear();
                for (String s : contentNames) {
                    TestBean testBean = new TestBean();
                    testBean.setSelect(false);
                    testBean.setContent(s);
                    contentItems.add(testBean);
                }
                contentAdapter.setNewData(contentItems);
            } else if (data.getSignInTime() > 0) { //已完成上班签到，未完成下班签到
                DialogHelper.stopProgressMD();
                // An empty or missing value from the server becomes "NO".
                isBuildingArea = TextUtils.isEmpty(data.getIsBuildingArea()) ? "NO" : data.getIsBuildingArea();
                isPublicArea = !TextUtils.isEmpty(data.getIsPublicArea()) ? data.getIsPublicArea() : "NO";

                String time = MyDateUtils.getDate2String(data.getSignInTime(), "HH:mm");
                String dateText = "";
                // A sign-in from today shows as a "today" prefix before the time; otherwise the
                // prefix is the sign-in's own month and day. Those locals shadow the fields only
                // inside this block, so the header below still uses today's date.
                if (MyDateUtils.isToday(data.getSignInTime())) {
                    dateText = "今日" + time;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(data.getSignInTime()));
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    dateText = String.valueOf(month).concat("月").concat(String.valueOf(day)).
                            concat("日") + time;
                }
                topText.setText("今天是".concat(String.valueOf(month)).
                        concat("月").concat(String.valueOf(day)).
                        concat("日").concat("，您已于").concat(dateText).
                        concat("完成上班签到"));
                signButton.setText("下班签到");
                areaTitleView.setText("已选工作区域：");
                contentTitleView.setText("已选工作内容：");
                bottomLayout.setVisibility(View.GONE);
                // Every recorded area is marked selected for display; selectedAreaIds is left
                // unchanged here.
                List<SignStatusRsp.Data.ManagerAreaList> managerAreaLists = data.getManagerAreaList();
                areaList.clear();
                for (SignStatusRsp.Data.ManagerAreaList area : managerAreaLists) {
                    TestBean testBean = new TestBean();
                    testBean.setSelect(true);
                    testBean.setContent(area.getAreaName());
                    testBean.setId(String.valueOf(area.getId()));
                    areaList.add(testBean);
                }
                areaAdapter.setNewData(areaList);

                contentItems.clear();
                // Only the chosen contents are listed, so this list can hold zero, one or two
                // rows.
                if ("YES".equals(isBuildingArea)) {
                    TestBean testBean = new TestBean();
                    testBean.setSelect(true);
                    testBean.setContent(contentNames[0]);
                    contentItems.add(testBean);
                }
                if ("YES".equals(isPublicArea)) {
                    TestBean testBean = new TestBean();
                    testBean.setSelect(true);
                    testBean.setContent(contentNames[1]);
                    contentItems.add(testBean);
                }
                contentAdapter.setNewData(contentItems);
            } else {
                isBuildingArea = "NO";
                isPublicArea = "NO";
                selectedAreaIds.clear();
                mPresenter.getSignManageArea(String.valueOf(SharedPreferenceHelper.getCompanyid()));
                topText.setText("今天是".concat(String.valueOf(month)).
                        concat("月").concat(String.valueOf(day)).
                        concat("日").concat("，请选择工作区域"));
                signButton.setText("上班签到");
                areaTitleView.setText("工作区域：");
                contentTitleView.setText("工作内容：");
                bottomLayout.setVisibility(View.VISIBLE);
                contentItems.clear();
                for (String s : contentNames) {
                    TestBean testBean = new TestBean();
                    testBean.setSelect(false);
                    testBean.setContent(s);
                    contentItems.add(testBean);
                }
                contentAdapter.setNewData(contentItems);
            }
        } else {
            DialogHelper.stopProgressMD();
            showToast(signStatusRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutSignIn(SignInAndOutRsp signInRsp) {
        if (signInRsp.isSuccess()) {
            // Stamped only on success, which starts the 15-second window; the status refresh then
            // redraws the screen and stops the progress dialog.
            lastSignTime = System.currentTimeMillis();
            mPresenter.getSignStatus(String.valueOf(SharedPreferenceHelper.getCompanyid()));
        } else {
            signLayout.setEnabled(true);
            DialogHelper.stopProgressMD();
            showToast(signInRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutSignOut(SignInAndOutRsp signInRsp) {
        // The progress dialog is stopped before the branch, so the status refresh that follows
        // runs without it until the sign-in state reopens it through the area request.
        DialogHelper.stopProgressMD();
        if (signInRsp.isSuccess()) {
            lastSignTime = System.currentTimeMillis();
            mPresenter.getSignStatus(String.valueOf(SharedPreferenceHelper.getCompanyid()));
        } else {
            signLayout.setEnabled(true);
            DialogHelper.stopProgressMD();
            showToast(signInRsp.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
