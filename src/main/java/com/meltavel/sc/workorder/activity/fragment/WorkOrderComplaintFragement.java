/*
 * Shows one tab of complaint work orders as a paged, pull-to-refresh list and opens an order's
 * detail screen on tap. loadData builds the query from the tab position, the stored filter fields
 * and the company values, then hands it to the presenter. The presenter answers through
 * showGetWorkOrderComplaintList or showError. Both clear the loading flag, and on success the rows
 * either replace or extend the list, depending on the refresh mode loadData recorded. The host
 * sets selectPosition and isMine before the view is built and pushes filters through
 * setSearchHashMap; an event of type workorder_complaint_dispatch clears the filters and reloads.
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
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderComplaintActivity;
import com.meltavel.sc.workorder.adapter.WorkOrderComplaintAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderComplaintModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderComplaintPresenterImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkOrderComplaintFragement extends MvpBaseFragment<WorkOrderComplaintPresenterImpl, WorkOrderComplaintModelImpl> implements View.OnClickListener, WorkorderContract.WorkOrderComplaintView, SwipeRefreshLayout.OnRefreshListener {

    public  RecyclerView recyclerView ;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyDesView;
    public WorkOrderComplaintAdapter adapter;
    /**
     * Tab index chosen by the host. It is read once when the adapter is created in initUI and
     * again on every loadData, where 0 requests unfinished orders and any other value finished
     * ones, so it must be set before the view is built.
     */
    public int selectPosition;
    /**
     * Index of the most recently requested page, starting at 0; failure callbacks step it back by
     * one after a failed load-more.
     */
    public int pageIndex = 0;
    /**
     * True while a list request is outstanding; loadData returns early while it is set, and the
     * response and error callbacks clear it.
     */
    public boolean loading = false;
    /**
     * Row count of the last non-empty page. Below the page size of 20 it means the server has no
     * further pages; it stays 0 until a page arrives.
     */
    public  int lastPageCount;
    /**
     * Mode of the pending request: true replaces the adapter data and false appends to it. It also
     * decides whether a failure rolls back pageIndex.
     */
    public boolean refresh = false;
    public String isFinish = "NO";
    public String isMine;

    // 搜索条件
    public String content = "";
    public boolean isPublic;
    public String positionId = "";
    public String areaId ="";
    public String managerOpenId ="";
    public String typeId ="";
    public String startTime = "";
    public String endTime = "";
    public String levelId = "";
    /**
     * isGroupComplaint is sent only when non-empty, while companyType and companyId are filled
     * from SharedPreferenceHelper by the filter setters and are always sent.
     */
    public String isGroupComplaint; public String companyType = "";
    public String companyId = "";
    public String isLeaveOrder;
    /**
     * isPublic is a plain boolean with no unset state, so this flag decides whether isPublic is
     * sent at all; only setSearchHashMap turns it on.
     */
    public boolean hasPublicFilter = false;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_complaint;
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
        // the popup and the query start from the same empty state.
        if (WorkOrderComplaintActivity.workOrderSearchPopWindow!=null) WorkOrderComplaintActivity.workOrderSearchPopWindow.reset();
        resetFilters();
        loadData(true,0);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.llEmpty);
        emptyDesView = (TextView) view.findViewById(R.id.tvEmptyDes);

        // The adapter receives the tab index by value here, so changing selectPosition afterwards
        // does not reach the adapter.
        adapter = new WorkOrderComplaintAdapter(getActivity(),getSelectPosition());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With 20 rows per page, a last page shorter than 20 means the end was reached.
                // For example, 13 rows ends paging without a request, while a full page asks for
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
                // Returns if the data list is null before reading the tapped row; the row's id is
                // passed as orderId to the detail route.
                if (WorkOrderComplaintFragement.this.adapter.getData()==null){
                    return;
                }

                ARouter.getInstance().build("/workorder/WorkOrderComplaintDetailActivity")
                        .withString("orderId", WorkOrderComplaintFragement.this.adapter.getData().get(position).getId())
                        .navigation();

            }
        });
    }



    // 网络请求列表
    public void loadData(boolean refresh,int pageIndex){
        // A second request while one is in flight is dropped; loadMoreComplete resets the
        // load-more footer so it can fire again later.
        if (loading){
            adapter.loadMoreComplete();
            return;
        }

        loading = true;
        if (refresh){
            // A refresh re-enables load-more in case an earlier empty page had ended it.
            adapter.setEnableLoadMore(true);
        }

        // Stores the mode and page so the asynchronous response handler knows whether to replace
        // or append and which page it answers.
        this.refresh = refresh;
        this.pageIndex = pageIndex;

        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("pageIndex",pageIndex+"");
        hashMap.put("pageSize", "20");

        if (getSelectPosition() == 0){
            isFinish = "NO";
        }else {
            isFinish = "YES";
        }
        hashMap.put("isFinish",isFinish);

        if (!TextUtils.isEmpty(content)) {
            hashMap.put("content",content);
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
        if (!TextUtils.isEmpty(managerOpenId)) {
            hashMap.put("managerOpenId",managerOpenId);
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
        if (!TextUtils.isEmpty(isGroupComplaint)) {
            hashMap.put("isGroupComplaint",isGroupComplaint);
        }
        if (!TextUtils.isEmpty(isLeaveOrder)) {
            hashMap.put("isLeaveOrder",isLeaveOrder);
        }
        if (!TextUtils.isEmpty(positionId)) {
            hashMap.put("positionId",positionId);
        }
        // Sent on every request; string concatenation turns a null isMine into the text null.
        hashMap.put("isMine",isMine+"");
        // Company fields are sent unconditionally. They hold whatever resetFilters or a search
        // setter last copied in, or empty strings before either has run.
        hashMap.put("companyId",companyId);
        hashMap.put("companyType",companyType);
        mPresenter.getWorkOrderComplaintList(hashMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction event) {
        if (event != null) {
            // Clears all filters before reloading page 0, so after this event the list ignores any
            // search that was in effect.
            if (TextUtils.equals(event.getType(), "workorder_complaint_dispatch")) {
                LogUtils.log("列表刷新");
                resetFilters();
                loadData(true,0);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showGetComplaintDetail(WorkOrderComplaintDetailRsp workOrderComplaintDetailRsp) {

    }

    @Override
    public void showGetWorkOrderComplaintList(WorkOrderComplaintRsp workOrderComplaintRsp) {
        loading = false;
        refreshLayout.setRefreshing(false);
        // On success with rows, the list is shown and the rows replace or extend the adapter data
        // according to the stored refresh mode.
        if (workOrderComplaintRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty((Collection) workOrderComplaintRsp.getListData())) {
                showRecyclerView();
                lastPageCount = workOrderComplaintRsp.getListData().size();
                adapter.loadMoreComplete();
                if (refresh){
                    adapter.setNewData(workOrderComplaintRsp.getListData());
                }else {
                    adapter.addData(workOrderComplaintRsp.getListData());
                }
            }else {
                // An empty page ends load-more. The empty view appears only for page 0, so an
                // empty later page leaves the already loaded rows visible.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        }else {
            ToastUtils.showToastNormal(workOrderComplaintRsp.getErrorMsg());
            // A failed load-more steps pageIndex back. For example, a failure on page 3 leaves it
            // at 2, so the next load-more asks for page 3 again; a failed refresh keeps the old
            // rows.
            if (!refresh) {
                adapter.loadMoreFail();
                pageIndex--;
            }
        }
    }

    @Override
    public void showPutComplaintOrderPress(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showError(ApiException e) {
        // Clears the same state as the list response handler, so a network failure does not leave
        // loading set and block every later request.
        loading = false;
        refreshLayout.setRefreshing(false);
        if (!refresh) {
            adapter.loadMoreFail();
            pageIndex--;
        }
    }

    @Override
    public void onRefresh() {
        // Clears loading first so a pull-to-refresh is not dropped behind an in-flight request,
        // then reloads page 0.
        refreshLayout.setRefreshing(false);
        loading = false;
        loadData(true,0);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public final void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }
    /**
     * Empties every filter field, including isPublic, and turns off the public filter. It also
     * reloads the company values from SharedPreferenceHelper and clears loading before reloading
     * page 0.
     */
    public void setReSetSearchHashMap(String searchContent, boolean isPublic, String areaId, String positionId, String userOpenId, String typeId, String startTime, String endTime, String levelId, String isGroupComplaint, String isLeaveOrder) {
        this.content ="";
        this.isPublic = false;
        this.areaId = "";
        this.managerOpenId = "";
        this.typeId = "";
        this.startTime = "";
        this.endTime = "";
        this.levelId = "";
        this.isGroupComplaint = "";
        this.isLeaveOrder = "";
        this.positionId = "";
        loading=false;
        hasPublicFilter = false;
        this.companyId =SharedPreferenceHelper.getCompanyid()+"";
        this.companyType =SharedPreferenceHelper.getCompanyType();
        loadData(true,0);
    }
    // 此方法用于活动进行搜索操作，调用此方法直接刷新列表
    public void setSearchHashMap(String searchContent, boolean isPublic, String areaId, String userOpenId, String typeId, String startTime, String endTime, String levelId, String isGroupComplaint, String isLeaveOrder, String positionId){
        // Copies the search values into the filter fields and turns on the public filter. It then
        // clears loading so the refresh cannot be dropped, refreshes the company values and
        // reloads page 0.
        this.content = searchContent;
        this.isPublic = isPublic;
        this.areaId = areaId;
        this.managerOpenId = userOpenId;
        this.typeId = typeId;
        this.areaId = areaId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.levelId = levelId ;
        this.isGroupComplaint = isGroupComplaint;
        this.isLeaveOrder = isLeaveOrder;
        this.positionId = positionId;
        loading=false;
        hasPublicFilter = true;
        this.companyId =SharedPreferenceHelper.getCompanyid()+"";
        this.companyType =SharedPreferenceHelper.getCompanyType();
        loadData(true,0);
    }

    /**
     * Must be set before the first loadData, because its value is sent with every request.
     */
    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    /**
     * 重置筛选条件
     */
    public void resetFilters() {
        // Unlike setReSetSearchHashMap, this leaves isPublic and loading untouched and does not
        // load; initLazyLoadData and onEvent follow it with loadData.
        this.content = "";
        this.positionId = "";
        this.areaId = "";
        this.managerOpenId = "";
        this.typeId = "";
        this.startTime = "";
        this.endTime = "";
        this.levelId = "";
        this.isGroupComplaint = "";
        this.isLeaveOrder = "";
        this.hasPublicFilter = false;
        this.companyId = "" + SharedPreferenceHelper.getCompanyid();
        this.companyType = SharedPreferenceHelper.getCompanyType();
    }
}
