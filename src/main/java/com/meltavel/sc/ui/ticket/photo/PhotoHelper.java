/*
 * Keeps the photo files on disk and the static path list in BitmapUtils in step. It deletes files
 * in the photo directory whose names are not in that list, clears or shortens the list together
 * with its max counter, and refills the list by walking a directory tree.
 */
package com.meltavel.sc.ui.ticket.photo;

import android.content.Context;

import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoHelper {


    /***
     * 删除手机中其他照片,只保留最近已选中的
     */
    public static void cleanNoUsedFile() {
        List<String> tempList = new ArrayList<String>();
        // With nothing selected, the whole photo directory is emptied instead of being compared
        // file by file.
        if (BitmapUtils.directorList.size() == 0) {
            FileUtils.cleanPhotoDir();
        } else {
            for (int i = 0; i < BitmapUtils.directorList.size(); i++) {
                // Only the part after the last "/" is kept, so files are matched by name, not by
                // full path: "/sd/a/b.jpg" becomes "b.jpg".
                tempList.add(BitmapUtils.directorList.get(i).substring(BitmapUtils.directorList.get(i).lastIndexOf("/") + 1, BitmapUtils.directorList.get(i).length()));
            }
            List<String> fileName = new ArrayList<String>();
            File file = new File(FileUtils.SDPATH);
            if (file.isDirectory()) {
                if (file.listFiles().length > 0 && file.exists()) {
                    File[] files = file.listFiles();//获取所在文件夹下面的所有文件
                    for (int j = 0; j < files.length; j++) {
                        fileName.add(files[j].getAbsolutePath().substring(files[j].getAbsolutePath().lastIndexOf("/") + 1, files[j].getAbsolutePath().length()));
                    }
                    for (int j = 0; j < fileName.size(); j++) {
                        // Each file in the directory whose name is not among the selected names is
                        // passed by name to FileUtils.delFile.
                        if (!tempList.contains(fileName.get(j))) {
                            //删除
                            FileUtils.delFile(fileName.get(j));
                        }
                    }
                }
            }
        }
    }

    public static void cleanPhotoPath(Context _context) {
        BitmapUtils.directorList.clear();
        BitmapUtils.max = 0;

    }

    public static void cleanOnePhotoPath(int position, Context _conext) {
        BitmapUtils.directorList.remove(position);
        // The counter is decremented together with the removal, so it drops by one for each
        // removed path.
        --BitmapUtils.max;
    }


    /**
     * 通过SD卡扫描获取全部图片
     */
    public static void readImagePath(String path, Context _context) {
        Map<String, String> fileNames = new HashMap<String, String>();
        // Each call, the recursive ones included, starts by emptying the shared list.
        if (BitmapUtils.directorList.size() != 0) {
           BitmapUtils.directorList.clear();
        }
        File file = new File(path);
        File[] files = file.listFiles();
        if (files.length != 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {//判断是文件还是文件夹
                    // The recursive call clears directorList, so the paths gathered so far are
                    // copied first and the subfolder's paths are appended after it returns. With
                    // [a] collected and a lowercased subfolder path holding b and c, the list ends
                    // as [a, b, c].
                    List<String> collected = new ArrayList<String>(BitmapUtils.directorList);
                    readImagePath(files[i].toString().toLowerCase(), _context);
                    collected.addAll(BitmapUtils.directorList);
                    BitmapUtils.directorList.clear();
                    BitmapUtils.directorList.addAll(collected);
                } else if (files[i].isFile()) {
                    fileNames.put(files[i].getAbsolutePath().substring(files[i].getAbsolutePath().lastIndexOf("/") + 1, files[i].getAbsolutePath().length()), files[i].getAbsolutePath());
                    BitmapUtils.directorList.add(files[i].getAbsolutePath());
                }
            }
        }
    }

}
