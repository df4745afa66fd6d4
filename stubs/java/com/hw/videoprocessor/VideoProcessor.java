// Stand-in for VideoProcessor (com.hw.videoprocessor) VideoProcessor, written from the app's callers.
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes a video file to a new MP4. This stand-in copies the audio and video tracks as they are
 * (no re-encoding: the size, bitrate and frame rate asked for are kept, not applied) and reports
 * progress by the time copied.
 */
public class VideoProcessor {

    /**
     * The context is ignored in this stub; the library's processor keeps it and uses it when
     * processing.
     */
    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private int outWidth;
        private int outHeight;
        private int bitrate;
        private int frameRate;
        private VideoProgressListener listener;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int width) {
            outWidth = width;
            return this;
        }

        public Processor outHeight(int height) {
            outHeight = height;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void process() throws IOException {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            try {
                extractor.setDataSource(input);
                int[] outTracks = new int[extractor.getTrackCount()];
                long duration = 1;
                for (int i = 0; i < outTracks.length; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                    outTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                    }
                }
                muxer.start();
                ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = extractor.getSampleTime();
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                    if (listener != null) {
                        // Progress here is each sample's time over the longest track duration,
                        // capped at 1. For example, 2,500,000 µs of a 10,000,000 µs file gives
                        // 0.25. Because audio and video samples come interleaved, it is reported
                        // once per sample. The library instead reports from its own re-encoding
                        // steps.
                        listener.onProgress(Math.min(1f, info.presentationTimeUs / (float) duration));
                    }
                    extractor.advance();
                }
                muxer.stop();
                if (listener != null) {
                    listener.onProgress(1f);
                }
            } finally {
                extractor.release();
                muxer.release();
            }
        }
    }
}
