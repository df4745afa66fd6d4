/*
 * Shows one tab of task orders as a paged, pull-to-refresh list and opens an order's
 * detail-and-history screen on tap. The tab is chosen by selectPosition: dispatch, sent or
 * return-visit. loadData maps the tab to a workType, adds the stored filters and company values,
 * opens the host activity's loading dialog and calls the presenter. shoGetTaskOrderList and
 * showError close the dialog, clear the loading flag and replace or append rows according to the
 * refresh mode loadData stored. The host sets selectPosition before the view is built and supplies
 * filters through setSearchHashMap, while a task_order_list event reloads page 0 with the current
 * filters.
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
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderDispatchActivity;
import com.meltavel.sc.workorder.adapter.WorkOrderDispatchAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderDispatchModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDispatchPresenterImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 工单行为调度
 */
@BindEventBus
public class WorkOrderDispatchFragment extends MvpBaseFragment<WorkOrderDispatchPresenterImpl, WorkOrderDispatchModelImpl> implements View.OnClickListener, WorkorderContract.WorkOrderDispatchView, SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView ;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyDesView;
    public WorkOrderDispatchAdapter adapter;
    /**
     * Tab index set by the host before initUI. Values 0, 1 and 2 select the DISPATCH, SENT and
     * RETURN_VISIT work types, and 1 also marks detail navigation as forward-send only.
     */
    public int selectPosition;
    /**
     * Index of the most recently requested page, starting at 0; failure callbacks step it back by
     * one after a failed load-more.
     */
    public int pageIndex = 0;
    /**
     * True while a list request is outstanding; loadData returns early while it is set, and both
     * callbacks clear it.
     */
    public boolean loading = false;
    /**
     * Row count of the last non-empty page; fewer than 20 rows means no further pages. It stays 0
     * until a page arrives.
     */
    public  int lastPageCount;
    /**
     * Mode of the pending request: true replaces the adapter data and false appends; it also
     * decides whether a failure rolls back pageIndex.
     */
    public boolean refresh = false;
    /**
     * Work type sent with each request and recomputed in loadData. For a tab index outside 0 to 2
     * it keeps its previous value, which is null at first.
     */
    public String workType;
    /**
     * Host activity, cast in initUI, whose loading dialog loadData opens and both callbacks close.
     */
    public MvpBaseActivity activity;

    // 搜索条件
    public String searchContent = "";
    public boolean isPublic;
    public String positionId = "";
    public String areaId ="";
    public String userOpenId ="";
    public String typeId ="";
    public String startTime = "";
    public String endTime = "";
    public String levelId = "";
    /**
     * isPublic has no unset state, so this flag decides whether isPublic is sent at all; only
     * setSearchHashMap turns it on.
     */
    public boolean hasPublicFilter = false;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_dispatch;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void initLazyLoadData() {
        // Resets the host activity's shared static search popup before the fields are cleared, so
        // the popup and the query start empty together.
        if (WorkOrderDispatchActivity.workOrderSearchPopWindow!=null) WorkOrderDispatchActivity.workOrderSearchPopWindow.reset();
        resetFilters();
        loadData(true,0);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The cast must happen before any loadData, because loadData and the callbacks call the
        // dialog methods through this field; the host must be an MvpBaseActivity.
        activity = (MvpBaseActivity) getActivity();
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.llEmpty);
        emptyDesView = (TextView) view.findViewById(R.id.tvEmptyDes);

        adapter = new WorkOrderDispatchAdapter(getActivity(),getSelectPosition());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With 20 rows per page, a last page shorter than 20 means the end was reached.
                // For example, 7 rows ends paging without a request, while a full page asks for
                // pageIndex + 1.
                if (lastPageCount< 20){
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                }else {
                    loadData(false,pageIndex + 1);
                }
            }
        },recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns if the data list is null before reading the tapped row.
                if (WorkOrderDispatchFragment.this.adapter.getData()==null){
                    return;
                }

                OrderListBeanRsp.ListDataBean bean = WorkOrderDispatchFragment.this.adapter.getData().get(position);
                // Both routes pass the row's order, area, house, unit, floor, manage-area and
                // public values; only the sent tab, index 1, adds isOnlyForwardSend.
                if(getSelectPosition() == 1){
                    ARouter.getInstance().build("/workorder/WorkOrderDetailAndHistoryActivity")
                            .withString("orderId", bean.getBusinessOrderId())
                            .withBoolean("isOnlyForwardSend", true)
                            .withBoolean("isMyHandler", true)
                            .withString("areaId", bean.getAreaId())
                            .withString("houseId", bean.getHouseId())
                            .withInt("unitId", bean.getUnitId())
                            .withInt("floorId", bean.getFloorId())
                            .withInt("manageAreaId", bean.getManageAreaId())
                            .withString("isPublic", bean.getIsPublic())
                            .navigation();
                }else {
                    ARouter.getInstance().build("/workorder/WorkOrderDetailAndHistoryActivity")
                            .withString("orderId", bean.getBusinessOrderId())
                            .withBoolean("isMyHandler", true)
                            .withString("areaId", bean.getAreaId())
                            .withString("houseId", bean.getHouseId())
                            .withInt("unitId", bean.getUnitId())
                            .withInt("floorId", bean.getFloorId())
                            .withInt("manageAreaId", bean.getManageAreaId())
                            .withString("isPublic", bean.getIsPublic())
                            .navigation();
                }
            }
        });
    }



    // 网络请求列表
    public void loadData(boolean refresh,int pageIndex){
        // A second request while one is in flight is dropped; loadMoreComplete resets the
        // load-more footer so it can fire again.
        if (loading){
            adapter.loadMoreComplete();
            return;
        }

        loading = true;
        // A refresh re-enables load-more in case an earlier empty page had ended it.
        if (refresh){
            adapter.setEnableLoadMore(true);
        }

        // Stores the mode and page so the asynchronous response handler knows whether to replace
        // or append and which page it answers.
        this.refresh = refresh;
        this.pageIndex = pageIndex;

        // Maps the tab to the work type: 0 is DISPATCH, 1 is SENT and 2 is RETURN_VISIT.
        if (getSelectPosition() == 0){
            workType = BeanEnum.TaskOrderTypeEnum.DISPATCH.toString();
        }else if(getSelectPosition() == 1){
            workType = BeanEnum.TaskOrderTypeEnum.SENT.toString();
        }else if(getSelectPosition() == 2){
            workType = BeanEnum.TaskOrderTypeEnum.RETURN_VISIT.toString();
        }
        LogUtils.log("workType:" + workType);
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("workType",workType);
        hashMap.put("pageIndex",pageIndex+"");
        hashMap.put("pageSize", "20");

        if (!TextUtils.isEmpty(searchContent)) {
            hashMap.put("searchContent",searchContent);
        }
        // isPublic is sent as YES or NO only after a search set it; otherwise the key is left out.
        if (hasPublicFilter) {
            if (isPublic) {
                hashMap.put("isPublic","YES");
            } else {
                hashMap.put("isPublic","NO");
            }
        }
        if (!TextUtils.isEmpty(areaId)) {
            hashMap.put("areaId",areaId);
        }
        if (!TextUtils.isEmpty(userOpenId)) {
            hashMap.put("userOpenId",userOpenId);
        }
        if (!TextUtils.isEmpty(typeId)){
            hashMap.put("typeId",typeId);
        }
        if (!TextUtils.isEmpty(startTime)) {
            hashMap.put("startTime",startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            hashMap.put("endTime",endTime);
        }
        if (!TextUtils.isEmpty(levelId)){
            hashMap.put("levelId",levelId);
        }
        if (!TextUtils.isEmpty(positionId)) {
            hashMap.put("positionId",positionId);
        }
        // Company values are read from SharedPreferenceHelper on every call rather than kept in
        // fields.
        hashMap.put("companyType", SharedPreferenceHelper.getCompanyType());
        hashMap.put("companyId", SharedPreferenceHelper.getCompanyid()+"");
        // The dialog opened here is closed only in shoGetTaskOrderList and showError.
        activity.showLoadDialog();
        mPresenter.getTaskOrderList(hashMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction event) {
        if (event != null) {
            // Reloads page 0 and keeps the current filters, because unlike the complaint list
            // nothing is reset here.
            if (TextUtils.equals(event.getType(), "task_order_list")) {
                loadData(true,0);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp businessLevelRsp) {

    }

    @Override
    public void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp orderHistoryCountRsp) {

    }

    @Override
    public void showGetTaskOrderListHistory(OrderListBeanRsp orderListBeanRsp) {

    }

    @Override
    public void shoGetBusinessWorkCount(BusinessWorkCountRsp businessWorkCountRsp) {

    }

    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp orderListBeanRsp) {
        // Closes the dialog before any branch, so it is dismissed on success and failure alike.
        activity.stopLoadDialog();
        loading = false;
        refreshLayout.setRefreshing(false);
        if (orderListBeanRsp.isSuccess()) {

            // On success with rows, the list is shown and the rows replace or extend the adapter
            // data according to the stored refresh mode.
            if (!ArrayUtil.isEmpty((Collection) orderListBeanRsp.getListData())) {
                showRecyclerView();
                lastPageCount = orderListBeanRsp.getListData().size();
                adapter.loadMoreComplete();
                if (refresh){
                    adapter.setNewData(orderListBeanRsp.getListData());
                }else {
                    adapter.addData(orderListBeanRsp.getListData());
                }
            }else {
                // An empty page ends load-more. The empty view appears only for page 0, so an
                // empty later page leaves loaded rows visible.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        }else {
            ToastUtils.showNormalShortToast(orderListBeanRsp.getErrorMsg());
            // A failed load-more steps pageIndex back. For example, a failure on page 2 leaves it
            // at 1, so the next load-more asks for page 2 again; a failed refresh keeps the old
            // rows.
            if (!refresh) {
                adapter.loadMoreFail();
                pageIndex--;
            }
        }
    }

    @Override
    public void showError(ApiException e) {
        // Clears the dialog and the loading flag just like the list handler, so a network failure
        // does not block every later request.
        activity.stopLoadDialog();
        loading = false;
        refreshLayout.setRefreshing(false);
        if (!refresh) {
            adapter.loadMoreFail();
            pageIndex--;
        }
    }

    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {

    }

    @Override
    public void onRefresh() {
        // Clears loading first so a pull-to-refresh is not dropped behind an in-flight request,
        // then reloads page 0.
        refreshLayout.setRefreshing(false);
        loading = false;
        loadData(true,0);
        // Posts a delayed CommonAction of type dispatch_refresh_number through
        // DataTransmissionProvider. This happens only on pull-to-refresh, not on searches or
        // events.
        DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("dispatch_refresh_number", null));
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public final void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    // 此方法用于活动进行搜索操作，调用此方法直接刷新列表
    public void setSearchHashMap(String searchContent, boolean isPublic, String areaId, String userOpenId, String typeId, String startTime, String endTime, String levelId, String positionId){
        // Copies the search values and turns on the public filter. It then clears loading so the
        // refresh cannot be dropped and reloads page 0; company values are still read when the
        // request is built.
        this.searchContent = searchContent;
        this.isPublic = isPublic;
        this.areaId = areaId;
        this.userOpenId = userOpenId;
        this.typeId = typeId;
        this.areaId = areaId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.levelId = levelId ;
        this.positionId = positionId;
        loading=false;
        hasPublicFilter = true;
        loadData(true,0);
    }

    /**
     * 重置筛选条件
     */
    public void resetFilters() {
        // Leaves isPublic, loading and workType alone and does not reload; initLazyLoadData
        // follows it with loadData.
        this.searchContent = "";
        this.positionId = "";
        this.areaId = "";
        this.userOpenId = "";
        this.typeId = "";
        this.startTime = "";
        this.endTime = "";
        this.levelId = "";
        this.hasPublicFilter = false;
    }
}
