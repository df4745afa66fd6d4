/*
 * Manages one named file in the app's private files directory. `SaveLogToLocalDisk` appends
 * entries separated by commas, and `getJsonStringFromFile` reads the whole file back as a string.
 * `bIsFileExist` and `deleteLocalFile` check and remove the file by its absolute path. `removeAll`
 * deletes everything under the files directory recursively.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {
    public String mFileName = "Tmpdata";
    public String mFilePath = "Tmpdata";
    public Context context;
    public String TAG = FileHelper.class.getSimpleName();

    public FileHelper(Context context, String mFileName) {
        this.context = context;
        this.mFileName = mFileName;
        // Built from `getFilesDir()`, which is where `openFileOutput` writes, so the existence
        // checks and reads see the same file that appends go to. `mFileName` must be a plain name,
        // because `openFileOutput` rejects path separators.
        mFilePath = this.context.getFilesDir().getAbsolutePath() + "/" + this.mFileName;
    }

    public void SaveLogToLocalDisk(String log) {
        try {
            String tmp;

            // A comma goes in only when the file already exists, so appending "a", "b" and "c" to
            // a new file yields "a,b,c".
            if (bIsFileExist() == true)
                tmp = "," + log;
            else
                tmp = log;

            // `MODE_APPEND` creates the file if it is absent and otherwise adds to its end.
            FileOutputStream outStream = context.openFileOutput(mFileName, Context.MODE_APPEND);
            // Encodes with the platform default charset; `readInStream` decodes with the same
            // default.
            outStream.write(tmp.getBytes());
            outStream.close();
        } catch (FileNotFoundException e)  // can't create the file;
        {
            Logger.LOGI(TAG, e.toString());
        } catch (Exception e) {
            Logger.LOGW(TAG, e.toString());
        }
    }

    public boolean bIsFileExist() {
        Logger.LOGI(TAG, mFilePath);
        File file = new File(mFilePath);
        // A directory at this path counts as absent, because `isFile()` is false for it.
        if (file.isFile() && file.exists()) {
            return true;
        }
        return false;
    }

    public void deleteLocalFile() {
        File files = new File(mFilePath);
        if (files.isFile() && files.exists()) {
            files.delete();
        }
    }

    public String getJsonStringFromFile() {
        FileInputStream inStream = null;

        try {
            // A missing file throws `FileNotFoundException`, which is logged, and the method
            // returns null, so callers must handle null.
            inStream = new FileInputStream(mFilePath);

            String inStr = readInStream(inStream);
            Logger.LOGI(TAG, inStr);
            inStream.close();
            return inStr;
        } catch (FileNotFoundException e)  // file not exists
        {
            Logger.LOGI(TAG, "Read data error:" + e.toString());
        } catch (Exception e) {
            Logger.LOGI(TAG, "Read data error " + e.toString());
        }
        return null;
    }

    /**
     * Copies the stream in 1024-byte chunks until `read` returns -1, then decodes all the bytes at
     * once, which avoids splitting a multi-byte character. Returns null on `IOException` and
     * leaves closing the stream to the caller.
     */
    public String readInStream(FileInputStream inStream) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.close();

            return outStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeAll() {
        // The root itself is passed, so the files directory is deleted after its contents.
        String rootPath = context.getFilesDir().getAbsolutePath() + "/";
        File file = new File(rootPath);
        removeRecursion(file);
    }

    // 递归遍历文件下的文件
    public void removeRecursion(File file) {
        if (!file.exists())
            return;
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // `listFiles()` returns null when the directory cannot be listed; that case is treated
            // as empty and only a delete of the directory is tried.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                removeRecursion(f);
            }
            // Runs after the children are removed, because `File.delete` does not remove a
            // non-empty directory. Results of `delete()` are not checked anywhere.
            file.delete();
        }
    }

}
