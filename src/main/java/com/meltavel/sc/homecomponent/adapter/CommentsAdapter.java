/*
 * Shows groups of comments, where each outer item is a list of CommentListBean drawn by a nested
 * CommentsItemAdapter. A click inside a nested list is reported through this adapter's own
 * OnItemChildClickListener with two values: the group's index in mData and the comment's position
 * inside that group. addOnItemChildClickListener keeps a single listener and replaces any earlier
 * one.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;

import java.util.List;

public class CommentsAdapter extends BaseRecyclerAdapter<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> {

    /**
     * Read when a click happens. While it is null, clicks in the nested lists are dropped.
     */
    public OnItemChildClickListener childClickListener;

    public CommentsAdapter(Context context, List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> rspList) {
        super(context, rspList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.home_item_comments;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, List<InspectionDynamicListRsp.ListDataBean.CommentListBean> item) {
        RecyclerView rv_comment_item = holder.itemView.findViewById(R.id.rv_comment_item);
        rv_comment_item.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind creates a new nested adapter that wraps only this group's list.
        BaseRecyclerAdapter<InspectionDynamicListRsp.ListDataBean.CommentListBean> adapter = new CommentsItemAdapter(mContext, item);
        rv_comment_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewPosition) {
                if(childClickListener!=null){
                    // indexOf compares lists with equals, so two groups with equal contents both
                    // report the index of the first one.
                    childClickListener.onItemChildClick(mData.indexOf(item),viewPosition);
                }
            }
        });
    }

    public void addOnItemChildClickListener(OnItemChildClickListener childClickListener){
        this.childClickListener = childClickListener;
    }

    public interface OnItemChildClickListener {
        /**
         * parentPosition is the group's index, and position is the comment's index within that
         * group.
         */
        void onItemChildClick(int parentPosition ,int position);
    }

}
