/*
 * Shows a paged, pull-to-refresh list of work order reminders, unfinished when selectPosition is 0
 * and finished otherwise. loadData builds a query map from company data and the current filter
 * fields and passes it to the presenter, whose reply arrives in showGetWorkOrderRemindList or
 * showError. The loading flag keeps one request in flight at a time, and refreshing records
 * whether the reply replaces the list or is appended to it. setSearchHashMap and resetFilters only
 * change the filter fields that the next loadData reads. selectPosition should be set before
 * initUI, because the adapter receives it only when it is constructed.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderRemindActivity;
import com.meltavel.sc.workorder.adapter.WorkOrderRemindAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderRemindModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderRemindPresenterImpl;

import java.util.HashMap;
import java.util.Map;

public class WorkOrderRemindListFragement extends MvpBaseFragment<WorkOrderRemindPresenterImpl, WorkOrderRemindModelImpl> implements WorkorderContract.WorkOrderRemindView, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public WorkOrderRemindAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 当前页码
     */
    public int pageIndex = 0;

    /**
     * True from loadData until a reply or error arrives, and loadData does nothing while it is
     * set; onRefresh and setSearchHashMap clear it so a new first-page request can always start.
     */
    public boolean loading = false;
    /**
     * Whether the request in flight is a page 0 refresh; it decides between setNewData and
     * addData, and whether a failure rolls pageIndex back.
     */
    public boolean refreshing = false;
    /**
     * 0 selects the unfinished list ("NO") and opens details with isShowBottom true; any other
     * value selects the finished list.
     */
    public int selectPosition;
    public LinearLayout emptyLayout;
    public TextView emptyDesText;
    /**
     * Size of the last non-empty page, compared with the page size of 20 to decide whether another
     * page can exist.
     */
    public int lastListSize;
    /**
     * Recomputed from selectPosition on every loadData, so setting it directly has no lasting
     * effect.
     */
    public String isFinish = "";
    public String content = "";
    public String positionId = "";
    public String areaId = "";
    public String userOpenId = "";
    public String typeId = "";
    public String startTime = "";
    public String endTime = "";
    public String levelId="";
    public boolean isPublic = false;
    /**
     * isPublic is sent only while this is true; setSearchHashMap sets it and resetFilters clears
     * it.
     */
    public boolean hasPublicFilter = false;//是否有公示列表的筛选条件
    /**
     * Get layout id integer.
     *
     * @return the integer
     */
    @Override
    public int getLayoutId() {

        return R.layout.workorder_fragment_remind;
    }

    /**
     * 初始化数据（懒加载）
     */
    @Override
    public void initLazyLoadData() {
        // The search popup is a static on the activity and is reset here so the filters it shows
        // match the fields cleared just below.
        if (WorkOrderRemindActivity.workOrderSearchPopWindow!=null) {
            WorkOrderRemindActivity.workOrderSearchPopWindow.reset();
        }
        resetFilters();
        loadData(true, 0);
    }
    /**
     * 初始化数据控件及View
     *
     * @param view             Fragment根View
     * @param savedInstanceState Fragment历史存储
     */
    @Override
    public void initUI(final View view, @Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.llEmpty);
        emptyDesText = (TextView) view.findViewById(R.id.tvEmptyDes);
        // The adapter gets the select position once; later calls to setSelectPosition do not reach
        // it.
        adapter = new WorkOrderRemindAdapter(getActivity(),getSelectPosition());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than 20 items, for example 13, means the server has no more rows,
                // so load-more ends without a request. A full page of 20 asks for pageIndex + 1,
                // which may come back empty and then ends load-more in the reply handler.
                if (lastListSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's own adapter rather than the callback parameter; both point
                // to the same list here.
                WorkOrderRemindAdapter listAdapter = WorkOrderRemindListFragement.this.adapter;
                if(listAdapter.getData()!=null) {
                    boolean isShowBottom = (getSelectPosition() == 0);
                    // Each value is concatenated with "" to get a String, so a null value would
                    // arrive as the text "null".
                    ARouter.getInstance().build("/workorder/WorkOrderRemindDetailActivity")
                            .withString("orderId", "" + listAdapter.getData().get(position).getOrderId())
                            .withString("orderType",""+listAdapter.getData().get(position).getOrderType())
                            .withString("orderStatus",""+listAdapter.getData().get(position).getOrderStatus())
                            .withBoolean("isShowBottom", isShowBottom)
                            .navigation();
                }
            }
        });
    }

    public void loadData(boolean isRefresh, int index) {
        // A call made while a request is pending only closes the load-more footer, so the adapter
        // is not left waiting.
        if(loading){
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            // A refresh re-enables load-more, because an earlier loadMoreEnd may have switched it
            // off.
            adapter.setEnableLoadMore(true);
        }
        refreshing = isRefresh;
        // pageIndex moves before the reply arrives; a failed load-more decrements it again, so
        // failing page 3 returns to 2 and the next scroll asks for page 3 once more.
        pageIndex = index;
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + pageIndex);
        // Must stay equal to the 20 used in the load-more check, or paging will stop early or
        // request empty pages.
        map.put("pageSize", "20");
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        if(getSelectPosition()==0){
            isFinish = "NO";
        }else{
            isFinish = "YES";
        }
        map.put("isFinish", isFinish);
        // Empty filter fields are left out of the map, so the server sees no constraint for them.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if(hasPublicFilter){
            if(isPublic){
                map.put("isPublic", "YES");
            }else{
                map.put("isPublic", "NO");
            }
        }
        if (!TextUtils.isEmpty(areaId)) {
            map.put("areaId", areaId);
        }
        if (!TextUtils.isEmpty(userOpenId)) {
            map.put("userOpenId", userOpenId);
        }
        if (!TextUtils.isEmpty(typeId)) {
            map.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        if(!TextUtils.isEmpty(levelId)){
            map.put("levelId", levelId);
        }
        if (!TextUtils.isEmpty(positionId)) {
            map.put("positionId", positionId);
        }
        // Asynchronous; the result comes back through showGetWorkOrderRemindList or showError.
        mPresenter.getWorkOrderRemindList(map);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, and the list reloads from page 0 in the background.
        swipeRefreshLayout.setRefreshing(false);
        // Cleared so a pull is never blocked by a pending request; a late reply to the older
        // request is still handled with the new refreshing value.
        loading = false;
        loadData(true, 0);
    }

    @Override
    public void showGetWorkOrderRemindList(WorkOrderNoticeListRsp lastWorkOrderRemindListRsp) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        if (lastWorkOrderRemindListRsp.isSuccess()) {
            // An empty or missing page ends load-more; the empty view appears only for page 0, so
            // an empty later page keeps the rows already shown.
            if (!ArrayUtil.isEmpty(lastWorkOrderRemindListRsp.getListData())) {
                showListView();
                // Updated only for non-empty pages, so an empty reply does not change the next
                // load-more decision.
                lastListSize = lastWorkOrderRemindListRsp.getListData().size();
                adapter.loadMoreComplete();
                if (refreshing) {
                    adapter.setNewData(lastWorkOrderRemindListRsp.getListData());
                } else {
                    adapter.addData(lastWorkOrderRemindListRsp.getListData());
                }
            }else {
                adapter.loadMoreEnd();
                if(pageIndex == 0){
                    showEmptyView();
                }
            }
        } else {
            ToastUtils.showNormalShortToast(lastWorkOrderRemindListRsp.getErrorMsg());
            // Only a failed load-more is rolled back; a failed refresh keeps pageIndex at 0 and
            // leaves the current rows in place.
            if (!refreshing) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * The remaining contract callbacks have no role in this list and are left empty.
     */
    @Override
    public void showGetWorkOrderRemindHistory(WorkOrderNoticeHistoryRsp workOrderRemindDetailRsp) {

    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp businessLevelRsp) {

    }

    @Override
    public void showPutBusinessPress(BaseCommonStringBean businessDetailRsp) {

    }

    @Override
    public void showPutComplaintOrderPress(BaseCommonStringBean businessDetailRsp) {

    }

    @Override
    public void showError(ApiException apiException) {
        // Same rollback as a server-side failure, but no toast is shown and the swipe spinner is
        // not touched.
        loading = false;
        if (!refreshing) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGetComplaintDetail(WorkOrderComplaintDetailRsp businessComplaintDetailRsp) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Takes the search popup's values, storing departmentId as areaId, userId as userOpenId and
     * classificationId as typeId. It then turns on the public filter, clears loading and reloads
     * from page 0.
     */
    public void setSearchHashMap(String content, boolean isPublic, String departmentId, String userId, String classificationId, String startTime, String endTime, String levelId, String positionId) {
        this.content = content;
        this.isPublic = isPublic;
        this.areaId = departmentId;
        this.userOpenId = userId;
        this.typeId = classificationId;
        this.areaId = departmentId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.levelId=levelId;
        this.positionId = positionId;
        loading = false;
        hasPublicFilter = true;
        loadData(true, 0);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves isPublic unchanged; it is not sent anyway, because hasPublicFilter becomes false.
     */
    public void resetFilters(){
        content = "";
        positionId = "";
        areaId = "";
        userOpenId = "";
        typeId = "";
        startTime = "";
        endTime = "";
        levelId="";
        hasPublicFilter = false;
    }

}
