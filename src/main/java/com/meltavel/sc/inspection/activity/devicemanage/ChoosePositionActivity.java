/*
 * Shows a paged list of inspection locations for one area, filtered by location category, and
 * hands the tapped location back to the screen that launched it. At start the presenter is asked
 * for the tenant list, and the first area it returns becomes the current area and toolbar title.
 * Choosing a category, picking a different area through an Action event, or pulling to refresh
 * each restarts at page 0 through loadData. The result comes back through
 * showGetCardRelateAreaInfo or showError. The page, loading, replaceData and lastPageSize fields
 * link each request to its callback.
 */
package com.meltavel.sc.inspection.activity.devicemanage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ChoosePositionTypeDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionRelateModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRelatePresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class ChoosePositionActivity extends MvpBaseActivity<InspectionRelatePresenterImpl, InspectionRelateModelImpl> implements InspectionContract.InspectionRelateView, SwipeRefreshLayout.OnRefreshListener {

    private FraToolBar toolBar;
    private RelativeLayout positionLayout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ChoosePositionTypeDialog typeDialog;
    private LinearLayout noDataLayout;

    private MyAdapter adapter;
    private TextView positionText;
    private List<InspectionPositionBean> positions = new ArrayList<>();
    /**
     * Index of the most recently requested page; loadData sets it and showError steps it back
     * after a failed load-more.
     */
    private int page = 0;
    /**
     * Blocks overlapping requests; callbacks clear it, and user-started reloads clear it first so
     * a pending request cannot block them.
     */
    private boolean loading = false;
    /**
     * Tells the pending response to replace the adapter data (a reload from page 0) rather than
     * append to it.
     */
    private boolean replaceData = false;
    /**
     * Size of the last non-empty page; anything under the page size of 20 means there are no more
     * pages, e.g. 13 items ends load-more.
     */
    private int lastPageSize;
    /**
     * areaId is sent with every location request and returned with the chosen location.
     */
    private String areaId, areaName;
    private String categoryValue;
    /**
     * Built from the tenant list response and passed to the area chooser screen.
     */
    private ArrayList<BaseTempBean> areas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_choose_position;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    /**
     * 初始化视图
     */
    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title text and the title icon both open the area chooser with the current area list.
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 跳转到小区选择
                 */
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                        .withParcelableArrayList("AREALIST",areas)
                        .navigation();
            }
        });
        toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 跳转到小区选择
                 */
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                        .withParcelableArrayList("AREALIST",areas)
                        .navigation();
            }
        });
        // Runs after toolBar is assigned, because the tenant response sets the toolbar title.
        initVillageData();
        noDataLayout = findViewById(R.id.llNoData);
        positionLayout = findViewById(R.id.rlChoosePosition);
        positionText = findViewById(R.id.tvChoosePosition);
        recyclerView = findViewById(R.id.recyclerviewPosition);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        // Requests page + 1 only when the last page was full (20 items); a shorter page means the
        // end was reached, so the footer shows the end state.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (lastPageSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadData(false, page + 1);
                }
            }
        }, recyclerView);

        // The dialog is built once; the selection listener is set again on every show. A selection
        // updates the label and category, clears loading so the reload is not dropped, and loads
        // page 0 in replace mode.
        typeDialog = new ChoosePositionTypeDialog(this);
        typeDialog.createDialog("请选择位置类别");
        positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeDialog != null) {
                    typeDialog.showDialog();
                    typeDialog.setSelectedCategoryListener(new ChoosePositionTypeDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(ChoosePositionTypeDialog.PositionType value) {
                            positionText.setText(value.getName());
                            categoryValue = value.getValue();
                            positions.clear();
                            loading = false;
                            loadData(true, 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化小区列表数据
     */
    public void initVillageData(){
        // companyId is concatenated with an empty string to turn it into a String value for the
        // map.
        HashMap<String,String> map=new HashMap<>();
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid()+"");
        mPresenter.getTenantList(map);
    }

    /**
     * 加载数据
     *
     * @param replace  表示是否替代之前的数据
     * @param curPage 第几页数据
     */
    public void loadData(boolean replace, int curPage) {
        // A request is already in flight, so this one is dropped; loadMoreComplete still runs so
        // the load-more footer does not keep spinning.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        // Re-enables paging for a fresh list, since an earlier load-more may have ended it.
        if (replace) {
            adapter.setEnableLoadMore(true);
        }
        replaceData = replace;
        page = curPage;
        // Page size is fixed at 20, the same threshold the load-more listener compares
        // lastPageSize against.
        mPresenter.getCardRelateAreaInfo("NO", categoryValue, curPage, 20,areaId);
    }

    @Subscribe
    public void onEvent(Action action) {
        if (action != null) {
            // Only area-choice events are handled. Choosing the same area again does nothing; a
            // new area resets the category label and value, then reloads page 0. If areaId is
            // still null, equals returns false, so the reload happens.
            if (TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
                BaseTempBean areaBean = (BaseTempBean) action.getData();
                if (!areaBean.getId().equals(areaId)) {
                    toolBar.setTitle(areaBean.getName());
                    areaId = areaBean.getId();
                    positionText.setText("请选择");
                    categoryValue = "";
                    loading = false;
                    loadData(true, 0);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once instead of waiting for the response, then forces a page-0
        // reload even if a request is pending.
        refreshLayout.setRefreshing(false);
        loading = false;
        loadData(true, 0);
    }

    @Override
    public void showGetCardRelateAreaInfo(InspectionPositionRsp response) {
        // Non-empty page: the list is shown, its size recorded, and the data replaced or appended
        // depending on replaceData. Empty page: load-more ends, and the no-data view appears only
        // for page 0, so an empty page 2 leaves the earlier rows visible. A failed response only
        // shows its error toast.
        loading=false;
        refreshLayout.setRefreshing(false);
        if (response.isSuccess()){
            if (response.getListData()!=null&&response.getListData().size()>0) {
                showList();
                lastPageSize = response.getListData().size();
                adapter.loadMoreComplete();
                if (replaceData) {
                    adapter.setNewData(response.getListData());
                } else {
                    adapter.addData(response.getListData());
                }
            }else {
                adapter.loadMoreEnd();
                if (page == 0) {
                    showNoData();
                }
            }
        }else {
            ToastUtils.showNormalShortToast(response.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        // Only a failed load-more rolls back. For example, page 1 is loaded, page 2 fails, page
        // returns to 1, and the next load-more asks for page 2 again. Failed reloads just clear
        // loading.
        if (loading && !replaceData) {
            page--;
            adapter.loadMoreFail();
        }
        loading = false;
    }

    /**
     * Contract callback for another request type; it does nothing on this screen.
     */
    @Override
    public void showGetCardRelateDeviceContent(BaseCommonStringBean response) {

    }

    @Override
    public void showGetDevicePointCardContent(InspectionQrDeviceRsp response) {

    }

    /**
     * Binds each location row: its name, an icon chosen by name, and a click handler that returns
     * the row as this screen's result.
     */
    public class MyAdapter extends BaseQuickAdapter<InspectionPositionRsp.ListDataBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.inspection_activity_choose_position_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final InspectionPositionRsp.ListDataBean item) {
            RelativeLayout itemLayout = helper.getView(R.id.rlItem);
            TextView nameTextView = helper.getView(R.id.tvPositionAddress);
            ImageView iconTextView = helper.getView(R.id.ivPosition);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(nameTextView, item.getName());
            ApplicationInfo appInfo = getApplicationInfo();
            // The drawable is looked up at runtime by name, e.g. icon "x" gives "common_vector_x".
            // A lookup result of 0 means no such drawable exists, so the fallback icon is used; a
            // null icon gives the bare prefix.
            String iconNameStr = "common_vector_" + (item.getIcon() == null ? "" : item.getIcon());
            int resID = getResources().getIdentifier(iconNameStr, "drawable", appInfo.packageName);
            if (resID != 0) {
                iconTextView.setImageResource(resID);
            } else {
                iconTextView.setImageResource(R.drawable.common_vector_zidingyi);
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result extras are put on this activity's own launching intent, which is
                    // returned with result code 1032 before the screen closes.
                    Intent intent = getIntent();
                    intent.putExtra("inspection_choice_relate_device_id", item.getExtendId());
                    intent.putExtra("inspection_choice_relate_device_name", item.getName());
                    intent.putExtra("inspection_choice_relate_type", item.getExtendType());
                    intent.putExtra("inspection_choice_relate_icon", item.getIcon());
                    intent.putExtra("inspection_choice_area_id",areaId);
                    setResult(1032, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Switches between the list and the empty-state view; showNoData below does the reverse.
     */
    public final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }


    public final void showNoData() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetPointCardInfo(InspectionQrRsp response) {

    }

    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {
        if(groupTenantListRsp.isSuccess()) {
            if(!ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
                areas.clear();
                for(int i=0;i<groupTenantListRsp.getData().size();i++){
                    BaseTempBean baseTempBean=new BaseTempBean();
                    baseTempBean.setId(""+groupTenantListRsp.getData().get(i).getId());
                    baseTempBean.setName("" + groupTenantListRsp.getData().get(i).getAreaName());
                    areas.add(baseTempBean);
                }
                if(areas.size()>0) {
                    areaId=areas.get(0).getId();
                    areaName=areas.get(0).getName();
                    toolBar.setTitle(areas.get(0).getName());
                }
            }else {
                ToastUtils.showNormalShortToast("暂无数据");
            }
        }else{
            ToastUtils.showNormalShortToast(groupTenantListRsp.getErrorMsg());
        }
    }
}
