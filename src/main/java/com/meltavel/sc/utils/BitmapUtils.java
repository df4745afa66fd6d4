/*
 * Holds static state for the ticket screens and loads a photo at reduced size for upload.
 * revitionImageSize reads the file twice: a bounds-only pass that yields just the width and
 * height, then a real decode at a power-of-two sample size. The fields are static, so every screen
 * in the process sees the same lists, max and signBitmap until some code resets them.
 */
package com.meltavel.sc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavel.sc.entity.ImageItem;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the old ticket screens share while a ticket is written: the photos and videos picked
 * (pathList, videoList, compssvideoList with the compressed videos), the paths still to be
 * resized (directorList, worked through from index max), and the signature drawn. Also loads a
 * photo at a size fit for upload.
 */
public class BitmapUtils {

    /** Longest side, in pixels, of a photo loaded by revitionImageSize. */
    private static final int MAX_SIDE = 1000;

    public static List<ImageItem> pathList = new ArrayList<>();
    public static List<ImageItem> videoList = new ArrayList<>();
    public static List<ImageItem> compssvideoList = new ArrayList<>();
    public static List<String> directorList = new ArrayList<>();
    public static Map<String, ImageItem> map = new HashMap<>();
    public static int max = 0;
    public static Bitmap signBitmap;

    /** Decodes the photo at path, halving its size until neither side exceeds MAX_SIDE. */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new FileInputStream(path);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sample = 1;
        // Example: a 4000x3000 photo gives 4000 at sample 1, 2000 at 2 and 1000 at 4. Since 1000
        // is not over MAX_SIDE, sample stays 4 and the decode is about 1000x750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
