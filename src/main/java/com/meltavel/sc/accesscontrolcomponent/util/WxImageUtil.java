/*
 * Encodes a bitmap as PNG bytes to use as a WeChat share thumbnail.
 */
package com.meltavel.sc.accesscontrolcomponent.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Picture bytes for a WeChat share's thumbnail.
 */
public class WxImageUtil {

    /**
     * PNG bytes of the bitmap; recycles it afterwards when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 has no effect on PNG, which is lossless. The output size depends only on the
        // bitmap's pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // The bitmap is recycled after it is encoded. When needRecycle is true, the caller
            // must not draw or use it again.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
