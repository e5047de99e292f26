package gdk.gst.soundutilities.model;

/**
 * One sound clip placed on a timeline (all times in milliseconds): the clip at path plays from
 * startTime to endTime, beginning offset ms into the file; duration is the clip's own length.
 */
public class SoundInfo {
    public String path;
    public int startTime;
    public int endTime;
    public int duration;
    public int offset;

    public SoundInfo(String path, int startTime, int endTime, int duration, int offset) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "SoundInfo(path=" + path + ", startTime=" + startTime + ", endTime=" + endTime
                + ", duration=" + duration + ", offset=" + offset + ")";
    }
}
