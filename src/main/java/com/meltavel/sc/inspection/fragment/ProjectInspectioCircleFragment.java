/*
 * Shows one tab of paged inspection-circle posts, lets the user like, comment on and reply to
 * them, and opens their images full screen. Pull-to-refresh and the first lazy load call
 * searchLoad, which asks for page zero, and the adapter's load-more callback asks for the next
 * page. Both paths go through loadData, which sends the request through the presenter. The
 * presenter's answers come back through the show callbacks, which update the adapter's beans and
 * redraw single rows. The fields loading, refreshing, pageIndex and lastPageSize are shared
 * between the request side and these callbacks, so a list answer is read against the request that
 * set them.
 */
package com.meltavel.sc.inspection.fragment;

import com.meltavel.sc.homecomponent.activity.BigImageActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.projectcircle.ProjectInspectionCircleActivity;
import com.meltavel.sc.inspection.adpter.ProjectInspectionCircleListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectInspectionCircleModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.ProjectInspectionCirclePresenterImpl;
import com.meltavel.sc.inspection.popupwindow.EditTextDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目巡检圈子列表fragment
 */
@BindEventBus
public class ProjectInspectioCircleFragment extends MvpBaseFragment<ProjectInspectionCirclePresenterImpl, ProjectInspectionCircleModelImpl>
        implements SwipeRefreshLayout.OnRefreshListener, InspectionContract.ProjectInspectionCircleView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Host activity, cast in initUI; loadData reads its area id, own-posts filter and person id,
     * so the cast fails if the fragment is placed in any other activity.
     */
    public ProjectInspectionCircleActivity activity;
    public ProjectInspectionCircleListAdapter adapter;
    /**
     * Index into the BeanEnum.ProjectInspectionCircle values that picks the taskType sent with
     * every list request; stays 0 when no arguments are set.
     */
    public int tabIndex;
    public View emptyView;
    /**
     * loading is true from loadData until a list answer or error arrives, and it blocks a second
     * list request meanwhile; refreshing records whether that request started at page zero, which
     * decides between replacing and appending rows and whether showError rolls pageIndex back.
     */
    public boolean loading = false, refreshing;
    public int pageIndex;  //当前请求页面
    /**
     * Updated only by a non-empty page, so it starts at 0; the load-more listener compares it with
     * the page size of 20 to decide whether another page can exist.
     */
    public int lastPageSize;   //上次请求返回的数量

    /**
     * 获取布局
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_project_circle;
    }

    /**
     * 初始化界面
     *
     * @param rootView           View
     * @param savedInstanceState Bundle
     */
    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        emptyView = rootView.findViewById(R.id.llEmpty);
        // Must be set before initRecyclerView, which hands activity to the adapter and the
        // divider, and before any loadData call.
        activity = ((ProjectInspectionCircleActivity) getActivity());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        //初始化列表
        initRecyclerView();
        //读取tab下标
        readTabIndex();
    }

    /**
     * Needs initUI to have found the views and built the adapter, since searchLoad ends in
     * loadData, which uses both.
     */
    @Override
    public void initLazyLoadData() {
        //请求服务端获取数据
        searchLoad();
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        searchLoad();
    }

    /**
     * Resets the in-flight flag before loading, so a pull-to-refresh always sends a request even
     * while an earlier page request is still pending; the presenter then drops that request's
     * answer.
     */
    public void searchLoad() {
        //从第一页重新加载
        pageIndex = 0;
        loading = false;
        loadData(true, 0);
    }

    @Override
    public void showError(ApiException e) {
        // Clears the progress dialog and the refresh spinner, whichever request failed.
        DialogHelper.stopProgressMD();
        refreshLayout.setRefreshing(false);
        // Like and comment errors also come here, so paging is undone only while a list
        // request runs.
        if (loading) {
            loading = false;
            if (!refreshing) {
                // A failed load-more has already advanced pageIndex in loadData, so it is stepped
                // back: with page 0 shown, a failure on page 1 returns it to 0 and the next scroll
                // asks for page 1 again. A failed refresh stays on page 0.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetDynamicList(InspectionDynamicListRsp inspectionDynamicListRsp) {
        refreshLayout.setRefreshing(false);
        loading = false;
        // Clearing loading first lets the next load-more or refresh go out at once, whatever this
        // answer holds.
        if (inspectionDynamicListRsp.isSuccess()) {
            //没有数据
            if (ArrayUtil.isEmpty(inspectionDynamicListRsp.getListData())) {
                // An empty page ends paging in the adapter and leaves lastPageSize untouched; only
                // an empty first page swaps the list for the empty view.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {   //第一页显示空白
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                return;
            }
            // Precomputes each post's like state. heartName joins all likers' names with 、 in list
            // order, and heart is set when any like's creator equals the current user's open id.
            // Example: likes by A (creator u1) and B (creator u2), with current user u2, give
            // heartName "A、B" and heart true.
            for (InspectionDynamicListRsp.ListDataBean info : inspectionDynamicListRsp.getListData()) {
                // Posts with no likes get an explicitly cleared state, so the row shows no liked
                // heart and no names.
                if (ArrayUtil.isEmpty(info.getLikesList())) {
                    info.setHeart(false);
                    info.setHeartName("");
                    continue;
                }

                StringBuilder strHeartName = new StringBuilder();
                //已经点赞
                boolean isHeart = false;
                for (int i = 0; i < info.getLikesList().size(); i++) {
                    strHeartName.append(info.getLikesList().get(i).getLikesName());
                    if (i < info.getLikesList().size() - 1) {
                        strHeartName.append("、");
                    }
                    // Once a match is found, the !isHeart check skips the id comparison; the loop
                    // still runs to finish the name string.
                    if (!isHeart && SharedPreferenceHelper.getUserOpenId().equals(info.getLikesList().get(i).getCreator())) {
                        isHeart = true;
                    }
                }
                info.setHeart(isHeart);
                info.setHeartName(strHeartName.toString());
            }
            // Reached only with a non-empty page, so the list is shown again even if an earlier
            // empty result hid it.
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            //记录本次返回的数量
            lastPageSize = inspectionDynamicListRsp.getListData().size();
            adapter.loadMoreComplete();
            // refreshing comes from the request that produced this answer: page zero replaces all
            // rows, and later pages append after the existing ones.
            if (refreshing) {
                //刷新
                adapter.setNewData(inspectionDynamicListRsp.getListData());
            } else {
                //加载更多
                adapter.addData(inspectionDynamicListRsp.getListData());
            }
        } else {
            showToast(inspectionDynamicListRsp.getErrorMsg());
            // Rows already shown stay in place; only a failure on page zero switches to the empty
            // view.
            if (pageIndex == 0) {   //第一页显示空白
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles both top-level comments and replies: the server returns the post's full grouped
     * comment list, which replaces the one at position before the row is redrawn. position must
     * still index the same post, since a refresh in between replaces the adapter data. Only a
     * COMMENT clears the post's saved draft, because a reply's draft is kept on the comment bean.
     */
    @Override
    public void showPostDynamicSaveComment(String type, int position, ProjectCircleCommentRsp projectCircleCommentRsp) {
        DialogHelper.stopProgressMD();
        if (projectCircleCommentRsp.isSuccess()) {
            if (projectCircleCommentRsp.getData() != null) {
                List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> commentList = projectCircleCommentRsp.getData();
                adapter.getData().get(position).setCommentList(commentList);
                if (type.equals("COMMENT")) {
                    adapter.getData().get(position).setTemporaryComment("");
                }
                adapter.notifyItemChanged(position);
            }
        } else {
            showToast(projectCircleCommentRsp.getErrorMsg());
        }
    }

    /**
     * Replaces the post's like list with the server's answer and recomputes heart and heartName
     * the same way showGetDynamicList does, so the row shows the server's full set of likes after
     * the tap.
     */
    @Override
    public void showPutDynamicAddLike(int position, AddLikeRsp addLikeRsp) {
        DialogHelper.stopProgressMD();
        if (addLikeRsp.isSuccess()) {
            adapter.getData().get(position).setLikesList(addLikeRsp.getData());
            if (!ArrayUtil.isEmpty(adapter.getData().get(position).getLikesList())) {
                StringBuilder strHeartName = new StringBuilder();
                //已经点赞
                boolean isHeart = false;
                for (int i = 0; i < adapter.getData().get(position).getLikesList().size(); i++) {
                    strHeartName.append(adapter.getData().get(position).getLikesList().get(i).getLikesName());
                    if (i < adapter.getData().get(position).getLikesList().size() - 1) {
                        strHeartName.append("、");
                    }
                    if (!isHeart && SharedPreferenceHelper.getUserOpenId().equals(adapter.getData().get(position).getLikesList().get(i).getCreator())) {
                        isHeart = true;
                    }
                }
                adapter.getData().get(position).setHeart(isHeart);
                adapter.getData().get(position).setHeartName(strHeartName.toString());
            } else {
                adapter.getData().get(position).setHeart(false);
                adapter.getData().get(position).setHeartName("");
            }
            adapter.notifyItemChanged(position);
        } else {
            showToast(addLikeRsp.getErrorMsg());
        }
    }

    /**
     * Same recomputation as showPutDynamicAddLike; heart ends false only if the returned list no
     * longer holds a like created by the current user.
     */
    @Override
    public void showPutDynamicCancelLike(int position, AddLikeRsp addLikeRsp) {
        DialogHelper.stopProgressMD();
        if (addLikeRsp.isSuccess()) {
            adapter.getData().get(position).setLikesList(addLikeRsp.getData());
            if (!ArrayUtil.isEmpty(adapter.getData().get(position).getLikesList())) {
                StringBuilder strHeartName = new StringBuilder();
                //已经点赞
                boolean isHeart = false;
                for (int i = 0; i < adapter.getData().get(position).getLikesList().size(); i++) {
                    strHeartName.append(adapter.getData().get(position).getLikesList().get(i).getLikesName());
                    if (i < adapter.getData().get(position).getLikesList().size() - 1) {
                        strHeartName.append("、");
                    }
                    if (!isHeart && SharedPreferenceHelper.getUserOpenId().equals(adapter.getData().get(position).getLikesList().get(i).getCreator())) {
                        isHeart = true;
                    }
                }
                adapter.getData().get(position).setHeart(isHeart);
                adapter.getData().get(position).setHeartName(strHeartName.toString());
            } else {
                adapter.getData().get(position).setHeart(false);
                adapter.getData().get(position).setHeartName("");
            }
            adapter.notifyItemChanged(position);
        } else {
            showToast(addLikeRsp.getErrorMsg());
        }
    }

    /**
     * 接收EventBus消息
     *
     * @param message Action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action message) {
        if (message.getType().equals("submission_order")) {
            InspectionDynamicListRsp.ListDataBean info = (InspectionDynamicListRsp.ListDataBean) message.getData();
            //刷新UI
            adapter.getData().get(info.getPosition()).setImageUrls(info.getImageUrls());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求网络
     *
     * @param isRefresh 是否刷新
     * @param index     页面下标
     */
    public final void loadData(boolean isRefresh, int index) {
        // A second list request while one is in flight is dropped; loadMoreComplete resets the
        // adapter's load-more footer so it can trigger again later.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        // The spinner also shows for load-more; the answer or the error turns it off.
        refreshLayout.setRefreshing(true);
        if (isRefresh) {
            // A refresh turns load-more back on, in case an earlier end of paging stopped it.
            adapter.setEnableLoadMore(true);
        }
        // Both fields are set before the request goes out, so the answer callback knows which page
        // it belongs to and whether to replace or append.
        refreshing = isRefresh;
        pageIndex = index;
        HashMap<String, Object> map = new HashMap<>();
        //标签类型
        map.put("taskType", BeanEnum.ProjectInspectionCircle.values()[tabIndex].toString());
        //公司类型
        map.put("userCompanyType", TextUtils.isEmpty(activity.getAreaId()) ? SharedPreferenceHelper.getCompanyType() : BeanEnum.CompanyType.COMMUNITY.getCompanyType());
        //公司Id
        map.put("companyId", TextUtils.isEmpty(activity.getAreaId()) ? SharedPreferenceHelper.getCompanyid() : activity.getAreaId());
        //是否本人
        map.put("onlyMe", activity.getCheckOurs() ? "YES" : "NO");
        //用户id
        map.put("userOpenId", activity.getPeopleId());
        //页面下标
        map.put("pageIndex", pageIndex);
        //页面数据量大小
        map.put("pageSize", 20);
        mPresenter.getDynamicList(map);
    }

    /**
     * 读取传入的tab下标
     */
    public final void readTabIndex() {
        if (getArguments() != null) {
            // Keeps tabIndex at 0 when the arguments lack an "index" key.
            tabIndex = getArguments().getInt("index", 0);
        }
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProjectInspectionCircleListAdapter(activity);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.common_shape_e0e7ed_line);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        //去除局部刷新动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A last page shorter than 20 means the server has no more rows, so paging ends without a
        // request. Example: after 20 rows the listener asks for pageIndex+1; after 7 rows paging
        // ends. An empty page is handled in showGetDynamicList instead.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                if (lastPageSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
                //子item事件,点赞
                int id = view.getId();
                if (id == R.id.ll_click_heart) {
                    // The current heart flag picks the call. A liked post sends a cancel with its
                    // id; otherwise an add goes out with the post id and the user's real name. The
                    // answer reaches the matching show callback with position i.
                    if (adapter.getData().get(i).isHeart()) {
                        //已经点赞,取消赞
                        mPresenter.putDynamicCancelLike(i, adapter.getData().get(i).getId());
                    } else {
                        //未点赞,点赞
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("dynamicId", adapter.getData().get(i).getId());
                        map.put("realName", SharedPreferenceHelper.getUserInfo().getRealName());
                        mPresenter.putDynamicAddLike(i, map);
                    }
                } else if (id == R.id.ll_comments) {
                    //评论
                    EditTextDialog dialog = new EditTextDialog(getActivity());
                    dialog.setDialogDismissCallBack(new EditTextDialog.DialogDismissCallBack() {
                        @Override
                        public void setDialogDismissCallBack(int position, String content) {
                            adapter.getData().get(position).setTemporaryComment(content.trim());
                        }

                        @Override
                        public void setDialogSendContentCallBack(int position, String content) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("commentType", "COMMENT");
                            map.put("content", content);
                            map.put("name", SharedPreferenceHelper.getUserInfo().getRealName());
                            map.put("dynamicId", adapter.getData().get(position).getId());
                            mPresenter.postDynamicSaveComment("COMMENT", position, map);
                        }
                    });
                    dialog.show(i, "评论", adapter.getData().get(i).getTemporaryComment());
                }
            }
        });
        adapter.addOnItemChildClickListener(new ProjectInspectionCircleListAdapter.OnItemChildClickListener() {
            @Override
            public void addOnItemChildClick(BaseQuickAdapter quickAdapter, View view, int i, int expandPosition, int commentPosition) {
                InspectionDynamicListRsp.ListDataBean info = adapter.getData().get(i);
                int viewId = view.getId();
                // Here expandPosition is the index of the tapped image; in the comments branch it
                // is the comment group index.
                if (viewId == R.id.rv_image) {
                    //打开大图展示页面
                    List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> imageUrlsBeanList = info.getImageUrls();
                    ArrayList<String> list = new ArrayList<>();
                    for (InspectionDynamicListRsp.ListDataBean.ImageUrlsBean url : imageUrlsBeanList) {
                        list.add(url.getUrl());
                    }
                    // Stores the row index on the bean before it is parcelled, so a later
                    // submission_order event carrying this bean can find its row in onEvent.
                    info.setPosition(i);
                    Intent intent = new Intent(activity, BigImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images", list);
                    bundle.putInt("currentItem", expandPosition);
                    bundle.putParcelable("data", info);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (viewId == R.id.rv_comments) {
                    //子子项评论点击，回复评论
                    InspectionDynamicListRsp.ListDataBean.CommentListBean commentListBean = info.getCommentList().get(expandPosition).get(commentPosition);
                    EditTextDialog dialog = new EditTextDialog(getActivity());
                    dialog.setDialogDismissCallBack(new EditTextDialog.DialogDismissCallBack() {
                        @Override
                        public void setDialogDismissCallBack(int position, String content) {
                            // A reply draft is kept on the comment bean, so each comment keeps its
                            // own draft apart from the post's.
                            commentListBean.setTemporaryComment(content.trim());
                        }

                        @Override
                        public void setDialogSendContentCallBack(int position, String content) {
                            // Blank replies are not sent; otherwise the untrimmed text goes out,
                            // with replyId and groupStr tying the reply to the tapped comment and
                            // its group.
                            if (!TextUtils.isEmpty(content.trim())) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("dynamicId", commentListBean.getDynamicId());
                                map.put("commentType", "REPLY");
                                map.put("replyId", commentListBean.getId());
                                map.put("groupStr", commentListBean.getGroupStr());
                                map.put("content", content);
                                map.put("name", SharedPreferenceHelper.getUserInfo().getRealName());
                                mPresenter.postDynamicSaveComment("REPLY", position, map);
                            }
                        }
                    });
                    dialog.show(i, "回复" + commentListBean.getName(), commentListBean.getTemporaryComment());
                }
            }
        });
    }

}
