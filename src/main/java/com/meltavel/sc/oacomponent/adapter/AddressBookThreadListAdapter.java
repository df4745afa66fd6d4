/*
 * Binds one third-level address book row, a single person, showing a round head photo, the name,
 * the post names joined into one line and the phone number.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AddressBookListRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.oacomponent.R;

public class AddressBookThreadListAdapter extends BaseQuickAdapter<AddressBookListRsp.DataBean.SecondItemsBean.BooksBean, BaseViewHolder> {

    public AddressBookThreadListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBookListRsp.DataBean.SecondItemsBean.BooksBean item) {
        // 第三层级
        View ll_people = helper.getView(R.id.ll_people);
        ImageView iv_first_photo = helper.getView(R.id.iv_first_photo);
        TextView tv_first_name = helper.getView(R.id.tv_first_name);
        TextView tv_first_type_name = helper.getView(R.id.tv_first_type_name);
        TextView tv_first_number = helper.getView(R.id.tv_first_number);
        // 第三层级
        Glide.with(mContext).load(
                item.getHeadUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.login_photo_user)//图片加载出来前，显示的图片
                .error(R.drawable.login_photo_user)  //网络异常或地址错误时，显示的图片
                .transform(new GlideCircleTransform(mContext))
                .into(iv_first_photo);
        TextUtils.filtNullString(tv_first_name, item.getRealName());


        // The same joining as at the second level: names are separated by "、" with nothing after
        // the last, so ["A", "B"] gives "A、B" and an empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < item.getPostNames().size(); i++) {
            builder.append(item.getPostNames().get(i));
            if(i != item.getPostNames().size() - 1){
                builder.append("、");
            }
        }
        TextUtils.filtNullString(tv_first_type_name, builder.toString());
        TextUtils.filtNullString(tv_first_number, item.getPhone());
    }

}
