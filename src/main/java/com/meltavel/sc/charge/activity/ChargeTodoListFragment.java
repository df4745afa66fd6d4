/*
 * Shows a paged, pull-to-refresh list of charge orders: pending ones or already charged ones,
 * chosen by the contentType argument. initUI turns contentType into an order status, and
 * requestTodoList uses that status to pick the list endpoint. The presenter then calls back into
 * showTodoListContent or showError. These add rows, roll back the page counter when needed and
 * stop the refresh spinners. Tapping a row opens a React Native payment page for that order, and
 * pay-result events from the event bus reload the list from page zero. The page counter, the
 * orders list and the adapter are shared state, and refreshData resets all three together.
 */
package com.meltavel.sc.charge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeTodoListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeTodoListPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.callback.RNCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@BindEventBus
public class ChargeTodoListFragment extends MvpBaseFragment<ChargeTodoListPresenterIml, ChargeTodoListModelIml> implements ChargeContract.TodoListView, BaseRecyclerAdapter.OnItemClickListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Backing list for the adapter. It is cleared on refresh and on any page-0 response, and
     * appended to for later pages.
     */
    public List<OrdersBean.ItemsBean> orders = new ArrayList<>();
    public BaseRecyclerAdapter adapter;
    /**
     * Zero-based page index sent to the presenter. Load-more raises it before the request, and
     * showError or an empty response lowers it again, so a failed page is requested again on the
     * next load-more.
     */
    public int page = 0;
    public int pageSize = 10;

    /**
     * Either "Created" (pending list) or "ToAccount" (charged list), set once in initUI. It
     * decides both the endpoint and the orderState sent to the payment page.
     */
    public String orderStatus = "";
    public String contentType = "";
    /**
     * Copied from the static ChargeTodoListActivity.roleType in initUI. requestTodoList calls
     * equals on it, so it must be non-null before the first request.
     */
    public String roleType;
    /**
     * Sent as-is in the areaId entry of the payment page's appInfo.
     */
    public String areaId="";
    /**
     * 待办列表与已收费列表共用的Fragment
     */
    public static ChargeTodoListFragment newInstance(String contentType) {

        // Arguments are used instead of a constructor parameter so that contentType is read back
        // from the Bundle in initUI.
        ChargeTodoListFragment fragment = new ChargeTodoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentType", contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_fragment_list;
    }

    @Override
    public void initLazyLoadData() {
        super.initLazyLoadData();
        refreshData();
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The isRegistered guard stops a second registration if initUI runs again for the same
        // instance.
        if(!DataTransmissionProvider.getInstance().isRegistered(this)){
            DataTransmissionProvider.getInstance().register(this);
        }
        roleType=ChargeTodoListActivity.roleType;
        // Any contentType other than the pending-list label selects the charged list. For example,
        // an empty string gives "ToAccount".
        contentType = getArguments().getString("contentType");
        if(contentType.equals("我的待办")){
            orderStatus = "Created";
        }else {
            orderStatus = "ToAccount";
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));

        // Pull-down always restarts from page 0 and discards the loaded rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. If the request fails or returns nothing,
                // it is lowered again in showError or showTodoListContent.
                page++;
                requestTodoList();

            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_inspection_todo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        //设置为垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroy() {
        // Unregisters only if initUI registered this instance, so the event subscriber cannot
        // outlive the fragment.
        if(DataTransmissionProvider.getInstance().isRegistered(this)){
            DataTransmissionProvider.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action){
        // Both close-and-refresh event types reload the list from the first page. The payment code
        // screen sends "type_close_and_refresh" when the user goes back.
        if(action != null && "type_close_and_refresh".equals(action.getType())){
            refreshData();
        }else if (action != null && "type_charge_close_and_refresh".equals(action.getType())){
            refreshData();
        }
    }

    @Override
    public void showError(ApiException e) {
        // Undoes the increment from load-more. Page 0 is never lowered, so the counter cannot go
        // negative.
        if(page > 0){
            page--;
        }
        // Both spinners are stopped, because the failed request may have come from either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onItemClick(View v, int position) {
        // A user without the detail permission gets a toast and nothing opens.
        if(!SmartSdk.getInstance().getCommonService().checkPermission("BPP","TOLL/LIST/EXPENSE_ITEM/DETAIL","")){
            ToastUtils.showCenterToast("您没有相应的权限，无法访问");
            return;
        }
        // Cancelled orders open nothing. The fragment's list status, not the row's own status, is
        // passed on as orderState.
        if(!orders.get(position).getOrderStatus().equals("Canceled")){
            openPayRnPage(orders.get(position).getId(),orderStatus);
        }
    }

    public void refreshData(){
        // The adapter is notified of the emptied list before it is dropped. Setting it to null
        // makes refreshAdapter build a fresh adapter on the next response.
        page = 0;
        orders.clear();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        recyclerView.removeAllViews();
        requestTodoList();
    }

    @Override
    public void showTodoListContent(OrdersBean ordersBean) {
        // Also clears on page 0 because refreshData already emptied the list, and a refresh
        // response must not be appended to stale rows.
        if(page == 0){
            orders.clear();
        }
        List<OrdersBean.ItemsBean> itemsBeans = ordersBean.getItems();
        // A null item list leaves the rows and adapter as they were. An empty list on page 0 still
        // rebuilds the adapter and shows the no-data toast.
        if(itemsBeans != null){
            orders.addAll(itemsBeans);
            refreshAdapter();
            if(orders.size()==0){
                ToastUtils.showCenterToast("暂无数据");
            }
        }
        // An empty later page lowers the counter. For example, after load-more moves page from 2
        // to 3 and page 3 is empty, page goes back to 2, so the next load-more asks for page 3
        // again.
        if(page > 0 && (itemsBeans == null ||itemsBeans.size() == 0)){
            if(page > 0){
                page--;
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    public final void openPayRnPage(String id, String orderStatus) {
        // Reads the stored app-key entry for "BPP". When it or its session is missing, the
        // accessToken entry becomes an empty string instead of failing.
        CommonBean.AppKeyInfoBean bpp = (CommonBean.AppKeyInfoBean) SmartSdk.getInstance().getCommonBean().getMap().get("BPP");
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("userToken", SmartSdk.getInstance().getCommonBean().getxUserToken());
        appInfo.put("appId", "prop-pro-android");
        appInfo.put("clientId", FraCommUtil.getUniqueID());
        appInfo.put("accessToken", bpp != null
                && bpp.getSession() != null ? bpp.getSession().getAccess_token() : "");
        appInfo.put("areaId", areaId);
        appInfo.put("env", "prod");
        Map<String, Object> jumpTo = new HashMap<>();
        jumpTo.put("route", "Home");

        appInfo.put("orderId", id);
        appInfo.put("orderState", orderStatus);
        appInfo.put("isPos",PhoneInfoUtils.isPos());
        appInfo.put("jumpTo", jumpTo);
        // A role entry is added only for "MANAGER" (TOLL_MANAGER) and "TASK" (TOLL_COLLECTOR). Any
        // other roleType sends no role.
        if(TextUtils.equals(roleType,"MANAGER")){
            appInfo.put("role","TOLL_MANAGER");
        }else if(TextUtils.equals(roleType,"TASK")){
            appInfo.put("role","TOLL_COLLECTOR");
        }
        RNComponent.builder()
                .setBundleName("shoufei.android.bundle")
                .setModuleName("CommonModule")
                .setAppInfo(appInfo)
                .goToRNView(getActivity(), new RNCallBack() {
                    @Override
                    public void goLogin() {
                        // Called back by the React Native page when its login has expired: the
                        // local session is logged out and the user is told to log in again.
                        LoginManager.getInstance().logout();
                        showToast("登录信息已过期，请重新登录。");
                    }
                });
    }

    public final void refreshAdapter() {
        // The first response after a refresh creates the adapter and attaches it. Later pages only
        // notify the existing adapter of the grown list.
        if(adapter == null){
            adapter=new BaseRecyclerAdapter<OrdersBean.ItemsBean>(mContext, orders) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_item_toll_list;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, OrdersBean.ItemsBean item) {
                    holder.getTextView(R.id.tv_address).setText(item.getAddress());
                    // Customer name and phone number are joined by two spaces in one text view.
                    holder.getTextView(R.id.tv_name).setText(item.getCustomerName()+"  "+item.getCusMobleNo());
                    TextView tvTime = holder.getTextView(R.id.tv_time);
                    TextView tvPrice =  holder.getTextView(R.id.tv_price);
                    tvPrice.setText("￥" + item.getReciveAmount() + "元");
                    TextView tvState = holder.getTextView(R.id.tv_time_state);
                    Button btnPush = holder.getButton(R.id.btn_push);

                    btnPush.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //每天只能催收一次
                            if(item.isIfPush()){
                                RxService.createApi(ChargeApi.class,"https://api.service.example/pro_app_api/", "chargecomponent")
                                        .getOrderPush(item.getId())
                                        .compose(RxUtil.handleRestfullResult())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Object>() {
                                            @Override
                                            public void call(Object responseBodyCommonBean) {
                                                // The row is updated through its index in the shared
                                                // orders list.
                                                orders.get(position).setIfPush(false);
                                                adapter.notifyItemChanged(position);
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                            }
                                        });
                            }else {
                                ToastUtils.showToast(getActivity(),"一天只能催缴一次");
                            }
                        }
                    });
                    // Each status sets its own visibility and colors, because recycled rows keep
                    // the settings of whatever row they last showed. Only pending rows show the
                    // reminder button and hide the time.
                    if(item.getOrderStatus().equals("Created")){
                        tvState.setText("待收费");
                        tvTime.setVisibility(View.GONE);
                        tvPrice.setTextColor(getResources().getColor(R.color.common_color_red));
                        tvState.setTextColor(getResources().getColor(R.color.common_color_blue));
                        btnPush.setVisibility(View.VISIBLE);
                        if(item.isIfPush()){
                            btnPush.setBackgroundColor(getResources().getColor(R.color.common_color_blue));
                        }else {
                            btnPush.setBackgroundColor(getResources().getColor(R.color.common_color_gray_cc));
                        }
                    }else if(item.getOrderStatus().equals("ToAccount")){
                        tvState.setText("已收费");
                        tvTime.setVisibility(View.VISIBLE);
                        tvPrice.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        tvState.setTextColor(getResources().getColor(R.color.common_color_blue));
                        btnPush.setVisibility(View.GONE);
                    }else if(item.getOrderStatus().equals("Canceled")){
                        tvState.setText("已作废");
                        tvTime.setVisibility(View.VISIBLE);
                        tvPrice.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        tvState.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                        btnPush.setVisibility(View.GONE);
                    }
                    // The created time is set for every row, even when the time view is hidden.
                    tvTime.setText(item.getCreatedTime());
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }else {
            // Notifies when the list is idle or not currently computing a layout, to avoid
            // changing the adapter during a layout pass.
            if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()){
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void requestTodoList() {
        String queryString;
        // The query is the current area id in brackets plus a role suffix. For example, curAreaId
        // 7 gives "[7],MANAGE" for a manager and "[7],STAFF" otherwise.
        if (roleType.equals("MANAGER")){
            //经理端
            queryString = "["+ChargeTodoListActivity.curAreaId+"],MANAGE";
        }else {
            //任务端
            queryString = "["+ChargeTodoListActivity.curAreaId+"],STAFF";
        }

        // Pending and charged lists use different list keys. Both are sorted by update time,
        // newest first.
        if(orderStatus.equals("Created")){
            //我的待办
            mPresenter.getTodoList("todo_list",queryString,page,pageSize,"updated:desc");
        }else {
            //已收费
            mPresenter.getTodoList("done_list",queryString,page,pageSize,"updated:desc");
        }
    }
}
