package com.meltavel.sc.ui.ticket.create;

import android.content.Intent;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.base.Joiner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.entity.TodoTicketWaitEntity;
import com.meltavel.sc.manager.Constant;
import com.meltavel.sc.manager.action.UserLoginAction;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.ticket.TicketsDeatilActivity;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.dralavel.library.manager.GsonManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.dralavel.library.viewType.ProgressActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 待办
 * */
@ContentView(R.layout.activity_workorder_wait)
@Route(path = "/app/WorkOrderWaitActivity")
public class WorkOrderWaitActivity extends NetworkActivity implements RadioGroup.OnCheckedChangeListener, XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemClickListener {
    @ViewInject(R.id.wait_segmented)
    private SegmentedGroup mSegmentedGroup;
    @ViewInject(R.id.btn_wait)
    private RadioButton btn_wait;
    @ViewInject(R.id.btn_knot)
    private RadioButton btn_knot;
    @ViewInject(R.id.XRecyclerView)
    private XRecyclerView XRecyclerView;
    @ViewInject(R.id.typePageProgress)
    private ProgressActivity typePageProgress;//验证页面状态的工具
    /**
     * Replaced outright by the parsed list on page 0 and appended to on later pages; the adapter
     * is bound to whichever list instance is current when the adapter is created.
     */
    private List<TodoTicketWaitEntity.Tickets> tickets = new ArrayList<>();//接收实体类
    /**
     * Page index sent as pageIndex: 0 after a refresh, a tab switch or a done_work_order_detail
     * event, and raised by one on each load-more.
     */
    private int i = 0;
    /**
     * Set to null whenever the list is reset, so that responseData creates a fresh adapter over
     * the new tickets instance instead of notifying the old one.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * Stays empty when the login info carries no permissions; rows then fall back to the plain
     * StateCompetenceManagement label.
     */
    private List<String> mList = new ArrayList<>();//权限数组
    @ViewInject(R.id.tv_share_btn)
    private RelativeLayout tv_share_btn;//设置页面的三点btn
    @ViewInject(R.id.share_image)
    private ImageView share_image;//设置页面的三点btn
    /**
     * Also selects which endpoint refresh and load-more call.
     */
    private boolean mBoolean = true;//true为待办，false为完成


