/*
 * Crops a bitmap to a circle cut from its centre square and returns that circle on a transparent
 * background. The source is never scaled: the result is always size by size, where size is the
 * shorter source side. The requested outWidth and outHeight are not used.
 */
package com.dralavel.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops an image to a centred circle (round avatars).
 */
public class CropCircleTransformation extends BitmapTransformation {

    public CropCircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The side of the largest square that fits. For a 300x200 source, size is 200, left is 50
        // and top is 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        // Reuses a pooled bitmap of the right size and config when the pool has one. When the pool
        // returns null, a new bitmap is allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts the shader so the source's centre square lines up with the result's origin. In
        // the 300x200 example the source moves 50 pixels left. A square source needs no shift.
        if (left != 0 || top != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        // The circle is centred in the square and touches all four sides. For size 200 it is drawn
        // at (100, 100) with radius 100.
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key for transformed images, so it must differ between
        // transformations that draw differently.
        return "com.dralavel.library.widget.CropCircleTransformation";
    }
}
