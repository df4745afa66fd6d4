/*
 * Renders approval-flow rows of TestBean. Each row shows the content text, a circle-cropped avatar
 * loaded from the item url only when the item is selected, and a text color chosen by comparing
 * the item's type with BeanEnum.OADealType names.
 */
package com.meltavel.sc.componentservice.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;
import com.dralavel.library.widget.CropCircleTransformation;

public class FlowImageTextAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public final Activity activity;

    public FlowImageTextAdapter(Activity activity) {
        super(R.layout.flow_image_text_item);
        this.activity = activity;
    }
    /**
     * Lets a caller reuse this binding with another layout, which must still contain tv_content
     * and iv_image.
     */
    public FlowImageTextAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }
    @Override
    public void convert(BaseViewHolder helper, final TestBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_image = helper.getView(R.id.iv_image);
        tv_content.setText(item.getContent());
        if (item.isSelect()) {
            // If the load fails, the login_photo_user drawable is shown; the transformation crops
            // the bitmap to a circle.
            Glide.with(mContext).load(item.getUrl()).bitmapTransform(new CropCircleTransformation(mContext)).error(R.drawable.login_photo_user).into(iv_image);
            iv_image.setVisibility(View.VISIBLE);
        } else {
            iv_image.setVisibility(View.GONE);
        }
        // Type strings are compared with the enum's toString values: PASSED gives green, REJECT or
        // REJECT_PASSED gives common_color_ED, and any other type falls to common_color_33; equals
        // is called on the constant, so a null type takes the last branch.
        if(BeanEnum.OADealType.PASSED.toString().equals(item.getType())){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));

        }else if(BeanEnum.OADealType.REJECT.toString().equals(item.getType()) || BeanEnum.OADealType.REJECT_PASSED.toString().equals(item.getType())){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));

        }else{
            tv_content.setTextColor(mContext.getResources().getColor(R.color.common_color_33));

        }


    }
}
