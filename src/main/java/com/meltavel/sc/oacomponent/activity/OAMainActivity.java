/*
 * Entry screen of the OA module, opened through the "/oa/OAMainActivity" route. A fixed four-cell
 * grid of apply-list filters opens "/oa/OAApplyListActivity" with the tapped cell's type. Below
 * it, a list of workflow groups is loaded once in initView for the stored company, and tapping a
 * child view there starts one of two apply forms. Each onResume requests the pending applications
 * again to refresh the number on the first grid cell. setupLists builds both adapters before any
 * request is made, because the response callbacks write into them.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.OADetailListAdapter;
import com.meltavel.sc.oacomponent.adapter.OAStateListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAMainDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAMainDetailPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/oa/OAMainActivity")
public class OAMainActivity extends MvpBaseActivity<OAMainDetailPresenterImpl,OAMainDetailModelImpl> implements AppContract.OAMainDetailView{



    public ArrayList<TestBean> stateItems;
    public OAStateListAdapter stateAdapter;
    public OADetailListAdapter detailAdapter;

    /**
     * Paired by index with menuIcons and with BeanEnum.OAApplyFindType.values(), so all three must
     * keep the same order, and the enum needs at least four constants.
     */
    public String[] menuTitles = new String[]{"待处理", "已处理", "我发起的", "我收到的"};

    public int[] menuIcons = new int[]{
            R.drawable.oa_icon001,
            R.drawable.oa_icon002,
            R.drawable.oa_icon003,
            R.drawable.oa_icon004,
    };

    public RecyclerView stateRecyclerView;
    public RecyclerView listRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        stateRecyclerView = findViewById(R.id.rv_oa_state);
        listRecyclerView = findViewById(R.id.rv_oa_list);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupLists();

        showLoadDialog();
        HashMap<String, Object> params = new HashMap<>();
        // The workflow list is scoped by the stored company type and company id.
        params.put("departmentType", SharedPreferenceHelper.getCompanyType());
        params.put("companyId", SharedPreferenceHelper.getCompanyid());
        mPresenter.getWorkflowList(params);
    }

    public final void setupLists() {
        stateItems = new ArrayList<>();
        // For i = 0 the cell gets oa_icon001, menuTitles[0] and the string of the first enum
        // constant as its id; that id is what a grid tap later passes as applyFindType.
        for (int i = 0; i < menuTitles.length; i++) {
            TestBean bean = new TestBean();
            bean.setObject(menuIcons[i]);
            bean.setType(menuTitles[i]);
            bean.setId(BeanEnum.OAApplyFindType.values()[i].toString());
            stateItems.add(bean);
        }


        // A span count of 4 puts all four filter cells on a single row.
        GridLayoutManager stateLayoutManager = new GridLayoutManager(this, 4);
        stateRecyclerView.setLayoutManager(stateLayoutManager);
        stateAdapter = new OAStateListAdapter(R.layout.oa_state_list_item, stateItems);
        stateRecyclerView.setAdapter(stateAdapter);
        stateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean bean = (TestBean)adapter.getData().get(position);
                ARouter.getInstance().build("/oa/OAApplyListActivity")
                        .withString("applyFindType", bean.getId())
                        .navigation();
            }
        });

        LinearLayoutManager detailLayoutManager = new LinearLayoutManager(this);
        listRecyclerView.setLayoutManager(detailLayoutManager);
        detailAdapter = new OADetailListAdapter(R.layout.oa_detail_list_item);
        listRecyclerView.setAdapter(detailAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px));
        listRecyclerView.addItemDecoration(dividerItemDecoration);
        // This is a child-click listener, so it fires for registered child views inside a row, not
        // for taps on the row as a whole.
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorkFlowListRsp.DataBean.WorkflowListBean bean = (WorkFlowListRsp.DataBean.WorkflowListBean) adapter.getData().get(position);
                // Workflows keyed "POINT_APPLY" open the points form with only workflowId; every
                // other key opens the general form, which also gets the name and group id.
                if ("POINT_APPLY".equals(bean.getUniqueKey())) {
                    Intent intent = new Intent(OAMainActivity.this, OAIntegralApplyActivity.class);
                    intent.putExtra("workflowId", bean.getWorkflowId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OAMainActivity.this, OAApplyActivity.class);
                    intent.putExtra("workflowName", bean.getWorkflowName());
                    intent.putExtra("workflowId", bean.getWorkflowId());
                    intent.putExtra("groupId", bean.getGroupId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first start, so the pending count is fetched on
        // opening and again each time the user comes back, for example after submitting a form.
        HashMap<String, Object> params = new HashMap<>();
        params.put("applyFindType", BeanEnum.OAApplyFindType.PENDING.toString());
        // Only the total count is read from this response, never its rows.
        params.put("pageSize", 0);
        mPresenter.getWorkflowApplyList(params);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetWorkflowList(WorkFlowListRsp result) {
        DialogHelper.stopProgressMD();
        if (result.isSuccess()) {
            if (!ArrayUtil.isEmpty(result.getData())) {
                // drop groups that contain no workflows
                for (int i = result.getData().size() - 1; i >= 0; i--) {
                    if (ArrayUtil.isEmpty(result.getData().get(i).getWorkflowList())) {
                        result.getData().remove(i);
                    }
                }
            }
            detailAdapter.setNewData(result.getData());
            detailAdapter.notifyDataSetChanged();
        } else {
            showToast(result.getErrorMsg());
        }
    }

    @Override
    public void showGetWorkflowApplyList(WorkFlowApplyListRsp result) {
        if (result.isSuccess()) {
            // Only the first cell, titled with menuTitles[0], shows a number; a count of zero is
            // written too and replaces any earlier value.
            if (result.getTotalCount() >= 0) {
                stateItems.get(0).setNumber(result.getTotalCount());
                stateAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the number shown on the first cell stays as it was.
            showToast(result.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
