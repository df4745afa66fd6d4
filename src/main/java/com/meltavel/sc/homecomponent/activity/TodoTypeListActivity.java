/*
 * Shows a vertical list of to-do categories received as a JSON string extra and fills in a pending
 * count for each row. On every resume it builds or refreshes the adapter, then for each recognised
 * menu name asks the SDK for the areas tied to an app key and role key. It joins the area ids and
 * the menu key into a filter string and hands it to the presenter. The presenter's callbacks write
 * the total back into the row at the same index and redraw only that row. Tapping a row routes to
 * a detail screen chosen by exact menu name.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.app.TicketTodoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.bean.TodoTypeBean;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.TodoModelImpl;
import com.meltavel.sc.homecomponent.mvp.presenter.TodoPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项页
 */
public class TodoTypeListActivity extends MvpBaseActivity<TodoPresenterImpl, TodoModelImpl> implements HomeContract.TOdoView{

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<TodoTypeBean> adapter;
    /**
     * Backing list shared by the adapter and the count callbacks; rows are addressed by index, so
     * the order must not change between a request and its reply.
     */
    public List<TodoTypeBean> todoTypeList = new ArrayList<>();
    /**
     * Reset at the start of every getAreaList call and overwritten in each success callback, so it
     * only ever holds the most recent joined id list.
     */
    public String areaIds="";
    @Override
    public int getLayoutId() {
        return R.layout.home_activity_todo_type_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the three stored flags named after the app keys queried below, before any request
        // is made.
        SharedPreferenceHelper.setTodoFmpStatusFlag(true);
        SharedPreferenceHelper.setTodoBppStatusFlag(true);
        SharedPreferenceHelper.setTodoTspStatusFlag(true);
        String mTodoTypeList=getIntent().getStringExtra("mTodoTypeList");
        // A missing or empty extra leaves the list empty, so there are no rows and no requests.
        // Otherwise the parsed beans are appended in the sender's order, which fixes each row's
        // position.
        if (TextUtils.isEmpty(mTodoTypeList)){
            todoTypeList.clear();
        }else {
            todoTypeList.addAll(JSON.parseArray(mTodoTypeList,TodoTypeBean.class));
        }
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("待办事项");
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.todo_recyclerView);
        LinearLayoutManager manager =new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is set up before any request goes out, so the callbacks that call
        // notifyItemChanged find it in place; on later resumes this only refreshes the existing
        // adapter.
        setupAdapter();
        // Each row's index travels with its request so the reply updates that row. Names not in
        // this chain get no request and keep their stored number. Example: a list of [收费任务待办,
        // 设备巡检待办] sends BPP/STAFF for position 0 and FMP/INSPECTION_OPERATOR for position 1.
        for (int i=0;i<todoTypeList.size();i++){
            if (todoTypeList.get(i).getMenuName().equals("工单管理待办")){
                getAreaList("TSP","ORDERMANAGER",i);
            }else if(todoTypeList.get(i).getMenuName().equals("工单任务待办")){
                getAreaList("TSP","ORDERIMPLEMENT",i);
            }else if(todoTypeList.get(i).getMenuName().equals("工单派单待办")){
                getAreaList("TSP","ORDERSERVICE",i);
            }else if(todoTypeList.get(i).getMenuName().equals("收费管理待办")){
                getAreaList("BPP","MANAGE",i);
            }else if(todoTypeList.get(i).getMenuName().equals("收费任务待办")){
                getAreaList("BPP","STAFF",i);
            }else if(todoTypeList.get(i).getMenuName().equals("设备巡检待办")){
                getAreaList("FMP","INSPECTION_OPERATOR",i);
            }
        }
    }

    /**
     * Maps the menu key to a role key, fetches the user's areas for that app and role, and
     * forwards them to the presenter call that matches the app key. A menu key not listed here
     * leaves the role key empty.
     */
    public void getAreaList(String appKey,String menuKey,int position){
        areaIds="";
        String roleKey="";
        if (menuKey.equals("ORDERMANAGER")){
            roleKey="WORKORDER_MANAGER";
        }else if (menuKey.equals("ORDERIMPLEMENT")){
            roleKey="WORKORDER_HANDLER";
        }else if (menuKey.equals("ORDERSERVICE")){
            roleKey="WORKORDER_SERVICE";
        }else if (menuKey.equals("MANAGE")){
            roleKey="TOLL_MANAGER";
        }else if (menuKey.equals("STAFF")){
            roleKey="TOLL_COLLECTOR";
        }else if (menuKey.equals("INSPECTION_OPERATOR")){
            roleKey="WORKORDER_MANAGER";
        }
        // The reply arrives through the callback; onError and onInvalid do nothing, so on failure
        // the row keeps its previous count.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey(appKey,roleKey, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // The placeholder text is used only for the log; parsing below still works on the
                // raw result.
                String msg = TextUtils.isEmpty(result) ? "无小区数据" : result;
                LogUtils.e(msg);
                List<AreaBasicsBean.ManageAreaDetailsBean> list = JSON.parseArray(result,AreaBasicsBean.ManageAreaDetailsBean.class);
                // A null parse result is replaced with an empty list, so the id list below is
                // still serialised instead of failing.
                if (list==null){
                    list=new ArrayList<>();
                }
                List<Integer> areaList =new ArrayList<>();
                for (AreaBasicsBean.ManageAreaDetailsBean bean:list){
                    // Null entries are skipped, so they add no id.
                    if (bean==null){
                        continue;
                    }
                    areaList.add(bean.getId());
                }
                // For a TSP row with menu key ORDERMANAGER, the filter sent below is this
                // serialised id list followed by ",ORDERMANAGER".
                areaIds=GsonUtil.toJson(areaList);
                if (appKey.equals("TSP")){
                    // The position is passed through so that the presenter's reply reaches the row
                    // that issued the request.
                    mPresenter.getTicketTodoList("todo_list",areaIds+","+menuKey,0,1,position);
                }else if (appKey.equals("BPP")){
                    mPresenter.getChargeTodoList("todo_list",areaIds+","+menuKey,0,1,"updated:desc",position);
                }else if (appKey.equals("FMP")){
                    // The inspection filter packs the area ids, a bracketed status list, an empty
                    // field and a trailing flag into one comma-separated string. It also passes
                    // the current user token taken from the SDK.
                    mPresenter.patrolTodoTasksList("todo_task",areaIds+","+"[NOT_PATROL,PATROLLING],,"+"NO","0","1",
                            SmartSdk.getInstance().getCommonBean().getxUserToken(),position);
                }

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onInvalid() {

            }
        });
    }

    @Override
    public void showInspectionTodoListContent(PatrolTaskListBean bean,int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showTicketTodoListContent(TicketTodoBean bean,int position) {
        // Stores the reported total on the row that issued the request, then redraws only that
        // row.
        todoTypeList.get(position).setNumber(bean.getTotalCount());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showTodoChargeListContent(OrdersBean bean,int position) {
        // Charge results report their count through getTotal rather than getTotalCount.
        todoTypeList.get(position).setNumber(bean.getTotal());
        adapter.notifyItemChanged(position);
    }

    /**
     * Builds the adapter once over the shared list; later calls only trigger a full refresh.
     * Because the adapter holds this same list instance, the counts written by the callbacks are
     * what bindData reads.
     */
    public final void setupAdapter() {
        if (todoTypeList!=null){
            if (adapter ==null){
                /*添加适配器*/
                adapter = new BaseRecyclerAdapter<TodoTypeBean>(this, todoTypeList){
                    @Override
                    public void bindData(RecyclerViewHolder viewHolder, int position, TodoTypeBean bean) {
                        viewHolder.getTextView(R.id.tv_name).setText(bean.getMenuName());
                        // A count of 0 shows the no-pending text and hides the badge with
                        // INVISIBLE, which keeps its space in the row. Any other count, for
                        // example 5, shows "5个待办" and makes the badge visible.
                        if (todoTypeList.get(position).getNumber()==0){
                            viewHolder.getTextView(R.id.tv_content).setText("暂无待办");
                            viewHolder.getTextView(R.id.tv_number).setVisibility(View.INVISIBLE);
                        }else {
                            viewHolder.getTextView(R.id.tv_content).setText(todoTypeList.get(position).getNumber()+"个待办");
                            viewHolder.getTextView(R.id.tv_number).setVisibility(View.VISIBLE);
                        }

                        // The icon is chosen by substring, checked in this order, so a name
                        // containing more than one keyword gets the first match's icon.
                        if (todoTypeList.get(position).getMenuName().contains("工单")){
                            Glide.with(TodoTypeListActivity.this).load(R.drawable.ticket_todo_icon).asBitmap().into(viewHolder.getImageView(R.id.ic_workList));
                        }else if (todoTypeList.get(position).getMenuName().contains("收费")){
                            Glide.with(TodoTypeListActivity.this).load(R.drawable.charge_todo_icon).asBitmap().into(viewHolder.getImageView(R.id.ic_workList));
                        }else if (todoTypeList.get(position).getMenuName().contains("巡检")){
                            Glide.with(TodoTypeListActivity.this).load(R.drawable.inspection_todo_icon).asBitmap().into(viewHolder.getImageView(R.id.ic_workList));
                        }

                    }
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.home_item_todo_type_list;
                    }
                };
                recyclerView.setAdapter(adapter);
                // Routes by exact menu name to one of three screens and passes a roleType extra to
                // the ticket and charge screens; a name that matches none does nothing.
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (TextUtils.equals(todoTypeList.get(position).getMenuName(),"工单管理待办")){
                            ARouter.getInstance().build("/app/TicketTodoListActivity").withString("roleType","MANAGER").navigation();
                        }else if (TextUtils.equals(todoTypeList.get(position).getMenuName(),"工单任务待办")){
                            ARouter.getInstance().build("/app/TicketTodoListActivity").withString("roleType","HANDLER").navigation();
                        }else if (TextUtils.equals(todoTypeList.get(position).getMenuName(),"工单派单待办")){
                            ARouter.getInstance().build("/app/TicketTodoListActivity").withString("roleType","SERVICE").navigation();
                        }else if (TextUtils.equals(todoTypeList.get(position).getMenuName(),"收费管理待办")){
                            ARouter.getInstance().build("/charge/ChargeTodoListActivity").withString("roleType","MANAGER").navigation();
                        }else if (TextUtils.equals(todoTypeList.get(position).getMenuName(),"收费任务待办")){
                            ARouter.getInstance().build("/charge/ChargeTodoListActivity").withString("roleType","TASK").navigation();
                        }else if (TextUtils.equals(todoTypeList.get(position).getMenuName(),"设备巡检待办")){
                            ARouter.getInstance().build("/inspection/InspectionTodoActivity").navigation();
                        }
                    }
                });
            }else {
                // A full refresh runs unless the list is both scrolling and computing layout at
                // once. RecyclerView throws if it is notified of a change while it computes
                // layout.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE||!recyclerView.isComputingLayout()){
                    adapter.notifyDataSetChanged();
                }

            }


        }
    }
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {

    }

    @Override
    public Context getContext() {
        return this;
    }


}
