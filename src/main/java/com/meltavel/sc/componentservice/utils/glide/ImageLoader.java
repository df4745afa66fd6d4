/*
 * Extends the imagepicker library's ImageLoader and Serializable, declaring sized display, preview
 * display and cache clearing, so one implementation serves that library and can be serialized.
 */
package com.meltavel.sc.componentservice.utils.glide;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 第三方图片加载库，给外部开放一个能够传递需要填充图片的view和图片加载的路径
 * 一个是加载一定大小的图片，一个是加载预览图
 */
public interface ImageLoader extends com.lzy.imagepicker.loader.ImageLoader, Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
