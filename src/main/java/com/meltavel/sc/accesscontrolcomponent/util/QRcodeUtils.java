/*
 * Produces an image of the share-key card for the gallery. generateImageFromView lays out and
 * draws a view that has no parent into a white ARGB_8888 bitmap of a fixed size.
 * saveImageToGallery then writes that bitmap as a full-quality JPEG. It tries MediaStore first and
 * falls back to a file in the app's external Pictures folder.
 */
package com.meltavel.sc.accesscontrolcomponent.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Turns the share-key card into a picture and saves it to the phone's gallery.
 */
public class QRcodeUtils {

    /**
     * Lays the (unattached) view out at width x height pixels and draws it on a white bitmap.
     */
    public static Bitmap generateImageFromView(View view, int width, int height) {
        // EXACTLY specs force the view to the given size whatever its layout params say. The view
        // must be measured and laid out before draw, or its children have no bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the background first so areas the view leaves transparent come out white in the
        // JPEG, which has no alpha channel.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in the gallery (Pictures); false when it could not be written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // The millisecond timestamp gives each save its own name, so repeated saves do not replace
        // each other.
        String fileName = "accesscontrol_" + System.currentTimeMillis() + ".jpg";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Adds a new gallery entry and gets a content URI to write to. When the URI or its
            // stream is null, the code falls through to the file path below.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream out = context.getContentResolver().openOutputStream(uri);
                if (out != null) {
                    try {
                        // Returns the result of compress directly, so when MediaStore works the
                        // file fallback never runs. The finally block closes the stream even if
                        // compress throws.
                        return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                }
            }
            // The app-specific Pictures folder. It is null when external storage is unavailable,
            // and the method then reports false.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                return false;
            }
            File file = new File(dir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            boolean saved;
            try {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            // Asks the media scanner to index the new file so it appears in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
