/*
 * Binds business order records into the workorder_house_history_list_item row, showing the notes
 * as the title, the top type name as the category, a status label and the creation time. Each
 * value is set through the base library's TextUtils.filtNull.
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

public class WorkOrderHouseHistoryAdapter extends BaseQuickAdapter<BusinessOrderBusinessListRep.ListData, BaseViewHolder> {

    public WorkOrderHouseHistoryAdapter() {
        super(R.layout.workorder_house_history_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, BusinessOrderBusinessListRep.ListData item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_title_type = helper.getView(R.id.tv_title_type);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_date = helper.getView(R.id.tv_date);

        TextUtils.filtNull(tv_title, item.getNotes());
        TextUtils.filtNull(tv_title_type, item.getTopTypeName());
        TextUtils.filtNull(tv_type, BeanEnumUtils.valueOf(item.getStatus()).getValue());
        // The creation time string is parsed with Long.valueOf and formatted with slashes as
        // yyyy/MM/dd HH:mm, unlike the dashed format in WorkOrderHistoryAdapter.
        TextUtils.filtNull(tv_date, MyDateUtils.formatDateLongToString(Long.valueOf(item.getCreateTime()), "yyyy/MM/dd HH:mm"));
    }
}
