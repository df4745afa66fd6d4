/*
 * Fills a business order row with its notes, top type name, status label and creation date, each
 * passed through TextUtils.filtNull.
 */
package com.meltavel.sc.workorder.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.housebill.HouseDetailActivity;

public class HouseDetailBottomListAdapter extends BaseQuickAdapter<BusinessOrderBusinessListRep.ListData, BaseViewHolder> {
    public HouseDetailBottomListAdapter(HouseDetailActivity houseDetailActivity, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BusinessOrderBusinessListRep.ListData item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTitleType = helper.getView(R.id.tv_title_type);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvDate = helper.getView(R.id.tv_date);

        TextUtils.filtNull(tvTitle, item.getNotes());
        TextUtils.filtNull(tvTitleType, item.getTopTypeName());
        // The raw status string is looked up by name through BeanEnumUtils.valueOf, and the
        // matched constant's getValue text is shown, so the status must be one of that type's
        // constant names.
        TextUtils.filtNull(tvType, BeanEnumUtils.valueOf(item.getStatus()).getValue());
        // The long creation time is formatted with the year/month/day pattern yyyy/MM/dd.
        TextUtils.filtNull(tvDate, MyDateUtils.formatDateLongToString(item.getCreateTime(), "yyyy/MM/dd"));
    }
}
