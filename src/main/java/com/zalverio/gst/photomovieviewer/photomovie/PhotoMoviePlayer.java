/*
 * Keeps a movie timer, a GL renderer, a music player and a narration player in step so that one
 * PhotoMovie plays as a whole. Each timer tick goes through mTimerListener, which stores the
 * position, draws that frame and passes the tick on to the client listener. The end of the movie
 * either loops or completes. prepare() asks every photo to become local and counts the answers. It
 * posts progress and the final result to the main handler, and a generation counter drops results
 * that arrive after new data, a new prepare or destroy. The narration player is created lazily,
 * and music volume is derived from the mute flag and whether a narration is playing.
 */
package com.zalverio.gst.photomovieviewer.photomovie;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalverio.gst.photomovieviewer.photomovie.model.ErrorReason;
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;
import com.zalverio.gst.photomovieviewer.photomovie.music.IMusicPlayer;
import com.zalverio.gst.photomovieviewer.photomovie.music.MusicPlayer;
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationHelper;
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo;
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationPlayer;
import com.zalverio.gst.photomovieviewer.photomovie.render.GLSurfaceMovieRenderer;
import com.zalverio.gst.photomovieviewer.photomovie.timer.IMovieTimer;
import com.zalverio.gst.photomovieviewer.photomovie.timer.MovieTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Plays a PhotoMovie: a timer drives the movie time, the renderer follows it, and background music
 * and narrations play along.
 *
 * <p>States: IDLE → (prepare) PREPARING → PREPARED → (start) STARTED ⇄ (pause/resume) PAUSED;
 * reaching the end gives PLAYBACK_COMPLETED (or restarts when looping). start() from
 * PLAYBACK_COMPLETED plays again from 0. Listener callbacks run on the main thread.</p>
 */
public class PhotoMoviePlayer {
    private static final String TAG = "PhotoMoviePlayer";

    /**
     * prepare() sets this when there is no movie or when no photo could be prepared. start()
     * ignores this state; only new data, a new prepare or destroy leave it.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    /**
     * NarrationPlayer treats 3 as "slides playing".
     */
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * seekTo() turns this state into PAUSED, while start() from here rewinds to 0 first.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Music volume while a narration plays.
     */
    private static final float NARRATION_MUSIC_VOLUME = 0.2f;

