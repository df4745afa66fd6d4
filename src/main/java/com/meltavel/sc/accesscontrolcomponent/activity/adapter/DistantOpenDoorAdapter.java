/*
 * Binds door entries for remote opening, one row per range item. Each row shows the door name, an
 * optional floor header, a Bluetooth label, an optional type tag and a status badge with a lock
 * icon. Every view is set on both branches of each check, so a recycled row carries nothing over
 * from its previous item. The badge and icon come from the bind status first and then from the
 * guard device's online status.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;

public class DistantOpenDoorAdapter extends   BaseQuickAdapter<OnLineRegionDoorBean.DataBean.RangeListBean, BaseViewHolder> {


    public DistantOpenDoorAdapter() {
        super(R.layout.accesscontrol_item_distant_opendoor);
    }

    @Override
    public void convert(BaseViewHolder helper, OnLineRegionDoorBean.DataBean.RangeListBean rangeBean) {
        View head = helper.getView(R.id.head);
        TextView textHead = helper.getView(R.id.title_head);
        TextView contenName = helper.getView(R.id.content_name);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_bluetooth = helper.getView(R.id.tv_bluetooth);
        ImageView ImageState = helper.getView(R.id.iv_lock);
        TextUtils.filtNullString(contenName, rangeBean.getControlName());
        // The header is shown or hidden explicitly on each bind; with isShowHead false the floor
        // name is not set at all.
        if (rangeBean.isShowHead()) {
            //区域
            head.setVisibility(View.VISIBLE);
            TextUtils.filtNullString(textHead, rangeBean.getFloorName());

        } else {
            head.setVisibility(View.GONE);
        }

        if (rangeBean.isShowBlueTooth()) {
            tv_bluetooth.setVisibility(View.VISIBLE);
        } else {
            tv_bluetooth.setVisibility(View.GONE);
        }
        // The badge's left margin follows the type tag's visibility: 0 dp when the tag is gone, 7
        // dp when it sits beside the badge, converted to pixels through Utildp.dip2px. The params
        // object is changed in place, then set back so the layout picks up the change.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_state.getLayoutParams();
        if (android.text.TextUtils.isEmpty(rangeBean.getTypeState())) {
            tv_type.setVisibility(View.GONE);
            //左边距设置为0
            params.leftMargin = Utildp.dip2px(mContext, 0);
            tv_state.setLayoutParams(params);
        } else {
            tv_type.setVisibility(View.VISIBLE);
            //左边距设置为7
            params.leftMargin = Utildp.dip2px(mContext, 7);
            tv_state.setLayoutParams(params);
            tv_type.setText(rangeBean.getTypeState());
            // Only the exact text 新 ("new") gets the blue background; any other non-empty type
            // value gets yellow.
            if ("新".equals(rangeBean.getTypeState())) {
                tv_type.setBackgroundResource(R.drawable.common_shape_radius2_blue_bg);
            } else {
                tv_type.setBackgroundResource(R.drawable.common_shape_radius2_yellow_bg);
            }
        }
        // Trace: bindStatus "1" with online status "1" shows 在线 ("online") on green with
        // lock_icon02. bindStatus "1" with any other online status, or with no device info, shows
        // 离线 ("offline") on red. Any bindStatus other than "1", including null, shows 未安装 ("not
        // installed") on grey. The last two cases both use lock_icon01.
        if ("1".equals(rangeBean.getBindStatus())) {//绑定
            if (rangeBean.getGuardDeviceInfo() != null) {
                if (!android.text.TextUtils.isEmpty(rangeBean.getGuardDeviceInfo().getOnlineStatus()) && "1".equals(rangeBean.getGuardDeviceInfo().getOnlineStatus())) {
                    tv_state.setText("在线");
                    tv_state.setBackgroundResource(R.drawable.common_shape_radius2_2cc09c_bg);
                    // Each branch loads its own icon, which also replaces whatever image a
                    // recycled row last showed.
                    Glide.with(mContext).load(R.drawable.lock_icon02).asBitmap().into(ImageState);
                } else {
                    tv_state.setText("离线");
                    tv_state.setBackgroundResource(R.drawable.common_shape_radius2_red_bg);
                    Glide.with(mContext).load(R.drawable.lock_icon01).asBitmap().into(ImageState);
                }
            } else {
                tv_state.setText("离线");
                tv_state.setBackgroundResource(R.drawable.common_shape_radius2_red_bg);
                Glide.with(mContext).load(R.drawable.lock_icon01).asBitmap().into(ImageState);

            }

        } else {
            tv_state.setText("未安装");
            tv_state.setBackgroundResource(R.drawable.common_shape_radius2_c6cbd4_bg);
            Glide.with(mContext).load(R.drawable.lock_icon01).asBitmap().into(ImageState);
        }
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
