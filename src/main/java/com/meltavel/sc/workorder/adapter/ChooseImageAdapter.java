/*
 * Binds each ImageBean in an image-picker list to one cell from the
 * workorder_activity_choose_image layout. This follows the same scheme as the file chooser,
 * without the type-based previews. An item with its type flag false shows its picture and a delete
 * button that reports the item to the stored ChooseImageInterface. An item with the flag true is
 * the add tile, showing only the add-photos icon.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.workorder.R;

public class ChooseImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public Context context;
    public ChooseImageAdapter(Context context) {
        super(R.layout.workorder_activity_choose_image);
        this.context = context;
    }
    public ChooseImageInterface choosePicInterface;
    public ChooseImageInterface getChoosePicInterface() {
        return choosePicInterface;
    }

    public void setChoosePicInterface(ChooseImageInterface choosePicInterface) {
        this.choosePicInterface = choosePicInterface;
    }

    @Override
    public void convert(BaseViewHolder helper, ImageBean item) {
        ImageView imageView=helper.getView(R.id.ivDelete);
        ImageView img=helper.getView(R.id.ivPhoto);
        if (!item.isType()){
            imageView.setVisibility(View.VISIBLE);
            // Loads the picture from getFile rather than getUri, so items bound here need their
            // file set.
            Glide.with(context).load(item.getFile()).into(img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throws NullPointerException if no listener was set through
                    // setChoosePicInterface before the tap.
                    choosePicInterface.onDelete(item);
                }
            });
        }else {
            imageView.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.icon_add_photos).into(img);
        }
    }

    public interface ChooseImageInterface{
        void onDelete(ImageBean item);
    }
}
