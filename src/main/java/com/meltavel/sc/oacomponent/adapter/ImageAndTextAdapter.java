/*
 * Binds each row into an icon and a line of text. Type "0" rows treat the url as a file and pick a
 * 30dp file-kind icon from its extension. Any other type loads the url itself as a 15dp circular
 * image.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.oacomponent.R;

public class ImageAndTextAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public ImageAndTextAdapter() {
        super(R.layout.oa_item_image_text);

    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Only the exact string "0" takes the file-icon path; every other type value is shown as a
        // circular image.
        if (item.getType().equals("0")) {
            // Extensions are tested in order with case-sensitive endsWith, so "a.docx" gets the
            // doc icon while "REPORT.PDF" matches nothing and gets the generic file icon.
            if (item.getUrl().endsWith(".pdf")) {
                Glide.with(mContext)
                        .load(R.drawable.pdf_icon)
                        .into(imageView);
            } else if (item.getUrl().endsWith(".txt")) {
                Glide.with(mContext)
                        .load(R.drawable.txt_icon)
                        .into(imageView);
            } else if (item.getUrl().endsWith(".doc") || item.getUrl().endsWith(".docx")) {
                Glide.with(mContext)
                        .load(R.drawable.doc_ico)
                        .into(imageView);
            } else if (item.getUrl().endsWith(".zip") ||
                    item.getUrl().endsWith(".rar")) {
                Glide.with(mContext)
                        .load(R.drawable.zip_icon)
                        .into(imageView);
            } else if (item.getUrl().endsWith(".ppt") ||
                    item.getUrl().endsWith(".pptx")) {
                Glide.with(mContext)
                        .load(R.drawable.ppt_icon)
                        .into(imageView);
            } else if (item.getUrl().endsWith(".xls") ||
                    item.getUrl().endsWith(".xlsx")) {
                Glide.with(mContext)
                        .load(R.drawable.xls_icon)
                        .into(imageView);
            } else if (item.getUrl().endsWith(".png") ||
                    item.getUrl().endsWith(".jpg") ||
                    item.getUrl().endsWith(".jpeg") ||
                    item.getUrl().endsWith(".gif")) {
                Glide.with(mContext)
                        .load(R.drawable.image_icon01)
                        .into(imageView);
            } else {
                // Fallback for any extension not listed above.
                Glide.with(mContext)
                        .load(R.drawable.file_icon01)
                        .into(imageView);
            }
            tvContent.setText(item.getContent());
            // Size is set on every bind because a recycled row may arrive with the other branch's
            // size.
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = Utildp.dip2px(mContext, 30);
            lp.height = Utildp.dip2px(mContext, 30);
            imageView.setLayoutParams(lp);
        } else {
            // The placeholder shows until the image arrives, and the circle transform crops the
            // loaded picture to a round shape.
            Glide.with(mContext)
                    .load(item.getUrl())
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.login_photo_user)
                    .into(imageView);
            tvContent.setText(item.getContent());
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = Utildp.dip2px(mContext, 15);
            lp.height = Utildp.dip2px(mContext, 15);
            imageView.setLayoutParams(lp);
        }
    }
}
