/*
 * Defines background music playback: the source is a list of path strings or a single content Uri,
 * with transport controls, volume, looping, an error listener and the total duration.
 */
package com.zalverio.gst.photomovieviewer.photomovie.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.List;

public interface IMusicPlayer {
    void release();
    void setDataSource(List<String> dataSource);
    void setDataSource(Context context, Uri dataUri);
    void seekTo(int progress);
    void setErrorListener(MediaPlayer.OnErrorListener listener);
    long getTotalDuration();
    void reduceVolume(float volume);
    void resetVolume();
    void pause();
    void setLooping(boolean loop);
    boolean isPlaying();
    void start();
    void stop();
}