    @Override
    public void initViewData() {
        goBack(this, false);
        setPageTitle(this, "工单待办");
        // Every link of the chain is null-checked before the length is read; only a non-empty
        // permission array fills mList and shows the management button, so onViewClick can fire
        // only in that case.
        if (LoginManager.getInstance().getUserInfoOld() != null && LoginManager.getInstance().getUserInfoOld().userPermissionArray != null && LoginManager.getInstance().getUserInfoOld().userPermissionArray.length > 0) {
            List<String> list = Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray);
            // Copied into an ArrayList because Arrays.asList returns a fixed-size view backed by
            // the array.
            mList = new ArrayList<>(list);
            tv_share_btn.setVisibility(View.VISIBLE);
            share_image.setImageDrawable(getResources().getDrawable(R.mipmap.work_order_management));
            tv_share_btn.setOnClickListener(this);
        }
        // The default tab is checked before the listener is attached, so this initial check does
        // not run onCheckedChanged.
        mSegmentedGroup.check(R.id.btn_wait);//设置默认选中的View
        mSegmentedGroup.setOnCheckedChangeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        XRecyclerView.setLayoutManager(layoutManager);
        XRecyclerView.setHasFixedSize(true);
        XRecyclerView.setLoadingListener(this);
        XRecyclerView.setPullRefreshEnabled(true);
        XRecyclerView.setLoadingMoreEnabled(true);
        // Matched by the unregister in onDestroy; the two @Subscribe handlers receive events only
        // while registered.
        DataTransmissionProvider.getInstance().register(this);
        getLoadingDialog().setMessage("正在加载,请稍后...");//设置progressDialog的提示文字

    }


    /**
     * 设置页面的监听方法
     */
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The click listener is attached to this button only when the user has permissions, so
            // this branch is never reached otherwise.
            case R.id.tv_share_btn:
                Intent intent = new Intent(this, WorkOrderManagementActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 发送端
     */
    @Override
    public void sendRequest(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", "20");
        new HttpController().doGet("TodoTicket", ApiUrlServer.getWorkTicketListTodoApi(), map, "component_common", this);
    }

    /**
     * 动态添加权限
     */
    private String PermissionsParameter() {
        // Maps each permission through the wait or end table of StateCompetence, chosen by the
        // current tab, and drops empty results.
        List<String> state_competence_array = new ArrayList<>();
        for (String str : mList) {
            String State_Competence;
            if (mBoolean) {
                State_Competence = StateCompetence.State_Competence_wait(str);
            } else {
                State_Competence = StateCompetence.State_Competence_End(str);
            }
            if (!TextUtils.isEmpty(State_Competence)) {
                state_competence_array.add(State_Competence);
            }
        }
        // Passing through a HashSet removes duplicates but loses order, so mapped values
        // ["A","B","A"] yield either "A,B" or "B,A".
        List<String> PermissionsArray = new ArrayList<>(new HashSet<>(state_competence_array));
        return Joiner.on(",").join(PermissionsArray);
    }

    /**
     * 传参完成
     *
     * @param str
     */
    public void getData(String str) {
        // Same parameters and tag as sendRequest, but against the finished-ticket endpoint and
        // with the page already given as a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", str);
        map.put("pageSize", "20");
        new HttpController().doGet("TodoTicket", ApiUrlServer.getWorkTicketListDoneApi(), map, "component_common", this);
    }

    @Override
    public void responseData(String result, String whereRequest) {
        if (mBoolean){
            YcLogUtil.e("工单待办:"+result);
        }else {
            YcLogUtil.e("工单办结:"+result);
        }



        //        XRecyclerView加载数据
        switch (whereRequest) {
            case "TodoTicket":
                YcLogUtil.e(result);
                // The dialog and both pull indicators are stopped before parsing, so they end even
                // when the page turns out empty.
                disMissLoadDialog();//停止加载
                XRecyclerView.refreshComplete();//停止上拉下拉
                XRecyclerView.loadMoreComplete();//停止上拉下拉
                TodoTicketWaitEntity todoTicketWaitEntity = GsonManager.fromJson(result, TodoTicketWaitEntity.class);
                // Page 0 replaces the list; if it is empty, ListBack shows the empty page and the
                // break skips adapter creation, leaving mAdapter null for the next response.
                if (i == 0) {
                    tickets = todoTicketWaitEntity.getTickets();
                    if (ListBack()) {
                        break;
                    }
                } else if (i > 0) {
                    // Later pages only append; an empty later page leaves both the list and the
                    // visible content as they were.
                    tickets.addAll(todoTicketWaitEntity.getTickets());

                }
                YcLogUtil.e("" + tickets.size());
                // A null adapter means a reset or the first response, so a new adapter is bound to
                // the current tickets list; otherwise the same list has grown and notifying is
                // enough.
                if (mAdapter == null) {
                    mAdapter = new BaseRecyclerAdapter<TodoTicketWaitEntity.Tickets>(this, tickets) {
                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.activity_workorder_wait_item;
                        }

                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, TodoTicketWaitEntity.Tickets item) {
                            holder.getTextView(R.id.project).setText(item.getTicketCategoryName());
                            TextView wordStatus = holder.getTextView(R.id.status);
                            // Standard priority hides the badge, urgent shows it in yellow, and
                            // very urgent shows it in red.
                            if (item.getTicketPriorityName().equals("标准")) {
                                wordStatus.setVisibility(View.GONE);
                            } else if (item.getTicketPriorityName().equals("紧急")) {
                                wordStatus.setText(item.getTicketPriorityName());
                                wordStatus.setTextColor(mContext.getResources().getColor(R.color.work_order_wait_text_bg_status_2));
                                wordStatus.setBackgroundResource(R.drawable.todo_ticket_wait_status_yellow);
                                wordStatus.setVisibility(View.VISIBLE);
                            } else if (item.getTicketPriorityName().equals("非常紧急")) {
                                wordStatus.setText(item.getTicketPriorityName());
                                wordStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                                wordStatus.setBackgroundResource(R.drawable.common_ticket_red);
                                wordStatus.setVisibility(View.VISIBLE);
                            }
                            // Label derived from the ticket state and the whole permission list;
                            // it is either shown as is or gated by the loop below.
                            String StateCompetence = com.meltavel.sc.ui.ticket.create.StateCompetence.StateCompetenceManagement(item.getTicketState(), WorkOrderWaitActivity.this.mList);
                            String status = null;
                            // This i is local and shadows the page field. For NOTASSIGNED,
                            // ASSIGNED and PROCESSING, status becomes the label once any
                            // permission equals the state's required permission or
                            // LIST_TICKET_STATUS, and ends as "" if none does. Example: ASSIGNED
                            // with mList ["X","PROCESS_TICKET_TODO"] sets "" on the first pass,
                            // then the label on the second, and stops.
                            for (int i = 0; i < WorkOrderWaitActivity.this.mList.size(); i++) {//通过状态码去获取相对应的权限
                                if ("NOTASSIGNED".equals(item.getTicketState())) {
                                    if (WorkOrderWaitActivity.this.mList.get(i).equals("ASSIGN_TICKET_TODO") || WorkOrderWaitActivity.this.mList.get(i).equals("LIST_TICKET_STATUS")) {
                                        status = StateCompetence;
                                        break;
                                    } else {
                                        status = "";
                                    }
                                } else if ("ASSIGNED".equals(item.getTicketState())) {
                                    if (WorkOrderWaitActivity.this.mList.get(i).equals("PROCESS_TICKET_TODO") || WorkOrderWaitActivity.this.mList.get(i).equals("LIST_TICKET_STATUS")) {
                                        status = StateCompetence;
                                        break;
                                    } else {
                                        status = "";
                                    }
                                } else if ("PROCESSING".equals(item.getTicketState())) {
                                    if (WorkOrderWaitActivity.this.mList.get(i).equals("PROCESS_TICKET_TODO") || WorkOrderWaitActivity.this.mList.get(i).equals("LIST_TICKET_STATUS")) {
                                        status = StateCompetence;
                                        break;
                                    } else {
                                        status = "";
                                    }
                                }
                            }
                            // status is still null when mList is empty or the state is none of the
                            // three, so the label is shown without any permission gate.
                            if (status == null) {//未匹配到状态，直接使用StateCompetence的结果
                                if (!TextUtils.isEmpty(StateCompetence)) {
                                    holder.getTextView(R.id.status_onclick).setText(StateCompetence);
                                    holder.getTextView(R.id.status_onclick).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getTextView(R.id.status_onclick).setVisibility(View.GONE);
                                }
                            } else {//返回相对应权限
                                // An empty status means the user lacks the needed permission for
                                // this state, so the action label is hidden.
                                if (!TextUtils.isEmpty(status)) {
                                    holder.getTextView(R.id.status_onclick).setText(status);
                                    holder.getTextView(R.id.status_onclick).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getTextView(R.id.status_onclick).setVisibility(View.GONE);
                                }
                            }
                            //提报位置
                            holder.getTextView(R.id.mention_position).setText(item.getSubmitAddress());
                            //提报时间
                            holder.getTextView(R.id.mention_time).setText(item.getCreatedTime());
                            //提报人
                            if (TextUtils.isEmpty(item.submitUserName) || TextUtils.isEmpty(item.submitUserPhone)) {
                                holder.getView(R.id.owner_relative).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.mention_owner_name).setText(item.submitUserName);
                                holder.getTextView(R.id.mention_owner_phone).setText(item.submitUserPhone);
                                holder.getView(R.id.owner_relative).setVisibility(View.VISIBLE);
                            }
                            //上门预约时间
                            if (TextUtils.isEmpty(item.getBookedDate())) {
                                holder.getView(R.id.time_reservation_relative).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.time_reservation).setText(item.getBookedDate());
                                holder.getView(R.id.time_reservation_relative).setVisibility(View.VISIBLE);
                            }
                        }
                    };
                    XRecyclerView.setAdapter(mAdapter);
                    // The click listener is attached only to a newly created adapter; later pages
                    // reuse it through notifyDataSetChanged.
                    mAdapter.setOnItemClickListener(this);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 添加列表展示背景图
     */
    private boolean ListBack() {
        // The empty-page text differs by tab, and the button on either empty page closes the
        // activity. Returning true tells responseData to stop before building an adapter.
        if (Lists.isEmpty(tickets)) {
            if (mBoolean) {
                typePageProgress.showEmpty(getResources().getDrawable(R.mipmap.ic_no_ticket), Constant.EMPTY_WAIT_CONTENT, Constant.EMPTY_BUTTON_CONTENT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                typePageProgress.showEmpty(getResources().getDrawable(R.mipmap.ic_no_ticket), Constant.EMPTY_FINISH_CONTENT, Constant.EMPTY_BUTTON_CONTENT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            return true;
        } else {
            // Restores the list view when a previous load had left the empty page showing.
            typePageProgress.showContent();
            return false;
        }

    }

    //    反注册eventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is gone, pairing with the register in
        // initViewData.
        DataTransmissionProvider.getInstance().unregister(this);
    }

    /**
     * 接收消息
     *
     * @param action
     */
    @Subscribe
    public void onEvent(UserLoginAction action) {
        switch (action.getType()) {
            // This login-action type reloads the current tab from page 0.
            case "look_bulletin_List":
                onRefresh();
                break;
        }

    }

//    刷新界面

    @Override
    public void onRefresh() {
        // Resets paging, drops the adapter and clears the list, then asks for page 0 of the
        // current tab's endpoint, so responseData treats the reply as a replacement.
        i = 0;
        mAdapter = null;
        XRecyclerView.removeAllViews();
        tickets.clear();
        if (mBoolean) {
            sendRequest(i);
        } else {
            getData(i + "");
        }
        Log.e("-------刷新---------", mBoolean + "");
    }

//    加载界面
    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 1,
        // which responseData appends.
        i++;
        if (mBoolean) {
            sendRequest(i);
        } else {
            getData(i + "");
        }
        Log.e("-------加载---------", mBoolean + "");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each branch sets mBoolean first, so later refresh and load-more calls use the matching
        // endpoint, then performs the same reset as onRefresh and fetches page 0.
        switch (checkedId) {
            case R.id.btn_wait:
                mBoolean = true;
                i = 0;
                tickets.clear();
                mAdapter = null;
                XRecyclerView.removeAllViews();
                sendRequest(0);
                break;
            case R.id.btn_knot:
                mBoolean = false;
                i = 0;
                tickets.clear();
                mAdapter = null;
                XRecyclerView.removeAllViews();
                getData("0");
                break;
        }

    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // One is subtracted from pos before indexing tickets, so a reported position of 1 opens
        // the first ticket.
        startActivity(TicketsDeatilActivity.createIntent(this, tickets.get(pos - 1).getTicketId()));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 接收消息
     *
     * @param action
     */
    @Subscribe
    public void onEvent(WorderOrderAction action) {
        switch (action.getType()) {
            // Same reset and page-0 reload as onRefresh, for the current tab.
            case "done_work_order_detail":
                i = 0;
                mAdapter = null;
                XRecyclerView.removeAllViews();
                tickets.clear();
                if (mBoolean) {
                    sendRequest(i);
                } else {
                    getData(i + "");
                }
                YcLogUtil.e("------onEvent-刷新---------" + mBoolean);
                break;
            case "dealWith_work_order_detail":
                // This action type closes the list instead of reloading it.
                finish();
                break;

        }

    }
}
