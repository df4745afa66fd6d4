/*
 * Binds stepper rows of TestBean in which date holds a count as decimal text and number holds its
 * upper limit. Every row shows content, type and count. Rows after the first also get minus and
 * add buttons whose listeners edit the bound item in place and redraw only the count text, turning
 * the add icon gray once the count reaches the limit. A minus press that would bring the count to
 * zero or below leaves the count alone and reports an item child click on the minus view instead.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.workorder.R;

public class GridThreeTextAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public GridThreeTextAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvNumber = helper.getView(R.id.tv_number);
        final ImageView ivMinus = helper.getView(R.id.iv_minus);
        final ImageView ivAdd = helper.getView(R.id.iv_add);
        final TestBean bean = item;
        final GridThreeTextAdapter adapter = this;
        TextUtils.filtNullString(tvName, item.getContent());
        TextUtils.filtNullString(tvType, item.getType());
        TextUtils.filtNullString(tvNumber, item.getDate());

        // Layouts without iv_add get no stepper buttons at all, so the row only displays values.
        if (ivAdd != null) {
            // indexOf uses equals, so the first row of getData keeps both buttons hidden. For the
            // other rows, date must parse as an integer here, or parseInt throws
            // NumberFormatException.
            if (getData().indexOf(item) > 0) {
                ivMinus.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.VISIBLE);
                // A count at or over the limit is clamped on bind: date "7" with number 5 is
                // stored as "5", and the add icon goes gray.
                if(Integer.parseInt(item.getDate())>=item.getNumber()){
                    item.setDate(item.getNumber()+"");
                    ivAdd.setBackgroundResource(R.drawable.work_order_fee_add_gray);
                }else{
                    ivAdd.setBackgroundResource(R.drawable.work_order_fee_add);
                }
            } else {
                ivMinus.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
            }
            ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int number = Integer.parseInt(bean.getDate()) - 1;
                    if (number <= 0) {
                        if (getOnItemChildClickListener() != null) {
                            getOnItemChildClickListener().onItemChildClick(adapter, ivMinus, getData().indexOf(bean));
                        }
                    } else {
                        if(number>=item.getNumber()){
                            item.setDate(item.getNumber()+"");
                            ivAdd.setBackgroundResource(R.drawable.work_order_fee_add_gray);

                        }else{
                            item.setDate(number + "");
                            ivAdd.setBackgroundResource(R.drawable.work_order_fee_add);
                        }
                        bean.setDate(number + "");
                        TextUtils.filtNullString(tvNumber, bean.getDate());
                    }
                }
            });


            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with number 5: date "4" plus one gives 5, which meets the limit, so
                    // date becomes "5" and the add icon turns gray; further presses stay at 5.
                    int number = Integer.parseInt(bean.getDate()) + 1;
                    if(number>=item.getNumber()){
                        item.setDate(item.getNumber()+"");
                        ivAdd.setBackgroundResource(R.drawable.work_order_fee_add_gray);

                    }else{
                        item.setDate(number + "");
                        ivAdd.setBackgroundResource(R.drawable.work_order_fee_add);
                    }
                    TextUtils.filtNullString(tvNumber, bean.getDate());
                }
            });
        }
    }
}
