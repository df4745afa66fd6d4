// Stand-in for the Tencent X5 document viewer (com.tencent.smtt.sdk.TbsReaderView), written from the app's callers:
// the served tbssdk 44286 refuses to build this view ("Current SDK not support TbsReaderView").
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

/** Shows a PDF file's pages one under another, drawn by the platform's PdfRenderer. */
public class TbsReaderView extends FrameLayout {
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_TEMP_PATH = "tempPath";

    private final ReaderCallback callback;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        setBackgroundColor(Color.LTGRAY);
    }

    /** Whether files of this extension can be shown. */
    public boolean preOpen(String fileExt, boolean isDownload) {
        return "pdf".equalsIgnoreCase(fileExt);
    }

    /** Shows the file named under KEY_FILE_PATH. */
    public void openFile(Bundle bundle) {
        onStop();
        removeAllViews();
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        try {
            descriptor = ParcelFileDescriptor.open(new File(bundle.getString(KEY_FILE_PATH)), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int height = Math.max(1, width * page.getHeight() / Math.max(page.getWidth(), 1));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pages.addView(image);
            }
        } catch (IOException | RuntimeException e) {
            onStop();
            if (callback != null) {
                callback.onCallBackAction(-1, e.getMessage(), null);
            }
            return;
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Lets go of the open file. */
    public void onStop() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException ignored) {
        }
        renderer = null;
        descriptor = null;
    }
}
