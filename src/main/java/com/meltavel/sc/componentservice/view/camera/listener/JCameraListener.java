package com.meltavel.sc.componentservice.view.camera.listener;

import android.graphics.Bitmap;

/**
 * Results and buttons of a JCameraView: a photo taken, a video recorded, leaving, skipping and
 * going to the album.
 */
public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    void quit();

    void jumpOver();

    void gotoAlbum();
}
