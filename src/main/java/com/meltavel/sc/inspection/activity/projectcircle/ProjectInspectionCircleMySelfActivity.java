/*
 * Shows the signed-in user's own inspection-circle posts as a paged list, asking the presenter for
 * 20 items at a time with onlyMe set to YES, then replacing or appending adapter data when
 * showGetDynamicList receives the reply. The fields isLoading, isRefreshing, pageIndex and
 * lastPageCount link loadData, the load-more listener and the response and error callbacks.
 * loadData sets them, and the callbacks read them to decide between replacing and appending, and
 * to step pageIndex back after a failed load-more. Row clicks send like, unlike, comment and reply
 * requests, and their callbacks rewrite one item and redraw only that row. initViews must run
 * before initRecyclerView, and both must run before the first loadData, because each one uses
 * views or the adapter set up by the one before it.
 */
package com.meltavel.sc.inspection.activity.projectcircle;

import com.meltavel.sc.homecomponent.activity.BigImageActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.meltavel.sc.inspection.adpter.ProjectInspectionCircleListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectUnreadCircleModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.ProjectUnreadCirclePresenterImpl;
import com.meltavel.sc.inspection.popupwindow.EditTextDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered under this ARouter path, so other modules open the screen by path rather than by
 * class.
 */
@Route(path = "/inspection/ProjectInspectionCircleMySelfActivity")
public class ProjectInspectionCircleMySelfActivity extends MvpBaseActivity<ProjectUnreadCirclePresenterImpl, ProjectUnreadCircleModelImpl> implements InspectionContract.ProjectUnreadCircleView {

