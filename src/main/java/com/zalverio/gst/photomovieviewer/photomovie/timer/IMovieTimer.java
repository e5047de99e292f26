package com.zalverio.gst.photomovieviewer.photomovie.timer;

/**
 * Clock of a playing movie. It reports the elapsed movie time to its MovieListener while running.
 */
public interface IMovieTimer {
    void start();

    void pause();

    void resume();

    void stop();

    /**
     * Moves the clock to elapsedTime (ms) without changing whether it runs.
     */
    void seekTo(int elapsedTime);

    int getCurrentPlayTime();

    void setDuration(int duration);

    void setMovieListener(MovieListener listener);

    interface MovieListener {
        void onMovieUpdate(int elapsedTime);

        void onMovieStarted();

        void onMoviedPaused();

        void onMovieResumed();

        void onMovieEnd();
    }
}
