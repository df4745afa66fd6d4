/*
 * Shows a grid of chosen photos and a take-photo tile, choosing the look of each item from
 * ImageBean.isType(). When it is true the item is the add tile, with the camera icon and no delete
 * button. Otherwise the photo from getFile() is loaded and a delete icon reports that item to
 * ChooseImageInterface.onDelete. The adapter does not remove anything itself; the owner of the
 * callback must change the data.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.inspection.R;

public class ChooseImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public Context context;
    public ChooseImageInterface choosePicInterface;

    public ChooseImageAdapter(Context context) {
        super(R.layout.inspection_activity_choose_image);
        this.context = context;
    }

    public ChooseImageInterface getChoosePicInterface() {
        return choosePicInterface;
    }

    public void setChoosePicInterface(ChooseImageInterface choosePicInterface) {
        this.choosePicInterface = choosePicInterface;
    }

    @Override
    public void convert(BaseViewHolder holder, ImageBean item) {
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        ImageView ivPhoto = holder.getView(R.id.ivPhoto);
        if (item.isType()) {
            //+号按钮
            ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.icon_inspect_take_photo).into(ivPhoto);
        } else {
            //显示图片
            ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getFile()).into(ivPhoto);
            // A new listener is attached on each bind so it captures this row's item;
            // setChoosePicInterface must have been called before a delete tap, because
            // choosePicInterface is used without a null check.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePicInterface.onDelete(item);
                }
            });
        }
    }

    public interface ChooseImageInterface {

        /**
         * 删除照片
         */
        void onDelete(ImageBean body);
    }
}
