/*
 * Shows picked images in a grid where an item whose type flag is true acts as the add-photo tile,
 * and any other item shows its file with a delete badge. Deletion is not done here: the delete
 * click goes to the ChooseImageInterface set through setChoosePicInterface, which must be set
 * before a real image row's badge is tapped.
 */
package com.meltavel.sc.componentservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.componentservice.R;

public class ChooseImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public Context context;
    public ChooseImageInterface choosePicInterface;
    public ChooseImageAdapter(Context context) {
        super(R.layout.activity_choose_image);
        this.context = context;
    }

    public ChooseImageInterface getChoosePicInterface() {
        return choosePicInterface;
    }

    public void setChoosePicInterface(ChooseImageInterface choosePicInterface) {
        this.choosePicInterface = choosePicInterface;
    }

    @Override
    public void convert(BaseViewHolder holder, final ImageBean bean) {
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        ImageView ivPhoto = holder.getView(R.id.ivPhoto);
        // A true isType marks the add tile, which hides the delete badge and loads the add icon
        // instead of a file.
        if (!bean.isType()) {
            ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getFile()).into(ivPhoto);
            // A fresh listener is attached on each bind so the callback receives the bean this
            // recycled row currently shows.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choosePicInterface.onDelete(bean);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.icon_add_photos).into(ivPhoto);
        }
    }

    public interface ChooseImageInterface {
        void onDelete(ImageBean bean);
    }
}
