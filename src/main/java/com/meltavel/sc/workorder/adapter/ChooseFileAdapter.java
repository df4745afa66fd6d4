/*
 * Binds each ImageBean in a file-attachment list to one cell built from the
 * workorder_activity_choose_file layout. An item whose type flag is false is a chosen file: it
 * gets a visible delete button and a preview chosen from the end of its URI. An item whose flag is
 * true is the add tile, which shows the add-photos icon and no delete button. Delete taps go to
 * the ChooseImageInterface listener stored through setChoosePicInterface, so it must be set before
 * any delete button can be tapped.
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

import java.util.Arrays;

public class ChooseFileAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    /**
     * Compared against the text after the last dot of the URI, so the match is case-sensitive:
     * "clip.MP4" is not treated as a video.
     */
    public String[] videoExtensions = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg","mpg4"};
    public Context context;
    public ChooseFileAdapter(Context context) {
        super(R.layout.workorder_activity_choose_file);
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
        ImageView fileImg=helper.getView(R.id.ivPhoto);
        ImageView ivVideo=helper.getView(R.id.ivVideo);
        // False marks a real file; true marks the add tile.
        if (!item.isType()){
            imageView.setVisibility(View.VISIBLE);
            // These endsWith checks are case-sensitive and run in order, so the first matching
            // suffix decides the icon.
            if(item.getUri().endsWith(".pdf")){
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.pdf_icon).into(fileImg);
            }else if(item.getUri().endsWith(".txt")){
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.txt_icon).into(fileImg);
            }else if(item.getUri().endsWith(".doc")||item.getUri().endsWith(".docx")){
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.doc_ico).into(fileImg);
            }else if(item.getUri().endsWith(".zip")||item.getUri().endsWith(".rar")){
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.zip_icon).into(fileImg);
            }else if(item.getUri().endsWith(".ppt")||item.getUri().endsWith(".pptx")){
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.ppt_icon).into(fileImg);
            }else if(item.getUri().endsWith(".xls")||item.getUri().endsWith(".xlsx")){
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.xls_icon).into(fileImg);
            }else if(item.getUri().endsWith(".png")||item.getUri().endsWith(".jpg")||item.getUri().endsWith(".jpeg")||item.getUri().endsWith(".gif")){
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getUri()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(fileImg);
            }else if(Arrays.asList(videoExtensions).contains(item.getUri().split("\\.")[item.getUri().split("\\.").length - 1])) {
                ivVideo.setVisibility(View.VISIBLE);
                // Loads a query-string variant of the video URL that asks the storage service for
                // a single JPEG frame at time 0, scaled within 800 by 800, instead of the video
                // itself.
                String url = item.getUri() + "?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_800,m_fast,ar_auto";
                Glide.with(mContext).load(url).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(fileImg);
            }else{
                ivVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.file_icon01).into(fileImg);
            }
            // The listener captures this item, and rebinding a recycled cell replaces it, so a tap
            // always reports the item currently shown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePicInterface.onDelete(item);
                }
            });
        }else {
            imageView.setVisibility(View.GONE);
            // Loads with the constructor's context, while the file branches use the base adapter's
            // mContext.
            Glide.with(context).load(R.drawable.icon_add_photos).into(fileImg);
        }
    }

    public interface ChooseImageInterface{
        void onDelete(ImageBean item);
    }
}
