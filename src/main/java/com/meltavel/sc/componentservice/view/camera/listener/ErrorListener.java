package com.meltavel.sc.componentservice.view.camera.listener;

/**
 * Told when a JCameraView cannot open the camera, or lacks the microphone permission.
 */
public interface ErrorListener {

    void onError();

    void AudioPermissionError();
}
