/*
 * Shows a list of comment groups, where each row is itself a list of comment beans drawn by a
 * nested RecyclerView that uses CommentsItemAdapter. A click on a comment inside a row becomes a
 * pair of indexes: the row within this adapter and the comment within that row. The pair is passed
 * to the one listener held in itemChildClickListener, if one is set.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.List;

/**
 * @Description :批复列表，每项内嵌一个评论子列表
 */

public class CommentsAdapter extends BaseRecyclerAdapter<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> {
    public CommentsAdapter(Context context, List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> data) {
        super(context, data);
    }

    /**
     * Only one listener is kept, so addOnItemChildClickListener replaces any earlier listener
     * rather than adding another.
     */
    public CommentsAdapter.OnItemChildClickListener itemChildClickListener;

    public void addOnItemChildClickListener(CommentsAdapter.OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_item_comments;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final List<InspectionDynamicListRsp.ListDataBean.CommentListBean> item) {
        RecyclerView rvComment = holder.itemView.findViewById(R.id.rv_comment_item);
        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the comments of the row it showed before.
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        BaseRecyclerAdapter<InspectionDynamicListRsp.ListDataBean.CommentListBean> commentsItemAdapter = new CommentsItemAdapter(mContext, item);
        rvComment.setAdapter(commentsItemAdapter);

        commentsItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (itemChildClickListener != null) {
                    // The row index comes from indexOf at click time rather than from position.
                    // List.equals compares elements, so two rows with equal comment lists both
                    // report the first one's index. i is the comment's index inside item.
                    itemChildClickListener.onItemChildClick(mData.indexOf(item), i);
                }

            }
        });

    }

    //点击事件的监听和返回
    public interface OnItemChildClickListener {
        void onItemChildClick(int parentPosition, int childPosition);
    }
}