    private FraToolBar toolbar;
    private RecyclerView recyclerView;
    /**
     * Number of items asked for per request; the load-more listener treats a page with fewer items
     * than this as the last page.
     */
    private static final int pageSize = 20;
    /**
     * Index of the page last requested, starting at 0 for the first load; checks against 0 decide
     * whether an empty or failed reply shows the empty view.
     */
    private int pageIndex = 0;
    /**
     * True while a list request is outstanding; any loadData call made during that time returns at
     * once.
     */
    private boolean isLoading = false;
    //判断是下拉刷新还是加载更多
    private boolean isRefreshing = false;
    private ProjectInspectionCircleListAdapter adapter;
    //最后一页的条目数
    private int lastPageCount;
    /**
     * Shown in place of the list when the first page comes back empty or fails.
     */
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_myself_circle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views must be bound before the adapter is built, and the adapter must exist before
        // loadData touches it.
        initViews();
        initRecyclerView();
        loadData(true, 0);
    }

    /**
     * The parameters shadow the fields of the same names and are copied into them, so the response
     * callbacks later know which kind of load and which page they are answering.
     */
    private void loadData(boolean isRefreshing, int pageIndex) {
        // A second request while one is pending only ends the load-more footer spinner, so the
        // footer does not keep spinning for a call that was dropped.
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if (isRefreshing) {
            // A refresh turns paging back on, in case an earlier loadMoreEnd had closed it.
            adapter.setEnableLoadMore(true);
        }
        this.isRefreshing = isRefreshing;
        this.pageIndex = pageIndex;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCompanyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId",SharedPreferenceHelper.getCompanyid());
        map.put("onlyMe", "YES");
        map.put("pageIndex", this.pageIndex);
        map.put("pageSize", pageSize);
        // The progress dialog is closed again in showGetDynamicList or showError.
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getDynamicList(map);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
        if (isLoading) {
            isLoading = false;
            if (!isRefreshing) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGetDynamicList(InspectionDynamicListRsp responseModel) {
        DialogHelper.stopProgressMD();
        isLoading = false;
        if (responseModel.isSuccess()) {
            if (!ArrayUtil.isEmpty(responseModel.getListData())) {
                //重置是否已点赞状态
                for (InspectionDynamicListRsp.ListDataBean listDataBean : responseModel.getListData()) {
                    // For each post that has likes, joins the likers' names with "、" and marks the
                    // post as liked when any like's creator equals the current user's open id. For
                    // example, likes from A and B, with B being the user, give heartName "A、B" and
                    // heart true. Posts with no likes keep the heart values they arrived with.
                    if (!ArrayUtil.isEmpty(listDataBean.getLikesList())) {
                        StringBuilder builder = new StringBuilder();
                        boolean isHeart = false;
                        for (int i = 0; i < listDataBean.getLikesList().size(); i++) {
                            builder.append(listDataBean.getLikesList().get(i).getLikesName());
                            if (i < listDataBean.getLikesList().size() - 1) {
                                builder.append("、");
                            }
                            if (!isHeart) {
                                if (SharedPreferenceHelper.getUserOpenId().equals(listDataBean.getLikesList().get(i).getCreator())) {
                                    isHeart = true;
                                }
                            }
                        }
                        listDataBean.setHeart(isHeart);
                        listDataBean.setHeartName(builder.toString());
                    }
                }
                // A page with items always brings the list back into view, even if an earlier
                // empty first page had hidden it.
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Recorded before the data is added, because the load-more listener decides from
                // this count whether another page exists.
                lastPageCount = responseModel.getListData().size();
                adapter.loadMoreComplete();
                // isRefreshing was set by the loadData call that this reply answers.
                if (isRefreshing) {
                    adapter.setNewData(responseModel.getListData());
                } else {
                    adapter.addData(responseModel.getListData());
                }
            } else {
                // No items means no further pages; the empty view is shown only if this was the
                // first page, so an empty later page leaves the rows already loaded on screen.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // Server-side failure. On the first page the empty view replaces the list, and a
            // load-more also rolls pageIndex back and marks the footer as failed.
            showToast(responseModel.getErrorMsg());
            if (pageIndex == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (!isRefreshing) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep responseModel) {

    }

    @Override
    public void showPostDynamicSaveComment(int mPosition, ProjectCircleCommentRsp responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getData() != null) {
                List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> commentList = responseModel.getData();
                adapter.getData().get(mPosition).setCommentList(commentList);
                adapter.notifyItemChanged(mPosition);
            }
        } else {
            showToast(responseModel.getErrorMsg());
        }
    }

    @Override
    public void showPutDynamicAddLike(int mPosition, AddLikeRsp responseModel) {
        if (responseModel.isSuccess()) {
            //重置点赞列表数据
            adapter.getData().get(mPosition).setLikesList(responseModel.getData());
            if (!ArrayUtil.isEmpty(adapter.getData().get(mPosition).getLikesList())) {
                StringBuilder builder = new StringBuilder();
                boolean isHeart = false;
                for (int i = 0; i < adapter.getData().get(mPosition).getLikesList().size(); i++) {
                    builder.append(adapter.getData().get(mPosition).getLikesList().get(i).getLikesName());
                    if (i < adapter.getData().get(mPosition).getLikesList().size() - 1) {
                        builder.append("、");
                    }
                    if (!isHeart) {
                        if (SharedPreferenceHelper.getUserOpenId().equals(adapter.getData().get(mPosition).getLikesList().get(i).getCreator())) {
                            isHeart = true;
                        }
                    }
                }
                adapter.getData().get(mPosition).setHeart(isHeart);
                adapter.getData().get(mPosition).setHeartName(builder.toString());
            } else {
                adapter.getData().get(mPosition).setHeart(false);
                adapter.getData().get(mPosition).setHeartName("");
            }
            adapter.notifyItemChanged(mPosition);
        } else {
            showToast(responseModel.getErrorMsg());
        }
    }

    @Override
    public void showPutDynamicCancelLike(int mPosition, AddLikeRsp responseModel) {
        if (responseModel.isSuccess()) {
            //重置点赞列表数据
            adapter.getData().get(mPosition).setLikesList(responseModel.getData());
            if (!ArrayUtil.isEmpty(adapter.getData().get(mPosition).getLikesList())) {
                StringBuilder builder = new StringBuilder();
                boolean isHeart = false;
                for (int i = 0; i < adapter.getData().get(mPosition).getLikesList().size(); i++) {
                    builder.append(adapter.getData().get(mPosition).getLikesList().get(i).getLikesName());
                    if (i < adapter.getData().get(mPosition).getLikesList().size() - 1) {
                        builder.append("、");
                    }
                    if (!isHeart) {
                        if (SharedPreferenceHelper.getUserOpenId().equals(adapter.getData().get(mPosition).getLikesList().get(i).getCreator())) {
                            isHeart = true;
                        }
                    }
                }
                adapter.getData().get(mPosition).setHeart(isHeart);
                adapter.getData().get(mPosition).setHeartName(builder.toString());
            } else {
                adapter.getData().get(mPosition).setHeart(false);
                adapter.getData().get(mPosition).setHeartName("");
            }
            adapter.notifyItemChanged(mPosition);
        } else {
            showToast(responseModel.getErrorMsg());
        }
    }

    @Override
    public void showPutDynamicUnreadClear(BaseCommonBean responseModel) {

    }

    /**
     * Builds the list with a divider between rows and sets up three listeners: load-more paging,
     * taps on a row's like or comment button, and taps inside a row's comment or image lists.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProjectInspectionCircleListAdapter(this);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_e0e7ed_line));
        recyclerView.addItemDecoration(mDivider);

        //取消局部刷新的闪烁效果
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置加载更多监听器
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The listener fires when the user scrolls to the footer. If the last page held
                // fewer than pageSize items, there is nothing more to fetch, so the footer is
                // closed as the end of the list. Otherwise the next page is requested.
                if (lastPageCount < pageSize) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    // The field is raised before loadData, which stores the same value again;
                    // showError and the failure branch lower it if the request fails.
                    pageIndex++;
                    loadData(false, pageIndex);
                }
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The post's current heart flag chooses the request: a post the user already likes
                // is unliked, and any other post is liked.
                if (id == R.id.ll_click_heart) {
                    if (ProjectInspectionCircleMySelfActivity.this.adapter.getData().get(position).isHeart()) {
                        //取消点赞
                        mPresenter.putDynamicCancelLike(position, ProjectInspectionCircleMySelfActivity.this.adapter.getData().get(position).getId());
                    } else {
                        //添加点赞
                        HashMap<String, Object> map = new HashMap<>();
                        // The like request carries the post id and the user's real name.
                        map.put("dynamicId", ProjectInspectionCircleMySelfActivity.this.adapter.getData().get(position).getId());
                        map.put("realName", SharedPreferenceHelper.getUserInfo().getRealName());
                        mPresenter.putDynamicAddLike(position, map);
                    }
                } else if (id == R.id.ll_comments) {
                    // Opens a comment box for the post and reuses any draft saved on the post when
                    // the box was last closed.
                    EditTextDialog dialog = new EditTextDialog(ProjectInspectionCircleMySelfActivity.this);
                    dialog.setDialogDismissCallBack(new EditTextDialog.DialogDismissCallBack() {
                        // On dismiss, the trimmed text is kept on the post as a draft, and
                        // dialog.show passes it back in the next time the box opens.
                        @Override
                        public void setDialogDismissCallBack(int position, String value) {
                            //保存临时发表的评价
                            ProjectInspectionCircleMySelfActivity.this.adapter.getData().get(position).setTemporaryComment(value.trim());
                        }

                        // Sends the text as a top-level COMMENT on the post at the position given
                        // to dialog.show, and that same position is later used to refresh the row.
                        @Override
                        public void setDialogSendContentCallBack(int position, String value) {
                            //发表评论
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("commentType", "COMMENT");
                            map.put("content", value);
                            map.put("name", SharedPreferenceHelper.getUserInfo().getRealName());
                            map.put("dynamicId", ProjectInspectionCircleMySelfActivity.this.adapter.getData().get(position).getId());
                            mPresenter.postDynamicSaveComment(position, map);
                        }
                    });
                    //显示评论输入框
                    dialog.show(position, "评论", ProjectInspectionCircleMySelfActivity.this.adapter.getData().get(position).getTemporaryComment());
                }
            }
        });
        adapter.addOnItemChildClickListener(new ProjectInspectionCircleListAdapter.OnItemChildClickListener() {
            @Override
            public void addOnItemChildClick(BaseQuickAdapter adapter, View view, int broadPosition, int parentPostion, int childPostion) {
                // broadPosition is the post row. For comment taps, parentPostion and childPostion
                // select the comment group and the comment within it; for image taps,
                // parentPostion is the index of the tapped image.
                InspectionDynamicListRsp.ListDataBean broadListDataBean = ProjectInspectionCircleMySelfActivity.this.adapter.getData().get(broadPosition);
                int id = view.getId();
                if (id == R.id.rv_comments) {
                    //回复
                    InspectionDynamicListRsp.ListDataBean.CommentListBean commentListBean = broadListDataBean.getCommentList().get(parentPostion).get(childPostion);
                    // The reply box opens with the target comment's own saved draft, kept
                    // separately from the post-level comment draft.
                    EditTextDialog dialog = new EditTextDialog(ProjectInspectionCircleMySelfActivity.this);
                    dialog.setDialogDismissCallBack(new EditTextDialog.DialogDismissCallBack() {
                        // The draft is stored on the comment being replied to, so replies to
                        // different comments keep separate drafts.
                        @Override
                        public void setDialogDismissCallBack(int position, String value) {
                            //保存临时发表的评价
                            commentListBean.setTemporaryComment(value.trim());
                        }

                        @Override
                        public void setDialogSendContentCallBack(int position, String value) {
                            // Text that is blank after trimming is not sent. A reply carries the
                            // target comment's id and groupStr, so the server files it in the same
                            // thread.
                            if (!TextUtils.isEmpty(value.trim())) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("dynamicId", commentListBean.getDynamicId());
                                map.put("commentType", "REPLY");
                                map.put("replyId", commentListBean.getId());
                                map.put("groupStr", commentListBean.getGroupStr());
                                map.put("content", value);
                                map.put("name", SharedPreferenceHelper.getUserInfo().getRealName());
                                mPresenter.postDynamicSaveComment(position, map);
                            }
                        }
                    });
                    // The dialog is given broadPosition, so the position passed to the send
                    // callback is the post row that showPostDynamicSaveComment refreshes.
                    dialog.show(broadPosition, "回复" + commentListBean.getName(), commentListBean.getTemporaryComment());
                } else if (id == R.id.rv_image) {
                    //图片点击
                    List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> imageUrls = broadListDataBean.getImageUrls();
                    // Collects the post's image URLs in their list order, so that the tapped
                    // image's index matches its place in this list.
                    ArrayList<String> images = new ArrayList<>();
                    for (InspectionDynamicListRsp.ListDataBean.ImageUrlsBean imageUrl : imageUrls) {
                        images.add(imageUrl.getUrl());
                    }
                    Intent intent = new Intent(ProjectInspectionCircleMySelfActivity.this, BigImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images", images);
                    // The viewer opens at the tapped image, and the whole post is passed along
                    // with the image URLs.
                    bundle.putInt("currentItem", parentPostion);
                    bundle.putParcelable("data", broadListDataBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        // Binds the toolbar, the list and the empty view; later methods rely on these references
        // being set.
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.llEmpty);
        // The toolbar's back button closes this screen.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }
}
