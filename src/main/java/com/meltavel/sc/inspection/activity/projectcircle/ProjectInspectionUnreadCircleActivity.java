package com.meltavel.sc.inspection.activity.projectcircle;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.ProjectInspectionCircleUnReadListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectUnreadCircleModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.ProjectUnreadCirclePresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The project circle's new messages, opened from the home circle card. It asks which dynamics have
 * unread activity, shows those dynamics from the company's circle list, and then marks them read.
 */
@Route(path = "/inspection/ProjectInspectionUnreadCircleActivity")
public class ProjectInspectionUnreadCircleActivity extends MvpBaseActivity<ProjectUnreadCirclePresenterImpl, ProjectUnreadCircleModelImpl> implements InspectionContract.ProjectUnreadCircleView {

    private RecyclerView recyclerView;
    private View emptyView;
    public ProjectInspectionCircleUnReadListAdapter adapter;
    /**
     * Ids of the dynamics the unread count named.
     */
    private final Set<String> unreadDynamicIds = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_unread_circle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("新消息");
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.llEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectInspectionCircleUnReadListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (view.getId() == R.id.ll_click_heart) {
                    InspectionDynamicListRsp.ListDataBean item = adapter.getData().get(position);
                    if (item.isHeart()) {
                        mPresenter.putDynamicCancelLike(position, item.getId());
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("dynamicId", item.getId());
                        map.put("realName", SharedPreferenceHelper.getUserInfo().getRealName());
                        mPresenter.putDynamicAddLike(position, map);
                    }
                }
            }
        });
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getDynamicUnreadCount(companyParams());
    }

    /** The same company keys the home circle card sends for the unread count. */
    private HashMap<String, Object> companyParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCompanyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        return map;
    }

    private void showEmpty(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep responseModel) {
        unreadDynamicIds.clear();
        if (responseModel.isSuccess() && !ArrayUtil.isEmpty(responseModel.getData())) {
            for (ProjectInspctionCircleUnreadCountRep.DataBean unread : responseModel.getData()) {
                unreadDynamicIds.add(unread.getDynamicId());
            }
            HashMap<String, Object> map = companyParams();
            map.put("pageIndex", 0);
            map.put("pageSize", 1000);
            mPresenter.getDynamicList(map);
        } else {
            DialogHelper.stopProgressMD();
            showEmpty(true);
        }
    }

    @Override
    public void showGetDynamicList(InspectionDynamicListRsp responseModel) {
        DialogHelper.stopProgressMD();
        List<InspectionDynamicListRsp.ListDataBean> unread = new ArrayList<>();
        if (responseModel.isSuccess() && !ArrayUtil.isEmpty(responseModel.getListData())) {
            for (InspectionDynamicListRsp.ListDataBean item : responseModel.getListData()) {
                if (unreadDynamicIds.contains(item.getId())) {
                    markHeart(item);
                    unread.add(item);
                }
            }
        }
        adapter.setNewData(unread);
        showEmpty(unread.isEmpty());
        // Shown once, so the home card's count may drop.
        mPresenter.putDynamicUnreadClear(companyParams());
    }

    /** Joins the likers' names with "、" and sets the heart when the user is one of them. */
    private void markHeart(InspectionDynamicListRsp.ListDataBean item) {
        StringBuilder names = new StringBuilder();
        boolean isHeart = false;
        if (!ArrayUtil.isEmpty(item.getLikesList())) {
            for (int i = 0; i < item.getLikesList().size(); i++) {
                if (i > 0) {
                    names.append("、");
                }
                names.append(item.getLikesList().get(i).getLikesName());
                if (SharedPreferenceHelper.getUserOpenId().equals(item.getLikesList().get(i).getCreator())) {
                    isHeart = true;
                }
            }
        }
        item.setHeart(isHeart);
        item.setHeartName(names.toString());
    }

    @Override
    public void showPutDynamicUnreadClear(BaseCommonBean responseModel) {
    }

    @Override
    public void showPutDynamicCancelLike(int position, AddLikeRsp responseModel) {
        showPutDynamicAddLike(position, responseModel);
    }

    @Override
    public void showPutDynamicAddLike(int position, AddLikeRsp responseModel) {
        if (responseModel.isSuccess()) {
            InspectionDynamicListRsp.ListDataBean item = adapter.getData().get(position);
            item.setLikesList(responseModel.getData());
            markHeart(item);
            adapter.notifyItemChanged(position);
        } else {
            showToast(responseModel.getErrorMsg());
        }
    }

    @Override
    public void showPostDynamicSaveComment(int position, ProjectCircleCommentRsp responseModel) {
        if (responseModel.isSuccess() && responseModel.getData() != null) {
            adapter.getData().get(position).setCommentList(responseModel.getData());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }
}
