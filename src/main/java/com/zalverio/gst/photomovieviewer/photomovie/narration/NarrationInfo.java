package com.zalverio.gst.photomovieviewer.photomovie.narration;

/**
 * This class contains all narration file information of a photomovie.
 *
 * This information include:
 *      <p>- path: narration file path</p>
 *      <p>- startTime: the local start time of this narration</p>
 *      <p>- endTime: the local end time of this narration</p>
 *      <p>- duration: the playing time of this narration file</p>
 *      <p>- offset: the starting playing offset of this narration</p>
 */
public class NarrationInfo {
    /**
     * The fields are public and mutable. NarrationPlayer writes offset into the instance it
     * stores, so use clone when an independent copy is needed.
     */
    public String path;
    public int startTime;
    public int endTime;
    public int duration;
    public int offset;

    public NarrationInfo(String path, int startTime, int endTime, int duration, int offset) {
        this.path = path;
        this.duration = duration;
        this.offset = offset;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Copies all five fields into a new instance. Changing the copy's offset leaves the source
     * unchanged.
     */
    public static NarrationInfo clone(NarrationInfo copy) {
        NarrationInfo narrationInfo = new NarrationInfo(copy.path,
                                                        copy.startTime,
                                                        copy.endTime,
                                                        copy.duration,
                                                        copy.offset);
        return narrationInfo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n path = ").append(path).append(";\n");
        sb.append(" startTime = ").append(startTime).append(";\n");
        sb.append(" endTime = ").append(endTime).append(";\n");
        sb.append(" duration = ").append(duration).append(";\n");
        sb.append(" offset = ").append(offset);

        return sb.toString();
    }
}
