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

/**
 * 工单--待处理
 */
public class WorkOrderWaitAdapter extends RecyclerView.Adapter<WorkOrderWaitAdapter.ViewHolder> implements View.OnClickListener {
    //上下文
    private Context mContext;
    //存装数据的集合
    public List<TodoTicketWaitEntity.Tickets> mTicketsList;
    //用来存装权限按钮
    private List<String> mStringList;

    /**
     * The list is kept by reference, not copied, so later changes to it appear only after
     * updateData or a notify call. It must not be null, because getItemCount reads its size.
     */
    public WorkOrderWaitAdapter(Context context, List<TodoTicketWaitEntity.Tickets> list, List<String> stringList) {

        this.mTicketsList = list;
        this.mContext = context;
        this.mStringList = stringList;

    }

    /**
     * 刷新数据
     */
    public void updateData(List<TodoTicketWaitEntity.Tickets> list) {
        // Replaces the reference outright and redraws every row; a null list would make the next
        // getItemCount throw.
        this.mTicketsList = list;
        notifyDataSetChanged();
    }

    //计算集合的大小,即返回条目
    @Override
    public int getItemCount() {
        return mTicketsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_workorder_wait_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // The whole row reports to the adapter's onClick, which relies on the position tag that
        // onBindViewHolder sets on this same view.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //设置条目布局的tag
        holder.wait_click.setTag(holder);
        //tag与当前holder一致时绑定数据
        if (holder.wait_click.getTag() == holder) {
            // position indexes mTicketsList directly, so it must lie within the current list.
            TodoTicketWaitEntity.Tickets waitdata = mTicketsList.get(position);
            holder.project.setText(waitdata.getTicketCategoryName());
            //判断状态
            switch (waitdata.getTicketPriorityName()) {
                case "紧急":
                    holder.status.setText(waitdata.getTicketPriorityName());
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.work_order_wait_text_bg_status_2));
                    holder.status.setBackgroundResource(R.drawable.todo_ticket_wait_status_yellow);
                    holder.status.setVisibility(View.VISIBLE);
                    break;
                case "非常紧急":
                    holder.status.setText(waitdata.getTicketPriorityName());
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.status.setBackgroundResource(R.drawable.common_ticket_red);
                    holder.status.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.status.setVisibility(View.GONE);
                    break;
            }

            // 调用显示主功能和子功能
            String competence = StateCompetence.StateCompetenceWait(waitdata.getTicketState());

            //如果请求的权限不为空的话
            if (!TextUtils.isEmpty(competence)) {
                // StateCompetenceWait maps the ticket state to an action label. An empty result
                // hides the label with INVISIBLE, which, unlike GONE, keeps its space in the row
                // so the layout does not shift.
                holder.status_onclick.setText(competence);
                holder.status_onclick.setVisibility(View.VISIBLE);
            } else {
                holder.status_onclick.setVisibility(View.INVISIBLE);
            }

            holder.mention_position.setText(waitdata.getSubmitAddress());//提单位置
            holder.mention_time.setText(waitdata.getCreatedTime());//提单时间
            // The submitter row appears only when both name and phone are non-empty; if either is
            // missing, the whole row is collapsed. Rows are recycled, so both branches must set
            // the visibility.
            if (!TextUtils.isEmpty(waitdata.submitUserName) && !TextUtils.isEmpty(waitdata.submitUserPhone)) {
                holder.mention_owner_name.setText(waitdata.submitUserName);//提单人姓名
                holder.mention_owner_phone.setText(waitdata.submitUserPhone);//提单人电话
                holder.owner_relative.setVisibility(View.VISIBLE);
            } else {
                //隐藏控制
                holder.owner_relative.setVisibility(View.GONE);
            }
            //时间是否存在
            if (!TextUtils.isEmpty(waitdata.getBookedDate())) {
                // A non-empty booked date shows the reservation row; a null or empty one collapses
                // it, again setting visibility in both branches for recycled rows.
                holder.time_reservation.setText(waitdata.getBookedDate());//预约时间
                holder.time_reservation_relative.setVisibility(View.VISIBLE);
            } else {
                //隐藏控制
                holder.time_reservation_relative.setVisibility(View.GONE);
            }
            holder.project.setOnClickListener(holder);
            // The position is boxed as an Integer tag on the root view and cast back to int in
            // onClick, so it must be set before the row can be clicked.
            holder.itemView.setTag(position);
            // 存当前的position
            holder.setPosition(position);
        } else {
            holder.wait_click.getTag();
        }


    }

    @Override
    public void onClick(View view) {
        // Does nothing until a listener is set. The position comes from the tag written in
        // onBindViewHolder, so it is the position at the row's last bind.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //声明自定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //声明接口类
    private OnItemClickListener mOnItemClickListener = null;

    //设置条目点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById. It also handles
     * clicks on the category view and keeps the bound position in its own field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout wait_click;
        public TextView project;//类目
        public TextView status;//状态
        //查看详情
        public TextView status_onclick;
        //是否隐藏RelativeLayout
        public RelativeLayout owner_relative;
        public RelativeLayout time_reservation_relative;
        //定义主页面相应的字段
        public TextView mention_position;//提单位置
        public TextView mention_time;//提单时间
        public TextView mention_owner_name;//提单人姓名
        public TextView mention_owner_phone;//提单人电话
        public TextView time_reservation;//时间预约
        private int position;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Each cast assumes the row layout declares this id with this view type; a mismatch
            // throws ClassCastException when the holder is built.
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
            // Called on every bind, so onClick below reads the ticket for the row's current data
            // rather than for an earlier use of this recycled holder.
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only clicks on the category view, wired in onBindViewHolder, are handled; the
                // ticket is read from the adapter's current list at the stored position.
                case R.id.project:
                    TodoTicketWaitEntity.Tickets workorderwaitdata = mTicketsList.get(position);
                    break;
                default:
                    break;
            }
        }

    }

}
