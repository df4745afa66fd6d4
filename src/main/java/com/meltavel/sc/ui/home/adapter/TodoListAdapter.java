package com.meltavel.sc.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.TodoEntity;
import com.meltavel.sc.ui.ticket.create.WorkOrderWaitActivity;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

/**
 * 待办列表
 */
public class TodoListAdapter extends LoadMoreAdapter<TodoEntity> {
    /**
     * Kept so the click handler can start WorkOrderWaitActivity; the Glide call uses the inherited
     * mContext instead.
     */
    private Context context;

    public TodoListAdapter(Context context) {
        super(context, R.layout.item_todo);
        this.context=context;
    }


    @Override
    public void convert(com.dralavel.library.base.loadMoreRecycler.BaseViewHolder holder, final TodoEntity item, int indexOfData) {
        RelativeLayout rl_todo_item = holder.getView(R.id.rl_todo_item);
        ImageView imageView = holder.getView(R.id.ic_workList);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_todo = holder.getView(R.id.tv_toDo);
        if (item != null) {
            Glide.with(mContext).load(item.todoIcon).into(imageView);
            tv_name.setText(item.todoName);
            tv_content.setText("你有" + item.todoCount + "个未处理" + item.todoName);
        }

        // The listener is set on every bind and replaces the one from the view's previous item, so
        // a recycled row always opens the screen for its current entry.
        rl_todo_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YcLogUtil.e(item.todoType);
                if(item.todoType.equals("pro-app-ticket-todo-menu")){
                    Intent intent = new Intent(context, WorkOrderWaitActivity.class);
                    context.startActivity(intent);
                }else if(item.todoType.equals("PATROL_TASK_TODO")){
                    ARouter.getInstance().build("/inspection/InspectionTodoActivity").navigation();
                }
               else if(item.todoType.equals("pro-app-bpp-todo-menu")){
                    ARouter.getInstance().build("/charge/ChargeTodoListActivity").navigation();
                }
            }
        });
    }
}
