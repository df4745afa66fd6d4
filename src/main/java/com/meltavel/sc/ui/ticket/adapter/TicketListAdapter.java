/*
 * Binds each material entry to a row of a load-more list, showing its name and its price as a yuan
 * amount with two decimal places.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.entity.MaterialEntity;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;

import java.text.DecimalFormat;

public class TicketListAdapter  extends LoadMoreAdapter<MaterialEntity> {


    public TicketListAdapter(Context context) {
        super(context, R.layout.item_material_pay);
    }


    /**
     * Called with the holder and the data item for a row; both text views are looked up by id on
     * each call.
     */
    @Override
    public void convert(BaseViewHolder holder, MaterialEntity item, int indexOfData) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_name.setText(item.name);
        //格式化小数
        DecimalFormat df=new DecimalFormat("0.00");
        // The 0.00 pattern always prints two decimals, padding with zeros, so a price of 12.5
        // shows as ￥12.50 and 3 shows as ￥3.00.
        tv_price.setText("￥"+(String.valueOf(item.price)==null?"":df.format(item.price)));
    }


}
