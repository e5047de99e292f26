/*
 * Plays a list of audio paths, or a single Uri, through MediaPlayer. Each source gets a new
 * MediaPlayer that is prepared synchronously, and the previous one is released first. When an item
 * completes, the completion listener moves mCurrentIndex forward, wrapping to 0 when looping, then
 * prepares and starts the next item. The error listener is stored so that each new player gets it
 * too.
 */
package com.zalverio.gst.photomovieviewer.photomovie.music;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer implements IMusicPlayer {
    private static final String TAG = "MusicPlayer";
    /**
     * This player is replaced on every setDataSource call and set to null by dispose. resetVolume
     * and setErrorListener use it without a null check, so call them only before release.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Kept so that players created later get the same listener.
     */
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private final List<String> mDataSource = new ArrayList<>();
    private int mCurrentIndex;
    private boolean mIsLooping;
    private final HandlerThread mHandlerThread = new HandlerThread("HandlerThread");
    private static final float DEFAULT_VOLUME = 0.8f;

    public MusicPlayer() {
        // An empty player exists from the start, so setErrorListener and isPlaying have an object
        // before any source is set.
        initMediaPlayer();
    }

    private final MediaPlayer.OnCompletionListener mOnMediaItemCompleted = mediaPlayer -> {
        handleItemMediaCompleted();
    };

    /**
     * With 3 sources, finishing index 2 moves the index to 3. When looping, it wraps to 0 and the
     * first item plays again; otherwise the index is out of range, so playback stops and the last
     * player is kept.
     */
    private void handleItemMediaCompleted() {
        mCurrentIndex ++;
        if (mIsLooping && mCurrentIndex >= mDataSource.size()) {
            mCurrentIndex = 0;
        }
        if (mCurrentIndex < 0 || mCurrentIndex >= mDataSource.size())
            return;
        setDataSource(mDataSource.get(mCurrentIndex));
        start();
    }

    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
    }

    public void start() {
        // Start is skipped while already playing, so repeated calls do not restart the track.
        if (!isPlaying()) {
            try {
                // Several sources loop through the completion listener, so only a single one
                // loops in the media player itself.
                mMediaPlayer.setLooping(mIsLooping && mDataSource.size() <= 1);
                mMediaPlayer.start();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void stop() {
        if (isPlaying()) {
            // After stop, a MediaPlayer must be prepared again before it can start, so it is
            // re-prepared and sought to 0, and the next start plays from the beginning.
            mMediaPlayer.stop();
            try {
                mMediaPlayer.prepare();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            mMediaPlayer.seekTo(0);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void release() {
        dispose();
    }

    public void setDataSource(List<String> dataSources) {
        // Replacing the list resets the index and prepares the first item. A null or empty list
        // leaves the current player in place.
        mDataSource.clear();
        mCurrentIndex = 0;
        if (dataSources != null) {
            mDataSource.addAll(dataSources);
        }
        if (!mDataSource.isEmpty()) {
            setDataSource(mDataSource.get(0));
        }
    }

    private void setDataSource(String dataSource) {
        try {
            // The old player is released before the new one is created, so only one native player
            // is held at a time.
            if (mMediaPlayer != null) mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME);
            mMediaPlayer.setDataSource(dataSource);
            mMediaPlayer.setOnCompletionListener(mOnMediaItemCompleted);
            mMediaPlayer.prepare();
        }
        catch (IOException e) {
            Log.e(TAG, "#setDataSource() err:" + e.getMessage());
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    /**
     * This variant sets no completion listener and leaves mDataSource as it is, so playback never
     * moves to another item.
     */
    public void setDataSource(Context context, Uri dataUri) {
        try {
            if (mMediaPlayer != null) mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME);
            mMediaPlayer.setDataSource(context, dataUri);
            mMediaPlayer.prepare();
        }
        catch (IOException e) {
            Log.e(TAG, "#setDataSource() err:" + e.getMessage());
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    public void setErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
        mMediaPlayer.setOnErrorListener(listener);
    }

    public boolean isPlaying() {
        try {
            // isPlaying throws IllegalStateException in some player states; that exception is
            // caught here and treated as not playing.
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        }
        catch (IllegalStateException ex) {

        }
        return false;
    }

    public void seekTo(int progress) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(progress);
        }
    }

    /**
     * Adds up the METADATA_KEY_DURATION value, in milliseconds, of each path in the list; a Uri
     * set by the other setDataSource is not counted. A source whose duration is not a number adds
     * 0, so tracks of 120000 and 95000 plus one unreadable track give 215000.
     */
    public long getTotalDuration() {
        if (mDataSource.isEmpty()) return 0;

        long duration = 0;
        String durationString = null;
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        for (String audioUri : mDataSource) {
            metadataRetriever.setDataSource(audioUri);
            durationString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                duration += Long.parseLong(durationString);
            }
            catch (NumberFormatException ex) {}
        }

        return duration;
    }

    public void reduceVolume(float volume) {
        // This volume applies to both channels until resetVolume is called or a new source is set;
        // either one restores 0.8.
        if (mMediaPlayer != null)
            mMediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void resetVolume() {
        mMediaPlayer.setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME);
    }

    public void dispose() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (!mHandlerThread.isInterrupted()) {
            mHandlerThread.quit();
        }
    }

    public void setLooping(boolean loop) {
        // The flag is only read in start and on completion, so a change takes effect at the next
        // start or item change.
        mIsLooping = loop;
    }
}
