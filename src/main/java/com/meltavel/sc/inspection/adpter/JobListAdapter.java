/*
 * Binds TestBean rows that show a name, an entry arrow and a checkbox-style icon. A bean's number
 * and selection state decide which of these are visible and which icon is drawn. A tap on the icon
 * is forwarded to the adapter's item-child click listener along with the bean's list index.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.inspection.R;

public class JobListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public JobListAdapter() {
        super(R.layout.inspection_iem_select_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean bean) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        View iv_entry = helper.getView(R.id.iv_entry);
        // the entry arrow is hidden for number 3 and for selected items
        if (bean.getNumber() == 3 || bean.isSelect()) {
            iv_entry.setVisibility(View.GONE);
        } else {
            iv_entry.setVisibility(View.VISIBLE);
        }
        tv_name.setText(bean.getContent());
        // The icon is hidden for numbers 1 and 2. For any other number, including 3, it is shown.
        if (bean.getNumber() == 1 || bean.getNumber() == 2) {
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
        }
        // The icon is loaded even when it is hidden, so it is already correct if a recycled row
        // shows it again.
        if (bean.isSelect()) {
            //选中时显示全选icon
            Glide.with(mContext).load(R.drawable.all_checked_icon).into(iv_img);
        } else {
            //否则显示非全选icon
            Glide.with(mContext).load(R.drawable.normal_checked_icon).into(iv_img);
        }
        //全选按钮点击事件
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after the row was bound is
                // still used.
                if (getOnItemChildClickListener() != null) {
                    // The position is looked up with indexOf when the click happens rather than
                    // captured at bind, so it follows later list changes. It returns the first
                    // equal bean's index, or -1 if the bean is no longer in mData.
                    getOnItemChildClickListener().onItemChildClick(JobListAdapter.this, iv_img, mData.indexOf(bean));
                }

            }
        });

    }

}
