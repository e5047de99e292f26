package gdk.gst.soundutilities.mixer;

/**
 * A start/end pair (in the unit chosen by the caller) of one narration range.
 */
class PairRecord {
    private final int startTime;
    private final int endTime;

    PairRecord(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    int getStartTime() {
        return startTime;
    }

    int getEndTime() {
        return endTime;
    }
}
