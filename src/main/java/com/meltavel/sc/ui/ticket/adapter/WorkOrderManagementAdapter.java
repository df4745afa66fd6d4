/*
 * Shows pending tickets in a RecyclerView, each row giving the ticket category, a priority badge,
 * an action label, the submit address and time, and optional owner and reservation rows. The
 * ticket list and a list of strings are passed in at construction, and the strings go to
 * StateCompetence with each ticket's state to pick the action label. A row click follows one path:
 * onCreateViewHolder makes the adapter the listener of the row's root view, onBindViewHolder
 * stores the row index as that view's tag, and onClick reads the tag back and hands it to the
 * listener given to setOnItemClickListener. updateData replaces the list and redraws every row.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.entity.TodoTicketWaitEntity;
import com.meltavel.sc.ui.ticket.create.StateCompetence;

import java.util.List;

public class WorkOrderManagementAdapter extends RecyclerView.Adapter<WorkOrderManagementAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * The data shown by the adapter: getItemCount, onBindViewHolder and the holder's onClick all
     * index into whatever list this field holds at that moment.
     */
    public  List<TodoTicketWaitEntity.Tickets> mTicketsList;
    private Context mContext;
    /**
     * Passed unchanged, with each ticket's state, to StateCompetence.StateCompetenceManagement to
     * pick the action label for a row.
     */
    private List<String> mStringList;

    public WorkOrderManagementAdapter(Context context, List<TodoTicketWaitEntity.Tickets> list,List<String> mList) {
        this.mTicketsList = list;
        this.mContext = context;
        this.mStringList = mList;
    }


    /**  
    * @Description: 更新数据源
    */
    public void updateData(List<TodoTicketWaitEntity.Tickets> list) {
        // The new list is used as it is, not copied, so later changes to it show up only after
        // another notify call.
        this.mTicketsList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTicketsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One root view is inflated per holder; the adapter itself becomes its click listener, so
        // clicks go to onClick below, which reads the tag set during binding.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_workorder_wait_item, viewGroup, false); //得到item布局
        ViewHolder viewHolder = new ViewHolder(v); //实例化当前或对象（创建当前item布局）
        v.setOnClickListener(this); //给item布局设置点击事件

        return viewHolder;

    }

    ;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        //定义此方法来接口请求的数据加载到布局
        TodoTicketWaitEntity.Tickets tickets = mTicketsList.get(i);
        viewHolder.project.setText(tickets.getTicketCategoryName());
        // The priority name picks the badge: 标准 hides it, 紧急 shows it in yellow, and 非常紧急 shows it
        // in red. Each of the two visible cases sets its text, colour and background together.
        if (tickets.getTicketPriorityName().equals("标准")) {
            viewHolder.status.setVisibility(View.GONE);
        } else if (tickets.getTicketPriorityName().equals("紧急")) {
            viewHolder.status.setText(tickets.getTicketPriorityName());
            viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.work_order_wait_text_bg_status_2));
            viewHolder.status.setBackgroundResource(R.drawable.todo_ticket_wait_status_yellow);
            viewHolder.status.setVisibility(View.VISIBLE);

        } else if (tickets.getTicketPriorityName().equals("非常紧急")) {
            viewHolder.status.setText(tickets.getTicketPriorityName());
            viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.red));
            viewHolder.status.setBackgroundResource(R.drawable.common_ticket_red);
            viewHolder.status.setVisibility(View.VISIBLE);
        }
        // An empty result hides the action label, and a non-empty one becomes its text.
        String stete = StateCompetence.StateCompetenceManagement(tickets.getTicketState(),mStringList);
        if (!TextUtils.isEmpty(stete)) {
            viewHolder.status_onclick.setText(stete);
            viewHolder.status_onclick.setVisibility(View.VISIBLE);
        } else {
            viewHolder.status_onclick.setVisibility(View.GONE);
        }
        viewHolder.mention_position.setText(tickets.getSubmitAddress());
        viewHolder.mention_time.setText(tickets.getCreatedTime());
        // The owner row appears only when both the submitter name and the phone are non-empty. If
        // either is missing, the whole row is hidden.
        if (!TextUtils.isEmpty(tickets.submitUserName) && !TextUtils.isEmpty(tickets.submitUserPhone)) {
            viewHolder.mention_owner_name.setText(tickets.submitUserName);
            viewHolder.mention_owner_phone.setText(tickets.submitUserPhone);
            viewHolder.owner_relative.setVisibility(View.VISIBLE);
        } else {
            viewHolder.owner_relative.setVisibility(View.GONE);
        }
        // The reservation row is shown only when a booked date exists.
        if (!TextUtils.isEmpty(tickets.getBookedDate()) ) {
            viewHolder.time_reservation.setText(tickets.getBookedDate());
            viewHolder.time_reservation_relative.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time_reservation_relative.setVisibility(View.GONE);
        }
        // Taps on the category text go to the holder's own listener, not to the adapter's item
        // callback.
        viewHolder.project.setOnClickListener(viewHolder);
        // onClick casts this tag straight to int, so every bound root view must carry its index
        // here before it can be clicked.
        viewHolder.itemView.setTag(i);
        // The holder keeps its own copy of the index for its onClick, which looks up the ticket in
        // mTicketsList.
        viewHolder.setPosition(i);

    }

    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The base RecyclerView implementation ignores the payloads and calls the two-argument
        // onBindViewHolder, so partial updates still rebind the whole row.
        super.onBindViewHolder(holder, position, payloads);

    }

    /**
     * 实现OnClickListener接口重写的方法
     * @param view
     */

    @Override
    public void onClick(View view) {
        // Until a listener is set, row clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * item点击事件的回调接口
     */

    public static interface OnItemClickListener {
        /**
         * position is the index stored as the view's tag when the row was last bound.
         */
        public void onItemClick(View view, int position);

    }

    /**
     * 需要对外写的一个要设置监听的方法
     *
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The holder is an inner class so that its onClick can read the adapter's mTicketsList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout wait_click;
        public TextView project;
        public TextView status;
        public TextView status_onclick;
        public TextView mention_position;
        public TextView mention_time;
        public TextView mention_owner_name;
        public TextView mention_owner_phone;
        public TextView time_reservation;
        public RelativeLayout owner_relative;
        public RelativeLayout time_reservation_relative;
        private int position;

        /**
         * Every child view is looked up once here, so binding only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            wait_click = (LinearLayout) itemView.findViewById(R.id.wait_click);
            project = (TextView) itemView.findViewById(R.id.project);
            status = (TextView) itemView.findViewById(R.id.status);
            status_onclick = (TextView) itemView.findViewById(R.id.status_onclick);
            mention_position = (TextView) itemView.findViewById(R.id.mention_position);
            mention_time = (TextView) itemView.findViewById(R.id.mention_time);
            mention_owner_name = (TextView) itemView.findViewById(R.id.mention_owner_name);
            mention_owner_phone = (TextView) itemView.findViewById(R.id.mention_owner_phone);
            time_reservation = (TextView) itemView.findViewById(R.id.time_reservation);
            owner_relative = (RelativeLayout) itemView.findViewById(R.id.owner_relative);
            time_reservation_relative = (RelativeLayout) itemView.findViewById(R.id.time_reservation_relative);

        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only clicks whose view id is the category text are handled. The ticket is found by
            // the position stored in setPosition.
            switch (v.getId()) {
                case R.id.project:
                    TodoTicketWaitEntity.Tickets tickets = mTicketsList.get(position);
                    break;
            }


        }

    }

}
