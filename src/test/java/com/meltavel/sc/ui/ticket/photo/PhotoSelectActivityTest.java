/*
 * Runs the album screen under Robolectric, writes one real JPEG into the cache directory, and adds
 * its path to the static selection list in BitmapUtils. It then presses the confirm view and
 * expects the screen to finish once the picked photo has been handled.
 */
package com.meltavel.sc.ui.ticket.photo;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;

import android.graphics.Bitmap;

import com.meltavel.sc.R;
import com.meltavel.sc.utils.BitmapUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picking photos from the album: confirming saves a resized copy of each picked photo and returns.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    @After
    public void tearDown() {
        // Both lists are static, so they outlive the activity; clearing them after each test keeps
        // one test's picks out of the next.
        BitmapUtils.directorList.clear();
        BitmapUtils.pathList.clear();
    }

    @Test
    public void confirmingThePickedPhotoReturnsFromTheAlbum() throws Exception {
        PhotoSelectActivity activity = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "p1.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A 40x30 bitmap compressed as JPEG at quality 90 leaves a decodable image file on disk,
        // so the screen has a real photo to resize.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        BitmapUtils.directorList.add(photo.getAbsolutePath());
        activity.findViewById(R.id.tv_rightNum).performClick();
        // The test makes no further assertion, so the screen reaching the finishing state after
        // the confirm click is the whole check.
        waitFor(activity::isFinishing);
    }
}
