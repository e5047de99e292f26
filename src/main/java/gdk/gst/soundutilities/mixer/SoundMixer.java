package gdk.gst.soundutilities.mixer;

import android.content.Context;

import gdk.gst.soundutilities.model.SoundInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Wraps one WavFile per mix call. pause, resume and stop only reach the WavFile of the latest mix
 * and do nothing before the first mix.
 */
public class SoundMixer {
    private ArrayList<SoundInfo> narrationInfoList;
    private WavFile wavFile = null;
    private final File cacheFile;

    public SoundMixer(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    /**
     * Mix music and voice
     *
     * @param context Context
     * @param pathA   the path of audio file A
     * @param pathB   the path of audio file B
     * @param pathC   the path of mixed file C
     * @throws Exception IO Exception
     */
    public void mix(Context context, String pathA, String pathB, String pathC, int totalAudio) throws Exception {
        try {
            // A fresh WavFile starts with cleared pause and stop flags, so a stop from an earlier
            // mix does not carry over.
            wavFile = new WavFile();
            wavFile.setNarrationInfoList(narrationInfoList);
            wavFile.mix(pathA, pathB, pathC, totalAudio);
        } catch (Exception e) {
            throw e;
        } finally {
            // The file at pathB is deleted whether mixing succeeds, fails or is stopped.
            deleteCacheFile(pathB);
        }
    }

    /**
     * Delete file cache
     *
     * @param pathB the path of Audio File B
     */
    public void deleteCacheFile(String pathB) {
        if (pathB == null || pathB.length() == 0) {
            return;
        }
        File file = new File(pathB);
        if (file.exists()) {
            file.delete();
        }
    }

    public void pause() {
        if (wavFile != null) {
            wavFile.pause();
        }
    }

    public void resume() {
        if (wavFile != null) {
            wavFile.resume();
        }
    }

    public void stop() {
        if (wavFile != null) {
            wavFile.stop();
        }
    }

    public void setNarrationInfoList(ArrayList<SoundInfo> narrationInfoList) {
        this.narrationInfoList = narrationInfoList;
    }

}
