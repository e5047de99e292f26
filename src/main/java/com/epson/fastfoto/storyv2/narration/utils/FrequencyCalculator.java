package com.epson.fastfoto.storyv2.narration.utils;

/**
 * Dominant frequency of a block of 16-bit little-endian PCM, found with a radix-2 FFT.
 *
 * Feed up to fftSize samples with {@link #feedData}; {@link #getFreq} then windows them (Hann),
 * transforms them and returns the frequency in Hz of the strongest bin above DC, refined by
 * parabolic interpolation between neighbouring bins. Samples are read as one channel, so
 * interleaved stereo is treated as a single stream.
 */
public class FrequencyCalculator {

    /**
     * The recorder's rate (RecorderHelper.RECORDING_SAMPLE_RATE).
     */
    public static final int DEFAULT_SAMPLE_RATE = 44100;

    private final int fftSize;
    private final int sampleRate;
    private final double[] samples;
    private int sampleCount;

    public FrequencyCalculator(int fftSize) {
        this(fftSize, DEFAULT_SAMPLE_RATE);
    }

    /**
     * @param fftSize    number of samples per transform; must be a power of two (others give 0 Hz)
     * @param sampleRate sample rate of the data in Hz
     */
    public FrequencyCalculator(int fftSize, int sampleRate) {
        this.fftSize = Math.max(fftSize, 0);
        this.sampleRate = sampleRate;
        this.samples = new double[this.fftSize];
    }

    /**
     * Takes the first {@code length} 16-bit samples of {@code bytes} (2 bytes each, low byte
     * first), at most fftSize of them. Replaces earlier data.
     */
    public void feedData(byte[] bytes, int length) {
        sampleCount = 0;
        if (bytes == null || fftSize == 0) {
            return;
        }
        int count = Math.min(Math.min(length, bytes.length / 2), fftSize);
        for (int i = 0; i < count; i++) {
            int low = bytes[2 * i] & 0xff;
            int high = bytes[2 * i + 1];
            samples[i] = (short) ((high << 8) | low) / 32768.0;
        }
        sampleCount = count;
    }

    /**
     * The dominant frequency in Hz, or 0 when there is no data, only silence, or fftSize is not
     * a power of two of at least 4.
     */
    public double getFreq() {
        if (fftSize < 4 || (fftSize & (fftSize - 1)) != 0 || sampleCount == 0) {
            return 0;
        }
        double[] re = new double[fftSize];
        double[] im = new double[fftSize];
        double mean = 0;
        for (int i = 0; i < sampleCount; i++) {
            mean += samples[i];
        }
        mean /= sampleCount;
        for (int i = 0; i < sampleCount; i++) {
            // Hann window over the samples fed; missing samples stay 0 (zero padding).
            double window = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / Math.max(1, sampleCount - 1));
            re[i] = (samples[i] - mean) * window;
        }
        fft(re, im);

        int half = fftSize / 2;
        double[] magnitude = new double[half + 1];
        int peak = -1;
        double peakValue = 0;
        for (int k = 1; k <= half; k++) {
            magnitude[k] = Math.hypot(re[k], im[k]);
            if (magnitude[k] > peakValue) {
                peakValue = magnitude[k];
                peak = k;
            }
        }
        if (peak < 0 || peakValue < 1e-9) {
            return 0;
        }

        double bin = peak;
        if (peak > 1 && peak < half) {
            double left = magnitude[peak - 1];
            double right = magnitude[peak + 1];
            double denominator = left - 2 * peakValue + right;
            if (denominator != 0) {
                bin += 0.5 * (left - right) / denominator;
            }
        }
        return bin * sampleRate / fftSize;
    }

    /**
     * In-place iterative radix-2 Cooley-Tukey FFT; the length must be a power of two.
     */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            double wRe = Math.cos(angle);
            double wIm = Math.sin(angle);
            for (int start = 0; start < n; start += len) {
                double curRe = 1;
                double curIm = 0;
                for (int k = 0; k < len / 2; k++) {
                    int a = start + k;
                    int b = a + len / 2;
                    double tRe = re[b] * curRe - im[b] * curIm;
                    double tIm = re[b] * curIm + im[b] * curRe;
                    re[b] = re[a] - tRe;
                    im[b] = im[a] - tIm;
                    re[a] += tRe;
                    im[a] += tIm;
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
    }
}
