/*
 * Binds each selected staff member into item_selected_staff_list, filling in the name and phone
 * text and loading a round-cropped avatar with Glide. LoadMoreAdapter supplies the holder and
 * calls convert for each row, and the adapter keeps the Context only for the Glide requests.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.SelectedStaffListEntity;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;
import com.dralavel.library.widget.CropCircleTransformation;

public class SelectedStaffListAdapterTwo extends LoadMoreAdapter<SelectedStaffListEntity.Staffs>{
    /**
     * Context used by the Glide requests and by the CropCircleTransformation in convert.
     */
    public Context mContext;
    public SelectedStaffListAdapterTwo(Context context) {
        super(context, R.layout.item_selected_staff_list);
        this.mContext=context;
    }

    @Override
    public void convert(BaseViewHolder holder, final SelectedStaffListEntity.Staffs entity, int position) {
        TextView tv_name= (TextView) holder.getView(R.id.tv_name);
        TextView tv_phone= (TextView) holder.getView(R.id.tv_phone);
        ImageView iv_image= (ImageView) holder.getView(R.id.icon_image_view);

        tv_name.setText(entity.getStaffName());
        tv_phone.setText(entity.getStaffPhone());

        // An empty or null avatar string falls back to the bundled default avatar, so every bound
        // row gets an image load. Both branches apply the same circle crop and one-second
        // cross-fade.
        if(TextUtils.isEmpty(entity.getStaffAvatar())){
            Glide.with(mContext).load(R.mipmap.default_avatar_one).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(iv_image);
        }else {
            Glide.with(mContext).load(entity.getStaffAvatar()).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(iv_image);
        }

    }
}
