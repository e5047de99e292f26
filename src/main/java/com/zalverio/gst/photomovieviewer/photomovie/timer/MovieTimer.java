/*
 * The current movie time is mBaseTime plus the uptime passed since mStartUptime, counted only
 * while mRunning is set. pause and the end tick fold the running time back into mBaseTime. start,
 * resume and seekTo reset mStartUptime so counting restarts from the base. The self-reposting
 * mTick reads this clock and drives the listener. Every path that posts it first removes pending
 * copies, keeping a single chain of ticks.
 */
package com.zalverio.gst.photomovieviewer.photomovie.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * IMovieTimer on a Handler (the main looper by default). While running it posts a tick every
 * FRAME_INTERVAL ms; each tick reports the elapsed time, and the tick that reaches the duration
 * reports the duration, stops, and calls onMovieEnd. All callbacks run on the handler's thread.
 */
public class MovieTimer implements IMovieTimer {
    /**
     * 33 ms gives about 30 updates per second.
     */
    public static final int FRAME_INTERVAL = 33;
    private final Handler mHandler;
    private MovieListener mListener;
    private int mDuration;
    /**
     * Movie time at the last pause, seek or end; while running, the time counted from.
     */
    private int mBaseTime;
    private long mStartUptime;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after the clock stopped does nothing and does not repost, which
            // ends the chain.
            if (!mRunning) {
                return;
            }
            int elapsed = getCurrentPlayTime();
            // The end is reported as exactly mDuration even when the tick arrives late. mBaseTime
            // is pinned there, so later reads also return the duration.
            if (elapsed >= mDuration) {
                mRunning = false;
                mBaseTime = mDuration;
                if (mListener != null) {
                    mListener.onMovieUpdate(mDuration);
                    mListener.onMovieEnd();
                }
                return;
            }
            if (mListener != null) {
                mListener.onMovieUpdate(elapsed);
            }
            mHandler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    public MovieTimer() {
        // Without a handler, ticks and all listener callbacks run on the main thread.
        this(new Handler(Looper.getMainLooper()));
    }

    public MovieTimer(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void start() {
        // start does not reset mBaseTime. After the movie has ended, the first tick finds elapsed
        // at the duration and ends again unless seekTo moved the time back first.
        startRunning();
        if (mListener != null) {
            mListener.onMovieStarted();
        }
    }

    @Override
    public void pause() {
        if (!mRunning) {
            return;
        }
        // Must run before mRunning is cleared, because getCurrentPlayTime adds the running span
        // only while mRunning is true.
        mBaseTime = getCurrentPlayTime();
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        if (mListener != null) {
            mListener.onMoviedPaused();
        }
    }

    @Override
    public void resume() {
        if (mRunning) {
            return;
        }
        startRunning();
        if (mListener != null) {
            mListener.onMovieResumed();
        }
    }

    private void startRunning() {
        // Removing any queued tick first keeps a second chain from starting when start is called
        // while already running.
        mHandler.removeCallbacks(mTick);
        mStartUptime = SystemClock.uptimeMillis();
        mRunning = true;
        mHandler.post(mTick);
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public void seekTo(int elapsedTime) {
        // Clamped to [0, mDuration]. With a duration of 5000, seekTo(7000) gives 5000 and
        // seekTo(-10) gives 0, and before setDuration every seek gives 0. Resetting the uptime
        // lets a running clock continue from the new base; no callback is made.
        mBaseTime = Math.max(0, Math.min(elapsedTime, mDuration));
        mStartUptime = SystemClock.uptimeMillis();
    }

    @Override
    public int getCurrentPlayTime() {
        if (!mRunning) {
            return mBaseTime;
        }
        // With a base of 1000 started at uptime 5000, a read at uptime 5400 gives 1400, capped at
        // mDuration.
        long elapsed = mBaseTime + (SystemClock.uptimeMillis() - mStartUptime);
        return (int) Math.min(elapsed, mDuration);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void setDuration(int duration) {
        // Negative durations become 0, so the first tick after start ends the movie at once.
        mDuration = Math.max(0, duration);
    }

    @Override
    public void setMovieListener(MovieListener listener) {
        mListener = listener;
    }
}
