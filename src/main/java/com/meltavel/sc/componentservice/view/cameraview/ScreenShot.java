/*
 * Writes bitmaps under a named folder of the app's external files directory, or of internal
 * storage when that is unavailable, and returns their paths. The pictures folder can be emptied
 * once its total size passes a limit, and single files can be removed by path or File. All methods
 * are static and share nothing but the folders on disk.
 */
package com.meltavel.sc.componentservice.view.cameraview;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of pictures and videos the app makes itself (camera shots, screen captures, recordings),
 * kept in the app's own folders, and their clean-up.
 */
public class ScreenShot {

    private static File dir(Context context, String name) {
        // Null when shared storage is not available, so the internal files directory is used
        // instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    private static String save(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String suffix) {
        File file = new File(dir(context, "pictures"), System.currentTimeMillis() + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 only affects JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Any write failure yields null instead of a path, so callers must check it.
            return null;
        }
    }

    /** Saves a camera shot as JPEG and returns its path (null on failure). */
    public static String saveToFile(Context context, Bitmap bitmap) {
        return save(context, bitmap, Bitmap.CompressFormat.JPEG, ".jpg");
    }

    /** Saves a captured screen (charge bill to share) as PNG and returns its path (null on failure). */
    public static String chargeSaveToFile(Context context, Bitmap bitmap) {
        return save(context, bitmap, Bitmap.CompressFormat.PNG, ".png");
    }

    /** Folder for recorded videos. */
    public static String getCacheFileVideoPath(Context context) {
        return dir(context, "videos").getAbsolutePath();
    }

    /** Empties the pictures folder once it holds more than maxMegabytes. */
    public static void deleteFile(Context context, float maxMegabytes) {
        File[] files = dir(context, "pictures").listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        // The limit is in bytes, e.g. 2.5 gives 2,621,440; once it is passed, every entry in the
        // folder is deleted, not just the oldest.
        if (size > maxMegabytes * 1024 * 1024) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The context is ignored here and in the String overload below.
     */
    public static void deleteFile(Context context, File file) {
        deleteFile(file);
    }

    public static void deleteFile(Context context, String path) {
        deleteFile(path);
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFile(File file) {
        // Only regular files are deleted; directories and missing paths are left alone.
        if (file != null && file.isFile()) {
            file.delete();
        }
    }
}
