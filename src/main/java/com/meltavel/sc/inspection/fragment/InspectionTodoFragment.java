/*
 * Shows a paged, pull-to-refresh list of patrol tasks, either pending or completed depending on
 * the contentType argument, and opens a detail screen when an item is tapped and a permission
 * check passes. loadData sends a request for one page of 20 through the presenter, and the
 * presenter answers through showGetMyTaskList, showMyTaskCompletedList, showGetPatrolTaskList or
 * showError, which fold the result into the adapter. The fields loading, refreshing, offset,
 * pageIndex and lastPageSize carry state from a request to its callback, so a response knows
 * whether to replace or append and whether more pages remain. The fragment subscribes to
 * DataTransmissionProvider in initUI, unsubscribes in onDestroyView, and reloads from page 0 when
 * a close-and-refresh event arrives.
 */
package com.meltavel.sc.inspection.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionTodoActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionTodoListDetailActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionMainModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionMainPresenterImpl;

import org.greenrobot.eventbus.Subscribe;

/**
 * 巡检任务待办列表fragment
 */

public class InspectionTodoFragment extends MvpBaseFragment<InspectionMainPresenterImpl, InspectionMainModelIml> implements InspectionContract.InspectionMainView, SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;//没数据时显示到此布局上

    public static String enterFrom; // 区分从哪个地方进入巡检todo界面的，因为可能有权限问题

    /**
     * Chooses both which presenter call loadData makes and which empty text is shown; loadData
     * sends no request unless it equals one of the two list labels.
     */
    public String contentType = "";
    public TextView emptyText;
    public int lastPageSize = 0; //最后一页返回来的条数
    public int pageIndex = 0; //页数
    /**
     * Set from the start of a request until its callback; while it is set, further loadData calls
     * are dropped.
     */
    public boolean loading = false;
    /**
     * Page number of the last request; showUi treats 0 as the first page when deciding whether an
     * empty result shows the empty view.
     */
    public int offset = 0;
    /**
     * True when the outstanding request should replace the adapter data, false when it should
     * append; showError also reads it to decide whether to roll back pageIndex.
     */
    public boolean refreshing = false;
    public TodoTaskAdapter adapter;

    public static InspectionTodoFragment newInstance(String contentType, String enter) {
        // enterFrom is static, so the most recent newInstance call decides the permission key used
        // by every instance.
        enterFrom = enter;
        InspectionTodoFragment fragment = new InspectionTodoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentType",contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_inspection_todo;
    }

    @Override
    public void initLazyLoadData() {
        // The first visible load is a refresh of page 0.
        loadData(true,0);
    }

    @Override
    public void initUI(View convertView, @Nullable Bundle savedInstanceState) {
        // Registering only when not yet registered keeps a repeated initUI from subscribing the
        // same fragment twice.
        if(!DataTransmissionProvider.getInstance().isRegistered(this)){
            DataTransmissionProvider.getInstance().register(this);
        }

        // Relies on the arguments bundle put in place by newInstance.
        contentType = getArguments().getString("contentType");
        swipeRefresh = convertView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefresh.setOnRefreshListener(this);
        emptyText = convertView.findViewById(R.id.tvDes);
        emptyLayout = convertView.findViewById(R.id.ll_inspection_list_no_data);
        recyclerView = convertView.findViewById(R.id.rv_inspection_todo);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new TodoTaskAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The required permission depends on the entry point: coming from
                // InspectionTodoActivity needs the EK2 key, any other entry needs EK3; a failed
                // check shows a toast and opens nothing.
                if(TextUtils.equals(enterFrom, InspectionTodoActivity.class.getSimpleName())) {
                    if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ROUTING_INSPECT,AppPermissionUtils.KEY_ROUTING_INSPECT_EK2)){
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                } else {
                    if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ROUTING_INSPECT,AppPermissionUtils.KEY_ROUTING_INSPECT_EK3)){
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                }
                Intent intent = new Intent(mActivity, InspectionTodoListDetailActivity.class);
                // The id is turned into a string by concatenating it with an empty string.
                intent.putExtra("inspection_list_id","" + InspectionTodoFragment.this.adapter.getData().get(position).getId());
                intent.putExtra("areaName",InspectionTodoFragment.this.adapter.getData().get(position).getCommunityName());
                intent.putExtra("enter",enterFrom);
                String name = "";
                // getRunningTasks(1) returns at most one task; its top activity's class name is
                // passed on as class_name_from, and get(0) expects that one task to be present.
                ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName cn = activityManager.getRunningTasks(1).get(0).topActivity;
                name = cn.getClassName();
                intent.putExtra("class_name_from",name);
                intent.putExtra("contentType",contentType);
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than 20 means no further pages exist; for example pages of 20, 20
                // and 7 items leave lastPageSize at 7, so the next scroll to the bottom ends
                // loading instead of requesting page 3. loadMoreEnd(false) keeps the end footer
                // visible.
                if (lastPageSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    // The next page is passed as the offset argument, so offset counts pages
                    // here: 0, 1, 2 and so on, not items.
                    loadData(false,pageIndex + 1);
                }
            }
        },recyclerView);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initUI so events are no longer delivered once the view
        // is gone.
        if(DataTransmissionProvider.getInstance().isRegistered(this)){
            DataTransmissionProvider.getInstance().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action){
        // Only the close-and-refresh event type triggers a reload; every other type is ignored.
        if(TextUtils.equals(action.getType(),"type_close_and_refresh")){
            loadData(true,0);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because loadData shows a progress dialog instead;
        // clearing loading lets this refresh go through even while an earlier request has not
        // answered.
        swipeRefresh.setRefreshing(false);
        loading = false;
        refreshing = false;
        loadData(true,0);
    }

    public final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // For any other contentType the empty text keeps whatever the layout set.
        if ("我的待办".equals(contentType)) {
            emptyText.setText("我的待办暂无数据");
        } else if ("我的办结".equals(contentType)) {
            emptyText.setText("我的办结暂无数据");
        }
    }

    public final void loadData(boolean isRefresh,int offset) {
        // loadMoreComplete clears the load-more footer that may have triggered this call, so it
        // does not spin forever.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            // Re-enables load more for the new first page after an earlier loadMoreEnd.
            adapter.setEnableLoadMore(true);
        }
        refreshing = isRefresh;
        // Both fields record the requested page; showError later lowers pageIndex but leaves
        // offset. Example: requesting page 1 sets pageIndex to 1, a failure lowers it to 0, and
        // the next load-more asks for page 1 again.
        this.offset = offset;
        pageIndex = offset;
        // Closed again in showUi or showError.
        DialogHelper.showProgressMD(getActivity(),"请稍等...");
        if ("我的待办".equals(contentType)) {
            // The page size 20 matches the threshold checked in the load-more listener; the
            // company id becomes a string by concatenation.
            mPresenter.getMyTaskList(offset, 20,""+SharedPreferenceHelper.getCompanyid(),SharedPreferenceHelper.getCompanyType());
        } else if ("我的办结".equals(contentType)) {
            mPresenter.getMyTaskCompletedList(offset, 20,""+SharedPreferenceHelper.getCompanyid(),SharedPreferenceHelper.getCompanyType());
        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        loading = false;
        // Only a failed load-more rolls back the page and marks the footer failed; a failed
        // refresh leaves the current list as it was.
        if (!refreshing) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGetMyTaskList(PatrolTaskListRsp rsp) {
        // All three list callbacks feed the same showUi handling.
        showUi(rsp);
    }

    @Override
    public void showMyTaskCompletedList(PatrolTaskListRsp rsp) {
        showUi(rsp);
    }

    @Override
    public void showGetPatrolTaskList(PatrolTaskListRsp rsp) {
        showUi(rsp);
    }

    public void showUi(PatrolTaskListRsp rsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        // When the response reports failure only its error message is toasted; the adapter data
        // stays unchanged.
        if(rsp.isSuccess()) {
            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                showList();
                // Recorded only for non-empty pages; an empty page ends loading through
                // loadMoreEnd instead.
                lastPageSize = rsp.getListData().size();
                adapter.loadMoreComplete();
                // A refresh replaces the whole list, while a load-more appends the new page after
                // the items already shown.
                if (refreshing) {
                    adapter.setNewData(rsp.getListData());
                } else {
                    adapter.addData(rsp.getListData());
                }
            } else {
                adapter.loadMoreEnd();
                // Only an empty first page shows the empty view; an empty later page ends loading
                // and keeps the items loaded so far.
                if (offset == 0) {
                    showEmptyView();
                }
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    /**
     * Binds each PatrolTaskListRsp.ItemsBean to one inspection_item_inspection_todo row.
     */
    public class TodoTaskAdapter extends BaseQuickAdapter<PatrolTaskListRsp.ItemsBean, BaseViewHolder> {

        public TodoTaskAdapter () {
            super(R.layout.inspection_item_inspection_todo);
        }
        @Override
        public void convert(BaseViewHolder helper, PatrolTaskListRsp.ItemsBean item) {

            LinearLayout ll_title_tips = helper.getView(R.id.ll_inspection_title_tips);
            TextView tv_title_tips_icon = helper.getView(R.id.tv_inspection_tips_icon);
            tv_title_tips_icon.setTypeface(iconfont);
            TextView tv_title_tips_title = helper.getView(R.id.tv_inspection_item_tips_title);
            // Maps the plan cycle to a label such as daily, weekly or yearly; NONE or any unknown
            // value hides the tip with INVISIBLE, which keeps its space in the row.
            if("NONE".equals(item.getPlanCycle())) {
                ll_title_tips.setVisibility(View.INVISIBLE);
            } else if("DAY".equals(item.getPlanCycle())) {
                ll_title_tips.setVisibility(View.VISIBLE);
                tv_title_tips_title.setText("每日");
            } else if("WEEK".equals(item.getPlanCycle())) {
                ll_title_tips.setVisibility(View.VISIBLE);
                tv_title_tips_title.setText("每周");
            } else if("HALFMONTH".equals(item.getPlanCycle())) {
                ll_title_tips.setVisibility(View.VISIBLE);
                tv_title_tips_title.setText("每半月");
            } else if("MONTH".equals(item.getPlanCycle())) {
                ll_title_tips.setVisibility(View.VISIBLE);
                tv_title_tips_title.setText("每月");
            } else if("SEASON".equals(item.getPlanCycle())) {
                ll_title_tips.setVisibility(View.VISIBLE);
                tv_title_tips_title.setText("每季度");
            } else if("YEAR".equals(item.getPlanCycle())) {
                ll_title_tips.setVisibility(View.VISIBLE);
                tv_title_tips_title.setText("每年");
            } else {
                ll_title_tips.setVisibility(View.INVISIBLE);
            }

            TextView tv_inspection_title = helper.getView(R.id.tv_inspection_title);
            tv_inspection_title.setText(item.getName());

            TextView tv_task_status = helper.getView(R.id.tv_inspection_item_task_status);
            // Each of the five known statuses gets its own label and colored background; expired
            // and deleted share the gray background.
            if ("NOT_PATROL".equals(item.getTaskStatus())) {
                tv_task_status.setText("待巡检");
                tv_task_status.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_blue);
            } else if ("PATROLLING".equals(item.getTaskStatus())) {
                tv_task_status.setText("巡检中");
                tv_task_status.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_orange);
            } else if ("COMPLETED".equals(item.getTaskStatus())) {
                tv_task_status.setText("已完成");
                tv_task_status.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_green);
            } else if ("EXPIRED".equals(item.getTaskStatus())) {
                tv_task_status.setText("已过期");
                tv_task_status.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_gray);
            }else if ("DELETED".equals(item.getTaskStatus())) {
                tv_task_status.setText("已删除");
                tv_task_status.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_gray);
            }
            TextView tv_content_top = helper.getView(R.id.tv_inspection_content_top);
            TextView tv_content_middle = helper.getView(R.id.tv_inspection_content_mid);
            TextView tv_content_bottom = helper.getView(R.id.tv_inspection_content_bottom);
            // Start and end times are numeric strings parsed with Long.parseLong and shown as
            // yyyy-MM-dd; an empty value leaves only the label, and a non-numeric one throws
            // NumberFormatException.
            tv_content_top.setText("开始时间：" +(TextUtils.isEmpty(item.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(item.getStartTime()),"yyyy-MM-dd")));
            tv_content_middle.setText("结束时间：" +(TextUtils.isEmpty(item.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(item.getEndTime()),"yyyy-MM-dd")));

            TextView tv_type = helper.getView(R.id.tv_inspection_type);
            // Compared against the enum constants' toString values; getTaskType is called
            // directly, so it must not be null.
            if(item.getTaskType().equals(BeanEnum.InspectTaskTypeEnum.SECURITY.toString())) {
                tv_type.setText("巡检类型：安保巡检");
            } else if(item.getTaskType().equals(BeanEnum.InspectTaskTypeEnum.ENVIRONMENT.toString())) {
                tv_type.setText("巡检类型：卫生巡检");
            } else if(item.getTaskType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                tv_type.setText("巡检类型：设备巡检");
            }

            // Both branches make the top line visible; the bottom line shows the community for the
            // two personal lists and the inspector's name otherwise.
            if ("我的待办".equals(contentType) || "我的办结".equals(contentType)){
                tv_content_top.setVisibility(View.VISIBLE);
                tv_content_bottom.setText("小区：" + item.getCommunityName());
            } else {
                tv_content_top.setVisibility(View.VISIBLE);
                tv_content_bottom.setText("巡检人：" + item.getUserName());
            }

            TextView tv_completeNum = helper.getView(R.id.tv_inspection_right_bottom_num);
            TextView tv_totalNum = helper.getView(R.id.tv_inspection_right_bottom_sum);
            // Progress is split across two views, so 3 completed of 10 shows as "3/" and "10".
            tv_completeNum.setText(item.getCompletedItemCount() + "/");
            tv_totalNum.setText("" + item.getTotalItemCount());
        }
    }
}
