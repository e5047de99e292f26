/*
 * Binds Java calls to the native escani2 library, which EscanI2Lib wraps, translating the int
 * results into its own error codes. Native code calls back into pageWriteEndCallback after each
 * page is written, and that method passes the index and count to the registered PageWriteCallback.
 * EscanI2Lib registers this callback in initializeLibrary and routes it to its Observer.
 */
package com.epson.lib.escani2;

class EscanI2NativeIf {
	
	static {
		// Runs once, on first use of the class, so the library is loaded before any native method
		// below can run; if it cannot be found, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("escani2");
	}
	
	interface PageWriteCallback {
		void pageWriteDone(int index, int outputCount);
	}
	
	/**
	 * Stays null until setPageWriteCallback is called, and page events that arrive before then are
	 * dropped.
	 */
	PageWriteCallback mPageWriteCallback;
	
	// call from JNI.
	int getEscanI2LibError() {
		int result = 0;
		return result;
	}
	
	// call from JNI.
	int pageWriteEndCallback(int index, int outputCount) {
		// With no callback registered, the event is ignored and 1 is still returned.
		if (mPageWriteCallback != null) {
			mPageWriteCallback.pageWriteDone(index, outputCount);
		}
		return 1;
	}
	
	
	// Native instance handle, accessed by native code.
	private long mNativeInscance;
	
	public void setPageWriteCallback(PageWriteCallback callback) {
		mPageWriteCallback = callback;
	}

    native int initializeLibraryJni();
    native int releaseLibraryJni();	
	native int setScannerJni(String specformDeviceName);

 	
	/**
	 * Enums arrive as ordinals and flags as 0/1. For duplex, the caller has already doubled
	 * max_scan_sheets.
	 */
	native int startScan(int x,  int y, int width, int height, int auto_ctop, int auto_skew,
			int resolution_main,  int resolution_sub, 
			int color_mode, int gamma,  int lookup_table_no,  int input_src,
			int max_scan_sheets,  int start_document_no, int duplex, boolean alternate, int over_scan_mode,
			int outImg_fmt,  int jpeg_quality,  int threshold,
			int levelDoubleFeed, int bufSize);
  
    native int waitStartRequest();
    native void cancelWaitingJni();

    native int scan(int document_no, String outfile_fmt_a, String outfile_fmt_b);
    native int getScanPages(int document_no);
    native void suspendScanJni();
    native void resumeScanJni();
    native void cancelScanJni();
    native int releaseScannerJni();

    native int cleanAdf();
    native int freeBlockedCleanAdf();
    native int calibrateAdf();
    native int freeBlockedCalibrateAdf();
    native int setPowerSaveTime(int nMin);
    native int setPowerOffTime(int nMin);
    native int setDetectGlassDirt(int bReset);
    native int setBrightnessBackSide(int nSide);
    native int setPaperFeedingDirection(int nDirection);
    /**
     * EscanI2Lib has already converted the values to negated thousandths of an inch, so 2.54 mm
     * arrives as -100.
     */
    native int setScanStartPosition(double[] double_array);
    native int resetRollerKitPassThrough();
    native int setPowerOffTime2(int nMin);
    native int[] getMaintAppliedParameters();
    native int[] getDetectionGlassDirt();
    native String getDateTimeFirstConnect();
    native String getScannerInfo();
    native int[] getAdfInfo();
    native int[] getAdjustmentInfo();
    native int[] getMaintAppliedParameters2();
    native int[] getMaintCapability();
    native int[] getMaintCapability2();
    native int[] getMaintCapability3();
    native int getStatus();
    native boolean[] getStatusEx();

}
