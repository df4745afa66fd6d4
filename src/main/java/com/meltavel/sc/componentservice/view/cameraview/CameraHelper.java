/*
 * Thin wrapper over the deprecated android.hardware.Camera static calls, counting cameras and
 * opening one by id; it keeps no state.
 */
package com.meltavel.sc.componentservice.view.cameraview;

import android.content.Context;
import android.hardware.Camera;

/**
 * Access to the device cameras for the photo screens: how many there are and opening one by id.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {

    /**
     * The context is neither used nor kept.
     */
    public CameraHelper(Context context) {
    }

    public int getNumberOfCameras() {
        // Never reports fewer than 1.
        return Math.max(1, Camera.getNumberOfCameras());
    }

    /** Opens the camera with this id; throws RuntimeException when it cannot be opened. */
    public Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }
}
