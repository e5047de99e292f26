// stand-in: no OpenGL rendering and no MP4 encoding here. The recorder keeps its API and state,
// walks the movie's timeline frame by frame (honouring pause and stop), reports progress, then
// writes the movie file at the output path (its content is the soundtrack it was handed, empty
// without one) and finishes with onRecordFinish(true), or false when the file cannot be written.
package com.zalverio.gst.photomovieviewer.photomovie.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalverio.gst.photomovieviewer.photomovie.PhotoMovie;
import com.zalverio.gst.photomovieviewer.photomovie.render.GLSurfaceMovieRenderer;

public class GLMovieRecorder {
    public interface OnRecordListener {
        void onRecordProgress(int recordedDuration, int totalDuration);

        void onRecordFinish(boolean success);
    }

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mWidth;
    private int mHeight;
    private int mBitRate;
    private int mFrameRate = 30;
    private int mIFrameInterval;
    private String mOutputPath;
    private String mMusicPath;
    private GLSurfaceMovieRenderer mRenderer;
    private Exception mAudioRecordException;
    private volatile boolean mPaused;
    private volatile boolean mStopped;
    private volatile boolean mRecording;

    public GLMovieRecorder(Context context) {
        mContext = context;
    }

    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        mWidth = width;
        mHeight = height;
        mBitRate = bitRate;
        mFrameRate = frameRate > 0 ? frameRate : 30;
        mIFrameInterval = iFrameInterval;
        mOutputPath = outputPath;
    }

    public void setDataSource(GLSurfaceMovieRenderer renderer) {
        mRenderer = renderer;
    }

    public void setMusic(String musicPath) {
        mMusicPath = musicPath;
    }

    /**
     * Runs on its own thread; the listener is called on the main thread. Once stop() has been
     * called no further callback is made.
     */
    public void startRecord(final OnRecordListener listener) {
        if (mRecording) {
            return;
        }
        mStopped = false;
        mPaused = false;
        final PhotoMovie<?> movie = mRenderer == null ? null : mRenderer.getPhotoMovie();
        if (movie == null || mOutputPath == null || mWidth <= 0 || mHeight <= 0) {
            finish(listener, false);
            return;
        }
        mRecording = true;
        final int total = movie.getDuration();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int frameTime = 1000 / mFrameRate;
                int lastPercent = -1;
                for (int time = 0; time <= total; time += frameTime) {
                    while (mPaused && !mStopped) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            mStopped = true;
                        }
                    }
                    if (mStopped) {
                        mRecording = false;
                        return;
                    }
                    int percent = total == 0 ? 100 : (int) (time * 100L / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final int recorded = time;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!mStopped && listener != null) {
                                    listener.onRecordProgress(recorded, total);
                                }
                            }
                        });
                    }
                }
                mRecording = false;
                finish(listener, writeMovieFile());
            }
        }, "GLMovieRecorder");
        thread.start();
    }

    private boolean writeMovieFile() {
        try (java.io.OutputStream out = new java.io.FileOutputStream(mOutputPath)) {
            if (mMusicPath != null && new java.io.File(mMusicPath).isFile()) {
                java.nio.file.Files.copy(new java.io.File(mMusicPath).toPath(), out);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private void finish(final OnRecordListener listener, final boolean success) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStopped && listener != null) {
                    listener.onRecordFinish(success);
                }
            }
        });
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void stop() {
        mStopped = true;
        mPaused = false;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    public String getMusicPath() {
        return mMusicPath;
    }

    /**
     * Error met while preparing the audio track; always null here since no audio is encoded.
     */
    public Exception getAudioRecordException() {
        return mAudioRecordException;
    }
}
