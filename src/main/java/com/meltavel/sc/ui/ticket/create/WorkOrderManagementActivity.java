package com.meltavel.sc.ui.ticket.create;

import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.entity.TodoTicketWaitEntity;
import com.meltavel.sc.manager.Constant;
import com.meltavel.sc.manager.action.UserLoginAction;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.ticket.TicketsDeatilActivity;
import com.meltavel.sc.ui.ticket.adapter.PopupWindowAdapter;
import com.dralavel.library.manager.GsonManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.dralavel.library.viewType.ProgressActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 *   工单管理
 */

@ContentView(R.layout.activity_workorder_management)
@Route(path = "/app/WorkOrderManagementActivity")
public class WorkOrderManagementActivity extends NetworkActivity implements XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemClickListener, PopupWindowAdapter.OnBackClickListener {

    /**
     * Switches the page between the ticket list and an empty-state view with an icon, message and
     * button.
     */
    @ViewInject(R.id.typePageProgress)
    private ProgressActivity typePageProgress;

    /**
     * The field has the same name as its type, so in expressions such as
     * XRecyclerView.refreshComplete() the name resolves to this list instance, while casts like
     * (XRecyclerView) still name the type.
     */
    @ViewInject(R.id.XRecyclerView)
    private XRecyclerView XRecyclerView;

    /**
     * Built lazily in responseData around tickets; setting it to null forces the next reply to
     * build a new adapter and attach it to the list.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * Backing list for mAdapter: a reply for page 0 replaces it with the parsed page, and later
     * pages are appended to it.
     */
    private List<TodoTicketWaitEntity.Tickets> tickets = new ArrayList<>();

    @ViewInject(R.id.activity_title)
    private TextView activity_title;

    @ViewInject(R.id.next)
    private ImageView next;

    /**
     * Zero-based page index sent as pageIndex. onRefresh and the state cells set it to 0,
     * onLoadMore increments it, and responseData reads it to choose between replacing and
     * appending.
     */
    private int i = 0;

    @ViewInject(R.id.line)
    private View line;

    /**
     * Recreated on each title tap by showPopupWindow; onBackClick dismisses it after a scope is
     * picked.
     */
    private PopupWindow mPopupWindow;
    /**
     * Content of the scope popup, inflated once in initViewData and handed to every new
     * PopupWindow.
     */
    private XRecyclerView mXRecyclerView;

    private PopupWindowAdapter popupWindowAdapter;
    /**
     * Scope choices shown in the popup. AddPopupWindowData refills it before each opening, and
     * refresh and load-more empty it.
     */
    private List<PopupWindowEntity> mPopupWindowEntityList = new ArrayList<>();
    /**
     * Collects each summary cell AddView inflates; DeleteView empties it together with the two
     * rows.
     */
    private List<View> views = new ArrayList<>();

    @ViewInject(R.id.linear_view_one)
    private LinearLayout linear_view_one;

    @ViewInject(R.id.linear_view_two)
    private LinearLayout linear_view_two;

    @ViewInject(R.id.image_up)
    private ImageView image_up;

    @ViewInject(R.id.view)
    private View mView;

    @ViewInject(R.id.view_line)
    private View view_line;

    private boolean mBoolean = false;//是否展开

    /**
     * The user's permission codes; they pick the default scope, decide when the action parameter
     * is sent empty, and gate the action label on each ticket row.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Summary entries from the latest reply plus two entries added locally; AddData splits them
     * into summaryListOne (first row) and summaryListTwo (second row).
     */
    private List<TodoTicketWaitEntity.Summary> summaryList = new ArrayList<>();
    private List<TodoTicketWaitEntity.Summary> summaryListOne = new ArrayList<>();
    private List<TodoTicketWaitEntity.Summary> summaryListTwo = new ArrayList<>();

    /**
     * Scratch references that setView reassigns for each cell it fills; they only ever point at
     * the cell being built.
     */
    private ImageView image_view_ic;
    private TextView tv_name;
    private TextView tvCount;

    /**
     * Selected ticket state. "VIEW" means no state filter: requests go through sendRequest or
     * getData without a state parameter, while any other value goes through getDataList as the
     * state parameter.
     */
    private String stateId = "VIEW";
    /**
     * Selected scope. "VIEW_SYS" asks for all of the user's actions joined together, or an empty
     * action for users holding MANAGE_TICKET_LIST; any other value is sent as the action itself.
     */
    private String titleId = "VIEW_SYS";

    /**
     * Assigned in AddView's second-row loop and read by setView's placeholder case, so it refers
     * to the click target of the second-row cell being built at that moment.
     */
    private LinearLayout view_state;

