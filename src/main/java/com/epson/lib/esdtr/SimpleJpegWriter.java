/*
 * Thin wrapper over native open, write and close calls in the "sjpeg_w" library, which is loaded
 * when the class loads.
 */
package com.epson.lib.esdtr;

public class SimpleJpegWriter {
	static {
		System.loadLibrary("sjpeg_w");
	}

	private long mNativeInscance;

	public native int open( String path, int w, int h, int pixelStride, int quality);

	public native int write( int[] pixel, int x, int y, int w, int h );

	public native int close();
}
