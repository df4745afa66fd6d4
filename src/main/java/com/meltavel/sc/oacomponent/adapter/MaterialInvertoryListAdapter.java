/*
 * Binds one stock-check summary row per item: check name, company, a comma-joined list of
 * warehouse names, check count, and creation time. It also shows a completion label whose text and
 * colour depend on whether checkStatus equals "UNCOMPLETED".
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialListRsp;
import com.meltavel.sc.oacomponent.R;

/**
 * @Description :材料盘库列表
 */
public class MaterialInvertoryListAdapter extends BaseQuickAdapter<MaterialListRsp.ListDataBean, BaseViewHolder> {
    
    public MaterialInvertoryListAdapter() {
        super(R.layout.oa_item_material_invertory_list);
    }
    
    @Override
    public void convert(BaseViewHolder helper, MaterialListRsp.ListDataBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvAreaName = helper.getView(R.id.tv_area_name);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvData = helper.getView(R.id.tv_date);
        
        tvTitle.setText(TextUtils.filtNullString(item.getCheckName()));
        tvAreaName.setText(TextUtils.filtNullString(item.getCompanyName()));
        // The empty case clears the text explicitly, so a recycled row never keeps another check's
        // warehouse names.
        if(ArrayUtil.isEmpty(item.getWarehouseNameList())){
            tvName.setText("");
        }else{
            // For a list of "A" and "B", toString gives "[A, B]" and the substring below yields
            // "A, B".
            String wareHouseListStr = item.getWarehouseNameList().toString();
            // strip the surrounding brackets of the list's string form
            tvName.setText(wareHouseListStr.substring(1,wareHouseListStr.length()-1));
        }
        tvNumber.setText(String.valueOf(item.getCheckCount()));
        // The creation time is shown to the minute using the given pattern.
        tvData.setText(MyDateUtils.formatDateLongToString(Long.valueOf(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        // Only the exact string "UNCOMPLETED" shows the orange open label; every other value, null
        // included, is shown as completed in green.
        if("UNCOMPLETED".equals(item.getCheckStatus())){// 未结完
            tvState.setText("未完结");
            tvState.setTextColor(mContext.getResources().getColor(R.color.common_color_FFAD53));
        }else { // 已完结
            tvState.setText("已完结");
            tvState.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
        }
    
    }
}