    /**
     * Sets the default scope from permissions, configures the main list for pull-to-refresh and
     * paging, and builds the scope popup. It also registers for bus events and sets the loading
     * message that responseData later dismisses.
     */
    @Override
    public void initViewData() {

        goBack(this, false);

        setPageTitle(this, "工单列表");

        mList = new ArrayList<>();
        // Copies the permission array into a mutable list, which later request building and row
        // binding read.
        mList.addAll(Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray));

        //判断默认的处理权限
        for (int i = 0; i < mList.size(); i++) {
            // The local i shadows the page counter field, which stays untouched. VIEW_ME_TICKET
            // sets the scope to VIEW_ME but scanning continues, while VIEW_SYS_TICKET sets
            // VIEW_SYS and stops. So [VIEW_ME_TICKET, VIEW_SYS_TICKET] ends at VIEW_SYS,
            // [VIEW_ME_TICKET] ends at VIEW_ME, and a list with neither keeps the VIEW_SYS
            // default.
            if ("VIEW_ME_TICKET".equals(mList.get(i))) {
                titleId = "VIEW_ME";
            } else if ("VIEW_SYS_TICKET".equals(mList.get(i))) {
                titleId = "VIEW_SYS";
                break;
            }
        }
        YcLogUtil.e("----------默认 titleId---------------" + titleId);

        // The arrow beside the title shows the popup state: down while closed, up while open.
        next.setVisibility(View.VISIBLE);

        next.setImageDrawable(getResources().getDrawable(R.mipmap.ico_xiala_down));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        XRecyclerView.setLayoutManager(layoutManager);
        XRecyclerView.setHasFixedSize(true);
        // This activity receives pull-to-refresh and load-more callbacks as onRefresh and
        // onLoadMore.
        XRecyclerView.setLoadingListener(this);
        XRecyclerView.setPullRefreshEnabled(true);
        XRecyclerView.setLoadingMoreEnabled(true);

        activity_title.setOnClickListener(this);

        // The second summary row and its divider start hidden; image_up toggles them.
        view_line.setVisibility(View.GONE);
        image_up.setOnClickListener(this);
        linear_view_two.setVisibility(View.GONE);

        //弹窗
        mXRecyclerView = (XRecyclerView) LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        // The adapter gets the same list object that AddPopupWindowData fills, and picks are
        // reported back through onBackClick.
        popupWindowAdapter = new PopupWindowAdapter(this, mPopupWindowEntityList);
        mXRecyclerView.setAdapter(popupWindowAdapter);
        XRecyclerView.setPullRefreshEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(manager);
        // The popup list is a fixed menu, so refresh and paging are turned off for it.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        popupWindowAdapter.setOnBackClickListener(this);
        // Fills the scope list once so the adapter has entries before the first opening.
        AddPopupWindowData();
        // Paired with the unregister call in onDestroy; it lets the two @Subscribe onEvent methods
        // receive bus events.
        DataTransmissionProvider.getInstance().register(this);

