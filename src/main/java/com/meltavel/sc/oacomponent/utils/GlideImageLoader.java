/*
 * Adapts Glide to the image picker's ImageLoader interface so the picker can show thumbnails and
 * previews. Both display methods work the same way: they pick the Glide source from the path's
 * prefix, turn off Glide's disk cache, show default_image while loading and on error, and resize
 * the result to width by height before putting it into the ImageView.
 */
package com.meltavel.sc.oacomponent.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.meltavel.sc.oacomponent.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调,这里是使用Glide进行图片加载,这里也可以使用其他的图片加载工具
        if (path.startsWith("http")) {
            Glide.with(activity).load(path).error(R.drawable.default_image)
                 .placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.NONE)
                 .override(width, height).into(imageView);
        } else {
            // Local files are wrapped as file URIs and also skip the memory cache, so each call
            // reads the file again instead of reusing an older in-memory copy.
            Glide.with(activity).load(Uri.fromFile(new File(path))).error(R.drawable.default_image)
                 .placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.NONE)
                 .skipMemoryCache(true).override(width, height).into(imageView);
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调,这里是使用Glide进行图片加载,这里也可以使用其他的图片加载工具
        if (path.startsWith("http")) {
            Glide.with(activity).load(path).error(R.drawable.default_image)
                 .placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.NONE)
                 .override(width, height).into(imageView);
        } else {
            Glide.with(activity).load(Uri.fromFile(new File(path))).error(R.drawable.default_image)
                 .placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.NONE)
                 .skipMemoryCache(true).override(width, height).into(imageView);
        }
    }

    @Override public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
