/*
 * Binds reform-management records, letting each record's reformStatus decide the status color,
 * whether the reformer contact row shows, and whether a section header appears above the row. Taps
 * on the contact row are routed to the adapter's item-child click listener. The header depends on
 * the previous element of mData as well as on the current item, so its result follows the order of
 * the data list.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.CardViewUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionMangerReformListRsp;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.inspection.R;

/**
 * 描述：整改管理列表
 */

public class QualityInspectionManagerListAdapter extends BaseQuickAdapter<InspectionMangerReformListRsp.ListDataBean, BaseViewHolder> {
    /**
     * A reference to this adapter that the anonymous click listener passes to onItemChildClick.
     */
    public QualityInspectionManagerListAdapter selfAdapter = this;

    public QualityInspectionManagerListAdapter() {
        super(R.layout.inspection_item_quality_manager_list);
    }

    @Override
    public void convert(final BaseViewHolder holder, final InspectionMangerReformListRsp.ListDataBean item) {


        TextView title_name = holder.getView(R.id.title_name);
        TextView tv_category = holder.getView(R.id.tv_category);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView tv_user_phone = holder.getView(R.id.tv_user_phone);
        final View ll_header = holder.getView(R.id.ll_header);
        final View ll_user_phone = holder.getView(R.id.ll_user_phone);

        CardView careView = holder.getView(R.id.care_view);

        CardViewUtils.setCardShadowColor(careView, mContext.getResources().getColor(R.color.common_color_0D000000), mContext.getResources().getColor(R.color.trans));


        title_name.setMaxLines(2);
        TextUtils.filtNull(title_name, item.getCheckSituation());
        // An unknown category shows the OTHER label.
        String tabType = EnumsUtils.getIfPresent(BeanEnum.QualityInspectionCategory.class, item.getCategory()).or(BeanEnum.QualityInspectionCategory.OTHER).getType();
        tv_category.setText(tabType);
        TextUtils.filtNull(tv_address, item.getAreaName());
        // An unknown status is labelled as COMPLETED, but the color and header logic below use the
        // raw string, so such a record follows the final branch.
        String state = EnumsUtils.getIfPresent(BeanEnum.ReformStatus.class, item.getReformStatus()).or(BeanEnum.ReformStatus.COMPLETED).getType();
        TextUtils.filtNull(tv_state, state);
        // Records waiting to be claimed have no reformer yet, so both the header and the contact
        // row are hidden.
        if (BeanEnum.ReformStatus.TO_BE_CLAIMED.toString().equals(item.getReformStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
            ll_header.setVisibility(View.GONE);
            ll_user_phone.setVisibility(View.GONE);
        } else if (BeanEnum.ReformStatus.TO_BE_RECTIFIED.toString().equals(item.getReformStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            ll_header.setVisibility(View.GONE);
            ll_user_phone.setVisibility(View.VISIBLE);

            TextUtils.filtNullString(tv_user_name, item.getReformorName());
            TextUtils.filtNullString(tv_user_phone, item.getReformorPhone());


            //电话点击交给子view点击回调处理
            ll_user_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(selfAdapter, ll_user_phone, mData.indexOf(item));
                    }
                }
            });

        } else {
            // Completed or unrecognised records hide the contact row and may show a section
            // header.
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_77838F));
            ll_user_phone.setVisibility(View.GONE);

            //标题
            int index = mData.indexOf(item);
            if (index > 0) {
                ll_header.setVisibility(BeanEnum.ReformStatus.COMPLETED.toString().equals(mData.get(index - 1).getReformStatus()) ? View.GONE : View.VISIBLE);
            } else {
                ll_header.setVisibility(View.VISIBLE);
            }
        }
        // createTime is epoch milliseconds as a string; Long.valueOf throws NumberFormatException
        // when it is not numeric.
        TextUtils.filtNull(tv_date, MyDateUtils.formatDateLongToString(Long.valueOf(item.getCreateTime()), "yyyy.MM.dd"));

    }

}
