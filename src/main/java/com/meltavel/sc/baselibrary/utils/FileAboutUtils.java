/*
 * Resolves per-app storage directories for images, video and signatures, caching each path in a
 * static field when its getter runs, and builds File objects under the images directory.
 * getImagesFilePath must run before createSDDir or isPhotoFileExist, since both prefix their
 * argument with SDPATH.
 */
package com.meltavel.sc.baselibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileAboutUtils {
    public static String SDPATH;
    public static String SDVideoPath;
    public static String SDSign;

    /**
     * 返回图片目录下指定名称的文件对象
     */
    public static File createSDDir(String photoName) throws IOException {
        // Returns a File for SDPATH plus photoName without creating anything on disk.
        File dir = new File(SDPATH +photoName);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        }

        return dir;
    }

    /**
     * 判断 照片是否是存在的，如果不存在那么直接返回false
     *
     * @param urlPath
     * @return
     */
    public static boolean isPhotoFileExist(String urlPath) {
        File dir = new File(SDPATH + urlPath);
        File file = dir;
        if (!file.isFile()) {
        }
        // True for any existing entry at that path, whether file or directory.
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    public static String getImagesFilePath(Context context) {

        SDPATH = getStorageDir(context, "images");
        return SDPATH;
    }

    public static String getSDVideoPath(Context context) {
        SDVideoPath = getStorageDir(context, "video");
        return SDVideoPath;
    }

    /**
     * 图片签名存储的本地文件夹
     *
     * @param context
     * @return
     */
    public static String getSignFilePath(Context context) {
        SDSign = getStorageDir(context, "sign");
        return SDSign;
    }

    /**
     * Picks Android/Data/<package>/<dirName>/ on mounted external storage, else
     * <filesDir>/<dirName>/, creates it if absent and returns it with a trailing separator.
     */
    public static String getStorageDir(Context context, String dirName) {
        String appResDir = "";
        // 若SD卡正在使用中，则设置其路径，否则使用应用程序数据目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //添加外部存储
            appResDir = Environment.getExternalStorageDirectory() + File.separator +"Android" + File.separator +"Data" +File.separator + context.getPackageName() + File.separator + dirName +File.separator;
        } else {
            appResDir = context.getFilesDir().getAbsolutePath() + File.separator
                    + dirName + File.separator;
        }
        File file = new File(appResDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return appResDir;
    }
}
