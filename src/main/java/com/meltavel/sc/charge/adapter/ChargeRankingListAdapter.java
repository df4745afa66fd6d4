/*
 * Binds ranking rows for ChargeRankingListActivity. It reads the activity's current title and
 * ranking type on every bind, so after a change in the activity the rows follow on the next
 * refresh. The title "楼长榜单" shows a circular avatar and appends the person name to the area. Any
 * other title hides the avatar and shows only the area name. The percentage column is picked by
 * the ranking type's index: 1 uses the receivable rate, 2 the prior arrears rate, and any other
 * index the generic rate.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.activity.chargetask.ChargeRankingListActivity;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;

public class ChargeRankingListAdapter extends BaseQuickAdapter<RankingListRsp.Data, BaseViewHolder> {

    /**
     * Used both for reading title and ranking type and as the Glide and dip-conversion context.
     */
    public ChargeRankingListActivity activity;
    public ChargeRankingListAdapter(ChargeRankingListActivity activity,int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, RankingListRsp.Data dataBean) {
        String titleName = activity.getTitleName();
        ImageView photo = helper.getView(R.id.photo);
        TextView tv_ring_number = helper.getView(R.id.tv_ring_number);
        TextView tv_address_and_name = helper.getView(R.id.tv_address_and_name);
        TextView tv_finished_number = helper.getView(R.id.tv_finished_number);

        // getTitleName() must not return null, since equals is called on it.
        if (titleName.equals("楼长榜单")) {
            // The avatar is requested at 23dp square and cropped to a circle. The common photo
            // icon shows while loading and on failure.
            Glide.with(activity).load(dataBean.getHeadUrl()).override(Utildp.dip2px(activity, 23), Utildp.dip2px(activity, 23))
                    .bitmapTransform(new GlideCircleTransform(activity)).placeholder(R.drawable.common_photo_icon).error(R.drawable.common_photo_icon).into(photo);
            // concat throws NullPointerException if the area name or person name is null.
            TextUtils.filtNull(tv_address_and_name, dataBean.getAreaName().concat("  ").concat(dataBean.getPersonName()));
        } else TextUtils.filtNull(tv_address_and_name, dataBean.getAreaName());

        // Visibility is set on every bind because rows are recycled.
        photo.setVisibility(titleName.equals("楼长榜单") ? View.VISIBLE : View.GONE);
        // A rank of 3 displays as "No.3".
        TextUtils.filtNull(tv_ring_number, "No.".concat(String.valueOf(dataBean.getNumber())));

        // valueOf throws IllegalArgumentException if getRankingType() is not the exact name of a
        // ChargeTaskTypes constant.
        int rankingTypeIndex = BeanEnum.ChargeTaskTypes.valueOf(activity.getRankingType()).getIndex();

        // The chosen rate is turned into text with String.valueOf and given a "%" suffix, with no
        // rounding or formatting.
        if (rankingTypeIndex == 1) {
            //收费率
            TextUtils.filtNull(tv_finished_number, String.valueOf(dataBean.getReceivableRate()).concat("%"));
        } else if (rankingTypeIndex == 2) {
            //欠费率
            TextUtils.filtNull(tv_finished_number, String.valueOf(dataBean.getBeforeOweRate()).concat("%"));
        } else TextUtils.filtNull(tv_finished_number, String.valueOf(dataBean.getRate()).concat("%"));

    }
}
