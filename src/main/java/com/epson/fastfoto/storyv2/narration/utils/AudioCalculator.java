/*
 * Derives amplitude, decibel and frequency figures from a buffer of 16-bit little-endian PCM
 * bytes. Each figure is computed on first request and cached until setBytes swaps the buffer and
 * clears all caches. Decoded amplitudes are shared by the decibel and level calculations, while
 * frequency is delegated to FrequencyCalculator. Zero doubles as "not yet computed", so a figure
 * that really is zero is recomputed on every call.
 */
package com.epson.fastfoto.storyv2.narration.utils;

public class AudioCalculator {

    private int amplitude;
    private int[] amplitudes;
    private double decibel;
    private double[] decibels;
    private double frequency;

    private byte[] bytes;

    /**
     * Leaves bytes null until setBytes is called.
     */
    public AudioCalculator(){}

    public AudioCalculator(final byte[] bytes){
        this.bytes = bytes;
        amplitudes = null;
        decibels = null;
        frequency = 0;
        amplitude = 0;
        decibel = 0;
    }

    public int[] getAmplitudes() {

        if(amplitudes == null) {
            amplitudes = getAmplitudesFromBytes(bytes);
        }
        return amplitudes;
    }

    public double[] getDecibels(){
        if(amplitudes == null) {
            amplitudes = getAmplitudesFromBytes(bytes);
        }
        if(decibels == null) {
            decibels = new double[amplitudes.length];
            for (int i = 0; i < amplitudes.length; i++) {
                decibels[i] = resizeNumber(getRealDecibel(amplitudes[i]));
            }
        }
        return decibels;
    }

    /**
     * Both max and min start at 0, so an all-positive buffer reports min 0. For example, samples
     * {-300, 200} give max 200, min -300 and amplitude 300.
     */
    public int [] getAmplitudeLevels() {
        if(amplitudes == null){
            getAmplitudes();
        }
        int max = 0;
        int min = 0;

        for (int val : amplitudes) {
            if (val > max)
                max = val;
            if (val < min)
                min = val;
        }
        amplitude = Math.max(max, min * -1);
        return new int [] {max, min};
    }

    public int getAmplitude(){
        if(amplitude==0){
            getAmplitudeLevels();
        }
        return amplitude;
    }

    public double getDecibel(){
        // This uses the amplitude from getAmplitude, which computes it when not cached yet.
        if(decibel == 0){
            decibel = resizeNumber(getRealDecibel(getAmplitude()));
        }

        return decibel;
    }

    public double getFrequency(){
        if(frequency==0){
            frequency = retrieveFrequency();
        }

        return frequency;
    }

    private double retrieveFrequency(){
        // Sample count is half the byte count. fftSize is halved from 8192 until it fits, so 3000
        // samples give 2048.
        int bufferSize = bytes.length / 2;
        int fftSize = 8192;

        while (fftSize > bufferSize)
            fftSize >>= 1;

        FrequencyCalculator frequencyCal = new FrequencyCalculator(fftSize);
        frequencyCal.feedData(bytes, bufferSize);

        return resizeNumber(frequencyCal.getFreq());
    }

    private double getRealDecibel(final int amplitude) {
        // Converts the magnitude to a percentage of full scale, so 16384 gives about 50. Then
        // 100/50 gives 2, which is capped at 100, and (1-2)/π ≈ -0.318. A zero amplitude is
        // treated as 1 percent, giving (1-100)/π ≈ -31.5.
        final double floatAmplitude = (amplitude < 0 ? amplitude * -1 : amplitude) / (double) Short.MAX_VALUE * 100;
        final double percentageDb = 100 / (floatAmplitude == 0 ? 1 : floatAmplitude);
        final double percentageDbSquare = Math.sqrt(percentageDb);

        double dbPowerPercentage = percentageDbSquare * percentageDbSquare;
        if (dbPowerPercentage > 100) {
            dbPowerPercentage = 100;
        }

        final double dbPowerPercentageInverted = 1 - dbPowerPercentage;
        final double db = dbPowerPercentageInverted / Math.PI;

        return db;
    }

    private int[] getAmplitudesFromBytes(final byte[] bytes) {
        final int[] amplitudes = new int[bytes.length / 2];
        // Pairs are read low byte first. For example, 0x34, 0x12 becomes 0x1234 = 4660. Each pair
        // fills index y/2.
        for (int y = 0; y < bytes.length; y += 2) {
            final short bLow = (short) bytes[y],
                    bHigh = (short) bytes[y + 1];
            // Masking with 0xff stops sign extension of each byte, and the short cast restores the
            // sign, so 0x00, 0x80 gives -32768.
            final short sample = (short) ((bHigh & 0xff) << 8 | bLow & 0xff);
            final int pushButton = y == 0 ? 0 : y / 2;
            amplitudes[pushButton] = sample;
        }

        return amplitudes;
    }

    public double resizeNumber(final double value){
        // Truncates toward zero to one decimal place, so 3.79 becomes 3.7 and -0.318 becomes -0.3.
        return (int) (value * 10) / 10.0;
    }

    /**
     * Important: Everytime if we want to use a different byte array {@link  setBytes }
     */
    public void setBytes(byte[] recordedSound) {
        // Clears every cached figure so results from the previous buffer are not returned; the
        // byte constructor resets the same fields.
        bytes = recordedSound;
        amplitudes = null;
        decibels = null;
        frequency = 0;
        amplitude = 0;
        decibel = 0;
    }

}
