/*
 * Shows a paged list of work orders in two tabs: to-do orders (tab 0) and finished orders (tab 1).
 * loadData builds a request from the tab and the current search filters and passes it to the
 * presenter's getTaskOrderList. The result comes back in shoGetTaskOrderList, or in showError on
 * failure. Both use the shared paging fields pageIndex, isFirstPage, isLoading and lastPageCount.
 * Filters set through setSearchHashMap stay in fields and go into every later request until
 * resetSearchParams clears them. A fresh load starts from pull-to-refresh, lazy first display, new
 * filters, or a "task_order_list" event, and initUI must have run first because loadData uses the
 * adapter and host activity.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderTaskActivity;
import com.meltavel.sc.workorder.adapter.WorkOrderTaskAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderDispatchModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDispatchPresenterImpl;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办已办
 */
@BindEventBus
public class WorkOrderTaskFragement extends MvpBaseFragment<WorkOrderDispatchPresenterImpl, WorkOrderDispatchModelImpl> implements View.OnClickListener,
        WorkorderContract.WorkOrderDispatchView ,SwipeRefreshLayout.OnRefreshListener{

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public WorkOrderTaskAdapter adapter;
    /**
     * Zero-based page of the latest request, 20 rows per page; the callbacks step it back after a
     * failed load-more so the retry asks for the same page.
     */
    public int pageIndex = 0;
    /**
     * Row count of the last non-empty page. Load-more compares it with the page size of 20, so
     * while it is still 0 a load-more request ends paging.
     */
    public int lastPageCount;
    public boolean isLoading = false;
    /**
     * Tells the callbacks whether the outstanding page replaces the list or is appended to it.
     */
    public boolean isFirstPage = false;
    /**
     * Set from the tab in loadData and logged; it is not put into the request map.
     */
    public String workType;
    /**
     * Sent as the isFinish parameter: "NO" on tab 0 and "YES" on any other tab.
     */
    public String isFinish="NO";
    public MvpBaseActivity hostActivity;
    public int tabPosition;//0是待办  1是1已办

    /**
     * True on tab 0; it goes to the adapter as its permission flag and to the detail screen.
     */
    public boolean isMyHandler ;//是否经我手
    /**
     * Reaches the request only while hasPublicFilter is true.
     */
    public boolean isPublic = false;//是否公共工单
    /**
     * Search filters: an empty value is left out of the request.
     */
    public String searchContent = "";
    public String positionId = "";
    public String areaId = "";
    public String managerOpenId = "";
    public String typeId = "";
    public String startTime = "";
    public String endTime = "";
    public String levelId = "";

    public boolean hasPublicFilter = false;//是否有公共工单筛选参数
    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_task;
    }
    public int getSelectPosition() {
        return tabPosition;
    }

    public void setSelectPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    @Override
    public void initLazyLoadData() {
        // The pop window is a static field on the activity; resetting it keeps its controls in
        // line with the filters cleared on the next line.
        if (WorkOrderTaskActivity.workOrderSearchPopWindow!=null){
            WorkOrderTaskActivity.workOrderSearchPopWindow.reset();
        }
        resetSearchParams();
        loadData(true,0);
    }

    @Override
    public void initUI(View mRootView, @Nullable Bundle savedInstanceState) {
        // The host must be an MvpBaseActivity, because its loading dialog is shown and closed by
        // this fragment.
        hostActivity = (MvpBaseActivity) getActivity();
        refreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = mRootView.findViewById(R.id.recyclerview);
        emptyView = mRootView.findViewById(R.id.llEmpty);
        adapter = new WorkOrderTaskAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A short page means the server has no more rows. For example, a last page of 13
                // ends the footer, while a full page of 20 requests pageIndex + 1.
                if (lastPageCount < 20){
                    //显示没有更多数据
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                }else {
                    loadData(false,pageIndex + 1);
                }

            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row gives the order and location ids that the detail route needs;
                // isMyHandler reflects the current tab.
                if (WorkOrderTaskFragement.this.adapter.getData() != null){
                    ARouter.getInstance().build("/workorder/WorkOrderDetailAndHistoryActivity")
                            .withString("orderId", WorkOrderTaskFragement.this.adapter.getData().get(position).getBusinessOrderId())
                            .withBoolean("isMyHandler",isMyHandler)
                            .withString("areaId", WorkOrderTaskFragement.this.adapter.getData().get(position).getAreaId())
                            .withString("houseId",WorkOrderTaskFragement.this.adapter.getData().get(position).getHouseId())
                            .withInt("unitId",WorkOrderTaskFragement.this.adapter.getData().get(position).getUnitId())
                            .withInt("floorId",WorkOrderTaskFragement.this.adapter.getData().get(position).getFloorId())
                            .withInt("manageAreaId",WorkOrderTaskFragement.this.adapter.getData().get(position).getManageAreaId())
                            .withString("isPublic",WorkOrderTaskFragement.this.adapter.getData().get(position).getIsPublic())
                            .navigation();
                }
            }
        });

    }


    /**
     * Only one request runs at a time. While one is outstanding, further calls just close the
     * load-more footer and are dropped. The flag is cleared when the list response or an error
     * arrives. A reload started by the user clears it first so it always goes through.
     */
    public void loadData(boolean isFirst,int pageIndex) {
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        // Turns load-more back on, because an earlier end of paging may have closed the footer.
        if(isFirst){
            adapter.setEnableLoadMore(true);
        }
        // Both values are stored before the request so the callbacks know how to apply the result
        // and which page to step back from.
        this.isFirstPage = isFirst;
        this.pageIndex = pageIndex;

        // A tab other than 0 or 1 leaves workType and isMyHandler at their previous values, though
        // isFinish below still becomes "YES".
        if (getSelectPosition() ==0){
            workType = BeanEnum.TaskOrderTypeEnum.ACCEPTING.toString();
            isMyHandler = true;
        }else if (getSelectPosition()==1){
           workType = BeanEnum.TaskOrderTypeEnum.ACCEPTED.toString();
            isMyHandler = false;
        }

        adapter.setHasPermission(isMyHandler);
        LogUtils.log("workType:"+workType);
        HashMap<String,String> map = new HashMap<>();
        // All values are strings, so page 2 is sent as "2" and the page size as "20".
        map.put("pageIndex",this.pageIndex+"");
        map.put("pageSize","20");
        map.put("companyId",SharedPreferenceHelper.getCompanyid()+"");
        map.put("companyType",SharedPreferenceHelper.getCompanyType());
        if ( getSelectPosition() ==0){
            isFinish = "NO";
        }else {
            isFinish = "YES";
        }
        map.put("isFinish",isFinish);
        // isPublic is only sent after setSearchHashMap has been called; until then the request
        // carries no public filter at all.
        if (hasPublicFilter){
            if (isPublic){
                map.put("isPublic","YES");
            }else {
                map.put("isPublic","NO");
            }

        }
        if (!TextUtils.isEmpty(searchContent)){
            map.put("searchContent",searchContent);
        }
        if (!TextUtils.isEmpty(areaId)){
            map.put("areaId",areaId);
        }
        if (!TextUtils.isEmpty(managerOpenId)){
            map.put("managerOpenId",managerOpenId);
        }
        if (!TextUtils.isEmpty(typeId)){
            map.put("typeId",typeId);
        }
        if (!TextUtils.isEmpty(startTime)){
            map.put("startTime",startTime);
        }
        if (!TextUtils.isEmpty(endTime)){
            map.put("endTime",endTime);
        }
        if (!TextUtils.isEmpty(levelId)){
            map.put("levelId",levelId);
        }
        if (!TextUtils.isEmpty(positionId)){
            map.put("positionId",positionId);
        }
        // Only first pages show the blocking dialog, since load-more has its own footer indicator;
        // both callbacks close it.
        if (isFirst){
            hostActivity.showLoadDialog();
        }
        // The response arrives later in shoGetTaskOrderList or showError, and those clear
        // isLoading.
        mPresenter.getTaskOrderList(map);
    }

    /**
     * Runs on the main thread because loadData touches the adapter and the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction){
        if (commonAction != null && TextUtils.equals(commonAction.getType(), "task_order_list")) {
            loadData(true, 0);
        }
    }


    @Override
    public void onClick(View view) {

    }



    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once, and the load dialog that loadData shows for a first
        // page takes its place.
        refreshLayout.setRefreshing(false);
        isLoading = false;
        loadData(true,0);
    }


    public final void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showError(ApiException e) {
        hostActivity.stopLoadDialog();
        isLoading = false;
        // A failed first page leaves the list and pageIndex as they were. A failed load-more of
        // page 3 puts pageIndex back to 2, so tapping the footer asks for page 3 again.
        if (!isFirstPage) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * On success with items, the page replaces the list when it was a first page and is appended
     * otherwise. lastPageCount is updated only for non-empty pages. An empty result ends paging,
     * and shows the empty view only for page 0. On failure the list is left unchanged and the
     * server's message is shown; a failed load-more steps back a page and lets the footer retry.
     */
    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp result) {
        // The flags are reset before any branch, so every success or failure response frees the
        // next request.
        isLoading = false;
        refreshLayout.setRefreshing(false);
        hostActivity.stopLoadDialog();
        if (result.isSuccess()){
            if (!ArrayUtil.isEmpty(result.getListData())){
                showContent();
                lastPageCount = result.getListData().size();
                adapter.loadMoreComplete();
                if (isFirstPage){
                    adapter.setNewData(result.getListData());
                }else {
                    adapter.addData(result.getListData());
                }
            }else {
                //显示没有更多数据
                adapter.loadMoreEnd();
                // An empty first page shows the empty view; an empty later page only ends the
                // footer and keeps the rows already shown.
                if (pageIndex == 0){
                    showEmptyView();
                }
            }
        }else {
            ToastUtils.showNormalShortToast(result.getErrorMsg());
            if (!isFirstPage) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * The remaining contract callbacks do nothing on this screen.
     */
    @Override
    public void showGetTaskOrderListHistory(OrderListBeanRsp result) {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp result) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp result) {

    }

    @Override
    public void shoGetBusinessWorkCount(BusinessWorkCountRsp result) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp result) {

    }

    @Override
    public void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp result) {

    }

    /**
     * Stores the filters as given and marks the public filter as active. Clearing isLoading lets
     * the reload from page 0 start even if a request is already out. A null filter counts as empty
     * in loadData, so it is left out.
     */
    public void setSearchHashMap(String searchContent, boolean isPublic, String areaId,String managerOpenId,String typeId,String startTime,String endTime,String levelId,String positionId){
        this.searchContent = searchContent;
        this.isPublic = isPublic;
        this.areaId = areaId;
        this.managerOpenId = managerOpenId;
        this.typeId = typeId;
        this.areaId = areaId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.levelId = levelId;
        this.positionId = positionId;
        this.hasPublicFilter = true;
        isLoading = false;
        loadData(true,0);
    }
    /**
     * isPublic is not reset, but with hasPublicFilter false it is not sent. Nothing is reloaded
     * here, so the caller must call loadData, as initLazyLoadData does.
     */
    public void resetSearchParams(){
        searchContent = "";
        positionId = "";
        areaId = "";
        managerOpenId = "";
        typeId = "";
        startTime = "";
        endTime = "";
        levelId = "";
        hasPublicFilter = false;
    }
}
