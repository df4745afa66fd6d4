/*
 * Shows one tab of a paged feed of posts, loaded through the presenter and displayed by
 * ProjectCircleListAdapter with pull-to-refresh and load-more. searchLoad and loadData build the
 * query from the tab index and from filters read from the parent CircleFragment, and
 * showGetDynamicList or showError ends each request; isLoading, isRefresh and pageIndex are shared
 * between them. Taps on likes, comments, replies and images call the presenter or open
 * BigImageActivity, and the show callbacks patch the tapped row by its adapter position. An
 * event-bus Action writes image changes back into the row whose position was stored when the
 * viewer opened.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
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
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigImageActivity;
import com.meltavel.sc.homecomponent.adapter.ProjectCircleListAdapter;
import com.meltavel.sc.inspection.popupwindow.EditTextDialog;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.ProjectCircleChildModelImpl;
import com.meltavel.sc.homecomponent.mvp.presenter.ProjectCircleChildPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * loadData reads the views, adapter and circleFragment set in initUI, so no request may start
 * before initUI has run.
 */
@BindEventBus
public class ProjectCircleFragment extends MvpBaseFragment<ProjectCircleChildPresenterImpl, ProjectCircleChildModelImpl> implements SwipeRefreshLayout.OnRefreshListener,
        HomeContract.ProjectCircleChildView {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerview;
    public View llEmpty;
    public int circleType;//BeanEnum.ProjectInspectionCircle 的下标
    /**
     * Page number of the last request; it is set before the request is sent and stepped back by
     * one when a load-more fails, so the next retry asks for the same page again.
     */
    public int pageIndex;
    /**
     * Row count of the last non-empty page; a value below the page size of 20 tells the load-more
     * listener there is nothing further, and an empty page leaves it unchanged.
     */
    public int lastPageSize;
    /**
     * True while a list request is out; loadData refuses a second one and the list callbacks reset
     * it.
     */
    public boolean isLoading = false;
    /**
     * Mode of the request in flight: true replaces the adapter data, false appends a page.
     */
    public boolean isRefresh = false;
    /**
     * Source of the area, people and only-mine filters; it is set by casting the parent fragment
     * in initUI, so this fragment must be hosted inside a CircleFragment.
     */
    public CircleFragment circleFragment;
    public ProjectCircleListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_project_circle;
    }

    @Override
    public void initLazyLoadData() {
        // The first load goes through searchLoad, the same path as a pull-to-refresh, starting
        // from page 0.
        searchLoad();
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerview = view.findViewById(R.id.recyclerview);
        llEmpty = view.findViewById(R.id.llEmpty);
        circleFragment = (CircleFragment) getParentFragment();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        initRecyclerView();
        initArguments();
    }

    public final void initArguments() {
        if (getArguments() != null) {
            // Tabs created without an "index" argument fall back to 0, the first enum constant.
            circleType = getArguments().getInt("index", 0);
        }
    }

    //初始化Recycle
    public final void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProjectCircleListAdapter(getActivity());
        recyclerview.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.common_shape_e0e7ed_line));
        recyclerview.addItemDecoration(dividerItemDecoration);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);//去掉change动画，局部刷新时避免闪动

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than the 20 rows asked for in loadData means the server has no
                // more; for example, a last page of 13 rows ends paging here instead of asking for
                // page pageIndex + 1.
                if (lastPageSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                    return;
                }
                // Asks for the next page in append mode; loadData ignores it while another list
                // request is out.
                loadData(false, pageIndex + 1);
            }
        }, recyclerview);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                // Heart taps toggle by the row's isHeart flag, which the list and like callbacks
                // recompute from its likes list.
                if (id == R.id.ll_click_heart) {
                    if (ProjectCircleFragment.this.adapter.getData().get(position).isHeart()) {
                        //点击了取消按钮
                        mPresenter.putDynamicCancelLike(position, ProjectCircleFragment.this.adapter.getData().get(position).getId());
                    } else {
                        //点击了点赞按钮
                        HashMap<String, Object> param = new HashMap<>();
                        // The like carries the post id and the current user's real name;
                        // showPutDynamicAddLike later replaces the row's likes with the server's
                        // list.
                        param.put("dynamicId", ProjectCircleFragment.this.adapter.getData().get(position).getId());
                        param.put("realName", SharedPreferenceHelper.getUserInfo().getRealName());
                        mPresenter.putDynamicAddLike(position, param);
                    }
                } else if (id == R.id.ll_comments) {
                    EditTextDialog dialog = new EditTextDialog(getActivity());
                    dialog.setDialogDismissCallBack(new EditTextDialog.DialogDismissCallBack() {
                        @Override
                        public void setDialogDismissCallBack(int clickPosition, String content) {
                            // Dismissing without sending keeps the trimmed text as a per-row
                            // draft, which the next opening of this dialog shows again through
                            // getTemporaryComment.
                            ProjectCircleFragment.this.adapter.getData().get(clickPosition).setTemporaryComment(content.trim());
                        }

                        @Override
                        public void setDialogSendContentCallBack(int clickPosition, String content) {
                            //第一条评论
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("commentType", "COMMENT");
                            param.put("content", content);
                            param.put("name", SharedPreferenceHelper.getUserInfo().getRealName());
                            param.put("dynamicId", ProjectCircleFragment.this.adapter.getData().get(clickPosition).getId());
                            // The row position travels with the request so
                            // showPostDynamicSaveComment can swap in the new comment list and
                            // clear this draft.
                            mPresenter.postDynamicSaveComment("COMMENT", clickPosition, param);
                        }
                    });
                    dialog.show(position, "评论", ProjectCircleFragment.this.adapter.getData().get(position).getTemporaryComment());
                }
            }
        });

        adapter.addOnItemChildClickListener(new ProjectCircleListAdapter.OnItemChildClickListener() {
            @Override
            public void addOnItemChildClick(BaseQuickAdapter adapter, View view, final int position, int groupIndex, final int childIndex) {
                final InspectionDynamicListRsp.ListDataBean data = ProjectCircleFragment.this.adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.rv_comments) {
                    // Comments are held as a list of groups; the reply target is entry childIndex
                    // of group groupIndex.
                    final InspectionDynamicListRsp.ListDataBean.CommentListBean comment = data.getCommentList().get(groupIndex).get(childIndex);

                    EditTextDialog dialog = new EditTextDialog(getActivity());
                    dialog.setDialogDismissCallBack(new EditTextDialog.DialogDismissCallBack() {
                        @Override
                        public void setDialogDismissCallBack(int position, String content) {
                            // Reply drafts are kept on the comment being answered, not on the row,
                            // so each comment keeps its own draft.
                            comment.setTemporaryComment(content.trim());
                        }

                        @Override
                        public void setDialogSendContentCallBack(int position, String content) {
                            // Whitespace-only replies are not sent; otherwise the text is sent
                            // untrimmed.
                            if (!TextUtils.isEmpty(content.trim())) {
                                //回复评论
                                HashMap<String, Object> param = new HashMap<>();
                                // The reply points at its target through the comment's id and
                                // groupStr, and dynamicId is taken from the comment rather than
                                // the row.
                                param.put("dynamicId", comment.getDynamicId());
                                param.put("commentType", "REPLY");
                                param.put("replyId", comment.getId());
                                param.put("groupStr", comment.getGroupStr());
                                param.put("content", content);
                                param.put("name", SharedPreferenceHelper.getUserInfo().getRealName());

                                mPresenter.postDynamicSaveComment("REPLY", position, param);
                            }
                        }
                    });
                    dialog.show(position, "回复" + comment.getName(),comment.getTemporaryComment());

                } else if (id == R.id.rv_image) {
                    List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> imageUrls = data.getImageUrls();
                    ArrayList<String> imgs = new ArrayList<>();
                    for (InspectionDynamicListRsp.ListDataBean.ImageUrlsBean url : imageUrls) {
                        imgs.add(url.getUrl());
                    }
                    // Remembers the row so the viewer can send this bean back in a
                    // "submission_order" action and onEvent knows which row to update.
                    data.setPosition(position);
                    Intent intent = new Intent(getActivity(), BigImageActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putStringArrayList("images", imgs);
                    // groupIndex is passed as the starting page of the image viewer.
                    mBundle.putInt("currentItem", groupIndex);
                    mBundle.putParcelable("data", data);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        if (action.getType().equals("submission_order")) {
            InspectionDynamicListRsp.ListDataBean data = (InspectionDynamicListRsp.ListDataBean) action.getData();
            // Only the image list is copied into the adapter's own row, found by the position
            // stored when the viewer was opened; the whole list is then redrawn.
            adapter.getData().get(data.getPosition()).setImageUrls(data.getImageUrls());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRefresh() {
        searchLoad();
    }

    /**
     * 加载网络数据
     */
    public final void loadData(boolean isRefresh, int index) {
        // While a request is out, a second call only stops the load-more spinner, so repeated
        // scroll triggers cannot send duplicate page requests.
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        //显示加载中
        swipeRefreshLayout.setRefreshing(true);

        // A refresh switches load-more back on, so paging works again after an earlier list
        // reached its end.
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
        }
        this.isRefresh = isRefresh;
        // pageIndex is set before the answer arrives; showError and failed list answers undo it
        // for load-more requests.
        this.pageIndex = index;
        HashMap<String, Object> param = new HashMap<>();
        // circleType is used as an ordinal into ProjectInspectionCircle, so an index past the last
        // constant throws ArrayIndexOutOfBoundsException here.
        param.put("taskType", BeanEnum.ProjectInspectionCircle.values()[circleType].toString());
        // With no area chosen in the parent, company type and id come from the stored user
        // profile, the id parsed into an Integer; once an area is chosen, the query uses the
        // community company type and sends the area id as companyId.
        param.put("userCompanyType", TextUtils.isEmpty(circleFragment.getAreaId()) ? SharedPreferenceHelper.getCompanyType() : BeanEnum.CompanyType.COMMUNITY.getCompanyType());//公司类型
        param.put("companyId", TextUtils.isEmpty(circleFragment.getAreaId()) ? Integer.valueOf(SharedPreferenceHelper.getCompanyid()) : circleFragment.getAreaId());//项目Id
        // The only-mine filter is sent as "YES" or "NO" from the parent's check state, next to the
        // selected person's id.
        param.put("onlyMe", circleFragment.getCheckOurs() ? "YES" : "NO");
        param.put("userOpenId", circleFragment.getPeopleId());
        param.put("pageIndex", pageIndex);
        // Page size 20 must match the threshold in the load-more listener, which treats any
        // shorter page as the last.
        param.put("pageSize", 20);
        mPresenter.getDynamicList(param);
    }


    public void searchLoad() {
        pageIndex = 0;
        // Clears the in-flight flag first so a pull-to-refresh or the first lazy load always gets
        // past the guard in loadData; the presenter then drops the answer still in flight.
        isLoading = false;
        loadData(true, 0);
    }


    @Override
    public void showError(ApiException e) {
        // Also closes the progress dialog that the like and comment callbacks close on success.
        DialogHelper.stopProgressMD();
        swipeRefreshLayout.setRefreshing(false);
        // Paging state is only undone when a list request was pending; for example, a failed load
        // of page 3 returns pageIndex to 2, so the next scroll asks for 3 again.
        if (isLoading) {
            isLoading = false;
            if (!isRefresh) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
        showToast(e.errorInfo.error);
    }


    @Override
    public void showGetDynamicList(InspectionDynamicListRsp rsp) {
        swipeRefreshLayout.setRefreshing(false);
        // Cleared on every answer, successful or not, so the next scroll or refresh can start a
        // new request.
        isLoading = false;
        if (rsp.isSuccess()) {
            //有数据
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                // Each row's like summary is derived before display: names joined with "、", and
                // isHeart set if any like was created by the current user's open id. For likes by
                // A (another user) and B (current user), the row gets heartName "A、B" and isHeart
                // true.
                for (InspectionDynamicListRsp.ListDataBean bean : rsp.getListData()) {
                    if (!ArrayUtil.isEmpty(bean.getLikesList())) {
                        StringBuilder sb = new StringBuilder();
                        boolean isHeart = false;
                        for (int i = 0; i < bean.getLikesList().size(); i++) {
                            sb.append(bean.getLikesList().get(i).getLikesName());
                            if (i < bean.getLikesList().size() - 1) {
                                sb.append("、");
                            }
                            // Once a match is found the flag stays true; later likes only add
                            // names.
                            if (!isHeart) {
                                isHeart = SharedPreferenceHelper.getUserOpenId().equals(bean.getLikesList().get(i).getCreator()) ? true : false;
                            }
                        }

                        bean.setHeart(isHeart);
                        bean.setHeartName(sb.toString());
                    } else {
                        bean.setHeart(false);
                        bean.setHeartName("");
                    }
                }
                llEmpty.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);

                // Recorded only for non-empty pages; the load-more listener compares it with 20
                // before asking for another page.
                lastPageSize = rsp.getListData().size();
                adapter.loadMoreComplete();
                // A refresh replaces all rows, while a load-more appends after them, so positions
                // of rows already shown stay the same.
                if (isRefresh) {
                    adapter.setNewData(rsp.getListData());
                } else {
                    adapter.addData(rsp.getListData());
                }
            } else {
                // An empty page ends paging; the empty view replaces the list only on the first
                // page, so an empty later page keeps the rows already shown.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }

            }
        } else {
            showToast(rsp.getErrorMsg());
            if (pageIndex == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
            // A failed load-more steps pageIndex back and shows the adapter's retry state, as
            // showError does.
            if (!isRefresh) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * 评论或回复提交后的回调，刷新该帖子的评论列表
     */
    @Override
    public void showPostDynamicSaveComment(String commentType, int position, ProjectCircleCommentRsp rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            if (rsp.getData() != null) {
                // The server returns the post's full grouped comment list, which replaces the
                // row's list instead of adding only the new comment.
                List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> commentList = rsp.getData();

                adapter.getData().get(position).setCommentList(commentList);

                // Only a top-level comment clears the row's draft; a reply's draft stays on the
                // comment it answered.
                if (commentType.equals("COMMENT")) {
                    adapter.getData().get(position).setTemporaryComment("");
                }

                adapter.notifyItemChanged(position);
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showPutDynamicAddLike(int position, AddLikeRsp rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {

            // The response carries the post's whole likes list, which replaces the row's list;
            // heart state and names are then rebuilt the same way as in showGetDynamicList.
            adapter.getData().get(position).setLikesList(rsp.getData());
            if (!ArrayUtil.isEmpty(adapter.getData().get(position).getLikesList())) {
                StringBuilder sb = new StringBuilder();
                boolean isHeart = false;
                for (int i = 0; i < adapter.getData().get(position).getLikesList().size(); i++) {
                    sb.append(adapter.getData().get(position).getLikesList().get(i).getLikesName());
                    if (i < adapter.getData().get(position).getLikesList().size() - 1) {
                        sb.append("、");
                    }
                    if (!isHeart) {
                        isHeart = SharedPreferenceHelper.getUserOpenId().equals(adapter.getData().get(position).getLikesList().get(i).getCreator()) ? true : false;
                    }
                }

                adapter.getData().get(position).setHeart(isHeart);
                adapter.getData().get(position).setHeartName(sb.toString());

            } else {
                // An empty likes list after the update leaves the row unliked with no names.
                adapter.getData().get(position).setHeart(false);
                adapter.getData().get(position).setHeartName("");
            }
            adapter.notifyItemChanged(position);
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showPutDynamicCancelLike(int position, AddLikeRsp rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {

            // Cancel answers also carry the full remaining likes list, so isHeart is rebuilt from
            // it rather than simply cleared; it stays true if another like in it was created by
            // the same open id.
            adapter.getData().get(position).setLikesList(rsp.getData());

            if (!ArrayUtil.isEmpty(adapter.getData().get(position).getLikesList())) {
                StringBuilder sb = new StringBuilder();
                boolean isHeart = false;

                for (int i = 0; i < adapter.getData().get(position).getLikesList().size(); i++) {
                    sb.append(adapter.getData().get(position).getLikesList().get(i).getLikesName());
                    if (i < adapter.getData().get(position).getLikesList().size() - 1) {
                        sb.append("、");
                    }
                    if (!isHeart) {
                        isHeart = SharedPreferenceHelper.getUserOpenId().equals(adapter.getData().get(position).getLikesList().get(i).getCreator()) ? true : false;
                    }
                }

                adapter.getData().get(position).setHeart(isHeart);
                adapter.getData().get(position).setHeartName(sb.toString());
            } else {
                // Removing the last like leaves an empty name string and the heart off.
                adapter.getData().get(position).setHeart(false);
                adapter.getData().get(position).setHeartName("");
            }
            adapter.notifyItemChanged(position);
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

}
