/*
 * Supplies the image picker's ImageLoader with Glide-based loading. Both display callbacks choose
 * a source from the path and show the default image while loading and on error. They also skip the
 * disk cache and resize to the requested width and height before drawing into the view.
 */
package com.meltavel.sc.ui.workorder.chooseimage;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.meltavel.sc.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    /**
     * Any path starting with "http", https included, is loaded as a URL. Anything else is treated
     * as a local file path and wrapped in a file Uri. A null path throws NullPointerException at
     * startsWith.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调
        if (path.startsWith("http")) {
            //网络图片
            Glide.with(activity)
                    .load(path)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)         //禁用磁盘缓存
                    .override(width, height)
                    .into(imageView);
        } else {
            //本地图片
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)         //禁用磁盘缓存
                    .override(width, height)
                    .into(imageView);
        }
    }

    /**
     * Uses the same pipeline as displayImage, so previews and thumbnails differ only in the width
     * and height the picker passes in.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path.startsWith("http")) {
            //网络图片
            Glide.with(activity)
                    .load(path)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)         //禁用磁盘缓存
                    .override(width, height)
                    .into(imageView);
        } else {
            //本地图片
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)         //禁用磁盘缓存
                    .override(width, height)
                    .into(imageView);
        }
    }

    /**
     * Does nothing, so Glide's memory cache is left as it is.
     */
    @Override
    public void clearMemoryCache() {

    }
}
