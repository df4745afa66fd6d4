/*
 * Draws one comment as a two-coloured line: the start of the remark text is grey, and the end, as
 * long as the content text, is darker. The styled text goes into one of two TextViews, picked by
 * whether the comment is first in its list, so the layout can style the first line apart from the
 * rest.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.List;

/**
 * @Description :单条批复，前缀与内容分色显示
 */

public class CommentsItemAdapter extends BaseRecyclerAdapter<InspectionDynamicListRsp.ListDataBean.CommentListBean> {
    public CommentsItemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_item_comments_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final InspectionDynamicListRsp.ListDataBean.CommentListBean item) {

        TextView tvContent1 = holder.getTextView(R.id.tv_content1);
        TextView tvContent2 = holder.getTextView(R.id.tv_content2);
        // Prefix length. For example, remark "Li: ok" (6) and content "ok" (2) give 4, so "Li:
        // " is grey and "ok" is darker. Content longer than remark makes it negative and substring
        // throws.
        int prefixLength = item.getRemark().length() - item.getContent().length();
        // The builder is filled in two steps. First the prefix is copied and coloured. Then the
        // tail is appended and coloured over [prefixLength, remark length). That range is exactly
        // the appended text, because the builder already holds prefixLength characters.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getRemark().substring(0, prefixLength));
        spannableStringBuilder.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.parseColor("#666666"))), 0, prefixLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(item.getRemark().substring(prefixLength, item.getRemark().length()));
        spannableStringBuilder.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.parseColor("#333333"))), prefixLength, item.getRemark().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Position 0 uses tvContent1 and every later position uses tvContent2. Both visibilities
        // are set each time because the holder may be recycled from the other case.
        if (position == 0) {
            tvContent1.setVisibility(View.VISIBLE);
            tvContent2.setVisibility(View.GONE);
            tvContent1.setText(spannableStringBuilder);
        } else {
            tvContent1.setVisibility(View.GONE);
            tvContent2.setVisibility(View.VISIBLE);
            tvContent2.setText(spannableStringBuilder);
        }
    }
}
