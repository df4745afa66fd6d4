/*
 * Lists household members with an identity badge, a name and a phone number. convert maps the
 * identity through BeanEnum.HouseholdTypes to get the badge text and colour, hides the divider on
 * the last row, and wires the phone text to a callback. The callback is registered with
 * setOnViewClickCallBack and read through the static getter at click time. A callback set after
 * rows are bound therefore still receives clicks.
 */
package com.meltavel.sc.charge.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.charge.R;

public class HouseHoldTypeListAdapter extends BaseQuickAdapter<HouseholdRsp.ListDataBean, BaseViewHolder> {
    public Activity activity;
    public HouseHoldTypeListAdapter.OnViewClickCallBack callBack;



    public HouseHoldTypeListAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;

    }

    @Override
    public void convert(BaseViewHolder helper, HouseholdRsp.ListDataBean item) {
        View bottom_line=helper.getView(R.id.bottom_line);
        TextView item_type_name = helper.getView(R.id.item_type_name);
        TextView tv_ower_name = helper.getView(R.id.tv_ower_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);

        // Only the row whose layout position equals the last data index drops its divider. Rows
        // are recycled, so the other branch has to make the divider visible again.
        if(helper.getLayoutPosition()==getData().size()-1){
            bottom_line.setVisibility(View.GONE);
        }else{
            bottom_line.setVisibility(View.VISIBLE);
        }
        item_type_name.setText(BeanEnum.HouseholdTypes.valueOf(item.getIdentity()).getType());
        // Identity index 1 gets the yellow oval badge; any other index gets the blue one.
        if(BeanEnum.HouseholdTypes.valueOf(item.getIdentity()).getIndex()==1){
            item_type_name.setBackgroundResource(R.drawable.common_shape_yellow_oval);
        }else{
            item_type_name.setBackgroundResource(R.drawable.common_shape_blue_oval);
        }
        TextUtils.filtNull(tv_ower_name, item.getName());
        TextUtils.filtNull(tv_phone, item.getPhone());
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnViewClickCallBack(HouseHoldTypeListAdapter.this) != null) {
                    // The click is ignored when no callback is set or the item has no phone.
                    // Otherwise the item's raw phone string is passed on, not the displayed text.
                    if (!android.text.TextUtils.isEmpty(item.getPhone())) {
                        getOnViewClickCallBack(HouseHoldTypeListAdapter.this).viewClickCallBack(item.getPhone());
                    }
                }
            }
        });


    }
    public static OnViewClickCallBack getOnViewClickCallBack(HouseHoldTypeListAdapter houseHoldTypeListAdapter) {
        return houseHoldTypeListAdapter.callBack;
    }

    public interface OnViewClickCallBack { //定义接口，提供回调方法给使用该适配器的类实现
        void viewClickCallBack(String phone);
    }

    /**
     * 提供设置监听方式接口
     * @param callBack
     */
    public void setOnViewClickCallBack(OnViewClickCallBack callBack) {
        this.callBack = callBack;
    }


}
