/*
 * Shows a paged list of rectification orders for the manager side, filtered by area, an execution
 * date range, task name and inspection category. The category chips, search popup,
 * pull-to-refresh, load-more and event-bus messages all funnel into loadData. loadData records the
 * request's mode and page in fields and hands a parameter map to the presenter. The presenter
 * answers through showGetInspectionTaskRecformManage or showError, which read those same fields to
 * replace or append rows and to roll back a failed page. The loading flag keeps one request in
 * flight at a time, and the chosen category is kept in shared preferences across visits.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionMangerReformListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.FlowTextNewAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.QualityInspectionManagerListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionManagerReformListModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionManagerReformListPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.InspectionNewSearchWindow;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.sc.inspection.view.SelectTimeNewDialogQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检-管理端-整改单列表
 */
@Route(path = "/inspection/QualityInspectionManagerReformListActivity")
@BindEventBus
public class QualityInspectionManagerReformListActivity extends MvpBaseActivity<InspectionManagerReformListPresenterImpl, InspectionManagerReformListModelImpl> implements InspectionContract.InspectionManagerReformListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set while a request is in flight; loadData drops any call made while it is true, so callers
     * that must force a reload clear it first.
     */
    public boolean loading;
    /**
     * Set only from non-empty responses; the load-more listener compares it with the page size of
     * 20 to decide whether another page can exist.
     */
    public int lastLoadSize; //记录上一次加载的数量
    /**
     * Page of the last request sent, starting at 0; loadData stores it before the response comes
     * back, and a failed load-more steps it back to the last page loaded.
     */
    public int pageIndex;
    public String areaId;  //项目id
    public String startDate; //执行日期（开始）
    public String endDate; //执行日期（结束）
    public String taskName; //任务名称
    public String category;  //巡检分类

    public RecyclerView recyclerView;
    public QualityInspectionManagerListAdapter adapter;
    /**
     * Mode of the last request sent: true replaces the adapter data, false appends to it and lets
     * failures step pageIndex back.
     */
    public boolean isRefresh;
    public View emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public InspectionNewSearchWindow searchWindow;
    public SelectTimeNewDialogQuality timeDialog; //时间选择器

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_manager_reform_list;
    }

    @Override
    public void initView(Bundle bundle) {
        // Builds the toolbar, the category chip grid and the list, and sets the default filters.
        // No request is sent here; the first load comes from the search window's canInit callback.
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        RecyclerView rvCategory = (RecyclerView) findViewById(R.id.rv_category);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.ll_empty);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search popup is created in initSearchWindow, which runs at the end of
                // initView, before the user can tap this icon.
                searchWindow.showPopupWindow(toolbar);
            }
        });

        //设置下拉进度的颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        /**
         * 刷新监听
         */
        swipeRefreshLayout.setOnRefreshListener(this);

        // Category chips are laid out six per row.
        rvCategory.setLayoutManager(new GridLayoutManager(this, 6));
        FlowTextNewAdapter flowTextAdapter1 = new FlowTextNewAdapter(QualityInspectionManagerReformListActivity.this);
        rvCategory.setAdapter(flowTextAdapter1);

        if (rvCategory.getItemDecorationCount() <= 0) {
            MultiItemDivider dividerMiddle = new MultiItemDivider(this, 0, R.drawable.common_shape_recyclerview_decoration_trans);
            dividerMiddle.setDividerMode(0);
            rvCategory.addItemDecoration(dividerMiddle);
        }

        // The leading "全部" chip is preselected only when no category is saved, so it stands for
        // the unfiltered list.
        List<TestBean> list = new ArrayList<>();
        TestBean testBean = new TestBean();
        testBean.setContent("全部");
        testBean.setSelect(TextUtils.isEmpty(SharedPreferenceHelper.getInspectionManagerCategory()));
        list.add(testBean);

        // One chip per enum value: the label comes from getType() and the value sent to the server
        // from toString(). A chip is preselected when that value equals the saved category.
        for (BeanEnum.QualityInspectionCategory qualityInspectionCategory : BeanEnum.QualityInspectionCategory.values()) {
            TestBean testBean1 = new TestBean();
            testBean1.setContent(qualityInspectionCategory.getType());
            testBean1.setType(qualityInspectionCategory.toString());
            testBean1.setSelect(qualityInspectionCategory.toString().equals(SharedPreferenceHelper.getInspectionManagerCategory()));
            list.add(testBean1);
        }

        flowTextAdapter1.setNewData(list);
        flowTextAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one chip ends up selected, and category takes the clicked chip's type,
                // which is also saved for the next visit.
                for (int i = 0; i < list.size(); i++) {
                    TestBean item = list.get(i);
                    item.setSelect(i == position);
                    if (i == position) {
                        category = list.get(i).getType();
                    }
                }
                flowTextAdapter1.notifyDataSetChanged();
                SharedPreferenceHelper.setInspectionManagerCategory(category);
                // Clearing loading lets a category change start page 0 even while an earlier
                // request is still in flight.
                loading = false;
                loadData(true, 0);
            }
        });

        // Default range runs from the first day of the current year to today. The reset callback
        // in the search window restores the same range.
        startDate = MyDateUtils.getFirstDayOfCurrentYear();
        endDate = MyDateUtils.getCurrentDateStr();
        category = SharedPreferenceHelper.getInspectionManagerCategory();

        // The list must be set up before the search window, because the window's callbacks call
        // loadData, which uses the adapter.
        initListView();
        initSearchWindow();
    }

    /**
     * Creates the search popup and wires its callbacks into the filter fields. reset and confirm
     * reload page 0 but leave loading as it is, so while a request is in flight their reload is
     * skipped.
     */
    public final void initSearchWindow() {
        searchWindow = new InspectionNewSearchWindow(QualityInspectionManagerReformListActivity.this);
        searchWindow.setCallBack(new InspectionNewSearchWindow.CallBack() {
            @Override
            public void reset(OrderCommonSearch search) {
                areaId = search.getAreaId();
                taskName = search.getSearchContent();
                // Reset puts the date range back to its defaults and refreshes the label. Confirm,
                // below, keeps whatever range the time dialog last set.
                startDate = MyDateUtils.getFirstDayOfCurrentYear();
                endDate = MyDateUtils.getCurrentDateStr();
                searchWindow.setTvStartTimeText(startDate + " - " + endDate);
                loadData(true, 0);
            }

            @Override
            public void confirm(OrderCommonSearch search) {
                areaId = search.getAreaId();
                taskName = search.getSearchContent();
                loadData(true, 0);
            }

            @Override
            public void itemOnclick(int position) {
                if (position == R.id.rlStartTime) {
                    // The time dialog is built once and reused. Its selection only updates the
                    // fields and label; nothing reloads until confirm or reset.
                    if (timeDialog == null) {
                        timeDialog = new SelectTimeNewDialogQuality(QualityInspectionManagerReformListActivity.this, searchWindow.getTvEndTimeView(), new SelectTimeDialogQuality.OnSelectedTimeListener() {
                            @Override
                            public void setConfirm(String s, String s1) {
                                startDate = s;
                                endDate = s1;
                                searchWindow.setTvStartTimeText(startDate + " - " + endDate);
                            }
                        });
                        timeDialog.createDialog();
                    }
                    timeDialog.showDialog();
                }
            }
        });

        searchWindow.setInitCallBack(new InspectionNewSearchWindow.InItCallBack() {
            @Override
            public void canInit(String did) {
                // Once the popup has its area list, the first area becomes the default scope and
                // triggers the first load. With an empty list, no load happens here.
                List<BaseTempBean> areasBeans = searchWindow.getAreasBeanList();
                if (areasBeans.size() > 0) {
                    areaId = areasBeans.get(0).getId();
                    searchWindow.setScope(areasBeans.get(0));
                    loading = false;
                    loadData(true, 0);
                }
            }
        });
        // Seeds the popup's date label with the default range computed in initView.
        searchWindow.setProjectAndDate();
        searchWindow.setTvStartTimeText(startDate + " - " + endDate);
    }

    /**
     * Sets up the vertical list and its tap, call and load-more handlers, and enables
     * pull-to-refresh only while the list sits at its top.
     */
    public final void initListView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QualityInspectionManagerListAdapter();
        recyclerView.setAdapter(adapter);
        if (recyclerView.getItemDecorationCount() <= 0) {
            MultiItemDivider dividerMiddle = new MultiItemDivider(this, 1, R.drawable.common_shape_recyclerview_decoration_trans_5dp);
            dividerMiddle.setDividerMode(0);
            recyclerView.addItemDecoration(dividerMiddle);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<InspectionMangerReformListRsp.ListDataBean> listDataBeans = adapter.getData();
                Bundle bundle = new Bundle();
                // The detail screen receives the order id and two flags marking the data as
                // server-backed and the viewer as a manager.
                bundle.putString("id", listDataBeans.get(position).getId());
                bundle.putBoolean("isNetData", true);
                bundle.putBoolean("isManager", true);
                Intent intent = new Intent(QualityInspectionManagerReformListActivity.this, QualityInspectionReformDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final List<InspectionMangerReformListRsp.ListDataBean> listDataBean = adapter.getData();
                new ShowAlertDialog();
                // The child view asks for confirmation before dialing the reformer's phone number
                // from the tapped row.
                ShowAlertDialog.showCommenDialog(QualityInspectionManagerReformListActivity.this, "提示", "确认打电话给" + listDataBean.get(position).getReformorName() + "？", "",
                        "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                            @Override
                            public void execute() {
                                FraCommUtil.callPhone(QualityInspectionManagerReformListActivity.this, listDataBean.get(position).getReformorPhone());
                            }
                        });
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A short last page means the end was reached. For example, if page 0 returned 7
                // rows, no request is sent and the footer shows the end. If it returned 20, page 1
                // is requested.
                if (lastLoadSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    // loadData stores the next page number only when the request is sent.
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    // Pull-to-refresh is enabled only when the list is empty or its first visible
                    // child's top is not above the list's top, so pulling down mid-list scrolls
                    // instead of refreshing.
                    boolean enable = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0;
                    swipeRefreshLayout.setEnabled(enable);
                }
            }
        });
    }

    /**
     * Handles three broadcast types on the main thread: an area picked elsewhere, a successful
     * download of an order, and a redeployed order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if (commonAction != null && TextUtils.equals(commonAction.getType(), "workorder_search_choosearea")) {
            //选择项目或片区
            BaseTempBean baseTempBean = (BaseTempBean) commonAction.getData();
            if (baseTempBean != null) {
                // Only the popup's scope is updated; the list reloads later, through confirm.
                searchWindow.setScope(baseTempBean);
            }
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "inspection_down_load_refrom_success")) {
            //下载整改单成功 更新状态
            List<InspectionMangerReformListRsp.ListDataBean> listDataBeanList = adapter.getData();
            String id = (String) commonAction.getData();
            // Marks only the first row whose id matches as to-be-rectified, then redraws the list.
            for (InspectionMangerReformListRsp.ListDataBean listDataBean : listDataBeanList) {
                if (listDataBean.getId().equals(id)) {
                    listDataBean.setReformStatus(BeanEnum.ReformStatus.TO_BE_RECTIFIED.toString());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "inspection_redeploy_reform")) {
            //重新下发成功 刷新列表
            loadData(true, 0);
        }
    }

    /**
     * Pull-to-refresh clears loading so it always restarts from page 0. The swipe spinner stops at
     * once, and the load dialog shows progress instead.
     */
    @Override
    public void onRefresh() {
        loading = false;
        //结束下拉刷新的动画,和是否刷新数据无关
        swipeRefreshLayout.setRefreshing(false);
        loadData(true, 0);
    }

    @Override
    public void showError(ApiException e) {
        loading = false;
        if (!isRefresh) {
            pageIndex--;
        }
        //下拉菊花默认转动，必须回调 swipeRefreshLayout.setRefreshing(false) 否则菊花一直转动
        stopLoadDialog();
        showToast(e.errorInfo.error);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showGetInspectionTaskRecformManage(InspectionMangerReformListRsp inspectionMangerReformListRsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        //结束下拉刷新的动画,和是否刷新数据无关
        swipeRefreshLayout.setRefreshing(false);
        if (inspectionMangerReformListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(inspectionMangerReformListRsp.getListData())) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                lastLoadSize = inspectionMangerReformListRsp.getListData().size();
                adapter.loadMoreComplete();
                // On refresh, setNewData replaces all rows; on load-more, addData appends the next
                // page below them.
                if (isRefresh) {
                    adapter.setNewData(inspectionMangerReformListRsp.getListData());
                } else {
                    adapter.addData(inspectionMangerReformListRsp.getListData());
                }
            } else {
                adapter.loadMoreEnd();
                // An empty later page only ends paging; the rows already shown stay visible.
                if (pageIndex == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            if (!isRefresh) {
                pageIndex--;
            }
            ToastUtils.showToastNormal(inspectionMangerReformListRsp.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Central request builder. It stores isRefresh and pageIndex before sending because both
     * response handlers read them. A call made while another is in flight is dropped, not queued;
     * it only closes the load-more footer.
     */
    public final void loadData(boolean isRefresh, int pageIndex) {
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        // A refresh turns load-more back on, so a list that reached its end can page again after
        // reloading.
        if (isRefresh) {
            //设置是否可以加载更多
            adapter.setEnableLoadMore(true);
        }
        showLoadDialog();
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        HashMap mapData = new HashMap<>();

        // Paging values go as strings. The page size of 20 must match the threshold in the
        // load-more listener.
        mapData.put("pageIndex", pageIndex + "");
        mapData.put("pageSize", "20");
        // areaId is always put, even when unset. The remaining filters are added only when they
        // are non-empty, so an empty category or date means no filter on that field.
        mapData.put("areaId", areaId);

        if (!TextUtils.isEmpty(startDate)) {
            mapData.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            mapData.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(taskName)) {
            mapData.put("taskName", taskName);
        }
        if (!TextUtils.isEmpty(category)) {
            mapData.put("category", category);
        }

        mPresenter.getInspectionTaskRecformManage(mapData);
    }
}
