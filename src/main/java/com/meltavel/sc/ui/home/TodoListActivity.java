/*
 * Shows the to-do screen, using a JSON menu list and three pending counts that ARouter injects
 * from the launching Intent. initViewData parses the menu list and shows the summed count in the
 * header. It binds one row per menu entry, picking the count by a keyword in the entry's name, and
 * sends row clicks to the matching screen by the same keywords. The activity registers with
 * DataTransmissionProvider in initViewData and unregisters in onDestroy. While registered, a
 * handled work-order event triggers a GET for the to-do count.
 */
package com.meltavel.sc.ui.home;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.entity.TodoEntity;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.home.adapter.TodoListAdapter;
import com.meltavel.sc.ui.ticket.create.WorkOrderWaitActivity;
import com.dralavel.library.manager.GsonManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_to_be_done)
@Route(path = "/app/TodoListActivity")
public class TodoListActivity extends NetworkActivity {

    @ViewInject(R.id.todo_recyclerView)
    private RecyclerView todo_recyclerView;
    @ViewInject(R.id.tv_toDoneNum)
    private TextView tv_toDoneNum;
    private List<TodoEntity> mData = new ArrayList<>();
    private TodoListAdapter mAdapter;
    /**
     * JSON array of menu entries, parsed into mMenuListBeanTodoList.
     */
    @Autowired
    String str;
    /**
     * Stays null when parsing gives null, and then no adapter is attached.
     */
    public List<UserPermissionEntity.MenuListBean> mMenuListBeanTodoList;
    /**
     * Pending counts from the Intent. Each is 0 when its extra is missing.
     */
    @Autowired
    int bppNumber;
    @Autowired
    int patrolNumber;
    @Autowired
    int ticketNumber;

    @Override
    public void initViewData() {
        // Must run first: until injection, str is null and the three counts are 0.
        ARouter.getInstance().inject(this);
        LogUtils.e(str+" okhttp");
        mMenuListBeanTodoList = GsonManager.jsonToArrayList(str, UserPermissionEntity.MenuListBean.class);

        goBack(TodoListActivity.this, false);
        setPageTitle(TodoListActivity.this, "待办事项");

        // Example: ticketNumber 3, bppNumber 2 and patrolNumber 1 give 6, shown as "6 个待办事项".
        int todoNumTotle = ticketNumber+bppNumber+patrolNumber;//待办数量总和
        tv_toDoneNum.setText(todoNumTotle+" 个待办事项");
        tv_toDoneNum.setOnClickListener(this);

        todo_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Guards against a missing or unparseable menu string; the list then stays empty.
        if(mMenuListBeanTodoList!=null) {
            LogUtils.e(mMenuListBeanTodoList.size()+" okhttp");
            BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> mBaseRecyclerAdapter = new BaseRecyclerAdapter<UserPermissionEntity.MenuListBean>(TodoListActivity.this, mMenuListBeanTodoList) {
                @Override
                public int getItemLayoutId(int ViewType) {
                    return R.layout.item_todo;

                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, UserPermissionEntity.MenuListBean item) {
                    // The icon field is handed to Glide as a load source for the row's image.
                    Glide.with(mContext).load(item.getIcon()).into(holder.getImageView(R.id.ic_workList));
                    holder.getTextView(R.id.tv_name).setText(item.getMenuName());

                    //根据name判断是否为工单 具体判读根据接口来确认
                    if (item.getMenuName().contains("工单")) {
                        // Keyword checks run in order, so a name containing both "工单" and "收费"
                        // shows ticketNumber. A name containing none of the keywords gets no
                        // content text from this method.
                        holder.getTextView(R.id.tv_content).setText("你有" + ticketNumber + "个未处理"+item.getMenuName());
                    }else if(item.getMenuName().contains("收费")) {
                        holder.getTextView(R.id.tv_content).setText("你有" + bppNumber + "个未处理"+item.getMenuName());
                    }else if(item.getMenuName().contains("巡检")) {
                        holder.getTextView(R.id.tv_content).setText("你有" + patrolNumber + "个未处理"+item.getMenuName());
                    }

                }
            };
            todo_recyclerView.setAdapter(mBaseRecyclerAdapter);
                // Looks up the clicked entry by adapter position in the same list that was bound.
                // The keyword order matches bindData, so a row's target screen agrees with the
                // count it showed.
                mBaseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(mMenuListBeanTodoList.get(position).getMenuName().contains("工单")){
                            // Work orders open through an explicit Intent. The other two targets
                            // are reached by ARouter path strings, which must match the @Route
                            // paths declared on those screens.
                            Intent intent = new Intent(TodoListActivity.this, WorkOrderWaitActivity.class);
                            startActivity(intent);
                        }else if(mMenuListBeanTodoList.get(position).getMenuName().contains("收费")){
                            ARouter.getInstance().build("/charge/ChargeTodoListActivity").navigation();

                        }else if(mMenuListBeanTodoList.get(position).getMenuName().contains("巡检")){
                            ARouter.getInstance().build("/inspection/InspectionTodoActivity").navigation();
                        }
                    }
            });
        }


        // Registration lets onEvent receive WorderOrderAction events; it is undone in onDestroy.
        DataTransmissionProvider.getInstance().register(this);
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void sendRequest(int requestType) {

    }

    @Override
    public void responseData(String responseInfo, String requestType) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy() so a destroyed activity stops receiving events.
        DataTransmissionProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(WorderOrderAction addAction) {
        // Only the "dealWith_work_order_detail" type is acted on; any other type falls through the
        // switch unhandled.
        switch (addAction.getType()) {
            case "dealWith_work_order_detail":
                // Sends a GET to the to-do count API with an empty parameter map. It tags the
                // request "getToDoConut" and passes this activity as the controller's callback
                // target.
                new HttpController().doGet("getToDoConut", ApiUrlServer.getTodoCountApi(), new HashMap<>(), "component_common", TodoListActivity.this);

                break;
        }
    }
}
