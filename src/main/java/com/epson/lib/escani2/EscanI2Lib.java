package com.epson.lib.escani2;

import com.epson.documentscan.device.ScannerInfo;
import com.epson.sd.common.util.EpLog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Java wrapper of the ESC/I-2 scanner library.
 * This class is singleton.
 */
public class EscanI2Lib {
	// Error codes.
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "EscanI2Lib";
	
	/** Error code of no error.*/
	public static final int ERROR_CODE_NO_ERROR = 0;
	/** Error code of job canceled.*/
	public static final int ERROR_CODE_JOB_CANCELED = 1;
	/** Error code of job suspended.*/
	public static final int ERROR_CODE_JOB_SUSPEND = 2;
	/** Error code of internal error.*/
	public static final int ERROR_CODE_INTERNAL_ERROR = -100;
	/** Error code of general error.*/
	public static final int ERROR_CODE_GENERAL_ERROR = -200;
	/** Error code of file write error.*/
	public static final int ERROR_CODE_FILE_WRITE_ERROR = -202;
	/** Error code of memory allocate error in the library. */
	public static final int ERROR_CODE_MEMORY_ALLOCATE_ERROR = -201;
	/** Error code of scanner library error. */
	public static final int ERROR_CODE_ESCANI2_ERROR = -1000;
	
	/** Error code of no paper.*/
	public static final int ERROR_CODE_PAPER_EMPTY = -210;
	/** Error code of double feed.*/
	public static final int ERROR_CODE_DOUBLE_FEED = -211;
	/** Error code of paper jam.*/
	public static final int ERROR_CODE_PAPER_JAM = -212;
	/** Error code of device occupied.*/
	public static final int ERROR_CODE_SCANNER_OCCUPIED = -213;
	/** Error code of communication error between device and the host.*/
	public static final int ERROR_CODE_COMM_ERROR = -214;
	/** Error code of cover open.*/
	public static final int ERROR_CODE_COVER_OPEN = -215;
	
	// Options
	/** Deskew option value.  */
	public enum AutoSkew {
		/** Skew off. Passed as 0. */
		FALSE, 
		/** Skew on. Passed as 1. */
		TRUE};
	/** Auto crop option value.  */
	public enum AutoCrop {
		/** Auto crop off. Passed as 0. */
		FALSE, 
		/** Auto crop on. Passed as 1. */
		TRUE};
	/** Source option value.  */
	public enum InputUnit {
		/** Document table. Passed as 0. */
		FLATBED, 
		/** Automatic Document Feeder. Passed as 1. */
		ADF,
		/** Transparency unit. Passed as 2. */
		TRANSPARENT_UNIT}; 
	/** Color Mode option value.  */
	public enum ColorMode {
		/** Black and white. 1 bit. Passed as 0. */
		MONO_1BIT, 
		/** Grayscale. 8 bits. Passed as 1. */
		GRAYSCALE_8BIT,
		/** Color. 24 bits RGB. Passed as 2. */
		COLOR_24BIT};
	/** Gamma option for scanning.  */
	public enum Gamma {
		/** gamma = 1.0. Passed as 0. */
		GAMMA_100, 
		/** gamma = 1.8. Passed as 1. */
		GAMMA_180};
		/** Image format used in the writer module.  */
	public enum ImageFormat {
		/** JPEG. Passed as 0. */
        JPG, 
        /** RAW. Passed as 1. */
        RAW};
/** Paper size for scanning.  */
	public enum PaperSize {
		/** Paper size is A4. */
        A4, 
		/** Paper size is LETTER. */
        LETTER, 
		/** Paper size is LEGAL. */
        LEGAL, 
		/** Paper size is B5. */
        B5, 
		/** Paper size is B6. */
        B6, 
		/** Paper size is A5. */
        A5, 
		/** Paper size is A6. */
        A6, 
		/** Paper size is A8. */
        A8, 
		/** Paper size is Meishi (business card). */
        MEISHI, 
		/** Paper size is PCard. */
        PCARD,
        /** Paper size is PCard portrait. */
        PCARDP,
		/** Paper size is auto size. */
        AUTO, 
		/** Paper size is Panorama. */
        PANORAMA};

