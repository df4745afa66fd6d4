/*
 * Renders the left-hand column of access data entries, each styled from the bean's areaChecked
 * flag. A selected row shows a marker, primary-colour text and a white background. An unselected
 * row hides the marker and uses grey text on the activity background colour. Tapping an unselected
 * row sets its flag, redraws it and passes the bean to the LeftItemClick listener registered
 * through setItemClick. This adapter only sets the flag to true and never clears it.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;

public class BleOpenDoorLeftAdapter extends BaseQuickAdapter<AccessListRsp.DataBean, BaseViewHolder> {
    /**
     * Set this through setItemClick before rows can be tapped, because the click handler calls it
     * without checking for null.
     */
    public LeftItemClick itemClickListener;

    public BleOpenDoorLeftAdapter() {
        super(R.layout.accesscontrol_left_item_manager);
    }

    public void setItemClick(LeftItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, AccessListRsp.DataBean dataBean) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        View v_selected = helper.getView(R.id.v_selected);
        TextView tv_name = helper.getView(R.id.tv_name);
        if (dataBean.isAreaChecked()) {
            v_selected.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_colorPrimary));
            rl_item.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_white));
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the name does not shift
            // sideways when the selection changes.
            v_selected.setVisibility(View.INVISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            rl_item.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_activity_bg));
        }
        tv_name.setText(dataBean.getManagerName());
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already selected does nothing, so the listener fires once
                // per change into the selected state.
                if (!dataBean.isAreaChecked()) {
                    //点击左侧列表条目更改背景色为白色
                    dataBean.setAreaChecked(true);
                    // notifyItemChanged rebinds the row through convert, which applies the
                    // selected styling from the flag that was just set. The background is also set
                    // directly below so the tapped row turns white at once.
                    notifyItemChanged(helper.getAdapterPosition());
                    itemClickListener.leftItemOnClick(dataBean);
                    rl_item.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_white));
                }
            }
        });
    }


    /**
     * Callback the host uses to learn which entry became selected; it receives the same bean whose
     * flag was just set.
     */
    public interface LeftItemClick {
        void leftItemOnClick(AccessListRsp.DataBean dataBean);
    }

}
