/*
 * Binds order items into a recycler list whose rows show address, customer name and phone, amount,
 * update time and a status label, with a push button shown only for orders in the Created status.
 * Each bind attaches a new PushClickListener that carries the adapter, item and position. After a
 * successful push request, PushResultCallback reports back through the PushState field, so a host
 * that wants to react must set it with setPushStateBtn.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ChargeSeachAdapter extends BaseRecyclerAdapter<OrdersBean.ItemsBean> {

    public ChargeSeachAdapter(Context context, List<OrdersBean.ItemsBean> dataList) {
        super(context, dataList);
    }

    // Gives the click listener access to the adapter's context
    public static Context contextOf(ChargeSeachAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_item_toll_list;
    }

    /**
     * Stores the callback that PushResultCallback reads after a successful push request; set it
     * before any push button can be tapped.
     */
    public void setPushStateBtn(PushState pushState){
        this.pushState = pushState;
    }

    public PushState pushState;
    public interface PushState{
        /**
         * Receives the row position and false once a push for that row has succeeded.
         */
        void toPushBtn(int position,boolean state);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final OrdersBean.ItemsBean item) {
        holder.getTextView(R.id.tv_address).setText(item.getAddress());
        holder.getTextView(R.id.tv_name).setText(item.getCustomerName()+"  "+
                item.getCusMobleNo());
        TextView textView = holder.getTextView(R.id.tv_time);
        TextView price = holder.getTextView(R.id.tv_price);
        price.setText("￥"+item.getReciveAmount()+"元");
        TextView tv_time_state = holder.getTextView(R.id.tv_time_state);
        Button button = holder.getButton(R.id.btn_push);
        // A new listener on each bind captures this row's item and position, so a recycled view
        // never keeps the listener of an earlier item.
        button.setOnClickListener(new PushClickListener(this, item, position));
        // Only the three listed statuses restyle the row. Any other status leaves the label,
        // colours and visibility as the recycled view last had them, while the address, name,
        // price and time text are still updated.
        if (item.getOrderStatus().equals("Created")) {
            tv_time_state.setText("待收费");
            textView.setVisibility(View.GONE);

            price.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
            tv_time_state.setTextColor(mContext.getResources().getColor(R.color.common_color_blue));
            // The button colour follows isIfPush: blue when a push is allowed and grey otherwise.
            // A grey button still takes clicks, and PushClickListener answers those with a toast.
            if(item.isIfPush()){
                button.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_blue));
            }else{
                button.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_gray_cc));
            }
            button.setVisibility(View.VISIBLE);
        } else if (item.getOrderStatus().equals("ToAccount")) {
            tv_time_state.setText("已收费");
            textView.setVisibility(View.VISIBLE);
            price.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            tv_time_state.setTextColor(mContext.getResources().getColor(R.color.common_color_blue));
            button.setVisibility(View.GONE);
        } else if (item.getOrderStatus().equals("Canceled")) {
            tv_time_state.setText("已作废");
            textView.setVisibility(View.VISIBLE);
            price.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            tv_time_state.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_99));
            button.setVisibility(View.GONE);
        }
        // The time text is set for every status, even when its view was hidden above.
        holder.getTextView(R.id.tv_time).setText(item.getUpdatedTime());
    }

}