	/**
	 * The native side receives getValue(), not ordinal(), so these constants may be reordered
	 * without changing what is sent.
	 */
	public enum DoubleFeedLevel {
		LEVEL_NONE(0),
		LEVEL_1(1),
		LEVEL_2(2),
		LEVEL_UNDEFINED(255)
		;		
		private DoubleFeedLevel(int value) {
			mValue = value;
		}
		private int mValue;
		public int getValue() {
			return mValue;
		};
	};
	

	/**
	 * Paper guide position.
	 */
	public enum PagerGuidPosition {/** value is CENTER. */
		CENTER, /**Value is Upper_Left.*/ UPPER_LEFT};

	/**
	 * Observer interface for page scanned.
	 */
	public interface Observer {
		/** call when new page is written. */
		void update(int pageNo, int docNo);
	}
	private boolean mLibraryInitialized;
	private boolean mSetScannerDone;
	private boolean mScannerLocked;
	private boolean mSetPaperSize;

	Object mObserverLock = new Object();
	Observer mObserver;

	volatile boolean mWaitStartRequest;
	// Singleton instance.
	static EscanI2Lib sInstance = null;

	// Synchronizer of EscanI2NativeIf.
	private final static Object locker = new Object();

	// Native interface object.
	static EscanI2NativeIf sEscanI2NativeIf = new EscanI2NativeIf();
	
	ScannerInfo mScannerInfo;
	
	
	
	// Parameters for startScan().
	// roi. Region of interest in pixels.
	int moffsetX;
	int moffsetY;
	int mwidth;
	int mheight;

	int mautoCtop;
	int mautoSkew;
	ColorMode mcolorMode;
	Gamma muserGamma;
	int mlookupTableNo;
	InputUnit minputSource;
	int mMaxScanSheets;
	int mDuplex; // 0/1

	int marg_over_scan;
	ImageFormat mimageFormat;
	int marg_jpeg_quality;
	int marg_threshold;
	DoubleFeedLevel mdoubleFeedLevel;

	int mbufferSize;
	int mresolutionMain;
	int mresolutionSub;
	
	/**
	 * Get singleton instance of this class
	 */
	public synchronized static EscanI2Lib getInstance() {
		// getInstance is synchronized, so concurrent first calls create only one instance.
		if (sInstance == null ) {
			sInstance = new EscanI2Lib();
		}
		return sInstance;
	}

	/**
	 * Constructor. Use getInstance().
	 */
	private EscanI2Lib() {
		
	}
	
	/**
	 * Initialize library. Must be call first.
	 * 
	 * @return Error code returned by the library.
	 */
	public synchronized int initializeLibrary() {
		// A second call throws even after a failed first call only if the first one succeeded. A
		// failed initialization leaves the flag false and may be retried.
		if (mLibraryInitialized) {
			throw new RuntimeException(
					"initializeLibrary() has already called.");
		}
		mLibraryInitialized = false;
		mSetScannerDone = false;
		mScannerLocked = false;
		mSetPaperSize = false;
		
		int result = sEscanI2NativeIf.initializeLibraryJni();
		
		if (result == ERROR_CODE_NO_ERROR) {
			mLibraryInitialized = true;
		}
		// Registered whether or not native initialization succeeded. Page events always route to
		// updatePages on this singleton.
		sEscanI2NativeIf.setPageWriteCallback(new EscanI2NativeIf.PageWriteCallback() {
			@Override
			public void pageWriteDone(int index, int outputCount) {
				updatePages(index, outputCount);
			}
		});
		return result;
	}

