/*
 * Binds each attendance address row with the place name and its valid range shown in metres.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.oacomponent.R;

public class AttendanceAddressListAdapter extends BaseQuickAdapter<AttendanceAddressListRsp.ListDataBean, BaseViewHolder> {

    public AttendanceAddressListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, AttendanceAddressListRsp.ListDataBean item) {
        TextView tv_address_name = helper.getView(R.id.tv_address_name);
        TextView tv_scope = helper.getView(R.id.tv_scope);

        tv_address_name.setText(item.getPlaceName());
        // The unit "米" is appended after the range, so a range of 300 shows as "300米".
        tv_scope.setText(item.getValidRange() + "米");
    }
}
