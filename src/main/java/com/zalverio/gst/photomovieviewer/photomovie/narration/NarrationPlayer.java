/*
 * Plays narration clips in step with a photomovie timeline, using one MediaPlayer driven from a
 * dedicated HandlerThread. Public methods only post messages, and PlayerHandler runs the matching
 * handle method on that thread. A start request looks up the narration covering the position,
 * prepares it with an offset into the clip, and, when the state set through updatePlaybackState is
 * 3, posts a delayed start for the next narration. That delayed message repeats the same step, so
 * narrations chain along the timeline until pause or stop cancels it. setNarrationInfo must supply
 * the list before any request is handled, and the listener hears each clip start and end.
 */
package com.zalverio.gst.photomovieviewer.photomovie.narration;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * This class controls all narration playback of a photomovie. This class uses a
 * {@link HandlerThread} to handle all playback requests and execute them on a background thread.
 *
 * <p>
 * The playback of a photomovie is divide into many stages:<br>
 * <pre>
 * | animation   | transition  | animation  | transition  | animation |
 *  <----------------------------------------------------------------->
 *                     Slide Playback
 * </pre>
 *</p>
 *
 * <p>
 *    The next narration is scheduled with {@link Handler#sendMessageDelayed(Message, long)}
 *    to start at its start time on the timeline.
 *
 *    The timeline is create by adding all duration and transition time of previous slides before
 *    this slide.
 * </p>
 *
 */
public class NarrationPlayer {

    private static final String TAG = NarrationPlayer.class.getSimpleName();

    private static final int INVALID_ARG = -1;

    private final HandlerThread mHandlerThread = new HandlerThread(NarrationPlayer.class.getName());

    private final Handler mPlayerHandler;

    /**
     * Set as the obj of self-scheduled start messages, so removeMessages with this token cancels
     * only the timeline chain and leaves start requests posted by public methods, whose obj is
     * null, in the queue.
     */
    private final Object mScheduleToken = new Object();

    private final MediaPlayer mMediaPlayer;
    private final List<NarrationInfo> mNarrationInfoList = new ArrayList<>();
    /**
     * True after onPlaybackStarted was reported and until onPlaybackEnd is reported, so the
     * listener never receives an end without a start.
     */
    private boolean isInPlayback = false;

    private final NarrationPlaybackListener mNarrationPlaybackListener;

    /**
     * Guards stop, pause and resume, which are only valid on a prepared MediaPlayer; cleared
     * before each clip switch and set in the prepared callback.
     */
    private boolean mIsPlayerInitialized;
    /**
     * Milliseconds into the clip to seek to once preparation completes; set just before prepare()
     * so the callback can read it, then cleared to 0.
     */
    private int mCurrentOffset = 0;
    // 3 means the slides are playing
    private int mCurrentState = 0;

    public interface NarrationPlaybackListener {
        void onPlaybackStarted();
        void onPlaybackEnd();
    }

    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mIsPlayerInitialized = true;

            // Example: narration starting at 3000 requested at position 3500 seeks to 500 inside
            // the clip.
            if (mCurrentOffset != 0) {
                mediaPlayer.seekTo(mCurrentOffset);
                mCurrentOffset = 0;
            }

            // Only auto-starts when the slides are playing; otherwise the clip stays prepared and
            // paused at the offset.
            if (mCurrentState == 3) {
                mediaPlayer.start();

                if (mNarrationPlaybackListener != null) {
                    isInPlayback = true;
                    mNarrationPlaybackListener.onPlaybackStarted();
                }
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mOnMediaItemCompleted = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (mNarrationPlaybackListener != null && isInPlayback) {
                mNarrationPlaybackListener.onPlaybackEnd();
                isInPlayback = false;
            }
        }
    };

    public NarrationPlayer(NarrationPlaybackListener narrationPlaybackListener) {
        mHandlerThread.start();

        mPlayerHandler = new PlayerHandler(mHandlerThread.getLooper(), this);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(mOnMediaItemCompleted);
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);

        mNarrationPlaybackListener = narrationPlaybackListener;
    }

    /**
     * Entries are copied by reference, so the offset writes in the private getNarrationAtPosition
     * change the caller's objects.
     */
    public void setNarrationInfo(List<NarrationInfo> narrationInfoList) {
        mNarrationInfoList.clear();
        mNarrationInfoList.addAll(narrationInfoList);
    }

    public void startFirstTime() {
        sendPlaybackRequest(0);
    }

    public void pause() {
        mPlayerHandler.sendEmptyMessage(PlayerHandler.MSG_PAUSE_PLAYBACK);
    }

    /**
     * Goes through the same start request as seeking, so the clip covering position is prepared
     * again rather than continued.
     */
    public void resume(int position) {
        sendPlaybackRequest(position);
    }

    public void seekTo(int position) {
        sendPlaybackRequest(position);
    }

    public void stop() {
        mPlayerHandler.sendEmptyMessage(PlayerHandler.MSG_STOP_PLAYBACK);
    }

    /**
     * Drops every pending message, public requests included, without touching the MediaPlayer.
     */
    public void reset() {
        mPlayerHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        mPlayerHandler.sendEmptyMessage(PlayerHandler.MSG_RELEASE);
    }

    private void sendPlaybackRequest(int position) {
        Message message = Message.obtain();
        message.what = PlayerHandler.MSG_START_PLAYBACK;
        message.arg1 = position;

        mPlayerHandler.sendMessage(message);
    }

    /**
     * This method prepare the narration playback
     */
    private void handlePrepare(NarrationInfo info) {
        // Covers no narration at the position, an empty path, or an offset past the clip length;
        // playback stops and any reported start is closed with onPlaybackEnd.
        if (info == null || TextUtils.isEmpty(info.path) || info.offset > info.duration) {
            handleStop();

            if (mNarrationPlaybackListener != null && isInPlayback) {
                mNarrationPlaybackListener.onPlaybackEnd();
                isInPlayback = false;
            }

            return;
        }

        // isInPlayback is cleared before switching clips, so the saved value decides whether a
        // failed switch must still report onPlaybackEnd.
        boolean wasInPlayback = isInPlayback;
        try {
            isInPlayback = false;
            mIsPlayerInitialized = false;
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(info.path);
            mCurrentOffset = info.offset;
            mMediaPlayer.prepare();
        } catch (IOException | IllegalStateException exception) {
            Log.e(TAG, "#setDataSource() err:" + exception.getMessage());
            if (mNarrationPlaybackListener != null && wasInPlayback) {
                mNarrationPlaybackListener.onPlaybackEnd();
            }
        }
    }

    private void handlePause() {
        // The player could be not prepare yet
        if (mIsPlayerInitialized && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mPlayerHandler.removeMessages(PlayerHandler.MSG_START_PLAYBACK, mScheduleToken);
        }
    }

    private void handleResume(int position) {
        if (mIsPlayerInitialized && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();

            if (mNarrationPlaybackListener != null) {
                isInPlayback = true;
                mNarrationPlaybackListener.onPlaybackStarted();
            }

            scheduleNextPlayback(position);
        }
    }

    private void handleStop() {
        if (mIsPlayerInitialized) {
            mMediaPlayer.stop();
        }
        // Runs even on an unprepared player so a pending next-narration start cannot restart
        // playback after stop.
        mPlayerHandler.removeMessages(PlayerHandler.MSG_START_PLAYBACK, mScheduleToken);
    }

    private void handleRelease() {
        mMediaPlayer.release();
        mPlayerHandler.removeCallbacksAndMessages(null);

        // quitSafely lets messages already due finish before the looper exits.
        if (!mHandlerThread.isInterrupted())
            mHandlerThread.quitSafely();
    }

    /**
     * Start a narration at a current position
     *
     * @param position the playback position
     */
    private void handleStartPlaybackAtPosition(int position) {
        // Clears the previous chain first so only one delayed next-narration message exists after
        // any seek or restart.
        mPlayerHandler.removeMessages(PlayerHandler.MSG_START_PLAYBACK, mScheduleToken);

        NarrationInfo narrationInfo = getNarrationAtPosition(position);
        handlePrepare(narrationInfo);

        if (mCurrentState == 3) {
            scheduleNextPlayback(position);
        }
    }

    private void scheduleNextPlayback(int position) {
        int nextPlaybackPosition = NarrationHelper.findNextNarrationPosition(mNarrationInfoList, position);
        // Positions are in milliseconds as used by sendMessageDelayed. Example: at 1000 with the
        // next start at 3000 the delay is 2000. A result of 0 from the helper means no later
        // narration, which yields a non-positive delay and ends the chain.
        int delay = nextPlaybackPosition - position;
        if (delay <= 0) {
            return;
        }

        // arg1 carries the target position so the delayed message re-enters
        // handleStartPlaybackAtPosition exactly at the next narration start.
        Message message = mPlayerHandler.obtainMessage(PlayerHandler.MSG_START_PLAYBACK, nextPlaybackPosition, INVALID_ARG, mScheduleToken);
        mPlayerHandler.sendMessageDelayed(message, delay);
    }

    private NarrationInfo getNarrationAtPosition(int position) {
        NarrationInfo narrationInfo = NarrationHelper.getNarrationAtPosition(mNarrationInfoList, position);

        if (narrationInfo != null) {
            // Writes the offset onto the shared list entry; e.g. start 3000 and position 3500 give
            // offset 500, which handlePrepare passes to the player.
            narrationInfo.offset = position - narrationInfo.startTime;
        }

        return narrationInfo;
    }

    public void updatePlaybackState(int playbackState) {
        // Called from the caller's thread; the prepared callback and handleStartPlaybackAtPosition
        // read this value to decide whether to start and schedule.
        mCurrentState = playbackState;
    }

    private static class PlayerHandler extends Handler {
        private static final int MSG_START_PLAYBACK = 1000;
        private static final int MSG_PAUSE_PLAYBACK = 1001;
        private static final int MSG_RESUME_PLAYBACK = 1002;
        private static final int MSG_STOP_PLAYBACK = 1003;
        private static final int MSG_RELEASE = 1004;

        /**
         * Held weakly so queued messages do not keep the player alive; messages arriving after it
         * is collected are ignored.
         */
        private final WeakReference<NarrationPlayer> mWeakPlayer;

        private PlayerHandler(Looper looper, NarrationPlayer player) {
            super(looper);
            mWeakPlayer = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            NarrationPlayer player = mWeakPlayer.get();
            switch (msg.what) {
                case MSG_START_PLAYBACK:
                    if (player != null)
                        player.handleStartPlaybackAtPosition(msg.arg1);
                    break;
                case MSG_PAUSE_PLAYBACK:
                    if (player != null)
                        player.handlePause();
                    break;
                case MSG_RESUME_PLAYBACK:
                    if (player != null)
                        player.handleResume(msg.arg1);
                    break;
                case MSG_STOP_PLAYBACK:
                    if (player != null)
                        player.handleStop();
                    break;
                case MSG_RELEASE:
                    if (player != null)
                        player.handleRelease();
                default:
            }
        }
    }
}
