/*
 * Loads images for the image picker through Glide, choosing the source from the path string.
 * Anything starting with "http" is loaded as a URL, and anything else is read as a local file path
 * and wrapped in a file Uri. Both display methods use the same default drawable as placeholder and
 * error image, skip the disk cache and resize to the requested width and height.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.meltavel.sc.workorder.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // The prefix test is case-sensitive and also matches "https"; a path such as
        // "/sdcard/a.jpg" falls to the file branch.
        if (path.startsWith("http")){
            Glide.with(activity)                             //配置上下文
                    .load(path)      //设置图片路径
                    .error(R.drawable.default_image)           //设置错误图片
                    .placeholder(R.drawable.default_image)     //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width,height)
                    .into(imageView);
        }else{
            Glide.with(activity)                             //配置上下文
                    .load(Uri.fromFile(new File(path)))      //设置图片路径
                    .error(R.drawable.default_image)           //设置错误图片
                    .placeholder(R.drawable.default_image)     //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width,height)
                    .into(imageView);
        }

    }

    /**
     * Preview loading builds exactly the same request as displayImage, including the size
     * override.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path.startsWith("http")){
            Glide.with(activity)                             //配置上下文
                    .load(path)      //设置图片路径
                    .error(R.drawable.default_image)           //设置错误图片
                    .placeholder(R.drawable.default_image)     //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width,height)
                    .into(imageView);
        }else{
            Glide.with(activity)                             //配置上下文
                    .load(Uri.fromFile(new File(path)))      //设置图片路径
                    .error(R.drawable.default_image)           //设置错误图片
                    .placeholder(R.drawable.default_image)     //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width,height)
                    .into(imageView);
        }

    }

    /**
     * Left empty, so a request to clear the memory cache has no effect on Glide's cache.
     */
    @Override
    public void clearMemoryCache() {

    }
}