    /**
     * Every callback is posted to the main handler and skipped if the prepare generation has
     * changed. onPreparing gets done/total after each photo, onPrepared gets the successful and
     * total counts, and onError fires for a missing movie or when every photo failed.
     */
    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer moviePlayer, float progress);

        void onPrepared(PhotoMoviePlayer moviePlayer, int prepared, int total);

        void onError(PhotoMoviePlayer moviePlayer);
    }

    /**
     * onSeekStarted runs synchronously on the thread calling seekTo(), and onSeekCompleted runs
     * later through a main-handler post.
     */
    public interface OnSeekListener {
        void onSeekStarted();

        void onSeekCompleted();
    }

    private final Context mContext;
    /**
     * All listener results that leave this class asynchronously are posted here, and destroy()
     * clears its whole queue.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MovieTimer mMovieTimer;
    private PhotoMovie<?> mPhotoMovie;
    private GLSurfaceMovieRenderer mMovieRenderer;
    private IMovieTimer.MovieListener mMovieListener;
    private OnPreparedListener mOnPreparedListener;
    private OnSeekListener mOnSeekListener;
    private IMusicPlayer mMusicPlayer;
    private NarrationPlayer mNarrationPlayer;
    private final List<NarrationInfo> mNarrationList = new ArrayList<>();
    private boolean mLoop;
    private boolean mMusicMuted;
    private boolean mNarrationPlaying;
    /**
     * finishPrepare() changes the state inside a main-handler post, while the public methods
     * change it on the calling thread.
     */
    private volatile int mState = STATE_IDLE;
    /**
     * Last known movie time in ms. While STARTED the timer is the real source (see
     * getCurrentPosition), and pause() copies the timer's time back here.
     */
    private int mPosition;
    /**
     * Bumped by every setDataSource/prepare/destroy so that late results of an earlier prepare are
     * dropped.
     */
    private int mPrepareGeneration;

    /**
     * The position is stored before the frame is drawn, so setNarrationList() can resync
     * narrations to the latest tick. onMovieEnd is not forwarded directly: handleMovieEnd()
     * decides between looping and completing.
     */
    private final IMovieTimer.MovieListener mTimerListener = new IMovieTimer.MovieListener() {
        @Override
        public void onMovieUpdate(int elapsedTime) {
            mPosition = elapsedTime;
            if (mMovieRenderer != null) {
                mMovieRenderer.drawMovieFrame(elapsedTime);
            }
            if (mMovieListener != null) {
                mMovieListener.onMovieUpdate(elapsedTime);
            }
        }

        @Override
        public void onMovieStarted() {
            if (mMovieListener != null) {
                mMovieListener.onMovieStarted();
            }
        }

        @Override
        public void onMoviedPaused() {
            if (mMovieListener != null) {
                mMovieListener.onMoviedPaused();
            }
        }

        @Override
        public void onMovieResumed() {
            if (mMovieListener != null) {
                mMovieListener.onMovieResumed();
            }
        }

        @Override
        public void onMovieEnd() {
            handleMovieEnd();
        }
    };

    /**
     * Both callbacks hop to the main handler, so mNarrationPlaying and the music volume are only
     * changed there. A started narration lowers the music to NARRATION_MUSIC_VOLUME unless the
     * music is muted.
     */
    private final NarrationPlayer.NarrationPlaybackListener mNarrationListener =
            new NarrationPlayer.NarrationPlaybackListener() {
                @Override
                public void onPlaybackStarted() {
                    mMainHandler.post(() -> {
                        mNarrationPlaying = true;
                        applyMusicVolume();
                    });
                }

                @Override
                public void onPlaybackEnd() {
                    mMainHandler.post(() -> {
                        mNarrationPlaying = false;
                        applyMusicVolume();
                    });
                }
            };

    public PhotoMoviePlayer(Context context) {
        mContext = context;
        // The timer listener is registered once here and stays for the player's whole life.
        mMovieTimer = new MovieTimer(mMainHandler);
        mMovieTimer.setMovieListener(mTimerListener);
    }

    // region data

    /**
     * Sets the movie; its narrations are those recorded on its photos
     * (NarrationHelper.buildNarrationInfoListFromPhotoData). Returns the player to IDLE.
     */
    public void setDataSource(PhotoMovie<?> photoMovie) {
        // The old movie's clock and sound are stopped before the movie is swapped, so they do not
        // run on against the new one.
        stopPlayback();
        // Invalidates any prepare still in flight, so its late onPreparing/onPrepared results are
        // dropped.
        mPrepareGeneration++;
        mPhotoMovie = photoMovie;
        mPosition = 0;
        mState = STATE_IDLE;
        // A null movie gives the timer a duration of 0.
        mMovieTimer.setDuration(photoMovie == null ? 0 : photoMovie.getDuration());
        mMovieTimer.seekTo(0);
        if (mMovieRenderer != null) {
            mMovieRenderer.setPhotoMovie(photoMovie);
        }
        List<NarrationInfo> narrations = new ArrayList<>();
        if (photoMovie != null && photoMovie.getPhotoSource() != null) {
            narrations.addAll(NarrationHelper.buildNarrationInfoListFromPhotoData(
                    photoMovie.getPhotoSource().getPhotoDataList()));
        }
        // This replaces the whole narration list, including overall narrations added by an earlier
        // two-argument call.
        setNarrationList(narrations);
    }

    /**
     * Same as setDataSource(movie), plus the story's overall narrations; all are ordered by start
     * time.
     */
    public void setDataSource(PhotoMovie<?> photoMovie, List<NarrationInfo> overallNarrationList) {
        setDataSource(photoMovie);
        if (overallNarrationList != null && !overallNarrationList.isEmpty()) {
            // Starts from the photo narrations just set, so the overall narrations are added on
            // top rather than replacing them.
            List<NarrationInfo> narrations = new ArrayList<>(mNarrationList);
            narrations.addAll(overallNarrationList);
            setNarrationList(narrations);
        }
    }

    /**
     * Replaces the narrations (null entries are skipped), ordered by start time.
     */
    public void setNarrationList(List<? extends NarrationInfo> narrationList) {
        List<NarrationInfo> list = new ArrayList<>();
        if (narrationList != null) {
            for (NarrationInfo info : narrationList) {
                if (info != null) {
                    list.add(info);
                }
            }
        }
        // Collections.sort is stable, so narrations with equal start times keep their input order.
        // For example, a photo narration at 0 stays before an overall narration at 0, while an
        // overall one at 0 goes before a photo one at 5000.
        Collections.sort(list, new Comparator<NarrationInfo>() {
            @Override
            public int compare(NarrationInfo a, NarrationInfo b) {
                return Integer.compare(a.startTime, b.startTime);
            }
        });
        mNarrationList.clear();
        mNarrationList.addAll(list);
        // An existing player is reset and loaded with the new list. While playing, it is seeked to
        // the last tick so the narration continues in step with the picture.
        if (mNarrationPlayer != null) {
            mNarrationPlayer.reset();
            mNarrationPlayer.setNarrationInfo(mNarrationList);
            if (mState == STATE_STARTED) {
                mNarrationPlayer.seekTo(mPosition);
            }
        } else if (!mNarrationList.isEmpty() && mState == STATE_STARTED) {
            NarrationPlayer player = getNarrationPlayer();
            if (player != null) {
                player.updatePlaybackState(STATE_STARTED);
                player.seekTo(mPosition);
            }
        }
    }

    public List<NarrationInfo> getNarrationList() {
        return Collections.unmodifiableList(mNarrationList);
    }

    /**
     * Background music, looped under the whole movie. A source the media player cannot open is
     * logged and the movie plays without music.
     */
    public void setMusic(Context context, Uri musicUri) {
        // The previous music is released first, so passing a null uri removes the music.
        releaseMusic();
        if (musicUri == null) {
            return;
        }
        MusicPlayer musicPlayer = null;
        try {
            musicPlayer = new MusicPlayer();
            // Logs errors the music player reports later, after setup has succeeded.
            musicPlayer.setErrorListener((mp, what, extra) -> {
                Log.e(TAG, "music error " + what + "/" + extra);
                return true;
            });
            // Falls back to the constructor's context when none is given.
            musicPlayer.setDataSource(context != null ? context : mContext, musicUri);
            musicPlayer.setLooping(true);
            mMusicPlayer = musicPlayer;
            // Gives the new player the current mute and narration state at once.
            applyMusicVolume();
        } catch (RuntimeException e) {
            Log.e(TAG, "#setMusic() cannot play " + musicUri + ": " + e);
            // A player that failed half-way through setup is released so it does not stay open.
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            mMusicPlayer = null;
        }
    }

    /**
     * The renderer gets the current movie at once, so it can be set either before or after
     * setDataSource().
     */
    public void setMovieRenderer(GLSurfaceMovieRenderer renderer) {
        mMovieRenderer = renderer;
        if (renderer != null) {
            renderer.setPhotoMovie(mPhotoMovie);
        }
    }

    public void setMovieListener(IMovieTimer.MovieListener movieListener) {
        mMovieListener = movieListener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        mOnSeekListener = listener;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public boolean isLoop() {
        return mLoop;
    }

    public PhotoMovie<?> getPhotoMovie() {
        return mPhotoMovie;
    }

    // endregion

    // region prepare

    /**
     * Makes sure every photo is available locally (PhotoData.prepareData with STATE_LOCAL), then
     * reports onPrepared(prepared, total). A missing movie reports onError.
     */
    public void prepare() {
        // Playback of the previous attempt is stopped before a new prepare begins.
        stopPlayback();
        // Each callback below compares its captured value with the field and does nothing when a
        // newer setDataSource, prepare or destroy has run.
        final int generation = ++mPrepareGeneration;
        mPosition = 0;
        if (mPhotoMovie == null) {
            mState = STATE_ERROR;
            mMainHandler.post(() -> {
                if (generation == mPrepareGeneration && mOnPreparedListener != null) {
                    mOnPreparedListener.onError(this);
                }
            });
            return;
        }
        mState = STATE_PREPARING;
        mMovieTimer.setDuration(mPhotoMovie.getDuration());
        mMovieTimer.seekTo(0);
        // The photo list is copied, so the count stays fixed even if the source's list changes
        // while photos load.
        final List<PhotoData> photos = mPhotoMovie.getPhotoSource() == null
                ? new ArrayList<>() : new ArrayList<>(mPhotoMovie.getPhotoSource().getPhotoDataList());
        final int total = photos.size();
        // Single-element arrays act as mutable counters the anonymous listener can update.
        final int[] done = {0};
        final int[] prepared = {0};
        // With no photos, finishPrepare(0, 0) reports success, because its error check needs total
        // > 0.
        if (total == 0) {
            finishPrepare(generation, 0, 0);
            return;
        }
        PhotoData.OnDataLoadListener listener = new PhotoData.SimpleOnDataLoadListener() {
            @Override
            public void onDownloaded(PhotoData photo) {
                onPhotoDone(true);
            }

            @Override
            public void onDataLoaded(PhotoData photo, Bitmap bitmap) {
                // prepareData(STATE_LOCAL) reports onDownloaded only.
            }

            @Override
            public void onError(PhotoData photo, ErrorReason reason) {
                onPhotoDone(false);
            }

            // Example with 3 photos and one failure: progress goes 1/3, 2/3, 1.0, then
            // onPrepared(2, 3) follows.
            private void onPhotoDone(boolean ok) {
                if (generation != mPrepareGeneration) {
                    return;
                }
                done[0]++;
                if (ok) {
                    prepared[0]++;
                }
                // The values are captured in finals before posting, so each onPreparing shows the
                // count at that moment rather than a later one.
                final float progress = done[0] / (float) total;
                final boolean last = done[0] >= total;
                final int preparedCount = prepared[0];
                mMainHandler.post(() -> {
                    if (generation == mPrepareGeneration && mOnPreparedListener != null) {
                        mOnPreparedListener.onPreparing(PhotoMoviePlayer.this, progress);
                    }
                });
                if (last) {
                    finishPrepare(generation, preparedCount, total);
                }
            }
        };
        for (PhotoData photo : photos) {
            int state = photo.getState();
            photo.prepareData(PhotoData.STATE_LOCAL, listener);
            // A photo already loading answers the earlier request, not this one, so it is counted
            // now; the others answer when they are ready or have failed.
            if (state == PhotoData.STATE_DOWNLOADING || state == PhotoData.STATE_LOADING) {
                listener.onDownloaded(photo);
            }
        }
    }

    private void finishPrepare(final int generation, final int prepared, final int total) {
        mMainHandler.post(() -> {
            if (generation != mPrepareGeneration) {
                return;
            }
            // The error is reported only when photos existed and none succeeded; a partial success
            // still counts as prepared.
            if (total > 0 && prepared == 0) {
                mState = STATE_ERROR;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onError(this);
                }
                return;
            }
            mState = STATE_PREPARED;
            // Drawing frame 0 shows the first photo on the surface before start() is called.
            if (mMovieRenderer != null) {
                mMovieRenderer.setPhotoMovie(mPhotoMovie);
                mMovieRenderer.drawMovieFrame(0);
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this, prepared, total);
            }
        });
    }

    // endregion

    // region playback

    /**
     * Plays from the current position (from 0 after the end). Does nothing before prepare has
     * finished or while already playing.
     */
    public void start() {
        switch (mState) {
            case STATE_PREPARED:
            case STATE_PLAYBACK_COMPLETED:
                // After completion the movie plays again from 0; after prepare it uses mPosition,
                // which seekTo may have moved.
                if (mState == STATE_PLAYBACK_COMPLETED) {
                    mPosition = 0;
                }
                mState = STATE_STARTED;
                // The timer is set before the sound is started and is started last, so picture,
                // music and narration all begin from the same position.
                mMovieTimer.seekTo(mPosition);
                startMediaAt(mPosition);
                mMovieTimer.start();
                break;
            case STATE_PAUSED:
                resume();
                break;
            default:
                Log.w(TAG, "#start() ignored in state " + mState);
        }
    }

    public void pause() {
        if (mState != STATE_STARTED) {
            return;
        }
        mState = STATE_PAUSED;
        // The position is read from the timer before it is paused, so resume() and
        // getCurrentPosition() see the exact pause point.
        mPosition = mMovieTimer.getCurrentPlayTime();
        if (mMusicPlayer != null) {
            mMusicPlayer.pause();
        }
        if (mNarrationPlayer != null) {
            // The narration player is told the new state before it is paused.
            mNarrationPlayer.updatePlaybackState(STATE_PAUSED);
            mNarrationPlayer.pause();
        }
        mMovieTimer.pause();
    }

    public void resume() {
        if (mState != STATE_PAUSED) {
            return;
        }
        mState = STATE_STARTED;
        // The timer is re-seeked because seekTo() may have changed mPosition while paused.
        mMovieTimer.seekTo(mPosition);
        startMediaAt(mPosition);
        mMovieTimer.resume();
    }

    /**
     * Moves to position (ms, clamped to the movie). Playback keeps its state; after the end the
     * player becomes PAUSED at the new position. onSeekStarted is called at once, onSeekCompleted
     * once the new frame is ready (posted to the main thread).
     */
    public void seekTo(int position) {
        if (mOnSeekListener != null) {
            mOnSeekListener.onSeekStarted();
        }
        int duration = mPhotoMovie == null ? 0 : mPhotoMovie.getDuration();
        // Example with a 10000 ms movie: seekTo(12000) gives 10000 and seekTo(-5) gives 0.
        mPosition = Math.max(0, Math.min(position, duration));
        // The state becomes PAUSED so that start() resumes at the new position instead of
        // rewinding to 0.
        if (mState == STATE_PLAYBACK_COMPLETED) {
            mState = STATE_PAUSED;
        }
        mMovieTimer.seekTo(mPosition);
        if (mMusicPlayer != null) {
            mMusicPlayer.seekTo(mPosition);
        }
        // Narration is touched if a player already exists, or if one is needed because narrations
        // exist and the movie is playing. The player is reset, told the state and seeked to the
        // new position.
        if (mNarrationPlayer != null || (!mNarrationList.isEmpty() && mState == STATE_STARTED)) {
            NarrationPlayer narrationPlayer = getNarrationPlayer();
            if (narrationPlayer != null) {
                narrationPlayer.reset();
                narrationPlayer.updatePlaybackState(mState);
                narrationPlayer.seekTo(mPosition);
            }
        }
        if (mMovieRenderer != null) {
            mMovieRenderer.drawMovieFrame(mPosition);
        }
        // A copy of the position is taken for the posted lambda, since mPosition can change before
        // it runs.
        final int seekPosition = mPosition;
        mMainHandler.post(() -> {
            // While playing, timer ticks report the position. Otherwise this single update lets
            // the UI show where the seek landed.
            if (mMovieListener != null && mState != STATE_STARTED) {
                mMovieListener.onMovieUpdate(seekPosition);
            }
            if (mOnSeekListener != null) {
                mOnSeekListener.onSeekCompleted();
            }
        });
    }

    private void startMediaAt(int position) {
        if (mMusicPlayer != null) {
            mMusicPlayer.seekTo(position);
            mMusicPlayer.start();
        }
        if (!mNarrationList.isEmpty()) {
            NarrationPlayer narrationPlayer = getNarrationPlayer();
            if (narrationPlayer != null) {
                narrationPlayer.updatePlaybackState(STATE_STARTED);
                // Position 0 starts narration from the beginning; any other position resumes the
                // narration that covers that time.
                if (position == 0) {
                    narrationPlayer.startFirstTime();
                } else {
                    narrationPlayer.resume(position);
                }
            }
        }
    }

    private void handleMovieEnd() {
        // A zero-length movie completes instead of looping. When looping, the state stays STARTED
        // and the client's onMovieEnd is not called.
        if (mLoop && mPhotoMovie != null && mPhotoMovie.getDuration() > 0) {
            mPosition = 0;
            mMovieTimer.seekTo(0);
            // The narration player is reset so narrations already played can play again from 0.
            if (mNarrationPlayer != null) {
                mNarrationPlayer.reset();
            }
            startMediaAt(0);
            mMovieTimer.start();
            return;
        }
        mState = STATE_PLAYBACK_COMPLETED;
        // The position is set to the full duration, so getCurrentPosition() reports the end.
        mPosition = mPhotoMovie == null ? 0 : mPhotoMovie.getDuration();
        if (mMusicPlayer != null) {
            mMusicPlayer.pause();
        }
        if (mNarrationPlayer != null) {
            mNarrationPlayer.updatePlaybackState(STATE_PLAYBACK_COMPLETED);
            mNarrationPlayer.stop();
        }
        if (mMovieListener != null) {
            mMovieListener.onMovieEnd();
        }
    }

    /**
     * Stops the clock and the sound without callbacks (used before new data or a new prepare).
     */
    private void stopPlayback() {
        mMovieTimer.stop();
        if (mMusicPlayer != null) {
            mMusicPlayer.pause();
        }
        if (mNarrationPlayer != null) {
            mNarrationPlayer.updatePlaybackState(STATE_IDLE);
            mNarrationPlayer.stop();
        }
    }

    /**
     * Rewinds to 0 without callbacks; any state other than IDLE and ERROR becomes PREPARED.
     */
    public void stop() {
        stopPlayback();
        mPosition = 0;
        mMovieTimer.seekTo(0);
        if (mState != STATE_IDLE && mState != STATE_ERROR) {
            mState = STATE_PREPARED;
        }
    }

    /**
     * Stops everything and frees the music and narration players. The player can be given new data
     * and prepared again.
     */
    public void destroy() {
        // The generation is bumped first and the handler queue cleared, so neither pending prepare
        // results nor a posted onSeekCompleted can arrive after destroy.
        mPrepareGeneration++;
        stopPlayback();
        mMainHandler.removeCallbacksAndMessages(null);
        releaseMusic();
        if (mNarrationPlayer != null) {
            mNarrationPlayer.release();
            mNarrationPlayer = null;
        }
        mNarrationPlaying = false;
        mPosition = 0;
        mState = STATE_IDLE;
    }

    // endregion

    // region sound

    public void muteBackgroundMusic() {
        mMusicMuted = true;
        applyMusicVolume();
    }

    public void unMuteBackgroundMusic() {
        mMusicMuted = false;
        applyMusicVolume();
    }

    public boolean isBackgroundMusicMuted() {
        return mMusicMuted;
    }

    /**
     * Mute takes precedence over narration. Muted gives volume 0, muted off with a narration
     * playing gives 0.2, otherwise the normal volume is restored.
     */
    private void applyMusicVolume() {
        if (mMusicPlayer == null) {
            return;
        }
        if (mMusicMuted) {
            mMusicPlayer.reduceVolume(0f);
        } else if (mNarrationPlaying) {
            mMusicPlayer.reduceVolume(NARRATION_MUSIC_VOLUME);
        } else {
            mMusicPlayer.resetVolume();
        }
    }

    private void releaseMusic() {
        if (mMusicPlayer != null) {
            mMusicPlayer.release();
            mMusicPlayer = null;
        }
    }

    /**
     * Created on first need with the current narration list. If creation throws, the error is
     * logged and null is returned, so callers check for null and a later call tries again.
     */
    private NarrationPlayer getNarrationPlayer() {
        if (mNarrationPlayer == null) {
            try {
                mNarrationPlayer = new NarrationPlayer(mNarrationListener);
                mNarrationPlayer.setNarrationInfo(mNarrationList);
            } catch (RuntimeException e) {
                Log.e(TAG, "#getNarrationPlayer() " + e);
                mNarrationPlayer = null;
            }
        }
        return mNarrationPlayer;
    }

    // endregion

    // region state

    public int getState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    /**
     * True once prepare has finished and until new data is set.
     */
    public boolean isPrepared() {
        // PREPARING and ERROR are excluded, as is IDLE.
        return mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED
                || mState == STATE_PLAYBACK_COMPLETED;
    }

    /**
     * Current movie time in milliseconds.
     */
    public int getCurrentPosition() {
        // While playing, the timer is read directly, because mPosition changes only on ticks.
        return mState == STATE_STARTED ? mMovieTimer.getCurrentPlayTime() : mPosition;
    }

    // endregion
}
