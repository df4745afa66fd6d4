/*
 * Shows one house address per search result, preferring showAddress and falling back to
 * roomAddress when showAddress is null or empty.
 */
package com.meltavel.sc.workorder.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.workorder.R;

public class HouseSearchListAdapter extends BaseQuickAdapter<HouseListRsp.ListDataBean, BaseViewHolder> {

    public HouseSearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, HouseListRsp.ListDataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // android.text.TextUtils is imported for isEmpty, so the project's own TextUtils is
        // written out in full to avoid the name clash.
        if(TextUtils.isEmpty( item.getShowAddress())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvName, item.getRoomAddress());
        }else{
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvName, item.getShowAddress());
        }
    }
}