        getLoadingDialog().setMessage("正在加载,请稍后...");
    }

    /**
     * 数据添加
     */
    private void AddPopupWindowData() {
        // Builds six scope choices in a fixed order and appends them to mPopupWindowEntityList.
        // mTemp records each added name followed by a comma, so a name already present is skipped.
        // With the six distinct names here, all six are added and "全部工单" (VIEW_SYS) ends up first.
        String mTemp = "";
        for (int i = 0; i < 6; i++) {
            String name = "";
            String id = "";
            if (i == 0) {
                name = "全部工单";
                id = "VIEW_SYS";
            } else if (i == 1) {
                name = "我的创建";
                id = "CREATED_BY_ME";
            } else if (i == 2) {
                name = "我的派单";
                id = "ASSIGNED_BY_ME";
            } else if (i == 3) {
                name = "我的处理";
                id = "PROCESSED_BY_ME";
            } else if (i == 4) {
                name = "我的转派";
                id = "FORWARD_BY_ME";
            } else if (i == 5) {
                name = "我的关闭";
                id = "CLOSED_BY_ME";
            }

            // The check is a substring test on the comma-joined names, so a name contained in an
            // earlier one would also be skipped.
            if (!mTemp.contains(name)) {
                mTemp = mTemp + name + ",";

                PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
                popupWindowEntity.setName(name);
                popupWindowEntity.setId(id);

                // The all-tickets entry is forced to the top of the list; the other entries keep
                // their loop order.
                if (name.equals("全部工单")) {
                    mPopupWindowEntityList.add(0, popupWindowEntity);
                } else {
                    mPopupWindowEntityList.add(popupWindowEntity);
                }

            }
        }
    }

    /**
     * Handles the two click listeners registered in initViewData: the title opens the scope popup,
     * and image_up expands or collapses the second summary row.
     */
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.activity_title:
                // Clearing before refilling keeps the popup at six entries, since refresh and
                // load-more may have emptied the list in between.
                mPopupWindowEntityList.clear();
                AddPopupWindowData();
                next.setImageDrawable(getResources().getDrawable(R.mipmap.ico_xiala_up));

                // Passes the current scope along with the list, or "0" when no scope is set.
                if (!TextUtils.isEmpty(titleId)) {
                    popupWindowAdapter.updateData(mPopupWindowEntityList, titleId);
                } else {
                    popupWindowAdapter.updateData(mPopupWindowEntityList, "0");
                }
                showPopupWindow(line);
                break;

            case R.id.image_up:
                // mBoolean tracks whether the second row is expanded; each tap flips it and swaps
                // the row, divider and icon to match.
                if (mBoolean) {
                    mBoolean = false;
                    linear_view_two.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    image_up.setImageDrawable(getResources().getDrawable(R.mipmap.list_more_open));
                } else {
                    mBoolean = true;
                    linear_view_two.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    image_up.setImageDrawable(getResources().getDrawable(R.mipmap.list_more_close));
                }
                break;
        }
    }

    /**
     * 发送数据请求
     */
    @Override
    public void sendRequest(int page) {

        // Requests page `page` with 20 tickets and no state filter, using the current scope.
        // Refresh and load-more use it while stateId is "VIEW", and so do the state cells when
        // "VIEW" is picked from the second row.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", "20");

        // Under the VIEW_SYS scope, the action is the five personal actions joined by commas.
        // Holding MANAGE_TICKET_LIST anywhere in the permissions overwrites it with an empty
        // string. For example, [VIEW_SYS_TICKET] sends the joined list, while [MANAGE_TICKET_LIST,
        // VIEW_SYS_TICKET] sends "".
        if ("VIEW_SYS".equals(titleId)) {
            map.put("action", "CREATED_BY_ME,ASSIGNED_BY_ME,PROCESSED_BY_ME,FORWARD_BY_ME,CLOSED_BY_ME");
            for (int j = 0; j < mList.size(); j++) {
                if ("MANAGE_TICKET_LIST".equals(mList.get(j))) {
                    map.put("action", "");
                }
            }
        } else {
            // Any other scope, such as VIEW_ME or CREATED_BY_ME, is sent unchanged as the action.
            map.put("action", titleId);
        }
        new HttpController().doGet("TodoTicket", ApiUrlServer.getWorkTicketListApi(), map, "component_common", this);

    }

    /**
     * Builds the same request as sendRequest, but always for page 0 and with the scope passed as
     * action rather than read from titleId. onBackClick uses it right after a new scope is picked.
     */
    protected void getData(String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", "0");
        map.put("pageSize", "20");

        if ("VIEW_SYS".equals(action)) {
            map.put("action", "CREATED_BY_ME,ASSIGNED_BY_ME,PROCESSED_BY_ME,FORWARD_BY_ME,CLOSED_BY_ME");
            for (int j = 0; j < mList.size(); j++) {
                if ("MANAGE_TICKET_LIST".equals(mList.get(j))) {
                    map.put("action", "");
                }
            }
        } else {
            map.put("action", action);
        }
        new HttpController().doGet("TodoTicket", ApiUrlServer.getWorkTicketListApi(), map, "component_common", this);
    }

    /**
     * 按状态获取工单列表
     */
    protected void getDataList(String state, String titleId, int i) {

        // Builds the sendRequest query plus a state parameter, for page i and scope titleId; the
        // parameters shadow the fields of the same names. It is used whenever stateId is not
        // "VIEW", and by first-row cells for any state.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(i));
        map.put("pageSize", "20");
        map.put("state", state);
        if ("VIEW_SYS".equals(titleId)) {
            map.put("action", "CREATED_BY_ME,ASSIGNED_BY_ME,PROCESSED_BY_ME,FORWARD_BY_ME,CLOSED_BY_ME");
            for (int j = 0; j < mList.size(); j++) {
                if ("MANAGE_TICKET_LIST".equals(mList.get(j))) {
                    map.put("action", "");
                }
            }
        } else {
            map.put("action", titleId);
        }
        new HttpController().doGet("TodoTicket", ApiUrlServer.getWorkTicketListApi(), map, "component_common", this);
    }

    /**
     * 数据展示
     */
    @Override
    public void responseData(String result, String whereRequest) {
        YcLogUtil.e("工单列表:" + result);

        switch (whereRequest) {

            case "TodoTicket":
                // Dismisses the loading dialog and ends the pull-refresh animation before parsing,
                // so both are reset even if the reply holds no tickets.
                disMissLoadDialog();
                XRecyclerView.refreshComplete();
                // The summary bar is rebuilt from scratch on every reply, page 0 or not: old cells
                // are removed, the three summary lists are emptied, and AddData and AddView
                // recreate the cells from the new summary.
                DeleteView();
                TodoTicketWaitEntity ticketWaitEntity = GsonManager.fromJson(result, TodoTicketWaitEntity.class);
                summaryList.clear();
                summaryListOne.clear();
                summaryListTwo.clear();
                AddData(ticketWaitEntity);
                AddView();
                // On page 0, tickets is replaced by the parsed list. If that list is empty, the
                // empty view is shown and the break skips adapter setup; its button closes the
                // screen. On later pages the parsed tickets are appended.
                if (i == 0) {
                    YcLogUtil.e("------------i = ---------------------->" + i);
                    tickets = ticketWaitEntity.getTickets();
                    if (tickets.size() == 0) {
                        typePageProgress.showEmpty(getResources().getDrawable(R.mipmap.ic_no_ticket), Constant.EMPTY_MANAGEMENT_CONTENT,
                                Constant.EMPTY_BUTTON_CONTENT, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                        break;
                    } else {
                        typePageProgress.showContent();
                    }
                } else if (i > 0) {
                    tickets.addAll(ticketWaitEntity.getTickets());
                }

                YcLogUtil.e("------------tickets的大小-----------------------tickets = " + tickets.size());

                // A null adapter means the list was reset, so a new adapter is built around the
                // current tickets list and attached. Otherwise the existing adapter already holds
                // tickets and only needs to be notified of appended rows.
                if (mAdapter == null) {
                    mAdapter = new BaseRecyclerAdapter<TodoTicketWaitEntity.Tickets>(this, tickets) {
                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.activity_workorder_wait_item;
                        }

                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, TodoTicketWaitEntity.Tickets item) {
                            holder.getTextView(R.id.project).setText(item.getTicketCategoryName());
                            TextView status = holder.getTextView(R.id.status);
                            // The priority badge is hidden for "标准". "紧急" gets the yellow style
                            // and "非常紧急" the red one.
                            if (item.getTicketPriorityName().equals("标准")) {
                                status.setVisibility(View.GONE);
                            } else if (item.getTicketPriorityName().equals("紧急")) {
                                status.setText(item.getTicketPriorityName());
                                status.setTextColor(mContext.getResources().getColor(R.color.work_order_wait_text_bg_status_2));
                                status.setBackgroundResource(R.drawable.todo_ticket_wait_status_yellow);
                                status.setVisibility(View.VISIBLE);
                            } else if (item.getTicketPriorityName().equals("非常紧急")) {
                                status.setText(item.getTicketPriorityName());
                                status.setTextColor(mContext.getResources().getColor(R.color.red));
                                status.setBackgroundResource(R.drawable.common_ticket_red);
                                status.setVisibility(View.VISIBLE);
                            }
                            // competence is the action label for the ticket's state, computed from
                            // the permissions by StateCompetence.
                            String competence = StateCompetence.StateCompetenceManagement(item.getTicketState(), WorkOrderManagementActivity.this.mList);

                            String competenceTemp = null;
                            // For NOTASSIGNED, ASSIGNED and PROCESSING, the label is kept only if
                            // some permission matches the pair allowed for that state; otherwise
                            // competenceTemp becomes "" and the label is hidden. Example: ASSIGNED
                            // with [VIEW_SYS_TICKET, PROCESS_TICKET_LIST] first sets "", then
                            // matches and keeps the label, whereas [VIEW_SYS_TICKET] alone hides
                            // it. Other states, and an empty permission list, leave competenceTemp
                            // null.
                            for (int i = 0; i < WorkOrderManagementActivity.this.mList.size(); i++) {

                                if ("NOTASSIGNED".equals(item.getTicketState())) {
                                    if (WorkOrderManagementActivity.this.mList.get(i).equals("ASSIGN_TICKET_LIST") ||
                                            WorkOrderManagementActivity.this.mList.get(i).equals("LIST_TICKET_STATUS")) {
                                        competenceTemp = competence;
                                        break;
                                    } else {
                                        competenceTemp = "";
                                    }
                                } else if ("ASSIGNED".equals(item.getTicketState())) {
                                    if (WorkOrderManagementActivity.this.mList.get(i).equals("PROCESS_TICKET_LIST") ||
                                            WorkOrderManagementActivity.this.mList.get(i).equals("LIST_TICKET_STATUS")) {
                                        competenceTemp = competence;
                                        break;
                                    } else {
                                        competenceTemp = "";
                                    }
                                } else if ("PROCESSING".equals(item.getTicketState())) {
                                    if (WorkOrderManagementActivity.this.mList.get(i).equals("PROCESS_TICKET_LIST") ||
                                            WorkOrderManagementActivity.this.mList.get(i).equals("LIST_TICKET_STATUS")) {
                                        competenceTemp = competence;
                                        break;
                                    } else {
                                        competenceTemp = "";
                                    }
                                }
                            }
                            // null means no state gate applied, so the raw label is shown when it
                            // is non-empty; otherwise competenceTemp decides.
                            if (competenceTemp == null) {
                                if (!TextUtils.isEmpty(competence)) {
                                    holder.getTextView(R.id.status_onclick).setText(competence);
                                    holder.getTextView(R.id.status_onclick).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getTextView(R.id.status_onclick).setVisibility(View.GONE);
                                }
                            } else if (!TextUtils.isEmpty(competenceTemp)) {
                                holder.getTextView(R.id.status_onclick).setText(competenceTemp);
                                holder.getTextView(R.id.status_onclick).setVisibility(View.VISIBLE);
                            } else {
                                holder.getTextView(R.id.status_onclick).setVisibility(View.GONE);
                            }
                            holder.getTextView(R.id.mention_position).setText(item.getSubmitAddress());
                            holder.getTextView(R.id.mention_time).setText(item.getCreatedTime());
                            // The owner row appears only when both the name and the phone are
                            // present.
                            if (TextUtils.isEmpty(item.submitUserName) || TextUtils.isEmpty(item.submitUserPhone)) {
                                holder.getView(R.id.owner_relative).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.mention_owner_name).setText(item.submitUserName);
                                holder.getTextView(R.id.mention_owner_phone).setText(item.submitUserPhone);
                                holder.getView(R.id.owner_relative).setVisibility(View.VISIBLE);
                            }
                            // The reservation row is hidden when the ticket has no booked date.
                            if (TextUtils.isEmpty(item.getBookedDate())) {
                                holder.getView(R.id.time_reservation_relative).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.time_reservation).setText(item.getBookedDate());
                                holder.getView(R.id.time_reservation_relative).setVisibility(View.VISIBLE);
                            }
                        }
                    };
                    XRecyclerView.setAdapter(mAdapter);
                    // Row clicks go to onItemClick, which opens the ticket detail.
                    mAdapter.setOnItemClickListener(this);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 数据添加
     *
     * @param ticketWaitEntity
     */
    private void AddData(TodoTicketWaitEntity ticketWaitEntity) {

        // Two local entries are appended after the server's summaries: "全部" with state "VIEW" (no
        // filter) and a "占位" placeholder with state "k". Both have count "0".
        String[] name2 = new String[]{"全部", "占位"};
        String[] state2 = new String[]{"VIEW", "k"};
        String[] count2 = new String[]{"0", "0"};

        // The server's summary list is appended to in place and becomes summaryList.
        summaryList = ticketWaitEntity.getSummary();

        for (int k = 0; k < 2; k++) {
            TodoTicketWaitEntity summary = new TodoTicketWaitEntity();
            TodoTicketWaitEntity.Summary su = summary.new Summary();

            su.setName(name2[k]);
            su.setState(state2[k]);
            su.setCount(String.valueOf(count2[k]));
            summaryList.add(su);
        }

        // Indices 0 to 3 go to the first row and the rest to the second. With four server
        // summaries the total is six: the first row gets indices 0 to 3, and the second row gets
        // "全部" and "占位". With two, all four entries sit in the first row.
        for (int l = 0; l < summaryList.size(); l++) {
            if (l <= 3) {
                summaryListOne.add(summaryList.get(l));
            } else {
                summaryListTwo.add(summaryList.get(l));
            }
        }
    }

    /**
     * 删除View
     */
    private void DeleteView() {
        int i;
        // Each row is walked from the highest index down, so removing a child does not shift the
        // indices still to be visited.
        for (i = linear_view_one.getChildCount(); i >= 0; i--) {
            View childAt = linear_view_one.getChildAt(i);
            linear_view_one.removeView(childAt);
        }
        for (i = linear_view_two.getChildCount(); i >= 0; i--) {
            View childAt = linear_view_two.getChildAt(i);
            linear_view_two.removeView(childAt);
        }
        views.clear();
    }

    /**
     * 动态添加view
     */
    private void AddView() {
        // Cells are added to each row in the same order as its summary list. The click handlers
        // depend on this, because they map a cell's child index back to the summary at that index.
        for (int i = 0; i < summaryListOne.size(); i++) {

            TodoTicketWaitEntity.Summary todo_summary = summaryListOne.get(i);

            // Inflated without a parent; the weighted layout parameters set below give each cell
            // an equal share of the row width.
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_work_order_management, null);

            LinearLayout view_state = (LinearLayout) layout.findViewById(R.id.view_state);

            // Attaches the first-row click handler to the cell's view_state area before setView
            // fills in the icon, name and count.
            LinearViewOne(layout, view_state);

            setView(todo_summary, layout);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            layout.setLayoutParams(lp);

            linear_view_one.addView(layout);

            views.add(layout);
        }

        // Second-row cells are built the same way, but use the second-row handler, and first store
        // view_state in the field for setView's placeholder case.
        for (int i = 0; i < summaryListTwo.size(); i++) {
            TodoTicketWaitEntity.Summary todo_summary = summaryListTwo.get(i);
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_work_order_management, null);

            view_state = (LinearLayout) layout.findViewById(R.id.view_state);

            LinearViewTwo(layout, view_state);

            setView(todo_summary, layout);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            layout.setLayoutParams(lp);

            linear_view_two.addView(layout);

            views.add(layout);
        }
    }

    /**
     * 按状态设置图标、名称和数量
     */
    private void setView(TodoTicketWaitEntity.Summary todo_summary, LinearLayout layout) {
        // Marks the cell as selected when its summary state equals stateId, using the selected
        // icon and a highlighted name. The cell is skipped when stateId is empty.
        image_view_ic = (ImageView) layout.findViewById(R.id.image_view_ic);
        tv_name = (TextView) layout.findViewById(R.id.name);
        tvCount = (TextView) layout.findViewById(R.id.tvCount);
        if (!TextUtils.isEmpty(stateId)) {

            switch (todo_summary.getName()) {
                case "全部":
                    if (todo_summary.getState().equals(stateId)) {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.all_selected));
                        tv_name.setText(todo_summary.getName());
                        tv_name.setTextColor(getResources().getColor(R.color.state_bg));
                    } else {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.all_unselected));
                        tv_name.setText(todo_summary.getName());
                    }
                    break;

                case "未派单":
                    if (todo_summary.getState().equals(stateId)) {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.weipai_selected));
                        tv_name.setText(todo_summary.getName());
                        tv_name.setTextColor(getResources().getColor(R.color.state_bg));
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.weipai_unselected));
                        tv_name.setText(todo_summary.getName());
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    // Counts above 99 show as "99+", other non-zero counts as the raw value, and 0
                    // hides the badge but keeps its space. For example, "150" shows "99+", "7"
                    // shows "7" and "0" shows nothing. The count must parse as an integer.
                    if (Integer.parseInt(todo_summary.getCount()) > 99) {
                        tvCount.setText("99+");
                    } else if (Integer.parseInt(todo_summary.getCount()) != 0) {
                        tvCount.setText(todo_summary.count);
                    } else if (Integer.parseInt(todo_summary.getCount()) == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "已派单":
                    if (todo_summary.getState().equals(stateId)) {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.yipai_selected));
                        tv_name.setText(todo_summary.getName());
                        tv_name.setTextColor(getResources().getColor(R.color.state_bg));
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.yipai_unselected));
                        tv_name.setText(todo_summary.getName());
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(todo_summary.getCount()) > 99) {
                        tvCount.setText("99+");
                    } else if (Integer.parseInt(todo_summary.getCount()) != 0) {
                        tvCount.setText(todo_summary.count);
                    } else if (Integer.parseInt(todo_summary.getCount()) == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "处理中":
                    if (todo_summary.getState().equals(stateId)) {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.chuli_selected));
                        tv_name.setText(todo_summary.getName());
                        tv_name.setTextColor(getResources().getColor(R.color.state_bg));
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.chuli_unselected));
                        tv_name.setText(todo_summary.getName());
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(todo_summary.getCount()) > 99) {
                        tvCount.setText("99+");
                    } else if (Integer.parseInt(todo_summary.getCount()) != 0) {
                        tvCount.setText(todo_summary.count);
                    } else if (Integer.parseInt(todo_summary.getCount()) == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                    }
                    break;

                // The placeholder gets an unselected icon and its name, and its click area is made
                // invisible. The area hidden is the view_state field, which the second-row loop
                // sets to this cell just before calling setView.
                case "占位":
                    image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.all_unselected));
                    tv_name.setText(todo_summary.getName());
                    view_state.setVisibility(View.INVISIBLE);
                    break;
                case "已结单":
                    if (todo_summary.getState().equals(stateId)) {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.huifang_selected));
                        tv_name.setText(todo_summary.getName());
                        tv_name.setTextColor(getResources().getColor(R.color.state_bg));
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.huifang_unselected));
                        tv_name.setText(todo_summary.getName());
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(todo_summary.getCount()) > 99) {
                        tvCount.setText("99+");
                    } else if (Integer.parseInt(todo_summary.getCount()) != 0) {
                        tvCount.setText(todo_summary.count);
                    } else if (Integer.parseInt(todo_summary.getCount()) == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "已完成":
                    if (todo_summary.getState().equals(stateId)) {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.complete_selected));
                        tv_name.setText(todo_summary.getName());
                        tv_name.setTextColor(getResources().getColor(R.color.state_bg));
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.complete_unselected));
                        tv_name.setText(todo_summary.getName());
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(todo_summary.getCount()) > 99) {
                        tvCount.setText("99+");
                    } else if (Integer.parseInt(todo_summary.getCount()) != 0) {
                        tvCount.setText(todo_summary.count);
                    } else if (Integer.parseInt(todo_summary.getCount()) == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "已关闭":
                    if (todo_summary.getState().equals(stateId)) {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.close_selected));
                        tv_name.setText(todo_summary.getName());
                        tv_name.setTextColor(getResources().getColor(R.color.state_bg));
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        image_view_ic.setImageDrawable(getResources().getDrawable(R.mipmap.close_unselected));
                        tv_name.setText(todo_summary.getName());
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(todo_summary.getCount()) > 99) {
                        tvCount.setText("99+");
                    } else if (Integer.parseInt(todo_summary.getCount()) != 0) {
                        tvCount.setText(todo_summary.count);
                    } else if (Integer.parseInt(todo_summary.getCount()) == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Second-row click handler. It finds the tapped cell's index among linear_view_two's children
     * and reads the summary at that index in summaryListTwo. It then sets stateId, resets paging
     * and the list, and requests page 0.
     */
    private void LinearViewTwo(final LinearLayout layout, LinearLayout view_state) {
        view_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int k = 0; k < linear_view_two.getChildCount(); k++) {
                    if (layout == linear_view_two.getChildAt(k)) {
                        TodoTicketWaitEntity.Summary su = summaryListTwo.get(k);

                        stateId = su.getState();

                        // "VIEW" (the local "全部" entry) is requested through sendRequest without a
                        // state parameter; any other state goes through getDataList with it.
                        if (stateId.equals("VIEW")) {
                            i = 0;
                            tickets.clear();
                            mAdapter = null;
                            // The list is emptied and its views removed, so the page-0 reply
                            // rebuilds the adapter from scratch.
                            XRecyclerView.removeAllViews();
                            sendRequest(0);
                        } else {
                            i = 0;
                            tickets.clear();
                            mAdapter = null;
                            XRecyclerView.removeAllViews();
                            getDataList(su.getState(), titleId, 0);
                        }

                        YcLogUtil.e("----------状态 2---------------" + su.getName() + "   " + su.getState());
                    }
                }
            }
        });
    }

    /**
     * First-row click handler, active only while a scope is set. It maps the tapped cell to
     * summaryListOne by child index and resets paging and the list. It always requests through
     * getDataList, so here even "VIEW" is sent as the state parameter.
     */
    private void LinearViewOne(final LinearLayout layout, LinearLayout view_state) {
        view_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(titleId)) {
                    for (int j = 0; j < linear_view_one.getChildCount(); j++) {
                        if (layout == linear_view_one.getChildAt(j)) {
                            TodoTicketWaitEntity.Summary su = summaryListOne.get(j);

                            stateId = su.getState();

                            i = 0;
                            tickets.clear();
                            mAdapter = null;
                            XRecyclerView.removeAllViews();
                            getDataList(su.getState(), titleId, 0);

                            YcLogUtil.e("----------状态 1---------------" + su.getName() + "   " + su.getState());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops event delivery that was registered in initViewData.
        DataTransmissionProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(UserLoginAction action) {
        // A "look_bulletin_List" event reloads the list from page 0; other types are ignored.
        switch (action.getType()) {
            case "look_bulletin_List":
                onRefresh();
                break;
        }
    }

    /**
     * Reloads from page 0 under the current scope and state filter. Nothing is requested while
     * titleId is empty. The two conditions exclude each other, so at most one request is sent.
     */
    @Override
    public void onRefresh() {
        i = 0;

        // Empties the popup choices; the title tap refills them before the popup opens again.
        mPopupWindowEntityList.clear();

        // stateId "VIEW" reloads through sendRequest without a state; any other value reloads
        // through getDataList with it.
        if (!TextUtils.isEmpty(titleId) && stateId.equals("VIEW")) {

            tickets.clear();
            mAdapter = null;
            XRecyclerView.removeAllViews();
            sendRequest(i);

            YcLogUtil.e("----------刷新 1---------------" + titleId + "  " + stateId);
        }

        if (!TextUtils.isEmpty(titleId) && !stateId.equals("VIEW")) {

            tickets.clear();
            mAdapter = null;
            XRecyclerView.removeAllViews();
            getDataList(stateId, titleId, i);
            YcLogUtil.e("----------刷新 2---------------" + titleId + "  " + stateId + " " + i);
        }
    }

    /**
     * Asks for the next page under the same filters without clearing tickets, so responseData
     * appends the reply because i is now above 0. For example, after pages 0 and 1, this sends
     * pageIndex 2.
     */
    @Override
    public void onLoadMore() {
        i++;

        mPopupWindowEntityList.clear();

        if (!TextUtils.isEmpty(titleId) && stateId.equals("VIEW")) {
            sendRequest(i);
            YcLogUtil.e("----------加载 1---------------" + titleId + "  " + stateId);
        }

        if (!TextUtils.isEmpty(titleId) && !stateId.equals("VIEW")) {
            getDataList(stateId, titleId, i);
            YcLogUtil.e("----------加载 2---------------" + titleId + "  " + stateId + " " + i);
        }
    }

    /**
     * Wraps the shared popup list in a new focusable, full-width PopupWindow and drops it below
     * the anchor view. mView is shown while the popup is open and hidden again in the dismiss
     * listener, which also turns the title arrow back down.
     */
    private void showPopupWindow(View view) {
        mPopupWindow = new PopupWindow(mXRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false lets touches go on to the popup's own handling instead of being
            // consumed here.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }
        });
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));//这个点一定要设，不然按返回键popupWindow不会消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                next.setImageDrawable(getResources().getDrawable(R.mipmap.ico_xiala_down));
                mView.setVisibility(View.GONE);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        mPopupWindow.showAsDropDown(view);
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a scope is picked in the popup. It sets the title to the scope's name, or the
     * default title for "全部工单", and resets the state filter to "VIEW". It adopts the scope's id as
     * titleId, closes the popup, clears the list and adapter, and loads page 0 through getData.
     */
    @Override
    public void onBackClick(PopupWindowEntity popupWindowEntity) {

        getLoadingDialog().setMessage("正在加载,请稍后...");

        if (popupWindowEntity.getName().equals("全部工单")) {
            activity_title.setText("工单列表");
        } else {
            activity_title.setText(popupWindowEntity.getName());
        }

        // Picking a scope always drops the state filter, so the new scope starts unfiltered.
        stateId = "VIEW";
        titleId = popupWindowEntity.getId();

        next.setImageDrawable(getResources().getDrawable(R.mipmap.ico_xiala_down));
        mView.setVisibility(View.GONE);
        mPopupWindow.dismiss();
        tickets.clear();
        mAdapter = null;
        XRecyclerView.removeAllViews();
        getData(titleId);

        YcLogUtil.e("-------------标题-----------------" + popupWindowEntity.getId() + "   " + popupWindowEntity.getName());
    }

    /**
     * Opens the detail of the tapped ticket.
     */
    @Override
    public void onItemClick(View itemView, int pos) {
        // The reported position is shifted down by one before indexing tickets, so position 1
        // opens the first ticket.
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
     * "done_work_order_detail" reloads page 0 exactly as onRefresh does, and
     * "dealWith_work_order_detail" closes this screen.
     */
    @Subscribe
    public void onEvent(WorderOrderAction action) {
        switch (action.getType()) {
            case "done_work_order_detail":

                i = 0;

                // As in onRefresh, the popup choices are emptied; they are refilled on the next
                // title tap.
                mPopupWindowEntityList.clear();

                if (!TextUtils.isEmpty(titleId) && stateId.equals("VIEW")) {

                    tickets.clear();
                    mAdapter = null;
                    XRecyclerView.removeAllViews();
                    sendRequest(i);

                    YcLogUtil.e("--------onEvent--刷新 1---------------" + titleId + "  " + stateId);
                }

                if (!TextUtils.isEmpty(titleId) && !stateId.equals("VIEW")) {

                    tickets.clear();
                    mAdapter = null;
                    XRecyclerView.removeAllViews();
                    getDataList(stateId, titleId, i);
                    YcLogUtil.e("--------onEvent--刷新 2---------------" + titleId + "  " + stateId + " " + i);
                }
                break;
            case "dealWith_work_order_detail":
                finish();
                break;
            default:
                break;
        }
    }
}
