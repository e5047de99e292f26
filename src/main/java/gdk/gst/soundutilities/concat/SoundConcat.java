package gdk.gst.soundutilities.concat;

import android.text.TextUtils;
import android.util.Log;

import gdk.gst.soundutilities.model.SoundInfo;
import gdk.gst.soundutilities.utils.WavUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays narration WAV clips out on one timeline and writes them as a single WAV file in the working
 * format (44100 Hz, stereo, 16-bit). Each clip starts at its startTime, skips its first offset ms,
 * and is cut at its endTime; gaps are silence. The file lasts until the latest endTime.
 */
public class SoundConcat {
    private static final String TAG = "SoundConcat";
    private static final int CHUNK_SAMPLES = 8192;

    private volatile boolean isSuspended = false;
    private volatile boolean isStopped = false;

    /**
     * Writes the combined file to outputPath. Returns false when stopped or on an I/O error; a clip
     * that cannot be read is logged and left silent.
     */
    public boolean combineWaveFile(List<SoundInfo> soundInfoList, String outputPath) {
        List<SoundInfo> sounds = new ArrayList<>();
        if (soundInfoList != null) {
            for (SoundInfo info : soundInfoList) {
                if (info != null) {
                    sounds.add(info);
                }
            }
        }
        Collections.sort(sounds, (a, b) -> Integer.compare(a.startTime, b.startTime));
        int totalMs = 0;
        for (SoundInfo info : sounds) {
            totalMs = Math.max(totalMs, info.endTime);
        }
        long totalSamples = WavUtils.msToBytes(totalMs) / 2;

        File output = new File(outputPath);
        File parent = output.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(output))) {
            long audioLen = totalSamples * 2;
            WavUtils.writeWaveFileHeader(out, audioLen, audioLen + 36, WavUtils.SAMPLE_RATE,
                    WavUtils.CHANNELS, WavUtils.BYTE_RATE);
            long written = 0; // samples
            for (SoundInfo info : sounds) {
                long start = WavUtils.msToBytes(Math.max(0, info.startTime)) / 2;
                long end = Math.min(totalSamples, WavUtils.msToBytes(Math.max(0, info.endTime)) / 2);
                if (end <= written) {
                    continue;
                }
                if (!writeSilence(out, start - written)) {
                    return false;
                }
                written = Math.max(written, start);
                short[] clip = readClip(info);
                // Overlapping clips: the part already covered by the previous clip is skipped.
                long skip = WavUtils.msToBytes(Math.max(0, info.offset)) / 2 + (written - start);
                long count = Math.max(0, Math.min(end - written, clip.length - skip));
                for (long i = 0; i < count; i += CHUNK_SAMPLES) {
                    if (!waitWhilePaused()) {
                        return false;
                    }
                    int n = (int) Math.min(CHUNK_SAMPLES, count - i);
                    WavUtils.writeSamples(out, clip, (int) (skip + i), n);
                }
                written += count;
            }
            return writeSilence(out, totalSamples - written);
        } catch (IOException e) {
            Log.e(TAG, "#combineWaveFile() " + e.getMessage(), e);
            return false;
        }
    }

    private short[] readClip(SoundInfo info) {
        if (TextUtils.isEmpty(info.path) || !new File(info.path).exists()) {
            Log.w(TAG, "missing clip " + info.path);
            return new short[0];
        }
        try {
            return WavUtils.readPcm16AsWorkingFormat(new File(info.path));
        } catch (IOException e) {
            Log.w(TAG, "cannot read clip " + info.path + ": " + e.getMessage());
            return new short[0];
        }
    }

    /**
     * Writes samples of silence; false when stopped.
     */
    private boolean writeSilence(OutputStream out, long samples) throws IOException {
        byte[] zeros = new byte[CHUNK_SAMPLES * 2];
        while (samples > 0) {
            if (!waitWhilePaused()) {
                return false;
            }
            int n = (int) Math.min(CHUNK_SAMPLES, samples);
            out.write(zeros, 0, n * 2);
            samples -= n;
        }
        return true;
    }

    /**
     * Blocks while paused; false when stopped.
     */
    private boolean waitWhilePaused() {
        while (isSuspended && !isStopped) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                isStopped = true;
            }
        }
        return !isStopped;
    }

    public void pause() {
        isSuspended = true;
    }

    public void resume() {
        isSuspended = false;
    }

    public void stop() {
        isStopped = true;
        isSuspended = false;
    }
}
