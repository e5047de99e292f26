package com.zalverio.gst.photomovieviewer.photomovie.segment.base;

/**
 * Segment between two photo segments: PRE is the segment before it on the timeline, NEXT the one
 * after it. PhotoMovie links them when the movie is built.
 */
public abstract class TransitionSegment<PRE extends SingleBitmapSegment, NEXT extends SingleBitmapSegment>
        extends GLMovieSegment {
    protected PRE mPreSegment;
    protected NEXT mNextSegment;

    public TransitionSegment() {
    }

    public TransitionSegment(int duration) {
        super(duration);
    }

    public PRE getPreSegment() {
        return mPreSegment;
    }

    public void setPreSegment(PRE preSegment) {
        mPreSegment = preSegment;
    }

    public NEXT getNextSegment() {
        return mNextSegment;
    }

    public void setNextSegment(NEXT nextSegment) {
        mNextSegment = nextSegment;
    }

    /**
     * Ready when both neighbours are ready; transitions hold no data of their own.
     */
    @Override
    protected boolean onPrepare() {
        boolean pre = mPreSegment == null || mPreSegment.prepare();
        boolean next = mNextSegment == null || mNextSegment.prepare();
        return pre && next;
    }
}
