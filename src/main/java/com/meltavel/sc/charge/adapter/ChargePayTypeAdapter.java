/*
 * Shows one payment option per row: the bean's content as the label, and an icon loaded by Glide
 * from getNumber(), decoded as a bitmap.
 */
package com.meltavel.sc.charge.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;

public class ChargePayTypeAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public ChargePayTypeAdapter() {
        super(R.layout.charge_type_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean testBean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        tv_name.setText(testBean.getContent());
        // getNumber() is passed straight to Glide as the load model, so it must hold something
        // Glide can load, such as a drawable resource id.
        Glide.with(mContext).load(testBean.getNumber()).asBitmap().into(iv_icon);
    }
}
