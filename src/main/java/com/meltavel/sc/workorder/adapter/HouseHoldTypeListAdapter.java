/*
 * Lists the households of a house, one HouseholdRsp.ListDataBean per row, showing an identity
 * badge, name, phone, joined labels, and either a fixed owner caption or a rent period. Taps on
 * the phone, view and edit texts go to the single OnViewClickCallBack set through
 * setOnViewClickCallBack, with the tapped view and the item's current index. When no callback is
 * set, taps do nothing.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.housebill.HouseDetailActivity;

public class HouseHoldTypeListAdapter extends BaseQuickAdapter<HouseholdRsp.ListDataBean, BaseViewHolder> {
    public HouseDetailActivity activity;

    public void setOnViewClickCallBack(OnViewClickCallBack callBack) {
        this.callBack = callBack;
    }

    public OnViewClickCallBack callBack;


    /**
     * Receivers tell the three actions apart by the view v. For phone taps, tag carries the phone
     * number; for view and edit taps, it is empty.
     */
    public interface OnViewClickCallBack {
        void viewClickCallBack(String tag, View v, int position);
    }

    public HouseHoldTypeListAdapter(HouseDetailActivity houseDetailActivity, int layoutResId) {
        super(layoutResId);
        this.activity = houseDetailActivity;
    }

    @Override
    public void convert(BaseViewHolder helper, final HouseholdRsp.ListDataBean item) {
        View bottomLine = helper.getView(R.id.bottom_line);
        final TextView itemTypeName = helper.getView(R.id.item_type_name);
        TextView tvOwerName = helper.getView(R.id.tv_ower_name);
        TextView tvOwerType = helper.getView(R.id.tv_ower_type);
        TextView tvTabName = helper.getView(R.id.tv_tab_name);
        final TextView tvNumber = helper.getView(R.id.tv_number);
        final TextView tvCheck = helper.getView(R.id.tv_check);
        final TextView tvEdit = helper.getView(R.id.tv_edit);

        // The divider is hidden under the last row only, so the list ends without a trailing line.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        if (item.getLabels() != null && item.getLabels().size() > 0) {
            tvTabName.setVisibility(View.VISIBLE);
            StringBuilder tabNames = new StringBuilder();
            // Label names are joined with the Chinese enumeration comma, with none after the last:
            // labels A, B and C give "A、B、C".
            for (int i = 0; i < item.getLabels().size(); i++) {
                tabNames.append(item.getLabels().get(i).getName());
                if (i != item.getLabels().size() - 1) {
                    tabNames.append("、");
                }
            }
            tvTabName.setText(tabNames.toString());
        } else {
            tvTabName.setVisibility(View.GONE);
        }
        itemTypeName.setText(BeanEnum.HouseholdTypes.valueOf(item.getIdentity()).getType());
        // Identity is looked up by constant name in BeanEnum.HouseholdTypes. Index 1 gets the
        // yellow badge and the fixed owner caption; every other type gets the blue badge and a
        // rent range.
        if (BeanEnum.HouseholdTypes.valueOf(item.getIdentity()).getIndex() == 1) {
            itemTypeName.setBackgroundResource(R.drawable.common_shape_yellow_oval);
            tvOwerType.setText("产权业主|缴费联系人");
        } else {
            itemTypeName.setBackgroundResource(R.drawable.common_shape_blue_oval);
            long rentStartTime = item.getRentStartTime();
            // A rent start of zero or less counts as no lease, and the caption is cleared so a
            // recycled row shows no stale range. Otherwise it reads start-end, each part formatted
            // yyyy/MM/dd.
            if (rentStartTime > 0) {
                tvOwerType.setText(MyDateUtils.formatDateLongToString(item.getRentStartTime(), "yyyy/MM/dd").concat("-")
                        .concat(MyDateUtils.formatDateLongToString(item.getRentEndTime(), "yyyy/MM/dd")));
            } else {
                tvOwerType.setText("");
            }
        }
        TextUtils.filtNull(tvOwerName, item.getName());
        TextUtils.filtNull(tvNumber, item.getPhone());

        if (mData != null && mData.size() != 0) {
            // The bind-time index only decides whether listeners are attached. Each click looks
            // the item up again in mData, so the reported position follows later inserts or
            // removals.
            final int index = mData.indexOf(item);
            if (index >= 0) {
                tvNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack == null) return;
                        callBack.viewClickCallBack(item.getPhone(), tvNumber, mData.indexOf(item));
                    }
                });

                //2. 查看
                tvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack == null) return;
                        callBack.viewClickCallBack("", tvCheck, mData.indexOf(item));
                    }
                });

                //3. 编辑
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack == null) return;
                        callBack.viewClickCallBack("", tvEdit, mData.indexOf(item));
                    }
                });
            }
        }
    }
}
