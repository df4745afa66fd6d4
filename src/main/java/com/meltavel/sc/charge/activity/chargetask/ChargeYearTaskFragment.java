/*
 * Shows one tab of yearly charge tasks as a paged, pull-to-refresh list, filtered by the arguments
 * "index", "type" and "year" and by values held on the parent ChargeYearTaskActivity. Refresh and
 * load-more both go through loadList, which builds a request map for the presenter. The answer
 * comes back through showGetChargeSchemeTaskList or showError, and the fields loading, refreshing,
 * pageIndex and itemCount carry the paging state between a request and its answer. Row taps mark
 * the row as seen in shared preferences and open the detail screen, while child taps open record
 * entry or a dial dialog. A "charge_add_record" event on tab 0 refetches one task, which
 * showGetChargeSchemeTaskById swaps into the list in place.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargeYearFragmentListAdapter;
import com.meltavel.sc.charge.dialog.BottomDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeChemeTaskListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeChemeTaskListPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChargeYearTaskFragment extends MvpBaseFragment<ChargeChemeTaskListPresenterIml, ChargeChemeTaskListModelIml> implements SwipeRefreshLayout.OnRefreshListener, ChargeContract.ChargeSchemeTaskListView {

    public ChargeYearFragmentListAdapter listAdapter;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView houseNumberView;
    public View noDataView;

    /**
     * Guards against overlapping list requests. loadList sets it, and the list callback,
     * showError, onRefresh and reSetLoadMore clear it.
     */
    public boolean loading;
    /**
     * True when the pending request should replace the list, false when its page should be
     * appended.
     */
    public boolean refreshing;
    /**
     * Zero-based page of the last list request. Refresh always starts at 0.
     */
    public int pageIndex;

    /**
     * Size of the last non-empty page, compared with the page size of 20 to decide whether another
     * page may exist. An empty page leaves it unchanged.
     */
    public int itemCount;

    /**
     * Created at the end of setupList. Only the phone child-click uses it, and that runs after
     * setup.
     */
    public BottomDialog phoneDialog;

    /**
     * Holds only the tapped row's phone number. The dial callback reads the chosen entry back by
     * position.
     */
    public ArrayList<TestBean> dialogData = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.charge_year_task_fragment;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        houseNumberView = rootView.findViewById(R.id.all_house_number);
        recyclerView = rootView.findViewById(R.id.rv_charge_task_list);
        noDataView = rootView.findViewById(R.id.ll_no_data);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        setupList();
    }

    /**
     * Tab position from the arguments. It is used as an ordinal of ChargePayStatus, so it must be
     * in that enum's range. Tab 0 also gets the extra filters and the event refresh.
     */
    public int getIndex() {
        return getArguments().getInt("index");
    }

    /**
     * loadList maps type 2 to 0 before using it as an ordinal of ChargeTaskStatus.
     */
    public int getType() {
        return getArguments().getInt("type");
    }

    /**
     * Needs recyclerView, which initUI looks up before calling this.
     */
    public final void setupList() {
        listAdapter = new ChargeYearFragmentListAdapter(this, R.layout.charge_year_task_fragment_list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(listAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_recyclerview_decoration_trans));
        recyclerView.addItemDecoration(itemDecoration);

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // a page shorter than the page size means there is nothing more to load
                if (itemCount < 20) {
                    listAdapter.loadMoreComplete();
                    listAdapter.loadMoreEnd(false);
                } else {
                    // loadList stores this new page number so that showError can step it back on
                    // failure.
                    loadList(false, pageIndex + 1);
                }
            }
        }, recyclerView);

        // Swipe refresh is enabled only while the list is at its top: either no children, or the
        // first child's top is not above the edge. Elsewhere a downward drag scrolls the list
        // instead of refreshing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    refreshLayout.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Assumes the host is ChargeYearTaskActivity. Its bill source type is filled in by
                // showGetSettingBaseSetting after a refresh.
                ChargeYearTaskActivity parent = (ChargeYearTaskActivity) getActivity();

                if (TextUtils.isEmpty(parent.getBillSourceType())) {
                    showToast("数据出错请刷新");
                    return;
                }

                ChargeSchemeTaskListRsp.ListData item = (ChargeSchemeTaskListRsp.ListData) adapter.getData().get(position);
                // The key is userId followed by houseId, for example "12" and 34 give "1234".
                // showGetChargeSchemeTaskList checks the same key to restore the seen flag on
                // reload.
                SharedPreferenceHelper.setChargeListOver(item.getUserId() + String.valueOf(item.getHouseId()));
                item.setOver(true);
                adapter.notifyItemChanged(position);
                Intent intent = new Intent(mContext, ChargeTaskDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(item.getUserId()));
                bundle.putString("address", item.getAddress());
                bundle.putString("areaId", parent.getAreaId());
                // A non-empty tag must be the name of a ChargeCustomerStatus constant, because
                // valueOf throws on any other name. An empty tag sends an empty string.
                bundle.putString("type", TextUtils.isEmpty(item.getTag()) ? "" : BeanEnum.ChargeCustomerStatus.valueOf(item.getTag()).getType());
                bundle.putString("phone", item.getUserPhone());
                bundle.putString("houseId", String.valueOf(item.getHouseId()));
                bundle.putString("billSourceType", parent.getBillSourceType());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_edit) {// 编辑
                    // The adapter can report a negative position for a view that is no longer
                    // bound.
                    if (position < 0) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ChargeAddRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("houseId", String.valueOf(listAdapter.getData().get(position).getHouseId()));
                    bundle.putString("userId", listAdapter.getData().get(position).getUserId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_persion_phone) {
                    if (position < 0) {
                        return;
                    }
                    // Cleared first so that the dialog lists only this row's number.
                    dialogData.clear();
                    TestBean timeBean = new TestBean();
                    timeBean.setContent(listAdapter.getData().get(position).getUserPhone());
                    dialogData.add(timeBean);
                    phoneDialog.setDialogData(dialogData);
                    phoneDialog.show();
                }
            }
        });
        phoneDialog = new BottomDialog(getActivity());
        phoneDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(int position) {
                phoneDialog.dismissDialog();
                String phoneNum = dialogData.get(position).getContent();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread. It acts only on "charge_add_record" in tab 0 and is skipped in
     * YUEHE mode. The event data must be a Map carrying "houseId" and "userId", and the userId is
     * sent as ownerId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action == null) {
            return;
        }
        if (TextUtils.equals(action.getType(), "charge_add_record") && getIndex() == 0) {
            if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
                return;
            }
            Map map = (Map) action.getData();
            ChargeYearTaskActivity parent = (ChargeYearTaskActivity) getActivity();

            Map params = new HashMap<>();
            params.put("year", getArguments().getString("year"));
            params.put("areaId", parent.getAreaId());
            params.put("houseId", map.get("houseId"));
            params.put("ownerId", map.get("userId"));
            mPresenter.getChargeSchemeTaskById(params);

        }
    }

    /**
     * Hides the swipe spinner at once and shows a progress dialog instead. Clearing loading lets
     * the refresh go ahead even while a page load is still pending.
     */
    @Override
    public void onRefresh() {
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        loading = false;
        refreshLayout.setRefreshing(false);
        loadList(true, 0);

        ChargeYearTaskActivity parent = (ChargeYearTaskActivity) getActivity();
        // Settings are requested only when the bill source type is empty and an area id is set. A
        // non-empty result is stored on the parent.
        if (TextUtils.isEmpty(parent.getBillSourceType()) && !TextUtils.isEmpty(parent.getAreaId())) {
            Map<String, String> param = new HashMap<>();
            param.put("areaId", parent.getAreaId());
            mPresenter.getSettingBaseSetting(param);
        }
    }

    /**
     * If a request is already pending, it only completes the load-more indicator and returns, so
     * at most one list request is outstanding. A refresh re-enables load-more, which an earlier
     * empty page may have ended.
     */
    public final void loadList(boolean refreshing, int pageIndex) {
        if (loading) {
            listAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (refreshing) {
            listAdapter.setEnableLoadMore(true);
        }
        this.refreshing = refreshing;
        this.pageIndex = pageIndex;
        Map<String, String> params = new HashMap<>();
        params.put("year", getArguments().getString("year"));
        int type = getType();
        if (type == 2) {
            type = 0;
        }
        ChargeYearTaskActivity parent = (ChargeYearTaskActivity) getActivity();

        params.put("taskStatus", BeanEnum.ChargeTaskStatus.values()[type].toString());
        // An adminId of "-1" is sent as an empty string.
        params.put("adminId", String.valueOf(parent.getAdminId().equals("-1") ? "" : parent.getAdminId()));
        params.put("areaId", parent.getAreaId());
        params.put("floorId", parent.getFloorId());
        params.put("unitId", parent.getUnitId());
        params.put("managerAreaId", parent.getVillageId());
        // The tab index picks the pay status by its ordinal.
        params.put("payStatus", BeanEnum.ChargePayStatus.values()[getIndex()].toString());
        params.put("filterLastPress", "NO");
        ChargeYearTaskActivity parent1 = (ChargeYearTaskActivity) getActivity();

        // The record sort, customer status and last press filters apply only to tab 0, and only
        // when the parent holds a non-empty value for each.
        if (getIndex() == 0) {
            if (!TextUtils.isEmpty(parent1.getRecordSort())) {
                params.put("recordSort", parent1.getRecordSort());
            }
            if (!TextUtils.isEmpty(parent1.getCustomerStatus())) {
                params.put("customerStatus", parent1.getCustomerStatus());
            }
            if (!TextUtils.isEmpty(parent1.getLastPressResult())) {
                params.put("lastPressResult", parent1.getLastPressResult());
            }
        } else {
            //月核时使用默认的登记排序
            if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
                params.put("recordSort", BeanEnum.ChargeRecordSort.values()[0].toString());
            }

        }
        // The page size of 20 must match the threshold in the load-more listener.
        params.put("pageIndex", String.valueOf(this.pageIndex));
        params.put("pageSize", String.valueOf(20));
        mPresenter.getChargeSchemeTaskList(params);
    }

    /**
     * Works like onRefresh but skips the settings request and leaves the swipe spinner alone.
     */
    public void reSetLoadMore() {
        loading = false;
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        loadList(true, 0);
    }

    /**
     * Stops the progress dialog and clears loading before anything else, so a failed or empty
     * answer still allows the next request. On an empty page 0 the list is cleared, the total is
     * shown and the empty view appears. An empty page at any index ends load-more.
     */
    @Override
    public void showGetChargeSchemeTaskList(ChargeSchemeTaskListRsp bean) {
        DialogHelper.stopProgressMD();
        loading = false;
        if (!bean.isSuccess()) {
            showToast(bean.getErrorMsg());
            return;
        }

        List<ChargeSchemeTaskListRsp.ListData> dataList = bean.getListData();
        if (ArrayUtil.isEmpty(dataList)) {
            if (pageIndex == 0) {
                listAdapter.setNewData(new ArrayList<>());
                houseNumberView.setText("共 "+String.valueOf(bean.getTotalCount()) + "户");
                showEmptyView();
            }
            listAdapter.loadMoreEnd();
            return;
        }
        // Restores the seen flag for rows whose userId plus houseId key was stored on a row tap.
        List<String> list = SharedPreferenceHelper.getChargeListOver();
        if (!ArrayUtil.isEmpty(list)) {
            for (ChargeSchemeTaskListRsp.ListData data : dataList) {
                if (list.contains(data.getUserId() + String.valueOf(data.getHouseId()))) {
                    data.setOver(true);
                }
            }
        }
        showListView();
        itemCount = dataList.size();
        listAdapter.loadMoreComplete();
        // A refresh replaces the rows, and a later page is appended after them.
        if (refreshing) {
            listAdapter.setNewData(dataList);
        } else {
            listAdapter.addData(dataList);
        }
        houseNumberView.setText("共 "+String.valueOf(bean.getTotalCount()) + "户");
    }

    @Override
    public void showGetProjectsList(ProjectsListRsp bean) {

    }

    @Override
    public void showGetTenantList(GroupTenantListRsp bean) {

    }

    @Override
    public void showGetUserQueryIdentityFloors(ChargeSchemeAppQueryIdentityAdminRangeRsp bean) {

    }

    /**
     * Replaces the first row whose userId and houseId both match the fetched task, then redraws
     * only that row. If the task is not in the loaded pages, nothing changes.
     */
    @Override
    public void showGetChargeSchemeTaskById(ChargeSchemeTaskListItemRsp bean) {
        if (!bean.isSuccess()) {
            return;
        }
        List<ChargeSchemeTaskListRsp.ListData> items = listAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getUserId(), bean.getData().getUserId()) && items.get(i).getHouseId() == bean.getData().getHouseId()) {
                items.set(i, bean.getData());
                listAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // Only a list request sets loading. A failed later page is asked for again when the
        // load-more row is tapped.
        if (loading) {
            loading = false;
            if (!refreshing) {
                // Example: if page 2 fails, pageIndex goes back to 1, so the retried load-more
                // asks for page 2 again.
                pageIndex--;
            }
            listAdapter.loadMoreFail();
        }
    }

    /**
     * A failed answer shows its error message. A missing or empty bill source type leaves the
     * parent unchanged, so row taps keep asking the user to refresh.
     */
    @Override
    public void showGetSettingBaseSetting(SettingBaseSettingRsp bean) {
        if (!bean.isSuccess()) {
            showToast(bean.getErrorMsg());
            return;
        }
        if(bean.getData() == null || TextUtils.isEmpty(bean.getData().getBillSourceType())){
            return;
        }
        ChargeYearTaskActivity parent = (ChargeYearTaskActivity) getActivity();
        parent.setBillSourceType(bean.getData().getBillSourceType());
    }

    public void showListView() {
        noDataView.setVisibility(View.GONE);
    }

    /**
     * Reached only from an empty first page. A non-empty page hides the view again through
     * showListView.
     */
    public void showEmptyView() {
        noDataView.setVisibility(View.VISIBLE);
    }
}
