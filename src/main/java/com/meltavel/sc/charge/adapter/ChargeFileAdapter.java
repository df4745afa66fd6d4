/*
 * Renders each attachment path string as a grid cell. Paths ending in .png, .jpg or .jpeg load the
 * path itself into the image view. Other known document or archive extensions show a type icon in
 * the file view, and any other path shows a generic file icon. Tapping an image opens the shared
 * preview screen with every image path in the adapter's list, starting at the tapped one. Tapping
 * a file icon hands the path to the system ACTION_VIEW handler. The image-extension test appears
 * both in convert and in the click handler, so the two must change together.
 */
package com.meltavel.sc.charge.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;

/**
 * Each item is a path or URL string, and mData is the adapter's full list of them, which the image
 * click handler scans.
 */
public class ChargeFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChargeFileAdapter() {
        // The inflated layout must contain iv_item_image, iv_delete_image and iv_item_file, or the
        // getView lookups below return null.
        super(R.layout.charge_item_file);
    }

    @Override
    public void convert(final BaseViewHolder helper, final String item) {
        ImageView iv_item_image = helper.getView(R.id.iv_item_image);
        ImageView iv_delete_image = helper.getView(R.id.iv_delete_image);
        ImageView iv_item_file = helper.getView(R.id.iv_item_file);
        // The extension checks are case-sensitive and run in order, so "a.PDF" falls through to
        // the generic icon, and "b.docx" is caught by the third test.
        if (item.endsWith(".pdf")){
            Glide.with(mContext).load(R.drawable.pdf_icon).into(iv_item_file);
            // Every branch sets both visibilities because rows are recycled, and a row that last
            // showed an image would otherwise keep its image view visible.
            iv_item_image.setVisibility(View.GONE);
            iv_item_file.setVisibility(View.VISIBLE);
        }else if (item.endsWith(".txt")){
            Glide.with(mContext).load(R.drawable.txt_icon).into(iv_item_file);
            iv_item_image.setVisibility(View.GONE);
            iv_item_file.setVisibility(View.VISIBLE);
        }else if (item.endsWith(".doc")||item.endsWith(".docx")){
            Glide.with(mContext).load(R.drawable.doc_ico).into(iv_item_file);
            iv_item_image.setVisibility(View.GONE);
            iv_item_file.setVisibility(View.VISIBLE);
        }else if (item.endsWith(".zip")||item.endsWith(".rar")){
            Glide.with(mContext).load(R.drawable.zip_icon).into(iv_item_file);
            iv_item_image.setVisibility(View.GONE);
            iv_item_file.setVisibility(View.VISIBLE);
        }else if (item.endsWith(".ppt")||item.endsWith(".pptx")){
            Glide.with(mContext).load(R.drawable.ppt_icon).into(iv_item_file);
            iv_item_image.setVisibility(View.GONE);
            iv_item_file.setVisibility(View.VISIBLE);
        }else if (item.endsWith(".xls")||item.endsWith(".xlsx")){
            Glide.with(mContext).load(R.drawable.xls_icon).into(iv_item_file);
            iv_item_image.setVisibility(View.GONE);
            iv_item_file.setVisibility(View.VISIBLE);
        }else if (item.endsWith(".png")||item.endsWith(".jpg")||item.endsWith(".jpeg")){
            // For images the path string itself is the Glide model, so it must be something Glide
            // can load, such as a URL or a local file path.
            Glide.with(mContext).load(item).into(iv_item_image);
            iv_item_image.setVisibility(View.VISIBLE);
            iv_item_file.setVisibility(View.GONE);
        }else {
            Glide.with(mContext).load(R.drawable.file_icon01).into(iv_item_file);
            iv_item_image.setVisibility(View.GONE);
            iv_item_file.setVisibility(View.VISIBLE);
        }

        // The listener is rebuilt on every bind so that it captures this row's item rather than
        // the one from a recycled row.
        iv_item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                // The tapped item's position is taken among image entries only, not among all
                // entries. For [a.jpg, b.pdf, c.png], tapping c.png gives imageItems [a.jpg,
                // c.png] and pos 1. If the same path appears twice, the later match overwrites
                // pos.
                int pos = 0;
                for (String s : mData) {
                    if (s.endsWith(".png")||s.endsWith(".jpg")||s.endsWith(".jpeg")) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = s;
                        imageItems.add(imageItem);
                        if(item.equals(s)){
                            pos = imageItems.size()-1;
                        }
                    }
                }
                Intent intent = new Intent(mContext, ImagePreviewCommonActivity.class);
                // These extra keys must match what ImagePreviewCommonActivity reads.
                // ArrayList<ImageItem> is passed through the Serializable or Parcelable overload,
                // depending on ImageItem's type.
                intent.putExtra("extra_image_items", imageItems);
                intent.putExtra("selected_image_position", pos);
                intent.putExtra("extra_from_items", true);
                mContext.startActivity(intent);
            }
        });
        iv_item_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                // Uri.parse keeps the string as given, so a bare filesystem path becomes a URI
                // with no scheme, and the result depends on whatever viewer resolves it.
                intent.setData(Uri.parse(item));
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No viewer is installed for this path; the tap does nothing.
                }
            }
        });
    }
}
