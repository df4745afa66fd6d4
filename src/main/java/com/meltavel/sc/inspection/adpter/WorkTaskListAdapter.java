/*
 * Binds the work task list, where each row shows the task text, category, state, assignee, a date
 * range with an overdue tag, and creation and completion times, and can slide sideways to reveal a
 * right-hand view. onAttachedToRecyclerView saves the RecyclerView and installs an ItemSlideHelper
 * with this adapter as its Callback. findTargetView, getHorizontalRange and getChildViewHolder
 * then answer the helper through that saved view, so they need the adapter to be attached first.
 * Taps on the left part of a row go to the item click listener, and taps on the submit view go to
 * the child click listener.
 */
package com.meltavel.sc.inspection.adpter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.ItemSlideHelper;
import com.meltavel.sc.inspection.R;

public class WorkTaskListAdapter extends BaseQuickAdapter<WorkTaskListRsp.ListDataBean, BaseViewHolder> implements ItemSlideHelper.Callback {
    /**
     * Set in onAttachedToRecyclerView and read by the slide callbacks; it is null until the
     * adapter is attached.
     */
    public RecyclerView recyclerView;

    public WorkTaskListAdapter() {
        super(R.layout.inspection_item_work_task_list);
    }

    @Override
    public void convert(BaseViewHolder helper, final WorkTaskListRsp.ListDataBean item) {
        final TextView tv_title = helper.getView(R.id.tv_title);
        final TextView tv_state_name = helper.getView(R.id.tv_state_name);
        final TextView tv_type_name = helper.getView(R.id.tv_type_name);
        final TextView tv_worker_name = helper.getView(R.id.tv_worker_name);
        final TextView tv_date = helper.getView(R.id.tv_date);
        final TextView tv_overdue = helper.getView(R.id.tv_overdue);
        final TextView tv_time = helper.getView(R.id.tv_time);
        final TextView tv_create_time = helper.getView(R.id.tv_create_time);
        final View ll_worker_name = helper.getView(R.id.ll_worker_name);
        final View ll_time = helper.getView(R.id.ll_time);
        final View ll_left_view = helper.getView(R.id.ll_left_view);
        final TextView tv_submit = helper.getView(R.id.tv_submit);


        //设置子任务任务描述
        tv_title.setText("\u3000\u3000\u3000" + (TextUtils.isEmpty(item.getWorkContent()) ? item.getContent() : item.getWorkContent()));
        // An unknown or missing category shows the SYNTHESIZE label, and an unknown status shows
        // the UN_COMPLETE label, through the fallback passed to or.
        tv_type_name.setText(EnumsUtils.getIfPresent(BeanEnum.InspectionCategoryType.class, item.getCategory())
                .or(BeanEnum.InspectionCategoryType.SYNTHESIZE).getType());
        tv_state_name.setText(EnumsUtils.getIfPresent(BeanEnum.InspectionState.class, item.getStatus())
                .or(BeanEnum.InspectionState.UN_COMPLETE).getType());

        // showName wins when set. Otherwise the account name is shown alone, or as
        // "account-company" when a company name is present.
        if (TextUtils.isEmpty(item.getShowName())) {
            if (TextUtils.isEmpty(item.getCompleteCompanyName())) {
                tv_worker_name.setText(item.getCompleteAccountName());
            } else {
                tv_worker_name.setText(item.getCompleteAccountName() + "-" + item.getCompleteCompanyName());
            }
        } else {
            tv_worker_name.setText(item.getShowName());
        }
        // When startTime is 0, taskStartTime and taskEndTime drive both the shown range and the
        // overdue check; otherwise startTime and endTime do.
        if (item.getStartTime() == 0) {
            tv_date.setText(MyDateUtils.formatDateLongToString(item.getTaskStartTime(), "yyyy-MM-dd") + "至" +
                    MyDateUtils.formatDateLongToString(item.getTaskEndTime(), "yyyy-MM-dd"));
            // The overdue tag shows once the current time reaches the end time and the status is
            // neither COMPLETE nor OVERDUE_COMPLETE. It is worked out only when the row is bound,
            // so it does not appear on its own while a row stays on screen.
            if (System.currentTimeMillis() >= item.getTaskEndTime() && !BeanEnum.InspectionState.COMPLETE.toString().equals(item.getStatus()) && !BeanEnum.InspectionState.OVERDUE_COMPLETE.toString().equals(item.getStatus())) {
                tv_overdue.setVisibility(View.VISIBLE);
            } else {
                tv_overdue.setVisibility(View.GONE);
            }
        } else {
            tv_date.setText(MyDateUtils.formatDateLongToString(item.getStartTime(), "yyyy-MM-dd") + "至" +
                    MyDateUtils.formatDateLongToString(item.getEndTime(), "yyyy-MM-dd"));
            if (System.currentTimeMillis() >= item.getEndTime() && !BeanEnum.InspectionState.COMPLETE.toString().equals(item.getStatus()) && !BeanEnum.InspectionState.OVERDUE_COMPLETE.toString().equals(item.getStatus())) {
                tv_overdue.setVisibility(View.VISIBLE);
            } else {
                tv_overdue.setVisibility(View.GONE);
            }
        }
        // The worker row is hidden only when type is set to something other than SINGLE.
        if (TextUtils.isEmpty(item.getType())) {
            ll_worker_name.setVisibility(View.VISIBLE);
        } else {
            ll_worker_name.setVisibility("SINGLE".equals(item.getType()) ? View.VISIBLE : View.GONE);
        }

        // Only a positive completeTime shows the completion row; 0 or less hides it, though
        // tv_time is still filled below.
        if (item.getCompleteTime() > 0) {
            ll_time.setVisibility(View.VISIBLE);
        } else {
            ll_time.setVisibility(View.GONE);
        }
        tv_time.setText(MyDateUtils.formatDateLongToString(item.getCompleteTime(), "yyyy-MM-dd HH:mm"));
        tv_create_time.setText(MyDateUtils.formatDateLongToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Captured so the anonymous listeners pass the adapter rather than themselves.
        final WorkTaskListAdapter adapter = this;
        //提交的点击事件
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(adapter, tv_submit, mData.indexOf(item));
                }
            }
        });
        //左边view的点击事件
        ll_left_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(adapter, ll_left_view, mData.indexOf(item));
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        ItemSlideHelper helper = new ItemSlideHelper(recyclerView.getContext(), this);
        recyclerView.addOnItemTouchListener(helper);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns null when no row lies under the touch point.
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A row can slide only if every check passes: data present, a valid adapter position, a
        // LinearLayout row, showRight set and exactly two children. Anything else returns -1.
        if (mData.size() > 0 && position != RecyclerView.NO_POSITION && holder.itemView instanceof LinearLayout) {
            WorkTaskListRsp.ListDataBean bean = mData.get(position);
            if (bean.isShowRight()) {//可右滑的条目返回右侧视图宽度
                ViewGroup itemView = (ViewGroup) holder.itemView;
                if (itemView.getChildCount() == 2) {
                    // This is the right-hand child's layout width, so that child needs a fixed
                    // width; match_parent or wrap_content would return -1 or -2.
                    return itemView.getChildAt(1).getLayoutParams().width;
                }
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return recyclerView.getChildViewHolder(childView);
    }
}
