// Stand-in for VideoProcessor (com.hw.videoprocessor) util.VideoProgressListener, written from the app's callers.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    /** Share of the work done, 0 to 1. */
    void onProgress(float progress);
}
