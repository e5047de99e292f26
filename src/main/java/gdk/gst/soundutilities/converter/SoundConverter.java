/*
 * The conversion decodes into a temp WAV, then moves it to dstPath. The MP3 path uses JLayer;
 * other formats go through MediaExtractor and MediaCodec. Each path passes decoded 16-bit samples
 * through Resampler to stereo at the working rate and writes them with WavUtils. The header is
 * first written with zero length and updated once the stream is closed. pause, resume and stop
 * flip volatile flags that the decoding loops check on every round, so they can be called from
 * another thread.
 */
package gdk.gst.soundutilities.converter;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Log;

import gdk.gst.soundutilities.utils.WavUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Decodes an audio file (MP3 through JLayer; AAC, WAV, ... whatever MediaCodec decodes) to a WAV file in the
 * working format (44100 Hz, stereo, 16-bit). The WAV is written to a temporary file in the cache
 * directory and moved to the destination only when complete, so an existing destination file is
 * always a finished conversion.
 */
public class SoundConverter {
    private static final String TAG = "SoundConverter";
    /**
     * Each dequeue call blocks for up to 10 ms, a value given in microseconds. One idle round can
     * therefore wait twice: once for input, once for output.
     */
    private static final long TIMEOUT_US = 10_000;
    private static final String MIME_MP3 = "audio/mpeg";
    /**
     * Give up when the decoder makes no progress for this many rounds (about 5 s).
     */
    private static final int MAX_IDLE_ROUNDS = 500;

    /**
     * Directory for the temp WAV; File.createTempFile uses the system temp directory when this is
     * null.
     */
    private final File cacheDir;
    /**
     * Written by pause, resume and stop from other threads and read by the decoding loops on each
     * round.
     */
    private volatile boolean isSuspended = false;
    private volatile boolean isStopped = false;

