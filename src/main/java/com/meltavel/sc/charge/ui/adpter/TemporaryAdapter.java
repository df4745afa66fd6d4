/*
 * List adapter that shows one row per fee item: the fee name, its amount, and a current price that
 * appears only when that price is non-zero. Each row is built fresh from feeList at its position.
 */
package com.meltavel.sc.charge.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.charge.R;

import java.util.List;

public class TemporaryAdapter extends BaseAdapter {

    public List<RoomFeeSumBean.FeeListBean> feeList;
    public LayoutInflater inflater;

    public TemporaryAdapter(List<RoomFeeSumBean.FeeListBean> list, Context context) {
        this.feeList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView assume the list is non-null whenever
        // the count is positive.
        return feeList == null ? 0 : feeList.size();
    }

    @Override
    public Object getItem(int position) {
        return feeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. Because the parent
        // passed is null, the layout parameters on the row's XML root are not applied.
        convertView = inflater.inflate(R.layout.charge_created_cost_item, null);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvCurrentPrice = convertView.findViewById(R.id.tv_current_price);
        TextView tvOriginalPrice = convertView.findViewById(R.id.tv_original_price);
        TextView tvDiv = convertView.findViewById(R.id.tv_div);
        tvTitle.setText(feeList.get(position).getFeeName());
        // The original amount is shown as stored, with only the yen sign prefixed and none of the
        // formatting used for the current price.
        tvOriginalPrice.setText("￥" + feeList.get(position).getFeeAmount());
        // A current price of exactly 0 hides both the price and its divider. Any other value,
        // including a negative one, shows them.
        if (feeList.get(position).getCurrPrices() == 0) {
            tvCurrentPrice.setVisibility(View.GONE);
            tvDiv.setVisibility(View.GONE);
        } else {
            tvCurrentPrice.setVisibility(View.VISIBLE);
            System.out.println("价格：" + MyDateUtils.getDoubleNum(feeList.get(position).getCurrPrices()));
            // The current price is formatted by MyDateUtils.getDoubleNum and then prefixed with
            // the yen sign. The line above prints the same formatted value to standard output.
            tvCurrentPrice.setText("￥" + MyDateUtils.getDoubleNum(feeList.get(position).getCurrPrices()));
            tvDiv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
