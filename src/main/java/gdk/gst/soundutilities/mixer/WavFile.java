package gdk.gst.soundutilities.mixer;

import android.util.Log;

import gdk.gst.soundutilities.model.SoundInfo;
import gdk.gst.soundutilities.utils.WavUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

class WavFile {

    private static final String TAG = "WavFile";
    private static final float VOLUME_REDUCE = 0.3f;
    private static final String LOOP_FILE_NAME = "loop.wav";
    private static final int BUFFER_SIZE = 1024;
    private long byteRate;
    private ArrayList<SoundInfo> narrationInfoList;
    private ArrayList<PairRecord> pairRecords;
    //check Suspended
    private volatile boolean isSuspended = false;

    //check Stopped
    private volatile boolean isStopped = false;

    void mix(final String pathA, final String pathB, final String pathC, int totalAudio) throws Exception {
        try {
            createWaveMixing(pathA, pathB, pathC, totalAudio);
        } catch (Exception e) {
            Log.e(TAG, "#mix():" + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * This function create a Wave Mixing
     *
     * @param pathA is file Music and storage path
     * @param pathB is file Voice and storage path
     * @param pathC is file output and storage path
     * @throws Exception IO Exception
     */
    private void createWaveMixing(String pathA, String pathB, String pathC, int totalAudio) throws Exception {
        FileInputStream srcFileA = null;
        FileInputStream srcFileB = null;
        try {
            srcFileA = new FileInputStream(pathA);//audio background
            srcFileB = new FileInputStream(pathB);//audio voice
            // 1000ms * (44100hz * 2  *  16bit) / 8bit = 176400byte
            long myChannels = 2;
            long mySampleRate = 44100;
            int myBitsPerSample = 16;
            // 44100 Hz * 2 channels * 16 bits / 8 = 176400 bytes per second.
            byteRate = mySampleRate * myChannels * myBitsPerSample / 8;
            //calculated by the total duration of the fileA
            long totalAudioLen = (int) (Math.ceil(totalAudio / 1000.0) * 1000) * byteRate / 1000;
            // The RIFF chunk size is the data length plus the 36 header bytes that follow that
            // field.
            long totalDataLen = totalAudioLen + 36;
            FileChannel channelA = srcFileA.getChannel();
            FileChannel channelB = srcFileB.getChannel();

            initPairRecords();


            FileInputStream in = null;
            // The looped music is written to loop.wav in the output file's folder
            String fileName = pathC.substring(0, pathC.lastIndexOf("MIXED_"));
            fileName = fileName.concat(LOOP_FILE_NAME);
            // From here on pathB names loop.wav. The voice is read only through channelB.
            pathB = fileName;
            DataOutputStream outLoop = new DataOutputStream(new FileOutputStream(pathB));//file write loop
            //must has Head Mixing to mark the beginning of write the file
            WavUtils.writeWaveFileHeader(outLoop, totalAudioLen, totalDataLen, mySampleRate, 2, byteRate);
            DataOutputStream outMixing = null;
            try {

                outMixing = new DataOutputStream(new FileOutputStream(pathC));//file write Mixing
                //must has Head Mixing to mark the beginning of write the file
                WavUtils.writeWaveFileHeader(outMixing, totalAudioLen, totalDataLen, mySampleRate, 2, byteRate);

                //Loop the music up to the total length and write it to loop.wav
                int sizeA;
                while (true) {
                    // size() counts every byte written to outLoop, the header included.
                    if (!(outLoop.size() < totalAudioLen)) break;
                    // The last chunk is trimmed so the loop file stops at totalAudioLen.
                    ByteBuffer byteBufferA = ByteBuffer.allocate((int) Math.min(BUFFER_SIZE, totalAudioLen - outLoop.size()));
                    sizeA = channelA.read(byteBufferA);
                    //Loop Music for Voice
                    if (sizeA <= 0) {
                        channelA.position(0);
                        channelA.read(byteBufferA);
                    }
                    // An empty music file reads nothing even from the start; its chunk is written
                    // as silence so that the loop still ends.
                    int readA = byteBufferA.position();
                    outLoop.write(byteBufferA.array(), 0, readA > 0 ? readA : byteBufferA.capacity());
                }
                int sizeB = 0;
                ByteBuffer byteBufferA = ByteBuffer.allocate(BUFFER_SIZE);
                ByteBuffer byteBufferB = ByteBuffer.allocate(BUFFER_SIZE);


                //Continued to write to Mixing
                in = new FileInputStream(pathB);
                FileChannel channelMixer = in.getChannel();
                // The voice length drives the mixed section. Once the voice ends, the remaining
                // loop bytes are copied unmixed.
                while (channelB.read(byteBufferB) > 0) {
                    // sizeB accumulates the loop bytes read so far and serves as the playback
                    // position.
                    sizeB += channelMixer.read(byteBufferA);
                    ByteBuffer buffer = mixByteBuffer(byteBufferA, byteBufferB, sizeB);
                    if (buffer == null) {
                        // null means stop() was called. Throwing lets the finally blocks close the
                        // streams and delete loop.wav.
                        throw new Exception("User stop process");
                    }
                    outMixing.write(buffer.array());
                    ((Buffer) byteBufferA).clear();
                    ((Buffer) byteBufferB).clear();
                    Arrays.fill(byteBufferA.array(), (byte) 0);
                    Arrays.fill(byteBufferB.array(), (byte) 0);
                    ((Buffer) buffer).clear();
                }
                while (channelMixer.read(byteBufferA) > 0) {
                    outMixing.write(byteBufferA.array(), 0, byteBufferA.position());
                    ((Buffer) byteBufferA).clear();
                }
            } catch (Exception e) {
                Log.e(TAG, "#createWaveMixing():" + e.getMessage(), e);
                throw e;

            } finally {
                if (in != null) {
                    in.close();
                }
                outLoop.close();
                //Delete File loop.wav
                File file = new File(pathB.substring(0, pathB.indexOf(LOOP_FILE_NAME) - 1), LOOP_FILE_NAME);
                file.delete();
                if (outMixing != null) {
                    outMixing.close();
                }
                channelA.close();
                channelB.close();
            }

        } finally {
            if (srcFileA != null) {
                srcFileA.close();
            }
            if (srcFileB != null) {
                srcFileB.close();
            }
        }
    }

    //Create pairRecords to store startTime and endTime
    private void initPairRecords() {
        pairRecords = new ArrayList<>();
        for (SoundInfo soundInfo : narrationInfoList) {
            // Times become byte offsets divided by 1000, the same unit mixByteBuffer uses. For
            // example, 2000 ms gives 2 * 176400 / 1000 = 352.
            int startTime = (int) (soundInfo.startTime / 1000f * byteRate / 1000f);
            int endTime = (int) (soundInfo.endTime / 1000f * byteRate / 1000f);
            pairRecords.add(new PairRecord(startTime, endTime));
        }
    }

    /**
     * This function mixed ByteBuffer byteBufferA and byteBufferB
     *
     * @param byteBufferA is music ByteBuffer
     * @param byteBufferB is voice ByteBuffer
     * @return buffer, or null if the process was stopped
     */
    private ByteBuffer mixByteBuffer(ByteBuffer byteBufferA, ByteBuffer byteBufferB, int currentTime) throws InterruptedException {
        byte[] bytesA = byteBufferA.array();
        byte[] bytesB = byteBufferB.array();
        int lengOfByteBufferA = bytesA.length;
        byte[] bytesC = new byte[lengOfByteBufferA];
        float calculationA, calculationB, calculationSum;
        int index = 0;
        // Compound assignment truncates, so 352800 bytes becomes 352.
        currentTime /= 1000f;
        // narrationInfoList must be set and non-empty, or get(0) throws. index restarts at 0 for
        // every buffer.
        PairRecord pairRecord = pairRecords.get(index);
        for (int i = 0; i + 1 < lengOfByteBufferA; i += 2) {
            // 16-bit little-endian samples are scaled by 32768 to about [-1, 1). The sum is clamped before scaling back.
            calculationA = (short) ((bytesA[i] & 0xff) | (bytesA[i + 1] << 8)) / 32768f;
            calculationB = (short) ((bytesB[i] & 0xff) | (bytesB[i + 1] << 8)) / 32768f;
            if (currentTime >= pairRecord.getStartTime() && currentTime <= pairRecord.getEndTime()) {
                // Music drops to 30% inside a narration range.
                calculationA *= VOLUME_REDUCE;
            }
            calculationSum = calculationA + calculationB;
            // Advances at most one record per sample.
            if (currentTime > pairRecord.getEndTime() && index < pairRecords.size() - 1) {
                pairRecord = pairRecords.get(++index);
            }
            if (calculationSum > 1) {
                calculationSum = 1;
            }
            if (calculationSum < -1) {
                calculationSum = -1;
            }
            short sample = (short) (calculationSum * 32767);
            bytesC[i] = (byte) sample;
            bytesC[i + 1] = (byte) (sample >> 8);

            //ckeck pause file
            while (isSuspended) {
                Thread.sleep(1000);
            }

            //check stop
            if (isStopped) {
                return null;
            }

        }
        return ByteBuffer.wrap(bytesC);
    }

    public void pause() {
        // Pausing also clears a pending stop.
        isStopped = false;
        isSuspended = true;
    }

    public void resume() {
        isSuspended = false;
    }

    void setNarrationInfoList(ArrayList<SoundInfo> narrationInfoList) {
        this.narrationInfoList = narrationInfoList;
    }

    public void stop() {
        isStopped = true;
        // Clearing the suspension lets a paused loop exit and reach the stop check.
        isSuspended = false;
    }
}
