/*
 * Loads an image into an ImageView with Glide, resized to the given width and height. Each method
 * picks a remote URL or a local file from the path's prefix. Both show the same default drawable
 * while loading and on error. Both skip Glide's disk cache, so each display fetches or decodes the
 * image again.
 */
package com.meltavel.sc.componentservice.utils.glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltavel.sc.componentservice.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // Any path starting with "http" is handed to Glide as a URL string, and every other path
        // is wrapped as a file Uri. imagePath must not be null, since startsWith is called on it.
        if (imagePath.startsWith("http")) {
            Glide.with(activity)
                    .load(imagePath)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //无缓存
                    .override(width,height)
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(imagePath)))
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //无缓存
                    .override(width,height)
                    .into(imageView);
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        if (imagePath.startsWith("http://")  || imagePath.startsWith("https://")) {
            Glide.with(activity)
                    .load(imagePath)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //无缓存
                    .override(width,height)
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(imagePath)))
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //无缓存
                    .override(width,height)
                    .into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {

    }
}
