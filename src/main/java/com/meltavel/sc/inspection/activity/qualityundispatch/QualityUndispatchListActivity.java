/*
 * Shows the quality tasks not yet dispatched for one area, chosen from the company's area list.
 * Startup requests the tenant list for the stored company. Its response fills areaList, makes the
 * first area current and requests that area's tasks, and the task response fills the list or shows
 * the empty view. areaId is the shared state: the toolbar opens an area chooser with areaList, an
 * area-change event swaps areaId and reloads, and row taps pass areaId on to the detail screen.
 * Pull-to-refresh and a QUALITY_DISPATCH event both reload the current area.
 */
package com.meltavel.sc.inspection.activity.qualityundispatch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityUndispatchModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityUndispatchPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 品质任务未派单列表
 */
@Route(path = "/inspection/InspectionAssignmentActivity")
@BindEventBus
public class QualityUndispatchListActivity extends MvpBaseActivity<QualityUndispatchPresenterImpl, QualityUndispatchModelImpl> implements InspectionContract.QualityUndispatchView, SwipeRefreshLayout.OnRefreshListener {

    public FraToolBar toolBar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public QualityUndispatchAdapter adapter;
    public LinearLayout emptyLayout;
    /**
     * Areas built from the tenant list response and handed to the area chooser; empty until that
     * response arrives.
     */
    public ArrayList<BaseTempBean> areaList = new ArrayList<>();
    /**
     * Id of the area whose tasks are shown. It is null until the first tenant list response
     * selects one, so a reload before then sends a null areaId.
     */
    public String areaId;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_assignment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title image and the title text open the same chooser, both passing the
                // current areaList under the AREALIST key; onEvent handles the
                // workorder_search_choosearea action that switches the area.
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
            }
        });
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
            }
        });
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        emptyLayout = findViewById(R.id.llEmpty);
        recyclerView = findViewById(R.id.rvTaskAssignment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QualityUndispatchAdapter();
        recyclerView.setAdapter(adapter);
        // The task list is not requested here; it waits for the tenant response to pick an area.
        initVillageData();
    }

    //初始化小区数据
    public void initVillageData() {
        // Company type and id come from stored preferences, and the id is turned into a string by
        // concatenation.
        HashMap<String, String> quesMap = new HashMap<>();
        quesMap.put("companyType", SharedPreferenceHelper.getCompanyType());
        quesMap.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        mPresenter.getTenantList(quesMap);
    }


    /**
     * Sends only the current areaId; the result comes back through showGetQualityUndispatchTask.
     */
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaId", areaId);
        mPresenter.getUndispatchQualityTask(params);
    }


    /**
     * Renders each task as its name plus a colored module label chosen from its quality type.
     */
    public class QualityUndispatchAdapter extends BaseQuickAdapter<QualityDispatchListRsp.DataBean, BaseViewHolder> {

        public QualityUndispatchAdapter() {
            super(R.layout.inspection_activity_inspection_assignment_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final QualityDispatchListRsp.DataBean item) {
            TextView taskName = helper.getView(R.id.tvTaskName);
            TextView module = helper.getView(R.id.tvModule);
            LinearLayout llItem = helper.getView(R.id.llItem);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(taskName, item.getTaskName());
            // The quality type is matched against the names of five enum modules, and each match
            // sets the module's display value, text color and background. A type matching none of
            // them leaves the module view unchanged.
            if (item.getQualityType().equals(BeanEnumUtils.ENVIRONMENT.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(module, BeanEnumUtils.ENVIRONMENT.getValue());
                module.setTextColor(mContext.getResources().getColor(R.color.common_color_environment));
                module.setBackgroundResource(R.drawable.inspection_quality_environment);
            } else if (item.getQualityType().equals(BeanEnumUtils.ENGINEERING.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(module, BeanEnumUtils.ENGINEERING.getValue());
                module.setTextColor(mContext.getResources().getColor(R.color.common_color_engineering));
                module.setBackgroundResource(R.drawable.inspection_quality_engineering);
            } else if (item.getQualityType().equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(module, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
                module.setTextColor(mContext.getResources().getColor(R.color.common_color_customer_service));
                module.setBackgroundResource(R.drawable.inspection_quality_customer_service);
            } else if (item.getQualityType().equals(BeanEnumUtils.PATROL.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(module, BeanEnumUtils.PATROL.getValue());
                module.setTextColor(mContext.getResources().getColor(R.color.common_color_patrol));
                module.setBackgroundResource(R.drawable.inspection_quality_patrol);
            } else if (item.getQualityType().equals(BeanEnumUtils.ORDER.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(module, BeanEnumUtils.ORDER.getValue());
                module.setTextColor(mContext.getResources().getColor(R.color.common_color_order));
                module.setBackgroundResource(R.drawable.inspection_quality_order);
            }
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with this task's id and the area currently shown.
                    QualityUndispatchDetailActivity.setIntentParms(QualityUndispatchListActivity.this, item.getId(), areaId);
                }
            });
        }
    }

    /**
     * Handles posted Actions: QUALITY_DISPATCH reloads the current area, and
     * workorder_search_choosearea carries the chosen area as a BaseTempBean.
     */
    @Subscribe()
    public void onEvent(Action action) {
        if (TextUtils.equals(action.getType(), "QUALITY_DISPATCH")) {
            loadData();
        }
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean baseTempBean = (BaseTempBean) action.getData();
            // Choosing the area already shown does nothing, so there is no duplicate request and
            // no title change. A new area updates the title and areaId before loadData, so the
            // request uses the new id.
            if (!baseTempBean.getId().equals(areaId)) {
                toolBar.setTitle(baseTempBean.getName());
                areaId = baseTempBean.getId();
                loadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before the request, so a refresh shows no progress while
        // the tasks load.
        refreshLayout.setRefreshing(false);
        loadData();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showGetQualityUndispatchTask(QualityDispatchListRsp qualityDispatchListRsp) {
        if (qualityDispatchListRsp.isSuccess()) {
            // Null or empty data shows the empty view without clearing the adapter; its old rows
            // are only hidden.
            if(qualityDispatchListRsp.getData()!=null && qualityDispatchListRsp.getData().size()>0){
                showListView();
                adapter.setNewData(qualityDispatchListRsp.getData());
            }else {
                showEmptyView();
            }
        } else {
            // On failure only a toast appears, and the views keep what they showed.
            ToastUtils.showNormalShortToast(qualityDispatchListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {
        if (groupTenantListRsp.isSuccess()) {
            // An empty area list shows a toast and leaves areaList, areaId and the title as they
            // were, so no task request is made.
            if (!ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
                // The list is rebuilt from scratch, so repeated responses do not duplicate areas.
                areaList.clear();
                for (int i = 0; i < groupTenantListRsp.getData().size(); i++) {
                    BaseTempBean baseTempBean = new BaseTempBean();
                    // Id and name become strings by concatenation, because areaId and the
                    // area-change check compare ids as text.
                    baseTempBean.setId(groupTenantListRsp.getData().get(i).getId() + "");
                    baseTempBean.setName(groupTenantListRsp.getData().get(i).getAreaName() + "");
                    areaList.add(baseTempBean);
                }
                // This holds whenever the data was non-empty, since each entry adds one area. The
                // first area becomes the default: with areas A and B, A's id is loaded and A's
                // name becomes the title.
                if (areaList.size() > 0) {
                    areaId = areaList.get(0).getId();
                    toolBar.setTitle(areaList.get(0).getName());
                    loadData();
                }
            } else {
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else {
            ToastUtils.showNormalShortToast(groupTenantListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetQualityTaskDetail(QualityDispatchDetailRsp qualityDispatchDetailRsp) {

    }

    @Override
    public void showPutQualityTaskDispatch(BaseCommonStringBean baseSuccessStringBean) {

    }


    /**
     * Shows the list and hides the empty layout. showEmptyView does the opposite, so one of the
     * two is visible after either call.
     */
    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
