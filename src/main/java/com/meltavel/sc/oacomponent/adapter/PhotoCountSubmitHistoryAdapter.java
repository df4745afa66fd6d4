/*
 * Shows one entry of the photo count submission history on a card: title, company and department,
 * number of people and submit time. The card's shadow colours are set on every bind.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.CardViewUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;
import com.meltavel.sc.oacomponent.R;

public class PhotoCountSubmitHistoryAdapter extends BaseQuickAdapter<PhotoCountSubmitHistoryListRsp.ListDataBean, BaseViewHolder> {
    public PhotoCountSubmitHistoryAdapter() {
        super(R.layout.oa_item_photo_count_submit_history);
    }

    @Override
    public void convert(final BaseViewHolder helper, final PhotoCountSubmitHistoryListRsp.ListDataBean bean) {
        TextView tv_title = helper.getView(R.id.tv_title);//标题
        TextView tv_section = helper.getView(R.id.tv_section);//部门
        TextView tv_photo_num = helper.getView(R.id.tv_photo_num);//照片数量
        TextView tv_submit_date = helper.getView(R.id.tv_submit_date);//日期
        CardView itemView = helper.getView(R.id.itemview);

        // Both shadow colours come from the component service module's resources rather than this
        // module's, and they are reapplied on each bind.
        CardViewUtils.setCardShadowColor(itemView,mContext.getResources().getColor(com.meltavel.sc.componentservice.R.color.common_color_0D000000),mContext.getResources().getColor(com.meltavel.sc.componentservice.R.color.trans));


        TextUtils.filtNullString(tv_title,bean.getItem());//标题
        // Company and department are joined with a hyphen before the null filter. If either part
        // is null, it appears as the word null inside the text instead of blanking the field.
        TextUtils.filtNullString(tv_section,bean.getCompanyName()+"-"+bean.getDeptName());//部门
        // The count is followed by a space and the Chinese unit for people.
        TextUtils.filtNullString(tv_photo_num,bean.getCountPeople() +" 人");//照片数量
        // The creation time is converted with Long.valueOf and formatted to the minute.
        TextUtils.filtNullString(tv_submit_date, MyDateUtils.formatDateLongToString(Long.valueOf(bean.getCreateTime()),"yyyy-MM-dd HH:mm"));//日期
    }

}
