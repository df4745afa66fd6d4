/*
 * Binds TestBean rows into a table in which the item at index 0 is drawn as the header row and
 * every later item as a value row showing its content and date. onBindViewHolder attaches a click
 * handler to the row's operate view first and then lets the base class run convert, so the
 * item-child click listener gets the adapter position used for that bind.
 */
package com.meltavel.sc.homecomponent.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

public class BigDataComplaintAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public BigDataComplaintAdapter() {
        super(R.layout.home_item_bigdata_complaint);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {

        // The layout holds the header views and the value views together, and only the visibility
        // changes below decide which of the two sets a row shows.
        View ll_title_typ = helper.getView(R.id.ll_title_typ);
        TextView tv_title_type = helper.getView(R.id.tv_title_type);
        TextView tv_title_number = helper.getView(R.id.tv_title_number);
        TextView tv_title_operate = helper.getView(R.id.tv_title_operate);


        View ll_value = helper.getView(R.id.ll_value);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_operate = helper.getView(R.id.tv_operate);

        View line = helper.getView(R.id.line);



        // 第一行作为表头
        if (mData.indexOf(item) == 0) {
            // indexOf compares with equals, so a later item that equals the first one is also
            // drawn as a header.
            ll_title_typ.setVisibility(VISIBLE);
            ll_value.setVisibility(GONE);
            line.setVisibility(GONE);
           } else {
            ll_title_typ.setVisibility(GONE);
            ll_value.setVisibility(VISIBLE);
            line.setVisibility(VISIBLE);
            // tv_number shows the date field, and tv_operate keeps whatever text its layout gives
            // it.
            tv_name.setText(item.getContent());
            tv_number.setText(item.getDate());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder helper, @SuppressLint("RecyclerView") final int position) {

        // Despite its name, this variable holds the value row's tv_operate view.
        final TextView tv_title_number = helper.getView(R.id.tv_operate);
        // The listener is checked when the row is bound, so a listener set later only takes effect
        // once the row is bound again.
        if (getOnItemChildClickListener() != null) {

            tv_title_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured from this bind call, so a click reports the position
                    // the row had at its last bind.
                    getOnItemChildClickListener().onItemChildClick(BigDataComplaintAdapter.this, v, position);
                }
            });
        }


        super.onBindViewHolder(helper, position);
    }
}
