/*
 * Binds nearby doors, one row per data entry, showing the door name, a Bluetooth label, an
 * optional type tag and a status badge. It follows the same rules as the remote-opening rows but
 * has no floor header and no lock icon. Every branch sets each view it touches, so recycled rows
 * show no stale state.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;

public class NearbyOpenDoorAdapter extends BaseQuickAdapter<OnLineRegionDoorBean.DataBean, BaseViewHolder> {


    public NearbyOpenDoorAdapter() {
        super(R.layout.accesscontrol_item_nearby_opendoor);
    }

    @Override
    public void convert(BaseViewHolder helper, OnLineRegionDoorBean.DataBean nearbyBean) {
        TextView address_name = helper.getView(R.id.address_name);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_bluetooth = helper.getView(R.id.tv_bluetooth);

        TextUtils.filtNullString(address_name, nearbyBean.getControlName());
        // The Bluetooth label follows isShowBlueTooth on every bind, so a recycled row never keeps
        // the previous entry's label.
        if (nearbyBean.isShowBlueTooth()) {
            tv_bluetooth.setVisibility(View.VISIBLE);
        } else {
            tv_bluetooth.setVisibility(View.GONE);
        }
        // The badge's left margin is 0 dp when the type tag is hidden and 7 dp when it is visible,
        // converted with Utildp.dip2px. The params are changed in place and then set back on the
        // view.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_state.getLayoutParams();
        if (android.text.TextUtils.isEmpty(nearbyBean.getTypeState())) {
            tv_type.setVisibility(View.GONE);
            //左边距设置为0
            params.leftMargin = Utildp.dip2px(mContext, 0);
            tv_state.setLayoutParams(params);
        } else {
            tv_type.setVisibility(View.VISIBLE);
            //左边距设置为7
            params.leftMargin = Utildp.dip2px(mContext, 7);
            tv_state.setLayoutParams(params);
            tv_type.setText(nearbyBean.getTypeState());
            // Only the exact text 新 ("new") gets blue; any other non-empty type value gets yellow.
            if ("新".equals(nearbyBean.getTypeState())) {
                tv_type.setBackgroundResource(R.drawable.common_shape_radius2_blue_bg);
            } else {
                tv_type.setBackgroundResource(R.drawable.common_shape_radius2_yellow_bg);
            }
        }
        // Bound with device online status "1" shows 在线 ("online") in green. Bound with any other
        // status or with no device info shows 离线 ("offline") in red. Any bindStatus other than
        // "1", including null, shows 未安装 ("not installed") in grey.
        if ("1".equals(nearbyBean.getBindStatus())) {//绑定
            if (nearbyBean.getGuardDeviceInfo() != null) {
                if (!android.text.TextUtils.isEmpty(nearbyBean.getGuardDeviceInfo().getOnlineStatus()) && "1".equals(nearbyBean.getGuardDeviceInfo().getOnlineStatus())) {
                    tv_state.setText("在线");
                    tv_state.setBackgroundResource(R.drawable.common_shape_radius2_2cc09c_bg);
                } else {
                    tv_state.setText("离线");
                    tv_state.setBackgroundResource(R.drawable.common_shape_radius2_red_bg);
                }
            } else {
                tv_state.setText("离线");
                tv_state.setBackgroundResource(R.drawable.common_shape_radius2_red_bg);
            }

        } else {
            tv_state.setText("未安装");
            tv_state.setBackgroundResource(R.drawable.common_shape_radius2_c6cbd4_bg);
        }
    }

}
