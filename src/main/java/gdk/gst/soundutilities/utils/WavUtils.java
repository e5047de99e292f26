/*
 * Reads and writes 16-bit PCM WAV data in one working format of 44100 Hz stereo.
 * readPcm16AsWorkingFormat walks the RIFF chunks with the little-endian readers, collects the data
 * chunk's samples and passes them to toWorkingFormat, which makes them stereo and resamples them
 * to 44100 Hz. For writing, writeWaveFileHeader builds the 44-byte header with putAscii, putInt
 * and putShort, writeSamples turns samples into PCM bytes, and updateWaveFileHeader rewrites the
 * header from the file's current length, so a header can be corrected after PCM has been appended.
 */
package gdk.gst.soundutilities.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Helpers for 16-bit PCM WAV files. The library's working format is 44100 Hz, stereo, 16-bit
 * little-endian (176400 bytes per second).
 */
public final class WavUtils {
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNELS = 2;
    public static final int BITS_PER_SAMPLE = 16;
    /**
     * 44100 frames per second times 2 channels times 2 bytes gives 176400 bytes per second.
     */
    public static final int BYTE_RATE = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
    public static final int HEADER_SIZE = 44;

    private WavUtils() {
    }

    /**
     * Writes the 44-byte header of a 16-bit PCM WAV file.
     *
     * @param totalAudioLen length of the PCM data in bytes
     * @param totalDataLen  RIFF chunk size, normally totalAudioLen + 36
     */
    public static void writeWaveFileHeader(OutputStream out, long totalAudioLen, long totalDataLen,
                                           long sampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, totalDataLen);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);                           // fmt chunk size
        putShort(header, 20, 1);                          // PCM
        putShort(header, 22, channels);
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        // Block align comes from BITS_PER_SAMPLE, not from a parameter: 2 channels give 4 bytes
        // per frame.
        putShort(header, 32, channels * BITS_PER_SAMPLE / 8); // block align
        putShort(header, 34, BITS_PER_SAMPLE);
        putAscii(header, 36, "data");
        putInt(header, 40, totalAudioLen);
        out.write(header, 0, HEADER_SIZE);
    }

    /**
     * Rewrites the header at the start of file for its current length (working format).
     */
    public static void updateWaveFileHeader(File file) throws IOException {
        // Everything after the first 44 bytes counts as audio; a file shorter than the header
        // gives 0 rather than a negative length.
        long audioLen = Math.max(0, file.length() - HEADER_SIZE);
        ByteArrayOutputStream header = new ByteArrayOutputStream(HEADER_SIZE);
        // The RIFF size counts everything after its own 8-byte id and size field: the 36 remaining
        // header bytes plus the audio.
        writeWaveFileHeader(header, audioLen, audioLen + 36, SAMPLE_RATE, CHANNELS, BYTE_RATE);
        // Mode "rw" overwrites the first 44 bytes in place and leaves the PCM after them
        // untouched.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.write(header.toByteArray());
        }
    }

    /**
     * Bytes of working-format PCM for ms milliseconds, rounded down to whole frames.
     */
    public static long msToBytes(long ms) {
        // Frames are rounded down before being scaled to bytes: 1 ms gives 44 frames, not 44.1, so
        // 176 bytes; 10 ms gives 441 frames, so 1764 bytes.
        return ms * SAMPLE_RATE / 1000 * CHANNELS * (BITS_PER_SAMPLE / 8);
    }

    /**
     * Reads a 16-bit PCM WAV file and returns its samples in the working format (converted to
     * stereo and resampled to 44100 Hz when needed), interleaved L, R.
     */
    public static short[] readPcm16AsWorkingFormat(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(new FileInputStream(file)))) {
            byte[] four = new byte[4];
            in.readFully(four);
            if (!"RIFF".equals(new String(four, "US-ASCII"))) {
                throw new IOException("not a RIFF file: " + file);
            }
            // The RIFF size is read only to move past it; the chunk loop relies on each chunk's
            // own size instead.
            readIntLE(in);
            in.readFully(four);
            if (!"WAVE".equals(new String(four, "US-ASCII"))) {
                throw new IOException("not a WAVE file: " + file);
            }
            // These defaults apply if a data chunk arrives before any fmt chunk.
            int channels = CHANNELS;
            int sampleRate = SAMPLE_RATE;
            int bits = BITS_PER_SAMPLE;
            while (true) {
                try {
                    in.readFully(four);
                } catch (EOFException e) {
                    // Reaching the end of the file before a data chunk yields no samples instead
                    // of an error.
                    return new short[0];
                }
                String id = new String(four, "US-ASCII");
                // The mask reads the size as unsigned 32-bit, so sizes above 2^31 do not turn
                // negative.
                long size = readIntLE(in) & 0xffffffffL;
                if ("fmt ".equals(id)) {
                    int format = readShortLE(in);
                    channels = readShortLE(in);
                    sampleRate = readIntLE(in);
                    // The byte rate and block align are read only to move past them; both are
                    // derivable from the other fields.
                    readIntLE(in);
                    readShortLE(in);
                    bits = readShortLE(in);
                    // After the 16 bytes just read, any extension is skipped plus one pad byte
                    // when the size is odd: a size of 18 skips 2 bytes.
                    skipFully(in, size - 16 + (size & 1));
                    // The check runs after the skip, and format 1 is the PCM tag that
                    // writeWaveFileHeader also writes.
                    if (format != 1 || bits != BITS_PER_SAMPLE) {
                        throw new IOException("only 16-bit PCM is supported: " + file);
                    }
                } else if ("data".equals(id)) {
                    // Some writers leave the size at 0 or too large; read what is there.
                    long available = file.length() - HEADER_SIZE;
                    // A size of 0 or one larger than the file is replaced by the file length minus
                    // 44 bytes.
                    if (size == 0 || size > available) {
                        size = Math.max(0, available);
                    }
                    // Each 16-bit sample takes 2 bytes, so an odd trailing byte is dropped.
                    int count = (int) (size / 2);
                    short[] samples = new short[count];
                    int read = 0;
                    try {
                        for (; read < count; read++) {
                            samples[read] = (short) readShortLE(in);
                        }
                    } catch (EOFException e) {
                        short[] shorter = new short[read];
                        System.arraycopy(samples, 0, shorter, 0, read);
                        samples = shorter;
                    }
                    return toWorkingFormat(samples, channels, sampleRate);
                } else {
                    // Unknown chunks are skipped along with their pad byte when the size is odd.
                    skipFully(in, size + (size & 1));
                }
            }
        }
    }

    /**
     * Converts interleaved 16-bit samples to stereo 44100 Hz: mono is duplicated, more than two
     * channels keep the first two, other rates are resampled linearly.
     */
    public static short[] toWorkingFormat(short[] samples, int channels, int sampleRate) {
        // A zero or negative channel count or rate gives an empty result rather than a division by
        // zero below.
        if (channels <= 0 || sampleRate <= 0) {
            return new short[0];
        }
        // A trailing partial frame is dropped: 5 stereo samples make 2 frames.
        int frames = samples.length / channels;
        short[] stereo;
        if (channels == CHANNELS) {
            // Input that is already exact stereo is returned as the same array, not a copy;
            // otherwise it is trimmed to whole frames, so 5 samples become a copy of 4.
            stereo = frames * 2 == samples.length ? samples : java.util.Arrays.copyOf(samples, frames * 2);
        } else {
            stereo = new short[frames * 2];
            for (int f = 0; f < frames; f++) {
                short left = samples[f * channels];
                // Mono duplicates its one sample into both sides; with more than two channels only
                // the first two of each frame are kept.
                short right = channels == 1 ? left : samples[f * channels + 1];
                stereo[f * 2] = left;
                stereo[f * 2 + 1] = right;
            }
        }
        // Fewer than 2 frames cannot be interpolated, so they are returned unresampled.
        if (sampleRate == SAMPLE_RATE || frames < 2) {
            return stereo;
        }
        // Output length scales with the rate ratio, rounded down: 1000 frames at 22050 Hz become
        // 2000, and at 48000 Hz they become 918.
        long outFrames = (long) frames * SAMPLE_RATE / sampleRate;
        short[] out = new short[(int) outFrames * 2];
        double step = sampleRate / (double) SAMPLE_RATE;
        for (int n = 0; n < outFrames; n++) {
            double pos = n * step;
            int i = (int) pos;
            // Clamping keeps i + 1 inside the input near the end; frac is then capped at 1 so
            // those positions take the last frame.
            if (i >= frames - 1) {
                i = frames - 2;
            }
            double frac = Math.min(1.0, pos - i);
            for (int c = 0; c < 2; c++) {
                int a = stereo[i * 2 + c];
                int b = stereo[(i + 1) * 2 + c];
                // Interpolating between two 16-bit values stays between them, so the cast back to
                // short cannot overflow.
                out[n * 2 + c] = (short) Math.round(a + (b - a) * frac);
            }
        }
        return out;
    }

    /**
     * Writes samples as 16-bit little-endian PCM.
     */
    public static void writeSamples(OutputStream out, short[] samples, int from, int count) throws IOException {
        // Samples from..from+count must lie inside the array; each becomes 2 bytes, low byte
        // first.
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            short s = samples[from + i];
            bytes[i * 2] = (byte) (s & 0xff);
            bytes[i * 2 + 1] = (byte) ((s >> 8) & 0xff);
        }
        out.write(bytes);
    }

    private static int readIntLE(InputStream in) throws IOException {
        int b0 = readByte(in), b1 = readByte(in), b2 = readByte(in), b3 = readByte(in);
        // Bytes arrive lowest first, so each later byte is shifted 8 bits further left.
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    private static int readShortLE(InputStream in) throws IOException {
        int b0 = readByte(in), b1 = readByte(in);
        // The cast sign-extends, so negative samples keep their sign.
        return (short) (b0 | (b1 << 8));
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        // End of stream becomes an EOFException, which readPcm16AsWorkingFormat catches while
        // looking for chunks and while reading samples.
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            // skip may return 0 before the end of stream; reading one byte tells a stall from a
            // real end.
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        // Only 4 characters are written, each as its low byte.
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Only the low 32 bits of v are stored, lowest byte first.
     */
    private static void putInt(byte[] b, int at, long v) {
        b[at] = (byte) (v & 0xff);
        b[at + 1] = (byte) ((v >> 8) & 0xff);
        b[at + 2] = (byte) ((v >> 16) & 0xff);
        b[at + 3] = (byte) ((v >> 24) & 0xff);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) (v & 0xff);
        b[at + 1] = (byte) ((v >> 8) & 0xff);
    }
}