    public SoundConverter(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * @param srcUri  a file path or a content:, file: or android.resource: URI
     * @param dstPath the WAV file to write
     * @throws IOException when the source has no audio track, cannot be decoded, or stop() was
     *                     called
     */
    public void convertMp3ToWav(Context context, String srcUri, String dstPath) throws IOException {
        // Clears a stop left over from an earlier conversion, so a stop() made before this call is
        // lost. An earlier pause() is not cleared and still holds the new conversion at its first
        // round.
        isStopped = false;
        // Created before the try block; from here on, every exit deletes it in finally.
        File tmp = File.createTempFile("convert_", ".wav", cacheDir);
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            // Strings with a scheme go through the Context overload, which resolves content:,
            // file: and android.resource: URIs. Anything else is treated as a file path. decodeMp3
            // makes the same choice with a looser test: any colon.
            if (srcUri.contains("://") || srcUri.startsWith("content:") || srcUri.startsWith("file:")) {
                extractor.setDataSource(context, Uri.parse(srcUri), null);
            } else {
                extractor.setDataSource(srcUri);
            }
            int track = -1;
            MediaFormat format = null;
            // Uses the first track whose MIME type starts with audio/; later audio tracks are
            // ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            // When no track was found, format is still null; the short-circuit keeps the MIME test
            // from reading it.
            if (track < 0 || MIME_MP3.equals(format.getString(MediaFormat.KEY_MIME))) {
                // MP3 is decoded in Java (JLayer), also where the device's extractor finds no track.
                decodeMp3(context, srcUri, tmp);
            } else {
                // Selecting the track makes readSampleData and advance work on its samples only.
                extractor.selectTrack(track);
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                // No surface, no crypto and flag 0 set up a decoder that hands back raw PCM in
                // ByteBuffers.
                codec.configure(format, null, null, 0);
                codec.start();

                // Starts from the input track's rate and channel count, falling back to the
                // working values. A later output format change replaces it.
                Resampler resampler = new Resampler(getInt(format, MediaFormat.KEY_SAMPLE_RATE, WavUtils.SAMPLE_RATE),
                        getInt(format, MediaFormat.KEY_CHANNEL_COUNT, WavUtils.CHANNELS));
                // 16-bit PCM is assumed until an output format change reports KEY_PCM_ENCODING.
                int encoding = AudioFormat.ENCODING_PCM_16BIT;
                long pcmBytes = 0;
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp))) {
                    // updateWaveFileHeader runs on the temp file only after this stream has been
                    // closed and flushed.
                    WavUtils.writeWaveFileHeader(out, 0, 36, WavUtils.SAMPLE_RATE, WavUtils.CHANNELS, WavUtils.BYTE_RATE);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    boolean inputDone = false;
                    boolean outputDone = false;
                    int idleRounds = 0;
                    // Each round feeds at most one input buffer and drains at most one output
                    // buffer. The loop ends when an output buffer carries END_OF_STREAM.
                    while (!outputDone) {
                        waitWhilePaused();
                        if (isStopped) {
                            // A stop is turned into an IOException so that finally releases the
                            // codec and extractor and deletes the temp file.
                            throw new IOException("conversion stopped");
                        }
                        boolean progress = false;
                        if (!inputDone) {
                            int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                            if (inIndex >= 0) {
                                ByteBuffer inBuf = codec.getInputBuffer(inIndex);
                                // readSampleData returns -1 past the last sample. That, or a null
                                // buffer, queues an empty END_OF_STREAM buffer, and inputDone
                                // stops further input dequeues.
                                int size = inBuf == null ? -1 : extractor.readSampleData(inBuf, 0);
                                if (size < 0) {
                                    codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    inputDone = true;
                                } else {
                                    // The sample is queued with its extractor timestamp before
                                    // advance moves to the next one.
                                    codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                                    extractor.advance();
                                }
                                progress = true;
                            }
                        }
                        int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                        if (outIndex >= 0) {
                            ByteBuffer outBuf = codec.getOutputBuffer(outIndex);
                            if (outBuf != null && info.size > 0) {
                                // Narrows the buffer to the valid bytes. slice makes them start at
                                // 0 but resets the order to big-endian, so little-endian is set
                                // again for the PCM.
                                outBuf.position(info.offset);
                                outBuf.limit(info.offset + info.size);
                                short[] samples = toShorts(outBuf.slice().order(ByteOrder.LITTLE_ENDIAN), encoding);
                                short[] converted = resampler.process(samples);
                                WavUtils.writeSamples(out, converted, 0, converted.length);
                                pcmBytes += converted.length * 2L;
                            }
                            // Returned to the codec without rendering once the samples are copied
                            // out; the buffer must not be read after this.
                            codec.releaseOutputBuffer(outIndex, false);
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                outputDone = true;
                            }
                            progress = true;
                        } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            MediaFormat outFormat = codec.getOutputFormat();
                            // Rebuilds the resampler with the actual output rate and channel
                            // count, keeping the previous values for missing keys. The new
                            // resampler starts with no carried frame.
                            resampler = new Resampler(getInt(outFormat, MediaFormat.KEY_SAMPLE_RATE, resampler.sourceRate),
                                    getInt(outFormat, MediaFormat.KEY_CHANNEL_COUNT, resampler.channels));
                            encoding = getInt(outFormat, MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
                            progress = true;
                        }
                        // A round is idle when no input was queued and the output dequeue gave
                        // neither data nor a format change. 501 idle rounds in a row end the
                        // conversion.
                        idleRounds = progress ? 0 : idleRounds + 1;
                        if (idleRounds > MAX_IDLE_ROUNDS) {
                            throw new IOException("decoder stalled on " + srcUri);
                        }
                    }
                }
                Log.d(TAG, "decoded " + pcmBytes + " bytes of PCM from " + srcUri);
            }
            // Reached by both decode paths, after their output streams are closed.
            WavUtils.updateWaveFileHeader(tmp);
            File dst = new File(dstPath);
            if (dst.exists()) {
                // The destination is removed, then replaced by renaming. When renameTo fails, as
                // it can across file systems, the bytes are copied instead.
                dst.delete();
            }
            if (!tmp.renameTo(dst)) {
                copy(tmp, dst);
            }
        } finally {
            if (codec != null) {
                try {
                    // stop can throw IllegalStateException when the codec never reached the
                    // started state. It is ignored so that release still runs.
                    codec.stop();
                } catch (RuntimeException ignored) {
                }
                codec.release();
            }
            extractor.release();
            // After a successful rename the temp file no longer exists; after a failure or stop,
            // the partial WAV is removed here.
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    /**
     * Decodes frame by frame with JLayer, resampling each frame. The resampler is built from the
     * first frame's rate and channel count and kept for the rest. A stop becomes an IOException
     * and JLayer errors are wrapped. A stream with no frame throws after the header-only file is
     * closed.
     */
    private void decodeMp3(Context context, String srcUri, File out) throws IOException {
        // Any string with a colon is opened through the ContentResolver; a plain path uses a
        // FileInputStream.
        InputStream in = srcUri.contains(":") ? context.getContentResolver().openInputStream(Uri.parse(srcUri))
                : new FileInputStream(srcUri);
        Bitstream bitstream = new Bitstream(new BufferedInputStream(in));
        Decoder decoder = new Decoder();
        Resampler resampler = null;
        try (OutputStream wav = new BufferedOutputStream(new FileOutputStream(out))) {
            WavUtils.writeWaveFileHeader(wav, 0, 36, WavUtils.SAMPLE_RATE, WavUtils.CHANNELS, WavUtils.BYTE_RATE);
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                waitWhilePaused();
                if (isStopped) {
                    throw new IOException("conversion stopped");
                }
                SampleBuffer frame = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                if (resampler == null) {
                    resampler = new Resampler(frame.getSampleFrequency(), frame.getChannelCount());
                }
                // getBuffer can be longer than the decoded data, so only getBufferLength samples
                // are passed on.
                short[] converted = resampler.process(Arrays.copyOf(frame.getBuffer(), frame.getBufferLength()));
                WavUtils.writeSamples(wav, converted, 0, converted.length);
                // Ends the current frame before readFrame looks for the next one.
                bitstream.closeFrame();
            }
        } catch (JavaLayerException e) {
            throw new IOException("cannot decode " + srcUri, e);
        } finally {
            // Closing the source here also covers the stop and decode-error exits.
            in.close();
        }
        // A null resampler means readFrame returned null before any frame was decoded.
        if (resampler == null) {
            throw new IOException("no audio in " + srcUri);
        }
    }

    private static int getInt(MediaFormat format, String key, int fallback) {
        // getInteger fails for an absent key, hence the containsKey check.
        return format.containsKey(key) ? format.getInteger(key) : fallback;
    }

    /**
     * Float samples are clamped to [-1, 1] and scaled by 32767, so 0.5 gives 16383. 8-bit samples
     * are unsigned around 128 and shifted up 8 bits: 0 gives -32768, 128 gives 0, 255 gives 32512.
     * Anything else is read as 16-bit in the buffer's byte order.
     */
    private static short[] toShorts(ByteBuffer buffer, int encoding) {
        if (encoding == AudioFormat.ENCODING_PCM_FLOAT) {
            int n = buffer.remaining() / 4;
            short[] out = new short[n];
            for (int i = 0; i < n; i++) {
                float f = Math.max(-1f, Math.min(1f, buffer.getFloat()));
                out[i] = (short) (f * Short.MAX_VALUE);
            }
            return out;
        }
        if (encoding == AudioFormat.ENCODING_PCM_8BIT) {
            int n = buffer.remaining();
            short[] out = new short[n];
            for (int i = 0; i < n; i++) {
                out[i] = (short) (((buffer.get() & 0xff) - 128) << 8);
            }
            return out;
        }
        int n = buffer.remaining() / 2;
        short[] out = new short[n];
        buffer.asShortBuffer().get(out);
        return out;
    }

    /**
     * Streams the file in 64 KiB chunks until read reports end of file; called only when renaming
     * fails.
     */
    private static void copy(File from, File to) throws IOException {
        try (java.io.InputStream in = new java.io.FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * Polls every 200 ms while paused. An interrupt restores the thread's interrupt flag and
     * becomes a stop; callers check isStopped afterwards.
     */
    private void waitWhilePaused() {
        while (isSuspended && !isStopped) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                isStopped = true;
            }
        }
    }

    public void pause() {
        isSuspended = true;
    }

    public void resume() {
        isSuspended = false;
    }

    public void stop() {
        isStopped = true;
        // Clearing the pause lets a loop blocked in waitWhilePaused wake up and see the stop.
        isSuspended = false;
    }

    /**
     * Streaming conversion of interleaved 16-bit PCM to stereo 44100 Hz with linear interpolation.
     * The last frame of each chunk is carried over so interpolation is continuous across chunks.
     */
    private static final class Resampler {
        /**
         * Package-visible so a format change can reuse them as fallbacks.
         */
        final int sourceRate;
        final int channels;
        /**
         * Source frames per output frame. 22050 Hz gives 0.5, so each source frame yields about
         * two outputs; 48000 Hz gives about 1.088.
         */
        private final double step;
        private double position;      // next output position, in source frames (absolute)
        private long carryIndex = -1; // absolute index of the carried frame
        private short carryL, carryR;

        Resampler(int sourceRate, int channels) {
            // Non-positive values fall back to the working values, so step is never zero.
            this.sourceRate = sourceRate > 0 ? sourceRate : WavUtils.SAMPLE_RATE;
            this.channels = channels > 0 ? channels : WavUtils.CHANNELS;
            this.step = this.sourceRate / (double) WavUtils.SAMPLE_RATE;
        }

        /**
         * Returns the stereo output frames that can be interpolated so far. At 22050 Hz, a first
         * chunk of 4 frames (indices 0–3) yields positions 0, 0.5 … 2.5, which is six frames; it
         * stops at 3.0 because frame 4 is not known yet. Frame 3 is carried, and a second 4-frame
         * chunk (bufStart 3, lastIndex 7) yields positions 3.0 to 6.5, which is eight frames.
         */
        short[] process(short[] samples) {
            // A trailing partial frame is dropped. Mono is copied to both sides, and only the
            // first two of more channels are kept.
            int frames = samples.length / channels;
            if (frames == 0) {
                return new short[0];
            }
            // Stereo frames of this chunk, preceded by the carried frame when there is one.
            int extra = carryIndex >= 0 ? 1 : 0;
            short[] buf = new short[(frames + extra) * 2];
            if (extra == 1) {
                buf[0] = carryL;
                buf[1] = carryR;
            }
            for (int f = 0; f < frames; f++) {
                short l = samples[f * channels];
                short r = channels == 1 ? l : samples[f * channels + 1];
                buf[(f + extra) * 2] = l;
                buf[(f + extra) * 2 + 1] = r;
            }
            // Absolute source index of buf[0]: the carried frame's index, or 0 for the first
            // chunk.
            long bufStart = extra == 1 ? carryIndex : 0;
            int bufFrames = frames + extra;
            // At the working rate, frames are copied through unchanged and the carry is still
            // updated.
            if (sourceRate == WavUtils.SAMPLE_RATE) {
                carryIndex = bufStart + bufFrames - 1;
                carryL = buf[(bufFrames - 1) * 2];
                carryR = buf[(bufFrames - 1) * 2 + 1];
                short[] out = new short[frames * 2];
                System.arraycopy(buf, extra * 2, out, 0, frames * 2);
                return out;
            }
            long lastIndex = bufStart + bufFrames - 1;
            // bufFrames / step plus 2 bounds how many output positions can fall inside this
            // buffer.
            int maxOut = (int) ((bufFrames) / step) + 2;
            short[] out = new short[maxOut * 2];
            int n = 0;
            while (n < maxOut) {
                long i = (long) Math.floor(position);
                // Interpolation needs frame i+1. Once that lies past this chunk the loop stops,
                // and position waits for the next chunk.
                if (i + 1 > lastIndex) {
                    break;
                }
                double frac = position - i;
                // Never negative: position stops only at or past lastIndex, which becomes the next
                // bufStart.
                int k = (int) (i - bufStart);
                for (int c = 0; c < 2; c++) {
                    int a = buf[k * 2 + c];
                    int b = buf[(k + 1) * 2 + c];
                    // Linear blend per channel, rounded; frames -100 and 100 at frac 0.25 give
                    // -50.
                    out[n * 2 + c] = (short) Math.round(a + (b - a) * frac);
                }
                n++;
                position += step;
            }
            // Carrying the last frame lets the next chunk interpolate across the boundary.
            carryIndex = lastIndex;
            carryL = buf[(bufFrames - 1) * 2];
            carryR = buf[(bufFrames - 1) * 2 + 1];
            // Trimmed to the frames actually produced.
            return n * 2 == out.length ? out : java.util.Arrays.copyOf(out, n * 2);
        }
    }
}
