/*
 * Resolves the ticket screens' folders and saves or deletes photo files in the images folder.
 * Every folder path comes from folder(). It prefers the app's external files directory, falls back
 * to internal storage, creates the directory and returns it with a trailing slash. delFile relies
 * on that slash when it appends a bare file name.
 */
package com.meltavel.sc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.meltavel.sc.baselibrary.app.FraApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders of the old ticket screens (in the app's own external files): the photos picked for a
 * ticket (SDPATH), videos and signatures; saving and deleting the photo files.
 */
public class FileUtils {

    /** Folder of the resized photos picked for a ticket, ending with "/". */
    public static final String SDPATH = FraApplication.appContext == null ? "" : getImagesFilePath(FraApplication.appContext);

    private static String folder(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static String getImagesFilePath(Context context) {
        return folder(context, "images");
    }

    public static String getSDVideoPath(Context context) {
        return folder(context, "video");
    }

    public static String getSignFilePath(Context context) {
        return folder(context, "sign");
    }

    /** Saves the bitmap as a JPEG named fileName in SDPATH. */
    public static void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        try {
            // Writes JPEG at quality 90. The stream is closed in finally even if compress or flush
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /** Deletes the file named fileName in SDPATH. */
    public static void delFile(String fileName) {
        File file = new File(SDPATH + fileName);
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Deletes the file at this path. */
    public static void deleteFiles(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Empties SDPATH. */
    public static void cleanPhotoDir() {
        File[] files = new File(SDPATH).listFiles();
        // listFiles gives null when SDPATH does not exist or is not a directory, so there is
        // nothing to empty. Subfolders are left in place.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
