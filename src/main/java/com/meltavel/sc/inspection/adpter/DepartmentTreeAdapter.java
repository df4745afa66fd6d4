/*
 * Lists departments for selection. A department with sub-departments shows the entry arrow and
 * hides its checkbox, while a leaf shows only the checkbox, drawn checked or unchecked from its
 * isDefault flag. A tap on the checkbox goes to the adapter's item-child click listener with the
 * item's index, so only leaves can be checked from this list.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.inspection.R;

/**
 * @Description :选择列表
 */

public class DepartmentTreeAdapter extends BaseQuickAdapter<TenantDepartmentTreeNewRsp.DataBean, BaseViewHolder> {
    public DepartmentTreeAdapter() {
        super(R.layout.inspection_item_department_tree);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final TenantDepartmentTreeNewRsp.DataBean item) {
        ImageView checkView = baseViewHolder.getView(R.id.iv_img);
        ImageView entryView = baseViewHolder.getView(R.id.iv_entry);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextUtils.filtNullString(tvName, item.getDepartmentName());
        entryView.setVisibility(ArrayUtil.isEmpty(item.getSubDepartmentList()) ? View.GONE : View.VISIBLE);
        // Each branch sets both views, so a recycled holder never keeps the previous row's
        // visibility.
        if (ArrayUtil.isEmpty(item.getSubDepartmentList())) {
            entryView.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
        } else {
            entryView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.GONE);
        }

        // The icon is chosen from isDefault on every bind, so changing a selection means updating
        // the bean and rebinding the row.
        if (item.isIsDefault()) {
            Glide.with(mContext).load(R.drawable.checked_icon)
                    .into(checkView);
        } else {
            Glide.with(mContext).load(R.drawable.unchecked_icon)
                    .into(checkView);
        }

        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemChildClickListener() != null) {
                    // The index comes from mData.indexOf, which finds the first bean equal to this
                    // one, not from the holder's position.
                    getOnItemChildClickListener().onItemChildClick(DepartmentTreeAdapter.this, checkView, mData.indexOf(item));
                }

            }
        });

    }

}
