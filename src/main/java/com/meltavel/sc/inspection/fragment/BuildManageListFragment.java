/*
 * Shows a paged list of buildings filtered by the area, house, manage-area, floor and unit ids
 * held by the host BuildManageListActivity, optionally narrowed by a "status" fragment argument.
 * initData, a swipe or a "build_state_refush" event requests page 0 and replaces the list, while
 * scrolling to the end requests pageIndex + 1 and appends to it. Requests go through the presenter
 * and return in showPostBuildManageList or showError, and both clear the isLoading flag that keeps
 * only one request in flight. Tapping a row opens the detail screen with that row's id.
 */
package com.meltavel.sc.inspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageDetailActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageListActivity;
import com.meltavel.sc.inspection.adpter.BuildManageListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.BuildManageListModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.BuildManageListPresenterImpl;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BuildManageListFragment extends MvpBaseFragment<BuildManageListPresenterImpl, BuildManageListModelImpl>
        implements SwipeRefreshLayout.OnRefreshListener, InspectionContract.BuildManageListView {
    public RecyclerView recyclerView;
    public BuildManageListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Host activity, set in initUI; it supplies the request filters and owns the loading dialog.
     */
    public BuildManageListActivity activity;
    /**
     * Page last requested; a failed load-more steps it back so the same page is asked for again.
     */
    public int pageIndex;
    /**
     * Row count of the last non-empty page, not a grand total; the load-more listener compares it
     * with the page size of 20.
     */
    public double total;
    public View emptyView;
    /**
     * True while the current request is a page-0 refresh; this decides between replacing and
     * appending rows, and whether a failure rolls back pageIndex.
     */
    public boolean isRefresh;
    /**
     * Set when a request is sent and cleared in both result callbacks; while it is set, further
     * loadData calls send nothing.
     */
    public boolean isLoading;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_build_manage;
    }



    @Override
    public void initData() {
        // Without an area id, no request is sent, and the dialog opened by onRefresh or the
        // refresh event is closed here.
        if(TextUtils.isEmpty(activity.getAreaId())){
            activity.stopLoadDialog();

            return;
        }
        loadData(true,0);
    }

    @Override
    public void initUI(View viewRoot, @Nullable Bundle savedInstanceState) {
        recyclerView = viewRoot.findViewById(R.id.recyclerview);
        emptyView=viewRoot.findViewById(R.id.ll_empty);
        refreshLayout = viewRoot.findViewById(R.id.swipeRefreshLayout);
        // The cast means this fragment only works inside BuildManageListActivity.
        activity=(BuildManageListActivity)getActivity();
        initRecyclerView();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnent(CommonAction commonAction) {
        // Only this action type reloads the list; other CommonAction events on the bus are
        // ignored.
        if (commonAction.getType().equals("build_state_refush")){
            activity.showLoadDialog();
            initData();
        }
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and the activity's loading dialog shows progress
        // instead.
        refreshLayout.setRefreshing(false);
        activity.showLoadDialog();
        initData();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BuildManageListAdapter(R.layout.inspection_item_build_manage_list);
        recyclerView.setAdapter(adapter);
        // Adds the divider only if the list has no decoration yet, so decorations do not stack.
        if (recyclerView.getItemDecorationCount() <= 0) {
            MultiItemDivider divider = new MultiItemDivider(getContext(), 1, R.drawable.common_shape_recyclerview_decoration_trans_15dp);
            divider.setDividerMode(0);
            recyclerView.addItemDecoration(divider);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // fewer than a full page means there is nothing more to load
                if (total < 20) {
                    // Example: a last page of 13 rows leaves total at 13, so the footer is ended
                    // instead of requesting page pageIndex + 1.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                    return;
                }
                loadData(false, pageIndex + 1);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the listener's own adapter
                // parameter shadows the field.
                BuildManageListRsp.ListDataBean bean = BuildManageListFragment.this.adapter.getData().get(position);
                Intent intent=new Intent(activity, BuildManageDetailActivity.class);
                Bundle bundle=new Bundle();
				bundle.putString("id", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    public final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void showList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    public final void loadData(boolean isScrollToPosition,int pageIndex) {
        // A call made while a request is pending only releases the load-more footer, so scrolling
        // during a refresh does not fire a second request.
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading=true;
        if(isScrollToPosition){
            // A refresh turns load-more back on, since loadMoreEnd may have closed it for the
            // previous list.
            adapter.setEnableLoadMore(true);
        }
        isRefresh=isScrollToPosition;
        this.pageIndex=pageIndex;
        // Page-0 loads come through initData, whose event and swipe callers already open the
        // dialog, so only load-more opens it here.
        if(pageIndex!=0){
            activity.showLoadDialog();
        }
        HashMap<String, String> param = new HashMap<>();
        // Page size is fixed at 20, matching the threshold in the load-more listener; each
        // optional filter below is added only when it is non-empty.
        param.put("pageIndex", pageIndex+"");
        param.put("pageSize", "20");
		param.put("areaId", activity.getAreaId());
        if(!TextUtils.isEmpty(activity.getHouseId())){
            param.put("houseId",activity.getHouseId());
        }
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        if(!TextUtils.isEmpty(getArguments().getString("status"))){
            param.put("status",getArguments().getString("status")+"");
        }

        if(!TextUtils.isEmpty(activity.getManageAreaId())){
            param.put("manageAreaId",activity.getManageAreaId());
        }
        if(!TextUtils.isEmpty(activity.getFloorId())){
            param.put("floorId",activity.getFloorId());
        }
        if(!TextUtils.isEmpty(activity.getUnitId())){
            param.put("unitId",activity.getUnitId());
        }
        mPresenter.postBuildManageList(param);


    }



    @Override
    public void showGetProjectsList(ProjectsListRsp getProjectsListRsp) {

    }


    @Override
    public void showError(ApiException apiException) {
        isLoading=false;
        // A failed load-more marks the footer as failed and steps pageIndex back; e.g. a failed
        // request for page 3 leaves pageIndex at 2, so the next scroll asks for page 3 again.
        if(!isRefresh){
            adapter.loadMoreFail();
            pageIndex--;
        }
        if(!isHidden())
            activity.stopLoadDialog();
        showToast(apiException.errorInfo.error);
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {


    }

    @Override
    public void showPostBuildManageList(BuildManageListRsp getProjectsListRsp) {
        isLoading=false;
        if(!isHidden())
            activity.stopLoadDialog();
        if (getProjectsListRsp.isSuccess()) {
            // For a non-empty page, the list is shown and the row count is stored in total for the
            // next load-more check; the rows replace the list on a refresh or are appended
            // otherwise.
            if(getProjectsListRsp.getListData()!=null&&getProjectsListRsp.getListData().size()>0){
                showList();
                total=getProjectsListRsp.getListData().size();
                adapter.loadMoreComplete();
                if(isRefresh){
                    adapter.setNewData( getProjectsListRsp.getListData());
                }else{
                    adapter.addData(getProjectsListRsp.getListData());
                }
            }else{
                // An empty page ends load-more; the empty view replaces the list only when page 0
                // is empty, so an empty later page keeps the rows already loaded.
                adapter.loadMoreEnd();
                if(pageIndex==0){
                    showEmpty();
                }
            }
        }else{
            // The server's error message is shown; isLoading and the dialog were already handled
            // above.
            ToastUtils.showNormalShortToast(getProjectsListRsp.getErrorMsg());
        }
    }
}
