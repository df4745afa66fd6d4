// Stand-in for lzy imagepicker (com.lzy.imagepicker) ImagePicker, written from the app's callers.
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.util.ProviderUtil;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Settings shared by the picker screens, and taking a photo with the camera app. */
public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    /** Result of the grid screen: EXTRA_RESULT_ITEMS holds what was picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result of the preview screens: EXTRA_IMAGE_ITEMS holds what is left. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle = false;
    private int outPutX = 800;
    private int outPutY = 800;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private File takeImageFile;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    /** The file the last {@link #takePicture} asked the camera to write. */
    public File getTakeImageFile() {
        return takeImageFile;
    }

    /** Folder for the app's temporary files (crops, recordings); made when missing. */
    public static String getCacheFilePath(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "ImagePicker");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Starts the camera app writing a new photo file; the caller gets requestCode back. */
    public void takePicture(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        takeImageFile = new File(dir, "IMG_" + stamp + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, ProviderUtil.getFileProviderName(activity), takeImageFile)
                : Uri.fromFile(takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "此设备没有相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cuts the middle of the image to the output size (focus frame's shape when not saving a
     * rectangle) and writes it to the cache folder. The item comes back with the new file.
     */
    public ImageItem crop(Context context, ImageItem item) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return item;
        }
        int outW = saveRectangle ? outPutX : focusWidth;
        int outH = saveRectangle ? outPutY : focusHeight;
        if (style == CropImageView.Style.CIRCLE) {
            outW = outH = Math.min(outW, outH);
        }
        float scale = Math.max(outW / (float) source.getWidth(), outH / (float) source.getHeight());
        int cutW = Math.min(source.getWidth(), Math.round(outW / scale));
        int cutH = Math.min(source.getHeight(), Math.round(outH / scale));
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - cutW) / 2, (source.getHeight() - cutH) / 2, cutW, cutH);
        Bitmap out = Bitmap.createScaledBitmap(cut, outW, outH, true);
        File file = new File(getCacheFilePath(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.path = file.getAbsolutePath();
        cropped.name = file.getName();
        cropped.size = file.length();
        cropped.width = outW;
        cropped.height = outH;
        cropped.mimeType = "image/jpeg";
        cropped.addTime = System.currentTimeMillis();
        return cropped;
    }
}