	/**
	 * Release library.
	 * 
	 */
	public synchronized int releaseLibrary() {
		if (!mLibraryInitialized) {
			return ERROR_CODE_NO_ERROR;
		}
		
		// waitStartRequest does not hold this monitor, so it can return and clear the flag while
		// this thread waits here. The loop re-sends the cancel every 100 ms until the blocked wait
		// ends. An interrupt is ignored and the loop continues.
		while (mWaitStartRequest ) {
			cancelWaiting();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		
		// Release scanner.
		releaseScanner(); // OK if scanner is not locked.
		
		// Update status.
		mLibraryInitialized = false;
		mSetScannerDone = false;
		mScannerLocked = false;
		mSetPaperSize = false;
		mObserver = null;
		return sEscanI2NativeIf.releaseLibraryJni();
	}

	
	/**
	 * Set scanner device name. The device is not locked here. Locked when scanning starts.
	 * 
	 * @return Error code.
	 */
	public int setScanner(String deviceName, ScannerInfo scannerInfo) {
		EpLog.v(LOG_TAG, "deviceName: <" + scannerInfo + ">");
		mScannerInfo = scannerInfo;
		return setScanner(deviceName);
	}

	public synchronized int setScanner(String deviceName) {
		if (!mLibraryInitialized) {
			return -1;
		}
		mSetScannerDone = true;
		int result = sEscanI2NativeIf.setScannerJni(deviceName);
		
		return trunsErrorCode(result, false);
	}
   
	/**
	 * Wait for start request from device button.
	 * Blocks until the request arrives or cancelWaiting() is called from other thread.
	 * 
	 * @return Error code.
	 */
	public int waitStartRequest() {
		mWaitStartRequest = true;
		int result = sEscanI2NativeIf.waitStartRequest();
		mWaitStartRequest = false;
		return trunsErrorCode(result, false);
	}

	/**
	 * Cancel wait.
	 * 
	 * @return Error code.
	 */
	public int cancelWaiting() {
		synchronized(locker) {
			sEscanI2NativeIf.cancelWaitingJni();
		}
		return ERROR_CODE_NO_ERROR;
	}

	
	private static final int size300_A4_wx = 2480;
	private static final int size300_A4_hx = 3507;
	
	private static final int size600_LETTER_wx = 5100;
	private static final int size300_LETTER_wx = 2550;
	private static final int size300_LETTER_hx = 3300;
	
	private static final int size300_LEGAL_wx = 2550;
	private static final int size300_LEGAL_hx = 4200;
	
	private static final int size300_B5_wx = 2149;
	private static final int size300_B5_hx = 3035;
	
	private static final int size300_B6_wx = 1512;
	private static final int size300_B6_hx = 2150;
	
	
	private static final int size300_A5_wx = 1748;
	private static final int size300_A5_hx = 2480;
	
	private static final int size300_A6_wx = 1240;
	private static final int size300_A6_hx = 1748;
	
	private static final int size300_A8_wx = 615;
	private static final int size300_A8_hx = 874;

	private static final int size300_MEISHI_wx = 1051;
	/**
	 * Business card and PCARD are landscape (wider than tall). PCARDP swaps PCARD's width and
	 * height.
	 */
	private static final int size300_MEISHI_hx = 650;

	private static final int size300_PCARD_wx = 1011;
	private static final int size300_PCARD_hx = 638;

	private static final int size300_PCARDP_wx = 638;
	private static final int size300_PCARDP_hx = 1011;
	
	private static final int size300_PANORAMA_wx = 2550;
	private static final int size300_PANORAMA_hx = 11100;

	
 	int[] get300DpiPixelFromPaperSize(PaperSize paperSize) {
		
		int[] pixels;
		switch (paperSize) {
		case A4:
			pixels = new int[] { size300_A4_wx, size300_A4_hx };
			break;
		case LETTER:
			pixels = new int[] { size300_LETTER_wx, size300_LETTER_hx};
			break;
		case LEGAL:
			pixels = new int[] { size300_LEGAL_wx, size300_LEGAL_hx};
			break;
		case B5:
			pixels = new int[] { size300_B5_wx, size300_B5_hx};
			break;
		case B6:
			pixels = new int[] { size300_B6_wx, size300_B6_hx};
			break;
		case A5:
			pixels = new int[] { size300_A5_wx, size300_A5_hx };
			break;
		case A6:
			pixels = new int[] { size300_A6_wx, size300_A6_hx};
			break;
		case A8:
			pixels = new int[] { size300_A8_wx, size300_A8_hx};
			break;
		case MEISHI:
			pixels = new int[] { size300_MEISHI_wx, size300_MEISHI_hx};
			break;
		case PCARD:
			pixels = new int[] { size300_PCARD_wx, size300_PCARD_hx};
			break;
		case PCARDP:
			pixels = new int[] { size300_PCARDP_wx, size300_PCARDP_hx};
			break;
		case AUTO:
			// AUTO uses the largest fixed frame, LEGAL, so any supported sheet fits. 2550 / 300 =
			// 8.5 inch and 4200 / 300 = 14 inch.
			pixels = new int[] { size300_LEGAL_wx, size300_LEGAL_hx}; // 8.5 x 14 inch
			break;
		case PANORAMA:
			pixels = new int[] { size300_PANORAMA_wx, size300_PANORAMA_hx}; // 8.5 x 37 inch
			break;
		default:
			// Every PaperSize constant has a case, so this branch runs only if a new constant is
			// added without one.
			pixels = new int[] { -1, -1};
			break;
		}
		return pixels;
	}

	/**
	 * Set Paper size used for scanning.
	 * For the flatbed and for CHIGE/Caramel devices, the offsetX is set to 0.
	 * Otherwise the frame is centered on a letter-width area.
	 * 
	 * @param inputUnit Input Unit
	 * @param paperSize Paper size
	 * @param main_resolution Main resolution (300/600dpi)
	 * @param sub_resolution Sub resolution (must equal main_resolution)
	 * @return Error code.
	 */
	public synchronized int setPaperSize(InputUnit inputUnit, PaperSize paperSize, int main_resolution,
			int sub_resolution) {
		
		// setPaperSize must follow setScanner. The frame it stores is used by every later
		// startScan.
		if (!mSetScannerDone) {
			throw new RuntimeException("setScanner() has not been called.");
		}
	
		if (!checkResolution(main_resolution, sub_resolution)) {
			throw new RuntimeException(String.format(Locale.US, "%dx%d dpi is not supported.", main_resolution, sub_resolution));
		}
		
		// Pixel sizes are defined at 300 dpi and doubled for 600 dpi.
		int[] framePixels = get300DpiPixelFromPaperSize(paperSize);
		int platenWidth;
		if (main_resolution == 600) {
			// get300DpiPixelFromPaperSize returns a new array on every call, so doubling it in
			// place leaves the constants untouched. A4 at 600 dpi becomes 4960 x 7014.
			framePixels[0] *= 2;
			framePixels[1] *= 2;
			platenWidth = size600_LETTER_wx; 
		} else {
			platenWidth = size300_LETTER_wx; 
		}
		int frameWidth = framePixels[0];
		
		if (isDeviceChige() || inputUnit == InputUnit.FLATBED) {
			moffsetX = 0;
		} else {
			// Centers the frame on a letter-width area. At 300 dpi A5, (2550 - 1748) / 2 = 401. At
			// 600 dpi A4, (5100 - 4960) / 2 = 70. No table width exceeds letter width, so the
			// offset is never negative; LETTER, LEGAL, AUTO and PANORAMA give 0.
			moffsetX = (platenWidth - frameWidth) / 2;			
		}
		moffsetY = 0;
		
		mwidth = framePixels[0];
		mheight = framePixels[1];
		
		mresolutionMain = main_resolution;
		mresolutionSub = sub_resolution;

		return ERROR_CODE_NO_ERROR;
	}

	private boolean isDeviceChige() {
		// With no ScannerInfo (setScanner(String) alone), the device is treated as neither CHIGE
		// nor Caramel.
		return  mScannerInfo != null && (mScannerInfo.isChige() || mScannerInfo.isCaramel());
	}
	


	/**
	 * Set scan options and start scan.
	 * 
	 * @param auto_ctop If TRUE auto crop enable, otherwise disable
	 * @param auto_skew If TRUE auto skew enable, otherwise disable
	 * @param color_mode Color mode
	 * @param gamma Gamma
	 * @param lookup_table_no lookup_table_no
	 * @param input_src Input unit
	 * @param max_scan_sheets Max number of sheets.
	 * @param start_document_no The first document number of this job.
	 * @param both_side If true both side scan
	 * @param alternate If true alternate adf scan
	 * @param over_scan_mode Over scan on/off. Ignored for CHIGE/Caramel devices.
	 * @param img_fmt image format
	 * @param jpegQuality Valid if file format is JPEG
	 * @param threshold threshold value.
	 * @param userDoubleFeedLevel User Setting of double feed detection level.
	
	 * @return Error code.

	 */
	public synchronized int startScan(AutoCrop auto_ctop, AutoSkew auto_skew, ColorMode color_mode, Gamma gamma, int lookup_table_no,
			InputUnit input_src, int max_scan_sheets, int start_document_no, boolean both_side,
			boolean alternate, boolean over_scan_mode, ImageFormat img_fmt,
			int jpegQuality, int threshold, DoubleFeedLevel  userDoubleFeedLevel) {
		if (!mLibraryInitialized) {
			throw new RuntimeException(
					"initializeLibrary() has not been called.");
		}
	
			// Parameters for scanning.
			mautoCtop = auto_ctop.ordinal();
			mautoSkew = auto_skew.ordinal();
			mcolorMode = color_mode;
			muserGamma = gamma;
			mlookupTableNo = lookup_table_no;
			minputSource = input_src;
			mMaxScanSheets = max_scan_sheets;

			mDuplex = both_side ? 1 : 0;

			// Over scan is always off for CHIGE/Caramel devices, whatever the caller asks for.
			marg_over_scan = over_scan_mode && !isDeviceChige() ? 1 : 0;

			mimageFormat = img_fmt;
			marg_jpeg_quality = jpegQuality;
			marg_threshold = threshold;
			mdoubleFeedLevel = userDoubleFeedLevel;
		
		// Native buffer size of 1 MiB (1024 * 1024 bytes).
		mbufferSize = 1048576;
		
		// Set before the native call. releaseScanner therefore calls the native release even when
		// this startScan returns an error.
		mScannerLocked = true;
		
		// Both sides of each sheet count as separate pages.
		int max_scan_sheets_; 
		// Duplex counts each side as a page, so 10 sheets are passed as 20.
		max_scan_sheets_ = mDuplex > 0 ? (max_scan_sheets * 2) : max_scan_sheets;
		int result = sEscanI2NativeIf.startScan(moffsetX, moffsetY, mwidth, mheight, mautoCtop, mautoSkew, mresolutionMain, mresolutionSub, 
				mcolorMode.ordinal(), muserGamma.ordinal(), mlookupTableNo, minputSource.ordinal(), 
				max_scan_sheets_, start_document_no, mDuplex, alternate, marg_over_scan,
				mimageFormat.ordinal(), marg_jpeg_quality, marg_threshold, mdoubleFeedLevel.getValue(), mbufferSize);
		return trunsErrorCode(result, true);
	}

	/**
	 * Release scanner device. Should be call after scanning. The device is unlocked here.
	 */
	public synchronized int releaseScanner() {
		EpLog.v(LOG_TAG, "enter releaseScanner()");
		
		// Without a prior startScan there is nothing to release. This makes the call harmless from
		// releaseLibrary.
		if (!mScannerLocked) {
			EpLog.d(LOG_TAG, "in releaseScanner(). startScan() not done.");
			return ERROR_CODE_NO_ERROR;
		}
		mScannerLocked = false;
		
		int result = sEscanI2NativeIf.releaseScannerJni();
		
		EpLog.v(LOG_TAG, "releaseScanner() done. returns <" + result + ">");
		
		result = trunsErrorCode(result, false);
		// A cancelled job is a normal way for a scan to end, so releasing after a cancel reports
		// success.
		if (result == ERROR_CODE_JOB_CANCELED) {
			result = ERROR_CODE_NO_ERROR;
		}
		
		return result;
	}


	// Call from other client.
	/**
	 * Cancels the ongoing scan job.
	 */
	public void cancelScan() {
		sEscanI2NativeIf.cancelScanJni();
	}
	
	//Call from other client.
	/**
	 * Suspends scanning and pagewriting.
	 */
	public void suspendScan() {
		sEscanI2NativeIf.suspendScanJni();
	}

	//Call from other client.
	/**
	 * Resumes suspended scanning and pagewriting.
	 */
	public void resumeScan() {
		sEscanI2NativeIf.resumeScanJni();
	}

	/**
	 * Writes scanned image files. This call will block until all written.
	 * 
	 * @param docIndex Document index.
	 * @param outfileA Output file name format of front side.
	 * @param outFileB Output file name format of back side. Required for duplex scan.
	 * @return Error code.
	 */
	public int writeScanImage(int docIndex, String outfileA, String outFileB) {
		if (!mScannerLocked) {
			throw new RuntimeException("startScan() has not been called");
		}
		if (outfileA == null) {
			throw new RuntimeException(
					"outfile_fmt_a must not be null.");
		}
		
		// A back-side file name is needed only for duplex jobs. For single-sided jobs outFileB may
		// be null.
		if (mDuplex > 0 && outFileB == null) {
			throw new RuntimeException(
					"outfile_fmt_b must not be null."); 
		}
		
		int result = sEscanI2NativeIf.scan(docIndex, outfileA, outFileB);
		return trunsErrorCode(result, false);
	}
	
	/**
	 * Set Observer.
	 * 
	 */
	public void setObserver(Observer observer) {
		synchronized(mObserverLock) {
			mObserver = observer;
		}
	}
	
	/**
	 * Get number of scanned images.
	 *
	 * @param index The document index.
	 * @return The number of scanned images.
	 */
	public int getScanPages(int index) {
		if (!mLibraryInitialized) {
			throw new RuntimeException(
					"initializeLibrary() has not been called.");
		}		
		return sEscanI2NativeIf.getScanPages(index);
	}
	
    /**
     *  Executes ADF cleaning.
	 * @return Error code.
     */
    public int cleanAdf() {
    	int result = sEscanI2NativeIf.cleanAdf();
    	return trunsErrorCode(result, true);
    }
    
    /**
    * Releases blocked ADF cleaning.
	 * @return Error code.
    */
    public int freeBlockedCleanAdf() {
    	int result = sEscanI2NativeIf.freeBlockedCleanAdf();
    	return trunsErrorCode(result, false);
    }
    
	/**
		*  Executes ADF calibration.
	 * @return Error code.
	 */
    public int calibrateAdf() {
    	int result = sEscanI2NativeIf.calibrateAdf();
    	return trunsErrorCode(result, true);
    }

    /**
    * Releases blocked ADF calibration.
	 * @return Error code.
    */
    public int freeBlockedCalibrateAdf() {
    	int result = sEscanI2NativeIf.freeBlockedCalibrateAdf();
    	return trunsErrorCode(result, false);
    }

	/**
	 * Sets device's parameter.
	 */ 
	public int setPowerSaveTime(int value) {
		int result = sEscanI2NativeIf.setPowerSaveTime(value);
		return trunsErrorCode(result, false);
	}
	public int setPowerOffTime(int value) {
		int result = sEscanI2NativeIf.setPowerOffTime(value);
		return trunsErrorCode(result, false);
	}
	public int setDetectGlassDirt(int value) {
		int result = sEscanI2NativeIf.setDetectGlassDirt(value);
		return trunsErrorCode(result, false);
	}
	
	public int setBrightnessBackSide(int value) {
		int result = sEscanI2NativeIf.setBrightnessBackSide(value);
		return trunsErrorCode(result, false);
	}

	// LONGSIDE_FORWARD = 0,
	// SHORTSIDE_FORWARD,
	// LONGSIDE_BACK,
	// SHORTSIDE_BACK,
	public int setPaperFeedingDirection(int mode) {
		int result = sEscanI2NativeIf.setPaperFeedingDirection(mode);
		return trunsErrorCode(result, false);
	}

	/**
	 * Sets scan start position offset.
	 */ 
	public int setScanStartPosition(double[] values) throws IllegalArgumentException {
		// Convert from millimeter to negated thousandths of an inch.
		values[0] = values[0] / -25.4 * 1000;
		values[1] = values[1] / -25.4 * 1000;
		int result = sEscanI2NativeIf.setScanStartPosition(values);
		return trunsErrorCode(result, false);
	}
	
    public int resetRollerKitPassThrough() {
    	int result = sEscanI2NativeIf.resetRollerKitPassThrough();
    	return trunsErrorCode(result, false);
    }
    
    public int setPowerOffTime2(int nMin) {
    	int result = sEscanI2NativeIf.setPowerOffTime2(nMin);
    	return trunsErrorCode(result, false);
    }
    
    /**
	 * Gets maintenance statistical information of the device (2 values).
	 */
	public int getMaintAppliedParameters(int[] pInfoList) {
		int result = 0;
		int[] outData;
		
		outData = sEscanI2NativeIf.getMaintAppliedParameters();
		if (outData == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}

		// pInfoList must hold at least 2 elements; otherwise it throws after the native call has
		// already run.
		pInfoList[0] = outData[0];
		pInfoList[1] = outData[1];

		return result;
	}
    
	/**
	 * Gets glass dirt detection setting of the device.
	 */
	public int getDetectionGlassDirt(int[] pInfoList) {
		int result = 0;
		int[] outData;
		
		outData = sEscanI2NativeIf.getDetectionGlassDirt();
		if (outData == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}

		// pInfoList must hold at least 1 element.
		pInfoList[0] = outData[0];

		return result;
	}

	/**
	 * Gets date and time of the first connection of this scanner.
	 */
	public String getDateTimeFirstConnection() {
		String dateTime = sEscanI2NativeIf.getDateTimeFirstConnect();
		// Failure is returned as the string "-100", not null. Callers must compare the string to
		// detect it.
		if (dateTime == null) {			
			return String.valueOf(ERROR_CODE_INTERNAL_ERROR);
		}
		return dateTime;
	}
	
	/**
	 * Gets meta information of the device.
	 */
	public String getScannerInfo() {
		String mDetailedBaseModelName = sEscanI2NativeIf.getScannerInfo();
		// Failure is returned as the string "-100", not null.
		if (mDetailedBaseModelName == null) {
			return String.valueOf(ERROR_CODE_INTERNAL_ERROR);
		}
		
		return mDetailedBaseModelName;
	}

	/**
	 * Gets ADF Information (6 values).
	 * 
	 * @return Error code.
	 */
	public int getADFInfo(int[] pInfoList) {
		int result = 0;
		int[] outData;
		
		outData = sEscanI2NativeIf.getAdfInfo();
		if (outData == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}

		// pInfoList must hold at least 6 elements, and the native result must too.
		pInfoList[0] = outData[0];
		pInfoList[1] = outData[1];
		pInfoList[2] = outData[2];
		pInfoList[3] = outData[3];
		pInfoList[4] = outData[4];
		pInfoList[5] = outData[5];

		return result;
	}
	
	/**
	 * Gets Adjustment Parameters
	 *  0.State value.
	 *  1.Vertical offset [mm]
	 *  2.Horizontal offset [mm]
	 *  3.Skew
	 */
	public int getAdjustmentInfo(double[] pInfoList) {
		int result = 0;
		int[] outData;
		
		outData = sEscanI2NativeIf.getAdjustmentInfo();
		if (outData == null) {
			result = ERROR_CODE_INTERNAL_ERROR;
		} else {
			pInfoList[0] = outData[0];
			// Reverses the conversion in setScanStartPosition. For example, -394 * -25.4 / 1000 =
			// 10.0076 mm. The int is promoted to double before scaling.
			pInfoList[1] = outData[1] * -25.4/1000; // convert from negated thousandths of an inch to mm
			pInfoList[2] = outData[2] * -25.4/1000; // convert from negated thousandths of an inch to mm
			pInfoList[3] = outData[3];
		}
		return result;
	}
	/**
	 * Gets maintenance statistical information of the device (3 values).
	 */
	public int getMaintAppliedParameters2(int[] pInfoList) {
		int result = 0;
		int[] pInfoList2;
		
		pInfoList2 = sEscanI2NativeIf.getMaintAppliedParameters2();
		if (pInfoList2 == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}

		// pInfoList must hold at least 3 elements.
		pInfoList[0] = pInfoList2[0];
		pInfoList[1] = pInfoList2[1];
		pInfoList[2] = pInfoList2[2];

		return result;
	}
	
	/**
	 * Gets supported maintenance capabilities.
	 * 
	 * @param listCapability List of capabilities
	 * @param listStatus List of capability states
	 */
	public int getMaintCapability(ArrayList<Integer> listCapability, ArrayList<Integer> listStatus ) {
		int result = 0;
		
		int[] outData = sEscanI2NativeIf.getMaintCapability();
		if (outData == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}
		
		// -1 separates capabilities from states.
		boolean isStatus = false;
		for (int value : outData ) {
			if (value == -1) {
				isStatus = true;
			} else if (!isStatus) {
				listCapability.add(value);
			} else {
				listStatus.add(value);
			}
		}

		return result;
    }
    
	/**
	 * Gets additional maintenance capabilities.
	 * 
	 * @param listCapability List of capabilities
	 * @param listState List of capability states
	 * @param listStatistics List of capability statistics
	 */
	public int getMaintCapability2(ArrayList<Integer> listCapability, ArrayList<Integer> listState,
			ArrayList<Integer> listStatistics  ) {
		int result = 0;
    	int currentList = 0;
  		int[] outData = sEscanI2NativeIf.getMaintCapability2();
		if (outData == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}
		
		// Negative values select the list that the following values go to.
		for (int value : outData ) {
			if (value < 0 ) {
				currentList = value;
			} else if (currentList == 0) {
				listCapability.add(value);
			} else if (currentList == -1) {
				listState.add(value);
			} else if (currentList == -2) {
				listStatistics.add(value);
			}
		}

		return result;

	}

    
	/**
	 * Gets additional maintenance capabilities.
	 * 
	 * @param listCapability List of capabilities
	 * @param listStatus List of capability states
	 */
	public int getMaintCapability3(ArrayList<Integer> listCapability, ArrayList<Integer> listStatus ) {
		int result = 0;
    	
		int[] outData = sEscanI2NativeIf.getMaintCapability3();
		if (outData == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}

		// -1 separates capabilities from states.
		boolean isStatus = false;
		for (int value : outData ) {
			if (value == -1) {
				isStatus = true;
			} else if (!isStatus) {
				listCapability.add(value);
			} else {
				listStatus.add(value);
			}
		}

		return result;

	}
    
	/**
	* Checks if the scanner has trouble.
	* 
	* @return Error code.
	*/
	public  int getStatus() {
      if (!mLibraryInitialized) {
            throw new RuntimeException(
                            "initializeLibrary() has not been called.");
      }
      int result = sEscanI2NativeIf.getStatus();
      
      return trunsErrorCode(result, false);
	}
    
	/**
	* Checks detailed status of the scanner.
	* 
	* @return Error code.
	*/
	public int getStatusEx(ArrayList<Boolean> arrayList) {
		boolean[] outData = sEscanI2NativeIf.getStatusEx();
		if (outData == null) {
			return ERROR_CODE_INTERNAL_ERROR;
		}
		// Appends to arrayList without clearing it first.
		for (int i=0; i < outData.length; i++) {
			arrayList.add(outData[i]);
		}
		return 0;
	}

	// Private methods.

	/*
	 * Called from the native page write callback.
	 */
	void updatePages(int pageIndex, int outputCount) {
		// Runs on the native page-write callback thread. The observer is called while holding
		// mObserverLock, so setObserver blocks until update returns.
		synchronized (mObserverLock) {
			if (mObserver != null) {
				mObserver.update(pageIndex, outputCount);
			}
		}
		
	}
	
	private boolean checkResolution(int mainResolution, int subResolution) {
		// Only 300x300 and 600x600 dpi are supported.
		boolean result = false;
		// Only 300x300 and 600x600 pass. setPaperSize throws on anything else.
		switch(mainResolution) {
		case 300:
			result = (subResolution == 300);
			break;
		case 600:
			result = (subResolution == 600);
			break;
		default:
			result = false;
			break;
		}
		
		return result;
	}
	
	/**
	 * Turns native error code into this class's error code.
	 * @param isAdfError If false, paper empty is treated as no error.
	 */
	int trunsErrorCode(int nativeErrorCode, boolean isAdfError) {
		int escanResult;
		switch (nativeErrorCode) {
		case -5007:
			escanResult = ERROR_CODE_DOUBLE_FEED;
			break;
		case -5003:
			// Out-of-paper counts as an error only when the caller asked for it. For example, when
			// writeScanImage runs out of sheets, that is the normal end of a feed and returns
			// ERROR_CODE_NO_ERROR.
			escanResult = isAdfError ? ERROR_CODE_PAPER_EMPTY : ERROR_CODE_NO_ERROR;
			break;
		case -5002:
			escanResult = ERROR_CODE_PAPER_JAM;
			break;
		case -5001:
			escanResult = ERROR_CODE_COVER_OPEN;
			break;
		case -101:
			escanResult = ERROR_CODE_MEMORY_ALLOCATE_ERROR;
			break;
		case -102:
			escanResult = ERROR_CODE_FILE_WRITE_ERROR;
			break;
		case -1114:
		case -1100:
			escanResult = ERROR_CODE_COMM_ERROR;
			break;
		case -1501:
			escanResult = ERROR_CODE_SCANNER_OCCUPIED;
			break;

		default:
			escanResult = nativeErrorCode; 
			break;
		}
					
		return escanResult;
	}

	
}
