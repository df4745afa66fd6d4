/*
 * Lets a user choose work areas for one person, passed in by intent extras, and then either sign
 * that person in or change the areas of a sign-in that is still open. On start it sends two
 * presenter requests under a countdown latch of 2. Each response or error counts the latch down,
 * and refreshData builds the area tags only once both have returned. The areaItems list is shared
 * by three paths: the adapter shows it, item clicks toggle its selection, and submit reads the
 * selected ids. Submit opens a ConfirmDialog whose confirm posts either an area update or a new
 * sign-in, and a successful post closes the screen.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.RecentLyUserSignRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.FlowTextNewAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.SignInSettingModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.SignInSettingPresenterImpl;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/workorder/WorkOrderSignInSettingActivity")
public class WorkOrderSignInSettingActivity extends MvpBaseActivity<SignInSettingPresenterImpl, SignInSettingModelImpl>
        implements WorkorderContract.SignInSettingView, View.OnClickListener {

    //返回键 标题
    public FraToolBar toolbar;
    //上部的文字提示
    public TextView topText;
    //取消按钮
    public TextView cancelText;
    //提交按钮
    public TextView submitText;
    //接单人
    public TextView peopleNameText;
    //选中框
    public CheckBox checkBox;
    //标签recyclerview
    public RecyclerView areaRecyclerView;
    //标签数据源
    public List<TestBean> areaItems = new ArrayList<>();
    //标签的adapter
    public FlowTextNewAdapter areaAdapter;
    //确认对话框
    public ConfirmDialog confirmDialog;

    /**
     * Set from intent extras in initView and kept for the prompts and the request parameters.
     */
    public String areaId;
    public String userName;
    public String userOpenId;
    /**
     * Filled by showGetManagerAreaByAreaId on success and null until then, so refreshData builds
     * nothing while it is null or empty.
     */
    public List<SignManageAreaRsp.Data> manageAreas;
    /**
     * Null when the request fails or returns no record; a sign-out time of zero or less is read
     * everywhere as a sign-in that is still open.
     */
    public RecentLyUserSignRsp.DataBean recentSignData;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_sign_in_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views must be bound before initAdapter, which attaches the adapter to areaRecyclerView.
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        topText = (TextView) findViewById(R.id.top_text);
        areaRecyclerView = (RecyclerView) findViewById(R.id.rv_area);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        submitText = (TextView) findViewById(R.id.tv_submit);
        peopleNameText = (TextView) findViewById(R.id.tv_people_name);
        checkBox = (CheckBox) findViewById(R.id.checkbox);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelText.setOnClickListener(this);
        submitText.setOnClickListener(this);

        initAdapter();

        areaId = getIntent().getStringExtra("areaId");
        userName = getIntent().getStringExtra("userName");
        userOpenId = getIntent().getStringExtra("userOpenId");

        peopleNameText.setText("接单人：" + userName);

        // The count of 2 matches the two requests below and must be set before they go out, so
        // that both callbacks count down this latch.
        setCountDownLathcLoading(2);
        mPresenter.getManagerAreaByAreaId(areaId);
        mPresenter.getRecentLyUserSign(areaId,userOpenId);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_submit) {
            //封装数据
            final ArrayList<String> selectedIds = new ArrayList<>();
            for(TestBean bean : areaItems){
                if(bean.isSelect()){
                    selectedIds.add(bean.getId());
                }
            }
            // The dialog is built once and reused, and its listener is attached only here, so it
            // reads recentSignData and the current selection when confirm is pressed rather than
            // holding this click's list.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.creataDialog();

                confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                    @Override
                    public void confirmCashClick() {
                        // Open sign-in: the record id and the chosen areas are posted as an
                        // update. No record, or a positive sign-out time: a new sign-in is posted
                        // for areaId and userOpenId.
                        if (recentSignData != null && recentSignData.getSignOutTime() <= 0) {
                            showLoadDialog();
                            //修改工作区域id
                            HashMap<String, Object> parmHashMap = new HashMap<>();
                            parmHashMap.put("id", recentSignData.getId());
                            parmHashMap.put("managerAreaIdList",getSelectedIds());
                            mPresenter.postUpdateManagerAreaId(parmHashMap);
                        } else {
                            showLoadDialog();
                            //签到处理
                            HashMap<String, Object> parmHashMap = new HashMap<>();
                            parmHashMap.put("areaId",areaId);
                            parmHashMap.put("userOpenId",userOpenId);
                            parmHashMap.put("managerAreaIdList",getSelectedIds());
                            mPresenter.postOrderSign(parmHashMap);
                        }
                    }
                });
            } else {
                confirmDialog.creataDialog();
            }
            // With nothing selected the confirm button is hidden and only a close button is left,
            // so no request can be sent.
            if (ArrayUtil.isEmpty(selectedIds)) {
                confirmDialog.setContent("请选择工作区域");
                confirmDialog.setTv_cancel("关闭");
                confirmDialog.setTv_cancelTextColor(getResources().getColor(R.color.common_color_34));
                confirmDialog.setTv_comfirmVisibility(false);
            } else {
                if (recentSignData != null && recentSignData.getSignOutTime() <= 0) {
                    //还没有到签退时间，所以只能修改
                    if (recentSignData.getSignOutTime() == 0) {
                        confirmDialog.setContent("确定修改“" + userName + "”的工作区域吗？");
                        confirmDialog.setTv_cancel("取消");
                        confirmDialog.setTv_cancelTextColor(getResources().getColor(R.color.common_color_gray_66));
                        confirmDialog.setTv_comfirmVisibility(true);
                    }
                } else {
                    confirmDialog.setContent("确定将“" + userName + "”设置为接单签到状态吗？");
                    confirmDialog.setTv_cancel("取消");
                    confirmDialog.setTv_cancelTextColor(getResources().getColor(R.color.common_color_gray_66));
                    confirmDialog.setTv_comfirmVisibility(true);
                }
            }
        }
    }

    //勾选后记录签到设置的时间
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current time in milliseconds is saved only while the box is checked when the screen
        // is destroyed.
        if (checkBox.isChecked()) {
            SharedPreferenceHelper.setAppSignInSettingDate(System.currentTimeMillis());
        }
    }

    //刷新数据
    public final void refreshData() {
        // Called from both load callbacks and from showError, and it proceeds only when the latch
        // is zero. For example, if the area list arrives first the count falls to 1 and nothing
        // happens; the sign record brings it to 0 and the tags are built.
        if (getCountDownLatch().getCount() == 0) {
            if (!ArrayUtil.isEmpty(manageAreas)) {
                areaItems.clear();
                // When the open record lists area ids, only areas whose id string is in that list
                // start selected. For example, areas 3, 5 and 7 with the list ["5"] select only 5.
                // Otherwise every area starts selected.
                if (recentSignData != null && !ArrayUtil.isEmpty(recentSignData.getManagerAreaIdList())) {
                    List<String> managerAreaIdList = recentSignData.getManagerAreaIdList();
                    for (SignManageAreaRsp.Data data : manageAreas) {
                        TestBean bean = new TestBean();
                        bean.setSelect(managerAreaIdList.contains(String.valueOf(data.getId())));
                        bean.setContent(data.getAreaName());
                        bean.setId(String.valueOf(data.getId()));
                        areaItems.add(bean);
                    }
                }else{
                    for (SignManageAreaRsp.Data data : manageAreas) {
                        TestBean bean = new TestBean();
                        bean.setSelect(true);
                        bean.setContent(data.getAreaName());
                        bean.setId(String.valueOf(data.getId()));
                        areaItems.add(bean);
                    }
                }
                // The adapter gets the same list object that the click handler indexes by
                // position, so toggles change the data that submit reads.
                areaAdapter.setNewData(areaItems);
            }
        }
    }

    @Override
    public void showError(ApiException e) {
        showToast(e.errorInfo.error);
        // While the latch is still counting, the error is taken as one of the two load requests
        // and counted down so the tags can still be built; after loading, it ends a submit and
        // only closes the loading dialog.
        if (getCountDownLatch().getCount() > 0) {
            setCountDownLatchDown();
            refreshData();
        } else {
            stopLoadDialog();
        }
    }

    @Override
    public void showGetManagerAreaByAreaId(SignManageAreaRsp rsp) {
        // The count goes down before the success check, so a failed response still lets the other
        // callback build the list.
        setCountDownLatchDown();
        if(rsp.isSuccess()){
            manageAreas = rsp.getData();
            refreshData();
        }else{
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetRecentLyUserSign(RecentLyUserSignRsp rsp) {
        setCountDownLatchDown();
        if(rsp.isSuccess()){
            recentSignData = rsp.getData();
            //顶部说明
            if(recentSignData!=null && recentSignData.getSignOutTime()<=0){
                if(recentSignData.getSignOutTime()==0){
                    topText.setText(userName + "已签到，是否需要修改" + userName + "的工作区域？");
                }
            }else{
                topText.setText("设置后，在"+userName+"进行下班签退之前，此类工单将系统自动派单给"+userName);
            }
            refreshData();
        }else{
            showToast(rsp.getErrorMsg());
            // Also called on failure, so the areas still show, all of them selected, because
            // recentSignData is unchanged.
            refreshData();
        }
    }

    @Override
    public void showPostOrderSign(BaseCommonBean baseCommonBean) {
        // Closes the loading dialog opened by the confirm button.
        stopLoadDialog();
        if(baseCommonBean.isSuccess()){
            finish();
        }else{
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public void showPostUpdateManagerAreaId(BaseCommonBean baseCommonBean) {
        // On success the screen closes; on failure it stays open with the user's selection so they
        // can try again.
        stopLoadDialog();
        if(baseCommonBean.isSuccess()){
            finish();
        }else{
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    /**
     * Builds a new list each call, in the order of areaItems, from each item's selected flag.
     */
    private ArrayList<String> getSelectedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (TestBean bean : areaItems) {
            if (bean.isSelect()) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    //初始化标签的adapter
    public final void initAdapter() {

        areaAdapter = new FlowTextNewAdapter(this, R.layout.workorder_flow_text_new_item);
        areaRecyclerView.setLayoutManager(new FlowLayoutManager());
        areaRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes areaItems directly, since that list is the adapter's data.
                boolean select = areaItems.get(position).isSelect();
                areaItems.get(position).setSelect(!select);
                areaAdapter.notifyDataSetChanged();

            }
        });

        // Draws a divider from a drawable between the tag rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        areaRecyclerView.addItemDecoration(dividerItemDecoration);
    }


}
