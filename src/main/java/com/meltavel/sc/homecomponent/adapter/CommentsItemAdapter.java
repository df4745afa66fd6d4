/*
 * Renders one comment as a two-color line built from its remark. The tail of the remark whose
 * length equals the content's length is treated as the comment text, and everything before it as
 * the prefix. The first comment in a group goes into tv_content1 and every later one into
 * tv_content2, with the other view hidden.
 */
package com.meltavel.sc.homecomponent.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;

import java.util.List;

public class CommentsItemAdapter extends BaseRecyclerAdapter<InspectionDynamicListRsp.ListDataBean.CommentListBean> {

    public CommentsItemAdapter(Context context, List<InspectionDynamicListRsp.ListDataBean.CommentListBean> rspList) {
        super(context, rspList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.home_item_comments_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, InspectionDynamicListRsp.ListDataBean.CommentListBean item) {
        TextView tv_conetnt1 = holder.getTextView(R.id.tv_content1);
        TextView tv_conetnt2 = holder.getTextView(R.id.tv_content2);
        SpannableStringBuilder builderLeft = null;
        // remark 由前缀和评论内容组成，前缀灰色、内容深色
        int dynamicLength = item.getRemark().length();
        // Example: a remark of "A: ok" (5 chars) with content "ok" (2) gives createByLength 3, so
        // "A: " is drawn gray and "ok" dark. If content is longer than remark, the value goes
        // negative and substring throws.
        int createByLength = item.getRemark().length()-item.getContent().length();
        builderLeft = new SpannableStringBuilder(item.getRemark().substring(0, createByLength));
        // The exclusive end keeps the text appended on the next line out of the gray span.
        // CharacterStyle.wrap gives each span its own wrapper object.
        builderLeft.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.parseColor("#666666"))),0,createByLength,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builderLeft.append(item.getRemark().substring(createByLength, dynamicLength));
        builderLeft.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.parseColor("#333333"))),createByLength,dynamicLength,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // position is the index within this group, so only the first comment of each group uses
        // tv_content1.
        if (position == 0) {
            tv_conetnt1.setVisibility(VISIBLE);
            tv_conetnt2.setVisibility(GONE);
            tv_conetnt1.setText(builderLeft);
        } else {
            tv_conetnt1.setVisibility(GONE);
            tv_conetnt2.setVisibility(VISIBLE);
            tv_conetnt2.setText(builderLeft);
        }
    }
}
