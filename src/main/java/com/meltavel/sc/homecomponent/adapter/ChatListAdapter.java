/*
 * Lays out TestBean messages as chat bubbles: type "left" shows the left text view, any other type
 * shows the right one, and the unused side is hidden.
 */
package com.meltavel.sc.homecomponent.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

public class ChatListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public ChatListAdapter() {
        super(R.layout.home_item_chat_list);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tv_left = helper.getView(R.id.tv_left);
        TextView tv_right = helper.getView(R.id.tv_right);
        // getType is called directly, so a null type throws NullPointerException. Every value
        // other than "left", unknown ones included, goes to the right side.
        if (item.getType().equals("left")) {
            tv_left.setVisibility(VISIBLE);
            tv_right.setVisibility(GONE);
            tv_left.setText(item.getContent());

        } else {
            tv_left.setVisibility(GONE);
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(item.getContent());
        }

    }
}
